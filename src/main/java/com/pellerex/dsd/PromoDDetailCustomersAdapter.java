/*
 * Binds a list of customer objects to grid rows showing customer number and name, reusing row
 * views through a ViewHolder kept in each view's tag. getItem and getItemId return null and 0 for
 * every position, so callers can only work with positions.
 */
package com.pellerex.dsd;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.objects.objCustomers;

import java.util.Collections;
import java.util.List;

public class PromoDDetailCustomersAdapter extends BaseAdapter {
	/**
	 * Empty until the constructor replaces it with the caller's list.
	 */
	List<objCustomers> list = Collections.emptyList();
	private Context current_context;
	private LayoutInflater mLayoutInflater;
	private CommonFunction cm = new CommonFunction();
	private long selectId = 0; 
	
	public PromoDDetailCustomersAdapter(Context context, List<objCustomers> list) {
		current_context = context;
		this.list = list;
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int i) {
		return null;
	}

	public long getItemId(int i) {
		return 0;
	}

	public View getView(final int position, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		// A row layout is inflated only when there is no recycled view; otherwise the holder
		// stored in its tag is reused.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = mLayoutInflater.inflate(R.layout.promod_detail_customers_row, null);
			viewHolder.colId = (TextView) view.findViewById(R.id.colId);		
			viewHolder.colCustomerNumber = (TextView) view.findViewById(R.id.colCustomerNumber);
			viewHolder.colName = (TextView) view.findViewById(R.id.colName);
			view.setTag(viewHolder);	
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		String stringItem = null;
		// A position past the list's end is caught and leaves stringItem null; then, as with a
		// null CustomerNumber or a layout without colId, the view is returned without new text.
		try {
			stringItem = list.get(position).CustomerNumber;
		} catch (IndexOutOfBoundsException e) {
		}

		if (stringItem == null || viewHolder.colId == null)
			return view;

		try {
				viewHolder.colCustomerNumber.setText(String.valueOf(list.get(position).CustomerNumber));		
				viewHolder.colName.setText(list.get(position).Name);
			} catch (Exception e) {

			// Binding failures are logged under the "DSD" tag and shown as a long toast with the
			// code "Error 004".
			Log.e("DSD", "Top 10 Order Adapter : " + e.getMessage());
			Toast.makeText(current_context, "Error 004 " + e.getMessage(),
					Toast.LENGTH_LONG).show();
		}

		return view;
	}

	private static class ViewHolder {
		protected TextView colId;
		protected TextView colCustomerNumber;
		protected TextView colName;
		
	}
}
