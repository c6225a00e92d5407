/*
 * Adds a list of PiramidSerie to HighchartsModel; that list stays null until setPirSerie is
 * called.
 */
package br.gov.fenvibex.vispublica.api.model.highcharts;

import java.util.ArrayList;

public class PiramidModel extends HighchartsModel{

	private ArrayList<PiramidSerie> pirSerie;

	public ArrayList<PiramidSerie> getPirSerie() {
		return pirSerie;
	}

	public void setPirSerie(ArrayList<PiramidSerie> pirSerie) {
		this.pirSerie = pirSerie;
	}
}
