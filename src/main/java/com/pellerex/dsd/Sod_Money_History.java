/*
 * Lists settlement headers with date, amount and a Con value, and lets the user toggle rows as
 * selected before opening them. A row tap flips the header's IsSelected flag in the database,
 * reloads the grid and recolours the tapped row. MyCursorAdapter colours every row from that flag
 * and stores the Con text of selected rows in the shared field IsConfirmed. View & Delete reads
 * IsConfirmed, falling back to findSelectedCon, and opens the view/delete screen for "C" or the
 * new-settlement screen otherwise. The ComingFrom value taken from GlobalApp is forwarded to
 * whichever screen is opened.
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

public class Sod_Money_History extends Activity
{
	public static GridView grid;
	Button btViewDelete;
	DatabaseHelper dbHelper;
	Context context=this;
	CommonFunction cm=new CommonFunction();
	/**
	 * Holds the Con text of the most recently drawn selected row. It stays null until such a row
	 * is drawn or findSelectedCon finds one, and it is only ever overwritten, never cleared.
	 */
	String IsConfirmed;
	/**
	 * Read from GlobalApp in onCreate and passed on as the ComingFrom extra by startGraphActivity.
	 */
	String back="";
	private TextView Gridtv;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
	    {
	    	// Back always leads to the current balance screen, whatever ComingFrom holds. super
	    	// still receives the key.
	    	startGraphActivity(Sod_Money_Currentbalance.class);
	    }
	    return super.onKeyDown(keyCode, event);
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sod_money_history);
					
		dbHelper =new DatabaseHelper(this);
		
		  if (Build.VERSION.SDK_INT > 9) {
			  StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			  StrictMode.setThreadPolicy(policy);
		}
		  
		grid=(GridView) findViewById(R.id.grid);
		
		btViewDelete=(Button)findViewById(R.id.btViewDelete);
		
		TextView tvHistorySettlement=(TextView)findViewById(R.id.tvHistorySettlement);
		tvHistorySettlement.setText(cm.GetTranslation(context, "Money - History Settlement"));
		
		TextView tvSod_SH_Date=(TextView)findViewById(R.id.tvSod_SH_Date);
		tvSod_SH_Date.setText(cm.GetTranslation(context, "Date"));
		
		TextView tvSod_SH_Amount=(TextView)findViewById(R.id.tvSod_SH_Amount);
		tvSod_SH_Amount.setText(cm.GetTranslation(context, "Amount"));
		
		TextView tvSod_SH_Con=(TextView)findViewById(R.id.tvSod_SH_Con);
		tvSod_SH_Con.setText(cm.GetTranslation(context, "Con"));
		
		btViewDelete.setText(cm.GetTranslation(context, "View & Delete"));
		
		ScrollView parentScroll=(ScrollView) findViewById(R.id.parent_scroll);
		GridView childScroll=(GridView) findViewById(R.id.grid);
		
		// back is read before Load_Grid, so it is already set before any navigation can happen.
		back = ((GlobalApp)getApplication()).getComingFrom();		
		
		Load_Grid();
				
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
		
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
            {
            	// colIsSelected is bound to the _id column, so its text is the settlement header
            	// id. Its text colour matches its background, which keeps the id hidden.
            	TextView tv=(TextView) v.findViewById(R.id.colIsSelected);
        		int tid=Integer.parseInt(tv.getText().toString());
        		// Returns the header's new flag. Load_Grid then rebuilds the adapter, so every row
        		// is redrawn from the database. The tapped view v is also recoloured: lightgrey
        		// when the flag is 1, grey otherwise.
        		int iselected=dbHelper.settlementsHeader_UpdateIsSelected(tid);
        		Load_Grid();
        		if(iselected==1)
        		{
					TextView tv1=(TextView) v.findViewById(R.id.colIsSelected);
					tv1.setBackgroundColor(getResources().getColor(R.color.lightgrey));
	    			tv1.setTextColor(getResources().getColor(R.color.lightgrey));
	    			
					TextView tvDate=(TextView) v.findViewById(R.id.colDate);
					tvDate.setBackgroundColor(getResources().getColor(R.color.lightgrey));
	    			
	    			TextView tvAmount=(TextView) v.findViewById(R.id.colAmount);
	    			tvAmount.setBackgroundColor(getResources().getColor(R.color.lightgrey));
	    			
	    			TextView tvCon=(TextView) v.findViewById(R.id.colCon);
	    			tvCon.setBackgroundColor(getResources().getColor(R.color.lightgrey));
        		}
        		else
        		{
        			TextView tv1=(TextView) v.findViewById(R.id.colIsSelected);
        			tv1.setBackgroundColor(getResources().getColor(R.color.grey));
	    			tv1.setTextColor(getResources().getColor(R.color.grey));
	    			
	    			TextView tvDate=(TextView) v.findViewById(R.id.colDate);
	    			tvDate.setBackgroundColor(getResources().getColor(R.color.grey));
	    			
	    			TextView tvAmount=(TextView) v.findViewById(R.id.colAmount);
	    			tvAmount.setBackgroundColor(getResources().getColor(R.color.grey));
	    			
	    			TextView tvCon=(TextView) v.findViewById(R.id.colCon);
	    			tvCon.setBackgroundColor(getResources().getColor(R.color.grey));
        		}
            }
        });
		
		btViewDelete.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				// The first count gates the whole action. With 0, only the "No item Select in
				// grid." message is shown.
				int iSettlementsHeaders_IsSelectCount=dbHelper.settlementsHeaders_GetIsSelectCount();
				if(iSettlementsHeaders_IsSelectCount>0)
				{
					// findSelectedCon is used only when no selected row has been drawn since the
					// activity was created.
					if(IsConfirmed==null)
					{
						IsConfirmed=findSelectedCon();
					}
					// Comparing against the constant tolerates null. So "C" opens view/delete, and
					// any other value, including null, opens the new-settlement screen, provided a
					// selected header exists.
					if("C".equals(IsConfirmed))
					{
						int iSettlementsHeader_IsSelectCount=dbHelper.settlementsHeader_GetIsSelectCount();
						if(iSettlementsHeader_IsSelectCount>0)
						{					
							startGraphActivity(Sod_Money_Settlement_View_Delete.class);
						}
						else
						{
							cm.msbox(context, "DSD", cm.GetTranslation(context, "Please Select Record"));
						}
					}
					else
					{
						int iSettlementsHeader_IsSelectCount=dbHelper.settlementsHeader_GetIsSelectCount();
						if(iSettlementsHeader_IsSelectCount>0)
						{
							startGraphActivity(Sod_Money_New.class);
						}
						else
						{
							cm.msbox(context, "DSD", cm.GetTranslation(context, "Please Select Record"));
						}
					}
				}
				else
				{
					cm.msbox(context, "DSD", cm.GetTranslation(context, "No item Select in grid."));
				}
			}
		});
	}
	
	private void Load_Grid()
	{
		try
		{
			Cursor c=dbHelper.settlementsHeader_getSettlementsRecords();
	    	startManagingCursor(c);
	    	// _id feeds the hidden colIsSelected view that the tap handler and the adapter parse
	    	// back into an id.
	    	String[] from = new String[] { "_id","Date","Amount","Con" };
	    	int[] to = new int[] { R.id.colIsSelected,R.id.colDate,R.id.colAmount,R.id.colCon };
	    	
	    	MyCursorAdapter sca = new MyCursorAdapter(this, R.layout.sod_money_history_row, c, from, to,0);
	    	
	    	grid.setAdapter(sca);    	
	    	
	    	stopManagingCursor(c);		    	
		}
		catch (Exception ex)
		{
		    AlertDialog.Builder b=new AlertDialog.Builder(this);
		    b.setMessage(ex.toString());
		    b.show();
		}
	}
		
	private String findSelectedCon()
	{
		// Walks the adapter's cursor from the first row and returns the Con of the first header
		// whose IsSelected is 1. It returns null when there is no adapter or cursor, the cursor is
		// empty, or no row is selected.
		SimpleCursorAdapter sca=(SimpleCursorAdapter) grid.getAdapter();
		Cursor c=(sca==null) ? null : sca.getCursor();
		if(c!=null && c.moveToFirst())
		{
			do
			{
				int tid=c.getInt(c.getColumnIndex("_id"));
				if(dbHelper.settlementsHeader_GetIsSelected(tid)==1)
				{
					return c.getString(c.getColumnIndex("Con"));
				}
			} while(c.moveToNext());
		}
		return null;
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
			View view = super.getView(position, convertView, parent);
			
			// Gridtv is reassigned on every row draw, so it always refers to the last row
			// rendered. Its tag is set to that row's position.
			Gridtv=(TextView) view.findViewById(R.id.colIsSelected);
			Gridtv.setTag(new Integer(position));			
			// The hidden id is parsed on every draw and its IsSelected flag is read from the
			// database, one lookup per row shown.
			int tid=Integer.parseInt(Gridtv.getText().toString());
			int IsSelected=dbHelper.settlementsHeader_GetIsSelected(tid);
			
			TextView tvAmount=(TextView) view.findViewById(R.id.colAmount);
			// The stored amount is parsed and replaced with the currency string, for example
			// 1250.5 becomes converterIntoCurrencyFormat(1250.5). Non-numeric text throws while
			// the grid draws.
			double dValue=Double.parseDouble(tvAmount.getText().toString());
			String sValue=Utilities.converterIntoCurrencyFormat(dValue);
			tvAmount.setText(sValue);
						
			// Selected rows are shaded lightgrey and copy their Con into IsConfirmed. With several
			// selected rows, IsConfirmed ends up holding the Con of whichever one was drawn last.
			if(IsSelected==1)
			{
				Gridtv.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				Gridtv.setTextColor(getResources().getColor(R.color.lightgrey));
				
				TextView tvDate=(TextView) view.findViewById(R.id.colDate);
				tvDate.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				
				tvAmount.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				
				TextView tvCon=(TextView) view.findViewById(R.id.colCon);
				tvCon.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				
				IsConfirmed=tvCon.getText().toString();
			}
			else
			{
				Gridtv.setBackgroundColor(getResources().getColor(R.color.grey));
				Gridtv.setTextColor(getResources().getColor(R.color.grey));
				
				TextView tvDate=(TextView) view.findViewById(R.id.colDate);
				tvDate.setBackgroundColor(getResources().getColor(R.color.grey));
				
				tvAmount.setBackgroundColor(getResources().getColor(R.color.grey));
				
				TextView tvCon=(TextView) view.findViewById(R.id.colCon);
				tvCon.setBackgroundColor(getResources().getColor(R.color.grey));
			}
			
		    return view;
		}
	}	
   
	private void startGraphActivity(Class<?> class1) 
	{
		// Each target screen receives Home_Intent = "Home" and ComingFrom = back. This screen
		// finishes only when Config's process kill setting is true.
		Intent intent = new Intent(this, class1);
		intent.putExtra("Home_Intent", "Home");
		intent.putExtra("ComingFrom", back);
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
		  // action_inputs opens the system input method picker. Other items use the default
		  // handling.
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
