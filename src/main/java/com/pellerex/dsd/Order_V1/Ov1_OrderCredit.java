/*
 * Runs the credit-entry step of an order: it shows the customer's products in an
 * Ov1_OrderCreditAdapter list and lets the user set quantities to credit, filtered by search text,
 * a scanned barcode and three product spinners. The credit list and credit type are shared with
 * other screens through GlobalApp; an empty shared list means the products are loaded from the
 * database by the getProductList background task. The adapter reports new totals back through
 * onGetGridItemsCallback, which refreshes the summary fields and locks the credit type while any
 * quantity is entered. saveCredit checks the credit type and, depending on the ShowCreditScreen
 * setting, that the credit does not exceed the order total, then stores the list and type in
 * GlobalApp and moves to the next screen. Back asks for confirmation, stores the list and returns
 * to a screen chosen by the same setting.
 */
package com.pellerex.dsd.Order_V1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.ReturnTypeSpinnerObject;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.ProductBrandsTable;
import com.pellerex.dsd.database_helper.ProductCategoriesTable;
import com.pellerex.dsd.database_helper.ProductLinesTable;
import com.pellerex.dsd.database_helper.ProductsTable;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.GlobalApp;
import com.pellerex.dsd.R;
import com.pellerex.dsd.Today_Run_New_Order_Payment;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.clsOrderItems;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Implements Ov1_OrderItemInterface so the activity can hand itself to the adapter as the receiver
 * of total updates.
 */
public class Ov1_OrderCredit extends Activity implements Ov1_OrderItemInterface {

	private ImageButton btnBuy, btnQtyOrdered, btbarcode, btnOrderDetailsOpen,
			btnOrderDetailsClose, btnSummaryOpen, btnSummaryClose;

	private LinearLayout llSearch, llTopPanel, llOrderDetails, llSummary;

	private EditText txtSearch, txtQty, txtTotalAmount, txtSubTotal,
			txtTotalTax, txtGrossAmount;

	private Spinner lstType, lstCatalogue, lstBrands, lstLine;

	private Context context = this;
	private ListView myList;
	/**
	 * Parsed from the ConsumerId setting in onCreate and used to pick which products the
	 * background load returns.
	 */
	private int customerId = 0;

	private Ov1_OrderCreditAdapter adapter;
	private DatabaseHelper dbHelper;
	private ProductsTable productsTable;
	private ProductLinesTable productLinesTable;
	private ProductBrandsTable productBrandsTable;
	private ProductCategoriesTable productCategoriesTable;

	/**
	 * The three selected spinner ids are always passed to the adapter together, so changing one
	 * spinner keeps the filters set by the other two.
	 */
	private long selectLineId = 0;
	private long selectCategoriesId = 0;
	private long selectBrandId = 0;
	/**
	 * In the line and brand listeners, a false flag makes the listener ignore one selection event
	 * and then set the flag back to true.
	 */
	boolean executeOnItemSelectedLine = true;
	boolean executeOnItemSelectedCategory = true;
	boolean executeOnItemSelectedBrand = true;

	private Ov1_OrderItemInterface callBackMethod;
	/**
	 * Summed from creditLst in onCreate for the first display; saveCredit later reuses totalAmount
	 * for the gross total of credited items only.
	 */
	private double totalAmount = 0;
	private double subTotalAmount = 0;
	private double totalTaxAmount = 0;
	private double totalQty = 0;
	private int routeType = 0;

