/*
 * Keeps a table as a Vector of String rows, each as long as cols, and shares it with a Swing
 * JTable through the inner Modelo, so screen edits and calls such as add_linha or setColValue
 * change the same arrays. Column tags tie each cell to its XML element, both when xmlPrint writes
 * Linha rows and when xmlValue rebuilds them. Subclasses set tag and cols in their constructor.
 */
package fme;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * A table of the form: rows of text, one column per tag. XML: one Linha element per row.
 */
class CBTabela extends XMLDataHandler {
    static class Coluna {
        String col_tag, titulo;
        boolean editavel;
        Coluna(String col_tag, String titulo, boolean editavel) {
            this.col_tag = col_tag;
            this.titulo = titulo;
            this.editavel = editavel;
        }
    }
    /** The table model; j is the JTable of the page, null for a table without one. */
    class Modelo extends AbstractTableModel {
        JTable j;
        public int getRowCount() { return dados.size(); }
        public int getColumnCount() { return cols.length; }
        public String getColumnName(int c) { return cols[c].titulo; }
        public Object getValueAt(int r, int c) { return dados.elementAt(r)[c]; }
        public boolean isCellEditable(int r, int c) { return cols[c].editavel; }
        /**
         * Stores the text form of v, then calls on_update, which here only marks the form dirty
         * and which subclasses may override to react to a column.
         */
        public void setValueAt(Object v, int r, int c) {
            dados.elementAt(r)[c] = v.toString();
            on_update(cols[c].col_tag, r, v.toString());
        }
    }
    Coluna[] cols = {};
    Vector<String[]> dados = new Vector<String[]>();
    Modelo handler = new Modelo();
//---------------------------------------------------
    int col(String col_tag) {
        for (int i = 0; i < cols.length; i++)
            if (cols[i].col_tag.equals(col_tag)) return i;
        return -1;
    }
    String getColValue(String col_tag, int row) { return dados.elementAt(row)[col(col_tag)]; }
    void setColValue(String col_tag, int row, String v) { dados.elementAt(row)[col(col_tag)] = v; }
    void on_update(String col_tag, int row, String v) { CBData.setDirty(); }
    /**
     * New rows hold empty strings rather than nulls, so escape and getColValue work on every cell;
     * firing the change lets an attached JTable redraw.
     */
    void add_linha() {
        String[] linha = new String[cols.length];
        java.util.Arrays.fill(linha, "");
        dados.add(linha);
        CBData.setDirty();
        handler.fireTableDataChanged();
    }
    /**
     * Unlike add_linha, clearing does not mark the form dirty.
     */
    void clear() {
        dados.clear();
        handler.fireTableDataChanged();
    }
//---------------------------------------------------
    void numerar(int col) { numerar1(col, 0); }
    /** Numbers the rows in column col from start + 1. */
    void numerar1(int col, int start) {
        // For example, three rows with start 0 get 1, 2, 3, and with start 5 get 6, 7, 8.
        for (int i = 0; i < dados.size(); i++) dados.elementAt(i)[col] = "" + (start + i + 1);
    }
    /** The largest number in the column; 0 when it holds none. */
    double getMax(String col_tag) {
        double max = 0;
        for (int i = 0; i < dados.size(); i++) {
            try {
                // Cells that do not parse, such as empty ones, are skipped, so the result never
                // falls below 0.
                max = Math.max(max, Double.parseDouble(getColValue(col_tag, i)));
            } catch (NumberFormatException e) {}
        }
        return max;
    }
//---------------------------------------------------
    public String xmlPrint() {
        String xml = "<" + tag + ">\n";
        for (String[] linha : dados) {
            xml += "<Linha>";
            for (int i = 0; i < cols.length; i++)
                xml += "<" + cols[i].col_tag + ">" + escape(linha[i]) + "</" + cols[i].col_tag + ">";
            xml += "</Linha>\n";
        }
        return xml + "</" + tag + ">\n";
    }
    /** The first column starts a new row. */
    public void xmlValue(String path, String tag, String v) {
        int c = col(tag);
        if (c < 0) return;
        // Reading in document order, the first column's element opens a new row and later elements
        // fill it; with columns a and b, <Linha><a>x</a><b>y</b></Linha> yields one row x, y.
        if (c == 0) add_linha();
        dados.lastElement()[c] = v;
    }
}
