/*
 * Records a product reception or return against the current route. The rep picks a warehouse and a
 * movement type, then adds products with quantities as detail rows under one receival header, and
 * finally finishes. Type ids 1 to 4 (reception, return, return NA, return NS) control which
 * products are offered, whether quantities are boxes or units, the stock checks, and which route
 * inventory bucket is touched. The first Add creates the header and locks both spinners; later Add
 * and Remove calls work on that header's unsaved rows, and Load_Grid redraws them. Finish confirms
 * with passwords and applies the rows to route inventory, or defers confirmation, or marks the
 * header for DMS; it then saves the rows and may print a ticket before returning to the receival
 * list.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.InputType;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import com.pellerex.dsd.database_helper.DatabaseHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Listeners, dialogs and helper methods all share the fields below, so HeaderId, insertcount and
 * the spinner selections form the state of the single receival being built on this screen.
 */
public class Sod_Product_Receival_New extends Activity {
    
	Button btFinish, btAdd, btRemove;
	TextView txtDate;
	Spinner lstWarehouse,lstType;
	EditText txtQty;
	AutoCompleteTextView lstProduct;
	DatabaseHelper dbHelper;	
	Context context = this;
	CommonFunction cm = new CommonFunction();
    TextView txtTotal;
    /**
     * Passed as the "Value" extra by startGraphActivity when this screen hands over to the next
     * one.
     */
    String IntentValue = "";
    
	List<String> item = new ArrayList<String>();
    /**
     * Static, so this field belongs to the class rather than to one screen instance and is
     * reassigned on every onCreate.
     */
    public static GridView grid;
    CheckBox cbselectall;
    /**
     * Set inside MyCursorAdapter.getView to the selection cell of whichever row was last drawn.
     */
    private TextView Gridtv;
    
