/*
 * Shows the lines of the order header currently flagged as selected in a grid, with that order's
 * date, total amount and total quantity. The route type setting decides the buttons: Next opens
 * the payment screen, while Delete and Close either remove the order or return to order history.
 * HeaderId is read once in onCreate and shared by Load_Grid and Delete, so it must be set before
 * either runs. All navigation goes through startGraphActivity, which tags the intent with a
 * Home_Intent extra and finishes this screen only when Config asks for it.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Today_Run_New_Order_View_Delete extends Activity{
    DatabaseHelper dbHelper;
    Context context = this;
    CommonFunction cm = new CommonFunction();
    
    LinearLayout llType;
    Button btNext, btDelete, btClose;
    TextView txtDate, txtTotalAmount, txtTotalQty;
    
    List<String> item = new ArrayList<String>();
        
    /**
     * RouteId and UserId are loaded but not read again here; HeaderId is the selected order header
     * and RouteType picks which buttons are shown.
     */
    int RouteId=0, UserId=0, RecordNo=0, HeaderId=0, RouteType=0;
    
    private TextView Gridtv;
    public static GridView grid;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Only the first press of Back is handled, since held-key repeats have a non-zero repeat
	// count; it opens order history and the event still goes on to the base handler.
	if ((keyCode == KeyEvent.KEYCODE_BACK)
		&& (event.getRepeatCount() == 0)) {
	    Back();
	}
	return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.today_run_new_order_view_delete);
	// For API levels above 9, the thread policy is relaxed so that database calls made on the UI
	// thread raise no StrictMode violations.
	if (android.os.Build.VERSION.SDK_INT > 9) {
	    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		    .permitAll().build();
	    StrictMode.setThreadPolicy(policy);
	}

	dbHelper = new DatabaseHelper(this);

	llType = (LinearLayout) findViewById(R.id.llType);
	
	btNext = (Button) findViewById(R.id.btNext);
	btDelete = (Button) findViewById(R.id.btDelete);
	btClose = (Button) findViewById(R.id.btClose);

	txtDate = (TextView) findViewById(R.id.txtDate);
	txtTotalAmount = (TextView) findViewById(R.id.txtTotalAmount);
	txtTotalQty = (TextView) findViewById(R.id.txtTotalQty);

	TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
	tvHeader.setText(cm.GetTranslation(context, "Order - View & Delete"));
	TextView tvDate = (TextView) findViewById(R.id.tvDate);
	tvDate.setText(cm.GetTranslation(context, "Date"));
	TextView tvType = (TextView) findViewById(R.id.tvType);
	tvType.setText(cm.GetTranslation(context, "Type"));
	TextView tvSku = (TextView) findViewById(R.id.tvSku);
	tvSku.setText(cm.GetTranslation(context, "SKU"));
	TextView tvProduct = (TextView) findViewById(R.id.tvProduct);
	tvProduct.setText(cm.GetTranslation(context, "Product"));
	TextView tvQty = (TextView) findViewById(R.id.tvQty);
	tvQty.setText(cm.GetTranslation(context, "Qty"));
	TextView tvTotalQty = (TextView) findViewById(R.id.tvTotalQty);
	tvTotalQty.setText(cm.GetTranslation(context, "Total Qty"));
	TextView tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);
	tvTotalAmount.setText(cm.GetTranslation(context, "Total Amount"));
	
	btNext.setText(cm.GetTranslation(context, "Next"));
	btDelete.setText(cm.GetTranslation(context, "Delete"));
	btClose.setText(cm.GetTranslation(context, "Close"));
	
	grid = (GridView) findViewById(R.id.grid);

	// Integer.parseInt throws NumberFormatException if the stored setting is not numeric, so
	// screen setup stops at this point.
	RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
	UserId = dbHelper.employees_getLoginUserId();
	
	llType.setVisibility(View.GONE);
	
	final ScrollView parentScroll = (ScrollView)findViewById(R.id.parent_scroll);  
	GridView childScroll = (GridView)findViewById(R.id.grid);        

	// Let the grid scroll inside the outer scroll view
	parentScroll.setOnTouchListener(new View.OnTouchListener() {
	    @Override
	    public boolean onTouch(View v, MotionEvent event) {
	        // Touching the outer scroll view clears the disallow flag set by the grid listener, so
	        // the outer view can intercept touches and scroll the page again.
	        findViewById(R.id.grid).getParent().requestDisallowInterceptTouchEvent(false);
	        return false;
	    }
	});   

	childScroll.setOnTouchListener(new View.OnTouchListener() {
	    @Override
	    public boolean onTouch(View v, MotionEvent event) {
	        // While the grid is touched, its ancestors are told not to intercept, so drags scroll
	        // the grid instead of the page; returning false still lets the grid handle the event.
	        v.getParent().requestDisallowInterceptTouchEvent(true);
	        return false;                                          

	    }
	});
	
	// Both the id and the date come from the header flagged as selected, so they describe the same
	// order the grid and the totals show.
	HeaderId = dbHelper.Orders_getHeaderIdByIselectEqualToOne();
	txtDate.setText(dbHelper.Orders_getHeaderDateByIselectEqualToOne());
	
	RouteType = Integer.parseInt(dbHelper.Settings_GetValue("RouteTypes"));
	
	// Route type 1 shows only Next, and 2 shows only Delete and Close; any other value leaves the
	// buttons as the layout defines them.
	if (RouteType == 1){
	    btDelete.setVisibility(View.GONE);
	    btClose.setVisibility(View.GONE);
	    btNext.setVisibility(View.VISIBLE);
	}
	else if(RouteType == 2){
	    btNext.setVisibility(View.GONE);
	    btDelete.setVisibility(View.VISIBLE);
	    btClose.setVisibility(View.VISIBLE);
	}
	
	Load_Grid();
	
	btNext.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		
		startGraphActivity(Today_Run_New_Order_View_Delete_Payment.class);
		
	    }
	});
	
	btDelete.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		
		Delete();
		
	    }
	});
	
	btClose.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		
		startGraphActivity(Today_Run_History_Order.class);		
	    }
	});
    }

    /**
     * Asks for confirmation in a dialog that cannot be cancelled with Back, so only Yes or No
     * closes it.
     */
    private void Delete(){
	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
	
	alertDialogBuilder.setTitle("DSD");
	alertDialogBuilder.setMessage("Do you want to delete?");
	alertDialogBuilder.setCancelable(false);
	alertDialogBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
	    // On Yes, the details and payment of HeaderId are removed before the final sweep for
	    // headers without details, so that sweep can also drop this header; clearing the selection
	    // flag leaves no order marked as selected.
	    public void onClick(DialogInterface dialog,int id) {
		// Delete details
		dbHelper.Ordersdetails_DeleteByOrderId(HeaderId);
		// Delete Payment
		dbHelper.payments_DeleteByOrderId(HeaderId);
		// Remove Selected flag
		dbHelper.orders_RemoveIsSelectFlag();
		// Delete unsaved orders
		dbHelper.orders_DeleteAllIsSaveOrderDetailsIsSaveIsZero();
		// Delete header records without details
		dbHelper.orders_DeleteAllHeaderWithOutDetailsRecords();
		startGraphActivity(Today_Run_History_Order.class);
		// The toast uses the application context, so it stays visible even if startGraphActivity
		// has just finished this activity.
		Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "Deleted"), Toast.LENGTH_LONG).show();
	    }});
	
	alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog,int id) {
		 dialog.cancel();
	    }
	});

       AlertDialog alertDialog = alertDialogBuilder.create();
       alertDialog.show();
    }
    
    private void Back(){
	startGraphActivity(Today_Run_History_Order.class);
    }
    
    /**
     * Opens the given screen with the Home_Intent extra; this activity closes only when
     * Config.GetProcessKill returns true, otherwise it stays on the back stack.
     */
    private void startGraphActivity(Class<? extends Activity> mClass) {
	Intent intent = new Intent(this, mClass);
	intent.putExtra("Home_Intent", "Home");
	startActivity(intent);
	Config config = new Config();
	if (config.GetProcessKill()) {
	    finish();
	}
    }
    
    /**
     * Binds the selected order's detail rows to the grid, then fills the totals; the totals are
     * set after the try block, so they are filled even when building the grid fails.
     */
    private void Load_Grid(){
	 try {
		
		 Cursor c = dbHelper.Ordersdetails_getRecordByHeaderId(HeaderId);
		 startManagingCursor(c);

		
		// Each column name is matched by position to the view id in the to array, so _id fills
		// colIsSelected and Total fills colTotal; both arrays must keep the same length and order.
		String[] from = new String[] { "_id", "SKU", "Name", "OQty", "Total" };
		int[] to = new int[] {R.id.colIsSelected, R.id.colSku, R.id.colProduct, R.id.colQty, R.id.colTotal};
		
		MyCursorAdapter sca = new MyCursorAdapter(this, R.layout.today_run_new_order_row, c, from, to, 0);
		grid.setAdapter(sca);
		// After stopManagingCursor, the activity no longer deactivates or requeries the cursor
		// with its lifecycle, and the adapter keeps reading it.
		stopManagingCursor(c);

	} catch (Exception ex) {
	    
	    // Any failure while querying or binding is shown as a dialog with the exception text
	    // instead of ending the activity.
	    AlertDialog.Builder b=new AlertDialog.Builder(this);
	    b.setMessage(ex.toString());
	    b.show();
	}
	 
	 // A total of 12.5 is shown as $12.50, with a US locale so the decimal separator is always a
	 // dot; the quantity is shown with Float.toString, so 3 becomes 3.0.
	 txtTotalAmount.setText(String.format(Locale.US, "$%.2f", dbHelper.Ordersdetails_getTotalAmountByOrderId(HeaderId)));
	 txtTotalQty.setText(Float.toString(dbHelper.Ordersdetails_getTotalQtyByOrderId(HeaderId)));
    }

    /**
     * getView returns the row built by SimpleCursorAdapter unchanged; flags 0 registers no content
     * observer, so the grid does not refresh itself when the data changes.
     */
    private class MyCursorAdapter extends SimpleCursorAdapter { 
	     
	    private Context myContext;
	     
	     public MyCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) { 
	 
	         super(context, layout, c, from, to, flags); 
	         myContext = context; 
	 
	     } 
	     
	     @Override 
	     public View getView(int position, View convertView, ViewGroup parent) {
		 
		 View view = super.getView(position, convertView, parent); 
	         return view; 
	     } 
    }
}
