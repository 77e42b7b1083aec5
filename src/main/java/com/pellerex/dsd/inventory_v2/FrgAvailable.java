/*
 * A Fragment that lists the route inventory of the logged-in user and route, shows one selected
 * product's details with today's quantities in and out, and runs an inventory audit over the whole
 * list. LoadGridAvailable reads the rows from DatabaseHelper off the UI thread into lstInv and
 * wraps them in a new Available_Adapter; WaitSplash waits 500 ms and then starts that load unless
 * one is already running. The isSave flag, mirrored through CommonFunction.Set_IsEditMode,
 * switches between the New Audit and Save buttons. Saving checks passwords, writes audit header
 * and detail rows, updates route inventory, reloads and offers a printed ticket; orderBy,
 * printOption and printWithAudit carry the user's sort and print choices into later loads and
 * tickets.
 */
package com.pellerex.dsd.inventory_v2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.Print_Audit;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.integra.integraprint.PrintReportActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The adapter calls back through AvailableAdapterCallback: onMethodCallback reports a row position
 * to show its details, and onMethodIsEdit reports that the user started editing.
 */
public   class FrgAvailable   extends Fragment implements AvailableAdapterCallback{

		private CommonFunction cm = new com.pellerex.commonfunction.CommonFunction();
		private TextView txtProduct;
		private TextView txtBarCode;
		private TextView txtSku;
		private TextView txtQtyIn;
		private TextView txtQtyOut;

		private FloatingActionButton btNewAudit;
		private FloatingActionButton btSave;
		private ListView myList;
		
		private Context context;
		/**
		 * Holds this fragment so that LoadGridAvailable, an inner class where "this" is the task,
		 * can hand the callback to each new adapter.
		 */
		private AvailableAdapterCallback mAvailableAdapterCallback;
		/**
		 * Sent as the "Value" extra by startGraphActivity; nothing in this class assigns it again.
		 */
		private String IntentValue="";
		private DatabaseHelper dbHelper;
		private Available_Adapter adapter;

		private int UserId = 0;
		private int RouteId = 0;
		/**
		 * Backing rows of the grid; each LoadGridAvailable run replaces the object, audit
		 * quantities are kept on its items, and saving walks this list to write rows.
		 */
		private List<clsInventory> lstInv=new ArrayList<clsInventory>();
		/**
		 * Id of the most recent audit header, read right after the insert; print() later passes it
		 * to inventoryaudits_UpdateIsSelected.
		 */
		private int inventoryaudit_HeaderId = 0;
		  
		/**
		 * True while an audit is being entered; button_control shows Save instead of New Audit,
		 * and the same value goes to Set_IsEditMode.
		 */
		private boolean isSave=false;
		/**
		 * Set in LoadGridAvailable.onPreExecute and cleared at the end of its onPostExecute, so
		 * WaitSplash does not start a second load during that window.
		 */
		private boolean isRunning=false;
		private String RepPassword="";
		private String WarePassword="";
		/**
		 * Value "1" of the DoNotRequireApprovalInventory configuration hides the auditor fields
		 * and skips the auditor password check on save.
		 */
		String isNeedApprovalPassword="";
		private int WareuserId=0;
		
		String comingFrom="";
		String inventoryType="";
		
		/**
		 * Values passed here are lost when the system recreates the fragment with the no-argument
		 * constructor; only inventoryType is carried through onSaveInstanceState.
		 */
		public FrgAvailable(String comingFrom,String inventoryType) {
			this.comingFrom=comingFrom;
			this.inventoryType=inventoryType;
		}