	/**
	 * RepPassword, WarePassword and WareuserId are refilled from the confirmation dialog each time
	 * Confirm is pressed.
	 */
	String RepPassword = "";
	String WarePassword = "";
	int WareuserId = 0;
	/**
	 * Set true only when both password checks pass in the confirmation dialog, and false on every
	 * failed attempt.
	 */
	boolean Isconfirm = false;
    /**
     * Stays 0 until the first successful Add; that Add inserts the header and increments it, so
     * later Adds reuse the same header.
     */
    int insertcount=0;
    /**
     * Id of the receival header. It is 0 until the first Add, and the grid, total, select-all and
     * confirmation calls all pass it to the database helper.
     */
    int HeaderId = 0;
	/**
	 * Logged-in employee id, written as creator, modifier and accepted rep on headers, detail rows
	 * and route inventory.
	 */
	int RepId = 0 ;
    ImageButton imageButton;
    TextView tvRcv,tvQty;
    /**
     * A value of "1" sends Finish down the DMS path and gives new headers IsConfirmed 2 instead of
     * 1.
     */
    String isDMSEnable = "";
    /**
     * A value of "1" hides the warehouse user and password rows in the confirmation dialog and
     * skips the warehouse password check; the rep password is still required.
     */
    String isNeedApprovalPassword =  "";
    
    
 @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
        // The first back press asks whether to discard the list. Returning false without calling
        // super.onKeyDown skips the default back handling, so the screen is left only through the
        // dialog.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
        	Back();
        	return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sod_product_receival_new);
		
		
		dbHelper = new DatabaseHelper(this);
		
		// permitAll lifts every StrictMode thread restriction, so the database helper calls made
		// from listeners run on the main thread without StrictMode complaints.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		  }
		
		// A "Sign" extra comes back from a signing step; any value other than "Signed" is reported
		// as a cancelled signature.
		if(getIntent().hasExtra("Sign")){			
			if(getIntent().getStringExtra("Sign").equals("Signed")){
				cm.msbox(context, "Receival Product", "Signed");
			}
			else{
				cm.msbox(context, "Receival Product", "Sign Cancelled");
			}						
		}	
				
		btFinish = (Button) findViewById(R.id.btFinish);
		btAdd = (Button) findViewById(R.id.btAdd);
		btRemove = (Button) findViewById(R.id.btRemove);
		lstWarehouse = (Spinner) findViewById(R.id.lstWarehouse);
		lstType = (Spinner) findViewById(R.id.lstType);
		txtQty = (EditText) findViewById(R.id.txtQty);
		lstProduct = (AutoCompleteTextView) findViewById(R.id.lstProduct);
		
		txtDate = (TextView) findViewById(R.id.txtDate);
		
		txtTotal = (TextView) findViewById(R.id.txtTotal);
		
		cbselectall = (CheckBox) findViewById(R.id.cbselectall);
	
		tvRcv = (TextView) findViewById(R.id.tvRcv);
		
		tvQty = (TextView) findViewById(R.id.tvQty);
		
		imageButton = (ImageButton) findViewById(R.id.btbarcode);
		
		grid = (GridView) findViewById(R.id.grid);
		
		final ScrollView parentScroll = (ScrollView) findViewById(R.id.parent_scroll);
		
		final GridView childScroll = (GridView) findViewById(R.id.grid);
		
		
		
		TextView tvReceiveProduct = (TextView) findViewById(R.id.tvReceiveProduct);
		tvReceiveProduct.setText(cm.GetTranslation(context, "Receive Product"));
		
		TextView tvDate = (TextView) findViewById(R.id.tvDate);
		tvDate.setText(cm.GetTranslation(context, "Date"));
		
		TextView tvWarehouse = (TextView) findViewById(R.id.tvWarehouse);
		tvWarehouse.setText(cm.GetTranslation(context, "Warehouse"));
				
		TextView tvType = (TextView) findViewById(R.id.tvType);
		tvType.setText(cm.GetTranslation(context, "Type"));
		
		TextView tvProduct = (TextView) findViewById(R.id.tvProduct);
		tvProduct.setText(cm.GetTranslation(context, "Product"));
		
		tvQty.setText(cm.GetTranslation(context, "Qty"));
		
		TextView tvSku = (TextView) findViewById(R.id.tvSku);
		tvSku.setText(cm.GetTranslation(context, "SKU"));
		
		TextView tvHProduct = (TextView) findViewById(R.id.tvHProduct);
		tvHProduct.setText(cm.GetTranslation(context, "Product"));
		
		TextView tvInv = (TextView) findViewById(R.id.tvInv);
		tvInv.setText(cm.GetTranslation(context, "Inv"));
		
		TextView tvRcv = (TextView) findViewById(R.id.tvRcv);
		tvRcv.setText(cm.GetTranslation(context, "Units"));
		
		TextView tvRcvBox = (TextView) findViewById(R.id.tvRcvBox);
		tvRcvBox.setText(cm.GetTranslation(context, "Box"));
		
		TextView tvTotal = (TextView) findViewById(R.id.tvTotal);
		tvTotal.setText(cm.GetTranslation(context, "Total"));
		
		btAdd.setText(cm.GetTranslation(context, "Add"));		
		btFinish.setText(cm.GetTranslation(context, "Finish"));
		btRemove.setText(cm.GetTranslation(context, "Remove"));
		
		
		// Read once here; call_dialogbox and Add compare it against "1" after lower-casing it.
		isDMSEnable =  dbHelper.configuration_GetNumeriValue("IsDMSEnabled");
		
		//Current Date Asigned
		
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df1 = new SimpleDateFormat("dd MMMM yyyy");
	    txtDate.setText(df1.format(c.getTime()));    
	    
	    RepId = dbHelper.employees_getLoginUserId();
	    
	    // Load_ListBox has to fill the spinners first, because Load_Grid reads the selected type
	    // id to choose the inventory column.
	    Load_ListBox();
	    
		Load_Grid();
		
		
		// Let the ScrollView intercept touch events again when it is touched
        parentScroll.setOnTouchListener(new View.OnTouchListener() {

        public boolean onTouch(View v, MotionEvent event) {
        findViewById(R.id.grid).getParent()
        .requestDisallowInterceptTouchEvent(false);
        return false;
           }
     });

    // Disallow the touch request for parent scroll on touch of  child view
    childScroll.setOnTouchListener(new View.OnTouchListener() {

       
        // A touch on the grid asks its parent not to intercept, so vertical drags scroll the grid
        // instead of the whole page. Returning false lets the grid still handle the event itself.
        public boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
           }
     });
    
    // A value of "1" means warehouse approval is not needed; see call_dialogbox.
    isNeedApprovalPassword = dbHelper.configuration_GetNumeriValue("DoNotRequireApprovalProductRec");

    
    	// The labels are translated once and captured as finals, so the type listener can switch
    	// the quantity caption without translating again.
    	final String DisplayQty = cm.GetTranslation(context, "Qty");
		final String DisplayUnit = cm.GetTranslation(context, "Unit");
    

		imageButton.setOnClickListener(new View.OnClickListener() {
				
				
				
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					
			        // Starts an external barcode scanner activity through the SCAN intent action.
			        // If no app handles it, ActivityNotFoundException is caught and a toast is
			        // shown instead.
			        Intent i = new Intent(
			            "com.google.zxing.client.android.SCAN");
			            i.putExtra("SCAN_MODE", "BAR_CODE");
			            try {
			                // Request code 0 is the only code that onActivityResult handles.
			                startActivityForResult(i, 0);
			            } catch (ActivityNotFoundException e) {
			                Toast.makeText(context, cm.GetTranslation(context, "Barcode scanner not installed"), Toast.LENGTH_LONG).show();
			            }
							
				}
			});
		
		
		    lstType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	
				public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
					
					String selectType = "";
					
					
			    	  // Spinner item ids are the type ids 1 to 4, not raw positions (see the
			    	  // adapter in Load_ListBox). Reception takes quantities in boxes, shown as
			    	  // "Qty"; the three return types take single units, shown as "Unit".
			    	  if(lstType.getSelectedItemId() == 1){
            		
			    		  selectType = "Rec";
			    		  tvQty.setText(DisplayQty);
							
			    	  }
			    	  else if(lstType.getSelectedItemId() == 2){
			    		  selectType = "Ret";
			    		  tvQty.setText(DisplayUnit);
			    		  
			    	  }
			    	  else if(lstType.getSelectedItemId() == 3){
			    		  selectType = "Ret NA";
			    		  tvQty.setText(DisplayUnit);
			    	  }
			    	  else if(lstType.getSelectedItemId() == 4){
			    		  selectType = "Ret NS";
			    		  tvQty.setText(DisplayUnit);
			    	  }
					
			    	  // Position 0 ("Select") leaves selectType empty, so the product suggestions
			    	  // stay as they were.
			    	  if(selectType.length() > 0){
				      
			    		  reload_list("",selectType);
			    	  }
			    	
						// After a real type is chosen, focus jumps to the product field so entry
						// can continue without tapping.
						if(position > 0){
							
							
							lstProduct.requestFocus();
        				    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        				    imm.showSoftInput(lstProduct,InputMethodManager.SHOW_IMPLICIT); 
							
							
						}
					
					
					
				}
	
				public void onNothingSelected(AdapterView<?> parentView) {
					
				}
	        });
			
			// Choosing a real warehouse (position above 0) moves focus on to the type spinner.
			lstWarehouse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	
				public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
					
					if(position > 0){
						
						lstType.requestFocus();
					}
					
				}
	
				public void onNothingSelected(AdapterView<?> parentView) {
					
				}
	        });
		
		btFinish.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				
				// The dialog does not block, so the button is enabled again as soon as
				// call_dialogbox returns, not after the user answers it.
				btFinish.setEnabled(false);
				call_dialogbox();
				
				btFinish.setEnabled(true);
				
			}
		});
		
		
		btRemove.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				Remove();
				// Selections are cleared by deletion, so the select-all box is reset to match.
				cbselectall.setChecked(false);
				
			}
		});
		
		
		btAdd.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				// Add does its own validation and may return early with a message. The grid is
				// reloaded in every case, and the product field gets focus back for the next item.
				Add();
				
				Load_Grid();
				
				lstProduct.requestFocus();
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(lstProduct,InputMethodManager.SHOW_IMPLICIT); 
				
			}
		});
		
		
		
		
		lstProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				
				 
				 // The decimal flag is looked up from the SKU at the start of the picked text, so
				 // the number keyboard offers a decimal point only for products flagged 1.
				 if(isDecimal() == 1){
					 
					 txtQty.setInputType(EditorInfo.TYPE_NUMBER_FLAG_DECIMAL | 
	                          EditorInfo.TYPE_CLASS_NUMBER);
				 }
				 
				 else{
					 
					 txtQty.setInputType(InputType.TYPE_CLASS_NUMBER);
					 
				 }
				 
				
				 
				 txtQty.requestFocus();
				 InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				 imm.showSoftInput(txtQty,InputMethodManager.SHOW_IMPLICIT); 	
				 
			}

		});
		
		
		
	lstProduct.setOnKeyListener(new View.OnKeyListener() {
			
			
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				
				// Enter in the product field takes the first entry the adapter currently offers,
				// so typing part of a name and pressing Enter picks the top match. An empty field
				// falls through and returns false.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					
					if(lstProduct.getText().length() > 0){
						
						
						  // The adapter holds the filtered suggestions. With none left, the text
						  // is cleared and "No match found" is shown.
						  ListAdapter adp = lstProduct.getAdapter(); 
						  
						  // take the first suggestion if there is any
						  if( adp.getCount() > 0){ 
							  
							  String firstSuggestion = adp.getItem(0).toString(); 
	
							  lstProduct.setText(firstSuggestion);
							  
							  txtQty.requestFocus();
							  InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
							  // The keyboard is hidden after choosing the first match, while focus
							  // moves to the quantity field.
							  imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
							  
							  return true;
						  	 }
					  		else{
							  	
							  Toast.makeText(context, cm.GetTranslation(context, "No match found"), Toast.LENGTH_SHORT).show();
							  lstProduct.setText("");
							  
							  return true;
							 }
					  	 
						}
					return false;
				}
				
				return false;
				
			}
		});

	

	
	txtQty.setOnKeyListener(new View.OnKeyListener() {
		
		
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				
				// Enter in the quantity field adds the line only when both product and quantity
				// are non-empty. Otherwise it shows the quantity prompt, even when it is the
				// product that is missing.
				if(txtQty.getText().length() > 0 && lstProduct.getText().length() > 0){
				
					
						Add();
						Load_Grid();
						
						lstProduct.requestFocus();
						InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
					
						
						return true;
					  
					  	 }
				
				 	else{
					  	
					  Toast.makeText(context, cm.GetTranslation(context, "Pls enter Qty"), Toast.LENGTH_SHORT).show();
					 
					  return true;
					  	 }
					  	 
				}
				
				
				return false;
			}
	});
	


     // Sets IsSelected to 1 or 0 on every detail row of the current header in one call, then
     // redraws the grid so the row colours follow.
     cbselectall.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					
					if (cbselectall.isChecked()) {
						dbHelper.productreceivalsdetails_CheckAndUnCheckAllItems(HeaderId, 1);
					} else {
						dbHelper.productreceivalsdetails_CheckAndUnCheckAllItems(HeaderId, 0);
					}					
					Load_Grid();
					
				}
			});
     
     // Initial suggestion list covers all products, which matches reception, before any type is
     // picked.
     reload_list("","Rec");
     
     
     
grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
   @Override
   public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	   
	   
	   // The hidden first column is bound to the detail row's _id (see Load_Grid), so its text
	   // identifies the row to toggle.
	   TextView tv = (TextView) v.findViewById(R.id.colIsSelected);
	   int tid = Integer.parseInt(tv.getText().toString());
	   
	   // The toggle's result picks the colours. The selected look paints the id cell's text in its
	   // own background colour, which keeps the id unreadable, and greys the other cells lightly.
	   if(dbHelper.productreceivalsdetails_UpdateIsSelected(tid) == 1){
		   
		   TextView tv1 = (TextView) v.findViewById(R.id.colIsSelected);
		   tv1.setBackgroundColor(getResources().getColor(R.color.drakged));
		   tv1.setTextColor(getResources().getColor(R.color.drakged));
		   
		   TextView tvSku = (TextView) v.findViewById(R.id.colSku);
		   tvSku.setBackgroundColor(getResources().getColor(R.color.lightgrey));
		   
		   TextView tvProduct = (TextView) v.findViewById(R.id.colProduct);
		   tvProduct.setBackgroundColor(getResources().getColor(R.color.lightgrey));
		   
		   TextView tvInv = (TextView) v.findViewById(R.id.colInv);
		   tvInv.setBackgroundColor(getResources().getColor(R.color.lightgrey));
		   
		   TextView tvRcv = (TextView) v.findViewById(R.id.colRcv);
		   tvRcv.setBackgroundColor(getResources().getColor(R.color.lightgrey));
		   
		   TextView tvRcvBox = (TextView) v.findViewById(R.id.colRcvBox);
		   tvRcvBox.setBackgroundColor(getResources().getColor(R.color.lightgrey));
		   
		   
	   }
	   else{
		   
		   TextView tv1 = (TextView) v.findViewById(R.id.colIsSelected);
		   tv1.setBackgroundColor(getResources().getColor(R.color.grey));
		   tv1.setTextColor(getResources().getColor(R.color.grey));
		   
		   TextView tvSku = (TextView) v.findViewById(R.id.colSku);
		   tvSku.setBackgroundColor(getResources().getColor(R.color.grey));
		   
		   TextView tvProduct = (TextView) v.findViewById(R.id.colProduct);
		   tvProduct.setBackgroundColor(getResources().getColor(R.color.grey));
		   
		   TextView tvInv = (TextView) v.findViewById(R.id.colInv);
		   tvInv.setBackgroundColor(getResources().getColor(R.color.grey));
		   
		   TextView tvRcv = (TextView) v.findViewById(R.id.colRcv);
		   tvRcv.setBackgroundColor(getResources().getColor(R.color.grey));
		   
		   TextView tvRcvBox = (TextView) v.findViewById(R.id.colRcvBox);
		   tvRcvBox.setBackgroundColor(getResources().getColor(R.color.grey));
		   
	   }
	   
	   // After each toggle the select-all box is synced with the database, so selecting the last
	   // unselected row by hand checks it.
	   int IsSelectAllItemInGrid = dbHelper.productreceivalsdetails_IsSelectAllItemInGrid(HeaderId);
 	   if(IsSelectAllItemInGrid == 1){
 		  cbselectall.setChecked(true);
 	   }
 	   
 	   else{
 		  cbselectall.setChecked(false);
 	   }
   
   }
 

});
     
     
	}
	
	
	
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	    // Request code 0 is the scanner started by the barcode button.
	    if (requestCode == 0) {
	     if (resultCode == RESULT_OK) {
	    		String contents = intent.getStringExtra("SCAN_RESULT");  
	    		
	    		intent.getStringExtra("SCAN_RESULT_FORMAT");
	    		try{
	    			
			 		// The scanned code is resolved to the same product text the suggestions use,
			 		// so Add and isDecimal can take the SKU from its first word. An empty result
			 		// means no match.
			 		String ProductSKU = dbHelper.products_getProductandSKU(contents);
			 	if(!ProductSKU.equals("")){
			 			
			 			lstProduct.setText(ProductSKU);
						
			 	}
			 	else{
	    			
	    			cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
	    		
			 		}
	    		}
	    		catch(NumberFormatException e){

	    			
	    			// A NumberFormatException raised during the lookup is reported with the same
	    			// incorrect-barcode message.
	    			cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
	    		}
	
	     
	     }
	     else if (resultCode == RESULT_CANCELED) {
	    // Handle cancel
	    Log.i("App", "Scan unsuccessful");
	     }
	    }
	   }
	
	

	
	
	/**
	 * Rebuilds the product suggestions for a type name: "Rec" uses all products, and the return
	 * types use products in inventory bucket "A", "NA" or "NS". Any other name leaves the cursor
	 * null and the list empty.
	 */
	private void reload_list(String SearchText,String selectType) {
		// The shared item list is cleared first so suggestions from the previous type never carry
		// over.
		item.clear();		
		dbHelper = new DatabaseHelper(this);
		Cursor c = null;
		try{
			
			if(selectType.equals("Rec")){
			
				c = dbHelper.products_GetAllRows();				
			}
			
			else if(selectType.equals("Ret")){
				
				c = dbHelper.products_GetAllRowsByType("A");
				
			}
			else if(selectType.equals("Ret NA")){
				
				c = dbHelper.products_GetAllRowsByType("NA");
				
			}
			else if(selectType.equals("Ret NS")){
				
				c = dbHelper.products_GetAllRowsByType("NS");
				
			}
			
			if (c != null) {
				if (c.moveToFirst()) {
					do {
						 
						// Only the Name column is kept, so a suggestion is the full display text
						// that Add later splits for its SKU.
						item.add(c.getString(c.getColumnIndex("Name")));
					} while (c.moveToNext());
					c.close();
				} else {				
					Toast.makeText(this, cm.GetTranslation(context, "No Product(s) found for select Type"), Toast.LENGTH_SHORT).show();
				}				
			 }
			
			// A new adapter is attached on every reload, and a threshold of 1 starts suggestions
			// after the first typed character.
			lstProduct.setAdapter(new FilterWithSpaceAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, item));
			lstProduct.requestFocus();
			lstProduct.setThreshold(1);
			
			
		}
		catch(Exception ex){
			// Any failure during the reload is shown as the raw exception text in a dialog instead
			// of closing the screen.
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
			}
		
	}

	/**
	 * Leaving the screen always goes through this confirmation. "Yes" deletes every detail row not
	 * yet saved and opens the receival list; "No" keeps the user here with the list intact.
	 */
	private void Back(){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);	

		// set title
		alertDialogBuilder.setTitle("DSD");

		// set dialog message
		alertDialogBuilder
				.setMessage(this.cm.GetTranslation(context, "Do you want to delete this list?"))
				.setCancelable(false)
				.setPositiveButton(this.cm.GetTranslation(context, "Yes"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								
								// Only rows with IsSave 0 are deleted, so receivals already
								// finished are not touched.
								dbHelper.productreceivalsdetails_DeleteIsSaveEqualtoZero();
								
								startGraphActivity(Sod_Product_Receival.class);
								Toast.makeText(getApplicationContext(),
										cm.GetTranslation(context, "List Deleted"),
										Toast.LENGTH_LONG).show();
							}
						})
				.setNegativeButton(this.cm.GetTranslation(context, "No"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
		
	}
	
	/**
	 * Removal applies only to rows the user has selected in the grid, and for reception it is
	 * refused while the packaging material check returns true.
	 */
	private void Remove() {
		
		boolean IsPackagingmaterialsPresent = false;
		
		// The packaging check runs only for reception (type 1), the only type that creates
		// packaging material rows in Add.
		if(lstType.getSelectedItemId() == 1){
			
			IsPackagingmaterialsPresent =  dbHelper.productreceivalsdetails_IsPackagingmaterials();
		}
		
		if(!IsPackagingmaterialsPresent){
		
			// Without at least one selected row on this header, the message "No Selection" is
			// shown and no dialog opens.
			boolean isItemSelect = dbHelper.productreceivalsdetails_IsItemSlectedInGrid(HeaderId);		
			
			if(isItemSelect){
			
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						context);	
		
				// set title
				alertDialogBuilder.setTitle("DSD");
		
				// set dialog message
				alertDialogBuilder
						.setMessage(this.cm.GetTranslation(context, "Do you want delete select Item(s)?"))
						.setCancelable(false)
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										
										// Selected rows are deleted first; for reception the
										// packaging material quantities for the header are then
										// recalculated from what remains.
										dbHelper.productreceivalsdetails_DeleteSelectedRows();
										
										
										if(lstType.getSelectedItemId() == 1){
											
											dbHelper.packagingmaterials_calcMaterialQtyByHeaderId(HeaderId, RepId);
											
										}
										
										// LoadDefault only reloads the grid, so the total and row
										// colours reflect the deletion.
										LoadDefault();
										Toast.makeText(getApplicationContext(),
												cm.GetTranslation(context, "Item(s) Deleted"),
												Toast.LENGTH_LONG).show();
									}
								})
						 .setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		
				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();
		
				// show it
				alertDialog.show();
			}
			
			
			
			else{
					
					cm.msbox(context, "DSD", cm.GetTranslation(context, "No Selection"));												
				
			}
		}
		
		else{
			
			cm.msbox(context, "DSD", cm.GetTranslation(context, "Cant remove packaging material manually"));
			
		}
	}


