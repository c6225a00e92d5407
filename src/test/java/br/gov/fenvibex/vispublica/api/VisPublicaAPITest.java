/*
 * Drives VisPublicaAPI end to end from the sample XML files in the exemplos directory and checks
 * the generated script by substring, not by exact text. The helpers load a sample as UTF-8, assert
 * that every expected fragment is present, rewrite HTML the way it appears inside script strings,
 * and assert that a call throws VisPublicaException with an exact message. The tests cover
 * technique ids 1001 to 1005, 3001 to 3007 and 4001, the four input forms, id sanitising,
 * escaping, and the three error messages.
 */
package br.gov.fenvibex.vispublica.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.fenvibex.vispublica.api.taglib.highcharts.TagHighChartsMaker;
import br.gov.fenvibex.vispublica.api.util.VisPublicaException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * Cada técnica a partir do seu arquivo exemplo, pela API como o usuário a chama.
 */
public class VisPublicaAPITest {

    static File arquivo(String nome) {
        // The path is relative, so the tests must run with the project root as the working
        // directory.
        return new File("exemplos", nome);
    }

    static String exemplo(String nome) throws Exception {
        // Decodes as UTF-8 explicitly, so accented names such as Saúde match the literals whatever
        // the platform charset is.
        return new String(Files.readAllBytes(arquivo(nome).toPath()), "UTF-8");
    }

    public static void contem(String saida, String... trechos) {
        for (String trecho : trechos) {
            // The failure message prints the whole output, so the place where a fragment is
            // missing can be found.
            assertTrue(saida.contains(trecho), "falta " + trecho + " em:\n" + saida);
        }
    }

    /** O HTML como fica numa string do script, com < e > escritos \u003c e \u003e. */
    static String noScript(String html) {
        return html.replace("<", "\\u003c").replace(">", "\\u003e");
    }

    static void falhaCom(String mensagem, Executable chamada) {
        // Checks both the exception type and its exact message; any other exception, or no
        // exception, fails the test.
        assertEquals(mensagem, assertThrows(VisPublicaException.class, chamada).getMessage());
    }

    @Test
    void treemap1001() throws Exception {
        // No technique id is passed, so the API takes the technique from the XML itself.
        String js = VisPublicaAPI.getVisualization("g", arquivo("1001-treemap.xml"));
        contem(js, "function initg()", "new $jit.TM.Squarified", "injectInto: 'gInfovis'",
                "\"id\":\"g_2\"", "\"name\":\"Saúde\"", "\"$area\": 250.5", "\"fontColor\": \"#FFFFFF\"",
                noScript("Gastos com saúde<ul><li>2011 : 120.5</li><li>2012 : 130</li></ul>"), "width: 700");
        // o estilo do tooltip vai num atributo entre aspas simples
        String css = exemplo("1001-treemap.xml").replace("padrão</cssTooltip>", "font-family: 'Arial'</cssTooltip>");
        // The single quotes around Arial must come out as &#39;, or they would end the
        // single-quoted style attribute early.
        contem(VisPublicaAPI.getVisualization("g", css), "<div style='font-family: &#39;Arial&#39;'><b>");
    }

    @Test
    void sunburst1002() throws Exception {
        String js = VisPublicaAPI.getVisualization("g", arquivo("1002-sunburst.xml"));
        contem(js, "function initg()", "new $jit.Sunburst", "injectInto: 'gInfovis'", "'gInner-details'",
                "\"name\":\"Educação\"", "\"$angularWidth\": 202.2", "\"$type\":\"none\"");
    }

    @Test
    void hypertree1003() throws Exception {
        String js = VisPublicaAPI.getVisualization("g", arquivo("1003-hypertree.xml"));
        // relation is the node's description followed by its values as an HTML list, and
        // connection is written as a string.
        contem(js, "function initg()", "new $jit.Hypertree", "injectInto: 'gInfovis'", "'gInner-details'",
                "gLog.write", "gHt.loadJSON(json);", "\"connection\":\"2\"",
                "\"relation\":\"" + noScript("Manutenção de hospitais<ul><li>2012 : 75</li></ul>") + "\"",
                // Hospitais (g_4) é o primeiro filho de Saúde, e não da raiz
                "\"name\":\"Saúde\"", "\"children\": [\n{\n\"id\":\"g_4\"");
    }

    @Test
    void rgraph1004() throws Exception {
        String js = VisPublicaAPI.getVisualization("g", arquivo("1004-rgraph.xml"));
        contem(js, "function initg()", "new $jit.RGraph", "injectInto: 'gInfovis'", "'gInner-details'",
                "\"name\":\"Hospitais\"", "\"relation\":\"" + noScript("Gastos com educação<ul><li>2011 : 98</li>"));
    }

