/*
 * Lists the library books of the student currently selected in Singleton. onCreateView sets up the
 * RecyclerView and, when online, sends getStudents_bookList with that student's school ID and
 * student ID. The callback parses the whole reply into BookList with Gson and fills the list
 * through BookAdapter.
 */
package com.syvovex.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.syvovex.R;
import com.syvovex.adapters.BookAdapter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.Singleton;
import com.syvovex.model.BookList;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.HashMap;

/**
 * Lists the library books issued to the selected student.
 */
public class BookFragment extends Fragment {

    String TAG = BookFragment.class.getSimpleName();
    Context context;
    RecyclerView rvBook;
    MaterialProgressDialog pDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_book, container, false);
        rvBook = (RecyclerView) view.findViewById(R.id.rvBook);
        rvBook.setLayoutManager(new LinearLayoutManager(context));
        pDialog = new MaterialProgressDialog(context);
        // When checkInternet(2) is false no request is made and the RecyclerView keeps no adapter.
        if (new CheckInternetConnection(context).checkInternet(2)) {
            getBookList();
        }
        return view;
    }

    public void getBookList() {
        pDialog.ShowDialog();
        // A student must already be selected, since its school ID and student ID form the query.
        Singleton singleton = Singleton.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("api", "getStudents_bookList");
        params.put("School_ID", singleton.getSelectedStudent().getStudent_School_ID());
        params.put("Student_ID", singleton.getSelectedStudent().getStudent_ID());
        // getBookList here is the callback field, not this method; Java keeps field and method
        // names apart.
        new VolleyJsonParser(context).makeStringReq(Utilities.getBaseUrlWithCode(context), params, getBookList);
    }

    VolleyJsonParser.VolleyCallback getBookList = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            Log.d(TAG, "Result--> " + result);
            try {
                BookList bookList = new Gson().fromJson(result, BookList.class);
                // The adapter is set only for result 1 with at least one book; result 1 with an
                // empty list falls to the else branch and shows the server's message.
                if (bookList.getResult() == 1 && bookList.getBookdetails().size() > 0) {
                    rvBook.setAdapter(new BookAdapter(context, bookList.getBookdetails()));
                } else {
                    Utilities.showAlertDialog(context, bookList.getMessage());
                }
            } catch (Exception e) {
                // Any failure in parsing lands here, including the null pointer that follows if
                // Gson returns null for an empty reply.
                e.printStackTrace();
                Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
            }
        }

        @Override
        public void onFailure(String result) {
            pDialog.DissmisDialog();
            // A network failure shows the same generic message as a parse failure.
            Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
        }
    };
}
