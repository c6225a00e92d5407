/*
 * Maps a "tecnica" document for combined charts with XStream. It shares VispublicaXmlMetadados and
 * the attribute id with the other technique models, but holds a "series" list of CombinedXmlSerie
 * instead of plain data items. Several classes use the "tecnica" alias, so the class produced
 * depends on how the reading XStream instance is configured.
 */
package br.gov.fenvibex.vispublica.api.model.xml.combined;

import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlMetadados;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.List;

@XStreamAlias("tecnica")
public class CombinedXmlData {
	@XStreamAlias("metadados")
	protected VispublicaXmlMetadados metadado;
	
	@XStreamAlias("series")
	protected List<CombinedXmlSerie> series;

	@XStreamAsAttribute
	protected int id;
	
	
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * @return the series
	 */
	public List<CombinedXmlSerie> getSeries() {
		// Returns null, not an empty list, when no series were set.
		return series;
	}

	/**
	 * @param series the series to set
	 */
	public void setSeries(List<CombinedXmlSerie> series) {
		this.series = series;
	}	
	
	public VispublicaXmlMetadados getMetadado() {
		return metadado;
	}

	public void setMetadado(VispublicaXmlMetadados metadado) {
		this.metadado = metadado;
	}

	

	
	
}
