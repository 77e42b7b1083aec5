/*
 * Shows the day's call order as an HTML table of SKU, product and needed quantity, closed by a
 * total row. onCreate sets up the screen and calls Generator_Report. Generator_Report reads rows
 * from DatabaseHelper.todays_CallReport, writes the page to external storage through
 * generateNoteOnSD, and loads the saved file into the WebView only when the reportSaved flag set
 * by that write is true. The back key opens Today_Run_Call_Report, and the options menu can open
 * the system keyboard picker.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Report_Call_Order extends Activity {
 
  WebView mWebview ;
  Context context = this;
  CommonFunction cm = new CommonFunction();
  DatabaseHelper dbHelper;
  /**
   * Set by generateNoteOnSD after each write attempt and read right after it by Generator_Report
   * to decide whether to load the page.
   */
  private boolean reportSaved = false;
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)  {
   // Only the first down event of a back press navigates, so a held key does not start the next
   // screen repeatedly; super.onKeyDown still runs afterwards and applies the default back
   // handling.
   if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
    startGraphActivity(Today_Run_Call_Report.class);
   }
   return super.onKeyDown(keyCode, event);
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
   super.onCreate(savedInstanceState);
   setContentView(R.layout.report_call_order);
   // Permits every thread operation, so the database query and file write started from onCreate
   // can run on the main thread without StrictMode objections.
   if (android.os.Build.VERSION.SDK_INT > 9) {
     StrictMode.ThreadPolicy policy = 
         new StrictMode.ThreadPolicy.Builder().permitAll().build();
     StrictMode.setThreadPolicy(policy);
   }
   
   dbHelper = new DatabaseHelper(this);
   
   mWebview  = (WebView) findViewById(R.id.webView1);
   
   TextView tvReportHeader  = (TextView) findViewById(R.id.tvReportHeader);
   tvReportHeader.setText(cm.GetTranslation(context, "Report - Call Order"));
  
   Generator_Report(); 
   
  }

  private void Generator_Report() {

   /** Html Content **/
   
   String writedate = " <html>\n<body bgcolor=\"black\"> <table align=\"center\" bgcolor=\"black\" style=\"color:white;\" width=\"300\" border=\"1px\">";
   
   
   writedate = writedate +"<tr><td bgcolor=#6698FF align=\"center\"></td><td bgcolor=#6698FF align=\"center\"><b>"+ cm.GetTranslation(context, "SKU")+ "</b></td>" +
     "<td bgcolor=#6698FF align=\"center\"><b>"+ cm.GetTranslation(context, "Product")+ "</b></td>" +
   "<td bgcolor=#6698FF align=\"center\"><b>"+ cm.GetTranslation(context, "Qty")+ "</b></td></tr>";
   // Summed from NeedQty read as an int, while each row shows the same column as text; rows with 3
   // and 5 give a total row of 8.
   int totalQty = 0;
   
   Cursor c = dbHelper.todays_CallReport();
   if (c.moveToFirst()) {
     do {
    
     String Sku  = c.getString(c.getColumnIndex("SKU"));
     String ProductName  = c.getString(c.getColumnIndex("Name"));
     String Qty  = c.getString(c.getColumnIndex("NeedQty"));
     totalQty = totalQty + c.getInt(c.getColumnIndex("NeedQty"));
     
     // Every cell value goes through htmlText, so characters such as < or & in product names
     // appear as text instead of breaking the table.
     writedate = writedate + "<tr><td bgcolor=#32323A><input type=\"checkbox\"></td><td bgcolor=#32323A>"+ htmlText(Sku)+"</td>"+
            "<td bgcolor=#32323A>"+htmlText(ProductName)+"</td>" +
            "<td  bgcolor=#32323A>" + htmlText(Qty) + "</td></tr>";
        
     }while (c.moveToNext());
   
    c.close(); 
   
   }
   writedate = writedate + "<tr><td bgcolor=#32323A></td><td bgcolor=#32323A></td><td bgcolor=#32323A><b>"+ cm.GetTranslation(context, "Total")+ "</b></td><td bgcolor=#32323A><b>"+ String.valueOf(totalQty)+"</b></td></tr>";
   writedate = writedate + "</table> </body>\n</html>";
   
   // The page is saved to Notes/CallOrder.html on external storage and loaded back from that path.
   // If the write fails, nothing is loaded.
   generateNoteOnSD("CallOrder.html",writedate );
   if (!reportSaved) return;
   
   /** Locating HTML File **/
   File root = new File(Environment.getExternalStorageDirectory(), "Notes");
   String path = "file://"+ root.toString()+ "/CallOrder.html";
   
   /* WebView Settings */
   mWebview.setHorizontalScrollBarEnabled(true);
   mWebview.setVerticalScrollBarEnabled(true);
   mWebview.getSettings().setSupportZoom(true); 
   mWebview.getSettings().setJavaScriptEnabled(false);
   
   /* Loading HTML file into webView */
   mWebview.loadUrl(path);
   
  }
  
  /**
   * String.valueOf turns a null column value into the text null before encoding, so a null never
   * reaches htmlEncode.
   */
  private static String htmlText(String s) {
   return TextUtils.htmlEncode(String.valueOf(s));
  }
  
  private void generateNoteOnSD(String sFileName, String sBody) {
   // Cleared before the attempt so a true left from an earlier write cannot make Generator_Report
   // load a file this call failed to write.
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

  /**
   * Opens the given screen, and finishes this one only when Config's GetProcessKill returns true.
   */
  private void startGraphActivity(Class<? extends Activity> activity) {
          Intent intent = new Intent(this, activity);
          startActivity(intent);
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
   imeManager.showInputMethodPicker();
  }
}
