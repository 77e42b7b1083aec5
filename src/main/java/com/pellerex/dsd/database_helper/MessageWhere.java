/*
 * Answers which messages apply to a customer or a route by joining targeting rows in messagewhere
 * to messages, and it can also rebuild the messagewhere table. A customer matches a targeting row
 * by its own id, or by any nonzero branch, channel, banner, customer type or classification it
 * shares with that row. A route matches by its id or its branch. The unread count, the unread list
 * and the read list split messages by whether the given rep has a messageread row for them. All
 * three switch from route messages of type 'r' to customer messages of type 'c' when CustomerId is
 * nonzero.
 */
package com.pellerex.dsd.database_helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.dsd.sfa_order.clsChatMessages;
import com.pellerex.objects.objMessages;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageWhere {
    /**
     * Kept so the list methods can fetch translated labels through CommonFunction.
     */
    private Context context;
    /**
     * Every method gets its database from this helper.
     */
    private DatabaseHelper dbh;

    public MessageWhere(Context context) {
        this.context = context;
        dbh = new DatabaseHelper(context);
    }

    //truncate messagewhere table
    public void messagewhere_Truncate() {
        // Dropping and then recreating leaves an empty table with the schema held in
        // ConstantsDatabaseQry, so every targeting row is gone until the next load.
        SQLiteDatabase db = dbh.getWritableDatabase();
        String qry1 = "DROP TABLE IF EXISTS messagewhere";
        db.execSQL(qry1);
        // create table messagewhere
        String qry = ConstantsDatabaseQry.TABLE_MESSAGEWHERE;
        db.execSQL(qry);
        db.close();
    }



    /**
     * Returns active type 'o' messages for one customer whose date window strictly contains today,
     * so a message starting or ending today is left out. As in the unread count below, the "!=0"
     * guards keep a zero id on both sides from counting as a match. DISTINCT keeps one row per
     * message when several rules match it.
     */
    public List<objMessages> messagesWhere_getMessageByCustomerId(long CustomerId) {
        List<objMessages> obs = new ArrayList<>();
        String selectQuery = "";
        SQLiteDatabase db = dbh.getWritableDatabase();
        selectQuery = "SELECT DISTINCT m.Id AS Id,m.Body, m.Subject, " +
                "m.FontColor, m.Color " +
                "FROM messagewhere mw " +
                "  INNER JOIN customers C ON C.Id = mw.CustomerId " +
                "  OR ( " +
                "  (mw.BranchId = C.BranchId and C.BranchId !=0) " +
                "  OR (mw.ChannelId = C.ChannelId and C.ChannelId !=0) " +
                "  OR (mw.BannerId = C.BannerId and C.BannerId !=0) " +
                "  OR (mw.CustomerTypeId = C.CustomerTypeId and C.CustomerTypeId !=0) " +
                "  OR (mw.CustomerClassificationId = C.CustomerClassificationId and C.CustomerClassificationId !=0) " +
                "  ) " +
                "  INNER JOIN messages m ON mw.MessageId = m.Id " +
                "  WHERE " +
                "   m.Type='o' and m.IsActive=1 and Date(m.StartDate)<date('now') and " +
                " Date(m.EndDate)>date('now') and C.Id =" + CustomerId;
        // The customer id is written into the SQL text, so no selection arguments are passed; with
        // no matching rows the list comes back empty.
        Cursor cur = db.rawQuery(selectQuery, new String[]{});
        if (cur.moveToFirst()) {
            do {
                objMessages ob = new objMessages();
                // The id is read as text and parsed, so a null Id would throw
                // NumberFormatException.
                ob.Id = Integer.parseInt(cur.getString(
                        cur.getColumnIndex("Id")));
                ob.Subject = cur.getString(cur.getColumnIndex("Subject"));
                ob.Body = cur.getString(cur.getColumnIndex("Body"));
                ob.Color = cur.getString(cur.getColumnIndex("Color"));
                ob.FontColor = cur.getString(cur.getColumnIndex("FontColor"));
                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        return obs;
    }

    /**
     * Counts unread messages for the rep. With CustomerId 0 it counts type 'r' messages for
     * RouteId; otherwise it counts type 'c' messages for CustomerId and ignores RouteId. Unlike
     * the type 'o' query, both date bounds are inclusive, so a message starting or ending today is
     * counted. The inner DISTINCT is over targeting row ids, so a message matched by two targeting
     * rows counts as 2.
     */
    public int messagesWhere_getUnreadMessageCountByRouteId(long RouteId, long RepId, long CustomerId) {
        String selectQuery = "";
        int Count=0;
        SQLiteDatabase db = dbh.getWritableDatabase();
        if(CustomerId==0) {
            // The route branch comparison has no nonzero guard, so a targeting row and a route
            // that both have branch 0 match each other.
            selectQuery = " SELECT Count(*) as count from (SELECT  DISTINCT mw.Id as Id   FROM " +
                    "messagewhere mw " +
                    " INNER JOIN messages m ON " +
                    "mw.MessageId = m.Id " +
                    " INNER JOIN routes R ON " +
                    "R.Id = mw.RouteId OR " +
                    "( mw.BranchId = R.BranchId) " +
                    "WHERE  m.Id NOT IN (select messageid from messageread" +
                    " where repId=" + RepId + " ) and m.Type='r' and m.IsActive=1 and " +
                    "date('now')>=Date(m.StartDate)  and  " +
                    "date('now')<=Date(m.EndDate) and R.Id =" + RouteId + ")";
        }
        else{
            selectQuery =  "SELECT Count(*) as count from (SELECT DISTINCT mw.Id as Id   FROM " +
                    "messagewhere mw " +
                    "INNER JOIN messages m ON " +
                    "mw.MessageId = m.Id " +
                    "INNER JOIN customers C ON " +
                    "C.Id = mw.CustomerId " +
                    " OR ((mw.BranchId = C.BranchId and C.BranchId !=0) " +
                    " OR (mw.ChannelId = C.ChannelId and C.ChannelId !=0) " +
                    "OR (mw.BannerId = C.BannerId and C.BannerId !=0) " +
                    " OR (mw.CustomerTypeId = C.CustomerTypeId and C.CustomerTypeId !=0) " +
                     "OR (mw.CustomerClassificationId = C.CustomerClassificationId and " +
                    "C.CustomerClassificationId !=0)) " +

                    "WHERE  m.Id  NOT IN (select messageid from messageread" +
                    " where repId=" + RepId + " ) and m.Type='c' and m.IsActive=1 and " +
                    "date('now')>=Date(m.StartDate) and  " +
                    " date('now')<=Date(m.EndDate) and C.Id = " + CustomerId + ")";

        }
        Cursor cur = db.rawQuery(selectQuery, new String[]{});
        if (cur.moveToFirst()) {
            do {
                // Count(*) yields a single row, so this runs once; Count stays 0 only if the
                // cursor is empty.
                Count= cur.getInt(cur.getColumnIndex("count"));
            } while (cur.moveToNext());
        }
        cur.close();
        return Count;
    }

    /**
     * Returns the rep's unread messages with the same route-or-customer switch and filters as the
     * count above, adding the creator's name and a labelled creation date. DISTINCT covers every
     * selected column, so a message matched by several targeting rows appears once.
     */
    public List<clsChatMessages> messagesWhere_getUnreadMessageByRouteId(long RouteId, long RepId, long CustomerId) {
        List<clsChatMessages> obs = new ArrayList<>();
        String selectQuery = "";
        SQLiteDatabase db = dbh.getWritableDatabase();
        if(CustomerId==0) {
            // CreatedBy joins LastName1, LastName2 and FirstName with '/', treating nulls as
            // empty, then collapses '//' and trims '/' from both ends: 'A', null, 'B' gives 'A//B'
            // and then 'A/B'. With no employee row all three are null, which gives '//', then '/',
            // then an empty string.
            selectQuery = " SELECT DISTINCT m.Id AS Id,m.Body, m.Subject, " +
                    "m.CreatedDate as Date,m.Color,m.FontColor " +
                    ",RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') " +
                    "||'/'|| COALESCE(E.LastName2,'') " +
                    "||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as CreatedBy " +
                    "FROM messagewhere mw " +
                    "INNER JOIN messages m ON " +
                    "mw.MessageId = m.Id " +
                    "INNER JOIN routes R ON " +
                    "R.Id = mw.RouteId OR " +
                    "( mw.BranchId = R.BranchId) " +
                    "Left JOIN employees E ON " +
                    "E.Id = m.CreatedBy " +
                    "WHERE  m.Id  NOT IN (select messageid from messageread" +
                    " where repId=" + RepId + " ) and m.Type='r' and m.IsActive=1 and " +
                    "date('now')>=Date(m.StartDate) and  " +
                    " date('now')<=Date(m.EndDate) and R.Id = ?";
        }
        else{
            selectQuery = "SELECT DISTINCT m.Id AS Id,m.Body, m.Subject, " +
                    "m.CreatedDate as Date,m.Color,m.FontColor " +
                    ",RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') " +
                    "||'/'|| COALESCE(E.LastName2,'') " +
                    "||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as CreatedBy " +
                    " FROM messagewhere mw " +
                    " INNER JOIN messages m ON " +
                    "mw.MessageId = m.Id " +
                    "INNER JOIN customers C ON " +
                    "C.Id = mw.CustomerId " +
                    " OR ((mw.BranchId = C.BranchId and C.BranchId !=0) " +
                    " OR (mw.ChannelId = C.ChannelId and C.ChannelId !=0) " +
                    " OR (mw.BannerId = C.BannerId and C.BannerId !=0)  " +
                    "OR (mw.CustomerTypeId = C.CustomerTypeId and C.CustomerTypeId !=0) " +
                    "OR (mw.CustomerClassificationId = C.CustomerClassificationId and " +
                    "C.CustomerClassificationId !=0)) " +
                    "Left JOIN employees E ON " +
                    "E.Id = m.CreatedBy  WHERE  m.Id   NOT IN (select messageid from messageread" +
                    " where repId=" + RepId + " )" +
                    " and m.Type='c' and m.IsActive=1 and " +
                    "date('now')>=Date(m.StartDate)  and  " +
                    "date('now')<=Date(m.EndDate) and C.Id =" + CustomerId;

        }
        // Only the route query has a ? placeholder, so RouteId is bound there and the customer
        // query gets an empty array; the queries and these arguments must change together.
        Cursor cur = db.rawQuery(selectQuery, CustomerId==0 ? new String[]{String.valueOf(RouteId)} : new String[]{});
        String leyend="";
        if (cur.moveToFirst()) {
            // The translated label is fetched once, and only when there is at least one row.
            CommonFunction cm=new CommonFunction();
             leyend=cm.GetTranslation(context,"Message Created Date");
            do {
                clsChatMessages ob = new clsChatMessages();
                ob.setId(Long.parseLong(cur.getString(
                        cur.getColumnIndex("Id"))));
                ob.setTitle(cur.getString(cur.getColumnIndex("Subject")));
                ob.setMessage(cur.getString(cur.getColumnIndex("Body")));
                ob.setBackgroundColor(cur.getString(cur.getColumnIndex("Color")));
                ob.setFontColor(cur.getString(cur.getColumnIndex("FontColor")));
                ob.setCreatedBy(cur.getString(cur.getColumnIndex("CreatedBy")));

                try {
                    // Parses the leading date of the Date column and builds '<label>: <weekday in
                    // default locale> <raw Date text>'. DateFormat.parse(String) need not consume
                    // the whole text, so a trailing time is tolerated. If parsing fails, the
                    // exception is caught, the created date stays unset and the row is still
                    // added.
                    SimpleDateFormat format = new SimpleDateFormat("yyy-MM-dd");
                    Date date = format.parse(cur.getString(cur.getColumnIndex("Date")));
                    DateFormat formatter = new SimpleDateFormat("EEEE");
                    String dayOfTheWeak = leyend+": "+formatter.format(date) +" "+cur.getString(cur.getColumnIndex("Date"));
                    ob.setCreatedDate(dayOfTheWeak);
                }
                catch (Exception e){}

                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        return obs;
    }



    /**
     * Returns messages the rep has already read, with the same switch and filters as the unread
     * list but using IN instead of NOT IN. Date here comes from the messageread row, which is why
     * the label is 'Message Read on'.
     */
    public List<clsChatMessages> messagesWhere_getOldMessageByRouteId(long RouteId, long RepId, long CustomerId) {
        List<clsChatMessages> obs = new ArrayList<>();
        String selectQuery = "";
        SQLiteDatabase db = dbh.getWritableDatabase();
        if(CustomerId==0) {
            // messageread is joined on the message id alone, so read rows from any rep join in,
            // and DISTINCT merges them only when their read dates are equal. Two reads at
            // different times give two rows for one message.
            selectQuery ="SELECT DISTINCT m.Id AS Id,m.Body, m.Subject, " +
                    "MR.CreatedDate as Date,m.Color,m.FontColor " +
                    ",RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') " +
                    "||'/'|| COALESCE(E.LastName2,'') " +
                    "||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as CreatedBy " +
                    "FROM messagewhere mw " +
                    "INNER JOIN messages m ON " +
                    "mw.MessageId = m.Id " +
                    "INNER JOIN routes R ON " +
                    "R.Id = mw.RouteId OR " +
                    "( mw.BranchId = R.BranchId) " +
                    "Left JOIN messageread MR ON " +
                    "MR.MessageId = m.Id " +
                    "Left JOIN employees E ON " +
                    "E.Id = m.CreatedBy " +

                    " WHERE  m.Id   IN (select messageid from messageread" +
                    " where repId=" + RepId + " )" +
                    " and m.Type='r' and m.IsActive=1 and " +
                    "date('now')>=Date(m.StartDate) and  " +
                    " date('now')<=Date(m.EndDate) and R.Id = ?";
        }
        else{
            selectQuery = "SELECT DISTINCT m.Id AS Id,m.Body, m.Subject, " +
                    "MR.CreatedDate as Date,m.Color,m.FontColor " +
                    ",RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') " +
                    "||'/'|| COALESCE(E.LastName2,'') " +
                    "||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as CreatedBy " +
                    " FROM messagewhere mw " +
                    " INNER JOIN messages m ON " +
                    "mw.MessageId = m.Id " +
                    " Left JOIN messageread MR ON " +
                    "MR.MessageId = m.Id " +
                    "INNER JOIN customers C ON " +
                    "C.Id = mw.CustomerId " +
                    " OR ((mw.BranchId = C.BranchId and C.BranchId !=0) " +
                    " OR (mw.ChannelId = C.ChannelId and C.ChannelId !=0) " +
                    " OR (mw.BannerId = C.BannerId and C.BannerId !=0)  " +
                    "OR (mw.CustomerTypeId = C.CustomerTypeId and C.CustomerTypeId !=0) " +
                    "OR (mw.CustomerClassificationId = C.CustomerClassificationId and " +
                    "C.CustomerClassificationId !=0)) " +
                    "Left JOIN employees E ON " +
                    "E.Id = m.CreatedBy  WHERE  m.Id   IN (select " +
                    "messageid from messageread" +
                    " where repId=" + RepId + " )" +
                    " and m.Type='c' and m.IsActive=1 and " +
                    "date('now')>=Date(m.StartDate)  and  " +
                    "date('now')<=Date(m.EndDate) and C.Id =" + CustomerId;
        }
        // As in the unread list, the bound argument exists only for the route query's placeholder.
        Cursor cur = db.rawQuery(selectQuery, CustomerId==0 ? new String[]{String.valueOf(RouteId)} : new String[]{});

        String leyend="";
        if (cur.moveToFirst()) {
            CommonFunction cm=new CommonFunction();
            leyend=cm.GetTranslation(context,"Message Read on");
            do {
                clsChatMessages ob = new clsChatMessages();
                ob.setId(Long.parseLong(cur.getString(
                        cur.getColumnIndex("Id"))));
                ob.setTitle(cur.getString(cur.getColumnIndex("Subject")));
                ob.setMessage(cur.getString(cur.getColumnIndex("Body")));
                ob.setBackgroundColor(cur.getString(cur.getColumnIndex("Color")));
                ob.setFontColor(cur.getString(cur.getColumnIndex("FontColor")));
                ob.setCreatedBy(cur.getString(cur.getColumnIndex("CreatedBy")));

                try {
                    // Same formatting as the unread list, applied to the read date; a parse
                    // failure leaves the date unset.
                    SimpleDateFormat format = new SimpleDateFormat("yyy-MM-dd");
                    Date date = format.parse(cur.getString(cur.getColumnIndex("Date")));
                    DateFormat formatter = new SimpleDateFormat("EEEE");
                    String dayOfTheWeak = leyend+": "+formatter.format(date) +" "+cur.getString(cur.getColumnIndex("Date"));
                    ob.setCreatedDate(dayOfTheWeak);
                }
                catch (Exception e){}
                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        return obs;
    }


}
