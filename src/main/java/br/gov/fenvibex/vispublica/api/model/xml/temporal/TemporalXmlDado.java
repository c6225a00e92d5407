/*
 * One dado of a temporal series: its nome and the valor children of its valores element, as
 * XStream parses them.
 */
package br.gov.fenvibex.vispublica.api.model.xml.temporal;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

@XStreamAlias("dado")
public class TemporalXmlDado {

	protected String nome;

	@XStreamAlias("valores")
	protected List<TemporalXmlValor> valores;

	public String getNome() {
		return nome;
	}

	public List<TemporalXmlValor> getValores() {
		return valores;
	}

}
