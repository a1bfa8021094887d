/*
 * Lets a parent write a reply to an inbox message and send it to the server, or open the contact
 * list. The send button posts only when ParentMessageTabsFragment has flagged that composing
 * started from an inbox message. In that case it takes the message at that fragment's stored
 * position and calls sendMessage, whose reply is handled by volleyCallback. The flag is cleared on
 * each such send, so another send needs a message to be selected again.
 */
package com.syvovex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.syvovex.R;
import com.syvovex.activities.ParentContactList;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.model.MessageInboxOutbox;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ParentComposeFragment extends Fragment implements View.OnClickListener {

    CheckInternetConnection ci;
    Context mContext;
    /**
     * After a send, it refers to ParentMessageTabsFragment.inboxmessageList itself, replacing the
     * empty list made in init.
     */
    ArrayList<MessageInboxOutbox> messageInboxOutboxArrayList;
    EditText messageText;

    int position = 0;
    MaterialProgressDialog progressDialog;

    String TAG;
    Button ivSelectContact;
    Button ivSend;
    /**
     * An empty result dismisses the dialog and shows nothing. A parse error is printed and shows an alert.
     */
    VolleyJsonParser.VolleyCallback volleyCallback = new VolleyJsonParser.VolleyCallback() {
        public void onSuccess(String result) {
            ParentComposeFragment.this.progressDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                try {
                    // A result field of "1" shows the message-sent alert; any other value shows
                    // the oops alert.
                    if (new JSONObject(result).getString(Constant.TAG_RESULT).equals("1")) {
                        Utilities.showAlertDialog(ParentComposeFragment.this.mContext, ParentComposeFragment.this.getString(R.string.lbl_alert_message_sent));
                    } else {
                        Utilities.showAlertDialog(ParentComposeFragment.this.mContext, ParentComposeFragment.this.getString(R.string.lbl_oops));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utilities.showAlertDialog(ParentComposeFragment.this.mContext, ParentComposeFragment.this.getString(R.string.lbl_oops));
                }
            }
        }

        // A failed request only dismisses the dialog and logs the error; the user sees no alert.
        public void onFailure(String result) {
            ParentComposeFragment.this.progressDialog.DissmisDialog();
            Log.e(ParentComposeFragment.this.TAG, result.toString());
        }
    };

    public ParentComposeFragment() {
        String simpleName = ParentComposeFragment.class.getSimpleName();
        this.TAG = simpleName;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mContext = getActivity();
        View view = inflater.inflate(R.layout.parent_compose, container, false);
        this.ivSelectContact = (Button) view.findViewById(R.id.ivSelectContact);
        this.ivSelectContact.setOnClickListener(this);
        this.ivSend = (Button) view.findViewById(R.id.ivSend);
        this.ivSend.setOnClickListener(this);
        this.messageText = (EditText) view.findViewById(R.id.etMessage);
        init();
        return view;
    }

    public void init() {
        this.ci = new CheckInternetConnection(this.mContext);
        this.messageInboxOutboxArrayList = new ArrayList<>();
        this.progressDialog = new MaterialProgressDialog(this.mContext);
    }

    /**
     * An empty or whitespace-only message shows the prompt alert. A non-empty message with no
     * connection or no selected inbox message returns without sending and without any alert.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSend:
                String text = this.messageText.getText().toString().trim();
                if (!Utilities.isStringEmpty(text)) {
                    boolean isConnected = this.ci.checkInternet(2);
                    // Replies are only sent when composing from a selected inbox message
                    if (isConnected && ParentMessageTabsFragment.isFromParentInbox) {
                        // Cleared before sending, so a second tap on send does nothing until the
                        // flag is set again.
                        ParentMessageTabsFragment.isFromParentInbox = false;
                        this.position = ParentMessageTabsFragment.ParentInboxglobalPosition;
                        this.messageInboxOutboxArrayList = ParentMessageTabsFragment.inboxmessageList;
                        // The original message's From ID is passed as toid and its To ID as
                        // fromID, so the reply is addressed to the original sender. Its reply type
                        // is sent as the message type.
                        sendMessage(this.messageInboxOutboxArrayList.get(this.position).getMessage_From_ID(), this.messageInboxOutboxArrayList.get(this.position).getMessage_To_ID(), this.messageInboxOutboxArrayList.get(this.position).getStudent_ID(), this.messageInboxOutboxArrayList.get(this.position).getReply_Type(), text);
                        return;
                    }
                    return;
                }
                Utilities.showAlertDialog(this.mContext, getString(R.string.lbl_alert_message));
                return;
            case R.id.ivSelectContact:
                startActivity(new Intent(this.mContext, ParentContactList.class));
                return;
            default:
                return;
        }
    }

    /**
     * Shows the progress dialog, which either callback path closes. An empty student_id is sent as
     * "0"; a null one throws on isEmpty before the request is made.
     */
    public void sendMessage(String toid, String fromID, String student_id, String type, String message) {
        this.progressDialog.ShowDialog();
        HashMap<String, String> urlParameters = new HashMap<>();
        urlParameters.put("api", "send_message");
        urlParameters.put("Message_To_ID", toid);
        urlParameters.put("Message_From_ID", fromID);
        if (student_id.isEmpty()) {
            student_id = "0";
        }
        urlParameters.put("Message_Students_ID", student_id);
        urlParameters.put("Message_Type", type);
        urlParameters.put("Message_Text", message);
        new VolleyJsonParser(this.mContext).makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), urlParameters, this.volleyCallback);
    }
}
