/*
 * Yes/no flag whose value() returns the constant's name, SI or NO.
 */
package ec.gov.sri.anexo.rdep.analisis.dto.v01;

/**
 * Beneficiario de Galápagos.
 */
public enum BenGalpgType {
    SI, NO;

    public String value() {
        return name();
    }
}
