/*
 * Turns the flat list of dados in a Vispublica XML document into a tree of HyperTreeNode objects
 * and renders it with HyperTreeMaker. A first pass creates one node per dado, keyed by its
 * prefixed id, with an HTML description listing its group values; a second pass attaches each node
 * to its parent. Exactly one dado must name "raiz" as its parent; otherwise, or on any other
 * failure, a VisPublicaException with the incompatible-file message is thrown.
 */
package br.gov.fenvibex.vispublica.api.bo.jit;

import static br.gov.fenvibex.vispublica.api.util.Util.escapeHtml;

import br.gov.fenvibex.vispublica.api.bo.VispublicaBO;
import br.gov.fenvibex.vispublica.api.maker.HyperTreeMaker;
import br.gov.fenvibex.vispublica.api.model.jit.HyperTreeNode;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlDado;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlData;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlValor;
import br.gov.fenvibex.vispublica.api.util.Messages;
import br.gov.fenvibex.vispublica.api.util.VisPublicaException;

import java.util.HashMap;

public class HyperTreeBO extends VispublicaBO {
	
	@Override
	public String generateFromVispublicaXml(VispublicaXmlData xmlData, String id) throws Exception {
		
		try{
			HyperTreeMaker maker = new HyperTreeMaker();
			
			HashMap<String, HyperTreeNode> hashNode = new HashMap<String, HyperTreeNode>();
	
			HyperTreeNode noPai = new HyperTreeNode();
			
			String descricao = "";
			
			String raiz = "";
			
			int qntRaiz = 0;
			
			for (VispublicaXmlDado dado : xmlData.getDados()) {
				
				HyperTreeNode node = new HyperTreeNode();
				
				// Id and parent reference both get the chart id as prefix so they still match in
				// the map: with id "c1", dado 5 becomes "c1_5", a child whose parent is 5 points
				// to "c1_5", and the root's parent becomes "c1_raiz".
				node.setId(id + "_" + dado.getId());
				
				node.setName(escapeHtml(dado.getNome()));
				
				node.setNoPai(id + "_" +dado.getNoPai());
				
				node.setConnection(dado.getNivel());
				
				descricao = "";
				if (dado.getDescricao() != null) {
					descricao = escapeHtml(dado.getDescricao());
				}
				descricao += "<ul>";
				for (VispublicaXmlValor value: dado.getValores()) {
					descricao += "<li>" + escapeHtml(value.getGrupo()) + " : " + escapeHtml(value.getValor()) + "</li>";
				}
				descricao += "</ul>";
				node.setRelation(descricao);
				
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
			
			// Children are added in HashMap iteration order, not document order. A parent id
			// absent from the map makes get return null, and the NullPointerException becomes the
			// incompatible-file error.
			for (HyperTreeNode nd : hashNode.values()) {
				
				if (nd.getNoPai().equalsIgnoreCase(id + "_raiz")) {
					noPai = nd;
				}
				else {
					hashNode.get(nd.getNoPai()).addChildren(nd);
				}
			}
			
			return maker.make(noPai, id, xmlData.getMetadado());
		} catch (NullPointerException npe) {
			throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, npe.getStackTrace());
		}catch (ArrayIndexOutOfBoundsException aioobi) {
			throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, aioobi.getStackTrace());		}
		catch (Exception e) {
			throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, e.getStackTrace());	}
	
		
	
		
	}
}
