/*
 * Recomputes an employee's taxable base from declared income, the two decimos amounts, general
 * deductions and personal-expense deductions, and adds an error Critica when the declared base
 * differs or the personal expenses go over their cap. validar uses the declaration year from the
 * inherited Normativa to choose which expense fields to add up. It then passes the sums to
 * validarBaseImponible and validarTotalGastosPersonales, and both add their errors to the caller's
 * collection. The expense cap, the fraction text and the illness check come from inherited
 * helpers. Amounts in messages go through the shared df field.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;
import ec.gov.sri.anexo.rdep.analisis.semantico.v01.Constantes;
import ec.gov.sri.anexo.rdep.dto.Normativa;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Valida la Base Imponible y el total de gastos personales. Si la base
 * calculada es menor a 0 se la considera 0.
 */
public class ValidadorBaseImponible extends ValidadorRdep implements IValidadorRdp {

	private static final int ANIO_2007 = 2007;
	private static final int ANIO_2017 = 2017;
	private static final int ANIO_2020 = 2020;
	private static final int ANIO_2021 = 2021;
	private static final Double PORCENTAJE_DEFINIDO = 50.0;
	/**
	 * 100 divided by 50 gives 2.0, so dividing income by this yields half of it, e.g. 12000 / 2.0
	 * = 6000.
	 */
	private static final Double DIVISOR_PORCENTAJE_DEFINIDO = 100.0 / PORCENTAJE_DEFINIDO;

	/**
	 * The pattern groups thousands and forces two decimals, e.g. 1234.5 prints as 1,234.50 using
	 * default-locale symbols; values below one print with no leading zero, e.g. .50.
	 */
	DecimalFormat df = new DecimalFormat("###,###,###.00");

	/**
	 * Both values are stored through ValidadorRdep setters; validar later reads the declaration
	 * year back from the Normativa.
	 */
	public ValidadorBaseImponible(Normativa normativa,
			Map<String, List<AbstractMap.SimpleEntry<String, BigDecimal>>> limites) {
		this.setNormativa(normativa);
		this.setLimites(limites);

	}

	@Override
	public void validar(DatRetRelDepTyp detalleRdep, Collection<Critica> criticas) {

		int anio = getNormativa().getAnioDeclaracion();
		BigDecimal decimos = BigDecimal.ZERO;
		BigDecimal ingresos = (detalleRdep.getSuelSal().add(detalleRdep.getSobSuelComRemu())
				.add(detalleRdep.getPartUtil()).add(detalleRdep.getIntGrabGen()).add(detalleRdep.getImpRentEmpl()));

		BigDecimal deduccionesGP = BigDecimal.ZERO;
		BigDecimal deducciones = (detalleRdep.getExoDiscap().add(detalleRdep.getExoTerEd())
				.add(detalleRdep.getApoPerIess()).add(detalleRdep.getAporPerIessConOtrosEmpls()));

		// Year ranges: 2008–2016 add five expense fields, 2017 adds DeducArtycult as a sixth,
		// 2018–2019 and 2022 onward use DeducEducartcult instead of DeducEduca, and 2020–2021 also
		// add DeduccionTurismo; 2007 and earlier reach the else branch.
		if (anio > ANIO_2007 && anio < ANIO_2017) {
			deduccionesGP = detalleRdep.getDeducAliement().add(detalleRdep.getDeducEduca())
					.add(detalleRdep.getDeducSalud()).add(detalleRdep.getDeducVestim())
					.add(detalleRdep.getDeducVivienda());
		} else if (anio == ANIO_2017) {
			deduccionesGP = detalleRdep.getDeducAliement().add(detalleRdep.getDeducEduca())
					.add(detalleRdep.getDeducSalud()).add(detalleRdep.getDeducVestim())
					.add(detalleRdep.getDeducVivienda()).add(detalleRdep.getDeducArtycult());
		} else if ((anio > ANIO_2017 && anio < ANIO_2020) || anio > ANIO_2021) {
			deduccionesGP = detalleRdep.getDeducAliement().add(detalleRdep.getDeducSalud())
					.add(detalleRdep.getDeducVestim()).add(detalleRdep.getDeducVivienda())
					.add(detalleRdep.getDeducEducartcult());
		} else if (anio >= ANIO_2020 && anio <= ANIO_2021) {
			deduccionesGP = detalleRdep.getDeducAliement().add(detalleRdep.getDeducSalud())
					.add(detalleRdep.getDeducVestim()).add(detalleRdep.getDeducVivienda())
					.add(detalleRdep.getDeducEducartcult()).add(detalleRdep.getDeduccionTurismo());
		} else {
			// Only for years up to 2007 are the decimos added to income, and deduccionesGP stays
			// zero, so no personal expenses lower the base in those years.
			decimos = detalleRdep.getDecimTer().add(detalleRdep.getDecimCuar());
		}

		// Example: income 10000, decimos 0, deductions 1000 and personal expenses 2000 give 7000;
		// a negative result is raised to zero later by obtenerBaseImponible.
		BigDecimal baseImponibleCalculada = ingresos.add(decimos).subtract(deducciones).subtract(deduccionesGP);
		validarBaseImponible(detalleRdep, criticas, baseImponibleCalculada);

		// The year-specific expense sum is passed on, so the cap check covers the same fields that
		// reduced the base.
		validarTotalGastosPersonales(deduccionesGP, ingresos, detalleRdep, anio, Constantes.GP_TOTAL_GP, criticas);

	}


