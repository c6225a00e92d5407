package br.gov.fenvibex.vispublica.api.model.xml.temporal;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("subSeries")
public class VispublicaXmlSubSeries  {
	protected List<VispublicaXmlSubSerie> serie;

	/**
	 * Gets the value of the serie property.
	 * 
	 */
	public List<VispublicaXmlSubSerie> getSerie() {
		// Built on first read so callers can add items without a null check. After setSerie(null)
		// the next read gives an empty list.
		if (serie == null) {
			serie = new ArrayList<VispublicaXmlSubSerie>();
		}
		return this.serie;
	}

	/**
	 * @param serie the serie to set
	 */
	public void setSerie(List<VispublicaXmlSubSerie> serie) {
		this.serie = serie;
	}

}
