/*
 * Lets a signed-in parent attach another child by entering its student code. A tap on the send
 * icon checks that the code is not blank and that checkInternet passes, then posts the code with
 * the parent's ID taken from Singleton. The Volley callback parses the reply with Gson and, on
 * result "1", adds the child to the Students list held by Singleton before asking
 * ParentDrawerActivity to display screen 101.
 */
package com.syvovex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.GsonBuilder;
import com.syvovex.R;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.Singleton;
import com.syvovex.drawer.ParentDrawerActivity;
import com.syvovex.model.AddNewStudentDetails;
import com.syvovex.model.Students;
import com.syvovex.utility.Api;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Parent adds a child by the student code; the child joins the signed-in parent's list.
 */
public class AddStudentFragment extends Fragment {

    EditText edStudentCode;
    MaterialProgressDialog pDialog;
    Singleton singleton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_student, container, false);
        edStudentCode = v.findViewById(R.id.edStudentCode);
        pDialog = new MaterialProgressDialog(getActivity());
        singleton = Singleton.getInstance();
        v.findViewById(R.id.ivSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed, so a code of only spaces counts as empty and raises the
                // alert.
                String code = edStudentCode.getText().toString().trim();
                if (code.isEmpty()) {
                    Utilities.showAlertDialog(getActivity(), "Please Enter Student Code!");
                } else if (new CheckInternetConnection(getActivity()).checkInternet(2)) {
                    addStudent(code);
                }
            }
        });
        return v;
    }

    private void addStudent(String code) {
        // Both callback paths dismiss this dialog.
        pDialog.ShowDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("api", Api.PARAM_studentscodeverificationafterlogin);
        params.put("Student_Code", code);
        params.put("Parent_ID", singleton.getParentDetails().getParent_ID());
        new VolleyJsonParser(getActivity()).makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, vAddStudent);
    }

    VolleyJsonParser.VolleyCallback vAddStudent = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            // An empty body shows the no-data alert and returns before any JSON parsing.
            if (Utilities.isStringEmpty(result)) {
                Utilities.showAlertDialog(getActivity(), getString(R.string.no_data_found));
                return;
            }
            try {
                JSONObject jObj = new JSONObject(result);
                if (jObj.getString(Constant.TAG_RESULT).equals("1")) {
                    AddNewStudentDetails added = new GsonBuilder()
                            .registerTypeAdapterFactory(new Utilities.NullStringToEmptyAdapterFactory<>()).create()
                            .fromJson(Utilities.replaceEmprtyToNullString(result), AddNewStudentDetails.class);
                    ArrayList<Students> list = singleton.getArrayList_Students();
                    // Every existing entry's sibling list gets the new child's details, so each
                    // Students entry keeps listing all of the parent's children.
                    for (Students s : list) {
                        s.getArrayListStudents().add(added.getStudentsdetails());
                    }
                    // The new child's entry takes the parent details from the first entry and a
                    // copy of that entry's sibling list, which already holds the new child after
                    // the loop above; this relies on the list having at least one entry.
                    Students students = new Students();
                    students.setParentDetails(list.get(0).getParentDetails());
                    students.setStudentDetails(added.getStudentsdetails());
                    students.setSchoolDetails(added.getSchooldetails());
                    students.setArrayListStudents(new ArrayList<>(list.get(0).getArrayListStudents()));
                    list.add(students);
                    ((ParentDrawerActivity) getActivity()).displayView(101);
                }
                // The server's message is shown whether or not the result was "1"; a parse
                // exception only prints its stack trace and shows nothing.
                Utilities.showAlertDialog(getActivity(), jObj.getString(Constant.TAG_MESSAGE));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String result) {
            // A failed request only closes the dialog and shows no message.
            pDialog.DissmisDialog();
        }
    };
}
