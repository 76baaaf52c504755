package fme;

/**
 * One validation message of a field; "%o" in the text stands for "obrigatório".
 */
class CHValid_Msg {
    String tag, texto;
    CHValid_Msg(String tag, String texto) {
        this.tag = tag;
        this.texto = texto;
    }
}
