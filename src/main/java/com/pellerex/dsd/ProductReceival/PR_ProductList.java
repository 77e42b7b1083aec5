/*
 * Lists products for one product receival, lets the user enter quantities, and saves them in the
 * local database as a header row plus one detail row per product. onCreate reads the type id,
 * header id and confirmation flag from the launching intent and derives the type strings. loadGrid
 * then builds the row list and wraps it in PR_ProductListAdapter. Search text, barcode scans and
 * the line, category and brand spinners all narrow that list through the adapter's filter. Finish
 * calls save, then callConfirmationDialog, which can update route inventory and mark the header,
 * then PrintTicket, and finally navigates through backToComingFromScreen.
 */
package com.pellerex.dsd.ProductReceival;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.ContextThemeWrapper;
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
import android.widget.SimpleCursorAdapter;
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
import com.pellerex.database_helper.ProductreceivalDetailsTable;
import com.pellerex.database_helper.ProductreceivalTable;
import com.pellerex.dsd.database_helper.ProductsTable;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.Eod_Home;
import com.pellerex.dsd.GlobalApp;
import com.pellerex.dsd.Home;
import com.pellerex.dsd.R;
import com.pellerex.dsd.Sod_Home;
import com.pellerex.dsd.Sod_Product_Receival;
import com.pellerex.dsd.Sod_Product_Receival_Print;
import com.pellerex.dsd.sfa_products.SfaProductDetailsDialog;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.objProductreceivals;
import com.pellerex.objects.objProductreceivalsdetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity passes itself to the adapter as callBackMethod, so the adapter reaches
 * onGetGridItemsCallback and onUpdateGridCallback at the end of this class.
 */
public class PR_ProductList extends AppCompatActivity implements PR_ProductListInterface {

    private DatabaseHelper dbHelper;
    private Context context = this;
    private ListView myList;
    private TextView txtTotalUnits;
    private TextView txtTotalCases;
    /**
     * Both sums are built once in loadGrid over every row. Later totals come through
     * onGetGridItemsCallback, which writes its own arguments to the labels and leaves these fields
     * alone.
     */
    private double totalUnits = 0;
    private double totalCases = 0;
    private EditText txtSearch;
    private LinearLayout llSearch;
    private Button btCancel, btFinish, btClose;
    private ImageButton btbarcode;
    private ImageButton btViewAll;
    private ImageButton btViewSelected;
    private ImageButton btnOrderDetailsOpen;
    private ImageButton btnOrderDetailsClose;
    private Spinner lstBrands;
    private Spinner lstCatalogue;
    private Spinner lstLine;
    private LinearLayout llOrderDetails;
    /**
     * All three start true, so selection events filter the grid. When a flag is false, the
     * matching spinner listener skips that event instead of filtering.
     */
    boolean executeOnItemSelectedLine = true;
    boolean executeOnItemSelectedCategory = true;
    boolean executeOnItemSelectedBrand = true;

    private PR_ProductListAdapter adapter;
    private CommonFunction cm = new CommonFunction();
    private PR_ProductListInterface callBackMethod;
    /**
     * These are the rows handed to the adapter, so every later filter, getCurrentList and total
     * works on this list.
     */
    private List<clsProductReceival> list = new ArrayList<clsProductReceival>();
    /**
     * Holds saved detail rows only while loadGrid copies their quantities onto list.
     */
    private List<clsProductReceival> prList = new ArrayList<clsProductReceival>();
    private ProductsTable productsTable;
    private ProductreceivalTable productreceivalTable;
    private ProductreceivalDetailsTable productreceivalDetailsTable;
    private ProductLinesTable productLinesTable;
    private ProductBrandsTable productBrandsTable;
    private ProductCategoriesTable productCategoriesTable;

    /**
     * Set by findRouteInventoryType from selectedTypeId and passed to the product queries in
     * LoadGridValue.
     */
    private String routeInventoryType = "";
    /**
     * Both configuration values are compared as strings against "1" in the save and confirm paths.
     */
    private String isDMSEnable = "";
    private String isNeedApprovalPassword = "";
    private String RepPassword = "";
    private String WarePassword = "";
    /**
     * Shared by saveProductReceival and saveProductReceivalDetails. Every detail copies it, so it
     * must be created or looked up before any detail is inserted.
     */
    private String headerUniqueId = "";

    boolean isconfirm = false;
    /**
     * The type id drives the type strings, the product query, how detail quantities are stored and
     * whether inventory is added or subtracted.
     */
    public int selectedTypeId = 0;
    /**
     * A value of 0 means no header exists yet, so save inserts one.
     */
    public long selectedHeaderId = 0;
    private String prType = "";

    private int wareuserId = 0;
    /**
     * The header that detail rows are written under. save sets it, and the confirm dialog, the
     * inventory update and the printout read it later.
     */
    private long headerId = 0;
    private long repId = 0;
    private int branchId = 0;
    private int routeId = 0;
    /**
     * 0 leaves the screen editable with Finish. Any other value shows Close instead. Only the
     * value 1 makes loadGrid show the saved details alone.
     */
    private int prIsConfirmed = 0;

    /**
     * All three ids are passed together on every spinner change, so changing one spinner keeps the
     * other two filters.
     */
    private long selectLineId = 0;
    private long selectCategoriesId = 0;
    private long selectBrandId = 0;

