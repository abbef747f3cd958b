/*
 * Works out, for a given expense type, the key used to look up a deduction limit and the text that
 * describes that limit as a multiple. The key ("diferenciado") depends on the Normativa flags for
 * differentiated Galápagos limits, inclusion of catastrophic illness and the tourism period. It
 * also depends on the employee's Galápagos and catastrophic-illness fields and on net income. Both
 * limites and normativa must be set before the protected methods are called, since the lookup
 * reads the map and the predicates call getNormativa().
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.anexo.rdep.BeneficioGalapagosEnfermedadCatastrofica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.BenGalpgType;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.EnfcatastroType;
import ec.gov.sri.anexo.rdep.analisis.semantico.v01.Constantes;
import ec.gov.sri.anexo.rdep.dto.Normativa;

import java.math.BigDecimal;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;

public class ValidadorRdep {

    private static final String GALAPAGOS_ENFERMEDAD_CATASTROFICA = "(Galápagos - Enfermedad catastrófica)";
    private static final String ENFERMEDAD_CATASTROFICA = "(Enfermedad catastrófica)";
    private static final String GALAPAGOS = "(Galápagos)";
    private static final String VECES = " veces ";
    /**
     * Net-income threshold used by ingresosNetosMayoresACienMil; income must be strictly above it.
     */
    private static final BigDecimal INGRESOS_NETOS = new BigDecimal(100000);

    /**
     * Maps an expense type to (key, limit) pairs, where each key is compared with the diferenciado
     * string built by obtenerDiferenciado.
     */
    private Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites;
    private Normativa normativa;

    public Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> getLimites() {
        return limites;
    }

    public void setLimites(Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites) {
        this.limites = limites;
    }

    public Normativa getNormativa() {
        return normativa;
    }

    public void setNormativa(Normativa normativa) {
        this.normativa = normativa;
    }

    /**
     * An expense type absent from the map, or with no pair whose key matches, yields zero rather
     * than an error.
     */
    protected BigDecimal obtenerLimitePorGasto(String tipoDeGasto, DatRetRelDepTyp dto) {
        //Obtiene el valor del límite según tipo de gasto
        List<AbstractMap.SimpleEntry<String, BigDecimal>> valoresLimitesPorGasto = limites.get(tipoDeGasto);

        if (valoresLimitesPorGasto != null) {
            //Obtiene la clave según sea el caso : beneficiario Galapagos (SI, NO) o con/sin enfermedad catastrófica
            String diferenciado = obtenerDiferenciado(tipoDeGasto, dto);

            //Obtiene el valor del límite según la clave
            for (AbstractMap.SimpleEntry<String, BigDecimal> limite : valoresLimitesPorGasto) {
                // With duplicate keys the first pair in list order wins.
                if (diferenciado.equals(limite.getKey())) {
                    return limite.getValue();
                }
            }
        }

        return BigDecimal.ZERO;
    }

    /**
     * Builds the key in layers, and each later step may overwrite the one before it. It starts
     * from NO, then SI for Galápagos beneficiaries. It then uses a two-letter key for health and
     * total expenses when catastrophic illness is included outside the tourism period. The
     * tourism-period rules are applied last.
     */
    protected String obtenerDiferenciado(String tipoDeGasto, DatRetRelDepTyp dto) {

        String diferenciado = BenGalpgType.NO.toString();

        // Disability and third-age limits are never differentiated, so these types keep NO
        // whatever the employee data says.
        if (Constantes.GP_DISCAPACIDAD.equals(tipoDeGasto) || Constantes.GP_TERCERA_EDAD.equals(tipoDeGasto)) {
            return diferenciado;
        }

        if (esBeneficiarioGalapagos(dto)) {
            diferenciado = BenGalpgType.SI.toString();
        }

        if(esTipoGastoSaludYTotalGastosConInclusionDeEnfermedadCatastrofica(tipoDeGasto) 
                && ! getNormativa().isAnexoEnPeriodoDeVigenciaParaRubroTurismo()) {
            
            // This reads both employee fields without the null checks used by the predicates
            // below, so both must be set here. The key is the first letter of each field's
            // value(), and it replaces the SI or NO chosen above.
            diferenciado = dto.getEmpleado().getBenGalpg().value().substring(0, 1)
                   + dto.getEmpleado().getEnfcatastro().value().substring(0, 1);
        }

        diferenciado = diferenciadoTipoGastoEnPeriodoTurismo(tipoDeGasto, dto, diferenciado);

        return diferenciado;
    }

    /**
     * Acts only when the tourism period is in force. Tourism expenses of Galápagos beneficiaries
     * become SI. Health and total expenses are recomputed from the employee alone, discarding the
     * incoming key, and other types pass through unchanged.
     */
    private String diferenciadoTipoGastoEnPeriodoTurismo(String tipoDeGasto, DatRetRelDepTyp dto, String diferenciado) {
        String diferenciadoTurismo=diferenciado;
        if (esTipoGastoTurismoVigente(tipoDeGasto) && esBeneficiarioGalapagos(dto)) {
            diferenciadoTurismo = BenGalpgType.SI.toString();
        }
        
        if (esTipoGastoSaludEnPeriodoTursimo(tipoDeGasto)) {
            diferenciadoTurismo = diferenciadoEnfermedadCatastroficaEnPeriodoTurismo(dto);
        }
        
        if (esTipoGastoTotalGastosEnPeriodoTurismo(tipoDeGasto)) {
            diferenciadoTurismo = diferenciadoEnfermedadCatastroficaEnPeriodoTurismo(dto);
        }
        
        return diferenciadoTurismo;
    }

    /**
     * If the normativa does not include catastrophic illness, esEmpleadoConEnfermedadCatastrofica
     * is false, so the employee takes the branch without it.
     */
    private String diferenciadoEnfermedadCatastroficaEnPeriodoTurismo(DatRetRelDepTyp dto) {
        String diferenciado;
        if (esEmpleadoConEnfermedadCatastrofica(dto)) {
            diferenciado = diferenciadoConEnfermedadCatastroficaBeneficiarioGalapagosEnPeriodoTurismo(dto);
        } else {
            diferenciado = diferenciadoSinEnfermedadCatastroficaBeneficiarioGalapagosEnPeriodoTurismo(dto);
        }
        return diferenciado;
    }

    /**
     * Without catastrophic illness the key is just the Galápagos SI or NO value.
     */
    private String diferenciadoSinEnfermedadCatastroficaBeneficiarioGalapagosEnPeriodoTurismo(DatRetRelDepTyp dto) {
        String diferenciado;
        if (esBeneficiarioGalapagos(dto)) {
            diferenciado = BenGalpgType.SI.toString();
        } else {
            diferenciado = BenGalpgType.NO.toString();
        }
        return diferenciado;
    }

    private String diferenciadoConEnfermedadCatastroficaBeneficiarioGalapagosEnPeriodoTurismo(DatRetRelDepTyp dto) {
        String diferenciado;
        if (esBeneficiarioGalapagos(dto)) {
            diferenciado = diferenciadoConEnfermedadCatastroficaConBeneficiarioGalapagosIngresosMayoresACienMill(dto);
        } else {
            diferenciado = diferenciadoConEnfermedadCatastroficaSinBeneficiarioGalapagosIngresosMayoresACienMil(dto);
        }
        return diferenciado;
    }

    private String diferenciadoConEnfermedadCatastroficaSinBeneficiarioGalapagosIngresosMayoresACienMil(DatRetRelDepTyp dto) {
        String diferenciado;
        // Above the net-income threshold, the catastrophic illness is ignored and the SIN variant
        // is returned.
        if (ingresosNetosMayoresACienMil(dto)) {
            diferenciado = BeneficioGalapagosEnfermedadCatastrofica.NO_BENEFICIO_GALAPAGOS_SIN_ENFERMEDAD_CATASTROFICA.getTipo();
        } else {
            diferenciado = BeneficioGalapagosEnfermedadCatastrofica.NO_BENEFICIO_GALAPAGOS_CON_ENFERMEDAD_CATASTROFICA.getTipo();
        }
        return diferenciado;
    }

    /**
     * Galápagos counterpart of the method above: net income over the threshold drops the
     * catastrophic-illness variant and returns the SIN key.
     */
    private String diferenciadoConEnfermedadCatastroficaConBeneficiarioGalapagosIngresosMayoresACienMill(DatRetRelDepTyp dto) {
        String diferenciado;
        if (ingresosNetosMayoresACienMil(dto)) {
            diferenciado = BeneficioGalapagosEnfermedadCatastrofica.BENEFICIO_GALAPAGOS_SIN_ENFERMEDAD_CATASTROFICA.getTipo();
        } else {
            diferenciado = BeneficioGalapagosEnfermedadCatastrofica.BENEFICIO_GALAPAGOS_CON_ENFERMEDAD_CATASTROFICA.getTipo();
        }
        return diferenciado;
    }

    private boolean esTipoGastoTotalGastosEnPeriodoTurismo(String tipoDeGasto) {
        return Constantes.GP_TOTAL_GP.equals(tipoDeGasto) && getNormativa().isAnexoEnPeriodoDeVigenciaParaRubroTurismo();
    }

    private boolean esTipoGastoSaludEnPeriodoTursimo(String tipoDeGasto) {
        return Constantes.GP_SALUD.equals(tipoDeGasto) && getNormativa().isAnexoEnPeriodoDeVigenciaParaRubroTurismo();
    }

    private boolean esTipoGastoTurismoVigente(String tipoDeGasto) {
        return Constantes.GP_TURISMO.equals(tipoDeGasto) && getNormativa().isAnexoEnPeriodoDeVigenciaParaRubroTurismo();
    }

    /**
     * Outside the tourism period this gates the two-letter key in obtenerDiferenciado, and it also
     * gates the four-way mapping in obtenerPorcentajeFraccion.
     */
    private boolean esTipoGastoSaludYTotalGastosConInclusionDeEnfermedadCatastrofica(String tipoDeGasto) {
        return (Constantes.GP_SALUD.equals(tipoDeGasto) || Constantes.GP_TOTAL_GP.equals(tipoDeGasto)) 
                && getNormativa().isSeIncluyeEnfermedadCatastroficaDesde2018();
    }

    /**
     * False whenever the normativa has no differentiated Galápagos limits, even for an employee
     * marked SI; a null field counts as not a beneficiary.
     */
    private boolean esBeneficiarioGalapagos(DatRetRelDepTyp dto) {
        return getNormativa().isAnexoEnPeriodoDeLimitesDiferenciadosGalapagos() && dto.getEmpleado().getBenGalpg() != null
                && dto.getEmpleado().getBenGalpg().equals(BenGalpgType.SI);
    }

    protected boolean esEmpleadoConEnfermedadCatastrofica(DatRetRelDepTyp dto) {
        return getNormativa().isSeIncluyeEnfermedadCatastroficaDesde2018() && dto.getEmpleado().getEnfcatastro() != null
                && dto.getEmpleado().getEnfcatastro().equals(EnfcatastroType.SI);
    }

    /**
     * Later steps override earlier ones. The default is 0.325 times, or 0.586 for Galápagos, and
     * art/culture, health and total use 1.3 or 2.344. Health and total are then remapped by key
     * when catastrophic illness is included, and finally remapped again in the tourism period
     * above the threshold. Example: a beneficiary's art/culture expense gives "2.344 veces
     * (Galápagos)", and no later step touches it.
     */
    protected String obtenerPorcentajeFraccion(DatRetRelDepTyp dto, String tipoGasto) {
        boolean esBeneficiarioGalapagos = esBeneficiarioGalapagos(dto);

        String porcentajeFraccion = "0.325" + VECES;
        if (esBeneficiarioGalapagos) {
            porcentajeFraccion = "0.586" + VECES + GALAPAGOS;
        }

        if (Constantes.GP_ARTE_CULTURA.equals(tipoGasto) || Constantes.GP_SALUD.equals(tipoGasto)
                || Constantes.GP_TOTAL_GP.equals(tipoGasto)) {
            porcentajeFraccion = esBeneficiarioGalapagos ? "2.344" + VECES + GALAPAGOS : "1.3" + VECES;
        }

        if(esTipoGastoSaludYTotalGastosConInclusionDeEnfermedadCatastrofica(tipoGasto)){
                    porcentajeFraccion =obtenerFraccionBasicaGalapagosEnfermedadCatastrofica(dto, tipoGasto, porcentajeFraccion);
        }

        // In the tourism period with net income above 100000, only the two SIN keys are
        // remapped. Any other key keeps the value from the previous step.
        if (esTipoGastoSaludYTotalGastosConEnfermedadCatastroficaIngresosNetosMayoresACienMil(tipoGasto, dto)) {

            porcentajeFraccion = obtenerFraccionBasicaEnfermedadCatastroficaIngresosNetosMayoresACienMil(dto, tipoGasto, porcentajeFraccion);
        }

        return porcentajeFraccion;
    }

    /**
     * This leaves the two CON keys untouched. It is only reached with income above the threshold
     * in the tourism period, where the key for health and total is a SIN key or a plain SI/NO,
     * never a CON key.
     */
    private String obtenerFraccionBasicaEnfermedadCatastroficaIngresosNetosMayoresACienMil(DatRetRelDepTyp dto, String tipoGasto, String porcentajeFraccionBasica) {
        String diferenciado = obtenerDiferenciado(tipoGasto, dto);
        String porcentajeFraccion = porcentajeFraccionBasica;
        if (BeneficioGalapagosEnfermedadCatastrofica.NO_BENEFICIO_GALAPAGOS_SIN_ENFERMEDAD_CATASTROFICA.getTipo().equals(diferenciado)) {
            porcentajeFraccion = "1.3" + VECES;
        } else if (BeneficioGalapagosEnfermedadCatastrofica.BENEFICIO_GALAPAGOS_SIN_ENFERMEDAD_CATASTROFICA.getTipo().equals(diferenciado)) {
            porcentajeFraccion = "2.344" + VECES + GALAPAGOS;
        }
        return porcentajeFraccion;
    }

    /**
     * True only for health or total expenses, in the tourism period, with net income above the
     * threshold.
     */
    private boolean esTipoGastoSaludYTotalGastosConEnfermedadCatastroficaIngresosNetosMayoresACienMil(String tipoGasto, DatRetRelDepTyp dto) {
        return (Constantes.GP_SALUD.equals(tipoGasto) || Constantes.GP_TOTAL_GP.equals(tipoGasto)) 
                && getNormativa().isAnexoEnPeriodoDeVigenciaParaRubroTurismo()
                && ingresosNetosMayoresACienMil(dto);
    }

    /**
     * Null amounts count as zero, and the test is strictly greater. Example: 90000 + 15000 − 4000
     * − 1000 = 100000, which returns false.
     */
    private boolean ingresosNetosMayoresACienMil(DatRetRelDepTyp dto) {
        // Adds taxed income earned with this employer and with other employers.
        BigDecimal ingresos = cambiarNullValor(dto.getIngGravConEsteEmpl()).add(cambiarNullValor(dto.getIntGrabGen()));
        // Subtracts personal IESS contributions made with this employer and with other employers.
        BigDecimal egresos = cambiarNullValor(dto.getApoPerIess()).add(cambiarNullValor(dto.getAporPerIessConOtrosEmpls()));
        return ingresos.subtract(egresos).compareTo(INGRESOS_NETOS) == 1;
    }

    private BigDecimal cambiarNullValor(BigDecimal valor) {
        if (valor == null) {
            return BigDecimal.ZERO;
        }
        return valor;
    }


    /**
     * Maps each of the four Galápagos/catastrophic-illness keys to its multiple. Any other key,
     * such as a plain SI or NO, keeps the fraction passed in.
     */
    private String obtenerFraccionBasicaGalapagosEnfermedadCatastrofica(DatRetRelDepTyp dto, String tipoGasto, String porcentajeFraccionBasica) {
        String diferenciado = obtenerDiferenciado(tipoGasto, dto);
        String porcentajeFraccion = porcentajeFraccionBasica;
        if (BeneficioGalapagosEnfermedadCatastrofica.NO_BENEFICIO_GALAPAGOS_SIN_ENFERMEDAD_CATASTROFICA.getTipo().equals(diferenciado)) {
            porcentajeFraccion = "1.3" + VECES;
        } else if (BeneficioGalapagosEnfermedadCatastrofica.BENEFICIO_GALAPAGOS_SIN_ENFERMEDAD_CATASTROFICA.getTipo().equals(diferenciado)) {
            porcentajeFraccion = "2.344" + VECES + GALAPAGOS;
        } else if (BeneficioGalapagosEnfermedadCatastrofica.NO_BENEFICIO_GALAPAGOS_CON_ENFERMEDAD_CATASTROFICA.getTipo().equals(diferenciado)) {
            porcentajeFraccion = "2" + VECES + ENFERMEDAD_CATASTROFICA;
        } else if (BeneficioGalapagosEnfermedadCatastrofica.BENEFICIO_GALAPAGOS_CON_ENFERMEDAD_CATASTROFICA.getTipo().equals(diferenciado)) {
            porcentajeFraccion = "3.606" + VECES + GALAPAGOS_ENFERMEDAD_CATASTROFICA;
        }
        return porcentajeFraccion;
    }
}
