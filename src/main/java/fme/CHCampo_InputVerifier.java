package fme;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Keeps the focus on a field whose text its validator refuses. An empty text passes.
 */
class CHCampo_InputVerifier extends InputVerifier {
    /** The field with a refused edit pending, or null. */
    static CHCampo_InputVerifier editing = null;
    CHCampo campo;
    CFLib.Validador vld;
//---------------------------------------------------
    CHCampo_InputVerifier(CHCampo campo, CFLib.Validador vld) {
        this.campo = campo;
        this.vld = vld;
    }
    public boolean verify(JComponent c) {
        String s = campo.comp.getText();
        if (s.length() > 0 && !vld.valida(s)) {
            editing = this;
            return false;
        }
        editing = null;
        campo.extract();
        return true;
    }
    public boolean shouldYieldFocus(JComponent c, JComponent target) {
        if (verify(c)) return true;
        JOptionPane.showMessageDialog(c, "Formato correcto: " + vld.formato(), "Valor inv\u00e1lido", JOptionPane.WARNING_MESSAGE);
        return false;
    }
    /** Puts back the last accepted value. */
    void cancel_editing() {
        editing = null;
        campo.comp.setText(campo.value);
    }
}
