package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.validacion.global.ValidacionesGlobales;

import java.util.ArrayList;
import java.util.Collection;

public class ValidadorTelefonoConProvincia {

    public Collection<Critica> validar(String telefono, String provincia) {
        Collection<Critica> criticas = new ArrayList<Critica>();
        // Compares the first two characters of the phone with characters 1 and 2 of the province.
        // A phone shorter than two characters does not correspond; the province needs at least
        // three, or substring throws.
        if (telefono.length() < 2 || !ValidacionesGlobales.validaTelefono(telefono.substring(0, 2), provincia.substring(1, 3))) {
            criticas.add(CriticaUtil.crearCriticaError("Error 125. El número de teléfono no corresponde a la provincia en el detalle en relacion de dependencia. Valor incorrecto:  " + telefono + ". Provincia " + provincia));
        }
        return criticas;
    }
}
