/*
 * Produces HTML fragments that embed a Highcharts chart. Each public maker concatenates three
 * parts: a shared header (the stylesheet loader script plus a highcharts.js script tag), an inline
 * script holding the text VisPublicaAPI returns for the id, a numeric code and the XML, and a
 * container div whose inner div id is the id with "HighCharts" appended. The makers differ only in
 * the numeric code, in which VisPublicaAPI method supplies the script (temporal and combined use
 * their own), and in the extra markup the temporal variant nests. Every method is static and
 * builds a fresh StringBuilder, so no state is shared. A VisPublicaException from VisPublicaAPI
 * propagates before toString, so no partial HTML is returned.
 */
package br.gov.fenvibex.vispublica.api.taglib.highcharts;

import br.gov.fenvibex.vispublica.api.VisPublicaAPI;
import br.gov.fenvibex.vispublica.api.util.VisPublicaException;

import javax.servlet.jsp.tagext.TagSupport;

public class TagHighChartsMaker extends TagSupport {

    /**
     * With id "sales" the chart target div gets id "salesHighCharts", and the same id is handed to
     * VisPublicaAPI, so the generated script and the markup refer to the same name.
     */
    public static String makerWrapperBarHighcharts(String id, String xml, String contextPath) throws VisPublicaException {

        StringBuilder html = new StringBuilder();

        // The header comes first so the highcharts.js tag is parsed before the inline chart script
        // runs; the target div is appended after that script, so it is not yet in the document at
        // the moment the script executes.
        html  .append(getScriptHtmlHeaderHighCharts(contextPath))
              .append( "\n<script> ")
                .append(VisPublicaAPI.getVisualization(id, 3001, xml))
              .append("</script>")
              .append("\n<div class=\"containerAPIHighCharts\">")
              .append("\n<div id=\"").append(id).append("HighCharts\"></div>")
              .append("\n</div>");
        
        return html.toString();
    }

    /**
     * Same layout as the bar maker; only the numeric code given to VisPublicaAPI differs.
     */
    public static String makerWrapperColumnHighcharts(String id, String xml, String contextPath) throws VisPublicaException {
        StringBuilder html = new StringBuilder();

        html .append(getScriptHtmlHeaderHighCharts(contextPath))
             .append( "\n<script> ")
                .append(VisPublicaAPI.getVisualization(id, 3002, xml))
             .append("</script>")
              .append("\n<div class=\"containerAPIHighCharts\">")
              .append("\n<div id=\"").append(id).append("HighCharts\"></div>")
              .append("\n</div>");
        
        return html.toString();
    }

    /**
     * Same layout as the bar maker, with its own numeric code for VisPublicaAPI.
     */
    public static String makerWrapperLineHighcharts(String id, String xml, String contextPath) throws VisPublicaException {
        StringBuilder html = new StringBuilder();

        html  .append( getScriptHtmlHeaderHighCharts(contextPath))
                .append("\n<script> ")
                    .append(VisPublicaAPI.getVisualization(id, 3003, xml))
                .append("</script>")
              .append("\n<div class=\"containerAPIHighCharts\">")
              .append("\n<div id=\"").append(id).append("HighCharts\"></div>")
              .append("\n</div>");
        
        return html.toString();
    }

    /**
     * Same layout as the bar maker, with its own numeric code for VisPublicaAPI.
     */
    public static String makerWrapperPieHighcharts(String id, String xml, String contextPath) throws VisPublicaException {

        StringBuilder html = new StringBuilder();

        html  .append(getScriptHtmlHeaderHighCharts(contextPath))
                .append("\n<script> ")
                    .append(VisPublicaAPI.getVisualization(id, 3004, xml))
                .append("</script>")
                .append("\n<div class=\"containerAPIHighCharts\">")
                .append("\n<div id=\"").append(id).append("HighCharts\"></div>")
                .append("\n</div>");
        
        return html.toString();
    }

    /**
     * Same layout as the bar maker, with its own numeric code for VisPublicaAPI.
     */
    public static String makerWrapperPiramidHighcharts(String id, String xml, String contextPath) throws VisPublicaException {

        StringBuilder html= new StringBuilder();

        html  .append(getScriptHtmlHeaderHighCharts(contextPath))
                .append("\n<script> ")
                     .append(VisPublicaAPI.getVisualization(id, 3005, xml))
                .append("</script>")
              .append("\n<div class=\"containerAPIHighCharts\">")
              .append("\n<div id=\"").append(id).append("HighCharts\"></div>")
              .append("\n</div>");
        
        return html.toString();
    }

