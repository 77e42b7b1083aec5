/*
 * Lists vehicle-check entries, each either a heading (id 0) that shows its classification name or
 * a question with Yes and No radio buttons. Clicking a button writes 1 or 0 into that entry's
 * value in the shared list, and the caller later reads the answers back through getList. Because
 * every position has its own view type, ListView only reuses a row view for the same position, so
 * a holder's ref always points at the entry its view was first built for.
 */
package com.pellerex.dsd.vehicle_check;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.R;

import java.util.Collections;
import java.util.List;

public class VehiclesCheckQuestionAdapter extends BaseAdapter {
    /**
     * This list is replaced by the constructor argument; getList returns that same list, which
     * holds the values set by the radio buttons.
     */
    List<clsVehicleCheckList> list = Collections.emptyList();
    private Context context;
    private CommonFunction cm = new CommonFunction();
    private String translateYes = "", translateNo = "";

    public VehiclesCheckQuestionAdapter(Context c, List<clsVehicleCheckList> list) {
        this.context = c;
        this.list = list;
        // The Yes and No labels are translated once here and reused for every question row.
        this.translateYes = cm.GetTranslation(context, "Yes");
        this.translateNo = cm.GetTranslation(context, "No");
    }

    // Each row gets its own view type so heading rows are never recycled as question rows
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        // getItem always returns null and getItemId always returns 0; callers reach the entries
        // through getList instead.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Clamped to at least 1, because ListView rejects a view type count below one, which would
        // happen with an empty list.
        return Math.max(1, getCount());
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        String HeaderName = null;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A row is inflated only when no convertView is given; otherwise the holder stored in
            // the view's tag is reused.
            convertView = inflator.inflate(R.layout.vehiclescheck_question_rows, null, true);
            holder.txtId = (TextView) convertView.findViewById(R.id.txtId);
            holder.txtQuestion = (TextView) convertView.findViewById(R.id.txtQuestion);

            holder.rbYes = (RadioButton) convertView.findViewById(R.id.rbYes);
            holder.rbNo = (RadioButton) convertView.findViewById(R.id.rbNo);
            holder.rgRadio = (RadioGroup) convertView.findViewById(R.id.rgRadio);
            holder.llRows = (LinearLayout) convertView.findViewById(R.id.llRows);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        // A position past the end of the list leaves HeaderName null, and the row is then returned
        // without being bound.
        try {
            HeaderName = list.get(position).getClassificationName();
        } catch (IndexOutOfBoundsException e) {
            HeaderName = null;
        }

        try {
            if ((HeaderName != null) && (holder.txtId != null)) {
                // ref records which list entry this holder's click listeners update; the listeners
                // read it when clicked, not when created.
                holder.ref = position;
                long id = list.get(position).getId();
                // An id of 0 marks a heading entry that the activity inserts whenever the
                // classification changes.
                if (id == 0) {
                    // Heading row: shows the classification name without answer buttons
                    holder.txtQuestion.setText(String.valueOf(list.get(position).getClassificationName()));
                    holder.txtQuestion.setTextColor(Utilities.getAttributeColor(context, R.attr.PrimaryTblRowTxtColor));
                    holder.txtQuestion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    holder.rgRadio.setVisibility(View.GONE);
                    holder.llRows.setBackgroundColor(Utilities.getAttributeColor(context, R.attr.PrimaryTblBodyBgColor));
                } else {
                    holder.txtId.setText(String.valueOf(id));
                    holder.txtQuestion.setText(String.valueOf(list.get(position).getQuestion()));

                    holder.rbYes.setText(translateYes);
                    holder.rbNo.setText(translateNo);
                    // A value of 1 checks Yes and any other value checks No, so every question row
                    // shows one button as selected.
                    if (list.get(holder.ref).getValue() == 1) {
                        holder.rbYes.setChecked(true);
                    } else {
                        holder.rbNo.setChecked(true);
                    }
                    // The anonymous listeners need a final reference to the holder.
                    final ViewHolder holderRef = holder;
                    holder.rbYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The answer goes into the list entry rather than the view, so it
                            // survives scrolling and is what the save step reads.
                            list.get(holderRef.ref).setValue(1);
                        }
                    });

                    holder.rbNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            list.get(holderRef.ref).setValue(0);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any failure while binding is shown as a toast, and the row view is still returned.
            Toast.makeText(context, "Error 004 " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return convertView;
    }

    private static class ViewHolder {
        int ref;
        protected TextView txtId, txtQuestion;
        protected RadioButton rbYes, rbNo;
        protected RadioGroup rgRadio;
        protected LinearLayout llRows;
    }

    /**
     * Returns the list passed to the constructor, including the values written by the radio
     * buttons.
     */
    public List<clsVehicleCheckList> getList() {
        return list;

    }
}
