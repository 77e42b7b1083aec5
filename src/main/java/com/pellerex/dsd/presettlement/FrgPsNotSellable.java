/*
 * Shows a route's pre-settlement figures in six grids: initial inventory, first load, sales,
 * current inventory, reloads and returns. Each grid is filled once from a PresettlementTable
 * query, and each query gets fixed code arguments. onCreateView reads the route id from settings
 * and labels every grid section through translations. It also wires touch handling so each grid
 * can scroll inside the outer ScrollView, stores the six query results in fields and hooks up the
 * print button. print() walks those same stored lists, so a ticket shows the data as loaded when
 * the view was built, not a fresh query. Printing first asks for confirmation, then hands one text
 * block to PrintReportActivity.
 */
package com.pellerex.dsd.presettlement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.database_helper.PresettlementTable;
import com.pellerex.dsd.R;
import com.pellerex.dsd.inventory_v2.AvailableAdapterCallback;
import com.integra.integraprint.PrintReportActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class FrgPsNotSellable extends Fragment implements AvailableAdapterCallback {
    private Context context;
    private ListView myList;
    /**
     * Each list is assigned in onCreateView and later read by print(). Every element supplies an
     * SKU, a name and one value column.
     */
    private List<clsPresettlement> lstInitialInv,lstFirstLoad,lstSale,lstReturn,lstReload,lstCurrentInv;
    private TextView tvHeader,tvInitialInventory,tvFirstLoad,tvReload,tvReturn,tvSales,tvInventory;
    private Button btPrint;
    private PresettlementTable presettlementTable;
    private DatabaseHelper dbHelper;
    /**
     * Gives the translated text for every on-screen heading, dialog string and printed label, so
     * label keys must match the ones it knows.
     */
    private CommonFunction cm = new CommonFunction();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_presettle_notsellable, container, false);
        context=getActivity();
        dbHelper=new DatabaseHelper(context);
        // The Routes setting is parsed as an int and widened to long. A missing or non-numeric
        // value throws NumberFormatException here, and the view is never built.
        long routeId=Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        presettlementTable=new PresettlementTable(context,routeId);
        // All six sections use the same child ids (tvHeading, tvSku, tvName, tvInventory, Grid).
        // Each lookup below must go through its section view; searching the root would find only
        // one section's children.
        View vInitialInventory=(View)view.findViewById(R.id.iInitialInventory);
        View vFirstLoad=(View)view.findViewById(R.id.iFirstLoad);
        View vCurrentInventory=(View)view.findViewById(R.id.iCurrentInventory);
        View vReturn=(View)view.findViewById(R.id.iReturn);
        View vReload=(View)view.findViewById(R.id.iReload);
        View vSales=(View)view.findViewById(R.id.iSales);


        btPrint=(Button)view.findViewById(R.id.btPrint);
        btPrint.setText(cm.GetTranslation(context,"Print"));
        // Boolean.parseBoolean is true only for "true", ignoring case. Any other value, including
        // null, hides the print button, so printing can't be reached.
        if(Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter")))
            btPrint.setVisibility(View.VISIBLE);
        else
            btPrint.setVisibility(View.GONE);

        // The heading, SKU and name TextView variables are reused for every section. Only the
        // third column label differs: Inventory, Total Delivered or Qty.
        TextView tvHeading=(TextView)vInitialInventory.findViewById(R.id.tvHeading);
        tvHeading.setText(cm.GetTranslation(context,"Initial Inventory"));
        TextView tvSKU=(TextView)vInitialInventory.findViewById((R.id.tvSku));
        tvSKU.setText(cm.GetTranslation(context,"SKU"));
        TextView tvName=(TextView)vInitialInventory.findViewById(R.id.tvName);
        tvName.setText(cm.GetTranslation(context,"Name"));
        TextView tvInventory=(TextView)vInitialInventory.findViewById((R.id.tvInventory));
        tvInventory.setText(cm.GetTranslation(context,"Inventory"));
        // Each grid reference is final so the anonymous touch listeners below can capture it.
        final GridView gvInitialInv=(GridView)vInitialInventory.findViewById(R.id.Grid);

        tvHeading=(TextView)vFirstLoad.findViewById(R.id.tvHeading);
        tvHeading.setText(cm.GetTranslation(context,"FirstLoad"));
        tvSKU=(TextView)vFirstLoad.findViewById((R.id.tvSku));
        tvSKU.setText(cm.GetTranslation(context,"SKU"));
        tvName=(TextView)vFirstLoad.findViewById(R.id.tvName);
        tvName.setText(cm.GetTranslation(context,"Name"));
        TextView tvQty=(TextView)vFirstLoad.findViewById((R.id.tvInventory));
        tvQty.setText(cm.GetTranslation(context,"Inventory"));
        final GridView gvFirstLoad=(GridView)vFirstLoad.findViewById(R.id.Grid);

        tvHeading=(TextView)vSales.findViewById(R.id.tvHeading);
        tvHeading.setText(cm.GetTranslation(context,"Sales"));
        tvSKU=(TextView)vSales.findViewById((R.id.tvSku));
        tvSKU.setText(cm.GetTranslation(context,"SKU"));
        tvName=(TextView)vSales.findViewById(R.id.tvName);
        tvName.setText(cm.GetTranslation(context,"Name"));
        TextView tvTotalSale=(TextView)vSales.findViewById((R.id.tvInventory));
        tvTotalSale.setText(cm.GetTranslation(context,"Total Delivered"));
        final GridView gvSales=(GridView)vSales.findViewById(R.id.Grid);

        tvHeading=(TextView)vCurrentInventory.findViewById(R.id.tvHeading);
        tvHeading.setText(cm.GetTranslation(context,"Current Inventory"));
        tvSKU=(TextView)vCurrentInventory.findViewById((R.id.tvSku));
        tvSKU.setText(cm.GetTranslation(context,"SKU"));
        tvName=(TextView)vCurrentInventory.findViewById(R.id.tvName);
        tvName.setText(cm.GetTranslation(context,"Name"));
        TextView tvTotalCurrentInv=(TextView)vCurrentInventory.findViewById((R.id.tvInventory));
        tvTotalCurrentInv.setText(cm.GetTranslation(context,"Inventory"));
        final GridView gvCurrentInv=(GridView)vCurrentInventory.findViewById(R.id.Grid);


        tvHeading=(TextView)vReload.findViewById(R.id.tvHeading);
        tvHeading.setText(cm.GetTranslation(context,"Reload"));
        tvSKU=(TextView)vReload.findViewById((R.id.tvSku));
        tvSKU.setText(cm.GetTranslation(context,"SKU"));
        tvName=(TextView)vReload.findViewById(R.id.tvName);
        tvName.setText(cm.GetTranslation(context,"Name"));
        TextView tvQtyReLoad=(TextView)vReload.findViewById((R.id.tvInventory));
        tvQtyReLoad.setText(cm.GetTranslation(context,"Qty"));
        final GridView gvReLoad=(GridView)vReload.findViewById(R.id.Grid);

        tvHeading=(TextView)vReturn.findViewById(R.id.tvHeading);
        tvHeading.setText(cm.GetTranslation(context,"Return"));
        tvSKU=(TextView)vReturn.findViewById((R.id.tvSku));
        tvSKU.setText(cm.GetTranslation(context,"SKU"));
        tvName=(TextView)vReturn.findViewById(R.id.tvName);
        tvName.setText(cm.GetTranslation(context,"Name"));
        TextView tvQtyReturn=(TextView)vReturn.findViewById((R.id.tvInventory));
        tvQtyReturn.setText(cm.GetTranslation(context,"Qty"));
        final GridView gvRetrun=(GridView)vReturn.findViewById(R.id.Grid);

        // A touch that reaches the outer scroll view clears the "disallow intercept" request for
        // every grid's parent chain, so the page can scroll again. Returning false lets the event
        // carry on through normal dispatch.
        ScrollView parent_scroll = (ScrollView) view.findViewById(R.id.parent_scroll);
        parent_scroll.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                gvInitialInv.getParent().requestDisallowInterceptTouchEvent(false);
                gvFirstLoad.getParent().requestDisallowInterceptTouchEvent(false);
                gvReLoad.getParent().requestDisallowInterceptTouchEvent(false);
                gvRetrun.getParent().requestDisallowInterceptTouchEvent(false);
                gvSales.getParent().requestDisallowInterceptTouchEvent(false);
                gvCurrentInv.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        // A touch on a grid asks its ancestors not to intercept the gesture, so a drag scrolls the
        // grid instead of the page. Returning false still lets the grid handle the event itself.
        gvInitialInv.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        gvFirstLoad.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        gvReLoad.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        gvRetrun.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        gvSales.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Same pattern as the other five grids. A grid added later needs both this listener and a
        // matching release line in the outer scroll view's listener.
        gvCurrentInv.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // The first argument is a single code and the second a comma list of quoted codes passed
        // as one string. The quotes are part of the value and must stay as written.
        lstInitialInv=presettlementTable.getInitialInventory("NS","'E','EM','PM'");
        PresettlementAdapter adInitialInv = new PresettlementAdapter(context,lstInitialInv);
        gvInitialInv.setAdapter(adInitialInv);
        // Scrolls each freshly filled grid to its first row.
        gvInitialInv.setSelection(0);

        lstFirstLoad=presettlementTable.getFirstLoad("Rec","'E','EM','PM'");
        PresettlementAdapter adFirstLoad = new PresettlementAdapter(context,lstFirstLoad);
        gvFirstLoad.setAdapter(adFirstLoad);
        gvFirstLoad.setSelection(0);

        lstSale=presettlementTable.getSales("'E','EM','PM'");
        PresettlementAdapter adSale = new PresettlementAdapter(context,lstSale);
        gvSales.setAdapter(adSale);
        gvSales.setSelection(0);

        // Unlike the other queries, the return query takes only a single code and no quoted list.
        lstReturn=presettlementTable.getReturnToWarehouse("Ret");
        PresettlementAdapter adReturn = new PresettlementAdapter(context,lstReturn);
        gvRetrun.setAdapter(adReturn);
        gvRetrun.setSelection(0);

        lstReload=presettlementTable.getReloads("Rec","'E','EM','PM'");
        PresettlementAdapter adReload = new PresettlementAdapter(context,lstReload);
        gvReLoad.setAdapter(adReload);
        gvReLoad.setSelection(0);

        // Uses the same three quoted codes as the other queries, listed in a different order.
        lstCurrentInv=presettlementTable.getCurrentInventory("NS","'EM','E','PM'");
        PresettlementAdapter adCurrentInv = new PresettlementAdapter(context,lstCurrentInv);
        gvCurrentInv.setAdapter(adCurrentInv);
        gvCurrentInv.setSelection(0);

        // The listener only opens the confirmation dialog. Nothing is printed until the user
        // confirms there.
        btPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrintReport();
            }
        });
        return view;
    }

    /**
     * All three adapter callbacks have empty bodies, so calls from an adapter have no effect on
     * this fragment.
     */
    @Override
    public void onMethodCallback(int position) {}

    @Override
    public void onSetPositionCallback() {}

    @Override
    public void onMethodIsEdit() {}


    /**
     * Builds and shows a yes/no dialog with translated title and message. Only the positive button
     * calls print(); the negative one just dismisses, and no text is built.
     */
    private void PrintReport(){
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

    private void print(){

        // The timestamp uses the device's current time and default locale, formatted as
        // day-month-year with a 24-hour clock, e.g. 05-03-2024 14:07:09.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String Date = df1.format(c.getTime());

        String lbPrintDate=cm.GetTranslation(context,"Print Date");
        String lbReportName=cm.GetTranslation(context,"Report Name");
        String lbReportType=cm.GetTranslation(context,"Report Type");
        String lbAvailable=cm.GetTranslation(context,"Available");

        String lbInitialInventory=cm.GetTranslation(context,"Initial Inventory");
        String lbFirstLoad=cm.GetTranslation(context,"FirstLoad");
        String lbReload=cm.GetTranslation(context,"Reload");
        String lbReturn=cm.GetTranslation(context,"Return");
        String lbSales=cm.GetTranslation(context,"Sales");
        String lbCurrentInventory=cm.GetTranslation(context,"Current Inventory");

        String lbSku=cm.GetTranslation(context,"SKU");
        String lbName=cm.GetTranslation(context,"Name");
        String lbInventory=cm.GetTranslation(context,"Inventory");
        String lbQty=cm.GetTranslation(context,"Qty");
        String lbTotalDelivered=cm.GetTranslation(context,"Total Delivered");

        String newLine="\n";
        String msg = "";
        // Every row of the Header configuration cursor adds its column-1 string as its own line at
        // the top of the ticket. A null cursor skips the header block, and the cursor is closed
        // once read.
        Cursor header =dbHelper.calls_Configuration("Header");
        if (header != null) {
            while (header.moveToNext()) {
                msg=msg + header.getString(1)+newLine;
            }
            header.close();
        }
        msg=msg+newLine;
        // The route and sales-rep lines come from the login route and employee lookups and are
        // printed as "label:value".
        msg=msg+cm.GetTranslation(context,"Route")+":"+dbHelper.routes_GetLoginRouteType()+newLine;
        msg=msg+cm.GetTranslation(context,"Sales Rep")+":"+dbHelper.employees_GetLoginName()+newLine;
        msg=msg+lbPrintDate+":"+Date+newLine;
        // The report type is always printed as the translated "Available" label.
        msg=msg+lbReportType+":"+lbAvailable+newLine;

        msg=msg+newLine;
        msg=msg+lbReportName+":"+lbInitialInventory+newLine;
        // Every section has the same layout: report-name line, dashed rule, column headings, rule,
        // one entry per row, then a closing rule and two blank lines. The column headings put "SKU
        // | Name |" on one line and the value label on the next.
        msg=msg+"------------------------- \n";
        msg=msg+lbSku+" | "+lbName+" |\n"+lbInventory+newLine;
        msg=msg+"------------------------- \n";
        // Each row prints as two lines. For SKU A1, name Cola and value 12 it gives "A1 | Cola |"
        // then "12". An empty list prints the headings and rules with no rows.
        for (clsPresettlement clsPresettlements:lstInitialInv)
        {
            msg=msg+clsPresettlements.getSKU()+" | "+clsPresettlements.getName()+" |\n"+clsPresettlements.getValue()+newLine;
        }
        msg=msg+"------------------------- \n"+newLine+newLine;

        msg=msg+lbReportName+":"+lbFirstLoad+newLine;
        msg=msg+"------------------------- \n";
        msg=msg+lbSku+" | "+lbName+" |\n"+lbInventory+newLine;
        msg=msg+"------------------------- \n";
        for (clsPresettlement clsPresettlements:lstFirstLoad)
        {
            msg=msg+clsPresettlements.getSKU()+" | "+clsPresettlements.getName()+" |\n"+clsPresettlements.getValue()+newLine;
        }
        msg=msg+"------------------------- \n"+newLine+newLine;

        // The ticket order is initial inventory, first load, reload, return, sales, current
        // inventory. Reload and return come before sales here, while onCreateView fills the grids
        // in a different order.
        msg=msg+lbReportName+":"+lbReload+newLine;
        msg=msg+"------------------------- \n";
        msg=msg+lbSku+" | "+lbName+" |\n"+lbQty+newLine;
        msg=msg+"------------------------- \n";
        for (clsPresettlement clsPresettlements:lstReload)
        {
            msg=msg+clsPresettlements.getSKU()+" | "+clsPresettlements.getName()+" |\n"+clsPresettlements.getValue()+newLine;
        }
        msg=msg+"------------------------- \n"+newLine+newLine;


        msg=msg+lbReportName+":"+lbReturn+newLine;
        msg=msg+"------------------------- \n";
        msg=msg+lbSku+" | "+lbName+" |\n"+lbQty+newLine;
        msg=msg+"------------------------- \n";
        for (clsPresettlement clsPresettlements:lstReturn)
        {
            msg=msg+clsPresettlements.getSKU()+" | "+clsPresettlements.getName()+" |\n"+clsPresettlements.getValue()+newLine;
        }
        msg=msg+"------------------------- \n"+newLine+newLine;

        msg=msg+lbReportName+":"+lbSales+newLine;
        msg=msg+"------------------------- \n";
        // Sales rows print under the translated Total Delivered heading rather than Inventory or
        // Qty, matching the on-screen column label.
        msg=msg+lbSku+" | "+lbName+" |\n"+lbTotalDelivered+newLine;
        msg=msg+"------------------------- \n";
        for (clsPresettlement clsPresettlements:lstSale)
        {
            msg=msg+clsPresettlements.getSKU()+" | "+clsPresettlements.getName()+" |\n"+clsPresettlements.getValue()+newLine;
        }
        msg=msg+"------------------------- \n"+newLine+newLine;

        msg=msg+lbReportName+":"+lbCurrentInventory+newLine;
        msg=msg+"------------------------- \n";
        msg=msg+lbSku+" | "+lbName+" |\n"+lbInventory+newLine;
        msg=msg+"------------------------- \n";
        // Current inventory is the last section, so its closing rule and blank lines end the
        // ticket text.
        for (clsPresettlement clsPresettlements:lstCurrentInv)
        {
            msg=msg+clsPresettlements.getSKU()+" | "+clsPresettlements.getName()+" |\n"+clsPresettlements.getValue()+newLine;
        }
        msg=msg+"------------------------- \n"+newLine+newLine;

        // The whole ticket goes as a single MESSAGE extra. The context comes from getActivity() in
        // onCreateView, so the cast to Activity holds, and the launch asks for a result with
        // request code 0.
        final Intent intent = new Intent(context, PrintReportActivity.class);
        intent.putExtra("MESSAGE", msg);

        ((Activity) context).startActivityForResult(intent, 0);
    }
}
