/*
 * Turns a TemporalSeries into one JavaScript text that, run in a page with jQuery and Highcharts,
 * draws a time chart in the element whose id is the series container. make() writes every serie
 * into a global object literal named series, holding one array under key a. It then appends the
 * chart setup, the footer that fills the selects, and the event handlers and helper functions, in
 * that order. The generated code shares the globals series, chart and colorArr between the tooltip
 * formatter, the select change handler and the top-level functions loadSerieData, closeSerie and
 * generateSubPieChart. Chart slots 0 and 1 pair with select sides 'a' and 'b' and with pie
 * containers '-sub-vis-a' and '-sub-vis-b'.
 */
package br.gov.fenvibex.vispublica.api.maker.highcharts;

import br.gov.fenvibex.vispublica.api.model.highcharts.temporal.TemporalData;
import br.gov.fenvibex.vispublica.api.model.highcharts.temporal.TemporalSerie;
import br.gov.fenvibex.vispublica.api.model.highcharts.temporal.TemporalSeries;
import br.gov.fenvibex.vispublica.api.model.highcharts.temporal.TemporalValue;

/**
 * Has no fields, so each call builds its result from its argument alone.
 */
public class TemporalMaker {

    /**
     * Builds the script by string concatenation. The header opens a jQuery ready callback that
     * stays open until makeFooter closes it, so the chart and footer code run inside it while the
     * makeFunctions output sits at top level. At least one serie is required: with an empty list,
     * dataSet stays "" and the final substring(0, -1) throws StringIndexOutOfBoundsException.
     */
    public String make(TemporalSeries series) {
        String js = makeHeader(series);

        // Opens the global series object; every serie goes into array a, which the selects, the
        // info box and the change handler all read by index.
        js += "\nseries = {\n        a: [\n";
        String dataSet = "";

        // Each serie becomes one object in array a, and its position there is the option value the
        // footer gives it in the selects.
        for (TemporalSerie serie : series.getSeries()) {
            // Name, description, suffix and category labels go through escapeJs because they sit
            // inside single-quoted JS literals; a null name or description is written as the text
            // null.
            dataSet += "{\n" + "name: '" + escapeJs(serie.getName()) + "',\n" + "description: '" + escapeJs(serie.getDescription()) + "',\n";

            // A missing source is written as an empty string, so the info box link gets empty text
            // and href rather than the word null.
            if (serie.getSource() != null) {
                dataSet += "source: '" + escapeJs(serie.getSource()) + "',\n";
            } else {
                dataSet += "source: '',\n";
            }
            // Every serie starts with colorArr[0] and yAxis 0; the select change handler
            // overwrites both when the serie is loaded on side b.
            dataSet += "color: colorArr[0],\n" + "yAxis: 0,\n" + "tooltip: {\n" + "                    valueSuffix: '" + escapeJs(serie.getSuffix()) + "'\n" + "                },\n" + "data: [\n";

            // The values of all TemporalData entries of one serie are flattened into a single data
            // array, in iteration order.
            for (TemporalData data : serie.getDataSet()) {
                for (TemporalValue values : data.getValues()) {
                    // Year and amount are concatenated unquoted and unescaped, so they appear as
                    // their string forms: ano 2010 and montante 12.5 give x: 2010, y: 12.5.
                    dataSet += "{\n" + "x: " + values.getAno() + ",\n" + "            y: " + values.getMontante() + ",\n";
                    // A pie breakdown is attached only when both arrays are present. Category i is
                    // paired with values[i], so values must be at least as long as categories or
                    // an ArrayIndexOutOfBoundsException is thrown.
                    if (values.getCategories() != null && values.getValues() != null) {
                        dataSet += "            subserie: [\n                {\n                    type: 'pie',\n                    name: 'pie',\n" + "                    data: [\n";
                        // Each category becomes one pie slice object with its label as name and
                        // the matching value as y.
                        for (int i = 0; i < values.getCategories().length; i++) {
                            dataSet += "{\n" + "       name: '" + escapeJs(values.getCategories()[i]) + "',\n" + "       y: " + values.getValues()[i] + "\n" + "     },\n";
                        }

                        // Each slice ends with "},\n"; cutting two characters drops the comma and
                        // newline after the last slice, so "y: 3\n     },\n" becomes "y: 3\n
                        // }".
                        dataSet = dataSet.substring(0, dataSet.length() - 2);
                        dataSet += "           ]\n" + "     }\n" + "    ]";
                    }
                    // Each point is closed with a trailing comma. Without a subserie the object
                    // already ends in "y: ...,\n", a trailing comma that object literals accept.
                    dataSet += "},";
                }
            }
            // Drops the last character, normally the comma after the final point. For a serie with
            // no points it drops the newline after "data: [", which yields "data: []".
            dataSet = dataSet.substring(0, dataSet.length() - 1);
            dataSet += "]\n" + "},";
        }
        // Removes the comma after the last serie object so array a closes without a dangling
        // comma.
        dataSet = dataSet.substring(0, dataSet.length() - 1);
        js += dataSet;

        // Closes array a and the series object; the comma after the array is accepted inside an
        // object literal.
        js += "],\n" + " };\n";

        js += makeChart(series);
        // The order matters: makeFooter supplies the braces that close the ready callback opened
        // by makeHeader. It must therefore follow makeChart and precede makeFunctions, whose
        // function declarations belong at top level.
        js += makeFooter(series);
        js += makeFunctions(series);

        return js;
    }

