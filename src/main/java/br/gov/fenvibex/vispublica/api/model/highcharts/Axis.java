/*
 * Plain holder of the axis title, a format string and the min and max bounds. Because the bounds
 * are primitive doubles, bounds that were never set read as 0.0, the same as a real zero.
 */
package br.gov.fenvibex.vispublica.api.model.highcharts;

/**
 * Eixo Y de um gráfico Highcharts.
 */
public class Axis {

	private String title;
	private String format;
	private double min;
	private double max;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public double getMin() {
		return min;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public double getMax() {
		return max;
	}

	public void setMax(double max) {
		this.max = max;
	}
}
