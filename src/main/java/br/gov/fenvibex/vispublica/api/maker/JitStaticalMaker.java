/*
 * Builds a script that draws a JIT chart from a VispublicaTable. make joins five pieces in a fixed
 * order: the shared header, a subclass table header, one JSON entry per table row, a closing
 * bracket and a subclass footer. The header registers an init function on the page body's onload
 * and opens that function with "var json =". Every later piece therefore has to follow in this
 * order for the script to parse. Subclasses decide only the table header and the footer.
 */
package br.gov.fenvibex.vispublica.api.maker;

import br.gov.fenvibex.vispublica.api.model.VispublicaTable;
import br.gov.fenvibex.vispublica.api.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fornece a base para a geração de JSON para algumas das visualizações do JIT (Javascript Information Visualization) 
 * 
 */
public abstract class JitStaticalMaker {

    public String make(VispublicaTable table, String id){        
        String js = makeHeader(id);  
        js += makeTableHeader(table);        
        
        //valores
        for(String key:table.getHashItem().keySet()){
            js += makeValues(key, table.getHashItem().get(key), table.getColumns());
        }        
        // Every entry ends in "}, ", so two rows leave "{...}, {...}, ". Cutting at the last comma
        // drops that final separator. With no rows the text has no such ending and nothing is cut.
        if (js.endsWith(", ")) {
            js = js.substring(0, js.lastIndexOf(","));
        }
        // Closes the array and the object that makeTableHeader is expected to have opened, then
        // ends the json statement.
        js += "]\n };\n";        

        js +=  makeFooter(id);    
       
        return js;
    }
    
    public static String makeHeader(String id){
        String js = getScriptOnload(id);
        // The immediately run function sets the globals labelType, useGradients, nativeTextSupport
        // and animate from canvas support and device type, and the subclass footers read them. The
        // Log object writes into the element named by the escaped id plus "Log" and centres it on
        // 500px. For example, a 200px wide element gets left 400px.
        js += "var labelType, useGradients, nativeTextSupport, animate;\n"
        +"(function() {\n"
          +"var ua = navigator.userAgent,\n"
          +"iStuff = ua.match(/iPhone/i) || ua.match(/iPad/i),\n"
          +"typeOfCanvas = typeof HTMLCanvasElement,\n"
          +"nativeCanvasSupport = (typeOfCanvas == 'object' || typeOfCanvas == 'function'),\n"
          +"textSupport = nativeCanvasSupport \n"
            +"&& (typeof document.createElement('canvas').getContext('2d').fillText == 'function');\n"
          +"//I'm setting this based on the fact that ExCanvas provides text support for IE\n"
          +"//and that as of today iPhone/iPad current text support is lame\n"
          +"labelType = (!nativeCanvasSupport || (textSupport && !iStuff))? 'Native' : 'HTML';\n"
          +"nativeTextSupport = labelType == 'Native';\n"
          +"useGradients = nativeCanvasSupport;\n"
          +"animate = !(iStuff || !nativeCanvasSupport);\n"
        +"})();\n"
        +"var "+ Util.nomeJs(id) +"Log = {\n"
            +"elem: false,\n"
            +"write: function(text){\n"
                +"if (!this.elem) \n"
                    +"this.elem = document.getElementById('"+ Util.escapeJs(id) +"Log');\n"
                +"this.elem.innerHTML = text;\n"
                +"this.elem.style.left = (500 - this.elem.offsetWidth / 2) + 'px';\n"
            +"}\n"
        +"};\n"
        +"function init"+ Util.nomeJs(id) +"(){\n"      
        +"//init data\n"     
        +"var json =";
        
        return js;  
    }
    
    /**
     * Builds one entry with a value for every column, in column order. For columns [a, b] and a
     * row holding only a=5, the entry reads values [5,0] because a missing cell becomes 0. Stored
     * values are inserted as written, so they must already be numeric literals.
     */
    public String makeValues(String key, HashMap<String, String> column, ArrayList<String> columns){
        String texto = "";
        
        texto += "\n{\n"
          +"  'label': '"+ Util.escapeJs(key) +"',\n"
          +"  'values': [";
        for (String coluna : columns) {
                
                if (column.get(coluna) != null) {
                    texto += column.get(coluna) +",";
                }else{
                    
                    texto += "0,";
                }
        }
        // Drops the comma after the last value. With no columns nothing is cut and the values
        // array stays empty.
        if (texto.endsWith(",")) {
            texto = texto.substring(0, texto.lastIndexOf(","));
        }
        texto += "]\n}, ";
        
        return texto;
    }
    
    protected abstract String makeTableHeader(VispublicaTable table);   
        
    protected abstract String makeFooter(String id);
    
    /**
     * If the body already has an onload attribute, the init call is appended to it, so several
     * charts on one page each get their init run. Otherwise the init call becomes the whole
     * attribute.
     */
    public static String getScriptOnload(String id) {
        return "if (typeof body == 'undefined')\n"
                + "                body = document.getElementsByTagName(\"body\")[0];\n"
                + "            if(body.getAttribute(\"onload\")!=null)\n"
                + "                body.setAttribute(\"onload\", body.getAttribute(\"onload\")+\"init"+Util.nomeJs(id)+"();\");\n"
                + "            else\n"
                + "                body.setAttribute(\"onload\", \"init"+Util.nomeJs(id)+"();\");";
    }   

}
