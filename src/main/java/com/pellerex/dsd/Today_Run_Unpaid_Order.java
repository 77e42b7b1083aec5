/*
 * Lists the unpaid orders for one customer, route and logged-in user in a grid, lets the user
 * toggle orders in and out of a selection kept in the database, and opens the payment screen once
 * at least one order is selected. onCreate reads the three ids from the database helper,
 * translates the labels and calls Load_Grid, which binds the unpaid-order query to
 * MyCursorAdapter. Each tap flips the stored flag for that row's order and reloads the grid.
 * MyCursorAdapter reads the flag back for every row to pick its shading. Leaving by back or by
 * Make Payment goes through startGraphActivity.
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
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class Today_Run_Unpaid_Order extends Activity {
	
	Context context = this;
	/**
	 * Static, so it refers to the grid of whichever instance ran onCreate last.
	 */
	public static GridView grid;	
	/**
	 * Overwritten by every getView call, so it only ever points at the hidden column of the most
	 * recently built row.
	 */
	private TextView Gridtv;
	DatabaseHelper dbHelper ;
	CommonFunction cm = new CommonFunction();
	
	Button btMakePayment;

	/**
	 * These three ids feed the query in Load_Grid, so they must be set before its first call.
	 */
	int RouteId = 0;
	int UserId= 0;
	int CustomerId  =0;  
   
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The start screen is launched only on the first back event, not on key repeats while the
	    // key is held. The event still reaches super, so the default back handling runs as well.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	    	startGraphActivity(Today_Run_Start.class);
	     }	    
	    return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.today_run_unpaid_order);
		 // permitAll lifts StrictMode's main-thread checks, so the database work done here on the
		 // UI thread is not flagged.
		 if (Build.VERSION.SDK_INT > 9) {
			    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			    StrictMode.setThreadPolicy(policy);
			}
		
		dbHelper = new DatabaseHelper(this);
		grid = (GridView) findViewById(R.id.grid);	
		btMakePayment = (Button) findViewById(R.id.btMakePayment);
		 TextView tvHeader   = (TextView) findViewById(R.id.tvHeader);		 
		 tvHeader.setText(cm.GetTranslation(context, "Unpaid Orders"));
		 			 
		 //Grid Header 
		 TextView colOrderDate   = (TextView) findViewById(R.id.tvOrder_Date);
		 colOrderDate.setText(cm.GetTranslation(context, "OrderTicket_OrderDate"));
		 TextView tvTotal_Amount   = (TextView) findViewById(R.id.tvTotal_Amount);
		 tvTotal_Amount.setText(cm.GetTranslation(context, "Total Amount"));
		 TextView tvPaid_Amount   = (TextView) findViewById(R.id.tvPaid_Amount);
		 tvPaid_Amount.setText(cm.GetTranslation(context, "Paid Amount"));
		 
		 btMakePayment.setText(cm.GetTranslation(context, "Make Payment")); 
		 
		 TextView tvPending_Amount = (TextView) findViewById(R.id.tvPending_Amount);
		 tvPending_Amount.setText(cm.GetTranslation(context, "Pending"));
		
		 // parseInt throws NumberFormatException if the stored setting is not a number, and
		 // onCreate does not catch it.
		 RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		 UserId = dbHelper.employees_getLoginUserId();
		ScrollView parent_scroll = (ScrollView) findViewById(R.id.parent_scroll);
		GridView child_scroll = (GridView) findViewById(R.id.grid);

		// Let the outer scroll view intercept touches again
		parent_scroll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the outer scroll view hands touch interception back to the grid's
				// parent, undoing the block set by the grid's own listener.
				findViewById(R.id.grid).getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});

		// Keep the grid's own scrolling from being taken over by the outer scroll view
		child_scroll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the grid still handle the touch itself, for example its
				// scrolling.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		// Read before Load_Grid because the unpaid-order query is filtered by this customer id.
		CustomerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
		
			 Load_Grid();	
			
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {	
								
				//order id is held in the hidden selection column
				TextView tv = (TextView) v.findViewById(R.id.colIsSelected);
				// Load_Grid binds "_id" to this column, so its text is the order id.
				int tid =  Integer.parseInt(tv.getText().toString());

				// The returned value is the flag after toggling; 1 means the order is now
				// selected.
				int iselected =  dbHelper.orders_UpdateIsSelected(tid);
				 
				// The reload rebuilds every row from the stored flags. The shading below then uses
				// lightgrey for selected and grey for unselected, the same scheme getView uses.
				Load_Grid();	
				if(iselected==1)
				{  TextView tv1 = (TextView) v.findViewById(R.id.colIsSelected); tv1.setBackgroundColor(getResources().getColor(R.color.lightgrey)); tv1.setTextColor(getResources().getColor(R.color.lightgrey));
				  		TextView tvOrderDate = (TextView) v.findViewById(R.id.colOrderDate); tvOrderDate.setBackgroundColor(getResources().getColor(R.color.lightgrey)); 
				  		TextView tvTotalAmount = (TextView) v.findViewById(R.id.colTotalAmount); tvTotalAmount.setBackgroundColor(getResources().getColor(R.color.lightgrey)); 
				  		TextView tvPaidAmount = (TextView) v.findViewById(R.id.colPaidAmount); tvPaidAmount.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				} else{
					
					TextView tv2 = (TextView) v.findViewById(R.id.colIsSelected); tv2.setBackgroundColor(getResources().getColor(R.color.grey)); tv2.setTextColor(getResources().getColor(R.color.grey));
			  		TextView tvOrderDate2 = (TextView) v.findViewById(R.id.colOrderDate); tvOrderDate2.setBackgroundColor(getResources().getColor(R.color.grey)); 
			  		TextView tvTotalAmount2 = (TextView) v.findViewById(R.id.colTotalAmount); tvTotalAmount2.setBackgroundColor(getResources().getColor(R.color.grey)); 
			  		TextView tvPaidAmount2 = (TextView) v.findViewById(R.id.colPaidAmount); tvPaidAmount2.setBackgroundColor(getResources().getColor(R.color.grey));
				}
				
		        
		      }});	
		
		btMakePayment.setOnClickListener(new View.OnClickListener() { 		
	 		@Override 
	        public void onClick(View v) { 
	 			// Payment needs at least one order whose select flag is 1; otherwise only a
	 			// translated message box is shown.
	 			if (dbHelper.Orders_getCountOrdersIsSelectEqualtoOne() > 0) {
	 				
	 				// The payment select flags are cleared before the payment screen opens.
	 				dbHelper.payments_ClearIsSelectFlag();
	 				startGraphActivity(Today_Run_New_Payment.class);
	 				
	 			}else{
	 				
	 				cm.msbox(context, "DSD", cm.GetTranslation(context, "Select order")); //Please select order
	 			}
	 			
	        	
			}
		});
	}

	/**
	 * Passes a "Home_Intent" extra of "Home" and finishes this activity only when Config reports
	 * process kill as true.
	 */
	private void startGraphActivity(Class<? extends Activity> activity) {
	    Intent intent = new Intent(this, activity);   
	    intent.putExtra("Home_Intent","Home");
	    this.startActivity(intent);
	    if(new Config().GetProcessKill() == true){
	    this.finish();
	    }
	}
	/**
	 * Any exception while querying or binding is shown to the user as its text in an alert dialog
	 * instead of propagating.
	 */
	private void Load_Grid() {
		try{ 
			
			Cursor c = dbHelper.Orders_getUnpaymentOrder(CustomerId,RouteId,UserId);
            // Managing and then at once unmanaging the cursor means the activity will not
            // deactivate or requery it on lifecycle changes, while the adapter keeps reading from
            // it.
            startManagingCursor(c);
            String[] from = new String[] {  "_id",
            							 	"OrderDate",
            							 	"TotalAmount",
            							 	"Payment",
            							 	"Pending"
            		};

            // Each view id takes the column at the same index in from, e.g. "Pending" goes to
            // colPendingAmount.
            int[] to = new int[] {R.id.colIsSelected ,R.id.colOrderDate, R.id.colTotalAmount, R.id.colPaidAmount ,R.id.colPendingAmount};

            // Flags of 0 register no automatic requery or content observer, so changes appear only
            // when Load_Grid runs again.
            MyCursorAdapter sca = new MyCursorAdapter(this, R.layout.today_run_unpaid_order_row, c, from, to, 0);
            grid.setAdapter(sca);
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
	 * Reformats the bound amounts as currency and shades each row by the order's stored select
	 * flag.
	 */
	private class MyCursorAdapter extends SimpleCursorAdapter {

        private Context myContext;
        public MyCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
            super(context, layout, c, from, to, flags);
            this.myContext = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	
        	 // super.getView binds the raw column values as text, which the lines below parse and
        	 // replace.
        	 View view = super.getView(position, convertView, parent);	
        	 
        	Gridtv = (TextView) view.findViewById(R.id.colIsSelected);
        	Gridtv.setTag(new Integer(position));	
        	
        	//order id is held in the hidden selection column
			int tid =  Integer.parseInt(Gridtv.getText().toString());
			// One database lookup per row built, since the flag is not among the cursor's columns.
			int IsSelected = dbHelper.orders_GetIsSelected(tid);
        	
			TextView tvTotalAmount = (TextView) view.findViewById(R.id.colTotalAmount);
			// The amount must be bound as plain numeric text; an empty or formatted value makes
			// parseDouble throw.
			double dValue = Double.parseDouble(tvTotalAmount.getText().toString());
			String sValue = Utilities.converterIntoEditCurrencyFormat(dValue);
			tvTotalAmount.setText(sValue);	
			
			TextView tvPendingAmount = (TextView) view.findViewById(R.id.colPendingAmount);
			double pendingDValue = Double.parseDouble(tvPendingAmount.getText().toString());
			String pendingSValue = Utilities.converterIntoEditCurrencyFormat(pendingDValue);
			tvPendingAmount.setText(pendingSValue);	
			
			TextView tvPaidAmount = (TextView) view.findViewById(R.id.colPaidAmount);
			double paidDValue = Double.parseDouble(tvPaidAmount.getText().toString());
			String paidSValue = Utilities.converterIntoEditCurrencyFormat(paidDValue);
			tvPaidAmount.setText(paidSValue);
			
			// The hidden column gets the same text and background colour, which keeps the order id
			// invisible while still in the row.
			if(IsSelected==1)
			{
				Gridtv.setBackgroundColor(getResources().getColor(R.color.lightgrey)); 
				Gridtv.setTextColor(getResources().getColor(R.color.lightgrey));
		  		TextView tvOrderDate = (TextView) view.findViewById(R.id.colOrderDate); tvOrderDate.setBackgroundColor(getResources().getColor(R.color.lightgrey)); 
		  		TextView tvTotalAmount1 = (TextView) view.findViewById(R.id.colTotalAmount); tvTotalAmount1.setBackgroundColor(getResources().getColor(R.color.lightgrey)); 
		  		TextView tvPaidAmount2 = (TextView) view.findViewById(R.id.colPaidAmount); tvPaidAmount2.setBackgroundColor(getResources().getColor(R.color.lightgrey));
		  		TextView tvPendingAmount1 = (TextView) view.findViewById(R.id.colPendingAmount); tvPendingAmount1.setBackgroundColor(getResources().getColor(R.color.lightgrey));
		        	
			} else{
				Gridtv.setBackgroundColor(getResources().getColor(R.color.grey)); 
				Gridtv.setTextColor(getResources().getColor(R.color.grey));
		  		TextView tvOrderDate2 = (TextView) view.findViewById(R.id.colOrderDate); tvOrderDate2.setBackgroundColor(getResources().getColor(R.color.grey)); 
		  		TextView tvTotalAmount2 = (TextView) view.findViewById(R.id.colTotalAmount); tvTotalAmount2.setBackgroundColor(getResources().getColor(R.color.grey)); 
		  		TextView tvPaidAmount2 = (TextView) view.findViewById(R.id.colPaidAmount); tvPaidAmount2.setBackgroundColor(getResources().getColor(R.color.grey));
		  		TextView tvPendingAmount2 = (TextView) view.findViewById(R.id.colPendingAmount); tvPendingAmount2.setBackgroundColor(getResources().getColor(R.color.grey));	
			}

            return view;
        }
    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true shows the inflated menu.
		return true;
	}	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The input-method item opens the system keyboard picker; all other items go to the
		// default handling.
		if (id == R.id.action_inputs) {
			get_InputMethod();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}	
	
	void get_InputMethod() {
		// Fetched from the application context, so the service does not depend on this activity.
		InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);				
		imeManager.showInputMethodPicker();
	}
}
