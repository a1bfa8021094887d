/*
 * Sets the home layout, then init stores the context and creates a CheckInternetConnection for
 * this activity.
 */
package com.syvovex.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syvovex.R;
import com.syvovex.classes.CheckInternetConnection;

public class HomeScreen extends AppCompatActivity {

    Context context;
    CheckInternetConnection cic;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        init();
    }
    public void init(){
        context = this;
        cic = new CheckInternetConnection(this);
    }
}
