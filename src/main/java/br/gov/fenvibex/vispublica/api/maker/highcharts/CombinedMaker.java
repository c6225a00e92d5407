/*
 * Builds, as one JavaScript string, a jQuery ready handler that declares a global `series` object
 * and then draws a Highcharts column-and-spline chart from it. make writes the header, serializes
 * every CombinedSerie into the `series.a` array with its x/y points and optional pie sub-series,
 * then appends the chart script from makeChart and the footer. These pieces must be joined in that
 * order, because the chart script reads `series.a` when it runs. Lists are written with a
 * separator after each item and then trimmed, so each trim assumes the item just written ended in
 * that separator.
 */
package br.gov.fenvibex.vispublica.api.maker.highcharts;

import static br.gov.fenvibex.vispublica.api.util.Util.escapeJs;

import br.gov.fenvibex.vispublica.api.model.highcharts.combined.CombinedData;
import br.gov.fenvibex.vispublica.api.model.highcharts.combined.CombinedSerie;
import br.gov.fenvibex.vispublica.api.model.highcharts.combined.CombinedSeries;
import br.gov.fenvibex.vispublica.api.model.highcharts.combined.CombinedValue;

import java.util.ArrayList;

public class CombinedMaker {

    /**
     * Returns the script text. Each serie becomes one object in `series.a`, and each CombinedValue
     * of each of its CombinedData becomes one point, with the year as x and the amount as y.
     */
    public String make(CombinedSeries series) {
        String js = makeHeader();

        js += "\nseries = {\n"
                + "        a: [\n";

        String dataSet = "";
        for (CombinedSerie serie : series.getSeries()) {

            dataSet += "{\n" +
                    "name: '" + escapeJs(serie.getName()) + "',\n" +
                    "description: '" + escapeJs(serie.getDescription()) + "',\n";

            // A null source is written as an empty string, so each generated serie object has a
            // source key.
            if (serie.getSource() != null)
                dataSet += "source: '" + escapeJs(serie.getSource()) + "',\n";
            else
                dataSet += "source: '',\n";

            // These yAxis and tooltip entries are data on the serie object only. makeChart reads
            // just the name, tooltip.valueSuffix and data of each serie, and sets its own axes.
            dataSet += "yAxis: 0,\n" +
                    "tooltip: {\n" +
                    "                    valueSuffix: '" + escapeJs(serie.getSuffix()) + "'\n" +
                    "                },\n" +
                    "data: [\n";


            for (CombinedData data : serie.getDataSet()) {
                for (CombinedValue values : data.getValues()) {
                    // Ano and montante are concatenated unquoted, so they must already be
                    // JavaScript number text. For example, ano "1990" and montante "12345" give x:
                    // 1990 and y: 12345.
                    dataSet += "{\n" +
                            "x: " + values.getAno() + ",\n" +
                            "            y: " + values.getMontante() + ",\n";

                    // The pie sub-series is written only when both arrays are present. The loop is
                    // driven by the categories length, so the values array must be at least as
                    // long.
                    if (values.getCategories() != null && values.getValues() != null) {
                        dataSet += "            subserie: [\n" +
                                "                {\n" +
                                "                    type: 'pie',\n" +
                                "                    name: 'pie',\n" +
                                "                    data: [\n";

                        for (int i = 0; i < values.getCategories().length; i++) {

                            dataSet += "{\n" +
                                    "       name: '" + escapeJs(values.getCategories()[i]) + "',\n" +
                                    "       y: " + values.getValues()[i] + "\n" +
                                    "     },\n";
                        }

                        // Removes the ",\n" left after the last pie slice, so the slice list
                        // closes on "}". With three categories, the third slice is the one
                        // trimmed.
                        dataSet = dataSet.substring(0, dataSet.length() - 2);

                        dataSet += "           ]\n" +
                                "     }\n" +
                                "    ]";
                    }

                    // Each point ends with a comma, which is stripped after the last point of the
                    // serie.
                    dataSet += "},";
                }
            }

            // Drops the last point's comma before closing this serie's data array and object. The
            // comma after the object is kept until all series are written.
            dataSet = dataSet.substring(0, dataSet.length() - 1);
            dataSet += "]\n" +
                    "},";
        }
        // Strips the comma after the last serie object, so `series.a` has no empty trailing
        // element.
        dataSet = dataSet.substring(0, dataSet.length() - 1);
        js += dataSet;
        js += "],\n" +
                " };\n";

        //Adiciona a montagem do Gráfico
        js += makeChart(series);

        js += makeFooter();

        return js;
    }


    private String makeHeader() {
        return "$(function() {\n";
    }

