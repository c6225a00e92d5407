/*
 * One series of the temporal chart: name, description, source, a value suffix and its TemporalData
 * groups. The temporal test expects series names such as 'Matrículas' and a valueSuffix of '
 * escolas' in the output.
 */
package br.gov.fenvibex.vispublica.api.model.highcharts.temporal;

import java.util.List;

public class TemporalSerie {

	private String name;
	private String description;
	private String source;
	private String suffix;
	private List<TemporalData> dataSet;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public List<TemporalData> getDataSet() {
		return dataSet;
	}

	public void setDataSet(List<TemporalData> dataSet) {
		this.dataSet = dataSet;
	}
}
