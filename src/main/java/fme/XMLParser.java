/*
 * Runs a SAX parse and tracks the open elements in path: each second-level element picks the
 * handler whose tag matches, with Header mapped to root, and each deeper element's text goes to
 * that handler when it closes.
 */
package fme;

import java.io.InputStream;
import java.util.Stack;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the form's XML: values under Header go to root, every other section to the record or
 * table with the same tag.
 */
class XMLParser extends DefaultHandler {
    XMLDataHandler root, seccao;
    Stack<String> path = new Stack<String>();
    StringBuilder texto = new StringBuilder();
//---------------------------------------------------
    XMLParser(XMLDataHandler root) { this.root = root; }
    void parse(InputStream in) throws Exception {
        SAXParserFactory.newInstance().newSAXParser().parse(in, this);
    }
    public void startElement(String uri, String local, String qName, Attributes atts) {
        path.push(qName);
        texto.setLength(0);
        // Only the level under the document element chooses a section; deeper elements keep the
        // current one.
        if (path.size() != 2) return;
        seccao = qName.equals("Header") ? root : null;
        for (XMLDataHandler h : fmeMain.registos())
            if (h.tag.equals(qName)) seccao = h;
    }
    public void characters(char[] ch, int start, int length) { texto.append(ch, start, length); }
    public void endElement(String uri, String local, String qName) {
        // For example, in <AgroInd><Promotor><anoCand>2010</anoCand>, closing anoCand sends path
        // AgroInd/Promotor/anoCand, tag anoCand and text 2010.
        if (path.size() > 2 && seccao != null) seccao.xmlValue(String.join("/", path), qName, texto.toString());
        path.pop();
        texto.setLength(0);
    }
}
