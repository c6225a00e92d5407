/*
 * One dado of a combined series: its nome and the valor children of its valores element, as
 * XStream parses them.
 */
package br.gov.fenvibex.vispublica.api.model.xml.combined;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

@XStreamAlias("dado")
public class CombinedXmlDado {

	protected String nome;

	@XStreamAlias("valores")
	protected List<CombinedXmlValor> valores;

	public String getNome() {
		return nome;
	}

	public List<CombinedXmlValor> getValores() {
		return valores;
	}

}
