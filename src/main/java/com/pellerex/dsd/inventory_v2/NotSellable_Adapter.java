/*
 * Shows inventory rows in a list with an editable audit count per row, narrowed by a name or
 * barcode filter. The constructor stores one list as both the full list and the filtered list.
 * getView binds each row from the filtered list through a reused ViewHolder and colours the
 * difference between inventory and audit. It also attaches a click listener that can open an edit
 * dialog, and a TextWatcher that writes typed audit values back into matching items of both lists.
 * The callback hears of every audit-field click and, once per adapter, of the first positive audit
 * value typed.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NotSellable_Adapter extends BaseAdapter implements  Filterable {

    private Context current_context;
    /**
     * Rows are bound from this list; the filter, refresh and the dialog's OK button each replace
     * it.
     */
    private List<clsInventory> filteredlstInv = new ArrayList<>();
    /**
     * Source list for filtering; only the constructor assigns it, so refresh does not change what
     * the filter searches.
     */
    private List<clsInventory> lstInv = new ArrayList<>();
    /**
     * Set to true the first time a positive audit value is typed; no code here sets it back to
     * false, so onMethodIsEdit fires at most once per adapter.
     */
    private boolean isEditAlreadyCall = false;
    private NotSellableAdapterCallback mAdapterCallback;
    private LayoutInflater mLayoutInflater;
    private NotSellable_Adapter.ItemFilter mFilter = new NotSellable_Adapter.ItemFilter();
    /**
     * Read on every bind, so a change shows only after the rows are bound again.
     */
    private boolean isEnableAudit = false;
    /**
     * The click handler overwrites this with the edit-mode setting on each click, replacing
     * whatever setAllowSelect stored.
     */
    private boolean isAllowSelect = false;


    /**
     * Both list fields start as the same object, so an item edited through one is seen through the
     * other until the filtered list is replaced.
     */
    public NotSellable_Adapter(Context applicationContext, List<clsInventory> itemList, NotSellableAdapterCallback callback) {

        this.current_context = applicationContext;
        this.lstInv = itemList;
        this.filteredlstInv = itemList;
        this.mAdapterCallback = callback;
        this.mLayoutInflater = (LayoutInflater)applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return filteredlstInv.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    /**
     * ref holds the position the recycled row is currently bound to; audWatcher is kept so the
     * next bind can detach it.
     */
    private static class ViewHolder {
        protected TextView lst_txtProduct;
        protected TextView lst_txtSku;
        protected TextView lst_txtBarCode;
        protected TextView lst_txtDif;
        protected TextView lst_txtInv;
        protected EditText lst_txtAud;
        protected LinearLayout llMain;
        int ref;
        TextWatcher audWatcher;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final NotSellable_Adapter.ViewHolder holder;
        // Inflated without a parent, so the row's own root layout params are not applied from the
        // list.
        if (view == null) {

            holder = new NotSellable_Adapter.ViewHolder();
            view = mLayoutInflater.inflate(R.layout.inventroy_v2_list, null);
            holder.lst_txtProduct = view.findViewById(R.id.lst_txtProduct);
            holder.lst_txtSku = view.findViewById(R.id.lst_txtSku);
            holder.lst_txtBarCode = view.findViewById(R.id.lst_txtBarCode);
            holder.lst_txtDif = view.findViewById(R.id.lst_txtDif);
            holder.lst_txtInv = view.findViewById(R.id.lst_txtInv);
            holder.lst_txtAud = view.findViewById(R.id.lst_txtAud);
            holder.llMain = view.findViewById(R.id.llMain);


            view.setTag(holder);
        } else {
            holder = (NotSellable_Adapter.ViewHolder) view.getTag();
        }

        String name = null;
        // A position past the end of the filtered list gives a null name, and the row is then
        // returned without being bound.
        try {
            name = filteredlstInv.get(i).getName();
        } catch (IndexOutOfBoundsException er) {
            name = null;
        }

        if (name != null && holder.lst_txtProduct != null) {

            try {
                // The watcher of an earlier bind is removed before any setText below, so binding
                // does not write into the model.
                if (holder.audWatcher != null)
                    holder.lst_txtAud.removeTextChangedListener(holder.audWatcher);
                // Both listeners read ref when they run, so a recycled row always acts on the
                // position it shows now.
                holder.ref = i;

                // The difference is Inventory minus Audit, computed on read.
                float dif = filteredlstInv.get(i).getDifferent();
                float inventory = filteredlstInv.get(i).getInventory();
                float audit = filteredlstInv.get(i).getAudit();


                holder.lst_txtProduct.setText(filteredlstInv.get(i).getName());
                holder.lst_txtSku.setText(filteredlstInv.get(i).getSKU());
                holder.lst_txtBarCode.setText(filteredlstInv.get(i).getBarcode());
                // A zero difference shows as an empty cell rather than 0.00.
                String value = (dif == 0) ? "" : String.format(Locale.US, "%.2f", dif);
                holder.lst_txtDif.setText(value);
                int colorValue;
                if (!filteredlstInv.get(i).getIsSelect())
                    colorValue = R.color.black;
                else
                    colorValue = R.color.lightgrey;
                holder.llMain.setBackgroundResource(colorValue);


                // Because dif is inventory minus audit, the first and last tests agree, and
                // inventory != dif holds only when audit is nonzero. So colour is applied only
                // once an audit is entered and differs. With inventory 10 and audit 7, dif 3 shows
                // as red "-3.00"; with audit 12, dif -2 shows as green "2.00"; with audit 0, dif
                // 10 stays black or grey.
                if (inventory != audit && inventory != dif && dif != 0) {
                    if (dif > 0) {
                        holder.lst_txtDif.setTextColor(Color.RED);
                        value = "-" + String.format(Locale.US, "%.2f", dif);
                        holder.lst_txtDif.setText(value);
                    } else if (dif < 0) {
                        holder.lst_txtDif.setTextColor(Color.GREEN);
                        value = String.format(Locale.US, "%.2f", dif).replace("-", "");
                        holder.lst_txtDif.setText(value);
                    }
                } else {
                    if (!filteredlstInv.get(i).getIsSelect())
                        holder.lst_txtDif.setTextColor(ContextCompat.getColor(current_context,R.color.black));
                    else
                        holder.lst_txtDif.setTextColor(ContextCompat.getColor(current_context,R.color.lightgrey));
                }

                // Format Decimal
                if (filteredlstInv.get(i).getIsDecimal() == 1) {
                    holder.lst_txtInv.setText(String.format(Locale.US,"%.2f", inventory));
                    holder.lst_txtAud.setText(String.format(Locale.US,"%.2f", audit));
                } else {
                    holder.lst_txtInv.setText(String.format(Locale.US,"%.0f", inventory));
                    holder.lst_txtAud.setText(String.format(Locale.US,"%.0f", audit));
                    // For whole-number items the difference drops a trailing ".00", so "-3.00"
                    // becomes "-3" while "2.50" is left as it is.
                    String getValue = holder.lst_txtDif.getText().toString();
                    holder.lst_txtDif.setText(getValue.replace(".00", ""));
                }

                holder.lst_txtAud.setSelectAllOnFocus(true);

                if (this.isEnableAudit)
                    holder.lst_txtAud.setEnabled(true);
                else
                    holder.lst_txtAud.setEnabled(false);

                // A new listener is set on each bind and replaces the one from the row's earlier
                // position.
                holder.lst_txtAud.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The callback runs before the edit-mode check, so every click reports its
                        // row even when no dialog opens.
                        mAdapterCallback.onMethodCallback(holder.ref);

                        CommonFunction cm = new CommonFunction();
                        Dialog dialog;
                        Button dBtOk;
                        Button dBtCancel;
                        TextView dLbCurrentInventory;
                        TextView dLbNewAudit;
                        EditText dTxtAudit;
                        EditText dTxtInventory;

                        isAllowSelect = cm.Get_IsEditMode(current_context);

                        if (isAllowSelect) {

                            dialog = new Dialog(new ContextThemeWrapper(current_context, R.style.AlertDialogCustom));
                            dialog.setContentView(R.layout.inventory_v2_edit_dialog);
                            dialog.setTitle(holder.lst_txtProduct.getText());
                            TextView title = (TextView) (dialog.findViewById(android.R.id.title));
                            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                            dBtOk = dialog.findViewById(R.id.dBtOk);
                            dBtCancel = dialog.findViewById(R.id.dBtCancel);
                            dLbCurrentInventory = dialog.findViewById(R.id.dLbCurrentInventory);
                            dLbNewAudit = dialog.findViewById(R.id.dLbNewAudit);
                            dTxtAudit = dialog.findViewById(R.id.dTxtAudit);
                            dTxtInventory = dialog.findViewById(R.id.dTxtInventory);


                            dTxtAudit.setText(holder.lst_txtAud.getText());
                            dTxtInventory.setText(holder.lst_txtInv.getText());

                            // A "." in the audit text means the item was formatted with two
                            // decimals, so both dialog fields get a decimal keypad.
                            if (holder.lst_txtAud.getText().toString().contains(".")) {
                                dTxtInventory.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                dTxtAudit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            } else {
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
                                public void onClick(View v) {
                                    // Setting the row's text fires its TextWatcher, which stores
                                    // the new audit in the items. The filtered list is then reset
                                    // to the full list and all rows are bound again.
                                    holder.lst_txtAud.setText(dTxtAudit.getText());
                                    filteredlstInv = lstInv;
                                    notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            });

                            dBtCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                });

                // The watcher is kept in the holder so the next bind can remove it. It reads
                // holder.ref when it runs.
                holder.audWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String value = editable.toString();
                        // Empty text is treated as 0. Setting "0" fires this watcher again with
                        // "0" before the outer call goes on with the same value.
                        if (value.equals("")) {
                            value = "0";
                            holder.lst_txtAud.setText("0");
                        }

                        // Text that is not a number, such as a lone "-" or ".", leaves the items
                        // unchanged.
                        try {
                            Float.parseFloat(value);
                        } catch (NumberFormatException nfe) {
                            return;
                        }

                        // Every item sharing the row's id is updated in both lists. When both
                        // lists are the same object, the second loop sets the same items again.
                        long id = filteredlstInv.get(holder.ref).getId();
                        for (int it = 0; it < filteredlstInv.size(); it++) {
                            if (filteredlstInv.get(it).getId() == id) {
                                filteredlstInv.get(it).setAudit(Float.valueOf(value));
                            }
                        }

                        for (int it = 0; it < lstInv.size(); it++) {
                            if (lstInv.get(it).getId() == id) {
                                lstInv.get(it).setAudit(Float.valueOf(value));
                            }
                        }

                        // The difference is redrawn with the same colour rule as in getView.
                        float dif = filteredlstInv.get(holder.ref).getDifferent();
                        float inventory = filteredlstInv.get(holder.ref).getInventory();
                        float audit = filteredlstInv.get(holder.ref).getAudit();
                        String difText = (dif == 0) ? "" : String.format(Locale.US, "%.2f", dif);
                        holder.lst_txtDif.setText(difText);

                        if (holder.lst_txtDif.getText().equals("0"))
                            holder.lst_txtAud.selectAll();

                        if (inventory != audit && inventory != dif && dif != 0) {
                            if (dif < 0) {
                                holder.lst_txtDif.setTextColor(Color.GREEN);
                                difText = String.format(Locale.US, "%.2f", dif).replace("-", "");
                                holder.lst_txtDif.setText(difText);
                            } else if (dif > 0) {
                                holder.lst_txtDif.setTextColor(Color.RED);
                                difText = "-" + String.format(Locale.US, "%.2f", dif);
                                holder.lst_txtDif.setText(difText);
                            }
                        } else {
                            if (!filteredlstInv.get(holder.ref).getIsSelect())
                                holder.lst_txtDif.setTextColor(ContextCompat.getColor(current_context,R.color.black));
                            else
                                holder.lst_txtDif.setTextColor(ContextCompat.getColor(current_context,R.color.lightgrey));
                        }

                        // Only a value above zero counts, so clearing the field or typing 0 does
                        // not trigger onMethodIsEdit.
                        if (Float.parseFloat(value) > 0 && isEditAlreadyCall == false) {
                            isEditAlreadyCall = true;
                            mAdapterCallback.onMethodIsEdit();
                        }
                    }
                };
                // The watcher is attached only after all setText calls above, so binding itself
                // never changes audit values.
                holder.lst_txtAud.addTextChangedListener(holder.audWatcher);
            } catch (Exception e)
            {
                // Any failure while binding is logged and shown as a toast; the view is still
                // returned.
                Log.e("DSD", "Not Sellable Adapter : " + e.getMessage()
                );
                Toast.makeText(current_context, "Error 006 " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        return view;

    }

    public void setEnableAudit(boolean enableAudit) {
        this.isEnableAudit = enableAudit;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    public void setAllowSelect(boolean allowSelect) {
        this.isAllowSelect = allowSelect;
    }

    /**
     * Replaces only the displayed list; the list searched by the filter stays the one given to the
     * constructor.
     */
    public void refresh(List<clsInventory> lst) {
        filteredlstInv = lst;
        notifyDataSetChanged();
    }

    public List<clsInventory>  get_currentList() {
        // Returns the list object the rows are bound from.
        return filteredlstInv;
    }

    /**
     * performFiltering runs on the Filter's worker thread; publishResults runs on the main thread
     * and swaps in the result.
     */
    private class ItemFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {

            // The text is lowercased with the default locale, just as each name and barcode is
            // below.
            String filterString = constraint.toString().toLowerCase();

            Filter.FilterResults results = new Filter.FilterResults();

            final List<clsInventory> list = lstInv;

            int count = list.size();

            final ArrayList<clsInventory> nlist = new ArrayList<>(count);

            String filterableString;

            for (int i = 0; i < count; i++) {

                filterableString = list.get(i).getName();
                // An item is kept once if its name or its barcode matches.
                if (filterableString.toLowerCase().contains(filterString)
                        || list.get(i).getBarcode().toLowerCase().contains(filterString)) {
                    nlist.add(lstInv.get(i));
                }

            }

            // An empty filter yields every item of the full list in its original order.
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
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            filteredlstInv = (ArrayList<clsInventory>) results.values;
            notifyDataSetChanged();
        }
    }
}
