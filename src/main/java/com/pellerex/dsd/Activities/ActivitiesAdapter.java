/*
 * Binds the survey rows of the activity list and opens a survey screen for a tapped row. getView
 * fills each row, shows the ivActivities icon only for completed rows and attaches a click
 * listener to btOpen. The listener copies the row's id, name and previous values, plus its type,
 * into shared fields, and startGraphActivity then reads those fields into intent extras, so they
 * must be set before each launch. Type P or A opens ActivitiesProduct, and C opens
 * ActivitiesCustomer.
 */
package com.pellerex.dsd.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.R;

import java.util.Collections;
import java.util.List;

public class ActivitiesAdapter extends BaseAdapter {

    private Context current_context;
    private LayoutInflater mLayoutInflater;
    List<clSActivity> list = Collections.emptyList();
    private CommonFunction cm = new CommonFunction();
    /**
     * The listener and startGraphActivity share these fields, so they hold the last tapped row,
     * not the row being drawn; Iscomplete is overwritten on every bind.
     */
    private long surveyId = 0,Iscomplete=0;
    private String surveyType="",surveyName="",previousValues="";

    private static class ViewHolder {
        protected TextView txtId;
        protected TextView txtName;
        protected ImageView ivActivities;
        protected ImageView btOpen;
        /**
         * This is the position last bound into this reused view, so a tap acts on the current row
         * rather than the one the view was first made for.
         */
        int ref;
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

    // call the activity list to the adapter
    public ActivitiesAdapter(Context ctx, List<clSActivity> data) {

        current_context = ctx;
        list = data;

        mLayoutInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A row is inflated and its children are looked up only for a new view; after that the
        // holder travels in the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mLayoutInflater.inflate(R.layout.activities_rows,
                    null);

            holder.txtId = (TextView) convertView.findViewById(R.id.txtId);
            holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
            holder.ivActivities = (ImageView) convertView.findViewById(R.id.ivActivities);
            holder.btOpen = (ImageView) convertView.findViewById(R.id.btOpen);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String activityId = null;
        // A position past the list end or a null name skips binding, which leaves a reused view
        // showing its old contents.
        try {
            activityId = list.get(position).getName();
        } catch (IndexOutOfBoundsException e) {
            activityId = null;
        }

        if (activityId != null && holder.txtId != null) {
            try {
                holder.ref = position;
                holder.txtId.setText(String.valueOf(list.get(position).getId()));
                holder.txtName.setText(String.valueOf(list.get(position).getName()));

                Iscomplete = list.get(position).getIsComplete();

                // Zero hides the icon but keeps its space, while any other value, e.g. 1, shows
                // it.
                if(Iscomplete == 0){
                    holder.ivActivities.setVisibility(View.INVISIBLE);
                }else{
                    holder.ivActivities.setVisibility(View.VISIBLE);
                }

                // The button is enabled again on every bind because a tap disables it and the view
                // may be reused for another row.
                holder.btOpen.setEnabled(true);
                final ViewHolder holder1 = holder;
                holder1.btOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Disabling the button stops further taps on this row from starting the
                        // screen again until the row is bound again.
                        holder1.btOpen.setEnabled(false);
                        surveyId = list.get(holder1.ref).getId();
                        surveyName = list.get(holder1.ref).getName();
                        previousValues = list.get(holder1.ref).getPreviousValues();

                        // The P check stands apart from the A/C chain, but a type matches at most
                        // one string, so at most one screen opens. Any other type opens nothing
                        // and leaves the button disabled.
                        if(list.get(holder1.ref).getType().equals("P")){
                            surveyType = "P";
                            startGraphActivity(ActivitiesProduct.class);
                        }
                        if(list.get(holder1.ref).getType().equals("A")){
                            surveyType = "A";
                            startGraphActivity(ActivitiesProduct.class);
                        }else if(list.get(holder1.ref).getType().equals("C")){
                            surveyType = "C";
                            startGraphActivity(ActivitiesCustomer.class);
                        }
                    }
                });
            } catch (Exception e) {
                // An exception during binding shows as a long toast instead of leaving getView.
                Toast.makeText(current_context, "Error 004 " + e.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }
        return convertView;
    }

    private void startGraphActivity(@SuppressWarnings("rawtypes") Class cls) {
        Intent myIntent = new Intent(current_context, cls);
        myIntent.putExtra("surveyId", String.valueOf(surveyId));
        myIntent.putExtra("surveyType", surveyType);
        myIntent.putExtra("surveyName", surveyName);
        myIntent.putExtra("PreviousValues", previousValues);

        current_context.startActivity(myIntent);

        Config config = new Config();
        // The cast assumes the constructor's context is an Activity, and it is reached only when
        // process kill is on.
        if (config.GetProcessKill())
            ((Activity) current_context).finish();
    }
}
