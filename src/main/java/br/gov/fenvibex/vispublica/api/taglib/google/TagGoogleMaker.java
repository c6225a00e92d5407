/*
 * Builds an HTML snippet whose inline script appends a stylesheet link for vispublica.css under
 * the given context path to the page head, but only when no element with id linkCssVisPublica
 * exists yet.
 */
package br.gov.fenvibex.vispublica.api.taglib.google;

import javax.servlet.jsp.tagext.TagSupport;

public class TagGoogleMaker extends TagSupport {

    /**
     * The id check keeps repeated snippets on one page to a single link element; for example
     * contextPath "/app" yields href "/app/resources_vispublica/css/vispublica.css".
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
