/*
 * Produces HTML fragments for JIT visualizations. Each maker emits three parts in order: an inline
 * script with the text VisPublicaAPI returns for the id, a numeric code and the XML; container
 * markup from getJitWrapper, shaped by the boolean flags the maker passes; and a loader script
 * from getScriptHtmlHeaderJit that adds base.css, a per-visualization stylesheet and jit.js to the
 * page head. Because jit.js is inserted by script after the visualization script, it is fetched
 * later and is not available while that inline script runs.
 */
package br.gov.fenvibex.vispublica.api.taglib.jit;

import br.gov.fenvibex.vispublica.api.VisPublicaAPI;
import br.gov.fenvibex.vispublica.api.util.VisPublicaException;

import javax.servlet.jsp.tagext.TagSupport;

public class TagJitMaker extends TagSupport {

    public static String makerWrapperTreemap(String id, String xml, String contextPath) throws VisPublicaException {
             
        StringBuilder html = new StringBuilder();
        
        // All flags are false, so the markup is a bare "<id>Infovis" div with no container. For id
        // "tm" the result is div "tmInfovis" plus a loader for Treemap.css with link id
        // "linkCssTreemap".
        html.append("<script>").append(VisPublicaAPI.getVisualization(id, 1001, xml)).append("</script>")
                .append("\n").append(getJitWrapper(id, "treemap", false, false, false, false))
                .append("\n").append(getScriptHtmlHeaderJit("Treemap", contextPath));
        
        return html.toString();
    }

    public static String makerWrapperSunburst(String id, String xml, String contextPath) throws VisPublicaException {

        StringBuilder html = new StringBuilder();
        // Adds a right-hand panel with an inner-details div, with no log and no id list.
        html.append("<script>").append(VisPublicaAPI.getVisualization(id, 1002, xml)).append("</script>")
                .append("\n").append(getJitWrapper(id, "sunburst", true, true, false,false))
                .append("\n").append(getScriptHtmlHeaderJit("Sunburst", contextPath));

        return html.toString();
    }

    public static String makerWrapperHypertree(String id, String xml, String contextPath) throws VisPublicaException {

        StringBuilder html = new StringBuilder();
         // Adds the right-hand panel with inner details plus a log div, for example "hLog" for id
         // "h".
         html.append("<script>").append(VisPublicaAPI.getVisualization(id, 1003, xml)).append("</script>")
                .append("\n").append(getJitWrapper(id, "hypertree", true, true, false, true))
                .append("\n").append(getScriptHtmlHeaderJit("Hypertree", contextPath));

        return html.toString();
    }

    public static String makerWrapperRGraph(String id, String xml, String contextPath) throws VisPublicaException {
        
        StringBuilder html = new StringBuilder();
        // Uses the same flags as the hypertree maker; only the vis name, the CSS name and the
        // numeric code differ.
        html.append( "<script>")
            .append(VisPublicaAPI.getVisualization(id, 1004, xml))
            .append("</script>")
                .append("\n").append(getJitWrapper(id, "rgraph", true, true, false, true))
                .append("\n").append(getScriptHtmlHeaderJit("RGraph", contextPath));

        return html.toString();
    }

    public static String makerWrapperBarChart(String id, String xml, String contextPath) throws VisPublicaException {
             
        StringBuilder html = new StringBuilder();
        // Adds only the id-list div, with no right-hand panel.
        html.append("<script>").append(VisPublicaAPI.getVisualization(id, 1005, xml)).append("</script>")
                .append("\n").append(getJitWrapper(id, "barchart", false, false, true,false))
                .append("\n").append(getScriptHtmlHeaderJit("BarChart", contextPath));
        
        return html.toString();
    }

