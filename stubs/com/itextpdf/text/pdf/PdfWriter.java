// Stand-in for iText 5 (not usable for its licence): com.itextpdf.text.pdf.PdfWriter; getInstance(Document, OutputStream) is OpenPDF's.
package com.itextpdf.text.pdf;

public class PdfWriter extends com.lowagie.text.pdf.PdfWriter {

	private PdfWriter() {
	}
}
