/*
 * Shows a welcome screen for the selected student: parent name, student name, school name, the
 * student's photo and a row of tappable photos, one per student. After the activity is created,
 * init reads the student list from the shared Singleton and requests the school profile for the
 * current student index; the success callback stores the school details and fills the views
 * through setData and setDots. Tapping a photo runs gotoMenuScreen, which sends an unlink request,
 * saves the new index, stores the school's base URL code, re-registers the push token and reloads
 * the profile. The edit icon opens a picker whose camera or gallery result is compressed and
 * posted as a multipart upload, and a successful reply updates the photo here, in the shared list
 * and in the drawer header.
 */
package com.syvovex.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.developers.imagezipper.ImageZipper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.CircularImageViewWhite;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.drawer.ParentDrawerActivity;
import com.syvovex.model.ParentDetails;
import com.syvovex.model.SchoolDetails;
import com.syvovex.model.StudentDetails;
import com.syvovex.model.Students;
import com.syvovex.model.UploadProfilePicResponse;
import com.syvovex.utility.Constant;
import com.syvovex.utility.MyFuction;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.AppController;
import com.syvovex.volley.MultipartRequest;
import com.syvovex.volley.VolleyJsonParser;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONObject;

public class WelcomeParentFragment extends Fragment implements View.OnClickListener {

    String TAG = WelcomeParentFragment.class.getSimpleName();

    HorizontalScrollView hsvChilds;
    LinearLayout llAllChildPhotos, llTop;
    TextView tvParentName, tvStudentName, tvSchoolName, tvWelcome;
    CircularImageViewWhite ivStudenImage;
    ImageView editProfile;
    View view_yellow;
    /**
     * Same list object the Singleton holds; parent and student details are always read from its
     * last element, while setData reads school details from element 0.
     */
    ArrayList<Students> StudentList;
    MaterialProgressDialog pDialog;

    Context mContext;

    /**
     * Index of the selected student, loaded from preferences in init and saved again by
     * gotoMenuScreen.
     */
    int pager_position = 0;

    DisplayImageOptions options;
    ImageLoader imageLoader;

    PreferencesHelper prefHelper;
    public VolleyJsonParser volleyParser;

    PackageInfo pInfo;
    public String APP_VERSION;
    public String APP_NAME;
    public String CLIENT_TYPE;
    public String CLIENT_ID;
    public String DEVICE_ID;
    public String DEVICE_NAME;

    Singleton singleton;


    /**
     * Replaced by a new map on each unregisterUser and registerUser call.
     */
    HashMap<String, String> params;

    /**
     * Number of students in the last list element; it bounds the circles built by setDots and the
     * id search in onClick.
     */
    int mDotsCount;
    CheckInternetConnection ci;
    MyFuction myFuction;

    /**
     * Set by createImageFile before the camera starts, or by getImagePath after a gallery pick;
     * uploadProfilePic compresses whatever path it holds.
     */
    String imageFilePath = "";
    // File Upload
    private final int REQUEST_CAMERA = 0;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private final int SELECT_FILE = 1;

    /**
     * Filled only by setData, so an upload before the school profile has loaded sends empty
     * strings.
     */
    String SchoolID = "", UserID = "";

