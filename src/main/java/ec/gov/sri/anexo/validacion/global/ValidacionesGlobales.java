package ec.gov.sri.anexo.validacion.global;

import java.util.List;
import java.util.Map;

/**
 * Validaciones comunes a los anexos.
 */
public final class ValidacionesGlobales {

    /**
     * Códigos de área de la telefonía fija y las provincias que atiende cada uno, por código de
     * provincia (01 Azuay a 24 Santa Elena).
     */
    private static final Map<String, List<String>> PROVINCIAS_POR_CODIGO_AREA = Map.of(
            "02", List.of("17", "23"),
            "03", List.of("02", "05", "06", "16", "18"),
            "04", List.of("09", "24"),
            "05", List.of("12", "13", "20"),
            "06", List.of("04", "08", "10", "15", "21", "22"),
            "07", List.of("01", "03", "07", "11", "14", "19"));

    private ValidacionesGlobales() {
    }

    /**
     * Indica si el código de área del teléfono corresponde a la provincia.
     */
    public static boolean validaTelefono(String codigoArea, String codigoProvincia) {
        return PROVINCIAS_POR_CODIGO_AREA.getOrDefault(codigoArea, List.of()).contains(codigoProvincia);
    }
}
