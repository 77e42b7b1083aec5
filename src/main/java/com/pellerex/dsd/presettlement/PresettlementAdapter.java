/*
 * Binds a list of pre-settlement records to rows that show SKU, name and value. Rows are inflated
 * once and then recycled through a ViewHolder stored in each row's tag. getItem and getItemId
 * return null and 0 for every position, so only getCount and getView depend on the list.
 */
package com.pellerex.dsd.presettlement;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.dsd.R;

import java.util.ArrayList;
import java.util.List;

public class PresettlementAdapter extends BaseAdapter {

    Context current_context;
    private LayoutInflater mLayoutInflater;
    private List<clsPresettlement> lst = new ArrayList<clsPresettlement>();

    public PresettlementAdapter(Context context, List<clsPresettlement> lst) {
        this.current_context = context;
        // Stores the caller's list reference rather than a copy, so getCount and getView read
        // whatever that list holds at the time they are called.
        this.lst = lst;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return lst.size();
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
    public View getView(int position, View currentView, ViewGroup parent) {
        ViewHolder vh;

        // A row is inflated only when there is no recycled view; its holder is attached with
        // setTag so later reuse skips the findViewById lookups.
        if(currentView == null){
            vh = new ViewHolder();
            currentView = mLayoutInflater.inflate(R.layout.frg_presettle_row, null);

            vh.tvSKU = (TextView) currentView.findViewById(R.id.tvSKU);
            vh.tvName = (TextView) currentView.findViewById(R.id.tvName);
            vh.tvValue = (TextView) currentView.findViewById(R.id.tvValue);

            currentView.setTag(vh);

        }else{
            vh = (ViewHolder) currentView.getTag();
        }

        // Binding is skipped when the row layout has no tvSKU.
        if(vh.tvSKU != null){
            try{
                vh.tvSKU.setText(lst.get(position).getSKU());
                vh.tvName.setText(lst.get(position).getName());
                vh.tvValue.setText(String.valueOf(lst.get(position).getValue()));

            } catch(Exception ex){
                Log.e("DSD", "My Customer Call Adapter : " + ex.getMessage());
                Toast.makeText(current_context, "Error 001 " + ex.getMessage(), Toast.LENGTH_LONG).show();

            }
        }

        return currentView;
    }

    private static class ViewHolder {
        protected TextView tvSKU;
        protected TextView tvName;
        protected TextView tvValue;
    }

}
