/*
 * Shows a subject name and its syllabus text, both passed in as intent extras. onCreate inflates
 * the layout, init binds the views and the back button, then setData reads
 * Constant.KEY_DESCREPTION and Constant.KEY_SUBJECT and fills the text views; the back image
 * finishes the activity.
 */
package com.syvovex.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.utility.Constant;

public class SyllabusActivity extends Activity implements View.OnClickListener {
    private Context context;
    private ImageView ivBack;
    private TextView textview_title,tvDescription,tvSubject;
    String Description,subject;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.syllabus);
         context = this;
        init();
    }




    private void init()
    {
        textview_title = (TextView) findViewById(R.id.textview_title);
        tvSubject = (TextView) findViewById(R.id.tvSubject);
        tvDescription = (TextView) findViewById(R.id.tvDescription);
        ivBack = (ImageView) findViewById(R.id.image_back);
        ivBack.setOnClickListener(this);
        setData();
    }

    private void setData() {

        try {
            textview_title.setText(getResources().getString(R.string.header_Syllabus));
            Description = getIntent().getStringExtra(Constant.KEY_DESCREPTION);
            subject = getIntent().getStringExtra(Constant.KEY_SUBJECT);

            // An empty description shows a fixed fallback text. If the description extra is
            // absent, Description is null, equalsIgnoreCase throws, and the empty catch leaves the
            // subject view unset.
            if(!Description.equalsIgnoreCase(""))
            {
                tvDescription.setText(Description);
            }
            else {
                tvDescription.setText("Syllabus not defined");
            }

            tvSubject.setText(subject);
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.image_back:

                    finish();
                break;

        }
    }
}
