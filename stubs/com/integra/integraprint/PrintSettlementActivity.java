// Stand-in for the Integra printing library (com.integra.integraprint.PrintSettlementActivity:
// prints the settlement ticket on a Bluetooth printer; not available here).
package com.integra.integraprint;

import android.os.Bundle;

/**
 * Settlement ticket: HEADER, SETTLEMENT_ID, REPORTDETAILS, then the REPORTROWS (label, actual,
 * amount, balance).
 */
public class PrintSettlementActivity extends PrintBaseActivity {

	@Override
	void layoutTicket(Bundle extras, StringBuilder t) {
		lines(t, extras, "HEADER");
		t.append("#").append(extras.getLong("SETTLEMENT_ID")).append('\n');
		lines(t, extras, "REPORTDETAILS");
		t.append(RULE).append('\n');
		rows(t, extras, "REPORTROWS", 0, 1, 2, 3);
	}
}
