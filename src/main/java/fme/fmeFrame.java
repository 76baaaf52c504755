/*
 * Builds the main window with four pages, each added to Load and to the tabs in the same call, so
 * tab n is also Load entry n. The menu and the window's close button lead to the static actions:
 * confirma guards Novo, Abrir and Sair against losing unsaved changes, gravar asks for a file and
 * adds the extension, and validar gathers the messages of every record.
 */
package fme;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The main window: the pages as tabs and the menu Novo, Abrir, Gravar, Validar, Sair.
 */
class fmeFrame extends JFrame {
    /** The tabs, one per loaded page. */
    static class Separadores extends JTabbedPane {
        /**
         * Looks the tag up in Load rather than in the tabs, and returns the first match or null.
         */
        Pagina_Base getPage(String tag) {
            for (fmePagina p : Load)
                if (p.tag.equals(tag)) return p.frame;
            return null;
        }
        /**
         * Relies on tab n being Load entry n, which pagina keeps by adding to both together.
         */
        String getTag() { return Load.elementAt(getSelectedIndex()).tag; }
        void mostra(String tag) {
            Pagina_Base p = getPage(tag);
            // An unknown tag leaves the current tab selected.
            if (p != null) setSelectedComponent(p);
        }
    }
    static Separadores Paginas;
    static Vector<fmePagina> Load = new Vector<fmePagina>();
    static String contexto = "";
//---------------------------------------------------
    fmeFrame() {
        super("Formul\u00e1rio de candidatura");
        Paginas = new Separadores();
        pagina("Promotor", "Promotor", new Frame_Promotor());
        pagina("Grupo", "Grupo", new Frame_Grupo());
        pagina("Calendarizacao", "Calendariza\u00e7\u00e3o", new Frame_Calendarizacao());
        pagina("Caracterizacao", "Caracteriza\u00e7\u00e3o", new Frame_Caracterizacao());
        add(Paginas);
        JMenu menu = new JMenu("Ficheiro");
        menu.add(new JMenuItem("Novo")).addActionListener(e -> { if (confirma()) fmeMain.novo(); });
        menu.add(new JMenuItem("Abrir")).addActionListener(e -> abrir());
        menu.add(new JMenuItem("Gravar")).addActionListener(e -> gravar());
        menu.add(new JMenuItem("Validar")).addActionListener(e -> validar());
        menu.add(new JMenuItem("Sair")).addActionListener(e -> sair());
        JMenuBar barra = new JMenuBar();
        barra.add(menu);
        setJMenuBar(barra);
        // Closing the window goes through sair, so unsaved changes are confirmed first; a refusal
        // keeps the window open.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { sair(); }
        });
        setSize(760, 560);
    }
    void pagina(String tag, String title, Pagina_Base frame) {
        Load.add(new fmePagina(tag, title, frame));
        Paginas.addTab(title, frame);
    }
//---------------------------------------------------
    /** True when there are no unsaved changes or the user agrees to lose them. */
    static boolean confirma() {
        // CBData.extract runs before dirty is read; the dialog appears only when dirty is set, and
        // only Yes then returns true.
        CBData.extract();
        return !CBData.dirty || JOptionPane.showConfirmDialog(fmeMain.frame,
            "Existem altera\u00e7\u00f5es que n\u00e3o foram gravadas.\nPretende continuar e perd\u00ea-las?",
            "Confirma\u00e7\u00e3o", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }
    static void sair() {
        if (confirma()) System.exit(0);
    }
    static JFileChooser chooser() {
        JFileChooser fc = new JFileChooser();
        fc.setFileFilter(new FileNameExtensionFilter("*." + CBData.extensao, CBData.extensao));
        return fc;
    }
    static void abrir() {
        JFileChooser fc = chooser();
        // confirma runs first, and the chooser opens only when it returns true, so declining loses
        // nothing.
        if (confirma() && fc.showOpenDialog(fmeMain.frame) == JFileChooser.APPROVE_OPTION)
            fmeMain.abrir(fc.getSelectedFile());
    }
    static void gravar() {
        JFileChooser fc = chooser();
        if (fc.showSaveDialog(fmeMain.frame) != JFileChooser.APPROVE_OPTION) return;
        File f = fc.getSelectedFile();
        // Adds the extension only when it is missing, compared case-insensitively: if extensao
        // were xyz, form would become form.xyz while FORM.XYZ stays as it is.
        if (!f.getName().toLowerCase().endsWith("." + CBData.extensao)) f = new File(f.getPath() + "." + CBData.extensao);
        // A failed write is shown in a dialog, and the dirty flag stays set, since fmeMain.gravar
        // never reaches resetDirty.
        try {
            fmeMain.gravar(f);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(fmeMain.frame, "N\u00e3o foi poss\u00edvel gravar o ficheiro:\n" + e.getMessage(), "Gravar", JOptionPane.ERROR_MESSAGE);
        }
    }
    /** Lists the messages of every record and shows the page of the first with one. */
    static void validar() {
        CBData.extract();
        String msg = "";
        String pag = null;
        for (XMLDataHandler h : fmeMain.registos()) {
            // Tables are skipped, since only CBRegisto records have validar.
            if (!(h instanceof CBRegisto)) continue;
            // Each record starts from null; the base validar hands that null back, so records that
            // do not override it add nothing.
            CHValid_Grp g = ((CBRegisto) h).validar(null);
            if (g == null || g.msgs.isEmpty()) continue;
            // Only the first record with messages chooses the page shown.
            if (pag == null) pag = g.registo.getPagina();
            msg += g.titulo + "\n";
            for (CHValid_Msg m : g.msgs) msg += "   " + m.texto.replace("%o", "obrigat\u00f3rio") + "\n";
        }
        // valid is true only when no record returned a message.
        CBData.valid = pag == null;
        if (pag != null) Paginas.mostra(pag);
        JOptionPane.showMessageDialog(fmeMain.frame, CBData.valid ? "O formul\u00e1rio n\u00e3o tem erros." : msg, "Validar",
            CBData.valid ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.WARNING_MESSAGE);
    }
}
