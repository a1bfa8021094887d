/*
 * Shows one notification's message and date. The text comes from intent extras when "from" is
 * "notification", and otherwise from NotificationListFragment.arrayList_NotificationList at the
 * "position" extra. init binds the views and must run before setData, which writes into them.
 * RecyclerTouchListener and ClickListener turn taps and long presses on a RecyclerView's children
 * into callbacks that carry the child's layout position.
 */
package com.syvovex.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.fragments.NotificationListFragment;
import com.syvovex.model.Notification;

import java.util.ArrayList;

public class NotificationDetailsActivity extends Activity implements View.OnClickListener {

    Context context;
    ImageView ivBack;
    TextView textview_title, textView_desc, textView_date;
    ArrayList<Notification> finalList;
    int position = 0;
    public String TAG = NotificationDetailsActivity.class.getSimpleName();
    Intent intent;
    String Notificationsweb_Msg, Notificationsweb_CreateDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_details);
        context = this;
        try {
            intent = getIntent();

        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        setData();
    }

    public void init(){
        textview_title = (TextView) findViewById(R.id.textView_title);
        textView_desc = (TextView) findViewById(R.id.textView_descreptino);
        textView_date = (TextView) findViewById(R.id.textView_date);
        // INVISIBLE hides the title but keeps its space in the layout.
        textview_title.setVisibility(View.INVISIBLE);

        ivBack = (ImageView) findViewById(R.id.image_back);
        ivBack.setOnClickListener(this);
    }

    public void setData() {
        // With no intent, both strings stay null; the list path reads index 0 when no "position"
        // extra is given.
        if (intent != null) {
            if (intent.getStringExtra("from").equalsIgnoreCase("notification")) {
                Notificationsweb_Msg = intent.getStringExtra("msg");
                Notificationsweb_CreateDate = intent.getStringExtra("date");
            } else {
                position = intent.getIntExtra("position", 0);
                // Reads the fragment's static list directly, so the row must still exist at that
                // index when this screen opens.
                finalList = NotificationListFragment.arrayList_NotificationList;
                Notificationsweb_Msg = finalList.get(position).getNotificationsweb_Msg();
                Notificationsweb_CreateDate = finalList.get(position).getNotificationsweb_CreateDate();
            }
        }
        textView_desc.setText(Notificationsweb_Msg);
        textView_date.setText(Notificationsweb_CreateDate);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_back) {
            finish();
        }
    }

    /**
     * Meant to be attached with addOnItemTouchListener; both callbacks receive the touched child
     * view and its layout position.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        public ClickListener clickListener;
        private GestureDetector gestureDetector;


        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // Returning true from onSingleTapUp makes gestureDetector.onTouchEvent report a tap on
            // the finger-up event, which onInterceptTouchEvent turns into onClick; long presses
            // arrive through the detector's own callback.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Looks up the child under the press point; a press over empty space gives
                    // null and is ignored.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildLayoutPosition(child));
                    }
                }
            });
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean arg0) {


        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector sees every event, but only the one that completes a single tap returns
            // true, so one tap gives exactly one onClick.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildLayoutPosition(child));
            }
            // Returning false never claims the gesture, so scrolling and the children's own touch
            // handling carry on.
            return false;
        }


        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {


        }

    }

    //Click listener
    public interface ClickListener {
        public void onClick(View view, int position);

        public void onLongClick(View view, int position);
    }


}
