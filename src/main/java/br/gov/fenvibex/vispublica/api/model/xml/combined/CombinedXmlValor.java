/*
 * Maps one "valor" element of a combined chart series for XStream: the group name comes from an
 * attribute and the amount from a child element, and both are kept as unparsed strings.
 */
package br.gov.fenvibex.vispublica.api.model.xml.combined;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("valor")
public class CombinedXmlValor {
	
	@XStreamAsAttribute
	protected String grupo;
	
	protected String montante;

	
	public String getMontante() {
		return montante;
	}

	public void setMontante(String montante) {
		this.montante = montante;
	}


	/**
	 * @return the grupo
	 */
	public String getGrupo() {
		return grupo;
	}

	/**
	 * @param grupo the grupo to set
	 */
	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}
	
}
