/*
 * Lists invoice rows, highlights the rows a user has toggled, and narrows them by a typed search
 * and by one customer. The full list lst and the shown list filteredlst start as the same list.
 * ItemFilter builds a new subset from lst, and publishResults swaps it into filteredlst, which
 * getCount and getView read. setSelectId flips selection flags on items in lst and records a
 * customer id that the next filter pass applies, while getSelectCollectionList reads the flags
 * back from the shown rows only. Both lists hold the same item objects, so a toggle made through
 * lst is seen in filteredlst too.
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
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CollectionRootFrgAdapter extends BaseAdapter implements Filterable {
    /**
     * Full, unfiltered source. Every filter pass starts from it, so rows hidden by one search come
     * back on the next.
     */
    List<clsInvoiceData> lst= Collections.emptyList();
    /**
     * Rows currently displayed. publishResults replaces this list as a whole; it is never edited
     * in place here.
     */
    List<clsInvoiceData> filteredlst=new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private CommonFunction cm = new CommonFunction();
    private Context current_context;
    private long selectId=0;
    /**
     * Customer that filtering is locked to. 0 means no lock, so rows of any customer can match.
     */
    private long selectCustomerId=0;
    private ItemFilter mFilter = new ItemFilter();
    String currencySymbol="";
    /**
     * Default-locale currency formatter for the four money columns, so the symbol and separators
     * follow the device locale.
     */
    NumberFormat format = NumberFormat.getCurrencyInstance();


    /**
     * Keeps the caller's list by reference in both fields. Until a filter runs, the shown rows and
     * the full list are one object, and changes the caller makes to it appear after the next
     * notifyDataSetChanged.
     */
    public CollectionRootFrgAdapter(Context context, List<clsInvoiceData> listValue) {
        current_context = context;
        this.lst =  listValue;
        this.filteredlst =  listValue;
        this.mLayoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return filteredlst.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Caches the eleven column views of a row so that a recycled row skips findViewById. It is
     * stored as the row view's tag.
     */
    private static class ViewHolder {
        protected TextView colId;
        protected  TextView colInvoiceDate;
        protected  TextView colInvoiceNumber;
        protected  TextView colTotalAmount;
        protected  TextView colPaidAmount;
        protected  TextView colPendingAmount;
        protected  TextView colExceededAmount;
        protected  TextView colExceededPercent;
        protected  TextView colDueDate;
        protected TextView colCustomerName;
        protected TextView colCustomerId;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates and looks up views only for a fresh row. A recycled row brings its holder back
        // through the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            currencySymbol= Utilities.getCurrencySymbol();
            convertView =  mLayoutInflater.inflate(R.layout.collection_root_frg_row, null);

            holder.colId = (TextView) convertView.findViewById(R.id.colId);
            holder.colInvoiceDate = (TextView) convertView.findViewById(R.id.colInvoiceDate);
            holder.colInvoiceNumber = (TextView) convertView.findViewById(R.id.colInvoiceNumber);
            holder.colTotalAmount = (TextView) convertView.findViewById(R.id.colTotalAmount);
            holder.colPaidAmount = (TextView) convertView.findViewById(R.id.colPaidAmount);
            holder.colPendingAmount = (TextView) convertView.findViewById(R.id.colPendingAmount);
            holder.colExceededAmount = (TextView) convertView.findViewById(R.id.colExceededAmount);
            holder.colExceededPercent = (TextView) convertView.findViewById(R.id.colExceededPrecent);
            holder.colDueDate = (TextView) convertView.findViewById(R.id.colDueDate);
            holder.colCustomerName = (TextView) convertView.findViewById(R.id.colCustomerName);
            holder.colCustomerId = (TextView) convertView.findViewById(R.id.colCustomerId);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }


        String strData = null;

        // A position past the end of filteredlst, for example after a filter shrank the list,
        // yields null here. The row is then returned as it was, with no new data.
        try
        {
            strData = String.valueOf(filteredlst.get(position).getDate());
        }
        catch(IndexOutOfBoundsException ex)
        {
            strData=null;
        }

        if (strData != null && holder.colId!=null) {
            try {
                final boolean isEnable = filteredlst.get(position).getIsSelect();

                // Both branches set every column, because a recycled row would otherwise keep the
                // highlight of whatever invoice it showed before.
                if (isEnable) {
                    holder.colId.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colInvoiceDate.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colInvoiceNumber.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colTotalAmount.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colPaidAmount.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colPendingAmount.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colExceededAmount.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colExceededPercent.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colDueDate.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colCustomerId.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colCustomerName.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));

                } else{
                    holder.colId.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colInvoiceDate.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colInvoiceNumber.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colTotalAmount.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colPaidAmount.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colPendingAmount.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colExceededAmount.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colExceededPercent.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colDueDate.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colCustomerName.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colCustomerId.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                }

                holder.colId.setText(String.valueOf(filteredlst.get(position).getId()));
                holder.colInvoiceDate.setText(String.valueOf(filteredlst.get(position).getDate()));
                holder.colInvoiceNumber.setText(filteredlst.get(position).getInvoiceNumber());
                holder.colDueDate.setText(String.valueOf(filteredlst.get(position).getDueDate()));
                holder.colCustomerName.setText(String.valueOf(filteredlst.get(position).getCustomerName()));
                holder.colCustomerId.setText(String.valueOf(filteredlst.get(position).getCustomerId()));

                String temp=format.format(filteredlst.get(position).getTotalAmount());
                holder.colTotalAmount.setText(temp);

                temp=format.format(filteredlst.get(position).getTotalPaid());
                holder.colPaidAmount.setText(temp);

                temp=format.format(filteredlst.get(position).getTotalPending());
                holder.colPendingAmount.setText(temp);

                temp=format.format(filteredlst.get(position).getExceededAmount());
                holder.colExceededAmount.setText(temp);

                // The percent uses Locale.US and two decimals whatever the device locale, so 7.5
                // becomes "7.50%".
                temp=String.format(Locale.US,"%.2f", filteredlst.get(position).getExceededPercent())+ "%";
                holder.colExceededPercent.setText(temp);

            }   catch(Exception ex) {
                // Any failure while binding is logged and shown as a toast, and the row may be
                // left partly filled.
                Log.e("DSD", "Top 10 Order Adapter : " +ex.getMessage());
                Toast.makeText(current_context, "Error 004 " + ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        return convertView;
    }

    /**
     * Builds the ids of selected, currently shown rows as a comma-terminated string: selected ids
     * 5 and 9 give "5,9,", and no selection gives "". In that empty case it also clears the
     * customer lock, so the next filter pass may again match every customer. Rows hidden by the
     * filter are not counted even if their flag is set.
     */
    public String getSelectCollectionList()
    {
        String temp="";
        int TotalRecord = filteredlst.size();
        boolean  isSelectValue=false;
        for (int i = 0; i < TotalRecord; i++) {
            if(filteredlst.get(i).getIsSelect())
            {
                isSelectValue=true;
                temp=temp+filteredlst.get(i).getId()+",";
            }
        }
        if(!isSelectValue)
        {
            selectCustomerId=0;
        }
        return temp;
    }

    /**
     * Toggles the selection flag of every item in the full list whose id equals value, so a second
     * call with the same id deselects it. It also records customerId as the filter's customer
     * lock. It neither refilters nor refreshes the view: the caller must call
     * notifyDataSetChanged, and must run the filter again for the lock to take effect.
     */
    public void setSelectId(long value, long customerId) {
        this.selectId = value;
        this.selectCustomerId=customerId;
        int TotalRecord = lst.size();

        for (int i = 0; i <TotalRecord; i++) {
            if(lst.get(i).getId()==value)
            {
                Boolean p=lst.get(i).getIsSelect();
                lst.get(i).setIsSelect(!p);
            }
        }
    }

    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Matches each row of the full list, ignoring case, against its customer name or customer
     * number.
     */
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // An empty constraint matches every name and number, since any string contains the
            // empty string. Only the customer lock then narrows the rows.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();

            final List<clsInvoiceData> list = lst;

            final int count = list.size();
            final ArrayList<clsInvoiceData> nlist = new ArrayList<>(count);

            String filterableString ;
            String filterableNumber;
            for (int i = 0; i < count; i++) {
                filterableString = lst.get(i).getCustomerName();
                filterableNumber = lst.get(i).getCustomerNumber();
                // With the lock at 42 and constraint "ab", a row passes only if its customer id is
                // 42 and its name or number contains "ab" in any case. With the lock at 0, the id
                // test always passes.
                if ((filterableString.toLowerCase().contains(filterString) || (filterableNumber.toLowerCase().contains(filterString)))
                        && (selectCustomerId == list.get(i).getCustomerId() || (selectCustomerId == 0) )){
                    nlist.add(lst.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering always stores an ArrayList in values.
            filteredlst = (ArrayList<clsInvoiceData>) results.values;
            notifyDataSetChanged();
        }
    }
}
