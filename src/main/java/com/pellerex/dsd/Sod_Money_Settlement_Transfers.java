/*
 * Lists transfer rows for the configured route in a grid so the user can toggle which ones count,
 * and keeps the selected total in step with the database. onCreate reads the route id and the
 * eight settlement amounts passed in by the calling screen, then Load_Grid binds a dbHelper cursor
 * to the grid and calls Load_TotalAmount, which sums the selected rows and overwrites iTransfer.
 * Row taps and the select-all box change the select flag in the database first and then repaint
 * from it, so the database, not the views, holds the selection. Leaving by back or Close hands all
 * eight amounts back to Sod_Money_New through startGraphActivity.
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;

import java.text.NumberFormat;

public class Sod_Money_Settlement_Transfers extends Activity {

	Context context = this;
	CommonFunction cm = new CommonFunction();

	// UI variables
	Button btClose;

	TextView txtTotalAmount;
	CheckBox cbselectall;

	DatabaseHelper dbHelper;
	private TextView Gridtv;
	public static GridView grid;

	int IsSOD = 0;
	int RouteId = 0;

	/**
	 * Amounts received as intent extras, kept only so they can be passed back unchanged; of these,
	 * only iTransfer is rewritten here, by Load_TotalAmount.
	 */
	String iCash = "";
	String iCheques = "";
	String iCredit = "";
	String iCreditCard = "";
	String iTransfer = "";
	String iBanking = "";
	String iCreditReturn = "";
	String iExpenses = "";

	 /**
	  * Default-locale currency formatter, used only for the on-screen total; the value handed back
	  * in iTransfer uses a different Utilities formatter.
	  */
	 NumberFormat format = NumberFormat.getCurrencyInstance();

	// Code override on back button
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event (repeat count 0) opens Sod_Money_New with the current amounts;
		// the event still goes on to super, so the default back handling also runs. Unlike Close,
		// this path skips the product receival cleanup.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			startGraphActivity(Sod_Money_New.class); // go to Money new page
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.sod_money_settlement_transfers);

		dbHelper = new DatabaseHelper(this);

		// Lifts the StrictMode thread checks on API levels above 9, so the synchronous database
		// calls made on the UI thread here raise no policy penalties.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		grid = (GridView) findViewById(R.id.grid);

		ScrollView parentScroll = (ScrollView)findViewById(R.id.parent_scroll);
		GridView childScroll = (GridView)findViewById(R.id.grid);

		// The route id is stored as text in settings; a missing or non-numeric value makes
		// parseInt throw NumberFormatException and onCreate fails.
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));

		// The two touch listeners share scrolling between the outer ScrollView and the grid:
		// touching the grid asks its ancestors not to intercept, so drags scroll the grid, while
		// touching the outer view lifts that request again. Both return false so normal touch
		// handling still runs.
		parentScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                findViewById(R.id.grid).getParent()
                    .requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

		childScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);       
                return false;
            }
        });

		btClose = (Button) findViewById(R.id.btClose);
		txtTotalAmount = (TextView) findViewById(R.id.txtTotalAmount);

		final TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context, "Transfers Not Settled"));

		final TextView tvDate = (TextView) findViewById(R.id.tvDate);
		tvDate.setText(cm.GetTranslation(context, "Date"));

		final TextView tvBank = (TextView) findViewById(R.id.tvBank);
		tvBank.setText(cm.GetTranslation(context, "Bank"));

		final TextView tvReference = (TextView) findViewById(R.id.tvReference);
		tvReference.setText(cm.GetTranslation(context, "Reference"));

		final TextView tvAmount = (TextView) findViewById(R.id.tvAmount);
		tvAmount.setText(cm.GetTranslation(context, "Amount"));

		final TextView tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);
		tvTotalAmount.setText(cm.GetTranslation(context, "Total Amount"));

		final TextView tvPayment = (TextView) findViewById(R.id.tvPayment);
		tvPayment.setText(cm.GetTranslation(context, "Pay"));

		btClose.setText(cm.GetTranslation(context, "Close"));

		IsSOD = Integer.parseInt(dbHelper.Settings_GetValue("IsSOD"));

		cbselectall = (CheckBox) findViewById(R.id.cbselectall);

		// getStringExtra returns null for any extra the caller did not send, and that null is
		// passed back as is by startGraphActivity.
		iCash = getIntent().getStringExtra("Cash");
		iCheques = getIntent().getStringExtra("Cheques");
		iCredit = getIntent().getStringExtra("Credit");
		iCreditCard = getIntent().getStringExtra("CreditCard");
		// Load_Grid below sets iTransfer from the selected total over this incoming extra, so the
		// value passed back under "Transfer" is the total shown even before any toggle.
		iTransfer = getIntent().getStringExtra("Transfer");
		iBanking = getIntent().getStringExtra("Banking");
		iCreditReturn = getIntent().getStringExtra("CreditReturn");
		iExpenses = getIntent().getStringExtra("Expenses");

		// Also fills the total and sets iTransfer, so the amount returned matches what is on
		// screen from the start.
		Load_Grid(); // Load Grid

		// Close current activity and go to Money new page
		btClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// clear the selection flag of product receivals and delete
				// unsaved product receival details
				dbHelper.productreceivals_ClearIsSelectFlag();
				dbHelper.productreceivalsdetails_DeleteIsSaveEqualtoZero();
				startGraphActivity(Sod_Money_New.class); // go to Money new page
			}
		});
		cbselectall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When onClick fires, isChecked already holds the new state, so 1 or 0 is written
				// to every row's flag; the grid is then rebuilt because its adapter does not watch
				// the database, and the rebuild repaints every row and recomputes the total.
				if (cbselectall.isChecked()) {

					dbHelper.transfers_CheckAndUnCheckAllItems(1);// Check iSelectFlag
										} else {
					dbHelper.transfers_CheckAndUnCheckAllItems(0);// Un Check iSelectFlag
				}
				Load_Grid();
			
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// The colIsSelected column is bound to the cursor's _id (see Load_Grid), so its
				// text is the row id; painting the text the same colour as the background hides
				// it. Non-numeric text would make parseInt throw.
				TextView tv = (TextView) v.findViewById(R.id.colIsSelected);
				int tid = Integer.parseInt(tv.getText().toString());

				// The value returned by the update decides the colours below: 1 paints the row as
				// selected, any other value as unselected. Only the tapped row's views are
				// repainted here, without reloading the grid.
				int isSelected = dbHelper.transfers_UpdateIsSelected(tid);

				if (isSelected == 1) { // Application Color is Green for Selected
					TextView gtv1 = (TextView) v
							.findViewById(R.id.colIsSelected);
					gtv1.setBackgroundColor(getResources().getColor(
							R.color.lightgreen));
					gtv1.setTextColor(getResources().getColor(
							R.color.lightgreen));

					TextView gtvDate = (TextView) v.findViewById(R.id.colDate);
					gtvDate.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));

					TextView gtvBank = (TextView) v.findViewById(R.id.colBank);
					gtvBank.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));

					TextView gtvref = (TextView) v.findViewById(R.id.colRef);
					gtvref.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));

					TextView gtvAmount = (TextView) v
							.findViewById(R.id.colAmount);
					gtvAmount.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));

					TextView gtvPay = (TextView) v.findViewById(R.id.colPay);
					gtvPay.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));

				} else { // Application Color is Grey for UNSelected

					TextView gtv1 = (TextView) v
							.findViewById(R.id.colIsSelected);
					gtv1.setBackgroundColor(getResources().getColor(
							R.color.grey));
					gtv1.setTextColor(getResources().getColor(R.color.grey));

					TextView gtvDate = (TextView) v.findViewById(R.id.colDate);
					gtvDate.setBackgroundColor(getResources().getColor(
							R.color.grey));

					TextView gtvBank = (TextView) v.findViewById(R.id.colBank);
					gtvBank.setBackgroundColor(getResources().getColor(
							R.color.grey));

					TextView gtvref = (TextView) v.findViewById(R.id.colRef);
					gtvref.setBackgroundColor(getResources().getColor(
							R.color.grey));

					TextView gtvAmount = (TextView) v
							.findViewById(R.id.colAmount);
					gtvAmount.setBackgroundColor(getResources().getColor(
							R.color.grey));

					TextView gtvPay = (TextView) v.findViewById(R.id.colPay);
					gtvPay.setBackgroundColor(getResources().getColor(
							R.color.grey));

				}
				// Keeps the select-all box in step with the rows: it is checked only when dbHelper
				// reports 1, so unselecting any one row clears it.
				int IsSelectAllItemInGrid = dbHelper
						.transfers_IsSelectAllItemInGrid();
				if (IsSelectAllItemInGrid == 1) {

					cbselectall.setChecked(true);
				} else {
					cbselectall.setChecked(false);				}
				Load_TotalAmount();
			}
		});
	}

	/**
	 * Builds a fresh adapter over a new cursor each call. The cursor is handed back from activity
	 * management right after binding, so the adapter alone holds it; any exception is shown as a
	 * dialog with its text, and the total is still reloaded afterwards.
	 */
	private void Load_Grid() {
		try {

			Cursor c = dbHelper.transfers_FullRecevieProduct(RouteId);
			startManagingCursor(c);
			// from and to pair by position: _id goes to colIsSelected, Date to colDate, Name to
			// colBank, Reference to colRef, Amount to colAmount and Payment to colPay.
			// SimpleCursorAdapter needs the cursor to include an _id column.
			String[] from = new String[] { "_id", "Date", "Name", "Reference",
					"Amount", "Payment" };
			int[] to = new int[] { R.id.colIsSelected, R.id.colDate,
					R.id.colBank, R.id.colRef, R.id.colAmount, R.id.colPay };

			// Flags 0 register no content observer, so the grid shows a snapshot and changes
			// appear only when Load_Grid runs again.
			MyCursorAdapter sca = new MyCursorAdapter(this,
					R.layout.sod_money_settlement_transfers_row, c, from, to, 0);
			grid.setAdapter(sca);
			stopManagingCursor(c);
		} catch (Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
		Load_TotalAmount();
	}
	/**
	 * Sums the amounts of selected rows from the database, shows the sum with the locale currency
	 * formatter and stores it in iTransfer in Utilities' edit format. For example, with selected
	 * rows of 100 and 50, the 150.0 returned is shown as a currency string and also saved as the
	 * Transfer value to return.
	 */
	private void Load_TotalAmount() {
		double CustomerAccountBalance = dbHelper
				.transfers_TotalAmountByIsSeleted();
		
		
		txtTotalAmount.setText(format.format(CustomerAccountBalance));
		
		iTransfer = Utilities.converterIntoEditCurrencyFormat(CustomerAccountBalance);
	}
	/**
	 * Recoloured on every getView because recycled row views keep the colours of the row they last
	 * showed; each branch therefore sets every column. The select flag is read with one database
	 * query per bound row.
	 */
	private class MyCursorAdapter extends SimpleCursorAdapter {
		private Context myContext;

		public MyCursorAdapter(Context context, int layout, Cursor c,
				String[] from, int[] to, int flags) {
			super(context, layout, c, from, to, flags);
			this.myContext = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			// Gridtv is a shared field overwritten on each bind, so after a pass it refers to the
			// last row bound; the view is tagged with its list position.
			Gridtv = (TextView) view.findViewById(R.id.colIsSelected);
			Gridtv.setTag(new Integer(position));

			int tid = Integer.parseInt(Gridtv.getText().toString());

			int isSelected = dbHelper.transfers_GetIsSelected(tid);

			if (isSelected == 1) { // Apply Color is Green for Selected Record
				Gridtv.setBackgroundColor(getResources().getColor(
						R.color.lightgreen));
				Gridtv.setTextColor(getResources().getColor(R.color.lightgreen));

				TextView tvDate = (TextView) view.findViewById(R.id.colDate);
				tvDate.setBackgroundColor(getResources().getColor(
						R.color.lightgrey));

				TextView colBank = (TextView) view.findViewById(R.id.colBank);
				colBank.setBackgroundColor(getResources().getColor(
						R.color.lightgrey));

				TextView colRef = (TextView) view.findViewById(R.id.colRef);
				colRef.setBackgroundColor(getResources().getColor(
						R.color.lightgrey));

				TextView colAmount = (TextView) view
						.findViewById(R.id.colAmount);
				colAmount.setBackgroundColor(getResources().getColor(
						R.color.lightgrey));

				TextView colPay = (TextView) view.findViewById(R.id.colPay);
				colPay.setBackgroundColor(getResources().getColor(
						R.color.lightgrey));

			} else { // Apply color for UnSelected Record
				Gridtv.setBackgroundColor(getResources().getColor(R.color.grey));
				Gridtv.setTextColor(getResources().getColor(R.color.grey));

				TextView tvDate = (TextView) view.findViewById(R.id.colDate);
				tvDate.setBackgroundColor(getResources().getColor(R.color.grey));

				TextView colBank = (TextView) view.findViewById(R.id.colBank);
				colBank.setBackgroundColor(getResources().getColor(
						R.color.grey));

				TextView colRef = (TextView) view.findViewById(R.id.colRef);
				colRef.setBackgroundColor(getResources().getColor(R.color.grey));

				TextView colAmount = (TextView) view
						.findViewById(R.id.colAmount);
				colAmount.setBackgroundColor(getResources().getColor(
						R.color.grey));

				TextView colPay = (TextView) view.findViewById(R.id.colPay);
				colPay.setBackgroundColor(getResources().getColor(R.color.grey));

			}
			return view;
		}
	}

	/* Change Activity or Switch to next page */
	private void startGraphActivity(Class<?> cls) {
		// Passes Home_Intent plus all eight amounts, with iTransfer holding the latest selected
		// total. This activity finishes only when Config.GetProcessKill() is true; otherwise it
		// stays on the back stack.
		Intent intent = new Intent(this, cls);
		intent.putExtra("Home_Intent", "Home");

		intent.putExtra("Cash", iCash);
		intent.putExtra("Cheques", iCheques);
		intent.putExtra("Credit", iCredit);
		intent.putExtra("CreditCard", iCreditCard);
		intent.putExtra("Transfer", iTransfer);
		intent.putExtra("Banking", iBanking);
		intent.putExtra("CreditReturn", iCreditReturn);
		intent.putExtra("Expenses", iExpenses);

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
