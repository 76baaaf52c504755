/*
 * The characterization page: two eight-row text areas, scrolled by campo, that wrap long lines
 * instead of scrolling sideways.
 */
package fme;

import javax.swing.JTextArea;

class Frame_Caracterizacao extends Pagina_Base {
    JTextArea objectivos = campo("Descri\u00e7\u00e3o e objectivos gerais do projecto", new JTextArea(8, 30));
    JTextArea accoes = campo("Descri\u00e7\u00e3o sum\u00e1ria das ac\u00e7\u00f5es a desenvolver", new JTextArea(8, 30));
    Frame_Caracterizacao() {
        // Word wrapping is not switched on, so lines break mid-word.
        objectivos.setLineWrap(true);
        accoes.setLineWrap(true);
    }
    JTextArea getJTextArea_DescObjectGerais() { return objectivos; }
    JTextArea getJTextArea_AccoesDesenv() { return accoes; }
    void clear_page() { CBData.Caracterizacao.clear(); }
}
