/*
 * Builds a daily summary for a chosen date in three parts: customers with a sale and their amount,
 * customers not called, and customers with no sale and the reason. The date field starts at today
 * and can be changed by typing or through a date picker. The View button runs Generator_Report,
 * which queries DatabaseHelper, saves the HTML to external storage and flags success in
 * reportSaved; only then does the button load that file into the WebView. The Print button asks
 * for confirmation when printing is enabled, and print then runs the same three queries again to
 * build plain text that it hands to PrintReportActivity.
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

public class Report_DailySummary extends Activity {
 
  WebView mWebview ;
  Context context = this;
  CommonFunction cm = new CommonFunction();
  DatabaseHelper dbHelper;
  EditText txtDate;
  /**
   * Read from the Routes setting each time a report or ticket is built, and passed to the first
   * two queries.
   */
  int RouteId = 0;
  private int mYear;
  private int mMonth;
  private int mDay;
  private Button btPrint;
  /**
   * Holds the last date written to txtDate by onCreate or by the picker.
   */
  String SelectDate = "";
  private boolean reportSaved = false;
  /**
   * Created with the activity and never moved, so Get_Date opens the picker at the date this
   * screen was created, not at the text in txtDate.
   */
  final Calendar c = Calendar.getInstance();
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)  {
   // Only the first down event of a back press opens Report_Home; super.onKeyDown then applies the
   // default back handling.
   if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
    startGraphActivity(Report_Home.class);
   }
   return super.onKeyDown(keyCode, event);
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
   super.onCreate(savedInstanceState);
   setContentView(R.layout.report_daily_summary);
   // Permits all thread operations, so the database reads and file write triggered from button
   // clicks can run on the main thread.
   if (android.os.Build.VERSION.SDK_INT > 9) {
     StrictMode.ThreadPolicy policy = 
         new StrictMode.ThreadPolicy.Builder().permitAll().build();
     StrictMode.setThreadPolicy(policy);
   }
   
   dbHelper = new DatabaseHelper(this);
   
   mWebview  = (WebView) findViewById(R.id.webView1);
   
   txtDate         = (EditText) findViewById(R.id.txtDate);
   btPrint              = (Button) findViewById(R.id.btPrint);
   
   ScrollView parentScroll = (ScrollView) findViewById(R.id.parent_scroll);
   
   
   WebView childScroll = (WebView) findViewById(R.id.webView1);
   
   
   TextView tvReportHeader  = (TextView) findViewById(R.id.tvReportHeader);
   tvReportHeader.setText(cm.GetTranslation(context, "Report - Daily Summary"));
   
   
   TextView btView  = (TextView) findViewById(R.id.btView);
   btView.setText(cm.GetTranslation(context, "View"));
   
   
   TextView tvReportDate  = (TextView) findViewById(R.id.tvReportDate);
   tvReportDate.setText(cm.GetTranslation(context, "Start Date"));
   
   
   btPrint.setText(cm.GetTranslation(context, "Print"));
   
   
   //let the web view scroll by itself inside the parent scroll view
   parentScroll.setOnTouchListener(new View.OnTouchListener() {
       @Override
       public boolean onTouch(View v, MotionEvent event) {
           // Clears the disallow flag on the WebView's parent whenever the outer scroll view is
           // touched, undoing the request the WebView listener makes, and returns false so normal
           // touch handling continues.
           findViewById(R.id.webView1).getParent().requestDisallowInterceptTouchEvent(false);
           return false;
       }
   });
   childScroll.setOnTouchListener(new View.OnTouchListener() {
       @Override
       public boolean onTouch(View v, MotionEvent event) {
           // Asks the parent not to intercept while the finger is on the WebView, so the gesture
           // scrolls the page instead of the outer scroll view.
           v.getParent().requestDisallowInterceptTouchEvent(true);
           return false;
       }
   });
   
   final ImageButton btDateEnd  = (ImageButton) findViewById(R.id.btnDate);
   btDateEnd.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
     Get_Date();
    }
   });
   
   
   // This local Calendar hides the field of the same name and only supplies today's date,
   // formatted as yyyy-MM-dd, as the default value.
   Calendar c = Calendar.getInstance();
         SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
         String Date = df1.format(c.getTime());  
         txtDate.setText(Date);
         
         SelectDate = Date;
         
         
         btView.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
     // An empty date field shows a Select Date message instead of building the report; any other
     // text is passed unchecked to the queries.
     if (!txtDate.getText().toString().equals("")){
       
   
   // The file must be written before loadUrl runs, because the WebView reads the page from disk.
   // If the write fails, nothing is loaded.
   Generator_Report(); 
   if (!reportSaved) return;
   
   
   
   /** Locating HTML File **/
   File root = new File(Environment.getExternalStorageDirectory(), "Notes");
   // Must match the Notes folder and DailySummary.html name that Generator_Report passes to
   // generateNoteOnSD.
   String path = "file://"+ root.toString()+ "/DailySummary.html";
   
   /* WebView Settings */
   mWebview.setHorizontalScrollBarEnabled(true);
   mWebview.setVerticalScrollBarEnabled(true);
   mWebview.getSettings().setSupportZoom(true); 
   mWebview.getSettings().setJavaScriptEnabled(false);
   
   /* Loading HTML file into webView */
   mWebview.loadUrl(path);
   } else
    cm.msbox(context, cm.GetTranslation(context, "DSD"), cm.GetTranslation(context, "Select Date"));
     
     
     
    }
   });
         
   btPrint.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      PrintReport();
    }
   });

  }

  private void Generator_Report() {

   // Takes the date text as it stands, so a typed value reaches the queries in whatever format the
   // user entered.
   String StartDate = txtDate.getText().toString();
   
   String rptTitle = cm.GetTranslation(context, "Daily Summary");
   String rptSubTitleOne = cm.GetTranslation(context, "Customers with Sale");
   String rptSubTitleTwo = cm.GetTranslation(context, "Customers not Called");
   String rptSubTitleThree = cm.GetTranslation(context, "Customers with no Sale");
   
   String tableHeaderCustomerNumber = cm.GetTranslation(context, "Customer Number");
   String tableHeaderReason = cm.GetTranslation(context, "Reason");
   String tableHeaderCustomer = cm.GetTranslation(context, "Customer");
   String tableHeaderAmount = cm.GetTranslation(context, "Amount");
   
    // The Routes setting must hold an integer string; otherwise Integer.parseInt throws
    // NumberFormatException and no report is written.
    RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
    
    
    
    // The page is a bare fragment with a bold title and three bordered tables; each table is
    // opened, filled from one cursor and closed with a line break before the next starts.
    String writedate = "<b>"+rptTitle+"</b><br>";
    writedate = writedate + "<b>"+rptSubTitleOne+"</b><br><table width=\"400\" border=\"1px\">";
    writedate = writedate + "<tr><td ><b>"+ tableHeaderCustomerNumber+ "</b></td><td ><b>"+ tableHeaderCustomer+ "</b></td><td><b>"+ tableHeaderAmount + "</b></td></tr>";
    
    
    Cursor cur = dbHelper.rptDailySummary_CustomersWithSale(StartDate,RouteId);
    // When a query returns no rows, the table keeps only its header row; each cursor is closed
    // after its section is appended.
    if (cur.moveToFirst()) {
      do {
       writedate = writedate + "<tr><td>"+htmlText(cur.getString(cur.getColumnIndex("CustomerNumber")))+"</td><td>"+htmlText(cur.getString(cur.getColumnIndex("Name")))+"</td><td>"+htmlText(cur.getString(cur.getColumnIndex("TotalAmount")))+"</td></tr>";
      }while (cur.moveToNext());
    }
    cur.close();
    writedate = writedate + "</table><br>";
    
   writedate = writedate + "<b>"+rptSubTitleTwo+"</b><br><table width=\"400\" border=\"1px\">";
   writedate = writedate + "<tr><td ><b>"+ tableHeaderCustomerNumber+ "</b></td><td ><b>"+ tableHeaderCustomer+ "</b></td></tr>";
   
   Cursor cur1 = dbHelper.rptDailySummary_CustomersNotCalled(StartDate,RouteId);
   if (cur1.moveToFirst()) {
     do {
      writedate = writedate + "<tr><td>"+htmlText(cur1.getString(cur1.getColumnIndex("CustomerNumber")))+"</td><td>"+htmlText(cur1.getString(cur1.getColumnIndex("Name")))+"</td></tr>";
     }while (cur1.moveToNext());
   }
   cur1.close();
   writedate = writedate + "</table><br>";
   
   writedate = writedate + "<b>"+rptSubTitleThree+"</b><br><table width=\"400\" border=\"1px\">";
   writedate = writedate + "<tr><td ><b>"+ tableHeaderCustomerNumber+ "</b></td><td ><b>"+ tableHeaderCustomer+ "</b></td><td><b>"+ tableHeaderReason + "</b></td></tr>";
   
   // Unlike the two queries above, this one receives only the date and no route id.
   Cursor cur2 = dbHelper.rptDailySummary_CustomersWithNoSales(StartDate);
   if (cur2.moveToFirst()) {
     do {
      writedate = writedate + "<tr><td>"+htmlText(cur2.getString(cur2.getColumnIndex("CustomerNumber")))+"</td><td>"+htmlText(cur2.getString(cur2.getColumnIndex("Name")))+"</td><td>"+htmlText(cur2.getString(cur2.getColumnIndex("Reason")))+"</td></tr>";
     }while (cur2.moveToNext());
   }
   cur2.close();
   writedate = writedate + "</table><br>";
   
   
   
   // The result is only written to disk here; the View click handler reads reportSaved and loads
   // the file itself.
   generateNoteOnSD ( "DailySummary.html", writedate);
   
  }
  
  private static String htmlText(String s) {
   // String.valueOf turns a null value into the text null, which is then HTML-escaped like any
   // other cell.
   return TextUtils.htmlEncode(String.valueOf(s));
  }
  
  /**
   * Creates the Notes folder when it is missing. "Saved" appears only after a successful write,
   * and an IOException is printed and shown as a short message.
   */
  private void generateNoteOnSD(String sFileName, String sBody) {
   // Cleared first so a success from an earlier click cannot make the View handler load a file
   // this call failed to write.
   reportSaved = false;
   try {
    File root = new File(Environment.getExternalStorageDirectory(), "Notes");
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
   } catch (IOException e) {
    e.printStackTrace();
    Toast.makeText(this, "Not saved", Toast.LENGTH_SHORT).show();
   }
  }

  private void startGraphActivity(Class<? extends Activity> activity) {
          Intent intent = new Intent(this, activity);
          startActivity(intent);
          // Finishes this screen after starting the next one only when Config's GetProcessKill
          // returns true.
          if(new Config().GetProcessKill()){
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
   int id = item.getItemId();
   if (id == R.id.action_inputs) {
    get_InputMethod();
    return true;
   }
   return super.onOptionsItemSelected(item);
  }
  
  void get_InputMethod() {
   InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(
     INPUT_METHOD_SERVICE);
   // Shows the system dialog for choosing a keyboard, reached from the action_inputs menu item.
   imeManager.showInputMethodPicker();
  }
  
  private void Get_Date() {
      // Process to get Current Date
      mYear = c.get(Calendar.YEAR);
      mMonth = c.get(Calendar.MONTH);
      mDay = c.get(Calendar.DAY_OF_MONTH);

      // Launch Date Picker Dialog
      DatePickerDialog dpd = new DatePickerDialog(this,
        new DatePickerDialog.OnDateSetListener() {

         @Override
         public void onDateSet(DatePicker view, int year,
           int monthOfYear, int dayOfMonth) {
          // Display Selected date in textbox

          SimpleDateFormat sdf = new SimpleDateFormat("20yy-MM-dd");
          // java.sql.Date's three-int constructor takes the year minus 1900, so picking 2024
          // builds a date in 3924. The pattern prints the digits 20 as literal text followed by
          // the two-digit year 24, so the field still reads 2024-MM-dd.
          String formatedDate = sdf.format(new Date(year, monthOfYear, dayOfMonth));

          txtDate.setText(formatedDate);
          SelectDate = formatedDate;

         }
        }, mYear, mMonth, mDay);
      dpd.show();
    }
  
  //////////////////////////////////////////////////////  
      //    Print Report       //
  /////////////////////////////////////////////////////
  
  private void PrintReport(){
   
   // Boolean.parseBoolean is true only for the text true in any letter case, so any other value,
   // or null, makes the Print button do nothing.
   boolean EnablePrinter = Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter"));
   
   if (EnablePrinter){
    // The dialog title and message are translation keys passed through GetTranslation; only Yes
    // goes on to print, and No just dismisses the dialog.
    new AlertDialog.Builder(context).setTitle(cm.GetTranslation(context, "Impresion de Ticket")).setMessage(cm.GetTranslation(context, "Deseas Imprimir el Ticket?")).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

     @Override
     public void onClick(DialogInterface dialog, int which) {

         //string to print

         print();

     }

    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

     @Override
     public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();

     }

    }).setIcon(android.R.drawable.ic_dialog_alert).show();
   }

  }
   
   private void print(){
    
    // Print Date uses a day-first format with time, unlike the yyyy-MM-dd report date taken from
    // the date field.
    Calendar c = Calendar.getInstance();
          SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
          String Date = df1.format(c.getTime());
          
          String StartDate = txtDate.getText().toString();
          
          String rptTitle = cm.GetTranslation(context, "Daily Summary");
       String rptSubTitleOne = cm.GetTranslation(context, "Customers with Sale");
       String rptSubTitleTwo = cm.GetTranslation(context, "Customers not Called");
       String rptSubTitleThree = cm.GetTranslation(context, "Customers with no Sale");
       
       String tableHeaderCustomerNumber = cm.GetTranslation(context, "Customer Number");
       String tableHeaderReason = cm.GetTranslation(context, "Reason");
       String tableHeaderCustomer = cm.GetTranslation(context, "Customer");
       String tableHeaderAmount = cm.GetTranslation(context, "Amount");
       
        RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        
        String newLine = "\n";
       String msg = "";
       
       // Each configured Header row contributes its second column as one ticket line, and a null
       // cursor just leaves the header out. Starting from before the first row, moveToNext visits
       // every row.
       Cursor  header = dbHelper.calls_Configuration("Header");
       if (header != null){
         while (header.moveToNext()) {
          
          msg = msg + header.getString(1) + newLine;
         
         }

       header.close();
       }
       
       msg = msg + newLine;
       
       msg = msg + cm.GetTranslation(context, "Route") + ":" +  dbHelper.routes_GetLoginRouteType() + newLine;
       msg = msg + cm.GetTranslation(context, "Sales Rep") + ":" +  dbHelper.employees_GetLoginName() + newLine;
       msg = msg + newLine;
      
    
    msg = msg + rptTitle +newLine;
       msg = msg + cm.GetTranslation(context, "Date") + ":" +  StartDate + newLine;
       msg = msg + cm.GetTranslation(context, "Print Date") + ":" +  Date + newLine;
       msg = msg + newLine;
       msg = msg + rptSubTitleOne + newLine;
       msg = msg + "------------------------- \n";
       // The ticket is plain text, so values are not HTML-escaped; customer number and name share
       // a line separated by |, and the amount or reason goes on the next line.
       msg = msg + tableHeaderCustomerNumber +" | "+ tableHeaderCustomer + " |\n" + tableHeaderAmount + newLine;
       msg = msg + "------------------------- \n";
     
          
          // These repeat the queries in Generator_Report with the same date text and route id, so
          // the ticket is built from the same three result sets as the page.
          Cursor cur = dbHelper.rptDailySummary_CustomersWithSale(StartDate,RouteId);
      if (cur.moveToFirst()) {
          do {
           msg = msg + cur.getString(cur.getColumnIndex("CustomerNumber")) + " | "
                 +cur.getString(cur.getColumnIndex("Name"))+" |\n"+
                 cur.getString(cur.getColumnIndex("TotalAmount")) +newLine;
          }while (cur.moveToNext());
      }
      cur.close();
      
      msg = msg + "------------------------- \n";
       msg = msg + newLine;
      
      msg = msg + rptSubTitleTwo + newLine;
      msg = msg + "------------------------- \n";
            msg = msg + tableHeaderCustomerNumber + " | "+ tableHeaderCustomer+newLine;
            msg = msg + "------------------------- \n";
      
      Cursor cur1 = dbHelper.rptDailySummary_CustomersNotCalled(StartDate,RouteId);
      if (cur1.moveToFirst()) {
        do {
         msg = msg + cur1.getString(cur1.getColumnIndex("CustomerNumber")) + " | "
               +cur1.getString(cur1.getColumnIndex("Name")) +newLine;
        }while (cur1.moveToNext());
      }
      cur1.close();
      msg = msg + "------------------------- \n";
      
      msg = msg + rptSubTitleThree +newLine;
      msg = msg + "------------------------- \n";
      msg = msg + tableHeaderCustomerNumber +" | "+ tableHeaderCustomer + " |\n" + tableHeaderReason + newLine;
      msg = msg + "------------------------- \n";
      Cursor cur2 = dbHelper.rptDailySummary_CustomersWithNoSales(StartDate);
      if (cur2.moveToFirst()) {
        do {
         msg = msg + cur2.getString(cur2.getColumnIndex("CustomerNumber"))+" | "+cur2.getString(cur2.getColumnIndex("Name"))+ " |\n"
               + cur2.getString(cur2.getColumnIndex("Reason")) + newLine;
        }while (cur2.moveToNext());
      }
      cur2.close();
      msg = msg + "------------------------- \n";
       msg = msg + newLine + newLine;
       
      
       
       // The whole ticket text travels as the MESSAGE extra, and the printing activity is started
       // with request code 0.
       Intent intent = new Intent(context,PrintReportActivity.class);
      intent.putExtra("MESSAGE", msg);
     
      ((Activity) context).startActivityForResult(intent, 0);
   }
 
}
