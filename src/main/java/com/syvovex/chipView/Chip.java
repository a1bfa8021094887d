package com.syvovex.chipView;

/**
 * One item shown by a ChipView.
 */
public interface Chip {
    String getText();
}
