/*
 * Rows report whether they are section headers, which adapters turn into view types.
 */
package com.syvovex.SetionItem;

public interface Item {
    public boolean isSection();
}
