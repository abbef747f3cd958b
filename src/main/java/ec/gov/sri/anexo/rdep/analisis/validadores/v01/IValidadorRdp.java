package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;

import java.util.Collection;

/**
 * Validador de un detalle en relación de dependencia que agrega sus criticas a la colección recibida.
 */
public interface IValidadorRdp {

    void validar(DatRetRelDepTyp detalleRdep, Collection<Critica> criticas);
}
