/*
 * Shows promo entries in read-only rows with id, description and name, and highlights the row
 * whose promo id equals selectId. Rows are recycled through a ViewHolder tag. setSelectId only
 * stores the id; the colors change the next time getView runs for a row. selectId is a long field,
 * so it starts at 0, and before any setSelectId call an entry with promo id 0 is highlighted.
 */
package com.pellerex.dsd.sfa_order;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.dsd.R;
import com.pellerex.objects.clsPromosbonus;

import java.util.ArrayList;
import java.util.List;

public class SfaOrderProductPromoDiscountAdapter extends BaseAdapter {
	
	private LayoutInflater mLayoutInflater;
	private final Context current_context;
	
	private List<clsPromosbonus> filteredlst = new ArrayList<clsPromosbonus>();
	private long selectId;
	
	SfaOrderProductPromoDiscountAdapter(Context c, List<clsPromosbonus> l){
		current_context = c;
		// The caller's list is kept by reference, not copied.
		filteredlst = l;
		
		mLayoutInflater=(LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount(){
		return filteredlst.size();
	}
	
	@Override
	public Object getItem(int id){
		// Returns null for every position; row data is only reachable through get_currentList.
		return null;
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}
	
	
	//use this method to inflate view and populate
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		
		final ViewHolder holder;
		
		if (view == null) {
			
            holder = new ViewHolder();

            view = mLayoutInflater.inflate(R.layout.sfa_order_product_promodiscount_row, null);
		
            holder.colId = (TextView) view.findViewById(R.id.colId);
            holder.colDescription = (TextView) view.findViewById(R.id.colDescription);
            holder.colActivePromo = (TextView) view.findViewById(R.id.colActivePromo);
            	
            view.setTag(holder);

        } else {            	
        	holder = (ViewHolder) view.getTag();
        }
		
		String rowname = null;
		try{
			// A position past the end of the list or a null promo name leaves rowname null, so
			// binding is skipped.
			rowname = filteredlst.get(position).getPromoName();
		}
		catch(IndexOutOfBoundsException e){
			
		}
		
		if(rowname!=null){
			if(holder.colId != null){
	        	try{
	        		
	        		holder.ref = position;
	        		
	        		holder.colId.setText(String.valueOf(filteredlst.get(position).getPromoId()));
	        		
	        		holder.colDescription.setText(filteredlst.get(position).getPromoDescription());
	        		
	        		holder.colActivePromo.setText(filteredlst.get(position).getPromoName());
	        		
	        		// Both branches set a color, so a recycled row never keeps the highlight of
	        		// the row it showed before.
	        		if(selectId == filteredlst.get(position).getPromoId() ){
	        			holder.colActivePromo.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
	        		}
	        		else{
	        			holder.colActivePromo.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
	        		}
	        		
	        	}
	        	catch(Exception e){
	        		// A failure while binding is logged and shown in a toast, and the partly bound
	        		// row is still returned.
	        		Log.e("DSD", "Active Promo Adapter : " + e.getMessage());
	            	Toast.makeText(current_context, "Error 004 "+e.getMessage(), Toast.LENGTH_LONG).show();		        		
	        	}
			}
		}
		
		return view;
		
	}	
	
	//class to hold the view items
    private static class ViewHolder {
        TextView colId;
        TextView colDescription;
        TextView colActivePromo;
        int ref;
    }
    
    public List<clsPromosbonus> get_currentList(){
    	return filteredlst;
    }
    
    /**
     * Only stores the id; nothing here asks the list to redraw.
     */
    public void setSelectId(long selectedId){
    	selectId = selectedId;
    }

}
