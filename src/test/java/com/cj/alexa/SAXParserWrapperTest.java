/*
 * Checks SAXParserWrapper on a string, a temporary file and an HTTP URL served by RankService's
 * local server, and the lookups nodeData offers on the parsed nodes.
 */
package com.cj.alexa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

import org.junit.Test;

public class SAXParserWrapperTest {
    static final String DOC = "<a x='1'> head <b y='2' z='3'>  inner text </b></a>";

    /**
     * Expects a flat list with one entry per element, a then b; the text before b is not kept as
     * a's value, and b's text comes back trimmed.
     */
    static void assertFlat(Vector nodes) {
        assertEquals(2, nodes.size());
        nodeData a = (nodeData) nodes.elementAt(0);
        nodeData b = (nodeData) nodes.elementAt(1);
        assertEquals("a", a.getLocalName());
        assertEquals("1", a.getNamedItem("x").getValue());
        assertNull(a.getValue());
        assertEquals("3", b.getNamedItem("z").getValue());
        assertEquals("inner text", b.getValue());
    }

    @Test
    public void parseStringAndParseFileGiveTheNodesInDocumentOrder() throws Exception {
        assertFlat(new SAXParserWrapper().parseString(DOC));
        File file = File.createTempFile("doc", ".xml");
        // Removed when the JVM exits, so runs leave no files behind.
        file.deleteOnExit();
        FileWriter out = new FileWriter(file);
        out.write(DOC);
        out.close();
        assertFlat(new SAXParserWrapper().parseFile(file.getPath()));
    }

    @Test
    public void parseFileReadsAnHttpUrl() throws Exception {
        // Reading RankService.port starts the local server first; node 0 is the ALEXA root and
        // node 1 its POPULARITY element.
        Vector nodes = new SAXParserWrapper().parseFile("http://127.0.0.1:" + RankService.port
            + "/xml/dad?url=example.com");
        assertEquals("42", ((nodeData) nodes.elementAt(1)).getNamedItem("TEXT").getValue());
    }

    @Test
    public void nodeDataLooksUpAttributesAndSubNodes() throws Exception {
        Vector nodes = new SAXParserWrapper().parseString(DOC);
        nodeData a = (nodeData) nodes.elementAt(0);
        nodeData b = (nodeData) nodes.elementAt(1);
        assertNull(a.getNamedItem("y"));
        // Parsing leaves b unlinked from a, so the sub-node lookup finds it only after addSubNode.
        assertNull(a.getNamedNode("b"));
        a.addSubNode(b);
        assertSame(b, a.getNamedNode("b"));
        assertNull(a.getNamedNode("c"));
    }
}
