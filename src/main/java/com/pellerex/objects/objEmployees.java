/*
 * Holds one employee: login name and password, number, names, birthday, email and identifier
 * fields, salary, payment and commission data, and branch and role ids. DailySalary, CashAmount
 * and Commission are strings; IsActive, IsLogin and IsMobile are int flags.
 */
package com.pellerex.objects;

public class objEmployees {
    public int Id;
    public String UserName;
    public String Password;
    public String EmployeeNumber;
    public String FirstName;
    public String LastName1;
    public String LastName2;
    public String Birthday;
    public String Email;
    public String SSN; //IMSS
    public String CURP;
    public String TIN; //RFC
    public String DailySalary;
    public int BranchId;
    public String PaymentMethod;
    public String CashAmount;
    public String BankAccountNumber;
    public String Commission;
    public int RoleId;
    public int IsActive;
    public int ModifiedBy;
    public String ModifiedDate;
    public String Note;
    public String Picture;
    public String ResetPassword;
    public int IsLogin;
    public int IsMobile;
    public int CreatedBy;
    public String CreatedDate;
}
