package ec.gov.sri.analisis;

/**
 * Un hallazgo de la validación: su tipo (error o advertencia) y su mensaje.
 */
public class Critica {

    public enum TipoCritica {
        ERROR, ADVERTENCIA
    }

    private final TipoCritica tipo;
    private final String mensaje;

    public Critica(TipoCritica tipo, String mensaje) {
        this.tipo = tipo;
        this.mensaje = mensaje;
    }

    public TipoCritica getTipo() {
        return tipo;
    }

    public String getMensaje() {
        return mensaje;
    }
}
