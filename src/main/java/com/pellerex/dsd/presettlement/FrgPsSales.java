/*
 * Shows the pre-settlement sales for the logged-in route as a grid with a currency-formatted grand
 * total, and can print the same rows as a text ticket. onCreateView reads the route and printer
 * settings, builds the table helper, labels the columns and loads the sales list once into
 * lstSales. The Print button goes through PrintReport, which asks for confirmation before print()
 * builds the ticket from that same list. The ticket is sent to the print activity as a single
 * string extra.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.database_helper.PresettlementTable;
import com.pellerex.dsd.R;
import com.integra.integraprint.PrintReportActivity;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FrgPsSales extends Fragment {

    /**
     * Set from getActivity() in onCreateView; the dialog, the translations and the print intent
     * all reuse it, so the print path assumes the view has been created.
     */
    Context context;

    CommonFunction cm = new CommonFunction();

    //Sqlite
    PresettlementTable presettlementTable;
    DatabaseHelper dbHelper;
    int RouteId = 0;
    final Calendar c = Calendar.getInstance();
    private TextView txtTotalSales;
    private Button btPrint;

    private List<clsPresettlement> lstSales;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frg_presettle_sales, container, false);

        //Context
        context = getActivity();

        dbHelper = new DatabaseHelper(context);

        // The "Routes" setting must hold a numeric string: Integer.parseInt throws
        // NumberFormatException otherwise, and the view is never built.
        long routeId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));

        // Both the grand total and the per-customer list below come from this route-scoped table.
        presettlementTable = new PresettlementTable(context, routeId);


        btPrint = (Button) view.findViewById(R.id.btPrint);
        txtTotalSales = (TextView) view.findViewById(R.id.txtTotalSales);

        GridView grid = (GridView) view.findViewById(R.id.Grid);

        //Labels
        TextView tvNumber = (TextView) view.findViewById(R.id.tvNumber);
        tvNumber.setText(cm.GetTranslation(context, "Customer Number"));

        TextView tvName = (TextView)  view.findViewById(R.id.tvName);
        tvName.setText(cm.GetTranslation(context, "Customers"));

        TextView tvProduct = (TextView)  view.findViewById(R.id.tvProduct);
        tvProduct.setText(cm.GetTranslation(context, "Product"));

        TextView tvQty = (TextView)  view.findViewById(R.id.tvQty);
        tvQty.setText(cm.GetTranslation(context, "Qty Delivered"));

        TextView tvTotalAmount = (TextView)  view.findViewById(R.id.tvTotalAmount);
        tvTotalAmount.setText(cm.GetTranslation(context, "Total Amount"));

        TextView tvTotalSalesLabel = (TextView)  view.findViewById(R.id.tvTotalSalesLabel);
        tvTotalSalesLabel.setText(cm.GetTranslation(context, "Total Sales"));

        btPrint.setText(cm.GetTranslation(context, "Print"));

        float tmp = presettlementTable.getSaleTotal();
        // Locale.US fixes the decimal point, so 1234.5 shows as "$1234.50" even on devices whose
        // locale uses a comma.
        txtTotalSales.setText("$" + String.format(Locale.US,"%.2f", tmp));

        // Boolean.parseBoolean is true only for "true" in any letter case; any other value,
        // including null, hides the Print button.
        boolean EnablePrinter = Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter"));

        if (EnablePrinter) {
            btPrint.setVisibility(View.VISIBLE);
        } else {
            btPrint.setVisibility(View.GONE);
        }

        //get list of pre settlement sales by customer
        lstSales = presettlementTable.rptPresettleSalesByCustomers();

        PresettlementSaleAdapter adInitialInv = new PresettlementSaleAdapter(context, lstSales);
        grid.setAdapter(adInitialInv);
        // Starts the grid scrolled to its first row.
        grid.setSelection(0);

        btPrint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PrintReport();
            }
        });

        return view;
    }


    /**
     * Reads the printer setting again when clicked instead of relying on the button's visibility,
     * and only the dialog's positive answer reaches print().
     */
    private void PrintReport(){

        boolean EnablePrinter = Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter"));

        if (EnablePrinter) {
            new AlertDialog.Builder(context)
                    .setTitle(cm.GetTranslation(context, "Impresion de Ticket"))
                    .setMessage(cm.GetTranslation(context, "Deseas Imprimir el Ticket?"))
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
    }

    /**
     * Builds the ticket top to bottom: configured header lines, route and sales rep, date, column
     * headings, two lines per sale, then a closing rule and blank lines for paper feed.
     */
    private void print(){

        //Labels on report
        String Rpt_Date = cm.GetTranslation(context, "Date");
        String Rpt_Header_Customer_Number = cm.GetTranslation(context, "Customers Number");
        String Rpt_Header_Customers = cm.GetTranslation(context, "Customers");
        String Rpt_Header_Product = cm.GetTranslation(context, "Product");
        String Rpt_Header_QtyDelivered = cm.GetTranslation(context, "Qty Delivered");
        String Rpt_Header_TotalAmount = cm.GetTranslation(context, "Total Amount");

        String msg = "";
        String newLine = "\n";

        // Column 1 of each "Header" configuration row becomes one ticket line; a null cursor just
        // leaves the ticket without a header.
        Cursor header = dbHelper.calls_Configuration("Header");
        if(header != null){
            while(header.moveToNext()){
                msg += header.getString(1) + newLine;
            }
            // Closed only inside the null check, once every row has been read.
            header.close();
        }

        msg += newLine;
        msg += cm.GetTranslation(context, "Route") + ":" + dbHelper.routes_GetLoginRouteType() + newLine;
        msg += cm.GetTranslation(context, "Sales Rep") + ":" + dbHelper.employees_GetLoginName() + newLine;
        msg += newLine;
        msg += Rpt_Date + ":" + Utilities.getStringDate(true) + newLine;

        msg += newLine;
        msg += "------------------------- " + "\n";

        msg += Rpt_Header_Customer_Number + " | " + Rpt_Header_Customers + " |\n" ;
        msg += Rpt_Header_Product + " | " + Rpt_Header_QtyDelivered + " | " + Rpt_Header_TotalAmount  + newLine;
        msg += "------------------------- " + "\n";

        // Each record takes two lines, mirroring the two-line column heading: "number | name |",
        // then "product | qty | amount". The amount uses its default string form, not the "$"
        // two-decimal form shown on screen.
        for (clsPresettlement ob : lstSales) {

            msg += ob.getCustomerNumber() + " | " + ob.getName() + " |\n" ;
            msg += ob.getProductName() + " | " + ob.getQty() + " | " + ob.getTotalAmount() + newLine;

        }

        msg += "------------------------- " + "\n" + newLine + newLine;

        Intent intent = new Intent(context, PrintReportActivity.class);
        // The whole ticket travels as the "MESSAGE" extra. Because it is started from the host
        // activity with request code 0, any result goes to that activity, not to this fragment.
        intent.putExtra("MESSAGE", msg);
        ((Activity) context).startActivityForResult(intent, 0);

    }

}
