/*
 * Shows the end-of-day menu and opens product receiving, money, inventory, odometer or the finish
 * step, depending on the route type and the configured menu order. onCreate reads the route, the
 * user and the menu rows from DatabaseHelper, resets IsSOD to "0" and may ask once whether to take
 * a start picture. Finishing writes a route-day row and stores its uniqueId, and
 * showEvidenceScreen then passes that id to the camera. Every screen change goes through
 * startGraphActivity, which adds the Home_Intent and ComingFrom extras and may finish this
 * activity.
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

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.evidences.MyCameraActivity;
import com.pellerex.dsd.inventory_v2.InventoryV2;
import com.pellerex.objects.objDynamicMenus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class Eod_Home extends Activity {
	Context context = this;
	LinearLayout btFinish, btInventroy, btProdectreceival, btMoney, btOdometer, llView;
	CommonFunction cm = new CommonFunction();
	int RouteType = 0, RouteId = 0, UserId = 0;
	DatabaseHelper dbHelper;

	String ComingFrom = "EOD";
	String uniqueId = "";

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first Back press opens Home; super.onKeyDown still runs afterwards, so the default
		// back handling also happens.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			startGraphActivity(Home.class);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eod_home);

		dbHelper = new DatabaseHelper(this);

		// permitAll turns off thread-policy checks, so the database reads below can run on the
		// main thread without StrictMode reports.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		btProdectreceival = (LinearLayout) findViewById(R.id.btReceiveProduct);
		btMoney = (LinearLayout) findViewById(R.id.btMoney);
		btInventroy = (LinearLayout) findViewById(R.id.btInventroy);
		btFinish = (LinearLayout) findViewById(R.id.btFinish);
		btOdometer = (LinearLayout) findViewById(R.id.btOdometer);

		llView = (LinearLayout) findViewById(R.id.llView);

		// Header Text
		TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context, "DSD - End of Day"));

		// Receive Product
		TextView tvReceiveProduct = (TextView) findViewById(R.id.tvReceiveProduct);
		tvReceiveProduct.setText(cm.GetTranslation(context, "Receive Product"));

		// Money
		TextView tvMoney = (TextView) findViewById(R.id.tvMoney);
		tvMoney.setText(cm.GetTranslation(context, "Money"));

		// Inventory
		TextView tvSodInventroy = (TextView) findViewById(R.id.tvSodInventroy);
		tvSodInventroy.setText(cm.GetTranslation(context, "Inventory"));

		// Finish
		TextView tvFinish = (TextView) findViewById(R.id.tvFinish);
		tvFinish.setText(cm.GetTranslation(context, "Finish End of Day"));

		// Odometer
		TextView tvOdometer = (TextView) findViewById(R.id.tvOdometer);
		tvOdometer.setText(cm.GetTranslation(context, "Odometer"));

		// Declare Variables
		// Get the default value from database
		RouteType = Integer.parseInt(dbHelper.Settings_GetValue("RouteTypes"));
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		UserId = dbHelper.employees_getLoginUserId();
		dbHelper.Settings_UpdateValue("IsSOD", "0");
		// Route types 1 and 3 show all three buttons, type 4 shows only money, and any other type
		// keeps the visibility set in the layout.
		if(RouteType == 1) {
			btProdectreceival.setVisibility(View.VISIBLE);
			btMoney.setVisibility(View.VISIBLE);
			btInventroy.setVisibility(View.VISIBLE);
		}else if (RouteType == 4) {
			btProdectreceival.setVisibility(View.GONE);
			btMoney.setVisibility(View.VISIBLE);
			btInventroy.setVisibility(View.GONE);
		}else if (RouteType == 3) {
			btProdectreceival.setVisibility(View.VISIBLE);
			btMoney.setVisibility(View.VISIBLE);
			btInventroy.setVisibility(View.VISIBLE);
		}

		// Add the menu buttons in the configured order
		List<objDynamicMenus> lsMenus = dbHelper.dynamicMenus_getByType("EODMenu");
		// Every view is removed first, so only buttons named in the EODMenu rows come back, in the
		// order of those rows; a button whose code is not listed is not shown at all.
		llView.removeAllViews();
		for (objDynamicMenus menu : lsMenus) {
			switch (menu.ModuleCode) {
                case "ProductRec":
                    llView.addView(btProdectreceival);
                    break;
                case "Inventory":
                    llView.addView(btInventroy);
                    break;
                case "Settlement":
                    llView.addView(btMoney);
                    break;
                case "Odometer":
                    llView.addView(btOdometer);
                    break;
                case "FinishEOD":
                    llView.addView(btFinish);
                    break;
            }

        }

		btProdectreceival.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				// Unsaved receiving details and leftover selection flags are cleared before the
				// receiving screen opens, so it starts without a half-finished entry.
				dbHelper.productreceivalsdetails_DeleteIsSaveEqualtoZero();
                dbHelper.productreceivals_ClearIsSelectFlag();

					startGraphActivity(Sod_Product_Receival.class);
			}
		});

		btMoney.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				((GlobalApp) getApplication()).setComingFrom(ComingFrom);
				startGraphActivity(Sod_Money_Currentbalance.class);
			}

		});

		btInventroy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startGraphActivity(InventoryV2.class);
			}
			
		});
		
	    btOdometer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startGraphActivity(Sod_Odometer.class);
			}
		});

		btFinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// InsertRouteDay must run first because it sets uniqueId, which is then passed to
				// the camera screen. IsSOD is set to "1" right after the dialog is shown, before
				// the user answers it.
				InsertRouteDay("EOD");
				showEvidenceScreen(0, uniqueId,
						"EOD");
				dbHelper.Settings_UpdateValue("IsSOD", "1");

			}
		});

		/**
		 * Show site evidence screen when screen start
		 */
		if (((GlobalApp) getApplication()).getIsTrigger() != true) {
			// The IsTrigger flag in GlobalApp makes this start prompt appear only the first time
			// in the app's lifetime, not each time the activity is recreated.
			showEvidenceScreen(1, Constants.tempContantStr, "EO0");
			((GlobalApp) getApplication()).setIsTrigger(true);
		}

	}

	private void InsertRouteDay(String rotueDayType) {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String Date = dateFormat.format(c.getTime());
		 String timing=Date;
		int RepId = UserId;
		// Joins the type, the formatted time, RouteId and RepId with no separators; with route 7
		// and rep 12 the id ends in "712".
		uniqueId = rotueDayType + timing + RouteId + RepId;
		dbHelper.routeday_InsertRow(rotueDayType, timing, RouteId, RepId,uniqueId); // Insert
																				// RouteDay

	}

	private void startGraphActivity(Class<? extends Activity> class1) {
		Intent intent = new Intent(this, class1);
		intent.putExtra("Home_Intent", "Home");
		intent.putExtra("ComingFrom", ComingFrom);
		startActivity(intent);
		// Check its kill the process
		Config cnf = new Config();
		// When Config reports GetProcessKill, this activity finishes, so Back from the new screen
		// does not return here.
		if (cnf.GetProcessKill()) {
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
		// Handle action bar item clicks here.
		int id = item.getItemId();

		if (id == R.id.action_inputs) {
			get_InputMethod();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	void get_InputMethod() {
		InputMethodManager imeManager = (InputMethodManager) getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imeManager.showInputMethodPicker();
	}

	// Ask whether to capture an evidence picture
	private void showEvidenceScreen(final int isStart, final String uId,
			final String type) {

		// isStart 1 reads the DisplayEvidenceSO0 flag and isStart 0 reads DisplayEvidenceSOD, so
		// the start and end prompts are switched on separately.
		int isShowDisplayStart = Integer.valueOf(dbHelper.configuration_GetNumeriValue("DisplayEvidenceSO0"));
		int isShowDisplayEnd = Integer.valueOf(dbHelper.configuration_GetNumeriValue("DisplayEvidenceSOD"));
		// When the matching flag is not 1, nothing is shown. For end of day, this goes straight
		// to Home.
		if ((isShowDisplayStart == 1 && isStart == 1)
				|| (isShowDisplayEnd == 1 && isStart == 0)) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					context);
			// Set DialogBox Properties
			alertDialogBuilder.setTitle("DSD");
			alertDialogBuilder.setMessage(cm.GetTranslation(context, "Do you want take a picture?"));
			// Not cancelable, so the user has to press Yes or No; both buttons open Home first at
			// end of day.
			alertDialogBuilder.setCancelable(false);

			// YES
			alertDialogBuilder.setPositiveButton(cm.GetTranslation(context, "Yes"),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							if (isStart == 0) {
								// Home is started before the camera, so the camera opens on top,
								// and the user returns to Home after taking the picture.
								startGraphActivity(Home.class);
							}
							// Go and take the Photo
							Intent theIntent = new Intent(context,
									MyCameraActivity.class);
							theIntent.putExtra("objectId", uId);
							// End-of-day evidence belongs to no customer, so customerId is always
							// "0".
							theIntent.putExtra("customerId", String.valueOf(0));
							theIntent.putExtra("type", type);
							startActivity(theIntent);
						}
					});

			// NO
			alertDialogBuilder.setNegativeButton(cm.GetTranslation(context, "No"),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							if (isStart == 0) {
								startGraphActivity(Home.class);
							}
							dialog.cancel();
						}
					});

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();

		} else if (isStart == 0) {
			startGraphActivity(Home.class);
		}

	}
}
