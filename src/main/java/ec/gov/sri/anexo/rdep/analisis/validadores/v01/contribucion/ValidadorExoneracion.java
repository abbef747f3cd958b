/*
 * Link of the contribucion chain that bounds the exemption by the sum of both incomes.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.ContribucionType;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * La exoneración va de cero a la suma de los ingresos.
 */
public class ValidadorExoneracion extends Validador {

    @Override
    protected void validar(ContribucionType contribucion, int anio, Collection<Critica> criticas) {
        // The range is inclusive. With ingreso 24,000 and ingresoOtros 6,000, values from 0 to
        // 30,000 pass, while 30,000.01 or -0.01 adds one error.
        validarRango("Exoneración", contribucion.getExoneracion(), BigDecimal.ZERO,
                contribucion.getIngreso().add(contribucion.getIngresoOtros()), criticas);
    }
}
