package fme;

import javax.swing.text.JTextComponent;

/**
 * A field of a record: its value and the text component that shows it.
 */
class CHCampo {
    String tag;
    String value = "";
    JTextComponent comp;
    CBRegisto reg;
//---------------------------------------------------
    CHCampo(String tag, JTextComponent comp, CBRegisto reg) {
        this.tag = tag;
        this.comp = comp;
        this.reg = reg;
    }
    String getStringValue() { return value; }
    void setStringValue(String s) {
        value = s;
        comp.setText(s);
    }
    /** Takes the text on screen; a changed value makes the form dirty. */
    void extract() {
        String s = comp.getText();
        if (s.equals(value)) return;
        value = s;
        CBData.setDirty();
        reg.on_update(tag);
    }
}
