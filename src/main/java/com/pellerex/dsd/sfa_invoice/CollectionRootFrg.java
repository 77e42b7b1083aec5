/*
 * A fragment that shows the unpaid invoices of one group in a grid, with total, paid, pending and
 * exceeded figures for that group. The group number is chosen in the constructor and kept across
 * recreation through the saved instance state. A grid click passes the selection to
 * CollectionRootFrgAdapter, and the comma-separated id list the adapter returns decides which
 * floating buttons appear. The payment, view and history buttons each open an activity through
 * startGraphActivity, which sends the group, the selected ids and the pending amount as string
 * extras. Typing in the search box clears the selection and filters the adapter.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CollectionRootFrg extends Fragment {

    /**
     * groupNo comes from the item whose serial number equals tabIndexNo. With serials 1 and 2 and
     * tabIndexNo 2, the second item's group is used. If several items match, the last one wins; if
     * none match, groupNo stays 0.
     */
    public CollectionRootFrg(int tabIndexNo, List<clsInvoiceData> presentGroupNos) {
        this.tabIndexNo = tabIndexNo;
        this.presentGroupNos = presentGroupNos;

        for (clsInvoiceData item : presentGroupNos) {
            if (item.getSerialNo() == tabIndexNo) {
                groupNo = item.getGroupNo();
            }
        }
    }

    /**
     * Used when the system recreates the fragment. Every field then keeps its default until
     * onCreateView restores groupNo from the saved state.
     */
    public CollectionRootFrg() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same key in onCreateView; it is the only state saved here.
        outState.putInt("groupNo", groupNo);
    }

    private DatabaseHelper dbHelper;
    private InvoicesTable invoicesTable;

    private GridView grid;
    private CollectionRootFrgAdapter adapter;

    private Context context;
    private CommonFunction cm = new CommonFunction();
    private FloatingActionButton btPayment;
    private FloatingActionButton btView;
    private TextView txtTotal, txtPaid, txtPending, txtExceeded, txtExceededPercent;
    private FloatingActionButton btCollectionHistory;
    private EditText txtSearch;

    private int RouteId = 0;
    private int UserId = 0;
    private int CustomerId = 0;
    private double pendingAmount = 0;
    private double totalAmount = 0;
    /**
     * Set by each grid click, and overwritten by the view and history buttons with the single
     * selected id before they start an activity.
     */
    private long selectId = 0;
    /**
     * Filled only by the payment button. The view and history activities receive whatever it last
     * stored, or an empty string.
     */
    private String selectInvoiceIds = "";
    final ArrayList list = new ArrayList();

    private int groupNo = 0;
    private int tabIndexNo = 0;
    private List<clsInvoiceData> presentGroupNos;
    String currencySymbol = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.collection_root_frg, container, false);
        context = getActivity();
        // The system recreates the fragment without the constructor, so the group comes back
        // from the saved state.
        if (savedInstanceState != null) {
            groupNo = savedInstanceState.getInt("groupNo", groupNo);
        }

        // On versions above 9 the thread policy allows everything, so the database reads below run
        // on the UI thread without a StrictMode violation.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        dbHelper = new DatabaseHelper(context);
        currencySymbol = Utilities.getCurrencySymbol();
        invoicesTable = new InvoicesTable(context);

        grid = (GridView) root.findViewById(R.id.grid);
        btPayment = (FloatingActionButton) root.findViewById(R.id.btPayment);
        btView = (FloatingActionButton) root.findViewById(R.id.btView);
        txtTotal = (TextView) root.findViewById(R.id.txtTotal);
        txtPaid = (TextView) root.findViewById(R.id.txtPaid);
        txtPending = (TextView) root.findViewById(R.id.txtPending);
        txtExceeded = (TextView) root.findViewById(R.id.txtExceeded);
        txtExceededPercent = (TextView) root.findViewById(R.id.txtExceededPercent);
        btCollectionHistory = (FloatingActionButton) root.findViewById(R.id.btCollectionHistory);
        txtSearch = (EditText) root.findViewById(R.id.txtSearch);

        TextView tvHeader = (TextView) root.findViewById(R.id.tvHeader);
        tvHeader.setText(cm.GetTranslation(context, "Unpaid Invoices"));

        TextView tvInvoiceDate = (TextView) root.findViewById(R.id.tvInvoiceDate);
        tvInvoiceDate.setText(cm.GetTranslation(context, "Date"));

        TextView tvInvoiceNumber = (TextView) root.findViewById(R.id.tvInvoiceNumber);
        tvInvoiceNumber.setText(cm.GetTranslation(context, "Invoice Number"));

        TextView tvTotal_Amount = (TextView) root.findViewById(R.id.tvTotalAmount);
        tvTotal_Amount.setText(cm.GetTranslation(context, "Total Amount"));

        TextView tvPaid_Amount = (TextView) root.findViewById(R.id.tvPaidAmount);
        tvPaid_Amount.setText(cm.GetTranslation(context, "Paid Amount"));

        TextView tvPending_Amount = (TextView) root.findViewById(R.id.tvPendingAmount);
        tvPending_Amount.setText(cm.GetTranslation(context, "Pending"));

        TextView tvExceededAmount = (TextView) root.findViewById(R.id.tvExceededAmount);
        tvExceededAmount.setText(cm.GetTranslation(context, "Exceeded"));

        TextView tvExceededPercent = (TextView) root.findViewById(R.id.tvExceededPercent);
        tvExceededPercent.setText(cm.GetTranslation(context, "%Exceeded"));

        TextView tvDueDate = (TextView) root.findViewById(R.id.tvDueDate);
        tvDueDate.setText(cm.GetTranslation(context, "Due Date"));

        TextView tvCustomerName = (TextView) root.findViewById(R.id.tvCustomerName);
        tvCustomerName.setText(cm.GetTranslation(context, "OrderTicket_CustomerName"));

        TextView tvFinalExceededPrec = (TextView) root.findViewById(R.id.tvFinalExceededPrec);
        tvFinalExceededPrec.setText(cm.GetTranslation(context, "Total %Exceeded"));

        TextView tvFinalExceeded = (TextView) root.findViewById(R.id.tvFinalExceeded);
        tvFinalExceeded.setText(cm.GetTranslation(context, "Total Exceeded"));

        TextView tvFinalTotal = (TextView) root.findViewById(R.id.tvFinalTotal);
        tvFinalTotal.setText(cm.GetTranslation(context, "Total Amount"));

        TextView tvFinalPaid = (TextView) root.findViewById(R.id.tvFinalPaid);
        tvFinalPaid.setText(cm.GetTranslation(context, "Paid Amount"));

        TextView tvFinalPending = (TextView) root.findViewById(R.id.tvFinalPending);
        tvFinalPending.setText(cm.GetTranslation(context, "Pending"));

        // parseInt throws NumberFormatException if the stored "Routes" setting is not a whole
        // number.
        RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        UserId = dbHelper.employees_getLoginUserId();

        // The rows and the totals below are both keyed by the groupNo chosen in the constructor
        // or restored from the saved state.
        List<clsInvoiceData> menuitems = invoicesTable.invoice_getHistoryInvoices(groupNo);

        adapter = new CollectionRootFrgAdapter(context, menuitems);
        if (grid != null) {
            grid.setAdapter(adapter);
            grid.setSelection(0);
        }

        // Totals for the same groupNo as the rows. Currency values use the default locale. The
        // percentage is always written with Locale.US, so 7.5 shows as "7.50%" with a dot
        // separator.
        clsInvoiceData modelInvoice = invoicesTable.invoice_getTotalAmount(groupNo);
        NumberFormat format;
        format = NumberFormat.getCurrencyInstance();

        txtTotal.setText((format.format(modelInvoice.getTotalAmount())));
        txtPaid.setText((format.format(modelInvoice.getTotalPaid())));
        txtPending.setText((format.format(modelInvoice.getTotalPending())));
        txtExceeded.setText((format.format(modelInvoice.getExceededAmount())));
        txtExceededPercent.setText(String.format(Locale.US, "%.2f", modelInvoice.getExceededPercent()) + "%");

        // All three buttons start hidden and appear only after a grid click produces a selection.
        btPayment.setVisibility(View.GONE);
        btCollectionHistory.setVisibility(View.GONE);
        btView.setVisibility(View.GONE);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The invoice id and customer id are read back from the row's displayed text, so
                // those cells must hold plain integers; parseInt throws otherwise.
                // Integer.parseInt also limits both to the int range, even though they are stored
                // as long.
                TextView colId = (TextView) view.findViewById(R.id.colId);
                selectId = Integer.parseInt(colId.getText().toString());

                TextView colCustomerId = (TextView) view.findViewById(R.id.colCustomerId);
                long customerId = Integer.parseInt(colCustomerId.getText().toString());

                // Kept in the field for the PendingAmount extra. If the shown amount cannot be
                // parsed, it stays 0.
                pendingAmount = 0;
                TextView colPendingAmount = (TextView) view.findViewById(R.id.colPendingAmount);
                NumberFormat cFormat;
                cFormat = NumberFormat.getCurrencyInstance();
                try {
                    // Parsing expects the default locale's currency text, such as "$150.00" under
                    // a US locale. Text in any other form is ignored and leaves pendingAmount at
                    // 0.
                    Number number = cFormat.parse(colPendingAmount.getText().toString());
                    pendingAmount = number.doubleValue();
                } catch (Exception ex) {
                }

                // The adapter decides which rows are selected from the clicked id and customer.
                // The button logic then reads only its returned id list.
                adapter.setSelectId(selectId, customerId);
                adapter.notifyDataSetChanged();

                String ids = adapter.getSelectCollectionList();
                if (ids.length() > 0) {
                    // A row with nothing pending hides the payment and view buttons but still
                    // offers history.
                    if (pendingAmount == 0) {
                        btPayment.setVisibility(View.GONE);
                        btView.setVisibility(View.GONE);
                    } else {
                        btPayment.setVisibility(View.VISIBLE);
                        btView.setVisibility(View.VISIBLE);
                    }

                    btCollectionHistory.setVisibility(View.VISIBLE);
                } else {
                    btPayment.setVisibility(View.GONE);
                    btView.setVisibility(View.GONE);
                    btCollectionHistory.setVisibility(View.GONE);
                }

                adapter.getFilter().filter("");
            }

        });

        this.btPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ids = adapter.getSelectCollectionList();
                if (ids.length() > 0) {
                    // Stored only here, so CollectionPayments receives every selected id while the
                    // other activities rely on selectId.
                    selectInvoiceIds = ids;
                    startGraphActivity(CollectionPayments.class);
                } else {
                    Toast.makeText(context, cm.GetTranslation(context, "Please select invoice(s)"),
                            Toast.LENGTH_LONG)
                            .show();
                }
            }
        });

        this.btView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ids = adapter.getSelectCollectionList();
                if (ids.length() > 0) {
                    // View needs exactly one id. A selection such as "12,15" splits into two
                    // entries and only shows a toast.
                    String[] idList = ids.split(",");
                    if (idList.length == 1) {
                        selectId = Long.valueOf(idList[0]);
                        startGraphActivity(TodayRunUnpaidInvoiceDetails.class);
                    } else {
                        Toast.makeText(context, cm.GetTranslation(context, "Please select one invoice"), Toast.LENGTH_LONG)
                                .show();
                    }

                } else {
                    Toast.makeText(context, cm.GetTranslation(context, "Please select invoice"), Toast.LENGTH_LONG).show();
                }
            }
        });

        this.btCollectionHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ids = adapter.getSelectCollectionList();
                if (ids.length() > 0) {
                    // Same single-invoice rule as the view button: the lone id goes into selectId
                    // before the history activity starts.
                    String[] idList = ids.split(",");
                    if (idList.length == 1) {
                        selectId = Long.valueOf(idList[0]);
                        startGraphActivity(CollectionHistory.class);
                    } else {
                        Toast.makeText(context, cm.GetTranslation(context, "Please select one invoice"), Toast.LENGTH_LONG)
                                .show();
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
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit clears the adapter's selection with setSelectId(0, 0) before
                // filtering. An empty box filters with empty text.
                adapter.setSelectId(0, 0);
                adapter.notifyDataSetChanged();

                if (s.length() > 0) {
                    adapter.getFilter().filter(s.toString());
                } else {
                    adapter.getFilter().filter("");
                }
            }
        });

        return root;
    }

    /**
     * Every value is sent as a string, so a pendingAmount of 150.0 arrives as "150.0" and groupNo
     * 3 as "3". When Config reports process kill, the hosting activity is finished right after the
     * new one is started.
     */
    public void startGraphActivity(Class<? extends Activity> classActivity) {
        Intent intent = new Intent(context, classActivity);
        intent.putExtra("GroupNo", String.valueOf(groupNo));
        intent.putExtra("Id", String.valueOf(selectId));
        intent.putExtra("SelectInvoiceIds", selectInvoiceIds);
        intent.putExtra("PendingAmount", String.valueOf(pendingAmount));
        intent.putExtra("TotalAmount", String.valueOf(totalAmount));
        intent.putExtra("ComeFrom", "Collection");
        startActivity(intent);

        Config configDr = new Config();
        boolean isProcessKill = configDr.GetProcessKill();
        if (isProcessKill == true) {
            getActivity().finish();
        }
    }
}
