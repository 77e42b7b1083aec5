/*
 * Binds a list of objNotes to list rows from action_notes_frg_rows, reusing inflated rows through
 * a ViewHolder stored as the view's tag. Each bind fills Id, Name and Description. It colours the
 * row lightgrey when its Id equals the value given to setSelectId, and grey otherwise. getItem
 * returns null and getItemId returns 0 for every position, so row data comes only from the list
 * passed to the constructor.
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
import com.pellerex.objects.objNotes;

import java.util.Collections;
import java.util.List;

public class ActionNotesFrgAdapter extends BaseAdapter {

    private Context current_context;
    private LayoutInflater mLayoutInflater;
    /**
     * The constructor replaces this empty default with the caller's list object, so later changes
     * to that list show up after a refresh.
     */
    List<objNotes> list = Collections.emptyList();
    private CommonFunction cm=new CommonFunction();
    /**
     * Id of the highlighted note; stays 0 until setSelectId is called.
     */
    private long selectId=0;

    public ActionNotesFrgAdapter(Context context, List<objNotes> list) {
        this.current_context = context;
        this.list = list;
        mLayoutInflater = (LayoutInflater) current_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        String text = null;
        // Inflates and caches child lookups only for a new row; recycled rows read the holder back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.action_notes_frg_rows, null);
            holder.txtId = (TextView) convertView.findViewById(R.id.txtId);
            holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
            holder.txtDescription = (TextView) convertView.findViewById(R.id.txtDescription);
            holder.llRows = (LinearLayout) convertView.findViewById(R.id.llRows);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An out-of-range position or a null Name leaves the row unbound, keeping whatever a
        // recycled view showed before.
        try {
            text = list.get(position).Name;
        } catch (IndexOutOfBoundsException e) {
        }
        if (text != null) {
            if (holder.txtId != null) {
                try {
                    if (selectId == list.get(position).Id) {
                        holder.llRows.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    }
                    else{
                        holder.llRows.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    }

                    holder.txtId.setText(String.valueOf(list.get(position).Id));
                    holder.txtName.setText(String.valueOf(list.get(position).Name));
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
        protected TextView txtDescription;
        protected LinearLayout llRows;
    }
    /**
     * Takes effect on the next bind; it does not redraw the list itself.
     */
    public void setSelectId(long selectId){
        this.selectId=selectId;
    }
}
