/*
 * Records a credit against the current unsaved order. The user picks a product by typing or by
 * barcode scan, then a quantity, a reason catalogue entry and a credit type. Each Add writes one
 * credit header once and then one detail line per product and reason. onCreate reads the pending
 * order, route, rep and route type, resumes any unsaved credit, fills the lists and wires every
 * handler. Load_Grid re-reads the lines after each change, and MyCursorAdapter colours rows from
 * per-line selected flags that select-all, row clicks and Remove share. Next, Finish and
 * PrintOrder use route type and configuration to choose between committing the order and credit
 * rows, printing through PrintActivity, or moving on to delivery details or payment.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.ReturnTypeSpinnerObject;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.integra.integraprint.PrintActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One credit in progress per instance: HeaderId, RecordNo and the route settings below are rebuilt
 * from the database and settings in onCreate.
 */
public class Today_Run_New_Order_Credit extends Activity{

    /**
     * A first press of Back, not an auto-repeat, leaves for the screen named by COME_FROM.
     * Delivery goes to the delivery order list and Home to the run start. Any other value, such as
     * the Sales that startGraphActivity sends, goes to the new order screen. The event still
     * reaches super, so the platform's own Back handling runs after the new screen is started.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            if (comingFrom.equals("Delivery")) {
                startGraphActivity(Today_Run_Delivery_Order.class);
            } else if (comingFrom.equals("Home")) {
                startGraphActivity(Today_Run_Start.class);
            } else {
                startGraphActivity(Today_Run_New_Order.class);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
	
	/**
	 * Static, so it is reachable without an instance reference; each onCreate reassigns it.
	 */
	public static GridView grid;
	/**
	 * Set by MyCursorAdapter.getView to the id cell of the row drawn most recently, not to any
	 * fixed row.
	 */
	private TextView Gridtv;
	
	Context context = this;
	DatabaseHelper dbHelper;
	/**
	 * Product names for the autocomplete suggestions, filled once by Load_ListBox.
	 */
	List<String> item = new ArrayList<String>();
	
	CheckBox cbselectall;
	CommonFunction cm = new CommonFunction();
	/**
	 * RecordNo is 0 until a credit header exists; the next Add then inserts a header and stores
	 * its row id in HeaderId. RouteType 1 to 4 picks the buttons and OrderType here and the
	 * delivery fields in Add.
	 */
	int RouteId = 0, RepId = 0, RecordNo = 0, HeaderId = 0, RouteType = 0; String OrderType = "";
	/**
	 * Id and unique id of the order whose save flag is still 0. Each credit header created here is
	 * linked to them, and printTicket reads the ticket by OrderId.
	 */
	int OrderId = 0; String OrderUniqueId = "";
	/**
	 * Passed to Creditdetails_ChangeIsSaveIsOne when committing; onCreate sets it to false when
	 * the screen was opened from Home.
	 */
	boolean isUpdateRouteInventory = true;
	/**
	 * Configuration value kept as text; Next compares it with "2" and "5".
	 */
	String PreTicket;
	
	Spinner lstType, lstCatalogue;
	/**
	 * CreditType holds the id of the chosen credit type spinner item; comingFrom holds the
	 * COME_FROM extra.
	 */
	String CreditType = "", comingFrom = "";
	
	/**
	 * No fraction digits: 12345.6 is shown as "12,346".
	 */
	DecimalFormat formatter = new DecimalFormat("#,###,###");
	
