/*
 * Shows a student's food list for one date and lets each item's status be flipped between "1" and
 * "0". onCreate builds the views and, if a connection check passes, asks the server for the list;
 * the success callback fills the RecyclerView from the FoodList details. The adapter reports taps
 * through foodListener, which sends a status change request for that row. The row index is kept in
 * positions so that the reply callback can flip the same item locally and redraw the list. Each
 * request shows the progress dialog and each of its callbacks dismisses it.
 */
package com.syvovex.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovex.Addinterfaces.OnFoodchange;
import com.syvovex.R;
import com.syvovex.adapters.FooddetailAdapter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.Singleton;
import com.syvovex.model.FoodList;
import com.syvovex.model.Students;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FooddetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Index of the row whose status change is in flight. getFoodcheckuncheck writes it and the
     * getFoodcheckuncheck callback reads it when the reply arrives, so a later tap replaces it.
     */
    private int positions;

    FooddetailAdapter adapter;
    RecyclerView recyclerView;
    FoodList foodList;
    CheckInternetConnection ci;
    MaterialProgressDialog pDialog;
    Singleton singleton;
    /**
     * Sent as foodstudents_Date in both requests; it comes from the "date" intent extra and stays
     * null when the intent has no extras.
     */
    String date;
    TextView textview_title;
    ImageView image_back;
    TextView txt_label;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fooddetail);
        context = this;
        recyclerView = (RecyclerView) findViewById(R.id.recycler_food);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        image_back = (ImageView) findViewById(R.id.image_back);
        image_back.setOnClickListener(this);
        txt_label = (TextView) findViewById(R.id.txt_label);
        // The label starts hidden and is shown only after a non-empty list has loaded.
        txt_label.setVisibility(View.GONE);
        textview_title = (TextView) findViewById(R.id.textview_title);
        textview_title.setText("Manage Foods");
        pDialog = new MaterialProgressDialog(context);
        ci = new CheckInternetConnection(context);
        singleton = Singleton.getInstance();
        try {
            if (getIntent().getExtras() != null) {
                date = getIntent().getStringExtra("date");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list is fetched only when the connection check passes; otherwise the screen stays
        // empty.
        if (ci.checkInternet(2)) {
            getFooddetails();
        }
    }

    public void getFooddetails() {
        pDialog.ShowDialog();
        // The current student is found through the singleton: the first entry of its students list
        // holds the child list, which is indexed by the selected student index.
        String StudentID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_ID();
        String SCHOOLID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_School_ID();
        HashMap<String, String> params = new HashMap<>();
        params.put("api", "getStudentFoodList");
        params.put("School_ID", SCHOOLID);
        params.put("Student_ID", StudentID);
        params.put("foodstudents_Date", date);
        // The request is sent asynchronously; its reply goes to the getFooddetails callback field,
        // not back to this method.
        new VolleyJsonParser(context).makeStringReq(Utilities.getBaseUrlWithCode(this), params, getFooddetails);
    }

    VolleyJsonParser.VolleyCallback getFooddetails = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            Log.d("", "onSuccess: " + result);
            // The whole reply is parsed into FoodList; an empty details list shows the server's
            // message in an alert instead of a list.
            foodList = new Gson().fromJson(result, FoodList.class);
            if (foodList.getDetails().size() > 0) {
                // foodListener is handed to the adapter so a tap can report its row position back
                // to this activity.
                adapter = new FooddetailAdapter(FooddetailActivity.this, foodList.getDetails(), foodListener);
                recyclerView.setAdapter(adapter);
                txt_label.setVisibility(View.VISIBLE);
            } else {
                Utilities.showAlertDialog(context, foodList.getMessage());
                txt_label.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailure(String error) {
            pDialog.DissmisDialog();
            Utilities.showAlertDialog(context, getString(R.string.no_data_found));
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }

    OnFoodchange foodListener = new OnFoodchange() {
        @Override
        public void liked(int position) {
            getFoodcheckuncheck(position);
        }
    };

    /**
     * Asks the server to set the tapped row's status to the opposite of its current value: "1" is
     * sent as "0" and any other value is sent as "1". For example, a row whose status is "0" sends
     * foodstudents_Status "1". The local list changes only when the reply arrives.
     */
    public void getFoodcheckuncheck(int position1) {
        positions = position1;
        pDialog.ShowDialog();
        Log.d("position", "getFoodcheckuncheck: " + position1);
        String StudentID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_ID();
        String SCHOOLID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_School_ID();
        HashMap<String, String> params = new HashMap<>();
        params.put("api", "changeStudentFoodStatus");
        params.put("School_ID", SCHOOLID);
        params.put("Student_ID", StudentID);
        params.put("foodstudents_Date", date);
        params.put("foodstudents_foodID", foodList.getDetails().get(position1).getFood_ID());
        if (foodList.getDetails().get(position1).getFoodstudents_Status().equals("1")) {
            params.put("foodstudents_Status", "0");
        } else {
            params.put("foodstudents_Status", "1");
        }
        new VolleyJsonParser(context).makeStringReq(Utilities.getBaseUrlWithCode(this), params, getFoodcheckuncheck);
    }

    VolleyJsonParser.VolleyCallback getFoodcheckuncheck = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The value is discarded. The call only throws JSONException when the reply has no
                // result key, which leads to the error alert instead of the toggle.
                jsonObject.getString("result");
                // Toggle the local status of the changed item
                if (foodList.getDetails().get(positions).getFoodstudents_Status().equals("1")) {
                    foodList.getDetails().get(positions).setFoodstudents_Status("0");
                } else {
                    foodList.getDetails().get(positions).setFoodstudents_Status("1");
                }
                // Redraws the rows so the flipped status shows.
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
                Utilities.showAlertDialog(context, getString(R.string.no_data_found));
            }
            Log.d("", "onSuccess: " + result);
        }

        @Override
        public void onFailure(String error) {
            pDialog.DissmisDialog();
            Utilities.showAlertDialog(context, getString(R.string.no_data_found));
        }
    };
}
