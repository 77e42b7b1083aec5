/*
 * Keeps one static int, sessionIsDSD, shared process-wide and starting at zero.
 */
package com.pellerex.commonfunction;

public class Session {

	public static int sessionIsDSD = 0;
}
