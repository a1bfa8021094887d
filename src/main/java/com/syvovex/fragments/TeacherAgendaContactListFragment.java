/*
 * Shows a teacher's class list fetched from the server and opens a student list when a class row
 * is tapped. Each time the fragment resumes with a connection, it sends the school and teacher IDs
 * taken from the first student record held by Singleton. The callback parses the returned classes
 * into the static teacherContactList, with one section header first, and binds that list to the
 * ListView through the inner adapter. The click handler indexes the same static list by the tapped
 * position, so the list and the adapter must stay in step.
 */
package com.syvovex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import com.syvovex.SetionItem.EntryItem1;
import com.syvovex.SetionItem.Item;
import com.syvovex.SetionItem.SectionItem;
import com.syvovex.activities.StudentListForAgenda;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.CircularImageViewWhite;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.model.Students;
import com.syvovex.model.TeacherSenderList;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeacherAgendaContactListFragment extends Fragment {

	public String TAG = TeacherAgendaContactListFragment.class.getSimpleName();
	private HashMap<String, String> params;
	private VolleyJsonParser volleyParser;
	LayoutInflater inf;
	Context context;
	ListView listView1;
	PreferencesHelper preferencesHelper;
	MaterialProgressDialog pDialog;
	Singleton singleton;
	CheckInternetConnection ci;
	JSONArray arrTeacherList;
	JSONArray arrPrincipal;
	/**
	 * Static, so it holds the list most recently built by any instance of this fragment; both the
	 * adapter and the click handler read it by list position.
	 */
	public static ArrayList<Item> teacherContactList;
	/**
	 * These counters are reset to zero on every resume, before the request is sent.
	 */
	int loopnumber = 0;
	int teachercounter = 0;
	int principalcounter = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.parent_contact_list_for_chat, container, false);
		// The host activity serves as the context; init() and the adapter depend on it, so it must
		// be assigned before init() runs.
		context = getActivity();
		listView1 = (ListView) rootView.findViewById(R.id.listView1);
		// init() has to run after listView1 is found, because it attaches the item-click listener
		// to that view.
		init();
		return rootView;
	}

	private void init() {
		singleton = Singleton.getInstance();
		preferencesHelper = new PreferencesHelper(context);
		ci = new CheckInternetConnection(context);
		inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		volleyParser = new VolleyJsonParser(context);
		pDialog = new MaterialProgressDialog(context);

		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position maps straight into teacherContactList because the adapter displays
				// that same list, with the section header at position 0.
				Item item = teacherContactList.get(position);
				EntryItem1 entryItem = (EntryItem1) item;

				// Only rows flagged as classes open the student list; taps on any other entry do
				// nothing.
				if (entryItem.teacherSenderList.isClass()) {
					Intent intent = new Intent(context, StudentListForAgenda.class);
					// The extra carries the index of the tapped row within teacherContactList,
					// including the offset of one for the header.
					intent.putExtra("topposition", position);
					startActivity(intent);

				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the foreground, so the list is fetched and rebuilt each time.
		loopnumber = 0;
		teachercounter = 0;
		principalcounter = 0;
		// Without a connection no request is sent, and whatever adapter was set earlier stays in
		// place.
		if (ci.checkInternet(2)) {
			GetTeacherSenderList();
		}
	}

	private void GetTeacherSenderList() {
		// The dialog opened here is dismissed in each callback path.
		pDialog.ShowDialog();
		// Precondition: the Singleton's student list must contain at least one entry with teacher
		// details, or get(0) throws before any request is made.
		String schoolID = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_School_ID();
		String staffID = singleton.getArrayList_Students().get(0).getTeacherDetails().getTeacher_ID();
		params = new HashMap<String, String>();
		params.put("api", "teacher_sender_list");
		params.put("School_ID", schoolID);
		params.put("Teacher_ID", staffID);
		// The response arrives in the GetTeacherSenderList callback field, which shares its name
		// with this method.
		volleyParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), params, GetTeacherSenderList);
	}

	VolleyJsonParser.VolleyCallback GetTeacherSenderList = new VolleyJsonParser.VolleyCallback() {
		@Override
		public void onSuccess(String result) {
			pDialog.DissmisDialog();
			// An empty result leads to the else branch, which shows a toast instead of an alert.
			if (!(Utilities.isStringEmpty(result))) {
				Log.e(TAG, "Result detail---> " + result);

				try {
					JSONObject object = new JSONObject(result);
					// A result code of "1" means data was returned, "2" means no data, and any
					// other value shows a generic error.
					if (object.getString(Constant.TAG_RESULT).equals("1")) {
						// A new list replaces the static reference; the ListView keeps its old
						// adapter until setData() runs.
						teacherContactList = new ArrayList<>();
						TeacherSenderList teacherSenderList = new TeacherSenderList();
						JSONObject jsonObjectDetails = object.getJSONObject(teacherSenderList.key_details);
						JSONArray jsonArrayClasses = jsonObjectDetails.getJSONArray(teacherSenderList.key_classlist);

						// The header takes index 0, so the class at array index k appears at
						// position k+1; with two classes, the size is 3 and the classes sit at
						// positions 1 and 2.
						teacherContactList.add(new SectionItem(getResources().getString(R.string.lbl_class_contact_list)));
						Log.d("teacherContactList1111", "teacherContactList.size==>" + teacherContactList.size());
						for (int i = 0; i < jsonArrayClasses.length(); i++) {
							JSONObject jsonObjectClasses = jsonArrayClasses.getJSONObject(i);

							TeacherSenderList teacherSenderListItem = new TeacherSenderList();
							String str_class_id = jsonObjectClasses.getString(teacherSenderListItem.key_Class_ID);
							String str_class_name = jsonObjectClasses.getString(teacherSenderListItem.key_Class_Name);
							String str_standard_id = jsonObjectClasses.getString(teacherSenderListItem.key_Standard_ID);
							String str_standard_name = jsonObjectClasses.getString(teacherSenderListItem.key_Standard_Name);
							teacherSenderListItem.setClass_ID(str_class_id);
							teacherSenderListItem.setClass_Name(str_class_name);
							teacherSenderListItem.setStandard_ID(str_standard_id);
							teacherSenderListItem.setStandard_Name(str_standard_name);
							// The isClass flag is what the click handler and getView check to
							// treat this row as a class row.
							teacherSenderListItem.setIsClass(true);
							teacherSenderListItem.setRole("Student");
							teacherContactList.add(new EntryItem1(teacherSenderListItem));

						}
						// The list is bound only after every class has parsed; a JSON error jumps
						// to the catch, which only prints the trace and leaves the list unbound.
						setData();
					} else if (object.getString(Constant.TAG_RESULT).equals("2")) {
						Utilities.showAlertDialog(context, getString(R.string.no_data_found));
					} else {
						Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
						pDialog.DissmisDialog();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				pDialog.DissmisDialog();
				Utilities.showToast(context, context.getString(R.string.no_data_found));
				Log.e("In error", "-->>>");
			}

		}

		@Override
		public void onFailure(String result) {
			// A failure only closes the dialog and logs the message; the user sees nothing.
			pDialog.DissmisDialog();
			Log.e(TAG, result.toString());
		}
	};

	private void setData() {
		// A fresh adapter is built on each successful load, wrapping the current static list.
		LawyerListAdapter adapter = new LawyerListAdapter(context, teacherContactList);
		listView1.setAdapter(adapter);

	}

	/**
	 * Renders two kinds of row, section headers and entries, from a shared list of Item.
	 */
	class LawyerListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		ArrayList<Item> items;
		ImageLoader imageLoader;
		DisplayImageOptions options;

		public LawyerListAdapter(Context context, ArrayList<Item> teacherContactList) {
			// Stores the caller's list reference itself, so later changes to that list appear
			// after notifyDataSetChanged.
			this.items = teacherContactList;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			initImageLoader(context);
		}

		/**
		 * Swaps in another list and asks the ListView to redraw.
		 */
		public void updateListView(ArrayList<Item> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			// The row id is the position itself.
			return position;
		}

		protected void onSectionAdded(Item section, int sectionPosition) {
		}

		protected void prepareSections(int sectionsNumber) {
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Every call inflates a new row and ignores convertView.
			Item i = items.get(position);
			if (i != null) {

				if (i.isSection()) {
					SectionItem si = (SectionItem) i;
					convertView = inflater.inflate(R.layout.section_list_item, null);
					// Setting a click listener, even a null one, makes the header view clickable,
					// so it consumes taps and the ListView's item-click handler never fires for
					// it.
					convertView.setOnClickListener(null);
					convertView.setOnLongClickListener(null);
					convertView.setLongClickable(false);
					TextView sectionView = (TextView) convertView.findViewById(R.id.textView1);
					sectionView.setText(si.getTitle());
					convertView.findViewById(R.id.ivLastLine).setBackgroundColor(Utilities.getLineColor(position, context));
				} else {
					EntryItem1 entryItem = (EntryItem1) i;
					convertView = inflater.inflate(R.layout.subitem_list_item, null);
					TextView tvName = (TextView) convertView.findViewById(R.id.textView1);

					ImageView imageView_studentprofile = (CircularImageViewWhite) convertView.findViewById(R.id.imageView_studentprofile);

					TextView tv_Second = (TextView) convertView.findViewById(R.id.tvSecond);
					TextView tv_unreadcount = (TextView) convertView.findViewById(R.id.tvUnreadCount);
					LinearLayout linear_unread = (LinearLayout) convertView.findViewById(R.id.linear_unread);
					float round = getResources().getDimension(R.dimen.image_border);
					try
					{
						// Class rows use the standard name as the title and the class name as the
						// second line, and hide both the avatar and the unread badge.
						if (entryItem.teacherSenderList.isClass()) {
							tv_Second.setText(entryItem.teacherSenderList.getClass_Name());
							imageView_studentprofile.setVisibility(View.GONE);
							linear_unread.setVisibility(View.GONE);

							tvName.setText(entryItem.teacherSenderList.getStandard_Name());

						} else {
							if (tvName != null) {
								tvName.setText(entryItem.teacherSenderList.getName());
								// Other rows show the unread badge only when the count is above
								// zero; a count of 3 displays ": 3".
								if (entryItem.teacherSenderList.getCount() > 0) {
									linear_unread.setVisibility(View.VISIBLE);
									tv_unreadcount.setText(": " + entryItem.teacherSenderList.getCount());

								} else {
									linear_unread.setVisibility(View.GONE);
								}
								imageView_studentprofile.setVisibility(View.VISIBLE);
								tv_Second.setText(entryItem.teacherSenderList.getDesignation());

							}
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					// This sits outside the try, so it runs for both kinds of entry row, including
					// class rows whose image view is hidden.
					imageLoader.displayImage(entryItem.teacherSenderList.getImage(), imageView_studentprofile, options);
					convertView.findViewById(R.id.ivLastLine).setBackgroundColor(Utilities.getLineColor(position, context));
				}
			}
			return convertView;
		}

		@Override
		public int getViewTypeCount() {
			// Two view types: getItemViewType returns 1 for headers and 0 for entries, and both
			// values must stay below this count.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			if (items.get(position).isSection()) {
				return 1;
			} else
				return 0;
		}

		public void initImageLoader(Context context) {
			imageLoader = ImageLoader.getInstance();
			// Thread priority works out to NORM_PRIORITY - 2, which is 3. Disk-cache file names
			// are MD5 hashes of the image URL, and only one size of each image is held in memory.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
					.discCacheFileNameGenerator(new Md5FileNameGenerator()).build();
			ImageLoader.getInstance().init(config);

			// Null placeholders mean nothing is drawn while an image loads, when its URI is empty,
			// or when loading fails; images are cached in memory and on disk, and EXIF orientation
			// is honoured.
			options = new DisplayImageOptions.Builder().showImageOnLoading(null) // resource
																					// or
																					// drawable
					.showImageForEmptyUri(null) // resource or drawable
					.showImageOnFail(null) // resource or drawable
					.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		}
	}

}
