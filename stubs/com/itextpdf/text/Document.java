// Stand-in for iText 5 (not usable for its licence): com.itextpdf.text.Document, handed on to OpenPDF.
package com.itextpdf.text;

public class Document extends com.lowagie.text.Document {
}
