/*
 * Shows a route's time-and-movement report for one chosen day, and can print the same figures as a
 * ticket. The View button reads RouteId from settings and the day from SelectDate, queries the
 * database, writes an HTML page to Notes/TimeMovement.html on external storage, and loads that
 * file into the WebView only if the write succeeded. The Print button, when printing is enabled,
 * builds a plain-text version of the same data and hands it to PrintReportActivity. SelectDate
 * starts at today and changes only through the date picker, so the query date and the date text
 * box stay in step.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.integra.integraprint.PrintReportActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Report_Time_Movement extends Activity{

	/**
	 * Kept as a field so the anonymous listeners and dialogs can reach the activity through the
	 * same reference.
	 */
	Context context=this;
	 CommonFunction cm=new CommonFunction();
	 DatabaseHelper dbHelper;
	 WebView mWebview;
	 /**
	  * Both are shared by Generator_Report and print; every report query takes these two values,
	  * not the text box contents.
	  */
	 int RouteId = 0; String SelectDate = "";
	 /**
	  * Set by generateNoteOnSD and checked by the View handler so a page is shown only after this
	  * run's file was written.
	  */
	 private boolean reportSaved = false;
	 
	 
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Only the first back-key event opens Report_Home; the call to super still runs, so
	        // the default back handling follows.
	        if (keyCode == KeyEvent.KEYCODE_BACK
	                && event.getRepeatCount() == 0) {
	        startGraphActivity(Report_Home.class);
	        }
	        return super.onKeyDown(keyCode, event);
	    }
	 
	    EditText txtDate;
	    private int mDay;
	    private int mMonth;
	    private int mYear;

	    /**
	     * Created once with the activity and never changed, so the date picker always opens at the
	     * day this screen was created, not the last day picked.
	     */
	    final Calendar c = Calendar.getInstance();
	    
	   
	    private Button btPrint;
	    
		@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.report_time_movement);
	        // Lifts StrictMode checks on this thread, which lets the report file be written and
	        // read on the UI thread.
	        if (android.os.Build.VERSION.SDK_INT > 9) {
	            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	            StrictMode.setThreadPolicy(policy); 
	        }
	        
	         dbHelper = new DatabaseHelper(this);
	    
	   mWebview = (WebView) findViewById(R.id.webView1);
	    txtDate = (EditText) findViewById(R.id.txtDate);
	    btPrint = (Button) findViewById(R.id.btPrint);
	    
	    
	    ScrollView parentScroll = (ScrollView) this.findViewById(R.id.parent_scroll);
		WebView childScroll = (WebView) this.findViewById(R.id.webView1);
        
	        //Controls languages text
	        TextView tvReportHeader=(TextView)findViewById(R.id.tvReportHeader);
	        tvReportHeader.setText(cm.GetTranslation(context, "Report - Time & Movements"));
	        TextView btView=(TextView)findViewById(R.id.btView);
	        btView.setText(cm.GetTranslation(context, "View"));
	        TextView tvReportDate=(TextView)findViewById(R.id.tvReportDate);
	        tvReportDate.setText(cm.GetTranslation(context, "Start Date"));
	        
	        btPrint.setText(cm.GetTranslation(context, "Print"));
	      
	  	    
	    	// Let the ScrollView intercept touch events again.
	        parentScroll.setOnTouchListener(new View.OnTouchListener() {
	        public boolean onTouch(View v, MotionEvent event) {
	            // Lets the outer ScrollView take over scrolling again when the touch lands outside
	            // the WebView.
	            findViewById(R.id.webView1).getParent().requestDisallowInterceptTouchEvent(false);
	            return false;
	     }
	});
	    	// Keep touch events inside the WebView.
	        childScroll.setOnTouchListener(new View.OnTouchListener() {
	        public boolean onTouch(View v, MotionEvent event) {
	            // Stops the parent ScrollView from stealing gestures while the WebView is touched,
	            // so the report can scroll on its own; returning false leaves normal handling in
	            // place.
	            v.getParent().requestDisallowInterceptTouchEvent(true);
	            return false;
	     }
	});
	    
	    ImageButton btnDate = (ImageButton) findViewById(R.id.btnDate);
	    btnDate.setOnClickListener(new View.OnClickListener() {
	    public void onClick(View v) {
	           Get_Date();
	        }
	    });
	    
	  //default to today's date
	    Calendar c = Calendar.getInstance();

    	SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
    	// For example, 5 March 2024 is shown as "2024-03-05", the same form the date picker
    	// produces.
    	String Date = df1.format(c.getTime());
    	
    	txtDate.setText(Date);
    	// Set together with the text box so the first View press queries today.
    	SelectDate=Date;
	    
		btView.setOnClickListener(new View.OnClickListener() {
    	      public void onClick(View v) {
    	    	  // An empty date box shows a message instead of building the report.
    	    	  if(!txtDate.getText().toString().equals("")){
    	    	  Generator_Report(); 
    	    	  // Stops here if the write failed, so an older TimeMovement.html is not shown as
    	    	  // if it were current.
    	    	  if (!reportSaved) return;
    	    	    
    	    	    File root = new File(Environment.getExternalStorageDirectory(), "Notes");
    	    	    
    	    	    // Points at the same Notes folder and file name that generateNoteOnSD writes
    	    	    // to.
    	    	    String getDir = "file://"+root.toString()+"/TimeMovement.html";
    	    	     mWebview.setHorizontalScrollBarEnabled(true); 
    	    	     mWebview.setVerticalScrollBarEnabled(true);
    	    	     mWebview.getSettings().setSupportZoom(true);
    	    	     mWebview.getSettings().setJavaScriptEnabled(false);
    	    	         
    	    	     mWebview.loadUrl(getDir);
    	    	     
    	    	  }
    	    	  else{
		    			cm.msbox(context, cm.GetTranslation(context,"DSD"),cm.GetTranslation(context,"Select Date"));
    	    	  }

    	      }
    	    });
	    

	    btPrint.setOnClickListener(new View.OnClickListener() {
	    public void onClick(View v) {
	        PrintReport();

	        }
	    });
	   

	    }

		private void Generator_Report() {
			 
			      txtDate.getText().toString();
			     
			      // Integer.parseInt throws NumberFormatException if the stored "Routes" setting
			      // is missing or not a number.
			      RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));

			      //Get Translation for controls and table column
			      String Rpt_Time_Sod=cm.GetTranslation(context, "Time SOD");
			      String Rpt_Time_First_Customer=cm.GetTranslation(context, "Time First Customer");
			      String Rpt_Time_Last_Customer=cm.GetTranslation(context, "Time Last Customer");
			      String Rpt_Time_First_Deposit=cm.GetTranslation(context, "Time First Deposit");
			      String Rpt_Time_Eod=cm.GetTranslation(context, "Time EOD");
			      String Rpt_Average_Time_by_Customer=cm.GetTranslation(context, "Average Time by Customer");

			      String timeSod = dbHelper.rptTimeMovement_TimeSod(RouteId, SelectDate),
			              timeFirstCustomer = dbHelper.rptTimeMovement_TimeOfFirstCustomer(RouteId, SelectDate),
			              timeLastCustomer = dbHelper.rptTimeMovement_TimeOfLastCustomer(RouteId, SelectDate),
			              timeFirstDeposit = dbHelper.rptTimeMovement_TimeOfFirstDeposit(RouteId, SelectDate),
			              timeEod = dbHelper.rptTimeMovement_TimeEod(RouteId, SelectDate),
			              avg = dbHelper.rptTimeMovement_AverageTimebyCustomer(RouteId, SelectDate);
			      
			      //get Translation for second table label value
			      
			      String Rpt_Header_Customer_Number=cm.GetTranslation(context, "Customers Number");
			      String Rpt_Header_Customers=cm.GetTranslation(context, "Customers");
			      String Rpt_Header_Start=cm.GetTranslation(context, "Start");
			      String Rpt_Header_End=cm.GetTranslation(context, "End");
			      String Rpt_Header_Sch=cm.GetTranslation(context, "Sch");
			      
			      // The page is built as one HTML string: a summary table of the five times, a
			      // per-customer table, then a one-row table with the average.
			      String writedate = "<table width=\"300\" border=\"1px\">";
			      writedate += "<tr><td ><b>"+htmlText(Rpt_Time_Sod)+"</b></td><td >" + htmlText(timeSod) + "</td></tr>";
			      writedate += "<tr><td ><b>"+htmlText(Rpt_Time_First_Customer)+"</b></td><td >" + htmlText(timeFirstCustomer) + "</td></tr>";
			      writedate += "<tr><td ><b>"+htmlText(Rpt_Time_Last_Customer)+"</b></td><td >" + htmlText(timeLastCustomer) + "</td></tr>";
			      writedate += "<tr><td ><b>"+htmlText(Rpt_Time_First_Deposit)+"</b></td><td >" + htmlText(timeFirstDeposit) + "</td></tr>";
			      writedate += "<tr><td ><b>"+htmlText(Rpt_Time_Eod)+"</b></td><td >" + htmlText(timeEod) + "</td></tr>";
			      writedate += "</table>";
			      writedate += "<br>";
			      writedate += "<table width=\"400\" border=\"1px\">";
			      writedate += "<tr><td ><b>"+htmlText(Rpt_Header_Customer_Number)+"</b></td><td ><b>"+htmlText(Rpt_Header_Customers)+"</b></td><td><b>"+htmlText(Rpt_Header_Start)+"</b></td><td><b>"+htmlText(Rpt_Header_End)+"</b></td><td><b>"+htmlText(Rpt_Header_Sch)+"</b></td></tr>";

			      Cursor cur = dbHelper.rptTimeMovement_Calls(RouteId, SelectDate);
			      // An empty cursor leaves only the header row in the customer table; each row
			      // fills the five columns in the same order as the headers.
			      if (cur.moveToFirst()) {
			          do {
			        	  writedate += "<tr><td>"+htmlText(cur.getString(cur.getColumnIndex("CustomerNumber"))) + "</td><td>" + htmlText(cur.getString(cur.getColumnIndex("Name"))) + "</td><td>" + htmlText(cur.getString(cur.getColumnIndex("StartTime"))) + "</td><td>" + htmlText(cur.getString(cur.getColumnIndex("EndTime"))) + "</td><td>" + htmlText(cur.getString(cur.getColumnIndex("Scheduled"))) + "</td></tr>";
			              
			          } while (cur.moveToNext());
			      }
			      
			      
			      cur.close();
			      writedate += "</table>";
			      writedate += "<br/><table width=\"300\" border=\"1px\"><tr><td ><b>"+htmlText(Rpt_Average_Time_by_Customer)+"</b></td><td >" + htmlText(avg) + "</td></tr></table>";
			      
			       // The file is replaced on every View press, not appended to.
			       generateNoteOnSD("TimeMovement.html", writedate);
			       
				
		}

		/**
		 * String.valueOf turns null into the text "null" instead of throwing, and htmlEncode
		 * escapes markup characters, so "A&B" becomes "A&amp;B".
		 */
		private String htmlText(String value) {
			// Every database value and translated label goes through here before entering the
			// page.
			return TextUtils.htmlEncode(String.valueOf(value));
		}
		
		/**
		 * Writes sBody to Notes/sFileName on external storage and creates the folder if needed. On
		 * IOException it logs the error and shows a short message, and the "Saved" toast appears
		 * only after a successful write.
		 */
		private void generateNoteOnSD(String sFileName, String sBody)
		{
		   // Cleared first, so any IOException below leaves it false.
		   reportSaved = false;
		   try
		   {
		      File root = new File(Environment.getExternalStorageDirectory(), "Notes");
		      if (!root.exists()) 
		      {
		         // Creates any missing parent folders as well.
		         root.mkdirs();
		      }
		      File gpxfile = new File(root, sFileName);
		      FileWriter writer = new FileWriter(gpxfile);
		      writer.append(sBody);
		      writer.flush();
		      writer.close();
		      // The toast and the flag come after close, so they mark a completed write.
		      Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
		      reportSaved = true;
		   }
		   catch(IOException e)
		   {
			   
		      e.printStackTrace();
		      Toast.makeText(this, "Not saved", Toast.LENGTH_SHORT).show();
		    }
		   
		}
		private void startGraphActivity(Class<? extends Activity> activity) {
		    Intent intent = new Intent(this, activity);
		    startActivity(intent);
		    // Local Config named cm hides the CommonFunction field of the same name inside this
		    // method.
		    Config cm=new Config();
		    // This activity finishes only when GetProcessKill returns true; otherwise it stays on
		    // the back stack below the new one.
		    if(cm.GetProcessKill()){
		    	finish();
		    }
		}      

	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.main, menu);
	        return true;
	    }
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        switch (item.getItemId()) {
	            case R.id.action_inputs:
	                // Only action_inputs is handled here; other items go to the superclass and its
	                // result is returned.
	                get_InputMethod();
	                break;
	            default:
	                return super.onOptionsItemSelected(item);
	        }
	        return true;
	    }
	    /**
	     * Handles opening a preferred input method dialog.
	     */
	    void get_InputMethod() {
	        InputMethodManager imeManager = (InputMethodManager) getApplicationContext()
	                .getSystemService(INPUT_METHOD_SERVICE);
	        imeManager.showInputMethodPicker();
	    }
	    
	    /**
	     * Opens a date picker and, on confirm, writes the chosen day to both txtDate and
	     * SelectDate.
	     */
	    private void Get_Date() {
	    	 // Process to get Current Date
		    mYear = c.get(Calendar.YEAR);
		    mMonth = c.get(Calendar.MONTH);
		    mDay = c.get(Calendar.DAY_OF_MONTH);
		    
		          //Launch Date Picker Dialog
	                            DatePickerDialog dpd = new DatePickerDialog(this,
						  new DatePickerDialog.OnDateSetListener() {

						    @Override
						    public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
							  //   Display Selected date in textbox 
						    	
						    SimpleDateFormat sdf = new SimpleDateFormat("20yy-MM-dd");
							String formatedDate = sdf.format(new java.sql.Date(year, monthOfYear, dayOfMonth));
						    	
							txtDate.setText(formatedDate);
							// Later View and Print presses query this day.
							SelectDate = (formatedDate);
				    	}

					}, mYear, mMonth, mDay);
	                            dpd.show();                 
	    	
	    }
		
		/**
		 * Boolean.parseBoolean gives true only for "true" in any letter case, so "1", "yes" or a
		 * null setting skips printing without any message.
		 */
		private void PrintReport(){
		      //Check either printer setting is enable or disable 
		       if(Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter"))){
		    	 
		        new AlertDialog.Builder(context)
		            .setTitle(cm.GetTranslation(context, "Impresion de Ticket"))
		            .setMessage(cm.GetTranslation(context,"Deseas Imprimir el Ticket?"))
		            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int whichButton) {
		                  print();
		                }})
		             .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                    dialog.dismiss();
		                }})
		            .setIcon(android.R.drawable.ic_dialog_alert)
		             .show();
	    }
	      }
		/**
		 * Builds a plain-text ticket from the same queries as Generator_Report, with the same
		 * RouteId and SelectDate, and passes it to the print activity. Values are joined as plain
		 * text with no HTML escaping, and string concatenation turns a null value into "null".
		 */
		private void print(){
			 // Used only as the printed date label; the queries below use SelectDate, which is set
			 // together with this text.
			 String StartDate = txtDate.getText().toString();
		     
			 RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));

			 //Get Translation for controls and table column
			 String Rpt_Time_Sod=cm.GetTranslation(context, "Time SOD");
			 String Rpt_Time_First_Customer=cm.GetTranslation(context, "Time First Customer");
			 String Rpt_Time_Last_Customer=cm.GetTranslation(context, "Time Last Customer");
			 String Rpt_Time_First_Deposit=cm.GetTranslation(context, "Time First Deposit");
			 String Rpt_Time_Eod=cm.GetTranslation(context, "Time EOD");
			 String Rpt_Average_Time_by_Customer=cm.GetTranslation(context, "Average Time by Customer");

			 String timeSod = dbHelper.rptTimeMovement_TimeSod(RouteId, SelectDate),
			         timeFirstCustomer = dbHelper.rptTimeMovement_TimeOfFirstCustomer(RouteId, SelectDate),
			         timeLastCustomer = dbHelper.rptTimeMovement_TimeOfLastCustomer(RouteId, SelectDate),
			         timeFirstDeposit = dbHelper.rptTimeMovement_TimeOfFirstDeposit(RouteId, SelectDate),
			         timeEod = dbHelper.rptTimeMovement_TimeEod(RouteId, SelectDate),
			         avg = dbHelper.rptTimeMovement_AverageTimebyCustomer(RouteId, SelectDate);
			 
			 //get Translation for second table label value
			 
			 String Rpt_Header_Customer_Number=cm.GetTranslation(context, "Customers Number");
			 String Rpt_Header_Customers=cm.GetTranslation(context, "Customers");
			 String Rpt_Header_Start=cm.GetTranslation(context, "Start");
			 String Rpt_Header_End=cm.GetTranslation(context, "End");
			 String Rpt_Header_Sch=cm.GetTranslation(context, "Sch");
			 
			 Calendar c = Calendar.getInstance(); 

		  	 // Print time for the ticket, for example "05-03-2024 14:07:09".
		  	 SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		   	String Date = df1.format(c.getTime());
			 
			 String MESSAGE="", newLine="\n";
			  
		     // Each configured header line comes from column index 1 of the cursor; a null cursor
		     // skips the header block.
		     Cursor header = dbHelper.calls_Configuration("Header");
		        if (header != null) {

		            while (header.moveToNext()) {
		                MESSAGE += header.getString(1)+newLine;
		            }
		            header.close();
		        }

		        MESSAGE += newLine;
		        MESSAGE += cm.GetTranslation(context,"Route")+":"+dbHelper.routes_GetLoginRouteType()+ newLine;
		        MESSAGE += cm.GetTranslation(context,"Sales Rep")+":"+dbHelper.employees_GetLoginName()+ newLine;
		        MESSAGE += newLine;
				MESSAGE += cm.GetTranslation(context,"Report - Time & Movements")+newLine;
				MESSAGE += cm.GetTranslation(context,"Date")+":"+StartDate+newLine;
				MESSAGE += cm.GetTranslation(context,"Print Date")+":"+Date+newLine;
				MESSAGE += newLine;
				MESSAGE+=Rpt_Time_Sod+":"+timeSod+newLine;
				MESSAGE+=Rpt_Time_First_Customer+":"+timeFirstCustomer+newLine;
				MESSAGE+=Rpt_Time_Last_Customer+":"+timeLastCustomer+newLine;
				MESSAGE+=Rpt_Time_First_Deposit+":"+timeFirstDeposit+newLine;
				MESSAGE+=Rpt_Time_Eod+":"+timeEod+newLine;
				MESSAGE+=newLine;
				MESSAGE +="------------------------- \n";
				// Each customer takes two lines on the ticket: number and name, then start, end
				// and scheduled.
				MESSAGE +=Rpt_Header_Customer_Number+" | "+Rpt_Header_Customers+"\n"+ Rpt_Header_Start +" | "+ Rpt_Header_End+" | "+Rpt_Header_Sch + newLine;
				MESSAGE +="------------------------- \n";
				   Cursor cur = dbHelper.rptTimeMovement_Calls(RouteId, SelectDate);
				  if(cur.moveToFirst()) {
				     do {
				    	 
				    	 MESSAGE +=cur.getString(cur.getColumnIndex("CustomerNumber")) + " | " + cur.getString(cur.getColumnIndex("Name")) + "\n"+cur.getString(cur.getColumnIndex("StartTime")) + " | " + cur.getString(cur.getColumnIndex("EndTime")) + " | " + cur.getString(cur.getColumnIndex("Scheduled")) + newLine;
				    	    
				     } while(cur.moveToNext());
				  }
				  MESSAGE +="------------------------- \n";
				  MESSAGE+=Rpt_Average_Time_by_Customer+":"+avg+newLine;
				  // Trailing blank lines add paper feed after the report.
				  MESSAGE+=newLine+newLine+newLine;
		        
				// The whole ticket travels as one string extra under the key "MESSAGE".
				Intent intent = new Intent(context, PrintReportActivity.class);
	        	intent.putExtra("MESSAGE", MESSAGE);
	            ((Activity)context).startActivityForResult(intent, 0);
				
			 
		}
		
		
				
}
