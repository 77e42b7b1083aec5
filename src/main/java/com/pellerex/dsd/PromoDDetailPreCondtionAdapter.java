/*
 * Binds a list of promo deal rows to a scrolling view, showing each row's id, SKU and product name
 * in the precondition row layout. getView inflates a row once, caches its three text views in a
 * ViewHolder stored as the view's tag, and reuses that holder when the view is recycled.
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
import com.pellerex.objects.objPromoDeals;

import java.util.ArrayList;
import java.util.List;

public class PromoDDetailPreCondtionAdapter extends BaseAdapter
{
    /**
     * Replaced by the constructor's list, which is read by position in getCount and getView.
     */
    List<objPromoDeals> list = new ArrayList<objPromoDeals>();
    private Context current_context;
    private LayoutInflater mLayoutInflater;
    private CommonFunction cm = new CommonFunction();

    /**
     * Holds the row's text views so a recycled row skips the findViewById lookups.
     */
    private static class ViewHolder {
        protected TextView colId;
        protected TextView colSku;
        protected TextView colName;
    }

    public PromoDDetailPreCondtionAdapter(Context context, List<objPromoDeals> list) {
        current_context = context;
        this.list = list;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        // The row count is the size of the list passed in.
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are read directly from list inside getView rather than through this method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder = null;

        if (view == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.promod_detail_precondition_row,null);

            holder.colId = (TextView) view.findViewById(R.id.colId);
            holder.colSku = (TextView) view.findViewById(R.id.colSku);
            holder.colName = (TextView) view.findViewById(R.id.colName);

            view.setTag(holder);
        } else {
            // A recycled view already carries its holder from the branch above.
            holder = (ViewHolder) view.getTag();
        }

        String SKU = null;

        // A position past the end of the list leaves SKU null, so the row is not filled.
        try {
            SKU = list.get(position).getProductSku();
        } catch (IndexOutOfBoundsException e) {
        }

        // A row is filled only when its SKU is non-null and colId exists in the layout; otherwise
        // the view is returned with whatever text it already held.
        if (SKU != null && holder.colId != null) {
            try {

                holder.colId.setText(String.valueOf(list.get(position).getId()));
                holder.colSku.setText(String.valueOf(list.get(position).getProductSku()));
                holder.colName.setText(list.get(position).getProductName());
            } catch (Exception ex) {
                // Any failure while setting the texts is logged under "DSD" and shown as a long
                // toast instead of being thrown.
                Log.e("DSD", "Top 10 Order Adapter : " + ex.getMessage());
                Toast.makeText(current_context,
                        "Error 004 " + ex.getMessage(), Toast.LENGTH_LONG)
                        .show();
            }
        }
        return view;
    }

}
