/*
 * Builds the scheduling page as twelve labelled text fields, one per entry of ROTULOS, and hands
 * each out through a getter so that a record can bind it.
 */
package fme;

import javax.swing.JTextField;

class Frame_Calendarizacao extends Pagina_Base {
    static final String[] ROTULOS = {"Data Prevista Inicio (aaaa-mm-dd)", "Data Prevista Conclus\u00e3o (aaaa-mm-dd)",
        "Montante total", "Montante eleg\u00edvel", "Valor FEADER", "Percentagem FEADER", "Valor OE", "Percentagem OE",
        "Programa", "Medida", "Projecto", "Designa\u00e7\u00e3o do Projecto"};
    /**
     * The array index ties label and getter together: getter n returns the field built from
     * ROTULOS[n], so reordering ROTULOS changes what each getter returns.
     */
    JTextField[] f = new JTextField[ROTULOS.length];
    Frame_Calendarizacao() {
        for (int i = 0; i < f.length; i++) f[i] = campo(ROTULOS[i], new JTextField());
    }
    JTextField getJTextField_DataInicio() { return f[0]; }
    JTextField getJTextField_DataConclusao() { return f[1]; }
    JTextField getJTextField_MontanteTotal() { return f[2]; }
    JTextField getJTextField_MontanteElegivel() { return f[3]; }
    JTextField getJTextField_ValorFeader() { return f[4]; }
    JTextField getJTextField_PercentagemFeader() { return f[5]; }
    JTextField getJTextField_ValorOE() { return f[6]; }
    JTextField getJTextField_PercentagemOE() { return f[7]; }
    JTextField getJTextField_Programa() { return f[8]; }
    JTextField getJTextField_Medida() { return f[9]; }
    JTextField getJTextField_Projecto() { return f[10]; }
    JTextField getJTextField_DesignacaoProjecto() { return f[11]; }
    /**
     * Clearing goes through the record, so values and screen stay in step.
     */
    void clear_page() { CBData.Calendarizacao.clear(); }
}
