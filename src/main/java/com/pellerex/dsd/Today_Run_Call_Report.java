/*
 * Shows today's calls for the saved route in a grid, lets the user mark customers by tapping a row
 * or scanning a barcode, and tracks GPS while the screen is visible. onCreate reads the route and
 * barcode settings, translates the labels, and wires up search, scanning, row clicks and GPS.
 * Load_Grid and LoadGridBySearch query DatabaseHelper with today's date and RouteId, then pass the
 * cursor to setGridAdapter, which closes the cursor it replaces. MyCursorAdapter colours each row
 * from the customer's selected flag in the database and its IsEnd column. Back clears all
 * selections and opens Today_Run; onPause and onDestroy stop GPS, and onResume starts it again.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.GPSTracker;
import com.pellerex.dsd.database_helper.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Today_Run_Call_Report extends Activity {
	private TextView Gridtv;
	Button btReport;
	/**
	 * Static, so it points at the grid of the most recently created instance; onDestroy looks the
	 * grid up again with findViewById instead of using this field.
	 */
	public static GridView grid;
	DatabaseHelper dbHelper;
	Context context = this;
	GPSTracker gps;
	CommonFunction cm = new CommonFunction();
	ImageButton imageButton;
	/**
	 * Set in onCreate to true only when the configuration value IsBarcodeScanning equals "true",
	 * ignoring case.
	 */
	boolean isEnableBarcode = true;
	EditText txtSearch;
	boolean isCameraScanned = false;
	Double Lat = 0.0, Lon = 0.0;
	int SelectCustomerId = 0;
	/**
	 * Parsed from the "Routes" setting in onCreate; a non-numeric value throws
	 * NumberFormatException before any view listener is attached.
	 */
	int RouteId = 0;
	final Config cf = new Config();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits the cleanup to the first key event of a held back key; the
		// event still goes to super afterwards, so the default back handling also runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			turnGPSOff();
			dbHelper.customers_ClearIsSelect();
			startGraphActivity(Today_Run.class);
		}
		return super.onKeyDown(keyCode, event);
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.today_run_call_report);
		dbHelper = new DatabaseHelper(this);
		grid = (GridView) findViewById(R.id.grid);

		// Lets the database queries in this activity, which all run on the UI thread, pass without
		// StrictMode complaints.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
					.build();
			StrictMode.setThreadPolicy(policy);
		}
		btReport = (Button) findViewById(R.id.btReport);
		txtSearch = (EditText) findViewById(R.id.txtSearch);

		//=============Translation===============//
		TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context,"Todays Day - Call Report"));

		txtSearch.setHint(cm.GetTranslation(context,"Search"));

		TextView tvId=(TextView)findViewById(R.id.tvCNo);
		tvId.setText(cm.GetTranslation(context, "Id"));
		TextView tvCustomer=(TextView)findViewById(R.id.tvCustomer);
		tvCustomer.setText(cm.GetTranslation(context, "Customer"));
		TextView tvOrder=(TextView)findViewById(R.id.tvOrder);
		tvOrder.setText(cm.GetTranslation(context, "Order"));


		btReport.setText(cm.GetTranslation(context,"Report"));
		//=================================//

		imageButton = (ImageButton) findViewById(R.id.btbarcode);
		RouteId=Integer.parseInt(dbHelper.Settings_GetValue("Routes"));

		String barcodeProperty = dbHelper
				.configuration_GetValue("IsBarcodeScanning");
		// The comparison ignores case, so "TRUE" also turns scanning on; any other value turns it
		// off.
		if (barcodeProperty.equalsIgnoreCase("true")) {
			isEnableBarcode = true;
		} else {
			isEnableBarcode = false;
		}

		// Let the grid scroll inside the parent ScrollView
		ScrollView parentScroll = (ScrollView) findViewById(R.id.parent_scroll);
		GridView childScroll = (GridView) findViewById(R.id.grid);
		// The parent listener gives interception back to the ScrollView, and the grid listener
		// below takes it away while the grid is touched, so the grid scrolls by itself. Both
		// return false so normal touch handling still runs.
		parentScroll.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
					findViewById(R.id.grid).getParent()
							.requestDisallowInterceptTouchEvent(false);

					return false;
			}
		});

		childScroll.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
					v.getParent().requestDisallowInterceptTouchEvent(true);

					return false;
			}
		});

		txtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				EditText txtsearch = (EditText) findViewById(R.id.txtSearch);
				LoadGridBySearch(txtsearch.getText().toString());
			}

		});

		imageButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clears all selections before scanning. Request code 0 is what onActivityResult
				// checks for; ActivityNotFoundException is raised when no installed app handles
				// the SCAN action.
				dbHelper.customers_ClearIsSelect();
				Intent intent = new Intent("com.google.zxing.client.android.SCAN");
				intent.putExtra("SCAN_MODE", "BAR_CODE");
				try {
					startActivityForResult(intent, 0);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(context, cm.GetTranslation(context, "Barcode scanner not installed"), Toast.LENGTH_LONG).show();
				}
			}
		});

		//Summary of Order
		Load_Grid();
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// colId holds the customer _id as text and colIsEnd holds the IsEnd value; both
				// are parsed as int, so those columns must stay numeric.
				TextView tv = (TextView) v.findViewById(R.id.colId);
				int tid = Integer.parseInt(tv.getText().toString());
				TextView tvIsEnd = (TextView) v.findViewById(R.id.colIsEnd);
				int IsEnd = Integer.parseInt(tvIsEnd.getText().toString());
				int iselected = dbHelper
						.customers_UpdateIsSelected_Call_report(tid);
				// Rebuilds the grid from the unfiltered query, so rows hidden by a search come
				// back while the search text stays in the field.
				Load_Grid();
				// A return value of 1 paints the tapped row light grey; any other value paints it
				// grey, so the row changes right away without waiting for the new adapter to bind
				// it.
				if (iselected == 1) {
					TextView tvId = (TextView) v.findViewById(R.id.colId);
					tvId.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));
					TextView tvCNo = (TextView) v
							.findViewById(R.id.colCustomerNo);
					tvCNo.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));
					TextView tvCustomer = (TextView) v
							.findViewById(R.id.colCustomer);
					tvCustomer.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));
					TextView tvOrder = (TextView) v
							.findViewById(R.id.colOrder);
					tvOrder.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));
					TextView tvDoller = (TextView) v
							.findViewById(R.id.colDoller);
					tvDoller.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));

				} else {
					TextView tvId = (TextView) v.findViewById(R.id.colId);
					tvId.setBackgroundColor(getResources().getColor(
							R.color.grey));

					TextView tvCNo = (TextView) v
							.findViewById(R.id.colCustomerNo);
					tvCNo.setBackgroundColor(getResources().getColor(
							R.color.grey));
					TextView tvCustomer = (TextView) v
							.findViewById(R.id.colCustomer);
					tvCustomer.setBackgroundColor(getResources().getColor(
							R.color.grey));
					TextView tvOrder = (TextView) v
							.findViewById(R.id.colOrder);
					tvOrder.setBackgroundColor(getResources().getColor(
							R.color.grey));
					TextView tvDoller = (TextView) v
							.findViewById(R.id.colDoller);
					tvDoller.setBackgroundColor(getResources().getColor(
							R.color.grey));
				}
				EditText editText = (EditText) findViewById(R.id.txtSearch);
				InputMethodManager imm = (InputMethodManager) getSystemService(
						Context.INPUT_METHOD_SERVICE);
				// Hides the keyboard from both the row's window and the search field's window.
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

			}
		});

		try {
			// Creates the tracker on first use and otherwise only refreshes its location; any
			// failure is shown as a toast rather than stopping the activity.
			if (gps == null)
				gps = new GPSTracker(context);
			else
				gps.getLocation();

			if (!gps.canGetLocation()) {
				Toast.makeText(this, "GPS OFF Condition", Toast.LENGTH_LONG)
						.show();
			}
		} catch (Exception ex) {
			Toast.makeText(this, "GPS Error-" + ex.getMessage().toString(),Toast.LENGTH_LONG).show();
		}
		btReport.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGraphActivity(Report_Call_Order.class);
			}
		});

	}

	/**
	 * Always adds the Home_Intent extra. This activity finishes only when Config.GetProcessKill
	 * returns true; otherwise it stays on the back stack.
	 */
	private void startGraphActivity(Class<? extends Activity> activity) {
		Intent intent = new Intent(this, activity);
		intent.putExtra("Home_Intent", "Home");
		startActivity(intent);
		boolean Is_ProcessKill = new Config().GetProcessKill();
		if (Is_ProcessKill == true)
			finish();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// Both menu items open the system input method picker.
		case R.id.action_inputs:
			get_InputMethod();
			return true;
		case R.id.call_report:
			get_InputMethod();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	// Show InputMethodManager
	void get_InputMethod() {
		InputMethodManager imeManager = (InputMethodManager) getApplicationContext()
				.getSystemService(INPUT_METHOD_SERVICE);
		imeManager.showInputMethodPicker();
	}

	/**
	 * Loads today's calls, with the date formatted as zero-padded year-month-day from the device
	 * calendar. If the query returns no rows, the cursor is closed and the grid keeps its current
	 * adapter and rows.
	 */
	private void Load_Grid() {
		try {
			Calendar c = Calendar.getInstance();
			SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
			String Date = df1.format(c.getTime());
			int idefaultBranch=Integer.parseInt(dbHelper.Settings_GetValue("Branches"));

			Cursor cur = dbHelper.calls_getTodaysCall(Date,RouteId);
			// The cursor is not left under the activity's management: setGridAdapter closes it
			// when it is replaced, and onDestroy closes the last one.
			startManagingCursor(cur);
			if (cur != null) {
				if (cur.getCount() > 0) {
					// The positions in from and to match one to one; _id must map to colId and
					// IsEnd to colIsEnd, because getView and the click handler parse those views.
					String[] from = { "_id", "Number", "Name", "Orders","Amount","IsEnd" };

					int[] to = { R.id.colId, R.id.colCustomerNo,R.id.colCustomer, R.id.colOrder,R.id.colDoller,R.id.colIsEnd };

					MyCursorAdapter sca = new MyCursorAdapter(
							this, R.layout.today_run_row, cur, from, to,
							0);
					setGridAdapter(sca);
				} else {
					cur.close();
				}
			}
			stopManagingCursor(cur);

		} catch (Exception ex) {

			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}

	}

	/**
	 * Uses Calls_getAllCustomerLikes for non-empty text and the full query otherwise. Unlike
	 * Load_Grid, it installs the adapter even when there are no rows, so a search with no matches
	 * empties the grid.
	 */
	private void LoadGridBySearch(String str) {

		try {
			Calendar c = Calendar.getInstance();
			SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
			String Date = df1.format(c.getTime());
			int idefaultBranch=Integer.parseInt(dbHelper.Settings_GetValue("Branches"));

			Cursor cur;
			if (str.isEmpty() == true)
				cur = dbHelper.calls_getTodaysCall(Date,RouteId);
			else
				cur = dbHelper.Calls_getAllCustomerLikes(str, Date,RouteId);

			startManagingCursor(cur);
			if (cur != null) {
				String[] from = { "_id", "Number", "Name", "Orders",
						"Amount", "IsEnd" };

				int[] to = { R.id.colId, R.id.colCustomerNo,
						R.id.colCustomer, R.id.colOrder,R.id.colDoller,R.id.colIsEnd };

				MyCursorAdapter sca = new MyCursorAdapter(
						this, R.layout.today_run_row, cur, from, to,
						0);
				setGridAdapter(sca);
			}
			stopManagingCursor(cur);

		} catch (Exception ex) {

			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}

	}

	private void setGridAdapter(MyCursorAdapter sca) {
		Cursor old = null;
		// Reads the outgoing cursor before the swap and closes it afterwards. The identity check
		// keeps a cursor that is reused by the new adapter from being closed.
		if (grid.getAdapter() instanceof SimpleCursorAdapter)
			old = ((SimpleCursorAdapter) grid.getAdapter()).getCursor();
		grid.setAdapter(sca);
		if (old != null && old != sca.getCursor())
			old.close();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				String contents = intent.getStringExtra("SCAN_RESULT"); // the bar code
				String format = intent.getStringExtra("SCAN_RESULT_FORMAT"); // format of the bar code
				try {
					// Looks up the scanned text as a customer number; a result of 0 means no match
					// and shows the incorrect barcode message.
					int cid = dbHelper.customers_GetEIdFromCNo(contents);

					if (cid != 0) {
						// Updates the matched customer's selected flag and reloads the unfiltered
						// grid; the scan button cleared every other selection before scanning.
						int iselect = dbHelper
								.customers_UpdateIsSelected_Call_report(cid);
						SelectCustomerId = cid;
						Load_Grid();
						Cursor c = dbHelper.customer_getCustomerDetails(cid);

						// isCameraScanned becomes true only when the customer details query
						// returns a row.
						if (c.moveToFirst()) {
							c.close();
							isCameraScanned = true;
						}

					} else {
						cm.msbox(context, "DSD", cm.GetTranslation(context,"Incorrect Bar Code"));
					}
				} catch (NumberFormatException e) {
					cm.msbox(context, "DSD", cm.GetTranslation(context,"Incorrect Bar Code"));
				}

			} else if (resultCode == RESULT_CANCELED) {
				Log.i("App", "Scan unsuccessful");
			}
		}
	}

	/**
	 * Calls customers_GetIsSelected once for every row it binds, so the colours follow the
	 * database rather than the cursor. A selected row is light grey and an unselected row is grey,
	 * and IsEnd 1 turns either one light blue.
	 */
	private class MyCursorAdapter extends SimpleCursorAdapter {

		private Context myContext;

		public MyCursorAdapter(Context context, int layout, Cursor c,
				String[] from, int[] to, int flag) {
			super(context, layout, c, from, to, flag);
			myContext = context;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Get the current row for displaying
			View view = super.getView(position, convertView, parent);

			int pos = position;

			// Gridtv is an activity field reassigned on every bind, so it only points at the colId
			// view of the last row drawn.
			Gridtv = (TextView) view.findViewById(R.id.colId);
			Gridtv.setTag(new Integer(pos));
			int tid = Integer.parseInt(Gridtv.getText().toString());

			int IsSelected = dbHelper.customers_GetIsSelected(tid);
			TextView IsEndtv = (TextView) view.findViewById(R.id.colIsEnd);
			int IsEnd = Integer.parseInt(IsEndtv.getText().toString());

			if (IsSelected == 1) {
				int colorvalue = R.color.lightgrey;
				if (IsEnd == 1) {
					colorvalue = R.color.lightblue;
				}

				Gridtv.setBackgroundColor(getResources().getColor(
						colorvalue));
				// Text colour equals the background colour, so the id text is hidden in the row.
				Gridtv.setTextColor(getResources().getColor(colorvalue));

				TextView tvId = (TextView) view.findViewById(R.id.colId);
				tvId.setBackgroundColor(getResources()
						.getColor(colorvalue));

				TextView tvCNo = (TextView) view
						.findViewById(R.id.colCustomerNo);
				tvCNo.setBackgroundColor(getResources()
						.getColor(colorvalue));

				TextView tvCustomer = (TextView) view
						.findViewById(R.id.colCustomer);
				tvCustomer.setBackgroundColor(getResources().getColor(
						colorvalue));
				TextView tvOrder = (TextView) view
						.findViewById(R.id.colOrder);
				tvOrder.setBackgroundColor(getResources()
						.getColor(colorvalue));
				TextView tvDoller = (TextView) view
						.findViewById(R.id.colDoller);
				tvDoller.setBackgroundColor(getResources().getColor(
						colorvalue));
				TextView tvcolIsEnd = (TextView) view
						.findViewById(R.id.colIsEnd);
				tvcolIsEnd.setBackgroundColor(getResources().getColor(
						colorvalue));

			} else { //Not selected===========//
				int colorvalue = R.color.grey;
				if (IsEnd == 1) {
					colorvalue = R.color.lightblue;
				}
				// Gridtv and tvId are the same colId view, so this drakged background is replaced
				// a few lines later by colorvalue.
				Gridtv.setBackgroundColor(getResources().getColor(
						R.color.drakged));
				Gridtv.setTextColor(getResources().getColor(colorvalue));

				TextView tvId = (TextView) view.findViewById(R.id.colId);
				tvId.setBackgroundColor(getResources()
						.getColor(colorvalue));

				TextView tvCNo = (TextView) view
						.findViewById(R.id.colCustomerNo);
				tvCNo.setBackgroundColor(getResources()
						.getColor(colorvalue));

				TextView tvCustomer = (TextView) view
						.findViewById(R.id.colCustomer);
				tvCustomer.setBackgroundColor(getResources().getColor(
						colorvalue));
				TextView tvOrder = (TextView) view
						.findViewById(R.id.colOrder);
				tvOrder.setBackgroundColor(getResources()
						.getColor(colorvalue));
				TextView tvDoller = (TextView) view
						.findViewById(R.id.colDoller);
				tvDoller.setBackgroundColor(getResources().getColor(
						colorvalue));

				TextView tvcolIsEnd = (TextView) view
						.findViewById(R.id.colIsEnd);
				tvcolIsEnd.setBackgroundColor(getResources().getColor(
						colorvalue));

			}
			return view;
		}

	}

	/**
	 * On API 19 and above this stops the tracker; on lower levels it broadcasts GPS_ENABLED_CHANGE
	 * with enabled set to false. Errors are shown in a message box.
	 */
	private void turnGPSOff() {
		try {
			if (android.os.Build.VERSION.SDK_INT >= 19) {
				gps.stopUsingGPS();
			} else {
				Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
				intent.putExtra("enabled", false);
				sendBroadcast(intent);
			}

		} catch (Exception ex) {
			cm.msbox(Today_Run_Call_Report.this, "DSD", "exception: "+ex.getMessage());
		}

	}

	@Override
	protected void onDestroy() {
		turnGPSOff();
		GridView g = (GridView) findViewById(R.id.grid);
		// Closes the cursor of the last adapter, the one setGridAdapter never got to replace.
		if (g != null && g.getAdapter() instanceof SimpleCursorAdapter) {
			Cursor old = ((SimpleCursorAdapter) g.getAdapter()).getCursor();
			if (old != null)
				old.close();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		turnGPSOff();
		super.onPause();
	}

	/**
	 * The first onResume follows onCreate, which already built the tracker, so only its location
	 * is refreshed. Later resumes come after onPause stopped GPS, so a new tracker is created.
	 */
	private boolean isStartActivity = true;

	@Override
	protected void onResume() {
		try {
			if (isStartActivity) {
				isStartActivity = false;
				if (gps == null)
					gps = new GPSTracker(context);
				else
					gps.getLocation();
			} else {
				gps = new GPSTracker(context);
			}

			if (!gps.canGetLocation()) {

				Toast.makeText(this, "GPS OFF Condition", Toast.LENGTH_LONG)
						.show();
			}
		} catch (Exception ex) {
			Toast.makeText(this, "GPS Error-" + ex.getMessage().toString(),Toast.LENGTH_LONG).show();
		}
		super.onResume();
	}


}
