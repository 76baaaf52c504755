/*
 * Collects the text-field validators: each pairs a test on the text with a format hint that
 * CHCampo_InputVerifier shows when it refuses an edit.
 */
package fme;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;

/**
 * The validators of the text fields. Required fields are checked by the records' validar.
 */
class CFLib {
    abstract static class Validador {
        abstract boolean valida(String s);
        abstract String formato();
    }
    static class VLD_Ano extends Validador {
        int ano_inicial, ano_final;
        boolean valida(String s) {
            // The four-digit match comes first, so parseInt never meets non-digits; both bounds
            // are inclusive, e.g. a range of 2007 to 2013 accepts 2013 and refuses 2014.
            return s.matches("\\d{4}") && Integer.parseInt(s) >= ano_inicial && Integer.parseInt(s) <= ano_final;
        }
        String formato() { return "aaaa, de " + ano_inicial + " a " + ano_final; }
    }
//---------------------------------------------------
    static final Validador VLD_DATA = new Validador() {
        boolean valida(String s) {
            try {
                // The pattern fixes the shape, and LocalDate.parse rejects impossible dates such
                // as 2013-02-30, which are caught and reported as false.
                return s.matches("\\d{4}-\\d{2}-\\d{2}") && LocalDate.parse(s) != null;
            } catch (DateTimeParseException e) {
                return false;
            }
        }
        String formato() { return "aaaa-mm-dd"; }
    };
    static final Validador VLD_VALOR_02 = new Validador() {
        boolean valida(String s) { return s.matches("\\d+([.,]\\d{1,2})?"); }
        String formato() { return "n\u00famero com at\u00e9 duas casas decimais"; }
    };
    static final VLD_Ano VLD_ANO_CAND = new VLD_Ano();
}
