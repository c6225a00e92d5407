/*
 * Builds a two-sided Highcharts bar chart for technique 3005 from a VisPublica XML. Values of the
 * first group met are negated so they extend to the left, while other groups stay positive. Values
 * are bucketed first by each dado's data field and then by group, giving one PiramidSerie per
 * pair. Categories are the distinct dado names in first-seen order, and the axis range comes from
 * the metadata min and max. The filled PiramidModel goes to PiramidMaker, and any failure is
 * rethrown as VisPublicaException with ERRO_ARQUIVO_INCOMPATIVEL.
 */
package br.gov.fenvibex.vispublica.api.bo.highcharts;

import br.gov.fenvibex.vispublica.api.bo.VispublicaBO;
import br.gov.fenvibex.vispublica.api.maker.highcharts.PiramidMaker;
import br.gov.fenvibex.vispublica.api.model.highcharts.Axis;
import br.gov.fenvibex.vispublica.api.model.highcharts.PiramidModel;
import br.gov.fenvibex.vispublica.api.model.highcharts.PiramidSerie;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlDado;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlData;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlValor;
import br.gov.fenvibex.vispublica.api.util.Messages;
import br.gov.fenvibex.vispublica.api.util.VisPublicaException;

import java.util.ArrayList;
import java.util.HashMap;

public class PiramidBO extends VispublicaBO {

    public PiramidBO() {
    }

    public String generateFromVispublicaXml(VispublicaXmlData xmlData, String id) throws Exception {

        try {
            PiramidMaker maker = new PiramidMaker();
            PiramidModel model = new PiramidModel();
            
            // The container id gets "HighCharts" appended and is stored on the model, whereas
            // HighchartsBO passes it to its maker instead.
            model.setContainer(id + "HighCharts");

            if (xmlData.getMetadado().getEmpilhado() == null || xmlData.getMetadado().getEmpilhado().equalsIgnoreCase("true")) {
                model.setStack(true);
            } else {
                if (xmlData.getMetadado().getEmpilhado().equalsIgnoreCase("false")) {
                    model.setStack(false);
                } else {
                    throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, null);
                }
            }

            // Width and height are copied as given, with no default, so a missing value reaches
            // the maker as null.
            model.setWidth(xmlData.getMetadado().getLargura());
            model.setHeight(xmlData.getMetadado().getAltura());
            model.setSubtitle(xmlData.getMetadado().getSubTitulo() != null ? xmlData.getMetadado().getSubTitulo() : "");
            model.setTitle(xmlData.getMetadado().getTitulo() != null ? xmlData.getMetadado().getTitulo() : "");

            if (xmlData.getId() == 3005) {
                model.setType("bar");
            } else {
                throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, null);
            }

            Axis eixoY = new Axis();
            eixoY.setFormat(xmlData.getMetadado().getFormato() != null ? xmlData.getMetadado().getFormato() : "");
            eixoY.setTitle(xmlData.getMetadado().getTituloEixoy() != null ? xmlData.getMetadado().getTituloEixoy() : "");
            model.setAxis(eixoY);
            
            // Both bounds are required: an absent or non-numeric min or max makes parseDouble
            // throw, and the file is reported as incompatible.
            model.getAxis().setMin(Double.parseDouble(xmlData.getMetadado().getMin()));
            model.getAxis().setMax(Double.parseDouble(xmlData.getMetadado().getMax()));
            

            ArrayList<String> categories = new ArrayList<String>();
            ArrayList<PiramidSerie> series = new ArrayList<PiramidSerie>();
            HashMap<String, HashMap<String, ArrayList<Double>>> grupo = new HashMap<String, HashMap<String, ArrayList<Double>>>();

            String grupoAux = null;

            for (VispublicaXmlDado dado : xmlData.getDados()) {
                // The contains check keeps each dado name once, in first-seen order, even when the
                // name repeats under several data keys.
                if (!categories.contains(dado.getNome())) {
                    categories.add(dado.getNome());
                }
                for (VispublicaXmlValor vl : dado.getValores()) {
                    double db = Double.parseDouble(vl.getValor());
                    // os valores do primeiro grupo encontrado ficam negativos, formando o lado esquerdo da pirâmide
                    if (grupoAux == null) {
                        // The first valor of the first dado fixes grupoAux; for example, values A
                        // = 5 then B = 4 become -5 and 4, and every later A value is negated as
                        // well.
                        grupoAux = vl.getGrupo();
                        db = db * -1;
                    } else if (vl.getGrupo().equals(grupoAux)) {
                        db = db * -1;
                    }

                    // Buckets are created on first use, with the dado's data as the outer key and
                    // the group as the inner key, so two data values with two groups each give
                    // four lists.
                    if (!grupo.containsKey(dado.getData())) {
                        grupo.put(dado.getData(), new HashMap<String, ArrayList<Double>>());
                    }

                    if (!grupo.get(dado.getData()).containsKey(vl.getGrupo())) {
                        grupo.get(dado.getData()).put(vl.getGrupo(), new ArrayList<Double>());
                    }
                    grupo.get(dado.getData()).get(vl.getGrupo()).add(db);
                }

            }

            // Both levels are HashMaps, so series order follows neither the file nor the data
            // keys; each series keeps its group as name and its data key.
            for (String data : grupo.keySet()) {
                for (String key : grupo.get(data).keySet()) {
                    PiramidSerie hashSerie = new PiramidSerie();
                    hashSerie.setName(key);
                    hashSerie.setData(data);
                    hashSerie.setDataSet(grupo.get(data).get(key));
                    series.add(hashSerie);
                }
            }

            model.setCategories(categories);
            model.setPirSerie(series);

            return maker.make(model);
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
