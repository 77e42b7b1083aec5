/*
 * Confirms an order whose items, PO number, notes, delivery date and signature are held in the
 * GlobalApp application object, shows its totals and customer details, and on Finish saves it to
 * the local database. The Finish path checks the mandatory PO number and signature, inserts the
 * header through insertOrders, which sets orderHeaderId, then the lines through
 * insertOrderDetails, and deletes both if a line fails. After saving it may build a PDF on a
 * worker thread, offer a ticket print through printTicket, or leave through exit, which picks the
 * next screen from configuration. In the two order history modes the inputs are read-only and
 * Delete removes a stored order, first adjusting route inventory, route money and the customer
 * balance from its rows. The isFinishedClicked flag ignores further Finish taps until an attempt
 * fails or exit runs.
 */
package com.pellerex.dsd.Order_V1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.CustomerTable;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.database_helper.EmptiesTable;
import com.pellerex.database_helper.OrderDetailsTable;
import com.pellerex.database_helper.OrdersTable;
import com.pellerex.database_helper.PaymentsTable;
import com.pellerex.database_helper.RouteinventoryTable;
import com.pellerex.dsd.AllCustomerNew;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.GlobalApp;
import com.pellerex.dsd.R;
import com.pellerex.dsd.Today_Run_New;
import com.pellerex.dsd.Today_Run_Start;
import com.pellerex.dsd.sfa_order.SigntuareCapture;
import com.pellerex.objects.objOrders;
import com.pellerex.objects.objOrdersdetails;
import com.pellerex.objects.objPayments;
import com.pellerex.pdf.pdf_create;
import com.pellerex.objects.clsOrderItems;
import com.integra.integraprint.PrintActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Single screen whose fields are shared between the listeners set up in onCreate and the save,
 * delete and print helpers, so most helpers read ids and totals that onCreate must already have
 * filled.
 */
public class Ov1_OrderConform extends AppCompatActivity {
	private Context context = this; // Context of the activity

	private List<clsOrderItems> orderItems; // List of items on order

	private AppCompatCheckBox chkSendOrderByEmail; // Control to choose whether a PDF of the order is generated
	private EditText txtNotes; // Control to get the order notes text
	private EditText txtPoNumber; // Control to get the order PO Number
	private TextView txtOrderNo; // Control to get the order number text
	private TextView txtSubTotalGross; // Control to get the sub total gross
	private TextView txtSubTotal; // Control to get the sub total text
	private TextView txtTaxAmount; // Control to get the tax amount text
	private TextView txtCreatedDate; // Control to get the created date of the order
	private TextView txtCustomerNumber; // Control to get the customer number
	private TextView txtCustomerName; // Control to get the customer's name text
	private TextView txtDeliveryDate; // Control to get the delivery date text

	OrdersTable ordersTable; // Object to access Orders database table
	private OrderDetailsTable orderDetailsTable; // Object to access Orders Details database table
	private RouteinventoryTable routeinventoryTable; // Object to access route inventory database table

