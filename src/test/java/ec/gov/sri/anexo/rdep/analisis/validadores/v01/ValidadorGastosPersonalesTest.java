/*
 * Exercises ValidadorGastosPersonales, which is built from a year's Normativa, a limit table and
 * the disability bands, and writes criticas into a list. The cases trace per-expense limits,
 * expenses that must be zero outside their period, the two-letter keys chosen by
 * obtenerDiferenciado, the high-income rule in the tourism years, and the disability and senior
 * exemptions. Several tests reuse one detail object, so each later step inherits the values set
 * before it.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import static ec.gov.sri.anexo.rdep.analisis.validadores.v01.DatosPrueba.detalle;
import static ec.gov.sri.anexo.rdep.analisis.validadores.v01.DatosPrueba.limites;
import static ec.gov.sri.anexo.rdep.analisis.validadores.v01.DatosPrueba.mensajes;
import static ec.gov.sri.anexo.rdep.analisis.validadores.v01.DatosPrueba.normativa;
import static ec.gov.sri.anexo.rdep.analisis.validadores.v01.DatosPrueba.rangosDiscapacidad;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.Critica.TipoCritica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.BenGalpgType;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.EnfcatastroType;
import ec.gov.sri.anexo.rdep.analisis.semantico.v01.Constantes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ValidadorGastosPersonalesTest {

    /**
     * Exemption limits under key NO: the disability bands scale the 22340 figure, and 11290 caps
     * the senior exemption.
     */
    private static final String[] LIMITES_EXONERACION = {Constantes.GP_DISCAPACIDAD, "NO", "22340",
            Constantes.GP_TERCERA_EDAD, "NO", "11290"};

    private List<Critica> validar(int anio, DatRetRelDepTyp detalle, String... limites) {
        List<Critica> criticas = new ArrayList<>();
        new ValidadorGastosPersonales(normativa(anio), limites(limites), rangosDiscapacidad(anio))
                .validar(detalle, criticas);
        return criticas;
    }

    /**
     * Passes an empty limit table because only the key selection is under test.
     */
    private String diferenciado(int anio, String tipoGasto, DatRetRelDepTyp detalle) {
        return new ValidadorGastosPersonales(normativa(anio), limites(), rangosDiscapacidad(anio))
                .obtenerDiferenciado(tipoGasto, detalle);
    }

    /**
     * Messages are matched as substrings, so the helper rebuilds only the shared prefix and the
     * caller appends any tail it needs.
     */
    private static String noReportar(String tipo) {
        return "No debe reportar el valor del gasto personal de " + tipo + " ";
    }

    private static boolean contiene(List<Critica> criticas, String texto) {
        return criticas.stream().anyMatch(critica -> critica.getMensaje().contains(texto));
    }

    @Test
    public void cadaGastoNoSuperaSuLimite() throws Exception {
        DatRetRelDepTyp detalle = detalle();
        detalle.setDeducAliement(new BigDecimal("3630.25"));
        // A value equal to the limit passes and one cent more fails, so the limit itself is
        // allowed at cent precision.
        assertEquals(0, validar(2016, detalle, Constantes.GP_ALIMENTACION, "NO", "3630.25").size());

        detalle.setDeducAliement(new BigDecimal("3630.26"));
        List<Critica> criticas = validar(2016, detalle, Constantes.GP_ALIMENTACION, "NO", "3630.25");
        assertEquals(1, criticas.size());
        assertEquals(TipoCritica.ERROR, criticas.get(0).getTipo());
        assertTrue(criticas.get(0).getMensaje().contains("Gasto Personal por ALIMENTACION no puede exceder la fracción "
                + "básica desgravada en 0.325 veces . Valor máximo permitido: $3,630.25 correspondiente al período 2016"));
    }

    @Test
    public void fueraDeSuPeriodoUnGastoDebeSerCero() throws Exception {
        DatRetRelDepTyp detalle = detalle();
        detalle.setDeducArtycult(BigDecimal.ONE);
        detalle.setDeducEducartcult(BigDecimal.ONE);
        detalle.setDeduccionTurismo(BigDecimal.ONE);
        // With no limits passed, 2016 yields three errors, asserted by index in this order:
        // education-art-culture, art and culture, then tourism.
        List<String> mensajes = mensajes(validar(2016, detalle), TipoCritica.ERROR);
        assertEquals(3, mensajes.size());
        assertTrue(mensajes.get(0).contains(noReportar("EDUCACIÓN ARTE Y CULTURA") + "para el período fiscal 2016"));
        assertTrue(mensajes.get(1).contains(noReportar(Constantes.GP_ARTE_CULTURA)));
        assertTrue(mensajes.get(2).contains(noReportar(Constantes.GP_TURISMO)));

        detalle = detalle();
        detalle.setDeducEduca(BigDecimal.ONE);
        // In 2019, education set on its own draws a single critica.
        List<Critica> criticas = validar(2019, detalle);
        assertEquals(1, criticas.size());
        assertTrue(criticas.get(0).getMensaje().contains(noReportar(Constantes.GP_EDUCACION)));
    }

    @Test
    public void clavesDeLosLimitesDiferenciados() throws Exception {
        DatRetRelDepTyp detalle = detalle();
        assertEquals("NO", diferenciado(2016, Constantes.GP_SALUD, detalle));

        // With the Galápagos benefit on, alimentación moves from NO in 2016 to SI in 2019, and
        // discapacidad keeps NO. Salud gives SN in 2019 but SI in 2020.
        detalle.getEmpleado().setBenGalpg(BenGalpgType.SI);
        assertEquals("NO", diferenciado(2016, Constantes.GP_ALIMENTACION, detalle));
        assertEquals("SI", diferenciado(2019, Constantes.GP_ALIMENTACION, detalle));
        assertEquals("NO", diferenciado(2019, Constantes.GP_DISCAPACIDAD, detalle));
        assertEquals("SN", diferenciado(2019, Constantes.GP_SALUD, detalle));
        assertEquals("SI", diferenciado(2020, Constantes.GP_TURISMO, detalle));
        assertEquals("SI", diferenciado(2020, Constantes.GP_SALUD, detalle));
        // Adding a catastrophic illness gives SS for the total in 2019 and 2020, until income
        // passes 100000.00 and the 2020 total drops to SN.
        detalle.getEmpleado().setEnfcatastro(EnfcatastroType.SI);
        assertEquals("SS", diferenciado(2019, Constantes.GP_TOTAL_GP, detalle));
        assertEquals("SS", diferenciado(2020, Constantes.GP_TOTAL_GP, detalle));
        detalle.setIngGravConEsteEmpl(new BigDecimal("100000.01"));
        assertEquals("SN", diferenciado(2020, Constantes.GP_TOTAL_GP, detalle));

        // Without the benefit, salud in 2020 is NN above 100000.00 and NS at exactly 100000.00,
        // and 2019 also gives NS at that income.
        detalle.getEmpleado().setBenGalpg(BenGalpgType.NO);
        assertEquals("NN", diferenciado(2020, Constantes.GP_SALUD, detalle));
        detalle.setIngGravConEsteEmpl(new BigDecimal("100000.00"));
        assertEquals("NS", diferenciado(2020, Constantes.GP_SALUD, detalle));
        assertEquals("NS", diferenciado(2019, Constantes.GP_SALUD, detalle));
    }

    @Test
    public void conIngresosMayoresACienMilEnPeriodoDeTurismoNoSeReportanGastos() throws Exception {
        String[] limites = {Constantes.GP_ALIMENTACION, "NO", "5000", Constantes.GP_VIVIENDA, "NO", "5000",
                Constantes.GP_TURISMO, "NO", "5000", Constantes.GP_SALUD, "NN", "5000",
                Constantes.GP_SALUD, "NO", "5000"};
        DatRetRelDepTyp detalle = detalle();
        // Income of 150000 is above the 100000.00 threshold, and every expense is set to 1, so
        // each one the rule rejects shows up.
        detalle.setIngGravConEsteEmpl(new BigDecimal("150000"));
        detalle.setDeducAliement(BigDecimal.ONE);
        detalle.setDeducVivienda(BigDecimal.ONE);
        detalle.setDeducSalud(BigDecimal.ONE);
        detalle.setDeduccionTurismo(BigDecimal.ONE);

        // In 2021 three errors appear, among them alimentación and salud, but not turismo.
        List<Critica> criticas = validar(2021, detalle, limites);
        assertEquals(3, criticas.size());
        assertTrue(contiene(criticas, noReportar(Constantes.GP_ALIMENTACION)));
        assertTrue(contiene(criticas, noReportar(Constantes.GP_SALUD)));
        assertFalse(contiene(criticas, noReportar(Constantes.GP_TURISMO)));

        // A catastrophic illness drops the count to two: vivienda is still reported and salud no
        // longer is.
        detalle.getEmpleado().setEnfcatastro(EnfcatastroType.SI);
        criticas = validar(2021, detalle, limites);
        assertEquals(2, criticas.size());
        assertTrue(contiene(criticas, noReportar(Constantes.GP_VIVIENDA)));
        assertFalse(contiene(criticas, noReportar(Constantes.GP_SALUD)));

        // Income below the threshold and the year 2022 leave a single error, the one for turismo.
        detalle.setIngGravConEsteEmpl(new BigDecimal("90000"));
        detalle.getEmpleado().setEnfcatastro(EnfcatastroType.NO);
        criticas = validar(2022, detalle, limites);
        assertEquals(1, criticas.size());
        assertTrue(contiene(criticas, noReportar(Constantes.GP_TURISMO)));
    }

    @Test
    public void exoneracionPorDiscapacidadSegunRangoYTipoDeTrabajador() throws Exception {
        DatRetRelDepTyp detalle = detalle();
        detalle.getEmpleado().setTipoTrabajDiscap("02");
        detalle.getEmpleado().setPorcentajeDiscap(40);
        // Type 02 at 40 % falls in the 30–49 band with fraction 0.6: 0.6 × 22340 = 13404.00 is
        // accepted and 13404.01 is rejected.
        detalle.setExoDiscap(new BigDecimal("13404.00"));
        assertEquals(0, validar(2016, detalle, LIMITES_EXONERACION).size());

        detalle.setExoDiscap(new BigDecimal("13404.01"));
        List<Critica> criticas = validar(2016, detalle, LIMITES_EXONERACION);
        assertEquals(1, criticas.size());
        assertTrue(criticas.get(0).getMensaje().contains("debe ser 60.0% del doble del valor de la fracción básica "
                + "desgravada. Valor máximo permitido: $13404.00 correspondiente al período (2016)"));

        // 85 % falls in the 80–100 band with fraction 1.0, so the full 22340 is allowed.
        detalle.getEmpleado().setPorcentajeDiscap(85);
        detalle.setExoDiscap(new BigDecimal("22340"));
        assertEquals(0, validar(2016, detalle, LIMITES_EXONERACION).size());

        // 20 % is below every band's start, giving a single critica that asks for at least 30 %.
        detalle.getEmpleado().setPorcentajeDiscap(20);
        criticas = validar(2016, detalle, LIMITES_EXONERACION);
        assertEquals(1, criticas.size());
        assertTrue(criticas.get(0).getMensaje().contains("debe ser mayor o igual a 30%"));

        // Worker type 04 with the same 20 % gives one error and one advertencia, and the
        // advertencia quotes the declared percentage.
        detalle.getEmpleado().setTipoTrabajDiscap("04");
        criticas = validar(2016, detalle, LIMITES_EXONERACION);
        assertTrue(mensajes(criticas, TipoCritica.ERROR).get(0).contains("únicamente para personas con discapacidad"));
        assertTrue(mensajes(criticas, TipoCritica.ADVERTENCIA).get(0).contains("es el siguiente 20% verifique"));
        assertEquals(2, criticas.size());
    }

    @Test
    public void en2013LaExoneracionPorDiscapacidadSoloAdvierte() throws Exception {
        DatRetRelDepTyp detalle = detalle();
        detalle.setExoDiscap(BigDecimal.ONE);
        detalle.getEmpleado().setTipoTrabajDiscap("02");
        detalle.getEmpleado().setPorcentajeDiscap(20);
        // For 2013 the percentage problem comes only as an advertencia, and it is the first
        // critica in the list.
        List<Critica> criticas = validar(2013, detalle, LIMITES_EXONERACION);
        assertEquals(1, mensajes(criticas, TipoCritica.ADVERTENCIA).size());
        assertTrue(criticas.get(0).getMensaje().contains("porcentaje de discapacidad es mayor o igual al 30%"));

        // Worker type 01 in 2013 also produces one advertencia, this time about the exemption
        // being only for people with disability.
        detalle.getEmpleado().setTipoTrabajDiscap("01");
        criticas = validar(2013, detalle, LIMITES_EXONERACION);
        assertEquals(1, mensajes(criticas, TipoCritica.ADVERTENCIA).size());
        assertTrue(criticas.get(0).getMensaje().contains("únicamente para personas con discapacidad"));
    }

    @Test
    public void exoneracionPorTerceraEdad() throws Exception {
        DatRetRelDepTyp detalle = detalle();
        // One cent over the 11290 limit gives one error quoting the formatted limit.
        detalle.setExoTerEd(new BigDecimal("11290.01"));
        List<Critica> criticas = validar(2017, detalle, LIMITES_EXONERACION);
        assertEquals(1, criticas.size());
        assertTrue(criticas.get(0).getMensaje().contains("TERCERA EDAD corresponde al monto de la fraccción básica "
                + "desgravada. Valor máximo permitido: $11,290.00"));

        detalle.setExoTerEd(BigDecimal.ONE);
        // A senior exemption of 1 in 2004 draws a single error naming the period.
        criticas = validar(2004, detalle, LIMITES_EXONERACION);
        assertEquals(1, criticas.size());
        assertTrue(criticas.get(0).getMensaje().contains("Para el período 2004, el valor en EXONERACIÓN POR TERCERA EDAD"));

        // exoTerEd is still 1 from the previous step, so 2019 sees both exemptions together and
        // reports only the error that they cannot be combined.
        detalle.setExoDiscap(BigDecimal.ONE);
        detalle.getEmpleado().setTipoTrabajDiscap("02");
        detalle.getEmpleado().setPorcentajeDiscap(40);
        criticas = validar(2019, detalle, LIMITES_EXONERACION);
        assertEquals(1, criticas.size());
        assertTrue(criticas.get(0).getMensaje().contains("no podrán aplicarse simultáneamente"));
    }
}
