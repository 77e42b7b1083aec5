/*
 * Holds a role with RoleName, RoleCode and audit fields.
 */
package com.pellerex.objects;

public class objRoles {

    public int Id;
    public String RoleName;
    public String RoleCode;

    public int CreatedBy;
    public String CreatedDate;
    public int ModifiedBy;
    public String ModifiedDate;
}