    @Test
    void cadaNoDaArvoreComecaSuaPropriaDescricao() throws Exception {
        // Educação (id 3) sem descricao vem logo depois de Saúde (id 2), que tem a sua
        String xml = exemplo("1004-rgraph.xml").replace("<descricao>Gastos com educação</descricao>", "");
        // The same edited XML is forced through all four tree techniques by passing each id
        // explicitly.
        for (int id = 1001; id <= 1004; id++) {
            String js = VisPublicaAPI.getVisualization("g", id, xml);
            // Equal first and last positions mean the text occurs at most once, so Educação does
            // not pick up Saúde's description.
            assertEquals(js.indexOf("Gastos com saúde"), js.lastIndexOf("Gastos com saúde"), "técnica " + id);
            contem(js, noScript("<ul><li>2011 : 98</li><li>2012 : 104.2</li></ul>"));
        }
    }

    @Test
    void arvoresLevamAspasEEComercialDoXmlComoTexto() throws Exception {
        // The &amp; must stay escaped in the output instead of being turned back into &. Outside
        // the Sunburst, the double quotes in the name must become &quot;.
        String xml = exemplo("1004-rgraph.xml").replace("<nome>Saúde</nome>", "<nome>Saúde \"Mais\"</nome>")
                .replace("Gastos com saúde", "Gastos com saúde &amp; higiene");
        String descricao = noScript("Gastos com saúde &amp; higiene<ul>");
        for (int id = 1001; id <= 1004; id++) {
            String js = VisPublicaAPI.getVisualization("g", id, xml);
            contem(js, descricao);
            if (id == 1002) {
                // o nome do Sunburst também é desenhado no canvas, então segue texto puro
                contem(js, "\"name\":\"Saúde \\\"Mais\\\"\"", "\"title\":\"Saúde &quot;Mais&quot;\"",
                        "domElement.appendChild(document.createTextNode(node.name)); \n } else if (labels === 'SVG'");
            } else {
                contem(js, "\"name\":\"Saúde &quot;Mais&quot;\"");
            }
        }
    }

    @Test
    void idComHifenDaNomesDeVariavelValidos() throws Exception {
        // Variable names take the id with - replaced by _, while DOM ids keep grafico-1. This is
        // checked for a JIT tree and for the Highcharts pyramid.
        contem(VisPublicaAPI.getVisualization("grafico-1", arquivo("1004-rgraph.xml")),
                "\"initgrafico_1();\"", "var grafico_1Log", "getElementById('grafico-1Log')", "function initgrafico_1()",
                "var grafico_1Rgraph", "injectInto: 'grafico-1Infovis'", "$jit.id('grafico-1Inner-details')");
        contem(VisPublicaAPI.getVisualization("grafico-1", arquivo("3005-piramide.xml")),
                "var grafico_1HighChartsselectDiv = $('<div />').attr('id', 'grafico-1HighChartsselectDiv')",
                "$('#grafico-1HighCharts').append(grafico_1HighChartshighDiv)", "renderTo: 'grafico-1HighChartshighDiv'",
                "function updateChartgrafico_1HighCharts()");
    }

    @Test
    void barChart1005() throws Exception {
        String js = VisPublicaAPI.getVisualization("g", arquivo("1005-barchart.xml"));
        // Each region row lists its values in column order; for Norte that is 410.0 for 2011 and
        // 432.5 for 2012.
        contem(js, "function initg()", "new $jit.BarChart", "injectInto: 'gInfovis'", "'gId-list'",
                "'label': ['2011','2012']", "'label': 'Norte',\n  'values': [410.0,432.5]",
                "'label': 'Sul',\n  'values': [520.0,515.0]");
        String apostrofo = exemplo("1005-barchart.xml").replace("Norte", "Santa Bárbara d'Oeste");
        // The apostrophe must come out as \' so it does not end the single-quoted label.
        contem(VisPublicaAPI.getVisualization("g", apostrofo), "'label': 'Santa Bárbara d\\'Oeste',");
        // 432,5 não é número: a barra não se parte em 432 e 5
        falhaCom("Arquivo incompatível com o arquivo exemplo!",
                () -> VisPublicaAPI.getVisualization("g", exemplo("1005-barchart.xml").replace("432.5", "432,5")));
    }

