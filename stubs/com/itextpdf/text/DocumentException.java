// Stand-in for iText 5 (not usable for its licence): com.itextpdf.text.DocumentException, an OpenPDF DocumentException.
package com.itextpdf.text;

public class DocumentException extends com.lowagie.text.DocumentException {
}
