/*
 * Admin settings screen that loads stored values through DatabaseHelper into its widgets and lets
 * the admin edit the server URL, passwords, branch, route, language, printer and sync options. The
 * switch and spinner values are kept in fields and written back to the settings only when sign-out
 * is confirmed in SignOut_dsd. Branch selection reloads the route spinner, and route selection
 * sets RouteType and its label, so the three are linked in that order. The screen also copies the
 * database file to a chosen folder and mails a logcat dump. It downloads an APK from the saved URL
 * on a background task, checks its signer against the installed package, and only then opens the
 * installer.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.dsd.database_helper.DatabaseHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Every setting edited here except URL and passwords stays in memory until SignOut_dsd saves it;
 * leaving by any other path discards those edits.
 */
public class Admin_Setting extends Activity {


    EditText txturl,txtOldPass,txtNewPass,txtConformPass,txtAdminPassword,txtAdminEmail,txtForgotConformPass,txtFolderPath,txtGpsTime,txtSyncTime;
    DatabaseHelper dbHelper;
    FileDialog fileDialog;
    Spinner lstBranch,lstRoute,lstLanguage;
    Switch  swPrinterNoOff,swAutoSync;
    TextView txtRouteType;
    /**
     * IntentValue is sent as the "Value" extra by startGraphActivity; it starts empty and is set
     * only by the sync button, never reset afterwards.
     */
    String Filepath="",IntentValue="";
    /**
     * Mirrors of the two switches, filled from settings in onCreate and changed by their
     * listeners; SignOut_dsd writes them back as "true" or "false".
     */
    boolean isEnablePrinter=false,isSyncAutoEnable=false;
    /**
     * Set by Load_RoutesType from the route type row's _id and saved as "RouteTypes" on sign-out;
     * keeps its last value when a route has no type rows.
     */
    int RouteType=0;
    /**
     * Saved route and branch ids read once in onCreate and used only to preselect the spinners.
     */
    long RouteId=0;
    long BranchId=0;
    final Context context = this;
    CommonFunction cm = new CommonFunction();
    public ProgressDialog loadingdialog;
    boolean IsUpdateComplete=false;
    /**
     * Dialog id handed to showDialog and dismissDialog; onCreateDialog builds the progress dialog
     * only for this value.
     */
    public static final int progress_bar_type = 0;
    /**
     * Created in onCreateDialog and updated from onProgressUpdate, so showDialog must run before
     * any progress is published.
     */
    private ProgressDialog prgDialog;
    String employee_no="0";
    /**
     * A first back press, not a repeat, opens the sign-out flow instead of leaving. The super call
     * is skipped for this case, so the default handling in super.onKeyDown is not run from here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            SignOut_dsd();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_setting);

        // The helper must exist before the Settings_GetValue calls below.
        dbHelper=new DatabaseHelper(this);
        txturl=(EditText) findViewById(R.id.txtAdminUrl);
        txtOldPass=(EditText) findViewById(R.id.txtAdminOldPass);
        txtNewPass=(EditText) findViewById(R.id.txtAdminNewPass);
        txtConformPass=(EditText) findViewById(R.id.txtAdminConformPass);
        txtAdminEmail=(EditText) findViewById(R.id.txtAdminEmail);
        txtAdminPassword=(EditText) findViewById(R.id.txtAdminpassword);
        txtForgotConformPass=(EditText) findViewById(R.id.txtAdminForgotConformPass);

        txtFolderPath=(EditText) findViewById(R.id.txtFolderPath);
        txtGpsTime=(EditText) findViewById(R.id.txtGpsTime);
        txtSyncTime=(EditText) findViewById(R.id.txtSyncTime);

        lstBranch=(Spinner) findViewById(R.id.lstBranch);
        lstRoute=(Spinner) findViewById(R.id.lstRoute);
        lstLanguage=(Spinner) findViewById(R.id.lstLanguage);

        txtRouteType=(TextView)findViewById(R.id.txtRouteType);

        swPrinterNoOff=(Switch) findViewById(R.id.swPrinterNoOff);
        swAutoSync=(Switch) findViewById(R.id.swAutoSync);

        // The dialog starts under a "DIR" folder of external storage and is set to return a
        // directory rather than a file, which directorySelected then receives.
        File mPath = new File(Environment.getExternalStorageDirectory() + "//DIR//");
        fileDialog = new FileDialog(this, mPath);
        fileDialog.setSelectDirectoryOption(true);

        // Both settings must hold integer text; Integer.parseInt throws on anything else and
        // onCreate would stop here.
        BranchId=Integer.parseInt(dbHelper.Settings_GetValue("Branches"));
        RouteId=Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        // Boolean.parseBoolean gives true only for "true" in any case; any other text, or null,
        // gives false, so the switch starts off.
        isEnablePrinter=Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter"));

        if(isEnablePrinter==true){
            swPrinterNoOff.setChecked(true);
        }else {
            swPrinterNoOff.setChecked(false);
        }

        isSyncAutoEnable=Boolean.parseBoolean(dbHelper.Settings_GetValue(Constants.SYNC_AUTO));

        if(isSyncAutoEnable==true){
            swAutoSync.setChecked(true);
        }else
            swAutoSync.setChecked(false);

        /***************Translation Code ***********************************************************/

