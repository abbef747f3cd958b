/*
 * Accepts a phone number only if it has nine characters, starts with 0, has a non-zero second
 * character, and parses as a base-10 int whose decimal form has eight digits. Otherwise it returns
 * a single error.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;

import java.util.ArrayList;
import java.util.Collection;

public class ValidadorTelefono {

    public Collection<Critica> validar(String telefono) {
        Collection<Critica> criticas = new ArrayList<Critica>();
        int tamano = telefono.length();
        String caracter_1 = tamano > 0 ? telefono.substring(0, 1) : "";
        String caracter_2 = tamano > 1 ? telefono.substring(1, 2) : "";
        
        String numero;
        try {
            // Parsing drops the leading zero, so a valid value such as 022345678 becomes 22345678,
            // which has eight digits. Non-digits or overflow give "NaN".
            numero = Integer.toString(Integer.parseInt(telefono, 10));
        } catch (NumberFormatException e) {
            numero = "NaN";
        }
        int tamanoNumero = numero.length();

        if (!(caracter_1.equals("0") && !caracter_2.equals("0") && tamano == 9 && !numero.equals("NaN") && tamanoNumero == 8)) {
            criticas.add(CriticaUtil.crearCriticaError("Error 124. El numero telefonico esta incorrecto. Valor incorrecto: " + telefono));
        }
        return criticas;
    }
}
