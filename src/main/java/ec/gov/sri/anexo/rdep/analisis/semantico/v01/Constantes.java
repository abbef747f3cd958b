/*
 * String keys for the expense-limit map that Ejemplo builds. GP_DISCAPACIDAD equals
 * TIPOS_GASTO.DISCAPACIDAD.name(), so either can look up the same entry.
 */
package ec.gov.sri.anexo.rdep.analisis.semantico.v01;

/**
 * Claves de los tipos de gasto personal con las que se configuran los límites.
 */
public final class Constantes {

    public static final String GP_ALIMENTACION = "ALIMENTACION";
    public static final String GP_ARTE_CULTURA = "ARTE_CULTURA";
    public static final String GP_DISCAPACIDAD = "DISCAPACIDAD";
    public static final String GP_EDUCACION = "EDUCACION";
    public static final String GP_EDUCACION_ARTE_Y_CULTURA = "EDUCACION_ARTE_Y_CULTURA";
    public static final String GP_SALUD = "SALUD";
    public static final String GP_TERCERA_EDAD = "TERCERA_EDAD";
    public static final String GP_TOTAL_GP = "TOTAL_GP";
    public static final String GP_TURISMO = "TURISMO";
    public static final String GP_VESTIMENTA = "VESTIMENTA";
    public static final String GP_VIVIENDA = "VIVIENDA";

    /**
     * The private constructor means the class only serves as a holder for these constants.
     */
    private Constantes() {
    }
}
