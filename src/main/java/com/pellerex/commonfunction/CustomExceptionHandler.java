/*
 * Writes each uncaught throwable to a log file as a dated entry with its thread name, the
 * configured url and the full stack trace. It then passes the same thread and throwable to the
 * handler that was the default when this object was built. That chaining depends on construction
 * order: the handler captured is whichever default existed at construction time.
 */
package com.pellerex.commonfunction;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Default uncaught-exception handler: appends the crash trace to the log file, noting the report
 * url it is meant for (nothing is sent to it), then hands the crash on to the previous handler,
 * which ends the process.
 */
public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {

	private final Thread.UncaughtExceptionHandler defaultUEH;
	private final String logFile;
	private final String url;

	public CustomExceptionHandler(String logFile, String url) {
		this.logFile = logFile;
		this.url = url;
		// Captured once, at construction: building a second instance after this one is installed
		// makes the second chain to the first, so both write an entry for the same crash.
		this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		StringWriter trace = new StringWriter();
		e.printStackTrace(new PrintWriter(trace));
		// SimpleDateFormat with only a pattern uses the device's default locale and time zone for
		// the stamp.
		String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		try {
			// Append mode (true) keeps earlier entries, so the file grows by one block per crash.
			FileWriter writer = new FileWriter(logFile, true);
			writer.write(timestamp + " [" + t.getName() + "] report for " + url + "\n" + trace + "\n");
			writer.close();
		} catch (Exception ex) {
			// The log cannot be written: the crash still goes to the previous handler.
		}
		// With no earlier handler, nothing runs after the log entry is written.
		if (defaultUEH != null) {
			defaultUEH.uncaughtException(t, e);
		}
	}
}
