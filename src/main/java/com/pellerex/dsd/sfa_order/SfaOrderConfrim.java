package com.pellerex.dsd.sfa_order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.AllCustomerNew;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.GlobalApp;
import com.pellerex.dsd.R;
import com.pellerex.dsd.Today_Run_History_Order;
import com.pellerex.dsd.Today_Run_New;
import com.pellerex.dsd.Today_Run_Start;
import com.pellerex.dsd.database_helper.AdderssesTable;
import com.pellerex.dsd.database_helper.ContactsTable;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.DiscountsGeneralTable;
import com.pellerex.dsd.database_helper.OrderStatus;
import com.pellerex.dsd.database_helper.OrderTypes;
import com.pellerex.dsd.database_helper.OrdersDetailsPromosTable;
import com.pellerex.dsd.database_helper.OrdersPromosTable;
import com.pellerex.dsd.database_helper.PromosTable;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.clsAddress;
import com.pellerex.objects.clsOrderItems;
import com.pellerex.objects.objOrders;
import com.pellerex.objects.objOrdersDetailsPromos;
import com.pellerex.objects.objOrdersPromos;
import com.pellerex.objects.objOrdersdetails;
import com.pellerex.pdf.pdf_create;
import com.integra.integraprint.PrintActivity;
import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SfaOrderConfrim extends AppCompatActivity {
	/**
	 * Starts as this; onCreate assigns it again, and every dialog, toast and table helper in this
	 * class uses it.
	 */
	private Context context=this;
	private  DatabaseHelper dbHelper;
	private  CommonFunction cm;
	private  EditText txtQty,txtQtyS,txtQtyO,txtPromoPercent,txtLineAmount,txtLineO,txtNotes,txtPoNumber;
	private  TextView txtTotal,txtSubTotal,txtTaxes;
	private  TextView txtOrderNo,txtCreatedDate,txtCustomerNumber,txtCustomerName,txtDeliveryDate;
	private  Spinner lstAddress,lstOrderStatus,lstContacts;
	private TextView txtOtherDiscountPct1,txtOtherDiscountPct2,txtOtherDiscountPct3,txtOtherDiscountAmt1,txtOtherDiscountAmt2,txtOtherDiscountAmt3;
	private TextView txtGeneralDiscountAmt1,txtGeneralDiscountAmt2,txtGeneralDiscountAmt3,txtGeneralDiscountPct1,txtGeneralDiscountPct2,txtGeneralDiscountPct3;
	private LinearLayout llOtherDiscount1,llOtherDiscount2,llOtherDiscount3,llCapacity,llAddress;
	private  EditText txtCu1,txtCu2,txtCu3;
	private  Calendar cln;
	private OrderStatus orderStatus;
	private ContactsTable contactsTable;
	private AdderssesTable adderssesTable;
	private OrdersPromosTable ordersPromosTable;
	private OrdersDetailsPromosTable ordersDetailsPromosTable;
	private OrderTypes orderTypes;
	private DiscountsGeneralTable discountsGeneralTable;
	private ImageButton btnSign,btDeliveryDate,btnFinish,btAddContact,btnCancel,btChatBot;
	/**
	 * Detail lines collected by saveOrderDetails and updateOrInsertOfferQty, holding at most one
	 * entry per ProductId because both merge into a matching entry before adding one; SaveOrders
	 * inserts them after the header.
	 */
	private List<objOrdersdetails> ordersDetails=new ArrayList<objOrdersdetails>();
	/**
	 * Promo detail lines for discount and bonus promos, filled in saveOrderDetails and inserted by
	 * SaveOrders after the detail lines.
	 */
	private List<objOrdersDetailsPromos> ordersDetailsPromos=new ArrayList<objOrdersDetailsPromos>();
	public ContactAddDialog.myOnClickListener myListener;
	/**
	 * General discount percentages applied one after another to each item's amount after discount;
	 * onCreate sets all three to 0, and a value of 0 skips that step in CalcTotal and
	 * saveOrderDetails.
	 */
	private float  gDiscountPct1,gDiscountPct2,gDiscountPct3;
	private float stDiscount1,stDiscount2,stDiscount3;
	/**
	 * Sums written by CalcTotal across all items and copied into the header by SaveOrders as
	 * DiscountGeneral1 to 3 and DiscountOthers1 to 3.
	 */
	private float totalGeneralDiscountAmt1,totalGeneralDiscountAmt2,totalGeneralDiscountAmt3,totalOtherDiscountAmt1,totalOtherDiscountAmt2,totalOtherDiscountAmt3;
	/**
	 * uniqueId ties the header, detail and promo rows of one order together, since every row
	 * written here stores it.
	 */
	private  String uniqueId="",orderNumber="",createdDate="";
	private  int repId=0,routeId=0,customerId=0,DaysOffset=0,priceListId=0;
	private  int mYear,mMonth,mDay;
	private  String deliveryDate="";
	private  int isPOMandatory=0,isContactMandatory=0,isSignatureMandatory=0;
	/**
	 * Snapshot of CalcTotal's results; SaveOrders copies these into the header instead of
	 * recomputing them.
	 */
	float tQtyS=0,tQty0=0,tQty=0,tTax=0,tDiscount=0,tAmount=0,tSubAmount=0;
	/**
	 * Sums of each item's total quantity times its capacity value, filled only when capacity units
	 * are enabled.
	 */
	float totalCapacityUnit1=0,totalCapacityUnit2=0,totalCapacityUnit3=0;
	/**
	 * Holds the id of the edited order, then the value returned by orders_InsertRow;
	 * saveOrderDetails, the PDF step and printTicket all read it, so the insert must happen before
	 * they run.
	 */
	long orderHeaderId=0;
	/**
	 * Set by the status spinner listener from the selected status; a value of 1 adds a
	 * confirmation dialog before saving.
	 */
	int isSettledStatus=0;
	String poIsNumeric="";
	/**
	 * isViewMode makes Finish leave without saving; isOrderSubmit stays true after the first save
	 * so a second tap cannot insert the order again.
	 */
	boolean isEditMode=false,isViewMode=false,isOrderSubmit=false;
	private List<clsOrderItems> orderItems;
	private ToolTip toolTip;
	private ToolTipView mToolTipView;
	private ToolTipRelativeLayout mToolTipFrameLayout;
	private boolean isChatMessageDisplay=false;
	/**
	 * Index of the next chat message to show; showChatBotMessage wraps it to 0 after the last one.
	 */
	int chatMessageDisplay=0;
	/**
	 * Becomes "YES" only after BackToHome has built the PDF ticket, and travels as the
	 * SendOrderTicket extra to the next screen or to PrintActivity.
	 */
	private String sendOrderTicketIntent="NO";
	/**
	 * Groups thousands and drops decimals, so a quantity of 1234567.6 shows as "1,234,568".
	 */
	DecimalFormat formatter = new DecimalFormat("#,###,###");
	private List<clsChatMessages> chatMessage=new ArrayList<>();
	private String isCapacityUnitEnable="";
	private String isMultipleAddress="";
	private int orderTypeId=0;
	/**
	 * Set by the cancel dialog so Exit skips printing and only navigates.
	 */
	private boolean isOrderCancelled=false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first Back press opens SfaOrderBlank; the event is still passed on to the default
		// handling afterwards.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			startGraphActivity(SfaOrderBlank.class);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sfa_order_confrim);
		txtQty=(EditText)findViewById(R.id.txtQty);
		txtQtyS=(EditText)findViewById(R.id.txtQtyS);
		txtQtyO=(EditText)findViewById(R.id.txtQtyO);
		txtTotal=(TextView)findViewById(R.id.txtTotal);
		txtSubTotal=(TextView)findViewById(R.id.txtSubtotal);
		txtTaxes=(TextView)findViewById(R.id.txtTaxes);
		txtPromoPercent=(EditText)findViewById(R.id.txtPromoPercent);
		txtLineAmount=(EditText)findViewById(R.id.txtLineAmount);
		txtLineO=(EditText)findViewById(R.id.txtLineO);
		txtNotes=(EditText)findViewById(R.id.txtNotes);
		txtPoNumber=(EditText)findViewById(R.id.txtPoNumber);
		txtOrderNo=(TextView)findViewById(R.id.txtOrderNo);
		txtCreatedDate=(TextView)findViewById(R.id.txtCreatedDate);
		txtCustomerNumber=(TextView)findViewById(R.id.txtCustomerNumber);
		txtCustomerName=(TextView)findViewById(R.id.txtCustomerName);
		lstAddress=(Spinner)findViewById(R.id.lstAddress);
		lstOrderStatus=(Spinner)findViewById(R.id.lstOrderStatus);
		txtDeliveryDate=(TextView)findViewById(R.id.txtDeliveryDate);
		lstContacts=(Spinner)findViewById(R.id.lstContacts);
		btDeliveryDate=(ImageButton) findViewById(R.id.btDeliveryDate);
		btAddContact=(ImageButton)findViewById(R.id.btAddContact);
		btChatBot=(ImageButton)findViewById(R.id.btChatBot);
		btnCancel=(ImageButton)findViewById(R.id.btnCancel);
		btnSign=(ImageButton)findViewById(R.id.btnSign);
		txtOtherDiscountAmt1=(TextView)findViewById(R.id.txtOtherDiscountAmt1);
		txtOtherDiscountAmt2=(TextView)findViewById(R.id.txtOtherDiscountAmt2);
		txtOtherDiscountAmt3=(TextView)findViewById(R.id.txtOtherDiscountAmt3);
		txtOtherDiscountPct1=(TextView)findViewById(R.id.txtOtherDiscountPct1);
		txtOtherDiscountPct2=(TextView)findViewById(R.id.txtOtherDiscountPct2);
		txtOtherDiscountPct3=(TextView)findViewById(R.id.txtOtherDiscountPct3);
		txtGeneralDiscountAmt1=(TextView)findViewById(R.id.txtGeneralDiscountAmt1);
		txtGeneralDiscountAmt2=(TextView)findViewById(R.id.txtGeneralDiscountAmt2);
		txtGeneralDiscountAmt3=(TextView)findViewById(R.id.txtGeneralDiscountAmt3);
		txtGeneralDiscountPct1=(TextView)findViewById(R.id.txtGeneralDiscountPct1);
		txtGeneralDiscountPct2=(TextView)findViewById(R.id.txtGeneralDiscountPct2);
		txtGeneralDiscountPct3=(TextView)findViewById(R.id.txtGeneralDiscountPct3);
		llOtherDiscount1=(LinearLayout)findViewById(R.id.llOtherDiscount1);
		llOtherDiscount2=(LinearLayout)findViewById(R.id.llOtherDiscount2);
		llOtherDiscount3=(LinearLayout)findViewById(R.id.llOtherDiscount3);
		llCapacity=(LinearLayout)findViewById(R.id.llCapacity);
		llAddress=(LinearLayout)findViewById(R.id.llAddress);
		txtCu1=(EditText) findViewById(R.id.txtCu1);
		txtCu2=(EditText) findViewById(R.id.txtCu2);
		txtCu3=(EditText) findViewById(R.id.txtCu3);
		context=this;
		cm = new CommonFunction();
		// Each table helper gets this activity as its context; promosTable, created a few lines
		// below, is needed later by printTicket.
		dbHelper=new DatabaseHelper(context);
		orderStatus=new OrderStatus(context);
		contactsTable=new ContactsTable(context);
		adderssesTable=new AdderssesTable(context);
		ordersDetailsPromosTable=new OrdersDetailsPromosTable(context);
		ordersPromosTable=new OrdersPromosTable(context);
		orderTypes=new OrderTypes(context);
		discountsGeneralTable=new DiscountsGeneralTable(context);
		promosTable=new PromosTable(context);
		TextView tvHeader=(TextView)findViewById(R.id.tvHeader);
		TextView tvOrderNo=(TextView)findViewById(R.id.tvOrderNo);
		TextView tvCreatedDate=(TextView)findViewById(R.id.tvCreatedDate);
		TextView tvOrderStatus=(TextView)findViewById(R.id.tvOrderStatus);
		TextView tvCustomerNumber=(TextView)findViewById(R.id.tvCustomerNumber);
		TextView tvCustomerName=(TextView)findViewById(R.id.tvCustomerName);
		TextView tvAddress1=(TextView)findViewById(R.id.tvAddress1);
		TextView tvContact=(TextView)findViewById(R.id.tvContact);
		TextView tvPoNumber=(TextView)findViewById(R.id.tvPoNumber);
		TextView tvDeliveryDate=(TextView)findViewById(R.id.tvDeliveryDate);
		TextView tvNotes=(TextView)findViewById(R.id.tvNotes);
		TextView tvLineAmount=(TextView)findViewById(R.id.tvLineAmount);
		TextView tvQtyO=(TextView)findViewById(R.id.tvQtyO);
		TextView tvSubtotal=(TextView)findViewById(R.id.tvSubtotal);
		TextView tvLineO=(TextView)findViewById(R.id.tvLineO);
		TextView tvQtyS=(TextView)findViewById(R.id.tvQtyS);
		TextView tvTaxes=(TextView)findViewById(R.id.tvTaxes);
		TextView tvPromoPercent=(TextView)findViewById(R.id.tvPromoPercent);
		TextView tvQty=(TextView)findViewById(R.id.tvQty);
		TextView tvTotal=(TextView)findViewById(R.id.tvTotal);
		TextView tvOtherDiscount1=(TextView)findViewById(R.id.tvOtherDiscount1);
		TextView tvOtherDiscount2=(TextView)findViewById(R.id.tvOtherDiscount2);
		TextView tvOtherDiscount3=(TextView)findViewById(R.id.tvOtherDiscount3);
		TextView tvGeneralDiscount1=(TextView)findViewById(R.id.tvGeneralDiscount1);
		TextView tvGeneralDiscount2=(TextView)findViewById(R.id.tvGeneralDiscount2);
		TextView tvGeneralDiscount3=(TextView)findViewById(R.id.tvGeneralDiscount3);
		TextView tvCu1=(TextView)findViewById(R.id.tvCu1);
		TextView tvCu2=(TextView)findViewById(R.id.tvCu2);
		TextView tvCu3=(TextView)findViewById(R.id.tvCu3);
		tvHeader.setText(cm.GetTranslation(context,"Order Confirmation"));
		tvOrderNo.setText(cm.GetTranslation(context,"Order No"));
		tvCreatedDate.setText(cm.GetTranslation(context,"Created Date"));
		tvOrderStatus.setText(cm.GetTranslation(context,"Order Status"));
		tvCustomerNumber.setText(cm.GetTranslation(context,"Customer Number"));
		tvCustomerName.setText(cm.GetTranslation(context,"OrderTicket_CustomerName"));
		tvAddress1.setText(cm.GetTranslation(context,"Address 1"));
		tvContact.setText(cm.GetTranslation(context,"OrderTicket_Contact"));
		tvPoNumber.setText(cm.GetTranslation(context,"Po Number"));
		tvDeliveryDate.setText(cm.GetTranslation(context,"OrderTicket_Delivery Date"));
		tvNotes.setText(cm.GetTranslation(context,"Notes"));
		tvLineAmount.setText(cm.GetTranslation(context,"Line $"));
		tvQtyO.setText(cm.GetTranslation(context,"Qty o"));
		tvSubtotal.setText(cm.GetTranslation(context,"SubTotal"));
		tvLineO.setText(cm.GetTranslation(context,"Line o"));
		tvQtyS.setText(cm.GetTranslation(context,"Qty $"));
		tvTaxes.setText(cm.GetTranslation(context,"Taxes"));
		tvPromoPercent.setText(cm.GetTranslation(context,"Promo %"));
		tvQty.setText(cm.GetTranslation(context,"Qty"));
		tvTotal.setText(cm.GetTranslation(context,"Total"));
		tvOtherDiscount1.setText(cm.GetTranslation(context,"Other Discount1"));
		tvOtherDiscount2.setText(cm.GetTranslation(context,"Other Discount2"));
		tvOtherDiscount3.setText(cm.GetTranslation(context,"Other Discount3"));
		tvGeneralDiscount1.setText(cm.GetTranslation(context,"General Discount1"));
		tvGeneralDiscount2.setText(cm.GetTranslation(context,"General Discount2"));
		tvGeneralDiscount3.setText(cm.GetTranslation(context,"General Discount3"));
		tvCu1.setText(cm.GetTranslation(context,"CU1"));
		tvCu2.setText(cm.GetTranslation(context,"CU2"));
		tvCu3.setText(cm.GetTranslation(context,"CU3"));
		cln = Calendar.getInstance();
		// Route and customer ids are stored as setting strings; Integer.parseInt throws
		// NumberFormatException if a value is not numeric.
		routeId=Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		repId=dbHelper.employees_getLoginUserId();
		customerId=Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
		// A fresh number for a new order; edit mode replaces it with the stored OrderNumber.
		orderNumber=Utilities.getOrderNumber(context,routeId);
		SimpleDateFormat UniqueIdForamte= new SimpleDateFormat("yyMMddHHmmss");
		// The id is the rep id followed by a twelve-digit timestamp, so rep 12 yields "12" plus
		// twelve digits; edit mode replaces it with the stored one.
		uniqueId =repId+ UniqueIdForamte.format(new Date());
		txtOrderNo.setText(orderNumber);
		// The launching intent must carry a "ChatBot" extra holding the list of chat messages that
		// the tooltip cycles through.
		chatMessage=(List<clsChatMessages>) getIntent().getExtras().getSerializable("ChatBot");
		orderTypeId=((GlobalApp) this.getApplication()).getOrderTypeId();
		gDiscountPct1=0;
		gDiscountPct2=0;
		gDiscountPct3=0;
		llAddress.setVisibility(View.VISIBLE);
		// Both configuration flags count as on only for the exact string "1"; CalcTotal checks the
		// capacity flag again before summing capacities.
		isCapacityUnitEnable=dbHelper.configuration_GetNumeriValue("IsCapacityUnit");
		if(isCapacityUnitEnable.equals("1"))
		{
			llCapacity.setVisibility(View.VISIBLE);
		}
		else
		{
			llCapacity.setVisibility(View.GONE);
		}
		isMultipleAddress=dbHelper.configuration_GetNumeriValue("IsMultipleAddress");
		if(isMultipleAddress.equals("1"))
		{
			llAddress.setVisibility(View.VISIBLE);
			load_Address();
		}
		else
		{
			llAddress.setVisibility(View.GONE);
		}
		poIsNumeric=dbHelper.customers_GetPoIsNumeric(customerId);
		txtCreatedDate.setText(Utilities.getStringDate(true));
        // The shared item list held by GlobalApp; CalcTotal and saveOrderDetails read it, and
        // cancelOrder replaces it with an empty list.
        orderItems=((GlobalApp) this.getApplication()).getOrderItemsList();
		// The spinners get their adapters here, before the edit block below selects stored ids in
		// them; selecting by id needs the items already loaded.
		load_OrderStatus();
		load_Contacts();
		load_Address();
		lstOrderStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				SpinnerObject item = (SpinnerObject) parentView.getItemAtPosition(position);
				// Each selection looks up whether the chosen status is a settled one;
				// confirmIsSettledAndSave later reads the stored flag.
				isSettledStatus=orderStatus.orderStatus_GetIsSettledById(item.getId());
				if(isSettledStatus==1)
				{
					Toast.makeText(context,cm.GetTranslation(context,"By Selecting This status it will not be able to be edited again"), Toast.LENGTH_LONG).show();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parentView) {

			}
		});

		// The key listener accepts only the digits 0 to 9, so the decimal point and sign allowed
		// by the input type still cannot be typed.
		if(poIsNumeric.equals("1")){
			txtPoNumber.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
			txtPoNumber.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
		}

		if(orderItems.size()>0)
		{
			// A positive Id means an order was opened for editing. Its stored UniqueId replaces
			// the freshly built one, and its number and delivery date are kept, so the saved order
			// keeps the same identity. A settled status or a delivered order makes the screen read-only.
			objOrders ob=dbHelper.Orders_getOrderInformationByIsSelect();
			if(ob.Id>0)
			{
				isEditMode=true;
				int isSettled=orderStatus.orderStatus_GetIsSettledById(ob.StatusId);
				orderHeaderId=ob.Id;
				uniqueId=ob.UniqueId;
				((GlobalApp) this.getApplication()).setSignName(ob.SignName);
				// Only a stored non-null signature replaces the one already held in GlobalApp.
				if(ob.Signature!=null) {
					((GlobalApp) this.getApplication()).setSignature(ob.Signature);
				}
				Utilities.setSpinnerItemById(lstOrderStatus,ob.StatusId);
				Utilities.setSpinnerItemById(lstContacts,ob.ContactId);
				Utilities.setSpinnerItemById(lstAddress,(int)ob.AddressId);
				orderNumber=ob.OrderNumber;
				txtOrderNo.setText(ob.OrderNumber);
				String orderDate= Utilities.changeDbDateToDisplayDate(ob.CreatedDate,true,false);
				txtCreatedDate.setText(orderDate);
				txtPoNumber.setText(ob.PurchaseOrderNumber);
				// Kept in the stored form that Finish parses as yyyy-MM-dd, and the !isEditMode
				// check below stops the default date from overwriting it.
				deliveryDate=ob.DeliveryDate;
				String delDate=Utilities.changeDbDateToDisplayDate(deliveryDate,false,false);
				txtDeliveryDate.setText(delDate);
				txtNotes.setText(ob.Comments);
				// A settled status or an order marked delivered locks the screen.
				if(isSettled==1||dbHelper.orders_GetIsDelivered(ob.Id)==1)
				{
					viewMode();
				}
			}
		}
		// These two values of the shared tempContantStr open any order read-only, whether it is
		// being edited or not.
		if(Constants.tempContantStr.equals("RootHistory")||Constants.tempContantStr.equals("HistoryOrderRO"))
		{
			viewMode();
		}

		DaysOffset=dbHelper.customers_GetDaysOffset(customerId);
		// A customer offset of 0 is treated as 1 day, so it gives tomorrow, and an offset of 3
		// gives three days from now; cln also becomes the date the picker opens on.
		if(DaysOffset==0) {
			DaysOffset=1;
		}
		cln.add(Calendar.DAY_OF_YEAR,DaysOffset);
		// Letters are pattern codes and digits are literal, so "dd-MM-20yy" shows day, month, then
		// 20 and a two-digit year.
		SimpleDateFormat df1 =new SimpleDateFormat("dd-MM-20yy");
		SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd");
		if(!isEditMode) {
			txtDeliveryDate.setText(df1.format(cln.getTime()));
			deliveryDate= dbFormat.format(cln.getTime());
		}
    // One timestamp serves as OrderDate, CreatedDate and ModifiedDate of every row written by this
    // save.
    createdDate= Utilities.getStringDateTime();
		// Each flag column must hold an integer string for Integer.valueOf; if several rows come
		// back, the last row's values stay.
		Cursor cur=dbHelper.customer_getCustomerDetails(customerId);
		if (cur.moveToFirst()) {
			do {
				txtCustomerNumber.setText(cur.getString(cur.getColumnIndex("CustomerNumber")));
				txtCustomerName.setText(cur.getString(cur.getColumnIndex("Name")));
				isPOMandatory=Integer.valueOf(cur.getString(cur.getColumnIndex("IsPOMandatory")));
				isSignatureMandatory=Integer.valueOf(cur.getString(cur.getColumnIndex("IsSignatureMandatory")));
				isContactMandatory=Integer.valueOf(cur.getString(cur.getColumnIndex("IsContactMandatory")));
				priceListId=Integer.valueOf(cur.getString(cur.getColumnIndex("PriceListId")));

			} while(cur.moveToNext());
			cur.close();
		}
		// Runs after the items and configuration flags are loaded and before Finish can be
		// pressed, since SaveOrders only copies the totals it computes.
		CalcTotal();
		btDeliveryDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Get_Date();
			}
		});

		btnFinish=(ImageButton)findViewById(R.id.btnFinish);
		btnFinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Outside view mode Finish checks delivery date, PO, contact, signature, signature
				// name and address in that order, and the first failure shows a toast and stops.
				if(!isViewMode) {
					try {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						Date deliveryDateD = sdf.parse(deliveryDate);
						// new Date() carries the current time while the parsed date is midnight,
						// so a delivery date of today is also rejected; a parse failure is
						// swallowed and this check is skipped.
						if (deliveryDateD.before(new Date())) {
							Toast.makeText(context, cm.GetTranslation(context, "Past delivery date not allow"), Toast.LENGTH_LONG).show();
							return;
						}
					} catch (Exception ex) {

					}
					if (isPOMandatory == 1 && txtPoNumber.getText().toString().trim().length() == 0) {
						Toast.makeText(context, cm.GetTranslation(context, "Please enter PO Number"), Toast.LENGTH_LONG).show();
						return;
					}
					// Contact id 0 is rejected only when the customer requires a contact.
					int contactId = ((SpinnerObject) lstContacts.getSelectedItem()).getId();
					if (contactId == 0 && isContactMandatory == 1) {
						Toast.makeText(context, cm.GetTranslation(context, "Please select contact"), Toast.LENGTH_LONG).show();
						return;
					}
					byte[] signature = ((GlobalApp) SfaOrderConfrim.this.getApplication()).getSignature();
					// A missing signature and an empty signature byte array both count as not
					// collected.
					if (isSignatureMandatory == 1 && signature == null) {
						Toast.makeText(context, cm.GetTranslation(context, "Please collect Signature"), Toast.LENGTH_LONG).show();
						return;
					} else if (isSignatureMandatory == 1 && signature.length == 0) {
						Toast.makeText(context, cm.GetTranslation(context, "Please collect Signature"), Toast.LENGTH_LONG).show();
						return;
					}
					String signName = ((GlobalApp) SfaOrderConfrim.this.getApplication()).getSignName();
					if (isSignatureMandatory == 1 && signName.equals("")) {
						Toast.makeText(context, cm.GetTranslation(context, "Please fill Signature Name"), Toast.LENGTH_LONG).show();
						return;
					}
					if(isMultipleAddress.equals("1")) {
						// ArrayAdapter reports the position as the item id, so this asks for
						// confirmation when the first entry of the address list is selected.
						if (lstAddress.getSelectedItemId() == 0) {
							addressAlert();
						} else {
							confirmIsSettledAndSave();
						}
					}
					else{
						confirmIsSettledAndSave();
					}
				}
				else
				{
					// Leaving a read-only order clears the IsSelect mark that
					// Orders_getOrderInformationByIsSelect uses to find the order to load.
					dbHelper.orders_RemoveIsSelectFlag();
					BackToHome();
				}

		}
		});
		btnSign.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// A signature name is seeded from the chosen contact only when none is set yet, so
				// a name already entered is not overwritten.
				if(((GlobalApp) SfaOrderConfrim.this.getApplication()).getSignName()==null) {
					int ContactId = ((SpinnerObject) lstContacts.getSelectedItem()).getId();
					if (ContactId > 0) {
						((GlobalApp) SfaOrderConfrim.this.getApplication()).setSignName(((SpinnerObject) lstContacts.getSelectedItem()).getValue());
					}
				}
				Intent intent = new Intent(SfaOrderConfrim.this, SigntuareCapture.class);
				startActivity(intent);
			}
		});
		// Passed to ContactAddDialog so the contact list is rebuilt once a new contact is added.
		myListener=new ContactAddDialog.myOnClickListener() {
			@Override
			public void onButtonClick() {
				load_Contacts();

			}
		};
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelOrder();
			}
		});
		btAddContact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactAddDialog dialog = new ContactAddDialog(context, customerId,repId,myListener,0L);
				dialog.show();
			}
		});
		mToolTipFrameLayout = (ToolTipRelativeLayout) findViewById(R.id.activity_main_tooltipRelativeLayout);
		btChatBot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the tooltip area; clearing mToolTipView before showing makes
				// showChatBotMessage build a fresh tooltip.
				if(isChatMessageDisplay)
				{
					isChatMessageDisplay=false;
					mToolTipFrameLayout.setVisibility(View.GONE);
					mToolTipFrameLayout.removeAllViews();
				}
				else {
					isChatMessageDisplay = true;
					mToolTipFrameLayout.setVisibility(View.VISIBLE);
					mToolTipView=null;
					showChatBotMessage();
				}
			}
		});
	}

	private void showChatBotMessage()
	{
		// Wraps the index back to the first message once it passes the last; with three messages
		// it runs 0, 1, 2, then back to 0.
		if(chatMessageDisplay>chatMessage.size()-1)
		{
			chatMessageDisplay=0;
		}
		// A tooltip is built only when none is on screen; the click handler below clears
		// mToolTipView and calls this again, so each tap on the tooltip shows the next message.
		if(toolTip==null||mToolTipView==null){
			// Title in bold with the message on the next line; background and text colours come
			// from each message's colour strings, which Color.parseColor must be able to read.
			toolTip = new ToolTip()
					.withText(Html.fromHtml("<b>"+chatMessage.get(chatMessageDisplay).getTitle()+"</b>"+" <br>"+chatMessage.get(chatMessageDisplay).getMessage()))
					.withColor(Color.parseColor(chatMessage.get(chatMessageDisplay).getBackgroundColor()))
					.withTextColor(Color.parseColor(chatMessage.get(chatMessageDisplay).getFontColor()))
					.withShadow()
					.withAnimationType(ToolTip.AnimationType.FROM_TOP);
			mToolTipView = mToolTipFrameLayout.showToolTipForView(toolTip,btChatBot);
		}
		chatMessageDisplay=chatMessageDisplay+1;
		mToolTipView.setOnToolTipViewClickedListener(new ToolTipView.OnToolTipViewClickedListener() {
			@Override
			public void onToolTipViewClicked(ToolTipView toolTipView) {
				mToolTipView=null;
				showChatBotMessage();
			}
		});
	}

	private void BackToHome() {
		boolean isOrderSharing = dbHelper.configuration_GetNumeriValue("OrderSharing").equals("1");
		boolean isOrderSharingAfterOrder = dbHelper.configuration_GetNumeriValue("OrderSharingAfterOrder").equals("1");
		// Only with both sharing flags on is a PDF ticket made, on a worker thread behind a
		// progress dialog so the UI thread is not blocked; Exit then runs on the UI thread once
		// the file step returns.
		if (isOrderSharing && isOrderSharingAfterOrder) {
			final ProgressDialog progress = ProgressDialog.show(context, "", cm.GetTranslation(context, "Please Wait...Create and Send Order Ticket"), true);
			new Thread(new Runnable() {
				@Override
				public void run() {
					pdf_create pdf = new pdf_create();
					pdf.create_pdf(context, orderHeaderId);
					// Set before Exit so the navigation or print intent carries SendOrderTicket
					// "YES".
					sendOrderTicketIntent="YES";
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progress.dismiss();
							Exit();
						}
					});
				}
			}).start();
		} else {
			Exit();
		}
	}
	/**
	 * With the printer enabled, printing replaces navigation, except after a cancel. Boolean.parseBoolean accepts only
	 * "true" in any case; every other value falls through to the screen chosen by ComingFrom. An
	 * unknown value goes to Today_Run_Start.
	 */
	private void Exit() {
		if(!isOrderCancelled&&Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter")))
		{
			printTicket(orderHeaderId);
		}
		else
		{
			String comingFrom = "";
			comingFrom = ((GlobalApp) getApplication()).getComingFrom();
			if (comingFrom.equals("HistoryOrder")) {
				startGraphActivity(Today_Run_History_Order.class);
			} else if (comingFrom.equals("OrderRoot")) {
				startGraphActivity(SfaOrderRoot.class);
			} else if (comingFrom.equals("StartActivityCustomer")) {
				startGraphActivity(AllCustomerNew.class);
			} else if (comingFrom.equals("StartActivityCalls")) {
				startGraphActivity(Today_Run_New.class);
			} else {

				startGraphActivity(Today_Run_Start.class);
			}
		}
	}

	private void viewMode()
	{
		// Read-only mode disables the status, contact, PO, date and notes inputs and hides the
		// date and cancel buttons; Finish still works but only leaves the screen.
		isViewMode=true;
		lstOrderStatus.setEnabled(false);
		lstContacts.setEnabled(false);
		txtPoNumber.setEnabled(false);
		txtDeliveryDate.setEnabled(false);
		txtNotes.setEnabled(false);
		btDeliveryDate.setVisibility(View.GONE);
		btnCancel.setVisibility(View.GONE);
	}

	private void confirmIsSettledAndSave() {
		// With a settled status the user must confirm, because such an order cannot be edited
		// afterwards; "No" closes the dialog, and since isOrderSubmit is still false Finish can be
		// pressed again.
		if (isSettledStatus == 1) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			alertDialogBuilder.setTitle("DSD");
			alertDialogBuilder.setMessage(cm.GetTranslation(context,"By Selecting This status it will not be able to be edited again. Continue?"));
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setPositiveButton(cm.GetTranslation(context, "Yes"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					SaveOrders();
				}
			});
			alertDialogBuilder.setNegativeButton(cm.GetTranslation(context, "No"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		} else {
			SaveOrders();
		}
	}

	private void Get_Date() {
		// The picker opens on cln, the default delivery date computed in onCreate, not on a date
		// picked earlier.
		mYear = cln.get(Calendar.YEAR);
		mMonth = cln.get(Calendar.MONTH);
		mDay = cln.get(Calendar.DAY_OF_MONTH);
		new DatePickerDialog(this , new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
								// Both patterns write a literal 20 followed by the two-digit year
								// of the built date, so only the last two digits of the year reach
								// the text and the stored deliveryDate.
								SimpleDateFormat dbFormat = new SimpleDateFormat("20yy-MM-dd");
								SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-20yy");
								String formatedDate=sdf.format(new java.sql.Date(year,monthOfYear,dayOfMonth));
								String dbformatedDate = dbFormat.format(new java.sql.Date(year,monthOfYear,dayOfMonth));
								txtDeliveryDate.setText(formatedDate);
								deliveryDate =dbformatedDate;
							}
						}, mYear, mMonth, mDay).show();
	}

	private void startGraphActivity(Class<? extends Activity> activity) {
		Intent intent=new Intent(this,activity);
		// Every destination receives the same three extras, including the current SendOrderTicket
		// state.
		intent.putExtra("ComingFrom","SFA_ORDER_CONFRIM");
		intent.putExtra("SendOrderTicket",sendOrderTicketIntent);
		intent.putExtra("ChatBot","OrderConfrim");
        startActivity(intent);
		Config config=new Config();
		// This screen closes only when Config.GetProcessKill returns true; otherwise it stays on
		// the back stack.
		if(config.GetProcessKill())
		finish();
	}

	public void load_OrderStatus() {

		try{
			List<SpinnerObject> lables = orderStatus.orderStatus_getAllRows();
			// After filling the spinner, the status flagged as default is selected; any failure is
			// shown as a dialog with the exception text instead of ending the activity.
			int isDefault=orderStatus.orderStatus_GetIsDefault();
			ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(this,android.R.layout.simple_spinner_item, lables);
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			lstOrderStatus.setAdapter(dataAdapter);
			Utilities.setSpinnerItemById(lstOrderStatus,isDefault);
		}
		catch(Exception ex)
		{
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
	}

	private void CalcTotal()
	{
		// Rebuilds the totals from the shared item list; the discount sums are fields so
		// SaveOrders can store them, and the rest is copied into the t* fields at the end.
		float totalLineS=0,totalLineO=0,totalQtyS=0,totalQtyOffer=0,totalTax=0,totalDiscount,subtotalAmount$=0;
		totalDiscount=0;totalOtherDiscountAmt1=0;totalOtherDiscountAmt2=0;totalOtherDiscountAmt3=0;
		float totalOtherDiscountPct1=0,totalOtherDiscountPct2=0,totalOtherDiscountPct3=0;
		totalGeneralDiscountAmt1=0;totalGeneralDiscountAmt2=0;totalGeneralDiscountAmt3=0;
		for(int i=0;i<orderItems.size();i++) {
			clsOrderItems itm = orderItems.get(i);
			// Sold quantity is ordered plus discount quantity, offered quantity is special plus
			// combo plus free, and the subtotal prices only the sold quantity; 8 ordered and 2
			// discount at 5.00 add 50.00.
			totalQtyS=totalQtyS+ itm.getQty()+itm.getDiscountQty();
			totalQtyOffer=totalQtyOffer+ itm.getSpecialQty()+itm.getComboQty()+itm.getFreeQty();
			subtotalAmount$=subtotalAmount$+ (itm.getQty()+itm.getDiscountQty())*itm.getPrice();
			//General Discount Calulation
			float gDisAmount1=0,gDisAmount2=0,gDisAmount3=0;
			float stDis1=0,stDis2=0;
			float tempTotal=itm.getTotalAmountAfterDiscount();
			// The general discounts cascade, each applying to what the previous one left: for an
			// item amount of 200 with 10% then 5%, discount 1 is 20, leaving 180, and discount 2
			// is 9, leaving 171.
			if(gDiscountPct1!=0){
				stDis1=tempTotal-(gDiscountPct1 / 100) * tempTotal;
				gDisAmount1=tempTotal*(gDiscountPct1 / 100);
				tempTotal=stDis1;
			}
			if(gDiscountPct2!=0){
				stDis2=tempTotal-(gDiscountPct2 / 100) * tempTotal;
				gDisAmount2=tempTotal*(gDiscountPct2 / 100);
				tempTotal=stDis2;
			}
			if(gDiscountPct3!=0){
				gDisAmount3=tempTotal*(gDiscountPct3 / 100);
			}

			// General discount sums feed the header, while the other discount amounts and
			// percentages summed below come straight from each item; only the general ones go into
			// totalDiscount.
			totalGeneralDiscountAmt1=totalGeneralDiscountAmt1+gDisAmount1;
			totalGeneralDiscountAmt2=totalGeneralDiscountAmt2+gDisAmount2;
			totalGeneralDiscountAmt3=totalGeneralDiscountAmt3+gDisAmount3;

			//Other Discount Calculation
			 totalOtherDiscountAmt1=totalOtherDiscountAmt1+itm.getDiscountAmount1();
			 totalOtherDiscountAmt2=totalOtherDiscountAmt2+itm.getDiscountAmount2();
			 totalOtherDiscountAmt3=totalOtherDiscountAmt3+itm.getDiscountAmount3();
			totalOtherDiscountPct1=totalOtherDiscountPct1+itm.getDiscountPct1();
			totalOtherDiscountPct2=totalOtherDiscountPct2+itm.getDiscountPct2();
			totalOtherDiscountPct3=totalOtherDiscountPct3+itm.getDiscountPct3();

			totalDiscount=totalDiscount+gDisAmount1+gDisAmount2+gDisAmount3;


			// Tax is charged on the sold amount after every discount: 100 sold less 10 of
			// discounts leaves 90, and a 16% Tax1 adds 14.40.
			float totalAmountBeforeTax=(itm.getQty()+itm.getDiscountQty())*itm.getPrice()-gDisAmount1-gDisAmount2-gDisAmount3-itm.getDiscountAmount1()-itm.getDiscountAmount2()-itm.getDiscountAmount3();
			float tax1=itm.getTax1()*totalAmountBeforeTax/100;
			float tax2=itm.getTax2()*totalAmountBeforeTax/100;
			float tax3=itm.getTax3()*totalAmountBeforeTax/100;
			totalTax=totalTax+tax1+tax2+tax3;
			if(isCapacityUnitEnable.equals("1")) {
				totalCapacityUnit1 = totalCapacityUnit1 + (itm.getTotalQty() * itm.getCapacity1());
				totalCapacityUnit2 = totalCapacityUnit2 + (itm.getTotalQty() * itm.getCapacity2());
				totalCapacityUnit3 = totalCapacityUnit3 + (itm.getTotalQty() * itm.getCapacity3());
			}
			// Lines are counted, not quantities: totalLineS counts items with an ordered quantity,
			// totalLineO items with any discount or offer quantity, and one item can count in
			// both.
			if(itm.getQty()>0){
				totalLineS=totalLineS+1;
			}
			if(itm.getDiscountQty()+itm.getSpecialQty()+itm.getSpecialQty()+itm.getComboQty()+itm.getFreeQty()>0){
				totalLineO=totalLineO+1;
			}
		}
		if(isCapacityUnitEnable.equals("1")) {
			txtCu1.setText(String.format(Locale.US, "%.2f",totalCapacityUnit1));
			txtCu2.setText(String.format(Locale.US, "%.2f",totalCapacityUnit2));
			txtCu3.setText(String.format(Locale.US, "%.2f",totalCapacityUnit3));
		}
		// An other-discount row is shown only when its percentage summed over all items is not
		// zero.
		llOtherDiscount1.setVisibility(View.VISIBLE);
		llOtherDiscount2.setVisibility(View.VISIBLE);
		llOtherDiscount3.setVisibility(View.VISIBLE);

		if(totalOtherDiscountPct1==0){llOtherDiscount1.setVisibility(View.GONE); }
		if(totalOtherDiscountPct2==0){llOtherDiscount2.setVisibility(View.GONE); }
		if(totalOtherDiscountPct3==0){llOtherDiscount3.setVisibility(View.GONE); }

		txtOtherDiscountPct1.setText(String.format("%.2f", totalOtherDiscountPct1)+"%");
		txtOtherDiscountPct2.setText(String.format("%.2f", totalOtherDiscountPct2)+"%");
		txtOtherDiscountPct3.setText(String.format("%.2f", totalOtherDiscountPct3)+"%");

		txtOtherDiscountAmt1.setText(Utilities.converterIntoCurrencyFormat(totalOtherDiscountAmt1));
		txtOtherDiscountAmt2.setText(Utilities.converterIntoCurrencyFormat(totalOtherDiscountAmt2));
		txtOtherDiscountAmt3.setText(Utilities.converterIntoCurrencyFormat(totalOtherDiscountAmt3));

		txtGeneralDiscountPct1.setText(String.format("%.2f",gDiscountPct1)+"%");
		txtGeneralDiscountPct2.setText(String.format("%.2f",gDiscountPct2)+"%");
		txtGeneralDiscountPct3.setText(String.format("%.2f",gDiscountPct3)+"%");

		txtGeneralDiscountAmt1.setText(Utilities.converterIntoCurrencyFormat(totalGeneralDiscountAmt1));
		txtGeneralDiscountAmt2.setText(Utilities.converterIntoCurrencyFormat(totalGeneralDiscountAmt2));
		txtGeneralDiscountAmt3.setText(Utilities.converterIntoCurrencyFormat(totalGeneralDiscountAmt3));

		txtTaxes.setText(String.valueOf(totalTax));

		// Currency uses the device's default locale, while the capacity, line and promo fields use
		// Locale.US with a dot as decimal mark.
		NumberFormat format =NumberFormat.getCurrencyInstance();
		// Total is subtotal plus tax less general and other discounts: 100 plus 14.40 less 10
		// gives 104.40.
		float totalAmount$ =subtotalAmount$+totalTax-totalDiscount-totalOtherDiscountAmt1-totalOtherDiscountAmt2-totalOtherDiscountAmt3;
		txtQty.setText(formatter.format(totalQtyOffer+totalQtyS));
		txtQtyS.setText(formatter.format(totalQtyS));
		txtQtyO.setText(formatter.format(totalQtyOffer));
		txtTotal.setText(format.format(totalAmount$));
		txtTaxes.setText(format.format(totalTax));
		txtSubTotal.setText(format.format(subtotalAmount$));
		txtLineO.setText(String.format(Locale.US, "%.0f", totalLineO));
		txtLineAmount.setText(String.format(Locale.US, "%.0f", totalLineS));

		tQtyS=totalQtyS;
		tQty0=totalQtyOffer;
		tQty=totalQtyOffer+totalQtyS;
		float totalPromo=0;
		// Promo percent is offered quantity over all quantity; 90 sold and 10 offered give 10.00,
		// and with no quantity at all it stays 0 instead of dividing by zero.
		if((tQtyS+tQty0)!=0) {
			totalPromo = (tQty0 / (tQtyS + tQty0)) * 100;
		}
		txtPromoPercent.setText(String.format(Locale.US,"%.2f",totalPromo));
		tTax=totalTax;
		// The stored discount combines general and other discounts, matching what the total
		// subtracted.
		tDiscount=totalOtherDiscountAmt1+totalDiscount+totalOtherDiscountAmt2+totalOtherDiscountAmt3;
		tAmount=totalAmount$;
		tSubAmount=subtotalAmount$;
	}

	public void load_Contacts() {
		try{
			// Rebuilt from the database on each call, so it also serves as the refresh after a
			// contact is added; setting a new adapter moves the selection back to the first entry.
			List<SpinnerObject> lables = contactsTable.contacts_getContactsByCustomerId(customerId);
			ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(this,android.R.layout.simple_spinner_item, lables);
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			lstContacts.setAdapter(dataAdapter);
		}
		catch(Exception ex)
		{
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
	}

	public void load_Address() {
		try{
			// Lists the customer's addresses; each later selection with an id above 0 shows the
			// full address in a long toast, and id 0 shows nothing.
			List<SpinnerObject> lables = adderssesTable.getAddressByCustomers(customerId);
			ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(this,android.R.layout.simple_spinner_item, lables);
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			lstAddress.setAdapter(dataAdapter);
		}
		catch(Exception ex)
		{
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
		lstAddress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				SpinnerObject item = (SpinnerObject) parentView.getItemAtPosition(position);
				if(item.getId()>0) {
					clsAddress obj = adderssesTable.getMultipleAddressBySelectedId(item.getId());
					Toast.makeText(context, cm.GetTranslation(context, "Address 1") + ":" + obj.address1 + " \r\n"
							+ cm.GetTranslation(context, "Address 2") + ":" + obj.address2 + " \r\n"
							+ cm.GetTranslation(context, "Right Street") + ":" + obj.rightStreet + " \r\n"
							+ cm.GetTranslation(context, "Left Street") + ":" + obj.leftStreet + " \r\n"
							+ cm.GetTranslation(context, "City") + ":" + obj.cityName + " \r\n"
							+ cm.GetTranslation(context, "State") + ":" + obj.stateName, Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {

			}
		});
	}

	private void  SaveOrders() {
		// The first call disables Finish and sets isOrderSubmit, and nothing here resets them, so
		// the order is written once even if the button fires again.
		if(!isOrderSubmit) {
			btnFinish.setEnabled(false);
			isOrderSubmit = true;
			int contactId = 0;
			String contactUniqueId = "";
			// With no contact selected the header keeps contact id 0 and an empty contact unique
			// id.
			if (((SpinnerObject) lstContacts.getSelectedItem()) != null) {
				contactId = ((SpinnerObject) lstContacts.getSelectedItem()).getId();
				contactUniqueId = contactsTable.contacts_getContactUniqueIdByContactId(contactId);
			}
			objOrders ob = new objOrders();
			ob.CustomerId = customerId;
			ob.RouteId = routeId;
			ob.RepId = repId;
			// The current call id comes from stored settings and must be numeric.
			ob.CallId = Integer.parseInt(dbHelper.Settings_GetValue("Calls"));
			ob.PriceListId = priceListId;
			ob.ContactId = contactId;
			ob.OrderNumber = orderNumber;
			ob.OrderDate = createdDate;
			ob.DeliveryDate = deliveryDate;
			ob.DeliveryDateReal = "";
			// Totals are copied from the last CalcTotal run, not recomputed from the items.
			ob.TotalQtyS = tQtyS;
			ob.TotalQty0 = tQty0;
			ob.TotalQty = tQty;
			ob.SubTotalAmount = tSubAmount;
			ob.TotalTax = tTax;
			ob.TotalDiscount = tDiscount;
			ob.TotalAmount = tAmount;
			ob.DiscountPct1 = gDiscountPct1;
			ob.DiscountPct2 = gDiscountPct2;
			ob.DiscountPct3 = gDiscountPct3;
			ob.DiscountGeneral1 = totalGeneralDiscountAmt1;
			ob.DiscountGeneral2 = totalGeneralDiscountAmt2;
			ob.DiscountGeneral3 = totalGeneralDiscountAmt3;
			ob.DiscountOthers1 = totalOtherDiscountAmt1;
			ob.DiscountOthers2 = totalOtherDiscountAmt2;
			ob.DiscountOthers3 = totalOtherDiscountAmt3;
			ob.IsDelivered = (0);
			ob.UniqueId = uniqueId;
			ob.Payment = 0f;
			ob.OrderType = ((GlobalApp) SfaOrderConfrim.this.getApplication()).getOrderType();
			ob.Comments = txtNotes.getText().toString().trim();
			ob.PurchaseOrderNumber = txtPoNumber.getText().toString().trim();
			ob.Signature = ((GlobalApp) SfaOrderConfrim.this.getApplication()).getSignature();
			ob.SignName = ((GlobalApp) SfaOrderConfrim.this.getApplication()).getSignName();
			ob.DeliveredRouteId = 0;
			ob.StatusId = ((SpinnerObject) lstOrderStatus.getSelectedItem()).getId();
			ob.CreatedRepId = repId;
			ob.ContactUniqueId = contactUniqueId;
			ob.CreatedBy = repId;
			ob.CreatedDate = createdDate;
			ob.ModifiedBy = repId;
			ob.ModifiedDate = createdDate;
			ob.IsSync = 0;
			ob.IsEdit = isEditMode?1:0;
			// AddressId receives the record id of the selected address, or 0 when none is selected.
			ob.AddressId=lstAddress.getSelectedItem()!=null?((SpinnerObject) lstAddress.getSelectedItem()).getId():0;
			ob.IsMobileSync=0;
		    // Edit mode deletes the old header and inserts a new one, so orderHeaderId changes to
		    // the value orders_InsertRow returns; the insert must come before saveOrderDetails
		    // because every detail and promo row copies orderHeaderId.
		    if (isEditMode) {
                dbHelper.orders_DeleteByOrderId(orderHeaderId);
            }
			orderHeaderId = dbHelper.orders_InsertRow(ob);
			saveOrderDetails();

			for (objOrdersdetails o : ordersDetails) {
				// Every detail line is marked IsSfa before insertion; OrdersPromos rows were
				// already inserted inside saveOrderDetails, while detail and promo detail rows
				// wait for these loops.
				o.IsSfa = 1;
				dbHelper.ordersdetails_InsertRow(o);
			}

			for (objOrdersDetailsPromos o : ordersDetailsPromos) {
				ordersDetailsPromosTable.ordersdetailspromos_InsertRow(o);
			}
			// The route serial number is raised only after a successful save of a new order, so a
			// cancelled or edited order leaves it unchanged.
			if(!isEditMode)
				dbHelper.routes_IncreaseSerialNumberById(routeId); //Increase Order Serial Number By One value
			BackToHome();
        }

		}

	private void  saveOrderDetails() {
		// Walks the items once, turning each into a detail line and promo rows; the promo lists
		// are handled for every item, even one whose total quantity is 0.
		for(int i=0;i<orderItems.size();i++) {
			clsOrderItems itm = orderItems.get(i);
			// Only items with a positive total quantity create or extend a detail line.
			if(itm.getTotalQty()>0)
			{
				boolean isAlreadyProductIdPresent=false;
				for(objOrdersdetails o:ordersDetails)
				{
					// A product already present, for example one added earlier as a bonus by
					// updateOrInsertOfferQty, gets this item's sold quantity added and its price,
					// discounts and taxes overwritten; QtyOrdered then equals sold plus offered.
					if(o.ProductId==itm.getProductId())
					{
						isAlreadyProductIdPresent=true;
						o.QtyOrderedS=o.QtyOrderedS+itm.getQty()+itm.getDiscountQty();
						o.QtyOrdered=o.QtyOrderedS+o.QtyOrderedO;
						o.QtyDelivered=0;
						o.Price=itm.getPrice();
						o.SubTotalAmount=o.QtyOrderedS*o.Price;
						o.Discount1=itm.getDiscountAmount1();
						o.Discount2=itm.getDiscountAmount2();
						o.Discount3=itm.getDiscountAmount3();
						o.TotalDiscount=o.Discount1+o.Discount2+o.Discount3;
						o.Discount1pct=itm.getDiscountPct1();
						o.Discount2pct=itm.getDiscountPct2();
						o.Discount3pct=itm.getDiscountPct3();
						// On this path tax is taken on the item's amount after discount, with no
						// general discount subtracted.
						o.Taxes1 = (itm.getTax1() * itm.getTotalAmountAfterDiscount()) / 100f;
						o.Taxes2=(itm.getTax2() * itm.getTotalAmountAfterDiscount()) / 100f;
						o.Taxes3=(itm.getTax3() * itm.getTotalAmountAfterDiscount()) / 100f;
						o.TotalTaxes=o.Taxes1+o.Taxes2+o.Taxes3;
						o.TotalAmount=o.SubTotalAmount+o.TotalTaxes-o.TotalDiscount;
						o.UniqueId=uniqueId;
						// On this path the sub unique id also carries a date string between
						// uniqueId and the product id.
						o.SubUniqueId=uniqueId+Utilities.getStringDateWithoutSpace()+o.ProductId;
						o.CreatedBy=repId;
						o.CreatedDate=createdDate;
						o.ModifiedBy=repId;
						o.ModifiedDate=createdDate;
					}
				}
				if(!isAlreadyProductIdPresent)
				{
					objOrdersdetails ob = new objOrdersdetails();
					ob.OrderId = orderHeaderId;
					ob.ProductId = itm.getProductId();
					// Example for a new line: 8 ordered and 2 discount at 5.00 give QtyOrderedS 10
					// and SubTotalAmount 50; with 5 of discounts the gross is 45.
					ob.QtyOrderedS=itm.getQty()+itm.getDiscountQty();
					ob.QtyOrdered=ob.QtyOrderedS+ob.QtyOrderedO;
					ob.QtyDelivered=0;
					ob.Price=itm.getPrice();
					ob.SubTotalAmount=(itm.getQty()+itm.getDiscountQty())*ob.Price;
					ob.Discount1=itm.getDiscountAmount1();
					ob.Discount2=itm.getDiscountAmount2();
					ob.Discount3=itm.getDiscountAmount3();
					ob.TotalDiscount=ob.Discount1+ob.Discount2+ob.Discount3;
					ob.SubTotalAmountGross=ob.SubTotalAmount-ob.TotalDiscount;
					float gDisAmount1=0,gDisAmount2=0,gDisAmount3=0;
					float stDis1=0,stDis2=0,stDis3=0;
					float tempTotal=itm.getTotalAmountAfterDiscount();

					// Same cascade as CalcTotal, so the stored general discounts match the totals
					// shown on screen.
					if(gDiscountPct1!=0){
						stDis1=tempTotal-(gDiscountPct1 / 100) * tempTotal;
						gDisAmount1=tempTotal*(gDiscountPct1 / 100);
						tempTotal=stDis1;
					}
					if(gDiscountPct2!=0){
						stDis2=tempTotal-(gDiscountPct2 / 100) * tempTotal;
						gDisAmount2=tempTotal*(gDiscountPct2 / 100);
						tempTotal=stDis2;
					}
					if(gDiscountPct3!=0){
						stDis3=tempTotal-(gDiscountPct3 / 100) * tempTotal;
						gDisAmount3=tempTotal*(gDiscountPct3 / 100);
					}

					ob.Discount1pct=itm.getDiscountPct1();
					ob.Discount2pct=itm.getDiscountPct2();
					ob.Discount3pct=itm.getDiscountPct3();
					float totalAmountBeforeTax=(itm.getQty()+itm.getDiscountQty())*itm.getPrice()-gDisAmount1-gDisAmount2-gDisAmount3-itm.getDiscountAmount1()-itm.getDiscountAmount2()-itm.getDiscountAmount3();
					ob.Taxes1 = (itm.getTax1() * totalAmountBeforeTax) / 100f;
					ob.Taxes2=(itm.getTax2() * totalAmountBeforeTax) / 100f;
					ob.Taxes3=(itm.getTax3() * totalAmountBeforeTax) / 100f;
					ob.TotalTaxes=ob.Taxes1+ob.Taxes2+ob.Taxes3;
					// Continuing the example with no general discount and a 10% Tax1 on 45: taxes
					// are 4.50 and TotalAmount is 50 plus 4.50 less 5, which is 49.50.
					ob.TotalAmount=((itm.getQty()+itm.getDiscountQty())*itm.getPrice())+ob.TotalTaxes-ob.TotalDiscount-gDisAmount1-gDisAmount2-gDisAmount3;
					ob.UniqueId=uniqueId;
					ob.SubUniqueId=uniqueId+ob.ProductId;
					ob.CreatedBy=repId;
					ob.CreatedDate=createdDate;
					ob.ModifiedBy=repId;
					ob.ModifiedDate=createdDate;
					ordersDetails.add(ob);
				}
			}
			// Precondition promos: only the first entry with a positive quantity writes an
			// OrdersPromos row for this item, straight to the database rather than into a list.
			List<clsPromoProductsList> promoDiscountPreConditionItems= itm.getLstPromosDiscountPreCondition();
			if(promoDiscountPreConditionItems!=null&&promoDiscountPreConditionItems.size()>0)
			{
				boolean isInsertOrderPromo=false;
				for(clsPromoProductsList promoDiscountPreConditionItem:promoDiscountPreConditionItems)
				{
					if(promoDiscountPreConditionItem.getQty()>0&&!isInsertOrderPromo) {
						objOrdersPromos obOrderPromos = new objOrdersPromos();
						obOrderPromos.OrderId = orderHeaderId;
						obOrderPromos.PromoId = promoDiscountPreConditionItem.getPromoId();
						obOrderPromos.QtyPromo = (int) promoDiscountPreConditionItem.getQty();
						obOrderPromos.UniqueId = obOrderPromos.OrderId + obOrderPromos.PromoId + Utilities.getStringDateWithoutSpace() + repId;
						obOrderPromos.OrderUniqueId = uniqueId;
						obOrderPromos.CreatedBy = repId;
						obOrderPromos.CreatedDate = createdDate;
						obOrderPromos.ModifiedBy = repId;
						obOrderPromos.ModifiedDate = createdDate;
						ordersPromosTable.ordersPromos_InsertRow(obOrderPromos);
						isInsertOrderPromo=true;
					}
				}
			}
			List<clsPromoProductsList> promoDiscountItems= itm.getLstPromosDiscount();
			if(promoDiscountItems!=null&&promoDiscountItems.size()>0)
			{
				// Each discount promo with a positive quantity becomes a promo detail line: 4 at
				// 25.00 give 100, discount percentages totalling 10 cut 10, and a 16% Taxes1 on 90
				// adds 14.40, so TotalAmount is 104.40.
				for(clsPromoProductsList promoDiscountItem:promoDiscountItems)
				{
					if(promoDiscountItem.getQty()>0) {
						objOrdersDetailsPromos po = new objOrdersDetailsPromos();
						po.OrderId = orderHeaderId;
						po.ProductId = promoDiscountItem.getPromoProductId();
						po.QtyOrdered = promoDiscountItem.getQty();
						po.Price = promoDiscountItem.getPrice();
						po.PromoId = promoDiscountItem.getPromoId();
						po.PromoType = promoDiscountItem.getPromoType();
						po.SubTotalAmount = po.QtyOrdered * po.Price;
						po.DiscountNumber = (int) promoDiscountItem.getDiscountAppliedTo();
						// The three discount percentages are summed and applied once to the
						// subtotal.
						po.DiscountPercentage = promoDiscountItem.getDiscount1pct() + promoDiscountItem.getDiscount2pct() + promoDiscountItem.getDiscount3pct();
						po.DiscountAmount = po.SubTotalAmount * (po.DiscountPercentage / 100f);
						float totalAmountAfterDiscount=po.SubTotalAmount-po.DiscountAmount;
					    po.Taxes1=(promoDiscountItem.getTaxes1()*totalAmountAfterDiscount)/100f;
						po.Taxes2=(promoDiscountItem.getTaxes2()*totalAmountAfterDiscount)/100f;
					    po.Taxes3=(promoDiscountItem.getTaxes3()*totalAmountAfterDiscount)/100f;
						po.TotalAmount = po.SubTotalAmount - po.DiscountAmount+po.Taxes1+po.Taxes2+po.Taxes3;
						po.UniqueId = uniqueId;
						po.SubUniqueId = uniqueId + po.ProductId;
						po.CreatedBy = repId;
						po.CreatedDate = createdDate;
						po.ModifiedBy = repId;
						po.ModifiedDate = createdDate;
						ordersDetailsPromos.add(po);
					}
				}
			}
			List<clsPromoProductsList> promoItems= itm.getLstPromosBonus();
			if(promoItems!=null&&promoItems.size()>0)
			{
				boolean isInsertOrderPromo=false;
				// Each bonus entry first updates or adds its product in the detail lines; the
				// first entry with a positive quantity also writes one OrdersPromos row whose
				// QtyPromo is the item's free promo value cut to an int, and every positive entry
				// becomes a promo detail line using the tax and discount amounts it already
				// carries.
				for(clsPromoProductsList promoItem:promoItems)
				{
					updateOrInsertOfferQty(promoItem); //Update Order Details item with Offer items, if same product is present
					if(promoItem.getQty()>0) {
						if (!isInsertOrderPromo) {
							objOrdersPromos obOrderPromos = new objOrdersPromos();
							obOrderPromos.OrderId = orderHeaderId;
							obOrderPromos.PromoId = promoItem.getPromoId();
							obOrderPromos.QtyPromo = (int)itm.getFreePromoValues();
							obOrderPromos.UniqueId = obOrderPromos.OrderId + obOrderPromos.PromoId + Utilities.getStringDateWithoutSpace() + repId;
							obOrderPromos.OrderUniqueId = uniqueId;
							obOrderPromos.CreatedBy = repId;
							obOrderPromos.CreatedDate = createdDate;
							obOrderPromos.ModifiedBy = repId;
							obOrderPromos.ModifiedDate = createdDate;
							ordersPromosTable.ordersPromos_InsertRow(obOrderPromos);
							isInsertOrderPromo = true;
						}
						objOrdersDetailsPromos po = new objOrdersDetailsPromos();
						po.OrderId = orderHeaderId;
						po.ProductId = promoItem.getPromoProductId();
						po.QtyOrdered = promoItem.getQty();
						po.Price = promoItem.getPrice();
						po.PromoId = promoItem.getPromoId();
						po.PromoType = promoItem.getPromoType();
						po.SubTotalAmount = po.QtyOrdered * po.Price;
						po.DiscountNumber = promoItem.getDiscountNumber();
						po.DiscountPercentage = promoItem.getDiscountPercentage();
						po.Taxes1 = promoItem.getTaxes1();
						po.Taxes2 = promoItem.getTaxes2();
						po.Taxes3 = promoItem.getTaxes3();
						po.DiscountAmount = promoItem.getDiscountAmount();
						po.TotalAmount = po.SubTotalAmount + po.DiscountAmount + po.Taxes1 + po.Taxes2 + po.Taxes3;
						po.UniqueId = uniqueId;
						po.SubUniqueId = uniqueId + po.ProductId;
						po.CreatedBy = repId;
						po.CreatedDate = createdDate;
						po.ModifiedBy = repId;
						po.ModifiedDate = createdDate;
						ordersDetailsPromos.add(po);
					}
				}
			}
		}
	}

	private void updateOrInsertOfferQty(clsPromoProductsList promoObj) { //Update Order Details item with Offer items, if same product is present
		boolean isProductAlreadyInOrderDetails = false;
		// Entries with no positive quantity change nothing.
		if(promoObj.getQty()>0) {
			long promoProductId = promoObj.getPromoProductId();
			for (objOrdersdetails o : ordersDetails) {
				// The bonus quantity is added to both the offered and the total quantity of the
				// matching line, so a line with 10 sold and 0 offered plus 2 bonus becomes 2
				// offered and 12 in total.
				if (o.ProductId == promoProductId) {
					isProductAlreadyInOrderDetails = true;
					o.QtyOrderedO = o.QtyOrderedO + promoObj.getQty();
					o.QtyOrdered = o.QtyOrdered + promoObj.getQty();
					o.QtyDelivered = 0;
					// DiscountNumber picks which of the three discount slots gets the promo's
					// amount and percentage and sets the other two to 0, so DiscountNumber 2 with
					// amount 3 gives 0, 3, 0, and any number other than 1 to 3 clears all three.
					o.Discount1 = (promoObj.getDiscountNumber() == 1) ? promoObj.getDiscountAmount() : 0;
					o.Discount2 = (promoObj.getDiscountNumber() == 2) ? promoObj.getDiscountAmount() : 0;
					o.Discount3 = (promoObj.getDiscountNumber() == 3) ? promoObj.getDiscountAmount() : 0;
					o.Discount1pct = (promoObj.getDiscountNumber() == 1) ? promoObj.getDiscountPercentage() : 0;
					o.Discount2pct = (promoObj.getDiscountNumber() == 2) ? promoObj.getDiscountPercentage() : 0;
					o.Discount3pct = (promoObj.getDiscountNumber() == 3) ? promoObj.getDiscountPercentage() : 0;
				}
			}
			if (!isProductAlreadyInOrderDetails) {
				// A bonus product not yet in the list gets its own line with no sold quantity; its
				// taxes are copied as given amounts instead of being computed.
				objOrdersdetails ob = new objOrdersdetails();
				ob.OrderId = orderHeaderId;
				ob.ProductId = promoObj.getPromoProductId();
				ob.QtyOrderedS = 0;
				ob.QtyOrderedO = promoObj.getQty();
				ob.QtyOrdered = ob.QtyOrderedS + ob.QtyOrderedO;
				ob.QtyDelivered = 0;
				ob.SubTotalAmount = ob.QtyOrdered * ob.Price;
				ob.Discount1 = (promoObj.getDiscountNumber() == 1) ? promoObj.getDiscountAmount() : 0;
				ob.Discount2 = (promoObj.getDiscountNumber() == 2) ? promoObj.getDiscountAmount() : 0;
				ob.Discount3 = (promoObj.getDiscountNumber() == 3) ? promoObj.getDiscountAmount() : 0;
				ob.Discount1pct = (promoObj.getDiscountNumber() == 1) ? promoObj.getDiscountPercentage() : 0;
				ob.Discount2pct = (promoObj.getDiscountNumber() == 2) ? promoObj.getDiscountPercentage() : 0;
				ob.Discount3pct = (promoObj.getDiscountNumber() == 3) ? promoObj.getDiscountPercentage() : 0;
				ob.Taxes1 = promoObj.getTaxes1();
				ob.Taxes2 = promoObj.getTaxes2();
				ob.Taxes3 = promoObj.getTaxes3();
				ob.TotalDiscount = ob.Discount1 + ob.Discount2 + ob.Discount3;
				ob.TotalTaxes = ob.Taxes1 + ob.Taxes2 + ob.Taxes3;
				ob.TotalAmount = ob.SubTotalAmount + ob.TotalTaxes + ob.TotalDiscount;
				ob.UniqueId = uniqueId;
				ob.SubUniqueId = uniqueId + ob.ProductId;
				ob.CreatedBy = repId;
				ob.CreatedDate = createdDate;
				ob.ModifiedBy = repId;
				ob.ModifiedDate = createdDate;
				ordersDetails.add(ob);
			}
		}
	}

	private void cancelOrder() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle("DSD");
		alertDialogBuilder.setMessage(cm.GetTranslation(context,"Do you want to cancel this order?"));
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton(cm.GetTranslation(context, "Yes"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Confirming empties the shared item list and leaves through Exit with
				// isOrderCancelled set, so nothing is printed; this method itself writes nothing
				// to the database.
				List<clsOrderItems> orderItems=new ArrayList<clsOrderItems>();
				((GlobalApp) SfaOrderConfrim.this.getApplication()).setOrderItemsList(orderItems);
				isOrderCancelled=true;
				Exit();
				Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "List Deleted"), Toast.LENGTH_LONG).show();
			}
		});
		alertDialogBuilder.setNegativeButton(cm.GetTranslation(context, "No"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	/**
	 * Created in onCreate and used only by printTicket to fetch the order's promo numbers.
	 */
	private PromosTable promosTable;

	private void  printTicket(long headerId) {
		// Gathers the ticket template, detail and credit rows, header and footer lines, order data
		// and promo numbers for the saved order, turns them into string arrays and hands them to
		// PrintActivity.
		int ticketTemplate = orderTypes.getTitckeTemplateByOrderId(headerId);
		Cursor cu = dbHelper.Ordersdetails_getTicketRecordByHeaderId(headerId);
		Cursor curCredit=dbHelper.Creditsdetails_getTicketRecordByHeaderId(headerId);
		Cursor header=dbHelper.calls_Configuration("Header");
		Cursor orderData = dbHelper.Orders_getDataTicketbyHeaderId(headerId);
		Cursor footer=dbHelper.calls_Configuration("Footer");
		String promoNumber = promosTable.getPromoNumberByOrderId(headerId);
		String[] headerList = null;
		String[] orderList = null;
		String[] footerList  = null;

		if (orderData != null) {
			String title;
			// The array is rebuilt for each row, so only the last row of orderData reaches the
			// ticket; columns 0, 1 and 3 to 8 get a label by position, and the others are copied
			// without one.
			while (orderData.moveToNext()) {
				int colCount = orderData.getColumnCount();
				// Two slots past the columns hold the order type at index 9 and the promo number
				// line at index 10.
				orderList = new String[colCount + 2];
				for (int i = 0; i < colCount; i++) {

					switch (i) {
						case 0:
							title = cm.GetTranslation(context,"Customer") + ": ";
							break;
						case 1:
							title = cm.GetTranslation(context,"Address 1") + ": ";
							break;
						case 3:
							title = "Cedi: ";
							break;
						case 4:
							title = cm.GetTranslation(context,"SalesRep") + ": ";
							break;
						case 5:
							title = cm.GetTranslation(context,"Route") + ": ";
							break;
						case 6:
							title = cm.GetTranslation(context,"Date") + ": ";
							break;
						case 7:
							title = cm.GetTranslation(context,"OrderTicket_Delivery Date") + ": ";
							break;
						case 8:
							title = "#Ticket" + ": ";
							break;
						default:
							title = "";
							break;
					}

					orderList[i] = title + orderData.getString(i);
				}
				orderList[9] = cm.GetTranslation(context,"OrderTicket_OrderType") + ": " + ((GlobalApp) getApplication()).getOrderType();

				//Format for displayng Promo Number
				if(!promoNumber.equals("")) {
					// A comma in the promo string means several promos, so the plural label is
					// used.
					if(promoNumber.contains(",")){
						orderList[10] = cm.GetTranslation(context,"Promo Numbers") + ": "+promoNumber;
					}
					else {
						orderList[10] = cm.GetTranslation(context,"Promo Number") + ": "+promoNumber;
					}
				}
				else{
					orderList[10]="";
				}
			}
			orderData.close();
		}

		if(header!=null){
			// Each configuration row contributes its second column as one header or footer line,
			// in cursor order.
			headerList = new String[header.getCount()];
			int count = 0;
			while (header.moveToNext()) {
				headerList[count] = header.getString(1);
				count = count + 1;
			}
			header.close();
		}
		if(footer!=null){
			footerList = new String[footer.getCount()];
			int count = 0;
			while (footer.moveToNext()) {
				footerList[count] = footer.getString(1);
				count = count + 1;
			}
			footer.close();
		}
		int counter=0;
		String[][] listad = null;
		if(cu!=null){
			// Each detail row becomes 13 strings: columns 0 and 10 as integers, 1 and 2 as text,
			// and the rest as doubles.
			listad = new String[cu.getCount()][13];
			while (cu.moveToNext()) {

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
				listad[counter][10] = Integer.toString(cu.getInt(10));
				listad[counter][11] = Double.toString(cu.getDouble(11));
				listad[counter][12] = Double.toString(cu.getDouble(12));
				counter = counter + 1;
			}
			cu.close();
		}

		//Credit List
		int counter1 = 0;
		String[][] listcr=null;
		if(curCredit!=null){

			// Each credit row becomes 10 strings: column 0 as an integer, 1 and 2 as text, and 3
			// to 9 as doubles.
			listcr = new String[curCredit.getCount()][10];
			while (curCredit.moveToNext()) {
				listcr[counter1][0] = Integer.toString(curCredit.getInt(0));
				listcr[counter1][1] = curCredit.getString(1);
				listcr[counter1][2] = curCredit.getString(2);

				listcr[counter1][3] = Double.toString(curCredit.getDouble(3));
				listcr[counter1][4] = Double.toString(curCredit.getDouble(4));
				listcr[counter1][5] = Double.toString(curCredit.getDouble(5));
				listcr[counter1][6] = Double.toString(curCredit.getDouble(6));
				listcr[counter1][7] = Double.toString(curCredit.getDouble(7));
				listcr[counter1][8] = Double.toString(curCredit.getDouble(8));
				listcr[counter1][9] = Double.toString(curCredit.getDouble(9));

				counter1 = counter1 + 1;
			}
			curCredit.close();
		}

		// The detail and credit tables travel in a Bundle as serializable two-dimensional arrays
		// and the rest as plain extras; any array whose cursor was null stays null.
		Intent intent = new Intent(context,	PrintActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("ORDER", listad);
		mBundle.putSerializable("CREDIT", listcr);
		intent.putExtras(mBundle);
		intent.putExtra("ORDERDATA",orderList);
		intent.putExtra("HEADER",headerList);
		intent.putExtra("FOOTER",footerList);
		intent.putExtra("COMEFORM", Constants.ORDER_CONFIRM);
		intent.putExtra("TICKET_TEMPLATE",ticketTemplate);
		intent.putExtra("PROMO_NUMBER",promoNumber);
		intent.putExtra("SendOrderTicket",sendOrderTicketIntent);
		startActivityForResult(intent, 0);

	}

	private void addressAlert() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle("DSD");
		// "Yes" continues to the settled-status check and the save; "No" dismisses and leaves the
		// screen as it is for another try.
		alertDialogBuilder.setMessage(cm.GetTranslation(context,"No address selected, do you want to continue?"));
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton(cm.GetTranslation(context, "Yes"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				confirmIsSettledAndSave();
			}
		});
		alertDialogBuilder.setNegativeButton(cm.GetTranslation(context, "No"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
}
