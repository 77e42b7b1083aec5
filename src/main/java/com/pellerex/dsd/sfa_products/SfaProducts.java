/*
 * Shows the product catalogue as a searchable list with three spinner filters (line, category,
 * brand) and a barcode-scan shortcut that fills the search box. onCreate fills the spinners from
 * their tables on the UI thread, then starts getProductList, which loads all products off the UI
 * thread and installs a SfaProductsAdapter when done. The chosen spinner ids are kept in
 * selectLineId, selectCategoriesId and selectBrandId, and both the spinner listeners and the
 * search box push changes into the adapter's filter. Until the adapter exists, spinner selections
 * are only recorded and typed text is not applied. The back key goes to Home.
 */
package com.pellerex.dsd.sfa_products;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.Home;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.OrderStatus;
import com.pellerex.dsd.database_helper.OrdersDetailsPromosTable;
import com.pellerex.dsd.database_helper.ProductBrandsTable;
import com.pellerex.dsd.database_helper.ProductCategoriesTable;
import com.pellerex.dsd.database_helper.ProductLinesTable;
import com.pellerex.dsd.database_helper.ProductsTable;
import com.pellerex.objects.SpinnerObject;

import java.util.ArrayList;
import java.util.List;

public class SfaProducts extends AppCompatActivity {

    /**
     * Held as a field so the anonymous listeners and the AsyncTask can reach the activity without
     * writing SfaProducts.this.
     */
    private Context context = SfaProducts.this;  //Use in Another Class Class.this replace by context
    private CommonFunction cm = new CommonFunction();
    private ListView myList;
    /**
     * Replaced in doInBackground by the query result, then handed to the adapter as the same list
     * object.
     */
    private List<clsProduct> productslst = new ArrayList<clsProduct>();
    private DatabaseHelper dbHelper;
    private OrderStatus orderStatus;
    private ProductLinesTable productLinesTable;
    private ProductBrandsTable productBrandsTable;
    private ProductCategoriesTable productCategoriesTable;
    private OrdersDetailsPromosTable ordersDetailsPromosTable;
    private ProductsTable productsTable;
    /**
     * Null until getProductList finishes; onPostExecute creates it, and every other use checks for
     * null first.
     */
    private SfaProductsAdapter adapter;
    private LinearLayout llSearch, llOrderDetails;
    private ImageButton btbarcode, btnOrderDetailsOpen, btnOrderDetailsClose;
    private EditText txtSearch;
    private Spinner lstBrands, lstCatalogue, lstLine;
    /**
     * Zero means "no filter" for that dimension, because the adapter only compares ids greater
     * than zero.
     */
    private long selectLineId = 0, selectCategoriesId = 0, selectBrandId = 0;
    /**
     * When a flag is false, the next selection event on that spinner is skipped; the line and
     * brand listeners set their flag back to true after skipping.
     */
    boolean executeOnItemSelectedLine = true;
    boolean executeOnItemSelectedCategory = true;
    boolean executeOnItemSelectedBrand = true;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reacts only to the first key-down, not to auto-repeats, so holding back opens Home once;
        // super then handles the key as well, which for back finishes the activity by default.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Back();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sfaproducts);

        btbarcode = (ImageButton) findViewById(R.id.btbarcode);
        llSearch = (LinearLayout) findViewById(R.id.llSearch);
        llOrderDetails = (LinearLayout) findViewById(R.id.llOrderDetails);
        btnOrderDetailsOpen = (ImageButton) findViewById(R.id.btnOrderDetailsOpen);
        btnOrderDetailsClose = (ImageButton) findViewById(R.id.btnOrderDetailsClose);
        txtSearch = (EditText) findViewById(R.id.txtSearch);
        myList = (ListView) findViewById(R.id.list);
        lstBrands = (Spinner) findViewById(R.id.lstBrands);
        lstCatalogue = (Spinner) findViewById(R.id.lstCatalogue);
        lstLine = (Spinner) findViewById(R.id.lstLine);

        // The order details panel starts hidden with the open button showing; the open and close
        // buttons swap visibility with each other and the panel.
        llOrderDetails.setVisibility(View.GONE);
        dbHelper = new DatabaseHelper(context);
        orderStatus = new OrderStatus(context);
        productLinesTable = new ProductLinesTable(context);
        productBrandsTable = new ProductBrandsTable(context);
        productCategoriesTable = new ProductCategoriesTable(context);
        ordersDetailsPromosTable = new OrdersDetailsPromosTable(context);
        productsTable = new ProductsTable(context);


        TextView tvSearch = (TextView) findViewById(R.id.tvSearch);
        tvSearch.setText(cm.GetTranslation(context, "Search"));

