/*
 * Lists invoices for collection and lets the user select several rows before opening a payment,
 * detail or history screen. Selection state lives in the adapter's invoice objects, and each row
 * tap toggles one invoice and then re-runs the adapter filter, so after the first pick only that
 * customer's invoices stay listed. The three action buttons appear only while at least one invoice
 * is selected. Every navigation goes through startGraphActivity, which passes the current
 * selectId, groupNo and selectInvoiceIds fields as string extras, so those fields must be set
 * before it is called.
 */
package com.pellerex.dsd.sfa_invoice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.FloatingActionButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.Home;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.InvoicesTable;

import java.util.List;

/**
 * Screen that holds the invoice grid, the search box and the three selection-dependent buttons;
 * its fields carry the values handed to the next screen.
 */
public class Collection extends Activity {

    private EditText txtSearch;
    private GridView grid;

    private FloatingActionButton btPayment;
    private FloatingActionButton btView;
    private FloatingActionButton btCollectionHistory;

    private CommonFunction cm = new CommonFunction();
    private Context context;

    private DatabaseHelper dbHelper;
    private InvoicesTable invoicesTable;

    /**
     * Passed on as the GroupNo extra; nothing in this class changes it from 0.
     */
    private int groupNo = 0;

    /**
     * Invoice id sent as the Id extra: set on each row tap, then overwritten from the selection by
     * the View and History buttons so the target screen gets the single selected invoice.
     */
    private long selectId = 0;

    private CollectionAdapter adapter;

    /**
     * Comma-terminated id list such as "12,15,", filled only when Payment is pressed; the other
     * buttons send whatever value it last held, empty by default.
     */
    private String selectInvoiceIds = "";

