/*
 * Produces the pieces of a JIT RGraph (radial graph) script. Node headers carry an id, a name and
 * a relation text, and the footer builds the graph, loads the json variable and animates it into
 * place. Each header leaves its children array open, so a header alone is not valid JSON. The
 * footer uses the json variable and the Log object that the shared JIT header declares. Its final
 * brace closes the init function, so it must come after the JSON.
 */
package br.gov.fenvibex.vispublica.api.maker;

import br.gov.fenvibex.vispublica.api.model.jit.JitNode;
import br.gov.fenvibex.vispublica.api.model.jit.RGraphNode;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlMetadados;
import br.gov.fenvibex.vispublica.api.util.Util;

/**
 * Classe RGraphMaker - Classe para a criação de árvore RadialGraph.
 * 
 */
public class RGraphMaker extends JitHierarchicalMaker{   
      
    @Override
    protected String makeNodeHeader(JitNode node) {        
        // The cast throws ClassCastException for any other JitNode type. Because makeNodeHeaderPai
        // delegates here, parent nodes must be RGraphNode too.
        RGraphNode rGraphNode = (RGraphNode) node;
                
        return "{\n"
            + "\"id\":\"" + Util.escapeJs(rGraphNode.getId()) + "\",\n"
            + "\"name\":\"" + Util.escapeJs(rGraphNode.getName()) + "\",\n"
            + "\"data\": { \n"
            + "\"relation\":\"" + Util.escapeJs(rGraphNode.getRelation()) + "\"\n"
            + "},\n"
            + "\"children\": [\n";
    }

    @Override
    protected String makeNodeHeaderPai(JitNode node) {
        // Parents are written exactly like children, so the root also carries a relation text,
        // which the footer's last line shows in the details panel.
        return makeNodeHeader(node);
    }
        
    @Override
    protected String makeFooter(String id, VispublicaXmlMetadados metadado) {
        // The escaped id names DOM elements: the container plus "Infovis" or "Inner-details".
        // Util.nomeJs(id) is used inside JavaScript variable names such as the graph and the Log
        // object. Both names must match what the page and the header declare.
        String container = Util.escapeJs(id);
        id = Util.nomeJs(id);
        // Before each recentring, the log shows the node name and the node's relation text is
        // copied into the details element. Clicking a label recentres the graph on that node. In
        // onPlaceLabel, depth 0 and 1 labels are 12px black, depth 2 labels are 11px grey, and
        // deeper labels are hidden. Each label shifts left by half its width, so left 300 with
        // width 80 gives 260px. Every node starts at (-200, -200) before compute('end') and the
        // 2000 ms polar animation, so nodes move out from that point.
        return "\n"
        +"    //end\n"
        +"    //init RGraph\n"
        +"    var " + id + "Rgraph = new $jit.RGraph({"
        +"\n        //Where to append the visualization"
        +"\n        injectInto: '"+ container +"Infovis',"
        +"\n        //Optional: create a background canvas that plots"
        +"\n        //concentric circles."
        +"\n        background: {"
        +"\n          CanvasStyles: {"
        +"\n            strokeStyle: '#555'"
        +"\n          }"
        +"\n        },"
        +"\n        //Add navigation capabilities:"
        +"\n        //zooming by scrolling and panning."
        +"\n        Navigation: {"
        +"\n          enable: true,"
        +"\n          panning: true,"
        +"\n          zooming: 10"
        +"\n        },"
        +"\n        //Set Node and Edge styles."
        +"\n        Node: {"
        +"\n            color: '#088'"
        +"\n        },"
        +"\n        "
        +"\n        Edge: {"
        +"\n          color: '#C17878',"
        +"\n          lineWidth:1.5"
        +"\n        },"
        +"\n"
        +"\n        onBeforeCompute: function(node){"
        +"\n            "+ id +"Log.write(\"Centralizando \" + node.name + \"...\");"
        +"\n            //Add the relation list in the right column."
        +"\n            //This list is taken from the data property of each JSON node."
        +"\n            $jit.id('"+ container +"Inner-details').innerHTML = node.data.relation;"
        +"\n        },"
        +"\n        "
        +"\n        //Add the name of the node in the correponding label"
        +"\n        //and a click handler to move the graph."
        +"\n        //This method is called once, on label creation."
        +"\n        onCreateLabel: function(domElement, node){"
        +"\n            domElement.innerHTML = node.name;"
        +"\n            domElement.onclick = function(){"
        +"\n                "+ id +"Rgraph.onClick(node.id, {"
        +"\n                    onComplete: function() {"
        +"\n                       " + id + "Log.write(\"Nó Central: \"+node.name);" 
        +"\n                    }"
        +"\n                });"
        +"\n            };"
        +"\n        },"        
        +"\n        //Change some label dom properties."
        +"\n        //This method is called each time a label is plotted."
        +"\n        onPlaceLabel: function(domElement, node){"
        +"\n            var style = domElement.style;"
        +"\n            style.display = '';"
        +"\n            style.cursor = 'pointer';"
        +"\n            style.fontWeight = 'bold';"        
        +"\n            if (node._depth <= 1) {"
        +"\n                style.fontSize = \"12px\";"
        +"\n                style.color = \"#000\";"
        +"\n            "
        +"\n            } else if(node._depth == 2){"
        +"\n                style.fontSize = \"11px\";"
        +"\n                style.color = \"#666\";"
        +"\n            "
        +"\n            } else {"
        +"\n                style.display = 'none';"
        +"\n            }"
        +"\n"
        +"\n            var left = parseInt(style.left);"
        +"\n            var w = domElement.offsetWidth;"
        +"\n            style.left = (left - w / 2) + 'px';"
        +"\n        }"   
        +"\n    });"   
        +"\n    //load JSON data"
        +"\n    "+ id +"Rgraph.loadJSON(json);"
        +"\n    //trigger small animation"
        +"\n    "+ id +"Rgraph.graph.eachNode(function(n) {"
        +"\n      var pos = n.getPos();"
        +"\n      pos.setc(-200, -200);"
        +"\n    });"
        +"\n    "+ id +"Rgraph.compute('end');"
        +"\n    "+ id +"Rgraph.fx.animate({"
        +"\n      modes:['polar'],"
        +"\n      duration: 2000"
        +"\n    });"
        +"\n    //end"
        +"\n    //append information about the root relations in the right column"
        +"\n    $jit.id('"+ container +"Inner-details').innerHTML = "+ id +"Rgraph.graph.getNode("+ id +"Rgraph.root).data.relation;"
        +"\n}";
    }
  
}
