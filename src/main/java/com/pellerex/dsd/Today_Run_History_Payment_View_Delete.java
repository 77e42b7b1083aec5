/*
 * Shows one selected payment from the payments table and lets the user delete it after a
 * confirmation dialog. onCreate binds the views, sets translated labels and reads the route and
 * login user. It then calls Load_EditText, which fills the fields and caches the credit flag,
 * balance, limit, total and _id that the rest of the screen relies on. That call must come before
 * the Delete button's visibility is chosen and before Delete_Payment runs. Delete_Payment checks
 * the credit limit, then on confirmation clears the payment, its deposits, cheques and transfers,
 * and its invoice links, and returns to the payment history list.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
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
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.InvoicesPaymentsTable;
import com.pellerex.dsd.database_helper.InvoicesTable;

public class Today_Run_History_Payment_View_Delete extends Activity
{
    Context context = this;
	CommonFunction cm = new CommonFunction();
	
	DatabaseHelper dbHelper;
	private InvoicesTable invoicesTable;
	private InvoicesPaymentsTable invoicesPaymentsTable;

    TextView txtDate;
	TextView txtCustomer;
	TextView txtAccountBalance;
	EditText txtAmount;
	EditText txtCash;
	EditText txtCredit;
	EditText txtCheques;
	EditText txtCreditCard;
	EditText txtTransfers;
	EditText txtBanking;
	EditText txtCreditReturn;
	EditText txtTotal;
	
	int RouteId = 0;	
	int  UserId = 0;
	/**
	 * Set by Load_EditText from the row's IsCredit column; when payments are not synced, 1 makes
	 * the Delete button visible and any other value hides it.
	 */
	int isCredit = 0;
	/**
	 * accountBalance, creditLimit and totalAmount are copied from the selected row and feed the
	 * credit-limit test in Delete_Payment.
	 */
	double accountBalance  = 0;
	double creditLimit = 0;
    double totalAmount = 0;
	Button btDelete;
	/**
	 * The _id of the loaded payment row, read in Load_EditText; it stays 0 if no selected row was
	 * found.
	 */
	long selectedId = 0;

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		
        // Back with a repeat count of 0 opens Today_Run_Start, so a held key navigates only once;
        // the key is still passed on to the default handling afterwards.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
        	 startGraphActivity(Today_Run_Start.class);
        }

        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.today_run_history_payment_view_delete);
		
		// Above API level 9 the thread policy is relaxed to permit everything, so the database
		// work this screen does on the main thread is not flagged by StrictMode.
		if(Build.VERSION.SDK_INT > 9)
	    {
	    	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	    	StrictMode.setThreadPolicy(policy);
	    }
		dbHelper = new DatabaseHelper(this);
		invoicesTable = new InvoicesTable(context);
		invoicesPaymentsTable = new InvoicesPaymentsTable(context);
		btDelete = (Button) findViewById(R.id.btDelete);
		
		txtDate = (TextView) findViewById(R.id.txtDate);
		txtCustomer = (TextView) findViewById(R.id.txtCustomer);
		txtAccountBalance = (TextView) findViewById(R.id.txtAccountBalance);
		
		txtAmount = (EditText) findViewById(R.id.txtAmount);
		txtCash = (EditText) findViewById(R.id.txtCash);
		txtCredit = (EditText) findViewById(R.id.txtCredit);
		txtCheques = (EditText) findViewById(R.id.txtCheques);
		txtCreditCard = (EditText) findViewById(R.id.txtCreditCard);
		txtTransfers = (EditText) findViewById(R.id.txtTransfers);
		txtBanking = (EditText) findViewById(R.id.txtBanking);
		txtCreditReturn = (EditText) findViewById(R.id.txtCreditReturn);
		txtTotal = (EditText) findViewById(R.id.txtTotal);	
    	
		// Set Label Page Controls
    	TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context,"Payment Details"));
		
	    TextView tvDate = (TextView) findViewById(R.id.tvDate);
	    tvDate.setText(cm.GetTranslation(context,"Date"));
	    TextView tvName = (TextView) findViewById(R.id.tvName);
	    tvName.setText(cm.GetTranslation(context,"Customer"));
	    TextView tvParticulars = (TextView) findViewById(R.id.tvParticulars);
	    tvParticulars.setText(cm.GetTranslation(context,"Particulars"));
	    TextView tvCredit = (TextView) findViewById(R.id.tvCredit);
	    tvCredit.setText(cm.GetTranslation(context,"Credit"));
	    TextView tvAccountBalance = (TextView) findViewById(R.id.tvAccountBalance);
	    tvAccountBalance.setText(cm.GetTranslation(context,"Account Balance"));
	    TextView tvAmount = (TextView) findViewById(R.id.tvAmount);
	    tvAmount.setText(cm.GetTranslation(context,"Amount"));
	    TextView tvCash = (TextView) findViewById(R.id.tvCash);
	    tvCash.setText(cm.GetTranslation(context,"Cash"));
	    TextView tvCheques = (TextView) findViewById(R.id.tvCheques);
	    tvCheques.setText(cm.GetTranslation(context,"Cheques"));
	    TextView tvCreditCard = (TextView) findViewById(R.id.tvCreditCard);
	    tvCreditCard.setText(cm.GetTranslation(context,"Credit Card"));
	    TextView tvTransfers = (TextView) findViewById(R.id.tvTransfers);
	    tvTransfers.setText(cm.GetTranslation(context,"Transfers"));
	    TextView tvBanking = (TextView) findViewById(R.id.tvBanking);
	    tvBanking.setText(cm.GetTranslation(context,"Banking"));
	    TextView tvSummary = (TextView) findViewById(R.id.tvSummary);
	    tvSummary.setText(cm.GetTranslation(context,"Summary"));   
	    TextView tvTotal = (TextView) findViewById(R.id.tvTotal);
	    
	    TextView tvCreditReturn = (TextView) findViewById(R.id.tvCreditReturn);
	    tvCreditReturn.setText(cm.GetTranslation(context,"Credit Return"));
	    tvTotal.setText(cm.GetTranslation(context,"Total"));
	    
	    btDelete.setText(cm.GetTranslation(context,"Delete"));
		
    	// Get Settings Value 
    	RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
    	UserId = dbHelper.employees_getLoginUserId();
    	
		// Get Payment Select Payment 
    	Load_EditText();
    	 
    	// isCredit is already set by Load_EditText here. When Check_TableIsSync reports 1 for
    	// payments, the button is hidden whatever the credit flag; otherwise it shows only for a
    	// row whose IsCredit is 1.
    	if (dbHelper.Check_TableIsSync("payments") == 1) 
		{
    		btDelete.setVisibility(View.GONE);
		}
    	else
    	{
		    	if (isCredit == 1)
		    	{
		    		btDelete.setVisibility(View.VISIBLE);
		    	}
		    	else
		    	{
		    		btDelete.setVisibility(View.GONE);
		    	}
    	}
    	    	    	
    	// Delete Payment
    	btDelete.setOnClickListener(new View.OnClickListener() {

 			public void onClick(View arg0) 
 			{
 				Delete_Payment();				
 						
 			}
 		});
		
		
	}
	 
	/**
	 * Fills every field from the selected payment rows. Each row overwrites the fields and cached
	 * values, so with several selected rows the last one wins. With none, nothing changes,
	 * isCredit stays 0 and the Delete button ends up hidden.
	 */
	private void Load_EditText()
	{
		Cursor c = dbHelper.payments_GetRecordByIsSelect();
    	if (c.moveToFirst())
    	{
    		do
    		{
    			txtCustomer.setText(c.getString(c.getColumnIndex("Name")));
	            txtDate.setText(c.getString(c.getColumnIndex("Date")));
	            // Amounts are shown through the currency formatter, while the raw doubles cached
	            // below keep full precision for the limit test.
	            txtAccountBalance.setText(Utilities.converterIntoCurrencyFormat(c.getDouble(c.getColumnIndex("AccountBalance"))));
	            txtCash.setText(Utilities.converterIntoCurrencyFormat(c.getDouble(c.getColumnIndex("CashAmount"))));
	            txtCredit.setText(Utilities.converterIntoCurrencyFormat(c.getDouble(c.getColumnIndex("CreditAmount"))));
	            txtCheques.setText(Utilities.converterIntoCurrencyFormat(c.getDouble(c.getColumnIndex("ChequesAmount"))));
	            txtCreditCard.setText(Utilities.converterIntoCurrencyFormat(c.getDouble(c.getColumnIndex("CreditCardAmount"))));
	            txtTransfers.setText(Utilities.converterIntoCurrencyFormat(c.getDouble(c.getColumnIndex("TransfersAmount"))));
	            txtBanking.setText(Utilities.converterIntoCurrencyFormat(c.getDouble(c.getColumnIndex("BankingAmount"))));
	            txtCreditReturn.setText(Utilities.converterIntoCurrencyFormat(c.getDouble(c.getColumnIndex("CreditReturnAmount"))));
	            txtTotal.setText(Utilities.converterIntoCurrencyFormat(c.getDouble(c.getColumnIndex("TotalAmount"))));
	            // The Amount field repeats the TotalAmount value that is also shown in Total.
	            txtAmount.setText(Utilities.converterIntoCurrencyFormat(c.getDouble(c.getColumnIndex("TotalAmount"))));
	            
	            isCredit = c.getInt(c.getColumnIndex("IsCredit"));
	            accountBalance = c.getDouble(c.getColumnIndex("AccountBalance"));
	            creditLimit = c.getDouble(c.getColumnIndex("CreditLimit"));
                totalAmount = c.getDouble(c.getColumnIndex("TotalAmount"));
                selectedId = c.getLong(c.getColumnIndex("_id"));
    		}
		    while(c.moveToNext());		    	    
		    c.close();
    	}
	} 
		
	/**
	 * Starts the target with a Home_Intent extra of "Home" and closes this screen only when
	 * Config.GetProcessKill() returns true; otherwise this screen stays on the back stack.
	 */
	private void startGraphActivity(Class<? extends Activity> activity)
	{
		Intent intent = new Intent(this, activity);
		intent.putExtra("Home_Intent", "Home");
		startActivity(intent);
		Config cf = new Config();
		if (cf.GetProcessKill() == true)
	    {
			finish();
	    }
	}
		
	/**
	 * Deletion is allowed only while balance plus payment total stays strictly under the credit
	 * limit. A balance of 300, a total of 100 and a limit of 500 give 400 < 500, so the
	 * confirmation dialog appears. A balance of 450 gives 550, which is not below 500, so only the
	 * toast is shown; reaching exactly the limit also counts as crossed.
	 */
	private void Delete_Payment()
	{
		if (accountBalance + totalAmount  < creditLimit)
		{
		
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			// set title
			alertDialogBuilder.setTitle("DSD");
			// set dialog message
			
			alertDialogBuilder.setMessage(cm.GetTranslation(context,"Do you really want to delete this payment?"));
			// The dialog can't be dismissed by back or by an outside touch, so the user must pick
			// Yes or No.
			alertDialogBuilder.setCancelable(false)
			.setPositiveButton("Yes",new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog,int id) 
				{
                    // The payment row is removed first, but a row carrying a credit return keeps
                    // the return, which still stands, and loses only what was paid. Its deposits,
                    // cheques and transfers are then removed by the _id read in Load_EditText.
                    dbHelper.getWritableDatabase().execSQL("UPDATE payments SET CashAmount=0, ChequesAmount=0, CreditCardAmount=0, TransfersAmount=0, BankingAmount=0, CreditAmount=0, TotalAmount=CreditReturnAmount, IsSelect=0 WHERE IsSelect=1 AND CreditReturnAmount>0");
                    dbHelper.payments_DeleteRowByIsSelect();
					// selectedId still holds the payment's _id cached by Load_EditText, so these
					// child deletes still find their rows after the payment row itself is gone.
					dbHelper.deposits_DeleteByPaymentId(selectedId);
					dbHelper.cheques_DeleteByPaymentId(selectedId);
					dbHelper.transfers_DeleteByPaymentId(selectedId);
                    // Each invoice linked to the payment gets its own link's amount taken off,
                    // and the link is removed.
                    Cursor ip = dbHelper.getReadableDatabase().rawQuery("SELECT Id, InvoiceId, Amount FROM invoicespayments WHERE PaymentId=?", new String[]{String.valueOf(selectedId)});
                    while (ip.moveToNext()) {
                        // Columns follow the SELECT order: 1 is InvoiceId, 2 the link amount and 0
                        // the link's own Id. A link of 40 calls invoices_UpdateRow with -40,
                        // reversing only that link's share on the invoice.
                        invoicesTable.invoices_UpdateRow(ip.getLong(1), -ip.getDouble(2), UserId);
                        invoicesPaymentsTable.delete_byId(ip.getLong(0));
                    }
                    ip.close();
                    Toast.makeText(getApplicationContext(),cm.GetTranslation(context,"Deleted"),Toast.LENGTH_LONG).show();
					// After deletion the user goes to the payment history list rather than back to
					// Today_Run_Start.
					startGraphActivity(Today_Run_History_Payment.class);
				}
			  })
			.setNegativeButton("No",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					// No only closes the dialog; no data is changed.
					dialog.cancel();
				}
			});
	 
				// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
	 
				// show it
			alertDialog.show();	
		}
		else
		{
			Toast.makeText(context,cm.GetTranslation(context,"Credit Limit is Crossed. You Cant Delete this Payment."),Toast.LENGTH_LONG).show();
		}
			
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		int id = item.getItemId();
		// The only handled item opens the system input method picker; other items go to the
		// default handling.
		if (id == R.id.action_inputs)
		{	get_InputMethod();
			return true;
		}
		return super.onOptionsItemSelected(item);
		
	}
	
	void get_InputMethod() 
	{
	    InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
	    imeManager.showInputMethodPicker();
	   	    
	}
	
	
}
