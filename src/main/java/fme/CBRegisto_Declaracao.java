package fme;

/** A record with no page in this program. */
class CBRegisto_Declaracao extends CBRegisto {
    CBRegisto_Declaracao() { tag = "Declaracao"; }
}
