/*
 * Runs one round of background data exchange between the device's SQLite database and a server
 * whose base address is the "Url" setting, as a chain of AsyncTasks where each task's
 * onPostExecute starts the next. A round that is not forced first asks the server whether sync
 * records are waiting. It then validates the device and uploads local rows not yet marked synced
 * as one JSON form post. Next it downloads ten tables, replacing local rows by key, and finally
 * reports IDs of rows with IsMobileSync=0 back to the server before notifying about new orders.
 * The tasks share instance fields: IsSyncSuccess carries each step's outcome from its
 * doInBackground to its own onPostExecute, while isProcessStart and the app-wide background-sync
 * flag in GlobalApp keep a second round from starting. Every branch that ends the chain, on
 * success or failure, clears both of those flags.
 */
package com.pellerex.services;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.GlobalApp;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.CustomerTable;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.clsSyncRecordCount;
import com.pellerex.objects.objCalls;
import com.pellerex.objects.objCreditdetails;
import com.pellerex.objects.objCredits;
import com.pellerex.objects.objCustomers;
import com.pellerex.objects.objDevices;
import com.pellerex.objects.objMessageWhere;
import com.pellerex.objects.objMessages;
import com.pellerex.objects.objOrders;
import com.pellerex.objects.objOrdersdetails;
import com.pellerex.objects.objReturns;
import com.pellerex.objects.objReturnsdetails;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the state of one sync round. new SfaAutoSyncServices() sets nothing up by itself; a round
 * begins only when the same-named void method is called with a Context, which also creates
 * dbHelper.
 */
public class SfaAutoSyncServices
{
    
    private static final String TAG = "DSD";
    /**
     * Set when a round starts and cleared at each end of the chain; the entry method refuses to
     * start while it is true, so one instance runs at most one round at a time.
     */
    private boolean isProcessStart = false;
    /**
     * Last upload task started, kept so Check_DeviceStatus can cancel one that is still pending or
     * running before starting another.
     */
    private SyncHyper_UploadData syncHyper_UploadData;
    /**
     * Identifier from CommonFunction.get_MacAddress, sent to the device check and used to look up
     * lastSyncDate.
     */
    private String deviceId = "";

    private Context context;
    private CommonFunction cm = new CommonFunction();
    /**
     * IsActive value of the last row the device check returned; 1 lets the upload start, and
     * anything else, including 0 when the server sends an empty list, ends the round.
     */
    private int isDeviceActive = 0;
    /**
     * Result flag shared by all tasks: each doInBackground writes it and its own onPostExecute
     * reads it. This holds only because the tasks run strictly one after another; two tasks of one
     * instance overlapping would overwrite each other's result.
     */
    private boolean IsSyncSuccess = true;
    public DatabaseHelper dbHelper;
    /**
     * BranchId, RouteId and UserId are read when a round starts and sent as the branch, route and
     * rep parameters of every autosynchyper.php request.
     */
    private int BranchId = 0;
    private int RouteId = 0;
    private int UserId = 0;
    /**
     * Modified date stored for this device when the round began; passed to
     * CustomerTable.getNewOrdersCount in the last step to pick the customers named in the
     * notification.
     */
    private String lastSyncDate = "";
    /**
     * Starts false and is set true only by CheckSyncRecordIsPresent when a returned row has Count
     * above 0; it decides whether a non-forced round goes on to the device check.
     */
    private boolean isSyncRecordPresent = false;

 
    /**
     * Starts one round when three conditions hold: this instance is idle, the app has auto sync
     * turned on, and no background sync is running app-wide. With isForceUpload the pending-record
     * check is skipped and the round begins at the device check. When the guard fails, no task
     * starts and no flag changes; context and dbHelper are still replaced.
     */
    public void SfaAutoSyncServices(Context context, boolean isForceUpload)
    {
        this.context = context;
        this.dbHelper = new DatabaseHelper(context);

        // When Constants.IsDebug is set, a notification marks every call, including calls the
        // guard below turns away.
        if (Constants.IsDebug)
        {
            String langAutoSync = cm.GetTranslation(context, "Auto Sync");
            Utilities.Notify(context, langAutoSync, Utilities.getStringDateTime(), langAutoSync + "...");
        }
        
        // Both values live in GlobalApp, so they are shared by every instance of this class,
        // unlike isProcessStart, which belongs to this instance only.
        boolean isStartAutoSync = ((GlobalApp) context.getApplicationContext()).getIsStartAutoSync();
        boolean isBackgroundSyncRunning = ( (GlobalApp) context.getApplicationContext()).getIsBackgroundSyncRunning();

        if (isProcessStart == false && isStartAutoSync == true && isBackgroundSyncRunning == false )
        {
            // Both flags are raised before any task starts, so a second call arriving while the
            // first task is still queued is already turned away.
            isProcessStart = true;

            ((GlobalApp) context.getApplicationContext()).setIsBackgroundSyncRunning(true);

            // Branches and Routes settings are stored as text and parsed to integers here;
            // together with the login user ID they stay fixed for the whole round.
            BranchId = Integer.parseInt(dbHelper.Settings_GetValue("Branches"));
            RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
            UserId = dbHelper.employees_getLoginUserId();

            deviceId = cm.get_MacAddress(context);
            // Captured at the start of the round and held until the final step uses it.
            lastSyncDate = dbHelper.getModifiedDateByDeviceId(deviceId);

            // A forced round goes straight to the device check; otherwise the server is first
            // asked whether any records are waiting.
            if (isForceUpload)
            {
                Check_DeviceStatus checkDevice = new Check_DeviceStatus();
                checkDevice.execute();
            }
            else
            {
                CheckSyncRecordIsPresent checkSyncRecordIsPresent = new CheckSyncRecordIsPresent();
                checkSyncRecordIsPresent.execute();
            }

        }
    }

