/*
 * Shows today's scheduled calls for the stored route in a grid, lets the user pick a customer by
 * tapping a row or scanning a barcode, and then opens the next screen for that call. onCreate
 * reads the route id and barcode setting, wires the search box, scan button, grid click and Start
 * button, and calls Load_Grid, whose CustomTask builds a MyCursorAdapter off the UI thread and
 * attaches it in onPostExecute. The chosen customer is held in SelectCustomerId and also as a
 * selection flag in the database, which MyCursorAdapter reads back to colour each row.
 * moveToTodayRuns passes the current time and GPS coordinates to calls_UpdateScheduleCall, saves
 * ids in settings and chooses the next screen. A GPSTracker is started in onCreate and onResume,
 * and turnGPSOff runs on back, pause and destroy.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.GPSTracker;
import com.pellerex.dsd.database_helper.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Today_Run extends Activity {

	EditText	txtName, txtAdd1, txtAdd2, txtLeftStreet, txtRightStreet;
	Context context = this;
	CommonFunction cm = new CommonFunction();
	DatabaseHelper dbHelper;
	MyCursorAdapter sca;
	/**
	 * Static, so the grid reference is shared across instances; onCreate reassigns it each time
	 * the activity is created.
	 */
	public static GridView grid;
	/**
	 * Row position last tapped; onPostExecute scrolls the grid back to it after each reload, so a
	 * tap that reloads the grid does not jump to the top.
	 */
	int	positionId=0;
	/**
	 * Overwritten in onCreate from the IsBarcodeScanning configuration value.
	 */
	boolean isEnableBarcode = true;
	/**
	 * Set only after a scan finds customer details; moveToTodayRuns uses it to pick the next
	 * screen when barcode scanning is disabled.
	 */
	boolean isCameraScanned = false;
	/**
	 * The chained initializer sets both Lat and Lon to 0.0.
	 */
	Double Lat, Lon = Lat = 0.0;
	Button btStart;
	/**
	 * Id of the customer chosen by tap or scan; 0 means none, and moveToTodayRuns goes no further
	 * unless it is above 0.
	 */
	int SelectCustomerId = 0;
	 ImageButton imageButton;
	 EditText txtSearch;
	 private  TextView Gridtv;
	 /**
	  * Parsed from the Routes setting in onCreate and passed as a filter to both grid queries.
	  */
	 int RouteId = 0;
	 GPSTracker gps;
	 final Config cf = new Config();
	 /**
	  * Pending delayed start after a scan, kept so a second scan can cancel the earlier one before
	  * it fires.
	  */
	 private WaitSplash waitSplash;
	 /**
	  * True until the first onResume, which then reuses the GPSTracker made in onCreate instead of
	  * creating another.
	  */
	 private boolean isStartActivity = true;

	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Only the first back event (repeat count 0) stops GPS and opens Home; the event is
			// still passed on to super afterwards, so the normal back handling also runs.
			if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
				turnGPSOff();
				startGraphActivity(Home.class);
		    	}

			return super.onKeyDown(keyCode, event);
		  }

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.today_run);

		dbHelper = new DatabaseHelper(this);
		grid = (GridView) findViewById(R.id.grid);
		// Permitting everything lets the database and other blocking calls made from UI callbacks
		// here run on the main thread without StrictMode penalties on API levels above 9.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		txtName = (EditText) findViewById(R.id.txtName);
		txtAdd1 = (EditText) findViewById(R.id.txtAdd1);
		txtAdd2 = (EditText) findViewById(R.id.txtAdd2);
		txtLeftStreet = (EditText) findViewById(R.id.txtLeftStreet);
		txtRightStreet = (EditText) findViewById(R.id.txtRightStreet);
		btStart = (Button) findViewById(R.id.btStart);
		txtSearch = (EditText) findViewById(R.id.txtSearch);

		TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context, "Todays Day"));

		txtSearch.setHint(cm.GetTranslation(context, "Search"));
		TextView tvName = (TextView) findViewById(R.id.tvName);
		tvName.setText(cm.GetTranslation(context, "Name"));

		TextView tvAdd1 = (TextView) findViewById(R.id.tvAdd1);
		tvAdd1.setText(cm.GetTranslation(context, "Address 1"));

		TextView tvAdd2 = (TextView) findViewById(R.id.tvAdd2);
		tvAdd2.setText(cm.GetTranslation(context, "Address 2"));

		TextView tvLeftStreet = (TextView) findViewById(R.id.tvLeftStreet);
		tvLeftStreet.setText(cm.GetTranslation(context, "Left Street"));

		TextView tvRightStreet = (TextView) findViewById(R.id.tvRightStreet);
		tvRightStreet.setText(cm.GetTranslation(context, "Right Street"));

		TextView tvId = (TextView) findViewById(R.id.tvCNo);
		tvId.setText(cm.GetTranslation(context, "Id"));

		TextView tvCustomer = (TextView) findViewById(R.id.tvCustomer);
		tvCustomer.setText(cm.GetTranslation(context, "Customer"));

		TextView tvOrder = (TextView) findViewById(R.id.tvOrder);
		tvOrder.setText(cm.GetTranslation(context, "Order"));

		btStart.setText(cm.GetTranslation(context, "Start Call"));
		imageButton = (ImageButton) findViewById(R.id.btbarcode);
		btStart.setVisibility(View.INVISIBLE);
		// Integer.parseInt throws NumberFormatException if the Routes setting is not a whole
		// number, which would stop onCreate.
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));

		// The flag is true only for the text true in any letter case; any other value disables
		// barcode scanning.
		if(dbHelper.configuration_GetValue("IsBarcodeScanning").equalsIgnoreCase("true")){
			isEnableBarcode = true;
		}else{
			isEnableBarcode = false;
		}

		// Let the grid scroll inside the outer scroll view
		ScrollView parentScroll = (ScrollView) findViewById(R.id.parent_scroll);
		GridView childScroll = (GridView) findViewById(R.id.grid);
		  parentScroll.setOnTouchListener(new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		    	// Touching the outer scroll view lets the grid's parents intercept touches again,
		    	// so the page itself can scroll.
		    	findViewById(R.id.grid).getParent().requestDisallowInterceptTouchEvent(false);
		       return false;
		    }
		});
		  
		  childScroll.setOnTouchListener(new View.OnTouchListener() {
			    @Override
			    public boolean onTouch(View v, MotionEvent event) {
			       // Touching the grid stops its parents from intercepting, so drags scroll the
			       // grid rather than the outer ScrollView; both listeners return false so the
			       // views still handle the event themselves.
			       v.getParent().requestDisallowInterceptTouchEvent(true);
			       return false;
			    }
			});
		
		  txtSearch.addTextChangedListener(new TextWatcher() {

             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {

             }

             @Override
             public void beforeTextChanged(CharSequence s, int start, int count, int after) {

             }

             @Override
             public void afterTextChanged(Editable s) {
               // Each edit reloads the grid synchronously on the UI thread with the whole current
               // text; an empty box falls back to the unfiltered list.
               EditText txtsearch = (EditText) findViewById(R.id.txtSearch);
               LoadGridBySearch(txtsearch.getText().toString());

             }
         });

		imageButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// customers_ClearIsSelect is called before the scanner opens, so it runs even when
				// the scan is later cancelled or no scanner is installed.
				dbHelper.customers_ClearIsSelect();
				// Request code 0 is the one onActivityResult checks; the intent targets an
				// external barcode scanner app by its action name, and ActivityNotFoundException
				// means no installed app handles it.
				Intent scanIntent = new Intent("com.google.zxing.client.android.SCAN");
				scanIntent.putExtra("SCAN_MODE", "BAR_CODE");
				try {
					startActivityForResult(scanIntent, 0);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(context, cm.GetTranslation(context, "Barcode scanner not installed"), Toast.LENGTH_LONG).show();
				}
			}
		});

		// Load_Grid runs asynchronously, so the grid may still be empty when the listeners below
		// are attached.
		Load_Grid();

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

			TextView tv = (TextView) v.findViewById(R.id.colId);
			// The adapter binds _id to colId and IsEnd to colIsEnd, so the row's id and end flag
			// are read back from the cell text.
			int tid  = Integer.parseInt(tv.getText().toString());

				TextView tvIsEnd = (TextView) v.findViewById(R.id.colIsEnd);
				int IsEnd  = Integer.parseInt(tvIsEnd.getText().toString());

			// A return of 1 means this customer is now selected, so the details are filled in and
			// Start is enabled again. Any other return clears the fields, sets SelectCustomerId to
			// 0 and disables Start.
			if (dbHelper.customers_UpdateIsSelected(tid) == 1)
			 {
				SelectCustomerId = tid;
				btStart.setEnabled(true);
				// The do-while copies each row into the same fields, so if several rows come back
				// the last one is shown.
				Cursor c = dbHelper.customer_getCustomerDetails(tid);

				if (c.moveToFirst()) {
					do {
					txtName.setText(c.getString(c.getColumnIndex("Name")));
					txtAdd1.setText(c.getString(c.getColumnIndex("Address1")));
					txtAdd2.setText(c.getString(c.getColumnIndex("Address2")));
					txtLeftStreet.setText(c.getString(c.getColumnIndex("LeftStreet")));
					txtRightStreet.setText(c.getString(c.getColumnIndex("RightStreet")));
					} while (c.moveToNext());
					c.close();
				}

				// Start is shown only when IsEnd is 0; a row with IsEnd 1 can be selected but its
				// call cannot be started from here.
				if (IsEnd == 0)
				{
					btStart.setVisibility(View.VISIBLE);
				}
                else
				{
					btStart.setVisibility(View.INVISIBLE);
			    }


			} else {
				SelectCustomerId = 0;
				txtName.setText("");
				txtAdd1.setText("");
				txtAdd2.setText("");
				txtLeftStreet.setText("");
				txtRightStreet.setText("");
				btStart.setEnabled(false);

			}

				// Saving the position before reloading lets onPostExecute restore the scroll
				// position, and the reload repaints row colours from the new selection flags.
				positionId = position;
			    Load_Grid();

			EditText editText = (EditText) findViewById(R.id.txtSearch);
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			// Both the tapped row's token and the search box's token are passed, so the soft
			// keyboard closes whichever window holds it.
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

			}
		});

		try {
			// On a fresh instance gps is still null here, so a new tracker is created;
			// canGetLocation being false only shows a toast and does not block the screen.
			if(gps == null){
				gps = new GPSTracker(context);
			}else{
				gps.getLocation();
			}
			if (gps.canGetLocation()) {
			} else {
				Toast.makeText(this, "GPS OFF Condition", Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
			Toast.makeText(this, "GPS Error-" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
		}

		btStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            moveToTodayRuns();
	}

	});

	}


		/**
		 * Starts the selected customer's scheduled call and opens the next screen. It saves the
		 * ConsumerId and ComeFrom settings, looks up today's call id for the customer, passes the
		 * login user id twice, the current timestamp twice and gps's latitude and longitude to
		 * calls_UpdateScheduleCall, then saves that call id under Calls. It is reached from the
		 * Start button and, after a scan, from WaitSplash.
		 */
		private void moveToTodayRuns() {
			if (SelectCustomerId>0){
		// To Move to Today's Run Start Page
		dbHelper.Settings_UpdateValue("ConsumerId", Integer.toString(SelectCustomerId));
		dbHelper.Settings_UpdateValue("ComeFrom", "Today_Run");
		Calendar c1 = Calendar.getInstance();
		SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
		// Day-only yyyy-MM-dd string, the same format the grid queries use for today's calls.
		String Date1 = df2.format(c1.getTime());
		
		int RepId = dbHelper.employees_getLoginUserId();
		int CallsId=dbHelper.Calls_getCallsIdByCustomerIdAndScheduledDate(SelectCustomerId,Date1);


		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Unlike Date1 this includes the time of day, in yyyy-MM-dd HH:mm:ss form.
		String Date = df.format(c.getTime());
		String ModifiedDate=Date;
		String Latitude= Double.toString(gps.getLatitude());
		String Longitude= Double.toString(gps.getLongitude());
		dbHelper.calls_UpdateScheduleCall(RepId, Date, Latitude, Longitude, RepId, ModifiedDate,CallsId);
		dbHelper.Settings_UpdateValue("Calls", Integer.toString(CallsId));
			// GPS is turned off only after the coordinates have been read from gps above.
			turnGPSOff();

			// Code to check for the barcode Option
			if (isEnableBarcode) {
				startGraphActivity(Today_Run_Start.class);
			} else {
				// With scanning disabled, a customer reached by scan still goes straight to
				// Today_Run_Start, while a tap-only selection first goes to No_Scanning_Reason.
				if (!isCameraScanned) {
					startGraphActivity(No_Scanning_Reason.class);
				} else {
					startGraphActivity(Today_Run_Start.class);
				}
			}
			}else{
				// Reached when no customer is selected, including after a tap that deselected the
				// row.
				cm.msbox(context, "DSD", cm.GetTranslation(context, "Select Customer"));
			}
		}

	/**
	 * All navigation to other screens of the app goes through this helper, which tags the intent
	 * with Home_Intent and finishes this activity only when Config.GetProcessKill returns true;
	 * otherwise Today_Run stays on the back stack.
	 */
	private void startGraphActivity(Class<? extends Activity> activity)
	{
		Intent intent = new Intent(this, activity);
		intent.putExtra("Home_Intent","Home");
		startActivity(intent);
		
		if(new Config().GetProcessKill())
			finish();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_today_run, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// action_inputs opens the input method picker and call_report leaves for the call report;
		// other items go to the default handling.
		case R.id.action_inputs:

			get_InputMethod();
			return true;
		case R.id.call_report:
			
			show_call_report();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * customers_ClearIsSelect is called before leaving for the call report, as the scan button
	 * does before scanning.
	 */
	private void show_call_report() {
		dbHelper.customers_ClearIsSelect();


		startGraphActivity(Today_Run_Call_Report.class);

	}

	/**
	 * Opens the system picker so the user can switch keyboard.
	 */
	void get_InputMethod() {
		InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imeManager.showInputMethodPicker();
	}
	/**
	 * Each call starts a new CustomTask, which builds the adapter in the background and attaches
	 * it on the UI thread.
	 */
	private void Load_Grid() {
			new CustomTask().execute((Void[]) null);
	}

	/**
	 * Filtering path used by the search box; unlike Load_Grid it queries and sets the adapter
	 * synchronously on the UI thread, and replaces dbHelper with a new DatabaseHelper on each
	 * call. When the query returns no rows the grid keeps whatever it showed before.
	 */
	private void LoadGridBySearch(String str) {
		dbHelper = new DatabaseHelper(this);
		
		try {
			Calendar c = Calendar.getInstance();
	        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
	        String Date =df1.format(c.getTime());


			Cursor cur;

			if (str.isEmpty()==true)
			{
				// An empty search shows the same list as Load_Grid; otherwise
				// Calls_getAllCustomerLikes gets the text, today's date and the route.
				cur = dbHelper.calls_getTodaysCall(Date,RouteId);
			}
			else
			{
				cur = dbHelper.Calls_getAllCustomerLikes(str,Date,RouteId);
			}

            // The cursor is registered with the activity and released from its management again
            // once the adapter holds it, so the activity does not close or requery it later.
            startManagingCursor(cur);
			if (cur != null && cur.getCount()> 0)
			{
	             // the desired columns to be bound
	             String[] from = new String[] { "_id","Number","Name","Orders","Amount","IsEnd" };
	             // the XML defined views which the data will be bound to
	             int[] to = new int[] { R.id.colId, R.id.colCustomerNo, R.id.colCustomer, R.id.colOrder,R.id.colDoller,R.id.colIsEnd };
	             // create the adapter using the cursor pointing to the desired data

	             MyCursorAdapter sca = new MyCursorAdapter(this,R.layout.today_run_row, cur, from,to,0);
	             // A local adapter is used here, so the sca field still holds the one from the
	             // last CustomTask.
	             grid.setAdapter(sca);
        	}
			stopManagingCursor(cur);
        }
		catch (Exception ex)
        {
            // Any exception is shown as a dialog with its text rather than thrown.
            AlertDialog.Builder b = new AlertDialog.Builder(Today_Run.this);
            b.setMessage(ex.toString());
            b.show();
        }
	}

	/**
	 * Loads today's calls for RouteId on a background thread and attaches the result on the UI
	 * thread. The adapter goes into the shared sca field and any exception into error, so
	 * onPostExecute can report it and still set whatever sca holds.
	 */
	private class CustomTask extends AsyncTask<Void, Void, Void> {
		private Exception error;

		@Override
		protected Void doInBackground(Void... param) {
		// A fresh DatabaseHelper replaces the shared dbHelper, which later UI-thread calls such as
		// the adapter's getView then use.
		dbHelper = new DatabaseHelper(Today_Run.this);
			try {
			Calendar c = Calendar.getInstance();
	        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
	        String Date =df1.format(c.getTime());

			// The Branches setting is parsed and the result dropped; a non-numeric value throws,
			// is reported through error, and this load builds no adapter.
			Integer.parseInt(dbHelper.Settings_GetValue("Branches"));
			Cursor cur = dbHelper.calls_getTodaysCall(Date,RouteId);

	        startManagingCursor(cur);

			// With no rows, sca is left unchanged, so onPostExecute attaches the previous adapter,
			// or null on the first load.
			if (cur != null && cur.getCount()> 0)
			{
	             // the desired columns to be bound
	             String[] from = new String[] { "_id","Number","Name","Orders","Amount","IsEnd" };
	             // the XML defined views which the data will be bound to
	             int[] to = new int[] { R.id.colId, R.id.colCustomerNo, R.id.colCustomer, R.id.colOrder, R.id.colDoller,R.id.colIsEnd };
	             // create the adapter using the cursor pointing to the desired data

	              sca = new MyCursorAdapter(Today_Run.this,R.layout.today_run_row, cur, from,to,0);
			}

			stopManagingCursor(cur);
			}
			catch (Exception ex)
	        {
	            error = ex;
	        }
			return null;
		}

		@Override
		protected void onPostExecute(Void param) {
			// The error dialog does not stop the grid from being set, and setSelection moves the
			// view back to the last tapped row.
			if (error != null) {
				AlertDialog.Builder b = new AlertDialog.Builder(Today_Run.this);
				b.setMessage(error.toString());
				b.show();
			}
			grid.setAdapter(sca);
			grid.setSelection(positionId);
		}
	}

	/**
	 * Binds the six call columns to the row layout and recolours each row from the customer's
	 * selection flag in the database and the row's IsEnd value.
	 */
	private class MyCursorAdapter extends SimpleCursorAdapter 
	{
	        private Context myContext;

	        public MyCursorAdapter(Context context, int layout, Cursor c,String[] from1, int[] to1,int flags) 
	        {
	            super(context, layout, c,from1, to1, flags);
	            this.myContext = context;
	        }

	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) 
	        {
	            // The base class binds the cursor columns first, so colId and colIsEnd already
	            // hold the _id and IsEnd text parsed below.
	            View view = super.getView(position, convertView, parent);
	            Gridtv = (TextView) view.findViewById(R.id.colId);
	            Gridtv.setTag(new Integer(position));
	            int tid  = Integer.parseInt(Gridtv.getText().toString());

	            // One database lookup per row each time the row is drawn, through the shared
	            // dbHelper.
	            int IsSelected = dbHelper.customers_GetIsSelected(tid);

	            TextView IsEndtv = (TextView) view.findViewById(R.id.colIsEnd);
	            int IsEnd  = Integer.parseInt(IsEndtv.getText().toString());

	             int colorvalue =0 ;
	             // Selected rows use lightblue when ended and lightgrey otherwise, with the id
	             // text in the same colour as its background; unselected rows use lightblue when
	             // ended and grey otherwise, with the id text in that colour. For example, an
	             // unselected row with IsEnd 0 gets grey cells and grey id text.
	             if (IsSelected == 1)
	             {
	            	 if (IsEnd==1)
	             		colorvalue = R.color.lightblue;
	             	else
	             		colorvalue = R.color.lightgrey;

		              Gridtv.setBackgroundColor(getResources().getColor(colorvalue));
		              Gridtv.setTextColor(getResources().getColor(colorvalue));

		              TextView tvId = (TextView) view.findViewById(R.id.colId);
		              tvId.setBackgroundColor(getResources().getColor(colorvalue));

		              TextView tvCNo = (TextView) view.findViewById(R.id.colCustomerNo);
		              tvCNo.setBackgroundColor(getResources().getColor(colorvalue));

		              TextView tvCustomer = (TextView) view.findViewById(R.id.colCustomer);
		              tvCustomer.setBackgroundColor(getResources().getColor(colorvalue));

		              TextView tvOrder =(TextView) view.findViewById(R.id.colOrder);
		              tvOrder.setBackgroundColor(getResources().getColor(colorvalue));

		              TextView tvDoller = (TextView) view.findViewById(R.id.colDoller);
		              tvDoller.setBackgroundColor(getResources().getColor(colorvalue));

		              TextView tvcolIsEnd = (TextView) view.findViewById(R.id.colIsEnd);
		              tvcolIsEnd.setBackgroundColor(getResources().getColor(colorvalue));
	             }
	             else
	             {
	            	 
	            	 if (IsEnd==1)
	             		colorvalue = R.color.lightblue;
	             	 else
	             		colorvalue = R.color.grey;
	  	             
	            	 // Gridtv and tvId refer to the same colId view, so the drakged background set
	            	 // here is replaced by colorvalue a few lines down.
	            	 Gridtv.setBackgroundColor(getResources().getColor(R.color.drakged));
	  	             Gridtv.setTextColor(getResources().getColor(colorvalue));

			         TextView tvId = (TextView) view.findViewById(R.id.colId);
			         tvId.setBackgroundColor(getResources().getColor(colorvalue));

			         TextView tvCNo = (TextView) view.findViewById(R.id.colCustomerNo);
			         tvCNo.setBackgroundColor(getResources().getColor(colorvalue));

			         TextView tvCustomer = (TextView) view.findViewById(R.id.colCustomer);
			         tvCustomer.setBackgroundColor(getResources().getColor(colorvalue));

			         TextView tvOrder =(TextView) view.findViewById(R.id.colOrder);
			         tvOrder.setBackgroundColor(getResources().getColor(colorvalue));

			         TextView tvDoller = (TextView) view.findViewById(R.id.colDoller);
			         tvDoller.setBackgroundColor(getResources().getColor(colorvalue));

			         TextView tvcolIsEnd = (TextView) view.findViewById(R.id.colIsEnd);
			         tvcolIsEnd.setBackgroundColor(getResources().getColor(colorvalue));
	                } 	          	             

	             return view;
	        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {


		// Only the reply to the scan request, code 0, is handled here.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				String contents = intent.getStringExtra("SCAN_RESULT");
				intent.getStringExtra("SCAN_RESULT_FORMAT");

				int cid = 0;
				try {
					// The scanned text is looked up as a customer number; 0 means no match and
					// shows Incorrect Bar Code, and a NumberFormatException from the lookup shows
					// the same message.
					cid = dbHelper.customers_GetEIdFromCNo(contents);
					if (cid != 0)
					{
						// Unlike a grid tap, the return value of customers_UpdateIsSelected is
						// ignored, so a matched scan sets SelectCustomerId.
						dbHelper.customers_UpdateIsSelected(cid);
						SelectCustomerId = cid;
						Load_Grid();


						Cursor c = dbHelper.customer_getCustomerDetails(cid);

						if (c.moveToFirst()) {
							do {
								txtName.setText(c.getString(c.getColumnIndex("Name")));
								txtAdd1.setText(c.getString(c.getColumnIndex("Address1")));
								txtAdd2.setText(c.getString(c.getColumnIndex("Address2")));
								txtLeftStreet.setText(c.getString(c.getColumnIndex("LeftStreet")));
								txtRightStreet.setText(c.getString(c.getColumnIndex("RightStreet")));
							} while (c.moveToNext());
							c.close();
							// Set only if details were found, which moveToTodayRuns checks when
							// barcode scanning is disabled.
							isCameraScanned = true;
						}
						
					// An earlier WaitSplash still running is cancelled so two quick scans start
					// the call only once, for the latest customer.
					if (waitSplash != null && (waitSplash.getStatus() != AsyncTask.Status.FINISHED)) {
					waitSplash.cancel(true);
					}

					waitSplash = new WaitSplash();
					waitSplash.execute();
						
						
					} else {
						cm.msbox(context, "DSD",
								cm.GetTranslation(context, "Incorrect Bar Code"));
					}
				} catch (NumberFormatException nu) {
					cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
				}
			} else {
				// A cancelled scan only logs; the detail fields and SelectCustomerId stay as they
				// were.
				if (resultCode == RESULT_CANCELED)
					Log.i("App", "Scan unsuccessful");
			}
		}
	}

	// Waits a second after a scan, then starts the call
	private class WaitSplash extends AsyncTask<Void, String, String> {
	@Override
	protected String doInBackground(Void... params) {
	try {
	// The one-second pause runs off the UI thread, so the reloaded grid and details can be drawn
	// meanwhile; an interruption only prints the stack trace.
	Thread.sleep(1000L);
	} catch (InterruptedException e) {
	e.printStackTrace();
	}
	return "Executed";
	}

	@Override
	protected void onPostExecute(String result)
	{
		// onPostExecute runs on the UI thread and is skipped when the task was cancelled, which is
		// how a newer scan replaces this one.
		moveToTodayRuns();
	}
	}

	/**
	 * From API 19 it stops the tracker through gps.stopUsingGPS; on older versions it sends the
	 * GPS_ENABLED_CHANGE broadcast with enabled set to false instead. Any exception, including gps
	 * being null, is shown in a message box rather than thrown.
	 */
	private void turnGPSOff() {
		try {
			if (Build.VERSION.SDK_INT >= 19)
			{
				gps.stopUsingGPS();
			}
			else
			{
				Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
				intent.putExtra("enabled", false);
				sendBroadcast(intent);
			}
		} catch (Exception e) {
			cm.msbox(this,"DSD","exception: " + e.getMessage());
		}
	}
	
	
	/**
	 * Shows a dialog of four type spinners that share one adapter whose first entry is a Select
	 * prompt; choosing a later entry copies its text into the matching serial field. Closing it
	 * opens call_dialogbox1.
	 */
	private void call_dialogbox()
	{
		final Dialog dialog = new Dialog (new ContextThemeWrapper(context, R.style.AlertDialogCustom));
		dialog.setContentView(R.layout.dummyscreen1);
		dialog.setTitle("Exhibition");

    	EditText txtSerial1 = (EditText) dialog.findViewById(R.id.txtserial1);
    	EditText txtSerial2 = (EditText) dialog.findViewById(R.id.txtserial2);
    	EditText txtSerial3 = (EditText) dialog.findViewById(R.id.txtserial3);
    	EditText txtSerial4 = (EditText) dialog.findViewById(R.id.txtserial4);

//Fill Spinner Values
		Spinner s1 = (Spinner) dialog.findViewById(R.id.lstType1);
		Spinner s2 = (Spinner) dialog.findViewById(R.id.lstType2);
		Spinner s3 = (Spinner) dialog.findViewById(R.id.lstType3);
		Spinner s4 = (Spinner) dialog.findViewById(R.id.lstType4);

        // Spinner Drop down elements
        List<String> list = new ArrayList<String>();
		list.add(cm.GetTranslation(context, "Select"));
        list.add("MRP09");
        list.add("DQ13");
        list.add("Mercurio13");
        list.add("PDQ");
        list.add("Tira");


        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, list);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

		// attaching data adapter to spinner
        s1.setAdapter(dataAdapter);
        s2.setAdapter(dataAdapter);
        s3.setAdapter(dataAdapter);
        s4.setAdapter(dataAdapter);

		s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView,int position, long id) {
				// Position 0 is the Select prompt, so only a real choice fills the field and
				// choosing the prompt again clears it.
				if (s1.getSelectedItemPosition() > 0)
				txtSerial1.setText(s1.getSelectedItem().toString());
				else
					txtSerial1.setText("");
			}

			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});

		s2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView,int position, long id) {
				if (s2.getSelectedItemPosition() > 0)
					txtSerial2.setText(s2.getSelectedItem().toString());
				else
					txtSerial2.setText("");
			}

			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});

		s3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView,int position, long id) {
				if (s3.getSelectedItemPosition() > 0)
					txtSerial3.setText(s3.getSelectedItem().toString());
				else
					txtSerial3.setText("");
			}

			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});

		s4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView,int position, long id) {
				if (s4.getSelectedItemPosition() > 0)
					txtSerial4.setText(s4.getSelectedItem().toString());
				else
					txtSerial4.setText("");
			}

			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});

		Button btClose = (Button) dialog.findViewById(R.id.btClose);
        // if button is clicked, close the custom dialog
		btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            	// Dismissing first and then opening the second dialog shows the two dialogs one
            	// after the other.
            	call_dialogbox1();
            }
        });

	    dialog.show();
 }
	
	private void call_dialogbox1()
	{
		final Dialog dialog = new Dialog (new ContextThemeWrapper(context, R.style.AlertDialogCustom));
		dialog.setContentView(R.layout.dummyscreen2);
		dialog.setTitle("Competitors");

 		Button btClose = (Button) dialog.findViewById(R.id.btClose);
        // if button is clicked, close the custom dialog
        btClose.setOnClickListener(new View.OnClickListener() {
  			@Override
			public void onClick(View v) {
     			// Closing the second dialog goes on to Today_Run_Start through startGraphActivity.
     			startGraphActivity(Today_Run_Start.class);
			   dialog.dismiss();
			}
		});
	    dialog.show();
	}
	@Override
	protected void onDestroy() {								    	
			   // GPS is stopped on destroy as well as on pause and back, so tracking does not
			   // continue after the screen goes away.
			   turnGPSOff();									          
	        super.onDestroy();								        	
	}																	

	@Override
	protected void onPause() {
		// To turn off GPS when app is in background
			   turnGPSOff();					        

		super.onPause();
	}

	@Override
	protected void onResume() {

		// The first resume after onCreate reuses the tracker made there and only refreshes its
		// location; each later resume creates a new GPSTracker, after onPause has called
		// turnGPSOff on the old one.
		try {
			if(isStartActivity == true){
				isStartActivity = false;
				if(gps == null){
					gps = new GPSTracker(context);
				}else{
					gps.getLocation();
				}
			}else{
				gps = new GPSTracker(context);
			}
			if (gps.canGetLocation()) {
			} else {
				Toast.makeText(this, "GPS OFF Condition", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Toast.makeText(this, "GPS Error-" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
		}
		super.onResume();
	}

}