	private CommonFunction cm = new CommonFunction();
	/**
	 * Reassigned three ways: from GlobalApp in onCreate, from the database query in
	 * getProductList, and from the adapter's full list in saveCredit.
	 */
	private List<clsOrderItems> creditLst = new ArrayList<clsOrderItems>();
	private int isIncludeTax = 0;
	/**
	 * Holds the id string of the selected ReturnTypeSpinnerObject; saveCredit treats "0" as no
	 * credit type chosen.
	 */
	private String creditType = "";
	/**
	 * Picks which total fills txtTotalAmount: "subtotal" shows the subtotal, "subamountgross" the
	 * gross amount, and any other value leaves the field untouched.
	 */
	private String configPricingDSDMode = "";

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits the confirmation dialog to the first event of a held back
		// key. Every back event is consumed here so the dialog decides whether to leave.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getRepeatCount() == 0) {
				Back();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * No decimal places, so a total quantity of 1234.6 shows as "1,235"; only the first display
	 * uses this pattern, while the callback shows quantities with two decimals.
	 */
	DecimalFormat formatter = new DecimalFormat("#,###,###");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme must be set before setContentView so the layout is inflated with it.
		setTheme(Utilities.getTheme(context));
		setContentView(R.layout.ov1_order_credit);

		btnBuy = this.findViewById(R.id.btnBuy);
		btnQtyOrdered = this.findViewById(R.id.btnQtyOrdered);

		btbarcode = this.findViewById(R.id.btbarcode);
		btnOrderDetailsOpen = this.findViewById(R.id.btnOrderDetailsOpen);
		btnOrderDetailsClose = this.findViewById(R.id.btnOrderDetailsClose);
		llSearch = this.findViewById(R.id.llSearch);
		llTopPanel = this.findViewById(R.id.llTopPanel);
		llOrderDetails = this.findViewById(R.id.llOrderDetails);
		llSummary = this.findViewById(R.id.llSummary);
		lstType = this.findViewById(R.id.lstType);

		txtQty = this.findViewById(R.id.txtQty);
		txtTotalAmount = this.findViewById(R.id.txtTotalAmount);
		txtSearch = this.findViewById(R.id.txtSearch);
		txtTotalTax = this.findViewById(R.id.txtTotalTax);
		txtSubTotal = this.findViewById(R.id.txtSubTotal);

		myList = this.findViewById(R.id.list);
		btnSummaryOpen = this.findViewById(R.id.btnSummaryOpen);
		btnSummaryClose = this.findViewById(R.id.btnSummaryClose);
		// The activity is its own callback target, cast to the interface it implements.
		callBackMethod = (Ov1_OrderItemInterface) context;
		txtGrossAmount = this.findViewById(R.id.txtGrossAmount);

		dbHelper = new DatabaseHelper(context);
		productsTable = new ProductsTable(context);
		productLinesTable = new ProductLinesTable(context);
		productBrandsTable = new ProductBrandsTable(context);
		productCategoriesTable = new ProductCategoriesTable(context);

		// Integer.parseInt throws NumberFormatException if either stored value is not a whole
		// number, and nothing here catches it.
		customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
		isIncludeTax = Integer.parseInt(dbHelper
				.configuration_GetNumeriValue("IncludeTaxesOrders"));
		configPricingDSDMode = dbHelper
				.configuration_GetValue("PricingDSDMode");

		// Starts collapsed: the summary and order-details panels are hidden and only their open
		// buttons show.
		btnSummaryClose.setVisibility(View.GONE);
		lstBrands = this.findViewById(R.id.lstBrands);
		lstCatalogue = this.findViewById(R.id.lstCatalogue);
		lstLine = this.findViewById(R.id.lstLine);
		llSummary.setVisibility(View.GONE);
		btnOrderDetailsClose.setVisibility(View.GONE);
		llOrderDetails.setVisibility(View.GONE);

		TextView tvSearch = this.findViewById(R.id.tvSearch);
		TextView tvTotalQty = this.findViewById(R.id.tvTotalQty);
		TextView tvSubTotal = this.findViewById(R.id.tvSubTotal);
		TextView tvTotalTax = this.findViewById(R.id.tvTotalTax);
		TextView tvProduct = this.findViewById(R.id.tvProduct);
		TextView tvCredit = this.findViewById(R.id.tvCredit);
		TextView tvAmount = this.findViewById(R.id.tvAmount);
		TextView tvType = this.findViewById(R.id.tvType);
		TextView tvGrossAmount = this.findViewById(R.id.tvGrossAmount);

