/*
 * Drives the home screen of a route sales app. onCreate fills the drawer header and the dashboard
 * from the local database, with the login name, route, today's call counts and the unread message
 * count. It then decides whether a start-of-day prompt must be answered before the navigation menu
 * is built, and may load today's weather. addMenuItemInNavMenuDrawer builds the drawer menu from
 * database rows and gives each item a numeric id that onNavigationItemSelected switches on, so the
 * two must change together. Weather goes from getLastKnownLocation through the Geocoder into
 * cityName and stateName, then comes from the local table or from SyncWeatherCondition. Every
 * screen change goes through startGraphActivity.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.GPSTracker;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.Actions.Actions;
import com.pellerex.dsd.Doucments.Documents;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.MessageWhere;
import com.pellerex.dsd.database_helper.Weathers;
import com.pellerex.dsd.sfa_invoice.CollectionRoot;
import com.pellerex.dsd.sfa_order.SfaOrderRoot;
import com.pellerex.dsd.sfa_products.SfaProducts;
import com.pellerex.objects.clsWeather;
import com.pellerex.objects.clsWeatherList;
import com.pellerex.objects.clsWeatherStatus;
import com.pellerex.objects.objDynamicMenus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The activity is its own drawer listener, so each menu item id assigned in
 * addMenuItemInNavMenuDrawer lands in onNavigationItemSelected.
 */
