/*
 * Holds a record's fields in Campos and walks them in order for every bulk step: extract pulls
 * on-screen text into values, clear blanks each field and then runs the clear_another and init
 * hooks, xmlPrint writes one child element per field inside the record's tag, and xmlValue routes
 * a read value to the field with that tag.
 */
package fme;

import java.util.Vector;

/**
 * A record of the form: named fields, shown on a page, written to and read from the XML.
 */
class CBRegisto extends XMLDataHandler {
    Vector<CHCampo> Campos = new Vector<CHCampo>();
    boolean started = false;
//---------------------------------------------------
    CHCampo getByName(String tag) {
        for (CHCampo c : Campos)
            if (c.tag.equals(tag)) return c;
        return null;
    }
    void extract() {
        for (CHCampo c : Campos) c.extract();
    }
    void clear() {
        for (CHCampo c : Campos) c.setStringValue("");
        clear_another();
        init();
    }
    public void clear_another() {}
    public void init() {}
    void on_update(String tag) {}
    public String getPagina() { return tag; }
    CHValid_Grp validar(CHValid_Grp err_list) { return err_list; }
//---------------------------------------------------
    public String xmlPrint() {
        String xml = "<" + tag + ">\n";
        for (CHCampo c : Campos)
            xml += "<" + c.tag + ">" + escape(c.getStringValue()) + "</" + c.tag + ">\n";
        return xml + "</" + tag + ">\n";
    }
    public void xmlValue(String path, String tag, String v) {
        CHCampo c = getByName(tag);
        // An element whose tag names no field here is dropped.
        if (c != null) c.setStringValue(v);
    }
}
