/*
 * Runs CombinedBO's command-line entry point on the example file for technique 3007 while
 * capturing standard output. It then checks that the printed jQuery Highcharts call holds both
 * named series and their 2010 and 2011 points.
 */
package br.gov.fenvibex.vispublica.api.bo.highcharts;

import static br.gov.fenvibex.vispublica.api.VisPublicaAPITest.contem;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/**
 * O main de CombinedBO, como quem o roda com o arquivo exemplo da técnica 3007.
 */
class CombinedBOTest {

    @Test
    void mainImprimeOGraficoDoArquivoDado() throws Exception {
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        // The real stream is kept so the finally block can restore it even if main throws;
        // otherwise later tests would print into this buffer.
        PrintStream original = System.out;
        System.setOut(new PrintStream(saida, true, "UTF-8"));
        try {
            CombinedBO.main(new String[] {"exemplos/3007-combinado.xml"});
        } finally {
            System.setOut(original);
        }
        // Decoding with UTF-8, the charset given to the PrintStream, keeps the accented series
        // name intact for the match.
        String js = saida.toString("UTF-8");
        contem(js, "$('#ContainerIDHighCharts').highcharts(", "name: 'Matrículas'",
                "name: 'Escolas'", "x: 2010,\n            y: 51500", "x: 2011,\n            y: 50900",
                "x: 2010,\n            y: 194939", "x: 2011,\n            y: 193047");
    }
}