    /**
     * Opens the ready callback that makeChart and makeFooter output stays inside. It hides the pie
     * wrapper until a point with a subserie needs it and sets the two slot colours: index 0 for
     * side a, index 1 for side b.
     */
    private String makeHeader(TemporalSeries series) {
        String js = "$(function() {\n" + "    $('#wrapper-" + escapeJs(series.getContainer()) + "-sub-vis').hide();" + "colorArr = [];\n"
                + "colorArr = ['#89A54E', '#4572A7'];";
        return js;
    }

    /**
     * Creates the global chart with two empty series placeholders and two hidden axes fixed to
     * 0–100. loadSerieData later fills a placeholder from series.a and makes its axis visible and
     * auto-scaled; closeSerie restores it. The tooltip formatter has a side effect: on every
     * render it destroys any pies in the wrapper, then calls generateSubPieChart for each hovered
     * point that carries a subserie, using container a for chart series 0 and b for series 1. The
     * positioner pins the tooltip at x 137, y 61.
     */
    private String makeChart(TemporalSeries series) {
        String js = "\nchart = new Highcharts.Chart({\n"
                + "        chart: {\n"
                + "            renderTo: '" + escapeJs(series.getContainer()) + "',\n"
                + "            zoomType: 'x',\n"
                + "            width: " + series.getWidth() + ",\n"
                + "            height: " + series.getHeight() + "\n"
                + "        },\n"
                + "        title: {\n"
                + "            text: null\n"
                + "        },\n"
                + "        xAxis: {\n"
                + "            type: 'category',\n"
                + "            gridLineWidth: 1,\n"
                + "            lineColor: '#000',\n"
                + "            minorTickInterval: 'auto',\n"
                + "            title: {\n"
                + "                enabled: true,\n"
                + "                text: 'Anos'\n"
                + "            },\n"
                + "            startOnTick: true,\n"
                + "            endOnTick: true,\n"
                + "            opposite: true\n"
                + "        },\n"
                + "        yAxis: [\n"
                + "            {// Primary yAxis\n"
                + "                minorTickInterval: 'auto',\n"
                + "                labels: {\n"
                + "                    enabled: false\n"
                + "                },\n"
                + "                title: {\n"
                + "                    text: '',\n"
                + "                    style: {\n"
                + "                        color: '#4572A7'\n"
                + "                    }\n"
                + "                },\n"
                + "                min: 0,\n"
                + "                max: 100\n"
                + "            }, {// Secondary yAxis\n"
                + "                minorTickInterval: 'auto',\n"
                + "                title: {\n"
                + "                    text: '',\n"
                + "                    style: {\n"
                + "                        color: '#89A54E'\n"
                + "                    }\n"
                + "                },\n"
                + "                labels: {\n"
                + "                    enabled: false\n"
                + "                },\n"
                + "                opposite: true,\n"
                + "                min: 0,\n"
                + "                max: 100\n"
                + "            }\n"
                + "        ],\n"
                + "        legend: {\n"
                + "            enabled: false\n"
                + "        },\n"
                + "        tooltip: {\n"
                + "            shared: true,\n"
                + "            crosshairs: true,\n"
                + "            positioner: function() {\n"
                + "                return {x: 137, y: 61};\n"
                + "            },\n"
                + "            formatter: function() {\n"
                + "                var header = '<span style=\"font-size: 10px\">' + this.x + '</span><br/>';\n"
                + "                var pointsStr = '';\n"
                + "                $.each(this.points, function(i, point) {\n"
                + "                    pointsStr += '<span style=\"color:' + point.series.color + '\">' + point.series.name + '</span>: <b>' + point.y + point.series.tooltipOptions.valueSuffix + '</b><br/>';\n"
                + "                });\n"
                + "                $('#wrapper-" + escapeJs(series.getContainer()) + "-sub-vis div').each(function() {\n"
                + "                    if ($(this).highcharts() !== undefined) {\n"
                + "                        $(this).highcharts().destroy();\n"
                + "                    }\n"
                + "                });\n"
                + "                for (key in this.points) {\n"
                + "                    var point = this.points[key].point;\n"
                + "                    if (point.subserie !== undefined) {\n"
                + "                        if (parseInt(this.points[key].series.index) === 0) {\n"
                + "                            var container = 'a';\n"
                + "                        } else if (parseInt(this.points[key].series.index) === 1) {\n"
                + "                            var container = 'b';\n"
                + "                        }\n"
                + "                        if (container !== undefined) {\n"
                + "                            $('#wrapper-" + escapeJs(series.getContainer()) + "-sub-vis').show();"
                + "                            generateSubPieChart(container, point.subserie);\n"
                + "                        }\n"
                + "                    }\n"
                + "                }\n"
                + "                return header + pointsStr;\n"
                + "            }\n"
                + "        },\n"
                + "        plotOptions: {\n"
                + "            scatter: {\n"
                + "                marker: {\n"
                + "                    radius: 5,\n"
                + "                    states: {\n"
                + "                        hover: {\n"
                + "                            enabled: true,\n"
                + "                            lineColor: 'rgb(100,100,100)'\n"
                + "                        }\n"
                + "                    }\n"
                + "                },\n"
                + "                states: {\n"
                + "                    hover: {\n"
                + "                        marker: {\n"
                + "                            enabled: false\n"
                + "                        }\n"
                + "                    }\n"
                + "                }\n"
                + "            }\n"
                + "        },\n"
                + "        series: [\n"
                + "            {},\n"
                + "            {}]\n"
                + "    });\n";

        return js;
    }

