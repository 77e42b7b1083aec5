/*
 * Shows the route's unsettled expenses in a grid and lets the user mark each one, or all of them,
 * as selected. It then returns the total of the selected amounts to Sod_Money_New as the
 * "Expenses" extra. onCreate reads the route id and the payment amounts carried in by the
 * launching intent, then calls Load_Grid, which binds a cursor to MyCursorAdapter and refreshes
 * the total through Load_TotalAmount. Selection state lives in the database, not in the views: row
 * taps and the select-all box write it through dbHelper, and both the adapter and the tap handler
 * read it back to colour rows. startGraphActivity sends all eight amounts back so the caller's
 * figures survive the round trip, with Expenses replaced by the selected total.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;

import java.text.NumberFormat;

public class Sod_Money_Settlement_Expenses extends Activity {

    Context context = this;
    CommonFunction cm = new CommonFunction();
    DatabaseHelper dbHelper;
    /**
     * Static, so it refers to the grid of whichever instance ran onCreate most recently.
     */
    public static GridView grid;
    /**
     * Overwritten on every getView call, so it only ever holds the first column of the last row
     * bound.
     */
    private TextView Gridtv;
    TextView txtTotalAmount;
    Button btClose;
    CheckBox cbselectall;
    /**
     * Both are parsed from settings in onCreate; RouteId chooses which expenses the cursor
     * returns.
     */
    int IsSOD = 0, RouteId = 0;

    /**
     * Filled from the launching intent's extras and sent back unchanged by startGraphActivity,
     * except iExpenses, which Load_TotalAmount replaces; a missing extra arrives as null and is
     * forwarded as null.
     */
    String iCash = "", iCheques = "", iCredit = "", iCreditCard = "", iTransfer = "", iBanking = "", iCreditReturn = "", iExpenses = "";
    /**
     * Uses the device's default locale and is used only for the on-screen total; the value passed
     * back goes through Utilities instead.
     */
    NumberFormat format = NumberFormat.getCurrencyInstance();

    // hardware back button returns to Sod_Money_New
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first, non-repeated back press navigates; the event still reaches super, so the
        // platform's own back handling runs as well.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            startGraphActivity(Sod_Money_New.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sod_money_settlement_expenses);

        dbHelper = new DatabaseHelper(this);

        // Lifts every thread-policy check on API levels above 9, so the database calls made on the
        // UI thread below are not flagged.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        grid = (GridView) findViewById(R.id.grid);
        ScrollView parentScroll = (ScrollView) findViewById(R.id.parent_scroll);
        GridView childScroll = (GridView) findViewById(R.id.grid);

        // A missing or non-numeric "Routes" setting throws NumberFormatException here, before any
        // view is wired up.
        RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));

        // Touching the outer ScrollView lets it intercept touches again, undoing the block set by
        // the grid's listener below; returning false keeps normal scrolling.
        parentScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                findViewById(R.id.grid).getParent()
                        .requestDisallowInterceptTouchEvent(false);

                return false;
            }
        });

        // While the grid is touched, the parent is told not to intercept, so the grid scrolls by
        // itself instead of the whole page moving.
        childScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Disallow the touch request for parent scroll on touch of
                // child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        btClose = (Button) findViewById(R.id.btClose);
        txtTotalAmount = (TextView) findViewById(R.id.txtTotalAmount);

        TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
        // Every label goes through GetTranslation, so the header and column captions follow the
        // translation table rather than the layout text.
        tvHeader.setText(cm.GetTranslation(context, "Expenses Not Settled"));

        TextView tvDate = (TextView) findViewById(R.id.tvDate);
        tvDate.setText(cm.GetTranslation(context, "Date"));

        TextView tvExpense = (TextView) findViewById(R.id.tvExpense);
        tvExpense.setText(cm.GetTranslation(context, "Expense"));

        TextView tvNotes = (TextView) findViewById(R.id.tvNotes);
        tvNotes.setText(cm.GetTranslation(context, "Notes"));

        TextView tvAmount = (TextView) findViewById(R.id.tvAmount);
        tvAmount.setText(cm.GetTranslation(context, "Amount"));

        TextView tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);
        tvTotalAmount.setText(cm.GetTranslation(context, "Total Amount"));

        TextView tvPayment = (TextView) findViewById(R.id.tvPayment);
        tvPayment.setText(cm.GetTranslation(context, "Pay"));

        btClose.setText(cm.GetTranslation(context, "Close"));

        IsSOD = Integer.parseInt(dbHelper.Settings_GetValue("IsSOD"));

        cbselectall = (CheckBox) findViewById(R.id.cbselectall);

        // These must be read before Load_Grid, because Load_Grid ends in Load_TotalAmount, which
        // overwrites iExpenses with the selected total.
        iCash = getIntent().getStringExtra("Cash");
        iCheques = getIntent().getStringExtra("Cheques");
        iCredit = getIntent().getStringExtra("Credit");
        iCreditCard = getIntent().getStringExtra("CreditCard");
        iTransfer = getIntent().getStringExtra("Transfer");
        iBanking = getIntent().getStringExtra("Banking");
        iCreditReturn = getIntent().getStringExtra("CreditReturn");
        iExpenses = getIntent().getStringExtra("Expenses");

        // Load_Grid sets iExpenses from the selected total over the "Expenses" extra read above.
        Load_Grid();

        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both database calls finish before navigating; iExpenses already holds the last
                // computed total, so it is forwarded unchanged.
                dbHelper.productreceivals_ClearIsSelectFlag();
                dbHelper.productreceivalsdetails_DeleteIsSaveEqualtoZero();

                startGraphActivity(Sod_Money_New.class);
            }
        });

        cbselectall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Writes 1 or 0 to every expense, then reloads the whole grid so each row's colour
                // and the total are read back from the database.
                if (cbselectall.isChecked()) {
                    dbHelper.expenses_CheckAndUnCheckAllItems(1);
                } else {
                    dbHelper.expenses_CheckAndUnCheckAllItems(0);
                }

                Load_Grid();
            }
        });

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                TextView tv;
                // colIsSelected is bound to the "_id" column, so its text is the row's database
                // id; its text colour always matches its background, which hides the number.
                tv = (TextView) v.findViewById(R.id.colIsSelected);
                int tid = Integer.parseInt(tv.getText()
                        .toString());

                // The returned flag is the row's new state and decides the colours; the tapped row
                // is repainted in place without rebinding the adapter.
                int IsSelected = dbHelper.expenses_UpdateIsSelected(tid);

                if (IsSelected == 1) {
                    TextView gtv1 = (TextView) v.findViewById(R.id.colIsSelected);
                    gtv1.setBackgroundColor(getResources().getColor(R.color.lightgreen));
                    gtv1.setTextColor(getResources().getColor(R.color.lightgreen));

                    TextView gtvDate = (TextView) v.findViewById(R.id.colDate);
                    gtvDate.setBackgroundColor(getResources().getColor(R.color.lightgrey));

                    TextView gtvExpense = (TextView) v.findViewById(R.id.colExpense);
                    gtvExpense.setBackgroundColor(getResources().getColor(R.color.lightgrey));

                    TextView gtvnotes = (TextView) v.findViewById(R.id.colNotes);
                    gtvnotes.setBackgroundColor(getResources().getColor(R.color.lightgrey));

                    TextView gtvAmount = (TextView) v.findViewById(R.id.colAmount);
                    gtvAmount.setBackgroundColor(getResources().getColor(R.color.lightgrey));

                    TextView gtvPay = (TextView) v.findViewById(R.id.colPay);
                    gtvPay.setBackgroundColor(getResources().getColor(R.color.lightgrey));

                } else {
                    TextView gtv1 = (TextView) v.findViewById(R.id.colIsSelected);
                    gtv1.setBackgroundColor(getResources().getColor(R.color.grey));
                    gtv1.setTextColor(getResources().getColor(R.color.grey));

                    TextView gtvDate = (TextView) v.findViewById(R.id.colDate);
                    gtvDate.setBackgroundColor(getResources().getColor(R.color.grey));

                    TextView gtvExpense = (TextView) v.findViewById(R.id.colExpense);
                    gtvExpense.setBackgroundColor(getResources().getColor(R.color.grey));

                    TextView gtvnotes = (TextView) v.findViewById(R.id.colNotes);
                    gtvnotes.setBackgroundColor(getResources().getColor(R.color.grey));

                    TextView gtvAmount = (TextView) v.findViewById(R.id.colAmount);
                    gtvAmount.setBackgroundColor(getResources().getColor(R.color.grey));

                    TextView gtvPay = (TextView) v.findViewById(R.id.colPay);
                    gtvPay.setBackgroundColor(getResources().getColor(R.color.grey));
                }

                // Keeps the select-all box in step with the database after a single-row change,
                // for example unchecking it once any row is deselected.
                int IsSelectAllItemInGrid = dbHelper.expenses_IsSelectAllItemInGrid();

                if (IsSelectAllItemInGrid == 1) {
                    cbselectall.setChecked(true);
                } else {
                    cbselectall.setChecked(false);
                }

                // Recomputes the total and, through it, the iExpenses value that will be sent
                // back.
                Load_TotalAmount();
            }
        });

    }

    private void Load_Grid() {
        try {
            // startManagingCursor followed by stopManagingCursor leaves the activity not managing
            // the cursor, while the adapter keeps using it.
            Cursor c = this.dbHelper.expenses_FullRecevieProduct(RouteId);
            startManagingCursor(c);

            // Columns map to views by position: "_id" to colIsSelected, "Date" to colDate, "Name"
            // to colExpense, "Notes" to colNotes, "Amount" to colAmount and "Payment" to colPay.
            String[] from = new String[]{"_id", "Date", "Name", "Notes", "Amount", "Payment"};

            int[] to = new int[]{R.id.colIsSelected, R.id.colDate, R.id.colExpense, R.id.colNotes, R.id.colAmount, R.id.colPay};

            MyCursorAdapter sca = new MyCursorAdapter(this, R.layout.sod_money_settlement_expenses_row, c, from, to, 0);

            grid.setAdapter(sca);

            stopManagingCursor(c);

        } catch (Exception ex) {
            // Any failure while querying or binding is shown as a dialog containing the exception
            // text; the total below is still refreshed.
            AlertDialog.Builder b = new AlertDialog.Builder(Sod_Money_Settlement_Expenses.this);
            b.setMessage(ex.toString());
            b.show();

        }
        Load_TotalAmount();
    }

    /**
     * Recolours every row as it is bound, because recycled views keep the colours of the row they
     * last showed.
     */
    private class MyCursorAdapter extends SimpleCursorAdapter {
        private Context myContext;

        public MyCursorAdapter(Context context, int layout, Cursor c,
                               String[] from, int[] to, int flags) {
            super(context, layout, c, from, to, flags);

            myContext = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);

            Gridtv = (TextView) view.findViewById(R.id.colIsSelected);

            // Stores the row's position in the adapter as the view's tag.
            Gridtv.setTag(new Integer(position));

            int tid = Integer.parseInt(Gridtv.getText()
                    .toString());

            // One database lookup per bound row, keyed by the hidden id in the first column.
            int IsSelect = dbHelper.expenses_GetIsSelected(tid);

            if (IsSelect == 1) {
                Gridtv.setBackgroundColor(getResources().getColor(R.color.lightgreen));
                Gridtv.setTextColor(getResources().getColor(R.color.lightgreen));

                TextView tvDate = (TextView) view.findViewById(R.id.colDate);
                tvDate.setBackgroundColor(getResources().getColor(R.color.lightgrey));

                TextView colExpense = (TextView) view.findViewById(R.id.colExpense);
                colExpense.setBackgroundColor(getResources().getColor(R.color.lightgrey));

                TextView colNotes = (TextView) view.findViewById(R.id.colNotes);
                colNotes.setBackgroundColor(getResources().getColor(R.color.lightgrey));

                TextView colAmount = (TextView) view.findViewById(R.id.colAmount);
                colAmount.setBackgroundColor(getResources().getColor(R.color.lightgrey));

                TextView colPay = (TextView) view.findViewById(R.id.colPay);
                colPay.setBackgroundColor(getResources().getColor(R.color.lightgrey));

            } else {
                Gridtv.setBackgroundColor(getResources().getColor(R.color.grey));
                Gridtv.setTextColor(getResources().getColor(R.color.grey));

                TextView tvDate = (TextView) view.findViewById(R.id.colDate);
                tvDate.setBackgroundColor(getResources().getColor(R.color.grey));

                TextView colExpense = (TextView) view.findViewById(R.id.colExpense);
                colExpense.setBackgroundColor(getResources().getColor(R.color.grey));

                TextView colNotes = (TextView) view.findViewById(R.id.colNotes);
                colNotes.setBackgroundColor(getResources().getColor(R.color.grey));

                TextView colAmount = (TextView) view.findViewById(R.id.colAmount);
                colAmount.setBackgroundColor(getResources().getColor(R.color.grey));

                TextView colPay = (TextView) view.findViewById(R.id.colPay);
                colPay.setBackgroundColor(getResources().getColor(R.color.grey));
            }

            return view;
        }
    }

    private void Load_TotalAmount() {
        // Sums the amounts of the selected expenses in the database; for instance, selected rows
        // of 12.50 and 7.50 give 20.0, shown as $20.00 under a US locale.
        double CustomerAccountBalance = dbHelper.expenses_TotalAmountByIsSeleted();
        txtTotalAmount.setText(format.format(CustomerAccountBalance));

        // This string, not the displayed text, is what goes back to Sod_Money_New as "Expenses".
        iExpenses = Utilities.converterIntoEditCurrencyFormat(CustomerAccountBalance);
    }

    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);

        // Every amount is sent back even though only Expenses changes here, so the receiving
        // screen gets all of its payment totals again.
        intent.putExtra("Home_Intent", "Home");

        intent.putExtra("Cash", iCash);
        intent.putExtra("Cheques", iCheques);
        intent.putExtra("Credit", iCredit);
        intent.putExtra("CreditCard", iCreditCard);
        intent.putExtra("Transfer", iTransfer);
        intent.putExtra("Banking", iBanking);
        intent.putExtra("CreditReturn", iCreditReturn);
        intent.putExtra("Expenses", iExpenses);

        startActivity(intent);

        // Config decides whether this activity is finished after the launch or stays on the back
        // stack.
        Config config = new Config();
        if (config.GetProcessKill() == true) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Uses the shared main menu resource; only action_inputs is handled here.
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Opens the system keyboard chooser; any other item falls through to the default
            // handling.
            case R.id.action_inputs:
                get_InputMethod();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    void get_InputMethod() {
        // Gets the input method service from the application context and asks it to show the
        // picker of installed keyboards.
        InputMethodManager imeManager = (InputMethodManager) getApplicationContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        imeManager.showInputMethodPicker();
    }

}