    /**
     * Runs three guarded blocks, each keyed by an element id. base.css and jit.js use fixed ids,
     * so they are added once per page. The visualization stylesheet's id is "linkCss"+cssVis, so
     * two treemaps share one Treemap.css while a treemap and a sunburst each add their own. cssVis
     * is used both as the file name and in the id, so its case must match the file.
     */
    public static String getScriptHtmlHeaderJit(String cssVis, String contextPath) {
        StringBuilder html = new StringBuilder();
        html .append( "<script type=\"text/javascript\">\n")
             .append("if (document.getElementById(\"linkCssBase\") == null){\n")
                .append("                base = document.createElement(\"link\");\n")
                .append("                base.setAttribute(\"type\", \"text/css\");\n")
                .append("                base.setAttribute(\"rel\", \"stylesheet\");\n")
                .append("                base.setAttribute(\"href\", \"").append(contextPath).append("/resources_vispublica/css/jit/base.css\");\n")
                .append("                base.setAttribute(\"id\", \"linkCssBase\");\n")
                .append("                \n")
                .append("                document.getElementsByTagName(\"head\")[0].appendChild(base);\n")
            .append("}\n")
            .append("if (document.getElementById(\"linkCss").append(cssVis).append("\") == null){\n")
                .append("                vis = document.createElement(\"link\");\n")
                .append("                vis.setAttribute(\"type\", \"text/css\");\n")
                .append("                vis.setAttribute(\"rel\", \"stylesheet\");\n")
                .append("                vis.setAttribute(\"href\", \"").append(contextPath).append("/resources_vispublica/css/jit/").append(cssVis).append(".css\");\n")
                .append("                vis.setAttribute(\"id\", \"linkCss").append(cssVis).append("\");\n")
                .append("                \n")
                .append("                document.getElementsByTagName(\"head\")[0].appendChild(vis);\n")
            .append("}\n")
            .append("if (document.getElementById(\"scriptJitJs\") == null){\n")
                .append("                jit = document.createElement(\"script\");\n")
                .append("                jit.setAttribute(\"type\", \"text/javascript\");\n")
                .append("                jit.setAttribute(\"src\", \"").append(contextPath).append("/resources_vispublica/js/jit/jit.js\");\n")
                .append("                jit.setAttribute(\"id\", \"scriptJitJs\");\n")
                .append("                document.getElementsByTagName(\"head\")[0].appendChild(jit);\n")
            .append("}")
        .append("</script>");
        
        return html.toString();
    }

    /**
     * vis must be non-null, because vis.equals throws NullPointerException otherwise; the
     * "treemap" comparison is case-sensitive. Divs appear in a fixed order: infovis, right panel,
     * log, id list. Trace for ("h", "hypertree", true, true, false, true): container
     * "hypertree-container" > center-container > "hInfovis", then right-container >
     * "hInner-details", then "hLog", then the container's closing tag.
     */
    public static String getJitWrapper(String id, String vis, boolean rightContainer, boolean innerDetails, boolean idList, boolean log) {
        String html = "";
        
        // Treemap gets no wrapping container, so any optional divs requested would be siblings
        // after the infovis div rather than children.
        if(vis.equals("treemap")) {
            html += "<div id=\"" + id + "Infovis\"></div>";
        } else {
            // The vis name becomes a CSS class prefix, for example "sunburst-container". This div
            // stays open until the matching close at the end.
            html += "<div class=\"container " + vis + "-container\">\n";

                html+="<div class=\"center-container\">";
                    html += "<div id=\"" + id + "Infovis\" class=\"infovis\">";
                    html += "</div>";
                html+="</div>";
        }

        if(rightContainer) {
            html += "<div class=\"right-container\">";

                // innerDetails is checked only inside this branch, so it has no effect when
                // rightContainer is false.
                if(innerDetails) {
                    html += "<div id=\"" + id + "Inner-details\" class=\"inner-details\"></div>";
                }
            html += "</div>";
        } 
        if(log) {
            html += "<div id=\"" + id + "Log\" class=\"log\"></div>";
        }
        if(idList) {
            html += "<div id=\"" + id + "Id-list\" class=\"id-list\"></div>";
        }
        
        // This must mirror the opening condition above; otherwise a treemap would get a stray
        // closing div, or another visualization's container would be left unclosed.
        if(!vis.equals("treemap")) {
            html += "</div>";
        } 

        return html;
    }
}
