/*
 * One named series of a chart: a name and its data points as a list of Double, stored by
 * reference.
 */
package br.gov.fenvibex.vispublica.api.model.highcharts;

import java.util.ArrayList;

public class HighchartsSerie {

	private String name;
	private ArrayList<Double> dataSet;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<Double> getDataSet() {
		return dataSet;
	}

	public void setDataSet(ArrayList<Double> dataSet) {
		this.dataSet = dataSet;
	}
}
