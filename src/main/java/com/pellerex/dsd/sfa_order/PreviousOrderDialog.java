/*
 * Shows a dialog-styled screen listing the logged-in user's earlier orders for the route and
 * consumer stored in settings, so the user can mark one or more of them. onCreate reads those ids
 * and then calls Load_Grid, which binds a database cursor to the grid through MyCursorAdapter.
 * Tapping a row flips that order's selected flag in the database, rebuilds the grid and recolours
 * the tapped row. Both getView and the click handler paint selected rows light grey and others
 * grey. The Select button closes the screen only when at least one order is flagged.
 */
package com.pellerex.dsd.sfa_order;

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
import android.widget.GridView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class PreviousOrderDialog extends Activity {
    Context context = this;
    CommonFunction cm = new CommonFunction();
    public static GridView grid;
    DatabaseHelper dbHelper;
    Button btSelect;
    /**
     * Query keys for Load_Grid, filled in onCreate before the first load; RouteType is set to 2
     * there, so the second branch is the one taken.
     */
    int RouteId = 0, UserId = 0, RouteType = 0, CustomerId = 0;
    private TextView Gridtv;

    /**
     * Back finishes only on the first press event (repeat count 0), and the key is still passed on
     * to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.previous_order_dailog);
        // Taps outside the dialog do not close it, so only Back or a successful Select leaves the
        // screen.
        setFinishOnTouchOutside(false);

        // permitAll removes StrictMode penalties on this thread, where every database query of
        // this screen runs.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        dbHelper = new DatabaseHelper(this);

        grid = (GridView) findViewById(R.id.grid);
        btSelect = (Button) findViewById(R.id.btSelect);

        TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
        tvHeader.setText(cm.GetTranslation(context, "History of Order"));

        TextView tvSod_PR_Date = (TextView) findViewById(R.id.tvSod_PR_Date);
        tvSod_PR_Date.setText(cm.GetTranslation(context, "Date"));

        TextView tvSod_PR_Qty = (TextView) findViewById(R.id.tvSod_PR_Qty);
        tvSod_PR_Qty.setText(cm.GetTranslation(context, "Qty"));

        TextView tvAmount = (TextView) findViewById(R.id.tvAmount);
        tvAmount.setText(cm.GetTranslation(context, "Amount"));

        TextView btViewDelete = (TextView) findViewById(R.id.btViewDelete);
        btSelect.setText(cm.GetTranslation(context, "btSelect"));

        // Integer.parseInt throws NumberFormatException if the "Routes" setting is not a number,
        // and onCreate has no catch around it.
        RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        UserId = dbHelper.employees_getLoginUserId();
        RouteType = 2;

        final GridView childScroll = (GridView) findViewById(R.id.grid);

        // Keep the parent from intercepting scroll gestures on the grid
        childScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the grid still scrolls and
                // reports item clicks itself.
                return false;
            }
        });

        // Must be read before Load_Grid below, whose query filters on CustomerId.
        CustomerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));

        Load_Grid();

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                TextView tv = (TextView) (v.findViewById(R.id.colIsSelected));
                // colIsSelected is bound to the cursor's "_id" column, so its text is the order
                // id; its text colour matches its background, which keeps the number invisible.
                int tid = Integer.parseInt(tv.getText().toString());
                int iselected = dbHelper.orders_UpdateIsSelected(tid);
                // Rebuilding the adapter makes every row re-read its flag. The tapped view v is
                // then coloured straight from the flag returned by the update, for example 1 gives
                // light grey.
                Load_Grid();

                if (iselected == 1) {
                    TextView tvIsSelected = (TextView) (v.findViewById(R.id.colIsSelected));
                    tvIsSelected.setBackgroundColor(getResources().getColor(R.color.lightgrey));
                    tvIsSelected.setTextColor(getResources().getColor(R.color.lightgrey));

                    TextView tvDate = (TextView) (v.findViewById(R.id.colDate));
                    tvDate.setBackgroundColor(getResources().getColor(R.color.lightgrey));

                    TextView tvQty = (TextView) (v.findViewById(R.id.colQty));
                    tvQty.setBackgroundColor(getResources().getColor(R.color.lightgrey));

                    TextView tvAmount = (TextView) (v.findViewById(R.id.colAmount));
                    tvAmount.setBackgroundColor(getResources().getColor(R.color.lightgrey));
                } else {
                    TextView tvIsSelected = (TextView) (v.findViewById(R.id.colIsSelected));
                    tvIsSelected.setBackgroundColor(getResources().getColor(R.color.grey));
                    tvIsSelected.setTextColor(getResources().getColor(R.color.grey));

                    TextView tvDate = (TextView) (v.findViewById(R.id.colDate));
                    tvDate.setBackgroundColor(getResources().getColor(R.color.grey));

                    TextView tvQty = (TextView) (v.findViewById(R.id.colQty));
                    tvQty.setBackgroundColor(getResources().getColor(R.color.grey));

                    TextView tvAmount = (TextView) (v.findViewById(R.id.colAmount));
                    tvAmount.setBackgroundColor(getResources().getColor(R.color.grey));
                }
            }
        });

        btSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // finish() sets no result intent; the chosen orders exist only as the selected
                // flag in the database.
                if (dbHelper.Orders_getCountOrdersIsSelectEqualtoOne() > 0) {
                    finish();
                } else {
                    cm.msbox(context, "DSD", cm.GetTranslation(context, "Select order"));
                }
            }
        });

    }

    /**
     * Opens the given activity with the extra "Home_Intent" = "Home", then closes this screen only
     * if Config.GetProcessKill() returns true.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("Home_Intent", "Home");
        startActivity(intent);

        Config ac = new Config();

        if (ac.GetProcessKill()) {
            finish();
        }
    }

    /**
     * For either RouteType, the cursor bound to the grid is the one from
     * Orders_getRecordByRepIdandRouteId(CustomerId, RouteId, UserId). The value returned by the
     * branch call is not kept.
     */
    private void Load_Grid() {
        try {
            if (RouteType == 1) {
                dbHelper.Orders_getRecordByRepIdandRouteId(CustomerId, RouteId, UserId);
            } else if (RouteType == 2) {
                dbHelper.Orders_getRecordByRepIdandRouteIdandIsDeliveredEqualToZero(RouteId, UserId);
            }

            Cursor c = dbHelper.Orders_getRecordByRepIdandRouteId(CustomerId, RouteId, UserId);
            // Managing the cursor and then stopping right after setAdapter leaves its lifecycle
            // out of the activity's hands once the grid has it.
            startManagingCursor(c);

            // from and to pair by position: _id→colIsSelected, Date→colDate, Qty→colQty,
            // Amount→colAmount. SimpleCursorAdapter needs an "_id" column in the cursor.
            String[] from = new String[]{"_id", "Date", "Qty", "Amount"};
            int[] to = new int[]{R.id.colIsSelected, R.id.colDate, R.id.colQty, R.id.colAmount};
            MyCursorAdapter sca = new MyCursorAdapter(this, R.layout.previous_order_row, c, from, to, 0);

            grid.setAdapter(sca);
            stopManagingCursor(c);
        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setMessage(ex.toString());
            b.show();
        }
    }

    /**
     * Adds to SimpleCursorAdapter's column binding a per-row colour that reflects each order's
     * selected flag in the database.
     */
    private class MyCursorAdapter extends SimpleCursorAdapter {

        private Context myContext;

        public MyCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
            super(context, layout, c, from, to, flags);
            myContext = context;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);

            // Gridtv is an activity field, overwritten by whichever row was bound last.
            Gridtv = (TextView) view.findViewById(R.id.colIsSelected);

            Gridtv.setTag(new Integer(position));

            // super.getView has already bound the row, so this text is its "_id". Each row drawn
            // costs one orders_GetIsSelected lookup.
            int tid = Integer.parseInt(Gridtv.getText().toString());

            // Same colour scheme as the click handler, so rows keep their look when recycled or
            // redrawn.
            if (dbHelper.orders_GetIsSelected(tid) == 1) {
                Gridtv.setBackgroundColor(getResources().getColor(R.color.lightgrey));
                Gridtv.setTextColor(getResources().getColor(R.color.lightgrey));

                TextView tvDate = (TextView) (view.findViewById(R.id.colDate));
                tvDate.setBackgroundColor(getResources().getColor(R.color.lightgrey));

                TextView tvQty = (TextView) (view.findViewById(R.id.colQty));
                tvQty.setBackgroundColor(getResources().getColor(R.color.lightgrey));

                TextView tvAmount = (TextView) (view.findViewById(R.id.colAmount));
                tvAmount.setBackgroundColor(getResources().getColor(R.color.lightgrey));
            } else {
                Gridtv.setBackgroundColor(getResources().getColor(R.color.grey));
                Gridtv.setTextColor(getResources().getColor(R.color.grey));

                TextView tvDate = (TextView) (view.findViewById(R.id.colDate));
                tvDate.setBackgroundColor(getResources().getColor(R.color.grey));

                TextView tvQty = (TextView) (view.findViewById(R.id.colQty));
                tvQty.setBackgroundColor(getResources().getColor(R.color.grey));

                TextView tvAmount = (TextView) (view.findViewById(R.id.colAmount));
                tvAmount.setBackgroundColor(getResources().getColor(R.color.grey));
            }

            return view;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // action_inputs opens the system keyboard picker; other items go to the superclass.
        if (id == R.id.action_inputs) {
            get_InputMethod();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void get_InputMethod() {
        InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imeManager.showInputMethodPicker();
    }
}
