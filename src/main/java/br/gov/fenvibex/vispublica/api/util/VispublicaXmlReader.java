/*
 * Turns VisPublica visualization XML into model objects with one XStream instance shared by all
 * methods. The constructor restricts which classes XStream may create; each read method then
 * registers the annotations of its root type on that instance and parses its source. Every
 * failure, from I/O to a root element that maps to another type, is logged and rethrown as
 * VisPublicaException with the format error message and the original stack trace.
 */
package br.gov.fenvibex.vispublica.api.util;

import br.gov.fenvibex.vispublica.api.model.xml.VispublicaXmlData;
import br.gov.fenvibex.vispublica.api.model.xml.combined.CombinedXmlData;
import br.gov.fenvibex.vispublica.api.model.xml.temporal.TemporalXmlData;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.InputStream;
import java.net.URL;

/**
 * Classe para facilitar a leitura do XML de uma visualização para o formato
 * VisPublica.
 *
 */
public class VispublicaXmlReader {

    /**
     * Created once per reader; annotations processed by earlier calls stay registered, so the
     * aliases of several root types build up on it.
     */
    private XStream xstream;

    public VispublicaXmlReader() {
        xstream = new XStream(new DomDriver());
        // Default security blocks all types first; the wildcard with "**" then allows every class
        // in the model.xml package and its subpackages, which covers the temporal and combined
        // types.
        XStream.setupDefaultSecurity(xstream);
        xstream.allowTypesByWildcard(new String[] {
            VispublicaXmlData.class.getPackage().getName() + ".**"
        });
    }

    public VispublicaXmlData leituraXmlVispublicaByPath(String path) throws VisPublicaException {
        VispublicaXmlData data = null;
        // FileReader decodes with the platform default charset, whereas the File and InputStream
        // versions pass bytes to the parser.
        try (FileReader reader = new FileReader(path)) {
            // Must run before fromXML so the aliases of the root class are known when the document
            // is read.
            xstream.processAnnotations(VispublicaXmlData.class);
            data = (VispublicaXmlData) xstream.fromXML(reader);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
            
            // A missing file yields the same format message as malformed XML; only the copied
            // stack trace tells them apart.
            throw new VisPublicaException(Messages.ERRO_LEITURA_XML_FORMATO, fnfe.getStackTrace());
        } catch (Exception e) {
            e.printStackTrace();
            
            throw new VisPublicaException(Messages.ERRO_LEITURA_XML_FORMATO, e.getStackTrace());
        }
        return data;
    }

    public VispublicaXmlData leituraXmlVispublica(InputStream input) throws VisPublicaException {
        VispublicaXmlData data = null;
        try {
            xstream.processAnnotations(VispublicaXmlData.class);
            // The stream is not closed here; the caller keeps ownership of it.
            data = (VispublicaXmlData) xstream.fromXML(input);
        } catch (Exception e) {
            e.printStackTrace();
            
            throw new VisPublicaException(Messages.ERRO_LEITURA_XML_FORMATO, e.getStackTrace());
        }
        return data;
    }

    public VispublicaXmlData leituraXmlVispublica(File file) throws VisPublicaException {
        VispublicaXmlData data = null;
        try (FileInputStream fileStream = new FileInputStream(file)) {
            xstream.processAnnotations(VispublicaXmlData.class);
            data = (VispublicaXmlData) xstream.fromXML(fileStream);
        } catch (Exception e) {
            e.printStackTrace();
            
            throw new VisPublicaException(Messages.ERRO_LEITURA_XML_FORMATO, e.getStackTrace());
        }
        return data;
    }

    public VispublicaXmlData leituraXmlVispublica(URL url) throws VisPublicaException {
        VispublicaXmlData data = null;
        try {
            xstream.processAnnotations(VispublicaXmlData.class);
            // XStream opens and reads the URL itself.
            data = (VispublicaXmlData) xstream.fromXML(url);
        } catch (Exception e) {
            e.printStackTrace();
            
            throw new VisPublicaException(Messages.ERRO_LEITURA_XML_FORMATO, e.getStackTrace());
        }
        return data;
    }

    public VispublicaXmlData leituraXmlVispublica(String xmlContent) throws VisPublicaException {
        VispublicaXmlData data = null;
        try {
            xstream.processAnnotations(VispublicaXmlData.class);
            data = (VispublicaXmlData) xstream.fromXML(xmlContent);
        } catch (Exception e) {
            e.printStackTrace();
            
            throw new VisPublicaException(Messages.ERRO_LEITURA_XML_FORMATO, e.getStackTrace());
        }
        return data;
    }

    public TemporalXmlData leituraTemporalXmlVispublica(String xmlContent) throws VisPublicaException {
        TemporalXmlData data = null;
        try {
            xstream.processAnnotations(TemporalXmlData.class);
            // The cast fails with ClassCastException when the root element maps to a different
            // class; the catch turns it into VisPublicaException.
            data = (TemporalXmlData) xstream.fromXML(xmlContent);
        } catch (Exception e) {
            e.printStackTrace();
            
            throw new VisPublicaException(Messages.ERRO_LEITURA_XML_FORMATO, e.getStackTrace());
        }
        return data;
    }

    public CombinedXmlData leituraCombinedXmlVispublica(String xmlContent) throws VisPublicaException {
        CombinedXmlData data = null;
        try {
            xstream.processAnnotations(CombinedXmlData.class);
            data = (CombinedXmlData) xstream.fromXML(xmlContent);
        } catch (Exception e) {
            e.printStackTrace();
            
            throw new VisPublicaException(Messages.ERRO_LEITURA_XML_FORMATO, e.getStackTrace());
        }
        return data;
    }

}