public class SfaHomeActivity extends AppCompatActivity

        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * The activity itself, used for dialogs, toasts, database helpers and translations throughout.
     */
    private Context context = this;
    private CommonFunction cm = new CommonFunction();
    private DatabaseHelper dbHelper;


    /**
     * tvusername, txtRoute and txtType sit in the drawer header view; the other views are looked
     * up on the activity layout.
     */
    private TextView tvusername,txtRoute,txtType,tvSfaTitle, tvActivitiesForToday, tvCompletedCalls, tvScheduledCalls, tvCallCoverage, txtCompletedCalls, txtScheduledCalls, txtCallCoverage;
    /**
     * RouteId comes from the "Routes" setting and UserId from the logged-in employee; both feed
     * the call counts, the message count and every route-day row written by InsertRouteDay.
     */
    private int RouteId = 0, UserId = 0;
    /**
     * Sent as the "ComingFrom" extra on every Intent built by startGraphActivity.
     */
    private String ComingFrom = "Home";
    /**
     * Sent as the "Value" extra; it stays empty until the Sync item sets it to "ManualSync", and
     * it is never reset, so later navigations from this instance carry that value too.
     */
    private String IntentValue = "";
    private TextView txtCount;
    LinearLayout btCallCompleted;

    private Weathers tableWeather;
    SfaHomeWeatherItemAdapter adapter;
    /**
     * Replaced with a new list on each load rather than appended to, so the adapter always shows
     * one day's set.
     */
    List<clsWeather> finalWeatherList = new ArrayList<>();
    /**
     * Created only by turnGPSOn; while it is still null, the call in turnGPSOff throws and ends up
     * in that method's empty catch block.
     */
    GPSTracker gps;
    LocationManager mLocationManager;
    /**
     * Filled from the first geocoder address, with stateName taken from getCountryName; together
     * they form the "city,country" key used for the weather table and the request.
     */
    private String cityName = "", stateName = "";
    private ImageButton btChatBot;
    /**
     * todayDate is compared with the first ten characters of each forecast dt_txt in
     * onPostExecute, so both must use the same date layout.
     */
    private String todayDate, messageCount = "";

    private RecyclerView lv;
    /**
     * Written by doInBackground on a worker thread and read in onPostExecute on the UI thread once
     * the task finishes.
     */
    List<clsWeatherList> weatherList;
    clsWeatherStatus weathers;
    Calendar c;

    private MessageWhere messagesWhere;

    private ImageView ivRefreshWeather;

    RelativeLayout rlNotification;
    /**
     * date is reused in onCreate, first for yesterday and then for today; type holds today's last
     * route-day record.
     */
    String date = "", type = "";
    String isEnableNotification = "";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first press of back opens the sign-out confirmation and consumes the key. Repeated key
        // events from a held button go to the superclass instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            SignOut_dsd();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sfa_home_activity_);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The helpers are created before any database read below, because every dashboard value
        // depends on them.
        dbHelper = new DatabaseHelper(context);
        tableWeather = new Weathers(context);
        messagesWhere = new MessageWhere(context);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The header is inflated at runtime, so its views must be found through headerView and not
        // through the activity layout.
        View headerView = navigationView.inflateHeaderView(R.layout.sfa_nav_header_home);
        tvusername = (TextView) headerView.findViewById(R.id.tvusername);
        txtRoute = (TextView) headerView.findViewById(R.id.txtRoute);
        txtType = (TextView) headerView.findViewById(R.id.txtType);
        tvSfaTitle = (TextView) findViewById(R.id.tvSfaTitle);
        tvActivitiesForToday = (TextView) findViewById(R.id.tvActivitiesForToday);
        tvCompletedCalls = (TextView) findViewById(R.id.tvCompletedCalls);
        tvScheduledCalls = (TextView) findViewById(R.id.tvScheduledCalls);
        tvCallCoverage = (TextView) findViewById(R.id.tvCallCoverage);
        ivRefreshWeather = (ImageView) findViewById(R.id.ivRefreshWeather);

        txtCompletedCalls = (TextView) findViewById(R.id.txtCompletedCalls);
        txtScheduledCalls = (TextView) findViewById(R.id.txtScheduledCalls);
        txtCallCoverage = (TextView) findViewById(R.id.txtCallCoverage);
        txtCount = (TextView) findViewById(R.id.txtCount);
        btCallCompleted = (LinearLayout) findViewById(R.id.btCallCompleted);
        rlNotification = (RelativeLayout) findViewById(R.id.rlNotification);

        btChatBot = (ImageButton) findViewById(R.id.btChatBot);

        lv = (RecyclerView) findViewById(R.id.lvWeather);

        TextView tvWelcome = (TextView) headerView.findViewById(R.id.tvWelcome);
        // Each label is fetched by its English key from the translation lookup, so these keys must
        // match what GetTranslation knows.
        tvWelcome.setText(cm.GetTranslation(context, "Welcome"));
        TextView tvRoute = (TextView) headerView.findViewById(R.id.tvRoute);
        tvRoute.setText(cm.GetTranslation(context, "Route"));
        TextView tvType = (TextView) headerView.findViewById(R.id.tvType);
        tvType.setText(cm.GetTranslation(context, "Type"));
        TextView tvWeatherTitle = (TextView) findViewById(R.id.tvWeatherTitle);
        tvWeatherTitle.setText(cm.GetTranslation(context, "Todays Climate Condition"));
        TextView tvDashboard = (TextView) findViewById(R.id.tvDashboard);
        tvDashboard.setText(cm.GetTranslation(context, "Dashboard"));

        // OR-ing in the underline flag keeps the paint flags the views already had.
        tvDashboard.setPaintFlags(tvDashboard.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvWeatherTitle.setPaintFlags(tvWeatherTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        LinearLayout llWeather=(LinearLayout)findViewById(R.id.llWeather);
        LinearLayout llWeatherTab=(LinearLayout)findViewById(R.id.llWeatherTab);

        tvSfaTitle.setText(cm.GetTranslation(context, "Welcome to your favorite App!"));
        tvActivitiesForToday.setText(cm.GetTranslation(context, "Activities For Today"));
        tvCompletedCalls.setText(cm.GetTranslation(context, "Completed Calls"));
        tvScheduledCalls.setText(cm.GetTranslation(context, "Scheduled Calls"));
        tvCallCoverage.setText(cm.GetTranslation(context, "Call Coverage"));

        tvusername.setText(dbHelper.employees_GetLoginName());
        txtRoute.setText(dbHelper.routes_GetLoginRouteType());
        txtType.setText(dbHelper.routetypes_GetLoginRouteType());

        // Integer.parseInt throws if the stored "Routes" setting is empty or not numeric, which
        // would end onCreate at this point.
        RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));

        UserId = dbHelper.employees_getLoginUserId();
        todayDate = Utilities.getStringDateDBFormat();


        //MessageCount
        messageCount = String.valueOf(messagesWhere.messagesWhere_getUnreadMessageCountByRouteId(RouteId,UserId,0L));
        txtCount.setText(messageCount);

        //Notification
        isEnableNotification = dbHelper.configuration_GetNumeriValue("IsEnableNotification");

        // The panel starts hidden and is shown only when the configuration value is exactly "1".
        rlNotification.setVisibility(View.GONE);
        if(isEnableNotification.equals("1")){
            rlNotification.setVisibility(View.VISIBLE);
        }else{
            rlNotification.setVisibility(View.GONE);
        }


        btCallCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startGraphActivity(Today_Run_New.class);

            }
        });


        // The timer starts before any weather lookup and switches GPS off about ten seconds later,
        // even if getCityName fails before its own turnGPSOff call.
        gpsOffTimer();
        // Weather is looked up only when the "DisplayWeather" configuration equals "1"; otherwise
        // both weather containers are hidden.
        if(dbHelper.configuration_GetNumeriValue("DisplayWeather").equals("1")) {
            getCityName();
        }else
        {
            llWeather.setVisibility(View.GONE);
            llWeatherTab.setVisibility(View.GONE);
        }

        float completedCall = dbHelper.calls_getCompletedCall(todayDate, RouteId);
        float scheduledCall = dbHelper.calls_getScheduledCall(todayDate, RouteId);
        float coverageCall;

        // Float division by zero would give NaN or Infinity, so zero scheduled calls show 0%.
        // Example: 3 completed of 8 scheduled gives 37.5, which is shown as "37%" because the int
        // cast truncates.
        if (scheduledCall == 0)
            coverageCall = 0;
        else
            coverageCall = completedCall / scheduledCall * 100;

        // "%.0f" rounds the whole-number float for display and uses the default locale.
        txtCompletedCalls.setText(String.format("%.0f", completedCall));
        txtScheduledCalls.setText(String.format("%.0f", scheduledCall));
        txtCallCoverage.setText(String.valueOf((int) coverageCall) + "%");

        // This local c shadows the field c. It is moved back one day to get yesterday's date.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        c.add(Calendar.DATE, -1);
        date = df1.format(c.getTime());

        // pType is yesterday's last route-day record, and the check below tests it for "EOD".
        String pType = dbHelper.getLastRecordByDate(date);

        // date is reassigned to today; a non-empty type means a route-day record already exists
        // for today.
        date = df1.format(Calendar.getInstance().getTime());
        type = dbHelper.getLastRecordByDateWithCompareAllState(date);

        // The menu is built at once if yesterday ended with "EOD" or today already has a record.
        // Otherwise a dialog that cannot be dismissed forces a choice. Each answer writes the
        // route-day row and the IsSOD setting before building the menu, because
        // addMenuItemInNavMenuDrawer reads IsSOD.
        if (pType.equals("EOD") || !type.equals(""))
            addMenuItemInNavMenuDrawer();
        else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle("DSD");
            alertDialogBuilder.setMessage(cm.GetTranslation(context, "EOD Message"));
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    // "Yes" stores IsSOD 1, which enables the Start of Day item and disables End
                    // of Day in the menu built next.
                    InsertRouteDay("SO0");
                    dbHelper.Settings_UpdateValue("IsSOD", "1");

                    addMenuItemInNavMenuDrawer();
                    dialog.cancel();
                }
            });

            alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // "No" writes an "EO0" row and stores IsSOD 0, which enables End of Day and
                    // disables Start of Day.
                    InsertRouteDay("EO0");
                    dbHelper.Settings_UpdateValue("IsSOD", "0");

                    addMenuItemInNavMenuDrawer();
                    dialog.cancel();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }


        // The refresh runs getCityName again, which reaches the network only when no stored
        // weather row exists for today and the current location.
        ivRefreshWeather.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Toast.makeText(SfaHomeActivity.this.context, cm.GetTranslation(context, "Refresh Weather Report"), Toast.LENGTH_LONG).show();
                getCityName();
            }
        });

        btChatBot.setVisibility(View.VISIBLE);

        btChatBot.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // ConsumerId is reset to "0" before the message screen opens, as it also is for
                // the Actions item.
                dbHelper.Settings_UpdateValue("ConsumerId", "0");
                startGraphActivity(NotificationMessage.class);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first, and only a second back press reaches the default
        // handling.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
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
        int id = item.getItemId();

        // The only handled action-bar item opens the system keyboard picker.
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


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // These ids are the ones given in addMenuItemInNavMenuDrawer; for example, a row with
        // ModuleCode "TodaysRun" becomes id 2 and opens Today_Run_New here.
        if (id == 1) {

            InsertRouteDay("SO0");
            startGraphActivity(Sod_Home.class);
        } else if (id == 2) {


            // Unsaved zero order and credit records and the customer selection are cleared before
            // the Agenda opens, and again for Customers and Sync.
            clear_IsSaveZeroRecords();
            dbHelper.customers_ClearIsSelect();
            startGraphActivity(Today_Run_New.class);
        } else if (id == 3) {

            // Opening Orders writes a route-day row of type "Order" before the screen starts.
            InsertRouteDay("Order");
            startGraphActivity(SfaOrderRoot.class);

        } else if (id == 4) {


            clear_IsSaveZeroRecords();
            dbHelper.customers_ClearIsSelect();
            ((GlobalApp) getApplication()).setComingFrom("");
            startGraphActivity(AllCustomerNew.class);
        } else if (id == 5) {
            startGraphActivity(PromoDeals.class);
        } else if (id == 6) {
            dbHelper.Settings_UpdateValue("ConsumerId", "0");
            startGraphActivity(Actions.class);
        } else if (id == 7) {
            startGraphActivity(Money_Transaction_Home.class);
        } else if (id == 8) {

            InsertRouteDay("EO0");
            startGraphActivity(Eod_Home.class);
        } else if (id == 9) {
            startGraphActivity(Report_Home.class);
        } else if (id == 10) {
            ((GlobalApp) getApplication()).setIsStartAutoSync(false);
            clear_IsSaveZeroRecords();
            IntentValue = "ManualSync";
            startGraphActivity(Synchronous.class);
        } else if (id == 11) {
            SignOut_dsd();
        } else if (id == 12) {
            dbHelper.Settings_UpdateValue("Calls","0");
            startGraphActivity(CollectionRoot.class);
        } else if (id == 13) {
           ((GlobalApp) getApplication()).setComingFrom("Home");
            startGraphActivity(Sod_Money_Currentbalance.class);
        } else if (id == 14) {

            startGraphActivity(SfaProducts.class);
        } else if (id == 15) {
            startGraphActivity(Documents.class);
        }
        // The drawer closes and true is returned for every id, including ids with no branch above.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * One item is added for each "Root" row, in row order; menu and submenu are the same object.
     * Codes with no case are skipped, a repeated code adds a second item with the same id, and
     * nothing is cleared first.
     */
    private void addMenuItemInNavMenuDrawer() {

        NavigationView navView = (NavigationView) findViewById(R.id.nav_view);
        Menu menu = navView.getMenu();
        Menu submenu = menu;

        // parseInt throws if IsSOD is unset or not numeric. The dialog path in onCreate writes it
        // before this call.
        int IsSOD = Integer.parseInt(dbHelper.Settings_GetValue("IsSOD"));

        List<objDynamicMenus> lsMenus = dbHelper.dynamicMenus_getByType("Root");

        for (objDynamicMenus menuItem : lsMenus) {

            switch (menuItem.ModuleCode) {
                case "StartOfDay":

                    // All items use group 0 and order 0, so they appear in insertion order. Start
                    // of Day is enabled only when IsSOD is 1, and End of Day only when it is 0.
                    if (IsSOD == 1)
                        submenu.add(0, 1, 0, cm.GetTranslation(context, "Start of Day")).setIcon(R.drawable.ic_sfa_clock);
                    else
                        submenu.add(0, 1, 0, cm.GetTranslation(context, "Start of Day")).setIcon(R.drawable.ic_sfa_clock).setEnabled(false);
                    break;

                case "TodaysRun":

                    submenu.add(0, 2, 0, cm.GetTranslation(context, "Agenda")).setIcon(R.drawable.ic_sfa_agenda);
                    break;

                case "EndOfDay":

                    if (IsSOD == 0)
                        submenu.add(0, 8, 0, cm.GetTranslation(context, "End of Day")).setIcon(R.drawable.ic_sfa_endoftheday);
                    else
                        submenu.add(0, 8, 0, cm.GetTranslation(context, "End of Day")).setIcon(R.drawable.ic_sfa_endoftheday).setEnabled(false);
                    break;

                case "SFAHomeOrder":

                    submenu.add(0, 3, 0, cm.GetTranslation(context, "Orders")).setIcon(R.drawable.ic_sfa_order);
                    break;

                case "Collection":
                    submenu.add(0, 12, 0, cm.GetTranslation(context, "Collection")).setIcon(R.drawable.ic_sfa_collection);
                    break;
                case "Customers":

                    submenu.add(0, 4, 0, cm.GetTranslation(context, "Customers")).setIcon(R.drawable.ic_sfa_customer);
                    break;

                case "PromoDeals":

                    submenu.add(0, 5, 0, cm.GetTranslation(context, "Promo & Deals")).setIcon(R.drawable.ic_sfa_promoanddeals);
                    break;

                case "Actions":
                    submenu.add(0, 6, 0, cm.GetTranslation(context, "Actions")).setIcon(R.drawable.ic_sfa_action);
                    break;

                case "CashTransa":

                    submenu.add(0, 7, 0, cm.GetTranslation(context, "Cash Transactions")).setIcon(R.drawable.ic_sfa_cashtransaction);
                    break;

                case "Reports":
                    submenu.add(0, 9, 0, cm.GetTranslation(context, "Reports")).setIcon(R.drawable.ic_sfa_report);
                    break;

                case "Sync":
                    submenu.add(0, 10, 0, cm.GetTranslation(context, "Synchronous")).setIcon(R.drawable.ic_sfa_synchronisze);
                    break;

                case "Exit":
                    submenu.add(0, 11, 0, cm.GetTranslation(context, "Exit")).setIcon(R.drawable.ic_sfa_logout);
                    break;

                case "RootMoney":
                    submenu.add(0, 13, 0, cm.GetTranslation(context, "Money")).setIcon(R.drawable.ic_root_money);
                    break;
                case "Products":
                    submenu.add(0, 14, 0, cm.GetTranslation(context, "Products")).setIcon(R.drawable.ic_products);
                    break;
                case "Documents":
                    submenu.add(0, 15, 0, cm.GetTranslation(context, "Documents")).setIcon(R.drawable.ic_doc);
                    break;
                default:
                    break;
            }
        }
        // Asks the view to redraw after the items have been added.
        navView.invalidate();
    }


    /**
     * Builds the row id by joining type, timestamp, RouteId and UserId with no separators. For
     * example, "Order" with route 12 and user 5 gives "Order", then the timestamp, then "125". The
     * id is also stored in the static Constants.tempContantStr.
     */
    private void InsertRouteDay(String routeDayType) {

        Calendar c = Calendar.getInstance();
        // The timestamp has one-second resolution.
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String Date = df1.format(c.getTime());

        String timing = Date;
        int RepId = UserId;

        String unquieId = routeDayType + Date + RouteId + RepId;

        dbHelper.routeday_InsertRow(routeDayType, timing, RouteId, RepId, unquieId);
        Constants.tempContantStr = unquieId;

    }

    /**
     * Every screen change passes IntentValue as "Value" and ComingFrom as "ComingFrom". This
     * activity is finished only when Config.GetProcessKill returns true.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("Value", IntentValue);
        intent.putExtra("ComingFrom", ComingFrom);
        startActivity(intent);
        Config conf = new Config();
        if (conf.GetProcessKill())
            finish();
    }

    /**
     * The detail deletes run before the matching header deletes, so headers left without details
     * by the first call are removed by the second.
     */
    private void clear_IsSaveZeroRecords() {
        dbHelper.orders_DeleteAllIsSaveOrderDetailsIsSaveIsZero();
        dbHelper.orders_DeleteAllHeaderWithOutDetailsRecords();

        dbHelper.Credits_DeleteAllIsSaveOrderDetailsIsSaveIsZero();
        dbHelper.credits_DeleteAllHeaderWithOutDetailsRecords();
    }

    /**
     * The confirmation cannot be dismissed by tapping outside it. "Yes" sets the GPS-off flag,
     * cancels the GPS and sync alarm services, then opens Login; "No" only closes the dialog.
     */
    private void SignOut_dsd() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("DSD");
        alertDialogBuilder.setMessage(cm.GetTranslation(context, "Are you sure you want to Signout?"));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                cm.Set_GPSoff(SfaHomeActivity.this.context, true);
                cm.cancel_GpsAlarmService(SfaHomeActivity.this.context);
                cm.cancel_SyncAlarmService(SfaHomeActivity.this.context);
                startGraphActivity(Login.class);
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


    /////////////////////Weather Condition////////////////////
    private void getCityName(){
        // An IOException from the geocoder, a SecurityException from the location call and a
        // NullPointerException each show their own error code. A null location or locality leads
        // to the last one. Any of these skips the turnGPSOff call below, which gpsOffTimer covers.
        try{

            Location location = getLastKnownLocation();
            Geocoder gcd = new Geocoder(getBaseContext(), Locale.getDefault());
            Log.d("Tag", "1");
            List<Address> addresses;
            addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

            // An empty address list keeps whatever city and country names were already held.
            if (addresses.size() > 0) {
                cityName = addresses.get(0).getLocality().toString();
                stateName = addresses.get(0).getCountryName().toString();
            }
            turnGPSOff();

            // The stored rows are keyed by today's date and the "city,country" string. A hit
            // reloads from the table, and a miss starts the network task.
            boolean isAlreadyGetWeather = tableWeather.checkDateIsPresent(todayDate, cityName + "," + stateName);

            if (isAlreadyGetWeather) {
                // getAllRecords returns the whole table, which holds only one fetch because
                // onPostExecute truncates the table before inserting.
                finalWeatherList = tableWeather.getAllRecords();
                adapter = new SfaHomeWeatherItemAdapter(finalWeatherList, context);
                LinearLayoutManager horizontalLayoutManager1 =
                        new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

                lv.setLayoutManager(horizontalLayoutManager1);
                lv.setAdapter(adapter);
            } else {
                new SyncWeatherCondition().execute();
            }

        } catch (IOException e) {
            Toast.makeText(context, "Error Code : 153", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } catch (SecurityException es) {
            Toast.makeText(context, "Error Code : 154", Toast.LENGTH_LONG).show();
            es.printStackTrace();
        } catch (NullPointerException ee) {
            Toast.makeText(context, "Error Code : 155", Toast.LENGTH_LONG).show();
            ee.printStackTrace();
        }

    }
    /**
     * Creates the tracker on first use and otherwise asks the existing one for a fresh location.
     * It shows a toast when the tracker reports it cannot get a location.
     */
    private void turnGPSOn() {
        try{
            if (gps == null) {
                gps = new GPSTracker(context);
            } else {
                gps.getLocation();
            }
            if (!gps.canGetLocation())
                Toast.makeText(context, "GPS OFF Condition", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, "GPS Error-" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * From API 19 onward the tracker is stopped. Older versions send the GPS_ENABLED_CHANGE
     * broadcast with enabled set to false. Any exception, including one from a null tracker, is
     * ignored.
     */
    private void turnGPSOff() {
        try {
            if (Build.VERSION.SDK_INT >= 19){
                gps.stopUsingGPS();
            }
            else {
                Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
                intent.putExtra("enabled", false);
                sendBroadcast(intent);
            }
        }catch(Exception e) {

        }

    }
    /**
     * Timer tasks run on a background thread, so the work is posted to the UI thread. The first
     * run cancels the timer, so despite the 10-second fixed rate GPS is turned off once, about 10
     * seconds after onCreate.
     */
    private void gpsOffTimer(){
        Timer t = new Timer();
        TimerTask task = new TimerTask(){
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run(){
                        turnGPSOff();
                        t.cancel();
                    }
                });
            }
        };
        t.scheduleAtFixedRate(task, 10000, 10000);
    }
    /**
     * Takes the last known fix from each enabled provider and keeps the one with the smallest
     * accuracy radius. For example, a 20 m fix wins over a 500 m fix. It returns null when no
     * provider has a fix.
     */
    private Location getLastKnownLocation() {
        mLocationManager = (LocationManager)getApplicationContext().getSystemService(LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null
                    || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }
    /**
     * doInBackground fetches and parses the forecast into the weathers and weatherList fields and
     * returns "pass" or "failed". onPostExecute then updates the table and the list on the UI
     * thread.
     */
    private class SyncWeatherCondition extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... urls) {
            // The result starts as "pass" and becomes "failed" on a non-200 status, a JSON parse
            // error or any exception from the request.
            String result = "pass";
            // The location text is put into the URL template as "city,country", with each part encoded.
            String SERVER_URL = Constants.SYNC_WEATHER_CONDITION.replace("{{location}}", Uri.encode(cityName) + "," + Uri.encode(stateName));
            try {
                HttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost(SERVER_URL);
                HttpResponse response = client.execute(post);
                StatusLine statusLine = response.getStatusLine();
                if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
                    HttpEntity entity = response.getEntity();
                    InputStream content = entity.getContent();
                    try {
                        Reader reader = new InputStreamReader(content);
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        // This Gson date pattern only affects fields declared as Date in the
                        // parsed classes.
                        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                        Gson gson = gsonBuilder.create();

                        weathers = gson.fromJson(reader, clsWeatherStatus.class);
                        weatherList = weathers.getWeatherList();
                        content.close();
                    } catch (Exception ex) {
                        Log.e(Constants.TAG, "Failed to parse JSON due to: " + ex);
                        result = "failed";
                    }

                } else {
                    Log.e(Constants.TAG, "Server responded with status code: " + statusLine.getStatusCode());
                    result = "failed";
                }
            } catch (Exception ex) {
                result = "failed";
                Log.e(Constants.TAG, "Failed to send HTTP POST request due to: " + ex);
            }
            return result;
        }
        @Override
        protected void onPostExecute(String result) {
            if (result.equals("pass")) {
                // The table is emptied before inserting, so it holds only the latest fetch. That
                // lets getCityName's getAllRecords return just this set.
                tableWeather.truncate();
                finalWeatherList = new ArrayList<>();
                for (clsWeatherList ob : weatherList) {
                    // Only forecast entries whose first ten dt_txt characters equal todayDate are
                    // kept, so entries for later days are dropped.
                    String apiDateTime = ob.getDt_txt().substring(0, 10);
                    if (apiDateTime.equals(SfaHomeActivity.this.todayDate)) {
                        clsWeather wOb = new clsWeather();
                        wOb.setDate(ob.getDt_txt().substring(0, 10));
                        wOb.setTime(Utilities.change24TimeTo12Time(ob.getDt_txt()));
                        // Icon, description and main text are all taken from the first element of
                        // each entry's weather list.
                        wOb.setIcon(ob.getWeather().get(0).getIcon());
                        wOb.setDescription(ob.getWeather().get(0).getDescription());
                        wOb.setMain(ob.getWeather().get(0).getMain());
                        wOb.setTemp(ob.getMain().getTemp());
                        // The location is saved in the same "city,country" form that getCityName
                        // checks, so the next call for today finds these rows.
                        wOb.setLocation(cityName + "," + stateName);
                        finalWeatherList.add(wOb);
                        tableWeather.insert(wOb);
                    }

                }
                // The adapter is rebound even when no entry matched today, which shows an empty
                // list.
                adapter = new SfaHomeWeatherItemAdapter(finalWeatherList, context);
                LinearLayoutManager horizontalLayoutManager1 =
                        new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

                lv.setLayoutManager(horizontalLayoutManager1);
                lv.setAdapter(adapter);
            } else {
                // On failure the stored table and the current adapter are left as they were.
                Toast.makeText(context, Constants.DOWNLOAD_FAILED, Toast.LENGTH_SHORT).show();
            }
        }

    }
    ////////////////////////////////////////////////////
}
