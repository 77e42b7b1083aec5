/*
 * Feeds the promo grid in PromoAvailableDialog with one row per clsPromosbonus, showing its id,
 * name and internal reference through a view holder kept in each recycled row view. getItem
 * returns null and getItemId returns 0, so click handlers read the promo id from the row's colId
 * text instead.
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

import java.util.Collections;
import java.util.List;

public class PromoAvailableAdapter extends BaseAdapter {
	
	private Context current_context;
	/**
	 * The empty default is replaced in the constructor; getCount calls size on whatever list was
	 * passed.
	 */
	List<clsPromosbonus> list = Collections.emptyList();
    private LayoutInflater mLayoutInflater;
	
	public PromoAvailableAdapter(Context context, List<clsPromosbonus> list) {
		current_context = context;
		this.list = list;
		this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Always null and 0; listeners cannot identify a row through these.
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	private static class ViewHolder {
        protected TextView colId;
        protected TextView colName;
        protected TextView colInternalReference;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final ViewHolder holder;
		
		// A new row is inflated and its holder stored in the tag; a recycled row reuses its stored
		// holder and skips the lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			 
            convertView = mLayoutInflater.inflate(R.layout.sfa_promo_available_dialog_row, null);
            holder.colId = (TextView) convertView.findViewById(R.id.colId);
            holder.colName = (TextView) convertView.findViewById(R.id.colName);
            holder.colInternalReference = (TextView) convertView.findViewById(R.id.colInternalReference);
 
            convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// When the position is out of range or the promo name is null, the view is returned
		// without setting text, so a recycled row keeps the previous row's values.
		String products = null;
        try {
        	products = list.get(position).getPromoName();
        } catch (IndexOutOfBoundsException ex) {
            // row is left unfilled
        }
        
        if (products != null) {
 
            if (null != holder.colId) {
				// A failure here is logged and shown as an "Error 004" toast, and the row may be
				// left partly filled.
				try {
					holder.colId.setText(String.valueOf(list.get(position).getPromoId()));
					holder.colName.setText(String.valueOf(list.get(position).getPromoName()));
					holder.colInternalReference.setText(String.valueOf(list.get(position).getInternalReference()));
				}
				catch(Exception e){
					Log.e("DSD", "Top 10 Order Adapter : " + e.getMessage());
					Toast.makeText(current_context, "Error 004 " + e.getMessage(), Toast.LENGTH_LONG).show();
				}
            }
        } 
		
		return convertView;
	}


}
