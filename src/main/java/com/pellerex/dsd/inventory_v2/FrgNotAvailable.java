/*
 * Shows the route's inventory rows of one inventory type and lets the user audit them. Reloads go
 * through WaitSplash, which waits briefly and then starts LoadGrid; LoadGrid queries the rows into
 * lstInv and builds a fresh NotAvailable_Adapter that calls back into this fragment. Starting an
 * audit sets every row's audit quantity, either to the inventory value or to zero, and turns on
 * edit mode (isSave). Confirming checks the rep password, and the auditor password unless
 * configuration waives it, then writes an audit header, one detail row per product and the new
 * route inventory, reloads the list and offers to print the saved audit. The fields lstInv,
 * adapter, isSave and isRunning are shared by the UI handlers and both tasks.
 */
package com.pellerex.dsd.inventory_v2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pellerex.dsd.Config;
import com.pellerex.dsd.Print_Audit;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.integra.integraprint.PrintReportActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FrgNotAvailable extends Fragment implements
        NotAvailableAdapterCallback {

    /**
     * Set to this fragment in onCreateView and handed to every adapter LoadGrid builds, so the
     * adapter can reach onMethodCallback and onMethodIsEdit.
     */
    private NotAvailableAdapterCallback mAdapterCallback;

    private TextView txtBarCode, txtProduct, txtQtyIn, txtQtyOut, txtSku;
    private FloatingActionButton btNewAudit, btSave;
    private ListView myList;
    private DatabaseHelper dbHelper;
    private Context context;
    private CommonFunction cm = new CommonFunction();
    /**
     * Sent as the "Value" extra by startGraphActivity.
     */
    private String IntentValue = "";
    /**
     * Read once in onCreateView; they scope the LoadGrid query and are written into the audit
     * header and detail rows.
     */
    private int UserId = 0, RouteId = 0;
    /**
     * The full row list. LoadGrid replaces it with each query result, and the audit handlers walk
     * all of it even while a search filter hides rows; row clicks instead read the adapter's
     * current, possibly filtered, list.
     */
    private List<clsInventory> lstInv = new ArrayList<clsInventory>();
    /**
     * Null until the first LoadGrid finishes, which is why afterTextChanged and setUserVisibleHint
     * check it before use.
     */
    private NotAvailable_Adapter adapter; // adapter
    /**
     * isSave is true while an audit is being edited; it picks which floating button shows and is
     * passed to cm.Set_IsEditMode. isRunning is true from LoadGrid.onPreExecute until its
     * onPostExecute, so WaitSplash does not start a second load meanwhile.
     */
    private boolean isSave = false, isRunning = false;
    /**
     * Raw text typed in the confirm dialog; the code hashes both with md5 before comparing them to
     * stored values.
     */
    private String RepPassword = "", WarePassword = "";
    /**
     * Holds the "DoNotRequireApprovalInventory" configuration value; "1" hides the auditor
     * controls and drops every auditor check in the confirm dialog, while any other value requires
     * an auditor and a password.
     */
    String isNeedApprovalPassword = "";
    /**
     * Id of the auditor chosen in the confirm dialog's spinner, taken from the cursor row id of
     * the selected item.
     */
    private int WareuserId = 0;

    /**
     * Raw ORDER BY fragment passed to the inventory query and to InventoryPrint;
     * show_OrderByDialog swaps it for one of five fixed strings.
     */
    private String comingFrom = "", inventoryType = "",
            orderBy = "P.ProductIdSortInv";
    /**
     * printOption keeps the print menu's spinner position, 1 or 2. printWithAudit decides what
     * PrintInventory prints: 1, set right after a save, prints the saved audit through print(),
     * and 0, set by the print menu, prints the current inventory ticket.
     */
    int printOption = 0, printWithAudit = 0;
    /**
     * Id of the audit header written by the last confirmed save; print() flags this header before
     * building the report.
     */
    private int inventoryaudit_HeaderId = 0;

    // Constructor
    public FrgNotAvailable(String comingFrom, String inventoryType) {
        // These values hold only for this instance, because the system recreates fragments through
        // the no-argument constructor; onSaveInstanceState carries inventoryType alone across
        // that.
        this.comingFrom = comingFrom;
        this.inventoryType = inventoryType;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public FrgNotAvailable() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView when the framework rebuilds the fragment.
        outState.putString("inventoryType", inventoryType);
    }

    /**
     * Builds and wires the UI but loads no rows itself; the list stays empty until a
     * WaitSplash/LoadGrid reload runs, such as the one setUserVisibleHint(true) starts.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.inventroy_v2_notavailable,
                container, false);
        context = getActivity();
        // The system recreates the fragment without the constructor's values, so the type comes
        // back from the saved state.
        if (savedInstanceState != null) {
            inventoryType = savedInstanceState.getString("inventoryType", inventoryType);
        }
        // Must be set before any LoadGrid reaches onPostExecute, which passes it into the new
        // adapter.
        mAdapterCallback = this;

        // Get controls
        TextView tvSearch = (TextView) view.findViewById(R.id.tvSearch);
        TextView tvProduct = (TextView) view.findViewById(R.id.tvProduct);
        TextView tvBarCode = (TextView) view.findViewById(R.id.tvBarCode);
        TextView tvSku = (TextView) view.findViewById(R.id.tvSku);
        TextView tvQtyIn = (TextView) view.findViewById(R.id.tvQtyIn);
        TextView tvQtyOut = (TextView) view.findViewById(R.id.tvQtyOut);
        txtProduct = (TextView) view.findViewById(R.id.txtProduct);
        txtBarCode = (TextView) view.findViewById(R.id.txtBarCode);
        txtSku = (TextView) view.findViewById(R.id.txtSku);
        txtQtyIn = (TextView) view.findViewById(R.id.txtQtyIn);
        txtQtyOut = (TextView) view.findViewById(R.id.txtQtyOut);
        // The text watcher is attached further down, so the setText("") below does not trigger a
        // reload.
        final EditText txtSearch = (EditText) view.findViewById(R.id.txtSearch);
        ImageButton imageButton = (ImageButton) view
                .findViewById(R.id.btbarcode);
        ImageButton btOrderBy = (ImageButton) view.findViewById(R.id.btOrderBy);
        ImageButton btPrinter = (ImageButton) view.findViewById(R.id.btPrinter);

        // Remove the search text
        txtSearch.setText("");
        // Clear product details
        clear_productDetails();

        btNewAudit = (FloatingActionButton) view.findViewById(R.id.btNewAudit);
        btSave = (FloatingActionButton) view.findViewById(R.id.btSave);

        // Set label name
        tvSearch.setText(cm.GetTranslation(context, "Search"));
        tvProduct.setText(cm.GetTranslation(context, "Product"));
        tvBarCode.setText(cm.GetTranslation(context, "Bar Code"));
        tvQtyIn.setText(cm.GetTranslation(context, "Qty In Today"));
        tvQtyOut.setText(cm.GetTranslation(context, "Qty Out Today"));
        tvSku.setText(cm.GetTranslation(context, "SKU"));

        // Open database connection
        dbHelper = new DatabaseHelper(context);
        // Get Login User Id
        UserId = dbHelper.employees_getLoginUserId();
        // get Route Id
        RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));

        // View print button
        if (dbHelper.configuration_GetNumeriValue("Print Inventory").equals(
                "1")) {
            btPrinter.setVisibility(View.VISIBLE);
        } else {
            btPrinter.setVisibility(View.GONE);
        }

        // Get Reference
        myList = (ListView) view.findViewById(R.id.list);

        // listen for row click
        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position indexes the adapter's current list, which is the filtered one while a
            // search is active. Clicking an unselected row shows its details and selects only it;
            // clicking the selected row clears the details and deselects it. With rows A, B, C and
            // B selected, clicking C leaves only C selected, and clicking C again leaves none.
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // Get current products
                List<clsInventory> lstInv = adapter.get_currentList();
                // Display product details
                if (!lstInv.get(position).getIsSelect()) {

                    // Display inventory details
                    txtProduct.setText(lstInv.get(position).getName());
                    txtSku.setText(lstInv.get(position).getSKU());
                    txtBarCode.setText(lstInv.get(position).getBarcode());
                    // Load qty in out
                    Load_QtyInOut(lstInv.get(position).getProductId());

                } else {
                    clear_productDetails();
                }

                // Loop through the each row and select/unselect the row and
                // update the origial product list
                clsInventory cl;
                // Keeps the rule that at most one row in the current list is selected: the clicked
                // row toggles and every other row is forced off.
                for (int i = 0; i < lstInv.size(); i++) {
                    cl = lstInv.get(i);
                    if (i == position) {
                        cl.setIsSelect(!cl.getIsSelect());
                    } else {
                        cl.setIsSelect(false);
                    }
                    // Update product list
                    lstInv.set(i, cl);
                }
                // Update the local list
                adapter.refresh(lstInv);

                // hide soft keyboard
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(context.INPUT_METHOD_SERVICE);
                // Hides the keyboard the search box may have opened, so it no longer covers the
                // list.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            }

        });

        // Listen for Add new Audit
        btNewAudit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An audit can start only when the last load returned rows; on an empty list the
                // user gets a toast and the mode does not change.
                if (lstInv.size() > 0) {

                    // build an dialog for button click
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                            context);
                    // set title
                    alertDialogBuilder.setTitle("DSD");
                    alertDialogBuilder.setMessage(cm.GetTranslation(context,
                            "Do you want to copy Inventory Values?"));
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton(
                            cm.GetTranslation(context, "Yes"),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                    // Edit mode first: button_control then hides New Audit and
                                    // shows Save, so the audit can only end through the confirm
                                    // dialog, CancelAudit or a reload.
                                    isSave = true;
                                    cm.Set_IsEditMode(context, isSave);
                                    button_control();

                                    // Copy all inventory values to audit
                                    for (int it = 0; it < lstInv.size(); it++) {
                                        // "Yes" starts each audit value equal to the system
                                        // inventory, so the user only edits the rows that differ.
                                        lstInv.get(it).setAudit(
                                                lstInv.get(it).getInventory());
                                    }
                                    // Scrolls back to the first row before the adapter redraws
                                    // with audit editing turned on.
                                    myList.setSelection(0);
                                    // Enable audit
                                    adapter.setEnableAudit(true);
                                    // refresh list
                                    adapter.notifyDataSetChanged();
                                    Toast toast = Toast.makeText(
                                            context,
                                            cm.GetTranslation(context,
                                                    "Swipe is possible only after saving or cancelling current audit"),
                                            Toast.LENGTH_LONG);
                                    toast.show();
                                }
                            });
                    alertDialogBuilder.setNegativeButton(
                            cm.GetTranslation(context, "No"),

                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // "No" enters the same edit mode as "Yes", but every audit
                                    // value starts at zero and must be counted.
                                    isSave = true;
                                    cm.Set_IsEditMode(context, isSave);
                                    button_control();
                                    for (int it = 0; it < lstInv.size(); it++) {
                                        lstInv.get(it).setAudit((float) 0.00);
                                    }
                                    myList.setSelection(0);
                                    // Enable audit
                                    adapter.setEnableAudit(true);
                                    // refresh list
                                    adapter.notifyDataSetChanged();
                                    Toast toast = Toast.makeText(
                                            context,
                                            cm.GetTranslation(context,
                                                    "Swipe is possible only after saving or cancelling current audit"),
                                            Toast.LENGTH_LONG);
                                    toast.show();
                                }
                            });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } else {
                    // No product found to audit
                    Toast toast = Toast.makeText(context,
                            cm.GetTranslation(context, "No products to Audit"),
                            Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });

        btSave.setOnClickListener(new View.OnClickListener() {

            // Call confirm dialog box
            @Override
            public void onClick(View v) {
                // Confirm details
                call_ConfirmDialogbox();
            }
        });

        // on load control
        button_control();

        // Get is need approval by audit password
        isNeedApprovalPassword = dbHelper
                .configuration_GetNumeriValue("DoNotRequireApprovalInventory");

        // Search text change event
        txtSearch.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Non-empty text filters the adapter and clears every selection flag in the full list.
            // Empty text re-runs the database query through WaitSplash, and that LoadGrid also
            // ends edit mode, so audit values not yet saved are replaced by the reloaded rows.
            public void afterTextChanged(Editable s) {
                System.out.println("Text [" + s + "]");
                // Typing before the first load has finished has no adapter to filter.
                if (adapter == null)
                    return;
                if (s.length() > 0) {
                    adapter.getFilter().filter(s.toString());

                    // Deselect the selected products
                    // Loop through the each row and select/unselect the row and
                    // update the origial product list
                    clsInventory cl;
                    for (int i = 0; i < lstInv.size(); i++) {
                        cl = lstInv.get(i);
                        cl.setIsSelect(false);
                        // Update product list
                        lstInv.set(i, cl);
                    }

                    // Clear the products details
                    clear_productDetails();
                } else {
                    // Clear the products details
                    clear_productDetails();

                    // No filter
                    WaitSplash ws = new WaitSplash();
                    ws.execute();
                }
            }
        });

        // Listen for scan barcode
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set first position
                myList.setSelectionFromTop(0, 0);

                // Asks any installed app that handles this scan action for a barcode; the result
                // returns to onActivityResult with request code 0.
                Intent intent = new Intent(
                        "com.google.zxing.client.android.SCAN");
                intent.putExtra("SCAN_MODE", "BAR_CODE");
                try {
                    // ActivityNotFoundException means no app handles the scan action, and the user
                    // sees a toast instead of a crash.
                    startActivityForResult(intent, 0);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, cm.GetTranslation(context, "Barcode scanner not installed"), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Listen for orderby
        btOrderBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_OrderByDialog();
            }
        });

        // Listen for printer
        btPrinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPrintOption();
            }
        });

        return view;
    }

    // Ask and print the inventory ticket
    private void PrintInventory() {
        // Check print enable/disable button in settings page
        Boolean IsPrint = Boolean.parseBoolean(dbHelper
                .Settings_GetValue("EnablePrinter"));
        if (IsPrint) {
            new android.app.AlertDialog.Builder(context)
                    .setTitle(cm.GetTranslation(context, "Impresion de Ticket"))
                    .setMessage(
                            cm.GetTranslation(context,
                                    "Deseas Imprimir el Ticket?"))
                    .setPositiveButton(android.R.string.yes,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                    // After a confirmed save printWithAudit is 1 and the saved
                                    // audit is printed; from the print menu it is 0, and
                                    // InventoryPrint builds a ticket for this inventory type in
                                    // the current sort order.
                                    if (printWithAudit == 1) {
                                        print();
                                    } else {
                                        InventoryPrint IP = new InventoryPrint();
                                        IP.printTicket(inventoryType, context,
                                                orderBy, 1);
                                    }

                                }
                            })
                    .setNegativeButton(android.R.string.no,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert)
                    .show();

        }
    }

    // Load Qty in / Qty out
    private void Load_QtyInOut(long productId) {
        // Both counts come from the database using the fixed "NA" code and the product id, and are
        // shown as plain numbers.
        txtQtyIn.setText(String.valueOf(dbHelper.Inventory_QtyIn("NA",
                productId)));
        txtQtyOut.setText(String.valueOf(dbHelper.Inventory_QtyOut("NA",
                productId)));
    }

    // Save and Cancel button controller
    private void button_control() {
        // check is save
        if (isSave) {
            // isSave true hides New Audit and shows Save; false does the reverse, so exactly one
            // of the two buttons is visible after each call.
            btNewAudit.setVisibility(View.GONE);
            btSave.setVisibility(View.VISIBLE);
        } else {
            btNewAudit.setVisibility(View.VISIBLE);
            btSave.setVisibility(View.GONE);
        }
    }

    // Clear product details
    private void clear_productDetails() {
        // Clear product details
        txtProduct.setText("");
        txtBarCode.setText("");
        txtSku.setText("");
        txtQtyIn.setText("");
        txtQtyOut.setText("");
    }

    // This method is used for moving to next activity
    private void startGraphActivity(Class<? extends Activity> activity) {

        // Sends IntentValue as the "Value" extra, and finishes the host activity after starting
        // the new one when Config.GetProcessKill() returns true.
        Intent intent = new Intent(context, activity);

        intent.putExtra("Value", IntentValue);
        startActivity(intent);
        if (new Config().GetProcessKill()) {
            getActivity().finish();
        }
    }

    // Adapter callback: show the clicked product details
    public void onMethodCallback(int position) {
        // Called by the adapter with a position in its current list. Unlike a row click it only
        // fills the name, SKU and barcode, without loading the in/out quantities or changing the
        // selection.
        List<clsInventory> lstInv = adapter.get_currentList();
        // Update clicked product details
        txtProduct.setText(lstInv.get(position).getName());
        txtSku.setText(lstInv.get(position).getSKU());
        txtBarCode.setText(lstInv.get(position).getBarcode());
    }

    // Is edit mode
    public void onMethodIsEdit() {
        // The adapter calls this when the user edits a row, which moves the screen into edit mode
        // and shows the Save button.
        isSave = true;
        cm.Set_IsEditMode(context, isSave);
        button_control();
    }

    // Button save click
    private void call_ConfirmDialogbox() {

        // Builds the confirm dialog: it sets the labels, fills the auditor spinner from
        // employees_GetAuditor and wires the Confirm button that validates the passwords and
        // writes the audit.
        final Dialog dialog;
        dialog = new Dialog(new ContextThemeWrapper(context,
                R.style.AlertDialogCustom));

        // call warehouse_confirm layout and show
        dialog.setContentView(R.layout.warehouse_confirm);
        dialog.setTitle(cm.GetTranslation(context, "Confirmation"));

        final TextView tvWareHouseUser = (TextView) dialog
                .findViewById(R.id.tvWareHouseUser);

        final EditText txtSaleRepPass = (EditText) dialog
                .findViewById(R.id.txtSalesrepPassword);
        final EditText txtWareUserPass = (EditText) dialog
                .findViewById(R.id.txtWareHousePassword);

        final Spinner lstWareUser = (Spinner) dialog
                .findViewById(R.id.lstWareHouseUser);
        LinearLayout llWareHouse = (LinearLayout) dialog
                .findViewById(R.id.llWareHouse);
        LinearLayout llPassword = (LinearLayout) dialog
                .findViewById(R.id.llPassword);
        Button btLater = (Button) dialog.findViewById(R.id.btLater);
        // The Later button is hidden here, so Confirm and dismissing the dialog are the only ways
        // out of it.
        btLater.setVisibility(View.GONE);
        final Button btOk = (Button) dialog.findViewById(R.id.btConfirm);
        txtSaleRepPass.requestFocus();
        TextView tvVer = (TextView) dialog.findViewById(R.id.tvVer);
        tvVer.setText(cm.GetTranslation(context, "Enter Required Password"));
        TextView tvSalesRep = (TextView) dialog.findViewById(R.id.tvSalesRep);
        tvSalesRep.setText(cm.GetTranslation(context, "SalesRep Password"));
        tvWareHouseUser.setText(cm.GetTranslation(context, "Auditor"));
        TextView tvWareHousePassword = (TextView) dialog
                .findViewById(R.id.tvWareHousePassword);
        tvWareHousePassword.setText(cm.GetTranslation(context, "Password"));

        // Hide auditor control
        if (isNeedApprovalPassword.equals("1")) {
            llPassword.setVisibility(View.GONE);
            llWareHouse.setVisibility(View.GONE);
        } else {
            llPassword.setVisibility(View.VISIBLE);
            llWareHouse.setVisibility(View.VISIBLE);
        }

        // set button label
        btOk.setText(cm.GetTranslation(context, "Confirm"));
        // later button label
        btLater.setText(cm.GetTranslation(context, "Later"));

        // add button listener
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Call system date and time
                Calendar c = Calendar.getInstance();
                // One timestamp in this format is written to the header and to every detail row,
                // so all rows of a single save share the same time.
                SimpleDateFormat df1 = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                String Date = df1.format(c.getTime());

                // Audit process
                // Get user input password
                RepPassword = txtSaleRepPass.getText().toString();
                WarePassword = txtWareUserPass.getText().toString();

                // Check auditor selected row
                WareuserId = (int) lstWareUser.getSelectedItemId();

                // validate the password
                if ((WareuserId > 0 || isNeedApprovalPassword.equals("1"))
                        && !(WarePassword.isEmpty() && !isNeedApprovalPassword
                        .equals("1")) && !RepPassword.isEmpty()) {

                    // Despite its name, RepPwd holds the stored password of the selected auditor,
                    // looked up by WareuserId; LoginUserPwd is the logged-in employee's stored
                    // password.
                    String RepPwd = dbHelper.employees_GetPasswordByEmployeeId(WareuserId);
                    String LoginUserPwd = dbHelper.employees_GetLoginUserPassword();
                    // Check password
                    if ((RepPwd.equals(md5(WarePassword)) || isNeedApprovalPassword
                            .equals("1"))
                            && LoginUserPwd.equals(md5(RepPassword))) {

                        // Save process
                        isSave = false;
                        // Set edit mode
                        cm.Set_IsEditMode(context, isSave);

                        // Create inventory audit header
                        dbHelper.inventoryaudits_InsertRow(UserId, RouteId,
                                WareuserId, UserId, Date, UserId, Date);

                        // Get inserted audit header Id
                        inventoryaudit_HeaderId = dbHelper
                                .inventoryaudits_getLastInsertId();

                        // inserting audit info into database
                        for (int it = 0; it < lstInv.size(); it++) {

                            // Each detail row keeps both the system inventory and the audited
                            // quantity; the route inventory row is then set to the audited
                            // quantity.
                            long ProductId = lstInv.get(it).getProductId();
                            float Inventory = lstInv.get(it).getInventory();
                            float Qty = lstInv.get(it).getAudit();

                            // insert inventory details
                            dbHelper.inventoryauditsdetails_InsertRow(
                                    inventoryaudit_HeaderId, ProductId,
                                    Inventory, Qty, UserId, Date, UserId, Date);

                            // update route inventory
                            dbHelper.routeinventory_updateInvById(lstInv
                                    .get(it).getId(), Qty, cm
                                    .getStringDateTime());
                        }

                        // Display message
                        Toast toast = Toast.makeText(
                                context,
                                cm.GetTranslation(context, "Save Successfully"),
                                Toast.LENGTH_LONG);
                        toast.show();

                        // Clear the label details
                        txtProduct.setText("");
                        txtBarCode.setText("");
                        txtSku.setText("");

                        // Refresh the current visible tab
                        new LoadGrid().execute();
                        // Close
                        dialog.dismiss();

                        // Print Option
                        printWithAudit = 1;
                        PrintInventory();

                        // Break
                        return;
                    }
                    cm.msbox(context,
                            "DSD",
                            cm.GetTranslation(context,
                                    "Invaild Password"));
                } else {
                    cm.msbox(context, "DSD",
                            cm.GetTranslation(context,
                                    "Please enter vaild credentials"));
                }
            }
        });

        // The spinner is filled after the Confirm listener is attached and before the dialog
        // shows; a failure here is reported in an alert holding the exception text, and the dialog
        // still opens.
        try {
            Cursor c = dbHelper.employees_GetAuditor();
            getActivity().startManagingCursor(c);

            String[] from = new String[]{"Name"};
            int[] to = new int[]{android.R.id.text1};
            // Shows the cursor's "Name" column in each spinner row; the cursor row id becomes the
            // item id that the Confirm handler reads as WareuserId.
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(context,
                    android.R.layout.simple_spinner_item, c, from, to);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            Spinner Auditor = (Spinner) dialog.findViewById(R.id.lstWareHouseUser);

            Auditor.setAdapter(adapter);
            getActivity().stopManagingCursor(c);

        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setMessage(ex.toString());
            b.show();
        }
        dialog.show();
    }

    // Convert md5
    public String md5(String s) {

        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String
                        .format("%02x", 0xFF & messageDigest[i]).toLowerCase());

            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    // Scan barcode
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Request code 0 matches the scan request started from the barcode button.
        if (requestCode == 0) {
            if (resultCode == getActivity().RESULT_OK) {

                String contents = intent.getStringExtra("SCAN_RESULT");
                String lstBarCode = "";
                boolean isPresent = false;

                try {

                    for (int i = 0; i < lstInv.size(); i++) {

                        lstBarCode = lstInv.get(i).getBarcode();

                        // if scanned barcode found in list
                        if (lstBarCode.toLowerCase().contains(contents)) {
                            isPresent = true;
                        }

                    }

                    // On a match the adapter is filtered by the scanned text itself; with no match
                    // the list is left unchanged and an error box is shown.
                    if (isPresent) {
                        adapter.getFilter().filter(contents);
                    } else {
                        cm.msbox(context, "DSD",
                                cm.GetTranslation(context, "Incorrect Bar Code"));
                    }
                } catch (final NumberFormatException e) {
                    cm.msbox(context, "DSD",
                            cm.GetTranslation(context, "Incorrect Bar Code"));
                }

            } else if (resultCode == getActivity().RESULT_CANCELED) {
                // Handle cancel
                Log.i("App", "Scan unsuccessful");
            }
        }
    }

    /**
     * Waits 500 ms off the main thread, then starts LoadGrid unless one is already running. Both
     * execute() and onPostExecute run on the main thread, so a LoadGrid's onPreExecute has set
     * isRunning before a second WaitSplash finishes; two quick reload requests therefore start one
     * load, unless the first load has already ended.
     */
    private class WaitSplash extends AsyncTask<Void, String, String> {

        protected String doInBackground(Void... unused) {

            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return ("Executed");
        }

        protected void onPostExecute(String sResponse) {
            if (!isRunning) {
                new LoadGrid().execute();
            }
        }
    }

    /**
     * Reloads the rows: onPreExecute shows a spinner and leaves edit mode, doInBackground runs the
     * query, and onPostExecute rebinds the list.
     */
    class LoadGrid extends AsyncTask<Void, Void, Boolean> {

        private ProgressDialog pdia;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdia = new ProgressDialog(context);
            pdia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pdia.setMessage(cm.GetTranslation(context,
                    "Loading. Please wait"));
            pdia.setIndeterminate(true);
            pdia.setCanceledOnTouchOutside(false);
            pdia.show();

            isSave = false;
            isRunning = true;
            cm.Set_IsEditMode(context, isSave);
            button_control();
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            boolean isProcessSuccess = true;
            try {
                // If the query throws, lstInv stays this cleared list and the result is false;
                // onPostExecute does not check the result, so a failed load shows an empty grid.
                lstInv.clear();
                // Get inventory details
                lstInv = dbHelper.routeinventory_GetInventoryByUserIdRouteId(
                        UserId, RouteId, inventoryType, orderBy);

            } catch (Exception e) {
                isProcessSuccess = false;
            }
            return isProcessSuccess;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // Create the adapter with the loaded list
            adapter = new NotAvailable_Adapter(context, lstInv, mAdapterCallback);

            if (myList != null) {
                myList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                myList.setSelection(0);

                // Enable product click and audits controls
                adapter.setAllowSelect(true);
            }

            // The spinner closes, and edit mode ends, whatever the query result was.
            pdia.dismiss();

            isSave = false;
            cm.Set_IsEditMode(context, isSave);
            button_control();
            isRunning = false;

            // Clear the displayed details
            clear_productDetails();

            super.onPostExecute(result);
        }
    }

    // Refresh when the fragment becomes visible
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            // Set application context
            context = getActivity();

            // Stop to select audits
            if (adapter != null) {
                // Selection stays off until LoadGrid's onPostExecute turns it back on.
                adapter.setAllowSelect(false);
            }

            // Clear the label details
            if (txtProduct != null) {
                txtProduct.setText("");
            }
            if (txtBarCode != null) {
                txtBarCode.setText("");
            }
            if (txtSku != null) {
                txtSku.setText("");
            }

            // Reload grid
            WaitSplash ws = new WaitSplash();
            ws.execute();
        }
    }

    // Cancel Audit
    public void CancelAudit() {
        isSave = false;
        cm.Set_IsEditMode(context, isSave);
        button_control();
        for (int it = 0; it < lstInv.size(); it++) {
            lstInv.get(it).setAudit((float) 0.0);
        }
        myList.setSelection(0);
        // Enable audit
        adapter.setEnableAudit(true);
        // refresh list
        adapter.notifyDataSetChanged();
    }

    // Order by
    private void show_OrderByDialog() {

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(
                getActivity());

        // set the title and icon
        builderSingle.setIcon(R.drawable.ic_dsd);
        builderSingle.setTitle(cm.GetTranslation(context, "Order By"));

        // create an array adapter to hold the dialog list
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                getActivity(), R.layout.inventory_order_by);

        // add the items to the adapter
        arrayAdapter.add(cm.GetTranslation(context, "Product Sort Id"));
        arrayAdapter.add(cm.GetTranslation(context, "SKU"));
        arrayAdapter.add(cm.GetTranslation(context, "Name"));
        arrayAdapter.add(cm.GetTranslation(context, "Inv Asc"));
        arrayAdapter.add(cm.GetTranslation(context, "Inv Desc"));

        // if the cancel button is clicked, calls the method and dismiss
        // the dialogue
        builderSingle.setNegativeButton(
                cm.GetTranslation(context, "Cancel"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // now, perform the needful when each item is clicked
        builderSingle.setAdapter(arrayAdapter,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // based on the item is clicked, assign the index,
                        // and use where it is required
                        if (which == 0) {
                            orderBy = "P.ProductIdSortInv";
                        } else if (which == 1) {
                            orderBy = "P.SKU";
                        } else if (which == 2) {
                            orderBy = "P.Name";
                        } else if (which == 3) {
                            orderBy = "RI.Inventory ASC";
                        } else if (which == 4) {
                            orderBy = "RI.Inventory DESC";
                        }

                        // Refresh the current visible tab
                        WaitSplash ws = new WaitSplash();
                        ws.execute();
                    }
                });

        builderSingle.show();

    }

    // Print Option
    private void selectPrintOption() {

        final Dialog dialog;
        dialog = new Dialog(new ContextThemeWrapper(context,
                R.style.AlertDialogCustom));

        // call print_option layout and show
        dialog.setContentView(R.layout.print_option);
        dialog.setTitle(cm.GetTranslation(context, "Select Print Option"));
        final Spinner lsPrintOption = (Spinner) dialog
                .findViewById(R.id.lsPrintOption);

        // add button listener
        Button btCancel = (Button) dialog.findViewById(R.id.btCancel);
        Button btPrint = (Button) dialog.findViewById(R.id.btPrint);

        // Set label
        TextView tvPrint = (TextView) dialog.findViewById(R.id.tvPrint);
        tvPrint.setText(cm.GetTranslation(context, "Print"));

        // Load print option drop down text
        List<String> list = new ArrayList<String>();
        list.add(cm.GetTranslation(context, "Select"));
        list.add(cm.GetTranslation(context, "Current Inventory"));
        list.add(cm.GetTranslation(context, "Audit Record"));

        // Load items
        final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                context, android.R.layout.simple_spinner_item, list);
        dataAdapter
                .setDropDownViewResource(R.layout.spinner_dropdown_item);
        // attaching data adapter to spinner
        lsPrintOption.setAdapter(dataAdapter);

        // set button label
        btPrint.setText(cm.GetTranslation(context, "Print"));
        btCancel.setText(cm.GetTranslation(context, "Cancel"));

        btPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validate options
                if (lsPrintOption.getSelectedItemPosition() > 0) {
                    printOption = lsPrintOption.getSelectedItemPosition();
                    // Clears the after-save flag so PrintInventory prints the current inventory
                    // rather than re-printing an audit.
                    printWithAudit = 0;

                    // print option: the current inventory, or the audit records to pick from
                    if (printOption == 1) {
                        PrintInventory();
                    } else {
                        startActivity(new Intent(context, Print_Audit.class));
                    }

                    // close dailog
                    dialog.dismiss();

                } else {
                    // print option
                    Toast toast = Toast.makeText(context,
                            cm.GetTranslation(context, "Please Print option"),
                            Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close dailog
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    // Print
    private void print() {

        // Mark the audit as selected
        dbHelper.inventoryaudits_UpdateIsSelected(inventoryaudit_HeaderId);

        String msg = "", AcceptedAuditor = "", AcceptedRep = "", AuditDate = "", newLine = "\n";
        Cursor cur = null;

        // ===== Header ===========
        Cursor header = dbHelper.calls_Configuration("Header");
        // Each configured header line comes from column 1 of its cursor row; a null cursor simply
        // prints no header lines.
        if (header != null) {
            while (header.moveToNext()) {
                msg += header.getString(1) + newLine;
            }
            header.close();
        }
        msg += newLine;

        msg += cm.GetTranslation(context, "Route") + ":"
                + dbHelper.routes_GetLoginRouteType() + newLine;
        msg += cm.GetTranslation(context, "Sales Rep") + ":"
                + dbHelper.employees_GetLoginName() + newLine;

        // Column headers
        String headerProduct = cm.GetTranslation(context, "Product");
        String headerSKU = cm.GetTranslation(context, "SKU");
        String headerInv = cm.GetTranslation(context, "Inv");
        String headerAud = cm.GetTranslation(context, "Aud");

        // Call system date and time
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String Date = df1.format(c.getTime());

        // Get Accepted Auditor & Accepted Rep
        cur = dbHelper.inventoryAudit_GetHeaderDetailsById();
        // If the query returns several rows, the loop keeps the last row's values; with no rows
        // the three fields stay empty strings.
        if (cur.moveToFirst()) {
            do {
                AcceptedAuditor = cur.getString(cur.getColumnIndex("AcceptedAuditor"));
                AcceptedRep = cur.getString(cur.getColumnIndex("AcceptedRep"));
                AuditDate = cur.getString(cur.getColumnIndex("Date"));
            } while (cur.moveToNext());
        }
        cur.close();

        msg += cm.GetTranslation(context, "Report") + ": " + cm.GetTranslation(context, "Inventory Audit") + newLine;
        msg += cm.GetTranslation(context, "Accepted Auditor") + ": " + AcceptedAuditor + newLine;
        msg += cm.GetTranslation(context, "Accepted Rep") + ": " + AcceptedRep + newLine;
        msg += cm.GetTranslation(context, "Date") + ": " + AuditDate + newLine;
        msg += cm.GetTranslation(context, "Print Date") + ": " + Date + newLine + newLine;

        msg += "------------------------- \n";

        // The column header spans two lines to match each product block: the product name on one
        // line, then "SKU | Inv | Aud".
        msg += headerProduct + newLine + headerSKU + " | ";
        msg += headerInv + " | " + headerAud + newLine;

        msg += "------------------------- \n";

        cur = dbHelper.inventoryAudit_GetSelectedDetails();

        if(cur.moveToFirst()){
            do{
                msg += cur.getString(cur.getColumnIndex("ProductName")) +newLine+ cur.getString(cur.getColumnIndex("SKU")) + " | ";
                // Decimal products print two places and the rest print none: 7.25 prints "7.25"
                // when IsDecimal is 1 and "7" otherwise.
                if(cur.getInt(cur.getColumnIndex("IsDecimal")) == 1){
                    msg += String.format("%.2f",cur.getDouble(cur.getColumnIndex("Inventory"))) + " | "+
                            String.format("%.2f",cur.getDouble(cur.getColumnIndex("Qty")))+ newLine + newLine;
                } else {
                    msg += String.format("%.0f",cur.getDouble(cur.getColumnIndex("Inventory"))) + " | "+
                            String.format("%.0f",cur.getDouble(cur.getColumnIndex("Qty")))+ newLine + newLine;
                }
            }while (cur.moveToNext());
        }

        cur.close();

        msg += "------------------------- \n";

        msg += "\n\n";

        // parameter
        Intent myintent = new Intent(context, PrintReportActivity.class);
        // The whole ticket goes as the "MESSAGE" extra; the request is started on the host
        // activity, so its result goes to that activity rather than to this fragment's
        // onActivityResult.
        myintent.putExtra("MESSAGE", msg);
        ((Activity) context).startActivityForResult(myintent, 0);

    }
}
