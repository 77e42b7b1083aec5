/*
 * Runs the screen for entering one customer return, where a product taken back is paired with a
 * product given in exchange, each with its own quantity and a reason from a catalogue. Add
 * validates the inputs and writes one detail row to the database. The first successful Add also
 * creates the header row and locks the type spinner. The grid, its selection colours and the two
 * totals are always re-read from the database, so the database rather than the views holds what is
 * selected. Save compares the priced totals against a configured allowed difference before
 * updating inventory and flagging the rows as saved, while Back discards the rows still unsaved.
 * HeaderId, RecordNo and the ids read in onCreate are the state that these steps share.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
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
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.objReturnsdetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Today_Run_New_Return extends Activity 
{	
	/**
	 * Holds the activity itself so that anonymous listeners, where this would mean the listener,
	 * can still pass a Context to dialogs, toasts and translation lookups.
	 */
	Context context=this;
	/**
	 * Supplies the translated texts and the message boxes used throughout the screen.
	 */
	CommonFunction cm=new CommonFunction();
	
    Button btSave,btAdd,btBack,btRemove;
	EditText txtReturnQty,  txtGivenQty,txtInv;
	AutoCompleteTextView lstProductGiven,lstProductReturn;
	Spinner lstType,lstCatalogue;
	/**
	 * Static, so it is shared by every instance of this activity and is reassigned on each
	 * onCreate.
	 */
	public static GridView grid;
	
	DatabaseHelper dbHelper;
	/**
	 * Gridtv is reassigned by the grid adapter for each row it binds, so it only ever holds the
	 * cell of the last row drawn.
	 */
	TextView txtRTotal,txtGTotal,txtDate,Gridtv;
	
	/**
	 * Product names filled once in Load_List; the same list backs both product autocomplete
	 * fields.
	 */
	List<String> item = new ArrayList<String>();
	/**
	 * RouteId, RepId and CustomerId are read in onCreate. HeaderId stays 0 until the first
	 * successful Add creates the header row. RecordNo counts successful adds, so a header is
	 * inserted only when it is still 0.
	 */
	int RouteId=0,RepId=0,RecordNo=0,HeaderId=0,CustomerId=0;
	
	CheckBox cbselectall;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Only the first press is handled, and the super handler is skipped, so Back() alone
		// decides whether unsaved rows are discarded and where the screen goes.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) 
		{
			Back();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.today_run_new_return);
		
		// Above API level 9 the thread policy is replaced by one that permits every operation, so
		// the database work done on the UI thread here raises no StrictMode penalty.
		if (Build.VERSION.SDK_INT > 9) 
		{
		   StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		   StrictMode.setThreadPolicy(policy);
		}
		
		// Created before any view setup that queries it; the ids below and all three Load_ methods
		// depend on it.
		dbHelper = new DatabaseHelper(this);
		
		btSave     	=  (Button) findViewById(R.id.btSave);
		btAdd     	=  (Button) findViewById(R.id.btAdd);
		btRemove    =  (Button) findViewById(R.id.btRemove);
		btBack    	=  (Button) findViewById(R.id.btBack);
		
		lstProductReturn      	=  (AutoCompleteTextView) findViewById(R.id.lstProductReturn);
		lstProductGiven     	=  (AutoCompleteTextView) findViewById(R.id.lstProductGiven);
		lstType     	=  (Spinner) findViewById(R.id.lstType);
		txtInv		=  (EditText) findViewById(R.id.txtInv);
		
		txtReturnQty      =  (EditText) findViewById(R.id.txtReturnQty);
		txtGivenQty      =  (EditText) findViewById(R.id.txtQtyGiven);
		txtRTotal    =  (TextView) findViewById(R.id.txtRTotal);
		txtGTotal    =  (TextView) findViewById(R.id.txtGTotal);
		
		txtDate    =  (TextView) findViewById(R.id.txtDate);
		lstCatalogue	=  (Spinner) findViewById(R.id.lstCatalogue);
		
		/**************************************************
		 * 
		 * Static text translation
		 * Text view mapping
		 * 
		 * ************************************************/
		
		TextView tvHeader = (TextView)this.findViewById(R.id.tvHeader);    		
		// Each label text is looked up by its English key through GetTranslation, replacing
		// whatever the layout declared.
		tvHeader.setText(cm.GetTranslation(context,"Return - New"));
		
		TextView tvDate = (TextView)this.findViewById(R.id.tvDate);    		
		tvDate.setText(cm.GetTranslation(context,"Date"));
		TextView tvType = (TextView)this.findViewById(R.id.tvType);    		
		tvType.setText(cm.GetTranslation(context,"Type"));
		
		TextView tvProductReturn = (TextView)this.findViewById(R.id.tvProductReturn);    		
		tvProductReturn.setText(cm.GetTranslation(context,"Product Return"));
		
		TextView tvReturnQty = (TextView)this.findViewById(R.id.tvReturnQty);    		
		tvReturnQty.setText(cm.GetTranslation(context,"Qty"));
		
		TextView tvProductGiven = (TextView)this.findViewById(R.id.tvProductGiven);    		
		tvProductGiven.setText(cm.GetTranslation(context,"Product Given"));
		
		TextView tvInv = (TextView)this.findViewById(R.id.tvInv);    		
		tvInv.setText(cm.GetTranslation(context,"Inv"));
		
		TextView tvQtyGiven = (TextView)this.findViewById(R.id.tvQtyGiven);    		
		tvQtyGiven.setText(cm.GetTranslation(context,"Qty"));
	
		TextView tvS = (TextView)this.findViewById(R.id.tvS);    		
		tvS.setText(cm.GetTranslation(context,"S"));
		TextView tvProdu = (TextView)this.findViewById(R.id.tvProdu);    		
		tvProdu.setText(cm.GetTranslation(context,"Produ"));
		TextView tvQtyReturn = (TextView)this.findViewById(R.id.tvQtyReturn);    		
		tvQtyReturn.setText(cm.GetTranslation(context,"Qty"));
		
		TextView tvTS = (TextView)this.findViewById(R.id.tvS);    		
		tvTS.setText(cm.GetTranslation(context,"S"));
		TextView tvTProd = (TextView)this.findViewById(R.id.tvProdu);    		
		tvTProd.setText(cm.GetTranslation(context,"Produ"));
		TextView tvGivenQty = (TextView)this.findViewById(R.id.tvGivenQty);    		
		tvGivenQty.setText(cm.GetTranslation(context,"Qty"));
	
		TextView tvTotalReturn2 = (TextView)this.findViewById(R.id.tvTotalReturn2);    		
		tvTotalReturn2.setText(cm.GetTranslation(context,"Total Return"));
		
		TextView tvTotalGiven2 = (TextView)this.findViewById(R.id.tvTotalGiven2);    		
		tvTotalGiven2.setText(cm.GetTranslation(context,"Total Given"));

		/**************************************************
		* 
		* Static Button translation
		* 
		* ************************************************/
		
		btAdd.setText(cm.GetTranslation(context,"Add"));
		btRemove.setText(cm.GetTranslation(context,"Remove"));
		btSave.setText(cm.GetTranslation(context,"Save"));
		btBack.setText(cm.GetTranslation(context,"Back"));
		
		TextView tvCatalogue = (TextView)this.findViewById(R.id.tvCatalogue);    		
		tvCatalogue.setText(cm.GetTranslation(context,"Catalogue"));
		
		TextView tvReason = (TextView)this.findViewById(R.id.tvReason);    		
		tvReason.setText(cm.GetTranslation(context,"Reason"));
		
		
		cbselectall=(CheckBox) findViewById(R.id.cbselectall);
		grid = (GridView)findViewById(R.id.grid);
		
		ScrollView parentScroll = (ScrollView) findViewById(R.id.parent_scroll);
        GridView childScroll = (GridView) findViewById(R.id.grid);
		
		// The Routes and ConsumerId settings must hold integer strings, otherwise Integer.parseInt
		// throws and onCreate stops here.
		RouteId=Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		RepId=dbHelper.employees_getLoginUserId();
		
		CustomerId=Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
		
		Calendar c = Calendar.getInstance();
		// Display only, as day, full month name and four-digit year; the dates stored with rows
		// use a separate yyyy-MM-dd HH:mm:ss format.
		SimpleDateFormat df1 = new SimpleDateFormat("dd MMMM yyyy");
		txtDate.setText(df1.format(c.getTime()));
		
		//stop parent srolling for gridview
		parentScroll.setOnTouchListener(new View.OnTouchListener()
		{
		    @Override
		    public boolean onTouch(View v, MotionEvent event)
		    {
		        findViewById(R.id.grid)
		                .getParent()
		                .requestDisallowInterceptTouchEvent(false);
		        return false;
		    }
		});

		//start gridview scrolling
		childScroll.setOnTouchListener(new View.OnTouchListener()
		{
		    @Override
		    public boolean onTouch(View v, MotionEvent event)
		    {
		        v.getParent().requestDisallowInterceptTouchEvent(true);
		        return false;
		    }
		});
		
		// Load_List fills the type spinner and product names, and Load_Catalogue fills the reason
		// spinner. Load_Grid then shows the rows for HeaderId 0, since no header exists yet.
		Load_List();
		Load_Catalogue();
		Load_Grid();
		
		lstProductGiven.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
		    @Override
		    public void onItemClick(AdapterView<?> p, View v, int pos, long id)
		    {
		    	// Only the first space-separated token of the chosen entry is used as the product
		    	// key.
		    	String[] ProductGivensplits = lstProductGiven.getText().toString().split(" ");  
				int ProductId=dbHelper.products_getProductId(ProductGivensplits[0]);
		    	// The shown Inv is route stock plus what a good return has already returned of
		    	// this product, less what has already been given of it. Example: stock 10, already
		    	// given 3, already returned 2 as good gives 10 + 2 - 3 = 9.
		    	float Inv=dbHelper.routeinventory_GetInventoryByProductIdAndRouteId(RouteId,ProductId,RepId,"A");
		    	float GivenQty=dbHelper.returnsdetails_getGivenQty(ProductId);
		    	
		    	float RetQty=0;
	    		// The spinner uses an ArrayAdapter, whose item id is the position, so 1 is the
	    		// Good Return entry from Load_List.
	    		if(lstType.getSelectedItemId()==1)
		    	{
	    			/**for a good return, include the quantity of this item
	    			  already returned in the grid */
	    		RetQty=dbHelper.returnsdetails_getReturnQty(ProductId);
		    	}
	    		
		    	float Inv1=Inv+RetQty-GivenQty;
		    	txtInv.setText(Float.toString(Inv1));
		    }
		});
		
		btAdd.setOnClickListener(new View.OnClickListener() 
		{
		    @Override
		    public void onClick(View v)
		    {
		    	Add();
		    }
		});
		
		btSave.setOnClickListener(new View.OnClickListener() 
		{
		    @Override
		    public void onClick(View v)
		    {
		    	Save();
		    }
		});
		
		btRemove.setOnClickListener(new View.OnClickListener() 
		{
		    @Override
		    public void onClick(View v)
		    {
		    	Remove();
		    	// Cleared at once, because Remove only opens a dialog, so the box is unchecked
		    	// even if the user then answers No.
		    	cbselectall.setChecked(false);
		    }
		});
		
		btBack.setOnClickListener(new View.OnClickListener() 
		{
		    @Override
		    public void onClick(View v)
		    {
		    	Back();
		    }
		});
		
		cbselectall.setOnClickListener(new View.OnClickListener() 
		{
		    @Override
		    public void onClick(View v)
		    {
		    	// The IsSelected flag of every detail row of the current header is set to 1 or 0
		    	// in the database, and the grid is rebuilt so its colours follow the stored flags.
		    	if(cbselectall.isChecked())
		    	{
		    		dbHelper.Returnsdetails_CheckAndUnCheckAllItems(HeaderId,1);
		    	}
		    	else
		    	{
		    		dbHelper.Returnsdetails_CheckAndUnCheckAllItems(HeaderId,0);
		    	}
		    	Load_Grid();
		    }
		});
		
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{	
				// The hidden first cell holds the row's _id, mapped in Load_Grid, and its text is
				// parsed as the detail row id.
				TextView tv = (TextView) v.findViewById(R.id.colIsSelected);					
				int tid = Integer.parseInt(tv.getText().toString());
				
				// A result of 1 paints the row in the selected colours. The id cell's text takes
				// the same colour as its background, so the id stays invisible.
				if(dbHelper.Returnsdetails_UpdateIsSelected(tid) == 1)
				{	
					TextView tv1 = (TextView) v.findViewById(R.id.colIsSelected);
					tv1.setBackgroundColor(getResources().getColor(R.color.drakged));
					tv1.setTextColor(getResources().getColor(R.color.drakged));
					
					TextView tvSkuRet = (TextView) v.findViewById(R.id.colSkuRet);
					tvSkuRet.setBackgroundColor(getResources().getColor(R.color.lightgrey));	
					TextView tvProductRet = (TextView) v.findViewById(R.id.colProdcReturn);
					tvProductRet.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					TextView tvQtyRet = (TextView) v.findViewById(R.id.colQtyReturn);
					tvQtyRet.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					
					TextView tvSkuGiv = (TextView) v.findViewById(R.id.colSkuGiv);
					tvSkuGiv.setBackgroundColor(getResources().getColor(R.color.lightgrey));	
					TextView tvProductGiv = (TextView) v.findViewById(R.id.colProdcGiven);
					tvProductGiv.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					TextView tvQtyGiv = (TextView) v.findViewById(R.id.colQtyGiven);
					tvQtyGiv.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					
					TextView colReason = (TextView) v.findViewById(R.id.colReason);
					colReason.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				
				}
				else
				{	
					TextView tv1 = (TextView) v.findViewById(R.id.colIsSelected);
					tv1.setBackgroundColor(getResources().getColor(R.color.grey));
					tv1.setTextColor(getResources().getColor(R.color.grey));
					
					TextView tvSkuRet = (TextView) v.findViewById(R.id.colSkuRet);
					tvSkuRet.setBackgroundColor(getResources().getColor(R.color.grey));	
					TextView tvProductRet = (TextView) v.findViewById(R.id.colProdcReturn);
					tvProductRet.setBackgroundColor(getResources().getColor(R.color.grey));
					TextView tvQtyRet = (TextView) v.findViewById(R.id.colQtyReturn);
					tvQtyRet.setBackgroundColor(getResources().getColor(R.color.grey));
					
					TextView tvSkuGiv = (TextView) v.findViewById(R.id.colSkuGiv);
					tvSkuGiv.setBackgroundColor(getResources().getColor(R.color.grey));	
					TextView tvProductGiv = (TextView) v.findViewById(R.id.colProdcGiven);
					tvProductGiv.setBackgroundColor(getResources().getColor(R.color.grey));
					TextView tvQtyGiv = (TextView) v.findViewById(R.id.colQtyGiven);
					tvQtyGiv.setBackgroundColor(getResources().getColor(R.color.grey));
					
					TextView colReason = (TextView) v.findViewById(R.id.colReason);
					colReason.setBackgroundColor(getResources().getColor(R.color.grey));
				}
				
				// After each toggle, the select-all box is set to match whether every row of the
				// header is now selected.
				int IsSelectAllItemInGrid=dbHelper.Returnsdetails_IsSelectAllItemInGrid(HeaderId);
				
				if(IsSelectAllItemInGrid==1)
				{
					cbselectall.setChecked(true);
				} 
				else
				{
					cbselectall.setChecked(false);
				}
			}
		});	
	}
    
	private void Back()
	{
		// With unsaved rows present, the user confirms before they are deleted; No only closes the
		// dialog and the screen stays. With none, the delete and navigation run directly.
		if(dbHelper.Returnsdetails_getCountOrderDetailsIsSaveIsZero()>0)
		{
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
	        alertDialogBuilder.setTitle("DSD");
	        alertDialogBuilder.setMessage(cm.GetTranslation(context,"Do you want to delete this list?"));
	        alertDialogBuilder.setCancelable(false);
	        
	        alertDialogBuilder.setPositiveButton(cm.GetTranslation(context,"Yes"),new DialogInterface.OnClickListener() 
			{
	            @Override
				public void onClick(DialogInterface dialog,int id) 
	            {
					dbHelper.Returnsdetails_DeleteIsSaveEqualtoZero();
					startGraphActivity(Today_Run_Start.class);
					Toast.makeText(getApplicationContext(), cm.GetTranslation(context,"List Deleted"), Toast.LENGTH_LONG).show();
					
	            }
	        });
	        
	        alertDialogBuilder.setNegativeButton(cm.GetTranslation(context,"No"),new DialogInterface.OnClickListener() 
			{
	            @Override
				public void onClick(DialogInterface dialog,int id) 
	            {
	               dialog.cancel();	               
	            }
	        });
	        AlertDialog alertDialog = alertDialogBuilder.create();
	        alertDialog.show();
		}
		else
		{
			dbHelper.Returnsdetails_DeleteIsSaveEqualtoZero();
			startGraphActivity(Today_Run_Start.class);
		}
	}
	
	
	private void Save()
	{
		// The rule below allows saving only when the priced totals of the given and received
		// products differ by no more than the configured amount. Example: 120.50 given and 118.00
		// received differ by 2.50, which passes with a limit of 5 and fails with a limit of 2.
		double totalAmountProductGiven=dbHelper.return_getTotalPriceProductGiven();
		double totalAmountProductReceived=dbHelper.return_getTotalPriceProductReceived();
		
		// The configured value must parse as a number, otherwise Double.valueOf throws.
		double amountDifference=(double) Double.valueOf(dbHelper.configuration_GetNumeriValue("PriceRestrictionDifferenceInReturns"));
		
		//abs for remove nigative value
		if((Math.abs(totalAmountProductGiven-totalAmountProductReceived))<=amountDifference)
		{	
			Calendar c = Calendar.getInstance();
			SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			String Date=df1.format(c.getTime());
			
			// The type id is worked out exactly as in Add, so the inventory update uses the same
			// code the rows were added under.
			long TypeId=lstType.getSelectedItem().equals(cm.GetTranslation(context,"Not Sellable Return")) ? 3 : lstType.getSelectedItemId();
	           
			// Inventory is updated before the rows are flagged as saved, and only then does the
			// screen move on.
			dbHelper.Returnsdetails_UpdateInventory(TypeId,RouteId,RepId,Date);
			
			dbHelper.Returnsdetails_SaveIsSaveEqualtoOne();
			startGraphActivity(Today_Run_Start.class);
			
			Toast.makeText(getApplicationContext(), cm.GetTranslation(context,"Saved"), Toast.LENGTH_LONG).show();
		}
		else
		{
			Toast.makeText(getApplicationContext(), cm.GetTranslation(context,"You cannot save this return, amounts differences are larger than Amount allowed"), Toast.LENGTH_LONG).show();
		}	
	}
	
	/**
	 * The type spinner is not reset, since it stays locked once a header exists; moving the
	 * catalogue back to position 0 means Add rejects the next entry until a reason is picked
	 * again.
	 */
	private void Clear()
	{
		lstProductGiven.setText("");	
        lstProductReturn.setText("");
        txtReturnQty.setText("");
		txtGivenQty.setText("");
		txtInv.setText("");
		lstCatalogue.setSelection(0);
	}
	
	private void Add()
	{
		// A Not Sellable Return is recognised by its translated label and read as 3. Every other
		// type uses its spinner position, where 0 is Select.
		long TypeId=lstType.getSelectedItem().equals(cm.GetTranslation(context,"Not Sellable Return")) ? 3 : lstType.getSelectedItemId();
		 
        String  ProductGiven = lstProductGiven.getText().toString();
        String[] ProductGivensplits = ProductGiven.split(" ");  
        
        String  ProductReturn = lstProductReturn.getText().toString();
        String[] ProductReturnsplits = ProductReturn.split(" ");  
        
        // Products are looked up by the first space-separated token of the typed text, so text
        // that is empty or unmatched yields whatever id the helper returns, and a positive id is
        // needed further down.
        int GivenProductId=dbHelper.products_getProductId(ProductGivensplits[0]);
        int ReturnProductId=dbHelper.products_getProductId(ProductReturnsplits[0]);
        
        //check for allow decimal point==============================================
        int isAllowDecimal=dbHelper.products_getIsAllowDecimal(GivenProductId);
        
        // Only products that disallow decimals get this check, which looks just for a dot in the
        // text. Example: 2.0 is rejected and 2 is accepted. The return product is then checked in
        // the same way.
        if(isAllowDecimal==0)
        {
        	if(txtGivenQty.getText().toString().trim().contains("."))
            {
        		cm.msbox(context,"DSD",cm.GetTranslation(context,"Decimal point not allow."));
				return;
            }
        }
        
      //check for allow decimal point==============================================
        isAllowDecimal=dbHelper.products_getIsAllowDecimal(ReturnProductId);
        
        if(isAllowDecimal==0)
        {
        	if(txtReturnQty.getText().toString().trim().contains("."))
            {
        		cm.msbox(context,"DSD",cm.GetTranslation(context,"Decimal point not allow."));
				return;
            }
        }
        
        // The reason spinner is backed by a SimpleCursorAdapter, so this is the catalogue row's
        // _id rather than its position; 0 is treated as no reason chosen.
        int ReturnReasonCodeId=(int) lstCatalogue.getSelectedItemId();
        
        if(ReturnReasonCodeId==0)
        {
        	cm.msbox(context,"DSD",cm.GetTranslation(context,"Please select Catalogue"));
			return;
        }
        
        // Both quantity fields must be non-empty and the type must not be Select; their text is
        // then parsed with Float.parseFloat.
        if(txtGivenQty.getText().length()>0 && txtReturnQty.getText().length()>0 && TypeId>0)
    	{
			float ReturnQty=Float.parseFloat(txtReturnQty.getText().toString());
			float GivenQty=Float.parseFloat(txtGivenQty.getText().toString());
			
			// Inventory is read for the given product only, because that is the stock leaving the
			// route. It is the Inv the screen shows: stock, plus a good return's quantity already
			// returned, less the quantity already given.
			float Inv=dbHelper.routeinventory_GetInventoryByProductIdAndRouteId(RouteId,GivenProductId,RepId,"A")+(TypeId==1 ? dbHelper.returnsdetails_getReturnQty(GivenProductId) : 0)-dbHelper.returnsdetails_getGivenQty(GivenProductId);
			
			String Type ="";
                		
			Calendar c = Calendar.getInstance();
			SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String Date=df1.format(c.getTime());
        		
			String CreatedDate=Date;
			String ModifiedDate=Date;
			
			int CreatedBy=RepId;
			int ModifiedBy=RepId;
			
			int IsSave=0;   ///means not saved
			int IsSelect=0; ///means not select
			
			boolean IsExist;
			
			//for check,same return product is already added in grid or not
			IsExist=dbHelper.returnsdetails_ItemsAlreadyExist(ReturnProductId,GivenProductId,ReturnReasonCodeId);
			
			// When a row with the same return product, given product and reason already exists,
			// the new quantities are added to it. This happens by deleting the old row and
			// inserting a merged one. Example: an existing 3 returned and 2 given plus a new 1 and
			// 1 becomes one row of 4 and 3.
			if(IsExist)
			{
				if(TypeId>0 && GivenProductId>0 && ReturnProductId>0 && ReturnQty>0 && GivenQty>0)
				{   
					//This function to return old selected return qty and given qty,
					//so when user add same return product with same given product code and same reason
					//then we add this qty into current entry
					objReturnsdetails obj=dbHelper.returnsdetails_ExistQty(ReturnProductId,GivenProductId,ReturnReasonCodeId);
					
					// Inv already lacks the earlier given quantity, so checking the typed quantity
					// checks the merged one.
					if(GivenQty<=Inv)
					{	
						// TypeId is the spinner position from Load_List, and position 0 is
						// "Select". Not Sellable Return is read as 3 by its label, also when the
						// configuration leaves Bad Return out of the list.
						if(TypeId==1)
                		{
                			// These letter codes are the type stored on the header row; a TypeId
                			// outside 1 to 3 would leave Type empty.
                			Type="G";
                		}
                		else if(TypeId==2)
                		{
                			Type="B";
                		}
                		else if(TypeId==3)
                		{
                			Type="NS";
                		}
						
						// The header is created lazily on the first accepted add. Its id is kept
						// for every later row, and the type is locked because the header stores
						// it.
						if(RecordNo==0)
						{
							dbHelper.Returns_InsertRow(CustomerId,Type,RouteId,RepId,CreatedBy,CreatedDate,ModifiedBy,ModifiedDate,0);
			        		HeaderId=dbHelper.Returns_getLastInsertId();
			        		
			        		lstType.setEnabled(false);
				        }
				        
			        	// RecordNo only grows here, so later adds skip creating a header.
			        	RecordNo+=1;
						
				        //When duplicate entry occur (1005Red---1005Red),then update qty-----------------------
				        
				        ReturnQty=ReturnQty+obj.QtyProductReceived;
				        GivenQty=GivenQty+obj.QtyProductGiven;
				        
				        //Deleting duplicate entry
				        dbHelper.Returns_DeleteOrederDetailsId(obj.Id);
				        
				        //Now inserting new row---------------------------------------------------------------
						dbHelper.Returnsdetails_InsertRow(HeaderId,ReturnProductId,ReturnQty,GivenProductId,GivenQty,ReturnReasonCodeId,CreatedBy,CreatedDate,ModifiedBy,ModifiedDate,IsSelect,IsSave);
						
						Load_Grid();
					}
					else
					{
						cm.msbox(context,"DSD",cm.GetTranslation(context,"Given Qty Exceeds Inventory"));
					}
					
				}
				else
				{
					cm.msbox(context,"DSD",cm.GetTranslation(context,"Please check your input"));
				}
				
			}
			else
			{
				// A new combination is stored as a fresh unsaved, unselected row after the same
				// positive-value and inventory checks as the merge path.
				if(TypeId>0 && GivenProductId>0 && ReturnProductId>0 && ReturnQty>0 && GivenQty>0)
				{   
					if(GivenQty<=Inv)
					{	
						if(TypeId==1)
                		{
                			Type="G";
                		}
                		else if(TypeId==2)
                		{
                			Type="B";
                		}
                		else if(TypeId==3)
                		{
                			Type="NS";
                		}
						
						if(RecordNo==0)
						{
							dbHelper.Returns_InsertRow(CustomerId,Type,RouteId,RepId,CreatedBy,CreatedDate,ModifiedBy,ModifiedDate,0);
			        		HeaderId=dbHelper.Returns_getLastInsertId();
			        		
			        		lstType.setEnabled(false);
				        }
				        
			        	RecordNo+=1;
						
			        	dbHelper.Returnsdetails_InsertRow(HeaderId,ReturnProductId,ReturnQty,GivenProductId,GivenQty,ReturnReasonCodeId,CreatedBy,CreatedDate,ModifiedBy,ModifiedDate,IsSelect,IsSave);
						
						Load_Grid();
					}
					else
					{
						cm.msbox(context,"DSD",cm.GetTranslation(context,"Given Qty Exceeds Inventory"));
					}
					
				}
				else
				{
					cm.msbox(context,"DSD",cm.GetTranslation(context,"Please check your input"));
				}
			}	
			// Runs after every attempt that passed the empty-field check, including ones refused
			// for inventory or bad values, so the user re-enters everything.
			Clear();
    	}
        else
    	{
        	cm.msbox(context,"DSD",cm.GetTranslation(context,"Please check your input"));
    	}	
	}
	
	
	private void Remove()
	{
		// The confirmation opens only when at least one row of the current header is flagged as
		// selected.
		if(dbHelper.Returnsdetails_IsItemSlectedInGrid(HeaderId)==true)
    	{
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
	        alertDialogBuilder.setTitle("DSD");
	        alertDialogBuilder.setMessage("Do you want delete select Item(s)?");
	        alertDialogBuilder.setCancelable(false);
	        
	        alertDialogBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() 
			{
	            @Override
				public void onClick(DialogInterface dialog,int id) 
	            {
					// Deletes the selected rows and rebuilds the grid, which also refreshes the
					// totals.
					dbHelper.Returnsdetails_DeleteSelectedRows();	
					Load_Grid();
					Toast.makeText(getApplicationContext(), cm.GetTranslation(context,"Item(s) Deleted"), Toast.LENGTH_LONG).show();
					
	            }
	        });
	        
	        alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() 
			{
	            @Override
				public void onClick(DialogInterface dialog,int id) 
	            {
	               dialog.cancel();	               
	            }
	        });
	        AlertDialog alertDialog = alertDialogBuilder.create();
	        alertDialog.show();
	        
    	}
    	else
    	{
    		cm.msbox(context,"DSD",cm.GetTranslation(context,"No Selection"));
    	}	
	}
	
	/**
	 * The spinner positions are 0 Select and 1 Good Return, followed by Bad Return and Not
	 * Sellable Return only when their configuration values are "1". Example: with Bad Return off,
	 * Not Sellable sits at position 2, yet Add and Save still read it as 3 through its label.
	 */
	private void Load_List()
	{
		List<String> list = new ArrayList<String>();
		
		list.add(cm.GetTranslation(context,"Select"));
		list.add(cm.GetTranslation(context,"Good Return"));
		
		if(dbHelper.configuration_GetNumeriValue("InventoryNotAvailable").equals("1"))
		{
			list.add(cm.GetTranslation(context,"Bad Return"));
		}

		if(dbHelper.configuration_GetNumeriValue("InventoryNotSellable").equals("1"))
		{
			list.add(cm.GetTranslation(context,"Not Sellable Return"));
		}
		
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, list);
		
		dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		
		lstType.setAdapter(dataAdapter);
		
		
		dbHelper = new DatabaseHelper(this);
        			
        try 
        {
        	Cursor c=dbHelper.products_GetAllRows();
        			
        	// The cursor is closed only when it returned rows; both autocomplete adapters are set
        	// either way, from an empty list if need be.
        	if (c.moveToFirst()) 
            {    	
            	do 
            	{
            		item.add(c.getString(c.getColumnIndex("Name")));
            	}
            	while (c.moveToNext());
            	
            	c.close();
    		}	
        	
        	lstProductReturn.setAdapter(new ArrayAdapter<String>(this,   android.R.layout.simple_dropdown_item_1line, item));
        	lstProductGiven.setAdapter(new ArrayAdapter<String>(this,   android.R.layout.simple_dropdown_item_1line, item));
        }
        catch (Exception ex)
        {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
	}
	
	
	/**
	 * Opens the target with a Home_Intent extra. This activity is finished only when Config
	 * reports process kill, otherwise it stays on the back stack.
	 */
	private void startGraphActivity(Class<? extends Activity> activity) 
	{
		Intent intent = new Intent(this, activity);
		intent.putExtra("Home_Intent", "Home");
		startActivity(intent);
		Config objcon=new Config();
		if(objcon.GetProcessKill()==true)
		{
			finish();
		}
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{	
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) {
		case R.id.action_inputs:
						get_InputMethod();		
			return true;
			
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Opens the system keyboard picker from the options menu.
	 */
	void get_InputMethod()
    {
		InputMethodManager imeManager =(InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
		imeManager.showInputMethodPicker();
    }			
	
	private void Load_Grid()
	{
		try
		{
			// The row cursor must provide the listed columns, _id included, which goes into the
			// hidden colIsSelected cell. It is released from activity management straight away, so
			// the activity does not requery it or close it.
			Cursor c=dbHelper.Returnsdetails_getRowByHeaderId(HeaderId);
			
			startManagingCursor(c);
			
			String[] from = {"_id", "R_SKU", "R_Name","R_Qty","G_SKU","G_Name","G_Qty","Reason"};
			int[] to = { R.id.colIsSelected, R.id.colSkuRet, R.id.colProdcReturn, R.id.colQtyReturn,R.id.colSkuGiv, R.id.colProdcGiven,R.id.colQtyGiven,R.id.colReason };
			MyCursorAdapter sca = new MyCursorAdapter(this, R.layout.today_run_new_return_row, c, from, to, 0);
			grid.setAdapter(sca);
			
			stopManagingCursor(c);
		}
		catch (Exception ex)
		{
			AlertDialog.Builder b = new AlertDialog.Builder(this);
    		b.setMessage(ex.toString());
    		b.show();
		}
		
		// The totals cursor is read row by row, so the last row's sums stay on screen; with no
		// rows the two totals keep their earlier text.
		Cursor cur=dbHelper.returnsdetails_getTotalIsSaveEqualToZero();
		if(cur.moveToFirst())
        {
            do 
            {   
            	// show the summed returned and given quantities
            	txtRTotal.setText(cur.getString(cur.getColumnIndex("SumRecevied")));
            	txtGTotal.setText(cur.getString(cur.getColumnIndex("SumGiven")));
            }
            while (cur.moveToNext());
            cur.close();
		}
		
	}
	
	private void Load_Catalogue()
	{
		try
    	{
    		// The catalogue cursor needs an _id column, because SimpleCursorAdapter uses it as the
    		// item id that Add reads.
    		Cursor c=dbHelper.returnCodesCatalogue_GetAllRows();
			
    		startManagingCursor(c);
    		
    		String[] from = {"Name"};
            int[] to = {android.R.id.text1};
            
    		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, c, from, to);
    		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
    		lstCatalogue.setAdapter(adapter);
    		
    		stopManagingCursor(c);
    		
    	}
		catch (Exception ex)
		{
			AlertDialog.Builder b = new AlertDialog.Builder(this);
    		b.setMessage(ex.toString());
    		b.show();
		}
	}
	
/**
 * Reapplies the selected or unselected colours on every getView, reading each row's flag from the
 * database by its _id, so recycled row views never keep another row's colours.
 */
private class MyCursorAdapter extends SimpleCursorAdapter
	{
		private Context myContext;
	 
		public MyCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int f)
		{
			super(context, layout, c, from, to, f);
			myContext = context;
		 
		}
	 
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = super.getView(position, convertView, parent);
		 
			Gridtv = (TextView) view.findViewById(R.id.colIsSelected);
			Gridtv.setTag(new Integer(position));
			
			// The id cell's text is the row's _id, bound by the superclass just above, and it is
			// parsed to look up that row's selection flag.
			int tid = Integer.parseInt(Gridtv.getText().toString());		
			
			if(dbHelper.Returnsdetails_GetIsSelected(tid) == 1)
			{			
				Gridtv.setBackgroundColor(getResources().getColor(R.color.drakged));
				Gridtv.setTextColor(getResources().getColor(R.color.drakged));
				
				TextView tvSkuRet = (TextView) view.findViewById(R.id.colSkuRet);
				tvSkuRet.setBackgroundColor(getResources().getColor(R.color.lightgrey));	
				TextView tvProductRet = (TextView) view.findViewById(R.id.colProdcReturn);
				tvProductRet.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				TextView tvQtyRet = (TextView) view.findViewById(R.id.colQtyReturn);
				tvQtyRet.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				
				TextView tvSkuGiv = (TextView) view.findViewById(R.id.colSkuGiv);
				tvSkuGiv.setBackgroundColor(getResources().getColor(R.color.lightgrey));	
				TextView tvProductGiv = (TextView) view.findViewById(R.id.colProdcGiven);
				tvProductGiv.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				TextView tvQtyGiv = (TextView) view.findViewById(R.id.colQtyGiven);
				tvQtyGiv.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				
				TextView colReason = (TextView) view.findViewById(R.id.colReason);
				colReason.setBackgroundColor(getResources().getColor(R.color.lightgrey));
			}			
			else
			{
				Gridtv.setBackgroundColor(getResources().getColor(R.color.grey));
				Gridtv.setTextColor(getResources().getColor(R.color.grey));
				
				TextView tvSkuRet = (TextView) view.findViewById(R.id.colSkuRet);
				tvSkuRet.setBackgroundColor(getResources().getColor(R.color.grey));	
				TextView tvProductRet = (TextView) view.findViewById(R.id.colProdcReturn);
				tvProductRet.setBackgroundColor(getResources().getColor(R.color.grey));
				TextView tvQtyRet = (TextView) view.findViewById(R.id.colQtyReturn);
				tvQtyRet.setBackgroundColor(getResources().getColor(R.color.grey));
				
				TextView tvSkuGiv = (TextView) view.findViewById(R.id.colSkuGiv);
				tvSkuGiv.setBackgroundColor(getResources().getColor(R.color.grey));	
				TextView tvProductGiv = (TextView) view.findViewById(R.id.colProdcGiven);
				tvProductGiv.setBackgroundColor(getResources().getColor(R.color.grey));
				TextView tvQtyGiv = (TextView) view.findViewById(R.id.colQtyGiven);
				tvQtyGiv.setBackgroundColor(getResources().getColor(R.color.grey));
				
				TextView colReason = (TextView) view.findViewById(R.id.colReason);
				colReason.setBackgroundColor(getResources().getColor(R.color.grey));	
			}
		 
			return view;
		}
	}		
}
