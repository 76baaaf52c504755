/*
 * Exercises attaching cartography to Grupo rows: before each test a new form is started and a temp
 * folder gets a full six-file set a.* plus a lone b.shp, then dialogs are answered through
 * Dialogos.responde and on_set_geo is called. juntaERemove checks that the files survive saving
 * and reopening and disappear on detach or row removal; conjuntosRecusados checks two refused
 * selections.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class CartografiaTest {
    @Rule public TestRule edt = Dialogos.naEdt();
    CBTabela_Grupo grupo;
    File origem;

    @Before
    public void novo() throws Exception {
        Dialogos.inicia();
        fmeMain.novo();
        grupo = CBData.Grupo;
        origem = Files.createTempDirectory("geo").toFile();
        for (String e : new String[] {"dbf", "prj", "shp", "shx", "sbn", "sbx"})
            Files.write(new File(origem, "a." + e).toPath(), e.getBytes());
        Files.write(new File(origem, "b.shp").toPath(), "b".getBytes());
    }
    File[] ficheiros(String... nomes) {
        File[] f = new File[nomes.length];
        for (int i = 0; i < nomes.length; i++) f[i] = new File(origem, nomes[i]);
        return f;
    }
    /**
     * Resolves the row's cartography folder the same way gravar and abrir do, from geo_dir under
     * TempFolder/entrada.
     */
    File pasta(int linha) {
        return fmeMain.tempFile(fmeMain.entrada + File.separator + grupo.getColValue("geo_dir", linha));
    }
    @Test
    public void juntaERemove() throws Exception {
        grupo.add_linha();
        grupo.add_linha();
        // With no row selected, the first dialog is expected to say that none was selected.
        List<String> vistas = Dialogos.responde(0);
        CBData.on_set_geo(grupo);
        assertTrue(vistas.get(0).contains("N\u00e3o seleccionou"));
        grupo.handler.j.setRowSelectionInterval(0, 0);
        Dialogos.responde((Object) ficheiros("a.dbf", "a.prj", "a.shp", "a.shx"));
        CBData.on_set_geo(grupo);
        grupo.handler.j.setRowSelectionInterval(1, 1);
        Dialogos.responde((Object) ficheiros("a.dbf", "a.prj", "a.shp", "a.shx", "a.sbn", "a.sbx"));
        CBData.on_set_geo(grupo);
        // Row 0 is expected to show 1 in geo once its set is attached.
        assertEquals("1", grupo.getColValue("geo", 0));
        assertTrue(new File(pasta(0), "a.shx").exists() && new File(pasta(1), "a.sbx").exists());
        File f = File.createTempFile("fme", ".zip");
        f.deleteOnExit();
        fmeMain.gravar(f);
        fmeMain.abrir(f);
        assertTrue(new File(pasta(0), "a.shp").exists() && new File(pasta(1), "a.sbn").exists());
        // A second save and reopen, over a form already unpacked, must still yield the original
        // bytes.
        fmeMain.gravar(f);
        fmeMain.abrir(f);
        assertEquals("shp", Files.readString(new File(pasta(0), "a.shp").toPath()));
        grupo.handler.j.setRowSelectionInterval(0, 0);
        File removida = pasta(0);
        // Answering 0 with the row selected is expected to list the attached files and detach
        // them.
        vistas = Dialogos.responde(0);
        CBData.on_set_geo(grupo);
        assertTrue(vistas.get(0).contains("-  a.prj"));
        assertEquals("", grupo.getColValue("geo", 0));
        assertFalse(removida.exists());
        removida = pasta(1);
        grupo.remover(1);
        assertFalse(removida.exists());
    }
    @Test
    public void conjuntosRecusados() {
        grupo.add_linha();
        grupo.handler.j.setRowSelectionInterval(0, 0);
        // Two selections, each followed by an answer of 0: the first lacks a.shx, the second adds
        // b.shp to the a files; both must leave geo empty.
        List<String> vistas = Dialogos.responde(ficheiros("a.dbf", "a.prj", "a.shp"), 0,
                                                ficheiros("a.dbf", "a.prj", "a.shp", "b.shp"), 0);
        CBData.on_set_geo(grupo);
        CBData.on_set_geo(grupo);
        assertEquals(2, vistas.size());
        assertTrue(vistas.get(1).contains("Por favor seleccione"));
        assertEquals("", grupo.getColValue("geo", 0));
    }
}
