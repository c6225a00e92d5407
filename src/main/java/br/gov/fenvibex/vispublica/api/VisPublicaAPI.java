package br.gov.fenvibex.vispublica.api;

import br.gov.fenvibex.vispublica.api.bo.VispublicaBO;
import br.gov.fenvibex.vispublica.api.bo.highcharts.CombinedBO;
import br.gov.fenvibex.vispublica.api.bo.highcharts.HighchartsBO;
import br.gov.fenvibex.vispublica.api.bo.highcharts.PiramidBO;
import br.gov.fenvibex.vispublica.api.bo.highcharts.TemporalBO;
import br.gov.fenvibex.vispublica.api.bo.jit.BarChartBO;
import br.gov.fenvibex.vispublica.api.bo.jit.HyperTreeBO;
import br.gov.fenvibex.vispublica.api.bo.jit.RGraphBO;
import br.gov.fenvibex.vispublica.api.bo.jit.SunburstBO;
import br.gov.fenvibex.vispublica.api.bo.jit.TreemapBO;
import br.gov.fenvibex.vispublica.api.bo.mapaSVG.MapaSVGBO;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlData;
import br.gov.fenvibex.vispublica.api.model.xml.combined.CombinedXmlData;
import br.gov.fenvibex.vispublica.api.model.xml.temporal.TemporalXmlData;
import br.gov.fenvibex.vispublica.api.util.Messages;
import br.gov.fenvibex.vispublica.api.util.VisPublicaException;
import br.gov.fenvibex.vispublica.api.util.VispublicaXmlReader;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Define a chamada da API para contrução da visualização.
 * Recebe como parametro um XML (em InputStream, string, File, URL) no padrão
 * da VisPublica, e constrói o código HTML, JavaScript e CSS necessários,
 * dependendo do tipo de visualização. 
 */
public class VisPublicaAPI {
    
    private static VispublicaXmlReader reader;
    
    /**
     * Retorna o código HTML, JavaScript e CSS necessário para a construção
     * de uma visualização a partir de um fluxo de entrada com um XML da VisPublica.
     * @param containerId identificador do container da visualização
     * @param input o fluxo de entrada (inputStream)
     * @return String com os códigos da visualização (HTML, JavaScript, CSS)
     * @throws VisPublicaException 
     */
    public static String getVisualization(String containerId, InputStream input) throws VisPublicaException {
        try{
            reader = new VispublicaXmlReader();
            VispublicaXmlData data = reader.leituraXmlVispublica(input);
            return buildVisualization(containerId, data);
        }catch(VisPublicaException ve){
            throw ve;
        }catch(Exception e){
            throw new VisPublicaException(Messages.ERRO_LEITURA_ARQUIVO_XML_VISPUBLICA,e.getStackTrace());
        }
    }
    
    /**
     * Retorna o código HTML, JavaScript e CSS necessário para a construção
     * de uma visualização a partir de um fluxo de entrada com um XML da VisPublica,
     * fixando o tipo.
     * @param containerId identificador do container da visualização
     * @param visId id do tipo da técnica, independente do id definido no XML
     * @param input o fluxo de entrada (inputStream)
     * @return String com os códigos da visualização (HTML, JavaScript, CSS)
     * @throws VisPublicaException 
     */
    public static String getVisualization(String containerId, int visId, InputStream input) throws VisPublicaException {
        try{
            reader = new VispublicaXmlReader();
            VispublicaXmlData data = reader.leituraXmlVispublica(input);
            data.setId(visId);
            return buildVisualization(containerId, data);
        }catch(VisPublicaException ve){
            throw ve;
        }catch(Exception e){
            throw new VisPublicaException(Messages.ERRO_LEITURA_ARQUIVO_XML_VISPUBLICA,e.getStackTrace());
        }
    }
    