    /**
     * Back runs only on the first key event (repeat count 0), so holding the key does not relaunch
     * PR_Type repeatedly. The event still goes to super afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                Back();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before setContentView so the layout inflates with it.
        setTheme(Utilities.getTheme(context));
        setContentView(R.layout.pr_productlist);
        productsTable = new ProductsTable(context);
        productreceivalTable = new ProductreceivalTable(context);
        productreceivalDetailsTable = new ProductreceivalDetailsTable(context);
        productLinesTable = new ProductLinesTable(context);
        productBrandsTable = new ProductBrandsTable(context);
        productCategoriesTable = new ProductCategoriesTable(context);
        dbHelper = new DatabaseHelper(context);

        TextView tvQty = (TextView) findViewById(R.id.tvQty);
        TextView tvUnits = (TextView) findViewById(R.id.tvUnits);
        TextView tvSearch = (TextView) findViewById(R.id.tvSearch);
        TextView tvTotalUnits = (TextView) findViewById(R.id.tvTotalUnits);
        TextView tvTotalCases = (TextView) findViewById(R.id.tvTotalCases);
        txtTotalUnits = (TextView) findViewById(R.id.txtTotalUnits);
        txtTotalCases = (TextView) findViewById(R.id.txtTotalCases);
        llSearch = (LinearLayout) findViewById(R.id.llSearch);
        txtSearch = (EditText) findViewById(R.id.txtSearch);

        btCancel = (Button) findViewById(R.id.btCancel);
        btFinish = (Button) findViewById(R.id.btFinish);
        btClose = (Button) findViewById(R.id.btClose);

        btbarcode = (ImageButton) findViewById(R.id.btbarcode);
        btViewAll = (ImageButton) findViewById(R.id.btViewAll);
        btViewSelected = (ImageButton) findViewById(R.id.btViewSelected);
        btnOrderDetailsOpen = (ImageButton) findViewById(R.id.btnOrderDetailsOpen);
        btnOrderDetailsClose = (ImageButton) findViewById(R.id.btnOrderDetailsClose);
        myList = (ListView) findViewById(R.id.list);
        llOrderDetails = (LinearLayout) findViewById(R.id.llOrderDetails);
        lstBrands = (Spinner) findViewById(R.id.lstBrands);
        lstCatalogue = (Spinner) findViewById(R.id.lstCatalogue);
        lstLine = (Spinner) findViewById(R.id.lstLine);
        callBackMethod = this;

        btnOrderDetailsClose.setVisibility(View.GONE);
        llOrderDetails.setVisibility(View.GONE);

        //Set translated labels
        tvQty.setText(cm.GetTranslation(context, "Qty"));
        tvUnits.setText(cm.GetTranslation(context, "Units"));
        tvSearch.setText(cm.GetTranslation(context, "Search"));
        tvTotalUnits.setText(cm.GetTranslation(context, "Total Units"));
        tvTotalCases.setText(cm.GetTranslation(context, "Total Cases"));

        btCancel.setText(cm.GetTranslation(context, "Back"));
        btFinish.setText(cm.GetTranslation(context, "Finish"));
        btClose.setText(cm.GetTranslation(context, "Close"));

        // Integer.parseInt throws on a missing or non-numeric setting, and onCreate does not catch
        // it.
        repId = dbHelper.employees_getLoginUserId();
        branchId = Integer.parseInt(dbHelper.Settings_GetValue("Branches"));
        routeId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));

        // The launching activity must pass all three extras as numeric strings, or Integer.valueOf
        // throws here.
        selectedTypeId = Integer.valueOf(getIntent().getStringExtra("SelectedTypeId"));
        selectedHeaderId = Integer.valueOf(getIntent().getStringExtra("SelectedHeaderId"));
        prIsConfirmed = Integer.valueOf(getIntent().getStringExtra("PrIsConfirmed"));
        isDMSEnable = dbHelper.configuration_GetNumeriValue("IsDMSEnabled");
        isNeedApprovalPassword = dbHelper.configuration_GetNumeriValue("DoNotRequireApprovalProductRec");

        // btViewAll and btViewSelected swap visibility every time the adapter's show-qty toggle
        // flips, so only one is shown at a time.
        btViewSelected.setVisibility(View.GONE);
        // This must run before loadGrid, because LoadGridValue queries with routeInventoryType and
        // prType.
        findRouteInventoryType();//this method is used to find the route type for to get list of product according to the route type
        loadGrid();//this is the main method used to load our product receival grid
        if (prIsConfirmed == 0) {// not confirmed yet: show Finish, otherwise show Close
            btCancel.setVisibility(View.VISIBLE);
            btFinish.setVisibility(View.VISIBLE); // button set as visible.
            btClose.setVisibility(View.GONE);// button set as Gone.
        } else {

            btCancel.setVisibility(View.VISIBLE);
            btFinish.setVisibility(View.GONE); // button set as Gone.
            btClose.setVisibility(View.VISIBLE); // button set as Visible.

        }


        // button listener for finish in toolbar
        btFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish stays disabled while save runs synchronously. By the time it is
                // re-enabled, the confirmation dialog that save opened may still be showing.
                btFinish.setEnabled(false);
                if (prIsConfirmed == 0) {// if non confirmed
                    save();
                } else {
                    backToComingFromScreen();
                }

                btFinish.setEnabled(true);
            }
        });
        // button listener for close in toolbar
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToComingFromScreen();
            }
        });
        // button listener for cancel in toolbar
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PR_ProductList.this.Back();
            }
        });
        // starts the barcode scanner; the result is handled in onActivityResult
        btbarcode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Starts the ZXing scanner's SCAN action with request code 0, which
                // onActivityResult checks for.
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("SCAN_MODE", "BAR_CODE");
                try {
                    startActivityForResult(intent, 0);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, cm.GetTranslation(context, "Barcode scanner not installed"), Toast.LENGTH_LONG).show();
                }
            }
        });
        // This is the listener for to open the Line , Catalog, Brands
        btnOrderDetailsOpen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btnOrderDetailsClose.setVisibility(View.VISIBLE);
                btnOrderDetailsOpen.setVisibility(View.GONE);
                llOrderDetails.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.VISIBLE);
            }
        });
        // This is the listener for to close the Line , Catalog, Brands
        btnOrderDetailsClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btnOrderDetailsClose.setVisibility(View.GONE);
                btnOrderDetailsOpen.setVisibility(View.VISIBLE);
                llOrderDetails.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);
            }
        });
        // This selects the text and opens the soft keypad for the search edit text
        txtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    txtSearch.selectAll();
                    txtSearch.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                // Returning true consumes the touch, so the EditText's own touch handling does not
                // run. Focus, selection and the keyboard are handled manually above.
                return true; // return is important...
            }
        });
        //this listener filters the product grid by the typed search text
        txtSearch.addTextChangedListener(new TextWatcher() {
            // Both branches re-run the adapter filter. The empty branch passes an empty string and
            // also forces a refresh of the list.
            public void afterTextChanged(Editable s) {
                System.out.println("Text [" + s + "]");
                if (s.length() > 0)
                    adapter.getFilter().filter(s.toString());
                else {
                    adapter.getFilter().filter("");
                    adapter.notifyDataSetChanged();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // This is the listener for to change the product grid not to show all the product. where the quantity is ordered the time
        btViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the adapter to showing only rows that have a quantity.
                viewQtyHaveProducts();
            }
        });
        // This is the listener for to change the product grid to show all products , where the quantity is ordered the time
        btViewSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter call toggles rather than sets the mode, so this button swap must
                // stay paired with the one in viewQtyHaveProducts.
                adapter.toggleShowQtyOrdered();
                adapter.getFilter().filter("");
                btViewSelected.setVisibility(View.GONE);
                btViewAll.setVisibility(View.VISIBLE);
            }
        });

        //load our Filter spinners
        load_Brands(); // load brand spinner
        load_Catalogue(); // load catalog spinner
        load_Lines(); //load line spinner

        // the on item seleted listener for line spinner
        lstLine.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Reads the id of the chosen SpinnerObject and refilters with an empty string. Any
                // text still in txtSearch is not reapplied here, unlike onUpdateGridCallback.
                if (executeOnItemSelectedLine) {
                    SpinnerObject item = (SpinnerObject) parentView.getItemAtPosition(position);
                    selectLineId = item.getId();
                    adapter.filerBySpinnerItem(selectLineId, selectCategoriesId, selectBrandId);
                    adapter.getFilter().filter("");
                } else {
                    executeOnItemSelectedLine = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        // the on item seleted listener for brand spinner
        lstBrands.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (executeOnItemSelectedBrand) {
                    SpinnerObject item = (SpinnerObject) parentView.getItemAtPosition(position);
                    selectBrandId = item.getId();
                    adapter.filerBySpinnerItem(selectLineId, selectCategoriesId, selectBrandId);
                    adapter.getFilter().filter("");
                } else {
                    executeOnItemSelectedBrand = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // the on item seleted listener for category(catalog) spinner
        lstCatalogue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (executeOnItemSelectedCategory) {
                    SpinnerObject item = (SpinnerObject) parentView.getItemAtPosition(position);
                    selectCategoriesId = item.getId();
                    adapter.filerBySpinnerItem(selectLineId, selectCategoriesId, selectBrandId);
                    adapter.getFilter().filter("");
                } else {
                    executeOnItemSelectedCategory = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });

    }

    //this is the method for view all the qty ordered products
    private void viewQtyHaveProducts() {
        // Each call flips the adapter mode. The button swap assumes the grid was showing all rows
        // before the call.
        adapter.toggleShowQtyOrdered();
        adapter.getFilter().filter("");
        btViewAll.setVisibility(View.GONE);
        btViewSelected.setVisibility(View.VISIBLE);
    }

    //first method to find the route type according to selectedtype id
    private void findRouteInventoryType() {

        // Ids outside 1–4 leave both strings empty, and LoadGridValue then loads nothing, so list
        // stays empty.
        if (selectedTypeId == 1)
            routeInventoryType = "A";
        else if (selectedTypeId == 2)
            routeInventoryType = "A";
        else if (selectedTypeId == 3)
            routeInventoryType = "NA";
        else if (selectedTypeId == 4)
            routeInventoryType = "NS";

        // prType is stored as the header's Type and passed to the product and detail queries.
        if (selectedTypeId == 1)
            prType = "Rec";
        else if (selectedTypeId == 2)
            prType = "Ret";
        else if (selectedTypeId == 3)
            prType = "Ret NA";
        else if (selectedTypeId == 4)
            prType = "Ret NS";
    }

    //second method to load our product grid for product receival
    private void loadGrid() {

        try {
            // if not having header id, We get the information from Application list
            if (selectedHeaderId == 0) {
                // A new receival first uses the list cached in GlobalApp, which Back stores before
                // going to PR_Type. A non-empty cache wins over the database, so entered
                // quantities survive that round trip.
                List<clsProductReceival> loadedItems = ((GlobalApp) getApplication()).getProductReceivalList();
                if (loadedItems.size() > 0)
                    list = loadedItems;
                else
                    LoadGridValue();// else we load information from main table

            }
            // confirmed receival: show only the saved details
            else if (prIsConfirmed == 1) {
                // A confirmed receival shows only its saved detail rows, not the full product
                // list.
                list = productreceivalDetailsTable.getProductReceivalByHeaderId(selectedHeaderId, selectedTypeId, prType);

            } else // not confirmed: load all products and fill in the saved quantities
            {
                // Loads all products for the type, then copies each saved quantity onto the
                // product with the same id. For example, a saved row for product 17 with qty 3
                // makes product 17 show 3. Saved rows with no matching product are dropped.
                LoadGridValue();
                prList = productreceivalDetailsTable.getProductReceivalByHeaderId(selectedHeaderId, selectedTypeId, prType);
                for (clsProductReceival prObj : prList) {

                    for (clsProductReceival obj : list) {
                        if (prObj.getId() == obj.getId()) {
                            obj.setQty(prObj.getQty());
                            break;
                        }

                    }

                }

            }
            // The adapter is created only after list is final. The callback interface lets it
            // report totals and request refiltering.
            adapter = new PR_ProductListAdapter(context, list, selectedTypeId, prIsConfirmed, callBackMethod);
            if (myList != null) {
                myList.setAdapter(adapter);
                myList.setSelection(0);
                adapter.getFilter().filter("");
                adapter.notifyDataSetChanged();
            }

            // For an existing header, show only the products that have a quantity.
            if (selectedHeaderId != 0) {
                // Goes through viewQtyHaveProducts, so the toggle flips and btViewAll is swapped
                // for btViewSelected.
                viewQtyHaveProducts();

            }
            // This is the long click listener for to show the product details in grid.
            myList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int pos, long id) {
                    // The product id comes from the row view's txtProductId text rather than the
                    // list position, so it stays correct while the grid is filtered.
                    TextView txtProductId = (TextView) arg1.findViewById(R.id.txtProductId);
                    if (txtProductId != null) {
                        long pId = Long.valueOf(txtProductId.getText().toString());
                        SfaProductDetailsDialog pd = new SfaProductDetailsDialog(PR_ProductList.this.context, pId);
                        pd.show();
                    }
                    return true;

                }
            });
            //Calculate Total units receives from the available products in our grid
            for (clsProductReceival ob : list) {
                // Totals cover every row in list, not only the visible ones. For example, rows
                // with units 12, qty 1 and units 6, qty 0.5 give "18.0" and "1.5".
                totalUnits += ob.getUnits();
                totalCases += ob.getQty();
            }
            txtTotalUnits.setText(String.valueOf(totalUnits));
            txtTotalCases.setText(String.valueOf(totalCases));

        } catch (Exception ex) {
            // Any exception while loading is shown as its text in an alert, and the screen stays
            // open.
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setMessage(ex.toString());
            b.show();
        }

    }

    // this is the common method for to all the page from this current page.
    private void startGraphActivity(Class<? extends Activity> activity) {
        // The type id is always passed on as TypeListId, as a string.
        Intent intent = new Intent(context, activity);
        intent.putExtra("TypeListId", String.valueOf(selectedTypeId));
        startActivity(intent);

        // This activity finishes only when Config reports process kill. Otherwise it stays on the
        // back stack.
        if (new Config().GetProcessKill())
            finish();
    }

    // method to move back the current screen to previous screen
    private void Back() {

        // Caches the adapter's current rows so loadGrid can restore them when this screen reopens
        // with header id 0.
        List<clsProductReceival> loadedItems = adapter.getCurrentList();
        ((GlobalApp) getApplication()).setProductReceivalList(loadedItems);
        startGraphActivity(PR_Type.class);
    }

    //This the save method for to save product receival datas
    private void save() {

        // Nothing is written unless at least one row in the adapter's current list has a quantity
        // above 0.
        boolean isHaveQtyValue = false;
        List<clsProductReceival> obs = adapter.getCurrentList();

        for (clsProductReceival ob : obs) {
            if (ob.getQty() > 0) {
                isHaveQtyValue = true;
                break;
            }
        }

        if (isHaveQtyValue) {
            if (selectedHeaderId == 0) {
                headerId = saveProductReceival();// no header yet, so a new one is created
            } else {
                // For an existing header, its unique id is read before its details are deleted, so
                // the reinserted details keep the same UniqueId.
                headerId = selectedHeaderId; // existing header: its details are replaced
                headerUniqueId = productreceivalTable.getProductreceivalUniqueIdById(headerId);
                productreceivalTable.productreceivalsdetailsDeleteByHeaderId(headerId);
            }

            // Any non-positive id from the header insert counts as a failure, and no details are
            // written.
            if (headerId > 0) {

                boolean isSaveAllRecords = true;
                for (clsProductReceival ob : obs) {
                    if (ob.getQty() > 0) {
                        long detailId = saveProductReceivalDetails(ob);
                        // The first detail insert that returns 0 stops the loop and triggers the
                        // rollback below.
                        if (detailId == 0) {
                            isSaveAllRecords = false;
                            break;
                        }
                    }
                }

                if (isSaveAllRecords) {
                    callConfirmationDialog();// ask for the warehouse confirmation
                } else {
                    Toast.makeText(context, "Save Failed", Toast.LENGTH_LONG).show();
                    // The rollback deletes the details and then the header row for headerId,
                    // whether that header was just inserted or already existed.
                    productreceivalTable.productreceivalsdetailsDeleteByHeaderId(headerId);
                    productreceivalTable.productreceivalsDeleteById(headerId);
                }
            } else {
                Toast.makeText(context, "Save Failed", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, "Please enter Qty", Toast.LENGTH_LONG).show();
        }
    }

    //This Method used to Get confirmation dialog in product receival
    private void callConfirmationDialog() {

        // Unless DMS is enabled, the user confirms or defers in a dialog. With DMS enabled, the
        // receival is marked with status 2 immediately and goes straight to printing.
        if (!isDMSEnable.toLowerCase().equals("1")) {
            final Dialog dialog = new Dialog(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
            dialog.setContentView(R.layout.warehouse_confirm);
            dialog.setTitle(cm.GetTranslation(context, "Confirmation"));
            ((TextView) dialog.findViewById(android.R.id.title)).setBackgroundColor(Utilities.getAttributeColor(context , R.attr.SecondaryBgColor));

            final EditText txtSaleRepPass = (EditText) dialog.findViewById(R.id.txtSalesrepPassword);
            final EditText txtWareUserPass = (EditText) dialog.findViewById(R.id.txtWareHousePassword);
            final Spinner lstWareUser = (Spinner) dialog.findViewById(R.id.lstWareHouseUser);
            final int BranchId = Integer.parseInt(dbHelper.Settings_GetValue("Branches"));

            final Button btOk = (Button) dialog.findViewById(R.id.btConfirm);
            final Button btLater = (Button) dialog.findViewById(R.id.btLater);

            LinearLayout llWareHouse = (LinearLayout) dialog.findViewById(R.id.llWareHouse);
            LinearLayout llPassword = (LinearLayout) dialog.findViewById(R.id.llPassword);

            final TextView tvVer = (TextView) dialog.findViewById(R.id.tvVer);
            tvVer.setText(cm.GetTranslation(context, "Enter Required Password"));

            final TextView tvSalesRep = (TextView) dialog.findViewById(R.id.tvSalesRep);
            tvSalesRep.setText(cm.GetTranslation(context, "SalesRep Password"));

            final TextView tvWareHouseUser = (TextView) dialog.findViewById(R.id.tvWareHouseUser);
            tvWareHouseUser.setText(cm.GetTranslation(context, "Warehouse"));

            final TextView tvWareHousePassword = (TextView) dialog.findViewById(R.id.tvWareHousePassword);
            tvWareHousePassword.setText(cm.GetTranslation(context, "Password"));
            txtSaleRepPass.setHint(cm.GetTranslation(context, "Password"));
            txtWareUserPass.setHint(cm.GetTranslation(context, "Password"));

            // When DoNotRequireApprovalProductRec is "1", the warehouse and password sections are
            // hidden, and the checks below skip the warehouse user and warehouse password.
            if (isNeedApprovalPassword.equals("1")) {
                llPassword.setVisibility(View.GONE);
                llWareHouse.setVisibility(View.GONE);
            } else {
                llPassword.setVisibility(View.VISIBLE);
                llWareHouse.setVisibility(View.VISIBLE);
            }

            btOk.setText(cm.GetTranslation(context, "Confirm"));
            btLater.setText(cm.GetTranslation(context, "Later"));

            txtSaleRepPass.requestFocus();
            final Button btLater1 = btLater;
            btOk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    btOk.setEnabled(false);
                    RepPassword = txtSaleRepPass.getText().toString();
                    WarePassword = txtWareUserPass.getText().toString();

                    // With the cursor-backed adapter below, the selected item id is the row id of
                    // the chosen warehouse record, cast to int.
                    wareuserId = (int) lstWareUser.getSelectedItemId();
                    // A warehouse user with id above 0 and a warehouse password are required
                    // unless approval is off ("1"). A sales rep password is always required to be
                    // non-empty.
                    if (((wareuserId > 0) || (isNeedApprovalPassword.equals("1")))
                            && (!(WarePassword.isEmpty()) || (isNeedApprovalPassword.equals("1")))
                            && !(RepPassword.isEmpty())) {

                        // Stored passwords are compared with the MD5 of what was typed. The
                        // warehouse password is fetched even when the approval flag later skips
                        // its check.
                        String p = dbHelper.employees_GetPasswordByEmployeeId(wareuserId);
                        String p1 = dbHelper.employees_GetLoginUserPassword();
                        if ((p.equals(Utilities.md5(WarePassword)) || (isNeedApprovalPassword.equals("1")))
                                && (p1.equals(Utilities.md5(RepPassword)))) {
                            // On success, the steps run in this order: record the accepting
                            // warehouse and rep, reset empties, update route inventory, mark
                            // details saved, set the header to confirmed (1), then print.
                            isconfirm = true;
                            dbHelper.productreceivals_UpdateAcceptedWarehouseIdAndRepId(wareuserId, (int) repId, (int) headerId);
                            // Runs before Update_RouteInventory, which reads this header's detail
                            // rows afterwards.
                            resetEmptiesProductQtyToZero();
                            Update_RouteInventory();
                            dbHelper.productreceivalsdetails_SaveIsSaveEqualtoOne();
                            dbHelper.productreceivals_UpdateIsConfirmed((int) headerId, 1);
                            dialog.dismiss();
                            // PrintTicket decides whether to print and when to leave this screen.
                            PrintTicket();

                        } else {
                            cm.msbox(context, "DSD", cm.GetTranslation(context,"Invaild Password"));
                            isconfirm = false;
                        }
                    } else {
                        cm.msbox(context, "DSD", cm.GetTranslation(context,"Please enter vaild credentials"));
                        isconfirm = false;
                    }
                    btOk.setEnabled(true);

                }
            });
            // Later stores warehouse id 0 and confirmation 0 and skips Update_RouteInventory, so
            // route inventory changes only on Confirm.
            btLater1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    btLater1.setEnabled(false);
                    resetEmptiesProductQtyToZero();
                    dbHelper.productreceivals_UpdateAcceptedWarehouseIdAndRepId(0, (int) repId, (int) headerId);
                    dbHelper.productreceivalsdetails_SaveIsSaveEqualtoOne();
                    dbHelper.productreceivals_UpdateIsConfirmed((int) headerId, 0);
                    dialog.dismiss();
                    PrintTicket();
                    btLater1.setEnabled(true);

                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Backing out of the dialog for a new receival deletes the header and
                        // details just saved. For an existing header, the replaced details remain.
                        // In both cases the user stays on this screen.
                        if (selectedHeaderId == 0) {
                            productreceivalTable.productreceivalsdetailsDeleteByHeaderId(headerId);
                            productreceivalTable.productreceivalsDeleteById(headerId);
                        }
                        dialog.dismiss();
                        return true;
                    } else
                        return false; // pass on to be processed as normal
                }
            });
            try {
                // The warehouse spinner shows the Name column of this branch's warehouse rows.
                Cursor c = dbHelper.branches_GetWareHouseTypeRows(BranchId);
                startManagingCursor(c);
                String[] from = new String[]{"Name"};
                int[] to = new int[]{android.R.id.text1};
                // This local adapter shadows the field, so the product grid's adapter is not
                // replaced.
                SimpleCursorAdapter adapter = new SimpleCursorAdapter(context, android.R.layout.simple_spinner_item, c, from, to);
                adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                Spinner lstWareHouseUser = (Spinner) dialog.findViewById(R.id.lstWareHouseUser);
                lstWareHouseUser.setAdapter(adapter);
                stopManagingCursor(c);

            } catch (Exception ex) {
                AlertDialog.Builder b = new AlertDialog.Builder(context);
                b.setMessage(ex.toString());
                b.show();
            }

            dialog.show();
        } else {
            // With DMS enabled, nothing asks for passwords, empties are not reset and route
            // inventory is not touched. The header gets status 2.
            Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "Warehouse First"), Toast.LENGTH_LONG).show();
            dbHelper.productreceivals_UpdateAcceptedWarehouseIdAndRepId(0, (int) repId, (int) headerId);
            dbHelper.productreceivalsdetails_SaveIsSaveEqualtoOne();
            dbHelper.productreceivals_UpdateIsConfirmed((int) headerId, 2);
            PrintTicket();

        }

    }


    private void resetEmptiesProductQtyToZero() {
        // Type 4 skips the reset. For other types, each ProductId row from recevieEmptiesProduct
        // is parsed from its string value and zeroed on this header.
        if (selectedTypeId != 4) {
            Cursor cur = dbHelper.recevieEmptiesProduct(headerId);

            // An empty cursor skips the loop but is still closed below.
            if (cur.moveToFirst()) {
                do {
                    long productId = Long.parseLong(cur.getString(cur
                            .getColumnIndex("ProductId")));
                    dbHelper.productreceivals_UpdateEmptiesProductToZero(headerId, productId);
                } while (cur.moveToNext());

            }
            cur.close();
        }
    }

    //Insert value into route inventory
    private void Update_RouteInventory() {

        // Created and modified stamps share one timestamp formatted as yyyy-MM-dd HH:mm:ss.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String Date = df1.format(c.getTime());
        String CreatedDate = Date;
        String ModifiedDate = Date;
        int CreatedBy = (int) repId;
        int ModifiedBy = CreatedBy;
        int RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));

        // Walks every saved detail row of headerId and adjusts one route inventory row per product
        // and type.
        Cursor cur = productreceivalTable.productreceivalsdetails_GetAllRowsByHeaderId(headerId);
        if (cur.moveToFirst()) {
            do {
                int PId = Integer.parseInt(cur.getString(cur.getColumnIndex("ProductId")));
                float Qty = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyReceived")));
                String productType = cur.getString(cur.getColumnIndex("ProductType"));
                float Inv;
                String Type = "";

                // Rows of product type "P" use the type string mapped from selectedTypeId. "EM"
                // rows are forced to quantity 0 and type "NS". Every other product type uses "NS".
                if (productType.equals("P")) {

                    if (selectedTypeId == 1) {
                        Type = "A";
                    } else if (selectedTypeId == 2) {
                        Type = "A";
                    } else if (selectedTypeId == 3) {
                        Type = "NA";
                    } else if (selectedTypeId == 4) {
                        Type = "NS";
                    }

                } else if (productType.equals("EM")) {
                    Qty = 0;
                    Type = "NS";
                } else {
                    Type = "NS";

                }
                // With no row yet for this route, product and type, a new row is inserted with Qty
                // as is, with no sign change for the type.
                if (dbHelper.routeinventory_CheckProductIdAndRouteIdIsPresent(RouteId, PId, Type) == 0) {
                    dbHelper.routeinventory_InsertRow(PId, Qty, RouteId, CreatedBy, Type, CreatedBy, CreatedDate, ModifiedBy,
                            ModifiedDate);
                } else {
                    // Reads the current inventory and adjusts it. Type 1 adds the quantity and
                    // types 2–4 subtract it. For example, 10 on hand with 4 received gives 14 for
                    // type 1 and 6 for type 2.
                    Inv = dbHelper.routeinventory_GetInventoryByProductIdAndRouteId(RouteId, PId, (int) repId, Type);
                    if (selectedTypeId == 1) {
                        Inv += Qty;
                    } else if (selectedTypeId == 2) {
                        Inv -= Qty;
                    } else if (selectedTypeId == 3) {
                        Inv -= Qty;
                    } else if (selectedTypeId == 4) {
                        Inv -= Qty;
                    }

                    dbHelper.routeinventory_UpdateInventoryByRouteIdAndProductId(
                            RouteId, PId, Inv, ModifiedBy, ModifiedDate, Type);
                }

            } while (cur.moveToNext());
        }
    }

    // This method is used to alertdailog to ask for ticket print
    private void PrintTicket() {
        // A print is offered only when configuration "Print Product Reveival" is "1" and the
        // EnablePrinter setting parses as true. Boolean.parseBoolean returns false for anything
        // other than "true" in any case.
        if (dbHelper.configuration_GetNumeriValue("Print Product Reveival").equals("1")) {
            boolean isEnablePrinter = Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter"));
            if (isEnablePrinter) {
                new AlertDialog.Builder(context)
                        .setTitle(cm.GetTranslation(context, "Impresion de Ticket"))
                        .setMessage(cm.GetTranslation(context, "Deseas Imprimir el Ticket?"))
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Recomputes the same type mapping as findRouteInventoryType into
                                // a local variable that shadows the field.
                                String routeInventoryType = "";

                                if (selectedTypeId == 1) {
                                    routeInventoryType = "A";
                                } else if (selectedTypeId == 2) {
                                    routeInventoryType = "A";
                                } else if (selectedTypeId == 3) {
                                    routeInventoryType = "NA";
                                } else if (selectedTypeId == 4) {
                                    routeInventoryType = "NS";
                                }
                                Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "Save Successfully"), Toast.LENGTH_LONG).show();

                                // The Yes path prints and shows the toast but does not navigate,
                                // so the user stays on this screen.
                                Sod_Product_Receival_Print print = new Sod_Product_Receival_Print();
                                print.printTicket((int) headerId, routeInventoryType, context, String.valueOf(selectedTypeId));

                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // The No path and every non-printing path return to the screen
                                // named by Constants.comingFrom.
                                backToComingFromScreen();
                                Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "Save Successfully"), Toast.LENGTH_LONG).show();
                                dialog.dismiss();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            } else {
                backToComingFromScreen();
            }
        } else {

            backToComingFromScreen();
        }
    }


    private void backToComingFromScreen() {
        // Constants.comingFrom selects the target. Any value other than "Root", "SOD" or "EOD"
        // goes to Sod_Product_Receival.
        if (Constants.comingFrom.equals("Root"))
            startGraphActivity(Home.class);
        else if (Constants.comingFrom.equals("SOD"))
            startGraphActivity(Sod_Home.class);
        else if (Constants.comingFrom.equals("EOD"))
            startGraphActivity(Eod_Home.class);
        else
            startGraphActivity(Sod_Product_Receival.class);
    }

    //handles the barcode scan result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 0 is the one the barcode button uses.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                String contents = intent.getStringExtra("SCAN_RESULT");
                intent.getStringExtra("SCAN_RESULT_FORMAT");

                try {
                    // Looks up the scanned code. An empty result counts as an unknown barcode.
                    String ProductSKU = productsTable.GetProductNameandSKU(contents);
                    if (!ProductSKU.equals("")) {
                        // Setting the search text fires the TextWatcher, so the grid is filtered
                        // to the scanned product.
                        txtSearch.setText(ProductSKU);

                    } else
                        cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));

                } catch (NumberFormatException e) {
                    // A NumberFormatException from the lookup is reported the same way as an
                    // unknown barcode.
                    cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
                }
            } else if (resultCode == RESULT_CANCELED) {
                Log.i("App", "Scan unsuccessful");
            }
        }
    }

    // Inserts the product receival header
    private long saveProductReceival() {
        // Builds and inserts the header row and returns its new id, which save stores in headerId.
        objProductreceivals obj = new objProductreceivals();
        String dateTime = Utilities.getStringDateTime();
        String date = Utilities.getStringDateDBFormat();

        // The header starts as 1, or 2 when DMS is enabled. callConfirmationDialog later
        // overwrites this status.
        int isConfirmed = 1;
        if (isDMSEnable.toLowerCase().equals("1")) {
            isConfirmed = 2;
        }

        // Java evaluates left to right, so the three ids are added as numbers before the date
        // string is appended. For example, rep 5, branch 2 and route 7 give "14" followed by that
        // string.
        headerUniqueId = repId + branchId + routeId + Utilities.getStringDateWithoutSpace();

        obj.Date = dateTime;
        obj.Type = prType;
        obj.IsConfirmed = isConfirmed;
        obj.BranchId = branchId;
        obj.AcceptedRepId = (int) repId;
        obj.AcceptedWarehouseId = 0;
        obj.RouteId = routeId;
        obj.CreatedBy = (int) repId;
        obj.CreatedDate = dateTime;
        obj.ModifiedDate = dateTime;
        obj.ReceivedDate = date;
        obj.ModifiedBy = (int) repId;
        obj.UniqueId = headerUniqueId;
        obj.IsSync = 0;

        return productreceivalTable.insertRowProductReceival(obj);

    }

    // Inserts one product receival detail row
    private long saveProductReceivalDetails(clsProductReceival ob) {
        long productId = ob.getId();
        String dateTime = Utilities.getStringDateTime();

        double QtyRequested = 0;
        double QtyReceived = 0;
        double BoxReceived = 0;

        // Type 1 stores units as QtyReceived and the qty as BoxReceived. Other types store the qty
        // as QtyReceived and leave BoxReceived at 0.
        if (selectedTypeId == 1) {
            QtyReceived = ob.getUnits();
            BoxReceived = ob.getQty();
        } else {
            QtyReceived = ob.getQty();
        }
        // The requested quantity always equals the received quantity.
        QtyRequested = QtyReceived;

        objProductreceivalsdetails obj = new objProductreceivalsdetails();
        obj.ProductId = (int) productId;
        obj.QtyRequested = (float) QtyRequested;
        obj.QtyReceived = (float) QtyReceived;
        obj.ReceivalId = String.valueOf(headerId);
        // The int cast truncates, so a qty of 2.5 is stored as 2 boxes.
        obj.BoxReceived = (int) BoxReceived;
        obj.IsSelect = 0;
        obj.IsSave = 1;
        obj.UniqueId = headerUniqueId;
        // headerUniqueId is a String, so this concatenates. For example, product 17 with header
        // unique id "14X" gives "1714X".
        obj.SubUniqueId = productId + headerUniqueId;
        obj.CreatedBy = (int) repId;
        obj.CreatedDate = dateTime;
        obj.ModifiedDate = dateTime;
        obj.ModifiedBy = (int) repId;
        obj.IsSync = 0;

        // Returns the insert id, and save treats 0 as a failed row.
        return productreceivalTable.insertRowProductReceivalDetails(obj);
    }

    // Loads the product list for the selected receival type
    private void LoadGridValue() {

        // Type 1 loads every product. Types 2–4 load products by inventory type for this route.
        // Other ids leave list as it was.
        if (selectedTypeId == 1) {
            list = productsTable.getAllProducts(routeInventoryType, prType);

        } else if (selectedTypeId == 2) {
            list = productsTable.getAllProductsByInventoryType(routeInventoryType, prType, routeId);

        } else if (selectedTypeId == 3) {
            list = productsTable.getAllProductsByInventoryType(routeInventoryType, prType, routeId);

        } else if (selectedTypeId == 4) {
            list = productsTable.getAllProductsByInventoryType(routeInventoryType, prType, routeId);
        }
    }

    @Override
    public void onGetGridItemsCallback(double totalUnits, double totalCases) {
        // The adapter supplies the new totals, and only the labels are updated.
        txtTotalUnits.setText(String.valueOf(totalUnits));
        txtTotalCases.setText(String.valueOf(totalCases));
    }

    @Override
    public void onUpdateGridCallback() {
        // Refilters with whatever is in the search box, so the current search survives a grid
        // update.
        adapter.getFilter().filter(txtSearch.getText());
        adapter.notifyDataSetChanged();
    }

    /*TO LOAD BRANDS SPINNER  BELOW WE HAVE LOAD_LINE AND LOAD_CATALOGUE*/
    private void load_Brands() {
        try {
            // Each of the three loaders fills its spinner with SpinnerObject items. The spinner
            // listeners cast items back to SpinnerObject to read getId.
            List<SpinnerObject> lables = productBrandsTable.productBrands_getRecords();
            // ArrayAdapter shows each item's toString in the spinner.
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(this, android.R.layout.simple_spinner_item, lables);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            lstBrands.setAdapter(dataAdapter);
        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setMessage(ex.toString());
            b.show();
        }

    }

    //to LOAD LINES SPINNER in product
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

    //to LOAD CATALOG/CATAGORIES SPINNER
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

}
