package fme;

/** A table with no page in this program. */
class CBTabela_PostosTrabalho2 extends CBTabela {
    CBTabela_PostosTrabalho2() { tag = "PostosTrabalho2"; }
}
