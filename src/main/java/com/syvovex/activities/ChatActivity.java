/*
 * Sets the two ids, the message types and the student for one conversation, then keeps chatList as
 * paged history. reload empties the list and fetches from offset 0, and each load-more appends the
 * next page of 10 at the end, which the reversed layout shows at the top. While a page is in
 * flight a null entry in chatList marks the loading row. isRequesting and isLoadmore keep a second
 * page request from starting and stop paging after a short or failed page. A sent message triggers
 * a full reload.
 */
package com.syvovex.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.SetionItem.EntryItem;
import com.syvovex.SetionItem.EntryItem1;
import com.syvovex.adapters.ChatAdapter;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.Singleton;
import com.syvovex.fragments.ParentContactListFragment;
import com.syvovex.fragments.TeacherContactListFragment;
import com.syvovex.listener.OnLoadMoreListener;
import com.syvovex.model.ChatHistory;
import com.syvovex.model.ContactDetails;
import com.syvovex.model.ParentListsetter;
import com.syvovex.model.StudentListSetter;
import com.syvovex.model.TeacherSenderList;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One-to-one chat through history_chat (pages of 10, newest first, shown bottom-up) and send_chat.
 * "from": "Parent" (ParentContactListFragment row), "Teacher" (ParentChatList: position = parent,
 * topposition = student of StudentListForChat) or "Staff" (TeacherContactListFragment row).
 */
public class ChatActivity extends AppCompatActivity implements View.OnClickListener {
    String TAG = ChatActivity.class.getSimpleName();
    Context context;
    Singleton singleton;
    CheckInternetConnection ci;
    MaterialProgressDialog pDialog;
    RecyclerView rvChat;
    EditText etMessage;
    ArrayList<ChatHistory> chatList;
    ChatAdapter chatAdapter;
    // Chat_ID_1 is the own id, Chat_From_Type the type of own messages, Chat_To_Type that of replies.
    String Chat_ID_1, Chat_ID_2, Chat_From_Type, Chat_To_Type, Chat_Students_ID;
    /**
     * Offset sent as Start_No: the number of messages already loaded. Each page adds its size, and
     * reload resets it to 0.
     */
    int startIndex = 0;
    /**
     * isLoadmore turns false after a page with fewer than 10 rows, a result other than "1" or
     * unparsable JSON. isRequesting is true from sending a history request until either callback
     * runs.
     */
    boolean isLoadmore = true, isRequesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        context = this;
        singleton = Singleton.getInstance();
        ci = new CheckInternetConnection(context);
        pDialog = new MaterialProgressDialog(context);

        String from = getIntent().getStringExtra("from");
        // Defaults to 0, so a missing extra opens the first row of the chosen static list, which
        // must still hold that row.
        int position = getIntent().getIntExtra("position", 0);
        String name;
        // Any other "from" value, null included, takes the staff branch at the end.
        if ("Parent".equals(from)) {
            ContactDetails cd = ((EntryItem) ParentContactListFragment.parentContactrList.get(position)).contactDetails;
            boolean admin = "Admin".equals(cd.getRole());
            // The parent id comes from the first entry of the Singleton's list, and the student is
            // the one at the selected student index. An "Admin" role switches both message types
            // to the admin pair; Chat_ID_2 is always the contact's id.
            Chat_ID_1 = singleton.getArrayList_Students().get(0).getParentDetails().getParent_ID();
            Chat_ID_2 = cd.getId();
            Chat_From_Type = admin ? Constant.PARENT_TO_ADMIN : Constant.PARENT_TO_TECHER;
            Chat_To_Type = admin ? Constant.ADMIN_TO_PARENT : Constant.TEACHER_TO_PARENT;
            Chat_Students_ID = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_ID();
            name = cd.getName();
        } else if ("Teacher".equals(from)) {
            // "topposition" picks the student in StudentListForChat.studentList, and "position"
            // picks the parent among that student's parents.
            StudentListSetter student = StudentListForChat.studentList.get(getIntent().getIntExtra("topposition", 0));
            ParentListsetter parent = student.getParentListsetter().get(position);
            Chat_ID_1 = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_ID();
            Chat_ID_2 = parent.getParent_ID();
            Chat_From_Type = Constant.TEACHER_TO_PARENT;
            Chat_To_Type = Constant.PARENT_TO_TECHER;
            Chat_Students_ID = student.getStudent_ID();
            name = parent.getParent_Name();
        } else {
            TeacherSenderList t = ((EntryItem1) TeacherContactListFragment.teacherContactList.get(position)).teacherSenderList;
            boolean admin = "Admin".equals(t.getRole());
            Chat_ID_1 = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_ID();
            Chat_ID_2 = t.getId();
            Chat_From_Type = admin ? Constant.TEACHER_TO_ADMIN : Constant.TEACHER_TO_TEACHER;
            Chat_To_Type = admin ? Constant.ADMIN_TO_TEACHER : Constant.TEACHER_TO_TEACHER;
            // Staff conversations are not tied to a student, so "0" is sent as the student id.
            Chat_Students_ID = "0";
            name = t.getName();
        }

        ((TextView) findViewById(R.id.textview_title)).setText(name);
        ((ImageView) findViewById(R.id.image_back)).setOnClickListener(this);
        ((Button) findViewById(R.id.ivSend)).setOnClickListener(this);
        etMessage = (EditText) findViewById(R.id.etMessage);