    /**
     * Emits the interactive behaviour: an info box shown on hover over .serieInfo links, the
     * select change handler, and the top-level functions loadSerieData, generateSubPieChart and
     * closeSerie that the tooltip and the change handler call by name.
     */
    private String makeFunctions(TemporalSeries series) {

        // The info box reads the value of the element just before the link as an index into
        // series.a; a blank value shows nothing. Name, description and source are set through
        // text() and attr(), so they go in as text, not HTML. Links with class serieInfo-right
        // anchor the box at the right edge and flip header and footer alignment. off() before
        // hover() stops repeated hovers from piling up mouseleave handlers that hide the box.
        String js = "\n$(function(){"
                + "    $('#wrapper-" + escapeJs(series.getContainer()) + " .serieInfo').click(function(e) {\n"
                + "        e.preventDefault();\n"
                + "        return false;\n"
                + "    }).hover(function() {\n"
                + "        var selected = $(this).prev().val();\n"
                + "        if (selected !== '') {\n"
                + "            var infoBox = $(this).parent().children('.serieInfo-box');\n"
                + "            var serieGroup = 'a';\n"
                + "            if ($(this).hasClass('serieInfo-right')) {\n"
                + "                infoBox.css({\n"
                + "                    right: 0,\n"
                + "                    left: 'auto'\n"
                + "                });\n"
                + "                infoBox.children('.serieInfo-box-header').css({\n"
                + "                    'text-align': 'right',\n"
                + "                    color: series[serieGroup][selected].color\n"
                + "                });\n"
                + "                infoBox.children('.serieInfo-box-footer').css({\n"
                + "                    'text-align': 'left'\n"
                + "                });\n"
                + "            } else {\n"
                + "                infoBox.css({\n"
                + "                    right: 'auto',\n"
                + "                    left: 0\n"
                + "                });\n"
                + "                infoBox.children('.serieInfo-box-header').css({\n"
                + "                    'text-align': 'left',\n"
                + "                    color: series[serieGroup][selected].color\n"
                + "                });\n"
                + "                infoBox.children('.serieInfo-box-footer').css({\n"
                + "                    'text-align': 'right'\n"
                + "                });\n"
                + "            }\n"
                + "\n"
                + "            var source = $('<a />').text(series[serieGroup][selected].source);\n"
                + "            source.attr('href', series[serieGroup][selected].source);\n"
                + "            source.attr('target', '_blank');\n"
                + "\n"
                + "            infoBox.children('.serieInfo-box-header').text(series[serieGroup][selected].name);\n"
                + "            infoBox.children('.serieInfo-box-content').text(series[serieGroup][selected].description);\n"
                + "            infoBox.children('.serieInfo-box-footer').text('Fonte: ').append(source);\n"
                + "            infoBox.fadeIn();\n"
                + "            infoBox.off('mouseenter mouseleave').hover(function() {\n"
                + "            }, function() {\n"
                + "                $(this).hide();\n"
                + "            });\n"
                + "        }\n"
                + "    });\n"
                + "});\n";
        // The select's data-serie attribute picks the slot: side a uses chart series 0, axis 0 and
        // colorArr[0], and side b uses series 1, axis 1 and colorArr[1]. Both sides look the
        // choice up in series.a and write yAxis and color onto that shared object. The chosen
        // value is disabled in the select matched by '> a + select' for side a or '> div + select'
        // for side b. A blank value calls closeSerie; any other value calls loadSerieData. For
        // example, value 2 on side b loads series.a[2] into chart series 1.
        js += "$(function(){"
                + "$('#wrapper-" + escapeJs(series.getContainer()) + " select').change(function() {\n"
                + "    var side = $(this).attr('data-serie');"
                + "    var newSerie = series['a'][$(this).val()];\n"
                + "    var val = $(this).val();\n"
                + "    if (side === 'a') {\n"
                + "        var serie = 0;\n"
                + "        if (newSerie !== undefined){"
                + "            newSerie.yAxis = 0;\n"
                + "            newSerie.color = colorArr[0];"
                + "        }"
                + "        $('#wrapper-" + escapeJs(series.getContainer()) + " > a + select').find('option').each(function() {\n"
                + "            $(this).removeAttr('disabled');\n"
                + "            if ($(this).val() === val && val != '') {\n"
                + "                $(this).attr('disabled', 'disabled');\n"
                + "            }\n"
                + "        });\n"
                + "    } else if (side === 'b') {\n"
                + "        var serie = 1;\n"
                + "        if (newSerie !== undefined){"
                + "            newSerie.yAxis = 1;\n"
                + "            newSerie.color = colorArr[1];"
                + "        }"
                + "        $('#wrapper-" + escapeJs(series.getContainer()) + " > div + select').find('option').each(function() {\n"
                + "            $(this).removeAttr('disabled');\n"
                + "            if ($(this).val() === val && val != '') {\n"
                + "                $(this).attr('disabled', 'disabled');\n"
                + "            }\n"
                + "        });\n"
                + "    }\n"
                + "\n"
                + "    if ($(this).val() === \"\") {\n"
                + "        closeSerie(serie, side);\n"
                + "        return;\n"
                + "    }\n"
                + "\n"
                + "    loadSerieData(newSerie, side, serie);\n"
                + "});\n"
                + "});\n"
                + "";
        // Updates the slot with newSerie and shows it, then gives its axis the serie's name,
        // colour and suffix with min and max undefined, so the axis scales to the data instead of
        // the fixed 0–100 range. Any pie already in this side's container is destroyed. The
        // wrapper is shown when newSerie.data[0] has a subserie, which requires at least one
        // point, and hidden only when neither side's container still holds a chart.
        js += "function loadSerieData(newSerie, dataSerie, serie) {\n"
                + "    if (serie !== undefined) {\n"
                + "        chart.series[serie].update(newSerie);\n"
                + "        chart.series[serie].show();\n"
                + "        var newAxis = {\n"
                + "            title: {\n"
                + "                text: newSerie.name,\n"
                + "                style: {\n"
                + "                    color: newSerie.color\n"
                + "                }\n"
                + "            },\n"
                + "            labels: {\n"
                + "                enabled: true,\n"
                + "                format: '{value} ' + newSerie.tooltip.valueSuffix,\n"
                + "                style: {\n"
                + "                    color: newSerie.color\n"
                + "                }\n"
                + "            },\n"
                + "            min: undefined,\n"
                + "            max: undefined\n"
                + "        };\n"
                + "        if ($('#wrapper-" + escapeJs(series.getContainer()) + "-sub-vis-' + dataSerie).highcharts() !== undefined) {\n"
                + "            $('#wrapper-" + escapeJs(series.getContainer()) + "-sub-vis-' + dataSerie).highcharts().destroy();\n"
                + "        }\n"
                + "        if (newSerie.data[0].subserie !== undefined) {\n"
                + "            $('#wrapper-" + escapeJs(series.getContainer()) + "-sub-vis').show();\n"
                + "        } else if ($('#wrapper-" + escapeJs(series.getContainer()) + "-sub-vis-a').highcharts() === undefined && $('#wrapper-" + escapeJs(series.getContainer()) + "-sub-vis-b').highcharts() === undefined) {\n"
                + "            $('#wrapper-" + escapeJs(series.getContainer()) + "-sub-vis').hide();\n"
                + "        }\n"
                + "        if (newSerie.subserie !== undefined) {\n"
                + "            $('#wrapper-" + escapeJs(series.getContainer()) + "-sub-vis-' + dataSerie).highcharts({\n"
                + "                title: null,\n"
                + "                tooltip: {\n"
                + "                    pointFormat: '{series.name}: <b>{point.percentage:.1f}%</b>'\n"
                + "                },\n"
                + "                plotOptions: {\n"
                + "                    pie: {\n"
                + "                        allowPointSelect: true,\n"
                + "                        cursor: 'pointer',\n"
                + "                        dataLabels: {\n"
                + "                            enabled: true,\n"
                + "                            color: '#000000',\n"
                + "                            connectorColor: '#000000',\n"
                + "                            format: '<b>{point.name}</b>: {point.percentage:.1f} %'\n"
                + "                        }\n"
                + "                    }\n"
                + "                },\n"
                + "                series: newSerie.subserie\n"
                + "            });\n"
                + "        }\n"
                + "        chart.series[serie].yAxis.update(newAxis);\n"
                + "    }\n"
                + "}";
        // generateSubPieChart draws a point's subserie, already a Highcharts series list holding
        // one pie, into container a or b; the formatter rebuilds it on every tooltip render, and
        // animation is off. closeSerie hides a slot, resets its axis to the hidden 0–100 state set
        // in makeChart, and destroys that side's pie.
        js += "function generateSubPieChart(container, serie) {\n"
                + "    $('#wrapper-" + escapeJs(series.getContainer()) + "-sub-vis-' + container).highcharts({\n"
                + "        title: null,\n"
                + "        tooltip: {\n"
                + "            pointFormat: '{series.name}: <b>{point.percentage:.1f}%</b>'\n"
                + "        },\n"
                + "        exporting: {\n"
                + "            enabled: false\n"
                + "        },\n"
                + "        plotOptions: {\n"
                + "            pie: {\n"
                + "                allowPointSelect: true,\n"
                + "                cursor: 'pointer',\n"
                + "                animation: false,\n"
                + "                dataLabels: {\n"
                + "                    enabled: true,\n"
                + "                    distance: 15,\n"
                + "                    color: '#000000',\n"
                + "                    connectorColor: '#000000',\n"
                + "                    format: '<b>{point.name}</b>: {point.percentage:.1f} %'\n"
                + "                }\n"
                + "            }\n"
                + "        },\n"
                + "        series: serie\n"
                + "    });\n"
                + "}\n"
                + "\n"
                + "function closeSerie(serie, dataSerie) {\n"
                + "    chart.series[serie].hide();\n"
                + "    chart.series[serie].yAxis.update({\n"
                + "        minorTickInterval: 'auto',\n"
                + "        title: {\n"
                + "            text: '',\n"
                + "            style: {\n"
                + "                color: '#89A54E'\n"
                + "            }\n"
                + "        },\n"
                + "        labels: {\n"
                + "            enabled: false\n"
                + "        },\n"
                + "        min: 0,\n"
                + "        max: 100\n"
                + "\n"
                + "    });\n"
                + "    if ($('#wrapper-" + escapeJs(series.getContainer()) + "-sub-vis-' + dataSerie).highcharts() !== undefined) {\n"
                + "        $('#wrapper-" + escapeJs(series.getContainer()) + "-sub-vis-' + dataSerie).highcharts().destroy();\n"
                + "    }\n"
                + "}";
        return js;
    }

