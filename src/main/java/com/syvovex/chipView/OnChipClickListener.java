package com.syvovex.chipView;

/**
 * Told when a chip of a ChipView is tapped.
 */
public interface OnChipClickListener {
    void onChipClick(Chip chip);
}
