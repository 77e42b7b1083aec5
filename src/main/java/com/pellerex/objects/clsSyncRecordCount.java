/*
 * Holds one mutable long count, which reads zero until a caller sets it.
 */
package com.pellerex.objects;

public class clsSyncRecordCount {
    public long Count;
}