        btnOrderDetailsClose.setVisibility(View.GONE);
        btnOrderDetailsOpen.setVisibility(View.VISIBLE);

        btbarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks an external scanner app through the ZXing scan intent action; request code
                // 0 is what onActivityResult checks, and with no app able to handle the intent the
                // exception leads to the toast.
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("SCAN_MODE", "BAR_CODE");
                try {
                    startActivityForResult(intent, 0);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, cm.GetTranslation(context, "Barcode scanner not installed"), Toast.LENGTH_LONG).show();
                }
            }
        });

        btnOrderDetailsOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnOrderDetailsClose.setVisibility(View.VISIBLE);
                btnOrderDetailsOpen.setVisibility(View.GONE);
                llOrderDetails.setVisibility(View.VISIBLE);

                // The search bar stays visible whether the details panel is open or closed.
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
        txtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Selecting all on touch means the next typed text replaces the whole query; the
                // keyboard is forced open because this listener consumes the touch.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    txtSearch.selectAll();
                    txtSearch.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                // Returning true consumes every touch, so the EditText's own touch handling such
                // as cursor placement never runs; focus and keyboard come only from the code
                // above.
                return true;
            }
        });

        txtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println("Text [" + s + "]");
                // Text typed before the products load is not applied, and onPostExecute filters
                // with an empty string regardless of what is in the box.
                if (adapter == null)
                    return;
                // An empty query matches every name through contains, so the else branch shows all
                // products that pass the spinner filters.
                if (s.length() > 0) {
                    adapter.getFilter().filter(s.toString());
                } else {
                    adapter.getFilter().filter("");
                }
            }
        });

        // Spinners are filled before their listeners are attached; Android delivers an initial
        // onItemSelected after layout, which records the first item's id even while the adapter is
        // still null, and onPostExecute applies those ids later.
        load_Brands();
        load_Catalogue();
        load_Lines();
        new getProductList().execute();

        lstLine.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                if (executeOnItemSelectedLine) {
                    SpinnerObject objVan = (SpinnerObject) parentView.getItemAtPosition(position);
                    selectLineId = objVan.getId();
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
                // Do nothing
            }

        });

        lstBrands.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (executeOnItemSelectedBrand) {
                    SpinnerObject objVan = (SpinnerObject) parentView.getItemAtPosition(position);
                    selectBrandId = objVan.getId();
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
                // Do nothing
            }

        });

        lstCatalogue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (executeOnItemSelectedCategory) {
                    SpinnerObject objVan = (SpinnerObject) parentView.getItemAtPosition(position);
                    selectCategoriesId = objVan.getId();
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
                // Do nothing
            }

        });

    }

    /**
     * Reads brand rows as SpinnerObjects and binds them to the spinner; on any exception the
     * exception text is shown in an alert and the spinner is left without an adapter. load_Lines
     * and load_Catalogue follow the same pattern.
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


    private void Back() {
        startGraphActivity(Home.class);
    }

    /** Request code 0 is the barcode scan started above; the scanned code goes into the search box. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful scan is used; setting the text fires afterTextChanged, which filters
        // by the scanned code, and barcodes only match when the whole value is equal.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            txtSearch.setText(intent.getStringExtra("SCAN_RESULT"));
        }
    }

    /**
     * Always opens the target with the "Home_Intent" extra; this activity finishes only when
     * Config.GetProcessKill() returns true, otherwise it stays on the back stack.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("Home_Intent", "Home");
        startActivity(intent);
        Config configg = new Config();
        if (configg.GetProcessKill())
            finish();
    }

    /**
     * Shows a progress dialog on the UI thread, runs the product query in doInBackground, and
     * builds the adapter in onPostExecute back on the UI thread.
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
            // Outside taps cannot dismiss the dialog; onPostExecute is what closes it.
            pdia.setCanceledOnTouchOutside(false);
            pdia.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean isProcessSuccess = true;
            try {
                // If the query throws, productslst stays as the empty cleared list and the flag
                // becomes false.
                productslst.clear();
                productslst = productsTable.products_getAllProductsByCustomerId();
            } catch (Exception e) {
                isProcessSuccess = false;
            }
            return isProcessSuccess;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A new adapter is made on each run and its filtered list starts empty, so the list
            // shows nothing until a filter pass publishes; that is why the spinner ids are applied
            // and filter("") is run right after binding.
            adapter = new SfaProductsAdapter(context, productslst);
            if (myList != null) {
                myList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                myList.setSelection(0);
                adapter.filerBySpinnerItem(selectLineId, selectCategoriesId, selectBrandId);
                adapter.getFilter().filter("");
            } else {
                pdia.dismiss();
            }
            pdia.dismiss();
            super.onPostExecute(result);
        }
    }

}
