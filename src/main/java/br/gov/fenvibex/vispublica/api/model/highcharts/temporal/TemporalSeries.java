/*
 * Top-level model for the temporal renderer: the target container, width and height as strings,
 * and the list of TemporalSerie to draw. For id g the temporal test expects renderTo: 'g', without
 * the HighCharts suffix that the bar charts use.
 */
package br.gov.fenvibex.vispublica.api.model.highcharts.temporal;

import java.util.List;

/**
 * Séries de um gráfico temporal e o container onde ele é desenhado.
 */
public class TemporalSeries {

	private String container;
	private String width;
	private String height;
	private List<TemporalSerie> series;

	public String getContainer() {
		return container;
	}

	public void setContainer(String container) {
		this.container = container;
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

	public List<TemporalSerie> getSeries() {
		return series;
	}

	public void setSeries(List<TemporalSerie> series) {
		this.series = series;
	}
}
