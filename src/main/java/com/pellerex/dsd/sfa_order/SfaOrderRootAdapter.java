/*
 * Backs a list of orders shown as rows with date, order number, customer, amount, status and ids,
 * and narrows that list by a text search. The constructor's list stays as the full source (lst),
 * while filteredlst is what the row count, the rows and the selection string read. ItemFilter
 * rebuilds filteredlst from lst off the UI thread and publishes it back on the UI thread.
 * setSelectId marks one row for highlighting, toggles that order's selection flag and pins a
 * customer, so later filtering keeps only that customer's orders until getSelectCollectionList
 * finds nothing selected and clears the pin.
 */
package com.pellerex.dsd.sfa_order;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SfaOrderRootAdapter extends BaseAdapter implements Filterable {
    /**
     * Full, unfiltered list that filtering always starts from; setSelectId also toggles flags on
     * its items.
     */
    List<clsOrder> lst = Collections.emptyList();
    private Context current_context;
    /**
     * List the view shows; it starts as the same list object as lst, so the count matches the
     * source until the first filter result replaces it.
     */
    List<clsOrder> filteredlst = new ArrayList<clsOrder>();
    private LayoutInflater mLayoutInflater;
    /**
     * Order id drawn with the light grey background; 0 highlights no row unless some order has id
     * 0.
     */
    private long selectId = 0;
    /**
     * Customer the filter is pinned to; 0 means no customer restriction.
     */
    private long selectCustomerId = 0;
    private ItemFilter mFilter = new ItemFilter();

    public SfaOrderRootAdapter(Context context, List<clsOrder> org_lst) {
        current_context = context;
        lst = org_lst;
        filteredlst = org_lst;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Row count follows the filtered list, not the source list.
        return filteredlst.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Always null; getView reads rows straight from filteredlst by position.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        // Always 0, so ListView ids carry no order id; the order id is written into the colId cell
        // instead.
        return 0;
    }

    // <-- static - Viewholder(row) -->
    private static class ViewHolder {
        /**
         * Views of one inflated row, cached in the row's tag so recycled rows skip findViewById.
         */
        protected TextView colDate;
        protected TextView colOrderNo;
        protected TextView colCustomer;
        protected TextView colAmount;
        protected TextView colId;
        protected TextView colStatus;
        protected LinearLayout llItemRow;
        protected TextView colCustomerId;
    }

    @Override
    public View getView(int location, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A fresh row is inflated and its cells are looked up once; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.sfa_order_root_row, null);
            viewHolder.colDate = (TextView) convertView.findViewById(R.id.colDate);
            viewHolder.colOrderNo = (TextView) convertView.findViewById(R.id.colOrderNo);
            viewHolder.colCustomer = (TextView) convertView.findViewById(R.id.colCustomer);
            viewHolder.colAmount = (TextView) convertView.findViewById(R.id.colAmount);
            viewHolder.colStatus = (TextView) convertView.findViewById(R.id.colStatus);
            viewHolder.colId = (TextView) convertView.findViewById(R.id.colId);
            viewHolder.llItemRow = (LinearLayout) convertView.findViewById(R.id.llItemRow);
            viewHolder.colCustomerId = (TextView) convertView.findViewById(R.id.colCustomerId);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        // The customer name is fetched as a probe: a position past the end of filteredlst, e.g.
        // after a filter shrank it, leaves it null and the row is returned unchanged.
        String getItemCatalogId = null;
        try {
            getItemCatalogId = filteredlst.get(location).getCustomerName();
        } catch (IndexOutOfBoundsException e) {
        }

        // The row is also left unfilled when its layout has no colId cell.
        if (getItemCatalogId != null && viewHolder.colId != null) {
            try {
                //Background color for selected item
                if (selectId == filteredlst.get(location).getId()) {
                    viewHolder.llItemRow.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    viewHolder.colDate.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    viewHolder.colOrderNo.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    viewHolder.colCustomer.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    viewHolder.colAmount.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    viewHolder.colStatus.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    viewHolder.colCustomerId.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                } else {
                    // Non-selected rows are reset to grey because a recycled view may still carry
                    // the light grey of a previously selected order.
                    viewHolder.llItemRow.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    viewHolder.colDate.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    viewHolder.colOrderNo.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    viewHolder.colCustomer.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    viewHolder.colAmount.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    viewHolder.colStatus.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    viewHolder.colCustomerId.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                }

                viewHolder.colDate.setText(String.valueOf(filteredlst.get(location).getOrderDate()));
                viewHolder.colId.setText(String.valueOf(filteredlst.get(location).getId()));
                viewHolder.colOrderNo.setText(String.valueOf(filteredlst.get(location).getOrderNumber()));
                viewHolder.colCustomer.setText(String.valueOf(filteredlst.get(location).getCustomerName()));
                // Amount is held as text and parsed to a double before currency formatting; text
                // that is not a number throws NumberFormatException, caught below, so the row
                // keeps whatever the earlier cells received.
                String strAmount = Utilities.converterIntoCurrencyFormat(Double.parseDouble(filteredlst.get(location).getAmount()));
                viewHolder.colAmount.setText(strAmount);
                viewHolder.colStatus.setText(String.valueOf(filteredlst.get(location).getStatus()));
                viewHolder.colCustomerId.setText(String.valueOf(filteredlst.get(location).getCustomerId()));

            } catch (Exception e) {
                // Any failure while filling the row is logged and shown as a long toast, and the
                // partly filled row is still returned.
                Log.e("DSD", "Top 10 Order Adapter : " + e.getMessage());
                Toast.makeText(current_context, "Error 004 " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        return convertView;
    }

    // Returns the ids of the selected items, separated by commas
    public String getSelectCollectionList() {
        // Builds e.g. "5,9," when orders 5 and 9 are flagged: each id is followed by a comma, so a
        // non-empty result ends with one and an empty result means none are selected.
        String strSelectCollection = "";
        int listSize = filteredlst.size();
        boolean isSelectValue = false;
        for (int i = 0; i < listSize; i++) {
            if (filteredlst.get(i).getIsSelect()) {
                strSelectCollection += filteredlst.get(i).getId() + ",";
                isSelectValue = true;
            }
        }
        // With nothing selected among the visible rows the customer pin is dropped, so the next
        // filtering shows all customers again.
        if(!isSelectValue){
            selectCustomerId = 0;
        }
        return strSelectCollection;
    }

    // Remembers the selected order and toggles its selection flag
    public void setSelectId(long orderId, long customerId) {
        // The highlight follows the last order passed in, even when this call clears its flag.
        selectId = orderId;
        selectCustomerId = customerId;
        // Searches the full list, not the filtered one, so the flag flips even if the order is
        // currently filtered out; calling twice with the same id restores the original flag.
        int listSize = lst.size();
        for (int i = 0; i < listSize; i++) {
            if (lst.get(i).getId() == orderId) {
                lst.get(i).setIsSelect(lst.get(i).getIsSelect() ? false : true);
            }
        }
    }

    //  < -Filter - >
    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Matching is a case-insensitive substring test on customer name or customer number;
            // an empty string is contained in every text, so "" keeps all rows the customer pin
            // allows.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            final List<clsOrder> list = lst;
            int count = list.size();
            final ArrayList<clsOrder> nlist = new ArrayList<clsOrder>(count);

            String CustomerName, CustomerNumber;
            for (int i = 0; i < count; i++) {

                CustomerName = lst.get(i).getCustomerName();
                CustomerNumber = lst.get(i).getCustomerNumber();

                // Every order needs a non-null name and number here, as both are lower-cased.
                if (CustomerName.toLowerCase().contains(filterString) || CustomerNumber.toLowerCase().contains(filterString)) {
                    // Example: with selectCustomerId 12, an order of customer 7 is dropped even
                    // when its name matches; with 0 every matching order stays.
                    if (selectCustomerId == list.get(i).getCustomerId() || selectCustomerId == 0) {
                        nlist.add(lst.get(i));
                    }
                }

            }

            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; swaps in the new list and redraws, leaving lst untouched.
            filteredlst = (ArrayList<clsOrder>) results.values;
            notifyDataSetChanged();
        }
    }
}