    @Test
    void barrasColunasELinhas3001a3003ComIdFixado() throws Exception {
        String[] tipos = {"bar", "column", "spline"};
        // One sample file is read through three input forms with three fixed ids, 3001 bar, 3002
        // column and 3003 spline, so the chart type follows the id rather than the file.
        String[] saidas = {
            VisPublicaAPI.getVisualization("g", 3001, new FileInputStream(arquivo("3001-barras.xml"))),
            VisPublicaAPI.getVisualization("g", 3002, arquivo("3001-barras.xml").toURI().toURL()),
            VisPublicaAPI.getVisualization("g", 3003, exemplo("3001-barras.xml"))};
        for (int i = 0; i < tipos.length; i++) {
            contem(saidas[i], "renderTo: 'gHighCharts'", "type:'" + tipos[i] + "'", "width:600",
                    "categories:['Norte','Sul']", "name:'2011',\ndata:[410.0,520.0]", "name:'2012',\ndata:[432.5,515.0]",
                    "text:'Matrículas'", "this.y+' mil'");
        }
        // um grupo sem valores dá uma série vazia, sem cortar o que veio antes
        String semValores = exemplo("3001-barras.xml").replace("<grupo>2012</grupo>", "<grupo>2012</grupo><grupo>2013</grupo>");
        contem(VisPublicaAPI.getVisualization("g", semValores), "name:'2013',\ndata:[]}", "name:'2011',\ndata:[410.0,520.0]}");
    }

    @Test
    void pizza3004() throws Exception {
        String js = VisPublicaAPI.getVisualization("g", arquivo("3004-pizza.xml"));
        // The pie is expected to show the 2012 group, with slices Norte 432.5 and Sul 515.0.
        contem(js, "renderTo: 'gHighCharts'", "type:'pie'", "name:'2012'", "['Norte',432.5],['Sul',515.0]",
                "Em milhares(mil)");
    }

    @Test
    void piramide3005() throws Exception {
        String js = VisPublicaAPI.getVisualization("g", arquivo("3005-piramide.xml"));
        // o primeiro grupo (Homens) fica negativo, à esquerda da pirâmide
        contem(js, "renderTo: 'gHighCharts", "categories: ['0 a 14 anos','15 anos ou mais']",
                "min: -100.0, max: 100.0", "{'data': '2000', 'series':[]}", "{'data': '2010', 'series':[]}",
                "series['Homens'] = [-60.0,-80.0]", "series['Mulheres'] = [58.0,85.0]",
                "series['Homens'] = [-55.0,-90.0]", "$('<option />').text(list[i])");
    }

    @Test
    void temporal3006() throws Exception {
        // Temporal charts go through their own entry point, which the invalid-id test shows
        // rejecting 3001.
        String js = VisPublicaAPI.getTemporalVisualization("g", 3006, exemplo("3006-temporal.xml"));
        // Points come out as x year and y amount pairs, and slice values are printed as doubles,
        // for example 43000.0.
        contem(js, "renderTo: 'g'", "width: 800", "name: 'Matrículas'", "name: 'Escolas'",
                "source: 'http://exemplo.gov.br/matriculas'", "valueSuffix: ' escolas'",
                "x: 2010,\n            y: 51500", "x: 2011,\n            y: 193047",
                "name: 'Pública',\n       y: 43000.0", "name: 'Privada',\n       y: 8500.0");
    }

    @Test
    void temporal3006EscondeNoInicioASubVisualizacaoDaPagina() throws Exception {
        // Calls the tag-library builder directly with a context path. The sub-visualization
        // wrapper must be hidden first thing inside the ready handler.
        String html = TagHighChartsMaker.makerWrapperTemporalHighcharts("g", exemplo("3006-temporal.xml"), "/app");
        contem(html, "$(function() {\n    $('#wrapper-g-sub-vis').hide();colorArr", "<div id=\"wrapper-g-sub-vis\"");
    }

    @Test
    void combinado3007() throws Exception {
        String js = VisPublicaAPI.getCombinedVisualization("g", 3007, exemplo("3007-combinado.xml"));
        contem(js, "$('#gHighCharts').highcharts(", "text: 'Matrículas e escolas'", "name: 'Matrículas'",
                "name: 'Escolas'", "x: 2010,\n            y: 51500", "x: 2011,\n            y: 193047");
    }

    @Test
    void combinado3007NaoTomaSubSeriesComoMontante() throws Exception {
        // The pattern montante> matches both the opening and the closing tags, so the XML stays
        // well formed but loses its amounts, and that must be reported as a format error.
        String xml = exemplo("3007-combinado.xml").replace("montante>", "subSeries>");
        falhaCom("Erro no formato do XML.", () -> VisPublicaAPI.getCombinedVisualization("g", 3007, xml));
    }

