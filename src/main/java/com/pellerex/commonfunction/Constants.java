/*
 * Holds shared static values: preference file and key names used by CommonFunction, setting and
 * configuration keys for alarm intervals, screen identifiers, status messages and runtime flags.
 * None of the fields are final, so any code can reassign them at run time.
 */
package com.pellerex.commonfunction;

public class Constants {

/**
 * ALARM_SERVICE and GPS_OFF name preference files, and ALARM_SERVICE_FLAG is the key used inside
 * both.
 */
public static String ALARM_SERVICE = "ALARM_SERVICE";
public static String ALARM_SERVICE_FLAG = "ALARM_SERVICE_FLAG";
public static String SYNC_TIME="SYNC_TIME";
public static String GPS_TIME="GPS_TIME";
    public static String SYNC_AUTO="SYNC_AUTO";
    /**
     * Key read through configuration_GetValue for the SFA auto-sync interval in minutes.
     */
    public static String IsSfaAutoSyncTime="IsSfaAutoSyncTime";
public static String GPS_OFF = "GPS_OFF";
public static String GENERAL="GENERAL";
public static String IS_EDIT_MODE="IsEditMode";
/**
 * CommonFunction.GetTranslation passes this to lang_GetTranslation, so changing it changes later
 * translations.
 */
public static boolean IsEnglish = false;	
public static boolean IsDebug = false;
public static int tempRouteType= 0;
public static String TAG ="SFA";
public static String tempContantStr = "";

public static String NEW_ORDER_SCREEN_PRE_PRINT = "NEW_ORDER_SCREEN_PRE_PRINT";
public static String ORDER_CONFIRM = "ORDER_CONFIRM";
public static String CREDIT_SCREEN_PRE_PRINT = "CREDIT_SCREEN_PRE_PRINT";
public static String DELIVERY_SCREEN_PRE_PRINT = "DELIVERY_SCREEN_PRE_PRINT";
public static String NEW_ORDER_FINISHED_SCREEN = "NEW_ORDER_FINISHED_SCREEN";
// State of the other-version screens (Order_V1, Delivery_V1, ProductReceival, vehicle_check)
public static String comingFrom = "";
public static boolean isDisplaySellingNs = false;
public static boolean isSOD = false;


    public  static String SYNC_WEATHER_CONDITION="http://api.openweathermap.org/data/2.5/forecast?q={{location}}&APPID=YOUR_OPENWEATHERMAP_APP_ID";
    public  static String SYNC_WEATHER_ICON="http://openweathermap.org/img/w/";
    public  static String SYNC_DOWNLOAD_ONLY="SYNC_DOWNLOAD_ONLY";
    public  static String DELETE_MYSQL_ROUTEINVENTORY="DELETE_MYSQL_ROUTEINVENTORY";

    public static String DOWNLOAD_FAILED = "Download failed.";
    public static String DOWNLOAD_PASS = "Download successfully completed";
    public static String EVIDENCE_TYPE_CUSTOMER_ALERT="custalert";
}