    /**
     * On the first Back press (repeat count 0) it opens Home, then still hands the key to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            startGraphActivity(Home.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection);

        // Allow network and disk access on the main thread
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        context = this;

        dbHelper = new DatabaseHelper(context);

        invoicesTable = new InvoicesTable(context);

        grid = (GridView) findViewById(R.id.grid);

        btPayment = (FloatingActionButton) findViewById(R.id.btPayment);
        btView = (FloatingActionButton) findViewById(R.id.btView);
        btCollectionHistory = (FloatingActionButton) findViewById(R.id.btCollectionHistory);

        txtSearch = (EditText) findViewById(R.id.txtSearch);

        TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
        tvHeader.setText(cm.GetTranslation(context, "Collection"));

        TextView tvInvoiceDate = (TextView) findViewById(R.id.tvInvoiceDate);
        tvInvoiceDate.setText(cm.GetTranslation(context, "Date"));

        TextView tvInvoiceNumber = (TextView) findViewById(R.id.tvInvoiceNumber);
        tvInvoiceNumber.setText(cm.GetTranslation(context, "Invoice Number"));

        TextView tvTotal_Amount = (TextView) findViewById(R.id.tvTotalAmount);
        tvTotal_Amount.setText(cm.GetTranslation(context, "Total Amount"));

        TextView tvPaid_Amount = (TextView) findViewById(R.id.tvPaidAmount);
        tvPaid_Amount.setText(cm.GetTranslation(context, "Paid Amount"));

        TextView tvPending_Amount = (TextView) findViewById(R.id.tvPendingAmount);
        tvPending_Amount.setText(cm.GetTranslation(context, "Pending"));

        TextView tvExceededAmount = (TextView) findViewById(R.id.tvExceededAmount);
        tvExceededAmount.setText(cm.GetTranslation(context, "Exceeded"));

        TextView tvExceededPercent = (TextView) findViewById(R.id.tvExceededPercent);
        tvExceededPercent.setText(cm.GetTranslation(context,"%Exceeded"));

        TextView tvCustomerName = (TextView) findViewById(R.id.tvCustomerName);
        tvCustomerName.setText(cm.GetTranslation(context, "OrderTicket_CustomerName"));

        TextView tvDueDate = (TextView) findViewById(R.id.tvDueDate);
        tvDueDate.setText(cm.GetTranslation(context, "Due Date"));

        // The history invoice list is loaded once here; the adapter keeps this list as its
        // unfiltered source.
        List<clsInvoiceData> list = invoicesTable.invoice_getHistoryInvoices();
        adapter = new CollectionAdapter(context, list);

        if (grid != null) {
            grid.setAdapter(adapter);
            grid.setSelection(0);
        }

        // Hidden until a row is selected, so a button is never shown with nothing to act on.
        btPayment.setVisibility(View.GONE);
        btView.setVisibility(View.GONE);
        btCollectionHistory.setVisibility(View.GONE);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Ids are read back from the tapped row's text cells, so they must hold plain
                // integers or parseInt throws.
                TextView colId = (TextView) view.findViewById(R.id.colId);
                selectId = Integer.parseInt(colId.getText().toString());

                TextView colCustomerId = (TextView) view.findViewById(R.id.colCustomerId);
                long selectCustomerId = Integer.parseInt(colCustomerId.getText().toString());

                // Toggles the tapped invoice, so a second tap on the same row unselects it, and
                // records its customer for the filter.
                adapter.setSelectId(selectId, selectCustomerId);
                adapter.notifyDataSetChanged();

                // Must run before the filter below: with no selection left it resets the adapter's
                // customer to 0, which lets every customer's invoices show again.
                String selectedId = adapter.getSelectCollectionList();

                if (selectedId.length() > 0) {
                    btPayment.setVisibility(View.VISIBLE);
                    btView.setVisibility(View.VISIBLE);
                    btCollectionHistory.setVisibility(View.VISIBLE);
                } else {
                    btPayment.setVisibility(View.GONE);
                    btView.setVisibility(View.GONE);
                    btCollectionHistory.setVisibility(View.GONE);
                }
                // Re-filters with an empty string so only the customer restriction applies. For
                // example, after selecting an invoice of customer 7, only customer 7's rows remain
                // listed.
                adapter.getFilter().filter("");

            }
        });

        btPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedId = adapter.getSelectCollectionList();
                // Hands the whole selection, for example "12,15,", to the payment screen through
                // selectInvoiceIds.
                if (selectedId.length() > 0) {
                    selectInvoiceIds = selectedId;
                    startGraphActivity(CollectionPayments.class);
                } else {
                    Toast.makeText(context, cm.GetTranslation(context, "Please select invoice(s)"), Toast.LENGTH_LONG).show();
                }
            }
        });

        btView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedId = adapter.getSelectCollectionList();
                if (selectedId.length() > 0) {
                    // The list ends with a comma, but split drops trailing empty strings, so "12,"
                    // gives one element and "12,15," gives two.
                    String selectIds[] = selectedId.split(",");
                    if (selectIds.length == 1) {
                        // Details need exactly one invoice; its id replaces selectId before the
                        // activity starts.
                        selectId = Long.valueOf(selectIds[0]);
                        startGraphActivity(TodayRunUnpaidInvoiceDetails.class);
                    } else {
                        Toast.makeText(context, cm.GetTranslation(context, "Please select one invoice"), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, cm.GetTranslation(context, "Please select invoice"), Toast.LENGTH_LONG).show();
                }
            }
        });

        btCollectionHistory .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedId = adapter.getSelectCollectionList();
                if (selectedId.length() > 0) {
                    String selectIds[] = selectedId.split(",");
                    // Like View, history is shown for one invoice only; with two or more selected,
                    // a toast asks for one.
                    if (selectIds.length == 1) {
                        selectId = Long.valueOf(selectIds[0]);
                        startGraphActivity(CollectionHistory.class);
                    } else {
                        Toast.makeText(context, cm.GetTranslation(context, "Please select one invoice"), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, cm.GetTranslation(context, "Please select invoice"), Toast.LENGTH_LONG).show();
                }
            }
        });

        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                System.out.println("Text [" + s + "]");
                // Both branches filter the adapter, the empty string matching every name and
                // number, so the customer restriction from the selection still applies while
                // searching.
                if (s.length() > 0 ) {
                    adapter.getFilter().filter(s.toString());
                } else {
                    adapter.getFilter().filter("");
                }
            }
        });
    }

    /**
     * Starts the given screen with Id, GroupNo and SelectInvoiceIds as strings; receivers parse
     * them back, for example selectId 12 becomes "12".
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(context, activity);
        intent.putExtra("Id", String.valueOf(selectId));
        intent.putExtra("GroupNo", String.valueOf(groupNo));
        intent.putExtra("SelectInvoiceIds", selectInvoiceIds);
        startActivity(intent);
        // This screen is closed only when Config says to, so otherwise it stays on the back stack.
        if (new Config().GetProcessKill()) {
            finish();
        }
    }

}
