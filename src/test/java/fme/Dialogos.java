package fme;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

/**
 * Test support: starts the program once and answers the modal dialogs that a test opens.
 */
class Dialogos {
    /**
     * Runs each test, its @Before included, on the event thread, as the menus run: a dialog shown from
     * another thread and answered at once could close before its modal loop starts, and wait for ever.
     * A test still running after a minute fails, so that a dialog left open stops the run.
     */
    static TestRule naEdt() {
        return (base, descricao) -> new Statement() {
            public void evaluate() throws Throwable {
                FutureTask<Throwable> teste = new FutureTask<Throwable>(() -> {
                    try { base.evaluate(); return null; } catch (Throwable t) { return t; }
                });
                SwingUtilities.invokeLater(teste);
                Throwable erro = teste.get(60, TimeUnit.SECONDS);
                if (erro != null) throw erro;
            }
        };
    }
    /** Starts the program once, with a configuration file that allows years up to 2030. */
    static void inicia() throws Exception {
        if (fmeMain.frame != null) return;
        File cfg = File.createTempFile("fme", ".cfg");
        try (FileWriter w = new FileWriter(cfg)) { w.write("ano_cand_final=2030\n"); }
        fmeMain.main(new String[] {cfg.getPath()});
        // No field of the window takes the focus, so no input verifier runs but those a test calls.
        fmeMain.frame.setFocusableWindowState(false);
    }
    /**
     * Answers the next dialogs in turn: a number is the option chosen in a JOptionPane, an array of
     * files is chosen in a file chooser. Returns the messages of the panes answered.
     */
    static List<String> responde(Object... respostas) {
        List<String> vistas = new Vector<String>();
        Thread t = new Thread(() -> {
            for (Object r : respostas) {
                Window d = null;
                while (d == null) {
                    pausa();
                    for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) d = w;
                }
                JOptionPane p = procura(d, JOptionPane.class);
                JFileChooser fc = procura(d, JFileChooser.class);
                SwingUtilities.invokeLater(() -> {
                    if (p == null) {
                        fc.setSelectedFiles((File[]) r);
                        fc.approveSelection();
                        return;
                    }
                    vistas.add(p.getMessage().toString());
                    p.setValue(p.getOptions() == null ? r : p.getOptions()[(Integer) r]);
                });
                while (d.isShowing()) pausa();
            }
        });
        t.setDaemon(true);
        t.start();
        return vistas;
    }
    static void pausa() {
        try { Thread.sleep(50); } catch (InterruptedException e) {}
    }
    static <T> T procura(Container c, Class<T> k) {
        if (k.isInstance(c)) return k.cast(c);
        for (Component f : c.getComponents()) {
            T t = f instanceof Container ? procura((Container) f, k) : null;
            if (t != null) return t;
        }
        return null;
    }
}
