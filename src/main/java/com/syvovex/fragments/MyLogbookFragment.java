/*
 * Shows a paged list of the teacher's logbook entries and lets the user add, edit or delete them.
 * GetLogbook posts a request with a start offset, and vGetLogbook appends each page. While
 * isLoadmore is true, the adapter's load-more callback asks for the next page. A tap opens
 * AddLogbookActivity in edit mode and a long press asks to delete; both record selectedPosition,
 * which the delete response and onActivityResult later use to find the row. The toolbar's plus
 * icon opens the same activity in add mode.
 */
package com.syvovex.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovex.R;
import com.syvovex.activities.AddLogbookActivity;
import com.syvovex.adapters.MyLogbookListAdapter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.listener.OnLoadMoreListener;
import com.syvovex.model.MyLogbookResponse;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MyLogbookFragment extends Fragment
{
    RecyclerView rvLogbook;
    /**
     * Backing list shared with the adapter. During a load-more request, its last element is a null
     * placeholder row.
     */
    ArrayList<MyLogbookResponse.Data> arrayList_MyLogbook;
    MyLogbookListAdapter adapter;
    Context context;


    CheckInternetConnection ci;
    Singleton singleton;

    public String SchoolName;
    public String School_Id = "";
    private HashMap<String, String> params;
    private VolleyJsonParser volleyParser;
    public String TAG = MyLogbookFragment.class.getSimpleName();
    MaterialProgressDialog pDialog;
    PreferencesHelper preferencesHelper;
    ImageView image_back_extra;
    TextView title;
    /**
     * Row last tapped or long-pressed. Edit results, the delete confirmation and the delete
     * response all index the list with it, so it must still point at the same row when they
     * arrive.
     */
    int selectedPosition;

    /**
     * Paging state: startIndex is sent as Start_No and grows by 10 per non-empty page, end_no is
     * sent unchanged as End_No, and isLoadmore turns false once a page has fewer than 10 rows.
     */
    boolean isLoadmore = true;
    int startIndex = 0;
    int end_no = 10;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_logbook_list, container, false);

        // The title and plus icon belong to the host activity's layout, so they are looked up
        // through getActivity() and changed here for this screen.
        title = (TextView) getActivity().findViewById(R.id.textview_title);
        title.setText(getResources().getString(R.string.nav_item_logbook));
        title.setGravity(2);
        image_back_extra = (ImageView) getActivity().findViewById(R.id.image_back_extra);
        image_back_extra.setVisibility(View.VISIBLE);
        image_back_extra.setImageResource(R.drawable.plus_icon);
        image_back_extra.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context, AddLogbookActivity.class);
                intent.putExtra(Constant.IS_FROM, Constant.ADD);
                // Started for a result so that onActivityResult can reload the list after an entry
                // is added.
                startActivityForResult(intent, Constant.REQ_CODE_ADD);
            }
        });
        rvLogbook = (RecyclerView) view.findViewById(R.id.rvLogbook);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvLogbook.setLayoutManager(layoutManager);
        rvLogbook.setItemAnimator(new DefaultItemAnimator());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * Must run after onCreateView, because the adapter and touch listener need rvLogbook. The
     * adapter gets the same list instance the callbacks fill, so later changes show up after a
     * notify call.
     */
    public void init()
    {
        context = getActivity();
        pDialog = new MaterialProgressDialog(getActivity());
        pDialog.initProcessDialog();
        singleton = Singleton.getInstance();
        ci = new CheckInternetConnection(getActivity());
        arrayList_MyLogbook = new ArrayList<>();
        volleyParser = new VolleyJsonParser(getActivity());
        adapter = new MyLogbookListAdapter(context, arrayList_MyLogbook, rvLogbook);
        pDialog = new MaterialProgressDialog(context);
        preferencesHelper = new PreferencesHelper(context);
        School_Id = singleton.getSchool_Id();
        SchoolName = singleton.getSchoolName();

        rvLogbook.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvLogbook, new ClickListener() {
            @Override
            public void onClick(View view, final int position)
            {
                selectedPosition = position;
                Intent intent = new Intent(context, AddLogbookActivity.class);
                intent.putExtra(Constant.IS_FROM, Constant.EDIT);
                // The tapped entry goes to the editor, and the edited copy comes back through
                // onActivityResult to replace the row at selectedPosition.
                intent.putExtra(Constant.DATA, arrayList_MyLogbook.get(position));
                startActivityForResult(intent, Constant.REQ_CODE_UPDATE);
            }

            @Override
            public void onLongClick(View view, int position) {
                selectedPosition = position;
                showAlertDialog(context, "Are you sure you want to delete?");
            }
        }));

        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("haint", "Load More");
                if (isLoadmore)
                {
                    Log.e("haint", "Load More 2");
                    // Appends a null entry as a placeholder row at the end of the list.
                    // vGetLogbook removes the last element when the page arrives, and onFailure
                    // removes it only if it is still null.
                    arrayList_MyLogbook.add(null);
                    // Posting defers the insert notification and the request until the current
                    // callback has returned.
                    rvLogbook.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyItemInserted(arrayList_MyLogbook.size() - 1);
                            GetLogbook();
                        }
                    });
                }
            }
        });

        // The first page is only requested when a connection is available. resetData clears the
        // list and paging state so the request starts at offset 0.
        if (ci.checkInternet(2))
        {
            resetData();
            GetLogbook();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Must be called before a fresh load; otherwise the next page would be appended after the old
     * rows with a non-zero Start_No.
     */
    public void resetData()
    {
        startIndex = 0;
        isLoadmore = true;
        arrayList_MyLogbook.clear();
    }

    /**
     * The first call attaches the adapter, which draws the list as it stands. Later calls notify
     * the adapter about the whole list and then call its setLoaded.
     */
    public void setData()
    {
        if (rvLogbook.getAdapter() == null)
            rvLogbook.setAdapter(adapter);
        else {
            adapter.notifyDataSetChanged();
            adapter.setLoaded();
        }
    }


    //region Get My Logbook list
    public void GetLogbook()
    {
        // Needs singleton.getTeacherDetails() to be set. For example, after two full pages
        // startIndex is 20, so Start_No is "20" and End_No stays "10".
        pDialog.ShowDialog();
        params = new HashMap<>();
        params.put("api", "getteacherLogList");
        params.put("Teacher_ID", singleton.getTeacherDetails().getTeacher_ID());
        params.put("School_ID", singleton.getSchool_Id());
        params.put("Start_No", ""+startIndex);
        params.put("End_No", String.valueOf(end_no));
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(context), params, vGetLogbook);
    }

    /**
     * Handles a page response; the progress dialog is dismissed first whatever the outcome.
     */
    VolleyJsonParser.VolleyCallback vGetLogbook = new VolleyJsonParser.VolleyCallback()
    {
        @Override
        public void onSuccess(String result)
        {
            pDialog.DissmisDialog();
            try {
                // Drops the last element, which is the null placeholder when this page came from
                // load-more. On a first load, resetData has emptied the list, so the size check
                // skips this.
                if (arrayList_MyLogbook.size() > 0) {
                    arrayList_MyLogbook.remove(arrayList_MyLogbook.size() - 1);
                    adapter.notifyItemRemoved(arrayList_MyLogbook.size());
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            if (!Utilities.isStringEmpty(result))
            {
                Log.e(TAG, "Result---> " + result);
                try {
                    MyLogbookResponse resData = new Gson().fromJson(result, MyLogbookResponse.class);
                    // With a page of 10 rows, startIndex moves from 0 to 10 and isLoadmore stays
                    // true. If the next page has 4 rows, startIndex moves to 20 and isLoadmore
                    // becomes false, so the listener stops adding placeholders. An empty page
                    // leaves startIndex unchanged and also stops paging.
                    if (resData.getData().size() > 0) {
                        startIndex = startIndex + 10;
                    }

                    if(resData.getData().size() < 10) {
                        isLoadmore = false;
                    }

                    // Rows are only appended when the response reports result 1. A null data list
                    // throws before this point, and the catch below still calls setData.
                    if (resData.getResult() == 1)
                    {
                        arrayList_MyLogbook.addAll(resData.getData());
                        setData();
                    }
                    else
                        pDialog.DissmisDialog();

                    // This runs whenever the list is still empty, whatever the result. The adapter
                    // is attached so the empty list is shown along with the alert.
                    if(arrayList_MyLogbook.size() == 0) {
                        setData();
                        Utilities.showAlertDialog(context, "No Data Found.");
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    setData();
                }
            }
            else
                pDialog.DissmisDialog();
        }

        @Override
        public void onFailure(String result) {
            pDialog.DissmisDialog();
            Log.e(TAG, result.toString());
            // Removes the last row only when it is the null placeholder, so real rows are never
            // dropped here.
            int last = arrayList_MyLogbook.size() - 1;
            if (last >= 0 && arrayList_MyLogbook.get(last) == null) {
                arrayList_MyLogbook.remove(last);
                adapter.notifyItemRemoved(last);
            }
            setData();
        }
    };
    //endregion


    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * Turns raw touch events into tap and long-press callbacks for whichever row is under the
         * finger.
         */
        private GestureDetector gestureDetector;
        public ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report the finishing event
                    // of a tap as handled, which is what triggers onClick in
                    // onInterceptTouchEvent.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        // Passes on the layout position of the pressed row, which matches its
                        // index in arrayList_MyLogbook.
                        clickListener.onLongClick(child, recyclerView.getChildLayoutPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildLayoutPosition(child));
            }
            // Returning false never takes over the gesture, so the RecyclerView still scrolls and
            // its children still receive their touches.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

    }

    /**
     * Callbacks the touch listener invokes with the touched row view and its layout position.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }


    //region Delete Logbook
    public void deleteLogbook(Integer position)
    {
        // Sends the teacherlog_ID of the row at position. The response handler removes the row at
        // selectedPosition, which the confirmation dialog passes in as position, so both refer to
        // the same row.
        pDialog.ShowDialog();
        params = new HashMap<>();
        params.put("api", "DElteacherLog");
        params.put("teacherlog_ID", arrayList_MyLogbook.get(position).getTeacherlog_ID());
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(context), params, vDeleteLogbook);
    }

    VolleyJsonParser.VolleyCallback vDeleteLogbook = new VolleyJsonParser.VolleyCallback()
    {
        @Override
        public void onSuccess(String result)
        {
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result))
            {
                Log.e(TAG, "Result---> " + result);
                try
                {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a result of "1" removes the row locally and shows the server's message;
                    // any other result leaves the list as it was.
                    if (jsonObject.getString(Constant.TAG_RESULT).equals("1"))
                    {
                        String msg = jsonObject.getString("message");
                        Utilities.showAlertDialog(context, msg);
                        arrayList_MyLogbook.remove(selectedPosition);
                        adapter.notifyDataSetChanged();
                    }
                    else
                        pDialog.DissmisDialog();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
                pDialog.DissmisDialog();
        }

        @Override
        public void onFailure(String result) {
            pDialog.DissmisDialog();
            Log.e(TAG, result.toString());
        }
    };
    //endregion


    public void showAlertDialog(Context context, String msg) {
        // Yes dismisses the dialog and starts the delete for selectedPosition; No only dismisses
        // it.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.DialogThemee);
        alertDialog.setTitle(getResources().getString(R.string.app_name));
        alertDialog.setMessage(msg);
        String positiveText = "Yes";
        String negativeText = "No";
        alertDialog.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteLogbook(selectedPosition);
                    }
                });

        alertDialog.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        try
        {
            // A result code equal to REQ_CODE_ADD reloads from the first page when online. One
            // equal to REQ_CODE_UPDATE replaces the row at selectedPosition with the returned
            // entry. Any exception, such as missing extras, is caught and printed.
            if (resultCode == Constant.REQ_CODE_ADD)
            {
                if (ci.checkInternet(2))
                {
                    resetData();
                    GetLogbook();
                }
            }
            else if (resultCode == Constant.REQ_CODE_UPDATE) {
                if (data.getExtras().getSerializable(Constant.DATA) != null) {
                    MyLogbookResponse.Data obj = (MyLogbookResponse.Data) data.getExtras().getSerializable(Constant.DATA);
                    Log.e(TAG, "onActivityResult: "+obj.getTeacherlog_logbook());
                    arrayList_MyLogbook.set(selectedPosition, obj);
                }
            }
            // Runs after either branch, and for any other result code, redrawing the list.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
