/*
 * Binds a list of objMessages to rows of a RecyclerView. Each row is inflated from
 * sfa_order_sales_tips_row, and its subject and body texts are set from the message. The panel
 * background and both text colours come from colour strings stored on the same message. The holder
 * looks up the three views once, so binding only sets values.
 */
package com.pellerex.dsd.sfa_order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellerex.dsd.R;
import com.pellerex.objects.objMessages;

import java.util.Collections;
import java.util.List;

public class orderSalesTipsAdapter extends RecyclerView.Adapter<orderSalesTipsAdapter.MyViewHolder> {
    /**
     * Holds the caller's list reference as given. The constructor replaces the empty default, so
     * passing null makes getItemCount throw NullPointerException.
     */
    List<objMessages> horizontalList = Collections.emptyList();
    Context context;

    public orderSalesTipsAdapter(List<objMessages> horizontalList, Context context) {
        this.horizontalList = horizontalList;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView colSubject, colBody;
        LinearLayout llMessagePanel;
        public MyViewHolder(View view) {
            super(view);
            colSubject = (TextView) view.findViewById(R.id.colSubject);
            colBody = (TextView) view.findViewById(R.id.colBody);
            llMessagePanel = (LinearLayout) view.findViewById(R.id.llMessagePanel);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the row's layout params resolve against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sfa_order_sales_tips_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.colSubject.setText(horizontalList.get(position).Subject);
        holder.colBody.setText(horizontalList.get(position).Body);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything else. A malformed Color or FontColor on any
        // message therefore stops the bind. FontColor is applied to both the subject and the body.
        holder.llMessagePanel.setBackgroundColor(Color.parseColor(horizontalList.get(position).Color));
        holder.colSubject.setTextColor(Color.parseColor(horizontalList.get(position).FontColor));
        holder.colBody.setTextColor(Color.parseColor(horizontalList.get(position).FontColor));
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }
}
