/*
 * Maps a "tecnica" document for temporal charts with XStream. It has the same shape as
 * CombinedXmlData (metadata, an attribute id and a "series" list), except that the series are
 * VispublicaXmlSerie entries.
 */
package br.gov.fenvibex.vispublica.api.model.xml.temporal;

import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlMetadados;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.List;

@XStreamAlias("tecnica")
public class TemporalXmlData {
	@XStreamAlias("metadados")
	protected VispublicaXmlMetadados metadado;
	
	@XStreamAlias("series")
	protected List<VispublicaXmlSerie> series;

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
	public List<VispublicaXmlSerie> getSeries() {
		// Returns null, not an empty list, when nothing was set.
		return series;
	}

	/**
	 * @param series the series to set
	 */
	public void setSeries(List<VispublicaXmlSerie> series) {
		this.series = series;
	}	
	
	public VispublicaXmlMetadados getMetadado() {
		return metadado;
	}

	public void setMetadado(VispublicaXmlMetadados metadado) {
		this.metadado = metadado;
	}

	

	
	
}
