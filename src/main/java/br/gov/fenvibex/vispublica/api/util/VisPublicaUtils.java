/*
 * Reads an XML text from a URL or a file path as UTF-8 and returns it as one string; both methods
 * join lines without separators, drop a leading character that is not '<', and turn every failure
 * into an empty string after printing its stack trace.
 */
package br.gov.fenvibex.vispublica.api.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class VisPublicaUtils {

    public static String getXMLFromURL(String url) {
        try {
            URLConnection conn = new URL(url).openConnection();
            conn.setDoOutput(true);
            try (BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"))) {
                String xml = "";
                String aux = rd.readLine();
                while (aux != null) {
                    // Line breaks are lost: the lines "<a>" and "</a>" become "<a></a>".
                    xml += aux;
                    aux = rd.readLine();
                }

                // descarta o primeiro caractere quando o conteúdo não começa com '<'
                if (!xml.startsWith("<")) {
                    return xml.substring(1);
                } else {
                    return xml;
                }
            }
        } catch (MalformedURLException mue) {
            mue.printStackTrace();
        } catch (UnsupportedEncodingException ue) {
            ue.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Callers cannot tell a failed read from an empty document, since both give "".
        return "";
    }

    public static String getXMLFromFilePath(String path) {
        File file = new File(path);
        try (BufferedReader rd = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String xml = "";
            String aux = rd.readLine();
            while (aux != null) {
                xml += aux;
                aux = rd.readLine();
            }

            // Empty content also lands here: "".substring(1) throws, the catch below logs it and
            // the method returns "".
            if (!xml.startsWith("<")) {
                return xml.substring(1);
            } else {
                return xml;
            }
        } catch (UnsupportedEncodingException ue) {
            ue.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
