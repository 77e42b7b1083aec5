/*
 * Shows a list of order-detail records in a RecyclerView, one row per record, each built from the
 * order-history row layout. The list given to the constructor is read directly on every bind, so
 * its size drives getItemCount. Later changes to that list appear only after the adapter is
 * notified.
 */
package com.pellerex.dsd.sfa_products;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellerex.dsd.R;
import com.pellerex.objects.objOrdersdetails;

import java.util.Collections;
import java.util.List;

public class ProductDetailsAdapter extends RecyclerView.Adapter<ProductDetailsAdapter.MyViewHolder> {

    /**
     * The constructor always replaces this empty default with the caller's list, so a null
     * argument makes getItemCount throw a NullPointerException.
     */
    List<objOrdersdetails> horizontalList = Collections.emptyList();
    Context context;

    public ProductDetailsAdapter(List<objOrdersdetails> horizontalList, Context context) {
        this.horizontalList = horizontalList;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sfa_order_history_row, parent, false);

        MyViewHolder mh = new MyViewHolder(itemView);

        return mh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Each row shows the record's creation date, total amount and ordered quantity;
        // String.valueOf turns the numeric fields into text for the TextViews.
        holder.colDate.setText(horizontalList.get(position).CreatedDate);
        holder.colAmount.setText(String.valueOf(horizontalList.get(position).TotalAmount));
        holder.colQty.setText(String.valueOf(horizontalList.get(position).QtyOrderedS));
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView colDate, colAmount, colQty;

        /**
         * The three column views are looked up once per inflated row, so binding a recycled row
         * needs no further findViewById calls.
         */
        public MyViewHolder(View view) {
            super(view);
            colDate = (TextView) view.findViewById(R.id.colDate);
            colAmount = (TextView) view.findViewById(R.id.colAmount);
            colQty = (TextView) view.findViewById(R.id.colQty);

        }
    }
}
