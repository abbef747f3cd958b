/*
 * Validates a contribution record by running it through a linked chain of validators that the
 * constructor builds once. Sixteen Validador objects are created and joined with setSucesor into
 * one line, starting with the zero-values check and ending with the payment check; only the head
 * is kept. validar gives the record and the declaration year to that head and returns the Critica
 * collection it produces. The order of the setSucesor calls therefore sets the order in which the
 * checks are reached.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.ContribucionType;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion.Validador;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion.ValidadorContribucionAsumidaOtros;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion.ValidadorContribucionRetenidaOtros;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion.ValidadorContribucionValoresCero;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion.ValidadorCreditoOtros;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion.ValidadorExoneracion;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion.ValidadorIngreso;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion.ValidadorIngresoMensual;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion.ValidadorIngresoOtros;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion.ValidadorMesesContribucion;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion.ValidadorOtrosMesesContribucion;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion.ValidadorPagoContribucion;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion.ValidadorTotalContribucion;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion.ValidadorTotalCredito;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion.ValidadorTotalIngreso;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion.ValidadorTotalMeses;
import ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion.ValidadorTotalMesesContribucion;

import java.util.Collection;

/**
 * Clase que valida la informacion de las contribuciones mediante una cadena
 * de validadores.
 *
 */
public class ValidadorContribucion {
	
    /**
     * This is the head of the chain; the other links can be reached only through successor
     * references, so this field is the only entry point.
     */
    private final  Validador cadenaValidacion;
    
    /**
     * Each instance builds its own links, so separate ValidadorContribucion objects share no
     * validator state.
     */
    public ValidadorContribucion() {
    	// Crear los validadores
    	cadenaValidacion = new ValidadorContribucionValoresCero();
    	// All links are created before any wiring, because each setSucesor call needs its target
    	// to exist already.
    	Validador validadorIngreso = new ValidadorIngreso();
    	Validador validadorIngresoOtros = new ValidadorIngresoOtros();
    	Validador validadorExoneraciones = new ValidadorExoneracion();
    	Validador validadorTotalIngresos = new ValidadorTotalIngreso();
    	Validador validadorTotalMeses = new ValidadorTotalMeses();
    	Validador validadorIngresoMensual = new ValidadorIngresoMensual();
    	Validador validadorMesesContribucion = new ValidadorMesesContribucion();
    	Validador validadorOtrosMesesContribucion = new ValidadorOtrosMesesContribucion();
    	Validador validadorTotalMesesContribucion = new ValidadorTotalMesesContribucion();
    	Validador validadorTotalContribucion= new ValidadorTotalContribucion();
    	Validador validadorCreditoOtros= new ValidadorCreditoOtros();
    	Validador validadorTotalCredito= new ValidadorTotalCredito();
    	Validador validadorContribucionAsumidaOtros= new ValidadorContribucionAsumidaOtros();
    	Validador validadorContribucionRetenidaOtros= new ValidadorContribucionRetenidaOtros();
    	Validador validadorPagoContribucion= new ValidadorPagoContribucion();
    	
    	// Crear la cadena de responsabilidad
    	cadenaValidacion.setSucesor(validadorIngreso);
    	// Each call points one link at the next. To insert a new check, point its predecessor at
    	// it and point it at the old successor; otherwise every later link becomes unreachable.
    	validadorIngreso.setSucesor(validadorIngresoOtros);
    	validadorIngresoOtros.setSucesor(validadorExoneraciones);
    	validadorExoneraciones.setSucesor(validadorTotalIngresos);
    	validadorTotalIngresos.setSucesor(validadorTotalMeses);
    	validadorTotalMeses.setSucesor(validadorIngresoMensual);
    	validadorIngresoMensual.setSucesor(validadorMesesContribucion);
    	validadorMesesContribucion.setSucesor(validadorOtrosMesesContribucion);
    	validadorOtrosMesesContribucion.setSucesor(validadorTotalMesesContribucion);
    	validadorTotalMesesContribucion.setSucesor(validadorTotalContribucion);
    	validadorTotalContribucion.setSucesor(validadorCreditoOtros);
    	validadorCreditoOtros.setSucesor(validadorTotalCredito);
    	validadorTotalCredito.setSucesor(validadorContribucionAsumidaOtros);
    	validadorContribucionAsumidaOtros.setSucesor(validadorContribucionRetenidaOtros);
    	// The payment check is the tail and gets no successor.
    	validadorContribucionRetenidaOtros.setSucesor(validadorPagoContribucion);

    }
    

	/**
	 * Valida la informacion de contribusion de acuerdo al anio seleccionado.
	 * 
	 * @param contribucion
	 *            el objeto con la informacion de la contribucion.
	 * @param anio
	 *            el año de la declaracion
	 * @return la lista de criticas que contiene la respuesta de la validacion.
	 */
	public Collection<Critica> validar(ContribucionType contribucion, int anio) {
		// The year travels with the record down the chain, and the returned collection is whatever
		// procesar on the head returns.
		return cadenaValidacion.procesar(contribucion, anio);
	}
	
}
