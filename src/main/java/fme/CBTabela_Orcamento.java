package fme;

/** A table with no page in this program. */
class CBTabela_Orcamento extends CBTabela {
    CBTabela_Orcamento() { tag = "OrcamentoTab"; }
}
