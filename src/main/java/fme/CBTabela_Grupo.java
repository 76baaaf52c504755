/*
 * Builds the Grupo table with one editable designation column and two read-only cartography
 * columns, and plugs its model into the page's JTable when that page is loaded.
 */
package fme;

/**
 * The Grupo table: a designation per row and the cartography files attached to it.
 */
class CBTabela_Grupo extends CBTabela {
    CBTabela_Grupo() {
        tag = "Grupo";
        cols = new Coluna[] {new Coluna("designacao", "Designa\u00e7\u00e3o", true),
                             new Coluna("geo", "Cartografia", false),
                             new Coluna("geo_dir", "Pasta", false)};
        Frame_Grupo PAG = (Frame_Grupo) fmeFrame.Paginas.getPage("Grupo");
        if (PAG == null) return;
        handler.j = PAG.j;
        PAG.j.setModel(handler);
    }
//---------------------------------------------------
    void remover(int n) {
        // The cartography folder named in the row's geo_dir is deleted first, while index n still
        // points at that row.
        CBData.delete_geo(getColValue("geo_dir", n));
        dados.remove(n);
        CBData.setDirty();
        handler.fireTableDataChanged();
    }
    void clear() {
        CBData.clear_geo(this);
        super.clear();
    }
}
