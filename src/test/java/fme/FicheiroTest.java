/*
 * Saves a proposal to the program's zip format, reopens it, and checks how opening handles a file
 * from a later version and a file it cannot read. Each test runs on the event thread after the
 * program has been started once and reset with fmeMain.novo, and it writes to a fresh temporary
 * file. Dialogs raised while opening are answered through Dialogos.responde, which is called
 * before the call that blocks in the dialog.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class FicheiroTest {
    @Rule public TestRule edt = Dialogos.naEdt();
    File f;

    @Before
    public void novo() throws Exception {
        Dialogos.inicia();
        fmeMain.novo();
        f = File.createTempFile("fme", ".zip");
        f.deleteOnExit();
    }
    @Test
    public void gravarEAbrir() throws Exception {
        // The text has accented letters and XML-special characters, so saving must encode and
        // escape them and opening must give them back unchanged.
        String texto = "Ac\u00e7\u00e3o & <teste>";
        CBData.Promotor.PAG.getjTextField_AnoCand().setText("2010");
        CBData.Calendarizacao.PAG.getJTextField_Programa().setText(texto);
        CBData.Caracterizacao.PAG.getJTextArea_AccoesDesenv().setText(texto);
        // Two rows are added and the value goes into row index 1, so the check after reopening
        // shows that more than the first row is restored.
        CBData.Grupo.add_linha();
        CBData.Grupo.add_linha();
        CBData.Grupo.setColValue("designacao", 1, texto);
        // The page shown when saving is written to the XML, as checked below, and reopening must
        // show it again after the switch to another page.
        fmeFrame.Paginas.mostra("Caracterizacao");
        fmeMain.gravar(f);
        assertFalse(CBData.dirty);
        assertEquals(f.getPath(), fmeMain.arquivo);
        try (ZipFile zip = new ZipFile(f)) {
            String xml = new String(zip.getInputStream(zip.getEntry("candidatura.xml")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(xml.contains("<vs>4.00 de 2012-08-17</vs>") && xml.contains("<pagina>Caracterizacao</pagina>"));
        }
        // A new proposal empties the table, as the next assert shows, so the values checked after
        // abrir can only have come from the file.
        fmeMain.novo();
        fmeFrame.Paginas.mostra("Promotor");
        assertEquals(0, CBData.Grupo.dados.size());
        fmeMain.abrir(f);
        assertEquals("2010", CBData.Promotor.PAG.getjTextField_AnoCand().getText());
        assertEquals(texto, CBData.Calendarizacao.PAG.getJTextField_Programa().getText());
        assertEquals(texto, CBData.Caracterizacao.getByName("descAccoesDesenv").getStringValue());
        assertEquals(2, CBData.Grupo.handler.j.getRowCount());
        assertEquals(texto, CBData.Grupo.getColValue("designacao", 1));
        assertEquals("Caracterizacao", fmeFrame.Paginas.getTag());
        assertFalse(CBData.dirty);
    }
    @Test
    public void versaoPosteriorEErro() throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(f))) {
            zip.putNextEntry(new ZipEntry("candidatura.xml"));
            zip.write("<AgroInd><Header><vs>5.00 de 2020-01-01</vs></Header></AgroInd>".getBytes(StandardCharsets.UTF_8));
        }
        // Answers the first option of the dialog that abrir opens and records its message, which
        // names the later version that was read.
        List<String> vistas = Dialogos.responde(0);
        fmeMain.abrir(f);
        assertTrue(vistas.get(0).contains("vers\u00e3o posterior (5.00 de 2020-01-01)"));
        // Sets the version read back to the program's own version after the previous open read a
        // later one.
        CBData.vs_lida = CBData.vs;
        // Overwrites the file with bytes that are not a zip, so opening must report a read error
        // and leave no current file name.
        try (FileOutputStream out = new FileOutputStream(f)) { out.write("nada".getBytes()); }
        vistas = Dialogos.responde(0);
        fmeMain.abrir(f);
        assertTrue(vistas.get(0).contains("N\u00e3o foi poss\u00edvel ler"));
        assertEquals("", fmeMain.arquivo);
    }
}
