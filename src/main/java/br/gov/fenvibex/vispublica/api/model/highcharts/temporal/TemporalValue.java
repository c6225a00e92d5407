package br.gov.fenvibex.vispublica.api.model.highcharts.temporal;

/**
 * Um ponto da série (ano e montante) e, quando há, as fatias da sua pizza.
 */
public class TemporalValue {

	private String ano;
	private String montante;
	private String[] categories;
	private double[] values;

	public String getAno() {
		return ano;
	}

	public void setAno(String ano) {
		this.ano = ano;
	}

	public String getMontante() {
		return montante;
	}

	public void setMontante(String montante) {
		this.montante = montante;
	}

	public String[] getCategories() {
		return categories;
	}

	public void setCategories(String[] categories) {
		this.categories = categories;
	}

	public double[] getValues() {
		return values;
	}

	public void setValues(double[] values) {
		this.values = values;
	}
}
