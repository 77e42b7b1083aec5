/*
 * Binds a list of clsPromoPreCondition items to list rows that show product id, name, SKU and
 * group number, with an editable quantity field on each row. getView reuses row views through a
 * ViewHolder kept in the view's tag. It records the row's list index in the holder and swaps the
 * quantity TextWatcher on each bind, so typed quantities are written into the very list objects
 * the caller passed in. get_currentList hands that same list back, so the caller reads the entered
 * quantities from the items it supplied.
 */
package com.pellerex.dsd.sfa_order;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.dsd.R;

import java.util.ArrayList;
import java.util.List;

public class PromoPreConditionAdapter extends BaseAdapter
{
    /**
     * The constructor replaces this empty list with the caller's list rather than a copy, so row
     * edits change the caller's objects directly.
     */
    private List<clsPromoPreCondition> filteredlst = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private final Context current_context;

    PromoPreConditionAdapter(Context context, List<clsPromoPreCondition> list)
    {
        this.current_context = context;
        this.filteredlst = list;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * ref is the list index the row currently shows. The watcher reads it when a key is typed
     * rather than capturing it at bind time, so a recycled row writes to its latest item. watcher
     * is kept so it can be detached on the next bind.
     */
    private static class ViewHolder
    {
        TextView colId;
        TextView colName;
        TextView colSku;
        EditText colQty;
        TextView colGroupNo;
        int ref;
        TextWatcher watcher;
    }

    public int getCount()
    {
        return filteredlst.size();
    }
    /**
     * getItem and getItemId return null and 0 for every position, so data is read through
     * get_currentList instead.
     */
    public Object getItem(int position)
    {
        return null;
    }
    public long getItemId(int position)
    {
        return 0;
    }
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.sfaorderpromoperconditionrow, null);
            holder.colId = convertView.findViewById(R.id.colId);
            holder.colName = convertView.findViewById(R.id.colName);
            holder.colSku = convertView.findViewById(R.id.colSku);
            holder.colQty = convertView.findViewById(R.id.colQty);
            holder.colGroupNo = convertView.findViewById(R.id.colGroupNo);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // The name lookup gates the bind. A position past the list end, or an item whose name is
        // null, leaves the row unbound and returns the view as it was, possibly still showing an
        // earlier item.
        String nodeName = null;
        try
        {
            nodeName = filteredlst.get(position).getName();
        }
        catch (IndexOutOfBoundsException e)
        {
            nodeName = null;
        }

        if (nodeName != null)
        {
            try
            {
                if (holder.colId != null)
                {
                    holder.ref = position;

                    holder.colId.setText(String.valueOf(filteredlst.get(position).getProductId()));
                    holder.colName.setText(filteredlst.get(position).getProductName());
                    holder.colSku.setText(filteredlst.get(position).getSku());
                    holder.colGroupNo.setText(String.valueOf(filteredlst.get(position).getGroupNo()));

                    final ViewHolder holder1 = holder;
                    // Tapping the quantity selects its whole text, so typing replaces the old
                    // value instead of appending to it.
                    holder.colQty.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            holder1.colQty.selectAll();
                        }
                    });

                    // Every bind adds a watcher, so the previous one is removed first. Otherwise a
                    // recycled field would collect watchers, and each keystroke would run all of
                    // them.
                    if (holder.watcher != null)
                    {
                        holder.colQty.removeTextChangedListener(holder.watcher);
                    }
                    // Set before the new watcher is added, so a recycled row shows this item's
                    // quantity and not the one typed in the row it showed before.
                    holder.colQty.setText(String.valueOf(filteredlst.get(position).getEnterQty()));
                    holder.watcher = new TextWatcher()
                    {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after)
                        {
                        }

                        @Override
                        public void afterTextChanged(Editable s)
                        {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count)
                        {
                            try
                            {
                                // Non-empty text goes to setEnterQty, while cleared text resets
                                // the entered quantity to 0.
                                if (s.length() > 0)
                                {
                                    // The whole field text is parsed, e.g. "2.5" gives 2.5f. Text
                                    // such as "." or "-" throws NumberFormatException and falls to
                                    // the catch below.
                                    float qty = Float.valueOf(holder1.colQty.getText().toString());
                                    filteredlst.get(holder1.ref).setEnterQty(qty);
                                }
                                else
                                {
                                    filteredlst.get(holder1.ref).setEnterQty(0);
                                }
                            }
                            catch (Exception e)
                            {
                                // Writing "0.00" re-enters onTextChanged with non-empty text,
                                // which parses to 0 and stores 0 for this item.
                                holder1.colQty.setText("0.00");
                            }
                        }
                    };
                    holder.colQty.addTextChangedListener(holder.watcher);
                } //close if for holder not null
            }
            catch (Exception e)
            {
                // A failure while binding is logged and shown as a toast, and the row is returned
                // partly bound.
                Log.e("DSD", "Active Promo Adapter : " + e.getMessage());
                Toast.makeText(current_context, "Error 004 " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        return convertView;
    }

    /**
     * Returns the adapter's own list, the same object passed to the constructor, with quantities
     * as edited.
     */
    public List<clsPromoPreCondition> get_currentList()
    {
        return this.filteredlst;
    }
}
