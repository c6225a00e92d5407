/*
 * Produces the pieces of a JIT Sunburst script. Child headers carry slice size and colour in
 * $angularWidth and $color, parent headers are marked with $type none, and the footer builds the
 * chart, loads the json variable and draws it. Headers leave the children array open for nested
 * nodes. The footer relies on the globals useGradients, labelType and animate and on the json
 * variable set up by the shared JIT header. Its last brace closes the init function.
 */
package br.gov.fenvibex.vispublica.api.maker;

import br.gov.fenvibex.vispublica.api.model.jit.JitNode;
import br.gov.fenvibex.vispublica.api.model.jit.SunburstNode;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlMetadados;
import br.gov.fenvibex.vispublica.api.util.Util;

/**
 * Classe SunburstMaker - Classe para a criação de árvore Sunburst.
 * 
 */
public class SunburstMaker extends JitHierarchicalMaker {

    @Override    
    protected String makeNodeHeader(JitNode node) {
        // The cast throws ClassCastException if the node is not a SunburstNode.
        SunburstNode  sunburstNode = (SunburstNode) node;
        
        // The angular width is inserted without quotes, so it must print as a JavaScript number.
        // The other fields go through Util.escapeJs inside double quotes. Title feeds the tooltip
        // and description feeds the details panel on click.
        String nodeHeader = "{\n"
            + "\"id\":\"" + Util.escapeJs(sunburstNode.getId()) + "\",\n"
            + "\"name\":\"" + Util.escapeJs(sunburstNode.getName()) + "\",\n"
            + "\"data\": { \n"
            + "\"description\":\"" + Util.escapeJs(sunburstNode.getDescription()) + "\",\n"
            + "\"title\":\"" + Util.escapeJs(sunburstNode.getTitle()) + "\",\n"
            + "\"$angularWidth\": " + sunburstNode.getAngularWidth() + ",\n"
            + "\"$color\":\"" + Util.escapeJs(sunburstNode.getColor()) + "\"\n"
            + "},\n"
            + "\"children\": [\n";
        
        return nodeHeader;
    }

    @Override
    protected String makeNodeHeaderPai(JitNode node) {
        // Parent nodes keep only id and name, and $type none tells the JIT not to draw their
        // slice. They therefore act as grouping levels with no tooltip title or description.
        String texto = "";
        texto += "{\n"
            + "\"id\":\"" + Util.escapeJs(node.getId()) + "\",\n"
            + "\"name\":\"" + Util.escapeJs(node.getName()) + "\",\n"            
            + "\"data\": { \n"
            + "\"$type\":\"none\"\n"
            + "},\n"
            + "\"children\": [\n";
        
        return texto;
    }

