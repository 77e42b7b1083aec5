/*
 * Tab fragment listing the customers attached to one promotion. onCreateView restores the
 * promotion id, labels the column headings, loads the customers through DatabaseHelper and hands
 * them to PromoDDetailCustomersAdapter. The grid sits in a static field shared by all instances,
 * which onDestroyView clears only while it still belongs to this instance's view.
 */
package com.pellerex.dsd;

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
import com.pellerex.objects.objCustomers;

import java.util.List;

public class PromoDDetailCustomersFrg extends Fragment {

    private Context context;
    private DatabaseHelper dbHelper;  
    CommonFunction cm = new CommonFunction();
   
    private long promoId = 0;    
    String promoType;
    
    /**
     * Static and shared by every instance of this fragment; each onCreateView overwrites it.
     */
    public static GridView grid;    
    
    /**
     * The framework recreates fragments through this constructor, so after recreation promoId
     * comes only from the saved state.
     */
    public PromoDDetailCustomersFrg(){
    }

    public PromoDDetailCustomersFrg(long promoId, String promoType){
        super();
        this.promoId = promoId;
        this.promoType = promoType;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // Only promoId is saved; promoType is not restored after recreation.
        outState.putLong("promoId", promoId);
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        	
        View view = inflater.inflate(R.layout.promod_detail_customers_frg, container, false);
        // The system recreates this tab without its constructor's values, so promoId comes back
        // from the saved state.
        if (savedInstanceState != null) {
            promoId = savedInstanceState.getLong("promoId", promoId);
        }
 
        context = getActivity();
        grid = (GridView) view.findViewById(R.id.grid);
          
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        tvName.setText(cm.GetTranslation(context, "Name"));
        
        TextView tvCustomerName = (TextView) view.findViewById(R.id.tvCustomerNumber);
        tvCustomerName.setText(cm.GetTranslation(context, "Customer Number"));

        dbHelper = new DatabaseHelper(context);
        
        List<objCustomers> list = dbHelper.promodealDetailsCustomer_getRecord(promoId);
        PromoDDetailCustomersAdapter adapter = new PromoDDetailCustomersAdapter(context, list);
        
        // The null check covers a layout without the grid id; selection 0 shows the list from its
        // first row.
        if (grid != null) {
            grid.setAdapter(adapter);
            grid.setSelection(0);
        }
        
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

}
