/*
 * Holds the form's shared state in static fields: header values written to and read from the XML
 * file, defaults that the config file can override, the project date bounds and one object for
 * each section. Constructing CBData sets the defaults, applies hconfig, builds the sections and
 * then creates the XMLParser bound to this handler. Opening a file runs before_open, then xmlValue
 * for each header tag, then after_open, which warns about a newer file version. on_set_geo
 * attaches a set of map files to a table row by copying them into a new folder under the entry's
 * temp folder and recording them on the candidate. delete_geo and clear_geo remove them again.
 */
package fme;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class CBData extends XMLDataHandler {
    //---------------------------------------------------
    fmeFrame        frame;
    static final boolean teste      = false;
    static final String vs          = "4.00 de 2012-08-17";
    /**
     * Version read from the file header. It starts equal to vs, so compara_vs only warns once a
     * file supplies a later one.
     */
    static String vs_lida           = vs;
    static String exportado         = "0";
    static String ficheiro          = "0";
    static String T                 = "";
    static String T_subst           = "";
    /**
     * Regular expression for a T value: the letter T, nine digits, a hyphen and eight digits, e.g.
     * T123456789-12345678.
     */
    static String T_FMT             = "T\\d{9}-\\d{8}";
    static String pagina            = "";
    static String medida            = "";
    static String extensao          = "zip";
    static String isolada           = "zip";
    static String aviso             = "teste";
    static String server            = "submit-server.example";
    static String atend             = "atend-cand/atend.php";
    /**
     * Characters tested by no_ambito. With the default "T", a reference matches only if it
     * contains the letter T.
     */
    static String ambito            = "T";
            
    /**
     * Raised through setDirty and cleared by clear and after_open, so a freshly emptied or opened
     * form counts as unchanged.
     */
    static boolean dirty            = false;
    /**
     * Written to the header as valido, and read back as true only for "1".
     */
    static boolean valid            = false;
    /**
     * True only between before_open and after_open.
     */
    static boolean reading_xml      = false;
    static double  stopOnUp         = 0;
    static XMLParser xml_parser     = null;

    /**
     * Each section is static and is replaced every time a CBData is built, so the sections of the
     * last instance are the ones in use.
     */
    public static CBRegisto_Params              Params;
    public static CBTabela_Grupo                Grupo;
    public static CBRegisto_DadosGerais         DadosGerais;
    public static CBRegisto_Promotor            Promotor;
    public static CBTabela_PostosTrabalho1      PostosTrabalho1;
    public static CBTabela_PostosTrabalho2      PostosTrabalho2;
    public static CBTabela_Orcamento            OrcamentoProjectoTab;
    public static CBRegisto_Orcamento           OrcamentoProjectoReg;
    public static CBRegisto_Calendarizacao      Calendarizacao;
    public static CBRegisto_Declaracao          Declaracao;
    public static CBRegisto_Caracterizacao      Caracterizacao;
    public static CBRegisto_Assinatura          Assinatura;

    
//---------------------------------------------------
    public static void setDirty() {dirty = true;}
    public static void resetDirty() {dirty = false;}

//---------------------------------------------------
    //-- DEFAULTS parte fixa
    static final int MAX_ANO_CRUZ = 10;
    static final int MIN_ANO_CRUZ = 1;
    static final int MAX_ANO_INV  = 2020;
    static final int MIN_ANO_INV  = 1;
    static int varInd = -1;
    static int varAgr = -1;

//---------------------------------------------------
    //-- DEFAULTS parte flexivel
    public static Calendar  calMinProjecto = null;
    public static Calendar  calMaxProjecto = null;
    static{
        // clear() resets the milliseconds, so before/after compare whole days only.
        calMinProjecto = Calendar.getInstance();
        calMinProjecto.clear();
        calMinProjecto.set(2012, Calendar.OCTOBER, 1, 0, 0, 0);
        
        calMaxProjecto = Calendar.getInstance();
        calMaxProjecto.clear();
        calMaxProjecto.set(2014, Calendar.JANUARY, 31, 0, 0, 0);
    }
//----------------------------------------------------
    public CBData() {
        // The year bounds are set before hconfig so that configured values replace them. The
        // sections are built before the XMLParser, which receives this handler.
        tag = "AgroInd";
        CFLib.VLD_ANO_CAND.ano_inicial = 2007;
        CFLib.VLD_ANO_CAND.ano_final = 2013;
        hconfig();
        
        Params                  = new CBRegisto_Params();
        Grupo                   = new CBTabela_Grupo();
        DadosGerais             = new CBRegisto_DadosGerais();
        Promotor                = new CBRegisto_Promotor();
        
        String[] arr = { "Vendas de bens e servi\u00e7os", "Taxas de utiliza\u00e7\u00e3o",
                         "Concess\u00f5es de espa\u00e7o", "Incentivo N\u00e3o Reembols\u00e1vel",
                         "Outras. A designar:"};
        String[] arr1 = {"Recursos Humanos", "Manuten\u00e7\u00e3o", "Energia", "Comunica\u00e7\u00f5es",
                         "Custos financeiros", "Outros. A designar:"};
        
        PostosTrabalho1         = new CBTabela_PostosTrabalho1();
        PostosTrabalho2         = new CBTabela_PostosTrabalho2();
        OrcamentoProjectoTab    = new CBTabela_Orcamento();
        OrcamentoProjectoReg    = new CBRegisto_Orcamento();
        Calendarizacao          = new CBRegisto_Calendarizacao();
        Declaracao              = new CBRegisto_Declaracao();
        Caracterizacao          = new CBRegisto_Caracterizacao();
        Assinatura              = new CBRegisto_Assinatura();
        
        xml_parser = new XMLParser(this);
        
    }
//----------------------------------------------------
    static void hconfig() {
        // Each key replaces its default only when present in CParseConfig.hconfig. The two year
        // keys go through Integer.parseInt, so a non-numeric value throws NumberFormatException
        // out of the constructor.
        if (CParseConfig.hconfig.get("ano_cand_inicial")  != null) CFLib.VLD_ANO_CAND.ano_inicial = Integer.parseInt(CParseConfig.hconfig.get("ano_cand_inicial").toString());
        if (CParseConfig.hconfig.get("ano_cand_final")    != null) CFLib.VLD_ANO_CAND.ano_final   = Integer.parseInt(CParseConfig.hconfig.get("ano_cand_final").toString());
        if (CParseConfig.hconfig.get("extensao")          != null) extensao = CParseConfig.hconfig.get("extensao").toString();
        if (CParseConfig.hconfig.get("isolada")           != null) isolada = CParseConfig.hconfig.get("isolada").toString();
        if (CParseConfig.hconfig.get("medida")            != null) medida = CParseConfig.hconfig.get("medida").toString();
        if (CParseConfig.hconfig.get("aviso")             != null) aviso = CParseConfig.hconfig.get("aviso").toString();
        if (CParseConfig.hconfig.get("server")            != null) server = CParseConfig.hconfig.get("server").toString();
        if (CParseConfig.hconfig.get("atend")             != null) atend = CParseConfig.hconfig.get("atend").toString();
    }
//----------------------------------------------------
    static void extract() {
        // Only the CBRegisto sections are extracted here; the table objects are not included.
        Params.extract();
        DadosGerais.extract();
        Promotor.extract();
        OrcamentoProjectoReg.extract();
        Calendarizacao.extract();
        Declaracao.extract();
        Caracterizacao.extract();
        Assinatura.extract();
    }
//-------------------- comum para todos os candidatos --------------
    static void clearCand() { clear(false); }
    static void clear() { clear(true); }
    static void clear(boolean all) {
        // Resets the header values, cancels any edit in progress so it is not written back into a
        // cleared field, and clears every page in fmeFrame.Load. The form is then marked unchanged
        // and not valid.
        exportado       = "0";      //-- "0"/"1"
        ficheiro        = "0";
        T               = "";       //-- OU numero atribuido pela ATEnde ou nada
        stop_editing();
        for (int i = 0; i < fmeFrame.Load.size() ; i++) {
            fmePagina f = fmeFrame.Load.elementAt(i);
            f.frame.clear_page();
        }
        resetDirty();
        valid = false;
    }    
//---------------------------------------------------
    static void before_open(){ reading_xml = true; }
    static void after_open() {
        // An empty header tag leaves exportado or ficheiro as "", so both are restored to "0".
        // Resetting dirty last makes the loaded data count as unchanged.
        reading_xml = false;
        compara_vs();
        if (exportado.equals("")) exportado = "0";
        if (ficheiro.equals("")) ficheiro = "0";
        fmeFrame.contexto = "menu";
        resetDirty();
    }
//---------------------------------------------------
    static boolean no_ambito(String ref) {
        // Returns true as soon as any character of ref appears in ambito. With ambito "T", "AT"
        // gives true, "AB" gives false, and an empty ref gives false.
        for (int i = 0; i < ref.length(); i++)
            if (ambito.indexOf(ref.charAt(i)) >= 0)
                return true;
        return false;
    }
//---------------------------------------------------
    static void compara_vs() {
        // String.compareTo compares the two texts character by character, so a later version must
        // also sort later as text. Only a newer file warns; an equal or older one gives no
        // message.
        if (vs_lida.compareTo(vs) > 0) {
            String msg = "O ficheiro de pedido de apoio que abriu \u00e9 de uma vers\u00e3o posterior ("+vs_lida+") \u00e0 do formul\u00e1rio ("+vs+").\nPoder\u00e3o ocorrer alguns problemas!";
            javax.swing.JOptionPane.showMessageDialog(null,msg,"Aviso",javax.swing.JOptionPane.WARNING_MESSAGE);
        }
    }
//------------------------------------------------------------------------------
    public String xmlPrint() {
        // componente is a fixed value that xmlValue does not read back, and pagina comes from the
        // tag of the current page.
        String xml = "\n<Header>\n";
        xml += "<vs>" + vs + "</vs>\n";
        xml += "<medida>"+medida+"</medida>\n";
        xml += "<componente>233</componente>\n";
        xml += "<exportado>" + exportado + "</exportado>\n";
        xml += "<T>" + T + "</T>\n";
        xml += "<ficheiro>" + ficheiro + "</ficheiro>\n";
        xml += "<valido>" + (valid?"1":"0") + "</valido>\n";
        xml += "<pagina>" + fmeFrame.Paginas.getTag() + "</pagina>\n";
        xml += "</Header>\n";
        return xml;
    }
    public void xmlValue(String path,String tag, String v) {
        // Called once per tag while a file is read. vs goes to vs_lida, not vs, so the form's own
        // version stays fixed for compara_vs. Tags not listed here are ignored.
        if (tag.equals("vs"))           vs_lida         = v;
        if (tag.equals("medida"))       medida          = v;
        if (tag.equals("exportado"))    exportado       = v;
        if (tag.equals("T"))            T               = v;
        if (tag.equals("ficheiro"))     ficheiro        = v;
        if (tag.equals("valido"))       valid           = "1".equals(v);
        if (tag.equals("pagina"))       pagina          = v;
    }
//--------------------------------------------------------------------------------
    static void stop_editing() {
        if (CHCampo_InputVerifier.editing != null )
            CHCampo_InputVerifier.editing.cancel_editing();
    }
    //------------------------------------------------------------------------------
    public static void numerarMult(Vector<CBTabela> v, int col) {
        // Numbers one column across several tables as a single sequence, so v must not be empty.
        // start holds the largest column value seen so far and is passed to the next table's
        // numerar1. It never decreases: if the first table's column reaches 3, the second receives
        // start 3.
        v.elementAt(0).numerar(0);
        int start = 0, max = 0;
        for (CBTabela t: v) {
            t.numerar1(col, start);
            t.handler.j.repaint();
            max = (int) t.getMax(t.cols[col].col_tag);
            if (max > start) start = max;
        }
    }
    //------------------------------------------------------------------------------
    static void on_set_geo(CBTabela tab) {
        // Toggles the map files of the selected row. If the row's geo is "1", its files can be
        // removed; otherwise the user picks a new set, which replaces any earlier one. With no
        // selection, or a row index at or past the row count, only a message is shown.
        int n = tab.handler.j.getSelectedRow();
        int m = tab.handler.j.getRowCount();
        if (n == -1 || n >= m) {
            javax.swing.JOptionPane.showMessageDialog(null, "N\u00e3o seleccionou nenhuma linha na tabela!", "Cartografia", javax.swing.JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        try{
            // folder is the entry's temp folder. geo_dir names this row's subfolder inside it, or
            // is empty when none was stored.
            File folder = fmeMain.tempFile(fmeMain.entrada);
            String geo_dir = tab.getColValue("geo_dir",n);
            // A row already marked "1" only offers to remove its files. Button 0 is "Sim". Closing
            // the dialog returns -1, which counts as "Não".
            if (tab.getColValue("geo",n).equals("1")) {
                //-- delete?
                String msg = "Esta entrada tem os seguintes ficheiros:\n";
                // Lists the stored file names. A missing folder makes listFiles return null, so
                // only the question is shown.
                if (geo_dir.length() > 0) {
                    File dir = new File(folder.getCanonicalPath() + File.separator + geo_dir);
                    File[] fls = dir.listFiles();
                    for (int i = 0; fls != null && i < fls.length; i++)
                        msg += "-  " + fls[i].getName() + "\n";
                }
                msg += "Pretende remov\u00ea-los?";
                Object[] yes_no = {"   Sim   ", "   N\u00e3o   "};
                if (javax.swing.JOptionPane.showOptionDialog(null,msg,"Confirma\u00e7\u00e3o",javax.swing.JOptionPane.DEFAULT_OPTION,javax.swing.JOptionPane.QUESTION_MESSAGE,null,yes_no,yes_no[1]) != 0) return;
                if (geo_dir.length() > 0) delete_geo(geo_dir);
                // geo is cleared even when the row had no geo_dir.
                tab.setColValue("geo",n,"");
                tab.on_update("geo",n,"");
                tab.handler.j.repaint();
                return;
            }
            
            // The chooser starts in fmeMain.GeoDir, which a successful pick moves to the folder of
            // the chosen files.
            javax.swing.JFileChooser fc = new javax.swing.JFileChooser(fmeMain.GeoDir);
            fc.setDialogTitle("Seleccione com Ctrl TODOS os ficheiros relacionados");
            fc.addChoosableFileFilter(new GeoFileFilter());
            fc.setMultiSelectionEnabled(true);
            int returnVal = fc.showOpenDialog(fmeMain.frame);
            if (returnVal != javax.swing.JFileChooser.APPROVE_OPTION) return;
            
            // The index j of each extension is its bit: dbf 1, prj 2, shp 4, shx 8, sbn 16, sbx
            // 32.
            final String valid[] = {"dbf", "prj", "shp", "shx", "sbn", "sbx"};
            File [] source = fc.getSelectedFiles();
            int i, j, p, v = 0;
            
            //-- each accepted extension sets its bit in v
            for (i = 0; i < source.length; i++) {
                // A missing file, a name without a dot or an unknown extension stops the loop
                // early. This leaves i below source.length, and the check below rejects that.
                if (!source[i].exists()) break;
                if ((p = source[i].getName().lastIndexOf('.')) == -1) break;
                String ext = source[i].getName().substring(p+1).toLowerCase();
                for (j = 0; j < valid.length; j++)
                    if (ext.equals(valid[j])) break;
                if (j == valid.length) break;
                v |= (int) Math.pow(2, j);
            }
            // Accepts exactly four files covering dbf, prj, shp and shx (v 15), or six files
            // covering all six extensions (v 63). For example, dbf, prj, shp and shx give 1+2+4+8
            // = 15 with i at 4. Picking shp twice instead of shx gives 7 and is refused, because a
            // repeated bit adds nothing.
            if (! (i >= source.length && ((i == 4 && v == 15) || (i == 6 && v == 63))) ) {
                javax.swing.JOptionPane.showMessageDialog(null, "Por favor seleccione com Ctrl TODOS os ficheiros\nrelacionados, dos tipos esperados. Obrigado.","Cartografia", javax.swing.JOptionPane.ERROR_MESSAGE);
                return;
            }
            fmeMain.GeoDir = source[0].getParentFile();
            if (!folder.exists()) folder.mkdir();
            // Any earlier set for this row is deleted first, so the row refers to one folder at
            // most.
            if (geo_dir.length() > 0) delete_geo(geo_dir);
            // createTempFile only reserves a unique name in folder. That file is deleted and
            // recreated as a directory under the same name, and either step failing throws.
            File dir = File.createTempFile("geo", "",folder);
            if (!dir.delete()) throw new IOException();
            if (!dir.mkdir()) throw new IOException();
            // geo keeps the bare file names, which are recorded with the folder name in a GeoDir
            // on the candidate's pasta list.
            String[] geo = new String[source.length];
            String nome = dir.getName();
            for (i = 0; i < source.length; i++) {
                geo[i] = source[i].getName();
                FileUtil.copyFile(source[i], new File(dir.getCanonicalPath() + File.separator + geo[i]));
            }
            // geo_dir and geo are set only after every copy has succeeded.
            tab.setColValue("geo_dir",n,dir.getName());
            Candidat cand = Candidat.find(fmeMain.arquivo,fmeMain.entrada);
            if (cand.pasta == null) cand.pasta = new Vector<>();
            cand.pasta.addElement(new GeoDir(nome,geo));
            tab.setColValue("geo",n,"1");
            tab.on_update("geo",n,"1");
            tab.handler.j.repaint();
            
        } catch (Exception e) {
            // Failures are printed and reported. Steps already done, such as deleting the old set,
            // are not undone.
            e.printStackTrace();
            javax.swing.JOptionPane.showMessageDialog(null, "N\u00e3o foi poss\u00edvel guardar os ficheiros de cartografia.", "Cartografia", javax.swing.JOptionPane.ERROR_MESSAGE);
        }   
    }
    //------------------------------------------------------------------------------
    static void delete_geo(String geo_dir) {
        // Deletes the folder under the entry path, then drops the matching GeoDir from the
        // candidate's pasta list. An empty name does nothing. If there is no candidate or no list,
        // the method stops after deleting the folder.
        if (geo_dir.length() == 0) return;
        fmeMain.delete(fmeMain.entrada + File.separator + geo_dir);
        Candidat cand = Candidat.find(fmeMain.arquivo,fmeMain.entrada);
        if (cand == null || cand.pasta == null) return;
        for (int n = 0; n < cand.pasta.size(); n++) {
            if (cand.pasta.elementAt(n) instanceof GeoDir) {
                GeoDir pasta = cand.pasta.elementAt(n);
                if (pasta.nome.equals(geo_dir)) {
                    // The break stops at the first matching nome, so only one entry is removed.
                    cand.pasta.remove(n);
                    break;
                }
            }
        }
    }
    //------------------------------------------------------------------------------
    static void clear_geo(CBTabela tab) {
        // Deletes the map folder of every row, and delete_geo skips rows whose geo_dir is empty.
        // Nothing happens without a temp folder or a current entry.
        if (fmeMain.TempFolder == null) return;
        if (fmeMain.entrada == null) return;
        for (int n = 0; n < tab.dados.size(); n++)
            delete_geo(tab.getColValue("geo_dir",n));
    }    
//------------------------------------------------------------------------------
}//eofc
