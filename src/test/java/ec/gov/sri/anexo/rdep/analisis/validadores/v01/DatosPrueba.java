/*
 * Builds the fixtures the validator tests share: a detail record whose BigDecimal amounts all
 * start at zero, a Normativa whose switches follow fixed year thresholds, limit tables from flat
 * string triples, and a four-band disability table. Each call returns fresh objects, so tests can
 * change them freely.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.BenGalpgType;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.EmpleadoType;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.EnfcatastroType;
import ec.gov.sri.anexo.rdep.dto.Normativa;
import ec.gov.sri.anexo.rdep.recepcion.ejb.entity.ExoneracionDiscapacitados;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Datos de prueba: un detalle con todos sus valores en cero, la normativa de un año, límites y
 * rangos de discapacidad.
 */
final class DatosPrueba {

    private DatosPrueba() {
    }

    static DatRetRelDepTyp detalle() throws Exception {
        DatRetRelDepTyp detalle = new DatRetRelDepTyp();
        // Reflection reaches every public setter taking a BigDecimal, inherited ones included.
        // Amounts therefore start at zero rather than null, and tests only set the fields they
        // care about.
        for (Method metodo : DatRetRelDepTyp.class.getMethods()) {
            if (metodo.getName().startsWith("set") && metodo.getParameterTypes()[0] == BigDecimal.class) {
                metodo.invoke(detalle, BigDecimal.ZERO);
            }
        }
        // The employee defaults to no Galápagos benefit, no catastrophic illness and worker type
        // 01; tests flip these to reach other branches.
        EmpleadoType empleado = new EmpleadoType();
        empleado.setIdRet("1712345678");
        empleado.setBenGalpg(BenGalpgType.NO);
        empleado.setEnfcatastro(EnfcatastroType.NO);
        empleado.setTipoTrabajDiscap("01");
        detalle.setEmpleado(empleado);
        return detalle;
    }

    static Normativa normativa(int anio) {
        Normativa normativa = new Normativa();
        normativa.setAnioDeclaracion(anio);
        normativa.setInclusionGastosPersonales(anio >= 2008);
        normativa.setEnPeriodoDeVigenciaEducacion(anio >= 2008 && anio <= 2017);
        normativa.setInclusionArteYCulturaSolo2017(anio == 2017);
        normativa.setSeIncluyeEducacionArteYCulturaDesde2018(anio >= 2018);
        normativa.setSeIncluyeEnfermedadCatastroficaDesde2018(anio >= 2018);
        normativa.setAnexoEnPeriodoDeVigenciaParaRubroTurismo(anio >= 2020 && anio <= 2022);
        normativa.setAnexoEnPeriodoDeLimitesDiferenciadosGalapagos(anio >= 2018);
        normativa.setAnexoEnPeriodoDeVigenciaDeExclusionDiscapacidadTeceraEdad(anio >= 2018);
        return normativa;
    }

    /**
     * Recibe ternas de tipo de gasto, clave diferenciada y límite.
     */
    static Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites(String... tipoClaveLimite) {
        Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites = new HashMap<>();
        // Steps three at a time, so the varargs length must be a multiple of three or index i + 1
        // or i + 2 runs past the end. A tipo given twice, say with keys NO and NN, ends up as one
        // map key whose list holds both entries in that order.
        for (int i = 0; i < tipoClaveLimite.length; i += 3) {
            limites.computeIfAbsent(tipoClaveLimite[i], tipo -> new ArrayList<>())
                    .add(new AbstractMap.SimpleEntry<>(tipoClaveLimite[i + 1], new BigDecimal(tipoClaveLimite[i + 2])));
        }
        return limites;
    }

    static List<ExoneracionDiscapacitados> rangosDiscapacidad(int anio) {
        List<ExoneracionDiscapacitados> rangos = new ArrayList<>();
        // Each row is start, end and fraction. A 40 % disability lands in the first band, so the
        // tests expect 0.6 × 22340 = 13404.00.
        double[][] bandas = {{30, 49, 0.6}, {50, 69, 0.7}, {70, 79, 0.8}, {80, 100, 1.0}};
        for (double[] banda : bandas) {
            ExoneracionDiscapacitados rango = new ExoneracionDiscapacitados();
            rango.setAnio(anio);
            rango.setValorInicial(banda[0]);
            rango.setValorFinal(banda[1]);
            rango.setPorcentaje(banda[2]);
            rangos.add(rango);
        }
        return rangos;
    }

    static List<String> mensajes(Collection<Critica> criticas, Critica.TipoCritica tipo) {
        // Keeps the collection's iteration order, so index-based assertions on the result depend
        // on the order in which the validator added the criticas.
        return criticas.stream().filter(critica -> critica.getTipo() == tipo).map(Critica::getMensaje)
                .collect(Collectors.toList());
    }
}
