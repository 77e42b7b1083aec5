/*
 * Shows the products a customer can order, narrowed by a search box, a barcode scan and three
 * spinners (line, brand, category), and keeps a summary panel of quantities, tax, discount and
 * totals current. The item list either comes back from GlobalApp when an order is resumed, or is
 * loaded in the background by getProductList and pre-filled according to PreSelectionProductType.
 * SfaOrderBlankAdapter reports its items through onGetGridItemsCallback, which recomputes the
 * summary and checks the credit limit. Alerts are gathered into chatMessage and shown as tooltips
 * by the chat button: customer messages, blocked-customer flags, credit overruns and capacity
 * limits. Leaving by confirm or back first stores the adapter's full list in GlobalApp and then
 * starts the next activity.
 */
package com.pellerex.dsd.sfa_order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.GlobalApp;
import com.pellerex.dsd.R;
import com.pellerex.dsd.Today_Run_New_Order_Credit;
import com.pellerex.dsd.Today_Run_New_Order_Payment;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.MessageWhere;
import com.pellerex.dsd.database_helper.OrderStatus;
import com.pellerex.dsd.database_helper.OrdersDetailsPromosTable;
import com.pellerex.dsd.database_helper.ProductBrandsTable;
import com.pellerex.dsd.database_helper.ProductCategoriesTable;
import com.pellerex.dsd.database_helper.ProductLinesTable;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.clsOrderItems;
import com.pellerex.objects.objCustomers;
import com.pellerex.objects.objMessages;
import com.pellerex.objects.objOrders;
import com.pellerex.objects.objProducts;
import com.pellerex.objects.objTop10Details;
import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the adapter callback itself, so each adapter built here reports its items back to
 * this activity.
 */
