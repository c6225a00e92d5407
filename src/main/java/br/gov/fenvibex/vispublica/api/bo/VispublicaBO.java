package br.gov.fenvibex.vispublica.api.bo;

import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlData;

/**
 * Classe abstrata, serve como base para as técnicas. Obriga os filhos
 * a terem implementado o método gerador.
 */
public abstract class VispublicaBO {
    
    protected int linha;
    
    public abstract String generateFromVispublicaXml(VispublicaXmlData data, String id) throws Exception;
    
    
}
