/*
 * Builds one sample 2016 case by hand, runs several validators over it and prints what each
 * reports. main first fills a Normativa, a map of limits per expense key and a list of
 * disability-percentage bands, then an employee record and a contribution record. It passes these
 * to the validators in a fixed order. The first three validators receive a collection to fill, and
 * the rest return their own. Nothing is read from input, so changing the case means editing the
 * literals here.
 */
import ec.gov.sri.analisis.Critica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.BenGalpgType;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.ContribucionType;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.EmpleadoType;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.EnfcatastroType;
import ec.gov.sri.anexo.rdep.analisis.semantico.v01.Constantes;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.*;
import ec.gov.sri.anexo.rdep.dto.Normativa;
import ec.gov.sri.anexo.rdep.recepcion.ejb.entity.ExoneracionDiscapacitados;

import java.math.BigDecimal;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Valida el detalle de un empleado del período 2016 con cada validador e imprime sus criticas.
 */
public class Ejemplo {

    public static void main(String[] args) {
        // The year and flags are set before any validator is built, because two of the validators
        // take this object in their constructor.
        Normativa normativa = new Normativa();
        normativa.setAnioDeclaracion(2016);
        normativa.setInclusionGastosPersonales(true);
        normativa.setEnPeriodoDeVigenciaEducacion(true);

        // Fracción básica desgravada de 2016: 11,170.00.
        Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites = new HashMap<>();
        // Each of these four keys gets its own one-entry list under "NO". 3,630.25 is 0.325 ×
        // 11,170.00, the base named in the comment above.
        for (String tipo : List.of(Constantes.GP_ALIMENTACION, Constantes.GP_EDUCACION, Constantes.GP_VIVIENDA,
                Constantes.GP_VESTIMENTA)) {
            limites.put(tipo, List.of(new AbstractMap.SimpleEntry<>("NO", new BigDecimal("3630.25"))));
        }
        // 14,521.00 is 1.3 × 11,170.00.
        limites.put(Constantes.GP_SALUD, List.of(new AbstractMap.SimpleEntry<>("NO", new BigDecimal("14521.00"))));
        // The total key gets the same 14,521.00 as the GP_SALUD key.
        limites.put(Constantes.GP_TOTAL_GP, List.of(new AbstractMap.SimpleEntry<>("NO", new BigDecimal("14521.00"))));
        // 22,340.00 is 2 × 11,170.00, and GP_DISCAPACIDAD below uses the same amount.
        limites.put(Constantes.GP_TERCERA_EDAD, List.of(new AbstractMap.SimpleEntry<>("NO", new BigDecimal("22340.00"))));
        limites.put(Constantes.GP_DISCAPACIDAD, List.of(new AbstractMap.SimpleEntry<>("NO", new BigDecimal("22340.00"))));

        List<ExoneracionDiscapacitados> rangoExoDis = new ArrayList<>();
        // Each row is {from, to, fraction} and becomes one ExoneracionDiscapacitados for 2016.
        // Percentages under 30 have no row.
        double[][] bandas = {{30, 49, 0.6}, {50, 69, 0.7}, {70, 79, 0.8}, {80, 100, 1.0}};
        for (double[] banda : bandas) {
            ExoneracionDiscapacitados exoneracion = new ExoneracionDiscapacitados();
            exoneracion.setAnio(2016);
            exoneracion.setValorInicial(banda[0]);
            exoneracion.setValorFinal(banda[1]);
            exoneracion.setPorcentaje(banda[2]);
            rangoExoDis.add(exoneracion);
        }

        // porcentajeDiscap is never set, so it stays at the int default 0, which is below the
        // lowest band's 30.
        EmpleadoType empleado = new EmpleadoType();
        empleado.setIdRet("1712345678");
        empleado.setBenGalpg(BenGalpgType.NO);
        empleado.setEnfcatastro(EnfcatastroType.NO);
        empleado.setTipoTrabajDiscap("01");

        // All 26 BigDecimal fields of the record are set below, so none is left null.
        DatRetRelDepTyp detalle = new DatRetRelDepTyp();
        detalle.setEmpleado(empleado);
        detalle.setSuelSal(new BigDecimal("30000.00"));
        detalle.setIngGravConEsteEmpl(new BigDecimal("30000.00"));
        // 2,500.00 is 30,000.00 / 12.
        detalle.setDecimTer(new BigDecimal("2500.00"));
        detalle.setDecimCuar(new BigDecimal("366.00"));
        // 2,835.00 is 9.45% of 30,000.00.
        detalle.setApoPerIess(new BigDecimal("2835.00"));
        detalle.setDeducAliement(new BigDecimal("4000.00")); // supera el límite de 3,630.25
        detalle.setDeducEduca(new BigDecimal("1000.00"));
        detalle.setDeducSalud(new BigDecimal("2000.00"));
        detalle.setDeducVestim(new BigDecimal("500.00"));
        detalle.setDeducVivienda(new BigDecimal("1500.00"));
        // 18,165.00 = 30,000.00 − 2,835.00 − 9,000.00, where 9,000.00 is the sum of the five
        // deductions above (4,000 + 1,000 + 2,000 + 500 + 1,500).
        detalle.setBasImp(new BigDecimal("18165.00"));
        detalle.setImpRentCaus(new BigDecimal("553.80"));
        // The withheld amount equals the caused tax, 553.80.
        detalle.setValRet(new BigDecimal("553.80"));
        // The remaining amounts are set to zero rather than left null.
        detalle.setSobSuelComRemu(BigDecimal.ZERO);
        detalle.setPartUtil(BigDecimal.ZERO);
        detalle.setIntGrabGen(BigDecimal.ZERO);
        detalle.setImpRentEmpl(BigDecimal.ZERO);
        detalle.setSalarioDigno(BigDecimal.ZERO);
        detalle.setExoDiscap(BigDecimal.ZERO);
        detalle.setExoTerEd(BigDecimal.ZERO);
        detalle.setAporPerIessConOtrosEmpls(BigDecimal.ZERO);
        detalle.setDeducArtycult(BigDecimal.ZERO);
        detalle.setDeducEducartcult(BigDecimal.ZERO);
        detalle.setDeduccionTurismo(BigDecimal.ZERO);
        detalle.setValImpAsuEsteEmpl(BigDecimal.ZERO);
        detalle.setValRetAsuOtrosEmpls(BigDecimal.ZERO);

        // These figures agree with the rules the contribucion validators check. 24,000.00 +
        // 6,000.00 = 30,000.00 total, and 30,000.00 / 12 months = 2,500.00 monthly, the value
        // ValidadorIngresoMensual recomputes.
        ContribucionType contribucion = new ContribucionType();
        contribucion.setIngreso(new BigDecimal("24000.00"));
        contribucion.setIngresoOtros(new BigDecimal("6000.00"));
        // Zero lies inside the 0 to 30,000.00 range that ValidadorExoneracion allows.
        contribucion.setExoneracion(BigDecimal.ZERO);
        contribucion.setTotalIngreso(new BigDecimal("30000.00"));
        contribucion.setTotalMeses(12);
        contribucion.setIngresoMensual(new BigDecimal("2500.00"));
        contribucion.setMesesContribucion(1);
        contribucion.setOtrosMesesContribucion(1);
        // The total month count is set to 1 + 1 = 2.
        contribucion.setTotalMesesContribucion(2);
        contribucion.setTotalContribucion(new BigDecimal("166.50"));
        // 83.25 = 0 assumed + 83.25 withheld, the sum ValidadorCreditoOtros expects. Both parts
        // are non-negative, and otrosMesesContribucion is 1, so neither has to be zero.
        contribucion.setCreditoOtros(new BigDecimal("83.25"));
        contribucion.setContribucionAsumidaOtros(BigDecimal.ZERO);
        contribucion.setContribucionRetenidaOtros(new BigDecimal("83.25"));
        contribucion.setTotalCredito(new BigDecimal("83.25"));
        contribucion.setPagoContribucion(new BigDecimal("83.25"));

        // A new list before each of these three calls keeps each printed count limited to that
        // call's findings.
        Collection<Critica> criticas = new ArrayList<>();
        new ValidadorBaseImponible(normativa, limites).validar(detalle, criticas);
        imprimir("ValidadorBaseImponible", criticas);
        criticas = new ArrayList<>();
        new ValidadorGastosPersonales(normativa, limites, rangoExoDis).validar(detalle, criticas);
        imprimir("ValidadorGastosPersonales", criticas);
        criticas = new ArrayList<>();
        new ValidadorImpuestoRentaEmpleador().validar(detalle, criticas);
        imprimir("ValidadorImpuestoRentaEmpleador", criticas);
        // From here on, each validator returns its own collection, given the year 2016 or plain
        // strings instead of a shared list.
        imprimir("ValidadorSalarioDigno", new ValidadorSalarioDigno().validar(detalle, 2016));
        imprimir("ValidadorSumaRubros", new ValidadorSumaRubros().validar(detalle, 2016));
        imprimir("ValidadorTelefono", new ValidadorTelefono().validar("022345678"));
        imprimir("ValidadorTelefonoConProvincia", new ValidadorTelefonoConProvincia().validar("072345678", "017"));
        imprimir("ValidadorContribucion", new ValidadorContribucion().validar(contribucion, 2016));
    }

    /**
     * Prints one header with the validator name and count, then one indented line per critica with
     * its type and trimmed message. An empty collection prints only the header.
     */
    private static void imprimir(String validador, Collection<Critica> criticas) {
        System.out.println(validador + ": " + criticas.size() + " critica(s)");
        for (Critica critica : criticas) {
            System.out.println("  " + critica.getTipo() + ": " + critica.getMensaje().trim());
        }
    }
}
