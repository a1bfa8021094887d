/*
 * Lists the parents of one student, taken from StudentList.studentList at the index passed as the
 * "position" extra, and lets the user choose who a message goes to. Tapping a row records its
 * index and opens a dialog with Student and Father check boxes. On submit, the static parentList
 * is refilled with the checked labels. Static flags are then set on the message tabs fragment that
 * matches the login type. Finally this screen, the matching contact list screen and the
 * StudentList screen are finished if they are open.
 */
package com.syvovex.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.SetionItem.Item;
import com.syvovex.classes.CircularImageViewWhite;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.fragments.EmployeeMessageTabsFragment;
import com.syvovex.fragments.PrincipalMessageTabsFragment;
import com.syvovex.fragments.TeacherMessageTabsFragment;
import com.syvovex.model.ParentListsetter;
import com.syvovex.model.StudentListSetter;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;

import java.util.ArrayList;

public class ParentList extends AppCompatActivity
        implements
        View.OnClickListener {
    Context context;
    ListView listView;
    Singleton singleton;
    MaterialProgressDialog pDialog;
    ImageView ivBack;
    TextView tvTitle;
    /**
     * Index into StudentList.studentList naming the student whose parents fill the list; the
     * adapter reads it on every count and row, and it defaults to 0 when the extra is absent.
     */
    int positions;
    /**
     * Read from the "topposition" extra, defaulting to 0.
     */
    int topposition;
    /**
     * Filled from the same "position" extra as positions, so both hold the same value.
     */
    int position;
    PreferencesHelper preferencesHelper;
    StudentListAdapter studentListAdapter;
    int loopnumber = 0;
    int startIndex = 0;
    Dialog dialog;
    ImageView ivSubmit;
    /**
     * Row index of the most recently tapped parent, kept until the dialog's submit button hands it
     * to a fragment as ParentContactglobalPosition.
     */
    int lastSelecdetPosition = 0;
    CheckBox cbFather, cbStudent;
    /**
     * Recipient labels shared with other classes; each submit clears and refills it, giving
     * "Student" before "Father" when both are checked and an empty list when neither is.
     */
    public static ArrayList<String> parentList;

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the counter each time the screen comes back to the foreground.
        loopnumber = 0;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);
        context = this;
        preferencesHelper = new PreferencesHelper(context);
        listView = (ListView) findViewById(R.id.listView1);
        ivBack = (ImageView) findViewById(R.id.image_back);
        ivBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.textview_title);
        tvTitle.setText("PARENT LIST");

        singleton = Singleton.getInstance();
        pDialog = new MaterialProgressDialog(context);
        positions = getIntent().getIntExtra("position", 0);
        topposition = getIntent().getIntExtra("topposition", 0);
        try {
            position = getIntent().getIntExtra("position", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog shows no row data, so the index has to be stored here for the submit
                // handler to read later.
                lastSelecdetPosition = position;
                // Let the user choose the recipients before leaving
                dialog.show();
            }


        });

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_message_choice);
        // The dialog takes six ninths of the screen width and four tenths of its height; a 1080 x
        // 1920 screen gives 720 x 768 pixels.
        dialog.getWindow().setLayout(width * 6 / 9, height * 4 / 10);
        cbFather = (CheckBox) dialog.findViewById(R.id.cbFather);
        cbStudent = (CheckBox) dialog.findViewById(R.id.cbStudent);
        ivSubmit = (ImageView) dialog.findViewById(R.id.ivSubmit);
        ivSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Clearing first keeps labels from an earlier submit out of the new choice.
                parentList.clear();
                if (cbStudent.isChecked())
                    parentList.add("Student");
                if (cbFather.isChecked())
                    parentList.add("Father");


                // Login type is compared case-insensitively; any type other than employee or
                // principal falls through to the teacher branch.
                if (preferencesHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_EMPLOYEE)) {
                    // Closes the employee contact list screen if a reference to it is still held,
                    // so it does not stay in the back stack.
                    if (EmployeeContactList.EmployeeContactList_2 != null) EmployeeContactList.EmployeeContactList_2.finish();
                    EmployeeMessageTabsFragment.isFromStudentList = true;
                    EmployeeMessageTabsFragment.ParentContactglobalPosition = lastSelecdetPosition;
                } else if (preferencesHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_PRINCIPAL)) {
                    if (PrincipalContactList.PrincipalContactList_2 != null) PrincipalContactList.PrincipalContactList_2.finish();
                    PrincipalMessageTabsFragment.isFromStudentList = true;
                    PrincipalMessageTabsFragment.ParentContactglobalPosition = lastSelecdetPosition;
                } else {
                    if (TeacherContactList.TeacherContactList_2 != null) TeacherContactList.TeacherContactList_2.finish();
                    TeacherMessageTabsFragment.isFromStudentList = true;
                    TeacherMessageTabsFragment.ParentContactglobalPosition = lastSelecdetPosition;
                }


                // Closes this screen and, when its instance is available, the student list that
                // opened it, leaving both behind once the choice is made.
                ParentList.this.finish();
                if (StudentList.getInstance() != null) StudentList.getInstance().finish();


            }
        });


        // Runs after listView is found, because the adapter is attached to it here.
        setAdpter();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.image_back:
                ParentList.this.finish();
                break;

        }
    }


    public void setAdpter() {

        // The adapter gets the whole student list and picks one student from it through positions.
        studentListAdapter = new StudentListAdapter(this, StudentList.studentList);
        listView.setAdapter(studentListAdapter);
    }

    /**
     * Shows the parent entries of the selected student as plain name rows with an unread badge.
     */
    class StudentListAdapter extends BaseAdapter {

        Context context;
        ImageLoader imageLoader;
        private LayoutInflater inflater;
        DisplayImageOptions options;
        ArrayList<StudentListSetter> studentList;

        public StudentListAdapter(Context context, ArrayList<StudentListSetter> item) {
            super();
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            initImageLoader(context);

            this.studentList = item;
            this.context = context;
        }

        @Override
        public int getCount() {
            // The row count is the number of parents of the selected student; a positions value
            // outside the student list makes ArrayList.get throw.
            return studentList.get(positions).getParentListsetter().size();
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
            return position;
        }


        protected void onSectionAdded(Item section, int sectionPosition) {
        }

        protected void prepareSections(int sectionsNumber) {
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call, and convertView is not used.
            View vi = inflater.inflate(R.layout.subitem_list_item, null);

            final ParentListsetter parentlistsetter = studentList.get(positions).getParentListsetter().get(position);

            TextView tvHeader = (TextView) vi.findViewById(R.id.textView1);
            CircularImageViewWhite image = (CircularImageViewWhite) vi.findViewById(R.id.imageView_studentprofile);
            TextView tvSecond = (TextView) vi.findViewById(R.id.tvSecond);
            TextView tvUnreadCount = (TextView) vi.findViewById(R.id.tvUnreadCount);
            LinearLayout linearUnread = (LinearLayout) vi.findViewById(R.id.linear_unread);

            // The badge appears only for a count above zero; zero or a negative count hides it
            // completely.
            if (parentlistsetter.getCount() > 0) {
                linearUnread.setVisibility(View.VISIBLE);
                tvUnreadCount.setText(parentlistsetter.getCount() + "");
            } else {
                linearUnread.setVisibility(View.GONE);
            }

            // The colour of each row's bottom line is chosen by Utilities from the row position.
            vi.findViewById(R.id.ivLastLine).setBackgroundColor(Utilities.getLineColor(position, context));


            // The photo and the second text line are hidden, so each row shows only the parent's
            // name.
            image.setVisibility(View.GONE);
            tvSecond.setVisibility(View.GONE);
            tvHeader.setText(parentlistsetter.getParent_Name());

            return vi;
        }


        /**
         * Sets up the shared ImageLoader instance each time an adapter is created; images are
         * cached in memory and on disk, with no placeholder for loading, empty or failed cases.
         */
        public void initImageLoader(Context context) {
            imageLoader = ImageLoader.getInstance();

            // Loader threads run at NORM_PRIORITY - 2, which is 5 - 2 = 3, below normal priority.
            // Disk cache file names come from an MD5 hash.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .discCacheFileNameGenerator(new Md5FileNameGenerator())
                    .build();
            // Initialize ImageLoader with configuration.
            ImageLoader.getInstance().init(config);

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
