package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Clase que encapsula la validación de la declaración de retenciones y pagos
 * valor compensación salario digno.
 * 
 */
public class ValidadorSalarioDigno {

	/**
	 * Returns a new collection, which is empty when there is nothing to report. Years from 2011 on
	 * are not checked here. The salario digno value must be non-null.
	 */
	public Collection<Critica> validar(DatRetRelDepTyp detalleRdep, int anio) {

		Collection<Critica> criticas = new ArrayList<Critica>();	

		/*Antes de 2011 el salario digno debe ser cero*/
		if (anio < 2011 && (detalleRdep.getSalarioDigno().compareTo(BigDecimal.ZERO) != 0)) {
			criticas.add(CriticaUtil.crearCriticaError("\r\n (" + detalleRdep.getEmpleado().getIdRet() + ") "
													+ "Para el período informado "
													+ anio
													+ " el valor registrado "
													+ " en compensación económica salario digno debe ser 0,00. Este dato se requiere a partir del período 2011."));
		}
		return criticas;

	}
}
