package com.pellerex.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.objects.objProductreceivalsdetails;
import java.util.List;

/**
 * Methods that return a Cursor leave the database open and the caller closes the cursor. Several
 * other methods close the database before returning.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public Cursor recevieEmptiesProduct(long ReceivalId)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        // The WHERE filters on P and PRD, so rows with no detail or product match are dropped even
        // though the joins are LEFT. Inv is 0 when the route has no inventory row for the product.
        // The caller must close the returned cursor.
        String qry = "SELECT PRD.Id AS _id," +
                " P.SKU," +
                " P.Name AS Product," +
                " PRD.QtyReceived AS RcvUnit," +
                " P.Id AS ProductId," +
                " ifnull(RI.inventory,0) AS Inv," + //Inventory data assigned here
                " ifnull(PRD.BoxReceived,0) AS RcvBox," + //Box Received Assigned here
                " PRD.QtyRequested AS ReqUnit," +
                " P.IsDecimal" +
                " FROM productreceivals AS PR" +
                " LEFT JOIN productreceivalsdetails AS PRD ON PRD.ReceivalId = PR.id" +
                " LEFT JOIN products AS P ON P.Id = PRD.ProductId" +
                //Join to get Inventory against this id and this route number
                " LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id AND PR.RouteId = RI.RouteId " +
                " Where  P.ProductType='EM' and" +
                " PRD.ReceivalId=" + ReceivalId +
                " order by P.ProductIdSortWarehouse, P.ProductType DESC";
        Cursor cur = db.rawQuery(qry, new String[] {});
        return cur;
    }

    public String productreceivals_GetAcceptedRepName(long id)
    {
        String name = "";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cur = null;
        try {

            // Builds "LastName1/LastName2/FirstName"; REPLACE folds the double slash left by one
            // missing part, then both TRIMs strip edge slashes. Example: 'X', NULL, 'Y' gives
            // 'X//Y', then 'X/Y'; all three NULL gives '//', then '/', then ''.
            String qry = "SELECT PR.Id as _id, " +
                    "PR.AcceptedRepId, " +
                    " RTRIM(LTRIM(REPLACE((" +
                    " COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as AcceptRep" +
                    " From productreceivals PR" +
                    " Inner Join employees E on E.Id=PR.AcceptedRepId" +
                    " WHERE PR.Id=" + id;
            cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    // Returns "" when the receival is missing or its rep is not in employees.
                    name = cur.getString(cur.getColumnIndex("AcceptRep"));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {

        } catch (Throwable e) {

        }
        cur.close();
        return name;
    }

    public String productreceivals_GetAcceptedWarehouseName(long id)
    {
        String name = "";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cur = null;
        try {

            // Same name format as the rep lookup but joined on AcceptedWarehouseId; the AcceptRep
            // alias is kept.
            String qry = "SELECT PR.Id as _id, " +
                    "PR.AcceptedWarehouseId, " +
                    " RTRIM(LTRIM(REPLACE((" +
                    " COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as AcceptRep" +
                    " From productreceivals PR" +
                    " Inner Join employees E on E.Id=PR.AcceptedWarehouseId" +
                    " WHERE PR.Id=" + id;
            cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    name = cur.getString(cur.getColumnIndex("AcceptRep"));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {

        } catch (Throwable e) {

        }
        cur.close();
        return name;
    }

    public String productreceivals_GetDate(long id)
    {
        String date = "";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cur = null;
        try {

            // strftime yields NULL for a date SQLite cannot parse, and getString then returns null
            // rather than "".
            String qry = "SELECT PR.Id as _id, " +
                    "strftime('%d/%m/%Y', PR.ReceivedDate) AS ReceivedDate " +
                    " From productreceivals PR" +
                    " WHERE PR.Id=" + id;
            cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    date = cur.getString(cur.getColumnIndex("ReceivedDate"));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {

        } catch (Throwable e) {

        }
        cur.close();
        return date;
    }

    public Cursor productreceivalsdetails_FullRecevieProduct(int RouteId)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // The INNER JOIN leaves out receivals without detail lines. Con is 'C' when confirmed,
        // otherwise 'U'. Sorting uses the raw column because the dd/mm/yyyy text would not sort
        // chronologically.
        String qry = " SELECT PR.Id as _id, strftime('%d/%m/%Y', PR.Date) AS Date, PR.Type as Type," +
                " Sum(PRD.QtyReceived) AS Qty," +
                " CASE WHEN PR.IsConfirmed = 1 THEN\t'C' ELSE 'U' END AS Con" +
                " FROM productreceivals AS PR" +
                " INNER JOIN productreceivalsdetails AS PRD ON PRD.ReceivalId = PR.Id" +
                " WHERE PR.RouteId = " + RouteId +
                " GROUP BY PR.Id, PR.IsConfirmed, PR.Type, PR.Date" +
                " ORDER BY Date(PR.Date) DESC";
        Cursor cur = db.rawQuery(qry, new String[] {});
        return cur;
    }
    public float productreceivalsdetails_getSumByReceivalId(int ReceivalId)
    {
        float Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Select" +
                " Id as _id," +
                "Sum(QtyReceived) as Total" +
                " from productreceivalsdetails" +
                " where ReceivalId=" + ReceivalId;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                // SUM over no rows still returns one row, but with NULL, so the check keeps Total
                // at 0 for a receival without lines.
                String T = cur.getString(cur.getColumnIndex("Total"));
               if(T != null) {
                   Total = Float.parseFloat(cur.getString(cur.getColumnIndex("Total")));
               }
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    public float Inventory_QtyIn(String type, long productId)
    {
        float QtyIn = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry ="";
        if(type.equals("A")) {


            // Only "A", "NA" and "NS" build a query. Each inner SELECT is an aggregate wrapped in
            // IFNULL, so it always returns one row, the outer SUM is never NULL, and parseFloat
            // gets a number. date('now') is the current UTC date.
            qry = " Select SUM(Qty) as QtyIn from (" +
                    "  Select IFNULL(SUM(PRD.QtyReceived),0) as Qty from productreceivalsdetails PRD" +
                    "  Inner Join productreceivals PR ON PR.Id= PRD.ReceivalId" +
                    "  WHERE Date(PRD.CreatedDate)=date('now') AND PR.type='Rec' AND PRD.ProductId=" + productId +
                    " UNION ALL" +
                    "   Select IFNULL(SUM(RD.QtyProductReceived),0) as Qty from returnsdetails RD " +
                    " INNER JOIN returns R ON R.Id=RD.ReturnId " +
                    " where Date(RD.CreatedDate)=date('now') " +
                    " AND R.type='G' AND RD.IdProductReceived=" + productId +
                    " UNION ALL" +
                    "   Select IFNULL(SUM(CD.QtyOrdered),0) as Qty from CreditDetails CD " +
                    " Inner JOIN Credits C ON C.Id=CD.CreditId " +
                    " where Date(CD.CreatedDate)=date('now') AND" +
                    " C.CreditType='G' AND CD.ProductId=" + productId +
                    " )";
        }
        else if(type.equals(("NA")))
        {
            qry="Select SUM(Qty) as QtyIn from (" +
                    "  Select IFNULL(SUM(RD.QtyProductReceived),0) as Qty from returnsdetails RD " +
                    "  INNER JOIN returns R ON R.Id=RD.ReturnId " +
                    "  where Date(RD.CreatedDate)=date('now') " +
                    " AND R.type='B'" +
                    " AND RD.IdProductReceived=" + productId +
                    " UNION ALL" +
                    "    Select IFNULL(SUM(CD.QtyOrdered),0) as Qty from CreditDetails CD " +
                    "  Inner JOIN Credits C ON C.Id=CD.CreditId " +
                    " where Date(CD.CreatedDate)=date('now') AND C.CreditType='B'" +
                    " AND CD.ProductId=" + productId +
                    " )";
        }
        else if(type.equals("NS"))
        {
            qry="Select SUM(Qty) as QtyIn from " +
                    " ( " +
                    " Select IFNULL(SUM(PRD.QtyReceived),0) as Qty from productreceivalsdetails PRD " +
                    " Inner Join productreceivals PR ON PR.Id= PRD.ReceivalId " +
                    "  WHERE Date(PRD.CreatedDate)=date('now') AND PR.type='Rec' AND PRD.ProductId=" + productId +
                    "  UNION ALL" +
                    " " +
                    "   Select IFNULL(SUM(RD.QtyProductReceived),0) as Qty " +
                    " from returnsdetails RD " +
                    "  INNER JOIN returns R ON R.Id=RD.ReturnId " +
                    "   where Date(RD.CreatedDate)=date('now')  AND R.type='NS'" +
                    " AND RD.IdProductReceived=" + productId +
                    " UNION ALL" +
                    "    Select IFNULL(SUM(CD.QtyOrdered),0) as Qty from CreditDetails CD " +
                    "   Inner JOIN Credits C ON C.Id=CD.CreditId " +
                    " where Date(CD.CreatedDate)=date('now') AND C.CreditType='NS'" +
                    " AND CD.ProductId=" + productId +
                    " )";
        }
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                QtyIn = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyIn")));
            } while (cur.moveToNext());
        }
        cur.close();

        return QtyIn;
    }

    public int Inventory_QtyOut(String type, long productId)
    {
        int QtyOut = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "";

        if (type.equals("A")) {
            // "A" out is today's 'Ret' receivals, plus product given on 'G' returns, plus every
            // order line created today regardless of order type.
            qry = "Select SUM(Qty) as QtyOut from ("+
            "  Select IFNULL(SUM(PRD.QtyReceived),0) as Qty from productreceivalsdetails PRD " +
             " Inner Join productreceivals PR ON PR.Id= PRD.ReceivalId "+
            "  where Date(PRD.CreatedDate)=date('now') " +
            " AND PR.type='Ret' AND PRD.ProductId=" + productId +
            " UNION ALL" +
            "   Select IFNULL(SUM(RD.QtyProductGiven),0) as Qty from returnsdetails RD " +
             " INNER JOIN returns R ON R.Id=RD.ReturnId " +
            "  where Date(RD.CreatedDate)=date('now') " +
            " AND R.type='G' AND RD.IdProductReceived=" + productId +
            " UNION ALL" +
            "   Select IFNULL(SUM(OD.QtyOrdered),0) as Qty from ordersdetails OD " +
             " where Date(OD.CreatedDate)=date('now') AND OD.ProductId=" + productId +
            " )";
        } else if (type.equals(("NA"))) {
            qry = "Select SUM(Qty) as QtyOut from (" +
            "  Select IFNULL(SUM(PRD.QtyReceived),0) as Qty from productreceivalsdetails PRD " +
             " Inner Join productreceivals PR ON PR.Id= PRD.ReceivalId "+
            "  where Date(PRD.CreatedDate)=date('now') " +
            " AND PR.type='Ret NA' AND PRD.ProductId=" + productId +
            " )";
        } else if (type.equals(("NS"))) {
            qry = "Select SUM(Qty) as QtyOut from ("+
            "  Select IFNULL(SUM(PRD.QtyReceived),0) as Qty from productreceivalsdetails PRD " +
             " Inner Join productreceivals PR ON PR.Id= PRD.ReceivalId "+
            "  where Date(PRD.CreatedDate)=date('now') " +
            " AND PR.type='Ret NS' AND PRD.ProductId=" + productId +
            " )";
        }
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                // Integer.parseInt accepts only whole-number text such as "3", not "3.0", so this
                // relies on the summed columns holding integers.
                QtyOut = Integer.parseInt(cur.getString(cur.getColumnIndex("QtyOut")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return QtyOut;
    }

    public void productreceivalsdetails_DeleteIsSaveEqualtoZero()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = null;
        try {
          int id;
          // GROUP BY ReceivalId gives one row per receival, so each header is deleted once. This
          // removes the header of every receival with at least one unsaved line, even when other
          // lines of it are saved.
          String qry = "SELECT Id as _id, ReceivalId from productreceivalsdetails Where IsSave=0 GROUP BY ReceivalId";
          cur = db.rawQuery(qry, new String[] {});
          if (cur.moveToFirst()) {
              do
              {
                  id = Integer.parseInt(cur.getString(cur.getColumnIndex("ReceivalId")));

                qry = "DELETE FROM productreceivals WHERE Id=" + id;
                db.execSQL(qry);

              } while (cur.moveToNext());
          }
          cur = null;
          // Runs after the header pass, because that pass reads ReceivalId from these unsaved
          // lines.
          qry = "DELETE FROM productreceivalsdetails WHERE IsSave=0";
          db.execSQL(qry);

          // Removes headers left with no detail lines at all, including ones that never had any.
          // Nothing here runs in a transaction, so an exception midway keeps the deletes already
          // done.
          qry = "SELECT Id as _id from productreceivals WHERE id not IN (SELECT DISTINCT PRH.id FROM productreceivals AS PRH INNER JOIN productreceivalsdetails AS PRD ON PRD.ReceivalId = PRH.id)";
          cur = db.rawQuery(qry, new String[] {});
          if (cur.moveToFirst()) {
              do
              {
                  id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));

                  qry = "DELETE FROM productreceivals WHERE Id=" + id;
                  db.execSQL(qry);

              } while (cur.moveToNext());
          }


        } catch (Exception e) {

        } finally {
          cur.close();
          db.close();
        }
    }

    public void productreceivals_ClearIsSelectFlag()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String qry = "UPDATE productreceivals SET IsSelect = 0";
            db.execSQL(qry);
        } catch (Exception e) {

        } finally {
            db.close();
        }
    }

    public int productreceivalsdetails_UpdateIsSelected(int id)
    {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From productreceivalsdetails WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
            } while (cur.moveToNext());
        }
        cur.close();

        // Flips the flag. A missing row or a NULL value counts as 0, so it becomes 1. Returns the
        // value just written.
        if (IsSelected == 1)
            IsSelected = 0;
        else
            IsSelected = 1;

        qry = "UPDATE productreceivalsdetails SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);

        db.close();

        return IsSelected;
    }

    public boolean productreceivalsdetails_IsItemSlectedInGrid(int HeaderId)
    {
        boolean IsItemSlectedInGrid = false;
        SQLiteDatabase db = this.getWritableDatabase();
        // True as soon as any line of this receival is selected.
        String qry = "SELECT Id as _id, IsSave From productreceivalsdetails WHERE ReceivalId=" + HeaderId + " AND IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                IsItemSlectedInGrid = true;

            } while (cur.moveToNext());
        }
        cur.close();

        db.close();

        return IsItemSlectedInGrid;
    }

    public boolean  productreceivalsdetails_IsPackagingmaterials()
    {
        boolean IsPackagingmaterialsPresent = false;
        SQLiteDatabase db = this.getWritableDatabase();
        // Counts only unsaved, selected lines whose product is listed as a packaging material.
        String qry = "select * from productreceivalsdetails where IsSave=0 and IsSelect=1 and ProductId In (Select PackagingMaterialId from packagingmaterials)";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
               IsPackagingmaterialsPresent = true;

            } while (cur.moveToNext());
        }
        cur.close();

        db.close();

        return IsPackagingmaterialsPresent;
    }

    public List<objProductreceivalsdetails> products_getSelectRecordsIdAndQtyRequested(List<objProductreceivalsdetails> obs)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Reads selected lines across all receivals. QtyRequested must be non-null, since
        // Float.parseFloat(null) throws. Only the first line per ProductId is kept, whether it was
        // already in obs or added earlier in this loop. The passed list is changed in place and
        // returned.
        String qry = "SELECT Id as _id,ProductId,QtyRequested from productreceivalsdetails WHERE IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                objProductreceivalsdetails ob = new objProductreceivalsdetails();
                ob.ProductId = Integer.parseInt(cur.getString(cur.getColumnIndex("ProductId")));
                ob.QtyRequested = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyRequested")));

                boolean isPresent = false;

                for(int i=0; i < obs.size() ; i++ )
                {
                    if(obs.get(i).ProductId == ob.ProductId)
                        isPresent = true;
                }

                if(!isPresent)
                    obs.add(ob);

            } while (cur.moveToNext());
        }
        cur.close();

        return obs;
    }

    public void productreceivalsdetails_DeleteSelectedRows()
    {
        //delete Selected
        SQLiteDatabase db = this.getWritableDatabase();
        // The delete must come before the clear below, or no row would still be marked for it.
        String qry = "DELETE FROM productreceivalsdetails WHERE IsSelect=1";
        db.execSQL(qry);

        //update isSelected =0
        qry = "UPDATE productreceivalsdetails SET IsSelect=0";
        db.execSQL(qry);

        db.close();
    }
    public void productreceivalsdetails_CheckAndUnCheckAllItems(int HId, int value)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // value is written as given; the other methods treat only 1 as selected.
        String qry = "UPDATE productreceivalsdetails SET IsSelect = " + value + " WHERE ReceivalId=" + HId;
        db.execSQL(qry);

        db.close();
    }

    public float productreceivalsdetails_GetAlreadyExistItemsQty(int PId){
        float Qty =0;
        SQLiteDatabase db = this.getWritableDatabase();
        // When several unsaved lines exist for the product, the loop keeps only the last one's
        // quantity; it does not sum them. Returns 0 when none exist.
        String qry = "select Id as _id, QtyReceived from productreceivalsdetails where IsSave=0 and ProductId=" + PId;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if(cur.moveToFirst()) {
            do {
                Qty = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyReceived")));

            } while (cur.moveToNext());
        }
        cur.close();
        // Must run after the read above, or there would be nothing left to return.
        qry = "Delete FROM productreceivalsdetails WHERE IsSave=0 and ProductId=" + PId;
        db.execSQL(qry);
        db.close();
        return Qty;
    }
  public int productreceivalsdetails_DeleteById(int PId){
      // Always returns 0.
      int Qty =0;
      SQLiteDatabase db = this.getWritableDatabase();

      String qry = "Delete FROM productreceivalsdetails WHERE IsSave=0 and ProductId=" + PId;
      db.execSQL(qry);
      db.close();
      return Qty;
  }
  public void productreceivalsdetails_DeleteAllPackageMaterial(long selectProductId){

      SQLiteDatabase db = this.getWritableDatabase();
      // Removes unsaved, selected lines for the packaging materials linked to selectProductId.
      String qry = "Delete FROM productreceivalsdetails where IsSave=0 and IsSelect=1 and ProductId IN(Select packagingmaterialId from packagingmaterials Where ProductId= " + selectProductId + ")";
      db.execSQL(qry);
      db.close();

  }
  public boolean productreceivalsdetails_ItemsAlreadyExist(int PId)
  {
    boolean IsExit=false;
    SQLiteDatabase db = this.getWritableDatabase();
    String qry = "select Id as _id from productreceivalsdetails where IsSave=0 and ProductId=" + PId;
    Cursor cur = db.rawQuery(qry, new String[] {});
    if(cur.moveToFirst()){
        do {
            IsExit=true;

        } while (cur.moveToNext());
    }
    cur.close();
    db.close();
    return IsExit;
  }

    /**
     * NULL <> 1 is not true, so lines with a NULL IsSelect count as selected, and a receival with
     * no lines at all yields '1'. The IFNULL in the inner select list does not affect the WHERE
     * test.
     */
    public int productreceivalsdetails_IsSelectAllItemInGrid(int Rid)
    {
        int IsSelectAll= 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect FROM productreceivalsdetails WHERE IsSelect <> 1 AND ReceivalId =" + Rid + " ) THEN '1' ELSE '0'END AS IsSelectAll";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                IsSelectAll = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelectAll")));
            } while (cur.moveToNext());
        }
        cur.close();
        return IsSelectAll;
    }

    public int productreceivalsdetails_GetIsSelected(int id)
    {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns 0 for a missing row or a NULL flag.
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From productreceivalsdetails WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if(cur != null) {
            if (cur.getCount() > 0) {
                if (cur.moveToFirst()) {
                    do {

                        IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

                    } while (cur.moveToNext());
                }
            }
        }
        cur.close();

        db.close();

        return IsSelected;
    }

    public Cursor productreceivalsdetails_GetAllRowsIsSaveEqualtoZero()
    {
        SQLiteDatabase db = this.getWritableDatabase();

        // ProductType is NULL when the line's product is not in Products. The database stays open
        // because the returned cursor reads from it.
        String qry = "select " +
                "id as _id," +
                "ProductId," +
                "QtyReceived," +
                " (Select ProductType from Products where Id=ProductId) as ProductType " +
                " from productreceivalsdetails " +
                " where IsSave=0";

        Cursor cur = db.rawQuery(qry, new String[] {});

        return cur;

    }

  /**
   * IsSelect and Cashier are always stored as 0. insert returns the new row id, or -1 when the
   * insert fails.
   */
  public long settlements_InsertRow(String SDate,double TotalAmount, int IsConfirmed, int RouteId,int UserId,int RepId,int WareHouseId,int CreatedBy,String CreatedDate,int ModifiedBy,String ModifiedDate) {
      int IsSelect=0;
      int Cashier=0;
      SQLiteDatabase db = this.getWritableDatabase();
      ContentValues cv = new ContentValues();
      cv.put("TotalAmount", TotalAmount);
      cv.put("Date", SDate);
      cv.put("IsConfirmed", IsConfirmed);
      cv.put("RouteId", RouteId);
      cv.put("Cashier", Cashier);
      cv.put("UserId", UserId);
      cv.put("AcceptedRepId",RepId);
      cv.put("AcceptedWarehouseId",WareHouseId);
      cv.put("CreatedBy",CreatedBy );
      cv.put("CreatedDate", CreatedDate);
      cv.put("ModifiedBy", ModifiedBy);
      cv.put("ModifiedDate", ModifiedDate);
      cv.put("IsSelect",IsSelect);

      long SettlementId = db.insert("settlements", ModifiedDate, cv);

      db.close();

     return SettlementId;

  }

}
