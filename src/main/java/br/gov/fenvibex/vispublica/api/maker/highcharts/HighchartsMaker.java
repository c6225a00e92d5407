/*
 * Builds a JavaScript string that creates a Highcharts chart, inside jQuery ready handlers, from a
 * HighchartsModel rendered into the element with the given id. make starts from makeHeader, which
 * ends inside an open renderTo string. It then takes one of two layouts: a categorized chart with
 * one data array per serie, or a pie built from name/value pairs. Each layout closes the Chart
 * options and both handlers itself. getScriptOnload works separately and produces code that chains
 * an init call onto the body's onload attribute.
 */
package br.gov.fenvibex.vispublica.api.maker.highcharts;

import static br.gov.fenvibex.vispublica.api.util.Util.escapeJs;

import br.gov.fenvibex.vispublica.api.model.highcharts.Axis;
import br.gov.fenvibex.vispublica.api.model.highcharts.HighchartsModel;
import br.gov.fenvibex.vispublica.api.model.highcharts.HighchartsSerie;

import java.util.ArrayList;

public class HighchartsMaker {

    /**
     * A null type defaults to 'bar'. Width and height are concatenated unquoted, so they must be
     * JavaScript number text such as "500".
     */
    public String make(HighchartsModel model, String id) {
        String js = makeHeader();
        // Closes the renderTo string that the header leaves open.
        js += escapeJs(id) + "',";
        if (model.getType() == null) {
            js += "type: 'bar'";
        } else {
            js += "type:'" + escapeJs(model.getType()) + "'";
        }
        js += "\n,width:" + model.getWidth() + ",\n" + "height:" + model.getHeight() + "\n";

        // Only the exact type "pie" takes the pie branch; a null type goes to the categorized
        // branch.
        if (!"pie".equals(model.getType())) {

            js += "},\ntitle: { text:'" + escapeJs(model.getTitle() == null ? "" : model.getTitle()) + "'}," + "\nsubtitle:  { text:'" + escapeJs(model.getSubtitle() == null ? "" : model.getSubtitle()) + "'},";
            js += "\nxAxis: {\ncategories:[";
            // Each category is quoted and followed by a comma, and the endsWith check removes only
            // the last one. For example, ["A","B"] becomes 'A','B'. With no categories the text
            // ends in "[" and is left alone, giving an empty array.
            for (int i = 0; i < model.getCategories().size(); i++) {
                js += "'" + escapeJs(model.getCategories().get(i)) + "',";
            }
            if (js.endsWith(",")) {
                js = js.substring(0, js.lastIndexOf(','));
            }
            js += "]},\nyAxis: {title: { text:'" + escapeJs(model.getAxis().getTitle()) + "'},"
                    + "stackLabels: { "
                    + "enabled: true, "
                    + "style: { fontWeight: 'bold', "
                    + "         color: (Highcharts.theme && Highcharts. theme.textColor)|| 'gray'"
                    + "} "
                    + "             }},";
            // When stacked, plotOptions is keyed by the chart type and the tooltip shows the
            // category, the serie value and the stack total. Otherwise the tooltip shows the value
            // followed by the axis format; for example, the format "%" gives "Trabalho Regular:
            // 10.3%".
            if (model.getStack()) {
                js += "\nplotOptions: { '" + escapeJs(model.getType() == null ? "bar" : model.getType()) + "': { "
                        + "\nstacking: 'normal', \ndataLabels: {enabled: true, "
                        + "\ncolor: (Highcharts.theme && Highcharts. theme.dataLabelsColor)|| 'white'}}},"
                        + "\ntooltip: {"
                        + "\nformatter: function() {"
                        + "\nreturn '<b>'+ this.x +'</b><br/>'+"
                        + "\nthis.series.name +': '+ this.y +'<br/>'+"
                        + "\n'Total: '+ this.point.stackTotal;}},";
            } else {
                js += "\ntooltip:{"
                        + "\nformatter: function() {"
                        + "\nreturn '<b>'+this.x+'</b><br/>'+"
                        + "\nthis.series.name+ ': '+this.y+'" + escapeJs(model.getAxis().getFormat()) + "';}},";
            }

            js += "\nseries:[";

            // Each serie's values are appended through Java's default number-to-text conversion,
            // so 10.3 stays 10.3. A serie with no values gives data:[].
            for (int i = 0; i < model.getSerie().size(); i++) {
                js += "{\nname:'" + escapeJs(model.getSerie().get(i).getName()) + "',\ndata:[";

                for (int j = 0; j < model.getSerie().get(i).getDataSet().size(); j++) {
                    js += model.getSerie().get(i).getDataSet().get(j) + ",";
                }
                if (js.endsWith(",")) {
                    js = js.substring(0, js.lastIndexOf(','));
                }
                js += "]},";
            }
            if (js.endsWith(",")) {
                js = js.substring(0, js.lastIndexOf(','));
            }
            // The three closings end the Chart options, the document-ready handler and the outer
            // jQuery function opened in makeHeader.
            js += "]" + "\n});\n });\n});";
        } else {
            // The pie title joins the model title and the pie serie name with a comma. The
            // subtitle appends the axis format in parentheses.
            js += "},\ntitle: { text:'" + escapeJs(model.getTitle() == null ? "" : model.getTitle()) + "," + escapeJs(model.getSeriePie().getName()) + "'}," + "\nsubtitle:  { text:'" + escapeJs(model.getSubtitle() == null ? "" : model.getSubtitle()) + "(" + escapeJs(model.getAxis().getFormat()) + ")'},";
            // In this branch the type is known to be "pie", so it is written unquoted as the
            // plotOptions key.
            js += "\ntooltip:{pointFormat: '{series.name}: <b>{point.percentage}%</b>',percentageDecimals: 1\n},plotOptions: { \n" + model.getType() + ": { \ndataLabels: { \ncolor:'#000',"
                    + "\nformatter: function() {"
                    + "\nreturn '<b>'+this.point.name+'</b><br/>'+\n"
                    + "+this.y;"
                    + "}}}},"
                    + "\nseries:[{\nname:'" + escapeJs(model.getSeriePie().getName()) + "',\ndata:[";

            // The name list drives the loop, so the value list must be at least as long. Each pair
            // becomes ['name', value].
            for (int i = 0; i < model.getSeriePie().getDados_nome().size(); i++) {
                js += "['" + escapeJs(model.getSeriePie().getDados_nome().get(i)) + "'," + model.getSeriePie().getDados_valor().get(i) + "],";
            }
            if (js.endsWith(",")) {
                js = js.substring(0, js.lastIndexOf(','));
            }
            js += "\n]\n}\n]" + "\n});\n });\n });";
        }

        return js;
    }

