/*
 * Shows the header of a delivery and hands off to the delivery details screen. On creation it
 * reads the route and customer ids from stored settings, the logged-in rep, the customer's details
 * and the currently selected order from the database. It fills the text views and copies the
 * order's fields into the shared GlobalApp state. Both the Next button and the back key leave
 * through startGraphActivity, which may finish this screen and sets Constants.comingFrom.
 */
package com.pellerex.dsd.Delivery_V1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.pellerex.objects.clsOrderItems;
import com.pellerex.dsd.R;
import com.pellerex.dsd.Today_Run_Deliveries;
import com.pellerex.objects.objOrders;

import java.util.List;

public class D1_Delivery extends AppCompatActivity {
    private Context context;
    private CommonFunction cm;
    /**
     * Order fields start as empty strings or zero until onCreate loads real values.
     */
    private String uniqueId;
    private String orderNumber;
    private String createdDate;
    private int repId, routeId, customerId;


    boolean isEditMode = false;

    private TextView txtOrderNo,txtCreatedDate,txtSalesRep,txtTerr,txtCustomerNumber,txtCustomerName,txtAddress1,txtDeliveryDate,txtComments;
    private Button btBlankOrder;

    DatabaseHelper dbHelper;
    CustomerTable customerTable;
    OrdersTable ordersTable;

    public D1_Delivery() {
        this.uniqueId = "";
        this.orderNumber = "";
        this.createdDate = "";
        this.repId = 0;
        this.routeId = 0;
        this.customerId = 0;
        this.isEditMode = false;
    }

