// Stand-in for iText 5 (not usable for its licence): com.itextpdf.text.Phrase, handed on to OpenPDF.
package com.itextpdf.text;

public class Phrase extends com.lowagie.text.Phrase {

	public Phrase(Chunk chunk) {
		super(chunk);
	}
}