    @Override
    protected String makeFooter(String id, VispublicaXmlMetadados metadado) {
        // The escaped id builds DOM element ids, while Util.nomeJs(id) builds the Sb variable name
        // that the handlers inside the footer refer back to.
        String container = Util.escapeJs(id);
        id = Util.nomeJs(id);
        // With overridable true, each node's own $color and $angularWidth take effect. The
        // gradient type is used only when the browser supports canvas. On click, the details panel
        // gets data.description; the days and size branches match no key these headers write. The
        // tip is then hidden, and the rotation is animated only when animate is true. Labels get
        // text only below depth 2 or above angular width 2000, so a depth 3 node of width 1500
        // stays blank. Names longer than 10 characters are cut to 10 plus "...". This changes
        // node.name itself, so later tips show the short form.
        return "\n"
            + "     //end \n"
            + " //init Sunburst \n"
            + " var " + id + "Sb = new $jit.Sunburst({ "
            + "\n  //id container for the visualization "
            + "\n injectInto: '"+ container +"Infovis', "
            + "\n //Distance between levels "
            + "\n levelDistance: 70, "
            + "\n //Change node and edge styles such as "
            + "\n //color, width and dimensions. "
            + "\n Node: { "
            + "\n overridable: true, "
            + "\n type: useGradients? 'gradient-multipie' : 'multipie' "
            + "\n }, "
            + "\n //Select canvas labels "
            + "\n //'HTML', 'SVG' and 'Native' are possible options "
            + "\n Label: { "
            + "\n 'color' : '#000'," 
            + "\n type: labelType "
            + "\n }, "
            + "\n //Change styles when hovering and clicking nodes "
            + "\n NodeStyles: { "
            + "\n enable: true, "
            + "\n type: 'Native', "
            + "\n stylesClick: { "
            + "\n 'color': '#CD81DB' "
            + "\n }, "
            + "\n stylesHover: { "
            + "\n 'color': '#dd3333' "
            + "\n } "
            + "\n }, "
            + "\n //Add tooltips "
            + "\n Tips: { "
            + "\n enable: true, "
            + "\n onShow: function(tip, node) { "
            + "\n var html = '';  "
            + "\n var data = node.data; "
            + "\n if('title' in data) { "
            + "\n html += '' + data.title; "
            + "\n } "
            + "\n tip.innerHTML = html; "
            + "\n } "
            + "\n }, "
            + "\n //implement event handlers "
            + "\n Events: { "
            + "\n enable: true, "
            + "\n onClick: function(node) { "
            + "\n if(!node) return; "
            + "\n //Build detailed information about the file/folder "
            + "\n //and place it in the right column. "
            + "\n var html = '', data = node.data; "
            + "\n if('days' in data) { "
            + "\n html += '<b>Last modified:</b> ' + data.days + ' days ago'; "
            + "\n } "
            + "\n if('size' in data) { "
            + "\n html += '<br /><br /><b>File size:</b> ' + Math.round(data.size / 1024) + 'KB'; "
            + "\n } "
            + "\n if('description' in data) { "
            + "\n html += '' + data.description + ''; "
            + "\n } "
            + "\n $jit.id('" + container + "Inner-details').innerHTML = html; "
            + "\n //hide tip "
            + "\n " + id + "Sb.tips.hide(); "
            + "\n //rotate "
            + "\n " + id + "Sb.rotate(node, animate? 'animate' : 'replot', { "
            + "\n duration: 1000, "
            + "\n transition: $jit.Trans.Quart.easeInOut "
            + "\n }); "
            + "\n } "
            + "\n }, "
            + "\n // Only used when Label type is 'HTML' or 'SVG' "
            + "\n // Add text to the labels.  "
            + "\n // This method is only triggered on label creation "
            + "\n onCreateLabel: function(domElement, node){ "
            + "\n var labels = "+ id +"Sb.config.Label.type, "
            + "\n aw = node.getData('angularWidth'); "
            + "\n if (labels === 'HTML' && (node._depth < 2 || aw > 2000)) { "
            + "\n domElement.appendChild(document.createTextNode(node.name)); "
            + "\n } else if (labels === 'SVG' && (node._depth < 2 || aw > 2000)) { "
            + "\n domElement.firstChild.appendChild(document.createTextNode(node.name)); "
            + "\n } "        
            + "\n }, "
            + "\n onBeforePlotNode: function(node){"
            + "\n     if(node.name.length > 10){"
            + "\n       node.name = node.name.substring(0,10)+'...';"
            + "\n     }"
            + "\n },"
            + "\n // Only used when Label type is 'HTML' or 'SVG' "
            + "\n // Change node styles when labels are placed "
            + "\n // or moved. "
            + "\n onPlaceLabel: function(domElement, node){ "
            + "\n var labels = "+id+"Sb.config.Label.type; "
            + "\n if (labels === 'SVG') { "
            + "\n var fch = domElement.firstChild; "
            + "\n var style = fch.style; "
            + "\n style.display = ''; "
            + "\n style.cursor = 'pointer'; "
            + "\n style.fontSize = '0.8em'; "
            + "\n fch.setAttribute('fill', '#fff'); "
            + "\n } else if (labels === 'HTML') { "
            + "\n   var style = domElement.style; "
            + "\n style.display = ''; "
            + "\n style.cursor = 'pointer'; "
            + "\n style.fontSize = '0.8em'; "
            + "\n style.color = '#ddd'; "
            + "\n var left = parseInt(style.left); "
            + "\n             var w = domElement.offsetWidth; "
            + "\n             style.left = (left - w / 2) + 'px'; "
            + "\n } "
            + "\n } "
            + "\n }); "
            + "\n //load JSON data. "
            + "\n "+ id +"Sb.loadJSON(json); "
            + "\n //compute positions and plot. "
            + "\n "+id+"Sb.refresh(); "
            + "\n //end "
            + "\n } ";      
            
    }
    
}
