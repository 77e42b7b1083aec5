/*
 * Home menu for the route-sales flow. On creation it clears leftover unsaved order and audit rows
 * and shows the logged-in employee and route from DatabaseHelper. It then checks that the device
 * is active, enables either start-of-day or the run and end-of-day buttons from the IsSOD setting,
 * and rebuilds llView from the "Root" dynamic menu rows. Each button handler may tidy records
 * first and then opens its screen through startGraphActivity. The back key and the Exit button
 * both lead to a sign-out confirmation, and configuration values decide which GPS, sync and
 * auto-sync alarms are started or cancelled.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.Session;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.inventory_v2.InventoryV2;
import com.pellerex.objects.objDynamicMenus;
import com.pellerex.pdf.pdf_create;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class Home extends Activity {
	LinearLayout btSOD, btEOD, btInventory, btReports, btTodaysRun, btCustomers,
			btSync, btMoneyTransaction, btExit;
	LinearLayout llView;
	DatabaseHelper dbHelper;
	TextView tvusername, txtRoute, txtType;
	Context context = this;
	CommonFunction cm = new CommonFunction();
	/**
	 * Sent unchanged as the "ComingFrom" extra on every launch from this screen.
	 */
	private String ComingFrom = "Home";
	/**
	 * Sent as the "Value" extra on every launch. It starts empty and becomes "ManualSync" once
	 * Sync is tapped, and nothing here resets it, so later launches from the same instance carry
	 * it too.
	 */
	private String IntentValue = "";
	int RouteType = 0;
	/**
	 * Loaded from the "IsSOD" setting; the value 1 selects the start-of-day-only button state.
	 */
	int IsSOD = 0;
	String DeviceId = null;
	/**
	 * RouteId and UserId are read once in onCreate and later concatenated into route-day rows by
	 * InsertRouteDay.
	 */
	int RouteId = 0;
	int UserId = 0;
	pdf_create pdf;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event (repeat count 0) opens the sign-out dialog. Auto-repeat events
		// from a held key go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			SignOut_dsd();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		// On API levels above 9 this permits all work on the main thread without StrictMode
		// penalties, and the database calls in this method run there.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// Launching the other home screen does not return, so the rest of onCreate still runs;
		// this activity closes only if Config asks startGraphActivity to finish it.
		if (Session.sessionIsDSD == 0)
			startGraphActivity(SfaHomeActivity.class);

		// ---------------Database Connection-------------------
		dbHelper = new DatabaseHelper(this);
		btSOD = (LinearLayout) findViewById(R.id.btSOD);
		btTodaysRun = (LinearLayout) findViewById(R.id.btRun);
		btEOD = (LinearLayout) findViewById(R.id.btEOD);
		btCustomers = (LinearLayout) findViewById(R.id.btCustomers);
		btInventory = (LinearLayout) findViewById(R.id.btInventory);
		btReports = (LinearLayout) findViewById(R.id.btReport);
		btSync = (LinearLayout) findViewById(R.id.btSync);
		llView = (LinearLayout) findViewById(R.id.llView);

		btMoneyTransaction = (LinearLayout) findViewById(R.id.btMoneyTransaction);
		btExit = (LinearLayout) findViewById(R.id.btExit);

		tvusername = (TextView) findViewById(R.id.tvusername);

		txtRoute = (TextView) findViewById(R.id.txtRoute);
		txtType = (TextView) findViewById(R.id.txtType);
		// Translate
		TextView tvWelcome = (TextView) findViewById(R.id.tvWelcome);
		tvWelcome.setText(cm.GetTranslation(context, "Welcome"));
		TextView tvRoute = (TextView) findViewById(R.id.tvRoute);
		tvRoute.setText(cm.GetTranslation(context, "Route"));
		TextView tvType = (TextView) findViewById(R.id.tvType);
		tvType.setText(cm.GetTranslation(context, "Type"));

		TextView tvSOD = (TextView) findViewById(R.id.tvSOD);
		tvSOD.setText(cm.GetTranslation(context, "Start of Day"));
		TextView tvRun = (TextView) findViewById(R.id.tvRun);
		tvRun.setText(cm.GetTranslation(context, "Today Run"));
		TextView tvEOD = (TextView) findViewById(R.id.tvEOD);
		tvEOD.setText(cm.GetTranslation(context, "End of Day"));
		TextView tvCustomers = (TextView) findViewById(R.id.tvCustomers);
		tvCustomers.setText(cm.GetTranslation(context, "Customers"));
		TextView tvInventory = (TextView) findViewById(R.id.tvInventory);
		tvInventory.setText(cm.GetTranslation(context, "Inventory"));
		TextView tvReport = (TextView) findViewById(R.id.tvReport);
		tvReport.setText(cm.GetTranslation(context, "Reports"));
		TextView tvSync = (TextView) findViewById(R.id.tvSync);
		tvSync.setText(cm.GetTranslation(context, "Synchronous"));
		TextView tvExit = (TextView) findViewById(R.id.tvExit);
		tvExit.setText(cm.GetTranslation(context, "Exit"));
		TextView tvMoneyTransaction = (TextView) findViewById(R.id.tvMoneyTransaction);
		tvMoneyTransaction.setText(cm.GetTranslation(context,
				"Money Transaction"));

		// Runs on every creation, before any counts or lists are shown, and deletes order and
		// inventory-audit rows that the helper names describe as unsaved or header-only.
		dbHelper.orders_DeleteAllIsSaveOrderDetailsIsSaveIsZero();
		dbHelper.orders_DeleteAllHeaderWithOutDetailsRecords();
		dbHelper.inventoryaudits_DeleteAllHeaderWithOutDetailsRecords();

		tvusername.setText(dbHelper.employees_GetLoginName());
		txtRoute.setText(dbHelper.routes_GetLoginRouteType());
		txtType.setText(dbHelper.routetypes_GetLoginRouteType());
		// Integer.parseInt throws NumberFormatException if a setting is missing or not numeric,
		// which would abort onCreate.
		RouteType = Integer.parseInt(dbHelper.Settings_GetValue("RouteTypes"));
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		UserId = dbHelper.employees_getLoginUserId();

		pdf = new pdf_create();

		DeviceId = cm.get_MacAddress(context);

		// A value of 0 means the device is not active. Login is started and the remaining setup
		// here is skipped.
		if (dbHelper.devices_CheckDeviceIdIsActive(DeviceId) == 0) {
			cm.msbox(
					context,
					"Login",
					cm.GetTranslation(context, "Device Not allowed By admin"));
			startGraphActivity(Login.class);
			return;
		}

		// These buttons are only made visible after the device check passes, because an inactive
		// device returns before reaching this point.
		btSOD.setVisibility(View.VISIBLE);
		btTodaysRun.setVisibility(View.VISIBLE);
		btEOD.setVisibility(View.VISIBLE);
		btMoneyTransaction.setVisibility(View.VISIBLE);
		btInventory.setVisibility(View.VISIBLE);

		// The "Calls" setting is reset to "0" each time this screen is created.
		dbHelper.Settings_UpdateValue("Calls", "0");
		IsSOD = Integer.parseInt(dbHelper.Settings_GetValue("IsSOD"));
		// With IsSOD 1, only Start of Day is clickable and Run and End of Day are dimmed. With any
		// other value, such as 0, the reverse holds. An alpha of 150 out of 255 leaves the
		// background about 59% opaque.
		if (IsSOD == 1) {
			btSOD.setEnabled(true);
			btTodaysRun.setEnabled(false);
			btTodaysRun.getBackground().setAlpha(150);
			btEOD.setEnabled(false);
			btEOD.getBackground().setAlpha(150);
		} else {
			btSOD.setEnabled(false);
			btSOD.getBackground().setAlpha(150);
			btTodaysRun.setEnabled(true);
			btEOD.setEnabled(true);
		}

		// A toast appears only when the launching intent carries Value "SyncSuccess".
		if (getIntent().hasExtra("Value")) {
			if (getIntent().getStringExtra("Value").toString()
					.equals("SyncSuccess")) {
				Toast.makeText(
						getApplicationContext(),
						cm.GetTranslation(context,
								"Sync Successfully Completed"),
						Toast.LENGTH_LONG).show();

			}
		}

		List<objDynamicMenus> lsMenus = dbHelper
				.dynamicMenus_getByType("Root");

		// Every inflated child is detached, and only buttons whose ModuleCode matches a case are
		// re-added, in list order. Unknown codes are ignored. A code repeated in the list would
		// add an already-attached view, which Android rejects with IllegalStateException.
		llView.removeAllViews();

		for (objDynamicMenus menuItem : lsMenus) {

			switch (menuItem.ModuleCode) {
			case "StartOfDay":
				llView.addView(btSOD);
				break;
			case "TodaysRun":
				llView.addView(btTodaysRun);
				break;
			case "EndOfDay":
				llView.addView(btEOD);
				break;
			case "Customers":
				llView.addView(btCustomers);
				break;
			case "Inventory":
				llView.addView(btInventory);
				break;
			case "CashTransa":
				llView.addView(btMoneyTransaction);
				break;
			case "Reports":
				llView.addView(btReports);
				break;
			case "Sync":
				llView.addView(btSync);
				break;
			case "Exit":
				llView.addView(btExit);
				break;
			default:
				break;
			}

		}

		// Start of Day Listener
		btSOD.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				((GlobalApp) getApplication()).setIsTrigger(false);

				// A route-day row is recorded before Sod_Home opens, so it exists even if that
				// screen is left without further action.
				InsertRouteDay("SO0");

				startGraphActivity(Sod_Home.class);
			}
		});
		// today run Listener
		btTodaysRun.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Unsaved orders and credits are removed and any customer selection is cleared, so
				// the run list starts fresh.
				clear_IsSaveZeroRecords();
				dbHelper.customers_ClearIsSelect();
				startGraphActivity(Today_Run_New.class);
			}
		});

		// End of Day Listener
		btEOD.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				((GlobalApp) getApplication()).setIsTrigger(false);

				InsertRouteDay("EO0");
				startGraphActivity(Eod_Home.class);
			}
		});

		// Customer Activity
		btCustomers.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clear_IsSaveZeroRecords();
				dbHelper.customers_ClearIsSelect();
				startGraphActivity(AllCustomerNew.class);
			}
		});

		// Inventory Activity
		btInventory.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Any previous inventory selection is cleared before the inventory screen reads
				// it.
				dbHelper.routeinventory_ClearIsSelect();
				startGraphActivity(InventoryV2.class);
			}
		});

		// Reports
		btReports.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGraphActivity(Report_Home.class);
			}
		});

		btMoneyTransaction.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGraphActivity(Money_Transaction_Home.class);

			}
		});
		// Synchronous
		btSync.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clear_IsSaveZeroRecords();

				// Must be set before startGraphActivity, which copies it into the "Value" extra
				// that Synchronous receives.
				IntentValue = "ManualSync";
				startGraphActivity(Synchronous.class);

			}
		});

		// Signout
		btExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SignOut_dsd();
			}
		});


		// Compared in lower case, so "True" and "TRUE" also count. Cancelling before starting
		// clears any alarm left by an earlier launch before it is scheduled again.
		if (dbHelper.configuration_GetValue("AllowGpsTracking").toLowerCase()
				.equals("true")) {

			cm.cancel_GpsAlarmService(context);
			cm.start_GpsAlarmService(context);

			// Boolean.parseBoolean yields false for anything but "true" in any case, including
			// null, so any other value cancels the sync alarm.
			if (Boolean.parseBoolean(dbHelper.Settings_GetValue(Constants.SYNC_AUTO))) {
				cm.cancel_SyncAlarmService(context);
				cm.start_SyncAlarmService(context);

				// GPS tracking and auto sync started: reset the GPS-off flag
				cm.Set_GPSoff(context, false);

			} else {

				cm.cancel_SyncAlarmService(context);
			}

		} else {
			// With GPS tracking off, the sync alarm is cancelled too, so that alarm runs only when
			// GPS tracking is enabled.
			cm.cancel_GpsAlarmService(context);
			cm.cancel_SyncAlarmService(context);
		}

		
		//--------init background auto sync service----------
		if (dbHelper.configuration_GetNumeriValue("EnableAutoSync").toLowerCase().equals("1")) {
			((GlobalApp) getApplication()).setIsStartAutoSync(true);
			cm.cancel_SFAAutoSyncAlarmService(context);
			cm.start_SFAAutoSyncAlarmService(context);
		} else {
			// stop Auto sync services
			cm.cancel_SFAAutoSyncAlarmService(context);
			((GlobalApp) getApplication()).setIsStartAutoSync(false);
		}
		
		// Initial Value for Background Download is running or not
		((GlobalApp) context.getApplicationContext())
				.setIsBackgroundSyncRunning(false);

	}

	/**
	 * Deletes orders and credits whose details have IsSave 0, and their headers left without
	 * details. The Run, Customers and Sync buttons call this; onCreate covers orders and inventory
	 * audits but not credits.
	 */
	private void clear_IsSaveZeroRecords() {

		dbHelper.orders_DeleteAllIsSaveOrderDetailsIsSaveIsZero();
		dbHelper.orders_DeleteAllHeaderWithOutDetailsRecords();
		dbHelper.Credits_DeleteAllIsSaveOrderDetailsIsSaveIsZero();
		dbHelper.credits_DeleteAllHeaderWithOutDetailsRecords();
	}

	/**
	 * Builds the unique id by joining the type, a second-resolution timestamp, RouteId and the
	 * user id with no separators. For example, route 12 and user 3 give the suffix "123", as do
	 * route 1 and user 23. Two calls of the same type within one second produce the same id.
	 */
	private void InsertRouteDay(String routeDayType) {

		Calendar c = Calendar.getInstance();

		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String Date = df1.format(c.getTime());
		String timing = Date;
		int RepId = UserId;

		String uniqueId = routeDayType + timing + RouteId + RepId;

		dbHelper.routeday_InsertRow(routeDayType, timing, RouteId, RepId,
				uniqueId);
	}

	/**
	 * Methode to StartNewActivity
	 * 
	 * @param activity
	 *            :: Pass Activity Class [Class Name.Class]
	 */
	private void startGraphActivity(Class<? extends Activity> activity) {
		// Every launch carries both extras, so each target screen can read which screen opened it
		// and any pending Value.
		Intent intent = new Intent(this, activity);
		intent.putExtra("Value", IntentValue);
		intent.putExtra("ComingFrom", ComingFrom);
		startActivity(intent);

		// Home is finished only when Config reports process kill; otherwise it stays on the back
		// stack beneath the new screen.
		if (new Config().GetProcessKill()) {
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// The action_inputs item opens the system keyboard picker; every other item goes to the
		// default handling.
		case R.id.action_inputs:

			get_InputMethod();
			return true;

		default:

			return super.onOptionsItemSelected(item);
		}
	}

	void get_InputMethod() {
		InputMethodManager imeManager = (InputMethodManager) getApplicationContext()
				.getSystemService(INPUT_METHOD_SERVICE);
		imeManager.showInputMethodPicker();
	}

	/**
	 * The dialog is not cancelable, so only Yes or No closes it. Yes sets the GPS-off flag,
	 * cancels the GPS and sync alarms and opens Login; the SFA auto-sync alarm is left untouched.
	 */
	private void SignOut_dsd() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		alertDialogBuilder.setTitle("DSD");
		alertDialogBuilder.setMessage(cm.GetTranslation(context,
				"Are you sure you want to Signout?"));
		alertDialogBuilder.setCancelable(false);
		
		alertDialogBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				
				cm.Set_GPSoff(context, true);
				cm.cancel_GpsAlarmService(context);
				cm.cancel_SyncAlarmService(context);
				
				startGraphActivity(Login.class);
			}
		});
		
		alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
			}
		});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}

	

	/**
	 * Returns the lowercase hex MD5 of the string's default-charset bytes. Each byte becomes two
	 * hex digits after masking with 0xFF (byte -1 gives "ff"), so the result has 32 characters. It
	 * returns "" if MD5 is unavailable.
	 */
	private String md5(String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest
					.getInstance("MD5");
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++)
				hexString.append(String
						.format("%02x", 0xFF & messageDigest[i]).toLowerCase());
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

}
