package ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.ContribucionType;

import java.util.Collection;

/**
 * El crédito de otros empleadores es la contribución que asumieron más la que retuvieron.
 */
public class ValidadorCreditoOtros extends Validador {

    @Override
    protected void validar(ContribucionType contribucion, int anio, Collection<Critica> criticas) {
        validarIgual("Crédito de otros empleadores", contribucion.getCreditoOtros(),
                contribucion.getContribucionAsumidaOtros().add(contribucion.getContribucionRetenidaOtros()), criticas);
    }
}
