package com.syvovex.chat.xmpp.forms;

import com.syvovex.chat.xml.Element;

import java.util.LinkedHashMap;

/** A jabber:x:data form: named field values, marked as submitted when filled in. */
public class Data extends Element {
    private final LinkedHashMap<String, String> fields = new LinkedHashMap<>();

    public Data() {
        super("x");
        setAttribute("xmlns", "jabber:x:data");
    }

    public void put(String name, String value) {
        fields.put(name, value);
    }

    public void submit() {
        setAttribute("type", "submit");
    }
}
