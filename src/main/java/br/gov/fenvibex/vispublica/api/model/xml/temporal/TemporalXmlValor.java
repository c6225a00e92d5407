/*
 * Maps one "valor" of a temporal series for XStream: a group attribute, an amount string, and a
 * list of VispublicaXmlSubSerie name/value pairs nested under "subSeries".
 */
package br.gov.fenvibex.vispublica.api.model.xml.temporal;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.List;

@XStreamAlias("valor")
public class TemporalXmlValor {
	
		@XStreamAsAttribute
		protected String grupo;
		
		/**
		 * Held as a plain List rather than the VispublicaXmlSubSeries wrapper, whose getter
		 * creates an empty list lazily. This getter instead returns null when no sub-series were
		 * set.
		 */
		@XStreamAlias("subSeries")
		protected List<VispublicaXmlSubSerie> subSeries;
		protected String montante;

		
		public String getMontante() {
			return montante;
		}

		public void setMontante(String montante) {
			this.montante = montante;
		}
		
		public List<VispublicaXmlSubSerie> getSubSeries() {
			return subSeries;
		}
		
		/**
		 * @param subSeries the subSeries to set
		 */
		public void setSubSeries(List<VispublicaXmlSubSerie> subSeries) {
			this.subSeries = subSeries;
		}
		/**
		 * @return the grupo
		 */
		public String getGrupo() {
			return grupo;
		}
		/**
		 * @param grupo the grupo to set
		 */
		public void setGrupo(String grupo) {
			this.grupo = grupo;
		}

		
		
}
