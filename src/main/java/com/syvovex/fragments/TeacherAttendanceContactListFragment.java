/*
 * Shows a teacher's classes as a tappable list for taking attendance on a date passed in through
 * the starting Intent. On each resume it checks connectivity and posts a request with the school
 * and teacher IDs read from the first student record in the shared Singleton. The asynchronous
 * callback parses the returned class list into a static list of one section header plus one entry
 * per class, then binds that list through the inner adapter. Tapping a class row opens a subject
 * list or a student attendance screen, depending on the class's attendance type, and passes the
 * formatted date along.
 */
package com.syvovex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.SetionItem.EntryItem1;
import com.syvovex.SetionItem.Item;
import com.syvovex.SetionItem.SectionItem;
import com.syvovex.activities.SubjectListActivity;
import com.syvovex.activities.TeacherStudentAttendanceActivity;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.CircularImageViewWhite;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.model.TeacherSenderList;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeacherAttendanceContactListFragment extends AppCompatActivity {

    Context context;
    LayoutInflater inf;
    MaterialProgressDialog pDialog;
    public String TAG = TeacherAttendanceContactListFragment.class.getSimpleName();

    Singleton singleton;
    PreferencesHelper preferencesHelper;
    CheckInternetConnection ci;
    JSONArray arrTeacherList, arrPrincipal;
    int loopnumber = 0, teachercounter = 0, principalcounter = 0;
    private HashMap<String, String> params;
    private VolleyJsonParser volleyParser;
    ListView listView1;
    ImageView image_back;
    /**
     * apiDate keeps the date exactly as received in the Intent, while TodaysDate ends up holding
     * the converted form. All three stay empty strings if the extras cannot be read.
     */
    String apiDate = "", from = "", TodaysDate = "";
    boolean isTodaydate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_contact_list);
        // context must be set before init(), because every helper built there takes it. listView1
        // must also be found first, since init() attaches the click listener to it.
        context = this;

        listView1 = (ListView) findViewById(R.id.listView1);
        init();

    }

    private void init() {

        singleton = Singleton.getInstance();

        preferencesHelper = new PreferencesHelper(context);

        ci = new CheckInternetConnection(context);

        inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        volleyParser = new VolleyJsonParser(context);

        pDialog = new MaterialProgressDialog(context);

        image_back = (ImageView) findViewById(R.id.image_back);

        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.textview_title)).setText("ATTENDANCE LIST");

        // If the Intent carries no extras, getExtras() returns null and the resulting exception is
        // caught. The fields then keep their defaults of empty strings and false, and the screen
        // still loads.
        try {
            TodaysDate = getIntent().getExtras().getString("date");
            from = getIntent().getExtras().getString("from");
            isTodaydate = getIntent().getExtras().getBoolean("istodaydate");
            // The raw value is copied into apiDate before TodaysDate is overwritten with the
            // converted date; reversing these two lines would lose the original value.
            apiDate = TodaysDate;
            TodaysDate = Utilities.convertToEventFormatONlyDate(TodaysDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // position indexes straight into the static teacherContactList, which is the same
                // list the adapter was built from, so rows and entries line up.
                EntryItem1 item = (EntryItem1) teacherContactList.get(position);

                if (item.teacherSenderList.isClass()) {
                    // An attendance type of "1" sends the teacher to pick a subject first. Any
                    // other value goes directly to student attendance with from set to "day". Both
                    // paths pass the converted TodaysDate, not apiDate.
                    if (item.teacherSenderList.getStandard_AttendanceType().equals("1")) {
                        Intent i = new Intent(context,
                                SubjectListActivity.class);
                        i.putExtra("teacher", item.teacherSenderList);
                        i.putExtra("date", TodaysDate);
                        startActivity(i);
                    } else {
                        Intent in = new Intent(context, TeacherStudentAttendanceActivity.class);
                        in.putExtra("date", TodaysDate);
                        in.putExtra("from", "day");
                        in.putExtra("teacher", item.teacherSenderList);
                        startActivity(in);
                    }
                }
            }


        });




    }

    /**
     * Static, so it outlives this activity instance. It is replaced by a new list only when a
     * response reports result "1"; otherwise the previous list stays in place.
     */
    public static ArrayList<Item> teacherContactList;

    @Override
    public void onResume() {
        super.onResume();
        // The counters are zeroed before every fetch. The data is reloaded each time the screen
        // returns to the foreground, so changes made on the screens opened from here show up on
        // return.
        loopnumber = 0;
        teachercounter = 0;
        principalcounter = 0;

        if (ci.checkInternet(2)) {
            GetTeacherSenderList();
        }

    }


    /**
     * The progress dialog shown here is dismissed by whichever callback branch eventually runs.
     */
    private void GetTeacherSenderList() {

        pDialog.ShowDialog();
        String Teacher_School_ID = "", Teacher_ID = "";

        // Both IDs come from the first element of the Singleton's student list, so that list must
        // be non-empty when this runs.
        Teacher_School_ID = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_School_ID();
        Teacher_ID = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_ID();

        params = new HashMap<String, String>();
        params.put("api", "teacher_sender_list");
        params.put("School_ID", Teacher_School_ID);
        params.put("Teacher_ID", Teacher_ID);

        // The request is asynchronous; its result arrives in the callback field below, which
        // shares this method's name.
        volleyParser.makeStringReq(Utilities
                .getBaseUrlWithCode(this), params, GetTeacherSenderList);
    }

    /**
     * Handles the response by result code: "1" builds and binds the list, "2" shows a no-data
     * alert, and any other code shows a generic error alert. A JSON parsing failure is only
     * printed, which leaves whatever list and adapter were already shown.
     */
    VolleyJsonParser.VolleyCallback GetTeacherSenderList = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();

            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result detail---> " + result);
                try {
                    JSONObject jobj = new JSONObject(result);
                    if (jobj.getString(Constant.TAG_RESULT).equals("1")) {
                        teacherContactList = new ArrayList<Item>();

                        // This first instance is used only to read the key-name fields for the
                        // outer objects. Each class row gets its own fresh instance inside the
                        // loop.
                        TeacherSenderList data = new TeacherSenderList();
                        JSONObject detail = jobj.getJSONObject(data.key_details);
                        JSONArray details = detail.getJSONArray(data.key_classlist);

                        // The header is added first, so classes occupy index 1 onward. For
                        // example, a response with three classes gives a list of size 4: the
                        // header at 0 and the classes at 1, 2 and 3.
                        teacherContactList.add(new SectionItem(getResources().getString(R.string.lbl_class_contact_list)));

                        Log.d("teacherContactList1111", "teacherContactList.size==>" + teacherContactList.size());
                        for (int i = 0; i < details.length(); i++) {
                            JSONObject d = details.getJSONObject(i);
                            data = new TeacherSenderList();

                            String Class_ID = d.getString(data.key_Class_ID);
                            String Class_Name = d.getString(data.key_Class_Name);
                            String Standard_ID = d.getString(data.key_Standard_ID);
                            String Standard_Name = d.getString(data.key_Standard_Name);
                            String Standard_AttendanceType = d.getString(data.key_Standard_AttendanceType);


                            data.setClass_ID(Class_ID);
                            data.setClass_Name(Class_Name);
                            data.setStandard_ID(Standard_ID);
                            data.setStandard_Name(Standard_Name);
                            // Marking the row as a class is what makes it respond to taps in
                            // onItemClick. It also makes getView show the class and standard names
                            // instead of a profile layout.
                            data.setIsClass(true);
                            data.setRole("Student");
                            data.setStandard_AttendanceType(Standard_AttendanceType);

                            teacherContactList.add(new EntryItem1(data));

                        }

                        // A new adapter is bound on every successful load rather than the existing
                        // one being updated.
                        setData();

                    } else if (jobj.getString(Constant.TAG_RESULT).equals("2")) {


                        Utilities.showAlertDialog(context,
                                getString(R.string.no_data_found));

                    } else {
                        Utilities.showAlertDialog(context,
                                getString(R.string.lbl_oops));
                        pDialog.DissmisDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                pDialog.DissmisDialog();

                Utilities.showToast(context, getResources().getString(R.string.no_data_found));

                Log.e("In error", "-->>>");
            }
        }

        // On failure the dialog is closed and the message is logged only. The user sees no alert,
        // and the previous list stays bound.
        @Override
        public void onFailure(String result) {
            pDialog.DissmisDialog();
            Log.e(TAG, result.toString());
        }
    };

    private void setData() {
        // Each call constructs a new adapter, which also re-runs initImageLoader on the shared
        // ImageLoader instance.
        listView1.setAdapter(new LawyerListAdapter(context, teacherContactList));
    }

    /**
     * Renders two kinds of rows from one Item list: section headers and entries. Each kind has its
     * own layout and view type.
     */
    class LawyerListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        ImageLoader imageLoader;
        DisplayImageOptions options;

        ArrayList<Item> items;

        public LawyerListAdapter(Context context,
                                 ArrayList<Item> items) {
            this.items = items;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            initImageLoader(context);
        }

        /**
         * Swaps the backing list reference and asks the ListView to redraw from it.
         */
        public void updateListView(ArrayList<Item> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        protected void onSectionAdded(Item section, int sectionPosition) {

        }

        protected void prepareSections(int sectionsNumber) {

        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row's position doubles as its stable ID.
            return position;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * A new row view is inflated on every call and convertView is never reused, so every row
         * is rebuilt from scratch. If the item is null, the view passed in is returned unchanged.
         */
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            Item i = items.get(position);
            if (i != null) {
                if (i.isSection()) {

                    SectionItem si = (SectionItem) i;
                    convertView = inflater.inflate(R.layout.section_list_item,
                            null);

                    // Clearing the listeners and long-click state keeps header rows from reacting
                    // to presses.
                    convertView.setOnClickListener(null);
                    convertView.setOnLongClickListener(null);
                    convertView.setLongClickable(false);

                    final TextView textView = (TextView) convertView
                            .findViewById(R.id.textView1);
                    textView.setText(si.getTitle());

                    View ll = convertView.findViewById(R.id.ivLastLine);
                    // The divider colour is chosen from the row position by
                    // Utilities.getLineColor.
                    ll.setBackgroundColor(Utilities.getLineColor(position, context));

                } else {

                    EntryItem1 ei = (EntryItem1) i;
                    convertView = inflater.inflate(R.layout.subitem_list_item, null);

                    final TextView tView = (TextView) convertView.findViewById(R.id.textView1);
                    CircularImageViewWhite profileImage = (CircularImageViewWhite) convertView.findViewById(R.id.imageView_studentprofile);

                    final TextView title = (TextView) convertView.findViewById(R.id.tvSecond);
                    TextView tvUnreadCount = (TextView) convertView.findViewById(R.id.tvUnreadCount);
                    LinearLayout linear_unread = (LinearLayout) convertView.findViewById(R.id.linear_unread);

                    getResources().getDimension(R.dimen.image_border);
                    try {
                        // Class rows hide the profile image and the unread badge, then show the
                        // class name with the standard name. Other rows show the name and
                        // designation, plus the badge only when the count is positive; for
                        // example, a count of 3 displays ": 3".
                        if (ei.teacherSenderList.isClass()) {
                            title.setText(ei.teacherSenderList.getClass_Name());
                            profileImage.setVisibility(View.GONE);
                            linear_unread.setVisibility(View.GONE);
                            tView.setText(ei.teacherSenderList.getStandard_Name());
                        } else {
                            if (tView != null) {
                                tView.setText(ei.teacherSenderList.getName());

                                if (ei.teacherSenderList.getCount() > 0) {
                                    linear_unread.setVisibility(View.VISIBLE);
                                    tvUnreadCount.setText(": " + ei.teacherSenderList.getCount());
                                } else {
                                    linear_unread.setVisibility(View.GONE);
                                }
                                profileImage.setVisibility(View.VISIBLE);
                                title.setText(ei.teacherSenderList.getDesignation());
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This call runs for every entry row, including class rows whose image view
                    // was just hidden.
                    imageLoader.displayImage(ei.teacherSenderList.getImage(), profileImage, options);

                    View ll = convertView.findViewById(R.id.ivLastLine);
                    ll.setBackgroundColor(Utilities.getLineColor(position, context));
                }
            }
            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * The value returned here must stay within the range zero to getViewTypeCount() minus one.
         * Sections map to 1 and entries to 0, which matches the count of 2.
         */
        @Override
        public int getItemViewType(int position) {
            return items.get(position).isSection() ? 1 : 0;
        }

        /**
         * Configures the process-wide ImageLoader singleton. Loading threads run at NORM_PRIORITY
         * minus 2, which is priority 3. Disk cache file names are MD5 hashes, and only one size of
         * each image is kept in memory. The display options set no placeholder image and cache
         * loaded images in both memory and disk, honouring EXIF orientation.
         */
        public void initImageLoader(Context context) {
            imageLoader = ImageLoader.getInstance();
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                    context).threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .discCacheFileNameGenerator(new Md5FileNameGenerator())
                    .build();
            ImageLoader.getInstance().init(config);

            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(null)
                    .showImageForEmptyUri(null)
                    .showImageOnFail(null)
                    .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                    .build();
        }

    }

}
