/*
 * Turns a list of asset history entries into asset_view_row rows showing status, creator name and
 * a reformatted creation time. getView reuses recycled rows through a ViewHolder stored as the
 * view's tag and reads entries straight from the list.
 */
package com.pellerex.dsd;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.objects.objAssetHistory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AssetHistoryAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<objAssetHistory> lst;
    private Context current_context;

    public AssetHistoryAdapter(Context context, List<objAssetHistory> lst) {
        this.current_context = context;
        this.lst = lst;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return lst.size();

    }

    @Override
    public Object getItem(int position) {
        // Always returns null, and getItemId always 0; getView reads rows from lst by position
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // A new row is inflated and its three text views looked up once; recycled rows take them
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.asset_view_row, null);

            holder.txtCreatedDate = (TextView) convertView.findViewById(R.id.txtCreatedDate);
            holder.txtCreatedBy = (TextView) convertView.findViewById(R.id.txtCreatedBy);
            holder.txtStatus = (TextView) convertView.findViewById(R.id.txtStatus);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        String AssestValue = null;
        // AssestValue only guards the position: out of range it stays null, and the row is
        // returned unbound, keeping whatever a recycled view showed.
        try {
            AssestValue = String.valueOf(lst.get(position).Id);

        } catch (IndexOutOfBoundsException expt) {

        }
        if (!(AssestValue == null) && !(holder.txtStatus == null)) {
            try {

                holder.ref = position;

                holder.txtStatus.setText(lst.get(position).StatusName);

                holder.txtCreatedBy.setText(lst.get(position).CreatedByName);

                // Converts a 24-hour "yyyy-MM-dd HH:mm:ss" string to day-month-two-digit-year with
                // a 12-hour clock, e.g. time 14:05:09 becomes 02:05:09 PM.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yy hh:mm:ss a");
                Date oneWayTripDate = inputFormat.parse(lst.get(position).CreatedDate);
                String sDate = outputFormat.format(oneWayTripDate);

                holder.txtCreatedDate.setText(sDate);


            } catch (Exception expt) {
                // A parse failure is logged and toasted as "Error 004"; status and creator set
                // above stay on the row.
                Log.e("DSD", "Available Adapter : " + expt.getMessage());
                Toast.makeText(this.current_context, "Error 004 " + expt.getMessage(), Toast.LENGTH_LONG).show();
            }

        }


        return convertView;
    }

    private static class ViewHolder {
        protected TextView txtStatus;
        protected TextView txtCreatedBy;
        protected TextView txtCreatedDate;
        long ref;
    }
}
