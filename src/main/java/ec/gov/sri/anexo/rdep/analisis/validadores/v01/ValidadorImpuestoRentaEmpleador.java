/*
 * Checks one employee's income-tax record for agreement between tax withheld, tax assumed by
 * employers and taxable income. It adds warnings or errors to the caller's collection instead of
 * throwing. The four checks are independent, so one record can add several criticas, and each
 * message starts with a line break and the employee's idRet.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Clase que encapsula la validación de la declaración de retenciones y pagos
 * impuesto a la renta asumido por empleador y impuesto retenido.
 * 
 */
public class ValidadorImpuestoRentaEmpleador implements IValidadorRdp {

    @Override
    public void validar(DatRetRelDepTyp dto, Collection<Critica> criticas) {
        // compareTo(...) != -1 means the amount withheld and assumed by other employers is greater
        // than or equal to the income earned with other employers. The inner test skips the case
        // where either value is zero, so 0 against 0 gives no warning.
        if (dto.getValRetAsuOtrosEmpls().compareTo(dto.getIntGrabGen()) != -1) {
            if (dto.getValRetAsuOtrosEmpls().compareTo(BigDecimal.ZERO) != 0 && dto.getIntGrabGen().compareTo(BigDecimal.ZERO) != 0) {
                criticas.add(CriticaUtil.crearCriticaAdvertencia("\r\n ("+dto.getEmpleado().getIdRet()+") Verifique "
                        + " el valor del impuesto retenido y asumido "
                        + "por otros empleadores durante el período declarado sea menor al campo Ingresos gravados generados con otros empleadores"));
            }
        }
        // Warns only when the tax assumed by this employer is strictly less than ImpRentEmpl;
        // equal values pass.
        if (dto.getValImpAsuEsteEmpl().compareTo(dto.getImpRentEmpl()) == -1) {
            criticas.add(CriticaUtil.crearCriticaAdvertencia("\r\n ("+dto.getEmpleado().getIdRet()+") El valor "
                    + "del impuesto asumido por este empleador "
                    + "NO DEBE SER MENOR al impuesto a la renta asumido por este empleador."));
        }
        // Example: with caused tax 500 and 200 assumed by this employer, the difference is 300, so
        // withheld 301 warns and withheld 300 does not.
        if (dto.getValRet().compareTo(dto.getImpRentCaus().subtract(dto.getValImpAsuEsteEmpl())) == 1) {
            criticas.add(CriticaUtil.crearCriticaAdvertencia("\r\n ("+dto.getEmpleado().getIdRet()+") El valor "
                    + "del impuesto retenido al trabajador por "
                    + "este empleador diverge a la diferencia entre el valor registrado en los campos Impuesto a la renta causado y Valor "
                    + "del impuesto asumido por este empleador. De ser el caso verifique."));
        }

        // Income of zero with other employers demands zero withheld by them, and this is reported
        // as an error. The first check needs both values nonzero, so this case never also raises
        // its warning.
        if (dto.getIntGrabGen().compareTo(BigDecimal.ZERO) == 0
                && dto.getValRetAsuOtrosEmpls().compareTo(BigDecimal.ZERO) != 0) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n ("+dto.getEmpleado().getIdRet()+") En el campo ingresos gravados con otros empleadores "
                    + "se registra 0.00 el campo Valor del impuesto retenido y asumido por otros empleadores durante el período declarado debe ser 0.00"));
        }
    }

}
