/*
 * Static helpers used across the app's screens. They format the current time as text, convert
 * dates between the database form yyyy-MM-dd and the screen form dd-MM-yyyy, select spinner items,
 * format and parse currency for the default locale, build order numbers from a route's prefix and
 * serial, and copy public fields into ContentValues. They also post notifications, tint checkboxes
 * and hash text. The only shared state is currencyLocaleMap, built once when the class loads.
 * getCurrencySymbol reads it, and getRegex and the edit-currency converters call getCurrencySymbol
 * in turn.
 */
package com.pellerex.commonfunction;

import android.app.DatePickerDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.RemoteViews;
import android.widget.Spinner;
import android.widget.Toast;

import com.pellerex.dsd.Home;
import com.pellerex.dsd.Notification;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.RoutesTable;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.objCustomers;
import com.pellerex.objects.objRoutes;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

public class Utilities {
    /**
     * Reaches the spinner's private popup by reflection and fixes its dropdown height at 200 raw
     * pixels, not density-independent units. A missing field, a denied access or a popup that is
     * not a ListPopupWindow ends in an exception for the caller.
     */
    public static void limitSpinnerHeight(Spinner spinner) throws Exception{
        try {
            // getDeclaredField only looks at Spinner itself, so the field must be declared in that
            // class and not in a superclass.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            android.widget.ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinner);

            // Set popupWindow height to 200px
            popupWindow.setHeight(200);
        } catch (Exception e) {
            // Rethrown unchanged, so the try block adds no handling and callers must deal with
            // every failure.
            throw e;
        }
    }
    /**
     * Gives a 17-digit timestamp with no separators, down to milliseconds. Two calls within the
     * same millisecond return the same text.
     */
    public static String getStringDateWithoutSpace() {
        String DateCode = "yyyyMMddHHmmssSSS";
        SimpleDateFormat UniqueIdForamte = new SimpleDateFormat(DateCode);
        return UniqueIdForamte.format(new Date());
    }
    public static String getStringDateTime() {
        String DateCode = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat UniqueIdForamte = new SimpleDateFormat(DateCode);
        return UniqueIdForamte.format(new Date());
    }
    /**
     * Uses a 12-hour clock with an AM/PM marker, and the month abbreviation follows the default
     * locale.
     */
    public static String getDisplayStringDateTime() {
        String DateCode = "dd MMM yyyy hh:mm:ss a";
        SimpleDateFormat UniqueIdForamte = new SimpleDateFormat(DateCode);
        return UniqueIdForamte.format(new Date());
    }
    public static String getStringDateDBFormat() {
        String DateCode = "yyyy-MM-dd";
        SimpleDateFormat UniqueIdForamte = new SimpleDateFormat(DateCode);
        return UniqueIdForamte.format(new Date());
    }
    public static String getStringDate(boolean isDisplayInScreen) {
        // The digits 2 and 0 are not pattern letters, so "20yy" prints a literal 20 followed by
        // the two-digit year.
        String DateCode = "dd-MM-20yy";
        if (!isDisplayInScreen) {
            DateCode = "yyyy-MM-dd";
        }
        SimpleDateFormat UniqueIdForamte = new SimpleDateFormat(DateCode);
        return UniqueIdForamte.format(new Date());
    }

