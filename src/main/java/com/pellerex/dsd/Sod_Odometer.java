/*
 * Records a start-of-day or end-of-day odometer reading. onCreate loads the route, the logged-in
 * rep and the IsSOD flag from the database settings, shows today's date and the last stored
 * reading, and wires up the buttons. Save checks the kilometer field and compares it with the last
 * reading of the opposite type. When the new figure is lower it asks for confirmation, then
 * inserts one row and leaves through Back. Back and the back key both go to Sod_Home when IsSOD is
 * 1 and to Eod_Home otherwise, so IsSOD must be read in onCreate before either runs.
 */
package com.pellerex.dsd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.objOdometer;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressLint("NewApi")
public class Sod_Odometer extends Activity {
	private Context context = this;
	CommonFunction cm = new CommonFunction();
	private DatabaseHelper dbHelper;
	private Button btSave, btBack;

	private EditText txtDateTime, txtKilometer, txtPetrol, txtLastRecord,
			txtLastKilometer, txtLastPetrol;

	/**
	 * Filled from the logged-in employee in onCreate and written as rep, creator and modifier of
	 * every saved row.
	 */
	private int RepId = 0;
	/**
	 * Parsed from the Routes setting in onCreate and stored on each saved row.
	 */
	private int RouteId = 0;

	/**
	 * 1 means start-of-day mode and any other value means end-of-day mode; it stays 0 until
	 * onCreate reads the setting.
	 */
	private int IsSOD = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press navigates and auto-repeat events are ignored; the event is still
		// passed on to the superclass afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			Back();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sod_odometer);
		dbHelper = new DatabaseHelper(context);

		// Lifts StrictMode thread limits so the database calls below can run on the UI thread
		// without a policy violation.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		btSave = (Button) findViewById(R.id.btSave);
		btBack = (Button) findViewById(R.id.btBack);

		txtDateTime = (EditText) findViewById(R.id.txtDateTime);
		txtKilometer = (EditText) findViewById(R.id.txtKilometer);
		txtPetrol = (EditText) findViewById(R.id.txtPetrol);

		txtLastRecord = (EditText) findViewById(R.id.txtLastRecord);
		txtLastKilometer = (EditText) findViewById(R.id.txtLastKilometer);
		txtLastPetrol = (EditText) findViewById(R.id.txtLastPetrol);

		TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context, "Odometer"));
		TextView tvCash = (TextView) findViewById(R.id.tvDateTime);
		tvCash.setText(cm.GetTranslation(context, "Date"));
		TextView tvCheques = (TextView) findViewById(R.id.tvKilometer);
		tvCheques.setText(cm.GetTranslation(context, "Kilometer"));
		TextView tvCredit = (TextView) findViewById(R.id.tvPetrol);
		tvCredit.setText(cm.GetTranslation(context, "Petrol"));

		TextView tvLastRecord = (TextView) findViewById(R.id.tvLastRecord);
		tvLastRecord.setText(cm.GetTranslation(context, "Last Record"));
		TextView tvLastPetrol = (TextView) findViewById(R.id.tvLastPetrol);
		tvLastPetrol.setText(cm.GetTranslation(context, "Last Petrol"));
		TextView tvLastKilometer = (TextView) findViewById(R.id.tvLastKilometer);
		tvLastKilometer.setText(cm.GetTranslation(context, "Last Kilometer"));

		btBack.setText(cm.GetTranslation(context, "Back"));
		btSave.setText(cm.GetTranslation(context, "Save"));

		// Integer.parseInt throws NumberFormatException if the stored setting is not a whole
		// number, which stops onCreate here.
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		RepId = dbHelper.employees_getLoginUserId();

		IsSOD = Integer.parseInt(dbHelper.Settings_GetValue("IsSOD"));

		Calendar c = Calendar.getInstance();
		// The screen shows only the day in dd-MM-yyyy; Save takes a fresh timestamp in yyyy-MM-dd
		// HH:mm:ss when the row is written.
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		String Date = df.format(c.getTime());
		txtDateTime.setText(Date);

		// show the last recorded reading
		objOdometer ob = dbHelper.odometer_getLastRecord();
		txtLastRecord.setText(ob.Timing);
		txtLastPetrol.setText(String.valueOf(ob.Petrol));
		txtLastKilometer.setText(String.valueOf(ob.Kilometer));

		// event listeners
		btSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Save();
			}
		});

		btBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Back();
			}
		});

		// Focus starts on kilometer because it is the only field Save requires.
		txtKilometer.requestFocus();
	}

	private void Save() {
		// Kilometer is mandatory; petrol is optional and stays 0 when left blank.
		if (txtKilometer.getText().toString().trim().isEmpty()) {
			cm.msbox(context, "DSD",
					cm.GetTranslation(context, "Enter Kilometer"));
			return;
		}
		float petrol = 0;

		if (!txtPetrol.getText().toString().trim().isEmpty()) {
			petrol = Float.parseFloat(txtPetrol.getText().toString().trim());
		}

		// Parsed with no numeric check, so a non-numeric entry throws NumberFormatException.
		final float kilometer = Float
				.parseFloat(txtKilometer.getText().toString());

		// The reading is compared with the last record of the opposite type: SOD mode (IsSOD 1)
		// looks up the last EOD, and any other mode looks up the last SOD. For example, in SOD
		// mode with a last EOD of 1200 km, entering 1150 opens the confirmation, while 1200 or
		// more saves directly.
		String whereCase = (IsSOD == 1) ? "EOD" : "SOD";
		objOdometer ob = dbHelper.odometer_getLastSODOrEODRecord(whereCase);
		if (kilometer < ob.Kilometer) {
			// Copied into a final local because the dialog's anonymous listener can only capture
			// effectively final variables, and petrol is reassigned above.
			final float f = petrol;
			new AlertDialog.Builder(context)
					.setTitle(cm.GetTranslation(context, "Odometer"))
					.setMessage(
							cm.GetTranslation(context,
									"Are you sure to continue, the amount is lower?"))
					.setPositiveButton(android.R.string.yes,
							new DialogInterface.OnClickListener() {
								// On confirmation this builds and inserts the same row as the else
								// branch, with the timestamp taken when Yes is pressed.
								public void onClick(DialogInterface dialog,
										int which) {
									Calendar c = Calendar.getInstance();
									SimpleDateFormat df = new SimpleDateFormat(
											"yyyy-MM-dd HH:mm:ss");
									String Date = df.format(c.getTime());

									objOdometer bo = new objOdometer();

									// The saved type is the mode itself, the opposite of the
									// lookup key used above.
									bo.Type = (IsSOD == 1) ? "SOD" : "EOD";
									bo.Timing = Date;

									bo.RouteId = RouteId;
									bo.RepId = RepId;
									bo.Kilometer = kilometer;
									bo.Petrol = f;

									// The rep id serves as both creator and modifier, and all
									// three time fields share one timestamp.
									bo.CreatedBy = RepId;
									bo.CreatedDate = Date;
									bo.ModifiedBy = RepId;
									bo.ModifiedDate = Date;

									dbHelper.odometer_InsertRow(bo);

									Toast.makeText(
											getApplicationContext(),
											cm.GetTranslation(context,
													"Save Successfully"),
											Toast.LENGTH_LONG).show();

									Back();
								}
							}).setNegativeButton(android.R.string.no,
							new DialogInterface.OnClickListener() {
								// Declining saves nothing and returns focus to the kilometer field
								// for correction.
								public void onClick(DialogInterface dialog,
										int which) {
									txtKilometer.requestFocus();
								}
							}).setIcon(android.R.drawable.ic_dialog_alert)
					.show();
		} else {
			Calendar c = Calendar.getInstance();
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String Date = df.format(c.getTime());

			objOdometer bo = new objOdometer();

			bo.Type = (IsSOD == 1) ? "SOD" : "EOD";
			bo.Timing = Date;

			bo.RouteId = RouteId;
			bo.RepId = RepId;
			bo.Kilometer = kilometer;
			bo.Petrol = petrol;

			bo.CreatedBy = RepId;
			bo.CreatedDate = Date;
			bo.ModifiedBy = RepId;
			bo.ModifiedDate = Date;

			dbHelper.odometer_InsertRow(bo);
			Toast.makeText(getApplicationContext(),
					cm.GetTranslation(context, "Save successfully"),
					Toast.LENGTH_LONG).show();

			Back();
		}

	}

	private void clear() {
		txtKilometer.setText("");
		txtPetrol.setText("");
	}

	private void Back() {
		if (IsSOD == 1) {
			startGraphActivity(Sod_Home.class);
		} else {
			startGraphActivity(Eod_Home.class);
		}
	}

	/**
	 * Starts the target with a Home_Intent extra of Home. This activity is finished only when
	 * Config.GetProcessKill returns true; otherwise it stays on the back stack.
	 */
	private void startGraphActivity(Class<?> class1) {
		Intent intent = new Intent(this, class1);
		intent.putExtra("Home_Intent", "Home");
		startActivity(intent);
		Config app_kill = new Config();
		if (app_kill.GetProcessKill()) {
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

		// The action_inputs item opens the system keyboard picker; every other item goes to the
		// default handling.
		if (id == R.id.action_inputs) {
			get_InputMethod();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	void get_InputMethod() {
		InputMethodManager imeManager = (InputMethodManager) getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		imeManager.showInputMethodPicker();
	}
}
