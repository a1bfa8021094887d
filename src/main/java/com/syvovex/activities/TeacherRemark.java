/*
 * Shows one teacher remark passed in by the starting Intent. onCreate inflates the layout, then
 * init binds the views, fills them from four string extras and wires the back image to close the
 * screen.
 */
package com.syvovex.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.utility.Constant;

public class TeacherRemark extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_remark);

        init();
    }

    TextView textView_TeacherName;
    TextView textView_SubjectName;
    TextView textView_Descreption;
    TextView textView_grade;
    TextView tvTitle;




    public void init()
    {
        try
        {


            // The views are looked up before any text is set. Any exception in this block, such as
            // a null view from an id missing in the layout, is caught and leaves the screen partly
            // filled.
            textView_TeacherName= (TextView) findViewById(R.id.textView_teachername);
            textView_SubjectName= (TextView) findViewById(R.id.textView_subjectname);
            textView_Descreption= (TextView) findViewById(R.id.textView_descreption);
            textView_grade= (TextView) findViewById(R.id.textView_grade);
            tvTitle= (TextView) findViewById(R.id.textview_title);
            tvTitle.setText(getResources().getString(R.string.header_TEACHERREMARK));
            ivBack= (ImageView) findViewById(R.id.image_back);
            ivBack.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    finish();
                }
            });








            // An absent extra comes back as null. setText shows null as empty text for the name
            // and description, while the prefixed fields become ": null" through string
            // concatenation.
            String TeacherName= getIntent().getStringExtra(Constant.KEY_TEACHERNAME);
            String SubjectName= getIntent().getStringExtra(Constant.KEY_TEACHER_SUBJECT);
            String Descreption= getIntent().getStringExtra(Constant.KEY_DESCREPTION);
            String Grade= getIntent().getStringExtra(Constant.KEY_SUBJECT_GRADE);

            textView_TeacherName.setText(TeacherName);
            // Subject and grade get a leading ": " separator, so subject "Maths" is shown as ":
            // Maths".
            textView_SubjectName.setText(": "+SubjectName);
            textView_Descreption.setText(Descreption);
            textView_grade.setText(": "+Grade);

        }
        catch (Exception e)
        {

        }
    }

    ImageView ivBack;
}
