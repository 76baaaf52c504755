package fme;

import java.util.Vector;

/**
 * A candidate: the file and entry of a form, and the cartography folders attached to it.
 */
class Candidat {
    static Vector<Candidat> todos = new Vector<Candidat>();
    String arquivo, entrada;
    Vector<GeoDir> pasta = null;
//---------------------------------------------------
    Candidat(String arquivo, String entrada) {
        this.arquivo = arquivo;
        this.entrada = entrada;
        todos.add(0, this);
    }
    /** The newest candidate of that file and entry, or null. */
    static Candidat find(String arquivo, String entrada) {
        for (Candidat c : todos)
            if (c.arquivo.equals(arquivo) && c.entrada.equals(entrada)) return c;
        return null;
    }
}
