/*
 * Binds pre-settlement sales records to grid rows showing customer number, name, product, quantity
 * delivered and total amount, and is used by the Sales tab. Rows are recycled through a ViewHolder
 * kept in each row's tag, so each row's views are looked up only once. getItem and getItemId
 * return null and 0 for every position.
 */
package com.pellerex.dsd.presettlement;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.dsd.R;

import java.util.ArrayList;
import java.util.List;

public class PresettlementSaleAdapter  extends BaseAdapter {

    Context current_context;
    private LayoutInflater mLayoutInflater;
    private List<clsPresettlement> lst = new ArrayList<clsPresettlement>();

    public PresettlementSaleAdapter(Context context,  List<clsPresettlement> lst) {
        this.current_context = context;
        // Stores the caller's list reference, not a copy; the Sales fragment passes the same list
        // it later prints, so grid and ticket read identical records.
        this.lst = lst;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return lst.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View currentView, ViewGroup parent) {
        PresettlementSaleAdapter.ViewHolder vh;

        // A row is inflated only when none is recycled, and its five view references are cached in
        // the tag.
        if(currentView == null){
            vh = new PresettlementSaleAdapter.ViewHolder();

            currentView = mLayoutInflater.inflate(R.layout.frg_presettlesales_row, null);

            vh.tvNumber = (TextView) currentView.findViewById(R.id.tvNumber);
            vh.tvName = (TextView) currentView.findViewById(R.id.tvName);
            vh.tvProduct = (TextView) currentView.findViewById(R.id.tvProduct);
            vh.tvQty = (TextView) currentView.findViewById(R.id.tvQty);
            vh.tvTotalAmount = (TextView) currentView.findViewById(R.id.tvTotalAmount);

            currentView.setTag(vh);

        }else{
            vh = (PresettlementSaleAdapter.ViewHolder) currentView.getTag();
        }

        // All five fields are bound only when the row layout has tvNumber.
        if(vh.tvNumber != null){
            try{
                vh.tvNumber.setText(lst.get(position).getCustomerNumber());
                vh.tvName.setText(lst.get(position).getName());
                // Product, quantity and amount are turned into text with String.valueOf, so a null
                // product name shows as "null" rather than failing.
                vh.tvProduct.setText(String.valueOf(lst.get(position).getProductName()));
                vh.tvQty.setText(String.valueOf(lst.get(position).getQty()));
                vh.tvTotalAmount.setText(String.valueOf(lst.get(position).getTotalAmount()));


            } catch(Exception ex){
                Log.e("DSD", "My Customer Call Adapter : " + ex.getMessage());
                Toast.makeText(current_context, "Error 001 " + ex.getMessage(), Toast.LENGTH_LONG).show();

            }
        }

        return currentView;
    }

    private static class ViewHolder {
        protected TextView tvNumber;
        protected TextView tvName;
        protected TextView tvProduct;
        protected TextView tvQty;
        protected TextView tvTotalAmount;
    }

}