	/**
	 * Compara la Base Imponible declarada con la calculada (ingresos y decimos
	 * menos las deducciones generales y los gastos personales).
	 */
	private BigDecimal validarBaseImponible(DatRetRelDepTyp detalleRdep, Collection<Critica> criticas,
			BigDecimal baseImponibleCalculada) {
		BigDecimal baseImponible = obtenerBaseImponible(baseImponibleCalculada);
		// compareTo ignores scale, so a declared 7000.00 matches a computed 7000 and raises no
		// error.
		if (baseImponible.compareTo(detalleRdep.getBasImp()) != 0) {
			criticas.add(CriticaUtil.crearCriticaError("\r\n (" + detalleRdep.getEmpleado().getIdRet() + ")"
					+ " Verifique el valor de la Base Imponible Gravada según " + "el período al que corresponde la información "
					+ "Valor incorrecto: " + df.format(detalleRdep.getBasImp()) + ". Debería ser: " + df.format(baseImponible)));
		}
		return baseImponible;
	}

	private BigDecimal obtenerBaseImponible(BigDecimal baseImponibleCalculada) {
		// A negative base becomes zero, e.g. -350 becomes 0; zero and positive values pass through
		// unchanged.
		return (baseImponibleCalculada.compareTo(BigDecimal.ZERO) == -1) ? BigDecimal.ZERO : baseImponibleCalculada;
	}

	private void validarTotalGastosPersonales(BigDecimal deduccionesGP, BigDecimal ingresos,
			DatRetRelDepTyp detalleRdep, int anio, String tipoGasto, Collection<Critica> criticas) {
		BigDecimal limiteTotalGP = obtenerLimitePorGasto(tipoGasto, detalleRdep);
		// Without catastrophic illness this is half the income; with it, the cap itself is
		// returned, so the 50% test can only fail when the cap test also fails.
		BigDecimal mitadIngresos = obtenerDefinicionValidacionLimitesGPConEnfermedadCatastrofica(detalleRdep,
				limiteTotalGP, ingresos);

		// The error is added only after 2007 and only when expenses exceed either bound; e.g. cap
		// 5000, half income 6000 and expenses 5500 report a maximum of 5000, the smaller bound.
		if (anio > ANIO_2007 && validarLimitesGPYCincuentaPorCientoIngresos(deduccionesGP, limiteTotalGP, mitadIngresos)) {
			BigDecimal maximoPermitido = (limiteTotalGP.compareTo(mitadIngresos) == 1) ? mitadIngresos : limiteTotalGP;

			criticas.add(CriticaUtil.crearCriticaError("\r\n (" + detalleRdep.getEmpleado().getIdRet() + ")"
					+ " La sumatoria de los rubros de GASTOS PERSONALES" + " reportados " + df.format(deduccionesGP) + " no puede superar el "
					+ (new DecimalFormat("##.##").format(PORCENTAJE_DEFINIDO)) + "% "
					+ "de los ingresos gravados " + "y en ningún caso dicho valor puede ser mayor "
					+ "al equivalente a " + obtenerPorcentajeFraccion(detalleRdep, tipoGasto) + " la " + "fracción básica desgravada "
					+ "(valor máximo permitido: $" + df.format(maximoPermitido) + " correspondiente al período informado " + anio + ")"));
		}
		// This runs whether or not the cap error was added.
		validarDeduccionesGastosPersonalesMenoresOIgualesA2017(detalleRdep, anio, criticas);
	}

	private void validarDeduccionesGastosPersonalesMenoresOIgualesA2017(DatRetRelDepTyp detalleRdep, int anio,
			Collection<Critica> criticas) {
		BigDecimal deduccionesGP = (detalleRdep.getDeducAliement().add(detalleRdep.getDeducEduca()).add(detalleRdep.getDeducSalud())
				.add(detalleRdep.getDeducVestim())).add(detalleRdep.getDeducVivienda());
		// For 2007 and earlier, any positive sum of these five fields is an error, even though
		// validar did not subtract them in those years.
		if (anio <= ANIO_2007 && deduccionesGP.compareTo(BigDecimal.ZERO) == 1) {
			criticas.add(CriticaUtil.crearCriticaError("\r\n (" + detalleRdep.getEmpleado().getIdRet() + ") La deducción por gastos personales "
					+ "solamente puede aplicarse a partir del año 2008"));

		}
	}

	private BigDecimal obtenerDefinicionValidacionLimitesGPConEnfermedadCatastrofica(DatRetRelDepTyp detalleRdep,
			BigDecimal limiteTotalGP, BigDecimal ingresos) {
		if (esEmpleadoConEnfermedadCatastrofica(detalleRdep)) {
			return limiteTotalGP;
		} else {
			// Dividing by 2.0 always gives an exact result, so this exact-division overload throws
			// no ArithmeticException here.
			return ingresos.divide(BigDecimal.valueOf(DIVISOR_PORCENTAJE_DEFINIDO));
		}
	}

	private boolean validarLimitesGPYCincuentaPorCientoIngresos(BigDecimal deduccionesGP, BigDecimal limiteTotalGP,
			BigDecimal mitadIngresos) {
		// The comparison is strictly greater, so expenses exactly equal to a bound pass.
		return (deduccionesGP.compareTo(limiteTotalGP) == 1 || deduccionesGP.compareTo(mitadIngresos) == 1);
	}

}
