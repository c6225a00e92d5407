package br.gov.fenvibex.vispublica.api.model.mapaSVG;

/**
 * Um estado no mapa: id é a sigla da UF, texto o nome mostrado e valor o número, em texto.
 */
public class ModelDataMap {

    private String id;
    private String texto;
    private String valor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
