/*
 * Registers the two text areas of the project description page as named fields. validar extracts
 * them and requires each to hold at least one character, adding one message per empty area to the
 * given error group or to a new one. If the page is missing, started stays false and no fields are
 * registered.
 */
package fme;

class CBRegisto_Caracterizacao extends CBRegisto {
//---------------------------------------------------
    public String getPagina() { return tag; }

    Frame_Caracterizacao PAG=null;
    public boolean fullForm = false;
//---------------------------------------------------
    CBRegisto_Caracterizacao(){
        tag = "Caracterizacao";
        PAG = (Frame_Caracterizacao) fmeFrame.Paginas.getPage("Caracterizacao");
        if (PAG == null) return;
        started = true;
        Campos.add(new CHCampo_TextArea("descObjectivGerais", PAG.getJTextArea_DescObjectGerais(), this));
        Campos.add(new CHCampo_TextArea("descAccoesDesenv", PAG.getJTextArea_AccoesDesenv(), this));
    }
//---------------------------------------------------
    void on_update(String tag) {}
//---------------------------------------------------
    void mount_config() {}
//---------------------------------------------------
    void mount_config_3() {
    }
//---------------------------------------------------
    CHValid_Grp validar(CHValid_Grp err_list) {
        if (err_list == null) err_list = new CHValid_Grp(this,"Caracteriza\u00e7\u00e3o do Projecto ");
        // Values are read after extract, so they reflect the text areas at the time of validation.
        extract();
        
        if (getByName("descObjectivGerais").getStringValue().length() < 1)
            err_list.add_msg(new CHValid_Msg("descObjectivGerais","Descri\u00e7\u00e3o e objectivos gerais do projecto - %o"));
        if (getByName("descAccoesDesenv").getStringValue().length() < 1)
            err_list.add_msg(new CHValid_Msg("descAccoesDesenv","Descri\u00e7\u00e3o sum\u00e1ria das ac\u00e7\u00f5es a desenvolver - %o"));
        return err_list;
    }
}
