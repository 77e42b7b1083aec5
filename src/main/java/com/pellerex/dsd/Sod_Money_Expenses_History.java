/*
 * Lists the expenses recorded for the current route that are not yet settled, as a grid with
 * translated headers. The row data comes from the local database through Load_Grid and is shown as
 * stored. onCreate reads the route id, sets up scrolling of the grid inside its ScrollView, then
 * loads the grid. The back key chooses between the money transaction home and current balance
 * screens based on the ComingFrom extra. Close clears product receival selections and unsaved
 * details before returning to money transaction home through startGraphActivity.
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
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class Sod_Money_Expenses_History extends Activity 
{
	public static GridView grid;
	DatabaseHelper dbHelper;
	Context context=this;
	CommonFunction cm=new CommonFunction();
	Button btClose;
 
	int IsSOD=0;
	int RouteId=0;
	String comingFrom = "";

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Only the first back press is acted on. super is still called for every key.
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
		setContentView(R.layout.sod_money_expenses_history);
		dbHelper =new DatabaseHelper(this);
		
		  // The StrictMode thread policy is relaxed so that the database calls made on the main
		  // thread pass without StrictMode checks.
		  if (Build.VERSION.SDK_INT > 9) {
			  StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			  StrictMode.setThreadPolicy(policy);
		}
		
		grid=(GridView) findViewById(R.id.grid);
		ScrollView parentScroll=(ScrollView) findViewById(R.id.parent_scroll);
		GridView childScroll=(GridView) findViewById(R.id.grid);

		// Settings values are text. A route or IsSOD setting that is not an integer throws
		// NumberFormatException during onCreate.
		RouteId=Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		comingFrom = getIntent().getStringExtra("ComingFrom");
		
		// The parent lets itself intercept touches again, while the grid's listener below blocks
		// interception. This lets the grid scroll inside the outer ScrollView. Returning false
		// keeps normal touch handling.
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
		tvHeader.setText(cm.GetTranslation(context, "Expenses Not Settled"));
		
		TextView tvDate=(TextView)findViewById(R.id.tvDate);
		tvDate.setText(cm.GetTranslation(context, "Date"));
		
		TextView tvExpenseType=(TextView)findViewById(R.id.tvExpenseType);
		tvExpenseType.setText(cm.GetTranslation(context, "Expense Type"));
		
		TextView tvNotes=(TextView)findViewById(R.id.tvNotes);
		tvNotes.setText(cm.GetTranslation(context, "Notes"));
		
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
				// The selection flags are cleared and details with IsSave 0 are deleted before
				// leaving for the home screen.
				dbHelper.productreceivals_ClearIsSelectFlag();
				dbHelper.productreceivalsdetails_DeleteIsSaveEqualtoZero();
				
				startGraphActivity(Money_Transaction_Home.class);
			}
		});
	}
	
	private void Load_Grid()
	{
		try
		{
			// The cursor needs an _id column for the adapter, plus Date, Name, Notes, Amount and
			// Payment. These bind in order to date, expense type, notes, amount and pay.
			Cursor c=dbHelper.expenses_FullRecevieProduct(RouteId);
	    	startManagingCursor(c);
	    	String[] from = new String[] { "Date", "Name", "Notes", "Amount", "Payment" };
	    	int[] to = new int[] { R.id.colDate,R.id.colExpenseType,R.id.colNotes,R.id.colAmount, R.id.colPay, };
	    	
	    	MyCursorAdapter sca = new MyCursorAdapter(this, R.layout.sod_money_expenses_history_row, c, from, to,0);
	    	
	    	grid.setAdapter(sca);    	
	    	
	    	// The cursor is released from activity management after being handed to the adapter.
	    	// The adapter continues to read it.
	    	stopManagingCursor(c);		    	
		}
		catch (Exception ex)
		{
		    // Errors from the query or the adapter setup appear as a dialog with the exception
		    // text.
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
			// Rows are returned exactly as SimpleCursorAdapter binds them, so Amount shows its
			// stored text without currency formatting.
			View view = super.getView(position, convertView, parent);
			
		    return view;
		}
	}	
   
	private void startGraphActivity(Class<?> class1) 
	{
		// The target activity gets Home_Intent = "Home". This one closes only when Config's
		// process kill setting is true.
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
		  // action_inputs shows the system keyboard picker. Other items go to the default handler.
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
