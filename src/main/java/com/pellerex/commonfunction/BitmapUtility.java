/*
 * Gets a memory-friendly Bitmap in two passes over the same file. The first pass reads only the
 * image size. A sample size is worked out from that size, and the second pass decodes the pixels
 * at that reduced scale.
 */
package com.pellerex.commonfunction;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes image files down-sampled, so that large photos fit in memory.
 */
public class BitmapUtility {

	/**
	 * Decodes the image file with the largest power-of-two sample size that keeps both sides at
	 * least reqWidth x reqHeight.
	 */
	public static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds-only pass: decodeFile fills outWidth and outHeight and allocates no pixels, so
		// even a very large file is cheap to measure.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		int inSampleSize = 1;
		final int halfHeight = options.outHeight / 2;
		final int halfWidth = options.outWidth / 2;
		// Worked example: a 4000x3000 photo with req 1000x750 has halves 2000x1500. Size 1 passes
		// and becomes 2; size 2 gives 1000>=1000 and 750>=750, so it becomes 4; size 4 gives
		// 375<750 and stops. The result is a 1000x750 bitmap.
		while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
