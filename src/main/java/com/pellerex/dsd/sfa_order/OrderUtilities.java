/*
 * Static, stateless helpers for the order screens: resize scales a bitmap to fit a box, and
 * getPromoQtyGreaterZero gathers from all order lines the bonus entries for one product.
 */
package com.pellerex.dsd.sfa_order;

import android.graphics.Bitmap;

import com.pellerex.objects.clsOrderItems;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the order screens: image scaling and the bonus promos applied to a product.
 */
public class OrderUtilities {

    /**
     * Scales the image to fit within maxWidth x maxHeight, keeping its aspect ratio.
     */
    public static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        float ratioBitmap = (float) image.getWidth() / (float) image.getHeight();
        int finalWidth = maxWidth;
        int finalHeight = maxHeight;
        if ((float) maxWidth / (float) maxHeight > ratioBitmap) {
            // Example: a 400x200 image into 100x100 has ratio 2; 1 is not above 2, so the width
            // stays 100 and the height becomes 50. Smaller images are scaled up the same way.
            finalWidth = (int) (maxHeight * ratioBitmap);
        } else {
            finalHeight = (int) (maxWidth / ratioBitmap);
        }
        // Math.max keeps each side at least 1 pixel, since createScaledBitmap rejects zero: a
        // 1000x1 image into 100x100 would otherwise get height 0.
        return Bitmap.createScaledBitmap(image, Math.max(finalWidth, 1), Math.max(finalHeight, 1), true);
    }

    /**
     * The bonus promo entries of every order line that give the product promoProductId a quantity
     * above zero (its free quantity, promo by promo).
     */
    public static List<clsPromoProductsList> getPromoQtyGreaterZero(List<clsOrderItems> lst, long promoProductId) {
        List<clsPromoProductsList> result = new ArrayList<clsPromoProductsList>();
        for (clsOrderItems item : lst) {
            // Lines without bonus promos are skipped; the result holds the promo objects
            // themselves, not copies.
            if (item.getLstPromosBonus() == null) {
                continue;
            }
            for (clsPromoProductsList promo : item.getLstPromosBonus()) {
                if (promo.getPromoProductId() == promoProductId && promo.getQty() > 0) {
                    result.add(promo);
                }
            }
        }
        return result;
    }
}
