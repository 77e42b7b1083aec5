/*
 * Renders each customer alert as a list row with its name, type, a description preview, and a line
 * giving the date and author. The row whose Id matches the selectId given to setSelectId is
 * highlighted. Rows are recycled through a ViewHolder kept in the view tag. Hidden txtUniqueId and
 * txtType views carry the alert's unique id and type so that CusAlertFrg's click handler can read
 * them from the clicked view.
 */
package com.pellerex.dsd.CustomerAlert;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.R;

import java.util.Collections;
import java.util.List;

public class CusAlertFrgAdapter extends BaseAdapter {
    /**
     * Starts empty and is replaced by the constructor's list; getCount returns its size.
     */
    List<ClsCustomerAlert> list = Collections.emptyList();
    private LayoutInflater mLayoutInflater;
    private Context current_context;
    private CommonFunction cm = new CommonFunction();
    private long selectId = 0;
    /**
     * Translated "Type" label, looked up once in the constructor and set on every row.
     */
    private String langType = "";

    public CusAlertFrgAdapter(Context context, List<ClsCustomerAlert> list) {
        current_context = context;
        this.list = list;
        langType = cm.GetTranslation(current_context,"Type");
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns null, and getItemId returns 0. Row data is read from the list by position, and
     * clicks read the row's TextViews.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;

        // A null view means no recycled row is available, so a row is inflated and its child views
        // are cached in a ViewHolder. Otherwise the cached holder is reused.
        if(view == null){
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.cus_alert_frg_rows, null);
            holder.txtUniqueId = (TextView) view.findViewById(R.id.txtUniqueId);
            holder.txtName = (TextView) view.findViewById(R.id.txtName);
            holder.txtType = (TextView) view.findViewById(R.id.txtType);
            holder.txtTypeName = (TextView) view.findViewById(R.id.txtTypeName);
            holder.txtDescription = (TextView) view.findViewById(R.id.txtDescription);
            holder.txtDate = (TextView) view.findViewById(R.id.txtDate);
            holder.txtId = (TextView) view.findViewById(R.id.txtId);
            holder.llRows = (LinearLayout) view.findViewById(R.id.llRows);
            holder.tvType = (TextView) view.findViewById(R.id.tvType);

            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        // An index outside the list leaves stringItem null, and so does a null Name. In either
        // case the view is returned without being filled.
        String stringItem = null;
        try{
            stringItem = list.get(i).Name;
        }catch (IndexOutOfBoundsException e){};

        if(stringItem != null) {

            if (holder.txtId != null) {

                try {
                    // The selected row gets lightgrey and every other row grey. Both branches set
                    // a color because a recycled view keeps its previous one.
                    if(selectId == list.get(i).Id){
                        holder.llRows.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    }
                    else {
                        holder.llRows.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    }
                    holder.tvType.setText(langType);
                    // The unique id and type written here are what CusAlertFrg reads back when the
                    // row is clicked.
                    holder.txtUniqueId.setText(String.valueOf(list.get(i).UniqueId));
                    holder.txtName.setText(String.valueOf(list.get(i).Name));
                    holder.txtTypeName.setText(String.valueOf(list.get(i).TypeName));
                    holder.txtType.setText(String.valueOf(list.get(i).Type));
                    holder.txtId.setText(String.valueOf(list.get(i).Id));
                    String dateFormate = list.get(i).Date;
                    // The stored date is converted for display and followed by the translated word
                    // "by" and the creator's name.
                    String date = Utilities.changeDbDateToDisplayDate(dateFormate,true,true)
                            +" "+cm.GetTranslation(current_context,"by")+" "+list.get(i).CreatedBy;
                    holder.txtDate.setText(date);
                    String description = list.get(i).Description;
                    // Descriptions of 128 characters or more are cut to their first 128 and get
                    // "..." added. A 200-character description shows 128 characters plus the dots,
                    // and one of exactly 128 also gets the dots. A 127-character description is
                    // shown in full.
                    if(description.length() >= 128){
                        description = description.substring(0,128);
                        holder.txtDescription.setText(description+"...");
                    }else{
                        holder.txtDescription.setText(list.get(i).Description);
                    }

                } catch (Exception e) {
                    Log.e("DSD", "Top 10 Order Adapter : " + e.getMessage());
                    Toast.makeText(current_context, "Error 004 " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
        return view;
    }
    private static class ViewHolder{

        protected TextView tvType;
        protected TextView txtName;
        protected TextView txtType;
        protected TextView txtTypeName;
        protected TextView txtDescription;
        protected TextView txtDate;
        protected TextView txtId;
        protected TextView txtUniqueId;
        protected LinearLayout llRows;
    }

    /**
     * Only stores the id. CusAlertFrg calls notifyDataSetChanged afterwards so that the rows
     * redraw with the new highlight.
     */
    public void setSelectId(long selectId) {
        this.selectId = selectId;
    }
}
