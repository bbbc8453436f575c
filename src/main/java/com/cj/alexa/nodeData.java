/*
 * Holds one parsed XML element: its namespace, local and qualified names, trimmed text value,
 * attributes copied as name and value pairs, and a list of child nodes. Lookup by attribute name
 * and by child local name each returns the first match, or null when none matches.
 */
package com.cj.alexa;

import java.util.Vector;

import org.xml.sax.Attributes;

/**
 * This class represents a node of data from a SAX parse.
 */
public class nodeData {
    String nameSpace = null;
    String localName = null;
    String qualifiedName = null;
    String value = null;
    Vector subNodes;
    /**
     * Starts empty so getNamedItem simply finds nothing on elements without attributes.
     */
    Attribute[] attributes = {};
    public void setValue(String newValue) {
        this.value = newValue;
        return;
    }
    public String getValue() {
        return this.value;
    }
    public String getNameSpace() {
        return this.nameSpace;
    }
    public String getLocalName() {
        return this.localName;
    }
    public String getQualifiedName() {
        return this.qualifiedName;
    }
    public Attribute[] getAttributes() {
        return this.attributes;
    }
    public Attribute getNamedItem(String name) {
        for (int i = 0; i < this.attributes.length; ++i) {
            Attribute a = attributes[i];
            // Matching is exact and case-sensitive; a null name throws, since equals is called on
            // it.
            if (name.equals(a.getName())) {
                return a;
            }
        }
        return null;
    }
    public nodeData(String nameSpace, String localName, String qualifiedName,
        Attributes attrs) {
        this.nameSpace = nameSpace;
        this.localName = localName;
        this.qualifiedName = qualifiedName;
        if (attrs != null) {
            int len = attrs.getLength();
            if (len > 0) {
                this.attributes = new Attribute[len];
                for (int i = 0; i < this.attributes.length; i++) {
                    // Attributes are stored under the local name the parser reports, not the
                    // qualified name.
                    this.attributes[i] = new Attribute(attrs.getLocalName(i),
                        attrs.getValue(i));
                }
            }
        }
        this.subNodes = new Vector();
    }

    public void addSubNode(nodeData sn) {
        this.subNodes.addElement(sn);
    }

    /**
     * Searches direct children only, comparing their local names exactly.
     */
    public nodeData getNamedNode(String name) {
        for (int i = 0; i < this.subNodes.size(); i++) {
          nodeData node = (nodeData) this.subNodes.elementAt(i);
          if (name.equals(node.getLocalName())) {
              return node;
          }
        }
        return null;
    }
}
