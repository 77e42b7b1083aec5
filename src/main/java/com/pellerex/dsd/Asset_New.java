/*
 * Shows a form for creating a new asset or changing the status of an existing one, chosen by the
 * "SelectId" intent extra: 0 means create, and a positive id loads that asset with only its status
 * editable. The status and type spinners are filled from database tables. The chosen type's flags
 * decide which of the serial number, registry and barcode rows are shown and must be filled in.
 * Saving writes the asset row and then a matching asset history row tagged with the current call
 * id. Leaving always goes through Back(), which clears selected-row marks and opens the screen
 * named by the application's "coming from" value.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.AssetHistory;
import com.pellerex.dsd.database_helper.AssetStatus;
import com.pellerex.dsd.database_helper.AssetTypes;
import com.pellerex.dsd.database_helper.Assets;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.evidences.MyCameraActivity;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.objAssetHistory;
import com.pellerex.objects.objAssetTypes;
import com.pellerex.objects.objAssets;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Asset_New extends Activity {

    private Context context = this;
    private DatabaseHelper dbHelper;
    private Assets assetsTable;
    private CommonFunction cm = new CommonFunction();
    /**
     * selectId is the asset being edited, or 0 for a new asset; callid comes from the "Calls"
     * setting and is copied onto every history row.
     */
    private int RepId = 0, RouteId = 0, selectId = 0, callid = 0;
    /**
     * uniqueId is the text key shared by the asset row, its history rows and any evidence photos;
     * Date holds the timestamp written by put().
     */
    private String uniqueId = "", Date = "";

    private Button btPut, btClose;

    private int typeId = 0, statusId = 0, CustomerId = 0;

    private Spinner lstType, lstStatus;
    private EditText txtSerialNumber, txtRegistry, txtBarCode;
    private TextView txtDate;
    private LinearLayout llSerialNumber, llRegistry, llBarCode;
    private ImageButton btbarcode;
    private FloatingActionButton btEvidence;

    private AssetHistory assetHistory;
    private AssetStatus assetStatus;
    private AssetTypes assetTypes;
    /**
     * Set only by the type spinner listener; put() reads its flags, so a type must have been
     * selected before saving.
     */
    private objAssetTypes selectAssetTypes;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back() opens another screen, but the event is still passed on to the default handling
        // afterwards.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Back();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asset_new);

        dbHelper = new DatabaseHelper(this);
        assetHistory = new AssetHistory(context);
        assetStatus = new AssetStatus(context);
        assetTypes = new AssetTypes(context);
        assetsTable = new Assets(context);

        // Permitting everything on the main thread lets the many synchronous database calls below
        // run from UI callbacks without StrictMode stopping them.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        btClose = (Button) findViewById(R.id.btClose);
        btPut = (Button) findViewById(R.id.btPut);
        btEvidence = (FloatingActionButton) findViewById(R.id.btEvidence);
        lstType = (Spinner) findViewById(R.id.lstType);
        lstStatus = (Spinner) findViewById(R.id.lstStaus);
        txtSerialNumber = (EditText) findViewById(R.id.txtSerialNumber);
        txtDate = (TextView) findViewById(R.id.txtDate);
        txtRegistry = (EditText) findViewById(R.id.txtRegistry);
        txtBarCode = (EditText) findViewById(R.id.txtBarCode);
        llSerialNumber = (LinearLayout) findViewById(R.id.llSerialNumber);
        llRegistry = (LinearLayout) findViewById(R.id.llRegistry);
        llBarCode = (LinearLayout) findViewById(R.id.llBarCode);
        btbarcode = (ImageButton) findViewById(R.id.btbarcode);

        // 0 means a new asset; any positive value switches the screen to status-edit mode below.
        selectId = getIntent().getIntExtra("SelectId", 0);
        // Integer.parseInt throws NumberFormatException if the setting is missing or not numeric,
        // which would stop onCreate here.
        CustomerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));

        TextView tvReceiveProduct = (TextView)findViewById(R.id.tvHeader);
        tvReceiveProduct.setText(cm.GetTranslation(context, "New Assets"));

        TextView tvDate= (TextView)findViewById(R.id.tvDate);
        tvDate.setText(cm.GetTranslation(context, "Date"));

        TextView tvType = (TextView)findViewById(R.id.tvType);
        tvType.setText(cm.GetTranslation(context, "Type"));

        TextView tvStatus = (TextView)findViewById(R.id.tvStatus);
        tvStatus.setText(cm.GetTranslation(context, "Status"));

        TextView tvRegistry = (TextView)findViewById(R.id.tvRegistry);
        tvRegistry.setText(cm.GetTranslation(context, "Registry"));

        TextView tvSerialNumber = (TextView)findViewById(R.id.tvSerialNumber);
        tvSerialNumber.setText(cm.GetTranslation(context, "Serial Number"));

        btPut.setText(cm.GetTranslation(context, "Put"));
        btClose.setText(cm.GetTranslation(context, "Close"));


        Calendar c = Calendar.getInstance();
        SimpleDateFormat df1 = new SimpleDateFormat("dd MMMM yyyy");
        txtDate.setText(df1.format(c.getTime()));


        RepId = dbHelper.employees_getLoginUserId();
        // The route setting is parsed but RouteId is left at 0
        Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        callid = Integer.parseInt(dbHelper.Settings_GetValue("Calls"));

        // Both spinners must have adapters before edit mode tries to select the stored type and
        // status.
        Load_ListBox();
        Load_Type();

        llSerialNumber.setVisibility(View.GONE);

        // In edit mode every identifying field is disabled, so edit() only ever changes the
        // status.
        if (selectId > 0) {

            btPut.setText(cm.GetTranslation(context, "Save"));

            txtSerialNumber.setEnabled(false);
            txtRegistry.setEnabled(false);
            txtBarCode.setEnabled(false);
            lstType.setEnabled(false);

            objAssets obj = assetsTable.asset_getAssetById(selectId);
            uniqueId = obj.UniqueId;
            // The type and status are matched by id rather than by position, because the table
            // order need not follow the ids.
            Utilities.setSpinnerItemById(lstType, obj.TypeId);
            SelectSpinnerItemByValue(lstStatus, obj.StatusId);
            txtSerialNumber.setText(obj.SerialNumber);
            txtRegistry.setText(obj.Registry);
            txtBarCode.setText(obj.Barcode);


            String date = obj.CreatedDate;

            // CreatedDate is stored in the same pattern put() writes. If parsing fails, txtDate
            // keeps today's date set above.
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy");

                try {
                    Date oneWayTripDate = input.parse(date);
                    txtDate.setText(output.format(oneWayTripDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }



        } else {

            // RouteId and RepId are ints, so they are added before the string is appended: RouteId
            // 0 and RepId 7 give "7" followed by the date text.
            uniqueId = RouteId + RepId + Utilities.getStringDateWithoutSpace();

        }

        btPut.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A selectId of 0 means the form is creating, so the Put button inserts; otherwise
                // it saves a status change.
                if (selectId == 0) {
                    put();
                } else {
                    edit();
                }
            }
        });

        btClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Back();
            }
        });

        btbarcode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sends the scan request to an external scanner app; request code 0 is the one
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

        // These rows start hidden; the type listener below shows them when the selected type's
        // flag is 1.
        llRegistry.setVisibility(View.GONE);
        llBarCode.setVisibility(View.GONE);

        lstType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                // The type adapter holds SpinnerObject items, so the id comes from the item itself
                // and not from the adapter's row id.
                typeId = ((SpinnerObject) lstType.getSelectedItem()).getId();

                selectAssetTypes = assetTypes.getAssetsTypeById(typeId);

                // A flag value of exactly 1 shows the row; any other value hides it. put() applies
                // the same flags when it checks for required fields.
                if (selectAssetTypes.IsRegistry == 1) {
                    llRegistry.setVisibility(View.VISIBLE);
                } else {
                    llRegistry.setVisibility(View.GONE);
                }

                if (selectAssetTypes.IsBarcode == 1) {
                    llBarCode.setVisibility(View.VISIBLE);
                } else {
                    llBarCode.setVisibility(View.GONE);
                }

                // IsInventory controls the serial number row, and put() then requires a serial
                // number.
                if (selectAssetTypes.IsInventory == 1) {
                    llSerialNumber.setVisibility(View.VISIBLE);
                } else {
                    llSerialNumber.setVisibility(View.GONE);
                }


            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // The configuration value is compared as text, so only the exact string "1" shows the
        // evidence button.
        String isDisplayEvidenceProspect = dbHelper.configuration_GetNumeriValue("DisplayEvidenceAssets");

        btEvidence.setVisibility(View.GONE);

        if (isDisplayEvidenceProspect.equals("1")) {
            btEvidence.setVisibility(View.VISIBLE);
        }

        btEvidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Photos are linked to uniqueId. In create mode this is the key the next put()
                // will give the asset.
                Intent theIntent = new Intent(context, MyCameraActivity.class);
                theIntent.putExtra("objectId", uniqueId);
                theIntent.putExtra("customerId", String.valueOf(CustomerId));
                theIntent.putExtra("type", "assets");
                startActivity(theIntent);

            }
        });

    }


    /**
     * Updates only the status and the modified fields of the asset selectId, then records the
     * change as a history row.
     */
    private void edit() {

        // The status spinner uses a cursor adapter, so the selected item id is the status row's
        // id; 0 or less means nothing valid is chosen.
        int statusId = (int) lstStatus.getSelectedItemId();
        if (statusId > 0) {

            objAssets obj = new objAssets();
            obj.Id = selectId;
            obj.StatusId = statusId;
            obj.ModifiedBy = RepId;
            obj.ModifiedDate = Utilities.getStringDateTime();
            obj.IsSync = 0;
            obj.IsSelect = 0;
            // Update first, then reload the row, so the history key can use stored values such as
            // TypeId, CustomerId and IsInventory that this form did not set.
            assetsTable.asset_UpdateById(obj);

            objAssets ob = assetsTable.asset_getAssetById(selectId);

            objAssetHistory objHis = new objAssetHistory();

            objHis.CallId = callid;
            objHis.AssetId = selectId;
            objHis.StatusId = statusId;
            // ob.Id comes before a String, so every later value is appended as text rather than
            // added: an Id of 5 and a TypeId of 2 give "5", then the modified date, then "2".
            objHis.UniqueId = ob.Id + obj.ModifiedDate + ob.TypeId + statusId + ob.CustomerId + ob.IsInventory + RepId;
            objHis.AssetUniqueId = ob.UniqueId;
            objHis.CreatedBy = RepId;
            objHis.CreatedDate = Utilities.getStringDateTime();
            objHis.IsSync = 0;
            assetHistory.assetHistory_InsertRow(objHis);

            Toast.makeText(context, cm.GetTranslation(context, "Updated successfully"), Toast.LENGTH_LONG).show();

            lstType.setSelection(0);
            lstStatus.setSelection(0);
            txtSerialNumber.setText("");
            txtRegistry.setText("");
            txtBarCode.setText("");

            // After a successful edit the screen is always left; on failure the form stays open
            // with the message below.
            Back();

        } else {
            Toast.makeText(context, cm.GetTranslation(context, "Please select all mandatory fields."), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Checks the required fields in a fixed order and reports only the first one missing: type and
     * status, then serial number, registry and barcode. If all are present, it inserts the asset
     * and a history row.
     */
    private void put() {

        // Read from the type chosen in the spinner listener, not from the form, so it follows the
        // type selection.
        int invId = selectAssetTypes.IsInventory;

        Calendar ca = Calendar.getInstance();
        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A single timestamp is reused as the created and modified date of the asset and its
        // history row, so they match exactly.
        Date = df2.format(ca.getTime());

        // The ids are re-read at save time instead of trusting the fields, since the user may have
        // changed the spinners.
        typeId = ((SpinnerObject) lstType.getSelectedItem()).getId();
        statusId = (int) lstStatus.getSelectedItemId();

        String serialNumber = txtSerialNumber.getText().toString().trim();
        String registry = txtRegistry.getText().toString().trim();
        String barcode = txtBarCode.getText().toString().trim();


        if ((typeId > 0 && statusId > 0)) {

            if ((invId == 1) && (serialNumber.trim().length() == 0)) {

                Toast.makeText(context, cm.GetTranslation(context, "Please enter serial number"), Toast.LENGTH_LONG).show();

            } else if (selectAssetTypes.IsRegistry == 1 && (txtRegistry.getText().toString().trim().length() == 0)) {

                Toast.makeText(context, cm.GetTranslation(context, "Please enter Registry"), Toast.LENGTH_LONG).show();

            } else if (selectAssetTypes.IsBarcode == 1 && (txtBarCode.getText().toString().trim().length() == 0)) {

                Toast.makeText(context, cm.GetTranslation(context, "Please enter Barcode"), Toast.LENGTH_LONG).show();

            } else {

                // The setting is read again here into a local that shadows the field of the same
                // name.
                int CustomerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));

                objAssets obj = new objAssets();
                obj.IsInventory = invId;
                obj.SerialNumber = serialNumber;
                obj.CustomerId = CustomerId;
                obj.TypeId = typeId;
                obj.Registry = registry;
                obj.Barcode = barcode;
                obj.StatusId = statusId;
                obj.CreatedBy = obj.ModifiedBy = RepId;
                obj.CreatedDate = obj.ModifiedDate = Date;
                obj.UniqueId = uniqueId;
                obj.IsSync = 0;
                obj.IsSelect = 0;
                // The returned row id becomes the history row's AssetId; a value of 0 or less is
                // reported as a failed save below.
                long id = assetsTable.asset_InsertRow(obj);

                objAssetHistory objHis = new objAssetHistory();

                objHis.CallId = callid;
                objHis.AssetId = id;
                objHis.StatusId = statusId;
                // id is a long added to a String, so everything is concatenated: id 12 with typeId
                // 3 gives "12", then the timestamp text, then "3" and the rest.
                objHis.UniqueId = id + Date + typeId + statusId + CustomerId + invId + RepId;
                objHis.AssetUniqueId = uniqueId;
                objHis.CreatedBy = RepId;
                objHis.CreatedDate = Date;
                objHis.IsSync = 0;
                assetHistory.assetHistory_InsertRow(objHis);

                // A fresh key is made after every insert, because the form is cleared and stays open
                // for the next asset.
                uniqueId = RouteId + RepId + Utilities.getStringDateWithoutSpace();

                if (id > 0) {
                    Toast.makeText(context, cm.GetTranslation(context, "Saved successfully"), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, cm.GetTranslation(context, "Save Failed"), Toast.LENGTH_LONG).show();
                }

                // Setting the type back to position 0 can fire the type listener again, which
                // resets row visibility for that type.
                lstType.setSelection(0);
                lstStatus.setSelection(0);
                txtSerialNumber.setText("");
                txtRegistry.setText("");
                txtBarCode.setText("");
            }

        } else {
            Toast.makeText(context, cm.GetTranslation(context, "Please select all mandatory fields."), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Clears the selection marks on asset rows before leaving, so the list screens do not show
     * stale selections.
     */
    private void Back() {
        assetsTable.asset_ClearSelectedRows();

        // The literal is compared first, so a null "coming from" value falls through to
        // AssetsActivity without a NullPointerException.
        if("AssetsValidationActivity".equals(((GlobalApp) getApplication()).getComingFrom())){
            startGraphActivity(AssetsValidateActivity.class);
        }else {
            startGraphActivity(AssetsActivity.class);
        }
    }

    /**
     * The target screen is always started. This screen finishes only when Config says to kill the
     * process, otherwise it stays on the back stack.
     */
    private void startGraphActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        Config cf = new Config();
        if (cf.GetProcessKill()) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_inputs: {
                this.get_InputMethod();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Opens the system keyboard picker so the user can switch input method from the options menu.
     */
    void get_InputMethod() {
        InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imeManager.showInputMethodPicker();
    }

    /**
     * Fills the status spinner from active status rows. SimpleCursorAdapter needs an _id column,
     * and that column supplies the ids edit() and put() read.
     */
    private void Load_ListBox() {

        try {

            Cursor c1 = assetStatus.assetStatus_GetActiveRows();

            startManagingCursor(c1);
            String[] from1 = new String[]{"Name"};
            int[] to1 = new int[]{android.R.id.text1};
            SimpleCursorAdapter list1 = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, c1, from1, to1);
            list1.setDropDownViewResource(R.layout.spinner_dropdown_item);

            lstStatus.setAdapter(list1);

            // The activity stops managing the cursor right after the adapter is attached, so
            // lifecycle changes no longer requery or close it.
            stopManagingCursor(c1);

        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setMessage(ex.toString());
            b.show();
        }
    }


    /**
     * Fills the type spinner with SpinnerObject items; their getId() values are what the type
     * listener and put() read.
     */
    private void Load_Type() {

        try {

            List<SpinnerObject> assetType = assetTypes.assetTypes_GetActiveRows();
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(context, android.R.layout.simple_spinner_item, assetType);
            dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            lstType.setAdapter(dataAdapter);

        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setMessage(ex.toString());
            b.show();
        }
    }

    /**
     * Does a linear search for the first position whose cursor row id equals value. With no match
     * the selection is left as it was. The cast means it works only for cursor-backed spinners
     * such as lstStatus.
     */
    private void SelectSpinnerItemByValue(Spinner spnr, long value) {
        SimpleCursorAdapter adapter = (SimpleCursorAdapter) spnr.getAdapter();
        for (int position = 0; position < adapter.getCount(); position++) {
            if (adapter.getItemId(position) == value) {
                spnr.setSelection(position);
                return;
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 0 matches the barcode scan started from btbarcode.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // The scanner returns the decoded text in SCAN_RESULT, and it replaces whatever is
                // in the barcode field.
                String contents = intent.getStringExtra("SCAN_RESULT");
                intent.getStringExtra("SCAN_RESULT_FORMAT");
                try
                {
                    txtBarCode.setText(contents);

                }catch( NumberFormatException e ){
                    cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
                }

            } else if (resultCode == RESULT_CANCELED) {
                Log.i("App", "Scan unsuccessful");
            }
        }
    }

}
