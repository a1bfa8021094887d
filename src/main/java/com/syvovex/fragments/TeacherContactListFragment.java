package com.syvovex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.syvovex.activities.ChatActivity;
import com.syvovex.activities.StudentListForChat;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.CircularImageViewWhite;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.Singleton;
import com.syvovex.model.TeacherSenderList;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

// Teacher's chat contacts: classes (-> StudentListForChat) and staff/admin (-> ChatActivity) with unread counts.
public class TeacherContactListFragment extends Fragment {

    public String TAG = TeacherContactListFragment.class.getSimpleName();
    public static ArrayList<Item> teacherContactList;
    Context context;
    ListView listView1;
    Singleton singleton;
    CheckInternetConnection ci;
    MaterialProgressDialog pDialog;
    LawyerListAdapter adapter;
    private VolleyJsonParser volleyParser;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.parent_contact_list_for_chat, container, false);
        context = getActivity();
        listView1 = (ListView) rootView.findViewById(R.id.listView1);
        singleton = Singleton.getInstance();
        ci = new CheckInternetConnection(context);
        volleyParser = new VolleyJsonParser(context);
        pDialog = new MaterialProgressDialog(context);

        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (teacherContactList.get(position).isSection()) {
                    return;
                }
                EntryItem1 entryItem = (EntryItem1) teacherContactList.get(position);
                Intent intent;
                if (entryItem.teacherSenderList.isClass()) {
                    intent = new Intent(context, StudentListForChat.class);
                    intent.putExtra("topposition", position);
                } else {
                    intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("from", "Staff");
                    intent.putExtra("position", position);
                }
                startActivity(intent);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ci.checkInternet(2)) {
            GetTeacherSenderList();
        }
    }

    private void GetTeacherSenderList() {
        pDialog.ShowDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("api", "teacher_sender_list");
        params.put("School_ID", singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_School_ID());
        params.put("Teacher_ID", singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_ID());
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, GetTeacherSenderList);
    }

    VolleyJsonParser.VolleyCallback GetTeacherSenderList = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            if (Utilities.isStringEmpty(result) || !isAdded()) {
                return;
            }
            Log.e(TAG, "Result detail---> " + result);
            try {
                JSONObject object = new JSONObject(result);
                String res = object.getString(Constant.TAG_RESULT);
                if (res.equals("1")) {
                    ArrayList<Item> list = new ArrayList<>();
                    TeacherSenderList keys = new TeacherSenderList();
                    JSONObject details = object.getJSONObject(keys.key_details);

                    JSONArray classes = details.getJSONArray(keys.key_classlist);
                    list.add(new SectionItem(getString(R.string.lbl_class_contact_list)));
                    for (int i = 0; i < classes.length(); i++) {
                        JSONObject obj = classes.getJSONObject(i);
                        TeacherSenderList t = new TeacherSenderList();
                        t.setClass_ID(obj.getString(t.key_Class_ID));
                        t.setClass_Name(obj.getString(t.key_Class_Name));
                        t.setStandard_ID(obj.getString(t.key_Standard_ID));
                        t.setStandard_Name(obj.getString(t.key_Standard_Name));
                        t.setIsClass(true);
                        list.add(new EntryItem1(t));
                    }

                    // Staff and admin groups are optional here: the agenda and attendance screens
                    // share this action and read only the classes.
                    String[] groups = {keys.key_staffdetails, keys.key_admindetails};
                    int[] titles = {R.string.lbl_staff_contact_list, R.string.lbl_admin_contact_list};
                    String[] roles = {"Teacher", "Admin"};
                    for (int g = 0; g < groups.length; g++) {
                        JSONArray array = details.optJSONArray(groups[g]);
                        if (array == null) {
                            continue;
                        }
                        list.add(new SectionItem(getString(titles[g])));
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            TeacherSenderList t = new TeacherSenderList();
                            t.setId(obj.getString(t.key_id));
                            t.setName(obj.getString(t.key_name));
                            t.setImage(obj.getString(t.key_image));
                            t.setSend_Type(obj.getString(t.key_Send_Type));
                            t.setDesignation(obj.getString(t.key_Designation));
                            t.setJabber_id(obj.getString(t.key_jabber_id));
                            t.setJabber_password(obj.getString(t.key_jabber_password));
                            t.setRole(roles[g]);
                            // Admin ids are employees', so only staff rows can be the teacher.
                            if (g > 0 || !t.getId().equalsIgnoreCase(singleton.getLoginId())) {
                                list.add(new EntryItem1(t));
                            }
                        }
                    }
                    teacherContactList = list;
                    adapter = new LawyerListAdapter(context, teacherContactList);
                    listView1.setAdapter(adapter);
                    updateConversation();
                } else if (res.equals("2")) {
                    Utilities.showAlertDialog(context, getString(R.string.no_data_found));
                } else {
                    Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String result) {
            pDialog.DissmisDialog();
            Log.e(TAG, result);
        }
    };

    // Refreshes the unread chat count of every staff/admin row.
    public void updateConversation() {
        if (adapter == null || !isAdded() || !ci.checkInternet(2)) {
            return;
        }
        String Teacher_ID = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_ID();
        for (Item item : teacherContactList) {
            if (item.isSection() || ((EntryItem1) item).teacherSenderList.isClass()) {
                continue;
            }
            final TeacherSenderList t = ((EntryItem1) item).teacherSenderList;
            boolean admin = "Admin".equals(t.getRole());
            HashMap<String, String> params = new HashMap<>();
            params.put("api", "getunreadchatcount");
            params.put("Chat_ID_1", Teacher_ID);
            params.put("Chat_ID_2", t.getId());
            params.put("Chat_From_Type", admin ? Constant.TEACHER_TO_ADMIN : Constant.TEACHER_TO_TEACHER);
            params.put("Chat_To_Type", admin ? Constant.ADMIN_TO_TEACHER : Constant.TEACHER_TO_TEACHER);
            params.put("Chat_Students_ID", "0");
            new VolleyJsonParser(context).makeStringReq(Utilities.getBaseUrlWithCode(context), params, new VolleyJsonParser.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        if (obj.getString(Constant.TAG_RESULT).equals("1")) {
                            t.setCount(Integer.parseInt(obj.getString(t.key_Count)));
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String result) {
                }
            });
        }
    }

    class LawyerListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        ArrayList<Item> items;
        ImageLoader imageLoader;
        DisplayImageOptions options;

        public LawyerListAdapter(Context context, ArrayList<Item> items) {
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
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).isSection() ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            Item i = items.get(position);
            if (i.isSection()) {
                view = inflater.inflate(R.layout.section_list_item, null);
                ((TextView) view.findViewById(R.id.textView1)).setText(((SectionItem) i).getTitle());
            } else {
                TeacherSenderList t = ((EntryItem1) i).teacherSenderList;
                view = inflater.inflate(R.layout.subitem_list_item, null);
                TextView tvName = (TextView) view.findViewById(R.id.textView1);
                TextView tvSecond = (TextView) view.findViewById(R.id.tvSecond);
                CircularImageViewWhite image = (CircularImageViewWhite) view.findViewById(R.id.imageView_studentprofile);
                if (t.isClass()) {
                    tvName.setText(t.getStandard_Name());
                    tvSecond.setText(t.getClass_Name());
                    image.setVisibility(View.GONE);
                } else {
                    tvName.setText(t.getName());
                    tvSecond.setText(t.getDesignation());
                    imageLoader.displayImage(t.getImage(), image, options);
                    if (t.getCount() > 0) {
                        view.findViewById(R.id.linear_unread).setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.tvUnreadCount)).setText("" + t.getCount());
                    }
                }
            }
            view.findViewById(R.id.ivLastLine).setBackgroundColor(Utilities.getLineColor(position, context));
            return view;
        }
    }
}
