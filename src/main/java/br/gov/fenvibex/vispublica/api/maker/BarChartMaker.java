/*
 * Supplies the JIT bar chart script around the data rows. The header opens a JSON object listing
 * the column labels. The footer builds a stacked $jit.BarChart, loads the json variable and fills
 * a legend list. JavaScript variable names come from Util.nomeJs(id), while DOM ids use the
 * escaped raw id; the tests show grafico-1 becoming the variable prefix grafico_1.
 */
package br.gov.fenvibex.vispublica.api.maker;

import br.gov.fenvibex.vispublica.api.model.VispublicaTable;
import br.gov.fenvibex.vispublica.api.util.Util;

/**
 * Classe BarChartMaker - Classe para a criação do gráfico de barras do JIT.
 * 
 */
public class BarChartMaker extends JitStaticalMaker {

    /**
     * Abre o JSON com os rótulos das colunas; make acrescenta as linhas em 'values'.
     */
    @Override
    protected String makeTableHeader(VispublicaTable table) {
        // Each column is wrapped in single quotes after escapeJs, and the trailing comma is cut
        // below. For columns 2011 and 2012 this gives 'label': ['2011','2012'].
        String texto = "{\n  'label': [";
        for (String coluna : table.getColumns()) {
            texto += "'" + Util.escapeJs(coluna) + "',";
        }
        // With no columns the text ends in "[" rather than ",", so the bracket is kept and the
        // list comes out as [].
        if (texto.endsWith(",")) {
            texto = texto.substring(0, texto.length() - 1);
        }
        // The values array is left open, because closing it here would end the array before any
        // row is appended.
        texto += "],\n  'values': [";

        return texto;
    }

    @Override
    protected String makeFooter(String id) {
        // container keeps the id for DOM lookups (the Infovis and Id-list suffixes). id is then
        // replaced by its variable-safe form, so escapeJs has to run before the reassignment.
        String container = Util.escapeJs(id);
        id = Util.nomeJs(id);
        // The final brace ends the enclosing init function. useGradients and labelType are not
        // defined in this text and must already exist in the surrounding script.
        return "//end\n"
        +"    //init BarChart\n"
        +"    var " + id + "BarChart = new $jit.BarChart({"
        +"\n      //id of the visualization container"
        +"\n      injectInto: '"+ container +"Infovis',"
        +"\n      //whether to add animations"
        +"\n      animate: true,"
        +"\n      orientation: 'vertical',"
        +"\n      //bars separation"
        +"\n      barsOffset: 20,"
        +"\n      Margin: {"
        +"\n        top:5,"
        +"\n        left: 5,"
        +"\n        right: 5,"
        +"\n        bottom:5"
        +"\n      },"
        +"\n      labelOffset: 5,"
        +"\n      //bars style"
        +"\n      type: useGradients? 'stacked:gradient' : 'stacked',"
        +"\n      showAggregates: true,"
        +"\n      showLabels: true,"
        +"\n      Label: {"
        +"\n        type: labelType,"
        +"\n        size: 13,"
        +"\n        family: 'Arial',"
        +"\n        color: '#000'"
        +"\n      },"
        +"\n      //tooltip with the value of the hovered bar"
        +"\n      Tips: {"
        +"\n        enable: true,"
        +"\n        onShow: function(tip, elem) {"
        +"\n          tip.innerHTML = \"<b>\" + elem.name + \"</b>: \" + elem.value;"
        +"\n        }"
        +"\n      }"
        +"\n    });"
        +"\n    //load JSON data."
        +"\n    "+ id +"BarChart.loadJSON(json);"
        +"\n    //end"
        +"\n    //legend of the groups, in the list beside the chart"
        +"\n    var legend = "+ id +"BarChart.getLegend(), listItems = [];"
        +"\n    for(var name in legend) {"
        +"\n      listItems.push('<div class=\\'query-color\\' style=\\'background-color:' + legend[name] + '\\'>&nbsp;</div>' + name);"
        +"\n    }"
        +"\n    $jit.id('"+ container +"Id-list').innerHTML = '<li>' + listItems.join('</li><li>') + '</li>';"
        +"\n}";
    }

}
