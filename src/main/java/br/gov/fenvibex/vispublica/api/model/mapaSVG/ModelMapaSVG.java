/*
 * Holds the settings and data for one SVG map: a title, scale type and colour, a colour count, a
 * measurement unit, a container string and a list of ModelDataMap entries. Each value has a getter
 * and setter with no validation or defaults.
 */
package br.gov.fenvibex.vispublica.api.model.mapaSVG;

import java.util.ArrayList;

public class ModelMapaSVG {
	private String title;
	private String tipoEscala;
    private String corEscala;
    /**
     * The colour count is stored as a String, so any numeric parsing is left to callers.
     */
    private String qtdCor;
    private String unidadeMedida;
    private String container;
    /**
     * The getter returns this same list reference rather than a copy, so a caller's changes show
     * up here, and it stays null until setDataMap is called.
     */
    private ArrayList<ModelDataMap> dataMap;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTipoEscala() {
        return tipoEscala;
    }

    public void setTipoEscala(String tipoEscala) {
        this.tipoEscala = tipoEscala;
    }

    public String getCorEscala() {
        return corEscala;
    }

    public void setCorEscala(String corEscala) {
        this.corEscala = corEscala;
    }

    public String getQtdCor() {
        return qtdCor;
    }

    public void setQtdCor(String qtdCor) {
        this.qtdCor = qtdCor;
    }

    public String getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(String unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public ArrayList<ModelDataMap> getDataMap() {
        return dataMap;
    }

    public void setDataMap(ArrayList<ModelDataMap> dataMap) {
        this.dataMap = dataMap;
    }

    public String getContainer() {
        return container;
    }

    public void setContainer(String container) {
        this.container = container;
    }
}
