/*
 * Binds each clsInvoiceDetails in the supplied list to one grid row. The row's TextViews are
 * cached in a ViewHolder stored as the view's tag, so a recycled row skips the findViewById
 * lookups. Quantities are shown with digit grouping and no decimals, and money fields use the
 * default locale's currency format. Discount percentages are shown as plain numbers. A failure
 * while binding a row is logged and shown as a toast instead of being thrown.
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
import com.pellerex.objects.clsInvoiceDetails;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;

public class TodayRunUnpaidInvoiceDetailsAdapter extends BaseAdapter {
    public static class ViewHolder {
        protected TextView colId;
        protected TextView colRowNumber;
        protected TextView colProductSKU1;
        protected TextView colConcept;
        protected TextView colQty;
        protected TextView colPrice;
        protected TextView colTotalAmount;
        protected TextView colDiscount1pct;
        protected TextView colDiscount2pct;
        protected TextView colDiscount3pct;
        protected TextView colTotalDiscount;
        protected TextView colTotalTaxes;
        protected TextView colProductSKU2;
    }

    /**
     * The constructor replaces this empty default with the caller's list. A null list makes
     * getCount throw on size().
     */
    List<clsInvoiceDetails> list = Collections.emptyList();

    private LayoutInflater mLayoutInflater;
    /**
     * Whole numbers are grouped by thousands, and any fraction is rounded away: 1234567 becomes
     * "1,234,567".
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");
    /**
     * The currency symbol and decimal places follow the device's default locale: in a US locale
     * 12.5 becomes "$12.50".
     */
    NumberFormat format = NumberFormat.getCurrencyInstance();
    private Context current_context;

    public TodayRunUnpaidInvoiceDetailsAdapter(Context context, List<clsInvoiceDetails> data) {
        current_context = context;
        list = data;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return null and 0 for every position, so callers cannot use them
        // to identify a row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TodayRunUnpaidInvoiceDetailsAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.todayrununpaidinvoicedetailsrow, null);
            holder.colId = (TextView) convertView.findViewById(R.id.colId);
            holder.colRowNumber = (TextView) convertView.findViewById(R.id.colRowNumber);
            holder.colProductSKU1 = (TextView) convertView.findViewById(R.id.colProductSku1);
            holder.colConcept = (TextView) convertView.findViewById(R.id.colConcept);
            holder.colQty = (TextView) convertView.findViewById(R.id.colQty);
            holder.colPrice = (TextView) convertView.findViewById(R.id.colPrice);
            holder.colTotalAmount = (TextView) convertView.findViewById(R.id.colTotalAmount);
            holder.colDiscount1pct = (TextView) convertView.findViewById(R.id.colDiscount1pct);
            holder.colDiscount2pct = (TextView) convertView.findViewById(R.id.colDiscount2Pct);
            holder.colDiscount3pct = (TextView) convertView.findViewById(R.id.colDiscount3Pct);
            holder.colTotalDiscount = (TextView) convertView.findViewById(R.id.colTotalDiscount);
            holder.colTotalTaxes = (TextView) convertView.findViewById(R.id.colTotalTaxes);
            holder.colProductSKU2 = (TextView) convertView.findViewById(R.id.colProductSku2);

            convertView.setTag(holder);
        } else
            holder = (TodayRunUnpaidInvoiceDetailsAdapter.ViewHolder) convertView.getTag();

        // tTotal serves only as a range check. An out-of-range position leaves the recycled view
        // showing its previous content.
        String tTotal = null;
        try {
            tTotal = String.valueOf(list.get(position).Id);
        } catch (IndexOutOfBoundsException e) {
            tTotal = null;
        }

        // If the row layout has no colId view, nothing is bound and the row keeps whatever it
        // showed before.
        if ((tTotal != null) && (holder.colId != null)) {
            try {
                holder.colId.setText(String.valueOf(list.get(position).Id));
                // The row-number column shows the detail's Id, not the position in the list.
                holder.colRowNumber.setText(String.valueOf(list.get(position).Id));
                holder.colProductSKU1.setText(String.valueOf(list.get(position).ProductSKU1));
                holder.colConcept.setText(list.get(position).Concept);
                holder.colQty.setText(formatter.format(list.get(position).Qty));
                holder.colPrice.setText(format.format(list.get(position).Price));
                holder.colDiscount1pct.setText(String.valueOf(list.get(position).Discount1pct));
                holder.colDiscount2pct.setText(String.valueOf(list.get(position).Discount2pct));
                holder.colDiscount3pct.setText(String.valueOf(list.get(position).Discount3pct));
                holder.colTotalDiscount.setText(format.format(list.get(position).TotalDiscount));
                holder.colTotalTaxes.setText(format.format(list.get(position).TotalTaxes));
                holder.colProductSKU2.setText(list.get(position).ProductSKU2);

                // TotalAmount is set last. If an earlier setText throws, this column and any other
                // unset columns keep the values of the row this view last showed.
                String temp = format.format(list.get(position).TotalAmount);
                holder.colTotalAmount.setText(temp);


            } catch (Exception e) {
                // A toast appears on every getView call that fails, so scrolling over a bad row
                // can repeat it.
                Log.e("DSD", "Top 10 Order Adapter : " + e.getMessage());
                Toast.makeText(this.current_context, "Error 004 " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        return convertView;
    }
}