	Button btAdd, btNext, btFinish, btRemove;
	TextView txtDate;
	LinearLayout llType, llInv;
	AutoCompleteTextView lstProduct;
	EditText txtQty;
	ImageButton imageButton;
	TextView txtTotalQty;
	TextView txtTotalAmount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.today_run_new_order_credit);
        // permitAll lifts StrictMode's thread checks, so the database queries this screen runs on
        // the main thread are not flagged.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

		dbHelper = new DatabaseHelper(this);
		
		btNext = (Button) findViewById(R.id.btNext);
		btFinish = (Button) findViewById(R.id.btFinish);
		btRemove = (Button) findViewById(R.id.btRemove);
		txtDate = (TextView) findViewById(R.id.txtDate);
		btAdd = (Button) findViewById(R.id.btAdd);
		llType = (LinearLayout) findViewById(R.id.llType);
		llInv = (LinearLayout) findViewById(R.id.llInv);
		lstProduct = (AutoCompleteTextView) findViewById(R.id.lstProduct);
		txtQty = (EditText) findViewById(R.id.txtQty);
		imageButton = (ImageButton) findViewById(R.id.btbarcode);
		lstType = (Spinner) findViewById(R.id.lstType);
		lstCatalogue = (Spinner) findViewById(R.id.lstCatalogue);
		txtTotalAmount = (TextView) findViewById(R.id.txtTotalAmount);
		txtTotalQty = (TextView) findViewById(R.id.txtTotalQty);
		
		// The launching intent must carry COME_FROM; without it this is null, and the equals calls
		// below and in onKeyDown would throw.
		comingFrom = getIntent().getStringExtra("COME_FROM");

		// Both values are read before any credit is written because Add copies them into every
		// header row it inserts.
		OrderId = dbHelper.Ordersdetails_getHeaderIdOfIsSaveIsZero();
		OrderUniqueId = dbHelper.Order_getUniqueIdFromOrderId(OrderId);
		
		TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		
		
		if (comingFrom.equals("Home")) {
			tvHeader.setText(cm.GetTranslation(context,"Menu Credits"));
		} else {
			tvHeader.setText(cm.GetTranslation(context,"Credits"));
		}
		
		TextView tvDate = (TextView) findViewById(R.id.tvDate);
		tvDate.setText(cm.GetTranslation(context,"Date"));
		
		TextView tvType = (TextView) findViewById(R.id.tvType);
		tvType.setText(cm.GetTranslation(context,"Type"));
		
		TextView tvProduct = (TextView) findViewById(R.id.tvProduct);
		tvProduct.setText(cm.GetTranslation(context,"Product"));
		
		TextView tvQty = (TextView) findViewById(R.id.tvQty);
		tvQty.setText(cm.GetTranslation(context,"Qty"));
		
		btAdd.setText(cm.GetTranslation(context,"Add"));
		
		TextView tvSku = (TextView) findViewById(R.id.tvSku);
		tvSku.setText(cm.GetTranslation(context,"SKU"));
		
		TextView tvHProduct = (TextView) findViewById(R.id.tvHeaderProduct);
		tvHProduct.setText(cm.GetTranslation(context,"Product"));
		
		TextView tvHQty = (TextView) findViewById(R.id.tvHeaderQty);
		tvHQty.setText(cm.GetTranslation(context,"Qty"));
		
		TextView tvTotalQty = (TextView) findViewById(R.id.tvTotalQty);
		tvTotalQty.setText(cm.GetTranslation(context,"Total Qty"));
		
		TextView tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);
		tvTotalAmount.setText(cm.GetTranslation(context,"Total Amount"));
		
		// These locals shadow the Button fields of the same name for the rest of onCreate, so the
		// listeners below are attached through them; both refer to the same views.
		TextView btRemove = (TextView) findViewById(R.id.btRemove);
		btRemove.setText(cm.GetTranslation(context,"Remove"));
		
		TextView btNext = (TextView) findViewById(R.id.btNext);
		btNext.setText(cm.GetTranslation(context,"Next"));
		
		TextView btFinish = (TextView) findViewById(R.id.btFinish);
		btFinish.setText(cm.GetTranslation(context,"Finish"));
		
		TextView tvReason = (TextView) findViewById(R.id.tvReason);
		tvReason.setText(cm.GetTranslation(context,"Reason"));
		
		TextView tvCatalogue = (TextView) findViewById(R.id.tvCatalogue);
		tvCatalogue.setText(cm.GetTranslation(context,"Catalogue"));
		
		llInv.setVisibility(View.GONE);
		
		PreTicket = dbHelper.configuration_GetNumeriValue("PreTicket");
		
		grid = (GridView)findViewById(R.id.grid);
		cbselectall = (CheckBox)findViewById(R.id.cbselectall);
		
		Calendar c = Calendar.getInstance();
		// Display only; Add formats its own numeric date strings for stored values.
		SimpleDateFormat df1 = new SimpleDateFormat("dd MMMM yyyy");
		txtDate.setText(df1.format(c.getTime()));
		
		// parseInt has no fallback, so a Routes setting that is not an integer throws here.
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		RepId = dbHelper.employees_getLoginUserId();
		
		ScrollView parentScroll = (ScrollView) findViewById(R.id.parent_scroll);
		GridView childScroll = (GridView) findViewById(R.id.grid);
		
		// Let the grid scroll on its own inside the parent ScrollView
		parentScroll.setOnTouchListener(new View.OnTouchListener() {
		 	@Override
			public boolean onTouch(View v, MotionEvent event) {
				findViewById(R.id.grid).getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});
		
		// A touch that starts on the grid asks its parent not to intercept, so the grid scrolls
		// its own rows instead of the whole page moving. Returning false keeps normal click
		// handling.
		childScroll.setOnTouchListener(new View.OnTouchListener() {
                	@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		
		// A non-zero Constants.tempRouteType overrides the stored RouteTypes setting; for example,
		// 2 gives PreSell behaviour even when the setting says 1.
		if (Constants.tempRouteType == 0) {
			RouteType = Integer.parseInt(dbHelper.Settings_GetValue("RouteTypes"));
		} else {
			RouteType = Constants.tempRouteType;
		}
		
		// Route types 1 to 3 show Next and hide Finish. Type 4 only sets OrderType and leaves both
		// buttons as the layout defines them. Any other value leaves OrderType empty.
		if (RouteType == 1) {
			btFinish.setVisibility(View.GONE);
			btNext.setVisibility(View.VISIBLE);
			OrderType = "Van Sales";
		} else if (RouteType == 2) {
			btNext.setVisibility(View.VISIBLE);
			btFinish.setVisibility(View.GONE);
			OrderType = "PreSell";
		} else if (RouteType == 3) {
			btFinish.setVisibility(View.GONE);
			btNext.setVisibility(View.VISIBLE);
			OrderType = "Delivery";
		} else if (RouteType == 4) {
			OrderType = "Collection";
		}
		
		// Opened from Home, the credit stands alone: Finish replaces Next, and committing passes
		// false for the route-inventory flag.
		if (comingFrom.equals("Home")) {
			btNext.setVisibility(View.GONE);
			btFinish.setVisibility(View.VISIBLE);
			isUpdateRouteInventory = false;
		}
		
		// Resumes a credit left unsaved. For example, with 3 unsaved lines RecordNo becomes 3 and
		// HeaderId that header's id, so Add appends to it instead of inserting a new header.
		if(dbHelper.Creditdetails_getCountOrderDetailsIsSaveIsZero()>0) {
			RecordNo = dbHelper.Creditdetails_getCountOrderDetailsIsSaveIsZero();
			HeaderId = dbHelper.Creditdetails_getHeaderIdOfIsSaveIsZero();
		}

		// The product, type and catalogue lists are filled before the first grid load; Load_Grid
		// then shows whatever lines belong to HeaderId.
		Load_ListBox();
		Load_Catalogue();
		Load_Grid();
			
		imageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
			public void onClick(View v) {
				// Scanning is handed to an external app through the SCAN intent; request code 0
				// routes its result to onActivityResult.
				Intent intent = new Intent("com.google.zxing.client.android.SCAN");
				intent.putExtra("SCAN_MODE", "BAR_CODE");
				try {
					startActivityForResult(intent, 0);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(context, cm.GetTranslation(context, "Barcode scanner not installed"), Toast.LENGTH_LONG).show();
				}
			}
		});
		
		// Sets or clears the selected flag on every line of this header in the database, then
		// reloads so getView repaints each row from those flags.
		cbselectall.setOnClickListener(new View.OnClickListener() {
                        @Override
			public void onClick(View v) {
				if (cbselectall.isChecked()) {
					dbHelper.Creditdetails_CheckAndUnCheckAllItems(HeaderId, 1);
				} else {
					dbHelper.Creditdetails_CheckAndUnCheckAllItems(HeaderId, 0);
				}

				Load_Grid();
			}
		});
		
		btAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
			public void onClick(View v) {
				// Add validates and writes, Load_Grid refreshes lines and totals, and Clear resets
				// the inputs. Focus and the soft keyboard then return to the product field for the
				// next entry.
				Add();
				Load_Grid();
				Clear();
				lstProduct.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(lstProduct, InputMethodManager.SHOW_IMPLICIT);
			}
		});
		
		btNext.setOnClickListener(new View.OnClickListener() {
                        @Override
			public void onClick(View v) {
                // The PreTicket 2 or 5 path differs from the other path only for route types other
                // than 2: those print at once instead of opening payment. For PreSell (route 2),
                // both paths open delivery details when ShowPurchaseOrderNumber is 1. Otherwise
                // they commit the order and credit lines and then run PrintOrder.
                if (PreTicket.equals("2") || PreTicket.equals("5")) {
                    if (RouteType == 2) {
                        if (dbHelper.configuration_GetNumeriValue("ShowPurchaseOrderNumber").equals("1")) {
                            startGraphActivity(Today_Run_New_Order_Delivery_Details.class);
                        } else {
                            dbHelper.Ordersdetails_ChangeIsSaveIsOne();
                            dbHelper.Creditdetails_ChangeIsSaveIsOne(isUpdateRouteInventory);
                            Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "Saved successfully"), Toast.LENGTH_LONG).show();
                            PrintOrder();
                        }
                    } else {
                        PrintOrder();
                    }
                } else {
					if (RouteType == 2) {
						if (dbHelper.configuration_GetNumeriValue("ShowPurchaseOrderNumber").equals("1")) {
							startGraphActivity(Today_Run_New_Order_Delivery_Details.class);
						} else {
							dbHelper.Ordersdetails_ChangeIsSaveIsOne();
							dbHelper.Creditdetails_ChangeIsSaveIsOne(isUpdateRouteInventory);
							Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "Saved successfully"), Toast.LENGTH_LONG).show();
							PrintOrder();
						}
					} else {
						startGraphActivity(Today_Run_New_Order_Payment.class);
					}
                }
			}
		});
		
		btFinish.setOnClickListener(new View.OnClickListener() {
                        @Override
			public void onClick(View v) {
				// Order rows are flagged before credit rows, in the same order as Next; the user
				// then returns to the run start screen.
				dbHelper.Ordersdetails_ChangeIsSaveIsOne();
				dbHelper.Creditdetails_ChangeIsSaveIsOne(isUpdateRouteInventory);
				
				Toast.makeText(getApplicationContext(),cm.GetTranslation(context,"Credit placed successfully"), Toast.LENGTH_LONG).show();
        		        startGraphActivity(Today_Run_Start.class);
			}
		});
		
		btRemove.setOnClickListener(new View.OnClickListener() {
                        @Override
			public void onClick(View v) {
				Remove();
				// The type spinner is locked while unsaved credit lines exist, so one header keeps
				// one credit type; with none left, a new type may be chosen.
				if(dbHelper.Creditdetails_getCountByIsSaveIsZero()>0) {
					lstType.setEnabled(false);
				} else {
					lstType.setEnabled(true);
				}
				// Select-all is unticked after each removal request.
				cbselectall.setChecked(false);
			}
		});
	
		// Picking a suggestion moves straight to the quantity field and opens the keyboard there.
		lstProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
			public void onItemClick(AdapterView<?> p, View v, int pos, long id) {
				txtQty.requestFocus();
				 InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				 imm.showSoftInput(txtQty, InputMethodManager.SHOW_IMPLICIT);
			}
		});

		lstProduct.setOnKeyListener(new View.OnKeyListener() {
                        @Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				// On the "enter" key take the first suggestion
				if ((keyCode == KeyEvent.KEYCODE_ENTER))
				{
					// Acts only when text has been typed; with an empty field, Enter passes
					// through by returning false. Otherwise the first entry of the filtered
					// suggestions replaces the typed text, or the field is cleared when nothing
					// matches. Returning true consumes the key in both cases.
					if(lstProduct.getText().length() > 0) {
						ListAdapter adp = lstProduct.getAdapter();
						
						if(adp.getCount() > 0) {
							String firstSuggestion = adp.getItem(0).toString();
							lstProduct.setText(firstSuggestion);
							txtQty.requestFocus();

							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
							return true;
						} else {
							Toast.makeText(context, cm.GetTranslation(context,"No match found"), Toast.LENGTH_SHORT).show();
							lstProduct.setText("");
							return true;
						}
					}
			    }
			    return false;
			}
		});
		
		txtQty.setOnKeyListener(new View.OnKeyListener() {
                        @Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				// On the "enter" key add the item
				if ((keyCode == KeyEvent.KEYCODE_ENTER))
				{
					// Both fields must hold text; otherwise the key is consumed and a prompt is
					// shown. The checks on quantity and product are left to Add.
					if(txtQty.getText().length() > 0 && lstProduct.getText().length() > 0) {
						Add();
				    	Load_Grid();
						Clear();
						lstProduct.requestFocus();
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
						return true;
					}else {
						Toast.makeText(context, cm.GetTranslation(context,"Pls enter Qty"), Toast.LENGTH_SHORT).show();
						return true;
					}
			    }
			    return false;
			}
		});
		
		lstType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
			{
				// Stores the chosen type's id, which Add maps to a route inventory type and writes
				// into new headers.
				CreditType = ((ReturnTypeSpinnerObject)lstType.getSelectedItem()).getId();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView)
			{
				
			}
		});
		
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               	    @Override
		    public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
			    // The id cell holds the line's _id, as mapped in Load_Grid, so its text identifies
			    // the database row to toggle.
			    TextView tv = (TextView) v.findViewById(R.id.colIsSelected);
                            int tid =Integer.parseInt(tv.getText().toString());
 
			    // The update's return value decides the look: 1 paints the row as selected,
			    // anything else as unselected. Setting the id's text colour to its background
			    // colour keeps the id hidden. Only this row's view is repainted; the grid is not
			    // reloaded.
			    if(dbHelper.Creditdetails_UpdateIsSelected(tid)==1){
						
						TextView tv1 = (TextView) v.findViewById(R.id.colIsSelected);
						tv1.setBackgroundColor(getResources().getColor(R.color.drakged));
						tv1.setTextColor(getResources().getColor(R.color.drakged));
						TextView tvSku = (TextView) v.findViewById(R.id.colSku);
						tvSku.setBackgroundColor(getResources().getColor(R.color.lightgrey));
						TextView tvProduct = (TextView) v.findViewById(R.id.colProduct);
						tvProduct.setBackgroundColor(getResources().getColor(R.color.lightgrey));
						TextView tvQty = (TextView) v.findViewById(R.id.colQty);
						tvQty.setBackgroundColor(getResources().getColor(R.color.lightgrey));
						TextView tvTotal = (TextView) v.findViewById(R.id.colTotal);
						tvTotal.setBackgroundColor(getResources().getColor(R.color.lightgrey));
			    } else {
			    	
			    			TextView tv1 = (TextView) v.findViewById(R.id.colIsSelected);
			    			tv1.setBackgroundColor(getResources().getColor(R.color.grey));
						tv1.setTextColor(getResources().getColor(R.color.grey));
						TextView tvSku = (TextView) v.findViewById(R.id.colSku);
						tvSku.setBackgroundColor(getResources().getColor(R.color.grey));
						TextView tvProduct = (TextView) v.findViewById(R.id.colProduct);
						tvProduct.setBackgroundColor(getResources().getColor(R.color.grey));
						TextView tvQty = (TextView) v.findViewById(R.id.colQty);
						tvQty.setBackgroundColor(getResources().getColor(R.color.grey));
						TextView tvTotal = (TextView) v.findViewById(R.id.colTotal);
						tvTotal.setBackgroundColor(getResources().getColor(R.color.grey));
			    	}
			    // Keeps the select-all box in step: it is ticked only when the database reports
			    // every line of this header as selected.
			    int IsSelectAllItemInGrid = dbHelper.Creditdetails_IsSelectAllItemInGrid(HeaderId);
			    if(IsSelectAllItemInGrid==1) {
			    	cbselectall.setChecked(true);
			    } else {
			    	cbselectall.setChecked(false);
			    }
 			}
	    });
	}
	
	/**
	 * The printer counts as enabled only when the setting parses as true (Boolean.parseBoolean,
	 * case-insensitive). Any other text, null included, takes the else branch.
	 */
	private void PrintOrder() {
        if (Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter"))) {
            new AlertDialog.Builder(context)
					.setTitle(cm.GetTranslation(context,"Impresion de Ticket"))
					.setMessage(cm.GetTranslation(context,"Deseas Imprimir el Ticket?"))
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							printTicket(HeaderId);
						}
					})
					.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Declining to print goes on to delivery details for PreSell when
							// ShowPurchaseOrderNumber is 1, and to payment otherwise.
							if (RouteType == 2) {
								if (dbHelper.configuration_GetNumeriValue("ShowPurchaseOrderNumber").equals("1")) {
									startGraphActivity(Today_Run_New_Order_Delivery_Details.class);
								} else {
									startGraphActivity(Today_Run_New_Order_Payment.class);
								}
							} else {
								startGraphActivity(Today_Run_New_Order_Payment.class);
							}
						}
					})
					.setIcon(android.R.drawable.ic_dialog_alert)
					.show();
        } else {
			// Without a printer, ShowCreditScreen 1 opens this same screen again, now with
			// COME_FROM set to Sales; other values open payment.
			if (dbHelper.configuration_GetNumeriValue("ShowCreditScreen").equals("1")) {
				startGraphActivity(Today_Run_New_Order_Credit.class);
			} else {
				startGraphActivity(Today_Run_New_Order_Payment.class);		
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {       
		
		// Request code 0 is the code the scan button uses; the scanned text is read only on
		// RESULT_OK.
		if (requestCode == 0) {           
			if (resultCode == RESULT_OK) {

				String contents = intent.getStringExtra("SCAN_RESULT");
				intent.getStringExtra("SCAN_RESULT_FORMAT");
				
                try {
                	// The scanned code is looked up to get the text shown in the product field. An
                	// empty result, or a NumberFormatException during the lookup, shows the
                	// incorrect barcode message and leaves the field unchanged.
                	String ProductSKU = dbHelper.products_getProductandSKU(contents);                	
				
                	if(!ProductSKU.equals("")){
                		lstProduct.setText(ProductSKU);
                	} else {
                		cm.msbox(context, "DSD",cm.GetTranslation(context,"Incorrect Bar Code"));
                	}
				} catch (NumberFormatException e) {
					cm.msbox(context, "DSD",cm.GetTranslation(context,"Incorrect Bar Code"));
				}

            } else if (resultCode == RESULT_CANCELED) {
               	Log.i("App","Scan unsuccessful");
            }
			
        }
    }
	
	/**
	 * Acts only when at least one line of this header is flagged as selected. Deletion runs in the
	 * Yes callback after the user confirms, and the grid and totals are then reloaded; No just
	 * closes the dialog. The dialog cannot be dismissed by Back or by a tap outside it.
	 */
	private void Remove() {
		if(dbHelper.Creditdetails_IsItemSlectedInGrid(HeaderId)) {
			AlertDialog.Builder alertDialogBuilder =new AlertDialog.Builder(context);
			alertDialogBuilder.setTitle("DSD");
			
			alertDialogBuilder.setMessage("Do you want delete select Item(s)?");
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setPositiveButton(cm.GetTranslation(context,"Yes"),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dbHelper.Creditdetails_DeleteSelectedRows();
					Load_Grid();
					Toast.makeText(getApplicationContext(),cm.GetTranslation(context,"Item(s) Deleted"), Toast.LENGTH_LONG).show();
				}
			});

			alertDialogBuilder.setNegativeButton(cm.GetTranslation(context,"No"),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
				}
			});

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		} else {
			cm.msbox(context, "DSD",cm.GetTranslation(context,"No Selection"));
		}
	}
	
	/**
	 * Resets the inputs after each Add; the catalogue returns to position 0, so its id must pass
	 * Add's reason check before the next line is written.
	 */
	private void Clear() {
		lstProduct.setText("");
		txtQty.setText("");
		lstCatalogue.setSelection(0);
	}
	
	/**
	 * Loads the autocomplete with every product Name and the credit type spinner with return types
	 * filtered by the InventoryNotAvailable and InventoryNotSellable settings. Each part has its
	 * own try block, so a failure in one shows its message and the other still loads.
	 */
	private void Load_ListBox() {
		dbHelper = new DatabaseHelper(this);
		
		try {
			Cursor c = dbHelper.products_GetAllRows();
			// An empty cursor skips the loop and leaves the suggestion list empty.
			if(c.moveToFirst()){
	           do{
	        	   item.add(c.getString(c.getColumnIndex("Name")));
	           }while(c.moveToNext());
	           c.close();
	        }
			
			lstProduct.setAdapter(new FilterWithSpaceAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, item));
			lstProduct.requestFocus();
		}
		catch(Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
		
		try {
			String configIsNa = dbHelper.configuration_GetNumeriValue("InventoryNotAvailable");
			String configIsNs = dbHelper.configuration_GetNumeriValue("InventoryNotSellable");
			List<ReturnTypeSpinnerObject> lables = dbHelper.returntypes_GetAllRows(configIsNa,configIsNs);

			// Creating adapter for spinner
			ArrayAdapter<ReturnTypeSpinnerObject> dataAdapter = new ArrayAdapter<ReturnTypeSpinnerObject>(this,android.R.layout.simple_spinner_item, lables);

			// Drop down layout style
			dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

			// attaching data adapter to spinner
			lstType.setAdapter(dataAdapter);
		}catch(Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
	}
	
	/**
	 * Validates the entry, makes sure a route inventory row exists, then writes one credit line. A
	 * product and reason pair not yet on this credit gets a new line, and an existing pair is
	 * merged. Either branch first inserts the header when RecordNo is 0. Failed checks show a
	 * message box and write no line.
	 */
	private void Add() {
		
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String Date = df1.format(c.getTime()); 
		
		// The SKU is the text before the first space; an empty field gives an empty SKU, and the
		// looked-up id must be above 0 before a line is written.
		String SKU = lstProduct.getText().toString().split(" ")[0];
		int ProductId = dbHelper.products_getProductId(SKU);
		
		// For Decimal allow or not
		int IsAllowDecimal = dbHelper.products_getIsAllowDecimal(ProductId);
		// For a product without decimal support, any quantity text containing a dot, such as
		// "2.5", is rejected before anything is written.
		if(IsAllowDecimal == 0) {
			if(txtQty.getText().toString().trim().contains(".")) {
				cm.msbox(context, "DSD",cm.GetTranslation(context,"Decimal point not allow."));
				return;
			}
		}
		
		// The spinner's item id is the catalogue row's _id from the cursor adapter. With nothing
		// selected the call returns Long.MIN_VALUE, whose int cast is 0, so that case also fails
		// the check below.
		int ReturnReasonCodeId = (int) lstCatalogue.getSelectedItemId();
		
		if(ReturnReasonCodeId==0) {
			cm.msbox(context, "DSD",cm.GetTranslation(context,"Please select Catalogue"));
			return;
		}
		
		String returnType = "";
		
		// Credit type G maps to inventory type A, B to NA and NS to NS; any other id leaves the
		// type empty, and it is used that way.
		if(CreditType.equals("G")) {
			returnType = "A";  
		} else if(CreditType.equals("B")) {
			returnType = "NA";
		} else if(CreditType.equals("NS")) {
			returnType = "NS";
		}
		
		// If the route has no inventory row for this product, rep and type, one is created with
		// quantity 0. This happens before the quantity checks, so it can occur even when no line
		// is written.
		int count = dbHelper.routeinventory_GetCountByProductIdAndRouteId(RouteId, ProductId, RepId, returnType);
		
		if (count == 0) {
			dbHelper.routeinventory_InsertRow(ProductId, 0.0F, RouteId, RepId, returnType, RepId, Date, RepId, Date);
		}
		
		// A result of zero means this product with this reason is not yet on the credit.
		if(dbHelper.Creditdetails_getRecordByOrderId(ProductId, ReturnReasonCodeId) == 0) {
		
			if(ProductId > 0 && !txtQty.getText().toString().isEmpty()) {
		    	 float Qty = Float.parseFloat(txtQty.getText().toString());
		         String CreatedDate = Date, ModifiedDate = Date;
		         int CreatedBy = RepId, ModifiedBy = RepId;
		         
			     String OrderDate = "", DeliveryDate = "", DeliveryDateReal = "";
			     float QtyOrdered = 0, QtyDelivered = 0;
				 double TotalQty = 0, Price = 0, SubTotalAmount = 0, Taxes1 = 0, Taxes2 = 0, Taxes3 = 0, TotalTaxes = 0, TotalAmount = 0, TotalTax = 0; 
				 int IsDelivered = 0;
				 
				 // ConsumerId must hold an integer; it and today's date give the call id stored on
				 // the header.
				 int CustomerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
			     
			     Calendar c1 = Calendar.getInstance(); 
				 SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
				 String Date1 = df2.format(c1.getTime()); 
				 int CallId = dbHelper.Calls_getCallsIdByCustomerIdAndScheduledDate(CustomerId, Date1);  
				 
				 OrderDate = Date1; DeliveryDate = Date1; DeliveryDateReal = Date1; QtyOrdered = Qty;
				 
				 // Route type sets the delivery state. Types 1 and 3 mark the line delivered with
				 // today's dates, and 2 (PreSell) leaves it undelivered with null delivery dates.
				 // Type 4 keeps the defaults: not delivered, today's dates and a delivered
				 // quantity of 0. The other types deliver the full quantity.
				 if(RouteType == 1) {
					 IsDelivered = 1;
					 QtyDelivered = Qty;
					 OrderDate = Date1; DeliveryDate = Date1; DeliveryDateReal = Date1;
				 } else if(RouteType == 2) {
					 IsDelivered = 0;
					 QtyDelivered = Qty;
					 OrderDate = Date1; DeliveryDate = null; DeliveryDateReal = null; 
				 } else if(RouteType == 3) {
					 IsDelivered = 1;
					 QtyDelivered = Qty;
					 OrderDate = Date1; DeliveryDate = Date1; DeliveryDateReal = Date1; 
				 }
				 
				 // On the first line of a new credit, the header is inserted with zero totals and
				 // linked to OrderId, OrderUniqueId and CreditType. Its row id becomes HeaderId
				 // for this line and later ones.
				 if(RecordNo==0) {
					 long id = dbHelper.credits_InsertRow(CustomerId, RouteId, RepId, CallId, OrderDate, DeliveryDate,
							 DeliveryDateReal, TotalQty, TotalTax, TotalAmount, IsDelivered, OrderId, CreditType,
							 OrderUniqueId, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate, 0);
					 
					 HeaderId = (int) id;
					 RecordNo = RecordNo+1;
				 }
				 
				 // The line carries product, quantity and reason; price, taxes and amounts are
				 // sent as 0.
				 dbHelper.creditDetails_InsertRow(HeaderId, ProductId, QtyOrdered, QtyDelivered, Price,
						 SubTotalAmount, Taxes1, Taxes2, Taxes3, TotalTaxes, TotalAmount, ReturnReasonCodeId, CreatedBy,
						 CreatedDate, ModifiedBy, ModifiedDate);
			
			}else {
				cm.msbox(context, "DSD", cm.GetTranslation(context,"Insufficient Data"));
			}
			
		}else {
			
			// Quantities accumulate per product and reason. For example, 3 already entered plus 2
			// typed now sends a quantity of 5. The old line is deleted only when the new one is
			// written.
			float OldQty = dbHelper.Creditdetails_getAlreadyAddProductQtyByOrderId(ProductId, ReturnReasonCodeId, false);
			 // Empty text counts as 0 in the sum, but the write below still needs text and a
			 // positive total. For example, 3 stored plus "-3" typed gives 0 and is refused.
			 boolean isQtyEmpty = txtQty.getText().toString().isEmpty();
	    	 float Qty = isQtyEmpty ? 0 : Float.parseFloat(txtQty.getText().toString());
	    	 Qty = Qty+OldQty;
	    	 
	    	 if(ProductId > 0 && !isQtyEmpty && Qty > 0) {
	    	 
	         String CreatedDate = Date, ModifiedDate = Date;
	         int CreatedBy = RepId, ModifiedBy = RepId;
	         
		     // In this branch the dates use Date, which includes the time of day, rather than the
		     // day-only Date1 of the new-line branch.
		     String OrderDate = Date, DeliveryDate = Date, DeliveryDateReal = Date;
		     float QtyOrdered = 0, QtyDelivered = 0;
			 double TotalQty = 0, Price = 0, SubTotalAmount = 0, Taxes1 = 0, Taxes2 = 0, Taxes3 = 0, TotalTaxes = 0, TotalAmount = 0, TotalTax = 0; 
			 int IsDelivered = 0;
			 
			 int CustomerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
		     
		     Calendar c1 = Calendar.getInstance(); 
			 SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
			 String Date1 = df2.format(c1.getTime()); 
			 int CallId = dbHelper.Calls_getCallsIdByCustomerIdAndScheduledDate(CustomerId, Date1);  
			 
			 QtyOrdered = Qty;
			 
			 if(RouteType == 1) {
				 IsDelivered = 1;
				 QtyDelivered = Qty;
				 OrderDate = Date; DeliveryDate = Date; DeliveryDateReal = Date;
			 } else if(RouteType == 2) {
				 IsDelivered = 0;
				 QtyDelivered = Qty;
				 OrderDate = Date; DeliveryDate = null; DeliveryDateReal = null; 
			 } else if(RouteType == 3) {
				 IsDelivered = 1;
				 QtyDelivered = Qty;
				 OrderDate = Date; DeliveryDate = Date; DeliveryDateReal = Date; 
			 }
			 
			 // Same header creation as for a new line, in case the existing pair was found while
			 // RecordNo is still 0.
			 if(RecordNo==0) {
				 long insertid = dbHelper.credits_InsertRow(CustomerId, RouteId, RepId, CallId, OrderDate,
						 DeliveryDate, DeliveryDateReal, TotalQty, TotalTax, TotalAmount, IsDelivered, OrderId,
						 CreditType, OrderUniqueId, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate, 0);
				 
				 HeaderId = (int) insertid;
				 RecordNo = RecordNo+1;
			 }
			 
			 // The same lookup runs with the flag set to true only after every check has passed,
			 // immediately before the merged line is inserted.
			 dbHelper.Creditdetails_getAlreadyAddProductQtyByOrderId(ProductId, ReturnReasonCodeId, true);
			 dbHelper.creditDetails_InsertRow(HeaderId, ProductId, QtyOrdered, QtyDelivered, Price,
					 SubTotalAmount, Taxes1, Taxes2, Taxes3, TotalTaxes, TotalAmount, ReturnReasonCodeId, CreatedBy,
					 CreatedDate, ModifiedBy, ModifiedDate);
			 
	    	 }else {
	 			cm.msbox(context, "DSD", cm.GetTranslation(context,"Insufficient Data"));
	 		 }
	     }
	    
	    // Once a header exists the type spinner is locked, so every line of this credit shares one
	    // CreditType.
	    if(RecordNo>0) {
			lstType.setEnabled(false);  
		}else {
			lstType.setEnabled(true);  
		}
	}
	
	/**
	 * Every navigation from this screen goes through here and tags the target with COME_FROM Sales
	 * and Home_Intent Home. For this class that means the Credits title and route-type buttons on
	 * reopening. This screen finishes only when Config.GetProcessKill returns true; otherwise it
	 * stays on the back stack.
	 */
	private void startGraphActivity(Class<? extends Activity> activity) {
		Intent intent = new Intent(this, activity);
		intent.putExtra("Home_Intent", "Home");
		intent.putExtra("COME_FROM", "Sales");
		startActivity(intent);
		
		Config cp = new Config();
        boolean istrue = cp.GetProcessKill();
        
        if(istrue == true) {
        	finish();
        }
	}
	
	/**
	 * Each call binds the grid to the lines of HeaderId through a fresh adapter and then refreshes
	 * the totals. A failure while binding shows the exception text, but the totals still update.
	 */
	private void Load_Grid() {
		try {
			Cursor c = dbHelper.Creditdetails_getRecordByHeaderId(HeaderId);
		    startManagingCursor(c);
		    
		    // _id goes into the hidden id cell that the click handler and getView parse; the other
		    // columns fill the SKU, product, quantity, total and reason cells.
		    String[] from = new String[] { "_id","SKU", "Name", "OQty","Total","Reason" };
			int[] to = new int[] { R.id.colIsSelected, R.id.colSku, R.id.colProduct, R.id.colQty, R.id.colTotal, R.id.colReason};
			
			MyCursorAdapter sca = new MyCursorAdapter(this, R.layout.today_run_new_order_row_credit, c, from, to,0);
			grid.setAdapter(sca);
			stopManagingCursor(c);
		}
		catch(Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
		
		// Totals come from the database's sums over unsaved lines; quantity uses the no-decimal
		// formatter.
		txtTotalAmount.setText(Utilities.converterIntoCurrencyFormat(dbHelper.Creditdetails_getTotalAmountByIsSaveIsZero()));
		txtTotalQty.setText(formatter.format(dbHelper.Creditdetails_getTotalQtyByIsSaveIsZero()));
	}
	
	/**
	 * Adds per-row number formatting and selection colouring on top of the standard cursor
	 * binding.
	 */
	private class MyCursorAdapter extends SimpleCursorAdapter {
		   private Context myContext;
		   public MyCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
		      super(context, layout, c, from, to,flags); 
		      myContext = context;
		   }

           @Override
		   public View getView(int position, View convertView, ViewGroup parent) {

		        // super binds the raw column text first, so the id, total and quantity cells hold
		        // plain numbers that are parsed below; non-numeric text there would throw.
		        View view = super.getView(position, convertView, parent);          
		        Gridtv = (TextView) view.findViewById(R.id.colIsSelected);
		        Gridtv.setTag(new Integer(position));
		        
		        int tid = Integer.parseInt(Gridtv.getText().toString());
		        
		        // Selected state is read from the database for each row drawn, not kept in the
		        // view, so recycled views get the right colours.
		        int IsSelected = dbHelper.Creditdetails_GetIsSelected(tid);
		        
		        TextView tvTotal = (TextView) view.findViewById(R.id.colTotal);
				double dValue = Double.parseDouble(tvTotal.getText().toString());
				String sValue = Utilities.converterIntoCurrencyFormat(dValue);
				tvTotal.setText(sValue);
				
				TextView tvQty = (TextView) view.findViewById(R.id.colQty);
				double QdValue = Double.parseDouble(tvQty.getText().toString());
				// Quantity is shown without decimals; for example, 2.5 becomes "2" because
				// DecimalFormat rounds half-even.
				String QsValue = formatter.format(QdValue);
				tvQty.setText(QsValue);
				
		        // Same colours as the grid click handler: dark id cell and light grey cells for
		        // selected rows, grey throughout otherwise.
		        if(IsSelected==1){
		        	Gridtv.setBackgroundColor(getResources().getColor(R.color.drakged));
		        	Gridtv.setTextColor(getResources().getColor(R.color.drakged));
		        	TextView tvSku = (TextView) view.findViewById(R.id.colSku);
					tvSku.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					TextView tvProduct = (TextView) view.findViewById(R.id.colProduct);
					tvProduct.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					tvQty.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					tvTotal.setBackgroundColor(getResources().getColor(R.color.lightgrey));
		        }else{
		        	Gridtv.setBackgroundColor(getResources().getColor(R.color.grey));
		        	Gridtv.setTextColor(getResources().getColor(R.color.grey));
		        	TextView tvSku = (TextView) view.findViewById(R.id.colSku);
					tvSku.setBackgroundColor(getResources().getColor(R.color.grey));
					TextView tvProduct = (TextView) view.findViewById(R.id.colProduct);
					tvProduct.setBackgroundColor(getResources().getColor(R.color.grey));
					tvQty.setBackgroundColor(getResources().getColor(R.color.grey));
					tvTotal.setBackgroundColor(getResources().getColor(R.color.grey));
		        }

		        return view;  
		   }

		}
	
	/**
	 * Fills the reason catalogue spinner by Name. The cursor's _id becomes each item's id, which
	 * Add reads as the reason code.
	 */
	private void Load_Catalogue() {
        try {
            Cursor c = dbHelper.returnCodesCatalogue_GetAllRows();
            startManagingCursor(c);

            String[] from = new String[] {"Name" };
            int[] to = new int[] { android.R.id.text1 };

            SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, c, from, to);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

            lstCatalogue.setAdapter(adapter);
            stopManagingCursor(c);
        }
        catch(Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setMessage(ex.toString());
            b.show();
        }
    }
	
	/**
	 * Gathers the order lines, credit lines and order data for OrderId, plus the configured header
	 * and footer rows. It packs them into string arrays and opens PrintActivity. Each array stays
	 * null when its cursor is null.
	 */
	private void printTicket(int headerId) {
    	
		Cursor cu = dbHelper.Ordersdetails_getTicketRecordByHeaderId(OrderId);
		Cursor curCredit = dbHelper.Creditsdetails_getTicketRecordByHeaderId(OrderId);
		Cursor header = dbHelper.calls_Configuration("Header");
		Cursor orderData = dbHelper.Orders_getDataTicketbyHeaderId(OrderId);
		Cursor footer = dbHelper.calls_Configuration("Footer");
		
		String[] headerList = null, orderList = null, footerList = null;
    	
		if(orderData != null) {
			while (orderData.moveToNext()) {
				
				// Each order data row replaces orderList, so the array holds the last row read.
				orderList = new String[orderData.getColumnCount()];
				
				for(int i = 0; i < orderData.getColumnCount(); i++) {
					String title;
					// Columns 0 to 7 get a label before the value; column 2 and any column past 7
					// get none.
					switch (i) {
					case 0:
						title = cm.GetTranslation(context,"Customer")+": ";
						break;
					case 1:
						title = cm.GetTranslation(context,"Address 1")+": ";
						break;
					case 2:
						title = "";
						break;
					case 3:
						title = "Cedi"+": ";
						break;
					case 4:
						title = cm.GetTranslation(context,"SalesRep")+": ";
						break;
					case 5:
						title = cm.GetTranslation(context,"Route")+": ";
						break;
					case 6:
						title = cm.GetTranslation(context,"Date")+": ";
						break;
					case 7:
						title = "#Ticket: ";
						break;
					default:
						title = "";
					}
					orderList[i] = title + orderData.getString(i);
				}
			}
			orderData.close();
		}

		// Header and footer keep column 1 of each configuration row, in cursor order.
		if(header != null) {
			headerList = new String[header.getCount()];
    		int count = 0;
			while (header.moveToNext()) {
				headerList[count] = header.getString(1);
				count += 1;
			}
			header.close();
		}
		
		if(footer != null) {
			footerList = new String[footer.getCount()];
    		int count = 0;
			while (footer.moveToNext()) {
				footerList[count] = footer.getString(1);
				count += 1;
			}
			footer.close();
		}
		
    	int counter = 0;
		String[][] listad = null;
    	
		if(cu != null) {
			// Each line becomes 10 strings: column 0 as an integer, columns 1 and 2 as text, and
			// columns 3 to 9 as decimals such as "4.0". The cursor must have at least 10 columns.
			listad = new String[cu.getCount()][10];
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
	    		
	    		counter += 1;
	    	}
			cu.close();
		}
    	
    	// The counter is reset so credit lines fill listcr from row 0.
    	counter = 0;
		String[][] listcr = null;
    	
		if(curCredit != null) {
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
	    		
	    		counter += 1;
	    	}
	    	curCredit.close();
		}

		Intent intent = new Intent(context,PrintActivity.class);
		Bundle mBundle = new Bundle();
		// The two-dimensional arrays go in as serializable extras; a null list is passed as null.
		mBundle.putSerializable("ORDER", listad);
		mBundle.putSerializable("CREDIT", listcr);
    	intent.putExtras(mBundle);
    	
    	intent.putExtra("ORDERDATA", orderList);
    	intent.putExtra("HEADER", headerList);
    	intent.putExtra("FOOTER", footerList);
    	intent.putExtra("PRETICKET", PreTicket);
    	intent.putExtra("COMEFORM", Constants.CREDIT_SCREEN_PRE_PRINT);

		startActivityForResult(intent, 0);
	}
}
