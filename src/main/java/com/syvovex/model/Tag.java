/*
 * Wraps a name and an int type so the name can be shown through the Chip interface's getText.
 */
package com.syvovex.model;

import com.syvovex.chipView.Chip;

public class Tag implements Chip {
    private String mName;
    private int mType = 0;
    public Tag(String name) {
        mName = name;
    }
    public Tag(String name, int iType) {
        this(name);
        mType = iType;
    }
    @Override
    public String getText() {
        return mName;
    }
    public int getType() {
        return mType;
    }
}
