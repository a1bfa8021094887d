/*
 * Lists all subject remarks in a vertical RecyclerView, drawing its rows from the static
 * Result.arrlist_resultExam list through AllSubjectRemarkAdapter. init must run before setData,
 * which needs both the list and the RecyclerView.
 */
package com.syvovex.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.adapters.AllSubjectRemarkAdapter;

import java.util.ArrayList;

public class AllSubjectRemarkActivity extends Activity {
    Context context;
    TextView toolbarTitle;
    RecyclerView rvAllSubject;
    AllSubjectRemarkAdapter adapter;
    ArrayList AllDetailsList;
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_subject_remark);
        context = AllSubjectRemarkActivity.this;
        init();
        setData();
    }

    public void init() {
        // The field refers to the same list object as Result.arrlist_resultExam; no copy is made
        // here, so changes to that list show up in this field.
        AllDetailsList = Result.arrlist_resultExam;
        toolbarTitle = findViewById(R.id.textview_title);
        toolbarTitle.setText(getString(R.string.lbl_all_subject_remark));

        ivBack = findViewById(R.id.image_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rvAllSubject = (RecyclerView) findViewById(R.id.rvAllSubjectRemark);
        // A LinearLayoutManager with default settings stacks the rows vertically.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        rvAllSubject.setLayoutManager(mLayoutManager);
    }

    public void setData() {
        adapter = new AllSubjectRemarkAdapter(context, AllDetailsList);
        rvAllSubject.setAdapter(adapter);
    }
}
