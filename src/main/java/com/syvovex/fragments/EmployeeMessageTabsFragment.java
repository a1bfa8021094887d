/*
 * Shows an employee's message inbox and outbox as paged lists, plus a compose pane, and switches
 * between the three with tab buttons. Pages of 10 rows are fetched from the server through
 * VolleyJsonParser. Each page is parsed into MessageInboxOutbox objects and appended to one of two
 * static lists, each backing a TeacherListAdapter. Scrolling to the end adds a null loading row
 * and requests the next page. Recipients for a new message arrive through public static flags and
 * positions, which onResume turns into chips and Message_* fields; onClick then picks one of four
 * send paths from those flags, and any send response that parses as JSON reloads the outbox from
 * offset 0.
 */
package com.syvovex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.syvovex.R;
import com.syvovex.SetionItem.EntryItem1;
import com.syvovex.activities.EmployeeContactList;
import com.syvovex.activities.MessageDetailActivity;
import com.syvovex.activities.ParentList;
import com.syvovex.activities.StudentList;
import com.syvovex.adapters.MainChipViewAdapter;
import com.syvovex.adapters.TeacherListAdapter;
import com.syvovex.chipView.Chip;
import com.syvovex.chipView.ChipView;
import com.syvovex.chipView.OnChipClickListener;
import com.syvovex.classes.CheckInternetConnection;
import com.syvovex.classes.MaterialProgressDialog;
import com.syvovex.classes.PreferencesHelper;
import com.syvovex.classes.Singleton;
import com.syvovex.listener.OnLoadMoreListener;
import com.syvovex.model.MessageInboxOutbox;
import com.syvovex.model.StudentListSetter;
import com.syvovex.model.Tag;
import com.syvovex.utility.Constant;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.RequestGeneration;
import com.syvovex.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the tab, contact-picker and send buttons through onClick, and removes recipients through
 * onChipClick.
 */
public class EmployeeMessageTabsFragment extends Fragment implements View.OnClickListener,OnChipClickListener{

	Button bOutbox,bInbox,bCompose;
	View vInbox,vOutBox,vCompose;
	View vLineInbox,vLineOutbox,vLineCompose;
	RecyclerView rvInboxList,rvOutboxList;
	Singleton singleton;
	private MaterialProgressDialog pDialog;
	private CheckInternetConnection ci;
	PreferencesHelper preferencesHelper;
	Context context;
	
	/**
	 * Public and static, so other classes can reach the loaded rows; the detail screen only
	 * receives an index into these lists. A null element stands for the loading row at the bottom
	 * during load-more.
	 */
	public static ArrayList<MessageInboxOutbox> inboxmessageList,outboxmessageList;
	/**
	 * Inbox and outbox adapters of the same class, told apart by the "0"/"1" argument. Every
	 * change to the backing lists here is followed by a notify call on the matching adapter.
	 */
	TeacherListAdapter adapterOutbox,adapterInbox;
	MessageInboxOutbox message;
	
	/**
	 * Start_No offset of the next page for each list. A callback adds 10 whenever a page has at
	 * least one row, so after two full pages the next request starts at 20.
	 */
	int startIndex_Inbox=0,startIndex_Outbox=0;
	/**
	 * Each inbox or outbox page callback is passed through wrap on the matching object. The
	 * refresh paths call next() on it before sending a new first-page request.
	 */
	RequestGeneration inboxRequests = new RequestGeneration(), outboxRequests = new RequestGeneration();
	/**
	 * Row index of the inbox message opened last. The mark-as-read callback uses it to set that
	 * row's status to "1", rather than looking the message up by ID.
	 */
	int selectedPositionInbox=0;
	
	String TAG=ParentMessageTabsFragment.class.getSimpleName();
	
	ChipView chipView;
	ArrayList<Chip> chipList;
	/**
	 * Recipient data for the next single or multiple send, filled by onResume or makeJson.
	 * Message_To_ID holds either one ID or, for a student/parent selection, a JSON array string.
	 */
	String Message_To_ID,Message_From_ID,Message_Students_ID,Message_Text,Message_Type;
	Button ivSelectContact,ivSend;
	EditText etMessage;
	/**
	 * Static selection flags read by onClick and onResume. Within this class, isallclassSelected
	 * and isallstudentSelected are only ever cleared. isMultipleSelected is set true only by the
	 * student-list path in onResume, and every send response clears it.
	 */
	public static boolean isstudentselected=false;
	public static  boolean isfatherselectd=false;
	public static boolean isallclassSelected=false;
	public static boolean isallstudentSelected=false;
	public static boolean isMultipleSelected=false;
	
	/**
	 * Return markers read in onResume to decide which recipient to load. Nothing in this class
	 * sets them true; each one is cleared once handled. The paired global position picks the row
	 * in the other screen's static list.
	 */
	public static boolean isFromStudentList=false;
	public static int StudentContactglobalPosition=0;
	public static int ParentContactglobalPosition=0;
	/**
	 * Cleared when a page returns fewer than 10 rows. While it is false, the load-more listener
	 * adds no loading row and sends no request; only a refresh sets it back to true.
	 */
	boolean isLoadmoreInbox=true,isLoadmoreOutbox=true;
	
	public static boolean isFromEmployeeContactList=false;
	public static int EmployeeContactglobalPosition=0;
	public static boolean isFromEmployeeInbox=false;
	public static int EmployeeInboxglobalPosition=0;
	/**
	 * Set when an unread inbox message is opened, so that onResume reloads the inbox once the
	 * detail screen closes.
	 */
	boolean isNeedToRefresh;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();	
		chipList=new ArrayList<>();
		chipList.clear();
		// The group-send flags are reset each time the view is built, so onResume rebuilds a group
		// selection only if the flag is set again afterwards.
		isallclassSelected=false;
		isallstudentSelected=false;
		View view = inflater.inflate(R.layout.parent_message_tabs_fragment, container, false);
		bInbox=(Button)view.findViewById(R.id.bInbox);
		bInbox.setOnClickListener(this);
		bOutbox=(Button)view.findViewById(R.id.bOutbox);
		bOutbox.setOnClickListener(this);
		bCompose=(Button)view.findViewById(R.id.bCompose);
		bCompose.setOnClickListener(this);
		vLineInbox=view.findViewById(R.id.vLineInbox);
		vLineOutbox=view.findViewById(R.id.vLineOutbox);
		vLineCompose=view.findViewById(R.id.vLineCompose);
		vInbox=view.findViewById(R.id.inbox_message_list);
		vOutBox=view.findViewById(R.id.outbox_message_list);
		vCompose=view.findViewById(R.id.parent_compose);
		
		rvInboxList=(RecyclerView)view.findViewById(R.id.rvInboxList);
		rvOutboxList=(RecyclerView)view.findViewById(R.id.rvOutboxList);
		
		// Each RecyclerView gets its own LayoutManager, because one instance cannot be attached to
		// two lists.
		LinearLayoutManager llm = new LinearLayoutManager(getActivity());
		rvInboxList.setLayoutManager(llm);
		
		LinearLayoutManager llm1 = new LinearLayoutManager(getActivity());
		rvOutboxList.setLayoutManager(llm1);
		
