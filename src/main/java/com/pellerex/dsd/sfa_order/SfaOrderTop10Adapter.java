/*
 * Adapter over a product list with a search filter: filteredlst is what the list shows and starts
 * as the same list object as lst, and ItemFilter builds a new list from lst on each search and
 * swaps it in.
 */
package com.pellerex.dsd.sfa_order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.pellerex.objects.clsOrderItems;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of SfaOrderTop10Activity: SKU and name of each top-10 product with its quantity. The search
 * box filters on name or SKU.
 */
public class SfaOrderTop10Adapter extends BaseAdapter implements Filterable {
    private List<clsOrderItems> lst;
    private List<clsOrderItems> filteredlst;
    private LayoutInflater mLayoutInflater;
    private ItemFilter mFilter = new ItemFilter();

    public SfaOrderTop10Adapter(Context context, List<clsOrderItems> lst) {
        this.lst = lst;
        this.filteredlst = lst;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return filteredlst.size();
    }

    @Override
    public Object getItem(int i) {
        return filteredlst.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are product ids, so a click handler gets the product id as its id argument.
        return filteredlst.get(i).getProductId();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Recycled rows are reused; only new ones are inflated.
        if (view == null) {
            view = mLayoutInflater.inflate(android.R.layout.simple_list_item_2, viewGroup, false);
        }
        clsOrderItems item = filteredlst.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getSku() + " " + item.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(String.valueOf(item.getQty()));
        return view;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        protected FilterResults performFiltering(CharSequence constraint) {
            // Matching is a case-insensitive substring search on name or SKU; an empty text
            // matches every item and so restores the full list. Lower-casing uses the default
            // locale.
            String filterString = constraint.toString().toLowerCase();
            final ArrayList<clsOrderItems> nlist = new ArrayList<>();
            // Always filters the full list, not the current result, so deleting characters widens
            // the result again.
            for (clsOrderItems item : lst) {
                if (item.getName().toLowerCase().contains(filterString) || item.getSku().toLowerCase().contains(filterString)) {
                    nlist.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering, which Filter runs on a worker thread,
            // so the shown list is only swapped here.
            filteredlst = (ArrayList<clsOrderItems>) results.values;
            notifyDataSetChanged();
        }
    }
}
