/*
 * Shows visit KPIs for one route and one day, read from DatabaseHelper, either as an HTML table in
 * a WebView or as plain text sent to a print screen. The View button runs Generator_Report, which
 * builds the table and has generateNoteOnSD write it to Notes/KPIs.html on external storage. The
 * WebView loads that file only when the write set reportSaved. The Print button runs PrintReport,
 * which checks the printer setting and asks for confirmation before print() computes the same
 * figures again as text. Both paths query with SelectDate, which starts as today and changes only
 * through the date picker, and both reload RouteId from settings each time.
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

public class Report_VisitsKPIs extends Activity {
	DatabaseHelper dbHelper;
	WebView mWebview;
	EditText txtDate;
	private Button btPrint;
	/**
	 * Held as a field so the anonymous listeners and dialogs can use the activity as their
	 * Context, and so print() can cast it back to Activity to start the print screen.
	 */
	Context context = this;
	CommonFunction cm = new CommonFunction();
	/**
	 * Reloaded from the "Routes" setting at the start of each report and each print, so a route
	 * change in settings shows up on the next run without reopening the screen.
	 */
	int RouteId = 0;
	/**
	 * Date string in yyyy-MM-dd form passed to every report query, for example "2025-03-05".
	 * onCreate sets it to today and the picker's onDateSet sets it again, each time together with
	 * txtDate.
	 */
	String SelectDate = "";
	/**
	 * Set only by generateNoteOnSD; the View handler reads it right after Generator_Report to
	 * decide whether the HTML file can be loaded.
	 */
	private boolean reportSaved = false;
	private int mYear, mMonth, mDay;
	/**
	 * Captured once when the activity is built, so Get_Date always opens the picker on that day
	 * rather than on the last date picked.
	 */
	final Calendar c = Calendar.getInstance();

	//Back key returns to the report home
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Only the first key-down of a press counts; with a repeat count above zero, holding
			// Back does not start the report home again for each repeat.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {

				// The key event still goes on to the default Back handling below after this
				// activity starts.
				startGraphActivity(Report_Home.class);

			}
			return super.onKeyDown(keyCode, event);
		}

		//Page Initial
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.report_visitskpis);

			//Allow disk and database access on the main thread
			if (Build.VERSION.SDK_INT > 9) {
				// permitAll lifts every StrictMode check on this thread, so the database queries
				// and file writes run from click handlers on the UI thread without StrictMode
				// flagging them. The SDK guard keeps the call to versions above 9.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}

			dbHelper = new DatabaseHelper(this);
			mWebview = (WebView) findViewById(R.id.webView1);
			txtDate = (EditText) findViewById(R.id.txtDate);
			btPrint = (Button) findViewById(R.id.btPrint);
			ScrollView parentScroll = (ScrollView)findViewById(R.id.parent_scroll);	
			// Same view as mWebview, looked up again only to attach the touch listener below.
			WebView childScroll = (WebView) findViewById(R.id.webView1);
			
			TextView tvReportHeader = (TextView) findViewById(R.id.tvReportHeader);
			tvReportHeader.setText(cm.GetTranslation(context,"Report - Visits KPIs"));
			TextView btView = (TextView)findViewById(R.id.btView);
			btView.setText(cm.GetTranslation(context,"View"));
			TextView tvReportDate = (TextView)findViewById(R.id.tvReportDate);
			tvReportDate.setText(cm.GetTranslation(context,"Start Date"));
			btPrint.setText(cm.GetTranslation(context,"Print"));
			

			// A touch on the outer ScrollView lets the WebView's parent intercept touches again.
			// Returning false leaves the event to normal dispatch, so the page scrolls as a whole.
			parentScroll.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					findViewById(R.id.webView1).getParent().requestDisallowInterceptTouchEvent(false);
					return false;
				}
			});
			
			// A touch inside the WebView stops its parent from intercepting the gesture, so a drag
			// scrolls or zooms the report instead of the outer ScrollView.
			childScroll.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
					return false;
				}
			});						
		
		ImageButton btnDate = (ImageButton)findViewById(R.id.btnDate);
		btnDate.setOnClickListener(
			new View.OnClickListener() {			    	   
				@Override				            
				public void onClick(View v) {
					Get_Date();
				}
			}
				);	
		
		// This local calendar shadows the field c; it reads the current moment only to fill the
		// initial date.
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
		String Date = df1.format(c.getTime());
		txtDate.setText(Date);
		// Keeps SelectDate and the text field equal from the start, so View works at once without
		// opening the picker.
		SelectDate = Date;

		btView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {			
					// An empty text box shows the "Select Date" message instead of running the
					// report.
					if (!txtDate.getText().toString().equals(""))
					{
						Generator_Report();					
						// generateNoteOnSD clears reportSaved before each write, so a failed write
						// stops here instead of showing an older KPIs.html left from an earlier
						// run.
						if (!reportSaved) return;
						File root = new File(Environment.getExternalStorageDirectory(), "Notes");	

						// Built from the same external-storage "Notes" folder and file name that
						// Generator_Report passes to generateNoteOnSD; changing one without the
						// other makes the WebView load a missing or stale file.
						String path = "file://" + root.toString() + "/KPIs.html";
						mWebview.setHorizontalScrollBarEnabled(true);
						mWebview.setVerticalScrollBarEnabled(true);
						mWebview.getSettings().setSupportZoom(true);
						// The page is a static table, so it is loaded with JavaScript off.
						mWebview.getSettings().setJavaScriptEnabled(false);
						mWebview.loadUrl(path);
					}
					else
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
		}//End Create

		//Generator Report
		private void Generator_Report()
		{
			//Receiving Parameters
			  String Rpt_KPIs = cm.GetTranslation(context,"KPIs");
			  String Rpt_Value = cm.GetTranslation(context,"Value");
			  String Rpt_Target = cm.GetTranslation(context,"Target");
			
			  	// The "Routes" setting must hold an integer string; any other text makes parseInt
			  	// throw NumberFormatException, and the report is not built.
			  	RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
			  	String Color;
			  	String target;
			  	//Sales
				double TotalSale =  dbHelper.Report_TotalSales(RouteId, SelectDate);
				//Scheduled Calls
				double ScheduledCalls = dbHelper.Report_ScheduledCalls(RouteId, SelectDate);
				//Completed Calls
				double CompletedCalls = dbHelper.Report_CompletedCalls(RouteId, SelectDate);
				//Drop Size
				double Dropsize = (double)TotalSale / (double)CompletedCalls;
				// Dividing zero sales by zero completed calls gives NaN, which is shown as 0. With
				// sales of 500 over 4 completed calls the drop size is 125.
				if(Double.isNaN(Dropsize)){	Dropsize=0;}
				
				//Completed Scheduled Calls
				double CompletedScheduledCalls = dbHelper.Report_CompletedScheduledCalls(RouteId, SelectDate);
				//Completed Non Scheduled Calls
				double CompletedNonScheduledCalls = dbHelper.Report_CompletedNonScheduledCalls(RouteId, SelectDate);
				//Calls with Orders
				double CallswithOrders = dbHelper.Report_CallswithOrders(RouteId, SelectDate);
				//%Calls
				double CallsPer = CompletedScheduledCalls/ScheduledCalls * 100;
				// Percent of scheduled calls that were completed. For example, 6 completed of 8
				// scheduled gives 6/8*100 = 75, shown as "75%". With 0 of 0 the NaN becomes 0.
				if(Double.isNaN(CallsPer)){	CallsPer=0;}
				//%Calls with Order
				double CallswithOrderPer = CallswithOrders / CompletedCalls * 100;
				// Percent of completed calls that carried an order. For example, 3 orders over 4
				// completed calls gives 75. With 0 of 0 the NaN becomes 0.
				if(Double.isNaN(CallswithOrderPer)){	CallswithOrderPer=0;}
				//Start of Day
				String StartOfDay = dbHelper.Report_StartOfDay(RouteId, SelectDate);
				//End of Day
				String EndOfDay = dbHelper.Report_EndOfDay(RouteId, SelectDate);
				//Start First Customer
				String StartFirstCustomer = dbHelper.Report_StartFirstCustomer(RouteId, SelectDate);
				//Start Last Customer
				String StartLastCustomer = dbHelper.Report_StartLastCustomer(RouteId, SelectDate);
							
				// The table has three columns, KPI name, target and actual value. Rows follow the
				// order of the blocks below, and each actual value is wrapped in a font colour.
				String writedate = "<table width=\"400\" border=\"1px\">";
				writedate += "<tr><td ><b>" + Rpt_KPIs + "</b></td><td ><b>" + Rpt_Target + "</b></td><td><b>" + Rpt_Value + "</b></td></tr>";				

				//Total Sales
				  Color = dbHelper.target_Color(RouteId,"sales",TotalSale);
				  // The currency formatter may emit non-breaking spaces, which are turned into the
				  // &nbsp; entity before going into the HTML.
				  target = Utilities.converterIntoCurrencyFormat(dbHelper.target_getTarget(RouteId, "sales")).replace("\u00A0", "&nbsp;").replace(Character.toString ((char) 160 ), "&nbsp;");
				  // The colour string comes from target_Color for this route, the "sales" key and
				  // the actual total, and is placed as is in the font colour attribute. Target and
				  // value both pass through the currency formatter.
				  writedate += "<tr><td><b>" + cm.GetTranslation(context,"Total Sales") + "</b></td><td><b>"+ target + "</b></td><td><b><font color=\"" + Color +"\">" + Utilities.converterIntoCurrencyFormat(TotalSale).replace("\u00A0", "&nbsp;").replace(Character.toString ((char) 160 ), "&nbsp;") + "</font></b></td></tr>";

				//Scheduled Calls
				  Color = dbHelper.target_Color(RouteId,"ScheduledCalls",ScheduledCalls);
				  // Count KPIs are shown with no decimals; Formatter rounds half up, so a target
				  // of 7.5 prints as "8".
				  target = String.format(Locale.US, "%.0f",dbHelper.target_getTarget(RouteId, "ScheduledCalls"));
				  writedate += "<tr><td><b>" + cm.GetTranslation(context,"Scheduled Calls") + "</b></td><td><b>" +target + "</b></td><td><b><font color=\"" + Color +"\">" + String.format(Locale.US, "%.0f",ScheduledCalls) + "</font></b></td></tr>";						

				//Completed Calls
				  Color = dbHelper.target_Color(RouteId,"CompletedCalls",CompletedCalls);
				  target = String.format(Locale.US, "%.0f",dbHelper.target_getTarget(RouteId, "CompletedCalls"));
				  writedate += "<tr><td><b>" + cm.GetTranslation(context,"Completed Calls") + "</b></td><td><b>" + target + "</b></td><td><b><font color=\"" + Color +"\">" + String.format(Locale.US, "%.0f",CompletedCalls) + "</font></b></td></tr>";						

				//Drop Size
				  Color = dbHelper.target_Color(RouteId,"dropsize",Dropsize);
				  target = Utilities.converterIntoCurrencyFormat(dbHelper.target_getTarget(RouteId, "dropsize")).replace("\u00A0", "&nbsp;").replace(Character.toString ((char) 160 ), "&nbsp;");
				  writedate += "<tr><td><b>" + cm.GetTranslation(context,"Drop Size") + "</b></td><td><b>" + target + "</b></td><td><b><font color=\"" + Color +"\">" + Utilities.converterIntoCurrencyFormat(Dropsize).replace("\u00A0", "&nbsp;").replace(Character.toString ((char) 160 ), "&nbsp;") + "</font></b></td></tr>";						

				//Completed Scheduled Calls
				  Color = dbHelper.target_Color(RouteId,"CompletedSchedul",CompletedScheduledCalls);
				  target = String.format(Locale.US, "%.0f",dbHelper.target_getTarget(RouteId, "CompletedSchedul"));
				  writedate += "<tr><td><b>" + cm.GetTranslation(context,"Completed Scheduled Calls") + "</b></td><td><b>" + target + "</b></td><td><b><font color=\"" + Color +"\">" + String.format(Locale.US, "%.0f",CompletedScheduledCalls) + "</font></b></td></tr>";						

				//Completed Non Scheduled Calls
				  Color = dbHelper.target_Color(RouteId,"CompletedNonSche",CompletedNonScheduledCalls);
				  target = String.format(Locale.US, "%.0f",dbHelper.target_getTarget(RouteId, "CompletedNonSche"));
				  writedate += "<tr><td><b>" + cm.GetTranslation(context,"Completed Non Scheduled Calls") + "</b></td><td><b>" + target + "</b></td><td><b><font color=\"" + Color +"\">" + String.format(Locale.US, "%.0f",CompletedNonScheduledCalls) + "</font></b></td></tr>";						

				//Calls with Orders
				  Color = dbHelper.target_Color(RouteId,"CallsOrders",CallswithOrders);
				  target = String.format(Locale.US, "%.0f",dbHelper.target_getTarget(RouteId, "CallsOrders"));
				  writedate += "<tr><td><b>" + cm.GetTranslation(context,"Calls With Orders") + "</b></td><td><b>" + target + "</b></td><td><b><font color=\"" + Color +"\">" + String.format(Locale.US, "%.0f",CallswithOrders) + "</font></b></td></tr>";						

				//%Calls
				  Color = dbHelper.target_Color(RouteId,"PctgCalls",CallsPer);
				  // "%.0f%%" rounds and adds a literal percent sign: 66.666 prints as "67%".
				  target = String.format(Locale.US, "%.0f%%",dbHelper.target_getTarget(RouteId, "PctgCalls"));
				  writedate += "<tr><td><b>" + cm.GetTranslation(context,"% Calls") + "</b></td><td><b>" + target + "</b></td><td><b><font color=\"" + Color +"\">" + String.format(Locale.US, "%.0f%%",CallsPer) + "</font></b></td></tr>";						

				//%Calls with Order
				  Color = dbHelper.target_Color(RouteId,"PctCallsOrder",CallswithOrderPer);
				  target = String.format(Locale.US, "%.0f%%",dbHelper.target_getTarget(RouteId, "PctCallsOrder"));
				  writedate += "<tr><td><b>" + cm.GetTranslation(context,"Calls With Order Per") + "</b></td><td><b>" + target + "</b></td><td><b><font color=\"" + Color +"\">" + String.format(Locale.US, "%.0f%%",CallswithOrderPer) + "</font></b></td></tr>";						

				//Start of Day
				  Color = "Black";
				  // The four time rows always show the value in Black rather than a target colour.
				  // Their targets are printed with two decimals, so 8.5 becomes "8.50", while the
				  // value column shows the text returned by the query.
				  target = String.format(Locale.US, "%.2f",dbHelper.target_getTarget(RouteId, "SOD"));
				  writedate += "<tr><td><b>" + cm.GetTranslation(context,"Start of Day") + "</b></td><td><b>" + target + "</b></td><td><b><font color=\"" + Color +"\">" + StartOfDay + "</font></b></td></tr>";						

				//End of Day
				  Color = "Black";
				  target = String.format(Locale.US, "%.2f",dbHelper.target_getTarget(RouteId, "EOD"));
				  writedate += "<tr><td><b>" + cm.GetTranslation(context,"End of Day") + "</b></td><td><b>" + target + "</b></td><td><b><font color=\"" + Color +"\">" + EndOfDay + "</font></b></td></tr>";						

				//Start First Customer
				  Color = "Black";
				  target = String.format(Locale.US, "%.2f",dbHelper.target_getTarget(RouteId, "FirstCustomer"));
				  writedate += "<tr><td><b>" + cm.GetTranslation(context,"Start First Customer") + "</b></td><td><b>" + target +"</b></td><td><b><font color=\"" + Color +"\">" + StartFirstCustomer + "</font></b></td></tr>";						

				//Start Last Customer
				  Color = "Black";
				  target = String.format(Locale.US, "%.2f",dbHelper.target_getTarget(RouteId, "LastCustomer"));
				  writedate += "<tr><td><b>" + cm.GetTranslation(context,"Start Last Customer") + "</b></td><td><b>" + target + "</b></td><td><b><font color=\"" + Color +"\">" + StartLastCustomer + "</font></b></td></tr>";						

				writedate += "</table>";
				// The whole table is written as one string; the file name must match the path the
				// View handler loads.
				generateNoteOnSD("KPIs.html", writedate);
		}//End Report
		
		//Generator Report File (SaveAs)
		private void  generateNoteOnSD(String sFileName, String sBody){
			// Cleared first so the flag reflects only this call: it ends true only when the write
			// below finishes without an IOException.
			reportSaved = false;
			try{
				File root = new File(Environment.getExternalStorageDirectory(), "Notes");
				// mkdirs' result is not checked; if the folder cannot be made, the FileWriter
				// below throws IOException and the catch block handles it.
				if (!root.exists()) {
				root.mkdirs();
				}
				File gpxfile = new File(root, sFileName);
				// FileWriter without an append flag truncates the file, so each View replaces the
				// previous report rather than adding to it.
				FileWriter writer = new FileWriter(gpxfile);
				writer.append(sBody);	
				writer.flush();
				writer.close();
				// The toast appears only after a successful write; on IOException the stack
				// trace is logged, a short message shown and View loads nothing.
				Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
				reportSaved = true;
				}
				
				catch(IOException e)
				{
				// reportSaved stays false here, which makes the View handler return before loading
				// the WebView.
				e.printStackTrace();
				Toast.makeText(this, "Not saved", Toast.LENGTH_SHORT).show();
				}
			}//End saveAs

		//Start Activity
		private void startGraphActivity(Class<? extends Activity> activity) {
			Intent intent = new Intent(this, activity);
			startActivity(intent);

			// The calling activity is finished only when Config's GetProcessKill returns true;
			// otherwise it stays on the back stack under the started one.
			Config configsettings = new Config();
			boolean ProcessKill = configsettings.GetProcessKill();
			if(ProcessKill)
			{finish();}
		}

		//Front menu show
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Uses the shared main menu; its only item handled here is action_inputs.
			getMenuInflater().inflate(R.menu.main, menu);
			return true;
		}

		//Front menu item selected inputs
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			switch (item.getItemId())
			{
			// Lets the user switch keyboard, for example to type a date straight into txtDate.
			case R.id.action_inputs:
				get_InputMethod();
				return true;
			default:
				return super.onOptionsItemSelected(item);
			}

		}

		//Call InputMethod (abc,123,#@$)
		void get_InputMethod()
		{
			InputMethodManager imeManager =
					(InputMethodManager)getApplicationContext().getSystemService
					(INPUT_METHOD_SERVICE);
			// Opens the system dialog for choosing among installed input methods; the choice
			// itself is handled by the system.
			imeManager.showInputMethodPicker();
		}

		//Dialog Date
		private void Get_Date()
		{
			// Month is 0-based, as both DatePickerDialog and the Date constructor below expect.
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);
	
			DatePickerDialog dialog = new DatePickerDialog(
					this,
					new DatePickerDialog.OnDateSetListener() {
	
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
	
							// The "20" is literal text and "yy" prints the last two digits of the
							// year. For a picked year such as 2025, the Date below holds year 3925
							// because that constructor adds 1900 to its year argument. "yy" still
							// prints "25", so the result reads "2025-03-05". Years outside
							// 2000–2099 would print wrongly.
							SimpleDateFormat sdf = new SimpleDateFormat("20yy-MM-dd");
							// java.sql.Date's deprecated (year, month, day) constructor takes a
							// year offset from 1900 and a 0-based month; the format pattern above
							// compensates for the year.
							Date mDate = new Date(year, monthOfYear, dayOfMonth);
							String formatedDate = sdf.format(mDate);
							txtDate.setText(formatedDate );
							SelectDate = formatedDate;
						}
					}, mYear, mMonth, mDay);
	
			// Choosing a date only updates txtDate and SelectDate; the report is not rebuilt until
			// View is pressed again.
			dialog.show();
	}//End Dialog
		