private void LoadDefault() {
	
	Load_Grid();
	
}
    
/**
 * Finish has three outcomes. Confirm applies the rows to route inventory and sets IsConfirmed 1.
 * Later stores them with IsConfirmed 0 and no warehouse user. DMS mode stores them with
 * IsConfirmed 2. Every path marks the rows saved and then calls PrintTicket.
 */
private void call_dialogbox(){
		
		// The value is lower-cased before comparing, so only the exact text "1" selects the DMS
		// branch below.
		if(!isDMSEnable.toLowerCase().equals("1"))
		{
				
				Dialog dialog = new Dialog(new ContextThemeWrapper(context,R.style.AlertDialogCustom));
				dialog.setContentView(R.layout.warehouse_confirm);
				
				dialog.setTitle(cm.GetTranslation(context, "Confirmation"));
		
				EditText txtSaleRepPass = (EditText)dialog.findViewById(R.id.txtSalesrepPassword);
				EditText txtWareUserPass = (EditText)dialog.findViewById(R.id.txtWareHousePassword);
				Spinner lstWareUser = (Spinner)dialog.findViewById(R.id.lstWareHouseUser);
				// The Branches setting must parse as an integer; it selects which warehouse users
				// the dialog lists.
				int BranchId = Integer.parseInt(dbHelper.Settings_GetValue("Branches"));
				
				Button btOk = (Button) dialog.findViewById(R.id.btConfirm);
				final Button btLater = (Button) dialog.findViewById(R.id.btLater);
				
				
				LinearLayout llWareHouse =  (LinearLayout) dialog.findViewById(R.id.llWareHouse);
				LinearLayout llPassword =  (LinearLayout) dialog.findViewById(R.id.llPassword);
				
		
				//Translations
		
				TextView tvVer = (TextView) dialog.findViewById(R.id.tvVer);
				tvVer.setText(this.cm.GetTranslation(context, "Enter Required Password"));
		
				TextView tvSalesRep = (TextView) dialog.findViewById(R.id.tvSalesRep);
				tvSalesRep.setText(cm.GetTranslation(context, "SalesRep Password"));
		
				TextView tvWareHouseUser = (TextView) dialog.findViewById(R.id.tvWareHouseUser);
				tvWareHouseUser.setText(cm.GetTranslation(context, "Warehouse"));
		
				TextView tvWareHousePassword = (TextView) dialog.findViewById(R.id.tvWareHousePassword);
				tvWareHousePassword.setText(cm.GetTranslation(context, "Password"));
		
				txtSaleRepPass.setHint(cm.GetTranslation(context, "Password"));
				txtWareUserPass.setHint(cm.GetTranslation(context, "Password"));
				
				 // With approval not needed ("1"), both warehouse rows are hidden and only the rep
				 // password is shown.
				 if (isNeedApprovalPassword.equals("1")) {
					 
					 llPassword.setVisibility(View.GONE);
					 llWareHouse.setVisibility(View.GONE);
				 }
				 else {
					 
					 llPassword.setVisibility(View.VISIBLE);
					 llWareHouse.setVisibility(View.VISIBLE);
				 }
				
				btOk.setText(cm.GetTranslation(context, "Confirm"));
				btLater.setText(cm.GetTranslation(context, "Later"));
				
				txtSaleRepPass.requestFocus();	
				
				final Button btLater1 = btLater;
				final Button btOk1 = btOk;
				
				btOk1.setOnClickListener(new View.OnClickListener() {
				    public void onClick(View v) {
						
						// The button is disabled while the passwords are checked and enabled again
						// at the end, whatever the result.
						btOk.setEnabled(false);
						RepPassword = txtSaleRepPass.getText().toString();
						WarePassword = txtWareUserPass.getText().toString();
						WareuserId = (int) lstWareUser.getSelectedItemId();
						
				
				        // The rep password must always be non-empty. A selected warehouse user and
				        // a warehouse password are also needed unless approval is switched off.
				        if ((WareuserId > 0 || isNeedApprovalPassword.equals("1"))
				        	&& (!WarePassword.isEmpty() || isNeedApprovalPassword.equals("1"))
				        	&& !RepPassword.isEmpty()){	
				    
				        	// Stored passwords are compared with the md5 hex of what was typed.
				        	// Both look-ups run even when approval is off and WareuserId may be 0.
				        	String warehouseUserPassword = dbHelper.employees_GetPasswordByEmployeeId(WareuserId);
				        	
				        	String loginUserPassword = dbHelper.employees_GetLoginUserPassword();
				        	
				        	// When approval is off, the warehouse comparison is bypassed entirely
				        	// and only the rep password decides.
				        	if (warehouseUserPassword.equals(md5(WarePassword)) || isNeedApprovalPassword.equals("1")) {
				            	
				        		if (loginUserPassword.equals(md5(RepPassword))) {
				            		
				        			Isconfirm = true;
				            	
				        			//Save WareHouse
				        			
				        			dbHelper.productreceivals_UpdateAcceptedWarehouseIdAndRepId(WareuserId,RepId,HeaderId);
				            	
				        			// This must run before
				        			// productreceivalsdetails_SaveIsSaveEqualtoOne.
				        			// Update_RouteInventory only reads rows with IsSave 0, so
				        			// after saving there would be nothing left to apply.
				        			Update_RouteInventory();
							
				        			dbHelper.productreceivalsdetails_SaveIsSaveEqualtoOne();
				        			
				        			// IsConfirmed 1 marks the receival as fully approved; the
				        			// dialog closes before the optional ticket prompt opens.
				        			dbHelper.productreceivals_UpdateIsConfirmed(HeaderId, 1);
				        				 dialog.dismiss();
				        				 PrintTicket();
				        		}
				            	
				        		else {
				            		
				        			cm.msbox(context, "DSD", cm.GetTranslation(context, "Invaild Password"));
				            		Isconfirm = false;
				            	}
				        	}
				            
				
				        	else {
				        		
				        		cm.msbox(context, "DSD", cm.GetTranslation(context, "Invaild Password"));
				        		Isconfirm = false;
				        		
				        	}
					
				        }
				        else{
				        	
				        	cm.msbox(context, "DSD", cm.GetTranslation(context, "Please enter vaild credentials"));
										
				        	Isconfirm = false;
				        }
				        
						btOk.setEnabled(true);
		        	   
				    }
		        });
				
				
				
				// "Later" stores the receival unconfirmed: warehouse user 0, rows saved and
				// IsConfirmed 0. Route inventory is not changed.
				btLater1.setOnClickListener(new View.OnClickListener() {
				    public void onClick(View v) {
		        	   
		        	//Save Warehouse Later
				    					
										btLater1.setEnabled(false);
										
				    					
				    					dbHelper.productreceivals_UpdateAcceptedWarehouseIdAndRepId(0,RepId,HeaderId);
				    					
				    					dbHelper.productreceivalsdetails_SaveIsSaveEqualtoOne();				    					
				            			dbHelper.productreceivals_UpdateIsConfirmed(HeaderId, 0);		            			
				            			
				            			dialog.dismiss();
				            			PrintTicket();
										
						            
						            	btLater1.setEnabled(true);
				    	}
		        });
				
				
				
				//Warehouse user get
				
				try{
					
					// Lists the warehouse users of the configured branch by Name. The spinner's
					// selected item id then becomes WareuserId, so 0 or a negative value means no
					// user is chosen.
					Cursor c = dbHelper.branches_GetWareHouseTypeRows(BranchId);
					startManagingCursor(c);
				
					String[] from = new String[] { "Name" };  
					int[] to = new int[] {android.R.id.text1}; 
					SimpleCursorAdapter adapter = new SimpleCursorAdapter(context,android.R.layout.simple_spinner_item, c, from, to);
					adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
					
					((Spinner)dialog.findViewById(R.id.lstWareHouseUser)).setAdapter(adapter);
					
					// The adapter keeps using the cursor after this; the activity only stops
					// managing the cursor's lifecycle.
					stopManagingCursor(c);
		
				}
				catch(Exception ex){
					AlertDialog.Builder b = new AlertDialog.Builder(context);
					b.setMessage(ex.toString());
					b.show();
				}

				dialog.show();
		}
		
		else{
			
			
			// In DMS mode no dialog is shown. The header gets warehouse 0 and IsConfirmed 2, the
			// rows are saved, and route inventory is not changed here.
			Toast.makeText(getApplicationContext(),cm.GetTranslation(context, "Warehouse First"), Toast.LENGTH_LONG).show();
			
			dbHelper.productreceivals_UpdateAcceptedWarehouseIdAndRepId(0,RepId,HeaderId);
			
			dbHelper.productreceivalsdetails_SaveIsSaveEqualtoOne();
			
			
			dbHelper.productreceivals_UpdateIsConfirmed(HeaderId, 2);
			
			
			PrintTicket();
			
		}
		
				
	}


