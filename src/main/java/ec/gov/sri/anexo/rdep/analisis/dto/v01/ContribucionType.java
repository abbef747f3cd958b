/*
 * Mutable holder for an employee's contribution figures, which the contribucion Validador
 * subclasses read. Each field has a getter and setter that store and return the value as given.
 * BigDecimal fields start null and int fields start at 0. Nothing here checks the rules between
 * fields; those rules live in the validators, which throw on a null BigDecimal they compare.
 */
package ec.gov.sri.anexo.rdep.analisis.dto.v01;

import java.math.BigDecimal;

/**
 * Contribución solidaria sobre la remuneración de un empleado.
 */
public class ContribucionType {

    /**
     * Must not be negative (ValidadorIngreso). Together with ingresoOtros, it sets the upper bound
     * for exoneracion.
     */
    private BigDecimal ingreso;
    /**
     * Must not be negative (ValidadorIngresoOtros).
     */
    private BigDecimal ingresoOtros;
    /**
     * Allowed from 0 to ingreso + ingresoOtros, with both ends included. For example, 24,000 +
     * 6,000 allows 0 through 30,000.
     */
    private BigDecimal exoneracion;
    private BigDecimal totalIngreso;
    /**
     * Divisor of the monthly figure. At 0, the expected ingresoMensual is 0 instead of a division.
     */
    private int totalMeses;
    /**
     * Expected to equal totalIngreso / totalMeses rounded HALF_UP to two places. For example,
     * 1,000 / 6 = 166.67.
     */
    private BigDecimal ingresoMensual;
    private int mesesContribucion;
    /**
     * When this is 0, both contribucionAsumidaOtros and contribucionRetenidaOtros must be exactly
     * zero.
     */
    private int otrosMesesContribucion;
    private int totalMesesContribucion;
    private BigDecimal totalContribucion;
    /**
     * Expected to equal contribucionAsumidaOtros + contribucionRetenidaOtros.
     */
    private BigDecimal creditoOtros;
    private BigDecimal totalCredito;
    /**
     * Must not be negative, and must be zero when otrosMesesContribucion is 0.
     */
    private BigDecimal contribucionAsumidaOtros;
    /**
     * Same rule as contribucionAsumidaOtros: not negative, and zero when there are no other
     * months.
     */
    private BigDecimal contribucionRetenidaOtros;
    private BigDecimal pagoContribucion;

    public BigDecimal getIngreso() {
        return ingreso;
    }

    public void setIngreso(BigDecimal ingreso) {
        this.ingreso = ingreso;
    }

    public BigDecimal getIngresoOtros() {
        return ingresoOtros;
    }

    public void setIngresoOtros(BigDecimal ingresoOtros) {
        this.ingresoOtros = ingresoOtros;
    }

    public BigDecimal getExoneracion() {
        return exoneracion;
    }

    public void setExoneracion(BigDecimal exoneracion) {
        this.exoneracion = exoneracion;
    }

    public BigDecimal getTotalIngreso() {
        return totalIngreso;
    }

    public void setTotalIngreso(BigDecimal totalIngreso) {
        this.totalIngreso = totalIngreso;
    }

    public int getTotalMeses() {
        return totalMeses;
    }

    public void setTotalMeses(int totalMeses) {
        this.totalMeses = totalMeses;
    }

    public BigDecimal getIngresoMensual() {
        return ingresoMensual;
    }

    public void setIngresoMensual(BigDecimal ingresoMensual) {
        this.ingresoMensual = ingresoMensual;
    }

    public int getMesesContribucion() {
        return mesesContribucion;
    }

    public void setMesesContribucion(int mesesContribucion) {
        this.mesesContribucion = mesesContribucion;
    }

    public int getOtrosMesesContribucion() {
        return otrosMesesContribucion;
    }

    public void setOtrosMesesContribucion(int otrosMesesContribucion) {
        this.otrosMesesContribucion = otrosMesesContribucion;
    }

    public int getTotalMesesContribucion() {
        return totalMesesContribucion;
    }

    public void setTotalMesesContribucion(int totalMesesContribucion) {
        this.totalMesesContribucion = totalMesesContribucion;
    }

    public BigDecimal getTotalContribucion() {
        return totalContribucion;
    }

    public void setTotalContribucion(BigDecimal totalContribucion) {
        this.totalContribucion = totalContribucion;
    }

    public BigDecimal getCreditoOtros() {
        return creditoOtros;
    }

    public void setCreditoOtros(BigDecimal creditoOtros) {
        this.creditoOtros = creditoOtros;
    }

    public BigDecimal getTotalCredito() {
        return totalCredito;
    }

    public void setTotalCredito(BigDecimal totalCredito) {
        this.totalCredito = totalCredito;
    }

    public BigDecimal getContribucionAsumidaOtros() {
        return contribucionAsumidaOtros;
    }

    public void setContribucionAsumidaOtros(BigDecimal contribucionAsumidaOtros) {
        this.contribucionAsumidaOtros = contribucionAsumidaOtros;
    }

    public BigDecimal getContribucionRetenidaOtros() {
        return contribucionRetenidaOtros;
    }

    public void setContribucionRetenidaOtros(BigDecimal contribucionRetenidaOtros) {
        this.contribucionRetenidaOtros = contribucionRetenidaOtros;
    }

    public BigDecimal getPagoContribucion() {
        return pagoContribucion;
    }

    public void setPagoContribucion(BigDecimal pagoContribucion) {
        this.pagoContribucion = pagoContribucion;
    }
}
