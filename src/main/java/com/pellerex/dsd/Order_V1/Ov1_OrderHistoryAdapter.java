/*
 * Binds order-history rows to grid cells, showing date, total quantity, order type under the
 * status column, and amount to two decimals. It also writes the order Id into colIsSelected for
 * the activity's click handler. Row views are recycled through a ViewHolder kept in the view's
 * tag. setSelectId stores the chosen order id and redraws, so the matching row is drawn light grey
 * with its id text hidden; getItem and getItemId return no real data.
 */
package com.pellerex.dsd.Order_V1;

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
import com.pellerex.objects.objOrders;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Ov1_OrderHistoryAdapter extends BaseAdapter {
    private Context current_context;
    /**
     * Starts empty and is replaced by the constructor's list; rows are read by position.
     */
    List<objOrders> list = Collections.emptyList();
    private LayoutInflater mLayoutInflater;
    private CommonFunction cm = new CommonFunction();
    /**
     * Compared with each order's Id in getView; the activity passes 0 to clear the highlight.
     */
    private long selectId = 0;
    private static class ViewHolder {
        protected TextView colAmount;
        protected TextView colDate;
        protected TextView colQty;
        protected TextView colStatus;
        protected TextView colIsSelected;

    }

    public Ov1_OrderHistoryAdapter(Context context, List<objOrders> list) {
        current_context = context;
        this.list = list;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        // The grid gets no item or id here; the activity reads the order id from the row's
        // colIsSelected text instead.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        String product_name = null;

        // A view is inflated only when there is none to recycle, and its holder is stored in the
        // tag for later reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.ov1_orderhistory_row, null);

            holder.colAmount = (TextView) view.findViewById(R.id.colAmount);
            holder.colDate = (TextView) view.findViewById(R.id.colDate);
            holder.colQty = (TextView) view.findViewById(R.id.colQty);
            holder.colStatus = (TextView) view.findViewById(R.id.colStatus);
            holder.colIsSelected = (TextView) view.findViewById(R.id.colIsSelected);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try {
            // product_name is filled from TotalQty only to test that the position exists; on
            // IndexOutOfBoundsException it stays null and the view is returned without new data.
            product_name = String.valueOf(this.list.get(position).TotalQty);
        } catch (IndexOutOfBoundsException e) {
            product_name = null;
        }

        if (product_name != null) {
            if ((holder.colAmount != null)) {
                try{
                    holder.colDate.setText(this.list.get(position).OrderDate);
                    holder.colQty.setText(String.valueOf(this.list.get(position).TotalQty));
                    holder.colStatus.setText(this.list.get(position).OrderType);
                    holder.colIsSelected.setText(String.valueOf(this.list.get(position).Id));

                    double amount = this.list.get(position).TotalAmount;

                    //Convert to 2 decimal
                    holder.colAmount.setText(String.format(Locale.US,"%.2f",amount));

                    // On the selected row the id text takes the same light grey as its background,
                    // so it is hidden; other rows get the theme's secondary grid body colour.
                    if(selectId == this.list.get(position).Id){
                        holder.colIsSelected.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                        holder.colIsSelected.setTextColor(current_context.getResources().getColor(R.color.lightgrey));
                        holder.colDate.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                        holder.colQty.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                        holder.colStatus.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                        holder.colAmount.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    }
                    else{
                        int colorValue = Utilities.getAttributeColor(current_context,R.attr.SecondaryGridBodyBgColor);
                        holder.colIsSelected.setBackgroundColor(colorValue);
                        holder.colDate.setBackgroundColor(colorValue);
                        holder.colQty.setBackgroundColor(colorValue);
                        holder.colAmount.setBackgroundColor(colorValue);
                        holder.colStatus.setBackgroundColor(colorValue);
                    }
                }
                catch (Exception e) {
                    // A binding error is logged and shown as a toast, and the row view is still
                    // returned.
                    Log.e("DSD", "Top 10 Order Adapter : " + e.getMessage());
                    Toast.makeText(current_context, "Error 004 " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
        return view;
    }

    /**
     * notifyDataSetChanged rebinds the visible rows, so the old highlight clears and the new one
     * appears.
     */
    public void setSelectId(long selectId){
        this.selectId = selectId;
        notifyDataSetChanged();
    }



}
