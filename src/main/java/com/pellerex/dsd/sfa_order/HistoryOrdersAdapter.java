/*
 * Feeds a RecyclerView with past orders, one row per objOrders showing date, total amount and
 * total quantity. The constructor keeps the caller's list reference as given, and getItemCount and
 * onBindViewHolder read it directly. After changing that list, the caller must notify the adapter.
 * Both number formats are built once and shared by every row.
 */
package com.pellerex.dsd.sfa_order;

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

public class HistoryOrdersAdapter extends RecyclerView.Adapter<HistoryOrdersAdapter.MyViewHolder> {

  Context context;
  /**
   * The empty list applies only until the constructor replaces it with the caller's list, which
   * must not be null because getItemCount calls size on it.
   */
  List<objOrders> horizontalList = Collections.emptyList();
  /**
   * This groups digits by thousands with no decimals; for example, 12345.6 becomes 12,346 with a
   * comma separator.
   */
  DecimalFormat formatter = new DecimalFormat("#,###,###");
  /**
   * Amounts use the currency format of the device's default locale.
   */
  NumberFormat format = NumberFormat.getCurrencyInstance();


  public HistoryOrdersAdapter (List<objOrders> horizontalList, Context context)
  {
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
  public HistoryOrdersAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // Passing the parent with false gives the row the RecyclerView's layout params while leaving
    // the RecyclerView to attach the view itself.
    View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.sfa_order_history_row, parent, false);

    return new MyViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(HistoryOrdersAdapter.MyViewHolder holder, final int position) {

    // The order date is shown exactly as the stored text, without reformatting.
    holder.colDate.setText(horizontalList.get(position).OrderDate);
    holder.colAmount.setText(format.format(horizontalList.get(position).TotalAmount));
    holder.colQty.setText(formatter.format(horizontalList.get(position).TotalQty));

  }

  @Override
  public int getItemCount() {
    return horizontalList.size();
  }


}
