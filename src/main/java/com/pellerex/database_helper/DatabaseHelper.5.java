package com.pellerex.database_helper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper for the app's local SQLite tables. Methods that return a Cursor alias the key as _id
 * because Android's CursorAdapter requires a column with that name. Those methods leave the
 * database open, since the returned cursor still reads from it.
 */
public class DatabaseHelper extends SQLiteOpenHelper {


    /**
     * Drops and recreates the table instead of deleting rows, so it always ends with exactly this
     * schema and no rows. All data in it is lost.
     */
    public void branches_Truncate(){

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS branches");
        // SQLite reads single-quoted names in a column definition as identifiers, so these become
        // ordinary column names.
        String qry = "CREATE TABLE [branches] ("
                + "'id' INTEGER NOT NULL PRIMARY KEY, "
                + "'Number' TEXT NOT NULL, "
                + "'Name' TEXT NOT NULL, "
                + "'ShortName' TEXT NOT NULL, "
                + "'IsActive' INTEGER, "
                + "'CreatedBy' INTEGER NOT NULL, "
                + "'CreatedDate' DATETIME NOT NULL, "
                + "'ModifiedBy' INTEGER, "
                + "'ModifiedDate' DATETIME); ";
        db.execSQL(qry);
        db.close();
    }

    /**
     * The first row is a placeholder with _id 0. Its text is the Spanish label stored under
     * 'Select' in the language table.
     */
    public Cursor branches_GetAllRows() {

        SQLiteDatabase db = this.getWritableDatabase();
        // ORDER BY applies to the whole UNION, so the placeholder is sorted by its text along with
        // the branch names. UNION also drops any branch row identical to the placeholder.
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select id as _id, Name from branches Order By Name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;

    }

