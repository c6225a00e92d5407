/*
 * Mutable bean that a chart builder fills and a renderer reads. type names the chart kind,
 * container the target element, and categories the labels along the axis. Bar-style data sits in
 * the serie list, one named HighchartsSerie per entry, while a single PieSerie is held separately
 * in seriePie. Setters store the given objects by reference, without copying or validation.
 */
package br.gov.fenvibex.vispublica.api.model.highcharts;

import java.util.ArrayList;

/**
 * Dados de um gráfico Highcharts de barras, colunas, linhas ou pizza.
 */
public class HighchartsModel {

	private String type;
	/**
	 * width and height are kept as text rather than parsed numbers.
	 */
	private String width;
	private String height;
	private String title;
	private String subtitle;
	private String container;
	/**
	 * A primitive, so a model whose stack was never set reads false.
	 */
	private boolean stack;
	private Axis axis;
	private ArrayList<String> categories;
	private ArrayList<HighchartsSerie> serie;
	private PieSerie seriePie;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getContainer() {
		return container;
	}

	public void setContainer(String container) {
		this.container = container;
	}

	public boolean getStack() {
		return stack;
	}

	public void setStack(boolean stack) {
		this.stack = stack;
	}

	public Axis getAxis() {
		return axis;
	}

	public void setAxis(Axis axis) {
		this.axis = axis;
	}

	public ArrayList<String> getCategories() {
		return categories;
	}

	public void setCategories(ArrayList<String> categories) {
		this.categories = categories;
	}

	public ArrayList<HighchartsSerie> getSerie() {
		return serie;
	}

	public void setSerie(ArrayList<HighchartsSerie> serie) {
		this.serie = serie;
	}

	public PieSerie getSeriePie() {
		return seriePie;
	}

	public void setSeriePie(PieSerie seriePie) {
		this.seriePie = seriePie;
	}
}