    private String makeHeader() {
        String header = "\n$(function () {"
                + "var chart;"
                + "$(document).ready(function() {\n"
                + "chart = new Highcharts.Chart({\n"
                + "chart: {\n"
                + "renderTo: '";

        return header;
    }

    /**
     * The id becomes part of the function name init<id>, so it must be valid inside a JavaScript
     * identifier. An existing onload value is kept, and the call is appended after it.
     */
    public String getScriptOnload(String id) {
        String script = "if (typeof body == 'undefined')\n"
                + "                body = document.getElementsByTagName(\"body\")[0];\n"
                + "            if(body.getAttribute(\"onload\")!=null)\n"
                + "                body.setAttribute(\"onload\", body.getAttribute(\"onload\")+\"init" + id + "();\");\n"
                + "            else\n"
                + "                body.setAttribute(\"onload\", \"init" + id + "();\");\n\n";
        return script;

    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {

        // Demo data: two stacked bar series of three values over three categories, printed for the
        // container id "visualizacao".
        ArrayList<Double> dados = new ArrayList<Double>();
        ArrayList<Double> dados2 = new ArrayList<Double>();
        ArrayList<String> categorias = new ArrayList<String>();
        dados.add(10.3);
        dados.add(5.8);
        dados.add(45.9);
        dados2.add(3.5);
        dados2.add(6.89);
        dados2.add(22.78);
        categorias.add("São Paulo");
        categorias.add("Rio de Janeiro");
        categorias.add("Minas Gerais");
        HighchartsSerie series1 = new HighchartsSerie();
        series1.setName("Trabalho Regular");
        series1.setDataSet(dados);
        HighchartsSerie series2 = new HighchartsSerie();
        series2.setName("Trabalho Irregular");
        series2.setDataSet(dados2);
        ArrayList<HighchartsSerie> dataset = new ArrayList<HighchartsSerie>();
        dataset.add(series1);
        dataset.add(series2);

        Axis axis = new Axis();
        axis.setFormat("%");
        axis.setTitle("Population (" + axis.getFormat() + ")");


        HighchartsModel model = new HighchartsModel();

        model.setType("bar");
        model.setTitle("Número de pessoas que gostam da Fulana");
        model.setSubtitle("São muitas");
        model.setCategories(categorias);
        model.setSerie(dataset);
        model.setAxis(axis);
        model.setStack(true);
        model.setWidth("500");
        model.setHeight("500");

        HighchartsMaker js = new HighchartsMaker();
        System.out.println(js.make(model, "visualizacao"));
    }
}
