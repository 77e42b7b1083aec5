/*
 * Holds a return type name and ReturnCode; CreatedBy is a String here, unlike the int CreatedBy of
 * most siblings.
 */
package com.pellerex.objects;

public class objReturnTypes {

    public int Id;
    public String CreatedBy;
    public String CreatedDate;
    public String Name;
    public String ReturnCode;
    public int IsActive;


}
