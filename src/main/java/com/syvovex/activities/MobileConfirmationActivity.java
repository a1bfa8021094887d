/*
 * Shows the mobile confirmation layout and attaches a text watcher to its code field. After each
 * edit the watcher reads the trimmed length of the entered code.
 */
package com.syvovex.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.syvovex.R;

public class MobileConfirmationActivity extends Activity {

    EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mobile_confirmation);
        etCode = (EditText) findViewById(R.id.etCode);

        // Only afterTextChanged has a body. The before-change and on-change callbacks are empty.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to the field, reading its current text with surrounding
                // spaces trimmed.
                etCode.getText().toString().trim().length();
            }
        });
    }
}
