/*
 * Lists the current route's money adjustments in a grid and lets the user toggle a selection flag
 * for each row. The flag is stored in the database, not in the adapter: onCreate clears all flags,
 * a tap toggles one and reloads the grid, and the adapter's getView reads each row's flag to
 * colour it. View & Delete opens only when at least one row is selected. IsSOD, read once in
 * onCreate, decides whether back goes to the start-of-day or the end-of-day hub.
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
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class Sod_Money_Adjustment extends Activity {

	private DatabaseHelper dbHelper;
	private TextView Gridtv;
	private Context context = this;
	private CommonFunction cm = new CommonFunction();
	/**
	 * The value 1 sends back to Sod_Home; any other value sends it to Eod_Home.
	 */
	int IsSOD=0;
	int RouteId=0;
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) navigates; super then applies the default
        // back handling as well.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
        	if(IsSOD==1)
        	{
        		startGraphActivity(Sod_Home.class);
        	}
        	else
        	{
        		startGraphActivity(Eod_Home.class);
        	}
        }
        return super.onKeyDown(keyCode, event);    
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sod_money_adjustment);
		
		dbHelper = new DatabaseHelper(this);

		 if (Build.VERSION.SDK_INT > 9) {
		        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		        StrictMode.setThreadPolicy(policy);
	    }
		 
		grid = (GridView) findViewById(R.id.grid);
	    LinearLayout parentScroll = (LinearLayout) findViewById(R.id.parent_scroll);
	    GridView childScroll = (GridView) findViewById(R.id.grid);

	    RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
	    
	    // A touch on the outer layout lets parents intercept again, and a touch on the grid stops
	    // them, so the grid scrolls itself inside the scrolling parent; both listeners return
	    // false so normal handling continues.
	    parentScroll.setOnTouchListener(new View.OnTouchListener() {

	        @Override
	        public boolean onTouch(View v, MotionEvent event) {

	            findViewById(R.id.grid).getParent().requestDisallowInterceptTouchEvent(false);
	            return false;
	        }
	    });
	    childScroll.setOnTouchListener(new View.OnTouchListener() {

	        @Override
	        public boolean onTouch(View v, MotionEvent event) {

	            v.getParent().requestDisallowInterceptTouchEvent(true);
	            return false;
	        }
	    });
		
		btNew = (Button) findViewById(R.id.btNew);
		btViewDelete = (Button) findViewById(R.id.btViewDelete);
		
		// Every flag is cleared before the first Load_Grid, so each visit starts with no row
		// selected.
		dbHelper.routeMoneyAdjustment_ClearIsSelected();
				
		TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context, "Money Adjustment"));
		
		TextView tvSod_PR_Date = (TextView) findViewById(R.id.tvSod_MA_Date);
		tvSod_PR_Date.setText(cm.GetTranslation(context, "Date"));
		
		TextView tvSod_PR_Type = (TextView) findViewById(R.id.tvSod_MA_Type);
		tvSod_PR_Type.setText(cm.GetTranslation(context, "Type"));
		
		TextView tvSod_PR_Qty = (TextView) findViewById(R.id.tvSod_MA_Amount);
		tvSod_PR_Qty.setText(cm.GetTranslation(context, "Amount"));
		
	    btNew.setText(cm.GetTranslation(context, "New"));
	    btViewDelete.setText(cm.GetTranslation(context, "View & Delete"));
		
	    // Must hold an integer string, or parseInt throws and the screen does not open.
	    IsSOD = Integer.parseInt(dbHelper.Settings_GetValue("IsSOD"));
		
	    Load_Grid();
		
		btNew.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGraphActivity(Sod_Money_Adjustment_New.class);
			}
		});
		
		btViewDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The count comes from the database flags, so rows selected before a reload still
				// count.
				if(dbHelper.routeMoneyAdjustment_GetIsSelectCount()>0)
				{
					startGraphActivity(Sod_Money_Adjustment_View_Delete.class);
				}
				else
				{
					 cm.msbox(context,"DSD",cm.GetTranslation(context, "Please Select Record"));
				}
			}
		});
		
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                    int position, long id) {
            	
            	// The hidden first column holds the row's _id, hidden by painting its text the
            	// same colour as its background; it identifies which record to toggle.
            	TextView tv = (TextView)v.findViewById(R.id.colIsSelected);
                int tid = Integer.parseInt(tv.getText().toString());
                // The returned flag decides the colours below: 1 paints the selected scheme (dark
                // key column, light grey cells), and any other value paints plain grey.
                int iselected =   dbHelper.routeMoneyAdjustment_UpdateIsSelected(tid); 
                Load_Grid();
                if(iselected==1)
                {
                	TextView tv1 = (TextView)v.findViewById(R.id.colIsSelected);
                    tv1.setBackgroundColor(getResources().getColor(R.color.drakged));
                    tv1.setTextColor(getResources().getColor(R.color.drakged));
                    
                    TextView tvDate = (TextView)v.findViewById(R.id.colDate);
                	tvDate.setBackgroundColor(getResources().getColor(R.color.lightgrey));
                	
                	TextView tvType = (TextView)v.findViewById(R.id.colType);
                	tvType.setBackgroundColor(getResources().getColor(R.color.lightgrey));
                	
                	TextView tvAmount = (TextView)v.findViewById(R.id.colAmount);
                	tvAmount.setBackgroundColor(getResources().getColor(R.color.lightgrey));
                	
                }
                else
                {
                	TextView tv1 = (TextView)v.findViewById(R.id.colIsSelected);
                    tv1.setBackgroundColor(getResources().getColor(R.color.grey));
                    tv1.setTextColor(getResources().getColor(R.color.grey));
                    
                    TextView tvDate = (TextView)v.findViewById(R.id.colDate);
                	tvDate.setBackgroundColor(getResources().getColor(R.color.grey));
                	
                	TextView tvType = (TextView)v.findViewById(R.id.colType);
                	tvType.setBackgroundColor(getResources().getColor(R.color.grey));
                	
                	TextView tvAmount = (TextView)v.findViewById(R.id.colAmount);
                	tvAmount.setBackgroundColor(getResources().getColor(R.color.grey));
                }
                // Scrolls so the tapped row stays in view after the grid is rebuilt.
                grid.smoothScrollToPosition(position);
            }
        });
	  
	}

	/**
	 * Builds a new adapter over a fresh cursor, swaps it into the grid and closes the previous
	 * cursor. The new cursor is not left under activity management, so it is closed only when a
	 * later reload replaces it. Any exception is shown in a dialog with its text.
	 */
	private void Load_Grid() {
    	try
    	{
	            Cursor c = dbHelper.routeMoneyAdjustment_Grid(RouteId);
	            startManagingCursor(c);
	            String[] from = new String[] {"_id", "Date", "Type", "Amount" };
	            // The arrays pair by position: _id goes to colIsSelected, Date to colDate, Type to
	            // colType and Amount to colAmount. Flags of 0 mean the adapter neither requeries
	            // on its own nor registers a content observer.
	            int[] to = new int[] {R.id.colIsSelected,R.id.colDate, R.id.colType, R.id.colAmount, }; 
	            
	            MyCursorAdapter sca = new MyCursorAdapter(this, R.layout.sod_money_adjustment_row, c, from, to,0);
	            // The old cursor is read before setAdapter, because afterwards the grid only
	            // reaches the new adapter.
	            Cursor oldCursor = (grid.getAdapter() instanceof SimpleCursorAdapter)
	            		? ((SimpleCursorAdapter) grid.getAdapter()).getCursor() : null;
	            grid.setAdapter(sca); 
	            stopManagingCursor(c);
	            // The new cursor is never closed here, even if the query returned the same object.
	            if (oldCursor != null && oldCursor != c && !oldCursor.isClosed())
	            	oldCursor.close();
    	}
    	catch (Exception ex)
    	{
    		AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setMessage(ex.toString());
            b.show();
    	}	       
    }
	
	/**
	 * Draws each row from the cursor, then recolours it from a database lookup of that row's
	 * selection flag, so every row drawn costs one query.
	 */
	private class MyCursorAdapter extends SimpleCursorAdapter {
		  
		  private Context myContext;

		public MyCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to,int flags) {
		    super(context, layout, c, from, to, flags);
		    myContext = context;
		  }

		  @Override
		  public View getView(final int position, View convertView, ViewGroup parent) {
		    
		    View view = super.getView(position, convertView, parent);
		    
		    // Gridtv is a field of the activity and is overwritten on each getView, so it only
		    // ever points at the most recently drawn row.
		    Gridtv = (TextView)view.findViewById(R.id.colIsSelected);
		    Gridtv.setTag(new Integer(position));
		    // The hidden column text must parse as an integer id; the flag lookup uses it, and a
		    // flag of 1 gives the selected colours.
		    int tid = Integer.parseInt(Gridtv.getText().toString());
		    
		    int id=dbHelper.routeMoneyAdjustment_GetIsSelected(tid);
		    
		   if(id==1)
		    {
				Gridtv.setBackgroundColor(getResources().getColor(R.color.drakged));
				Gridtv.setTextColor(getResources().getColor(R.color.drakged));
				
				TextView tvDate = (TextView)view.findViewById(R.id.colDate);
				tvDate.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				
				TextView tvType = (TextView)view.findViewById(R.id.colType);
				tvType.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				
				TextView tvAmount = (TextView)view.findViewById(R.id.colAmount);
				tvAmount.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				
				
		    }
		    else
		    {
				Gridtv.setBackgroundColor(getResources().getColor(R.color.grey));
				Gridtv.setTextColor(getResources().getColor(R.color.grey));
				
				TextView tvDate = (TextView)view.findViewById(R.id.colDate);
				tvDate.setBackgroundColor(getResources().getColor(R.color.grey));
				
				TextView tvType = (TextView)view.findViewById(R.id.colType);
				tvType.setBackgroundColor(getResources().getColor(R.color.grey));
				
				TextView tvAmount = (TextView)view.findViewById(R.id.colAmount);
				tvAmount.setBackgroundColor(getResources().getColor(R.color.grey));
		    	
		    }
		    
		    
			return view;
		  }
	}
	
	/**
	 * Starts the target screen with only the "Home_Intent" extra, and finishes this screen only
	 * when Config reports process kill.
	 */
	private void startGraphActivity( Class<? extends Activity> activity ) {
	    Intent intent = new Intent(this, activity);
	    intent.putExtra("Home_Intent", "Home");
	    startActivity(intent);
	    
	    Config conf = new Config();
	    if(conf.GetProcessKill())
	        this.finish();
	} 
	
	private GridView grid;
	private Button btNew;
	private Button btViewDelete;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		
		//noinspection SimplifiableIfStatement
		if (id == R.id.action_inputs) {
			get_InputMethod();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Opens the system keyboard picker; reached from the action_inputs menu item.
	 */
	void get_InputMethod() {
	     InputMethodManager imeManager = (InputMethodManager) getApplicationContext()
	                         .getSystemService(INPUT_METHOD_SERVICE);
	     imeManager.showInputMethodPicker();
	}
}
