package fme;

/** A loaded page: its tag, the title of its tab and the page itself. */
class fmePagina {
    String tag, title;
    Pagina_Base frame;
    fmePagina(String tag, String title, Pagina_Base frame) {
        this.tag = tag;
        this.title = title;
        this.frame = frame;
    }
}
