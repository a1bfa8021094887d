/*
 * Shows a welcome screen for a parent or student login: the parent's name, the selected child's
 * name, school and photo, and a row of child thumbnails used to switch children. It also lets the
 * user replace the child's photo from the camera or the gallery. onActivityCreated runs init,
 * which reads the child list and the saved position and, when online, requests the school profile.
 * The callback stores the school details in the singleton and calls setData, which renders the
 * labels and rebuilds the thumbnails. Tapping a thumbnail changes pager_position and fetches
 * again. For a new photo, selectOptionPopUp starts the camera or gallery, and onActivityResult
 * settles imageFilePath and calls uploadProfilePic. That call uses the SchoolID and UserID that
 * setData last stored.
 */
package com.syvovex.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.developers.imagezipper.ImageZipper;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.CircularImageViewWhite;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.drawer.StudentDrawerActivity;
import com.syvovex.model.ParentDetails;
import com.syvovex.model.SchoolDetails;
import com.syvovex.model.StudentDetails;
import com.syvovex.model.Students;
import com.syvovex.model.UploadProfilePicResponse;
import com.syvovex.utility.Constant;
import com.syvovex.utility.MyFuction;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.MultipartRequest;
import com.syvovex.volley.VolleyJsonParser;
import com.syvovex.volley.VolleyJsonParser.VolleyCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONObject;

public class WelcomeStudentFragment extends Fragment implements OnClickListener {
	String TAG = WelcomeStudentFragment.class.getSimpleName();
	TextView tvParentName, tvStudentName, tvSchoolName;
	CircularImageViewWhite ivStudenImage;
	HorizontalScrollView hsvChilds;
	LinearLayout llAllChildPhotos;
	View view_yellow;
	Context mContext;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	Singleton singleton;
	CheckInternetConnection ci;
	MyFuction myFuction;
	ArrayList<Students> StudentList;
	/**
	 * pager_position indexes the child list of the last Students entry. mDotsCount is that list's
	 * size, fixed once in init and used as the loop bound for thumbnails and clicks.
	 */
	int pager_position = 0, mDotsCount;
	ImageView ivProfile, editProfile;
	PreferencesHelper prefHelper;
	MaterialProgressDialog pDialog;

