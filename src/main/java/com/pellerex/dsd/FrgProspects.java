/*
 * Shows today's prospect customers for the route stored in the "Routes" setting. The user picks
 * one by tapping a row or scanning its barcode, and can then edit it, navigate to it, add a new
 * customer or start a call. onCreateView reads the route, wires every listener and starts
 * LoadGrid. LoadGrid and LoadGridBySearch query on a background thread into their own lists, then
 * refill the shared list, listIsEnd and listIsScheduled on the UI thread and rebuild the adapter.
 * The chosen customer lives both in SelectCustomerId and in the database selection flag, and
 * reaches other screens through the "ConsumerId" setting.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.GPSTracker;
import com.pellerex.dsd.database_helper.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class FrgProspects extends Fragment {
	/**
	 * Route filter for both loaders, read once from the "Routes" setting in onCreateView.
	 */
	int RouteId = 0;
	Context context;
	ImageButton imageButton;
	private ListView myList;
	private FloatingActionButton btEditCustomer, btNewCustomer,btStartCall,btNavigation;
	FloatingActionButton btEvidence;
	EditText txtSearch;
	/**
	 * Three parallel lists kept in step: index i of each holds the customer id, IsEnd and
	 * IsScheduled strings of the same row. They are final, so every reload clears and refills
	 * these same objects, which each new adapter is built over.
	 */
	final ArrayList list = new ArrayList();
	final ArrayList listIsEnd = new ArrayList();
	final ArrayList listIsScheduled = new ArrayList();
	/**
	 * Id of the chosen customer, 0 while none is chosen; set by a row tap or a matching barcode
	 * scan.
	 */
	long SelectCustomerId = 0;
	DatabaseHelper dbHelper;
	MyProspectCustomerAdapter adapter;
	/**
	 * Passed as the "Value" extra by startGraphActivity; set to "EditMode" or "AddMode" before
	 * AddUpdateCustomer opens, and otherwise keeps its last value.
	 */
	String IntentValue = "";
	/**
	 * Checked by the search watcher before it starts a LoadGridBySearch; that task sets it back to
	 * false when it finishes.
	 */
	boolean isStartLoading = false;
	/**
	 * Set when a scanned code matched a customer whose details query returned at least one row;
	 * moveToTodayRuns reads it only while isEnableBarcode is false.
	 */
	boolean isCameraScanned = false;
	CommonFunction cm=new CommonFunction();
	/**
	 * While true, moveToTodayRuns always opens Today_Run_Start, whether or not a scan took place.
	 */
	boolean isEnableBarcode=true;
	/**
	 * Location tracker given by the one-argument constructor; null after the no-argument
	 * constructor or after turnGPSOff.
	 */
	GPSTracker gps;

	public FrgProspects(GPSTracker gps) {
		this.gps=gps;
	}

	/**
	 * Android needs this public no-argument constructor to re-create the fragment itself; gps then
	 * stays null.
	 */
	public FrgProspects() {
	}

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.frg_prospects, container,false);
		context = getActivity();
		btEditCustomer = (FloatingActionButton) view.findViewById(R.id.btEditCustomer);
		btNavigation = (FloatingActionButton) view.findViewById(R.id.btNavigation);
		btNewCustomer = (FloatingActionButton) view.findViewById(R.id.btNewCustomer);
		btStartCall = (FloatingActionButton) view.findViewById(R.id.btStartCall);
		txtSearch = (EditText) view.findViewById(R.id.txtSearch);
		imageButton = (ImageButton) view.findViewById(R.id.btbarcode);
		
		//set controls properties
		dbHelper = new DatabaseHelper(context);		
		// Integer.parseInt throws if the setting is not an integer string, so a route has to be
		// stored before this screen opens.
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
				
		myList = (ListView) view.findViewById(R.id.list);
				
		// set listview on itme click listner event
		myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The id comes from the row's list_customer_id text, not from the position, so
				// every row layout must carry a numeric id there.
				TextView tvId = (TextView) view.findViewById(R.id.list_customer_id);
				LinearLayout llMain =(LinearLayout) view.findViewById(R.id.llMain);				
				
				SelectCustomerId = Integer.parseInt(tvId.getText().toString());
				
				// The returned value is taken as the customer's new selection state: 1 shades the
				// row light grey, anything else paints it black. btStartIsVisiable then shows or
				// hides the buttons from this value and isSync.
				long iselected = dbHelper.customers_UpdateIsSelected(SelectCustomerId);
				long isSync = dbHelper.customers_IsSyncById(SelectCustomerId);
				if(iselected == 1){
					llMain.setBackgroundResource(R.color.lgrey);
				}else{
					llMain.setBackgroundResource(R.color.black);
				}
				
				//show foat button
				btStartIsVisiable(iselected,isSync);

				// Setting the same adapter again and notifying it rebinds every visible row;
				// setAdapter scrolls back to the top, so setSelection brings the tapped row back
				// into view.
				myList.setAdapter(adapter);
				myList.setSelection(position);
				myList.setSelection(position);
				adapter.notifyDataSetChanged();
			}
		});
		
		//set barcode scan button on click event
		imageButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Selection flags are cleared before scanning; onActivityResult then marks only
				// the scanned customer.
				dbHelper.customers_ClearIsSelect();
				Intent intent = new Intent("com.google.zxing.client.android.SCAN");
				intent.putExtra("SCAN_MODE", "BAR_CODE");
				try {
					// Request code 0 is the one onActivityResult checks for scan results.
					startActivityForResult(intent, 0);
				} catch (ActivityNotFoundException e) {
					// Thrown when no installed app handles the SCAN action.
					Toast.makeText(context, cm.GetTranslation(context, "Barcode scanner not installed"), Toast.LENGTH_LONG).show();
				}
			}
		});
		
		//set edit customer button on click event
		btEditCustomer.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				//call dispose mathod
				turnGPSOff();
				IntentValue = "EditMode";
				((GlobalApp) getActivity().getApplication()).setComingFrom("EditMode");
				// The "ConsumerId" setting carries the chosen customer to AddUpdateCustomer; the
				// add button stores "0" there instead.
				dbHelper.Settings_UpdateValue("ConsumerId",Long.toString(SelectCustomerId));
				startGraphActivity(AddUpdateCustomer.class);
			}
		});
		
		//set new customer button on click event
		btNewCustomer.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				//call dispose mathod
				turnGPSOff();
				IntentValue = "AddMode";
				dbHelper.Settings_UpdateValue("ConsumerId", "0");
				((GlobalApp) getActivity().getApplication()).setComingFrom("AddMode");
				startGraphActivity(AddUpdateCustomer.class);
			}
		});
		
		//set start call button on click event
		btStartCall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 0 means no customer has been tapped or scanned yet.
				if(SelectCustomerId>0)
				{
					moveToTodayRuns();
				} else{
					cm.msbox(context,"DSD",cm.GetTranslation(context, "Select Customer"));
				}				
			}
		});
		
		//set btnGoogleMap button on click event
		btNavigation.setOnClickListener(new View.OnClickListener() {
				
			@Override
			public void onClick(View v){
				//call dispose mathod
				turnGPSOff();
				// These defaults stay when the customer has no row or null coordinates, so the map
				// then routes to 0.00,0.00.
				String lat="0.00";
				String log="0.00";					
				Cursor cur=dbHelper.customer_getLatLogById(SelectCustomerId);
				if(cur.moveToFirst()){
					// Every returned row is read, and the last non-null latitude and longitude
					// win.
					do{
						@SuppressWarnings("unused")
						String name=cur.getString(cur.getColumnIndex("Name"));
						 lat=cur.isNull(cur.getColumnIndex("latitude")) ? lat : cur.getString(cur.getColumnIndex("latitude"));					
						 log=cur.isNull(cur.getColumnIndex("longitude")) ? log : cur.getString(cur.getColumnIndex("longitude"));
					}while (cur.moveToNext());		
				}
				cur.close();
				// The placeholders are replaced as plain text: lat "12.5" and log "-3.25" give
				// daddr=12.5,-3.25, which ACTION_VIEW hands to whatever app handles the address.
				String uri="http://maps.google.com/maps?daddr={{CustLat}},{{CustLong}}";
				uri=uri.replace("{{CustLat}}",lat);
				uri=uri.replace("{{CustLong}}",log);				
				Intent intent= new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));			    
				startActivity(intent);
			}
		});
		
		//set text editbox textchange event
		txtSearch.addTextChangedListener(new TextWatcher() { 
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) { }
			
			@Override
			public void afterTextChanged(Editable arg0) {
				// Each edit starts a new LoadGridBySearch with the whole current text; clearing
				// the box reloads all prospects.
				if(!isStartLoading){
					isStartLoading=false;
					String[] myTaskParams = { txtSearch.getText().toString() };
					new LoadGridBySearch().execute(myTaskParams);
				}				
			}
		});
				
		// Start state is nothing selected and not synced, so only the new-customer button shows.
		btStartIsVisiable(0,0);
		
		// The view returns with an empty list, and LoadGrid fills it once its query ends.
		new LoadGrid().execute();
		return view;
	}
	
	//create a call for the selected customer and open it
	private void moveToTodayRuns()
	{
		// Records a call for the chosen customer and opens the call screen. The id and the
		// "AllCustomer" origin go to settings first, and the id is read back below.
		dbHelper.Settings_UpdateValue("ConsumerId", Long.toString(SelectCustomerId));
		dbHelper.Settings_UpdateValue("ComeFrom", "AllCustomer");
						
		int RepId = dbHelper.employees_getLoginUserId();
		int RouteId=Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		// Parsed back from the value just written; the long id becomes an int, so it has to fit in
		// int range.
		int CustomerId=Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
			
		Calendar c = Calendar.getInstance();  
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// One timestamp in yyyy-MM-dd HH:mm:ss form fills start, end, created and modified, while
		// ScheduledDate keeps only the date part.
		String Date = df1.format(c.getTime());
								
		String CreatedDate = Date;
				
		SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
		String ScheduledDate = df2.format(c.getTime());
				
		String ModifiedDate = Date;
				
		String StartDate = Date;
		String EndDate = Date;
				
		// The coordinates must be read here, before turnGPSOff below clears gps. A fragment
		// restored by the system has no tracker, and the call then gets empty coordinates.
		String Latitude="", Longitude="";
		try {
			Latitude=Double.toString(gps.getLatitude());
			Longitude=Double.toString(gps.getLongitude());
		} catch (Exception e) {
		}
				
		// The parts are joined without separators: rep 7, route 3 and customer 42 give "7342"
		// followed by the timestamp.
		String UniqueId=Integer.toString(RepId)+Integer.toString(RouteId)+Integer.toString(CustomerId)+Date;		
		dbHelper.calls_InsertRow(RouteId,RepId,StartDate,EndDate,Latitude,Longitude,CustomerId,ScheduledDate,UniqueId,RepId,CreatedDate,RepId,ModifiedDate,0);
					
		// The id of the row just inserted is stored in the "Calls" setting.
		String lastid=Integer.toString(dbHelper.calls_getLastInsertId());
		dbHelper.Settings_UpdateValue("Calls",lastid);
			
		turnGPSOff();					
		
		// With barcodes enabled the call screen opens directly; otherwise a call without a
		// matching scan goes to No_Scanning_Reason.
		if(isEnableBarcode)
			startGraphActivity(Today_Run_Start.class);			
		 else
		 {
			if(isCameraScanned)
				startGraphActivity(Today_Run_Start.class);
			else
				startGraphActivity(No_Scanning_Reason.class);			
		}				
	}
	
	//start the given activity
	private void startGraphActivity(Class<? extends Activity> activity)
	{
		// Every screen opened here receives IntentValue as the "Value" extra.
		Intent intent = new Intent(context, activity);
		intent.putExtra("Value", IntentValue);
		startActivity(intent);
		Config con = new Config();
 		// When Config reports process kill, the host activity finishes right after the launch, so
 		// back does not return here.
 		if (con.GetProcessKill()) {
 			getActivity().finish();
		} 		
	}

	//show or hide the float buttons by selection and sync state
	private void btStartIsVisiable(long iselected,long isSync){
		if(isSync == 1){
			btStartCall.setVisibility(View.VISIBLE);	
		}else{
			btStartCall.setVisibility(View.GONE);
		}
		
		if(iselected == 0){// is not selected
			btEditCustomer.setVisibility(View.GONE);
			btNavigation.setVisibility(View.GONE);
			btNewCustomer.setVisibility(View.VISIBLE);
			btStartCall.setVisibility(View.GONE);
		}else{
			btEditCustomer.setVisibility(View.VISIBLE);
			btNavigation.setVisibility(View.VISIBLE);
			btNewCustomer.setVisibility(View.GONE);			
		}
	}
	
	/**
	 * Handles the scan result. A customer number that maps to an id selects that customer and
	 * replaces the list with only that customer's rows. An unknown code, or a
	 * NumberFormatException from the lookup, shows "Incorrect Bar Code".
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		if (requestCode == 0) {
		      String contents = null;
		      String format = null;
		      if (resultCode == getActivity().RESULT_OK) {
		        contents = intent.getStringExtra("SCAN_RESULT");
		        format = intent.getStringExtra("SCAN_RESULT_FORMAT");
		    	
		    	try {
			    	int cid=dbHelper.customers_GetEIdFromCNo(contents);
			    	// 0 from the lookup means no customer has that number.
			    	if(cid!=0){
			    		dbHelper.customers_UpdateIsSelected(cid);			    				    		
			    		SelectCustomerId =cid;
			    		Cursor c = dbHelper.customer_getCustomerDetails(cid);		    		
			    		list.clear();
						listIsEnd.clear();
						listIsScheduled.clear();
						
			    		if (c.moveToFirst()) {
							do {
								list.add(c.getString(c.getColumnIndex("_id")));
								listIsEnd.add(c.getString(c.getColumnIndex("IsEnd")));
								listIsScheduled.add(c.getString(c.getColumnIndex("IsScheduled")));
								// Set inside the loop, so it becomes true only when the details
								// query returns at least one row.
								isCameraScanned=true;
							} while (c.moveToNext());
			    		}						
			    		c.close();
						adapter = new MyProspectCustomerAdapter(context, list,listIsEnd, listIsScheduled);		    		
			    		myList.setAdapter(adapter);
			    		myList.setSelection(0);			    		
			    	}
			    	else{
			    		cm.msbox(context,"DSD",cm.GetTranslation(context, "Incorrect Bar Code"));
			    	}
		    	} catch (NumberFormatException e) {
		    		cm.msbox(context,"DSD",cm.GetTranslation(context, "Incorrect Bar Code"));
				}

		      } else if (resultCode == Activity.RESULT_CANCELED) {

		      // Handle cancel
		      Log.i("App", "Scan unsuccessful");
		      }
		    }
		
	}
	
	/**
	 * From API 19 the tracker is stopped directly, and older versions get a GPS_ENABLED_CHANGE
	 * broadcast with enabled false. Any exception is shown in a message box instead of being
	 * thrown.
	 */
	private void turnGPSOff(){
		try {		
			if(Build.VERSION.SDK_INT >= 19){		        
		        gps.stopUsingGPS();		        
		    }else{
		        Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
		        intent.putExtra("enabled", false);
		        getActivity().sendBroadcast(intent);		        
		    }
			gps=null;
		} catch (Exception e) {
			cm.msbox(context,"DSD","exception: "+e.getMessage());
		}			
	}

	/**
	 * Searches prospects by text on a background thread. Rows are gathered in this task's own
	 * lists and copied into the shared lists only in onPostExecute, on the UI thread, so the
	 * adapter's lists change only on that thread. An AsyncTask runs once, so each search needs a
	 * new instance.
	 */
	class LoadGridBySearch extends AsyncTask<String, Void, Boolean> {  
		final ArrayList rows = new ArrayList();
		final ArrayList rowsIsEnd = new ArrayList();
		final ArrayList rowsIsScheduled = new ArrayList();

	       @Override  
		   protected void onPreExecute(){  
		      super.onPreExecute();	            
		   } 			      
	       
		@Override
		protected Boolean  doInBackground(String...arg0) {
			boolean isProcessSeccuss=true;
			
			// Assigns a new helper to the shared dbHelper field before querying.
			dbHelper=new DatabaseHelper(context); 			
			try{						
				//today's date for the customer query
		    	Calendar cf = Calendar.getInstance();  
				SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
				String Date = df1.format(cf.getTime());
				
				Cursor c;
				// Empty text falls back to the unfiltered prospect query for today and this route.
				if(arg0[0].isEmpty())
					 c = dbHelper.customers_getAllCustomerIsProspect(Date,RouteId);									
				else
					 c = dbHelper.customer_getAllCustomerIsProspectLikes(arg0[0],Date,RouteId);
					
				
				if (c.moveToFirst())
				{
					do
					{
						rows.add(c.getString(c.getColumnIndex("_id")));
						rowsIsEnd.add(c.getString(c.getColumnIndex("IsEnd")));
						rowsIsScheduled.add(c.getString(c.getColumnIndex("IsScheduled")));
					}
					while (c.moveToNext());
				}						
				c.close();				
			}
			catch (Exception e)
			{
				// Rows read before the failure stay in the task lists, and onPostExecute ignores
				// the result and shows them anyway.
				isProcessSeccuss=false;
			}
			return isProcessSeccuss;
		}
		
		@Override
        protected void onPostExecute(Boolean result) {
        	// Clearing and refilling keeps the same list objects that onActivityResult also fills.
        	list.clear();
        	listIsEnd.clear();
        	listIsScheduled.clear();
        	list.addAll(rows);
        	listIsEnd.addAll(rowsIsEnd);
        	listIsScheduled.addAll(rowsIsScheduled);
        	adapter = new MyProspectCustomerAdapter(context, list,listIsEnd,listIsScheduled);
    		myList.setAdapter(adapter);
    		myList.setSelection(0);
    		isStartLoading = false;
            super.onPostExecute(result);
        }
		
	}
	
	/**
	 * Loads all of today's prospects for the route on a background thread, with the same hand-off
	 * to the shared lists as LoadGridBySearch.
	 */
	class LoadGrid extends AsyncTask<Void, Void, Boolean> {  	             
		final ArrayList rows = new ArrayList();
		final ArrayList rowsIsEnd = new ArrayList();
		final ArrayList rowsIsScheduled = new ArrayList();

		   @Override  
		   protected void onPreExecute(){  
		      super.onPreExecute();	            
		   } 			      
	 
		@Override
		protected Boolean doInBackground(Void... arg0) {
			boolean isProcessSeccuss=true;
			// Opened outside the try and closed in finally, whether the query succeeds or fails.
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			try{				
				//today's date for the customer query
		    	Calendar cf = Calendar.getInstance();  
				SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
				String Date = df1.format(cf.getTime());
				
				Cursor cur = dbHelper.customers_getAllCustomerIsProspect(Date,RouteId);

				if (cur.moveToFirst())
				{
					do
					{
						rows.add(cur.getString(cur.getColumnIndex("_id")));
						rowsIsEnd.add(cur.getString(cur.getColumnIndex("IsEnd")));
						rowsIsScheduled.add(cur.getString(cur.getColumnIndex("IsScheduled")));
					}
					while (cur.moveToNext());
				}
						
				cur.close();				
			}
			catch (Exception e)
			{
				isProcessSeccuss=false;
			}finally{
				db.close();
			}
		return isProcessSeccuss;
		}
		
	        @Override
			protected void onPostExecute(Boolean result) {
	        	
	        	list.clear();
	        	listIsEnd.clear();
	        	listIsScheduled.clear();
	        	list.addAll(rows);
	        	listIsEnd.addAll(rowsIsEnd);
	        	listIsScheduled.addAll(rowsIsScheduled);
	        	adapter = new MyProspectCustomerAdapter(context, list,listIsEnd,listIsScheduled);
	    		myList.setAdapter(adapter);
	    		myList.setSelection(0);
	            super.onPostExecute(result);
	        }		
	}
	
}
