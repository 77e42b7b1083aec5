/*
 * Shows up to three pictures of one promotion in a tab. onCreateView hides all three image views,
 * reads the promotion's images through DatabaseHelper, and for each non-null byte array decodes a
 * bitmap, passes it through OrderUtilities.resize with 256 by 256, and shows the result. The
 * promotion id survives recreation of the fragment through the saved instance state, while
 * promoType does not.
 */
package com.pellerex.dsd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.sfa_order.OrderUtilities;
import com.pellerex.objects.objPromos;

public class PromoDDetailImageFrg extends Fragment{

    private Context context;
    private DatabaseHelper dbHelper;  
    CommonFunction cm = new CommonFunction();
   
    private long promoId = 0;    
    String promoType;

    /**
     * The framework recreates fragments through this constructor, leaving promoId at 0 until the
     * saved state is read.
     */
    public PromoDDetailImageFrg(){
    }

    public PromoDDetailImageFrg(long promoId, String promoType){
        super();
        this.promoId = promoId;
        this.promoType = promoType;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        outState.putLong("promoId", promoId);
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        	
        // This local variable named View hides the class name, so View.GONE and View.VISIBLE below
        // are the static constants reached through the variable.
        View View = inflater.inflate(R.layout.promodeal_details_image_frg, container, false);
        // The system recreates this tab without its constructor's values, so promoId comes back
        // from the saved state.
        if (savedInstanceState != null) {
            promoId = savedInstanceState.getLong("promoId", promoId);
        }
 
        context = getActivity();
        
        ImageView ivPromo1 = (ImageView) View.findViewById(R.id.ivPromo1);
        ImageView ivPromo2 = (ImageView) View.findViewById(R.id.ivPromo2);
        ImageView ivPromo3 = (ImageView) View.findViewById(R.id.ivPromo3);
        // All three start hidden, so only images that exist take up space.
        ivPromo1.setVisibility(View.GONE);
        ivPromo2.setVisibility(View.GONE);
        ivPromo3.setVisibility(View.GONE);
        dbHelper = new DatabaseHelper(context);
        
        objPromos ob = dbHelper.promo_getImages(promoId);
    		
    		// Each pass handles one slot, so the loop acts as three separate null checks; a
    		// missing image leaves its view gone.
    		for (int i = 0; i < 3; i++) {
    			if (i == 0 &&  ob.Image1 != null) {
    				ivPromo1.setVisibility(View.VISIBLE);
    				Bitmap bitmap = BitmapFactory.decodeByteArray(ob.Image1,0, ob.Image1.length);
    				ivPromo1.setImageBitmap(OrderUtilities.resize(bitmap,256, 256));
    			} else if (i == 1 && ob.Image2 != null) {
    				ivPromo2.setVisibility(View.VISIBLE);
    				Bitmap bitmap = BitmapFactory.decodeByteArray(ob.Image2,0, ob.Image2.length);
    				ivPromo2.setImageBitmap(OrderUtilities.resize(bitmap,256, 256));
    			} else if (i == 2 && ob.Image3 != null) {
    				ivPromo3.setVisibility(View.VISIBLE);
    				Bitmap bitmap = BitmapFactory.decodeByteArray(ob.Image3,0, ob.Image3.length);
    				ivPromo3.setImageBitmap(OrderUtilities.resize(bitmap,256, 256));
    			}
    		}
    		
        return View;
    }
}
