/*
 * Runs the screen where a sales rep builds a new order for the current customer, one product line
 * at a time. A product comes from the autocomplete list or a barcode scan, and its route inventory
 * is shown. Add then validates the quantity, creates the order header on the first accepted line
 * and writes a detail row through DatabaseHelper. HeaderId and RecordNo are the shared state that
 * ties every later line to that one header; onCreate seeds them from detail rows already waiting,
 * so an interrupted order resumes. RouteType, read once in onCreate, chooses which buttons show,
 * which delivery fields Add writes and whether the inventory limit applies. Next, Finish and Back
 * then hand off to printing, credit, payment or start screens according to configuration values.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.integra.integraprint.PrintActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Today_Run_New_Order extends Activity {
	Context context = this;
	CommonFunction cm = new CommonFunction();
	AutoCompleteTextView lstProduct;
	EditText txtInv, txtQty;
	TextView txtDate, txtTotalAmount, txtTotalQty;
	private TextView Gridtv;
	LinearLayout llType, llInv;
	Button btAdd, btNext, btFinish, btRemove;
	CheckBox cbselectall;
	ImageButton imageButton;

	/**
	 * Static, so this holds the grid of the most recently created instance of this screen;
	 * onCreate assigns it before Load_Grid uses it.
	 */
	public static GridView grid;
    DatabaseHelper dbHelper;

	/**
	 * Product names for the autocomplete box, appended once by Load_ListBox from the customer's
	 * price list.
	 */
	List<String> item = new ArrayList<String>();

	/**
	 * RecordNo zero means no header exists yet for this order; Add then inserts one, stores its id
	 * in HeaderId and raises RecordNo so later lines reuse it. RouteType 1 to 4 selects the van
	 * sales, presell, delivery or collection behaviour set up in onCreate.
	 */
	int RouteId = 0, RepId = 0, RecordNo = 0, HeaderId = 0, RouteType = 0;
	/**
	 * PreTicket holds the configuration value compared with "1", "3" and "4" to decide whether
	 * Next or Finish prints before moving on. OrderType is stored on the header that Add creates
	 * and stays empty for route types outside 1 to 4.
	 */
	String PreTicket = "", OrderType = "", screenMoveTo = "";

	/**
	 * Maximum digits allowed in a quantity, from configuration; it bounds both the value check in
	 * Add and the length filter on txtQty.
	 */
	int qtyLength = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first event of a held back key is taken here. Super is skipped for it, so Back
	    // alone decides whether the order is discarded and where the screen goes.
	    if (keyCode == KeyEvent.KEYCODE_BACK
	            && event.getRepeatCount() == 0) {
	    	Back();
	        return false;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.today_run_new_order);
		
		// Permitting everything on the main thread keeps StrictMode from flagging the database
		// work that the handlers below run directly on the UI thread.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		dbHelper = new DatabaseHelper(Today_Run_New_Order.this);

		btNext = (Button) findViewById(R.id.btNext);
		btFinish = (Button) findViewById(R.id.btFinish);
		btRemove = (Button) findViewById(R.id.btRemove);
		txtDate = (TextView) findViewById(R.id.txtDate);
		btAdd = (Button) findViewById(R.id.btAdd);
		llType = (LinearLayout) findViewById(R.id.llType);
		llInv = (LinearLayout) findViewById(R.id.llInv);
		lstProduct = (AutoCompleteTextView) findViewById(R.id.lstProduct);
		txtInv = (EditText) findViewById(R.id.txtInv);
		txtQty = (EditText) findViewById(R.id.txtQty);
		imageButton = (ImageButton) findViewById(R.id.btbarcode);
		
		txtTotalAmount = (TextView) findViewById(R.id.txtTotalAmount);
		txtTotalQty = (TextView) findViewById(R.id.txtTotalQty);
		
		/**************** Set tanslation text *******************/
		TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context, "Order - New"));
		
		TextView tvDate = (TextView) findViewById(R.id.tvDate);
		tvDate.setText(cm.GetTranslation(context, "Date"));
		
		TextView tvType = (TextView) findViewById(R.id.tvType);
		tvType.setText(cm.GetTranslation(context, "Type"));
		
		TextView tvProduct = (TextView) findViewById(R.id.tvProduct);
		tvProduct.setText(cm.GetTranslation(context, "Product"));
		
		TextView tvInv = (TextView) findViewById(R.id.tvInv);
		tvInv.setText(cm.GetTranslation(context, "Inv"));
		
		TextView tvQty = (TextView) findViewById(R.id.tvQty);
		tvQty.setText(cm.GetTranslation(context, "Qty"));
		
		btAdd.setText(cm.GetTranslation(context, "Add"));
		
		TextView tvSku = (TextView) findViewById(R.id.tvSku);
		tvSku.setText(cm.GetTranslation(context, "SKU"));
		
		TextView tvHProduct = (TextView) findViewById(R.id.tvHeaderProduct);
		tvHProduct.setText(cm.GetTranslation(context, "Product"));
		
		TextView tvHQty = (TextView) findViewById(R.id.tvHeaderQty);
		tvHQty.setText(cm.GetTranslation(context, "Qty"));
		
		TextView tvTotalQty = (TextView) findViewById(R.id.tvTotalQty);
		tvTotalQty.setText(cm.GetTranslation(context, "Total Qty"));
		
		TextView tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);
		tvTotalAmount.setText(cm.GetTranslation(context, "Total Amount"));
		
		// From here btRemove, btNext and btFinish name local TextView references to the same
		// views. They shadow the fields for the rest of onCreate, including the visibility changes
		// and listeners below.
		TextView btRemove = (TextView) findViewById(R.id.btRemove);
		btRemove.setText(cm.GetTranslation(context, "Remove"));
		
		TextView btNext = (TextView) findViewById(R.id.btNext);
		btNext.setText(cm.GetTranslation(context, "Next"));
		
		TextView btFinish = (TextView) findViewById(R.id.btFinish);
		btFinish.setText(cm.GetTranslation(context, "Finish"));
		/**************** END *******************/

		grid = (GridView) findViewById(R.id.grid);
		cbselectall = (CheckBox) findViewById(R.id.cbselectall);

		// The display date uses the default locale: two-digit day, full month name, four-digit
		// year. Add formats its stored dates separately.
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df1 = new SimpleDateFormat("dd MMMM yyyy");
		txtDate.setText(df1.format(c.getTime()));

		// Integer.parseInt throws NumberFormatException if the Routes setting is not a plain
		// integer, and the screen then fails to open.
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));

		RepId = dbHelper.employees_getLoginUserId();
		// The type row is never shown on this screen; the order type comes from RouteType instead.
		llType.setVisibility(View.GONE);

		// The grid sits inside a scroll view, and the two listeners below share touch events
		// between them.
		ScrollView parentScroll = (ScrollView) findViewById(R.id.parent_scroll);
		final GridView childScroll = (GridView) findViewById(R.id.grid);

		parentScroll.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch that reaches the outer scroll view lets it intercept again, so the page
				// scrolls; returning false leaves the event to normal handling.
				findViewById(R.id.grid)
						.getParent()
						.requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});

		childScroll.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch on the grid stops its parent from taking the gesture, so the grid
				// scrolls its own rows instead of the page.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		
		PreTicket = dbHelper.configuration_GetNumeriValue("PreTicket");
		
		// Integer.valueOf throws NumberFormatException for a non-numeric QtyLength value.
		qtyLength = Integer.valueOf(dbHelper.configuration_GetNumeriValue("QtyLength"));
		
		// A nonzero Constants.tempRouteType overrides the RouteTypes setting for this screen.
		if(Constants.tempRouteType == 0) RouteType = Integer.parseInt(dbHelper.Settings_GetValue("RouteTypes"));
		else RouteType = Constants.tempRouteType;

		// Route types 1 and 3 both show Next and the inventory field and differ only in OrderType.
		// Type 2 hides inventory because presell lines skip the stock check in Add. Type 4 sets
		// OrderType only and leaves the buttons as the layout defines them; any other value leaves
		// OrderType empty.
		if (RouteType == 1) {
			btFinish.setVisibility(View.GONE);
			btNext.setVisibility(View.VISIBLE);
			llInv.setVisibility(View.VISIBLE);
			OrderType = "Van Sales";
		} else if (RouteType == 2) {
			btNext.setVisibility(View.VISIBLE);
			btFinish.setVisibility(View.GONE);
			llInv.setVisibility(View.GONE);
			OrderType = "PreSell";
		} 
		else if (RouteType == 3) {
			btFinish.setVisibility(View.GONE);
			btNext.setVisibility(View.VISIBLE);
			llInv.setVisibility(View.VISIBLE);
			OrderType = "Delivery";
		}
		else if (RouteType == 4) {
			OrderType = "Collection";
		}

		// When detail rows are already waiting, RecordNo takes their count, which is nonzero, so
		// Add will not create a second header, and HeaderId points at the header those rows belong
		// to. Otherwise both stay zero.
		if (dbHelper.Ordersdetails_getCountOrderDetailsIsSaveIsZero() > 0) {
			RecordNo = dbHelper.Ordersdetails_getCountOrderDetailsIsSaveIsZero();
			HeaderId = dbHelper.Ordersdetails_getHeaderIdOfIsSaveIsZero();
		}

		// Load_Grid reads HeaderId, so it must follow the resume step above.
		Load_ListBox();
		Load_Grid();

		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Asks an external barcode scanner app through the ZXing scan action; the scanned
				// text returns to onActivityResult under request code 0.
				Intent intent = new Intent("com.google.zxing.client.android.SCAN");
				intent.putExtra("SCAN_MODE", "BAR_CODE");
				try {
					startActivityForResult(intent, 0);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(context, cm.GetTranslation(context, "Barcode scanner not installed"), Toast.LENGTH_LONG).show();
				}
			}
		});

		// Writes the checkbox state to every line of the current header, then reloads the grid so
		// each row repaints from the stored selection.
		cbselectall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cbselectall.isChecked()) {
					dbHelper.Ordersdetails_CheckAndUnCheckAllItems(HeaderId, 1);
				} else {
					dbHelper.Ordersdetails_CheckAndUnCheckAllItems(HeaderId, 0);
				}
				Load_Grid();
			}
		});

		btAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Load_Grid and Clear run whether or not Add accepted the line, so a rejected
				// entry is also wiped from the fields after its message.
				Add();
				Load_Grid();
				Clear();
				lstProduct.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(lstProduct, InputMethodManager.SHOW_IMPLICIT);
			}
		});

		// Worked routes: PreTicket "1" or "4" on any route but presell prints first. On presell,
		// PreTicket plays no part: ShowCreditScreen "1" opens the credit screen, otherwise
		// PrintOrder runs. With any other PreTicket on other routes, ShowCreditScreen "1" opens
		// credit and any other value opens payment.
		btNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (dbHelper.Ordersdetails_getCountOrderDetailsIsSaveIsZero() > 0) {
					if((PreTicket.equals("1") || PreTicket.equals("4")) && RouteType != 2){
						PrintOrder();
					}else{
						String value = dbHelper.configuration_GetNumeriValue("ShowCreditScreen");
						if (value.equals("1")) {
							startGraphActivity(Today_Run_New_Order_Credit.class);
						} else {
							if(RouteType == 2)
								PrintOrder();
							else
								startGraphActivity(Today_Run_New_Order_Payment.class);
						}
					}				
				} else {
					cm.msbox(context, "DSD",cm.GetTranslation(context, "No Records"));
				}
			}
		});

		// Route types 1 to 3 hide this button, so this handler is reached only under other route
		// types. With the credit screen on, PreTicket "1" or "3" prints first; Next checks "4"
		// where this checks "3". With it off, Ordersdetails_ChangeIsSaveIsOne marks the lines and
		// the start screen opens without printing.
		btFinish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (dbHelper.Ordersdetails_getCountOrderDetailsIsSaveIsZero() > 0) {
					if (dbHelper.configuration_GetNumeriValue("ShowCreditScreen").equals("1")) {
						if((PreTicket.equals("1") || PreTicket.equals("3")) && RouteType != 2){
							PrintOrder();
						}else{
							startGraphActivity(Today_Run_New_Order_Credit.class);
						}
					} else {
						dbHelper.Ordersdetails_ChangeIsSaveIsOne();
						Toast.makeText(getApplicationContext(),cm.GetTranslation(context, "Saved successfully"), Toast.LENGTH_LONG).show();

						startGraphActivity(Today_Run_Start.class);
					}
				} else {
					cm.msbox(context, "DSD",cm.GetTranslation(context, "No Records"));
				}
			}
		});

		btRemove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Remove();
				// The checkbox is cleared at once, before the user answers the confirmation dialog
				// that Remove opens.
				cbselectall.setChecked(false);

			}
		});

		lstProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> p, View v, int pos, long id) {
				// Refreshes the inventory field for the chosen product before the quantity is
				// typed.
				getAndUpdateInv();
				txtQty.requestFocus();
				// Decimal products get three extra characters in the quantity field: with
				// QtyLength 4 the filter allows 7 characters, otherwise 4. The value limit itself
				// is checked later in Add.
				if(isAllowDecimalByProductName() == 1)
					txtQty.setFilters(new InputFilter[] {new InputFilter.LengthFilter(qtyLength+3)});
				else
					txtQty.setFilters(new InputFilter[] {new InputFilter.LengthFilter(qtyLength)});
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(txtQty, InputMethodManager.SHOW_IMPLICIT);
			}
		});

		// The key action is not checked, so this runs for both the press and the release of Enter.
		lstProduct.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					// With text typed, Enter takes the first entry of the current filtered
					// suggestions as the product; with no match it warns and empties the box. An
					// empty box lets Enter pass through unhandled.
					if (lstProduct.getText().length() > 0) {
						ListAdapter adp = lstProduct.getAdapter();
						if (adp.getCount() > 0) {
							String firstSuggestion = adp.getItem(0).toString();
							lstProduct.setText(firstSuggestion);
							getAndUpdateInv();
							
							txtQty.requestFocus();
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(getCurrentFocus()
									.getWindowToken(), 0);
						} else {
							Toast.makeText(context,
									cm.GetTranslation(context, "No match found"),
									Toast.LENGTH_SHORT).show();
							lstProduct.setText("");
						}
						return true;
					}
				}
				return false;
			}
		});

		txtQty.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter is always consumed here. With both fields filled it adds the line exactly
				// as the Add button does; otherwise it only asks for a quantity.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					if (txtQty.getText().length() > 0
							&& lstProduct.getText().length() > 0) {
						Add();
						Load_Grid();
						Clear();
						lstProduct.requestFocus();
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(), 0);
						return true;
					} else {
						Toast.makeText(context,
								cm.GetTranslation(context, "Pls enter Qty"),
								Toast.LENGTH_SHORT).show();
						return true;
					}
				}
				return false;
			}
		});

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				// Load_Grid binds the hidden colIsSelected column to the detail row's _id, so its
				// text identifies the row to toggle.
				TextView tv = (TextView) v.findViewById(R.id.colIsSelected);

				int tid = Integer.parseInt(tv.getText().toString());

				// Ordersdetails_UpdateIsSelected returns the row's new selection state; 1 paints
				// the row as selected, any other value as unselected.
				int IsSelected = dbHelper.Ordersdetails_UpdateIsSelected(tid);

				if (IsSelected == 1) {

					TextView tv1 = (TextView) v.findViewById(R.id.colIsSelected);
					// Text and background share one colour, so the id in this column stays
					// invisible. MyCursorAdapter.getView uses the same colours, so a reload keeps
					// the look.
					tv1.setBackgroundColor(getResources().getColor(
							R.color.drakged));
					tv1.setTextColor(getResources().getColor(R.color.drakged));

					TextView tvSku = (TextView) v.findViewById(R.id.colSku);
					tvSku.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));

					TextView tvProduct = (TextView) v
							.findViewById(R.id.colProduct);
					tvProduct.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));

					TextView tvQty = (TextView) v.findViewById(R.id.colQty);
					tvQty.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));

					TextView tvTotal = (TextView) v.findViewById(R.id.colTotal);
					tvTotal.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));

				} else {

					TextView tv1 = (TextView) v.findViewById(R.id.colIsSelected);
					tv1.setBackgroundColor(getResources()
							.getColor(R.color.grey));
					tv1.setTextColor(getResources().getColor(R.color.grey));

					TextView tvSku = (TextView) v.findViewById(R.id.colSku);
					tvSku.setBackgroundColor(getResources().getColor(
							R.color.grey));

					TextView tvProduct = (TextView) v
							.findViewById(R.id.colProduct);
					tvProduct.setBackgroundColor(getResources().getColor(
							R.color.grey));

					TextView tvQty = (TextView) v.findViewById(R.id.colQty);
					tvQty.setBackgroundColor(getResources()
							.getColor(R.color.grey));

					TextView tvTotal = (TextView) v.findViewById(R.id.colTotal);
					tvTotal.setBackgroundColor(getResources().getColor(
							R.color.grey));

				}

				// Keeps the select-all checkbox in step with the stored state after each single
				// toggle.
				int IsSelectAllItemInGrid = dbHelper
						.Ordersdetails_IsSelectAllItemInGrid(HeaderId);
				if (IsSelectAllItemInGrid == 1) {
					cbselectall.setChecked(true);
				} else {
					cbselectall.setChecked(false);
				}

			}
		});
	}
	
	/**
	 * Builds the largest number with the given count of digits; for example, 4 gives 9999. Zero
	 * digits gives an empty string and more than nine digits exceeds int, and Integer.valueOf
	 * throws NumberFormatException in both cases.
	 */
	private int getLastValue(int noOfDigits){
		StringBuilder sValue=new StringBuilder();
		for(int i=0;i<noOfDigits;i++)
			sValue = sValue.append("9");
		
		return Integer.valueOf(sValue.toString());
	}
	
	private int isAllowDecimalByProductName(){
		// The text before the first space is taken as the SKU, so an entry resolves only when it
		// starts with its SKU followed by a space, or has no space at all.
		String SKU = lstProduct.getText().toString().split(" ")[0];
		int ProductId = dbHelper.products_getProductId(SKU);
		int isAllowDecimal = dbHelper.products_getIsAllowDecimal(ProductId);
		
		return isAllowDecimal;
	}

	/**
	 * Looks up the route inventory for the product in the box and writes it to txtInv as float
	 * text such as 12.0; Add later parses this field back for its stock check.
	 */
	private void getAndUpdateInv() {
		String SKU = lstProduct.getText().toString().split(" ")[0];
		int ProductId = dbHelper.products_getProductId(SKU);
		String Type;
		// Products of type "P" are queried with inventory type "A", all others with "NS".
		if (dbHelper.products_getProductType(SKU).equals("P"))
			Type = "A";
		else
			Type = "NS";
		float Inv = dbHelper.routeinventory_GetInventoryByProductIdAndRouteId(
				RouteId, ProductId, RepId, Type);
		txtInv.setText(Float.toString(Inv));
	}

	// Call back method to get the Message form other Activity
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// Request code 0 is the barcode scan started from the scan button.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				String contents = intent.getStringExtra("SCAN_RESULT");
				intent.getStringExtra("SCAN_RESULT_FORMAT");

				try {
					// An empty result means no product matched the scanned code. A match is placed
					// in the box and its inventory loaded, just as a manual pick would do.
					String ProductSKU = dbHelper.products_getProductandSKU(contents);
					if (!ProductSKU.equals("")) {
						lstProduct.setText(ProductSKU);
						getAndUpdateInv();
					} else {
						cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
					}
				} catch (NumberFormatException e) {
					cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
				}

			} else if (resultCode == RESULT_CANCELED) {
				Log.i("App", "Scan unsuccessful");
			}
		}
		
		// Code 4 goes to the next screen whatever result the print screen returned. It uses the
		// same ShowCreditScreen rule as the printer-off path of PrintOrder.
		if(requestCode==4){
			String value = dbHelper.configuration_GetNumeriValue("ShowCreditScreen");
			if (value.equals("1")) {
				startGraphActivity(Today_Run_New_Order_Credit.class);
			} else {
				startGraphActivity(Today_Run_New_Order_Payment.class);
			}
		}			
	}

	/**
	 * When detail rows are waiting, a dialog that cannot be dismissed by tapping outside makes the
	 * user choose. Without rows the same cleanup runs silently and the start screen opens.
	 */
	private void Back() {
		if (dbHelper.Ordersdetails_getCountOrderDetailsIsSaveIsZero() > 0) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			alertDialogBuilder.setTitle("DSD");
			alertDialogBuilder.setMessage(cm.GetTranslation(context, "Do you want to discard?"));
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setPositiveButton(cm.GetTranslation(context, "Yes"),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					// Details go first so that their header is left without details and is removed
					// by the next call. A new presell is undelivered, whose lines that call keeps, so
					// it is deleted here.
					if (RouteType == 2) dbHelper.orders_DeleteByOrderId(HeaderId);
					dbHelper.orders_DeleteAllIsSaveOrderDetailsIsSaveIsZero();
					dbHelper.orders_DeleteAllHeaderWithOutDetailsRecords();

					startGraphActivity(Today_Run_Start.class);

					Toast.makeText(getApplicationContext(),
							cm.GetTranslation(context, "Discarded"),
							Toast.LENGTH_LONG).show();
				}
			});

			alertDialogBuilder.setNegativeButton(cm.GetTranslation(context, "No"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
				}
			});

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		} else {
			dbHelper.orders_DeleteAllIsSaveOrderDetailsIsSaveIsZero();
			dbHelper.orders_DeleteAllHeaderWithOutDetailsRecords();

			startGraphActivity(Today_Run_Start.class);
		}
	}

	private void Remove() {
		// Remove acts only when at least one line of this header is selected; otherwise it shows a
		// message and deletes nothing.
		if (dbHelper.Ordersdetails_IsItemSlectedInGrid(HeaderId)) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			alertDialogBuilder.setTitle("DSD");
			alertDialogBuilder.setMessage("Do you want delete select Item(s)?");
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dbHelper.Ordersdetails_DeleteSelectedRows();
					// Reloading after the delete refreshes both the rows and the totals.
					Load_Grid();
					Toast.makeText(getApplicationContext(),
							cm.GetTranslation(context, "Item(s) Deleted"),
							Toast.LENGTH_LONG).show();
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
		} else {
			cm.msbox(context, "DSD",cm.GetTranslation(context, "No Selection"));
		}
	}

	private void Clear() {
		lstProduct.setText("");
		txtInv.setText("");
		txtQty.setText("");
	}

	/**
	 * Fills the autocomplete list from the price-list products of the customer in the ConsumerId
	 * setting. The parseInt sits outside the try, so a bad setting throws instead of showing the
	 * error dialog.
	 */
	private void Load_ListBox() {
		int CustomerId = Integer.parseInt(dbHelper
				.Settings_GetValue("ConsumerId"));
		try {
			Cursor c = dbHelper.products_GetAllRowsWithPriceList(CustomerId);
			if (c.moveToFirst()) {
				do {
					item.add(c.getString(c.getColumnIndex("Name")));
				} while (c.moveToNext());
				c.close();
			}
			// The adapter is set even when the cursor is empty, which gives an empty suggestion
			// list.
			lstProduct.setAdapter(new FilterWithSpaceAdapter<String>(this,
					android.R.layout.simple_dropdown_item_1line, item));

			lstProduct.requestFocus();
		} catch (Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
	}

	/**
	 * Checks run in this order: empty quantity, digit limit, decimal point, then whether the product is already in
	 * the order. Any failure shows a message and writes nothing.
	 */
	private void Add() {
		String SKU = lstProduct.getText().toString().split(" ")[0];
		int ProductId = dbHelper.products_getProductId(SKU);
		int CreatedBy = 0;
		int ModifiedBy = 0;
		String CreatedDate = "";
		String ModifiedDate = "";

		int isAllowDecimal = dbHelper.products_getIsAllowDecimal(ProductId);
		
		// Example: QtyLength 3 gives a limit of 999, so 1000 or 999.5 is refused with the digit
		// message.
		int maxQty=getLastValue(qtyLength);
		if (txtQty.getText().toString().isEmpty()) {
			cm.msbox(context, "DSD", cm.GetTranslation(context, "Insufficient Data"));
			return;
		}
		// Float.parseFloat throws NumberFormatException for text it cannot read, and nothing in
		// Add catches it.
		float Qty = Float.parseFloat(txtQty.getText().toString());
				
		if(Qty>maxQty){
			cm.msbox(context, "DSD", cm.GetTranslation(context, "Qty never exceed") + " " + qtyLength + " " + 
				cm.GetTranslation(context, "digits"));
			return;
		}
		
		// The decimal test looks at the typed text, not the value, so "2.0" is refused for a
		// whole-unit product although it equals 2.
		if(isAllowDecimal==0 && txtQty.getText().toString().trim().contains(".")){			 
			cm.msbox(context, "DSD", cm.GetTranslation(context, "Decimal point not allow."));
			return;
		}

		// Zero from Ordersdetails_getRecordByOrderId sends the product down the new-line path; any
		// other value goes to the merge path below.
		if (dbHelper.Ordersdetails_getRecordByOrderId(ProductId) == 0) {
			if (ProductId > 0 && !txtQty.getText().toString().isEmpty()) {
				
				// The inventory field is empty when the product was typed without picking a
				// suggestion, so it is filled before being parsed.
				if (txtInv.getText().toString().isEmpty()) getAndUpdateInv();
				float Inv = Float.parseFloat(txtInv.getText().toString());

				Calendar c = Calendar.getInstance();
				SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				CreatedDate = df1.format(c.getTime());
				ModifiedDate = CreatedDate;

				CreatedBy = RepId;
				ModifiedBy = RepId;
				
				String OrderDate = null;
				String DeliveryDate = null;
				String DeliveryDateReal = null;
				int CustomerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
				float QtyDelivered = 0;
				int IsDelivered = 0;
				// Prices, taxes and totals are written as zero on this line.
				double Price = 0, SubTotalAmount = 0, Taxes1 = 0, Taxes2 = 0, Taxes3 = 0, TotalTaxes = 0, TotalAmount = 0;
				Integer DeliveredRouteId = null;
				float QtyOrdered = Qty;

				Calendar c1 = Calendar.getInstance();
				SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
				OrderDate = df2.format(c1.getTime());
				DeliveryDate = OrderDate;
				DeliveryDateReal = OrderDate;

				int CallId = dbHelper.Calls_getCallsIdByCustomerIdAndScheduledDate(CustomerId, OrderDate);

				// Route types 1 and 3 record the line as delivered today on this route; presell
				// leaves it undelivered with no delivery dates. Other route types, such as 4, keep
				// the defaults above: order-date delivery dates, no delivering route, not
				// delivered and zero delivered quantity.
				if (RouteType == 1) {
					IsDelivered = 1;
					DeliveryDate = OrderDate;
					DeliveryDateReal = OrderDate;
					DeliveredRouteId = RouteId;
					QtyDelivered = Qty;
				} else if (RouteType == 2) {
					DeliveryDate = null;
					DeliveryDateReal = null;
					DeliveredRouteId = null;
					IsDelivered = 0;
					QtyDelivered = Qty;
				} else if (RouteType == 3) {
					IsDelivered = 1;
					DeliveryDate = OrderDate;
					DeliveryDateReal = OrderDate;
					DeliveredRouteId = RouteId;
					QtyDelivered = Qty;
				}
				

				double TotalQty = 0, TotalTax = 0;

				String PurchaseOrderNo = "";
				String comments = "";

				// Stock limits every route except presell: with 10 in inventory, 12 is refused on
				// van sales but accepted on presell.
				if ((Qty <= Inv) || RouteType == 2) {
					// One header per order: only the first accepted line creates the header and
					// captures its id, and later lines attach to HeaderId.
					if (RecordNo == 0) {	
						dbHelper.orders_InsertRow(CustomerId, RouteId, RepId,
								CallId, OrderDate, DeliveryDate, DeliveryDateReal,
								TotalQty, TotalTax, TotalAmount, 0, 0, 0, 0,
								0, 0, 0, 0, 0, IsDelivered, OrderType, comments,
								PurchaseOrderNo, DeliveredRouteId, RepId,
								CreatedBy, CreatedDate, ModifiedBy, ModifiedDate);

						HeaderId = dbHelper.orders_getLastInsertId();
						RecordNo++;
					}
					
					dbHelper.ordersdetails_InsertRow(HeaderId, ProductId, QtyOrdered,
							QtyDelivered, Price, SubTotalAmount, Taxes1, Taxes2,
							Taxes3, TotalTaxes, TotalAmount, CreatedBy,
							CreatedDate, ModifiedBy, ModifiedDate);

					
				} else {
					cm.msbox(context, "DSD", cm.GetTranslation(context, "Qty is higher than Inventory"));
				}

			} else {
				cm.msbox(context, "DSD", cm.GetTranslation(context, "Insufficient Data"));
			}
		} else {
			// For a product already in the order, the new quantity is added to the old one. Old 5
			// plus new 3 writes 8. The inventory shown has the old 5 taken off already, so the new 3
			// is what is checked against it, and the old line is deleted only once that check passes.
			float OldQty = dbHelper.Ordersdetails_getAlreadyAddProductQtyByOrderId(ProductId, false);
			float Qty1 = Qty + OldQty;

			// Rejects a product id that is not positive or a combined quantity of zero or less.
			if (ProductId > 0 && Qty1 > 0) {

				if (txtInv.getText().toString().isEmpty()) getAndUpdateInv();
				float Inv = Float.parseFloat(txtInv.getText().toString());

				Calendar c = Calendar.getInstance();
				SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				CreatedDate = df1.format(c.getTime());
				ModifiedDate = CreatedDate;

				CreatedBy = RepId;
				ModifiedBy = RepId;

				// Unlike the new-line path, these dates carry the full timestamp, and the call is
				// looked up by a separate date-only value.
				String OrderDate = CreatedDate;
				String DeliveryDate = CreatedDate;
				String DeliveryDateReal = CreatedDate;
				int CustomerId = Integer
						.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
				float QtyDelivered = 0;
				int IsDelivered = 0;
				double Price = 0, SubTotalAmount = 0, Taxes1 = 0, Taxes2 = 0, Taxes3 = 0, TotalTaxes = 0, TotalAmount = 0;
				// The delivering route defaults to RouteId here, so route type 4 keeps it, unlike
				// the new-line path where it stays null.
				Integer DeliveredRouteId = RouteId;
				float QtyOrdered = Qty1;

				Calendar c1 = Calendar.getInstance();
				SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
				String ScheduledDate = df2.format(c1.getTime());

				int CallId = dbHelper.Calls_getCallsIdByCustomerIdAndScheduledDate(CustomerId, ScheduledDate);

				if (RouteType == 1) {
					IsDelivered = 1;
					DeliveryDate = OrderDate;
					DeliveryDateReal = OrderDate;
					QtyDelivered = Qty1;
				} else if (RouteType == 2) {
					DeliveryDate = null;
					DeliveryDateReal = null;
					DeliveredRouteId = null;
					IsDelivered = 0;
					QtyDelivered = Qty1;
				} else if (RouteType == 3) {
					IsDelivered = 1;
					DeliveryDate = OrderDate;
					DeliveryDateReal = OrderDate;
					QtyDelivered = Qty1;
				}				

				double TotalQty = 0, TotalTax = 0;
					
				String PurchaseOrderNo = "";
				String comments = "";

				// The same one-header rule as above applies here; the line written holds the combined quantity.
				if ((Qty <= Inv) || RouteType == 2) {
					if (RecordNo == 0) {	
						dbHelper.orders_InsertRow(CustomerId, RouteId, RepId,
								CallId, OrderDate, DeliveryDate, DeliveryDateReal,
								TotalQty, TotalTax, TotalAmount, 0, 0, 0, 0,
								0, 0, 0, 0, 0, IsDelivered, OrderType, comments,
								PurchaseOrderNo, DeliveredRouteId, RepId,
								CreatedBy, CreatedDate, ModifiedBy, ModifiedDate);

						HeaderId = dbHelper.orders_getLastInsertId();
						RecordNo++;
					}

					dbHelper.Ordersdetails_getAlreadyAddProductQtyByOrderId(ProductId, true);
					dbHelper.ordersdetails_InsertRow(HeaderId, ProductId,
							QtyOrdered, QtyDelivered, Price,
							SubTotalAmount, Taxes1, Taxes2, Taxes3,
							TotalTaxes, TotalAmount, CreatedBy, CreatedDate,
							ModifiedBy, ModifiedDate);

				} else {
					cm.msbox(context, "DSD", cm.GetTranslation(context, "Qty is higher than Inventory"));
				}

			} else {
				cm.msbox(context, "DSD", cm.GetTranslation(context, "Insufficient Data"));
			}
		}
	}

	/**
	 * Every screen change carries the same two extras. This screen finishes only when Config
	 * reports process kill; otherwise it stays on the back stack under the new screen.
	 */
	private void startGraphActivity(Class<? extends Activity> activity) {
		Intent intent = new Intent(this, activity);
		intent.putExtra("Home_Intent", "Home");
		intent.putExtra("COME_FROM", "Sales");
		startActivity(intent);
		Config config = new Config();
		if (config.GetProcessKill()) {
			finish();
		}
	}

	private void Load_Grid() {
		try {
			Cursor c = dbHelper.Ordersdetails_getRecordByHeaderId(HeaderId);
			startManagingCursor(c);
			// _id is bound to the hidden colIsSelected column, so the click handler and getView
			// can read each row's id from the view.
			String[] from = new String[] { "_id", "SKU", "Name", "OQty","Total" };
			int[] to = new int[] { R.id.colIsSelected, R.id.colSku,R.id.colProduct, R.id.colQty, R.id.colTotal };
			MyCursorAdapter sca = new MyCursorAdapter(this,
					R.layout.today_run_new_order_row, c, from, to, 0);
			// The new adapter is set before the old cursor is closed, so the grid never shows an
			// adapter whose cursor is already closed.
			MyCursorAdapter old = (MyCursorAdapter) grid.getAdapter();
			grid.setAdapter(sca);
			if (old != null && old.getCursor() != null) {
				old.getCursor().close();
			}
			// The cursor is taken off activity management right after use, so closing it is left
			// to the swap on the next reload.
			stopManagingCursor(c);
		} catch (Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
		// Totals are refreshed even when the grid load failed. Locale.US keeps a point as the
		// decimal separator, so 12.5 shows as $12.50.
		txtTotalAmount.setText(String.format(Locale.US,"$%.2f", dbHelper.Ordersdetails_getTotalAmountByIsSaveIsZero()));
		txtTotalQty.setText(Float.toString(dbHelper.Ordersdetails_getTotalQtyByIsSaveIsZero()));
	}	
	
	private void PrintOrder() {
		// Boolean.parseBoolean accepts only "true" in any letter case; any other EnablePrinter
		// value skips the dialog.
		if(Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter"))){
    		new AlertDialog.Builder(context)
    		.setTitle(cm.GetTranslation(context, "Impresion de Ticket"))
    		.setMessage(cm.GetTranslation(context, "Deseas Imprimir el Ticket?"))
    		.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) { 
	            	// Choosing Yes leaves the next screen to the print screen's return; the No
	            	// path below picks it directly.
	            	printTicket(HeaderId);
	            }
	        })
	        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	// Declining to print skips payment. Without the credit screen it goes to
	            	// delivery details when ShowPurchaseOrderNumber is "1", otherwise straight to
	            	// the start screen.
	            	String value = dbHelper.configuration_GetNumeriValue("ShowCreditScreen");
					if (value.equals("1")) {
						startGraphActivity(Today_Run_New_Order_Credit.class);
					} else {
						String show_purchaseorder_number = dbHelper.configuration_GetNumeriValue("ShowPurchaseOrderNumber");
						if (show_purchaseorder_number.equals("1")) 
							startGraphActivity(Today_Run_New_Order_Delivery_Details.class);
						else
							startGraphActivity(Today_Run_Start.class);
					}
	            }
	        })
	        .setIcon(android.R.drawable.ic_dialog_alert)
	        .show();
    	}else {
			// Printer disabled: the credit screen opens when ShowCreditScreen is "1", otherwise
			// payment, the same rule onActivityResult applies after printing.
			String value = dbHelper.configuration_GetNumeriValue("ShowCreditScreen");
			if (value.equals("1")) {
				startGraphActivity(Today_Run_New_Order_Credit.class);
			} else {
				startGraphActivity(Today_Run_New_Order_Payment.class);
			}
    	}
	}
	
	/**
	 * Copies the order lines, credit lines, header, footer and ticket data of one header into
	 * plain arrays and passes them to PrintActivity. Each cursor is closed after copying, and a
	 * null cursor leaves its array null.
	 */
	private void printTicket(int headerId){
		Cursor cu = dbHelper.Ordersdetails_getTicketRecordByHeaderId(headerId);
		Cursor curCredit = dbHelper.Creditsdetails_getTicketRecordByHeaderId(headerId);
		Cursor header = dbHelper.calls_Configuration("Header");
		Cursor orderData = dbHelper.Orders_getDataTicketbyHeaderId(headerId);
		Cursor footer = dbHelper.calls_Configuration("Footer");
		
		String[] headerList = null;
		String[] orderList = null;
		String[] footerList = null;
		if(orderData!=null){
			// Each row replaces orderList, so only the last row of the order data reaches the
			// ticket; with no rows orderList stays null.
			while(orderData.moveToNext()){
				orderList=new String[orderData.getColumnCount()];
				for(int i=0; i<orderData.getColumnCount(); i++){
					String title = "";
					// Each column gets a label by position; for example, column 5 becomes the
					// translated "Route" followed by ": " and the value. Column 2 and columns
					// above 7 are passed bare.
					switch (i) {
					case 7:
						title = "#Ticket: ";
						break;
					case 6:
						title = cm.GetTranslation(context, "Date") + ": ";
						break;
					case 3:
						title = "Cedi: ";
						break;
					case 4:
						title = cm.GetTranslation(context, "SalesRep")+ ": ";
						break;
					case 5:
						title = cm.GetTranslation(context, "Route") + ": ";
						break;
					case 0:
						title = cm.GetTranslation(context, "Customer") + ": ";
						break;
					case 1:
						title = cm.GetTranslation(context, "Address 1") + ": ";
						break;
					default:
						title = "";
					}
					orderList[i]=title+orderData.getString(i);
				}
			}
			orderData.close();
		}
		
		if(header!=null){			
			// Arrays are sized from the row count, and only column 1 of each configuration row is
			// kept, in query order.
			headerList=new String[header.getCount()];
			int count=0;
			while(header.moveToNext()){	
				headerList[count]=header.getString(1);
				count++;
			}
			header.close();
		}
		if(footer!=null){			
			footerList=new String[footer.getCount()];
			int count=0;
			while(footer.moveToNext()){	
				footerList[count]=footer.getString(1);
				count++;
			}
			footer.close();
		}
			
		int counter=0;
		String[][] listad=null;
		String[][] listcr=null;
			
		if(cu!=null){			
			// Each line becomes ten strings: column 0 as an integer, columns 1 and 2 as text, and
			// columns 3 to 9 as doubles, so 3 shows as "3.0".
			listad = new String[cu.getCount()][10];
			while(cu.moveToNext()){
				listad[counter][0]=Integer.toString(cu.getInt(0));
				listad[counter][1]=cu.getString(1);
				listad[counter][2]=cu.getString(2);
				listad[counter][3]=Double.toString(cu.getDouble(3));
				listad[counter][4]=Double.toString(cu.getDouble(4));
				listad[counter][5]=Double.toString(cu.getDouble(5));
				listad[counter][6]=Double.toString(cu.getDouble(6));
				listad[counter][7]=Double.toString(cu.getDouble(7));
				listad[counter][8]=Double.toString(cu.getDouble(8));
				listad[counter][9]=Double.toString(cu.getDouble(9));
				counter++;
			}
			cu.close();
		}
			
		// The row index is reset because credit lines fill their own array from row zero.
		counter=0;
		if(curCredit!=null){			
			listcr = new String[curCredit.getCount()][10];
			while(curCredit.moveToNext()){								 				
				listcr[counter][0]=Integer.toString(curCredit.getInt(0));
				listcr[counter][1]=curCredit.getString(1);
				listcr[counter][2]=curCredit.getString(2);
				listcr[counter][3]=Double.toString(curCredit.getDouble(3));
				listcr[counter][4]=Double.toString(curCredit.getDouble(4));
				listcr[counter][5]=Double.toString(curCredit.getDouble(5));
				listcr[counter][6]=Double.toString(curCredit.getDouble(6));
				listcr[counter][7]=Double.toString(curCredit.getDouble(7));
				listcr[counter][8]=Double.toString(curCredit.getDouble(8));
				listcr[counter][9]=Double.toString(curCredit.getDouble(9));
				counter++;
			}	            
			curCredit.close();
		}
		
		// The order and credit lines go in a Bundle as serializable two-dimensional arrays; the
		// other values are plain extras.
		Intent intent = new Intent(context,PrintActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("ORDER", listad);
		mBundle.putSerializable("CREDIT", listcr);
		intent.putExtras(mBundle);
		intent.putExtra("ORDERDATA", orderList);
		intent.putExtra("HEADER", headerList);
		intent.putExtra("FOOTER", footerList);
		intent.putExtra("PRETICKET", PreTicket);
		intent.putExtra("COMEFORM", Constants.NEW_ORDER_SCREEN_PRE_PRINT);
				
		// Request code 4: onActivityResult goes on to the credit or payment screen.
		startActivityForResult(intent, 4);// invoke print activity
	}

	/**
	 * Binds order lines to the grid and repaints each row from the selection state stored in the
	 * database, so selections survive a reload.
	 */
	private class MyCursorAdapter extends SimpleCursorAdapter {

		private Context myContext;

		public MyCursorAdapter(Context context, int layout, Cursor c,
				String[] from, int[] to, int flags) {
			super(context, layout, c, from, to, flags);
			myContext = context;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = super.getView(position, convertView, parent);

			// Gridtv is overwritten on every call and ends up holding the id cell of the last row
			// built.
			Gridtv = (TextView) view.findViewById(R.id.colIsSelected);

			// Tags the id cell with the row's position in the list.
			Gridtv.setTag(new Integer(position));

			int tid = Integer.parseInt(Gridtv.getText().toString());
			// One database read per row shown, using the _id bound to this cell.
			int IsSelected = dbHelper.Ordersdetails_GetIsSelected(tid);
			

			// Same colours as the grid click handler: selected rows hide the id on a drakged cell
			// with lightgrey columns, and unselected rows are all grey.
			if (IsSelected == 1) {

				Gridtv.setBackgroundColor(getResources().getColor(
						R.color.drakged));
				Gridtv.setTextColor(getResources().getColor(R.color.drakged));

				TextView tvSku = (TextView) view.findViewById(R.id.colSku);
				tvSku.setBackgroundColor(getResources().getColor(
						R.color.lightgrey));

				TextView tvProduct = (TextView) view
						.findViewById(R.id.colProduct);
				tvProduct.setBackgroundColor(getResources().getColor(
						R.color.lightgrey));

				TextView tvQty = (TextView) view.findViewById(R.id.colQty);
				tvQty.setBackgroundColor(getResources().getColor(
						R.color.lightgrey));

				TextView tvTotal = (TextView) view.findViewById(R.id.colTotal);
				tvTotal.setBackgroundColor(getResources().getColor(
						R.color.lightgrey));

			} else {
				Gridtv.setBackgroundColor(getResources().getColor(R.color.grey));
				Gridtv.setTextColor(getResources().getColor(R.color.grey));

				TextView tvSku = (TextView) view.findViewById(R.id.colSku);
				tvSku.setBackgroundColor(getResources()
						.getColor(R.color.grey));

				TextView tvProduct = (TextView) view
						.findViewById(R.id.colProduct);
				tvProduct.setBackgroundColor(getResources().getColor(
						R.color.grey));

				TextView tvQty = (TextView) view.findViewById(R.id.colQty);
				tvQty.setBackgroundColor(getResources().getColor(R.color.grey));

				TextView tvTotal = (TextView) view.findViewById(R.id.colTotal);
				tvTotal.setBackgroundColor(getResources().getColor(R.color.grey));

			}

			return view;
		}

	}

}
