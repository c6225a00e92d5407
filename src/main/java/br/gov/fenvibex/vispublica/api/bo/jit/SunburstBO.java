/*
 * Builds a sunburst chart string from a Vispublica XML document: dados become SunburstNode objects
 * linked into a single-rooted tree, which SunburstMaker renders. Each node's angular width is the
 * sum of its numeric values, and its description lists those values as HTML. Colors follow the
 * metadata palette: "Personalizado" colors each node as it is created, while null, empty, "Padrao"
 * or "Padrão" colors the tree after linking through setColorChildren, which reads the paletaCores
 * table loaded in the constructor.
 */
package br.gov.fenvibex.vispublica.api.bo.jit;

import static br.gov.fenvibex.vispublica.api.util.Util.escapeHtml;

import br.gov.fenvibex.vispublica.api.bo.VispublicaBO;
import br.gov.fenvibex.vispublica.api.maker.SunburstMaker;
import br.gov.fenvibex.vispublica.api.model.jit.SunburstNode;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlDado;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlData;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlValor;
import br.gov.fenvibex.vispublica.api.util.Messages;
import br.gov.fenvibex.vispublica.api.util.Util;
import br.gov.fenvibex.vispublica.api.util.VisPublicaException;

import java.util.HashMap;

public class SunburstBO extends VispublicaBO {
	
	String[][] paletaCores;
	
	public SunburstBO() { //Construtor Primario.
		paletaCores = Util.getPaletaPadraoCores();
	}
	
	@Override
	public String generateFromVispublicaXml(VispublicaXmlData xmlData, String id) throws Exception {
		try{
			SunburstMaker maker = new SunburstMaker();
			
			HashMap<String, SunburstNode> hashNode = new HashMap<String, SunburstNode>();
	
			SunburstNode noPai = null;
			
			String descricao = "";
			
			String raiz = "";
			
			int qntRaiz = 0;
			
			for (VispublicaXmlDado dado : xmlData.getDados()) { //dados
				
				SunburstNode node = new SunburstNode();
				
				node.setId(id + "_" + dado.getId());
				
				node.setName(dado.getNome());
				
				node.setNoPai(id + "_" + dado.getNoPai());
				
				//SETANDO COR AO NÓ SE FOR PALETA Personalizado
				if(xmlData.getMetadado().getPaletaCores() != null && xmlData.getMetadado().getPaletaCores().equalsIgnoreCase("Personalizado")){
					
					// A node's own color wins when present; an empty or missing one falls back to
					// a randomly picked palette entry, so output can differ between runs.
					if(dado.getCor() != null && !dado.getCor().equals("")){
						//SE NÃO FOR NULL E NEM VAZIO, SETA A COR
						node.setColor(dado.getCor());
					}
					else{
						//SE FOR NULL OU VAZIO, SETA A PALETA
						node.setColor(paletaCores[(int) (Math.random() * 9.0)][(int) (Math.random() * 3.0)]);
					}
				}
				
				descricao = "";
				if (dado.getDescricao() != null) {
					descricao = escapeHtml(dado.getDescricao());
				}
				node.setAngularWidth(0.0);
				
				descricao += "<ul>";
				
				for (VispublicaXmlValor value: dado.getValores()) { //dados-valores
					descricao += "<li>" + escapeHtml(value.getGrupo()) + " : " + escapeHtml(value.getValor()) + "</li>";
					
					// A non-numeric value throws NumberFormatException, caught by the generic
					// handler; values 10 and 2.5 give an angular width of 12.5.
					node.setAngularWidth(node.getAngularWidth() + Double.parseDouble(value.getValor()));
				}
				
				descricao += "</ul>";
				// The name stays unescaped while the title gets the escaped copy.
				node.setTitle(escapeHtml(node.getName()));
				node.setDescription(descricao);
				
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
			
			for (SunburstNode nd : hashNode.values()) {
				
				if (nd.getNoPai().equalsIgnoreCase(id + "_raiz")) {
					noPai = nd;
				}				
				else {
					hashNode.get(nd.getNoPai()).addChildren(nd);
				}				
			}
			
			//SETANDO AS CORES
			if(xmlData.getMetadado().getPaletaCores() == null || xmlData.getMetadado().getPaletaCores().equalsIgnoreCase("Padrao") || xmlData.getMetadado().getPaletaCores().equals("") || xmlData.getMetadado().getPaletaCores().equalsIgnoreCase("Padrão")){
				
				// Runs only after linking because colors depend on each node's place under the
				// root; the root is not colored by this pass. Palette values other than these and
				// "Personalizado" leave colors unset.
				for(int i=0;i<noPai.getChildrens().size();i++){				
					setColorChildren(noPai.getChildrens().get(i),i,0);
				}
			}
					
			return maker.make(noPai, id, xmlData.getMetadado());
			
		} catch (NullPointerException npe) {
			npe.printStackTrace();
			throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, npe.getStackTrace());
		}catch (ArrayIndexOutOfBoundsException aioobi) {
			aioobi.printStackTrace();
			throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, aioobi.getStackTrace());
		}catch (Exception e) {
			e.printStackTrace();
			throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, e.getStackTrace());	}
	}
	
	/**
	 * Colors a subtree: x is the index of its top-level branch and stays fixed, y is the depth
	 * below that branch. With x = 2, the branch uses row 2 and its levels alternate between
	 * columns 0 and 1.
	 */
	private void setColorChildren(SunburstNode no, int x, int y){
		no.setColor(paletaCores[x % 8][y % 2]);
		y++;
		for(SunburstNode n: no.getChildrens()){
			setColorChildren(n,x,y);
		}
	}

}
