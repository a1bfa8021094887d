/*
 * Shows one message from an inbox or outbox list, chosen by a "from" key and a list position
 * passed in the launching intent. onCreate reads those extras, then init binds the views and
 * setData fills them. setData points messageList at a static list held by the matching tabs
 * fragment and picks the entry at the position. It then uses the message type and the Inbox/Outbox
 * direction to choose which name and role to show and whether the class and standard rows stay
 * visible. The reply button writes the position and a flag into static fields of that fragment
 * before closing.
 */
package com.syvovex.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.fragments.EmployeeMessageTabsFragment;
import com.syvovex.fragments.ParentMessageTabsFragment;
import com.syvovex.fragments.PrincipalMessageTabsFragment;
import com.syvovex.fragments.StudentInboxFragment;
import com.syvovex.fragments.TeacherMessageTabsFragment;
import com.syvovex.model.MessageInboxOutbox;

import java.util.ArrayList;

/**
 * One onClick handles both the back image and the reply button, telling them apart by view id.
 */
public class MessageDetailActivity extends Activity implements View.OnClickListener {
    /**
     * The three textView_lbl_ views are the captions beside designation, standard and class. Role
     * branches hide the standard and class captions together with their values, or rename the
     * designation caption.
     */
    TextView  tv_senderName, tv_date, tv_designation, tv_message, textview_title, tvStandard, tvClass,
            textView_lbl_designation, textView_lbl_standard,textView_lbl_class;
    /**
     * After setData this refers to the fragment's own static list, not a copy, so it reflects
     * whatever that list holds when the screen opens.
     */
    ArrayList<MessageInboxOutbox> messageList;
    Context context;
    ImageView image_back;
    /**
     * Names the source list and direction, for example "TeacherOutbox". setData and onClick both
     * compare against it.
     */
    String from = "";
    /**
     * Index into the selected list. It stays 0 when the intent has no "position" extra.
     */
    int position = 0;
    /**
     * These start empty, so a message type with no matching branch shows an empty sender name and
     * designation.
     */
    String senderName = "", messageText = "", date = "", designation = "";
    /**
     * messageType holds the type code as a string, "1" to "30". class_Name and standard_Name have
     * no initial value and are only set by branches that show class and standard.
     */
    String messageType = "", class_Name, standard_Name;
    Button ivReply;
    String TAG = MessageDetailActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.message_detail);
        context = this;
        // If reading the extras throws, from keeps "" and position keeps 0. setData then matches
        // no case and closes the screen.
        try {
            from = getIntent().getStringExtra("from");
            // getIntExtra returns 0 when the key is absent, so a missing position opens the first
            // message.
            position = getIntent().getIntExtra("position", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // init must run first, because setData writes into the views it finds and relies on the
        // empty messageList it creates.
        init();
        setData();
    }

    /**
     * Binds every view from the message_detail layout, sets the title to "Detail" and registers
     * this activity as click listener for back and reply.
     */
    public void init() {
        tv_senderName = (TextView) findViewById(R.id.tvSenderName);
        tv_date = (TextView) findViewById(R.id.tvDate);
        tv_designation = (TextView) findViewById(R.id.tvDesignation);
        tv_message = (TextView) findViewById(R.id.tvMessage);
        textview_title = (TextView) findViewById(R.id.textview_title);
        tvStandard = (TextView) findViewById(R.id.tvStandard);
        tvClass = (TextView) findViewById(R.id.tvClass);
        textView_lbl_designation = (TextView) findViewById(R.id.textView_lbl_designation);
        textView_lbl_standard = (TextView) findViewById(R.id.textView_lbl_standard);
        textView_lbl_class = (TextView) findViewById(R.id.textView_lbl_class);
        textview_title.setText("Detail");
        // Starts as an empty list, so when from matches no case in setData the size check sees 0
        // entries and finishes the activity.
        messageList = new ArrayList<MessageInboxOutbox>();

        image_back = (ImageView) findViewById(R.id.image_back);
        image_back.setOnClickListener(this);

        // Outbox sources and StudentInbox hide this button in setData. Invisible views receive no
        // clicks, so a reply only reaches onClick from the four role inboxes.
        ivReply = (Button) findViewById(R.id.ivReply);

        ivReply.setOnClickListener(this);
    }

    /**
     * Resolves the message and fills the views. The type code and direction decide whose name
     * appears, the role text under it, and whether the class and standard rows show.
     */
    public void setData() {

        // Matching is exact and case-sensitive. A key not listed here leaves messageList as the
        // empty list from init.
        switch (from) {
            case "ParentInbox":
                messageList = ParentMessageTabsFragment.inboxmessageList;
                break;
            case "ParentOutbox":
                messageList = ParentMessageTabsFragment.outboxmessageList;
                // Outbox entries are the user's own sent messages, so the reply button is hidden
                // for them.
                ivReply.setVisibility(View.INVISIBLE);
                break;
            // Student inbox messages are shown without a reply button.
            case "StudentInbox":
                messageList = StudentInboxFragment.MessageList;
                ivReply.setVisibility(View.INVISIBLE);
                break;
            case "TeacherInbox":
                messageList = TeacherMessageTabsFragment.inboxmessageList;
                break;
            case "TeacherOutbox":
                messageList = TeacherMessageTabsFragment.outboxmessageList;
                ivReply.setVisibility(View.INVISIBLE);
                break;
            case "PrincipalInbox":
                messageList = PrincipalMessageTabsFragment.inboxmessageList;
                break;
            case "PrincipalOutbox":
                messageList = PrincipalMessageTabsFragment.outboxmessageList;
                ivReply.setVisibility(View.INVISIBLE);
                break;
            case "EmployeeInbox":
                messageList = EmployeeMessageTabsFragment.inboxmessageList;
                break;
            case "EmployeeOutbox":
                messageList = EmployeeMessageTabsFragment.outboxmessageList;
                ivReply.setVisibility(View.INVISIBLE);
                break;

        }
        // Leaves without drawing anything if the list is absent or the position lies outside 0 to
        // size-1. For example, position 5 in a three-item list closes the screen.
        if (messageList == null || position < 0 || position >= messageList.size()) {
            finish();
            return;
        }
        MessageInboxOutbox messageInboxOutbox = messageList.get(position);
        // Compared below as strings with equals, so a code such as "07" matches no branch.
        messageType = messageInboxOutbox.getMessage_Type();

        // Each type code pairs one role for Inbox with one for Outbox. Teacher, principal,
        // employee and school cases hide the class and standard rows. Parent and student cases
        // fill them and rename the designation caption.
        if (messageType.equals("1")) {
            // Direction comes from a substring test, so "TeacherInbox", "ParentInbox" and the
            // other inbox keys all take this branch.
            if (from.contains("Inbox")) {
                senderName = messageInboxOutbox.getTeacher_Name();
                designation = "Teacher";
                textView_lbl_class.setVisibility(View.GONE);
                textView_lbl_standard.setVisibility(View.GONE);
                tvClass.setVisibility(View.GONE);
                tvStandard.setVisibility(View.GONE);
            } else if (from.contains("Outbox")) {
                // For type 1 seen from an outbox, the parent is shown with the child's class and
                // standard, and the caption reads "Relation : ".
                senderName  = messageInboxOutbox.getParent_Name();
                class_Name = messageInboxOutbox.getClass_Name();
                standard_Name = messageInboxOutbox.getStandard_Name();
                designation = "Parent";
                tvClass.setText(class_Name);
                tvStandard.setText(standard_Name);
                textView_lbl_designation.setText("Relation : ");
            }
        } else if (messageType.equals("2")) {
            if (from.contains("Inbox")) {
                senderName = messageInboxOutbox.getParent_Name();
                class_Name = messageInboxOutbox.getClass_Name();
                standard_Name = messageInboxOutbox.getStandard_Name();
                designation = "Parent";
                tvClass.setText(class_Name);
                tvStandard.setText(standard_Name);
                textView_lbl_designation.setText("Relation : ");
            } else if (from.contains("Outbox")) {
                senderName = messageInboxOutbox.getTeacher_Name();
                designation = "Teacher";
                textView_lbl_class.setVisibility(View.GONE);
                textView_lbl_standard.setVisibility(View.GONE);
                tvClass.setVisibility(View.GONE);
                tvStandard.setVisibility(View.GONE);
            }
        } else if (messageType.equals("3")) {

            if (from.contains("Inbox")) {
                senderName = messageInboxOutbox.getTeacher_Name();
                designation = "Teacher";
                textView_lbl_class.setVisibility(View.GONE);
                textView_lbl_standard.setVisibility(View.GONE);
                tvClass.setVisibility(View.GONE);
                tvStandard.setVisibility(View.GONE);
            } else if (from.contains("Outbox")) {
                // Type 3 from an outbox shows the student, and the student's name fills both the
                // sender and the designation fields.
                class_Name = messageInboxOutbox.getClass_Name();
                standard_Name = messageInboxOutbox.getStandard_Name();
                senderName = messageInboxOutbox.getStudent_Name();
                designation = messageInboxOutbox.getStudent_Name();
                tvClass.setText(class_Name);
                tvStandard.setText(standard_Name);
                textView_lbl_designation.setText("Student : ");
            }
        } else if (messageType.equals("4")) {

            if (from.contains("Inbox")) {
                senderName = messageInboxOutbox.getAdmin_FullName();
                designation = "Principal";
                textView_lbl_class.setVisibility(View.GONE);
                textView_lbl_standard.setVisibility(View.GONE);
                tvClass.setVisibility(View.GONE);
                tvStandard.setVisibility(View.GONE);
            } else if (from.contains("Outbox")) {
                senderName = messageInboxOutbox.getTeacher_Name();
                designation = "Teacher";
                textView_lbl_class.setVisibility(View.GONE);
                textView_lbl_standard.setVisibility(View.GONE);
                tvClass.setVisibility(View.GONE);
                tvStandard.setVisibility(View.GONE);
            }
        } else if (messageType.equals("5")) {

            if (from.contains("Inbox")) {
                senderName = messageInboxOutbox.getAdmin_FullName();
                designation = "Principal";
                textView_lbl_class.setVisibility(View.GONE);
                textView_lbl_standard.setVisibility(View.GONE);
                tvClass.setVisibility(View.GONE);
                tvStandard.setVisibility(View.GONE);
            } else if (from.contains("Outbox")) {
                class_Name = messageInboxOutbox.getClass_Name();
                standard_Name = messageInboxOutbox.getStandard_Name();
                senderName = messageInboxOutbox.getStudent_Name();
                designation = messageInboxOutbox.getStudent_Name();
                tvClass.setText(class_Name);
                tvStandard.setText(standard_Name);
                textView_lbl_designation.setText("Student : ");
            }
        } else if (messageType.equals("6")) {

            if (from.contains("Inbox")) {
                senderName = messageInboxOutbox.getAdmin_FullName();
                designation = "Principal";
                textView_lbl_class.setVisibility(View.GONE);
                textView_lbl_standard.setVisibility(View.GONE);
                tvClass.setVisibility(View.GONE);
                tvStandard.setVisibility(View.GONE);
            } else if (from.contains("Outbox")) {
                senderName = messageInboxOutbox.getParent_Name();
                class_Name = messageInboxOutbox.getClass_Name();
                standard_Name = messageInboxOutbox.getStandard_Name();
                designation = "Parent";
                tvClass.setText(class_Name);
                tvStandard.setText(standard_Name);
                textView_lbl_designation.setText("Relation : ");
            }
        } else if (messageType.equals("7")) {

            if (from.contains("Inbox")) {
                senderName = messageInboxOutbox.getTeacher_Name();
                designation = "Teacher";
                textView_lbl_class.setVisibility(View.GONE);
                textView_lbl_standard.setVisibility(View.GONE);
                tvClass.setVisibility(View.GONE);
                tvStandard.setVisibility(View.GONE);
            } else if (from.contains("Outbox")) {
                senderName = messageInboxOutbox.getAdmin_FullName();
                designation = "Principal";
                textView_lbl_class.setVisibility(View.GONE);
                textView_lbl_standard.setVisibility(View.GONE);
                tvClass.setVisibility(View.GONE);
                tvStandard.setVisibility(View.GONE);
            }
        } else if (messageType.equals("8")) {

            // Type 8 ignores direction and always shows the teacher from From_Teacher_Name with
            // class and standard hidden.
            designation = "Teacher";
            textView_lbl_class.setVisibility(View.GONE);
            textView_lbl_standard.setVisibility(View.GONE);
            tvClass.setVisibility(View.GONE);
            tvStandard.setVisibility(View.GONE);
            senderName = messageInboxOutbox.getFrom_Teacher_Name();

        } else if (messageType.equals("9")) {

            if (from.contains("Inbox")) {
                senderName = messageInboxOutbox.getParent_Name();
                class_Name = messageInboxOutbox.getClass_Name();
                standard_Name = messageInboxOutbox.getStandard_Name();
                designation = "Parent";
                tvClass.setText(class_Name);
                tvStandard.setText(standard_Name);
                textView_lbl_designation.setText("Relation : ");
            } else if (from.contains("Outbox")) {
                senderName = messageInboxOutbox.getAdmin_FullName();
                designation = "Principal";
                textView_lbl_class.setVisibility(View.GONE);
                textView_lbl_standard.setVisibility(View.GONE);
                tvClass.setVisibility(View.GONE);
                tvStandard.setVisibility(View.GONE);
            }
        } else if (messageType.equals("10")) {
            // Type 10 is also shown the same way in both directions, as a principal read from
            // Admin_FullName.
            senderName = messageInboxOutbox.getAdmin_FullName();
            designation = "Principal";
            textView_lbl_class.setVisibility(View.GONE);

            textView_lbl_standard.setVisibility(View.GONE);
            tvClass.setVisibility(View.GONE);
            tvStandard.setVisibility(View.GONE);

        } else if (messageType.equals("11")) {
            if (from.contains("Inbox")) {
                senderName = messageInboxOutbox.getFrom_Teacher_Name();
                designation = "Teacher";
                textView_lbl_class.setVisibility(View.GONE);
                textView_lbl_standard.setVisibility(View.GONE);
                tvClass.setVisibility(View.GONE);
                tvStandard.setVisibility(View.GONE);
            } else if (from.contains("Outbox")) {
                // From type 11 onward most cases use the shared helpers below instead of repeating
                // the view changes inline.
                forPrincipalEmployee(messageInboxOutbox, false);
            }
        } else if (messageType.equals("12")) {
            if (from.contains("Inbox")) {
                senderName = messageInboxOutbox.getFrom_Teacher_Name();
                designation = "Teacher";
                textView_lbl_class.setVisibility(View.GONE);
                textView_lbl_standard.setVisibility(View.GONE);
                tvClass.setVisibility(View.GONE);
                tvStandard.setVisibility(View.GONE);
            } else if (from.contains("Outbox")) {
                senderName = messageInboxOutbox.getFrom_Employee_Name();
                designation = "Employee";
                textView_lbl_class.setVisibility(View.GONE);
                textView_lbl_standard.setVisibility(View.GONE);
                tvClass.setVisibility(View.GONE);
                tvStandard.setVisibility(View.GONE);
            }
        } else if (messageType.equals("13")) {
            if (from.contains("Inbox")) {
                senderName = messageInboxOutbox.getFrom_Teacher_Name();
                designation = "Teacher";
                textView_lbl_class.setVisibility(View.GONE);
                textView_lbl_standard.setVisibility(View.GONE);
                tvClass.setVisibility(View.GONE);
                tvStandard.setVisibility(View.GONE);
            } else if (from.contains("Outbox")) {
                senderName = messageInboxOutbox.getFrom_School_Name();
                designation = "School";
                textView_lbl_class.setVisibility(View.GONE);
                textView_lbl_standard.setVisibility(View.GONE);
                tvClass.setVisibility(View.GONE);
                tvStandard.setVisibility(View.GONE);
            }
        } else if (messageType.equals("14")) {
            if (from.contains("Inbox")) {
                forPrincipalEmployee(messageInboxOutbox, false);
            } else if (from.contains("Outbox")) {
                senderName = messageInboxOutbox.getFrom_Teacher_Name();
                designation = "Teacher";
                textView_lbl_class.setVisibility(View.GONE);
                textView_lbl_standard.setVisibility(View.GONE);
                tvClass.setVisibility(View.GONE);
                tvStandard.setVisibility(View.GONE);
            }
        } else if (messageType.equals("15")) {
            if (from.contains("Inbox")) {
                forPrincipalEmployee(messageInboxOutbox, false);
            } else if (from.contains("Outbox")) {
                // Example: type "15" opened from "PrincipalOutbox" calls forPrincipalEmployee with
                // true, so the sender is From_Employee_Name and the role reads "Employee".
                forPrincipalEmployee(messageInboxOutbox, true);
            }
        } else if (messageType.equals("16")) {
            if (from.contains("Inbox")) {
                forPrincipalEmployee(messageInboxOutbox, false);
            } else if (from.contains("Outbox")) {
                // Type 16 from an outbox shows the school name with class and standard hidden.
                forSchool(messageInboxOutbox);
            }
        } else if (messageType.equals("17")) {
            if (from.contains("Inbox")) {
                forSchool(messageInboxOutbox);
            } else if (from.contains("Outbox")) {
                senderName = messageInboxOutbox.getFrom_Teacher_Name();
                designation = "Teacher";
                textView_lbl_class.setVisibility(View.GONE);
                textView_lbl_standard.setVisibility(View.GONE);
                tvClass.setVisibility(View.GONE);
                tvStandard.setVisibility(View.GONE);
            }
        } else if (messageType.equals("18")) {
            if (from.contains("Inbox")) {
                forSchool(messageInboxOutbox);
            } else if (from.contains("Outbox")) {
                forPrincipalEmployee(messageInboxOutbox, true);
            }
        } else if (messageType.equals("19")) {
            if (from.contains("Inbox")) {
                forSchool(messageInboxOutbox);
            } else if (from.contains("Outbox")) {
                forPrincipalEmployee(messageInboxOutbox, false);
            }
        } else if (messageType.equals("20")) {
            if (from.contains("Inbox")) {
                forPrincipalEmployee(messageInboxOutbox, true);
            } else if (from.contains("Outbox")) {
                senderName = messageInboxOutbox.getFrom_Teacher_Name();
                designation = "Teacher";
                textView_lbl_class.setVisibility(View.GONE);
                textView_lbl_standard.setVisibility(View.GONE);
                tvClass.setVisibility(View.GONE);
                tvStandard.setVisibility(View.GONE);
            }
        } else if (messageType.equals("21")) {
            if (from.contains("Inbox")) {
                forPrincipalEmployee(messageInboxOutbox, true);
            } else if (from.contains("Outbox")) {
                forPrincipalEmployee(messageInboxOutbox, false);
            }
        } else if (messageType.equals("22")) {
            if (from.contains("Inbox")) {
                forPrincipalEmployee(messageInboxOutbox, true);
            } else if (from.contains("Outbox")) {
                forSchool(messageInboxOutbox);
            }
        } else if (messageType.equals("23")) {
            if (from.contains("Inbox")) {
                forPrincipalEmployee(messageInboxOutbox, false);
            } else if (from.contains("Outbox")) {
                // Type 23 from an outbox shows the parent, with class, standard and the "Relation
                // : " caption.
                forParent(messageInboxOutbox);
            }
        } else if (messageType.equals("24")) {
            if (from.contains("Inbox")) {
                forPrincipalEmployee(messageInboxOutbox, false);
            } else if (from.contains("Outbox")) {
                forStudent(messageInboxOutbox);
            }
        } else if (messageType.equals("25")) {
            if (from.contains("Inbox")) {
                forPrincipalEmployee(messageInboxOutbox, true);
            } else if (from.contains("Outbox")) {
                forParent(messageInboxOutbox);
            }
        } else if (messageType.equals("26")) {
            if (from.contains("Inbox")) {
                forPrincipalEmployee(messageInboxOutbox, true);
            } else if (from.contains("Outbox")) {
                forStudent(messageInboxOutbox);
            }
        } else if (messageType.equals("27")) {
            if (from.contains("Inbox")) {
                forParent(messageInboxOutbox);
            } else if (from.contains("Outbox")) {
                forPrincipalEmployee(messageInboxOutbox, false);
            }
        } else if (messageType.equals("28")) {
            if (from.contains("Inbox")) {
                forParent(messageInboxOutbox);
            } else if (from.contains("Outbox")) {
                forPrincipalEmployee(messageInboxOutbox, true);
            }
        } else if (messageType.equals("29")) {
            // Types 29 and 30 show the same role in both directions. 29 shows a principal and 30
            // shows an employee.
            if (from.contains("Inbox")) {
                forPrincipalEmployee(messageInboxOutbox, false);
            } else if (from.contains("Outbox")) {
                forPrincipalEmployee(messageInboxOutbox, false);
            }
        } else if (messageType.equals("30")) {
            if (from.contains("Inbox")) {
                forPrincipalEmployee(messageInboxOutbox, true);
            } else if (from.contains("Outbox")) {
                forPrincipalEmployee(messageInboxOutbox, true);
            }

        }

        // Text and date are read after the role branches and apply to every message type.
        messageText = messageInboxOutbox.getMessage_Text();
        date = messageInboxOutbox.getMessage_Create_Date();

        tv_senderName.setText(senderName);
        // Message text is treated as HTML. API 24 and later use the overload that takes a mode
        // flag, with compact mode. Older versions only have the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_message.setText(Html.fromHtml(messageText, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tv_message.setText(Html.fromHtml(messageText));
        }
        // The date string is shown exactly as the model returns it, with no parsing or formatting.
        tv_date.setText(date);
        tv_designation.setText(designation);
    }

    /**
     * The student's name fills both the sender and designation fields. Class and standard are
     * filled in, and the caption becomes "Student : ".
     */
    private void forStudent(MessageInboxOutbox messageInboxOutbox) {
        class_Name = messageInboxOutbox.getClass_Name();
        standard_Name = messageInboxOutbox.getStandard_Name();
        senderName = messageInboxOutbox.getStudent_Name();
        designation = messageInboxOutbox.getStudent_Name();
        tvClass.setText(class_Name);
        tvStandard.setText(standard_Name);
        textView_lbl_designation.setText("Student : ");
    }

    /**
     * Shows the parent with the child's class and standard. The role text is "Parent" and the
     * caption is "Relation : ".
     */
    private void forParent(MessageInboxOutbox messageInboxOutbox) {
        senderName = messageInboxOutbox.getParent_Name();
        class_Name = messageInboxOutbox.getClass_Name();
        standard_Name = messageInboxOutbox.getStandard_Name();
        designation = "Parent";
        tvClass.setText(class_Name);
        tvStandard.setText(standard_Name);
        textView_lbl_designation.setText("Relation : ");
    }

    private void forTeacher(MessageInboxOutbox messageInboxOutbox) {
        senderName = messageInboxOutbox.getTeacher_Name();
        designation = "Teacher";
        textView_lbl_class.setVisibility(View.GONE);
        textView_lbl_standard.setVisibility(View.GONE);
        tvClass.setVisibility(View.GONE);
        tvStandard.setVisibility(View.GONE);
    }

    /**
     * Sender comes from From_School_Name with the role "School". The class and standard captions
     * and values are hidden.
     */
    private void forSchool(MessageInboxOutbox messageInboxOutbox) {
        senderName = messageInboxOutbox.getFrom_School_Name();
        designation = "School";
        textView_lbl_class.setVisibility(View.GONE);
        textView_lbl_standard.setVisibility(View.GONE);
        tvClass.setVisibility(View.GONE);
        tvStandard.setVisibility(View.GONE);
    }

    /**
     * Both roles read the name from From_Employee_Name. Only the flag decides the role text: true
     * gives "Employee" and false gives "Principal". Class and standard are hidden in both cases.
     */
    private void forPrincipalEmployee(MessageInboxOutbox messageInboxOutbox, boolean isEmployee) {
        senderName = messageInboxOutbox.getFrom_Employee_Name();
        if (isEmployee) {
            designation = "Employee";
        } else {
            designation = "Principal";
        }
        textView_lbl_class.setVisibility(View.GONE);
        textView_lbl_standard.setVisibility(View.GONE);
        tvClass.setVisibility(View.GONE);
        tvStandard.setVisibility(View.GONE);
    }

    /**
     * Back closes the screen. Reply records which inbox item was open, then also closes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.ivReply:
                // Exact match, so only the four role inboxes store state. Any other source just
                // finishes.
                if (from.equals("ParentInbox")) {
                    // Stores the open index and sets the flag in static fields of the parent tabs
                    // fragment. The other inbox branches do the same for their own fragment.
                    ParentMessageTabsFragment.ParentInboxglobalPosition = position;
                    ParentMessageTabsFragment.isFromParentInbox = true;
                } else if (from.equals("TeacherInbox")) {
                    TeacherMessageTabsFragment.TeacherInboxglobalPosition = position;
                    TeacherMessageTabsFragment.isFromTeacherInbox = true;
                } else if (from.equals("PrincipalInbox")) {
                    PrincipalMessageTabsFragment.PrincipalInboxglobalPosition = position;
                    PrincipalMessageTabsFragment.isFromPrincipalInbox = true;
                } else if (from.equals("EmployeeInbox")) {
                    EmployeeMessageTabsFragment.EmployeeInboxglobalPosition = position;
                    EmployeeMessageTabsFragment.isFromEmployeeInbox = true;
                }
                // Reached for every reply click, including sources that matched none of the
                // branches above.
                finish();
                break;
        }
    }


}
