/*
 * Shows the principal's messaging contacts as a sectioned list and hands the chosen recipient back
 * through static fields. On start it asks the server for the sender list. The callback parses
 * classes, staff, admins, employees and schools into the static teacherContactList, puts a header
 * item before each group, and binds the result to LawyerListAdapter. Tapping a class opens
 * StudentList, and tapping the all-classes entry opens a dialog that picks Student and/or Father
 * audiences. Tapping any other contact records its position in PrincipalMessageTabsFragment and
 * finishes. Positions shared this way count the header items, so they index teacherContactList
 * directly.
 */
package com.syvovex.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.CircularImageViewWhite;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.fragments.PrincipalMessageTabsFragment;
import com.syvovex.model.TeacherSenderList;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that fills the list once per creation and reports the selection through
 * PrincipalMessageTabsFragment's static flags rather than through an activity result.
 */
public class PrincipalContactList extends Activity {

    ListView listView1;
    public String TAG = PrincipalContactList.class.getSimpleName();
    /**
     * Rebuilt on every successful response and holds SectionItem headers and EntryItem1 rows side
     * by side, so list positions and indexes here always match.
     */
    public static ArrayList<Item> teacherContactList;
    CheckInternetConnection ci;
    LayoutInflater inf;
    Singleton singleton;
    Dialog dialog;
    ImageView ivSubmit;
    CheckBox cbFather, cbStudent;
    /**
     * Static handle to the live instance, set in init and cleared in onDestroy only by the
     * instance that owns it.
     */
    public static Activity PrincipalContactList_2;
    Context context;
    MaterialProgressDialog pDialog;

    private VolleyJsonParser volleyParser;
    /**
     * Audience labels chosen in the all-classes dialog, "Student" before "Father" when both are
     * ticked, and empty when neither is.
     */
    public static ArrayList<String> allclass;
    private HashMap<String, String> params;
    ImageView image_back;
    int pager_position;

