package ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.ContribucionType;

import java.util.Collection;

/**
 * El total de meses de contribución es la suma de los meses con este y con otros empleadores.
 */
public class ValidadorTotalMesesContribucion extends Validador {

    @Override
    protected void validar(ContribucionType contribucion, int anio, Collection<Critica> criticas) {
        validarIgual("Total meses de contribución", contribucion.getTotalMesesContribucion(),
                contribucion.getMesesContribucion() + contribucion.getOtrosMesesContribucion(), criticas);
    }
}
