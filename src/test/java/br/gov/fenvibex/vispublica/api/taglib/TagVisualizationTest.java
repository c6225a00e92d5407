/*
 * Starts one embedded Tomcat for the whole class, serving the test webapp at /app on a free
 * loopback port, and posts form data to its grafico.jsp page to check the tag's HTML output. The
 * helper pagina sends a visualization id and an XML document, asserts HTTP 200 and returns the
 * body. The tests feed it the bar-chart example, once with a matching id and once with the pyramid
 * visualization. sobeTomcat must run before any request so that porta holds the bound port, and
 * paraTomcat stops and destroys the server after all tests.
 */
package br.gov.fenvibex.vispublica.api.taglib;

import static br.gov.fenvibex.vispublica.api.VisPublicaAPITest.contem;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.catalina.connector.Connector;
import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A tag numa página JSP servida por um Tomcat embutido, que a encontra pelo TLD do projeto.
 */
class TagVisualizationTest {

    static Tomcat tomcat;
    static int porta;

    @BeforeAll
    static void sobeTomcat(@TempDir Path dir) throws Exception {
        tomcat = new Tomcat();
        tomcat.setBaseDir(dir.toString());
        Connector connector = new Connector();
        // Port 0 lets the system choose a free port, so a port already in use cannot make startup
        // fail.
        connector.setPort(0);
        connector.setProperty("address", "127.0.0.1");
        tomcat.setConnector(connector);
        tomcat.addWebapp("/app", new File("src/test/resources/webapp").getAbsolutePath());
        tomcat.start();
        // Read only after start, once the connector is bound; this is the port pagina connects to.
        porta = connector.getLocalPort();
    }

    @AfterAll
    static void paraTomcat() throws Exception {
        tomcat.stop();
        tomcat.destroy();
    }

    static String pagina(String visId, String xml) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + porta + "/app/grafico.jsp").openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = conn.getOutputStream()) {
            // Only the XML is URL-encoded; visId is sent as is, which works for the ids used here
            // because they contain only letters, digits and dots.
            out.write(("visId=" + visId + "&xml=" + URLEncoder.encode(xml, "UTF-8")).getBytes("UTF-8"));
        }
        // The status is checked first, because getInputStream throws on an error status, so a
        // failing page shows up as a clear status mismatch.
        assertEquals(200, conn.getResponseCode());
        ByteArrayOutputStream corpo = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;) {
                corpo.write(buffer, 0, n);
            }
        }
        return corpo.toString("UTF-8");
    }

    static String barras() throws Exception {
        return new String(Files.readAllBytes(Paths.get("exemplos", "3001-barras.xml")), "UTF-8");
    }

    @Test
    void paginaComOGrafico() throws Exception {
        String html = pagina("3001", barras());
        contem(html, "renderTo: 'grafHighCharts'", "categories:['Norte','Sul']", "<div id=\"grafHighCharts\"></div>",
                "/app/resources_vispublica/js/highcharts/highcharts.js");
    }

    @Test
    void paginaComOErroDoMaker() throws Exception {
        // a pirâmide exige min e max, que o arquivo de barras não tem
        String html = pagina("highcharts.PiramidHighChartsVisualization", barras());
        // Both conditions are in one assertion so that a failure prints the whole page as its
        // message.
        assertTrue(html.contains("<div class=\"error-container\">Arquivo incompatível com o arquivo exemplo!</div>")
                && !html.contains("grafHighCharts"), html);
    }
}
