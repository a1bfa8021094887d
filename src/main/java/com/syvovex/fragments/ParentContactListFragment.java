package com.syvovex.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.SetionItem.EntryItem;
import com.syvovex.SetionItem.Item;
import com.syvovex.SetionItem.SectionItem;
import com.syvovex.activities.ChatActivity;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.CircularImageViewWhite;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.model.ContactDetails;
import com.syvovex.model.ParentContact;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

// contact list for parent chat
public class ParentContactListFragment extends Fragment {

    public String TAG = ParentContactListFragment.class.getSimpleName();
    Context context;
    ListView listView1;
    JSONArray arrTeacherList;
    int loopnumber = 0;
    ArrayList<ContactDetails> arrayList_ContactList;
    public static ArrayList<ParentContact> finalParentList;
    Singleton singleton;
    PreferencesHelper preferencesHelper;
    DisplayImageOptions options;
    MaterialProgressDialog pDialog;
    LawyerListAdapter lawyerListAdapter;
    LayoutInflater inf;
    CheckInternetConnection ci;
    /* volley */
    private HashMap<String, String> params;
    private VolleyJsonParser volleyParser;
    RequestQueue requestQueue;
    int pager_position;
    EntryItem ei;
    public static ArrayList<Item> parentContactrList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        loopnumber = 0;
        if (ci.checkInternet(2)) {
            GetParentContactsList();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        rootView = inflater.inflate(R.layout.parent_contact_list_for_chat, container, false);
        listView1 = (ListView) rootView.findViewById(R.id.listView1);
        init();


        return rootView;
    }


    // initialise helpers and the list click handling
    private void init() {
        this.singleton = Singleton.getInstance();
        preferencesHelper = new PreferencesHelper(context);
        ci = new CheckInternetConnection(context);
        inf = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_not_found).showImageForEmptyUri
                (R.drawable.image_not_found).showImageOnFail(R.drawable.image_not_found).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        finalParentList = new ArrayList<>();

        volleyParser = new VolleyJsonParser(context);

        pDialog = new MaterialProgressDialog(context);


         listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 Item i = parentContactrList.get(position);
                 ei = (EntryItem)i;

