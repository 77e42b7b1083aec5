/*
 * Shows the delivery line items kept in the application-wide order list, lets the user filter them
 * by typed text or a scanned barcode, and displays totals for quantity, subtotal, tax and gross
 * amount. onCreate reads settings through DatabaseHelper, binds the list to
 * D1_DeliveryDetailsAdapter with this activity as its Ov1_OrderItemInterface callback, and
 * computes the first totals; onGetGridItemsCallback redraws the same fields from values handed to
 * it. The proceed button checks stock and that some quantity was entered, then stores the
 * adapter's full list in GlobalApp. It then goes to the payment screen, or first offers to print a
 * ticket when the PreTicket setting is "1" or "4". Back asks for confirmation, stores the list the
 * same way and opens D1_Delivery.
 */
package com.pellerex.dsd.Delivery_V1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.ProductsTable;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.GlobalApp;
import com.pellerex.dsd.Order_V1.Ov1_OrderItemInterface;
import com.pellerex.objects.clsOrderItems;
import com.pellerex.dsd.R;
import com.pellerex.dsd.Today_Run_New_Order_Payment;
import com.integra.integraprint.PrintActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class D1_DeliveryDetails extends AppCompatActivity implements Ov1_OrderItemInterface {

    private ImageButton btnBuy, btnQtyOrdered, btbarcode;
    private LinearLayout llSearch, llTopPanel;
    private LinearLayout llSummary, llInventoryAvaliable;
    private EditText txtQty, txtTotalAmount, txtSearch, txtSubTotal, txtGrossAmount, txtTotalTax;
    private ImageButton btnSummaryOpen;
    private ImageButton btnSummaryClose;
    private ListView myList;
    /**
     * Holds this activity; it serves as the Context for views and the database, and is cast in
     * onCreate to the callback interface this class implements.
     */
    private Context context = this;
    private int customerId = 0;
    /**
     * Filled once by the loop in onCreate; onGetGridItemsCallback shows the values passed to it
     * and leaves these fields unchanged.
     */
    private double totalAmount = 0.0, subTotalAmount = 0.0, totalTaxAmount = 0.0, totalQty = 0.0;
    private DatabaseHelper dbHelper;
    private CommonFunction cm = new CommonFunction();

    /**
     * Replaced in onCreate by the list held in GlobalApp, which the adapter is built on.
     */
    private List<clsOrderItems> productslst = new ArrayList<>();
    private boolean isQtyOrderedOnly = false;
    private int isIncludeTax = 0;
    /**
     * Chooses which total goes into txtTotalAmount: "subtotal" shows the subtotal and
     * "subamountgross" the gross amount; any other value leaves that field as it is.
     */
    private String configPricingDSDMode = "";
    /**
     * Compared with "1" and "4" in the proceed handler to decide whether the print prompt comes
     * before payment.
     */
    private String preTicket = "";
    /**
     * The pattern has no fraction digits, so quantities are rounded to whole numbers with
     * grouping, e.g. 1234.6 is shown as "1,235".
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");
    private ProductsTable productsTable;
    private D1_DeliveryDetailsAdapter adapter;
    private Ov1_OrderItemInterface callBackMethod;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key event is consumed so the default finish never runs; only the first event
        // (repeat count 0) opens the confirmation, so holding the key does not stack dialogs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
        // The theme must be set before setContentView so the layout is inflated with it.
        setTheme(Utilities.getTheme(context));
        setContentView(R.layout.op1_delivery_details);

        btnBuy = (ImageButton) findViewById(R.id.btnBuy);
        btnQtyOrdered = (ImageButton) findViewById(R.id.btnQtyOrdered);
        btbarcode = (ImageButton) findViewById(R.id.btbarcode);
        llSearch = (LinearLayout) findViewById(R.id.llSearch);
        llTopPanel = (LinearLayout) findViewById(R.id.llTopPanel);
        llSummary = (LinearLayout) findViewById(R.id.llSummary);
        llInventoryAvaliable = (LinearLayout) findViewById(R.id.llInventoryAvaliable);
        txtQty = (EditText) findViewById(R.id.txtQty);
        txtTotalAmount = (EditText) findViewById(R.id.txtTotalAmount);
        txtSearch = (EditText) findViewById(R.id.txtSearch);
        txtTotalTax = (EditText) findViewById(R.id.txtTotalTax);
        txtSubTotal = (EditText) findViewById(R.id.txtSubTotal);
        txtGrossAmount = (EditText) findViewById(R.id.txtGrossAmount);
        myList = (ListView) findViewById(R.id.list);
        btnSummaryOpen = (ImageButton) findViewById(R.id.btnSummaryOpen);
        btnSummaryClose = (ImageButton) findViewById(R.id.btnSummaryClose);


        callBackMethod = (Ov1_OrderItemInterface) context;
        dbHelper = new DatabaseHelper(context);
        productsTable = new ProductsTable(context);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric setting, and
        // onCreate does not catch it.
        customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
        isIncludeTax = Integer.parseInt(dbHelper.configuration_GetNumeriValue("IncludeTaxesOrders"));
        configPricingDSDMode = dbHelper.configuration_GetValue("PricingDSDMode");
        preTicket = dbHelper.configuration_GetNumeriValue("PreTicket");
        // The summary panel starts collapsed, with only the open button visible; the two summary
        // buttons below swap these three views.
        btnSummaryClose.setVisibility(View.GONE);
        llSummary.setVisibility(View.GONE);

        // Clears a shared static value each time this screen is created.
        Constants.comingFrom = "";


        TextView tvSearch = (TextView) findViewById(R.id.tvSearch);
        TextView tvProduct = (TextView) findViewById(R.id.tvProduct);
        TextView tvQty = (TextView) findViewById(R.id.tvQty);
        TextView tvTotalQty = (TextView) findViewById(R.id.tvTotalQty);
        TextView tvSubTotal = (TextView) findViewById(R.id.tvSubTotal);
        TextView tvTotalTax = (TextView) findViewById(R.id.tvTotalTax);
        TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
        TextView tvGrossAmount = (TextView) findViewById(R.id.tvGrossAmount);
        TextView tvAmount = (TextView) findViewById(R.id.tvAmount);

        tvAmount.setText(cm.GetTranslation(context, "Amount"));
        tvSearch.setText(cm.GetTranslation(context, "Search"));
        tvHeader.setText(cm.GetTranslation(context, "Delivery"));
        tvProduct.setText(cm.GetTranslation(context, "Product"));
        tvQty.setText(cm.GetTranslation(context, "Qty"));
        tvTotalQty.setText(cm.GetTranslation(context, "Qty"));
        tvSubTotal.setText(cm.GetTranslation(context, "SubTotal"));
        tvTotalTax.setText(cm.GetTranslation(context, "Total Tax"));
        tvGrossAmount.setText(cm.GetTranslation(context, "Gross Amount"));


        btnQtyOrdered.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg) {
                boolean isLowInv = false;

                // The full list from the adapter is both the one checked here and the one stored
                // in GlobalApp before moving on.
                List<clsOrderItems> orderItems = adapter.get_FullList();

                // Any line whose quantity exceeds its inventory blocks the whole order; e.g. qty 5
                // with inv 3 shows the warning, while lines with qty 0 are skipped whatever their
                // inventory.
                for (clsOrderItems ob : orderItems) {
                    if (ob.getQty() > 0) {
                        if (ob.getQty() > ob.getInv()) {
                            isLowInv = true;
                            break;
                        }
                    }
                }

                if (isLowInv == true) {
                    cm.msbox(context, "DSD", cm.GetTranslation(context, "Low Inventory"));
                } else {


                    // With no line above zero a toast is shown and the list is not stored.
                    if (isProductAnyOneProductQtyEntered(orderItems)) {

                        ((GlobalApp) D1_DeliveryDetails.this.getApplication()).setOrderItemsList(orderItems);

                        // PrintOrder may still end at the payment screen when printing is disabled
                        // or declined.
                        if (preTicket.equals("1") || preTicket.equals("4")) {
                            PrintOrder();
                        } else {
                            startGraphActivity(Today_Run_New_Order_Payment.class);
                        }

                    } else {
                        Toast.makeText(D1_DeliveryDetails.this.getApplicationContext(), cm.GetTranslation(context, "No Item Selected"), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        btnBuy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg) {
                // Switches the adapter's display mode; the empty filter that follows makes the
                // list redraw under the new mode.
                adapter.toggleShowQtyOrdered();
                adapter.getFilter().filter("");
            }
        });

        btbarcode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg) {
                // Asks an external scanner app for a barcode; if no installed app handles this
                // action, startActivityForResult throws ActivityNotFoundException and a toast is
                // shown.
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("SCAN_MODE", "BAR_CODE");
                try {
                    // Request code 0 is the value onActivityResult checks for a scan result.
                    startActivityForResult(intent, 0);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, cm.GetTranslation(context, "Barcode scanner not installed"), Toast.LENGTH_LONG).show();
                }
            }
        });


        btnSummaryOpen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg) {
                btnSummaryClose.setVisibility(View.VISIBLE);
                btnSummaryOpen.setVisibility(View.GONE);
                llSummary.setVisibility(View.VISIBLE);
            }
        });

        btnSummaryClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg) {
                btnSummaryClose.setVisibility(View.GONE);
                btnSummaryOpen.setVisibility(View.VISIBLE);
                llSummary.setVisibility(View.GONE);
            }
        });


        // Read from GlobalApp, the same holder this screen writes to before leaving.
        productslst = ((GlobalApp) this.getApplication()).getOrderItemsList();
        adapter = new D1_DeliveryDetailsAdapter(context, productslst, callBackMethod);

        if (myList != null) {
            myList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            myList.setSelection(0);
            // An empty filter string gives the adapter its unfiltered starting view.
            adapter.getFilter().filter("");
        }


        // Totals are plain sums over every line; e.g. quantities 2 and 3 give totalQty 5, and the
        // money fields add each line's subtotal, gross and tax.
        for (clsOrderItems ob : productslst) {
            totalQty += ob.getQty();
            totalAmount += ob.getSubTotalAmountGross();
            subTotalAmount += ob.getSubTotalAmount();
            totalTaxAmount += ob.getTotalTaxAmount();
        }

        // Money values use Locale.US so the decimal separator is always a dot, e.g. 12.5 is shown
        // as "12.50".
        txtQty.setText(formatter.format(totalQty));
        txtSubTotal.setText(String.format(Locale.US, "%.2f", subTotalAmount));
        txtTotalTax.setText(String.format(Locale.US, "%.2f", totalTaxAmount));
        txtGrossAmount.setText(String.format(Locale.US, "%.2f", totalAmount));
        if (configPricingDSDMode.equals("subtotal")) {
            txtTotalAmount.setText(String.format(Locale.US, "%.2f", subTotalAmount));
        } else if (configPricingDSDMode.equals("subamountgross")) {
            txtTotalAmount.setText(String.format(Locale.US, "%.2f", totalAmount));
        }


        // Returning true consumes the touch, so the code below does the focusing itself: it
        // selects all text so typing replaces the old search, and forces the soft keyboard open.
        txtSearch.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    txtSearch.selectAll();
                    txtSearch.requestFocus();
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                return true;
            }
        });

        txtSearch.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // A non-empty text filters the list; clearing the text restores the unfiltered list
            // and notifies the adapter to redraw.
            public void afterTextChanged(Editable s) {
                System.out.println("Text [" + s + "]");
                if (s.length() > 0) {
                    adapter.getFilter().filter(s.toString());

                } else {
                    adapter.getFilter().filter("");
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Runs the btnBuy handler once at the end of setup, so the adapter's display mode is
        // toggled once before the user sees the list.
        btnBuy.performClick();

    }



    /**
     * Returns true at the first line with a quantity above zero; an empty list or all-zero
     * quantities give false.
     */
    private boolean isProductAnyOneProductQtyEntered(List<clsOrderItems> objs) {
        boolean isProductSelect = false;
        for (int i = 0; i < objs.size(); i++) {
            clsOrderItems itm = objs.get(i);
            if (itm.getQty() > 0) {
                return true;
            }
        }
        return isProductSelect;
    }


    /**
     * The new screen is started first; this activity finishes only when Config.GetProcessKill
     * returns true, otherwise it stays on the back stack.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {

        Intent intent = new Intent(context, activity);
        startActivity(intent);
        Config config = new Config();
        if (config.GetProcessKill()) {
            finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 0 is the one the barcode button uses.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                String contents = intent.getStringExtra("SCAN_RESULT");
                intent.getStringExtra("SCAN_RESULT_FORMAT");
                try {
                    // The scanned code is looked up in the products table and the result is put
                    // into the search box, whose watcher then filters the list; an empty result
                    // means no match.
                    String ProductSKU = productsTable.GetProductNameandSKU(contents);
                    if (!ProductSKU.equals("")) {
                        txtSearch.setText(ProductSKU);
                    } else {
                        cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
                    }
                } catch (NumberFormatException e) {
                    // A NumberFormatException from the lookup is reported the same way as an
                    // unknown code.
                    cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
                }

            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled scan only logs and leaves the search box unchanged.
                Log.i("App", "Scan unsuccessful");
            }
        }

    }

    @Override
    public void onGetGridItemsCallback(double totalQty, double totalAmount, double subTotalAmount, double totalTaxAmount) {


        // The parameters shadow the total fields, so this redraw uses only the values passed in,
        // formatted the same way as in onCreate.
        txtQty.setText(formatter.format(totalQty));
        txtSubTotal.setText(String.format(Locale.US, "%.2f", subTotalAmount));
        txtTotalTax.setText(String.format(Locale.US, "%.2f", totalTaxAmount));
        txtGrossAmount.setText(String.format(Locale.US, "%.2f", totalAmount));
        if (configPricingDSDMode.equals("subtotal")) {
            txtTotalAmount.setText(String.format(Locale.US, "%.2f", subTotalAmount));
        } else if (configPricingDSDMode.equals("subamountgross")) {
            txtTotalAmount.setText(String.format(Locale.US, "%.2f", totalAmount));
        }
    }



    private void Back() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("DSD");
        alertDialogBuilder.setMessage(cm.GetTranslation(context, "Are you sure you want to move back?"));
        // Not cancelable, so the user must pick Yes or No to close the dialog.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(cm.GetTranslation(context, "Yes"),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // Stores the adapter's full list in GlobalApp before leaving, the same way
                        // the proceed button does.
                        List<clsOrderItems> orderItems = adapter.get_FullList();
                        ((GlobalApp) D1_DeliveryDetails.this.getApplication()).setOrderItemsList(orderItems);
                        startGraphActivity(D1_Delivery.class);
                    }
                });
        alertDialogBuilder.setNegativeButton(cm.GetTranslation(context, "No"),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }



    private void PrintOrder() {
        // Read before the dialog and kept final so the Yes listener can pass it to printTicket.
        final int headerId = dbHelper.Ordersdetails_getHeaderIdOfIsSaveIsZero();
        // Boolean.parseBoolean gives true only for "true" in any case; any other value, including
        // null, counts as printer disabled and goes straight to payment.
        boolean enablePrinter = (Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter")));
        if (enablePrinter) {
            new android.app.AlertDialog.Builder(context)
                    .setTitle(cm.GetTranslation(context, "Impresion de Ticket"))
                    .setMessage(cm.GetTranslation(context, "Deseas Imprimir el Ticket?"))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Yes builds the ticket data and opens the print screen; No goes to
                            // payment without printing.
                            printTicket(headerId);
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            startGraphActivity(Today_Run_New_Order_Payment.class);
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            startGraphActivity(Today_Run_New_Order_Payment.class);
        }

    }

    private void printTicket(int headerId) {
        // Five cursors feed the ticket: order lines, credit lines, header text, order data and
        // footer text; each is closed after it is copied into arrays.
        Cursor cu = dbHelper.Ordersdetails_getTicketRecordByHeaderId(headerId);
        Cursor cuCrd = dbHelper.Creditsdetails_getTicketRecordByHeaderId(headerId);
        Cursor cuHeader = dbHelper.calls_Configuration("Header");
        Cursor cuOrder = dbHelper.Orders_getDataTicketbyHeaderId(headerId);
        Cursor cuFooter = dbHelper.calls_Configuration("Footer");

        String[] captionHeader = null;
        String[] captionOrder = null;
        String[] captionFooter = null;

        // captionOrder is rebuilt for every row, so only the last row's values remain; each column
        // gets its caption prefix, e.g. column 0 becomes "Customer: " plus the value, and column 2
        // has no caption case so its value is used alone.
        if (cuOrder != null) {
            while (cuOrder.moveToNext()) {
                captionOrder = new String[cuOrder.getColumnCount()];
                for (int i = 0; i < cuOrder.getColumnCount(); i++) {
                    String caption = "";
                    switch (i) {
                        case 0:
                            caption = cm.GetTranslation(context, "Customer") + ": ";
                            break;
                        case 1:
                            caption = cm.GetTranslation(context, "Address 1") + ": ";
                            break;
                        case 3:
                            caption = "Cedi: ";
                            break;
                        case 4:
                            caption = cm.GetTranslation(context, "SalesRep") + ": ";
                            break;
                        case 5:
                            caption = cm.GetTranslation(context, "Route") + ": ";
                            break;
                        case 6:
                            caption = cm.GetTranslation(context, "Date") + ": ";
                            break;
                        case 7:
                            caption = "#Ticket: ";
                            break;
                    }
                    captionOrder[i] = caption + cuOrder.getString(i);
                }
            }
            cuOrder.close();
        }

        if (cuHeader != null) {
            // One entry per header row, taken from column 1; an empty cursor gives an empty array,
            // and a null cursor leaves the array null.
            captionHeader = new String[cuHeader.getCount()];
            int counter = 0;
            while (cuHeader.moveToNext()) {
                captionHeader[counter] = cuHeader.getString(1);
                counter++;
            }
            cuHeader.close();
        }
        if (cuFooter != null) {
            captionFooter = new String[cuFooter.getCount()];
            int counter = 0;
            while (cuFooter.moveToNext()) {
                captionFooter[counter] = cuFooter.getString(1);
                counter++;
            }
            cuFooter.close();
        }

        String[][] listad = null;
        int counter = 0;
        if (cu != null) {
            // Each order line becomes 10 strings: column 0 as an integer, columns 1 and 2 as text,
            // and columns 3 to 9 through Double.toString, e.g. 3 becomes "3.0" and 2.5 becomes
            // "2.5".
            listad = new String[cu.getCount()][10];
            while (cu.moveToNext()) {
                listad[counter][0] = Integer.toString(cu.getInt(0));
                listad[counter][1] = cu.getString(1);
                listad[counter][2] = cu.getString(2);
                listad[counter][3] = Double.toString(cu.getDouble(3));
                listad[counter][4] = Double.toString(cu.getDouble(4));
                listad[counter][5] = Double.toString(cu.getDouble(5));
                listad[counter][6] = Double.toString(cu.getDouble(6));
                listad[counter][7] = Double.toString(cu.getDouble(7));
                listad[counter][8] = Double.toString(cu.getDouble(8));
                listad[counter][9] = Double.toString(cu.getDouble(9));
                counter++;
            }
            cu.close();
        }

        String[][] listcr = null;
        // The shared row counter is reset so credit rows start at index 0.
        counter = 0;
        if (cuCrd != null) {
            listcr = new String[cuCrd.getCount()][10];
            while (cuCrd.moveToNext()) {
                listcr[counter][0] = Integer.toString(cuCrd.getInt(0));
                listcr[counter][1] = cuCrd.getString(1);
                listcr[counter][2] = cuCrd.getString(2);
                listcr[counter][3] = Double.toString(cuCrd.getDouble(3));
                listcr[counter][4] = Double.toString(cuCrd.getDouble(4));
                listcr[counter][5] = Double.toString(cuCrd.getDouble(5));
                listcr[counter][6] = Double.toString(cuCrd.getDouble(6));
                listcr[counter][7] = Double.toString(cuCrd.getDouble(7));
                listcr[counter][8] = Double.toString(cuCrd.getDouble(8));
                listcr[counter][9] = Double.toString(cuCrd.getDouble(9));
                counter++;
            }
            cuCrd.close();
        }


        Intent intent = new Intent(context, PrintActivity.class);
        Bundle mBundle = new Bundle();
        // Two-dimensional String arrays are Serializable, so they go in the bundle under ORDER and
        // CREDIT; a null cursor sends null for that key.
        mBundle.putSerializable("ORDER", listad);
        mBundle.putSerializable("CREDIT", listcr);
        intent.putExtras(mBundle);
        intent.putExtra("ORDERDATA", captionOrder);//1D Array
        intent.putExtra("HEADER", captionHeader);//1D Array
        intent.putExtra("FOOTER", captionFooter);//1D Array
        // The print screen also gets the PreTicket setting and a constant naming the screen it was
        // started from.
        intent.putExtra("PRETICKET", preTicket);
        intent.putExtra("COMEFORM", Constants.NEW_ORDER_SCREEN_PRE_PRINT);
        startActivityForResult(intent, 0);
    }
}
