/*
 * Builds a JavaScript string for a Highcharts pyramid-style chart with a drop-down that switches
 * between groups of series. Each PiramidSerie carries a group key (getData), a name and values.
 * The chart first shows only the series sharing the first serie's key, and the footer embeds every
 * serie's values in a per-key list that the drop-down swaps into the chart. makeHeader creates the
 * select and chart divs and opens the Chart options, make fills and closes them, and makeFooter
 * adds the switching code and closes the outer function, so they must be joined in that order.
 */
package br.gov.fenvibex.vispublica.api.maker.highcharts;

import static br.gov.fenvibex.vispublica.api.util.Util.escapeJs;

import br.gov.fenvibex.vispublica.api.model.highcharts.PiramidModel;
import br.gov.fenvibex.vispublica.api.model.highcharts.PiramidSerie;
import br.gov.fenvibex.vispublica.api.util.Util;

import java.util.ArrayList;

public class PiramidMaker {

    public PiramidMaker() {
    }

    public String make(PiramidModel model) {
        // The header leaves the chart options object open, so the type and size entries go
        // straight into it.
        String js = makeHeader(model);
        if (model.getType() == null) {
            js += "type: 'bar'";
        } else {
            js += "type:'" + escapeJs(model.getType()) + "'";
        }
        // Width and height are written only when both are set; if either is null, neither appears.
        if (model.getWidth() != null && model.getHeight() != null) {
            js += "\n,width:" + model.getWidth() + ",\n" + "height:" + model.getHeight() + "\n";
        }

        js += "},\ntitle: { text:'" + escapeJs(model.getTitle() == null ? "" : model.getTitle()) + "'}," + "\nsubtitle:  { text:'" + escapeJs(model.getSubtitle() == null ? "" : model.getSubtitle()) + "'},";
        // The category list is built once, with its trailing comma trimmed, and reused for both x
        // axes.
        String categories = "";
        for (int i = 0; i < model.getCategories().size(); i++) {
            categories += "'" + escapeJs(model.getCategories().get(i)) + "',";
        }
        if (categories.endsWith(",")) {
            categories = categories.substring(0, categories.lastIndexOf(','));
        }

        // The second x axis sits on the opposite side, is linked to the first and repeats its
        // categories. The y labels show absolute values, so a value such as -120, drawn on the
        // other side, reads as 120. Min and max are written as the axis returns them.
        js += "\nxAxis: [{"
                + "categories: [" + categories + "], "
                + "reversed: false},"
                + "{"
                + "opposite: true, "
                + "reversed: false, "
                + "categories: [" + categories + "], "
                + "linkedTo: 0}],"
                + "\nyAxis: {title: { text:'" + escapeJs(model.getAxis().getTitle()) + "'},"
                + "labels: { formatter: function(){return (Math.abs(this.value));}},"
                + "min: " + model.getAxis().getMin() + ", "
                + "max: " + model.getAxis().getMax() + "},";

        // When stacked, the tooltip also uses the absolute value, matching the axis labels.
        if (model.getStack()) {
            js += "\nplotOptions: { '" + escapeJs(model.getType() == null ? "bar" : model.getType()) + "': { "
                    + "\nstacking: 'normal', \ndataLabels: {enabled: "
                    + "false" + ", "
                    + "\ncolor: (Highcharts.theme && Highcharts. theme.dataLabelsColor)|| 'white'}}},"
                    + "\ntooltip: {"
                    + "\nformatter: function() {"
                    + "\nreturn '<b>'+ this.x +'</b><br/>'+"
                    + "\nthis.series.name +': '+ Math.abs(this.y); "
                    + "}},";
        } else {
            // Without stacking, the tooltip shows the raw value followed by the axis format.
            js += "\ntooltip:{"
                    + "\nformatter: function() {"
                    + "\nreturn '<b>'+this.x+'</b><br/>'+"
                    + "\nthis.series.name+ ': '+this.y+'" + escapeJs(model.getAxis().getFormat()) + "';}},";
        }

        js += "\nseries:[";

        // Only series whose key equals the first serie's key go into the initial chart. For
        // example, keys "2000", "2010", "2000" select the first and third series. equals is called
        // on each serie's key, so every key must be non-null.
        for (int i = 0; i < model.getPirSerie().size(); i++) {
            if (model.getPirSerie().get(i).getData().equals(model.getPirSerie().get(0).getData())) {
                js += "{\nname:'" + escapeJs(model.getPirSerie().get(i).getName()) + "',\ndata:[";
                for (int j = 0; j < model.getPirSerie().get(i).getDataSet().size(); j++) {
                    js += model.getPirSerie().get(i).getDataSet().get(j) + ",";
                }
                if (js.endsWith(",")) {
                    js = js.substring(0, js.lastIndexOf(','));
                }
                js += "]},";
            }
        }

        // Removes the comma after the last written serie. If no serie was written, the text ends
        // in "[" and the array stays empty.
        if (js.endsWith(",")) {
            js = js.substring(0, js.lastIndexOf(','));
        }
        // Closes the Chart constructor call; the footer code still runs inside the outer jQuery
        // function.
        js += "]" + "\n});\n";
        js += makeFooter(model);

        return js;
    }

