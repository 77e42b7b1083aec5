/*
 * Shows the deposits recorded for the current route as a grid, with translated headers and each
 * amount reformatted as currency. onCreate reads the route id from settings, wires the touch
 * listeners that let the grid scroll inside its ScrollView, and fills the grid through Load_Grid
 * and MyCursorAdapter. The back key goes to the money transaction home screen when the ComingFrom
 * extra is "Money Transaction", and to the current balance screen otherwise. Close first clears
 * product receival selections and deletes details with IsSave 0, then opens the money transaction
 * home screen. All navigation passes through startGraphActivity.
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
import android.widget.Button;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class Sod_Money_Deposit extends Activity
{
	public static GridView grid;
	DatabaseHelper dbHelper;
	Context context=this;
	CommonFunction cm=new CommonFunction();
	Button btClose;
	private TextView Gridtv;
	
	int IsSOD=0;
	int RouteId=0;
	String comingFrom = "";

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Only the first press of back is handled, so repeats from a held key are ignored. super
	    // still receives every key event, including this one.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
	    {
	    	if(comingFrom.equals("Money Transaction"))
	    	{
	            startGraphActivity(Money_Transaction_Home.class);
	    	}
	    	else
	    	{
	    		startGraphActivity(Sod_Money_Currentbalance.class);
	    	}
	    }
	    return super.onKeyDown(keyCode, event);
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sod_money_deposit);
		dbHelper =new DatabaseHelper(this);
		
		  // On SDK levels above 9, every StrictMode thread check is lifted for this thread, so the
		  // database reads made in onCreate and in the adapter on the main thread are not flagged.
		  if (Build.VERSION.SDK_INT > 9) {
			  StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			  StrictMode.setThreadPolicy(policy);
		}
		
		grid=(GridView) findViewById(R.id.grid);
		ScrollView parentScroll=(ScrollView) findViewById(R.id.parent_scroll);
		GridView childScroll=(GridView) findViewById(R.id.grid);
		
		// The route and IsSOD settings are stored as text and parsed here. A non-numeric value
		// throws NumberFormatException and stops onCreate.
		RouteId=Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		comingFrom = getIntent().getStringExtra("ComingFrom");
		
		// A touch on the outer ScrollView lets it intercept touches again. A touch on the grid
		// (listener below) asks the grid's parent not to intercept, so the grid scrolls itself.
		// Both listeners return false, so the touch still reaches normal handling.
		parentScroll.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				findViewById(R.id.grid).getParent().requestDisallowInterceptTouchEvent(false);
				return false;
				}
			});
		
		childScroll.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
				}
			});
		
		btClose=(Button)findViewById(R.id.btClose);
		
		TextView tvHeader=(TextView)findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context, "Deposit Not Settled"));
		
		TextView tvDate=(TextView)findViewById(R.id.tvDate);
		tvDate.setText(cm.GetTranslation(context, "Date"));
		
		TextView tvBank=(TextView)findViewById(R.id.tvBank);
		tvBank.setText(cm.GetTranslation(context, "Bank"));
		
		TextView tvReference=(TextView)findViewById(R.id.tvReference);
		tvReference.setText(cm.GetTranslation(context, "Reference"));
		
		TextView tvAmount=(TextView)findViewById(R.id.tvAmount);
		tvAmount.setText(cm.GetTranslation(context, "Amount"));
		
		TextView tvPayment=(TextView)findViewById(R.id.tvPayment);
		tvPayment.setText(cm.GetTranslation(context, "Pay"));
		
		btClose.setText(cm.GetTranslation(context, "Close"));
		
		IsSOD=Integer.parseInt(dbHelper.Settings_GetValue("IsSOD"));
		
		Load_Grid();
		
		btClose.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				// Both database clean-ups run before navigation, so the next screen never sees the
				// pending selection state.
				dbHelper.productreceivals_ClearIsSelectFlag();
				dbHelper.productreceivalsdetails_DeleteIsSaveEqualtoZero();
				
				startGraphActivity(Money_Transaction_Home.class);
			}
		});
	}
	
	public void Load_Grid()
	{
		try
		{
			// CursorAdapter requires an _id column, so the query must return one alongside Date,
			// Name, Reference, Amount and Payment, which map in order to the five row views below.
			Cursor c=dbHelper.deposits_FullRecevieProduct(RouteId);
	    	startManagingCursor(c);
	    	String[] from = new String[] { "Date", "Name", "Reference", "Amount", "Payment" };
	    	int[] to = new int[] { R.id.colDate,R.id.colBank,R.id.colRef,R.id.colAmount,R.id.colPay, };
	    	
	    	MyCursorAdapter sca = new MyCursorAdapter(this, R.layout.sod_money_deposit_row, c, from, to,0);
	    	
	    	grid.setAdapter(sca);    	
	    	
	    	// After this call the activity no longer manages the cursor, but the adapter set just
	    	// above keeps reading from it.
	    	stopManagingCursor(c);		    	
		}
		catch (Exception ex)
		{
		    // Any failure while querying or binding is shown as a dialog containing the exception
		    // text instead of closing the screen.
		    AlertDialog.Builder b=new AlertDialog.Builder(this);
		    b.setMessage(ex.toString());
		    b.show();
		}
	}
	
	private class MyCursorAdapter extends SimpleCursorAdapter 
	{	    
	    private Context myContext;
	    public MyCursorAdapter(Context context, int layout, Cursor c,
	                           String[] from, int[] to,int flags)
	    {
	        super(context, layout, c, from, to, flags);
	        myContext = context;
	    }

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Once super has bound the row, the raw Amount text is parsed and replaced with the
			// currency string. For example, "1250.5" becomes
			// Utilities.converterIntoCurrencyFormat(1250.5). Text that is not numeric throws here,
			// while the grid is being drawn, which is outside Load_Grid's try.
			View view = super.getView(position, convertView, parent);
						
			TextView colAmount=(TextView)view.findViewById(R.id.colAmount);
			double dValue=Double.parseDouble(colAmount.getText().toString());
			String sValue=Utilities.converterIntoCurrencyFormat(dValue);
			colAmount.setText(sValue);
			
		    return view;
		}
	}
   
	private void startGraphActivity(Class<?> class1) 
	{
		// Every destination receives Home_Intent = "Home". This screen finishes only when Config
		// reports that process kill is set.
		Intent intent = new Intent(this, class1);
		intent.putExtra("Home_Intent", "Home");
		startActivity(intent);	
		
		if(new Config().GetProcessKill())
		{finish();}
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
		  // The action_inputs menu item opens the system input method picker. Any other item falls
		  // through to the default handling.
		  switch (item.getItemId())
		  {
		  case R.id.action_inputs:
				 get_InputMethod();
			  return true;
		  default: return super.onOptionsItemSelected(item);
		  }
	}
	 
	 void get_InputMethod()
	 {
		InputMethodManager imeManager = (InputMethodManager)getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);  
		 imeManager.showInputMethodPicker();
	 }
}