    /**
     * A back press whose repeat count is 0 opens Today_Run_Deliveries; auto-repeated key events
     * skip that launch. The event still goes to super, so the default back handling also runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle the back button
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            startGraphActivity(Today_Run_Deliveries.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The theme must be applied before setContentView so the layout inflates with it.
        setTheme(Utilities.getTheme(context));
        setContentView(R.layout.op1_delivery);

        btBlankOrder = findViewById(R.id.btBlankOrder);
        txtOrderNo = findViewById(R.id.txtOrderNo);
        txtCreatedDate = findViewById(R.id.txtCreatedDate);
        txtSalesRep = findViewById(R.id.txtSalesRep);
        txtTerr = findViewById(R.id.txtTerr);
        txtCustomerNumber = findViewById(R.id.txtCustomerNumber);
        txtCustomerName = findViewById(R.id.txtCustomerName);
        txtAddress1 = findViewById(R.id.txtAddress1);
        txtDeliveryDate= findViewById(R.id.txtDeliveryDate);
        txtComments= findViewById(R.id.txtComments);

        cm = new CommonFunction();
        dbHelper = new DatabaseHelper(this);
        customerTable= new CustomerTable(this);
        ordersTable = new OrdersTable(this);

        // Reset on entry; startGraphActivity sets it again when this screen navigates away.
        Constants.comingFrom = "";

        TextView tvHeader = findViewById(R.id.tvHeader);
        TextView tvOrderNo = findViewById(R.id.tvOrderNo);
        TextView tvCreatedDate = findViewById(R.id.tvCreatedDate);
        TextView tvSalesRep = findViewById(R.id.tvSalesRep);
        TextView tvPL = findViewById(R.id.tvPL);
        TextView tvTerr = findViewById(R.id.tvTerr);
        TextView tvCustomerNumber = findViewById(R.id.tvCustomerNumber);
        TextView tvCustomerName = findViewById(R.id.tvCustomerName);
        TextView tvAddress1 = findViewById(R.id.tvAddress1);
        TextView tvDeliverDate = findViewById(R.id.tvDeliverDate);
        TextView tvComments = findViewById(R.id.tvComments);
        // This local shadows the field of the same name, but both come from R.id.btBlankOrder, so
        // they refer to the same view.
        Button btBlankOrder = findViewById(R.id.btBlankOrder);

        // Labels are looked up by translation key, so the text shown depends on
        // CommonFunction.GetTranslation rather than on these literals.
        tvHeader.setText(cm.GetTranslation(context, "Delivery"));
        tvOrderNo.setText(cm.GetTranslation(context, "Order No"));
        tvCreatedDate.setText(cm.GetTranslation(context, "Created Date"));
        tvSalesRep.setText(cm.GetTranslation(context, "Sales Rep"));
        tvPL.setText(cm.GetTranslation(context, "PL"));
        tvTerr.setText(cm.GetTranslation(context, "Terr"));
        tvCustomerNumber.setText(cm.GetTranslation(context, "Customer Number"));
        tvCustomerName.setText(cm.GetTranslation(context, "OrderTicket_CustomerName"));
        tvAddress1.setText(cm.GetTranslation(context, "Address 1"));
        tvDeliverDate.setText(cm.GetTranslation(context, "OrderTicket_Delivery Date"));
        tvComments.setText(cm.GetTranslation(context, "Comments"));
        btBlankOrder.setText(cm.GetTranslation(context, "Next"));

        // Integer.parseInt throws NumberFormatException if the "Routes" setting is null, empty or
        // not numeric; the same holds for "ConsumerId" below.
        routeId=Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        repId = dbHelper.employees_getLoginUserId();
        ((GlobalApp) getApplication()).setOrderNumber(orderNumber);
        customerId =Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
        txtSalesRep.setText(dbHelper.employees_GetLoginName());
        String routeName = dbHelper.routes_getNameById(routeId);
        txtTerr.setText(routeName);

        // Load the customer
        Cursor cur = dbHelper.customer_getCustomerDetails(customerId);
        // Every row overwrites the same three views, so if the query returns several rows, the
        // last one is what stays on screen.
        if (cur.moveToFirst()) {
            do {
                txtCustomerNumber.setText(cur.getString(cur.getColumnIndex("CustomerNumber")));
                txtCustomerName.setText(cur.getString(cur.getColumnIndex("Name")));
                txtAddress1.setText(cur.getString(cur.getColumnIndex("Address1")));

            } while (cur.moveToNext());
            cur.close();
        }

        // Load any previous order information
        List<clsOrderItems> productslst= ((GlobalApp) getApplication()).getOrderItemsList();

        // An Id above 0 marks an order found as selected; otherwise all order fields stay blank
        // and GlobalApp is left as it was.
        objOrders ob = ordersTable.getOrderInformationByIsSelect();
        if (ob.Id > 0) {
            ((GlobalApp) getApplication()).setOrderItemsList(productslst);
            // The database date is converted to display form once; the same string is shown and
            // stored as the order date.
            String createdDate = Utilities.changeDbDateToDisplayDate(ob.CreatedDate,true,false);
            txtCreatedDate.setText(createdDate);
            txtComments.setText(ob.Comments);
            txtDeliveryDate.setText(ob.DeliveryDate);
            txtOrderNo.setText(ob.OrderNumber);
            ((GlobalApp) getApplication()).setPoNumber(ob.PurchaseOrderNumber);
            ((GlobalApp) getApplication()).setNotes(ob.Comments);
            ((GlobalApp) getApplication()).setDeliveryDate(ob.DeliveryDate);
            ((GlobalApp) getApplication()).setOrderDate(createdDate);
            ((GlobalApp) getApplication()).setSignature(ob.Signature);
            ((GlobalApp) getApplication()).setSignName(ob.SignName);
        }

        btBlankOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next always goes to D1_DeliveryDetails, whatever the order state.
                startGraphActivity(D1_DeliveryDetails.class);
            }
        });
    }

    /**
     * Shared navigation for the back key and the Next button. It starts the target activity,
     * finishes this one only when Config.GetProcessKill() returns true, and then sets
     * Constants.comingFrom. Example: with process kill on, pressing Next opens the details screen
     * and removes this one from the back stack.
     */
    private void startGraphActivity(Class<? extends Activity> activity)
    {
        Intent intent = new Intent(context, activity);
        startActivity(intent);
        if (new Config().GetProcessKill())
            finish();
        Constants.comingFrom = "Ov1_OrderHome";
    }

}
