// Stand-in for iText 5 (not usable for its licence): com.itextpdf.text.Image, a copy of the image OpenPDF reads.
package com.itextpdf.text;

import java.io.IOException;

public class Image extends com.lowagie.text.Image {

	// Public: OpenPDF's Image.getInstance(Image) copies an image through this constructor.
	public Image(com.lowagie.text.Image image) {
		super(image);
	}

	public static Image getInstance(byte[] imgb) throws IOException {
		return new Image(com.lowagie.text.Image.getInstance(imgb));
	}
}
