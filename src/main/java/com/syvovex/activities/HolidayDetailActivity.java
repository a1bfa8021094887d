/*
 * Shows one holiday's details with a three-column image gallery. When not launched from a
 * notification, the holiday is taken from HolidayListFragment.HolidayList at the intent's
 * position. When launched from a notification, it is fetched from the server by the related ID
 * carried in the intent, and the callback parses it. Both paths end in setData, which fills the
 * views, builds the gallery adapter and stores the gallery list in the public static
 * finalGalleryList. Tapping a gallery cell opens HolidayGalleryDetailActivity with that cell's
 * position.
 */
package com.syvovex.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvovex.R;
import com.syvovex.adapters.HolidayGalleryListAdapter;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.fragments.HolidayListFragment;
import com.syvovex.model.Holiday;
import com.syvovex.model.HolidayGallery;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HolidayDetailActivity extends Activity implements View.OnClickListener{
    Context context;
    ImageView ivHoliday, ivBack,img_nodata;
    TextView tvHolidayName, tvHolidayType, tvHolidayDesc, tvFromDate, tvToDate, tvTitle,tvurl,tvFromlbl,tvTolbl;
    /**
     * Index into HolidayListFragment.HolidayList. It is read only when the screen was not opened
     * from a notification.
     */
    int postion = 0;
    String stHolidayName = "",stHolidayImage="", stFromDate = "", stToDate = "", stHolidayDesc = "";
    ScrollView scrollView;
    LinearLayout llGalleryDetail;
    MaterialProgressDialog pDialog;
    String TAG = HolidayDetailActivity.class.getSimpleName();
    private VolleyJsonParser volleyParser;
    private HashMap<String, String> params;
    RecyclerView rvGallery;
    HolidayGalleryListAdapter adapter;
    /**
     * Replaced on each setData call. It stays null until setData reaches its first line.
     */
    public static ArrayList<HolidayGallery> finalGalleryList =null;
    /**
     * Holiday ID read from the intent in GetHolidayDetail and sent as the Holiday_ID request
     * parameter.
     */
    String Notificationsweb_relatedID;
    boolean isFromNotification;
    /**
     * Either the list entry or the object built from the server response; setData renders it.
     */
    Holiday holiday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_detail);
        context = this;
        // Must run before the intent is handled, because setData and GetHolidayDetail use the
        // views, pDialog and volleyParser it creates.
        init();

        try {
            // A missing extra yields false, so the list path is taken.
            isFromNotification = getIntent().getBooleanExtra("isFromNotification",false);
        } catch (Exception e) { isFromNotification = false; }
        try {

            // Position defaults to 0. An out-of-range index throws, and the catch below closes
            // the screen.
            if(!isFromNotification){
                postion = getIntent().getIntExtra("position", 0);
                holiday = HolidayListFragment.HolidayList.get(postion);
                setData(holiday);
            }else {
               // Only starts the request. The views are filled later in the callback, so the catch
               // below covers request setup, not parsing.
               GetHolidayDetail();
            }


        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
        // Added on both paths. The position passed on is the layout position of the tapped grid
        // child.
        rvGallery.addOnItemTouchListener(
                new RecyclerTouchListener(context, rvGallery, new ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        Intent intent = new Intent(context, HolidayGalleryDetailActivity.class);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                    @Override
                    public void onLongClick(View view, int position) {    }
                }));
    }

    public void init() {
        volleyParser = new VolleyJsonParser(context);
        pDialog = new MaterialProgressDialog(context);

        // Three cells per row.
        GridLayoutManager lLayout = new GridLayoutManager(HolidayDetailActivity.this, 3);
        rvGallery = (RecyclerView) findViewById(R.id.rvGallery);
        rvGallery.setHasFixedSize(true);
        rvGallery.setLayoutManager(lLayout);
        rvGallery.setLayoutManager(lLayout);
        // The grid does not take part in nested scrolling.
        rvGallery.setNestedScrollingEnabled(false);
        llGalleryDetail = (LinearLayout) findViewById(R.id.llGalleryDetail);
        tvFromlbl = (TextView) findViewById(R.id.tvFrom);
        tvTolbl = (TextView) findViewById(R.id.tvTo);
        tvHolidayName = (TextView) findViewById(R.id.tvHolidayName);
        tvHolidayType = (TextView) findViewById(R.id.tvHolidayType);
        tvFromDate = (TextView) findViewById(R.id.tvFromDate);
        tvToDate = (TextView) findViewById(R.id.tvToDate);
        tvTitle = (TextView) findViewById(R.id.textview_title);
        tvHolidayDesc = (TextView) findViewById(R.id.tvHolidayDesc);
        tvurl = (TextView) findViewById(R.id.tvurl);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        ivHoliday = (ImageView) findViewById(R.id.ivHolidayImage);
        img_nodata = (ImageView) findViewById(R.id.img_nodata);
        ivBack = (ImageView) findViewById(R.id.image_back);
        // The back arrow is the only view routed to onClick.
        ivBack.setOnClickListener(HolidayDetailActivity.this);
    }

    /**
     * The whole body is guarded, so any exception, such as a null type or URL string, is printed
     * and the remaining views keep their earlier content.
     */
    public void setData(Holiday holiday) {
        try{

            // Assigned first, so the static list is updated even if a later step throws.
            finalGalleryList = holiday.getHolidayGalleryList();
            tvTitle.setText("HOLIDAY");
            stHolidayName = holiday.getHoliday_Name();
            try{
                 // If reading the image fails, stHolidayImage keeps its previous value, which is
                 // "" on first use.
                 stHolidayImage = holiday.getHoliday_Image();
            }catch (Exception e){
            }
            stFromDate = holiday.getHoliday_Start_Date();
            stToDate = holiday.getHoliday_End_Date();
            stHolidayDesc = holiday.getHoliday_Description();

            // These formatted copies are only for display; isDateSame below still gets the raw
            // dates from the holiday.
            stFromDate = Utilities.convertDateFormat1(stFromDate);
            stToDate = Utilities.convertDateFormat1(stToDate);

            tvHolidayName.setText(stHolidayName);
            // Type "1" is shown as a term break: the name gets the holiday_type colour, and the
            // description and gallery are hidden. Any other value shows both as a public holiday.
            if(holiday.getHoliday_Type().equals("1")){
                tvHolidayName.setBackgroundColor(context.getResources().getColor(R.color.holiday_type));
                tvHolidayType.setText("Term Break");
                tvHolidayDesc.setVisibility(View.GONE);
                llGalleryDetail.setVisibility(View.GONE);
            }else {
                tvHolidayType.setText("Public Holidays");
                tvHolidayDesc.setVisibility(View.VISIBLE);
                llGalleryDetail.setVisibility(View.VISIBLE);

            }
            // The description is set even when it is hidden.
            tvHolidayDesc.setText(stHolidayDesc);
            // An empty URL hides the URL line. A non-empty one is shown prefixed with "URL : ".
            if(!holiday.getHoliday_URL().equals("")) {
                tvurl.setVisibility(View.VISIBLE);
                tvurl.setText("URL : "+holiday.getHoliday_URL());
            }else {
                tvurl.setVisibility(View.GONE);
            }
            // When the start and end dates match, changeDateUI adjusts the date and label views
            // and the dates are shown bare. Otherwise each date gets a ": " prefix.
            if(Utilities.isDateSame(holiday.getHoliday_Start_Date(),holiday.getHoliday_End_Date())){
                Utilities.changeDateUI(tvFromDate,tvToDate,tvFromlbl,tvTolbl);
                tvFromDate.setText(stFromDate);
                tvToDate.setText(stToDate);
            }else {
                tvFromDate.setText(": "+stFromDate);
                tvToDate.setText(": "+stToDate);
            }
            // A null or empty image hides the image view and shows the placeholder.
            if (stHolidayImage != null && !stHolidayImage.isEmpty()) {
                ivHoliday.setVisibility(View.VISIBLE);
                Glide.with(context).load(stHolidayImage).into(ivHoliday);
                img_nodata.setVisibility(View.GONE);
            } else {
                ivHoliday.setVisibility(View.GONE);
                img_nodata.setVisibility(View.VISIBLE);
            }

            // A null gallery list throws here, so no adapter is installed.
            Log.e(TAG, "Size--->gallry list " + finalGalleryList.size());
            adapter = new HolidayGalleryListAdapter(context, finalGalleryList);
            rvGallery.setAdapter(adapter);
            // Runs on the first layout pass of scrollView only, then removes itself.
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    // Removed before scrolling, so the scroll to the top happens once per setData
                    // call rather than on every later layout.
                    scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Runs after the new content has been laid out, so the scroll view starts at
                    // the top.
                    scrollView.fullScroll(View.FOCUS_UP);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_back) {
            finish();
        }

    }


    //============================= Recycler View Gallery Listener ===================================

    public interface ClickListener {
        /**
         * Receives the tapped child view and its adapter layout position.
         */
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }

    /**
     * Turns raw touches on the grid into tap and long-press callbacks, using a GestureDetector.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        public HolidayDetailActivity.ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final HolidayDetailActivity.ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes the detector's onTouchEvent report true on the up event
                    // of a single tap, which triggers onClick below.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press arrives through the detector's own callback, so the child is
                    // looked up from the press event's coordinates.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildLayoutPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector is fed only when a child lies under the touch, because of the
            // short-circuit. Touches in empty grid space never reach it.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildLayoutPosition(child));
            }
            // Never intercepts, so the RecyclerView keeps handling scrolling and other touches
            // normally.
            return false;
        }
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    //====================================== Get Holiday Detail =========================================


    VolleyJsonParser.VolleyCallback GetHolidayDetail = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            // The dialog is dismissed first, whatever the response holds.
            pDialog.DissmisDialog();
            // An empty response only dismisses the dialog, leaving the screen unfilled.
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result---> " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String stResult = jsonObject.getString(Constant.TAG_RESULT);
                  // Created before the result check. Its key_ fields supply the JSON names read
                  // below.
                  holiday = new Holiday();

                    // Only result "1" is parsed. Any other value dismisses the dialog again and
                    // renders nothing.
                    if (stResult.equals("1")) {

                        JSONArray holidayjsonArray = jsonObject.getJSONArray(holiday.key_holidaydetails);

                        // Every entry writes into the same holiday object, so with several entries
                        // the last one wins. With an empty array, setData gets a holiday with no
                        // fields set.
                        for (int i = 0; i < holidayjsonArray.length(); i++) {
                            JSONObject holidayObj = holidayjsonArray.getJSONObject(i);
                            ArrayList<HolidayGallery> hGalleryList = null;
                            String school_name = holidayObj.getString(holiday.key_School_Name);
                            String holiday_id = holidayObj.getString(holiday.key_Holiday_ID);
                            String holiday_school_id = holidayObj.getString(holiday.key_Holiday_School_ID);
                            String holiday_name = holidayObj.getString(holiday.key_Holiday_Name);
                            String holiday_desc = holidayObj.getString(holiday.key_Holiday_Description);
                            String holiday_image = holidayObj.getString(holiday.key_Holiday_Image);
                            String holiday_thumbimage = holidayObj.getString(holiday.key_Holiday_ThumbImage);
                            String holiday_start_Date = holidayObj.getString(holiday.key_Holiday_Start_Date);
                            String holiday_end_Date = holidayObj.getString(holiday.key_Holiday_End_Date);
                            String holiday_status = holidayObj.getString(holiday.key_Holiday_Status);
                            String holiday_create_date = holidayObj.getString(holiday.key_Holiday_Create_Date);
                            String holiday_modified_date = holidayObj.getString(holiday.key_Holiday_Modified_Date);
                            String holiday_url = holidayObj.getString(holiday.key_Holiday_URL);
                            // Any missing key throws JSONException. The catch below then skips
                            // setData entirely.
                            JSONArray holidaygalleryjsonArray = holidayObj.getJSONArray(holiday.key_holidaygallery);
                            hGalleryList = new ArrayList<>();
                            // Each gallery element becomes a HolidayGallery holding its ID,
                            // holiday ID, create date, image and thumbnail.
                            for (int j = 0; j < holidaygalleryjsonArray.length(); j++) {
                                HolidayGallery holidayGallery = new HolidayGallery();
                                JSONObject holidayGalleryObject = holidaygalleryjsonArray.getJSONObject(j);
                                String holidaygallery_ID =  holidayGalleryObject.getString(holiday.key_HolidayGallery_ID);
                                String holidaygallery_Holiday_ID =  holidayGalleryObject.getString(holiday.key_HolidayGallery_Holiday_ID);
                                String holidaygallery_Create_Date =  holidayGalleryObject.getString(holiday.key_HolidayGallery_Create_Date);
                                String holidaygallery_Image =  holidayGalleryObject.getString(holiday.key_HolidayGallery_Image);
                                String holidaygallery_ThumbImage =  holidayGalleryObject.getString(holiday.key_HolidayGallery_ThumbImage);


                                holidayGallery.setHolidayGallery_ID(holidaygallery_ID);
                                holidayGallery.setHolidayGallery_Holiday_ID(holidaygallery_Holiday_ID);
                                holidayGallery.setHolidayGallery_Create_Date(holidaygallery_Create_Date);
                                holidayGallery.setHolidayGallery_Image(holidaygallery_Image);
                                holidayGallery.setHolidayGallery_ThumbImage(holidaygallery_ThumbImage);
                             hGalleryList.add(holidayGallery);
                            }

                            holiday.setHolidayGalleryList(hGalleryList);
                            holiday.setSchool_Name(school_name);
                            holiday.setHoliday_ID(holiday_id);
                            holiday.setHoliday_School_ID(holiday_school_id);
                            holiday.setHoliday_Name(holiday_name);
                            holiday.setHoliday_Description(holiday_desc);
                            holiday.setHoliday_Image(holiday_image);
                            holiday.setHoliday_ThumbImage(holiday_thumbimage);
                            holiday.setHoliday_Start_Date(holiday_start_Date);
                            holiday.setHoliday_End_Date(holiday_end_Date);
                            holiday.setHoliday_URL(holiday_url);
                            // The type is read inline; setData compares it with "1" to choose the
                            // term-break layout.
                            holiday.setHoliday_Type(holidayObj.getString(holiday.key_Holiday_Type));
                            holiday.setHoliday_Status(holiday_status);
                            holiday.setHoliday_Create_Date(holiday_create_date);
                            holiday.setHoliday_Modified_Date(holiday_modified_date);
                            holiday.setHolidayGalleryList(hGalleryList);
                        }

                        // Called once after the loop, on the UI thread where Volley delivers
                        // responses.
                        setData(holiday);

                    } else {
                        pDialog.DissmisDialog();
                    }
                } catch (Exception e) {
                    // On a parse failure the dialog is already dismissed and the screen stays
                    // empty.
                    e.printStackTrace();
                }
            }else {
                pDialog.DissmisDialog();
            }
        }

        @Override
        public void onFailure(String result) {
            // Dismissed on failure too, so the dialog never stays up after the request ends.
            pDialog.DissmisDialog();
            Log.e(TAG, result.toString());
        }
    };

    public void GetHolidayDetail() {

        // This is the related ID from the notification intent. If the extra is missing, null is
        // put into params.
        Notificationsweb_relatedID = getIntent().getStringExtra("Notificationsweb_relatedID");

        // Shown before the request. Each branch of both callbacks dismisses it.
        pDialog.ShowDialog();

        params = new HashMap<>();
        params.put("api", "getHolidayListById");
        params.put("Holiday_ID", Notificationsweb_relatedID);

        // The last argument is the GetHolidayDetail callback field, not this method of the same
        // name. The response goes to its onSuccess or onFailure.
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(this), params, GetHolidayDetail);
    }


}
