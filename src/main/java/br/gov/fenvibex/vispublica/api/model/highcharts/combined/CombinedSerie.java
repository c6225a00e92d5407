/*
 * One series of the combined chart as it is handed to the renderer: name, description, source, a
 * suffix for values, and the CombinedData entries holding its points. Setters keep references, so
 * later changes to a given list show through here.
 */
package br.gov.fenvibex.vispublica.api.model.highcharts.combined;

import java.util.List;

public class CombinedSerie {

	private String name;
	private String description;
	private String source;
	private String suffix;
	private List<CombinedData> dataSet;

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

	public List<CombinedData> getDataSet() {
		return dataSet;
	}

	public void setDataSet(List<CombinedData> dataSet) {
		this.dataSet = dataSet;
	}
}
