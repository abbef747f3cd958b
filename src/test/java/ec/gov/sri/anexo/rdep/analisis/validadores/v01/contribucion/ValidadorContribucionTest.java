/*
 * Unit tests for the contribution validation chain: valida() builds one consistent record, and
 * each test either runs the whole chain through ValidadorContribucion.validar or a single link
 * through procesar, then checks how many Critica objects come back and their messages. Every case
 * starts from a fresh valida() record and changes only the fields under test, so a failure points
 * to one rule.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.ContribucionType;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.ValidadorContribucion;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Test;

public class ValidadorContribucionTest {

    /**
     * El registro sin criticas de 2016 del diseño de la cadena.
     */
    private static ContribucionType valida() {
        // Amounts agree with each other: 24000 + 6000 = 30000 total income, 30000 / 12 months =
        // 2500 monthly, 1 + 1 = 2 contribution months, and payment 166.50 - 83.25 credit = 83.25.
        ContribucionType contribucion = new ContribucionType();
        contribucion.setIngreso(new BigDecimal("24000.00"));
        contribucion.setIngresoOtros(new BigDecimal("6000.00"));
        contribucion.setExoneracion(BigDecimal.ZERO);
        contribucion.setTotalIngreso(new BigDecimal("30000.00"));
        contribucion.setTotalMeses(12);
        contribucion.setIngresoMensual(new BigDecimal("2500.00"));
        contribucion.setMesesContribucion(1);
        contribucion.setOtrosMesesContribucion(1);
        contribucion.setTotalMesesContribucion(2);
        contribucion.setTotalContribucion(new BigDecimal("166.50"));
        contribucion.setCreditoOtros(new BigDecimal("83.25"));
        contribucion.setContribucionAsumidaOtros(BigDecimal.ZERO);
        contribucion.setContribucionRetenidaOtros(new BigDecimal("83.25"));
        contribucion.setTotalCredito(new BigDecimal("83.25"));
        // The payment has three decimals, yet the tests expect no critica for it, so the amount
        // must be compared by value rather than by scale.
        contribucion.setPagoContribucion(new BigDecimal("83.250"));
        return contribucion;
    }

    @Test
    public void laCadenaNombraElCampoIncorrecto() {
        assertEquals(0, new ValidadorContribucion().validar(valida(), 2016).size());

        ContribucionType contribucion = valida();
        // Lowering the payment from 83.25 to 80.00 breaks only the payment rule, so exactly one
        // ERROR is expected, and its message quotes both the wrong value and the expected 83.25.
        contribucion.setPagoContribucion(new BigDecimal("80.00"));
        Collection<Critica> criticas = new ValidadorContribucion().validar(contribucion, 2017);
        assertEquals(1, criticas.size());
        Critica critica = criticas.iterator().next();
        assertEquals(Critica.TipoCritica.ERROR, critica.getTipo());
        assertEquals("Verifique el valor del campo Pago de contribución. Valor incorrecto: 80.00. Debería ser: 83.25",
                critica.getMensaje());
    }

    @Test
    public void cadaEslabonDetectaSuError() {
        // LinkedHashMap keeps the links in insertion order, so they are checked in the listed
        // order; each value breaks one field of a valid record.
        Map<Validador, Consumer<ContribucionType>> errores = new LinkedHashMap<>();
        errores.put(new ValidadorIngreso(), c -> c.setIngreso(new BigDecimal("-0.01")));
        errores.put(new ValidadorIngresoOtros(), c -> c.setIngresoOtros(new BigDecimal("-1")));
        errores.put(new ValidadorExoneracion(), c -> c.setExoneracion(new BigDecimal("30000.01")));
        errores.put(new ValidadorTotalIngreso(), c -> c.setTotalIngreso(new BigDecimal("29999")));
        errores.put(new ValidadorTotalMeses(), c -> c.setTotalMeses(13));
        errores.put(new ValidadorIngresoMensual(), c -> c.setIngresoMensual(new BigDecimal("2500.01")));
        errores.put(new ValidadorMesesContribucion(), c -> c.setMesesContribucion(13));
        errores.put(new ValidadorOtrosMesesContribucion(), c -> c.setOtrosMesesContribucion(-1));
        errores.put(new ValidadorTotalMesesContribucion(), c -> c.setTotalMesesContribucion(3));
        errores.put(new ValidadorTotalContribucion(), c -> c.setTotalContribucion(new BigDecimal("166.49")));
        errores.put(new ValidadorCreditoOtros(), c -> c.setCreditoOtros(new BigDecimal("80")));
        // 166.51 is just above the 166.50 total contribution, the upper bound shown in the range
        // message further down.
        errores.put(new ValidadorTotalCredito(), c -> c.setTotalCredito(new BigDecimal("166.51")));
        errores.put(new ValidadorContribucionAsumidaOtros(), c -> c.setContribucionAsumidaOtros(new BigDecimal("-1")));
        // This link is triggered by dropping the other-months count to 0 rather than by changing
        // the withheld amount, so its rule depends on that count.
        errores.put(new ValidadorContribucionRetenidaOtros(), c -> c.setOtrosMesesContribucion(0));
        errores.put(new ValidadorPagoContribucion(), c -> c.setPagoContribucion(BigDecimal.ZERO));
        for (Map.Entry<Validador, Consumer<ContribucionType>> error : errores.entrySet()) {
            // The simple class name is used as the assertion message so a failure names the link
            // that missed or over-reported its error.
            String eslabon = error.getKey().getClass().getSimpleName();
            // A fresh record is needed for each run because the consumer below mutates the
            // instance it receives.
            assertEquals(eslabon, 0, error.getKey().procesar(valida(), 2016).size());
            ContribucionType contribucion = valida();
            error.getValue().accept(contribucion);
            assertEquals(eslabon, 1, error.getKey().procesar(contribucion, 2016).size());
        }
    }

    @Test
    public void reglasDeLosLimites() {
        ContribucionType contribucion = valida();
        // Zero months while total income is still 30000 must give a single critica about the zero.
        contribucion.setTotalMeses(0);
        Collection<Critica> criticas = new ValidadorTotalMeses().procesar(contribucion, 2016);
        assertEquals(1, criticas.size());
        assertTrue(criticas.iterator().next().getMensaje().contains("Total meses no puede ser 0"));
        // Once income and monthly income are also zero, zero months is expected to be accepted by
        // both links.
        contribucion.setTotalIngreso(BigDecimal.ZERO);
        contribucion.setIngresoMensual(BigDecimal.ZERO);
        assertEquals(0, new ValidadorTotalMeses().procesar(contribucion, 2016).size());
        assertEquals(0, new ValidadorIngresoMensual().procesar(contribucion, 2016).size());

        contribucion = valida();
        // 10000 / 3 = 3333.333…, so 3333.33 passing means the expected monthly income is rounded
        // to two decimals.
        contribucion.setTotalIngreso(new BigDecimal("10000"));
        contribucion.setTotalMeses(3);
        contribucion.setIngresoMensual(new BigDecimal("3333.33"));
        assertEquals(0, new ValidadorIngresoMensual().procesar(contribucion, 2016).size());

        contribucion = valida();
        // One cent below the 83.25 lower bound, which equals the other-employer credit.
        contribucion.setTotalCredito(new BigDecimal("83.24"));
        criticas = new ValidadorTotalCredito().procesar(contribucion, 2016);
        assertEquals("El valor del campo Total crédito debe estar entre 83.25 y 166.50. Valor incorrecto: 83.24",
                criticas.iterator().next().getMensaje());
    }

    @Test
    public void fueraDe2016y2017LosValoresSonCero() {
        // Every amount is zero and the month counts are left unset, which the full chain must
        // accept for 2018.
        ContribucionType cero = new ContribucionType();
        cero.setIngreso(BigDecimal.ZERO);
        cero.setIngresoOtros(BigDecimal.ZERO);
        cero.setExoneracion(BigDecimal.ZERO);
        cero.setTotalIngreso(BigDecimal.ZERO);
        cero.setIngresoMensual(BigDecimal.ZERO);
        cero.setTotalContribucion(BigDecimal.ZERO);
        cero.setCreditoOtros(BigDecimal.ZERO);
        cero.setTotalCredito(BigDecimal.ZERO);
        cero.setContribucionAsumidaOtros(BigDecimal.ZERO);
        cero.setContribucionRetenidaOtros(BigDecimal.ZERO);
        cero.setPagoContribucion(BigDecimal.ZERO);
        assertEquals(0, new ValidadorContribucion().validar(cero, 2018).size());

        assertEquals(0, new ValidadorContribucionValoresCero().procesar(valida(), 2017).size());
        // For 2015 there are 13 critiques: the 9 nonzero amounts of valida() plus its 4 nonzero
        // month counts, since exoneration and assumed contribution are already zero.
        Collection<Critica> criticas = new ValidadorContribucionValoresCero().procesar(valida(), 2015);
        assertEquals(13, criticas.size());
        assertTrue(criticas.iterator().next().getMensaje().contains("campo Ingreso. Valor incorrecto: 24,000.00. "
                + "Debería ser: .00"));
        // The full chain for 2018 is expected to report the same 13, so no other link adds a
        // critica for that year.
        assertEquals(13, new ValidadorContribucion().validar(valida(), 2018).size());
    }
}
