/*
 * Callback contract that passes a list of invoice data to calculateAssign.
 */
package com.pellerex.dsd.sfa_invoice;

import java.util.List;

public interface IMethodCaller {
    void calculateAssign(List<clsInvoiceData> result);
}
