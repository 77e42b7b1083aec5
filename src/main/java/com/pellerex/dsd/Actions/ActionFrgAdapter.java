/*
 * Binds a list of clsActions to list rows. It inflates action_frg_rows only when no recycled view
 * is offered, and caches the row's child views in a ViewHolder kept as the view's tag. Each bind
 * colours the row lightgrey when its Id equals the value last given to setSelectId, and grey
 * otherwise. It also translates the field labels through CommonFunction, and hides the
 * customer-name block when the adapter was built with a customer id above 0. getItem and getItemId
 * return no real data, so per-row lookups have to index the caller's list by position.
 */
package com.pellerex.dsd.Actions;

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
import com.pellerex.dsd.R;

import java.util.Collections;
import java.util.List;

public class ActionFrgAdapter extends BaseAdapter {

    private Context current_context;
    private LayoutInflater mLayoutInflater;
    /**
     * Holds the caller's list object itself, not a copy; the empty default is replaced in the
     * constructor.
     */
    List<clsActions> list = Collections.emptyList();
    private CommonFunction cm=new CommonFunction();
    /**
     * Row id to highlight; setSelectId changes it, and the new colour only appears once rows are
     * bound again.
     */
    private long selectId=0;
    /**
     * Above 0, every row hides its customer-name block; 0 or less shows it.
     */
    private long seletedCustomerId=0;
    public ActionFrgAdapter(Context context, List<clsActions> list,long seletedCustomerId) {
        this.current_context = context;
        this.list = list;
        this.seletedCustomerId=seletedCustomerId;
        mLayoutInflater = (LayoutInflater) current_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so AdapterView.getItemAtPosition yields null for these
        // rows.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so click callbacks cannot tell rows apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        String text = null;
        // A null convertView means there is nothing to recycle: inflate a row and look up its
        // children once; otherwise reuse the holder stored in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.action_frg_rows, null);
            holder.txtId = (TextView) convertView.findViewById(R.id.txtId);
            holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
            holder.txtCustomerName = (TextView) convertView.findViewById(R.id.txtCustomerName);
            holder.txtDue = (TextView) convertView.findViewById(R.id.txtDue);
            holder.txtStatus = (TextView) convertView.findViewById(R.id.txtStatus);
            holder.txtDescription = (TextView) convertView.findViewById(R.id.txtDescription);
            holder.llRows = (LinearLayout) convertView.findViewById(R.id.llRows);
            holder.llCustomerName = (LinearLayout) convertView.findViewById(R.id.llCustomerName);
            holder.tvDue = (TextView) convertView.findViewById(R.id.tvDue);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
            holder.tvCustomerName = (TextView) convertView.findViewById(R.id.tvCustomerName);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A position past the end of the list leaves text null, so the view is returned unbound
        // and a recycled view keeps its previous row's values; a null Name has the same effect.
        try {
            text = list.get(position).Name;
        } catch (IndexOutOfBoundsException e) {
        }
        if (text != null) {
            if (holder.txtId != null) {
                try {
                    // For example, after setSelectId(12) only rows whose Id is 12 turn lightgrey.
                    if (selectId == list.get(position).Id) {
                        holder.llRows.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    }
                    else{
                        holder.llRows.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    }
                    holder.tvStatus.setText(cm.GetTranslation(current_context, "Status"));
                    holder.tvDue.setText(cm.GetTranslation(current_context, "Due"));
                    holder.tvCustomerName.setText(cm.GetTranslation(current_context, "OrderTicket_CustomerName"));

                        // The customer name is only shown when the list is not filtered to one customer
                        if(seletedCustomerId>0)
                            holder.llCustomerName.setVisibility(View.GONE);
                        else
                            holder.llCustomerName.setVisibility(View.VISIBLE);

                    // String.valueOf turns a null object field into the text null rather than
                    // throwing.
                    holder.txtId.setText(String.valueOf(list.get(position).Id));
                    holder.txtName.setText(String.valueOf(list.get(position).Name));
                    holder.txtCustomerName.setText(String.valueOf(list.get(position).CustomerName));;
                    holder.txtDue.setText(String.valueOf(list.get(position).DueDate));
                    holder.txtStatus.setText(String.valueOf(list.get(position).StatusName));
                    holder.txtDescription.setText(String.valueOf(list.get(position).Description));
                } catch (Exception e) {
                    Log.e("DSD", "Top 10 Order Adapter : " + e.getMessage());
                    Toast.makeText(current_context, "Error 004 " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }

        return convertView;
    }

    private static class ViewHolder {
        protected TextView txtId;
        protected TextView txtName;
        protected TextView txtCustomerName;
        protected TextView txtDue;
        protected TextView txtStatus;
        protected TextView txtDescription;
        protected TextView tvStatus;
        protected TextView tvDue;
        protected TextView tvCustomerName;
        protected LinearLayout llRows;
        protected LinearLayout llCustomerName;
    }
    /**
     * Only stores the id; the list has to be redrawn, for example through notifyDataSetChanged,
     * before the highlight moves.
     */
    public void setSelectId(long selectId){
        this.selectId=selectId;
    }
}
