/*
 * Shows the route's current money for the logged-in rep, amount by amount, and leads on to a new
 * settlement or to the settlement history. onCreate reads where it was opened from, labels the
 * fields, shows today's date and fills the amounts from the first routemoney row through
 * loadCurrentMoney. The New and History buttons first clear the selection flags that the next
 * screens read, then hand ComingFrom on in the intent.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The route's money now (the routemoney row of the route and the logged-in user), the way into a
 * new settlement and into the settlement history. Back returns to the screen that opened it, as
 * named by GlobalApp's ComingFrom: "SOD" start of day, "EOD" end of day, otherwise the SFA home.
 */
public class Sod_Money_Currentbalance extends Activity {

	Context context = this;
	CommonFunction cm = new CommonFunction();
	DatabaseHelper dbHelper;
	Button btNew, btHistory;
	/**
	 * Stays "" when GlobalApp has no value, and back then goes to SfaHomeActivity.
	 */
	String ComingFrom = "";
	int RouteId = 0;
	int UserId = 0;
	/**
	 * Currency format of the default locale, used for every amount on the screen.
	 */
	NumberFormat format = NumberFormat.getCurrencyInstance();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// The compare runs on the field, which is never null, so a missing value simply falls
			// through to the last branch.
			if (ComingFrom.equals("SOD"))
				startGraphActivity(Sod_Home.class);
			else if (ComingFrom.equals("EOD"))
				startGraphActivity(Eod_Home.class);
			else
				startGraphActivity(SfaHomeActivity.class);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sod_money_currentbalance);
		dbHelper = new DatabaseHelper(this);

		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		// The callers set it on GlobalApp just before opening this screen; the money screens
		// opened from here return without it.
		String value = ((GlobalApp) getApplication()).getComingFrom();
		// A null value keeps the "" default instead of overwriting it.
		if (value != null)
			ComingFrom = value;

		btNew = (Button) findViewById(R.id.btNew);
		btHistory = (Button) findViewById(R.id.btHistory);

		TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context, "Money - Current Balance"));
		TextView tvDate = (TextView) findViewById(R.id.tvDate);
		tvDate.setText(cm.GetTranslation(context, "Date"));
		TextView tvCash = (TextView) findViewById(R.id.tvCash);
		tvCash.setText(cm.GetTranslation(context, "Cash"));
		TextView tvCheques = (TextView) findViewById(R.id.tvCheques);
		tvCheques.setText(cm.GetTranslation(context, "Cheques"));
		TextView tvCredit = (TextView) findViewById(R.id.tvCredit);
		tvCredit.setText(cm.GetTranslation(context, "Credit"));
		TextView tvCreditCard = (TextView) findViewById(R.id.tvCreditCard);
		tvCreditCard.setText(cm.GetTranslation(context, "Credit Card"));
		TextView tvTransfers = (TextView) findViewById(R.id.tvTransfers);
		tvTransfers.setText(cm.GetTranslation(context, "Transfers"));
		TextView tvBanking = (TextView) findViewById(R.id.tvBanking);
		tvBanking.setText(cm.GetTranslation(context, "Banking"));
		TextView tvExpenses = (TextView) findViewById(R.id.tvExpenses);
		tvExpenses.setText(cm.GetTranslation(context, "Expenses"));
		TextView tvCreditReturn = (TextView) findViewById(R.id.tvCreditReturn);
		tvCreditReturn.setText(cm.GetTranslation(context, "Credit Return"));
		TextView tvTotal = (TextView) findViewById(R.id.tvTotal);
		tvTotal.setText(cm.GetTranslation(context, "Total"));
		btNew.setText(cm.GetTranslation(context, "New Settlement"));
		btHistory.setText(cm.GetTranslation(context, "History"));

		Calendar c = Calendar.getInstance();
		// Day, full month name and year, in the default locale.
		SimpleDateFormat df1 = new SimpleDateFormat("dd MMMM yyyy");
		((TextView) findViewById(R.id.txtDate)).setText(df1.format(c.getTime()));

		// Needs the "Routes" setting to hold an integer, otherwise parseInt throws.
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		UserId = dbHelper.employees_getLoginUserId();

		loadCurrentMoney();

		btNew.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Sod_Money_New opens in edit mode while a settlement is selected, and settles
				// the cheques, transfers, deposits and expenses whose IsSelect is 1, so a new
				// settlement starts with none of them selected.
				dbHelper.settlementsHeades_ClearIsSelectFlag();
				dbHelper.cheques_RemoveIsSelectFlag();
				dbHelper.transfers_RemoveIsSelectFlag();
				dbHelper.deposits_RemoveIsSelectFlag();
				dbHelper.expenses_RemoveIsSelectFlag();
				startGraphActivity(Sod_Money_New.class);
			}
		});

		btHistory.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the settlement selection is cleared, so the history screen opens with no
				// settlement selected; the cheque, transfer, deposit and expense flags are left as
				// they are.
				dbHelper.settlementsHeades_ClearIsSelectFlag();
				startGraphActivity(Sod_Money_History.class);
			}
		});
	}

	/**
	 * With no routemoney row for the route and user, the amounts keep the zeros shown below.
	 */
	private void loadCurrentMoney() {
		// Must stay in the same order as ids: columns[i] fills the view ids[i], and both arrays
		// have nine entries.
		String[] columns = { "CashAmount", "ChequesAmount", "CreditAmount", "CreditCardAmount",
				"TransfersAmount", "BankingAmount", "ExpensesAmount", "CreditReturnAmount", "TotalAmount" };
		int[] ids = { R.id.txtCash, R.id.txtCheques, R.id.txtCredit, R.id.txtCreditCard,
				R.id.txtTransfers, R.id.txtBanking, R.id.txtExpenses, R.id.txtCreditReturn, R.id.txtTotal };
		// Zeros go in first, so the fields show 0 even when the cursor below has no row.
		for (int i = 0; i < ids.length; i++)
			((TextView) findViewById(ids[i])).setText(format.format(0));

		Cursor c = dbHelper.RouteMoney_GetRecordByUserIdandRouteID(UserId, RouteId);
		// Only the first row is read, even if there are more.
		if (c.moveToFirst()) {
			for (int i = 0; i < ids.length; i++)
				((TextView) findViewById(ids[i])).setText(format.format(c.getDouble(c.getColumnIndex(columns[i]))));
		}
		// Closed on both paths, whether or not a row was found.
		c.close();
	}

	/**
	 * The money screens read ComingFrom from the intent as well as from GlobalApp.
	 */
	private void startGraphActivity(Class<? extends Activity> activity) {
		// Home_Intent is set to "Home" for every target.
		Intent intent = new Intent(this, activity);
		intent.putExtra("Home_Intent", "Home");
		intent.putExtra("ComingFrom", ComingFrom);
		startActivity(intent);
		if (new Config().GetProcessKill())
			finish();
	}
}
