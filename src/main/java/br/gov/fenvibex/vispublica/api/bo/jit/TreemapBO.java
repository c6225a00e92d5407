/*
 * Builds a treemap string from a Vispublica XML document, converting dados into TreemapNode
 * objects linked into a tree with exactly one root and rendering it with TreemapMaker. Each node
 * gets an area summed from its numeric values, an HTML description, a normalized link and optional
 * font settings. Metadata decides two further things: an onClick of "OpenLink" drops the value
 * list from descriptions, and the palette setting chooses between per-node custom colors and
 * branch-based default coloring applied after linking.
 */
package br.gov.fenvibex.vispublica.api.bo.jit;

import static br.gov.fenvibex.vispublica.api.util.Util.escapeHtml;

import br.gov.fenvibex.vispublica.api.bo.VispublicaBO;
import br.gov.fenvibex.vispublica.api.maker.TreemapMaker;
import br.gov.fenvibex.vispublica.api.model.jit.TreemapNode;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlCSSFonte;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlDado;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlData;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlValor;
import br.gov.fenvibex.vispublica.api.util.Messages;
import br.gov.fenvibex.vispublica.api.util.Util;
import br.gov.fenvibex.vispublica.api.util.VisPublicaException;

import java.util.HashMap;

public class TreemapBO extends VispublicaBO {
	
	String[][] paletaCores;
	
	public TreemapBO() { //Construtor Primario.
		paletaCores = Util.getPaletaPadraoCores();
	}
	
	@Override
	public String generateFromVispublicaXml(VispublicaXmlData xmlData, String id) throws Exception {
		
		try{
			TreemapMaker maker = new TreemapMaker();
			
			HashMap<String, TreemapNode> hashNode = new HashMap<String, TreemapNode>();
	
			TreemapNode noPai = null;
			
			String descricao = "";
			
			String raiz = "";
			
			int qntRaiz = 0;
			
			//OnClick
			String onClick = xmlData.getMetadado().getOnClick();
			boolean openLink = onClick!=null && onClick.equalsIgnoreCase("OpenLink"); //TRUE OU FALSE
			String link = "";
			
			for (VispublicaXmlDado dado : xmlData.getDados()) { //dados
				
				TreemapNode node = new TreemapNode();
				
				node.setId(id + "_" + dado.getId());
				
				node.setName(escapeHtml(dado.getNome()));
				
				node.setNoPai(id + "_" + dado.getNoPai());
				
				//SETANDO COR AO NÓ SE FOR PALETA Personalizado
				if(xmlData.getMetadado().getPaletaCores() != null && xmlData.getMetadado().getPaletaCores().equalsIgnoreCase("Personalizado") ){
					
					// Custom palette: the dado's own color if non-empty, else a random palette
					// entry, so uncolored nodes may change color between renders.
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
				node.setArea(0.0);
				descricao += "<ul>";
				
				for (VispublicaXmlValor value: dado.getValores()) { //dados-valores
					
					if(!openLink){
						//se true não irá exibir a lsta, por isso essa linha precisa ficar dentro de um if.
						descricao += "<li>" + escapeHtml(value.getGrupo()) + " : " + escapeHtml(value.getValor()) + "</li>";
					}
					
					// The area grows even when the list is suppressed; values 3 and 4 give area
					// 7.0, and a non-numeric value throws and ends in the generic catch.
					node.setArea(node.getArea() + Double.parseDouble(value.getValor()));
				}
				descricao += "</ul>";
				
				// With OpenLink no list items were written, so the bare wrapper tags are removed
				// as well, leaving only the escaped description text.
				if(openLink){
					descricao = descricao.replace("<ul>", "");
					descricao = descricao.replace("</ul>", "");
				}
				
				node.setDescricao(descricao);
				
				//SETANDO LINK
				link = dado.getLink();
				if(link == null){
					link = "";
				}else if(!(link.startsWith("http://") || link.startsWith("https://"))){
					link = "http://" + link;
				}
				node.setLink(link);
				
				
				//CssFonte
				VispublicaXmlCSSFonte cssFonte = dado.getCssFonte();
				// Font fields are copied only when a CssFonte element exists; otherwise they are
				// not set here.
				if(dado.getCssFonte() != null){
					node.setFontColor(cssFonte.getColor());
					node.setFontFamily(cssFonte.getFamily());
					node.setFontSize(cssFonte.getSize());
					node.setFontStyle(cssFonte.getStyle());
					node.setFontVariant(cssFonte.getVariant());
					node.setFontWeight(cssFonte.getWeight());
					node.setFontPadding(cssFonte.getPadding());
				}
								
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
			
			// Links each node to its parent by prefixed id; children are appended in HashMap
			// iteration order, and a parent id missing from the map fails with a
			// NullPointerException.
			for (TreemapNode nd : hashNode.values()) {
				
				if (nd.getNoPai().equalsIgnoreCase(id + "_raiz")) {
					noPai = nd;
				}				
				else {
					hashNode.get(nd.getNoPai()).addChildren(nd);
				}
			}
			
			// Default coloring needs the linked tree, so it runs after the link pass; each
			// top-level branch takes the palette row given by its index modulo 8.
			if(xmlData.getMetadado().getPaletaCores() == null || xmlData.getMetadado().getPaletaCores().equals("") || xmlData.getMetadado().getPaletaCores().equalsIgnoreCase("Padrao") || xmlData.getMetadado().getPaletaCores().equalsIgnoreCase("Padrão")){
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
			throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, aioobi.getStackTrace());		}
		catch (Exception e) {
			e.printStackTrace();
			throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, e.getStackTrace());	}
		
		
	}
	
	/**
	 * Recursively colors a branch with row x % 8 for the branch index and column y % 2 for depth,
	 * so with x = 9 the branch node uses [1][0], its children [1][1] and its grandchildren [1][0]
	 * again.
	 */
	private void setColorChildren(TreemapNode no, int x, int y){
		no.setColor(paletaCores[x % 8][y % 2]);
		y++;
		for(TreemapNode n: no.getChildrens()){
			setColorChildren(n,x,y);
		}
	}
}
