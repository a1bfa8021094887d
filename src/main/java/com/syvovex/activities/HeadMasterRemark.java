/*
 * Displays a headmaster's name and remark text passed in through intent extras, with a back button
 * that closes the screen.
 */
package com.syvovex.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.utility.Constant;

public class HeadMasterRemark extends AppCompatActivity {
    ImageView ivBack;
    TextView textView_Headmastername, textView_Descreption;
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.head_master_remark);
        init();
    }

    public void init() {
        // Any exception thrown during setup is caught and ignored, so setup stops at the failing
        // step and nothing is shown or logged.
        try {
            textView_Headmastername=(TextView)findViewById(R.id.textView_headmastername);
            textView_Descreption=(TextView)findViewById(R.id.textView_descreption);
            tvTitle=(TextView)findViewById(R.id.textview_title);
            tvTitle.setText(getResources().getString(R.string.header_HAEDMASTERREMARK));
            ivBack=(ImageView)findViewById(R.id.image_back);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Either extra may be absent; getStringExtra then returns null, and setText shows
            // empty text.
            String headmasterName=getIntent().getStringExtra(Constant.KEY_HEADMASTER_NAME);
            String descreption=getIntent().getStringExtra(Constant.KEY_DESCREPTION);
            textView_Headmastername.setText(headmasterName);
            textView_Descreption.setText(descreption);
        }catch (Exception e){

        }
    }

}
