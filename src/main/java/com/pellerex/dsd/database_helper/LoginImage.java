/*
 * Stores and fetches images kept as blobs in the loginimages table, where the IsLogo and IsPrint
 * flags decide which image each getter returns. The plain image has both flags set to 0, the
 * company image has IsLogo 1, and the print image has IsPrint 1. Each getter returns the blob of
 * the last matching row the cursor reaches. It returns null when nothing matches or anything is
 * thrown.
 */
package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objLoginImages;

public class LoginImage {
    private Context context;
    DatabaseHelper dbh;
    public LoginImage(Context context){
        this.context=context;
        dbh=new DatabaseHelper(context);
    }

    /**
     * Drops loginimages and runs ConstantsDatabaseQry.TABLE_LOGIN_IMAGES, which discards every
     * stored image.
     */
    public void loginimage_Truncate(){
        SQLiteDatabase db=dbh.getWritableDatabase();
        String orgQry= "DROP TABLE IF EXISTS loginimages";
        db.execSQL(orgQry);
        String qry= ConstantsDatabaseQry.TABLE_LOGIN_IMAGES;
        db.execSQL(qry);
        db.close();

    }

    /**
     * Writes one image row with its three flags. SQLiteDatabase.insert returns the new row id, or
     * -1 when SQLite rejects the row.
     */
    public long loginimage_insert(objLoginImages ob){
        SQLiteDatabase db=dbh.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("Id",ob.Id);
        contentValues.put("Image",ob.Image);
        contentValues.put("IsActive",ob.IsActive);
        contentValues.put("IsLogo",ob.IsLogo);
        contentValues.put("IsPrint", ob.IsPrint);
        long id=db.insert("loginimages",String.valueOf(ob.IsActive),contentValues);
        return id;
    }

    public byte[] loginImage_getImage(){
        byte[] result = null;
        SQLiteDatabase db= dbh.getReadableDatabase();
        try{
            // Both flags must be 0, which keeps logo and print images out.
            String qry="Select Id as _id,Image from "+ "loginimages"+" where IsLogo=0 and IsPrint=0";
            Cursor cur=db.rawQuery(qry,new String[]{});
            // Each match overwrites result, so when several rows match, the last one read wins.
            if(cur.moveToFirst()){
                do {
                    result=cur.getBlob(cur.getColumnIndex("Image"));
                } while (cur.moveToNext());
            }

        }
        catch (Exception ex){

        }
        catch (Throwable t){

        }
        return result;
    }

    public byte[] loginImage_getCompanyImage(){
        byte[] result = null;
        SQLiteDatabase db= dbh.getReadableDatabase();
        // Declared outside the try so that it can still be closed after the catches.
        Cursor cur=null;
        try{
            String qry="Select Id as _id,Image from "+ "loginimages"+" where IsLogo=1";
            cur=db.rawQuery(qry,new String[]{});
            if(cur.moveToFirst()){
                do {
                    result=cur.getBlob(cur.getColumnIndex("Image"));
                } while (cur.moveToNext());
            }

        }
        catch (Exception ex){

        }
        catch (Throwable t){

        }
        if(cur!=null) cur.close();
        db.close();
        return result;
    }

    public byte[] getImageForPrintOrder(){
        byte[] result = null;
        SQLiteDatabase db = dbh.getReadableDatabase();
        Cursor cur = null;
        try{
            String qry="Select Id as _id,Image from "+ "loginimages"+" where IsPrint=1";
            cur=db.rawQuery(qry,new String[]{});
            if(cur.moveToFirst()){
                do {
                    result=cur.getBlob(cur.getColumnIndex("Image"));
                } while (cur.moveToNext());
            }
        }catch (Exception e){

        }catch (Throwable t){

        }
        if(cur!=null) cur.close();
        db.close();
        return result;
    }
}
