/*
 * Keeps the total months within 0 to 12 through validarRango, then adds its own error when the
 * months are 0 although the total income is positive.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.ContribucionType;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * El total de meses va de 0 a 12, y no es 0 cuando hay ingresos.
 */
public class ValidadorTotalMeses extends Validador {

    private static final int MESES_ANIO = 12;

    @Override
    protected void validar(ContribucionType contribucion, int anio, Collection<Critica> criticas) {
        validarRango("Total meses", contribucion.getTotalMeses(), 0, MESES_ANIO, criticas);
        // Runs even if the range check already failed. compareTo ignores scale, so an income of
        // 0.00 is not positive and raises nothing, while 0.01 with 0 months does.
        if (contribucion.getTotalMeses() == 0 && contribucion.getTotalIngreso().compareTo(BigDecimal.ZERO) == 1) {
            criticas.add(CriticaUtil.crearCriticaError("El valor del campo Total meses no puede ser 0 cuando el "
                    + "Total ingreso es mayor a 0"));
        }
    }
}
