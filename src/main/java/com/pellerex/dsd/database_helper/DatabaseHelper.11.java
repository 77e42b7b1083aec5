package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.dsd.inventory_v2.clsInventory;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper{

    //Route Money
    public double routemoney_getTotalAmountByRouteIdRepId(int RouteId,int UserId)
    {
        // Stays 0.0 when no row matches. With several matches the loop keeps the last row's
        // amount.
        double cashAmount = 0.0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select TotalAmount from routemoney where RouteId="+RouteId+" AND UserId="+ UserId;
        Cursor cur = db.rawQuery(qry,new String[]{});
        if (cur.moveToFirst()) {
            do {
                // A NULL TotalAmount reaches parseDouble as null and throws.
                cashAmount = Double.parseDouble(cur.getString((cur.getColumnIndex( "TotalAmount"))));

            } while (cur.moveToNext());
        }
        cur.close();
        return cashAmount;
    };

    //Route Inventory
    public void routeinventory_InsertRow(int ProductId, float Inventory, int RouteId, int UserId, String Type,
                                                int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate)
    {
        // Create Unique Id whit ProductId + RouteId + UserId + CreatedDate
        String UniqueId = String.valueOf(ProductId) + String.valueOf(RouteId)+ String.valueOf(UserId) + CreatedDate;
        // New rows start unselected with no pending edit quantity.
        int IsSelect = 0;
        int EditQty = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("ProductId", ProductId);
        cv.put("Inventory", Inventory);
        cv.put("RouteId", RouteId);
        cv.put("UserId", UserId);
        cv.put("UniqueId", UniqueId);
        cv.put("Type", Type);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsSelect", IsSelect);
        cv.put("EditQty", EditQty);
        // insert reports failure by returning -1 rather than throwing.
        db.insert("routeinventory", ModifiedDate, cv);
        db.close();
    };

    public void routeinventory_UpdateInventoryPlusQtyByRouteIdAndProductId(int RouteId, int ProductId, float Inventory, int ModifiedBy, String ModifiedDate,
    String Type)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // The float is concatenated as text, so a delta of -3.0 yields "Inventory+-3.0", which
        // still subtracts. Rows not matching RouteId, ProductId and Type are untouched, and with
        // no match nothing is inserted.
        String qry = "UPDATE routeinventory SET Inventory=Inventory+"+Inventory+", ModifiedBy="+ModifiedBy+", " +
                "ModifiedDate=? WHERE RouteId="+RouteId+" AND ProductId="+ProductId + " AND Type=?";
        db.execSQL(qry, new Object[]{ModifiedDate, Type});
    };

    public void routeinventory_UpdateInventoryByRouteIdAndProductId(int RouteId, int ProductId, float Inventory, int ModifiedBy, String ModifiedDate,
    String Type)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE routeinventory SET Inventory="+Inventory+", ModifiedBy="+ModifiedBy+", " +
                "ModifiedDate=? WHERE RouteId="+RouteId+" AND ProductId="+ProductId + " AND Type=?";

        db.execSQL(qry, new Object[]{ModifiedDate, Type});
        db.close();
    };

    /**
     * Marks every selected row as edited and stores the same EditQty in all of them.
     */
    public void routeinventory_UpdateEditQtyIsSelect(float Editqty)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE routeinventory SET IsEdit=1, EditQty='"+Editqty +"' WHERE IsSelect=1";
        db.execSQL(qry);
        db.close();
    }

    /**
     * Resets selection and edit state on every row. Any SQL error is swallowed, and the database
     * is closed either way.
     */
    public  void routeinventory_ClearIsSelect()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        try
        {
            String qry = "UPDATE routeinventory SET EditQty=0, IsSelect=0, IsEdit=0 ";
            db.execSQL(qry);
        }catch (Exception e)
        {

        }finally {
            db.close();
        }
    }

    /**
     * routeinventory_UpdateIsSelected leaves at most one row selected, so this normally gives 0 or
     * 1.
     */
    public int routeinventory_CheckProductSelect()
    {
        int Count = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select count(*) as Count from routeinventory where IsSelect=1";
        Cursor cur = db.rawQuery(qry,new String[]{});
        if (cur.moveToFirst()) {
            do {
                Count = Integer.parseInt(cur.getString((cur.getColumnIndex( "Count"))));
            } while (cur.moveToNext());
        }
        cur.close();
        return Count;
    }
