/*
 * Shows a read-only list of collection records, one row each, with the id, the payment id, the
 * created date and the amount. The amount is formatted as currency for the default locale. A new
 * row is inflated only when no view is offered for reuse, and its TextViews are cached in a
 * ViewHolder stored as the view's tag. A recycled row reuses that holder, so getView only rebinds
 * text.
 */
package com.pellerex.dsd.sfa_invoice;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.dsd.R;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;

public class CollectionHistoryAdapter extends BaseAdapter {
    private Context current_context;
    /**
     * The constructor always replaces this with its argument, and getCount reads its size, so the
     * list passed in must not be null.
     */
    List<clsInvoiceData> list = Collections.emptyList();
    private LayoutInflater mLayoutInflater;

    public CollectionHistoryAdapter(Context context, List<clsInvoiceData> menu) {
        this.current_context = context;
        this.list = menu;

        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int i) {
        // Every position reports a null item and id 0; getView reads row data straight from the
        // list instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public static class ViewHolder {
        protected TextView colId, colPaymentId, colPaymentDate, colAmount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        String tag = null;
        // The findViewById lookups run once per inflated row; recycled rows get the same holder
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.collection_history_row, null);

            holder.colId = (TextView) convertView.findViewById(R.id.colId);
            holder.colPaymentId = (TextView) convertView.findViewById(R.id.colPaymentId);
            holder.colAmount = (TextView) convertView.findViewById(R.id.colAmount);
            holder.colPaymentDate = (TextView) convertView.findViewById(R.id.colPaymentDate);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The id serves only as a guard: for a position past the end of the list the tag stays
        // null, and the row keeps whatever text its recycled view already showed.
        try {
            tag = String.valueOf(list.get(position).getId());
        } catch (IndexOutOfBoundsException indexException) {
            tag = null;
        }

        NumberFormat format;
        if ((tag != null) && (holder.colId != null)) {
            try {
                // Uses the device's default locale, so an amount of 12.5 shows as "$12.50" under a
                // US locale.
                format = NumberFormat.getCurrencyInstance();
                holder.colId.setText(String.valueOf(list.get(position).getId()));
                holder.colPaymentId.setText(String.valueOf(list.get(position).getPaymentId()));
                holder.colPaymentDate.setText(list.get(position).getCreatedDate());
                holder.colAmount.setText(format.format(list.get(position).getAmount()));

            } catch (Exception e) {
                // A failure while binding is logged and shown as a toast instead of crashing the
                // list; fields set before the failure keep their new text.
                Log.e("DSD", "Top 10 Order Adapter : " + e.getMessage());
                Toast.makeText(current_context, "Error 004 " + e.getMessage(), Toast.LENGTH_LONG).show();

            }
        }

        return convertView;
    }
}
