/*
 * A bare Activity that only runs the base onCreate and sets no content view.
 */
package com.syvovex.activities;

import android.app.Activity;
import android.os.Bundle;

public class SenderList extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
