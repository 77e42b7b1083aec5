/*
 * Shows the deposits for the current route that are not yet settled and lets the user tick them,
 * one row at a time or all at once. Selection state lives in the database. Each tap or select-all
 * writes through DatabaseHelper, and the row colours and the total are then read back from it, so
 * the screen keeps no selection of its own. The payment amounts that arrive as intent extras go
 * back unchanged to Sod_Money_New when the screen is left, except Banking, which becomes the total
 * of the selected deposits.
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

public class Sod_Money_Settlement_Deposit extends Activity {
	
	/**
	 * Reassigned on every getView call, so it only refers to the selection cell of the row bound
	 * most recently.
	 */
	private TextView Gridtv;
	/**
	 * Static, so it holds the grid of the most recently created instance; Load_Grid and the item
	 * listener reach the grid through it.
	 */
	public static GridView grid;
	
	DatabaseHelper dbHelper;
	
	Button btClose;
	
	TextView txtTotalAmount;
	
	CheckBox cbselectall;
	
	Context context = this;
	CommonFunction cm = new CommonFunction();
	
	int IsSOD = 0;
	/**
	 * Route id read from settings in onCreate and used to filter the deposits cursor in Load_Grid.
	 */
	int RouteId = 0;
	
	/**
	 * getStringExtra returns null for an absent extra, and startGraphActivity passes that null on
	 * unchanged.
	 */
	String iCash ="", iCheques="", iCredit="", iCreditCard="", iTransfer="", iBanking="",iCreditReturn ="",iExpenses ="";
	
	/**
	 * Currency format for the device's default locale, used only for the on-screen total.
	 */
	NumberFormat format = NumberFormat.getCurrencyInstance();
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A repeat count of 0 keeps a held back key from launching the target over and over.
        // Unlike Close, this path does not run the product receival cleanups.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	startGraphActivity(Sod_Money_New.class);
        }

        // The default back handling still runs after the launch and finishes this activity.
        return super.onKeyDown(keyCode, event);
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sod_money_settlement_deposit);
		
		dbHelper = new DatabaseHelper(this);
		
		 if (android.os.Build.VERSION.SDK_INT > 9) {
		      // Turns off all StrictMode thread checks, so the database calls made on the UI
		      // thread are not flagged.
		      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		      StrictMode.setThreadPolicy(policy);
		 }
		 
		grid = (GridView) findViewById(R.id.grid);
		ScrollView parentScroll = (ScrollView) findViewById(R.id.parent_scroll);
		GridView childScroll = (GridView) findViewById(R.id.grid);
		
		// The stored setting must be an integer string; otherwise parseInt throws and onCreate
		// fails.
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        
        parentScroll.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A touch on the outer scroll view lets it intercept touches again, so the page
                // scrolls. Returning false leaves normal dispatch in place.
                findViewById(R.id.grid).getParent()
                        .requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
 
        childScroll.setOnTouchListener(new View.OnTouchListener() {
 
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A touch inside the grid stops the parent scroll view from taking the gesture, so
                // the grid can scroll its own rows.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        
        btClose = (Button) findViewById(R.id.btClose);
		
		txtTotalAmount = (TextView) findViewById(R.id.txtTotalAmount);
		
		TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		// Each label is looked up by its English text as the key.
		tvHeader.setText(cm.GetTranslation(context, "Deposit Not Settled"));
		
		TextView tvDate = (TextView) findViewById(R.id.tvDate);
		tvDate.setText(cm.GetTranslation(context, "Date"));
		
		TextView tvBank = (TextView) findViewById(R.id.tvBank);
		tvBank.setText(cm.GetTranslation(context, "Bank"));
		
		TextView tvReference = (TextView) findViewById(R.id.tvReference);
		tvReference.setText(cm.GetTranslation(context, "Reference"));
		
		TextView tvAmount = (TextView) findViewById(R.id.tvAmount);
		tvAmount.setText(cm.GetTranslation(context, "Amount"));
		
		TextView tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);
		tvTotalAmount.setText(cm.GetTranslation(context, "Total Amount"));
		
		TextView tvPayment = (TextView) findViewById(R.id.tvPayment);
		tvPayment.setText(cm.GetTranslation(context, "Pay"));
		
		btClose.setText(cm.GetTranslation(context, "Close"));
		
		IsSOD = Integer.parseInt(dbHelper.Settings_GetValue("IsSOD"));
		
		cbselectall = (CheckBox) findViewById(R.id.cbselectall);
		
		iCash = getIntent().getStringExtra("Cash");
		iCheques = getIntent().getStringExtra("Cheques");
		iCredit = getIntent().getStringExtra("Credit");
		iCreditCard = getIntent().getStringExtra("CreditCard");
		iTransfer = getIntent().getStringExtra("Transfer");		
		iBanking = getIntent().getStringExtra("Banking");	
		iCreditReturn = getIntent().getStringExtra("CreditReturn");
		iExpenses = getIntent().getStringExtra("Expenses");
		
		// Load_Grid sets iBanking to the selected total over the "Banking" extra read above.
		Load_Grid();
		
		btClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Both cleanups run before leaving, so they are done whether or not Config asks
				// for this activity to be finished.
				dbHelper.productreceivals_ClearIsSelectFlag();
				dbHelper.productreceivalsdetails_DeleteIsSaveEqualtoZero();
				
				startGraphActivity(Sod_Money_New.class);
			}
		});
		
		cbselectall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				 // Writes 1 or 0 to every deposit through the helper. Load_Grid then rebuilds the
				 // adapter, so each row's colour is read again and the total is recomputed.
				 if (cbselectall.isChecked()) {
					 
					dbHelper.deposits_CheckAndUnCheckAllItems(1);
					 
				 } else {
					 
					 dbHelper.deposits_CheckAndUnCheckAllItems(0);
				 }
				 
				 Load_Grid();
			}
		});

		 grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             public void onItemClick(AdapterView<?> a, View v, int position, long id) {
            	 

         		TextView tv = (TextView) v.findViewById(R.id.colIsSelected);
         		// The _id column is bound to this cell, so its text is the deposit id. The same
         		// colour is used for text and background so the id stays hidden.
         		int tid = Integer.parseInt(tv.getText().toString());
				
        		// The helper toggles the row and returns its new state: 1 colours the row as
        		// selected, anything else as unselected. The colours match getView, so a redrawn
        		// row looks the same.
        		if (dbHelper.deposits_UpdateIsSelected(tid) == 1) {
        			
        			TextView gtv1 = (TextView) v.findViewById(R.id.colIsSelected);
        			gtv1.setBackgroundColor(getResources().getColor(R.color.lightgreen));
     				gtv1.setTextColor(getResources().getColor(R.color.lightgreen));
     				
     				TextView gtvDate = (TextView) v.findViewById(R.id.colDate);
     				gtvDate.setBackgroundColor(getResources().getColor(R.color.lightgrey));
     				
     				TextView gtvBank = (TextView) v.findViewById(R.id.colBank);
     				gtvBank.setBackgroundColor(getResources().getColor(R.color.lightgrey));
     				
     				TextView gtvref = (TextView) v.findViewById(R.id.colRef);
     				gtvref.setBackgroundColor(getResources().getColor(R.color.lightgrey));

     				TextView gtvAmount = (TextView) v.findViewById(R.id.colAmount);
     				gtvAmount.setBackgroundColor(getResources().getColor(R.color.lightgrey));
     				
     				TextView gtvPay = (TextView) v.findViewById(R.id.colPay);
     				gtvPay.setBackgroundColor(getResources().getColor(R.color.lightgrey));
     				
        			} else {
        				
        				TextView gtv1 = (TextView) v.findViewById(R.id.colIsSelected);
        				gtv1.setBackgroundColor(getResources().getColor(R.color.grey));
         				gtv1.setTextColor(getResources().getColor(R.color.grey));
         				
         				TextView gtvDate = (TextView) v.findViewById(R.id.colDate);
         				gtvDate.setBackgroundColor(getResources().getColor(R.color.grey));
         				
         				TextView gtvBank = (TextView) v.findViewById(R.id.colBank);
         				gtvBank.setBackgroundColor(getResources().getColor(R.color.grey));
         				
         				TextView gtvref = (TextView) v.findViewById(R.id.colRef);
         				gtvref.setBackgroundColor(getResources().getColor(R.color.grey));

         				TextView gtvAmount = (TextView) v.findViewById(R.id.colAmount);
         				gtvAmount.setBackgroundColor(getResources().getColor(R.color.grey));
         				
         				TextView gtvPay = (TextView) v.findViewById(R.id.colPay);
         				gtvPay.setBackgroundColor(getResources().getColor(R.color.grey));
        			}
        		     				
     			// After each tap, the select-all box is set from the helper's answer on whether
     			// every row is selected.
     			int IsSelectAllItemInGrid = dbHelper.deposits_IsSelectAllItemInGrid();
     			if (IsSelectAllItemInGrid == 1) {
     				cbselectall.setChecked(true);
     			} else {
     				cbselectall.setChecked(false);
     			}
     			
     			// Recomputes the shown total, which also refreshes iBanking.
     			Load_TotalAmount();
             }
         });
}

	private void Load_Grid() {

		try {
		
			// The cursor must contain an _id column, because SimpleCursorAdapter requires it and
			// the selection cell shows it.
			Cursor c = dbHelper.deposits_FullRecevieProduct(RouteId);
			startManagingCursor(c);
			
			// Columns pair with view ids by position, so Name fills the bank cell and Payment
			// fills the pay cell.
			String[] from = new String[]{ "_id","Date","Name","Reference","Amount","Payment" };
			int[] to = new int[]{ R.id.colIsSelected,R.id.colDate,R.id.colBank,R.id.colRef,R.id.colAmount,R.id.colPay };
			
			// Flags 0 registers no content observer, so the grid changes only when Load_Grid
			// builds a new adapter.
			MyCursorAdapter sca = new MyCursorAdapter(this, R.layout.sod_money_settlement_deposit_row, c, from, to, 0);
			grid.setAdapter(sca);
			// Managing stops as soon as the adapter is set, so the activity lifecycle neither
			// requeries nor closes this cursor.
			stopManagingCursor(c);
		} catch (Exception ex) {
			// Any failure is shown as a dialog with the exception text; the total is still loaded
			// afterwards.
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
	
		Load_TotalAmount();
	}
	
	private void Load_TotalAmount() {
		
		double CustomerAccountBalance = 0;
		// Sum of the selected deposits. For example, if deposits of 100.00 and 50.50 are selected,
		// the result is 150.5, which is shown in currency form and also stored in iBanking.
		CustomerAccountBalance = dbHelper.deposits_TotalAmountByIsSeleted();
		
		txtTotalAmount.setText(format.format(CustomerAccountBalance));

		iBanking = Utilities.converterIntoEditCurrencyFormat(CustomerAccountBalance);
	
	}
	
private void startGraphActivity(final Class<? extends Activity> activity){
		
		// Every amount extra is forwarded, along with a Home_Intent marker.
		Intent intent = new Intent(this, activity);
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
		
		boolean processkill = new Config().GetProcessKill();
		// The activity finishes only when Config asks for it; otherwise it stays on the back stack
		// behind the new screen.
		if (processkill) { finish(); }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
		int id = item.getItemId(); 

		// The inputs action opens the system keyboard picker.
		if (id == R.id.action_inputs) {
			get_InputMethod();
			return true;
		}
		return super.onOptionsItemSelected(item); 
	}

	/**
	 * Extends SimpleCursorAdapter so that each row is coloured from its selection state in the
	 * database rather than from cursor data.
	 */
	private class MyCursorAdapter extends SimpleCursorAdapter {
		private Context myContext;

		public MyCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
			super(context, layout, c, from, to, flags);
			myContext = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// The base class binds the cursor values first, and the id read below depends on that.
			final View view = super.getView(position, convertView, parent);

			Gridtv = (TextView) view.findViewById(R.id.colIsSelected);
			Gridtv.setTag(new Integer(position));

			// This makes one database lookup for each row that is drawn, including recycled rows,
			// so colours always follow the stored state.
			int tid = Integer.parseInt(Gridtv.getText().toString());
			if (dbHelper.deposits_GetIsSelected(tid) == 1) {
				
				Gridtv.setBackgroundColor(getResources().getColor(R.color.lightgreen));
				Gridtv.setTextColor(getResources().getColor(R.color.lightgreen));
				
				TextView tvDate = (TextView) view.findViewById(R.id.colDate);
				tvDate.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				
				TextView colBank = (TextView) view.findViewById(R.id.colBank);
				colBank.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				
				TextView colRef = (TextView) view.findViewById(R.id.colRef);
				colRef.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				
				TextView colAmount = (TextView) view.findViewById(R.id.colAmount);
				colAmount.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				
				TextView colPay = (TextView) view.findViewById(R.id.colPay);
				colPay.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				
			} else {
				
				Gridtv.setBackgroundColor(getResources().getColor(R.color.grey));
				Gridtv.setTextColor(getResources().getColor(R.color.grey));
				
				TextView tvDate = (TextView) view.findViewById(R.id.colDate);
				tvDate.setBackgroundColor(getResources().getColor(R.color.grey));
				
				TextView colBank = (TextView) view.findViewById(R.id.colBank);
				colBank.setBackgroundColor(getResources().getColor(R.color.grey));
				
				TextView colRef = (TextView) view.findViewById(R.id.colRef);
				colRef.setBackgroundColor(getResources().getColor(R.color.grey));
				
				TextView colAmount = (TextView) view.findViewById(R.id.colAmount);
				colAmount.setBackgroundColor(getResources().getColor(R.color.grey));
				
				TextView colPay = (TextView) view.findViewById(R.id.colPay);
				colPay.setBackgroundColor(getResources().getColor(R.color.grey));
			}

			return view;
		}
	}
	
	void get_InputMethod() {
		// Asks the system input method service to show the keyboard picker dialog.
		InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imeManager.showInputMethodPicker();
	}
}
