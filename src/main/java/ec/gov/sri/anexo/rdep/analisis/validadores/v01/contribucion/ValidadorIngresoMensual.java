/*
 * Link of the contribucion chain that recomputes the monthly figure from the total and the month
 * count, then compares it with the stored value.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.ContribucionType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;

/**
 * El ingreso mensual es el total de ingresos dividido para el total de meses.
 */
public class ValidadorIngresoMensual extends Validador {

    @Override
    protected void validar(ContribucionType contribucion, int anio, Collection<Critica> criticas) {
        // A zero month count makes the expected value 0 instead of dividing by zero. Otherwise the
        // quotient is rounded HALF_UP to two places: 30,000 / 12 = 2,500.00 and 1,000 / 3 =
        // 333.33.
        BigDecimal ingresoMensual = (contribucion.getTotalMeses() == 0) ? BigDecimal.ZERO
                : contribucion.getTotalIngreso().divide(BigDecimal.valueOf(contribucion.getTotalMeses()), 2,
                        RoundingMode.HALF_UP);
        // compareTo ignores scale, so a stored 2500 matches the computed 2500.00.
        validarIgual("Ingreso mensual", contribucion.getIngresoMensual(), ingresoMensual, criticas);
    }
}
