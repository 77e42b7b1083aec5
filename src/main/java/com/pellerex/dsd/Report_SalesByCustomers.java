/*
 * Displays a sales-by-customer report for a chosen date range and can send it to a printer screen.
 * Start and end dates default to today and can be changed with picker dialogs, which store them in
 * SelectStartDate and SelectEndDate. View runs dbHelper.rptSalesByCustomers on those dates, builds
 * an HTML table and writes it to Notes/SalesByCustomers.html on external storage, then loads that
 * file into the WebView only if the write succeeded. Print re-runs the same query, builds plain
 * text from the rows and passes it to PrintReportActivity, but only when the EnablePrinter setting
 * is true and the user confirms.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.integra.integraprint.PrintReportActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Report_SalesByCustomers extends Activity {
	DatabaseHelper dbHelper;
	WebView mWebview;  
	/**
	 * Used for translations, dialogs and toasts; print() also casts it to Activity to call
	 * startActivityForResult.
	 */
	Context context = this;	
	CommonFunction cm = new CommonFunction(); 
	EditText txtStartDate,txtEndDate;
	private Button btPrint;
	int RouteId = 0;
	/**
	 * Both hold dates as yyyy-MM-dd strings and are shared by the picker callback, the HTML report
	 * and the printed text. onCreate sets both to today, and Get_Date overwrites one of them.
	 */
	String SelectStartDate = "" ,SelectEndDate = ""; 		 
	/**
	 * Set only by generateNoteOnSD. The View handler reads it so the WebView is not loaded when
	 * this click's write failed.
	 */
	private boolean reportSaved = false;
	
    private int mYear;
    private int mMonth;
    private int mDay;  
    /**
     * Read once when the activity is created. Get_Date opens each picker at that date, not at the
     * date chosen last.
     */
    final Calendar c = Calendar.getInstance();
    
 		@Override
 		public boolean onKeyDown(int keyCode, KeyEvent event) {
 			// Opens Report_Home on the first back press. The event is still passed to the default
 			// handling afterwards.
 			if ((keyCode == KeyEvent.KEYCODE_BACK)
 					&& (event.getRepeatCount() == 0)) {
 				startGraphActivity(Report_Home.class);
 			}
 			return super.onKeyDown(keyCode, event);
 		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState); 
			
			
			setContentView(R.layout.report_sales_by_customers);
			// Allows all thread-policy operations, so the database queries and the report file
			// write that run inside click handlers on the main thread do not trigger StrictMode
			// checks.
			if (Build.VERSION.SDK_INT > 9) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			dbHelper = new DatabaseHelper(this);

			mWebview = (WebView) findViewById(R.id.webView1);
			txtStartDate = (EditText) findViewById(R.id.txtStartDate); 
			txtEndDate = (EditText) findViewById(R.id.txtEndDate); 

			btPrint = (Button) findViewById(R.id.btPrint);
			final ScrollView parentScroll = (ScrollView) findViewById(R.id.parent_scroll);
			// Same view as mWebview. The two touch listeners below share scrolling between it and
			// the outer ScrollView.
			final WebView childScroll = (WebView) findViewById(R.id.webView1);
			
			// Given Names
			TextView tvReportHeader =(TextView)findViewById(R.id.tvReportHeader);
		    tvReportHeader.setText(cm.GetTranslation(context,"Report - Sales by Customers"));
			TextView btView =(TextView)findViewById(R.id.btView);
			btView.setText(cm.GetTranslation(context,"View"));
			TextView tvStartDate =(TextView)findViewById(R.id.tvStartDate);
		    tvStartDate.setText(cm.GetTranslation(context,"Start Date"));
		    TextView tvEndDate =(TextView)findViewById(R.id.tvEndDate);
		    tvEndDate.setText(cm.GetTranslation(context,"End Date"));
		    btPrint.setText(cm.GetTranslation(context,"Print"));
		    
		    // A touch on the outer ScrollView clears the WebView parent's disallow flag, so the
		    // ScrollView can take over scrolling again.
		    parentScroll.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {				 
				    findViewById(R.id.webView1).getParent().requestDisallowInterceptTouchEvent(false);
				    return false;
				}
			});
			
			// A touch on the WebView tells its parent not to intercept, so drags scroll the report
			// content. Returning false keeps the WebView's own touch handling.
			childScroll.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
				    v.getParent().requestDisallowInterceptTouchEvent(true);
				    return false;
				}
			});
	    
			ImageButton btnStartDate = (ImageButton) findViewById(R.id.btnStartDate); 
			btnStartDate.setOnClickListener(new View.OnClickListener() {				 
				@Override
				public void onClick(View v) { 
					Get_Date(true);	
				}
			});
			
			ImageButton btnEndDate = (ImageButton) findViewById(R.id.btnEndDate); 
			btnEndDate.setOnClickListener(new View.OnClickListener() {				 
				@Override
				public void onClick(View v) {		
					Get_Date(false);	
				}
			});
			
			// current date
			Calendar c = Calendar.getInstance();
			// Uses the same yyyy-MM-dd shape the picker produces. Because both fields start on the
			// same day, the first report covers just today.
			SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");	  
			String Date = df1.format(c.getTime());
			txtStartDate.setText(Date); 	
			SelectStartDate = Date;
			
		    txtEndDate.setText(Date); 		 
			SelectEndDate = Date; 	 
			
	    	//view report.
			btView.setOnClickListener(new View.OnClickListener() {				 
				@Override
				public void onClick(View v) { 
					// Only the start field is checked for emptiness. The end date keeps its
					// default unless the picker changes it.
					if (!txtStartDate.getText().toString().equals("")){
					
							Generator_Report(); 
							// Generator_Report ends in generateNoteOnSD, which sets reportSaved.
							// Stopping here keeps the WebView from loading a file that was not
							// written.
							if (!reportSaved) return;
						
							File root =new File(Environment.getExternalStorageDirectory(), "Notes"); 
					    	// Built from the same Notes directory and file name that
					    	// generateNoteOnSD writes to.
					    	String path = "file://"+root.toString()+"/"+"SalesByCustomers.html";
							mWebview.setHorizontalScrollBarEnabled(true);
							mWebview.setVerticalScrollBarEnabled(true);
							mWebview.getSettings().setSupportZoom(true);
							mWebview.getSettings().setJavaScriptEnabled(false);
							mWebview.loadUrl(path); 
							
					}else
					{
						cm.msbox(context,cm.GetTranslation(context,"DSD"),cm.GetTranslation(context,"Select Date"));
					} 
				}
			});
			
			btPrint.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PrintReport();
				}
			});
 
	}

	/**
	 * Builds the report as one HTML string: a small table holding the date range, then a table
	 * with one header row and one row per customer returned by the query, and finally saves it to
	 * a file. An empty cursor yields only the header row.
	 */
	private void Generator_Report() {
		  String Rpt_StartDate =cm.GetTranslation(context,"Start Date");  
		  String Rpt_EndDate =cm.GetTranslation(context,"End Date");  
		  String Rpt_Header_Customer_Number =cm.GetTranslation(context,"Customers Number");  
		  String Rpt_Header_Customers =cm.GetTranslation(context,"Customers"); 
		  String Rpt_Header_TotalAmount =cm.GetTranslation(context,"Total Amount");  
		  String Rpt_Header_TotalPaidAmountDue =cm.GetTranslation(context,"Payment"); 
		  String Rpt_Header_AccountBalance =cm.GetTranslation(context,"Account Balance");  
		
		  String writedate= "<table width=\"200\" border=\"1px\">";
		  writedate +="<tr><td ><b>"+Rpt_StartDate+"</b></td><td >"+SelectStartDate+"</td></tr>";
		  writedate +="<tr><td ><b>"+Rpt_EndDate+"</b></td><td >"+SelectEndDate+"</td></tr>";
		
		 writedate += "</table>";
		 writedate += "<br>";
		 writedate += "<table width=\"400\" border=\"1px\">"; 
		 writedate +="<tr><td ><b>"+Rpt_Header_Customer_Number+"</b></td><td ><b>"+Rpt_Header_Customers+"</b></td><td><b>"+Rpt_Header_TotalAmount+"</b></td><td><b>"+Rpt_Header_TotalPaidAmountDue+"</b></td><td><b>"+Rpt_Header_AccountBalance+"</b></td></tr>";
	        		
	        		 
	        // The query takes the yyyy-MM-dd strings exactly as they are stored in the fields.
	        Cursor cur = dbHelper.rptSalesByCustomers(SelectStartDate,SelectEndDate);
	        if (cur.moveToFirst()) {
	            do {	            	
	            	// The three amount columns are read as text and parsed. A null value throws
	            	// NullPointerException and a non-numeric one throws NumberFormatException,
	            	// which ends the report build. Each parsed value is then formatted by
	            	// Utilities.converterIntoCurrencyFormat, and any non-breaking spaces in that
	            	// text become &nbsp; entities.
	            	double tAmount=  Double.parseDouble(cur.getString(cur.getColumnIndex("TotalAmount")));
	            	double tPayment=  Double.parseDouble(cur.getString(cur.getColumnIndex("Payment")));
	            	double tBalance=  Double.parseDouble(cur.getString(cur.getColumnIndex("AccountBalance")));  
	            	
  
	            	// Non-breaking spaces in the currency text become &nbsp;. Customer number and
	            	// name are HTML-escaped.
	            	writedate +="<tr><td>"+htmlText(cur.getString(cur.getColumnIndex("CustomerNumber"))) +"</td><td>"+htmlText(cur.getString(cur.getColumnIndex("Name"))) +"</td><td>"+ Utilities.converterIntoCurrencyFormat(tAmount).replace("\u00A0", "&nbsp;").replace(Character.toString((char) 160), "&nbsp;")+"</td><td>"+ Utilities.converterIntoCurrencyFormat(tPayment).replace("\u00A0", "&nbsp;").replace(Character.toString((char) 160), "&nbsp;")+ "</td><td>"+ Utilities.converterIntoCurrencyFormat(tBalance).replace("\u00A0", "&nbsp;").replace(Character.toString((char) 160), "&nbsp;") +  "</td></tr>";
	            	 
	            } while (cur.moveToNext());
	        } 
	        // The cursor is closed before the file write, so a failed save does not leave it open.
	        cur.close(); 
	        writedate += "</table>";  
			//generate report.
			generateNoteOnSD("SalesByCustomers.html",writedate); 
	 }
	 
	/**
	 * Escapes HTML-special characters, for example "A&B" becomes "A&amp;B". A null column value is
	 * printed as the literal text "null" instead of throwing.
	 */
	private static String htmlText(String value) {
		return value == null ? "null" : TextUtils.htmlEncode(value);
	}

	/**
	 * Overwrites any existing file with the same name. On IOException the trace is printed and a
	 * short message shown, the WebView loads nothing, and the "Saved" toast is not shown.
	 */
	private void generateNoteOnSD(String sFileName, String sBody) {
	        // Reset first so that any IOException below leaves it false.
	        reportSaved = false;
	        try
	        {   
	        	    File root = new File(Environment.getExternalStorageDirectory(), "Notes");
	                // mkdirs's result is not checked. If the folder cannot be created, the
	                // FileWriter constructor throws an IOException that the catch below handles.
	                if (!root.exists()) {
	                    root.mkdirs();
	                }
	                File gpxfile = new File(root, sFileName);
	                FileWriter writer = new FileWriter(gpxfile);
	                writer.append(sBody);
	                writer.flush();
	                writer.close(); 
	                Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
	                reportSaved = true;
	        }
	        catch(IOException e)
	        {
	             e.printStackTrace();
	             Toast.makeText(this, "Not saved", Toast.LENGTH_SHORT).show();
	        }
	    }

	/**
	 * Starts the given activity. This screen finishes only when Config.GetProcessKill returns
	 * true; otherwise it stays on the back stack beneath the new one.
	 */
	private void startGraphActivity(Class<? extends Activity> activity) {
		Intent intent = new Intent(this, activity);
		startActivity(intent);
		Config config = new Config();
		boolean processKill = config.GetProcessKill();
		if(processKill)
			Report_SalesByCustomers.this.finish();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action_inputs item opens the system keyboard picker. Every other item goes to the
		// default handling.
		if(item.getItemId()==R.id.action_inputs){
			get_InputMethod();
			return true;
		}
		
		
		return super.onOptionsItemSelected(item);
	}
 

	void get_InputMethod(){
		 
		 InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
		 imeManager.showInputMethodPicker();
	} 
	
	/**
	 * isStartDate picks which field and which Select variable the chosen date updates.
	 */
	private void Get_Date(final boolean isStartDate) { 
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH); 
	    	 
		DatePickerDialog datePickerDialog;
			datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year,
                        int monthOfYear, int dayOfMonth) { 
                    // The java.sql.Date constructor treats its year argument as years since 1900
                    // and its month as zero-based, matching the picker's month. For 2024, March
                    // (2), day 5, the Date falls in 3924-03-05. "yy" prints 24 and the literal
                    // "20" prefix gives "2024-03-05", which holds for picked years 2000 to 2099.
                    SimpleDateFormat sdf = new SimpleDateFormat(("20yy-MM-dd"));
                    String formatedDate = sdf.format(new Date((year ), (monthOfYear  ), (dayOfMonth)));
                    if (isStartDate)
                    {
                    	txtStartDate.setText(formatedDate);
                    	SelectStartDate = formatedDate;
                    }
                    else
                    {
                    	txtEndDate.setText(formatedDate);
                    	SelectEndDate = formatedDate; 
                    } 
                }
                
            }, mYear, mMonth, mDay); 
		  datePickerDialog.show();
	} 
	
	/**
	 * Boolean.parseBoolean returns true only for "true" in any letter case. A null or any other
	 * setting value means the click does nothing and shows no message.
	 */
	private void PrintReport() { 
			 Boolean EnablePrinter = Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter"));
			 if (EnablePrinter == true){ 
				 new AlertDialog.Builder(context)
			        .setTitle(cm.GetTranslation(context,"Impresion de Ticket"))
			        .setMessage(cm.GetTranslation(context,"Deseas Imprimir el Ticket?"))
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
			    .setIcon(android.R.drawable.ic_dialog_alert)
			    .show(); 
			 }	
	}
	
	private void print(){
		
		 Calendar c = Calendar.getInstance();
	     SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss"); 
		 df1.format(c.getTime());
		  
		  String Rpt_StartDate =cm.GetTranslation(context,"Start Date");  
		  String Rpt_EndDate =cm.GetTranslation(context,"End Date");  
		  String Rpt_Header_Customer_Number =cm.GetTranslation(context,"Customers Number");  
		  String Rpt_Header_Customers =cm.GetTranslation(context,"Customers"); 
		  String Rpt_Header_TotalAmount =cm.GetTranslation(context,"Total Amount");  
		  String Rpt_Header_TotalPaidAmountDue =cm.GetTranslation(context,"Payment"); 
		  String Rpt_Header_AccountBalance =cm.GetTranslation(context,"Account Balance");  
		
		  // The message is plain text built line by line, with "|" separating columns and dashed
		  // lines marking the table edges.
		  String newLine = "\n";
        
          String msg = "";

          // header configuration.
          Cursor header = dbHelper.calls_Configuration("Header");
          if (header != null) {
              while (header.moveToNext()) {
                  msg += header.getString(1)+ newLine;
              }
              header.close();
          }
          msg += (newLine);
          // Identifies the logged-in route and sales rep, both read from the database at print
          // time.
          msg += cm.GetTranslation(context,"Route")+":"+dbHelper.routes_GetLoginRouteType() + newLine;
          msg += cm.GetTranslation(context,"Sales Rep")+":" +dbHelper.employees_GetLoginName() + newLine;
     

          msg += (newLine);
          msg += Rpt_StartDate+":"+SelectStartDate+ newLine;
          msg += Rpt_EndDate+":"+SelectEndDate+ newLine;
          msg += (newLine); 
          msg += "------------------------- \n";
          msg += Rpt_Header_Customer_Number +" | "+Rpt_Header_Customers+" |\n";
          msg += Rpt_Header_TotalAmount+ " | " +Rpt_Header_TotalPaidAmountDue+ " | " +Rpt_Header_AccountBalance + newLine;
          msg += "------------------------- \n";  
          // The same query as the HTML report. Here the amounts are printed as raw column strings,
          // neither parsed nor currency-formatted. Each customer takes two lines: number and name,
          // then the three amounts.
          Cursor cur = dbHelper.rptSalesByCustomers(SelectStartDate,SelectEndDate);
	      if (cur.moveToFirst()) {
	    	 do { 
	    		 msg += cur.getString(cur.getColumnIndex("CustomerNumber"))+" | "+cur.getString(cur.getColumnIndex("Name"))+" |\n";
	    		 msg += cur.getString(cur.getColumnIndex("TotalAmount"))+" | "+cur.getString(cur.getColumnIndex("Payment"))+" | "+cur.getString(cur.getColumnIndex("AccountBalance"))+ newLine;
	            } while (cur.moveToNext());
	        } 
	      cur.close(); 
          msg += "------------------------- \n"+ (newLine + newLine);

          // The whole text goes to the print screen under the "MESSAGE" extra, started with
          // request code 0.
          Intent intent = new Intent(context, PrintReportActivity.class);
          intent.putExtra("MESSAGE", msg);
          ((Activity) context).startActivityForResult(intent, 0);
	}
}
