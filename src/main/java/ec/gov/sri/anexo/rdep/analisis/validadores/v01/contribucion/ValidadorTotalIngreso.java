package ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.ContribucionType;

import java.util.Collection;

/**
 * El total de ingresos es la suma de los ingresos menos la exoneración.
 */
public class ValidadorTotalIngreso extends Validador {

    @Override
    protected void validar(ContribucionType contribucion, int anio, Collection<Critica> criticas) {
        validarIgual("Total ingreso", contribucion.getTotalIngreso(), contribucion.getIngreso()
                .add(contribucion.getIngresoOtros()).subtract(contribucion.getExoneracion()), criticas);
    }
}