	private DatabaseHelper dbHelper; // Object to access the sqlite database
	private ProgressDialog progress; // Progress dialog
	private CommonFunction cm; // Common functions object
	/**
	 * Builds the order PDF from a saved header id; it runs on a worker thread after a successful
	 * save.
	 */
	private pdf_create pdf;
	CustomerTable customerTable;
	private EmptiesTable emptiesTable;
	private PaymentsTable paymentsTable; // Object to access the payments database table
	/**
	 * Customer and route ids are parsed from the settings table in onCreate; DaysOffset is the
	 * customer's delivery lead time in days, with 0 treated as 1.
	 */
	private int customerId = 0,
			DaysOffset = 0,
			repId = 0,
			routeId = 0;
	private String createdDate = "",
			orderNumber = "",
			deliveryDate = "",
			uniqueId = "";
	String currencySymbol = "";
	/**
	 * PreTicket holds the PreTicket configuration value as text: after a PDF, "3" and "4" lead to
	 * the print prompt; without a PDF, "3", "4" and "5" do; any other value exits at once.
	 */
	String orderType = "",
			PreTicket = "";
	private int RouteType = 0;
	private String poIsNumeric = "";
	boolean isViewMode = false;
	boolean isUpdateRouteInventory = true;
	private int routeType = 0;
	/**
	 * Row id returned by the header insert, or the stored order id in history mode; a value of 0
	 * or less after insertOrders means the header was not saved.
	 */
	private long orderHeaderId = 0;
	/**
	 * Key written into the header and into every detail line of one save, so lines can be matched
	 * to their header.
	 */
	private String orderUniqueId = "";
	private int userId = 0;
	private long callId = 0;
	private String poNumber = "",
			notes = "";
	/**
	 * Totals rebuilt by CalcTotalQty from the order items; the header stores the gross subtotal
	 * plus tax as its total amount.
	 */
	private double totalQtyOrder = 0,
			subTotalAmount = 0,
			subTotalAmountGross = 0,
			totalTaxAmount = 0;
	/**
	 * Items written as order lines by insertOrderDetails; filled in onCreate from the same
	 * GlobalApp getter as orderItems.
	 */
	private List<clsOrderItems> productslst = new ArrayList<clsOrderItems>();
	private ImageButton btnCancel; // Control that cancels the current order
	private ImageButton btnSign; // Control that allow the user to add a signature
	private ImageButton btnFinish; // Control that finish the current order
	private ImageButton btnDelete; // Control that deletes the current order
	private ImageButton btDeliveryDate;
	/**
	 * Today plus DaysOffset, set only outside the history modes; Get_Date starts the picker from
	 * it when the delivery text is empty.
	 */
	private Calendar cln;
	/**
	 * FinishCallAfterPayment configuration value; "1" makes exit close the call and go back to a
	 * customer list instead of the run start screen.
	 */
	private String isFinishCallAfterPayment = "";
	/**
	 * A value of 1 makes the PO number, or the signature and its name, required on Finish; both
	 * are read from the customer row.
	 */
	private int isPOMandatory = 0,
			isSignatureMandatory = 0;
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Set on the first Finish tap so repeated taps return at once; cleared on each validation or
	 * save failure and at the end of exit.
	 */
	private boolean isFinishedClicked = false;
	/**
	 * Turns "YES" once the PDF has been created and is handed to the next screen and to the print
	 * screen as the SendOrderTicket extra.
	 */
	private String sendOrderTicketIntent = "NO";

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press is handled, so holding the key does not save and
		// navigate repeatedly.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			((GlobalApp) getApplication()).setPoNumber(txtPoNumber.getText().toString().trim());
			((GlobalApp) getApplication()).setNotes(txtNotes.getText().toString().trim());
			((GlobalApp) getApplication()).setDeliveryDate(txtDeliveryDate.getText().toString().trim());
			// The typed PO number, notes and delivery date were kept in GlobalApp above, so the
			// details screen and a later return here show them again; the super call still runs
			// afterwards.
			startGraphActivity(Ov1_OrderDetails.class);
	    }
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(Utilities.getTheme(context));
		setContentView(R.layout.ov1_order_conform);

		// Table helpers are created before any lookup, since the settings, customer and order
		// number reads below go through dbHelper.
		dbHelper = new DatabaseHelper(context);
		customerTable = new CustomerTable(context);
		ordersTable = new OrdersTable(context);
		orderDetailsTable = new OrderDetailsTable(this);
		emptiesTable = new EmptiesTable(this);
		paymentsTable = new PaymentsTable(this);
		routeinventoryTable = new RouteinventoryTable(this);
		cm = new CommonFunction();
		pdf = new pdf_create();

		txtSubTotal = (TextView) findViewById(R.id.txtSubtotal);
		txtSubTotalGross = (TextView) findViewById(R.id.txtSubtotalGross);
		txtTaxAmount = (TextView) findViewById(R.id.txtTaxAmount);
		txtNotes = (EditText) findViewById(R.id.txtNotes);
		txtPoNumber = (EditText) findViewById(R.id.txtPoNumber);
		txtOrderNo = (TextView) findViewById(R.id.txtOrderNo);
		txtCreatedDate = (TextView) findViewById(R.id.txtCreatedDate);
		txtCustomerNumber = (TextView) findViewById(R.id.txtCustomerNumber);
		txtCustomerName = (TextView) findViewById(R.id.txtCustomerName);
		txtDeliveryDate = (TextView) findViewById(R.id.txtDeliveryDate);
		btnCancel = (ImageButton) findViewById(R.id.btnCancel);
		btnSign = (ImageButton) findViewById(R.id.btnSign);
		btnFinish = (ImageButton) findViewById(R.id.btnFinish);
		btDeliveryDate = (ImageButton) findViewById(R.id.btDeliveryDate);
		btnDelete = (ImageButton) findViewById(R.id.btnDelete);
		TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		TextView tvOrderNo = (TextView) findViewById(R.id.tvOrderNo);
		TextView tvCreatedDate = (TextView) findViewById(R.id.tvCreatedDate);
		TextView tvCustomerNumber = (TextView) findViewById(R.id.tvCustomerNumber);
		TextView tvCustomerName = (TextView) findViewById(R.id.tvCustomerName);
		TextView tvPoNumber = (TextView) findViewById(R.id.tvPoNumber);
		TextView tvDeliveryDate = (TextView) findViewById(R.id.tvDeliveryDate);
		TextView tvNotes = (TextView) findViewById(R.id.tvNotes);
		TextView tvSubTotal = (TextView) findViewById(R.id.tvSubTotal);
		TextView tvSubtotalGross = (TextView) findViewById(R.id.tvSubtotalGross);
		TextView tvTaxAmount = (TextView) findViewById(R.id.tvTaxAmount);

		tvHeader.setText(cm.GetTranslation(context,"Order Confirmation"));
		tvOrderNo.setText(cm.GetTranslation(context,"Order No"));
		tvCreatedDate.setText(cm.GetTranslation(context,"Created Date"));
		tvCustomerNumber.setText(cm.GetTranslation(context,"Customer Number"));
		tvCustomerName.setText(cm.GetTranslation(context,"OrderTicket_CustomerName"));
		tvPoNumber.setText(cm.GetTranslation(context,"Po Number"));
		tvDeliveryDate.setText(cm.GetTranslation(context,"OrderTicket_Delivery Date"));
		tvNotes.setText(cm.GetTranslation(context,"Notes"));
		tvSubTotal.setText(cm.GetTranslation(context,"SubTotal"));
		tvSubtotalGross.setText(cm.GetTranslation(context,"SubTotal Gross"));
		tvTaxAmount.setText(cm.GetTranslation(context,"Total Tax Amount"));
		chkSendOrderByEmail = (AppCompatCheckBox) findViewById(R.id.chkSendOrderByEmail);
		Utilities.setCheckBoxColor(chkSendOrderByEmail);
		chkSendOrderByEmail.setText(cm.GetTranslation(context,"Generate PDF"));
		orderItems = ((GlobalApp) getApplication()).getOrderItemsList();
		// parseInt throws when a setting is missing or not a number, so ConsumerId, Routes and
		// Calls must be set before this screen opens.
		customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
		routeId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		routeId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		repId = dbHelper.employees_getLoginUserId();

		// The number shown here is generated once; insertOrders only generates a new one when this
		// value is empty.
		orderNumber = Utilities.getOrderNumber(context, routeId);
		txtOrderNo.setText(orderNumber);
		currencySymbol = Utilities.getCurrencySymbol();
		PreTicket = dbHelper.configuration_GetNumeriValue("PreTicket");
		// hh with a is the 12-hour clock, e.g. a quarter past two in the afternoon shows as
		// 02:15:09 PM.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
		createdDate = sdf.format(new Date());
		txtCreatedDate.setText(createdDate);
		isFinishCallAfterPayment = dbHelper.configuration_GetNumeriValue("FinishCallAfterPayment");
		userId = dbHelper.employees_getLoginUserId();
		// Gets the call id from the session
		callId = Integer.parseInt(dbHelper.Settings_GetValue("Calls"));
		// Both history modes show a stored order read-only: the inputs and date button are
		// disabled or hidden, and Delete replaces Finish.
		if (((GlobalApp)getApplication()).getOrderScreenMode().equals("OrderHistoryView")
				|| ((GlobalApp)getApplication()).getOrderScreenMode().equals("OrderHistoryEdit")) {
			txtPoNumber.setEnabled(false);
			txtNotes.setEnabled(false);
			txtDeliveryDate.setEnabled(false);
			btDeliveryDate.setVisibility(View.GONE);
			btnFinish.setVisibility(View.GONE);
			btnDelete.setVisibility(View.VISIBLE);
		} else {
			txtPoNumber.setEnabled(true);
			txtNotes.setEnabled(true);
			txtDeliveryDate.setEnabled(true);
			btDeliveryDate.setVisibility(View.VISIBLE);
			btnFinish.setVisibility(View.VISIBLE);
			btnDelete.setVisibility(View.GONE);

			// A missing offset of 0 becomes 1, so the default delivery date is never today; an
			// offset of 3 on 10 May gives 13 May.
			DaysOffset = dbHelper.customers_GetDaysOffset(customerId);
			if (DaysOffset == 0) {
				DaysOffset = 1;
			}

			cln = Calendar.getInstance();
			cln.add(Calendar.DAY_OF_YEAR, DaysOffset);
			// The digits 2 and 0 are literal text before the two-digit year, so 13 May 2024 shows
			// as 13-05-2024; insertOrders and Get_Date both split this text on '-'.
			SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-20yy");
			txtDeliveryDate.setText(df1.format(cln.getTime()));
			((GlobalApp)getApplication()).setDeliveryDate(txtDeliveryDate.getText().toString());
		}
		uniqueId = repId + Utilities.getStringDateWithoutSpace();
		poIsNumeric = dbHelper.customers_GetPoIsNumeric(customerId);
		// A value of "1" limits the PO field to the digits 0 to 9; the key listener rejects signs
		// and decimal points even though the input type allows them.
		if (poIsNumeric.equals("1")) {
			txtPoNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
					| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			txtPoNumber.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
		}

		// The default delivery date was stored in GlobalApp just before, so on a new order this
		// restore shows it, while values kept by the back key or history mode take over when
		// present.
		txtPoNumber.setText(((GlobalApp) getApplication()).getPoNumber());
		txtNotes.setText(((GlobalApp) getApplication()).getNotes());
		txtDeliveryDate.setText(((GlobalApp) getApplication()).getDeliveryDate());

		// A nonzero Constants.tempRouteType overrides the RouteTypes setting.
		if (Constants.tempRouteType == 0) {
			RouteType = Integer.parseInt(dbHelper.Settings_GetValue("RouteTypes"));
		} else {
			RouteType = Constants.tempRouteType;
		}

		// Route types 1 to 4 map to the order type text saved in the header; any other value
		// leaves it empty.
		if (RouteType == 1) {
			orderType = "Van Sales";

			if (Constants.isDisplaySellingNs) {
				orderType = "Van Sales NS";
			}
		} else if (RouteType == 2) {

			orderType = "PreSell";
		} else if (RouteType == 3) {

			orderType = "Delivery";
		} else if (RouteType == 4) {

			orderType = "Collection";
		}
		productslst = ((GlobalApp) getApplication()).getOrderItemsList();

		// If the query returns several rows the values from the last row remain; Integer.valueOf
		// throws if either mandatory flag is null or not a number.
		Cursor cur = dbHelper.customer_getCustomerDetails(customerId);
		if (cur.moveToFirst()) {

			do {
				txtCustomerNumber.setText(cur.getString(cur.getColumnIndex("CustomerNumber")));
				txtCustomerName.setText(cur.getString(cur.getColumnIndex("Name")));
				isPOMandatory = Integer.valueOf(cur.getString(cur.getColumnIndex("IsPOMandatory")));
				isSignatureMandatory = Integer.valueOf(cur.getString(cur.getColumnIndex("IsSignatureMandatory")));
			} while (cur.moveToNext());
			cur.close();
		}
		// Runs after currencySymbol is set, since the totals are shown with that prefix.
		CalcTotalQty();
		btDeliveryDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Get_Date();
			}
		});
		// Opens the signature screen; Finish later reads the signature bytes and the signer's name
		// from GlobalApp.
		btnSign.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent myIntent = new Intent(context, SigntuareCapture.class);
				startActivity(myIntent);
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cancelOrder();
			}
		});
		btnDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Asks before deleting because DeleteOrders removes the stored order, its lines
				// and its payments.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
				alertDialogBuilder.setTitle("DSD");
				alertDialogBuilder.setMessage("Do you want to delete?");
				alertDialogBuilder.setCancelable(false);
				alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// DeleteOrders uses the history order id from GlobalApp rather than a
						// freshly saved one.
						DeleteOrders();
						exit();
						Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "Deleted"), Toast.LENGTH_LONG).show();
					}
				});

				alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// if this button is clicked, just close
						// the dialog box and do nothing
						dialog.cancel();
					}
				});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}
		});
		btnFinish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Guards against a double tap creating two orders; every early return below clears
				// the flag so the user can try again.
				if (isFinishedClicked) {
					return;
				} else {
					isFinishedClicked = true;
				}
				// A PO number of spaces only counts as empty because the text is trimmed.
				if (isPOMandatory == 1 && txtPoNumber.getText().toString().trim().length() == 0) {
					Toast.makeText(context, cm.GetTranslation(context, "Please enter PO Number"), Toast.LENGTH_LONG).show();
					isFinishedClicked = false;
					return;
				}

				// With a mandatory signature, both the captured bytes and a non-empty signer name
				// are needed before saving.
				byte[] signature = ((GlobalApp)getApplication()).getSignature();
				if (isSignatureMandatory == 1) {
					if (signature == null) {
						Toast.makeText(context, cm.GetTranslation(context, "Please collect Signature"), Toast.LENGTH_LONG).show();
						isFinishedClicked = false;
						return;
					}
				}
				String signName =((GlobalApp)getApplication()).getSignName();
				if (isSignatureMandatory == 1) {
					if (signName.equals("")) {
						Toast.makeText(context, cm.GetTranslation(context, "Please fill Signature Name"), Toast.LENGTH_LONG).show();
						isFinishedClicked = false;
						return;
					}
				}
				// Sets orderHeaderId; the route serial number is increased right after, before the
				// id is checked.
				insertOrders();

				// Increase the serial number of the route
				dbHelper.routes_IncreaseSerialNumberById(routeId);

				// Before continue processing other actions check that the header was inserted correctly
				if (orderHeaderId <= 0) {

					cm.msbox(context, "DSD", cm.GetTranslation(context, "Save failed"));
					isFinishedClicked = false;
					return;
				}

				// call insertOrderDetails function
				boolean isInsertAllRecords = insertOrderDetails();

				// A failed line insert removes the header and any lines already written for it,
				// leaving no partial order behind.
				if (!isInsertAllRecords) {

					// delete orders and ordersdetails
					ordersTable.deleteById(orderHeaderId);
					orderDetailsTable.deleteByOrderId(orderHeaderId);

					cm.msbox(context, "DSD", cm.GetTranslation(context, "Save failed"));

					isFinishedClicked = false;
					return;
				}

				if (!isInsertAllRecords) {

					// Delete both header and order details
					ordersTable.deleteById(orderHeaderId);
					orderDetailsTable.deleteByOrderId(orderHeaderId);

					cm.msbox(context, "DSD", cm.GetTranslation(context, "Save failed"));
					isFinishedClicked = false;
					return;
				}
				// The PDF needs the saved header id, so it is made only after header and lines are
				// in the database; the progress dialog stays up until the worker finishes.
				if (chkSendOrderByEmail.isChecked()) {
					progress = ProgressDialog.show(context, "", "Please Wait...Generating PDF", true);
					new Thread(new Runnable() {
						public void run() {
							// create_pdf runs off the main thread; dismissing the dialog and
							// showing the print prompt or toast are posted back with runOnUiThread
							// because views may only be touched on the main thread.
							pdf.create_pdf(context, orderHeaderId);
							sendOrderTicketIntent = "YES";

							runOnUiThread(new Runnable() {
								public void run() {

									progress.dismiss();

									// Check printer type to display the options
									if (PreTicket.equals("4") || PreTicket.equals("3")) {
										PrintOrder();
									} else {

										Exit_Activity();
									}
								}
							});
						}
					}).start();
				} else {

					// Without a PDF, printer types "3", "4" and "5" get the print prompt; other
					// types leave straight away.
					if (PreTicket.equals("5") || PreTicket.equals("3") || PreTicket.equals("4")) {
						PrintOrder();
					} else {
						Exit_Activity();
					}
				}
			}
		});
	}
	//===============================================================
	// @Function Name: Exit_Activity
	// @Purpose: Notify the order was placed and leave the screen
	//===============================================================
	private void Exit_Activity() {
		// Shows the success toast and hands navigation to exit, which also clears the Finish
		// guard.
		Toast.makeText(getApplicationContext(),cm.GetTranslation(context,"Order placed successfully"), Toast.LENGTH_LONG).show();
		exit();
	}
	/**
	 * Order matters: inventory and route money are corrected from the order's detail and payment
	 * rows, so those reads must come before the rows are deleted.
	 */
	private void DeleteOrders() {
		orderHeaderId=((GlobalApp)getApplication()).getHistoryOrderId();
		correctInvDuringDelete();
		ordersTable.deleteById(orderHeaderId);
		orderDetailsTable.deleteByOrderId(orderHeaderId);
		objPayments obPay = paymentsTable.getSumOfCreditByOrderId(orderHeaderId);
		// The customer balance call receives the order's summed credit negated, e.g. a credit of
		// 50 is passed as -50.
		dbHelper.customers_SetAccountBalanceById(customerId, obPay.CreditAmount * -1);
		updateRoutemoneyDuringDelete();
		paymentsTable.deleteByOrderId(orderHeaderId);
	}
	/**
	 * Subtracts the deleted order's payment sums, per payment kind, from each route money row of
	 * this user and route.
	 */
	private void updateRoutemoneyDuringDelete() {
		Cursor cur = dbHelper.RouteMoney_GetRecordByUserIdandRouteID(userId, routeId);
		objPayments obsPayment = paymentsTable.getSumOfCreditByOrderId(orderHeaderId);
		Calendar c = Calendar.getInstance();
		// The update stamp uses the 24-hour database format yyyy-MM-dd HH:mm:ss.
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String curDate = df1.format(c.getTime());
		if (cur.moveToFirst()) {
			do {

				// For example a stored CashAmount of 200 with 30 paid in cash on this order is
				// written back as 170.
				double cashAmount=cur.getDouble(cur.getColumnIndex("CashAmount")) -obsPayment.CashAmount;
				double chequesAmount=cur.getDouble(cur.getColumnIndex("ChequesAmount"))-obsPayment.ChequesAmount;
				// Expenses are not tied to an order payment, so they are written back unchanged.
				double expensesAmount=cur.getDouble(cur.getColumnIndex("ExpensesAmount"))+0.00;
				double transfersAmount=cur.getDouble(cur.getColumnIndex("TransfersAmount"))-obsPayment.TransfersAmount;
				double bankingAmount=cur.getDouble(cur.getColumnIndex("BankingAmount"))-obsPayment.BankingAmount;
				double creditAmount=cur.getDouble(cur.getColumnIndex("CreditAmount"))-obsPayment.CreditAmount;
				double creditCardAmount=cur.getDouble(cur.getColumnIndex("CreditCardAmount"))-obsPayment.CreditCardAmount;
				double creditReturnAmount=cur.getDouble(cur.getColumnIndex("CreditReturnAmount"))-obsPayment.CreditReturnAmount;
				double totalAmount=cur.getDouble(cur.getColumnIndex("TotalAmount"))-obsPayment.TotalAmount;

				dbHelper.routemoney_UpdateByRouteIdandUserId(cashAmount, chequesAmount,expensesAmount,transfersAmount,bankingAmount,creditAmount,creditCardAmount,creditReturnAmount,totalAmount,routeId, userId, userId, curDate);
			} while (cur.moveToNext());
			cur.close();
		}
	}
	/**
	 * Reads the order's lines of inventory type "A" and passes each product id and DQty to the
	 * route inventory helper with the same type.
	 */
	private void correctInvDuringDelete() {
		int Check_PId, Check_DQty;
		String invType = "A";
		Cursor cur = dbHelper.OrdersDetails_getRecordByOrderId(orderHeaderId, invType);
		if (cur.moveToFirst()) {
			do {

				// parseInt throws if PId or DQty is null or not a whole number.
				Check_PId = Integer.parseInt(cur.getString(cur.getColumnIndex("PId")));
				Check_DQty = Integer.parseInt(cur.getString(cur.getColumnIndex("DQty")));
				routeinventoryTable.updateInvDuringDeleteOrder(Check_PId, Check_DQty, "A");
			} while (cur.moveToNext());
		}
		cur.close();
	}

	//===============================================================
	// @Function Name: exit
	// @Purpose: Exit to the next corresponding screen depending on
	//           the settings.
	//===============================================================
	private void exit() {

		// If the call should be finished after payment
		if (isFinishCallAfterPayment.equals("1")) {

			// Close the call
			dbHelper.calls_UpdateEndDate(callId, Utilities.getStringDateTime(), 0, "");

			// Unselect customers
			dbHelper.customers_ClearIsSelect();

			// ComeFrom records which list opened the call, so the user returns to the all
			// customers screen or to today's run.
			if (dbHelper.Settings_GetValue("ComeFrom").equals("AllCustomer")) {

				// Return to the all customers screen
				startGraphActivity(AllCustomerNew.class);
			} else {

				// Return to the today's run
				startGraphActivity(Today_Run_New.class);
			}
		} else {

			// Return to the run start screen
			startGraphActivity(Today_Run_Start.class);
		}
		// Cleared here so a later Finish on a reused screen is not ignored.
		isFinishedClicked = false;
	}

	//===============================================================
	// @Function Name: insertOrders
	// @Purpose: Insert the orders
	//===============================================================
	private void insertOrders() {
		// No contact is chosen on this screen, so the header gets contact id 0 and an empty
		// contact unique id.
		String contactUniqueId = "";
		int   contactId = 0;

		// Check if the order number is empty.
		if (orderNumber.equals("")) {

			// Recall the order number
			orderNumber = Utilities.getOrderNumber(context, routeId);

			// Keep the generated order number
			((GlobalApp) getApplication()).setOrderNumber(orderNumber);
		}

		// Plain string concatenation, e.g. route 12, user 5 and customer 300 append "125300" to
		// the date string.
		orderUniqueId = Utilities.getStringDateWithoutSpace() + routeId + userId + customerId;


		// Insert order header information
		objOrders ob = new objOrders();
		ob.CustomerId = customerId;
		ob.RouteId = routeId;
		ob.RepId = userId;
		ob.CallId = (int) callId;
		// The price list id is narrowed from long to int for the header object.
		ob.PriceListId =  (int) dbHelper.customers_GetPriceListId(customerId);
		ob.ContactId = contactId;
		ob.OrderNumber = orderNumber;
		ob.OrderDate = Utilities.getStringDateDBFormat();
		// The delivery date takes the shown delivery date (dd-MM-yyyy) as yyyy-MM-dd, or the
		// order date when none is shown. The real delivery date takes the order date.
		String[] ssDelivery = txtDeliveryDate.getText().toString().trim().split("-");
		ob.DeliveryDate = ssDelivery.length == 3 ? ssDelivery[2] + "-" + ssDelivery[1] + "-" + ssDelivery[0] : ob.OrderDate;
		ob.DeliveryDateReal = ob.OrderDate;
		// Only sold quantity is tracked; the other quantity is fixed at 0, so TotalQty equals
		// TotalQtyS.
		ob.TotalQtyS = (float) totalQtyOrder;
		ob.TotalQty0 = 0.00f;
		ob.TotalQty = ob.TotalQtyS + ob.TotalQty0;
		ob.SubTotalAmount = (float) subTotalAmountGross;
		ob.TotalTax = (float) totalTaxAmount;
		ob.TotalDiscount = 0.00f;
		// Total is gross subtotal plus tax with no discount, e.g. 100.00 plus 16.00 tax gives
		// 116.00.
		ob.TotalAmount = (float) (subTotalAmountGross + totalTaxAmount);
		ob.IsDelivered = 0;
		ob.UniqueId = orderUniqueId;
		ob.Payment = 0.00f;
		ob.OrderType = orderType;
		ob.Comments = String.valueOf(txtNotes.getText());
		ob.PurchaseOrderNumber = String.valueOf(txtPoNumber.getText());
		ob.Signature = ((GlobalApp)getApplication()).getSignature();
		ob.SignName = ((GlobalApp)getApplication()).getSignName();
		ob.DeliveredRouteId = 0;
		ob.StatusId = 0;
		ob.CreatedRepId = userId;
		ob.ContactUniqueId = contactUniqueId;
		ob.CreatedBy = userId;
		ob.CreatedDate = Utilities.getStringDateTime();
		ob.ModifiedBy = userId;
		ob.ModifiedDate = ob.CreatedDate;
		ob.IsSync = 0;
		ob.IsSelect = 0;


		// insertRow returns the new row id; the caller treats 0 or less as a failed insert.
		orderHeaderId = ordersTable.insertRow(ob);

	}

	//===============================================================
	// @Function Name: insertOrderDetails
	// @Purpose: Insert the orders information
	// @Return: True in case of successful record insertion, false if otherwise
	//===============================================================
	private boolean insertOrderDetails() {

		// Create a flag to store the status of the records insertion.
		boolean isInsertAllRecords = true;

		// Items with a quantity of 0 or less are skipped, so they never become order lines.
		for (clsOrderItems obj : productslst) {
			if (obj.getQty() > 0) {

				// Insert each order line
				objOrdersdetails ob = new objOrdersdetails();
				ob.OrderId = orderHeaderId;
				ob.ProductId = obj.getProductId();
				ob.QtyOrderedS = obj.getQty();
				ob.QtyOrderedO = (float) 0.00;
				ob.QtyOrdered = ob.QtyOrderedS + ob.QtyOrderedO;
				ob.QtyDelivered = (float) 0.00;
				ob.Price = obj.getPrice();
				ob.SubTotalAmount = obj.getSubTotalAmount();
				ob.Discount1 = (float) 0.00;
				ob.Discount2 = (float) 0.00;
				ob.Discount3 = (float) 0.00;
				ob.Discount1pct = (float) 0.00;
				ob.Discount2pct = (float) 0.00;
				ob.Discount3pct = (float) 0.00;

				ob.Taxes1 = obj.getTax1Amount();
				ob.Taxes2 = obj.getTax2Amount();
				ob.Taxes3 = obj.getTax3Amount();

				ob.TotalDiscount = (float) 0.00;
				ob.TotalTaxes = obj.getTotalTaxAmount();
				ob.TotalAmount = obj.getTotalAmount();
				ob.SubTotalAmountGross = obj.getSubTotalAmountGross();
				ob.UniqueId = orderUniqueId;
				// Concatenates the order key and the product id as text, e.g. key "X" and product
				// 42 give "X42".
				ob.SubUniqueId = ob.UniqueId + ob.ProductId;
				ob.CreatedBy = userId;
				ob.CreatedDate = Utilities.getStringDateTime();
				ob.ModifiedBy = userId;
				ob.ModifiedDate = ob.CreatedDate;
				ob.IsSelect = 0;
				ob.IsSave = 1;
				ob.IsSync = 0;
				ob.IsSfa = 0;

				long detailHeaderId = orderDetailsTable.insertRow(ob);

				// Mark that if something goes wrong an record did not get inserted.
				if (detailHeaderId <= 0) {
					// Stops at the first failed line; the caller then deletes the header and the
					// lines already written.
					isInsertAllRecords = false;
					return isInsertAllRecords;
				}

			}
		}
		// An empty list, or one with only zero quantities, still returns true and leaves a header
		// with no lines.
		return isInsertAllRecords;
	}

	//===============================================================
	// @Function Name: startGraphActivity
	// @Purpose: Start a new activity
	//===============================================================
	private void startGraphActivity(Class<? extends Activity> activity) {

		// Every destination gets the same three extras, so callers only choose the activity class.
		Intent intent = new Intent(context, activity);
		intent.putExtra("Home_Intent", "Home");
		intent.putExtra("COME_FROM", "Sales");
		intent.putExtra("SendOrderTicket", sendOrderTicketIntent);

		startActivity(intent);

		Config appConfig = new Config();
		// This screen is finished only when the app config asks for it; otherwise it stays on the
		// back stack.
		if (appConfig.GetProcessKill()) {
			finish();
		}
	}
	//===============================================================
	// @Function Name: trimLastCommo
	// @Purpose: Trim a trailing line break and comma from the string
	//===============================================================
	private String trimLastCommo(String str) {
		// Removes at most one '\n', then one '\r', then one ',' from the end; "a,\r\n" becomes
		// "a", but "a,\n\r" becomes "a,\n" because the checks run in that fixed order.
		if (str != null && str.length() > 0 && str.charAt(str.length() - 1) == '\n') {
			str = str.substring(0, str.length() - 1);
		}
		if (str != null && str.length() > 0 && str.charAt(str.length() - 1) == '\r') {
			str = str.substring(0, str.length() - 1);
		}
		if (str != null && str.length() > 0 && str.charAt(str.length() - 1) == ',') {
			str = str.substring(0, str.length() - 1);
		}
		return str;
	}
	//===============================================================
	// @Function Name: Get_Date
	// @Purpose: Show the date picker
	//===============================================================
	private void Get_Date() {
		// An empty field falls back to the default calendar date computed in onCreate.
		if (txtDeliveryDate.getText().length() == 0) {
			mYear = cln.get(Calendar.YEAR);
			mMonth = cln.get(Calendar.MONTH);
			mDay = cln.get(Calendar.DAY_OF_MONTH);
		} else {
			String[] ssDate = txtDeliveryDate.getText().toString().trim().split("-");
			mDay = Integer.valueOf(ssDate[0]);
			// The text is dd-MM-yyyy and DatePickerDialog months count from 0, so "13-05-2024"
			// opens on day 13, month 4, year 2024.
			mMonth = Integer.valueOf(ssDate[1]) - 1;
			mYear = Integer.valueOf(ssDate[2]);
		}
		DatePickerDialog dp = new DatePickerDialog(Ov1_OrderConform.this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// java.sql.Date counts the year from 1900, so 2024 becomes year 3924, but both
				// patterns print only the last two digits after a literal 20, giving 13-05-2024
				// and 2024-05-13.
				SimpleDateFormat dbFormat = new SimpleDateFormat("20yy-MM-dd");
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-20yy");
				String formatedDate = "", dbformatedDate = "";
				formatedDate = sdf.format(new java.sql.Date(year, monthOfYear, dayOfMonth));
				dbformatedDate = dbFormat.format(new java.sql.Date(year, monthOfYear, dayOfMonth));
				txtDeliveryDate.setText(formatedDate);
				// The text box drives the save; insertOrders rebuilds its date from the text, not
				// from this field.
				deliveryDate = dbformatedDate;
			}
		}, mYear, mMonth, mDay);
		dp.show();

	}

	//===============================================================
	// @Function Name: CalcTotalQty
	// @Purpose: Calculates the total quantity and prices
	//===============================================================
	private void CalcTotalQty() {
		// Totals are reset first so repeated calls do not add the same items twice.
		totalQtyOrder = 0;
		subTotalAmount = 0;
		subTotalAmountGross = 0;
		totalTaxAmount = 0;

		for (int i = 0; i < orderItems.size(); i++) {
			clsOrderItems itm = orderItems.get(i);

			subTotalAmountGross += itm.getSubTotalAmountGross();
			totalTaxAmount += itm.getTotalTaxAmount();
			subTotalAmount += itm.getSubTotalAmount();
			totalQtyOrder += itm.getQty();
		}

		// Locale.US keeps a dot as decimal separator, e.g. symbol "$" and 12.5 show as "$12.50".
		txtSubTotal.setText(String.format(Locale.US, currencySymbol + "%.2f", subTotalAmount));
		txtSubTotalGross.setText(String.format(Locale.US, currencySymbol + "%.2f", subTotalAmountGross));
		txtTaxAmount.setText(String.format(Locale.US, currencySymbol + "%.2f", totalTaxAmount));
	}

	//===============================================================
	// @Function Name: cancelOrder
	// @Purpose: Cancel the order and return back to the previous screen
	//===============================================================
	private void cancelOrder() {
		// Build the confirmation pop up dialog
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		// Title of the pop up dialog
		alertDialogBuilder.setTitle("DSD");

		// Message of the pop up dialog
		alertDialogBuilder.setMessage(cm.GetTranslation(context,"Do you want to cancel this order?"));
		// The dialog cannot be dismissed by tapping outside, so the user must answer Yes or No.
		alertDialogBuilder.setCancelable(false);

		// In case the confirmation was pressed.
		alertDialogBuilder.setPositiveButton(cm.GetTranslation(context,"Yes"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				// Delete the product list
				List<clsOrderItems> orderItems = new ArrayList<clsOrderItems>();
				((GlobalApp) getApplication()).setOrderItemsList(orderItems);

				// The item list was replaced with an empty one first, so the next order starts
				// with no items; nothing was saved, so nothing is deleted in the database.
				exit(); // Exit from this screen

				// Notification of list deleted
				Toast.makeText(getApplicationContext(), cm.GetTranslation(context,"List Deleted"), Toast.LENGTH_LONG).show();
			}
		});

		// In case the confirmation was not accepted.
		alertDialogBuilder.setNegativeButton(cm.GetTranslation(context,"No"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// if this button is clicked, just close
				// the dialog box and do nothing
				dialog.cancel();
			}
		});

		// Show the confirmation dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	//===============================================================
	// @Function Name: printOrder
	// @Purpose: Ask whether to print the ticket when the printer is enabled
	//===============================================================
	private void PrintOrder() {
		// Boolean.parseBoolean is true only for "true" in any case; a missing or other value skips
		// the prompt and exits.
		Boolean enablePrinter = Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter"));

		if (enablePrinter) {
			new AlertDialog.Builder(context)
					.setTitle(cm.GetTranslation(context,"Impresion de Ticket"))
					.setMessage(cm.GetTranslation(context,"Deseas Imprimir el Ticket?"))
					.setCancelable(false)
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) { // User clicked OK button

							// Yes opens the print screen for the saved order; exit is not called
							// on this path, the print screen takes over.
							printTicket(orderHeaderId);

							Toast.makeText(getApplicationContext(), cm.GetTranslation(context,"Order placed successfully"), Toast.LENGTH_LONG).show();
						}
					})
					.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) { // User CLick No Button

							Exit_Activity();
						}
					})
					.setIcon(android.R.drawable.ic_dialog_alert)
					.show();
		} else {
			Exit_Activity();
		}
	}

	//===============================================================
	// @Function Name: printTicket
	// @Purpose: Collect the ticket data and open the print screen
	//===============================================================
	private void printTicket(long headerId) {
		// Gathers order lines, credit lines, the configured header and footer texts and the order
		// summary for the saved header id.
		Cursor cu = dbHelper.Ordersdetails_getTicketRecordByHeaderId(headerId);
		Cursor curCredit = dbHelper.Creditsdetails_getTicketRecordByHeaderId(headerId);
		Cursor header = dbHelper.calls_Configuration("Header");
		Cursor orderData = dbHelper.Orders_getDataTicketbyHeaderId(headerId);
		Cursor footer = dbHelper.calls_Configuration("Footer");

		String[] orderList = null;
		String[] headerList = null;
		String[] footerList = null;
		String[][] listad = null;
		String[][] listcr = null;

		String title = "";
		int count = 0;

		// Each summary row rebuilds orderList, so only the last row is sent; columns 0, 1 and 3 to
		// 7 get a translated or fixed label, the others are sent as they are.
		if (orderData != null) {
			while (orderData.moveToNext()) {
				orderList = new String[orderData.getColumnCount()];

				for (int i = 0; i < orderData.getColumnCount(); i++) {
					title = "";

					switch (i) {
						case 1:
							title = cm.GetTranslation(context,"Address 1") + ": ";
							break;
						case 5:
							title = cm.GetTranslation(context,"Route") + ": ";
							break;
						case 7:
							title = "#Ticket: ";
							break;
						case 0:
							title = cm.GetTranslation(context,"Customer") + ": ";
							break;
						case 4:
							title = cm.GetTranslation(context,"SalesRep") + ": ";
							break;
						case 6:
							title = cm.GetTranslation(context,"Date") + ": ";
							break;
						case 3:
							title = "Cedi: ";
							break;

						default:
							break;
					}

					// Each entry is the label followed by the column value, e.g. "#Ticket: " plus
					// the value of column 7.
					orderList[i] = title + orderData.getString(i);
				}
			}
			orderData.close();
		}

		if (header != null) {
			count = 0;
			// Sized from the row count, so each row's second column fills one slot in order.
			headerList = new String[header.getCount()];

			while (header.moveToNext()) {
				headerList[count] = header.getString(1);
				count++;
			}

			header.close();
		}

		if (footer != null) {
			count = 0;
			footerList = new String[footer.getCount()];

			while (footer.moveToNext()) {
				footerList[count] = footer.getString(1);
				count++;
			}

			footer.close();
		}

		int counter = 0;

		if (cu != null) {
			// Each line becomes ten strings: column 0 as an integer, columns 1 and 2 as text and
			// columns 3 to 9 as doubles, so the query must return at least ten columns.
			listad = new String[cu.getCount()][10];

			while (cu.moveToNext()) {

				// Double.toString keeps Java's own form, e.g. 2 shows as "2.0".
				listad[counter][0] = Integer.toString(cu.getInt(0));
				listad[counter][1] = cu.getString(1);
				listad[counter][2] = cu.getString(2);
				listad[counter][3] = Double.toString(cu.getDouble(3));
				listad[counter][4] = Double.toString(cu.getDouble(4));
				listad[counter][5] = Double.toString(cu.getDouble(5));
				listad[counter][6] = Double.toString(cu.getDouble(6));
				listad[counter][7] = Double.toString(cu.getDouble(7));
				listad[counter][8] = Double.toString(cu.getDouble(8));
				listad[counter][9] = Double.toString(cu.getDouble(9));

				counter++;
			}

			cu.close();
		}

		counter = 0;

		if (curCredit != null) {
			listcr = new String[curCredit.getCount()][10];

			while (curCredit.moveToNext()) {

				listcr[counter][0] = Integer.toString(curCredit.getInt(0));
				listcr[counter][1] = curCredit.getString(1);
				listcr[counter][2] = curCredit.getString(2);
				listcr[counter][3] = Double.toString(curCredit.getDouble(3));
				listcr[counter][4] = Double.toString(curCredit.getDouble(4));
				listcr[counter][5] = Double.toString(curCredit.getDouble(5));
				listcr[counter][6] = Double.toString(curCredit.getDouble(6));
				listcr[counter][7] = Double.toString(curCredit.getDouble(7));
				listcr[counter][8] = Double.toString(curCredit.getDouble(8));
				listcr[counter][9] = Double.toString(curCredit.getDouble(9));

				counter++;
			}

			curCredit.close();

		}

		// The two-dimensional arrays go in a Bundle as serializable values, while the
		// one-dimensional ones go in as string array extras; a null cursor leaves its array null.
		Intent intent = new Intent(context, PrintActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("ORDER", listad);
		mBundle.putSerializable("CREDIT", listcr);

		intent.putExtras(mBundle);
		intent.putExtra("ORDERDATA", orderList);
		intent.putExtra("HEADER", headerList);
		intent.putExtra("FOOTER", footerList);
		intent.putExtra("PRETICKET", PreTicket);
		intent.putExtra("COMEFORM", Constants.NEW_ORDER_FINISHED_SCREEN);
		intent.putExtra("SendOrderTicket", sendOrderTicketIntent);

		// Request code 0; PRETICKET tells the print screen the printer type and COMEFORM marks the
		// new order finished screen as the caller.
		startActivityForResult(intent, 0);
	}
}
