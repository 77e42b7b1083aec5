/*
 * Shows four read-only presettlement grids (initial inventory, customer returns, returns to
 * warehouse, current inventory) and can print them as one text ticket. onCreateView reads the
 * route id and printer flag from settings, sets translated column headers on each grid, and wires
 * touch handling so each grid scrolls inside the outer ScrollView. It then loads the four lists
 * once from a PresettlementTable, using the filter codes passed to its getters. The print button
 * asks for confirmation, and print() formats those same stored lists and hands the text to
 * PrintReportActivity.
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

/**
 * Fragment for the presettlement grids; it also takes adapter callbacks through
 * AvailableAdapterCallback.
 */
public class FrgPsNotAvailable extends Fragment  implements AvailableAdapterCallback
{
    /**
     * Set to the host activity in onCreateView; print() later casts it back to Activity to start
     * the print screen.
     */
    private Context context;

    private TextView tvFirstLoad, tvReload, tvHeader, tvSales, tvInventory, tvReturn, tvInitialInventory;

    /**
     * Filled once in onCreateView and read again by print(), so a printed ticket shows the rows as
     * they were when the view was built, not a fresh query.
     */
    private List<clsPresettlement> lstInitialInv, lstCustomerReturn, lstReturn, lstCurrentInv;
    /**
     * Supplies the translated text for every label and header on screen and on the ticket.
     */
    private CommonFunction cm = new CommonFunction();
    /**
     * Created in onCreateView; print() relies on it for the header lines, route and employee name,
     * so print() is only reachable after the view exists.
     */
    private DatabaseHelper dbHelper;
    private PresettlementTable presettlementTable;
    private Button btPrint;
    private ListView myList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.frg_presettle_notavalible, container, false);
        this.context = getActivity();
        dbHelper = new DatabaseHelper(context);
        // The Routes setting must hold a decimal integer; if it does not, parseInt throws and the
        // view is never returned. The int result is widened to long for the table constructor.
        long routeId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        presettlementTable = new PresettlementTable(this.context, routeId);

        View vInitialInventory = view.findViewById(R.id.iInitialInventory);
        View vCurrentInventory = view.findViewById(R.id.iCurrentInventory);
        View vReturn = view.findViewById(R.id.iReturn);
        View vReturnCustomer = view.findViewById(R.id.iReturnCustomer);

        btPrint = (Button)view.findViewById(R.id.btPrint);
        btPrint.setText(cm.GetTranslation(context,"Print"));
        // parseBoolean is true only for the text "true" in any letter case; a missing value or any
        // other text hides the print button.
        if(Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter")))
        {
            btPrint.setVisibility(View.VISIBLE);
        }
        else
        {
            btPrint.setVisibility(View.GONE);
        }

        // The four included blocks reuse the same child ids (tvHeading, tvSku, tvName,
        // tvInventory, Grid), so each lookup goes through its own include view to get that block's
        // widgets.
        TextView tvHeadingInitialInv = (TextView) vInitialInventory.findViewById(R.id.tvHeading);
        tvHeadingInitialInv.setText(cm.GetTranslation(context,"Initial Inventory"));
        TextView tvSkuInitialInv = (TextView) vInitialInventory.findViewById(R.id.tvSku);
        tvSkuInitialInv.setText(cm.GetTranslation(context,"SKU"));
        TextView tvNameInitialInv = (TextView) vInitialInventory.findViewById(R.id.tvName);
        tvNameInitialInv.setText(cm.GetTranslation(context,"Name"));
        TextView tvInventoryInitialInv = (TextView) vInitialInventory.findViewById(R.id.tvInventory);
        tvInventoryInitialInv.setText(cm.GetTranslation(context,"Inventory"));
        final GridView gvInitialInv = (GridView) vInitialInventory.findViewById(R.id.Grid);

        TextView tvHeadingReturnCustomer = (TextView) vReturnCustomer.findViewById(R.id.tvHeading);
        tvHeadingReturnCustomer.setText(cm.GetTranslation(context,"Return Customer"));
        TextView tvSku = (TextView) vReturnCustomer.findViewById(R.id.tvSku);
        tvSku.setText(cm.GetTranslation(context,"SKU"));
        TextView tvName = (TextView) vReturnCustomer.findViewById(R.id.tvName);
        tvName.setText(cm.GetTranslation(context,"Name"));
        TextView tvInventory = (TextView) vReturnCustomer.findViewById(R.id.tvInventory);
        // Both return grids label their value column "Qty", while the two inventory grids use
        // "Inventory"; print() keeps the same split.
        tvInventory.setText(cm.GetTranslation(context,"Qty"));
        final GridView gvCustomerReturn = (GridView) vReturnCustomer.findViewById(R.id.Grid);

        TextView tvHeadingCurrentInv = (TextView) vCurrentInventory.findViewById(R.id.tvHeading);
        tvHeadingCurrentInv.setText(cm.GetTranslation(context,"Current Inventory"));
        TextView tvSkuCurrentInv = (TextView) vCurrentInventory.findViewById(R.id.tvSku);
        tvSkuCurrentInv.setText(cm.GetTranslation(context,"SKU"));
        TextView tvNameCurrentInv = (TextView) vCurrentInventory.findViewById(R.id.tvName);
        tvNameCurrentInv.setText(cm.GetTranslation(context,"Name"));
        TextView tvTotalCurrentInv = (TextView) vCurrentInventory.findViewById(R.id.tvInventory);
        tvTotalCurrentInv.setText(cm.GetTranslation(context,"Inventory"));
        final GridView gvCurrentInv = (GridView) vCurrentInventory.findViewById(R.id.Grid);

        TextView tvHeadingReturn = (TextView) vReturn.findViewById(R.id.tvHeading);
        tvHeadingReturn.setText(cm.GetTranslation(context,"Return"));
        TextView tvSkuReturn = (TextView) vReturn.findViewById(R.id.tvSku);
        tvSkuReturn.setText(cm.GetTranslation(context,"SKU"));
        TextView tvNameReturn = (TextView) vReturn.findViewById(R.id.tvName);
        tvNameReturn.setText(cm.GetTranslation(context,"Name"));
        TextView tvReturn = (TextView) vReturn.findViewById(R.id.tvInventory);
        tvReturn.setText(cm.GetTranslation(context,"Qty"));
        final GridView gvRetrun = (GridView) vReturn.findViewById(R.id.Grid);

        ScrollView sv = (ScrollView) view.findViewById(R.id.parent_scroll);

        // A touch on the outer ScrollView lets the grids' ancestors intercept touches again, so
        // dragging outside a grid scrolls the whole page. Returning false leaves the event to the
        // ScrollView's normal handling.
        sv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gvInitialInv.getParent().requestDisallowInterceptTouchEvent(false);
                gvRetrun.getParent().requestDisallowInterceptTouchEvent(false);
                gvCustomerReturn.getParent().requestDisallowInterceptTouchEvent(false);
                gvCurrentInv.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        gvInitialInv.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // While a finger is on this grid, its ancestors, including the ScrollView, are
                // told not to steal the gesture, so the grid scrolls its own rows. Returning false
                // keeps the grid's own scrolling working.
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

        gvCustomerReturn.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        gvCurrentInv.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // The second argument is passed with its own single quotes ("'P'"), and the
        // current-inventory call below passes several quoted codes the same way; keep that form if
        // adding codes.
        lstInitialInv = presettlementTable.getInitialInventory("NA","'P'");
        PresettlementAdapter adInitialInv = new PresettlementAdapter(context, lstInitialInv);
        gvInitialInv.setAdapter(adInitialInv);
        // Starts each grid at its first row.
        gvInitialInv.setSelection(0);

        lstCustomerReturn = presettlementTable.getReturnCustomer();
        PresettlementAdapter adCustomer = new PresettlementAdapter(context, lstCustomerReturn);
        gvCustomerReturn.setAdapter(adCustomer);
        gvCustomerReturn.setSelection(0);

        // Return-to-warehouse rows are filtered by the code "RetNA", while customer returns take
        // no filter argument.
        lstReturn = presettlementTable.getReturnToWarehouse("RetNA");
        PresettlementAdapter adReturn = new PresettlementAdapter(context, lstReturn);
        gvRetrun.setAdapter(adReturn);
        gvRetrun.setSelection(0);

        // Current inventory uses the same "NA" first argument as initial inventory but a
        // three-code list in the same quoted, comma-separated form.
        lstCurrentInv = presettlementTable.getCurrentInventory("NA","'EM','E','PM'");
        PresettlementAdapter adCurrentInv = new PresettlementAdapter(context, lstCurrentInv);
        gvCurrentInv.setAdapter(adCurrentInv);
        gvCurrentInv.setSelection(0);


        // Printing goes through a confirmation dialog instead of starting straight away.
        btPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrintReport();
            }
        });

        return view;
    }

    private void PrintReport()
    {
        // Yes runs print(); No only dismisses, so nothing is built or sent.
        new AlertDialog.Builder(context)
                .setTitle(cm.GetTranslation(context, "Impresion de Ticket"))
                .setMessage(cm.GetTranslation(context, "Deseas Imprimir el Ticket?"))

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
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

    private void print()
    {
        // The time stamp is taken when printing, in day-month-year order with 24-hour time,
        // separated by dashes and colons.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String Date = df1.format(c.getTime());

        String lbPrintDate = cm.GetTranslation(context, "Print Date");
        String lbReportName = cm.GetTranslation(context, "Report Name");
        String lbReportType = cm.GetTranslation(context, "Report Type");
        String lbAvailable = cm.GetTranslation(context, "Available");
        String lbInitialInventory = cm.GetTranslation(context, "Initial Inventory");
        String lbCustomerReturn = cm.GetTranslation(context, "CustomerReturn");
        String lbReturn = cm.GetTranslation(context, "Return");
        String lbCurrentInventory = cm.GetTranslation(context, "Current Inventory");


        String lbSku = cm.GetTranslation(context,"SKU");
        String lbName = cm.GetTranslation(context,"Name");
        String lbInventory = cm.GetTranslation(context,"Inventory");
        String lbQty = cm.GetTranslation(context,"Qty");

        String newLine = "\n";
        String msg = "";

        // Each row of the "Header" configuration adds its second column (index 1) as one ticket
        // line; a null cursor just skips the header block, and the cursor is closed after reading.
        Cursor header = dbHelper.calls_Configuration("Header");
        if(header != null)
        {
            while(header.moveToNext())
            {
                msg += header.getString(1) + newLine;
            }
            header.close();
        }

        msg += newLine;
        // Route, sales rep, print date and report type each print as "label:value" with no space
        // after the colon.
        msg += cm.GetTranslation(context, "Route") + ":" + dbHelper.routes_GetLoginRouteType() + newLine;
        msg += cm.GetTranslation(context, "Sales Rep") + ":" + dbHelper.employees_GetLoginName() + newLine;
        msg += lbPrintDate + ":" + Date + newLine;
        msg += lbReportType + ":" + lbAvailable + newLine;
        msg += newLine;
        msg += lbReportName + ":" +  lbInitialInventory + newLine;
        msg += "------------------------- \n";
        // Each column header and each data row spans two ticket lines: SKU and name first, then
        // the value alone.
        msg += lbSku + " | " + lbName + " |\n" + lbInventory + newLine;
        msg += "------------------------- \n";
        // Example: a row with SKU "A1", name "Cola" and value 12 adds "A1 | Cola |" and then "12".
        // An empty list prints only the section title, dashes and column header.
        for(clsPresettlement ob: lstInitialInv)
        {
            msg += ob.getSKU() + " | " + ob.getName() + " |\n" + ob.getValue() + newLine;
        }
        msg += "------------------------- \n" + newLine + newLine;

        msg += lbReportName + ":" + lbCustomerReturn + newLine;
        msg += "------------------------- \n";
        msg += lbSku + " | " + lbName + " |\n" + lbQty + newLine;
        msg += "------------------------- \n";
        // Same two-line layout for customer returns, under the "Qty" header.
        for (clsPresettlement ob : lstCustomerReturn)
        {
            msg += ob.getSKU() + " | " + ob.getName() + " |\n" + ob.getValue() + newLine;
        }
        msg += "------------------------- \n" + newLine + newLine;

        msg += lbReportName + ":" +  lbReturn + newLine;
        msg += "------------------------- \n";
        msg += lbSku + " | " + lbName + " |\n" + lbQty + newLine;
        msg += "------------------------- \n";
        // Same two-line layout for returns to warehouse.
        for(clsPresettlement ob: lstReturn)
        {
            msg += ob.getSKU() + " | " + ob.getName() + " |\n" + ob.getValue() + newLine;
        }
        msg += "------------------------- \n" + newLine + newLine;

        msg += lbReportName + ":" +  lbCurrentInventory + newLine;
        msg += "------------------------- \n";
        msg += lbSku + " | " + lbName + " |\n" + lbInventory + newLine;
        msg += "------------------------- \n";
        // Same two-line layout for current inventory, the last section; each section ends with a
        // dash line and two blank lines.
        for(clsPresettlement ob: lstCurrentInv)
        {
            msg += ob.getSKU() + " | " + ob.getName() + " |\n" + ob.getValue() + newLine;
        }
        msg += "------------------------- \n" + newLine + newLine;


        // The whole ticket text travels in the "MESSAGE" extra. The activity is started for a
        // result with request code 0 through the host activity.
        Intent cal = new Intent(context, PrintReportActivity.class);
        cal.putExtra("MESSAGE",msg);

        ((Activity) context).startActivityForResult(cal, 0);

    }

    /**
     * Callbacks from the adapter interface; their bodies are empty, so they have no effect on this
     * screen.
     */
    @Override
    public void onMethodCallback(int position) {

    }

    @Override
    public void onSetPositionCallback() {

    }

    @Override
    public void onMethodIsEdit() {

    }
}
