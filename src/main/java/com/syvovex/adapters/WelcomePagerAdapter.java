/*
 * Builds the welcome pager, with one page per student profile of the logged-in account. Every page
 * reads the last Students entry in the list: the parent and school details are shared across
 * pages, and the page position picks the student. Universal Image Loader loads each student's
 * photo into a circular view, with one fallback image for loading, empty and failed URIs. The
 * login type is read once from PreferencesHelper in the constructor and decides whether the parent
 * name is visible. arrayList_Students must hold at least one entry for getCount and
 * instantiateItem to work.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.classes.CircularImageViewWhite;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.model.ParentDetails;
import com.syvovex.model.SchoolDetails;
import com.syvovex.model.StudentDetails;
import com.syvovex.model.Students;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class WelcomePagerAdapter extends PagerAdapter {
    ArrayList<Students> arrayList_Students;
    /**
     * Filled from preferences in the constructor and not re-read, so a later change of login type
     * needs a new adapter.
     */
    String LoginType = "";
    private Context mContext;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    PreferencesHelper prefHelper ;

    public WelcomePagerAdapter(Context context, ArrayList<Students> arrayList_Students) {
        mContext = context;
        this.arrayList_Students=arrayList_Students;

        // The same placeholder covers loading, empty URI and failure. Photos are cached in memory
        // and on disk and decoded at full colour depth, honouring EXIF orientation.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_not_found)
                .showImageForEmptyUri(R.drawable.image_not_found)
                .showImageOnFail(R.drawable.image_not_found)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

        imageLoader = ImageLoader.getInstance();
        // Initialises the shared ImageLoader singleton with the default configuration for this
        // context.
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));

        prefHelper = new PreferencesHelper(mContext);
        LoginType = prefHelper.getLoginType();
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.welcome_student_profile, collection, false);

        TextView tvParentName = (TextView) layout.findViewById(R.id.tvParentName);
        TextView tvStudentName = (TextView) layout.findViewById(R.id.tvStudentName);
        TextView tvSchoolName = (TextView) layout.findViewById(R.id.tvSchoolName);
        CircularImageViewWhite ivProfile = (CircularImageViewWhite) layout.findViewById(R.id.ivProfile);

        // Only the last Students entry is used; earlier entries never reach the pager.
        ParentDetails parentDetails = arrayList_Students.get(arrayList_Students.size()-1).getParentDetails();
        SchoolDetails schoolDetails = arrayList_Students.get(arrayList_Students.size()-1).getSchoolDetails();
        // The position indexes the student list of that last entry, matching the range reported by
        // getCount.
        StudentDetails studentDetails = arrayList_Students.get(arrayList_Students.size()-1).getArrayListStudents().get(position);

        // For login type "3" the parent name is made INVISIBLE rather than GONE, so it keeps its
        // space and the layout does not shift. The text is still set below.
        if (LoginType.equals("3")){
            tvParentName.setVisibility(View.INVISIBLE);
        }

        // The dimension resource is returned in pixels and truncated to int for the border width.
        int width = (int) mContext.getResources().getDimension(R.dimen.image_border_large);
        ivProfile.setBorderWidth(width);
        String parent_Name = parentDetails.getParent_FName()+" "+ parentDetails.getParent_LName();
        String student_Name = studentDetails.getStudent_FName() + " "+ studentDetails.getStudent_LName();
        String school_Name = schoolDetails.getSchool_Name();
        String student_Image = studentDetails.getStudent_Image();

        tvParentName.setText(parent_Name);
        tvStudentName.setText(student_Name);
        tvSchoolName.setText(school_Name);

        // Loads the photo asynchronously into ivProfile; until it arrives, or if it fails, the
        // placeholder is shown.
        imageLoader.displayImage(student_Image,ivProfile,options);
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Page count is the number of students in the last entry, so every position from 0 to
        // count minus 1 maps to one student.
        return arrayList_Students.get(arrayList_Students.size()-1).getArrayListStudents().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, so identity comparison is enough.
        return view == object;
    }
}
