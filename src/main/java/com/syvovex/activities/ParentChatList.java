package com.syvovex.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.Singleton;
import com.syvovex.model.ParentListsetter;
import com.syvovex.model.StudentListSetter;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

// Parents of one student of StudentListForChat, with unread chat counts; a row opens the chat.
public class ParentChatList extends AppCompatActivity implements View.OnClickListener {
    Context context;
    ListView listView;
    Singleton singleton;
    CheckInternetConnection ci;
    ParentListAdapter parentListAdapter;
    int positions = 0;
    StudentListSetter student;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);
        context = this;
        singleton = Singleton.getInstance();
        ci = new CheckInternetConnection(context);

        listView = (ListView) findViewById(R.id.listView1);
        ((ImageView) findViewById(R.id.image_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.textview_title)).setText("PARENT LIST");

        positions = getIntent().getIntExtra("position", 0);
        student = StudentListForChat.studentList.get(positions);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("from", "Teacher");
                intent.putExtra("position", position); // parent row
                intent.putExtra("topposition", positions); // student
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (student.getParentListsetter().size() > 0) {
            parentListAdapter = new ParentListAdapter(student.getParentListsetter());
            listView.setAdapter(parentListAdapter);
            if (ci.checkInternet(2)) {
                for (ParentListsetter p : student.getParentListsetter()) {
                    GetUnreadCount(p);
                }
            }
        } else {
            Utilities.showAlertDialog(this, "No data available");
        }
    }

    // Unread chat messages from this parent to the teacher about this student.
    private void GetUnreadCount(final ParentListsetter p) {
        String Teacher_ID = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_ID();
        HashMap<String, String> params = new HashMap<>();
        params.put("api", "getunreadchatcount");
        params.put("Chat_ID_1", Teacher_ID);
        params.put("Chat_ID_2", p.getParent_ID());
        params.put("Chat_From_Type", Constant.TEACHER_TO_PARENT);
        params.put("Chat_To_Type", Constant.PARENT_TO_TECHER);
        params.put("Chat_Students_ID", student.getStudent_ID());
        new VolleyJsonParser(context).makeStringReq(Utilities.getBaseUrlWithCode(this), params, new VolleyJsonParser.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject objResult = new JSONObject(result);
                    if (objResult.getString(Constant.TAG_RESULT).equals("1")) {
                        p.setCount(Integer.parseInt(objResult.getString("Count")));
                        parentListAdapter.notifyDataSetChanged();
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_back) {
            finish();
        }
    }

    class ParentListAdapter extends BaseAdapter {
        ArrayList<ParentListsetter> parents;

        ParentListAdapter(ArrayList<ParentListsetter> parents) {
            this.parents = parents;
        }

        @Override
        public int getCount() {
            return parents.size();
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
            View v = LayoutInflater.from(context).inflate(R.layout.subitem_list_item, null);
            ParentListsetter p = parents.get(position);
            ((TextView) v.findViewById(R.id.textView1)).setText(p.getParent_Name());
            v.findViewById(R.id.imageView_studentprofile).setVisibility(View.GONE);
            v.findViewById(R.id.tvSecond).setVisibility(View.GONE);
            LinearLayout linearUnread = (LinearLayout) v.findViewById(R.id.linear_unread);
            if (p.getCount() > 0) {
                linearUnread.setVisibility(View.VISIBLE);
                ((TextView) v.findViewById(R.id.tvUnreadCount)).setText("" + p.getCount());
            } else {
                linearUnread.setVisibility(View.GONE);
            }
            v.findViewById(R.id.ivLastLine).setBackgroundColor(Utilities.getLineColor(position, context));
            return v;
        }
    }
}
