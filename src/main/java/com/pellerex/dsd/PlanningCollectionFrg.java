/*
 * Shows the current customer's unpaid invoices in a grid, with summary totals, as one tab of the
 * planning screen. onCreateView sets every column and footer caption from a translation key and
 * reads the customer id from the ConsumerId setting. It fills the grid through Load_Grid, then
 * writes the total, paid, pending, exceeded and exceeded-percent figures from a single totals
 * record. Load_Grid catches its own errors and shows them in a dialog. Errors from reading the
 * setting or the totals are not caught here.
 */
package com.pellerex.dsd;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.ActionsTable;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.InvoicesTable;
import com.pellerex.dsd.sfa_invoice.Today_Run_Unpaid_Invoices_Adapter;
import com.pellerex.dsd.sfa_invoice.clsInvoiceData;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlanningCollectionFrg extends Fragment {
    private GridView grid;
    private InvoicesTable invoicesTable;
    private ActionsTable actionsTable;
    Context context;
    CommonFunction cm = new CommonFunction();
    DatabaseHelper dbHelper;
    ImageButton imageButton;

    /**
     * These value fields hold the summary totals; they are filled at the end of onCreateView, not
     * in Load_Grid.
     */
    private TextView txtTotal, txtPaid, txtPending, txtExceeded, txtExceededPercent;
    private Today_Run_Unpaid_Invoices_Adapter adapter;
    EditText txtSearch;
    final ArrayList list = new ArrayList();
    String IntentValue = "";
    private int customerId = 0;
    int RouteId = 0;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.planning_collection_frg, container, false);
        context = getActivity();
        dbHelper = new DatabaseHelper(context);
        invoicesTable = new InvoicesTable(context);

        txtTotal = (TextView) view.findViewById(R.id.txtTotal);
        txtPaid = (TextView) view.findViewById(R.id.txtPaid);
        txtPending = (TextView) view.findViewById(R.id.txtPending);
        txtExceeded = (TextView) view.findViewById(R.id.txtExceeded);
        txtExceededPercent = (TextView) view.findViewById(R.id.txtExceededPercent);
        TextView tvHeader = (TextView) view.findViewById(R.id.tvHeader);
        // Each caption below uses an English phrase as its translation key. The same key, such as
        // "Total Amount", serves both a column header and a footer label.
        String header = cm.GetTranslation(context, "Unpaid Invoices");
        tvHeader.setText(header);
        TextView tvInvoiceDate = (TextView) view.findViewById(R.id.tvInvoiceDate);
        String InvoiceDate = cm.GetTranslation(context, "Date");
        tvInvoiceDate.setText(InvoiceDate);
        TextView tvInvoiceNumber = (TextView) view.findViewById(R.id.tvInvoiceNumber);
        String InvoiceNumber = cm.GetTranslation(context, "Invoice Number");
        tvInvoiceNumber.setText(InvoiceNumber);
        TextView tvTotal_Amount = (TextView) view.findViewById(R.id.tvTotalAmount);
        String Total_Amount = cm.GetTranslation(context, "Total Amount");
        tvTotal_Amount.setText(Total_Amount);
        TextView tvPaid_Amount = (TextView) view.findViewById(R.id.tvPaidAmount);
        String Paid_Amount = cm.GetTranslation(context, "Paid Amount");
        tvPaid_Amount.setText(Paid_Amount);
        TextView tvPending_Amount = (TextView) view.findViewById(R.id.tvPendingAmount);
        String Pending_Amount = cm.GetTranslation(context, "Pending");
        tvPending_Amount.setText(Pending_Amount);
        TextView tvExceededAmount = (TextView) view.findViewById(R.id.tvExceededAmount);
        String Exceeded_Amount = cm.GetTranslation(context, "Exceeded");
        tvExceededAmount.setText(Exceeded_Amount);
        TextView tvExceededPercent = (TextView) view.findViewById(R.id.tvExceededPercent);
        String ExceededPercent_Amount = cm.GetTranslation(context, "%Exceeded");
        tvExceededPercent.setText(ExceededPercent_Amount);

        TextView tvDueDate = (TextView) view.findViewById(R.id.tvDueDate);
        String tvDueDate_Amount = cm.GetTranslation(context, "Due Date");
        tvDueDate.setText(tvDueDate_Amount);

        TextView tvFinalExceededPrec = (TextView) view.findViewById(R.id.tvFinalExceededPrec);
        String tvFinalExceededPrec_Amount = cm.GetTranslation(context, "Total %Exceeded");
        tvFinalExceededPrec.setText(tvFinalExceededPrec_Amount);
        TextView tvFinalExceeded = (TextView) view.findViewById(R.id.tvFinalExceeded);
        String tvFinalExceeded_Amount = cm.GetTranslation(context, "Total Exceeded");
        tvFinalExceeded.setText(tvFinalExceeded_Amount);
        TextView tvFinalTotal = (TextView) view.findViewById(R.id.tvFinalTotal);
        String tvFinalTotal_Amount = cm.GetTranslation(context, "Total Amount");
        tvFinalTotal.setText(tvFinalTotal_Amount);
        TextView tvFinalPaid = (TextView) view.findViewById(R.id.tvFinalPaid);
        String tvFinalPaid_Amount = cm.GetTranslation(context, "Paid Amount");
        tvFinalPaid.setText(tvFinalPaid_Amount);
        TextView tvFinalPending = (TextView) view.findViewById(R.id.tvFinalPending);
        String tvFinalPending_Amount = cm.GetTranslation(context, "Pending");
        tvFinalPending.setText(tvFinalPending_Amount);

        // This is parsed outside any try, so an empty or non-numeric setting throws from
        // onCreateView. It must be set before Load_Grid and the totals query, which both use it.
        customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));

        grid = (GridView) view.findViewById(R.id.grid);

        Load_Grid();

        // The totals come from their own query rather than from the grid rows. It runs after
        // Load_Grid and outside its try, so a failure here does not become a dialog.
        clsInvoiceData total = invoicesTable.invoice_getTotalAmountByCustomerId(customerId, 0);
        // Amounts use the device's default locale for the currency symbol and separators.
        NumberFormat formatter = NumberFormat.getCurrencyInstance();
        txtTotal.setText(formatter.format(total.getTotalAmount()));
        txtPaid.setText(formatter.format(total.getTotalPaid()));
        txtPending.setText(formatter.format(total.getTotalPending()));
        txtExceeded.setText(formatter.format(total.getExceededAmount()));
        // Locale.US keeps the decimal point a dot, and the sign goes in front with two decimals:
        // 7.5 becomes "%7.50".
        txtExceededPercent.setText("%" + String.format(Locale.US, "%.2f", total.getExceededPercent()));

        return view;
    }

    private void Load_Grid() {
        try {
            // The grid rows are fetched with the same customer id and second argument 0 that the
            // totals query uses.
            List<clsInvoiceData> invoices = invoicesTable.invoice_getHistoryInvoicesByCustomerId(customerId, 0);
            adapter = new Today_Run_Unpaid_Invoices_Adapter(context, invoices);
            // The grid is looked up in onCreateView before this call, so the check only guards a
            // layout without R.id.grid.
            if (grid != null) {
                grid.setAdapter(adapter);
                grid.setSelection(0);
            }
        } catch (Exception ex) {
            // The exception text is shown in a dialog and the grid keeps no adapter. The totals
            // are still written afterwards.
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setMessage(ex.toString());
            b.show();
        }
    }

}
