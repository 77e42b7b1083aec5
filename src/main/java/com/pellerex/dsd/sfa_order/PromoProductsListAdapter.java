/*
 * Shows promo products from a map keyed by Long id, with name, SKU, group id and an editable
 * quantity on each row, and can narrow the shown rows to chosen group ids. The constructor copies
 * the map's entries into mData, the full set, and fData, the shown set. getView reads fData, the
 * filter rebuilds fData from mData, and quantity edits are written into the map's value objects,
 * which getValue returns. selectGroupId only stores the group list, so it must be called before
 * filter(...) for a new selection to affect the rows.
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.dsd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PromoProductsListAdapter extends BaseAdapter implements Filterable
{
    /**
     * Raw list of Map.Entry objects holding every entry. It is filled only in the constructor and
     * is the source for each filtering pass.
     */
    private final ArrayList mData;
    /**
     * Entries currently displayed. publishResults replaces this list, and getCount and getItem
     * index into it.
     */
    private ArrayList fData = new ArrayList();
    private LayoutInflater mLayoutInflater;
    private final Context current_context;
    private String resultLogic = "";
    private ItemFilter mFilter = new ItemFilter();
    /**
     * A null or empty list means no narrowing, and every entry is shown.
     */
    private List<Integer> selectGroupId = new ArrayList<>();
    /**
     * The caller's map itself. Edited quantities are set on its value objects and read back
     * through getValue.
     */
    private HashMap<Long, clsPromoProductsList> map;

    public PromoProductsListAdapter(Context context, HashMap<Long, clsPromoProductsList> levelList)
    {
        this.current_context = context;
        this.map = levelList;

        mData = new ArrayList();
        mData.addAll(this.map.entrySet());
        fData.addAll(this.map.entrySet());

        if (levelList != null && !levelList.isEmpty())
        {
            // Takes the first value in HashMap iteration order, which does not follow insertion
            // order.
            List<clsPromoProductsList> vList = new ArrayList<clsPromoProductsList>(map.values());
            clsPromoProductsList ref = vList.get(0);

            if (ref != null)
                resultLogic = ref.getResultLogin();
        }

        mLayoutInflater = (LayoutInflater) current_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount()
    {
        return fData.size();
    }

    /**
     * Positions index fData, the filtered view, while getFilterItem below indexes mData, the full
     * set.
     */
    public Map.Entry<Long, clsPromoProductsList> getItem(int position)
    {
       return (Map.Entry) fData.get(position);
    }

    private Map.Entry<Long, clsPromoProductsList> getFilterItem(int i)
    {
        return (Map.Entry) mData.get(i);
    }

    public long getItemId(int position)
    {
        // Always 0, so row ids carry no meaning.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.sfa_order_promo_product_row, null);
            holder.colProductName =  convertView.findViewById(R.id.colProductName);
            holder.colSku =  convertView.findViewById(R.id.colSku);
            holder.colValues = convertView.findViewById(R.id.colValues);
            holder.colGroupId = convertView.findViewById(R.id.colGroupId);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // An out-of-range position yields null, and the row is returned without being rebound.
        Map.Entry<Long, clsPromoProductsList> levelItem = null;
        try
        {
            levelItem = getItem(position);
        } catch (IndexOutOfBoundsException e)
        {
            levelItem = null;
        }
        if (levelItem != null)
        {
            try
            {
                if (holder.colProductName != null)
                {
                    // The map key is stored rather than the position, so edits reach the right
                    // value even after filtering changes which entry sits at a position.
                    holder.ref = levelItem.getKey();
                    holder.colProductName.setText(levelItem.getValue().getName());
                    holder.colSku.setText(levelItem.getValue().getSku());
                    // Detaching first keeps the previous bind's watcher from firing on the setText
                    // below and from piling up next to the new one.
                    if (holder.watcher != null)
                    {
                        holder.colValues.removeTextChangedListener(holder.watcher);
                    }
                    // Formatted with Locale.US to two decimals, e.g. 3 becomes "3.00". The decimal
                    // point is therefore "." on every device, which Float.valueOf accepts.
                    holder.colValues.setText(String.format(Locale.US, "%.2f", levelItem.getValue().getQty()));
                    holder.colGroupId.setText(String.valueOf(levelItem.getValue().getGroupId()));

                    holder.colValues.setSelectAllOnFocus(true);

                    final ViewHolder holder1 = holder;
                    holder.watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        @Override
                        public void afterTextChanged(Editable s) {}

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count)
                        {
                            clsPromoProductsList ref = map.get(holder1.ref);

                            try
                            {
                                // Clearing the field writes "0.00". That nested onTextChanged
                                // parses 0 and stores it, and then the outer call stores 0 again.
                                if (s.length() > 0)
                                {
                                    float qty = Float.valueOf(holder1.colValues.getText().toString());
                                    ref.setQty(qty);
                                }
                                else
                                {
                                    holder1.colValues.setText("0.00");
                                    ref.setQty(0);
                                }
                            }
                            catch (Exception e)
                            {
                                // Unparseable text such as "-" or "1.2.3" is replaced with "0.00",
                                // and the quantity becomes 0.
                                holder1.colValues.setText("0.00");
                                ref.setQty(0);
                            }

                            // Puts the same object back under the same key, so the map's keys and
                            // size are unchanged.
                            map.put(holder1.ref, ref);
                        }
                    };
                    holder.colValues.addTextChangedListener(holder.watcher);

                    // setOnFocusChangeListener replaces any earlier listener. On focus loss, text
                    // that does not parse is reset to "0.00" and 0; valid text was already stored
                    // by the watcher.
                    holder.colValues.setOnFocusChangeListener(new View.OnFocusChangeListener()
                    {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus)
                        {
                            if (!hasFocus)
                            {
                                clsPromoProductsList ref = map.get(holder1.ref);
                                try
                                {
                                    Float.valueOf(holder1.colValues.getText().toString());
                                }
                                catch (Exception e)
                                {
                                    holder1.colValues.setText("0.00");
                                    ref.setQty(0);
                                    map.put(holder1.ref, ref);
                                }
                            }
                            else
                            {
                                holder1.colValues.setSelectAllOnFocus(true);
                            }
                        }
                    });
                } //close if for holder not null
            } catch (Exception e)
            {
                Log.e("DSD", "Available Adapter : " + e.getMessage());
                Toast.makeText(current_context, "Error 004 " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        return convertView;
    }

    public Filter getFilter() { return mFilter; }

    private class ItemFilter extends Filter {

        /**
         * Entries are chosen only by group id; the constraint text plays no part in which entries
         * are kept.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();

            ArrayList nlist = new ArrayList();

            if (selectGroupId != null)
            {
                if (selectGroupId.size() == 0)
                {
                    nlist.addAll(mData);
                }
                else
                {
                    Map.Entry<Long, clsPromoProductsList> filterableItem;
                    // For selectGroupId [2, 5], an entry in group 5 is kept and one in group 3 is
                    // dropped. A group id listed twice adds its entries twice.
                    for (int i = 0; i < mData.size(); i++)
                    {
                        filterableItem = getFilterItem(i);
                        long mGId = filterableItem.getValue().getGroupId();

                       for (Integer sId : selectGroupId)
                       {
                           // The Integer is unboxed and widened to long, so the ids are compared
                           // by value rather than by reference.
                           if (sId == mGId)
                           {
                               nlist.add(filterableItem);
                           }
                       }
                    }
                }
            }
            else
            {
                nlist.addAll(mData);
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            // Filter runs this on the UI thread after performFiltering. It swaps in the new shown
            // list and redraws the rows.
            fData = (ArrayList)results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the reference only; the rows change on the next filter(...) call.
     */
    public void selectGroupId(List<Integer> sId)
    {
        selectGroupId = sId;
    }

    /**
     * Returns the constructor's map with quantities as edited in the rows.
     */
    public HashMap<Long, clsPromoProductsList> getValue()
    {
        return map;
    }

    private static class ViewHolder
    {
        protected TextView colProductName;
        protected TextView colSku;
        protected TextView colValues;
        protected TextView colGroupId;
        /**
         * Map key of the entry the row shows, read by the watcher and the focus listener.
         */
        long ref;
        TextWatcher watcher;
    }
}
