/*
 * Lists the route inventory of the logged-in user for one inventory type and runs a stock audit
 * over it. LoadGrid reads rows into lstInv and builds a fresh adapter for the list. Selecting a
 * row shows its details and its in and out quantities. New Audit puts the screen into edit mode,
 * in which audit values are entered. Save opens a password dialog that writes an audit header, one
 * detail row per product and the new route inventory, then reloads the grid and offers a printed
 * ticket. isSave holds edit mode; every reload clears it, and WaitSplash uses isRunning to avoid
 * starting a second load while one is running.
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

/**
 * Implements the adapter callback, so the adapter built in LoadGrid can report a tapped row or the
 * start of an edit back to this fragment through mAdapterCallback.
 */
public class FrgNotSellable extends Fragment implements NotSellableAdapterCallback {
    private FloatingActionButton btNewAudit, btSave;
    private Context context;
    private CommonFunction cm = new CommonFunction();
    private NotSellable_Adapter adapter;
    /**
     * Sent as the "Value" extra by startGraphActivity; nothing in this class assigns it another
     * value.
     */
    private String IntentValue = "";
    private DatabaseHelper dbHelper;
    /**
     * Read once in onCreateView. Used both as filters for the inventory query and as the author
     * ids of saved audit rows.
     */
    private int UserId = 0, RouteId = 0;
    /**
     * Replaced by each LoadGrid run. Positions from list clicks and adapter callbacks index into
     * adapter.get_currentList() instead of this field.
     */
    private List<clsInventory> lstInv = new ArrayList<clsInventory>();
    /**
     * isSave is true while an audit is being edited; it picks the visible button and is mirrored
     * to cm.Set_IsEditMode. isRunning is true from LoadGrid.onPreExecute to its onPostExecute.
     */
    private boolean isSave = false, isRunning = false;
    private TextView txtProduct, txtBarCode, txtSku, txtQtyIn, txtQtyOut;
    /**
     * Typed into the confirmation dialog and checked against stored values after passing through
     * md5().
     */
    private String RepPassword = "", WarePassword = "";
    /**
     * When this equals "1", the auditor selection and password are hidden and skipped; only the
     * sales rep password is checked.
     */
    String isNeedApprovalPassword = "";
    /**
     * Row id of the auditor chosen in the confirmation spinner; it becomes negative when the
     * spinner has no selection.
     */
    private int WareuserId = 0;
    private NotSellableAdapterCallback mAdapterCallback;
    private ListView myList;
    private String comingFrom = "";
    private String inventoryType = "";
    /**
     * SQL ordering fragment passed directly to the inventory query and to InventoryPrint;
     * show_OrderByDialog sets it to one of five fixed values.
     */
    private String orderBy = "P.ProductIdSortInv";
    int printOption = 0;
    /**
     * Set to 1 after a saved audit, so the print dialog prints the audit ticket; set to 0 from the
     * print option dialog, so it prints the current inventory instead.
     */
    int printWithAudit = 0;
    /**
     * Header id of the audit saved most recently in this fragment; print() marks that header
     * before it builds the ticket.
     */
    private int inventoryaudit_HeaderId = 0;

    /**
     * comingFrom is stored but not read elsewhere here. inventoryType selects which rows the query
     * returns and which ticket InventoryPrint builds.
     */
    public FrgNotSellable(String _comingFrom, String _inventoryType) {
        comingFrom = _comingFrom;
        inventoryType = _inventoryType;

    }

