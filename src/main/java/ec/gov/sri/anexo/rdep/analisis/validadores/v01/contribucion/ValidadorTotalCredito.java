package ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.ContribucionType;

import java.util.Collection;

/**
 * El total del crédito va del crédito de otros empleadores a la contribución.
 */
public class ValidadorTotalCredito extends Validador {

    @Override
    protected void validar(ContribucionType contribucion, int anio, Collection<Critica> criticas) {
        validarRango("Total crédito", contribucion.getTotalCredito(), contribucion.getCreditoOtros(),
                contribucion.getTotalContribucion(), criticas);
    }
}
