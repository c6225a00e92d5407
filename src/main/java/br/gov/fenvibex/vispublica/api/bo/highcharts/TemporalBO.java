/*
 * Converts a parsed temporal XML document into a TemporalSeries model and returns the string
 * TemporalMaker builds from it. The nesting is copied level by level: each XML series becomes a
 * TemporalSerie, each of its dados a TemporalData, and each valor a TemporalValue holding the
 * group as year, the amount, and optional parallel category and value arrays taken from its
 * subseries. Any failure, including the empty-series check, surfaces as a VisPublicaException with
 * the incompatible-file message.
 */
package br.gov.fenvibex.vispublica.api.bo.highcharts;

import br.gov.fenvibex.vispublica.api.maker.highcharts.TemporalMaker;
import br.gov.fenvibex.vispublica.api.model.highcharts.temporal.TemporalData;
import br.gov.fenvibex.vispublica.api.model.highcharts.temporal.TemporalSerie;
import br.gov.fenvibex.vispublica.api.model.highcharts.temporal.TemporalSeries;
import br.gov.fenvibex.vispublica.api.model.highcharts.temporal.TemporalValue;
import br.gov.fenvibex.vispublica.api.model.xml.temporal.TemporalXmlDado;
import br.gov.fenvibex.vispublica.api.model.xml.temporal.TemporalXmlData;
import br.gov.fenvibex.vispublica.api.model.xml.temporal.TemporalXmlValor;
import br.gov.fenvibex.vispublica.api.model.xml.temporal.VispublicaXmlSerie;
import br.gov.fenvibex.vispublica.api.model.xml.temporal.VispublicaXmlSubSerie;
import br.gov.fenvibex.vispublica.api.util.Messages;
import br.gov.fenvibex.vispublica.api.util.VisPublicaException;

import java.util.ArrayList;
import java.util.List;

public class TemporalBO {

	public String generateFromTemporalXml(TemporalXmlData xmlData, String containerId) throws Exception {

		List<VispublicaXmlSerie> xmlSeries = xmlData.getSeries();
		TemporalSerie serie = null;
		TemporalData serieData = null;
		TemporalValue temporalValue = null;
		try{
			// An XML with no series is rejected; this exception is itself caught by the final
			// catch below and rethrown as a new VisPublicaException with the same message.
			if (xmlSeries.size() < 1)
				throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL);

			TemporalSeries model = new TemporalSeries();
			model.setContainer(containerId);

			// Height and width stay strings; absent metadata values default to 600 by 900. A null
			// metadata object throws NullPointerException here, which ends in the generic catch.
			if (xmlData.getMetadado().getAltura() != null)
				model.setHeight(xmlData.getMetadado().getAltura());
			else
				model.setHeight("600");

			if (xmlData.getMetadado().getLargura() != null)
				model.setWidth(xmlData.getMetadado().getLargura());
			else
				model.setWidth("900");

			model.setSeries(new ArrayList<TemporalSerie>());
			for(VispublicaXmlSerie xmlSerie : xmlData.getSeries()) {
				serie = new TemporalSerie();
				serie.setName(xmlSerie.getTitulo());
				serie.setDescription(xmlSerie.getDescricao());
				serie.setSource(xmlSerie.getFonte());
				serie.setSuffix(xmlSerie.getFormato());
				serie.setDataSet(new ArrayList<TemporalData>());
				for(TemporalXmlDado xmlDado : xmlSerie.getDados()) {
					serieData = new TemporalData();
					serieData.setName(xmlDado.getNome());
					serieData.setValues(new ArrayList<TemporalValue>());
					for(TemporalXmlValor xmlValor : xmlDado.getValores()) {
						temporalValue = new TemporalValue();
						temporalValue.setAno(xmlValor.getGrupo());
						temporalValue.setMontante(xmlValor.getMontante());
						if(xmlValor.getSubSeries()!=null){ //SE SUBSERIES NAO FOREM NULAS
							// categories and values are parallel arrays filled at the same index
							// i, so entry k of one belongs to entry k of the other.
							String categories[] = new String[xmlValor.getSubSeries().size()];
							double values[] = new double[xmlValor.getSubSeries().size()];
							int i=0; 
							for(VispublicaXmlSubSerie subserie: xmlValor.getSubSeries() ){
								categories[i] = subserie.getSubNome();

								String valorStr = subserie.getSubValor();
								// Turns dot-grouped, comma-decimal text into the form
								// Double.parseDouble accepts: "1.234,56" loses its dots to become
								// "1234,56", then the comma becomes a point, giving 1234.56. The
								// dot is escaped because replaceAll takes a regex.
								valorStr = valorStr.replaceAll("\\.", "");
								valorStr = valorStr.replaceAll(",", ".");

								values[i] = Double.parseDouble(valorStr); 
								i++;
							}
							temporalValue.setCategories(categories); 
							temporalValue.setValues(values); 
						}
						serieData.getValues().add(temporalValue);
					}
					serie.getDataSet().add(serieData);
				}
				model.getSeries().add(serie);
			}
			return new TemporalMaker().make(model);

		}catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, nfe.getStackTrace());
		}catch (ArrayIndexOutOfBoundsException aioobi) {
			aioobi.printStackTrace();
			throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, aioobi.getStackTrace());		}
		catch (Exception e) {
			e.printStackTrace();
			throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, e.getStackTrace());	}
	}
}
