/*
 * Shows the lines of one selected order during a delivery run and lets the user select one or all
 * lines, edit a line's delivered quantity, record a change reason when it differs from the ordered
 * quantity, and go on to payment. HeaderId is read once in onCreate and every later query uses it.
 * Each change to the lines is written to the database first and then shown by calling Load_Grid,
 * which runs CustomTask to build a new adapter off the UI thread and install it with fresh totals.
 * The edit dialog stores the selected line's OQty, DQty and Inv in fields that its OK handler
 * checks later. The back key makes three database calls on the change reasons and lines before it
 * starts the deliveries screen.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.ContextThemeWrapper;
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.objDeliverychangereason;
import com.pellerex.objects.objOrdersdetails;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Today_Run_Delivery_Order extends Activity {
	DatabaseHelper dbHelper;
	Button btEdit, btNext;
	TextView txtDate, txtTotalQty, txtTotalAmount, txtDeliveryDate,
	txtPurchaseOrderNo, txtOrderType;
	TextView txtComments;
	CheckBox cbselectall;
	private TextView Gridtv;
	MyCursorAdapter sca;

	Context context = this;
	CommonFunction cm = new CommonFunction();
	
	/**
	 * RouteId and UserId are copied into every change reason row this screen inserts, and UserId
	 * also fills the creator and modifier columns.
	 */
	int RouteId = 0, UserId = 0, RouteType = 0;
	/**
	 * HeaderId is the order whose lines are listed. The grid load, select-all, Next and back key
	 * all use it. positionId holds the last tapped grid position, and each reload scrolls back to
	 * it.
	 */
	int HeaderId = 0, positionId = 0;
	/**
	 * Set by call_dialogbox from the selected line and read later by its OK handler, so the
	 * dialog's checks use the values loaded when it opened.
	 */
	int OQty = 0, DQty = 0, Inv = 0;
	
	public static GridView grid;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits this to the first back event, so holding the key does not run
		// the database calls again. The event is still passed to super afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			//Delete all unsaved delivery change reasons
			dbHelper.deliverychangereason_DeleteIsSaveisZero();
			
			//Restore order details to their saved state
			dbHelper.Ordersdetails_ChangeIsSaveToOneByOrderId(HeaderId);
			// The change reasons are removed before the order detail rows are changed. Then the
			// deliveries screen starts with the "Delivery" origin extra.
			dbHelper.Ordersdetails_ChangeQtyDeliveredToQtyOrderedByIs();
			this.startGraphActivity(Today_Run_Deliveries.class);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.today_run_delivery_order);

		// A permit-all thread policy is applied above API level 9, so StrictMode does not flag the
		// database queries that run on the UI thread here, such as the one made for each grid row
		// in getView.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		// Each CustomTask run replaces this instance with a new DatabaseHelper.
		dbHelper = new DatabaseHelper(this);

		btNext = (Button) findViewById(R.id.btNext);
		txtDate = (TextView) findViewById(R.id.txtDate);
		txtTotalAmount = (TextView) findViewById(R.id.txtTotalAmount);
		txtOrderType = (TextView) findViewById(R.id.txtOrderType);
		txtTotalQty = (TextView) findViewById(R.id.txtTotalQty);
		txtDeliveryDate = (TextView) findViewById(R.id.txtDeliveryDate);
		txtComments = (TextView) findViewById(R.id.txtComments);
		txtPurchaseOrderNo = (TextView) findViewById(R.id.txtPurchaseOrderNo);
		btEdit = (Button) findViewById(R.id.btEdit);
				
		//Set translated captions on all labels
		TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context,"Delivery - Order"));
		
		TextView tvDate = (TextView) findViewById(R.id.tvDate);
		tvDate.setText(cm.GetTranslation(context,"Date"));
		
		TextView tvOrdeType = (TextView) findViewById(R.id.tvOrdeType);
		tvOrdeType.setText(cm.GetTranslation(context,"OrderTicket_OrderType"));
		
		TextView tvSku = (TextView) findViewById(R.id.tvSku);
		tvSku.setText(cm.GetTranslation(context,"SKU"));
		
		TextView tvProduct = (TextView) findViewById(R.id.tvProduct);
		tvProduct.setText(cm.GetTranslation(context,"Product"));
		
		TextView tvOQty = (TextView) findViewById(R.id.tvOQty);
		tvOQty.setText(cm.GetTranslation(context,"OQty"));
		
		TextView tvDQty = (TextView) findViewById(R.id.tvDQty);
		tvDQty.setText(cm.GetTranslation(context,"DQty"));
		
		TextView tvTotalQty = (TextView) findViewById(R.id.tvTotalQty);
		tvTotalQty.setText(cm.GetTranslation(context,"Total Qty"));
		
		TextView tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);
		tvTotalAmount.setText(cm.GetTranslation(context,"Total Amount"));
		
		TextView tvPurchaseOrderNo = (TextView) findViewById(R.id.tvPurchaseOrderNo);
		tvPurchaseOrderNo.setText(cm.GetTranslation(context,"Purchase Order"));
		
		TextView tvComments = (TextView) findViewById(R.id.tvComments);
		tvComments.setText(cm.GetTranslation(context,"Comments"));
		
		TextView tvDeliveryDate = (TextView) findViewById(R.id.tvDeliveryDate);
		tvDeliveryDate.setText(cm.GetTranslation(context,"OrderTicket_Delivery Date"));
		
		btEdit.setText(cm.GetTranslation(context,"Edit"));
		btNext.setText(cm.GetTranslation(context,"Next"));
				
		grid = (GridView) findViewById(R.id.grid);
		cbselectall = (CheckBox) findViewById(R.id.cbselectall);

		//Get Current Date
		Calendar c = Calendar.getInstance();
		// Day, full month name and four-digit year, using the device's default locale.
		SimpleDateFormat df1 = new SimpleDateFormat("dd MMMM yyyy");
		txtDate.setText(df1.format(c.getTime()));
				
		//Get Details from Local DB
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		UserId = dbHelper.employees_getLoginUserId();
		RouteType = 2;
		
		// Must be set before Load_Grid, because the grid query and the totals both read HeaderId.
		HeaderId = dbHelper.Orders_getHeaderIdByIselectEqualToOne();
		
		// Returns at once. The grid and totals are filled later, when the task finishes on the UI
		// thread.
		Load_Grid();
		
		//Show Comments, Purchase order no
		Cursor cur1 = dbHelper.Ordersdetails_getDetailsByIsSelect();
		// Every row overwrites the same three views, so the values of the last row in the cursor
		// are the ones shown.
		if (cur1.moveToFirst()) {
			do {

				txtComments.setText(cur1.getString(cur1
						.getColumnIndex("Comments")));
				txtDeliveryDate.setText(cur1.getString(cur1
						.getColumnIndex("DeliveryDate")));
				txtPurchaseOrderNo.setText(cur1.getString(cur1
						.getColumnIndex("PurchaseOrderNumber")));

			} while (cur1.moveToNext());
		}
		cur1.close();
		
		btNext.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				Next();
			}
		});
		
		btEdit.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				call_dialogbox();
			}
		});
		
		// disable the parent view scrolling
		ScrollView parentScroll = (ScrollView) findViewById(R.id.parent_scroll);
		GridView childScroll = (GridView) findViewById(R.id.grid);
		// Touching the scroll view outside the grid allows it to intercept touches again.
		// Returning false lets the normal touch handling go on.
		parentScroll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				findViewById(R.id.grid).getParent()
						.requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});
		// Touching the grid tells its parent not to intercept, so a drag scrolls the grid rather
		// than the outer ScrollView.
		childScroll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, final MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;

			}
		});
		
		cbselectall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Sets the select flag to 1 or 0 on every line of the order, then reloads so the
				// row colours match.
				if (cbselectall.isChecked()) {
					dbHelper.Ordersdetails_CheckAndUnCheckAllItems(HeaderId, 1);
				} else {
					dbHelper.Ordersdetails_CheckAndUnCheckAllItems(HeaderId, 0);
				}
				Load_Grid();

			}
		});
		
		//Control Grid Item Click Event
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				// The grid is re-enabled before the asynchronous reload finishes, because
				// Load_Grid only starts the task.
				grid.setEnabled(false);
				TextView tv = (TextView) v.findViewById(R.id.colIsSelected);
				// colIsSelected is bound to the "_id" column, so tid is the tapped order detail
				// row's id. Its text colour matches its background, so it stays hidden.
				int tid = Integer.parseInt(tv.getText().toString());

				dbHelper.Ordersdetails_UpdateOneIsSelected(tid);

				Load_Grid();
								
				positionId = position;
				grid.setEnabled(true);
			}
		});
	}
	
	/**
	 * Blocks payment while any line's delivered quantity is more than its inventory. If no line is
	 * found, it goes straight to payment.
	 */
	private void Next(){
		int Error = 0;
		String Check_Name;
		int Check_DQty, Check_Inv, Check_Id;
		String ProductName = "";
		
		//Check if there are any order details having Delivered Qty > Inventory
		//if yes
		//show the message listing the products without sufficient inventory
		//else
		//go to payment page
		
		Cursor cur = dbHelper.OrdersDetails_getRecordByOrderId(HeaderId, "A");
		if (cur.moveToFirst()) {
			do {
				Check_Id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
				Check_Name = cur.getString(cur.getColumnIndex("Name"));
				// DQty and Inv arrive as strings and must parse as integers, or parseInt throws.
				Check_DQty = Integer.parseInt(cur.getString(cur.getColumnIndex("DQty")));
				Check_Inv = Integer.parseInt(cur.getString(cur.getColumnIndex("Inv")));
				
				if(Check_DQty > Check_Inv){
					ProductName = ProductName + Check_Name + ", ";
					Error = 1;
				}
			} while (cur.moveToNext());
		}
		cur.close();
		
		if(Error == 1){
			// Drops the trailing ", ", so "Milk, Bread, " becomes "Milk, Bread".
			ProductName = ProductName.substring(0, ProductName.length() - 2);
			cm.msbox(context, "DSD", cm.GetTranslation(context, "Following products dont have sufficient inventory. ") + ProductName + ".");
			// Reloads after the message, so the grid shows the current quantities again.
			Load_Grid();
		}else{
			startGraphActivity(Today_Run_New_Order_Payment.class);
		}
	}
	
	private void call_dialogbox() {

		// The edit dialog opens only when at least one line of the order is selected. Otherwise
		// the "Select Record" message is shown.
		boolean IsItemSelected = dbHelper.Ordersdetails_IsItemSlectedInGrid(HeaderId);
		if (IsItemSelected) {

			final Dialog dialog = new Dialog(new ContextThemeWrapper(context,
					R.style.AlertDialogCustom));

			dialog.setContentView(R.layout.edit_delivery_qty);
			dialog.setTitle("Edit");

			final EditText txtSku = (EditText) dialog.findViewById(R.id.txtSku);

			final EditText txtInv = (EditText) dialog
					.findViewById(R.id.txtInv);

			final EditText txtOQty = (EditText) dialog
					.findViewById(R.id.txtOrderQty);

			final EditText txtDQty = (EditText) dialog
					.findViewById(R.id.txtDeliveredQty);

			Button btOk = (Button) dialog.findViewById(R.id.btOk);
			Button btCancel = (Button) dialog.findViewById(R.id.btCancel);
			
			//Set Caption
			TextView tvSku = (TextView) dialog.findViewById(R.id.tvSku);
			tvSku.setText(cm.GetTranslation(context,"SKU"));		
			
			TextView tvInv = (TextView) dialog.findViewById(R.id.tvInv);
			tvInv.setText(cm.GetTranslation(context,"Inv"));		
			
			TextView tvOrderQty = (TextView) dialog.findViewById(R.id.tvOrderQty);
			tvOrderQty.setText(cm.GetTranslation(context,"Order Qty"));		
			
			TextView tvDeliveredQty = (TextView) dialog.findViewById(R.id.tvDeliveredQty);
			tvDeliveredQty.setText(cm.GetTranslation(context,"Delivered Qty"));
			
			btOk.setText(cm.GetTranslation(context,"OK"));
			btCancel.setText(cm.GetTranslation(context,"Cancel"));

			Cursor cur = dbHelper.OrdersDetails_getEditQtyByIsSelectIsOne();
			int orderDetailsId = 0;
			// If several lines are selected, each row overwrites the dialog and the OQty, DQty and
			// Inv fields, so the last line read is the one edited.
			if (cur.moveToFirst()) {
				do {
					orderDetailsId = Integer.parseInt(cur.getString(cur
							.getColumnIndex("_id")));
					OQty = Integer.parseInt(cur.getString(cur
							.getColumnIndex("OQty")));
					DQty = Integer.parseInt(cur.getString(cur
							.getColumnIndex("DQty")));
					Inv = Integer.parseInt(cur.getString(cur
							.getColumnIndex("Inv")));

					String Sku = cur.getString(cur
							.getColumnIndex("SKU"));
					String Name = cur.getString(cur
							.getColumnIndex("Name"));
				
					// The product name replaces the "Edit" title set above.
					dialog.setTitle(Name);
					//-----Set Sku
					txtSku.setText(Sku);
					//----Set OQty
					txtOQty.setText(Integer.toString(OQty));
					//----Set DQty
					txtDQty.setText(Integer.toString(DQty));
					//----Set INV
					txtInv.setText(Integer.toString(Inv));

				} while (cur.moveToNext());
			}
			// The reason already stored for this line is deleted only when an edit is accepted
			// with OK. If the cursor is empty, orderDetailsId is still 0.
			final int editOrderDetailsId = orderDetailsId;
			cur.close();

			// Validate and save the edited delivered qty
			btOk.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					// Empty or non-numeric text is ignored. Inventory is checked
					// before order quantity: with Inv 5 and OQty 8, entering 6 shows the inventory
					// message.
					int EditDQty;
					try {
						EditDQty = Integer.parseInt(txtDQty.getText()
								.toString());
					} catch (NumberFormatException e) {
						return;
					}
					if (EditDQty <= Inv) {
						if (EditDQty <= OQty) {
							dbHelper
									.deliverychangereason_DeleteIfAlreadyHaveReason(editOrderDetailsId);
							// The new quantity is saved before the grid reloads, so the reload and
							// the new totals include it.
							dbHelper.Orders_UpdateEditQtyIsSelect(EditDQty);
							Load_Grid();
							// A reason is required only when delivered differs from ordered. With
							// OQty 10, entering 7 opens the reason dialog, while entering 10 only
							// removes any earlier reason.
							if (EditDQty != OQty) {
								call_DeliveryChangeReasonDialogBox();
							}
							// The edit dialog closes while the reason dialog stays open. Because
							// the reason dialog cannot be cancelled, the user has to finish it.
							dialog.dismiss();
						} else {
							cm.msbox(context,
									"DSD",
									cm.GetTranslation(context,
											"Delivered Qty exceeds Order Qty"));
						}
					} else {
						cm.msbox(context, "DSD", cm.GetTranslation(context,"Delivered Qty exceeds Inventory"));
					}
				}
			});

			btCancel.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();

		} else {
			cm.msbox(context, "DSD", cm.GetTranslation(context,"Select Record"));
		}

	}
	
	/**
	 * Collects a reason for the changed quantity and inserts one change reason row for the
	 * selected order line. Its spinner lists the reason options from the local database.
	 */
	private void call_DeliveryChangeReasonDialogBox() {
		final Dialog dialog = new Dialog(new ContextThemeWrapper(context,
				R.style.AlertDialogCustom));
		dialog.setContentView(R.layout.delivery_change_reason_dialog);
		dialog.setTitle(cm.GetTranslation(context,"Delivery Change Reason"));

		// Prevent user from Close Dialog
		dialog.setCancelable(false);

		final Spinner lstReason = (Spinner) dialog
				.findViewById(R.id.lstReason);
		final EditText txtdesc = (EditText) dialog.findViewById(R.id.txtdesc);
		Button btOk = (Button) dialog.findViewById(R.id.btOk);
		
		//Set Labels
		TextView tvChangeReason = (TextView) dialog.findViewById(R.id.tvChangeReason);
		tvChangeReason.setText(cm.GetTranslation(context,"Change Reason"));
		
		TextView tvDescription = (TextView) dialog.findViewById(R.id.tvDescription);
		tvDescription.setText(cm.GetTranslation(context,"Description"));
		
		btOk.setText(cm.GetTranslation(context,"OK"));

		btOk.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {

				// With a cursor adapter this is the _id of the chosen reason row. When nothing is
				// selected it is a negative sentinel, so the toast is shown instead.
				long reasonId = lstReason.getSelectedItemId();
								
				if (reasonId > 0) {
					Calendar c = Calendar.getInstance();
					// A sortable date-time stamp, written to both the created and modified
					// columns.
					SimpleDateFormat df1 = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String Date = df1.format(c.getTime());

					//Get selected order details
					objOrdersdetails od = dbHelper.OrderDetails_getSelectOrderDetailsSubUniqueId();
					
					objDeliverychangereason obj = new objDeliverychangereason();
					obj.CustomerId = od.CustomerId;
					obj.RouteId = RouteId;
					obj.RepId = UserId;
					obj.OptionId = (int) reasonId;
					obj.OrderDetailId = od.Id;
					obj.Description = txtdesc.getText().toString();
					obj.OrderDetailUniqueId = od.SubUniqueId;
					obj.UniqueId = "";
					obj.CreatedBy = UserId;
					obj.CreatedDate = Date;
					obj.ModifiedBy = UserId;
					obj.ModifiedDate = Date;
					// New rows start with the sync, select and save flags all 0, and UniqueId is
					// left empty.
					obj.IsSync = 0;
					obj.IsSelect = 0;
					obj.IsSave = 0;
					dbHelper.deliverychangereason_InsertRow(obj);
					
					dialog.dismiss();
				} else {
					Toast.makeText(context, cm.GetTranslation(context,"Please select reason"), Toast.LENGTH_LONG)
							.show();
				}

			}
		});

		// Fill Data Local
		try {
			Cursor c = dbHelper.deliveryChangeReasonOptions_GetAllRows();
			// Calling stopManagingCursor right after means the activity lifecycle will not
			// deactivate or close the cursor. It stays open for the spinner's adapter.
			startManagingCursor(c);
			String[] from = new String[] { "Name" };
			int[] to = new int[] { android.R.id.text1 };
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(context,
					android.R.layout.simple_spinner_item, c, from, to);
			adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
			lstReason.setAdapter(adapter);
			stopManagingCursor(c);
		} catch (Exception ex) {
			// Any failure while filling the spinner is shown as raw exception text, and the dialog
			// still opens, possibly with an empty list.
			AlertDialog.Builder b = new AlertDialog.Builder(context);
			b.setMessage(ex.toString());
			b.show();
		}
		dialog.show();
	}
	
	/**
	 * A new task is created on every call, because an AsyncTask instance can only be executed
	 * once.
	 */
	private void Load_Grid() {

		CustomTask task = new CustomTask();
		task.execute((Void[]) null);
	}
	
	/**
	 * Starts the given screen and tells it this screen opened it. The current activity finishes
	 * only when Config's process-kill setting is on.
	 */
	private void startGraphActivity(Class<? extends Activity> activity) {
		final Intent intent = new Intent(this, activity);
		intent.putExtra("COME_FROM", "Delivery");
		startActivity(intent);
		if (new Config().GetProcessKill()) {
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

		case R.id.action_inputs:

			// The only menu item this screen handles itself. Any other item goes to the default
			// handling.
			get_InputMethod();

			break;

		default:
			return super.onOptionsItemSelected(item);

		}

		return true;
	}

	/**
	 * Opens the system picker for choosing the active keyboard.
	 */
	void get_InputMethod() {
		InputMethodManager imeManager = (InputMethodManager) getApplicationContext()
				.getSystemService(INPUT_METHOD_SERVICE);
		imeManager.showInputMethodPicker();
	}
	
	/**
	 * Colours each grid row by that row's current select flag in the database. The flag is looked
	 * up again every time a row view is produced.
	 */
	private class MyCursorAdapter extends SimpleCursorAdapter {
		private Context myContext;

		public MyCursorAdapter(Context context, int layout, Cursor c,
				String[] from, int[] to, int flags) {
			super(context, layout, c, from, to, flags);
			myContext = context;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			// Gridtv is overwritten for each row drawn, so it only holds the most recently drawn
			// row's id cell.
			Gridtv = (TextView) view.findViewById(R.id.colIsSelected);
			Gridtv.setTag(new Integer(position));
			// Makes one database query for each row drawn, on the UI thread.
			int tid = Integer.parseInt(Gridtv.getText().toString());
			
			// In both branches the id cell's text and background get the same colour, which hides
			// the id. Selected rows get light grey data cells and the rest plain grey.
			if (dbHelper.Ordersdetails_GetIsSelected(tid) == 1) {

				//Selected color
				Gridtv.setBackgroundColor(getResources().getColor(R.color.drakged));
				Gridtv.setTextColor(getResources().getColor(R.color.drakged));
				
				TextView tvSku = (TextView) view.findViewById(R.id.colSku);
				tvSku.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				TextView tvProduct = (TextView) view.findViewById(R.id.colProduct);
				tvProduct.setBackgroundColor(getResources().getColor(R.color.lightgrey));				
				TextView tvOQty = (TextView) view.findViewById(R.id.colOQty);
				tvOQty.setBackgroundColor(getResources().getColor(R.color.lightgrey));				
				TextView tvDQty = (TextView) view.findViewById(R.id.colDQty);
				tvDQty.setBackgroundColor(getResources().getColor(R.color.lightgrey));				
				TextView tvTotal = (TextView) view.findViewById(R.id.colTotal);
				tvTotal.setBackgroundColor(getResources().getColor(R.color.lightgrey));				

				
			} else {
				Gridtv.setBackgroundColor(getResources().getColor(R.color.grey));
				Gridtv.setTextColor(getResources().getColor(R.color.grey));
				
				TextView tvSku = (TextView) view.findViewById(R.id.colSku);
				tvSku.setBackgroundColor(getResources().getColor(R.color.grey));
				TextView tvProduct = (TextView) view.findViewById(R.id.colProduct);
				tvProduct.setBackgroundColor(getResources().getColor(R.color.grey));				
				TextView tvOQty = (TextView) view.findViewById(R.id.colOQty);
				tvOQty.setBackgroundColor(getResources().getColor(R.color.grey));				
				TextView tvDQty = (TextView) view.findViewById(R.id.colDQty);
				tvDQty.setBackgroundColor(getResources().getColor(R.color.grey));				
				TextView tvTotal = (TextView) view.findViewById(R.id.colTotal);
				tvTotal.setBackgroundColor(getResources().getColor(R.color.grey));				
			}

			return view;
		}
	}
	
	/**
	 * Queries the order's lines in the background and installs the new adapter on the UI thread.
	 * The adapter travels through the shared sca field.
	 */
	private class CustomTask extends AsyncTask<Void, Void, Void> {
		private Exception error;

		protected Void doInBackground(Void... param) {
			// A new helper is created on the background thread and stored in the shared field,
			// which the UI thread uses from then on.
			dbHelper = new DatabaseHelper(Today_Run_Delivery_Order.this);
			try {
				Cursor c = dbHelper.Ordersdetails_getRecordByHeaderId(HeaderId);
				// The cursor is not left under lifecycle management. Its adapter owns it, and the
				// next reload closes it.
				startManagingCursor(c);

				String[] from = new String[] { "_id", "SKU", "Name", "OQty",
						"DQty", "Total" };
				int[] to = new int[] { R.id.colIsSelected, R.id.colSku,
						R.id.colProduct, R.id.colOQty, R.id.colDQty,
						R.id.colTotal };

				// Each bound column must exist in the query result. "_id" feeds the hidden id cell
				// that the click handler parses.
				sca = new MyCursorAdapter(Today_Run_Delivery_Order.this,
						R.layout.today_run_delivery_order_row, c, from, to, 0);

				stopManagingCursor(c);

			} catch (Exception ex) {
				// A failure is kept here and shown in onPostExecute, since a dialog cannot be
				// shown from the background thread.
				error = ex;
			}
			return null;
		}

		protected void onPostExecute(Void param) {
			if (error != null) {
				AlertDialog.Builder b = new AlertDialog.Builder(
						Today_Run_Delivery_Order.this);
				b.setMessage(error.toString());
				b.show();
			}
			// When the query fails, sca still holds the previous adapter (or null on the first
			// load), and that is what gets installed.
			MyCursorAdapter old = (MyCursorAdapter) grid.getAdapter();
			grid.setAdapter(sca);
			// The replaced adapter's cursor is closed only after the new adapter is set, and never
			// when both are the same adapter.
			if (old != null && old != sca && old.getCursor() != null) {
				old.getCursor().close();
			}
			// Scrolls back to the last tapped row, so a reload does not jump to the top.
			grid.setSelection(positionId);

			// Get Order Type
			txtOrderType.setText(dbHelper.Orders_getOrderTypeByOrderId(HeaderId));

			// Get Total
			txtTotalAmount.setText(String.format(Locale.US, "$%.2f", dbHelper
					.Ordersdetails_getTotalAmountByIsSaveIsZero()));
			// Float.toString keeps the decimal, so a total quantity of 7 is shown as "7.0".
			txtTotalQty.setText(Float.toString(dbHelper
					.Ordersdetails_getTotalQtyByIsSaveIsZero()));

		}
	}

}
