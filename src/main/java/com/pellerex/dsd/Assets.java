/*
 * Shows one customer's assets in a grid read from the local database and lets the user toggle a
 * row's selection, then open an editor or a status-history dialog for that row. The selection is
 * stored in the database. A tap flips the row's flag and reloads the grid, and the adapter colours
 * every row by reading that flag back. selectId holds the tapped row's _id while it is selected
 * and is sent as the "SelectId" extra by startGraphActivity. onCreate clears stored selections
 * before the first load, so the Edit and View buttons start hidden and appear only once a row is
 * selected.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.FloatingActionButton;
import android.view.ContextThemeWrapper;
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
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.objAssetHistory;

import java.util.List;

public class Assets extends Activity {
    private Context context=this;
    private CommonFunction cm = new CommonFunction();
    private DatabaseHelper dbHelper;
    private int RouteId = 0;
    private int RepId = 0;
    private int CustomerId = 0;
    /**
     * _id of the currently selected asset row, or 0 when nothing is selected; every activity
     * launched from here receives it as the "SelectId" extra.
     */
    private int selectId = 0;
    /**
     * Assets grid whose adapter Load_Grid replaces on each reload; call_dialogbox uses a separate
     * local grid of the same name.
     */
    public static GridView grid;
    private FloatingActionButton btAdd, btEdit, btView;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key returns to the run start screen
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // The key event still falls through to the default handling below after the run start
            // screen is launched.
            startGraphActivity(Today_Run_Start.class);
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(Utilities.getTheme(context));
        setContentView(R.layout.assets);

        dbHelper = new DatabaseHelper(this);

        // StrictMode exists from API level 9; permitting everything lets the database calls in
        // this screen run on the main thread without policy violations.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Requires the ConsumerId setting to hold an integer; it chooses which customer's assets
        // Load_Grid queries.
        CustomerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
        grid = (GridView)findViewById(R.id.grid);

        // Same view as grid, looked up again only to attach the touch listener.
        GridView childScroll = (GridView) findViewById(R.id.grid);
        RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));

        childScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                 v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the touch unconsumed, so the grid still scrolls and
                // delivers item clicks.
                return false;
            }
        });
        btAdd = (FloatingActionButton) findViewById(R.id.btAdd);
        btEdit = (FloatingActionButton) findViewById(R.id.btEdit);
        btView = (FloatingActionButton) findViewById(R.id.btView);

        // start multilingual
        TextView tvHeader = (TextView)findViewById(R.id.tvHeader);
        tvHeader.setText(cm.GetTranslation(context,"Assets"));
        TextView tvSod_PR_Date = (TextView)findViewById(R.id.tvHeaderDate);
        tvSod_PR_Date.setText(cm.GetTranslation(context,"Date"));
        TextView tvHeaderAsset = (TextView)findViewById(R.id.tvHeaderAsset);
        tvHeaderAsset.setText(cm.GetTranslation(context, "Asset"));
        TextView tvHeaderInv = (TextView)findViewById(R.id.tvHeaderInv);
        tvHeaderInv.setText(cm.GetTranslation(context,"Inv"));
        TextView tvHeaderSno = (TextView)findViewById(R.id.tvHeaderSno);
        tvHeaderSno.setText(cm.GetTranslation(context,"SerialNo"));
        // end multilingual

        RepId = dbHelper.employees_getLoginUserId();
        // Stored selection flags are cleared before the first load so that every row starts
        // unhighlighted, matching the hidden Edit and View buttons set at the end of onCreate.
        dbHelper.asset_ClearSelectedRows();
        Load_Grid();

        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset to 0 so Asset_New receives no selected asset when adding.
                selectId = 0;
                startGraphActivity(Asset_New.class);
            }
        });

        btEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current selectId unchanged; this button is visible only while a row
                // is selected.
                startGraphActivity(Asset_New.class);
            }
        });

        btView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call_dialogbox();
            }
        });

        // start grid add On Item Click Event
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
                TextView tv = null;
                TextView tv1 = null;
                TextView tvDate = null;
                TextView tvAsset = null;
                TextView tvInv = null;
                TextView tvSno = null;


                tv = (TextView) v.findViewById(R.id.colIsSelected);
                // The colIsSelected cell is bound to the row's _id column in Load_Grid, so its
                // text is the asset id rather than a flag.
                int tid = Integer.parseInt(tv.getText().toString());

                // Flips the stored flag for this id and returns the resulting state, where 1 means
                // selected; for example, tapping an unselected row with id 7 returns 1 and sets
                // selectId to 7.
                int iselected = dbHelper.assets_UpdateIsSelected(tid);
                // Reloading repaints every row from the stored flags, so a previously highlighted
                // row loses its highlight.
                Load_Grid();
                if (iselected == 1) {
                    selectId = tid;

                    tv1 = (TextView) v.findViewById(R.id.colIsSelected);
                    tv1.setBackgroundColor(getResources().getColor(R.color.grey));
                    // Text colour equal to the background hides the id digits in the selected row.
                    tv1.setTextColor(getResources().getColor(R.color.grey));

                    tvDate = (TextView) v.findViewById(R.id.colDate);
                    tvDate.setBackgroundColor(getResources().getColor(R.color.lightgrey));

                    tvAsset = (TextView) v.findViewById(R.id.colAsset);
                    tvAsset.setBackgroundColor(getResources().getColor(R.color.lightgrey));

                    tvInv = (TextView) v.findViewById(R.id.colInv);
                    tvInv.setBackgroundColor(getResources().getColor(R.color.lightgrey));

                    tvSno = (TextView) v.findViewById(R.id.colSno);
                    tvSno.setBackgroundColor(getResources().getColor(R.color.lightgrey));

                    btEdit.setVisibility(View.VISIBLE);
                    btView.setVisibility(View.VISIBLE);
                } else {
                    selectId = 0;
                    // Unselected cells take the theme's SecondaryGridBodyBgColor attribute.
                    int colorValue = Utilities.getAttributeColor(context, R.attr.SecondaryGridBodyBgColor);

                    tv1 = (TextView) v.findViewById(R.id.colIsSelected);
                    tv1.setBackgroundColor(getResources().getColor(R.color.grey));

                    tvDate = (TextView) v.findViewById(R.id.colDate);
                    tvDate.setBackgroundColor(colorValue);

                    tvAsset = (TextView) v.findViewById(R.id.colAsset);
                    tvAsset.setBackgroundColor(colorValue);

                    tvInv = (TextView) v.findViewById(R.id.colInv);
                    tvInv.setBackgroundColor(colorValue);

                    tvSno = (TextView) v.findViewById(R.id.colSno);
                    tvSno.setBackgroundColor(colorValue);

                    // With no selection there is nothing to edit or view, so both buttons are
                    // removed from the layout.
                    btEdit.setVisibility(View.GONE);
                    btView.setVisibility(View.GONE);
                }
                grid.smoothScrollToPosition(position);
            }
        });
        // end grid add OnItemClick Event

        btEdit.setVisibility(View.GONE);
        btView.setVisibility(View.GONE);
    }

    /**
     * Id cell of the row most recently built by MyCursorAdapter.getView.
     */
    private TextView Gridtv;
    /**
     * Binds the cursor columns to the row layout as SimpleCursorAdapter does, then recolours each
     * row from its stored selection flag so highlights stay correct when rows are recycled or the
     * grid is reloaded.
     */
    private class MyCursorAdapter extends SimpleCursorAdapter {
        private Context myContext;

        public MyCursorAdapter(Context context, int layout,  Cursor c, String[] from, int[] to, int flags) {
            super(context, layout, c, from, to, flags);
            this.myContext = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){

            // Get a reference to the row Views
            View view = super.getView(position, convertView, parent);
            TextView tvDate = null;
            TextView tvAsset = null;
            TextView tvInv = null;
            TextView tvSno = null;

            Gridtv = (TextView)view.findViewById(R.id.colIsSelected);
            final int pos = position;
            Gridtv.setTag(new Integer(pos));
            int tid = Integer.parseInt(Gridtv.getText().toString());
            // One database lookup per bound row, keyed by the _id shown in the id cell.
            int iSelected  = dbHelper.assets_GetIsSelected(tid);

            if (iSelected == 1){
                Gridtv.setBackgroundColor(getResources().getColor(R.color.grey));
                Gridtv.setTextColor(getResources().getColor(R.color.grey));

                tvDate = (TextView) view.findViewById(R.id.colDate);
                tvDate.setBackgroundColor(getResources().getColor(R.color.lightgrey));

                tvAsset = (TextView) view.findViewById(R.id.colAsset);
                tvAsset.setBackgroundColor(getResources().getColor(R.color.lightgrey));

                tvInv = (TextView) view.findViewById(R.id.colInv);
                tvInv.setBackgroundColor(getResources().getColor(R.color.lightgrey));

                tvSno = (TextView) view.findViewById(R.id.colSno);
                tvSno.setBackgroundColor(getResources().getColor(R.color.lightgrey));
            }else{
                // Every cell of an unselected row is set explicitly, so a recycled view that was
                // highlighted is reset.
                int colorValue = Utilities.getAttributeColor(context, R.attr.SecondaryGridBodyBgColor);
                Gridtv.setBackgroundColor(getResources().getColor(R.color.grey));

                tvDate = (TextView) view.findViewById(R.id.colDate);
                tvDate.setBackgroundColor(colorValue);

                tvAsset = (TextView) view.findViewById(R.id.colAsset);
                tvAsset.setBackgroundColor(colorValue);

                tvInv = (TextView) view.findViewById(R.id.colInv);
                tvInv.setBackgroundColor(colorValue);

                tvSno = (TextView) view.findViewById(R.id.colSno);
                tvSno.setBackgroundColor(colorValue);
            }
            return view;
        }
    }

    /**
     * Queries this customer's assets, wraps the cursor in a new MyCursorAdapter and installs it,
     * closing the cursor held by the adapter it replaces.
     */
    private void Load_Grid(){
        try{
            Cursor c = dbHelper.assets_getAssets(CustomerId);
            startManagingCursor(c);
            String[] from = new String[] {"_id", "Date","Asset","Inv","SerialNumber"};
            // Position-for-position pairs with from: _id goes to colIsSelected, Date to colDate,
            // Asset to colAsset, Inv to colInv, SerialNumber to colSno.
            int[] to = new int[] { R.id.colIsSelected,R.id.colDate, R.id.colAsset , R.id.colInv, R.id.colSno};

            MyCursorAdapter sca = new MyCursorAdapter(this, R.layout.assets_row, c, from, to,0);
            // The old cursor is captured before setAdapter so it can be closed only after the grid
            // has switched to the new one.
            Cursor oldCursor = grid.getAdapter() instanceof MyCursorAdapter ? ((MyCursorAdapter) grid.getAdapter()).getCursor() : null;
            grid.setAdapter(sca);
            // On the first call there is no previous MyCursorAdapter, so nothing is closed.
            if (oldCursor != null && oldCursor != c) {
                oldCursor.close();
            }
            // The cursor is taken back out of activity management, so its lifetime ends through
            // the close on the next reload.
            stopManagingCursor(c);
        }catch (Exception ex){
            // Any failure while loading is shown to the user as the exception text in a dialog
            // instead of ending the activity.
            AlertDialog.Builder b=  new AlertDialog.Builder(this);
            b.setMessage(ex.toString());
            b.show();
        }

    }

	// launch UI
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(this,activity);
        intent.putExtra("SelectId", selectId);
        startActivity(intent);
        // When GetProcessKill returns true, this screen finishes after launching the next one and
        // so does not stay behind it.
        Config cfg = new Config();
        if(cfg.GetProcessKill()) {
            finish();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_inputs:
                // The action_inputs menu item opens the system input method picker.
                this.get_InputMethod();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    void get_InputMethod() {
        InputMethodManager imeManager = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imeManager.showInputMethodPicker();
    }

    /**
     * Opens a dialog listing the status history of the asset whose id is in selectId, with a
     * translated title and a Close button that dismisses it.
     */
    private void call_dialogbox(){
        final Dialog dialog = new Dialog(new ContextThemeWrapper(context,R.style.AlertDialogCustom));
        dialog.setContentView(R.layout.asset_view);
        dialog.setTitle(cm.GetTranslation(context,"Status History"));

        // android.R.id.title is the dialog's built-in title view, tinted here with the theme's
        // SecondaryBgColor attribute.
        TextView dialogTitle = (TextView) dialog.findViewById(android.R.id.title);
        int colorValue = Utilities.getAttributeColor(context, R.attr.SecondaryBgColor);
        dialogTitle.setBackgroundColor(colorValue);

        Button btClose = (Button) dialog.findViewById(R.id.btClose);
        // Looked up in the dialog's asset_view layout, so it is separate from the activity's
        // static grid.
        GridView grid = (GridView) dialog.findViewById(R.id.grid);

        btClose.setText(cm.GetTranslation(context,"Close"));

        List<objAssetHistory> items = dbHelper.asset_getAssetHistoryById(selectId);
        AssetHistoryAdapter adapter = new AssetHistoryAdapter(context, items);
        if(grid != null)
            grid.setAdapter(adapter);

        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
