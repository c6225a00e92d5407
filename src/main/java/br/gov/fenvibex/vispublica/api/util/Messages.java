package br.gov.fenvibex.vispublica.api.util;

/**
 * Mensagens da API VisPublica
 */
public class Messages {
    
    /**
     * Identificador da técnica informado de forma invalida
     */
    public static final String ERRO_ID_TECNICA_INVALIDO = "O id da técnica é inválido!";
    
//-----------------------------------------------------------------------------------------------------
    /**
     * Problema com o arquivo informado como contendo XML de uma visualização
     */
    public static final String ERRO_ARQUIVO_INCOMPATIVEL = "Arquivo incompatível com o arquivo exemplo!";
    
//-----------------------------------------------------------------------------------------------------
    /**
     * Arquivo de upload está vazio
     */
    public static final String ERRO_ARQUIVO_VAZIO = "Arquivo de upload nulo ou vazio!";
    
//-----------------------------------------------------------------------------------------------------
    /**
     * Erro na construção da visualização a partir do XML
     */
    public static final String ERRO_LEITURA_ARQUIVO_XML_VISPUBLICA = "Erro na construção da visualização! Verifique o XML.";
    
//-----------------------------------------------------------------------------------------------------
    /**
     * XML em formato inválido
     */
    public static final String ERRO_LEITURA_XML_FORMATO = "Erro no formato do XML.";
    
}
