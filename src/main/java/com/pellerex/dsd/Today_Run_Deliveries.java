/*
 * Shows a customer's orders from the local database in a grid, keeps a per-order selection flag in
 * the database, and fills three total fields from an aggregate query. onCreate reads the route,
 * user and customer settings. It then starts the grid load on a background task and fills the
 * totals on the UI thread. Tapping a row writes the selection through DatabaseHelper and reloads
 * the grid, and getView reads each row's flag back to pick its colours. The View & Delete button
 * prepares the selected order's details in the database and opens Today_Run_Delivery_Order, but
 * only when at least one order is selected.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class Today_Run_Deliveries extends Activity {
	Context context = this;
	CommonFunction cm = new CommonFunction();
	DatabaseHelper dbHelper;
	/**
	 * Static, so this field holds the grid of the most recently created instance; the click
	 * listener, CustomTask and getView all reach the grid through it.
	 */
	public static GridView grid;
	Button btViewDelete;
	/**
	 * Only the first press of Back (repeat count 0) opens Today_Run_Start, so a held key does not
	 * launch it repeatedly; the key is still passed to the default handling afterwards.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0) {
			 startGraphActivity(Today_Run_Start.class);
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Built by CustomTask off the UI thread and attached to the grid in onPostExecute; it keeps
	 * its previous value when a reload fails.
	 */
	MyCursorAdapter sca;
	/**
	 * Last tapped grid position, restored with setSelection after each reload so the grid does not
	 * jump back to the top.
	 */
	int positionId = 0;
	int RouteId = 0;
	int CustomerId = 0;
	int UserId = 0;
	int RouteType = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.today_run_deliveries);
        // Allowing everything on the main thread keeps StrictMode from flagging the database calls
        // that Load_EditText, getView and the click handlers make on the UI thread.
        if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
        dbHelper = new DatabaseHelper(this);
		grid = (GridView) findViewById(R.id.grid);
        btViewDelete=(Button) findViewById(R.id.btViewDelete);
        
        txtTotalOrders=(EditText) findViewById(R.id.txtTotalOrders);
    	txtTotalQty=(EditText) findViewById(R.id.txtTotalQty);
    	txtTotalAmount=(EditText) findViewById(R.id.txtTotalAmount);
    	
    	TextView tvHeader=(TextView) findViewById(R.id.tvHeader);
        tvHeader.setText(cm.GetTranslation(context,"History 0f Deliveries"));
         
        TextView tvSod_PR_Date=(TextView) findViewById(R.id.tvSod_PR_Date);
        tvSod_PR_Date.setText(cm.GetTranslation(context,"Date"));
       
        TextView tvSod_PR_Qty=(TextView) findViewById(R.id.tvSod_PR_Qty);
        tvSod_PR_Qty.setText(cm.GetTranslation(context,"Qty"));
       
        TextView tvAmount=(TextView) findViewById(R.id.tvAmount);
        tvAmount.setText(cm.GetTranslation(context,"Amount"));
        
        TextView tvTotalOrders=(TextView) findViewById(R.id.tvTotalOrders);
        tvTotalOrders.setText(cm.GetTranslation(context,"Total Orders"));    	
       
        TextView tvTotalQty=(TextView) findViewById(R.id.tvTotalQty);
        tvTotalQty.setText(cm.GetTranslation(context,"Total Qty"));       
     
        TextView tvTotalAmount=(TextView) findViewById(R.id.tvTotalAmount);
        tvTotalAmount.setText(cm.GetTranslation(context,"Total Amount"));
        
       	btViewDelete.setText(cm.GetTranslation(context,"View & Delete"));
        //get Settings
    	RouteId=Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
    	UserId=dbHelper.employees_getLoginUserId();
    	CustomerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
    	RouteType=Integer.parseInt(dbHelper.Settings_GetValue("RouteTypes"));
    	// Grid work
    	ScrollView parentScroll = (ScrollView) findViewById(R.id.parent_scroll);
		GridView childScroll = (GridView) findViewById(R.id.grid);
	     // The outer ScrollView allows interception again when it is touched, while a touch on the
	     // grid asks the parent not to intercept, so the grid can scroll inside the scroll view;
	     // both listeners return false so normal touch handling still runs.
	     parentScroll.setOnTouchListener(new View.OnTouchListener() {
	         public boolean onTouch(View v, MotionEvent event) {
	             findViewById(R.id.grid).getParent()
	                     .requestDisallowInterceptTouchEvent(false);
	             return false;
	         }
	     });
	     childScroll.setOnTouchListener(new View.OnTouchListener() {
	         public boolean onTouch(View v, MotionEvent event) {
	             v.getParent().requestDisallowInterceptTouchEvent(true);
	             return false;
	         }
	     });
        // Load_Grid only schedules the task, so the grid fills after onCreate returns, whereas
        // Load_EditText sets the totals right away.
        Load_Grid();
        Load_EditText();
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// The grid is disabled so that no second tap arrives mid-update, but because
				// Load_Grid returns at once, the grid is enabled again before the reload has
				// finished.
				grid.setEnabled(false);
				TextView tv = (TextView) v.findViewById(R.id.colIsSelected);
				// colIsSelected is bound to the "_id" column in CustomTask, so tid is the order's
				// key, not the flag itself.
				int tid = Integer.parseInt(tv.getText().toString());
				dbHelper.orders_UpdateIsSelected(tid);
				Load_Grid();
				positionId=position;
				grid.setEnabled(true);
			}});
        btViewDelete.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) { 
			// Only proceeds when the count of orders with IsSelect equal to one is positive;
			// otherwise a translated prompt is shown.
			int TotalOrderItem=dbHelper.Orders_getCountOrdersIsSelectEqualtoOne();
			if(TotalOrderItem>0)
			{
				// These database steps all finish before the screen switch, so the next screen
				// reads the prepared data; OrderId is read before Ordersdetails_ClearIsSelect
				// runs, and only that one id gets the IsSave change even if several orders are
				// selected.
				dbHelper.deliverychangereason_DeleteIsSaveisZero();
				dbHelper.Ordersdetails_ChangeQtyDeliveredToQtyOrderedByIs();
				int OrderId=dbHelper.Orders_getHeaderIdByIselectEqualToOne();
				dbHelper.Ordersdetails_ChangeIsSaveToZeroByOrderId(OrderId);
				dbHelper.Ordersdetails_ClearIsSelect();
				startGraphActivity(Today_Run_Delivery_Order.class);
			}else{cm.msbox(context,"DSD", cm.GetTranslation(context,"Select order"));}
			
		}
        });

    }	
    /**
     * Every target receives the extra Home_Intent=Home; this activity is finished only when
     * Config.GetProcessKill() is true, otherwise it stays on the back stack.
     */
    private void startGraphActivity(Class<? extends Activity> activity){
		Intent intent = new Intent(this,activity);
		intent.putExtra("Home_Intent", "Home");
		startActivity(intent);
		if(new Config().GetProcessKill()){
			finish();
		}
	}
    EditText txtTotalOrders, txtTotalQty,txtTotalAmount;
    /**
     * Each loop pass overwrites the same three fields, so they show the last row's values, and the
     * "_id" column carries the order count; an empty result leaves the fields untouched.
     */
    private void Load_EditText(){
		try {
              Cursor c=dbHelper.Orders_getCountOfOrderQtyAmountByIsDeliveryIsZeroRecords(CustomerId);
              if (c.moveToFirst()) {
  				do{
  					txtTotalOrders.setText(c.getString(c.getColumnIndex("_id")));
  					txtTotalQty.setText(c.getString(c.getColumnIndex("Qty")));
  					txtTotalAmount.setText(c.getString(c.getColumnIndex("Amount")));	
  				}while (c.moveToNext());
				c.close();
              }
         } catch (Exception ex) {
              AlertDialog.Builder b = new AlertDialog.Builder(Today_Run_Deliveries.this);
              b.setMessage(ex.toString());
              b.show();
         }
	}
    private void Load_Grid() {
    	new CustomTask().execute((Void[])null);
	}
    /**
     * Runs the query and builds the adapter in doInBackground, keeps any exception in error, and
     * does all view work in onPostExecute on the UI thread.
     */
    private class CustomTask extends AsyncTask<Void, Void, Void> {
    	 private Exception error;

       @Override
       protected Void doInBackground(Void... param) {       	
            try {
                      Cursor c=dbHelper.Orders_getIsDeliveryIsZeroRecords(CustomerId);
                      startManagingCursor(c);
                      // Each "from" column binds to the view at the same index in "to"; "_id"
                      // lands in the hidden colIsSelected view, which getView and the click
                      // listener parse back as an integer.
                      String[] from=new String[] {"_id","Date","Qty","Amount"};
                      int[] to = new int[] { R.id.colIsSelected, R.id.colDate, R.id.colQty,R.id.colAmount};
                      sca = new MyCursorAdapter(Today_Run_Deliveries.this, R.layout.today_run_history_order_row,c, from, to,0);
                      stopManagingCursor(c);
                 } catch (Exception ex) {
                      error = ex;
                 }
             return null;
       }
       protected void onPostExecute(Void param) {
   	    // After an error the swap below still runs with the unchanged sca, which is the previous
   	    // adapter or null on a first failed load, so the grid keeps its rows or is left empty.
   	    if (error != null) {
   	    	AlertDialog.Builder b = new AlertDialog.Builder(Today_Run_Deliveries.this);
   	    	b.setMessage(error.toString());
   	    	b.show();
   	    }
   	    MyCursorAdapter old = (MyCursorAdapter) grid.getAdapter();
   	    grid.setAdapter(sca);
   	    // The old cursor is closed only when the adapter really changed; after a failed reload old
   	    // equals sca, and closing it would empty the grid still using it.
   	    if (old != null && old != sca && old.getCursor() != null) {
   	    	old.getCursor().close();
   	    }
   	    grid.setSelection(positionId);
  	    }
    }
   /**
    * Shared field, reassigned to the current row's id view on every getView call.
    */
   private TextView Gridtv;
   private class MyCursorAdapter extends SimpleCursorAdapter {
		   private Context myContext;    
		   public MyCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to,int flags) {
					super(context, layout, c, from, to,flags);
					myContext = context;
		   } 
		   /**
		    * After super.getView binds the row, the order id is parsed from colIsSelected and the
		    * flag is queried from the database for each drawn row: a flag of 1 paints the row
		    * lightgrey, any other value grey. The id cell's text colour matches its background so
		    * the number is not visible.
		    */
		   public View getView (int position, View convertView, ViewGroup parent) {
		                        View view = super.getView(position, convertView, parent);
		                        Gridtv = (TextView) view.findViewById(R.id.colIsSelected);
		                        Gridtv.setTag(new Integer(position));
		                        int tid = Integer.parseInt(Gridtv.getText().toString());
		                        int IsSelected = dbHelper.orders_GetIsSelected(tid);
		                        if (IsSelected == 1) {
		                        	Gridtv.setBackgroundColor(getResources().getColor(R.color.lightgrey));
		                        	Gridtv.setTextColor(getResources().getColor(R.color.lightgrey));
		                        	TextView tvDate = (TextView) view.findViewById(R.id.colDate);
		                            tvDate.setBackgroundColor(getResources().getColor(R.color.lightgrey));
		                            TextView tvQty = (TextView) view.findViewById(R.id.colQty);
		                            tvQty.setBackgroundColor(getResources().getColor(R.color.lightgrey));
		                            TextView tvAmount = (TextView) view.findViewById(R.id.colAmount);
		                            tvAmount.setBackgroundColor(getResources().getColor(R.color.lightgrey));   
		                        }else {
		                        		Gridtv.setBackgroundColor(getResources().getColor(R.color.grey));
		                            	Gridtv.setTextColor(getResources().getColor(R.color.grey));
		                            	TextView tvDate = (TextView) view.findViewById(R.id.colDate);
	                                    tvDate.setBackgroundColor(getResources().getColor(R.color.grey));
	                            	    TextView tvQty = (TextView) view.findViewById(R.id.colQty);
	                            	    tvQty.setBackgroundColor(getResources().getColor(R.color.grey));
		                                TextView tvAmount = (TextView) view.findViewById(R.id.colAmount);
		                                tvAmount.setBackgroundColor(getResources().getColor(R.color.grey)); }
		                        return view;}}
   //Menu
 	@Override
 	public boolean onCreateOptionsMenu(Menu menu) {getMenuInflater().inflate(R.menu.main, menu);return true;}
 	@Override
 	public boolean onOptionsItemSelected(MenuItem item) {
 		switch (item.getItemId()) {
 		case R.id.action_inputs:get_InputMethod();return true;
 		default:return super.onOptionsItemSelected(item);}}
 	/**
 	 * Opens the system keyboard picker; it is reached from the action_inputs menu item.
 	 */
 	void get_InputMethod() {InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);imeManager.showInputMethodPicker();}
}
