/*
 * Shows the Grupo table in a scroll pane with a row of buttons below it; the buttons act on the
 * table record, not on the JTable directly.
 */
package fme;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The Grupo table, with buttons to add a row, remove the selected one and attach its cartography.
 */
class Frame_Grupo extends Pagina_Base {
    JTable j = new JTable();
    Frame_Grupo() {
        add(new JScrollPane(j));
        JPanel botoes = new JPanel();
        JButton adicionar = new JButton("Adicionar linha");
        // The new row appears through the model's change event.
        adicionar.addActionListener(e -> CBData.Grupo.add_linha());
        botoes.add(adicionar);
        JButton remover = new JButton("Remover linha");
        // With no row selected getSelectedRow is -1, so nothing is removed.
        remover.addActionListener(e -> { if (j.getSelectedRow() >= 0) CBData.Grupo.remover(j.getSelectedRow()); });
        botoes.add(remover);
        JButton geo = new JButton("Cartografia");
        geo.addActionListener(e -> CBData.on_set_geo(CBData.Grupo));
        botoes.add(geo);
        add(botoes, BorderLayout.SOUTH);
    }
    void clear_page() { CBData.Grupo.clear(); }
}