    /**
     * Created on the first upload and reused afterwards; onDestroy stops it and clears the field.
     */
    private RequestQueue uploadQueue;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welcome_student_profile, container, false);
        mContext = getActivity();

        volleyParser = new VolleyJsonParser(mContext);

        llTop = (LinearLayout) view.findViewById(R.id.ll_top);
        tvParentName = (TextView) view.findViewById(R.id.tvParentName);
        tvStudentName = (TextView) view.findViewById(R.id.tvStudentName);
        tvSchoolName = (TextView) view.findViewById(R.id.tvSchoolName);
        tvWelcome = (TextView) view.findViewById(R.id.tvWelcome);
        ivStudenImage = (CircularImageViewWhite) view.findViewById(R.id.ivProfile);

        hsvChilds = (HorizontalScrollView) view.findViewById(R.id.hsvAllChildPhotos);
        llAllChildPhotos = (LinearLayout) view.findViewById(R.id.llAllChildPhotos);
        view_yellow = view.findViewById(R.id.view_yellow);
        editProfile = (ImageView) view.findViewById(R.id.editProfile);
        editProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectOptionPopUp();
            }
        });
        // If the package lookup throws, the four values stay null, and registerUser puts them into
        // its request as null.
        try {
            pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            APP_VERSION = pInfo.versionName;
            APP_NAME = getResources().getString(R.string.app_name);
            DEVICE_ID = Utilities.getDeviceId(mContext);
            DEVICE_NAME = Build.MODEL;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }


        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // init uses the views bound in onCreateView, which has already run by this point.
        init();
    }

    public void init() {
        singleton = Singleton.getInstance();
        pDialog = new MaterialProgressDialog(mContext);
        myFuction = new MyFuction();
        ci = new CheckInternetConnection(mContext);
        // With login type "3" (compared ignoring case) the photo row and yellow bar are hidden,
        // but setDots still fills the row.
        if (singleton.getLoginType().equalsIgnoreCase("3")) {
            hsvChilds.setVisibility(View.INVISIBLE);
            view_yellow.setVisibility(View.INVISIBLE);
        }

        StudentList = singleton.getArrayList_Students();
        prefHelper = new PreferencesHelper(getActivity());
        pager_position = prefHelper.getPagerPosition();

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading)
                .showImageForEmptyUri(R.drawable.person_icon)
                .showImageOnFail(R.drawable.person_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

        // For example, if the last element holds three students, this is 3 and setDots later
        // builds circles with ids 0, 1 and 2.
        mDotsCount = StudentList.get(StudentList.size() - 1).getArrayListStudents().size();
        Log.e(TAG, "mDotsCount--> " + mDotsCount);
        ivStudenImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-selecting the current index still runs the whole switch in gotoMenuScreen:
                // unlink, re-register and reload.
                gotoMenuScreen(singleton.getStudentIndex());

            }
        });

        String schoolId = StudentList.get(StudentList.size() - 1).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_School_ID();

        // setData runs only from the profile callback, so when this check fails the name and photo
        // views stay empty.
        if (ci.checkInternet(1)) {
            getSchoolProfile(schoolId);
        }
    }

    /**
     * Student fields come from the current student index, so that index must be valid for the last
     * element's student list.
     */
    public void setData() {
        ParentDetails parentDetails = StudentList.get(StudentList.size() - 1).getParentDetails();
        SchoolDetails schoolDetails = singleton.getArrayList_Students().get(0).getSchoolDetails();
        StudentDetails studentDetails = StudentList.get(StudentList.size() - 1).getArrayListStudents().get(singleton.getStudentIndex());

        String parentName = parentDetails.getParent_FName() + " " + parentDetails.getParent_LName();
        String studentName = studentDetails.getStudent_FName() + " " + studentDetails.getStudent_LName();
        String schoolName = schoolDetails.getSchool_Name();
        String studentImage = studentDetails.getStudent_Image();

        SchoolID = schoolDetails.getSchool_ID();
        UserID = studentDetails.Student_ID;

        tvParentName.setText(parentName);
        tvStudentName.setText(studentName);
        tvSchoolName.setText(schoolName);

        imageLoader.displayImage(studentImage, ivStudenImage, options);
        setDots();
    }

    public void setDots() {

        // Re-read from the Singleton so that a photo changed after an upload appears in the row.
        StudentList = singleton.getArrayList_Students();
        mDotsCount = StudentList.get(StudentList.size() - 1).getArrayListStudents().size();
        // Clearing first keeps repeated calls, such as the one after an upload, from adding a
        // second set of circles.
        llAllChildPhotos.removeAllViews();
        llAllChildPhotos.invalidate();
        Log.d("mDotsCount", "mDotsCount==" + mDotsCount);
        for (int i = 0; i < mDotsCount; i++) {
            LayoutInflater inflater = (LayoutInflater) AppController.getAppContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root's layout parameters from XML are not applied
            // when it is added to the row.
            View v = inflater.inflate(R.layout.student_circle_item, null);
            CircularImageViewWhite iv = (CircularImageViewWhite) v.findViewById(R.id.ivProfile);
            String studentImage = StudentList.get(StudentList.size() - 1).getArrayListStudents().get(i).getStudent_Image();

            // the view id is the student index, read back in onClick
            iv.setId(i);
            iv.setOnClickListener(this);
            llAllChildPhotos.addView(v);
            imageLoader.displayImage(studentImage, iv, options);
        }
    }

    /**
     * Only two actions stay visible: txt_take_image starts the camera and txt_take_photo starts a
     * gallery pick; the other two rows are hidden.
     */
    private void selectOptionPopUp() {
        final Dialog dialog = new Dialog(mContext);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_add_photo);
        TextView txt_take_image = (TextView) dialog.findViewById(R.id.txt_take_image);
        TextView txt_take_vedio = (TextView) dialog.findViewById(R.id.txt_take_vedio);
        TextView txt_take_photo = (TextView) dialog.findViewById(R.id.txt_take_photo);
        TextView txt_choose_from_gallery = (TextView) dialog.findViewById(R.id.txt_choose_from_gallery);
        TextView txt_cancel = (TextView) dialog.findViewById(R.id.txt_cancel);

        txt_take_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openCameraIntent();
            }
        });

        txt_take_vedio.setVisibility(View.GONE);

        txt_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                intent.setType("image/*");
                // The picked image's URI comes back in onActivityResult under SELECT_FILE.
                startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
            }
        });

        txt_choose_from_gallery.setVisibility(View.GONE);

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // Set after show so the dialog spans the screen width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sends api, School_ID, User_ID, User_Type and the compressed image as multipart parts;
     * User_Type is "1" for the employee, principal and teacher login types and "2" for all other
     * types.
     */
    public void uploadProfilePic() {
        pDialog.ShowDialog();
        HashMap<String, String> params = new HashMap<>();

        MultipartEntityBuilder entity1 = MultipartEntityBuilder.create();
        entity1.addTextBody("api", "profile_Image_update");
        entity1.addTextBody("School_ID", SchoolID);
        entity1.addTextBody("User_ID", UserID);
        if (singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_EMPLOYEE)
                || singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PRINCIPAL)
                || singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
            entity1.addTextBody("User_Type", "1");
        } else {
            entity1.addTextBody("User_Type", "2");
        }

        File file = new File(imageFilePath);
        File compressed = null;

        try {
            // If compression throws, the progress dialog is closed and nothing is sent.
            compressed = new ImageZipper(mContext).compressToFile(file.getAbsoluteFile());
        } catch (IOException e) {
            e.printStackTrace();
            pDialog.DissmisDialog();
            return;
        }

        entity1.addPart("Profile_Image", new FileBody(compressed));
        HttpEntity entity = entity1.build();

        // All fields travel inside the multipart entity, so the params map passed here stays
        // empty.
        MultipartRequest req = new MultipartRequest(Utilities.getBaseUrlWithCode(getActivity()), entity, Response.class, params,
                createSuccessListener(),
                createErrorListener());

        if (uploadQueue == null) {
            uploadQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }

        // A 10000 ms socket timeout, combined with Volley's default retry count and backoff
        // multiplier.
        int socketTimeout = 10000;

        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        req.setRetryPolicy(policy);

        uploadQueue.add(req);
    }

    /**
     * The dialog closes first, so it closes even when parsing fails; with a result of 1 the new
     * image URL is shown, written back and shown again in the drawer, otherwise the server's
     * message is toasted.
     */
    Response.Listener<String> createSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pDialog.DissmisDialog();
                try {
                    Log.d("onResponse", "onResponse: " + response);
                    UploadProfilePicResponse result = new Gson().fromJson(response, UploadProfilePicResponse.class);
                    if (result.getResult() == 1) {
                        imageLoader.displayImage(result.getImage_path(), ivStudenImage, options);
                        try {
                            // Writing the URL into the shared list is what lets setDots, which
                            // re-reads the Singleton, show the new photo in the row.
                            singleton.getArrayList_Students().get(singleton.getArrayList_Students().size() - 1).getArrayListStudents().get(singleton.getStudentIndex()).setStudent_Image(result.getImage_path());
                            setDots();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            // The drawer header is updated only when the host activity is
                            // ParentDrawerActivity.
                            if (getActivity() instanceof ParentDrawerActivity) {
                                imageLoader.displayImage(result.getImage_path(), ((ParentDrawerActivity) getActivity()).imageView_studentProfile, options);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        Utilities.showToast(mContext, result.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };
    }

    /**
     * Closes the progress dialog and toasts the Volley error message for both the upload and any
     * other request using this listener.
     */
    public Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.DissmisDialog();
                Log.e("onError", "ERROR ON POST DATA");
                Utilities.showToast(mContext, error.getMessage());
            }
        };
    }

    /**
     * The name is IMG_, a yyyyMMdd_HHmmss stamp and an underscore; createTempFile adds further
     * characters and .jpg so names stay unique. Storing the path here is what lets the upload find
     * the camera's output later.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";

        File storageDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        imageFilePath = image.getAbsolutePath();

        return image;
    }

    /**
     * Does nothing when no app handles image capture or when the file cannot be created, because
     * that IOException is dropped. The camera writes the full image through the FileProvider
     * content URI, so the result intent is not read for REQUEST_CAMERA.
     */
    private void openCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {

            }
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(mContext, "com.skoolbuzz.provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        }
    }

    /**
     * Returns the file path stored in MediaStore's DATA column for the picked URI. When the query
     * gives no row or no value, the content is copied to a cache file and that path is returned,
     * or the literal "Not found" if the copy fails.
     */
    private String getImagePath(Context context, Uri uri) {

        String result = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        // Asks the content provider only for the DATA column of the picked item.
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                result = cursor.getString(column_index);
            }
            cursor.close();
        }
        if (result == null || result.isEmpty()) {
            result = Utilities.copyToCache(context, uri);
        }
        return result;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored; the camera case uploads the path set before capture, and
        // the gallery case first resolves the URI to a path.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE || requestCode == REQUEST_CAMERA) {
                if (requestCode == SELECT_FILE) {
                    Uri selectedFileUri = data.getData();
                    imageFilePath = getImagePath(mContext, selectedFileUri);
                }
                uploadProfilePic();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stopping the queue halts its dispatchers; a later upload builds a new queue because the
        // field is cleared.
        if (uploadQueue != null) {
            uploadQueue.stop();
            uploadQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Each circle's id equals its student index, so the matching index is the tapped student;
        // the large photo has its own listener and never reaches this method.
        for (int i = 0; i < mDotsCount; i++) {

            if (v.getId() == i)
                gotoMenuScreen(i);
        }
    }

    /**
     * The unlink request runs before the new school's code is stored, so its URL is built from the
     * code stored before the switch, while the register, profile and module requests come after
     * storeBaseUrlCode. Offline, the index and fee status are still saved but nothing is reloaded.
     */
    public void gotoMenuScreen(int pos) {

        unregisterUser();
        pager_position = pos;
        prefHelper.setPagerPosition(pager_position);
        singleton.setStudentIndex(pager_position);

        String studentSchoolId = StudentList.get(StudentList.size() - 1).getArrayListStudents().get(singleton.getStudentIndex()).getStudent_School_ID();

        Log.e(TAG, "pager_position--> " + pager_position);
        Log.e(TAG, "singleton.getStudentIndex()--> " + singleton.getStudentIndex());

        // Keeps the selected student's fee due status in preferences.
        prefHelper.setFeeDueType(StudentList.get(StudentList.size() - 1).getArrayListStudents().get(singleton.getStudentIndex()).getFeesduestatus());

        if (ci.checkInternet(1)) {
            Utilities.storeBaseUrlCode(mContext, studentSchoolId);
            registerUser();
            getSchoolProfile(studentSchoolId);
            ((ParentDrawerActivity) getActivity()).getSchoolModule(studentSchoolId, "welcome");

        }
    }

    /**
     * Shows the progress dialog, which the callback closes, and uses a new parser for each
     * request.
     */
    public void getSchoolProfile(String schoolCode) {

        pDialog.ShowDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("api", "getschoolprofile");
        params.put("School_ID", schoolCode);

        new VolleyJsonParser(getActivity()).makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, getSchoolProfile);
    }

    /**
     * On a result of "1" the school details object is parsed and stored; any other result or an
     * empty reply shows a no-data alert.
     */
    VolleyJsonParser.VolleyCallback getSchoolProfile = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            pDialog.DissmisDialog();
            if (!Utilities.isStringEmpty(result)) {
                try {

                    List<StudentDetails> arrayList_studDetails = new ArrayList<>();
                    arrayList_studDetails.clear();

                    Students students = new Students();
                    SchoolDetails schoolDetails = new SchoolDetails();

                    JSONObject jsonObject_Main = new JSONObject(result);
                    if (jsonObject_Main.getString(Constant.TAG_RESULT).equals("1")) {

                        JSONObject jsonObject_School_Details = jsonObject_Main.getJSONObject(schoolDetails.key_schooldetails);
                        schoolDetails = myFuction.getAndParseSchoolDetail(jsonObject_School_Details);
                        // Stored on element 0 because setData reads school details from there.
                        singleton.getArrayList_Students().get(0).setSchoolDetails(schoolDetails);
                        setData();
                    } else {
                        Utilities.showAlertDialog(getActivity(), getString(R.string.no_data_found));
                    }
                } catch (Exception e) {
                    pDialog.DissmisDialog();
                    e.printStackTrace();
                }
            } else {
                Utilities.showAlertDialog(getActivity(), getString(R.string.no_data_found));
            }
        }

        @Override
        public void onFailure(String error) {
            Log.e(TAG, error.toString());
            pDialog.DissmisDialog();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        ((ParentDrawerActivity) getActivity()).getNotificationCount();
    }

    /**
     * Sends the device id together with the login id and type from the Singleton so the server can
     * unlink this device.
     */
    public void unregisterUser() {
        pDialog.ShowDialog();
        params = new HashMap<>();
        params.put("api", "Unlinkdevicegcm");
        params.put("deviceuid", Utilities.getDeviceId(mContext));
        params.put("clientid", singleton.getLoginId());
        params.put("client_type", singleton.getLoginType());
        volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(mContext), params, mUnregisterUser);
    }

    VolleyJsonParser.VolleyCallback mUnregisterUser = new VolleyJsonParser.VolleyCallback() {

        // The reply is only logged; an empty reply shows the no-data alert instead.
        @Override
        public void onSuccess(String response) {
            pDialog.DissmisDialog();
            new GsonBuilder().registerTypeAdapterFactory(new Utilities.NullStringToEmptyAdapterFactory<>()).create();

            if (!Utilities.isStringEmpty(response)) {
                Log.e(TAG, "Result--> " + response);

                try {
                    Utilities.replaceEmprtyToNullString(response);

                } catch (Exception e) {
                    e.printStackTrace();
                    pDialog.DissmisDialog();
                }
            } else {
                Utilities.showAlertDialog(mContext, getString(R.string.no_data_found));

            }
        }

        @Override
        public void onFailure(String error) {
            Log.e(TAG, error.toString());
            pDialog.DissmisDialog();
        }
    };

    public void registerUser() {
        // Subscribes to the "news" topic on every call, before the token check, so it happens even
        // when the request is not sent.
        FirebaseMessaging.getInstance().subscribeToTopic("news");
        // getToken() returns null until Firebase has issued a token; then nothing is sent.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        params = new HashMap<>();
        params.put("api", "Registerdevicegcm");
        params.put("appname", APP_NAME);
        params.put("appversion", APP_VERSION);
        params.put("deviceuid", DEVICE_ID);
        params.put("devicetoken", refreshedToken);
        params.put("devicename", DEVICE_NAME);
        params.put("client_id", singleton.getLoginId());
        params.put("client_type", singleton.getLoginType());
        // A separate connectivity check with argument 0 runs here, in addition to the check with
        // argument 1 in gotoMenuScreen.
        if (refreshedToken != null && ci.checkInternet(0))
            volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(mContext), params, UpdateGcmToken);

    }

    /**
     * The reply to the token registration is only logged, and errors are logged too without
     * telling the user.
     */
    VolleyJsonParser.VolleyCallback UpdateGcmToken = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            Log.d("Update Token Response", "==" + result);
        }

        @Override
        public void onFailure(String error) {
            Log.e(TAG, error.toString());

        }
    };


}