/**
 * A ticket is offered only when both the "Print Product Reveival" configuration is "1" and the
 * EnablePrinter setting parses as true. In every other case the user goes straight back to the
 * receival list.
 */
private void PrintTicket(){
	
	if (dbHelper.configuration_GetNumeriValue("Print Product Reveival").equals("1")) {
		
		if (  Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter"))) {

			new AlertDialog.Builder(context)

			.setTitle(cm.GetTranslation(context, "Impresion de Ticket"))

			.setMessage(cm.GetTranslation(context, "Deseas Imprimir el Ticket?"))
			
			.setPositiveButton(android.R.string.yes,

			new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog,
					int which) {
				
				String routeInventoryType = "";
										
				// Maps the type id to the inventory bucket for the ticket: reception and return
				// both use "A". The spinner's display text is passed as well.
				if(lstType.getSelectedItemId() == 1){
									 		routeInventoryType = "A";
									}
									else if(lstType.getSelectedItemId() == 2){
									 		routeInventoryType = "A";
									}
									else if(lstType.getSelectedItemId() == 3){
									 		routeInventoryType = "NA";
									 }
									else if(lstType.getSelectedItemId() == 4){
									 		routeInventoryType = "NS";
									 }
				
				Sod_Product_Receival_Print print = new Sod_Product_Receival_Print();
				
				// After printing, no navigation happens here, so the screen stays open.
				print.printTicket(HeaderId,routeInventoryType, context,lstType.getSelectedItem().toString());
				
				}

			})

			.setNegativeButton(android.R.string.no,

			new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog,
						int which) {

					// Declining the ticket returns to the receival list. The rows were already
					// saved by call_dialogbox, so the "List Deleted" toast does not reflect a
					// deletion made here.
					startGraphActivity(Sod_Product_Receival.class);
					Toast.makeText(getApplicationContext(),
							cm.GetTranslation(context, "List Deleted"),
							Toast.LENGTH_LONG).show();
					dialog.dismiss();
				}
			})

			.setIcon(android.R.drawable.ic_dialog_alert)

			.show();
			

		}
		else{

			// Printer disabled: return directly without asking.
			startGraphActivity(Sod_Product_Receival.class);
		}

		
	}
	
	else {
		
		startGraphActivity(Sod_Product_Receival.class);
		
	}
	
}

    /**
     * Applies every unsaved detail row of the current receival to route inventory. Each product's
     * quantity is added for reception or subtracted for the return types, in the bucket that
     * matches the type.
     */
    private void Update_RouteInventory(){
    	
Calendar c = Calendar.getInstance();
		
		
		// Both timestamps come from one Calendar reading, so created and modified times are
		// identical.
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    
	    String CreatedDate = df1.format(c.getTime()); 
	    String ModifiedDate = df1.format(c.getTime()); 
	    
	    int CreatedBy = RepId;
	    int ModifiedBy = RepId;
	    	    
	   // The Routes setting must parse as an integer, or a NumberFormatException stops the update
	   // part-way through.
	   int RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
	   
	   float Inv = 0,Qty;
	   int PId = 0;
	   
	   Cursor cur  =  dbHelper.productreceivalsdetails_GetAllRowsIsSaveEqualtoZero();
				  
	   // When no row has IsSave 0, moveToFirst fails and nothing is written.
	   if (cur.moveToFirst()) {
	    	 do {         
	    		  PId = Integer.parseInt(cur.getString(cur.getColumnIndex("ProductId")));
	    		  
	    		  Qty = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyReceived")));
	    		  
	    		  //Check is Warehouse Product
	    			  
	    		  	String productType = cur.getString(cur.getColumnIndex("ProductType"));
	    		  	
	    		  	
	    		  	String Type = "";
	    		  	
	    			// Only product type "P" follows the selected movement type (1 or 2 → "A", 3 →
	    			// "NA", 4 → "NS"). Every other product type, such as the packaging rows added
	    			// for reception, always goes to "NS".
	    			if(productType.equals("P")){
	    				
	    				if(lstType.getSelectedItemId() == 1){
		        		  
		        		  Type = "A";
		        		  
		        	  }
		        	  else if(lstType.getSelectedItemId() == 2){
		        		  
		        		  Type = "A";
		        		  
		        	  }
		        	  else if(lstType.getSelectedItemId() == 3){
		        		  
		        		  Type = "NA";
		        		  
		        	  }
		        	  else if(lstType.getSelectedItemId() == 4){
		        		  
		        		  Type = "NS";
		        		  
		        	  }
	    				
	    			}
	    			
	    			else{
	    				
	    				Type = "NS";
	    			}
	    			
	    		
	    		  
	    		  // When the route has no inventory row for this product and bucket, a new one is
	    		  // inserted with the row's quantity as its starting value, whatever the movement
	    		  // type.
	    		  if(dbHelper.routeinventory_CheckProductIdAndRouteIdIsPresent(RouteId, PId,Type) == 0){
	    			  
	    			  
	    			  dbHelper.routeinventory_InsertRow(PId, Qty, RouteId, CreatedBy, Type, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate );
	    		  }
	    		  else{
	    			  
	    			  Inv = dbHelper.routeinventory_GetInventoryByProductIdAndRouteId(RouteId, PId,RepId,Type);
	    		
				  	    		  
		    		  // Reception adds and every return type subtracts. For example, stock 10 with
		    		  // a row quantity of 4 becomes 14 after a reception or 6 after a return.
		    		  if(lstType.getSelectedItemId() == 1){
		        		  
		    			  Inv = Inv + Qty;		        		  
		        	  }
		    		  else if(lstType.getSelectedItemId() == 2){
		        		  
		    			  Inv = Inv - Qty;		        		  
		        	  }
		    		  else if(lstType.getSelectedItemId() == 3){
		        		  
		    			  Inv = Inv - Qty;  
		        	  }
		    		  else if(lstType.getSelectedItemId() == 4){
		        		  
		    			  Inv = Inv - Qty;  
		        	  }
		    		  
		    		  dbHelper.routeinventory_UpdateInventoryByRouteIdAndProductId(RouteId, PId , Inv, ModifiedBy, ModifiedDate, Type);
	    		  }
							    	  
	    	 }while (cur.moveToNext());

	  }
    			
    	
    }

