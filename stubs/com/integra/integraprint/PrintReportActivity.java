// Stand-in for the Integra printing library (com.integra.integraprint.PrintReportActivity: prints a
// plain-text report on a Bluetooth printer; not available here).
package com.integra.integraprint;

import android.os.Bundle;

/** Report ticket: the MESSAGE text as it is. */
public class PrintReportActivity extends PrintBaseActivity {

	@Override
	void layoutTicket(Bundle extras, StringBuilder t) {
		lines(t, extras, "MESSAGE");
	}
}
