/*
 * Callback contract that hands a listener an int position through liked.
 */
package com.syvovex.Addinterfaces;

public interface OnFoodchange {
    void liked(int pos);
}