        TextView tvAdminHeader=(TextView)findViewById(R.id.tvAdminHeader);
        // Each label and button text goes through GetTranslation with an English key, so the
        // screen shows the chosen language.
        tvAdminHeader.setText(cm.GetTranslation(context, "DSD - Admin Panel"));

        TextView tvAdminUrl=(TextView)findViewById(R.id.tvAdminUrl);
        tvAdminUrl.setText(cm.GetTranslation(context, "Url"));

        TextView tvBranch=(TextView)findViewById(R.id.tvBranch);
        tvBranch.setText(cm.GetTranslation(context, "Branch"+""));

        TextView tvRoute=(TextView)findViewById(R.id.tvRoute);
        tvRoute.setText(cm.GetTranslation(context, "Route"));

        TextView tvType=(TextView)findViewById(R.id.tvType);
        tvType.setText(cm.GetTranslation(context, "Type"));

        TextView tvAdminOldPass=(TextView)findViewById(R.id.tvAdminOldPass);
        tvAdminOldPass.setText(cm.GetTranslation(context, "Current Password"));

        TextView tvAdminNewPass=(TextView)findViewById(R.id.tvAdminNewPass);
        tvAdminNewPass.setText(cm.GetTranslation(context, "New Password"));

        TextView tvAdminConformPass=(TextView)findViewById(R.id.tvAdminConformPass);
        tvAdminConformPass.setText(cm.GetTranslation(context, "Conform Password"));

        TextView tvAdminEmail=(TextView)findViewById(R.id.tvAdminEmail);
        tvAdminEmail.setText(cm.GetTranslation(context, "Email Id"));

        TextView tvPrinter=(TextView)findViewById(R.id.tvPrinter);
        tvPrinter.setText(cm.GetTranslation(context, "Printer"));

        TextView tvAdminpassword=(TextView)findViewById(R.id.tvAdminpassword);
        tvAdminpassword.setText(cm.GetTranslation(context, "New Password"));

        TextView tvAdminForgotConformPass=(TextView)findViewById(R.id.tvAdminForgotConformPass);
        tvAdminForgotConformPass.setText(cm.GetTranslation(context, "Conform Password"));

        TextView tvSignOut=(TextView)findViewById(R.id.tvSignOut);
        tvSignOut.setText(cm.GetTranslation(context, "Sign Out"));


        TextView tvSyncTime=(TextView)findViewById(R.id.tvSyncTime);
        tvSyncTime.setText(cm.GetTranslation(context, "Sync Time"));

