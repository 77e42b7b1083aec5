/*
 * Lists the customer's return transactions for the current route and login user in a grid nested
 * inside a scroll view, and lets the user toggle rows as selected before opening the edit screen.
 * The selection is stored in the database rather than the adapter. A tap flips it through
 * returns_UpdateIsSelected and reloads the grid, and MyCursorAdapter asks returns_GetIsSelected
 * about each row it draws to choose that row's colours. The View & Delete button moves on only
 * when Returns_GetIsSelectCount is above zero. Load_Grid needs CustomerId, RouteId and UserId, so
 * onCreate reads them from settings before the first load.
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
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class Today_Run_History_Return extends Activity
{
	Context context = this;
	DatabaseHelper dbHelper; 
	CommonFunction cm = new CommonFunction();
	
	/**
	 * Static, so it is shared by every instance of this activity; each onCreate replaces it with
	 * the grid from the current layout.
	 */
	public static GridView grid;	
	/**
	 * Reassigned by MyCursorAdapter.getView to the id cell of whichever row was drawn last.
	 */
	private TextView Gridtv;
	
	int RouteId = 0;	
	int  UserId = 0;
	int  CustomerId = 0 ;
	Button btViewDelete;
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		
        // Back with a repeat count of 0 opens Today_Run_Start once, then the key still goes to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
        	 startGraphActivity(Today_Run_Start.class);
        }

        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.today_run_history_return);
		
		if(Build.VERSION.SDK_INT > 9)
	    {
	    	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	    	StrictMode.setThreadPolicy(policy);
	    }
		dbHelper = new DatabaseHelper(this);
		grid = (GridView) findViewById(R.id.grid);
    	// The grid sits inside this ScrollView; the two touch listeners below decide which of them
    	// scrolls.
    	ScrollView parentScroll = (ScrollView) findViewById(R.id.parent_scroll);
    	GridView childScroll = (GridView) findViewById(R.id.grid);
    	btViewDelete= (Button) findViewById(R.id.btViewDelete);
    	// Set Label Page Controls
    	TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context,"History of Return"));
		 TextView tvSod_PR_Date = (TextView) findViewById(R.id.tvSod_PR_Date);
		 tvSod_PR_Date.setText(cm.GetTranslation(context,"Date"));
		 TextView tvSod_PR_Type = (TextView) findViewById(R.id.tvSod_PR_Type);
		 tvSod_PR_Type.setText(cm.GetTranslation(context,"Type"));
		 TextView tvSod_PR_Qty = (TextView) findViewById(R.id.tvSod_PR_Qty);
		 tvSod_PR_Qty.setText(cm.GetTranslation(context,"Qty"));

		 btViewDelete.setText(cm.GetTranslation(context,"View & Delete"));
		    	
    	// Get Settings Value 
    	RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
    	UserId = dbHelper.employees_getLoginUserId();
    	CustomerId =  Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
    	
    	parentScroll.setOnTouchListener(new View.OnTouchListener() {

    	    // Setting on Touch Listener for handling the touch inside ScrollView
    	    @Override
    	    public boolean onTouch(View v, MotionEvent event) {
    	    // Let the grid's parent intercept touches again when the ScrollView is touched
    	    findViewById(R.id.grid).getParent().requestDisallowInterceptTouchEvent(false);
    	    // Returning false leaves the touch to the ScrollView's normal handling, so the page
    	    // scrolls.
    	    return false;
    	    }
    	});
    	
    	childScroll.setOnTouchListener(new View.OnTouchListener() {

    	    // Setting on Touch Listener for handling the touch inside the grid
    	    @Override
    	    public boolean onTouch(View v, MotionEvent event) {

    	    // Keep the parent scroll from intercepting touches on the grid
    	    v.getParent().requestDisallowInterceptTouchEvent(true);
    	    // Returning false lets the grid still handle the touch, so it scrolls its own rows
    	    // while the ScrollView stays put.
    	    return false;
    	    }
    	}); 

		CustomerId =  Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));

 	   
    	// Populating Grid -- Return Transactions
        Load_Grid();
    	           
        btViewDelete.setOnClickListener(new View.OnClickListener() {

 			public void onClick(View arg0) 
 			{
 					// The count of selected returns decides the path: one or more opens
 					// Today_Run_New_Return_Edit, and zero shows a message asking for a selection.
 					int payments = dbHelper.Returns_GetIsSelectCount();
 					 if (payments > 0)
 					    startGraphActivity(Today_Run_New_Return_Edit.class);
   					else
	 						cm.msbox(context,"DSD",cm.GetTranslation(context,"Select order"));				
 						
 			}
 		});
        
        grid.setOnItemClickListener( new AdapterView.OnItemClickListener() 
	    {				 
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
			{
				int iselected = 0,tid ;
	
				TextView tv = (TextView) view.findViewById(R.id.colIsSelected);
				// The first cell holds the row's _id as text, per the from/to mapping in
				// Load_Grid; parseInt throws if that text is not a whole number.
				tid = Integer.parseInt(tv.getText().toString());
			    
			    // Toggle the selection of the return transaction
				iselected = dbHelper.returns_UpdateIsSelected(tid);
			    // Reloading rebinds every row from the database, and the tapped view is also
			    // recoloured at once from the returned state.
			    Load_Grid();
			    // A selected row paints the id cell's text in its own background colour, hiding
			    // the id, and shades the other cells lightgrey; an unselected row uses grey
			    // throughout.
			    if (iselected == 1) 
					  {
						  TextView tv1 = (TextView) view.findViewById(R.id.colIsSelected);
						  tv1.setBackgroundColor(getResources().getColor(R.color.drakged));
						  tv1.setTextColor(getResources().getColor(R.color.drakged));
						  
						  TextView tv2 = (TextView) view.findViewById(R.id.colDate);
						  tv2.setBackgroundColor(getResources().getColor(R.color.lightgrey));
						  TextView tv3 = (TextView) view.findViewById(R.id.colType);
						  tv3.setBackgroundColor(getResources().getColor(R.color.lightgrey));
						  TextView tv4 = (TextView) view.findViewById(R.id.colQty);
						  tv4.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					  }
				    else
				    {
				    	  TextView tv1 = (TextView) view.findViewById(R.id.colIsSelected);
						  tv1.setBackgroundColor(getResources().getColor(R.color.grey));
						  tv1.setTextColor(getResources().getColor(R.color.grey));
						  
						  TextView tv2 = (TextView) view.findViewById(R.id.colDate);
						  tv2.setBackgroundColor(getResources().getColor(R.color.grey));
						  TextView tv3 = (TextView) view.findViewById(R.id.colType);
						  tv3.setBackgroundColor(getResources().getColor(R.color.grey));
						  TextView tv4 = (TextView) view.findViewById(R.id.colQty);
						  tv4.setBackgroundColor(getResources().getColor(R.color.grey));
				    }	    
					
			}

		});
		
        
	}	
	// Populating Grid -- Return Result Transactions
    private void Load_Grid() 
   	{
   		        // A new DatabaseHelper replaces the field on every load, and getView in the
   		        // adapter then queries through this new one.
   		        dbHelper = new DatabaseHelper(this);
   		        
   		        try 
   		        {
   		        	
   		        	// Rows are filtered by the customer, route and user values read in onCreate.
   		        	Cursor c = dbHelper.returnsdetails_FullRecevieProduct(CustomerId, RouteId, UserId);
 
   		            // Used to manage the cursor. For e.g. when activity is paused or
   		            // resumed.
   		            startManagingCursor(c);
  		            
   		            // Each name in from is bound to the view at the same index in to, so _id lands
   		            // in the hidden colIsSelected cell that the click handler and getView parse.
   		            final String[] from = new String[] { "_id", "Date", "type",
         			"Total" };   		                   		            

         			final int[] to = new int[] { R.id.colIsSelected, R.id.colDate,
   		                    R.id.colType, R.id.colQty };

   		                   		    
   		            MyCursorAdapter sca = new MyCursorAdapter(this,
   		            R.layout.today_run_history_return_row, c, from, to,
   		            0);
   		        
   		            grid.setAdapter(sca);
   		            
   		            // The activity manages the cursor only while the adapter is set up and then
   		            // stops managing it; the adapter keeps reading from it.
   		            stopManagingCursor(c);
   		        }
   		        catch (Exception ex) {
   		            
   		            // Any failure in the query or the adapter setup is shown as the exception text
   		            // in a dialog instead of ending the activity.
   		            AlertDialog.Builder b = new AlertDialog.Builder(this);
   		            b.setMessage(ex.toString());
   		            b.show();
   		            
   		        }
   		    }
   	
  private class MyCursorAdapter extends SimpleCursorAdapter 
  {
   	  	@SuppressWarnings("unused")
		private Context myContext;   	   
   	   	   
		public MyCursorAdapter(Context context, int layout, Cursor c,
				String[] from, int[] to, int flags) 
		{
			super(context, layout, c, from, to, flags);
			this.myContext = context;
		}
		
		
		/**
		 * Binds the row normally, then looks up its selection in the database by the _id in its
		 * first cell. Recycled views therefore take their colours from the stored state, not from
		 * the row they showed before. This costs one query per drawn row.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			 
			View view = super.getView(position, convertView, parent);
			Gridtv = (TextView) view.findViewById(R.id.colIsSelected);    		  
			Gridtv.setTag(new Integer(position));
			int iselect,tid;
			// Getting Return Transaction Is Selected for highlighting the record background
			
			tid = Integer.parseInt(Gridtv.getText().toString());
			iselect = dbHelper.returns_GetIsSelected(tid);   		      
			
			if (iselect == 1) 
			{
				Gridtv.setBackgroundColor(getResources().getColor(R.color.drakged));
				Gridtv.setTextColor(getResources().getColor(R.color.drakged));
			
				TextView tv2 = (TextView) view.findViewById(R.id.colDate);
				tv2.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				TextView tv3 = (TextView) view.findViewById(R.id.colType);
				tv3.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				TextView tv4 = (TextView) view.findViewById(R.id.colQty);
				tv4.setBackgroundColor(getResources().getColor(R.color.lightgrey));
			    
			}
			else
			{
				Gridtv.setBackgroundColor(getResources().getColor(R.color.grey));
				Gridtv.setTextColor(getResources().getColor(R.color.grey));
			
				TextView tv2 = (TextView) view.findViewById(R.id.colDate);
				tv2.setBackgroundColor(getResources().getColor(R.color.grey));
				TextView tv3 = (TextView) view.findViewById(R.id.colType);
				tv3.setBackgroundColor(getResources().getColor(R.color.grey));
				TextView tv4 = (TextView) view.findViewById(R.id.colQty);
				tv4.setBackgroundColor(getResources().getColor(R.color.grey));
			
			}
			
			return view;
		}

	}   	

	/**
	 * Starts the target with a Home_Intent extra of "Home" and finishes this screen only when
	 * Config.GetProcessKill() returns true.
	 */
	private void startGraphActivity(Class<? extends Activity> activity) 
	{
		Intent intent = new Intent(this,activity);  		
		intent.putExtra("Home_Intent", "Home");
		startActivity(intent);
		Config cf = new Config();
		if (cf.GetProcessKill() == true)
		{
			finish();
		}
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		int id = item.getItemId();
		// Only the input-method item is handled here, by opening the system picker; other items
		// fall through to the default handling.
		if (id == R.id.action_inputs)
		{	get_InputMethod();
			return true;
		}
		return super.onOptionsItemSelected(item);
		
	}
	
	void get_InputMethod() 
	{
	    InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
	    imeManager.showInputMethodPicker();
	   	    
	}
	
	
}
