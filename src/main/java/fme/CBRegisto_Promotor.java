package fme;

/**
 * Page record of the promoter: the year of the application.
 */
class CBRegisto_Promotor extends CBRegisto {
    Frame_Promotor PAG = null;
//----------------------------------------------------
    CBRegisto_Promotor() {
        tag = "Promotor";
        PAG = (Frame_Promotor) fmeFrame.Paginas.getPage("Promotor");
        if (PAG == null) return;
        started = true;
        Campos.add(new CHCampo_Text("anoCand", PAG.getjTextField_AnoCand(), CFLib.VLD_ANO_CAND, this));
    }
}
