// Stand-in for the Integra printing library (com.integra.integraprint, a Bluetooth ticket printer
// and its screens; not available here). The app only starts its Activities with Intent extras.
package com.integra.integraprint;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;

/**
 * Base of the print screens: lays out the ticket text from the extras, shows it in a TextView,
 * appends it to getFilesDir()/printer.txt (what would have printed) and finishes with
 * RESULT_CANCELED.
 */
public abstract class PrintBaseActivity extends Activity {

	static final String RULE = "-------------------------";

	/** Writes the ticket of this screen's extras into t. */
	abstract void layoutTicket(Bundle extras, StringBuilder t);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringBuilder t = new StringBuilder();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			layoutTicket(extras, t);
		}
		TextView tvTicket = new TextView(this);
		tvTicket.setTypeface(Typeface.MONOSPACE);
		tvTicket.setText(t);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(tvTicket);
		setContentView(scroll);
		try {
			FileWriter writer = new FileWriter(new File(getFilesDir(), "printer.txt"), true);
			writer.write(t + "\n");
			writer.close();
		} catch (Exception e) {
			Log.e("DSD", "Printer stand-in: " + e.getMessage());
		}
		setResult(RESULT_CANCELED);
		finish();
	}

	/** One line per element of a String[] extra, or the String extra itself. */
	static void lines(StringBuilder t, Bundle extras, String key) {
		Object value = extras.get(key);
		if (value instanceof String[]) {
			for (String line : (String[]) value) {
				t.append(line).append('\n');
			}
		} else if (value != null) {
			t.append(value).append('\n');
		}
	}

	/** One line per row of a String[][] extra: the given slots, joined by " | ". */
	static void rows(StringBuilder t, Bundle extras, String key, int... slots) {
		Object value = extras.getSerializable(key);
		if (!(value instanceof String[][])) {
			return;
		}
		for (String[] row : (String[][]) value) {
			for (int i = 0; i < slots.length; i++) {
				t.append(i == 0 ? "" : " | ").append(row[slots[i]]);
			}
			t.append('\n');
		}
	}
}
