/*
 * Link of the contribucion chain that rejects a negative ingreso.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01.contribucion;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.ContribucionType;

import java.util.Collection;

/**
 * El ingreso con este empleador no puede ser negativo.
 */
public class ValidadorIngreso extends Validador {

    @Override
    protected void validar(ContribucionType contribucion, int anio, Collection<Critica> criticas) {
        // Zero passes. A null ingreso throws at compareTo.
        validarNoNegativo("Ingreso", contribucion.getIngreso(), criticas);
    }
}
