/*
 * Lets a signed-in parent type feedback about the selected student and post it to the server, with
 * today's date shown above the form. Views are bound in onCreateView. The connection checker,
 * progress dialog and shared session are set up in onActivityCreated. A tap on the send button
 * checks the text and passes it to sendFeedback. The reply arrives through vSendFeedback, which
 * closes the progress dialog and shows the server's message, clearing the text box only when the
 * result code is "1".
 */
package com.syvovex.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.Singleton;
import com.syvovex.model.Students;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class FeedbackFragment extends Fragment implements View.OnClickListener{

    EditText etFeedback;
    TextView tvCurrentDate;
    Button ivSend;
    String TAG = FeedbackFragment.class.getSimpleName();
    /**
     * These three objects are created in onActivityCreated, so onClick relies on that callback
     * having already run.
     */
    MaterialProgressDialog progressDialog;
    Singleton singleton;
    CheckInternetConnection checkInternet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_feedback, container, false);
        etFeedback = (EditText) v.findViewById(R.id.etFeedback);
        tvCurrentDate = (TextView) v.findViewById(R.id.tvCurrentDate);
        ivSend = (Button) v.findViewById(R.id.ivSend);
        // The fragment itself handles the click, and onClick tells buttons apart by view id.
        ivSend.setOnClickListener(FeedbackFragment.this);

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        checkInternet = new CheckInternetConnection(getActivity());
        progressDialog = new MaterialProgressDialog(getActivity());
        singleton = Singleton.getInstance();

        try{
            // The date is formatted as year-month-day digits in the device's default locale; any
            // formatting error is only printed, and the date label stays as the layout left it.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String date = df.format(new Date());
            tvCurrentDate.setText(date);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivSend:
                String feedback = etFeedback.getText().toString().trim();
                // Utilities.isStringEmpty is given the trimmed text, so input made only of spaces
                // is handled as empty and the alert below is shown.
                if(!Utilities.isStringEmpty(feedback)){
                    // The request is sent only when the connection check passes. The school id
                    // comes from the first entry of the shared students list, the student id from
                    // that entry's student list at the selected index, and the parent id from the
                    // stored parent details.
                    if (checkInternet.checkInternet(2))
                        sendFeedback(singleton.getArrayList_Students().get(0).getSchoolDetails().getSchool_ID(),
                                singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_ID(),
                                singleton.getParentDetails().Parent_ID,
                                feedback);
                }else{
                    Utilities.showAlertDialog(getActivity(), getString(R.string.lbl_alert_feedback));
                }
                break;
        }
    }

    /**
     * Shows the progress dialog, then posts the four values as form parameters under the api name
     * "parentfeedback" to the base URL. One of the two callbacks in vSendFeedback closes the
     * dialog again.
     */
    private void sendFeedback(String School_ID, String Student_ID, String Parent_ID, String Details){
        progressDialog.ShowDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("api", "parentfeedback");
        params.put("School_ID", School_ID);
        params.put("Student_ID", Student_ID);
        params.put("Parent_ID", Parent_ID);
        params.put("Details", Details);
        VolleyJsonParser parser = new VolleyJsonParser(getActivity());
        parser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, vSendFeedback);
    }



    /**
     * Both methods close the progress dialog first, so it never stays open after a reply or a
     * failure.
     */
    VolleyJsonParser.VolleyCallback vSendFeedback = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            progressDialog.DissmisDialog();
            // An empty reply closes the dialog without any message to the user.
            if (!Utilities.isStringEmpty(result)){
                try{
                    Log.e(TAG, "Result---> "+result);
                    JSONObject jsonObject = new JSONObject(result);
                    String Result = jsonObject.getString(Constant.TAG_RESULT);
                    String Message = jsonObject.getString(Constant.TAG_MESSAGE);

                    // Both branches show the server's own message, but only result "1" clears the
                    // typed feedback, so the text stays in the box for a retry.
                    if(Result.equals("1")){
                        etFeedback.setText("");
                        Utilities.showAlertDialog(getActivity(), Message);
                    } else{
                        Utilities.showAlertDialog(getActivity(), Message);
                    }
                }catch (Exception e){
                    // A reply that is not JSON, or lacks the result or message key, ends here with
                    // a printed stack trace and no alert.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String result) {
            // On failure the error is only logged, and the typed text is kept.
            progressDialog.DissmisDialog();
            Log.e(TAG, result.toString());
        }
    };
}
