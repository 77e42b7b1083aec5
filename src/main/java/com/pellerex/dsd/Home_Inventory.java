/*
 * Shows the logged-in user's route inventory in a searchable, sortable grid, lets rows be marked
 * by tapping them, edits the quantity of the marked rows in a dialog, and saves the edits after a
 * two-password confirmation. Search changes, header taps, row taps and edits all go through
 * LoadGridBySearch, which rebuilds the adapter and the totals from the database. Selection is held
 * in the database rather than in the views, so MyCursorAdapter rereads it for every row it draws.
 * Saving writes an audit header plus detail rows, commits the edited quantities, clears the
 * selections and opens Home. Leaving with Back also clears the selections.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Home_Inventory extends Activity {
	/**
	 * Created in onCreate and used by every handler and by the adapter, so none of them may run
	 * before onCreate.
	 */
	DatabaseHelper dbHelper;
	CommonFunction cm = new CommonFunction();
	
	EditText txtsearch;
	TextView txtTotalInv;
	TextView txtTotalQty;
	Button btEdit;
	Button btSave;
	   
	public static GridView grid;	
	/**
	 * Overwritten by MyCursorAdapter.getView for each row it builds, so it refers to whichever row
	 * view was drawn last.
	 */
	private TextView Gridtv; 
	Context context = this;
	/**
	 * One of "SKU", "Product", "Inv" or "Qty", set by the header taps and passed to every reload
	 * so a search keeps the chosen order; starts as "Product".
	 */
	String sortBy = "Product";
	/**
	 * UserId and RouteId are read once in onCreate and scope every inventory query and audit row;
	 * WareuserId holds the auditor spinner's selected row id at confirm time.
	 */
	int UserId = 0, RouteId = 0, WareuserId = 0,IsSOD=0;
	/**
	 * The typed passwords, taken from the confirm dialog on each Confirm click before they are
	 * hashed and compared.
	 */
	String RepPassword = "", WarePassword  = "";	
	boolean Isconfirm = false;
	
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
  	// Only the first Back event (repeat count 0) clears the selections and opens Home; the event
  	// still reaches super, so the default Back handling also runs.
  	if (keyCode == KeyEvent.KEYCODE_BACK  && event.getRepeatCount() == 0){
       	dbHelper.routeinventory_ClearIsSelect();
       	startGraphActivity(Home.class);
  	}
      return super.onKeyDown(keyCode, event);
  }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must provide every id looked up below; a missing id gives null and a crash on
		// first use.
		setContentView(R.layout.sod_inventory);
		
	// On API levels above 9 this turns off StrictMode's thread checks, so the database calls made
	// straight from click handlers on the main thread are not flagged.
	if (android.os.Build.VERSION.SDK_INT > 9) {
	      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	      StrictMode.setThreadPolicy(policy);
	      }
		dbHelper = new DatabaseHelper(this);	
		UserId = dbHelper.employees_getLoginUserId();
		// The "Routes" setting must hold an integer; a missing or non-numeric value throws
		// NumberFormatException and the screen does not open.
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
			

		// start bind the variable to the control
		grid = (GridView) findViewById(R.id.grid);
		btEdit = (Button) findViewById(R.id.btEdit);
		btSave = (Button) findViewById(R.id.btSave);
		txtTotalInv = (TextView) findViewById(R.id.txtTotalInv);
		txtTotalQty = (TextView) findViewById(R.id.txtTotalQty);
		txtsearch = (EditText) findViewById(R.id.txtsearch);
		
		//translation
		TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		// Each label takes the translation of its English key, which replaces the layout's own
		// text at startup.
		tvHeader.setText(cm.GetTranslation(context, "Inventory"));
		TextView tvSearch = (TextView) findViewById(R.id.tvSearch);
		tvSearch.setText(cm.GetTranslation(context, "Search"));
		TextView tvSod_SKU = (TextView) findViewById(R.id.tvSod_SKU);
		tvSod_SKU.setText(cm.GetTranslation(context, "SKU"));
		TextView tvSod_Product = (TextView) findViewById(R.id.tvSod_Product);
		tvSod_Product.setText(cm.GetTranslation(context, "Product"));
		TextView tvSod_Inv = (TextView) findViewById(R.id.tvSod_Inv);
		tvSod_Inv.setText(cm.GetTranslation(context, "Inv"));
		TextView tvSod_Qty = (TextView) findViewById(R.id.tvSod_Qty);
		tvSod_Qty.setText(cm.GetTranslation(context, "Qty"));		
		btEdit.setText(cm.GetTranslation(context, "Edit"));
		btSave.setText(cm.GetTranslation(context, "Save"));
			
		ScrollView parentScroll = (ScrollView) findViewById(R.id.parent_scroll);
	    // The same view as grid, looked up again for the touch listener below.
	    GridView childScroll = (GridView) findViewById(R.id.grid);
	    // Parsed the same way as RouteId, with the same failure if the setting is not numeric.
	    IsSOD = Integer.parseInt(dbHelper.Settings_GetValue("IsSOD"));
	    
	    
		// First load uses the current search text and the default "Product" sort.
		LoadGridBySearch(txtsearch.getText().toString(),sortBy);  
     
    // let the grid scroll on its own inside the outer scroll view
    parentScroll.setOnTouchListener(new View.OnTouchListener() {
             public boolean onTouch(View v, MotionEvent event) {
                 // A touch on the outer ScrollView lets its ancestors intercept again, undoing the
                 // block the grid's listener sets; returning false leaves normal touch handling in
                 // place.
                 findViewById(R.id.grid).getParent().requestDisallowInterceptTouchEvent(false);
                 return false;
             }
         });
     
    childScroll.setOnTouchListener(new View.OnTouchListener() {
             public boolean onTouch(View v, MotionEvent event) {
                 // A touch on the grid stops its ancestors, the ScrollView among them, from
                 // intercepting the gesture, so the grid scrolls instead of the page.
                 v.getParent().requestDisallowInterceptTouchEvent(true);
                 return false;
             }
         });

	    
		btEdit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog opens only if at least one row is selected; call_dialogbox checks
				// that first.
				call_dialogbox();
			}
		});
		
		btSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Nothing is saved until both passwords pass in the confirm dialog.
				call_ConfirmDialogbox() ;
			}
		});	
		
		
		//On text change
		txtsearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every change to the text, so each keystroke triggers a fresh query
				// and a new adapter; the other two callbacks do nothing.
				LoadGridBySearch(txtsearch.getText().toString(),sortBy);
			}
		});
		

	
	//Grid 
	grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			TextView tv = (TextView) v.findViewById(R.id.colIsSelected);
			// colIsSelected is bound to the row's _id by the from/to mapping, so its hidden text
			// is the routeinventory key; non-numeric text would throw here.
			int tid = Integer.parseInt(tv.getText().toString());
			
			// Flips the stored selection flag; a result of 1 gets the light grey that getView also
			// uses for rows whose flag is 1.
			int iselected = dbHelper.routeinventory_UpdateIsSelected(tid);
			// The reload replaces the adapter, and the new rows take their colours from getView;
			// the colouring below is applied to the tapped view v.
			LoadGridBySearch(txtsearch.getText().toString(),sortBy);
			if (iselected == 1) {
				
				TextView tv1 = (TextView) v.findViewById(R.id.colIsSelected);
				tv1.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				// Text colour matches the background so the id in this cell stays invisible.
				tv1.setTextColor(getResources().getColor(R.color.lightgrey));
				TextView tvSku = (TextView) v.findViewById(R.id.colSku);
				tvSku.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				TextView tvProduct = (TextView) v.findViewById(R.id.colProduct);
				tvProduct.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				TextView tvInv = (TextView) v.findViewById(R.id.colInv);
				tvInv.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				TextView tvQty = (TextView) v.findViewById(R.id.colQty);
				tvQty.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				
			} else {
				TextView tv1 = (TextView) v.findViewById(R.id.colIsSelected);
				tv1.setBackgroundColor(getResources().getColor(R.color.grey));
				tv1.setTextColor(getResources().getColor(R.color.grey));
				TextView tvSku = (TextView) v.findViewById(R.id.colSku);
				tvSku.setBackgroundColor(getResources().getColor(R.color.grey));
				TextView tvProduct = (TextView) v.findViewById(R.id.colProduct);
				tvProduct.setBackgroundColor(getResources().getColor(R.color.grey));
				TextView tvInv = (TextView) v.findViewById(R.id.colInv);
				tvInv.setBackgroundColor(getResources().getColor(R.color.grey));
				TextView tvQty = (TextView) v.findViewById(R.id.colQty);
				tvQty.setBackgroundColor(getResources().getColor(R.color.grey));
			}

		}
	});
	//sort by the tapped column header
	tvSod_SKU.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// A header tap only changes sortBy and reloads with the current search text; tapping
			// the same header twice gives the same order.
			sortBy = "SKU";
			LoadGridBySearch(txtsearch.getText().toString(),sortBy);			
		}
	});
	tvSod_Product.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			sortBy = "Product";
			LoadGridBySearch(txtsearch.getText().toString(),sortBy);		
		}
	});
	
	tvSod_Inv.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			sortBy = "Inv";
			LoadGridBySearch(txtsearch.getText().toString(),sortBy);			
		}
	});
	tvSod_Qty.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			sortBy = "Qty";
			LoadGridBySearch(txtsearch.getText().toString(),sortBy);			
		}
	});
		
	}
	

	/**
	 * Queries the products that match str for this user and route in the order given by sort,
	 * binds them through MyCursorAdapter, then refreshes the totals.
	 */
	private void LoadGridBySearch(String str, String sort) {
		try {
			Cursor c = dbHelper.routeinventory_getAllProductLikes(str, UserId, RouteId,sort);
			startManagingCursor(c);

			// Arrays are matched by position: _id goes to colIsSelected, which is how the
			// row-click handler and getView recover each row's key; both arrays must keep the same
			// length and order.
			String[] from = new String[] { "_id", "SKU", "Product", "Inv", "Qty" };
			int[] to = new int[] { R.id.colIsSelected,R.id.colSku, R.id.colProduct,R.id.colInv, R.id.colQty };

			// create the adapter using the cursor pointing to the desired data
			// as well as the layout information
			MyCursorAdapter sca = new MyCursorAdapter(this,R.layout.sod_inventory_row, c,from, to, 0);
			grid.setAdapter(sca);

			// Management stops right after binding, so the activity does not deactivate or requery
			// this cursor on lifecycle changes; the adapter keeps reading it.
			stopManagingCursor(c);

		} catch (Exception ex) {
			// A failed query or bind is shown as the exception text in an alert, and the totals
			// below are still refreshed.
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
		
		// Totals are called with user and route only, not the search text, so they cover the whole
		// route; if several rows come back the last one wins, and with no rows the previous text
		// stays.
		Cursor cur = dbHelper.routeinventory_GetTotalByUIDandRID(UserId, RouteId);
		if (cur.moveToFirst()) {

			do {
			txtTotalInv.setText(cur.getString(cur.getColumnIndex("Inv")));
			txtTotalQty.setText(cur.getString(cur.getColumnIndex("Qty")));

			} while (cur.moveToNext());
		}
		cur.close();

	}
	private void call_dialogbox() {
	
		//check any of the record is enable edit.
		int IsSelect = 0;
		// A count above 0 means some row is marked; otherwise only the "Select Record" message is
		// shown.
		IsSelect = dbHelper.routeinventory_CheckProductSelect();
		if (IsSelect > 0) {
		

			final Dialog dialog = new Dialog(new ContextThemeWrapper(context,
					R.style.AlertDialogCustom));
			dialog.setContentView(R.layout.edit_inventory);
			dialog.setTitle("Edit");

			final EditText txtSku = (EditText) dialog.findViewById(R.id.txtSku);
			final EditText txtInv = (EditText) dialog.findViewById(R.id.txtInv);
			final EditText txtQty = (EditText) dialog.findViewById(R.id.txtQty);
			
			Button btOk = (Button) dialog.findViewById(R.id.btOk);
			Button btCancel = (Button) dialog.findViewById(R.id.btCancel);
			//Translation			
			TextView tvSku = (TextView) dialog.findViewById(R.id.tvSku);
			tvSku.setText(cm.GetTranslation(context, "SKU"));
			TextView tvInv = (TextView) dialog.findViewById(R.id.tvInv);
			tvInv.setText(cm.GetTranslation(context, "Inv"));
			TextView tvQty = (TextView) dialog.findViewById(R.id.tvQty);
			tvQty.setText(cm.GetTranslation(context, "Qty"));
			btOk.setText(cm.GetTranslation(context, "OK"));	
			btCancel.setText(cm.GetTranslation(context, "Cancel"));	

			// Fills the fields from the cursor; with several rows each one overwrites the
			// previous, so the dialog shows the last. A null or non-numeric Inv or Qty throws
			// NumberFormatException.
			Cursor cur = dbHelper.routeinventory_getEditQtyByIsSelectIsZero();
			if (cur.moveToFirst()) {

				do {
					int Inv = Integer.parseInt(cur.getString(cur
							.getColumnIndex("Inv")));
					int EQty = Integer.parseInt(cur.getString(cur
							.getColumnIndex("Qty")));
					String Sku = cur.getString(cur.getColumnIndex("SKU"));
					String Name = cur.getString(cur.getColumnIndex("Name"));
					dialog.setTitle(Name);

					txtSku.setText(Sku);
					txtInv.setText(Integer.toString(Inv));
					txtQty.setText(Integer.toString(EQty));
				

				} while (cur.moveToNext());
			}
			cur.close();
			
			txtQty.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                  // When the field holds exactly "0", a tap refocuses it with select-all, so
                  // typing 5 gives "5" instead of "05".
                  if (txtQty.getText().toString().compareToIgnoreCase("0") == 0) {
	                  	txtQty.setSelectAllOnFocus(true);
	                  	txtQty.clearFocus(); 
	                  	txtQty.requestFocus();
                  }
                }
            });

			btOk.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int EQty;
					try {
						// A blank or non-numeric quantity keeps the dialog open with focus on the
						// field and writes nothing.
						EQty = Integer.parseInt(txtQty.getText().toString());
					} catch (NumberFormatException e) {
						txtQty.requestFocus();
						return;
					}
					
					// The single entered quantity goes to routeinventory_UpdateEditQtyIsSelect;
					// the grid is reloaded before dismissing so the new values are visible.
					dbHelper.routeinventory_UpdateEditQtyIsSelect(EQty);
					LoadGridBySearch(txtsearch.getText().toString(),sortBy);
					dialog.dismiss();
				}
			});

			btCancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			
			dialog.show();
		} else 
			cm.msbox(context,"DSD",cm.GetTranslation(context, "Select Record"));
	}
	

	
	
	
	/**
	 * Binds and totals the same way as LoadGridBySearch, but over
	 * routeinventory_GetInventoryByUIDandRID for the user and route, with no search text or sort
	 * order.
	 */
	private void Load_Grid() {
		try {
			Cursor c = dbHelper.routeinventory_GetInventoryByUIDandRID(UserId, RouteId);
			startManagingCursor(c);

			String[] from = new String[] { "_id", "SKU", "Product", "Inv", "Qty" };
			int[] to = new int[] { R.id.colIsSelected,R.id.colSku, R.id.colProduct,R.id.colInv, R.id.colQty };

			// create the adapter using the cursor pointing to the desired data
			// as well as the layout information
			MyCursorAdapter sca = new MyCursorAdapter(this,R.layout.sod_inventory_row, c,from, to, 0);
			grid.setAdapter(sca);

			stopManagingCursor(c);

		} catch (Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
		
		
		Cursor cur = dbHelper.routeinventory_GetTotalByUIDandRID(UserId, RouteId);
		if (cur.moveToFirst()) {

			do {
			txtTotalInv.setText(cur.getString(cur.getColumnIndex("Inv")));
			txtTotalQty.setText(cur.getString(cur.getColumnIndex("Qty")));

			} while (cur.moveToNext());
		}
		cur.close();

	}
	

	private void startGraphActivity(
			Class<? extends android.app.Activity> activity) {

		// The target receives the extra "Home_Intent" = "Home"; this screen is finished only when
		// Config.GetProcessKill() returns true, otherwise it stays on the back stack.
		Intent intent = new Intent(this, activity);
		intent.putExtra("Home_Intent", "Home");
		startActivity(intent);
		Config config = new Config();

	   if (config.GetProcessKill() == true)
	   {
			this.finish();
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
			// Opens the system picker for choosing the keyboard.
			get_InputMethod();
			return true;
		
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	void get_InputMethod() {
	    InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	    imeManager.showInputMethodPicker();
	}
	
	private void call_ConfirmDialogbox() {
		
		final Dialog dialog = new Dialog(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
		dialog.setContentView(R.layout.warehouse_confirm);
		dialog.setTitle(cm.GetTranslation(context, "Confirmation"));

		final TextView tvWareHouseUser = (TextView) dialog.findViewById(R.id.tvWareHouseUser);
		final EditText txtSaleRepPass = (EditText) dialog.findViewById(R.id.txtSalesrepPassword);
		final EditText txtWareUserPass = (EditText) dialog.findViewById(R.id.txtWareHousePassword);
		final Spinner lstWareUser = (Spinner) dialog.findViewById(R.id.lstWareHouseUser);
		// This label is replaced a few lines below by the translation of "Auditor".
		tvWareHouseUser.setText("Auditor");
		Button btLater = (Button) dialog.findViewById(R.id.btLater);
		Button btOk = (Button) dialog.findViewById(R.id.btConfirm);
		//Translation
		TextView tvVer = (TextView) dialog.findViewById(R.id.tvVer);
		tvVer.setText(cm.GetTranslation(context, "Enter Required Password"));
		TextView tvSalesRep = (TextView) dialog.findViewById(R.id.tvSalesRep);
		tvSalesRep.setText(cm.GetTranslation(context, "SalesRep Password"));
		tvWareHouseUser.setText(cm.GetTranslation(context, "Auditor"));
		TextView tvWareHousePassword = (TextView) dialog.findViewById(R.id.tvWareHousePassword);
		tvWareHousePassword.setText(cm.GetTranslation(context, "Password"));
		btOk.setText(cm.GetTranslation(context, "Confirm"));
		btLater.setText(cm.GetTranslation(context, "Later"));
		
		
		// Only Confirm is offered; the Later button is hidden.
		btLater.setVisibility(View.GONE);
		btOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				//get the current date   
			    Calendar c = Calendar.getInstance();		    		    		    
			    // One local timestamp in "yyyy-MM-dd HH:mm:ss" form serves as both the created and
			    // modified date of every row this save writes.
			    SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			    String Date = df1.format(c.getTime());
			    String ModifiedDate = Date;
			    String CreatedDate = Date;
			    
				RepPassword = txtSaleRepPass.getText().toString();
				WarePassword = txtWareUserPass.getText().toString();
				// With nothing selected the spinner returns INVALID_ROW_ID (Long.MIN_VALUE), whose
				// low 32 bits are 0, so the int cast gives 0 and the > 0 test below rejects it.
				WareuserId = (int) lstWareUser.getSelectedItemId();
				
				// All three inputs are required; if any is missing, only the credentials message
				// is shown.
				if (WareuserId > 0 && !WarePassword.isEmpty() && !RepPassword.isEmpty()){
					String p = dbHelper.employees_GetPasswordByEmployeeId(WareuserId);
					String p1 = dbHelper.employees_GetLoginUserPassword();
					// The stored value is compared with the lowercase hex MD5 of the typed text,
					// first for the chosen auditor and then for the logged-in rep; either mismatch
					// shows the same message and writes nothing.
					if (p.equals(md5(WarePassword))){
						if (p1.equals(md5(RepPassword))){
							Isconfirm = true;
							
							// The header row must be inserted first, because its id, read back
							// through inventoryaudits_getLastInsertId, is the header id of every
							// detail row below.
							dbHelper.inventoryaudits_InsertRow(UserId,RouteId, WareuserId, UserId, CreatedDate,UserId,ModifiedDate);
							int inventoryaudit_HeaderId = dbHelper.inventoryaudits_getLastInsertId();
						
							// Each returned row becomes one detail row carrying its PId, Inv and
							// Qty; non-numeric values throw while some details may already be
							// written.
							Cursor cur = dbHelper.routeinventory_GetInventoryByEditQryGreatherZero(UserId,RouteId);
							if (cur.moveToFirst()) {

								do {
									int ProductId = Integer.parseInt(cur.getString(cur.getColumnIndex("PId")).toString());
									int Inventory = Integer.parseInt(cur.getString(cur.getColumnIndex("Inv")).toString());
									int Qty = Integer.parseInt(cur.getString(cur.getColumnIndex("Qty")).toString());
									dbHelper.inventoryauditsdetails_InsertRow(inventoryaudit_HeaderId,ProductId,Inventory,Qty,UserId,CreatedDate,UserId,ModifiedDate);
								} while (cur.moveToNext());			
							}
							cur.close();	
							
							// The edited quantities are committed and the selections cleared only
							// after the audit rows exist; then the dialog closes and Home opens.
							dbHelper.routeinventory_SaveEditQty(UserId,ModifiedDate);	
							dbHelper.routeinventory_ClearIsSelect();
												
							dialog.dismiss();
							startGraphActivity(Home.class);
								
						} else
							{cm.msbox(context, "DSD", cm.GetTranslation(context, "Invaild Password"));Isconfirm = false;	}
					} else
					{cm.msbox(context, "DSD", cm.GetTranslation(context, "Invaild Password"));Isconfirm = false;	}
					
			} else
		{cm.msbox(context,"DSD",  cm.GetTranslation(context, "Please enter vaild credentials"));Isconfirm = false;	}
				
		}
		});
	
		
		try {
			// The auditor list shows each Name, and each row's _id becomes the selected item id
			// that the Confirm handler reads as WareuserId.
			Cursor c = dbHelper.employees_GetAuditor();
			startManagingCursor(c);
		
			String[] from = new String[] { "Name" };
			int[] to = new int[] { android.R.id.text1 };
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(context,
					android.R.layout.simple_spinner_item, c, from, to);
			adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
			// The same spinner as lstWareUser, looked up again to receive the adapter.
			Spinner lst = (Spinner) dialog.findViewById(R.id.lstWareHouseUser);
			lst.setAdapter(adapter);

			stopManagingCursor(c);

			} catch (Exception ex) {
				AlertDialog.Builder b = new AlertDialog.Builder(context);
				b.setMessage(ex.toString());
				b.show();
			}
		// The Confirm listener was set before the adapter, but it reads the spinner only on click,
		// so the order does not matter.
		dialog.show();	
	}
		
	/**
	 * Hashes the bytes of s in the platform default charset and writes each byte as two lowercase
	 * hex digits, so the result always has 32 characters; 0xFF & b turns byte -1 into 255, giving
	 * "ff", and byte 10 gives "0a". Returns "" only when MD5 is unavailable.
	 */
	private String md5(String s) {

		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();
	 
			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++)
				hexString.append(String.format("%02x", 0xFF & messageDigest[i]).toLowerCase());
			return hexString.toString();
	 
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Adds colouring by the stored selection flag on top of the normal cursor binding.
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

			// super binds from to to first, so colIsSelected already holds the row's _id when it
			// is read below.
			View view = super.getView(position, convertView, parent);
			
			Gridtv = (TextView) view.findViewById(R.id.colIsSelected);		
			Gridtv.setTag(new Integer(position));
		
			
			// Makes one database call for each row drawn; every branch sets all five colours, so a
			// recycled view never keeps the colours of the row it showed before.
			int tid = Integer.parseInt(Gridtv.getText().toString());
			if (dbHelper.routeinventory_GetIsSelected(tid) == 1) {
				Gridtv.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				Gridtv.setTextColor(getResources().getColor(R.color.lightgrey));
				TextView tvSku = (TextView) view.findViewById(R.id.colSku);
				tvSku.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				TextView tvProduct = (TextView) view.findViewById(R.id.colProduct);
				tvProduct.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				TextView tvInv = (TextView) view.findViewById(R.id.colInv);
				tvInv.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				TextView tvQty = (TextView) view.findViewById(R.id.colQty);
				tvQty.setBackgroundColor(getResources().getColor(R.color.lightgrey));

			} else {
				Gridtv.setBackgroundColor(getResources().getColor(R.color.grey));
				Gridtv.setTextColor(getResources().getColor(R.color.grey));
				TextView tvSku = (TextView) view.findViewById(R.id.colSku);
				tvSku.setBackgroundColor(getResources().getColor(R.color.grey));
				TextView tvProduct = (TextView) view.findViewById(R.id.colProduct);
				tvProduct.setBackgroundColor(getResources().getColor(R.color.grey));
				TextView tvInv = (TextView) view.findViewById(R.id.colInv);
				tvInv.setBackgroundColor(getResources().getColor(R.color.grey));
				TextView tvQty = (TextView) view.findViewById(R.id.colQty);
				tvQty.setBackgroundColor(getResources().getColor(R.color.grey));

			}
			return view;
		}
	}
	
}
