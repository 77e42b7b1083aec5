package com.pellerex.dsd.database_helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.objects.objProducts;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatabaseHelper extends SQLiteOpenHelper {

    //region LanguageTable
    public void lang_InsertRow(int id, String label, String English, String Spanish) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("id", id);
        cv.put("label", label);
        cv.put("english", English);
        cv.put("spanish", Spanish);

        // insert() returns -1 instead of throwing when the row is rejected, for example by a
        // constraint, and that result is dropped here.
        db.insert("language", "label", cv);
        db.close();
    }

    public String lang_GetTranslation(String Label, boolean IsEnglish) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        String tmpdata = "";
        try {
            String selectQuery = "SELECT Id as _id, english, spanish "
                    + " From language WHERE label=?";
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Label)});
            // Every matching row is read, so with duplicate labels the last one wins. No match or
            // any error returns "".
            if (cursor.moveToFirst()) {
                do {
                    if (IsEnglish) {
                        tmpdata = cursor
                                .getString(cursor.getColumnIndex("english"));
                    } else {
                        tmpdata = cursor
                                .getString(cursor.getColumnIndex("spanish"));
                        // Fall back to English when no Spanish text is stored
                        if (tmpdata.isEmpty() || tmpdata.equals("")) {
                            tmpdata = cursor
                                    .getString(cursor.getColumnIndex("english"));
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
        } finally {
            cursor.close();
            db.close();
        }
        return tmpdata;
    }
    //endregion

    //region BranchesTable
    public void branches_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        // The table is emptied by dropping and recreating it, so it always takes the schema in
        // ConstantsDatabaseQry. Indexes or triggers not in that definition are lost with it.
        db.execSQL("DROP TABLE IF EXISTS branches");
        String query = ConstantsDatabaseQry.TABLE_BRANCHES;
        db.execSQL(query);
        db.close();
    }

    public Cursor branches_GetAllRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Row 0 is a placeholder whose text is the Spanish 'Select' label, and CursorAdapter needs
        // the "_id" alias. UNION removes duplicate rows, and the ORDER BY sorts the whole result,
        // placeholder included.
        String query = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name "
                + "UNION "
                + "Select id as _id, Name from branches Order By Name";
        // The caller owns the returned cursor and must close it. The database stays open because
        // closing it would invalidate the cursor.
        Cursor cursor = db.rawQuery(query, new String[]{});
        return cursor;
    }

    public Cursor branches_GetAllRowsByRouteId(int rId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name "
                + "UNION "
                + "SELECT B.id as _id, B.Name as Name "
                + "FROM branches AS B "
                + "INNER JOIN routes AS R ON B.id = R.BranchId "
                + " WHERE R.Id=" + rId + " ORDER BY B.Name";
        Cursor cursor = db.rawQuery(query, new String[]{});
        return cursor;
    }

    public Cursor branches_GetWareHouseTypeRows(int BId) {
        SQLiteDatabase db = this.getWritableDatabase();

        String query = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name "
                + "UNION "
                + "SELECT  E.Id as _id, RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as Name "
                + "FROM employees E "
                + "INNER JOIN roles ON roles.Id = E.RoleId "
                + "WHERE E.RoleId AND (roles.RoleName = 'Warehouse' "
                + "OR roles.RoleName = 'Warehouse + Auditor' "
                + "OR roles.RoleName = 'Super Auditor')  "
                + "AND E.BranchId = " + BId
        ;
        Cursor cursor = db.rawQuery(query, new String[]{});
        return cursor;
    }

    public Cursor branches_GetCashierRows(int BId) {
        SQLiteDatabase db = this.getWritableDatabase();

        String query = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name "
                + "UNION "
                + "SELECT  E.Id as _id, RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as Name "
                + "FROM employees E "
                + "INNER JOIN roles ON roles.Id = E.RoleId "
                + "WHERE E.RoleId AND (roles.RoleName = 'Cashier' "
                + "OR roles.RoleName = 'Auditor+ Cashier' "
                + "OR roles.RoleName = 'Super Auditor') "
                + "AND E.BranchId = " + BId
        ;
        Cursor cursor = db.rawQuery(query, new String[]{});
        return cursor;
    }

    public String branches_getNameById(int id) {
        String Name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            // "" is returned when no branch has this id.
            String selectQuery = "Select Id as _id,Name from branches where id=" + id;
            cursor = db.rawQuery(selectQuery, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    Name = cursor
                            .getString(cursor.getColumnIndex("Name"));

                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return Name;
    }
    //endregion

    //region EmployeesTable
    public Cursor employees_GetAuditor() {
        SQLiteDatabase db = this.getWritableDatabase();

        String query = "SELECT 0 as _id, (Select spanish from `language` where label='Select')  as Name "
                + "UNION "
                + "SELECT  E.Id as _id, RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as Name "
                + "FROM employees E "
                + "INNER JOIN roles ON roles.Id = E.RoleId "
                + "WHERE E.RoleId AND (roles.RoleName = 'Auditor' "
                + "OR roles.RoleName = 'Warehouse + Auditor' "
                + "OR roles.RoleName = 'Super Auditor')";
        Cursor cursor = db.rawQuery(query, new String[]{});
        return cursor;
    }
    //endregion

    //region RoutesTable
    public void routes_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS routes");
        String query = ConstantsDatabaseQry.TABLE_ROUTES;
        db.execSQL(query);
        db.close();
    }

    public int RouteUsers_IsUserPresent(int Rid, int Uid) {
        int IsPresent = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String selectQuery = "Select * from routeuser where Routeid=" + Rid + " AND Userid=" + Uid;
            cursor = db.rawQuery(selectQuery, new String[]{});
            // Any matching routeuser row gives 1; 0 means no match or a failed query.
            if (cursor.moveToFirst()) {
                do {
                    IsPresent = 1;

                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return IsPresent;
    }

    /**
     * This overload returns the route's IsDSD flag rather than checking a user. It stays 1 when no
     * route matches or the query fails.
     */
    public int RouteUsers_IsUserPresent(int Rid) {
        int IsDSD = 1;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String selectQuery = "Select Id as _id,IsDSD from routes where id=" + Rid;
            cursor = db.rawQuery(selectQuery, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    IsDSD = (cursor
                            .getInt(cursor.getColumnIndex("IsDSD")));

                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return IsDSD;
    }

    public Cursor routes_GetRowsByBranchId(int Bid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name "
                + "UNION "
                + "Select id as _id, Name from routes "
                + "WHERE BranchId=" + Bid + " "
                + "Order By Name";
        Cursor cursor = db.rawQuery(query, new String[]{});
        return cursor;
    }

    public String routes_getNameById(int id) {
        String Name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String selectQuery = "Select Id as _id,Name from routes where id=" + id;
            cursor = db.rawQuery(selectQuery, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    Name = cursor
                            .getString(cursor.getColumnIndex("Name"));

                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return Name;
    }

    public long routes_getSerialNumberById(int id) {
        long SerialNumber = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String selectQuery = "Select Id as _id,SerialNumber from routes where id=" + id;
            cursor = db.rawQuery(selectQuery, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    // SerialNumber is read as text and parsed, so a NULL or non-numeric value ends
                    // in the catch and 0 is returned.
                    SerialNumber = Long.valueOf(cursor
                            .getString(cursor.getColumnIndex("SerialNumber")));

                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return SerialNumber;
    }

    public void routes_IncreaseSerialNumberById(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The increment happens inside SQLite in one statement, so no value is read into Java and
        // written back. IsSync=0 marks the route as changed since the last sync.
        String query = "UPDATE routes SET SerialNumber=SerialNumber+1, IsSync=0 WHERE Id=" + id;
        db.execSQL(query);
        db.close();
    }

    public void routes_ResetSerialNumberById(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // IsSync is cleared here too, so the reset counts as a change.
        String query = "UPDATE routes SET SerialNumber=0, IsSync=0 WHERE Id=" + id;
        db.execSQL(query);
        db.close();
    }

    public Cursor routes_GetRouteTypeByRouteId(int RId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT "
                + " RT.`id` AS `_id`,"
                + " RT.`Name` AS `Name` "
                + "FROM routetypes AS RT "
                + "INNER JOIN routes AS R ON R.RouteTypeId = RT.Id "
                + "WHERE R.Id = " + RId;
        Cursor cursor = db.rawQuery(query, new String[]{});
        return cursor;
    }

    public String routes_GetLoginRouteType() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        String rId = "";
        try {
            String tmpRouteName = "";
            // S.value holds a route Id. The route's Name, not its Id, is returned, and "" when the
            // setting or the route is absent.
            String Qry = "SELECT R.Id, R.Name "
                    + "FROM settings AS S "
                    + "INNER JOIN routes AS R ON R.Id = S.value "
                    + "WHERE S.label = 'Routes'";
            cursor = db.rawQuery(Qry, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    tmpRouteName = cursor
                            .getString(cursor.getColumnIndex("Name"));
                } while (cursor.moveToNext());
            }
            rId = tmpRouteName;
        } catch (Exception ex) {

        } finally {
            cursor.close();
        }
        return rId;
    }
    //end

    //region RouteTypesTable
    public void routetypes_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS routetypes");
        String query = ConstantsDatabaseQry.TABLE_ROUTETYPES;
        db.execSQL(query);
        db.close();
    }

    public String routetypes_getNameById(int id) {
        String Name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String selectQuery = "Select Id as _id,Name from routetypes where id=" + id;
            cursor = db.rawQuery(selectQuery, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    Name = cursor
                            .getString(cursor.getColumnIndex("Name"));

                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return Name;
    }

    public String routetypes_GetLoginRouteType() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        String Name = "";
        try {
            // This is the same lookup as routes_GetLoginRouteType, run against the 'RouteTypes'
            // setting and the routetypes table.
            String Qry = "SELECT RT.Id, RT.Name "
                    + "FROM settings AS S "
                    + "INNER JOIN routetypes AS RT ON RT.Id = S.value "
                    + "Where S.label='RouteTypes'";
            cursor = db.rawQuery(Qry, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    Name = cursor
                            .getString(cursor.getColumnIndex("Name"));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return Name;
    }
    //endregion

    //region EmployeesTable
    public void employees_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS employees");
        String query = ConstantsDatabaseQry.TABLE_EMPLOYEES;
        db.execSQL(query);
        db.close();
    }

    public int employees_RowsCount() {
        int x = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            String selectQuery = "Select * from employees";
            cursor = db.rawQuery(selectQuery, null);
            // getCount() runs the whole query to count the rows.
            x = cursor.getCount();
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return x;
    }

    /**
     * This uses the caller's database handle and leaves both it and the cursor for the caller to
     * close. The email is bound as an argument.
     */
    public Cursor employees_GetPassword(SQLiteDatabase db, String email) {
        String Qry = "SELECT Id as _id, Email as Email, Password as Password, ResetPassword as ResetPassword "
                + "From employees WHERE Email=?";
        Cursor cusColors = db.rawQuery(Qry, new String[]{String.valueOf(email)});
        return cusColors;
    }

    public String employees_GetPasswordByEmployeeId(int id) {
        String password = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String Qry = "SELECT Id as _id, Email as Email, Password as Password, ResetPassword as ResetPassword "
                + "From employees WHERE Id=" + id;
        Cursor cursor = db.rawQuery(Qry, new String[]{});
        if (cursor.moveToFirst()) {
            do {
                password = cursor.getString(cursor.getColumnIndex("Password"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return password;
    }

    public String employees_GetLoginUserPassword() {
        String password = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String Qry = "SELECT Id as _id, Email as Email, Password as Password, ResetPassword as ResetPassword "
                + "From employees WHERE IsLogin=1";
        Cursor cursor = db.rawQuery(Qry, new String[]{});
        if (cursor.moveToFirst()) {
            do {
                password = cursor.getString(cursor.getColumnIndex("Password"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return password;
    }

    public String employees_GetNameById(int id) {
        String Name = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String Qry = "select RTRIM(LTRIM(REPLACE(( COALESCE(LastName1,'') ||'/'|| COALESCE(LastName2,'') ||'/'|| COALESCE(FirstName,'')),'//','/'),'/'),'/') as Name "
                + "from employees where Id=" + id;
        Cursor cursor = db.rawQuery(Qry, new String[]{});
        if (cursor.moveToFirst()) {
            do {
                Name = cursor.getString(cursor.getColumnIndex("Name"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Name;
    }

    public String employees_GetLoginName() {
        String Name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String Qry = "select RTRIM(LTRIM(REPLACE(( COALESCE(LastName1,'') ||'/'|| COALESCE(LastName2,'') ||'/'|| COALESCE(FirstName,'')),'//','/'),'/'),'/') as Name "
                    + "from employees where IsLogin=1";
            cursor = db.rawQuery(Qry, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    Name = cursor.getString(cursor.getColumnIndex("Name"));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
        }
        return Name;
    }

    public void employees_UpdateIsLogin(int uid) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String qry = "UPDATE employees SET IsLogin = 0";
            db.execSQL(qry);

            // Order matters: clearing every flag first leaves only this user with IsLogin=1. The
            // two statements run separately, so if the second fails nobody is flagged.
            qry = "UPDATE employees SET IsLogin = 1 WHERE id='" + uid + "'";
            db.execSQL(qry);
        } catch (Exception ex) {

        } finally {

            db.close();
        }
    }

    public void employees_ClearIsLogin() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String qry = "UPDATE employees SET IsLogin = 0";
            db.execSQL(qry);
        } catch (Exception ex) {

        } finally {

            db.close();
        }
    }

    public int employees_getLoginUserId() {
        int uid = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;

        try {

            // This returns 0 when no employee is logged in. With several flagged, the last row
            // read wins.
            String qry = "SELECT Id as _id from employees where IsLogin=1";
            cursor = db.rawQuery(qry, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    uid = Integer.parseInt(cursor
                            .getString(cursor.getColumnIndex("_id")));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return uid;
    }

    public int employees_checkLastLogin(int id) {
        int IsLogin = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            // ifnull maps a NULL flag to 0, and an unknown Id also returns 0.
            String qry = "SELECT Id as _id,ifnull(IsLogin,0) as IsLogin from employees where Id=" + id;
            cursor = db.rawQuery(qry, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    IsLogin = Integer.parseInt(cursor
                            .getString(cursor.getColumnIndex("IsLogin")));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return IsLogin;
    }
    //endregion

    //region PackagingMaterials
    public void packagingmaterials_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS packagingmaterials");
        String query = ConstantsDatabaseQry.TABLE_PACKAGINGMATERIALS;
        db.execSQL(query);
        db.close();
    }

    public int packagingmaterials_getMatchMaterialId(int productId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        int PackagingMaterialId = 0;
        try {
            // 0 means the product has no packaging material. With several, the last row read wins.
            String qry = "SELECT PackagingMaterialId from packagingmaterials where ProductId=" + productId;
            cursor = db.rawQuery(qry, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    PackagingMaterialId = Integer.parseInt(cursor
                            .getString(cursor.getColumnIndex("PackagingMaterialId")));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return PackagingMaterialId;
    }

    public float packagingmaterials_calcMaterialQtyByPackagingMaterialId(int PackagingMaterialId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        float QtyByCase = 0;
        try {
            // Per product, the total received on rows with Issave=0 is divided by units per case.
            // When both values are integers SQLite divides as integers, so 25 received at 12 per
            // case gives 2, not 2.08.
            String qry = "select  PM.ProductId,PM.PackagingMaterialId,sum(PRD.QtyReceived)/PM.QtyByCase as Package " +
                    "from productreceivalsdetails PRD INNER JOIN packagingmaterials PM on PM.ProductId=PRD.ProductId " +
                    " where PRD.Issave=0 and PM.PackagingMaterialId=" + PackagingMaterialId + " group by PRD.ProductId;";
            cursor = db.rawQuery(qry, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    // Package counts from each product row are added here, so 24/12=2 and 10/5=2
                    // give 4. A QtyByCase of 0 makes SQLite return NULL for Package; parsing that
                    // throws, and the sum reached so far is returned.
                    QtyByCase = QtyByCase + (Float.parseFloat(cursor
                            .getString(cursor.getColumnIndex("Package"))));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return QtyByCase;
    }

    public void packagingmaterials_calcMaterialQtyByHeaderId(int HeaderId, int RepId) {
        // Rebuilds the packaging material rows from the unsaved receival details
        productreceivalsdetails_DeleteAllPackageMaterial();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // One timestamp, in the device's default time zone, is shared by every row inserted in
        // this call.
        String Date = df.format(c.getTime());
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            // The inner query gives one package count per product, and the outer one adds them per
            // packaging material. Two products sharing material 7 with 2 packages each produce one
            // row with Qty 4.
            String qry = "select PackagingMaterialId,Sum(Package) as Qty from (select  PM.ProductId,PM.PackagingMaterialId," +
                    "sum(PRD.QtyReceived)/PM.QtyByCase as Package from productreceivalsdetails PRD INNER JOIN packagingmaterials PM " +
                    "on PM.ProductId=PRD.ProductId  where PRD.Issave=0  group by PRD.ProductId)a GROUP BY PackagingMaterialId";
            cursor = db.rawQuery(qry, new String[]{});
            if (cursor.moveToFirst()) {
                int Qty, PackagingMaterialId = 0;
                do {
                    Qty = Integer.parseInt(cursor
                            .getString(cursor.getColumnIndex("Qty")));
                    PackagingMaterialId = Integer.parseInt(cursor
                            .getString(cursor.getColumnIndex("PackagingMaterialId")));
                    productreceivalsdetails_InsertRow(PackagingMaterialId, 0.0F, Qty, HeaderId, RepId, Date, RepId, Date, 0, 0, Qty);
                }
                while (cursor.moveToNext()) ;
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
    }
    //endregion

    //region ProductsTable
    public void products_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS products");
        String query = ConstantsDatabaseQry.TABLE_PRODUCTS;
        db.execSQL(query);
        db.close();
    }

    public boolean products_updateProductImageById(objProducts ob) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Image1", ob.Image1);
        contentValues.put("Image2", ob.Image2);
        contentValues.put("Image3", ob.Image3);
        // Id is bound as an argument, and true is returned whatever number of rows update()
        // changed.
        db.update("products", contentValues, "Id = ?", new String[]{String.valueOf(ob.Id)});
        return true;
    }
    //endregion

}
