/*
 * Builds a products sales report for one date and the route stored in settings, and either shows
 * it as an HTML page or sends it as plain text to a print screen. The View button checks the date
 * box, then Generator_Report runs the summary counts, the per-product query and the no-sale query,
 * writes the page through generateNoteOnSD and loads the saved file into the WebView. The Print
 * button asks for confirmation when printing is enabled, and print reruns the same queries into a
 * text layout that it passes to PrintReportActivity. Both paths read the shared SelectDate, which
 * starts as today and is replaced by the date picker, and both refresh RouteId from settings
 * first.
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
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.integra.integraprint.PrintReportActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Date;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Report_Product extends Activity{

	DatabaseHelper dbHelper;
	WebView mWebview ;
	EditText txtDate; 
	private Button btPrint;
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Refers to the activity itself and is used for translations, message boxes and the print
	 * dialog.
	 */
	Context context = this;
    CommonFunction cm = new CommonFunction();
    /**
     * Overwritten from the "Routes" setting each time a report is generated or printed. A value
     * that is not a whole number makes Integer.parseInt throw.
     */
    int RouteId = 0;
    /**
     * Date string in yyyy-MM-dd form that every report query receives. The View button checks only
     * that the text box is not empty; the queries use this field.
     */
    String SelectDate="";
    /**
     * Captured once when the activity is built and never changed, so the picker always opens on
     * that day rather than on the date last chosen.
     */
    final Calendar c = Calendar.getInstance();  

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {                
		// Goes to the report home screen on the first back press. The event is still passed to the
		// superclass afterward.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
		startGraphActivity(Report_Home.class);
		}
		return super.onKeyDown(keyCode, event);
	}
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_orderkpis); 
		
		
	    // permitAll lets the database queries and file writes run on the main thread without
	    // StrictMode reporting them.
	    if (Build.VERSION.SDK_INT > 9) {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		}
		
		dbHelper = new DatabaseHelper(this);
			
		mWebview = (WebView) findViewById(R.id.webView1);
		txtDate = (EditText) findViewById(R.id.txtDate);
		btPrint = (Button) findViewById(R.id.btPrint);
		final ScrollView parentScroll = (ScrollView) findViewById(R.id.parent_scroll);
		
		
		WebView childScroll = (WebView) findViewById(R.id.webView1);
	    
		TextView tvReportHeader= (TextView) findViewById(R.id.tvReportHeader);
		tvReportHeader.setText(cm.GetTranslation(context,"Products Report"));

		TextView btView = (TextView) findViewById(R.id.btView);
		btView.setText(cm.GetTranslation(context,"View"));
		
		btPrint.setText(cm.GetTranslation(context,"Print"));
		
		TextView tvReportDate= (TextView) findViewById(R.id.tvReportDate);
		tvReportDate.setText(cm.GetTranslation(context,"Start Date"));
		
		
		// Touching the scroll view outside the WebView lets the parent intercept touches again, so
		// the page scrolls as a whole. Returning false leaves normal handling in place.
		parentScroll.setOnTouchListener(new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
		findViewById(R.id.webView1).getParent().requestDisallowInterceptTouchEvent(false);
		return false;
		}
		});

		// While a finger is on the WebView, the parent must not intercept, so the report table
		// scrolls inside its own view.
		childScroll.setOnTouchListener(new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			
				// Disallow the touch request for parent scroll on touch of child view
			
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
				}
		
		});
		
		ImageButton btnDate = (ImageButton) findViewById(R.id.btnDate);
		btnDate.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) 
			{
			Get_Date();
			}
		});
		
        // This local calendar hides the field c. It supplies today's date in the same yyyy-MM-dd
        // form the picker produces.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        
	    String Date = df1.format(c.getTime());
	    txtDate.setText(Date);
	    SelectDate = Date;
	    btView.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				if(!txtDate.getText().toString().equals("") )
				{
					boolean IsProcess=Generator_Report();
					// The folder "Notes" and the name "Products.html" must match what
					// Generator_Report passes to generateNoteOnSD, or the view loads a missing or
					// outdated file. The page is loaded only when generation returned true.
					if(IsProcess){File root = new File(Environment.getExternalStorageDirectory(), "Notes");
					String path = "file://" + root.toString()+"/Products.html";
			        mWebview.setHorizontalScrollBarEnabled(true);
			        mWebview.setVerticalScrollBarEnabled(true);
			        mWebview.getSettings().setSupportZoom(true);
			        mWebview.getSettings().setJavaScriptEnabled(false);
			        mWebview.loadUrl(path);
					}
				}
				 
				else{
					
					cm.msbox(context, cm.GetTranslation(context,"DSD"), cm.GetTranslation(context,"Select Date"));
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
	 * Returns true once the HTML file is written. Any exception, including a failed write rethrown
	 * by generateNoteOnSD, is shown as a toast and returns false, so the caller leaves the WebView
	 * as it was.
	 */
	private boolean Generator_Report()
	{
		// Opening of a bold first cell, reused for the header row of the no-sale table.
		String sku = "<tr><td ><b>"; 
		
		try
		{
		//----Products Report
		String ProductInInventory = cm.GetTranslation(context,"Products in Inventory");
		String ProductWithSale = cm.GetTranslation(context,"Products with Sale");
		String ProductWithNoSale = cm.GetTranslation(context,"Products with no Sale");
		String PercentProductsale = cm.GetTranslation(context,"% Products sale");
		//-----ListCols
		String SKU = cm.GetTranslation(context,"SKU");
		String ProductName = cm.GetTranslation(context,"OrderTicket_ProductName");
		// Name of the cursor column that holds each product's sales amount.
		String SKUSQL="Sales$SKU";
		String InventorySOD = cm.GetTranslation(context,"Inventory SOD");
		String Sale = cm.GetTranslation(context,"Sale $");
		String SaleUnits = cm.GetTranslation(context,"Sale Units");
		String PercentProduct = cm.GetTranslation(context,"%Product");
		String PercentOfSale = cm.GetTranslation(context,"%of sale");
		String Total = cm.GetTranslation(context,"Total");
		//------------Total Products
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		int ProductsInInventory = dbHelper.Report_ProductsInInventory(RouteId,SelectDate);
		int ProductsWithSale = dbHelper.Report_ProductsWithSale(SelectDate);
		int ProductsWithNoSale = dbHelper.Report_ProductsWithNoSale(SelectDate);
		// The cast comes before the division so it is not integer division; 3 of 8 products gives
		// 37.5, not 0. The result is not rounded, so it can print as 33.33333333333333. With zero
		// inventory it becomes Infinity, or NaN when both counts are zero.
		double PercentProductSales = (double) ProductsWithSale / ProductsInInventory*100;
		//------------
		 String tDataProduct = "<table width=\"200\" border=\"1px\">";
		 tDataProduct +="<tr><td ><b>"+ProductInInventory+"</b></td><td >"+ProductsInInventory+"</td></tr>";
		 tDataProduct +="<tr><td ><b>"+ProductWithSale+"</b></td><td >"+ProductsWithSale+"</td></tr>";
		 tDataProduct +="<tr><td ><b>"+ProductWithNoSale+"</b></td><td >"+ProductsWithNoSale+"</td></tr>";
		 tDataProduct +="<tr><td ><b>"+PercentProductsale+"</b></td><td >"+PercentProductSales+"</td></tr>";
		 tDataProduct += "</table>";
		 tDataProduct += "<br>";
		 //------LISTMAIN
		 tDataProduct += "<table width=\"500\" border=\"1px\">";
		 tDataProduct +="<tr><td ><b>"+SKU+"</b></td>";
		 tDataProduct +="<td ><b>"+ProductName+"</b></td>";
		 tDataProduct +="<td><b>"+InventorySOD+"</b></td>";
		 tDataProduct +="<td><b>"+Sale+"</b></td>";
		 tDataProduct +="<td><b>"+SaleUnits+"</b></td>";
		 tDataProduct +="<td><b>"+PercentProduct+"</b></td>";
		 tDataProduct +="<td><b>"+PercentOfSale+"</b></td></tr>";
		 double TotalSales = 0;
		 double TotalSaleUnits = 0;
		 Cursor cur = dbHelper.rptProducts(SelectDate,RouteId);
	
		 if(cur.getCount()>0)
		 {
			 if (cur.moveToFirst()) 
			 {	
			    // Sales are summed in a first pass because each row's percent of sale needs the
			    // grand total before any row is written.
			    double PqPercentProduct =0;
			    double pqpercentOfSale =0;
			    cur.moveToFirst();
				 do {
					 double SQSales = cur.getDouble(cur.getColumnIndex(SKUSQL));
					 TotalSales = TotalSales + SQSales;	 
			    } while (cur.moveToNext());
				 cur.moveToFirst() ;
				 do { 
					   double InventorySOD_SQ = cur.getDouble(cur.getColumnIndex("InventorySOD"));
					   double SQSales = cur.getDouble(cur.getColumnIndex(SKUSQL));
					   double SaleUnits_SQ = cur.getDouble(cur.getColumnIndex("SalesQtySKU"));
					   // Units sold over start-of-day inventory: 7 units from 30 gives 23.333… and
					   // is rounded to 23.3. Zero inventory yields Infinity or NaN, which
					   // roundOneDecimals passes through unchanged.
					   double _PercentProduct = (SaleUnits_SQ/InventorySOD_SQ * 100); 
					   	 _PercentProduct  = roundOneDecimals(_PercentProduct);
					   	// Share of all sales, for example 25 of 200 gives 12.5.
					   	double _percentOfSale = (SQSales/TotalSales * 100); 
						_percentOfSale = roundOneDecimals(_percentOfSale);
					   
						TotalSaleUnits = TotalSaleUnits + SaleUnits_SQ;
					    // These totals add up the already rounded row values, so three rows of
					    // 33.3 give about 99.9 for percent of sale rather than 100.
					    PqPercentProduct = PqPercentProduct + _PercentProduct;
					    pqpercentOfSale = pqpercentOfSale + _percentOfSale;
					    // SKU and name come from the database and are HTML-escaped before being
					    // placed in the table. The numbers are written with Java's default double
					    // form, such as 5.0.
					    tDataProduct +="<tr><td>"+htmlText(cur.getString(cur.getColumnIndex("SKU")))+"</td>";
					    tDataProduct +="<td>"+htmlText(cur.getString(cur.getColumnIndex("ShortName")))+"</td>";
					    tDataProduct +="<td>"+InventorySOD_SQ+"</td><td>"+SQSales+"</td><td>"+SaleUnits_SQ+"</td><td>"+_PercentProduct+"</td><td>"+_percentOfSale+"</td></tr>";
					 } while (cur.moveToNext());
				 tDataProduct +="<tr><td></td><td>"+Total+"</td><td></td><td>"+TotalSales+"</td><td>"+TotalSaleUnits+"</td><td>"+PqPercentProduct+"</td><td>"+pqpercentOfSale+"</td></tr>";
			 }
			 cur.close();
	    }
		String tableProducts = tDataProduct+"</table>"+"</br>";
	 	tableProducts += "<b>"+ProductWithNoSale+"</b>"+"</br>";
	 	tableProducts += "<table width=\"400\" border=\"1px\">"; 
	 	tableProducts +=""+sku+SKU+"</b></td><td ><b>"+ProductName+"</b></td></tr>";
	 	// The no-sale list is filtered by both date and route.
	 	cur =  dbHelper.rptProductsWithNoSale(SelectDate,RouteId);
		 if(cur.getCount()>0)
		 {
			 if (cur.moveToFirst()) 
			 {	
				 do {
					    tableProducts +="<tr><td>"+htmlText(cur.getString(cur.getColumnIndex("SKU")))+"</td>";
					    tableProducts +="<td>"+htmlText(cur.getString(cur.getColumnIndex("ShortName")))+"</td></tr>";
					 } while (cur.moveToNext());
			 }
			 cur.close();
		     }
		 // Writes the whole page at once and replaces any earlier file.
		 generateNoteOnSD("Products.html",tableProducts);
		
		return true;
		}
		catch (Exception e){	
			
			Toast.makeText(this, "Error :"+e.getMessage(), Toast.LENGTH_LONG).show(); 
			return false;
		}
	}
	/**
	 * String.valueOf turns a null column into the text "null" before escaping, so a missing name
	 * shows as that word instead of throwing.
	 */
	private String htmlText(String s) {
		return TextUtils.htmlEncode(String.valueOf(s));
	}
	private double roundOneDecimals(double d) {
		// NaN and infinite values are returned before the format-and-parse round trip below.
		if (Double.isNaN(d) || Double.isInfinite(d)) {
			return d;
		}
		// Locale.US fixes the decimal point as '.', so Double.valueOf can parse the formatted
		// text. "#.#" keeps at most one decimal and uses DecimalFormat's default half-even
		// rounding: 23.333 becomes 23.3, 12.25 becomes 12.2, and 12.0 becomes 12.
		DecimalFormat twoDForm = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US));
		return Double.valueOf(twoDForm.format(d));
	}
	/**
	 * Creates the Notes folder under external storage when it is missing. The FileWriter truncates
	 * any existing file of that name. An IOException is printed and rethrown unchecked, so the
	 * caller's general catch receives it.
	 */
	private void generateNoteOnSD(String sFileName, String sBody) {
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
	       } catch(IOException e) {
	             e.printStackTrace();
	             throw new RuntimeException(e);
	            
	       }
	}
	
	/**
	 * Opens the given screen. This activity finishes only when Config reports that process kill is
	 * on; otherwise it stays in the back stack.
	 */
	private void  startGraphActivity(Class<? extends Activity> activity){
		Intent intent = new Intent(this,activity);
		startActivity(intent);			
		//Remove activity History
		if(new Config().GetProcessKill()){
			finish();
		}
	}
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	public boolean onOptionsItemSelected(MenuItem item) {	
			switch (item.getItemId()) {
			// Opens the system picker for choosing a keyboard.
			case R.id.action_inputs :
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
	  
	private void Get_Date() {
        // Process to get Current Date
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // Launch Date Picker Dialog
        DatePickerDialog dpd = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    	
                    	// The digits 20 are literal text and yy is a two-digit year. The
                    	// deprecated java.sql.Date constructor adds 1900 to the year it is given,
                    	// and 1900 ends in 00, so yy still equals the last two digits of the
                    	// picked year. The prefix then rebuilds the full year for years from 2000
                    	// to 2099. The month stays zero-based, as the picker supplies it.
                    	SimpleDateFormat sdf = new SimpleDateFormat("20yy-MM-dd");  
                    	String formatedDate = sdf.format(new Date(year, monthOfYear, dayOfMonth));

                        // Display Selected date in textbox
                        txtDate.setText(formatedDate);
                        SelectDate =formatedDate;
                    }
                }, mYear, mMonth, mDay);
        dpd.show();
        
	}
	
	private void PrintReport() {
		// Boolean.parseBoolean is true only for "true" in any letter case. Any other setting value
		// means the button does nothing.
		if(Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter"))) {
			new AlertDialog.Builder(context)
		    .setTitle(cm.GetTranslation(context,"Impresion de Ticket"))
		    .setMessage(cm.GetTranslation(context,"Deseas Imprimir el Ticket?"))
		    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) { 
		        	Report_Product.this.print();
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
	
	/**
	 * Builds the printable text: header lines from configuration, route and sales rep, six summary
	 * lines, the product table with a totals row, and the no-sale list.
	 */
	private void print(){
		String reportDetails[] = new String[6];
		Calendar c = Calendar.getInstance(); 
	    SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
	    String Date = df1.format(c.getTime());
		String Report =cm.GetTranslation(context,"Report");
		String Date1 =cm.GetTranslation(context,"Print Date");
		//----Products Report
				String ProductInInventory = cm.GetTranslation(context,"Products in Inventory");
				String ProductWithSale = cm.GetTranslation(context,"Products with Sale");
				String ProductWithNoSale = cm.GetTranslation(context,"Products with no Sale");
				String PercentProductsale = cm.GetTranslation(context,"% Products sale");
				//-----ListCols
				String SKU1 = cm.GetTranslation(context,"SKU");
				String ProductName = cm.GetTranslation(context,"OrderTicket_ProductName");
				String InventorySOD = cm.GetTranslation(context,"Inv SOD");
				String Sale = cm.GetTranslation(context,"Sale $");
				String SaleUnits = cm.GetTranslation(context,"Sale Units");
				String PercentProduct = cm.GetTranslation(context,"%Product");
				String PercentOfSale = cm.GetTranslation(context,"%of sale");
				String Total = cm.GetTranslation(context,"Total");
				//------------Total Products
				RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
				int ProductsInInventory = dbHelper.Report_ProductsInInventory(RouteId,SelectDate);
				int ProductsWithSale = dbHelper.Report_ProductsWithSale(SelectDate);
				int ProductsWithNoSale = dbHelper.Report_ProductsWithNoSale(SelectDate);
				// The same unrounded calculation as in the HTML report, so the printed percentage
				// can have many decimals.
				double PercentProductSales = (double) ProductsWithSale / ProductsInInventory*100;
				//------------
				//-------Details Report
				reportDetails[0]=Report+": "+cm.GetTranslation(context,"Products Report");
				reportDetails[1]=ProductInInventory+": "+ProductsInInventory;
				reportDetails[2]=ProductWithSale+": "+ProductsWithSale;
				reportDetails[3]=ProductWithNoSale+": "+ProductsWithNoSale;
				reportDetails[4]=PercentProductsale+": "+PercentProductSales;
				reportDetails[5]=Date1+": "+Date;
				//----headers
				String []headerList = {SKU1,ProductName, InventorySOD, Sale, SaleUnits, PercentProduct, PercentOfSale };
				//-----section List
				double TotalSales = 0;
				double TotalSaleUnits = 0;
				String[][] listad = null;
				
				 Cursor cur = dbHelper.rptProducts(SelectDate,RouteId);
				 // One extra row holds the totals
				 listad = new String[cur.getCount()+1][7];
				 int I = 0;
				 if(cur.getCount()>0)
				 {
					 if (cur.moveToFirst()) 
					 {	
					    double PqPercentProduct =0;
					    double pqpercentOfSale =0;
					    cur.moveToFirst();
						 do {
							 double SQSales = cur.getDouble(cur.getColumnIndex("Sales$SKU"));
							 TotalSales = TotalSales + SQSales;	 
					    } while (cur.moveToNext());
						 cur.moveToFirst() ;
						 do { 
							   double InventorySOD_SQ = cur.getDouble(cur.getColumnIndex("InventorySOD"));
							   double SQSales = cur.getDouble(cur.getColumnIndex("Sales$SKU"));
							   double SaleUnits_SQ = cur.getDouble(cur.getColumnIndex("SalesQtySKU"));
							   double _PercentProduct = (SaleUnits_SQ/InventorySOD_SQ * 100); 
							   	 _PercentProduct  = roundOneDecimals(_PercentProduct);
							   	double _percentOfSale = (SQSales/TotalSales * 100); 
								_percentOfSale = roundOneDecimals(_percentOfSale);
							   
								TotalSaleUnits = TotalSaleUnits + SaleUnits_SQ;
							    PqPercentProduct = PqPercentProduct + _PercentProduct;
							    pqpercentOfSale = pqpercentOfSale + _percentOfSale;
							   
							    listad[I][0] = cur.getString(cur.getColumnIndex("SKU"));
							    listad[I][1] = cur.getString(cur.getColumnIndex("ShortName"));
							    listad[I][2] = String.valueOf(InventorySOD_SQ);
							    listad[I][3] = String.valueOf(SQSales);
							    listad[I][4] = String.valueOf(SaleUnits_SQ);
							    listad[I][5] = String.valueOf(_PercentProduct);
							    listad[I][6] = String.valueOf(_percentOfSale);
							  
						    I++;
							 } while (cur.moveToNext());
						 listad[I][0] = "";
						 listad[I][1] = String.valueOf(Total);
						 listad[I][2] = "";
						 listad[I][3] = String.valueOf(TotalSales);
						 listad[I][4] = String.valueOf(TotalSaleUnits);
						 listad[I][5] = String.valueOf(PqPercentProduct);
						 listad[I][6] = String.valueOf(pqpercentOfSale);					 
					 }
					 
					 cur.close();
			     }
				
				 //-----POS data
				String table = "";
				// Each configured header row contributes the text in its column 1, one line per
				// row. A null cursor skips the header.
				Cursor header = dbHelper.calls_Configuration("Header");  
				if(header!=null){		
					while (header.moveToNext())
					{
						table +=header.getString(1)+"\n";
					}
					header.close();	
				}
				table +="\n";
				table +=cm.GetTranslation(context,"Route")+":"+dbHelper.routes_GetLoginRouteType()+"\n";
				table +=cm.GetTranslation(context,"Sales Rep")+":"+dbHelper.employees_GetLoginName()+"\n";
				table +="\n";
				for (int i = 0; i < reportDetails.length; i++)
				{
					table += reportDetails[i].toString();
				    table +=" \n";
				    }	
				
				table +=" \n";
				table +="------------------------- \n";
				for (int i = 0; i < headerList.length; i++)
				{   if(i==3){table +=" \n";}
					table += headerList[i].toString();
				    table +=" | ";
				    }
				table +=" \n";
				table +="------------------------- \n";
				// The last listad row is the totals row, placed between separator lines.
				for (int i = 0; i < listad.length; i++)
				{   if(i == listad.length-1){
					
					table +="------------------------- \n";}
					for (int j = 0; j < listad[i].length; j++)
					{
						if(j==3){table +=" \n";}
						table += listad[i][j];
					    table +=" | ";
					}
					if(i == listad.length-1){
						table +="\n";
						table +="------------------------- \n";}
					table +="\n\n";
					    }
				
				   //---WithNoSale
				
				String tableProducts = "\n "+ProductWithNoSale+"\n";
			 	tableProducts += "-------------------------\n"; 
			 	tableProducts +=""+SKU1+"  -  "+ProductName+"\n";
			 	tableProducts += "-------------------------\n";
			 	cur =  dbHelper.rptProductsWithNoSale(SelectDate,RouteId);
				 if(cur.getCount()>0)
				 {
					 if (cur.moveToFirst()) 
					 {	
						 do {
							    // The no-sale entries stay unescaped because this text is printed,
							    // not rendered as HTML.
							    tableProducts +=cur.getString(cur.getColumnIndex("SKU"))+"   ";
							    tableProducts +=cur.getString(cur.getColumnIndex("ShortName"))+"\n";
							 } while (cur.moveToNext());
					 }
					 cur.close();
				     }
				 tableProducts += "-------------------------\n";
				 table +=tableProducts+"\n\n";
				 //------------END NoSale list
				Intent intent = new Intent(context, PrintReportActivity.class);
				intent.putExtra("MESSAGE", table);
	    		((Activity) context).startActivityForResult(intent, 0);
	}

}
