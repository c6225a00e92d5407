/*
 * Builds the Highcharts output for a combined-series XML by copying the parsed data into a
 * CombinedSeries model and passing that model to CombinedMaker. Metadata sets the size and title,
 * using defaults where a value is absent. Each XML serie, its dados and their valores are then
 * copied level by level into CombinedSerie, CombinedData and CombinedValue lists, in document
 * order. Every failure inside is printed and rethrown as a VisPublicaException with
 * ERRO_ARQUIVO_INCOMPATIVEL. A main method parses a file with XStream and prints the result for
 * manual runs.
 */
package br.gov.fenvibex.vispublica.api.bo.highcharts;

import br.gov.fenvibex.vispublica.api.maker.highcharts.CombinedMaker;
import br.gov.fenvibex.vispublica.api.model.highcharts.combined.CombinedData;
import br.gov.fenvibex.vispublica.api.model.highcharts.combined.CombinedSerie;
import br.gov.fenvibex.vispublica.api.model.highcharts.combined.CombinedSeries;
import br.gov.fenvibex.vispublica.api.model.highcharts.combined.CombinedValue;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlData;
import br.gov.fenvibex.vispublica.api.model.xml.combined.CombinedXmlDado;
import br.gov.fenvibex.vispublica.api.model.xml.combined.CombinedXmlData;
import br.gov.fenvibex.vispublica.api.model.xml.combined.CombinedXmlSerie;
import br.gov.fenvibex.vispublica.api.model.xml.combined.CombinedXmlValor;
import br.gov.fenvibex.vispublica.api.util.Messages;
import br.gov.fenvibex.vispublica.api.util.VisPublicaException;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class CombinedBO {

    public CombinedBO(){
    }

    public String generateFromCombinedXml(CombinedXmlData xmlData, String container) throws Exception{
        List<CombinedXmlSerie> xmlSeries = xmlData.getSeries();
        try {
            // A file with no serie is rejected at once; a null series list instead fails on size()
            // and reaches the generic catch, which reports the same message.
            if (xmlSeries.size() < 1) {
                throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL);
            }
            
            CombinedSeries model = new CombinedSeries();
            // Missing metadata falls back to 900 wide by 600 high and an empty title; values that
            // are present are passed on as the strings given.
            if(xmlData.getMetadado().getAltura() != null){
                model.setHeight(xmlData.getMetadado().getAltura());
            } else {
                model.setHeight("600");
            }
            if(xmlData.getMetadado().getLargura() != null){
                model.setWidth(xmlData.getMetadado().getLargura());
            } else {
                model.setWidth("900");
            }
            if(xmlData.getMetadado().getTitulo() != null){
                model.setTitle(xmlData.getMetadado().getTitulo());
            } else {
                model.setTitle("");
            }
            model.setSeries(new ArrayList<CombinedSerie>());

            for (CombinedXmlSerie xmlSerie : xmlData.getSeries()) {
                CombinedSerie serie = new CombinedSerie();
                serie.setName(xmlSerie.getTitulo());
                serie.setDescription(xmlSerie.getDescricao());
                serie.setSource(xmlSerie.getFonte());
                serie.setSuffix(xmlSerie.getFormato());
                serie.setDataSet(new ArrayList<CombinedData>());
                
                for (CombinedXmlDado xmlDado : xmlSerie.getDados()) {
                    CombinedData serieData = new CombinedData();
                    serieData.setName(xmlDado.getNome());
                    serieData.setValues(new ArrayList<CombinedValue>());
                    
                    // Each valor's grupo becomes the value's ano and its montante is copied
                    // unchanged, so a dado with valores for 2010 and 2011 yields two CombinedValue
                    // entries in that order.
                    for (CombinedXmlValor xmlValor : xmlDado.getValores()) {
                        CombinedValue combinedValue = new CombinedValue();
                        combinedValue.setAno(xmlValor.getGrupo());
                        combinedValue.setMontante(xmlValor.getMontante());
                        serieData.getValues().add(combinedValue);
                    }
                    
                    serie.getDataSet().add(serieData);
                }
                
                model.getSeries().add(serie);
            }
            // The maker receives the element id with "HighCharts" appended, so "painel" becomes
            // "painelHighCharts".
            model.setContainer(container +  "HighCharts");
            return new CombinedMaker().make(model);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, nfe.getStackTrace());
        } catch (ArrayIndexOutOfBoundsException aioobi) {
            aioobi.printStackTrace();
            throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, aioobi.getStackTrace());
        } catch (Exception e) {
            e.printStackTrace();
            throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, e.getStackTrace());
        }
    }

    /**
     * Manual entry point: reads the path in the first argument, or a built-in one when none is
     * given, and prints the generated code for the container id "ContainerID".
     */
    public static void main(String args[]) {
        String path = args.length > 0 ? args[0] : "D:\\Desenvolvimento\\Netbeans\\vispublica\\web\\publico\\bibliotecaVisPublica\\xml\\combinadoHighCharts.xml";
        FileInputStream reader = null;
        try {
            reader = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            System.out.println("ARQUIVO NAO ENCONTRADO.");
            e.printStackTrace();
        }
        XStream xStream = new XStream(new DomDriver());
        // XStream's default security denies types until they are allowed; the wildcard ending in
        // ".**" admits the xml model package and its subpackages, which include the combined
        // package where CombinedXmlData and its parts live.
        XStream.setupDefaultSecurity(xStream);
        xStream.allowTypesByWildcard(new String[] {
            VispublicaXmlData.class.getPackage().getName() + ".**"
        });
        // Registers the XStream annotations on CombinedXmlData so element names map onto its
        // fields before fromXML runs.
        xStream.processAnnotations(CombinedXmlData.class);
        CombinedXmlData data = null;
        try {
            data = (CombinedXmlData) xStream.fromXML(reader);
            reader.close();
            System.out.println(new CombinedBO().generateFromCombinedXml(data, "ContainerID"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
