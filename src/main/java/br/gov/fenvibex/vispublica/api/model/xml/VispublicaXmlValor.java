/*
 * A single value of a data item, tagged with the group it belongs to. The value stays a string
 * here. The bar chart test shows a non-numeric 432,5 being rejected later as an incompatible file,
 * not as an XML format error.
 */
package br.gov.fenvibex.vispublica.api.model.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

/**
 * grupo is an attribute and valor the element's text: {@code <valor grupo="2010">12.5</valor>}.
 */
@XStreamAlias("valor")
@XStreamConverter(value = ToAttributedValueConverter.class, strings = {"valor"})
public class VispublicaXmlValor {

	@XStreamAsAttribute
	protected String grupo;

	protected String valor;

	public String getGrupo() {
		return grupo;
	}

	public String getValor() {
		return valor;
	}

}
