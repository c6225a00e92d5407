package br.gov.fenvibex.vispublica.api.model.highcharts;

import java.util.ArrayList;

/**
 * Série da pirâmide: data é a opção do seletor a que a série pertence.
 */
public class PiramidSerie {

	private String name;
	private String data;
	private ArrayList<Double> dataSet;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public ArrayList<Double> getDataSet() {
		return dataSet;
	}

	public void setDataSet(ArrayList<Double> dataSet) {
		this.dataSet = dataSet;
	}
}
