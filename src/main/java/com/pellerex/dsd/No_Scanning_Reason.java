/*
 * Screen for recording why no scanning took place for the current customer. onCreate translates
 * the labels, shows today's date and loads the reason options from the database into a spinner. It
 * then reads the route, user and customer ids that the Finish handler uses. Finish saves the
 * chosen option and description, links the new record to the current call and moves on to the next
 * screen. Which screen comes next depends on a configuration value. Back navigation is swallowed.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 
 * This Activity Displays No Scanning Reason.
 * 
 */

public class No_Scanning_Reason extends Activity {
	private Context context = this;
	private DatabaseHelper dbHelper;
	private CommonFunction cm = new CommonFunction();
	private Button btFinish, btClear;
	private TextView txtDate, txtDescription;	
	private Spinner lstOption;
	private List<String> item = new ArrayList<String>();

	private int RouteId = 0;
	private int UserId = 0;
	private int CustomerId=0;

	/**
	 * A first back press (repeat count 0) goes to the empty onBackPressed below; the event is then
	 * still passed to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.no_scanning_reason);

		// On SDK levels above 9, permitAll lifts StrictMode thread checks, so blocking work on the
		// main thread is not flagged.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		dbHelper = new DatabaseHelper(this);

		btFinish = (Button) findViewById(R.id.btFinish);
		btClear = (Button) findViewById(R.id.btClear);
		
		txtDate = (TextView) findViewById(R.id.txtDate);
		txtDescription = (EditText) findViewById(R.id.txtdesc);
		

		lstOption = (Spinner) findViewById(R.id.lstOption);

		TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context, "No Scanning Reason"));
		TextView tvDate = (TextView) findViewById(R.id.tvDate);
		tvDate.setText(cm.GetTranslation(context, "Date"));
		TextView tvName = (TextView) findViewById(R.id.tvName);
		tvName.setText(cm.GetTranslation(context, "Name"));
		TextView tvDescription = (TextView) findViewById(R.id.tvDescription);
		tvDescription.setText(cm.GetTranslation(context, "Description"));
		
		
		
		btClear.setText(cm.GetTranslation(context, "Clear"));
		btFinish.setText(cm.GetTranslation(context, "Finish"));

		Calendar c = Calendar.getInstance();
		// Display format is day, full month name and four-digit year.
		SimpleDateFormat df1 = new SimpleDateFormat("dd MMMM yyyy");
		txtDate.setText(df1.format(c.getTime()));

		Load_ListBox();		

		// These ids are read once here and captured by the Finish handler; a non-numeric setting
		// makes parseInt throw during onCreate.
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		UserId = dbHelper.employees_getLoginUserId();
		CustomerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));

		btFinish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String Description = txtDescription.getText().toString();
				
				Calendar c = Calendar.getInstance();
				// Stored timestamps use the "yyyy-MM-dd HH:mm:ss" pattern, and the created and
				// modified fields share one value.
				SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String Date = df1.format(c.getTime());
				String CreatedDate = Date;
				String ModifiedDate = Date;
				int CreatedBy = UserId;
				int ModifiedBy = UserId;
				int RepId = UserId;
				
				// With a SimpleCursorAdapter, the selected item id is the option row's _id, so the
				// chosen reason is stored by its database id.
				int OptionId = (int)lstOption.getSelectedItemId();

				// Saving needs a positive option id and a non-empty description; the same message
				// is shown when either one is missing.
				if (lstOption.getSelectedItemId() > 0
						&& Description.length() > 0) 
				{
					// Order matters: the insert yields the row id, that id gives the record's
					// unique id, and both are then written onto the call whose id is in the
					// "Calls" setting.
					long noscanningreason_id = dbHelper.noscanningreason_InsertRow(CustomerId, RouteId, RepId, OptionId, Description, CreatedBy, CreatedDate,ModifiedBy, ModifiedDate);
					String noscanningUniqueId = dbHelper.noscanningreason_getNoScanningReasonUniqueId(noscanningreason_id);
					int Callid = Integer.parseInt(dbHelper.Settings_GetValue("Calls"));
					dbHelper.calls_UpdateNoScanningReasonId(Callid, noscanningreason_id, noscanningUniqueId);
					
					String isAssetsValidation = dbHelper.configuration_GetNumeriValue("AssetsValidation");
					// A value of "1" leads to asset validation; any other value goes straight to
					// the run start screen.
					if(isAssetsValidation.equals("1"))
						startGraphActivity(AssetsValidateActivity.class);
					else
						startGraphActivity(Today_Run_Start.class);
				} else {
					cm.msbox(context, "DSD",
							cm.GetTranslation(context, "Enter Description."));
				}
			}
		});
		
		btClear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Resets the spinner to its first option and empties the description.
				lstOption.setSelection(0);
				txtDescription.setText("");
			}
		});
		
	}

	/**
	 * Shows the Name column of each reason option in the spinner. Any failure is shown in a dialog
	 * carrying the exception text.
	 */
	private void Load_ListBox() {
		try {
			Cursor c = dbHelper.noscanningreasonoptions_GetAllRows();

			startManagingCursor(c);
			String[] from = new String[] { "Name" };
			int[] to = new int[] { android.R.id.text1 };
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
					android.R.layout.simple_spinner_item, c, from, to);

			adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
			lstOption.setAdapter(adapter);
			// After stopManagingCursor, the activity no longer ties this cursor to its lifecycle;
			// the adapter keeps holding it.
			stopManagingCursor(c);
		} catch (Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
	}

	@Override
	public void onBackPressed() {
		// Back navigation is disabled on this screen.
	}

	/**
	 * Starts the target screen with extra "Home_Intent" set to "Home". This activity finishes only
	 * when Config.GetProcessKill returns true.
	 */
	private void startGraphActivity(
			@SuppressWarnings("rawtypes") Class classtype) {
		Intent intent = new Intent(this, classtype);
		intent.putExtra("Home_Intent", "Home");
		startActivity(intent);
		Config config = new Config();
		if (config.GetProcessKill()) {
			finish();
		}
	}
}
