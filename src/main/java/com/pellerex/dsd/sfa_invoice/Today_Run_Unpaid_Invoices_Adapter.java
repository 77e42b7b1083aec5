/*
 * Shows unpaid invoices as rows the user can select, and tracks which rows are selected. Selection
 * is held in each clsInvoiceData's isSelect flag. setSelectId flips that flag for matching ids,
 * and getView paints selected rows light grey and the others grey. getSelectCollectionList
 * collects the selected ids into one string. setSelectId does not notify the view, so the new
 * colours appear only when the list is next redrawn.
 */
package com.pellerex.dsd.sfa_invoice;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.R;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Today_Run_Unpaid_Invoices_Adapter extends BaseAdapter {
    //Region Object Declaration Section

    private Context current_context;
    /**
     * The constructor replaces this empty default. A null list makes getCount and both selection
     * methods throw.
     */
    List<clsInvoiceData> list = Collections.emptyList();

    private LayoutInflater mLayoutInflater;
    private CommonFunction cm = new CommonFunction();
    private long selectId = 0;

    //endregion

    //region Constructor implement Section

    public Today_Run_Unpaid_Invoices_Adapter(Context context, List<clsInvoiceData> list) {
        current_context = context;
        this.list = list;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //endregion

    //region Override method section

    @Override
    public int getCount() {
        return (list.size());
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return null and 0 for every position. Rows are identified through
        // the item's own id instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.today_run_unpaid_invoices_row, null);
            holder.colId = (TextView) convertView.findViewById(R.id.colId);
            holder.colInvoiceDate = (TextView) convertView.findViewById(R.id.colInvoiceDate);
            holder.colInvoiceNumber = (TextView) convertView.findViewById(R.id.colInvoiceNumber);
            holder.colTotalAmount = (TextView) convertView.findViewById(R.id.colTotalAmount);
            holder.colPaidAmount = (TextView) convertView.findViewById(R.id.colPaidAmount);
            holder.colPendingAmount = (TextView) convertView.findViewById(R.id.colPendingAmount);
            holder.colExceededAmount = (TextView) convertView.findViewById(R.id.colExceededAmount);
            holder.colExceededPercent = (TextView) convertView.findViewById(R.id.colExceededPrecent);
            holder.colDueDate = (TextView) convertView.findViewById(R.id.colDueDate);

            // The holder is stored as the tag so that the else branch can recover it when the view
            // is recycled.
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // A row is drawn only when its position is in range. An out-of-range position leaves
        // the recycled view's previous content.
        String tTotal = null;
        try {
            tTotal = String.valueOf(list.get(position).getDate());
        } catch (IndexOutOfBoundsException e) {
            tTotal = null;
        }

        if ((tTotal != null) && (holder.colId != null)) {
            try {
                // Both branches set every column's background. Without that, a recycled row would
                // keep the colour of the invoice it showed before.
                if(list.get(position).getIsSelect()){
                    holder.colId.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colInvoiceDate.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colInvoiceNumber.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colTotalAmount.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colPaidAmount.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colPendingAmount.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colExceededAmount.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colExceededPercent.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                    holder.colDueDate.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
                }
                else{
                    holder.colId.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colInvoiceDate.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colInvoiceNumber.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colTotalAmount.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colPaidAmount.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colPendingAmount.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colExceededAmount.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colExceededPercent.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                    holder.colDueDate.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
                }

                holder.colId.setText(String.valueOf(list.get(position).getId()));
                holder.colInvoiceDate.setText(String.valueOf(list.get(position).getDate()));
                holder.colInvoiceNumber.setText(list.get(position).getInvoiceNumber());
                holder.colDueDate.setText(String.valueOf(list.get(position).getDueDate()));

                // All four money columns pass through Utilities.converterIntoCurrencyFormat, so
                // they share one format.
                holder.colTotalAmount.setText(Utilities.converterIntoCurrencyFormat(list.get(position).getTotalAmount()));
                holder.colPaidAmount.setText(Utilities.converterIntoCurrencyFormat(list.get(position).getTotalPaid()));
                String temp = Utilities.converterIntoCurrencyFormat(list.get(position).getTotalPending());
                holder.colPendingAmount.setText(temp);
                holder.colExceededAmount.setText(Utilities.converterIntoCurrencyFormat(list.get(position).getExceededAmount()));
                // Locale.US fixes a dot as the decimal separator and two decimals whatever the
                // device locale: 7.5 becomes "7.50%".
                temp = String.format(Locale.US, "%.2f", list.get(position).getExceededPercent())+"%";
                holder.colExceededPercent.setText(temp);
            } catch (Exception e) {
                // Any failure while binding is caught here, so one bad row does not stop the list
                // from drawing. The columns set before the failure keep their new values.
                Log.e("DSD", "Top 10 Order Adapter : " + e.getMessage());
                Toast.makeText(this.current_context, "Error 004 " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        return convertView;
    }

    //endregion

    public  String getSelectCollectionList(){
        // Selected ids are joined in list order, each followed by a comma. With ids 4 and 9
        // selected the result is "4,9,", and with none selected it is the empty string, so callers
        // must handle the trailing comma.
        String selectVal = "";
        int len = list.size();
        for (int i =0; i<len; i++){
            clsInvoiceData invoiceData = list.get(i);
            if(invoiceData.getIsSelect()){
                selectVal += invoiceData.getId()+",";
            }
        }
        return selectVal;
    }

    public void setSelectId(long selectId) {
        this.selectId = selectId;
        int len = list.size();
        for (int i =0; i<len; i++){
            clsInvoiceData invoiceData = list.get(i);
            // The flag is toggled, not set. Calling twice with the same id restores the old state,
            // every item sharing that id flips together, and an id that matches nothing changes
            // nothing.
            if(invoiceData.getId() == selectId){
                invoiceData.setIsSelect(!invoiceData.getIsSelect());
            }
        }
    }

    /**
     * Caches the row's nine column views so that a recycled row is bound without looking them up
     * again.
     */
    private static class ViewHolder {
        protected TextView colId;
        protected TextView colInvoiceDate;
        protected TextView colInvoiceNumber;
        protected TextView colTotalAmount;
        protected TextView colPaidAmount;
        protected TextView colPendingAmount;
        protected TextView colExceededAmount;
        protected TextView colExceededPercent;
        protected TextView colDueDate;
    }
}
