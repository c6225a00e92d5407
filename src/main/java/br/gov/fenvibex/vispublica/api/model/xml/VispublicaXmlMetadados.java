package br.gov.fenvibex.vispublica.api.model.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

/**
 * Chart settings shared by the tecnica roots of VispublicaXmlData, CombinedXmlData and
 * TemporalXmlData. Fields without an alias map to elements of the same name, so renaming a field
 * changes the XML this class reads and writes.
 */
@XStreamAlias("metadados")
public class VispublicaXmlMetadados  {
	    protected String titulo;
    	protected String subTitulo;
    	protected String paletaCores;
    	protected String tipoGrafico;
    	/**
    	 * Sizes, limits and colour counts are held as text. Nothing here parses or range-checks
    	 * them, so empty or non-numeric values pass through unchanged.
    	 */
    	protected String altura;
    	protected String largura;
    	/**
    	 * onClick and cssTooltip are stored exactly as given; this class applies no escaping.
    	 */
    	protected String onClick;
    	protected String cssTooltip;
    	protected String tituloEixoy;
    	protected String formato;
    	protected String empilhado;
    	
    	/**
    	 * Unlike the lazily built lists in VispublicaXmlDados and VispublicaXmlSubSeries, grupos
    	 * stays null until set.
    	 */
    	@XStreamAlias("grupos")
    	protected List<VispublicaXmlGrupo> grupos;
    	protected String min;
    	protected String max;
    	protected String quantidadeCores;
    	protected String cor;
    	
    	

		

		/**
		 * @return the min
		 */
		public String getMin() {
			return min;
		}

		/**
		 * @param min the min to set
		 */
		public void setMin(String min) {
			this.min = min;
		}

		/**
		 * @return the max
		 */
		public String getMax() {
			return max;
		}

		/**
		 * @param max the max to set
		 */
		public void setMax(String max) {
			this.max = max;
		}

		/**
		 * @return the empilhado
		 */
		public String getEmpilhado() {
			return empilhado;
		}
		public void setEmpilhado(String empilhado) {
			this.empilhado = empilhado;
		}
		
		public String getTitulo() {
			return titulo;
		}

		


		/**
		 * @return the subTitulo
		 */
		public String getSubTitulo() {
			return subTitulo;
		}

		/**
		 * @param subTitulo the subTitulo to set
		 */
		public void setSubTitulo(String subTitulo) {
			this.subTitulo = subTitulo;
		}

		/**
		 * @return the paletaCores
		 */
		public String getPaletaCores() {
			return paletaCores;
		}

		/**
		 * @param paletaCores the paletaCores to set
		 */
		public void setPaletaCores(String paletaCores) {
			this.paletaCores = paletaCores;
		}

		/**
		 * @return the altura
		 */
		public String getAltura() {
			return altura;
		}
		public void setAltura(String altura) {
			this.altura = altura;
		}

		/**
		 * @return the largura
		 */
		public String getLargura() {
			return largura;
		}
		public void setLargura(String largura) {
			this.largura = largura;
		}

		/**
		 * @return the tipoGrafico
		 */
		public String getTipoGrafico() {
			return tipoGrafico;
		}
		public void setTipoGrafico(String tipoGrafico) {
			this.tipoGrafico = tipoGrafico;
		}
		public void setTitulo(String titulo) {
			this.titulo = titulo;
		}
		
		/**
		 * @return the grupos
		 */
		public List<VispublicaXmlGrupo> getGrupos() {
			return grupos;
		}
		/**
		 * @param grupos the grupos to set
		 */
		public void setGrupos(List<VispublicaXmlGrupo> grupos) {
			this.grupos = grupos;
		}

		/**
		 * @return the onClick
		 */
		public String getOnClick() {
			return onClick;
		}

		/**
		 * @param onClick the onClick to set
		 */
		public void setOnClick(String onClick) {
			this.onClick = onClick;
		}

		/**
		 * @return the cssTooltip
		 */
		public String getCssTooltip() {
			return cssTooltip;
		}

		/**
		 * @param cssTooltip the cssTooltip to set
		 */
		public void setCssTooltip(String cssTooltip) {
			this.cssTooltip = cssTooltip;
		}

		public String getFormato() {
			return formato;
		}

		public void setFormato(String formato) {
			this.formato = formato;
		}

		public String getTituloEixoy() {
			return tituloEixoy;
		}

		public void setTituloEixoy(String tituloEixoy) {
			this.tituloEixoy = tituloEixoy;
		}
		
		public String getQuantidadeCores() {
			return quantidadeCores;
		}

		public void setQuantidadeCores(String quantidadeCores) {
			this.quantidadeCores = quantidadeCores;
		}

		public String getCor() {
			return cor;
		}

		public void setCor(String cor) {
			this.cor = cor;
		}
    	
}