;
    public void routeinventory_updateInvById(long Id, float Inv,String ModifiedDate)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Writes an absolute Inventory for one row and discards its pending EditQty.
        String qry = "UPDATE routeinventory SET Inventory="+Inv+", EditQty=0, ModifiedDate=? where Id="+Id;
        db.execSQL(qry, new Object[]{ModifiedDate});
        db.close();
    }
    public void routeinventory_SaveEditQty(int UId,String ModifiedDate)
    {
        SQLiteDatabase db= this.getWritableDatabase();
        // SQLite evaluates every SET expression against the row's old values, so Inventory takes
        // the pending EditQty before EditQty is zeroed. IsEdit stays 1 here;
        // routeinventory_ClearIsSelect resets it.
        String qry = "UPDATE routeinventory SET Inventory=EditQty, EditQty=0, UserId="+UId+",ModifiedBy="+UId+" ,ModifiedDate=? where IsEdit=1";
        db.execSQL(qry, new Object[]{ModifiedDate});
        db.close();
    }

    /**
     * Maps the return code to an inventory Type: G to A, B to NA, NS to NS. Any other code leaves
     * invType empty, which none of the mapped types equals. type must not be null.
     */
    public void routeinventory_UpdateByReturn(int PId, int Qty,int UId,String ModifiedDate,String type)
    {
        String invType = "";
        if(type.equals("G"))
            invType = "A";
        else if(type.equals("B"))
            invType = "NA";
        else if(type.equals("NS"))
            invType = "NS";

        SQLiteDatabase db= this.getWritableDatabase();
       // Not filtered by RouteId, so matching rows on every route are reduced by Qty.
       String qry = "UPDATE routeinventory SET Inventory=Inventory-"+Qty+", UserId="+UId+",ModifiedBy="+UId+" ,ModifiedDate=? where Type=?"
                   +" and ProductId="+PId;

        db.execSQL(qry, new Object[]{ModifiedDate, invType});
        db.close();
    }

    public void routeinventory_UpdateByGiven(int PId, int Qty,int UId, String ModifiedDate)
    {
        SQLiteDatabase db= this.getWritableDatabase();
        // Given products go back into the 'A' stock of every route holding the product.
        String qry = "UPDATE routeinventory SET Inventory=Inventory+"+Qty+", UserId="+UId+",ModifiedBy="+UId+" ,ModifiedDate=? where Type='A' and ProductId="+PId;
        db.execSQL(qry, new Object[]{ModifiedDate});
        db.close();
    }

    public Cursor routeinventory_getAllProductLikes(String productName,int UId,int RId,String sortBy)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // The name prefix is bound as an argument so quotes in it cannot break the query
        String qry = "SELECT RI.id AS _id, P.SKU AS SKU, P.Name AS Product, RI.Inventory AS Inv, RI.EditQty AS Qty " +
                "FROM \trouteinventory AS RI INNER JOIN products AS P ON RI.ProductId = P.Id WHERE \tRI.RouteId =  "+RId+"  and P.Name LIKE ?  Order By " +sortBy;
        // An empty productName turns the pattern into "%", which matches every name. sortBy is
        // inserted verbatim and must be a valid ORDER BY expression. The returned cursor is open
        // and the caller must close it.
        Cursor cur = db.rawQuery(qry, new String[]{productName + "%"});
        return cur;
    }

    public Cursor routeinventory_getEditQtyByIsSelectIsZero()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // ifnull shows NULL inventory or edit quantities as 0.
        String qry = "SELECT RI.id AS _id, P.SKU AS SKU, P.Name AS Name, ifnull(RI.Inventory,0) AS Inv, ifnull(RI.EditQty,0) AS Qty FROM routeinventory AS RI INNER JOIN products AS P ON P.Id = RI.ProductId where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public Cursor routeinventory_GetInventoryByUIDandRID(int UID, int RID)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT RI.id AS _id, P.SKU AS SKU, P.Name AS Product, RI.Inventory AS Inv, RI.EditQty AS Qty FROM routeinventory AS RI " +
                "INNER JOIN products AS P ON RI.ProductId = P.Id WHERE RI.RouteId = "+RID+" ";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public List<clsInventory> routeinventory_GetInventoryByUserIdRouteId(int UID, int RID,String Type,String orderBy)
    {
        List<clsInventory> lstInv = new ArrayList<clsInventory>();

        SQLiteDatabase db = this.getReadableDatabase();
        // Columns are read by position below, so the SELECT order must stay Id, Name, SKU,
        // Barcode, Inventory, ProductId, IsDecimal.
        String qry = "SELECT RI.Id, P.`Name`, P.SKU, P.Barcode, RI.Inventory, P.`Id` as ProductId, P.`IsDecimal` as IsDecimal" +
                " FROM routeinventory RI " +
                "INNER JOIN products P ON P.Id = RI.ProductId WHERE RI.RouteId = "+RID+" AND RI.Type=?  Order By "+ orderBy+" ";

        Cursor cur = db.rawQuery(qry, new String[]{Type});
        if (cur.moveToFirst()) {
            do {
                clsInventory inv = new clsInventory();

                inv.setId(Integer.parseInt(cur.getString((0))));
                inv.setName(cur.getString((1)));
                inv.setSKU(cur.getString((2)));
                inv.setBarcode(cur.getString((3)));
                // A NULL Inventory reaches parseFloat as null and throws, so stored rows need a
                // value here.
                inv.setInventory(Float.parseFloat(cur.getString((4))));
                inv.setProductId(Integer.parseInt(cur.getString((5))));
                inv.setAudit(0);
                inv.setIsDecimal(Integer.parseInt(cur.getString((6))));

                inv.setIsSelect(false);
                lstInv.add(inv);
            } while (cur.moveToNext());
        }
        return  lstInv;
    }

    public Cursor routeinventory_GetCurInventoryByUserIdRouteId(int UID, int RID,String Type,String orderBy)
    {
        List<clsInventory> lstInv = new ArrayList<clsInventory>();

        SQLiteDatabase db = this.getReadableDatabase();
        String qry = "SELECT RI.Id, P.`Name`, P.SKU, P.Barcode, RI.Inventory, P.`Id` as ProductId, P.`IsDecimal` as IsDecimal, P.`ShortName` as ShortName" +
                " FROM routeinventory RI " +
                "INNER JOIN products P ON P.Id = RI.ProductId WHERE RI.RouteId = "+RID+" AND RI.Type=?  Order By "+ orderBy+" ";

        // The returned cursor is open and the caller must close it.
        Cursor cur = db.rawQuery(qry, new String[]{Type});

        return  cur;

    }

    public Cursor routeinventory_GetInventoryByEditQryGreatherZero(int UID, int RID)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT id AS _id, ProductId AS PId, Inventory AS Inv, EditQty AS Qty FROM routeinventory " +
                "WHERE IsEdit=1 AND RouteId = "+RID+" ";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public Cursor routeinventory_GetTotalByUIDandRID(int UID, int RID)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // An aggregate without GROUP BY returns exactly one row even when the route has no rows;
        // ifnull turns those empty sums into 0. Id comes from one of the matched rows, or is NULL
        // when none match.
        String qry = "SELECT Id AS _id, ifnull(sum(Inventory), 0) AS Inv, ifnull(sum(EditQty), 0) AS Qty FROM routeinventory WHERE RouteId = "+RID ;
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public int routeinventory_CheckProductIdAndRouteIdIsPresent(int RouteId, int ProductId,String Type)
    {
        int Count = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select count(*) as Count from routeinventory WHERE RouteId="+RouteId+" AND ProductId="+ProductId +" AND Type=?";
        Cursor cur = db.rawQuery(qry,new String[]{Type});
        if (cur.moveToFirst()) {
            do {
                Count = Integer.parseInt(cur.getString((cur.getColumnIndex( "Count"))));
            } while (cur.moveToNext());
        }
        cur.close();
        return Count;
    }

    public float routeinventory_GetInventoryByProductIdAndRouteId(int RouteId, int ProductId, int UserId, String Type)
    {
        // Stays 0 when no row matches. With several matches the last row's value wins. UserId is
        // not part of the filter.
        float Inventory = (float) 0.0;

        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Select id as _id, ifnull(Inventory,0) as Inventory from routeinventory WHERE RouteId="+RouteId+" AND ProductId="+ProductId+" AND Type=?";
        Cursor cur = db.rawQuery(qry, new String[]{Type});
        if (cur.moveToFirst()) {
            do {
                Inventory = Float.parseFloat(cur.getString((cur.getColumnIndex( "Inventory"))));
            } while (cur.moveToNext());
        }
        cur.close();
        return Inventory;
    }

    public int routeinventory_GetCountByProductIdAndRouteId(int RouteId, int ProductId, int UserId, String Type)
    {
        int Count = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Select Count(*) as Count from routeinventory WHERE RouteId="+RouteId+" AND ProductId="+ProductId+" AND Type=?";
        Cursor cur = db.rawQuery(qry, new String[]{Type});
        if (cur.moveToFirst()) {
            do {
                Count = Integer.parseInt(cur.getString((cur.getColumnIndex( "Count"))));
            } while (cur.moveToNext());
        }
        cur.close();
        return Count;
    }

    public float routeinventory_GetUncomfirmInventoryByProductIdAndRouteId(int RouteId, int ProductId, String Type)
    {
        float Inventory = (float) 0.0;

        SQLiteDatabase db = this.getWritableDatabase();
        // Sums QtyReceived over unconfirmed receivals only. The aggregate always gives one row,
        // and ifnull keeps it from being NULL, so parseFloat gets "0" rather than null when
        // nothing matches.
        String qry = "SELECT ifnull(Sum(PRD.QtyReceived),0) as Inv FROM productreceivals AS PRH INNER JOIN " +
                "productreceivalsdetails AS PRD ON PRD.ReceivalId = PRH.id WHERE PRH.IsConfirmed = 0 and PRH.RouteId="+RouteId+" and  PRD.ProductId="+ProductId+" AND PRH.Type=?";
        Cursor cur = db.rawQuery(qry, new String[]{Type});
        if (cur.moveToFirst()) {
            do {
                Inventory = Float.parseFloat(cur.getString((cur.getColumnIndex( "Inv"))));
            } while (cur.moveToNext());
        }
        cur.close();
        return Inventory;
    }

    /**
     * Drops and recreates the table from ConstantsDatabaseQry.TABLE_ROUTEINVENTORY, so every row
     * is lost.
     */
    public void routeinventory_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS routeinventory");
        String qry = ConstantsDatabaseQry.TABLE_ROUTEINVENTORY;
        db.execSQL(qry);
        db.close();
    }

    public int routeinventory_GetIsSelected(int id)
    {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From routeinventory WHERE Id="+id;
        Cursor cur = db.rawQuery(qry,new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelected = Integer.parseInt(cur.getString((cur.getColumnIndex( "IsSelect"))));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();

        return IsSelected;
    }

    /**
     * Matches on ProductId alone, so the product's rows on every route and Type are reduced.
     */
    public void routeinventory_UpdateInventory(int Pid,int DQty)
    {
        SQLiteDatabase db= this.getWritableDatabase();
        String qry = "UPDATE routeinventory SET Inventory=Inventory-"+DQty+" WHERE ProductId="+Pid;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Matches on ProductId alone, so the product's rows on every route and Type are increased.
     */
    public void routeinventory_UpdateInventoryByCredit(int Pid,int DQty)
    {
        SQLiteDatabase db= this.getWritableDatabase();
        String qry = "UPDATE routeinventory SET Inventory=Inventory+"+DQty+" WHERE ProductId="+Pid;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Flips the row's IsSelect and clears it on every other row, so at most one row stays
     * selected. For an Id with no row, IsSelected reads 0 and 1 is returned, yet only the clearing
     * update changes anything.
     */
    public int routeinventory_UpdateIsSelected(int id)
    {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From routeinventory WHERE Id="+id;
        Cursor cur = db.rawQuery(qry,new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelected = Integer.parseInt(cur.getString((cur.getColumnIndex( "IsSelect"))));
            } while (cur.moveToNext());
        }
        cur.close();

        if(IsSelected ==1)
            IsSelected = 0;
        else
            IsSelected = 1;

        qry = "UPDATE routeinventory SET IsSelect = "+IsSelected+" WHERE Id="+id;
        db.execSQL(qry);

        qry = "UPDATE routeinventory SET IsSelect = 0 WHERE Id!="+id;

        db.execSQL(qry);

        db.close();

        return IsSelected;
    }

    //Returns

    public void Returns_InsertRow(int CustomerId, String Type, int RouteId, int RepId, int CreatedBy,
                                         String CreatedDate, int ModifiedBy, String ModifiedDate,int IsMobileSync)
    {
        int IsSelect = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("CustomerId", CustomerId);
        cv.put("type", Type);
        cv.put("RouteId", RouteId);
        cv.put("RepId", RepId);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsSelect", IsSelect);
        cv.put("IsMobileSync", IsMobileSync);
        db.insert("returns", ModifiedDate, cv);
        db.close();
    };

    /**
     * Drops and recreates returns from ConstantsDatabaseQry.TABLE_RETURNS, losing every header.
     */
    public void Returns_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS returns");
        String qry = ConstantsDatabaseQry.TABLE_RETURNS;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Highest Id in returns, or 0 when the table is empty.
     */
    public int Returns_getLastInsertId()
    {
        int id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id from returns order by Id DESC limit 1";
        Cursor cur = db.rawQuery(qry,new String[]{});
        if (cur.moveToFirst()) {
            do {
                id = Integer.parseInt(cur.getString((cur.getColumnIndex( "_id"))));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    public int Returns_GetIsSelectHeaderId()
    {
        // Stays 0 when no header is selected. With several, the last row in cursor order wins.
        int id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT id as _id, type FROM returns where IsSelect=1";
        Cursor cur = db.rawQuery(qry,new String[]{});
        if (cur.moveToFirst()) {
            do {
                id = Integer.parseInt(cur.getString((cur.getColumnIndex( "_id"))));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    public String Returns_GetIsSelectType()
    {
        // Empty when no header is selected.
        String Type = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT id as _id, type FROM returns where IsSelect=1";
        Cursor cur = db.rawQuery(qry,new String[]{});
        if (cur.moveToFirst()) {
            do {
                Type = cur.getString((cur.getColumnIndex( "type")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Type;
    }

    public String Returns_GetIsSelectDate()
    {
        // Empty when no header is selected.
        String Date = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT id as _id, CreatedDate FROM returns where IsSelect=1";
        Cursor cur = db.rawQuery(qry,new String[]{});
        if (cur.moveToFirst()) {
            do {
                Date = cur.getString((cur.getColumnIndex( "CreatedDate")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Date;
    }

    public int Returns_GetIsSelectCount()
    {
        int Count = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select count(*) as Count from returns where IsSelect=1";
        Cursor cur = db.rawQuery(qry,new String[]{});
        if (cur.moveToFirst()) {
            do {
                Count = Integer.parseInt(cur.getString((cur.getColumnIndex( "Count"))));
            } while (cur.moveToNext());
        }
        cur.close();
        return Count;
    }

    //Calculation
    public double return_getTotalPriceProductGiven()
    {
        double Total=0.0;
        SQLiteDatabase db = this.getWritableDatabase();
        // Prices each given quantity at the customer's own price list, over details with IsSave=0
        // only. For example 3 at 12.50 plus 2 at 4.00 gives 45.50. A product missing from that
        // price list drops out of the inner join and adds nothing.
        String qry = "Select SUM(RD.QtyProductGiven*PLD.Price) as Total from " +
                "returnsdetails RD Inner JOIN returns R ON R.Id=RD.ReturnId " +
                "Inner Join pricelistsdetails PLD ON PLD.ProductId=RD.IdProductGiven INNER JOIN pricelists PL ON PLD.PriceListId = PL.Id INNER JOIN Customers C ON C.PriceListId = PL.Id and C.Id=R.CustomerId " +
                "Where RD.IsSave=0";
        Cursor cur = db.rawQuery(qry,new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = cur.getDouble((cur.getColumnIndex( "Total")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    public double return_getTotalPriceProductReceived()
    {
        double Total=0.0;
        SQLiteDatabase db = this.getWritableDatabase();
        // Same pricing as return_getTotalPriceProductGiven, applied to the received product and
        // quantity.
        String qry = "Select SUM(RD.QtyProductReceived*PLD.Price) as Total from " +
                "returnsdetails RD Inner JOIN returns R ON R.Id=RD.ReturnId " +
                "Inner Join pricelistsdetails PLD ON PLD.ProductId=RD.IdProductReceived INNER JOIN pricelists PL ON PLD.PriceListId = PL.Id INNER JOIN Customers C ON C.PriceListId = PL.Id and C.Id=R.CustomerId " +
                "Where RD.IsSave=0";
        Cursor cur = db.rawQuery(qry,new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = cur.getDouble((cur.getColumnIndex( "Total")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

}