    /**
     * Returns script that, when it runs, merges the points of series.a[0] and series.a[1] by x
     * into `aux`, adding y for a repeated x. It sorts the x values with JavaScript's default
     * string sort and builds two aligned arrays, with null where a serie has no point for an x.
     * For example, x 1990 present only in the first serie gives valor1 = y and valor2 = null.
     * Serie 0 is drawn as columns on the opposite axis and serie 1 as a spline, so the input needs
     * at least two series.
     */
    private String makeChart(CombinedSeries series) {
        String js = ""
                + "_categories = new Array();\n" +
                "    aux = new Array();\n" +
                "\n" +
                "    for (i in series.a[0].data) {\n" +
                "        _aux_data = series.a[0].data[i];\n" +
                "        if (_categories.indexOf(_aux_data.x) == -1) {\n" +
                "            _categories.push(_aux_data.x);\n" +
                "            aux[_aux_data.x] = {\"valor1\": _aux_data.y * 1, \"valor2\": null};\n" +
                "        } else {\n" +
                "            aux[_aux_data.x].valor1 += _aux_data.y;\n" +
                "        }\n" +
                "    }\n" +
                "    for (i in series.a[1].data) {\n" +
                "        _aux_data = series.a[1].data[i];\n" +
                "        if (_categories.indexOf(_aux_data.x) == -1) {\n" +
                "            _categories.push(_aux_data.x);\n" +
                "            aux[_aux_data.x] = {\"valor1\": null, \"valor2\": _aux_data.y * 1};\n" +
                "        } else {\n" +
                "            aux[_aux_data.x].valor2 += _aux_data.y;\n" +
                "        }\n" +
                "    }\n" +
                "\n" +
                "    _categories.sort();\n" +
                "    \n" +
                "    first_data_serie = new Array();\n" +
                "    second_data_serie = new Array();\n" +
                "    \n" +
                "    for(i in _categories){\n" +
                "        first_data_serie.push(aux[_categories[i]].valor1);\n" +
                "        second_data_serie.push(aux[_categories[i]].valor2);\n" +
                "    }\n" +
                "\n" +
                "    $('#" + escapeJs(series.getContainer()) + "').highcharts({\n" +
                "        chart: {\n" +
                "            zoomType: 'xy'\n" +
                "        },\n" +
                "        title: {\n";

        // Only an empty title turns the chart title off with null; any other value is escaped and
        // quoted.
        if ("".equals(series.getTitle())) {
            js += "            text: null\n";
        } else {
            js += "            text: '" + escapeJs(series.getTitle()) + "'\n";
        }

        js += "        },\n" +
                "        xAxis: [{\n" +
                "                categories: _categories\n" +
                "            }],\n" +
                "        yAxis: [{// Primary yAxis\n" +
                "                labels: {\n" +
                "                    format: '{value}' + series.a[0].tooltip.valueSuffix\n" +
                "                },\n" +
                "                title: {\n" +
                "                    text: series.a[0].name\n" +
                "                }\n" +
                "            }, {// Secondary yAxis\n" +
                "                labels: {\n" +
                "                    format: '{value}' + series.a[1].tooltip.valueSuffix\n" +
                "                },\n" +
                "                title: {\n" +
                "                    text: series.a[1].name\n" +
                "                },\n" +
                "                opposite: true\n" +
                "            }],\n" +
                "        tooltip: {\n" +
                "            shared: true\n" +
                "        },\n" +
                "        series: [{\n" +
                "                name: series.a[0].name,\n" +
                "                type: 'column',\n" +
                "                yAxis: 1,\n" +
                "                data: first_data_serie,\n" +
                "                tooltip: {\n" +
                "                    valueSuffix: series.a[0].tooltip.valueSuffix\n" +
                "                }\n" +
                "\n" +
                "            }, {\n" +
                "                name: series.a[1].name,\n" +
                "                type: 'spline',\n" +
                "                data: second_data_serie,\n" +
                "                tooltip: {\n" +
                "                    valueSuffix: series.a[1].tooltip.valueSuffix\n" +
                "                }\n" +
                "            }]\n" +
                "    });";

        return js;
    }

    private String makeFooter() {
        return "});";
    }

    /**
     * Demo that builds one serie with a single point carrying a three-slice pie, then prints the
     * generated script.
     */
    public static void main(String[] args) {
        CombinedMaker maker = new CombinedMaker();

        CombinedSeries series = new CombinedSeries();
        CombinedSerie serie = new CombinedSerie();
        serie.setDescription("descrição");
        serie.setName("Nome");
        serie.setSource("Fonte");
        serie.setSuffix("Suffix");

        String[] categories = new String[]{"dez", "vinte", "trinta"};
        double[] dataSet = new double[]{10.0, 20.0, 30.0};

        CombinedData data = new CombinedData();

        data.setName("Serie1");

        CombinedValue value = new CombinedValue();
        value.setAno("1990");
        value.setMontante("12345");
        value.setCategories(categories);
        value.setValues(dataSet);

        ArrayList<CombinedValue> subDatas = new ArrayList<CombinedValue>();
        ArrayList<CombinedData> datas = new ArrayList<CombinedData>();
        ArrayList<CombinedSerie> serieSet = new ArrayList<CombinedSerie>();


        subDatas.add(value);

        data.setValues(subDatas);
        datas.add(data);

        serie.setDataSet(datas);
        serieSet.add(serie);

        series.setSeries(serieSet);
        System.out.println(maker.make(series));
    }

}
