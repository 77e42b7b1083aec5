/*
 * Shows the current customer's order history for the configured route and logged-in user in a
 * grid, with the customer's KPI quantity and amount above it. Tapping a row changes that order's
 * selection flag in the database, rebuilds the grid, and shows or hides the view, print and share
 * buttons based on the flag returned. The adapter colours every row from the same stored flag. The
 * view, print and share actions never hold the selection in memory; each looks up the flagged
 * order again through dbHelper. View copies the order's lines and promos into the shared product
 * list in GlobalApp and opens SfaOrderActivity, print flattens several cursors into string arrays
 * for PrintActivity, and share writes a PDF on a background thread and opens a viewer.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.design.widget.FloatingActionButton;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.Session;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.OrderTypes;
import com.pellerex.dsd.database_helper.OrdersDetailsPromosTable;
import com.pellerex.dsd.database_helper.PromosTable;
import com.pellerex.dsd.sfa_order.SfaOrderActivity;
import com.pellerex.dsd.sfa_order.clsOrderHistory;
import com.pellerex.dsd.sfa_order.clsPromoProductsList;
import com.pellerex.objects.clsOrderItems;
import com.pellerex.pdf.pdf_create;
import com.integra.integraprint.PrintActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class Today_Run_History_Order extends Activity {

	/**
	 * Refers to the activity itself and is used for dialogs, translations and the table helpers.
	 */
	Context context = this;
	DatabaseHelper dbHelper;
	private TextView txtKpiQty, txtKpiAmount;
	private TextView Gridtv;
	CommonFunction cm = new CommonFunction();
	private OrdersDetailsPromosTable ordersDetailsPromosTable;
	private PromosTable promosTable;

	/**
	 * Filled in onCreate, CustomerId and RouteId from settings and UserId from the login.
	 * RouteType is always set to 2. All four are zero until then.
	 */
	int RouteId = 0, UserId = 0, RouteType = 0, CustomerId = 0;
	/**
	 * Static, so it always points at the grid of the most recently created instance.
	 */
	public static GridView grid;
	FloatingActionButton btAdd;
	FloatingActionButton btShare;
	FloatingActionButton btViewDelete;
	FloatingActionButton btPrint;
	/**
	 * Set once in onCreate, true only when the configuration value "OrderSharing" is exactly "1".
	 * It is checked only when a row becomes selected.
	 */
	private boolean isShareButtonEnable = false;
	/**
	 * Groups thousands and drops decimals with half-even rounding, so 12345.6 becomes "12,346" and
	 * 0.4 becomes "0".
	 */
	DecimalFormat formatter = new DecimalFormat("#,###,###");
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press, with a repeat count of 0, opens the start screen. The event still
		// goes to super, so the default back handling runs as well.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			startGraphActivity(Today_Run_Start.class);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.today_run_history_order);
		// Permitting everything in the thread policy lets the database and file work in this
		// screen run on the main thread without StrictMode penalties.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		// Create instance of helper class
		dbHelper = new DatabaseHelper(this);
		grid = (GridView) findViewById(R.id.grid);
		btViewDelete = (FloatingActionButton) findViewById(R.id.btViewDelete);
		btPrint = (FloatingActionButton) findViewById(R.id.btPrint);
		btAdd = (FloatingActionButton) findViewById(R.id.btAdd);
		btShare = (FloatingActionButton) findViewById(R.id.btShare);
		txtKpiQty = (TextView) findViewById(R.id.txtKpiQty);
		txtKpiAmount = (TextView) findViewById(R.id.txtKpiAmount);
		ordersDetailsPromosTable = new OrdersDetailsPromosTable(context);
		promosTable = new PromosTable(context);

		TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context, "History of Order"));
		TextView tvSod_PR_Date = (TextView) findViewById(R.id.tvSod_PR_Date);
		tvSod_PR_Date.setText(cm.GetTranslation(context, "Date"));
		TextView tvSod_PR_Qty = (TextView) findViewById(R.id.tvSod_PR_Qty);
		tvSod_PR_Qty.setText(cm.GetTranslation(context, "Qty"));
		TextView tvAmount = (TextView) findViewById(R.id.tvAmount);
		tvAmount.setText(cm.GetTranslation(context, "Amount"));
		TextView tvKpiAmount = (TextView) findViewById(R.id.tvKpiAmount);
		tvKpiAmount.setText(cm.GetTranslation(context, "KPI Amount"));
		TextView tvKpiQty = (TextView) findViewById(R.id.tvKpiQty);
		tvKpiQty.setText(cm.GetTranslation(context, "KPI Qty"));
		TextView tvStatus = (TextView) findViewById(R.id.tvStatus);
		tvStatus.setText(cm.GetTranslation(context, "Status"));
		// Integer.parseInt throws NumberFormatException when the "Routes" or "ConsumerId" setting
		// is not a plain integer. Nothing in onCreate catches it.
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		UserId = dbHelper.employees_getLoginUserId();
		RouteType = 2;
		CustomerId = Integer.parseInt(dbHelper
				.Settings_GetValue("ConsumerId"));
		float kpiQty = dbHelper
				.order_getKpiQty(CustomerId);
		float kpiAmount = dbHelper.order_getKpiAmount(CustomerId);

		// The quantity uses the grouping formatter, and the amount uses the device locale's
		// currency format.
		txtKpiQty.setText(formatter.format(kpiQty));
		NumberFormat format = NumberFormat.getCurrencyInstance();
		txtKpiAmount.setText(format.format(kpiAmount));
		if (!Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter"))) {
			btPrint.setVisibility(View.GONE);
		}

		GridView childScroll = (GridView) findViewById(R.id.grid);

		// All three action buttons start hidden, whatever the printer setting says. They appear
		// only after a row becomes selected, and the printer setting is checked again at that
		// point.
		btPrint.setVisibility(View.GONE);
		btViewDelete.setVisibility(View.GONE);
		btShare.setVisibility(View.GONE);
		String defValue = dbHelper.configuration_GetNumeriValue("OrderSharing");
		isShareButtonEnable = defValue.equals("1") ? true: false;

		// This is the same grid as the grid field. Asking the parent not to intercept lets the
		// grid scroll inside a scrolling parent. Returning false leaves normal touch handling to
		// the grid.
		childScroll.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		Load_Grid();

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				TextView tv = (TextView) v
						.findViewById(R.id.colIsSelected);

				// colIsSelected is bound to the cursor's "_id" column, so its text is the order
				// id. The adapter hides it by painting the text the same colour as the background.
				int tid = Integer.parseInt(tv.getText().toString());

				// The returned flag, where 1 means selected, decides which buttons show. Load_Grid
				// then builds a new adapter, so every row is recoloured from the stored flags, not
				// just the one tapped.
				int iselected = dbHelper.orders_UpdateIsSelected(
						tid);
				Load_Grid();
				if (iselected == 1) {

					if (Boolean.parseBoolean(dbHelper
							.Settings_GetValue("EnablePrinter"))) {
						btPrint.setVisibility(View.VISIBLE);
					} else {
						btPrint.setVisibility(View.GONE);
					}
					btViewDelete.setVisibility(View.VISIBLE);
					if(isShareButtonEnable){
						btShare.setVisibility(View.VISIBLE);
					}else{
						btShare.setVisibility(View.GONE);
					}
					
					TextView tv1 = (TextView) v
							.findViewById(R.id.colIsSelected);
					// In the selected colour, lightgrey, the id text matches the background and
					// stays invisible.
					tv1.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));
					tv1.setTextColor(getResources().getColor(R.color.lightgrey));
					TextView tvDate = (TextView) v
							.findViewById(R.id.colDate);
					tvDate.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));
					TextView tvQty = (TextView) v
							.findViewById(R.id.colQty);
					tvQty.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));
					TextView tvAmount = (TextView) v
							.findViewById(R.id.colAmount);
					tvAmount.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));

				} else {
					btPrint.setVisibility(View.GONE);
					btViewDelete.setVisibility(View.GONE);
					btShare.setVisibility(View.GONE);
					

					TextView tv1 = (TextView) v
							.findViewById(R.id.colIsSelected);
					tv1.setBackgroundColor(getResources().getColor(R.color.grey));
					tv1.setTextColor(getResources().getColor(R.color.grey));
					TextView tvDate = (TextView) v
							.findViewById(R.id.colDate);
					tvDate.setBackgroundColor(getResources()
							.getColor(R.color.grey));
					TextView tvQty = (TextView) v
							.findViewById(R.id.colQty);
					tvQty.setBackgroundColor(getResources()
							.getColor(R.color.grey));
					TextView tvAmount = (TextView) v
							.findViewById(R.id.colAmount);
					tvAmount.setBackgroundColor(getResources().getColor(
							R.color.grey));
					TextView tvStatus = (TextView) v
							.findViewById(R.id.colStatus);
					tvStatus.setBackgroundColor(getResources().getColor(
							R.color.grey));

				}

			}
		});

		btViewDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// This counts orders whose selection flag is 1. With none, a translated "Select
				// order" message is shown and nothing opens.
				int count = dbHelper
						.Orders_getCountOrdersIsSelectEqualtoOne();
				if (count > 0) {

					LoadHistoryOrderDetails();
				} else {
					cm.msbox(context, "DSD", cm.GetTranslation(context,"Select order"));

				}
			}
		});

		btPrint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int orderCount = dbHelper
						.Orders_getCountOrdersIsSelectEqualtoOne();
				if (orderCount > 0) {

					// The ticket is built for the header id of the flagged order, which is read
					// again from the database.
					int HeaderId = dbHelper
							.Orders_getHeaderIdByIselectEqualToOne();
					printTicket(HeaderId);
				} else {
					cm.msbox(context, "DSD", cm.GetTranslation(context,"Select order"));
				}

			}
		});

		btAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Matches the RouteType of 2 used by this screen.
				Constants.tempRouteType = 2;

				// Before a new order starts, this clears the selection flags and deletes unsaved
				// order and credit detail rows, plus headers left with no details. That way no
				// stale data remains from earlier work.
				dbHelper.orders_RemoveIsSelectFlag();
				dbHelper.orders_DeleteAllIsSaveOrderDetailsIsSaveIsZero();
				dbHelper.orders_DeleteAllHeaderWithOutDetailsRecords();

				dbHelper.Credits_DeleteAllIsSaveOrderDetailsIsSaveIsZero();
				dbHelper.credits_DeleteAllHeaderWithOutDetailsRecords();
				
				// When sessionIsDSD is 1, the DSD new-order screen opens. Otherwise the shared
				// item list is reset to empty, and SfaOrderActivity opens only for customers whose
				// service flag is 0; anything else shows a translated toast instead.
				if (Session.sessionIsDSD == 1) {
					startGraphActivity(Today_Run_New_Order.class);
				} else {
					
					List<clsOrderItems> list = new ArrayList<clsOrderItems>();
					((GlobalApp) getApplication())
							.setOrderItemsList(list);
					
					int isServiceCustomer = dbHelper.customer_GetIsServiceCustomer(CustomerId);
					
					if(isServiceCustomer == 0){
						startGraphActivity(SfaOrderActivity.class);
					}else{						
						Toast.makeText(
								context,
								cm.GetTranslation(context,
										"Is not possible create an order for this customer"), Toast.LENGTH_LONG).show();
					}
					
				}
			}
		});
		btShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The dialog is shown on the UI thread. The PDF work runs on a new thread, and
				// dismissal is posted back with runOnUiThread, because views may only be touched
				// from the UI thread.
				final ProgressDialog progress = ProgressDialog.show(context, "",
						cm.GetTranslation(context, "Please Wait...Create and Send Order Ticket"), true);
				new Thread(new Runnable() {
					public void run() {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							try {
								Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
								m.invoke(null);
							} catch (Exception z) {
								z.printStackTrace();
							}
						}
						int HeaderId = dbHelper.Orders_getHeaderIdByIselectEqualToOne();
						pdf_create pdf = new pdf_create();
						pdf.create_pdf(context,HeaderId);
						// The viewer is always pointed at DSD/OrderTicket/OrderTicket.pdf under
						// external storage, whatever order was chosen. The directory is created
						// when missing.
						File sdCard = Environment.getExternalStorageDirectory();
						File dir = new File(sdCard.getAbsolutePath()+"/DSD/OrderTicket");
				        if(!dir.isDirectory()) {
				            dir.mkdirs();
				        }
						File outputFile =new File(dir, "OrderTicket.pdf");
						Intent target = new Intent(Intent.ACTION_VIEW);
						   target.setDataAndType(Uri.fromFile(outputFile),"application/pdf");
						   startActivity(target);
						runOnUiThread(new Runnable() {
							public void run() {
								
								progress.dismiss();
							}
						});
					};
				}).start();
			}
		});	
		
	}


	private void LoadHistoryOrderDetails(){
		
		// Reads the flagged order's details and writes them into the full product list for the
		// customer. Products the order does not contain keep the values the query gave them.
		long HeaderId = dbHelper
				.Orders_getHeaderIdByIselectEqualToOne();

		List<clsOrderItems> productslst = dbHelper
				.products_getAllProductsByCustomerId(CustomerId);

		List<clsOrderHistory> obs = dbHelper
				.ordersDetails_getOrderDetails(HeaderId);
		int count = 0;
		// The loop compares every detail line with every product by id. The sequence is the detail
		// line's 1-based position; for example, the second line with 3 units at price 2.5 gets a
		// total of 7.5 and sequence 2. If a product appears on two lines, the later line
		// overwrites the earlier one.
		for (clsOrderHistory ob : obs) {

			count++;
			long productId = ob.getProductId();

			for (clsOrderItems pList : productslst) {

				long productListId = pList.getProductId();

				if (productListId == productId) {

					pList.setQty(ob.getQtyOrderedS());
					pList.setFreeQty(ob.getQtyOrderedO());

					pList.setTotalQty(ob.getQtyOrderedS());
					pList.setTotalAmount(ob.getQtyOrderedS()
							* pList.getPrice());
					pList.setSequence(count);

					// Promo data is rebuilt only when the line ordered a positive quantity and
					// carries a positive promo id. The promo's lines for this header are loaded,
					// and each one's free quantity is copied into a bonus entry.
					if (ob.getQtyOrderedS() > 0
							&& ob.getPromoId() > 0) {
						pList.setSelectedFreePromoId(ob.getPromoId());
						pList.setFreePromoValues(ob.getQtyPromo());

						List<clsOrderHistory> obsPromos = ordersDetailsPromosTable
								.ordersDetailsPromos_getOrderDetails(
										HeaderId,
										ob.getPromoId());

						List<clsPromoProductsList> listPromo = new ArrayList<clsPromoProductsList>();

						for (clsOrderHistory obPromo : obsPromos) {
							clsPromoProductsList newPromo = new clsPromoProductsList();

							newPromo.setPromoName(obPromo.getPromoName());

							newPromo.setPromoType(obPromo.getPromoType());

							newPromo.setPromoProductId(obPromo
									.getProductId());
							newPromo.setPromoId(obPromo.getPromoId());
							newPromo.setQty(obPromo.getQtyOrderedO());
							listPromo.add(newPromo);
						}
						pList.setLstPromosBonus(listPromo);
					}

				}
			}

		}

		((GlobalApp) getApplication())
				.setOrderItemsList(productslst);
		
		
		int isServiceCustomer = dbHelper.customer_GetIsServiceCustomer(CustomerId);
		
		((GlobalApp) getApplication()).setComingFrom("HistoryOrder");
		// Only service customers get the "HistoryOrderRO" marker. For everyone else,
		// Constants.tempContantStr keeps whatever value it already had.
		if(isServiceCustomer == 1){
			Constants.tempContantStr = "HistoryOrderRO";
		}
		
		((GlobalApp) getApplication()).setIsTrigger(false);
		((GlobalApp) getApplication()).setSignature(null);

		startGraphActivity(SfaOrderActivity.class);
	}
	/**
	 * Always starts the target activity. It finishes this one only when Config.GetProcessKill
	 * returns true; otherwise this screen stays on the back stack.
	 */
	private void startGraphActivity(Class<? extends Activity> activity) {
		Intent intent = new Intent(Today_Run_History_Order.this, activity);
		startActivity(intent);
		if (new Config().GetProcessKill()) {
			finish();
		}
	}

	/**
	 * Binds the order columns and then reformats and recolours each row from the database
	 * selection flag.
	 */
	private class MyCursorAdapter extends SimpleCursorAdapter {
		private Context myContext;

		public MyCursorAdapter(Context context, int layout, Cursor c,
				String[] from, int[] to, int flags) {
			super(context, layout, c, from, to, flags);
			myContext = context;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// let the adapter handle setting up the row views
			View view = super.getView(position, convertView, parent); // get
			// default
			// view
			Gridtv = (TextView) view.findViewById(R.id.colIsSelected);
			// The row's position is stored as the tag. The id text is parsed to read that order's
			// selection flag, which costs one database query each time a row is drawn.
			Gridtv.setTag(new Integer(position));
			int tid = Integer.parseInt(Gridtv.getText().toString());
			int IsSelected = dbHelper.orders_GetIsSelected(
					tid);
			TextView tvQty = (TextView) view.findViewById(R.id.colQty);
			// Quantity and amount are parsed as doubles before formatting, so a non-numeric value
			// throws. For example, "1234.0" is shown as "1,234", and the amount goes through
			// Utilities.converterIntoCurrencyFormat.
			double dValue = Double.parseDouble(tvQty.getText().toString());
			String sValue = formatter.format(dValue);
			tvQty.setText(sValue);
			
			TextView tvAmount = (TextView) view.findViewById(R.id.colAmount);
			double dAValue = Double.parseDouble(tvAmount.getText().toString());
			String sAValue = Utilities.converterIntoCurrencyFormat(dAValue);
			tvAmount.setText(sAValue);
			
			
			// Selected rows are lightgrey and the others grey. In both cases the id column's text
			// matches its background.
			if (IsSelected == 1) {
				
				Gridtv.setBackgroundColor(getResources().getColor(
						R.color.lightgrey));
				Gridtv.setTextColor(getResources().getColor(
						R.color.lightgrey));
				TextView tvDate = (TextView) view
						.findViewById(R.id.colDate);
				tvDate.setBackgroundColor(getResources().getColor(
						R.color.lightgrey));
				tvQty.setBackgroundColor(getResources().getColor(
						R.color.lightgrey));
				tvAmount.setBackgroundColor(getResources().getColor(
						R.color.lightgrey));
				TextView tvStatus = (TextView) view
						.findViewById(R.id.colStatus);
				tvStatus.setBackgroundColor(getResources().getColor(
						R.color.lightgrey));
			} else {
				Gridtv.setBackgroundColor(getResources().getColor(
						R.color.grey));
				Gridtv.setTextColor(getResources().getColor(R.color.grey));
				TextView tvDate = (TextView) view
						.findViewById(R.id.colDate);
				tvDate.setBackgroundColor(getResources()
						.getColor(R.color.grey));
				tvQty.setBackgroundColor(getResources()
						.getColor(R.color.grey));
				tvAmount.setBackgroundColor(getResources().getColor(
						R.color.grey));
				TextView tvStatus = (TextView) view
						.findViewById(R.id.colStatus);
				tvStatus.setBackgroundColor(getResources().getColor(
						R.color.grey));
			}

			return view;
		}

	}

	private void Load_Grid() {

		try {

			
			// Loads the orders that match the customer, route and user. A new adapter is built on
			// every call, and any exception is shown in an alert with its text.
			Cursor c = dbHelper.Orders_getRecordByRepIdandRouteId(CustomerId, RouteId, UserId);
		

			startManagingCursor(c);

			// CursorAdapter requires the "_id" column. It is also shown in colIsSelected, where
			// the click handler reads it back.
			String[] from = new String[] {
					"_id", "Date", "Qty", "Amount", "Status" };
			int[] to = new int[] {
					R.id.colIsSelected, R.id.colDate, R.id.colQty,
					R.id.colAmount, R.id.colStatus };

			MyCursorAdapter sca = new MyCursorAdapter(this,
					R.layout.today_run_history_order_row, c, from, to, 0);

			grid.setAdapter(sca);

			// Once the cursor is no longer managed, the activity will not deactivate or requery it
			// during lifecycle changes. The adapter keeps reading it as it is.
			stopManagingCursor(c);
		} catch (Exception ex) {

			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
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
		// Opens the system input method picker.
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
	 * Collects the ticket data for one order header into plain arrays and passes them to
	 * PrintActivity.
	 */
	private void printTicket(int HeaderId) {

		OrderTypes orderTypesTable = new OrderTypes(context);
		String orderType = dbHelper.order_getOrderTypeByHeaderId(HeaderId);
		int ticketTemplate = orderTypesTable.getTitckeTemplateByOrderId(HeaderId);
		Cursor cu = dbHelper.Ordersdetails_getTicketRecordByHeaderId(HeaderId);
		Cursor curCredit = dbHelper.Creditsdetails_getTicketRecordByHeaderId(HeaderId);
		Cursor header = dbHelper.calls_Configuration("Header");
		Cursor orderData = dbHelper.Orders_getDataTicketbyHeaderId(HeaderId);
		Cursor footer = dbHelper.calls_Configuration("Footer");
		String promoNumber = promosTable.getPromoNumberByOrderId(HeaderId);
		String[] HeaderArray = null;
		String[] Orderary = null;
		String[] FooterArray = null;
		int k;

		if (orderData != null) {
			while (orderData.moveToNext()) {
				// Each row builds a new array, so if the query returns several rows, only the last
				// row's data is kept. The array holds the columns plus two extra slots. Those
				// slots are written at fixed indices 9 and 10, which match the array length only
				// when the query returns 9 columns.
				Orderary = new String[orderData.getColumnCount() + 2];
				for (int i = 0; i < orderData.getColumnCount(); i++) {
					String title = "";
					// Column 2 and any column past 8 get an empty label. The "Cedi: " and
					// "#Ticket: " labels are not translated.
					switch (i) {
					case 0:
						title = cm.GetTranslation(context, "Customer") + ": ";
						break;
					case 1:
						title = cm.GetTranslation(context, "Address 1") + ": ";
						break;
					case 3:
						title = "Cedi: ";
						break;
					case 4:
						title = cm.GetTranslation(context, "SalesRep") + ": ";
						break;
					case 5:
						title = cm.GetTranslation(context, "Route") + ": ";
						break;
					case 6:
						title = cm.GetTranslation(context, "Date") + ": ";
						break;
					case 7:
						title = cm.GetTranslation(context, "OrderTicket_Delivery Date") + ": ";
						break;
					case 8:
						title = "#Ticket: ";
						break;
					default:
						title = "";
						break;
					}
					Orderary[i] = title + orderData.getString(i);
				}

				Orderary[9] = cm.GetTranslation(context, "OrderTicket_OrderType") + ": " + orderType;

				// An empty promo number leaves a blank line. A comma means several promos, so
				// "12,15" gives "Promo Numbers: 12,15" and a single value gets the singular label.
				if(!promoNumber.equals("")){
					if(promoNumber.contains(",")){
						Orderary[10] = cm.GetTranslation(context, "Promo Numbers") + ": " + promoNumber;
					} else{
						Orderary[10] = cm.GetTranslation(context, "Promo Number") + ": " + promoNumber;
					}					
				} else{
					Orderary[10] = "";
				}
			}
			orderData.close();
		}
		if (header != null) {
			// Each configuration row contributes its column 1 text, in cursor order, to the header
			// or footer array.
			HeaderArray = new String[header.getCount()];
			k = 0;
			while (header.moveToNext()) {
				HeaderArray[k] = header.getString(1);
				k++;
			}
			header.close();
		}
		if (footer != null) {
			FooterArray = new String[footer.getCount()];
			k = 0;

			while (footer.moveToNext()) {
				FooterArray[k] = footer.getString(1);
				k++;
			}
			footer.close();
		}

		int counter = 0;
		String[][] listad = null;
		if (cu != null) {
			// Each detail row becomes 13 strings. Columns 0 and 10 are written as integers and 1
			// and 2 as text; the rest are written as doubles, so 5 appears as "5.0". The credit
			// rows below follow the same scheme with 10 columns.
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
				counter++;
			}
			cu.close();
		}

		counter = 0;
		String[][] listcr = null;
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
		// String[][] is Serializable, so the two tables go in the Bundle. The one-dimensional
		// arrays are sent as String[] extras, and any array whose cursor was null is sent as null.
		Intent intent = new Intent(context, PrintActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("ORDER", listad);
		mBundle.putSerializable("CREDIT", listcr);
		intent.putExtras(mBundle);
		intent.putExtra("ORDERDATA", Orderary);
		intent.putExtra("HEADER", HeaderArray);
		intent.putExtra("FOOTER", FooterArray);
		intent.putExtra("TICKET_TEMPLATE", ticketTemplate);
		startActivityForResult(intent, 0);

	}
}