        TextView tvGpsTime=(TextView)findViewById(R.id.tvGpsTime);
        tvGpsTime.setText(cm.GetTranslation(context, "GPS Time"));

        TextView tvAutoSync=(TextView)findViewById(R.id.tvAutoSync);
        tvAutoSync.setText(cm.GetTranslation(context, "Sync Auto"));


        Button btSaveUrl=(Button)findViewById(R.id.btSaveUrl);
        btSaveUrl.setText(cm.GetTranslation(context, "Save Url"));

        Button btChangePass=(Button)findViewById(R.id.btChangePass);
        btChangePass.setText(cm.GetTranslation(context, "Change Password"));

        Button btsaveemail=(Button)findViewById(R.id.btsaveemail);
        btsaveemail.setText(cm.GetTranslation(context, "Save Email Details"));

        Button btCheckupdate=(Button)findViewById(R.id.btCheckupdate);
        btCheckupdate.setText(cm.GetTranslation(context, "Update Now"));


        Button btSync=(Button)findViewById(R.id.btSync);
        btSync.setText(cm.GetTranslation(context, "Sync Now"));

        TextView tvLanguage=(TextView)findViewById(R.id.tvLanguage);
        tvLanguage.setText(cm.GetTranslation(context, "Language"));

        TextView tvFilePath=(TextView)findViewById(R.id.tvFilePath);
        tvFilePath.setText(cm.GetTranslation(context, "File Path"));

        Button btExport=(Button)findViewById(R.id.btExport);
        btExport.setText(cm.GetTranslation(context, "Export DB"));

        Button btSendLog=(Button)findViewById(R.id.btSendLog);
        btSendLog.setText(cm.GetTranslation(context, "Send Log"));

        // A permit-all thread policy lets disk and network work run on the main thread, which the
        // database reads and exportDB do here.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        /***************Click Event Code **********************************************************/


