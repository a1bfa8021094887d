/*
 * Fetches a tutorial video address from the server for the signed-in user's login type and plays
 * it in a VideoView with playback controls. onCreateView sets the context, builds the helpers in
 * init, wires the skip link and the player, and then starts the request only when an internet
 * check passes. The shared callback parses the reply and either plays the video or shows a dialog.
 * Skipping, finishing playback or confirming the fragment's own dialog each asks the host drawer
 * activity to display view 101. The screen may rotate freely while the fragment is in use, and
 * portrait is restored on destroy or dialog confirmation.
 */
package com.syvovex.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.syvovex.R;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.drawer.ParentDrawerActivity;
import com.syvovex.drawer.StudentDrawerActivity;
import com.syvovex.drawer.TeacherDrawerActivity;
import com.syvovex.model.TutorialResult;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.HashMap;

public class TutorialVideoFragment extends Fragment {
    MediaController vidControl;
    VideoView vvGallery;
    String TAG = TutorialVideoFragment.class.getSimpleName();
    Singleton singleton;
    PreferencesHelper prefHelper;
    public VolleyJsonParser volleyParser;
    MaterialProgressDialog pDialog;
    CheckInternetConnection ci;
    /**
     * Rebuilt on every request, so no keys carry over from an earlier call.
     */
    HashMap<String, String> params;
    /**
     * Holds the host activity, set in onCreateView; the navigation branches cast it to one of the
     * drawer activity types.
     */
    Context context;
    TextView txt_skip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // The context must be assigned before init(), because init passes it to the preferences,
        // parser and dialog helpers.
        context = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_tutorial_video, container, false);
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        init();
        txt_skip = (TextView) rootView.findViewById(R.id.txt_skip);
        // OR-ing in the underline flag keeps the text's existing paint flags.
        txt_skip.setPaintFlags(txt_skip.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txt_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the parents, student and teacher login types have a branch here, so tapping
                // skip under any other type leaves the screen unchanged.
                if (prefHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_PARENTS)) {
                    ((ParentDrawerActivity) context).displayView(101);
                } else if (prefHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_STUDENT)) {
                    ((StudentDrawerActivity) context).displayView(101);
                } else if (prefHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_TEACHER)) {
                    ((TeacherDrawerActivity) context).displayView(101);
                }
            }
        });
        vvGallery = (VideoView) rootView.findViewById(R.id.vvGallery);
        vidControl = new MediaController(context);
        // Anchoring to the video view places the controller overlay over the player.
        vidControl.setAnchorView(vvGallery);
        vvGallery.setMediaController(vidControl);
        // Without a connection no request is sent, so the player stays empty and no progress
        // dialog appears.
        if (ci.checkInternet(2)) {
            getTutorialVideo();
        }

        // Full-sensor orientation lets the video rotate to landscape; onDestroy and the dialog's
        // OK button set portrait again.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            Activity a = getActivity();
            if (a != null) {
                a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
        }
    }

    /**
     * Each helper depends on the context, so this runs only after onCreateView has set it.
     */
    public void init() {
        ci = new CheckInternetConnection(getActivity());
        prefHelper = new PreferencesHelper(context);
        singleton = Singleton.getInstance();
        volleyParser = new VolleyJsonParser(context);
        pDialog = new MaterialProgressDialog(context);

    }

    public void getTutorialVideo() {
        // The progress dialog opened here is dismissed in both onSuccess and onFailure.
        pDialog.ShowDialog();
        params = new HashMap<String, String>();
        params.put("api", "getTutorial");
        // The constant is sent rather than the stored value, so a stored "PARENTS" matched
        // case-insensitively goes out in the constant's own spelling. If no type matches, the
        // request carries only the api key.
        if (prefHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_PARENTS)) {
            params.put("loginType", Constant.TAG_LOGIN_TYPE_PARENTS);
        } else if (prefHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_STUDENT)) {
            params.put("loginType", Constant.TAG_LOGIN_TYPE_STUDENT);
        } else if (prefHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_TEACHER)) {
            params.put("loginType", Constant.TAG_LOGIN_TYPE_TEACHER);
        } else if (prefHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_EMPLOYEE)) {
            params.put("loginType", Constant.TAG_LOGIN_TYPE_EMPLOYEE);
        } else if (prefHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_PRINCIPAL)) {
            params.put("loginType", Constant.TAG_LOGIN_TYPE_PRINCIPAL);
        }
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, tutorialvideo);
    }

    /**
     * Created when the fragment object is built, so every request made by this fragment shares
     * this single callback.
     */
    VolleyJsonParser.VolleyCallback tutorialvideo = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            // Dismissed first so the spinner closes on every success path, including empty and
            // unparsable replies.
            pDialog.DissmisDialog();
            Log.d("TAG", result);
            if (!Utilities.isStringEmpty(result)) {
                try {
                    TutorialResult tutorialResultt = new Gson().fromJson(result, TutorialResult.class);
                    // A result of "1" leads to the tutorial check; any other value shows the
                    // server's own message instead.
                    if (tutorialResultt.getResult().equals("1")) {
                        // Only the first data entry is read. A status of "1" plays that entry's
                        // URL, and any other status shows the coming-soon dialog.
                        if (tutorialResultt.getData().get(0).getTutorial_status().equals("1")) {
                            String videoURL;
                            videoURL = tutorialResultt.getData().get(0).getTutorial_url();
                            // Setting the path starts preparation; playback begins only when
                            // onPrepared fires below.
                            vvGallery.setVideoPath(videoURL);
                            vvGallery
                                    .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(final MediaPlayer mediaPlayer) {
                                            vvGallery.start();
                                            // The size-change listener is registered with an empty
                                            // body, so size changes trigger no action.
                                            mediaPlayer
                                                    .setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                                                        @Override
                                                        public void onVideoSizeChanged(
                                                                MediaPlayer mp, int arg1,
                                                                int arg2) {
                                                        }
                                                    });
                                            // When playback finishes, the app navigates with the
                                            // same login-type branches as the skip link.
                                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    if (prefHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_PARENTS)) {
                                                        ((ParentDrawerActivity) context).displayView(101);
                                                    } else if (prefHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_STUDENT)) {
                                                        ((StudentDrawerActivity) context).displayView(101);
                                                    } else if (prefHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_TEACHER)) {
                                                        ((TeacherDrawerActivity) context).displayView(101);
                                                    }
                                                }
                                            });
                                        }
                                    });
                        } else {
                            // This uses the fragment's own dialog, whose OK button also navigates
                            // and resets orientation, unlike the Utilities dialog used for other
                            // errors.
                            showAlertDialog(context, "Skoolbuzz tutorial video is coming soon!");
                        }
                    } else {
                        Utilities.showAlertDialog(context, tutorialResultt.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pDialog.DissmisDialog();
                    Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
                }

            } else {
                Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
            }
        }

        @Override
        public void onFailure(String result) {
            // Network or request failures log the message, show the generic alert and close the
            // spinner.
            Log.e(TAG, result.toString());
            Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
            pDialog.DissmisDialog();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores portrait for whatever screen the host shows next.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * The parameter shadows the context field; the OK handler casts this parameter, not the field,
     * to a drawer activity.
     */
    public void showAlertDialog(final Context context, String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogThemee);
        builder.setTitle(context.getResources().getString(R.string.app_name));
        builder.setMessage(text);
        // Because the dialog is not cancelable, the OK button is the only way to close it, so the
        // navigation and orientation reset always run.
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (prefHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_PARENTS)) {
                    ((ParentDrawerActivity) context).displayView(101);
                } else if (prefHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_STUDENT)) {
                    ((StudentDrawerActivity) context).displayView(101);
                } else if (prefHelper.getLoginType().equalsIgnoreCase(Constant.TAG_LOGIN_TYPE_TEACHER)) {
                    ((TeacherDrawerActivity) context).displayView(101);
                }
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        builder.show();
    }
}
