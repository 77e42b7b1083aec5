// Stand-in for iText 5 (not usable for its licence): com.itextpdf.text.Paragraph, handed on to OpenPDF (ALIGN_* come from its Element).
package com.itextpdf.text;

public class Paragraph extends com.lowagie.text.Paragraph {

	public Paragraph() {
		super();
	}

	public Paragraph(String string) {
		super(string);
	}
}
