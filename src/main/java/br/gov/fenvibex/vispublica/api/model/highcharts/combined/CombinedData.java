/*
 * One named entry of a combined series, carrying its CombinedValue points in the list exactly as
 * given.
 */
package br.gov.fenvibex.vispublica.api.model.highcharts.combined;

import java.util.List;

public class CombinedData {

	private String name;
	private List<CombinedValue> values;

	public void setName(String name) {
		this.name = name;
	}

	public List<CombinedValue> getValues() {
		return values;
	}

	public void setValues(List<CombinedValue> values) {
		this.values = values;
	}
}
