/*
 * Gathers the data for a product receival ticket and hands it to the print screen. printTicket
 * reads the receival lines for a header id, the configured header lines and the receival metadata
 * through DatabaseHelper. It flattens them into string arrays, with labels translated through
 * CommonFunction. It then starts PrintProductReceivalActivity for a result, so the context passed
 * in must be an Activity.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.integra.integraprint.PrintProductReceivalActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Sod_Product_Receival_Print {

	/**
	 * Both helpers are created anew on every printTicket call, so nothing carries over between
	 * tickets.
	 */
	private DatabaseHelper dbHelper;
	private CommonFunction cm;
	
	public void printTicket(int headerid,String routeInventoryType,Context context,String type){
		
		dbHelper = new DatabaseHelper(context);
		cm = new CommonFunction();
		
		//***********************BODY*******************
		Cursor cu = dbHelper.recevieproduct(headerid,routeInventoryType);
		
		//***********************HEADER*******************
		Cursor header = dbHelper.calls_Configuration("Header");
		
		//***********************Footer*******************
		dbHelper.calls_Configuration("Footer");
		
		//***********************Show Header*******************
		String[] headerList = null;
		
		//***********************REPORT DETAIL*******************
		String[] reportDetails=new String[7];		
		
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

		String Date = df1.format(c.getTime());		

		// Fixed order of the seven detail lines: type, print time, received date, route, rep,
		// warehouse and status.
		reportDetails[0] = cm.GetTranslation(context,"Type") + ": "+ type ;
		reportDetails[1] = cm.GetTranslation(context,"Print Date") + ": " + Date;
		reportDetails[2] = cm.GetTranslation(context,"Received Date") + ": " +dbHelper.productreceivals_GetDate(headerid);
		reportDetails[3] = cm.GetTranslation(context,"Route") + ": " +dbHelper.routes_GetLoginRouteType();
		reportDetails[4] = cm.GetTranslation(context,"Sales Rep") + ": " + dbHelper.productreceivals_GetAcceptedRepName(headerid);
		String wareHouseUsre = dbHelper.productreceivals_GetAcceptedWarehouseName(headerid);
		reportDetails[5] = cm.GetTranslation(context,"Warehouse") +": "+ wareHouseUsre;
		
		// An empty accepted warehouse name marks the receival as unconfirmed; any other name shows
		// it as confirmed.
		if(wareHouseUsre.equals("")){
			reportDetails[6] = cm.GetTranslation(context,"Status") +": "+ cm.GetTranslation(context,"Unconfirmed");
		}else{
			reportDetails[6] = cm.GetTranslation(context,"Status") +": "+ cm.GetTranslation(context,"Confirm");
		}		
				

		if (header!=null) {

			// One header line per configuration row, taken from the cursor's second column.
			headerList = new String[header.getCount()];

			int count = 0;

			while (header.moveToNext()) {
				headerList[count] = header.getString(1);
				count++;
			}

			header.close();
		}
		
		int counter = 0;		
		
		String[][] listad = null;		
		
		//Check the body cursor has value
		if (cu != null) {	
			
			//One row per cursor record, 10 columns each
			listad = new String[cu.getCount()][10];
			
			// Only columns 0 to 5 of each row are filled, and indices 6 to 9 stay null. Columns 4
			// and 5 come from cursor columns 6 and 7, so cursor columns 4 and 5 are not copied. If
			// the body cursor is null, listad stays null and is sent as null.
			while (cu.moveToNext()) {
	
				listad[counter][0] = Integer.toString(cu.getInt(0));
				listad[counter][1] = cu.getString(1);
				listad[counter][2] = cu.getString(2);
				listad[counter][3] = Double.toString(cu.getDouble(3));
				listad[counter][4] = Double.toString(cu.getDouble(6));
				listad[counter][5] = Integer.toString(cu.getInt(7));
				
				counter += 1;
			}
			
			cu.close();
			
		}
		
		
		//Start new activity for result.
		Intent intent = new Intent(context ,PrintProductReceivalActivity.class);
		Bundle mBundle = new Bundle();
		// The two-dimensional array goes in as a Serializable extra under REPORTROWS, while the
		// details and header arrays use the String array extras.
		mBundle.putSerializable("REPORTROWS", listad);
		intent.putExtras(mBundle);
		intent.putExtra("REPORTDETAILS", reportDetails);		
		intent.putExtra("HEADER",headerList);	
		
		((Activity)context).startActivityForResult(intent,0);
	}
	
}
