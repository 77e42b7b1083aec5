/*
 * Builds an order for the current customer from a product list that can be narrowed by search
 * text, scanned barcode, product line, brand, category and an in-inventory switch, and shows
 * running totals for quantity, subtotal, tax and gross amount. The list comes from the
 * application-wide order list in GlobalApp when it already holds items; otherwise a background
 * task loads the customer's products. An Ov1_OrderDetailsAdapter wraps the list, does all
 * filtering and reports new totals through onGetGridItemsCallback. The confirm button writes the
 * full list back to GlobalApp and moves on to printing, a credit screen, payment or confirmation,
 * depending on route type and configuration values. The back key asks for confirmation, saves the
 * list the same way and returns to an earlier order screen.
 */
package com.pellerex.dsd.Order_V1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.ProductBrandsTable;
import com.pellerex.dsd.database_helper.ProductCategoriesTable;
import com.pellerex.dsd.database_helper.ProductLinesTable;
import com.pellerex.dsd.database_helper.ProductsTable;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.GlobalApp;
import com.pellerex.dsd.R;
import com.pellerex.dsd.Today_No_Sale;
import com.pellerex.dsd.Today_Run_Start;
import com.pellerex.dsd.Today_Run_New_Order_Payment;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.clsOrderItems;
import com.integra.integraprint.PrintActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Implements Ov1_OrderItemInterface so the adapter can push recalculated totals back into the
 * summary fields. The activity passes itself to the adapter as that callback.
 */
