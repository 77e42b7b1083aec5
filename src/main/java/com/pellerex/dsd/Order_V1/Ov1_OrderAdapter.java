/*
 * Adapter that shows each past order as a row with its date, its total amount as currency and its
 * total quantity with thousands grouping, in the order of the list it was given.
 */
package com.pellerex.dsd.Order_V1;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellerex.dsd.R;
import com.pellerex.objects.objOrders;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;

public class Ov1_OrderAdapter extends RecyclerView.Adapter<Ov1_OrderAdapter.MyViewHolder> {

    /**
     * The empty default is replaced by the constructor, which keeps the caller's list itself
     * rather than a copy.
     */
    List<objOrders> horizontalList = Collections.emptyList();
    Context context;
    /**
     * Groups thousands with no decimals: 1234567 becomes "1,234,567", and a fractional value is
     * rounded half-even, so 12.5 shows as "12".
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");
    /**
     * Currency symbol and separators follow the device's default locale at the time the adapter is
     * built.
     */
    NumberFormat format = NumberFormat.getCurrencyInstance();

    public Ov1_OrderAdapter(List<objOrders> horizontalList, Context context) {
        this.horizontalList = horizontalList;
        this.context = context;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView colDate, colAmount, colQty;

        public MyViewHolder(View view) {
            super(view);

            colDate = (TextView) view.findViewById(R.id.colDate);
            colAmount = (TextView) view.findViewById(R.id.colAmount);
            colQty = (TextView) view.findViewById(R.id.colQty);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ov1_order_adapter_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // OrderDate is shown exactly as stored, without reformatting.
        holder.colDate.setText(horizontalList.get(position).OrderDate);
        holder.colAmount.setText(format.format(horizontalList.get(position).TotalAmount));
        holder.colQty.setText(formatter.format(horizontalList.get(position).TotalQty));
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }


}
