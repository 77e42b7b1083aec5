/*
 * Stores and reads login images as blobs in the loginimages table. The table is rebuilt with
 * loginimage_Truncate and filled with loginimage_insert. Reads return either any image or the one
 * flagged as logo.
 */
package com.pellerex.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objLoginImages;

public class LoginImage {
    DatabaseHelper dbh;
    private Context context;

    public LoginImage(Context context)
    {
        this.context = context;
        dbh = new DatabaseHelper(context);
    }

    /**
     * Drops loginimages and recreates it from ConstantsDatabaseQry.TABLE_LOGIN_IMAGES. This
     * removes all rows and applies whatever schema that statement defines.
     */
    public void loginimage_Truncate()
    {
      SQLiteDatabase db = dbh.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS loginimages");
        String qry = ConstantsDatabaseQry.TABLE_LOGIN_IMAGES;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Inserts using the caller's Id. IsActive as text is the null-column hack, used by SQLite only
     * for an empty value set. Returns the row id, or -1 if the insert fails.
     */
    public long loginimage_insert(objLoginImages ob)
    {
        SQLiteDatabase db = dbh.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Id", ob.Id);
        contentValues.put("Image", ob.Image);
        contentValues.put("IsActive", ob.IsActive);
        contentValues.put("IsLogo", ob.IsLogo);
        return db.insert("loginimages", String.valueOf(ob.IsActive), contentValues);
    }

    /**
     * The query has no ORDER BY, and the blob of the last row it returns wins. Returns null when
     * the table is empty or an exception is caught. The finally block closes the cursor on both
     * paths.
     */
    public byte[] loginImage_getImage()
    {
        byte[] _image=null;
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = null;
        try
        {
            String qry = "Select Id as _id,Image from loginimages";
             cur = db.rawQuery(qry, new String[] {});
            if (cur.moveToFirst()) {
                do {
                    _image = cur.getBlob(cur.getColumnIndex("Image"));
                } while (cur.moveToNext());
            }
        }
        catch (Exception e)
        {

        }
        finally {
            if (cur != null) cur.close();
        }

        db.close();
        return  _image;
    }
    /**
     * Same as loginImage_getImage, but only rows with IsLogo=1 count, so the result is null when
     * no logo row exists.
     */
    public byte[] loginImage_getCompanyImage()
    {
        byte[] _image=null;
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = null;
        try
        {
            String qry = "Select Id as _id,Image from loginimages where IsLogo=1";
            cur = db.rawQuery(qry, new String[] {});
            if (cur.moveToFirst()) {
                do {
                    _image = cur.getBlob(cur.getColumnIndex("Image"));
                } while (cur.moveToNext());
            }
        }
        catch (Exception e)
        {

        }
        finally {
            if (cur != null) cur.close();
        }

        db.close();
        return  _image;
    }
}
