/*
 * Walks the user through each asset of the current customer and call that was not verified by
 * scanning, and asks for a reason option and a description for each one. onCreate reads the route,
 * user, customer and call ids from settings, fills the reason spinner, loads the unverified asset
 * list and shows its first entry. listPosition indexes that list: each Finish saves one reason row
 * for the shown asset and then advances. After the last asset is saved, the screen moves on to
 * Today_Run_Start, and the back key does nothing here.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.AssetValidationTable;
import com.pellerex.dsd.database_helper.Assets;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.NoScanningAssetsOptionTable;
import com.pellerex.dsd.database_helper.NoScanningReasonAssetsTable;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.clsAssetsValidation;
import com.pellerex.objects.objNoscanningreasonassets;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Assets_NoScanning_Reason extends Activity {

    /**
     * Kept so that the anonymous listeners and the table helpers can use the activity as their
     * Context.
     */
    private Context context = this;
    private DatabaseHelper dbHelper;
    private CommonFunction cm = new CommonFunction();
    private List<String> item = new ArrayList<String>();
    /**
     * Read from settings in onCreate and copied into every saved reason row; CustomerId and callid
     * also choose which unverified assets are loaded.
     */
    private int RouteId = 0, UserId = 0, CustomerId = 0 ;
    private long callid = 0;
    private TextView txtDate, txtDescription;
    private Button btFinish, btClear;
    private NoScanningReasonAssetsTable noScanningReasonAssetsTable;
    private NoScanningAssetsOptionTable noScanningAssetsOptionTable;
    private TextView txtSerialNumber, txtBarcode, txtType;
    private AssetValidationTable assetValidationTable;
    private List<clsAssetsValidation> unVerifiedAssetlist;
    /**
     * Index of the asset shown in unVerifiedAssetlist; it moves forward only after a reason row
     * has been inserted.
     */
    private int listPosition = 0;
    private long assetId = 0;
    /**
     * Unique id of the shown asset, refreshed by loadAssetDetail and stored in each reason row so
     * the row points back to its asset.
     */
    private String assetUniqueId = "";
    private Assets assets;
    private Spinner lstOption;
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        // The back key is sent to the empty onBackPressed below, so it cannot leave this screen
        // partway through the list.
        if ( ( keyCode == KeyEvent.KEYCODE_BACK ) && ( event.getRepeatCount() == 0 ) ) {
            onBackPressed();
        }
        return super.onKeyDown( keyCode, event );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.no_scanning_reason_assets );

        if ( android.os.Build.VERSION.SDK_INT > 9 ) {
            // Allows disk and network access on the main thread, which is where this activity's
            // database calls run.
            StrictMode.ThreadPolicy policy =
                    new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy( policy );
        }
        // Declare Objects
        dbHelper = new DatabaseHelper( context );
        noScanningReasonAssetsTable = new NoScanningReasonAssetsTable(context);
        noScanningAssetsOptionTable = new NoScanningAssetsOptionTable(context);
        assetValidationTable = new AssetValidationTable(context);
        assets = new Assets(context);
        // Settings values are stored as text and parsed here; a non-numeric value throws
        // NumberFormatException and stops onCreate.
        callid = Long.parseLong( dbHelper.Settings_GetValue( "Calls" ) );
        // -------------------------------
        btFinish = (Button)findViewById( R.id.btFinish );
        btClear = (Button)findViewById( R.id.btClear );
        txtDate = (TextView)findViewById( R.id.txtDate );
        txtDescription = (EditText) findViewById( R.id.txtdesc );
        txtSerialNumber = (TextView)findViewById( R.id.txtSerialNumber );
        txtBarcode = (TextView)findViewById( R.id.txtBarcode );
        txtType = (TextView)findViewById( R.id.txtType );
        lstOption = (Spinner)findViewById( R.id.lstOption );
        // -------------Translation-------------------------------
        TextView tvHeader = (TextView)findViewById( R.id.tvHeader );
        tvHeader.setText( cm.GetTranslation(context,"No Scanning Reason"));
        TextView tvDate = (TextView)findViewById( R.id.tvDate );
        tvDate.setText( cm.GetTranslation(context,"Date"));
        TextView tvName = (TextView)findViewById( R.id.tvName );
        tvName.setText( cm.GetTranslation(context,"Name"));
        TextView tvDescription = (TextView)findViewById( R.id.tvDescription );
        tvDescription.setText( cm.GetTranslation(context,"Description"));

        TextView tvBarcode = (TextView)findViewById( R.id.tvBarcode );
        tvBarcode.setText( cm.GetTranslation(context,"BarCode"));
        TextView tvSerialNumber = (TextView)findViewById( R.id.tvSerialNumber );
        tvSerialNumber.setText( cm.GetTranslation(context,"Serial Number"));
        TextView tvType = (TextView)findViewById( R.id.tvType );
        tvType.setText( cm.GetTranslation(context,"Type"));

        btClear.setText(cm.GetTranslation(context,"Clear"));
        btFinish.setText(cm.GetTranslation(context,"Finish"));
        // --------------------------------------------------
        Calendar c = Calendar.getInstance();
        // This date is only for display; the saved row uses its own yyyy-MM-dd HH:mm:ss timestamp,
        // taken when Finish is pressed.
        SimpleDateFormat df1 =  new SimpleDateFormat( "dd MMMM yyyy" );
        txtDate.setText( df1.format( c.getTime() ) );

        // The spinner must have its adapter before Finish reads the selected item.
        Load_ListBox();
        //=====================================
        RouteId = Integer.parseInt( dbHelper.Settings_GetValue( "Routes" ) );
        UserId = dbHelper.employees_getLoginUserId();
        CustomerId = Integer.parseInt( dbHelper.Settings_GetValue( "ConsumerId" ) );
        //=====================================

        btFinish.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                String Description = txtDescription.getText().toString();
                Calendar c = Calendar.getInstance();

                SimpleDateFormat df1 = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
                String Date = df1.format( c.getTime() );
                // Casts the selected spinner entry back to SpinnerObject to get the reason option
                // id that is checked and saved below.
                int OptionId = ((SpinnerObject)lstOption.getSelectedItem()).getId();
                // The four ids are int and long values, so they are added as numbers before the
                // date string is appended: ids 5, 10, 2 and 3 give "20" followed by the date text.
                String uniqueId = CustomerId + callid + RouteId + UserId + Utilities.getStringDateWithoutSpace();

                // Both a reason option above zero and a non-empty description are required;
                // otherwise a translated prompt is shown and nothing is saved.
                if(OptionId > 0 && Description.length() > 0) {
                    objNoscanningreasonassets objHis = new objNoscanningreasonassets();
                    objHis.CustomerId = CustomerId;
                    objHis.CallId = callid;
                    objHis.RouteId = RouteId;
                    objHis.RepId = UserId;
                    objHis.OptionId = OptionId;
                    objHis.Description = Description;
                    objHis.UniqueId = uniqueId;
                    objHis.AssetUniqueId = assetUniqueId;
                    objHis.CreatedBy = UserId;
                    objHis.CreatedDate = Date;
                    objHis.IsSync = 0;

                    // InsertRow returns the new row id; a result of zero or less leaves the same
                    // asset on screen and shows no message.
                    long validationId = noScanningReasonAssetsTable.InsertRow( objHis );
                    if ( validationId > 0 ) {

                        listPosition++;
                        // With three unverified assets, the saves at positions 0 and 1 load the
                        // next asset; the third save makes listPosition 3, which equals the size
                        // and leaves the screen.
                        if(listPosition >= unVerifiedAssetlist.size()){
                            startGraphActivity( Today_Run_Start.class );
                        }
                        else{
                            loadAssetDetail();
                            // Resets the inputs so the reason entered for the previous asset is
                            // not carried over to the next one.
                            lstOption.setSelection( 0 );
                            txtDescription.setText( "" );

                        }

                    }
                }
                else{
                    cm.msbox(context,"DSD",cm.GetTranslation(context,"Enter Description."));
                }
            }
        } );

        btClear.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Clear only resets the inputs; it saves nothing and does not change listPosition.
                lstOption.setSelection( 0 );
                txtDescription.setText( "" );

            }
        } );

       // Loaded after the listeners are set and before the first display; loadAssetDetail needs a
       // record at listPosition, so the list must hold at least one asset.
       unVerifiedAssetlist = assetValidationTable.getUnVerifiedAssetRecord( CustomerId, callid );
        loadAssetDetail();

    }

    /**
     * Copies the record at listPosition into the asset fields and the three read-only text views;
     * callers must keep listPosition within the list.
     */
    private void loadAssetDetail(){

        assetId = unVerifiedAssetlist.get( listPosition ).getId();
        assetUniqueId = unVerifiedAssetlist.get( listPosition ).getAssetUniqueId();
        txtSerialNumber.setText( unVerifiedAssetlist.get( listPosition ).getSerialNumber() );
        txtBarcode.setText( unVerifiedAssetlist.get( listPosition ).getBareCode() );
        txtType.setText( unVerifiedAssetlist.get( listPosition ).getAssetType() );
    }


    // =====================
    private void Load_ListBox() {
        try {

            // Reason options come from the local options table, and ArrayAdapter shows each one in
            // the spinner by its toString text.
            List<SpinnerObject> city = noScanningAssetsOptionTable.get_AllNoscanningAssetsOptions();

            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>( context, android.R.layout.simple_spinner_item, city );

            dataAdapter.setDropDownViewResource( R.layout.spinner_dropdown_item );
            // attaching data adapter to spinner
            lstOption.setAdapter( dataAdapter );
        }
        catch ( Exception ex ) {
            // Any failure while loading options is shown as the raw exception text in a dialog,
            // and the spinner is then left without an adapter.
            AlertDialog.Builder b = new AlertDialog.Builder( this );
            b.setMessage( ex.toString() );
            b.show();
        }
    }

    /**
     * Left empty so the back key has no effect on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Opens the target with a Home_Intent extra of "Home", then finishes this activity when
     * Config.GetProcessKill is true; Config's fixed field makes it always true.
     */
    private void startGraphActivity( Class< ? extends Activity > activity ) {
        Intent intent = new Intent( this, activity);
        intent.putExtra( "Home_Intent", "Home" );
        startActivity( intent );
        if ( new Config().GetProcessKill() == true ) {
            finish();
        }
    }
}