public class SfaOrderBlank extends AppCompatActivity implements
        SfaOrderBlankAdapterCallback {
    private Spinner lstLine;
    private Spinner lstBrands;
    private Spinner lstCatalogue;

    /**
     * Reads the promo rows of an earlier order when PreSelectionProductType is 3 or 4.
     */
    private OrdersDetailsPromosTable ordersDetailsPromosTable;
    private OrderStatus orderStatus;
    private ListView myList;
    private ImageButton btnQtyOrdered;
    /**
     * Stays null until a product list is bound, either in onCreate or in
     * getProductList.onPostExecute; the search watcher checks for null, while the button and
     * spinner handlers call it directly.
     */
    private SfaOrderBlankAdapter adapter;
    private EditText txtQty, txtQtyS, txtQtyO, txtTotalAmount, txtTotalPre, txtTotalTax, txtDiscount;
    private EditText txtSearch;
    /**
     * Set to this in onCreate and passed to every SfaOrderBlankAdapter that is created.
     */
    private SfaOrderBlankAdapterCallback callBackMethod;
    private ProductLinesTable productLinesTable;
    private ProductBrandsTable productBrandsTable;
    private ProductCategoriesTable productCategoriesTable;
    private ImageButton btbarcode;
    private Context context = this;
    /**
     * Parsed from the "ConsumerId" setting; Integer.parseInt throws NumberFormatException if that
     * value is not an integer.
     */
    private int customerId = 0;
    private CommonFunction cm = new CommonFunction();
    private ImageButton btnOrderDetailsOpen, btnOrderDetailsClose, btnSummaryOpen, btnSummaryClose, btnBuy;
    private LinearLayout llSummary, llSearch, llTopPanel, llOrderDetails;
    /**
     * Replaced rather than appended to: either by GlobalApp's list in onCreate or by the query
     * result in getProductList.
     */
    private List<clsOrderItems> productslst = new ArrayList<clsOrderItems>();
    private DatabaseHelper dbHelper;
    private Button btPromo;
    /**
     * All three ids are passed together to filerBySpinnerItem, so changing one spinner keeps the
     * other two filters; 0 is the initial value.
     */
    private long selectLineId = 0, selectCategoriesId = 0, selectBrandId = 0;
    public PromoAvailableDialog.myOnClickListener myListener;
    /**
     * 1 seeds top-10 quantities, 2 orders priority products first, 3 or 4 copy an earlier order's
     * lines; any other value loads the plain list. The value is forwarded in every intent from
     * startGraphActivity.
     */
    int preSelectionProductType = 0;
    // false: each spinner's first selection, on layout, is swallowed; the product list may still be loading
    boolean executeOnItemSelectedLine = false;
    boolean executeOnItemSelectedCategory = false;
    boolean executeOnItemSelectedBrand = false;
    /**
     * Set when GlobalApp already holds items and a selected order with Id > 0 exists.
     */
    boolean isEditMode = false;
    boolean isViewMode = false;
    /**
     * 1 when the selected order's status counts as settled; only then is the adapter switched to
     * view-only.
     */
    int isSettled = 0;
    private ImageButton btChatBot;
    private ToolTipRelativeLayout mToolTipFrameLayout;
    private ToolTipView mToolTipView;
    private ToolTip toolTip;
    /**
     * Gathers every alert and message shown through the chat button, in the order they were added;
     * also passed on to the next activity.
     */
    private List<clsChatMessages> chatMessage = new ArrayList<>();
    /**
     * Index of the next message showChatBotMessage will show; it wraps to 0 past the end of
     * chatMessage.
     */
    private int chatMessageDisplay = 0;
    private double customerAccoutBalance = 0;
    private double customerCreditLimit = 0;
    private int isCreditAllow = 0;
    /**
     * Toggled by each chat button click: true shows the tooltip layer, false hides it and removes
     * its views.
     */
    private boolean isChatMessageDisplay = false;
    private String chatBotBackgroundColor;
    private String chatBotFontColor;
    /**
     * Overwritten from configuration in onCreate; compared in lower case in onGetGridItemsCallback
     * to choose what the main total shows.
     */
    private String configPricingSFAMode = "Subtotal";
    /**
     * The string "1" turns on the capacity checks in the buy and confirm handlers; any other value
     * skips them.
     */
    private String isCapacityUnitEnable = "";
    /**
     * Running count used to number alert titles and sort orders, e.g. two customer messages make
     * the first blocked-customer alert "Alert 3".
     */
    private int alertCount=0;
    /**
     * Shows whole numbers with thousands separators, so a quantity of 1234.6 displays as "1,235".
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press of the back key opens the confirmation in Back() and does not reach
        // super.onKeyDown; repeats from a held key fall through to super.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Back();
    return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Binds the views, reads customer and configuration values, queues alerts, attaches the click
     * handlers, fills the spinners, gets the product list, then attaches the spinner listeners.
     * The spinner listeners are added only after an adapter may exist, because they call it
     * without a null check.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sfa_order_products);
        btnOrderDetailsOpen = (ImageButton) this.findViewById(R.id.btnOrderDetailsOpen);
        btnOrderDetailsClose = (ImageButton) this.findViewById(R.id.btnOrderDetailsClose);
        btnSummaryOpen = (ImageButton) this.findViewById(R.id.btnSummaryOpen);
        btnBuy = (ImageButton) this.findViewById(R.id.btnBuy);
        btnQtyOrdered = (ImageButton) this.findViewById(R.id.btnQtyOrdered);
        btbarcode = (ImageButton) this.findViewById(R.id.btbarcode);
        btChatBot = (ImageButton) this.findViewById(R.id.btChatBot);
        btnSummaryClose = (ImageButton) this.findViewById(R.id.btnSummaryClose);
        this.btPromo = (Button) this.findViewById(R.id.btPromo);
        llSummary = (LinearLayout) this.findViewById(R.id.llSummary);
        llSearch = (LinearLayout) this.findViewById(R.id.llSearch);
        llTopPanel = (LinearLayout) this.findViewById(R.id.llTopPanel);
        llOrderDetails = (LinearLayout) this.findViewById(R.id.llOrderDetails);
        txtSearch = (EditText) this.findViewById(R.id.txtSearch);
        txtQty = (EditText) this.findViewById(R.id.txtQty);
        txtQtyS = (EditText) this.findViewById(R.id.txtQtyS);
        txtQtyO = (EditText) this.findViewById(R.id.txtQtyO);
        txtTotalAmount = (EditText) this.findViewById(R.id.txtTotalAmount);
        txtTotalPre = (EditText) this.findViewById(R.id.txtTotalPre);
        txtTotalTax = (EditText) this.findViewById(R.id.txtTotalTax);
        txtDiscount = (EditText) this.findViewById(R.id.txtDiscount);
        lstBrands = (Spinner) this.findViewById(R.id.lstBrands);
        lstCatalogue = (Spinner) this.findViewById(R.id.lstCatalogue);
        lstLine = (Spinner) this.findViewById(R.id.lstLine);
        // The anonymous classes below cannot pass this activity as the callback, so it is kept in
        // a field.
        this.callBackMethod = this;
        // The order-details and summary panels start collapsed; only their open buttons are
        // visible.
        btnOrderDetailsClose.setVisibility(View.GONE);
        llOrderDetails.setVisibility(View.GONE);
        btnSummaryClose.setVisibility(View.GONE);
        llSummary.setVisibility(View.GONE);
        dbHelper = new DatabaseHelper(context);
        // Hidden until a customer message or an alert is added.
        btChatBot.setVisibility(View.GONE);
        myList = (ListView) this.findViewById(R.id.list);
        orderStatus = new OrderStatus(context);
        productLinesTable = new ProductLinesTable(context);
        productBrandsTable = new ProductBrandsTable(context);
        productCategoriesTable = new ProductCategoriesTable(context);
        ordersDetailsPromosTable = new OrdersDetailsPromosTable(context);

        TextView tvSearch = (TextView) findViewById(R.id.tvSearch);
        TextView tvProduct = (TextView) findViewById(R.id.tvProduct);
        TextView tvQty = (TextView) findViewById(R.id.tvQty);
        TextView tvAmount = (TextView) findViewById(R.id.tvAmount);
        TextView tvTotalQty = (TextView) findViewById(R.id.tvTotalQty);
        TextView tvTotals = (TextView) findViewById(R.id.tvTotals);
        TextView tvQtys = (TextView) findViewById(R.id.tvQtys);
        TextView tvTotalPrec = (TextView) findViewById(R.id.tvTotalPrec);
        TextView tvQtyO = (TextView) findViewById(R.id.tvQtyO);
        TextView tvTotalL = (TextView) findViewById(R.id.tvTotalL);
        TextView tvDiscount = (TextView) findViewById(R.id.tvDiscount);
        Button btPromo = (Button) findViewById(R.id.btPromo);

        tvSearch.setText(cm.GetTranslation(context, "Search"));
        tvProduct.setText(cm.GetTranslation(context, "Product"));
        tvQty.setText(cm.GetTranslation(context, "Qty"));
        tvAmount.setText(cm.GetTranslation(context, "Amount"));
        tvTotalQty.setText(cm.GetTranslation(context, "Qty"));
        tvTotals.setText(cm.GetTranslation(context, "Total $"));
        tvQtys.setText(cm.GetTranslation(context, "Qty $"));
        tvTotalPrec.setText(cm.GetTranslation(context, "Grand Total"));
        tvQtyO.setText(cm.GetTranslation(context, "Qty o"));
        tvTotalL.setText(cm.GetTranslation(context, "Total Tax"));
        tvDiscount.setText(cm.GetTranslation(context, "Discount"));
        btPromo.setText(cm.GetTranslation(context, "Promo"));

        // customerId must be set before the message and customer queries below, which both filter
        // on it.
        customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));

        configPricingSFAMode = dbHelper.configuration_GetValue("PricingSFAMode");
        isCapacityUnitEnable=dbHelper.configuration_GetNumeriValue("IsCapacityUnit");
        chatBotBackgroundColor = dbHelper.configuration_GetValue("ChatBotBackgroundColor");
        chatBotFontColor = dbHelper.configuration_GetValue("ChatBotFontColor");
        Cursor c;

        // Customer messages are added first, so they take the lowest alert numbers and come first
        // in the tooltip cycle.
        appendMessageTableTextWithBotMsg();

        int isCreatedOrderEnable = 0;
        int isPickingEnabled = 0;
        // If several rows are returned, the last row's values are kept; if none are returned, both
        // flags stay 0 and both blocked-customer alerts below are added.
        c = dbHelper.customer_getCustomerDetails(customerId);
        if (c.moveToFirst()) {
            do {
                customerAccoutBalance = c.getDouble(c.getColumnIndex("AccountBalance"));
                customerCreditLimit = c.getDouble(c.getColumnIndex("CreditLimit"));
                isCreditAllow = c.getInt(c.getColumnIndex("IsCredit"));
                isPickingEnabled = c.getInt(c.getColumnIndex("IsPickingOrderEnabled"));
                isCreatedOrderEnable = c.getInt(c.getColumnIndex("IsCreatedOrderEnabled"));
            } while (c.moveToNext());
            c.close();
        }

        // A customer blocked for picking still gets an order; the alert only warns about it.
        if (isPickingEnabled == 0) {
            alertCount=alertCount+1;
            addIntoChatMessageArray(cm.GetTranslation(context, "Alert")+ " "+alertCount, cm.GetTranslation(context, "Order will be created but will not be picked since Customer is blocked for picking"), chatBotFontColor, chatBotBackgroundColor,alertCount);
            btChatBot.setVisibility(View.VISIBLE);
            // At this point btChatBot has no click listener yet (it is attached further down), so
            // this click does not show the tooltip.
            btChatBot.performClick();
        }


        // The same kind of warning as above, for a customer blocked for order creation.
        if (isCreatedOrderEnable == 0) {
            alertCount=alertCount+1;
            addIntoChatMessageArray(cm.GetTranslation(context, "Alert")+ " "+alertCount, cm.GetTranslation(context, "Order will be created but will not be imported into ERP System since Customer is blocked for creation"), chatBotFontColor, chatBotBackgroundColor,alertCount);
            btChatBot.setVisibility(View.VISIBLE);
            btChatBot.performClick();
        }

        // Opening order details keeps the search row visible; so does closing it.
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

        // Used by the promo dialog: the three flags are cleared before the spinners go back to
        // their first entry, so any selection event caused by the reset is swallowed. Neither the
        // stored filter ids nor the adapter filter change.
        myListener = new PromoAvailableDialog.myOnClickListener() {
            @Override
            public void onButtonClick() {
                executeOnItemSelectedLine = false;
                executeOnItemSelectedCategory = false;
                executeOnItemSelectedBrand = false;
                lstCatalogue.setSelection(0);
                lstBrands.setSelection(0);
                lstLine.setSelection(0);
            }
        };
        btPromo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The dialog works on the current adapter, so promo choices made there apply to
                // the same item list this screen shows.
                PromoAvailableDialog pd = new PromoAvailableDialog(context, customerId, adapter, myListener);
                pd.show();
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
        // Starts an external barcode scanner by intent action with request code 0; the result is
        // handled in onActivityResult. If no app handles the action, a toast appears instead.
        btbarcode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("SCAN_MODE", "BAR_CODE");
                try {
                    startActivityForResult(intent, 0);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, cm.GetTranslation(context, "Barcode scanner not installed"), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Single taps do nothing here; quantity entry is left to the adapter's row views.
        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
            }
        });
        // A long press reads the product id from the row's txtProductId view and opens its
        // details. Rows without that view do nothing, and returning true consumes the press.
        myList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int pos,
                                           long id) {
                TextView txtProductId = (TextView) arg1.findViewById(R.id.txtProductId);
                if (txtProductId != null) {
                    // Long.valueOf throws NumberFormatException if the row's text is not a number.
                    long pId = Long.valueOf(txtProductId.getText().toString());
                    ProductDetailsDialog pd = new ProductDetailsDialog(context,pId);
                    pd.show();
                }

                return true;
            }
        });
        // The touch is consumed (true is returned), so instead of placing a cursor, the first
        // touch selects all existing text and forces the keyboard open.
        txtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    txtSearch.selectAll();
                    txtSearch.requestFocus();
                    InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }

                return true;
            }
        });
        txtSearch.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start,int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            // Both branches pass the text as it stands, so empty text filters with "". While the
            // list is still loading (adapter null), typing is ignored.
            public void afterTextChanged(Editable s) {
                System.out.println("Text [" + s + "]");
                if (adapter == null)
                    return;
                if (s.length() > 0) adapter.getFilter().filter(s.toString());
                else  adapter.getFilter().filter("");
            }
        });
        // The capacity check here only shows the chat message on failure; its result does not stop
        // the toggle. The toggle switches the adapter's show-ordered-only mode, and the filter is
        // then reapplied with an empty query.
        btnBuy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(isCapacityUnitEnable.equals("1")) {
                    checkCapacityUnit();
                }
                adapter.toggleShowQtyOrdered();
                adapter.getFilter().filter("");
            }
        });
        // Goes to confirmation only if at least one item has a total quantity above 0. The full
        // list, not the filtered view, is stored in GlobalApp first so the next screen sees every
        // item.
        btnQtyOrdered.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                List<clsOrderItems> orderItems = adapter.get_FullList();

                if (productSelect(orderItems)) {
                    GlobalApp globalApp = (GlobalApp) getApplication();
                    globalApp.setOrderItemsList(orderItems);
                    if(isCapacityUnitEnable.equals("1")) {

                        boolean isCapacityNotExceeded= checkCapacityUnit();

                        // With capacity units on, an out-of-range order stays on this screen, and
                        // checkCapacityUnit has already shown why.
                        if (isCapacityNotExceeded) {
                            startGraphActivity(SfaOrderConfrim.class);
                        }
                    }else{
                        startGraphActivity(SfaOrderConfrim.class);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "No Item Selected"), Toast.LENGTH_LONG).show();
                }


            }
        });
        //load spinner
        load_Brands();
        // The spinner adapters are set before their listeners are attached below, so the first
        // selection event arrives while the flags are still false.
        load_Catalogue();
        load_Lines();
        // Without the extra, preSelectionProductType stays 0 and the product list is loaded
        // without pre-filled quantities.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey("PreSelectionProductType")) {
                preSelectionProductType = extras.getInt("PreSelectionProductType");
            }
        }
        // A non-empty list in GlobalApp means the screen is being reopened with items already
        // chosen, so the database is not queried again.
        productslst = ((GlobalApp)getApplication()).getOrderItemsList();
        if(productslst.size()== 0) {
            new getProductList().execute();
        } else {
            // An order carrying the selection flag with Id > 0 means an existing order is being
            // edited; if its status is settled, the top panel and confirm button are hidden.
            objOrders ob = dbHelper.Orders_getOrderInformationByIsSelect();
            if (ob.Id > 0) {
                isEditMode = true;
                isSettled = orderStatus.orderStatus_GetIsSettledById(ob.StatusId);
                if (isSettled == 1) {
                    isViewMode = true;
                    llTopPanel.setVisibility(View.GONE);
                    btnQtyOrdered.setVisibility(View.GONE);

                }
            }
            //View History Order
            if(Constants.tempContantStr.equals("RootHistory")||(Constants.tempContantStr.equals("HistoryOrderRO"))) {
                isViewMode = true;
                llTopPanel.setVisibility(View.GONE);
                btnQtyOrdered.setVisibility(View.GONE);
            }
            adapter = new SfaOrderBlankAdapter(context, productslst, callBackMethod);
            if (myList != null) {
                myList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                myList.setSelection(0);
                // Totals are computed straight away because the resumed items already carry
                // quantities.
                onGetGridItemsCallback(productslst);
                if (isSettled == 1) {
                    adapter.setViewOnlyFlag(true);
                }
                adapter.getFilter().filter("");
            }
        }
        //set on change listener on spinner
        lstLine.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The flag is true except at the first layout and right after a promo reset, when
                // this one selection event is swallowed.
                if (executeOnItemSelectedLine) {
                    // The chosen entry's id replaces only the line filter; the adapter then gets
                    // all three ids, and the filter is reapplied with an empty query.
                    SpinnerObject item = (SpinnerObject) parentView.getItemAtPosition(position);
                    selectLineId = item.getId();
                    adapter.filerBySpinnerItem(selectLineId, selectCategoriesId, selectBrandId);
                    adapter.getFilter().filter("");
                } else {
                    executeOnItemSelectedLine = true;
                }

            }

            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });
        lstBrands.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (executeOnItemSelectedBrand) {
                    // The same as the line spinner, for the brand id.
                    SpinnerObject item = (SpinnerObject) parentView.getItemAtPosition(position);
                    selectBrandId = item.getId();
                    adapter.filerBySpinnerItem(selectLineId, selectCategoriesId, selectBrandId);
                    adapter.getFilter().filter("");
                } else {
                    executeOnItemSelectedBrand = true;
                }

            }

            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });
        lstCatalogue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (executeOnItemSelectedCategory) {
                    // The same as the line spinner, for the category id.
                    SpinnerObject item = (SpinnerObject) parentView.getItemAtPosition(position);
                    selectCategoriesId = item.getId();
                    adapter.filerBySpinnerItem(selectLineId, selectCategoriesId, selectBrandId);
                    adapter.getFilter().filter("");
                } else {
                    executeOnItemSelectedCategory = true;
                }

            }

            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });
        mToolTipFrameLayout = (ToolTipRelativeLayout) findViewById(R.id.activity_main_tooltipRelativeLayout);
        // Each click flips between showing and hiding the tooltip layer. mToolTipView is cleared
        // before showing, so a new tooltip is built for the next message in the cycle.
        btChatBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isChatMessageDisplay){
                    isChatMessageDisplay = false;
                    mToolTipFrameLayout.setVisibility(View.GONE);
                    mToolTipFrameLayout.removeAllViews();
                }else{
                    isChatMessageDisplay = true;
                    mToolTipFrameLayout.setVisibility(View.VISIBLE);
                    mToolTipView=null;
                    showChatBotMessage();
                }

            }
        });

        // Coming from order history, the buy toggle is clicked once automatically, which also runs
        // the capacity check when it is enabled.
        if(((GlobalApp) getApplication()).getComingFrom().equals("HistoryOrder")){
            btnBuy.performClick();
        }

    }

    /**
     * Shows chatMessage[chatMessageDisplay] as a tooltip on the chat button, then advances the
     * index; clicking the tooltip shows the next one. With three messages the index runs 0, 1, 2,
     * then wraps to 0. Colors go through Color.parseColor, which throws IllegalArgumentException
     * for strings it does not recognise.
     */
    private void showChatBotMessage() {
        if (chatMessageDisplay > (chatMessage.size() - 1)) {
            chatMessageDisplay = 0;
        }
        // A tooltip is only built when one of the two references is cleared; callers clear
        // mToolTipView before each call.
        if (toolTip == null || mToolTipView==null) {
            toolTip = new ToolTip()
                    .withText(Html.fromHtml("<b>" + chatMessage.get(chatMessageDisplay).getTitle() + "</b> <br>" + chatMessage.get(chatMessageDisplay).getMessage()))
                    .withColor(Color.parseColor(chatMessage.get(chatMessageDisplay).getBackgroundColor()))
                    .withTextColor(Color.parseColor(chatMessage.get(chatMessageDisplay).getFontColor()))
                    .withShadow()
                    .withAnimationType(ToolTip.AnimationType.FROM_TOP);

            mToolTipView = mToolTipFrameLayout.showToolTipForView(toolTip, btChatBot);
        }
        chatMessageDisplay++;
        // The listener is attached to the current view each time, so every tooltip click moves one
        // step along the cycle.
        mToolTipView.setOnToolTipViewClickedListener(new ToolTipView.OnToolTipViewClickedListener() {
            @Override
            public void onToolTipViewClicked(ToolTipView toolTipView) {
                mToolTipView=null;
                showChatBotMessage();

            }
        });
    }

    /**
     * Asks for confirmation. Yes stores the adapter's full list in GlobalApp so that the items are
     * kept when this screen is reopened, then starts SfaOrderActivity; No only closes the dialog.
     */
    private void Back() {


        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("DSD");
        alertDialogBuilder.setMessage(cm.GetTranslation(context, "Are you sure you want to move back?"));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(cm.GetTranslation(context, "Yes"),new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {


                if(((GlobalApp)getApplication()).getComingFrom().equals("HistoryOrder")) {
                    List<clsOrderItems> orderItems = adapter.get_FullList();
                    GlobalApp globalApp = (GlobalApp) getApplication();
                    globalApp.setOrderItemsList(orderItems);
                    startGraphActivity(SfaOrderActivity.class);
                }else{
                    List<clsOrderItems> orderItems = adapter.get_FullList();
                    GlobalApp globalApp = (GlobalApp) getApplication();
                    globalApp.setOrderItemsList(orderItems);
                    startGraphActivity(SfaOrderActivity.class);
                }
            }
        });
        alertDialogBuilder.setNegativeButton(cm.GetTranslation(context, "No"),new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                dialog.cancel();

            }
        });

        android.app.AlertDialog alertDialog = alertDialogBuilder.create();
        // show alert
        alertDialog.show();
    }
    /**
     * Every target screen gets the same extras: the home marker, the pre-selection type and the
     * chat messages. ArrayList is Serializable, so the list can be passed as long as its elements
     * are. Config.GetProcessKill() decides whether this activity finishes; otherwise it stays, and
     * a toast is shown.
     */
    private void startGraphActivity(Class<? extends Activity> mClass) {
        Intent intentS = new Intent(this, mClass);
        intentS.putExtra("Home_Intent", "Home");
        intentS.putExtra("PreSelectionProductType", preSelectionProductType);
        intentS.putExtra("ChatBot", (Serializable) chatMessage);
        startActivity(intentS);
        Config config = new Config();
        if (config.GetProcessKill()) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "No Item(s) selected"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Recomputes the summary panel from every item the adapter reports. Tax rates are percentages
     * applied to each line's own total amount. For example, a line totalling 100 with tax1 16,
     * tax2 0 and tax3 0 adds 16 to the tax. The line totals are already net of their discounts,
     * so the grand total shows 100 + 16 = 116.
     */
    public void onGetGridItemsCallback(List<clsOrderItems> objs) {
        float totalAmount$ = 0, totalQtyS = 0, totalQtyOffer = 0, totalTax = 0, tax1, tax2,tax3, discount = 0, totalDiscount = 0;
        for (int i = 0; i < objs.size(); i++) {

            clsOrderItems itm = objs.get(i);
            float f = itm.getQty() + itm.getDiscountQty();
            // Sold quantity counts both the ordered and the discount quantity, e.g. 10 plus 2
            // gives 12.
            totalQtyS = totalQtyS + itm.getQty() + itm.getDiscountQty();
            totalAmount$ = totalAmount$ + itm.getTotalAmount();
            // Offer quantity adds the free, special and combo units, which carry no amount here.
            totalQtyOffer = totalQtyOffer + itm.getFreeQty() + itm.getSpecialQty() + itm.getComboQty();
            // Tax rates are stored as percentages, so 16 becomes 0.16.
            tax1 = itm.getTax1() / 100;
            tax2 = itm.getTax2() / 100;
            tax3 = itm.getTax3() / 100;
            totalTax = totalTax + (itm.getTotalAmount() * tax1) + (itm.getTotalAmount() * tax2) + (itm.getTotalAmount() * tax3);
            // Line discount amounts are summed only for the discount field; the totals above use
            // the line amounts as they are.
            totalDiscount = totalDiscount + itm.getDiscountAmount1() + itm.getDiscountAmount2() + itm.getDiscountAmount3();
        }
        // The currency symbol and separators follow the device's default locale.
        NumberFormat format = NumberFormat.getCurrencyInstance();
        // The main quantity combines both counts, e.g. 12 sold and 3 offered shows "15".
        txtQty.setText(formatter.format(totalQtyOffer + totalQtyS));
        txtQtyS.setText(formatter.format(totalQtyS));
        txtQtyO.setText(formatter.format(totalQtyOffer));
        // The configured mode picks what the main total shows; a mode matching none of the four
        // names falls back to the subtotal.
        if (configPricingSFAMode.toLowerCase().equals("subtotal")) {
            txtTotalAmount.setText(format.format(totalAmount$));
        } else if (configPricingSFAMode.toLowerCase().equals("taxes")) {
            txtTotalAmount.setText(format.format((totalTax + totalAmount$)));
        } else if (configPricingSFAMode.toLowerCase().equals("discounts")) {
            txtTotalAmount.setText(format.format((totalAmount$ - discount)));
        } else if (configPricingSFAMode.toLowerCase().equals("totalamount")) {
            txtTotalAmount.setText(format.format((totalAmount$ + totalTax - discount)));
        } else {
            txtTotalAmount.setText(format.format((totalAmount$)));
        }
        txtTotalTax.setText(format.format((totalTax)));
        // The grand total is always subtotal plus tax, whatever the pricing mode.
        txtTotalPre.setText(format.format((totalTax + totalAmount$)));
        txtDiscount.setText(format.format((totalDiscount)));


        // For a credit customer, balance plus this order must stay within the limit: 900 + 200 =
        // 1100 against a limit of 1000 adds an alert. The check runs on every callback, so each
        // recalculation over the limit adds another numbered alert.
        if (isCreditAllow == 1) {
            if (customerAccoutBalance + totalAmount$ > customerCreditLimit) {
                alertCount=alertCount+1;
                addIntoChatMessageArray(cm.GetTranslation(context, "Alert")+ " "+alertCount, cm.GetTranslation(context, "Total Amount exceed the available credit Limit"), chatBotFontColor, chatBotBackgroundColor,alertCount);
                btChatBot.setVisibility(View.VISIBLE);
                btChatBot.performClick();
            }
        }

    }

    /**
     * Shows a single ad-hoc message, replacing any tooltip on screen. The message is not added to
     * chatMessage, and clicking it only removes it.
     */
    private void ShowChatBot(String msg) {
        isChatMessageDisplay=true;
        toolTip=null;
        mToolTipView=null;
        mToolTipFrameLayout.removeAllViews();
        mToolTipFrameLayout.setVisibility(View.VISIBLE);
        if (toolTip == null || mToolTipView==null) {
            toolTip = new ToolTip()
                    .withText(msg)
                    .withColor(Color.parseColor(chatBotBackgroundColor))
                    .withTextColor(Color.parseColor(chatBotFontColor))
                    .withShadow().
                    withAnimationType(ToolTip.AnimationType.FROM_TOP);
            mToolTipView = mToolTipFrameLayout.showToolTipForView(toolTip, btChatBot);
        }

        mToolTipView.setOnToolTipViewClickedListener(new ToolTipView.OnToolTipViewClickedListener() {
            @Override
            public void onToolTipViewClicked(ToolTipView toolTipView) {
                mToolTipFrameLayout.removeAllViews();
                toolTip = null;
                mToolTipView = null;

            }
        });
    }

    /**
     * Stops at the first item with a total quantity above 0; an empty list gives false.
     */
    private boolean productSelect(List<clsOrderItems> objs) {
        boolean isProductSelect = false;
        for (int i = 0; i < objs.size(); i++) {
            clsOrderItems itm = objs.get(i);
            if (itm.getTotalQty() > 0) {
                isProductSelect = true;
                break;
            }
        }
        return isProductSelect;
    }
    /**
     * ArrayAdapter shows each SpinnerObject by its toString(). Any failure is shown in a dialog
     * with the exception text, and the spinner is left without an adapter.
     */
    private void load_Brands() {
        try {
            List<SpinnerObject> lables = productBrandsTable.productBrands_getRecords();
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(this, android.R.layout.simple_spinner_item, lables);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            lstBrands.setAdapter(dataAdapter);
        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setMessage(ex.toString());
            b.show();
        }
    }

    /**
     * Fills the line spinner the same way as load_Brands.
     */
    private void load_Lines() {
        try {
            List<SpinnerObject> lables = productLinesTable.productLines_getRecords();
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(this, android.R.layout.simple_spinner_item, lables);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            lstLine.setAdapter(dataAdapter);
        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setMessage(ex.toString());
            b.show();
        }
    }

    /**
     * Fills the category spinner the same way as load_Brands.
     */
    public void load_Catalogue() {
        try {
            List<SpinnerObject> lables = productCategoriesTable.productcategories_getRecords();
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(this, android.R.layout.simple_spinner_item, lables);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            lstCatalogue.setAdapter(dataAdapter);
        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setMessage(ex.toString());
            b.show();
        }
    }
    /**
     * Request code 0 is the barcode scan. A matching product text is put in the search box, which
     * triggers the text watcher and filters the list. An empty match, or a NumberFormatException
     * from the lookup, shows "Incorrect Bar Code".
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                String contents = intent.getStringExtra("SCAN_RESULT");
                String format = intent.getStringExtra("SCAN_RESULT_FORMAT");

                try {

                    String ProductSKU = dbHelper.products_getProductNameandSKU(contents);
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
        // Request code 4 goes on to the credit screen when ShowCreditScreen is "1", otherwise to
        // the payment screen; the result code is not checked.
        if(requestCode==4){
            if(dbHelper.configuration_GetNumeriValue("ShowCreditScreen").equals("1")) {
                startGraphActivity(Today_Run_New_Order_Credit.class);
            }else{
                startGraphActivity(Today_Run_New_Order_Payment.class);
            }
        }

    }

    /**
     * Sums each capacity times the total quantity over items with a quantity above 0, then
     * requires each sum to lie within the customer's inclusive min and max. For example, capacity1
     * 2.5 with qty 4 gives 10, which passes for 5..20; a total of 25 would fail. Failures are
     * joined with blank lines and shown in one tooltip.
     */
    public boolean checkCapacityUnit() {
        boolean isPass = true;
        String msg = "";
        List<clsOrderItems> list = adapter.get_FullList();
        float totalCapacity1=0, totalCapacity2=0, totalCapacity3=0, qty;

        objCustomers objCustomer =  dbHelper.customer_getCapacityMinAndMax(customerId);

        for (clsOrderItems ob : list) {
            qty = ob.getTotalQty();

            if (qty > 0) {

                totalCapacity1=totalCapacity1 + (ob.getCapacity1()*qty);
                totalCapacity2=totalCapacity2 + (ob.getCapacity2()*qty);
                totalCapacity3=totalCapacity3 + (ob.getCapacity3()*qty);
            }
        }
        if(!( (totalCapacity1>=objCustomer.Capacity1Min) && (totalCapacity1<=objCustomer.Capacity1Max) )){
            msg=msg+(cm.GetTranslation(context, "Order must be greater than or equal to Capacity1Min and less than or equal to Capacity1Max ")+"\r\n\r\n");
            isPass=false;
        }
        if(!( (totalCapacity2>=objCustomer.Capacity2Min) && (totalCapacity2<=objCustomer.Capacity2Max) )){
            msg=msg+(cm.GetTranslation(context, "Order must be greater than or equal to Capacity2Min and less than or equal to Capacity2Max ")+"\r\n\r\n");
            isPass=false;
        }
        if(!( (totalCapacity3>=objCustomer.Capacity3Min) && (totalCapacity3<=objCustomer.Capacity3Max) )){
            msg=msg+(cm.GetTranslation(context, "Order must be greater than or equal to Capacity3Min and less than or equal to Capacity3Max ")+"\r\n\r\n");
            isPass=false;
        }
        if(!isPass){
            ShowChatBot(msg);
        }
        return isPass;
    }
    /**
     * sortOrder is stored on the message but nothing here sorts by it; the list keeps insertion
     * order.
     */
    private void addIntoChatMessageArray(String title, String message, String fontColor, String backgroundColor, int sortOrder) {
        clsChatMessages ob = new clsChatMessages();
        ob.setTitle(title);
        ob.setMessage(message);
        ob.setFontColor(fontColor);
        ob.setBackgroundColor(backgroundColor);
        ob.setSortOrder(sortOrder);
        chatMessage.add(ob);
    }
    /**
     * Adds each stored message for the customer as a chat entry with its own subject, body and
     * colors, numbered through alertCount. The button is shown only when at least one message
     * exists.
     */
    private void appendMessageTableTextWithBotMsg() {
        MessageWhere messageWhereTable = new MessageWhere(context);
        List<objMessages> salesTips = messageWhereTable.messagesWhere_getMessageByCustomerId(customerId);

        boolean isChatBotEnable = false;
        for (objMessages ob : salesTips) {
            isChatBotEnable = true;
            alertCount=alertCount+1;
           addIntoChatMessageArray(ob.Subject,ob.Body, ob.FontColor, ob.Color,alertCount);
        }

        if (isChatBotEnable) {
            btChatBot.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Loads the customer's products off the UI thread behind a progress dialog, applies the
     * pre-selection, sorts the list, then binds the adapter on the UI thread.
     */
    class getProductList extends AsyncTask<Void, Void, Boolean> {
        private ProgressDialog pdia;

        protected void onPreExecute() {
            super.onPreExecute();
            pdia = new ProgressDialog(context);
            pdia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pdia.setMessage(cm.GetTranslation(context, "Loading. Please wait"));
            pdia.setIndeterminate(true);
            pdia.setCanceledOnTouchOutside(false);
            pdia.show();
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {

            boolean isProcessSuccess = true;
            try {

                // The clear acts on the list held before, which in this path is the empty one from
                // GlobalApp; the field is then replaced by the query result.
                productslst.clear();
                productslst = dbHelper.products_getAllProductsByCustomerId(customerId);
                // Top-10 mode seeds each matching product with its usual quantity and amount, e.g.
                // qty 3 at price 2.50 gives 7.50, and with the top-10 sequence for sorting.
                if (preSelectionProductType == 1) {
                    List<objTop10Details> obs = dbHelper.top10Details_getTop10ProductssByCustomerId(customerId);
                    for (objTop10Details ob : obs) {

                        int productTop10 = ob.ProductId;
                        for (clsOrderItems pList : productslst) {
                            if (pList.getProductId() == productTop10) {

                                pList.setQty(ob.qty);
                                pList.setTotalQty(ob.qty);
                                pList.setTotalAmount(ob.qty * pList.getPrice());
                                pList.setSequence(ob.sequence);
                                pList.setpPreSelectProductType(1);
                            }
                        }

                    }

                } else if (preSelectionProductType == 2) {

                    // Priority mode sets no quantity; it only gives matching products their
                    // priority sequence, so they sort ahead according to that order.
                    List<objProducts> obs = dbHelper.products_getPriorityProducts(customerId);
                    for (objProducts ob : obs) {

                        int productTop10 = ob.Id;
                        for (clsOrderItems pList : productslst) {
                            if (pList.getProductId() == productTop10) {
                                pList.setQty(0);
                                pList.setTotalQty(0);
                                pList.setTotalAmount(0 * pList.getPrice());
                                pList.setSequence(ob.ProductIdSortOrder);
                                pList.setpPreSelectProductType(2);
                            }
                        }

                    }
                } else if (preSelectionProductType == 3 || preSelectionProductType == 4) {
                    // Copies an earlier order's lines: the sold quantity and amount, the free
                    // quantity, and a sequence equal to the line's position in that order, so the
                    // items sort in the same order.
                    long orderHeaderId = dbHelper.Orders_getHeaderIdByIselectEqualToOne();
                    List<clsOrderHistory> obs = dbHelper.ordersDetails_getOrderDetailsEarly(orderHeaderId);
                    int count = 0;
                    for (clsOrderHistory ob : obs) {
                        count++;
                        long productId = ob.getProductId();
                        for (clsOrderItems pList : productslst) {
                            if (pList.getProductId() == productId) {
                                pList.setQty(ob.getQtyOrderedS());
                                pList.setFreeQty(ob.getQtyOrderedO());
                                pList.setTotalQty(ob.getQtyOrderedS());
                                pList.setTotalAmount(ob.getQtyOrderedS() * pList.getPrice());
                                pList.setSequence(count);
                                // A promo is restored only for lines with a sold quantity and a
                                // promo id; its bonus products are rebuilt from the stored promo
                                // rows.
                                if ((ob.getQtyOrderedS() > 0) && (ob.getPromoId() > 0)) {
                                    pList.setSelectedFreePromoId(ob.getPromoId());
                                    pList.setFreePromoValues(ob.getQtyPromo());
                                    List<clsOrderHistory> obsPromos = ordersDetailsPromosTable.ordersDetailsPromos_getOrderDetails(orderHeaderId, ob.getPromoId());
                                    List<clsPromoProductsList> listPromo = new ArrayList<clsPromoProductsList>();
                                    for (clsOrderHistory obPromo : obsPromos) {
                                        clsPromoProductsList newPromo = new clsPromoProductsList();
                                        newPromo.setPromoName(obPromo.getPromoName());
                                        newPromo.setPromoType(obPromo.getPromoType());
                                        newPromo.setPromoProductId(obPromo.getProductId());
                                        newPromo.setPromoId(obPromo.getPromoId());
                                        newPromo.setQty(obPromo.getQtyOrderedO());
                                        listPromo.add(newPromo);
                                    }
                                    pList.setLstPromosBonus(listPromo);
                                }
                            }
                        }
                    }
                }
                // Sorting and clearing the flag both happen only after every lookup above has
                // finished, and are skipped if any of them throws.
                Collections.sort(productslst, clsOrderItems.proSequenceComparator);
                dbHelper.orders_RemoveIsSelectFlag();

            } catch (Exception e) {

                isProcessSuccess = false;

            }
            return isProcessSuccess;
        }

        /**
         * Runs on the UI thread, so the adapter and views can be set here; the summary is computed
         * after the filter is applied.
         */
        protected void onPostExecute(Boolean result) {
            adapter = new SfaOrderBlankAdapter(context, productslst, callBackMethod);
            if (myList != null) {
                myList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                myList.setSelection(0);
                adapter.getFilter().filter("");
                onGetGridItemsCallback(productslst);
            } else {
                pdia.dismiss();
            }
            pdia.dismiss();
            super.onPostExecute(result);
        }
    }
}
