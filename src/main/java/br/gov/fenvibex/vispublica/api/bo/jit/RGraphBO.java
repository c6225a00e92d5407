/*
 * Builds an RGraph string from a Vispublica XML document by turning its flat dados into a
 * parent-linked tree of RGraphNode objects. Each dado yields a node with an escaped name and an
 * HTML relation text listing its group and value pairs; once all nodes are in the map, each is
 * attached to the node named as its parent. RGraphMaker then renders from the single root, and
 * every failure becomes a VisPublicaException with the incompatible-file message.
 */
package br.gov.fenvibex.vispublica.api.bo.jit;

import static br.gov.fenvibex.vispublica.api.util.Util.escapeHtml;

import br.gov.fenvibex.vispublica.api.bo.VispublicaBO;
import br.gov.fenvibex.vispublica.api.maker.RGraphMaker;
import br.gov.fenvibex.vispublica.api.model.jit.RGraphNode;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlDado;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlData;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlValor;
import br.gov.fenvibex.vispublica.api.util.Messages;
import br.gov.fenvibex.vispublica.api.util.VisPublicaException;

import java.util.HashMap;

public class RGraphBO extends VispublicaBO {

	@Override
	public String generateFromVispublicaXml(VispublicaXmlData xmlData, String id) throws Exception {
		
		try{
		
			RGraphMaker maker = new RGraphMaker();
			
			HashMap<String, RGraphNode> hashNode = new HashMap<String, RGraphNode>();
	
			RGraphNode noPai = null;
			
			String descricao = "";
			
			String raiz = "";
			
			int qntRaiz = 0;
			
			for (VispublicaXmlDado dado : xmlData.getDados()) { //dados
				
				RGraphNode node = new RGraphNode();
				
				node.setId(id + "_" + dado.getId());
				
				node.setName(escapeHtml(dado.getNome()));
				
				node.setNoPai(id + "_" + dado.getNoPai());
				
				descricao = "";
				if (dado.getDescricao() != null) {
					descricao = escapeHtml(dado.getDescricao());
				}
				
				descricao += "<ul>";
				
				for (VispublicaXmlValor value: dado.getValores()) { //dados-valores
					descricao += "<li>" + escapeHtml(value.getGrupo()) + " : " + escapeHtml(value.getValor()) + "</li>";
				}
				
				descricao += "</ul>";
				node.setRelation(descricao);
				
				// Every node goes into the map either way, and a repeated id replaces the earlier
				// node. Only nodes whose parent is "raiz", in any letter case, are counted, and
				// the count must be exactly one.
				if (dado.getNoPai().equalsIgnoreCase("raiz")) {
					hashNode.put(node.getId(), node);
					raiz = node.getId();
					qntRaiz++;
				}
				else {
					hashNode.put(node.getId(), node);
				}			
			}
			
			if(qntRaiz != 1){
				throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL);
			}
			
			for (RGraphNode nd : hashNode.values()) {
				
				if (nd.getNoPai().equalsIgnoreCase(id + "_raiz")) {
					noPai = nd;
				}				
				else {
					// The lookup relies on the shared id prefix; a parent missing from the map
					// yields null and a NullPointerException, rethrown below as the
					// incompatible-file error.
					hashNode.get(nd.getNoPai()).addChildren(nd);
				}				
			}
			
			return maker.make(noPai, id, xmlData.getMetadado());
			
		} catch (NullPointerException npe) {
			npe.printStackTrace();
			throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, npe.getStackTrace());
		}catch (ArrayIndexOutOfBoundsException aioobi) {
			aioobi.printStackTrace();
			throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, aioobi.getStackTrace());		}
		catch (Exception e) {
			e.printStackTrace();
			throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, e.getStackTrace());	}
	
		
	
		
	}
}
