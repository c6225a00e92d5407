/*
 * Builds, from a ModelMapaSVG, one JavaScript string: a jQuery ready handler that fills a global
 * dataMap with a legend (value range, colour scale, title, unit) and one record per state, then
 * calls generateMap on the container. It also writes a global tip(uf) function that reads that
 * same dataMap, so tip works only after the handler has run.
 */
package br.gov.fenvibex.vispublica.api.maker.mapaSVG;

import br.gov.fenvibex.vispublica.api.model.mapaSVG.ModelDataMap;
import br.gov.fenvibex.vispublica.api.model.mapaSVG.ModelMapaSVG;
import br.gov.fenvibex.vispublica.api.util.Util;

import java.util.HashMap;

public class MakerMapaSVG {

	public String make(ModelMapaSVG model){
		// Both bounds start from the first entry, so the data list must hold at least one entry or
		// get(0) throws, and a valor that is not a number throws NumberFormatException. Example:
		// values "3.5", "10" and "7" give min 3.5 and max 10.0.
		double min = Double.parseDouble(model.getDataMap().get(0).getValor());
		double max = Double.parseDouble(model.getDataMap().get(0).getValor());
		for (int i = 0; i < model.getDataMap().size(); i++) {
			min = Math.min(min, Double.parseDouble(model.getDataMap().get(i).getValor()));
			max = Math.max(max, Double.parseDouble(model.getDataMap().get(i).getValor()));
		}

		// All 27 codes are preset so each appears in the states array even without data. An entry
		// whose id matches a code replaces its default, and an id not in the list is added as an
		// extra state.
		HashMap<String, ModelDataMap> hashUf = new HashMap<String, ModelDataMap>();
		hashUf.put("AC", new ModelDataMap());
		hashUf.put("RO", new ModelDataMap());
		hashUf.put("AM", new ModelDataMap());
		hashUf.put("RR", new ModelDataMap());
		hashUf.put("AP", new ModelDataMap());
		hashUf.put("TO", new ModelDataMap());
		hashUf.put("MT", new ModelDataMap());
		hashUf.put("GO", new ModelDataMap());
		hashUf.put("MS", new ModelDataMap());
		hashUf.put("MG", new ModelDataMap());
		hashUf.put("PR", new ModelDataMap());
		hashUf.put("RS", new ModelDataMap());
		hashUf.put("BA", new ModelDataMap());
		hashUf.put("PI", new ModelDataMap());
		hashUf.put("CE", new ModelDataMap());
		hashUf.put("RN", new ModelDataMap());
		hashUf.put("AL", new ModelDataMap());
		hashUf.put("SE", new ModelDataMap());
		hashUf.put("DF", new ModelDataMap());
		hashUf.put("PE", new ModelDataMap());
		hashUf.put("MA", new ModelDataMap());
		hashUf.put("PA", new ModelDataMap());
		hashUf.put("SP", new ModelDataMap());
		hashUf.put("RJ", new ModelDataMap());
		hashUf.put("ES", new ModelDataMap());
		hashUf.put("SC", new ModelDataMap());
		hashUf.put("PB", new ModelDataMap());
		for (ModelDataMap dataMap : model.getDataMap()) {
			hashUf.put(dataMap.getId(), dataMap);
		}
		String js = "";
		js += "$(document).ready(function(){ \n";
		js += "dataMap = { \n";
		js += "legenda: { \n";
		js += "tipo:\"" + Util.escapeJs(model.getTipoEscala()) + "\", \n";
		js += "cor:\"" + Util.escapeJs(model.getCorEscala()) + "\", \n";
		js += "intervalo: [" + min + "," + max + "], \n";
		js += "numeroCores:" + model.getQtdCor() + ", \n";
		js += "titulo:\"" + Util.escapeJs(model.getTitle()) + "\", \n";
		js += "casasDecimais: 2, \n";
		js += "unidade: \"" + Util.escapeJs(model.getUnidadeMedida()) + "\"\n";
		js += "}, \n";
		js += "estados: [ \n";
		for (String key : hashUf.keySet()) {
			// Iteration follows HashMap order, so states come out in no fixed order; valor is
			// written unquoted, so it lands in the script as a bare number.
			js += "{uf: \"" + Util.escapeJs(key) + "\", " + "texto: \"" + Util.escapeJs(hashUf.get(key).getTexto()) + "\", " + "val: " + hashUf.get(key).getValor() + "" + "}," + "\n";
		}
		// Cuts from the last comma onward, dropping the trailing comma after the final state
		// object; the preset codes guarantee at least one such comma exists.
		js = js.substring(0, js.lastIndexOf(','));
		js += "]}; \n";
		js += "generateMap('" + Util.escapeJs(model.getContainer()) + "', dataMap); \n";
		js += "}); \n";
		js += "function tip(uf){ \n";
		js += "var myInput = $('#' + uf); \n";
		js += "var inputOpentip = new Opentip(myInput, { \n";
		js += "tipJoin: \"bottom\", \n";
		js += "showOn: \"mouseover\" \n";
		js += "}); \n";		
		// If uf is not found, index stays 0 and the tooltip shows the first state's data.
		js += "var index = 0; \n";
		js += "for(var i = 0; i < dataMap.estados.length; i++){ \n";
		js += "if(dataMap.estados[i].uf == uf){ \n";
		js += "index = i; \n";
		js += "break; \n";
		js += "} \n";
		js += "} \n";
		// The title is HTML-escaped and then JavaScript-escaped because it sits inside a
		// JavaScript string whose value becomes HTML; texto and unidade are escaped in the browser
		// through jQuery text() followed by html().
		js += "inputOpentip.setContent(\"Estado: \" + $('<div />').text(dataMap.estados[index].texto).html() + \"<br>" + Util.escapeJs(Util.escapeHtml(model.getTitle())) + " \" + dataMap.estados[index].val + \" \"+ $('<div />').text(dataMap.legenda.unidade).html()); \n";
		js += "}";
		return js;
	}
}
