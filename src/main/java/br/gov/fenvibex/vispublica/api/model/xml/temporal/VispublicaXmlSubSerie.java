package br.gov.fenvibex.vispublica.api.model.xml.temporal;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * One named value inside subSeries. Both parts are text, and subValor is not parsed or checked
 * here.
 */
@XStreamAlias("subSerie")
public class VispublicaXmlSubSerie{
	private String subNome;
	private String subValor;
	/**
	 * @return the subNome
	 */
	public String getSubNome() {
		return subNome;
	}
	/**
	 * @param subNome the subNome to set
	 */
	public void setSubNome(String subNome) {
		this.subNome = subNome;
	}
	/**
	 * @return the subValor
	 */
	public String getSubValor() {
		return subValor;
	}
	/**
	 * @param subValor the subValor to set
	 */
	public void setSubValor(String subValor) {
		this.subValor = subValor;
	}

	

}
