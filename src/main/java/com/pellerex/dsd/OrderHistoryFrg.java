/*
 * Shows the order history of the customer stored in the ConsumerId setting: two KPI figures at the
 * top and a grid with one row per order. onCreateView translates the headers and reads the KPI
 * quantity and amount for that customer. Load_Grid then binds an order cursor to the grid through
 * a SimpleCursorAdapter subclass. That subclass reformats each row's quantity and amount after the
 * default binding has written the raw column text.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.OrdersDetailsPromosTable;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class OrderHistoryFrg extends Fragment {
    /**
     * The field is static, so every instance of this fragment shares it. onDestroyView clears it
     * only while it still refers to this instance's grid.
     */
    public static GridView grid;
    ImageButton imageButton;
    Context context;
    EditText txtSearch;
    DatabaseHelper dbHelper;

    // Getting Translation Object
    CommonFunction cm = new CommonFunction();

    final ArrayList list = new ArrayList();
    String IntentValue = "";
    int UserId = 0;
    private int customerId = 0;
    int RouteId = 0;


    private OrdersDetailsPromosTable ordersDetailsPromosTable;

    private TextView txtKpiQty;
    private TextView txtKpiAmount;

    /**
     * With this pattern, whole numbers are grouped in threes and no fraction is shown. For
     * example, 1234567.0 formats as 1,234,567.
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //Inflate the layout for this fragment
        View view = inflater.inflate(
                R.layout.order_history_frg, container, false);

        context = getActivity();

        dbHelper = new DatabaseHelper(context);
        ordersDetailsPromosTable = new OrdersDetailsPromosTable(context);
        grid = (GridView) view.findViewById(R.id.grid);
        txtKpiQty = (TextView) view.findViewById(R.id.txtKpiQty);
        txtKpiAmount = (TextView) view.findViewById(R.id.txtKpiAmount);

        // Getting Translation

        TextView tvHeader = (TextView) view.findViewById(R.id.tvHeader);
        tvHeader.setText(cm.GetTranslation(context,"History of Order"));

        TextView tvSod_PR_Date = (TextView) view.findViewById(R.id.tvSod_PR_Date);
        tvSod_PR_Date.setText(cm.GetTranslation(context,"Date"));

        TextView tvSod_PR_Qty = (TextView) view.findViewById(R.id.tvSod_PR_Qty);
        tvSod_PR_Qty.setText(cm.GetTranslation(context,"Qty"));

        TextView tvAmount = (TextView) view.findViewById(R.id.tvAmount);
        tvAmount.setText(cm.GetTranslation(context,"Amount"));

        TextView tvKpiAmount = (TextView) view.findViewById(R.id.tvKpiAmount);
        tvKpiAmount.setText(cm.GetTranslation(context,"KPI Amount"));

        TextView tvKpiQty = (TextView) view.findViewById(R.id.tvKpiQty);
        tvKpiQty.setText(cm.GetTranslation(context,"KPI Qty"));

        TextView tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        tvStatus.setText(cm.GetTranslation(context,"Status"));




        // A ConsumerId setting that is not a whole number makes parseInt throw, and creating the
        // view fails.
        customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));

        //Kpi Qty
        float kpiQty = dbHelper.order_getKpiQty(customerId);
        //Kpi Amount
        float kpiAmount = dbHelper.order_getKpiAmount(customerId);

        //TextView Kpi Qty
        txtKpiQty.setText(formatter.format(kpiQty));

        //TextView Kpi Amount
        NumberFormat.getCurrencyInstance();
        // The quantity goes through formatter, while the amount goes through the shared currency
        // formatter.
        txtKpiAmount.setText(Utilities.converterIntoCurrencyFormat(kpiAmount));

        Load_Grid();

        return view;
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // Comparing against findViewById keeps a newer instance's grid from being cleared when an
        // older instance's view is destroyed after it.
        if (view != null && grid != null && view.findViewById(R.id.grid) == grid) {
            grid = null;
        }
        super.onDestroyView();
    }


    private void Load_Grid() {

        try {
            // Any exception while building the grid is shown in an alert with its text and is not
            // thrown further.
            Cursor c = dbHelper.Orders_getRecordByRepIdandRouteId(customerId, RouteId, UserId);
            ((Activity) context).startManagingCursor(c);
            // Columns map to views by position: _id to colIsSelected, then Date, Qty, Amount and
            // Status to their own views. The cursor must contain all five columns.
            String[] from = new String[]{"_id", "Date", "Qty", "Amount", "Status"};
            int[] to = new int[]{R.id.colIsSelected, R.id.colDate, R.id.colQty, R.id.colAmount, R.id.colStatus};
            // The cursor is placed in the activity's managed-cursor list and taken off it again as
            // soon as the grid has its adapter.
            MyCursorAdapter sca = new MyCursorAdapter(context, R.layout.today_run_history_order_row, c, from, to, 0);
            grid.setAdapter(sca);

            ((Activity) context).stopManagingCursor(c);

        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setMessage(ex.toString());
            b.show();
        }

    }

    private class MyCursorAdapter extends SimpleCursorAdapter {

        private Context myContext;

        public MyCursorAdapter(Context context, int layout, Cursor c,
                               String[] from, int[] to, int flags) {
            super(context, layout, c, from, to, flags);

            this.myContext = context;
        }

        /**
         * After the default binding writes the raw column text, the quantity and amount are parsed
         * back to doubles and rewritten. Text that Double.parseDouble cannot read throws
         * NumberFormatException out of getView.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Get the current row view.
            View view = super.getView(position, convertView, parent);

            /*****************************
             * Set Qty with format
             ****************************/
            TextView tvQty = (TextView) view.findViewById(R.id.colQty);

            double dValue = Double.parseDouble(tvQty.getText().toString());
            // For example, a Qty of 1500 is shown as 1,500.
            String sValue = formatter.format(dValue);

            tvQty.setText(sValue);

            /*****************************
             * Set Amount with format
             ****************************/
            TextView tvAmount = (TextView) view.findViewById(R.id.colAmount);

            double dAValue = Double.parseDouble(tvAmount.getText().toString());
            // The amount uses the shared currency formatter rather than the grouping pattern used
            // for the quantity.
            String sAValue = Utilities.converterIntoCurrencyFormat(dAValue);

            tvAmount.setText(sAValue);

            return view;
        }
    }
}
