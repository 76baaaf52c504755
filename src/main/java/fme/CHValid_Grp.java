package fme;

import java.util.Vector;

/**
 * The messages that validar found in one record, under its title.
 */
class CHValid_Grp {
    CBRegisto registo;
    String titulo;
    Vector<CHValid_Msg> msgs = new Vector<CHValid_Msg>();
//---------------------------------------------------
    CHValid_Grp(CBRegisto registo, String titulo) {
        this.registo = registo;
        this.titulo = titulo;
    }
    void add_msg(CHValid_Msg m) { msgs.add(m); }
}
