/*
 * Recomputes the expected contribution from the monthly income and the total contribution months,
 * rounds it to cents, and compares it with the declared total through validarIgual.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.ContribucionType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;

/**
 * La contribución es el 3.33 % del ingreso mensual por cada mes de contribución.
 */
public class ValidadorTotalContribucion extends Validador {

    /**
     * Built from a string so the rate is exactly 0.0333; a double literal would carry binary error
     * into the product.
     */
    private static final BigDecimal PORCENTAJE_CONTRIBUCION = new BigDecimal("0.0333");

    @Override
    protected void validar(ContribucionType contribucion, int anio, Collection<Critica> criticas) {
        // Rounding happens once, at the end. For example, 425.00 × 0.0333 = 14.1525, then × 3
        // months = 42.4575, and HALF_UP gives 42.46.
        BigDecimal totalContribucion = contribucion.getIngresoMensual().multiply(PORCENTAJE_CONTRIBUCION)
                .multiply(BigDecimal.valueOf(contribucion.getTotalMesesContribucion())).setScale(2, RoundingMode.HALF_UP);
        validarIgual("Total contribución", contribucion.getTotalContribucion(), totalContribucion, criticas);
    }
}
