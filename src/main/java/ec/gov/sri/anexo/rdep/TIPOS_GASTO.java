package ec.gov.sri.anexo.rdep;

/**
 * Tipos de gasto cuyo nombre es la clave de sus límites.
 */
public enum TIPOS_GASTO {
    DISCAPACIDAD
}
