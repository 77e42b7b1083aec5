/*
 * Tab fragment listing the precondition products of one promotion. It restores the promotion id
 * after recreation, labels the Name and SKU headings, and Load_Grid fetches the records and shows
 * them through PromoDDetailProductsAdapter. As in the customers tab, the grid sits in a static
 * field that onDestroyView clears only while it still belongs to this instance.
 */
package com.pellerex.dsd;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.objPromoDeals;

import java.util.List;

public class PromoDDetailPreConditionFrg extends Fragment {

    private Context context;
    private DatabaseHelper dbHelper;  
    private String IntentValue= "";
    CommonFunction cm = new CommonFunction();
	/**
	 * Static and shared by every instance of this fragment; each onCreateView overwrites it.
	 */
	public static GridView grid;    
    private long promoId = 0;    
    private String promoType = "";
    
    /**
     * The framework recreates fragments through this constructor, so promoId then comes only from
     * the saved state.
     */
    public PromoDDetailPreConditionFrg(){
    }

    public PromoDDetailPreConditionFrg(long promoId, String promoType){
        super();
        this.promoId = promoId;
        this.promoType = promoType;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // Only promoId is saved; promoType keeps its empty default after recreation.
        outState.putLong("promoId", promoId);
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        	
        View view = inflater.inflate(R.layout.promod_detail_precondition_frg, container, false);
        // The system recreates this tab without its constructor's values, so promoId comes back
        // from the saved state.
        if (savedInstanceState != null) {
            promoId = savedInstanceState.getLong("promoId", promoId);
        }

        context = getActivity();
        grid = (GridView) view.findViewById(R.id.grid);
          
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        tvName.setText(cm.GetTranslation(context, "Name"));
        
        TextView tvSKU = (TextView) view.findViewById(R.id.tvSKU);
        tvSKU.setText(cm.GetTranslation(context, "SKU"));

        dbHelper = new DatabaseHelper(context);
        
        Load_Grid();
        return view;
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // Comparing with this view's own grid keeps a newer instance's grid from being cleared
        // when an older view is destroyed later.
        if (view != null && grid != null && view.findViewById(R.id.grid) == grid) {
            grid = null;
        }
        super.onDestroyView();
    }
	
    /**
     * Any exception from the query or the adapter is shown as its text in a dialog instead of
     * ending the screen; when grid is null the records are fetched but not shown.
     */
    private void Load_Grid() {
        try {
      	  
           	  List<objPromoDeals> list = dbHelper.promodealPreConditionDetails_getRecord(promoId);
           	  PromoDDetailProductsAdapter adapter = new PromoDDetailProductsAdapter(context, list);
           	  
           	  if (grid != null) {
                 	grid.setAdapter(adapter);
                 	grid.setSelection(0);
           	  }
           	  
        } catch (Exception ex) {
             AlertDialog.Builder b = new AlertDialog.Builder(context);
             b.setMessage(ex.toString());
             b.show();
        }
    }
}
