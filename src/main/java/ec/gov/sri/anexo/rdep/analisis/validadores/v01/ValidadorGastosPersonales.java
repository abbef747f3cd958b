/*
 * Checks the personal-expense deductions and the elderly and disability exemptions of one employee
 * record, adding error or warning Critica entries to a collection the caller supplies. validar
 * first copies the record's ten deduction and exemption amounts into a map keyed by expense type.
 * It then sends each of eight expense types through validarTipoGasto and the two exemptions
 * through validarExoneracion, and all of these read that map. Limits come from the superclass
 * through obtenerLimitePorGasto and getLimites, period rules from the Normativa, and disability
 * percentage bands from rangoExoDis. Nothing is returned; findings build up only in the
 * collection.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.rdep.TIPOS_GASTO;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;
import ec.gov.sri.anexo.rdep.analisis.semantico.v01.Constantes;
import ec.gov.sri.anexo.rdep.dto.Normativa;
import ec.gov.sri.anexo.rdep.recepcion.ejb.entity.ExoneracionDiscapacitados;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ValidadorGastosPersonales extends ValidadorRdep implements IValidadorRdp {

    private static final String CIERRE_PARENTESIS = ")";
    private static final int ANIO_2017 = 2017;
    private static final int ANIO_2004 = 2004;
    private static final int ANIO_2005 = 2005;
    private static final int ANIO_2013 = 2013;
    
    /**
     * Index of the first band in rangoExoDis; that band's initial value is used as the minimum
     * disability percentage.
     */
    private static final int CERO_0 = 0;
    /**
     * Exemption type codes compared with the employee's getTipoTrabajDiscap value; code "01" is
     * written inline where it is checked.
     */
    private static final String TIPO_EXO_04 = "04";
    private static final String TIPO_EXO_03 = "03";

    private static final String TIPO_EXO_02 = "02";

    private static final int ANIO_2014 = 2014;
    private static final String EDUCACION_ARTE_Y_CULTURA = "EDUCACIÓN ARTE Y CULTURA";
    private static final String CORRESPONDIENTE_AL_PERIODO = " correspondiente al período (";
    /**
     * Starts with ")" because it is appended right after "(" and the employee id, so it closes
     * that parenthesis.
     */
    private static final String MSG_NO_APLICA = ") El beneficio de la EXONERACIÓN POR DISCAPACIDAD es aplicable "
    		+ "únicamente para personas con discapacidad o para personas "
    		+ "que actúan en calidad de sustituto de una persona con discapacidad.";

    /**
     * Net-income threshold; the comparison is strictly greater, so a net income of exactly 100000
     * counts as not above it.
     */
    private static final BigDecimal INGRESOS_NETOS = new BigDecimal(100000);

    /**
     * Formats every amount in messages except the one built in verificarRangoExo. The integer part
     * uses only optional digits, so with comma grouping and a dot decimal 1234.5 prints as
     * 1,234.50 and 0.5 prints as .50.
     */
    DecimalFormat df = new DecimalFormat("###,###,###.00");

    /**
     * Disability percentage bands. Each element is cast to ExoneracionDiscapacitados, and element
     * 0 is read whenever the checks for 2014 onward run, so the list must be non-empty and hold
     * only that type.
     */
    private List<?> rangoExoDis;

    /**
     * Valores para el tipos de gastos personales que serán validados
     * Clave (String) siempre sera el tipo de gasto (Educacion, Alimentacion,
     * Salud, etc) Valor (BigDecimal) Sera el valor que es contenido en el gasto
     * personal registrado
     */
    private Map<String, BigDecimal> valoresCompararTipoGasto;

    /**
     * Stores the normativa and limits on the superclass; the comparison map stays null until
     * validar fills it.
     */
    public ValidadorGastosPersonales(Normativa normativa, Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites,
            List<?> rangoExoDis) {
        this.setNormativa(normativa);
        this.setLimites(limites);
        this.rangoExoDis = rangoExoDis;
    }

    /**
     * @return the rangoExoDis
     */
    public List<?> getRangoExoDis() {
        return rangoExoDis;
    }

    /**
     * @param rangoExoDis the rangoExoDis to set
     */
    public void setRangoExoDis(List<?> rangoExoDis) {
        this.rangoExoDis = rangoExoDis;
    }

    /**
     * @return the valoresCompararTipoGasto
     */
    public Map<String, BigDecimal> getValoresCompararTipoGasto() {
        return valoresCompararTipoGasto;
    }

    /**
     * @param valoresCompararTipoGasto the valoresCompararTipoGasto to set
     */
    public void setValoresCompararTipoGasto(Map<String, BigDecimal> valoresCompararTipoGasto) {
        this.valoresCompararTipoGasto = valoresCompararTipoGasto;
    }

    private boolean validarVigenciaEducacion() {
    	return this.getNormativa().isEnPeriodoDeVigenciaEducacion();
    }

    /**
     * Realiza validaciones para gastos personales de educacion, salud,
     * vestimenta, alimentacion, vivienda y turismo(cuando aplique)
     *
     * @param dto
     * @param criticas
     * @param tipoGasto
     * @param validacionPeriodoVigente
     */
    private void validarTipoGasto(DatRetRelDepTyp dto, Collection<Critica> criticas, String tipoGasto,
            boolean validacionPeriodoVigente) {
		// The amount comes from the map built by validar, and the limit comes from the superclass
		// for this type and record.
		BigDecimal valComparar = valorComparar(tipoGasto);
        BigDecimal limiteValidacion = obtenerLimitePorGasto(tipoGasto,dto);

        // compareTo returning 1 means strictly greater, so an amount equal to the limit passes.
        // The in-period and out-of-period conditions exclude each other, so at most one of the
        // next two checks fires.
        if (validacionPeriodoVigente && valComparar.compareTo(limiteValidacion) == 1) {
            this.generarCriticaValidacionPorTipoGastoYFraccionesPermitidas(dto, tipoGasto, limiteValidacion, criticas);
        }

        // Outside the type's period, any positive amount is an error and zero passes.
        if (!validacionPeriodoVigente && valComparar.compareTo(BigDecimal.ZERO) == 1) {
        	this.criticasParaValoresQueNoDebenSerReportados(dto, criticas, tipoGasto, valComparar);
        }

        // During the tourism period, each of the eight expense types also goes through the
        // income-based rules, not only tourism, and these can add entries beside the two checks
        // above.
        if (this.getNormativa().isAnexoEnPeriodoDeVigenciaParaRubroTurismo()) {
			this.validarRubrosEnPeriodosDeTurismoConIngresosMayoresACienMil(dto, criticas, tipoGasto, valComparar);
        }
    }

	private void validarRubrosEnPeriodosDeTurismoConIngresosMayoresACienMil(DatRetRelDepTyp dto,
			Collection<Critica> criticas, String tipoGasto, BigDecimal valComparar) {
		// Routes by net income first, then by the catastrophic-illness flag, which is compared
		// with "SI" through value().
		if (ingresosNetosMayoresACienMil(dto)) {
			if (dto.getEmpleado().getEnfcatastro().value().equals("SI")) {
				validarRubrosQueNoDebenSerReportadosMayoresACienMilConEnfermedadCatastrofica(dto, criticas, tipoGasto, valComparar);
			} else {
				validarRubrosQueNoDebenSerReportadosMayoresACienMilSinEnfermedadCatastrofica(dto, criticas, tipoGasto, valComparar);
			}
		} else {
			validarRubrosQueNoDebenSerReportadosMenoresACienMil(dto, criticas, tipoGasto, valComparar);
		}
	}

	private void validarRubrosQueNoDebenSerReportadosMenoresACienMil(DatRetRelDepTyp dto, Collection<Critica> criticas,
			String tipoGasto, BigDecimal valComparar) {
		// Below the threshold only tourism in declaration year 2022 is restricted: any positive
		// amount is an error. Other years and types add nothing here.
		if (this.getNormativa().getAnioDeclaracion() == 2022 && Constantes.GP_TURISMO.equals(tipoGasto)) {
			if (valComparar.compareTo(BigDecimal.ZERO) == 1) {
				this.criticasParaValoresQueNoDebenSerReportados(dto, criticas, tipoGasto, valComparar);
			}
		}
	}

	private void validarRubrosQueNoDebenSerReportadosMayoresACienMilSinEnfermedadCatastrofica(DatRetRelDepTyp dto,
			Collection<Critica> criticas, String tipoGasto, BigDecimal valComparar) {
		// Above the threshold without catastrophic illness, in 2022 any positive amount of any
		// type is an error, tourism included. Otherwise every type except tourism must be zero.
		// Example: in 2023 a housing amount of 500 is flagged and a tourism amount of 500 is not.
		if (this.getNormativa().getAnioDeclaracion() == 2022 && valComparar.compareTo(BigDecimal.ZERO) == 1) {
				this.criticasParaValoresQueNoDebenSerReportados(dto, criticas, tipoGasto, valComparar);
		} else if (!Constantes.GP_TURISMO.equals(tipoGasto)) {
			if (valComparar.compareTo(BigDecimal.ZERO) == 1) {
				this.criticasParaValoresQueNoDebenSerReportados(dto, criticas, tipoGasto, valComparar);
			}
		} 
	}

	private void validarRubrosQueNoDebenSerReportadosMayoresACienMilConEnfermedadCatastrofica(DatRetRelDepTyp dto,
			Collection<Critica> criticas, String tipoGasto, BigDecimal valComparar) {
		// With catastrophic illness, in 2022 every type except health must be zero. Otherwise,
		// which covers other years and health in 2022, only housing, education-art-culture, food
		// and clothing must be zero. Health is not in that list, so it is never flagged here.
		if (this.getNormativa().getAnioDeclaracion() == 2022 && !Constantes.GP_SALUD.equals(tipoGasto)) {
				if (valComparar.compareTo(BigDecimal.ZERO) == 1) {
					this.criticasParaValoresQueNoDebenSerReportados(dto, criticas, tipoGasto, valComparar);
				}
		} else if (Constantes.GP_VIVIENDA.equals(tipoGasto) || Constantes.GP_EDUCACION_ARTE_Y_CULTURA.equals(tipoGasto)
				|| Constantes.GP_ALIMENTACION.equals(tipoGasto) || Constantes.GP_VESTIMENTA.equals(tipoGasto)) {
			if (valComparar.compareTo(BigDecimal.ZERO) == 1) {
				this.criticasParaValoresQueNoDebenSerReportados(dto, criticas, tipoGasto, valComparar);
			}
		} 
	}

	private void criticasParaValoresQueNoDebenSerReportados(DatRetRelDepTyp dto, Collection<Critica> criticas,
			String tipoGasto, BigDecimal valComparar) {
		// The education-art-culture key is shown with its accented display text, and any other
		// type is shown by its key.
		criticas.add(CriticaUtil.crearCriticaError("\r\n (" + dto.getEmpleado().getIdRet()
				+ ") No debe reportar el valor del gasto personal de "
				+ (Constantes.GP_EDUCACION_ARTE_Y_CULTURA.equalsIgnoreCase(tipoGasto)
						? EDUCACION_ARTE_Y_CULTURA
						: tipoGasto)
						+ " para el período fiscal "+ this.getNormativa().getAnioDeclaracion() + ", debe ser 0.00. Valor incorrecto " + df.format(valComparar)));
	}

	private boolean ingresosNetosMayoresACienMil(DatRetRelDepTyp dto) {
		// Net income is getIngGravConEsteEmpl plus getIntGrabGen, minus getApoPerIess and
		// getAporPerIessConOtrosEmpls, with null parts counted as zero. Example: 110000 + 0 −
		// (10395 + 0) = 99605, which is not above 100000, so the below-threshold rule applies.
		BigDecimal ingresos = cambiarNullValor(dto.getIngGravConEsteEmpl()).add(cambiarNullValor(dto.getIntGrabGen()));
		BigDecimal egresos = cambiarNullValor(dto.getApoPerIess()).add(cambiarNullValor(dto.getAporPerIessConOtrosEmpls()));
		return ingresos.subtract(egresos).compareTo(INGRESOS_NETOS) == 1;
	}
	
	private BigDecimal cambiarNullValor(BigDecimal valor) {
		if (valor == null) {
			return BigDecimal.ZERO;
		}
		return valor;
	}

	private boolean validarVigenciaEducacionArteYCultura() {
    	return this.getNormativa().isSeIncluyeEducacionArteYCulturaDesde2018();
    }

    private boolean validarVigenciaArteYCultura() {
        return this.getNormativa().isInclusionArteYCulturaSolo2017();
    }

    /**
     * Genera criticas para gastos personales (educacion, salud, vestimenta,
     * alimentacion, vivienda, arte y cultura)
     *
     * @param dto
     * @param tipoGasto
     * @param limiteValidacion
     * @param criticas
     */
    private void generarCriticaValidacionPorTipoGastoYFraccionesPermitidas(DatRetRelDepTyp dto, String tipoGasto,
            BigDecimal limiteValidacion, Collection<Critica> criticas) {
        // The fraction wording comes from obtenerPorcentajeFraccion in the superclass, while the
        // limit is formatted with df.
        String porcentajeFraccion = this.obtenerPorcentajeFraccion(dto, tipoGasto);
        criticas.add(CriticaUtil.crearCriticaError("\r\n (" + dto.getEmpleado().getIdRet() + ") El valor en Gasto Personal por "
                + (Constantes.GP_EDUCACION_ARTE_Y_CULTURA.equalsIgnoreCase(tipoGasto) ? EDUCACION_ARTE_Y_CULTURA
                        : tipoGasto)
                + " no puede exceder la fracción básica desgravada en " + porcentajeFraccion
                + ". Valor máximo permitido: $" + df.format(limiteValidacion) + " correspondiente al período "
                + this.getNormativa().getAnioDeclaracion()));
    }

    /**
     * Obtiene el valor por tipo de gasto personal
     *
     * @param tipoGasto
     * @return
     */
    private BigDecimal valorComparar(String tipoGasto) {
        // Reads the shared map, so validar must have set it first; before that the getter returns
        // null and this call throws.
        return getValoresCompararTipoGasto().get(tipoGasto);
    }

    /**
     * Realiza la validacion de exoneracion para tercera edad y discapacitado
     *
     * @param dto
     * @param criticas
     * @param tipoGasto
     */
    private void validarExoneracion(DatRetRelDepTyp dto, Collection<Critica> criticas, String tipoGasto) {
        BigDecimal valComparar = this.valorComparar(tipoGasto);
        BigDecimal limiteValidacion = obtenerLimitePorGasto(tipoGasto,dto);
        int anio = getNormativa().getAnioDeclaracion();
        // Any type other than tercera edad is treated as disability; validar passes only these
        // two.
        if (tipoGasto.equals(Constantes.GP_TERCERA_EDAD)) {
            validarTerceraEdad(dto, criticas, anio, valComparar,
            		limiteValidacion);
        } else {
            validarDiscapacidad(dto, criticas, anio, valComparar,
            		limiteValidacion);
        }

    }

    private void validarTerceraEdad(DatRetRelDepTyp dto, Collection<Critica> criticas, int anio, BigDecimal valComparar,
            BigDecimal limiteValidacion) {
		// For 2005–2016 and for 2017 onward the check is the same comparison with the limit, and
		// only the message wording differs. For 2004 the amount must be exactly zero, and years
		// before 2004 get no check.
		if (anio >= ANIO_2005 && anio <= 2016) {
			if (valComparar.compareTo(limiteValidacion) == 1) {
				criticas.add(CriticaUtil
						.crearCriticaError("\r\n (" + dto.getEmpleado().getIdRet()
								+ ") El valor en EXONERACIÓN POR TERCERA EDAD puede deducirse el doble del valor de "
								+ "la fraccción básica desgravada. Valor máximo permitido: $" + df.format(limiteValidacion)
								+ CORRESPONDIENTE_AL_PERIODO + anio + CIERRE_PARENTESIS));
			}
		} else if (anio == ANIO_2004) {
			if (valComparar.compareTo(BigDecimal.ZERO) != 0) {
				criticas.add(CriticaUtil.crearCriticaError("\r\n (" + dto.getEmpleado().getIdRet()
						+ ") Para el período 2004, el valor en EXONERACIÓN POR "
						+ "TERCERA EDAD debe ser cero (0.00) "));
			}
		} else if (anio >= ANIO_2017) {
			if (valComparar.compareTo(limiteValidacion) == 1) {
				criticas.add(CriticaUtil
						.crearCriticaError("\r\n (" + dto.getEmpleado().getIdRet()
								+ ") El valor en EXONERACIÓN POR TERCERA EDAD corresponde al monto de "
								+ "la fraccción básica desgravada. Valor máximo permitido: $" + df.format(limiteValidacion)
								+ CORRESPONDIENTE_AL_PERIODO + anio + CIERRE_PARENTESIS));
			}
		}
    }

    /**
     * Obtiene la fraccion basica desgravada para la exoneracion por
     * discapacidad segun el periodo de la normativa.
     *
     * @return
     */
    private BigDecimal obtenerBaseExo() {
        // ONE is the value before 2014. This method is reached only through verificarRangoExo,
        // which runs only for 2014 onward, so in practice the first DISCAPACIDAD limit entry is
        // used, and that entry must exist.
        BigDecimal baseExo = BigDecimal.ONE;
        if (getNormativa().getAnioDeclaracion() >= ANIO_2014) {
            baseExo = getLimites().get(TIPOS_GASTO.DISCAPACIDAD.toString()).get(0).getValue();
        }

        return baseExo;
    }

    /**
     * valida que el valor reportado en discapacidades no supere el limite.
     *
     * @param dto
     * @param criticas
     * @param anio
     * @param valComparar
     * @param limiteValidacion
     */
    private void validarDiscapacidad(DatRetRelDepTyp dto, Collection<Critica> criticas, int anio, BigDecimal valComparar,
            BigDecimal limiteValidacion) {
        // The limit check runs for every year, the worker-type and band checks below only from
        // 2014, and the combined exemption check always runs last.
        this.validarExoDiscapacidadConLimiteValidacion(dto, criticas, anio, valComparar, limiteValidacion);

        if (anio >= ANIO_2014) {
            // Worker types 01 and 04 may not claim a positive exemption; dto.getExoDiscap() is the
            // same amount as valComparar. The type must be non-null because equals is called on
            // it. For type 01 with no exemption, a percentage above zero is still an error. The
            // band checks after this run for every type from 2014, so one record can get several
            // findings.
            if ((dto.getEmpleado().getTipoTrabajDiscap().equals("01")
            		|| dto.getEmpleado().getTipoTrabajDiscap().equals(TIPO_EXO_04))
            		&& dto.getExoDiscap().compareTo(BigDecimal.ZERO) == 1) {
                criticas.add(CriticaUtil.crearCriticaError(
                		"\r\n (" + dto.getEmpleado().getIdRet() + MSG_NO_APLICA));
            } else if (dto.getEmpleado().getTipoTrabajDiscap().equals("01")) {
            	if (dto.getEmpleado().getPorcentajeDiscap() > 0) {
	                criticas.add(CriticaUtil.crearCriticaError(
	                		"\r\n (" + dto.getEmpleado().getIdRet() + ") El campo Porcentaje de discapacidad debe ser 0. "));
            	}
            } 
            criticas.addAll(validarExoDiscapacidad(dto.getEmpleado().getIdRet(), dto.getEmpleado().getTipoTrabajDiscap(),
                    dto.getEmpleado().getPorcentajeDiscap(), dto.getExoDiscap()));
        }
        
        validarTerceraEdadEnPeriodoDeExlusionDiscapacidad(dto, criticas);
    }

    /**
     * Valida el campo de exoneracion por discapacidad con el limite de validacion.
     *
     * @param dto, criticas, anio, valComparar, limiteValidacion
     */
    private void validarExoDiscapacidadConLimiteValidacion(DatRetRelDepTyp dto, Collection<Critica> criticas, int anio, BigDecimal valComparar, BigDecimal limiteValidacion) {
    	if (anio >= ANIO_2005) {
			if (valComparar.compareTo(limiteValidacion) == 1) {
				// Only the wording changes with the year: "triple" up to 2012 and "doble" from
				// 2013. The limit itself comes from obtenerLimitePorGasto.
				String porcentajeDis = (anio <= 2012) ? "triple" : "doble";
				criticas.add(CriticaUtil
						.crearCriticaError("\r\n (" + dto.getEmpleado().getIdRet()
								+ ") El valor en EXONERACIÓN POR DISCAPACIDAD puede deducirse máximo el "+ porcentajeDis +" del valor de "
								+ "la fracción básica desgravada. Valor máximo permitido: $" + df.format(limiteValidacion)
								+ CORRESPONDIENTE_AL_PERIODO + anio + CIERRE_PARENTESIS));
			}
		} else if (anio == ANIO_2004) {
			// For 2004 the amount must be exactly zero, and years before 2004 get no check.
			if (valComparar.compareTo(BigDecimal.ZERO) != 0) {
				criticas.add(CriticaUtil.crearCriticaError("\r\n (" + dto.getEmpleado().getIdRet()
						+ ") Para el período 2004, el valor en EXONERACIÓN "
						+ "POR DISCAPACIDAD debe ser cero (0.00)"));
			}
		}
        
        // Called for every year, but it acts only in 2013.
        validarExoDiscapacidadConLimiteValidacion2013(dto, criticas, anio, valComparar);
    }
    
    /**
     * Valida el campo de exoneracion por discapacidad segun el tipo de trabajador, tambien el porcentaje de discapacidad para el periodo 2013.
     *
     * @param dto, criticas, anio, valComparar
     */ 
    
    private void validarExoDiscapacidadConLimiteValidacion2013(DatRetRelDepTyp dto, Collection<Critica> criticas, int anio, BigDecimal valComparar) {
    	
    	// In 2013 these findings are warnings, not errors. Types 02 and 03 below a fixed 30% are
    	// warned, types 01 and 04 get the not-applicable message, and other types get nothing.
    	// From 2014 the minimum comes from the first band instead of this fixed 30.
    	if (anio == ANIO_2013 && valComparar.compareTo(BigDecimal.ZERO) == 1) {
			if (dto.getEmpleado().getTipoTrabajDiscap().equals(TIPO_EXO_02)
					|| dto.getEmpleado().getTipoTrabajDiscap().equals(TIPO_EXO_03)) {
				if (dto.getEmpleado().getPorcentajeDiscap() < 30) {
					criticas.add(CriticaUtil.crearCriticaAdvertencia("\r\n (" + dto.getEmpleado().getIdRet()
							+ ") La EXONERACIÓN POR DISCAPACIDAD es aplicable cuando el porcentaje de discapacidad "
							+ "es mayor o igual al 30%."));
				}
			} else if (dto.getEmpleado().getTipoTrabajDiscap().equals("01")
					|| dto.getEmpleado().getTipoTrabajDiscap().equals(TIPO_EXO_04)) {
                criticas.add(CriticaUtil.crearCriticaAdvertencia(
                		"\r\n (" + dto.getEmpleado().getIdRet() + MSG_NO_APLICA));
            }
		}
    }

	/**
	 * @param dto
	 * @param criticas
	 */
	private void validarTerceraEdadEnPeriodoDeExlusionDiscapacidad(DatRetRelDepTyp dto, Collection<Critica> criticas) {
		// Only inside the exclusion period defined by the Normativa: when both exemptions are
		// strictly positive, one error is added. Both amounts are read from the dto, not from the
		// map.
		if(this.getNormativa().isAnexoEnPeriodoDeVigenciaDeExclusionDiscapacidadTeceraEdad()) {
            if (dto.getExoDiscap().compareTo(BigDecimal.ZERO) == 1
                    && dto.getExoTerEd().compareTo(BigDecimal.ZERO) == 1) {
            	criticas.add(CriticaUtil.crearCriticaError("\r\n (" + dto.getEmpleado().getIdRet()
                        + ") Las exoneraciones por discapacidad y por tercera edad no podrán aplicarse "
                        + "simultáneamente para un mismo trabajador; en esos casos se podrá aplicar "
                        + "la exención más beneficiosa para el trabajador. "));
            }
		}
	}

    private Collection<Critica> validarExoDiscapacidad(String ident, String tipo, int porcentaje,
            BigDecimal valorExo) {
        Collection<Critica> criticas = new ArrayList<>();
        // intValue truncates the band's initial value, so 30.0 gives 30 and 29.9 gives 29.
        int porMin = ((ExoneracionDiscapacitados) getRangoExoDis().get(CERO_0)).getValorInicial().intValue();

        // For types 02 and 03, a percentage from 1 to porMin−1 is an error and skips the bands,
        // while 0 or at least porMin goes to verificarRangoExo. Example: with porMin 30, a
        // percentage of 20 is an error and 0 goes to the bands. Type 04 follows the same split
        // with a warning, and any other type, 01 included, returns an empty list.
        if (TIPO_EXO_02.equalsIgnoreCase(tipo) || TIPO_EXO_03.equalsIgnoreCase(tipo)) {
            if (porcentaje < porMin && porcentaje > 0) {
                criticas.add(CriticaUtil.crearCriticaError(
                        "\r\n (" + ident + ") El porcentaje de discapacidad debe ser mayor o igual a " + porMin + "% "));
            } else {
                criticas.addAll(this.verificarRangoExo(ident, porcentaje, valorExo));
            }
        }

        if (TIPO_EXO_04.equalsIgnoreCase(tipo)) {
            if (porcentaje < porMin && porcentaje > 0) {
                criticas.add(CriticaUtil.crearCriticaAdvertencia("\r\n (" + ident + ") El valor informado en el campo Porcentaje de discapacidad es el siguiente " + porcentaje + "% verifique."));
            } else {
                criticas.addAll(this.verificarRangoExo(ident, porcentaje, valorExo));
            }
        }

        return criticas;

    }

    /**
     * @param ident
     * @param porcentaje
     * @param valorExo
     */
    private Collection<Critica> verificarRangoExo(String ident, int porcentaje, BigDecimal valorExo) {
        Collection<Critica> criticas = new ArrayList<>();
        // The base is the first DISCAPACIDAD limit and is multiplied by each matching band's
        // percentage.
        BigDecimal fracc_basica_periodo = obtenerBaseExo();
        for (Object exo : getRangoExoDis()) {
            Double valorIni = ((ExoneracionDiscapacitados) exo).getValorInicial();
            Double valorfin = ((ExoneracionDiscapacitados) exo).getValorFinal();
            Double porExo = ((ExoneracionDiscapacitados) exo).getPorcentaje();
            int anio = ((ExoneracionDiscapacitados) exo).getAnio();
            // Both ends are inclusive, and the int percentage is compared with Double bounds.
            // Every band containing the percentage is checked, so overlapping bands can add
            // several errors.
            if (porcentaje >= valorIni && porcentaje <= valorfin) {
                // Example: a base of 10000.00 and a porExo of 0.5 give 5000.00. A reported 5200
                // then yields an error showing 50.0% and 5000.00. Bands whose porExo is exactly
                // 1.00 never add an error. The message uses the band's anio and prints the amount
                // with toString rather than df.
                BigDecimal valorCalculadoExo = fracc_basica_periodo
                        .multiply(BigDecimal.valueOf(porExo))
                        .setScale(2, RoundingMode.HALF_UP);
                if (valorExo.doubleValue() > valorCalculadoExo.doubleValue() && porExo != 1.00d) {
                    criticas.add(CriticaUtil.crearCriticaError("\r\n (" + ident
                            + ") La EXONERACIÓN POR DISCAPACIDAD debe ser "
                            + porExo * 100 + "%"
                            + " del doble del valor de la fracción básica desgravada. Valor máximo permitido: $"
                            + valorCalculadoExo.toString() + CORRESPONDIENTE_AL_PERIODO + anio + CIERRE_PARENTESIS));
                }
            }
        }
        return criticas;
    }

    @Override
    public void validar(DatRetRelDepTyp dto, Collection<Critica> criticas) {
        // Must run first, because every later check reads this record's amounts through the field
        // it replaces. ConcurrentHashMap rejects null values, so each of the ten dto amounts must
        // be non-null or put throws NullPointerException.
        setValoresCompararTipoGasto(obtenerValoresCompararTipoGasto(dto));
        this.validarTipoGasto(dto, criticas, Constantes.GP_EDUCACION,
        		validarVigenciaEducacion());
        this.validarTipoGasto(dto, criticas, Constantes.GP_EDUCACION_ARTE_Y_CULTURA,
        		validarVigenciaEducacionArteYCultura());
        this.validarTipoGasto(dto, criticas, Constantes.GP_SALUD,
        		this.getNormativa().isInclusionGastosPersonales());
        this.validarTipoGasto(dto, criticas, Constantes.GP_ALIMENTACION,
        		this.getNormativa().isInclusionGastosPersonales());
        this.validarTipoGasto(dto, criticas, Constantes.GP_VIVIENDA,
        		this.getNormativa().isInclusionGastosPersonales());
        this.validarTipoGasto(dto, criticas, Constantes.GP_VESTIMENTA,
        		this.getNormativa().isInclusionGastosPersonales());
        this.validarTipoGasto(dto, criticas, Constantes.GP_ARTE_CULTURA,
        		this.validarVigenciaArteYCultura());
        this.validarTipoGasto(dto, criticas, Constantes.GP_TURISMO,
        		this.getNormativa().isAnexoEnPeriodoDeVigenciaParaRubroTurismo());
        // The exemptions run after the eight expense types; the disability call also runs the
        // combined elderly and disability check.
        this.validarExoneracion(dto, criticas, Constantes.GP_TERCERA_EDAD);
        this.validarExoneracion(dto, criticas, Constantes.GP_DISCAPACIDAD);
    }

    private Map<String, BigDecimal> obtenerValoresCompararTipoGasto(DatRetRelDepTyp dto) {
        Map<String, BigDecimal> valoresCompararTipoGasto = new ConcurrentHashMap<>();
        valoresCompararTipoGasto.put(Constantes.GP_ALIMENTACION, dto.getDeducAliement());
        valoresCompararTipoGasto.put(Constantes.GP_EDUCACION, dto.getDeducEduca());
        valoresCompararTipoGasto.put(Constantes.GP_SALUD, dto.getDeducSalud());
        valoresCompararTipoGasto.put(Constantes.GP_VIVIENDA, dto.getDeducVivienda());
        valoresCompararTipoGasto.put(Constantes.GP_VESTIMENTA, dto.getDeducVestim());
        valoresCompararTipoGasto.put(Constantes.GP_ARTE_CULTURA, dto.getDeducArtycult());
        valoresCompararTipoGasto.put(Constantes.GP_EDUCACION_ARTE_Y_CULTURA, dto.getDeducEducartcult());
        valoresCompararTipoGasto.put(Constantes.GP_TURISMO, dto.getDeduccionTurismo());
        valoresCompararTipoGasto.put(Constantes.GP_DISCAPACIDAD, dto.getExoDiscap());
        valoresCompararTipoGasto.put(Constantes.GP_TERCERA_EDAD, dto.getExoTerEd());
        return valoresCompararTipoGasto;
    }
}
