/*
 * Shows the payment history of one customer in a grid, with translated headers above it.
 * onCreateView reads the customer, route and login user ids from the local database. Load_Grid
 * then binds the payment-history cursor to the grid through a SimpleCursorAdapter subclass that
 * rewrites each amount in currency format.
 */
package com.pellerex.dsd;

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

import java.util.ArrayList;

public class PaymentFrg extends Fragment {
    /**
     * The field is static and shared by every instance. onDestroyView clears it only while it
     * still refers to this instance's grid.
     */
    public static GridView grid;
    ImageButton imageButton;
    MyCustomCustomerAdapter adapter;
    Context context;
    EditText txtSearch;
    DatabaseHelper dbHelper;

    // Getting Translation Object
    CommonFunction cm = new CommonFunction();

    final ArrayList list = new ArrayList();
    String IntentValue = "";
    int UserId = 0;
    private int routeId = 0;
    private int customerId = 0;
    int RouteId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //Inflate the layout for this fragment
        View view = inflater.inflate(
                R.layout.payment_frg, container, false);

        context = getActivity();

        dbHelper = new DatabaseHelper(context);

        // A ConsumerId or Routes setting that is not a whole number makes parseInt throw, and
        // creating the view fails.
        customerId = Integer.parseInt(dbHelper
                .Settings_GetValue("ConsumerId"));

        RouteId = Integer.parseInt(dbHelper
                .Settings_GetValue("Routes"));
        UserId = dbHelper.employees_getLoginUserId();

        grid = (GridView) view.findViewById(R.id.grid);

        // Getting Translation
        TextView tvHistorySettlement = (TextView) view.findViewById(R.id.tvHistorySettlement);
        tvHistorySettlement.setText(cm.GetTranslation(context,"History of Payment"));

        TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
        tvDate.setText(cm.GetTranslation(context,"Date"));

        TextView tvAmount = (TextView) view.findViewById(R.id.tvAmount);
        tvAmount.setText(cm.GetTranslation(context,"Amount"));

        Load_Grid();

        return view;
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // Comparing against findViewById keeps a newer instance's grid from being cleared when an
        // older view is destroyed after it.
        if (view != null && grid != null && view.findViewById(R.id.grid) == grid) {
            grid = null;
        }
        super.onDestroyView();
    }

    private void Load_Grid() {

        dbHelper = new DatabaseHelper(context);

        try {
            Cursor c = dbHelper
                    .payments_GetHistory(customerId, RouteId, UserId);
            // The cursor is placed in the activity's managed-cursor list and taken off it again as
            // soon as the grid has its adapter.
            getActivity().startManagingCursor(c);
            // Columns map to views by position: _id to colIsSelected, Date to colDate and Total to
            // colAmount. The cursor must contain all three columns.
            String[] from = new String[]{"_id", "Date", "Total"};
            int[] to = new int[]{R.id.colIsSelected, R.id.colDate,
                    R.id.colAmount};
            MyCursorAdapter sca = new MyCursorAdapter(context,
                    R.layout.today_run_history_payment_row, c, from, to, 0);


            grid.setAdapter(sca);

            getActivity().stopManagingCursor(c);

        } catch (Exception ex) {
            // Any exception while building the grid is shown in an alert with its text and is not
            // thrown further.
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Get the current row view.
            View view = super.getView(position, convertView, parent);

            TextView tvAmount = (TextView) view.findViewById(R.id.colAmount);

            // The amount text written by the default binding is parsed back to a double and shown
            // in currency format. Text that Double.parseDouble cannot read throws
            // NumberFormatException out of getView.
            double dValue = Double.parseDouble(tvAmount.getText().toString());
            String sValue = Utilities.converterIntoCurrencyFormat(dValue);

            tvAmount.setText(sValue);

            return view;

        }

    }
}
