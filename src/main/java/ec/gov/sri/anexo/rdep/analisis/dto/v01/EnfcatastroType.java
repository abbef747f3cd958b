package ec.gov.sri.anexo.rdep.analisis.dto.v01;

/**
 * Empleado con enfermedad catastrófica.
 */
public enum EnfcatastroType {
    SI, NO;

    public String value() {
        return name();
    }
}
