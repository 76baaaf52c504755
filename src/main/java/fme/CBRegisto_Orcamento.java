package fme;

/** A record with no page in this program. */
class CBRegisto_Orcamento extends CBRegisto {
    CBRegisto_Orcamento() { tag = "Orcamento"; }
}
