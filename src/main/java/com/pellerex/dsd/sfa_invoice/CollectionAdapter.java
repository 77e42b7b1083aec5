/*
 * Backs the collection grid with a list of invoice objects whose own select flag marks the user's
 * selection. Two list references are kept: the full list, which selection toggling and the filter
 * read, and the filtered list that getCount and getView draw from. The filter matches the search
 * text against customer name or number and, once a customer is chosen through setSelectId, keeps
 * only that customer's invoices. getSelectCollectionList scans the full list, so selections hidden
 * by a search still count, and clears the customer restriction when nothing is selected.
 */
package com.pellerex.dsd.sfa_invoice;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CollectionAdapter extends BaseAdapter implements Filterable {

    private Context current_context;

    private LayoutInflater mLayoutInflater;

    /**
     * Unfiltered source list; it is never replaced after construction, and the selection flags
     * live on its elements.
     */
    List<clsInvoiceData> lst  = new ArrayList<clsInvoiceData>();
    /**
     * Rows actually shown; it starts as the same list object as lst and is replaced by each filter
     * result.
     */
    List<clsInvoiceData> filteredlst  = new ArrayList<clsInvoiceData>();

    private CommonFunction cm = new CommonFunction();

    private long selectId = 0;
    /**
     * Customer of the most recently tapped invoice; 0 means no restriction in the filter.
     */
    private long selectCustomerId = 0;

    private CollectionAdapter.ItemFilter mFilter = new CollectionAdapter.ItemFilter();

    private static class ViewHolder {

        protected TextView colId;
        protected TextView colCustomerId;
        protected TextView colInvoiceDate;
        protected TextView colInvoiceNumber;
        protected TextView colTotalAmount;
        protected TextView colPaidAmount;
        protected TextView colPendingAmount;
        protected TextView colExceededAmount;
        protected TextView colExceededPercent;
        protected TextView colCustomerName;
        protected TextView colDueDate;

    }

    /**
     * Both references point to the caller's list, so until the first filter runs, toggling
     * selection and showing rows work on the same list.
     */
    public CollectionAdapter(Context context, List<clsInvoiceData> lt) {
        current_context = context;
        lst = lt;
        filteredlst = lt;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Counts visible rows only, so the grid shrinks as a search or a customer restriction hides
     * invoices.
     */
    @Override
    public int getCount() {
        return filteredlst.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * Rows are inflated once and then reused through the ViewHolder tag, so every call rewrites
     * both the colours and all the texts.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // General ListView optimization code.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.collection_row, null);

            holder.colId = (TextView) convertView.findViewById(R.id.colId);
            holder.colCustomerId = (TextView) convertView.findViewById(R.id.colCustomerId);
            holder.colInvoiceDate = (TextView) convertView.findViewById(R.id.colInvoiceDate);
            holder.colInvoiceNumber = (TextView) convertView.findViewById(R.id.colInvoiceNumber);
            holder.colTotalAmount = (TextView) convertView.findViewById(R.id.colTotalAmount);
            holder.colPaidAmount = (TextView) convertView.findViewById(R.id.colPaidAmount);
            holder.colPendingAmount = (TextView) convertView.findViewById(R.id.colPendingAmount);
            holder.colExceededAmount = (TextView) convertView.findViewById(R.id.colExceededAmount);
            holder.colExceededPercent = (TextView) convertView.findViewById(R.id.colExceededPrecent);
            holder.colCustomerName = (TextView) convertView.findViewById(R.id.colCustomerName);
            holder.colDueDate = (TextView) convertView.findViewById(R.id.colDueDate);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // If the position is beyond the filtered list, the index error is swallowed and the view
        // is returned without being refilled.
        String stringItem = null;
        try {
            stringItem = String.valueOf(filteredlst.get(position).getDate());
        } catch (IndexOutOfBoundsException e) {
        }

        if (stringItem != null && holder.colId != null) {
            try {
                // Both branches set every cell, because a reused row may still carry the colour of
                // the invoice it showed before.
                if ( filteredlst.get(position).getIsSelect() == true) {
                    holder.colId.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colCustomerId.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colInvoiceDate.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colInvoiceNumber.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colTotalAmount.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colPaidAmount.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colPendingAmount.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colExceededAmount.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colExceededPercent.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colCustomerName.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colDueDate.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));

                } else {
                    holder.colId.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colCustomerId.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colInvoiceDate.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colInvoiceNumber.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colTotalAmount.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colPaidAmount.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colPendingAmount.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colExceededAmount.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colExceededPercent.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colCustomerName.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colDueDate.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                }

                holder.colId.setText(String.valueOf(filteredlst.get(position).getId()));
                holder.colCustomerId.setText(String.valueOf(filteredlst.get(position).getCustomerId()));
                holder.colInvoiceDate.setText(String.valueOf(filteredlst.get(position).getDate()));
                holder.colInvoiceNumber.setText(filteredlst.get(position).getInvoiceNumber());
                holder.colDueDate.setText(String.valueOf(filteredlst.get(position).getDueDate()));

                String temp = "";

                // Amounts use Locale.US and two decimals, so 12.5 shows as "$12.50" whatever the
                // device locale.
                temp = "$" + String.format(Locale.US,"%.2f", Float.valueOf(filteredlst.get(position).getTotalAmount()));
                holder.colTotalAmount.setText(temp);

                temp = "$" + String.format(Locale.US,"%.2f", Float.valueOf(filteredlst.get(position).getTotalPaid()));
                holder.colPaidAmount.setText(temp);

                temp = "$" + String.format(Locale.US,"%.2f", Float.valueOf(filteredlst.get(position).getTotalPending()));
                holder.colPendingAmount.setText(temp);

                temp = "$" + String.format(Locale.US,"%.2f", Float.valueOf(filteredlst.get(position).getExceededAmount()));
                holder.colExceededAmount.setText(temp);

                // The percent goes after the number, so 7.25 shows as "7.25%".
                temp = String.format(Locale.US,"%.2f", Float.valueOf(filteredlst.get(position).getExceededPercent())) + "%";
                holder.colExceededPercent.setText(temp);

                holder.colCustomerName.setText(String.valueOf(filteredlst.get(position).getCustomerName()));
            } catch (Exception e) {
                Log.e("DSD", "Top 10 Order Adapter : " + e.getMessage());
                Toast.makeText(current_context, "Error 004 " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        return convertView;
    }

    /**
     * Builds the selected ids in list order, each followed by a comma, for example "12,15,"; with
     * no selection it returns "" and resets selectCustomerId to 0 so the next filter shows all
     * customers.
     */
    public String getSelectCollectionList() {
        String selectList = "";
        int count = lst.size();
        boolean isSelectValue = false;
        for (int i=0; i<count; i++) {
            if ( lst.get(i).getIsSelect() == true) {
                selectList = selectList + lst.get(i).getId() +",";
                isSelectValue = true;
            }
        }
        if (isSelectValue != true) {
            selectCustomerId = 0;
        }
        return selectList;
    }

    /**
     * Flips the select flag of every invoice in the full list whose id matches, so tapping one row
     * twice returns it to unselected. The customer id is stored even when the tap unselects.
     */
    public void setSelectId(long selectId, long selectCustomerId) {
        this.selectId = selectId;
        this.selectCustomerId = selectCustomerId;
        int count = lst.size();
        for (int i=0; i<count; i++) {
            if ( lst.get(i).getId() == selectId) {
                lst.get(i).setIsSelect( !lst.get(i).getIsSelect() );
            }
        }
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Android runs performFiltering on a worker thread and publishResults on the UI thread, so
     * only publishResults touches the displayed list.
     */
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // The search is case-insensitive; callers in Collection always pass a non-null string,
            // and "" matches every row because contains("") is true.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<clsInvoiceData> list = lst;

            int count = list.size();
            final ArrayList<clsInvoiceData> nlist = new ArrayList<clsInvoiceData>(count);

            String filterableString;

            String filterableString1;

            for (int i = 0; i < count; i++) {
                filterableString = list.get(i).getCustomerName();
                filterableString1 = list.get(i).getCustomerNumber();

                // A row passes if its customer name or customer number contains the text, so both
                // getters must return non-null strings.
                if ((filterableString.toLowerCase().contains(filterString)) || (filterableString1.toLowerCase().contains(filterString))) {
                    // Second condition: with a customer chosen only that customer's invoices are
                    // kept, for example only customer 7's when selectCustomerId is 7.
                    if ((selectCustomerId == list.get(i).getCustomerId()) || (selectCustomerId == 0)) {
                        nlist.add(lst.get(i));
                    }
                }
            }

            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filteredlst = (ArrayList<clsInvoiceData>) results.values;
            notifyDataSetChanged();
        }
    }

}
