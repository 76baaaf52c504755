package fme;

/** A cartography folder under the entry's temp folder, and the names of its files. */
class GeoDir {
    String nome;
    String[] files;
    GeoDir(String nome, String[] files) {
        this.nome = nome;
        this.files = files;
    }
}
