/*
 * Takes payment for one order. Load_Order picks the order and works out the amount due, onCreate
 * shows it and offers only the customer's payment types, and AmountWatcher and Calc_Total reformat
 * and sum each amount field as the user types. Save checks the amounts against the due sum and the
 * credit rules, and opens call_DetailsDialog when cheque, transfer or deposit details are missing.
 * It then writes the payment and its detail rows, adds the payment to route money and finally
 * saves or delivers the order. Parallel arrays indexed by payment type, from 0 cash to 4 banking,
 * tie each field to its name, code, amount and detail slot.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.objCustomersPaymentsTypes;
import com.pellerex.objects.objPayments;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Payment step of a new van-sale order (its unsaved lines, less the credit returned with it) or
 * of the delivered order selected in Today_Run_Delivery_Order (COME_FROM "Delivery"). The amount
 * due is paid by the customer's payment types; what stays unpaid goes on the customer's credit
 * when the customer has credit. Saving writes the payment, its cheque, transfer and deposit rows,
 * the route money and the order, then returns to the visit menu.
 *
 * The payments triggers already take the paid part off the customer's balance and recompute the
 * order's Payment; they change route money only when a payment is updated or deleted, so a new
 * payment is added to route money here.
 */
public class Today_Run_New_Order_Payment extends Activity {

	Context context = this;
	CommonFunction cm = new CommonFunction();
	DatabaseHelper dbHelper;

	TextView tvHeader, tvCreditReturn, txtCreditReturn, txtCredit, txtTotal;
	View llCredit;
	Button btSave;
	// Cash, Cheques, Credit Card, Transfers, Banking, in the columns' order of payments
	EditText[] txtPay = new EditText[5];
	/**
	 * Index i means the same payment type in txtPay, PAY_NAMES, PAY_CODES, DETAIL_OF, the layout
	 * id arrays in onCreate and pay[] in Save, so reordering one array breaks the others.
	 */
	static final String[] PAY_NAMES = { "Cash", "Cheques", "Credit Card", "Transfers", "Banking" };
	static final String[] PAY_CODES = { "CASH", "CHEQUE", "CREDIT CARD", "TRANSFERS", "DEPOSIT" };
	// The detail kept for each payment type: -1 none, 0 cheque, 1 transfer, 2 deposit
	static final int[] DETAIL_OF = { -1, 0, -1, 1, 2 };

	String comingFrom = "";
	int RouteId = 0, UserId = 0, CustomerId = 0, OrderId = 0;
	/**
	 * Due is set by Load_Order, then clamped to at least 0 and rounded to cents in onCreate; it
	 * does not change after that.
	 */
	double OrderTotal = 0, CreditReturn = 0, Due = 0;
	boolean isCreditAllowed = false;
	boolean[] isDetailRequired = new boolean[3];
	String currencySymbol = "", currencyPeriod = "", strRegex = "";

