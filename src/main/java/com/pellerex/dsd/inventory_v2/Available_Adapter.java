/*
 * Binds inventory rows (name, SKU, barcode, inventory, audit and their difference) to a list whose
 * audit column can be edited in place or through a dialog. Two lists are kept: lstInv is the full
 * set and filteredlstInv holds the rows shown. They start as the same list, and ItemFilter,
 * refresh and the dialog's OK button replace only the shown one, while both keep holding the same
 * clsInventory objects. Typing in a row's audit field runs a TextWatcher that writes the new audit
 * into every item with the same id in both lists and recolors the difference. The host learns of
 * row taps and of the first positive audit through AvailableAdapterCallback.
 */
package com.pellerex.dsd.inventory_v2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Available_Adapter extends BaseAdapter implements Filterable{

    private Context current_context;
    /**
     * The rows actually displayed; getCount, getView and the audit watcher all index this list, so
     * positions refer to it and not to lstInv.
     */
    private List<clsInventory> filteredlstInv = new ArrayList<clsInventory>();
    /**
     * Full, unfiltered list; ItemFilter always searches this one, and the OK button of the edit
     * dialog restores it as the shown list.
     */
    private List<clsInventory> lstInv = new ArrayList<clsInventory>();
    private boolean isEnableAudit = false;
    /**
     * Overwritten from CommonFunction's edit mode on every audit click, so a value given to
     * setAllowSelect only lasts until the next tap.
     */
    private boolean isAllowSelect = false;
    private AvailableAdapterCallback mAvailableAdapterCallback;
    /**
     * Set once a positive audit is entered and cleared by no method here, so onMethodIsEdit fires
     * at most once per adapter instance.
     */
    private boolean isEditAlreadyCall = false;
    private ItemFilter mFilter = new ItemFilter();
    private LayoutInflater mLayoutInflater;
    NumberFormat formatter = NumberFormat.getInstance(Locale.US);

    public Available_Adapter(Context context, List<clsInventory> lst, AvailableAdapterCallback callback){
        current_context = context;
        this.lstInv = lst;
        filteredlstInv = lst;
        mAvailableAdapterCallback = callback;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * ref remembers which position the recycled row currently shows, and watcher keeps the row's
     * listener so it can be detached before the row is rebound.
     */
    private static class ViewHolder {
        protected TextView lst_txtProduct;
        protected TextView lst_txtSku;
        protected TextView lst_txtBarCode;
        protected TextView lst_txtInv;
        protected TextView lst_txtDif;
        protected EditText lst_txtAud;
        protected LinearLayout llMain;
        int ref;
        TextWatcher watcher;
    }

    @Override
    public int getCount() {
        return filteredlstInv.size();
    }

    /**
     * Returns null; callers that need a row's data read it from get_currentList.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Views are inflated once and their children cached in a ViewHolder tag; recycled views
        // reuse that holder.
        if(view == null){
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.inventroy_v2_list,null);
            holder.lst_txtProduct = (TextView) view.findViewById(R.id.lst_txtProduct);
            holder.lst_txtSku = (TextView) view.findViewById(R.id.lst_txtSku);
            holder.lst_txtBarCode = (TextView) view.findViewById(R.id.lst_txtBarCode);
            holder.lst_txtDif = (TextView) view.findViewById(R.id.lst_txtDif);
            holder.lst_txtInv = (TextView) view.findViewById(R.id.lst_txtInv);
            holder.lst_txtAud = (EditText) view.findViewById(R.id.lst_txtAud);
            holder.llMain = (LinearLayout) view.findViewById(R.id.llMain);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder) view.getTag();
        }

        // Stays null when position is past the end of filteredlstInv, for example if the list
        // shrank before the redraw; the row is then returned without being rebound.
        String stringItem = null;
        try {
            stringItem = filteredlstInv.get(position).getName();
        }catch (IndexOutOfBoundsException ie){
        }

        if (stringItem != null) {
            if (holder.lst_txtProduct != null) {
                try {
                    // The old watcher must go before the audit setText below, or rebinding would
                    // fire afterTextChanged, saving the value back and, for any positive audit,
                    // calling onMethodIsEdit although the user typed nothing.
                    if (holder.watcher != null) {
                        holder.lst_txtAud.removeTextChangedListener(holder.watcher);
                    }
                    holder.ref = position;
                    float dif = filteredlstInv.get(position).getDifferent();
                    float inv = filteredlstInv.get(position).getInventory();
                    float aud = filteredlstInv.get(position).getAudit();
                    holder.lst_txtProduct.setText(filteredlstInv.get(position).getName());
                    holder.lst_txtSku.setText(filteredlstInv.get(position).getSKU());
                    holder.lst_txtBarCode.setText(filteredlstInv.get(position).getBarcode());
                    // A zero difference shows as blank; otherwise it gets two decimals, possibly
                    // replaced below by the signed, colored form.
                    holder.lst_txtDif.setText(dif == 0 ? "" : String.format(Locale.US,"%.2f",dif));
                    int colorValue = R.color.black;
                    if(!filteredlstInv.get(position).getIsSelect()) {
                        colorValue = R.color.black;
                    }
                    else {
                        colorValue = R.color.lightgrey;
                    }
                    holder.llMain.setBackgroundResource(colorValue);
                    // All three tests must hold (the single & still evaluates each one): a
                    // positive difference shows red with a leading minus, a negative one green
                    // with its minus removed, so dif 3.5 becomes red "-3.50" and dif -2 becomes
                    // green "2.00". Otherwise the text takes the row's normal color.
                    if(inv != aud & inv != dif & (dif != 0)) {
                        if (dif > 0.00) {
                            holder.lst_txtDif.setTextColor(Color.RED);
                            String val = "-" + String.format(Locale.US,"%.2f",dif);
                            holder.lst_txtDif.setText(val);
                        } else if (dif < 0.00) {
                            holder.lst_txtDif.setTextColor(Color.GREEN);
                            String val = String.format(Locale.US,"%.2f",dif).replace("-", "");
                            holder.lst_txtDif.setText(val);
                        }
                    }
                    else {
                        if(!filteredlstInv.get(position).getIsSelect()) {
                            holder.lst_txtDif.setTextColor(ContextCompat.getColor(current_context, R.color.black));
                        } else {
                            holder.lst_txtDif.setTextColor(ContextCompat.getColor(current_context, R.color.lightgrey));
                        }
                    }


                    //check if values contain decimal
                    if(filteredlstInv.get(position).getIsDecimal() == 1) {
                        holder.lst_txtInv.setText(String.format(Locale.US,"%.2f", inv));
                        holder.lst_txtAud.setText(String.format(Locale.US, "%.2f", aud));
                    }else{
                        holder.lst_txtInv.setText(String.format(Locale.US, "%.0f", inv));
                        holder.lst_txtAud.setText(String.format(Locale.US, "%.0f", aud));
                        String getValue = holder.lst_txtDif.getText().toString();
                        holder.lst_txtDif.setText(getValue.replace(".00",""));
                    }

                    holder.lst_txtAud.setSelectAllOnFocus(true);

                    // Applied only when a row is bound, so rows already on screen change after the
                    // next redraw.
                    if (isEnableAudit) {
                        holder.lst_txtAud.setEnabled(true);
                    } else {
                        holder.lst_txtAud.setEnabled(false);
                    }
                    final ViewHolder holder1 = holder;
                    holder.lst_txtAud.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The host is told about the tapped row even when edit mode is off and
                            // no dialog opens.
                            mAvailableAdapterCallback.onMethodCallback(holder1.ref);
                            final CommonFunction cm = new CommonFunction();
                            isAllowSelect = cm.Get_IsEditMode(current_context);
                            if (isAllowSelect) {
                                final Dialog dialog;
                                dialog = new Dialog(new ContextThemeWrapper(current_context,
                                        R.style.AlertDialogCustom));
                                dialog.setContentView(R.layout.inventory_v2_edit_dialog);
                                dialog.setTitle(holder1.lst_txtProduct.getText());
                                TextView alertTitle = (TextView) dialog.findViewById(android.R.id.title);
                                alertTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                final Button dBtOk = (Button) dialog.findViewById(R.id.dBtOk);
                                final Button dBtCancel = (Button) dialog.findViewById(R.id.dBtCancel);
                                final TextView dLbCurrentInventory = (TextView) dialog.findViewById(R.id.dLbCurrentInventory);
                                final TextView dLbNewAudit = (TextView) dialog.findViewById(R.id.dLbNewAudit);
                                final EditText dTxtAudit = (EditText) dialog.findViewById(R.id.dTxtAudit);
                                final EditText dTxtInventory = (EditText) dialog.findViewById(R.id.dTxtInventory);

                                dTxtAudit.setText(holder1.lst_txtAud.getText());
                                dTxtInventory.setText(holder1.lst_txtInv.getText());


                                // The dialog accepts decimals only when the row's audit text
                                // already has a decimal point, that is, for products bound with
                                // the two-decimal format above.
                                if(String.valueOf(holder1.lst_txtAud.getText()).contains(".")){
                                    dTxtInventory.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                    dTxtAudit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                }else{
                                    dTxtInventory.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    dTxtAudit.setInputType(InputType.TYPE_CLASS_NUMBER);
                                }

                                dTxtAudit.selectAll();
                                dLbNewAudit.setText(cm.GetTranslation(current_context, "New Audit"));
                                dLbCurrentInventory.setText(cm.GetTranslation(current_context, "Current Inventory"));
                                dBtCancel.setText(cm.GetTranslation(current_context, "Cancel"));
                                dBtOk.setText(cm.GetTranslation(current_context, "OK"));

                                dBtOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Copying into the row's EditText fires its watcher, which
                                        // saves the audit into both lists; the shown list is then
                                        // reset to lstInv, dropping any active filter. Only the
                                        // audit field is read back, so an edit to the inventory
                                        // field is discarded.
                                        holder1.lst_txtAud.setText(dTxtAudit.getText());
                                        filteredlstInv = lstInv;
                                        Available_Adapter.this.notifyDataSetChanged();
                                        dialog.dismiss();
                                    }

                                });
                                dBtCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                        }
                    });
                    holder.watcher = new TextWatcher(){

                        @Override
                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {


                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            String value = s.toString();
                            // Emptying the field writes "0" into it, which re-enters this method
                            // with "0" before the outer call goes on with the same value.
                            if(value.equals("")) {
                                value = "0";
                                holder1.lst_txtAud.setText("0");
                            }
                            // Text that is not a number stays in the field but is not saved.
                            try {
                                Float.parseFloat(value);
                            } catch (NumberFormatException nfe) {
                                return;
                            }
                            // Every item sharing the row's id is updated, in the shown list and in
                            // the full list, so duplicates and both lists stay in step.
                            final long id = filteredlstInv.get(holder1.ref).getId();
                            for (int i=0; i<filteredlstInv.size(); i++){
                                if(filteredlstInv.get(i).getId() == id){
                                    filteredlstInv.get(i).setAudit(Float.valueOf(value));
                                }
                            }
                            for (int i=0; i<lstInv.size(); i++){
                                if(lstInv.get(i).getId() == id){
                                    lstInv.get(i).setAudit(Float.valueOf(value));
                                }
                            }
                            //change value on difference
                            float dif = filteredlstInv.get(holder1.ref).getDifferent();
                            float inv = filteredlstInv.get(holder1.ref).getInventory();
                            float aud = filteredlstInv.get(holder1.ref).getAudit();
                            holder1.lst_txtDif.setText(dif == 0 ? "" : String.format(Locale.US, "%.2f", dif));
                            if(holder1.lst_txtDif.getText().equals("0")){
                                holder1.lst_txtAud.selectAll();
                            }
                            // Same sign and color rule as when the row is bound, applied to the
                            // difference read back after the new audit was stored.
                            if(inv != aud & inv != dif & (dif != 0)) {
                                if (dif < 0.00) {
                                    holder1.lst_txtDif.setTextColor(Color.GREEN);

                                    String val = String.format(Locale.US, "%.2f", dif).replace("-", "");
                                    holder1.lst_txtDif.setText(val);
                                }
                                else if(dif > 0.00){
                                    holder1.lst_txtDif.setTextColor(Color.RED);
                                    String val = "-" + String.format(Locale.US,"%.2f",dif);
                                    holder1.lst_txtDif.setText(val);

                                }
                            }
                            else {
                                if(!filteredlstInv.get(holder1.ref).getIsSelect()) {
                                    holder1.lst_txtDif.setTextColor(ContextCompat.getColor(current_context, R.color.black));
                                } else {
                                    holder1.lst_txtDif.setTextColor(ContextCompat.getColor(current_context, R.color.lightgrey));
                                }
                            }
                            // Only a value above zero counts as the first edit; typing 0 or a
                            // negative number does not call onMethodIsEdit.
                            float getValue = Float.parseFloat(value);
                            if(getValue > 0 && !isEditAlreadyCall){
                                isEditAlreadyCall = true;
                                mAvailableAdapterCallback.onMethodIsEdit();
                            }
                        }
                    };
                    holder.lst_txtAud.addTextChangedListener(holder.watcher);
                } catch (Exception e) {
                        Log.e("DSD", "Available Adapter : " + e.getMessage());
                        Toast.makeText(current_context, "Error 004 " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
        return view;
    }
    public void setEnableAudit(boolean value) {
        isEnableAudit = value;
    }
    public Filter getFilter() {
        return mFilter;
    }
    public void setAllowSelect(boolean value){
        isAllowSelect = value;
    }

    /**
     * Replaces only the shown list; lstInv keeps its old contents, so a later filter searches the
     * original list, not this one.
     */
    public void refresh(List<clsInventory> lst){
        filteredlstInv = lst;
        Available_Adapter.this.notifyDataSetChanged();
    }

    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Matching is case-insensitive because the query and each name and barcode are
            // lowercased; a query "ab" keeps a row named "Tabs" or one whose barcode holds "AB". A
            // null constraint, name or barcode throws here.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            final List<clsInventory> list = lstInv;
            int count = list.size();
            // Filter runs this on a worker thread, so matches go into a new list rather than into
            // filteredlstInv, which publishResults replaces on the UI thread.
            final ArrayList<clsInventory> nlist = new ArrayList<clsInventory>(count);
            String filterableString ;
            for (int i = 0; i < count; i++) {
                filterableString = list.get(i).getName();
                // An item is kept once if its name or its barcode matches.
                if (filterableString.toLowerCase().contains(filterString)
                        || list.get(i).getBarcode().toLowerCase().contains(filterString)) {
                    nlist.add(lstInv.get(i));
                }
            }
            //we need to list all the items if the string is empty
            if (filterString.length() == 0) {
                nlist.clear();
                for (int i = 0; i < count; i++) {
                    nlist.add(list.get(i));
                }
            }
            results.values = nlist;
            results.count = nlist.size();
            return results;
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The new list holds the same objects as lstInv, so audits saved while filtered are
            // also seen once the filter is cleared.
            filteredlstInv = (ArrayList<clsInventory>) results.values;
            Available_Adapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Returns the shown list itself, so a caller sees later audit edits and can change the
     * adapter's data through it.
     */
    public List<clsInventory> get_currentList(){
        return filteredlstInv;
    }
}