		/**
		 * Fragments need a public no-argument constructor so the framework can recreate them.
		 */
		public FrgAvailable() {
		}

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			// Same key that onCreateView reads back from savedInstanceState.
			outState.putString("inventoryType", inventoryType);
		}
 	/**
 	 * Spinner position picked in selectPrintOption: 1 means current inventory, 2 means audit
 	 * record; it is also passed to InventoryPrint.printTicket.
 	 */
 	int printOption=0;
	/**
	 * Set to 1 after a successful save so PrintInventory prints the saved audit through print(),
	 * and to 0 when the current inventory is printed from the menu.
	 */
	int printWithAudit=0;
	/**
	 * SQL ordering text handed to routeinventory_GetInventoryByUserIdRouteId; show_OrderByDialog
	 * replaces it before reloading.
	 */
	String orderBy="P.ProductIdSortInv";
		
		/**
		 * Inflates the layout, translates the labels, reads user and route, and wires every
		 * listener; the list itself is filled later by WaitSplash or after a save, not here.
		 */
		@Override
		public View onCreateView(final LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {


			View rootView = inflater.inflate(R.layout.inventroy_v2_available, container,
					false);
			context = getActivity();
			// The system recreates the fragment without the constructor's values, so the type
			// comes back from the saved state.
			if (savedInstanceState != null) {
				inventoryType = savedInstanceState.getString("inventoryType", inventoryType);
			}
			
			mAvailableAdapterCallback=this;
			
			// Starts outside edit mode so the shared edit flag in CommonFunction does not keep an
			// earlier state.
			isSave=false;
			cm.Set_IsEditMode(context, isSave);
  			
			TextView tvSearch=(TextView)rootView.findViewById(R.id.tvSearch);
			TextView tvProduct=(TextView)rootView.findViewById(R.id.tvProduct);
  			TextView tvBarCode=(TextView)rootView.findViewById(R.id.tvBarCode);
  			TextView tvSku=(TextView)rootView.findViewById(R.id.tvSku);
  			TextView tvQtyIn=(TextView)rootView.findViewById(R.id.tvQtyIn);
  			TextView tvQtyOut=(TextView)rootView.findViewById(R.id.tvQtyOut);	
  			   		 			
  			txtProduct=(TextView)rootView.findViewById(R.id.txtProduct);
  			txtBarCode=(TextView)rootView.findViewById(R.id.txtBarCode);
  			txtSku=(TextView)rootView.findViewById(R.id.txtSku);
  			txtQtyIn=(TextView)rootView.findViewById(R.id.txtQtyIn);
  			txtQtyOut=(TextView)rootView.findViewById(R.id.txtQtyOut);

  			EditText txtSearch=(EditText)rootView.findViewById(R.id.txtSearch);
			ImageButton imageButton=(ImageButton)rootView.findViewById(R.id.btbarcode);
			ImageButton btOrderBy=(ImageButton)rootView.findViewById(R.id.btOrderBy);
			ImageButton btPrinter=(ImageButton)rootView.findViewById(R.id.btPrinter);

			txtSearch.setText("");
			clear_productDetails();
  			btNewAudit=(FloatingActionButton)rootView.findViewById(R.id.btNewAudit); 	  			
  			btSave=(FloatingActionButton)rootView.findViewById(R.id.btSave);

			tvSearch.setText(cm.GetTranslation(context, "Search"));
			tvProduct.setText(cm.GetTranslation(context, "Product"));
			tvBarCode.setText(cm.GetTranslation(context, "Bar Code"));
			tvQtyIn.setText(cm.GetTranslation(context, "Qty In Today"));
			tvQtyOut.setText(cm.GetTranslation(context, "Qty Out Today"));
			tvSku.setText(cm.GetTranslation(context, "SKU"));


  			dbHelper = new DatabaseHelper(context);
  			UserId = dbHelper.employees_getLoginUserId();
  			// The "Routes" setting must hold an integer, otherwise parseInt throws here and the
  			// view is not created.
  			RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));


			dbHelper = new DatabaseHelper(context);
			// Configuration value "1" shows the printer button; any other value hides it.
			String Configuration=dbHelper.configuration_GetNumeriValue("Print Inventory");
			if(Configuration.equals("1"))
			{

				btPrinter.setVisibility(View.VISIBLE);
			}
			else
			{
				btPrinter.setVisibility(View.GONE);
			}





  			myList=(ListView)rootView.findViewById(R.id.list);
    		myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
 				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    				// The tapped position indexes the adapter's current list, which is what the
    				// rows on screen are drawn from, not the lstInv field.
    				List<clsInventory> lstInv = adapter.get_currentList();
    				// Details appear only when the tapped row was not already selected; tapping
    				// the same row again clears them, and the loop below deselects it. Example:
    				// tap row 2 once and its name, SKU, barcode and quantities show; tap it again
    				// and all fields empty.
    				if(lstInv.get(position).getIsSelect()==false){
    					txtProduct.setText(lstInv.get(position).getName());
    		    		txtSku.setText(lstInv.get(position).getSKU());
    	    			txtBarCode.setText(lstInv.get(position).getBarcode());
    	    			Load_QtyInOut(lstInv.get(position).getProductId());
    	    		}
    				else{
    					clear_productDetails();
    				}
    				
    				// Keeps at most one selected row: the tapped row's flag is flipped and every
    				// other row is cleared.
    				for(int i=0;i< lstInv.size();i++)
    				{
    					clsInventory cl=lstInv.get(i);	    	 
    					if(i==position){
    						cl.setIsSelect(!cl.getIsSelect());
    					}
    					else{
    						cl.setIsSelect(false);
    					}
    					lstInv.set(i, cl);
    				}
    				adapter.refresh(lstInv);

    				//Hide the keyboard
    				InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    			    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    			}
			});

    		// New Audit requires at least one row; "Yes" seeds each audit quantity from the
    		// current inventory, "No" seeds zero, and both enter edit mode.
    		btNewAudit.setOnClickListener(new View.OnClickListener(){
				@Override
    			public void onClick(View view) {
  					//Add confirmation message
					if(lstInv.size()>0){
			  			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			  			alertDialogBuilder.setTitle("DSD");
			  			alertDialogBuilder.setMessage(cm.GetTranslation(context, "Do you want to copy Inventory Values?"));
			  			alertDialogBuilder.setCancelable(false);
			 
			  			alertDialogBuilder.setPositiveButton(cm.GetTranslation(context, "Yes"),new DialogInterface.OnClickListener() {
		    				public void onClick(DialogInterface dialog, int id) {

		    					isSave=true;
			    				cm.Set_IsEditMode(context, isSave);
			  					button_control();
			  					
			  					for(int it = 0; it< lstInv.size();it++)
		    					{
			  						// Example: a row with inventory 12 starts its audit at 12, so
			  						// only differing counts need typing.
			  						lstInv.get(it).setAudit(lstInv.get(it).getInventory());
		    					}
		    					myList.setSelection(0);

		    					// Lets the adapter accept audit quantities, then redraws the rows
		    					// with the seeded values.
		    					adapter.setEnableAudit(true);
		    				    adapter.notifyDataSetChanged();
		    				    
			    				// The toast tells the user that swiping stays blocked while edit
			    				// mode is on.
			    				Toast.makeText(context, cm.GetTranslation(context, "Swipe is possible only after saving or cancelling current audit"),Toast.LENGTH_LONG).show();
		    				    
		    				}
		    			});
			  			
		  			    
			  			alertDialogBuilder.setNegativeButton(cm.GetTranslation(context, "No"),new DialogInterface.OnClickListener() {
		    				public void onClick(DialogInterface dialog, int id) {
		    					
		    					isSave=true;
			    				cm.Set_IsEditMode(context, isSave);
			  					button_control();
			  					for(int it = 0; it< lstInv.size();it++)
		    					{
			  						lstInv.get(it).setAudit(0);
		    					}
		    					myList.setSelection(0);

		    					adapter.setEnableAudit(true);
		    				    adapter.notifyDataSetChanged();
		    				    
		    				    Toast.makeText(context, cm.GetTranslation(context,"Swipe is possible only after saving or cancelling current audit"),Toast.LENGTH_LONG).show();
		    				    
		    				}
		    			});

						AlertDialog mdialog = alertDialogBuilder.create();
						mdialog.show();

 					}
    	    		else
    	    		{
	    				Toast.makeText(context, cm.GetTranslation(context, "No products to Audit"), Toast.LENGTH_LONG).show();

    	    		}
  				}
    		});

    		btSave.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View view) {
  					call_ConfirmDialogbox();
  				}
				});

  			// With isSave false at this point, New Audit is shown and Save hidden.
  			button_control();
			isNeedApprovalPassword=dbHelper.configuration_GetNumeriValue("DoNotRequireApprovalInventory");

		    txtSearch.addTextChangedListener(new TextWatcher() {
			            @Override
			            public void onTextChanged(CharSequence s, int start, int before, int count) { }
			            @Override
			            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			            @Override
			            public void afterTextChanged(Editable s) 
			            {
			            	System.out.println("Text ["+s+"]");  
			            	if(adapter==null)
			            		return;
			            	
			            	// Non-empty text filters the adapter and clears all selection flags on
			            	// lstInv items; empty text does not remove the filter but reloads the
			            	// full list through WaitSplash's delayed load.
			            	if(s.length()>0)
			            	{
				            	adapter.getFilter().filter(s.toString());
				    			
				    			for(int i=0;i< lstInv.size();i++)
				    			{
				    				clsInventory cl=lstInv.get(i);	    	 
		   	    					cl.setIsSelect(false);
				    				lstInv.set(i, cl);
				    			}
				    			
				    			clear_productDetails();
			            	}
			            	else{
			            		
			            		clear_productDetails();
				  				new WaitSplash().execute();

			            	}
			            }
			        });

  		 	
		    // Starts an external barcode scanner with request code 0, which onActivityResult
		    // matches; the list first scrolls to the top.
		    imageButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						myList.setSelectionFromTop(0, 0);
						Intent intent = new Intent("com.google.zxing.client.android.SCAN");
						intent.putExtra("SCAN_MODE", "BAR_CODE");
						try {
							startActivityForResult(intent, 0);
						} catch (ActivityNotFoundException e) {
							// Raised when no installed app handles the scan intent.
							Toast.makeText(context, cm.GetTranslation(context, "Barcode scanner not installed"), Toast.LENGTH_LONG).show();
						}
					  }
					});

		    btOrderBy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					show_OrderByDialog();
				}
			});

  			
  	        btPrinter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectPrintOption();
				}
			});


			return rootView;
		}

	 /**
	  * Shows a print prompt only when the "EnablePrinter" setting parses as true
	  * (Boolean.parseBoolean, case ignored); otherwise nothing happens. "Yes" prints the saved
	  * audit when printWithAudit is 1, else an InventoryPrint ticket built from inventoryType,
	  * orderBy and printOption.
	  */
	 private void PrintInventory()
	 {

		 if(Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter"))) {
			 new AlertDialog.Builder(context)
					 .setTitle(cm.GetTranslation(context, "Impresion de Ticket"))
					 .setMessage(cm.GetTranslation(context, "Deseas Imprimir el Ticket?"))

					 .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						 public void onClick(DialogInterface dialog, int which) {
							 if (printWithAudit == 1) {
								 print();
							 } else {
								 InventoryPrint print = new InventoryPrint();
								 print.printTicket(inventoryType, context, orderBy, printOption);

							 }
						 }
					 })
					 .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
						 public void onClick(DialogInterface dialog, int which) {
							 dialog.dismiss();
						 }
					 })
					 .setIcon(android.R.drawable.ic_dialog_alert)
					 .show();
		 }

	 }
  	
	 	// Button State Control
	 	private  void button_control(){
	 		// Exactly one of the two floating buttons is visible at any time.
	 		if(isSave){
	 			btNewAudit.setVisibility(View.GONE);  			
	 			btSave.setVisibility(View.VISIBLE);
	 		}
	 		else
	 			{
	 			btNewAudit.setVisibility(View.VISIBLE);
	 			btSave.setVisibility(View.GONE);
	 		}	
	 	}
	 	
	 	//Clear all the product Details
	 	private  void clear_productDetails(){
	 		txtProduct.setText("");
			txtBarCode.setText("");
			txtSku.setText("");
	 		txtQtyIn.setText("");
			txtQtyOut.setText("");
	 	}
  	
	 	//Load Qty In and Out
	 	private  void  Load_QtyInOut(long productId){
			txtQtyIn.setText( String.valueOf(dbHelper.Inventory_QtyIn("A",productId)));
			txtQtyOut.setText(String.valueOf(dbHelper.Inventory_QtyOut("A", productId)));
	 	}
	 	
	 	
	 	/**
	 	 * Opens the given activity with IntentValue attached as the "Value" extra.
	 	 */
	 	private void startGraphActivity(Class <?extends Activity> activity)
    	{
    		Intent intent = new Intent(context,activity);
    		intent.putExtra("Value", IntentValue);
    		startActivity(intent);
    	}
	 	 	
	 	@Override
		public void onMethodCallback(int position) {
			List<clsInventory> lstInv = adapter.get_currentList();
			txtProduct.setText(lstInv.get(position).getName());
    		txtSku.setText(lstInv.get(position).getSKU());
			txtBarCode.setText(lstInv.get(position).getBarcode());

	 	}

	 	@Override
		public void onMethodIsEdit() {
	 		// It is for aviod the swipe option when focus on edit mode
	 		isSave=true;
 			cm.Set_IsEditMode(context, isSave);
			button_control();
	 	}
 		
    	private void call_ConfirmDialogbox()
    	{
    		// Builds the save confirmation from the warehouse_confirm layout: the "Later" button
    		// is hidden, and the auditor spinner is filled from employees_GetAuditor just before
    		// showing.
    		Dialog dialog = new Dialog(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
    		dialog.setContentView(R.layout.warehouse_confirm);
    		dialog.setTitle(cm.GetTranslation(context, "Confirmation"));
    		final TextView tvWareHouseUser=(TextView)dialog.findViewById(R.id.tvWareHouseUser);
    		final EditText txtSaleRepPass=(EditText)dialog.findViewById(R.id.txtSalesrepPassword);
    		final EditText txtWareUserPass=(EditText)dialog.findViewById(R.id.txtWareHousePassword);
    		final Spinner lstWareUser=(Spinner)dialog.findViewById(R.id.lstWareHouseUser);
    		
    		LinearLayout llWareHouse=(LinearLayout)dialog.findViewById(R.id.llWareHouse);
    		LinearLayout llPassword=(LinearLayout)dialog.findViewById(R.id.llPassword);
    		
    		Button btLater=(Button)dialog.findViewById(R.id.btLater);
    		btLater.setVisibility(View.GONE);
    		
    		Button btOk=(Button)dialog.findViewById(R.id.btConfirm);
    		txtSaleRepPass.requestFocus();

			final TextView tvVer=(TextView)dialog.findViewById(R.id.tvVer);
    		tvVer.setText(cm.GetTranslation(context, "Enter Required Password"));

			final TextView tvSalesRep=(TextView)dialog.findViewById(R.id.tvSalesRep);
    		tvSalesRep.setText(cm.GetTranslation(context, "SalesRep Password"));

			tvWareHouseUser.setText(cm.GetTranslation(context, "Auditor"));

			final TextView tvWareHousePassword=(TextView)dialog.findViewById(R.id.tvWareHousePassword);
    		tvWareHousePassword.setText(cm.GetTranslation(context, "Password"));


		// When approval is waived only the sales rep password stays visible.
		if(isNeedApprovalPassword.equals("1")){
    			llPassword.setVisibility(View.GONE);
    			llWareHouse.setVisibility(View.GONE); }
    		else{
    			llPassword.setVisibility(View.VISIBLE);
    			llWareHouse.setVisibility(View.VISIBLE);  			
    		}
    		btOk.setText(cm.GetTranslation(context, "Confirm"));
    		btLater.setText(cm.GetTranslation(context, "Later"));

    		btOk.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View view) {
    			
    				Calendar c = Calendar.getInstance();
    		  		
    				// One timestamp string, formatted yyyy-MM-dd HH:mm:ss, is used as both
    				// creation and modification date for the header and every detail row.
    				SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    		  		
    				String Date=df1.format(c.getTime());
    				
    				RepPassword=txtSaleRepPass.getText().toString();
    				WarePassword=txtWareUserPass.getText().toString();
    				// With a cursor adapter the item id is the selected row's id value; with
    				// nothing selected getSelectedItemId returns Long.MIN_VALUE, which casts to
    				// int 0 and fails the check below.
    				WareuserId=(int)lstWareUser.getSelectedItemId();
    						
    				// The rep password is always required, while the auditor and auditor password
    				// are required only when approval is not waived. Example: flag "1", rep
    				// password typed, no auditor chosen passes this check.
    				if ((!(WareuserId>0) && !(isNeedApprovalPassword.equals("1"))) || (WarePassword.isEmpty() && !(isNeedApprovalPassword.equals("1"))) ||  RepPassword.isEmpty())
    				{
    					cm.msbox(context, "DSD", cm.GetTranslation(context,"Please enter vaild credentials"));
    				}
    				else
    				{
    					// Typed passwords are compared as lowercase MD5 hex strings against the
    					// stored values for the chosen auditor and the logged-in user.
    					String p=dbHelper.employees_GetPasswordByEmployeeId(WareuserId);
    					String p1=dbHelper.employees_GetLoginUserPassword();
    					
    					if((p.equals(md5(WarePassword))) || (isNeedApprovalPassword.equals("1")))
    					{
    						if(p1.equals(md5(RepPassword)))
    	    				{
    	    					isSave=false;
    	    					cm.Set_IsEditMode(context, isSave);
    	    					// The header must be inserted first; its id, fetched right after,
    	    					// links every detail row.
    	    					dbHelper.inventoryaudits_InsertRow(UserId, RouteId, WareuserId,UserId, Date, UserId, Date);
    	    					inventoryaudit_HeaderId=dbHelper.inventoryaudits_getLastInsertId();

    	    					// Each row writes a detail with the system inventory and the
    	    					// audited quantity, then sets route inventory to the audited
    	    					// quantity. Example: inventory 10 and audit 8 store the pair 10
    	    					// and 8, and route inventory becomes 8.
    	    					for(int it = 0; it< lstInv.size();it++)
    	    					{
    	    						long ProductId=lstInv.get(it).getProductId();
    	    						float Inventory = lstInv.get(it).getInventory();
    	    						float Qty = lstInv.get(it).getAudit();
    	    						
    	    						dbHelper.inventoryauditsdetails_InsertRow(inventoryaudit_HeaderId, ProductId, Inventory, Qty, UserId, Date, UserId, Date); 
    	    						
    	    						
    	    								
    		    					dbHelper.routeinventory_updateInvById(lstInv.get(it).getId(), Qty,cm.getStringDateTime());
    	    					}
    	    					
    	    					Toast.makeText(context, cm.GetTranslation(context, "Save Successfully"), Toast.LENGTH_LONG).show();
    	    		    			    					
    	    					txtProduct.setText("");
    	    					txtBarCode.setText("");
    	    					txtSku.setText("");
    	    					
    	    					
    	    					// The reload shows the updated inventory and leaves edit mode;
    	    					// printWithAudit is set before PrintInventory so that "Yes" prints
    	    					// this audit.
    	    					new LoadGridAvailable().execute();
    	    					dialog.dismiss();
    	    					printWithAudit=1;
    	    					PrintInventory();

    	    				}
    						else
    						{
    							cm.msbox(context, "DSD", cm.GetTranslation(context, "Invaild Password"));	
    						}
    					}
    					else
    					{
    						cm.msbox(context, "DSD", cm.GetTranslation(context, "Invaild Password"));
    					}
    				}
    				

    		  			
    		}});

	  		  		// Any failure while filling the auditor spinner shows the exception text in an
	  		  		// alert; the dialog is shown afterwards either way.
	  		  		try{
		  	  	    			Cursor c=dbHelper.employees_GetAuditor();
		  	  	    			getActivity().startManagingCursor(c);
		  	  	    			
		  	  	    			String[] from = new String[] {"Name"};
		  	  	    			int[] to = new int[] { android.R.id.text1 };
		  	  	    		
		  	  	    			// Now create a cursor adapter and set it to display using our row
		  	  	    			SimpleCursorAdapter adapter = new SimpleCursorAdapter(context,android.R.layout.simple_spinner_item,c,from,to);
		  	  	    			adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		  	  	    			
		  	  	    			((Spinner)dialog.findViewById(R.id.lstWareHouseUser)).setAdapter(adapter);
		  	  	    			getActivity().stopManagingCursor(c);
	  	  	    	  }
	  	  	    	  catch(Exception ex){
	  	  	    		     	AlertDialog.Builder b = new AlertDialog.Builder(context);
	  		  	    			b.setMessage(ex.toString());
	  		  	    			b.show();
	  	  	    	  					
	  	  	    	  }

	  		           dialog.show();
	  		     }
	       /**
	        * Hashes the default-charset bytes of s and writes each byte as two lowercase hex
	        * digits, giving 32 characters; if MD5 is unavailable it returns an empty string.
	        */
	       public String md5(String s) {
	          try {
	              // Create MD5 Hash
	              MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
	              digest.update(s.getBytes());
	              byte messageDigest[] = digest.digest();
	              
	              // Create Hex String
	              StringBuffer hexString = new StringBuffer();
	              for (int i=0; i<messageDigest.length; i++)
	                 hexString.append(String.format("%02x", 0xFF & messageDigest[i]).toLowerCase());
	              return hexString.toString(); 
	          } catch (NoSuchAlgorithmException e) {
	              e.printStackTrace();
	          }
	          return "";
	      }

		/**
		 * Sleeps 500 ms on a worker thread, then on the UI thread starts LoadGridAvailable only
		 * when no load is running.
		 */
		private class WaitSplash extends AsyncTask<Void, String, String>
		{
		    @Override
		    protected String doInBackground(Void... params) 
		    {
 		    	try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
		    	
				return "Executed";
		    }
		 
		    @Override
		    protected void onPostExecute(String result) {
		        if(!isRunning)
		        {
			    	new LoadGridAvailable().execute();
		        }
		    }

			
		}
		
		/**
		 * Shows a blocking spinner, replaces lstInv with database rows in the background, then
		 * builds a fresh adapter and resets selection, details and edit mode.
		 */
		class LoadGridAvailable extends AsyncTask<Void,Void,Boolean>{
   			private ProgressDialog pdia;			

    		@Override
    			protected void onPreExecute()
   	    		{
 					super.onPreExecute();
   		             pdia = new ProgressDialog(context);
	 	    			 pdia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	 	    			 pdia.setMessage(cm.GetTranslation(context, "Loading. Please wait"));
	 	    			 pdia.setIndeterminate(true);
	 	    			 pdia.setCanceledOnTouchOutside(false);
	 	    			isRunning=true;
  	    		     pdia.show();
				}
				@Override
   				protected Boolean doInBackground(Void... arg0) {
            		boolean isProcessSuccess=true;
              		try
    					{
    		    			// If the query throws, lstInv stays as the cleared list, so an empty
    		    			// grid is shown.
    		    			lstInv.clear();	      			
    		    			lstInv = dbHelper.routeinventory_GetInventoryByUserIdRouteId(UserId,RouteId,inventoryType,orderBy);

   				    }
    					catch(Exception ex)
    					{
    						isProcessSuccess=false;
    					}
				    return isProcessSuccess;
				}

    			@Override
    			protected void onPostExecute(Boolean result) 
    			{
    				
  			        // A new adapter is made on every load, so filters and selections from the
  			        // previous one do not carry over.
  			        adapter = new Available_Adapter(context, lstInv,mAvailableAdapterCallback);
					if(myList!=null)
					{
						myList.setAdapter(adapter);
		    			adapter.notifyDataSetChanged();
		    			myList.setSelection(0);
		    			
		    			adapter.setAllowSelect(true);
					}
					else
					{
						pdia.dismiss();
					}

					pdia.dismiss();
					// Ending edit mode here means any reload, including one started by search or
					// sorting, also leaves an unsaved audit.
					isSave=false;
					cm.Set_IsEditMode(context, isSave);
		  			button_control();
		  			clear_productDetails();
		  			isRunning=false;
				    super.onPostExecute(result);
				}

 		
		}
		
		@Override
	     public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	        if (requestCode == 0) {
	            if (resultCode == Activity.RESULT_OK) {
	                String contents = intent.getStringExtra("SCAN_RESULT");
	                intent.getStringExtra("SCAN_RESULT_FORMAT");
					boolean isPresent=false;

					try{


						for(int i=0;i< lstInv.size();i++) {

							String lstBarCode = lstInv.get(i).getBarcode();


							if (lstBarCode.toLowerCase().contains(contents)) {
								isPresent = true;
							}



						}


						if (isPresent) {
							adapter.getFilter().filter(contents);
						}
						else {
							cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
						}
					}
					catch(NumberFormatException e){
						cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
					}

	            } else if (resultCode == Activity.RESULT_CANCELED) {
	                // Handle cancel
	                Log.i("App", "Scan unsuccessful");
	            }
	        }
	    }

		@Override
		public void setUserVisibleHint(boolean isVisibleToUser) {
			super.setUserVisibleHint(isVisibleToUser);
			if (isVisibleToUser) {
				context= getActivity();
				if(adapter!=null){adapter.setAllowSelect(false);}
				if(txtProduct!=null){txtProduct.setText("");}
				if(txtBarCode!=null){txtBarCode.setText("");}
				if(txtSku!=null){txtSku.setText("");}
				new WaitSplash().execute();
				
			}
		}
		
		/**
		 * Leaves edit mode and zeros every audit quantity without writing anything to the
		 * database; audit entry in the adapter stays enabled.
		 */
		public void CancelAudit(){
			
			isSave=false;
			cm.Set_IsEditMode(context, isSave);
  					button_control();
  					for(int it = 0; it< lstInv.size();it++)
					{
  						lstInv.get(it).setAudit(0);
					}
  					myList.setSelection(0);

  					adapter.setEnableAudit(true);
  				    adapter.notifyDataSetChanged();
		}

	/**
	 * Offers five sort choices whose positions 0 to 4 map to orderBy values, then reloads.
	 * Example: picking "Inv Desc" (position 4) sets "RI.Inventory DESC".
	 */
	private void  show_OrderByDialog(){

		AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
		builderSingle.setIcon(R.drawable.ic_dsd);
		builderSingle.setTitle(cm.GetTranslation(context, "Order By"));

		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.inventory_order_by);
		arrayAdapter.add(cm.GetTranslation(context, "Product Sort Id"));
		arrayAdapter.add(cm.GetTranslation(context, "SKU"));
		arrayAdapter.add(cm.GetTranslation(context, "Name"));
		arrayAdapter.add(cm.GetTranslation(context, "Inv Asc"));
		arrayAdapter.add(cm.GetTranslation(context, "Inv Desc"));


		builderSingle.setNegativeButton(cm.GetTranslation(context, "Cancel"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				if(which==0){
					orderBy="P.ProductIdSortInv";
				}
				else if(which==1){
					orderBy="P.SKU";
				}
				else if(which==2){
					orderBy="P.Name";
				}
				else if(which==3){
					orderBy="RI.Inventory ASC";
				}
				else if(which==4){
					orderBy="RI.Inventory DESC";
				}	


				new WaitSplash().execute();
			}
		});

		builderSingle.show();

	}

	/**
	 * Position 0 ("Select") only shows a toast and keeps the dialog open; 1 prints the current
	 * inventory through PrintInventory, and 2 opens the Print_Audit activity.
	 */
	private void selectPrintOption(){

		Dialog dialog = new Dialog(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
		dialog.setContentView(R.layout.print_option);
		dialog.setTitle(cm.GetTranslation(context, "Select Print Option"));

		final Spinner lsPrintOption=(Spinner) dialog.findViewById(R.id.lsPrintOption);
		Button btCancel=(Button)dialog.findViewById(R.id.btCancel);
		Button btPrint=(Button)dialog.findViewById(R.id.btPrint);

		TextView tvPrint=(TextView) dialog.findViewById(R.id.tvPrint);
		tvPrint.setText(cm.GetTranslation(context, "Print"));

		List<String> list = new ArrayList<String>();
		list.add(cm.GetTranslation(context, "Select"));
		list.add(cm.GetTranslation(context, "Current Inventory"));
		list.add(cm.GetTranslation(context, "Audit Record"));


		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, list);
		dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

		lsPrintOption.setAdapter(dataAdapter);
		btPrint.setText(cm.GetTranslation(context, "Print"));
		btCancel.setText(cm.GetTranslation(context, "Cancel"));

		btPrint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				printOption=lsPrintOption.getSelectedItemPosition();
				if(lsPrintOption.getSelectedItemPosition()>0){

					if(printOption==1){
						printWithAudit=0;
						PrintInventory();

					}
					else{
						startGraphActivity(Print_Audit.class);
					}
					dialog.dismiss();
				}
				else{
					Toast.makeText(context,cm.GetTranslation(context, "Please Print option"), Toast.LENGTH_LONG).show();
				}
			}
		});

		btCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Marks the latest header through inventoryaudits_UpdateIsSelected, builds a plain text ticket
	 * and sends it as "MESSAGE" to PrintReportActivity.
	 */
	private void print() {

		dbHelper.inventoryaudits_UpdateIsSelected(inventoryaudit_HeaderId);


		String msg = "";
		String AcceptedAuditor = "";
		String AcceptedRep = "";
		String AuditDate = "";
		String newLine = "\n";

		// Each configured header row contributes its second column (index 1) as one line.
		Cursor header = dbHelper.calls_Configuration("Header");
		if (header != null) {
			while (header.moveToNext()) {
				msg += header.getString(1) + newLine;
			}
			header.close();
		}
		msg += newLine;
		msg += cm.GetTranslation(context, "Route") + ":" + dbHelper.routes_GetLoginRouteType() + newLine;
		msg += cm.GetTranslation(context, "Sales Rep") + ":" + dbHelper.employees_GetLoginName() + newLine;

		String headerProduct = cm.GetTranslation(context, "Product");
		String headerSKU = cm.GetTranslation(context, "SKU");
		String headerInv = cm.GetTranslation(context, "Inv");
		String headerAud = cm.GetTranslation(context, "Aud");

		Calendar c = Calendar.getInstance();
		SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

		String Date = df1.format(c.getTime());

		Cursor cur = dbHelper.inventoryAudit_GetHeaderDetailsById();
		// Loops over every header row, but only the last row's auditor, rep and date remain.
		if (cur.moveToFirst()) {
			do {
				AcceptedAuditor = cur.getString(cur.getColumnIndex("AcceptedAuditor"));
				AcceptedRep = cur.getString(cur.getColumnIndex("AcceptedRep"));
				AuditDate = cur.getString(cur.getColumnIndex("Date"));
			} while (cur.moveToNext());
		}
		cur.close();

		msg += cm.GetTranslation(context, "Report") + ": " + cm.GetTranslation(context, "Inventory Audit") + newLine;
		msg += cm.GetTranslation(context, "Accepted Auditor") + ": " + AcceptedAuditor + newLine;
		msg += cm.GetTranslation(context, "Accepted Rep") + ": " + AcceptedRep + newLine;
		msg += cm.GetTranslation(context, "Date") + ": " + AuditDate + newLine;
		msg += cm.GetTranslation(context, "Print Date") + ": " + Date + newLine + newLine;
		msg += "------------------------- \n";

		// Each product takes a name line followed by a line of "SKU | Inv | Aud".
		msg += headerProduct + newLine + headerSKU + " | ";
		msg += headerInv + " | " + headerAud + newLine;
		msg += "------------------------- \n";

		Cursor cur1 = dbHelper.inventoryAudit_GetSelectedDetails();
		if (cur1.moveToFirst()) {
			do {
				msg += cur1.getString(cur1.getColumnIndex("ProductName")) + newLine + cur1.getString(cur1.getColumnIndex("SKU")) + " | ";
				// Decimal products print two decimals, others none. Example: 12.0 prints "12.00"
				// for a decimal product and "12" otherwise.
				if (cur1.getInt(cur1.getColumnIndex("IsDecimal")) == 1) {

					msg += String.format("%.2f", cur1.getDouble(cur1.getColumnIndex("Inventory"))) + " | " +
							String.format("%.2f", cur1.getDouble(cur1.getColumnIndex("Qty"))) + newLine + newLine;
				} else {
					msg += String.format("%.0f", cur1.getDouble(cur1.getColumnIndex("Inventory"))) + " | " +
							String.format("%.0f", cur1.getDouble(cur1.getColumnIndex("Qty"))) + newLine + newLine;
				}
			} while (cur1.moveToNext());
		}
		cur1.close();
		msg += "------------------------- \n";
msg += "\n\n";

		Intent intent = new Intent(context, PrintReportActivity.class);
		intent.putExtra("MESSAGE", msg);
		((Activity) context).startActivityForResult(intent, 0);

	}

}
