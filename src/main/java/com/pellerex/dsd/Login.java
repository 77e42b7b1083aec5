/*
 * Shows the sign-in screen: it fills the labels with translated text and shows the branch, route,
 * route type and device id taken from stored settings, then sends the user on once the typed
 * credentials pass a chain of checks. onCreate reads settings through DatabaseHelper and may at
 * once open Synchronous when an admin sync is pending. It then wires the login button, whose
 * handler hashes the typed password with md5 and compares it with stored hashes. Every move to
 * another screen goes through startGraphActivity, which sends the current IntentValue as the
 * "Value" extra, so IntentValue must be set before each call.
 */
package com.pellerex.dsd;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.Session;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.LoginImage;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class Login extends Activity {

    Button btlogin;
    EditText username, password;
    private RelativeLayout llMain;

    DatabaseHelper dbHelper;

    Context context = this;
    CommonFunction cm = new CommonFunction();

    TextView version;
    String versionnumber = "";
    /**
     * C-prefixed fields hold what the user typed, and CPassword is overwritten with its hash
     * before any comparison. S-prefixed fields hold the values read from the matching employee
     * row. They are fields rather than locals so the anonymous click listener can assign them.
     */
    String CPassword = null, CUserName = null, SPassword = null, SUserName = null;
    int UId = 0;
    public static String PACKAGE_NAME;
    // Reset password
    String SRandomPassword = null, createRandomPassword = "", IntentValue = "";

    TextView txtBranch, txtRoute, txtRouteType, txtDeviceId;
    /**
     * RoutesId is read from the same "Routes" setting as RouteId, and it is the id used for the
     * route-membership check at login.
     */
    int BranchId = 0, RouteId = 0, RouteTypeId = 0;
    String DeviceId = null;
    int id, RoutesId = 0;

    /**
     * Checks five runtime permissions and asks only for those not yet granted, all in one request
     * with REQUEST_ID_MULTIPLE_PERMISSIONS as the request code. It returns true only when all five
     * are already granted, and false while the system prompt is shown. Example: if only CAMERA is
     * missing, the array passed is {CAMERA}.
     */
    private boolean checkAndRequestPermissions() {
        int permissionExtStorageMessage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int callPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (permissionExtStorageMessage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (coarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (callPhonePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Text shown as the body of the dialog built by MyDialogBox.
     */
    String permissionNeed = "";

    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Builds a readable list of the listed permissions that are not granted. Each missing name has
     * its package prefix stripped and its underscores turned into spaces before translation, so
     * "android.permission.ACCESS_FINE_LOCATION" becomes "ACCESS FINE LOCATION". Each entry is
     * appended as ", " plus the text, so a non-empty result starts with ", ", and an empty result
     * means every listed permission is granted.
     */
    private String checkPermissionStatus() {
        String errorMsg = "";
        String[] permission = new String[]{
                "android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE",
                "com.google.android.providers.gsf.permission.READ_GSERVICES",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
        };

        for (String value : permission) {
            String msg = "";
            int res = checkCallingOrSelfPermission(value);
            if (res != PackageManager.PERMISSION_GRANTED) {

                // The first prefix is tested first; the second branch is reached only by names
                // that lack it.
                if (value.contains("android.permission.")) {
                    msg = value.replace("android.permission.", "").replace("_", " ");
                } else if (value.contains("com.google.android.providers.gsf.permission.")) {
                    msg = value.replace("com.google.android.providers.gsf.permission.", "").replace("_", " ");
                }
                msg = cm.GetTranslation(context, msg);
                errorMsg = errorMsg + ", " + msg;
            }
        }
        return errorMsg;
    }

    /**
     * Shows a dialog whose OK button opens this app's page in the system settings, located by a
     * "package" URI built from getPackageName(), so the user can grant permissions by hand. The
     * dialog has no button to decline.
     */
    private void MyDialogBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(cm.GetTranslation(context, "Permissions_Message"));
        builder.setMessage(permissionNeed);
        builder.setPositiveButton(cm.GetTranslation(context, "OK"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent i = new Intent();
                i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                i.setData(uri);
                context.startActivity(i);
            }
        });
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        dbHelper = new DatabaseHelper(this);

        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Static so it can be read without an instance; it is assigned again on every creation of
        // this screen.
        PACKAGE_NAME = getApplicationContext().getPackageName();
        btlogin = (Button) findViewById(R.id.btLogin);
        username = (EditText) findViewById(R.id.txtUserid);
        password = (EditText) findViewById(R.id.txtPassword);
        version = (TextView) findViewById(R.id.txtVer);
        txtBranch = (TextView) findViewById(R.id.txtBranch);
        txtRoute = (TextView) findViewById(R.id.txtRoute);
        txtRouteType = (TextView) findViewById(R.id.txtRouteType);
        txtDeviceId = (TextView) findViewById(R.id.txtDeviceId);
        llMain = (RelativeLayout) findViewById(R.id.llMain);

        versionnumber = "v" + getResources().getString(R.string.app_version);
        version.setText(versionnumber);

        // Get Device Info
        DeviceId = cm.get_MacAddress(context);
        txtDeviceId.setText(DeviceId);

        // Language
        Constants.IsEnglish = cm.GetLanguageType(context);
        cm.GetTranslation(context, "DSD_Login");
        if (Session.sessionIsDSD == 0) {
            cm.GetTranslation(context, "SFA_Login");
        }

        // Integer.parseInt throws NumberFormatException when a setting is empty or not numeric.
        // The "RouteTypes", "Branches" and "Routes" settings must therefore hold integer strings
        // before this screen opens.
        RouteTypeId = Integer.parseInt(dbHelper.Settings_GetValue("RouteTypes"));

        // Language
        TextView tvVer = (TextView) findViewById(R.id.tvVer);
        tvVer.setText(cm.GetTranslation(context, "Bulid"));
        TextView tvBranch = (TextView) findViewById(R.id.tvBranch);
        tvBranch.setText(cm.GetTranslation(context, "Branch"));
        TextView tvRoute = (TextView) findViewById(R.id.tvRoute);
        tvRoute.setText(cm.GetTranslation(context, "Route"));
        TextView tvType = (TextView) findViewById(R.id.tvType);
        tvType.setText(cm.GetTranslation(context, "Type"));
        TextView tvUserid = (TextView) findViewById(R.id.tvUserid);
        tvUserid.setText(cm.GetTranslation(context, "User ID"));
        username.setHint(cm.GetTranslation(context, "User ID"));
        TextView tvPassword = (TextView) findViewById(R.id.tvPassword);
        tvPassword.setText(cm.GetTranslation(context, "Password"));
        password.setHint(cm.GetTranslation(context, "Password"));
        TextView tvDeviceId = (TextView) findViewById(R.id.tvDeviceId);
        tvDeviceId.setText(cm.GetTranslation(context, "Device Id"));

        // Get Info
        BranchId = Integer.parseInt(dbHelper.Settings_GetValue("Branches"));
        RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        RouteTypeId = Integer.parseInt(dbHelper.Settings_GetValue("RouteTypes"));
        txtBranch.setText(dbHelper.branches_getNameById(BranchId));
        txtRoute.setText(dbHelper.routes_getNameById(RouteId));
        txtRouteType.setText(dbHelper.routetypes_getNameById(RouteTypeId));

        RoutesId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        LoginImage tableLogin = new LoginImage(context);

        // Custom login background
        byte[] image = tableLogin.loginImage_getImage();
        if (image != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            BitmapDrawable background = new BitmapDrawable(bitmap);
            llMain.setBackgroundDrawable(background);
        }

        // Both branches put the last-used login email into the user field; only an empty email
        // also moves focus there.
        String lastloginname = dbHelper.employees_GetLastLoginEmail();
        if (lastloginname.equals("")) {

            username.setText(lastloginname);
            username.requestFocus();
        } else {
            username.setText(lastloginname);
        }

        // Debug credentials
        if (Constants.IsDebug) {
            username.setText("testuser");
            password.setText("PASSWORD_PLACEHOLDER");
        }

        // A pending admin sync sends the user straight to Synchronous with "ForceSuperAdmin". That
        // happens when the flag is "1", or when it is empty while a route type is set. Example: ""
        // with RouteTypeId 2 redirects; "" with 0 does not; "0" never does. onCreate keeps running
        // after the call, so the listener and the permission request are still set up.
        String ForceAdminSync = dbHelper.Settings_GetValue("ForceAdminSync");
        if (ForceAdminSync.equals("1") || (RouteTypeId != 0 && ForceAdminSync.equals(""))) {
            IntentValue = "ForceSuperAdmin";
            startGraphActivity(Synchronous.class);
        }

        // The handler checks in this order: both fields non-empty after trimming, the "admin"
        // special case, device active, server Url set, employee table non-empty, a matching row,
        // the password, route membership, then first-login state. Each failure shows its own
        // translated message and stops there.
        btlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CUserName = username.getText().toString().trim();
                CPassword = password.getText().toString().trim();

                // Password Checking
                if (CUserName.length() > 0 && CPassword.length() > 0) {
                    // Stored passwords are compared as MD5 hex strings, so the typed text is
                    // replaced by its digest before any comparison.
                    CPassword = md5(CPassword); // Hash Password

                    // Super Admin
                    if (CUserName.equals("admin")) {

                        String admin_pass = "";
                        admin_pass = dbHelper.Settings_GetValue("Password");
                        if (admin_pass.equals(CPassword)) {
                            IntentValue = "Home";
                            startGraphActivity(Admin_Setting.class); // Admin Settings
                        } else {
                            // Display Incorrect Password
                            cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Password"));
                        }
                    } else {

                        // devices_CheckDeviceIdIsActive returns a count, and any positive value
                        // lets the login go on. DeviceId is the value shown in the device id
                        // field.
                        if (dbHelper.devices_CheckDeviceIdIsActive(DeviceId) > 0) {

                            final String Url = dbHelper.Settings_GetValue("Url");
                            // An empty "Url" setting blocks every login except admin.
                            if (Url.length() > 0) {

                                int count = dbHelper.employees_RowsCount();
                                if (count != 0) {

                                    SQLiteDatabase db = dbHelper.getReadableDatabase();
                                    // If several rows come back, the loop keeps overwriting the
                                    // fields, so the checks below use the last row in the cursor.
                                    Cursor c = dbHelper.employees_GetPassword(db, CUserName);
                                    if (c.moveToFirst()) {
                                        do {
                                            SPassword = c.getString(c.getColumnIndex("Password"));
                                            SUserName = c.getString(c.getColumnIndex("Email"));
                                            SRandomPassword = c.getString(c.getColumnIndex("ResetPassword"));
                                            UId = Integer.parseInt(c.getString(c.getColumnIndex("_id")));
                                        } while (c.moveToNext());
                                        c.close();
                                        db.close();
                                        // The lookup matched a row, but the stored Email must also
                                        // equal the typed name exactly; String.equals is
                                        // case-sensitive.
                                        if (CUserName.equals(SUserName)) {
                                            // Either the regular hash or the reset-password hash
                                            // is accepted.
                                            if (CPassword.equals(SPassword) || CPassword.equals(SRandomPassword)) {

                                                // The user must belong to the route in the "Routes"
                                                // setting, and the check requires a result of
                                                // exactly 1.
                                                if (dbHelper.RouteUsers_IsUserPresent(RoutesId, UId) == 1) {

                                                    // A result of 1 opens Home. Any other value is
                                                    // treated as a new user, who goes to Synchronous
                                                    // with "NewUser". In both cases the login flag is
                                                    // updated before the next screen starts.
                                                    if (dbHelper.employees_checkLastLogin(UId) == 1) {
                                                        dbHelper.employees_UpdateIsLogin(UId);
                                                        startGraphActivity(Home.class);

                                                    } else {

                                                        IntentValue = "NewUser";
                                                        dbHelper.employees_UpdateIsLogin(UId);
                                                        startGraphActivity(Synchronous.class);
                                                    }

                                                } else {

                                                    // Route not assigned to the user
                                                    cm.msbox(context, "DSD", cm.GetTranslation(context, "You are not assigned to the route"));
                                                }

                                            } else {
                                                cm.msbox(context, "DSD", cm.GetTranslation(context, "Invalid User Name and Password"));
                                            }
                                        } else {
                                            cm.msbox(context, "DSD", cm.GetTranslation(context, "Invalid User Name and Password"));
                                        }
                                    } else {
                                        c.close();
                                        db.close();
                                        cm.msbox(context, "DSD", cm.GetTranslation(context, "Invalid User Name and Password"));
                                    }
                                } else {
                                    // Users Record is empty. Contact Administrator
                                    cm.msbox(context, "DSD", cm.GetTranslation(context, "Users Record is empty. Contact Administrator"));
                                }
                            } else {
                                // Set  Server Address. Contact Administrator
                                cm.msbox(context, "Login", cm.GetTranslation(context, "Set Server Address. Contact Administrator"));
                            }
                        } else {
                            cm.msbox(context, "Login", cm.GetTranslation(context, "Device Not allowed By admin"));
                        }
                    }
                } else {

                    // Please enter userid and password
                    cm.msbox(context, "Login", cm.GetTranslation(context, "Enter UserID and Password"));
                }
            }
        });

        // Runtime permissions are requested only above API level 21, after the listener is wired,
        // and the boolean result is not used.
        if (Build.VERSION.SDK_INT > 21) {
            checkAndRequestPermissions();
        }

    }

    /**
     * Starts the given screen with IntentValue as the "Value" extra. This screen is closed only
     * when Config().GetProcessKill() is true; otherwise it stays on the back stack underneath.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(Login.this, activity);
        intent.putExtra("Value", IntentValue);
        startActivity(intent);

        if (new Config().GetProcessKill()) {
            finish(); // Close this screen
        }
    }

    /**
     * The first back press (repeat count 0) opens the exit dialog and returns false without
     * calling super, so the default handling that would close the screen never runs. Repeats from
     * a held key fall through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Exit_DSD();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The "action_inputs" menu item opens the system keyboard picker.
        if (id == R.id.action_inputs) {
            get_InputMethod();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void get_InputMethod() {
        InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        imeManager.showInputMethodPicker();
    }

    /**
     * Returns the lowercase hex MD5 of s, two digits per byte, so the 16 digest bytes give a
     * 32-character string. "0xFF &" turns the signed byte into 0–255, so byte -1 prints as "ff".
     * getBytes uses the platform default charset. If the algorithm is unavailable, the method
     * returns "".
     */
    private String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i])
                        .toLowerCase());
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Exit confirmation. "Yes" cancels the GPS and sync alarm services, then kills the process
     * only when GetProcessKill is true; otherwise the dialog just closes and this screen stays.
     * "No" only dismisses the dialog.
     */
    private void Exit_DSD() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("DSD");
        alertDialogBuilder.setMessage(cm.GetTranslation(context, "Are You Sure You Want To Exit?"));
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                // Stop DSDService For GPS
                cm.cancel_GpsAlarmService(context);
                // Stop DSDService For Syncronization
                cm.cancel_SyncAlarmService(context);

                if (new Config().GetProcessKill()) {
                    android.os.Process.killProcess
                            (android.os.Process.myPid());
                    ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                }
            }
        });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Scales the image to the given bounds while keeping its aspect ratio; if either bound is zero
     * or negative, the image is returned unchanged. The shape of the bounds picks the fixed side:
     * for a wide box (ratioMax > 1) the height is kept and the width derived, otherwise the width
     * is kept and the height derived. Example: a 400×200 image into 300×100 gives ratioBitmap 2
     * and ratioMax 3, so finalHeight is 100 and finalWidth is 100*2 = 200, a 200×100 result.
     */
    public static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            int width = image.getWidth();
            int height = image.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            if (ratioMax > 1) {
                finalWidth = (int) ((float) maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float) maxWidth / ratioBitmap);
            }

            image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            return image;
        } else {
            return image;
        }
    }
}
