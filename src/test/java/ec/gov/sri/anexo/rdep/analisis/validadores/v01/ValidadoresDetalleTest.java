/*
 * Checks several detail validators one case at a time: employer income tax against tax caused and
 * assumed, tax from other employers, the salario digno by year, the sum of income items, the phone
 * format, and the phone area code against a province. Each validator is called with a fresh
 * instance and fixtures from DatosPrueba. Some tests keep changing one detail, so each step builds
 * on the last.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import static ec.gov.sri.anexo.rdep.analisis.validadores.v01.DatosPrueba.detalle;
import static ec.gov.sri.anexo.rdep.analisis.validadores.v01.DatosPrueba.mensajes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.Critica.TipoCritica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

public class ValidadoresDetalleTest {

    private Collection<Critica> validarImpuesto(DatRetRelDepTyp detalle) {
        Collection<Critica> criticas = new ArrayList<>();
        new ValidadorImpuestoRentaEmpleador().validar(detalle, criticas);
        return criticas;
    }

    @Test
    public void elImpuestoRetenidoNoSuperaElCausadoMenosElAsumido() throws Exception {
        DatRetRelDepTyp detalle = detalle();
        detalle.setImpRentCaus(new BigDecimal("500"));
        detalle.setValImpAsuEsteEmpl(new BigDecimal("100"));
        // 500 caused minus 100 assumed leaves 400, so retaining 400 draws nothing and retaining
        // 450 draws one advertencia.
        detalle.setValRet(new BigDecimal("400"));
        assertEquals(0, validarImpuesto(detalle).size());

        detalle.setValRet(new BigDecimal("450"));
        List<String> advertencias = mensajes(validarImpuesto(detalle), TipoCritica.ADVERTENCIA);
        assertEquals(1, advertencias.size());
        assertTrue(advertencias.get(0).contains("impuesto retenido al trabajador por este empleador diverge"));
    }

    @Test
    public void impuestoDeOtrosEmpleadoresYAsumido() throws Exception {
        DatRetRelDepTyp detalle = detalle();
        detalle.setValRetAsuOtrosEmpls(new BigDecimal("50"));
        // With the other employers' tax at 50 and their generated income still zero, exactly one
        // critica is reported, and it is an error.
        Collection<Critica> criticas = validarImpuesto(detalle);
        assertEquals(1, mensajes(criticas, TipoCritica.ERROR).size());
        assertEquals(1, criticas.size());

        // Income equal to that tax gives an advertencia asking for the tax to be lower; one cent
        // more, 50.01, clears it.
        detalle.setIntGrabGen(new BigDecimal("50"));
        assertTrue(mensajes(validarImpuesto(detalle), TipoCritica.ADVERTENCIA).get(0).contains("sea menor al campo "
                + "Ingresos gravados generados con otros empleadores"));
        detalle.setIntGrabGen(new BigDecimal("50.01"));
        assertEquals(0, validarImpuesto(detalle).size());

        // A tax of 10 for this employer then brings back an advertencia, even though the
        // other-employer fields now agree.
        detalle.setImpRentEmpl(new BigDecimal("10"));
        assertTrue(mensajes(validarImpuesto(detalle), TipoCritica.ADVERTENCIA).get(0).contains("NO DEBE SER MENOR"));
    }

    @Test
    public void elSalarioDignoEsCeroAntesDe2011() throws Exception {
        DatRetRelDepTyp detalle = detalle();
        detalle.setSalarioDigno(new BigDecimal("10"));
        // The same 10 passes in 2011 and is an error in 2010.
        assertEquals(0, new ValidadorSalarioDigno().validar(detalle, 2011).size());
        Collection<Critica> criticas = new ValidadorSalarioDigno().validar(detalle, 2010);
        assertEquals(1, mensajes(criticas, TipoCritica.ERROR).size());
        assertTrue(criticas.iterator().next().getMensaje().contains("Para el período informado 2010"));
    }

    @Test
    public void losRubrosSumanLosIngresosGravados() throws Exception {
        DatRetRelDepTyp detalle = detalle();
        detalle.setSuelSal(new BigDecimal("1000"));
        detalle.setSobSuelComRemu(new BigDecimal("200"));
        detalle.setPartUtil(new BigDecimal("50"));
        detalle.setDecimTer(new BigDecimal("100"));
        // 1000 + 200 + 50 = 1250 matches in 2016, so the 100 décimo is left out of the sum that
        // year.
        detalle.setIngGravConEsteEmpl(new BigDecimal("1250.00"));
        assertEquals(0, new ValidadorSumaRubros().validar(detalle, 2016).size());

        // In 2007 the sum must also include the 100, so 1250 fails there and 1350 passes, while
        // 1350 then fails in 2016.
        Collection<Critica> criticas = new ValidadorSumaRubros().validar(detalle, 2007);
        assertEquals(1, mensajes(criticas, TipoCritica.ERROR).size());
        assertTrue(criticas.iterator().next().getMensaje().contains("'Décimo Cuarto Sueldo' DEBE SER IGUAL"));
        detalle.setIngGravConEsteEmpl(new BigDecimal("1350"));
        assertEquals(0, new ValidadorSumaRubros().validar(detalle, 2007).size());
        assertEquals(1, new ValidadorSumaRubros().validar(detalle, 2016).size());
    }

    @Test
    public void elTelefonoTieneNueveDigitosConCodigoDeArea() {
        assertEquals(0, new ValidadorTelefono().validar("022345678").size());
        // Each bad number (too short, leading 00, leading 1, with a hyphen, empty, or a single
        // digit) yields exactly one error echoing the input.
        for (String telefono : new String[] {"02234567", "002345678", "122345678", "02-234567", "", "0"}) {
            Collection<Critica> criticas = new ValidadorTelefono().validar(telefono);
            assertEquals(1, mensajes(criticas, TipoCritica.ERROR).size());
            assertTrue(criticas.iterator().next().getMensaje().contains("Error 124. El numero telefonico esta "
                    + "incorrecto. Valor incorrecto: " + telefono));
        }
    }

    @Test
    public void elCodigoDeAreaCorrespondeALaProvincia() {
        ValidadorTelefonoConProvincia validador = new ValidadorTelefonoConProvincia();
        // Provinces are passed with three digits. Pairing 017 with area 02, 024 with 04 and 001
        // with 07 lines up with the two-digit entries 17, 24 and 01 in ValidacionesGlobales.
        assertEquals(0, validador.validar("022345678", "017").size());
        assertEquals(0, validador.validar("042345678", "024").size());
        assertEquals(0, validador.validar("072345678", "001").size());
        Collection<Critica> criticas = validador.validar("042345678", "017");
        assertEquals(1, mensajes(criticas, TipoCritica.ERROR).size());
        assertTrue(criticas.iterator().next().getMensaje().contains("Error 125."));
        // Area 09 is not in that table, and a number of just 0 is not a full phone number; each
        // produces exactly one critica.
        assertEquals(1, validador.validar("092345678", "009").size());
        assertEquals(1, validador.validar("0", "017").size());
    }
}