    /**
     * Turns a database date, with or without time, into dd-MM-yyyy, optionally with HH:mm:ss. Any
     * parse failure, including a null input, returns an empty string instead of throwing. Text
     * after the parsed pattern is ignored, so a datetime string read without isInputWithTime still
     * gives the date part.
     */
    public static String changeDbDateToDisplayDate(String dbDate, boolean isInputWithTime, boolean isOutputWithTime) {
        String disDate = "";
        try {
            DateFormat srcDf = new SimpleDateFormat("yyyy-MM-dd");
            if(isInputWithTime){
                srcDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            }
            //Parsing the given String to Date object
            Date date = srcDf.parse(dbDate);

            DateFormat disDf = new SimpleDateFormat("dd-MM-yyyy");
            if(isOutputWithTime){
                disDf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            }
            disDate = disDf.format(date);

        } catch (Exception ex) {
        }
        return disDate;
    }
    /**
     * Mirror of changeDbDateToDisplayDate: parses dd-MM-yyyy (optionally with time) and writes
     * yyyy-MM-dd. It returns an empty string on any failure.
     */
    public static String changeDisplayToDbDate(String dbDate, boolean isInputWithTime, boolean isOutputWithTime) {
        String disDate = "";
        try {
            DateFormat srcDf = new SimpleDateFormat("dd-MM-yyyy");
            if(isInputWithTime){
                srcDf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            }
            Date date = srcDf.parse(dbDate);
            DateFormat disDf = new SimpleDateFormat("yyyy-MM-dd");
            if(isOutputWithTime){
                disDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            }
            disDate = disDf.format(date);
        } catch (Exception ex) {
        }
        return disDate;
    }
    /**
     * Selects the first item whose SpinnerObject id equals _id. It leaves the selection as it was
     * when nothing matches. Every adapter item must be a SpinnerObject, or the cast throws.
     */
    public static void setSpinnerItemById(Spinner spinner, int _id) {
        int spinnerCount = spinner.getCount();
        for (int i = 0; i < spinnerCount; i++) {
            SpinnerObject value = (SpinnerObject) spinner.getItemAtPosition(i);
            long id = value.getId();
            if (id == _id) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * Same scan as setSpinnerItemById, but matching the item's value text exactly and
     * case-sensitively.
     */
    public static void setSpinnerItemByValue(Spinner spinner, String _text) {
        int spinnerCount = spinner.getCount();
        for (int i = 0; i < spinnerCount; i++) {
            SpinnerObject value = (SpinnerObject) spinner.getItemAtPosition(i);
            String text = value.getValue();
            if (text.equals(_text)) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * Opens a date picker that writes the chosen date into editTextId. It starts on oldDate, which
     * must be dd-MM-yyyy, or on today's date when oldDate is blank. A null oldDate, fewer than
     * three parts or non-numeric parts throw before the dialog shows.
     */
    public static void Get_Date(Context cont, String oldDate, final EditText editTextId) {
        int mYear, mMonth, mDay;
        // Process to get Current Date
        final Calendar c = Calendar.getInstance();
        if (oldDate.trim().length() > 0) {
            String[] splitDate = oldDate.split("-");
            mYear = Integer.parseInt(splitDate[2]);
            // Calendar and DatePickerDialog count months from 0, so a stored month 03 becomes 2.
            mMonth = Integer.parseInt(splitDate[1]) - 1;
            mDay = Integer.parseInt(splitDate[0]);
        } else {
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }

        // Launch Date Picker Dialog
        DatePickerDialog dpd = new DatePickerDialog(cont,
                new DatePickerDialog.OnDateSetListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Getting date and formatting into [dd-mm-yyyy]
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-20yy");
                        // This deprecated constructor counts the year from 1900, so a picked year
                        // Y is stored as Y+1900. Because 1900 ends in 00, the "yy" part still
                        // prints Y's last two digits, and the literal 20 completes the year.
                        String formatedDate = sdf.format(new java.sql.Date(year, monthOfYear, dayOfMonth));
                        editTextId.setText(formatedDate);
                    }
                }, mYear, mMonth, mDay);

        // The picker does not block; editTextId changes only later, when the user confirms.
        dpd.show();
    }
    /**
     * Returns null instead of throwing when sDate is null or not yyyy-MM-dd, so callers must check
     * for null.
     */
    public static Date convertStringDateToDateFormat(String sDate) {
        Date fDate = null;
        try {
            fDate = new SimpleDateFormat("yyyy-MM-dd").parse(sDate);
        } catch (Exception ex) {
        }
        return fDate;
    }
    /**
     * time is epoch milliseconds, shown in the default time zone, with spaces rather than dashes
     * between year, month and day.
     */
    public static String convertLongTimeToStrTime(long time) {
        Date date = new Date(time);
        Format format = new SimpleDateFormat("yyyy MM dd HH:mm:ss");
        return format.format(date);
    }
    /**
     * Takes a full yyyy-MM-dd HH:mm:ss value and keeps only the time, as 12-hour hh:mm with an
     * AM/PM marker. Unparsable input gives an empty string.
     */
    public static String change24TimeTo12Time(String dbDate) {
        String disDate = "";
        try {
            DateFormat srcDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //Parsing the given String to Date object
            Date date = srcDf.parse(dbDate);
            DateFormat disDf = new SimpleDateFormat("hh:mm aa");
            disDate = disDf.format(date);
        } catch (Exception ex) {
        }
        return disDate;
    }
    //Order number functionality
    public static String getOrderNumber(Context context, long routeId) {
        // Builds the order number as the route's Prefix followed by its SerialNumber, zero-padded
        // to the configured width. It only reads the serial; nothing here advances it.
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        String serialNo = "";
        int orderNumberLength = 6;
        try {
            String length =  dbHelper.configuration_GetNumeriValue("OrderNumberLength");
            orderNumberLength = Integer.parseInt(length);
        }catch (Exception ex){
            // On a missing or non-numeric setting the default width of 6 stays in force, and the
            // user is told to set it.
            String msg = new CommonFunction().GetTranslation(context, "Set {LabelName} value in configuration");
            msg = msg.replace("{LabelName}" ,"OrderNumberLength");
            Toast.makeText(context, msg,Toast.LENGTH_LONG).show();
        }
        RoutesTable routesTable = new RoutesTable(context);
        objRoutes route = routesTable.getSerialNoAndPrefixById(routeId);
        // When the serial has more digits than the width allows, for example 1000000 with width 6,
        // both the in-memory value and the stored row restart at 1. That gives "000001".
        if( String.valueOf(route.SerialNumber).length() > orderNumberLength){
            route.SerialNumber = 1;
            routesTable.resetSerialNumberById(routeId);
        }
        serialNo = padLeftZero(route.SerialNumber, orderNumberLength);
        return route.Prefix + serialNo;
    }
    public static String padLeftZero(long value, int length) {
        // Builds a pattern such as "%06d", so 42 becomes "000042". Wider values are not cut, and
        // length 0 builds "%00d", which String.format rejects.
        return String.format("%0" + length + "d", value);
    }
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        // Scales, rounds half up and scales back: 3.14159 with places 2 gives 314.159, then 314,
        // then 3.14. A large value times the factor can exceed the long range.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    public static String getCurrencySymbol(){
        // The currency comes from the default locale's country. Its symbol is then rendered for
        // the locale stored against that currency in currencyLocaleMap.
        Currency currencyName = Currency.getInstance(Locale.getDefault());
        String code = currencyName.getCurrencyCode();
        Currency currency = Currency.getInstance(code);
        return currency.getSymbol(currencyLocaleMap.get(currency));
    }

    public static String getCurrencyPeriod(){
        Double number = 12.34;
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        String currency = format.format(number);
        // Formats 12.34 and takes the single character before "34", which is the decimal
        // separator. For "$12.34" that is index 3, giving ".".
        String subString = currency.substring(currency.indexOf("34") - 1 ,  currency.indexOf("34"));
        return subString;
    }

    public static String getRegex(){
        String currencyPeriod = getCurrencyPeriod();
        String currencySymbol = getCurrencySymbol();
        String temp = "";
        for (int i = 0; i < currencySymbol.length(); i++){
            // Letters are copied as they are, and every other symbol character gets a backslash so
            // regex metacharacters such as $ match literally.
            if(Character.isLetter(currencySymbol.charAt(i)) && currencySymbol.charAt(i) != ' '){
                temp += currencySymbol.charAt(i);
            } else {
                temp += ("\\" + currencySymbol.charAt(i));
            }
        }
        // Matches the symbol, then either comma-grouped thousands or plain digits, then an
        // optional separator with exactly two decimals. In a US locale this accepts "$1,234.56"
        // and "$1234" but not "$1.5".
        String strRegex = "^"+temp+"(\\d{1,3}(\\,\\d{3})*|(\\d+))("+"\\"+currencyPeriod+"\\d{2})?$";
        return strRegex;
    }

    public static double convertCurrencyToDouble(String amount){
        // Uses the default locale's currency format, so input must carry that symbol and layout.
        // Anything unparsable falls through to the initial 0.00.
        NumberFormat cFormat = NumberFormat.getCurrencyInstance();
        Number value = 0.00d;
        try {
            value = cFormat.parse(amount);
        }catch (Exception ex){
            ex.getMessage();
        }
        return  value.doubleValue();
    }

    public static double convertEditCurrencyToDouble(String amount){
        // Expects text in the converterIntoEditCurrencyFormat form. Grouping separators are not
        // removed, and whatever is left unparsable throws NumberFormatException.
        amount = amount.replace(getCurrencySymbol(), "");
        String strValue = amount.replace(getCurrencyPeriod(), ".");
        return Double.parseDouble(strValue);
    }

    public static String converterIntoEditCurrencyFormat(double value){
        // String.format uses the default locale, so the replace only matters where it still
        // printed a dot. In a US locale 5 becomes "$5.00".
        String strValue = getCurrencySymbol() + String.format("%.2f", value).replace(".", getCurrencyPeriod());
        return strValue;
    }

    public static String converterIntoCurrencyFormat(double value){
        // Full locale currency text with grouping, such as "$1,234.50", which
        // convertCurrencyToDouble can read back.
        NumberFormat format = NumberFormat.getCurrencyInstance();
        String strValue = format.format(value);
        return  strValue;
    }

    public static String removeLastChar(String str, String removeStr) {
        int length = removeStr.length();
        // Drops as many trailing characters as removeStr has, without checking what they are:
        // "a,b," with "," gives "a,b". If removeStr is longer than str, the substring call throws.
        return str.substring(0, str.length() - length);
    }
    public static Calendar toCalendar(Date date){
        // Uses the default time zone and locale.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * A utility to retrieve a populated {@link ContentValues} object as
     * interpreted through the provided classes {@code Field}s.
     *
     * @param object to derive {@code ContentValues} from
     * @return {@link ContentValues}
     */
    public static ContentValues getContentValuesFromObject(Object object) {
        ContentValues cv = new ContentValues();

        Class<?> cls = object.getClass();
        // getFields returns only public fields, inherited and static ones included. Each name
        // becomes a column key, so field names must match table columns.
        Field[] fields = cls.getFields();

        for (Field field : fields) {
            String declared = field.getName();

            // Skipped so a Serializable object's version constant is not written as a column.
            if (declared.equals("serialVersionUID")) {
                continue;
            }

            try {
                Class<?> type = field.getType();
                if (type == double.class) {
                    double value = field.getDouble(object);
                    cv.put(declared, value);
                } else if (type == float.class) {
                    float value = field.getFloat(object);
                    cv.put(declared, value);
                } else if (type == int.class) {
                    int value = field.getInt(object);
                    cv.put(declared, value);
                } else if (type == long.class) {
                    long value = field.getLong(object);
                    cv.put(declared, value);
                } else if (type == String.class) {
                    // Only primitive double, float, int and long plus String are copied, and
                    // fields of any other type are left out. A null String field is stored as the
                    // text "null", because String.valueOf(Object) turns null into that word.
                    String value = String.valueOf(field.get(object));
                    cv.put(declared, value);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return cv;
    }

    public static void setCheckBoxColor(AppCompatCheckBox checkBox) {
        // Add the tinting
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked}  // checked
                },
                new int[]{
                        Color.parseColor("#cccccc"),
                        Color.parseColor("#00FF00")
                }
        );

        // Pre-Lollipop devices lack the native tint call, so the support helper applies the same
        // list there. The negative attr entry matches the unchecked state, showing grey, and
        // checked shows green.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CompoundButtonCompat.setButtonTintList(checkBox, colorStateList);
        } else {
            checkBox.setButtonTintList(colorStateList); // setButtonTintList requires SDK_INT >= 21
        }
    }
    public static String getTimeFromDateTime(String datetime) {
        String curTime = "";
        if (datetime != null) {
            // Returns the first space-separated token containing a colon, or an empty string when
            // there is none or the input is null.
            String[] arrDateTime = datetime.split(" ");
            for (String v : arrDateTime) {
                if (v.contains(":")) {
                    curTime = v;
                    break;
                }
            }
        }
        return curTime;

    }
    public static String getDateFromDateTime(String datetime) {
        String curDate = "";
        if (datetime != null) {
            String[] arrDateTime = datetime.split(" ");
            for (String v : arrDateTime) {
                // Same scan as getTimeFromDateTime, keyed on a dash, so a date with slashes
                // returns an empty string.
                if (v.contains("-")) {
                    curDate = v;
                    break;
                }
            }
        }
        return curDate;
    }
    public static String getCustomerTypeNameByType(String type, Context context) {
        CommonFunction cm = new CommonFunction();
        // Codes 1 to 4 map to translated labels, any other code comes back unchanged, and a null
        // type throws.
        if (type.equals("1")) {
            return cm.GetTranslation(context, "Competitor");
        } else if (type.equals("2")) {
            return cm.GetTranslation(context, "Customer");
        } else if (type.equals("3")) {
            return cm.GetTranslation(context, "Event");
        } else if (type.equals("4")) {
            return cm.GetTranslation(context, "Product");
        }
        return type;
    }
    public static void Notify(Context context, String title, String msg, String ticker) {
        // Fills a custom layout with the app icon, title and message, and tapping it opens Home.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.customer_notification);
        Intent intent = new Intent(context, Home.class);
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_dsd)
                .setTicker(ticker)
                .setAutoCancel(true).setContentIntent(pIntent).setContent(remoteViews);
        remoteViews.setImageViewResource(R.id.imagenotileft, R.drawable.ic_dsd);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.text, msg);
        NotificationManager notificationmanager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 0 is shared with AutoSyncNotification, so each post replaces whatever
        // the other showed last.
        notificationmanager.notify(0, builder.build());
    }
    public static void AutoSyncNotification(Context context, String title, String msg, String ticker, List<objCustomers> obs) {
        // The first customer's Id travels as a string extra, or "0" for an empty list. A null list
        // throws.
        long preSelectCustomerId = 0;
        if (obs.size() > 0) {
            preSelectCustomerId = obs.get(0).Id;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.customer_notification);
        Intent intent = new Intent(context, Notification.class);
        intent.putExtra("PreSelectCustomerId", String.valueOf(preSelectCustomerId));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so only the latest customer id is delivered.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_dsd)
                .setTicker(ticker)
                .setAutoCancel(true).setContentIntent(pIntent).setContent(remoteViews);
        remoteViews.setImageViewResource(R.id.imagenotileft, R.drawable.ic_dsd);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.text, msg);
        NotificationManager notificationmanager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O on, a notification needs a channel. The channel "0001" is created and
        // assigned before notify.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel
                    ("0001", "NOTIFICATION_CHANNEL_NAME", android.app.NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);

            builder.setChannelId("0001");
            notificationmanager.createNotificationChannel(notificationChannel);
        }

        notificationmanager.notify(0, builder.build());
    }

    /**
     * Maps each currency to a locale that uses it, and getCurrencySymbol reads it. The field is
     * public and mutable, so any caller can change what symbols resolve to.
     */
    public static SortedMap<java.util.Currency, Locale> currencyLocaleMap;

    static {
        // Currency is not Comparable, so the TreeMap orders and matches keys by currency code. A
        // later locale with the same currency overwrites the earlier one, and the last one found
        // wins.
        currencyLocaleMap = new TreeMap<Currency, Locale>(new Comparator<Currency>() {
            public int compare(Currency c1, Currency c2) {
                return c1.getCurrencyCode().compareTo(c2.getCurrencyCode());
            }
        });
        for (Locale locale : Locale.getAvailableLocales()) {
            try {
                // Locales without a country have no currency. Their exception is swallowed so the
                // loop keeps going.
                Currency currency = Currency.getInstance(locale);
                currencyLocaleMap.put(currency, locale);
            } catch (Exception exc)
            {
                // Locale has no currency
            }

        }
    }


    // Used by the other-version screens: the app theme from the manifest, and a colour attribute of the current theme
    public static int getTheme(Context context) {
        return context.getApplicationInfo().theme;
    }

    public static int getAttributeColor(Context context, int attr) {
        android.util.TypedValue typedValue = new android.util.TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        // Returns the resolved raw data. If the theme lacks the attribute, typedValue stays
        // untouched and 0 is returned.
        return typedValue.data;
    }

    // Hex MD5, as the private md5 of Home_Inventory (stored passwords are compared with it)
    public static String md5(String s) {
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes differently
            // under different charsets.
            digest.update(s.getBytes());
            // The 16 digest bytes become 32 lowercase hex characters. Masking with 0xFF keeps
            // negative bytes from printing as sign-extended values.
            byte messageDigest[] = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]).toLowerCase());
            return hexString.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only if the MD5 algorithm is unavailable. The empty string then stands for every
        // input.
        return "";
    }
}