    /**
     * Used when the framework recreates the fragment. inventoryType then starts empty until
     * onCreateView restores it from the saved state.
     */
    public FrgNotSellable() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("inventoryType", inventoryType);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.inventroy_v2_notsellable, container, false);
        this.context = getActivity();
        // The system recreates the fragment without the constructor's values, so the type comes
        // back from the saved state.
        if (savedInstanceState != null) {
            inventoryType = savedInstanceState.getString("inventoryType", inventoryType);
        }
        // Captured here so LoadGrid's onPostExecute can hand this fragment to each new adapter.
        mAdapterCallback = this;
        TextView txtSearch = (TextView) view.findViewById(R.id.tvSearch);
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
        EditText txtSearchValue = (EditText) view.findViewById(R.id.txtSearch);
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.btbarcode);
        ImageButton btOrderBy = (ImageButton) view.findViewById(R.id.btOrderBy);
        ImageButton btPrinter = (ImageButton) view.findViewById(R.id.btPrinter);
        // Runs before the TextWatcher is attached further down, so clearing the box here does not
        // start a reload.
        txtSearchValue.setText("");
        clear_productDetails();
        btNewAudit = (FloatingActionButton) view.findViewById(R.id.btNewAudit);
        btSave = (FloatingActionButton) view.findViewById(R.id.btSave);

        txtSearch.setText(cm.GetTranslation(context, "Search"));
        tvProduct.setText(cm.GetTranslation(context, "Product"));
        tvBarCode.setText(cm.GetTranslation(context, "Bar Code"));
        tvQtyIn.setText(cm.GetTranslation(context, "Qty In Today"));
        tvQtyOut.setText(cm.GetTranslation(context, "Qty Out Today"));
        tvSku.setText(cm.GetTranslation(context, "SKU"));


        dbHelper = new DatabaseHelper(context);
        UserId = dbHelper.employees_getLoginUserId();
        // Integer.parseInt throws if the stored Routes value is not an integer string, which stops
        // the view from being created.
        RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));


        // The printer button appears only when this configuration value is exactly "1".
        if (dbHelper.configuration_GetNumeriValue("Print Inventory").equals("1")) {
            btPrinter.setVisibility(View.VISIBLE);
        } else {
            btPrinter.setVisibility(View.GONE);
        }


        myList = (ListView) view.findViewById(R.id.list);
        // Toggles a single selection. Tapping an unselected row fills the details from it; tapping
        // the selected row clears them. Every other row is deselected. Example: A is selected and
        // B is tapped, so B's details show, A becomes false and B true. Tapping B again clears the
        // details and leaves every row false.
        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    final int position, long id) {
                List<clsInventory> lstInv = adapter.get_currentList();
                // The branch tests the flag before the loop below flips it, so "not selected" here
                // means the row is about to become selected.
                if (!lstInv.get(position).getIsSelect()) {
                    txtProduct.setText(lstInv.get(position).getName());
                    txtSku.setText(lstInv.get(position).getSKU());
                    txtBarCode.setText(lstInv.get(position).getBarcode());
                    Load_QtyInOut(lstInv.get(position).getProductId());
                } else {
                    clear_productDetails();
                }
                for (int i = 0; i < lstInv.size(); i++) {
                    clsInventory cl = lstInv.get(i);
                    if (i == position)
                        cl.setIsSelect(!cl.getIsSelect());
                    else
                        cl.setIsSelect(false);
                    lstInv.set(i, cl);
                }
                adapter.refresh(lstInv);

                // Closes the soft keyboard that the search box may have left open.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });

        // Starts an audit only when rows are loaded. "Yes" seeds each row's audit value with its
        // current inventory; "No" seeds zero. Both branches enter edit mode, which swaps New Audit
        // for Save, and enable audit entry in the adapter.
        btNewAudit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                if (lstInv.size() > 0) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                            context);
                    alertDialogBuilder.setTitle("DSD");
                    alertDialogBuilder.setMessage(cm.GetTranslation(context, "Do you want to copy Inventory Values?"));
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton(cm.GetTranslation(context, "Yes"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            isSave = true;
                            cm.Set_IsEditMode(context, isSave);
                            button_control();

                            for (int it = 0; it < lstInv.size(); it++) {
                                // Example: a row with inventory 12 starts the audit at 12, so only
                                // differences need to be typed.
                                lstInv.get(it).setAudit(lstInv.get(it).getInventory());
                            }
                            myList.setSelection(0);
                            adapter.setEnableAudit(true);
                            adapter.notifyDataSetChanged();
                            Toast.makeText(context,
                                    cm.GetTranslation(context, "Swipe is possible only after saving or cancelling current audit"), Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
                    alertDialogBuilder.setNegativeButton(cm.GetTranslation(context, "No"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            isSave = true;
                            cm.Set_IsEditMode(context, isSave);
                            button_control();
                            for (int it = 0; it < lstInv.size(); it++) {
                                lstInv.get(it).setAudit(0);
                            }
                            myList.setSelection(0);
                            adapter.setEnableAudit(true);
                            adapter.notifyDataSetChanged();
                            Toast.makeText(context,
                                    cm.GetTranslation(context, "Swipe is possible only after saving or cancelling current audit"), Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
                    AlertDialog alertDialog = alertDialogBuilder.create();

                    alertDialog.show();

                } else {
                    Toast.makeText(context,
                            cm.GetTranslation(context, "No products to Audit"), Toast.LENGTH_LONG)
                            .show();
                }
            }

        });

        // Saving always goes through the password dialog; nothing is written before it is
        // confirmed.
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                call_ConfirmDialogbox();
            }
        });

        // On a fresh view isSave is false, so New Audit is shown and Save is hidden.
        button_control();

        // Read once per created view; call_ConfirmDialogbox and its confirm handler compare it
        // against "1".
        isNeedApprovalPassword = dbHelper.configuration_GetNumeriValue("DoNotRequireApprovalInventory");

        txtSearchValue.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // Before the first load the adapter is null, so typing does nothing. Non-empty text
            // filters the adapter and clears the selection flags held in lstInv. Empty text
            // reloads every row from the database after the WaitSplash delay.
            public void afterTextChanged(Editable s) {
                System.out.println("Text [" + s + "]");
                if (adapter == null)
                    return;
                if (s.length() > 0) {
                    adapter.getFilter().filter(s.toString());
                    for (int i = 0; i < lstInv.size(); i++) {
                        clsInventory cl = lstInv.get(i);
                        cl.setIsSelect(false);
                        lstInv.set(i, cl);
                    }
                    clear_productDetails();
                } else {
                    clear_productDetails();
                    // Because the reload goes through LoadGrid, clearing the search box also drops
                    // any unsaved audit values and leaves edit mode.
                    new WaitSplash().execute();

                }
            }
        });


        // Scrolls to the top and asks an external scanner activity for a barcode with request code
        // 0; onActivityResult handles the reply. ActivityNotFoundException means no installed app
        // handles the SCAN action.
        imageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                myList.setSelectionFromTop(0, 0);
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("SCAN_MODE", "BAR_CODE");
                try {
                    startActivityForResult(intent, 0);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, cm.GetTranslation(context, "Barcode scanner not installed"), Toast.LENGTH_LONG).show();
                }
            }
        });

        btOrderBy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                show_OrderByDialog();
            }
        });


        btPrinter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectPrintOption();
            }
        });
        return view;
    }


    /**
     * Does nothing unless the EnablePrinter setting parses as true; Boolean.parseBoolean accepts
     * only "true", ignoring case. After the user confirms, it prints the ticket of the audit just
     * saved when printWithAudit is 1. Otherwise it prints the current inventory for inventoryType
     * in the chosen order.
     */
    private void PrintInventory() {

        boolean isnet = Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter"));
        if (isnet) {
            new AlertDialog.Builder(context)
                    .setTitle(cm.GetTranslation(context, "Impresion de Ticket"))
                    .setMessage(cm.GetTranslation(context, "Deseas Imprimir el Ticket?"))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (printWithAudit == 1) {
                                print();
                            } else {
                                InventoryPrint invPrint = new InventoryPrint();
                                invPrint.printTicket(inventoryType, context, orderBy, 1);
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();

        }
    }

    /**
     * Queries with the fixed code "NS", whatever inventoryType holds.
     */
    private void Load_QtyInOut(long _productId) {
        txtQtyIn.setText(String.valueOf(dbHelper.Inventory_QtyIn("NS", _productId)));
        txtQtyOut.setText(String.valueOf(dbHelper.Inventory_QtyOut("NS", _productId)));
    }

    /**
     * Exactly one of the two floating buttons is visible at a time: Save while editing, New Audit
     * otherwise.
     */
    private void button_control() {
        if (isSave) {
            btNewAudit.setVisibility(View.GONE);
            btSave.setVisibility(View.VISIBLE);
        } else {
            btNewAudit.setVisibility(View.VISIBLE);
            btSave.setVisibility(View.GONE);
        }
    }

    /**
     * Also clears the quantity fields, which onMethodCallback never fills.
     */
    private void clear_productDetails() {
        txtProduct.setText("");
        txtBarCode.setText("");
        txtSku.setText("");
        txtQtyIn.setText("");
        txtQtyOut.setText("");
    }


    /**
     * Passes IntentValue to the started activity, then finishes the host activity when Config
     * reports GetProcessKill as true.
     */
    private void startGraphActivity(Class<? extends Activity> destActivity) {
        Intent intent = new Intent(context, destActivity);
        intent.putExtra("Value", IntentValue);
        startActivity(intent);
        Config co = new Config();
        if (co.GetProcessKill())
            getActivity().finish();
    }

    /**
     * Waits 500 ms off the UI thread, then starts LoadGrid on the UI thread unless a load is
     * already running.
     */
    private class WaitSplash extends AsyncTask<Void, String, String> {

        protected String doInBackground(Void... params) {
            // short delay before reloading the grid
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "Executed";
        }

        protected void onPostExecute(String value) {

            // AsyncTask.execute runs onPreExecute synchronously, so isRunning is already true for
            // any later WaitSplash that finishes while this load is still going; that WaitSplash
            // starts nothing.
            if (!isRunning) {
                new LoadGrid().execute();
            }
        }
    }

    /**
     * Shows a non-cancellable spinner, runs the inventory query in the background and rebuilds the
     * list on the UI thread. Every run ends edit mode and clears the details.
     */
    class LoadGrid extends AsyncTask<Void, Void, Boolean> {

        private ProgressDialog pdia;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdia = new ProgressDialog(context);
            pdia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pdia.setMessage(cm.GetTranslation(context, "Loading. Please wait"));
            pdia.setIndeterminate(true);
            pdia.setCanceledOnTouchOutside(false);
            pdia.show();
            isRunning = true;
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            boolean isProcessSuccess = true;
            try {
                // The field is cleared and then pointed at the list the query returns. If the
                // query throws, lstInv stays as the cleared list and the grid shows no rows.
                lstInv.clear();
                lstInv = dbHelper.routeinventory_GetInventoryByUserIdRouteId(UserId,
                        RouteId, inventoryType, orderBy);


            } catch (Exception e) {

                isProcessSuccess = false;
            }

            return isProcessSuccess;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A new adapter on every load discards any filter and selection the previous adapter
            // held; selection is re-enabled below.
            adapter = new NotSellable_Adapter(context, lstInv, mAdapterCallback);
            if (myList != null) {
                myList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                myList.setSelection(0);
                adapter.setAllowSelect(true);
            }
            pdia.dismiss();
            // The grid now reflects the stored inventory, so edit mode is switched off and the
            // Save button is hidden.
            isSave = false;
            cm.Set_IsEditMode(context, isSave);
            button_control();
            isRunning = false;
            clear_productDetails();
            super.onPostExecute(result);
        }
    }

    @Override
    public void onMethodCallback(int position) {
        List<clsInventory> lstInv = adapter.get_currentList();
        txtProduct.setText(lstInv.get(position).getName());
        txtSku.setText(lstInv.get(position).getSKU());
        txtBarCode.setText(lstInv.get(position).getBarcode());
    }

    @Override
    public void onMethodIsEdit() {
        isSave = true;
        cm.Set_IsEditMode(context, isSave);
        button_control();
    }

    /**
     * Builds the save dialog. The auditor spinner is fed from an employee cursor, and the confirm
     * handler checks the passwords before writing the audit.
     */
    private void call_ConfirmDialogbox() {

        final Dialog dialog = new Dialog(new ContextThemeWrapper(context,
                R.style.AlertDialogCustom));
        dialog.setContentView(R.layout.warehouse_confirm);
        dialog.setTitle(cm.GetTranslation(context, "Confirmation"));

        TextView tvWareHouseUser = (TextView) dialog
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
        btLater.setVisibility(View.GONE);
        Button btOk = (Button) dialog.findViewById(R.id.btConfirm);

        txtSaleRepPass.requestFocus();

        TextView tvVer = (TextView) dialog.findViewById(R.id.tvVer);
        tvVer.setText(cm.GetTranslation(context, "Enter Required Password"));
        TextView tvSalesRep = (TextView) dialog.findViewById(R.id.tvSalesRep);
        tvSalesRep.setText(cm.GetTranslation(context, "SalesRep Password"));
        tvWareHouseUser.setText(cm.GetTranslation(context, "Auditor"));
        TextView tvWareHousePassword = (TextView) dialog.findViewById(R.id.tvWareHousePassword);
        tvWareHousePassword.setText(cm.GetTranslation(context, "Password"));

        // When "1", both the auditor row and the auditor password row are hidden. The confirm
        // handler then checks only the sales rep password.
        if (isNeedApprovalPassword.equals("1")) {
            llPassword.setVisibility(View.GONE);
            llWareHouse.setVisibility(View.GONE);
        } else {
            llPassword.setVisibility(View.VISIBLE);
            llWareHouse.setVisibility(View.VISIBLE);
        }

        btOk.setText(cm.GetTranslation(context, "Confirm"));
        btLater.setText(cm.GetTranslation(context, "Later"));

        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                // A single timestamp string serves as both the created and the modified date of
                // every row written by this save.
                SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String Date = df1.format(c.getTime());
                String ModifiedDate = Date;
                String CreatedDate = Date;
                RepPassword = txtSaleRepPass.getText().toString();
                WarePassword = txtWareUserPass.getText().toString();
                // A SimpleCursorAdapter reports the cursor's _id column as the item id. An empty
                // spinner returns a negative id, which the check below rejects.
                WareuserId = (int) lstWareUser.getSelectedItemId();
                // The sales rep password is always required. The auditor id and auditor password
                // are required unless isNeedApprovalPassword is "1".
                if (((WareuserId <= 0)
                        && !isNeedApprovalPassword.equals("1"))
                        || ((WarePassword.isEmpty())
                        && !isNeedApprovalPassword.equals("1"))
                        || (RepPassword.isEmpty())) {
                    cm.msbox(context, "DSD", cm.GetTranslation(context, "Please enter vaild credentials"));

                } else {
                    final String auditorPassword = dbHelper
                            .employees_GetPasswordByEmployeeId(WareuserId);
                    final String loginPassword = dbHelper
                            .employees_GetLoginUserPassword();

                    // md5() yields lowercase hex, and equals is case-sensitive, so stored
                    // passwords match only when they are held in exactly that form.
                    if ((auditorPassword.equals(md5(WarePassword)) || isNeedApprovalPassword
                            .equals("1"))
                            && (loginPassword.equals(md5(RepPassword)))) {

                        isSave = false;
                        cm.Set_IsEditMode(context, isSave);

                        // The header must be inserted first and its id read right away, because
                        // every detail row below refers to inventoryaudit_HeaderId.
                        dbHelper.inventoryaudits_InsertRow(UserId,
                                RouteId, WareuserId, UserId, CreatedDate, UserId,
                                ModifiedDate);
                        inventoryaudit_HeaderId = dbHelper.inventoryaudits_getLastInsertId();

                        // Walks all of lstInv, not just the filtered view. Each product gets a
                        // detail row with its system inventory and audited quantity, and its route
                        // inventory is set to the audited quantity. Example: inventory 10 and
                        // audit 8 give a detail row (10, 8), and the route inventory becomes 8.
                        for (int it = 0; it < lstInv.size(); it++) {
                            long ProductId = lstInv.get(it).getProductId();
                            float Inventory = lstInv.get(it).getInventory();
                            float Qty = lstInv.get(it).getAudit();

                            dbHelper.inventoryauditsdetails_InsertRow(inventoryaudit_HeaderId,
                                    ProductId, Inventory, Qty, UserId,
                                    CreatedDate, UserId, ModifiedDate);

                            dbHelper.routeinventory_updateInvById(lstInv.get(it).getId(),
                                    Qty, cm.getStringDateTime());
                        }


                        Toast.makeText(context,
                                cm.GetTranslation(context, "Save Successfully"), Toast.LENGTH_LONG)
                                .show();
                        txtProduct.setText("");
                        txtBarCode.setText("");
                        txtSku.setText("");
                        // The reload reads back the new inventory and ends edit mode. It runs
                        // asynchronously while the print question below is shown.
                        new LoadGrid().execute();
                        dialog.dismiss();
                        // Set before PrintInventory so that choosing Yes prints this audit's
                        // ticket rather than the current inventory.
                        printWithAudit = 1;
                        PrintInventory();
                        return;
                    }
                    // Reached when either password comparison fails; nothing has been written.
                    cm.msbox(context, "DSD", cm.GetTranslation(context, "Invaild Password"));
                }
            }
        });
        // Binds the Name column of each auditor row to the spinner's text; any exception is shown
        // to the user as its text in an alert.
        try {
            final Cursor c = dbHelper.employees_GetAuditor(); // set the
            // cursor
            getActivity().startManagingCursor(c);
            final String[] from = new String[]{"Name"}; // the cursor key
            // variable
            // you're
            // changing
            final int[] to = new int[]{android.R.id.text1};

            // create the adapter using the cursor pointing to the desired data
            // as well as the layout information
            SimpleCursorAdapter bID = new SimpleCursorAdapter(context,
                    android.R.layout.simple_spinner_item, c, from, to);
            bID.setDropDownViewResource(R.layout.spinner_dropdown_item);
            // now supply our Spinner with the new adapter
            ((Spinner) dialog.findViewById(R.id.lstWareHouseUser))
                    .setAdapter(bID);
            // The Activity stops managing the cursor, but does not close it.
            getActivity().stopManagingCursor(c);
        } catch (Exception e) {
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setMessage(e.toString());
            b.show();
        }

        dialog.show();
    }

    /**
     * Hashes the bytes of s in the platform default charset and writes each of the 16 digest bytes
     * as two lowercase hex digits, giving 32 characters. The mask 0xFF turns a negative byte such
     * as -1 into 255, which is written as "ff". Returns an empty string if MD5 is unavailable.
     */
    public String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]).toLowerCase());
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handles the scanner reply sent with request code 0. The scanned text is matched as a
        // case-insensitive substring of every row's barcode. Example: "123" matches "A1234". When
        // any row matches, the adapter is filtered by the scanned text; otherwise an error is
        // shown.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                String contents = intent.getStringExtra("SCAN_RESULT");
                intent.getStringExtra("SCAN_RESULT_FORMAT");
                String lstBarCode = "";
                boolean isPresent = false;


                try {
                    for (int i = 0; i < lstInv.size(); i++) {
                        lstBarCode = lstInv.get(i).getBarcode();
                        if (lstBarCode.toLowerCase().contains(contents.toLowerCase())) {
                            isPresent = true;
                        }
                    }

                    if (isPresent) {
                        adapter.getFilter().filter(contents);

                    } else {
                        cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
                    }


                } catch (NumberFormatException ex) {
                    cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("App", "Scan unsuccessful");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            context = getActivity();
            if (adapter != null) {
                adapter.setAllowSelect(false);
            }

            if (txtProduct != null)
                txtProduct.setText("");

            if (txtBarCode != null)
                txtBarCode.setText("");

            if (txtSku != null)
                txtSku.setText("");

            new WaitSplash().execute();

        }
    }

    /**
     * Leaves edit mode and sets every audit value back to zero while audit entry stays enabled.
     * myList and adapter must already exist, which is the case only after a view is created and a
     * load has finished.
     */
    public void CancelAudit() {
        isSave = false;
        cm.Set_IsEditMode(context, isSave);
        button_control();

        for (int it = 0; it < lstInv.size(); it++) {
            lstInv.get(it).setAudit(0);
        }
        myList.setSelection(0);
        adapter.setEnableAudit(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Dialog positions map to fixed ordering fragments. Example: position 3 sets "RI.Inventory
     * ASC". Choosing one reloads the grid through WaitSplash; Cancel keeps the current order.
     */
    private void show_OrderByDialog() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
        builderSingle.setIcon(R.drawable.ic_dsd);
        builderSingle.setTitle(cm.GetTranslation(context, "Order By"));
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.inventory_order_by);
        arrayAdapter.add(cm.GetTranslation(context, "Product Sort Id"));
        arrayAdapter.add(cm.GetTranslation(context, "SKU"));
        arrayAdapter.add(cm.GetTranslation(context, "Name"));
        arrayAdapter.add(cm.GetTranslation(context, "Inv Asc"));
        arrayAdapter.add(cm.GetTranslation(context, "Inv Desc"));

        builderSingle.setNegativeButton(cm.GetTranslation(context, "Cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builderSingle.setAdapter(arrayAdapter,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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
                        new WaitSplash().execute();
                    }
                });
        builderSingle.show();
    }

    /**
     * Position 0 is the "Select" placeholder and is rejected. Position 1 prints the current
     * inventory through PrintInventory with printWithAudit reset to 0. Position 2 opens the
     * Print_Audit activity.
     */
    private void selectPrintOption() {
        final Dialog dialog = new Dialog(new ContextThemeWrapper(context,
                R.style.AlertDialogCustom));
        dialog.setContentView(R.layout.print_option);
        dialog.setTitle(cm.GetTranslation(context, "Select Print Option"));
        final Spinner lsPrintOption = (Spinner) dialog.findViewById(R.id.lsPrintOption);
        Button btCancel = (Button) dialog.findViewById(R.id.btCancel);
        Button btPrint = (Button) dialog.findViewById(R.id.btPrint);
        TextView tvPrint = (TextView) dialog.findViewById(R.id.tvPrint);
        tvPrint.setText(cm.GetTranslation(context, "Print"));

        List<String> list = new ArrayList<String>();
        list.add(cm.GetTranslation(context, "Select"));
        list.add(cm.GetTranslation(context, "Current Inventory"));
        list.add(cm.GetTranslation(context, "Audit Record"));
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        lsPrintOption.setAdapter(dataAdapter);
        btPrint.setText(cm.GetTranslation(context, "Print"));
        btCancel.setText(cm.GetTranslation(context, "Cancel"));


        btPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lsPrintOption.getSelectedItemPosition() > 0) {
                    printOption = lsPrintOption.getSelectedItemPosition();
                    printWithAudit = 0;
                    if (printOption == 1) {
                        PrintInventory();
                    } else {
                        startActivity(new Intent(context, Print_Audit.class));
                    }
                    dialog.dismiss();
                } else {
                    Toast.makeText(context,
                            cm.GetTranslation(context, "Please Print option"), Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Marks the last saved header, then builds a plain-text ticket in this order: configured
     * header lines, route and rep, the audit header details and print date, and then one block per
     * product. Each block has the name on one line and then "SKU | Inv | Aud". The text goes to
     * the print activity in the MESSAGE extra.
     */
    private void print() {
        dbHelper.inventoryaudits_UpdateIsSelected(inventoryaudit_HeaderId);
        String msg = "";
        String AcceptedAuditor = "", AcceptedRep = "";
        String AuditDate = "";
        String columns_divider = " | ";
        String newLine = "\n";
        Cursor c = dbHelper.calls_Configuration("Header");

        if (c != null) {
            while (c.moveToNext()) {
                // Column 1 of each Header configuration row becomes one line of the ticket.
                msg = msg + c.getString(1) + newLine;
            }
            c.close();
        }

        msg = msg + newLine;

        msg = msg + cm.GetTranslation(context, "Route") + ":" + dbHelper.routes_GetLoginRouteType() + newLine;
        msg = msg + cm.GetTranslation(context, "Sales Rep") + ":" + dbHelper.employees_GetLoginName() + newLine;

        String header_Product = cm.GetTranslation(context, "Product");
        String header_SKU = cm.GetTranslation(context, "SKU");
        String header_Inv = cm.GetTranslation(context, "Inv");
        String header_Aud = cm.GetTranslation(context, "Aud");

        Calendar c1 = Calendar.getInstance();
        SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String Date = df1.format(c1.getTime());

        Cursor dh = dbHelper.inventoryAudit_GetHeaderDetailsById();
        // Every row overwrites the three values, so only the last row's auditor, rep and date are
        // printed.
        if (dh.moveToFirst()) {
            do {
                AcceptedAuditor = dh.getString(dh.getColumnIndex("AcceptedAuditor"));
                AcceptedRep = dh.getString(dh.getColumnIndex("AcceptedRep"));
                AuditDate = dh.getString(dh.getColumnIndex("Date"));
            } while (dh.moveToNext());
        }
        dh.close();

        msg = msg + cm.GetTranslation(context, "Report") + ": " + cm.GetTranslation(context, "Inventory Audit") + newLine;
        msg = msg + cm.GetTranslation(context, "Accepted Auditor") + ": " + AcceptedAuditor + newLine;
        msg = msg + cm.GetTranslation(context, "Accepted Rep") + ": " + AcceptedRep + newLine;
        msg = msg + cm.GetTranslation(context, "Date") + ": " + AuditDate + newLine;
        msg = msg + cm.GetTranslation(context, "Print Date") + ": " + Date + newLine + newLine;

        msg = msg + "------------------------- \n";

        msg = msg + header_Product + newLine + header_SKU + columns_divider;
        msg = msg + header_Inv + columns_divider + header_Aud + newLine;
        msg = msg + "------------------------- \n";
        String productName = "";
        Cursor cur = dbHelper.inventoryAudit_GetSelectedDetails();
        if (cur.moveToFirst()) {
            do {
                productName = cur.getString(cur.getColumnIndex("ProductName"));

                msg = msg + productName + newLine + cur.getString(cur.getColumnIndex("SKU")) + columns_divider;

                // Decimal products print two places; others round to whole numbers. Example:
                // inventory 3.5 and audit 3.25 print "3.50 | 3.25" when IsDecimal is 1 and "4 | 3"
                // otherwise, because String.format rounds half up.
                if (cur.getInt(cur.getColumnIndex("IsDecimal")) == 1) {
                    msg = msg + String.format("%.2f", cur.getDouble(cur.getColumnIndex("Inventory"))) + columns_divider + String.format("%.2f", cur.getDouble(cur.getColumnIndex("Qty"))) + newLine + newLine;
                } else {
                    msg = msg + String.format("%.0f", cur.getDouble(cur.getColumnIndex("Inventory"))) + columns_divider + String.format("%.0f", cur.getDouble(cur.getColumnIndex("Qty"))) + newLine + newLine;
                }

            } while (cur.moveToNext());
        }
        cur.close();
        msg = msg + "------------------------- \n";

        msg = msg + "\n\n";
        Intent intent = new Intent(context, PrintReportActivity.class);
        intent.putExtra("MESSAGE", msg);
        ((Activity) context).startActivityForResult(intent, 0);
    }
}
