package fme;

/** A record with no page in this program. */
class CBRegisto_DadosGerais extends CBRegisto {
    CBRegisto_DadosGerais() { tag = "DadosGerais"; }
}
