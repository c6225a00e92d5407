/*
 * Tests VisPublicaUtils' two readers, which load an XML file by path or by URL into one string,
 * and VispublicaXmlReader, which parses a path into VispublicaXmlData. The covered behaviour is
 * the following. Line breaks are removed, and both readers return the same text. A missing file
 * gives an empty string. No file handles are left open. A leading character other than '<' is
 * dropped. The parser raises a VisPublicaException with the format message for a missing path.
 */
package br.gov.fenvibex.vispublica.api.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlData;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VisPublicaUtilsTest {

    @Test
    void leXmlDeCaminhoEDeUrlSemQuebrasDeLinha() throws Exception {
        File arquivo = new File("exemplos", "1005-barchart.xml");
        String xml = VisPublicaUtils.getXMLFromFilePath(arquivo.getPath());
        assertTrue(xml.startsWith("<?xml") && xml.contains("<tecnica id=\"1005\">") && !xml.contains("\n"), xml);
        // Reading through a file: URL must give exactly the string read from the path.
        assertEquals(xml, VisPublicaUtils.getXMLFromURL(arquivo.toURI().toURL().toString()));
        // The path reader answers a missing file with an empty string, while the parser in
        // leituraPorCaminho throws.
        assertEquals("", VisPublicaUtils.getXMLFromFilePath("exemplos/nao-existe.xml"));
    }

    @Test
    void fechaOArquivoDepoisDeLer() throws Exception {
        // On Linux each open descriptor of this process is one entry here, so counting entries
        // before and after the reads shows leaks.
        File abertos = new File("/proc/self/fd");
        assumeTrue(abertos.isDirectory(), "só onde /proc mostra os descritores abertos");
        File arquivo = new File("exemplos", "1005-barchart.xml");
        int antes = abertos.list().length;
        for (int i = 0; i < 20; i++) {
            VisPublicaUtils.getXMLFromFilePath(arquivo.getPath());
            VisPublicaUtils.getXMLFromURL(arquivo.toURI().toURL().toString());
        }
        // The loop makes 40 reads; a reader that left each stream open would add about 40 entries,
        // while the slack of 10 leaves room for descriptors the JVM opens meanwhile.
        assertTrue(abertos.list().length - antes < 10, "descritores abertos: " + (abertos.list().length - antes));
    }

    @Test
    void descartaOPrimeiroCaractereQuandoNaoComecaComMenor(@TempDir Path dir) throws Exception {
        Path comBom = dir.resolve("bom.xml");
        // The byte order mark is the first character and is not '<', so the reader drops it and
        // returns the rest unchanged.
        Files.write(comBom, "\uFEFF<tecnica id=\"1\"/>".getBytes("UTF-8"));
        assertEquals("<tecnica id=\"1\"/>", VisPublicaUtils.getXMLFromFilePath(comBom.toString()));
    }

    @Test
    void leituraPorCaminho() throws Exception {
        VispublicaXmlData data = new VispublicaXmlReader().leituraXmlVispublicaByPath("exemplos/1005-barchart.xml");
        assertEquals(1005, data.getId());
        assertEquals("Norte", data.getDados().get(0).getNome());
        // Values come back as text, so the second value of the first region is the string "432.5".
        assertEquals("432.5", data.getDados().get(0).getValores().get(1).getValor());
        assertEquals("2012", data.getMetadado().getGrupos().get(1).getGrupo());
        VisPublicaException e = assertThrows(VisPublicaException.class,
                () -> new VispublicaXmlReader().leituraXmlVispublicaByPath("exemplos/nao-existe.xml"));
        assertEquals(Messages.ERRO_LEITURA_XML_FORMATO, e.getMessage());
    }
}