    private String makeHeader(PiramidModel model) {
        String nome = Util.nomeJs(model.getContainer());
        String header = "$(function () {"
                + "var " + nome + "selectDiv = $('<div />').attr('id', '" + escapeJs(model.getContainer()) + "selectDiv').html('Selecione: ');"
                + "var " + nome + "highDiv = $('<div />').attr('id', '" + escapeJs(model.getContainer()) + "highDiv');"
                + "$('#" + escapeJs(model.getContainer()) + "').append(" + nome + "selectDiv);"
                + "$('#" + escapeJs(model.getContainer()) + "').append(" + nome + "highDiv);"
                + "var " + nome + "chart = new Highcharts.Chart({"
                + "  chart: {"
                + "renderTo: '" + escapeJs(model.getContainer()) + "highDiv', ";

        return header;
    }

    private String makeFooter(PiramidModel model) {
        String nome = Util.nomeJs(model.getContainer());
        String footer = "var " + nome + "select = $('<select />').appendTo(" + nome + "selectDiv);\n"
                + "var " + nome + "dataList = [";
        // Keeps distinct keys in first-seen order, so each key gets exactly one dataList entry.
        // The list starts empty, so index 0 is always added first and written without a leading
        // comma; each later new key gets one.
        ArrayList<String> data = new ArrayList<String>();
        for (int i = 0; i < model.getPirSerie().size(); i++) {
            if (!(data.contains(model.getPirSerie().get(i).getData()))) {
                data.add(model.getPirSerie().get(i).getData());
                if (i == 0) {
                    footer += "{'data': '" + escapeJs(model.getPirSerie().get(i).getData()) + "', 'series':[]}";
                } else {
                    footer += ", {'data': '" + escapeJs(model.getPirSerie().get(i).getData()) + "', 'series':[]}";
                }
            }
        }
        footer += "];\n";

        // For each serie, this emits a loop that runs in the page, finds the dataList entry with
        // that serie's key, and stores the serie's values under its name. Two series with the same
        // key and name leave only the later values.
        for (int i = 0; i < model.getPirSerie().size(); i++) {

            footer += "\n for (i in " + nome + "dataList){"
                    + "if (" + nome + "dataList[i].data == '" + escapeJs(model.getPirSerie().get(i).getData()) + "'){"
                    + nome + "dataList[i].series['" + escapeJs(model.getPirSerie().get(i).getName()) + "'] = [";
            
            for (int j = 0; j < model.getPirSerie().get(i).getDataSet().size(); j++) {
                footer += model.getPirSerie().get(i).getDataSet().get(j) + ",";
            }
            if (footer.endsWith(",")) {
                footer = footer.substring(0, footer.lastIndexOf(','));
            }
            footer += "] } }; ";
        }
        
        // updateChart disables the select while it removes every current series without redrawing.
        // It adds each series of the entry whose key matches the selected option's text, redraws
        // once and re-enables the select. The options are filled from the dataList keys, sorted
        // with JavaScript's default string sort, and the change handler calls updateChart.
        footer += "function updateChart" + nome + "() {\n"
                + nome + "select.attr('disabled', 'disabled');\n"
                + "var serieData = " + nome + "dataList;"
                + "while (" + nome + "chart.series.length > 0) {\n"
                + nome + "chart.series[0].remove(false);\n"
                + "}\n"
                + "for (var i in serieData) {\n"
                + "if (serieData[i].data == " + nome + "select.find(':selected').text()){\n"
                + "for (var j in serieData[i].series){\n" + nome + "chart.addSeries({name: j, data: serieData[i].series[j]}, false);\n"
                + "};" + "};" + "};\n"
                + nome + "chart.redraw();\n"
                + nome + "select.removeAttr('disabled');\n"
                + "};\n"
                + "var list = [];\n"
                + "for (var i in " + nome + "dataList){ \n"
                + "  list.push(" + nome + "dataList[i].data);\n"
                + "};\n"
                + "list.sort();\n"
                + "for (var i in list){ \n"
                + "  $('<option />').text(list[i]).appendTo(" + nome + "select);\n"
                + "}\n"
                + nome + "select.change(function(){updateChart" + nome + "();});\n"
                + "\n});\n";

        return footer;
    }
}
