/*
 * Builds a bar chart string from a Vispublica XML document: metadata groups become the table's
 * columns, every value of every dado is added under the dado's name and its group, and
 * BarChartMaker renders the table under the given id. Any failure is rethrown as a
 * VisPublicaException with the incompatible-file message.
 */
package br.gov.fenvibex.vispublica.api.bo.jit;

import br.gov.fenvibex.vispublica.api.bo.VispublicaBO;
import br.gov.fenvibex.vispublica.api.maker.BarChartMaker;
import br.gov.fenvibex.vispublica.api.model.VispublicaTable;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlDado;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlData;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlGrupo;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlValor;
import br.gov.fenvibex.vispublica.api.util.Messages;
import br.gov.fenvibex.vispublica.api.util.VisPublicaException;

import java.util.ArrayList;

public class BarChartBO extends VispublicaBO {
	
	@Override
	public String generateFromVispublicaXml(VispublicaXmlData xmlData, String id) throws Exception {
		
		try{
		
			BarChartMaker maker = new BarChartMaker();
			
			ArrayList<String> colunas = new ArrayList<String>();
			
			for (VispublicaXmlGrupo gp : xmlData.getMetadado().getGrupos()) {
				colunas.add(gp.getGrupo());
			}
			VispublicaTable table = new VispublicaTable(colunas);
			
			for (VispublicaXmlDado dado : xmlData.getDados()) {
				
				for (VispublicaXmlValor vl : dado.getValores()) {
					
					// Parsing and reformatting the value both rejects non-numeric text, which ends
					// in the generic catch, and normalizes it, so "5" is stored as "5.0".
					table.addValue(dado.getNome(), vl.getGrupo(), String.valueOf(Double.parseDouble(vl.getValor())));
				}
			}
			
			return maker.make(table, id);
			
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
