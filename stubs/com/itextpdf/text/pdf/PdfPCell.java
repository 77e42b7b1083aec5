// Stand-in for iText 5 (not usable for its licence): com.itextpdf.text.pdf.PdfPCell, handed on to OpenPDF.
package com.itextpdf.text.pdf;

public class PdfPCell extends com.lowagie.text.pdf.PdfPCell {

	public PdfPCell(com.lowagie.text.Phrase phrase) {
		super(phrase);
	}

	public PdfPCell(com.lowagie.text.Image image) {
		super(image);
	}
}
