package fme;

/** A record with no page in this program. */
class CBRegisto_Params extends CBRegisto {
    CBRegisto_Params() { tag = "Params"; }
}