    /**
     * Builds the upload body: a JSON object with one key per query below, named by
     * tablenamefromQry from the text after FROM, so keys keep the query's casing, such as Credits
     * and Customers. Each key holds the rows as produced by JSONArray_getResults. Most queries
     * pick rows whose IsSync is NULL or 0; routemoney and routeinventory have no filter and send
     * every row, and CreditDetails rows also need IsSave=1.
     */
    public JSONObject getSyncHyperTableContent()
    {

        JSONObject toSend = new JSONObject();
        try
        {

            // Thirteen queries, run in this order. The column lists decide which JSON fields the
            // server receives, so a column added to a local table is not uploaded until it is
            // named here.
            String[] TableSelectQrys = new String[]{

                    "SELECT id, RouteId, RepId, StartDate, EndDate, latitude, longitude, CustomerId, NoSaleReasonId, NoSaleReasonUniqueId, NoScanningReasonId, NoScanningReasonUniqueId, ScheduledDate, IsScheduled, IsMobileSync, UniqueId, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate FROM calls WHERE IsSync IS NULL OR IsSync=0",

                    "select id, CustomerId, RouteId, RepId, CallId, PriceListId, ContactId, OrderNumber, OrderDate, DeliveryDate, DeliveryDateReal, TotalQtyS, TotalQty0, TotalQty, SubTotalAmount, TotalTax, TotalDiscount, TotalAmount, DiscountPct1, DiscountPct2, DiscountPct3, DiscountGeneral1, DiscountGeneral2, DiscountGeneral3, DiscountOthers1,DiscountOthers2,DiscountOthers3,IsDelivered, UniqueId, Payment, OrderType, Comments, PurchaseOrderNumber, DeliveredRouteId, StatusId, CreatedRepId, ContactUniqueId, AddressId, SignName, IsMobileSync, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate,IsEdit FROM orders WHERE IsSync IS NULL OR IsSync=0",

                    "SELECT id, OrderId, ProductId, QtyOrderedS, QtyOrderedO, QtyOrdered, QtyDelivered, Price, SubTotalAmount, Discount1, Discount2, Discount3, Discount1pct, Discount2pct, Discount3pct, Taxes1, Taxes2, Taxes3, TotalDiscount, TotalTaxes, TotalAmount, SubTotalAmountGross, UniqueId, SubUniqueId,  CreatedBy, CreatedDate, ModifiedBy, ModifiedDate, IsSfa FROM ordersdetails WHERE IsSync IS NULL OR IsSync=0",

                    "SELECT id, CustomerId, RouteId, RepId, CallId, CreditDate, DeliveryDate, DeliveryDateReal, TotalQty, TotalTax, TotalAmount, IsDelivered, OrderId, UniqueId, IsMobileSync, CreditType, OrderUniqueId, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate FROM Credits WHERE IsSync IS NULL OR IsSync=0",

                    "SELECT id, CreditId, ProductId, QtyOrdered, QtyDelivered, Price, SubTotalAmount, Taxes1, Taxes2, Taxes3, TotalTaxes, TotalAmount, UniqueId, SubUniqueId, ReturnReasonCodeId, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate FROM CreditDetails WHERE (IsSync IS NULL OR IsSync=0) and IsSave=1",

                    "SELECT id, type, CustomerId, RepId, RouteId, UniqueId, IsMobileSync, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate FROM returns WHERE IsSync IS NULL OR IsSync=0",

                    "SELECT id, ReturnId, IdProductReceived, QtyProductReceived, IdProductGiven, QtyProductGiven, UniqueId, SubUniqueId, ReturnReasonCodeId, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate FROM returnsdetails WHERE IsSync IS NULL OR IsSync=0",

                    "SELECT id, CustomerId, RouteId, RepId, TotalAmount, CashAmount, ChequesAmount, CreditAmount, CreditCardAmount, TransfersAmount, BankingAmount, CreditReturnAmount, OrderId, CallUniqueId, UniqueId, SubUniqueId, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate FROM payments WHERE IsSync IS NULL OR IsSync=0",

                    "SELECT id, CustomerId, RouteId, RepId, CatalogueId, Description, UniqueId, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate FROM nosalereason WHERE IsSync IS NULL OR IsSync=0",

                    "SELECT id, CustomerId, RouteId, RepId, OptionId, Description, UniqueId, CreatedBy, CreatedDate, CallId, AssetUniqueId FROM noscanningreasonassets WHERE IsSync IS NULL OR IsSync=0",

                    "SELECT id, CashAmount, ChequesAmount, ExpensesAmount, TransfersAmount, BankingAmount, CreditAmount, CreditCardAmount, CreditReturnAmount, TotalAmount, RouteId, UserId, UniqueId, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate FROM routemoney ",

                    "SELECT id, ProductId, Inventory, RouteId, UserId, UniqueId, Type, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate FROM routeinventory ",

                    "SELECT Id, CustomerNumber, Name, Email, InvoiceName, TIN, Address1, Address2, LeftStreet, RightStreet, Latitude, Longitude, IsActive, StateId, CityId, LocationId, BranchId, CustomerTypeId, CustomerClassificationId, PriceListId, IsCredit, CreditLimit, AccountBalance, IsProspect, IsPOMandatory, IsSignatureMandatory, IsTop10Enabled, IsPriorityEnabled, IsEarlyOrderEnabled, IsNoSalesEnabled, IsCreatedOrderEnabled, IsPickingOrderEnabled, UniqueId, DayOffSet, Telephone, Cellphone, DefaultPaymentTypeId, CallDay, ChannelId, BannerId, ParentCustomerId, Top10Id, ProductListsId, IsContactMandatory, IsGeneralOrderEnabled, IsServiceCustomer, PoIsNumeric, FlexDiscountId, DiscountsGeneralId, BranchesProducts, DiscountListId, IsPriority, IsMutipleAddresses, Capacity1Min, Capacity1Max, Capacity2Min, Capacity2Max, Capacity3Min, Capacity3Max, TaxListId, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate FROM Customers WHERE (IsSync IS NULL OR IsSync=0) OR (IsProspect=1 AND (IsSync IS NULL OR IsSync=0))",
            };


            String TableQry;
            JSONArray ja;
            String TableName;

            // If an exception escapes part way, the catch below only logs it and the object is
            // returned with the tables already added.
            for (int cnt = 0, length = TableSelectQrys.length; cnt < length; cnt++)
            {
                Log.e(TAG, "[" + cnt + "] Started");
                TableQry = TableSelectQrys[cnt];
                // The trim removes the trailing space tablenamefromQry keeps; the calls query
                // gives "calls " and becomes the key "calls".
                TableName = this.tablenamefromQry(TableQry).trim();

                ja = this.JSONArray_getResults(TableQry);
                // put replaces any earlier value for the same key, so two queries naming the same
                // table text would leave only the last one's rows.
                toSend.put(TableName, ja);

                Log.e(TAG, "[" + TableName + "] End");
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "Error Uploading");
        }
        return toSend;
    }

