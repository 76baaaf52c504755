/*
 * The promoter page: one text field for the application year, handed to the Promotor record.
 */
package fme;

import javax.swing.JTextField;

class Frame_Promotor extends Pagina_Base {
    JTextField anoCand = campo("Ano da candidatura (aaaa)", new JTextField());
    JTextField getjTextField_AnoCand() { return anoCand; }
    void clear_page() { CBData.Promotor.clear(); }
}
