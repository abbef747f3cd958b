/*
 * Base of a chain of responsibility over one ContribucionType and a year. A caller links instances
 * with setSucesor and calls procesar on the head. Each link runs its own validar into a new list,
 * then appends everything its successor returns. The protected helpers add error criticas with the
 * values formatted by the shared pattern.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.ContribucionType;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Eslabón de la cadena de validación de la contribución. Cada eslabón valida su campo y entrega
 * la contribución a su sucesor, aunque haya encontrado errores.
 */
public abstract class Validador {

    /**
     * DecimalFormat no es seguro entre hilos: cada eslabón tiene el suyo.
     */
    private final DecimalFormat df = new DecimalFormat("###,###,###.00");

    /**
     * Null marks the last link. The chain must end with a link that has no successor, because
     * procesar recurses once per link.
     */
    private Validador sucesor;

    public void setSucesor(Validador sucesor) {
        this.sucesor = sucesor;
    }

    /**
     * Devuelve las criticas de este eslabón y de todos los que le siguen.
     */
    public Collection<Critica> procesar(ContribucionType contribucion, int anio) {
        // A new list per call means the head's result has this link's criticas first, then the
        // successors' criticas in chain order.
        Collection<Critica> criticas = new ArrayList<Critica>();
        validar(contribucion, anio, criticas);
        if (sucesor != null) {
            // Recursion depth equals the number of links after this one.
            criticas.addAll(sucesor.procesar(contribucion, anio));
        }
        return criticas;
    }

    protected abstract void validar(ContribucionType contribucion, int anio, Collection<Critica> criticas);

    protected void validarNoNegativo(String campo, BigDecimal valor, Collection<Critica> criticas) {
        // BigDecimal.compareTo returns only -1, 0 or 1, so this catches every negative value. Zero
        // passes, and a null valor throws.
        if (valor.compareTo(BigDecimal.ZERO) == -1) {
            criticas.add(CriticaUtil.crearCriticaError("El valor del campo " + campo
                    + " no puede ser negativo. Valor incorrecto: " + df.format(valor)));
        }
    }

    /**
     * Compares by value, ignoring scale, so 2500 equals 2500.00. The pattern prints a zero as
     * ".00" and 1234.5 as "1,234.50".
     */
    protected void validarIgual(String campo, BigDecimal valor, BigDecimal esperado, Collection<Critica> criticas) {
        if (valor.compareTo(esperado) != 0) {
            agregarErrorValor(campo, df.format(valor), df.format(esperado), criticas);
        }
    }

    protected void validarIgual(String campo, int valor, int esperado, Collection<Critica> criticas) {
        if (valor != esperado) {
            agregarErrorValor(campo, String.valueOf(valor), String.valueOf(esperado), criticas);
        }
    }

    protected void validarRango(String campo, BigDecimal valor, BigDecimal minimo, BigDecimal maximo,
            Collection<Critica> criticas) {
        // Both bounds are inclusive, so a value equal to minimo or maximo passes.
        if (valor.compareTo(minimo) == -1 || valor.compareTo(maximo) == 1) {
            agregarErrorRango(campo, df.format(valor), df.format(minimo), df.format(maximo), criticas);
        }
    }

    protected void validarRango(String campo, int valor, int minimo, int maximo, Collection<Critica> criticas) {
        if (valor < minimo || valor > maximo) {
            agregarErrorRango(campo, String.valueOf(valor), String.valueOf(minimo), String.valueOf(maximo), criticas);
        }
    }

    /**
     * La contribución asumida o retenida por otros empleadores no es negativa, y es cero cuando no
     * hay meses de contribución con ellos.
     */
    protected void validarContribucionOtros(String campo, BigDecimal valor, int otrosMesesContribucion,
            Collection<Critica> criticas) {
        validarNoNegativo(campo, valor, criticas);
        // A negative value with no other months adds two errors, one from each check. For example,
        // -5 gives "no puede ser negativo" and "Debería ser: .00".
        if (otrosMesesContribucion == 0) {
            validarIgual(campo, valor, BigDecimal.ZERO, criticas);
        }
    }

    private void agregarErrorValor(String campo, String valor, String esperado, Collection<Critica> criticas) {
        criticas.add(CriticaUtil.crearCriticaError("Verifique el valor del campo " + campo
                + ". Valor incorrecto: " + valor + ". Debería ser: " + esperado));
    }

    private void agregarErrorRango(String campo, String valor, String minimo, String maximo,
            Collection<Critica> criticas) {
        criticas.add(CriticaUtil.crearCriticaError("El valor del campo " + campo + " debe estar entre " + minimo
                + " y " + maximo + ". Valor incorrecto: " + valor));
    }
}
