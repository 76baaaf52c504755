/*
 * Loads the optional properties file, creates a temp folder and the window, then starts a new
 * form. A form file is a zip: entries without a folder are parsed as XML, and entries inside a
 * folder are cartography files. gravar writes both from the current Candidat and the temp folder,
 * and abrir unpacks them under TempFolder/entrada and rebuilds the Candidat's folder list. arquivo
 * and entrada together select the Candidat, so they must stay in step with it.
 */
package fme;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JOptionPane;

/**
 * Starts the program: java -jar fme.jar [configuration file]. Saves and opens form files.
 */
public class fmeMain {
    static fmeFrame frame;
    static File TempFolder = null;
    /** Last folder used by the cartography chooser. */
    static File GeoDir = null;
    /** Path of the open file, "" for a new form. */
    static String arquivo = "";
    static String entrada = null;
//---------------------------------------------------
    public static void main(String[] args) throws IOException {
        if (args.length > 0)
            try (FileInputStream in = new FileInputStream(args[0])) { CParseConfig.hconfig.load(in); }
        // Cartography of the open form lives under this folder, in a subfolder named after
        // entrada.
        TempFolder = Files.createTempDirectory("fme").toFile();
        entrada = "candidatura";
        frame = new fmeFrame();
        // The frame is built first so that the records created by new CBData can find their pages
        // through Paginas.
        new CBData();
        novo();
        frame.setVisible(true);
    }
    static File tempFile(String nome) { return new File(TempFolder, nome); }
    /** Deletes that path under TempFolder, folders with all they hold. */
    static void delete(String nome) {
        // list returns null for a plain file or a missing path, which ends the recursion; folders
        // are emptied first because File.delete refuses a folder that still holds files.
        String[] l = tempFile(nome).list();
        if (l != null) for (String f : l) delete(nome + File.separator + f);
        tempFile(nome).delete();
    }
    /** The records and tables of the form, in the order of the file. */
    static XMLDataHandler[] registos() {
        // gravar writes the sections in this order, and XMLParser matches section tags against
        // this array.
        return new XMLDataHandler[] {CBData.Params, CBData.Grupo, CBData.DadosGerais, CBData.Promotor,
            CBData.PostosTrabalho1, CBData.PostosTrabalho2, CBData.OrcamentoProjectoTab, CBData.OrcamentoProjectoReg,
            CBData.Calendarizacao, CBData.Declaracao, CBData.Caracterizacao, CBData.Assinatura};
    }
//---------------------------------------------------
    static void novo() {
        CBData.clear();
        arquivo = "";
        new Candidat(arquivo, entrada);
    }
    /** Writes the form as entry entrada.xml of a zip, with the candidate's cartography folders. */
    static void gravar(File f) throws IOException {
        CBData.extract();
        Candidat cand = Candidat.find(arquivo, entrada);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(f))) {
            // The root handler's section is written before every record.
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<AgroInd>" + CBData.xml_parser.root.xmlPrint();
            for (XMLDataHandler h : registos()) xml += h.xmlPrint();
            zip.putNextEntry(new ZipEntry(entrada + ".xml"));
            zip.write((xml + "</AgroInd>\n").getBytes(StandardCharsets.UTF_8));
            if (cand.pasta != null)
                for (GeoDir g : cand.pasta)
                    for (String nome : g.files) {
                        zip.putNextEntry(new ZipEntry(g.nome + "/" + nome));
                        // Each file is read from TempFolder/entrada/<folder>/<name>, the place
                        // where abrir unpacks it.
                        Files.copy(tempFile(entrada + File.separator + g.nome + File.separator + nome).toPath(), zip);
                    }
        }
        // arquivo and the Candidat change together, so later calls to find still match it.
        arquivo = cand.arquivo = f.getPath();
        CBData.resetDirty();
    }
    /** Opens a form file; one that cannot be read leaves a new form. */
    static void abrir(File f) {
        // novo registers a Candidat with an empty arquivo, which the find below picks up.
        novo();
        try (ZipFile zip = new ZipFile(f)) {
            CBData.before_open();
            Map<String, List<String>> pastas = new LinkedHashMap<String, List<String>>();
            for (ZipEntry e : Collections.list(zip.entries())) {
                String[] nome = e.getName().split("/");
                // An entry without a slash is XML; one such as g1/a.shp is unpacked to
                // entrada/g1/a.shp and grouped under g1.
                if (nome.length == 1) {
                    CBData.xml_parser.parse(zip.getInputStream(e));
                    continue;
                }
                tempFile(entrada + File.separator + nome[0]).mkdirs();
                Files.copy(zip.getInputStream(e), tempFile(entrada + File.separator + e.getName()).toPath());
                pastas.computeIfAbsent(nome[0], k -> new ArrayList<String>()).add(nome[1]);
            }
            Candidat cand = Candidat.find(arquivo, entrada);
            cand.pasta = new Vector<GeoDir>();
            for (Map.Entry<String, List<String>> p : pastas.entrySet())
                cand.pasta.add(new GeoDir(p.getKey(), p.getValue().toArray(new String[0])));
            arquivo = cand.arquivo = f.getPath();
            CBData.after_open();
            fmeFrame.Paginas.mostra(CBData.pagina);
        } catch (Exception e) {
            // On any failure the form is reset again, so half-read values do not remain.
            novo();
            JOptionPane.showMessageDialog(frame, "N\u00e3o foi poss\u00edvel ler o ficheiro " + f.getName(), "Abrir", JOptionPane.ERROR_MESSAGE);
        }
    }
}