public class Ov1_OrderDetails extends AppCompatActivity implements Ov1_OrderItemInterface {
    private Context context = this;
    private EditText txtQty, txtSearch, txtTotalAmount, txtSubTotal, txtTotalTax, txtGrossAmount;
    private ImageButton btnBuy, btnQtyOrdered, btbarcode, btnSummaryOpen, btnSummaryClose, btnOrderDetailsOpen, btnOrderDetailsClose;
    private LinearLayout llOrderDetails, llSummary, llSearch, llInventoryAvaliable, llTopPanel;
    private ListView myList;
    private DatabaseHelper dbHelper;
    private ProductsTable productsTable;
    private ProductLinesTable productLinesTable;
    private ProductBrandsTable productBrandsTable;
    private ProductCategoriesTable productCategoriesTable;
    private Ov1_OrderDetailsAdapter adapter;
    private int customerId = 0;
    /**
     * Ids taken from the line, category and brand spinners. All three are always passed together
     * to filerBySpinnerItem, so the filters combine rather than replace one another.
     */
    private long selectLineId = 0, selectCategoriesId = 0, selectBrandId = 0;
    private Spinner lstBrands, lstCatalogue, lstLine;
    /**
     * In the line and brand listeners, a false flag skips one selection event and then resets
     * itself to true.
     */
    boolean executeOnItemSelectedLine = true, executeOnItemSelectedCategory = true, executeOnItemSelectedBrand = true;
    /**
     * Filled by summing the preloaded list in onCreate. The confirm button also reuses totalAmount
     * to hold the credit total.
     */
    private double totalAmount = 0, subTotalAmount = 0, totalTaxAmount = 0;
    private double totalQty = 0;
    /**
     * Route type 1 or 2 decides the navigation targets and the COME_FROM extra, and route 2 hides
     * the inventory panel. Any other value sends the confirm button nowhere once items are
     * entered.
     */
    private int routeType = 0;
    private AppCompatCheckBox chkShowInvProductOnly;
    private CommonFunction cm = new CommonFunction();
    /**
     * The background loader replaces this reference with a new list, so code holding the old list
     * will not see the loaded products.
     */
    private List<clsOrderItems> productslst = new ArrayList<>();
    private Ov1_OrderItemInterface callBackMethod;
    private boolean isQtyOrderedOnly = false;
    /**
     * Numeric flag read from IncludeTaxesOrders and passed unchanged to both product queries.
     */
    private int isIncludeTax = 0;
    /**
     * configPricingDSDMode chooses which total appears in txtTotalAmount: "subtotal" shows the
     * subtotal, "subamountgross" shows the gross amount, and any other value leaves the field as
     * it is. When preTicket is "1" or "4", the confirm button goes to the print flow.
     */
    private String configPricingDSDMode="", preTicket="";
    /**
     * Groups thousands and shows no decimals. For example, a quantity of 1234.6 is shown as
     * "1,235".
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every back-key event. Only the first event of a press (repeat count 0) opens
        // the confirmation dialog, so holding the key does not stack dialogs, and the activity is
        // never finished directly.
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
        setTheme(Utilities.getTheme(context));
        setContentView(R.layout.ov1_order_details);
        btnBuy = (ImageButton) findViewById(R.id.btnBuy);
        btnQtyOrdered = (ImageButton) findViewById(R.id.btnQtyOrdered);
        btbarcode = (ImageButton) findViewById(R.id.btbarcode);
        btnOrderDetailsOpen = (ImageButton) findViewById(R.id.btnOrderDetailsOpen);
        btnOrderDetailsClose = (ImageButton) findViewById(R.id.btnOrderDetailsClose);
        llSearch = (LinearLayout) findViewById(R.id.llSearch);
        llTopPanel = (LinearLayout) findViewById(R.id.llTopPanel);
        llOrderDetails = (LinearLayout) findViewById(R.id.llOrderDetails);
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
        // The context is this activity, so the adapter's callbacks land in onGetGridItemsCallback
        // below.
        callBackMethod = (Ov1_OrderItemInterface) context;
        chkShowInvProductOnly = (AppCompatCheckBox) findViewById(R.id.chkShowInvProductOnly);
        Utilities.setCheckBoxColor(chkShowInvProductOnly);

        dbHelper = new DatabaseHelper(context);
        productsTable = new ProductsTable(context);
        productLinesTable = new ProductLinesTable(context);
        productBrandsTable = new ProductBrandsTable(context);
        productCategoriesTable = new ProductCategoriesTable(context);
        // ConsumerId and IncludeTaxesOrders must hold plain integer text, because Integer.parseInt
        // throws a NumberFormatException otherwise and onCreate stops there.
        customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
        isIncludeTax = Integer.parseInt(dbHelper.configuration_GetNumeriValue("IncludeTaxesOrders"));
        configPricingDSDMode = dbHelper.configuration_GetValue("PricingDSDMode");
        preTicket = dbHelper.configuration_GetNumeriValue("PreTicket");
        btnSummaryClose.setVisibility(View.GONE);
        lstBrands = (Spinner) findViewById(R.id.lstBrands);
        lstCatalogue = (Spinner) findViewById(R.id.lstCatalogue);
        lstLine = (Spinner) findViewById(R.id.lstLine);
        llSummary.setVisibility(View.GONE);
        llInventoryAvaliable.setVisibility(View.GONE);
        btnOrderDetailsClose.setVisibility(View.GONE);
        llOrderDetails.setVisibility(View.GONE);
        Constants.comingFrom = "";
        TextView tvSearch = (TextView) findViewById(R.id.tvSearch);
        TextView tvProduct = (TextView) findViewById(R.id.tvProduct);
        TextView tvQty = (TextView) findViewById(R.id.tvQty);
        TextView tvTotalQty = (TextView) findViewById(R.id.tvTotalQty);
        TextView tvSubTotal = (TextView) findViewById(R.id.tvSubTotal);
        TextView tvTotalTax = (TextView) findViewById(R.id.tvTotalTax);
        TextView tvGrossAmount = (TextView) findViewById(R.id.tvGrossAmount);
        TextView tvAmount = (TextView) findViewById(R.id.tvAmount);

        tvAmount.setText(cm.GetTranslation(context, "Amount"));
        tvSearch.setText(cm.GetTranslation(context, "Search"));
        tvProduct.setText(cm.GetTranslation(context, "Product"));
        tvQty.setText(cm.GetTranslation(context, "Qty"));
        tvTotalQty.setText(cm.GetTranslation(context, "Qty"));
        tvSubTotal.setText(cm.GetTranslation(context, "SubTotal"));
        tvTotalTax.setText(cm.GetTranslation(context, "Total Tax"));
        tvGrossAmount.setText(cm.GetTranslation(context, "Gross Amount"));
        chkShowInvProductOnly.setText(cm.GetTranslation(context, "In Inventory"));

        // A zero temporary route type means none was set, so the route type stored in settings is
        // used instead.
        if (Constants.tempRouteType == 00) {
            routeType = Integer.valueOf((dbHelper.Settings_GetValue("RouteTypes")));
        } else {
            routeType = Constants.tempRouteType;
        }

        if (routeType == 2) {
            llInventoryAvaliable.setVisibility(View.GONE);
        } else {
            llInventoryAvaliable.setVisibility(View.VISIBLE);
        }

        btnQtyOrdered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the full list rather than the filtered view, so quantities entered on rows
                // that are currently hidden still count.
                List<clsOrderItems> orderItems = adapter.get_FullList();
                if (isProductAnyOneProductQtyEntered(orderItems)) {
                    ((GlobalApp) getApplication()).setOrderItemsList(orderItems);
                    // The print flow takes priority when preTicket is "1" or "4", but only outside
                    // route 2. In every other case, the route type decides the next screen.
                    if ((preTicket.equals("1") || preTicket.equals("4")) && routeType != 2) {
                        PrintOrder();
                    } else {
                        if (routeType == 1) {
                            // ShowCreditScreen "1" opens the credit screen first. "2" checks the
                            // credit total against the order before going to payment. Any other
                            // value goes straight to payment.
                            String value = dbHelper.configuration_GetNumeriValue("ShowCreditScreen");
                            if (value.equals("1")) {
                                startGraphActivity(Ov1_OrderCredit.class);
                            } else if (value.equals("2")) {
                                productslst = adapter.get_FullList();
                                double orderTotalAmount = 0;
                                for (clsOrderItems ob : productslst) {
                                    // Sums the gross subtotal of every row, including rows with
                                    // zero quantity, which add nothing when their gross is zero.
                                    orderTotalAmount = orderTotalAmount + ob.getSubTotalAmountGross();
                                }
                                List<clsOrderItems> creditLst = ((GlobalApp) getApplication()).getCreditItem();
                                totalAmount = 0;
                                // Only credit rows with a positive quantity count toward the
                                // credit total. Example: an order gross of 100 and credits of 120
                                // shows the warning and stays on this screen, while credits of
                                // exactly 100 are allowed through.
                                for (clsOrderItems ob : creditLst) {
                                    if (ob.getQty() > 0) {
                                        totalAmount = totalAmount + ob.getSubTotalAmountGross();
                                    }
                                }
                                if (totalAmount > orderTotalAmount) {
                                    Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "Order amount should be great than credit total amount"), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                startGraphActivity(Today_Run_New_Order_Payment.class);
                            } else {
                                startGraphActivity(Today_Run_New_Order_Payment.class);
                            }
                        } else if (routeType == 2) {
                            startGraphActivity(Ov1_OrderConform.class);
                        }
                    }
                } else {
                    // With no quantity entered, OrdersQuickFlow "1" together with
                    // FinishCallAfterPayment "1" asks whether this is a no-sale. Quick flow alone
                    // returns to Today_Run_Start. Otherwise only a toast is shown.
                    String quickOrderFlow = dbHelper.configuration_GetNumeriValue("OrdersQuickFlow");
                    if (quickOrderFlow.equals("1")) {
                        String FinishCallAfterPayment = dbHelper.configuration_GetNumeriValue("FinishCallAfterPayment");
                        if (FinishCallAfterPayment.equals("1")) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                            alertDialogBuilder.setTitle("DSD");
                            alertDialogBuilder
                                    .setMessage(cm.GetTranslation(context, "No item selected, Is this a No Sale?"))
                                    .setCancelable(false)
                                    .setPositiveButton(cm.GetTranslation(context, "Yes"),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    startGraphActivity(Today_No_Sale.class);
                                                }
                                            });

                            alertDialogBuilder.setNegativeButton(cm.GetTranslation(context, "No"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "No Item Selected"), Toast.LENGTH_LONG).show();
                                    dialog.cancel();
                                }
                            });

                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        } else {
                            startGraphActivity(Today_Run_Start.class);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "No Item Selected"), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the adapter between showing all products and showing only ordered ones.
                // The empty filter call re-applies the adapter's current filtering so the change
                // shows at once.
                adapter.toggleShowQtyOrdered();
                adapter.getFilter().filter("");
            }
        });

        btbarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks an external barcode scanner app for a scan. The result comes back through
                // onActivityResult with request code 0, and the catch covers devices with no app
                // that handles this action.
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("SCAN_MODE", "BAR_CODE");
                try {
                    startActivityForResult(intent, 0);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, cm.GetTranslation(context, "Barcode scanner not installed"), Toast.LENGTH_LONG).show();
                }
            }
        });

        btnSummaryOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSummaryClose.setVisibility(View.VISIBLE);
                btnSummaryOpen.setVisibility(View.GONE);
                llSummary.setVisibility(View.VISIBLE);
            }
        });

        btnSummaryClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSummaryClose.setVisibility(View.GONE);
                btnSummaryOpen.setVisibility(View.VISIBLE);
                llSummary.setVisibility(View.GONE);
            }
        });

        // The checkbox state goes into the adapter, and an empty filter call re-applies the list
        // with the new setting.
        chkShowInvProductOnly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                adapter.setIsShowInvOnly(b);
                adapter.getFilter().filter("");
            }
        });

        // A non-empty list in GlobalApp means the user is returning to this screen, so it is
        // reused with its entered quantities instead of being reloaded from the database.
        productslst = ((GlobalApp) getApplication()).getOrderItemsList();
        if (productslst.size() == 0) {
            new getProductList().execute();
        } else {
            adapter = new Ov1_OrderDetailsAdapter(context, productslst, callBackMethod);
            if (myList != null) {
                myList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                myList.setSelection(0);
                adapter.getFilter().filter("");
            }
        }
        // Sums the list as it stands now. If the background load was just started, the list is
        // empty and the totals show zero until onGetGridItemsCallback updates them.
        for (clsOrderItems ob : productslst) {
            totalQty += ob.getQty();
            totalAmount += ob.getSubTotalAmountGross();
            subTotalAmount += ob.getSubTotalAmount();
            totalTaxAmount += ob.getTotalTaxAmount();
        }
        txtQty.setText(formatter.format(totalQty));
        // Locale.US forces a dot as the decimal separator whatever the device locale is. For
        // example, 12.5 is shown as "12.50".
        txtSubTotal.setText(String.format(Locale.US, "%.2f", subTotalAmount));
        txtTotalTax.setText(String.format(Locale.US, "%.2f", totalTaxAmount));
        txtGrossAmount.setText(String.format(Locale.US, "%.2f", totalAmount));
        if(configPricingDSDMode.equals("subtotal")){
            txtTotalAmount.setText(String.format(Locale.US, "%.2f", subTotalAmount));
        }else if(configPricingDSDMode.equals("subamountgross")){
            txtTotalAmount.setText(String.format(Locale.US, "%.2f", totalAmount));
        }

        txtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // On touch-down, the search text is selected and the keyboard is forced open, so
                // the next typing replaces the old query. Returning true consumes every touch, so
                // the default cursor handling never runs.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    txtSearch.selectAll();
                    txtSearch.requestFocus();
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                return true;
            }
        });

        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println("Text [" + s + "]");
                // The adapter is still null while the background load is running, so any typing
                // done before the load finishes is ignored.
                if (adapter == null)
                    return;
                // Non-empty text is passed as the filter string. Clearing the field re-applies an
                // empty filter and refreshes the list.
                if (s.length() > 0) {
                    adapter.getFilter().filter(s.toString());
                } else {
                    adapter.getFilter().filter("");
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Opening the details panel also shows the search bar. Closing the panel hides only the
        // details and leaves the search bar visible.
        btnOrderDetailsOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnOrderDetailsClose.setVisibility(View.VISIBLE);
                btnOrderDetailsOpen.setVisibility(View.GONE);
                llOrderDetails.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.VISIBLE);
            }
        });

        btnOrderDetailsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnOrderDetailsClose.setVisibility(View.GONE);
                btnOrderDetailsOpen.setVisibility(View.VISIBLE);
                llOrderDetails.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);
            }
        });
        // The spinners get their adapters before the listeners are attached. Android still
        // delivers an initial onItemSelected for the first entry after layout, and that sets each
        // selected id to the first entry's id.
        load_Brands();
        load_Catalogue();
        load_Lines();
        lstLine.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView,
                                       View selectedItemView, int position, long id) {
                // Stores the chosen line id and re-filters with the other two stored ids. If the
                // adapter is not built yet, the id is kept and applied when onPostExecute creates
                // the adapter.
                if (executeOnItemSelectedLine) {
                    SpinnerObject item = (SpinnerObject) parentView.getItemAtPosition(position);
                    selectLineId = item.getId();
                    if (adapter != null) {
                        adapter.filerBySpinnerItem(selectLineId, selectCategoriesId, selectBrandId);
                        adapter.getFilter().filter("");
                    }
                } else {
                    executeOnItemSelectedLine = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });

        lstBrands.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView,
                                       View selectedItemView, int position, long id) {
                // Works the same way as the line spinner, but updates the brand id.
                if (executeOnItemSelectedBrand) {
                    SpinnerObject item = (SpinnerObject) parentView.getItemAtPosition(position);
                    selectBrandId = item.getId();
                    if (adapter != null) {
                        adapter.filerBySpinnerItem(selectLineId, selectCategoriesId, selectBrandId);
                        adapter.getFilter().filter("");
                    }
                } else {
                    executeOnItemSelectedBrand = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });

        lstCatalogue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView,
                                       View selectedItemView, int position, long id) {
                // Works like the other spinners, but for the category id.
                if (executeOnItemSelectedCategory) {
                    SpinnerObject item = (SpinnerObject) parentView.getItemAtPosition(position);
                    selectCategoriesId = item.getId();
                    if (adapter != null) {
                        adapter.filerBySpinnerItem(selectLineId, selectCategoriesId, selectBrandId);
                        adapter.getFilter().filter("");
                    }
                } else {
                    executeOnItemSelectedCategory = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });
    }

    /**
     * Returns true at the first row with a positive quantity. An empty list, or one where every
     * quantity is zero or negative, returns false.
     */
    private boolean isProductAnyOneProductQtyEntered(List<clsOrderItems> objs) {
        boolean isProductSelect = false;
        for (int i = 0; i < objs.size(); i++) {
            clsOrderItems itm = objs.get(i);
            if (itm.getQty() > 0) {
                isProductSelect = true;
                break;
            }
        }

        return isProductSelect;
    }

