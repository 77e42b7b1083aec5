/*
 * Lets the rep raise or lower the route's cash by a typed amount. onCreate makes sure a routemoney
 * row exists for the route and the logged-in user, and shows its cash. Save reads the amount and
 * the chosen type, writes a routemoneyadjustments row holding the cash before and after, and only
 * then writes the new cash and total back to routemoney. Every path out of the screen goes back to
 * the Sod_Money_Adjustment list through startGraphActivity.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.objRouteMoneyAdjustments;

import java.text.NumberFormat;

/**
 * Enters an adjustment of the route's cash: "Increase" adds the amount to the routemoney cash and
 * total, "Decrease" takes it off. The row keeps the cash before and after. No trigger watches
 * routemoneyadjustments, so the route money is changed here.
 */
public class Sod_Money_Adjustment_New extends Activity {

	Context context = this;
	CommonFunction cm = new CommonFunction();
	DatabaseHelper dbHelper;
	EditText txtAmount;
	Spinner lstType;
	Button btSave;
	int RouteId = 0;
	int UserId = 0;
	/**
	 * Cash read from routemoney; onCreate only displays it, and Save reads it again before using
	 * it.
	 */
	double CashAmount = 0;
	/**
	 * These English words are what gets stored in Type and compared in Save; the spinner shows
	 * their translations in the same order, so a spinner position is also an index into this
	 * array.
	 */
	static final String[] TYPES = { "Increase", "Decrease" };

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press opens the list screen; the key still goes on to the
		// default handling afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			startGraphActivity(Sod_Money_Adjustment.class);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sod_money_adjustment_new);
		dbHelper = new DatabaseHelper(this);

		// Lifts the StrictMode thread limits, because the database calls below run on the UI
		// thread.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		txtAmount = (EditText) findViewById(R.id.txtAmount);
		lstType = (Spinner) findViewById(R.id.lstType);
		btSave = (Button) findViewById(R.id.btSave);

		TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context, "Money Adjustment - New"));
		TextView tvCash = (TextView) findViewById(R.id.tvCash);
		tvCash.setText(cm.GetTranslation(context, "Cash"));
		TextView tvType = (TextView) findViewById(R.id.tvType);
		tvType.setText(cm.GetTranslation(context, "Type"));
		TextView tvAmount = (TextView) findViewById(R.id.tvAmount);
		tvAmount.setText(cm.GetTranslation(context, "Amount"));
		btSave.setText(cm.GetTranslation(context, "Save"));

		// Needs the "Routes" setting to hold an integer, otherwise parseInt throws and the screen
		// fails to open.
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		UserId = dbHelper.employees_getLoginUserId();

		// The route money row is made on first use, as the money transactions do.
		if (!dbHelper.routeMoney_IsPresentByRepIdAndRouteId(UserId, RouteId)) {
			String Date = Utilities.getStringDateTime();
			dbHelper.routemoney_InsertRow(0, 0, 0, 0, 0, 0, 0, 0, 0, RouteId, UserId, UserId, Date, UserId, Date);
		}
		// Read after the insert above, so it shows 0 for a route that had no row yet.
		CashAmount = dbHelper.routemoney_getCashAmountByRouteIdRepId(RouteId, UserId);
		((TextView) findViewById(R.id.txtCash)).setText(NumberFormat.getCurrencyInstance().format(CashAmount));

		// Builds the spinner labels by index, so label i always belongs to TYPES[i].
		String[] labels = new String[TYPES.length];
		for (int i = 0; i < TYPES.length; i++)
			labels[i] = cm.GetTranslation(context, TYPES[i]);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, labels);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		lstType.setAdapter(adapter);

		btSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Save();
			}
		});
	}

	private void Save() {
		double Amount = 0;
		try {
			// Text that is empty or not a number throws, which leaves Amount at 0, and the check
			// below rejects it together with zero and negative input.
			Amount = Utilities.round(Double.parseDouble(txtAmount.getText().toString()), 2);
		} catch (NumberFormatException ex) {
		}
		if (Amount <= 0) {
			cm.msbox(context, "DSD", cm.GetTranslation(context, "Amount should be greater than zero"));
			return;
		}
		// Uses the position rather than the shown label, so the stored Type stays the untranslated
		// word.
		String Type = TYPES[lstType.getSelectedItemPosition()];
		// Example: Increase 50 gives change +50; Decrease 30 gives -30.
		double change = Type.equals("Increase") ? Amount : -Amount;
		String Date = Utilities.getStringDateTime();

		// Read again here so that CashAmountOld matches what routemoney holds at the moment of
		// saving. Example: with cash at 200, Decrease 30 records 200 as old and 170 as new.
		CashAmount = dbHelper.routemoney_getCashAmountByRouteIdRepId(RouteId, UserId);
		objRouteMoneyAdjustments bo = new objRouteMoneyAdjustments();
		bo.CashAmountOld = CashAmount;
		bo.Amount = Amount;
		bo.Type = Type;
		bo.CashAmountNew = CashAmount + change;
		bo.Date = Date;
		bo.RouteId = RouteId;
		bo.UserId = UserId;
		// Accepted by no warehouse user on the phone.
		bo.AcceptedWarehouseId = 0;
		// The date string with RouteId and UserId appended; for route 5 and user 12 the string
		// ends in "512".
		bo.UniqueId = Utilities.getStringDateWithoutSpace() + RouteId + UserId;
		bo.CreatedBy = UserId;
		bo.CreatedDate = Date;
		bo.ModifiedBy = UserId;
		bo.ModifiedDate = Date;

		// A result of 0 or less counts as failure, and in that case routemoney is left as it was.
		if (dbHelper.routemoneyadjustments_InsertRow(bo) > 0) {
			// The total is moved by the same change as the cash. Example: total 500 and Increase
			// 50 gives a total of 550, and cash of 250 when it was 200.
			double Total = dbHelper.routemoney_getTotalAmountByRouteIdRepId(RouteId, UserId);
			dbHelper.routemoney_UpdateCashByRouteIdandUserId(RouteId, UserId, bo.CashAmountNew, Total + change, UserId, Date);
			Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "Saved successfully"), Toast.LENGTH_LONG).show();
			startGraphActivity(Sod_Money_Adjustment.class);
		} else {
			cm.msbox(context, "DSD", cm.GetTranslation(context, "Save failed"));
		}
	}

	/**
	 * Opens the given screen with the Home_Intent extra, and finishes this one only when Config's
	 * GetProcessKill is true.
	 */
	private void startGraphActivity(Class<? extends Activity> activity) {
		Intent intent = new Intent(this, activity);
		intent.putExtra("Home_Intent", "Home");
		startActivity(intent);
		if (new Config().GetProcessKill())
			finish();
	}
}
