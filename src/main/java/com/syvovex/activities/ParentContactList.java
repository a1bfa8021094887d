package com.syvovex.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.SetionItem.EntryItem;
import com.syvovex.SetionItem.Item;
import com.syvovex.SetionItem.SectionItem;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.CircularImageViewWhite;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.Singleton;
import com.syvovex.fragments.ParentMessageTabsFragment;
import com.syvovex.model.ContactDetails;
import com.syvovex.model.StudentDetails;
import com.syvovex.utility.Api;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

// Parent's message contact picker: the chosen teacher or admin goes back to ParentMessageTabsFragment.
public class ParentContactList extends Activity {
    public String TAG = ParentContactList.class.getSimpleName();
    public static ArrayList<Item> parentContactrList;
    ListView listView1;
    Context context;
    Singleton singleton;
    CheckInternetConnection ci;
    MaterialProgressDialog pDialog;
    private VolleyJsonParser volleyParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_contact_list);
        context = this;
        singleton = Singleton.getInstance();
        ci = new CheckInternetConnection(context);
        volleyParser = new VolleyJsonParser(context);
        pDialog = new MaterialProgressDialog(context);

        ImageView image_back = (ImageView) findViewById(R.id.image_back);
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.textview_title);
        title.setText(getResources().getString(R.string.header_CONTECTLIST));

        listView1 = (ListView) findViewById(R.id.listView1);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!parentContactrList.get(position).isSection()) {
                    ParentMessageTabsFragment.isFromParentContactList = true;
                    ParentMessageTabsFragment.ParentContactglobalPosition = position;
                    finish();
                }
            }
        });

        if (ci.checkInternet(2)) {
            GetParentSenderList();
        }
    }

    private void GetParentSenderList() {
        pDialog.ShowDialog();
        StudentDetails student = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex());
        HashMap<String, String> params = new HashMap<>();
        params.put("api", Api.PARAM_parrent_sender_list);
        params.put("School_ID", student.getStudent_School_ID());
        params.put("Standard_ID", student.getStudent_Standard_ID());
        params.put("Class_ID", student.getStudent_Class_ID());
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(this), params, GetParentSenderList);
    }

    VolleyJsonParser.VolleyCallback GetParentSenderList = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                Log.e(TAG, "Result detail---> " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String res = jsonObject.getString(Constant.TAG_RESULT);
                    if (res.equals("1")) {
                        ArrayList<Item> list = new ArrayList<>();
                        ContactDetails keys = new ContactDetails();
                        JSONObject objdetails = jsonObject.getJSONObject(keys.key_details);
                        String[] groups = {keys.key_teacherdetails, keys.key_admindetails};
                        int[] titles = {R.string.lbl_teacher_contact_list, R.string.lbl_admin_contact_list};
                        String[] roles = {"Teacher", "Admin"};
                        for (int g = 0; g < groups.length; g++) {
                            JSONArray array = objdetails.getJSONArray(groups[g]);
                            list.add(new SectionItem(getResources().getString(titles[g])));
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject objdata = array.getJSONObject(i);
                                ContactDetails cd = new ContactDetails();
                                cd.setId(objdata.getString(cd.key_id));
                                cd.setName(objdata.getString(cd.key_name));
                                cd.setImage(objdata.getString(cd.key_image));
                                cd.setSend_Type(objdata.getString(cd.key_Send_Type));
                                cd.setDesignation(objdata.getString(cd.key_Designation));
                                cd.setRole(roles[g]);
                                list.add(new EntryItem(cd));
                            }
                        }
                        parentContactrList = list;
                        listView1.setAdapter(new ContactListAdapter(context, parentContactrList));
                    } else if (res.equals("2")) {
                        Utilities.showAlertDialog(context, getString(R.string.no_data_found));
                    } else {
                        Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String result) {
            pDialog.DissmisDialog();
            Log.e(TAG, result);
        }
    };

    class ContactListAdapter extends BaseAdapter {
        ArrayList<Item> items;
        private LayoutInflater inflater;
        ImageLoader imageLoader;
        DisplayImageOptions options;

        public ContactListAdapter(Context context, ArrayList<Item> items) {
            this.items = items;
            inflater = LayoutInflater.from(context);
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(new ImageLoaderConfiguration.Builder(context)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .discCacheFileNameGenerator(new Md5FileNameGenerator())
                    .build());
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(null).showImageForEmptyUri(null).showImageOnFail(null)
                    .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        }

        @Override
        public int getCount() {
            return items.size();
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
        public int getItemViewType(int position) {
            return items.get(position).isSection() ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            Item item = items.get(position);
            if (item.isSection()) {
                view = inflater.inflate(R.layout.section_list_item, null);
                ((TextView) view.findViewById(R.id.textView1)).setText(((SectionItem) item).getTitle());
            } else {
                ContactDetails cd = ((EntryItem) item).contactDetails;
                view = inflater.inflate(R.layout.subitem_list_item, null);
                ((TextView) view.findViewById(R.id.textView1)).setText(cd.getName());
                ((TextView) view.findViewById(R.id.tvSecond)).setText(cd.getDesignation());
                CircularImageViewWhite image = (CircularImageViewWhite) view.findViewById(R.id.imageView_studentprofile);
                imageLoader.displayImage(cd.getImage(), image, options);
            }
            view.findViewById(R.id.ivLastLine).setBackgroundColor(Utilities.getLineColor(position, context));
            return view;
        }
    }
}