    @Test
    void mapa4001() throws Exception {
        String js = VisPublicaAPI.getVisualization("g", arquivo("4001-mapa.xml"));
        // RJ still gets an entry, written with texto "null" and val null.
        contem(js, "generateMap('gSvg', dataMap)", "tipo:\"linear\"", "cor:\"#00A1FF\"", "numeroCores:5",
                "intervalo: [75.7,95.9]", "titulo:\"Taxa de alfabetização\"", "unidade: \"%\"",
                "{uf: \"SP\", texto: \"São Paulo\", val: 95.9}", "{uf: \"AL\", texto: \"Alagoas\", val: 75.7}",
                "{uf: \"RJ\", texto: \"null\", val: null}");
        String aspas = exemplo("4001-mapa.xml").replace("Taxa de alfabetização", "Taxa de \"alfabetização\"");
        // A quote in the title is backslash-escaped in the JavaScript string and becomes &quot; in
        // the HTML tooltip, while state names are escaped at run time through jQuery
        // text().html().
        contem(VisPublicaAPI.getVisualization("g", aspas), "titulo:\"Taxa de \\\"alfabetização\\\"\"",
                "\"Estado: \" + $('<div />').text(dataMap.estados[index].texto).html() + \"<br>Taxa de &quot;alfabetização&quot; \"");
    }

    @Test
    void asQuatroEntradasDaoAMesmaVisualizacao() throws Exception {
        File file = arquivo("1005-barchart.xml");
        // The String form is the reference; the InputStream, File and URL forms must give
        // identical output.
        String porString = VisPublicaAPI.getVisualization("g", exemplo("1005-barchart.xml"));
        try (InputStream in = new FileInputStream(file)) {
            assertEquals(porString, VisPublicaAPI.getVisualization("g", in));
        }
        assertEquals(porString, VisPublicaAPI.getVisualization("g", file));
        assertEquals(porString, VisPublicaAPI.getVisualization("g", file.toURI().toURL()));
        // o id fixado vale mais que o do XML
        contem(VisPublicaAPI.getVisualization("g", 3002, file), "type:'column'");
    }

    @Test
    void idDeTecnicaDesconhecido() throws Exception {
        String xml = exemplo("3001-barras.xml");
        // 9999 matches no technique, while 3001 and 3006 are valid ids that belong to a different
        // entry point.
        falhaCom("O id da ténica é inválido!", () -> VisPublicaAPI.getVisualization("g", 9999, xml));
        falhaCom("O id da ténica é inválido!", () -> VisPublicaAPI.getTemporalVisualization("g", 3001, xml));
        falhaCom("O id da ténica é inválido!", () -> VisPublicaAPI.getCombinedVisualization("g", 3006, xml));
    }

    @Test
    void xmlMalFormado() {
        // Truncated XML, XML without the expected structure and a missing file all map to the same
        // format error.
        falhaCom("Erro no formato do XML.", () -> VisPublicaAPI.getVisualization("g", "<tecnica id=\"3001\"><dados>"));
        falhaCom("Erro no formato do XML.", () -> VisPublicaAPI.getVisualization("g", "<tecnica><cor>a</cor></tecnica>"));
        falhaCom("Erro no formato do XML.", () -> VisPublicaAPI.getVisualization("g", new File("exemplos/nao-existe.xml")));
    }

    @Test
    void arquivoIncompativel() throws Exception {
        String incompativel = "Arquivo incompatível com o arquivo exemplo!";
        // árvore com duas raízes
        String duasRaizes = exemplo("1004-rgraph.xml").replace("<noPai>1</noPai>", "<noPai>raiz</noPai>");
        // Nodes whose parent was 1 now point to an id that no node has, so the tree gets more than
        // one root, and every tree technique must reject it.
        for (int id = 1001; id <= 1004; id++) {
            final int tecnica = id;
            falhaCom(incompativel, () -> VisPublicaAPI.getVisualization("g", tecnica, duasRaizes));
        }
        // empilhado só aceita true ou false; a pirâmide exige min e max
        String barras = exemplo("3001-barras.xml");
        falhaCom(incompativel, () -> VisPublicaAPI.getVisualization("g", barras.replace("false</empilhado>", "talvez</empilhado>")));
        falhaCom(incompativel, () -> VisPublicaAPI.getVisualization("g", 3005, barras));
        // valor do mapa que não é número
        falhaCom(incompativel, () -> VisPublicaAPI.getVisualization("g", exemplo("4001-mapa.xml").replace("95.9", "muito")));
        // séries vazias
        falhaCom(incompativel, () -> VisPublicaAPI.getTemporalVisualization("g", 3006, "<tecnica><metadados/><series/></tecnica>"));
    }
}
