/*
 * Shows the unpaid invoice history of the customer stored in settings for one invoice group, in a
 * grid backed by Today_Run_Unpaid_Invoices_Adapter, with totals below it. The group comes from the
 * tab index given to the constructor and is kept across recreation through the saved state.
 * Tapping a row toggles its selection in the adapter and then decides which floating buttons show.
 * Each button reads the selection back from the adapter and, if it fits, opens another screen
 * through startGraphActivity, which passes the group, the chosen id and the selected ids as string
 * extras.
 */
package com.pellerex.dsd.sfa_invoice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.InvoicesTable;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class InvoiceFrg extends Fragment {

    private GridView grid;
    private Today_Run_Unpaid_Invoices_Adapter adapter;
    private DatabaseHelper dbHelper;
    private InvoicesTable invoicesTable;
    private Context context;
    private FloatingActionButton btPayment;
    private FloatingActionButton btView;
    private TextView txtTotal;
    private TextView txtPaid;
    private TextView txtPending;
    private TextView txtExceeded;
    private TextView txtExceededPercent;
    private FloatingActionButton btCollectionHistory;

    private CommonFunction cm = new CommonFunction();

    private int RouteId = 0;
    private int UserId = 0;
    private int CustomerId = 0;
    private double pendingAmount=0;
    private double totalAmount=0;

    /**
     * Last tapped invoice id. The View and History buttons overwrite it with the single selected
     * id before it is sent as the "Id" extra.
     */
    private long selectId = 0;
    private long lastSelectId = 0;
    /**
     * Comma-terminated ids, set only by the Payment button and sent as the "SelectInvoiceIds"
     * extra. It stays "" for other launches unless Payment ran earlier.
     */
    private String selectInvoiceIds="";
    String currencySymbol="";
    /**
     * Invoice group whose rows and totals are loaded. It stays 0 if no entry in presentGroupNos
     * matches the tab.
     */
    private int groupNo = 0;
    private int tabIndexNo = 0;
    private List<clsInvoiceData> presentGroupNos;

    /**
     * Scans presentGroupNos for the entry whose serial number equals the tab index and takes its
     * group. With several matches the last one wins: for tab 2 and entries (serial 2, group 7)
     * then (serial 2, group 9), the group is 9.
     */
    public InvoiceFrg(int tabIndexNo,List<clsInvoiceData> presentGroupNos) {
        this.tabIndexNo = tabIndexNo;
        this.presentGroupNos = presentGroupNos;
        for(clsInvoiceData item:presentGroupNos){
            if(item.getSerialNo()==tabIndexNo){
                this.groupNo = item.getGroupNo();
            }
        }
    }

    /**
     * Leaves groupNo at 0 and presentGroupNos null. onCreateView restores the group from saved
     * state when there is one.
     */
    public InvoiceFrg() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the group lets a recreated fragment load the same invoices.
        outState.putInt("groupNo", groupNo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.today_run_unpaid_invoices, container, false);
        context = getActivity();
        // The system recreates the fragment without the constructor, so the group comes back
        // from the saved state.
        if (savedInstanceState != null) {
            groupNo = savedInstanceState.getInt("groupNo", groupNo);
        }

        // Permit disk and network access on the main thread
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        dbHelper = new DatabaseHelper(context);
        invoicesTable=new InvoicesTable(context);

        grid = (GridView) view.findViewById(R.id.grid);
        btPayment=(FloatingActionButton) view.findViewById(R.id.btPayment);
        btView = (FloatingActionButton) view.findViewById(R.id.btView);
        txtTotal = (TextView) view.findViewById(R.id.txtTotal);
        txtPaid = (TextView) view.findViewById(R.id.txtPaid);
        txtPending = (TextView) view.findViewById(R.id.txtPending);
        txtExceeded = (TextView) view.findViewById(R.id.txtExceeded);
        txtExceededPercent = (TextView) view.findViewById(R.id.txtExceededPercent);
        btCollectionHistory = (FloatingActionButton) view.findViewById(R.id.btCollectionHistory);

        currencySymbol = Utilities.getCurrencySymbol();

        TextView tvHeader = (TextView) view.findViewById(R.id.tvHeader);
        tvHeader.setText(cm.GetTranslation(context,"Unpaid Invoices"));

        TextView tvInvoiceDate = (TextView) view.findViewById(R.id.tvInvoiceDate);
        tvInvoiceDate.setText(cm.GetTranslation(context,"Date"));

        TextView tvInvoiceNumber = (TextView) view.findViewById(R.id.tvInvoiceNumber);
        tvInvoiceNumber.setText(cm.GetTranslation(context,"Invoice Number"));

        TextView tvTotal_Amount = (TextView) view.findViewById(R.id.tvTotalAmount);
        tvTotal_Amount.setText(cm.GetTranslation(context,"Total Amount"));

        TextView tvPaid_Amount = (TextView) view.findViewById(R.id.tvPaidAmount);
        tvPaid_Amount.setText(cm.GetTranslation(context,"Paid Amount"));

        TextView tvPending_Amount = (TextView) view.findViewById(R.id.tvPendingAmount);
        tvPending_Amount.setText(cm.GetTranslation(context,"Pending"));

        TextView tvExceededAmount = (TextView) view.findViewById(R.id.tvExceededAmount);
        tvExceededAmount.setText(cm.GetTranslation(context,"Exceeded"));

        TextView tvExceededPercent = (TextView) view.findViewById(R.id.tvExceededPercent);
        tvExceededPercent.setText(cm.GetTranslation(context,"%Exceeded"));

        TextView tvDueDate = (TextView) view.findViewById(R.id.tvDueDate);
        tvDueDate.setText(cm.GetTranslation(context,"Due Date"));

        TextView tvFinalExceededPrec = (TextView) view.findViewById(R.id.tvFinalExceededPrec);
        tvFinalExceededPrec.setText(cm.GetTranslation(context,"Total %Exceeded"));

        TextView tvFinalExceeded = (TextView) view.findViewById(R.id.tvFinalExceeded);
        tvFinalExceeded.setText(cm.GetTranslation(context,"Total Exceeded"));

        TextView tvFinalTotal = (TextView) view.findViewById(R.id.tvFinalTotal);
        tvFinalTotal.setText(cm.GetTranslation(context,"Total Amount"));

        TextView tvFinalPaid = (TextView) view.findViewById(R.id.tvFinalPaid);
        tvFinalPaid.setText(cm.GetTranslation(context,"Paid Amount"));

        TextView tvFinalPending = (TextView) view.findViewById(R.id.tvFinalPending);
        tvFinalPending.setText(cm.GetTranslation(context,"Pending"));

        // Both ids are read from settings as text. A value that is not a whole number makes
        // Integer.parseInt throw NumberFormatException here, before the grid is filled.
        RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        UserId = dbHelper.employees_getLoginUserId();
        CustomerId=Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
        // Rows and totals are both loaded for the same customer and group.
        List<clsInvoiceData> list = invoicesTable.invoice_getHistoryInvoicesByCustomerId(CustomerId,groupNo);
        adapter = new Today_Run_Unpaid_Invoices_Adapter(context, list);
        if (grid != null) {
            grid.setAdapter(adapter);
            grid.setSelection(0);
        }

        // Money totals go through Utilities.converterIntoCurrencyFormat, while the percent uses
        // Locale.US with two decimals, so 12 becomes "12.00%".
        clsInvoiceData obj = invoicesTable.invoice_getTotalAmountByCustomerId(CustomerId,groupNo);
        txtTotal.setText(Utilities.converterIntoCurrencyFormat(obj.getTotalAmount()));
        txtPaid.setText(Utilities.converterIntoCurrencyFormat(obj.getTotalPaid()));
        txtPending.setText(Utilities.converterIntoCurrencyFormat(obj.getTotalPending()));
        txtExceeded.setText(Utilities.converterIntoCurrencyFormat(obj.getExceededAmount()));
        txtExceededPercent.setText(String.format(Locale.US,"%.2f", obj.getExceededPercent()) + "%");

        // All three buttons start hidden, and only a row tap that leaves a selection reveals them.
        btPayment.setVisibility(View.GONE);
        btCollectionHistory.setVisibility(View.GONE);
        btView.setVisibility(View.GONE);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is read back from the row's colId text, so the row layout must show the
                // invoice id there as a plain integer.
                TextView colId = (TextView) view.findViewById(R.id.colId);
                selectId = Integer.parseInt(colId.getText().toString());

                TextView colPendingAmount = (TextView) view.findViewById(R.id.colPendingAmount);

                NumberFormat cFormat = NumberFormat.getCurrencyInstance();
                Number NPendingAmount = 0.0;
                // Parses the pending text with the default-locale currency format. Text that does
                // not parse leaves 0.0, which then hides the Payment and View buttons.
                try {
                    NPendingAmount = cFormat.parse(colPendingAmount.getText().toString());
                } catch (Exception ex) {
                }

                double rowPendingAmount = NPendingAmount.doubleValue();

                // Toggles the tapped invoice and redraws so the highlight changes, before the
                // selection is read back below.
                adapter.setSelectId(selectId);
                adapter.notifyDataSetChanged();

                String temp = adapter.getSelectCollectionList();
                if (temp.length() > 0) {
                    // The choice rests on the tapped row only. After selecting a row with pending
                    // 50 and then one with pending 0, Payment and View hide although the first row
                    // is still selected, while History stays visible as long as anything is
                    // selected.
                    if(rowPendingAmount==0) {
                        btPayment.setVisibility(View.GONE);
                        btView.setVisibility(View.GONE);
                    }
                    else {
                        btPayment.setVisibility(View.VISIBLE);
                        btView.setVisibility(View.VISIBLE);
                    }
                    btCollectionHistory.setVisibility(View.VISIBLE);
                } else {
                    btPayment.setVisibility(View.GONE);
                    btView.setVisibility(View.GONE);
                    btCollectionHistory.setVisibility(View.GONE);
                }
            }
        });

        btPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String temp = adapter.getSelectCollectionList();

                if (temp.length() > 0) {
                    // Stored before launching so that startGraphActivity sends it as the
                    // "SelectInvoiceIds" extra.
                    selectInvoiceIds = temp;
                    startGraphActivity(CollectionPayments.class);
                } else {
                    Toast.makeText(context, cm.GetTranslation(context,"Please select invoice(s)"), Toast.LENGTH_LONG).show();
                }
            }
        });

        btView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String temp = adapter.getSelectCollectionList();

                if (temp.length() > 0) {
                    // split drops the trailing empty piece, so "12," gives one element and
                    // "12,15," gives two. Exactly one selected invoice is required.
                    String[] arrInvoice = temp.split(",");
                    if(arrInvoice.length==1) {

                        // The parsed id replaces selectId so that the "Id" extra names the
                        // selected invoice rather than the last tapped row.
                        selectId = Long.valueOf(arrInvoice[0]);
                        startGraphActivity(TodayRunUnpaidInvoiceDetails.class);
                    }
                    else
                    {
                        Toast.makeText(context, cm.GetTranslation(context,"Please select one invoice"), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, cm.GetTranslation(context,"Please select invoice"), Toast.LENGTH_LONG).show();
                }
            }
        });

        btCollectionHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String temp = adapter.getSelectCollectionList();

                if (temp.length() > 0) {
                    // Same single-selection check as the View button, then opens the collection
                    // history for that invoice.
                    String[] arrInvoice = temp.split(",");
                    if(arrInvoice.length==1) {

                        selectId = Long.valueOf(arrInvoice[0]);
                        startGraphActivity(CollectionHistory.class);
                    }
                    else
                    {
                        Toast.makeText(context, cm.GetTranslation(context,"Please select one invoice"), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, cm.GetTranslation(context,"Please select invoice"), Toast.LENGTH_LONG).show();
                }
            }
        });

        return view;
    }

    /**
     * Every extra is sent as a String, including the group and the amounts, and "ComeFrom" marks
     * this screen as the caller.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {

        Intent intent = new Intent(context, activity);
        intent.putExtra("GroupNo", String.valueOf(groupNo));
        intent.putExtra("Id", String.valueOf(selectId));
        intent.putExtra("SelectInvoiceIds", selectInvoiceIds);
        intent.putExtra("PendingAmount", String.valueOf(pendingAmount));
        intent.putExtra("TotalAmount", String.valueOf(totalAmount));
        intent.putExtra("ComeFrom","Invoice");
        startActivity(intent);

        Config config=new Config();
        // When the config's process-kill setting is on, the hosting activity finishes right after
        // the new screen starts, so going back will not return here.
        if (config.GetProcessKill()) {
            getActivity().finish();
        }
    }
}
