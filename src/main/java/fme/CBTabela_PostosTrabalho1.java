package fme;

/** A table with no page in this program. */
class CBTabela_PostosTrabalho1 extends CBTabela {
    CBTabela_PostosTrabalho1() { tag = "PostosTrabalho1"; }
}
