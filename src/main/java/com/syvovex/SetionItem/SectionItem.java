package com.syvovex.SetionItem;

/**
 * Header row of a sectioned list; isSection true gives it view type 1.
 */
public class SectionItem implements Item {

    private final String title;

    public SectionItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isSection() {
        return true;
    }
}
