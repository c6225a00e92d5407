/*
 * XStream maps a cssFonte element onto this class, taking each field from the child element of the
 * same name. There are only getters, so values come from parsing alone, and any field missing from
 * the XML stays null.
 */
package br.gov.fenvibex.vispublica.api.model.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Estilo da fonte do rótulo de um nó (Treemap).
 */
@XStreamAlias("cssFonte")
public class VispublicaXmlCSSFonte {

	protected String color;
	protected String family;
	protected String size;
	protected String style;
	protected String variant;
	protected String weight;
	protected String padding;

	public String getColor() {
		return color;
	}

	public String getFamily() {
		return family;
	}

	public String getSize() {
		return size;
	}

	public String getStyle() {
		return style;
	}

	public String getVariant() {
		return variant;
	}

	public String getWeight() {
		return weight;
	}

	public String getPadding() {
		return padding;
	}

}