    PreferencesHelper preferencesHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_contact_list);
        init();
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance's handle intact when an older instance is
        // destroyed after the newer one was created.
        if (PrincipalContactList_2 == this) {
            PrincipalContactList_2 = null;
        }
        super.onDestroy();
    }

    private void init() {
        // context must be set before the helpers below are built, because each of them receives
        // it.
        context = this;
        PrincipalContactList_2 = this;
        singleton = Singleton.getInstance();
        preferencesHelper = new PreferencesHelper(context);
        ci = new CheckInternetConnection(context);
        inf = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        image_back = (ImageView) findViewById(R.id.image_back);
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tv_title = (TextView) findViewById(R.id.textview_title);
        tv_title.setText(getResources().getString(R.string.header_CONTECTLIST));

        volleyParser = new VolleyJsonParser(context);
        pDialog = new MaterialProgressDialog(context);

        listView1 = (ListView) findViewById(R.id.listView1);

        // The request starts only when the connectivity check passes. Otherwise the list stays
        // without an adapter and shows nothing.
        if (ci.checkInternet(2))
            GetTeacherSenderList();

        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on header rows never reaching this listener, since only
                // EntryItem1 rows carry teacherSenderList. Section views get a click listener set
                // in getView, and on Android that marks them clickable, so they take the tap
                // themselves.
                EntryItem1 item = (EntryItem1) teacherContactList.get(position);

                if (item.teacherSenderList.isClass()) {
                    // The server's class list can hold a pseudo-class whose Class_ID is "all",
                    // compared case-insensitively. It opens the audience dialog instead of a
                    // student list.
                    if (item.teacherSenderList.getClass_ID().equalsIgnoreCase("all")) {
                        dialog.show();
                    } else {
                        // The position is stored statically as well as sent as an extra, so
                        // PrincipalMessageTabsFragment can find the same teacherContactList row
                        // later.
                        PrincipalMessageTabsFragment.PrincipalContactglobalPosition = position;
                        Intent intent = new Intent(PrincipalContactList.this, StudentList.class);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                } else {
                    // Marks the selection as a single non-class contact. Finishing returns control
                    // to the screen that reads these static fields.
                    PrincipalMessageTabsFragment.isFromPrincipalContactList = true;
                    PrincipalMessageTabsFragment.PrincipalContactglobalPosition = position;
                    finish();
                }

            }


        });

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int window_width = displayMetrics.widthPixels;
        int window_height = displayMetrics.heightPixels;


        // The dialog is built once per activity and reused on each all-classes tap, so checkbox
        // states carry over between openings. It must exist before any tap can reach
        // dialog.show().
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_message_choice);
        // Sized from the screen: width times 6/9 and height times 4/10, so a 1080x1920 display
        // gives a 720x768 popup.
        dialog.getWindow().setLayout((window_width * 6) / 9, (window_height * 4) / 10);

        cbFather = (CheckBox) dialog.findViewById(R.id.cbFather);
        cbStudent = (CheckBox) dialog.findViewById(R.id.cbStudent);

        ivSubmit = (ImageView) dialog.findViewById(R.id.ivSubmit);

        // Father is ticked by default and Student starts unticked.
        cbFather.setChecked(true);


        ivSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // allclass is replaced on every submit. The two selection flags are reset first.
                allclass = new ArrayList<String>();
                PrincipalMessageTabsFragment.isstudentselected = PrincipalMessageTabsFragment.isfatherselectd = false;
                if (cbStudent.isChecked()) {
                    allclass.add("Student");
                    PrincipalMessageTabsFragment.isstudentselected = true;
                }
                if (cbFather.isChecked()) {
                    allclass.add("Father");
                    PrincipalMessageTabsFragment.isfatherselectd = true;
                }

                // Marks the whole-school selection and clears the all-students flag, so the
                // receiving screen treats the pick as every class and not one class's students.
                PrincipalMessageTabsFragment.isallclassSelected = true;
                PrincipalMessageTabsFragment.isallstudentSelected = false;
                finish();
            }
        });

    }

    /**
     * Sends the list request with the school and employee IDs taken from the first entry of the
     * singleton's student list. That list must be non-empty, or get(0) throws before the request
     * is made.
     */
    private void GetTeacherSenderList() {

        // The progress dialog is shown here and dismissed in each callback path.
        pDialog.ShowDialog();

        String School_ID = singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_School_ID();
        String Employee_ID = singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_ID();


        params = new HashMap<>();
        params.put("api", "principal_sender_list_msg");
        params.put("School_ID", School_ID);
        params.put("Employee_ID", Employee_ID);

        // The response is handled asynchronously by the GetTeacherSenderList callback field below,
        // which shares this method's name.
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(this), params, GetTeacherSenderList);

    }

    /**
     * Parses the server response. A TAG_RESULT of "1" builds and binds the list, "2" shows a
     * no-data alert, and any other value shows a generic error alert.
     */
    VolleyJsonParser.VolleyCallback GetTeacherSenderList = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {

            pDialog.DissmisDialog();
            // An empty body counts as an error: the dialog is dismissed and nothing is shown to
            // the user.
            if (!Utilities.isStringEmpty(result)) {

                Log.e(TAG, "Result detail---> " + result);

                try {
                    JSONObject jOb = new JSONObject(result);

                    if (jOb.getString(Constant.TAG_RESULT).equals("1")) {

                        // The list is replaced before parsing. Any JSONException from a missing
                        // key lands in the catch below, which skips setData, so the adapter only
                        // ever gets a list built from all five arrays.
                        teacherContactList = new ArrayList<Item>();

                        TeacherSenderList classlistBean = new TeacherSenderList();
                        JSONArray jsonArray;

                        // Every group is read from the single details object. The key names come
                        // from TeacherSenderList instance fields, which is why a bean is created
                        // before any of them is used.
                        JSONObject main_jsonObject = jOb.getJSONObject(classlistBean.key_details);

                        /*-----------classlist---------*/
             /*We are fetching class list and staff list from the respone json */
                        jsonArray = main_jsonObject.getJSONArray(classlistBean.key_classlist);
                        // Each group starts with a SectionItem header added even when its array is
                        // empty, so all five headers always appear, in a fixed order.
                        teacherContactList.add(new SectionItem(getResources().getString(R.string.lbl_class_contact_list)));
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObjectclass = jsonArray.getJSONObject(i);

                            classlistBean = new TeacherSenderList();

                            String Class_ID = jsonObjectclass.getString(classlistBean.key_Class_ID);
                            String Class_Name = jsonObjectclass.getString(classlistBean.key_Class_Name);
                            String Standard_ID = jsonObjectclass.getString(classlistBean.key_Standard_ID);
                            String Standard_Name = jsonObjectclass.getString(classlistBean.key_Standard_Name);

                            classlistBean.setClass_ID(Class_ID);
                            classlistBean.setClass_Name(Class_Name);
                            classlistBean.setStandard_ID(Standard_ID);
                            classlistBean.setStandard_Name(Standard_Name);
                            // The isClass flag decides both the row layout in getView and the
                            // branch taken in onItemClick.
                            classlistBean.setIsClass(true);

                            teacherContactList.add(new EntryItem1(classlistBean));
                        }

                        /* -----------staffdetails---------*/
                        jsonArray = main_jsonObject.getJSONArray(classlistBean.key_staffdetails);
                        teacherContactList.add(new SectionItem(getResources().getString(R.string.lbl_staff_contact_list)));

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObjectstaffdetails = jsonArray.getJSONObject(i);
                            classlistBean = new TeacherSenderList();

                            String Id = jsonObjectstaffdetails.getString(classlistBean.key_id);
                            String name = jsonObjectstaffdetails.getString(classlistBean.key_name);
                            String image = jsonObjectstaffdetails.getString(classlistBean.key_image);
                            String Send_Type = jsonObjectstaffdetails.getString(classlistBean.key_Send_Type);
                            String Designation = jsonObjectstaffdetails.getString(classlistBean.key_Designation);

                            classlistBean.setId(Id);
                            classlistBean.setName(name);
                            classlistBean.setImage(image);
                            classlistBean.setSend_Type(Send_Type);
                            // Staff, admin, employee and school rows all share the person layout
                            // with a name, image and designation.
                            classlistBean.setIsClass(false);
                            classlistBean.setDesignation(Designation);

                            // Teacher IDs are another table's: only the admin and employee sections
                            // leave out the logged-in user.
                            teacherContactList.add(new EntryItem1(classlistBean));
                        }
                        /* -----------admin list, employee list and school list---------*/
                        jsonArray = main_jsonObject.getJSONArray(classlistBean.key_Admin_List);
                        teacherContactList.add(new SectionItem(getResources().getString(R.string.lbl_admin_contact_list)));

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObjectAdmin_List = jsonArray.getJSONObject(i);
                            classlistBean = new TeacherSenderList();

                            String Id = jsonObjectAdmin_List.getString(classlistBean.key_id);
                            String name = jsonObjectAdmin_List.getString(classlistBean.key_name);
                            String image = jsonObjectAdmin_List.getString(classlistBean.key_image);
                            String Send_Type = jsonObjectAdmin_List.getString(classlistBean.key_Send_Type);
                            String Designation = jsonObjectAdmin_List.getString(classlistBean.key_Designation);

                            classlistBean.setId(Id);
                            classlistBean.setName(name);
                            classlistBean.setImage(image);
                            classlistBean.setSend_Type(Send_Type);
                            classlistBean.setIsClass(false);
                            classlistBean.setDesignation(Designation);
                            // The logged-in user's own admin record is left out, compared
                            // case-insensitively against the singleton login ID, so a principal
                            // cannot pick themselves.
                            if (!Id.equalsIgnoreCase(singleton.getLoginId())) {
                                teacherContactList.add(new EntryItem1(classlistBean));
                            }
                        }

                        jsonArray = main_jsonObject.getJSONArray(classlistBean.key_Employee_List);
                        teacherContactList.add(new SectionItem(getResources().getString(R.string.lbl_employee_contact_list)));

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObjectEmployee_List = jsonArray.getJSONObject(i);

                            classlistBean = new TeacherSenderList();

                            String Id = jsonObjectEmployee_List.getString(classlistBean.key_id);
                            String name = jsonObjectEmployee_List.getString(classlistBean.key_name);
                            String image = jsonObjectEmployee_List.getString(classlistBean.key_image);
                            String Send_Type = jsonObjectEmployee_List.getString(classlistBean.key_Send_Type);
                            String Designation = jsonObjectEmployee_List.getString(classlistBean.key_Designation);

                            classlistBean.setId(Id);
                            classlistBean.setName(name);
                            classlistBean.setImage(image);
                            classlistBean.setSend_Type(Send_Type);
                            classlistBean.setIsClass(false);
                            classlistBean.setDesignation(Designation);

                            // Same self-exclusion as the admin list, using the same
                            // case-insensitive comparison.
                            if (!Id.equalsIgnoreCase(singleton.getLoginId())) {
                                teacherContactList.add(new EntryItem1(classlistBean));
                            }
                        }


                        jsonArray = main_jsonObject.getJSONArray(classlistBean.key_School_List);
                        teacherContactList.add(new SectionItem(getResources().getString(R.string.lbl_school_contact_list)));
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObjectSchool_List = jsonArray.getJSONObject(i);
                            // A separate variable is used here, but it is built exactly like the
                            // beans above, with isClass false.
                            TeacherSenderList schoolList = new TeacherSenderList();

                            String Id = jsonObjectSchool_List.getString(schoolList.key_id);
                            String name = jsonObjectSchool_List.getString(schoolList.key_name);
                            String image = jsonObjectSchool_List.getString(schoolList.key_image);
                            String Send_Type = jsonObjectSchool_List.getString(schoolList.key_Send_Type);
                            String Designation = jsonObjectSchool_List.getString(schoolList.key_Designation);

                            schoolList.setId(Id);
                            schoolList.setName(name);
                            schoolList.setImage(image);
                            schoolList.setSend_Type(Send_Type);
                            schoolList.setIsClass(false);
                            schoolList.setDesignation(Designation);

                            teacherContactList.add(new EntryItem1(schoolList));
                        }
                        // Runs only after all five groups have parsed without an exception.
                        setData();

                    } else if (jOb.getString(Constant.TAG_RESULT).equals("2")) {

                        Utilities.showAlertDialog(context, getString(R.string.no_data_found));
                    } else {
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                        pDialog.DissmisDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                pDialog.DissmisDialog();
                Log.e("In error", "-->>>");
            }
        }

        @Override
        public void onFailure(String result) {

            pDialog.DissmisDialog();
            // Logs the failure text. The user gets no alert in this path.
            Log.e(TAG, result.toString());
        }
    };

    /**
     * A new adapter is created on each successful load, so the ListView always shows the latest
     * static list.
     */
    private void setData() {
        LawyerListAdapter adapter = new LawyerListAdapter(this, teacherContactList);
        listView1.setAdapter(adapter);
    }

    /**
     * Renders two row types from one Item list: a header for SectionItem and a contact row for
     * EntryItem1.
     */
    class LawyerListAdapter extends BaseAdapter {

        /**
         * Holds the same list object the activity passed in, not a copy.
         */
        ArrayList<Item> items;

        DisplayImageOptions options;
        ImageLoader imageLoader;


        private LayoutInflater inflater;

        public LawyerListAdapter(Context context, ArrayList<Item> list) {
            this.items = list;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            initImageLoader(context);
        }

        /**
         * Swaps in a new backing list and asks the ListView to redraw.
         */
        public void updateListView(ArrayList<Item> list) {

            this.items = list;
            notifyDataSetChanged();
        }

        protected void onSectionAdded(Item section, int position) {
        }

        protected void prepareSections(int sectionsNumber) {
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            // Returns null, so list callers must read rows from teacherContactList by position
            // instead.
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a fresh view on every call and does not reuse convertView. If the item is null,
         * convertView is returned as is.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            Item mItem = items.get(position);
            View view = convertView;
            if (mItem != null) {
                if (mItem.isSection()) {
                    SectionItem si = (SectionItem) mItem;
                    view = inflater.inflate(R.layout.section_list_item, null);
                    // Setting listeners on the header view, even null ones, makes it consume taps,
                    // so the ListView item-click listener only ever sees contact rows.
                    view.setOnClickListener(null);
                    view.setOnLongClickListener(null);
                    view.setLongClickable(false);
                    final TextView sectionView = (TextView) view
                            .findViewById(R.id.textView1);
                    sectionView.setText(si.getTitle());

                    // The separator colour depends on the row position, so headers and contacts
                    // share one colour pattern.
                    view.findViewById(R.id.ivLastLine).setBackgroundColor(Utilities.getLineColor(position, context));

                } else {
                    EntryItem1 ei = (EntryItem1) mItem;
                    view = inflater.inflate(R.layout.subitem_list_item, null);
                    TextView tvFirst = (TextView) view
                            .findViewById(R.id.textView1);
                    CircularImageViewWhite civ_profile = (CircularImageViewWhite) view.findViewById(R.id.imageView_studentprofile);
                    TextView tvSecond = (TextView) view
                            .findViewById(R.id.tvSecond);

                    PrincipalContactList.this.getResources().getDimension(R.dimen.image_border);

                    try {

                        // Class rows show the standard as the main text and the class name below
                        // it, with the avatar hidden. Person rows show the name and designation
                        // with the avatar visible.
                        if (ei.teacherSenderList.isClass()) {
                            tvSecond.setText(ei.teacherSenderList.getClass_Name());
                            civ_profile.setVisibility(View.GONE);
                            tvFirst.setText(ei.teacherSenderList.getStandard_Name());
                        } else {
                            tvFirst.setText(ei.teacherSenderList.getName());
                            civ_profile.setVisibility(View.VISIBLE);
                            tvSecond.setText(ei.teacherSenderList.getDesignation());
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }

                    // Called for every contact row, including class rows whose avatar is hidden
                    // and whose bean never had an image set.
                    imageLoader.displayImage(ei.teacherSenderList.getImage(), civ_profile, options);

                    view.findViewById(R.id.ivLastLine).setBackgroundColor(Utilities.getLineColor(position, context));

                }
            }
            return view;
        }

        public int getViewTypeCount() {
            // Must match the values returned by getItemViewType: 0 for contacts and 1 for headers.
            return 2;
        }

        public int getItemViewType(int position) {
            return this.items.get(position).isSection() ? 1: 0;
        }

        /**
         * Configures the global ImageLoader each time an adapter is created and keeps the display
         * options this adapter passes to displayImage.
         */
        public void initImageLoader(Context context) {
            imageLoader = ImageLoader.getInstance();

            // Decoding runs at NORM_PRIORITY minus 2, which is 3, below normal UI work. Disk cache
            // file names are MD5 hashes of the image URI, and only one decoded size per image is
            // kept in memory.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .discCacheFileNameGenerator(new Md5FileNameGenerator())
                    .build();
            ImageLoader.getInstance().init(config);

            // No placeholder is shown while loading, for an empty URI or on failure. Loaded images
            // are cached in memory and on disk, and EXIF orientation is applied when decoding.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(null)
                    .showImageForEmptyUri(null)
                    .showImageOnFail(null)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();

        }
    }



}
