package ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.ContribucionType;

import java.util.Collection;

/**
 * La contribución asumida por otros empleadores no es negativa, y es cero sin meses con ellos.
 */
public class ValidadorContribucionAsumidaOtros extends Validador {

    @Override
    protected void validar(ContribucionType contribucion, int anio, Collection<Critica> criticas) {
        validarContribucionOtros("Contribución asumida por otros empleadores", contribucion.getContribucionAsumidaOtros(),
                contribucion.getOtrosMesesContribucion(), criticas);
    }
}
