/*
 * Collects the delivery details for an order being built during the sales run, then closes the
 * order out. onCreate finds the open order header and the customer, sets a default delivery date
 * from the customer's day offset, and wires up the buttons. The date picker updates both the shown
 * label and selectDate through the shared Calendar c. Finish requires Comments, writes the date,
 * comments, purchase order and rep to the order, and calls the two ChangeIsSaveIsOne methods.
 * PrintOrder then either asks whether to print through printTicket, which flattens five cursors
 * into string arrays for PrintActivity, or goes to Today_Run_Start.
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
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.objOrders;
import com.integra.integraprint.PrintActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Today_Run_New_Order_Delivery_Details extends Activity {
      
        private Context context = this;
        private CommonFunction cm = new CommonFunction();
        private Button btFinish;
        private Button btBack;
        private TextView txtDeliveryDate;
        private EditText txtComments,txtPurchaseOrder;      
        private String comingFrom = "";
        /**
         * Header id read once in onCreate. Finish updates this order, and printTicket queries all
         * its cursors with this same value.
         */
        private int OrderId = 0;
        private int CustomerId = 0;
        /**
         * Days added to today to get the default delivery date. onCreate raises a stored 0 to 1,
         * so the default is never today.
         */
        private int DaysOffset = 0;
        private DatabaseHelper dbHelper;
        private int mYear,mMonth,mDay;
        final Calendar c = Calendar.getInstance();
        /**
         * Nothing in this class changes this value, so Finish always passes true to
         * Creditdetails_ChangeIsSaveIsOne.
         */
        boolean isUpdateRouteInventory=true;
        /**
         * Date string written to the order's DeliveryDate on Finish. onCreate fills it in
         * yyyy-MM-dd form, and only a date reported by the picker replaces it.
         */
        String selectDate="";
        
         @Override
	   	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	   	        // Acts only on the first back press (repeat count 0) and opens
	   	        // Today_Run_New_Order. The event is still passed on to super.onKeyDown afterwards.
	   	        if (keyCode == KeyEvent.KEYCODE_BACK
	   	                && event.getRepeatCount() == 0) {
	   	    	   startGraphActivity(Today_Run_New_Order.class);
	   	    	   
	   	        }
	            return super.onKeyDown(keyCode, event);
	   	    }
        
        @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.today_run_new_order_delivery_details);
	        
	        // Sets a thread policy that permits all operations on API levels above 9, so the
	        // database calls below can run on the UI thread without StrictMode penalties.
	        if (android.os.Build.VERSION.SDK_INT > 9) {
        		  StrictMode.ThreadPolicy policy = 
        		      new StrictMode.ThreadPolicy.Builder().permitAll().build();
        		  StrictMode.setThreadPolicy(policy);
        	     }
	        dbHelper = new DatabaseHelper(this);
	        
	        btFinish = (Button) findViewById(R.id.btFinish);
	        btBack = (Button) findViewById(R.id.btBack);
	        
	        txtDeliveryDate = (TextView) findViewById(R.id.txtDeliveryDate);
	        txtComments = (EditText) findViewById(R.id.txtComments);
	        txtPurchaseOrder = (EditText) findViewById(R.id.txtPurchaseOrder);
	       
	        comingFrom = getIntent().getStringExtra("COME_FROM");
	            
	        OrderId = dbHelper.Ordersdetails_getHeaderIdOfIsSaveIsZero();//Get The Order Created Id
	        // Integer.parseInt throws NumberFormatException if the stored ConsumerId setting is
	        // null or not a whole number, and that would abort onCreate.
	        CustomerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));//Get The Customer Id
	        
	        DaysOffset = dbHelper.customers_GetDaysOffset(CustomerId);
	       
	        // Example: a customer offset of 0 becomes 1, so the default is today plus one day; an
	        // offset of 3 stays 3.
	        if (DaysOffset == 0) DaysOffset = 1;
	        
	        ////////////////////////Set Labels Text//////////////////////////
	        TextView tvHeader = (TextView)findViewById(R.id.tvHeader);
	        tvHeader.setText(cm.GetTranslation(context, "Order - Delivery Details"));
	        
	        TextView tvDeliveryDate = (TextView)findViewById(R.id.tvDeliveryDate);
	        tvDeliveryDate.setText(cm.GetTranslation(context, "OrderTicket_Delivery Date"));
	        
	        TextView tvComments = (TextView)findViewById(R.id.tvComments);
	        tvComments.setText(cm.GetTranslation(context, "Comments"));
	        
	        TextView tvPurchaseOrder = (TextView)findViewById(R.id.tvPurchaseOrder);
	        tvPurchaseOrder.setText(cm.GetTranslation(context, "Purchase Order"));
	        
	        btBack.setText(cm.GetTranslation(context, "Back"));
	        btFinish.setText(cm.GetTranslation(context, "Finish"));
	        
	        // The offset is added to the field c, so Get_Date opens on the default delivery date.
	        c.setTimeInMillis(System.currentTimeMillis());
	        c.add(Calendar.DAY_OF_YEAR,DaysOffset);
	        
	        // The label shows day, full month name and four-digit year. selectDate takes the
	        // yyyy-MM-dd form of the same instant, so both describe one day.
	        SimpleDateFormat df1 = new SimpleDateFormat("dd MMMM yyyy");
	        
	        txtDeliveryDate.setText(df1.format(c.getTime()));
	        
	         SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
	         selectDate = df2.format(c.getTime());        
	        ///////////////////////////Start Button Click/////////////////////////
	        ImageButton ibApplyDate = (ImageButton)findViewById(R.id.btnDeliveryDate);
	        ibApplyDate.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					
					 Get_Date();
				}
	        });      
	        //////////////////////////End Button Click///////////////////////////
	        btBack.setOnClickListener(new View.OnClickListener(){
	        	   public void onClick(View v){
	        		   // Goes to the credit screen only when ShowCreditScreen equals "1"; any
	        		   // other value returns to the order entry screen.
	        		   if (dbHelper.configuration_GetNumeriValue("ShowCreditScreen").equals("1")){
	        			   startGraphActivity(Today_Run_New_Order_Credit.class);
	        		   }
	        		   else{
	        			   startGraphActivity(Today_Run_New_Order.class);
	        		   }
	        		   
	        		   
	        	   }
	        });
	        
	        btFinish.setOnClickListener(new View.OnClickListener(){
	        	public void onClick(View v){
	        		// Only Comments is validated. The purchase order may stay empty and is then
	        		// saved as an empty string.
	        		boolean isSave = true;
	        		// msg gets one translated field name per missing field, each followed by a
	        		// comma and CR LF. trimLastCommo removes the final comma and line break before
	        		// the message box shows it.
	        		String msg = cm.GetTranslation(context, "Following Field(s) are Mandatory..") + "\r\n";
	        		
		                 // The text is trimmed first, so input made only of spaces also counts as
		                 // missing.
		                 if (txtComments.getText().toString().trim().equals("")){
		             	    isSave = false;
		             	    msg += cm.GetTranslation(context, "Comments") + ",\r\n";
		                 }
		                 	              
		                 if (!isSave)
		                     cm.msbox(context, "DSD", trimLastCommo(msg));
		                 else{
		                	 // The logged-in employee is stored as the order's creating rep.
		                	 int RepId = dbHelper.employees_getLoginUserId();
		                	 
		             	    objOrders ob = new objOrders();
		             	    ob.Id = OrderId;
		             	    ob.DeliveryDate = selectDate;
		             	    ob.Comments = txtComments.getText().toString().trim();
		             	    ob.PurchaseOrderNumber = txtPurchaseOrder.getText().toString().trim();
		             	    ob.DeliveredRouteId = null;
		             	    ob.CreatedRepId = RepId;
		             	    // The order row is updated first, then both detail sets are changed.
		             	    // PrintOrder runs only after all three calls return.
		             	    dbHelper.Orders_UpdateDeliveryDetails(ob);
		             	    
		             	    dbHelper.Ordersdetails_ChangeIsSaveIsOne();
		             	    dbHelper.Creditdetails_ChangeIsSaveIsOne(isUpdateRouteInventory);
		             		 
	        		Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "Saved successfully"), Toast.LENGTH_LONG).show();
	        		// Every path in PrintOrder shows the "Order placed successfully" toast, so the
	        		// user sees it after the "Saved successfully" toast.
	        		PrintOrder();
	        	}
	        }});
	        
        }
        
        /////////////////////////////////////////////////////////////
        // This will get the Date Selected By the user on the View //
	    /////////////////////////////////////////////////////////////
        private void Get_Date() {
        	 // This reads the field c, which holds the default delivery date set in onCreate, or
        	 // the last date picked, so the picker opens on the date shown.
        	 mYear = c.get(Calendar.YEAR);
             mMonth = c.get(Calendar.MONTH);
             mDay = c.get(Calendar.DAY_OF_MONTH);	 	
        	new DatePickerDialog(Today_Run_New_Order_Delivery_Details.this,
                     new DatePickerDialog.OnDateSetListener() {
       	    	
                         public void onDateSet(DatePicker view, int year,
                                 int monthOfYear, int dayOfMonth) {
                            
                        	 // The picked year, month and day go through the java.sql.Date
                        	 // constructor and two formatters. The first result becomes selectDate
                        	 // and the second becomes the label text.
                        	 SimpleDateFormat sdf =
                             new SimpleDateFormat("20yy-MM-dd");
                  	    
                  	   String formatedDate = sdf.format(new java.sql.Date(year,
                  			   monthOfYear,
                  			   dayOfMonth));
                  	   
                  	   
                  	   SimpleDateFormat sdf1 =
                           new SimpleDateFormat("dd MMMM 20yy");
                	    
                	   String formatedDate1 = sdf1.format(new java.sql.Date(year,
                			   monthOfYear,
                			   dayOfMonth));
                	   
                	   txtDeliveryDate.setText(formatedDate1);
                	   c.set(year, monthOfYear, dayOfMonth);
                	   selectDate = formatedDate;  
                        	 
                         }
                     }, mYear, mMonth, mDay).show();
        }
       
        
        private void startGraphActivity(Class<? extends Activity> activity) {
            Intent intent = new Intent(this, activity);            
            // Each navigation sends the same extras: Home_Intent set to "Home" and COME_FROM set
            // to "Sales".
            intent.putExtra("Home_Intent", "Home");
            intent.putExtra("COME_FROM", "Sales");
            startActivity(intent);
            
            // We Can here kill the current activity. by using the finish method.
            Config cons = new Config();
            // This screen is finished only when Config reports that process kill is on; otherwise
            // it stays on the back stack under the new activity.
            if (cons.GetProcessKill()){
            	finish();
            }
        }
        
        private String trimLastCommo(String str) {//it will remove the \n ,\r and last comma of a string
			
			// Strips one trailing '\n', then one '\r', then one ','. Example:
			// "Mandatory..\r\nComments,\r\n" loses the '\n', then the '\r', then the ',' and ends
			// as "Mandatory..\r\nComments". A null string comes back as null and an empty string
			// comes back empty.
			if((str!=null)&&(str.length()>0)&&(str.charAt(str.length()-1)=='\n')){
		    	 str=str.substring(0, str.length()-1);
		     }
			if((str!=null)&&(str.length()>0)&&(str.charAt(str.length()-1)=='\r')){
		    	 str=str.substring(0, str.length()-1);
		     }
		    if((str!=null)&&(str.length()>0)&&(str.charAt(str.length()-1)==',')){
		    	 str=str.substring(0, str.length()-1);
		     }
		    return str;
		}
        
        private void PrintOrder(){
        	// Boolean.parseBoolean gives true only for "true" in any letter case. Null or any
        	// other stored value leads to the branch without a print prompt.
        	boolean gett = Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter"));
        	if (gett){
        		new AlertDialog.Builder(context).setTitle(cm.GetTranslation(context, "Impresion de Ticket")).
        		setMessage(cm.GetTranslation(context, "Deseas Imprimir el Ticket?"))
        		.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
        	        public void onClick(DialogInterface dialog, int which) { 
        	        	// Yes prints and shows the toast but does not call startGraphActivity, so
        	        	// this screen stays open under PrintActivity. No, and the printer-disabled
        	        	// branch, both go to Today_Run_Start.
        	        	printTicket(OrderId);
        	        	
        	        	
        	        	Toast.makeText(getApplicationContext(),cm.GetTranslation(context, "Order placed successfully"), Toast.LENGTH_LONG).show();
        	        }
        	    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
        	        public void onClick(DialogInterface dialog, int which) { 
        	        	Toast.makeText(getApplicationContext(),cm.GetTranslation(context, "Order placed successfully"), Toast.LENGTH_LONG).show();
        	            startGraphActivity(Today_Run_Start.class);
        	        }
        	    })
        	    .setIcon(android.R.drawable.ic_dialog_alert).show();
        	}else{
        		Toast.makeText(getApplicationContext(),cm.GetTranslation(context, "Order placed successfully"), Toast.LENGTH_LONG).show();
        		startGraphActivity(Today_Run_Start.class);
        	}
        }
        
        @SuppressWarnings("deprecation")
		private void printTicket(int headerId){
        	// The five cursors are opened first. Each one is closed after its loop. A null cursor
        	// leaves its array null, and that null is passed to PrintActivity as it is.
        	Cursor cu = dbHelper.Ordersdetails_getTicketRecordByHeaderId(OrderId);
        	Cursor curCredit = dbHelper.Creditsdetails_getTicketRecordByHeaderId(OrderId);
        	Cursor header = dbHelper.calls_Configuration("Header");
        	Cursor orderData  = dbHelper.Orders_getDataTicketbyHeaderId(OrderId);
        	Cursor footer = dbHelper.calls_Configuration("Footer");
        	
        	String[] headerList = null;
        	String[] orderList = null;
        	String[] footerList = null;
        	if (orderData != null) {
        		while (orderData.moveToNext()){
        			// orderList is rebuilt for every row, so when the query returns several rows
        			// only the last row reaches the ticket.
        			orderList = new String[orderData.getColumnCount()];
        			   for (int i=0; i<orderData.getColumnCount(); i++){
              			 
               			  String title = "";
               			  // Each value gets its label as a prefix, for example column 0 becomes
               			  // "Customer: " plus the value. Column 2, and any column past 7, keeps an
               			  // empty prefix.
               			  switch (i) {
	                		case 0: title = cm.GetTranslation(context, "Customer") + ": ";break;
	                		case 1: title = cm.GetTranslation(context, "Address 1") + ": ";break;
	                		case 3: title = "Cedi: ";break;
	                		case 4: title = cm.GetTranslation(context, "SalesRep") + ": ";break;
	                		case 5: title = cm.GetTranslation(context, "Route") + ": ";break;
	                		case 6: title = cm.GetTranslation(context, "Date") + ": ";break;
	                		case 7: title = "#Ticket: ";break;
               			  }
               			  
               			  orderList[i] = title + orderData.getString(i);
               		  }
        		}
        		orderData.close();
        	}
        	
        	 if (header != null){
             	// The array is sized from getCount and filled in cursor order. Only column 1 of
             	// each configuration row is kept. The footer block below follows the same pattern.
             	headerList = new String[header.getCount()];
             	int count = 0;
             	  while (header.moveToNext()){
             		  headerList[count] = header.getString(1);
             		  count +=1;
             	  }
             	  header.close();
               }
        	 
        	 if (footer != null){
              	footerList = new String[footer.getCount()];
              	int count = 0;
              	  while (footer.moveToNext()){
              		footerList[count] = footer.getString(1);
              		  count +=1;
              	  }
              	 footer.close();
                }
        	 
        	 int counter = 0;
        	 String[][] listad = null;
        	 if (cu != null){
               	 
                 // Each order detail row becomes ten strings. Column 0 is read as an int, columns
                 // 1 and 2 as text, and columns 3 to 9 as doubles through Double.toString, so a
                 // stored 3 prints as "3.0".
                 listad = new String[cu.getCount()][10];
                 while (cu.moveToNext()){
                 	listad[counter][0] = Integer.toString(cu.getInt(0));
                 	listad[counter][1] = cu.getString(1);
                 	listad[counter][2] = cu.getString(2);
                 	listad[counter][3] = Double.toString(cu.getDouble(3));
                 	listad[counter][4] = Double.toString(cu.getDouble(4));
                 	listad[counter][5] = Double.toString(cu.getDouble(5));
                 	listad[counter][6] = Double.toString(cu.getDouble(6));
                 	listad[counter][7] = Double.toString(cu.getDouble(7));
                 	listad[counter][8] = Double.toString(cu.getDouble(8));
                 	listad[counter][9] = Double.toString(cu.getDouble(9));
                 	counter+=1;
                 }
                 
                 cu.close();
        	 }	
        	 
        	 // The counter is reset so the credit rows fill listcr from index 0. They use the same
        	 // ten-column layout as the order rows.
        	 counter = 0;
        	 String[][] listcr = null;
        	if (curCredit != null){
              	 
                listcr = new String[curCredit.getCount()][10];
                while (curCredit.moveToNext()){
                	listcr[counter][0] = Integer.toString(curCredit.getInt(0));
                	listcr[counter][1] = curCredit.getString(1);
                	listcr[counter][2] = curCredit.getString(2);
                	listcr[counter][3] = Double.toString(curCredit.getDouble(3));
                	listcr[counter][4] = Double.toString(curCredit.getDouble(4));
                	listcr[counter][5] = Double.toString(curCredit.getDouble(5));
                	listcr[counter][6] = Double.toString(curCredit.getDouble(6));
                	listcr[counter][7] = Double.toString(curCredit.getDouble(7));
                	listcr[counter][8] = Double.toString(curCredit.getDouble(8));
                	listcr[counter][9] = Double.toString(curCredit.getDouble(9));
                	counter+=1;
                }
                
                curCredit.close();
       	 }	
        	
        	// The two row tables go into a Bundle as Serializable extras, and the header, order
        	// and footer lists go in as string arrays. COMEFORM carries DELIVERY_SCREEN_PRE_PRINT,
        	// and PrintActivity is started with request code 0.
        	Intent intent = new Intent(context, PrintActivity.class);
        	
	        Bundle mBundle = new Bundle();
	        mBundle.putSerializable("ORDER",listad);
	        mBundle.putSerializable("CREDIT",listcr);
	        intent.putExtras(mBundle);
	        intent.putExtra("ORDERDATA", orderList);
	        intent.putExtra("HEADER", headerList);
	        intent.putExtra("FOOTER", footerList);
	        intent.putExtra("COMEFORM", Constants.DELIVERY_SCREEN_PRE_PRINT);
	        
	        startActivityForResult(intent,0);
        }
}
