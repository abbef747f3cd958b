/*
 * Drives ValidadorBaseImponible with a year's Normativa and a limit table built from string
 * triples, then inspects the criticas it reports. The cases cover four things: the declared base
 * against the recomputed one, which deductions count in which year, the cap on total personal
 * expenses, and the 100000.00 income threshold that changes which limit key applies.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import static ec.gov.sri.anexo.rdep.analisis.validadores.v01.DatosPrueba.detalle;
import static ec.gov.sri.anexo.rdep.analisis.validadores.v01.DatosPrueba.limites;
import static ec.gov.sri.anexo.rdep.analisis.validadores.v01.DatosPrueba.normativa;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.EnfcatastroType;
import ec.gov.sri.anexo.rdep.analisis.semantico.v01.Constantes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ValidadorBaseImponibleTest {

    /**
     * Creates a new validator on every call, so nothing carries over between the cases inside one
     * test.
     */
    private List<Critica> validar(int anio, DatRetRelDepTyp detalle, String... limites) {
        List<Critica> criticas = new ArrayList<>();
        new ValidadorBaseImponible(normativa(anio), limites(limites)).validar(detalle, criticas);
        return criticas;
    }

    @Test
    public void comparaLaBaseDeclaradaConLaCalculada() throws Exception {
        DatRetRelDepTyp detalle = detalle();
        detalle.setSuelSal(new BigDecimal("30000.00"));
        detalle.setApoPerIess(new BigDecimal("2835.00"));
        detalle.setDeducAliement(new BigDecimal("1000.00"));
        detalle.setDeducSalud(new BigDecimal("2000.00"));
        // 30000 − 2835 − 1000 − 2000 = 24165. The declared 24165.0 differs only in scale and still
        // yields no critica.
        detalle.setBasImp(new BigDecimal("24165.0"));
        assertEquals(0, validar(2016, detalle, Constantes.GP_TOTAL_GP, "NO", "14521").size());

        // Off by 165, this produces exactly one error whose message shows both amounts with
        // thousands separators and two decimals.
        detalle.setBasImp(new BigDecimal("24000.00"));
        List<Critica> criticas = validar(2016, detalle, Constantes.GP_TOTAL_GP, "NO", "14521");
        assertEquals(1, criticas.size());
        assertEquals(Critica.TipoCritica.ERROR, criticas.get(0).getTipo());
        assertTrue(criticas.get(0).getMensaje().contains("Valor incorrecto: 24,000.00. Debería ser: 24,165.00"));
    }

    @Test
    public void losGastosYDecimosQueCuentanDependenDelAnio() throws Exception {
        // Salary is 10000 with eight deductions of 100 each, so a base of 9500 means five of them
        // count and 9400 means six. The 2007 case declares salary plus the 1000 décimo with no
        // deduction.
        Map<Integer, String> basePorAnio = Map.of(2007, "11000", 2016, "9500", 2017, "9400", 2019, "9500",
                2020, "9400", 2022, "9500");
        for (Map.Entry<Integer, String> caso : basePorAnio.entrySet()) {
            DatRetRelDepTyp detalle = detalle();
            detalle.setSuelSal(new BigDecimal("10000"));
            detalle.setDecimTer(new BigDecimal("1000"));
            BigDecimal cien = new BigDecimal("100");
            detalle.setDeducAliement(cien);
            detalle.setDeducEduca(cien);
            detalle.setDeducSalud(cien);
            detalle.setDeducVestim(cien);
            detalle.setDeducVivienda(cien);
            detalle.setDeducArtycult(cien);
            detalle.setDeducEducartcult(cien);
            detalle.setDeduccionTurismo(cien);
            detalle.setBasImp(new BigDecimal(caso.getValue()));
            List<Critica> criticas = validar(caso.getKey(), detalle, Constantes.GP_TOTAL_GP, "NO", "10000",
                    Constantes.GP_TOTAL_GP, "NN", "10000");
            // Before 2008, the only critica expected is the one saying that expenses apply from
            // 2008 on.
            if (caso.getKey() == 2007) {
                assertEquals(1, criticas.size());
                assertTrue(criticas.get(0).getMensaje().contains("a partir del año 2008"));
            } else {
                // The year in the assertion message identifies the failing case, since Map.of
                // iterates in no fixed order.
                assertEquals("año " + caso.getKey(), 0, criticas.size());
            }
        }
    }

    @Test
    public void elTotalDeGastosNoSuperaNiElLimiteNiLaMitadDeLosIngresos() throws Exception {
        DatRetRelDepTyp detalle = detalle();
        detalle.setSuelSal(new BigDecimal("10000"));
        detalle.setDeducAliement(new BigDecimal("3000"));
        detalle.setDeducSalud(new BigDecimal("3000"));
        // The declared base equals 10000 − 6000, so the only critica left is the one about the
        // 6000 in total expenses.
        detalle.setBasImp(new BigDecimal("4000"));

        // The cap is the lower of the limit and half the income: against half the income of 5000,
        // a limit of 8000 reports 5000 and a limit of 4000 reports 4000.
        List<Critica> criticas = validar(2016, detalle, Constantes.GP_TOTAL_GP, "NO", "8000");
        assertEquals(1, criticas.size());
        assertTrue(criticas.get(0).getMensaje().contains("(valor máximo permitido: $5,000.00"));

        criticas = validar(2016, detalle, Constantes.GP_TOTAL_GP, "NO", "4000");
        assertEquals(1, criticas.size());
        assertTrue(criticas.get(0).getMensaje().contains("(valor máximo permitido: $4,000.00"));

        detalle.setDeducAliement(new BigDecimal("2000"));
        // Expenses are now 5000, exactly at both the limit and half the income, with a base of
        // 10000 − 5000, so nothing is reported.
        detalle.setBasImp(new BigDecimal("5000"));
        assertEquals(0, validar(2016, detalle, Constantes.GP_TOTAL_GP, "NO", "5000").size());
    }

    @Test
    public void ingresoNetoDeCienMilExactosNoCuentaComoMayorACienMil() throws Exception {
        DatRetRelDepTyp detalle = detalle();
        detalle.getEmpleado().setEnfcatastro(EnfcatastroType.SI);
        detalle.setDeducSalud(new BigDecimal("700"));
        // Two total-expense limits, under keys NS and NN. With a catastrophic illness and 700 in
        // health expenses, only the 500 limit can be exceeded.
        String[] limitesTotal = {Constantes.GP_TOTAL_GP, "NS", "1000", Constantes.GP_TOTAL_GP, "NN", "500"};

        detalle.setIngGravConEsteEmpl(new BigDecimal("100000.00"));
        assertTrue(mensajesDeTotal(validar(2020, detalle, limitesTotal)).isEmpty());

        // One cent above 100000 moves the key to NN, whose 500 limit the 700 exceeds.
        detalle.setIngGravConEsteEmpl(new BigDecimal("100000.01"));
        List<String> mensajes = mensajesDeTotal(validar(2020, detalle, limitesTotal));
        assertEquals(1, mensajes.size());
        assertTrue(mensajes.get(0).contains("(valor máximo permitido: $500.00"));
    }

    /**
     * The base is left at zero against a large income, so other criticas are expected; only
     * messages mentioning GASTOS PERSONALES are kept.
     */
    private List<String> mensajesDeTotal(List<Critica> criticas) {
        List<String> mensajes = new ArrayList<>();
        for (Critica critica : criticas) {
            if (critica.getMensaje().contains("GASTOS PERSONALES")) {
                mensajes.add(critica.getMensaje());
            }
        }
        return mensajes;
    }
}
