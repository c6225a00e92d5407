/*
 * Holds one group label from a grupo element. The converter puts the element's text into the grupo
 * field, so the class reads no child elements or attributes of its own.
 */
package br.gov.fenvibex.vispublica.api.model.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

/**
 * grupo is the element's text: {@code <grupos><grupo>2010</grupo></grupos>}.
 */
@XStreamAlias("grupo")
@XStreamConverter(value = ToAttributedValueConverter.class, strings = {"grupo"})
public class VispublicaXmlGrupo {

	protected String grupo;

	public String getGrupo() {
		return grupo;
	}

}