    /**
     * The script comes from getTemporalVisualization rather than getVisualization. Unlike the
     * other makers, the id+"HighCharts" div is left open and wraps a further block of markup.
     */
    public static String makerWrapperTemporalHighcharts(String id, String xml, String contextPath) throws VisPublicaException {
        StringBuilder html = new StringBuilder();
        
        html  .append(getScriptHtmlHeaderHighCharts(contextPath))
              .append( "\n<script> ")
              .append(VisPublicaAPI.getTemporalVisualization(id, 3006, xml))
              .append("</script>")
              .append("\n<div class=\"containerAPIHighCharts\">")
              .append("\n<div id=\"").append(id).append("HighCharts\">")

                  .append("\n<div id=\"wrapper-").append(id).append("\" class=\"temporalWrapper\" >")

                  .append("<div class=\"serieInfo-box\">\n")
                  .append("    <div class=\"serieInfo-box-header\"></div>\n")
                  .append("    <div class=\"serieInfo-box-content\"></div>\n")
                  .append("    <div class=\"serieInfo-box-footer\"></div>\n")
                  .append("</div>\n")

                  .append("<select data-serie=\"a\">\n")
                  .append("</select>\n")

                  .append("<a class=\"serieInfo\" href=\"#\"></a>\n")

                  .append("<select data-serie=\"b\">\n")
                  .append("</select>\n")

                  .append("<a class=\"serieInfo serieInfo-right\" href=\"#\"></a>\n")

                  .append("<div id=\"").append(id).append("\"></div>\n")

                  .append("<div id=\"wrapper-").append(id).append("-sub-vis\" class=\"wrapper-sub-vis\">\n")
                  .append("    <div id=\"wrapper-").append(id).append("-sub-vis-a\" class=\"wrapper-sub-vis-a\"></div>\n")
                  .append("    <div id=\"wrapper-").append(id).append("-sub-vis-b\" class=\"wrapper-sub-vis-b\"></div>\n")
                  .append("</div>")
                .append("\n</div>")
              .append("\n</div>")
              .append("\n</div>");
        return html.toString();
    }

    /**
     * Same layout as the bar maker, except that the script text comes from
     * getCombinedVisualization.
     */
    public static String makerWrapperCombinedHighcharts(String id, String xml, String contextPath) throws VisPublicaException {
        StringBuilder html= new StringBuilder();

        html  .append(getScriptHtmlHeaderHighCharts(contextPath))
               .append("\n<script> ")
                    .append(VisPublicaAPI.getCombinedVisualization(id, 3007, xml))
               .append("</script>")
              .append("\n<div class=\"containerAPIHighCharts\">")
              .append("\n<div id=\"").append(id).append("HighCharts\"></div>")
              .append("\n</div>");

        return html.toString();
    }

    /**
     * Each maker calls this, so a page with several charts gets one highcharts.js script tag per
     * chart, while the stylesheet loader adds its link only once because of its id check.
     */
    private static String getScriptHtmlHeaderHighCharts(String contextPath) {
        return getScriptHtmlHeaderHighChartsCss(contextPath)

                + "\n<script type=\"text/javascript\" src=\"" + contextPath + "/resources_vispublica/js/highcharts/highcharts.js\"></script>\n";
    }

    /**
     * Returns the stylesheet loader script.
     */
    private static String getScriptHtmlHeaderHighChartsCss(String contextPath) {
        // Delegates to the public method below, so the chart headers and callers that need only
        // the stylesheet get identical text.
        return  getScriptHtmlHeaderVisPublicaCss(contextPath);
    }

    /**
     * Emits the same text as TagGoogleMaker.getScriptHtmlHeaderVisPublicaCss and checks the same
     * element id, so mixing snippets from both classes on one page still adds a single link.
     */
    public static String getScriptHtmlHeaderVisPublicaCss(String contextPath) {
        StringBuilder html = new StringBuilder();

        html.append("\n<script>\n")

                .append("if (document.getElementById(\"linkCssVisPublica\") == null){\n")
                .append("                vis = document.createElement(\"link\");\n")
                .append("                vis.setAttribute(\"type\", \"text/css\");\n")
                .append("                vis.setAttribute(\"rel\", \"stylesheet\");\n")
                .append("                vis.setAttribute(\"href\", \"").append(contextPath).append("/resources_vispublica/css/vispublica.css\");\n")
                .append("                vis.setAttribute(\"id\", \"linkCssVisPublica\");\n")
                .append("                \n")
                .append("                document.getElementsByTagName(\"head\")[0].appendChild(vis);\n")
                .append("}")
                .append("\n</script>");

        return html.toString();
    }
}
