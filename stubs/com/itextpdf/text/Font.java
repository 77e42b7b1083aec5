// Stand-in for iText 5 (not usable for its licence): com.itextpdf.text.Font, handed on to OpenPDF's Font.
package com.itextpdf.text;

public class Font extends com.lowagie.text.Font {

	public enum FontFamily {
		/**
		 * Only TIMES_ROMAN here, unlike iText 5's FontFamily, which has more families.
		 */
		TIMES_ROMAN(com.lowagie.text.Font.TIMES_ROMAN);

		final int family;

		FontFamily(int family) {
			this.family = family;
		}
	}

	public Font(FontFamily family, float size, int style) {
		super(family.family, size, style);
	}

	public Font(FontFamily family, float size, int style, BaseColor color) {
		super(family.family, size, style, color);
	}
}
