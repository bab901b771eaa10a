/*
 * Turns a VAST response string into a DOM document.
 */
package com.lorrera.VastParser.adsplay.util;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public class XmlTools {

    /**
     * Parses a VAST response into a DOM document; a malformed one throws.
     */
    public static Document stringToDocument(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // CDATA sections are merged into the text around them, so a URL wrapped in CDATA reads as
        // one text node.
        factory.setCoalescing(true);
        factory.setExpandEntityReferences(false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        // Any external DTD or entity the document names is read as empty instead of being fetched.
        builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        return builder.parse(new InputSource(new StringReader(xml)));
    }
}
