/*
 * Supplies the Hypertree pieces that JitHierarchicalMaker.make stitches together. Each node, the
 * root included, is written as a JSON object with id, name and a data block holding relation and
 * connection, and its children array is left open for the base class to fill and close with ]}.
 * The footer builds the $jit.Hypertree, loads the json variable, refreshes, and shows the root's
 * relation in the details column. Clicking a label recentres the tree on that node and swaps in
 * that node's relation text.
 */
package br.gov.fenvibex.vispublica.api.maker;

import br.gov.fenvibex.vispublica.api.model.jit.HyperTreeNode;
import br.gov.fenvibex.vispublica.api.model.jit.JitNode;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlMetadados;
import br.gov.fenvibex.vispublica.api.util.Util;

/**
 * Classe HyperTreeMaker - Classe para a criação de árvore Hypertree.
 * 
 */
public class HyperTreeMaker extends JitHierarchicalMaker {

    @Override
    protected String makeNodeHeader(JitNode node) {
        // The cast assumes the tree was built from HyperTreeNode instances; any other JitNode
        // subclass throws ClassCastException here.
        HyperTreeNode hyperTreeNode = (HyperTreeNode) node;

        // Every value passes through escapeJs inside double quotes. The string ends with an open
        // children array, so the caller must append the children and then ]}.
        return "{\n"
            + "\"id\":\"" + Util.escapeJs(hyperTreeNode.getId()) + "\",\n"
            + "\"name\":\"" + Util.escapeJs(hyperTreeNode.getName()) + "\",\n"
            + "\"data\": { \n"
            + "\"relation\":\"" + Util.escapeJs(hyperTreeNode.getRelation()) + "\",\n"
            + "\"connection\":\"" + Util.escapeJs(hyperTreeNode.getConnection()) + "\"\n"
            + "},\n"
            + "\"children\": [\n";
    }

    /**
     * The root uses the same layout as every other node, so it also carries relation and
     * connection, which the footer reads from the root on load.
     */
    @Override
    protected String makeNodeHeaderPai(JitNode node) {
        return makeNodeHeader(node);
    }

    @Override
    protected String makeFooter(String id, VispublicaXmlMetadados metadado) {
        // container keeps the id for the DOM ids (Infovis, Inner-details), and id becomes the
        // prefix of the Ht and Log variables. For id g the footer uses gHt, gLog and
        // 'gInner-details', as the tests expect.
        String container = Util.escapeJs(id);
        id = Util.nomeJs(id);
        // onPlaceLabel shows labels down to depth 2 only. Depths 0 and 1 get 0.8em black, depth 2
        // gets 0.7em grey, and deeper labels are hidden. Each label is then moved left by half its
        // width so that it sits centred on its node.
        return "\n"
        +"    //end\n"
        +"    //init Hypertree\n"
        +"    var " + id + "Ht = new $jit.Hypertree({"
        +"\n        //id of the visualization container"
        +"\n        injectInto: '"+ container +"Infovis',"
        +"\n        //Change node and edge styles."
        +"\n        Node: {"
        +"\n            dim: 9,"
        +"\n            color: '#f00'"
        +"\n        },"
        +"\n        Edge: {"
        +"\n            lineWidth: 2,"
        +"\n            color: '#088'"
        +"\n        },"
        +"\n        onBeforeCompute: function(node){"
        +"\n            "+ id +"Log.write(\"Centralizando \" + node.name + \"...\");"
        +"\n        },"
        +"\n        //Attach a click handler to each label, that moves the clicked node"
        +"\n        //to the center and shows its relation list in the right column."
        +"\n        onCreateLabel: function(domElement, node){"
        +"\n            domElement.innerHTML = node.name;"
        +"\n            domElement.onclick = function(){"
        +"\n                "+ id +"Ht.onClick(node.id, {"
        +"\n                    onComplete: function() {"
        +"\n                        " + id + "Log.write(\"Nó Central: \" + node.name);"
        +"\n                        $jit.id('"+ container +"Inner-details').innerHTML = node.data.relation;"
        +"\n                    }"
        +"\n                });"
        +"\n            };"
        +"\n        },"
        +"\n        //Show the labels of the first two levels only."
        +"\n        onPlaceLabel: function(domElement, node){"
        +"\n            var style = domElement.style;"
        +"\n            style.display = '';"
        +"\n            style.cursor = 'pointer';"
        +"\n            if (node._depth <= 1) {"
        +"\n                style.fontSize = \"0.8em\";"
        +"\n                style.color = \"#000\";"
        +"\n            } else if(node._depth == 2){"
        +"\n                style.fontSize = \"0.7em\";"
        +"\n                style.color = \"#555\";"
        +"\n            } else {"
        +"\n                style.display = 'none';"
        +"\n            }"
        +"\n            var left = parseInt(style.left);"
        +"\n            var w = domElement.offsetWidth;"
        +"\n            style.left = (left - w / 2) + 'px';"
        +"\n        }"
        +"\n    });"
        +"\n    //load JSON data"
        +"\n    "+ id +"Ht.loadJSON(json);"
        +"\n    //compute positions and plot"
        +"\n    "+ id +"Ht.refresh();"
        +"\n    //end"
        +"\n    //append information about the root relations in the right column"
        +"\n    $jit.id('"+ container +"Inner-details').innerHTML = "+ id +"Ht.graph.getNode("+ id +"Ht.root).data.relation;"
        +"\n}";
    }

}
