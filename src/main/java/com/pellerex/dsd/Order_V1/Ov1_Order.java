/*
 * Sets up the screen for starting or resuming an order for the route and customer ids held in
 * settings. It shows the order number, creation time, sales rep, price list, territory and
 * customer details, plus a horizontal list of this customer's past orders. If GlobalApp already
 * holds order items, it loads the order returned by getOrderInformationByIsSelect, drops
 * zero-quantity order and credit lines, and copies that order's header fields into GlobalApp. The
 * main button opens the credit or details screen depending on configuration, and Back asks before
 * returning to the run-start screen.
 */
package com.pellerex.dsd.Order_V1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.CustomerTable;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.database_helper.OrdersTable;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.GlobalApp;
import com.pellerex.dsd.R;
import com.pellerex.dsd.Today_Run_Start;
import com.pellerex.objects.objOrders;
import com.pellerex.objects.clsOrderItems;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Ov1_Order extends AppCompatActivity {

    private TextView txtOrderNo, txtCreatedDate, txtSalesRep, txtTerr, txtPL, txtCustomerNumber, txtCustomerName, txtAddress1;
    private Button btBlankOrder;
    private Context context;
    private CommonFunction cm;
    CustomerTable customerTable;
    DatabaseHelper dbHelper;
    OrdersTable ordersTable;
    private RecyclerView lvHistoryOrders;
    private Ov1_OrderAdapter ov1_orderAdapter;
    private String uniqueId = "";
    private String orderNumber = "";
    private String createdDate = "";
    private int repId = 0;
    private int routeId = 0;
    private int customerId = 0;
    boolean isEditMode = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity is not closed by default handling;
        // the dialog decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first key event opens the dialog; repeats from holding the key are
            // swallowed so several dialogs are not stacked.
            if (event.getRepeatCount() == 0) {
                Back();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        // The theme is applied before setContentView so the inflated views pick it up.
        setTheme(Utilities.getTheme(context));

        setContentView(R.layout.ov1_order);
        btBlankOrder = (Button) findViewById(R.id.btBlankOrder);
        txtOrderNo = (TextView) findViewById(R.id.txtOrderNo);
        txtCreatedDate = (TextView) findViewById(R.id.txtCreatedDate);
        txtSalesRep = (TextView) findViewById(R.id.txtSalesRep);
        txtTerr = (TextView) findViewById(R.id.txtTerr);
        txtPL = (TextView) findViewById(R.id.txtPL);
        txtCustomerNumber = (TextView) findViewById(R.id.txtCustomerNumber);
        txtCustomerName = (TextView) findViewById(R.id.txtCustomerName);
        txtAddress1 = (TextView) findViewById(R.id.txtAddress1);
        lvHistoryOrders = (RecyclerView) findViewById(R.id.lvHistoryOrders);

        cm = new CommonFunction();
        dbHelper = new DatabaseHelper(this);
        customerTable = new CustomerTable(this);
        ordersTable = new OrdersTable(this);

        // Cleared on entry; startGraphActivity sets it to "Ov1_OrderHome" when leaving, so the
        // next screen sees this screen as the origin.
        Constants.comingFrom = "";
        TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
        TextView tvOrderNo = (TextView) findViewById(R.id.tvOrderNo);
        TextView tvCreatedDate = (TextView) findViewById(R.id.tvCreatedDate);
        TextView tvSalesRep = (TextView) findViewById(R.id.tvSalesRep);
        TextView tvPL = (TextView) findViewById(R.id.tvPL);
        TextView tvTerr = (TextView) findViewById(R.id.tvTerr);
        TextView tvCustomerNumber = (TextView) findViewById(R.id.tvCustomerNumber);
        TextView tvCustomerName = (TextView) findViewById(R.id.tvCustomerName);
        TextView tvAddress1 = (TextView) findViewById(R.id.tvAddress1);
        TextView tvHeaderDate = (TextView) findViewById(R.id.tvHeaderDate);
        TextView tvHeaderTotals = (TextView) findViewById(R.id.tvHeaderTotals);
        TextView tvHeaderQty = (TextView) findViewById(R.id.tvHeaderQty);
        // This local shadows the btBlankOrder field; both come from the same view id, and the rest
        // of onCreate uses the local.
        Button btBlankOrder = (Button) findViewById(R.id.btBlankOrder);

        tvHeader.setText(cm.GetTranslation(context, "New Order"));
        tvOrderNo.setText(cm.GetTranslation(context, "Order No"));
        tvCreatedDate.setText(cm.GetTranslation(context, "Created Date"));
        tvSalesRep.setText(cm.GetTranslation(context, "Sales Rep"));
        tvPL.setText(cm.GetTranslation(context, "PL"));
        tvTerr.setText(cm.GetTranslation(context, "Terr"));
        tvCustomerNumber.setText(cm.GetTranslation(context, "Customer Number"));
        tvCustomerName.setText(cm.GetTranslation(context, "OrderTicket_CustomerName"));
        tvAddress1.setText(cm.GetTranslation(context, "Address 1"));
        tvHeaderDate.setText(cm.GetTranslation(context, "Date"));
        tvHeaderTotals.setText(cm.GetTranslation(context, "Total $"));
        tvHeaderQty.setText(cm.GetTranslation(context, "OrderTicket_Quantity"));
        btBlankOrder.setText(cm.GetTranslation(context, "Create Order"));

        // The "Routes" setting must hold an integer, otherwise Integer.parseInt throws
        // NumberFormatException and the screen fails to open.
        routeId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        repId = dbHelper.employees_getLoginUserId();

        // The generated number is also stored in GlobalApp so later screens share it; the text may
        // be replaced below when an existing order is resumed.
        orderNumber = Utilities.getOrderNumber(context, routeId);
        txtOrderNo.setText(orderNumber);
        ((GlobalApp) getApplication()).setOrderNumber(orderNumber);

        // The "ConsumerId" setting must also parse as an integer; it selects the customer for the
        // price list, details and history queries.
        customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));

        String priceListName = customerTable.getPriceListNameByCustomerId(customerId);
        txtSalesRep.setText(dbHelper.employees_GetLoginName());
        txtPL.setText(priceListName);

        String routeName = dbHelper.routes_getNameById(routeId);
        txtTerr.setText(routeName);

        // Day/month/year with a 12-hour clock; hh runs 1 to 12, so the trailing "a" (AM/PM marker)
        // is needed to tell morning from afternoon.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
        createdDate = sdf.format(new Date());
        txtCreatedDate.setText(createdDate);

        // Each row overwrites the same three fields, so with several rows the last one wins; with
        // none, the fields keep their layout text.
        Cursor cur = dbHelper.customer_getCustomerDetails(customerId);

        if (cur.moveToFirst()) {
            do {
                txtCustomerNumber.setText(cur.getString(cur.getColumnIndex("CustomerNumber")));
                txtCustomerName.setText(cur.getString(cur.getColumnIndex("Name")));
                txtAddress1.setText(cur.getString(cur.getColumnIndex("Address1")));

            } while (cur.moveToNext());
        }
        cur.close();

        btBlankOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The setting is compared as the string "2"; any other value sends the user to the
                // details screen instead of the credit screen.
                if (dbHelper.configuration_GetNumeriValue("ShowCreditScreen").equals("2")) {
                    startGraphActivity(Ov1_OrderCredit.class);
                } else {
                    startGraphActivity(Ov1_OrderDetails.class);
                }
            }

        });

        // History is narrowed by customer, route and logged-in rep, so orders by other reps for
        // the same customer are not listed.
        List<objOrders> ordersHistory = ordersTable.getHistoryOrders(customerId, routeId, repId);

        ov1_orderAdapter = new Ov1_OrderAdapter(ordersHistory, context);
        LinearLayoutManager horizontalLayoutManager1 = new LinearLayoutManager(Ov1_Order.this, LinearLayoutManager.HORIZONTAL, false);
        lvHistoryOrders.setLayoutManager(horizontalLayoutManager1);
        lvHistoryOrders.setAdapter(ov1_orderAdapter);

        // A non-empty item list in GlobalApp marks an order in progress, which switches the button
        // text to "Next".
        List<clsOrderItems> productslst = ((GlobalApp) getApplication()).getOrderItemsList();
        if (productslst.size() > 0) {
            objOrders ob = ordersTable.getOrderInformationByIsSelect();
            // An Id of 0 or less means no order was returned; the header then keeps the new number
            // and current time, but the button still reads "Next".
            if (ob.Id > 0) {
                // Only lines with quantity above zero are kept; for example quantities 3, 0 and 2
                // leave a list of two items, which replaces the shared list.
                List<clsOrderItems> finalOrderlst = new ArrayList<clsOrderItems>();
                for (clsOrderItems orderOb : productslst) {
                    if (orderOb.getQty() > 0) {
                        finalOrderlst.add(orderOb);
                    }
                }

                ((GlobalApp) getApplication()).setOrderItemsList(finalOrderlst);

                // Credit lines are filtered the same way so zero-quantity credits are not carried
                // forward.
                List<clsOrderItems> finalCreditlst = new ArrayList<clsOrderItems>();
                List<clsOrderItems> creditLst = ((GlobalApp) getApplication()).getCreditItem();
                for (clsOrderItems creditOb : creditLst) {
                    if (creditOb.getQty() > 0) {
                        finalCreditlst.add(creditOb);
                    }
                }

                ((GlobalApp) getApplication()).setCreditItem(finalCreditlst);

                // IsSync equal to 1 puts later screens in view-only history mode; any other value
                // allows editing.
                if (ob.IsSync == 1) {
                    ((GlobalApp) getApplication()).setOrderScreenMode("OrderHistoryView");
                } else {
                    ((GlobalApp) getApplication()).setOrderScreenMode("OrderHistoryEdit");
                }

                txtOrderNo.setText(ob.OrderNumber);
                // This local shadows the createdDate field, so the field keeps the current-time
                // string set earlier while the screen shows the stored order's date.
                String createdDate = Utilities.changeDbDateToDisplayDate(ob.CreatedDate, true, false);
                txtCreatedDate.setText(createdDate);

                ((GlobalApp) getApplication()).setPoNumber(ob.PurchaseOrderNumber);
                ((GlobalApp) getApplication()).setNotes(ob.Comments);
                ((GlobalApp) getApplication()).setDeliveryDate(ob.DeliveryDate);
                ((GlobalApp) getApplication()).setSignature(ob.Signature);
                ((GlobalApp) getApplication()).setSignName(ob.SignName);
            }

            btBlankOrder.setText(cm.GetTranslation(context, "Next"));
        } else {
            btBlankOrder.setText(cm.GetTranslation(context, "Create Order"));
        }
    }

    /**
     * startActivity only queues the launch, so comingFrom is set before the new screen is created
     * even though it is assigned after the call; this screen is finished only when the Config
     * process-kill flag is true.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(context, activity);
        startActivity(intent);
        if (new Config().GetProcessKill()) {
            finish();
        }
        Constants.comingFrom = "Ov1_OrderHome";
    }

    /**
     * The dialog cannot be dismissed by tapping outside or pressing back, so the user must pick
     * Yes or No.
     */
    private void Back() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("DSD");

        alertDialogBuilder
                .setMessage(cm.GetTranslation(context, "Are you sure you want to move back?"))
                .setCancelable(false)
                .setPositiveButton(cm.GetTranslation(context, "Yes"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Going through startGraphActivity means the same finish and comingFrom
                        // rules apply as for the forward buttons.
                        startGraphActivity(Today_Run_Start.class);
                    }
                })
                .setNegativeButton(cm.GetTranslation(context, "No"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // No closes only the dialog and leaves the order screen as it was.
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
