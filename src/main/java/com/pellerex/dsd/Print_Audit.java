/*
 * Lists the logged-in rep's inventory audits in a grid, lets the user mark rows, and prints a text
 * report of the marked audits. onCreate resets the selection flags in the database, fills the grid
 * through Load_Grid and MyCursorAdapter, and wires the buttons. Each row tap writes the flag
 * through DatabaseHelper and reloads the grid. The Print button goes on only when the database
 * reports at least one selected row; PrintReport then asks for confirmation if printing is
 * enabled, and print builds the report text and hands it to PrintReportActivity. Selection state
 * lives in the database, not in the views, so every repaint reads it back.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.integra.integraprint.PrintReportActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Print_Audit extends Activity{
	
	private Context context;
	/**
	 * Static, so it holds the grid of the most recently created instance of this screen.
	 */
	public static GridView grid;
	private Button btPrint, btCancel;	
	/**
	 * Reassigned on every getView call of MyCursorAdapter, so it only refers to the last row view
	 * painted.
	 */
	private TextView Gridtv;
	private DatabaseHelper dbHelper;
	
	private CommonFunction cm;
	/**
	 * RouteId comes from the "Routes" setting; RepId is the logged-in employee whose audits the
	 * grid lists.
	 */
	private int RouteId, RepId;
	
	// back key closes the screen
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first event of a held back key (repeat count 0) finishes the screen; the event
	    // is still passed on to super either way.
	    if ((keyCode == KeyEvent.KEYCODE_BACK)
	            && (event.getRepeatCount() == 0)) {
	        finish();
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.print_audit);
		
		context = this;
		dbHelper = new DatabaseHelper(this);	
		cm = new CommonFunction();
		RouteId = 0;
		RepId = 0;
		// Lifts every StrictMode thread check on API level 10 and above, so blocking work done on
		// the main thread here raises no policy penalty.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		grid = (GridView) findViewById(R.id.grid);
		
		// let the grid scroll inside the parent layout
		View vLayout = (LinearLayout)findViewById(R.id.parent_scroll);
	    View v = (GridView)findViewById(R.id.grid);

		// parseInt throws NumberFormatException when the "Routes" setting is not a plain integer,
		// and nothing here catches it.
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		// Touching the outer layout lets it intercept touches again, undoing the grid's listener,
		// so drags outside the grid scroll the whole page.
		vLayout.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				findViewById(R.id.grid).getParent().requestDisallowInterceptTouchEvent(false);
				return false;
		        }
		});
		
		// Touching the grid stops its parent from intercepting the gesture, so drags scroll the
		// grid instead of the outer layout; returning false lets the grid still handle the event.
		v.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
		        }
		});
		
		btPrint= (Button)findViewById(R.id.btPrint);
		btCancel= (Button)findViewById(R.id.btCancel);
	
		//header
		TextView tvHeader = (TextView)findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context, "Print Audit"));
		
		//header contents
		TextView tvSod_PR_Date = (TextView)findViewById(R.id.tvHeaderDate);
		tvSod_PR_Date.setText(cm.GetTranslation(context, "Date"));
		
		TextView tvSod_PR_Type = (TextView)findViewById(R.id.tvHeaderAuditorName);
		tvSod_PR_Type.setText(cm.GetTranslation(context, "Auditor Name"));
		
		//buttons
		btPrint.setText(cm.GetTranslation(context, "Print"));
		btCancel.setText(cm.GetTranslation(context, "Cancel"));
		
		// Flags are cleared before the first load, so a freshly opened screen starts with no audit
		// marked.
		RepId= dbHelper.employees_getLoginUserId();
		dbHelper.inventoryaudits_ClearIsSelectFlag();
		Load_Grid();
		 
		btPrint.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// The count comes from the database, so only selections stored through
				// inventoryaudits_UpdateIsSelected enable printing.
				int count = 0;
				count = dbHelper.inventoryaudits_GetIsSelectRow();
				if (count > 0)
				{
					PrintReport();					
				}
				else
				{
					cm.msbox(context, "DSD", cm.GetTranslation(context, "Please Select Record"));
				}	
			}
		});
		
		btCancel.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override    
	        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {        	
	        	// The colIsSelected cell holds the row's _id (see the from/to mapping in
	        	// Load_Grid); parsing its text gives the audit id whose flag is updated.
	        	TextView tv = (TextView)v.findViewById(R.id.colIsSelected);
	        	int tid = Integer.parseInt(tv.getText().toString());
	        	int iselected = dbHelper.inventoryaudits_UpdateIsSelected(tid);
	        	// The grid is rebuilt so every row re-reads its flag, then the tapped view is
	        	// painted to match: a result of 1 gives a dark id cell with matching text colour,
	        	// which hides the id, and light grey date and name cells; any other result paints
	        	// all three grey.
	        	Load_Grid();
	        	if (iselected == 1) {
	        		TextView tv1 = (TextView)v.findViewById(R.id.colIsSelected);
	        		tv1.setBackgroundColor(getResources().getColor(R.color.drakged)); 
	        		tv1.setTextColor(getResources().getColor(R.color.drakged));
	        		
	        		TextView tvDate = (TextView)v.findViewById(R.id.colDate);
	        		tvDate.setBackgroundColor(getResources().getColor(R.color.lightgrey)); 
	       
	        		TextView tvName = (TextView)v.findViewById(R.id.colAuditorName);
	        		tvName.setBackgroundColor(getResources().getColor(R.color.lightgrey)); 
	        	} 
	        	else {

	        		TextView tv1 = (TextView)v.findViewById(R.id.colIsSelected);
	        		tv1.setBackgroundColor(getResources().getColor(R.color.grey)); 
	        		tv1.setTextColor(getResources().getColor(R.color.grey));
	        		TextView tvDate = (TextView)v.findViewById(R.id.colDate);
	        		tvDate.setBackgroundColor(getResources().getColor(R.color.grey)); 
	        
	        		TextView tvName = (TextView)v.findViewById(R.id.colAuditorName);
	        		tvName.setBackgroundColor(getResources().getColor(R.color.grey)); 
	        	}
	        	
				// Keeps the tapped row in view after the adapter has been replaced.
				grid.smoothScrollToPosition(position);					
	            
	        }
	    });
		
		dbHelper.inventoryaudits_ClearIsSelected();
	}
	
    /**
     * Queries the audits of RepId and maps the columns _id, Date and Name onto the three row
     * cells; a new adapter is set on every call, and any exception is shown as its text in a
     * dialog.
     */
    private void Load_Grid(){
		
		try{					
			
			//Load Column in Grid
			Cursor c = dbHelper.inventoryaudits_getAuditByRepId(RepId);	
			startManagingCursor(c);		
			String[] from = new String[]{"_id", "Date", "Name"};				
			int[] to = new int[]{R.id.colIsSelected, R.id.colDate, R.id.colAuditorName};	
			
			MyCursorAdapter sca = new MyCursorAdapter(this, R.layout.print_audit_row, c, from, to, 0);
			grid.setAdapter(sca);				
			stopManagingCursor(c);
		}catch(Exception ex){
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}		
	}
    
    /**
     * Opens the given activity with the extra "Home_Intent" set to "Home", and finishes this
     * screen too when Config.GetProcessKill returns true.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
		Intent intent = new Intent(this, activity);
		intent.putExtra("Home_Intent", "Home");
		startActivity(intent);

		Config cfg = new Config();
		if(cfg.GetProcessKill())
			finish();
	}
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		getMenuInflater().inflate(R.menu.main, menu);		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle the menu item action clicked
		switch (item.getItemId()) {
		// The inputs menu item opens the system keyboard picker.
		case R.id.action_inputs:
			get_InputMethod();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	void get_InputMethod(){
		final InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
		imeManager.showInputMethodPicker();
		
	}
	
	/**
	 * SimpleCursorAdapter that binds the cursor columns as usual and then colours each row from
	 * its selection flag in the database.
	 */
	private class MyCursorAdapter extends SimpleCursorAdapter{

	private Context myContext;

	public MyCursorAdapter(Context context, int layout, Cursor c, String[] from,
	         int[] to, int flags) {
	      super(context, layout, c, from, to, flags);
	      myContext = context;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super binds the cursor first, so colIsSelected already holds the _id text parsed below;
		// both branches set all three colours because recycled row views would otherwise keep the
		// previous row's colours.
		View view = super.getView(position, convertView, parent);
		Gridtv = (TextView) view.findViewById(R.id.colIsSelected);
		Gridtv.setTag(new Integer(position));
		int tid = Integer.parseInt(Gridtv.getText().toString());
		if(dbHelper.inventoryaudits_GetIsSelected(tid)==1)
		{
    		Gridtv.setBackgroundColor(getResources().getColor(R.color.drakged)); 
    		Gridtv.setTextColor(getResources().getColor(R.color.drakged));
    		
    		TextView tvDate = (TextView)view.findViewById(R.id.colDate);
    		tvDate.setBackgroundColor(getResources().getColor(R.color.lightgrey));  
    		
    		TextView tvName = (TextView)view.findViewById(R.id.colAuditorName);
    		tvName.setBackgroundColor(getResources().getColor(R.color.lightgrey));
		}
		else
		{
		
			Gridtv.setBackgroundColor(getResources().getColor(R.color.grey)); 
			Gridtv.setTextColor(getResources().getColor(R.color.grey));
			TextView tvDate = (TextView)view.findViewById(R.id.colDate);
			tvDate.setBackgroundColor(getResources().getColor(R.color.grey)); 
			
			TextView tvName = (TextView)view.findViewById(R.id.colAuditorName);
			tvName.setBackgroundColor(getResources().getColor(R.color.grey));
		}
		return view;
	}

	}

	private void PrintReport(){
		// parseBoolean is true only for "true" in any letter case; for null or any other value the
		// print click does nothing more.
		String PrintEnabled = dbHelper.Settings_GetValue("EnablePrinter");
		if(Boolean.parseBoolean(PrintEnabled)){
			new AlertDialog.Builder(context)
			.setTitle(cm.GetTranslation(context, "Impresion de Ticket"))
			.setMessage(cm.GetTranslation(context, "Deseas Imprimir el Ticket?"))
			.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					print();
				}
			})
			.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();                                
				}
			})
			.setIcon(android.R.drawable.ic_dialog_alert).show();
		}
	}
	
	/**
	 * Builds the whole report as one string: configured header lines, route and rep, the audit
	 * header fields, the print time, column headings, a block per selected product, then
	 * separators and blank lines, and starts PrintReportActivity with it under "MESSAGE".
	 */
	private void print() {
		String msg = "";
		String newLine = "\n";
		String AcceptedAuditor ="";
		String AcceptedRep ="";
		String AuditDate ="";

		Cursor c = dbHelper.calls_Configuration("Header");
		if (c != null) {

			// Every row of the "Header" configuration adds its second column as one line.
			while (c.moveToNext()) {

				msg = msg + c.getString(1) + newLine;
			}
			c.close();
		}

		msg = msg + newLine;
		msg = msg+cm.GetTranslation(context, "Route") + ":"
				+ dbHelper.routes_GetLoginRouteType() + newLine;
		msg = msg+cm.GetTranslation(context, "Sales Rep") + ":"
				+ dbHelper.employees_GetLoginName() + newLine;
		
		String headerProduct = cm.GetTranslation(context, "Product");
		String headerSKU = cm.GetTranslation(context, "SKU");
		String headerInv = cm.GetTranslation(context, "Inv");
		String headerAud = cm.GetTranslation(context, "Aud");
		
		Calendar c1 = Calendar.getInstance();
		
		// The print time is the current moment, formatted as day-month-year with a 24-hour clock.
		SimpleDateFormat df1=new SimpleDateFormat("dd-MM-yyyy HH:mm:ss"); 		
		String Date = df1.format(c1.getTime());
		Cursor cur = dbHelper.inventoryAudit_GetHeaderDetailsById();
		// With several rows, the loop leaves the values of the last one; with none, the three
		// fields stay empty strings.
		if (cur.moveToFirst()) {
			do {	
				AcceptedAuditor = cur.getString(cur.getColumnIndex("AcceptedAuditor"));
				AcceptedRep = cur.getString(cur.getColumnIndex("AcceptedRep"));
				AuditDate = cur.getString(cur.getColumnIndex("Date"));
				
			} while (cur.moveToNext());
		}
		cur.close();
		
		msg = msg + cm.GetTranslation(context, "Report") + ": " 
				 + cm.GetTranslation(context, "Inventory Audit") + newLine;
		msg = msg + cm.GetTranslation(context, "Accepted Auditor") + ": " 
				 + AcceptedAuditor + newLine;
		msg = msg + cm.GetTranslation(context, "Accepted Rep") + ": " 
				 + AcceptedRep + newLine;
		msg = msg + cm.GetTranslation(context, "Date") + ": " 
				 + AuditDate + newLine;
		msg = msg + cm.GetTranslation(context, "Print Date") + ": " 
				 + Date + newLine+newLine;
		msg = msg + "------------------------- \n";
		// Each product prints as two lines, the name and then "SKU | Inv | Aud", matching this
		// heading.
		msg = msg + headerProduct + newLine + headerSKU + " | ";

		msg = msg + headerInv + " | " + headerAud + newLine;
		msg = msg + "------------------------- \n";
		
		Cursor cur1 = dbHelper.inventoryAudit_GetSelectedDetails();
		
		if (cur1.moveToFirst()) {
			do {
								
				msg = msg + cur1.getString(cur1.getColumnIndex("ProductName")) + newLine
					      	  + cur1.getString(cur1.getColumnIndex("SKU")) + " | ";
				// IsDecimal 1 prints two decimals, anything else none: Inventory 12 and Qty 11.5
				// with IsDecimal 1 give "12.00 | 11.50", while Inventory 12 and Qty 7 with
				// IsDecimal 0 give "12 | 7"; the default locale chooses the decimal separator.
				if(cur1.getInt(cur1.getColumnIndex("IsDecimal"))==1)
					msg = msg + String.format("%.2f", cur1.getDouble(cur1.getColumnIndex("Inventory"))) + " | " 
							  + String.format("%.2f", cur1.getDouble(cur1.getColumnIndex("Qty"))) + newLine+ newLine;
				else
					msg = msg + String.format("%.0f", cur1.getDouble(cur1.getColumnIndex("Inventory"))) + " | " 
					  		  + String.format("%.0f", cur1.getDouble(cur1.getColumnIndex("Qty"))) + newLine+ newLine;

			} while (cur1.moveToNext());
		}
		cur1.close();
		msg = msg + "------------------------- \n";
		msg = msg + "\n\n";
		Intent intent = new Intent(context, PrintReportActivity.class);
		intent.putExtra("MESSAGE", msg);
		((Activity) context).startActivityForResult(intent, 0);
		
	}
	
}
