package com.cj.alexa;

/**
 * This class represents one attribute of a node from a SAX parse.
 */
public class Attribute {
    String name = null;
    String value = null;
    public Attribute(String name, String value) {
        this.name = name;
        this.value = value;
    }
    public String getName() {
        return this.name;
    }
    public String getValue() {
        return this.value;
    }
}
