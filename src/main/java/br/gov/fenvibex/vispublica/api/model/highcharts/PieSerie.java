/*
 * Holds one pie series: a name, null until set, and two lists, one of strings and one of doubles,
 * both starting empty. Getters return the live lists.
 */
package br.gov.fenvibex.vispublica.api.model.highcharts;

import java.util.ArrayList;

public class PieSerie {
	
private String name;
	
	/**
	 * Package-private, so classes in the same package can reach these lists directly.
	 */
	ArrayList<String> dados_nome = new ArrayList<String>();
	ArrayList<Double> dados_valor = new ArrayList<Double>();

	public ArrayList<String> getDados_nome() {
		return dados_nome;
	}

	public void setDados_nome(ArrayList<String> dados_nome) {
		this.dados_nome = dados_nome;
	}

	public ArrayList<Double> getDados_valor() {
		return dados_valor;
	}

	public void setDados_valor(ArrayList<Double> dados_valor) {
		this.dados_valor = dados_valor;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
