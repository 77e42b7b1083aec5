/*
 * Binds a list of promo products to editable rows, one per item, showing id, name, SKU, group
 * number and an editable quantity. Each row reuses a ViewHolder, and a TextWatcher writes every
 * quantity edit back into the item at the row's current position. As a result, the list handed to
 * the constructor ends up holding the user's quantities. PromoDiscountDialog reads that list back
 * through get_currentList when OK is pressed.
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

public class PromoDiscountAdapter extends BaseAdapter {

    /**
     * Caches a row's views. ref is the list position the row currently shows and watcher is the
     * listener attached to colQty; both are replaced on each bind.
     */
    private static class ViewHolder {
        TextView colId;
        TextView colName;
        TextView colSku;
        TextView colGno;
        EditText colQty;
        int ref;
        TextWatcher watcher;
    }

    private final Context current_context;
    private LayoutInflater mLayoutInflater;
    /**
     * Replaced by the constructor argument; edits are made on that same list object.
     */
    private List<clsPromoProductsList> filteredlst = new ArrayList<>();

    PromoDiscountAdapter(Context context, List<clsPromoProductsList> lst) {
        current_context = context;
        filteredlst = lst;
        mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return filteredlst.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder holder ;
        // A null view means there is no row to recycle, so a new one is inflated and its views are
        // cached in the tag; otherwise the cached holder is reused.
        if (view == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.sfaorderpromodiscountrow, null);
            holder.colId = (TextView) view.findViewById(R.id.colId);
            holder.colName = (TextView) view.findViewById(R.id.colName);
            holder.colSku = (TextView) view.findViewById(R.id.colSku);
            holder.colQty = (EditText) view.findViewById(R.id.colQty);
            holder.colGno = (TextView) view.findViewById(R.id.colGno);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String stringItem = null;
        try
        {
            stringItem = filteredlst.get(position).getName();
        }
        catch (IndexOutOfBoundsException e) { }

        try
        {
            if (stringItem != null) {
                if (holder.colId != null) {

                    holder.ref = position;
                    holder.colId.setText(String.valueOf(filteredlst.get(position).getPromoProductId()));
                    holder.colName.setText(filteredlst.get(position).getName());
                    holder.colSku.setText(filteredlst.get(position).getSku());
                    // Detaching the previous watcher keeps one listener per row; without it, each
                    // rebind would add another, and all of them would fire on every edit and on
                    // the setText below.
                    if (holder.watcher != null) {
                        holder.colQty.removeTextChangedListener(holder.watcher);
                    }
                    holder.colQty.setText(String.valueOf(filteredlst.get(position).getQty()));
                    holder.colGno.setText(String.valueOf(filteredlst.get(position).getGroupId()));

                    // The watcher reads holder.ref when the text changes, not when the watcher was
                    // created, so it updates the item the row shows at that moment.
                    holder.watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                        }

                        @Override
                        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                            try
                            {
                                // Empty text stores 0. Text that Float.parseFloat rejects, such as
                                // "abc" or a lone ".", is replaced with 0.00; that setText fires
                                // this watcher again, which then stores 0.
                                if ((s.length() > 0 ))
                                {
                                    float qty = Float.parseFloat(holder.colQty.getText().toString());
                                    filteredlst.get(holder.ref).setQty(qty);
                                }else{
                                    filteredlst.get(holder.ref).setQty(0);
                                }
                            }
                            catch (Exception ex) {
                                holder.colQty.setText("0.00");
                                holder.colQty.setText("0.00");
                            }
                        }

                        @Override
                        public void afterTextChanged(final Editable s) {
                        }
                    };
                    holder.colQty.addTextChangedListener(holder.watcher);

                }
            }
        }catch (Exception e) {
            Log.e("DSD", "Active Promo Adapter : " + e.getMessage());
            Toast.makeText(current_context, "Error 004 " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return view;
    }

    /**
     * Returns the same list the adapter was built with, carrying every quantity the user entered.
     */
    public List<clsPromoProductsList> get_currentList() {
        return this.filteredlst;
    }
}