    /**
     * Retorna o código HTML, JavaScript e CSS necessário para a construção
     * de uma visualização a partir de um arquivo XML.
     * @param containerId identificador do container da visualização
     * @param file o arquivo de onde o XML será lido 
     * @return String com os códigos da visualização (HTML, JavaScript, CSS)
     * @throws VisPublicaException 
     */
    public static String getVisualization(String containerId, File file) throws VisPublicaException{
        try{
            reader = new VispublicaXmlReader();
            VispublicaXmlData data = reader.leituraXmlVispublica(file);
            return buildVisualization(containerId, data);
        }catch(VisPublicaException ve){
            throw ve;
        }catch(Exception e){
            throw new VisPublicaException(Messages.ERRO_LEITURA_ARQUIVO_XML_VISPUBLICA,e.getStackTrace());
        }
    }
    
    /**
     * Retorna o código HTML, JavaScript e CSS necessário para a construção
     * de uma visualização a partir de um arquivo XML, fixando o tipo.
     * @param containerId identificador do container da visualização
     * @param visId id do tipo da técnica, independente do id definido no XML
     * @param file o arquivo de onde o XML será lido 
     * @return String com os códigos da visualização (HTML, JavaScript, CSS)
     * @throws VisPublicaException 
     */
    public static String getVisualization(String containerId, int visId, File file) throws VisPublicaException{
        try{
            reader = new VispublicaXmlReader();
            VispublicaXmlData data = reader.leituraXmlVispublica(file);
            data.setId(visId);
            return buildVisualization(containerId, data);
        }catch(VisPublicaException ve){
            throw ve;
        }catch(Exception e){
            throw new VisPublicaException(Messages.ERRO_LEITURA_ARQUIVO_XML_VISPUBLICA,e.getStackTrace());
        }
    }
    
    /**
     * Retorna o código HTML, JavaScript e CSS necessário para a construção
     * de uma visualização a partir de uma URL de um arquivo XML.
     * @param containerId identificador do container da visualização
     * @param url a URL de onde o XML será lido 
     * @return String com os códigos da visualização (HTML, JavaScript, CSS)
     * @throws VisPublicaException 
     */
    public static String getVisualization(String containerId, URL url) throws VisPublicaException{
        try{
            reader = new VispublicaXmlReader();
            VispublicaXmlData data = reader.leituraXmlVispublica(url);
            return buildVisualization(containerId, data);
        }catch(VisPublicaException ve){
            throw ve;
        }catch(Exception e){
            throw new VisPublicaException(Messages.ERRO_LEITURA_ARQUIVO_XML_VISPUBLICA,e.getStackTrace());
        }
    }
    
    /**
     * Retorna o código HTML, JavaScript e CSS necessário para a construção
     * de uma visualização a partir de uma URL de um arquivo XML, fixando o tipo.
     * @param containerId identificador do container da visualização
     * @param visId id do tipo da técnica, independente do id definido no XML
     * @param url a URL de onde o XML será lido 
     * @return String com os códigos da visualização (HTML, JavaScript, CSS)
     * @throws VisPublicaException 
     */
    public static String getVisualization(String containerId, int visId, URL url) throws VisPublicaException{
        try{
            reader = new VispublicaXmlReader();
            VispublicaXmlData data = reader.leituraXmlVispublica(url);
            data.setId(visId);
            return buildVisualization(containerId, data);
        }catch(VisPublicaException ve){
            throw ve;
        }catch(Exception e){
            throw new VisPublicaException(Messages.ERRO_LEITURA_ARQUIVO_XML_VISPUBLICA,e.getStackTrace());
        }
    }
    
    /**
     * Retorna o código HTML, JavaScript e CSS necessário para a construção
     * de uma visualização a partir de uma string de um XML.
     * @param containerId identificador do container da visualização
     * @param xml o conteúdo XML em string 
     * @return String com os códigos da visualização (HTML, JavaScript, CSS)
     * @throws VisPublicaException 
     */
    public static String getVisualization(String containerId, String xml) throws VisPublicaException{
        try{
            reader = new VispublicaXmlReader();
            VispublicaXmlData data = reader.leituraXmlVispublica(xml);
            return buildVisualization(containerId, data);
        }catch(VisPublicaException ve){
            throw ve;
        }catch(Exception e){
            throw new VisPublicaException(Messages.ERRO_LEITURA_ARQUIVO_XML_VISPUBLICA,e.getStackTrace());
        }
    }
    
