/*
 * Lists the parents of one student for the agenda flow, using the student chosen by the "position"
 * extra in the static StudentListForAgenda.studentList. onCreate binds the views and reads the
 * extras. onResume runs after it and again on every return to the screen, and either rebuilds the
 * adapter or shows "No data available" when the student has no parents. Tapping a row opens
 * RemarkActivity with the row index as "position" and the student index as "topposition".
 */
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

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.SetionItem.Item;
import com.syvovex.classes.CircularImageViewWhite;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.Singleton;
import com.syvovex.model.ParentListsetter;
import com.syvovex.model.StudentListSetter;
import com.syvovex.utility.Utilities;

import java.util.ArrayList;

public class ParentAgendaList extends AppCompatActivity implements View.OnClickListener{
    Context context;
    ListView listView;
    ImageView ivBack;
    TextView tvTitle;
    StudentListAdapter studentListAdapter;
    Singleton singleton;
    MaterialProgressDialog pDialog;
    /**
     * positions is the index of the student whose parents are listed; the inner adapter reads this
     * outer field directly.
     */
    int positions = 0,topposition = 0, loopnumber=0;
    @Override
    protected void onResume() {
        super.onResume();
        loopnumber=0;
        // Runs on every resume, so a parent list changed elsewhere is shown by a new adapter. An
        // empty list only shows the alert and leaves any earlier adapter in place.
        if(StudentListForAgenda.studentList.get(positions).getParentListsetter().size()>0){
            setAdpter();
        }
        else {
            Utilities.showAlertDialog(this,"No data available");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);
        context = this;

        listView = (ListView) findViewById(R.id.listView1);
        ivBack = (ImageView) findViewById(R.id.image_back);
        ivBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.textview_title);
        tvTitle.setText("PARENT LIST");
        singleton = Singleton.getInstance();
        pDialog = new MaterialProgressDialog(context);
        positions = getIntent().getIntExtra("position", 0);
        topposition = getIntent().getIntExtra("topposition", 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {

                Intent intent = new Intent(context,
                        RemarkActivity.class);
                // Tags the launch with from = "list"; "position" is the tapped parent row and
                // "topposition" the student index, so the third parent of student 1 sends 2 and 1.
                intent.putExtra("from", "list");
                intent.putExtra("position", position);
                intent.putExtra("topposition", positions);
                startActivity(intent);


            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.image_back){
            finish();
        }
    }
    /**
     * Passes the whole student list; the adapter narrows it to the student at positions.
     */
    public void setAdpter() {
        studentListAdapter = new StudentListAdapter(this,
                StudentListForAgenda.studentList);
        listView.setAdapter(studentListAdapter);

    }

    /**
     * One row per parent from studentList.get(positions).getParentListsetter(); getItem returns
     * null, so callers must work with the row index.
     */
    class StudentListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        Context context;
        ImageLoader imageLoader;
        DisplayImageOptions options;
        ArrayList<StudentListSetter> studentList;

        public StudentListAdapter(Context context,
                                  ArrayList<StudentListSetter> studentList) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            initImageLoader(context);
            this.studentList = studentList;
            this.context = context;
        }

        @Override
        public int getCount() {
            // The row count equals the chosen student's parent count, so 3 parents give 3 rows.
            return studentList.get(positions).getParentListsetter().size();
        }

        @Override
        public Object getItem(int arg0) {

            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        protected void onSectionAdded(Item section, int sectionPosition) {

        }

        protected void prepareSections(int sectionsNumber) {

        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            View v = inflater.inflate(R.layout.subitem_list_item, null);

            ParentListsetter parentListsetter = studentList.get(positions).getParentListsetter().get(arg0);
            TextView tv = (TextView) v.findViewById(R.id.textView1);
            CircularImageViewWhite profileImg = (CircularImageViewWhite) v.findViewById(R.id.imageView_studentprofile);
            TextView tvSecond = (TextView) v.findViewById(R.id.tvSecond);
            TextView tvUnreadCount = (TextView) v.findViewById(R.id.tvUnreadCount);
            LinearLayout linearUnread = (LinearLayout) v.findViewById(R.id.linear_unread);

            // The unread badge shows only for a positive count, so 4 shows "4"; zero or less hides
            // the badge entirely.
            if (parentListsetter.getCount() > 0) {
                linearUnread.setVisibility(View.VISIBLE);
                tvUnreadCount.setText("" + parentListsetter.getCount());
            } else {
                linearUnread.setVisibility(View.GONE);
            }

            View viewlast = v.findViewById(R.id.ivLastLine);
            // The divider colour depends on the row index, as computed by Utilities.getLineColor.
            viewlast.setBackgroundColor(Utilities.getLineColor(arg0,context));
            // Only the parent's name is shown; the profile image and second text line of the
            // shared row layout are hidden.
            profileImg.setVisibility(View.GONE);
            tvSecond.setVisibility(View.GONE);
            tv.setText(parentListsetter.getParent_Name());
            return v;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        /**
         * Initialises the shared ImageLoader singleton with lower thread priority, one cached size
         * per image in memory, and MD5-named disk cache files. The display options use no
         * placeholder images and cache both in memory and on disk.
         */
        public void initImageLoader(Context context) {
            // This configuration tuning is custom. You can tune every option,
            // you may tune some of them,
            // or you can create default configuration by
            // ImageLoaderConfiguration.createDefault(this);
            // method.
            imageLoader = ImageLoader.getInstance();
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                    context)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .discCacheFileNameGenerator(new Md5FileNameGenerator())
                    .build();
            // Initialize ImageLoader with configuration.
            ImageLoader.getInstance().init(config);
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(null)
                    .showImageForEmptyUri(null)
                    .showImageOnFail(null).cacheInMemory(true)
                    .cacheOnDisk(true).considerExifParams(true).build();
        }

    }
}