    // Reads the table name that follows the first "from " in the query
    private String tablenamefromQry(String Qry)
    {
        // Walks forward one character at a time from just after "from ", appending each character
        // including the space that stops the loop. Trace: "... FROM calls WHERE ..." appends c, a,
        // l, l, s and then the space, giving "calls ". The match is case-insensitive because only
        // the indexOf search uses the lowercased text; the copied characters keep their original
        // case.
        int position = 0;
        int FromPosition = Qry.toLowerCase().indexOf("from ");

        String Tablename = "";
        // charqry starts as the first name character only to test the loop condition; the first
        // pass reads that same character again at position 0, so it is appended once. If that
        // character is already a space, as with two spaces after FROM, the loop never runs and the
        // name is empty.
        String charqry = Qry.substring(FromPosition + 5, FromPosition + 6);
        // Reading past the end of the query throws StringIndexOutOfBoundsException, which lands in
        // the empty catch and returns the characters gathered so far; a name at the very end of
        // the query is returned that way, without a trailing space.
        try
        {
            while (!charqry.equals(" "))
            {
                charqry = Qry.substring(FromPosition + 5 + position, FromPosition + 6 + position);
                position++;
                Tablename += charqry;
            }
        }
        catch (Exception ex)
        {

        }
        return Tablename;
    }


    /**
     * Runs a raw query and turns each cursor row into a JSON object keyed by column name. Every
     * value is read with getString, so numbers reach the server as text and SQL NULL becomes the
     * empty string; a calls row with id 7 and a NULL EndDate becomes {"id":"7","EndDate":"",...}.
     * An error in one column is logged and that column left out; an error in the query itself
     * returns the rows added so far, none if it failed to run.
     */
    public JSONArray JSONArray_getResults(String Qry)
    {
        JSONObject rowObject = new JSONObject();
        JSONArray resultSet = new JSONArray();
        try
        {
            SQLiteDatabase db = this.dbHelper.getReadableDatabase();
            // Qry_ExecuteRaw receives the query text as given; none of these queries take
            // arguments.
            Cursor cursor = this.dbHelper.Qry_ExecuteRaw(db, Qry);
            int totalColumn;

            // On an empty result moveToFirst fails and isAfterLast is true, so the loop is skipped
            // and an empty array is returned.
            cursor.moveToFirst();

            while (cursor.isAfterLast() == false)
            {
                totalColumn = cursor.getColumnCount();
                rowObject = new JSONObject();

                for (int i = 0; i < totalColumn; i++)
                {
                    if (cursor.getColumnName(i) != null)
                    {
                        try
                        {
                            if (cursor.getString(i) != null)
                            {
                                Log.d("TAG_NAME", cursor.getString(i));
                                rowObject.put(cursor.getColumnName(i), cursor.getString(i));
                            }
                            else
                            {
                                // NULL columns are sent as "" rather than left out, so every row
                                // object carries every selected column.
                                rowObject.put(cursor.getColumnName(i), "");
                            }
                        }
                        catch (Exception e)
                        {
                            Log.d("TAG_NAME", e.getMessage());
                        }
                    }

                }
                resultSet.put(rowObject);
                cursor.moveToNext();
            }

            cursor.close();
            Log.d(TAG, resultSet.toString());
        }
        catch (Exception ex)
        {
            ex.toString();
        }

        return resultSet;
    }

    /**
     * Last step of a successful round, started from Download_RouteOrdersDetails.onPostExecute.
     */
    private void SetIsMobileSyncFlag()
    {
        syncSetIsMobileSyncFlagForOrdersAndCalls setFlag = new syncSetIsMobileSyncFlagForOrdersAndCalls();
        setFlag.execute();
    }

