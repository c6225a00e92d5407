/*
 * Produces the pieces of a JIT Squarified Treemap script. Child headers carry area, colour, a link
 * and label font settings, and parent headers wrap the name in a centred white paragraph. The
 * footer builds the treemap using options read from VispublicaXmlMetadados: width, height, click
 * mode and tooltip CSS. Headers leave the children array open for nested nodes. The footer uses
 * the animate global and the json variable from the shared JIT header, and its final brace closes
 * the init function.
 */
package br.gov.fenvibex.vispublica.api.maker;

import br.gov.fenvibex.vispublica.api.model.jit.JitNode;
import br.gov.fenvibex.vispublica.api.model.jit.TreemapNode;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlMetadados;
import br.gov.fenvibex.vispublica.api.util.Util;

/**
 * Classe TreemapMaker - Classe para a criação de árvore Treemap.
 * 
 */
public class TreemapMaker extends JitHierarchicalMaker{
    
    @Override    
    protected String makeNodeHeader(JitNode node) {
        // The cast throws ClassCastException if the node is not a TreemapNode. makeNodeHeaderPai
        // casts as well, so parents must be TreemapNode too.
        TreemapNode  treemapNode = (TreemapNode) node;
        
        // The area is written unquoted, so it must print as a number; $area is what the JIT sizes
        // boxes by. The font values are strings that onCreateLabel in the footer copies onto each
        // label's style.
        String nodeHeader = "{\n"
            + "\"id\":\"" + Util.escapeJs(treemapNode.getId()) + "\",\n"
            + "\"name\":\"" + Util.escapeJs(treemapNode.getName()) + "\",\n"
            + "\"data\": { \n"
            + "\"descricao\":\"" + Util.escapeJs(treemapNode.getDescricao()) + "\",\n"
            + "\"link\": \"" + Util.escapeJs(treemapNode.getLink()) + "\",\n"
            + "\"fontColor\": \"" + Util.escapeJs(treemapNode.getFontColor()) + "\",\n"
            + "\"fontFamily\": \"" + Util.escapeJs(treemapNode.getFontFamily()) + "\",\n"
            + "\"fontSize\": \"" + Util.escapeJs(treemapNode.getFontSize()) + "\",\n"
            + "\"fontWeight\": \"" + Util.escapeJs(treemapNode.getFontWeight()) + "\",\n"
            + "\"fontVariant\": \"" + Util.escapeJs(treemapNode.getFontVariant()) + "\",\n"
            + "\"fontStyle\": \"" + Util.escapeJs(treemapNode.getFontStyle()) + "\",\n"
            + "\"fontPadding\": \"" + Util.escapeJs(treemapNode.getFontPadding()) + "\",\n"
            + "\"$area\": " + treemapNode.getArea() + ",\n"
            + "\"$color\":\"" + Util.escapeJs(treemapNode.getColor()) + "\"\n"
            + "},\n"
            + "\"children\": [\n";
        
        return nodeHeader;
    }

    @Override
    protected String makeNodeHeaderPai(JitNode node) {
        String texto = "";
        TreemapNode  treemapNode = (TreemapNode) node;
        
        // onCreateLabel puts node.name into innerHTML, so this paragraph markup renders as the
        // parent box's title. Parents carry only descricao, so their labels get no font values
        // from data.
        texto += "{\n"
            + "\"id\":\"" + Util.escapeJs(node.getId()) + "\",\n"
            + "\"name\":\"<p style='text-align: center; color:#FFFFFF; margin:0;'>" + Util.escapeJs(node.getName()) + "</p>\",\n"            
            + "\"data\": {"
            + "\"descricao\":\"" + Util.escapeJs(treemapNode.getDescricao()) + "\",\n"            
            + "},\n"
            + "\"children\": [\n";
        
        return texto;
    }
    
