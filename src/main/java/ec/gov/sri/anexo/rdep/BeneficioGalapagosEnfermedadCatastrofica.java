package ec.gov.sri.anexo.rdep;

/**
 * Claves de los límites diferenciados: la primera letra indica el beneficio Galápagos y la
 * segunda la enfermedad catastrófica.
 */
public enum BeneficioGalapagosEnfermedadCatastrofica {
    BENEFICIO_GALAPAGOS_CON_ENFERMEDAD_CATASTROFICA("SS"),
    BENEFICIO_GALAPAGOS_SIN_ENFERMEDAD_CATASTROFICA("SN"),
    NO_BENEFICIO_GALAPAGOS_CON_ENFERMEDAD_CATASTROFICA("NS"),
    NO_BENEFICIO_GALAPAGOS_SIN_ENFERMEDAD_CATASTROFICA("NN");

    private final String tipo;

    BeneficioGalapagosEnfermedadCatastrofica(String tipo) {
        this.tipo = tipo;
    }

    public String getTipo() {
        return tipo;
    }
}