        rvChat = (RecyclerView) findViewById(R.id.rvChat);
        // Reversed: item 0 (newest) sits at the bottom and older pages load when scrolling up.
        rvChat.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        chatList = new ArrayList<>();
        chatAdapter = new ChatAdapter(context, chatList, rvChat);
        rvChat.setAdapter(chatAdapter);
        chatAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Posted: the adapter calls this from a scroll callback.
                rvChat.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again when the posted task runs, so a scroll during a request or
                        // after the last page adds nothing. The null added next is the loading
                        // row, and both history callbacks remove it.
                        if (isLoadmore && !isRequesting && ci.checkInternet(2)) {
                            chatList.add(null);
                            chatAdapter.notifyItemInserted(chatList.size() - 1);
                            GetChatHistory();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ci.checkInternet(2)) {
            reload();
        }
    }

    /**
     * Runs on every resume and after each sent message, so the history is always fetched again
     * from the newest message.
     */
    private void reload() {
        startIndex = 0;
        isLoadmore = true;
        chatList.clear();
        chatAdapter.notifyDataSetChanged();
        GetChatHistory();
    }

    private void GetChatHistory() {
        isRequesting = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("api", "history_chat");
        params.put("Chat_ID_1", Chat_ID_1);
        params.put("Chat_ID_2", Chat_ID_2);
        params.put("Chat_From_Type", Chat_From_Type);
        params.put("Chat_To_Type", Chat_To_Type);
        params.put("Chat_Students_ID", Chat_Students_ID);
        // The page size is always 10; the success callback compares the page length against the
        // same 10 to decide whether more pages exist.
        params.put("Start_No", "" + startIndex);
        params.put("End_No", "10");
        new VolleyJsonParser(context).makeStringReq(Utilities.getBaseUrlWithCode(this), params, GetChatHistory);
    }

    VolleyJsonParser.VolleyCallback GetChatHistory = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            isRequesting = false;
            // Drops the loading placeholder before new rows are appended, so it never sits between
            // pages. remove(Object) deletes only the first null.
            chatList.remove(null);
            try {
                JSONObject mainJson = new JSONObject(result);
                if (mainJson.getString(Constant.TAG_RESULT).equals("1")) {
                    // This empty instance is used only to read the key_ field names; each row gets
                    // its own ChatHistory.
                    ChatHistory keys = new ChatHistory();
                    JSONArray array = mainJson.getJSONArray(keys.key_chatdetails);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        ChatHistory chat = new ChatHistory();
                        chat.setChat_ID(object.getString(chat.key_Chat_ID));
                        chat.setChat_From_ID(object.getString(chat.key_Chat_From_ID));
                        chat.setChat_To_ID(object.getString(chat.key_Chat_To_ID));
                        chat.setChat_Students_ID(object.getString(chat.key_Chat_Students_ID));
                        chat.setChat_Text(object.getString(chat.key_Chat_Text));
                        chat.setChat_Type(object.getString(chat.key_Chat_Type));
                        chat.setChat_Status(object.getString(chat.key_Chat_Status));
                        chat.setChat_APNS_ID(object.getString(chat.key_Chat_APNS_ID));
                        chat.setChat_GCM_ID(object.getString(chat.key_Chat_GCM_ID));
                        chat.setChat_Create_Date(object.getString(chat.key_Chat_Create_Date));
                        chatList.add(chat);
                    }
                    // For example, two full pages leave startIndex at 20, and a third page of 4
                    // makes it 24 and sets isLoadmore false.
                    startIndex += array.length();
                    isLoadmore = array.length() >= 10;
                } else {
                    isLoadmore = false;
                }
            } catch (Exception e) {
                isLoadmore = false;
                e.printStackTrace();
            }
            chatAdapter.notifyDataSetChanged();
            // Runs after every successful reply, whatever its result, so the adapter can ask for
            // more again.
            chatAdapter.setLoaded();
        }

        @Override
        public void onFailure(String error) {
            isRequesting = false;
            chatList.remove(null);
            chatAdapter.notifyDataSetChanged();
            Log.e(TAG, error);
        }
    };

    /**
     * The text is sent as typed, with Chat_Type set to the type of own messages. The field is
     * cleared only on a "1" result, so a failed send keeps the text for another try.
     */
    private void SendChat(String text) {
        pDialog.ShowDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("api", "send_chat");
        params.put("Chat_From_ID", Chat_ID_1);
        params.put("Chat_To_ID", Chat_ID_2);
        params.put("Chat_Students_ID", Chat_Students_ID);
        params.put("Chat_Text", text);
        params.put("Chat_Type", Chat_From_Type);
        new VolleyJsonParser(context).makeStringReq(Utilities.getBaseUrlWithCode(this), params, SendChat);
    }

    VolleyJsonParser.VolleyCallback SendChat = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            try {
                if (new JSONObject(result).getString(Constant.TAG_RESULT).equals("1")) {
                    etMessage.setText("");
                    reload();
                } else {
                    Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String error) {
            pDialog.DissmisDialog();
            Log.e(TAG, error);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.ivSend:
                String text = etMessage.getText().toString().trim();
                // Text that is empty after trimming shows an alert, and nothing is sent.
                if (Utilities.isStringEmpty(text)) {
                    Utilities.showAlertDialog(context, getString(R.string.lbl_alert_message));
                } else if (ci.checkInternet(2)) {
                    SendChat(text);
                }
                break;
        }
    }
}
