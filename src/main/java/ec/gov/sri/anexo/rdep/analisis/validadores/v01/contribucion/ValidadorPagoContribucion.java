/*
 * Checks a contribution record's declared payment against its total contribution minus its total
 * credit, and reports any difference into the shared criticas through the inherited validarIgual.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.ContribucionType;

import java.util.Collection;

/**
 * El pago es la contribución menos el crédito.
 */
public class ValidadorPagoContribucion extends Validador {

    @Override
    protected void validar(ContribucionType contribucion, int anio, Collection<Critica> criticas) {
        // The expected value is computed here, for example 150.00 − 30.00 = 120.00. A null total
        // makes the BigDecimal subtract throw a NullPointerException.
        validarIgual("Pago de contribución", contribucion.getPagoContribucion(),
                contribucion.getTotalContribucion().subtract(contribucion.getTotalCredito()), criticas);
    }
}
