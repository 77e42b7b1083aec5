// Stand-in for iText 5 (not usable for its licence): com.itextpdf.text.Chunk, handed on to OpenPDF.
package com.itextpdf.text;

public class Chunk extends com.lowagie.text.Chunk {

	public Chunk(String content, Font font) {
		super(content, font);
	}
}