    /**
     * Retorna o código HTML, JavaScript e CSS necessário para a construção
     * de uma visualização a partir de uma string de um XML, fixando o tipo.
     * @param containerId identificador do container da visualização
     * @param visId id do tipo da técnica, independente do id definido no XML
     * @param xml o conteúdo XML em string 
     * @return String com os códigos da visualização (HTML, JavaScript, CSS)
     * @throws VisPublicaException 
     */
    public static String getVisualization(String containerId, int visId, String xml) throws VisPublicaException{
        try{
            reader = new VispublicaXmlReader();
            VispublicaXmlData data = reader.leituraXmlVispublica(xml);
            data.setId(visId);
            return buildVisualization(containerId, data);
        }catch(VisPublicaException ve){
            throw ve;
        }catch(Exception e){
            throw new VisPublicaException(Messages.ERRO_LEITURA_ARQUIVO_XML_VISPUBLICA,e.getStackTrace());
        }
    }
    
    /**
     * Efetua a construção do código HTML, Javascript e CSS
     * referente ao arquivo lido anteriormente
     * @param id identificador do container da visualização
     * @param data objeto com os dados
     * @return String com o código da visualização
     * @throws Exception 
     */
    private static String buildVisualization(String id, VispublicaXmlData data) throws Exception{
        VispublicaBO bo = null;
        switch(data.getId()){
            case 1001: bo = new TreemapBO(); break;
            case 1002: bo = new SunburstBO(); break;
            case 1003: bo = new HyperTreeBO(); break;
            case 1004: bo = new RGraphBO(); break;
            case 1005: bo = new BarChartBO(); break;
            case 3001: bo = new HighchartsBO(); break;
            case 3002: bo = new HighchartsBO(); break;
            case 3003: bo = new HighchartsBO(); break;
            case 3004: bo = new HighchartsBO(); break;
            case 3005: bo = new PiramidBO(); break;
            case 4001: bo = new MapaSVGBO(); break;  
            default:
                throw new VisPublicaException("O id da ténica é inválido!");
        }
        return bo.generateFromVispublicaXml(data, id);
    }
    
    /**
     * Retorna o código HTML, JavaScript e CSS necessário para a construção
     * de uma visualização a partir de um XML comum de séries temporais, fixando o tipo.
     * @param containerId identificador do container da visualização
     * @param visId id do tipo da técnica
     * @param xml o conteúdo XML em string 
     * @return String com os códigos da visualização (HTML, JavaScript, CSS)
     * @throws VisPublicaException 
     */
    public static String getTemporalVisualization(String containerId, int visId, String xml) throws VisPublicaException{
        try{
            reader = new VispublicaXmlReader();
            if(visId == 3006){
                TemporalXmlData data = reader.leituraTemporalXmlVispublica(xml);
                data.setId(visId);
                TemporalBO bo = new TemporalBO();
                return bo.generateFromTemporalXml(data, containerId);
            }
            throw new VisPublicaException("O id da ténica é inválido!");
        }catch(VisPublicaException ve){
            throw ve;
        }catch(Exception e){
            throw new VisPublicaException(Messages.ERRO_LEITURA_ARQUIVO_XML_VISPUBLICA,e.getStackTrace());
        }
    }
    
    
    /**
     * Retorna o código HTML, JavaScript e CSS necessário para a construção
     * de uma visualização a partir de um XML de séries combinado, fixando o tipo.
     * @param containerId identificador do container da visualização
     * @param visId id do tipo da técnica
     * @param xml o conteúdo XML em string 
     * @return String com os códigos da visualização (HTML, JavaScript, CSS)
     * @throws VisPublicaException 
     */
    public static String getCombinedVisualization(String containerId, int visId, String xml) throws VisPublicaException{
        try{
            reader = new VispublicaXmlReader();
            if(visId == 3007){
                CombinedXmlData data = reader.leituraCombinedXmlVispublica(xml);
                data.setId(visId);
                CombinedBO bo = new CombinedBO();
                return bo.generateFromCombinedXml(data, containerId);
            }
            throw new VisPublicaException("O id da ténica é inválido!");
        }catch(VisPublicaException ve){
            throw ve;
        }catch(Exception e){
            throw new VisPublicaException(Messages.ERRO_LEITURA_ARQUIVO_XML_VISPUBLICA,e.getStackTrace());
        }
    } 
    
}
