/*
 * Shows one stored settlement header: its eight amounts, the total, the date and the confirmed
 * flag of the record dbHelper reports as selected. onCreate translates the labels and fills the
 * fields from that cursor. The back key and Close both run Go_Back, which clears the selection
 * flag and then opens Sod_Money_History. No entered values are saved; the only write is clearing
 * the flag.
 */
package com.pellerex.dsd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ParseException;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Sod_Money_Settlement_View_Delete extends Activity {

	Context context = this;
	CommonFunction cm = new CommonFunction();

	// UI variable declaration
	TextView txtDate;
	EditText txtCash;
	EditText txtCheques;
	EditText txtCredit;
	EditText txtCreditCard;
	EditText txtTransfers;
	EditText txtBanking;
	EditText txtCreditReturn;
	EditText txtExpenses;
	EditText txtTotal;
	CheckBox chkConfirm;
	Button btClose;

	DatabaseHelper dbHelper;

	// Code override on back button
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event (repeat count 0) runs Go_Back; the key still reaches super, so
		// the default back handling also runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			Go_Back();
		}

		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.sod_money_settlement_view_delete);

		dbHelper = new DatabaseHelper(this);

		// Lifts the StrictMode thread checks on API levels above 9, so the database read in
		// onCreate on the UI thread raises no policy penalties.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		btClose = (Button) findViewById(R.id.btClose);

		txtCash = (EditText) findViewById(R.id.txtCash);

		txtCheques = (EditText) findViewById(R.id.txtCheques);

		txtCredit = (EditText) findViewById(R.id.txtCredit);

		txtCreditCard = (EditText) findViewById(R.id.txtCreditCard);

		txtTransfers = (EditText) findViewById(R.id.txtTransfers);

		txtBanking = (EditText) findViewById(R.id.txtBanking);

		txtCreditReturn = (EditText) findViewById(R.id.txtCreditReturn);

		txtExpenses = (EditText) findViewById(R.id.txtExpenses);

		txtTotal = (EditText) findViewById(R.id.txtTotal);

		txtDate = (TextView) findViewById(R.id.txtDate);

		chkConfirm = (CheckBox) findViewById(R.id.chkConfirm);

		// Code to translate main head
		final TextView tvSettlementDetails = (TextView) findViewById(R.id.tvSettlementDetails);
		tvSettlementDetails.setText(cm.GetTranslation(context,
				"Money - Settlement Details"));

		final TextView tvDate = (TextView) findViewById(R.id.tvDate);
		tvDate.setText(cm.GetTranslation(context, "Date"));

		final TextView tvCash = (TextView) findViewById(R.id.tvCash);
		tvCash.setText(cm.GetTranslation(context, "Cash"));

		final TextView tvCheques = (TextView) findViewById(R.id.tvCheques);
		tvCheques.setText(cm.GetTranslation(context, "Cheques"));

		final TextView tvCredit = (TextView) findViewById(R.id.tvCredit);
		tvCredit.setText(cm.GetTranslation(context, "Credit"));

		final TextView tvCreditCard = (TextView) findViewById(R.id.tvCreditCard);
		tvCreditCard.setText(cm.GetTranslation(context, "Credit Card"));

		final TextView tvTransfers = (TextView) findViewById(R.id.tvTransfers);
		tvTransfers.setText(cm.GetTranslation(context, "Transfers"));

		final TextView tvBanking = (TextView) findViewById(R.id.tvBanking);
		tvBanking.setText(cm.GetTranslation(context, "Banking"));

		final TextView tvCreditReturn = (TextView) findViewById(R.id.tvCreditReturn);
		tvCreditReturn.setText(cm.GetTranslation(context, "Credit Return"));

		final TextView tvExpenses = (TextView) findViewById(R.id.tvExpenses);
		tvExpenses.setText(cm.GetTranslation(context, "Expenses"));

		final TextView tvTotal = (TextView) findViewById(R.id.tvTotal);
		tvTotal.setText(cm.GetTranslation(context, "Total"));

		chkConfirm.setText(cm.GetTranslation(context, "Confirmed"));

		btClose.setText(cm.GetTranslation(context, "Close"));

		// Load the settlement header record selected by the user
		Cursor cur = dbHelper.settlementsHeades_GetIsSelectRecord();
		// If the cursor holds several rows, each one overwrites the same views, so the last row is
		// what shows; an empty cursor leaves the fields as the layout sets them.
		if (cur.moveToFirst()) {
			do {

				// Each amount column is read as a double and formatted with
				// Utilities.converterIntoCurrencyFormat, the same way for all nine fields
				// including Total.
				txtCash.setText(Utilities
						.converterIntoCurrencyFormat(cur.getDouble(cur
								.getColumnIndex("Cash"))));
				txtCheques.setText(Utilities
						.converterIntoCurrencyFormat(cur.getDouble(cur
								.getColumnIndex("Cheques"))));
				txtCredit.setText(Utilities
						.converterIntoCurrencyFormat(cur.getDouble(cur
								.getColumnIndex("Credit"))));
				txtCreditCard.setText(Utilities
						.converterIntoCurrencyFormat(cur.getDouble(cur
								.getColumnIndex("CreditCard"))));
				txtTransfers.setText(Utilities
						.converterIntoCurrencyFormat(cur.getDouble(cur
								.getColumnIndex("Transfer"))));
				txtBanking.setText(Utilities
						.converterIntoCurrencyFormat(cur.getDouble(cur
								.getColumnIndex("Banking"))));
				txtCreditReturn.setText(Utilities
						.converterIntoCurrencyFormat(cur.getDouble(cur
								.getColumnIndex("CreditReturn"))));
				txtExpenses.setText(Utilities
						.converterIntoCurrencyFormat(cur.getDouble(cur
								.getColumnIndex("Expenses"))));
				txtTotal.setText(Utilities
						.converterIntoCurrencyFormat(cur.getDouble(cur
								.getColumnIndex("Total"))));
				String D = (cur.getString(cur.getColumnIndex("Date")));
				String Confirm = (cur.getString(cur
						.getColumnIndex("Confirmed")));

				// The stored Date is written by Sod_Money_New in this pattern. Any other
				// layout falls back to the current time.
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date convertedDate = new Date();

				try {
					// parse can only throw java.text.ParseException; the
					// android.net.ParseException catch covers a runtime exception type. In either
					// case convertedDate keeps the current time.
					convertedDate = dateFormat.parse(D);

				} catch (ParseException e) {
					e.printStackTrace();
				} catch (java.text.ParseException e) {
					e.printStackTrace();
				}

				// Shows a two-digit day, the full month name and a four-digit year in the default
				// locale.
				SimpleDateFormat df1 = new SimpleDateFormat("dd MMMM yyyy");

				txtDate.setText(df1.format(convertedDate));

				// Confirmed is compared as the string "1"; any other value leaves the box
				// unchecked, and a null value would throw on equals.
				chkConfirm.setChecked(false);
				if (Confirm.equals("1")) {
					chkConfirm.setChecked(true);
				}

			} while (cur.moveToNext());
		}
		cur.close();

		// Go back to the money history page
		btClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Go_Back();
			}
		});
	}

	/**
	 * Clears the settlement header selection flag that chose the record shown here, then opens the
	 * history page; it is the one exit path for both the back key and Close.
	 */
	private void Go_Back() {
		dbHelper.settlementsHeades_ClearIsSelectFlag();
		startGraphActivity(Sod_Money_History.class); // go to money history page
		
	}

	/* Change Activity or Switch to next page */
	private void startGraphActivity(Class<?> cls) {
		// Unlike the transfers screen, this passes only the Home_Intent extra. It finishes this
		// activity only when Config.GetProcessKill() is true.
		Intent intent = new Intent(this, cls);
		intent.putExtra("Home_Intent", "Home");

		startActivity(intent);

		if (new Config().GetProcessKill() == true) {// Config variable If is
													// true then
			this.finish();// close current activity
		}
	}

	/** Action Menu onCreateOptionsMenu */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu); // menu created

		return true;
	}

	/** Action Menu onOptionsItemSelected */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		// The one handled item opens the system input method picker; every other item falls
		// through to the default handling.
		case R.id.action_inputs:
			get_InputMethod();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Function to display which type of Input Method
	 */
	void get_InputMethod() {
		InputMethodManager imeManager = (InputMethodManager) getApplicationContext()
				.getSystemService(INPUT_METHOD_SERVICE);
		imeManager.showInputMethodPicker();
	}
}