    /**
     * Copies an object's public fields, inherited public ones included, into ContentValues under
     * the field names, so each copied name must match a column of the target table for an insert
     * to succeed. Only double, float, int, long, their boxed Integer, Float and Double forms, and
     * String are copied; fields of any other type are left out and their columns take the table
     * default on insert.
     */
    public static ContentValues getContentValuesFromObject(Object object)
    {
        ContentValues cvalues = new ContentValues();

        Class<?> aClass = object.getClass();
        Field[] newfields = aClass.getFields();

        for (Field field : newfields)
        {
            String stringFileName = field.getName();

            // Skipped so a public serialVersionUID constant is never written as a column value.
            if (!stringFileName.equals("serialVersionUID"))
            {
                try
                {
                    // Field.getType().toString() gives the bare name for primitives, such as
                    // "int", and "class " plus the full name for classes, such as "class
                    // java.lang.String", which is why the cases are spelled this way.
                    switch (field.getType().toString())
                    {
                        case "double":
                            double dValue = field.getDouble(object);
                            cvalues.put(stringFileName, dValue);
                            break;
                        case "float":
                            float fValue = field.getFloat(object);
                            cvalues.put(stringFileName, fValue);
                            break;
                        case "int":
                            int iValue = field.getInt(object);
                            cvalues.put(stringFileName, iValue);
                            break;
                        case "long":
                            long lValue = field.getLong(object);
                            cvalues.put(stringFileName, lValue);
                            break;
                        case "class java.lang.String":
                            // String.valueOf turns a null String field into the four-letter text
                            // null, which is stored as that text, unlike the boxed cases below.
                            String sValue = String.valueOf(field.get(object));
                            cvalues.put(stringFileName, sValue);
                            break;
                        case "class java.lang.Integer":
                            // Boxed numbers go through their text form: an Integer holding 12 is
                            // read as "12" and stored as 12, while a null field gives "null", is
                            // detected, and is stored as SQL NULL.
                            Integer intValue = null;
                            if (!(String.valueOf(field.get(object)).equals("null")))
                            {
                                intValue = Integer.valueOf(String.valueOf(field.get(object)));
                            }
                            cvalues.put(stringFileName, intValue);
                            break;
                        case "class java.lang.Float":
                            Float floatValue = null;
                            if (!(String.valueOf(field.get(object)).equals("null")))
                            {
                                floatValue = Float.valueOf(String.valueOf(field.get(object)));
                            }
                            cvalues.put(stringFileName, floatValue);
                            break;
                        case "class java.lang.Double":
                            Double doubleValue = null;
                            if (!(String.valueOf(field.get(object)).equals("null")))
                            {
                                doubleValue = Double.valueOf(String.valueOf(field.get(object)));
                            }
                            cvalues.put(stringFileName, doubleValue);
                            break;
                    }
                }
                catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
                catch (IllegalAccessException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return cvalues;
    }

    /**
     * Collects the keys reported to servicesetismobilesync.php: id and UniqueId of calls, orders,
     * returns and credits with IsMobileSync=0, plus message IDs, keyed by table name in the same
     * way as getSyncHyperTableContent. Rows whose IsMobileSync is NULL do not match =0 and are not
     * sent.
     */
    private JSONObject getSyncOrdersAndCallIds()
    {

        JSONObject toSend = new JSONObject();
        try
        {

            // The messages query aliases id as Id, so its JSON field differs in case from the id
            // field of the other four tables.
            String[] TableSelectQrys = new String[]{
                    "SELECT id,UniqueId as UniqueId FROM calls where IsMobileSync=0",
                    "SELECT id,UniqueId as UniqueId FROM orders where IsMobileSync=0",
                    "SELECT id,UniqueId as UniqueId FROM returns where IsMobileSync=0",
                    "SELECT id,UniqueId as UniqueId FROM credits where IsMobileSync=0",
                    "SELECT id as Id FROM messages where IsMobileSync=0"

            };


            String TableQry;
            JSONArray ja;
            String TableName;

            for (int cnt = 0, length = TableSelectQrys.length; cnt < length; cnt++)
            {
                Log.e(TAG, "[" + cnt + "] Started");
                TableQry = TableSelectQrys[cnt];
                TableName = this.tablenamefromQry(TableQry).trim();

                ja = this.JSONArray_getResults(TableQry);
                toSend.put(TableName, ja);

                Log.e(TAG, "[" + TableName + "] End");
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "Error Uploading");
        }
        return toSend;
    }

    /**
     * Asks devicevalidation.php whether this device may sync, then starts the upload or ends the
     * round. The device ID, the current time and the app version ("v" plus the app_version string)
     * travel as URL parameters of a POST with no body.
     */
    private class Check_DeviceStatus extends AsyncTask<Void, String, String>
    {
        @Override
        protected String doInBackground(Void... params)
        {
            String tableName = "Devices";
            String versionnumber = "v" + context.getResources().getString(R.string.app_version);

            // Create a new HttpClient and Post Header
            String SERVER_URL = dbHelper.Settings_GetValue("Url") + "devicevalidation.php?" +
                    "device=" + deviceId +
                    "&modifiedDate=" + Uri.encode(Utilities.getStringDateTime()) +
                    "&version=" + versionnumber ;
            InputStream in = null;

            try
            {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(SERVER_URL);

                // Execute HTTP Post Request
                HttpResponse response = httpclient.execute(httppost);
                StatusLine statusLine = response.getStatusLine();
                // Any status other than 200 counts as a failed check and ends the round without an
                // upload.
                if (statusLine.getStatusCode() == HttpStatus.SC_OK)
                {
                    HttpEntity entity = response.getEntity();
                    in = entity.getContent();

                    try
                    {
                        Reader reader = new InputStreamReader(in);

                        GsonBuilder gsonBuilder = new GsonBuilder();
                        // Dates are parsed with the pattern M/d/yy hh:mm a, the same pattern used
                        // by all three downloads in this class.
                        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                        Gson gson = gsonBuilder.serializeNulls().create();

                        // The reply must be a JSON array of device objects; a single object or
                        // another shape throws in fromJson and is handled as a failed check.
                        List<objDevices> posts = Arrays.asList(gson.fromJson(reader, objDevices[].class));

                        int icnt = 0;


                        Log.i(TAG, "[" + tableName + "] Start Checking Device");
                        // Reported as progress: the last index, "2" for three rows or "-1" for
                        // none.
                        String strProgress = posts.size() - 1 + "";

                        publishProgress("", strProgress, "");

                        SQLiteDatabase db = dbHelper.getWritableDatabase();

                        // Reset before the loop so a reply with no rows leaves the device
                        // inactive; with several rows the last row's IsActive wins.
                        isDeviceActive = 0;
                        for (objDevices ob : posts)
                        {
                            publishProgress(String.valueOf(icnt), "", "");
                            isDeviceActive = ob.IsActive;
                        }
                        db.close();
                        in.close();

                        Log.e(TAG, "Completed - " + tableName);
                    }
                    catch (Exception ex)
                    {
                        Log.e(TAG, "[" + tableName + "] Failed to parse JSON");
                        Log.e(TAG, "Failed to parse JSON due to: " + ex);
                        IsSyncSuccess = false;
                        return null;
                    }
                }
                else
                {
                    Log.e(TAG, "[" + tableName + "] Server responded with status code" );
                    Log.e(TAG, "Server responded with status code: " + statusLine.getStatusCode());

                    IsSyncSuccess = false;
                    return null;
                }

            }
            catch (Exception ex)
            {
                Log.e(TAG, "[" + tableName + "] Failed to send HTTP POST request" );
                Log.e(TAG, "Failed to send HTTP POST request due to: " + ex);
                IsSyncSuccess = false;
                return null;
            }

            // Reached only when the reply was read and parsed; whether the device passed is held
            // in isDeviceActive, not here.
            IsSyncSuccess = true;
            return null;

        }

        @Override
        protected void onPostExecute(String result)
        {

            // IsSyncSuccess here only says the server answered and the reply parsed;
            // isDeviceActive decides whether the upload runs.
            if (IsSyncSuccess)
            {
                if (isDeviceActive == 1)
                {
                    isProcessStart = true;
                    IsSyncSuccess = true;

                    // An earlier upload task that is still pending or running is asked to stop,
                    // with interruption, before the field points at the new one.
                    if (syncHyper_UploadData != null && syncHyper_UploadData.getStatus() != AsyncTask.Status.FINISHED)
                    {
                        syncHyper_UploadData.cancel(true);
                    }
                    // A new task object is needed each time because an AsyncTask can be executed
                    // only once.
                    syncHyper_UploadData = new SyncHyper_UploadData();
                    syncHyper_UploadData.execute();

                    Log.e(TAG, "Device Verification Pass");

                }
                else
                {
                    Log.e(TAG, "Device Verification Failed");
                    ((GlobalApp) context.getApplicationContext()).setIsBackgroundSyncRunning(false);
                    isProcessStart = false;
                }
            }
            else
            {
                ((GlobalApp) context.getApplicationContext()).setIsBackgroundSyncRunning(false);
                Log.e(TAG, "Internet Connection Failed");
                isProcessStart = false;
            }

        }
    }

    /**
     * Sends the content from getSyncHyperTableContent to uploadhyper.php as a form post with one
     * field, json, holding the URL-encoded JSON text. Success needs the reply to be a JSON object
     * whose msg is exactly upload_success; only then does the download task follow.
     */
    private class SyncHyper_UploadData extends AsyncTask<String, String, String>
    {

        @Override
        protected String doInBackground(String... params)
        {
            Log.i(TAG, "----Start uploading Data to server---");
            try
            {
                JSONObject jsonResponse = new JSONObject();
                Log.i(TAG, "Preparing upload data");
                JSONObject toSend = getSyncHyperTableContent();
                String Transmitter_result = null;
                String ServerUrl = dbHelper.Settings_GetValue("Url")+"uploadhyper.php";
                Log.i(TAG, "upload data");

                HttpClient httpClient = new DefaultHttpClient();
                // Only the connection timeout is set, at 100000 ms, that is 100 seconds.
                HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 100000);
                HttpPost httpPost = new HttpPost(ServerUrl);

                try
                {
                    // URL-encoding the JSON is needed because the body is form-encoded: an & or =
                    // inside a value would otherwise split the field.
                    StringEntity se = new StringEntity("json=" + URLEncoder.encode(toSend.toString(), "UTF-8"));
                    httpPost.addHeader("content-type", "application/x-www-form-urlencoded");
                    httpPost.setEntity(se);

                    HttpResponse response = httpClient.execute(httpPost);
                    // The body is read as text whatever the status code; an error page that is not
                    // JSON fails the JSONObject parse and counts as a failed upload.
                    String resFromServer = EntityUtils.toString(response.getEntity());
                    jsonResponse = new JSONObject(resFromServer);
                    Log.i("Response from server", jsonResponse.getString("msg"));
                    Transmitter_result = jsonResponse.getString("msg");
                    // Set as soon as a reply parses; the msg check below can still turn it false.
                    IsSyncSuccess = true;
                }
                catch (Exception e)
                {
                    IsSyncSuccess = false;
                    e.printStackTrace();
                }

                // If the request or parsing failed above, Transmitter_result is still null and
                // this call throws; the outer catch then marks the round failed and clears
                // isProcessStart.
                if (Transmitter_result.equals("upload_success"))
                {
                    Log.i(TAG, "Data Upload Sucessfully");
                }
                else
                {
                    Log.i(TAG, "Error During tables upload.");
                    IsSyncSuccess = false;
                    isProcessStart = false;
                }
            }
            catch (Exception e)
            {
                isProcessStart = false;
                IsSyncSuccess = false;
                e.printStackTrace();

            }

            if (IsSyncSuccess)
            {
                Log.i(TAG, "---Uploading data to server completed---");
            }
            else
            {
                Log.i(TAG, "---Uploading data to server faild---");
            }
            return "Executed";
        }

        @Override
        protected void onPreExecute()
        {

        }

        @Override
        protected void onPostExecute(String result)
        {
            // The download runs only after a successful upload, so unsent local rows reach the
            // server before the server's copies replace them by key.
            if (IsSyncSuccess)
            {
                Download_RouteOrdersDetails routeOrders = new Download_RouteOrdersDetails();
                routeOrders.execute();
            }
            else
            {
                ((GlobalApp) context.getApplicationContext()).setIsBackgroundSyncRunning(false);
                isProcessStart = false;
            }
        }
    }

    /**
     * Sends the keys from getSyncOrdersAndCallIds to servicesetismobilesync.php with the same form
     * encoding and msg check as the upload, then ends the round.
     */
    private class syncSetIsMobileSyncFlagForOrdersAndCalls extends AsyncTask<String, String, String>
    {

        @Override
        protected String doInBackground(String... params)
        {
            Log.i(TAG, "----Start Set Mobile Sync Flag to server---");
            try
            {
                JSONObject jsonResponse = new JSONObject();
                Log.i(TAG, "Preparing upload data");
                JSONObject toSend = getSyncOrdersAndCallIds();
                String Transmitter_result = null;
                String SettingUrl = dbHelper.Settings_GetValue("Url");
                String ServerUrl = SettingUrl + "servicesetismobilesync.php";
                Log.i(TAG, "upload data");

                HttpClient httpClient = new DefaultHttpClient();
                HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 100000);
                HttpPost httpPost = new HttpPost(ServerUrl);

                try
                {
                    StringEntity se = new StringEntity("json=" + URLEncoder.encode(toSend.toString(), "UTF-8"));
                    httpPost.addHeader("content-type", "application/x-www-form-urlencoded");
                    httpPost.setEntity(se);

                    HttpResponse response = httpClient.execute(httpPost);
                    String resFromServer = EntityUtils.toString(response.getEntity());
                    jsonResponse = new JSONObject(resFromServer);
                    Log.i("Response from server", jsonResponse.getString("msg"));
                    Transmitter_result = jsonResponse.getString("msg");
                    IsSyncSuccess = true;
                }
                catch (Exception e)
                {
                    IsSyncSuccess = false;
                    e.printStackTrace();
                }

                // As in the upload, a failed request leaves Transmitter_result null, and the throw
                // here is taken by the outer catch.
                if (Transmitter_result.equals("upload_success"))
                {
                    Log.i(TAG, "Set Mobile Sync Flag Successfully");
                }
                else
                {
                    Log.i(TAG, "Error During Set Mobile Sync Flag.");
                    IsSyncSuccess = false;
                    isProcessStart = false;
                }
            }
            catch (Exception e)
            {
                isProcessStart = false;
                IsSyncSuccess = false;
                e.printStackTrace();

            }

            if (IsSyncSuccess)
            {
                Log.i(TAG, "---Set Mobile Sync Flag to server completed---");
            }
            else
            {
                Log.i(TAG, "---Set Mobile Sync Flag server failed---");
            }
            return "Executed";
        }

        @Override
        protected void onPreExecute()
        {


        }

        @Override
        protected void onPostExecute(String result)
        {
            // The local flag update through updateIsMobileIsOneAfterUpdateFinishedAuto runs only
            // after the server accepted the keys; on failure it is skipped, so the rows are left
            // as they were and still match the IsMobileSync=0 queries in the next round.
            if (IsSyncSuccess)
            {
                dbHelper.updateIsMobileIsOneAfterUpdateFinishedAuto();

                CustomerTable custTable = new CustomerTable(context);

                // The value passed as routeId is the login user ID from employees_getLoginUserId,
                // used with the lastSyncDate captured when the round began.
                long routeId = dbHelper.employees_getLoginUserId();
               List<objCustomers> obs= custTable.getNewOrdersCount(lastSyncDate,routeId);

                String message="";
                // Each customer returned adds one line of name, DayOffSet and the translated word
                // for order(s); the notification is raised only when the list is not empty, and it
                // receives the list itself.
                for (objCustomers ob : obs)
                {
                    message += ob.Name + " - " + ob.DayOffSet + " " + cm.GetTranslation(context, "order(s)") + " \n ";
                }
                if (obs.size() > 0)
                {
                    String title = cm.GetTranslation(context, "The following Calls have been received");
                    Utilities.AutoSyncNotification(context, title, message,cm.GetTranslation(context,"Your have new call(s)."),obs);
                }
            }

            // Runs whether or not the flag update succeeded, since this is the end of the round
            // either way.
            isProcessStart = false;

            ((GlobalApp) context.getApplicationContext()).setIsBackgroundSyncRunning(false);
        }
    }

    /**
     * Downloads ten tables in the order listed and writes each returned record over the local row
     * with the same key: UniqueId for orders, credits, returns, calls and customers, SubUniqueId
     * for the three detail tables, and Id for messages and messagewhere. Each delete-then-insert
     * pair replaces a row whole, so local columns the object doesn't carry fall back to their
     * table defaults.
     */
    private class Download_RouteOrdersDetails extends AsyncTask<Void, String, String>
    {
        @Override
        protected String doInBackground(Void... params)
        {
            // The first table that fails stops the loop; tables already written stay written, as
            // no transaction spans them.
            String[] tableNames = new String[]{
                    "orders",
                    "ordersdetails",
                    "credits",
                    "creditdetails",
                    "returns",
                    "returnsdetails",
                    "calls",
                    "customers",
                    "messages",
                    "messagewhere",
            };

            // The server's lines come priced and totalled, so they are loaded as the full sync
            // loads them: with no triggers on their tables, created again in onPostExecute.
            SQLiteDatabase tdb = dbHelper.getWritableDatabase();
            // Trigger names come from sqlite_master for the three detail tables, matched without
            // regard to case, so triggers are found whatever casing their tables were created
            // with.
            Cursor triggers = tdb.rawQuery("SELECT name FROM sqlite_master WHERE type='trigger' AND tbl_name COLLATE NOCASE IN (?,?,?)", new String[]{"ordersdetails", "creditdetails", "returnsdetails"});
            while (triggers.moveToNext())
            {
                tdb.execSQL("DROP TRIGGER " + triggers.getString(0));
            }
            triggers.close();

            for (String tableName : tableNames)
            {
                // Create a new HttpClient and Post Header
                String SERVER_URL = dbHelper.Settings_GetValue("Url") + "autosynchyper.php?action=table&name=" + tableName + "&branch=" + BranchId + "&route=" + RouteId + "&rep=" + UserId;
                InputStream in = null;

                try
                {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httppost = new HttpPost(SERVER_URL);

                    // Execute HTTP Post Request
                    HttpResponse response = httpclient.execute(httppost);
                    StatusLine statusLine = response.getStatusLine();
                    if (statusLine.getStatusCode() == HttpStatus.SC_OK)
                    {
                        HttpEntity entity = response.getEntity();
                        in = entity.getContent();

                        try
                        {
                            // Each delete and insert runs as its own statement, with no
                            // transaction around the records of a table.
                            SQLiteDatabase db = dbHelper.getWritableDatabase();

                            Reader reader = new InputStreamReader(in);
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                            Gson gson = gsonBuilder.create();
                            int icnt = 0;

                            // Each table name needs its own branch here that names the object type
                            // Gson parses the reply into.
                            if (tableName.equalsIgnoreCase("orders"))
                            {
                                List<objOrders> posts = Arrays.asList(gson.fromJson(reader, objOrders[].class));

                                publishProgress("", "", "[" + tableName + "] Insert " + posts.size() + " records into table");

                                String strProgress = posts.size() - 1 + "";

                                publishProgress("", strProgress, "");


                                long id;

                                for (objOrders ob : posts)
                                {
                                    publishProgress(String.valueOf(icnt), "", "");
                                    icnt++;

                                    ContentValues cvalues = getContentValuesFromObject(ob);
                                    // Deleting by UniqueId first makes the insert act as a
                                    // replace; if the server sends two records with the same
                                    // UniqueId, the later one is kept.
                                    id = db.delete(tableName, "UniqueId=?", new String[]{ob.UniqueId});
                                    id = db.insert(tableName, null, cvalues);

                                    // insert returns -1 on failure, for example when a field name
                                    // has no matching column; the failure is reported and the loop
                                    // moves on to the next record.
                                    if (id < 0)
                                    {
                                        publishProgress("", "", "[" + tableName + "] Error Id -: " + ob.Id);
                                    }
                                }
                            }
                            else if (tableName.equalsIgnoreCase("ordersdetails"))
                            {
                                List<objOrdersdetails> posts = Arrays.asList(gson.fromJson(reader, objOrdersdetails[].class));
                                publishProgress("", "", "[" + tableName + "] Insert " + posts.size() + " records into table");

                                String strProgress = posts.size() - 1 + "";
                                publishProgress("", strProgress, "");

                                long id = 0;

                                for (objOrdersdetails ob : posts)
                                {
                                    publishProgress(String.valueOf(icnt), "", "");
                                    icnt++;

                                    ContentValues cvalues = getContentValuesFromObject(ob);
                                    // CustomerId is removed so it is not written to ordersdetails;
                                    // the other tables receive every field their objects carry.
                                    cvalues.remove("CustomerId");

                                    // Detail lines are matched by SubUniqueId, one line at a time,
                                    // so a line deleted on the server but not returned here stays
                                    // on the device.
                                    id = db.delete(tableName, "SubUniqueId=?", new String[]{ob.SubUniqueId});
                                    id = db.insert(tableName, null, cvalues);


                                    if (id < 0)
                                    {
                                        publishProgress("", "", "[" + tableName + "] Error Id -: " + ob.Id);
                                    }

                                }
                            }
                            else if (tableName.equalsIgnoreCase("credits"))
                            {
                                List<objCredits> posts = Arrays.asList(gson.fromJson(reader, objCredits[].class));
                                publishProgress("", "", "[" + tableName + "] Insert " + posts.size() + " records into table");

                                String strProgress = posts.size() - 1 + "";
                                publishProgress("", strProgress, "");

                                long id = 0;

                                for (objCredits ob : posts)
                                {
                                    publishProgress(String.valueOf(icnt), "", "");
                                    icnt++;

                                    ContentValues cvalues = getContentValuesFromObject(ob);

                                    id = db.delete(tableName, "UniqueId=?", new String[]{ob.UniqueId});
                                    id = db.insert(tableName, null, cvalues);


                                    if (id < 0)
                                    {
                                        publishProgress("", "", "[" + tableName + "] Error Id -: " + ob.Id);
                                    }

                                }
                            }
                            else if (tableName.equalsIgnoreCase("creditdetails"))
                            {
                                List<objCreditdetails> posts = Arrays.asList(gson.fromJson(reader, objCreditdetails[].class));
                                publishProgress("", "", "[" + tableName + "] Insert " + posts.size() + " records into table");

                                String strProgress = posts.size() - 1 + "";
                                publishProgress("", strProgress, "");

                                long id = 0;

                                for (objCreditdetails ob : posts)
                                {
                                    publishProgress(String.valueOf(icnt), "", "");
                                    icnt++;

                                    ContentValues cvalues = getContentValuesFromObject(ob);

                                    id = db.delete(tableName, "SubUniqueId=?", new String[]{ob.SubUniqueId});
                                    id = db.insert(tableName, null, cvalues);


                                    if (id < 0)
                                    {
                                        publishProgress("", "", "[" + tableName + "] Error Id -: " + ob.Id);
                                    }

                                }
                            }
                            else if (tableName.equalsIgnoreCase("returns"))
                            {
                                List<objReturns> posts = Arrays.asList(gson.fromJson(reader, objReturns[].class));
                                publishProgress("", "", "[" + tableName + "] Insert " + posts.size() + " records into table");

                                String strProgress = posts.size() - 1 + "";
                                publishProgress("", strProgress, "");

                                long id = 0;

                                for (objReturns ob : posts)
                                {
                                    publishProgress(String.valueOf(icnt), "", "");
                                    icnt++;

                                    ContentValues cvalues = getContentValuesFromObject(ob);

                                    id = db.delete(tableName, "UniqueId=?", new String[]{ob.UniqueId});
                                    id = db.insert(tableName, null, cvalues);


                                    if (id < 0)
                                    {
                                        publishProgress("", "", "[" + tableName + "] Error Id -: " + ob.Id);
                                    }

                                }
                            }
                            else if (tableName.equalsIgnoreCase("returnsdetails"))
                            {
                                List<objReturnsdetails> posts = Arrays.asList(gson.fromJson(reader, objReturnsdetails[].class));
                                publishProgress("", "", "[" + tableName + "] Insert " + posts.size() + " records into table");

                                String strProgress = posts.size() - 1 + "";
                                publishProgress("", strProgress, "");

                                long id = 0;

                                for (objReturnsdetails ob : posts)
                                {
                                    publishProgress(String.valueOf(icnt), "", "");
                                    icnt++;

                                    ContentValues cvalues = getContentValuesFromObject(ob);

                                    id = db.delete(tableName, "SubUniqueId=?", new String[]{ob.SubUniqueId});
                                    id = db.insert(tableName, null, cvalues);


                                    if (id < 0)
                                    {
                                        publishProgress("", "", "[" + tableName + "] Error Id -: " + ob.Id);
                                    }

                                }
                            }
                            else if (tableName.equalsIgnoreCase("calls"))
                            {
                                List<objCalls> posts = Arrays.asList(gson.fromJson(reader, objCalls[].class));
                                publishProgress("", "", "[" + tableName + "] Insert " + posts.size() + " records into table");

                                String strProgress = posts.size() - 1 + "";
                                publishProgress("", strProgress, "");

                                long id = 0;

                                for (objCalls ob : posts)
                                {
                                    publishProgress(String.valueOf(icnt), "", "");
                                    icnt++;

                                    ContentValues cvalues = getContentValuesFromObject(ob);

                                    id = db.delete(tableName, "UniqueId=?", new String[]{ob.UniqueId});
                                    id = db.insert(tableName, null, cvalues);


                                    if (id < 0)
                                    {
                                        publishProgress("", "", "[" + tableName + "] Error Id -: " + ob.Id);
                                    }

                                }
                            }
                            else if (tableName.equalsIgnoreCase("customers"))
                            {
                                List<objCustomers> posts = Arrays.asList(gson.fromJson(reader, objCustomers[].class));
                                publishProgress("", "", "[" + tableName + "] Insert " + posts.size() + " records into table");

                                String strProgress = posts.size() - 1 + "";
                                publishProgress("", strProgress, "");

                                long id = 0;

                                for (objCustomers ob : posts)
                                {
                                    publishProgress(String.valueOf(icnt), "", "");
                                    icnt++;

                                    ContentValues cvalues = getContentValuesFromObject(ob);

                                    id = db.delete(tableName, "UniqueId=?", new String[]{ob.UniqueId});
                                    id = db.insert(tableName, null, cvalues);


                                    if (id < 0)
                                    {
                                        publishProgress("", "", "[" + tableName + "] Error Id -: " + ob.Id);
                                    }

                                }
                            }
                            else if (tableName.equalsIgnoreCase("messages"))
                            {
                                List<objMessages> posts = Arrays.asList(gson.fromJson(reader, objMessages[].class));
                                publishProgress("", "", "[" + tableName + "] Insert " + posts.size() + " records into table");

                                String strProgress = posts.size() - 1 + "";
                                publishProgress("", strProgress, "");

                                long id = 0;

                                for (objMessages ob : posts)
                                {
                                    publishProgress(String.valueOf(icnt), "", "");
                                    icnt++;

                                    ContentValues cvalues = getContentValuesFromObject(ob);

                                    // Messages are matched by numeric Id, passed to delete as
                                    // text.
                                    id = db.delete(tableName, "Id=?", new String[]{String.valueOf(ob.Id)});
                                    id = db.insert(tableName, null, cvalues);


                                    if (id < 0)
                                    {
                                        publishProgress("", "", "[" + tableName + "] Error Id -: " + ob.Id);
                                    }

                                }
                            }
                            else if (tableName.equalsIgnoreCase("messagewhere"))
                            {
                                List<objMessageWhere> posts = Arrays.asList(gson.fromJson(reader, objMessageWhere[].class));
                                publishProgress("", "", "[" + tableName + "] Insert " + posts.size() + " records into table");

                                String strProgress = posts.size() - 1 + "";
                                publishProgress("", strProgress, "");

                                long id = 0;

                                for (objMessageWhere ob : posts)
                                {
                                    publishProgress(String.valueOf(icnt), "", "");
                                    icnt++;

                                    ContentValues cvalues = getContentValuesFromObject(ob);

                                    id = db.delete(tableName, "Id=?", new String[]{String.valueOf(ob.Id)});
                                    id = db.insert(tableName, null, cvalues);


                                    if (id < 0)
                                    {
                                        publishProgress("", "", "[" + tableName + "] Error Id -: " + ob.Id);
                                    }

                                }
                            }


                            in.close();

                            publishProgress("", "", "Completed - " + tableName);
                        }
                        catch (Exception ex)
                        {
                            publishProgress("", "", "[" + tableName + "] Failed to parse JSON");
                            Log.e(TAG, "Failed to parse JSON due to: " + ex);
                            // A parse failure ends the whole download here, leaving later tables
                            // unfetched; onPostExecute still recreates the triggers.
                            IsSyncSuccess = false;
                            return null;
                        }
                    }
                    else
                    {
                        publishProgress("", "", "[" + tableName + "] Server responded with status code");
                        Log.e(TAG, "Server responded with status code: " + statusLine.getStatusCode());

                        IsSyncSuccess = false;
                        return null;
                    }

                }
                catch (Exception ex)
                {
                    publishProgress("", "", "[" + tableName + "] Failed to send HTTP POST request");
                    Log.e(TAG, "Failed to send HTTP POST request due to: " + ex);
                    IsSyncSuccess = false;
                    return null;
                }
            }
            // Reached only when all ten tables were fetched and parsed; insert failures reported
            // above do not change this result.
            IsSyncSuccess = true;
            return null;
        }


        @Override
        protected void onPostExecute(String result)
        {
            // Trigger recreation runs before the success check so the detail tables regain their
            // triggers even after a failed download.
            dbHelper.Tiggers();
            dbHelper.OrderDetailsTrigger();

            if (IsSyncSuccess)
            {
                SetIsMobileSyncFlag();
            }
            else
            {
                ((GlobalApp) context.getApplicationContext()).setIsBackgroundSyncRunning(false);
                isProcessStart = false;
            }

        }
    }

    /**
     * First step of a non-forced round: fetches the syncrecordcount list from autosynchyper.php
     * with the same branch, route and rep parameters, and lets the round continue only when some
     * row has Count above 0.
     */
    private class CheckSyncRecordIsPresent extends AsyncTask<Void, String, String>
    {
        private static final String TAG = "DSD";

        @Override
        protected String doInBackground(Void... params) {
            String[] tableNames = {
                    "syncrecordcount",
            };

            for (String tableName : tableNames)
            {
                // Create a new HttpClient and Post Header
                String SERVER_URL = dbHelper.Settings_GetValue("Url") + "autosynchyper.php?action=table&name=" + tableName + "&branch=" + BranchId + "&route=" + RouteId + "&rep=" + UserId;
                InputStream in = null;

                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httppost = new HttpPost(SERVER_URL);

                    // Execute HTTP Post Request
                    HttpResponse response = httpclient.execute(httppost);
                    StatusLine statusLine = response.getStatusLine();
                    if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
                        HttpEntity entity = response.getEntity();
                        in = entity.getContent();

                        try {
                            Reader reader = new InputStreamReader(in);
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                            Gson gson = gsonBuilder.create();

                            if (tableName.equalsIgnoreCase("syncrecordcount"))
                            {
                                // The reply must be a JSON array of objects carrying a Count
                                // field; another shape throws and counts as a failed check.
                                List<clsSyncRecordCount> posts = Arrays.asList(gson.fromJson(reader, clsSyncRecordCount[].class));
                                for (clsSyncRecordCount ob : posts)
                                {
                                    // One positive count is enough: counts 0, 0 and 3 set the
                                    // flag. This is the only assignment after the field's false
                                    // start, so on an instance reused for later rounds the flag
                                    // stays true once set.
                                    if (ob.Count > 0)
                                    {
                                        isSyncRecordPresent = true;
                                    }
                                }

                            }

                            IsSyncSuccess = true;
                            in.close();

                            publishProgress("", "", "Completed - " + tableName);

                        } catch (Exception ex) {
                            publishProgress("", "", "[" + tableName + "] Failed to parse JSON");
                            Log.e(TAG, "Failed to parse JSON due to: " + ex);
                            IsSyncSuccess = false;
                            return null;
                        }
                    } else {
                        publishProgress("", "", "[" + tableName + "] Server responded with status code");
                        Log.e(TAG, "Server responded with status code: " + statusLine.getStatusCode());

                        IsSyncSuccess = false;
                        return null;
                    }

                } catch (Exception ex) {
                    publishProgress("", "", "[" + tableName + "] Failed to send HTTP POST request");
                    Log.e(TAG, "Failed to send HTTP POST request due to: " + ex);
                    IsSyncSuccess = false;
                    return null;
                }
            }
            IsSyncSuccess = true;
            return null;
        }


        @Override
        protected void onPostExecute(String result) {

            // With records waiting, the device check runs next; with none, or after any failure,
            // the round ends here and both flags are cleared.
            if (IsSyncSuccess)
            {
                if(isSyncRecordPresent) {
                    SfaAutoSyncServices.Check_DeviceStatus checkDevice = new SfaAutoSyncServices.Check_DeviceStatus();
                    checkDevice.execute();
                }
                else{
                    isProcessStart = false;
                    ((GlobalApp) context.getApplicationContext()).setIsBackgroundSyncRunning(false);
                }
            }
            else
            {
                isProcessStart = false;
                ((GlobalApp) context.getApplicationContext()).setIsBackgroundSyncRunning(false);
            }
        }
    }
}
