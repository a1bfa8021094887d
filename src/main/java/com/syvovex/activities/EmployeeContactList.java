/*
 * Shows an employee a sectioned contact list fetched from the server, then records the chosen
 * target in static fields of EmployeeMessageTabsFragment before closing. onCreate calls init,
 * which builds the views and, when the connection check passes, sends one request. Its callback
 * flattens five JSON arrays (classes, staff, admins, employees, schools) into the static
 * teacherContactList, putting a section header before each group, and then binds
 * LawyerListAdapter. Tapping a class row opens StudentList with its position, except the "all"
 * class, which opens a dialog to choose students and/or fathers; tapping any other row stores its
 * position and finishes.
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
import com.syvovex.fragments.EmployeeMessageTabsFragment;
import com.syvovex.model.Students;
import com.syvovex.model.TeacherSenderList;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmployeeContactList extends Activity {
  //Activity context
  Context context; 
  /**
   * Refers to the running instance so code outside this class can reach it; it is set in init and
   * cleared in onDestroy.
   */
  public static Activity EmployeeContactList_2;
  LayoutInflater inf;
  public String TAG = EmployeeContactList.class.getSimpleName();

  //Helper Classes
  PreferencesHelper preferencesHelper;
  Singleton singleton;
  ImageView ivSubmit, image_back;
  CheckInternetConnection ci;
  MaterialProgressDialog pDialog;
  Dialog dialog;
  CheckBox cbFather, cbStudent;
  /**
   * Flat list in display order: for each group, a SectionItem header followed by its EntryItem1
   * rows. ListView positions equal indices here, which is why a clicked position can be passed on
   * and used to look the entry up again. The whole list is replaced on each successful load.
   */
  public static ArrayList<Item> teacherContactList;
  ListView listView1;
  
  int pager_position;
  private VolleyJsonParser volleyParser;
  /**
   * Rebuilt for each request; it holds the API name plus the school and employee ids.
   */
  private HashMap<String, String> params;
  /**
   * Filled only by the dialog's submit button, with "Student" and/or "Father" in that order; it is
   * empty when neither box is ticked.
   */
  public static ArrayList<String> allclass;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.parent_contact_list);
    init();
  }

  @Override
  protected void onDestroy() {
    // Clears the static only while it still refers to this instance, so destroying an older
    // instance does not wipe out a newer one that has already replaced it.
    if (EmployeeContactList_2 == this) {
      EmployeeContactList_2 = null;
    }
    super.onDestroy();
  }

  private void init() {
    context = this;
    EmployeeContactList_2 = this;
    singleton = Singleton.getInstance();
    preferencesHelper = new PreferencesHelper(context);
    ci = new CheckInternetConnection(context);
    inf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    
    /** back button **/
    image_back = (ImageView) findViewById(R.id.image_back);
    image_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EmployeeContactList.this.finish();
      }
    });
    TextView textview_title = (TextView) findViewById(R.id.textview_title);
    textview_title.setText(getResources().getString(R.string.header_CONTECTLIST));

    volleyParser = new VolleyJsonParser(context);
    pDialog = new MaterialProgressDialog(context);

    listView1 = (ListView) findViewById(R.id.listView1);
    // Without a connection no request is sent, no adapter is set and the list stays blank.
    if (ci.checkInternet(2)) {
      GetEmployeeSenderList();
    }
    // This handler shows a dialog that init only creates further down. That works because no row
    // exists to tap until the request completes and setData runs, which is after init returns.
    listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Item it = teacherContactList.get(position);
        // The cast assumes an entry row. getView sets a null click listener on section headers,
        // which makes them clickable, so headers take their own taps and those taps do not arrive
        // here.
        EntryItem1 entryItem = (EntryItem1) it;
        if (entryItem.teacherSenderList.isClass()) {
          // A class whose Class_ID is "all" (in any case) stands for every class. Instead of
          // picking students, the user picks recipient kinds in the dialog.
          if (entryItem.teacherSenderList.getClass_ID().equalsIgnoreCase("all")) {

            dialog.show();// show dialog to select student and father
          } else {
            // The position is stored both in the fragment's static and in the Intent extra; in
            // both places it indexes teacherContactList.
            EmployeeMessageTabsFragment.EmployeeContactglobalPosition = position;
            Intent intent = new Intent(EmployeeContactList.this, StudentList.class);
            intent.putExtra("position", position);
            startActivity(intent);
          }
        } else {
          // Non-class rows (staff, admin, employee, school) need no second screen: the flag and
          // the position say which entry was chosen, and the activity closes.
          EmployeeMessageTabsFragment.isFromEmployeeContactList=true;
          EmployeeMessageTabsFragment.EmployeeContactglobalPosition = position;
          finish();
        }
      }
    });

    // get width and height if device for dialog size
    DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
    int width = displaymetrics.widthPixels;
    int height = displaymetrics.heightPixels;

    dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.popup_message_choice);
    // The dialog takes two thirds of the screen width and four tenths of its height. On a 1080 x
    // 1920 display that is 720 x 768 pixels. Integer math multiplies first, so 1080 * 6 = 6480,
    // then 6480 / 9 = 720, with no early truncation.
    dialog.getWindow().setLayout(width * 6 / 9, height * 4 / 10);
    cbFather = (CheckBox) dialog.findViewById(R.id.cbFather);
    cbStudent = (CheckBox) dialog.findViewById(R.id.cbStudent);
    ivSubmit = (ImageView) dialog.findViewById(R.id.ivSubmit);
    // Fathers are pre-ticked, so a dialog submitted untouched selects Father only.
    cbFather.setChecked(true);
    ivSubmit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        allclass=new ArrayList<String>();
        // Both flags are reset first so an earlier submit cannot leave one set; the checkboxes
        // then turn each back on. Example: with only Student ticked, allclass becomes [Student],
        // isstudentselected is true and isfatherselectd is false.
        EmployeeMessageTabsFragment.isstudentselected=EmployeeMessageTabsFragment.isfatherselectd=false;
        if(cbStudent.isChecked()){
          allclass.add("Student");
          EmployeeMessageTabsFragment.isstudentselected=true;
        }
        if(cbFather.isChecked()){
          allclass.add("Father");
          EmployeeMessageTabsFragment.isfatherselectd=true;
        }
        // Marks the choice as all classes and clears the all-students flag so the two modes are
        // not both set, then closes.
        EmployeeMessageTabsFragment.isallclassSelected=true;
        EmployeeMessageTabsFragment.isallstudentSelected=false;
        finish();
      }
    });
  }

  /**
   * Precondition: the singleton's student list has at least one element, because the school and
   * employee ids come from the first element's employee detail. The progress dialog shown here is
   * dismissed at the start of both onSuccess and onFailure.
   */
  private void GetEmployeeSenderList() {
    pDialog.ShowDialog();
    String School_ID = singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_School_ID();
    String Employee_ID = singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_ID();

    params = new HashMap<String, String>();
    params.put("api", "employee_sender_list_msg");
    params.put("School_ID", School_ID);
    params.put("Employee_ID", Employee_ID);
    volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(this), params, GetEmployeeSenderList);
  }

  /**
   * This field is initialised with the instance, before onCreate runs, so it already exists when
   * GetEmployeeSenderList passes it to the request.
   */
  VolleyJsonParser.VolleyCallback GetEmployeeSenderList = new VolleyJsonParser.VolleyCallback() {
    @Override
    public void onSuccess(String str) {
      pDialog.DissmisDialog();
      if (!Utilities.isStringEmpty(str)) {
        Log.e(TAG, "Result detail---> " + str);
        try {
          JSONObject obj1 = new JSONObject(str);
          // Result "1" carries data, "2" means nothing was found, and any other value is treated
          // as a failure.
          if (obj1.getString(Constant.TAG_RESULT).equals("1")) {
            teacherContactList = new ArrayList<Item>();
            TeacherSenderList senderList = new TeacherSenderList();
            // Key names are read from fields of a TeacherSenderList instance, so the new instance
            // made for each row also supplies the keys.
            JSONObject mainObject = obj1.getJSONObject(senderList.key_details);// main object

            // Class array
            JSONArray jsonClassListArray = mainObject.getJSONArray(senderList.key_classlist);
            // Each group's header is added even when its array is empty, so a list that parses
            // fully shows all five headers.
            teacherContactList.add(new SectionItem(getResources().getString(R.string.lbl_class_contact_list)));

            // getString throws when a key is missing, which jumps to the catch below. setData is
            // then never reached and no list is shown, not even the groups already parsed.
            for (int i = 0; i < jsonClassListArray.length(); i++) {
              JSONObject jsonObj = jsonClassListArray.getJSONObject(i);
              senderList = new TeacherSenderList();

              String Class_ID = jsonObj.getString(senderList.key_Class_ID);
              String Class_Name = jsonObj.getString(senderList.key_Class_Name);
              String Standard_ID = jsonObj.getString(senderList.key_Standard_ID);
              String Standard_Name = jsonObj.getString(senderList.key_Standard_Name);

              senderList.setClass_ID(Class_ID);
              senderList.setClass_Name(Class_Name);
              senderList.setStandard_ID(Standard_ID);
              senderList.setStandard_Name(Standard_Name);
              // The click handler and getView both test isClass to treat this row as a class
              // rather than a person.
              senderList.setIsClass(true);
              teacherContactList.add(new EntryItem1(senderList));
            }

            //staff array
            JSONArray jsonTeacherListArray = mainObject.getJSONArray(senderList.key_staffdetails);
            teacherContactList.add(new SectionItem(getResources().getString(R.string.lbl_staff_contact_list)));

            for (int i = 0; i < jsonTeacherListArray.length(); i++) {
              JSONObject jsonObj = jsonTeacherListArray.getJSONObject(i);
              senderList = new TeacherSenderList();

              String id = jsonObj.getString(senderList.key_id);
              String name = jsonObj.getString(senderList.key_name);
              String image = jsonObj.getString(senderList.key_image);
              String send_type = jsonObj.getString(senderList.key_Send_Type);
              String Designation = jsonObj.getString(senderList.key_Designation);
              senderList.setId(id);
              senderList.setName(name);
              senderList.setImage(image);
              senderList.setSend_Type(send_type);
              senderList.setIsClass(false);
              senderList.setDesignation(Designation);
              // Teacher IDs are another table's: only the admin and employee lists below leave
              // out the logged-in user.
              teacherContactList.add(new EntryItem1(senderList));
            }

            // admin list
            JSONArray jsonAdminListArray = mainObject.getJSONArray(senderList.key_Admin_List);
            teacherContactList.add(new SectionItem(getResources().getString(R.string.lbl_admin_contact_list)));

            for (int i = 0; i < jsonAdminListArray.length(); i++) {
              JSONObject jsonObj = jsonAdminListArray.getJSONObject(i);

              senderList = new TeacherSenderList();

              String id = jsonObj.getString(senderList.key_id);
              String name = jsonObj.getString(senderList.key_name);
              String image = jsonObj.getString(senderList.key_image);
              String send_type = jsonObj.getString(senderList.key_Send_Type);
              String Designation = jsonObj.getString(senderList.key_Designation);
              senderList.setId(id);
              senderList.setName(name);
              senderList.setImage(image);
              senderList.setSend_Type(send_type);
              senderList.setIsClass(false);
              senderList.setDesignation(Designation);

              // Drops the logged-in user, compared without case against singleton.getLoginId(), so
              // the user is not offered themselves as a contact.
              if (!id.equalsIgnoreCase(singleton.getLoginId())) {
                teacherContactList.add(new EntryItem1(senderList));
              }
            }

            // employee array
            JSONArray jsonEmployeeListArray = mainObject.getJSONArray(senderList.key_Employee_List);
            teacherContactList.add(new SectionItem(getResources().getString(R.string.lbl_employee_contact_list)));

            for (int i = 0; i < jsonEmployeeListArray.length(); i++) {
              JSONObject jsonObj = jsonEmployeeListArray.getJSONObject(i);
              senderList = new TeacherSenderList();

              String id = jsonObj.getString(senderList.key_id);
              String name = jsonObj.getString(senderList.key_name);
              String image = jsonObj.getString(senderList.key_image);
              String send_type = jsonObj.getString(senderList.key_Send_Type);
              String Designation = jsonObj.getString(senderList.key_Designation);
              senderList.setId(id);
              senderList.setName(name);
              senderList.setImage(image);
              senderList.setSend_Type(send_type);
              senderList.setIsClass(false);
              senderList.setDesignation(Designation);

              if (!id.equalsIgnoreCase(singleton.getLoginId())) {
                teacherContactList.add(new EntryItem1(senderList));
              }
            }

            // school array
            JSONArray jsonSchoolListArray = mainObject.getJSONArray(senderList.key_School_List);
            teacherContactList.add(new SectionItem(getResources().getString(R.string.lbl_school_contact_list)));

            for (int i = 0; i < jsonSchoolListArray.length(); i++) {
              JSONObject jsonObj = jsonSchoolListArray.getJSONObject(i);
              senderList = new TeacherSenderList();

              String id = jsonObj.getString(senderList.key_id);
              String name = jsonObj.getString(senderList.key_name);
              String image = jsonObj.getString(senderList.key_image);
              String send_type = jsonObj.getString(senderList.key_Send_Type);
              String Designation = jsonObj.getString(senderList.key_Designation);
              senderList.setId(id);
              senderList.setName(name);
              senderList.setImage(image);
              senderList.setSend_Type(send_type);
              senderList.setIsClass(false);
              senderList.setDesignation(Designation);
              teacherContactList.add(new EntryItem1(senderList));
            }
            // The list is bound only after all five groups have parsed.
            setData();
          } else if (obj1.getString(Constant.TAG_RESULT).equals("2")) {
            Utilities.showAlertDialog(context, getString(R.string.no_data_found));
          } else {
            Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
            pDialog.DissmisDialog();
          }
        } catch (Exception e) {
          // Parse errors only print a stack trace; the progress dialog was already dismissed at
          // the top of onSuccess.
          e.printStackTrace();
        }
      } else {
        pDialog.DissmisDialog();
        Log.e("In error", "-->>>");
      }
    }

    @Override
    public void onFailure(String message) {
      pDialog.DissmisDialog();
      Log.e(TAG, message.toString());
    }
  };
  
  /**
   * Each load creates a new adapter instead of calling updateListView.
   */
  private void setData() {
    listView1.setAdapter(new LawyerListAdapter(this, teacherContactList));
  }
  
  /**
   * Lawyer list adapter class.
   */
  class LawyerListAdapter extends BaseAdapter {

    /**
     * Renders teacherContactList with two view types, 1 for section headers and 0 for entries,
     * matching the count of 2 from getViewTypeCount.
     */
    private static final int TYPE_SECTION_HEADER = 1;
    ArrayList<Item> items;
    private LayoutInflater inflater;
    ImageLoader imageLoader;
    DisplayImageOptions options;

    public LawyerListAdapter(Context context, ArrayList<Item> items) {
      this.items = items;
      this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      initImageLoader(context);
    }

    /**
     * Swaps in a new list and redraws. The adapter keeps the reference it is given, not a copy.
     */
    public void updateListView(ArrayList<Item> list) {
      this.items = list;
      this.notifyDataSetChanged();
    }

    protected void prepareSections(int sectionsNumber) {
    }

    protected void onSectionAdded(Item section, int sectionPosition) {
    }

    @Override
    public int getCount() {
      return items.size();
    }

    @Override
    public Object getItem(int position) {
      // Returns null, so callers read rows from the list directly, as the activity's click handler
      // does through teacherContactList.
      return null;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

      // Every non-null item gets a freshly inflated row in place of convertView, so a recycled
      // view of the other type is never filled in by mistake. A null item returns convertView
      // unchanged.
      View view = convertView;
      final Item itms = items.get(position);
      if (itms != null) {
        if (itms.isSection()) {
          SectionItem si = (SectionItem) itms;
          view = inflater.inflate(R.layout.section_list_item, null);
          view.setOnClickListener(null);
          view.setOnLongClickListener(null);
          view.setLongClickable(false);

          TextView city_name = (TextView) view.findViewById(R.id.textView1);
          city_name.setText(si.getTitle());
          View lineLast = view.findViewById(R.id.ivLastLine); // line color
          // Utilities.getLineColor picks the line colour from the row position, so headers and
          // entries share one colour sequence.
          lineLast.setBackgroundColor(Utilities.getLineColor(position, context));

        } else {
          final EntryItem1 ei = (EntryItem1) itms;
          view = inflater.inflate(R.layout.subitem_list_item, null);

          TextView tvFirst = (TextView) view.findViewById(R.id.textView1);
          ImageView imageView_studentprofile = (CircularImageViewWhite) view.findViewById(R.id.imageView_studentprofile);
          TextView tvSecond = (TextView) view.findViewById(R.id.tvSecond);
          float cornerRedius = getResources().getDimension(R.dimen.image_border);

          try {
            // Class rows put the standard name on top and the class name below, and hide the
            // avatar. Person rows show the name, then the designation, with the avatar visible.
            if (ei.teacherSenderList.isClass()) {

              // set class Name
              tvSecond.setText(ei.teacherSenderList.getClass_Name());
              imageView_studentprofile.setVisibility(View.GONE);

              // set standard Name
              tvFirst.setText(ei.teacherSenderList.getStandard_Name());
            } else {
              // set employee Name
              tvFirst.setText(ei.teacherSenderList.getName());

              // visible imageview
              imageView_studentprofile.setVisibility(View.VISIBLE);

              // set designation
              tvSecond.setText(ei.teacherSenderList.getDesignation());
            }
          }

          catch (Exception e) {
            e.printStackTrace();
          }
          // Profile Image
          imageLoader.displayImage(ei.teacherSenderList.getImage(), imageView_studentprofile, options);

          View lineLast = view.findViewById(R.id.ivLastLine); // line color
          lineLast.setBackgroundColor(Utilities.getLineColor(position, context));
        }
      }
      return view;
    }

    @Override
    public int getViewTypeCount() {
      return 2;
    }

    @Override
    public int getItemViewType(int position) {
      // The returned type must lie within 0 to getViewTypeCount() minus 1, as BaseAdapter
      // requires; 1 and 0 fit the count of 2.
      return items.get(position).isSection() ? TYPE_SECTION_HEADER : 0;
    }

    /**
     * Called from the constructor, so each new adapter configures the shared ImageLoader singleton
     * again. Loader threads run two levels below normal priority, memory keeps one cached size per
     * image, and disk cache file names are MD5 hashes. Displayed images are cached in memory and
     * on disk, and EXIF orientation is honoured.
     */
    public void initImageLoader(Context context) {
      // initialize image loader
      imageLoader = ImageLoader.getInstance();
      ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator()).build();
      // Initialize ImageLoader with created configuration.
      ImageLoader.getInstance().init(config);
      options = new DisplayImageOptions.Builder().showImageOnLoading(null).showImageForEmptyUri(null).showImageOnFail(null).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    }
  }
}