    @Override
    protected String makeFooter(String id, VispublicaXmlMetadados metadado) {
      // A null or empty width or height falls back to 600. Any other value is inserted unquoted,
      // so a metadata width of "800" becomes width: 800.
      String largura = "600";
        String altura = "600";
        
        if (metadado.getLargura() != null && !metadado.getLargura().equals("")) {
            largura = metadado.getLargura();
        }
        
        if (metadado.getAltura() != null && !metadado.getAltura().equals("")) {
            altura = metadado.getAltura();
        }
        
        String container = Util.escapeJs(id);
        id = Util.nomeJs(id);
        // titleHeight 15 reserves the strip where each parent box shows its title. The escaped id
        // names the container element and Util.nomeJs(id) names the Tm variable.
        String js = "//end\n"
            + "//init TreeMap\n"
            + "var " + id + "Tm = new $jit.TM.Squarified({\n"
            + "  //where to inject the visualization\n"
            + "  injectInto: '"+ container +"Infovis',\n"
            + "  //parent box title heights\n"
            + "  titleHeight: 15,\n"
            + "  //enable animations\n"
            + "  animate: animate,\n"
            + "  //box offsets\n"
            + "  offset: 1,\n"
            + "  width: "+ largura +",\n"
            + "  height: "+ altura +",\n"
            + "  //Attach left and right click events\n"
            + "  Events: {\n"
            + "    enable: true,\n"
            + "    onClick: function(node) {\n";
            
            // A non-null click mode other than "openLink" (in any case) makes a click zoom into
            // the node. A null mode or "openLink" opens node.data.link in a new window. It skips
            // the root at depth 0 and any node whose link is empty or undefined.
            if(metadado.getOnClick() != null && !metadado.getOnClick().equalsIgnoreCase("openLink")) {
                js += "      if(node) "+ id +"Tm.enter(node);\n";
            } else {
               js += "      if(node && node._depth > 0 && node.data.link != '' && node.data.link != undefined) window.open(node.data.link);\n";
            }
           
        js +=  "    },\n"
            + "    onRightClick: function() {\n"
            + "      "+ id +"Tm.out();\n"            
            + "    }\n"
            + "  },\n"
            + "  duration: 1000,\n"
            + "  //Enable tips\n"
            + "  Tips: {\n"
            + "    enable: true,\n"
            + "    //add positioning offsets\n"
            + "    offsetX: 20,\n"
            + "    offsetY: 20,\n"
            + "    //implement the onShow method to\n"
            + "    //add content to the tooltip when a node\n"
            + "    //is hovered\n"
            + "    onShow: function(tip, node, isLeaf, domElement) {\n";
            
      // Tooltip CSS with any value but "padrão" (in any case) goes into an inline style attribute
      // after HTML and then JS escaping. A null value or "padrão" uses the tip-title and tip-text
      // classes instead.
      if(metadado.getCssTooltip() != null && !metadado.getCssTooltip().equalsIgnoreCase("padrão")) {
          js += "      var html = \"<div style='" + Util.escapeJs(Util.escapeHtml(metadado.getCssTooltip())) + "'><b>\" + node.name + \"</b> <br />\";\n";
      } else {
          js += "      var html = \"<div class='tip-title'><b>\"+ node.name +\"</b></div><div class='tip-text'> <br />\"\n";
      }
        // Neither header here writes an image field, so for nodes built by this class only the
        // descricao branch adds text.
        js += "      var data = node.data;\n"
            + "      if(data.descricao) {\n"
            + "        html += data.descricao;\n"
            + "      }\n" 
            + "      if(data.image) {\n"
            + "        html += \"<img src=\"+ data.image +\" class='album' />\";\n"
            + "      }\n";
        
      // This repeats the test of the opening branch, so the custom div opened there is closed
      // here. The default tooltip instead gets a white background and black text set directly on
      // the tip element.
      if (metadado.getCssTooltip() != null && !metadado.getCssTooltip().equalsIgnoreCase("padrão")) {
          js += "      html += \"</div>\"; \n";
      } else {
          js += "      tip.style.backgroundColor = '#fff';\n      tip.style.color = '#000'; \n";
      }         
            
        // A right click moves back up a level with out(). Each label takes its colour, font and
        // padding from the node's data and shows a light blue border while the mouse is over it.
        js += "      tip.innerHTML =  html; \n"
            + "    }  \n"
            + "  },\n"
            + "  //Add the name of the node in the correponding label\n"
            + "  //This method is called once, on label creation.\n"
            + "  onCreateLabel: function(domElement, node){\n"
            + "      domElement.innerHTML = node.name;\n"
            + "      var style = domElement.style;\n"
            + "      style.display = '';\n"
            + "      style.color = node.data.fontColor;\n" 
            + "      style.fontSize = node.data.fontSize;\n" 
            + "      style.fontFamily = node.data.fontFamily;\n" 
            + "      style.fontWeight = node.data.fontWeight;\n" 
            + "      style.fontVariant = node.data.fontVariant;\n" 
            + "      style.fontStyle = node.data.fontStyle;\n" 
            + "      style.padding = node.data.fontPadding;\n" 
            + "      style.border = '1px solid transparent';\n"
            + "      domElement.onmouseover = function() {\n"
            + "        style.border = '1px solid #9FD4FF';\n"
            + "     };\n"
            + "      domElement.onmouseout = function() {\n"
            + "        style.border = '1px solid transparent';\n"
            + "      };\n"
            + "  }\n"
            + "});\n"
            + ""+ id +"Tm.loadJSON(json);\n"  
            + ""+ id +"Tm.refresh();\n"
            + "//end\n"
            + "}\n";
        
       return js;
    }
}
