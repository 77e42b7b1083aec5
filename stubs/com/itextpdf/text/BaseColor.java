// Stand-in for iText 5 (not usable for its licence): com.itextpdf.text.BaseColor, the java.awt.Color OpenPDF's fonts take.
package com.itextpdf.text;

/**
 * Extends java.awt.Color here, unlike iText 5, whose BaseColor is a class of its own.
 */
public class BaseColor extends java.awt.Color {

	public static final BaseColor RED = new BaseColor(255, 0, 0);

	public BaseColor(int red, int green, int blue) {
		super(red, green, blue);
	}
}
