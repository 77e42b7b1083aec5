/*
 * Adapter for the promo deal list that can be narrowed by a search string. It keeps the full list
 * in lst and the rows currently shown in filteredlst; both start as the same list. getView renders
 * filteredlst and highlights the row whose id equals selectId. ItemFilter builds a new list of
 * entries from lst whose name or external reference contains the search text ignoring case, and
 * publishResults swaps it into filteredlst and refreshes the view.
 */
package com.pellerex.dsd;

import android.content.Context;
import android.net.Uri;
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

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.objects.objPromoDeals;

import java.util.ArrayList;
import java.util.List;

public class PromoDealsAdapter extends BaseAdapter implements Filterable {

    /**
     * The full data set; filtering always starts from this, so earlier filters do not compound.
     */
    List<objPromoDeals> lst = new ArrayList<>();
    /**
     * Until the first filter result arrives, this points at the same list as lst.
     */
    List<objPromoDeals> filteredlst = new ArrayList<>();
    private Context current_context;
    private LayoutInflater mLayoutInflater;
    private CommonFunction cm = new CommonFunction();
    /**
     * Id of the highlighted row; 0 when nothing is selected.
     */
    private long selectId = 0;

    private ItemFilter mFilter = new ItemFilter();
    Uri URI = null;

    private static class ViewHolder {
        protected TextView txtId;
        protected TextView txtName;
        protected TextView txtExternalReference;
        protected TextView txtActive;
        protected TextView txtType;
        protected LinearLayout llRows;
    }

    public PromoDealsAdapter(Context context, List<objPromoDeals> lst) {
        current_context = context;
        this.lst = lst;
        this.filteredlst = lst;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Counts only the rows that passed the current filter.
        return filteredlst.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.promodeals_rows, null);

            // Label translations are set only when a row is first inflated; recycled rows keep
            // them.
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            TextView tvExternalReference = (TextView) view.findViewById(R.id.tvExternalReference);
            TextView tvActive = (TextView) view.findViewById(R.id.tvActive);
            TextView tvType = (TextView) view.findViewById(R.id.tvType);

            tvName.setText(cm.GetTranslation(current_context, "Name"));
            tvExternalReference.setText(cm.GetTranslation(current_context, "External Reference"));
            tvActive.setText(cm.GetTranslation(current_context, "Active"));
            tvType.setText(cm.GetTranslation(current_context, "Promo Type"));

            holder.txtId = (TextView) view.findViewById(R.id.txtId);
            holder.txtName = (TextView) view.findViewById(R.id.txtName);
            holder.txtExternalReference = (TextView) view.findViewById(R.id.txtExternalReference);
            holder.txtActive = (TextView) view.findViewById(R.id.txtActive);
            holder.txtType = (TextView) view.findViewById(R.id.txtType);
            holder.llRows = (LinearLayout) view.findViewById(R.id.llRows);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String name = null;
        try {
            // An out-of-range position leaves name null and the row unfilled.
            name = filteredlst.get(position).getName();
        } catch (IndexOutOfBoundsException e) {
        }

        if (name != null && holder.txtId != null) {
            try {

                // Both colours are set because a recycled view may still carry the other row's
                // highlight.
                if (selectId == filteredlst.get(position).getId()) {
                    holder.llRows.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                } else {
                    holder.llRows.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                }

                String active = "";
                // String.valueOf turns a null date into "null", so a missing start gives "null to"
                // plus the end date.
                active = String.valueOf(filteredlst.get(position).getStartDate());
                active = active + " to " + String.valueOf(filteredlst.get(position).getEndDate());

                holder.txtId.setText(String.valueOf(filteredlst.get(position).getId()));
                holder.txtName.setText(String.valueOf(filteredlst.get(position).getName()));
                holder.txtExternalReference.setText(String.valueOf(filteredlst.get(position).getExternalReference()));
                holder.txtType.setText(String.valueOf(filteredlst.get(position).getPromoType()));
                holder.txtActive.setText(active);
            } catch (SecurityException ex) {

                Log.e("DSD", "Top 10 Order Adapter : " + ex.getMessage());
                Toast.makeText(current_context,
                        "Error 004 " + ex.getMessage(), Toast.LENGTH_LONG)
                        .show();
            }
        }

        return view;
    }

    /**
     * Does not refresh the list itself; the caller must notify or reset the adapter afterwards.
     */
    public void setSelectId(long selectId) {
        this.selectId = selectId;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Lowercased so matching ignores case on both sides.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<objPromoDeals> list = lst;

            int count = list.size();
            // Sized to the full list, the most rows the result can hold.
            final ArrayList<objPromoDeals> nlist = new ArrayList<objPromoDeals>(count);

            String name;
            String reference;

            for (int i = 0; i < count; i++) {
                name = lst.get(i).getName();
                reference = lst.get(i).getExternalReference();

                // Example: "sum" matches a name "Summer Deal"; an empty string matches every entry
                // because any string contains "".
                if (name.toLowerCase().contains(filterString) || reference.toLowerCase().contains(filterString)) {
                    nlist.add(lst.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The new list replaces the shown rows while lst keeps the full data for the next
            // filter.
            filteredlst = (ArrayList<objPromoDeals>) results.values;
            notifyDataSetChanged();
        }

    }

}
