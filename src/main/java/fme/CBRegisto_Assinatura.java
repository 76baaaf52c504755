package fme;

/** A record with no page in this program. */
class CBRegisto_Assinatura extends CBRegisto {
    CBRegisto_Assinatura() { tag = "Assinatura"; }
}