//Printer Report
private void PrintReport()
{
	//Enable&Disable Print
		Boolean enablePrint = Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter"));

	// parseBoolean is true only for "true" in any case; a missing or other value gives false, and
	// Print then does nothing at all.
	if(enablePrint){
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
		        // Cancelling only closes the dialog; no text is built and nothing is sent to the
		        // printer.
		        dialog.dismiss();
		    }
		  })
		  .setIcon(android.R.drawable.ic_dialog_alert)
		  .show();

            }
}//end Printer

//Print
private void print() {
	//Receiving
		String StartDate = txtDate.getText().toString();
	  // The date line printed below comes from txtDate's text, while the queries use SelectDate.
	  // The two are set together in onCreate and in the picker.
	  String Rpt_KPIs = cm.GetTranslation(context,"KPIs");
	  String Rpt_Value = cm.GetTranslation(context,"Value");
	  String Rpt_Target = cm.GetTranslation(context,"Target");
	  String target;

	  // The figures are queried afresh rather than reused from the last View, so the ticket
	  // reflects the database at print time even if View was never pressed.
	  RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
	//Sales
		double TotalSale =  dbHelper.Report_TotalSales(RouteId, SelectDate);
	//Scheduled Calls
		double ScheduledCalls = dbHelper.Report_ScheduledCalls(RouteId, SelectDate);
	//Completed Calls
		double CompletedCalls = dbHelper.Report_CompletedCalls(RouteId, SelectDate);
	//Drop Size
		double Dropsize = (double)TotalSale / (double)CompletedCalls;
		// Same zero handling as the HTML report: 0/0 becomes 0.
		if(Double.isNaN(Dropsize)){	Dropsize=0;}
	//Completed Scheduled Calls
		double CompletedScheduledCalls = dbHelper.Report_CompletedScheduledCalls(RouteId, SelectDate);
	//Completed Non Scheduled Calls
		double CompletedNonScheduledCalls = dbHelper.Report_CompletedNonScheduledCalls(RouteId, SelectDate);
	//Calls with Orders
		double CallswithOrders = dbHelper.Report_CallswithOrders(RouteId, SelectDate);
	//%Calls
		double CallsPer = CompletedScheduledCalls/ScheduledCalls * 100;
		if(Double.isNaN(CallsPer)){	CallsPer=0;}
	//%Calls with Order
		double CallswithOrderPer = CallswithOrders / CompletedCalls * 100;
		if(Double.isNaN(CallswithOrderPer)){	CallswithOrderPer=0;}
	//Start of Day
		String StartOfDay= dbHelper.Report_StartOfDay(RouteId, SelectDate);
	//End of Day
		String EndOfDay = dbHelper.Report_EndOfDay(RouteId, SelectDate);
	//Start First Customer
		String StartFirstCustomer = dbHelper.Report_StartFirstCustomer(RouteId, SelectDate);
	//Start Last Customer
		String StartLastCustomer = dbHelper.Report_StartLastCustomer(RouteId, SelectDate);
	//Print Date
		Calendar c = Calendar.getInstance();
		// The print timestamp uses the device's default locale and time zone, for example
		// "05-03-2025 14:07:30".
		SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		String Date = df1.format(c.getTime());
	//Init Temp
		String newLine = "\n";
		String msg = "";

	//Print
		Cursor header  = dbHelper.calls_Configuration("Header");
		// Each header row adds its second column (index 1) as one line at the top of the ticket. A
		// null cursor skips the header, and the cursor is closed after reading.
		if(header != null){
			while(header.moveToNext()) {
				msg += header.getString(1) + newLine;
			}
			header.close();
		}
		msg += newLine;
		// Route and sales rep come from the logged-in session lookups, not from RouteId.
		msg += cm.GetTranslation(context,"Route") + ":" + dbHelper.routes_GetLoginRouteType() + newLine;
		msg += cm.GetTranslation(context,"Sales Rep") + ":" + dbHelper.employees_GetLoginName() + newLine;
		msg += newLine;
		msg += cm.GetTranslation(context,"Report - Visits KPIs") +newLine;
		msg += cm.GetTranslation(context,"Date") +":"+StartDate+newLine;
		msg += cm.GetTranslation(context,"Print Date")+":"+ Date + newLine;//Date
		msg += newLine;
		// The plain-text layout separates the three fields with " | " between dashed rules instead
		// of using table columns.
		msg += "------------------------- \n";
		msg += Rpt_KPIs + " | " + Rpt_Target + " | " + Rpt_Value + newLine;
		msg += "------------------------- \n";
		//Total Sales
		  target = String.format(Locale.US, "$%.2f",dbHelper.target_getTarget(RouteId, "sales"));
		  // Money here uses a fixed "$" with two decimals instead of the currency formatter, so
		  // 1234.5 prints as "$1234.50" with no grouping.
		  msg += cm.GetTranslation(context,"Total Sales") + " | " + target + " | "+ String.format(Locale.US, "$%.2f",TotalSale) + newLine;
		//Scheduled Calls
		  target = String.format(Locale.US, "%.0f",dbHelper.target_getTarget(RouteId, "ScheduledCalls"));
		  msg += cm.GetTranslation(context,"Scheduled Calls") + " | " + target + " | "+ String.format(Locale.US, "%.0f",ScheduledCalls) + newLine;
		//Completed Calls
				  target = String.format(Locale.US, "%.0f",dbHelper.target_getTarget(RouteId, "CompletedCalls"));
				  msg += cm.GetTranslation(context,"Completed Calls") + " | " + target + " | "+ String.format(Locale.US, "%.0f",CompletedCalls) + newLine;
		//Drop Size
		  target = String.format(Locale.US, "$%.2f",dbHelper.target_getTarget(RouteId, "dropsize"));
		  msg += cm.GetTranslation(context,"Drop Size") + " | " + target + " | "+ String.format(Locale.US, "$%.2f",Dropsize) + newLine;
		//Completed Scheduled Calls
		  target = String.format(Locale.US, "%.0f",dbHelper.target_getTarget(RouteId, "CompletedSchedul"));
		  msg += cm.GetTranslation(context,"Completed Scheduled Calls") + " | " + target + " | "+ String.format(Locale.US, "%.0f",CompletedScheduledCalls) + newLine;
		//Completed Non Scheduled Calls
		  target = String.format(Locale.US, "%.0f",dbHelper.target_getTarget(RouteId, "CompletedNonSche"));
		  msg += cm.GetTranslation(context,"Completed Non Scheduled Calls") + " | " + target + " | "+ String.format(Locale.US, "%.0f",CompletedNonScheduledCalls) + newLine;
		//Calls with Orders
		  target = String.format(Locale.US, "%.0f",dbHelper.target_getTarget(RouteId, "CallsOrders"));
		  msg += cm.GetTranslation(context,"Calls With Orders") + " | " + target + " | "+ String.format(Locale.US, "%.0f",CallswithOrders) + newLine;
		//%Calls
		  target = String.format(Locale.US, "%.0f%%",dbHelper.target_getTarget(RouteId, "PctgCalls"));
		  msg += cm.GetTranslation(context,"% Calls") + " | " + target + " | "+ String.format(Locale.US, "%.0f%%",CallsPer) + newLine;
		//%Calls with Order
		  target = String.format(Locale.US, "%.0f%%",dbHelper.target_getTarget(RouteId, "PctCallsOrder"));
		  msg += cm.GetTranslation(context,"Calls With Order Per") + " | " + target + " | "+ String.format(Locale.US, "%.0f%%",CallswithOrderPer) + newLine;
		//Start of Day
		  target = String.format(Locale.US, "%.2f",dbHelper.target_getTarget(RouteId, "SOD"));
		  // Time rows print the target with two decimals and the raw query text as the value, with
		  // no colour, matching the HTML rows.
		  msg += cm.GetTranslation(context,"Start of Day") + " | " + target + " | "+ StartOfDay + newLine;
		//End of Day
		  target = String.format(Locale.US, "%.2f",dbHelper.target_getTarget(RouteId, "EOD"));
		  msg += cm.GetTranslation(context,"End of Day") + " | " + target + " | "+ EndOfDay + newLine;
		//Start First Customer
		  target = String.format(Locale.US, "%.2f",dbHelper.target_getTarget(RouteId, "FirstCustomer"));
		  msg += cm.GetTranslation(context,"Start First Customer") + " | " + target + " | "+ StartFirstCustomer + newLine;
		//Start Last Customer
		  target = String.format(Locale.US, "%.2f",dbHelper.target_getTarget(RouteId, "LastCustomer"));
		  msg += cm.GetTranslation(context,"Start Last Customer") + " | " + target + " | "+ StartLastCustomer + newLine;
		msg += "------------------------- \n";
		// Three blank lines end the ticket, leaving space after the last rule.
		msg +=  newLine + newLine + newLine;
		//Intent
		Intent intent = new Intent(context, PrintReportActivity.class);
		// The whole ticket goes as one string under the "MESSAGE" key, which PrintReportActivity
		// reads to print.
		intent.putExtra("MESSAGE", msg);
		((Activity) context).startActivityForResult(intent, 0);
}//End Print

}//publicClass : End
