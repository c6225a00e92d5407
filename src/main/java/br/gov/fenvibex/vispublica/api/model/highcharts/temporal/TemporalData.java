/*
 * A named group of TemporalValue points inside a TemporalSerie's dataSet; the list is stored as
 * given.
 */
package br.gov.fenvibex.vispublica.api.model.highcharts.temporal;

import java.util.List;

public class TemporalData {

	private String name;
	private List<TemporalValue> values;

	public void setName(String name) {
		this.name = name;
	}

	public List<TemporalValue> getValues() {
		return values;
	}

	public void setValues(List<TemporalValue> values) {
		this.values = values;
	}
}
