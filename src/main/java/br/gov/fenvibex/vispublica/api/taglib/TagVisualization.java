/*
 * JSP tag that renders one visualization. When the tag starts, it picks a maker by the visId
 * attribute and passes it the tag id, the raw xml and the web context path. It then writes the
 * returned HTML straight to the page output. visId may be a numeric code or a library-qualified
 * name; codes 1001–1005 go to the JIT maker, 3001–3007 to Highcharts and 4001 to SVG. A
 * VisPublicaException is turned into an error box on the page, while I/O failures become a
 * JspException.
 */
package br.gov.fenvibex.vispublica.api.taglib;

import br.gov.fenvibex.vispublica.api.taglib.google.TagGoogleMaker;
import br.gov.fenvibex.vispublica.api.taglib.highcharts.TagHighChartsMaker;
import br.gov.fenvibex.vispublica.api.taglib.jit.TagJitMaker;
import br.gov.fenvibex.vispublica.api.taglib.svg.TagSVGMaker;
import br.gov.fenvibex.vispublica.api.util.VisPublicaException;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class TagVisualization extends TagSupport {
	
    
	/**
	 * Both attributes must be set before doStartTag runs; if visId is null, the first equals call
	 * throws a NullPointerException.
	 */
	private String xml;
	private String visId;

    public int doStartTag() throws JspException {
        String contextPath = pageContext.getServletContext().getContextPath();

        try {

            // These are independent ifs, not else-ifs, so every comparison runs. Because all codes
            // and names differ, at most one branch writes. An unmatched visId such as "2001"
            // writes nothing, and the tag emits no markup.
            if (visId.equals("1001") || visId.equals("jit.Treemap"))
                pageContext.getOut().write(TagJitMaker.makerWrapperTreemap(id, xml, contextPath));
            if (visId.equals("1002") || visId.equals("jit.Sunburst"))
                pageContext.getOut().write(TagJitMaker.makerWrapperSunburst(id, xml, contextPath));
            if (visId.equals("1003") || visId.equals("jit.Hypertree"))
                pageContext.getOut().write(TagJitMaker.makerWrapperHypertree(id, xml, contextPath));
            if (visId.equals("1004") || visId.equals("jit.RGraph"))
                pageContext.getOut().write(TagJitMaker.makerWrapperRGraph(id, xml, contextPath));
            if (visId.equals("1005") || visId.equals("jit.BarChart"))
                pageContext.getOut().write(TagJitMaker.makerWrapperBarChart(id, xml, contextPath));

            if (visId.equals("3001") || visId.equals("highcharts.BarHighChartsVisualization"))
                pageContext.getOut().write(TagHighChartsMaker.makerWrapperBarHighcharts(id, xml, contextPath));
            if (visId.equals("3002") || visId.equals("highcharts.ColumnHighChartsVisualization"))
                pageContext.getOut().write(TagHighChartsMaker.makerWrapperColumnHighcharts(id, xml, contextPath));
            if (visId.equals("3003") || visId.equals("highcharts.LineHighChartsVisualization"))
                pageContext.getOut().write(TagHighChartsMaker.makerWrapperLineHighcharts(id, xml, contextPath));
            if (visId.equals("3004") || visId.equals("highcharts.PieHighChartsVisualization"))
                pageContext.getOut().write(TagHighChartsMaker.makerWrapperPieHighcharts(id, xml, contextPath));
            if (visId.equals("3005") || visId.equals("highcharts.PiramidHighChartsVisualization"))
                pageContext.getOut().write(TagHighChartsMaker.makerWrapperPiramidHighcharts(id, xml, contextPath));
            if (visId.equals("3006") || visId.equals("highcharts.TemporalVisualization"))
                pageContext.getOut().write(TagHighChartsMaker.makerWrapperTemporalHighcharts(id, xml, contextPath));   
            if (visId.equals("3007") || visId.equals("highcharts.CombinedVisualization"))
                pageContext.getOut().write(TagHighChartsMaker.makerWrapperCombinedHighcharts(id, xml, contextPath));
            if (visId.equals("4001") || visId.equals("svg.Map"))
                pageContext.getOut().write(TagSVGMaker.makerWrapperMap(id, xml, contextPath ));   


        } catch(VisPublicaException ve){
            // The message goes to stdout and the stack trace is printed, then the message is shown
            // on the page instead of failing the request.
            System.out.println(ve.getMessage());
            ve.printStackTrace();
            try {
				pageContext.getOut().write(makeErroWrapper(ve.getMessage(), contextPath));
			} catch (IOException ie) {
				ie.printStackTrace();
				throw new JspException(ie);
			}
        }catch(IOException ie){
        	ie.printStackTrace();
			throw new JspException(ie);
        }
        // SKIP_BODY means any content between the opening and closing tag is not processed.
        return SKIP_BODY;
    }


    /**
     * The CSS header from TagGoogleMaker is appended after the error div.
     */
    private String makeErroWrapper(String erro, String contextPath){
        return ("<div class=\"error-container\">"+erro+"</div>") + TagGoogleMaker.getScriptHtmlHeaderVisPublicaCss(contextPath);
    }

	public String getXml() {
		return xml;
	}


	public void setXml(String xml) {
		this.xml = xml;
	}
	
	

	public String getVisId() {
		return visId;
	}


	public void setVisId(String visId) {
		this.visId = visId;
	}
	
	/**
	 * Redeclares TagSupport's accessors over its inherited id field; this value is the first
	 * argument passed to every maker.
	 */
	public String getId() {
		return id;
	}



	public void setId(String id) {
		this.id = id;
	}



	

    
}
