/*
 * Lists the current customer's past orders in a grid and acts on the one row the user selects.
 * Selection is kept in the database: a row click sets the order's select flag through
 * orders_UpdateIsSelected, and the view, print and share buttons read the flagged order's header
 * id back, so a row must be clicked first. Viewing copies the saved order and credit quantities
 * into GlobalApp and opens Ov1_Order. Printing turns several cursors into string arrays for
 * PrintActivity, and sharing builds a PDF on a background thread. Route, customer, tax and module
 * settings are read once in onCreate and drive loading and navigation.
 */
package com.pellerex.dsd.Order_V1;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.design.widget.FloatingActionButton;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.database_helper.CreditDetailsTable;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.database_helper.OrderDetailsTable;
import com.pellerex.database_helper.OrdersTable;
import com.pellerex.dsd.database_helper.ProductsTable;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.GlobalApp;
import com.pellerex.dsd.R;
import com.pellerex.dsd.Today_Run_New_Order;
import com.pellerex.dsd.Today_Run_Start;
import com.pellerex.objects.objCredits;
import com.pellerex.objects.objOrders;
import com.pellerex.pdf.pdf_create;
import com.pellerex.objects.clsOrderItems;
import com.integra.integraprint.PrintActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Ov1_OrderHistory extends Activity  {
    private Context context = this;
    private com.pellerex.dsd.Order_V1.Ov1_OrderHistoryAdapter adapter;
    private FloatingActionButton btViewDelete,btPrint,btAdd,btShare;
    private DatabaseHelper dbHelper;
    private OrdersTable ordersTable;
    private ProductsTable productsTable;
    private OrderDetailsTable orderDetailsTable;
    private CreditDetailsTable creditDetailsTable;

    /**
     * Static, so every instance of this activity shares this one grid reference.
     */
    public static GridView grid;
    private TextView Gridtv;
    private CommonFunction cm = new CommonFunction();
    private int routeId = 0,userId = 0,routeType = 0;
    private long customerId = 0;
    /**
     * selectId holds the order Id parsed from the clicked row's colIsSelected cell; isIncludeTax
     * is passed to the product query when a history order is viewed.
     */
    private int isIncludeTax = 0,selectId = 0;
    private boolean isShareButtonEnable = false;
    String configOrderModule = "";

    /**
     * Only the first back press (repeat count 0) navigates to Today_Run_Start; the event is still
     * passed to super afterwards.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            startGraphActivity(Today_Run_Start.class);
        }
        return super.onKeyDown(keyCode, event);
    }
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setTheme(Utilities.getTheme(context));
        setContentView(R.layout.ov1_orderhistory);

        // Relaxes the main-thread policy so the database reads made directly in handlers on the UI
        // thread are not flagged.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        //Initialize db
        dbHelper = new DatabaseHelper(context);
        ordersTable = new OrdersTable(context);
        productsTable = new ProductsTable(context);
        orderDetailsTable = new OrderDetailsTable(context);
        creditDetailsTable = new CreditDetailsTable(context);

        //Initialize controller
        grid = (GridView) findViewById(R.id.grid);
        btViewDelete = (FloatingActionButton)findViewById(R.id.btViewDelete);
        btPrint = (FloatingActionButton)findViewById(R.id.btPrint);
        btAdd = (FloatingActionButton)findViewById(R.id.btAdd);
        btShare = (FloatingActionButton)findViewById(R.id.btShare);

        //Translation
        TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
        tvHeader.setText(cm.GetTranslation(context,"History of Order"));
        TextView tvSod_PR_Date = (TextView) findViewById(R.id.tvSod_PR_Date);
        tvSod_PR_Date.setText(cm.GetTranslation(context,"Date"));
        TextView tvSod_PR_Qty = (TextView) findViewById(R.id.tvSod_PR_Qty);
        tvSod_PR_Qty.setText(cm.GetTranslation(context,"Qty"));
        TextView tvAmount = (TextView) findViewById(R.id.tvAmount);
        tvAmount.setText(cm.GetTranslation(context,"Amount"));
        TextView tvStatus = (TextView) findViewById(R.id.tvStatus);
        tvStatus.setText(cm.GetTranslation(context,"Status"));

        //Initialize values
        this.routeId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        this.customerId = Long.parseLong(dbHelper.Settings_GetValue("ConsumerId"));
        this.userId = dbHelper.employees_getLoginUserId();
        this.routeType = 1; //Default Vanselling
        this.isIncludeTax = Integer.parseInt(dbHelper.configuration_GetNumeriValue("IncludeTaxesOrders"));
        // Only the exact value "1" enables sharing; any other value keeps the share button hidden.
        this.isShareButtonEnable = (dbHelper.configuration_GetNumeriValue("OrderSharing").equals("1"))?true:false;
        // Compared against "1" when a new order starts, to choose between Ov1_Order and
        // Today_Run_New_Order.
        configOrderModule = dbHelper.configuration_GetNumeriValue("OrderModule");

        //Print button is hidden until an order is selected
        btPrint.setVisibility(View.GONE);

        //Default visible is gone
        btViewDelete.setVisibility(View.GONE);
        btShare.setVisibility(View.GONE);

        //Load eatch order details grid header details in the grid(adapter)

        LoadGrid();

        //grid row OnItem Select
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // The adapter writes each order's Id into colIsSelected, so the id comes from the
                // row view rather than from the grid's position or id arguments.
                TextView tv = (TextView) v.findViewById(R.id.colIsSelected);
                selectId = Integer.parseInt(tv.getText().toString());

                // A return of 1 means the order is now flagged as selected; any other value is
                // handled as deselected.
                int isSelected = dbHelper.orders_UpdateIsSelected(selectId);
                //If selected update the value of current item
                if (isSelected == 1) { //Selected
                    // Highlights the row in the adapter, then reads the flagged order back: an
                    // OrderType of "PreSell" sets Constants.tempRouteType to 2, any other type
                    // sets 1.
                    adapter.setSelectId(selectId);
                    objOrders ob = ordersTable.getOrderInformationByIsSelect();

                    //Pre-Sale Order Type
                    if (ob.OrderType.equals("PreSell")) { Constants.tempRouteType=2;
                    }
                    else{Constants.tempRouteType=1;}

                    //If it is selected we change the view button and display is visible
                    if (Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter")) == true) {
                        // Boolean.parseBoolean is true only for "true" in any letter case, so any
                        // other EnablePrinter value, null included, keeps print hidden.
                        btPrint.setVisibility(View.VISIBLE);
                    } else {
                        btPrint.setVisibility(View.GONE);
                    }
                    // View is always shown for a selected row; share also needs the OrderSharing
                    // configuration.
                    btViewDelete.setVisibility(View.VISIBLE);
                    if (isShareButtonEnable) { btShare.setVisibility(View.VISIBLE); }
                    else { btShare.setVisibility(View.GONE); }

                } else { //not selected
                    //If it is not selected clear the current
                    adapter.setSelectId(0);
                    //Buttons are unselected
                    btPrint.setVisibility(View.GONE);
                    btViewDelete.setVisibility(View.GONE);
                    btShare.setVisibility(View.GONE);
                }
            }
        });

        //View Button Function
        btViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the database flag instead of the button state, so view runs only while
                // some order is flagged.
                if( dbHelper.Orders_getCountOrdersIsSelectEqualtoOne() >0){
                    LoadHistoryOrderDetails();
                }
                else{
                    cm.msbox(context, "DSD", cm.GetTranslation(context,"Select order"));
                }

            }
        });

        //Print Button Function
        btPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( dbHelper.Orders_getCountOrdersIsSelectEqualtoOne() >0){
                    // Prints the order whose select flag is one, not the selectId field.
                    int HeaderId = dbHelper.Orders_getHeaderIdByIselectEqualToOne();
                    printTicket(HeaderId);

                }else{
                    cm.msbox(context, "DSD", cm.GetTranslation(context,"Select order"));
                }
            }
        });

        //New Order Button
        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the route type and display flag that a selected history order may have
                // set.
                Constants.tempRouteType=0;
                Constants.isDisplaySellingNs = false;
                //Before we go to new order payperpage we should delete the unsaved order if exists
                dbHelper.orders_DeleteAllIsSaveOrderDetailsIsSaveIsZero();
                // Unsaved details are removed first, so headers whose only details were unsaved
                // are left without details and removed next; credits follow the same two steps.
                dbHelper.orders_DeleteAllHeaderWithOutDetailsRecords();
                dbHelper.Credits_DeleteAllIsSaveOrderDetailsIsSaveIsZero();
                dbHelper.credits_DeleteAllHeaderWithOutDetailsRecords();

                if(configOrderModule.equals("1"))
                {
                    // The same empty list object is passed to both the order and credit item
                    // setters.
                    List<clsOrderItems> list = new ArrayList<>();
                    ((GlobalApp)getApplication()).setOrderItemsList(list);
                    ((GlobalApp)getApplication()).setCreditItem(list);
                    ((GlobalApp)getApplication()).setOrderScreenMode("");
                    ((GlobalApp)getApplication()).setOrderNumber("");
                    ((GlobalApp)getApplication()).setCreditType("");
                    ((GlobalApp)getApplication()).setHistoryOrderId(0);
                    ((GlobalApp)getApplication()).setHistoryCreditId(0);
                    ((GlobalApp)getApplication()).setSignature(null);
                    startGraphActivity(Ov1_Order.class);

                }
                else {

                    startGraphActivity(Today_Run_New_Order.class);
                }
            }
        });


        btShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The indeterminate dialog is shown on the UI thread while the PDF work runs on a
                // new thread, and is dismissed from that thread through runOnUiThread.
                final ProgressDialog progress =  ProgressDialog.show(Ov1_OrderHistory.this.context, "", cm.GetTranslation(context,"Please Wait...Generating PDF"), true);
                Thread thr = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if(Build.VERSION.SDK_INT>=24){
                            try{
                                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                                m.invoke(null);
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                        // No flag check here; the share button is made visible only while a row is
                        // selected.
                        int HeaderId = dbHelper.Orders_getHeaderIdByIselectEqualToOne();
                        pdf_create pdf = new pdf_create();
                        pdf.create_pdf(context, HeaderId);

                        // The viewer is given the fixed path DSD/OrderTicket/OrderTicket.pdf under
                        // external storage, with the folder created if missing, so each share
                        // reuses one file name.
                        File sdCard = Environment.getExternalStorageDirectory();
                        File dirpdf = new File (sdCard.getAbsolutePath()+"/DSD/OrderTicket");
                        if (!dirpdf.isDirectory()){ dirpdf.mkdirs(); }
                        File outputFile = new File(dirpdf,"OrderTicket.pdf");

                        // Started straight from the worker thread with the PDF MIME type, so an
                        // installed PDF viewer can open it.
                        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(outputFile), "application/pdf"));

                        runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        progress.dismiss();
                                    }
                                }
                        );
                    }
                });
                thr.start();
            }
        });

    }



    /**
     * Switch to start page
     */
    private void startGraphActivity(Class<? extends Activity> activity)
    {
        Config cnfg = new Config();
        // Both branches start the target with a Home_Intent extra of "Home"; GetProcessKill
        // decides whether this activity also finishes.
        if(cnfg.GetProcessKill())
        {
            Intent intent = new Intent(context,activity);
            intent.putExtra("Home_Intent", "Home");
            startActivity(intent);
            finish();
        }
        else{
            Intent intent = new Intent(context,activity);
            intent.putExtra("Home_Intent", "Home");
            startActivity(intent);
        }
    }

    private void LoadHistoryOrderDetails(){
        // The same header id is used for the order details and the credit details below.
        long orderId = dbHelper.Orders_getHeaderIdByIselectEqualToOne();

        //Fetch order details from db based on the order selected
        //Product data assign
        List<clsOrderItems> productslst = productsTable.getAllProductsByCustomerId_V1(customerId,isIncludeTax,true);
        // Each saved detail copies its quantity onto the first catalogue product with the same id,
        // then stops searching. For example, with products A, B and C and a saved detail B with
        // quantity 5, only B gets 5. A detail whose product is absent from the list is dropped,
        // and the cost is details times products.
        List<clsOrderItems> obs = orderDetailsTable.getOrderDetailsByHeaderId(orderId);
        for (clsOrderItems ob : obs) {
            long productId = ob.getProductId();
            for (clsOrderItems pList : productslst) {
                if (pList.getProductId() == productId) {
                    pList.setQty(ob.getQty());
                    break;
                }
            }
        }
        //PayPerPage Data selected order
        ((GlobalApp)getApplication()).setOrderItemsList(productslst);
        //End of product data assign

        //Credits data assign
        List<clsOrderItems> creditProductslst = productsTable.getAllProductsByCustomerId_V1(customerId,isIncludeTax,true);
        List<clsOrderItems> creditObs = creditDetailsTable.getCreditDetailsByHeaderId(orderId);
        //Credits data assign
        for (clsOrderItems ob : creditObs) {
            long productId = ob.getProductId();
            for (clsOrderItems pList : creditProductslst) {
                if (pList.getProductId() == productId) {
                    pList.setQty(ob.getQty());
                    // Credits also carry their return reason code onto the matched product.
                    pList.setReturnReasonCodeId(ob.getReturnReasonCodeId());
                    break;
                }
            }
        }
        // Its CreditType and Id go to GlobalApp with the credit list before Ov1_Order starts.
        objCredits creditobs = creditDetailsTable.getCreditTypeandIdByHeaderId(orderId);
        ((GlobalApp)getApplication()).setCreditType(creditobs.CreditType);
        //PayPerPage Data selected order
        ((GlobalApp)getApplication()).setCreditItem(creditProductslst);
        //End Credits data

        ((GlobalApp)getApplication()).setHistoryCreditId(creditobs.Id);


        //Save the current history orderid in global application
        ((GlobalApp)getApplication()).setHistoryOrderId(orderId);

        // Ov1_Order opens with GlobalApp now holding this order's items, credits and ids.
        startGraphActivity(Ov1_Order.class);
    }

    private void printTicket(int headerId){
        String [][] listad = null;
        String [][] listcr = null;String [] orderList = null;String [] headerList = null;String [] footerList = null;
        int iCount = 0;
        // All five cursors are opened first; each is closed after conversion only when it is not
        // null.
        Cursor cu = dbHelper.Ordersdetails_getTicketRecordByHeaderId(headerId);
        Cursor curCredit = dbHelper.Creditsdetails_getTicketRecordByHeaderId(headerId);
        Cursor header = dbHelper.calls_Configuration("Header");
        Cursor orderData = dbHelper.Orders_getDataTicketbyHeaderId(headerId);
        Cursor footer = dbHelper.calls_Configuration("Footer");

        //Header customer information

        if (orderData != null) {
            // Each order row overwrites orderList, so only the last row reaches the ticket.
            // Columns get labels by index: 0 Customer, 1 Address 1, 3 Cedi, 4 SalesRep, 5 Route, 6
            // Date, 7 #Ticket; other columns get an empty label. For example, column 6 becomes the
            // translated "Date", ": " and the value.
            while (orderData.moveToNext()) {
                orderList = new String[orderData.getColumnCount()];
                for (int i = 0; i < orderData.getColumnCount(); i++) {
                    String title = "";String sValue = "";
                    switch (i) {
                        case 7:
                            title = "#Ticket: ";
                            break;
                        case 6:
                            title = cm.GetTranslation(context,"Date") + ": ";
                            break;
                        case 5:
                            title = cm.GetTranslation(context,"Route") + ": ";
                            break;
                        case 4:
                            title = cm.GetTranslation(context,"SalesRep") + ": ";
                            break;
                        case 3:
                            title = "Cedi: ";
                            break;
                        case 1:
                            title = cm.GetTranslation(context,"Address 1") + ": ";
                            break;
                        case 0:
                            title = cm.GetTranslation(context,"Customer") + ": ";
                            break;
                    }
                    sValue = orderData.getString(i);
                    orderList[i] = title+sValue;
                }
            }
            orderData.close();
        }
        //Header information
        if (header != null) {
            // One header line per configuration row, taken from column 1; the array is sized from
            // the cursor count, so the index stays in range.
            headerList = new String[header.getCount()];iCount=0;
            while (header.moveToNext()) {
                headerList[iCount] = header.getString(1);
                iCount++;
            }
            header.close();
        }
        //Footer Information
        if (footer != null) {
            // Footer lines are built the same way as the header lines.
            footerList = new String[footer.getCount()];iCount=0;
            while (footer.moveToNext()) {
                footerList[iCount] =footer.getString(1);
                iCount++;
            }
            footer.close();
        }

        //Order Information
        iCount = 0;
        if (cu != null) {
            // Each detail row holds exactly ten strings: column 0 as an int, columns 1 and 2 as
            // text, columns 3 to 9 as doubles through Double.toString, so 3 becomes "3.0". A null
            // cursor leaves listad null.
            listad = new String[cu.getCount()][10];
            while (cu.moveToNext()) {
                listad[iCount][0] = Integer.toString(cu.getInt(0));listad[iCount][1] = cu.getString(1);listad[iCount][2] = cu.getString(2);listad[iCount][3] = Double.toString(cu.getDouble(3));listad[iCount][4] = Double.toString(cu.getDouble(4));
                listad[iCount][5] = Double.toString(cu.getDouble(5));listad[iCount][6] = Double.toString(cu.getDouble(6));listad[iCount][7] = Double.toString(cu.getDouble(7));listad[iCount][8] = Double.toString(cu.getDouble(8));listad[iCount][9] = Double.toString(cu.getDouble(9));
                iCount ++;
            }
            cu.close();
        }
        //CreditInformation
        iCount = 0;
        if (curCredit != null) {
            // Credit rows use the same ten-column layout as order rows; a null cursor leaves
            // listcr null.
            listcr = new String[curCredit.getCount()][10];
            while (curCredit.moveToNext()) {
                listcr[iCount][0] = Integer.toString(curCredit.getInt(0));listcr[iCount][1] = curCredit.getString(1);listcr[iCount][2] = curCredit.getString(2);listcr[iCount][3] = Double.toString(curCredit.getDouble(3));listcr[iCount][4] = Double.toString(curCredit.getDouble(4));
                listcr[iCount][5] = Double.toString(curCredit.getDouble(5));listcr[iCount][6] = Double.toString(curCredit.getDouble(6));listcr[iCount][7] = Double.toString(curCredit.getDouble(7));listcr[iCount][8] = Double.toString(curCredit.getDouble(8));listcr[iCount][9] = Double.toString(curCredit.getDouble(9));
                iCount ++;
            }
            curCredit.close();
        }

        //Send to printer or preview
        Intent intent = new Intent(context,PrintActivity.class);
        Bundle mBundle = new Bundle();
        // String[][] is Serializable, so the two tables go through the Bundle while the
        // one-dimensional arrays go as string-array extras.
        mBundle.putSerializable("ORDER", listad);
        mBundle.putSerializable("CREDIT",listcr);
        intent.putExtras(mBundle);
        intent.putExtra("ORDERDATA",orderList);
        intent.putExtra("HEADER",headerList);
        intent.putExtra("FOOTER",footerList);
        startActivityForResult(intent, 0);

    }

    private void LoadGrid() {
        // A new adapter is built on every load from the history for this customer, route and user;
        // the grid is bound only if the layout provided it, and scrolled to the first row.
        List<objOrders> ordersHistory = ordersTable.getHistoryOrders(customerId, routeId,userId);
        adapter = new com.pellerex.dsd.Order_V1.Ov1_OrderHistoryAdapter(context, ordersHistory);

        if (grid != null) {
            grid.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            grid.setSelection(0);


        }
    }


}
