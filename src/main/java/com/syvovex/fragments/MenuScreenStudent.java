/*
 * Builds the student home menu: a grid of image tiles, the parent's name, and the selected
 * student's name and photo. onCreateView finds the tiles in the inflated layout and the home icon
 * in the host activity's layout. onActivityCreated then sets the context, runs init to set up the
 * image loader and click listeners, and fills in the names and photo from the Singleton's cached
 * student list. Each tile click casts the context to StudentDrawerActivity and passes a fixed
 * index to its displayView, so this fragment must be hosted by that activity.
 */
package com.syvovex.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.classes.Singleton;
import com.syvovex.drawer.StudentDrawerActivity;
import com.syvovex.model.ParentDetails;
import com.syvovex.model.StudentDetails;
import com.syvovex.model.Students;

public class MenuScreenStudent extends Fragment
{

    /**
     * Set to the host activity in onActivityCreated. Every click listener casts it to
     * StudentDrawerActivity, and init passes it to the image loader configuration.
     */
    private Context context;
    ImageView imageView_studentprofile_main, imageView_studentprofile, imageView_schoolprofile, imageView_notification, imageView_event, imageView_homework, imageView_holidays,
            imageView_Examination, imageView_attendance, imageView_message, imageView_newsletter, imageView_changepassword, imageView_home, imageView_student_notes, imageView_time_table;
    Singleton singleton;
    TextView textView_parentName, tvStudentName;
    /**
     * Image loader and display options are set up in init and used by setDetail to load the
     * student photo.
     */
    ImageLoader imageLoader;
    DisplayImageOptions options;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.student_men_screen, container, false);

        imageView_studentprofile = (ImageView) view.findViewById(R.id.imageView_studentprofile);
        imageView_schoolprofile = (ImageView) view.findViewById(R.id.imageView_schoolprofile);
        imageView_notification = (ImageView) view.findViewById(R.id.imageView_notification);
        imageView_event = (ImageView) view.findViewById(R.id.imageView_event);
        imageView_homework = (ImageView) view.findViewById(R.id.imageView_homework);
        imageView_holidays = (ImageView) view.findViewById(R.id.imageView_holiday);
        imageView_Examination = (ImageView) view.findViewById(R.id.imageView_examination);
        imageView_attendance = (ImageView) view.findViewById(R.id.imageView_attendance);
        imageView_message = (ImageView) view.findViewById(R.id.imageView_message);
        imageView_newsletter = (ImageView) view.findViewById(R.id.imageView_newslatter);
        imageView_changepassword = (ImageView) view.findViewById(R.id.imageView_changepassword);
        imageView_student_notes = (ImageView) view.findViewById(R.id.imageView_student_notes);
        imageView_time_table = (ImageView) view.findViewById(R.id.imageView_student_time_table);
        textView_parentName = (TextView) view.findViewById(R.id.tvParentName);
        tvStudentName = (TextView) view.findViewById(R.id.tvStudentName);
        imageView_studentprofile_main = (ImageView) view.findViewById(R.id.imageView_studentprofile_main);

        // The home icon belongs to the activity's layout, not this fragment's, so it is found
        // through getActivity(). It is made visible here and wired in init to displayView(101),
        // the same index the main profile photo uses.
        imageView_home = (ImageView) getActivity().findViewById(R.id.image_home);
        imageView_home.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The context must be set before init, which hands it to the image loader configuration
        // and the listeners. init must also run before setDetail, which reads singleton,
        // imageLoader and options.
        context = getActivity();
        init();
        setDetail();
    }

    /**
     * Reads the first Students entry for the parent's name, then picks the child at
     * getStudentIndex() from that entry's student list for the name and photo. For example, with
     * index 1 and children A and B, B's name and image are shown. Any exception, such as an empty
     * list or an index past the end, is caught, and views not yet set keep their layout defaults.
     */
    private void setDetail()
    {
        try
        {
            Students students = singleton.getArrayList_Students().get(0);
            ParentDetails obj = students.getParentDetails();
            String name = obj.getParent_FName() + " " + obj.getParent_LName();
            textView_parentName.setText(name);

            StudentDetails obj2 = singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex());
            // Loads the photo URL asynchronously into the main profile image. While it loads, or
            // if the URL is empty or fails, the image_not_found drawable from options is shown.
            imageLoader.displayImage(obj2.getStudent_Image().toString(), imageView_studentprofile_main, options);
            String name2 = obj2.getStudent_FName() + " " + obj2.getStudent_LName();
            tvStudentName.setText(name2);
        }
        catch (Exception e) {
        }
    }

    /**
     * Fetches the Singleton, configures the image loader, and attaches a listener to each tile.
     * Each listener only forwards a fixed index to StudentDrawerActivity.displayView, so changing
     * a tile's destination means changing its number here.
     */
    public void init()
    {
        singleton = Singleton.getInstance();

        imageLoader = ImageLoader.getInstance();
        // The loader is initialised with the library's default configuration for this context
        // before any displayImage call.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // One placeholder covers loading, an empty URI and a failed load. Images are cached in
        // memory and on disk, EXIF orientation is honoured, and ARGB_8888 keeps full colour at
        // four bytes per pixel.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_not_found)
                .showImageForEmptyUri(R.drawable.image_not_found)
                .showImageOnFail(R.drawable.image_not_found)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

        imageView_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ((StudentDrawerActivity) context).displayView(101);
            }
        });

        imageView_studentprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ((StudentDrawerActivity) context).displayView(1);
            }
        });
        imageView_schoolprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ((StudentDrawerActivity) context).displayView(0);
            }
        });
        imageView_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ((StudentDrawerActivity) context).displayView(12);
            }
        });
        imageView_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ((StudentDrawerActivity) context).displayView(5);
            }
        });
        imageView_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ((StudentDrawerActivity) context).displayView(6);
            }
        });
        imageView_holidays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ((StudentDrawerActivity) context).displayView(4);
            }
        });
        imageView_Examination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ((StudentDrawerActivity) context).displayView(10);
            }
        });
        imageView_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ((StudentDrawerActivity) context).displayView(3);
            }
        });
        imageView_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ((StudentDrawerActivity) context).displayView(11);
            }
        });
        imageView_newsletter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ((StudentDrawerActivity) context).displayView(9);
            }
        });
        imageView_changepassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ((StudentDrawerActivity) context).displayView(2);
            }
        });
        // The large profile photo shares index 101 with the home icon, so both lead to the same
        // screen.
        imageView_studentprofile_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ((StudentDrawerActivity) context).displayView(101);
            }
        });
        imageView_time_table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ((StudentDrawerActivity) context).displayView(7);
            }
        });
        imageView_student_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ((StudentDrawerActivity) context).displayView(8);
            }
        });
    }
}
