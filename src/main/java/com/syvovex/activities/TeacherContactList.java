/*
 * Lets a teacher pick a message recipient from a sectioned contact list and hands the choice back
 * through static fields instead of an activity result. init sends the teacher_sender_list_msg
 * request; its callback flattens five JSON arrays (classes, staff, admins, employees, schools)
 * into the static teacherContactList, each group after a SectionItem header, and setData binds
 * that list to LawyerListAdapter. A tap on a class opens StudentList, or an audience dialog when
 * the class ID is "all"; a tap on a person stores the position in TeacherMessageTabsFragment and
 * finishes. The row index is the only link between a tap and its data, so list and adapter must
 * keep the same order.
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
import com.syvovex.fragments.TeacherMessageTabsFragment;
import com.syvovex.model.TeacherSenderList;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeacherContactList extends Activity {
    public String TAG = TeacherContactList.class.getSimpleName();
    Dialog dialog;
    CheckBox cbFather, cbStudent;
    ImageView ivSubmit;
    /**
     * Audience labels from the choice dialog, "Student" and/or "Father", rebuilt on each submit
     * and left in this public static field after the activity finishes.
     */
    public static ArrayList<String> allclass;
    int pager_position;
    /**
     * Static handle to the running instance, set in onCreate and cleared in onDestroy.
     */
    public static Activity TeacherContactList_2;
    ListView listView1;
    LayoutInflater inf;

    /**
     * Flat list of header and entry rows whose indexes match ListView rows one for one, headers
     * included; being public and static, it outlives this activity, so a stored position still
     * refers to it later.
     */
    public static ArrayList<Item> teacherContactList;
    CheckInternetConnection ci;
    Singleton singleton;
    PreferencesHelper preferencesHelper;

    MaterialProgressDialog pDialog;

    private VolleyJsonParser volleyParser;
    private HashMap<String, String> params;

    ImageView image_back;
    Context context;

    @Override
    protected void onDestroy() {
        // The handle is cleared only if it still points to this instance, so a newer instance
        // created before this one is destroyed keeps its reference.
        if (TeacherContactList_2 == this) {
            TeacherContactList_2 = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_contact_list);

        TeacherContactList_2 = this;

        init();

    }

    private void init() {
        context = this;

        singleton = Singleton.getInstance();
        preferencesHelper = new PreferencesHelper(context);
        ci = new CheckInternetConnection(context);

        inf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        image_back = (ImageView) findViewById(R.id.image_back);
        image_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView title = (TextView) findViewById(R.id.textview_title);
        title.setText(getResources().getString(R.string.header_CONTECTLIST));

        volleyParser = new VolleyJsonParser(context);
        pDialog = new MaterialProgressDialog(context);
        listView1 = (ListView) findViewById(R.id.listView1);

        // Without a connection no request is sent, no adapter is set and no rows exist to tap.
        if (ci.checkInternet(2)) {

            GetTeacherSenderList();

        }

        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Header rows do not reach this listener because getView gives them their own
                // click listener setting, which makes the row view clickable and consume the tap,
                // so the cast to EntryItem1 holds.
                EntryItem1 item = (EntryItem1) teacherContactList.get(position);

                if (item.teacherSenderList.isClass()) {
                    // The class ID "all" stands for every class: instead of opening one student
                    // list, the audience dialog is shown.
                    if (item.teacherSenderList.getClass_ID().equalsIgnoreCase("all")) {
                        dialog.show();
                    } else {
                        // The position goes both into the fragment's static field and into the
                        // "position" extra for StudentList.
                        TeacherMessageTabsFragment.TeacherContactglobalPosition = position;

                        Intent i = new Intent(TeacherContactList.this, StudentList.class);
                        i.putExtra("position", position);
                        startActivity(i);
                    }
                } else {

                    // For a staff, admin, employee or school entry, the flag and position tell
                    // TeacherMessageTabsFragment which contact was picked once this activity
                    // finishes.
                    TeacherMessageTabsFragment.isFromTeacherContactList = true;
                    TeacherMessageTabsFragment.TeacherContactglobalPosition = position;
                    finish();

                }

            }

        });

        // Screen size in pixels is used to size the dialog as a fraction of the display.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;


        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_message_choice);
        // Integer math multiplies before dividing: on a 1080 by 1920 screen the dialog is 1080*6/9
        // = 720 wide and 1920*4/10 = 768 high.
        dialog.getWindow().setLayout(width * 6 / 9, height * 4 / 10);

        cbFather = (CheckBox) dialog.findViewById(R.id.cbFather);
        cbStudent = (CheckBox) dialog.findViewById(R.id.cbStudent);
        ivSubmit = (ImageView) dialog.findViewById(R.id.ivSubmit);

        // Father starts checked, so submitting without changes selects the father audience only.
        cbFather.setChecked(true);


        ivSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                // A fresh list is built on each submit and may be empty if both boxes are
                // unchecked. The two selected flags are reset first.
                allclass = new ArrayList<String>();
                TeacherMessageTabsFragment.isstudentselected = TeacherMessageTabsFragment.isfatherselectd = false;
                if (cbStudent.isChecked()) {
                    allclass.add("Student");
                    TeacherMessageTabsFragment.isstudentselected = true;

                }
                if (cbFather.isChecked()) {
                    allclass.add("Father");
                    TeacherMessageTabsFragment.isfatherselectd = true;
                }
                // Submitting always marks all classes as selected and clears the all-students
                // flag, whichever boxes are checked.
                TeacherMessageTabsFragment.isallclassSelected = true;
                TeacherMessageTabsFragment.isallstudentSelected = false;
                finish();
            }
        });


    }

    /**
     * Shows the progress dialog, then posts the school and teacher IDs, both read from the first
     * student record in the Singleton; the reply goes to the callback field of the same name.
     */
    private void GetTeacherSenderList() {
        pDialog.ShowDialog();
        String schoolId = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_School_ID();
        String teacherId = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_ID();
        params = new HashMap<>();
        params.put("api", "teacher_sender_list_msg");
        params.put("School_ID", schoolId);
        params.put("Teacher_ID", teacherId);

        volleyParser.makeStringReq(
                Utilities.getBaseUrlWithCode(this),
                params,
                GetTeacherSenderList);
    }

    /**
     * Callback that turns the sender-list reply into the flat row list and binds it.
     */
    VolleyJsonParser.VolleyCallback GetTeacherSenderList = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {

                Log.e(TAG, "Result detail---> " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // Result "1" builds the list, "2" shows the no-data alert, and any other value
                    // shows the oops alert.
                    if (jsonObject.getString(Constant.TAG_RESULT).equals("1")) {

                        // A fresh list replaces the static one on each load, so a reload does not
                        // append duplicate rows.
                        teacherContactList = new ArrayList<>();
                        // This first instance only serves to read the key_ field names; each loop
                        // below replaces it with a new object per row.
                        TeacherSenderList teacherSenderList = new TeacherSenderList();
                        // getJSONObject and getJSONArray throw when a key is absent, which
                        // abandons the whole build in the catch below, so no adapter is set.
                        JSONObject objdetails = jsonObject.getJSONObject(teacherSenderList.key_details);
                        //class list
                        JSONArray objclass = objdetails.getJSONArray(teacherSenderList.key_classlist);
                        // Each group gets its header even when its array is empty, so a reply with
                        // five empty arrays still gives five header rows.
                        teacherContactList.add(new SectionItem(getResources().getString(R.string.lbl_class_contact_list)));
                        for (int i = 0; i < objclass.length(); i++) {
                            JSONObject objdata = objclass.getJSONObject(i);
                            teacherSenderList = new TeacherSenderList();
                            String class_ID = objdata.getString(teacherSenderList.key_Class_ID);
                            String class_Name = objdata.getString(teacherSenderList.key_Class_Name);
                            String standardId = objdata.getString(teacherSenderList.key_Standard_ID);
                            String standard_Name = objdata.getString(teacherSenderList.key_Standard_Name);
                            teacherSenderList.setClass_ID(class_ID);
                            teacherSenderList.setClass_Name(class_Name);
                            teacherSenderList.setStandard_ID(standardId);
                            teacherSenderList.setStandard_Name(standard_Name);
                            // Class rows carry only class and standard IDs and names; isClass true
                            // sends their taps to StudentList or the dialog.
                            teacherSenderList.setIsClass(true);
                            teacherContactList.add(new EntryItem1(teacherSenderList));
                        }

                        //staff list

                        JSONArray objStaff = objdetails.getJSONArray(teacherSenderList.key_staffdetails);
                        teacherContactList.add(new SectionItem(getResources().getString(R.string.lbl_staff_contact_list)));
                        for (int i = 0; i < objStaff.length(); i++) {
                            JSONObject objdata = objStaff.getJSONObject(i);
                            teacherSenderList = new TeacherSenderList();
                            String id = objdata.getString(teacherSenderList.key_id);
                            String name = objdata.getString(teacherSenderList.key_name);
                            String image = objdata.getString(teacherSenderList.key_image);
                            String send_type = objdata.getString(teacherSenderList.key_Send_Type);
                            String Designation = objdata.getString(teacherSenderList.key_Designation);
                            teacherSenderList.setId(id);
                            teacherSenderList.setName(name);
                            teacherSenderList.setImage(image);
                            teacherSenderList.setSend_Type(send_type);
                            teacherSenderList.setIsClass(false);
                            teacherSenderList.setDesignation(Designation);

                            // Staff whose id equals the login id, compared without case, are left
                            // out, so the logged-in user does not appear in the staff group; the
                            // admin, employee and school loops have no such check.
                            if (!id.equalsIgnoreCase(singleton.getLoginId()))
                                teacherContactList.add(new EntryItem1(teacherSenderList));
                        }

                        //admin list

                        JSONArray objAdmin = objdetails.getJSONArray(teacherSenderList.key_Admin_List);
                        teacherContactList.add(new SectionItem(getResources().getString(R.string.lbl_admin_contact_list)));
                        for (int i = 0; i < objAdmin.length(); i++) {
                            JSONObject objdata = objAdmin.getJSONObject(i);
                            teacherSenderList = new TeacherSenderList();
                            String id = objdata.getString(teacherSenderList.key_id);
                            String name = objdata.getString(teacherSenderList.key_name);
                            String image = objdata.getString(teacherSenderList.key_image);
                            String send_type = objdata.getString(teacherSenderList.key_Send_Type);
                            String designation = objdata.getString(teacherSenderList.key_Designation);
                            teacherSenderList.setId(id);
                            teacherSenderList.setName(name);
                            teacherSenderList.setImage(image);
                            teacherSenderList.setSend_Type(send_type);
                            teacherSenderList.setIsClass(false);
                            teacherSenderList.setDesignation(designation);
                            teacherContactList.add(new EntryItem1(teacherSenderList));
                        }

                        //employee list
                        JSONArray objEmployee = objdetails.getJSONArray(teacherSenderList.key_Employee_List);
                        teacherContactList.add(new SectionItem(getResources().getString(R.string.lbl_employee_contact_list)));
                        for (int i = 0; i < objEmployee.length(); i++) {
                            JSONObject objdata = objEmployee.getJSONObject(i);
                            teacherSenderList = new TeacherSenderList();
                            String id = objdata.getString(teacherSenderList.key_id);
                            String name = objdata.getString(teacherSenderList.key_name);
                            String image = objdata.getString(teacherSenderList.key_image);
                            String send_type = objdata.getString(teacherSenderList.key_Send_Type);
                            String designation = objdata.getString(teacherSenderList.key_Designation);
                            teacherSenderList.setId(id);
                            teacherSenderList.setName(name);
                            teacherSenderList.setImage(image);
                            teacherSenderList.setSend_Type(send_type);
                            teacherSenderList.setIsClass(false);
                            teacherSenderList.setDesignation(designation);
                            teacherContactList.add(new EntryItem1(teacherSenderList));
                        }


                        //school list
                        JSONArray objSchool = objdetails.getJSONArray(teacherSenderList.key_School_List);
                        teacherContactList.add(new SectionItem(getResources().getString(R.string.lbl_school_contact_list)));
                        for (int i = 0; i < objSchool.length(); i++) {
                            JSONObject objdata = objSchool.getJSONObject(i);
                            teacherSenderList = new TeacherSenderList();
                            String id = objdata.getString(teacherSenderList.key_id);
                            String name = objdata.getString(teacherSenderList.key_name);
                            String image = objdata.getString(teacherSenderList.key_image);
                            String send_type = objdata.getString(teacherSenderList.key_Send_Type);
                            String designation = objdata.getString(teacherSenderList.key_Designation);
                            teacherSenderList.setId(id);
                            teacherSenderList.setName(name);
                            teacherSenderList.setImage(image);
                            teacherSenderList.setSend_Type(send_type);
                            teacherSenderList.setIsClass(false);
                            teacherSenderList.setDesignation(designation);
                            teacherContactList.add(new EntryItem1(teacherSenderList));

                        }

                        // The adapter is attached only after all five groups are parsed, so the
                        // list never shows a partial result.
                        setData();
                    } else if (jsonObject.getString(Constant.TAG_RESULT).equals("2")) {
                        Utilities.showAlertDialog(context, getString(R.string.no_data_found));
                    } else {
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                        // The progress dialog was already dismissed at the top of onSuccess, so
                        // this repeat has no further effect on the flow.
                        pDialog.DissmisDialog();
                    }
                } catch (Exception e) {
                    // Parse errors are only printed: no alert is shown and the list keeps its
                    // previous adapter, if any.
                    e.printStackTrace();
                }
            } else {
                // An empty reply only dismisses the dialog and logs; no alert is shown.
                pDialog.DissmisDialog();
                Log.e("In error", "-->>>");
            }

        }

        @Override
        public void onFailure(String result) {
            // On failure the dialog is dismissed and the message logged, with no alert to the
            // user.
            pDialog.DissmisDialog();
            Log.e(TAG, result.toString());

        }
    };

    private void setData() {

        // A new adapter is built on every load, which also runs the image loader setup again.
        LawyerListAdapter lawyerListAdapter = new LawyerListAdapter(TeacherContactList.this, teacherContactList);
        listView1.setAdapter(lawyerListAdapter);

    }


    /**
     * Adapter with two row types: headers inflated from section_list_item and entries from
     * subitem_list_item, picked by isSection on each Item.
     */
    class LawyerListAdapter extends BaseAdapter {

        ArrayList<Item> items;
        private LayoutInflater inflater;
        ImageLoader imageLoader;
        DisplayImageOptions options;


        public LawyerListAdapter(Context context,
                                 ArrayList<Item> items) {
            this.items = items;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            initImageLoader(context);
        }

        /**
         * Swaps in a new row list and redraws; the item click listener still reads the static
         * teacherContactList, so both must hold the same list.
         */
        public void updateListView(ArrayList<Item> list) {
            items = list;
            notifyDataSetChanged();

        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Always returns null, which is why the item click listener reads teacherContactList
            // by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 for headers and 0 for entries; getViewTypeCount must stay 2 to cover both
            // values.
            return items.get(position).isSection() ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // For a non-null item a new row is inflated in either branch, so convertView is
            // returned unchanged only when the item is null.
            View view = convertView;
            Item rowItem = items.get(position);
            if (rowItem != null) {
                if (rowItem.isSection()) {
                    SectionItem secItem = (SectionItem) rowItem;
                    view = inflater
                            .inflate(R.layout.section_list_item, null);
                    // Clearing the listeners and long-click keeps header rows from acting like
                    // entries; the click listener call also marks the view clickable.
                    view.setOnClickListener(null);
                    view.setOnLongClickListener(null);
                    view.setLongClickable(false);

                    TextView txtHeader = (TextView) view
                            .findViewById(R.id.textView1);
                    txtHeader.setText(secItem.getTitle());
                    // Line color is chosen by row position through Utilities.getLineColor, so
                    // headers and entries share one color sequence.
                    view.findViewById(R.id.ivLastLine).setBackgroundColor(Utilities.getLineColor(position, context));
                } else {
                    EntryItem1 teachersenderitem = (EntryItem1) rowItem;
                    view = inflater.inflate(R.layout.subitem_list_item, null);
                    TextView firstname = (TextView) view
                            .findViewById(R.id.textView1);
                    CircularImageViewWhite profileimage = (CircularImageViewWhite) view
                            .findViewById(R.id.imageView_studentprofile);
                    TextView second_line = (TextView) view
                            .findViewById(R.id.tvSecond);

                    getResources().getDimension(
                            R.dimen.image_border);

                    try {
                        // Class rows hide the picture and show standard over class name; person
                        // rows show the picture with name over designation.
                        if (teachersenderitem.teacherSenderList.isClass()) {
                            second_line.setText(teachersenderitem.teacherSenderList.getClass_Name());
                            profileimage.setVisibility(View.GONE);
                            firstname.setText(teachersenderitem.teacherSenderList.getStandard_Name());
                        } else {
                            firstname.setText(teachersenderitem.teacherSenderList.getName());
                            profileimage.setVisibility(View.VISIBLE);
                            second_line.setText(teachersenderitem.teacherSenderList.getDesignation());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The image call also runs for class rows, whose image field is not set in the
                    // callback; their image view is already hidden.
                    imageLoader.displayImage(teachersenderitem.teacherSenderList.getImage(), profileimage, options);
                    view.findViewById(R.id.ivLastLine).setBackgroundColor(Utilities.getLineColor(position, context));

                }
            }

            return view;
        }

        protected void prepareSections(int sectionsNumber) {
        }

        protected void onSectionAdded(Item section, int sectionPosition) {
        }

        public void initImageLoader(Context context) {

            // ImageLoader is a process-wide singleton, configured here each time an adapter is
            // created.
            imageLoader = ImageLoader.getInstance();
            // Decoding threads run at NORM_PRIORITY - 2, which is 5 - 2 = 3, and disk cache file
            // names are MD5 hashes of the image URIs.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                    context)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .discCacheFileNameGenerator(new Md5FileNameGenerator())
                    .build();

            ImageLoader.getInstance().init(config);

            // No placeholder is shown while loading, for empty URIs or on failure; images are
            // cached in memory and on disk, and EXIF orientation is applied.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(null)
                    .showImageForEmptyUri(null).showImageOnFail(null)
                    .cacheInMemory(true).cacheOnDisk(true)
                    .considerExifParams(true).build();

        }


    }

}
