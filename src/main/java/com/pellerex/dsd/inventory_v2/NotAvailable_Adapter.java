/*
 * Binds inventory rows (name, SKU, barcode, inventory, audit, difference) to list items that each
 * have an editable audit field. It holds two lists: lstInv, the full list, and filteredlstInv, the
 * rows on screen, which ItemFilter rebuilds from lstInv by name or barcode match; the constructor
 * starts both as the same list object. Typing in a row's audit field writes the number into every
 * item with that id in both lists and recolours the difference. Clicking the field reports the row
 * to the host and, in edit mode, opens a dialog for the new audit. The host gets onMethodIsEdit
 * once, the first time a positive audit is typed.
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

public class NotAvailable_Adapter extends BaseAdapter implements Filterable {
    private Context current_context;
    private LayoutInflater mLayoutInflater;
    /**
     * The rows on screen; getCount, getView, the watcher and get_currentList all read this list,
     * and refresh, publishResults and the dialog's OK button replace it.
     */
    private List<clsInventory> filteredlstInv = new ArrayList<clsInventory>();
    /**
     * The full list; ItemFilter always filters from it, and it is changed only through setAudit
     * calls in the text watcher.
     */
    private List<clsInventory> lstInv = new ArrayList<clsInventory>();
    private NotAvailableAdapterCallback mAdapterCallback;
    /**
     * Latch so onMethodIsEdit is sent at most once per adapter instance.
     */
    private boolean isEditAlreadyCall = false;
    private ItemFilter mFilter = new ItemFilter();
    /**
     * Read only while binding a row, so a change shows after the rows are bound again, for example
     * after notifyDataSetChanged.
     */
    private boolean isEnableAudit = false;
    /**
     * Overwritten from Get_IsEditMode on every audit click, so a value from setAllowSelect only
     * lasts until the next click.
     */
    private boolean isAllowSelect = false;

    /**
     * Stores the caller's list reference in both fields without copying it.
     */
    public NotAvailable_Adapter(Context c, List<clsInventory> lstInv, NotAvailableAdapterCallback callback) {
        current_context = c;
        this.lstInv = lstInv;
        this.filteredlstInv = lstInv;
        mAdapterCallback = callback;
        mLayoutInflater = (LayoutInflater) current_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return filteredlstInv.size();
    }

    /**
     * Neither method identifies a row: getItem is null and every id is 0; the row data is
     * reachable through get_currentList().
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
    public View getView(int position, View view, ViewGroup viewGroup) {

        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.inventroy_v2_list, null);
            holder.lst_txtProduct = (TextView) view.findViewById(R.id.lst_txtProduct);
            holder.lst_txtSku = (TextView) view.findViewById(R.id.lst_txtSku);
            holder.lst_txtBarCode = (TextView) view.findViewById(R.id.lst_txtBarCode);
            holder.lst_txtDif = (TextView) view.findViewById(R.id.lst_txtDif);
            holder.lst_txtInv = (TextView) view.findViewById(R.id.lst_txtInv);
            holder.lst_txtAud = (EditText) view.findViewById(R.id.lst_txtAud);
            holder.llMain = (LinearLayout) view.findViewById(R.id.llMain);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A position past the end of filteredlstInv, or an item with a null name, leaves the row
        // returned without new values.
        String stringItem = null;
        try {
            stringItem = filteredlstInv.get(position).getName();
        } catch (IndexOutOfBoundsException ex) {
        }

        if (stringItem != null) {

            if (holder.lst_txtProduct != null) {

                try {
                    // The old watcher must be detached before the setText calls below; otherwise
                    // filling a recycled row would fire the previous row's watcher and write this
                    // value into that row's item.
                    if (holder.audWatcher != null) {
                        holder.lst_txtAud.removeTextChangedListener(holder.audWatcher);
                    }
                    // Row position in filteredlstInv, read later by the click listener and the
                    // watcher, so it must be set before they run.
                    holder.ref = position;
                    final float dif = filteredlstInv.get(position).getDifferent();
                    final float inv = filteredlstInv.get(position).getInventory();
                    float aud = filteredlstInv.get(position).getAudit();
                    holder.lst_txtProduct.setText(filteredlstInv.get(position).getName());
                    holder.lst_txtSku.setText(filteredlstInv.get(position).getSKU());
                    holder.lst_txtBarCode.setText(filteredlstInv.get(position).getBarcode());
                    // A zero difference shows as blank; other values get two decimals with
                    // Locale.US, so the separator is always a dot.
                    holder.lst_txtDif.setText(String.valueOf(dif == 0 ? "" : String.format(Locale.US, "%.2f", dif)));
                    int colorValue;
                    if (!filteredlstInv.get(position).getIsSelect()) {
                        colorValue = R.color.black;
                    } else {
                        colorValue = R.color.lightgrey;
                    }
                    holder.llMain.setBackgroundResource(colorValue);
                    // Neutral colour when audit equals inventory, difference equals inventory, or
                    // the difference is zero; otherwise the sign is flipped for display. Example:
                    // a difference of 3.5 shows red "-3.50", and -2 shows green "2.00".
                    if (inv == aud || inv == dif || dif == 0) {

                        if (!filteredlstInv.get(position).getIsSelect()) {
                            holder.lst_txtDif.setTextColor(ContextCompat.getColor(current_context, R.color.black));
                        } else {
                            holder.lst_txtDif.setTextColor(ContextCompat.getColor(current_context, R.color.lightgrey));
                        }
                    } else {
                        if (dif > 0) {
                            holder.lst_txtDif.setTextColor(Color.RED);
                            String val = "-" + String.format(Locale.US, "%.2f", Float.valueOf(dif));
                            holder.lst_txtDif.setText(val);
                        } else if (dif < 0) {
                            holder.lst_txtDif.setTextColor(Color.GREEN);
                            String val = String.format(Locale.US, "%.2f", Float.valueOf(dif)).replace("-", "");
                            holder.lst_txtDif.setText(val);
                        }
                    }
                    // Decimal items show two places; others show whole numbers ("%.0f" rounds),
                    // and ".00" is stripped from the difference, so "-3.00" becomes "-3" while
                    // "-3.25" stays as it is.
                    if (filteredlstInv.get(position).getIsDecimal() == 1) {
                        holder.lst_txtInv.setText(String.format(Locale.US, "%.2f", inv));
                        holder.lst_txtAud.setText(String.format(Locale.US, "%.2f", aud));
                    } else {
                        holder.lst_txtInv.setText(String.format(Locale.US, "%.0f", inv));
                        holder.lst_txtAud.setText(String.format(Locale.US, "%.0f", aud));
                        String getValue = holder.lst_txtDif.getText().toString();
                        holder.lst_txtDif.setText(getValue.replace(".00", ""));
                    }
                    // Select all text when the field gets focus
                    holder.lst_txtAud.setSelectAllOnFocus(true);
                    if (isEnableAudit) {
                        holder.lst_txtAud.setEnabled(true);
                    } else {
                        holder.lst_txtAud.setEnabled(false);
                    }


                    // Final copy so the listeners below reach this holder; they read holder1.ref
                    // when they run, not the position at creation.
                    final ViewHolder holder1 = holder;
                    // Reports the row to the host first, then reads edit mode; the dialog opens
                    // only when edit mode is on.
                    holder.lst_txtAud.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mAdapterCallback.onMethodCallback(holder1.ref);
                            CommonFunction cm = new CommonFunction();

                            isAllowSelect = cm.Get_IsEditMode(current_context);
                            if (isAllowSelect) {
                                final Dialog dialog = new Dialog(new ContextThemeWrapper(current_context, R.style.AlertDialogCustom));
                                dialog.setContentView(R.layout.inventory_v2_edit_dialog);
                                dialog.setTitle(holder.lst_txtProduct.getText());

                                TextView title = (TextView) dialog.findViewById(android.R.id.title);
                                //Set font size for dialog title
                                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                                dialog.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                Button dBtOk = (Button) dialog.findViewById(R.id.dBtOk);
                                Button dBtCancel = (Button) dialog.findViewById(R.id.dBtCancel);
                                TextView dLbCurrentInventory = (TextView) dialog.findViewById(R.id.dLbCurrentInventory);
                                TextView dLbNewAudit = (TextView) dialog.findViewById(R.id.dLbNewAudit);
                                final EditText dTxtAudit = (EditText) dialog.findViewById(R.id.dTxtAudit);
                                final EditText dTxtInventory = (EditText) dialog.findViewById(R.id.dTxtInventory);

                                dTxtAudit.setText(holder1.lst_txtAud.getText());
                                dTxtInventory.setText(holder1.lst_txtInv.getText());
                                // The input type follows the format chosen in getView: a dot in
                                // the audit text means a decimal item, which allows fractional
                                // entry.
                                if (holder1.lst_txtAud.getText().toString().contains(".")) {
                                    dTxtInventory.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                    dTxtAudit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                } else {
                                    dTxtInventory.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    dTxtAudit.setInputType(InputType.TYPE_CLASS_NUMBER);
                                }
                                // Select All to begin with
                                dTxtAudit.selectAll();

                                dLbNewAudit.setText(cm.GetTranslation(current_context, "New Audit"));
                                dLbCurrentInventory.setText(cm.GetTranslation(current_context, "Current Inventory"));
                                dBtCancel.setText(cm.GetTranslation(current_context, "Cancel"));
                                dBtOk.setText(cm.GetTranslation(current_context, "OK"));

                                dBtOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Writing into the row's audit field triggers that row's
                                        // watcher, which stores the number; then the full list
                                        // replaces filteredlstInv, dropping any active filter, and
                                        // the list is redrawn.
                                        holder1.lst_txtAud.setText(dTxtAudit.getText());
                                        filteredlstInv = lstInv;
                                        notifyDataSetChanged();
                                        dialog.dismiss();
                                    }
                                });

                                dBtCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Closes the dialog without touching the row or the lists.
                                        dialog.dismiss();
                                    }
                                });

                                dialog.show();

                            }
                        }
                    });
                    // Handles each edit of the audit field: stores the number in both lists,
                    // redraws the difference, and may notify the host.
                    holder.audWatcher = new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            String value = editable.toString();
                            // Empty text is turned into "0"; the setText call runs this watcher
                            // again with "0" before the outer call goes on with the same value.
                            if (value.equals("")) {
                                value = "0";
                                holder1.lst_txtAud.setText("0");
                            }

                            try {
                                // Text that is not a float, for example "." or "-", is ignored and
                                // the stored audit keeps its old value.
                                Float.parseFloat(value);
                            } catch (NumberFormatException ex) {
                                return;
                            }

                            // Items are matched by id, so every copy of the same product in either
                            // list gets the new audit.
                            long id = filteredlstInv.get(holder1.ref).getId();

                            // Keep the audit value in sync in both lists
                            for (int it = 0; it < filteredlstInv.size(); it++) {
                                long idfl = filteredlstInv.get(it).getId();
                                if (idfl == id) {
                                    filteredlstInv.get(it).setAudit(Float.valueOf(value));
                                }
                            }
                            for (int it = 0; it < lstInv.size(); it++) {
                                long idfl = lstInv.get(it).getId();
                                if (idfl == id) {
                                    lstInv.get(it).setAudit(Float.valueOf(value));
                                }
                            }

                            // Recolours the difference with the same rules as getView, so a typed
                            // value shows at once without binding the row again.
                            float d = filteredlstInv.get(holder1.ref).getDifferent();
                            float i = filteredlstInv.get(holder1.ref).getInventory();
                            float audit = filteredlstInv.get(holder1.ref).getAudit();
                            holder1.lst_txtDif.setText(String.valueOf(d == 0 ? "" : String.format(Locale.US, "%.2f", d)));
                            if (holder1.lst_txtDif.getText().equals("0")) {
                                holder1.lst_txtAud.selectAll();
                            }
                            if (i == audit || i == d || d == 0) {

                                if (!filteredlstInv.get(holder1.ref).getIsSelect()) {
                                    holder1.lst_txtDif.setTextColor(ContextCompat.getColor(current_context, R.color.black));
                                } else {
                                    holder1.lst_txtDif.setTextColor(ContextCompat.getColor(current_context, R.color.lightgrey));
                                }
                            } else {
                                if (d < 0) {
                                    holder1.lst_txtDif.setTextColor(Color.GREEN);
                                    String val = String.format(Locale.US, "%.2f", Float.valueOf(d)).replace("-", "");
                                    holder1.lst_txtDif.setText(val);
                                } else if (d > 0) {
                                    holder1.lst_txtDif.setTextColor(Color.RED);
                                    String val = "-" + String.format(Locale.US, "%.2f", Float.valueOf(d));
                                    holder1.lst_txtDif.setText(val);
                                }
                            }

                            // Only the first positive audit fires onMethodIsEdit; zero values and
                            // later edits do not.
                            if (Float.parseFloat(value) > 0 && !isEditAlreadyCall) {
                                isEditAlreadyCall = true;
                                mAdapterCallback.onMethodIsEdit();
                            }
                        }
                    };
                    holder.lst_txtAud.addTextChangedListener(holder.audWatcher);
                } catch (Exception ex) {
                    Log.e("DSD", "Not Available Adapter : " + ex.getMessage());
                    Toast.makeText(current_context, "Error 005 " + ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
        return view;
    }

    /**
     * Takes effect on the next bind, where it enables or disables each audit field.
     */
    public void setEnableAudit(boolean IsEnable) {
        isEnableAudit = IsEnable;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    public void setAllowSelect(boolean IsEnable) {
        isAllowSelect = IsEnable;
    }

    /**
     * Replaces only the rows on screen; lstInv, which the filter and the dialog's OK button use,
     * keeps its old contents.
     */
    public void refresh(List<clsInventory> newlist) {
        filteredlstInv = newlist;
        this.notifyDataSetChanged();
    }

    /**
     * Returns the list on screen itself, so changes made by the caller show up here.
     */
    public List<clsInventory> get_currentList() {
        return filteredlstInv;
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the UI thread.
     */
    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Both sides are lower-cased, so matching ignores case; for example "coke" matches the
            // name "Coke Zero" or a barcode that contains "coke".
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<clsInventory> list = lstInv;

            int count = list.size();
            final ArrayList<clsInventory> nlist = new ArrayList<clsInventory>(count);

            String filterableString;

            for (int i = 0; i < count; i++) {
                filterableString = list.get(i).getName();
                // An item is kept once if its name or its barcode matches.
                if (filterableString.toLowerCase().contains(filterString)
                        || list.get(i).getBarcode().toLowerCase().contains(filterString)) {
                    nlist.add(lstInv.get(i));
                }
            }
            // An empty constraint yields every item of lstInv, in its original order.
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

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The result is a new ArrayList, so from here on filteredlstInv and lstInv are
            // different objects, and the watcher must update both.
            filteredlstInv = (ArrayList<clsInventory>) results.values;
            notifyDataSetChanged();
        }

    }

    /**
     * Per-row view cache; ref and audWatcher follow the row as it is recycled between positions.
     */
    private static class ViewHolder {
        protected TextView lst_txtProduct, lst_txtSku, lst_txtBarCode, lst_txtDif, lst_txtInv;
        protected EditText lst_txtAud;
        protected LinearLayout llMain;
        int ref;
        /**
         * Kept so the next bind of this row can remove it before setting new text.
         */
        TextWatcher audWatcher;
    }

}