	private Handler handler = new Handler();

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.welcome_student_profile,
				container, false);
		mContext = getActivity();
		tvParentName = (TextView) view.findViewById(R.id.tvParentName);
		tvStudentName = (TextView) view.findViewById(R.id.tvStudentName);
		tvSchoolName = (TextView) view.findViewById(R.id.tvSchoolName);
		ivStudenImage = (CircularImageViewWhite) view
				.findViewById(R.id.ivProfile);
		hsvChilds = (HorizontalScrollView) view
				.findViewById(R.id.hsvAllChildPhotos);
		llAllChildPhotos = (LinearLayout) view
				.findViewById(R.id.llAllChildPhotos);
		view_yellow = view.findViewById(R.id.view_yellow);
		// Both this view and ivStudenImage are looked up by R.id.ivProfile, so they refer to the
		// same view. Tapping it opens section 102, while editProfile opens the photo popup.
		ivProfile =(ImageView) view.findViewById(R.id.ivProfile);
		editProfile =(ImageView) view.findViewById(R.id.editProfile);
		editProfile.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				selectOptionPopUp();
			}
		});

		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		init();
		ivProfile.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((StudentDrawerActivity) getActivity()).displayView(102);
			}
		});

	}

	public void init() {
		singleton = Singleton.getInstance();
		pDialog = new MaterialProgressDialog(mContext);
		myFuction = new MyFuction();
		ci = new CheckInternetConnection(mContext);
		// Login type "3" hides the thumbnail strip and its yellow divider. setDots still fills the
		// hidden row.
		if (singleton.getLoginType().equalsIgnoreCase("3")) {
			hsvChilds.setVisibility(View.INVISIBLE);
			view_yellow.setVisibility(View.INVISIBLE);
		}
		StudentList = singleton.getArrayList_Students();
		prefHelper = new PreferencesHelper(getActivity());
		// The position comes back from preferences, so the last chosen child is kept. It must be
		// below the child count, or the get(pager_position) below throws.
		pager_position = prefHelper.getPagerPosition();

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));

		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading)
				.showImageForEmptyUri(R.drawable.person_icon)
				.showImageOnFail(R.drawable.person_icon).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();

		/*----------------ADD DOTS TO VIEWPAGER-----------------*/
		mDotsCount = StudentList.get(StudentList.size() - 1)
				.getArrayListStudents().size();
		// For example, a parent with three children gives mDotsCount 3, so thumbnails get ids 0 to
		// 2.
		Log.e(TAG, "mDotsCount--> " + mDotsCount);
		String student_School_ID = StudentList.get(StudentList.size() - 1)
				.getArrayListStudents().get(pager_position)
				.getStudent_School_ID();
		// When offline, no request is made, so setData never runs and the labels keep their layout
		// values.
		if (ci.checkInternet(1)) {
			getSchoolProfile(student_School_ID);
			((StudentDrawerActivity) getActivity())
					.getSchoolModule(student_School_ID);
		}

	}

	public void setData() {

		SchoolDetails school_detail;
		String StudentName;
		/* Resetting Dynamic Data Start */
		ParentDetails parentDetail = StudentList.get(
				StudentList.size() - 1).getParentDetails();
		// School details come from entry 0, because that is where the profile callback stores
		// them. Parent and child data come from the last entry, and with a single entry both are
		// the same object.
		school_detail = singleton.getArrayList_Students().get(0)
				.getSchoolDetails();
		StudentDetails student_detail = StudentList.get(StudentList.size() - 1)
				.getArrayListStudents().get(pager_position);
		/* Resetting Dynamic Data End */

		if (singleton.getParentDetailses().size() == 1) {

			StudentName = parentDetail.getParent_FName() + " "
					+ parentDetail.getParent_LName();
			tvParentName.setText(StudentName);
			tvParentName.setVisibility(View.VISIBLE);
		} else {
			tvParentName.setVisibility(View.INVISIBLE);
		}

		String full_name = student_detail.getStudent_FName() + " "
				+ student_detail.getStudent_LName();

		String schoolName = school_detail.getSchool_Name();
		String pager_student_image = student_detail.getStudent_Image();
		// These two fields feed the upload request. An upload before the first setData would send
		// their empty default strings.
		SchoolID = school_detail.getSchool_ID();
		UserID = student_detail.Student_ID;

		tvStudentName.setText(full_name);
		tvSchoolName.setText(schoolName);

		imageLoader.displayImage(pager_student_image, ivStudenImage, options);

		setDots();
	}
	/*-----------------------Set Horizental Scroll View Photos-----------------------*/

	private void setDots() {

		// The row is cleared first because setData runs again after every profile fetch. Without
		// this, the thumbnails would pile up.
		llAllChildPhotos.removeAllViews();
		llAllChildPhotos.invalidate();

		int Size = StudentList.get(StudentList.size() - 1)
				.getArrayListStudents().size();

		for (int i = 0; i < mDotsCount; i++) {

			LayoutInflater layoutInflaterAndroid = (LayoutInflater) getActivity()
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View view_child = layoutInflaterAndroid.inflate(
					R.layout.student_circle_item, null);
			CircularImageViewWhite ivStudenPhoto = (CircularImageViewWhite) view_child
					.findViewById(R.id.ivProfile);

			String image = StudentList.get(StudentList.size() - 1)
					.getArrayListStudents().get(i).getStudent_Image()
					.toString();

			// the view id is the child index, handled in onClick
			ivStudenPhoto.setId(i);
			ivStudenPhoto.setOnClickListener(this);
			llAllChildPhotos.addView(view_child);
			// The person icon stands in for an empty or failed image, and the loading drawable
			// shows while the image loads.
			imageLoader.displayImage(image, ivStudenPhoto, options);

		}
	}

	/*----------------IMAGE UPLOAD CODE START------------------*/
	private final int REQUEST_CAMERA = 0;
	private final int SELECT_FILE = 1;
	/**
	 * Written by createImageFile before a camera capture, or by getImagePath after a gallery pick.
	 * Read by uploadProfilePic.
	 */
	String imageFilePath = "";
	String SchoolID = "";
	String UserID = "";
	private RequestQueue rQueue;

	private void selectOptionPopUp() {
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_add_photo);
		TextView txtTakeImage = (TextView) dialog
				.findViewById(R.id.txt_take_image);
		TextView txtTakeVideo = (TextView) dialog
				.findViewById(R.id.txt_take_vedio);
		TextView txtTakePhoto = (TextView) dialog
				.findViewById(R.id.txt_take_photo);
		TextView txtChooseGallery = (TextView) dialog
				.findViewById(R.id.txt_choose_from_gallery);
		TextView txtCancel = (TextView) dialog.findViewById(R.id.txt_cancel);
		// The "take image" item opens the camera and the "take photo" item opens the gallery
		// picker. The video and choose-from-gallery items are hidden.
		txtTakeImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				openCameraIntent();
			}
		});
		txtTakeVideo.setVisibility(View.GONE);
		txtTakePhoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setType("image/*");
				startActivityForResult(
						Intent.createChooser(intent, "Select File"),
						SELECT_FILE);
			}
		});
		txtChooseGallery.setVisibility(View.GONE);
		txtCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		// The window size is set after show so the popup spans the full screen width.
		Window window = dialog.getWindow();
		window.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
	}

	public void uploadProfilePic() {
		pDialog.ShowDialog();
		HashMap<String, String> params = new HashMap<String, String>();
		final MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		builder.addTextBody("api", "profile_Image_update");
		builder.addTextBody("School_ID", SchoolID);
		builder.addTextBody("User_ID", UserID);

		// Employee, principal and teacher logins send User_Type "1". Every other login type sends
		// "2".
		if (singleton.getLoginType()
				.equals(Constant.TAG_LOGIN_TYPE_EMPLOYEE) || singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PRINCIPAL) || singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_TEACHER)) {
			builder.addTextBody("User_Type", "1");
		}else {
			builder.addTextBody("User_Type", "2");
		}

		// Compress Image

		File originalfile = new File(imageFilePath);
		File compressedImageFile = null;
		// If compression throws, the upload is abandoned.
		try {
			compressedImageFile = new ImageZipper(mContext).compressToFile(originalfile.getAbsoluteFile());
		} catch (IOException e1) {
			e1.printStackTrace();
			pDialog.DissmisDialog();
			return;
		}
		FileBody fb = new FileBody(compressedImageFile);

		builder.addPart("Profile_Image", fb);

		final HttpEntity multipart = builder.build();

		// The params map stays empty; every field travels in the multipart entity built above.
		MultipartRequest multipartRequest = new MultipartRequest(
				Utilities.getBaseUrlWithCode(getActivity()), multipart,
				Response.class, params, createSuccessListener(),
				createErrorListener());
		// One request queue is created on the first upload and reused until destroy.
		if (rQueue == null) {
			rQueue = Volley.newRequestQueue(mContext.getApplicationContext());
		}
		// Sets a 10000 ms timeout and keeps Volley's default retry count and backoff multiplier.
		multipartRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		rQueue.add(multipartRequest);
	}

	Response.Listener<String> createSuccessListener() {
		return new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				pDialog.DissmisDialog();
				try {
					Log.d("onResponse", "onResponse: " + response);
					UploadProfilePicResponse responseObject = new Gson()
							.fromJson(response,
									UploadProfilePicResponse.class);
					// A result of 1 means the upload succeeded, and the new path is shown here,
					// saved to the singleton and shown in the drawer header. The two inner try
					// blocks are separate, so a failure in one still lets the next run. Any other
					// result shows the server's message as a toast.
					if (responseObject.getResult() == 1) {
						imageLoader.displayImage(
								responseObject.getImage_path(), ivStudenImage,
								options);
						try {
                            // The path is written to the current child in the singleton, so later
                            // setData and setDots calls show the new photo without reloading the
                            // students.
                            singleton.getArrayList_Students()
                                    .get(singleton.getArrayList_Students()
                                            .size() - 1)
                                    .getArrayListStudents().get(pager_position)
                                    .setStudent_Image(responseObject.getImage_path());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
						try {
                            if (getActivity() instanceof StudentDrawerActivity) {
                                imageLoader.displayImage(responseObject.getImage_path(),
                                        ((StudentDrawerActivity) getActivity()).imageView_studentProfile, options);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
					} else {
						Utilities.showToast(mContext,
								responseObject.getMessage());
					}
				} catch (Exception e) {
					// A body that Gson cannot parse lands here and is only logged. The progress
					// dialog has already been dismissed above.
					e.printStackTrace();
				}
			}
		};
	}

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

	/*------Create camera image file-----*/
	private File createImageFile() throws IOException {
		// The timestamp only prefixes the name; createTempFile adds its own characters so that
		// each name is unique.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		String imageFileName = "IMG_" + timeStamp + "_";
		File storageDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		File image = File.createTempFile(imageFileName, ".jpg", storageDir);

		// Keep the path for the upload
		imageFilePath = image.getAbsolutePath();
		return image;
	}

	/*------open camera-------*/
	private void openCameraIntent() {
		Intent pictureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		// If no app can handle image capture, the tap does nothing.
		if (pictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
			File photoFile = null;
			try {
				photoFile = createImageFile();
			} catch (IOException ex) { }
			// Continue only if the File was successfully created
			if (photoFile != null) {
				// The camera app gets a content URI for the file instead of a raw path. The
				// authority string has to match a provider declared for the app.
				Uri photoURI = FileProvider.getUriForFile(mContext,"com.skoolbuzz.provider",photoFile);
				pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
				// The camera writes into the file at imageFilePath, and onActivityResult uploads
				// that file rather than any returned data.
				startActivityForResult(pictureIntent,REQUEST_CAMERA);
			}
		}
	}

	/**
	 * Returns the DATA column of the first row. With no cursor, no row or no value the content is
	 * copied to a cache file and that path is returned, or the literal "Not found" if the copy fails.
	 */
	private String getImagePath(Context context, Uri contentUri) {
		String path = null;
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int column_index = cursor.getColumnIndexOrThrow(proj[0]);
				path = cursor.getString(column_index);
			}
			cursor.close();
		}
		return path == null || path.isEmpty() ? Utilities.copyToCache(context, contentUri) : path;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or camera returns another result code, so nothing is uploaded.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == SELECT_FILE || requestCode == REQUEST_CAMERA) {

				// Only the gallery result needs resolving to a path, because the camera path was
				// fixed before capture.
				if (requestCode == SELECT_FILE) {
					Uri selectedImage = data.getData();
					imageFilePath = getImagePath(mContext, selectedImage);
				}
				uploadProfilePic();

			}
		}
	}

	/*----------------IMAGE UPLOAD CODE END------------------*/
	/*----------------GET SCHOOL PROFILE START---------------*/
	VolleyCallback getSchoolProfile = new VolleyCallback() {

		@Override
		public void onSuccess(String result) {
			pDialog.DissmisDialog();
			if (!Utilities.isStringEmpty(result)) {
				try {

					Students student = new Students();
					JSONObject parentJson = new JSONObject(result);

					// The result field must be the string "1". Any other value shows the no-data
					// alert and leaves the screen unchanged.
					if (parentJson.getString(Constant.TAG_RESULT).equals("1")) {
						/*--------Get SCHOOL DETAILS STARTS --------*/
						JSONObject SchoolDetailsJson = parentJson
								.getJSONObject(new SchoolDetails().key_schooldetails);
				SchoolDetails school_detail = myFuction.getAndParseSchoolDetail(SchoolDetailsJson);
				// Saved into entry 0, which is exactly where setData reads the school details.
				singleton.getArrayList_Students()
						.get(0).setSchoolDetails(school_detail);

						// Re-renders the labels, the photo and the thumbnails for the current
						// pager_position.
						setData();
					} else {
						Utilities.showAlertDialog(getActivity(), getString(R.string.no_data_found));
					}

				} catch (Exception e) {
					/*Dismiss Handler*/
					pDialog.DissmisDialog();
					e.printStackTrace();
				}
			} else {
				Utilities.showAlertDialog(getActivity(), getString(R.string.no_data_found));
			}
		}

		@Override
		public void onFailure(String result) {
			Log.e(TAG, result.toString());
			// A failed request only logs the message and closes the progress dialog; the screen
			// keeps its previous data.
			pDialog.DissmisDialog();
		}
	};

	public void getSchoolProfile(String SchoolID) {
		// The dialog opened here is closed by each path of the getSchoolProfile callback.
		pDialog.ShowDialog();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("api", "getschoolprofile");
		map.put("School_ID", SchoolID);
		VolleyJsonParser request = new VolleyJsonParser((Activity) getActivity());
		request.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), map,
				getSchoolProfile);
	}

	/*----------------GET SCHOOL PROFILE END---------------*/
	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stopping the queue ends its dispatching, and clearing the field makes a later upload
		// build a new queue.
		if (rQueue != null) {
			rQueue.stop();
			rQueue = null;
		}
	}

	@Override
	public void onClick(View v) {
		/* Catching Click */
		for (int i = 0; i < mDotsCount; i++) {
			if (v.getId() == i) {
				pager_position = i;
				// The choice is saved to preferences for the next init and to the singleton for
				// other screens.
				prefHelper.setPagerPosition(i);
				singleton.setStudentIndex(i);

				String student_School_ID = StudentList.get(StudentList.size() - 1)
						.getArrayListStudents().get(pager_position)
						.getStudent_School_ID();

				if (ci.checkInternet(1)) {
					((StudentDrawerActivity) getActivity()).displayView(102);
					getSchoolProfile(student_School_ID);
				}
			}

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		((StudentDrawerActivity)getActivity()).notificationCountApi();
	}
}
