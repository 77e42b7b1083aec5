/*
 * Runs a route's money screen: it shows the route's cash on hand, builds a menu of deposit,
 * expense and adjustment buttons from database entries, and records deposits and expenses through
 * pop-up forms. loadRouteMoney fills the cash, banking and expense totals from the route money row
 * for the logged-in user and route. Each form checks its input, writes a deposit or expense row,
 * moves the amount out of cash into banking or expenses, and then restarts this screen so the new
 * totals are shown. Both forms share the date and time fields, the picker listeners and the
 * dialog* fields, so only one form should be open at a time.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.objDynamicMenus;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class Money_Transaction_Home extends Activity
{
	/**
	 * Reused as the Context for the database helper, translations, adapters and every dialog this
	 * screen opens.
	 */
	Context context = this;
	CommonFunction cm =new CommonFunction();
	/**
	 * Screen buttons; onCreate adds them to llView only when the MoneyMenu entries list their
	 * module code.
	 */
	LinearLayout btDeposits, btHistoryOfDeposits, btExpenses, btHistoryOfExpenses, llView,btMoneyAdjustment;
	DatabaseHelper dbHelper;

	/**
	 * Shows cashamount, formatted once in onCreate; it is not refreshed after a save, which is why
	 * saving restarts the screen.
	 */
	private TextView txtCash;
	int RouteId = 0;
	
    /**
     * cashamount, bankingamount and expensesamount are copied from the route money row by
     * loadRouteMoney. The save handlers use them to work out the new totals and to check that an
     * amount does not exceed cash.
     */
    double dialogAmount = 0,cashamount=0,bankingamount=0,expensesamount=0;
    long bankId = 0;
    /**
     * currencyPeriod, currencySymbol and strRegex come from Utilities in onCreate. The amount
     * watchers in both forms use them to rebuild typed text.
     */
    String dialogReferenceOrNotes = "", dialogDate = "", dialogTime = "",currencyPeriod="" ,currencySymbol="",strRegex="";
    /**
     * Formats with the device's default locale, while the amount fields use the Utilities currency
     * settings.
     */
    NumberFormat format = NumberFormat.getCurrencyInstance();
    long expenseTypeId = 0;
    
    /**
     * hour and min hold the time read when a form opens; onCreateDialog passes them to the time
     * picker.
     */
    private Calendar cal;
    private int hour;
    private int min;
    String comingFrom ="Money Transaction";
    
    /**
     * Kept across both forms, so the date picker opens on the last chosen date, or today if none
     * has been picked.
     */
    Calendar myCalendar = Calendar.getInstance();
    
    /**
     * Reassigned each time a form opens, so the shared date and time listeners always write into
     * the form opened most recently.
     */
    EditText txtdialogDate;
    EditText txtdialogTime;
    
    
    /**
     * Shared by the deposit and expense forms to fill the current form's date field.
     */
    DatePickerDialog.OnDateSetListener dateD = new DatePickerDialog.OnDateSetListener() 
    {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) 
        {
           myCalendar.set(Calendar.YEAR, year);
           myCalendar.set(Calendar.MONTH, monthOfYear);
           myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

           // Months are zero-based in Calendar, hence the +1. Both parts are zero-padded, so 2024,
           // month index 2, day 5 gives "2024-03-05", the same pattern the forms use for today.
           txtdialogDate.setText(year+"-"+String.format("%02d",(monthOfYear+1))+"-"+String.format("%02d",dayOfMonth));
        }

    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first Back press (repeat count 0) opens Home. The event still goes to super, so
        // the default Back handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
        	startGraphActivity(Home.class);
        }

        return super.onKeyDown(keyCode, event);
    }

    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.money_transaction_home);
		// Lifts the thread policy on API levels above 9, letting this activity's work run on the
		// main thread without StrictMode penalties.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
			}

		
		currencyPeriod = Utilities.getCurrencyPeriod();
		currencySymbol = Utilities.getCurrencySymbol();
		strRegex = Utilities.getRegex();
		
		List<objDynamicMenus> lsMenus;
		
		dbHelper = new DatabaseHelper(context);
		
		TextView tvMoneyTransactionHeader = (TextView) findViewById(R.id.tvMoneyTransactionHeader);
		tvMoneyTransactionHeader.setText(cm.GetTranslation(context, "DSD-Money Transaction"));
		
		TextView tvDeposits = (TextView) findViewById(R.id.tvDeposits);
		tvDeposits.setText(cm.GetTranslation(context, "Deposits"));
		
		TextView tvHistoryOfDeposits = (TextView) findViewById(R.id.tvHistoryOfDeposits);
		tvHistoryOfDeposits.setText(cm.GetTranslation(context, "History Of Deposits"));
		
		TextView tvExpenses = (TextView) findViewById(R.id.tvExpenses);
		tvExpenses.setText(cm.GetTranslation(context, "Expenses"));
		
		TextView tvHistoryOfExpenses = (TextView) findViewById(R.id.tvHistoryOfExpenses);
		tvHistoryOfExpenses.setText(cm.GetTranslation(context, "History Of Expenses"));
		
		TextView tvMoneyAdjustment = (TextView) findViewById(R.id.tvMoneyAdjustment);
		tvMoneyAdjustment.setText(cm.GetTranslation(context, "Money Adjustment"));
		
		TextView tvCash = (TextView) findViewById(R.id.tvCash);
		tvCash.setText(cm.GetTranslation(context, "Cash"));
		
		btDeposits = (LinearLayout) findViewById(R.id.btDeposits);
		btHistoryOfDeposits = (LinearLayout) findViewById(R.id.btHistoryOfDeposits);
		btExpenses = (LinearLayout) findViewById(R.id.btExpenses);
		btHistoryOfExpenses = (LinearLayout) findViewById(R.id.btHistoryOfExpenses);
		llView = (LinearLayout) findViewById(R.id.llView);
		btMoneyAdjustment = (LinearLayout) findViewById(R.id.btMoneyAdjustment);
		txtCash = (TextView) findViewById(R.id.txtCash);
		// The "Routes" setting must hold an integer string; Integer.parseInt throws
		// NumberFormatException otherwise and onCreate stops here.
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		// Must run before the next line, which displays cashamount.
		loadRouteMoney();
		
		txtCash.setText(format.format(cashamount));

		  // Rebuilds llView from the MoneyMenu entries, adding buttons in list order. Entries with
		  // an unknown ModuleCode are skipped, and buttons with no entry stay off the screen.
		  // Android throws IllegalStateException if the same button is added twice, so a code
		  // repeated in the list would fail here.
		  lsMenus = dbHelper.dynamicMenus_getByType("MoneyMenu");
		  llView.removeAllViews();
		  for( objDynamicMenus menuItem : lsMenus){
			  
			  switch (menuItem.ModuleCode) {
			case "MoneyAdju":
				llView.addView(btMoneyAdjustment);
				break;
			case "Deposits":
				llView.addView(btDeposits);
				break;
			case "DepositsHi":
				llView.addView(btHistoryOfDeposits);
				break;
			case "Expenses":
				llView.addView(btExpenses);
				break;
			case "ExpensesHi":
				llView.addView(btHistoryOfExpenses);
				break;
			}
		  }
		
		btMoneyAdjustment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				startGraphActivity(Sod_Money_Adjustment.class);
			}
		});

		btDeposits.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Clears the deposits' select flag before the deposit form opens.
				dbHelper.deposits_RemoveIsSelectFlag();
				call_DepositDialogBox();
			}
		});
		
		btHistoryOfDeposits.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				startGraphActivity(Sod_Money_Deposit.class);
			}
		});

		btExpenses.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Clears the expenses' select flag before the expense form opens.
				dbHelper.expenses_RemoveIsSelectFlag();
				call_ExpenseDialogBox();
			}
		});
		
		btHistoryOfExpenses.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				startGraphActivity(Sod_Money_Expenses_History.class);
			}
		});

	}
	
	/**
	 * Every screen change goes through here with the same two extras. This activity finishes only
	 * when Config reports GetProcessKill as true; otherwise it stays on the back stack.
	 */
	private void startGraphActivity(@SuppressWarnings("rawtypes") Class className) {
		Intent in = new Intent(this, className);
		in.putExtra("Home_Intent", "Home");
		in.putExtra("ComingFrom", comingFrom);
		startActivity(in);
		Config config = new Config();
		if(config.GetProcessKill())
		{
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
		// Only the action_inputs item is handled here; any other item goes to the default handler.
		int id = item.getItemId();
		if (id != R.id.action_inputs) {
			return super.onOptionsItemSelected(item);
		}
		get_InputMethod();
		return true;
	}
	
	/**
	 * Opens the system keyboard picker so the user can switch input methods.
	 */
	void get_InputMethod() {
		InputMethodManager InputMethodManager = (InputMethodManager) getApplicationContext()
				.getSystemService(this.INPUT_METHOD_SERVICE);
		InputMethodManager.showInputMethodPicker();

    }

	/**
	 * Builds and shows the deposit form. Its bank spinner is filled from banks_GetBanksName, its
	 * amount field rewrites typed digits into currency text, and Save asks for confirmation before
	 * writing the deposit and moving the amount from cash to banking.
	 */
	private void call_DepositDialogBox() {
		final Dialog dialog = new Dialog(new ContextThemeWrapper(context,R.style.AlertDialogCustom));
		dialog.setContentView(R.layout.money_transaction_deposit);
		dialog.setTitle(cm.GetTranslation(context, "Deposit"));

		TextView tvCash = (TextView) dialog.findViewById(R.id.tvCash);
		tvCash.setText(cm.GetTranslation(context, "Cash"));
		
		TextView tvBank = (TextView) dialog.findViewById(R.id.tvBank);
		tvBank.setText(cm.GetTranslation(context, "Bank"));
		
		TextView tvAmount = (TextView) dialog.findViewById(R.id.tvAmount);
		tvAmount.setText(cm.GetTranslation(context, "Amount"));
		
		TextView tvReference = (TextView) dialog.findViewById(R.id.tvReference);
		tvReference.setText(cm.GetTranslation(context, "Reference"));
		
		TextView tvDate = (TextView) dialog.findViewById(R.id.tvDate);
		tvDate.setText(cm.GetTranslation(context, "Date"));
		
		TextView tvTime = (TextView) dialog.findViewById(R.id.tvTime);
		tvTime.setText(cm.GetTranslation(context, "Time"));
		
		final CustomEditText txtAmount = (CustomEditText) dialog.findViewById(R.id.txtAmount);
        final CustomEditText txtCash = (CustomEditText) dialog.findViewById(R.id.txtCash);
        final EditText txtReference = (EditText) dialog.findViewById(R.id.txtReference);
        txtdialogDate = (EditText) dialog.findViewById(R.id.txtDate);
        txtdialogTime = (EditText) dialog.findViewById(R.id.txtTime);
        final Spinner lstBank = (Spinner) dialog.findViewById(R.id.lstBank);
		final Button btClose = (Button) dialog.findViewById(R.id.btClose);
        btClose.setText(cm.GetTranslation(context, "Close"));
		final Button btSave = (Button) dialog.findViewById(R.id.btSave);
		btSave.setText(cm.GetTranslation(context, "Save"));
		// Removing the key listener stops typing in the date and time fields, so they change only
		// through the pickers opened on click.
		txtdialogDate.setKeyListener(null);
        txtdialogTime.setKeyListener(null); 
        txtdialogDate.setText(dialogDate);
		txtdialogTime.setText(dialogTime);
		txtReference.setText(dialogReferenceOrNotes);
		
		// Starts the amount at zero in the Utilities edit format, which
		// convertEditCurrencyToDouble later turns back into a number.
		txtAmount.setText(Utilities.converterIntoEditCurrencyFormat(0.0));
		txtCash.setText(format.format(cashamount));
		cal = Calendar.getInstance();
		hour = cal.get(Calendar.HOUR_OF_DAY);
		min = cal.get(Calendar.MINUTE);
		// set current time into the Edittext 
		int dhour =hour;
		// Builds a 12-hour label. Hours above 12 lose 12 and minutes are not padded, so 14:05
		// shows as "2 : 5 PM", 12:30 as "12 : 30 PM" and 00:07 as "0 : 7 AM".
		String am_pm= hour >= 12 ? "PM" : "AM";
		if(dhour > 12)
		{
			dhour = dhour - 12;
		}
		dialogTime = dhour + " : " + min + " " + am_pm;
		txtdialogTime.setText(dialogTime);
		
	    // Sets the date field to today; the dialogDate value written above is replaced before the
	    // form is seen.
	    Calendar c1 = Calendar.getInstance();
	    SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
	    String Date = df1.format(c1.getTime());
	    txtdialogDate.setText(Date);
	    
		txtAmount.requestFocus();
		
		txtdialogDate.setOnClickListener(new View.OnClickListener() 
		{
		    @Override
		    public void onClick(View v)
		    {
		        new DatePickerDialog(context, dateD,myCalendar.get(Calendar.YEAR),
		                myCalendar.get(Calendar.MONTH),myCalendar.get(Calendar.DAY_OF_MONTH)).show();
		    }
		});
		
		txtdialogTime.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		        // Uses the activity's managed dialog for id 0. Android creates it once through
		        // onCreateDialog and reuses it later, so the picker's start time comes from hour
		        // and min at the first opening.
		        showDialog(0);
		    }
		});
		
		 txtAmount.addTextChangedListener(new TextWatcher()
		    {
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) 
				{
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) 
				{
					// Any text that does not match strRegex is rebuilt from its digits alone. With
					// "." as the period and "$" as the symbol, typing 5 after "$0.00" gives
					// "$0.005", then digits "0005", trimmed to "005", shown as "$0.05"; typing 3
					// next gives "$0.53".
					if (!s.toString().matches(strRegex)) {
		                String userInput = "" + s.toString().replaceAll("[^\\d]",
		                        "");
		                StringBuilder cashAmountBuilder = new StringBuilder(
		                        userInput);
		                // Leading zeros are removed only while more than three digits remain, and
		                // short input is padded to three digits. This keeps at least one whole
		                // digit plus two decimal places.
		                while (
		                        cashAmountBuilder.length() > 3 && cashAmountBuilder.charAt(0) == '0') {
		                            cashAmountBuilder.deleteCharAt(0);
		                    }
		                while (cashAmountBuilder.length() < 3) {
		                    cashAmountBuilder.insert(0, '0');
		                }
		                cashAmountBuilder.insert(cashAmountBuilder.length() - 2, currencyPeriod);
		                cashAmountBuilder.insert(0, currencySymbol);

		                // setText fires this watcher again. The nested call leaves the text alone
		                // only if the rebuilt text matches strRegex.
		                txtAmount.setText(cashAmountBuilder.toString());
		                // Moves the cursor to the end so the next digit is appended after the
		                // cents.
		                Selection.setSelection(txtAmount.getText(),cashAmountBuilder.toString().length());
		            }

				}

				@Override
				public void afterTextChanged(Editable s) 
				{
				}
		    });


		
		// Closing the form clears the shared deposit fields so the next form starts empty.
		btClose.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				dialogAmount=0;
				bankId =0;
				dialogReferenceOrNotes="";
				dialogDate = "";
				dialogTime ="";
				dialog.dismiss();
			}
		});


		btSave.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						context);
				// set title
				alertDialogBuilder.setTitle("DSD");
				// set dialog message
				alertDialogBuilder.setMessage(cm.GetTranslation(context,"Are you really sure you want to save this Deposit in Bank? Changes cannot be undone"))
						.setCancelable(false)
						.setPositiveButton(cm.GetTranslation(context,"Yes"), new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog,int id) 
							{
								// The checks run in order and stop at the first failure: bank
								// chosen, amount above zero, date and time filled, then amount no
								// greater than cash. For example, with cash 100, an amount of 150
								// fails the last check.
								double damount = Utilities.convertEditCurrencyToDouble(txtAmount.getText().toString());
								// The spinner's item id is the bank row's id from the cursor. A
								// blank or nonpositive id counts as no bank chosen.
								if(lstBank.getSelectedItemId() > 0)
								{
									if (damount > 0)
									{
										dialogDate = txtdialogDate.getText().toString();
										dialogTime = txtdialogTime.getText().toString();
										if(!(dialogDate.isEmpty()) && !(dialogTime.isEmpty()))
										{
											if (damount <= cashamount)
											{
												Calendar c = Calendar.getInstance();
												SimpleDateFormat df1 = new SimpleDateFormat(
														"yyyy-MM-dd HH:mm:ss");
												String Date = df1.format(c.getTime());
												String CreatedDate = Date;
												String ModifiedDate = Date;
												// The logged-in employee id is stored as both
												// creator and modifier of the deposit and the route
												// money row.
												int CreatedBy = dbHelper.employees_getLoginUserId();
												
												dialogAmount=damount;
												bankId =lstBank.getSelectedItemId();
												dialogReferenceOrNotes = txtReference.getText().toString();
										    	
												dbHelper.deposits_InsertRow(bankId, 0, 0, RouteId, dialogAmount, dialogReferenceOrNotes, dialogDate, dialogTime, 1, 0, CreatedBy, CreatedDate);
												
												// Moves the amount out of cash and into banking
												// using the totals loaded earlier. For example, cash
												// 500 and banking 200 with a deposit of 150 become
												// 350 and 350.
												dbHelper.routemoney_UpdateCashAndBankingByRouteIdandUserId(RouteId, CreatedBy, cashamount - dialogAmount, bankingamount + dialogAmount, CreatedBy, ModifiedDate);
										    	loadRouteMoney();
												// Inside this listener, dialog is the confirmation's
												// DialogInterface parameter, which hides the form's
												// Dialog of the same name.
												dialog.dismiss();	
										    	// Opens a fresh copy of this screen so the cash
										    	// label is read again from the updated row.
										    	startGraphActivity(Money_Transaction_Home.class);
										    	
											} else 
											{
												cm.msbox(context, "DSD", cm.GetTranslation(context,"Deposit amount never exist route cash."));
											}
										}else 
										{
											cm.msbox(context,"DSD", cm.GetTranslation(context,"Pls Select Date"));
										}
									} else 
									{
										cm.msbox(context,"DSD", cm.GetTranslation(context,"Pls Enter Amount"));
									}
								}else 
								{
									cm.msbox(context,"DSD", cm.GetTranslation(context,"Select Bank"));
								}
							}
						})
						.setNegativeButton(cm.GetTranslation(context,"No"), new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog,int id) 
							{
								// Declining clears the shared deposit fields. This dialog is the
								// confirmation parameter, so the deposit form itself stays open.
								dialogAmount=0;
								bankId =0;
								dialogReferenceOrNotes="";
								dialogDate = "";
								dialogTime ="";
								dialog.dismiss();
								dialog.cancel();
							}
						});
				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();
				// show it
				alertDialog.show();
			}
		});
		
		// SimpleCursorAdapter shows the Name column in the spinner. Any failure while loading
		// banks is shown as the exception text in an alert, and the form still opens.
		try 
		{
			Cursor c = dbHelper.banks_GetBanksName();
			startManagingCursor(c);
			String[] from = new String[] { "Name" };
			int[] to = new int[] { android.R.id.text1 };
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(context,
					android.R.layout.simple_spinner_item, c, from, to);
			adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
			lstBank.setAdapter(adapter);
			// Ends the activity's management of the cursor straight after the adapter takes it.
			stopManagingCursor(c);

		} catch (Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(context);
			b.setMessage(ex.toString());
			b.show();
		}
		dialog.show();
	}

	
	/**
	 * Builds the expense form in the same way as the deposit form. It uses an expense-type spinner
	 * and a notes field, and on Save it inserts an expense row and moves the amount from cash to
	 * the expenses total.
	 */
	private void call_ExpenseDialogBox() {
		final Dialog dialog = new Dialog(new ContextThemeWrapper(context,R.style.AlertDialogCustom));
		dialog.setContentView(R.layout.expenses);
		dialog.setTitle(cm.GetTranslation(context, "Expense"));
		
		TextView tvExpenseType = (TextView) dialog.findViewById(R.id.tvExpenseType);
		tvExpenseType.setText(cm.GetTranslation(context, "Expense Type"));
		
		TextView tvCash = (TextView) dialog.findViewById(R.id.tvCash);
		tvCash.setText(cm.GetTranslation(context, "Cash"));
		
		TextView tvAmount = (TextView) dialog.findViewById(R.id.tvAmount);
		tvAmount.setText(cm.GetTranslation(context, "Amount"));
		
		TextView tvNotes = (TextView) dialog.findViewById(R.id.tvNotes);
		tvNotes.setText(cm.GetTranslation(context, "Notes"));
		
		TextView tvDate = (TextView) dialog.findViewById(R.id.tvDate);
		tvDate.setText(cm.GetTranslation(context, "Date"));
		
		TextView tvTime = (TextView) dialog.findViewById(R.id.tvTime);
		tvTime.setText(cm.GetTranslation(context, "Time"));
		
		final CustomEditText txtAmount = (CustomEditText) dialog.findViewById(R.id.txtAmount);
        final CustomEditText txtCash = (CustomEditText) dialog.findViewById(R.id.txtCash);
        final EditText txtNotes = (EditText) dialog.findViewById(R.id.txtNotes);
        txtdialogDate = (EditText) dialog.findViewById(R.id.txtDate);
        txtdialogTime = (EditText) dialog.findViewById(R.id.txtTime);
        final Spinner lstExpenseType = (Spinner) dialog.findViewById(R.id.lstExpenseType);
		final Button btClose = (Button) dialog.findViewById(R.id.btClose);
		btClose.setText(cm.GetTranslation(context, "Close"));
        final Button btSave = (Button) dialog.findViewById(R.id.btSave);
        btSave.setText(cm.GetTranslation(context, "Save"));
		txtdialogDate.setKeyListener(null);
        txtdialogTime.setKeyListener(null); 
        txtdialogDate.setText(dialogDate);
        txtdialogTime.setText(dialogTime);
        txtNotes.setText(dialogReferenceOrNotes);   
		
		// Starts the amount at zero, and cashamount shows how much can be spent.
		txtAmount.setText(Utilities.converterIntoEditCurrencyFormat(0.0));
		txtCash.setText(format.format(cashamount));
		
		// Sets the current time label the same way as the deposit form; for example, 14:05 becomes
		// "2 : 5 PM".
		cal = Calendar.getInstance();
		hour = cal.get(Calendar.HOUR_OF_DAY);
		min = cal.get(Calendar.MINUTE);
		// set current time into the Edittext 
		int dhour =hour;
		String am_pm= hour >= 12 ? "PM" : "AM";
		if(dhour > 12)
		{
			dhour = dhour - 12;
		}
		dialogTime = dhour + " : " + min + " " + am_pm;
		txtdialogTime.setText(dialogTime);
		
	    Calendar c1 = Calendar.getInstance();
	    SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
	    String Date = df1.format(c1.getTime());
	    txtdialogDate.setText(Date);
	    
		txtAmount.requestFocus();
		
		txtdialogDate.setOnClickListener(new View.OnClickListener() 
		{
		    @Override
		    public void onClick(View v)
		    {
		        new DatePickerDialog(context, dateD,myCalendar.get(Calendar.YEAR),
		                myCalendar.get(Calendar.MONTH),myCalendar.get(Calendar.DAY_OF_MONTH)).show();
		    }
		});
		
		txtdialogTime.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		        showDialog(0);
		    }
		});
		
		// Uses the same digit-to-currency rewrite as the deposit amount, based on strRegex,
		// currencyPeriod and currencySymbol.
		txtAmount.addTextChangedListener(new TextWatcher()
		    {
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) 
				{
				}
		
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) 
				{
					if (!s.toString().matches(strRegex)) {
		                String userInput = "" + s.toString().replaceAll("[^\\d]",
		                        "");
		                StringBuilder cashAmountBuilder = new StringBuilder(
		                        userInput);
		                while (
		                        cashAmountBuilder.length() > 3 && cashAmountBuilder.charAt(0) == '0') {
		                            cashAmountBuilder.deleteCharAt(0);
		                    }
		                while (cashAmountBuilder.length() < 3) {
		                    cashAmountBuilder.insert(0, '0');
		                }
		                cashAmountBuilder.insert(cashAmountBuilder.length() - 2, currencyPeriod);
		                cashAmountBuilder.insert(0, currencySymbol);
		
		                txtAmount.setText(cashAmountBuilder.toString());
		                Selection.setSelection(txtAmount.getText(),cashAmountBuilder.toString().length());
		            }
				}
		
				@Override
				public void afterTextChanged(Editable s) 
				{
				}
		    });
		
		
		// Resets expenseTypeId and the other shared fields so a later form does not reuse this
		// input.
		btClose.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				dialogAmount=0;
				expenseTypeId =0;
				dialogReferenceOrNotes="";
				dialogDate = "";
				dialogTime ="";
				dialog.dismiss();
			}
		});
		
		
		btSave.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						context);
				// set title
				alertDialogBuilder.setTitle("DSD");
				// set dialog message
				alertDialogBuilder.setMessage(cm.GetTranslation(context,"Are you really sure you want to save this Expenses? Changes cannot be undone"))
						.setCancelable(false)
						.setPositiveButton(cm.GetTranslation(context,"Yes"), new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog,int id) 
							{
								double damount = Utilities.convertEditCurrencyToDouble(txtAmount.getText().toString());
								// The checks match the deposit form's order, with an expense type
								// needed in place of a bank.
								if(lstExpenseType.getSelectedItemId() > 0)
								{
									if (damount > 0)
									{
										dialogDate = txtdialogDate.getText().toString();
										dialogTime = txtdialogTime.getText().toString();
										if(!(dialogDate.isEmpty()) && !(dialogTime.isEmpty()))
										{
											// An expense may not exceed the cash loaded by
											// loadRouteMoney; the check uses the same rule as
											// deposits.
											if (damount <= cashamount)
											{
												
												Calendar c = Calendar.getInstance();
												SimpleDateFormat df1 = new SimpleDateFormat(
														"yyyy-MM-dd HH:mm:ss");
												String Date = df1.format(c.getTime());
												String CreatedDate = Date;
												String ModifiedDate = Date;
												int CreatedBy = dbHelper.employees_getLoginUserId();
												
												dialogAmount=damount;
												expenseTypeId =lstExpenseType.getSelectedItemId();
												dialogReferenceOrNotes = txtNotes.getText().toString();
										    	
												dbHelper.expenses_InsertRow(expenseTypeId, 0, 0, RouteId, dialogAmount, dialogReferenceOrNotes, dialogDate, dialogTime, 0, CreatedBy, CreatedDate);
												
										    	// Subtracts the amount from cash and adds it to the
										    	// expense total. For example, cash 300 and expenses
										    	// 40 with an 60 expense become 240 and 100.
										    	dbHelper.routemoney_UpdateCashAndExpenseByRouteIdandUserId(RouteId, CreatedBy, cashamount - dialogAmount, expensesamount+dialogAmount, CreatedBy, ModifiedDate);
										    	loadRouteMoney();
												dialog.dismiss();	
										    	// Restarts this screen so the cash label reflects
										    	// the lowered cash total.
										    	startGraphActivity(Money_Transaction_Home.class);
										    	
											} else 
											{
												cm.msbox(context, "DSD", cm.GetTranslation(context,"Deposit amount never exist route cash."));
											}
										}else 
										{
											cm.msbox(context,"DSD", cm.GetTranslation(context,"Pls Select Date"));
										}
									} else 
									{
										cm.msbox(context,"DSD", cm.GetTranslation(context,"Pls Enter Amount"));
									}
								}else 
								{
									cm.msbox(context,"DSD", cm.GetTranslation(context,"Select Type"));
								}
							}
						})
						.setNegativeButton(cm.GetTranslation(context,"No"), new DialogInterface.OnClickListener() 
						{
							// Declining clears the shared expense fields and closes only the
							// confirmation, leaving the form open.
							public void onClick(DialogInterface dialog,int id) 
							{
								dialogAmount=0;
								expenseTypeId =0;
								dialogReferenceOrNotes="";
								dialogDate = "";
								dialogTime ="";
								dialog.dismiss();
								dialog.cancel();
							}
						});
				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();
				// show it
				alertDialog.show();
			}
		});
		
		
		// Fills the type spinner from expensetypes_GetName through its Name column; errors are
		// shown as an alert with the exception text.
		try {
			Cursor c = dbHelper.expensetypes_GetName();
			startManagingCursor(c);
			String[] from = new String[] { "Name" };
			int[] to = new int[] { android.R.id.text1 };
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(context,
					android.R.layout.simple_spinner_item, c, from, to);
			adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
			lstExpenseType.setAdapter(adapter);
			stopManagingCursor(c);

		} catch (Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(context);
			b.setMessage(ex.toString());
			b.show();
		}
		dialog.show();
	}

	
	/**
	 * Re-reads the route and user ids, then loads the totals from the matching route money row. If
	 * there are several rows, the loop leaves the last row's values.
	 */
	private void loadRouteMoney(){
		int RID = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		int UID = dbHelper.employees_getLoginUserId();
		Cursor c = dbHelper.RouteMoney_GetRecordByUserIdandRouteID(UID, RID);
	    if (c.moveToFirst()){
	    	do  {
	    		cashamount = c.getDouble(c.getColumnIndex("CashAmount"));
	    		bankingamount = c.getDouble(c.getColumnIndex("BankingAmount"));
	    		expensesamount = c.getDouble(c.getColumnIndex("ExpensesAmount"));
	    	} while (c.moveToNext());
	    	c.close();
	    }else{
	    	// With no row for this user and route, a zeroed row is inserted and the fields keep
	    	// their current values, which start at 0.
	    	Calendar cal = Calendar.getInstance();
			SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String Date = df1.format(cal.getTime());
	    	dbHelper.routemoney_InsertRow(0, 0, 0, 0, 0, 0, 0, 0, 0, RID, UID, UID, Date, UID, Date); 
	    }
	}
	
	@Override
	@SuppressWarnings("deprecation")
	protected Dialog onCreateDialog(int id) {
		// Every dialog id gives a 12-hour time picker (is24HourView is false) that starts at the
		// hour and minute read when the form opened.
		return new TimePickerDialog(this, timePickerListener, hour, min,false);
	}

	/**
	 * Writes the chosen time into dialogTime and into the time field of the form opened most
	 * recently.
	 */
	private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int selectedHour,int selectedMinute) 
		{
			int hour = selectedHour;
			String am_pm= hour >= 12 ? "PM" : "AM";
			// Uses the same 12-hour rule as the forms, so 13:09 becomes "1 : 9 PM" and 0:15
			// becomes "0 : 15 AM".
			if(hour > 12)
			{
				hour = hour - 12;
			}
			dialogTime = hour + " : " + selectedMinute + " " + am_pm;
			txtdialogTime.setText(dialogTime);
		}
	};
}
