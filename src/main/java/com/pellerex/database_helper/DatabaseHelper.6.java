package com.pellerex.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objProducts;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	//PACKAGING MATERIALS
	public void  packagingmaterials_calcMaterialQtyByHeaderId(int HeaderId,int RepId,long selectProductId){
		productreceivalsdetails_DeleteAllPackageMaterial(selectProductId);
		Calendar c = Calendar.getInstance();
	    SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    String Date = df1.format(c.getTime());
	    
		SQLiteDatabase db = this.getReadableDatabase();
		String qry;
		Cursor cur=null;
		try{
			// Per product, the received units on unsaved detail rows (IsSave=0) are divided by
			// that product's QtyByCase, and the results are then summed per packaging material.
			// For example, 48 units with QtyByCase 12 give 4 packages, and if a second product
			// using the same material gives 3, that material's Qty is 7.
			qry = "select PackagingMaterialId,Sum(Package) as Qty from (select  PM.ProductId,PM.PackagingMaterialId,sum(PRD.QtyReceived)/PM.QtyByCase as Package from productreceivalsdetails PRD "
			+ "INNER JOIN packagingmaterials PM on PM.ProductId=PRD.ProductId  where PRD.Issave=0  group by PRD.ProductId)a GROUP BY PackagingMaterialId";
			cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {
					int Qty = Integer.parseInt(cur.getString(cur
							.getColumnIndex("Qty")));
					int PackagingMaterialId = Integer.parseInt(cur.getString(cur
							.getColumnIndex("PackagingMaterialId")));
					// Each material is inserted as a detail row of the given header with
					// QtyRequested 0 and with both QtyReceived and Box set to the package count.
					// RepId and the same timestamp are used for both the created and modified
					// fields.
					productreceivalsdetails_InsertRow(PackagingMaterialId, 0, Qty, HeaderId,RepId,Date,RepId, Date,
							0, 0,Qty);
					
				} while (cur.moveToNext());
			}
		}
		catch (Exception e) {
		}finally {
			cur.close();
			db.close();
		}
	}
	
	// PRODUCTS
	public void products_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry;
		// The products table is emptied by recreating it from the stored definition, not by
		// deleting its rows.
		qry = "DROP TABLE IF EXISTS products";
		db.execSQL(qry);
		qry = ConstantsDatabaseQry.TABLE_PRODUCTS;
		db.execSQL(qry);
		db.close();
	}
	
	public void products_deleteProductImages() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry;
		// This has no WHERE clause, so images are cleared on every product.
		qry = "Update products set Image1=null,Image2=null,Image3=null";
		db.execSQL(qry);
		db.close();
	}
	
	public boolean  products_updateProductImageById(objProducts ob){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues params = new ContentValues();
		params.put("Image1", ob.Image1);
		params.put("Image2", ob.Image2);
		params.put("Image3", ob.Image3);
		// This returns true whether or not a product with this Id exists.
		db.update("products", params, "Id" + " = ?", new String[] { String.valueOf(ob.Id) });
		return true;
	}
	
	public Cursor products_GetAllRows() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry;
		// The _id alias is the key column that Android cursor adapters expect. Products of types
		// 'M' and 'EM' are left out, and each name is the SKU and short name joined by a space.
		qry = " Select id as _id,( SKU || ' ' || ShortName) as Name from products Where ProductType!='M' and ProductType!='EM'";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}
	
	 // get all data by price list
	public Cursor products_GetAllRowsWithPriceList(long customerId) {		
		SQLiteDatabase db = this.getWritableDatabase();
		String qry;
		// Only type 'P' products on the price list assigned to this customer are listed.
		// customerId is a long, so putting it straight into the query cannot break the quoting.
		qry = "Select P.id as _id,( P.SKU || ' ' || P.ShortName) as Name from products P " + 
			  " Inner Join priceListsDetails PLD On  PLD.ProductId=P.Id "+
			  " Inner Join Customers C On  C.PriceListId=PLD.PriceListId "+
			  " and C.Id= "+customerId +
			  " Where P.ProductType='P'";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	 // get all data by price list
	public Cursor products_GetAllRowsWithPriceListWithSellingNs(long customerId,long routeId) {		
		SQLiteDatabase db = this.getWritableDatabase();
		String qry;
		// This uses the same price-list join as the method above but lists only type 'EM'
		// products.
		qry = "Select P.id as _id,( P.SKU || ' ' || P.ShortName) as Name from products P " + 
				  " Inner Join priceListsDetails PLD On  PLD.ProductId=P.Id "+
				  " Inner Join Customers C On  C.PriceListId=PLD.PriceListId "+
				  " and C.Id= "+customerId +
				  " Where P.ProductType='EM'";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}
	
	public Cursor products_GetAllRowsByType(String Type) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry;
		// A product is listed once for each route inventory row of the given type.
		qry = " Select P.id as _id,( P.SKU || ' ' || P.ShortName) as Name from products P Inner Join routeinventory RI on RI.ProductId = P.Id and RI.Type=?";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Type) });
		return cur;
	}
	
	public String products_getProductandSKU(String BarCode){
		 String ProductSku="";
		 SQLiteDatabase db = this.getWritableDatabase();
		 String qry;
		 // A barcode may match any of the four barcode columns. The last matching row wins, and an
		 // empty string is returned when nothing matches.
		 qry = "Select id as _id,( SKU || ' ' || Name) as Name from products where Barcode=? OR BarCode2=? OR BarCode3=? OR BarCode4=?";
		 String code = String.valueOf(BarCode);
		 Cursor cur = db.rawQuery(qry, new String[] { code, code, code, code });
		 if (cur.moveToFirst()) {
				do {
					ProductSku = cur.getString(cur.getColumnIndex("Name"));	
				} while (cur.moveToNext());
			}
		 cur.close();
		return ProductSku;
		 
	}
	public int products_getProductId(String SKU){
		 SQLiteDatabase db = this.getWritableDatabase();
		 String qry;
		 int id = 0;
		 // This returns 0 when no product has this SKU. If the SKU is duplicated, the Id of the
		 // last matching row is returned.
		 qry = "SELECT Id as _id, SKU from products where SKU=?";
		 Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(SKU) });
		 if (cur.moveToFirst()) {
				do {
					id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));	
				} while (cur.moveToNext());
			}
		 cur.close();
		return id;		 
	}
	
	public int products_getProductIsDecimal(String SKU){
		 SQLiteDatabase db = this.getWritableDatabase();
		 String qry;
		 int isDecimal = 0;
		 qry = "SELECT Id as _id, IsDecimal from products where SKU=?";
		 Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(SKU) });
		 if (cur.moveToFirst()) {
				do {
					// This returns 0 when the SKU is not found.
					isDecimal = Integer.parseInt(cur.getString(cur.getColumnIndex("IsDecimal")));	
				} while (cur.moveToNext());
			}
		 cur.close();
		return isDecimal;		 
	}
	
	public int products_getIsAllowDecimal(long id){
		 SQLiteDatabase db = this.getReadableDatabase();
		 String qry;
		 int isDecimal = 0;
		 qry = "SELECT Id as _id, IsDecimal from products where Id='"+id+"'";
		 Cursor cur = db.rawQuery(qry, new String[] {});
		 if (cur.moveToFirst()) {
				do {
					isDecimal = Integer.parseInt(cur.getString(cur.getColumnIndex("IsDecimal")));	
				} while (cur.moveToNext());
			}
		 cur.close();
		return isDecimal;	
	}
	
	 public int products_getUnitsBoxPriceById(long id){
		   SQLiteDatabase db = this.getReadableDatabase();
			String qry;
			int UnitPerBox  = 0;
			qry = "SELECT Id as _id, UnitsPerBox from products where Id='"+id+"'";
			Cursor cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				 do {
					 // This returns 0 when no product has this Id.
					 UnitPerBox = Integer.parseInt(cur.getString(cur.getColumnIndex("UnitsPerBox")));	
				 } while (cur.moveToNext());
			}
			cur.close();
			return UnitPerBox;
	   }
	
	public String products_getProductType(String SKU){
		 SQLiteDatabase db = this.getWritableDatabase();
		 String qry;
		 String value = "";
		 qry = "SELECT Id as _id, SKU,ProductType from products where SKU=?";
		 Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(SKU) });
		 if (cur.moveToFirst()) {
				do {
					value = cur.getString(cur.getColumnIndex("ProductType"));	
				} while (cur.moveToNext());
			}
		 cur.close();
		return value;		 
	}
	
	
	//PRODUCT RECEIVALS
	 public void productreceivals_InsertRow(String Date, String ReceivedDate, String Type, int IsConfirmed,int BranchId, int RouteId,int AcceptedRepId,int AcceptedWarehouseId,int CreatedBy,String CreatedDate, int ModifiedBy, String ModifiedDate
	 ) {
	  int IsSelect=0;
	  SQLiteDatabase db = this.getWritableDatabase();
	  ContentValues cv = new ContentValues();   
	  cv.put("Date", Date);
	  cv.put("ReceivedDate", ReceivedDate);
	  cv.put("Type", Type);
	  cv.put("IsConfirmed", IsConfirmed);
	  cv.put("BranchId", BranchId);	 
	  cv.put("RouteId", RouteId);
	  cv.put("AcceptedRepId", AcceptedRepId);
	  cv.put("AcceptedWarehouseId", AcceptedWarehouseId);
	  cv.put("CreatedBy", CreatedBy);
	  cv.put("CreatedDate", CreatedDate);
	  cv.put("ModifiedBy", ModifiedBy);	 
	  cv.put("ModifiedDate", ModifiedDate);
	  // New headers start unselected.
	  cv.put("IsSelect", IsSelect);
	  // The second argument only matters when the values are empty, and this row always carries
	  // every column.
	  db.insert("productreceivals", ModifiedDate, cv); 
	  db.close();  
	 }
	 
	 public void productreceivals_Truncate(){
		   SQLiteDatabase db = this.getWritableDatabase();
		   
			String qry;
				qry = "DROP TABLE IF EXISTS productreceivals";
				// Dropping and recreating the table empties it and resets its schema.
				// AUTOINCREMENT means Ids are not reused, so the latest insert always has the
				// highest Id.
				db.execSQL(qry);
				
				// SQLite column names are case-insensitive, so the insert's "Type" key fills the
				// column declared here as 'type'.
				qry="CREATE TABLE [productreceivals]" + 
						" ("+
						"'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"+
						" 'Date' DATE NOT NULL,"+
						" 'ReceivedDate' DATE NOT NULL,"+
						" 'type' TEXT NOT NULL,"+		
						" 'IsConfirmed' INTEGER NOT NULL,"+
						" 'BranchId' INTEGER NOT NULL,"+
						" 'RouteId' INTEGER NOT NULL,"+
						" 'AcceptedRepId' INTEGER,"+
						" 'AcceptedWarehouseId' INTEGER,"+
						" 'CreatedBy' INTEGER NOT NULL,"+
						"'UniqueId' TEXT,"+
						" 'CreatedDate' DATETIME NOT NULL,"+
						" 'ModifiedBy' INTEGER NOT NULL,"+
						" 'ModifiedDate' DATETIME NOT NULL,"+
						" 'IsSelect' INTEGER,"+
						"'IsSync' INTEGER"+
						");";
				db.execSQL(qry);
			
				
			db.close();			   
	 }
	 
	 public int productreceivals_getLastInsertId() {
			SQLiteDatabase db = this.getWritableDatabase();
			String qry;
			int id = 0;
			// This returns the highest Id, which is the most recent header, or 0 when the table is
			// empty.
			qry = "SELECT Id as _id from productreceivals order by Id DESC limit 1";	
			Cursor cur = db.rawQuery(qry, new String[] {});			
			if (cur.moveToFirst()) {
				do {
					id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));	
				} while (cur.moveToNext());
			}
			cur.close();
			return id;
		}
		
	 public void productreceivals_UpdateAcceptedWarehouseIdAndRepId(int WarehouseId,long RepId, long id) {
			SQLiteDatabase db = this.getWritableDatabase();
			String qry;
			qry = "UPDATE productreceivals SET AcceptedRepId="+RepId+", AcceptedWarehouseId = "+WarehouseId+" WHERE Id="+ id;
			db.execSQL(qry);
			db.close();
	  }
	 
	 public void productreceivals_UpdateEmptiesProductToZero(long id,long productId) {
			SQLiteDatabase db = this.getWritableDatabase();
			String qry;
			// The product's row is kept but its quantities are set to zero.
			qry = "UPDATE productreceivalsdetails SET QtyRequested=0,QtyReceived=0, BoxReceived = 0 WHERE ReceivalId="+ id+" and ProductId="+productId;
			db.execSQL(qry);
			db.close();
	}
	 public void productreceivals_UpdateIsSync(int id) {
			SQLiteDatabase db = this.getWritableDatabase();
			String qry;
			qry = "UPDATE productreceivals SET IsSync=0 WHERE Id="+ id;
			db.execSQL(qry);
			// The header and all of its detail rows are reset to unsynced together.
			qry = "UPDATE productreceivalsdetails SET IsSync=0 WHERE receivalid="+ id;
			db.execSQL(qry);
			db.close();
	}

	 public void productreceivals_UpdateIsConfirmed(long id, int IsConfirmed) {
			SQLiteDatabase db = this.getWritableDatabase();
			String qry;
			qry = "UPDATE productreceivals SET IsConfirmed = "+IsConfirmed+" WHERE Id="+ id;
			db.execSQL(qry);
			db.close();
	}

	 public Cursor productreceivals_GetWareHouseAndType() {
	        SQLiteDatabase db = this.getWritableDatabase();
	        String qry;
	        qry = "SELECT id as _id, BranchId, type,AcceptedRepId,AcceptedWarehouseId FROM productreceivals where IsSelect=1";
	        Cursor cur = db.rawQuery(qry, new String[]{});
	        return cur;
	    }
	 
    /**
     * This returns the Id of the selected header, or 0 when none is selected. It depends on the
     * toggle above keeping only one header selected.
     */
    public int productreceivals_GetIsSelectHeaderId() {
        int id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry;
        qry = "SELECT id as _id, BranchId, type FROM productreceivals where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                id = Integer.parseInt(cur.getString(cur
                        .getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }
    
    public int productreceivals_GetIsSelectConfirmed() {
        int IsConfirm = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry;
        qry = "SELECT id as _id, IsConfirmed  FROM productreceivals where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
            	IsConfirm = Integer.parseInt(cur.getString(cur
                        .getColumnIndex("IsConfirmed")));
            } while (cur.moveToNext());
        }
        cur.close();
        return IsConfirm;
    }
    
    public int productreceivals_GetIsSelectCount() {
    	int Count=0;
    	String qry=null;
    	SQLiteDatabase db = this.getReadableDatabase();
    	Cursor cur=null;
    	try{
				qry = "select count(*) as Count from productreceivals where IsSelect=1";
				cur = db.rawQuery(qry, new String[] {});
				if (cur.moveToFirst()) {
					do {
						// count(*) always returns one row, so Count stays 0 only when no header is
						// selected.
						Count =  Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
					} while (cur.moveToNext());
				}
		} 
    	catch (Exception e) {
		}
    	catch (Throwable e) {
		}
	    cur.close();
    	db.close();
		return Count;
	}
    
    /**
     * This toggles the flag on the given header and then clears it on every other header, so at
     * most one receival is selected at a time. It returns the new state of the given header.
     */
    public int productreceivals_UpdateIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = null;
    	try{
			// IFNULL treats a header whose IsSelect was never set as unselected, so the first
			// toggle selects it.
			qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From productreceivals" + " WHERE Id="+id;
			Cursor cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {
					IsSelected =  Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
				} while (cur.moveToNext());
			}
			cur.close();
			if (IsSelected ==1){
				IsSelected = 0;
			}
			else
			{
				IsSelected = 1;
			}
			qry = "UPDATE productreceivals SET IsSelect = "+IsSelected+" WHERE Id="+ id;
			db.execSQL(qry);
			
			// This runs even when the given id matches no row, and in that case no header is left
			// selected.
			qry = "UPDATE productreceivals SET IsSelect = 0 WHERE Id!="+ id;
			db.execSQL(qry);
		} catch (Exception e) {
		} 
    	catch (Throwable e) {
		}
     	db.close();
		return IsSelected;
	}
    
    public int productreceivals_GetIsSelected(int id) {
		int IsSelected = 0;
		String qry=null;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cur=null;
    	try{
				qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From productreceivals" + " WHERE Id="+id;
				cur = db.rawQuery(qry, new String[] {});
				if (cur.moveToFirst()) {
					do {
						IsSelected =  Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
					} while (cur.moveToNext());
				}
		} catch (Exception e) {
		}
    	catch (Throwable e) {
		}
	    cur.close();
		db.close();
		return IsSelected;
	}
    
    public float productreceivals_GetUnitsPerBox(int Pid) {
		float UnitsPerBox = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry;
			qry = "SELECT Id as _id, UnitsPerBox  From products" + " WHERE Id="+Pid;
			Cursor cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {
					UnitsPerBox =  Float.parseFloat(cur.getString(cur.getColumnIndex("UnitsPerBox")));
				} while (cur.moveToNext());
			}
			cur.close();
			db.close();
			return UnitsPerBox;
		
	}
    
    //================ PRODUCT RECEIVALS DETAILS =================
	 public void productreceivalsdetails_InsertRow(int ProductId, float QtyRequested, float QtyReceived, int ReceivalId,int CreatedBy,String CreatedDate, int ModifiedBy, String ModifiedDate,int IsSelect,int IsSave,float Box) {
	  SQLiteDatabase db = this.getWritableDatabase();
	  ContentValues cv = new ContentValues();   
	  cv.put("ProductId", ProductId);
	  cv.put("QtyRequested", QtyRequested);
	  cv.put("QtyReceived", QtyReceived);	  
	  cv.put("ReceivalId", ReceivalId);
	  cv.put("BoxReceived", Box);
	  cv.put("CreatedBy", CreatedBy);
	  cv.put("CreatedDate", CreatedDate);
	  cv.put("ModifiedBy", ModifiedBy);
	  cv.put("ModifiedDate", ModifiedDate);
	  cv.put("IsSelect", IsSelect);
	  cv.put("IsSave", IsSave);
	  db.insert("productreceivalsdetails", ModifiedDate, cv);
	    
	  db.close();  
	 }
	 
	 public void productreceivalsdetails_Truncate(){
		   SQLiteDatabase db = this.getWritableDatabase();
		   
			String qry;
				qry = "DROP TABLE IF EXISTS productreceivalsdetails";
				db.execSQL(qry);
				
				qry="CREATE TABLE [productreceivalsdetails]" + 
						" ("+
						"'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"+
						" 'ProductId' INTEGER NOT NULL,"+
						" 'QtyRequested' REAL NOT NULL,"+
						" 'QtyReceived' REAL NOT NULL,"+
						" 'ReceivalId' INTEGER NOT NULL,"+
						"'UniqueId' TEXT,"+ 
						" 'SubUniqueId' TEXT,"+
						" 'CreatedBy' INTEGER NOT NULL,"+
						" 'CreatedDate' DATETIME NOT NULL,"+
						" 'ModifiedBy' INTEGER NOT NULL,"+
						" 'ModifiedDate' DATETIME NOT NULL,"+
						"'IsSelect' INTEGER,"+ 
						" 'IsSave' INTEGER,"+ 
						"'BoxReceived' INTEGER,"+	
						"'IsSync' INTEGER"+   
						");";
				db.execSQL(qry);
			
				
			db.close();			   
	 }
	 
	 public void productreceivalsdetails_SaveIsSaveEqualtoOne(){
		   SQLiteDatabase db = this.getWritableDatabase();
			String qry;
			// This marks pending rows as saved across every receival, not just one header.
			qry = "UPDATE productreceivalsdetails SET IsSave = 1 WHERE IsSave=0";
				db.execSQL(qry);	
			db.close();			   
	 }
	 
	 public void productreceivalsdetails_ChangeIsSaveOneToZeroByHeaderID(int HId){
		   SQLiteDatabase db = this.getWritableDatabase();
			String qry;
			// Every detail row of this header becomes pending again, which makes it part of the
			// IsSave=0 set used by the packaging calculation.
			qry = "UPDATE productreceivalsdetails SET IsSave = 0 WHERE ReceivalId="+HId;
				db.execSQL(qry);	
			db.close();			   
	 }

	 
	 public Cursor recevieproduct(long ReceivalId, String type) {
	       SQLiteDatabase db = this.getWritableDatabase();
	       String qry;
	         
			 // The first half joins inventory only for the requested type and covers products of
			 // type 'P'. The second half covers every other product type and joins route inventory
			 // of any type.
			 qry = "select _Id,SKU,Product,RcvUnit,Inv,RcvBox,ReqUnit,IsDecimal from ("
			   		+ "SELECT PRD.Id AS _id, P.SKU, P.Name AS Product, PRD.QtyReceived AS RcvUnit, ifnull( RI.inventory, 0 ) AS Inv,"
					+ " ifnull( PRD.BoxReceived, 0 ) AS RcvBox, PRD.QtyRequested AS ReqUnit, P.IsDecimal, P.ProductIdSortWarehouse,"
					+ " P.ProductType FROM productreceivals AS PR INNER JOIN productreceivalsdetails AS PRD ON PRD.ReceivalId = PR.id" + 
					" INner JOIN products AS P ON P.Id = PRD.ProductId and P.productType='P' LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id " + 
					" AND PR.RouteId = RI.RouteId and RI.Type=? WHERE PRD.ReceivalId = " + ReceivalId + 
					
					" UNION "+
					
					" SELECT PRD.Id AS _id, P.SKU, P.Name AS Product, PRD.QtyReceived AS RcvUnit, ifnull( RI.inventory, 0 ) AS Inv,"
					+ " ifnull( PRD.BoxReceived, 0 ) AS RcvBox, PRD.QtyRequested AS ReqUnit, P.IsDecimal, P.ProductIdSortWarehouse,"
					+ " P.ProductType FROM productreceivals AS PR INNER JOIN productreceivalsdetails AS PRD ON PRD.ReceivalId = PR.id" + 
					" INner JOIN products AS P ON P.Id = PRD.ProductId and P.productType!='P' LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id " + 
					" AND PR.RouteId = RI.RouteId  WHERE PRD.ReceivalId = " + ReceivalId 					

					+ ") a  ORDER BY ProductIdSortWarehouse, ProductType DESC";
	           
	        // Only the first half of the union has a placeholder, so the single bound argument is
	        // the inventory type for 'P' products.
	        Cursor cur = db.rawQuery(qry, new String[]{ String.valueOf(type) });            
	        return cur;
	    }
}
