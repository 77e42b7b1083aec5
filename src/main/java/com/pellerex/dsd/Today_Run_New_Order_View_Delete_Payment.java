/*
 * Shows the payment split of the order header currently flagged as selected: cash, cheques,
 * credit, credit card, transfers, banking, credit return and total, each written as a dollar
 * amount. It also shows the order date, total amount and total quantity. Delete is offered only
 * while the orders table is not marked as synced, and after confirmation it removes the order's
 * records and returns to order history. HeaderId and CustomerId are read from the selected header
 * in onCreate, and loadRouteMoney runs last because it queries by HeaderId. The options menu opens
 * the system keyboard picker.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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

import java.util.Locale;

public class Today_Run_New_Order_View_Delete_Payment extends Activity{

    DatabaseHelper dbHelper;
    Context context = this;
    CommonFunction cm = new CommonFunction();
    
    EditText txtCash, txtCheques, txtCredit, txtCreditCard, txtTransfer, txtBanking, txtCreditReturn, txtTotal;
    TextView txtDate, txtTotalQty, txtTotalAmount;
    Button btClose, btDelete;
    
    /**
     * CustomerId and HeaderId come from the selected order header; CustomerAccountBalance and
     * OrderTotalAmount are filled in onCreate from the database.
     */
    int CustomerId=0, RouteId=0, UserId=0, HeaderId=0;
    double CustomerAccountBalance = 0, OrderTotalAmount = 0;
    
   
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Back returns to the view/delete screen rather than to history; the key event still reaches
	// the base handler afterwards.
	if ((keyCode == KeyEvent.KEYCODE_BACK)
		&& (event.getRepeatCount() == 0)) {
	    startGraphActivity(Today_Run_New_Order_View_Delete.class);
	}
	return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.today_run_new_order_view_delete_payment);
	dbHelper = new DatabaseHelper(this);

	// For API levels above 9, the thread policy is relaxed so that the database reads done below
	// on the UI thread raise no StrictMode violations.
	if (android.os.Build.VERSION.SDK_INT > 9) {
	    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		    .permitAll().build();
	    StrictMode.setThreadPolicy(policy);
	}
	
	txtDate = (TextView) findViewById(R.id.txtDate);
	txtTotalQty = (TextView) findViewById(R.id.txtTotalQty);
	txtTotalAmount = (TextView) findViewById(R.id.txtTotalAmount);
	
	txtCash = (EditText) findViewById(R.id.txtCash);
	txtCheques = (EditText) findViewById(R.id.txtCheques);
	txtCredit = (EditText) findViewById(R.id.txtCredit);
	txtCreditCard = (EditText) findViewById(R.id.txtCreditCard);
	txtTransfer = (EditText) findViewById(R.id.txtTransfers);
	txtBanking = (EditText) findViewById(R.id.txtBanking);
	txtCreditReturn = (EditText) findViewById(R.id.txtCreditReturn);
	txtTotal = (EditText) findViewById(R.id.txtTotal);
	btDelete = (Button) findViewById(R.id.btDelete);
	btClose = (Button) findViewById(R.id.btClose);
	
	// Taken from the header flagged as selected, the same one that HeaderId is read from further
	// down.
	CustomerId = dbHelper.Orders_getCusutomerIdByIselectEqualToOne();
	
	TextView tvReceiveProduct = (TextView) findViewById(R.id.tvReceiveProduct);
	tvReceiveProduct.setText(cm.GetTranslation(context, "Order - Payment"));
	TextView tvDate = (TextView) findViewById(R.id.tvDate);
	tvDate.setText(cm.GetTranslation(context, "Date"));
	TextView tvTotalQty = (TextView) findViewById(R.id.tvTotalQty);
	tvTotalQty.setText(cm.GetTranslation(context, "Total Qty"));
	TextView tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);
	tvTotalAmount.setText(cm.GetTranslation(context, "Total Amount"));
	TextView tvCash = (TextView) findViewById(R.id.tvCash);
	tvCash.setText(cm.GetTranslation(context, "Cash"));
	TextView tvCredit = (TextView) findViewById(R.id.tvCredit);
	tvCredit.setText(cm.GetTranslation(context, "Credit"));
	TextView tvCheques = (TextView) findViewById(R.id.tvCheques);
	tvCheques.setText(cm.GetTranslation(context, "Cheques"));
	TextView tvCreditCard = (TextView) findViewById(R.id.tvCreditCard);
	tvCreditCard.setText(cm.GetTranslation(context, "Credit Card"));
	TextView tvTransfers = (TextView) findViewById(R.id.tvTransfers);
	tvTransfers.setText(cm.GetTranslation(context, "Transfers"));
	TextView tvBanking = (TextView) findViewById(R.id.tvBanking);
	tvBanking.setText(cm.GetTranslation(context, "Banking"));
	TextView tvCreditReturn = (TextView) findViewById(R.id.tvCreditReturn);
	tvCreditReturn.setText(cm.GetTranslation(context, "Credit Return"));
	TextView tvTotal = (TextView) findViewById(R.id.tvTotal);
	tvTotal.setText(cm.GetTranslation(context, "Total"));
	btDelete.setText(cm.GetTranslation(context, "Delete"));
	btClose.setText(cm.GetTranslation(context, "Close"));
	
	HeaderId = dbHelper.Orders_getHeaderIdByIselectEqualToOne();
	txtDate.setText(dbHelper.Orders_getHeaderDateByIselectEqualToOne());
	
	// The raw amount is kept in OrderTotalAmount and then formatted, so 40 is shown as $40.00 in
	// the total amount field.
	OrderTotalAmount = dbHelper.Ordersdetails_getTotalAmountByOrderId(HeaderId);
	CustomerAccountBalance = dbHelper.customers_GetAccountBalanceById(CustomerId);
	
	txtTotalAmount.setText(String.format(Locale.US, "$%.2f", OrderTotalAmount));
	txtTotalQty.setText(Float.toString(dbHelper.Ordersdetails_getTotalQtyByOrderId(HeaderId)));
	
	// Integer.parseInt throws NumberFormatException if the stored route setting is not numeric.
	RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
	UserId = dbHelper.employees_getLoginUserId();
	
	// Synced orders can no longer be deleted
	if (dbHelper.Check_TableIsSync("orders") == 1)
	    btDelete.setVisibility(View.GONE);
	else
	    btDelete.setVisibility(View.VISIBLE);
	
	btDelete.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View EtxtDeliverQty) {
		Delete();
	    }
	});
	
	btClose.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View EtxtDeliverQty) {
		startGraphActivity(Today_Run_History_Order.class);
	    }
	});
	
	loadRouteMoney();
    }
    
    /**
     * Asks for confirmation in a dialog that cannot be dismissed with Back; only Yes changes any
     * data.
     */
    private void Delete(){
	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
	
	// set dialog message
	alertDialogBuilder.setTitle("DSD");
	alertDialogBuilder.setMessage("Do you want to delete?");
	alertDialogBuilder.setCancelable(false);
	alertDialogBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
		// On Yes, the rows linked to HeaderId are removed from the delete, details, credits and
		// payments data first; the selection flag is then cleared and unsaved orders and headers
		// without details are swept, so this header can also go.
		public void onClick(DialogInterface dialog,int id) {
			dbHelper.delete_DeleteByOrderID(HeaderId);
			dbHelper.Ordersdetails_DeleteByOrderId(HeaderId);
			dbHelper.Ordersdetails_DeleteByOrderId(HeaderId);
			dbHelper.Creditsdetails_DeleteByOrderId(HeaderId);
			//Delete order payment
			dbHelper.payments_DeleteByOrderId(HeaderId);
			// Remove Selected flag
			dbHelper.orders_RemoveIsSelectFlag();
			// Delete unsaved orders
			dbHelper.orders_DeleteAllIsSaveOrderDetailsIsSaveIsZero();
			// Delete header records without details
			dbHelper.orders_DeleteAllHeaderWithOutDetailsRecords();
			// Returns to order history before the toast; the application context keeps the toast
			// visible even if this activity finishes.
			startGraphActivity(Today_Run_History_Order.class);
			Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "Deleted"), Toast.LENGTH_LONG).show();
	    }});
	
	alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int id) {
			dialog.cancel();
	    }
	});

       AlertDialog alertDialog = alertDialogBuilder.create();
       alertDialog.show();
    }
    
    /**
     * Fills the payment fields from every row the cursor returns, with each row overwriting the
     * last, so the final row's values remain on screen; with no rows the fields keep their layout
     * text.
     */
    private void loadRouteMoney(){
	Cursor c = dbHelper.Orders_GetPaymenyByOrderId(HeaderId);
	  
	if (c.moveToFirst()) {
	    do 
	    { 
	      // Each amount uses a US locale with two decimals, so 7.5 becomes $7.50.
	      txtCash.setText(String.format(Locale.US, "$%.2f", c.getDouble(c.getColumnIndex("CashAmount"))));
	      txtCheques.setText(String.format(Locale.US, "$%.2f", c.getDouble(c.getColumnIndex("ChequesAmount"))));
	      txtCredit.setText(String.format(Locale.US, "$%.2f", c.getDouble(c.getColumnIndex("CreditAmount"))));
	      txtCreditCard.setText(String.format(Locale.US, "$%.2f", c.getDouble(c.getColumnIndex("CreditCardAmount"))));
	      txtTransfer.setText(String.format(Locale.US, "$%.2f", c.getDouble(c.getColumnIndex("TransfersAmount"))));
	      txtBanking.setText(String.format(Locale.US, "$%.2f", c.getDouble(c.getColumnIndex("BankingAmount"))));
	      txtCreditReturn.setText(String.format(Locale.US, "$%.2f", c.getDouble(c.getColumnIndex("CreditReturnAmount"))));
	      txtTotal.setText(String.format(Locale.US, "$%.2f", c.getDouble(c.getColumnIndex("TotalAmount")))); 
	    } 
	 while (c.moveToNext());
	}
	// The cursor is closed whether or not it had rows, because moveToFirst simply returns false
	// when it is empty.
	c.close();
    }
        
	/**
	 * Opens the given screen with the Home_Intent extra and finishes this one only when
	 * Config.GetProcessKill returns true.
	 */
	private void startGraphActivity(Class<? extends Activity> mClass) {
		Intent intent = new Intent(this, mClass);
		intent.putExtra("Home_Intent", "Home");
		startActivity(intent);
		Config config = new Config();
		if (config.GetProcessKill()) {
			finish();
		}
	}

	/**
	 * Returns true so the menu from R.menu.main is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	     getMenuInflater().inflate(R.menu.main, menu);    
	     return true;
	}

	/**
	 * The input picker item opens the keyboard chooser and reports the event as handled; any other
	 * item goes to the base class.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
	    switch (id) {
	    case R.id.action_inputs:
	    	get_InputMethod();
	       break;
	  
	    default:
	      return super.onOptionsItemSelected(item);
	    }
	    return true;
	 }

	/**
	 * Opens the system dialog for choosing the active keyboard, using the InputMethodManager from
	 * the application context.
	 */
	void get_InputMethod(){
		InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		
		imeManager.showInputMethodPicker() ; 
	}
}
