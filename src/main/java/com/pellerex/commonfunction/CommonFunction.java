/*
 * Gathers helpers used across the app: a plain alert dialog, language lookup through
 * DatabaseHelper, a timestamp string, boolean flags kept in SharedPreferences files named by
 * Constants, space padding, a device id lookup, and scheduling of three repeating AlarmManager
 * broadcasts. Each start method reads a minute count from the database, converts it to
 * milliseconds and registers a PendingIntent for its receiver. The matching cancel method rebuilds
 * an equal PendingIntent so AlarmManager can find and remove it. The class has no fields, so its
 * state lives only in the database and the preference files.
 */
package com.pellerex.commonfunction;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.services.GpsAlarmReceiver;
import com.pellerex.services.SfaSyncAlarmReceiver;
import com.pellerex.services.SyncAlarmReceiver;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * This class is used to define common function related to Application.
 */
public class CommonFunction {
    /*
     * Method for global message box.
     */
    public void msbox(Context context, String header, String message) {
        // No buttons are set, so the user closes the dialog by cancelling it; the context must be
        // one that can show a dialog, such as an Activity.
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(context);
        dlgAlert.setTitle(header);
        dlgAlert.setMessage(message);
        dlgAlert.show();
    }

    /*
    * Method for getting language type.
    * */
    public boolean GetLanguageType(Context context) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        // The result is true only when the stored Language setting equals the translated word for
        // English, ignoring case; if the setting comes back null, the equalsIgnoreCase call throws
        // NullPointerException.
        String language = dbHelper.Settings_GetValue("Language");
        boolean returnValue = false;
        if (language.equalsIgnoreCase(GetTranslation(context, "English"))) {
            returnValue = true;
        }
        return returnValue;
    }

    /*Method for translation
    * item -> passing value*/
    public String GetTranslation(Context context, String item) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        // The result depends on the current value of the static Constants.IsEnglish flag, which
        // any code can reassign.
        return dbHelper.lang_GetTranslation(item, Constants.IsEnglish);
    }

    /*Method for getting date time.*/
    public String getStringDateTime() {
        Calendar c = Calendar.getInstance();
        // Formats the current moment in the device's default time zone with a 24-hour clock and
        // zero-padded fields, so the strings compare in time order as plain text.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDate = df.format(c.getTime());
        return currentDate;
    }

    /*Method for set alaram service flag. */
    public void Set_AlarmServiceFlag(Context context, Boolean value) {
        // Mode 0 is private mode; commit writes synchronously and its boolean result is ignored,
        // and Get_AlarmServiceFlag reads the same file and key.
        SharedPreferences prefs = context.getSharedPreferences(
                Constants.ALARM_SERVICE, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(Constants.ALARM_SERVICE_FLAG, value);
        editor.commit();
    }

    /*Method for get Alarm service flag. */
    public Boolean Get_AlarmServiceFlag(Context context) {
        Boolean flagVal = false;
        SharedPreferences prefs = context.getSharedPreferences(
                Constants.ALARM_SERVICE, 0);
        // A flag that was never written reads as false.
        flagVal = prefs.getBoolean(Constants.ALARM_SERVICE_FLAG, false);
        return flagVal;
    }

    /*Method for set gpsOff flag. */
    public void Set_GPSoff(Context context, Boolean value) {
        // Uses the ALARM_SERVICE_FLAG key name but inside the GPS_OFF file, so this value is kept
        // apart from the alarm flag stored in the ALARM_SERVICE file.
        SharedPreferences prefs = context.getSharedPreferences(
                Constants.GPS_OFF, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(Constants.ALARM_SERVICE_FLAG, value);
        editor.commit();
    }

    /*Method for get GPS off flag. */
    public Boolean Get_GPSoff(Context context) {
        Boolean flagVal = false;
        SharedPreferences prefs = context.getSharedPreferences(
                Constants.GPS_OFF, 0);
        flagVal = prefs.getBoolean(Constants.ALARM_SERVICE_FLAG, false);
        return flagVal;
    }

    /*Method for set Edit Mode flag. */
    public void Set_IsEditMode(Context context, Boolean value) {
        // Edit mode lives in the GENERAL file under the IsEditMode key, so Get_IsEditMode returns
        // false until this is called with true.
        SharedPreferences prefs = context.getSharedPreferences(
                Constants.GENERAL, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(Constants.IS_EDIT_MODE, value);
        editor.commit();
    }

    /*Method for get Edit Mode flag. */
    public Boolean Get_IsEditMode(Context context) {
        Boolean flagVal = false;
        SharedPreferences prefs = context.getSharedPreferences(
                Constants.GENERAL, 0);
        flagVal = prefs.getBoolean(Constants.IS_EDIT_MODE, false);
        return flagVal;
    }

    /*Method for canceling GPS Alarm service.*/
    public void cancel_GpsAlarmService(Context context) {
        // AlarmManager.cancel matches by an equal PendingIntent, so the receiver class and request
        // code 0 must stay the same as in start_GpsAlarmService, or the alarm keeps firing.
        Intent intent = new Intent(context, GpsAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(
                Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        Log.e("DSD", "GPS Alarm Service -  Cancel");

    }

    /*Method for starting GPS Alarm service.*/
    public void start_GpsAlarmService(Context context) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        Intent intent = new Intent(context, GpsAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(
                Context.ALARM_SERVICE);
        String gpsMinute = dbHelper.Settings_GetValue(Constants.GPS_TIME);
        // GPS_TIME holds minutes, turned into milliseconds, e.g. "5" gives 5 * 1000 * 60 = 300000;
        // a null or non-numeric value throws NumberFormatException, and counts above 35791 exceed
        // the int range.
        int gpsrunningTime = (Integer.valueOf(gpsMinute)) * 1000 * 60;
        // The first trigger is the current time, so the receiver fires almost at once and then
        // roughly every interval; inexact repeating lets the system shift deliveries, and
        // RTC_WAKEUP wakes the device for them.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(), gpsrunningTime, pendingIntent);
        Log.e("DSD", "GPS Alarm Service -  Start");

    }

    /*Method for canceling Sync Alarm service.*/
    public void cancel_SyncAlarmService(Context context) {
        Intent intent = new Intent(context, SyncAlarmReceiver.class);
        // Request code 1 keeps this PendingIntent apart from the GPS one, and it must match
        // start_SyncAlarmService for the cancel to find the alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1,
                intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(
                Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        Log.e("DSD", "Sync Alarm Service -  Cancel");

    }

    /*Method for starting Sync Alarm service.*/
    public void start_SyncAlarmService(Context context) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        Intent intent = new Intent(context, SyncAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1,
                intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(
                Context.ALARM_SERVICE);
        // Same minutes-to-milliseconds conversion as the GPS alarm, reading SYNC_TIME, e.g. "15"
        // gives 900000 ms.
        String syncminute = dbHelper.Settings_GetValue(Constants.SYNC_TIME);
        int syncrunningTime = (Integer.valueOf(syncminute)) * 1000 * 60;
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(), syncrunningTime, pendingIntent);
        Log.e("DSD", "Sync Alarm Service -  Start");

    }

    /*Method for get Device ID*/
    public String get_MacAddress(Context context) {
        // Returns the ANDROID_ID secure setting, not a network hardware address.
        String mac = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return mac;
    }

    /*Method for get wlan0 MAC address.*/
    private String getMacAddr() {
        try {
            // Scans the network interfaces for one named wlan0, ignoring case; if none is found or
            // enumeration throws, the fixed fallback string at the end is returned.
            List<NetworkInterface> all = Collections
                    .list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    // A missing hardware address yields an empty string, not the fallback.
                    if (macBytes == null) {
                        return "";
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two uppercase hex digits and a colon, negative bytes
                        // included, e.g. bytes 0x0A and 0xFF give "0A:FF:" before the trailing
                        // colon is removed below.
                        res1.append(String.format("%02X:", b));
                    }
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Exception ex) {

        }
        return "02:00:00:00:00:00";
    }

    public void cancel_SFAAutoSyncAlarmService(Context context) {
        // Request code 0 is shared with the GPS alarm, but the PendingIntents stay distinct
        // because the receiver classes differ; class and code must match
        // start_SFAAutoSyncAlarmService.
        Intent intent = new Intent(context, SfaSyncAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(
                Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        Log.e("DSD", "SFA Auto Sync Alarm Service -  Cancel");
    }

    public void start_SFAAutoSyncAlarmService(Context context) {
        // Any exception, such as NumberFormatException from a bad interval, is rethrown unchanged
        // to the caller.
        try {
            DatabaseHelper dbHelper = new DatabaseHelper(context);
            Intent intent = new Intent(context, SfaSyncAlarmReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                    intent, 0);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(
                    Context.ALARM_SERVICE);
            // The interval comes from configuration_GetValue rather than the settings read by the
            // other two alarms, and is converted from minutes to milliseconds the same way.
            String syncminute = dbHelper.configuration_GetValue(Constants.IsSfaAutoSyncTime);
            int syncrunningTime = (Integer.valueOf(syncminute)) * 1000 * 60;
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis(), syncrunningTime, pendingIntent);
            Log.e("DSD", "SFA Auto Sync Alarm Service -  Start");
        } catch (Exception ex) {
            throw ex;
        }
    }

    /*Method for add Prefix.*/
    public String addPrefix(String value, int lenth) {
        // Left-pads with spaces up to the target length, e.g. ("42", 5) gives "   42"; a value
        // already that long or longer comes back unchanged, and a null value throws
        // NullPointerException.
        while (value.length() < lenth) {
            value = " " + value;
        }
        return value;
    }

    /*Method for add suffix.*/
    public String addSuffix(String value, int lenth) {
        // Right-pads the same way, e.g. ("42", 5) gives "42   ".
        while (value.length() < lenth) {
            value = value + " ";
        }
        return value;
    }
}
