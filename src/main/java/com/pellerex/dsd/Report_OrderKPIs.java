/*
 * Shows a route's order KPIs for one date, both on screen and as a printed ticket. onCreate sets
 * up a date field (today by default, changed through Get_Date), a View button and a Print button.
 * View runs Generator_Report, which asks DatabaseHelper for each metric, its target and a display
 * color. It builds an HTML table and hands it to generateNoteOnSD, which writes Notes/KPIs.html on
 * external storage; the WebView loads that file only when the write set reportSaved. Print goes
 * through PrintReport's yes/no dialog to print(), which recomputes the same metrics and passes a
 * plain-text ticket to PrintReportActivity.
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
import java.util.Locale;

public class Report_OrderKPIs extends Activity {
	Context context = this;
	CommonFunction cm = new CommonFunction();
	/**
	 * Each report or print reloads this from the "Routes" setting before querying, so its starting
	 * 0 never reaches a query.
	 */
	int RouteId = 0;
    /**
     * Every DatabaseHelper report query uses this value, not the text of txtDate. onCreate and the
     * date picker always set both together, in yyyy-MM-dd form.
     */
    String SelectDate = "";
    /**
     * generateNoteOnSD sets this. The View handler reads it right after Generator_Report to decide
     * whether there is a file to load.
     */
    private boolean reportSaved = false;
	/**
	 * This is created once with the activity, so Get_Date always opens the picker on the
	 * activity's creation date, not on the date last picked.
	 */
	final Calendar c = Calendar.getInstance();
	private int mYear;
	private int mMonth;
	private int mDay;
	EditText txtDate;
    WebView mWebview;
    private Button btPrint;

    DatabaseHelper dbHelper;
	
	/**
	 * Back starts Report_Home and then still passes the key to super, so default back handling
	 * runs as well. A repeat count of 0 means a held key launches Report_Home only once, not once
	 * per repeat.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {    
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			startGraphActivity(Report_Home.class);
	    }        
        return super.onKeyDown(keyCode, event);
    }

		@Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.report_orderkpis);
	  
	  // Relaxing the thread policy lets the database queries and the file write, which the button
	  // handlers run on the UI thread, proceed without StrictMode penalties.
	  if (Build.VERSION.SDK_INT > 9) {
	     StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	     StrictMode.setThreadPolicy(policy);
	   }
	  
	  dbHelper = new DatabaseHelper(this);
	  mWebview  = (WebView)findViewById(R.id.webView1);
	  txtDate = (EditText)findViewById(R.id.txtDate); 	 
      btPrint = (Button)findViewById(R.id.btPrint); 	 
      ScrollView parentScroll = (ScrollView) findViewById(R.id.parent_scroll);
      WebView childScroll = (WebView) findViewById(R.id.webView1);

      TextView tvReportHeader = (TextView) findViewById(R.id.tvReportHeader);
      tvReportHeader.setText(cm.GetTranslation(context, "Report - Order KPIs"));

      TextView btView = (TextView) findViewById(R.id.btView);
      btView.setText(cm.GetTranslation(context, "View"));

      btPrint.setText(cm.GetTranslation(context, "Print"));

     TextView tvReportDate = (TextView) findViewById(R.id.tvReportDate);
      tvReportDate.setText(cm.GetTranslation(context, "Start Date"));
      // Touching the outer ScrollView lets it intercept touches again, undoing the request made by
      // the WebView listener below.
      parentScroll.setOnTouchListener(new View.OnTouchListener() {
          public boolean onTouch(View v, MotionEvent event) {
              findViewById(R.id.webView1).getParent()
                      .requestDisallowInterceptTouchEvent(false);
              return false;
          }
      });

      // Touching the WebView asks its parent not to intercept, so a drag scrolls the report inside
      // the WebView rather than the outer ScrollView. Returning false leaves the normal touch
      // handling in place.
      childScroll.setOnTouchListener(new View.OnTouchListener() {
          public boolean onTouch(View v, MotionEvent event) {
              v.getParent().requestDisallowInterceptTouchEvent(true);
              return false;
          }
      });

      ImageButton ibtDate = (ImageButton) findViewById(R.id.btnDate);
      ibtDate.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
              Get_Date();
          }
      });
       
      // Starts the field and SelectDate on today, e.g. "2024-03-05", so View works without opening
      // the picker.
      final  Calendar c = Calendar.getInstance();
      SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
      String Date = df1.format(c.getTime());
       
      txtDate.setText(Date);
       SelectDate = Date;
      
	  btView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An empty field only shows a message. Otherwise the file is rewritten on every
				// press, so the view always reflects the database at that moment.
				if(!txtDate.getText().toString().equals("")){
			          Generator_Report();
			          if (!reportSaved) return;
			          // This folder and file name must match what Generator_Report passes to
			          // generateNoteOnSD, or the WebView loads a missing or stale file.
			          File root = new File(Environment.getExternalStorageDirectory(), "Notes");
			          String path = "file://"+root.toString()+"/KPIs.html";
			          mWebview.setHorizontalScrollBarEnabled(true);
			          mWebview.setVerticalScrollBarEnabled(true);
			          mWebview.getSettings().setSupportZoom(true); 
			          mWebview.getSettings().setJavaScriptEnabled(false); 
			          mWebview.loadUrl(path);
				}
			    else
			    {
			    	cm.msbox(context, cm.GetTranslation(context, "DSD"), cm.GetTranslation(context, "Select Date"));
			    }
	          }
			});
	  btPrint.setOnClickListener(new View.OnClickListener() {
		 			public void onClick(View v) {
		 					
		 				PrintReport();	
		 			}
		 		});
	  }
	  
	  
	  /**
	   * Reads all KPIs for RouteId and SelectDate, renders one HTML row per metric with its target
	   * and its value, and saves the table as KPIs.html. The View handler depends on the
	   * reportSaved flag this leaves behind.
	   */
	  private void Generator_Report(){
		  	 String StartDate = txtDate.getText().toString();
			 
			//Report
			 String Rpt_KPIs = cm.GetTranslation(context, "KPIs");
			 String Rpt_Value = cm.GetTranslation(context, "Value");
             String Rpt_Target = cm.GetTranslation(context, "Target");

             // The "Routes" setting must hold an integer string; anything else makes parseInt
             // throw a NumberFormatException.
             RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
             double  TotalSale = dbHelper.Report_TotalSales(RouteId ,SelectDate);
             double  AmountCollected = dbHelper.Report_AmountCollected(RouteId ,SelectDate);
             double  AmountSettled = dbHelper.Report_AmountSettled(RouteId ,SelectDate);
             double  NumberofOrders = dbHelper.Report_NumberofOrders(RouteId ,SelectDate);
             double  CompletedCalls = dbHelper.Report_CompletedCalls(RouteId ,SelectDate);
             // Drop size is the average sale per completed call, e.g. 300 over 4 calls gives 75.
             // Only 0/0, meaning no sales and no calls, yields NaN, which is reset to 0.0.
             double  Dropsize = TotalSale /CompletedCalls;
             if(Double.isNaN(Dropsize))
             {
                 Dropsize = 0.0;
             }

             double  CallswithOrders = dbHelper.Report_CallswithOrders(RouteId ,SelectDate);
             // Share of completed calls that produced an order, e.g. 4 of 6 gives 66.67, shown
             // later as "67%" by the %.0f format. Zero of zero gives NaN and becomes 0.0.
             double  CallswithOrderPer = (CallswithOrders /CompletedCalls) * 100;
             if(Double.isNaN(CallswithOrderPer))
             {
                 CallswithOrderPer = 0.0;
             }

             double  NoSale = dbHelper.Report_NoSale(RouteId ,SelectDate);
             // Same pattern for no-sale calls, e.g. 2 of 8 gives 25.0; the 0/0 case is again reset
             // to 0.0.
             double  NoSalesPer =  (NoSale / CompletedCalls) * 100;
             if(Double.isNaN(NoSalesPer))
             {
                 NoSalesPer = 0.0;
             }
             // Three columns: the translated KPI name, the route's target, and the actual value in
             // the color target_Color returns.
             String writedate = "<table width=\"300\" border=\"1px\">";
             writedate = writedate + "<tr><td ><b>"+ Rpt_KPIs + "</b></td><td ><b>" +  Rpt_Target + "</b></td><td><b>" + Rpt_Value + "</b></td></tr>";

             // Each row uses one key string, here "sales", for both target_Color and
             // target_getTarget, so the color and the target shown refer to the same target.
             String Color  = dbHelper.target_Color(RouteId,"sales",TotalSale);
             // Any non-breaking space in the formatted amount is written as &nbsp; so the HTML
             // keeps it intact.
             String target =  Utilities.converterIntoCurrencyFormat(dbHelper.target_getTarget(RouteId,"sales")).replace("\u00A0", "&nbsp;").replace(Character.toString((char) 160), "&nbsp;");
             writedate = writedate + "<tr><td><b>"+ cm.GetTranslation(context, "Total Sales") + "</b></td><td><b>" +  target + "</b></td><td><b><font color=\"" + Color +"\">"  + Utilities.converterIntoCurrencyFormat(TotalSale).replace("\u00A0", "&nbsp;").replace(Character.toString((char) 160), "&nbsp;") + "</font></b></td></tr>";

             Color  = dbHelper.target_Color(RouteId,"collected",AmountCollected);
             target =  Utilities.converterIntoCurrencyFormat(dbHelper.target_getTarget(RouteId,"collected")).replace("\u00A0", "&nbsp;").replace(Character.toString((char) 160), "&nbsp;");
             writedate = writedate + "<tr><td><b>"+ cm.GetTranslation(context, "Amount Collected")+ "</b></td><td><b>" + target + "</b></td><td><b><font color=\"" + Color +"\">" + Utilities.converterIntoCurrencyFormat(AmountCollected).replace("\u00A0", "&nbsp;").replace(Character.toString((char) 160), "&nbsp;") + "</font></b></td></tr>";

             Color  = dbHelper.target_Color(RouteId,"settled",AmountSettled);
             target =  Utilities.converterIntoCurrencyFormat(dbHelper.target_getTarget(RouteId,"settled")).replace("\u00A0", "&nbsp;").replace(Character.toString((char) 160), "&nbsp;");
             writedate = writedate + "<tr><td><b>"+ cm.GetTranslation(context, "Amount Settled") + "</b></td><td><b>" + target+ "</b></td><td><b><font color=\"" + Color +"\">" + Utilities.converterIntoCurrencyFormat(AmountSettled).replace("\u00A0", "&nbsp;").replace(Character.toString((char) 160), "&nbsp;") + "</font></b></td></tr>";

             // Count rows use %.0f in the US locale, so a count of 12.0 prints as "12", without
             // decimals or grouping.
             Color  = dbHelper.target_Color(RouteId,"orders",NumberofOrders);
             target =  String.format(Locale.US, "%.0f", dbHelper.target_getTarget(RouteId,"orders"));
             writedate = writedate + "<tr><td><b>"+ cm.GetTranslation(context, "No Of Orders") + "</b></td><td><b>" + target+ "</b></td><td><b><font color=\"" + Color +"\">" + String.format(Locale.US, "%.0f", NumberofOrders) +"</font></b></td></tr>";

             Color  = dbHelper.target_Color(RouteId,"CompletedCalls",CompletedCalls);
             target =  String.format(Locale.US, "%.0f", dbHelper.target_getTarget(RouteId,"CompletedCalls"));;
             writedate = writedate + "<tr><td><b>"+ cm.GetTranslation(context, "Completed Calls")+ "</b></td><td><b>" + target + "</b></td><td><b><font color=\"" + Color +"\">" + String.format(Locale.US, "%.0f", CompletedCalls)  + "</font></b></td></tr>";

             // The color comes from the computed drop size, so a 0/0 period is judged as 0.0.
             Color  = dbHelper.target_Color(RouteId,"dropsize",Dropsize);
             target =  Utilities.converterIntoCurrencyFormat(dbHelper.target_getTarget(RouteId,"dropsize")).replace("\u00A0", "&nbsp;").replace(Character.toString((char) 160), "&nbsp;");
             writedate = writedate + "<tr><td><b>"+ cm.GetTranslation(context, "Drop Size")+ "</b></td><td><b>" + target + "</b></td><td><b><font color=\"" + Color +"\">" + Utilities.converterIntoCurrencyFormat(Dropsize).replace("\u00A0", "&nbsp;").replace(Character.toString((char) 160), "&nbsp;") + "</font></b></td></tr>";

             Color  = dbHelper.target_Color(RouteId,"CallsOrders",CallswithOrders);
             target =  String.format(Locale.US, "%.0f", dbHelper.target_getTarget(RouteId,"CallsOrders"));;
             writedate = writedate + "<tr><td><b>"+ cm.GetTranslation(context, "Calls With Orders")+ "</b></td><td><b>" + target + "</b></td><td><b><font color=\"" + Color +"\">" + String.format(Locale.US, "%.0f", CallswithOrders) + "</font></b></td></tr>";

             Color  = dbHelper.target_Color(RouteId,"PctCallsOrder",CallswithOrderPer);
             // %% writes a literal percent sign after the rounded number, e.g. 66.67 becomes
             // "67%".
             target =  String.format(Locale.US, "%.0f%%", dbHelper.target_getTarget(RouteId,"PctCallsOrder"));;
             writedate = writedate + "<tr><td><b>"+ cm.GetTranslation(context, "Calls With Order Per") + "</b></td><td><b>" +  target+ "</b></td><td><b><font color=\"" + Color +"\">" + String.format(Locale.US, "%.0f%%", CallswithOrderPer) +"</font></b></td></tr>";

             Color  = dbHelper.target_Color(RouteId,"NoSales",NoSale);
             target =  String.format(Locale.US, "%.0f", dbHelper.target_getTarget(RouteId,"NoSales"));;
             writedate = writedate + "<tr><td><b>"+ cm.GetTranslation(context, "No Sale") + "</b></td><td><b>" + target+ "</b></td><td><b><font color=\"" + Color +"\">" + String.format(Locale.US, "%.0f", NoSale) + "</font></b></td></tr>";

             Color  = dbHelper.target_Color(RouteId,"PctNoSales",NoSalesPer);
             target =  String.format(Locale.US, "%.0f%%", dbHelper.target_getTarget(RouteId,"PctNoSales"));;
             writedate = writedate + "<tr><td><b>"+ cm.GetTranslation(context, "No Sales Per") +"</b></td><td><b>" + target + "</b></td><td><b><font color=\"" + Color +"\">" + String.format(Locale.US, "%.0f%%", NoSalesPer) +"</font></b></td></tr>";

             writedate = writedate + "</table>";
             // The file name must stay in step with the path the View handler loads.
             generateNoteOnSD("KPIs.html", writedate);
	  }
	
	/**
	 * Writes sBody to the named file under the Notes folder on external storage, creating the
	 * folder when missing. reportSaved ends true only when the whole write succeeds.
	 */
	private void generateNoteOnSD(String sFileName, String sBody) {
        // Reset before trying, so a failed write can't leave a true flag from an earlier report.
        reportSaved = false;
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "Notes");
            if (!root.exists()) {
                root.mkdirs();
            }
           
            File gpxfile = new File(root, sFileName);
            // FileWriter without append replaces the previous report. On IOException the stack
            // trace is printed and a short message shown, and the WebView loads nothing.
            FileWriter writer = new FileWriter(gpxfile);
            writer.append(sBody);
            writer.flush();
            writer.close();
            Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
            reportSaved = true;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Not saved", Toast.LENGTH_SHORT).show();
        }
	 }
	
	/**
	 * Opens the given activity. This one finishes itself only when the Config process-kill flag is
	 * true; otherwise it stays on the back stack.
	 */
	private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(this,activity);
        startActivity(intent);
        
        Config c=new Config();
		if(c.GetProcessKill() == true){
			finish();
		}
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu); 
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The menu's inputs item opens the system keyboard picker so the user can switch input
		// method.
		case R.id.action_inputs:
			get_InputMethod();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	void get_InputMethod(){
		 InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
         imeManager.showInputMethodPicker();
	}
	////////////////////////////// Date ////////////////////////
		private void Get_Date(){
			// Reads from the field c, so the dialog's starting date is fixed when the activity is
			// created.
			mYear = c.get(Calendar.YEAR);
		    mMonth = c.get(Calendar.MONTH);
		    mDay = c.get(Calendar.DAY_OF_MONTH);
	  	  
		    DatePickerDialog dpd = new DatePickerDialog(this,
		             new DatePickerDialog.OnDateSetListener() {

		             public void onDateSet(DatePicker view, int year,
		              int monthOfYear, int dayOfMonth) {
		             	// The deprecated java.sql.Date constructor adds 1900 to its year argument,
		             	// and "yy" keeps only the last two digits after a literal "20". Picking
		             	// 2024, month index 2, day 5 builds a year of 3924, and the format prints
		             	// "2024-03-05". Both use zero-based months.
		             	SimpleDateFormat sdf = new SimpleDateFormat("20yy-MM-dd");
		             	 String formatedDate = sdf.format(new Date(year, monthOfYear,dayOfMonth));
		             	txtDate.setText(formatedDate);
                         // Sets SelectDate as well as the field, because the queries read
                         // SelectDate.
                         SelectDate = formatedDate;
		             	}
		        }, mYear, mMonth, mDay);
		    dpd.show();  
		}

	private  void PrintReport() {
		// Boolean.parseBoolean is true only for "true", in any case. Any other value, including
		// null, skips the dialog, so nothing prints.
		Boolean internet = Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter"));
		if (internet == true) {
			new AlertDialog.Builder(context)
					.setTitle(cm.GetTranslation(context, "Impresion de Ticket"))
					.setMessage(cm.GetTranslation(context, "Deseas Imprimir el Ticket?"))
					.setPositiveButton(android.R.string.yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {
									// Only the positive answer builds and sends the ticket; the
									// negative one just closes the dialog.
									print();
								}
							})
					.setNegativeButton(android.R.string.no,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							})
					.setIcon(android.R.drawable.ic_dialog_alert).show();
		}
	}

	private void print() {
		// StartDate appears on the ticket only; the metric queries below use SelectDate.
		String StartDate = txtDate.getText().toString();

		final  Calendar c = Calendar.getInstance();
		// The print timestamp uses day-first order with seconds, unlike the yyyy-MM-dd report
		// date.
		SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		String Date = df1.format(c.getTime());

		//Report
		String Rpt_KPIs = cm.GetTranslation(context, "KPIs");
		String Rpt_Value = cm.GetTranslation(context, "Value");
		String Rpt_Target = cm.GetTranslation(context, "Target");

		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		// print() recomputes the metrics on its own and doesn't reuse the HTML file, so the ticket
		// reflects the database at print time even if View was never pressed. The same NaN resets
		// as in Generator_Report follow.
		double  TotalSale = dbHelper.Report_TotalSales(RouteId ,SelectDate);
		double  AmountCollected = dbHelper.Report_AmountCollected(RouteId ,SelectDate);
		double  AmountSettled = dbHelper.Report_AmountSettled(RouteId ,SelectDate);
		double  NumberofOrders = dbHelper.Report_NumberofOrders(RouteId ,SelectDate);
		double  CompletedCalls = dbHelper.Report_CompletedCalls(RouteId ,SelectDate);
		double  Dropsize = TotalSale /CompletedCalls;
		if(Double.isNaN(Dropsize))
		{
			Dropsize = 0.0;
		}

		double  CallswithOrders = dbHelper.Report_CallswithOrders(RouteId ,SelectDate);
		double  CallswithOrderPer = (CallswithOrders /CompletedCalls) * 100;
		if(Double.isNaN(CallswithOrderPer))
		{
			CallswithOrderPer = 0.0;
		}

		double  NoSale = dbHelper.Report_NoSale(RouteId ,SelectDate);
		double  NoSalesPer =  (NoSale / CompletedCalls) * 100;
		if(Double.isNaN(NoSalesPer))
		{
			NoSalesPer = 0.0;
		}

		String Title = cm.GetTranslation(context, "Report");
		String newLine = "\n";

		String msg = "";

		// Each header row contributes its column-1 text as one line at the top of the ticket. A
		// null cursor leaves the ticket without a header, and the cursor is closed after reading.
		Cursor header = dbHelper.calls_Configuration("Header");
		if (header != null)
		{
			while(header.moveToNext())
			{
				msg = msg + header.getString(1) + newLine;
			}
			header.close();
		}

		msg = msg + newLine;
		// Route and sales rep come from the current login, not from the RouteId setting used for
		// the figures.
		msg = msg + cm.GetTranslation(context, "Route") + ":" + dbHelper.routes_GetLoginRouteType() + newLine;
		msg = msg + cm.GetTranslation(context, "Sales Rep") + ":" + dbHelper.employees_GetLoginName() + newLine;
		msg = msg + newLine;
		msg = msg + cm.GetTranslation(context, "Report - Order KPIs") + newLine;
		msg = msg + cm.GetTranslation(context, "Date") + ":" + StartDate + newLine;
		msg = msg + cm.GetTranslation(context, "Print Date") + ":" + Date + newLine;
		msg = msg + newLine;
		// The divider is fixed text repeated around the KPI block. Each row below is plain "name |
		// target | value" text, not padded into columns.
		msg = msg + "------------------------- " +"\n"; //25 Characters

		msg = msg + Rpt_KPIs + " | " + Rpt_Target + " | " + Rpt_Value + newLine;
		msg = msg + "------------------------- " +"\n"; //25 Characters

		// Money on the ticket uses "$%.2f" in the US locale, e.g. 1234.5 prints "$1234.50". The
		// on-screen table uses Utilities.converterIntoCurrencyFormat instead.
		String target = String.format(Locale.US, "$%.2f", dbHelper.target_getTarget(RouteId, "sales"));
		msg = msg + cm.GetTranslation(context, "Total Sales") + " | " + target + " | " + String.format(Locale.US, "$%.2f", TotalSale) + newLine;   //actual value
		target = String.format(Locale.US, "$%.2f", dbHelper.target_getTarget(RouteId, "collected"));
		msg = msg + cm.GetTranslation(context, "Amount Collected") + " | " + target + " | " + String.format(Locale.US, "$%.2f", AmountCollected) + newLine;   //actual value
		target = String.format(Locale.US, "$%.2f", dbHelper.target_getTarget(RouteId, "settled"));
		msg = msg + cm.GetTranslation(context, "Amount Settled") + " | " + target + " | " + String.format(Locale.US, "$%.2f", AmountSettled) + newLine;   //actual value
		target = String.format(Locale.US, "%.0f", dbHelper.target_getTarget(RouteId, "orders"));
		msg = msg + cm.GetTranslation(context, "No Of Orders") + " | " + target + " | " + String.format(Locale.US, "%.0f", NumberofOrders) + newLine;   //actual value
		target = String.format(Locale.US, "%.0f", dbHelper.target_getTarget(RouteId, "CompletedCalls"));
		msg = msg + cm.GetTranslation(context, "Completed Calls") + " | " + target + " | " + String.format(Locale.US, "%.0f", CompletedCalls) + newLine;   //actual value
		target = String.format(Locale.US, "$%.2f", dbHelper.target_getTarget(RouteId, "dropsize"));
		msg = msg + cm.GetTranslation(context, "Drop Size") + " | " + target + " | " + String.format(Locale.US, "$%.2f", Dropsize) + newLine;   //actual value
		target = String.format(Locale.US, "%.0f", dbHelper.target_getTarget(RouteId, "CallsOrders"));
		msg = msg + cm.GetTranslation(context, "Calls With Orders") + " | " + target + " | " + String.format(Locale.US, "%.0f", CallswithOrders) + newLine;   //actual value
		// Percent rows round the same way as on screen, e.g. a target of 33.4 prints "33%".
		target = String.format(Locale.US, "%.0f%%", dbHelper.target_getTarget(RouteId, "PctCallsOrder"));
		msg = msg + cm.GetTranslation(context, "Calls With Order Per") + " | " + target + " | " + String.format(Locale.US, "%.0f%%", CallswithOrderPer) + newLine;   //actual value
		target = String.format(Locale.US, "%.0f", dbHelper.target_getTarget(RouteId, "NoSales"));
		msg = msg + cm.GetTranslation(context, "No Sale") + " | " + target + " | " + String.format(Locale.US, "%.0f", NoSale) + newLine;   //actual value
		target = String.format(Locale.US, "%.0f%%", dbHelper.target_getTarget(RouteId, "PctNoSales"));
		msg = msg + cm.GetTranslation(context, "No Sales Per") + " | " + target + " | " + String.format(Locale.US, "%.0f%%", NoSalesPer) + newLine;   //actual value
		msg = msg + "------------------------- " +"\n"; //25 Characters

		// Three blank lines end the ticket after the last divider.
		msg = msg + newLine + newLine + newLine;

		// PrintReportActivity receives the full ticket as the "MESSAGE" extra and is started for a
		// result with request code 0.
		Intent intent = new Intent(context, PrintReportActivity.class);
		intent.putExtra("MESSAGE", msg);
		((Activity) context).startActivityForResult(intent, 0);
	}
}
