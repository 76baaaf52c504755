/*
 * A single-line field; a non-null validator makes CHCampo_InputVerifier check its edits.
 */
package fme;

import javax.swing.JTextField;

class CHCampo_Text extends CHCampo {
    CHCampo_Text(String tag, JTextField comp, CFLib.Validador vld, CBRegisto reg) {
        super(tag, comp, reg);
        if (vld != null) comp.setInputVerifier(new CHCampo_InputVerifier(this, vld));
    }
}
