/*
 * Link of the contribucion chain that checks the year. In 2016 and 2017 it does nothing. In any
 * other year, it compares every field of the ContribucionType with zero and adds one error per
 * field that differs.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.ContribucionType;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Fuera de los años 2016 y 2017 no hay contribución: todos sus valores deben ser cero.
 */
public class ValidadorContribucionValoresCero extends Validador {

    private static final int ANIO_2016 = 2016;
    private static final int ANIO_2017 = 2017;

    @Override
    protected void validar(ContribucionType contribucion, int anio, Collection<Critica> criticas) {
        // These two years are the only ones that skip the checks. Any other year, including 2015
        // or 2018, runs all fifteen comparisons.
        if (anio == ANIO_2016 || anio == ANIO_2017) {
            return;
        }
        // Each comparison adds its own critica, so several non-zero fields give several errors.
        // For example, in 2018, an ingreso of 100 gives "Valor incorrecto: 100.00. Debería ser:
        // .00". A null BigDecimal field throws at compareTo.
        validarIgual("Ingreso", contribucion.getIngreso(), BigDecimal.ZERO, criticas);
        validarIgual("Ingreso con otros empleadores", contribucion.getIngresoOtros(), BigDecimal.ZERO, criticas);
        validarIgual("Exoneración", contribucion.getExoneracion(), BigDecimal.ZERO, criticas);
        validarIgual("Total ingreso", contribucion.getTotalIngreso(), BigDecimal.ZERO, criticas);
        // The int fields use the int overload, so they compare directly with 0 and are printed
        // with String.valueOf.
        validarIgual("Total meses", contribucion.getTotalMeses(), 0, criticas);
        validarIgual("Ingreso mensual", contribucion.getIngresoMensual(), BigDecimal.ZERO, criticas);
        validarIgual("Meses de contribución", contribucion.getMesesContribucion(), 0, criticas);
        validarIgual("Otros meses de contribución", contribucion.getOtrosMesesContribucion(), 0, criticas);
        validarIgual("Total meses de contribución", contribucion.getTotalMesesContribucion(), 0, criticas);
        validarIgual("Total contribución", contribucion.getTotalContribucion(), BigDecimal.ZERO, criticas);
        validarIgual("Crédito de otros empleadores", contribucion.getCreditoOtros(), BigDecimal.ZERO, criticas);
        validarIgual("Total crédito", contribucion.getTotalCredito(), BigDecimal.ZERO, criticas);
        validarIgual("Contribución asumida por otros empleadores", contribucion.getContribucionAsumidaOtros(),
                BigDecimal.ZERO, criticas);
        validarIgual("Contribución retenida por otros empleadores", contribucion.getContribucionRetenidaOtros(),
                BigDecimal.ZERO, criticas);
        validarIgual("Pago de contribución", contribucion.getPagoContribucion(), BigDecimal.ZERO, criticas);
    }
}
