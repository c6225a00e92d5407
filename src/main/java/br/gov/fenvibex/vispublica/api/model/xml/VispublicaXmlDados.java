package br.gov.fenvibex.vispublica.api.model.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("dados")
public class VispublicaXmlDados  {

	protected List<VispublicaXmlDado> dado;

	/**
	 * @param dado the dado to set
	 */
	public void setDado(List<VispublicaXmlDado> dado) {
		this.dado = dado;
	}

	/**
	 * Gets the value of the dado property.
	 * 
	 */
	public List<VispublicaXmlDado> getDado() {
		// Built on first read so callers never get null. After setDado(null) the next read starts
		// a fresh empty list.
		if (dado == null) {
			dado = new ArrayList<VispublicaXmlDado>();
		}
		return this.dado;
	}

}
