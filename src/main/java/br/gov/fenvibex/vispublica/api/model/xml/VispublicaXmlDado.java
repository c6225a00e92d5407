/*
 * Read-only view of one dado element as XStream fills it; child elements that are absent leave
 * their fields null. In the tree techniques noPai holds the id of the parent dado. The map reads
 * only id, nome and the first entry of valores.
 */
package br.gov.fenvibex.vispublica.api.model.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

/**
 * Um dado (nó ou linha) da técnica: cada campo é um elemento de mesmo nome.
 */
@XStreamAlias("dado")
public class VispublicaXmlDado {

	protected String id;
	protected String nome;
	protected String noPai;
	protected String nivel;
	protected String descricao;
	protected String cor;
	protected String link;
	protected String data;
	protected VispublicaXmlCSSFonte cssFonte;

	/**
	 * The valor children under a valores element, each a VispublicaXmlValor with its grupo
	 * attribute.
	 */
	@XStreamAlias("valores")
	protected List<VispublicaXmlValor> valores;

	public String getId() {
		return id;
	}

	public String getNome() {
		return nome;
	}

	public String getNoPai() {
		return noPai;
	}

	public String getNivel() {
		return nivel;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getCor() {
		return cor;
	}

	public String getLink() {
		return link;
	}

	public String getData() {
		return data;
	}

	public VispublicaXmlCSSFonte getCssFonte() {
		return cssFonte;
	}

	public List<VispublicaXmlValor> getValores() {
		return valores;
	}

}
