/*
 * Shows the route's unsettled cheques in a grid and lets the user toggle each one or all of them.
 * The selection state lives in the database: taps and the select-all box write it there, and row
 * colours, the select-all box and the total are read back from it. Eight amount strings arrive as
 * extras from the caller. They are forwarded to Sod_Money_New when leaving by Close or the back
 * key, with "Cheques" replaced by the total of the selected cheques.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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

public class Sod_Money_Settlement_Cheques extends Activity   {

	Context context = this;
	/**
	 * Static, so every instance shares it, and each onCreate reassigns it to its own layout's
	 * grid.
	 */
	public static GridView grid;
	CommonFunction cm = new CommonFunction();
	/**
	 * Holds the selection cell of whichever row getView built last.
	 */
	private TextView Gridtv;
	Button btClose;
	DatabaseHelper dbHelper;
	CheckBox cbselectall;
	TextView txtTotalAmount;
	int IsSOD =0;
	int RouteId=0;
	
	/**
	 * Copied from the incoming intent and sent back by startGraphActivity. Only iCheques is
	 * changed here, by Load_TotalAmount.
	 */
	String iCash = "";
	String iCheques = "";
	String iCredit = "";
	String iCreditCard = "";
	String iTransfer = "";
	String iBanking = "";
	String iCreditReturn= "";
	String iExpenses= "";
	
	/**
	 * Uses the device's default-locale currency style and is used only for the total label.
	 */
	NumberFormat format = NumberFormat.getCurrencyInstance();
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first back press (repeat count 0) starts Sod_Money_New with the amounts. The
	    // event still goes to super, so the default back handling also applies.
	    if ((keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0) 
	    {
	    	startGraphActivity(Sod_Money_New.class);
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sod_money_settlement_cheques);
		dbHelper  = new DatabaseHelper(this);
		// Above API level 9, the thread policy is replaced with one that permits all operations,
		// so disk or network work on the UI thread is not reported.
		if (android.os.Build.VERSION.SDK_INT > 9) {
		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		  }
		
		grid = (GridView )findViewById(R.id.grid);
		
		ScrollView parentScroll = (ScrollView)findViewById(R.id.parent_scroll);
		GridView childScroll = (GridView)findViewById(R.id.grid);
		
		// The "Routes" setting must be integer text; the route id chooses which cheques Load_Grid
		// lists.
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		
		// Touching the outer scroll view lets it intercept touches again. Returning false leaves
		// the event to normal handling.
		parentScroll.setOnTouchListener(new View.OnTouchListener() {
        
			public boolean onTouch(View v, MotionEvent event) {
				findViewById(R.id.grid).getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
			
		});
		
		// Touching the grid stops its parent from intercepting, so the grid scrolls itself instead
		// of the page.
		childScroll.setOnTouchListener(new View.OnTouchListener() {
            
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		
		btClose = (Button)findViewById(R.id.btClose);
		
		txtTotalAmount = (TextView)findViewById(R.id.txtTotalAmount);
		
		TextView tvHeader = (TextView)findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context, "Cheques Not Settled"));
		TextView tvDate = (TextView)findViewById(R.id.tvDate);
		tvDate.setText(cm.GetTranslation(context, "Date"));
		
		TextView tvBank = (TextView)findViewById(R.id.tvBank);
		tvBank.setText(cm.GetTranslation(context, "Bank"));
		
		TextView tvAccName = (TextView)findViewById(R.id.tvAccName);
		tvAccName.setText(cm.GetTranslation(context, "Acc Name"));
		
		TextView tvAmount = (TextView)findViewById(R.id.tvAmount);
		tvAmount.setText(cm.GetTranslation(context, "Amount"));
		
		TextView tvTotalAmount = (TextView)findViewById(R.id.tvTotalAmount);
		tvTotalAmount.setText(cm.GetTranslation(context, "Total Amount"));
		
		TextView tvPayment = (TextView)findViewById(R.id.tvPayment);
		tvPayment.setText(cm.GetTranslation(context, "Pay"));
		
		btClose.setText(cm.GetTranslation(context, "Close"));
		
		IsSOD = Integer.parseInt(dbHelper.Settings_GetValue("IsSOD"));
		
		cbselectall = (CheckBox)findViewById(R.id.cbselectall);
		
		// A missing extra gives null, which startGraphActivity forwards unchanged.
		iCash = getIntent().getStringExtra("Cash");
		iCheques =getIntent().getStringExtra("Cheques");
		iCredit =getIntent().getStringExtra("Credit");
		iCreditCard =getIntent().getStringExtra("CreditCard");
		iTransfer =getIntent().getStringExtra("Transfer");
		iBanking =getIntent().getStringExtra("Banking");
		iCreditReturn =getIntent().getStringExtra("CreditReturn");
		iExpenses =getIntent().getStringExtra("Expenses");
		
		// Load_Grid sets iCheques to the selected total over the "Cheques" extra read above.
		Load_Grid();
		
		btClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Before returning, clears the product receival select flags and deletes detail
				// rows whose save flag is 0.
				dbHelper.productreceivals_ClearIsSelectFlag();
				dbHelper.productreceivalsdetails_DeleteIsSaveEqualtoZero();
				startGraphActivity(Sod_Money_New.class);
			}
		 });
		
		cbselectall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
			 // Writes 1 or 0 to every cheque's selection. Load_Grid then redraws all rows and
			 // recomputes the total from the database.
			 if( cbselectall.isChecked())
			 {
				 dbHelper.cheques_CheckAndUnCheckAllItems(1);
			 }
			 else
			 {
				 dbHelper.cheques_CheckAndUnCheckAllItems(0);
			 }
			 Load_Grid();
			}
		});
		
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
				
				TextView tv = (TextView)v.findViewById(R.id.colIsSelected);
				// The hidden first cell is bound to the row's "_id", with its text coloured like
				// its background. Its text is therefore the cheque id that the toggle needs.
				int tid = Integer.parseInt(tv.getText().toString());
				TextView gtv1;
				TextView gtvDate;
				TextView gtvBank;
				TextView gtvref;
				TextView gtvAmount;
				TextView gtvPay;
				
				// The update returns the new state: 1 means now selected, giving a light green id
				// cell and light grey data cells, and anything else gives all-grey cells. Only the
				// tapped row is recoloured here; other rows change when getView redraws them.
				if(dbHelper.cheques_UpdateIsSelected(tid) ==1)
				{
					gtv1 = (TextView)v.findViewById(R.id.colIsSelected);
					gtv1.setBackgroundColor(getResources().getColor(R.color.lightgreen));
					gtv1.setTextColor(getResources().getColor(R.color.lightgreen));
					
					gtvDate = (TextView)v.findViewById(R.id.colDate);
					gtvDate.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				
					gtvBank = (TextView)v.findViewById(R.id.colBank);
					gtvBank.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				
					gtvref = (TextView)v.findViewById(R.id.colAccName);
					gtvref.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					
					gtvAmount = (TextView)v.findViewById(R.id.colAmount);
					gtvAmount.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					
					gtvPay = (TextView)v.findViewById(R.id.colPay);
					gtvPay.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				}
				else
				{
					gtv1 = (TextView)v.findViewById(R.id.colIsSelected);
					gtv1.setBackgroundColor(getResources().getColor(R.color.grey));
					gtv1.setTextColor(getResources().getColor(R.color.grey));
					
					gtvDate = (TextView)v.findViewById(R.id.colDate);
					gtvDate.setBackgroundColor(getResources().getColor(R.color.grey));
				
					gtvBank = (TextView)v.findViewById(R.id.colBank);
					gtvBank.setBackgroundColor(getResources().getColor(R.color.grey));
				
					gtvref = (TextView)v.findViewById(R.id.colAccName);
					gtvref.setBackgroundColor(getResources().getColor(R.color.grey));
					
					gtvAmount = (TextView)v.findViewById(R.id.colAmount);
					gtvAmount.setBackgroundColor(getResources().getColor(R.color.grey));
					
					gtvPay = (TextView)v.findViewById(R.id.colPay);
					gtvPay.setBackgroundColor(getResources().getColor(R.color.grey));
				}
				
				// The box is checked only when the database reports that every grid item is
				// selected (returns 1), so one deselection clears it.
				int IsSelectAllItemInGrid =dbHelper.cheques_IsSelectAllItemInGrid();
				
				if(IsSelectAllItemInGrid ==1)
				{
					cbselectall.setChecked(true);
				}
				else
				{
					cbselectall.setChecked(false);
				}
				// Recomputed after every toggle so the label and iCheques match the database.
				Load_TotalAmount();
				
			}
	});
		
	}
	
	
	private  void Load_Grid()
	{
		try
		{
			// The cursor is released from activity management right after the adapter takes it, so
			// the adapter alone holds it.
			Cursor c =dbHelper.cheques_FullRecevieProduct(RouteId);
			
			startManagingCursor(c);
			// The "_id" column must be present for a cursor adapter and also feeds the hidden
			// selection cell. The from and to arrays pair up by index.
			String[] from = new String[] {"_id","Date","Name","AccountName","Amount","Payment"};
			int[] to = new int[] {R.id.colIsSelected,R.id.colDate,R.id.colBank,R.id.colAccName,R.id.colAmount,R.id.colPay};
			
			MyCursorAdapter sca = new MyCursorAdapter(this, R.layout.sod_money_settlement_cheques_row, c, from, to, 0);
			
			grid.setAdapter(sca);
			stopManagingCursor(c);
		}
		catch(Exception ex)
		{
			// Any load failure shows the exception text in a dialog; the total is still refreshed
			// after it.
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
		Load_TotalAmount();
	}
	
	/**
	 * Rows are recoloured from the database on every draw because recycled views may still carry
	 * another row's colours.
	 */
	private class MyCursorAdapter extends SimpleCursorAdapter {
		private Context myContext;

		public MyCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
			super(context, layout, c, from, to, flags);
			myContext = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);

			Gridtv = (TextView)view.findViewById(R.id.colIsSelected);
			Gridtv.setTag(new Integer(position));
			
			// One selection query runs for each row drawn, keyed by the id shown in the hidden
			// cell.
			int tid = Integer.parseInt(Gridtv.getText().toString());
			
			if(dbHelper.cheques_GetIsSelected(tid) ==1)
			{
				 Gridtv.setBackgroundColor(getResources().getColor(R.color.lightgreen));
				 Gridtv.setTextColor(getResources().getColor(R.color.lightgreen));
				 
				 TextView tvDate = (TextView)view.findViewById(R.id.colDate);
				 tvDate.setBackgroundColor(getResources().getColor(R.color.lightgrey));
						
				 TextView colBank = (TextView)view.findViewById(R.id.colBank);
				 colBank.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					
				 TextView colAccName = (TextView)view.findViewById(R.id.colAccName);
				 colAccName.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					
				 TextView colAmount = (TextView)view.findViewById(R.id.colAmount);
				 colAmount.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					
				 TextView colPay = (TextView)view.findViewById(R.id.colPay);
				 colPay.setBackgroundColor(getResources().getColor(R.color.lightgrey));
			}	
			else
			{
				 Gridtv.setBackgroundColor(getResources().getColor(R.color.grey));
				 Gridtv.setTextColor(getResources().getColor(R.color.grey));
				 
				 TextView tvDate = (TextView)view.findViewById(R.id.colDate);
				 tvDate.setBackgroundColor(getResources().getColor(R.color.grey));
						
				 TextView colBank = (TextView)view.findViewById(R.id.colBank);
				 colBank.setBackgroundColor(getResources().getColor(R.color.grey));
					
				 TextView colAccName = (TextView)view.findViewById(R.id.colAccName);
				 colAccName.setBackgroundColor(getResources().getColor(R.color.grey));
					
				 TextView colAmount = (TextView)view.findViewById(R.id.colAmount);
				 colAmount.setBackgroundColor(getResources().getColor(R.color.grey));
					
				 TextView colPay = (TextView)view.findViewById(R.id.colPay);
				 colPay.setBackgroundColor(getResources().getColor(R.color.grey));
			}	
				
			return view;
		}
	}
	
	
	private void Load_TotalAmount()
	{

		// The total is the sum of the selected cheque amounts. For example, with cheques of 100
		// and 50 selected, 150 is shown in currency format and also stored in iCheques in
		// Utilities' edit format.
		double CustomerAccountBalance = dbHelper.cheques_TotalAmountByIsSeleted();
		txtTotalAmount.setText(format.format(CustomerAccountBalance));
		
		iCheques = Utilities.converterIntoEditCurrencyFormat(CustomerAccountBalance);
	}
	
	private void startGraphActivity(Class<? extends Activity> activity) {
		   Intent intent = new Intent(this, activity);
		   // Sends a "Home_Intent" marker plus the eight amounts, so Sod_Money_New gets back what
		   // it sent, with the cheque total updated.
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
		   
		   // This activity finishes only when Config reports process kill; otherwise it stays on
		   // the back stack.
		   if(new Config().GetProcessKill()==true)
		   {
			   finish();
		   }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The inputs menu item opens the system's keyboard picker; every other item goes to the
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
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imeManager.showInputMethodPicker();
	}

}
