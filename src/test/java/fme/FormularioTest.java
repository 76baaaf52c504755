/*
 * Checks the validation of the calendar and characterization pages, the input verifiers of the
 * fields, clearing, two menu items, and row numbering across several tables. Each test runs on the
 * event thread from a new proposal and takes the calendar record and first menu only after novo.
 * valida sets both date fields and joins the validation messages, so tests match on substrings.
 * preenche fills the other required fields so that only date errors remain.
 */
package fme;

import static org.junit.Assert.*;

import java.util.List;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class FormularioTest {
    @Rule public TestRule edt = Dialogos.naEdt();
    CBRegisto_Calendarizacao cal;
    JMenu menu;

    @Before
    public void novo() throws Exception {
        Dialogos.inicia();
        fmeMain.novo();
        cal = CBData.Calendarizacao;
        menu = fmeMain.frame.getJMenuBar().getMenu(0);
    }
    /**
     * Joins each message with a newline, so an empty result means validation found nothing.
     */
    String valida(String inicio, String fim) {
        cal.PAG.getJTextField_DataInicio().setText(inicio);
        cal.PAG.getJTextField_DataConclusao().setText(fim);
        String s = "";
        for (CHValid_Msg m : cal.validar(null).msgs) s += m.texto + "\n";
        return s;
    }
    void preenche() {
        // Fields 8 to 11 of the page array and the two text areas are the fields that must be
        // filled before no message is left, as the check with valid dates shows.
        for (int i = 8; i < 12; i++) cal.PAG.f[i].setText("x");
        CBData.Caracterizacao.PAG.getJTextArea_DescObjectGerais().setText("x");
        CBData.Caracterizacao.PAG.getJTextArea_AccoesDesenv().setText("x");
    }
    @Test
    public void validarCalendarizacao() {
        String m = valida("", "");
        assertTrue(m.contains("Data Prevista Inicio - %o") && m.contains("Conclus\u00e3o - %o") && m.contains("Programa - %o"));
        preenche();
        // A start and end exactly on the limits give no message, so both limits are inclusive,
        // while one day outside either limit is reported.
        assertEquals("", valida("2012-10-01", "2014-01-31"));
        assertTrue(valida("13-01-01", "2013-01-01").contains("Inicio: Formato correcto"));
        assertTrue(valida("2013-05-01", "2013-04-30").contains("n\u00e3o pode ser anterior \u00e0"));
        assertTrue(valida("2012-09-30", "2013-01-01").contains("anterior a 2012-10-01"));
        assertTrue(valida("2013-01-01", "2014-02-01").contains("posterior a 2014-01-31"));
        // The text is well formed but is not a real date, so it fails with a different message
        // from the two-digit year above.
        assertTrue(valida("2013-02-30", "2013-03-01").contains("inv\u00e1lida"));
    }
    @Test
    public void validarCaracterizacao() {
        // Before preenche the page reports two messages, one for each of the text areas that
        // preenche fills.
        assertEquals(2, CBData.Caracterizacao.validar(null).msgs.size());
        preenche();
        assertEquals(0, CBData.Caracterizacao.validar(null).msgs.size());
    }
    @Test
    public void verificador() {
        assertFalse(CFLib.VLD_DATA.valida("2013-13-01") || CFLib.VLD_DATA.valida("2013-2-28"));
        assertFalse(CFLib.VLD_VALOR_02.valida("12.555") || CFLib.VLD_VALOR_02.valida("12."));
        JTextField data = cal.PAG.getJTextField_DataInicio();
        data.setText("2013-02-30");
        // The verifier shows a message dialog for an invalid date, answered with its first option.
        // The field then stays registered as the one being edited until cancel_editing puts back
        // the value a new proposal starts with.
        List<String> vistas = Dialogos.responde(0);
        assertFalse(data.getInputVerifier().shouldYieldFocus(data, null));
        assertTrue(vistas.get(0).contains("aaaa-mm-dd"));
        assertSame(data.getInputVerifier(), CHCampo_InputVerifier.editing);
        CHCampo_InputVerifier.editing.cancel_editing();
        assertEquals("2012-10-01", data.getText());
        JTextField valor = cal.PAG.getJTextField_MontanteTotal();
        // A comma decimal passes. Yielding clears the pending edit, stores the text as typed and
        // marks the data changed.
        valor.setText("12,5");
        assertTrue(valor.getInputVerifier().shouldYieldFocus(valor, null));
        assertNull(CHCampo_InputVerifier.editing);
        assertEquals("12,5", cal.getByName("montanteTotal").getStringValue());
        assertTrue(CBData.dirty);
    }
    @Test
    public void clear() {
        // verify on a bad month leaves a pending edit, which clear must drop along with the filled
        // and extracted values and both flags.
        cal.PAG.getJTextField_DataInicio().setText("2013-13-01");
        cal.PAG.getJTextField_DataInicio().getInputVerifier().verify(cal.PAG.getJTextField_DataInicio());
        preenche();
        CBData.extract();
        CBData.valid = true;
        CBData.clear();
        assertEquals("2012-10-01", cal.PAG.getJTextField_DataInicio().getText());
        assertEquals("", cal.PAG.getJTextField_Programa().getText());
        assertEquals("", CBData.Caracterizacao.getByName("descAccoesDesenv").getStringValue());
        assertNull(CHCampo_InputVerifier.editing);
        assertFalse(CBData.dirty || CBData.valid);
    }
    @Test
    public void menuValidar() {
        // Two answers, one for each run of the validate item: the first run lists errors from both
        // pages and moves to the calendar page, and the second reports no errors and sets valid.
        List<String> vistas = Dialogos.responde(0, 0);
        menu.getItem(3).doClick();
        assertTrue(vistas.get(0).contains("Calendariza\u00e7\u00e3o e cobertura") && vistas.get(0).contains("Caracteriza\u00e7\u00e3o do Projecto"));
        assertTrue(vistas.get(0).contains("Programa - obrigat\u00f3rio"));
        assertEquals("Calendarizacao", fmeFrame.Paginas.getTag());
        preenche();
        menu.getItem(3).doClick();
        assertTrue(vistas.get(1).contains("n\u00e3o tem erros"));
        assertTrue(CBData.valid);
    }
    @Test
    public void novoPergunta() {
        cal.PAG.getJTextField_Programa().setText("x");
        // The first question is answered with option 1, which keeps the typed text; the second is
        // answered with option 0, which starts a new proposal.
        List<String> vistas = Dialogos.responde(1, 0);
        menu.getItem(0).doClick();
        assertEquals("x", cal.PAG.getJTextField_Programa().getText());
        menu.getItem(0).doClick();
        assertEquals(2, vistas.size());
        assertEquals("", cal.PAG.getJTextField_Programa().getText());
    }
    @Test
    public void numerarMult() {
        // Builds tables of 2 and 3 rows with one column. Numbering runs on across tables, 1 to 2
        // then 3 to 5, so row index 1 of the first holds 2 and row index 2 of the second holds 5.
        Vector<CBTabela> v = new Vector<>();
        for (int linhas : new int[] {2, 3}) {
            CBTabela t = new CBTabela();
            t.cols = new CBTabela.Coluna[] {new CBTabela.Coluna("n", "N.\u00ba", false)};
            t.handler.j = new JTable(t.handler);
            for (int i = 0; i < linhas; i++) t.add_linha();
            v.add(t);
        }
        CBData.numerarMult(v, 0);
        assertEquals("2", v.get(0).getColValue("n", 1));
        assertEquals("5", v.get(1).getColValue("n", 2));
    }
}
