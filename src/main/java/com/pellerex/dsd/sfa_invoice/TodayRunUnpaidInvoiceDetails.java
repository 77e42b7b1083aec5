/*
 * Shows the line items of one invoice in a grid. Three string extras drive it: GroupNo, ComeFrom
 * and Id. The details for that invoice id are loaded through InvoiceDetails and handed to
 * TodayRunUnpaidInvoiceDetailsAdapter. The back key and the close button leave the same way: to
 * CollectionRoot when ComeFrom is "Collection", otherwise to Invoices. Both pass the group number
 * back so that Invoices can reopen the matching tab.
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
import com.pellerex.dsd.database_helper.InvoiceDetails;
import com.pellerex.objects.clsInvoiceDetails;

import java.util.List;

public class TodayRunUnpaidInvoiceDetails extends Activity {
    private Context context = this;
    private CommonFunction cm = new CommonFunction();
    private int groupNo = 0;
    private String ComeFrom = "";
    private long invoiceId = 0;

    private FloatingActionButton btClose;

    private DatabaseHelper dbHelper;
    private GridView grid;
    private InvoiceDetails invoiceDetails;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // ComeFrom is assigned in onCreate. If the extra is missing, the toString call there
            // throws before this handler can ever run.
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
        setContentView(R.layout.todayrununpaidinvoicedetails);

        // On API levels above 9 a thread policy that permits everything is installed. The database
        // query below runs on the UI thread.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        dbHelper = new DatabaseHelper(this);
        grid = (GridView) findViewById(R.id.grid);
        btClose = (FloatingActionButton) findViewById(R.id.btClose);

        invoiceDetails = new InvoiceDetails(context);

        //region translate
        TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
        tvHeader.setText(cm.GetTranslation(context, "Unpaid Invoice Details"));

        TextView tvRowNumber = (TextView) findViewById(R.id.tvRowNumber);
        tvRowNumber.setText(cm.GetTranslation(context, "Row Number"));

        TextView tvProductSKU1 = (TextView) findViewById(R.id.tvProductSKU1);
        tvProductSKU1.setText(cm.GetTranslation(context, "ProductSUK1"));

        TextView tvConcept = (TextView) findViewById(R.id.tvConcept);
        tvConcept.setText(cm.GetTranslation(context, "Concept"));

        TextView tvQty = (TextView) findViewById(R.id.tvQty);
        tvQty.setText(cm.GetTranslation(context, "Qty"));

        TextView tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);
        tvTotalAmount.setText(cm.GetTranslation(context, "Total Amount"));

        TextView tvDiscount1Pct = (TextView) findViewById(R.id.tvDiscount1Pct);
        tvDiscount1Pct.setText(cm.GetTranslation(context, "Discount1pct"));

        TextView tvDiscount2Pct = (TextView) findViewById(R.id.tvDiscount2Pct);
        tvDiscount2Pct.setText(cm.GetTranslation(context, "Discount2pct"));

        TextView tvDiscount3Pct = (TextView) findViewById(R.id.tvDiscount3Pct);
        tvDiscount3Pct.setText(cm.GetTranslation(context, "Discount3pct"));

        TextView tvTotalDiscount = (TextView) findViewById(R.id.tvTotalDiscount);
        tvTotalDiscount.setText(cm.GetTranslation(context, "Total Discount"));

        TextView tvTotalTaxes = (TextView) findViewById(R.id.tvTotalTaxes);
        tvTotalTaxes.setText(cm.GetTranslation(context, "Total Taxes"));

        TextView tvProductSKU2 = (TextView) findViewById(R.id.tvProductSKU2);
        tvProductSKU2.setText(cm.GetTranslation(context, "ProductSKU2"));


        //endregion translate

        groupNo = Integer.parseInt(getIntent().getStringExtra("GroupNo").toString());
        // GroupNo (just above), ComeFrom and Id are all required. getStringExtra returns null for
        // a missing key, and the toString call then throws. GroupNo must hold an int and Id a
        // long, or the parse fails.
        ComeFrom = getIntent().getStringExtra("ComeFrom").toString();
        invoiceId = Long.parseLong(getIntent().getStringExtra("Id").toString());

        final List<clsInvoiceDetails> invoiceDetailList = invoiceDetails.invoice_getInvoiceDetailsByInvoiceId(invoiceId);

        TodayRunUnpaidInvoiceDetailsAdapter adapter = new TodayRunUnpaidInvoiceDetailsAdapter(context, invoiceDetailList);
        // The adapter is attached only if the layout has a grid. setSelection(0) starts the list
        // at its first row.
        if (grid != null) {
            grid.setAdapter(adapter);
            grid.setSelection(0);
        }

        // The close button repeats the back-key routing, so the two exits go to the same screen.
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

    private void startGraphActivity(Class<? extends Activity> targetActivity) {
        Intent GraphActivityIntent = new Intent(this, targetActivity);
        // The group number goes back as a string. Invoices matches it against its group numbers to
        // pick the tab: a details screen opened with GroupNo "3" returns with GroupNo "3".
        GraphActivityIntent.putExtra("GroupNo", String.valueOf(groupNo));
        // ComeFrom is always sent as "Collection", whichever screen is the target.
        GraphActivityIntent.putExtra("ComeFrom", "Collection");
        startActivity(GraphActivityIntent);
        boolean flg_kill_process = new Config().GetProcessKill();

        if (flg_kill_process) {
            finish();
        }
    }
}
