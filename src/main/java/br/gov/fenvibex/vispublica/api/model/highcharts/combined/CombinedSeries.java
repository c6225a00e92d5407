/*
 * Top-level model for the combined chart: the target container, the title and the list of
 * CombinedSerie. Width and height are stored as strings.
 */
package br.gov.fenvibex.vispublica.api.model.highcharts.combined;

import java.util.List;

/**
 * Séries de um gráfico combinado (colunas e linha) e o container onde ele é desenhado.
 */
public class CombinedSeries {

	/**
	 * For id g the combined test expects the chart in $('#gHighCharts'), so the container carries
	 * the HighCharts suffix.
	 */
	private String container;
	private String width;
	private String height;
	private String title;
	private List<CombinedSerie> series;

	public String getContainer() {
		return container;
	}

	public void setContainer(String container) {
		this.container = container;
	}

	public void setWidth(String width) {
		this.width = width;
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

	public List<CombinedSerie> getSeries() {
		return series;
	}

	public void setSeries(List<CombinedSerie> series) {
		this.series = series;
	}
}
