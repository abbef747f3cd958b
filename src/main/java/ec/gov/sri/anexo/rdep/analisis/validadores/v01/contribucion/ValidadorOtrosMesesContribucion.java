package ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.ContribucionType;

import java.util.Collection;

/**
 * Los meses de contribución con otros empleadores van de 0 al total de meses.
 */
public class ValidadorOtrosMesesContribucion extends Validador {

    @Override
    protected void validar(ContribucionType contribucion, int anio, Collection<Critica> criticas) {
        validarRango("Otros meses de contribución", contribucion.getOtrosMesesContribucion(), 0,
                contribucion.getTotalMeses(), criticas);
    }
}
