/*
 * Shows the day's customers for the stored route in a grid and lets the user pick one, either by
 * tapping a row or by scanning a barcode with an external scanner app. The picked customer's name
 * and address fill the detail fields. Start Call then inserts a call row and opens the next
 * screen. The selected flag lives in the database: each selection change writes it, reloads the
 * grid, and the row adapter reads it back per row to choose colors. A GPS tracker is built in
 * onCreate and onResume and stopped on pause, destroy, back and before leaving, and
 * moveToTodayRuns reads its position, so a tracker must exist by then. A scan that matches a
 * customer selects it and, after a one-second WaitSplash delay, starts the call without pressing
 * Start Call.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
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

public class AllCustomer extends Activity {

	Context context = this;
	// commonly used function's object
	CommonFunction cm = new CommonFunction();

	// for sqlite database
	DatabaseHelper dbHelper;

	// define all controls
	public static GridView grid;
	ImageButton imageButton;
	Button btStart;
	EditText txtSearch, txtName, txtAdd1, txtAdd2, txtLeftStreet,
			txtRightStreet;

	// waits briefly after a scan, then starts the call
	private WaitSplash waitSplash;

	// for camera scan boolean
	boolean isEnableBarcode = true;
	/**
	 * Set only after a scan whose customer details were found; moveToTodayRuns reads it when
	 * barcode scanning is disabled to choose between No_Scanning_Reason and Today_Run_Start.
	 */
	boolean isCameraScanned = false;

	GPSTracker gps;

	// grid string value get this object
	private TextView Gridtv;

	/**
	 * Zero means no customer is selected; Start Call only proceeds when this is greater than zero.
	 */
	long SelectCustomerId = 0;

	/**
	 * Filled from the "Routes" setting in onCreate and passed to every grid query, so the list
	 * only holds that route's customers.
	 */
	int RouteId = 0;

	// on back key press
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only on the first press event (repeat count 0), so holding the key does not start
		// Home repeatedly; the event still goes to super, so the default back handling also runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			turnGPSOff();
			startGraphActivity(Home.class);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.allcustomer);

		dbHelper = new DatabaseHelper(this);

		// make this control to global
		grid = (GridView) findViewById(R.id.grid);
		btStart = (Button) findViewById(R.id.btStart);
		txtSearch = (EditText) findViewById(R.id.txtSearch);
		txtName = (EditText) findViewById(R.id.txtName);
		txtAdd1 = (EditText) findViewById(R.id.txtAdd1);
		txtAdd2 = (EditText) findViewById(R.id.txtAdd2);
		txtLeftStreet = (EditText) findViewById(R.id.txtLeftStreet);
		txtRightStreet = (EditText) findViewById(R.id.txtRightStreet);
		imageButton = (ImageButton) findViewById(R.id.btbarcode);

		// translated labels
		TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context, "Select Customer"));

		txtSearch.setHint(cm.GetTranslation(context, "Search"));

		TextView tvCNo = (TextView) findViewById(R.id.tvCNo);
		tvCNo.setText(cm.GetTranslation(context, "CNo"));

		TextView tvCustomer = (TextView) findViewById(R.id.tvCustomer);
		tvCustomer.setText(cm.GetTranslation(context, "Customer"));

		TextView tvAccBalance = (TextView) findViewById(R.id.tvAccBalance);
		tvAccBalance.setText(cm.GetTranslation(context, "AccBal"));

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

		btStart.setText(cm.GetTranslation(context, "Start Call"));

		// Hidden until a row tap selects a customer; the scan path never shows it because the call
		// starts on its own after the delay.
		btStart.setVisibility(View.INVISIBLE);

		// parseInt throws if the setting is not an integer, and nothing here catches it.
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));

		// Any value other than "true", in any letter case, turns barcode scanning off.
		String temp = dbHelper.configuration_GetValue("IsBarcodeScanning");
		if (temp.equalsIgnoreCase("true"))
			isEnableBarcode = true;
		else
			isEnableBarcode = false;

		ScrollView s1 = (ScrollView) findViewById(R.id.parent_scroll);
		GridView g = (GridView) findViewById(R.id.grid);

		// permit all operations on the main thread
		if (android.os.Build.VERSION.SDK_INT > 9) {
			// permitAll lifts the StrictMode thread checks, so disk and network work done on the
			// main thread, such as the database queries in this class, is not flagged.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
					.build();
			StrictMode.setThreadPolicy(policy);
		}

		// barcode button click event
		imageButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				dbHelper.customers_ClearIsSelect();
				// Launches the ZXing scanner by its intent action; request code 0 is what
				// onActivityResult matches on, and a device with no app for the action gets a
				// toast instead.
				Intent intent = new Intent(
						"com.google.zxing.client.android.SCAN");
				intent.putExtra("SCAN_MODE", "BAR_CODE");
				try {
					startActivityForResult(intent, 0);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(context, cm.GetTranslation(context, "Barcode scanner not installed"), Toast.LENGTH_LONG).show();
				}

			}
		});

		// let the scroll view intercept touches
		s1.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the outer scroll view lets the grid's parent intercept touches again,
				// so the page scrolls; returning false leaves normal touch handling in place.
				findViewById(R.id.grid).getParent()
						.requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});

		// for grid view
		g.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// While the grid is touched its parent is told not to intercept, so the grid
				// scrolls its own rows instead of the outer scroll view taking the gesture.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		txtSearch.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

				// get master grid value and bind into grid
				EditText txtsearch = (EditText) findViewById(R.id.txtSearch);
				// Re-queries on every edit; clearing the box brings back the full route list.
				LoadGridBySearch(txtsearch.getText().toString());
			}
		});

		btStart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A selected customer moves to the call; otherwise a message asks the user to
				// select one, which also happens after a row was tapped twice, since that resets
				// the id to 0 but leaves the button visible.
				if (SelectCustomerId > 0) {

					moveToTodayRuns();

				} else {
					cm.msbox(context, "DSD",
							cm.GetTranslation(context, "Select Customer"));
				}

			}
		});

		Load_Grid();

		// grid selection
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {

				// get value from grid
				TextView tv = (TextView) view.findViewById(R.id.colId);

				// toggle the selection of this customer
				int tid = Integer.parseInt(tv.getText().toString());

				// The return value decides the branch below: 1 is treated as now selected,
				// anything else as deselected, so tapping the same row twice flips it back.
				long iselected = dbHelper.customers_UpdateIsSelected(tid);

				TextView GridIsEnd = (TextView) view
						.findViewById(R.id.colIsEnd);
				int IsEnd = Integer.parseInt(GridIsEnd.getText().toString());

				TextView GridIsScheduled = (TextView) view
						.findViewById(R.id.colIsScheduled);
				int IsScheduled = Integer.parseInt(GridIsScheduled.getText()
						.toString());

				if (iselected == 1) {

					SelectCustomerId = tid;

					Cursor c = dbHelper.customer_getCustomerDetails(tid);

					// If the cursor held several rows, the fields would end with the last row's
					// values; the cursor is closed only when it had at least one row.
					if (c.moveToFirst()) {

						do {

							txtName.setText(c.getString(c
									.getColumnIndex("Name")));
							txtAdd1.setText(c.getString(c
									.getColumnIndex("Address1")));
							txtAdd2.setText(c.getString(c
									.getColumnIndex("Address2")));
							txtLeftStreet.setText(c.getString(c
									.getColumnIndex("LeftStreet")));
							txtRightStreet.setText(c.getString(c
									.getColumnIndex("RightStreet")));

						} while (c.moveToNext());
						c.close();
					}
					btStart.setVisibility(View.VISIBLE);
				} else {
					// Deselecting clears the id and the detail fields.
					SelectCustomerId = 0;
					txtName.setText("");
					txtAdd1.setText("");
					txtAdd2.setText("");
					txtLeftStreet.setText("");
					txtRightStreet.setText("");
				}

				// Rebuilding the adapter repaints every row from the database flags; the tapped
				// view is then recolored directly, and giving colId the same text and background
				// color hides the id.
				Load_Grid();

				if (iselected == 1) {
					TextView tvId = (TextView) view.findViewById(R.id.colId);
					tvId.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));
					tvId.setTextColor(getResources().getColor(
							R.color.lightgrey));

					TextView tvCNo = (TextView) view.findViewById(R.id.colCNo);
					tvCNo.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));

					TextView tvCustomer = (TextView) view
							.findViewById(R.id.colCustomer);
					tvCustomer.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));

					TextView tvBalance = (TextView) view
							.findViewById(R.id.colAccBalance);
					tvBalance.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));

				} else {

					TextView tvId = (TextView) view.findViewById(R.id.colId);
					tvId.setBackgroundColor(getResources().getColor(
							R.color.grey));
					tvId.setTextColor(getResources().getColor(R.color.grey));

					TextView tvCNo = (TextView) view.findViewById(R.id.colCNo);
					tvCNo.setBackgroundColor(getResources().getColor(
							R.color.grey));

					TextView tvCustomer = (TextView) view
							.findViewById(R.id.colCustomer);
					tvCustomer.setBackgroundColor(getResources().getColor(
							R.color.grey));

					TextView tvBalance = (TextView) view
							.findViewById(R.id.colAccBalance);
					tvBalance.setBackgroundColor(getResources().getColor(
							R.color.grey));
				}

				// hide the keyboard
				EditText editText = (EditText) findViewById(R.id.txtSearch);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
				// Setting a new adapter resets the grid's scroll, so this brings the tapped row
				// back into view.
				grid.setSelection(position);
			}
		});

		// gps start
		try {
			// get GPS location
			if (gps == null)
				gps = new GPSTracker(context);
			else
				gps.getLocation();

			if (!gps.canGetLocation()) {
				Toast.makeText(this, "GPS OFF Condition", Toast.LENGTH_LONG)
						.show();

			}

		} catch (Exception ex) {
			// An exception with a null message would itself throw here.
			Toast.makeText(this, "GPS Error-" + ex.getMessage().toString(),
					Toast.LENGTH_LONG).show();
		}

	}

	// for move today_run_start
	private void moveToTodayRuns() {
		// insert call start

		dbHelper.Settings_UpdateValue("ConsumerId",
				Long.toString(SelectCustomerId));
		// The customer id goes through the "ConsumerId" setting and is read back below, so later
		// screens find the same id in Settings; "ComeFrom" records which screen started the call.
		dbHelper.Settings_UpdateValue("ComeFrom", "AllCustomer");

		int RepId = dbHelper.employees_getLoginUserId();
		int RouteId = Integer
				.parseInt(dbHelper.Settings_GetValue("Routes"));
		int CustomerId = Integer.parseInt(dbHelper
				.Settings_GetValue("ConsumerId"));

		String StartDate, ScheduledDate, CreatedDate, ModifiedDate, EndDate, UniqueId;

		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// All four timestamps come from one Calendar snapshot, so they are identical;
		// ScheduledDate keeps only the date part.
		StartDate = EndDate = CreatedDate = ModifiedDate = df.format(c
				.getTime());
		df = new SimpleDateFormat("yyyy-MM-dd");
		ScheduledDate = df.format(c.getTime());

		// current location
		String Latitude = "", Longitude = "";
		// Reads the tracker's current position, so gps must not be null when a call starts.
		Latitude = Double.toString(gps.getLatitude());
		Longitude = Double.toString(gps.getLongitude());

		// Concatenated without separators, e.g. RepId 3, RouteId 12, CustomerId 45 gives "31245"
		// followed by the start timestamp.
		UniqueId = Integer.toString(RepId) + Integer.toString(RouteId)
				+ Integer.toString(CustomerId) + StartDate;

		dbHelper.calls_InsertRow(RouteId, RepId, StartDate, EndDate, Latitude,
				Longitude, CustomerId, ScheduledDate, UniqueId, RepId,
				CreatedDate, RepId, ModifiedDate, 0);

		// call id get from database
		String lastid = Integer.toString(dbHelper.calls_getLastInsertId());

		// store current call id
		dbHelper.Settings_UpdateValue("Calls", lastid);

		// The location is already captured, so GPS is stopped before leaving.
		turnGPSOff();

		// With barcode scanning enabled the call screen always opens; with it disabled, only a
		// customer picked by camera scan skips the no-scanning-reason screen.
		if (isEnableBarcode == true) {
			startGraphActivity(Today_Run_Start.class);
		} else {
			if (isCameraScanned == false) {
				startGraphActivity(No_Scanning_Reason.class);
			} else {
				startGraphActivity(Today_Run_Start.class);
			}
		}

	}

	// start the given activity, finishing this one if configured
	private void startGraphActivity(Class<? extends Activity> myclass) {
		// Every target gets the "Home_Intent" extra; whether this activity finishes afterwards
		// depends on Config.GetProcessKill.
		Intent intent = new Intent(AllCustomer.this, myclass);
		intent.putExtra("Home_Intent", "Home");
		startActivity(intent);
		// get Config details
		Config cf = new Config();
		if (cf.GetProcessKill())
			finish();
	}

	// Scan Bar code Process
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request code 0 is the scanner launch from the barcode button.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				String contents = intent.getStringExtra("SCAN_RESULT");
				@SuppressWarnings("unused")
				String format = intent.getStringExtra("SCAN_RESULT_FORMAT");

				try {

					// A result of 0 means no customer matches the scanned number: the user sees a
					// message and the method returns before the delayed call start.
					long cid = dbHelper
							.customers_GetEIdFromCNo(contents);
					if (cid != 0) {

						long iselected = dbHelper
								.customers_UpdateIsSelected(cid);

						SelectCustomerId = cid;

						Load_Grid();

						// show the selected customer's details
						Cursor c = dbHelper.customer_getCustomerDetails(cid);

						if (c.moveToFirst()) {

							do {

								txtName.setText(c.getString(c
										.getColumnIndex("Name")));
								txtAdd1.setText(c.getString(c
										.getColumnIndex("Address1")));
								txtAdd2.setText(c.getString(c
										.getColumnIndex("Address2")));
								txtLeftStreet.setText(c.getString(c
										.getColumnIndex("LeftStreet")));
								txtRightStreet.setText(c.getString(c
										.getColumnIndex("RightStreet")));

							} while (c.moveToNext());
							c.close();

							// to capture scanning
							isCameraScanned = true;
						}

					} else {
						cm.msbox(context, "DSD",
								cm.GetTranslation(context, "Incorrect Bar Code"));
						return;
					}

				} catch (NumberFormatException nex) {
					cm.msbox(context, "DSD",
							cm.GetTranslation(context, "Incorrect Bar Code"));
					return;
				}

				// Cancelling a running task stops its onPostExecute, so two quick scans start one
				// call, not two.
				if (waitSplash != null) {
					if (waitSplash.getStatus() != AsyncTask.Status.FINISHED) {
						waitSplash.cancel(true);
					}
				}
				// After the one-second wait moveToTodayRuns runs with the SelectCustomerId set
				// above.
				waitSplash = new WaitSplash();
				waitSplash.execute();

			} else if (resultCode == RESULT_CANCELED) {
				// A cancelled scan is only logged; selection and fields stay as they were.
				Log.i("App", "Scan unsuccessful");
			}

		}
	}

	// for loadgridby searching
	private void LoadGridBySearch(String str) {
		try {
			// for get customer details
			Cursor c;

			// add for get date
			Calendar cf = Calendar.getInstance();
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			String Date = df.format(cf.getTime());

			// An empty search string shows the full list, the same query Load_Grid uses.
			if (str.isEmpty()) {
				// get customer details
				c = dbHelper.customers_getAllCustomer(Date, RouteId);
			} else {
				// get customer details by search
				c = dbHelper.customer_getAllCustomerLikes(str, Date, RouteId);
			}

			// Hands the cursor to the activity's lifecycle; unlike Load_Grid, it is not released
			// from that management afterwards.
			startManagingCursor(c);

			// from and to are paired by index, e.g. "_id" fills colId and "IsEnd" fills colIsEnd;
			// the row handlers and getView parse these cells back as integers.
			String[] from = new String[] { "_id", "CustomerNumber", "Name",
					"AccountBalance", "IsEnd", "IsScheduled" };

			int[] to = new int[] { R.id.colId, R.id.colCNo, R.id.colCustomer,
					R.id.colAccBalance, R.id.colIsEnd, R.id.colIsScheduled };

			MyCursorAdapter sca = new MyCursorAdapter(this,
					R.layout.allcustomer_row, c, from, to, 0);
			grid.setAdapter(sca);
		} catch (Exception ex) {
			// Any failure while loading is shown as the exception text in a dialog rather than
			// crashing.
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
	}

	private void Load_Grid() {
		try {
			// for get customer details
			Cursor c;

			// add for get date
			Calendar cf = Calendar.getInstance();
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			String Date = df.format(cf.getTime());

			// get customer details
			c = dbHelper.customers_getAllCustomer(Date, RouteId);
			startManagingCursor(c);

			String[] from = new String[] { "_id", "CustomerNumber", "Name",
					"AccountBalance", "IsEnd", "IsScheduled" };

			int[] to = new int[] { R.id.colId, R.id.colCNo, R.id.colCustomer,
					R.id.colAccBalance, R.id.colIsEnd, R.id.colIsScheduled };

			MyCursorAdapter sca = new MyCursorAdapter(this,
					R.layout.allcustomer_row, c, from, to, 0);
			grid.setAdapter(sca);

			// The adapter keeps using the cursor; only the activity's lifecycle handling of it is
			// dropped.
			stopManagingCursor(c);
		} catch (Exception ex) {

			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
	}

	// for menu part
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	// in menu click item
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// calling input method to get Qwerty Popup
		if (id == R.id.action_inputs) {
			// The action_inputs item opens the system input method picker.
			get_InputMethod();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// display input method selection dialog
	void get_InputMethod() {
		InputMethodManager imeManager = (InputMethodManager) getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imeManager.showInputMethodPicker();
	}

	// waits one second, then starts the call
	private class WaitSplash extends AsyncTask<Void, String, String> {

		@Override
		protected String doInBackground(Void... params) {
			try {
				// The one-second sleep runs on a background thread; an interruption, e.g. from
				// cancel(true), is caught and the task still returns.
				Thread.sleep(1000);

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return "Executed";

		}

		@Override
		protected void onPostExecute(String value) {

			// onPostExecute runs on the main thread, so starting the call can write to the
			// database and start an activity from here.
			moveToTodayRuns();

		}

	}

	// for grid binding and loading function (Private Class)

	private class MyCursorAdapter extends SimpleCursorAdapter {
		@SuppressWarnings("unused")
		private Context myContext;

		public MyCursorAdapter(Context context, int layout, Cursor c,
				String[] from, int[] to, int flags) {
			super(context, layout, c, from, to, flags);
			myContext = context;
		}

		@Override
		public View getView(int pos, View inView, ViewGroup parent) {
			View v = super.getView(pos, inView, parent);

			// Gridtv is a shared field overwritten on every row bind, so it always points at the
			// most recently bound row.
			Gridtv = (TextView) v.findViewById(R.id.colId);

			Gridtv.setTag(new Integer(pos));

			int tid = Integer.parseInt(Gridtv.getText().toString());

			// find IsEnd
			TextView GridIsEnd = (TextView) v.findViewById(R.id.colIsEnd);
			int IsEnd = Integer.parseInt(GridIsEnd.getText().toString());

			// find IsScheduled
			TextView GridIsScheduled = (TextView) v
					.findViewById(R.id.colIsScheduled);
			int IsScheduled = Integer.parseInt(GridIsScheduled.getText()
					.toString());

			// Each row bind reads the selected flag from the database by the row's id.
			int iSelected = dbHelper.customers_GetIsSelected(tid);

			// Color table: IsEnd 1 with IsScheduled 0 is lightblue, IsEnd 1 with IsScheduled 1 is
			// lightgreen, and IsEnd 0 is lightgrey when selected or grey when not, so the
			// selection shows only on rows whose IsEnd is 0.
			if (iSelected == 1) {
				int DoneVisitsBColor = 0;

				if (IsEnd == 1 && IsScheduled == 0) {
					DoneVisitsBColor = R.color.lightblue;
				} else if (IsEnd == 0 && IsScheduled == 0) {
					DoneVisitsBColor = R.color.lightgrey;
				} else if (IsEnd == 0 && IsScheduled == 1) {
					DoneVisitsBColor = R.color.lightgrey;
				} else if (IsEnd == 1 && IsScheduled == 1) {
					DoneVisitsBColor = R.color.lightgreen;
				}

				// change the row colour based on result
				Gridtv.setBackgroundColor(getResources().getColor(
						DoneVisitsBColor));
				// Text color equals the background so the id column stays invisible.
				Gridtv.setTextColor(getResources().getColor(DoneVisitsBColor));

				TextView tvId = (TextView) v.findViewById(R.id.colId);
				tvId.setBackgroundColor(getResources().getColor(
						DoneVisitsBColor));

				TextView tvCNo = (TextView) v.findViewById(R.id.colCNo);
				tvCNo.setBackgroundColor(getResources().getColor(
						DoneVisitsBColor));

				TextView tvCustomer = (TextView) v
						.findViewById(R.id.colCustomer);
				tvCustomer.setBackgroundColor(getResources().getColor(
						DoneVisitsBColor));

				TextView tvAccBalance = (TextView) v
						.findViewById(R.id.colAccBalance);
				tvAccBalance.setBackgroundColor(getResources().getColor(
						DoneVisitsBColor));

				TextView tvIsEnd = (TextView) v.findViewById(R.id.colIsEnd);
				tvIsEnd.setBackgroundColor(getResources().getColor(
						DoneVisitsBColor));

				TextView tvIsScheduled = (TextView) v
						.findViewById(R.id.colIsScheduled);
				tvIsScheduled.setBackgroundColor(getResources().getColor(
						DoneVisitsBColor));
			}

			else {
				int DoneVisitsBColor = 0;

				// Same table as the selected branch, with grey in place of lightgrey; e.g. IsEnd
				// 0, IsScheduled 1 gives grey.
				if (IsEnd == 1 && IsScheduled == 0) {
					DoneVisitsBColor = R.color.lightblue;
				} else if (IsEnd == 0 && IsScheduled == 0) {
					DoneVisitsBColor = R.color.grey;
				} else if (IsEnd == 0 && IsScheduled == 1) {
					DoneVisitsBColor = R.color.grey;
				} else if (IsEnd == 1 && IsScheduled == 1) {
					DoneVisitsBColor = R.color.lightgreen;
				}

				// change the row colour based on result
				Gridtv.setBackgroundColor(getResources().getColor(
						DoneVisitsBColor));
				Gridtv.setTextColor(getResources().getColor(DoneVisitsBColor));

				TextView tvId = (TextView) v.findViewById(R.id.colId);
				tvId.setBackgroundColor(getResources().getColor(
						DoneVisitsBColor));

				TextView tvCNo = (TextView) v.findViewById(R.id.colCNo);
				tvCNo.setBackgroundColor(getResources().getColor(
						DoneVisitsBColor));

				TextView tvCustomer = (TextView) v
						.findViewById(R.id.colCustomer);
				tvCustomer.setBackgroundColor(getResources().getColor(
						DoneVisitsBColor));

				TextView tvAccBalance = (TextView) v
						.findViewById(R.id.colAccBalance);
				tvAccBalance.setBackgroundColor(getResources().getColor(
						DoneVisitsBColor));

				TextView tvIsEnd = (TextView) v.findViewById(R.id.colIsEnd);
				tvIsEnd.setBackgroundColor(getResources().getColor(
						DoneVisitsBColor));

				TextView tvIsScheduled = (TextView) v
						.findViewById(R.id.colIsScheduled);
				tvIsScheduled.setBackgroundColor(getResources().getColor(
						DoneVisitsBColor));
			}

			return v;
		}

	}

	// stop GPS updates
	private void turnGPSOff() {
		// From API 19 the tracker is stopped directly; below that a GPS_ENABLED_CHANGE broadcast
		// with enabled false is sent, and any exception, such as a null tracker, ends in a message
		// box.
		try {
			// disable gps service
			if (android.os.Build.VERSION.SDK_INT >= 19)
				gps.stopUsingGPS();
			else {
				Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
				intent.putExtra("enabled", false);
				sendBroadcast(intent);
			}

		} catch (Exception ex) {
			cm.msbox(this, "DSD", "exception: " + ex.getMessage());
		}
	}

	// if call off this activity,gps is off
	@Override
	protected void onDestroy() {

		// Stops GPS updates before the activity is destroyed.
		turnGPSOff();
		super.onDestroy();
	}

	@Override
	protected void onPause() {

		// Stops GPS updates whenever the screen leaves the foreground; onResume builds a new
		// tracker on return.
		turnGPSOff();
		super.onPause();
	}

	// true until the first onResume
	private boolean isStartActivity = true;

	// calling on resume event
	@Override
	protected void onResume() {

		try {

			// on the first resume reuse the tracker from onCreate
			if (isStartActivity) {
				isStartActivity = false;
				if (gps == null)
					gps = new GPSTracker(context);
				else
					gps.getLocation();
			} else {
				// The old tracker was stopped in onPause, so every later resume builds a new
				// tracker.
				gps = new GPSTracker(context);
			}

			// after call on resume,gps offcondition show alert
			if (!gps.canGetLocation()) {
				Toast.makeText(this, "GPS OFF Condition", Toast.LENGTH_LONG)
						.show();

			}

		} catch (Exception ex) {

			Toast.makeText(this, "GPS Error-" + ex.getMessage().toString(),
					Toast.LENGTH_LONG).show();
		}

		super.onResume();
	}

}
