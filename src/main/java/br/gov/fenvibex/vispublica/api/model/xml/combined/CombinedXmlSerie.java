/*
 * Parsed serie element of the combined technique: title, description, source and format text, plus
 * its dados list. Fields stay null when their elements are absent, and nothing here checks them.
 */
package br.gov.fenvibex.vispublica.api.model.xml.combined;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

@XStreamAlias("serie")
public class CombinedXmlSerie {

	protected String titulo;
	protected String descricao;
	protected String fonte;
	protected String formato;

	@XStreamAlias("dados")
	protected List<CombinedXmlDado> dados;

	public String getTitulo() {
		return titulo;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getFonte() {
		return fonte;
	}

	public String getFormato() {
		return formato;
	}

	public List<CombinedXmlDado> getDados() {
		return dados;
	}

}
