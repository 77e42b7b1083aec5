/*
 * Shows the records returned by top10_GetTop10Records for a stored customer id in a list, with a
 * search box and two collapsible panels. onCreate wires the panel buttons, reads the customer id
 * from the settings and starts LoadGrid. LoadGrid shows a spinner, reads the records on a worker
 * thread and then attaches a new SfaOrderTop10Adapter on the UI thread. Once that adapter exists,
 * text typed in the search box goes to its filter. Pressing back opens SfaOrderActivity.
 */
package com.pellerex.dsd.sfa_order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.clsOrderItems;

import java.util.ArrayList;
import java.util.List;

public class SfaOrderTop10Activity extends AppCompatActivity {
    private ListView myList;
    private EditText txtSearch;
    private SfaOrderTop10Adapter adapter;
    /**
     * The activity itself serves as context for the dialog and the adapter created in LoadGrid.
     */
    private Context context = this;
    private DatabaseHelper dbHelper;
    private ImageButton btnOrderDetailsOpen, btnOrderDetailsClose, btnSummaryOpen, btnSummaryClose;
    private LinearLayout llSummary, llSearch, llOrderDetails;
    /**
     * Set in onCreate from the ConsumerId setting before loading starts.
     */
    private int customerId = 0;
    private CommonFunction cm = new CommonFunction();
    /**
     * Replaced, not refilled, by LoadGrid, so the adapter gets the very list the database call
     * returned.
     */
    private List<clsOrderItems> lst = new ArrayList<clsOrderItems>();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back-key event counts, so repeats from a held key are ignored; the event
        // then still goes on to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            startGraphActivity(SfaOrderActivity.class);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sfa_order_products);

        btnOrderDetailsOpen = (ImageButton) findViewById(R.id.btnOrderDetailsOpen);
        btnOrderDetailsClose = (ImageButton) findViewById(R.id.btnOrderDetailsClose);
        btnSummaryOpen = (ImageButton) findViewById(R.id.btnSummaryOpen);
        btnSummaryClose = (ImageButton) findViewById(R.id.btnSummaryClose);
        llSummary = (LinearLayout) findViewById(R.id.llSummary);
        llSearch = (LinearLayout) findViewById(R.id.llSearch);
        llOrderDetails = (LinearLayout) findViewById(R.id.llOrderDetails);
        txtSearch = (EditText) findViewById(R.id.txtSearch);

        //Initialize - before open Order Details
        btnOrderDetailsClose.setVisibility(View.GONE);
        llOrderDetails.setVisibility(View.GONE);

        //Initialize - before open Order Summary
        btnSummaryClose.setVisibility(View.GONE);
        llSummary.setVisibility(View.GONE);

        dbHelper = new DatabaseHelper(context);
        myList = (ListView) findViewById(R.id.list);

        // The ConsumerId setting must hold an integer string, otherwise parseInt throws and
        // onCreate fails.
        customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));

        // Opening the details hides the search bar so the two never show together; closing them
        // restores it.
        btnOrderDetailsOpen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btnOrderDetailsClose.setVisibility(View.VISIBLE);
                btnOrderDetailsOpen.setVisibility(View.GONE);
                llOrderDetails.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.GONE);
            }
        });

        btnOrderDetailsClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btnOrderDetailsClose.setVisibility(View.GONE);
                btnOrderDetailsOpen.setVisibility(View.VISIBLE);
                llOrderDetails.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);
            }
        });

        // The summary panel toggles on its own, independent of the details panel and of search.
        btnSummaryOpen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btnSummaryClose.setVisibility(View.VISIBLE);
                btnSummaryOpen.setVisibility(View.GONE);
                llSummary.setVisibility(View.VISIBLE);
            }
        });

        btnSummaryClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btnSummaryClose.setVisibility(View.GONE);
                btnSummaryOpen.setVisibility(View.VISIBLE);
                llSummary.setVisibility(View.GONE);
            }
        });

        // Row clicks are accepted but do nothing.
        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        /**
         * Filters the list as the search text changes
         */
        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println("Text [" + s + "]");
                // Text typed before LoadGrid has finished is ignored, since the adapter is created
                // only in onPostExecute.
                if (adapter == null)
                    return;
                // Both branches pass the current text; an empty box gives "".
                if (s.length() > 0)
                    adapter.getFilter().filter(s.toString());
                else
                    adapter.getFilter().filter("");
            }
        });

        // Loading starts after customerId is set, because doInBackground reads it.
        new SfaOrderTop10Activity.LoadGrid().execute();
    }

    /**
     * Opens the given activity and closes this one if configured to
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("Home_Intent", "Home");
        startActivity(intent);
        // This activity is finished only when the Config flag says so; otherwise it stays on the
        // back stack under the new one.
        boolean IsKillProcess = new Config().GetProcessKill();
        if (IsKillProcess) {
            finish();
        }
    }

    /**
     * Load grid information
     */
    class LoadGrid extends AsyncTask<Void, Void, Boolean> {
        /**
         * Spinner shown for the whole load; created in onPreExecute and dismissed in
         * onPostExecute.
         */
        private ProgressDialog pdia;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pdia = new ProgressDialog(context);
            pdia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The message text goes through GetTranslation before it is shown.
            pdia.setMessage(cm.GetTranslation(context, "Loading. Please wait"));
            pdia.setIndeterminate(true);
            pdia.setCanceledOnTouchOutside(false);
            pdia.show();
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            boolean isProcessSuccess = true;
            try {
                // Cleared first, so if the database call throws, lst stays empty and the adapter
                // shows no rows.
                lst.clear();
                //Load data
                lst = dbHelper.top10_GetTop10Records(customerId);
            } catch (Exception e) {
                isProcessSuccess = false;
            }
            return isProcessSuccess;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            // Built from lst whatever the load result was; a new adapter replaces any earlier one,
            // so the search listener filters the new data.
            adapter = new SfaOrderTop10Adapter(context, lst);
            if (myList != null) {
                myList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Scrolls back to the first row.
                myList.setSelection(0);
            } else {
                pdia.dismiss();
            }
            pdia.dismiss();
            super.onPostExecute(result);
        }
    }
}
