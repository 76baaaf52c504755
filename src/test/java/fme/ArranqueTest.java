/*
 * Checks start-up and the year range taken from configuration, each test first calling
 * Dialogos.inicia.
 */
package fme;

import static org.junit.Assert.*;

import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class ArranqueTest {
    @Rule public TestRule edt = Dialogos.naEdt();
    @Test
    public void arranque() throws Exception {
        Dialogos.inicia();
        assertTrue(fmeMain.frame.isShowing());
        // Four tabs are expected, one for each pagina call in fmeFrame.
        assertEquals(4, fmeFrame.Paginas.getTabCount());
        assertSame(fmeFrame.Paginas.getPage("Calendarizacao"), CBData.Calendarizacao.PAG);
        assertSame(fmeFrame.Paginas.getPage("Promotor"), CBData.Promotor.PAG);
        // The Grupo table must share its model object with the page's JTable.
        assertSame(((Frame_Grupo) fmeFrame.Paginas.getPage("Grupo")).j.getModel(), CBData.Grupo.handler);
        // A fresh form is expected to fill both schedule dates with fixed defaults.
        fmeMain.novo();
        assertEquals("2012-10-01", CBData.Calendarizacao.PAG.getJTextField_DataInicio().getText());
        assertEquals("2014-01-31", CBData.Calendarizacao.PAG.getJTextField_DataConclusao().getText());
    }
    @Test
    public void configuracao() throws Exception {
        Dialogos.inicia();
        JTextField ano = CBData.Promotor.PAG.getjTextField_AnoCand();
        ano.setText("2025");
        // With the configuration as loaded, 2025 is expected to pass.
        assertTrue(ano.getInputVerifier().verify(ano));
        // Without the key, the range is the default 2007 to 2013.
        CParseConfig.hconfig.remove("ano_cand_final");
        // CBData is rebuilt after the key is removed, and the year is then checked against the new
        // range.
        new CBData();
        fmeMain.novo();
        ano.setText("2025");
        assertFalse(ano.getInputVerifier().verify(ano));
        ano.setText("2007");
        assertTrue(ano.getInputVerifier().verify(ano));
    }
}