    public Cursor branches_GetAllRowsByRouteId(int rId) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Because routes.Id is the primary key, the join yields at most the one branch of route
        // rId, plus the placeholder.
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION SELECT B.id as _id, B.Name as Name FROM branches AS B INNER JOIN routes AS R ON B.id = R.BranchId "
                + " WHERE R.Id="+rId+" ORDER BY B.Name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;

    }

    public Cursor branches_GetWareHouseTypeRows(int BId){

        SQLiteDatabase db = this.getWritableDatabase();
        // With no ORDER BY, the row order, including the placeholder, is left to SQLite. The name
        // joins LastName1, LastName2 and FirstName with '/', replaces '//' with '/', then trims
        // slashes at both ends. For example, ('X', NULL, 'Y') becomes 'X//Y' and then 'X/Y'.
        // (NULL, NULL, 'Y') becomes '//Y', then '/Y', then 'Y'.
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION "
                + "SELECT  E.Id as _id, RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as Name FROM employees E "
                + "INNER JOIN roles ON roles.Id = E.RoleId WHERE E.RoleId AND "
                + " (roles.RoleCode = 'WHS' OR roles.RoleCode = 'WA' OR roles.RoleCode = 'SA')  AND E.BranchId = "+BId;
        Cursor cur = db.rawQuery(qry, new String[] { });
        return cur;
    }


    public Cursor branches_GetSupervisorTypeRows(int BId){

        SQLiteDatabase db = this.getWritableDatabase();
        // Same shape as the warehouse list, restricted to role code SUP.
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION "
                + "SELECT  E.Id as _id, RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as Name FROM employees E "
                + "INNER JOIN roles ON roles.Id = E.RoleId WHERE E.RoleId AND "
                + " (roles.RoleCode = 'SUP')  AND E.BranchId = "+BId;

        Cursor cur = db.rawQuery(qry, new String[] { });
        return cur;

    }

    public Cursor branches_GetCashierRows(int BId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Same shape as the warehouse list, with role codes CASH, AC and SA.
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION "
                + "SELECT  E.Id as _id, RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as Name FROM employees E "
                + "INNER JOIN roles ON roles.Id = E.RoleId WHERE E.RoleId AND "
                + "(roles.RoleCode = 'CASH' OR roles.RoleCode = 'AC' OR roles.RoleCode = 'SA') "
                + "AND E.BranchId = " + BId;
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    /**
     * Returns "" when no branch has this id or the query fails.
     */
    public String branches_getNameById(int id) {
        String Name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;

        try {
            String qry = "Select Id as _id,Name from branches where id=" + id;
            cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {
                    Name = cur.getString(cur.getColumnIndex("Name"));

                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        cur.close();
        db.close();
        return Name;
    }


    /**
     * Gives the same result as branches_getNameById: "" when there is no row or the query fails.
     */
    public String branches_getBranchNameById(int id) {
        String Name = "";
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            String qry = "Select Id as _id,Name from branches where id=" + id;
            Cursor cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {
                    Name = cur.getString(cur.getColumnIndex("Name"));

                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return Name;
    }


    //-------------------------------Employees Table-----------------------------
    public Cursor employees_GetAuditor() {
        // This list has no BranchId filter, so it spans all branches. Role codes are AUD, WA, SA
        // and AC.
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select')  as Name UNION "
                + "SELECT  E.Id as _id, RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as Name FROM employees E "
                + "INNER JOIN roles ON roles.Id = E.RoleId WHERE E.RoleId AND "
                + "(roles.RoleCode = 'AUD' OR roles.RoleCode = 'WA' OR roles.RoleCode = 'SA' OR roles.RoleCode = 'AC')";

        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }
    //------------------------------------End----------------------------------------------


    //--------------------------------Routes Table----------------------------------------------
    public void routes_Truncate() {
        // Every column is NOT NULL except Description and IsSync, so inserts must supply all the
        // others.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS routes");
        String qry = "CREATE TABLE [routes] (" +
                "'Id' INTEGER NOT NULL PRIMARY KEY, " +
                "'Name' TEXT NOT NULL, " +
                "'Description' TEXT, " +
                "'RouteTypeId' INTEGER NOT NULL, " +
                "'BranchId' INTEGER NOT NULL, " +
                "'AutoPrice' INTEGER NOT NULL," +
                "'IsActive' INTEGER NOT NULL," +
                "'RouteColor' TEXT NOT NULL," +
                "'IsDSD' INTEGER NOT NULL," +
                "'UserTemplateId' TEXT NOT NULL, " +
                "'SerialNumber' INTEGER NOT NULL, " +
                "'VehicleCheckSODId' INTEGER NOT NULL, " +
                "'VehicleCheckEODId' INTEGER NOT NULL, " +
                "'ConfigurationGroupId' INTEGER NOT NULL, " +
                "'CreatedBy' INTEGER NOT NULL, " +
                "'CreatedDate' DATETIME NOT NULL, " +
                "'ModifiedBy' INTEGER NOT NULL, " +
                "'ModifiedDate' DATETIME NOT NULL," +
                "'IsSync' INTEGER); ";

        db.execSQL(qry);
        db.close();
    }


    /**
     * Returns 1 if at least one routeuser row links this route and user, otherwise 0, including
     * when the query fails.
     */
    public int RouteUsers_IsUserPresent(int Rid, int Uid) {
        int IsPresent = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;

        try {
            String qry = "Select * from routeuser where Routeid=" + Rid + " AND Userid=" + Uid;
            cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {
                    IsPresent = 1;
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        cur.close();
        db.close();
        return IsPresent;
    }

    /**
     * This overload returns the route's IsDSD value. An unknown route or a failed query yields 1.
     */
    public int RouteUsers_IsUserPresent(int Rid) {
        int IsDSD = 1;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;

        try {
            String qry = "Select Id as _id,IsDSD from routes where id=" + Rid;
            cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {
                    IsDSD = cur.getInt(cur.getColumnIndex("IsDSD"));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        cur.close();
        db.close();
        return IsDSD;
    }


    /**
     * Each branch's routes come after the same placeholder row, sorted together with it by Name.
     */
    public Cursor routes_GetRowsByBranchId(int Bid) {

        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select id as _id, Name from routes WHERE BranchId=" + Bid + " Order By Name";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }


    public String routes_getNameById(int id) {
        String Name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;

        try {
            String qry = "Select Id as _id,Name from routes where id=" + id;
            cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {
                    Name = cur.getString(cur.getColumnIndex("Name"));

                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        cur.close();
        db.close();
        return Name;
    }

    /**
     * There is no placeholder row here. The cursor is empty when the route or its type is missing.
     */
    public Cursor routes_GetRouteTypeByRouteId(int RId) {

        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT  RT.`id` AS `_id`, RT.`Name` AS `Name` FROM routetypes AS RT INNER JOIN routes AS R ON R.RouteTypeId = RT.Id WHERE R.Id = " + RId;

        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    /**
     * Reads the route id stored in settings under 'Routes' and returns that route's Name. Returns
     * "" when the setting is absent or names no route.
     */
    public String routes_GetLoginRouteType() {
        String Name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            String Qry = "SELECT R.Id, R.Name FROM settings AS S INNER JOIN routes AS R ON R.Id = S.value WHERE S.label = 'Routes'";

            Cursor cur = db.rawQuery(Qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    Name = cur.getString(cur.getColumnIndex("Name"));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return Name;
    }
    //--------------------------------End------------------------------------------


    //-------------------------------Route Type Table---------------------------------------
    public void routetypes_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS routetypes");
        String qry = "CREATE TABLE [routetypes] (" +
                "'Id' INTEGER NOT NULL PRIMARY KEY, " +
                "'Name' TEXT NOT NULL, " +
                "'Description' TEXT NOT NULL, " +
                "'CreatedBy' INTEGER NOT NULL, " +
                "'CreatedDate' DATETIME NOT NULL, " +
                "'ModifiedBy' INTEGER NOT NULL, " +
                "'ModifiedDate' DATETIME NOT NULL);";
        db.execSQL(qry);
        db.close();
    }

    public String routetypes_getNameById(int id) {
        String Name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;
        try {
            String qry = "Select Id as _id,Name from routetypes where id=" + id;
            cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    Name = cur.getString(cur.getColumnIndex("Name"));

                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }

        cur.close();
        db.close();
        return Name;
    }

    /**
     * Same pattern with the settings label 'RouteTypes', returning the route type's Name.
     */
    public String routetypes_GetLoginRouteType() {
        String Name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;

        try {
            String Qry = "SELECT RT.Id, RT.Name FROM settings AS S INNER JOIN routetypes AS RT ON RT.Id = S.value Where S.label='RouteTypes'";
            cur = db.rawQuery(Qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    Name = cur.getString(cur.getColumnIndex("Name"));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        cur.close();
        db.close();
        return Name;

    }

    //-------------------------------End--------------------------------------------


    //--------------------------------Employees Table------------------------------------
    public void employees_Truncate() {
        // Dropping this table also drops its AUTOINCREMENT counter, so new ids start again from 1.
        // IsLogin allows NULL, which the readers below treat as not logged in.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS employees");
        String qry = "CREATE TABLE [employees] ("
                + "'Id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + "'EmployeeNumber' TEXT, "
                + "'FirstName' TEXT NOT NULL, "
                + "'LastName1' TEXT NOT NULL, "
                + "'LastName2' TEXT, "
                + "'DailySalary' REAL, "
                + "'Commission' REAL, "
                + "'Birthday' DATE, "
                + "'PaymentMethod' TEXT NOT NULL, "
                + "'CashAmount' REAL, "
                + "'BankAccountNumber' TEXT, "
                + "'TIN' TEXT, "
                + "'SSN' TEXT, "
                + "'CURP' TEXT, "
                + "'Picture' BLOB, "
                + "'UserName' TEXT NOT NULL, "
                + "'Email' TEXT NOT NULL, "
                + "'Password' TEXT NOT NULL, "
                + "'ResetPassword' TEXT, "
                + "'RoleId' TEXT, "
                + "'BranchId' INTEGER, "
                + "'IsMobile' INTEGER NOT NULL, "
                + "'IsActive' INTEGER NOT NULL, "
                + "'Note' TEXT, "
                + "'CreatedBy' INTEGER NOT NULL, "
                + "'CreatedDate' DATETIME NOT NULL, "
                + "'ModifiedBy' INTEGER, "
                + "'ModifiedDate' DATETIME, "
                + "IsLogin INTEGER"
                + ");";
        db.execSQL(qry);
        db.close();
    }


    /**
     * getCount walks the whole result. Returns 0 when the query fails.
     */
    public int employees_RowsCount() {
        int x = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = null;
        try {
            cur = db.rawQuery("Select * from employees", null);
            x = cur.getCount();

        } catch (Exception e) {
        } catch (Throwable e) {
        }
        cur.close();
        db.close();
        return x;
    }


    /**
     * The caller supplies and owns db, and must close the returned cursor.
     */
    public Cursor employees_GetPassword(SQLiteDatabase db, String email) {

        // The e-mail is bound as a parameter so it cannot alter the query
        String Qry = "SELECT Id as _id, Email as Email, Password as Password, ResetPassword as ResetPassword From employees WHERE Email=?";
        Cursor cur = db.rawQuery(Qry, new String[]{String.valueOf(email)});
        return cur;
    }


    /**
     * Returns "" when no employee has this id.
     */
    public String employees_GetPasswordByEmployeeId(int id) {

        String password = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String Qry = "SELECT Id as _id, Email as Email, Password as Password, ResetPassword as ResetPassword From employees WHERE Id=" + id;

        Cursor cur = db.rawQuery(Qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                password = cur.getString(cur.getColumnIndex("Password"));
            } while (cur.moveToNext());
        }
        cur.close();
        return password;
    }


    /**
     * employees_UpdateIsLogin keeps IsLogin=1 on at most one row. If several rows match anyway,
     * the last row's password is returned.
     */
    public String employees_GetLoginUserPassword() {

        String password = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String Qry = "SELECT Id as _id, Email as Email, Password as Password, ResetPassword as ResetPassword From employees WHERE IsLogin=1";

        Cursor cur = db.rawQuery(Qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                password = cur.getString(cur.getColumnIndex("Password"));
            } while (cur.moveToNext());
        }
        cur.close();
        return password;
    }

    public String employees_GetLoginUserPasswordByEmpId(long empId) {

        String password = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String Qry = "SELECT Id as _id, Email as Email, Password as Password, ResetPassword as ResetPassword From employees WHERE Id="+empId;

        Cursor cur = db.rawQuery(Qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                password = cur.getString(cur.getColumnIndex("Password"));
            } while (cur.moveToNext());
        }
        cur.close();
        return password;
    }


    /**
     * Same slash-joined name as the list queries. Returns "" for an unknown id.
     */
    public String employees_GetNameById(int id) {
        String Name = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String Qry = "select RTRIM(LTRIM(REPLACE(( COALESCE(LastName1,'') ||'/'|| COALESCE(LastName2,'') ||'/'|| COALESCE(FirstName,'')),'//','/'),'/'),'/') as Name from employees where Id=" + id;
        Cursor cur = db.rawQuery(Qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                Name = cur.getString(cur.getColumnIndex("Name"));
            } while (cur.moveToNext());
        }
        cur.close();
        return Name;
    }


    public String employees_GetLoginName() {
        String Name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;

        try {
            String Qry = "select RTRIM(LTRIM(REPLACE(( COALESCE(LastName1,'') ||'/'|| COALESCE(LastName2,'') ||'/'|| COALESCE(FirstName,'')),'//','/'),'/'),'/') as Name from employees where IsLogin=1";
            cur = db.rawQuery(Qry, new String[]{});

            if (cur.moveToFirst()) {
                do {
                    Name = cur.getString(cur.getColumnIndex("Name"));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        cur.close();
        return Name;
    }


    /**
     * Clearing every flag before setting one keeps at most one employee marked as logged in.
     * Reversing the two statements would leave the previous user flagged too.
     */
    public void employees_UpdateIsLogin(int uid) {
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            String qry = "UPDATE employees SET IsLogin = 0";
            db.execSQL(qry);
            // uid is compared as a quoted text value. The id column's integer affinity converts
            // it, so '5' still matches id 5.
            qry = "UPDATE employees SET IsLogin = 1 WHERE id='" + uid + "'";
            db.execSQL(qry);
        } catch (Exception e) {
        } finally {
            db.close();
        }
    }


    /**
     * Afterwards no employee counts as logged in.
     */
    public void employees_ClearIsLogin() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String qry = "UPDATE employees SET IsLogin = 0";
            db.execSQL(qry);
        } catch (Exception e) {
        } finally {
            db.close();
        }
    }


    /**
     * Returns 0 when nobody is logged in or the query fails.
     */
    public int employees_getLoginUserId() {
        int uid = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;

        try {
            String qry = "SELECT Id as _id from employees where IsLogin=1";
            cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {
                    uid = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        cur.close();
        db.close();
        return uid;
    }

    public int employees_checkLastLogin(int id) {
        int IsLogin = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;
        try {
            // ifnull turns a NULL IsLogin into 0, so parseInt never receives null.
            String qry = "SELECT Id as _id,ifnull(IsLogin,0) as IsLogin from employees where Id=" + id;
            cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {
                    IsLogin = Integer.parseInt(cur.getString(cur.getColumnIndex("IsLogin")));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        cur.close();
        db.close();
        return IsLogin;
    }

    //---------------------------End------------------------------------------------


    //--------------------------PackagingMaterials Table-----------------------------
    public void packagingmaterials_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS packagingmaterials");
        String qry = "CREATE TABLE [packagingmaterials] ("
                + "'Id' INTEGER NOT NULL PRIMARY KEY,"
                + "'PackagingMaterialId' INTEGER NOT NULL,"
                + "'ProductId' INTEGER NOT NULL, "
                + "'QtyByCase' INTEGER NOT NULL, "
                + "'CreatedDate' TEXT NOT NULL,  "
                + "'ModifiedDate' TEXT NOT NULL,  "
                + "'CreatedBy' INTEGER NOT NULL,  "
                + "'ModifiedBy' INTEGER NOT NULL);";
        db.execSQL(qry);
        db.close();

    }

    /**
     * Returns the last matching PackagingMaterialId for the product, or 0 when none matches.
     */
    public int packagingmaterials_getMatchMaterialId(long productId) {
        int PackagingMaterialId = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;
        try {
            String qry = "SELECT PackagingMaterialId from packagingmaterials where ProductId=" + productId;
            cur = db.rawQuery(qry, new String[]{});


            if (cur.moveToFirst()) {
                do {
                    PackagingMaterialId = Integer.parseInt(cur.getString(cur.getColumnIndex("PackagingMaterialId")));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }

        cur.close();
        db.close();
        return PackagingMaterialId;
    }

    /**
     * Only unsaved receival rows (Issave=0) are counted. For each product sharing this
     * PackagingMaterialId, the received quantity is summed and divided by QtyByCase, and the
     * results are added. For example, 24 received at 12 per case gives 2, plus 10 at 5 per case
     * gives 2, for a total of 4.
     */
    public float packagingmaterials_calcMaterialQtyByPackagingMaterialId(int PackagingMaterialId) {
        float QtyByCase = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;
        try {
            String qry = ""
                    + "select  PM.ProductId,PM.PackagingMaterialId,sum(PRD.QtyReceived)/PM.QtyByCase as Package from productreceivalsdetails PRD "
                    + "INNER JOIN packagingmaterials PM on PM.ProductId=PRD.ProductId  where PRD.Issave=0 and PM.PackagingMaterialId=" + PackagingMaterialId + " group by PRD.ProductId;";

            cur = db.rawQuery(qry, new String[]{});


            if (cur.moveToFirst()) {
                do {
                    QtyByCase += Float.parseFloat(cur.getString(cur.getColumnIndex("Package")));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        cur.close();
        db.close();
        return QtyByCase;
    }


}
