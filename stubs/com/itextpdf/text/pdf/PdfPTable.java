// Stand-in for iText 5 (not usable for its licence): com.itextpdf.text.pdf.PdfPTable, handed on to OpenPDF.
package com.itextpdf.text.pdf;

public class PdfPTable extends com.lowagie.text.pdf.PdfPTable {

	public PdfPTable(int numColumns) {
		super(numColumns);
	}
}
