package fme;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * What every page is: a panel of labelled fields that clears the records it shows.
 */
abstract class Pagina_Base extends JPanel {
    JPanel grelha = new JPanel(new GridBagLayout());
    Pagina_Base() {
        super(new BorderLayout());
        add(grelha, BorderLayout.NORTH);
    }
    /** Adds c with its label as the next line of the page. */
    <T extends JComponent> T campo(String rotulo, T c) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(4, 8, 4, 8);
        grelha.add(new JLabel(rotulo), g);
        g.gridx = 1;
        g.weightx = 1;
        g.fill = GridBagConstraints.HORIZONTAL;
        grelha.add(c instanceof JTextArea ? new JScrollPane(c) : c, g);
        return c;
    }
    abstract void clear_page();
}
