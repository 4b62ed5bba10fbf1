/*
 * Parses one XML file in the constructor into a DOM Document, then looks up the trimmed text of
 * named direct children of its root element. A parse or read failure is printed and leaves
 * document null, so later lookups return an empty string instead of throwing. The studio and file
 * path are stored but not read again by the code shown.
 */
package app.evlerix;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class XmlConfigReader implements ConfigPaths{

    private RveStudio studio;
    private String filePath;
    private Document document;

    public XmlConfigReader(RveStudio studio, String filePath){
        this.filePath = filePath;
        this.studio = studio;
        // parse xml config
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // keep the parser from loading external entities and DTDs
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (ParserConfigurationException unsupported){
                // parser does not support these features
            }
            // XInclude processing is turned off as well, so included documents are not fetched
            // while parsing.
            factory.setXIncludeAware(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // If any of the three catches below fires, document stays null, and getChildText
            // depends on that null check.
            document = builder.parse(new File(filePath));
        } catch (ParserConfigurationException error){
            error.printStackTrace();
        } catch (IOException error){
            error.printStackTrace();
        } catch (SAXException error){
            error.printStackTrace();
        }
    }

    /**
    *   Get the value of a child node
    */
    public final String getChildText(String name){

        // Returns "" when no direct child of the root element has this name, or when the file
        // could not be read.
        String value = "";

        if(document == null){
            return value;
        }

        Element rootElement = document.getDocumentElement();

        NodeList childNodes = rootElement.getChildNodes();

        Element element;

        String nodeName;

        // Only direct children of the root are scanned, not deeper descendants; whitespace text
        // nodes and comments between elements are skipped by the element type check.
        for(int index = 0; index < childNodes.getLength(); index++){
            if(childNodes.item(index).getNodeType() == Node.ELEMENT_NODE){
                element = (Element) childNodes.item(index);
                nodeName = element.getNodeName();
                if(nodeName.equals(name)){
                    // Only the first child node is read; for example <host> example </host> yields
                    // "example" after the trim, and an empty element such as <port/> has no child
                    // and yields "".
                    if(element.getChildNodes().item(0) != null){
                        // - get node value
                        value = element.getChildNodes().item(0).getNodeValue();
                    } else {
                        // - node value is empty
                        value = "";
                    }
                    value = value.trim();
                    // The loop stops at the first match, so if a name appears twice the earlier
                    // element wins.
                    break;
                }
            }
        }

        return value;
    }
}
