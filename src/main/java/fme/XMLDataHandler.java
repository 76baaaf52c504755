package fme;

/**
 * Something that writes itself as a section of the form's XML and takes back the values read.
 */
abstract class XMLDataHandler {
    String tag = "";
//---------------------------------------------------
    public abstract String xmlPrint();
    public abstract void xmlValue(String path, String tag, String v);
//---------------------------------------------------
    static String escape(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
