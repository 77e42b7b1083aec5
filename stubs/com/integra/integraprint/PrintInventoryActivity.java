// Stand-in for the Integra printing library (com.integra.integraprint.PrintInventoryActivity:
// prints the van inventory ticket on a Bluetooth printer; not available here).
package com.integra.integraprint;

import android.os.Bundle;

/** Inventory ticket: HEADER, INVENTORYTITLE, then the INVENTORY rows (SKU, product, quantity). */
public class PrintInventoryActivity extends PrintBaseActivity {

	@Override
	void layoutTicket(Bundle extras, StringBuilder t) {
		lines(t, extras, "HEADER");
		lines(t, extras, "INVENTORYTITLE");
		t.append(RULE).append('\n');
		rows(t, extras, "INVENTORY", 2, 1, 4);
	}
}
