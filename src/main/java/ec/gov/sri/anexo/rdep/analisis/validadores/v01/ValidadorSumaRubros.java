/*
 * Checks that the income components reported for one employee add up exactly to the income taxed
 * with this employer. The formula depends on the fiscal year, and the method returns a new list
 * holding either one error or nothing.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;

public class ValidadorSumaRubros {

    /**
     * Verifica que la suma de los rubros coincida con los ingresos gravados con este empleador.
     */
    public Collection<Critica> validar(DatRetRelDepTyp detalleRdep, int anio) {

        Collection<Critica> criticas = new ArrayList<Critica>();
        // Formats the expected total for the message with two decimals and grouping. With comma
        // grouping symbols, 1234.5 shows as 1,234.50.
        DecimalFormat df = new DecimalFormat("###,###,###.00");

        // Years after 2007 sum four components; 2007 and earlier also add the thirteenth and
        // fourteenth salaries.
        if (anio > 2007) {
            // compareTo is used instead of equals so that scale is ignored and 500.0 matches
            // 500.00. Example: 400 + 50 + 0 + 50 = 500 passes against 500. Every component must be
            // non-null.
            if (detalleRdep.getSuelSal()
                    .add(detalleRdep.getSobSuelComRemu())
                    .add(detalleRdep.getPartUtil())
                    .add(detalleRdep.getImpRentEmpl())
                    .compareTo(detalleRdep.getIngGravConEsteEmpl()) != 0) {
                criticas.add(CriticaUtil.crearCriticaError("\r\n (" + detalleRdep.getEmpleado().getIdRet() + ")"
						+ " Para el año: " + anio
						+ ". El valor de la sumatoria de 'Sueldos y salarios' más "
                        + "'Sobresueldos, comisiones, bonos y otros ingresos gravados' más "
                        + "'Participación utilidades' más "
                        + "'Impuesto a la renta asumido por este empleador' DEBE SER IGUAL al rubro "
                        + "'Ingresos gravados con este empleador' ("
                        + df.format(detalleRdep.getIngGravConEsteEmpl())
						+ ")"));
            }
        } else {
            /*Hasta 2007 la suma incluye los décimos tercero y cuarto*/
            if (detalleRdep.getSuelSal()
                    .add(detalleRdep.getSobSuelComRemu())
                    .add(detalleRdep.getPartUtil())
                    .add(detalleRdep.getImpRentEmpl())
                    .add(detalleRdep.getDecimTer())
                    .add(detalleRdep.getDecimCuar())
                    .compareTo(detalleRdep.getIngGravConEsteEmpl()) != 0) {
                criticas.add(CriticaUtil.crearCriticaError("\r\n (" + detalleRdep.getEmpleado().getIdRet() + ")"
						+ " Para el año: " + anio
						+ ". El valor de la sumatoria de 'Sueldos y salarios' más "
                        + "'Sobresueldos, comisiones, bonos y otros ingresos gravados' más "
                        + "'Participación utilidades' más "
                        + "'Impuesto a la renta asumido por este empleador' más "
                        + "'Décimo Tercer Sueldo' más " 
                        + "'Décimo Cuarto Sueldo'"
                        + " DEBE SER IGUAL al rubro "
                        + "'Ingresos gravados con este empleador' ("
                        + df.format(detalleRdep.getIngGravConEsteEmpl())
						+ ")"));
            }
        }
        // Empty when the sum matches; a record never produces more than one error here.
        return criticas;
    }
}