                 String jabber_id = "";
                 if(ei.contactDetails.getRole().equalsIgnoreCase("Teacher")){
                     try {
                         String fromtime = ei.contactDetails.getTeacher_Available_From();
                         String totime = ei.contactDetails.getTeacher_Available_To();
                         Log.d(TAG, "onItemClick: "+fromtime);
                         Log.d(TAG, "onItemClick: "+totime);

                         Date timeOne = null;
                         Date timeTwo = null;


                         try {

                             timeOne =  new SimpleDateFormat("hh:mm:ss",Locale.US).parse(fromtime);
                             timeTwo =  new SimpleDateFormat("hh:mm:ss",Locale.US).parse(totime);

                         }
                         catch (Exception e) {
                             Log.d("Exception", "Exception"+e);
                             e.printStackTrace();
                         }

                         Log.d(TAG, "onItemClick: From time"+fromtime);
                         Log.d(TAG, "onItemClick: To time"+totime);


                         String currentTime = new SimpleDateFormat("h:mm a",Locale.US).format(Calendar.getInstance().getTime());

                         Date currenttime =  new SimpleDateFormat("h:mm a",Locale.US).parse(currentTime);

                         Log.d("time", "currenttime==>"+currentTime);


                         if(currenttime.after(timeOne)&& currenttime.before(timeTwo)) {
                             jabber_id = ei.contactDetails.getJabber_id();
                             Log.d(TAG, "onItemClick: JabberId " + jabber_id);
                             Intent intent = new Intent(context, ChatActivity.class);
                             intent.putExtra("from", "Parent");
                             intent.putExtra("position", position);
                             intent.putExtra("JabberId", jabber_id);
                             startActivity(intent);
                         } else{
                             Utilities.showAlertDialog(getActivity(),"Currently not available");
                         }
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                 }
                 else {
                     jabber_id = ei.contactDetails.getJabber_id();
                     Intent intent = new Intent(context, ChatActivity.class);
                     intent.putExtra("from", "Parent");
                     intent.putExtra("position", position);
                     intent.putExtra("JabberId", jabber_id);
                     startActivity(intent);
                 }

             }
         });
    }

    // get parent contact list
    private void GetParentContactsList() {

        pDialog.ShowDialog();

        String student_School_ID = (singleton.getArrayList_Students().get(0).getArrayListStudents().
                get(singleton.getStudentIndex())).
                getStudent_School_ID();
        String student_Standard_ID = (singleton.getArrayList_Students().get(0).getArrayListStudents().
                get(singleton.getStudentIndex())).
                getStudent_Standard_ID();
        String student_Class_ID = (singleton.getArrayList_Students().get(0).getArrayListStudents().
                get(singleton.getStudentIndex())).
                getStudent_Class_ID();


        params = new HashMap<String, String>();
        params.put("api", "parent_sender_list");
        params.put("School_ID", student_School_ID);
        params.put("Standard_ID", student_Standard_ID);
        params.put("Class_ID", student_Class_ID);

        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, GetParentContactList);
    }

    // set adapter for the contact list
    private void setData() {

        lawyerListAdapter = new LawyerListAdapter(context, parentContactrList);
        listView1.setAdapter(lawyerListAdapter);
    }

    // get parent history chat
    private void GetHistory_chat_parent() {

        pDialog.ShowDialog();

        String Parent_ID = singleton.getArrayList_Students().get(0).getParentDetails().getParent_ID();
        ContactDetails cd = ((EntryItem)parentContactrList.get(loopnumber)).contactDetails;
        String id = cd.getId();
        String from_type = "";
        String to_type = "";
        String role = cd.getRole();
        if(role.equals("Teacher")){
            from_type = Constant.PARENT_TO_TECHER;
            to_type = Constant.TEACHER_TO_PARENT;
        }
        else if(role.equals("Admin")){
            from_type = Constant.PARENT_TO_ADMIN;
            to_type = Constant.ADMIN_TO_PARENT;
        }

        String Student_ID = ( singleton.getArrayList_Students().get(0).getArrayListStudents()
                .get(singleton.getStudentIndex())).
                getStudent_ID() ;

        HashMap<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("api", "getunreadchatcount");
        stringMap.put("Chat_ID_1", Parent_ID);
        stringMap.put("Chat_ID_2", id);
        stringMap.put("Chat_From_Type", from_type);
        stringMap.put("Chat_To_Type", to_type);
        stringMap.put("Chat_Students_ID", Student_ID);

        VolleyJsonParser parser = new VolleyJsonParser(context);
        parser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), stringMap, GetHistoryChat);

    }


    // handles the contact list response
    VolleyJsonParser.VolleyCallback GetParentContactList = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result detail---> " + result);
                try {

                    JSONObject objResult = new JSONObject(result);
                    String Message_Result = objResult.getString(Constant.TAG_RESULT);

                    if (Message_Result.equals("1")) {

                        parentContactrList = new ArrayList<Item>();
                        ContactDetails contactDetail_message = new ContactDetails();
                        JSONObject objectDetails = objResult.getJSONObject(contactDetail_message.key_details);
                        /* Teacher array  details */
                        arrTeacherList = objectDetails.getJSONArray(contactDetail_message.key_teacherdetails);
                        arrayList_ContactList = new ArrayList<>();

                        SectionItem section = new SectionItem(getResources().getString(R.string.lbl_teacher_contact_list));
                        parentContactrList.add(section);

                        for (int i = 0; i < arrTeacherList.length(); i++) {
                            JSONObject jsonTeacherDetailsobject = arrTeacherList.getJSONObject(i);
                            ContactDetails cd = new ContactDetails();
                            String teacherID = jsonTeacherDetailsobject.getString(cd.key_id);
                            String teacherName = jsonTeacherDetailsobject.getString(cd.key_name);
                            String teacherImage = jsonTeacherDetailsobject.getString(cd.key_image);
                            String send_type = jsonTeacherDetailsobject.getString(cd.key_Send_Type);
                            String from_time = jsonTeacherDetailsobject.getString(cd.key_Teacher_Available_From);
                            String to_time = jsonTeacherDetailsobject.getString(cd.key_Teacher_Available_To);
                            String designation = jsonTeacherDetailsobject.getString(cd.key_Designation);
                            String jabberid = jsonTeacherDetailsobject.getString(cd.key_jabber_id);
                            String jabber_password = jsonTeacherDetailsobject.getString(cd.key_jabber_password);



                            cd.setId(teacherID);
                            cd.setName(teacherName);
                            cd.setImage(teacherImage);
                            cd.setSend_Type(send_type);
                            cd.setTeacher_Available_From(from_time);
                            cd.setTeacher_Available_To(to_time);
                            cd.setRole("Teacher");              //Send role for checking in list for showing available time and count
                            cd.setDesignation(designation);
                            cd.setJabber_id(jabberid);
                            cd.setJabber_password(jabber_password);

                            EntryItem entryItem = new EntryItem(cd);
                            parentContactrList.add(entryItem);

                        }


                        Log.d("TAG","arraylist size "+parentContactrList.size());
                        loopnumber++;
                        setData();
                        GetHistory_chat_parent();

                    } else if (Message_Result.equals("2")) {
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
                Log.e("In error","-->>>");
            }
        }

        @Override
        public void onFailure(String erroMsg) {
            pDialog.DissmisDialog();
            Log.e(TAG, erroMsg.toString());
        }
    };

    VolleyJsonParser.VolleyCallback GetHistoryChat = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                Log.e("TAG", loopnumber + "==>Result success---> " + result);
                try {

                    JSONObject objResult = new JSONObject(result);
                    String Message_Result = objResult.getString(Constant.TAG_RESULT);

                    if (Message_Result.equals("1")) {

                        ContactDetails cd = ((EntryItem)parentContactrList.get(loopnumber)).contactDetails;
                        cd.setCount(Integer.parseInt(objResult.getString(cd.key_Count)+""));
                        parentContactrList.set(loopnumber,new EntryItem(cd));
                        if (loopnumber == arrTeacherList.length()) {
                            setData();
                        } else {
                            loopnumber++;
                            GetHistory_chat_parent();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                pDialog.DissmisDialog();
                Log.e("In error","-->>>");
            }
        }

        @Override
        public void onFailure(String erroMsg) {
            pDialog.DissmisDialog();
            Log.e("TAG", erroMsg.toString());
        }
    };

    private class SectionStructure {
        public String sectionName;

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getSectionValue() {
            return sectionValue;
        }

        public void setSectionValue(String sectionValue) {
            this.sectionValue = sectionValue;
        }

        public String sectionValue;
    }


    class LawyerListAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        ImageLoader imageLoader;
        DisplayImageOptions options;
        ArrayList<Item> items;

        public LawyerListAdapter(Context context, ArrayList<Item> lstFeeCategory) {
            this.items= lstFeeCategory;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            initImageLoader(context);
        }

        public void updateListView(ArrayList<Item> lawyerNumbersListt) {
            this.items = lawyerNumbersListt;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.items.size();

        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final View view;
            final Item i = items.get(position);
            if (i != null) {


                if(i.isSection()){
                    SectionItem si = (SectionItem)i;
                    view = inflater.inflate(R.layout.section_list_item, null);

                    view.setOnClickListener(null);
                    view.setOnLongClickListener(null);
                    view.setLongClickable(false);

                    final TextView sectionView = (TextView) view.findViewById(R.id.textView1);
                    sectionView.setText(si.getTitle());
                    view.findViewById(R.id.ivLastLine).setBackgroundColor(Utilities.getLineColor(position, context));

                }else{
                    EntryItem ei = (EntryItem)i;
                    view = inflater.inflate(R.layout.subitem_list_item, null);
                    TextView tvFullName = (TextView) view.findViewById(R.id.textView1);

                    final CircularImageViewWhite ivStudentProfilePicture = (CircularImageViewWhite) view.findViewById(R.id.imageView_studentprofile);
                    final TextView tvUserType = (TextView) view.findViewById(R.id.tvSecond);
                    tvUserType.setText(ei.contactDetails.getDesignation());
                    if(tvFullName!=null)
                        tvFullName.setText(ei.contactDetails.getName());
                    imageLoader.displayImage(ei.contactDetails.getImage(), ivStudentProfilePicture, options);

                    LinearLayout linearAvailableTime = (LinearLayout) view.findViewById(R.id.linear_availabletime);
                    LinearLayout linearCount = (LinearLayout) view.findViewById(R.id.linear_unread);
                    if(ei.contactDetails.getRole().equalsIgnoreCase("Teacher")) {
                        linearAvailableTime.setVisibility(View.VISIBLE);
                        TextView textviewCount = (TextView) view.findViewById(R.id.tvUnreadCount);
                        TextView From_Time = (TextView) view.findViewById(R.id.tvFromDate);
                        TextView To_Time = (TextView) view.findViewById(R.id.tvToDate);
                        From_Time.setText(ei.contactDetails.getTeacher_Available_From());
                        To_Time.setText(ei.contactDetails.getTeacher_Available_To());

                        if(ei.contactDetails.getCount() > 0) {
                            linearCount.setVisibility(View.VISIBLE);
                            textviewCount.setText("" + ei.contactDetails.getCount());
                        }
                        else{
                            linearCount.setVisibility(View.GONE);
                        }
                    }
                    else{
                        linearAvailableTime.setVisibility(View.GONE);
                    }

                    view.findViewById(R.id.ivLastLine).setBackgroundColor(Utilities.getLineColor(position,context));


                }

            }
            else {
                view = convertView;
            }
            return view;
        }

        protected void onSectionAdded(Item mItem, int section) {

        }

        protected void prepareSections(int sectionsNumber) {

        }


        public int getViewTypeCount() {
            return 2;
        }

        public int getItemViewType(int position) {
            return (items.get(position).isSection() ? 1 : 0);
        }

        public void initImageLoader(Context context) {
            imageLoader = ImageLoader.getInstance();
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                    context).threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .discCacheFileNameGenerator(new Md5FileNameGenerator())
                    .build();
            // Initialize ImageLoader with configuration.
            ImageLoader.getInstance().init(config);

            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(null).showImageForEmptyUri(null)
                    .showImageOnFail(null).cacheInMemory(true)
                    .cacheOnDisk(true).considerExifParams(true)
                    .build();

        }

    }

}
