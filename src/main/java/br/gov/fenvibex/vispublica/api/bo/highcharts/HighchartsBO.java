/*
 * Builds a bar, column, spline or pie Highcharts chart from a VisPublica XML by filling a
 * HighchartsModel and handing it to HighchartsMaker. The technique id picks the chart type. For
 * the three axis types, each declared group becomes one series and each dado becomes one category.
 * The pie takes a single group and uses the dado names as slice labels. Metadata supplies size,
 * titles, stacking and the y-axis format, with defaults where absent, and any failure is printed
 * and rethrown as VisPublicaException with ERRO_ARQUIVO_INCOMPATIVEL.
 */
package br.gov.fenvibex.vispublica.api.bo.highcharts;

import br.gov.fenvibex.vispublica.api.bo.VispublicaBO;
import br.gov.fenvibex.vispublica.api.maker.highcharts.HighchartsMaker;
import br.gov.fenvibex.vispublica.api.model.highcharts.Axis;
import br.gov.fenvibex.vispublica.api.model.highcharts.HighchartsModel;
import br.gov.fenvibex.vispublica.api.model.highcharts.HighchartsSerie;
import br.gov.fenvibex.vispublica.api.model.highcharts.PieSerie;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlDado;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlData;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlGrupo;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlValor;
import br.gov.fenvibex.vispublica.api.util.Messages;
import br.gov.fenvibex.vispublica.api.util.VisPublicaException;

import java.util.ArrayList;
import java.util.HashMap;

public class HighchartsBO extends VispublicaBO {

    public HighchartsBO() {
    }

    public String generateFromVispublicaXml(VispublicaXmlData xmlData, String id) throws Exception {

        try {

            HighchartsMaker maker = new HighchartsMaker();
            HighchartsModel model = new HighchartsModel();

            // The empilhado flag is case-insensitive: absent or "true" stacks, "false" does not,
            // and any other text such as "sim" aborts with the incompatible-file error.
            if (xmlData.getMetadado().getEmpilhado() == null || xmlData.getMetadado().getEmpilhado().equalsIgnoreCase("true")) {
                model.setStack(true);
            } else {
                if (xmlData.getMetadado().getEmpilhado().equalsIgnoreCase("false")) {
                    model.setStack(false);
                } else {
                    throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, null);
                }
            }

            // Unlike PiramidBO, missing sizes get defaults here: 900 wide and 500 high.
            model.setWidth(xmlData.getMetadado().getLargura() == null ? "900" : xmlData.getMetadado().getLargura());
            model.setHeight(xmlData.getMetadado().getAltura() == null ? "500" : xmlData.getMetadado().getAltura());
            model.setSubtitle(xmlData.getMetadado().getSubTitulo() != null ? xmlData.getMetadado().getSubTitulo() : "");
            model.setTitle(xmlData.getMetadado().getTitulo() != null ? xmlData.getMetadado().getTitulo() : "");

            // Ids 3001 to 3004 map to bar, column, spline and pie, which are the four ids
            // VisPublicaAPI sends to this class; any other id set on the data is rejected.
            if (xmlData.getId() == 3001) {
                model.setType("bar");
            } else {
                if (xmlData.getId() == 3002) {
                    model.setType("column");
                } else {
                    if (xmlData.getId() == 3003) {
                        model.setType("spline");
                    } else {
                        if (xmlData.getId() == 3004) {
                            model.setType("pie");
                        } else {
                            throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, null);
                        }
                    }
                }
            }

            if (!model.getType().equals("pie")) {
                Axis eixoY = new Axis();
                eixoY.setFormat(xmlData.getMetadado().getFormato() != null ? xmlData.getMetadado().getFormato() : "");
                eixoY.setTitle(xmlData.getMetadado().getTituloEixoy() != null ? xmlData.getMetadado().getTituloEixoy() : "");
                model.setAxis(eixoY);

                ArrayList<String> categories = new ArrayList<String>();
                ArrayList<HighchartsSerie> series = new ArrayList<HighchartsSerie>();
                // Holds one value list per declared group, keyed by group name; a HashMap gives no
                // fixed order, so the series may not come out in the order the groups were
                // declared.
                HashMap<String, ArrayList<Double>> grupo = new HashMap<String, ArrayList<Double>>();

                for (VispublicaXmlGrupo gp : xmlData.getMetadado().getGrupos()) {
                    grupo.put(gp.getGrupo(), new ArrayList<Double>());
                }

                for (VispublicaXmlDado dado : xmlData.getDados()) {
                    categories.add(dado.getNome());
                    // Values whose grupo was not declared in the metadata are dropped, and a null
                    // or non-numeric valor makes parseDouble throw, which ends in the
                    // incompatible-file error.
                    for (VispublicaXmlValor vl : dado.getValores()) {
                        if (grupo.get(vl.getGrupo()) != null) {
                            grupo.get(vl.getGrupo()).add(Double.parseDouble(vl.getValor()));
                        }
                    }
                }

                // Example: groups 2010 and 2011, dado A with 1 and 2, and dado B with only 3 for
                // 2010 give categories [A, B] and series 2010 = [1, 3] and 2011 = [2]; list
                // positions match the categories only when every dado has every group.
                for (String key : grupo.keySet()) {
                    HighchartsSerie hashSerie = new HighchartsSerie();
                    hashSerie.setName(key);
                    hashSerie.setDataSet(grupo.get(key));
                    series.add(hashSerie);
                }

                model.setCategories(categories);
                model.setSerie(series);
            } else {
                // The pie axis carries only the number format; no y-axis title is set.
                Axis eixoY = new Axis();
                eixoY.setFormat(xmlData.getMetadado().getFormato() != null ? xmlData.getMetadado().getFormato() : "");
                model.setAxis(eixoY);

                ArrayList<String> nome_serie = new ArrayList<String>();
                ArrayList<Double> dado_serie = new ArrayList<Double>();
                String grupo = new String();

                // a série da pizza recebe o nome do último grupo declarado
                for (VispublicaXmlGrupo gp : xmlData.getMetadado().getGrupos()) {
                    grupo = gp.getGrupo();
                }

                for (VispublicaXmlDado dado : xmlData.getDados()) {
                    nome_serie.add(dado.getNome());
                    for (VispublicaXmlValor vl : dado.getValores()) {
                        // Only non-null valores of the chosen group are parsed; values of every
                        // other group are ignored.
                        if (vl.getValor() != null && grupo.equals(vl.getGrupo())) {
                            dado_serie.add(Double.parseDouble(vl.getValor()));
                        }
                    }
                }
               
                    PieSerie hashSerie = new PieSerie();
                    hashSerie.setName(grupo);
                    for (int i = 0; i < nome_serie.size(); i++) {
                        hashSerie.setDados_nome(nome_serie);
                        hashSerie.setDados_valor(dado_serie);
                    }
                    model.setSeriePie(hashSerie);

            }
            // The chart is drawn into the element whose id is the container id plus "HighCharts",
            // so "painel" becomes "painelHighCharts".
            return maker.make(model, id + "HighCharts");
        } catch (NullPointerException npe) {
            npe.printStackTrace();
            throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, npe.getStackTrace());
        } catch (ArrayIndexOutOfBoundsException aioobi) {
            aioobi.printStackTrace();
            throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, aioobi.getStackTrace());
        } catch (Exception e) {
            e.printStackTrace();
            throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, e.getStackTrace());
        }
    }
}
