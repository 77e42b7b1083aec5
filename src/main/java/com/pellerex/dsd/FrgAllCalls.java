/*
 * Shows today's scheduled calls for the configured route and lets the user pick one, then start
 * it, navigate to it, order for it, edit the customer or plan. onCreateView must run first: it
 * sets dbHelper, todayDate, RouteId and the views, wires the buttons, and fills lstCallInfo
 * through LoadGrid. A row can be selected in three ways: by a tap, by a stored IsSelect flag, or
 * by a barcode scan. Each one sets SelectCustomerId and selectedCallId. A scan goes through
 * onActivityResult and then WaitSplash, which waits one second before calling moveToTodayRuns.
 * moveToTodayRuns records the call's start time and location, then chooses the next screen.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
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
import com.pellerex.dsd.sfa_order.SfaOrderActivity;
import com.pellerex.objects.clsOrderItems;
import com.pellerex.objects.objCallInfo;
import com.pellerex.objects.objOrderAccountBalance;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FrgAllCalls extends Fragment {

	private Context context;

	private DatabaseHelper dbHelper;

	private MyCustomCallAdapter adapter;

	/**
	 * Route read from the "Routes" setting in onCreateView; it filters today's calls, the counters
	 * and the search.
	 */
	private int RouteId = 0;

	private FloatingActionButton btStartCall, btNavigation, btCart, btPlanning, btEditCustomer;

	/**
	 * The one list instance the adapter shows. LoadGrid and LoadGridBySearch clear and refill it,
	 * and the tap handler toggles IsSelect on its items in place.
	 */
	final List<objCallInfo> lstCallInfo = new ArrayList<objCallInfo>();

	private EditText txtSearch;

	private ImageButton imageButton;

	/**
	 * Sent as the "Value" extra by startGraphActivity. Only the edit-customer button sets it, to
	 * "ViewMode", and nothing resets it, so later launches from this instance carry that value
	 * too.
	 */
	private String IntentValue = "";

	/**
	 * True while a LoadGridBySearch task runs; afterTextChanged starts no new task while it is
	 * set.
	 */
	private boolean isStartLoading = false;

	/**
	 * Customer id of the selected row; zero means none, and both the start button and
	 * moveToTodayRuns refuse to go on with it.
	 */
	private long SelectCustomerId = 0;

	private boolean isEnableBarcode = true;

	private boolean isCameraScanned = false;

	private ListView myList;

	private CommonFunction cm = new CommonFunction();

	/**
	 * The pending one-second delay after a scan; a new scan cancels one that has not finished.
	 */
	private WaitSplash waitSplash;

	private String todayDate;

	private TextView tvCompletedCall, tvScheduledCall;

	private int completedCall = 0;

	private int scheduledCall = 0;
	private int routeType;
	private GPSTracker gps;
	private String isAssetsValidation = "";
	private long selectedCallId = 0;
	/**
	 * Set when a stored selection is loaded or a scan matches a customer, and never cleared here.
	 * While it is true, LoadGrid shows the action buttons.
	 */
	private boolean isPreselectCustomerPresent = false;

	/**
	 * turnGPSOff sets gps to null once a call starts, and the system recreates this fragment
	 * without it; moveToTodayRuns then starts a new tracker before reading the location.
	 */
	public FrgAllCalls(GPSTracker _gps) {
		gps = _gps;
	}

	public FrgAllCalls() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_calls, container, false);

		context = getActivity();

		dbHelper = new DatabaseHelper(context);
		// Integer.parseInt throws NumberFormatException if the stored setting is not a number, so
		// this setting must hold a plain integer.
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));

		Calendar cf = Calendar.getInstance();
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
		// Date key in yyyy-MM-dd form, shared by every calls query and by the adapter.
		todayDate = df1.format(cf.getTime());

		btStartCall = (FloatingActionButton) view.findViewById(R.id.btStartCall);
		btNavigation = (FloatingActionButton) view.findViewById(R.id.btNavigation);
		btCart = (FloatingActionButton) view.findViewById(R.id.btCart);
		btPlanning = (FloatingActionButton) view.findViewById(R.id.btPlanning);
		btEditCustomer = (FloatingActionButton) view.findViewById(R.id.btEditCustomer);
		txtSearch = (EditText) view.findViewById(R.id.txtSearch);
		imageButton = (ImageButton) view.findViewById(R.id.btbarcode);

		tvCompletedCall = (TextView) view.findViewById(R.id.tvCompletedCall);
		tvScheduledCall = (TextView) view.findViewById(R.id.tvScheduledCall);

		completedCall = dbHelper.calls_getCompletedCall(todayDate, RouteId);
		scheduledCall = dbHelper.calls_getScheduledCall(todayDate, RouteId);

		tvCompletedCall.setText(String.valueOf(completedCall) + " " + cm.GetTranslation(context, "Completed"));
		tvScheduledCall.setText(String.valueOf(scheduledCall) + " " + cm.GetTranslation(context, "Scheduled"));

		txtSearch.setHint(cm.GetTranslation(context, "Search"));

		RoundCornerProgressBar progress1 = (RoundCornerProgressBar) view.findViewById(R.id.progress_1);
		progress1.setProgressColor(Color.parseColor("#ef4444"));
		progress1.setProgressBackgroundColor(Color.parseColor("#808080"));
		progress1.setRadius(1);
		// Example: with 12 scheduled calls and 5 completed, the bar is filled 5 of 12.
		progress1.setMax(scheduledCall);
		progress1.setProgress(completedCall);

		routeType = Integer.parseInt(dbHelper.Settings_GetValue("RouteTypes"));
		String isBarcodeScanning = dbHelper.configuration_GetValue("IsBarcodeScanning");
		isAssetsValidation = dbHelper.configuration_GetValue("AssetsValidation");


		// Any value other than "true" (ignoring case) turns barcode mode off. In that case
		// moveToTodayRuns never sends the user to No_Scanning_Reason.
		if (isBarcodeScanning.equalsIgnoreCase("true"))
			isEnableBarcode = true;
		else
			isEnableBarcode = false;


		myList = (ListView) view.findViewById(R.id.list);
		myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The ids come from hidden text views in the row layout, not from lstCallInfo, so
				// the row layout must keep these numeric fields.
				TextView tvId = (TextView) view.findViewById(R.id.list_customer_id);
				TextView tvCallId = (TextView) view.findViewById(R.id.list_call_id);
				TextView tvIsEnd = (TextView) view.findViewById(R.id.list_customer_end);

				LinearLayout layout = (LinearLayout) view.findViewById(R.id.llMain);


				SelectCustomerId = Integer.parseInt(tvId.getText().toString());
				selectedCallId = Integer.parseInt(tvCallId.getText().toString());
				int isEnd = Integer.parseInt(tvIsEnd.getText().toString());

				// Stores the selection in the database so a later LoadGrid can restore it through
				// the IsSelect column.
				dbHelper.customers_UpdateIsSelected(SelectCustomerId);
				isCameraScanned = false;

				// Toggle the tapped call and clear the selection on all others
				long iselected = 0;
				for (int i = 0; i < lstCallInfo.size(); i++) {
					if (lstCallInfo.get(i).CallId == selectedCallId) {
						// Example: tapping the row that is already selected flips IsSelect from 1
						// to 0, so iselected is 0. The buttons are then hidden and selectedCallId
						// goes back to 0.
						lstCallInfo.get(i).IsSelect = lstCallInfo.get(i).IsSelect == 1 ? 0 : 1;
						iselected = lstCallInfo.get(i).IsSelect;
					} else
						lstCallInfo.get(i).IsSelect = 0;
				}

				// Setting the adapter again and then notifying redraws every row with its new
				// IsSelect value.
				myList.setAdapter(adapter);
				myList.setSelection(position);
				adapter.notifyDataSetChanged();

				if (iselected == 1) {
					selectedCallId = Integer.parseInt(tvCallId.getText().toString());
					int isGeneralOrderEnabled = dbHelper.customer_GetIsGeneralOrderEnable(SelectCustomerId);
					int isServiceCustomer = dbHelper.customer_GetIsServiceCustomer(SelectCustomerId);
					// The cart shows only when both flags equal 1. btStartIsVisiable(1) leaves
					// btCart alone, so this choice stands.
					if (isGeneralOrderEnabled == 1 && isServiceCustomer == 1)
						btCart.setVisibility(View.VISIBLE);
					else
						btCart.setVisibility(View.GONE);

					// For an ended call (IsEnd 1) all buttons stay hidden even though the row is
					// still selected.
					if (isEnd == 1)
						btStartIsVisiable(0);
					else
						btStartIsVisiable(1);

				} else {
					selectedCallId = 0;
					btStartIsVisiable(0);
				}

			}

		});

		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Clears the stored selection first, so only the scan result decides the selected
				// customer.
				dbHelper.customers_ClearIsSelect();

				// Opens the ZXing scanner through its intent action; request code 0 is matched in
				// onActivityResult.
				Intent intent = new Intent("com.google.zxing.client.android.SCAN");
				intent.putExtra("SCAN_MODE", "BAR_CODE");
				try {
					startActivityForResult(intent, 0);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(context, cm.GetTranslation(context, "Barcode scanner not installed"), Toast.LENGTH_LONG).show();
				}

			}
		});

		btStartCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (SelectCustomerId > 0)
					moveToTodayRuns();
				else
					cm.msbox(context, "DSD", cm.GetTranslation(context, "Select Customer"));

			}
		});

		btCart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Calls is set to 0 so the order is stored with no call attached, only with the
				// customer.
				dbHelper.Settings_UpdateValue("Calls", Integer.toString(0));
				dbHelper.Settings_UpdateValue("ConsumerId", Long.toString(SelectCustomerId));
				List<clsOrderItems> list = new ArrayList<clsOrderItems>();
				((GlobalApp) getActivity().getApplication()).setOrderItemsList(list);
				((GlobalApp) getActivity().getApplication()).setComingFrom("StartActivityCalls");
				((GlobalApp) getActivity().getApplication()).setSignature(null);
				startGraphActivity(SfaOrderActivity.class);
			}
		});

		btEditCustomer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				IntentValue = "ViewMode";
				dbHelper.Settings_UpdateValue("ConsumerId", Long.toString(SelectCustomerId));
				List<clsOrderItems> list = new ArrayList<clsOrderItems>();
				((GlobalApp) getActivity().getApplication()).setOrderItemsList(list);
				((GlobalApp) getActivity().getApplication()).setComingFrom("CallContact");
				((GlobalApp) getActivity().getApplication()).setSignature(null);
				startGraphActivity(AddUpdateCustomer.class);
			}

		});


		btPlanning.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Planning stores the selected call and customer in settings before the launch.
				dbHelper.Settings_UpdateValue("ComeFrom", "Today_Run");
				dbHelper.Settings_UpdateValue("Calls", Long.toString(selectedCallId));
				dbHelper.Settings_UpdateValue("ConsumerId", Long.toString(SelectCustomerId));
				List<clsOrderItems> list = new ArrayList<clsOrderItems>();
				((GlobalApp) getActivity().getApplication()).setOrderItemsList(list);
				((GlobalApp) getActivity().getApplication()).setComingFrom("CallPlanning");
				((GlobalApp) getActivity().getApplication()).setSignature(null);
				startGraphActivity(PlanningCustomer.class);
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
				// While a search runs, further edits start no task, so the list reflects the text
				// as it was when that task began.
				if (!isStartLoading) {
					isStartLoading = true;
					String[] myTaskParams = {txtSearch.getText().toString()};
					new LoadGridBySearch().execute(myTaskParams);
				}
			}
		});


		btNavigation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// If the cursor has several rows, the last one's coordinates are kept. With no
				// rows, "0.00" is used for both.
				Cursor cur = dbHelper.customer_getLatLogById(SelectCustomerId);
				String lat = "0.00";
				String log = "0.00";
				if (cur.moveToFirst()) {
					do {
						lat = cur.getString(cur.getColumnIndex("latitude"));
						log = cur.getString(cur.getColumnIndex("longitude"));
					} while (cur.moveToNext());
				}
				cur.close();

				// Builds a Google Maps directions link with the customer's coordinates as the
				// destination (daddr).
				String uri = "http://maps.google.com/maps?daddr={{CustLat}},{{CustLong}}".replace("{{CustLat}}", lat).replace("{{CustLong}}", log);
				Intent newIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
				startActivity(newIntent);
			}
		});

		// Buttons start hidden; LoadGrid shows them again when it finds a stored selection.
		btStartIsVisiable(0);
		LoadGrid();

		return view;
	}


	/**
	 * 0 hides all five buttons. Any other value shows four of them and leaves btCart as the tap
	 * handler set it.
	 */
	private void btStartIsVisiable(int iselected) {

		if (iselected == 0) {
			btStartCall.setVisibility(View.GONE);
			btNavigation.setVisibility(View.GONE);
			btCart.setVisibility(View.GONE);
			btEditCustomer.setVisibility(View.GONE);
			btPlanning.setVisibility(View.GONE);
		} else {
			btStartCall.setVisibility(View.VISIBLE);
			btNavigation.setVisibility(View.VISIBLE);
			btEditCustomer.setVisibility(View.VISIBLE);
			btPlanning.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Reads today's calls for the route and adds each customer's open orders and account balance.
	 * Any exception is swallowed, so the list keeps whatever rows were read before it.
	 */
	private void LoadGrid() {
		try {

			Cursor cur = dbHelper.calls_getTodaysCall(todayDate, RouteId);
			lstCallInfo.clear();
			if (cur.moveToFirst()) {
				do {
					objCallInfo ob = new objCallInfo();
					ob.Id = cur.getInt(cur.getColumnIndex("_id"));
					ob.Name = cur.getString(cur.getColumnIndex("Name"));
					ob.Address1 = cur.getString(cur.getColumnIndex("Address1"));
					ob.CustomerNumber = cur.getString(cur.getColumnIndex("Number"));
					ob.Address2 = cur.getString(cur.getColumnIndex("Address2"));
					ob.LeftStreet = cur.getString(cur.getColumnIndex("LeftStreet"));
					ob.RightStreet = cur.getString(cur.getColumnIndex("RightStreet"));
					ob.IsSelect = cur.getInt(cur.getColumnIndex("IsSelect"));
					ob.IsEnd = cur.getInt(cur.getColumnIndex("IsEnd"));
					ob.CallId = cur.getInt(cur.getColumnIndex("CallId"));

					// If several rows carry IsSelect 1, the last one read becomes the selection.
					if (ob.IsSelect == 1) {
						SelectCustomerId = ob.Id;
						selectedCallId = ob.CallId;
						isPreselectCustomerPresent = true;
					}

					objOrderAccountBalance obOpenOrder = dbHelper.customer_GetOrderAndAccountBalance(routeType, ob.Id);
					ob.AccountBalance = obOpenOrder.AccountBalance;
					ob.OpenOrders = obOpenOrder.Order;

					lstCallInfo.add(ob);
				} while (cur.moveToNext());
			}

			cur.close();

		} catch (Exception ex) {
		}

		adapter = new MyCustomCallAdapter(context, lstCallInfo, todayDate, RouteId);
		myList.setAdapter(adapter);
		myList.setSelection(0);

		if(isPreselectCustomerPresent)
			btStartIsVisiable(1);

	}

	/**
	 * Sleeps one second off the UI thread, then runs moveToTodayRuns on the UI thread through
	 * onPostExecute.
	 */
	private class WaitSplash extends AsyncTask<Void, String, String> {

		@Override
		protected String doInBackground(Void... params) {

			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return "Executed";
		}

		@Override
		protected void onPostExecute(String result) {
			moveToTodayRuns();
		}
	}

	/**
	 * When Config's process-kill flag is set, the host activity is finished right after the
	 * launch.
	 */
	private void startGraphActivity(Class<? extends Activity> activityClass) {
		Intent intent = new Intent(context, activityClass);
		intent.putExtra("Value", IntentValue);

		startActivity(intent);
		if (new Config().GetProcessKill())
			getActivity().finish();
	}

	/**
	 * Needs both a customer and a call id, and refuses while a background sync is running.
	 */
	private void moveToTodayRuns() {

		if (SelectCustomerId > 0 && selectedCallId > 0) {

			boolean isAutoSyncRunning = ((GlobalApp) context.getApplicationContext()).getIsBackgroundSyncRunning();

			if (!isAutoSyncRunning) {
				((GlobalApp) ((Activity) context).getApplication()).setIsStartAutoSync(false);
				dbHelper.Settings_UpdateValue("ConsumerId", Long.toString(SelectCustomerId));
				dbHelper.Settings_UpdateValue("ComeFrom", "Today_Run");

				int RepId = dbHelper.employees_getLoginUserId();
				// The rep id is written both as the rep and as the modifier, and Date and
				// ModifiedDate hold the same timestamp.
				long CallsId = selectedCallId;

				Calendar c = Calendar.getInstance();
				SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String Date = df1.format(c.getTime());
				String ModifiedDate = Date;
				String Latitude = "", Longitude = "";

				// A new tracker is made when gps is null, for example after turnGPSOff or with the
				// no-argument constructor. If reading fails, the call is still recorded, with
				// empty coordinates.
				try {
					if (gps == null)
						gps = new GPSTracker(context);
					Latitude = Double.toString(gps.getLatitude());
					Longitude = Double.toString(gps.getLongitude());
				} catch (Exception e) {
				}

				dbHelper.calls_UpdateScheduleCall(RepId, Date, Latitude, Longitude, RepId, ModifiedDate, CallsId);
				dbHelper.Settings_UpdateValue("Calls", Long.toString(CallsId));

				turnGPSOff();
				// This local shadows the field and uses the numeric configuration read, compared
				// with "1".
				String isAssetsValidation = dbHelper.configuration_GetNumeriValue("AssetsValidation");


				// With barcode mode off, or on with a matched scan, the user goes to asset
				// validation or the start screen. With barcode mode on but no scan, the user goes
				// to No_Scanning_Reason.
				if (!isEnableBarcode) {
					if (isAssetsValidation.equals("1"))
						startGraphActivity(AssetsValidateActivity.class);
					else
						startGraphActivity(Today_Run_Start.class);
				} else {
					// isCameraScanned is set by a scan that finds a customer and cleared when a
					// row is tapped.
					if (!isCameraScanned)
						startGraphActivity(No_Scanning_Reason.class);
					else {
						if (isAssetsValidation.equals("1"))
							startGraphActivity(AssetsValidateActivity.class);
						else
							startGraphActivity(Today_Run_Start.class);
					}
				}

			} else
				cm.msbox(context, "DSD", cm.GetTranslation(context, "Auto Sync running. Please wait few mins"));

		} else
			cm.msbox(context, "DSD", cm.GetTranslation(context, "Select Customer"));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request code 0 matches the scanner launch from imageButton.
		if (requestCode == 0) {
			if (resultCode == getActivity().RESULT_OK) {
				String contents = intent.getStringExtra("SCAN_RESULT");
				String format = intent.getStringExtra("SCAN_RESULT_FORMAT");


				try {
					// The scanned text is looked up as a customer number, and 0 means no match. A
					// NumberFormatException shows the same message as no match.
					int cid = dbHelper.customers_GetEIdFromCNo(contents);
					if (cid != 0) {
						// Blocks row taps and hides start and navigation while the delay runs.
						myList.setClickable(false);
						btStartCall.setVisibility(View.GONE);
						btNavigation.setVisibility(View.GONE);

						SelectCustomerId = cid;
						// Looks up the call for this customer on today's route.
						selectedCallId = dbHelper.calls_getCallIdByCustomerId(todayDate, RouteId, SelectCustomerId);
						isPreselectCustomerPresent = true;

						Cursor c = dbHelper.customer_getCustomerDetails(cid);
						// isCameraScanned is set only when the customer's details row exists.
						if (c.moveToFirst())
							isCameraScanned = true;
						c.close();

						if (waitSplash != null && waitSplash.getStatus() != AsyncTask.Status.FINISHED)
							waitSplash.cancel(true);

						waitSplash = new WaitSplash();
						waitSplash.execute();
					} else
						cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));

				} catch (NumberFormatException e) {
					cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
				}

			} else if (resultCode == getActivity().RESULT_CANCELED) {
				Log.i("App", "Scan unsuccessful");
			}
		}
	}

	/**
	 * Builds results in its own list off the UI thread. onPostExecute then swaps them into
	 * lstCallInfo on the UI thread, so the adapter's list does not change while the background
	 * step runs.
	 */
	class LoadGridBySearch extends AsyncTask<String, Void, Boolean> {

		private final List<objCallInfo> lstResult = new ArrayList<objCallInfo>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... arg0) {

			boolean isProcessSeccuss = true;
			// Replaces the shared helper. Unlike LoadGrid, this does not restore a stored selection.
			dbHelper = new DatabaseHelper(context);
			try {
				Cursor c;
				// Empty search text loads the full list for today; any other text runs the
				// like-customer query.
				if (arg0[0].isEmpty())
					c = dbHelper.calls_getTodaysCall(todayDate, RouteId);
				else
					c = dbHelper.calls_getTodaysCallByLikeCustomer(arg0[0], todayDate, RouteId);

				lstResult.clear();
				if (c.moveToFirst()) {
					do {
						objCallInfo ob = new objCallInfo();
						ob.Id = c.getInt(c.getColumnIndex("_id"));
						ob.Name = c.getString(c.getColumnIndex("Name"));
						ob.Address1 = c.getString(c.getColumnIndex("Address1"));
						ob.CustomerNumber = c.getString(c.getColumnIndex("Number"));
						ob.Address2 = c.getString(c.getColumnIndex("Address2"));
						ob.LeftStreet = c.getString(c.getColumnIndex("LeftStreet"));
						ob.RightStreet = c.getString(c.getColumnIndex("RightStreet"));
						ob.IsSelect = c.getInt(c.getColumnIndex("IsSelect"));
						ob.IsEnd = c.getInt(c.getColumnIndex("IsEnd"));
						ob.CallId = c.getInt(c.getColumnIndex("CallId"));

						objOrderAccountBalance obOpenOrder = dbHelper.customer_GetOrderAndAccountBalance(routeType, ob.Id);
						ob.AccountBalance = obOpenOrder.AccountBalance;
						ob.OpenOrders = obOpenOrder.Order;

						lstResult.add(ob);
					} while (c.moveToNext());
				}

				c.close();
			} catch (Exception ex) {
				isProcessSeccuss = false;
			}
			return isProcessSeccuss;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The result flag is not checked. After a failure, lstResult holds whatever rows were
			// read before it, possibly none.
			lstCallInfo.clear();
			lstCallInfo.addAll(lstResult);
			adapter = new MyCustomCallAdapter(context, lstCallInfo, todayDate, RouteId);
			myList.setAdapter(adapter);
			myList.setSelection(0);
			isStartLoading = false;
			super.onPostExecute(result);
		}
	}


	/**
	 * On SDK 19 and above it stops the tracker; below that it sends the GPS_ENABLED_CHANGE
	 * broadcast. gps is set to null afterwards so moveToTodayRuns makes a new tracker next time.
	 * Any exception is swallowed.
	 */
	private void turnGPSOff() {
		try {

			if (Build.VERSION.SDK_INT >= 19)
				gps.stopUsingGPS();
			else {
				final Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
				intent.putExtra("enabled", false);
				getActivity().sendBroadcast(intent);
			}

			gps = null;
		} catch (Exception e) {
		}
	}

}