		tvSearch.setText(cm.GetTranslation(context, "Search"));
		tvProduct.setText(cm.GetTranslation(context, "Product"));
		tvCredit.setText(cm.GetTranslation(context, "Credit"));
		tvAmount.setText(cm.GetTranslation(context, "Amount"));
		tvType.setText(cm.GetTranslation(context, "Credit Entry"));
		tvTotalQty.setText(cm.GetTranslation(context, "Qty"));
		tvSubTotal.setText(cm.GetTranslation(context, "SubTotal"));
		tvTotalTax.setText(cm.GetTranslation(context, "Total Tax"));
		tvGrossAmount.setText(cm.GetTranslation(context, "Gross Amount"));

		// route type from settings unless a temporary one is set
		if (Constants.tempRouteType == 0)
			routeType = Integer.parseInt(dbHelper
					.Settings_GetValue("RouteTypes"));
		else
			routeType = Constants.tempRouteType;

		// Saving runs the credit-type check and the amount check before leaving the screen.
		btnQtyOrdered.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				saveCredit();
			}

		});

		btnBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Re-running the filter with empty text makes the adapter rebuild its visible rows
				// after the toggle.
				adapter.toggleShowQtyOrdered();
				adapter.getFilter().filter("");
			}

		});

		// bar code click
		btbarcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The request code 0 is what onActivityResult checks to recognise this scan's
				// result.
				Intent intent = new Intent("com.google.zxing.client.android.SCAN");
				intent.putExtra("SCAN_MODE", "BAR_CODE");
				try {
					startActivityForResult(intent, 0);
				} catch (ActivityNotFoundException e) {
					// ActivityNotFoundException is thrown when no installed app handles the scan
					// action.
					Toast.makeText(context, cm.GetTranslation(context, "Barcode scanner not installed"), Toast.LENGTH_LONG).show();
				}
			}

		});

		btnSummaryOpen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				btnSummaryClose.setVisibility(View.VISIBLE);
				btnSummaryOpen.setVisibility(View.GONE);
				llSummary.setVisibility(View.VISIBLE);
			}

		});
		btnSummaryClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				btnSummaryClose.setVisibility(View.GONE);
				btnSummaryOpen.setVisibility(View.VISIBLE);
				llSummary.setVisibility(View.GONE);
			}

		});

		// Credit entered on an earlier visit is kept in GlobalApp, so a non-empty list is shown as
		// it stands instead of being reloaded from the database.
		creditLst = ((GlobalApp) getApplication()).getCreditItem();
		if (creditLst.size() == 0) { // existing order and new Order
			new getProductList().execute();
		} else {
			adapter = new Ov1_OrderCreditAdapter(context, creditLst,
					callBackMethod);
			if (myList != null) {
				myList.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				myList.setSelection(0);
				adapter.getFilter().filter("");
			}
		}

		// calculate Qty and total Amount
		for (clsOrderItems ob : creditLst) {
			totalQty += ob.getQty();
			totalAmount += ob.getSubTotalAmountGross();
			subTotalAmount += ob.getSubTotalAmount();
			totalTaxAmount += ob.getTotalTaxAmount();
		}

		// Locale.US keeps a dot as the decimal separator, e.g. a subtotal of 12.5 shows as "12.50"
		// whatever the device language.
		txtQty.setText(formatter.format(totalQty));
		txtSubTotal.setText(String.format(Locale.US, "%.2f", subTotalAmount));
		txtTotalTax.setText(String.format(Locale.US, "%.2f", totalTaxAmount));
		txtGrossAmount.setText(String.format(Locale.US, "%.2f", totalAmount));

		if (configPricingDSDMode.equals("subtotal")) {
			txtTotalAmount.setText(String.format(Locale.US, "%.2f", subTotalAmount));
		} else if (configPricingDSDMode.equals("subamountgross")) {
			txtTotalAmount.setText(String.format(Locale.US, "%.2f", totalAmount));
		}

		// Selecting all on touch makes typing replace the previous query; returning true consumes
		// the touch, so the field's default cursor handling does not run.
		txtSearch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					txtSearch.selectAll();
					txtSearch.requestFocus();
					InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
					inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				}
				return true;
			}
		});

		// filter list by search text
		txtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				System.out.println("Text [" + s + "]");
				// The adapter stays null until the background load finishes, so typing before then
				// does nothing.
				if (adapter == null)
					return;
				if (s.length() > 0) {
					adapter.getFilter().filter(s.toString());
				} else {
					// Filtering with empty text brings back every row that the spinner filters
					// allow.
					adapter.getFilter().filter("");
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
		});

		// Both toggle buttons keep llSearch visible; only the details panel and the button pair
		// change.
		btnOrderDetailsOpen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				btnOrderDetailsClose.setVisibility(View.VISIBLE);
				btnOrderDetailsOpen.setVisibility(View.GONE);
				llOrderDetails.setVisibility(View.VISIBLE);
				llSearch.setVisibility(View.VISIBLE);
			}

		});
		btnOrderDetailsClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				btnOrderDetailsClose.setVisibility(View.GONE);
				btnOrderDetailsOpen.setVisibility(View.VISIBLE);
				llOrderDetails.setVisibility(View.GONE);
				llSearch.setVisibility(View.VISIBLE);
			}

		});

		// fill brand, line, category and credit type spinners
		load_Brands();
		load_Catalogue();
		load_Lines();
		load_Types();

		// credit type
		creditType = ((GlobalApp) getApplication()).getCreditType();
		// Must run after load_Types because it searches the spinner's items; with no items loaded
		// it would find nothing and leave the selection unchanged.
		setCreditTypeSpinner(creditType);
		lstType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,
                                       View selectedItemView, int position, long id) {
				// Writing the id to GlobalApp as well as the field keeps the choice when the user
				// leaves and returns to this screen.
				creditType = ((ReturnTypeSpinnerObject) lstType.getSelectedItem())
						.getId();
				((GlobalApp) getApplication()).setCreditType(creditType);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});

		lstLine.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {

				// The chosen line id is combined with the current category and brand ids, then an
				// empty-text filter applies the new combination.
				if (executeOnItemSelectedLine) {
					SpinnerObject item = (SpinnerObject) parentView
							.getItemAtPosition(position);
					selectLineId = item.getId();
					if (adapter != null) {
						adapter.filerBySpinnerItem(selectLineId,
								selectCategoriesId, selectBrandId);
						adapter.getFilter().filter("");
					}
				} else {
					executeOnItemSelectedLine = true;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});

		lstBrands.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {

				// Same flow as the line spinner, updating only the brand id.
				if (executeOnItemSelectedBrand) {
					SpinnerObject item = (SpinnerObject) parentView
							.getItemAtPosition(position);
					selectBrandId = item.getId();
					if (adapter != null) {
						adapter.filerBySpinnerItem(selectLineId,
								selectCategoriesId, selectBrandId);
						adapter.getFilter().filter("");
					}
				} else {
					executeOnItemSelectedBrand = true;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});

		lstCatalogue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {

				// Same flow as the line spinner, updating only the category id.
				if (executeOnItemSelectedCategory) {
					SpinnerObject item = (SpinnerObject) parentView
							.getItemAtPosition(position);
					selectCategoriesId = item.getId();
					if (adapter != null) {
						adapter.filerBySpinnerItem(selectLineId,
								selectCategoriesId, selectBrandId);
						adapter.getFilter().filter("");
					}
				} else {
					executeOnItemSelectedCategory = false;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});

		// In both order-history modes the credit type is locked. If there are no credit items,
		// this screen is skipped: route type 2 goes to Ov1_OrderConform and every other route type
		// goes to Today_Run_New_Order_Payment.
		if (((GlobalApp) getApplication()).getOrderScreenMode().equals(
				"OrderHistoryView")) {
			lstType.setEnabled(false);
			if (creditLst.size() == 0) {
				if (routeType == 2) {
					startGraphActivity(Ov1_OrderConform.class);
				} else
					startGraphActivity(Today_Run_New_Order_Payment.class);
			}
		} else if (((GlobalApp) getApplication()).getOrderScreenMode().equals(
				"OrderHistoryEdit")) {
			lstType.setEnabled(false);
			if (creditLst.size() == 0) {

				if (routeType == 2) {
					startGraphActivity(Ov1_OrderConform.class);
				} else
					startGraphActivity(Today_Run_New_Order_Payment.class);

			}
		}

	}

	/**
	 * Reads the adapter's full list rather than the filtered rows, so quantities hidden by the
	 * search or spinners are still saved.
	 */
	private void saveCredit() {
		creditLst = adapter.get_FullList();
		boolean isQtyEnter = false;
		for (clsOrderItems ob : creditLst) {

			if (ob.getQty() > 0) {
				isQtyEnter = true;
				break;
			}
		}

		// Credit type "0" blocks saving only when some quantity is above zero; with no quantities
		// entered the user may continue without a type.
		if (creditType.equals("0") && isQtyEnter) {

			Toast.makeText(
					getApplicationContext(),
					cm.GetTranslation(context,
							"Please select the credit type"), Toast.LENGTH_LONG)
					.show();
		} else {
			// Any ShowCreditScreen value other than "2" requires the credited gross amount not to
			// exceed the order's gross amount, e.g. order items of 60 and 40 give 100, and credits
			// of 30 and 80 give 110, so the toast appears; a credit of exactly 100 is accepted.
			if (!dbHelper.configuration_GetNumeriValue("ShowCreditScreen").equals("2")) {
				List<clsOrderItems> productslst = ((GlobalApp) getApplication())
						.getOrderItemsList();
				double orderTotalAmount = 0;
				for (clsOrderItems ob : productslst) {
					orderTotalAmount += ob.getSubTotalAmountGross();
				}

				// Only items with a quantity above zero count toward the credit total compared
				// below.
				totalAmount = 0;
				for (clsOrderItems ob : creditLst) {

					if (ob.getQty() > 0) {
						totalAmount += ob.getSubTotalAmountGross();
					}
				}

				if (totalAmount > orderTotalAmount) {
					Toast.makeText(
							getApplicationContext(),
							cm.GetTranslation(context,
									"Order amount should be great than credit total amount"),
							Toast.LENGTH_LONG).show();

				} else {
					((GlobalApp) getApplication()).setCreditItem(creditLst);
					((GlobalApp) getApplication()).setCreditType(creditType);
					startGraphActivity(Today_Run_New_Order_Payment.class);
				}
			} else {
				((GlobalApp) getApplication()).setCreditItem(creditLst);
				((GlobalApp) getApplication()).setCreditType(creditType);
				startGraphActivity(Ov1_OrderDetails.class);
			}

		}

	}

	/**
	 * Linear search by id string; the first match is selected, and with no match the current
	 * selection stays.
	 */
	private void setCreditTypeSpinner(String _id) {

		int spinnerCount = lstType.getCount();
		for (int i = 0; i < spinnerCount; i++) {
			ReturnTypeSpinnerObject value = (ReturnTypeSpinnerObject) lstType
					.getItemAtPosition(i);
			String id = value.getId();
			if (id.equals(_id)) {
				lstType.setSelection(i);
				break;
			}
		}

	}

	/**
	 * The activity is finished only when Config.GetProcessKill returns true; otherwise it stays on
	 * the back stack.
	 */
	private void startGraphActivity(Class<? extends Activity> activity) {
		Intent intent = new Intent(context, activity);
		startActivity(intent);
		Config cfg = new Config();
		if (cfg.GetProcessKill())
			this.finish();
		// Set after startActivity returns; the new activity's onCreate runs later on the main
		// thread, after this assignment.
		Constants.comingFrom = "Ov1_OrderCredit";
	}

	/**
	 * The progress dialog is shown and the adapter is built on the UI thread, while the product
	 * query runs on a background thread in doInBackground.
	 */
	class getProductList extends AsyncTask<Void, Void, Boolean> {
		private ProgressDialog pdia;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdia = new ProgressDialog(context);
			pdia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pdia.setMessage(cm.GetTranslation(context,
					"Loading. Please wait"));
			pdia.setIndeterminate(true);
			pdia.setCanceledOnTouchOutside(false);
			pdia.show();
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			boolean isProcessSuccess = true;
			try {
				// The query returns a new list that replaces creditLst, and it is sorted with
				// proSequenceComparator before being shown.
				creditLst.clear();

				creditLst = productsTable.getAllProductsByCustomerId_V1(
						customerId, isIncludeTax, false);
				Collections.sort(creditLst, clsOrderItems.proSequenceComparator);
				dbHelper.orders_RemoveIsSelectFlag();

			} catch (Exception ex) {
				isProcessSuccess = false;
			}

			return isProcessSuccess;
		}

		@Override
		protected void onPostExecute(Boolean isProcessSuccess) {

			// Creating the adapter here is what enables searching, spinner filtering and saving,
			// all of which use it.
			adapter = new Ov1_OrderCreditAdapter(context, creditLst, callBackMethod);
			if (myList != null) {
				myList.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				myList.setSelection(0);
				adapter.getFilter().filter("");
			}

			// Dismissed only after the adapter is attached, so the user cannot touch the list
			// while it is empty.
			pdia.dismiss();
			super.onPostExecute(isProcessSuccess);

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				// A found product's name and SKU go into txtSearch, which fires the TextWatcher
				// and filters the list to that product; an empty lookup result shows the
				// incorrect-barcode message.
				String contents = intent.getStringExtra("SCAN_RESULT");
				intent.getStringExtra("SCAN_RESULT_FORMAT");

				try {
					String ProductSKU = productsTable
							.GetProductNameandSKU(contents);

					if (!ProductSKU.equals(""))
						txtSearch.setText(ProductSKU);
					else
						cm.msbox(
								context,
								"DSD",
								cm.GetTranslation(context,
										"Incorrect Bar Code"));
				} catch (NumberFormatException ex) {

					cm.msbox(context, "DSD",
							cm.GetTranslation(context, "Incorrect Bar Code"));

				}

			} else if (resultCode == RESULT_CANCELED) {
				// Handle cancel
				Log.i("App", "Scan unsuccessful");
			}
		}
	}

	/**
	 * All three load_ methods follow one pattern: read SpinnerObject rows, wrap them in an
	 * ArrayAdapter that displays each row's toString, and show any exception's text in a dialog.
	 */
	private void load_Brands() {
		try {

			List<SpinnerObject> lables = productBrandsTable
					.productBrands_getRecords();
			ArrayAdapter<SpinnerObject> dataAdapter;
			dataAdapter = new ArrayAdapter<SpinnerObject>(this,
					android.R.layout.simple_spinner_item, lables);
			dataAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			lstBrands.setAdapter(dataAdapter);

		} catch (Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
	}

	private void load_Lines() {
		try {

			List<SpinnerObject> lables = productLinesTable
					.productLines_getRecords();
			ArrayAdapter<SpinnerObject> dataAdapter;
			dataAdapter = new ArrayAdapter<SpinnerObject>(this,
					android.R.layout.simple_spinner_item, lables);
			dataAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			lstLine.setAdapter(dataAdapter);

		} catch (Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
	}

	public void load_Catalogue() {
		try {

			List<SpinnerObject> lables = productCategoriesTable
					.productcategories_getRecords();
			ArrayAdapter<SpinnerObject> dataAdapter;
			dataAdapter = new ArrayAdapter<SpinnerObject>(this,
					android.R.layout.simple_spinner_item, lables);
			dataAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			lstCatalogue.setAdapter(dataAdapter);

		} catch (Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}

	}

	// call back method
	@Override
	public void onGetGridItemsCallback(double totalQty, double totalAmount,
			double subTotalAmount, double totalTaxAmount) {

		// Called by the adapter with newly computed totals; a total quantity of 2 shows as "2.00"
		// and disables the credit-type spinner, while 0 enables it again, so the type cannot
		// change once items are credited.
		txtQty.setText(String.format(Locale.US, "%.2f", totalQty));
		txtSubTotal.setText(String.format(Locale.US, "%.2f", subTotalAmount));
		txtTotalTax.setText(String.format(Locale.US, "%.2f", totalTaxAmount));
		txtGrossAmount.setText(String.format(Locale.US, "%.2f", totalAmount));

		if (configPricingDSDMode.equals("subtotal")) {
			txtTotalAmount.setText(String.format(Locale.US, "%.2f", subTotalAmount));
		} else if (configPricingDSDMode.equals("subamountgross")) {
			txtTotalAmount.setText(String.format(Locale.US, "%.2f", totalAmount));
		}

		if (totalQty > 0) {
			lstType.setEnabled(false);
		} else
			lstType.setEnabled(true);
	}

	/**
	 * The three configuration values are passed to returntypes_GetAllRows to choose which credit
	 * types are offered.
	 */
	public void load_Types() {
		try {

			String configIsNa = dbHelper
					.configuration_GetNumeriValue("InventoryNotAvailable");
			String configIsNs = dbHelper
					.configuration_GetNumeriValue("InventoryNotSellable");
			String creditTypeAllowed = dbHelper
					.configuration_GetNumeriValue("CreditTypeAllowed");
			List<ReturnTypeSpinnerObject> lables = dbHelper
					.returntypes_GetAllRows(configIsNa, configIsNs, creditTypeAllowed);
			ArrayAdapter<ReturnTypeSpinnerObject> dataAdapter = new ArrayAdapter<>
					(this, android.R.layout.simple_spinner_item, lables);

			dataAdapter
					.setDropDownViewResource(R.layout.spinner_dropdown_item);

			lstType.setAdapter(dataAdapter);

			// When exactly two rows come back and CreditTypeAllowed is "1", "2" or "3", the second
			// row is chosen by default, e.g. two rows with "2" selects position 1;
			// setCreditTypeSpinner runs afterwards and can replace this with the stored type.
			if (lables.size() == 2
					&& (creditTypeAllowed.equals("1")
					|| creditTypeAllowed.equals("2") || creditTypeAllowed.equals("3"))) {
				lstType.setSelection(1);
			}

		} catch (Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
	}

	/**
	 * The dialog cannot be dismissed by tapping outside or pressing back, so the user must answer
	 * Yes or No.
	 */
	private void Back() {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle("DSD");
		alertDialogBuilder.setMessage(
				cm.GetTranslation(context, "Are you sure you want to move back?")
		);
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton(
				cm.GetTranslation(context, "Yes"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						// The list is saved before leaving so the entered quantities are still
						// there when the screen is reopened from GlobalApp.
						List<clsOrderItems> orderItems = adapter.get_FullList();
						((GlobalApp) getApplication())
								.setCreditItem(orderItems);

						String value = dbHelper
								.configuration_GetNumeriValue("ShowCreditScreen");
						// "1" returns to Ov1_OrderDetails and "2" to Ov1_Order; with any other
						// value the list is still saved but the screen stays open.
						if (value.equals("1")) {
							startGraphActivity(Ov1_OrderDetails.class);
						} else if (value.equals("2")) {
							startGraphActivity(Ov1_Order.class);
						}

					}
				});

		alertDialogBuilder.setNegativeButton(
				cm.GetTranslation(context, "No"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}
}
