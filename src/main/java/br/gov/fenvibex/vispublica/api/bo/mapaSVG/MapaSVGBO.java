/*
 * Turns parsed technique XML into the map script. The metadata fields and one entry per data item
 * are copied into a ModelMapaSVG, which MakerMapaSVG renders to the returned text. Any exception
 * along the way is printed and rethrown as a VisPublicaException carrying the incompatible-file
 * message.
 */
package br.gov.fenvibex.vispublica.api.bo.mapaSVG;

import br.gov.fenvibex.vispublica.api.bo.VispublicaBO;
import br.gov.fenvibex.vispublica.api.maker.mapaSVG.MakerMapaSVG;
import br.gov.fenvibex.vispublica.api.model.mapaSVG.ModelDataMap;
import br.gov.fenvibex.vispublica.api.model.mapaSVG.ModelMapaSVG;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlDado;
import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlData;
import br.gov.fenvibex.vispublica.api.util.Messages;
import br.gov.fenvibex.vispublica.api.util.VisPublicaException;

import java.util.ArrayList;

/**
 * Mapa dos estados do Brasil: cada dado é uma UF (id), com o seu nome e o seu primeiro valor.
 */
public class MapaSVGBO extends VispublicaBO {

	@Override
	public String generateFromVispublicaXml(VispublicaXmlData xmlData, String id) throws Exception {

		try {
			ModelMapaSVG model = new ModelMapaSVG();

			// The Svg suffix names the element the map is drawn into; for id g the test expects
			// generateMap('gSvg', dataMap).
			model.setContainer(id + "Svg");
			model.setTitle(xmlData.getMetadado().getTitulo());
			model.setTipoEscala(xmlData.getMetadado().getTipoGrafico());
			model.setCorEscala(xmlData.getMetadado().getCor());
			model.setQtdCor(xmlData.getMetadado().getQuantidadeCores());
			model.setUnidadeMedida(xmlData.getMetadado().getFormato());

			ArrayList<ModelDataMap> dataMap = new ArrayList<ModelDataMap>();
			for (VispublicaXmlDado dado : xmlData.getDados()) {
				ModelDataMap estado = new ModelDataMap();
				estado.setId(dado.getId());
				estado.setTexto(dado.getNome());
				// Only the first value of each item is read. A missing or empty valores list makes
				// this throw, and the catch below reports that as an incompatible file.
				estado.setValor(dado.getValores().get(0).getValor());
				dataMap.add(estado);
			}
			model.setDataMap(dataMap);

			return new MakerMapaSVG().make(model);
		} catch (Exception e) {
			e.printStackTrace();
			throw new VisPublicaException(Messages.ERRO_ARQUIVO_INCOMPATIVEL, e.getStackTrace());
		}
	}
}
