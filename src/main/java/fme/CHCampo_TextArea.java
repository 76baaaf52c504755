/*
 * A multi-line field with no validator, so any text is accepted.
 */
package fme;

import javax.swing.JTextArea;

class CHCampo_TextArea extends CHCampo {
    CHCampo_TextArea(String tag, JTextArea comp, CBRegisto reg) {
        super(tag, comp, reg);
    }
}