		ivSelectContact=(Button)view.findViewById(R.id.ivSelectContact);
		ivSelectContact.setOnClickListener(this);
		
		ivSend=(Button)view.findViewById(R.id.ivSend);
		ivSend.setOnClickListener(this);
		
		etMessage=(EditText)view.findViewById(R.id.etMessage);
		
		chipView=(ChipView)view.findViewById(R.id.text_chip_layout);
		chipView.refresh();
		
		// The inbox pane is shown first. init runs only after every view is bound, since it
		// attaches touch listeners to both RecyclerViews.
		InboxVisible();
		
		init();
		return view;
	}

	/**
	 * Creates the helpers and both lists, builds the adapters over them, then requests the first
	 * inbox and outbox pages, but only when checkInternet(2) passes. The adapters are not attached
	 * here; setInboxData and setOutboxData attach them when the first page arrives.
	 */
	public void init(){
		ci = new CheckInternetConnection(context);
		pDialog=new MaterialProgressDialog(context);
		preferencesHelper=new PreferencesHelper(context);
		inboxmessageList=new ArrayList<MessageInboxOutbox>();
		outboxmessageList=new ArrayList<MessageInboxOutbox>();
		message=new MessageInboxOutbox();
		singleton= Singleton.getInstance();
		adapterInbox = new TeacherListAdapter(context, inboxmessageList, "0",rvInboxList);
		adapterOutbox = new TeacherListAdapter(context, outboxmessageList, "1",rvOutboxList);

		if(ci.checkInternet(2)){
			getEmployeeMessageInbox();
			getEmployeeMessageOutbox();
		}
	
		/***************** on click of each item in list ********************/
    	rvInboxList.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvInboxList, new ClickListener() {
			
			@Override
			public void onLongClick(View view, int position) {
			
				
			}
			
			@Override
			public void onClick(View view, int position) {
				// A row can be the null loading placeholder; tapping it does nothing.
				if(inboxmessageList.get(position)==null){
					return;
				}
				String messageID=inboxmessageList.get(position).getMessage_ID();

				Intent intent=new Intent(context,MessageDetailActivity.class);
				intent.putExtra("from", "EmployeeInbox");
				// Stored before the read request is sent, because the mark-as-read callback runs
				// later and needs to know which row to update.
				selectedPositionInbox=position;
				intent.putExtra("position", position);
				startActivity(intent);
				
				// A status of "0" marks an unread message, and opening one schedules an inbox
				// reload in onResume. The read request below is sent on every tap, whether or not
				// the message was already read.
				String from=inboxmessageList.get(position).getMessage_Status();
				if(from.equalsIgnoreCase("0")){
					isNeedToRefresh=true;
				}
				setInboxMessageMarkAsRead(messageID);
			}
		}));
    	
    	rvOutboxList.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvOutboxList, new ClickListener() {
			
			@Override
			public void onLongClick(View view, int position) {
			
				
			}
			
			@Override
			public void onClick(View view, int position) {
				if(outboxmessageList.get(position)==null){
					return;
				}
				Intent intent=new Intent(context,MessageDetailActivity.class);
				intent.putExtra("from", "EmployeeOutbox");
				intent.putExtra("position", position);
				startActivity(intent);
			}
		}));
    	// Load-more appends a null row as a placeholder before requesting the next page. The page
    	// callback removes the last row before appending new rows, which takes that placeholder
    	// out again.
    	adapterInbox.setOnLoadMoreListener(new OnLoadMoreListener() {
    		@Override
    		public void onLoadMore() {
    			Log.e("haint", "Load More");
    			if(isLoadmoreInbox){
    				//Add the Loading View
    				Log.e("haint", "Load More 2");
    				inboxmessageList.add(null);
    				adapterInbox.notifyItemInserted(inboxmessageList.size()-1);
    				getEmployeeMessageInbox();
    			}
    		}
    	});
    	
    	adapterOutbox.setOnLoadMoreListener(new OnLoadMoreListener() {
    		@Override
    		public void onLoadMore() {
    			Log.e("haint", "Load More");
    			if(isLoadmoreOutbox){
    				//Add the Loading View
    				Log.e("haint", "Load More 2");
    				// The outbox follows the same placeholder-then-request order, gated by
    				// isLoadmoreOutbox.
    				outboxmessageList.add(null);
    				adapterOutbox.notifyItemInserted(outboxmessageList.size()-1);
    				getEmployeeMessageOutbox();
    			}
    		}
    	});
	}
	
	/***************** set message mark as read ********************/
	public void setInboxMessageMarkAsRead(String messageID) {
		// Posts api=messageRead for one message ID. The response goes to setMessageMarkAsRead,
		// which acts on selectedPositionInbox.
		HashMap<String, String> blockUserParam = new HashMap<String, String>();
		blockUserParam.put("api", "messageRead");
		blockUserParam.put("Message_ID", messageID);
		VolleyJsonParser p = new VolleyJsonParser(context);
		p.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), blockUserParam,
				setMessageMarkAsRead);
	}
	
	VolleyJsonParser.VolleyCallback setMessageMarkAsRead = new VolleyJsonParser.VolleyCallback() {

		@Override
		public void onSuccess(String result) {
			// Only a result field of "1" changes the row; any other value or a parse error leaves
			// the list unchanged. An empty body shows the no-data alert instead.
			if (!Utilities.isStringEmpty(result)) {
				Log.e(TAG, "result---> " + result);
				try {
					JSONObject jsonObject=new JSONObject(result);
					String result1=jsonObject.getString(Constant.TAG_RESULT);
					if (result1.equals("1")) {
						inboxmessageList.get(selectedPositionInbox).setMessage_Status("1");
						adapterInbox.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				Utilities.showAlertDialog(context, getString(R.string.no_data_found));
			}
		}

		// Request failures are ignored, and the row keeps its old status.
		@Override
		public void onFailure(String error) {
		}
	};
	
	/********************** webservice to get outbox of employee ************/
		
		public void getEmployeeMessageOutbox() {
			// The school and employee IDs always come from the first entry of the singleton's
			// student list. That list must therefore hold at least one entry with employee details
			// before any page request.
			pDialog.ShowDialog();
			String schoolID = singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_School_ID();
			String employeeID=singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_ID();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("api", "employee_message_outbox");
			map.put("School_ID", schoolID);
			map.put("Employee_ID", employeeID);
			// Start_No is the running offset. End_No is always the end_no field, "10", whatever
			// the offset.
			map.put("Start_No",""+startIndex_Outbox);
			map.put("End_No", end_no);
			VolleyJsonParser jsonParser = new VolleyJsonParser(context);
			jsonParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), map, outboxRequests.wrap(getEmployeeMessageOutbox));
		}

		/**
		 * Restarts the outbox at offset 0: it advances outboxRequests, re-enables load-more and
		 * empties the list before requesting. The callback then finds no placeholder to remove,
		 * and the new page replaces the old rows. The adapter is not told about the clear until
		 * setOutboxData runs, and unlike getEmployeeMessageOutbox this path does not show pDialog.
		 */
		public void refreshOutboxData() {
			
			startIndex_Outbox=0;
			outboxRequests.next();
			isLoadmoreOutbox=true;
			outboxmessageList.clear();
			String schoolID = singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_School_ID();
			String employeeID=singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_ID();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("api", "employee_message_outbox");
			map.put("School_ID", schoolID);
			map.put("Employee_ID", employeeID);
			map.put("Start_No",""+startIndex_Outbox);
			map.put("End_No", end_no);
			VolleyJsonParser jsonParser = new VolleyJsonParser(context);
			jsonParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), map, outboxRequests.wrap(getEmployeeMessageOutbox));
		}
		
		/**
		 * Handles one outbox page response: it removes the trailing row, parses the messagedetails
		 * array into new rows and hands them to setOutboxData.
		 */
		VolleyJsonParser.VolleyCallback getEmployeeMessageOutbox = new VolleyJsonParser.VolleyCallback() {

			@Override
			public void onSuccess(String result) {
				// The dialog is dismissed first, whatever the result.
				pDialog.DissmisDialog();
				
				// Removes the last row, which on a load-more request is the null placeholder.
				// After init or refreshOutboxData the list is empty, so this step is skipped.
				try {
					if (outboxmessageList.size()>0) {
						outboxmessageList.remove(outboxmessageList.size()-1);
						adapterOutbox.notifyItemRemoved(outboxmessageList.size());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				if (!Utilities.isStringEmpty(result)) {
					Log.e("tag", "Result---> " + result);
					try {
						JSONObject jsonObject = new JSONObject(result);
						String success = jsonObject.getString(Constant.TAG_RESULT);
						if (success.equals("1")) {
							
							JSONArray jsonArrayMessage=jsonObject.getJSONArray("messagedetails");
							// The offset moves by 10 for any non-empty page, and a page shorter
							// than 10 rows ends load-more. Example: at offset 10, a page of 4 rows
							// sets the offset to 20 and isLoadmoreOutbox to false. An empty page
							// leaves the offset at 10 and also ends load-more.
							if(jsonArrayMessage.length()>0){
								startIndex_Outbox=startIndex_Outbox+10;
							}
							if(jsonArrayMessage.length()<10){
								isLoadmoreOutbox=false;
							}
							// Every key is read with getString, which throws if a key is missing.
							// The outer catch then drops the rest of the page: rows already
							// appended stay in the list, and setOutboxData is not called for them.
							for (int i = 0; i < jsonArrayMessage.length(); i++) {
								
								// A fresh instance per row serves both as the source of the key_*
								// names and as the object that is stored.
								MessageInboxOutbox message=new MessageInboxOutbox();
								JSONObject jsonObjectMessage=jsonArrayMessage.getJSONObject(i);
								String parentName=jsonObjectMessage.getString(message.key_Parent_Name);
								String parentID=jsonObjectMessage.getString(message.key_Parent_ID);
								
								String messageID=jsonObjectMessage.getString(message.key_Message_ID);
								String messageFromID=jsonObjectMessage.getString(message.key_Message_From_ID);
								String messageToID=jsonObjectMessage.getString(message.key_Message_To_ID);
								String messageStudentID=jsonObjectMessage.getString(message.key_Message_Students_ID);
								String messageText=jsonObjectMessage.getString(message.key_Message_Text);
								String messageType=jsonObjectMessage.getString(message.key_Message_Type);
								String messageStatus=jsonObjectMessage.getString(message.key_Message_Status);
								String messageAPNSID=jsonObjectMessage.getString(message.key_Message_APNS_ID);
								String messageGCMID=jsonObjectMessage.getString(message.key_Message_GCM_ID);
								String messageCreatedate=jsonObjectMessage.getString(message.key_Message_Create_Date);	
								messageCreatedate=Utilities.convertDateFormat1(messageCreatedate);
								String admin_FullName=jsonObjectMessage.getString(message.key_admin_FullName);
								String admin_ID=jsonObjectMessage.getString(message.key_admin_ID);
								String replyType=jsonObjectMessage.getString(message.key_Reply_Type);
								String studentID=jsonObjectMessage.getString(message.key_Student_ID);
								String studentName=jsonObjectMessage.getString(message.key_Student_Name);
								String classID=jsonObjectMessage.getString(message.key_Class_ID);
								String className=jsonObjectMessage.getString(message.key_Class_Name);
								String standardID=jsonObjectMessage.getString(message.key_Standard_ID);
								String standardName=jsonObjectMessage.getString(message.key_Standard_Name);
								String From_Teacher_ID=jsonObjectMessage.getString(message.key_From_Teacher_ID);
								String From_Teacher_Name=jsonObjectMessage.getString(message.key_From_Teacher_Name);
								String From_Teacher_Image=jsonObjectMessage.getString(message.key_From_Teacher_Image);
								String From_Employee_ID=jsonObjectMessage.getString(message.key_From_Employee_ID);
								String From_Employee_Name=jsonObjectMessage.getString(message.key_From_Employee_Name);
								String From_Employee_Image=jsonObjectMessage.getString(message.key_From_Employee_Image);
								String From_School_ID=jsonObjectMessage.getString(message.key_From_School_ID);
								String From_School_Name=jsonObjectMessage.getString(message.key_From_School_Name);
								String From_School_Image=jsonObjectMessage.getString(message.key_From_School_Image);
								
								message.setMessage_APNS_ID(messageAPNSID);
								message.setMessage_Create_Date(messageCreatedate);
								message.setMessage_From_ID(messageFromID);
								message.setMessage_GCM_ID(messageGCMID);
								message.setMessage_ID(messageID);
								message.setMessage_Status(messageStatus);
								message.setMessage_Students_ID(messageStudentID);
								message.setMessage_Text(messageText);
								message.setMessage_To_ID(messageToID);
								message.setMessage_Type(messageType);
								message.setStudent_ID(studentID);
								message.setParent_ID(parentID);
								message.setParent_Name(parentName);
								message.setAdmin_FullName(admin_FullName);
								message.setAdmin_ID(admin_ID);
								message.setReply_Type(replyType);
								
								message.setClass_Name(className);
								message.setClass_ID(classID);
								message.setStandard_ID(standardID);
								message.setStandard_Name(standardName);
								message.setStudent_Name(studentName);
								message.setFrom_Teacher_ID(From_Teacher_ID);
								message.setFrom_Teacher_Name(From_Teacher_Name);
								message.setFrom_Teacher_Image(From_Teacher_Image);
								message.setFrom_Employee_ID(From_Employee_ID);
								message.setFrom_Employee_Name(From_Employee_Name);
								message.setFrom_Employee_Image(From_Employee_Image);
								message.setFrom_School_ID(From_School_ID);
								message.setFrom_School_Name(From_School_Name);
								message.setFrom_School_Image(From_School_Image);
								outboxmessageList.add(message);		
							}
							Log.d("TAG", "message size " + outboxmessageList.size());
							// Attaches the adapter on the first page, or notifies it on later
							// ones.
							setOutboxData();
						}else{
							pDialog.DissmisDialog();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
	
				} else {
					pDialog.DissmisDialog();
				}
			}
	
			@Override
			public void onFailure(String error) {
				pDialog.DissmisDialog();
				// On failure, the last row is removed only if it really is the null placeholder.
				// setLoaded is called even though no page arrived.
				if (outboxmessageList.size()>0 && outboxmessageList.get(outboxmessageList.size()-1)==null) {
					outboxmessageList.remove(outboxmessageList.size()-1);
					adapterOutbox.notifyItemRemoved(outboxmessageList.size());
				}
				adapterOutbox.setLoaded();
				Log.d("TAG", " " + error);
			}
		};
		
		/********************** webservice to get inbox of employee ************/
		
		public void getEmployeeMessageInbox() {
			pDialog.ShowDialog();
			String schoolID = singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_School_ID();
			String employeeID=singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_ID();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("api", "employee_message_inbox");
			map.put("School_ID", schoolID);
			map.put("Employee_ID", employeeID);
			map.put("Start_No",""+startIndex_Inbox);
			map.put("End_No", end_no);
			VolleyJsonParser jsonParser = new VolleyJsonParser(context);
			jsonParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), map, inboxRequests.wrap(getEmployeeMessageInbox));
		}
		/**
		 * Page size sent as End_No by all four page requests. The callbacks step offsets by, and
		 * compare row counts against, a literal 10, so this value and those literals must change
		 * together.
		 */
		String end_no="10";
		/**
		 * Mirrors the outbox callback for the inbox: it removes the trailing row, advances
		 * startIndex_Inbox by 10 on a non-empty page and ends load-more on a short one. It then
		 * appends the parsed rows to inboxmessageList and calls setInboxData; the same missing-key
		 * rule drops the rest of a page.
		 */
		VolleyJsonParser.VolleyCallback getEmployeeMessageInbox = new VolleyJsonParser.VolleyCallback() {

			@Override
			public void onSuccess(String result) {
				pDialog.DissmisDialog();
				try {
					if (inboxmessageList.size()>0) {
						inboxmessageList.remove(inboxmessageList.size()-1);
						adapterInbox.notifyItemRemoved(inboxmessageList.size());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				if (!Utilities.isStringEmpty(result)) {
					Log.e("tag", "Result---> " + result);
					try {
						JSONObject jsonObject = new JSONObject(result);
						String success = jsonObject.getString(Constant.TAG_RESULT);
						if (success.equals("1")) {	

							JSONArray jsonArrayMessage=jsonObject.getJSONArray("messagedetails");
							if(jsonArrayMessage.length()>0){
								startIndex_Inbox=startIndex_Inbox+10;
							}
							if(jsonArrayMessage.length()<10){
								isLoadmoreInbox=false;
							}
							for (int i = 0; i < jsonArrayMessage.length(); i++) {
								
								MessageInboxOutbox message=new MessageInboxOutbox();
								JSONObject jsonObjectMessage=jsonArrayMessage.getJSONObject(i);
								
								String parentID=jsonObjectMessage.getString(message.key_Parent_ID);
								String parentFullName=jsonObjectMessage.getString(message.key_Parent_Name);

								String messageID=jsonObjectMessage.getString(message.key_Message_ID);
								String messageFromID=jsonObjectMessage.getString(message.key_Message_From_ID);
								String messageToID=jsonObjectMessage.getString(message.key_Message_To_ID);
								String messageStudentID=jsonObjectMessage.getString(message.key_Message_Students_ID);
								String messageText=jsonObjectMessage.getString(message.key_Message_Text);
								String messageType=jsonObjectMessage.getString(message.key_Message_Type);
								String messageStatus=jsonObjectMessage.getString(message.key_Message_Status);
								String messageAPNSID=jsonObjectMessage.getString(message.key_Message_APNS_ID);
								String messageGCMID=jsonObjectMessage.getString(message.key_Message_GCM_ID);
								String messageCreatedate=jsonObjectMessage.getString(message.key_Message_Create_Date);	
								messageCreatedate=Utilities.convertDateFormat1(messageCreatedate);
								String admin_FullName=jsonObjectMessage.getString(message.key_admin_FullName);
								String admin_ID=jsonObjectMessage.getString(message.key_admin_ID);
								String replyType=jsonObjectMessage.getString(message.key_Reply_Type);
								String studentID=jsonObjectMessage.getString(message.key_Student_ID);
								String studentName=jsonObjectMessage.getString(message.key_Student_Name);
								String classID=jsonObjectMessage.getString(message.key_Class_ID);
								String className=jsonObjectMessage.getString(message.key_Class_Name);
								String standardID=jsonObjectMessage.getString(message.key_Standard_ID);
								String standardName=jsonObjectMessage.getString(message.key_Standard_Name);
								String From_Teacher_ID=jsonObjectMessage.getString(message.key_From_Teacher_ID);
								String From_Teacher_Name=jsonObjectMessage.getString(message.key_From_Teacher_Name);
								String From_Teacher_Image=jsonObjectMessage.getString(message.key_From_Teacher_Image);
								String From_Employee_ID=jsonObjectMessage.getString(message.key_From_Employee_ID);
								String From_Employee_Name=jsonObjectMessage.getString(message.key_From_Employee_Name);
								String From_Employee_Image=jsonObjectMessage.getString(message.key_From_Employee_Image);
								String From_School_ID=jsonObjectMessage.getString(message.key_From_School_ID);
								String From_School_Name=jsonObjectMessage.getString(message.key_From_School_Name);
								String From_School_Image=jsonObjectMessage.getString(message.key_From_School_Image);
								
								message.setMessage_APNS_ID(messageAPNSID);
								message.setMessage_Create_Date(messageCreatedate);
								message.setMessage_From_ID(messageFromID);
								message.setMessage_GCM_ID(messageGCMID);
								message.setMessage_ID(messageID);
								message.setMessage_Status(messageStatus);
								message.setMessage_Students_ID(messageStudentID);
								message.setMessage_Text(messageText);
								message.setMessage_To_ID(messageToID);
								message.setMessage_Type(messageType);
								message.setStudent_ID(studentID);
								message.setParent_ID(parentID);
								message.setParent_Name(parentFullName);
								message.setAdmin_FullName(admin_FullName);
								message.setAdmin_ID(admin_ID);
								message.setReply_Type(replyType);
								
								message.setClass_Name(className);
								message.setClass_ID(classID);
								message.setStandard_ID(standardID);
								message.setStandard_Name(standardName);
								message.setStudent_Name(studentName);
								message.setFrom_Teacher_ID(From_Teacher_ID);
								message.setFrom_Teacher_Name(From_Teacher_Name);
								message.setFrom_Teacher_Image(From_Teacher_Image);
								message.setFrom_Employee_ID(From_Employee_ID);
								message.setFrom_Employee_Name(From_Employee_Name);
								message.setFrom_Employee_Image(From_Employee_Image);
								message.setFrom_School_ID(From_School_ID);
								message.setFrom_School_Name(From_School_Name);
								message.setFrom_School_Image(From_School_Image);
								
								inboxmessageList.add(message);				
							}
							Log.d("TAG", "message size " + inboxmessageList.size());
							setInboxData();
						}else{
							pDialog.DissmisDialog();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
	
				} else {
					pDialog.DissmisDialog();
				}
			}
	
			@Override
			public void onFailure(String error) {
				pDialog.DissmisDialog();
				// Removes the placeholder only when the last inbox row is null, then calls
				// setLoaded on the inbox adapter.
				if (inboxmessageList.size()>0 && inboxmessageList.get(inboxmessageList.size()-1)==null) {
					inboxmessageList.remove(inboxmessageList.size()-1);
					adapterInbox.notifyItemRemoved(inboxmessageList.size());
				}
				adapterInbox.setLoaded();
				Log.d("TAG", " " + error);
			}
		};
		
		
		/**
		 * The adapter is attached to the RecyclerView only once, on the first page. Later pages
		 * only notify it and call setLoaded; the first attach does not call setLoaded.
		 */
		public void setInboxData(){
			if(rvInboxList.getAdapter()==null){
				rvInboxList.setAdapter(adapterInbox);
			}else{
				adapterInbox.notifyDataSetChanged();
				adapterInbox.setLoaded();
			}
		}
		public void setOutboxData(){
			if(rvOutboxList.getAdapter()==null){
				rvOutboxList.setAdapter(adapterOutbox);
			}else{
				adapterOutbox.notifyDataSetChanged();
				adapterOutbox.setLoaded();
			}
		}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bCompose:
			ComposeVisible();
			break;
		case R.id.bInbox:
			InboxVisible();
			break;
		case R.id.bOutbox:
			OutboxVisible();
			break;
			
		case R.id.ivSelectContact:
			
			// Opening the contact picker drops any multiple-recipient selection. onResume reads
			// the picked row from EmployeeContactList.teacherContactList when
			// isFromEmployeeContactList is set.
			isMultipleSelected=false;
			startActivity(new Intent(context, EmployeeContactList.class));
			break;
		case R.id.ivSend:

			// Whitespace-only text counts as empty and shows the enter-message alert.
			String message=etMessage.getText().toString().trim();

			if(!Utilities.isStringEmpty(message)){
				
				// Without a connection, this method does nothing further and shows no alert of its
				// own.
				if(ci.checkInternet(2)){
					
					// At least one chip must remain; after every chip is removed, sending shows
					// the select-contact alert.
					if(chipList.size()>0){
						
						// The send path is chosen by flag priority: all classes first, then all
						// students of one class, then a student/parent pair, and otherwise a
						// single contact set by the inbox reply or the contact list.
						if(isallclassSelected){
							
							String school_ID=singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_School_ID();
							String employee_ID=singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_ID();
							
							String send_to_field="";
							// More than one remaining chip sends "3". Otherwise "2" for a
							// "Father" chip or "1" for a "Student" chip is used, clearing the
							// matching flag. With neither chip, send_to_field stays empty.
							if(chipList.size()>1){
								send_to_field="3";	
							}else{
								if("Father".equals(chipList.get(0).getText())){
									isfatherselectd=false;
									send_to_field="2";
								}else if("Student".equals(chipList.get(0).getText())){
									isstudentselected=false;
									send_to_field="1";
								}
							}
							sendMessagetoallClass(school_ID,employee_ID,"All",send_to_field,message,"","");
							
						}else if(isallstudentSelected){
							
							String school_ID=singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_School_ID();
							String employee_ID=singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_ID();
							// The standard and class IDs come from the contact-list row at
							// EmployeeContactglobalPosition, so that list must still hold that
							// row.
							EntryItem1 eitem =  (EntryItem1) EmployeeContactList.teacherContactList.get(EmployeeContactglobalPosition);
							String standard_ID=eitem.teacherSenderList.getStandard_ID();
							String class_ID=eitem.teacherSenderList.getClass_ID();
							String send_to_field="";
							// Same send_to_field rule as the all-class branch, based on
							// the remaining chips.
							if(chipList.size()>1){
								send_to_field="3";	
							}else{
								if("Father".equals(chipList.get(0).getText())){
									isfatherselectd=false;
									send_to_field="2";
								}else if("Student".equals(chipList.get(0).getText())){
									isstudentselected=false;
									send_to_field="1";
								}
							}
							sendMessagetoallClass(school_ID,employee_ID,"AllS",send_to_field,message,standard_ID,class_ID);
							
						}else if(isMultipleSelected){
							
							// Message_To_ID here is the JSON array built by makeJson, and it
							// reflects only the chips still present.
							Message_Text=message;
							Log.e(TAG, "Message_To_ID--> "+Message_To_ID);
							Log.e(TAG, "Message_From_ID--> "+Message_From_ID);
							Log.e(TAG, "Message_Students_ID--> "+Message_Students_ID);
							Log.e(TAG, "Message_Text--> "+Message_Text);
							sendMessageMultipleUser(Message_To_ID, Message_From_ID, Message_Students_ID, Message_Text);
						}else{
							
							Message_Text=message;
							// A single-recipient send uses the IDs and Message_Type set in
							// onResume by the reply or contact-list path.
							sendMessage(Message_To_ID, Message_From_ID, Message_Students_ID,Message_Type, Message_Text);
						}
					}else{
						Utilities.showAlertDialog(context, getString(R.string.lbl_select_contact));
					}
				}
			}else{
				Utilities.showAlertDialog(context, getString(R.string.lbl_alert_message));
			}
			break;
		}
	}
	
	
	/**
	 * Posts api=send_message, sending an empty student ID as "0". The response goes to the
	 * sendMessage callback, which sendMessageMultipleUser also uses.
	 */
	public void sendMessage(String Message_To_ID,String Message_From_ID,String Message_Students_ID,String type, String message) {
		pDialog.ShowDialog();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("api", "send_message");
		map.put("Message_To_ID", Message_To_ID);
		map.put("Message_From_ID", Message_From_ID);
		Message_Students_ID=Message_Students_ID.isEmpty()?"0":Message_Students_ID;
		map.put("Message_Students_ID",Message_Students_ID);
		map.put("Message_Type",type);
		map.put("Message_Text", message);
		VolleyJsonParser jsonParser = new VolleyJsonParser(context);
		jsonParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), map, sendMessage);
	}

	VolleyJsonParser.VolleyCallback sendMessage = new VolleyJsonParser.VolleyCallback() {

		@Override
		public void onSuccess(String result) {
			
			// The multiple flag is cleared on any response, success or failure, so a later
			// multiple send needs a fresh student selection.
			isMultipleSelected=false;
			Log.e(TAG, "result---> " + result);
			pDialog.DissmisDialog();
			if (!Utilities.isStringEmpty(result)) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String success=jsonObject.getString(Constant.TAG_RESULT);
					// On "1", the composer is reset: the text is cleared, the chips are removed
					// and the select-contact button is shown again. Any other value only shows the
					// oops alert and keeps the draft.
					if(success.equals("1")){
						Utilities.showAlertDialog(context, getString(R.string.lbl_alert_message_sent));
						etMessage.setText("");
						ivSelectContact.setVisibility(View.VISIBLE);
						chipView.getChipList().clear();
						chipView.refresh();
					}else{
						
						Utilities.showAlertDialog(context, getString(R.string.lbl_oops));
					}
					// The outbox is reloaded from offset 0 for any response that parses, success
					// or not. An empty or unparsable body skips the reload.
					refreshOutboxData();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		@Override
		public void onFailure(String error) {
			isMultipleSelected=false;
			pDialog.DissmisDialog();
			Log.e(TAG, error.toString());
	
		}
	};
	
	/**
	 * Builds one request for the group send chosen by the flags, then clears the flag it used.
	 * Employee and principal logins use employe_send_message_multi_All and add Employee_Type;
	 * other logins use send_message_multi_All. The all-students block also adds Standard_Id and
	 * Class_Id. If both flags are set, both blocks run, and the second overwrites the shared keys.
	 */
	public void sendMessagetoallClass(String schoologId,String EbployeeID,String send_type, String send_to_field, String message,String standardID,String classID) {
		pDialog.ShowDialog();
		HashMap<String, String> map = new HashMap<String, String>();
		if (isallclassSelected) {
			if(singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_EMPLOYEE) || singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PRINCIPAL)){
				map.put("api", "employe_send_message_multi_All");
				map.put("Employee_Type",singleton.getLoginType());
			}
			else{
				map.put("api", "send_message_multi_All");
			}
			map.put("SendType",send_type);
			map.put("School_ID",schoologId);
			map.put("Employee_ID",EbployeeID);
			map.put("Message_Text", message);
			map.put("send_to_field",send_to_field);
			isallclassSelected=false;
		}
		if (isallstudentSelected) {
			if(singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_EMPLOYEE) || singleton.getLoginType().equals(Constant.TAG_LOGIN_TYPE_PRINCIPAL)){
				map.put("api", "employe_send_message_multi_All");
				map.put("Employee_Type",singleton.getLoginType());
				
			}else{
				map.put("api", "send_message_multi_All");
			}
			map.put("SendType",send_type);
			map.put("School_ID",schoologId);
			map.put("Employee_ID",EbployeeID);
			map.put("Message_Text", message);
			map.put("send_to_field",send_to_field);
			map.put("Standard_Id", standardID);
			map.put("Class_Id", classID);
			
			isallstudentSelected=false;
		}
		

		VolleyJsonParser jsonParser = new VolleyJsonParser(context);
		jsonParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), map, sendMessagetoallClass);
	}

	/**
	 * Unlike sendMessage, a result other than "1" shows the server's message field and still
	 * clears the composer. Either way, the outbox is then reloaded.
	 */
	VolleyJsonParser.VolleyCallback sendMessagetoallClass = new VolleyJsonParser.VolleyCallback() {

		@Override
		public void onSuccess(String result) {
			
			isMultipleSelected=false;
			Log.e(TAG, "result---> " + result);
			pDialog.DissmisDialog();
			if (!Utilities.isStringEmpty(result)) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String success=jsonObject.getString(Constant.TAG_RESULT);
					if(success.equals("1")){
						Utilities.showAlertDialog(context, getString(R.string.lbl_alert_message_sent));
						etMessage.setText("");
						ivSelectContact.setVisibility(View.VISIBLE);
						chipView.getChipList().clear();
						chipView.refresh();
					}else{
						
						// getString throws if the message key is missing, which skips both the
						// reset and the outbox reload.
						String message=jsonObject.getString("message");
						Utilities.showAlertDialog(context, message);
						etMessage.setText("");
						ivSelectContact.setVisibility(View.VISIBLE);
						chipView.getChipList().clear();
						chipView.refresh();
					}
					refreshOutboxData();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		@Override
		public void onFailure(String error) {
			isMultipleSelected=false;
			pDialog.DissmisDialog();
			Log.e(TAG, error.toString());
	
		}
	};

	/**
	 * Posts api=send_message_multi_employee with the login type as Employee_Type. It reuses the
	 * sendMessage callback, so its responses are handled the same way. The student ID is sent as
	 * given, without the empty-to-"0" rule of sendMessage.
	 */
	public void sendMessageMultipleUser(String toUserID,String fromUserID,String studentID,String message) {
		pDialog.ShowDialog();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("api", "send_message_multi_employee");
		map.put("Message_To_ID", toUserID);
		map.put("Message_From_ID", fromUserID);
		map.put("Message_Students_ID", studentID);
		map.put("Message_Text", message);
		map.put("Employee_Type",singleton.getLoginType());
		VolleyJsonParser jsonParser = new VolleyJsonParser(context);
		jsonParser.makeStringReq(Utilities.getBaseUrlWithCode(getActivity()), map, sendMessage);
	}

	/**
	 * Turns a selection left by another screen into chips and recipient fields. The inbox-reply
	 * case wins over the others; otherwise the contact list, student list, all classes and all
	 * students are tried in that order. Each path clears chipList and rebuilds the ChipView with
	 * the close-chip layout, pink colors and this fragment as chip listener; the inbox reload
	 * check runs afterwards in every case.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(isFromEmployeeInbox){
			
			// reply to the selected inbox message
			chipList.clear();
			ComposeVisible();
			ivSelectContact.setVisibility(View.GONE);
			isFromEmployeeInbox=false;
			isMultipleSelected=false;
			
			// EmployeeInboxglobalPosition must index inboxmessageList as it is loaded now; a
			// reload since the detail screen opened could change which row sits there.
			int position=EmployeeInboxglobalPosition;
			String selectedReplyName = "";
			MessageInboxOutbox messageInboxOutbox=inboxmessageList.get(position);
			String sendType = messageInboxOutbox.getMessage_Type();
			
			// The chip label is the sender's name, chosen by Message_Type group. Example: type "9"
			// takes getParent_Name and type "17" takes getFrom_School_Name. Any type not listed
			// gets an empty label.
			if (sendType.equals("1") || sendType.equals("3") || sendType.equals("7")) {
				selectedReplyName = messageInboxOutbox.getTeacher_Name(); //for teacher
			}else if (sendType.equals("2") || sendType.equals("9") || sendType.equals("27") || sendType.equals("28")) {
				selectedReplyName = messageInboxOutbox.getParent_Name(); //for parent
			}else if (sendType.equals("4") || sendType.equals("5") || sendType.equals("6") || sendType.equals("10")) {
				selectedReplyName = messageInboxOutbox.getAdmin_FullName(); //for admin
			}else if (sendType.equals("8") || sendType.equals("11") || sendType.equals("12") || sendType.equals("13")) {
				selectedReplyName = messageInboxOutbox.getFrom_Teacher_Name(); //for teacher
			}else if (sendType.equals("14") || sendType.equals("15") || sendType.equals("16") || sendType.equals("20")
					|| sendType.equals("21") || sendType.equals("22") || sendType.equals("23") || sendType.equals("24") 
					|| sendType.equals("25") || sendType.equals("26") || sendType.equals("29") || sendType.equals("30")) {
				selectedReplyName = messageInboxOutbox.getFrom_Employee_Name(); //for employee
			}else if (sendType.equals("17") || sendType.equals("18") || sendType.equals("19")) {
				selectedReplyName = messageInboxOutbox.getFrom_School_Name(); //for school
			}else {
				selectedReplyName = ""; 
			}
			
			// A reply swaps the direction: the original recipient becomes the sender and the
			// original sender becomes the recipient. Message_Type takes the stored reply type, not
			// the original message type.
			Message_From_ID=messageInboxOutbox.getMessage_To_ID();
			Message_To_ID=messageInboxOutbox.getMessage_From_ID();
			Message_Students_ID=messageInboxOutbox.getStudent_ID();
			Message_Type=messageInboxOutbox.getReply_Type();
			// Replies to type "8" carry no student and send "0" instead.
			if(sendType.equals("8")){
				Message_Students_ID="0";
			}
			
			String[] names = {selectedReplyName};
			for(int i=0; i < names.length; i++){
				chipList.add(new Tag(names[i]));
			}
			MainChipViewAdapter mainChipViewAdapter=new MainChipViewAdapter(context);
			chipView.setAdapter(mainChipViewAdapter);
			chipView.setChipLayoutRes(R.layout.chip_close);
			chipView.setChipBackgroundColor(getResources().getColor(R.color.app_pink));
			chipView.setChipBackgroundColorSelected(getResources().getColor(R.color.app_pink));
			chipView.setChipList(chipList);
			chipView.setOnChipClickListener(this);		
		}else{
			if(isFromEmployeeContactList){
				
				chipList.clear();
				// The flag and isMultipleSelected are cleared only when the contact list has rows.
				// With an empty list, the flag stays set and no chip is added.
				if(EmployeeContactList.teacherContactList!=null && EmployeeContactList.teacherContactList.size()>0){
					int position=EmployeeContactglobalPosition;
					isFromEmployeeContactList=false;
					isMultipleSelected=false;
					// on return result to set contact
					EntryItem1 eitem =  (EntryItem1) EmployeeContactList.teacherContactList.get(position);
					String Name=eitem.teacherSenderList.getName();
					Log.d("TAG", "Name "+Name);
					
					ivSelectContact.setVisibility(View.GONE);
					// A single contact is messaged from the logged-in employee, with student ID
					// "0" and the row's own send type.
					Message_From_ID=singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_ID();
					Message_To_ID=eitem.teacherSenderList.getId();
					Message_Students_ID="0";
					Message_Type=eitem.teacherSenderList.getSend_Type();
					

					String[] names = {Name};

					for(int i=0; i < names.length; i++){
						chipList.add(new Tag(names[i]));
					}
					MainChipViewAdapter mainChipViewAdapter=new MainChipViewAdapter(context);
					chipView.setAdapter(mainChipViewAdapter);
					chipView.setChipLayoutRes(R.layout.chip_close);
					chipView.setChipBackgroundColor(getResources().getColor(R.color.app_pink));
					chipView.setChipBackgroundColorSelected(getResources().getColor(R.color.app_pink));
					chipView.setChipList(chipList);
					chipView.setOnChipClickListener(this);
				}	
			}else if(isFromStudentList){

				chipList.clear();
				// Needs both the student list and the selected parent types. isMultipleSelected is
				// turned on, so the send goes through sendMessageMultipleUser and each chip
				// removal rebuilds the JSON.
				if(StudentList.studentList!=null && StudentList.studentList.size()>0 && ParentList.parentList!=null && ParentList.parentList.size()>0){
					int position=StudentContactglobalPosition;
					isFromStudentList=false;
					isMultipleSelected=true;
					
					StudentListSetter studentListSetter=StudentList.studentList.get(position);
					
					String studentName=studentListSetter.getStudent_FName()+" "+studentListSetter.getStudent_LName();
					String studentID=studentListSetter.getStudent_ID();
					String student_send_type=studentListSetter.getStudent_send_type();
					
					String parentName=studentListSetter.getParent_Name();
					String parentID=studentListSetter.getParent_ID();
					String parent_send_type=studentListSetter.getParent_send_type();
					
					JSONArray jsonArray=new JSONArray();
					JSONObject jsonObjectStudent=new JSONObject();
					JSONObject jsonObjectParent=new JSONObject();
					ArrayList<String> myList = new ArrayList<String>();
					
					// Each "Father" entry adds the parent object and each "Student" entry adds the
					// student object. Example: ["Father","Student"] gives two chips and
					// [{Parent_ID, Send_Type}, {Student_ID, Send_Type}]. A repeated entry adds the
					// same object again.
					for (int i = 0; i < ParentList.parentList.size(); i++) {
						try {		
							String selectedParentType=ParentList.parentList.get(i);

							
							if(selectedParentType.equals("Father")){
								myList.add(selectedParentType);
								jsonObjectParent.put("Parent_ID", parentID);
								jsonObjectParent.put("Send_Type", parent_send_type);
								jsonArray.put(jsonObjectParent);
							}
							if(selectedParentType.equals("Student")){
								myList.add(selectedParentType);
								jsonObjectStudent.put("Student_ID", studentID);
								jsonObjectStudent.put("Send_Type", student_send_type);
								jsonArray.put(jsonObjectStudent);
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					Message_From_ID=singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_ID();
					Message_To_ID=jsonArray.toString();
					Message_Students_ID=studentID;
					Log.e(TAG, "final Json---> "+jsonArray.toString());
					ivSelectContact.setVisibility(View.GONE);

					for(int i=0; i < myList.size(); i++){
						chipList.add(new Tag(myList.get(i)));
					}
					MainChipViewAdapter mainChipViewAdapter=new MainChipViewAdapter(context);
					chipView.setAdapter(mainChipViewAdapter);
					chipView.setChipLayoutRes(R.layout.chip_close);
					chipView.setChipBackgroundColor(getResources().getColor(R.color.app_pink));
					chipView.setChipBackgroundColorSelected(getResources().getColor(R.color.app_pink));
					chipView.setChipList(chipList);
					chipView.setOnChipClickListener(this);
					
					// makeJson rebuilds Message_From_ID, Message_To_ID and Message_Students_ID
					// from the chips. It takes the parent from the student's parent list at
					// ParentContactglobalPosition, so its values replace the ones set above.
					makeJson();
					
				}	
			}else if(isallclassSelected){
				
				chipList.clear();
				
				// Only "Father" and "Student" entries become chips. The flag stays set until
				// sendMessagetoallClass clears it, so every resume before a send rebuilds these
				// chips.
				if(EmployeeContactList.allclass!=null && EmployeeContactList.allclass.size()>0){
					
					ArrayList<String> myList = new ArrayList<String>();
					for (int i = 0; i < EmployeeContactList.allclass.size(); i++) {
						try {				
							String selectedParentType=EmployeeContactList.allclass.get(i);
							if(selectedParentType.equals("Father")){
								myList.add(selectedParentType);
							}
							if(selectedParentType.equals("Student")){
								myList.add(selectedParentType);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					ivSelectContact.setVisibility(View.GONE);

					for(int i=0; i < myList.size(); i++){
						chipList.add(new Tag(myList.get(i)));
					}
					MainChipViewAdapter mainChipViewAdapter=new MainChipViewAdapter(context);
					chipView.setAdapter(mainChipViewAdapter);
					chipView.setChipLayoutRes(R.layout.chip_close);
					chipView.setChipBackgroundColor(getResources().getColor(R.color.app_pink));
					chipView.setChipBackgroundColorSelected(getResources().getColor(R.color.app_pink));
					chipView.setChipList(chipList);
					chipView.setOnChipClickListener(this);
				}	
				
			}else if(isallstudentSelected){
				
				chipList.clear();
				// Uses the same chip filtering as the all-class path, reading from
				// StudentList.allstudent; the flag likewise stays set until a group send clears
				// it.
				if(StudentList.allstudent!=null && StudentList.allstudent.size()>0){
					
					ArrayList<String> myList = new ArrayList<String>();
					for (int i = 0; i < StudentList.allstudent.size(); i++) {
						try {				
							String selectedParentType=StudentList.allstudent.get(i);
							if(selectedParentType.equals("Father")){
								myList.add(selectedParentType);
							}
							if(selectedParentType.equals("Student")){
								myList.add(selectedParentType);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					ivSelectContact.setVisibility(View.GONE);
					
					for(int i=0; i < myList.size(); i++){
						chipList.add(new Tag(myList.get(i)));
					}
					MainChipViewAdapter mainChipViewAdapter=new MainChipViewAdapter(context);
					chipView.setAdapter(mainChipViewAdapter);
					chipView.setChipLayoutRes(R.layout.chip_close);
					chipView.setChipBackgroundColor(getResources().getColor(R.color.app_pink));
					chipView.setChipBackgroundColorSelected(getResources().getColor(R.color.app_pink));
					chipView.setChipList(chipList);
					chipView.setOnChipClickListener(this);
				}	
			}
		}
		// Reloads the inbox from index 0 after an unread message was opened. The list is cleared
		// first so the callback's last-entry removal finds nothing. isLoadmoreInbox is reset so
		// later pages can load again.
		if(isNeedToRefresh){
			isNeedToRefresh=false;
			startIndex_Inbox=0;
			inboxRequests.next();
			isLoadmoreInbox=true;
			inboxmessageList.clear();
			getEmployeeMessageInbox();
		}
	}

	/**
	 * Builds the recipient JSON array, in chip order, from the student at
	 * StudentContactglobalPosition and that student's parent at ParentContactglobalPosition. It
	 * runs after a student-list selection and after each chip removal while isMultipleSelected is
	 * set. With no chips left, Message_To_ID becomes "[]".
	 */
	public void makeJson() {
		int position=StudentContactglobalPosition;
		int position2=ParentContactglobalPosition;
		
		StudentListSetter studentListSetter=StudentList.studentList.get(position);
		String studentID=studentListSetter.getStudent_ID();
		String student_send_type=studentListSetter.getStudent_send_type();
		
		String parentID=studentListSetter.getParentListsetter().get(position2).getParent_ID();
		String parent_send_type=studentListSetter.getParentListsetter().get(position2).getSend_Type();
		
		JSONArray jsonArray=new JSONArray();
		JSONObject jsonObjectStudent=new JSONObject();
		JSONObject jsonObjectParent=new JSONObject();
		ArrayList<String> myList = new ArrayList<String>();
		
		for (int i = 0; i < chipList.size(); i++) {
			try {				
				if(chipList.get(i).getText().equals("Father")){
					jsonObjectParent.put("Parent_ID", parentID);
					jsonObjectParent.put("Send_Type", parent_send_type);
					jsonArray.put(jsonObjectParent);
				}
				if(chipList.get(i).getText().equals("Student")){
					jsonObjectStudent.put("Student_ID", studentID);
					jsonObjectStudent.put("Send_Type", student_send_type);
					jsonArray.put(jsonObjectStudent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Message_From_ID=singleton.getArrayList_Students().get(0).getEmployeeDetail().getEmployee_ID();
		Message_To_ID=jsonArray.toString();
		Message_Students_ID=studentID;
		Log.d("TAG", "Final Array=>  "+jsonArray); 
	}

	/**
	 * The three tab methods each keep exactly one content pane and its underline visible.
	 */
	public void InboxVisible(){
		vInbox.setVisibility(View.VISIBLE);
		vOutBox.setVisibility(View.GONE);
		vCompose.setVisibility(View.GONE);
		vLineInbox.setVisibility(View.VISIBLE);
		vLineOutbox.setVisibility(View.GONE);
		vLineCompose.setVisibility(View.GONE);
	}

	public void OutboxVisible(){
		vInbox.setVisibility(View.GONE);
		vOutBox.setVisibility(View.VISIBLE);
		vCompose.setVisibility(View.GONE);
		vLineInbox.setVisibility(View.GONE);
		vLineOutbox.setVisibility(View.VISIBLE);
		vLineCompose.setVisibility(View.GONE);
	}

	public void ComposeVisible(){
		vInbox.setVisibility(View.GONE);
		vOutBox.setVisibility(View.GONE);
		vCompose.setVisibility(View.VISIBLE);
		vLineInbox.setVisibility(View.GONE);
		vLineOutbox.setVisibility(View.GONE);
		vLineCompose.setVisibility(View.VISIBLE);
	}

	@Override
	public void onChipClick(Chip chip) {
		
		// The chip is removed from both the view and chipList, because the send checks and
		// makeJson read chipList.
		chipView.remove(chip);
		chipList.remove(chip);
		
		// For a student/parent selection, the JSON is rebuilt so the send matches the remaining
		// chips.
		if(isMultipleSelected){
			makeJson();
		}
		
		// Once no chips are left, the contact picker button is shown again.
		if(chipList.isEmpty()){
			ivSelectContact.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Callback through which RecyclerTouchListener reports a tapped or long-pressed row, together
	 * with its layout position.
	 */
	public interface ClickListener {
		public void onClick(View view, int position);

		public void onLongClick(View view, int position);
	}

	/**
	 * Detects taps and long presses on RecyclerView rows with a GestureDetector, without consuming
	 * any touch event itself.
	 */
	public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

	    private GestureDetector gestureDetector;
	    public ClickListener clickListener;

	    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
	        this.clickListener = clickListener;
	        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
	            @Override
	            public boolean onSingleTapUp(MotionEvent e) {
	                // Returning true makes gestureDetector.onTouchEvent report true for the event
	                // that completes a single tap, and that is what fires onClick in
	                // onInterceptTouchEvent.
	                return true;
	            }

	            @Override
	            public void onLongPress(MotionEvent e) {
	                // Long presses go straight to the listener from the detector callback, using
	                // the row under the press.
	                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
	                if (child != null && clickListener != null) {
	                    clickListener.onLongClick(child, recyclerView.getChildLayoutPosition(child));
	                }
	            }
	        });
	    }

	    @Override
	    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

	        // Events reach the detector only when a row is under the touch and a listener exists.
	        // The method always returns false, so scrolling and the row's own views still receive
	        // the touch.
	        View child = rv.findChildViewUnder(e.getX(), e.getY());
	        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
	            // The position is the row's layout position, which may be the null loading row;
	            // the handlers in init check for that.
	            clickListener.onClick(child, rv.getChildLayoutPosition(child));
	        }
	        return false;
	    }

	    @Override
	    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
	    }

	    @Override
	    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	    }
	}
}
