// Stand-in for the Integra printing library (com.integra.integraprint.PrintProductReceivalActivity:
// prints the product-load ticket on a Bluetooth printer; not available here).
package com.integra.integraprint;

import android.os.Bundle;

/**
 * Product-load ticket: HEADER, REPORTDETAILS, then the REPORTROWS (SKU, product, received units,
 * requested units).
 */
public class PrintProductReceivalActivity extends PrintBaseActivity {

	@Override
	void layoutTicket(Bundle extras, StringBuilder t) {
		lines(t, extras, "HEADER");
		lines(t, extras, "REPORTDETAILS");
		t.append(RULE).append('\n');
		rows(t, extras, "REPORTROWS", 1, 2, 3, 4);
	}
}