    /**
     * Fills every select in the wrapper, then preselects one serie per side and triggers change so
     * both slots load when the page starts.
     */
    private String makeFooter(TemporalSeries series) {
        String js = "\n$(function(){\n";

        // Adds a blank option with value "", which the change handler treats as closing the slot
        // and the info box treats as nothing selected. One option per entry of series.a follows,
        // with the array index as its value.
        js += "$('#wrapper-" + escapeJs(series.getContainer()) + " select').each(function() {\n"
                + "        $(this).append('<option value=\\\"\\\">' + '' + '</option>');\n"
                + "        for (var i = 0; i < series.a.length; i++) {\n"
                + "            $(this).append($('<option />').val(i).text(series.a[i].name));\n"
                + "        }\n"
                + "    });\n";
        // Option 0 is blank, so selectedIndex 1 is series.a[0]. Side b needs more than two
        // options, that is at least two series, and takes selectedIndex 2. With three series each
        // select has four options: side a shows series.a[0] and side b shows series.a[1].
        js += "   $('#wrapper-" + escapeJs(series.getContainer()) + " select').each(function() {\n"
                + "        if ($(this).attr('data-serie') === \"a\") {\n"
                + "            if ($(this).find('option').size() > 1) {\n"
                + "                $(this).prop('selectedIndex', 1);\n"
                + "                $(this).trigger('change');\n"
                + "            }\n"
                + "        } else if ($(this).attr('data-serie') === \"b\") {\n"
                + "            if ($(this).find('option').size() > 2) {\n"
                + "                $(this).prop('selectedIndex', 2);\n"
                + "                $(this).trigger('change');\n"
                + "            }\n"
                + "        }\n"
                + "    });\n"
                + "});";
        // Closes the ready callback opened by makeHeader.
        js += "\n});\n";
        return js;
    }

    private static String escapeJs(Object value) {
        // String.valueOf turns null into the four characters null, so a missing value is written
        // as that text instead of failing.
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == 0x2028 || c == 0x2029) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

}
