/*
 * Shows the header of a new or resumed order for the customer whose id is stored in settings. It
 * lets the rep pick an order type and an optional product pre-selection, then opens the product
 * entry screen. onCreate reads route, rep and customer through the database helper, fills the
 * header, the order-type spinner, the sales tips and the history orders. It then shows one of two
 * layouts, depending on whether the application-wide order item list already holds items. The
 * three toggle buttons share selection flags that orderButtonUI paints and that the create/next
 * click turns into a pre-selection code. Back clears the shared list and the IsSelect flags before
 * returning to the screen that started the order.
 */
package com.pellerex.dsd.sfa_order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.AllCustomerNew;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.GlobalApp;
import com.pellerex.dsd.R;
import com.pellerex.dsd.Today_Run_History_Order;
import com.pellerex.dsd.Today_Run_New;
import com.pellerex.dsd.Today_Run_Start;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.MessageWhere;
import com.pellerex.dsd.database_helper.OrderStatus;
import com.pellerex.dsd.database_helper.OrderTypes;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.clsOrderItems;
import com.pellerex.objects.objMessages;
import com.pellerex.objects.objOrders;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SfaOrderActivity extends AppCompatActivity {

    private Context context;
    private DatabaseHelper dbHelper;
    private CommonFunction cm;
    private String uniqueId = "";

    /**
     * Generated in onCreate for a new order; in edit mode the text views show the stored order's
     * values, but these fields keep the generated ones.
     */
    private String orderNumber = "", createdDate = "";
    /**
     * Filled once in onCreate from the Routes setting, the logged-in employee and the ConsumerId
     * setting, and used for every later lookup.
     */
    private int repId = 0, routeId = 0, customerId = 0;
    private TextView txtOrderNo, txtCreatedDate, txtSalesRep, txtTerr, txtPL, txtCustomerNumber, txtCustomerName, txtAddress1;
    private OrderTypes orderTypes;
    private MessageWhere messageWhereTable;
    private OrderStatus orderStatusTable;
    private RecyclerView lvSalesTips, lvHistoryOrders;
    private HistoryOrdersAdapter historyOrdersAdapter;
    private orderSalesTipsAdapter salesTipsAdapter;
    private Spinner lstOrderType;
    private Button btBlankOrder, btTop10, btPriority, btEarlyOrder;
    private ImageButton btDeliveryDate;
    private int mYear, mMonth, mDay;
    private Calendar cln;
    private String deliveryDate = "";
    private int orderStatusId = 0;
    /**
     * Customer's day offset read in onCreate, where a stored 0 is raised to 1.
     */
    private int DaysOffset = 0;
    /**
     * After any toggle click at most one of these is true, because each click handler clears the
     * other two.
     */
    boolean isTop10Select = false, isPrioritySelect = false, isEarlyOrderSelect = false;
    /**
     * Code sent to the next screen as the PreSelectionProductType extra: 0 none, 1 Top 10, 2
     * Priority, 3 Early Order.
     */
    int preSelectionProductType = 0;
    long selectedOrderId = 0;
    /**
     * Edit mode is set when an order flagged IsSelect exists; view mode is set when that order's
     * status is settled or the screen was reached from a history screen.
     */
    boolean isEditMode = false, isViewMode = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back key event (repeat count 0) runs Back and returns false; held-key
        // repeats fall through to the default case and reach super.onKeyDown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    Back();
                    return false;
                }
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sfa_order);

        btBlankOrder = findViewById(R.id.btBlankOrder);
        btTop10 = findViewById(R.id.btTop10);
        btPriority = findViewById(R.id.btPriority);
        btEarlyOrder = findViewById(R.id.btEarlyOrder);

        // Per-customer switches read from the customer row; they decide which toggle buttons
        // appear when no items are in progress.
        int isTop10Enabled = 0, isPriorityEnabled = 0,isEarlyOrderEnabled = 0;

        txtOrderNo = findViewById(R.id.txtOrderNo);
        txtCreatedDate = findViewById(R.id.txtCreatedDate);
        txtSalesRep = findViewById(R.id.txtSalesRep);
        txtTerr = findViewById(R.id.txtTerr);
        txtPL = findViewById(R.id.txtPL);
        txtCustomerNumber = findViewById(R.id.txtCustomerNumber);
        txtCustomerName = findViewById(R.id.txtCustomerName);
        txtAddress1 = findViewById(R.id.txtAddress1);
        lvSalesTips = findViewById(R.id.lvSalesTips);
        lvHistoryOrders = findViewById(R.id.lvHistoryOrders);
        lstOrderType = findViewById(R.id.lstOrderType);

        context = this;
        messageWhereTable = new MessageWhere(context);
        orderStatusTable = new OrderStatus(context);
        orderTypes = new OrderTypes(context);
        cm = new CommonFunction();
        dbHelper = new DatabaseHelper(context);

        cln = Calendar.getInstance();

        TextView tvHeader = findViewById(R.id.tvHeader);
        TextView tvOrderNo = findViewById(R.id.tvOrderNo);
        TextView tvCreatedDate = findViewById(R.id.tvCreatedDate);
        TextView tvSalesRep = findViewById(R.id.tvSalesRep);
        TextView tvPL = findViewById(R.id.tvPL);
        TextView tvTerr = findViewById(R.id.tvTerr);
        TextView tvOrderType = findViewById(R.id.tvOrderType);
        TextView tvCustomerNumber = findViewById(R.id.tvCustomerNumber);
        TextView tvCustomerName = findViewById(R.id.tvCustomerName);
        TextView tvAddress1 = findViewById(R.id.tvAddress1);
        TextView tvHeaderDate = findViewById(R.id.tvHeaderDate);
        TextView tvHeaderTotals = findViewById(R.id.tvHeaderTotals);
        TextView tvHeaderQty = findViewById(R.id.tvHeaderQty);
        // These locals look up the same views as the fields assigned above, so listeners attached
        // here and colours set through the fields act on the same buttons.
        Button btTop10 = findViewById(R.id.btTop10);
        Button btPriority = findViewById(R.id.btPriority);
        Button btEarlyOrder = findViewById(R.id.btEarlyOrder);
        Button btBlankOrder = findViewById(R.id.btBlankOrder);

        tvHeader.setText(cm.GetTranslation(context, "New Order"));
        tvOrderNo.setText(cm.GetTranslation(context, "Order No"));
        tvCreatedDate.setText(cm.GetTranslation(context, "Created Date"));
        tvSalesRep.setText(cm.GetTranslation(context, "Sales Rep"));
        tvPL.setText(cm.GetTranslation(context, "PL"));
        tvTerr.setText(cm.GetTranslation(context, "Terr"));
        tvOrderType.setText(cm.GetTranslation(context, "OrderTicket_OrderType"));
        tvCustomerNumber.setText(cm.GetTranslation(context, "Customer Number"));
        tvCustomerName.setText(cm.GetTranslation(context, "OrderTicket_CustomerName"));
        tvAddress1.setText(cm.GetTranslation(context, "Address 1"));
        tvHeaderDate.setText(cm.GetTranslation(context, "Date"));
        tvHeaderTotals.setText(cm.GetTranslation(context, "Total $"));
        tvHeaderQty.setText(cm.GetTranslation(context, "OrderTicket_Quantity"));

        btTop10.setText(cm.GetTranslation(context, "Top 10"));
        btPriority.setText(cm.GetTranslation(context, "Priority"));
        btEarlyOrder.setText(cm.GetTranslation(context, "Early Order"));
        btBlankOrder.setText(cm.GetTranslation(context, "Create Order"));

        // The Routes and ConsumerId settings must hold integer text; Integer.parseInt throws
        // NumberFormatException otherwise, which ends onCreate.
        routeId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        repId = dbHelper.employees_getLoginUserId();
        customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
        String priceListName = dbHelper.priceList_getPriceListNameByCustomerId(customerId);


        txtSalesRep.setText(dbHelper.employees_GetLoginName());
        txtPL.setText(priceListName);

        String routeName = dbHelper.routes_getNameById(routeId);
        txtTerr.setText(routeName);

        SimpleDateFormat UniqueIdForamte = new SimpleDateFormat("yyMMddHHmmss");
        // The rep id followed by twelve digits in yyMMddHHmmss form, so a new value is produced at
        // most once per second for the same rep.
        uniqueId = repId + UniqueIdForamte.format(new Date());

        orderNumber = Utilities.getOrderNumber(context, routeId);
        txtOrderNo.setText(orderNumber);

        // The pattern uses a 12-hour clock (hh) with an AM/PM marker (a).
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
        createdDate = sdf.format(new Date());
        txtCreatedDate.setText(createdDate);

        DaysOffset = dbHelper.customers_GetDaysOffset(customerId);
        if (DaysOffset == 0) {
            DaysOffset = 1;
        }

        Cursor cur = dbHelper.customer_getCustomerDetails(customerId);

        // If the cursor holds several rows, every field ends up with the last row's values.
        if (cur.moveToFirst()) {
            do {
                txtCustomerNumber.setText(cur.getString(cur.getColumnIndex("CustomerNumber")));
                txtCustomerName.setText(cur.getString(cur.getColumnIndex("Name")));
                txtAddress1.setText(cur.getString(cur.getColumnIndex("Address1")));
                isTop10Enabled = Integer.valueOf(cur.getString(cur.getColumnIndex("IsTop10Enabled")));
                isPriorityEnabled = Integer.valueOf(cur.getString(cur.getColumnIndex("IsPriorityEnabled")));
                isEarlyOrderEnabled = Integer.valueOf(cur.getString(cur.getColumnIndex("IsEarlyOrderEnabled")));
            } while (cur.moveToNext());

            cur.close();
        }

        // The spinner must be filled before the edit-mode branch below selects the stored order
        // type in it.
        load_OrderType();

        btBlankOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {


                // Stores the spinner's selected value and id in the application object before any
                // navigation.
                beforeMoveProductScreen();

                preSelectionProductType = 0;

                // The flags are checked in a fixed order. Example: with only Priority toggled on,
                // the code becomes 2.
                if(isTop10Select) {
                    preSelectionProductType = 1;
                } else if (isPrioritySelect) {
                    preSelectionProductType = 2;
                } else if (isEarlyOrderSelect) {
                    preSelectionProductType = 3;
                }

                // An Early Order start needs at least one order flagged IsSelect; otherwise only a
                // translated message is shown and the screen stays.
                if(preSelectionProductType == 3) {
                    if (dbHelper.Orders_getCountOrdersIsSelectEqualtoOne() > 0) {
                        startGraphActivity(SfaOrderBlank.class);
                    } else {
                        cm.msbox(context, "DSD", cm.GetTranslation(context, "Select order"));
                    }
                } else {
                    startGraphActivity(SfaOrderBlank.class);
                }

            }
        });

        btTop10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Clicking the same button twice turns it off again, while the other two are
                // always cleared.
                isTop10Select = !isTop10Select;
                isPrioritySelect = false;
                isEarlyOrderSelect = false;
                orderButtonUI();

            }
        });

        btPriority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                isTop10Select = false;
                isPrioritySelect = !isPrioritySelect;
                isEarlyOrderSelect = false;
                orderButtonUI();

            }
        });

        btEarlyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                isTop10Select = false;
                isPrioritySelect = false;
                isEarlyOrderSelect = !isEarlyOrderSelect;
                orderButtonUI();

                // The dialog opens on every click, including the click that turns the Early Order
                // selection off.
                Intent myIntent = new Intent(SfaOrderActivity.this, PreviousOrderDialog.class);
                startActivity(myIntent);

            }
        });

        List<objMessages> salesTips = messageWhereTable.messagesWhere_getMessageByCustomerId(customerId);
        salesTipsAdapter = new orderSalesTipsAdapter(salesTips, context);

        final LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(SfaOrderActivity.this, LinearLayoutManager.HORIZONTAL, false);
        lvSalesTips.setLayoutManager(horizontalLayoutManager);
        lvSalesTips.setAdapter(salesTipsAdapter);

        // History is limited to orders matching this customer, route and rep.
        List<objOrders> ordersHistory = dbHelper.orders_getHistoryOrders(customerId, routeId, repId);
        historyOrdersAdapter = new HistoryOrdersAdapter(ordersHistory, context);

        final LinearLayoutManager horizontalLayoutManager1 = new LinearLayoutManager(SfaOrderActivity.this, LinearLayoutManager.HORIZONTAL, false);
        lvHistoryOrders.setLayoutManager(horizontalLayoutManager1);
        lvHistoryOrders.setAdapter(historyOrdersAdapter);

        // A non-empty shared item list means an order is already in progress. That branch hides
        // the toggles and relabels the main button Next.
        final List<clsOrderItems> productslst = ((GlobalApp)getApplication()).getOrderItemsList();

        if(productslst.size() > 0) {

            btTop10.setVisibility(View.GONE);
            btEarlyOrder.setVisibility(View.GONE);
            btPriority.setVisibility(View.GONE);

            objOrders ob = dbHelper.Orders_getOrderInformationByIsSelect();

            // An Id above 0 means the query found a flagged order; its number, created date and
            // order type replace the generated header values.
            if (ob.Id > 0) {
                isEditMode = true;

                txtOrderNo.setText(ob.OrderNumber);

                String createdDate = Utilities.changeDbDateToDisplayDate(ob.CreatedDate, true, false);

                txtCreatedDate.setText(createdDate);

                Utilities.setSpinnerItemByValue(lstOrderType, ob.OrderType);

                int IsSettled = orderStatusTable.orderStatus_GetIsSettledById(ob.StatusId);

                // A settled status locks the order type, because the order may then only be
                // viewed.
                if (IsSettled == 1) {
                    isViewMode = true;
                    lstOrderType.setEnabled(false);
                }
            }

            // Arriving from either history screen also forces view mode, whatever the order's
            // status.
            if(Constants.tempContantStr.equals("RootHistory") || Constants.tempContantStr.equals("HistoryOrderRO")) {
                isViewMode = true;
                lstOrderType.setEnabled(false);
            }

            btBlankOrder.setText(cm.GetTranslation(context, "Next"));

            // The IsTrigger flag is set before performClick, so this automatic advance to the
            // product screen happens only while the flag is still false.
            if(((GlobalApp)getApplication()).getComingFrom().equals("HistoryOrder") && ! ((GlobalApp)getApplication()).getIsTrigger()) {
                ((GlobalApp) getApplication()).setIsTrigger(true);
                btBlankOrder.performClick();
            }
        } else {
            btBlankOrder.setText(cm.GetTranslation(context, "Create Order"));

            // Each button is shown only when its customer switch is exactly 1; any other value
            // hides it.
            if(isTop10Enabled == 1) {
                btTop10.setVisibility(View.VISIBLE);
            } else {
                btTop10.setVisibility(View.GONE);
            }

            if(isPriorityEnabled == 1) {
                btPriority.setVisibility(View.VISIBLE);
            } else {
                btPriority.setVisibility(View.GONE);
            }

            if(isEarlyOrderEnabled == 1) {
                btEarlyOrder.setVisibility(View.VISIBLE);
            } else {
                btEarlyOrder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A selected button takes the shared highlight colour, and an unselected one returns to its
     * own base colour.
     */
    private void orderButtonUI() {

        if(isTop10Select) {
            btTop10.setBackgroundColor(Color.parseColor("#DC143C"));
        } else {
            btTop10.setBackgroundColor(Color.parseColor("#315795"));
        }

        if(isPrioritySelect) {
            btPriority.setBackgroundColor(Color.parseColor("#DC143C"));
        } else {
            btPriority.setBackgroundColor(Color.parseColor("#be8f1f"));
        }

        if(isEarlyOrderSelect) {
            btEarlyOrder.setBackgroundColor(Color.parseColor("#DC143C"));
        } else {
            btEarlyOrder.setBackgroundColor(Color.parseColor("#149718"));
        }
    }

    /**
     * Back also uses this method, so the current pre-selection code travels to those screens as
     * well.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent;

        intent = new Intent(this,
                activity);
        intent.putExtra("Home_Intent","Home");
        intent.putExtra("PreSelectionProductType", preSelectionProductType);
        startActivity(intent);

        Config cf = new Config();
        boolean processKill = cf.GetProcessKill();

        // This activity stays on the back stack unless the Config process-kill setting is true.
        if (processKill)
        {
            finish();
        }
    }

    /**
     * Requires a selected spinner item; getSelectedItem returns null on an empty adapter, and the
     * cast call would then throw.
     */
    private void beforeMoveProductScreen() {
        String orderType;
        orderType = ((SpinnerObject)lstOrderType.getSelectedItem()).getValue();
        ((GlobalApp)getApplication()).setOrderType(orderType);

        int OrderTypeId;
        OrderTypeId = ((SpinnerObject)lstOrderType.getSelectedItem()).getId();
        ((GlobalApp)getApplication()).setOrderTypeId(OrderTypeId);
    }

    /**
     * Fills the spinner with every order type and selects the one whose id is marked default. Any
     * exception is shown as an alert holding its text instead of ending the activity.
     */
    public void load_OrderType() {
        try {
            List<SpinnerObject> lables = orderTypes.orderType_getAllRows();
            int  isDefault = orderTypes.orderType_GetIsDefault();
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(this, android.R.layout.simple_spinner_item, lables);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            lstOrderType.setAdapter(dataAdapter);
            Utilities.setSpinnerItemById(lstOrderType, isDefault);


        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setMessage(ex.toString());
            b.show();
        }
    }

    private void Back() {

        String comingFrom = ((GlobalApp)getApplication()).getComingFrom();

        // The RootHistory marker is tested before comingFrom, so it wins even when comingFrom is
        // HistoryOrder.
        if(Constants.tempContantStr.equals("RootHistory")) {
            final List<clsOrderItems> orderItems = new ArrayList<clsOrderItems>();
            ((GlobalApp) getApplication()).setOrderItemsList(orderItems);
            dbHelper.orders_RemoveIsSelectFlag();

            startGraphActivity(SfaOrderRoot.class);
        } else if(comingFrom.equals("HistoryOrder")) {
            final List<clsOrderItems> orderItems = new ArrayList<clsOrderItems>();
            ((GlobalApp) getApplication()).setOrderItemsList(orderItems);
            dbHelper.orders_RemoveIsSelectFlag();

            startGraphActivity(Today_Run_History_Order.class);
        } else if(comingFrom.equals("OrderRoot")) {
            final List<clsOrderItems> orderItems = new ArrayList<clsOrderItems>();
            ((GlobalApp) getApplication()).setOrderItemsList(orderItems);
            dbHelper.orders_RemoveIsSelectFlag();

            startGraphActivity(SfaOrderRoot.class);
        } else if(comingFrom.equals("StartActivityCustomer")) {
            final List<clsOrderItems> orderItems = new ArrayList<clsOrderItems>();
            ((GlobalApp) getApplication()).setOrderItemsList(orderItems);
            dbHelper.orders_RemoveIsSelectFlag();

            startGraphActivity(AllCustomerNew.class);
        } else if(comingFrom.equals("StartActivityCalls")) {
            final List<clsOrderItems> orderItems = new ArrayList<clsOrderItems>();
            ((GlobalApp) getApplication()).setOrderItemsList(orderItems);
            dbHelper.orders_RemoveIsSelectFlag();

            startGraphActivity(Today_Run_New.class);
        } else {
            // An unrecognised origin asks for confirmation instead of leaving at once, and the
            // non-cancelable dialog forces a Yes or No answer.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle("DSD");
            alertDialogBuilder.setMessage(cm.GetTranslation(context, "Do you want to delete this list?"));
            alertDialogBuilder.setCancelable(false);

            alertDialogBuilder.setPositiveButton(cm.GetTranslation(context, "Yes"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {

                    // Yes empties the shared list but, unlike the branches above, leaves the
                    // IsSelect flags untouched.
                    final List<clsOrderItems> orderItems = new ArrayList<clsOrderItems>();
                    ((GlobalApp) getApplication()).setOrderItemsList(orderItems);

                    startGraphActivity(Today_Run_Start.class);
                    Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "List Deleted"), Toast.LENGTH_LONG).show();
                }
            });
            alertDialogBuilder.setNegativeButton(cm.GetTranslation(context, "No"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // No only closes the dialog, so the screen and its items stay as they were.
                    dialog.cancel();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();

            //Showing Alert Message
            alertDialog.show();

        }


    }
}
