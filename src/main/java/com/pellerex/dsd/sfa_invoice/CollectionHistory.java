/*
 * Shows the recorded payments of one invoice, loaded from the payments table by the Id extra. It
 * reads GroupNo, Id and an optional ComeFrom from the starting intent. Back and the Close button
 * follow the same rule: a ComeFrom of "Collection" returns to CollectionRoot, anything else to
 * Invoices. Leaving always passes GroupNo on and sets ComeFrom to "Collection".
 */
package com.pellerex.dsd.sfa_invoice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.FloatingActionButton;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.InvoicesPaymentsTable;

import java.util.List;

public class CollectionHistory extends Activity {

    private Context context = this;

    private CommonFunction cm = new CommonFunction();
    private GridView grid;

    private DatabaseHelper dbHelper;
    private InvoicesPaymentsTable invoicesPaymentsTable;

    private int groupNo = 0;

    private FloatingActionButton btClose;

    /**
     * Decides where Back and Close lead; stays empty when the intent carries no ComeFrom.
     */
    private String ComeFrom = "";
    private long invoiceId = 0;

    /**
     * On the first Back press it opens the screen chosen by ComeFrom, then still hands the key to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (ComeFrom.equals("Collection")) {
                startGraphActivity(CollectionRoot.class);
            } else {
                startGraphActivity(Invoices.class);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_history);

        // Allow network and disk access on the main thread
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        dbHelper = new DatabaseHelper(this);
        grid = (GridView) findViewById(R.id.grid);

        btClose = (FloatingActionButton) findViewById(R.id.btClose);

        invoicesPaymentsTable = new InvoicesPaymentsTable(context);

        TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
        tvHeader.setText(cm.GetTranslation(context, "Collection History"));

        TextView tvPaymentId = (TextView) findViewById(R.id.tvPaymentId);
        tvPaymentId.setText(cm.GetTranslation(context, "Payment Id"));

        TextView tvAmount = (TextView) findViewById(R.id.tvAmount);
        tvAmount.setText(cm.GetTranslation(context, "Amount"));

        TextView tvPaymentDate = (TextView) findViewById(R.id.tvPaymentDate);
        tvPaymentDate.setText(cm.GetTranslation(context, "Payment Date"));

        // GroupNo and Id must be present and numeric; a missing extra or a non-number makes these
        // lines throw and the screen fail to open.
        groupNo = Integer.parseInt(getIntent().getStringExtra("GroupNo").toString());
        // An absent ComeFrom becomes "", which routes Back and Close to Invoices.
        String comeFromExtra = getIntent().getStringExtra("ComeFrom");
        ComeFrom = comeFromExtra != null ? comeFromExtra : "";
        invoiceId = Long.parseLong(getIntent().getStringExtra("Id").toString());

        // Payment rows for the given invoice id fill the grid; an empty result leaves the grid
        // with no rows.
        List<clsInvoiceData> list = invoicesPaymentsTable.invoice_getCollectionHistoryByInvoiceId(invoiceId);
        CollectionHistoryAdapter adapter = new CollectionHistoryAdapter(context, list);

        if (grid != null) {
            grid.setAdapter(adapter);
            grid.setSelection(0);
        }

        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ComeFrom.equals("Collection")) {
                    startGraphActivity(CollectionRoot.class);
                } else {
                    startGraphActivity(Invoices.class);
                }
            }
        });
    }

    /**
     * Sends only GroupNo and a fixed ComeFrom of "Collection"; no invoice id is passed on. The
     * screen closes only when Config asks for it.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("GroupNo", String.valueOf(groupNo));
        intent.putExtra("ComeFrom", "Collection");
        startActivity(intent);
        if (new Config().GetProcessKill()) {
            finish();
        }
    }

}