// Item Can have decimal
	
	private int isDecimal(){
			
				
		// The SKU is the first space-separated word of the product text, so "ABC123 Cola 1L" gives
		// "ABC123". An empty field gives an empty SKU.
		String ProductName = lstProduct.getText().toString().trim();
		String SKU = ProductName.split(" ")[0];
		
		
		int isDecimal = dbHelper.products_getProductIsDecimal(SKU);
		
		
		return isDecimal;
				
	}

	/**
	 * Validates the entry and writes it as a detail row under HeaderId, creating the header on
	 * first use. For reception it also refreshes the matching packaging material row. Both fields
	 * are cleared at the end, even when validation fails inside the second branch.
	 */
	private void Add() {

		String ProductName = lstProduct.getText().toString().trim();
		String SKU = ProductName.split(" ")[0];

		String Qty = txtQty.getText().toString();

		// The product id is looked up by SKU alone, so the rest of the text does not matter.
		int ProductId = dbHelper.products_getProductId(SKU);
		
		
		// Products that disallow decimals reject any quantity containing "." and keep the typed
		// values so they can be corrected.
		if(dbHelper.products_getIsAllowDecimal(ProductId) == 0){
			 
			 
			 if(txtQty.getText().toString().trim().contains(".")){
				
				 
				 cm.msbox(context, "DSD",  cm.GetTranslation(context, "Decimal point not allow."));
								
				 return;
			 }
		
		
		}
		
		
		// First branch: the product is already in the list, so the new quantity is merged with the
		// existing one and the old row is replaced. Second branch: a fresh product gets a new row.
		if(dbHelper.productreceivalsdetails_ItemsAlreadyExist(ProductId) && Qty.length() > 0){
			
			
			float AlreadyQty = dbHelper.productreceivalsdetails_GetAlreadyExistItemsQty(ProductId);
			
			float UnitsPerBox = dbHelper.productreceivals_GetUnitsPerBox(ProductId);
			
			
			// The stored quantity is in units, so for reception it is divided back into boxes
			// before adding. For example, 24 units already at 12 per box is 2 boxes; entering 3
			// gives 5. For returns, 4 units already plus 2 entered gives 6.
			float iQty = Float.parseFloat(Qty) + (lstType.getSelectedItemId() == 1 ? AlreadyQty / UnitsPerBox : AlreadyQty);
			

			// Both spinners must have a real selection, the text must be non-empty and the merged
			// quantity must be positive; otherwise nothing is written.
			if (lstType.getSelectedItemId() > 0 && lstWarehouse.getSelectedItemId() > 0	&& ProductName.length() > 0	&& iQty > 0) {
				

				Calendar c = Calendar.getInstance();

				SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

				String Date = df1.format(c.getTime());
				String CreatedDate = Date;
				String ModifiedDate = Date;
				String ReceivedDate = Date;
				

				int RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
				
								
				String Type = "";
				
		        if(lstType.getSelectedItemId() == 1){
		        	
		        	Type = "Rec";
		        	
		        	
		        }
		        else if(lstType.getSelectedItemId() == 2){
		        	
		        	Type = "Ret";
		        	
		        	float Inv = 0;		        					
			        
			        // Return stock comes from bucket "A". Unconfirmed returns of the same type for
			        // this product are subtracted first. For example, stock 10 with 3 unconfirmed
			        // leaves 7, so a total of 8 is refused with a message that names the 3.0
			        // unconfirmed units.
			        Inv = dbHelper.routeinventory_GetInventoryByProductIdAndRouteId(RouteId, ProductId,RepId,"A");
			        
			        float UnConfirmInv = 0;	        
			        
			        UnConfirmInv = dbHelper.routeinventory_GetUncomfirmInventoryByProductIdAndRouteId(RouteId, ProductId,Type);

			         Inv = Inv - UnConfirmInv;
	        	
		        	// The unconfirmed count is named only when it contributes; otherwise the plain
		        	// shortage message is shown.
		        	if(iQty > Inv && UnConfirmInv > 0){
		        		
		        		cm.msbox(context, "DSD", Float.toString(UnConfirmInv) + cm.GetTranslation(context, "unconfirmed returns exists for this item. You dont have enough Qty"));		        			
		        		return;
		        	}
		        	
		        	else if(iQty > Inv){
		        		
		        		cm.msbox(context, "DSD", cm.GetTranslation(context, "you dont have enough Qty"));
		        		
		        		return;
		        		
		        	}	        	
		        }
		        
		        else if(lstType.getSelectedItemId() == 3){
		        	
		        	Type = "Ret NA";
		        	
                    float Inv = 0;
			        
			        // Same availability check as above, using bucket "NA".
			        Inv = dbHelper.routeinventory_GetInventoryByProductIdAndRouteId(RouteId, ProductId,RepId,"NA");
			        
			        float UnConfirmInv = 0;	        
			        
			        UnConfirmInv = dbHelper.routeinventory_GetUncomfirmInventoryByProductIdAndRouteId(RouteId, ProductId,Type);

			         Inv = Inv - UnConfirmInv;
	        	
		        	if(iQty > Inv && UnConfirmInv > 0){
		        		
		        		cm.msbox(context, "DSD", Float.toString(UnConfirmInv) + cm.GetTranslation(context, "unconfirmed returns exists for this item. You dont have enough Qty"));		        			
		        		return;
		        	}	        	
		        	
		        	else if(iQty > Inv){
		        		
		        		cm.msbox(context, "DSD", cm.GetTranslation(context, "you dont have enough Qty"));
		        		
		        		return;
		        		
		        	}		        	
		        }
		        
		        else if(lstType.getSelectedItemId() == 4){
		        	
		        	Type = "Ret NS";
		        	
                    float Inv = 0;
			        
			        // Same availability check as above, using bucket "NS".
			        Inv = dbHelper.routeinventory_GetInventoryByProductIdAndRouteId(RouteId, ProductId,RepId,"NS");
			        
			        float UnConfirmInv = 0;	        
			        
			        UnConfirmInv = dbHelper.routeinventory_GetUncomfirmInventoryByProductIdAndRouteId(RouteId, ProductId,Type);

			         Inv = Inv - UnConfirmInv;
	        	
		        	if(iQty > Inv && UnConfirmInv > 0){
		        		
		        		cm.msbox(context, "DSD", Float.toString(UnConfirmInv) + cm.GetTranslation(context, "unconfirmed returns exists for this item. You dont have enough Qty"));		        			
		        		return;
		        		
		        	}
		        	
		        	else if(iQty > Inv){
		        		
		        		cm.msbox(context, "DSD", cm.GetTranslation(context, "you dont have enough Qty"));
		        		
		        		return;		        		
		        	}
		        	
		        }				
				
				
				// A new header starts as confirmed (1), or as 2 in DMS mode. call_dialogbox later
				// overwrites this status on Finish.
				int IsConfirmed = 1;
				
				// The warehouse spinner's item id is the branch id taken from the cursor, not the
				// list position.
				int BranchId = (int) lstWarehouse.getSelectedItemId();
				
				int CreatedBy = RepId;
				int ModifiedBy = RepId;
				int AcceptedRepId = RepId;
				int AcceptedWarehouseId = 0;
				
			 	if(isDMSEnable.toLowerCase().equals("1") )
				{
					IsConfirmed = 2;

				}		

                // Only the first successful Add inserts a header. Locking both spinners afterwards
                // keeps every row of this receival under one type and one warehouse.
                if(insertcount <= 0){
	
	         		 dbHelper.productreceivals_InsertRow(Date, ReceivedDate, Type, IsConfirmed, BranchId, RouteId, AcceptedRepId, AcceptedWarehouseId, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate);
	         		 
                	    lstType.setEnabled(false);
                	    lstWarehouse.setEnabled(false);
	         		
	         		 insertcount++;

	 				// The header id is read back straight after the insert, so all later rows and
	 				// queries attach to it.
	 				HeaderId = dbHelper.productreceivals_getLastInsertId();
	
                }
                 
                 int ReceivalId = HeaderId;
                 
                 float QtyReceived = 0;
                 
                 
                 float BoxReceived = 0;
                 
                 
                 // Reception stores units as boxes × UnitsPerBox and also records the boxes; for
                 // example, 5 boxes at 12 per box gives 60 units and BoxReceived 5. Returns store
                 // the units as entered and BoxReceived 0.
                 if(lstType.getSelectedItemId() == 1){
                	 
                 	QtyReceived = iQty * UnitsPerBox;
                 	//Box Received Column
                 	BoxReceived = iQty;
                 }
                 else{
                	 
                	 QtyReceived = iQty;
                 }
                 
                 float QtyRequested = QtyReceived;

				int IsSave = 0;
				int IsSelect = 0;
				
				
				// The old row for this product is deleted before inserting the merged one, so each
				// product appears once in the list.
				dbHelper.productreceivalsdetails_DeleteById(ProductId);
				dbHelper.productreceivalsdetails_InsertRow(ProductId, QtyRequested, QtyReceived, ReceivalId, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate, IsSelect, IsSave,BoxReceived);
				
				//Packaging material Add 

				if(lstType.getSelectedItemId() == 1){
					
					// Each reception line may have a matching packaging material. Its row is
					// deleted and then rebuilt from the calculated total, with 0 requested and the
					// same figure in both received columns.
					int PackagingMaterialId = dbHelper.packagingmaterials_getMatchMaterialId(ProductId);
					
					if(dbHelper.productreceivalsdetails_ItemsAlreadyExist(PackagingMaterialId)){
				 		
				 		dbHelper.productreceivalsdetails_DeleteById(PackagingMaterialId);
				 	}
					
				 	// An id of 0 or less means no matching material, so no packaging row is added.
				 	if(PackagingMaterialId > 0){
				 		
				 		QtyReceived = dbHelper.packagingmaterials_calcMaterialQtyByPackagingMaterialId(PackagingMaterialId);
				 		BoxReceived = QtyReceived;
				 		
				 		dbHelper.productreceivalsdetails_InsertRow(PackagingMaterialId, 0, QtyReceived, HeaderId, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate, IsSelect, IsSave,BoxReceived);
				 		
				 	}
				
				}
				
			}
		
		
		}
		
		else{
			
			// New product: the raw entered quantity only has to be non-empty here, with no
			// positive check as in the merge branch.
			if (lstType.getSelectedItemId() > 0 && lstWarehouse.getSelectedItemId() > 0	&& ProductName.length() > 0	&& Qty.length() > 0) {
				

				Calendar c = Calendar.getInstance();

				SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

				String Date = df1.format(c.getTime());
				String CreatedDate = Date;
				String ModifiedDate = Date;
				String ReceivedDate = Date;
			
				int RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));		
				
				// Float.parseFloat throws on text that is not a number, such as a lone ".".
				float iQty = Float.parseFloat(Qty);
				
				String Type = "";
				
		        if(lstType.getSelectedItemId() == 1){
		        	
		        	Type = "Rec";		        			
		        	
		        }
		        else if(lstType.getSelectedItemId() == 2){
		        	
		        	Type = "Ret";
				        	
		        	float Inv = 0;		        					
			        
			        Inv = dbHelper.routeinventory_GetInventoryByProductIdAndRouteId(RouteId, ProductId,RepId,"A");
			        
			        float UnConfirmInv = 0;	        
			        
			       UnConfirmInv = dbHelper.routeinventory_GetUncomfirmInventoryByProductIdAndRouteId(RouteId, ProductId,Type);

			         Inv = Inv - UnConfirmInv;
		        	
		        	if(iQty > Inv && UnConfirmInv > 0){
		        		
		        		cm.msbox(context, "DSD", Float.toString(UnConfirmInv) + cm.GetTranslation(context, "unconfirmed returns exists for this item. You dont have enough Qty"));		        			
		        		return;
		        	}
		        	else if(iQty > Inv){
		        		
		        		cm.msbox(context, "DSD", cm.GetTranslation(context, "you dont have enough Qty"));
		        		
		        		return;
		        	}
			        			        	
		        }
		        
		        else if(lstType.getSelectedItemId() == 3){
			        	
		        	Type = "Ret NA";
		        	
		        	float Inv = 0;		        					
			        
			        Inv = dbHelper.routeinventory_GetInventoryByProductIdAndRouteId(RouteId, ProductId,RepId,"NA");
			        
			        float UnConfirmInv = 0;	        
			        
			       UnConfirmInv = dbHelper.routeinventory_GetUncomfirmInventoryByProductIdAndRouteId(RouteId, ProductId,Type);

			         Inv = Inv - UnConfirmInv;
		        	
		        	if(iQty > Inv && UnConfirmInv > 0){
		        		
		        		cm.msbox(context, "DSD", Float.toString(UnConfirmInv) + cm.GetTranslation(context, "unconfirmed returns exists for this item. You dont have enough Qty"));		        			
		        		return;
		        	}
		        	else if(iQty > Inv){
		        		
		        		cm.msbox(context, "DSD", cm.GetTranslation(context, "you dont have enough Qty"));
		        		
		        		return;
		        	}			        		        	
		        }
		        
		        else if(lstType.getSelectedItemId() == 4){
			        	
		        	Type = "Ret NS";
		        	
		        	float Inv = 0;		        					
			        
			        Inv = dbHelper.routeinventory_GetInventoryByProductIdAndRouteId(RouteId, ProductId,RepId,"NS");
			        
			        float UnConfirmInv = 0;	        
			        
			       UnConfirmInv = dbHelper.routeinventory_GetUncomfirmInventoryByProductIdAndRouteId(RouteId, ProductId,Type);

			         Inv = Inv - UnConfirmInv;
		        	
		        	if(iQty > Inv && UnConfirmInv > 0){
		        		
		        		cm.msbox(context, "DSD", Float.toString(UnConfirmInv) + cm.GetTranslation(context, "unconfirmed returns exists for this item. You dont have enough Qty"));		        			
		        		return;
		        	}
		        	else if(iQty > Inv){
		        		
		        		cm.msbox(context, "DSD", cm.GetTranslation(context, "you dont have enough Qty"));
		        		
		        		return;
		        	}							        		        	
		        }	
				
				
				int IsConfirmed = 1;
				
				int BranchId = (int) lstWarehouse.getSelectedItemId();
				
				int CreatedBy = RepId;
				int ModifiedBy = RepId;
				int AcceptedRepId = RepId;
				int AcceptedWarehouseId = 0;
				
			 	if(isDMSEnable.toLowerCase().equals("1") )
				{
					IsConfirmed = 2;

				}		

                if(insertcount <= 0){
	
	         		 dbHelper.productreceivals_InsertRow(Date, ReceivedDate, Type, IsConfirmed, BranchId, RouteId, AcceptedRepId, AcceptedWarehouseId, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate);
	         		 
                	    lstType.setEnabled(false);
                	    lstWarehouse.setEnabled(false);
	         		
	         		 insertcount++;

	 				HeaderId = dbHelper.productreceivals_getLastInsertId();
	
                }
                 
                 int ReceivalId = HeaderId;
                 
                 float QtyReceived = 0;
                 
                 float BoxReceived = 0;
                 
                 
                 // Units per box is looked up only for reception, where the entered figure counts
                 // boxes.
                 if(lstType.getSelectedItemId() == 1){
                 	
                	 float UnitsPerBox = dbHelper.productreceivals_GetUnitsPerBox(ProductId);
                	 
                 	QtyReceived = iQty * UnitsPerBox;
                 	
                 	//Box Received Column
                 	BoxReceived = iQty;

                 }
                 else{
                	 
                	 QtyReceived = iQty;
                 }
                 
                 float QtyRequested = QtyReceived;

				int IsSave = 0;
				int IsSelect = 0;
				
				
				// No delete is needed before this insert, because the first branch already covers
				// products that are in the list.
				dbHelper.productreceivalsdetails_InsertRow(ProductId, QtyRequested, QtyReceived, ReceivalId, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate, IsSelect, IsSave,BoxReceived);
				
				//Packaging material Add 
				
				if(lstType.getSelectedItemId() == 1){
					
					int PackagingMaterialId = dbHelper.packagingmaterials_getMatchMaterialId(ProductId);
				
					
					
					if(dbHelper.productreceivalsdetails_ItemsAlreadyExist(PackagingMaterialId)){
				 		
				 		dbHelper.productreceivalsdetails_DeleteById(PackagingMaterialId);
				 	}
				 	
				 	if(PackagingMaterialId > 0){
				 		
				 		QtyReceived = dbHelper.packagingmaterials_calcMaterialQtyByPackagingMaterialId(PackagingMaterialId);
				 		
				 		BoxReceived = QtyReceived;
				 		
				 		dbHelper.productreceivalsdetails_InsertRow(PackagingMaterialId, 0, QtyReceived, HeaderId, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate, IsSelect, IsSave,BoxReceived);
				 		
				 	}
					
				
				}
				
			}
		
		
		}
		
		
		// Clearing both fields readies the form for the next product.
		lstProduct.setText("");
		txtQty.setText("");

	}
	
	/**
	 * Opens the given screen with IntentValue as its "Value" extra, and closes this one only when
	 * Config reports that process kill is enabled.
	 */
	private void startGraphActivity(Class <? extends Activity> activity) {
		
	    			Intent intent = new Intent(this, activity);
	    			intent.putExtra("Value", IntentValue);
	    			startActivity(intent);

	    			if(new Config().GetProcessKill()){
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
			get_InputMethod();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Opens the system keyboard chooser from the options menu.
	 */
	void get_InputMethod() {
		InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
		imeManager.showInputMethodPicker();
	}
	
	/**
	 * Fills the warehouse spinner with branches of the configured route, then builds the type
	 * list. The optional return types appear only when their inventory configuration is "1".
	 */
	private void Load_ListBox() {

		try {
			
			int rId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
			
			Cursor c = dbHelper.branches_GetAllRowsByRouteId(rId);
			startManagingCursor(c);
			
			String[] from = new String[] { "Name" };  
			int[] to = new int[] {android.R.id.text1}; 
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,android.R.layout.simple_spinner_item, c, from, to);
			adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
			
			lstWarehouse.setAdapter(adapter);
			// The spinner adapter keeps the cursor; only the activity's management of it stops.
			stopManagingCursor(c);

		} catch (Exception ex) {
			// A failure while loading branches is shown as a dialog, and the type list below is
			// still built.
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
		
	//Type list

		List<String> list = new ArrayList<String>();
		list.add(cm.GetTranslation(context, "Select"));
		list.add(cm.GetTranslation(context, "Reception"));
		list.add(cm.GetTranslation(context, "Return"));
		
		// Return NA is added at position 3 only when enabled, and its id is then 3.
		if(dbHelper.configuration_GetNumeriValue("InventoryNotAvailable").equals("1")){

			list.add(cm.GetTranslation(context, "Return NA"));
		}
		
		if(dbHelper.configuration_GetNumeriValue("InventoryNotSellable").equals("1")){

			list.add(cm.GetTranslation(context, "Return NS"));
			
		}
		
		// Creating adapter for spinner; its ids are the type ids, so Return NS stays 4 without Return NA
		final String ReturnNS = cm.GetTranslation(context, "Return NS");
		// Positions double as ids except for Return NS. For example, with only Return NS enabled
		// it sits at position 3 but still reports id 4.
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list) {
			@Override
			public long getItemId(int position) {
				return getItem(position).equals(ReturnNS) ? 4 : position;
			}
		};

		// Drop down layout style
		dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

		// attaching data adapter to spinner
		lstType.setAdapter(dataAdapter);
	
	}
	
	/**
	 * Hashes the string's platform-default-charset bytes with MD5 and returns 32 lowercase hex
	 * characters, or an empty string when MD5 is not available.
	 */
	private String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            // Masking with 0xFF turns a signed byte such as -1 into 255, so it prints as "ff";
            // %02x pads small values, so 10 prints as "0a".
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", Integer.valueOf(messageDigest[i] & 0xFF)).toLowerCase());
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
	}

	
	/**
	 * Rebinds the grid to the current header's rows, with inventory taken from the bucket of the
	 * selected type, and refreshes the total. While HeaderId is 0 the query is made for header 0.
	 */
	private void Load_Grid(){
	
		
    
    String routeInventoryType = "";    		
		
		
		
    	  // Reception and return both read bucket "A"; types 3 and 4 read "NA" and "NS"; position
    	  // 0 passes an empty type.
    	  if(lstType.getSelectedItemId() == 1){
    		  
    		  routeInventoryType = "A";
    		  
    		  
    	  }
    	  else if(lstType.getSelectedItemId() == 2){
    		  
    		  routeInventoryType = "A";
    		  
    	  }
    	  else if(lstType.getSelectedItemId() == 3){
    		  
    		  routeInventoryType = "NA";
    		  
    	  }
    	  else if(lstType.getSelectedItemId() == 4){
    		  
    		  routeInventoryType = "NS";
    		  
    	  }
		
		dbHelper = new DatabaseHelper(this);
		
		try{
			
			 // The cursor's _id column goes into the hidden selection cell that the click handler
			 // and getView parse as the row id.
			 Cursor c = dbHelper.recevieproduct(HeaderId,routeInventoryType);
			
			 startManagingCursor(c);
				
										
				String[] from = new String[] { "_id", "SKU", "Product","Inv", "RcvUnit", "RcvBox" };	         
				int[] to = new int[] { R.id.colIsSelected, R.id.colSku, R.id.colProduct, R.id.colInv, R.id.colRcv, R.id.colRcvBox };
				
				
				MyCursorAdapter sca = new MyCursorAdapter(this, R.layout.sod_product_receival_grid_rows, c, from, to, 0);	                
                
                grid.setAdapter(sca);
                
                
                // The total is read from the database for the header, not summed from the cursor.
                float Total = dbHelper.productreceivalsdetails_getSumByReceivalId(HeaderId);
                
                txtTotal.setText(Float.toString(Total));
    	 	
    	 	stopManagingCursor(c);
		
		}
		
		catch(Exception ex){
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
		
    }
	
	
	 /**
	  * Colours each grid row by its IsSelected value, read from the database each time the row is
	  * drawn, so the look survives scrolling and reloads.
	  */
	 private class MyCursorAdapter extends SimpleCursorAdapter {
			private Context	myContext;

			public MyCursorAdapter(Context context, int layout, Cursor c,
					String[] from, int[] to, int fd) {
				super(context, layout, c, from, to, fd);
				myContext = context;
			}

			public View getView(int pos, View inView, ViewGroup parent) {
				// Rows are recycled, so both branches below must set every cell's colour;
				// otherwise a reused view would keep the previous row's look.
				View v = super.getView(pos, inView, parent);
										
				Gridtv = (TextView) v.findViewById(R.id.colIsSelected); 
				// The row position is stored as a tag on the selection cell.
				Gridtv.setTag(new Integer(pos));
				
				
	   
				 // The bound text is the detail row's _id. Text that is not an integer would throw
				 // here while the row is drawn.
				 int tid = Integer.parseInt(Gridtv.getText().toString());
			 
												
				// The selected look matches the click handler in onCreate: the id cell is painted
				// text-on-same-colour and the other cells light grey.
				if(dbHelper.productreceivalsdetails_GetIsSelected(tid) == 1){
					
										
				    Gridtv.setBackgroundColor(getResources().getColor(R.color.drakged));
				    
				    Gridtv.setTextColor(getResources().getColor(R.color.drakged));
				    
					TextView tvSku = (TextView) v.findViewById(R.id.colSku);
				  	
					   tvSku.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					   
					   TextView tvProduct = (TextView) v.findViewById(R.id.colProduct);
					   tvProduct.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					   
					   TextView tvInv = (TextView) v.findViewById(R.id.colInv);
					   tvInv.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					   
					   TextView tvRcv = (TextView) v.findViewById(R.id.colRcv);
					   tvRcv.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					   
					   
					   TextView tvRcvBox = (TextView) v.findViewById(R.id.colRcvBox);
					   tvRcvBox.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					   
				}
			
				else{
					   
					   Gridtv.setBackgroundColor(getResources().getColor(R.color.grey));
					   
					   Gridtv.setTextColor(getResources().getColor(R.color.grey));
					   
					   TextView tvSku = (TextView) v.findViewById(R.id.colSku);
					   tvSku.setBackgroundColor(getResources().getColor(R.color.grey));
					   
					   TextView tvProduct = (TextView) v.findViewById(R.id.colProduct);
					   tvProduct.setBackgroundColor(getResources().getColor(R.color.grey));
					   
					   TextView tvInv = (TextView) v.findViewById(R.id.colInv);
					   tvInv.setBackgroundColor(getResources().getColor(R.color.grey));
					   
					   TextView tvRcv = (TextView) v.findViewById(R.id.colRcv);
					   tvRcv.setBackgroundColor(getResources().getColor(R.color.grey));
					   
					   
					   TextView tvRcvBox = (TextView) v.findViewById(R.id.colRcvBox);
					   tvRcvBox.setBackgroundColor(getResources().getColor(R.color.grey));
				}
														
			return v;
			
			}
	}
	 
	 
	 
}
