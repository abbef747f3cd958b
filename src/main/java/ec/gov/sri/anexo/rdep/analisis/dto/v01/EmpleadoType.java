/*
 * Mutable employee data held inside a DatRetRelDepTyp. The enum fields start null and
 * porcentajeDiscap starts at 0 until a setter is called.
 */
package ec.gov.sri.anexo.rdep.analisis.dto.v01;

/**
 * Datos del empleado del detalle en relación de dependencia.
 */
public class EmpleadoType {

    private String idRet;
    private BenGalpgType benGalpg;
    private EnfcatastroType enfcatastro;
    /**
     * Kept as a free string. Ejemplo passes "01", and the setter does not check the value.
     */
    private String tipoTrabajDiscap;
    /**
     * Left at 0 unless set. In Ejemplo it stays 0, below the lowest band of 30.
     */
    private int porcentajeDiscap;

    public String getIdRet() {
        return idRet;
    }

    public void setIdRet(String idRet) {
        this.idRet = idRet;
    }

    public BenGalpgType getBenGalpg() {
        return benGalpg;
    }

    public void setBenGalpg(BenGalpgType benGalpg) {
        this.benGalpg = benGalpg;
    }

    public EnfcatastroType getEnfcatastro() {
        return enfcatastro;
    }

    public void setEnfcatastro(EnfcatastroType enfcatastro) {
        this.enfcatastro = enfcatastro;
    }

    public String getTipoTrabajDiscap() {
        return tipoTrabajDiscap;
    }

    public void setTipoTrabajDiscap(String tipoTrabajDiscap) {
        this.tipoTrabajDiscap = tipoTrabajDiscap;
    }

    public int getPorcentajeDiscap() {
        return porcentajeDiscap;
    }

    public void setPorcentajeDiscap(int porcentajeDiscap) {
        this.porcentajeDiscap = porcentajeDiscap;
    }
}
