/*
 * Feeds a GridView of price list rows for one product. Each row shows a price list name next to
 * its price, formatted as currency by Utilities. Rows are recycled through a ViewHolder stored as
 * the view's tag, so inflation and view lookup happen only when no recycled view is passed in.
 */
package com.pellerex.dsd.sfa_products;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.R;

import java.util.Collections;
import java.util.List;

public class ProductPriceListAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	List<clsPriceList> list = Collections.emptyList(); 
	private long selectId = 0;
	private Context current_context;
	private CommonFunction cm = new CommonFunction();

	public ProductPriceListAdapter(Context c, List<clsPriceList> list) {
		current_context = c;
		this.list = list;
		mLayoutInflater = (LayoutInflater) current_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		// A recycled convertView always carries a ViewHolder tag, because every view this adapter
		// inflates gets one before it is returned.
		ViewHolder holder;		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.sfaproduct_pricelist_row, null);
			holder.colPricelist =(TextView)convertView.findViewById(R.id.colPricelist);
			holder.colPrice =(TextView)convertView.findViewById(R.id.colPrice);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// currentString only probes whether position is inside the list. When it is not,
		// currentString stays null and the row is returned without new text.
		String currentString = null;
		try {
			currentString = String.valueOf(list.get(position).getPrice());
		} catch (IndexOutOfBoundsException e) {
		}
				
		if(currentString != null){
			if(holder.colPrice!=null){
				// Formatting or list errors are logged and shown in a long toast instead of
				// propagating out of getView, so the grid keeps drawing the other rows.
				try {						
					holder.colPrice.setText(Utilities.converterIntoCurrencyFormat(list.get(position).getPrice()));
					holder.colPricelist.setText(list.get(position).getName());
				} catch (Exception ex) {
					Log.e("DSD", "Top 10 Order Adapter : "+ex.getMessage());
					Toast.makeText(current_context, "Error 004 "+ex.getMessage(), Toast.LENGTH_LONG).show();
				}
				
				
			}
		}
		return convertView;
	}

	private static class ViewHolder{
		protected TextView colPricelist,colPrice;		
	}
}
