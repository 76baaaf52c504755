/*
 * Binds the text fields of the scheduling and funding page to named fields with their validators,
 * fills the dates from the CBData project bounds, and checks them. validar first extracts the
 * page, then reports empty or badly formed dates. Well-formed dates are parsed strictly to check
 * their order and the allowed range, and the four descriptive text fields must be filled.
 * clear_another blanks only the six amount fields, leaving the dates and the descriptive text in
 * place.
 */
package fme;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class CBRegisto_Calendarizacao extends CBRegisto {
    Frame_Calendarizacao PAG=null;
//----------------------------------------------------
    CBRegisto_Calendarizacao(){
        tag = "Calendarizacao";
        PAG = (Frame_Calendarizacao) fmeFrame.Paginas.getPage("Calendarizacao");
        // Without the page, started stays false and no fields are registered.
        if (PAG == null) return;
        started = true;
        // Dates use VLD_DATA and amounts use VLD_VALOR_02. The four descriptive fields have no
        // validator and are checked only in validar.
        Campos.add(new CHCampo_Text("dataInicio",PAG.getJTextField_DataInicio(),CFLib.VLD_DATA,this));
        Campos.add(new CHCampo_Text("dataConclusao",PAG.getJTextField_DataConclusao(),CFLib.VLD_DATA,this));
        Campos.add(new CHCampo_Text("montanteTotal",PAG.getJTextField_MontanteTotal(),CFLib.VLD_VALOR_02,this));
        Campos.add(new CHCampo_Text("montanteEleg",PAG.getJTextField_MontanteElegivel(),CFLib.VLD_VALOR_02,this));
        Campos.add(new CHCampo_Text("valorFeader",PAG.getJTextField_ValorFeader(),CFLib.VLD_VALOR_02,this));
        Campos.add(new CHCampo_Text("percFeader",PAG.getJTextField_PercentagemFeader(),CFLib.VLD_VALOR_02,this));
        Campos.add(new CHCampo_Text("valorOe",PAG.getJTextField_ValorOE(),CFLib.VLD_VALOR_02,this));
        Campos.add(new CHCampo_Text("percOe",PAG.getJTextField_PercentagemOE(),CFLib.VLD_VALOR_02,this));
        Campos.add(new CHCampo_Text("programa",PAG.getJTextField_Programa(),null,this));
        Campos.add(new CHCampo_Text("medida",PAG.getJTextField_Medida(),null,this));
        Campos.add(new CHCampo_Text("projecto",PAG.getJTextField_Projecto(),null,this));
        Campos.add(new CHCampo_Text("designProjecto",PAG.getJTextField_DesignacaoProjecto(),null,this));
        this.getByName("percOe").setStringValue("");
    }
//----------------------------------------------------
    public void init() {
        // Sets both dates to the project bounds as yyyy-MM-dd text. This class's on_update is
        // empty, so the two calls after have no effect here.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        this.getByName("dataInicio").setStringValue(sdf.format(CBData.calMinProjecto.getTime()));
        this.getByName("dataConclusao").setStringValue(sdf.format(CBData.calMaxProjecto.getTime()));
        this.on_update("dataInicio");
        this.on_update("dataConclusao");
    }
//---------------------------------------------------
    public void clear_another(){ 
        this.getByName("montanteTotal").setStringValue("");
        this.getByName("montanteEleg").setStringValue("");
        this.getByName("valorFeader").setStringValue("");
        this.getByName("percFeader").setStringValue("");
        this.getByName("valorOe").setStringValue("");
        this.getByName("percOe").setStringValue("");
    }
//---------------------------------------------------
    public String getPagina() { return tag; }

    void on_update(String tag) {}

    CHValid_Grp validar(CHValid_Grp err_list) {
        // Reuses err_list when one is given, otherwise starts a group for this page. Each problem
        // adds a message, and the same list is returned.
        if (err_list == null) err_list = new CHValid_Grp(this,"Calendariza\u00e7\u00e3o e cobertura financeira");
        extract();
        
        
        int ini_length = 0;
        int end_length = 0;
        
        CBData.Promotor.PAG.getjTextField_AnoCand().getText();
        
        if (PAG.getJTextField_DataInicio().getText().length() == 0)    err_list.add_msg(new CHValid_Msg("dataInicio",  "Data Prevista Inicio - %o"));
        else{
            String data = PAG.getJTextField_DataInicio().getText();
            // Only the year part is checked here: after splitting on "-", the first piece must
            // have four characters, so "12-01-05" is reported.
            String[] arr = data.split("-");
            ini_length = arr[0].length();
            if(arr[0].length() != 4){
           err_list.add_msg(new CHValid_Msg("dataInicio",  "Data Prevista Inicio: Formato correcto aaaa-mm-dd  - %o"));
            }
        }
        
        if (PAG.getJTextField_DataConclusao().getText().length() == 0) err_list.add_msg(new CHValid_Msg("dataConclusao",  "Data Prevista Conclus\u00e3o - %o"));
        else{
            String data = PAG.getJTextField_DataConclusao().getText();
            String[] arr = data.split("-");
            end_length = arr[0].length();           
            if(arr[0].length() != 4){
             err_list.add_msg(new CHValid_Msg("dataConclusao",  "Data Prevista Conclus\u00e3o: Formato correcto aaaa-mm-dd  - %o"));
            }
        }
        
        // Range checks run only when both years have four characters and both texts are exactly
        // ten characters long, the length of yyyy-mm-dd. A date written year-m-d with a
        // single-digit month and day is eight characters long and skips them.
        if(ini_length == 4 && end_length ==4 && PAG.getJTextField_DataConclusao().getText().length() == 10 && PAG.getJTextField_DataInicio().getText().length() == 10){
            try{
                String dtInicio[] = PAG.getJTextField_DataInicio().getText().split("-");
                String dtFim[] = PAG.getJTextField_DataConclusao().getText().split("-");
                // A non-numeric part, or fewer than three parts, throws here and lands in the
                // catch below, as impossible dates do.
                int ano1 = Integer.parseInt(dtInicio[0]);
                int ano2 = Integer.parseInt(dtFim[0]);
                int mes1 = Integer.parseInt(dtInicio[1]);
                int mes2 = Integer.parseInt(dtFim[1]);
                int dia1 = Integer.parseInt(dtInicio[2]);
                int dia2 = Integer.parseInt(dtFim[2]);
                Calendar calInicio = Calendar.getInstance();
                calInicio.clear();
                // The month is made zero-based for Calendar. Both calendars are not lenient, so an
                // out-of-range day or month, such as day 30 of month 2, throws and is reported as
                // invalid.
                calInicio.setLenient(false);
                calInicio.set(ano1, (mes1-1), dia1, 0, 0, 0);

                Calendar calFim = Calendar.getInstance();
                calFim.clear();
                calFim.setLenient(false);
                calFim.set(ano2, (mes2-1), dia2, 0, 0, 0);
                // before/after compare lenient copies, so both dates are computed here, where an
                // impossible one throws.
                calInicio.getTimeInMillis();
                calFim.getTimeInMillis();

                // before and after compare whole days, since both calendars were cleared. Equal
                // start and end dates are accepted.
                if(calFim.before(calInicio)){
                    err_list.add_msg(new CHValid_Msg("dataConclusao",  "A \"Data Prevista Conclus\u00e3o\" (dia) n\u00e3o pode ser anterior \u00e0 \"Data Prevista Inicio\" - %o"));
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Both bounds are null-checked, so setting either CBData bound to null removes
                // that limit.
                if(CBData.calMinProjecto != null && calInicio.before(CBData.calMinProjecto)){
                    err_list.add_msg(new CHValid_Msg("dataInicio",  "A \"Data Prevista Inicio\" n\u00e3o pode ser anterior a "+ sdf.format(CBData.calMinProjecto.getTime()) ));
                }
                if(CBData.calMaxProjecto != null && calFim.after(CBData.calMaxProjecto)){
                    err_list.add_msg(new CHValid_Msg("dataConclusao",  "A \"Data Prevista Conclus\u00e3o\" n\u00e3o pode ser posterior a "+ sdf.format(CBData.calMaxProjecto.getTime()) ));
                }
            }catch(Exception e){
             // Any failure is reported once, against dataInicio, whichever date caused it.
             err_list.add_msg(new CHValid_Msg("dataInicio",  "\"Data Prevista Inicio\" ou \"Data Prevista Conclus\u00e3o\" inv\u00e1lida. Formato correcto: aaaa-mm-dd  - %o"));
            }
            
        }
        if (PAG.getJTextField_Programa().getText().length() == 0)   err_list.add_msg(new CHValid_Msg("programa",  "Programa - %o"));
        if (PAG.getJTextField_Medida().getText().length() == 0)   err_list.add_msg(new CHValid_Msg("medida",  "Medida - %o"));
        if (PAG.getJTextField_Projecto().getText().length() == 0)   err_list.add_msg(new CHValid_Msg("projecto",  "Projecto - %o"));
        if (PAG.getJTextField_DesignacaoProjecto().getText().length() == 0)   err_list.add_msg(new CHValid_Msg("designProjecto",  "Designa\u00e7\u00e3o do Projecto - %o"));
        return err_list;
    }
    
}
