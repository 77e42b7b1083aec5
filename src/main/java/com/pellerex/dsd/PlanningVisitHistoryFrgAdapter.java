/*
 * Binds a list of calls to grid rows that show start date, end date and name. Inflated rows are
 * reused through a ViewHolder kept in each row's tag. getCount follows the list size, and getView
 * reads each call by position straight from the list, then fills or blanks the row.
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

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.objects.clsCalls;

import java.util.ArrayList;
import java.util.List;

public class PlanningVisitHistoryFrgAdapter extends BaseAdapter {

    List<clsCalls> lst = new ArrayList<clsCalls>();
    private LayoutInflater mLayoutInflater;

    private Context current_context;
    private long selectId = 0;
    private CommonFunction cm = new CommonFunction();

    public PlanningVisitHistoryFrgAdapter(Context con, List<clsCalls> lst2) {
        super();
        current_context = con;
        // The caller's list is kept as given, so getCount and getView reflect that list directly.
        lst = lst2;
        mLayoutInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return lst.size();
    }

    /**
     * Returns null for every position; getView reads the list directly instead.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A new row is inflated only when no recycled view is offered, and its text views are
        // looked up once and cached in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.planning_visit_history_frg_row, null);

            viewHolder.colId = (TextView) convertView.findViewById(R.id.colId);
            viewHolder.colStartDate = (TextView) convertView.findViewById(R.id.colStartDate);
            viewHolder.colEndDate = (TextView) convertView.findViewById(R.id.colEndDate);
            viewHolder.colName = (TextView) convertView.findViewById(R.id.colName);

            convertView.setTag(viewHolder);
        } else {
            // A recycled row reuses its holder, so the code below must overwrite or clear every
            // field, or it would show another call's data.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A row is filled only when the call has a non-null name and the layout has colId.
        // When the name is null, the row's text is cleared instead.
        String abValue = null;

        // A position past the end of the list leaves abValue null, which sends the row to the
        // clearing branch.
        try {
            abValue = lst.get(position).getName();
        } catch (IndexOutOfBoundsException ex) {
        }
        if ((abValue != null) && (viewHolder.colId != null)) {
            try {
                viewHolder.colStartDate.setText(lst.get(position).getStartDate());
                viewHolder.colEndDate.setText(lst.get(position).getEndDate());
                viewHolder.colName.setText(lst.get(position).getName());

            } catch (Exception ex) {
                // Errors while setting text are logged and shown in a long toast. The row is
                // returned with whatever text it already had.
                Log.e("DSD", "Top 10 Order Adapter : " + ex.getMessage());
                Toast.makeText(current_context, "Error 004 " + ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else if (viewHolder.colId != null) {
            viewHolder.colStartDate.setText("");
            viewHolder.colEndDate.setText("");
            viewHolder.colName.setText("");
        }

        return convertView;
    }

    private static class ViewHolder {
        protected TextView colId, colStartDate, colEndDate, colName;

    }

}
