package ec.gov.sri.analisis;

/**
 * Crea las criticas de error y de advertencia.
 */
public final class CriticaUtil {

    private CriticaUtil() {
    }

    public static Critica crearCriticaError(String mensaje) {
        return new Critica(Critica.TipoCritica.ERROR, mensaje);
    }

    public static Critica crearCriticaAdvertencia(String mensaje) {
        return new Critica(Critica.TipoCritica.ADVERTENCIA, mensaje);
    }
}