    /**
     * Starts the given screen, tagging it with COME_FROM "OrderVanSale" for route 1 or
     * "OrderPresell" for route 2, and adding no tag for other route types. This activity finishes
     * only when Config reports process-kill mode, so otherwise it stays on the back stack.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(context, activity);

        if (routeType == 1) {
            intent.putExtra("COME_FROM", "OrderVanSale");
        } else if (routeType == 2) {
            intent.putExtra("COME_FROM", "OrderPresell");
        }
        startActivity(intent);
        if (new Config().GetProcessKill()) {
            finish();
        }
    }


    /**
     * Loads the customer's products off the UI thread behind a spinner dialog, then builds the
     * adapter on the UI thread.
     */
    class getProductList extends AsyncTask<Void, Void, Boolean> {
        private ProgressDialog pdia;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdia = new ProgressDialog(context);
            pdia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pdia.setMessage(cm.GetTranslation(context, "Loading. Please wait"));
            pdia.setIndeterminate(true);
            // The dialog cannot be dismissed by touching outside it, which keeps the user from
            // acting on the screen while the list is still null.
            pdia.setCanceledOnTouchOutside(false);
            pdia.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean isProcessSuccess = true;
            try {
                // Clears the current list, then replaces the reference.
                // Constants.isDisplaySellingNs chooses the NS product query, which gets false as
                // its third argument, while the regular query gets true.
                productslst.clear();
                if (!Constants.isDisplaySellingNs) {
                    productslst = productsTable.getAllProductsByCustomerId_V1(customerId, isIncludeTax, true);
                } else {
                    productslst = productsTable.getAllNSProductsByCustomerId_V1(customerId, isIncludeTax, false);
                }
                // The rows are sorted by proSequenceComparator before display, so the adapter
                // receives them already in that order.
                Collections.sort(productslst, clsOrderItems.proSequenceComparator);
                dbHelper.orders_RemoveIsSelectFlag();
            } catch (Exception e) {
                isProcessSuccess = false;
            }
            return isProcessSuccess;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            // Applies any spinner ids chosen while the load was running, so the first display
            // already respects them.
            adapter = new Ov1_OrderDetailsAdapter(context, productslst, callBackMethod);
            adapter.filerBySpinnerItem(selectLineId, selectCategoriesId, selectBrandId);
            if (myList != null) {
                myList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                myList.setSelection(0);
                adapter.getFilter().filter("");
            }
            pdia.dismiss();
            super.onPostExecute(result);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // printTicket also starts its activity with request code 0, so its result arrives in this
        // branch too. For a scan, SCAN_RESULT holds the scanned text.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                String contents = intent.getStringExtra("SCAN_RESULT");
                String format = intent.getStringExtra("SCAN_RESULT_FORMAT");
                try {
                    // An empty string from the lookup means no product matched. A match is written
                    // into the search box, and the TextWatcher then filters the list by it.
                    String ProductSKU = productsTable.GetProductNameandSKU(contents);
                    if (!ProductSKU.equals("")) {
                        txtSearch.setText(ProductSKU);
                    } else {
                        cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
                    }
                } catch (NumberFormatException e) {
                    cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
                }
            } else if (resultCode == RESULT_CANCELED) {
                // Handle cancel
                Log.i("App", "Scan unsuccessful");
            }
        }
    }

    /**
     * Fills the brand spinner from the brand table. On any exception, the exception text is shown
     * in a dialog and the spinner is left without an adapter.
     */
    private void load_Brands() {
        try {
            List<SpinnerObject> lables = productBrandsTable.productBrands_getRecords();
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(
                    this, android.R.layout.simple_spinner_item, lables);
            dataAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            lstBrands.setAdapter(dataAdapter);
        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setMessage(ex.toString());
            b.show();
            return;
        }
    }

    /**
     * Same pattern as load_Brands, but for product lines.
     */
    private void load_Lines() {
        try {
            List<SpinnerObject> lables = productLinesTable.productLines_getRecords();
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(
                    this, android.R.layout.simple_spinner_item, lables);
            dataAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            lstLine.setAdapter(dataAdapter);

        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setMessage(ex.toString());
            b.show();
            return;
        }
    }

    /**
     * Same pattern as load_Brands, but for categories.
     */
    public void load_Catalogue() {
        try {
            List<SpinnerObject> lables = productCategoriesTable.productcategories_getRecords();
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(
                    this, android.R.layout.simple_spinner_item, lables);

            dataAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            lstCatalogue.setAdapter(dataAdapter);

        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setMessage(ex.toString());
            b.show();
        }
    }

    /**
     * Called by the adapter with fresh totals. The formatting and the choice of pricing mode for
     * the total field match the initial display in onCreate.
     */
    @Override
    public void onGetGridItemsCallback(double totalQty, double totalAmount, double subTotalAmount, double totalTaxAmount) {
        txtQty.setText(formatter.format(totalQty));
        txtSubTotal.setText(String.format(Locale.US, "%.2f", subTotalAmount));
        txtTotalTax.setText(String.format(Locale.US, "%.2f", totalTaxAmount));
        txtGrossAmount.setText(String.format(Locale.US, "%.2f", totalAmount));
        if(configPricingDSDMode.equals("subtotal")){
            txtTotalAmount.setText(String.format(Locale.US, "%.2f", subTotalAmount));
        }else if(configPricingDSDMode.equals("subamountgross")){
            txtTotalAmount.setText(String.format(Locale.US, "%.2f", totalAmount));
        }
    }

    private void Back() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("DSD");
        alertDialogBuilder
                .setMessage(cm.GetTranslation(context, "Are you sure you want to move back?"))
                .setCancelable(false)
                .setPositiveButton(cm.GetTranslation(context, "Yes"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The full list is saved to GlobalApp before navigating, so the
                                // previous screen and any later return here keep the entered
                                // quantities.
                                List<clsOrderItems> orderItems = adapter.get_FullList();
                                ((GlobalApp) getApplication()).setOrderItemsList(orderItems);
                                // For route 1, ShowCreditScreen "0" or "1" returns to Ov1_Order
                                // and "2" returns to the credit screen. Any other value leaves the
                                // user on this screen. Route 2 always returns to Ov1_Order.
                                if (routeType == 1) {
                                    String value = dbHelper.configuration_GetNumeriValue("ShowCreditScreen");
                                    if (value.equals("1") || value.equals("0")) {
                                        startGraphActivity(Ov1_Order.class);
                                    } else if (value.equals("2")) {
                                        startGraphActivity(Ov1_OrderCredit.class);
                                    }
                                } else if (routeType == 2) {
                                    startGraphActivity(Ov1_Order.class);
                                }

                            }
                        });

        alertDialogBuilder.setNegativeButton(cm.GetTranslation(context, "No"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Finds the order header that is not yet saved and offers to print its ticket.
     * Boolean.parseBoolean enables printing only when EnablePrinter is "true" in any letter case.
     */
    private void PrintOrder() {
        final int headerId = dbHelper.Ordersdetails_getHeaderIdOfIsSaveIsZero();
        if (Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter"))) {
            new AlertDialog.Builder(context)
                    .setTitle(cm.GetTranslation(context, "Impresion de Ticket"))
                    .setMessage(cm.GetTranslation(context, "Deseas Imprimir el Ticket?"))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            printTicket(headerId);
                        }
                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Declining to print falls back to the same routing used when printing is off:
                    // the credit screen first, then confirmation when a purchase order number is
                    // required on route 2, and payment otherwise.
                    if (dbHelper.configuration_GetNumeriValue("ShowCreditScreen").equals("1")) {
                        startGraphActivity(Ov1_OrderCredit.class);
                    } else if (dbHelper.configuration_GetNumeriValue("ShowPurchaseOrderNumber").equals("1") && routeType == 2) {
                        startGraphActivity(Ov1_OrderConform.class);
                    } else {
                        startGraphActivity(Today_Run_New_Order_Payment.class);
                    }
                }
            }).setIcon(android.R.drawable.ic_dialog_alert).show();
        } else {
            if (dbHelper.configuration_GetNumeriValue("ShowCreditScreen").equals("1")) {
                startGraphActivity(Ov1_OrderCredit.class);
            } else if (dbHelper.configuration_GetNumeriValue("ShowPurchaseOrderNumber").equals("1") && routeType == 2) {
                startGraphActivity(Ov1_OrderConform.class);
            } else {
                startGraphActivity(Today_Run_New_Order_Payment.class);
            }
        }
    }

    /**
     * Gathers order details, credit details, header and footer lines and customer data into string
     * arrays, closes each cursor, and hands everything to PrintActivity.
     */
    private void printTicket(int headerId) {
        Cursor cu = dbHelper.Ordersdetails_getTicketRecordByHeaderId(headerId);
        Cursor curCredit = dbHelper.Creditsdetails_getTicketRecordByHeaderId(headerId);
        Cursor header = dbHelper.calls_Configuration("Header");
        Cursor orderData = dbHelper.Orders_getDataTicketbyHeaderId(headerId);
        Cursor footer = dbHelper.calls_Configuration("Footer");
        String[] headerList = null;
        String[] orderList = null;
        String[] footerList = null;
        if (orderData != null) {
            // orderList is rebuilt for every row, so when the query returns several rows, only the
            // last row's values are printed.
            while (orderData.moveToNext()) {
                orderList = new String[orderData.getColumnCount()];
                for (int i = 0; i < orderData.getColumnCount(); i++) {
                    String title = "";
                    // Columns 0 to 7 get a fixed label in front of their value. Column 2 and any
                    // extra column are printed with no label.
                    switch (i) {
                        case 0:
                            title = cm.GetTranslation(context, "Customer") + ": ";
                            break;
                        case 1:
                            title = cm.GetTranslation(context, "Address 1") + ": ";
                            break;
                        case 2:
                            title = "";
                            break;
                        case 3:
                            title = "Cedi: ";
                            break;
                        case 4:
                            title = cm.GetTranslation(context, "SalesRep") + ": ";
                            break;
                        case 5:
                            title = cm.GetTranslation(context, "Route") + ": ";
                            break;
                        case 6:
                            title = cm.GetTranslation(context, "Date") + ": ";
                            break;
                        case 7:
                            title = "#Ticket: ";
                            break;
                        default:
                            title = "";
                            break;
                    }
                    orderList[i] = title + orderData.getString(i);
                }
            }
            orderData.close();
        }
        if (header != null) {
            // One header line per configuration row, taken from column 1 in cursor order. The
            // footer block below follows the same rule.
            headerList = new String[header.getCount()];
            int count = 0;
            while (header.moveToNext()) {
                headerList[count] = (header.getString(1));
                count++;
            }
            header.close();
        }
        if (footer != null) {
            footerList = new String[footer.getCount()];
            int count = 0;
            while (footer.moveToNext()) {
                footerList[count] = (footer.getString(1));
                count++;
            }
            footer.close();
        }
        int counter = 0;
        String[][] listad = null;
        if (cu != null) {
            // Each order-detail row becomes 10 strings: column 0 as an integer, columns 1 and 2 as
            // text, and columns 3 to 9 as doubles. Double.toString turns 3 into "3.0" and 2.5 into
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
        counter = 0;
        String[][] listcr = null;
        if (curCredit != null) {
            // Credit rows use the same 10-column layout as the order rows, so the print screen can
            // read both arrays the same way.
            listcr = new String[curCredit.getCount()][10];
            while (curCredit.moveToNext()) {
                listcr[counter][0] = Integer.toString(curCredit.getInt(0));
                listcr[counter][1] = curCredit.getString(1);
                listcr[counter][2] = curCredit.getString(2);
                listcr[counter][3] = Double.toString(curCredit.getDouble(3));
                listcr[counter][4] = Double.toString(curCredit.getDouble(4));
                listcr[counter][5] = Double.toString(curCredit.getDouble(5));
                listcr[counter][6] = Double.toString(curCredit.getDouble(6));
                listcr[counter][7] = Double.toString(curCredit.getDouble(7));
                listcr[counter][8] = Double.toString(curCredit.getDouble(8));
                listcr[counter][9] = Double.toString(curCredit.getDouble(9));
                counter++;
            }
            curCredit.close();
        }
        // When a cursor was null, its array stays null and is passed on as null. The two detail
        // tables go in a Bundle as serialized 2-D arrays, while the other arrays are plain
        // string-array extras.
        Intent intent = new Intent(context, PrintActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("ORDER", listad);
        mBundle.putSerializable("CREDIT", listcr);
        intent.putExtras(mBundle);
        intent.putExtra("ORDERDATA", orderList);
        intent.putExtra("HEADER", headerList);
        intent.putExtra("FOOTER", footerList);
        intent.putExtra("PRETICKET", preTicket);
        intent.putExtra("COMEFORM", Constants.NEW_ORDER_SCREEN_PRE_PRINT);
        startActivityForResult(intent, 0);
    }
}
