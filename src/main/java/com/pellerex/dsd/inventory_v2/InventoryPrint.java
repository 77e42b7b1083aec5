/*
 * Collects one inventory type's rows, the configured ticket header lines and a four-line title,
 * and hands them to PrintInventoryActivity for printing. printTicket reads the logged-in user and
 * the route stored under the Routes setting, then queries the route inventory ordered by orderBy.
 * It copies the cursor into a string table and starts the print screen for a result.
 */
package com.pellerex.dsd.inventory_v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.integra.integraprint.PrintInventoryActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class InventoryPrint {
    private DatabaseHelper dbHelper;
    private CommonFunction cm;
    private int printOption = 0;

    public void printTicket(String inventoryType, Context context,String orderBy, int printOption) {

        this.printOption = printOption;
        dbHelper = new DatabaseHelper(context);
        cm = new CommonFunction();

        int UserId = dbHelper.employees_getLoginUserId();
        // The Routes setting must hold an integer; any other text makes parseInt throw before any
        // query runs.
        int RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        Cursor cu = dbHelper.routeinventory_GetCurInventoryByUserIdRouteId(UserId, RouteId, inventoryType, orderBy );
        Cursor header = dbHelper.calls_Configuration("Header");
        dbHelper.calls_Configuration("Footer");

        String[] headerList = null;
        String[] inventoryTitle = new String[4];
        String inventoryString = "";
        // The codes A, NA and NS select a translated label; any other code leaves the label empty.
        if(inventoryType.equals("A")){
            inventoryString = cm.GetTranslation(context,"Available");
        }
        else if(inventoryType.equals("NA")){
            inventoryString = cm.GetTranslation(context,"Not Available");
        }
        else if(inventoryType.equals("NS")){
            inventoryString = cm.GetTranslation(context,"Not Sellable");
        }
        Calendar c = Calendar.getInstance();
        // Day-month-year with a 24-hour clock, formatted in the device's default locale.
        SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String Date = df1.format(c.getTime());
        inventoryTitle[0] = cm.GetTranslation(context, "Inventory") + ": " +inventoryString ;
        inventoryTitle[1] = cm.GetTranslation(context,"Date")+ ": " + Date ;
        inventoryTitle[2] = cm.GetTranslation(context,"Route") + ": " + dbHelper.routes_GetLoginRouteType();
        inventoryTitle[3] = cm.GetTranslation(context,"Sales Rep") + ": " +dbHelper.employees_GetLoginName();

        if(header != null){
            // One header line per configuration row, taken from its second column.
            headerList = new String[header.getCount()];
            int count = 0;
            while (header.moveToNext()) {
                headerList[count] = header.getString(1);
                count++;
            }
            header.close();
        }
        int counter = 0 ;
        String listad[][] = null;
        if (cu != null) {
            // Each row has ten slots but only the first seven are filled; cursor column 5 is
            // skipped, so slots 5 and 6 come from columns 6 and 7 and slots 7 to 9 stay null.
            listad = new String[cu.getCount()][10];
            while (cu.moveToNext()) {
                listad[counter][0] = Integer.toString(cu.getInt(0));
                listad[counter][1] = cu.getString(1);
                listad[counter][2] = cu.getString(2);
                listad[counter][3] = cu.getString(3);
                listad[counter][4] = Double.toString(cu.getDouble(4));
                listad[counter][5] = Integer.toString(cu.getInt(6));
                listad[counter][6] = cu.getString(7);
                counter++;
            }
            cu.close();
        }
        // The context must be an Activity, since the cast below throws otherwise; a null inventory
        // cursor sends a null table, and the result comes back with request code 0.
        Intent intent = new Intent(context, PrintInventoryActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("INVENTORY",listad);
        intent.putExtras(mBundle);
        intent.putExtra("INVENTORYTITLE",inventoryTitle);
        intent.putExtra("HEADER", headerList);
        ((Activity) context).startActivityForResult(intent, 0);

    }

}
