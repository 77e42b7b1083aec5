/*
 * Writes RouteId, RepId and MessageId rows, with creator details, into the messageread table, and
 * can drop and rebuild that table. Each method opens its own writable handle through
 * DatabaseHelper and closes it before returning.
 */
package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objMessageRead;

public class MessageRead {
    private DatabaseHelper dbh;
    private Context context;

    public MessageRead(Context context){
        this.context=context;
        dbh=new DatabaseHelper(context);
    }

    /**
     * Drops messageread and runs ConstantsDatabaseQry.TABLE_MESSAGEREAD, so every stored row is
     * lost.
     */
    public void messageread_Truncate(){
        SQLiteDatabase db=dbh.getWritableDatabase();
        String orgQry= "DROP TABLE IF EXISTS messageread";
        db.execSQL(orgQry);
        String qry=ConstantsDatabaseQry.TABLE_MESSAGEREAD;
        db.execSQL(qry);
        db.close();

    }

    public void messageread_InsertRow(objMessageRead bo){
        SQLiteDatabase db=dbh.getWritableDatabase();
        ContentValues cv=new ContentValues();

        cv.put("RouteId", bo.RouteId);
        cv.put("RepId", bo.RepId);
        cv.put("MessageId", bo.MessageId);
        cv.put("CreatedBy", bo.CreatedBy);
        cv.put("CreatedDate", bo.CreatedDate);
        // Every new row starts with IsSync 0, whatever bo holds. The row id from insert is not
        // returned to the caller.
        cv.put("IsSync", 0);
        db.insert("messageread", bo.CreatedDate,cv);

        db.close();
    }
}
