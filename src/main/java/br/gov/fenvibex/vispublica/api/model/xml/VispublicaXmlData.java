/*
 * Maps a "tecnica" XML document for XStream: a "metadados" child, a list of VispublicaXmlDado
 * entries under "dados", and an integer id read from an attribute rather than a child element.
 */
package br.gov.fenvibex.vispublica.api.model.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.List;

@XStreamAlias("tecnica")
public class VispublicaXmlData  {
	@XStreamAlias("metadados")
	protected VispublicaXmlMetadados metadado;
	
	@XStreamAlias("dados")
	protected List<VispublicaXmlDado> dados;

	@XStreamAsAttribute
	protected int id;
	
	
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * @return the dados
	 */
	public List<VispublicaXmlDado> getDados() {
		// Unlike VispublicaXmlDados.getDado, this returns null when no list was set.
		return dados;
	}

	/**
	 * @param dados the dados to set
	 */
	public void setDados(List<VispublicaXmlDado> dados) {
		this.dados = dados;
	}	
	
	public VispublicaXmlMetadados getMetadado() {
		return metadado;
	}

	public void setMetadado(VispublicaXmlMetadados metadado) {
		this.metadado = metadado;
	}

	

	
	
}
