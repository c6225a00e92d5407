/*
 * Calls HighchartsMaker and PiramidMaker directly on models whose chart type is never set, and
 * expects each output to be a bar chart with its stacking option under the 'bar' plot options. One
 * helper fills the shared fields of both models, which works because PiramidModel is accepted
 * where a HighchartsModel is expected.
 */
package br.gov.fenvibex.vispublica.api.maker.highcharts;

import static br.gov.fenvibex.vispublica.api.VisPublicaAPITest.contem;

import br.gov.fenvibex.vispublica.api.model.highcharts.Axis;
import br.gov.fenvibex.vispublica.api.model.highcharts.HighchartsModel;
import br.gov.fenvibex.vispublica.api.model.highcharts.HighchartsSerie;
import br.gov.fenvibex.vispublica.api.model.highcharts.PiramidModel;
import br.gov.fenvibex.vispublica.api.model.highcharts.PiramidSerie;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Os makers do Highcharts chamados direto, com um modelo sem tipo: o gráfico é de barras.
 */
class HighchartsMakerTest {

    @Test
    void empilhadoSemTipoAplicaOpcoesAsBarras() {
        HighchartsSerie serie = new HighchartsSerie();
        serie.setName("2012");
        serie.setDataSet(new ArrayList<Double>(Arrays.asList(1.0, 2.0)));
        HighchartsModel model = new HighchartsModel();
        preenche(model);
        model.setSerie(new ArrayList<HighchartsSerie>(Arrays.asList(serie)));
        // The expected text includes the line break after the opening brace, so a change in the
        // maker's whitespace also fails this check.
        contem(new HighchartsMaker().make(model, "g"), "type: 'bar'", "plotOptions: { 'bar': { \nstacking: 'normal'");

        PiramidSerie lado = new PiramidSerie();
        lado.setName("Homens");
        lado.setData("2000");
        // Negative values draw this side to the left of the axis; only the type and stacking of
        // the output are checked.
        lado.setDataSet(new ArrayList<Double>(Arrays.asList(-1.0, -2.0)));
        PiramidModel piramide = new PiramidModel();
        preenche(piramide);
        piramide.setContainer("g");
        piramide.setPirSerie(new ArrayList<PiramidSerie>(Arrays.asList(lado)));
        contem(new PiramidMaker().make(piramide), "type: 'bar'", "plotOptions: { 'bar': { \nstacking: 'normal'");
    }

    /**
     * Turns stacking on so the maker must emit the stacking option, and leaves the chart type
     * unset so the maker's default is what gets tested.
     */
    private static void preenche(HighchartsModel model) {
        model.setStack(true);
        model.setTitle("Título");
        model.setSubtitle("");
        model.setAxis(new Axis());
        model.setCategories(new ArrayList<String>(Arrays.asList("Norte", "Sul")));
    }
}