        btExport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fileDialog.showDialog();
            }
        });

        // The export file name is "DSD_" plus a 14-digit timestamp from the yyyyMMddHHmmss
        // pattern, with no extension, so each export gets its own file. The same path is shown in
        // txtFolderPath.
        fileDialog.addDirectoryListener(new FileDialog.DirectorySelectedListener() {
            public void directorySelected(File directory) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                String currentDateandTime = sdf.format(new Date());
                Log.d(getClass().getName(), "selected dir " + directory.toString());
                Filepath = directory.toString();
                exportDB(Filepath + "/DSD_" + currentDateandTime);
                txtFolderPath.setText(Filepath + "/DSD_" + currentDateandTime);
            }
        });



        // Loading the branch spinner here leads to its selection callback, which fills the route
        // spinner and then the route type label.
        Load_ListBox();
        txturl.setText(dbHelper.Settings_GetValue("Url"));

        // In debug builds the URL box shows a fixed address instead of the stored one; it is only
        // saved if the admin presses Save Url.
        if(Constants.IsDebug==true) {
            txturl.setText("http://test.app-server.example/sfa2_dev/");
        }

        txtSyncTime.setText(dbHelper.Settings_GetValue(Constants.SYNC_TIME));
        txtGpsTime.setText(dbHelper.Settings_GetValue(Constants.GPS_TIME));

        // hasExtra is checked first, so getStringExtra is only called when the extra is present.
        if(getIntent().hasExtra("Value") && getIntent().getStringExtra("Value").equals("SyncSuccess"))
        {
            Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "Sync Successfully Completed") , Toast.LENGTH_LONG).show();
        }


        // The switches only update fields here; nothing is stored until sign-out.
        swPrinterNoOff.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    isEnablePrinter=true;
                }else {
                    isEnablePrinter=false;
                }
            }
        });
        swAutoSync.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    isSyncAutoEnable=true;
                else
                    isSyncAutoEnable=false;
            }
        });

        // Uses the selected row's _id as the branch id; the long is cast to int for Load_Routes.
        lstBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                int Bid=(int) lstBranch.getSelectedItemId();
                Load_Routes(Bid);
            }
            public void onNothingSelected(AdapterView<?> parentView) {


            }
        });

        // Each route change re-reads its type, so RouteType always follows the current route
        // selection.
        lstRoute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                int Rid=(int) lstRoute.getSelectedItemId();
                Load_RoutesType(Rid);
            }
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });







        btSaveUrl.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View v) {
                String NewUrl=txturl.getText().toString();

                if(!NewUrl.regionMatches(true, 0, "http://", 0, 7) && !NewUrl.regionMatches(true, 0, "https://", 0, 8))
                {
                    msbox("DSD", cm.GetTranslation(context, "Put Http") );

                }else if(!NewUrl.substring(NewUrl.length()-1).equals("/")) {
                    msbox("DSD", cm.GetTranslation(context, "Put back slash on end of url"));
                }else {
                    dbHelper.Settings_UpdateValue("Url",NewUrl);
                    msbox("DSD",cm.GetTranslation(context, "New Url Sucessufully Update"));
                }
            }
        });



        btChangePass.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View v) {

                // All three inputs are hashed with md5 after trim, so the stored "Password"
                // setting is compared and saved as a 32-character hex digest.
                String OldPass=md5(txtOldPass.getText().toString().trim());
                String NewPass=md5(txtNewPass.getText().toString().trim());
                String ConPass=md5(txtConformPass.getText().toString().trim());

                if (dbHelper.Settings_GetValue("Password").equals(OldPass)) {
                    if(NewPass.equals(ConPass)) {
                        dbHelper.Settings_UpdateValue("Password",NewPass);
                        msbox("DSD", cm.GetTranslation(context, "New Password Change Successfully")) ;
                    }else{
                        msbox("DSD",cm.GetTranslation(context, "New Password and Conform Password not match"));
                    }
                }else {
                    msbox("DSD",cm.GetTranslation(context, "Old Password Incorrect"));
                }

                // The fields are cleared whatever the outcome, so a failed attempt must be retyped
                // in full.
                txtOldPass.setText("");
                txtNewPass.setText("");
                txtConformPass.setText("");

            }
        });



        btsaveemail.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                String Email=txtAdminEmail.getText().toString().trim();
                String NewPass=txtAdminPassword.getText().toString().trim();
                String ConPass=txtForgotConformPass.getText().toString().trim();

                // Email and the recovery password are saved only when both password boxes match,
                // and the password is stored as entered, without md5.
                if(NewPass.equals(ConPass)) {
                    dbHelper.Settings_UpdateValue("Email",Email);
                    dbHelper.Settings_UpdateValue("ForgotEmailIdPassword",NewPass);
                    msbox("DSD", cm.GetTranslation(context, "New Password Change Successfully")) ;
                }else {
                    msbox("DSD", cm.GetTranslation(context, "New Password and Conform Password not match")) ;
                }

                txtAdminEmail.setText("");
                txtAdminPassword.setText("");
                txtForgotConformPass.setText("");
            }
        });

        btSync.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {


                // "SuperAdmin" is set before starting Synchronous so it arrives as the "Value"
                // extra. Since it is never cleared, a later sign-out also passes it to
                // Activity_Splash.
                IntentValue="SuperAdmin";
                startGraphActivity(Synchronous.class);



            }
        });


        btCheckupdate.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {

                // Same URL rules as Save Url; a valid URL is saved before the download so
                // updateApk reads the same text.
                String NewUrl=txturl.getText().toString();
                if(!NewUrl.regionMatches(true, 0, "http://", 0, 7) && !NewUrl.regionMatches(true, 0, "https://", 0, 8))
                {
                    msbox("DSD", cm.GetTranslation(context, "Put Http"));
                }else if(!NewUrl.substring(NewUrl.length()-1).equals("/")) {
                    msbox("DSD", cm.GetTranslation(context, "Put back slash on end of url"));
                }else {
                    dbHelper.Settings_UpdateValue("Url", NewUrl);
                    updateApk();
                }

            }
        });

        LinearLayout layoutlogout = (LinearLayout) findViewById(R.id.btlogout);
        layoutlogout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SignOut_dsd();
            }
        });

        txturl.requestFocus();

        btSendLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                sendLogFile();

            }
        });

    }

    private void updateApk() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("DSD");
        alertDialogBuilder.setMessage("Will You Lose Your DSD Database Data.If You Upgrade?.");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {


                String updateurl = txturl.getText().toString().trim();
                if (updateurl.equals("")) {
                    msbox("DSD", cm.GetTranslation(context, "Set Url"));

                } else {


                    updateurl = updateurl + "download/DSD.apk";
                    new DownloadApkfromInternet().execute(updateurl);

                }

            }
        });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * Copies the open app database file "dsd" byte for byte to the given path through
     * FileChannel.transferFrom from position 0 for the full source size. On IOException the stack
     * trace is printed and no message is shown.
     */
    private void exportDB(String Filepath) {
        Environment.getExternalStorageDirectory();
        FileChannel source = null;
        FileChannel destination = null;

        String backupDBPath = Filepath;

        File currentDB = getDatabasePath("dsd");
        File backupDB = new File(backupDBPath);

        try {
            source = new FileInputStream(currentDB).getChannel();
            destination = new FileOutputStream(backupDB).getChannel();
            destination.transferFrom(source, 0, source.size());
            source.close();
            destination.close();

            // The dialog and toast appear only after both channels are closed without error.
            msbox("DataKit","DB Exported. Check select Folder");

            Toast.makeText(this, "DB Exported!", Toast.LENGTH_LONG).show();

        } catch(IOException e) {
            e.printStackTrace();
        }


    }


    /**
     * Falls back to the title "Input" when the translation lookup gives an empty string.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem item = menu.findItem(R.id.action_inputs);
        String value=cm.GetTranslation(context, "Menu_Input");

        if (value.isEmpty()) {
            item.setTitle("Input");
        } else {
            item.setTitle(value);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the input menu item is handled here; all other ids go to the default handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_inputs) {
            get_InputMethod();
            return true;
        }else{
            return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Opens the system keyboard picker so the admin can switch input method.
     */
    void get_InputMethod()
    {
        InputMethodManager imeManager = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imeManager.showInputMethodPicker();
    }

    /**
     * Hashes the bytes of s in the platform default charset and writes each digest byte as two
     * lowercase hex digits, so the result is always 32 characters. The 0xFF mask turns a negative
     * byte into 0–255, e.g. -1 becomes 255 and prints as "ff". Returns "" if MD5 is unavailable.
     */
    private String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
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

    /**
     * Shows an alert with no buttons and returns at once; callers go on without waiting for it.
     */
    private void msbox(String title, String message)
    {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        dlgAlert.setTitle(title);
        dlgAlert.setMessage(message);
        dlgAlert.show();
    }

    /**
     * GPS time and sync time must be non-blank before the exit dialog appears. On Yes every
     * spinner and switch value is written to the settings, and then the splash screen is started.
     */
    private void SignOut_dsd(){
        if(txtGpsTime.getText().toString().trim().length()==0)
        {
            msbox("DSD", cm.GetTranslation(context, "GPS Time is Required Filed"));

        }else  if(txtSyncTime.getText().toString().trim().length()==0)
        {
            msbox("DSD", cm.GetTranslation(context, "Sync Time is Required Filed"));

        }else{
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle("DSD");
            alertDialogBuilder.setMessage(cm.GetTranslation(context, "Are You Sure You Want To Exit?"));
            alertDialogBuilder.setCancelable(false);

            alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    // With a cursor adapter getSelectedItemId is the row's _id, so the branch and
                    // route settings store database ids, not spinner positions.
                    dbHelper.Settings_UpdateValue("Branches", Long.toString(lstBranch.getSelectedItemId()));
                    dbHelper.Settings_UpdateValue("Routes", Long.toString(lstRoute.getSelectedItemId()));
                    dbHelper.Settings_UpdateValue("RouteTypes", Integer.toString(RouteType));
                    // The language is saved as the displayed translated text, and Load_ListBox
                    // later reselects it by matching that exact text.
                    dbHelper.Settings_UpdateValue("Language", lstLanguage.getSelectedItem().toString());
                    dbHelper.Settings_UpdateValue("EnablePrinter", String.valueOf(isEnablePrinter));

                    // The times are saved as typed; only the blank check above was applied.
                    dbHelper.Settings_UpdateValue(Constants.SYNC_TIME, txtSyncTime.getText().toString());
                    dbHelper.Settings_UpdateValue(Constants.GPS_TIME, txtGpsTime.getText().toString());

                    dbHelper.Settings_UpdateValue(Constants.SYNC_AUTO, String.valueOf(isSyncAutoEnable));





                    startGraphActivity(Activity_Splash.class);


                }
            });

            alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();


        }

    }

    /**
     * Starts the given activity with IntentValue as the "Value" extra. This screen is finished
     * only when Config.GetProcessKill returns true; otherwise it stays on the back stack.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {

        Intent intent = new Intent(this, activity);
        intent.putExtra("Value", IntentValue);
        startActivity(intent);
        Config con=new Config();
        if(con.GetProcessKill()){

            this.finish();
        }

    }

    /**
     * Binds the routes of the given branch to the route spinner, showing the "Name" column, then
     * reselects the saved RouteId. A failure shows the exception text in a dialog, and the
     * reselect still runs against whatever adapter the spinner has.
     */
    private  void Load_Routes(int BranchId)
    {
        try{

            Cursor c = dbHelper.routes_GetRowsByBranchId(BranchId);
            startManagingCursor(c);
            String[] from = new String[]{"Name"};
            int[] to = new int[]{android.R.id.text1};
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,   android.R.layout.simple_spinner_item, c, from, to);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            Spinner spinner = (Spinner) findViewById(R.id.lstRoute);
            spinner.setAdapter(adapter);
            stopManagingCursor(c);

        }catch (Exception ex){
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setMessage(ex.toString());
            b.show();
        }

        setSpinnerItemById(lstRoute, RouteId);

    }

    /**
     * Walks every row for the route; the last row wins, so RouteType and the label take its _id
     * and Name. With no rows the label is cleared and RouteType keeps its previous value.
     */
    private  void Load_RoutesType(int Rid)
    {
        Cursor cur = dbHelper.routes_GetRouteTypeByRouteId(Rid);
        String RouteTyoeName = "";
        if (cur.moveToFirst()) {
            do {

                RouteType = Integer.parseInt(cur.getString(cur
                        .getColumnIndex("_id")));
                RouteTyoeName = cur
                        .getString(cur.getColumnIndex("Name"));



            } while (cur.moveToNext());
        }

        cur.close();
        txtRouteType.setText(RouteTyoeName);

    }

    /**
     * Fills the branch spinner from all branch rows and reselects the saved BranchId. It then
     * builds the language list as translated "Spanish" and "English", in that order, and selects
     * the stored language by exact text.
     */
    public void Load_ListBox(){

        try{

            Cursor c = dbHelper.branches_GetAllRows();
            startManagingCursor(c);
            String[] from = new String[]{"Name"};
            int[] to = new int[]{android.R.id.text1};
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,   android.R.layout.simple_spinner_item, c, from, to);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            Spinner spinner = (Spinner) findViewById(R.id.lstBranch);
            spinner.setAdapter(adapter);
            stopManagingCursor(c);

            setSpinnerItemById(lstBranch, BranchId);


        }catch (Exception ex){
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setMessage(ex.toString());
            b.show();
        }

        List<String> list = new ArrayList<String>();

        list.add(cm.GetTranslation(context, "Spanish"));
        list.add(cm.GetTranslation(context, "English"));



        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);

        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        // attaching data adapter to spinner
        lstLanguage.setAdapter(dataAdapter);
        String compareValue  =dbHelper.Settings_GetValue("Language");
        if(!compareValue.equals(null)){
            // getPosition matches by equals on the displayed strings, so a stored value saved
            // under another translation will not match.
            int spinnerPosition = dataAdapter.getPosition(compareValue);
            lstLanguage.setSelection(spinnerPosition);
        }

    }
    /**
     * Each item of a cursor-backed spinner is the cursor moved to that row, so its "_id" column is
     * read per position. The loop does not stop at a match, so with duplicate ids the last one is
     * selected; with no match the selection is left unchanged.
     */
    public void setSpinnerItemById(Spinner spinner, long _id) {
        long id;
        int spinnerCount = spinner.getCount();
        for (int i = 0; i < spinnerCount; i++) {
            Cursor value = (Cursor) spinner.getItemAtPosition(i);
            id = value.getLong(value.getColumnIndex("_id"));
            if (id == _id) {
                spinner.setSelection(i);
            }
        }
    }

    private void sendLogFile() {
        // Reset the VM policy so a file:// URI can be shared with the mail app
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        String fullName = extractLogToFile();
        if (fullName == null)
            return;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@company.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "DSD log file");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fullName));
        intent.putExtra(Intent.EXTRA_TEXT, "Log file attached.");
        startActivity(intent);
    }
    /**
     * Writes three header lines, Android SDK level, device and app versionCode, then the whole
     * logcat dump to "dsd.log" from FileCache. Returns that file's absolute path, or null on an
     * IOException after closing whatever was opened.
     */
    private String extractLogToFile() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            // If the package lookup fails, info stays null and the header shows "(null)" for the
            // app version.
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e2) {
        }
        String model = Build.MODEL;
        // Adds the manufacturer only when the model text does not already start with it, so it is
        // never repeated.
        if (!model.startsWith(Build.MANUFACTURER))
            model = Build.MANUFACTURER + " " + model;

        File file = new FileCache(this).getFileWithOutHash("dsd.log");
        String fullName = file.getAbsolutePath();

        InputStreamReader reader = null;
        FileWriter writer = null;
        try {
            // For Android 4.0 and earlier, you will get all app's log output, so filter it to
            // mostly limit it to your own app's output.  In later versions, the filtering isn't needed.
            String cmd;
            // On SDK 15 and below logcat is filtered by tag to the listed tags, silencing the
            // rest; later levels take the full dump. The "-d" flag makes logcat dump and exit, so
            // the read loop below reaches end of stream.
            if (Build.VERSION.SDK_INT <= 15)
                cmd = "logcat -d -v time MyApp:v dalvikvm:v System.err:v *:s";
            else
                cmd = "logcat -d -v time";

            // get input stream
            Process process = Runtime.getRuntime().exec(cmd);
            reader = new InputStreamReader(process.getInputStream());

            // write output stream
            writer = new FileWriter(file);
            writer.write("Android version: " + Build.VERSION.SDK_INT + "\n");
            writer.write("Device: " + model + "\n");
            writer.write("App version: " + (info == null ? "(null)" : info.versionCode) + "\n");

            // Copies up to 10000 chars per read until read returns -1, writing only the n chars
            // actually read.
            char[] buffer = new char[10000];
            do {
                int n = reader.read(buffer, 0, buffer.length);
                if (n == -1)
                    break;
                writer.write(buffer, 0, n);
            } while (true);

            reader.close();
            writer.close();
        } catch (IOException e) {
            if (writer != null)
                try {
                    writer.close();
                } catch (IOException e1) {
                }
            if (reader != null)
                try {
                    reader.close();
                } catch (IOException e1) {
                }

            return null;
        }

        return fullName;
    }



    /**
     * Called by showDialog with progress_bar_type. It builds a horizontal, non-cancelable bar from
     * 0 to 100 and stores it in prgDialog for onProgressUpdate; any other id yields no dialog.
     */
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case progress_bar_type: // we set this to 0
                prgDialog = new ProgressDialog(this);
                prgDialog.setMessage("Downloading APK file. Please wait...");
                prgDialog.setIndeterminate(false);
                prgDialog.setMax(100);
                prgDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                prgDialog.setCancelable(false);
                prgDialog.show();
                return prgDialog;
            default:
                return null;
        }
    }

    /**
     * Marks "ForceAdminSync" as "1" before anything else, so it is set even when the signer check
     * fails. It then opens the package installer on the downloaded file. Any exception here is
     * caught and ignored with no message.
     */
    private void installApk()
    {

        dbHelper.Settings_UpdateValue("ForceAdminSync", "1");
        // Must match the path doInBackground writes to, or the check and install read a different
        // file.
        String filePath = Environment.getExternalStorageDirectory() + "/dsd download/" + "DSD.apk";
        try{
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            if (currentapiVersion >=  android.os.Build.VERSION_CODES.N){

                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            }
            if (!hasSameSigner(filePath)) {
                msbox("DSD", "The downloaded APK is not signed with the certificate of this app.");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        }catch(Exception e)
        {

        }



    }
    /**
     * True only when the archive parses, names this same package, carries at least one signature,
     * and its signature array equals the installed one element by element, same count and order.
     * An unreadable file gives a null archive and so false.
     */
    private boolean hasSameSigner(String apkPath) throws PackageManager.NameNotFoundException {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
        return archive != null
                && getPackageName().equals(archive.packageName)
                && archive.signatures != null && archive.signatures.length > 0
                && Arrays.equals(archive.signatures, installed.signatures);
    }

    // Async Task to download file from URL
    class DownloadApkfromInternet extends AsyncTask<String, String, String> {


        /**
         * Runs on the UI thread before the download starts; showDialog creates prgDialog through
         * onCreateDialog.
         */
        protected void onPreExecute() {
            super.onPreExecute();

            showDialog(progress_bar_type);
        }
        /**
         * Streams the URL into "dsd download/DSD.apk" on external storage in 1024-byte reads,
         * first creating the folder and deleting any old copy. sdPath is set just before the
         * output file opens, so a failure before that returns "" and no install follows; a later
         * failure still returns the path. Errors are only logged.
         */
        protected String doInBackground(String... f_url) {
            int count;
            String sdPath="";
            try {
                String download=f_url[0];
                URL url = new URL(download);
                URLConnection conection = url.openConnection();
                conection.connect();

                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conection.getContentLength();

                String PATH = Environment.getExternalStorageDirectory() + "/dsd download/";
                File file = new File(PATH);
                // mkdirs also creates any missing parent folders.
                if(!file.isDirectory())
                    file.mkdirs();

                String filePath=Environment.getExternalStorageDirectory()+ "/dsd download/" + "DSD.apk";

                File apkPath = new File(filePath);
                if (apkPath.exists())
                    apkPath.delete();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(),10*1024);
                sdPath=filePath;
                OutputStream output = new FileOutputStream(sdPath);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress(""+(int)((total*100)/lenghtOfFile));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();


            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }
            return sdPath;
        }

        /**
         * Updating progress bar
         * */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            prgDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * Runs on the UI thread after the download ends; it always closes the dialog and shows the
         * toast, but calls installApk only when a path came back.
         */
        @Override
        protected void onPostExecute(String file_url) {

            dismissDialog(progress_bar_type);
            Toast.makeText(getApplicationContext(), "Download complete, Start installing", Toast.LENGTH_LONG).show();

            if(!file_url.equals("")) {
                // install it
                installApk();
            }
        }

    }

}
