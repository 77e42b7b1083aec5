/*
 * Records a money settlement for the logged-in user's route. It shows the route's current balance
 * for each payment type beside editable settlement amounts and keeps a running total. It saves
 * either a new settlement header with its details or an update of the header flagged as selected.
 * onCreate reads configuration and the unconfirmed totals, then loads either the route money or
 * the selected settlement. It then restores any amounts carried in the Intent, and only after that
 * attaches the formatting watchers. Saving passes through a yes/no prompt and then call_dialogbox,
 * whose Confirm or Later button checks MD5 password hashes, calls save(), and then sets the
 * header's confirmed flag; all navigation goes through startGraphActivity, which carries the
 * entered amounts along.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.CustomExceptionHandler;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.objSettlementsdetails;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Sod_Money_New extends Activity {

	/**
	 * Read-only current balances per payment type, filled from route money by loadCurrentMoney or
	 * loadCurrentMoney_EditMode; CheckIshigher, save and Delete parse them back with
	 * Utilities.convertCurrencyToDouble.
	 */
	EditText txtCashCurrent, txtChequesCurrent, txtCreditCurrent,
			txtCreditCardCurrent;
	EditText txtTransferCurrent, txtBankingCurrent, txtTotalCurrent;
	EditText txtExpensesCurrent, txtCreditReturnCurrent;

	/**
	 * Settlement entry fields. Cheques and transfers become click-only when their detail
	 * configuration is on, and banking and expenses are always click-only, opening their detail
	 * screens instead of taking typed digits.
	 */
	CustomEditText txtCredit, txtTransfer, txtCheques, txtExpenses;
	CustomEditText txtCreditCard, txtBanking, txtCreditReturn;

	EditText txtCash;
	EditText txtTotal;
	TextView txtDate;
	Button btSave, btCancel, btDelete;
	DatabaseHelper dbHelper;
	Context context = this;
	CommonFunction cm = new CommonFunction();
	/**
	 * Filled from the confirmation dialog's fields only when one of its buttons is pressed, and
	 * compared there as MD5 hex against stored password hashes.
	 */
	String RepPassword = "";
	String WarePassword = "";
	/**
	 * Holds the configuration value DoNotRequireApprovalMoney; when it equals "1" the cashier
	 * choice and cashier password are not required and their layouts are hidden in call_dialogbox.
	 */
	String isNeedApprovalPassword = "";
	/**
	 * Cashier row id taken from the dialog spinner; reset to 0 every time the dialog is built and
	 * written into the settlement header by save().
	 */
	int WareuserId = 0;
	/**
	 * Id of the header written by the last save(); the dialog handlers pass it to
	 * settlement_UpdateIsConfirmed, so save() must run before that call.
	 */
	long HeaderId = 0;
	int RouteId = 0;
	int UserId = 0;
	/**
	 * Same header id as HeaderId after save(); it is the id handed to the ticket printer.
	 */
	long insertUpdateSettlementId = 0;

	/**
	 * Totals of unconfirmed settlements for this route and user, read once in onCreate;
	 * CheckIshigher subtracts the matching one from the current balance to get the amount still
	 * open for settling.
	 */
	double UC_Cash = 0;
	double UC_Cheques = 0;
	double UC_Credit = 0;
	double UC_CreditCard = 0;
	double UC_Transfers = 0;
	double UC_Banking = 0;
	double UC_Expenses = 0;
	double UC_CreditReturn = 0;
	double UC_Total = 0;
	int IsSync = 0;
	String currencyPeriod = "";
	String currencySymbol = "";
	String strRegex = "";
	/**
	 * True when a settlement header is flagged as selected. It picks the load path in onCreate,
	 * insert versus update in save(), and whether leaving goes to the history screen or the
	 * current balance screen.
	 */
	boolean IsEdit = true;
	/**
	 * Set by the dialog buttons just before save(); only when true does save() write the remaining
	 * balances back to route money.
	 */
	boolean confirm = false;
	/**
	 * Parsed from configuration as a case-insensitive "true"; when set, the matching field is made
	 * click-only and opens its detail screen instead of taking typed amounts.
	 */
	boolean isGetChqDetails = false;
	boolean isGetTransferDetails = false;
	/**
	 * Default-locale currency formatter, used for the current-balance fields and the total; the
	 * entry fields use the Utilities edit-currency format instead.
	 */
	NumberFormat format = NumberFormat.getCurrencyInstance();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			// A first Back press (no key repeat) navigates away with the entered amounts attached
			// and still passes the event to the default handling; exceptions from navigation are
			// swallowed so the key event is always forwarded.
			if ((keyCode == KeyEvent.KEYCODE_BACK)
					&& event.getRepeatCount() == 0) {
				if (IsEdit)
					startGraphActivity(Sod_Money_History.class);
				else
					startGraphActivity(Sod_Money_Currentbalance.class);
			}
		} catch (Exception e) {
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sod_money_new);
		dbHelper = new DatabaseHelper(this);
		// **************** Error Logging handler ***********************//
		String path = Environment.getExternalStorageDirectory().toString();

		// The instanceof check installs the crash handler only once per process, so each new
		// onCreate does not wrap it again; the log file goes under the external storage directory.
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CustomExceptionHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(
					new CustomExceptionHandler( path + "/dsd_log.txt", "http://www.crash-upload.example/crashreport/upload.php"));
		}

		
		// On API levels above 9 this thread policy permits every operation, so the database and
		// other work done on the main thread here is not flagged by StrictMode.
		if (Build.VERSION.SDK_INT > 9) 
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		btSave = (Button) findViewById(R.id.btSave);
		btCancel = (Button) findViewById(R.id.btCancel);
		btDelete = (Button) findViewById(R.id.btDelete);

		txtCash = (EditText) findViewById(R.id.txtCashSettlement);
		txtCheques = (CustomEditText) findViewById(R.id.txtChequesSettlement);
		txtCredit = (CustomEditText) findViewById(R.id.txtCreditSettlement);
		txtCreditCard = (CustomEditText) findViewById(R.id.txtCreditCardSettlement);
		txtTransfer = (CustomEditText) findViewById(R.id.txtTransferSettlement);
		txtBanking = (CustomEditText) findViewById(R.id.txtBankingSettlement);
		txtExpenses = (CustomEditText) findViewById(R.id.txtExpensesSettlement);
		txtCreditReturn = (CustomEditText) findViewById(R.id.txtCreditReturnSettlement);
		txtTotal = (EditText) findViewById(R.id.txtTotalSettlement);
		txtDate = (TextView) findViewById(R.id.txtDate);

		txtCashCurrent = (EditText) findViewById(R.id.txtCashCurrent);
		txtChequesCurrent = (EditText) findViewById(R.id.txtChequesCurrent);
		txtCreditCurrent = (EditText) findViewById(R.id.txtCreditCurrent);
		txtCreditCardCurrent = (EditText) findViewById(R.id.txtCreditCardCurrent);
		txtTransferCurrent = (EditText) findViewById(R.id.txtTransferCurrent);
		txtBankingCurrent = (EditText) findViewById(R.id.txtBankingCurrent);
		txtTotalCurrent = (EditText) findViewById(R.id.txtTotalCurrent);
		txtExpensesCurrent = (EditText) findViewById(R.id.txtExpensesCurrent);
		txtCreditReturnCurrent = (EditText) findViewById(R.id.txtCreditReturnCurrent);

		// The symbol, decimal separator and regex read here are shared by every amount watcher,
		// CheckIshigher and Calc_Total, so all of them must agree on one format.
		currencyPeriod = Utilities.getCurrencyPeriod();
		currencySymbol = Utilities.getCurrencySymbol();
		strRegex = Utilities.getRegex();
		Calendar c = Calendar.getInstance();
		// The date shown uses the full month name in the default locale and is display only;
		// save() stamps its own "yyyy-MM-dd HH:mm:ss" time.
		SimpleDateFormat df1 = new SimpleDateFormat("dd MMMM yyyy");
		txtDate.setText(df1.format(c.getTime()));

		TextView tvCurrentMoney = (TextView) findViewById(R.id.tvCurrentMoney);
		tvCurrentMoney.setText(cm.GetTranslation(context, "Current Money"));
		TextView tvSettlement = (TextView) findViewById(R.id.tvSettlement);
		tvSettlement.setText(cm.GetTranslation(context, "Settlement"));
		TextView tvDate = (TextView) findViewById(R.id.tvDate);
		tvDate.setText(cm.GetTranslation(context, "Date"));
		TextView tvCurrentBalance = (TextView) findViewById(R.id.tvCurrentBalance);
		tvCurrentBalance.setText(cm.GetTranslation(context, "Money - New Settlement"));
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
		btSave.setText(cm.GetTranslation(context, "Save"));
		btCancel.setText(cm.GetTranslation(context, "Cancel"));

		// The route id is stored as text in Settings; a value that is not an integer throws
		// NumberFormatException here and onCreate fails.
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		UserId = dbHelper.employees_getLoginUserId();
		isGetChqDetails = (dbHelper
				.configuration_GetValue("IsChequesDetailRequired").toLowerCase()
				.equals("true")) ? true : false;
		isGetTransferDetails = (dbHelper
				.configuration_GetValue("IsTransfersDetailRequired")
				.toLowerCase().equals("true")) ? true : false;

		// Every amount field starts as symbol + "0" + separator + "00", the same shape the
		// watchers produce for three digits.
		txtCash.setText(currencySymbol+"0"+currencyPeriod+"00");
		txtCheques.setText(currencySymbol+"0"+currencyPeriod+"00");
		txtCredit.setText(currencySymbol+"0"+currencyPeriod+"00");
		txtCreditCard.setText(currencySymbol+"0"+currencyPeriod+"00");
		txtTransfer.setText(currencySymbol+"0"+currencyPeriod+"00");
		txtBanking.setText(currencySymbol+"0"+currencyPeriod+"00");
		txtExpenses.setText(currencySymbol+"0"+currencyPeriod+"00");
		txtCreditReturn.setText(currencySymbol+"0"+currencyPeriod+"00");
		txtTotal.setText(currencySymbol+"0"+currencyPeriod+"00");

		// The unconfirmed totals come back as strings and are parsed with Double.parseDouble; if
		// there are several rows the last one wins, and an empty cursor leaves every UC_ field at
		// 0.
		Cursor cur = dbHelper.settlementsHeader_getUnConfirmTotal(RouteId,
				UserId);
		if (cur.moveToFirst()) {
			do {
				UC_Cash = Double.parseDouble(cur.getString(cur
						.getColumnIndex("Cash")));
				UC_Cheques = Double.parseDouble(cur.getString(cur
						.getColumnIndex("Cheques")));
				UC_Credit = Double.parseDouble(cur.getString(cur
						.getColumnIndex("Credit")));
				UC_CreditCard = Double.parseDouble(cur.getString(cur
						.getColumnIndex("CreditCard")));
				UC_Transfers = Double.parseDouble(cur.getString(cur
						.getColumnIndex("Transfers")));
				UC_Banking = Double.parseDouble(cur.getString(cur
						.getColumnIndex("Banking")));
				UC_Expenses = Double.parseDouble(cur.getString(cur
						.getColumnIndex("Expenses")));
				UC_CreditReturn = Double.parseDouble(cur.getString(cur
						.getColumnIndex("CreditReturn")));
				UC_Total = Double.parseDouble(cur.getString(cur
						.getColumnIndex("Total")));
			} while (cur.moveToNext());
		}
		cur.close();

		// A selected header means edit mode; with none, the screen creates a new settlement and
		// the delete button is hidden.
		if (dbHelper.settlementsHeader_GetIsSelectCount() > 0) {
			IsEdit = true;
		} else {
			IsEdit = false;
			btDelete.setVisibility( View.GONE );
		}

		if (IsEdit == false) {
			loadCurrentMoney();
		} else {
			// In edit mode the selected header's id is passed to the deposit, transfer, cheque and
			// expense update calls before its amounts are loaded; save() later clears these flags
			// with the RemoveIsSelectFlag calls.
			long isseletedId = dbHelper.settlementsHeader_IsSelectedRowId();
			dbHelper.deposits_updateIsSeletedBySettlementId(isseletedId);
			dbHelper.transfers_updateIsSeletedBySettlementId(isseletedId);
			dbHelper.cheques_updateIsSeletedBySettlementId(isseletedId);
			dbHelper.expenses_updateIsSeletedBySettlementId(isseletedId);
			loadCurrentMoney_EditMode();
		}

		// Amounts carried back in the Intent override the loaded ones. Because the watchers are
		// attached only after this, the restored text is neither reformatted nor checked by
		// CheckIshigher, and the total comes from the Calc_Total call further down.
		if (getIntent().hasExtra("Cash")) {
			txtCash.setText(getIntent().getStringExtra("Cash"));
			txtCheques.setText(getIntent().getStringExtra("Cheques"));
			txtCredit.setText(getIntent().getStringExtra("Credit"));
			txtCreditCard.setText(getIntent().getStringExtra("CreditCard"));
			txtTransfer.setText(getIntent().getStringExtra("Transfer"));
			txtBanking.setText(getIntent().getStringExtra("Banking"));
			txtExpenses.setText(getIntent().getStringExtra("Expenses"));
			txtCreditReturn.setText(getIntent().getStringExtra("CreditReturn"));
		}

		txtCash.requestFocus();
		// Each typed amount is rebuilt as a fixed two-decimal value whose digits shift in from the
		// right, checked against the open balance, and summed into the total.
		txtCash.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				// Text that fully matches strRegex is left alone. The setText below re-enters this
				// method, and that nested call skips the rewrite only if the rebuilt text matches
				// the regex.
				if (!s.toString().matches(strRegex)) {
					// Dropping every non-digit removes the symbol and the separator, leaving only
					// the raw digit sequence.
					String userInput = "" + s.toString().replaceAll("[^\\d]", "");
					StringBuilder cashAmountBuilder = new StringBuilder(userInput);

					// Leading zeros are trimmed, but at least three digits are kept so there is
					// always one whole digit and two decimals.
					while ( cashAmountBuilder.length() > 3 && cashAmountBuilder.charAt(0) == '0' )
						cashAmountBuilder.deleteCharAt(0);
					
					// Short input is left-padded with zeros, so clearing the field to a single
					// digit 7 yields 007.
					while ( cashAmountBuilder.length() < 3 ) 
						cashAmountBuilder.insert(0, '0');
					
					// Example: the field shows the symbol, 0, the separator and 00, and the user
					// types 5. The digits become 0005, the loop trims them to 005, and the
					// separator goes before the last two digits, giving 0, the separator and 05.
					cashAmountBuilder.insert( cashAmountBuilder.length() - 2, currencyPeriod );
					cashAmountBuilder.insert(0, currencySymbol );

					txtCash.setText(cashAmountBuilder.toString());

					// Set the cursor to the end of the text
					Selection.setSelection(txtCash.getText(), cashAmountBuilder.toString().length());
					
					// Control number 1 makes CheckIshigher compare against UC_Cash; it may clamp
					// this field with another setText.
					CheckIshigher(txtCashCurrent, txtCash, 1);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				
				// This runs after every change, nested rewrites included, so the total always
				// follows the final text of the field.
				Calc_Total();
			}
		});

		// Setup for Cheque From start
		if (isGetChqDetails == false) {
			// Cheques use the same digit-shifting format as cash, with control number 2 for the
			// open-balance check against UC_Cheques.
			txtCheques.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					if (!s.toString().matches(strRegex)) {
						String userInput = "" + s.toString().replaceAll("[^\\d]", "");
						StringBuilder cashAmountBuilder = new StringBuilder(userInput);

						while ( cashAmountBuilder.length() > 3 && cashAmountBuilder.charAt(0) == '0' )
							cashAmountBuilder.deleteCharAt(0);
						
						while ( cashAmountBuilder.length() < 3 ) 
							cashAmountBuilder.insert(0, '0');
						
						cashAmountBuilder.insert( cashAmountBuilder.length() - 2, currencyPeriod );
						cashAmountBuilder.insert(0, currencySymbol );

						txtCheques.setText(cashAmountBuilder.toString());

						// Set the cursor to the end of the text
						Selection.setSelection(txtCheques.getText(), cashAmountBuilder.toString().length());
						CheckIshigher(txtChequesCurrent, txtCheques, 2);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					
					Calc_Total();
				}
			});
		} else {
			// In cheque-detail mode the field takes no keys and no focus; a click opens the cheque
			// screen with the current amounts attached.
			txtCheques.setFocusable(false);
			txtCheques.setKeyListener(null);
			txtCheques.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					startGraphActivity(Sod_Money_Settlement_Cheques.class);
				}
			});
		}

		// Setup for Cheque To end

		txtCredit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Credit uses the same digit-shifting rewrite and re-entry rule as cash.
				if (!s.toString().matches(strRegex)) {
					String userInput = "" + s.toString().replaceAll("[^\\d]", "");
					StringBuilder cashAmountBuilder = new StringBuilder(userInput);

					while ( cashAmountBuilder.length() > 3 && cashAmountBuilder.charAt(0) == '0' )
						cashAmountBuilder.deleteCharAt(0);
					
					while ( cashAmountBuilder.length() < 3 ) 
						cashAmountBuilder.insert(0, '0');
					
					cashAmountBuilder.insert( cashAmountBuilder.length() - 2, currencyPeriod );
					cashAmountBuilder.insert(0, currencySymbol );

					txtCredit.setText(cashAmountBuilder.toString());

					// Set the cursor to the end of the text
					Selection.setSelection(txtCredit.getText(), cashAmountBuilder.toString().length());
					// Control number 3 selects UC_Credit for the open-balance check.
					CheckIshigher(txtCreditCurrent, txtCredit, 3);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				
				Calc_Total();
			}
		});

		txtCreditCard.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!s.toString().matches(strRegex)) {
					String userInput = "" + s.toString().replaceAll("[^\\d]", "");
					StringBuilder cashAmountBuilder = new StringBuilder(userInput);

					while ( cashAmountBuilder.length() > 3 && cashAmountBuilder.charAt(0) == '0' )
						cashAmountBuilder.deleteCharAt(0);
					
					while ( cashAmountBuilder.length() < 3 ) 
						cashAmountBuilder.insert(0, '0');
					
					cashAmountBuilder.insert( cashAmountBuilder.length() - 2, currencyPeriod );
					cashAmountBuilder.insert(0, currencySymbol );

					txtCreditCard.setText(cashAmountBuilder.toString());

					// Set the cursor to the end of the text
					Selection.setSelection(txtCreditCard.getText(), cashAmountBuilder.toString().length());
					// Control number 4 selects UC_CreditCard for the open-balance check.
					CheckIshigher(txtCreditCardCurrent, txtCreditCard, 4);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				
				Calc_Total();
			}
		});
		// Setup for Transfer From start
		if (isGetTransferDetails == false) {
			txtTransfer.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					if (!s.toString().matches(strRegex)) {
						String userInput = "" + s.toString().replaceAll("[^\\d]", "");
						StringBuilder cashAmountBuilder = new StringBuilder(userInput);

						while ( cashAmountBuilder.length() > 3 && cashAmountBuilder.charAt(0) == '0' )
							cashAmountBuilder.deleteCharAt(0);
						
						while ( cashAmountBuilder.length() < 3 ) 
							cashAmountBuilder.insert(0, '0');
						
						cashAmountBuilder.insert( cashAmountBuilder.length() - 2, currencyPeriod );
						cashAmountBuilder.insert(0, currencySymbol );

						txtTransfer.setText(cashAmountBuilder.toString());

						// Set the cursor to the end of the text
						Selection.setSelection(txtTransfer.getText(), cashAmountBuilder.toString().length());
						// Control number 5 selects UC_Transfers for the open-balance check.
						CheckIshigher(txtTransferCurrent, txtTransfer, 5);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					
					Calc_Total();
				}
			});
		} else {
			// In transfer-detail mode the field takes no keys and no focus; a click opens the
			// transfer screen with the current amounts attached.
			txtTransfer.setFocusable(false);
			txtTransfer.setKeyListener(null);
			txtTransfer.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					startGraphActivity(Sod_Money_Settlement_Transfers.class);
				}
			});
		}
		// Setup for Transfer To end

		txtCreditReturn.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!s.toString().matches(strRegex)) {
					String userInput = "" + s.toString().replaceAll("[^\\d]", "");
					StringBuilder cashAmountBuilder = new StringBuilder(userInput);

					while ( cashAmountBuilder.length() > 3 && cashAmountBuilder.charAt(0) == '0' )
						cashAmountBuilder.deleteCharAt(0);
					
					while ( cashAmountBuilder.length() < 3 ) 
						cashAmountBuilder.insert(0, '0');
					
					cashAmountBuilder.insert( cashAmountBuilder.length() - 2, currencyPeriod );
					cashAmountBuilder.insert(0, currencySymbol );
					
					txtCreditReturn.setText(cashAmountBuilder.toString());

					// Set the cursor to the end of the text
					Selection.setSelection(txtCreditReturn.getText(), cashAmountBuilder.toString().length());
					// Control number 8 selects UC_CreditReturn; numbers 6, 7 and 9 are never
					// passed by the watchers in this file.
					CheckIshigher(txtCreditReturnCurrent, txtCreditReturn, 8);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				
				Calc_Total();
			}
		});

		// Banking and expenses never take typed input and have no watcher or open-balance check;
		// their amounts come only from loading or from Intent extras.
		txtBanking.setKeyListener(null);
		txtBanking.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGraphActivity(Sod_Money_Settlement_Deposit.class);
			}
		});

		txtExpenses.setKeyListener(null);
		txtExpenses.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGraphActivity(Sod_Money_Settlement_Expenses.class);
			}
		});

		// Read once here and consulted every time the confirmation dialog is built or its Confirm
		// button is pressed.
		isNeedApprovalPassword = dbHelper
				.configuration_GetNumeriValue("DoNotRequireApprovalMoney");
		// Gives the first total from whatever was loaded or restored, since no watcher has fired
		// yet.
		Calc_Total();
		btSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The total is recomputed before prompting because save() reads it back from
				// txtTotal rather than summing the fields itself.
				Calc_Total();
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
				alertDialogBuilder.setTitle("DSD");
				alertDialogBuilder.setMessage(cm.GetTranslation(context, 
						"settlement Conform Meassage"));
				alertDialogBuilder.setCancelable(false);
				alertDialogBuilder.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Yes only opens the credential dialog; nothing is written until
								// one of that dialog's buttons succeeds.
								call_dialogbox();
							}
						});

				alertDialogBuilder.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}
			
		});

		btCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaves without saving, though the entered amounts still travel in the Intent
				// extras.
				startGraphActivity(Sod_Money_Currentbalance.class);
			}

		});

		btDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reachable only in edit mode, because onCreate hides this button otherwise.
				AlertDialogDelete();
			}

		});

	}

	/**
	 * Compares a typed settlement amount with what is still open for that payment type, the
	 * current balance minus the unconfirmed total. If more is entered, it resets the field to the
	 * open amount when that amount is not negative, and it always shows a message in that case.
	 */
	private void CheckIshigher(EditText Current, EditText Settlement,
			int ControlNo) {
		double ControlValue = 0;
		double curValue;
		double setValue;
		// Maps the control number to its unconfirmed total; any number outside 1 to 9 leaves
		// ControlValue at 0.
		switch (ControlNo) {
		case 1:
			ControlValue = UC_Cash;
			break;
		case 2:
			ControlValue = UC_Cheques;
			break;
		case 3:
			ControlValue = UC_Credit;
			break;
		case 4:
			ControlValue = UC_CreditCard;
			break;
		case 5:
			ControlValue = UC_Transfers;
			break;
		case 6:
			ControlValue = UC_Banking;
			break;
		case 7:
			ControlValue = UC_Expenses;
			break;
		case 8:
			ControlValue = UC_CreditReturn;
			break;
		case 9:
			ControlValue = UC_Total;
			break;
		}
		
		// Example: a current cash balance of 100 with 30 unconfirmed gives curValue 70.
		curValue = Utilities.convertCurrencyToDouble( Current.getText().toString() ) - ControlValue;
		// The settlement text is parsed by removing the symbol and turning the separator into "."
		// before Double.parseDouble, so an entry showing 80 and 00 reads as 80.0.
		setValue = Double.parseDouble( Settlement.getText().toString().replace(currencySymbol, "").replace(currencyPeriod, "." ));
		// With 70 open and 80 entered, the field is set to 70 and the message appears. The setText
		// re-enters the field's watcher, which then sees a value no larger than the open amount.
		// If the open amount is negative, only the message is shown.
		if (curValue < setValue) {
			if ( curValue >= 0 )
				Settlement.setText( Utilities.converterIntoEditCurrencyFormat( curValue ) );
				
			cm.msbox(context, "DSD", cm.GetTranslation(context, "Settlement value is larger then Current value and unsettled amounts"));
				
			return;
		}
		return;
	}

	/**
	 * Writes the settlement for the entered amounts. A new settlement is inserted as a header plus
	 * one details row; an edited one has its header and details updated. Linked deposits,
	 * transfers, cheques and expenses are marked settled, and route money is reduced only when
	 * confirm is set.
	 */
	private void save() 
	{
		// The actual amounts come from the current-balance fields in NumberFormat currency text,
		// while the entered amounts below use the edit-currency parser that matches the watchers'
		// format.
		double CashActual = Utilities.convertCurrencyToDouble( txtCashCurrent.getText().toString() );
		double ChequesActual = Utilities.convertCurrencyToDouble( txtChequesCurrent.getText().toString() );
		double CreditActual = Utilities.convertCurrencyToDouble( txtCreditCurrent.getText().toString() );
		double CreditCardActual = Utilities.convertCurrencyToDouble( txtCreditCardCurrent.getText().toString() );
		double TransferActual = Utilities.convertCurrencyToDouble( txtTransferCurrent.getText().toString() );
		double BankingActual = Utilities.convertCurrencyToDouble( txtBankingCurrent.getText().toString() );
		double ExpensesActual = Utilities.convertCurrencyToDouble( txtExpensesCurrent.getText().toString() );
		double CreditReturnActual = Utilities.convertCurrencyToDouble( txtCreditReturnCurrent.getText().toString() );
		double TotalAmountActual = Utilities.convertCurrencyToDouble( txtTotalCurrent.getText().toString() );

		double Cash = Utilities.convertEditCurrencyToDouble( txtCash.getText().toString() );
		double Cheques = Utilities.convertEditCurrencyToDouble( txtCheques.getText().toString() );
		double Credit = Utilities.convertEditCurrencyToDouble( txtCredit.getText().toString() );
		double CreditCard = Utilities.convertEditCurrencyToDouble( txtCreditCard.getText().toString() );
		double Transfer = Utilities.convertEditCurrencyToDouble( txtTransfer.getText().toString() );
		double Banking = Utilities.convertEditCurrencyToDouble( txtBanking.getText().toString() );
		double Expenses = Utilities.convertEditCurrencyToDouble( txtExpenses.getText().toString() );
		double CreditReturn = Utilities.convertEditCurrencyToDouble( txtCreditReturn.getText().toString() );
		// The total is parsed with the currency parser because Calc_Total writes it with
		// NumberFormat, not in the edit format.
		double TotalAmount = Utilities.convertCurrencyToDouble( txtTotal.getText().toString() );
		
		// Each balance is actual minus entered; for example, 500 actual cash with 200 settled
		// gives a CashBalance of 300.
		double CashBalance = CashActual - Cash;
		double ChequesBalance = ChequesActual - Cheques;
		double CreditBalance = CreditActual - Credit;
		double CreditCardBalance = CreditCardActual - CreditCard;
		double TransferBalance = TransferActual - Transfer;
		double BankingBalance = BankingActual - Banking;
		double ExpensesBalance = ExpensesActual - Expenses;
		double CreditReturnBalance = CreditReturnActual - CreditReturn;
		double TotalAmountBalance = TotalAmountActual - TotalAmount;
		// The header is always written unconfirmed here; the dialog sets the confirmed flag
		// afterwards through settlement_UpdateIsConfirmed. The login user is used as creator,
		// modifier and rep.
		int IsConfirmed = 0, CreatedBy = UserId, ModifiedBy = UserId;

		Calendar cal = Calendar.getInstance();
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// One timestamp serves as settlement date, creation time and modification time.
		String CreatedDate = df1.format(cal.getTime());
		String ModifiedDate = CreatedDate;
		String SDate = CreatedDate;
		long SettlementId;
		int RepId = UserId;
		if (IsEdit == false) 
		{
			// The header is inserted first because its new id is needed to look up the unique id
			// and to tag the linked rows and the details row.
			SettlementId = dbHelper.settlements_InsertRow(SDate, TotalAmount,
					IsConfirmed, RouteId, UserId, RepId, WareuserId, CreatedBy,
					CreatedDate, ModifiedBy, ModifiedDate);
			
			String uniqueId = dbHelper.settlementsHeaders_GetUniqueIdById( SettlementId );
			
			dbHelper.deposits_updateIsSettledValue(SettlementId,uniqueId);
			dbHelper.transfers_updateIsSettledValue(SettlementId,uniqueId);
			dbHelper.cheques_updateIsSettledValue(SettlementId,uniqueId);
			dbHelper.expenses_updateIsSettledValue(SettlementId,uniqueId);

			// The details row stores three figures per payment type: the entered amount, the
			// balance left and the actual amount shown at save time.
			objSettlementsdetails ob = new objSettlementsdetails();
			ob.SettlementId = SettlementId;
			ob.CashAmount = Cash;
			ob.ChequesAmount = Cheques;
			ob.CreditAmount = Credit;
			ob.CreditCardAmount = CreditCard;
			ob.TransfersAmount = Transfer;
			ob.BankingAmount = Banking;
			ob.ExpensesAmount = Expenses;
			ob.CreditReturnAmount = CreditReturn;
			ob.TotalAmount = TotalAmount;
			ob.CashBalanceAmount = CashBalance;
			ob.ChequesBalanceAmount = ChequesBalance;
			ob.CreditBalanceAmount = CreditBalance;
			ob.CreditCardBalanceAmount = CreditCardBalance;
			ob.TransfersBalanceAmount = TransferBalance;
			ob.BankingBalanceAmount = BankingBalance;
			ob.ExpensesBalanceAmount = ExpensesBalance;
			ob.CreditReturnBalanceAmount = CreditReturnBalance;
			ob.TotalBalanceAmount = TotalAmountBalance;
			ob.CashActualAmount = CashActual;
			ob.ChequesActualAmount = ChequesActual;
			ob.CreditActualAmount = CreditActual;
			ob.CreditCardActualAmount = CreditCardActual;
			ob.TransfersActualAmount = TransferActual;
			ob.BankingActualAmount = BankingActual;
			ob.ExpensesActualAmount = ExpensesActual;
			ob.CreditReturnActualAmount = CreditReturnActual;
			ob.TotalActualAmount = TotalAmountActual;
			ob.CreatedBy = CreatedBy;
			ob.CreatedDate = CreatedDate;
			ob.ModifiedBy = ModifiedBy;
			ob.ModifiedDate = ModifiedDate;
			dbHelper.settlementsdetails_InsertRow(ob);

			HeaderId = SettlementId;
			insertUpdateSettlementId = SettlementId;
			// In new mode the remaining amounts are recomputed from the stored route money minus
			// the entered amounts, not from the displayed balances. If there are several rows the
			// last wins; if the cursor is empty the variables keep the entered amounts.
			Cursor c = dbHelper.RouteMoney_GetRecordByUserIdandRouteID(UserId,
					RouteId);
			if (c.moveToFirst()) {
				do {
					Cash = c.getDouble(c.getColumnIndex("CashAmount")) - Cash;
					Cheques = c.getDouble(c.getColumnIndex("ChequesAmount"))
							- Cheques;
					Credit = c.getDouble(c.getColumnIndex("CreditAmount"))
							- Credit;
					CreditCard = c.getDouble(c
							.getColumnIndex("CreditCardAmount")) - CreditCard;
					Transfer = c.getDouble(c.getColumnIndex("TransfersAmount"))
							- Transfer;
					Banking = c.getDouble(c.getColumnIndex("BankingAmount"))
							- Banking;
					Expenses = c.getDouble(c.getColumnIndex("ExpensesAmount"))
							- Expenses;
					CreditReturn = c.getDouble(c
							.getColumnIndex("CreditReturnAmount"))
							- CreditReturn;
					TotalAmount = c.getDouble(c.getColumnIndex("TotalAmount"))
							- TotalAmount;

				} while (c.moveToNext());
				c.close();
			}
		} 
		else 
		{
			// In edit mode the selected header is updated in place, and its details receive only
			// the entered amounts and the modification stamp.
			long SettlementHeaderId = dbHelper
					.settlementsHeader_IsSelectedRowId();
			insertUpdateSettlementId = SettlementHeaderId;
			dbHelper.settlements_UpdateByHeaderId(SettlementHeaderId, SDate,
					TotalAmount, IsConfirmed, RouteId, UserId, RepId,
					WareuserId, ModifiedBy, ModifiedDate);
			
			dbHelper.settlementsdetails_UpdateByHeaderId(SettlementHeaderId,
					Cash, Cheques, Credit, CreditCard, Transfer, Banking,
					Expenses, CreditReturn, TotalAmount, ModifiedBy,
					ModifiedDate);
			
			String uniqueId = dbHelper.settlementsHeaders_GetUniqueIdById( SettlementHeaderId );
			dbHelper.deposits_updateIsSettledValue(
					SettlementHeaderId,uniqueId);
			
			dbHelper.transfers_updateIsSettledValue(
					SettlementHeaderId,uniqueId);
			
			dbHelper.cheques_updateIsSettledValue(
					SettlementHeaderId,uniqueId);
			
			dbHelper.expenses_updateIsSettledValue(
					SettlementHeaderId,uniqueId);
			
			HeaderId = SettlementHeaderId;
			// In edit mode the remaining amounts are the balances computed from the displayed
			// current values.
			Cash = CashBalance;
			Cheques = ChequesBalance;
			Credit = CreditBalance;
			CreditCard = CreditCardBalance;
			Transfer = TransferBalance;
			Banking = BankingBalance;
			Expenses = ExpensesBalance;
			CreditReturn = CreditReturnBalance;
			TotalAmount = TotalAmountBalance;
		}
		// Only a confirmed save moves route money; Later leaves route money as it was.
		if (confirm == true) {
			dbHelper.routemoney_UpdateByRouteIdandUserId(Cash, Cheques,
					Expenses, Transfer, Banking, Credit, CreditCard,
					CreditReturn, TotalAmount, RouteId, UserId, ModifiedBy,
					ModifiedDate);
		}
		// Clearing every select flag means the next visit to this screen finds no selected header
		// and opens in new mode.
		dbHelper.settlementsHeades_ClearIsSelectFlag();
		dbHelper.cheques_RemoveIsSelectFlag();
		dbHelper.transfers_RemoveIsSelectFlag();
		dbHelper.deposits_RemoveIsSelectFlag();
		dbHelper.expenses_RemoveIsSelectFlag();
	}

	/**
	 * The delete prompt has Delete as its positive button and Cancel as a neutral button; Delete
	 * removes the settlement and then goes to the current balance screen.
	 */
	private void AlertDialogDelete() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle("Confirm Delete");
		alertDialogBuilder.setMessage("Do you want to Delete?");
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton("Delete",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Delete();
						startGraphActivity(Sod_Money_Currentbalance.class);
					}
				});

		alertDialogBuilder.setNeutralButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Removes the selected header and its details, then writes the balances shown in the
	 * current-balance fields back to route money.
	 */
	private void Delete() {
		long SettlementHeaderId = dbHelper.settlementsHeader_IsSelectedRowId();
		dbHelper.settlements_DeleteByHeaderId(SettlementHeaderId);
		dbHelper.settlementsdetails_DeleteByHeaderId(SettlementHeaderId);

		double Cash = Utilities.convertCurrencyToDouble( txtCashCurrent.getText().toString() );
		double Cheques = Utilities.convertCurrencyToDouble( txtChequesCurrent.getText().toString() );
		double Credit = Utilities.convertCurrencyToDouble( txtCreditCurrent.getText().toString() );
		double CreditCard = Utilities.convertCurrencyToDouble( txtCreditCardCurrent.getText().toString() );
		double Transfer = Utilities.convertCurrencyToDouble( txtTransferCurrent.getText().toString() );
		double Banking = Utilities.convertCurrencyToDouble( txtBankingCurrent.getText().toString() );
		double Expenses = Utilities.convertCurrencyToDouble( txtExpensesCurrent.getText().toString() );
		double CreditReturn = Utilities.convertCurrencyToDouble( txtCreditReturnCurrent.getText().toString() );
		double TotalAmount = Utilities.convertCurrencyToDouble( txtTotalCurrent.getText().toString() );

		int ModifiedBy = UserId;

		Calendar cal = Calendar.getInstance();
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String CreatedDate = df1.format(cal.getTime());
		String ModifiedDate = CreatedDate;
		dbHelper.routemoney_UpdateByRouteIdandUserId(Cash, Cheques, Expenses,
				Transfer, Banking, Credit, CreditCard, CreditReturn,
				TotalAmount, RouteId, UserId, ModifiedBy, ModifiedDate);
		// Clearing the header flag makes the next visit open in new mode.
		dbHelper.settlementsHeades_ClearIsSelectFlag();
	}

	/**
	 * Shows the stored route money for this user and route; if there are several rows the last
	 * wins, and an empty cursor leaves the fields as they were.
	 */
	private void loadCurrentMoney() {
		Cursor c = dbHelper.RouteMoney_GetRecordByUserIdandRouteID(UserId,
				RouteId);
		if (c.moveToFirst()) {
			do {
				txtCashCurrent.setText(format.format(c.getDouble(c
						.getColumnIndex("CashAmount"))));
				txtChequesCurrent.setText(format.format(c.getDouble(c
						.getColumnIndex("ChequesAmount"))));
				txtCreditCurrent.setText(format.format(c.getDouble(c
						.getColumnIndex("CreditAmount"))));
				txtCreditCardCurrent.setText(format.format(c.getDouble(c
						.getColumnIndex("CreditCardAmount"))));
				txtTransferCurrent.setText(format.format(c.getDouble(c
						.getColumnIndex("TransfersAmount"))));
				txtBankingCurrent.setText(format.format(c.getDouble(c
						.getColumnIndex("BankingAmount"))));
				txtExpensesCurrent.setText(format.format(c.getDouble(c
						.getColumnIndex("ExpensesAmount"))));
				txtCreditReturnCurrent.setText(format.format(c.getDouble(c
						.getColumnIndex("CreditReturnAmount"))));
				txtTotalCurrent.setText(format.format(c.getDouble(c
						.getColumnIndex("TotalAmount"))));
			} while (c.moveToNext());
			c.close();
		}
	}

	/**
	 * Edit mode fills the entry fields from the selected header's record and the balances from
	 * route money. The header record's columns are named Cash, Transfer and Total, while the route
	 * money columns are named CashAmount, TransfersAmount and TotalAmount.
	 */
	private void loadCurrentMoney_EditMode() {
		
		Cursor c = dbHelper.settlementsHeades_GetIsSelectRecord();
		if (c.moveToFirst()) {
			do {
				txtCash.setText(Utilities.converterIntoEditCurrencyFormat( c.getDouble(c
						.getColumnIndex("Cash"))));
				txtCheques.setText(Utilities.converterIntoEditCurrencyFormat( c.getDouble(c
						.getColumnIndex("Cheques"))));
				txtCredit.setText(Utilities.converterIntoEditCurrencyFormat( c.getDouble(c
						.getColumnIndex("Credit"))));
				txtCreditCard.setText(Utilities.converterIntoEditCurrencyFormat( c.getDouble(c
						.getColumnIndex("CreditCard"))));
				txtTransfer.setText(Utilities.converterIntoEditCurrencyFormat( c.getDouble(c
						.getColumnIndex("Transfer"))));
				txtBanking.setText(Utilities.converterIntoEditCurrencyFormat( c.getDouble(c
						.getColumnIndex("Banking"))));
				txtExpenses.setText(Utilities.converterIntoEditCurrencyFormat( c.getDouble(c
						.getColumnIndex("Expenses"))));
				txtCreditReturn.setText(Utilities.converterIntoEditCurrencyFormat( c.getDouble(c
						.getColumnIndex("CreditReturn"))));
				// The total uses the plain currency format, unlike the entry fields, matching the
				// parser save() applies to txtTotal.
				txtTotal.setText(Utilities.converterIntoCurrencyFormat( c.getDouble(c
						.getColumnIndex("Total"))));
			} while (c.moveToNext());
			c.close();
		}
		
		// The same variable is reused for the route money cursor after the header cursor has been
		// closed inside the block above.
		c = dbHelper.RouteMoney_GetRecordByUserIdandRouteID(UserId, RouteId);
		if (c.moveToFirst()) {
			do {
				txtCashCurrent.setText(format.format(c.getDouble(c
						.getColumnIndex("CashAmount"))));
				txtChequesCurrent.setText(format.format(c.getDouble(c
						.getColumnIndex("ChequesAmount"))));
				txtCreditCurrent.setText(format.format(c.getDouble(c
						.getColumnIndex("CreditAmount"))));
				txtCreditCardCurrent.setText(format.format(c.getDouble(c
						.getColumnIndex("CreditCardAmount"))));
				txtTransferCurrent.setText(format.format(c.getDouble(c
						.getColumnIndex("TransfersAmount"))));
				txtBankingCurrent.setText(format.format(c.getDouble(c
						.getColumnIndex("BankingAmount"))));
				txtExpensesCurrent.setText(format.format(c.getDouble(c
						.getColumnIndex("ExpensesAmount"))));
				txtCreditReturnCurrent.setText(format.format(c.getDouble(c
						.getColumnIndex("CreditReturnAmount"))));
				txtTotalCurrent.setText(format.format(c.getDouble(c
						.getColumnIndex("TotalAmount"))));
			} while (c.moveToNext());
			c.close();
		}
	}

	/**
	 * Sums the eight entered amounts and shows them in the default-locale currency format with "."
	 * replaced by the configured separator; for example, 10.00 cash plus 5.50 credit shows 15 and
	 * 50 joined by that separator.
	 */
	private void Calc_Total() {
		double cash = Utilities.convertEditCurrencyToDouble( txtCash.getText().toString() );
		double Cheques = Utilities.convertEditCurrencyToDouble( txtCheques.getText().toString() );
		double Credit = Utilities.convertEditCurrencyToDouble( txtCredit.getText().toString() );
		double CreditCard = Utilities.convertEditCurrencyToDouble( txtCreditCard.getText().toString() );
		double Transfer = Utilities.convertEditCurrencyToDouble( txtTransfer.getText().toString() );
		double Banking = Utilities.convertEditCurrencyToDouble( txtBanking.getText().toString() );
		double Expenses = Utilities.convertEditCurrencyToDouble( txtExpenses.getText().toString() );
		double CreditReturn = Utilities.convertEditCurrencyToDouble( txtCreditReturn.getText().toString() );
		double TotalAmount = cash + Cheques + Credit + CreditCard + Transfer
				+ Banking + Expenses + CreditReturn;
		
		txtTotal.setText( format.format(TotalAmount).replace( ".", currencyPeriod ) );
	}

	/**
	 * Every screen change from here goes through this method, so the entered amounts always travel
	 * with the Intent under fixed keys that onCreate reads back, starting with "Cash".
	 */
	private void startGraphActivity(Class<? extends Activity> activity) {
		Intent intent = new Intent(this, activity);
		// The entered settlement values are passed on so they can be restored on return
		intent.putExtra("Home_Intent", "Home");
		intent.putExtra("Cash", txtCash.getText().toString());
		intent.putExtra("Cheques", txtCheques.getText().toString());
		intent.putExtra("Credit", txtCredit.getText().toString());
		intent.putExtra("CreditCard", txtCreditCard.getText().toString());
		intent.putExtra("Transfer", txtTransfer.getText().toString());
		intent.putExtra("Banking", txtBanking.getText().toString());
		intent.putExtra("Expenses", txtExpenses.getText().toString());
		intent.putExtra("CreditReturn", txtCreditReturn.getText().toString());
		startActivity(intent);
		// This activity is finished only when Config.GetProcessKill() returns true; otherwise it
		// stays on the back stack.
		Config config = new Config();
		if (config.GetProcessKill()) {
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
		// Handle item selection
		switch (item.getItemId()) {
		// This menu item only opens the system keyboard picker and does not touch settlement
		// state.
		case R.id.action_inputs:
			get_InputMethod();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	void get_InputMethod() {
		InputMethodManager imeManager = (InputMethodManager) getApplicationContext()
				.getSystemService(INPUT_METHOD_SERVICE);
		imeManager.showInputMethodPicker();
	}

	/**
	 * Builds the credential dialog. Confirm requires the rep password and, unless approval is
	 * waived, a cashier and the cashier's password; it then saves as confirmed and may print.
	 * Later requires only the rep password and saves unconfirmed.
	 */
	private void call_dialogbox() {
		

		final Dialog dialog = new Dialog(new ContextThemeWrapper(context,
				R.style.AlertDialogCustom));
		dialog.setContentView(R.layout.warehouse_confirm);
		dialog.setTitle(cm.GetTranslation(context, "Confirmation"));

		final EditText txtSaleRepPass = (EditText) dialog
				.findViewById(R.id.txtSalesrepPassword);
		final EditText txtWareUserPass = (EditText) dialog
				.findViewById(R.id.txtWareHousePassword);
		final Spinner lstWareUser = (Spinner) dialog
				.findViewById(R.id.lstWareHouseUser);
		final LinearLayout llWareHouse = (LinearLayout) dialog
				.findViewById(R.id.llWareHouse);
		final LinearLayout llPassword = (LinearLayout) dialog
				.findViewById(R.id.llPassword);
		// Resetting the cashier id keeps an earlier dialog's choice from reaching save() through
		// Later.
		WareuserId = 0;

		Button btOk = (Button) dialog.findViewById(R.id.btConfirm);

		Button btLater = (Button) dialog.findViewById(R.id.btLater);

		TextView tvVer = (TextView) dialog.findViewById(R.id.tvVer);
		tvVer.setText(cm.GetTranslation(context, "Enter Required Password"));
		TextView tvSalesRep = (TextView) dialog.findViewById(R.id.tvSalesRep);
		tvSalesRep.setText(cm.GetTranslation(context, "SalesRep Password"));

		TextView tvWareHouseUser = (TextView) dialog
				.findViewById(R.id.tvWareHouseUser);
		tvWareHouseUser.setText(cm.GetTranslation(context, "Cahsier"));

		TextView tvWareHousePassword = (TextView) dialog
				.findViewById(R.id.tvWareHousePassword);
		tvWareHousePassword.setText(cm.GetTranslation(context, "Password"));

		btOk.setText(cm.GetTranslation(context, "Confirm"));
		btLater.setText(cm.GetTranslation(context, "Later"));

		// A configuration value of "1" hides both the password and the cashier layouts; any other
		// value shows them.
		if (isNeedApprovalPassword.equals("1")) {
			llPassword.setVisibility(LinearLayout.GONE);
			llWareHouse.setVisibility(LinearLayout.GONE);
		} else {
			llPassword.setVisibility(LinearLayout.VISIBLE);
			llWareHouse.setVisibility(LinearLayout.VISIBLE);
		}

		btOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int p = 0;
				RepPassword = txtSaleRepPass.getText().toString();
				WarePassword = txtWareUserPass.getText().toString();
				// With a SimpleCursorAdapter the selected item id is the row's _id value from the
				// cashier cursor.
				WareuserId = (int) lstWareUser.getSelectedItemId();
				// Example: with approval needed, cashier id 4, an empty cashier password and a
				// filled rep password fail because of the missing cashier password; with the value
				// "1", only a non-empty rep password is needed.
				boolean isEnterCredential = (WareuserId > 0 || isNeedApprovalPassword
						.equals("1"))
						&& (!WarePassword.isEmpty() || isNeedApprovalPassword
						.equals("1"))
						&& !RepPassword.isEmpty();
				if (!isEnterCredential) {
					cm.msbox(context, "DSD",
							cm.GetTranslation(context,
									"Please enter vaild credentials"));
				} else {
					String p1 = "";
					String p2 = "";
					p = WareuserId;
					p2 = dbHelper.employees_GetPasswordByEmployeeId(p);
					p1 = dbHelper.employees_GetLoginUserPassword();
					// The cashier check is skipped when approval is waived; if either hash
					// comparison fails, control falls through to the invalid-password message
					// below.
					if (p2.equals(md5(WarePassword))
							|| isNeedApprovalPassword.equals("1")) {
						if (p1.equals(md5(RepPassword))) {
							// confirm must be set before save() so route money is reduced, and the
							// confirmed flag is written after save() so HeaderId points at the row
							// just saved.
							confirm = true;
							save();
							p = 1;
							dbHelper.settlement_UpdateIsConfirmed(HeaderId, p);
							String isSettlementPrint = dbHelper
									.configuration_GetNumeriValue("IsSettlementPrint");
							boolean IsEnablePrinter = Boolean
									.parseBoolean(dbHelper
											.Settings_GetValue("EnablePrinter"));

							// The print prompt appears only when the EnablePrinter setting parses
							// as "true" (any case) and IsSettlementPrint is "1"; otherwise the
							// dialog closes and the screen is left directly.
							if (IsEnablePrinter && isSettlementPrint.equals("1")) {
								dialog.dismiss();
								new AlertDialog.Builder(context)
										.setTitle(
												cm.GetTranslation(context,
														"Impresion de Ticket"))
										.setMessage(
												cm.GetTranslation(context,
														"Deseas Imprimir el Ticket?"))
										.setPositiveButton(
												android.R.string.yes,
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();
														// The screen change starts before the ticket for
														// insertUpdateSettlementId is printed and the toast
														// is shown.
														if (IsEdit)	startGraphActivity(Sod_Money_History.class);
														else startGraphActivity(Sod_Money_Currentbalance.class);

														Sod_Money_New_Print print = new Sod_Money_New_Print();
														print.printTicket(insertUpdateSettlementId,context);

														Toast.makeText(
																getApplicationContext(),
																cm.GetTranslation(
																		context,
																		"Order placed successfully"),
																Toast.LENGTH_LONG)
																.show();
													}
												})
										.setNegativeButton(
												android.R.string.no,
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();														
														if (IsEdit)	startGraphActivity(Sod_Money_History.class);
														else startGraphActivity(Sod_Money_Currentbalance.class);
													}
												})
										.setIcon(
												android.R.drawable.ic_dialog_alert)
										.show();

								// Returning here skips the plain dismiss-and-navigate path below,
								// since the print prompt's buttons handle navigation.
								return;
							}
							
							dialog.dismiss();
							if (IsEdit)
								startGraphActivity(Sod_Money_History.class);
							else
								startGraphActivity(Sod_Money_Currentbalance.class);
							return;

						}

					}

					// Reached when the cashier hash or the rep hash does not match.
					cm.msbox(context, "DSD",
							cm.GetTranslation(context, "Invaild Password"));
				}

			}
		});

		// Later saves with confirm false, so route money is untouched and the header is marked
		// unconfirmed; only the rep password is checked.
		btLater.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String p1 = "";
				RepPassword = txtSaleRepPass.getText().toString();
				if (!RepPassword.isEmpty()) {
					p1 = dbHelper.employees_GetLoginUserPassword();
					if (p1.equals(md5(RepPassword))) {
						confirm = false;
						save();
						int p = 0;
						dbHelper.settlement_UpdateIsConfirmed(HeaderId, p);
						dialog.dismiss();
						if (IsEdit)
							startGraphActivity(Sod_Money_History.class);
						else
							startGraphActivity(Sod_Money_Currentbalance.class);
					} else
						cm.msbox(context, "DSD",
								cm.GetTranslation(context, "Invaild Password"));
				} else
					cm.msbox(context, "DSD", cm.GetTranslation(context,
							"Please enter vaild credentials"));
			}
		});
		try {
			// The cashier list comes from the branch whose id is stored in Settings under
			// "Branches"; any failure is shown as the exception text, and the dialog is still
			// shown afterwards.
			int BId = Integer.parseInt(dbHelper.Settings_GetValue("Branches"));
			Cursor c = dbHelper.branches_GetCashierRows(BId);
			startManagingCursor(c);
			String[] from = new String[] { "Name" };
			// Each spinner row displays the cursor's Name column in the standard text1 view.
			int[] to = new int[] { android.R.id.text1 };

			// create the adapter using the cursor pointing to the desired data
			// as well as the layout information
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(context,
					android.R.layout.simple_spinner_item, c, from, to);

			// attach the adapter to the spinner
			adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

			Spinner lstCategary = (Spinner) dialog
					.findViewById(R.id.lstWareHouseUser);
			lstCategary.setAdapter(adapter);
			stopManagingCursor(c);
		} catch (Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(context);
			b.setMessage(ex.toString());
			b.show();
		}
		try {
			// A failure to show the dialog is swallowed, leaving the screen unchanged.
			dialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the lowercase hex MD5 of the string's bytes in the platform default charset: 16
	 * digest bytes become 32 hex characters. It returns "" if MD5 is unavailable.
	 */
	public String md5(String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest
					.getInstance("MD5");
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			// Masking with 0xFF stops sign extension, so a byte of -1 formats as ff rather than a
			// negative number.
			for (int i = 0; i < messageDigest.length; i++)
				hexString.append(String.format("%02x", 0xFF & messageDigest[i])
						.toLowerCase());
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

}
