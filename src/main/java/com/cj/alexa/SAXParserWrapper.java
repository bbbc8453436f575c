/*
 * Parses XML from a file, a URL or a string with the Xerces SAX parser and returns a flat Vector
 * of nodeData, one per element in document order. Each start tag adds a node and resets the
 * collected text, character events append to that text, and the end tag stores it trimmed on the
 * current node. The vector is a field that is never cleared, so a second parse on the same
 * instance appends to the first result.
 */
package com.cj.alexa;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class SAXParserWrapper extends DefaultHandler implements EntityResolver {
    private Vector vector = new Vector();
    private nodeData currentNode = null;
    private nodeData imageNode;
    private String nodeText;
    private boolean image = false;
    public Vector parseFile(String fileName) throws SAXException, IOException {
        XMLReader parser = new SAXParser();
        parser.setContentHandler(this);
        parser.setEntityResolver(this);
        // URLs go to the parser unchanged; any other name is read as a local path and turned into
        // a file URL.
        if (fileName.startsWith("http://") || fileName.startsWith("https://")) {
            parser.parse(fileName);
        }
        else {
            parser.parse((new File(fileName)).toURL().toString());
        }
        return this.vector;
    }
    public Vector parseString(String doc) throws SAXException, IOException {
            XMLReader parser = new SAXParser();
            parser.setContentHandler(this);
            parser.setEntityResolver(this);
            // The callbacks below fill the vector field while this call runs, so it is complete
            // when returned.
            parser.parse(new InputSource(new ByteArrayInputStream(doc.getBytes())));
            return this.vector;
        }
    public InputSource resolveEntity(String publicId, String systemId) {
        // Every external entity or DTD is replaced by this empty document, so parsing never reads
        // the real one.
        String aVoid = "<?xml version='1.0' encoding='UTF-8'?>";
        return new InputSource(new ByteArrayInputStream(aVoid.getBytes()));
    }
    public void startElement(String nameSpace, String localName,
        String qualifiedName, Attributes attributes) {
        currentNode = new nodeData(nameSpace, localName, qualifiedName, attributes);
        this.vector.addElement(currentNode);
        // Resetting here keeps text read before this start tag out of this node's value.
        nodeText = new String("");
    }
    public void characters(char[] ch, int start, int length) {
        // Text outside an open element is dropped, because currentNode is null there.
        if ((currentNode != null) && (this.nodeText != null)) {
            this.nodeText = this.nodeText + new String(ch, start, length);
        }
    }
    public void endElement(String nameSpace, String localName, String qualifiedName) {
        if ((this.currentNode != null) && (this.nodeText != null)) {
            this.currentNode.setValue(this.nodeText.trim());
        }
        // Because this clears the current node, a parent closing after its child gets no value;
        // only innermost elements keep text.
        this.currentNode = null;
    }
}
