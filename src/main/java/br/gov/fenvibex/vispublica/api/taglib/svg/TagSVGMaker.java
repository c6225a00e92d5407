package br.gov.fenvibex.vispublica.api.taglib.svg;

import br.gov.fenvibex.vispublica.api.VisPublicaAPI;
import br.gov.fenvibex.vispublica.api.util.VisPublicaException;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * Classe utilizada para geração das TAGs referentes ao componente SVG mapas
 */
public class TagSVGMaker extends TagSupport {

    /**
     * Gerar TAGs para a exibição da visualização para o formato: svgmaper
     *
     * @param   id  Identificador da visualização
     * @param   xml Xml completo
     * @param   contextPath Contexto da aplicação web
     * @return  TAGs para visualizar a visualização no formato svgmaper
     * @throws  VisPublicaException  
     */
    public static String makerWrapperMap(String id, String xml, String contextPath) throws VisPublicaException {
        // The output order is the script libraries, then the three stylesheets, then the inline
        // visualization script, then the container. The div id is the visualization id with "Svg"
        // appended, so "mapa1" gives "mapa1Svg". Anything that looks the div up must use the same
        // suffix.
        StringBuilder htmlMap = new StringBuilder();
        htmlMap.append(getScriptHtmlHeaderSVG(contextPath));
        htmlMap.append(getScriptHtmlHeaderVisPublicaCss(contextPath));
        htmlMap.append(getScriptHtmlHeaderSGVCss(contextPath));
        htmlMap.append(getScriptHtmlHeaderOpenTipCss(contextPath));
        htmlMap.append("\n<script> ");
        // The number 4001 is passed through unchanged. If getVisualization throws, the partly
        // built markup is dropped and the VisPublicaException reaches the caller.
        htmlMap.append(VisPublicaAPI.getVisualization(id, 4001, xml));
        htmlMap.append("</script>");
        htmlMap.append("\n<div class=\"containerAPIsvg\">");
        htmlMap.append("\n<div id=\"").append(id).append("Svg\"></div>");
        htmlMap.append("\n</div>");

        return htmlMap.toString();
    }

    /**
     * Retorna o script do head da página para a importação das bibliotecas svg
     *
     * @param   contextPath Nome da aplicação web
     * @return  Script a ser colocado na página
     */
    private static String getScriptHtmlHeaderSVG(String contextPath) {
        // External scripts without async run in document order. Moving a tag changes which
        // libraries already exist when later scripts such as map.js load.
        StringBuilder sbTagSvg = new StringBuilder();

        sbTagSvg.append("\n<script type=\"text/javascript\" src=\"");
        sbTagSvg.append(contextPath).append("/resources_vispublica/js/svg/opentip-jquery.js\"");
        sbTagSvg.append("></script>\n");

        sbTagSvg.append("<script type=\"text/javascript\" src=\"");
        sbTagSvg.append(contextPath).append("/resources_vispublica/js/svg/raphael.js\"");
        sbTagSvg.append("></script>\n");

        sbTagSvg.append("\n<script type=\"text/javascript\" src=\"");
        sbTagSvg.append(contextPath).append("/resources_vispublica/js/svg/colorScale.js\"");
        sbTagSvg.append("></script>");
        
        sbTagSvg.append("\n<script type=\"text/javascript\" src=\"");
        sbTagSvg.append(contextPath).append("/resources_vispublica/js/svg/map.js\"");
        sbTagSvg.append("></script>");

        // Retorna os script gerado.
        return sbTagSvg.toString();
    }

    /**
     * Retorna o script do head da página para a importação do css das bibliotecas svg
     *
     * @param   contextPath Nome da aplicação web
     * @return  Script a ser colocado na página
     */
    public static String getScriptHtmlHeaderSGVCss(String contextPath) {
        // The emitted script adds the link only when no element with id linkCssSVGVisPublica
        // exists. Several maps on one page therefore load mapa.css once.
        StringBuilder sbScript = new StringBuilder();
        
        sbScript.append("\n<script>\n");
        // This id must match the one set on the link below, or every call adds another copy of the
        // stylesheet.
        sbScript.append("if (document.getElementById(\"linkCssSVGVisPublica\") == null){\n");
        sbScript.append("                vis = document.createElement(\"link\");\n");
        sbScript.append("                vis.setAttribute(\"type\", \"text/css\");\n"); 
        sbScript.append("                vis.setAttribute(\"rel\", \"stylesheet\");\n");
        sbScript.append("                vis.setAttribute(\"href\", \"").append(contextPath).append("/resources_vispublica/css/svg/mapa.css\");\n");
        sbScript.append("                vis.setAttribute(\"id\", \"linkCssSVGVisPublica\");\n");
        sbScript.append("                \n");
        sbScript.append("                document.getElementsByTagName(\"head\")[0].appendChild(vis);\n");
        sbScript.append("}");
        sbScript.append("\n</script>");
        
        return sbScript.toString();
    }
    
    /**
     * Retorna o script do head da página para a importação do css das bibliotecas open tip
     *
     * @param   contextPath Nome da aplicação web
     * @return  Script a ser colocado na página
     */
    public static String getScriptHtmlHeaderOpenTipCss(String contextPath) {
        // This uses the same guard pattern keyed on linkCssOpenTipVisPublica, so opentip.css is
        // inserted at most once per page.
        StringBuilder sbScript = new StringBuilder();
        
        sbScript.append("\n<script>\n");
        sbScript.append("if (document.getElementById(\"linkCssOpenTipVisPublica\") == null){\n");
        sbScript.append("                vis = document.createElement(\"link\");\n");
        sbScript.append("                vis.setAttribute(\"type\", \"text/css\");\n"); 
        sbScript.append("                vis.setAttribute(\"rel\", \"stylesheet\");\n");
        sbScript.append("                vis.setAttribute(\"href\", \"").append(contextPath).append("/resources_vispublica/css/svg/opentip.css\");\n");
        sbScript.append("                vis.setAttribute(\"id\", \"linkCssOpenTipVisPublica\");\n");
        sbScript.append("                \n");
        sbScript.append("                document.getElementsByTagName(\"head\")[0].appendChild(vis);\n");
        sbScript.append("}");
        sbScript.append("\n</script>");
        
        return sbScript.toString();
    }
    
    /**
     * Retorna o script do head da página para a importação do css das bibliotecas gerais
     *     do VisPublica.
     *
     * @param   contextPath Nome da aplicação web
     * @return  Script a ser colocado na página
     */
    public static String getScriptHtmlHeaderVisPublicaCss(String contextPath) {
        // This uses the same guard pattern keyed on linkCssVisPublica. It is emitted first in
        // makerWrapperMap, so the general stylesheet is added before the SVG and tooltip ones.
        StringBuilder sbScript = new StringBuilder();
        
        sbScript.append("\n<script>\n");
        sbScript.append("if (document.getElementById(\"linkCssVisPublica\") == null){\n");
        sbScript.append("                vis = document.createElement(\"link\");\n");
        sbScript.append("                vis.setAttribute(\"type\", \"text/css\");\n"); 
        sbScript.append("                vis.setAttribute(\"rel\", \"stylesheet\");\n");
        sbScript.append("                vis.setAttribute(\"href\", \"").append(contextPath).append("/resources_vispublica/css/vispublica.css\");\n");
        sbScript.append("                vis.setAttribute(\"id\", \"linkCssVisPublica\");\n");
        sbScript.append("                \n");
        sbScript.append("                document.getElementsByTagName(\"head\")[0].appendChild(vis);\n");
        sbScript.append("}");
        sbScript.append("\n</script>");
        
        return sbScript.toString();
    }
}
