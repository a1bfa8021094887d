/*
 * Builds the parent's home menu: a set of image buttons, each of which asks the hosting
 * ParentDrawerActivity to show a screen by passing a fixed index to displayView. onCreateView only
 * finds the views and reveals the activity's home icon. onActivityCreated then stores the activity
 * as context, sets up the image loader and listeners in init, and shows the parent's and selected
 * student's names and photo from the shared Singleton in setDetail. The host must be a
 * ParentDrawerActivity whose layout contains image_home.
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
import com.syvovex.drawer.ParentDrawerActivity;
import com.syvovex.model.ParentDetails;
import com.syvovex.model.StudentDetails;
import com.syvovex.model.Students;

public class MenuScreenParent extends Fragment {
    /**
     * Menu buttons assigned in onCreateView. Each gets its click listener in init, which runs
     * later in onActivityCreated.
     */
    ImageView imageView_studentprofile,imageView_schoolprofile,imageView_notification,imageView_event,imageView_homework,
              imageView_holidays,imageView_Examination,imageView_Fees,imageView_add_student,imageView_attendance,imageView_chat,
              imageView_newsletter,imageView_changepassword,imageView_message,imageView_student_notes,
            imageView_time_table,imageView_studentprofile_main;
    /**
     * Set in onActivityCreated before init. Each click listener casts it to ParentDrawerActivity
     * at the moment of the tap, not when the listener is registered.
     */
    private Context context;
    Singleton singleton;
    TextView textView_parentName,tvStudentName;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    ImageView imageView_home,imageView_post;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.parent_men_screen, container, false);
        imageView_studentprofile= (ImageView) view.findViewById(R.id.imageView_studentprofile);
        imageView_schoolprofile= (ImageView) view.findViewById(R.id.imageView_schoolprofile);
        imageView_notification= (ImageView) view.findViewById(R.id.imageView_notification);
        imageView_event= (ImageView) view.findViewById(R.id.imageView_event);
        imageView_homework= (ImageView) view.findViewById(R.id.imageView_homework);
        imageView_holidays= (ImageView) view.findViewById(R.id.imageView_holiday);
        imageView_Examination= (ImageView) view.findViewById(R.id.imageView_examination);
        imageView_Fees= (ImageView) view.findViewById(R.id.imageView_fees);

        imageView_add_student= (ImageView) view.findViewById(R.id.imageView_add_student);
        imageView_attendance= (ImageView) view.findViewById(R.id.imageView_attendance);

        imageView_message= (ImageView) view.findViewById(R.id.imageView_message);
        imageView_chat= (ImageView) view.findViewById(R.id.imageView_chat);
        imageView_newsletter= (ImageView) view.findViewById(R.id.imageView_newslatter);
        imageView_changepassword= (ImageView) view.findViewById(R.id.imageView_changepassword);
        imageView_student_notes= (ImageView) view.findViewById(R.id.imageView_student_notes);
        imageView_time_table= (ImageView) view.findViewById(R.id.imageView_student_time_table);
        imageView_post= (ImageView) view.findViewById(R.id.imageView_post);



        textView_parentName= (TextView) view.findViewById(R.id.tvParentName);
        tvStudentName= (TextView) view.findViewById(R.id.tvStudentName);

        imageView_studentprofile_main= (ImageView) view.findViewById(R.id.imageView_studentprofile_main);

        // Looked up in the hosting activity's layout rather than this fragment's view. If the
        // activity has no image_home, the next line throws.
        imageView_home = (ImageView) getActivity().findViewById(R.id.image_home);

        // Made visible every time this menu's view is created.
        imageView_home.setVisibility(View.VISIBLE);


        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigned before init, because the ImageLoader configuration and every listener use it.
        context = getActivity();

        init();
        // Runs after init because it needs singleton, imageLoader and options, which init creates.
        setDetail();
    }

    /**
     * The whole body sits in one try block. The parent name is set before the student lookup, so
     * an empty student list, an out-of-range index or a null image path leaves the parent name
     * shown, skips the student views and only prints the trace.
     */
    private void setDetail() {
        try{
            ParentDetails parentDetails=singleton.getArrayList_Students().get(0).getParentDetails();
            // First and last names are joined with one space; a null last name would appear as the
            // word null after the first name.
            String name=parentDetails.getParent_FName()+" "+parentDetails.getParent_LName();
            textView_parentName.setText(name);


            // The same lookup as the fees screen: entry getStudentIndex() within the first
            // Singleton record's student list.
            StudentDetails studentDetails= singleton.getArrayList_Students().get(0).getArrayListStudents().get(singleton.getStudentIndex());
            imageLoader.displayImage(studentDetails.getStudent_Image().toString(),imageView_studentprofile_main,options);
            tvStudentName.setText(studentDetails.getStudent_FName()+" "+studentDetails.getStudent_LName());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Configures the shared image loader with image_not_found for the loading, empty and failed
     * states, caching in memory and on disk. Then attaches one listener per menu button, so
     * context must already be set.
     */
    public void init(){

        singleton = Singleton.getInstance();

        imageLoader = ImageLoader.getInstance(); // Get singleton instance
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_not_found)
                .showImageForEmptyUri(R.drawable.image_not_found)
                .showImageOnFail(R.drawable.image_not_found)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

        // The home icon and the main student photo both pass 101, so either one opens the same
        // screen.
        imageView_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParentDrawerActivity) context).displayView(101);
            }
        });


        imageView_studentprofile_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParentDrawerActivity) context).displayView(101);
            }
        });

        // Each remaining button maps to its own index: school profile 0, student profile 1, add
        // student 2, change password 3, attendance 4, holidays 5, events 6, homework 7, time table
        // 8, notes 9, post 10, newsletter 11, fees 12, examination 13, message 14, notification
        // 15, chat 16. Changing a number here changes which screen that button opens.
        imageView_schoolprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParentDrawerActivity) context).displayView(0);
            }
        });
        imageView_studentprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParentDrawerActivity) context).displayView(1);
            }
        });

        imageView_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParentDrawerActivity) context).displayView(4);
            }
        });

        imageView_holidays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParentDrawerActivity) context).displayView(5);
            }
        });

        imageView_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParentDrawerActivity) context).displayView(6);
            }
        });


        imageView_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParentDrawerActivity) context).displayView(7);
            }
        });


        imageView_Examination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParentDrawerActivity) context).displayView(13);
            }
        });


        imageView_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParentDrawerActivity) context).displayView(15);
            }
        });

        imageView_newsletter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParentDrawerActivity) context).displayView(11);
            }
        });


        imageView_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParentDrawerActivity) context).displayView(14);
            }
        });

        imageView_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParentDrawerActivity) context).displayView(16);
            }
        });


        imageView_time_table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParentDrawerActivity) context).displayView(8);
            }
        });

        imageView_student_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParentDrawerActivity) context).displayView(9);
            }
        });


        imageView_Fees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParentDrawerActivity) context).displayView(12);
            }
        });


        imageView_add_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParentDrawerActivity) context).displayView(2);
            }
        });
        imageView_changepassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParentDrawerActivity) context).displayView(3);
            }
        });


        // Like every button here, imageView_post comes from this fragment's layout; if that id
        // were absent, findViewById would return null and this call would throw.
        imageView_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParentDrawerActivity) context).displayView(10);
            }
        });

    }
}
