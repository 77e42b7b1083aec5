// Stand-in for the Integra printing library (com.integra.integraprint.PrintActivity: prints the
// order/invoice ticket on a Bluetooth printer; not available here).
package com.integra.integraprint;

import android.os.Bundle;

/**
 * Order ticket: HEADER, PRETICKET, ORDERDATA (already labelled), PROMO_NUMBER, the ORDER lines
 * (SKU, product, qty, unit price, total), the CREDIT lines (product, qty, unit price, total), FOOTER.
 */
public class PrintActivity extends PrintBaseActivity {

	@Override
	void layoutTicket(Bundle extras, StringBuilder t) {
		lines(t, extras, "HEADER");
		lines(t, extras, "PRETICKET");
		lines(t, extras, "ORDERDATA");
		lines(t, extras, "PROMO_NUMBER");
		t.append(RULE).append('\n');
		rows(t, extras, "ORDER", 2, 1, 3, 4, 9);
		if (extras.getSerializable("CREDIT") instanceof String[][]) {
			t.append(RULE).append('\n');
			rows(t, extras, "CREDIT", 1, 3, 4, 9);
		}
		t.append(RULE).append('\n');
		lines(t, extras, "FOOTER");
	}
}
