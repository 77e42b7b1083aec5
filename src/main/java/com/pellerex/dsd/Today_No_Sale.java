/*
 * Screen where a rep records why a customer visit ended without a sale. onCreate translates the
 * labels and fills the catalogue spinner from the database. It reads the route, login user and
 * customer ids and builds one uniqueId for this visit. Finish stores the reason with that id,
 * closes the current call, and returns to either the all-customer or today-run list, depending on
 * the ComeFrom setting. The optional evidence button passes the same uniqueId to the camera
 * screen, so photos and the no-sale row share one key.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.FloatingActionButton;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.evidences.MyCameraActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Today_No_Sale extends Activity{
	
	//get the instant of this context.
	Context context  = this;
	
	//Add common function class.
	CommonFunction cm = new CommonFunction();
	
	/**
	 * Created in onCreate; every handler below depends on it.
	 */
	DatabaseHelper dbHelper;	
	
	//Declare the controller page elements
	Button btFinish,btClear;	
	FloatingActionButton btEvidence;
	TextView txtDate;
	Spinner lstCatalogue;
	private TextView txtDescription;
	List<String> item=new ArrayList<String>();

	/**
	 * Set once in onCreate and reused by both the insert on Finish and the evidence camera, so
	 * both refer to the same visit.
	 */
	String uniqueId="";
	
	int RouteId = 0;
	int UserId = 0;
	int CustomerId = 0;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// On the first back press, the run-start screen is opened first. super then runs the
		// default back handling for this activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			
			startGraphActivity(Today_Run_Start.class);
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.today_no_sale);
        
        // Lifting the thread policy lets the database work in the handlers run on the main thread
        // without StrictMode objections.
        if (Build.VERSION.SDK_INT > 9) 
	      {
	         StrictMode.ThreadPolicy policy = new 
	         StrictMode.ThreadPolicy.Builder().permitAll().build();
	         StrictMode.setThreadPolicy(policy); 
	      }
        
        //get database and table
        dbHelper = new DatabaseHelper(this);
        
      //Bind controller elements
        btFinish = (Button)findViewById(R.id.btFinish);
        btClear = (Button)findViewById(R.id.btClear);
        txtDate = (TextView)findViewById(R.id.txtDate);
        txtDescription = (EditText)findViewById(R.id.txtdesc);
        lstCatalogue = (Spinner)findViewById(R.id.lstCatalogue);
        btEvidence = (FloatingActionButton) findViewById(R.id.btEvidence);   
        
        TextView tvHeader = (TextView)findViewById(R.id.tvHeader);
        tvHeader.setText(cm.GetTranslation(context,"No Sale Reason"));   
        
        TextView tvDate = (TextView)findViewById(R.id.tvDate);
        tvDate.setText(cm.GetTranslation(context,"Date"));   
        
        TextView tvName = (TextView)findViewById(R.id.tvName);
        tvName.setText(cm.GetTranslation(context,"Name"));  
        
        TextView tvDescription = (TextView)findViewById(R.id.tvDescription);
        tvDescription.setText(cm.GetTranslation(context,"Description"));  
        
        btClear.setText(cm.GetTranslation(context,"Clear"));        
        btFinish.setText(cm.GetTranslation(context,"Finish"));        
        
        //Show date on the date control   
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df1 = new SimpleDateFormat("dd MMMM yyyy");
		txtDate.setText(df1.format(c.getTime()));
		
		//Call load list box
		Load_ListBox();
		
		// Integer.parseInt throws NumberFormatException if the stored Routes or ConsumerId setting
		// is not a whole number, which would stop the screen from opening.
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		UserId = dbHelper.employees_getLoginUserId();
		CustomerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
		
		// The id is built by plain concatenation, with no separators: UserId 12 and RouteId 3 give
		// "123" followed by the date string from Utilities.
		uniqueId = String.valueOf(UserId) + RouteId + Utilities.getStringDateWithoutSpace();
		
		btFinish.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			
    			
    			String Description = txtDescription.getText().toString();
    			Calendar c = Calendar.getInstance(); 
    			SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    			
    			String Date = df1.format(c.getTime());
    			String CreatedDate = Date;
    			String ModifiedDate = Date;
    			int CreatedBy = UserId;
    			int ModifiedBy = UserId;
    			int RepId = UserId;  
    			// With a SimpleCursorAdapter the selected item id is the row's _id value, not the
    			// spinner position.
    			int CatalogueId =   (int)lstCatalogue.getSelectedItemId();
    			
    			
    			// Both a catalogue row with a positive id and a non-empty description are
    			// required; otherwise only the message box is shown and nothing is saved.
    			if(lstCatalogue.getSelectedItemId() > 0 && Description.length() > 0)
    			{
    				long Nosaleid  = dbHelper.nosalereason_InsertRow(CustomerId, RouteId, RepId, CatalogueId, Description, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate,uniqueId);
    				
    				// The open call's id comes from the Calls setting. Its end date is set to the
    				// same timestamp as the no-sale row and linked to the new row id.
    				int Callid = Integer.parseInt(dbHelper.Settings_GetValue("Calls"));
    				dbHelper.calls_UpdateEndDate(Callid, Date, Nosaleid,uniqueId);
    				
    				//check the previous form is today run or all customer screen. 
    				if (dbHelper.Settings_GetValue("ComeFrom").equals("AllCustomer")){
    					
    					//wipe is select flag from customer table (all customer)
    					dbHelper.customers_ClearIsSelect();
    					//call next form all customer new
    					startGraphActivity(AllCustomerNew.class); 	
    					
    				}else
    				{  					
    					//call next form today run new
    					startGraphActivity(Today_Run_New.class); 	
    				}
    			}
    			else
    			{
    				cm.msbox(context,"DSD", cm.GetTranslation(context,"Enter Name and Description."));	
    			} 
    			
    		}
    	});
		
		// Resets the spinner to its first catalogue row and empties the description.
		btClear.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			//Clear the inputs on the current screen
    			lstCatalogue.setSelection(0);
    			txtDescription.setText("");
    		}
    	});
		
		//Evidence button click
		String isDisplayEvidenceNoSale = dbHelper.configuration_GetNumeriValue("DisplayEvidenceNoSale");
		// Hidden by default and shown only when the DisplayEvidenceNoSale configuration value is
		// exactly "1".
		btEvidence.setVisibility(View.GONE);
		if(isDisplayEvidenceNoSale.equals("1")){
			btEvidence.setVisibility(View.VISIBLE);
		}
		btEvidence.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				Intent theIntent = new Intent(context,MyCameraActivity.class);
				theIntent.putExtra("objectId",uniqueId);
				theIntent.putExtra("customerId",String.valueOf(CustomerId));
				theIntent.putExtra("type","nosale");
				
				startActivity(theIntent);								
			}
		});

    }
	
	//Load catalogue entries into the list box
	private void Load_ListBox()
	{
	   try
	   {
		  Cursor c = dbHelper.catalogue_GetAllRows();
		  // SimpleCursorAdapter requires the cursor to have an _id column, which also supplies the
		  // ids read on Finish.
		  startManagingCursor(c);
		  
		  //the desired columns to be bound
		  String[] from = new String[] {"Name"};
		  
		  //the XML defined views which the data will be bound to
		  int[] to = new int[] {android.R.id.text1};
		  
		 //create the adapter using the cursor pointing to the desired data 
	     //as well as the layout information
		  SimpleCursorAdapter adapter = 
	        new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, c, from, to);
	        
	        // Apply the adapter to the spinner
	        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
	        lstCatalogue.setAdapter(adapter);
	        
	        // After this the activity no longer requeries or closes the cursor on its lifecycle
	        // changes, while the adapter keeps using it.
	        stopManagingCursor(c);
	        
	   }
       catch(Exception ex)
       {
              // Any failure while loading the list is reported in a dialog, and the spinner stays
              // empty.
              AlertDialog.Builder b = new AlertDialog.Builder(this);
              b.setMessage(ex.toString());
              b.show();
       }
    }
	
	//Open another activity, closing this one when configured to
	private void startGraphActivity(Class<? extends Activity> activity) {
		Intent intent = new Intent(this, activity);
		// The Home_Intent extra is attached to every screen opened from here.
		intent.putExtra("Home_Intent", "Home");
		startActivity(intent);

		// Whether this screen closes after navigating depends on Config.GetProcessKill. When it
		// returns false, this activity stays on the back stack.
		if (new Config().GetProcessKill()) {
			finish();
		}

	}  
}
