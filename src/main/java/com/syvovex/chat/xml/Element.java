/*
 * An element's name plus a map of its attributes. setAttribute returns the element so calls can be
 * chained, setting an existing name replaces its value, and getAttribute returns null for a name
 * never set.
 */
package com.syvovex.chat.xml;

import java.util.HashMap;

/** An XML element with a name and attributes. */
public class Element {
    protected final String name;
    protected final HashMap<String, String> attributes = new HashMap<>();

    public Element(String name) {
        this.name = name;
    }

    public String getAttribute(String name) {
        return attributes.get(name);
    }

    public Element setAttribute(String name, String value) {
        attributes.put(name, value);
        return this;
    }
}
