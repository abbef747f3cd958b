/*
 * Holds one band of a year's disability table: a start value, an end value and the fraction
 * applied inside the band. It has only getters and setters, with no checks.
 */
package ec.gov.sri.anexo.rdep.recepcion.ejb.entity;

/**
 * Rango de porcentaje de discapacidad y la fracción de la base que puede exonerarse en él.
 */
public class ExoneracionDiscapacitados {

    private int anio;
    /**
     * Boxed Doubles may stay null, and unboxing a null bound into a primitive throws a
     * NullPointerException.
     */
    private Double valorInicial;
    private Double valorFinal;
    private Double porcentaje;

    public int getAnio() {
        return anio;
    }

    public void setAnio(int anio) {
        this.anio = anio;
    }

    public Double getValorInicial() {
        return valorInicial;
    }

    public void setValorInicial(Double valorInicial) {
        this.valorInicial = valorInicial;
    }

    public Double getValorFinal() {
        return valorFinal;
    }

    public void setValorFinal(Double valorFinal) {
        this.valorFinal = valorFinal;
    }

    public Double getPorcentaje() {
        return porcentaje;
    }

    public void setPorcentaje(Double porcentaje) {
        this.porcentaje = porcentaje;
    }
}
