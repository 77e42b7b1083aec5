/*
 * Shows a payment history in a grid for the customer, route and user read from settings, with a
 * selection flag per payment kept in the database. A tap updates that flag through
 * payments_UpdateIsSelected, reloads the grid and recolours the tapped row from the returned
 * value. getView colours every row from payments_GetIsSelected and rewrites the amount in currency
 * format. The View & Delete button opens Today_Run_History_Payment_View_Delete only when at least
 * one payment is selected. The grid is loaded synchronously on the UI thread.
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

public class Today_Run_History_Payment extends Activity {
	Context context = this;
	CommonFunction cm = new CommonFunction();
	DatabaseHelper dbHelper;
	public static GridView grid;
	Button btViewDelete;
	/**
	 * Only the first press of Back opens Today_Run_Start; the key still goes on to the default
	 * handling afterwards.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0) {
			 startGraphActivity(Today_Run_Start.class);
		}
		return super.onKeyDown(keyCode, event);
	}
	int RouteId = 0;
	int UserId = 0;
	int CustomerId = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.today_run_history_payment);
        // Permits the database queries that Load_Grid and getView run on the main thread without
        // StrictMode violations.
        if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
        btViewDelete=(Button) findViewById(R.id.btViewDelete);
        
        TextView tvHistorySettlement=(TextView)findViewById(R.id.tvHistorySettlement);
        tvHistorySettlement.setText(cm.GetTranslation(context,"History of Payment"));
        TextView tvDate=(TextView)findViewById(R.id.tvDate);
        tvDate.setText(cm.GetTranslation(context,"Date"));
        TextView tvAmount=(TextView)findViewById(R.id.tvAmount);
        tvAmount.setText(cm.GetTranslation(context,"Amount"));
        btViewDelete.setText(cm.GetTranslation(context,"View & Delete"));
        
        dbHelper = new DatabaseHelper(this);
    	//get Settings
    	RouteId=Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
    	UserId=dbHelper.employees_getLoginUserId();
    	CustomerId=Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
    	//Custom grid work
        dbHelper = new DatabaseHelper(this);
 		grid = (GridView) findViewById(R.id.grid);
      	ScrollView parentScroll = (ScrollView) findViewById(R.id.parent_scroll);
		GridView childScroll = (GridView) findViewById(R.id.grid);
         // The outer view allows interception on its own touches while the grid blocks it on
         // touches inside, so the grid scrolls inside the ScrollView; returning false keeps the
         // default handling.
         parentScroll.setOnTouchListener(new View.OnTouchListener() {
             public boolean onTouch(View v, MotionEvent event) {
                 findViewById(R.id.grid).getParent()
                       .requestDisallowInterceptTouchEvent(false);
               return false;}});
         childScroll.setOnTouchListener(new View.OnTouchListener() {
             public boolean onTouch(View v, MotionEvent event) {
                 v.getParent().requestDisallowInterceptTouchEvent(true);
               return false;}});
        Load_Grid();
        btViewDelete.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) { 
			// Blocks navigation with a translated prompt unless the count of selected payments is
			// positive.
			int TotalSelectedItem=dbHelper.payments_GetIsSelectCount();
			if(TotalSelectedItem>0)
			{
			 startGraphActivity(Today_Run_History_Payment_View_Delete.class);
			}else{cm.msbox(context,"DSD", cm.GetTranslation(context,"Select order"));}
		}});
        
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				TextView tv = (TextView) v.findViewById(R.id.colIsSelected);
				// colIsSelected is bound to "_id", so tid is the payment's key.
				int tid = Integer.parseInt(tv.getText().toString());
				// Load_Grid has already replaced the adapter synchronously; recolouring v directly
				// gives the tapped view instant feedback, using the same scheme as getView (1
				// gives drakged id cell and lightgrey cells, anything else grey).
				int IsSelected=dbHelper.payments_UpdateIsSelected(tid);
				Load_Grid();
				if(IsSelected==1)
		            {
		                 TextView tv1 = (TextView) v.findViewById(R.id.colIsSelected);
		                 tv1.setBackgroundColor(getResources().getColor(R.color.drakged));
		                 tv1.setTextColor(getResources().getColor(R.color.drakged));
		                 TextView tv2 = (TextView) v.findViewById(R.id.colDate);
		                 tv2.setBackgroundColor(getResources().getColor(R.color.lightgrey));
		                 TextView tv3 = (TextView) v.findViewById(R.id.colAmount);
		                 tv3.setBackgroundColor(getResources().getColor(R.color.lightgrey));
		            }
		            else
		            {
		            	TextView tv1 = (TextView) v.findViewById(R.id.colIsSelected);
		                 tv1.setBackgroundColor(getResources().getColor(R.color.grey));
		                 tv1.setTextColor(getResources().getColor(R.color.grey));
		                 TextView tv2 = (TextView) v.findViewById(R.id.colDate);
		                 tv2.setBackgroundColor(getResources().getColor(R.color.grey));
		                 TextView tv3 = (TextView) v.findViewById(R.id.colAmount);
		                 tv3.setBackgroundColor(getResources().getColor(R.color.grey));
		             }}});
        
    }
    /**
     * Creates a fresh helper, queries the history for all three ids, and sets a new adapter on
     * each call; any exception is shown as a dialog with its text.
     */
    private void Load_Grid() {
		dbHelper = new DatabaseHelper(this);
	    try {
                Cursor c=dbHelper.payments_GetHistory(CustomerId,RouteId,UserId);
                startManagingCursor(c);
                // The "Total" column is bound into colAmount, which getView then reformats as
                // currency.
                String[] from=new String[] {"_id","Date","Total"};
                int[] to = new int[] {R.id.colIsSelected,R.id.colDate,R.id.colAmount};
                MyCursorAdapter sca = new MyCursorAdapter(Today_Run_History_Payment.this, R.layout.today_run_history_payment_row,c, from, to,0);
                grid.setAdapter(sca);
                stopManagingCursor(c);
        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(Today_Run_History_Payment.this);
            b.setMessage(ex.toString());
            b.show();
        }
	}
    /**
     * Passes Home_Intent=Home to the target and finishes this screen only when
     * Config.GetProcessKill() is true.
     */
    private void startGraphActivity(Class<? extends Activity> activity){
		Intent intent = new Intent(this,activity);
		intent.putExtra("Home_Intent", "Home");
		startActivity(intent);
		if(new Config().GetProcessKill()){
			finish();
		}
	}
   private TextView Gridtv;
   private class MyCursorAdapter
   extends SimpleCursorAdapter {
   private Context myContext; //context
   public MyCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to,int flags) {
       super(context, layout, c, from, to,flags);
       myContext = context;
   }
   /**
    * super.getView rebinds the raw Total from the cursor every time, so even a recycled view is
    * parsed from the stored number and not from the earlier formatted text; an amount that is not
    * a number makes parseDouble throw out of getView.
    */
   public View getView (int position, View convertView, ViewGroup parent) {
       View view = super.getView(position, convertView, parent);
        Gridtv = (TextView) view.findViewById(R.id.colIsSelected);
        Gridtv.setTag(new Integer(position));
         	int tid = Integer.parseInt(Gridtv.getText().toString());
         	int IsSelected=dbHelper.payments_GetIsSelected(tid);
         	TextView tvamount = (TextView) view.findViewById(R.id.colAmount);
     	    double dValue = Double.parseDouble(tvamount.getText().toString());
     	    String sValue = Utilities.converterIntoCurrencyFormat(dValue);
        	tvamount.setText(sValue);
            // A flag of 1 gives the id cell the drakged colour with lightgrey date and amount
            // cells; any other value greys all three, and the id's text colour always equals its
            // background.
            if (IsSelected == 1) {
            	Gridtv.setBackgroundColor(getResources().getColor(R.color.drakged));
            	Gridtv.setTextColor(getResources().getColor(R.color.drakged));
            	TextView tvDate = (TextView) view.findViewById(R.id.colDate);
                tvDate.setBackgroundColor(getResources().getColor(R.color.lightgrey));
                tvamount.setBackgroundColor(getResources().getColor(R.color.lightgrey));}
            else{Gridtv.setBackgroundColor(getResources().getColor(R.color.grey));
            	Gridtv.setTextColor(getResources().getColor(R.color.grey));
            	TextView tvDate = (TextView) view.findViewById(R.id.colDate);
                tvDate.setBackgroundColor(getResources().getColor(R.color.grey));
            	tvamount.setBackgroundColor(getResources().getColor(R.color.grey));}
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
 	 * Shows the system input-method picker for the action_inputs menu item.
 	 */
 	void get_InputMethod() {InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);imeManager.showInputMethodPicker();}
}