	// Details entered in the cheque, transfer and deposit dialogs. For a cheque the reference is
	// the account name.
	long[] detBankId = new long[3];
	double[] detAmount = new double[3];
	String[] detReference = { "", "", "" };
	String[] detDate = { "", "", "" };
	String[] detTime = { "", "", "" };
	/**
	 * A single string, since only cheques have a number.
	 */
	String detNumber = "";

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event navigates, so a held key starts the previous screen once.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			Back();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.today_run_new_order_payment);

		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		dbHelper = new DatabaseHelper(this);

		// Without the extra, comingFrom stays empty and every test of it takes the new-order path.
		if (getIntent().hasExtra("COME_FROM"))
			comingFrom = getIntent().getStringExtra("COME_FROM");

		tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvCreditReturn = (TextView) findViewById(R.id.tvCreditReturn);
		txtCreditReturn = (TextView) findViewById(R.id.txtCreditReturn);
		txtCredit = (TextView) findViewById(R.id.txtCredit);
		txtTotal = (TextView) findViewById(R.id.txtTotal);
		llCredit = findViewById(R.id.llCredit);
		btSave = (Button) findViewById(R.id.btSave);
		int[] payIds = { R.id.txtCash, R.id.txtCheques, R.id.txtCreditCard, R.id.txtTransfers, R.id.txtBanking };
		int[] rowIds = { R.id.llCash, R.id.llCheques, R.id.llCreditCard, R.id.llTransfers, R.id.llBanking };
		int[] labelIds = { R.id.tvCash, R.id.tvCheques, R.id.tvCreditCard, R.id.tvTransfers, R.id.tvBanking };

		((TextView) findViewById(R.id.tvDate)).setText(cm.GetTranslation(context, "Date"));
		((TextView) findViewById(R.id.tvCustomer)).setText(cm.GetTranslation(context, "Customer"));
		((TextView) findViewById(R.id.tvTotalAmount)).setText(cm.GetTranslation(context, "Total Amount"));
		((TextView) findViewById(R.id.tvDue)).setText(cm.GetTranslation(context, "Amount Due"));
		((TextView) findViewById(R.id.tvAccountBalance)).setText(cm.GetTranslation(context, "Account Balance"));
		((TextView) findViewById(R.id.tvCredit)).setText(cm.GetTranslation(context, "Credit"));
		((TextView) findViewById(R.id.tvTotal)).setText(cm.GetTranslation(context, "Total"));
		btSave.setText(cm.GetTranslation(context, "Save"));

		currencyPeriod = Utilities.getCurrencyPeriod();
		currencySymbol = Utilities.getCurrencySymbol();
		strRegex = Utilities.getRegex();

		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		UserId = dbHelper.employees_getLoginUserId();
		CustomerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
		// The comparison ignores case, so "True" also turns the requirement on; any other value
		// turns it off.
		isDetailRequired[0] = dbHelper.configuration_GetValue("IsChequesDetailRequired").toLowerCase().equals("true");
		isDetailRequired[1] = dbHelper.configuration_GetValue("IsTransfersDetailRequired").toLowerCase().equals("true");
		// Deposits always ask for their bank details.
		isDetailRequired[2] = true;

		Load_Order();
		// A delivered order that was already paid in full or more is left with Due 0: 120 paid on
		// a total of 100 gives -20, which is clamped to 0.
		Due = Utilities.round(Math.max(Due, 0), 2);

		SimpleDateFormat df1 = new SimpleDateFormat("dd MMMM yyyy");
		((TextView) findViewById(R.id.txtDate)).setText(df1.format(Calendar.getInstance().getTime()));
		((TextView) findViewById(R.id.txtCustomer)).setText(dbHelper.customers_GetNameById(CustomerId));
		((TextView) findViewById(R.id.txtTotalAmount)).setText(Utilities.converterIntoCurrencyFormat(OrderTotal));
		((TextView) findViewById(R.id.txtDue)).setText(Utilities.converterIntoCurrencyFormat(Due));
		((TextView) findViewById(R.id.txtAccountBalance)).setText(Utilities.converterIntoCurrencyFormat(dbHelper.customers_GetAccountBalanceById(CustomerId)));
		llCredit.setVisibility(isCreditAllowed ? View.VISIBLE : View.GONE);

		// Only the customer's payment types are offered; a customer with none set may use all.
		List<objCustomersPaymentsTypes> types = dbHelper.customersPaymentsTypes_getByCustomerId(CustomerId);
		for (int i = 0; i < txtPay.length; i++) {
			txtPay[i] = (EditText) findViewById(payIds[i]);
			// Each field starts at zero before any watcher exists, so these assignments cannot run
			// Calc_Total while later fields are still unfound.
			txtPay[i].setText(Utilities.converterIntoEditCurrencyFormat(0));
			((TextView) findViewById(labelIds[i])).setText(cm.GetTranslation(context, PAY_NAMES[i]));
			boolean isAllowed = types.isEmpty();
			for (objCustomersPaymentsTypes ob : types)
				if (PAY_CODES[i].equals(ob.PaymentTypeCode))
					isAllowed = true;
			findViewById(rowIds[i]).setVisibility(isAllowed ? View.VISIBLE : View.GONE);
		}
		// Watchers are attached only after all five fields are found, because every watcher's
		// Calc_Total reads each field.
		for (int i = 0; i < txtPay.length; i++)
			txtPay[i].addTextChangedListener(new AmountWatcher(txtPay[i]));

		// The amount due starts on the customer's default payment type.
		String code = dbHelper.customers_getDefaultPaymentTypeByCustomerId(CustomerId);
		// The preset goes only to a visible row and only when something is due; setting the text
		// fires that field's watcher, which formats it and recalculates.
		for (int i = 0; i < txtPay.length; i++)
			if (PAY_CODES[i].equals(code) && findViewById(rowIds[i]).getVisibility() == View.VISIBLE && Due > 0)
				txtPay[i].setText(Utilities.converterIntoEditCurrencyFormat(Due));
		// Needed when no row took the preset, so the total and credit still show their starting
		// values.
		Calc_Total();

		btSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
				alertDialogBuilder.setTitle("DSD");
				alertDialogBuilder.setMessage(cm.GetTranslation(context, "Are you sure you want to enter payment?"));
				alertDialogBuilder.setCancelable(false);
				alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Save();
					}
				});
				alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				alertDialogBuilder.create().show();
			}
		});
	}

	/**
	 * Finds the order and what is due on it. A new order is the one whose lines are not saved yet,
	 * and the credit returned with it is taken off; a delivery is the order selected for it.
	 */
	protected void Load_Order() {
		tvHeader.setText(cm.GetTranslation(context, "Order - Payment"));
		if (comingFrom.equals("Delivery")) {
			// The order is the one flagged as selected; its credit return stays 0 on this path.
			OrderId = dbHelper.Orders_getHeaderIdByIselectEqualToOne();
			OrderTotal = dbHelper.Ordersdetails_getTotalAmountByOrderId(OrderId);
			// What was paid on the order before its delivery is not due again; more paid than delivered leaves 0 due.
			Due = -dbHelper.orders_getOrderPaymentById(OrderId);
		} else {
			OrderId = dbHelper.Ordersdetails_getHeaderIdOfIsSaveIsZero();
			OrderTotal = dbHelper.Ordersdetails_getTotalAmountByIsSaveIsZero();
			CreditReturn = dbHelper.Creditdetails_getTotalAmountByIsSaveIsZero();
		}
		// New order: lines of 150 with a credit return of 20 give 0 + 150 - 20 = 130 due;
		// delivery: a total of 100 with 30 already paid gives -30 + 100 = 70.
		Due += OrderTotal - CreditReturn;
		tvCreditReturn.setText(cm.GetTranslation(context, "Credit Return"));
		txtCreditReturn.setText(Utilities.converterIntoCurrencyFormat(CreditReturn));
		// Read here so onCreate can show or hide the credit row and IsValid can decide what
		// happens to an unpaid rest.
		isCreditAllowed = dbHelper.customers_GetIsCredit(CustomerId) == 1;
	}

	/**
	 * What is left unpaid may only go on the credit of a credit customer, and only up to the
	 * credit limit. An order not delivered yet is charged to the balance when it is saved here.
	 */
	protected boolean IsValid(double paid, double rest) {
		// Nothing is left for credit, so neither the credit flag nor the limit matters.
		if (rest <= 0)
			return true;
		if (!isCreditAllowed) {
			cm.msbox(context, "DSD", cm.GetTranslation(context, "Please pay the full amount"));
			return false;
		}
		// The balance as it will stand after this payment; the limit is compared against this
		// value.
		double balance = dbHelper.customers_GetAccountBalanceById(CustomerId) - paid;
		// Example: a balance of 200, 50 paid and an undelivered order of net 130 give 280, which
		// fails a limit of 250 even though the current balance of 200 would pass.
		if (dbHelper.orders_GetIsDelivered(OrderId) == 0)
			balance += OrderTotal - CreditReturn;
		if (balance > dbHelper.customers_GetCreditLimit(CustomerId)) {
			cm.msbox(context, "DSD", cm.GetTranslation(context, "Credit Limit is Crossed."));
			return false;
		}
		return true;
	}

	/**
	 * Saves the order lines and credit lines of a new order; delivers the selected order: its
	 * lines and change reasons are saved, its delivered quantities leave the route inventory and
	 * the order is marked delivered, which charges it to the customer's balance.
	 */
	protected void Save_Order(String date) {
		if (comingFrom.equals("Delivery")) {
			dbHelper.deliverychangereason_UpdateIsSaveisZeroToOne();
			dbHelper.Ordersdetails_ChangeIsSaveToOneByOrderId(OrderId);
			Cursor cur = dbHelper.OrdersDetails_getRecordByOrderId(OrderId, "A");
			if (cur.moveToFirst()) {
				do {
					// Each line's delivered quantity DQty is applied to the route inventory of its
					// product id PId.
					dbHelper.routeinventory_UpdateInventory(cur.getInt(cur.getColumnIndex("PId")), cur.getInt(cur.getColumnIndex("DQty")), "A");
				} while (cur.moveToNext());
			}
			// Closed after the loop, including when the cursor is empty.
			cur.close();
			dbHelper.Orders_UpdateIsDeliveryDataAndIsSyncequaltoZero(OrderId, date, RouteId, UserId);
			dbHelper.Ordersdetails_UpdateIsDeliveryDataAndIsSyncequaltoZero(OrderId, date);
			// Clears the selection flag that Load_Order used to find this order, once the order is
			// delivered.
			dbHelper.orders_RemoveIsSelectFlag();
		} else {
			// Neither call takes an order id; they act on lines by their unsaved flag, the same
			// flag Load_Order used to find the order.
			dbHelper.Ordersdetails_ChangeIsSaveIsOne();
			dbHelper.Creditdetails_ChangeIsSaveIsOne(true);
		}
	}

	protected void Back() {
		if (comingFrom.equals("Delivery"))
			startGraphActivity(Today_Run_Delivery_Order.class);
		else if (dbHelper.configuration_GetNumeriValue("ShowCreditScreen").equals("1"))
			startGraphActivity(Today_Run_New_Order_Credit.class);
		else
			startGraphActivity(Today_Run_New_Order.class);
	}

	private double Calc_Total() {
		double paid = 0;
		// Each field is parsed from its currency form, and the sum is rounded to cents before it
		// is shown and returned.
		for (EditText txt : txtPay)
			paid += Utilities.convertEditCurrencyToDouble(txt.getText().toString());
		paid = Utilities.round(paid, 2);
		txtTotal.setText(Utilities.converterIntoCurrencyFormat(paid));
		// Credit shows what is still due and never goes negative: with Due 130 and 100 paid it
		// shows 30; with 140 paid it shows 0, and Save rejects that overpayment.
		txtCredit.setText(Utilities.converterIntoCurrencyFormat(Math.max(Utilities.round(Due - paid, 2), 0)));
		return paid;
	}

	private void Save() {
		// Amounts are kept per type and rounded to cents, for the detail checks and for the
		// payment fields.
		double[] pay = new double[txtPay.length];
		for (int i = 0; i < txtPay.length; i++)
			pay[i] = Utilities.round(Utilities.convertEditCurrencyToDouble(txtPay[i].getText().toString()), 2);
		// Also refreshes the total and credit on screen before any message appears.
		double paid = Calc_Total();
		if (paid > Due) {
			cm.msbox(context, "DSD", cm.GetTranslation(context, "Payment value is larger than the amount due"));
			return;
		}
		// Never negative here, because paid is at most Due.
		double rest = Utilities.round(Due - paid, 2);
		if (!IsValid(paid, rest))
			return;
		// Cheques, transfers and deposits need their details for the whole amount paid by them.
		for (int i = 0; i < txtPay.length; i++) {
			int d = DETAIL_OF[i];
			// The stored detail amount must equal the field exactly, so changing an amount after
			// its details were filled asks for them again.
			if (d >= 0 && pay[i] > 0 && isDetailRequired[d] && detAmount[d] != pay[i]) {
				Toast.makeText(context, cm.GetTranslation(context, "Please fill details"), Toast.LENGTH_LONG).show();
				// Only the first missing detail opens; the save stops, and the user presses Save
				// again after filling it in.
				call_DetailsDialog(d, pay[i]);
				return;
			}
		}

		// For a customer without credit, IsValid has already required rest to be 0.
		double credit = isCreditAllowed ? rest : 0;
		// The current call id is read from the settings and turned into the call's unique id for
		// the payment.
		int callId = Integer.parseInt(dbHelper.Settings_GetValue("Calls"));
		String date = Utilities.getStringDateTime();

		objPayments ob = new objPayments();
		ob.CustomerId = CustomerId;
		ob.RouteId = RouteId;
		ob.RepId = UserId;
		ob.CashAmount = pay[0];
		ob.ChequesAmount = pay[1];
		ob.CreditCardAmount = pay[2];
		ob.TransfersAmount = pay[3];
		ob.BankingAmount = pay[4];
		ob.CreditAmount = credit;
		ob.CreditReturnAmount = CreditReturn;
		// Example: 100 paid, 30 on credit and a credit return of 20 give 150, the full total of a
		// new order whose Due was 130.
		ob.TotalAmount = paid + credit + CreditReturn;
		ob.OrderId = OrderId;
		ob.CallUniqueId = dbHelper.calls_GetUniqueId(callId);
		ob.CreatedBy = UserId;
		ob.CreatedDate = date;
		ob.ModifiedBy = UserId;
		ob.ModifiedDate = date;
		ob.IsSync = 0;
		// UniqueId is left empty for the insert trigger, which gives the payment its order's.
		long paymentId = dbHelper.payments_InsertRow(ob);
		// When the insert fails, nothing else is written and the order stays unsaved, so the user
		// can try again.
		if (paymentId <= 0) {
			Toast.makeText(context, cm.GetTranslation(context, "Save Failed"), Toast.LENGTH_LONG).show();
			return;
		}

		// Detail rows are written only for types with a positive amount, each linked to the new
		// payment id; when details were not required and never entered, the det arrays still hold
		// 0 and empty strings.
		if (pay[1] > 0)
			dbHelper.cheques_InsertRow(detBankId[0], paymentId, 0, RouteId, detReference[0], detNumber, pay[1], detDate[0], detTime[0], 1, UserId, date);
		if (pay[3] > 0)
			dbHelper.transfers_InsertRow(detBankId[1], paymentId, 0, RouteId, pay[3], detReference[1], detDate[1], detTime[1], 1, UserId, date);
		if (pay[4] > 0)
			dbHelper.deposits_InsertRow(detBankId[2], paymentId, 0, RouteId, pay[4], detReference[2], detDate[2], detTime[2], 0, 1, UserId, date);

		// Route money takes each part of the payment, as the payments triggers take them back off
		// when the payment is deleted.
		if (dbHelper.routeMoney_IsPresentByRepIdAndRouteId(UserId, RouteId)) {
			Cursor cur = dbHelper.RouteMoney_GetRecordByUserIdandRouteID(UserId, RouteId);
			if (cur.moveToFirst()) {
				// An existing row gets each part of this payment added to its stored value and
				// keeps its expenses unchanged.
				dbHelper.routemoney_UpdateByRouteIdandUserId(
						cur.getDouble(cur.getColumnIndex("CashAmount")) + ob.CashAmount,
						cur.getDouble(cur.getColumnIndex("ChequesAmount")) + ob.ChequesAmount,
						cur.getDouble(cur.getColumnIndex("ExpensesAmount")),
						cur.getDouble(cur.getColumnIndex("TransfersAmount")) + ob.TransfersAmount,
						cur.getDouble(cur.getColumnIndex("BankingAmount")) + ob.BankingAmount,
						cur.getDouble(cur.getColumnIndex("CreditAmount")) + ob.CreditAmount,
						cur.getDouble(cur.getColumnIndex("CreditCardAmount")) + ob.CreditCardAmount,
						cur.getDouble(cur.getColumnIndex("CreditReturnAmount")) + ob.CreditReturnAmount,
						cur.getDouble(cur.getColumnIndex("TotalAmount")) + ob.TotalAmount,
						RouteId, UserId, UserId, date);
			}
			cur.close();
		} else {
			// Without a row, one is created from this payment alone, with expenses set to 0.
			dbHelper.routemoney_InsertRow(ob.CashAmount, ob.ChequesAmount, 0, ob.TransfersAmount, ob.BankingAmount, ob.CreditAmount,
					ob.CreditCardAmount, ob.CreditReturnAmount, ob.TotalAmount, RouteId, UserId, UserId, date, UserId, date);
		}

		// The order is saved only after the payment and route money are written, and with the same
		// date.
		Save_Order(date);
		Toast.makeText(context, cm.GetTranslation(context, "Save Successfully"), Toast.LENGTH_LONG).show();
		// Success always leads to Today_Run_Start, whichever screen opened this one.
		startGraphActivity(Today_Run_Start.class);
	}

	/**
	 * Bank, date, time and reference (account name and number for a cheque) of the amount paid by
	 * cheque (d 0), transfer (1) or deposit (2). The amount is the one entered on the screen.
	 */
	private void call_DetailsDialog(final int d, final double amount) {
		final Dialog dialog = new Dialog(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
		// d picks the cheque, transfer or deposit layout; any value other than 0 or 1 gives the
		// deposit layout.
		dialog.setContentView(d == 0 ? R.layout.cheques : d == 1 ? R.layout.transfers : R.layout.deposit);
		dialog.setTitle(cm.GetTranslation(context, d == 0 ? "Cheques" : d == 1 ? "Transfer" : "Deposit"));

		((TextView) dialog.findViewById(R.id.tvBank)).setText(cm.GetTranslation(context, "Bank"));
		((TextView) dialog.findViewById(R.id.tvAmount)).setText(cm.GetTranslation(context, "Amount"));
		((TextView) dialog.findViewById(R.id.tvDate)).setText(cm.GetTranslation(context, "Date"));
		((TextView) dialog.findViewById(R.id.tvTime)).setText(cm.GetTranslation(context, "Time"));
		final EditText txtReference;
		// Looked up for every kind of detail but used only for a cheque.
		final EditText txtNumber = (EditText) dialog.findViewById(R.id.txtNumber);
		if (d == 0) {
			((TextView) dialog.findViewById(R.id.tvAccountName)).setText(cm.GetTranslation(context, "Acc Name"));
			((TextView) dialog.findViewById(R.id.tvNumber)).setText(cm.GetTranslation(context, "Number"));
			txtReference = (EditText) dialog.findViewById(R.id.txtAccountName);
			txtNumber.setText(detNumber);
		} else {
			((TextView) dialog.findViewById(R.id.tvReference)).setText(cm.GetTranslation(context, "Reference"));
			txtReference = (EditText) dialog.findViewById(R.id.txtReference);
		}
		final EditText txtAmount = (EditText) dialog.findViewById(R.id.txtAmount);
		final EditText txtDate = (EditText) dialog.findViewById(R.id.txtDate);
		final EditText txtTime = (EditText) dialog.findViewById(R.id.txtTime);
		final Spinner lstBank = (Spinner) dialog.findViewById(R.id.lstBank);
		Button btClose = (Button) dialog.findViewById(R.id.btClose);
		Button btSave = (Button) dialog.findViewById(R.id.btSave);
		btSave.setText(cm.GetTranslation(context, "Save"));
		btClose.setText(cm.GetTranslation(context, "Close"));

		txtAmount.setText(Utilities.converterIntoCurrencyFormat(amount));
		// With no key listener the amount cannot be typed, so the details always match the value
		// on the screen.
		txtAmount.setKeyListener(null);
		txtReference.setText(detReference[d]);
		txtDate.setKeyListener(null);
		// Neither date nor time can be typed: the date comes from the picker, and the time is
		// always the time at which the dialog opened.
		txtTime.setKeyListener(null);
		final Calendar cal = Calendar.getInstance();
		// A date saved earlier for this slot is shown again; otherwise today's date is shown.
		txtDate.setText(detDate[d].isEmpty() ? new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()) : detDate[d]);
		txtTime.setText(new SimpleDateFormat("hh : mm a").format(cal.getTime()));
		txtDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year, int month, int day) {
						// DatePicker months count from 0, hence month + 1; month 2 and day 5
						// become "-03-05".
						txtDate.setText(year + "-" + String.format("%02d", month + 1) + "-" + String.format("%02d", day));
					}
				}, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
			}
		});

		// Row 0 of the banks is the "Select" placeholder.
		Cursor c = dbHelper.banks_GetBanksName();
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(context, android.R.layout.simple_spinner_item, c,
				new String[] { "Name" }, new int[] { android.R.id.text1 }, 0);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		lstBank.setAdapter(adapter);
		// Reselects the bank saved earlier for this slot by matching its row id.
		for (int i = 0; i < adapter.getCount(); i++)
			if (adapter.getItemId(i) == detBankId[d])
				lstBank.setSelection(i);

		btClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A selection without a positive row id is refused.
				if (lstBank.getSelectedItemId() <= 0) {
					cm.msbox(context, "DSD", cm.GetTranslation(context, "Select Bank"));
				} else if (txtDate.getText().toString().isEmpty()) {
					cm.msbox(context, "DSD", cm.GetTranslation(context, "Pls Select Date"));
				} else {
					// Details are stored only here; Close throws away whatever was typed.
					detBankId[d] = lstBank.getSelectedItemId();
					// Records the amount the dialog was opened with, which is the value Save
					// compares against.
					detAmount[d] = amount;
					detReference[d] = txtReference.getText().toString();
					detDate[d] = txtDate.getText().toString();
					detTime[d] = txtTime.getText().toString();
					if (d == 0)
						detNumber = txtNumber.getText().toString();
					dialog.dismiss();
				}
			}
		});
		dialog.show();
	}

	/**
	 * Keeps an amount field in the edit currency form: every digit typed is read as cents, so
	 * typing 1, 2, 3, 4 gives 12.34.
	 */
	private class AmountWatcher implements TextWatcher {
		private final EditText txt;

		AmountWatcher(EditText txt) {
			this.txt = txt;
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Text already in the pattern is left alone, which also stops the setText below from
			// running this branch a second time.
			if (!s.toString().matches(strRegex)) {
				// Example with a period of ".": the field shows 0.00 and 1 is typed at the end, so
				// the digits 0001 are trimmed to 001 and rebuilt as 0.01 behind the symbol.
				StringBuilder b = new StringBuilder(s.toString().replaceAll("[^\\d]", ""));
				while (b.length() > 3 && b.charAt(0) == '0')
					b.deleteCharAt(0);
				// Padding to three digits keeps one digit before the period, so a lone digit 5
				// becomes 005 and then 0.05.
				while (b.length() < 3)
					b.insert(0, '0');
				b.insert(b.length() - 2, currencyPeriod);
				b.insert(0, currencySymbol);
				txt.setText(b.toString());
				// The cursor goes to the end so the next digit is added as the last cent.
				Selection.setSelection(txt.getText(), b.length());
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void afterTextChanged(Editable s) {
			// Runs after every change, including the reformatting setText, so the totals always
			// follow the field.
			Calc_Total();
		}
	}

	protected void startGraphActivity(Class<? extends Activity> activity) {
		Intent intent = new Intent(this, activity);
		intent.putExtra("Home_Intent", "Home");
		// Every screen started from here receives COME_FROM "Sales", whatever this screen was
		// opened with.
		intent.putExtra("COME_FROM", "Sales");
		startActivity(intent);
		// Unless Config says so, this screen stays on the back stack behind the one started.
		if (new Config().GetProcessKill())
			finish();
	}
}
