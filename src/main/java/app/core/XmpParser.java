package app.core;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the simple properties of an XMP packet: attributes and text-only elements of its
 * rdf:Description nodes.
 */
public final class XmpParser {
    private XmpParser() {}

    public static XmpMeta parse(String xmp) throws XmpException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // External entities and DTDs are read as empty, never fetched: an XMP packet needs none.
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            Element root = builder.parse(new InputSource(new StringReader(xmp))).getDocumentElement();
            XmpMeta meta = new XmpMeta();
            NodeList descriptions = root.getElementsByTagNameNS("http://www.w3.org/1999/02/22-rdf-syntax-ns#", "Description");
            for (int i = 0; i < descriptions.getLength(); i++) {
                Element description = (Element) descriptions.item(i);
                NamedNodeMap attributes = description.getAttributes();
                for (int j = 0; j < attributes.getLength(); j++) {
                    Attr attribute = (Attr) attributes.item(j);
                    if (attribute.getNamespaceURI() != null) {
                        meta.properties.put(attribute.getNamespaceURI() + "|" + attribute.getLocalName(), attribute.getValue());
                    }
                }
                for (Node child = description.getFirstChild(); child != null; child = child.getNextSibling()) {
                    if (child instanceof Element element && element.getNamespaceURI() != null
                            && element.getElementsByTagName("*").getLength() == 0) {
                        meta.properties.put(element.getNamespaceURI() + "|" + element.getLocalName(), element.getTextContent());
                    }
                }
            }
            return meta;
        } catch (Exception e) {
            throw new XmpException("Unreadable XMP", e);
        }
    }
}
