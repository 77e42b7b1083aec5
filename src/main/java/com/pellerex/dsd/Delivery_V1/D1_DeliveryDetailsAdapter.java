/*
 * Binds order items to delivery rows that show name, SKU, price, inventory, quantity and amount,
 * and lets the user edit a row's quantity in a dialog. The full list passed in is kept in lst, but
 * rows are drawn only from filteredlst, which stays empty until the filter publishes results.
 * Callers set the brand, line and category ids, the inventory-only flag and the ordered-only
 * toggle, then run the filter to refresh the rows. Confirming a quantity writes it into the
 * matching items of both lists. The grand totals are then recomputed over the full list and passed
 * to the callback interface.
 */
package com.pellerex.dsd.Delivery_V1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.GlobalApp;
import com.pellerex.dsd.Order_V1.Ov1_OrderItemInterface;
import com.pellerex.objects.clsOrderItems;
import com.pellerex.dsd.R;
import com.pellerex.dsd.sfa_products.SfaProductDetailsDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class D1_DeliveryDetailsAdapter extends BaseAdapter implements Filterable {

    DatabaseHelper dbHelper;
    /**
     * Rows on screen come only from this list. getCount uses its size, so a newly built adapter
     * shows no rows until the filter has run once.
     */
    private List<clsOrderItems> filteredlst = new ArrayList<>();
    CommonFunction cm = new CommonFunction();
    private String currencySymbol = "";
    private LayoutInflater mLayoutInflater;
    private final Context current_context;
    /**
     * When true, the filter ignores the search text and the spinner ids and keeps only items whose
     * quantity is above zero.
     */
    private boolean isQtyOrderedOnly = false;
    /**
     * Running totals shared by getView, setValue and calcualteTotal. getView overwrites
     * totalAmount with each row's amount, so only calcualteTotal leaves all four holding list-wide
     * sums.
     */
    private double totalQty, totalAmount = 0, subTotalAmount, totalTaxAmount;
    private int includeTax = 0;

    private D1_DeliveryDetailsAdapter.ItemFilter mFilter = new D1_DeliveryDetailsAdapter.ItemFilter();
    DecimalFormat formatter = new DecimalFormat("#,###,###");
    /**
     * Both formatters use grouping separators. This one keeps at most two fraction digits and
     * drops trailing zeros, so 3.10 shows as "3.1".
     */
    DecimalFormat d2formatter = new DecimalFormat("#,###,###.##");

    /**
     * Spinner selections for the filter. A value of zero or less means that criterion lets every
     * item through.
     */
    private long selectBrandId, selectCategoriesId, selectLineId;

    private List<clsOrderItems> lst = new ArrayList<>();
    private boolean isShowInvOnly = false;

    private Ov1_OrderItemInterface callback;

    /**
     * The given list itself is stored, not a copy, so quantity edits made by setValue change the
     * caller's items.
     */
    D1_DeliveryDetailsAdapter(Context context, List<clsOrderItems> list, Ov1_OrderItemInterface callBack) {
        current_context = context;
        lst = list;
        callback = callBack;

        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return filteredlst.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private static class ViewHolder {
        TextView txtNameTop, txtInv, txtProductId;
        EditText txtQtyTotal;
        EditText txtAmountTotal;
        TextView txtSkuTop, txtPriceList;

        LinearLayout llTop, llMain, llInv;
        int ref;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        dbHelper = new DatabaseHelper(current_context);

        final D1_DeliveryDetailsAdapter.ViewHolder holder;

        // A new row is inflated once and its views are cached in a holder stored as the view's
        // tag. Recycled rows reuse that holder and skip the lookups.
        if (convertView == null) {
            holder = new D1_DeliveryDetailsAdapter.ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.op1_delivery_details_adpter_row, null);
            // The currency symbol is read only when a row is inflated and is kept in a field that
            // every row shares.
            currencySymbol = Utilities.getCurrencySymbol();

            holder.txtNameTop = (TextView) convertView.findViewById(R.id.txtNameTop);
            holder.txtProductId = (TextView) convertView.findViewById(R.id.txtProductId);

            holder.txtSkuTop = (TextView) convertView.findViewById(R.id.txtSkuTop);
            holder.txtQtyTotal = (EditText) convertView.findViewById(R.id.txtQtyTotal);
            holder.txtAmountTotal = (EditText) convertView.findViewById(R.id.txtAmountTotal);
            holder.txtPriceList = (TextView) convertView.findViewById(R.id.txtPriceList);
            holder.llTop = (LinearLayout) convertView.findViewById(R.id.llTop);
            holder.llInv = (LinearLayout) convertView.findViewById(R.id.llInv);

            holder.txtInv = (TextView) convertView.findViewById(R.id.txtInv);
            holder.llMain = (LinearLayout) convertView.findViewById(R.id.llMain);

            convertView.setTag(holder);

        } else {
            holder = (D1_DeliveryDetailsAdapter.ViewHolder) convertView.getTag();
        }

        holder.llInv.setVisibility(View.VISIBLE);

        String sFirstLetter = null;
        // A position past the end of the filtered list is caught here and leaves the name null.
        // The null name then skips all binding, and the recycled view keeps its old content.
        try {
            sFirstLetter = filteredlst.get(position).getName();

        } catch (IndexOutOfBoundsException e) {
        }

        try {
            if (sFirstLetter != null) {
                if (holder.txtNameTop != null) {
                    // Storing the position in the holder lets the click listeners, and the dialog
                    // they open, read the item this view currently shows, even after the view is
                    // recycled.
                    holder.ref = position;
                    long productId = filteredlst.get(holder.ref).getProductId();

                    // This local variable hides the totalQty field, so binding a row never changes
                    // the running quantity total.
                    float totalQty = filteredlst.get(holder.ref).getQty();

                    double inv = filteredlst.get(holder.ref).getInv();

                    // includeTax is a field, so after binding it holds the flag of the most
                    // recently bound row. The OK handler in showQtyDialogBox reads its own row's flag.
                    includeTax = filteredlst.get(holder.ref).getIsIncludeTax();

                    // A tax flag of 2 shows the net subtotal. Any other value shows the gross
                    // subtotal.
                    if (includeTax == 2) {
                        totalAmount = filteredlst.get(holder.ref).getSubTotalAmount();
                    } else {
                        totalAmount = filteredlst.get(holder.ref).getSubTotalAmountGross();
                    }

                    // The price is formatted with US digits and the symbol is placed in front. For
                    // example, symbol "R" and price 12.5 give "R12.50".
                    String priceListCost = String.format(Locale.US, currencySymbol + "%.2f", filteredlst.get(holder.ref).getPrice());
                    String productName = filteredlst.get(position).getName();
                    String productSku = filteredlst.get(position).getSku();
                    boolean isDecimal = filteredlst.get(position).getIsDecimal();
                    holder.txtNameTop.setText(productName);
                    holder.txtProductId.setText(String.valueOf(productId));
                    holder.txtSkuTop.setText(productSku);
                    holder.txtPriceList.setText(priceListCost);
                    // Inventory is shown as a whole number, so 3.6 shows as "4".
                    holder.txtInv.setText(String.format(Locale.US, "%.0f", inv));

                    // Decimal products show up to two decimals. Others use the whole-number
                    // formatter, so 2.5 shows as "2" (half-even) and 1234.6 shows as "1,235".
                    if (isDecimal == true)
                        holder.txtQtyTotal.setText("" + d2formatter.format(totalQty));
                    else
                        holder.txtQtyTotal.setText("" + formatter.format(totalQty));

                    holder.txtAmountTotal.setText("" + d2formatter.format(totalAmount));


                    // Tapping the quantity opens the edit dialog unless the product type is M or
                    // EM. It passes false for the credit-screen flag, so the type panel stays
                    // hidden and the inventory cap applies.
                    holder.txtQtyTotal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!filteredlst.get(holder.ref).getProductType().equals("M") &&
                                    !filteredlst.get(holder.ref).getProductType().equals("EM")) {
                                showQtyDialogBox(holder, false);
                            }
                        }
                    });

                    if (filteredlst.get(holder.ref).getProductType().equals("M") ||
                            filteredlst.get(holder.ref).getProductType().equals("EM") ||
                            filteredlst.get(holder.ref).getProductType().equals("E")) {
                        holder.llTop.setBackgroundColor(Color.parseColor("#888895"));
                    } else {
                        holder.llTop.setBackgroundColor(Utilities.getAttributeColor(current_context, R.attr.SecondaryTblBodyBgColor));
                    }

                    if (filteredlst.get(position).getProductType().equals("C")) {
                        holder.llTop.setBackgroundColor(Color.parseColor("#6495ED"));
                    }

                    //update inv color
                    if (totalQty > inv) {
                        // This check sets the background in both branches, so its colour is the
                        // one left after binding. A quantity of 5 with inventory 3 gives red, and
                        // 3 with 3 gives the theme colour.
                        holder.llTop.setBackgroundColor(Color.parseColor("#FF3333"));
                    } else {
                        holder.llTop.setBackgroundColor(Utilities.getAttributeColor(current_context, R.attr.SecondaryTblBodyBgColor));
                    }

                    final D1_DeliveryDetailsAdapter.ViewHolder holder1 = holder;
                    // A long press reads the product id back from the hidden id text, parses it as
                    // a long and opens the product details dialog. Returning false leaves the long
                    // click unconsumed.
                    holder.llTop.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (holder1.txtProductId != null) {
                                long pId = Long.valueOf(holder1.txtProductId.getText().toString());
                                SfaProductDetailsDialog pd = new SfaProductDetailsDialog(current_context, pId);
                                pd.show();
                            }
                            return false;
                        }
                    });

                }
            }
        } catch (Exception e) {
            // Any binding error is logged and shown as a toast, and the partly bound row is still
            // returned.
            Log.e("DSD", "Top 10 Order Adapter : " + e.getMessage());
            Toast.makeText(current_context, "Error 004 " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return convertView;
    }


    /**
     * Flipping the flag alone changes nothing on screen. The new mode applies on the next filter
     * run.
     */
    public void toggleShowQtyOrdered() {
        isQtyOrderedOnly = !isQtyOrderedOnly;
    }


    public void setIsShowInvOnly(boolean isShowInvOnly) {
        this.isShowInvOnly = isShowInvOnly;
    }


    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Builds the visible list from lst on each run. Search-text mode and ordered-only mode each
     * apply the inventory-only flag at the end.
     */
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // The search text is lowercased once, and each field is lowercased before it is
            // compared, so matching ignores case.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            final List<clsOrderItems> list = lst;

            int count = list.size();
            final ArrayList<clsOrderItems> nlist = new ArrayList<clsOrderItems>(count);

            String filterableString;
            String filterableStringSku;
            String filterableStringbar;
            String filterableStringbar2;
            String filterableStringbar3;
            String filterableStringbar4;
            if (!isQtyOrderedOnly) {
                for (int i = 0; i < count; i++) {
                    filterableString = list.get(i).getName();
                    filterableStringSku = list.get(i).getSku();
                    filterableStringbar = list.get(i).getBarcode();
                    filterableStringbar2 = list.get(i).getBarcode2();
                    filterableStringbar3 = list.get(i).getBarcode3();
                    filterableStringbar4 = list.get(i).getBarcode4();

                    // Name and SKU match on a substring, while each of the four barcodes must
                    // equal the whole search text. An empty search text matches every name, so all
                    // items then depend only on the spinner and inventory checks.
                    if (filterableString.toLowerCase().contains(filterString)
                            || filterableStringSku.toLowerCase().contains(filterString)
                            || filterableStringbar.toLowerCase().equals(filterString)
                            || filterableStringbar2.toLowerCase().equals(filterString)
                            || filterableStringbar3.toLowerCase().equals(filterString)
                            || filterableStringbar4.toLowerCase().equals(filterString)) {

                        // The brand, line and category checks are nested. An item passes each one
                        // when the selected id is zero or less or equals the item's id.
                        if (selectBrandId == lst.get(i).getBrandId() || selectBrandId <= 0) {
                            if (selectLineId == lst.get(i).getLineId() || selectLineId <= 0) {
                                if (selectCategoriesId == lst.get(i).getCategoriesId() || selectCategoriesId <= 0) {
                                    if (isShowInvOnly) {
                                        // Only an inventory of exactly zero is dropped, so items
                                        // with negative inventory still show.
                                        if (lst.get(i).getInv() != 0) {
                                            nlist.add(lst.get(i));
                                        }
                                    } else {
                                        nlist.add(lst.get(i));
                                    }
                                }
                            }
                        }
                    }
                }
                results.values = nlist;
                results.count = nlist.size();
            } else {
                // In ordered-only mode the search text and spinner ids are not consulted at all.
                // For example, items with quantities 0, 2 and 0.5 keep the last two.
                for (int i = 0; i < count; i++) {
                    if (list.get(i).getQty() > 0) {
                        if (isShowInvOnly) {
                            if (lst.get(i).getInv() != 0) {
                                nlist.add(lst.get(i));
                            }
                        } else {
                            nlist.add(lst.get(i));
                        }
                    }
                }
                results.values = nlist;
                results.count = nlist.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread, replaces the visible list with the new results and redraws
            // the rows.
            filteredlst = (ArrayList<clsOrderItems>) results.values;
            notifyDataSetChanged();
        }
    }

    // Shows a dialog to edit the quantity of the row's product
    private void showQtyDialogBox(final ViewHolder holder, boolean isCreditScreen) {
        // The dialog is built fresh on every tap, themed with the app's alert style and titled
        // with the product name.
        Dialog dialog = new Dialog(new ContextThemeWrapper(current_context, R.style.AlertDialogCustom));
        dialog.setContentView(R.layout.pr_productlistdialog);
        dialog.setTitle(holder.txtNameTop.getText());
        ((TextView) dialog.findViewById(android.R.id.title)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        final Button dBtOk = (Button) dialog.findViewById(R.id.dBtOk);
        final Button dBtCancel = (Button) dialog.findViewById(R.id.dBtCancel);
        final TextView dLbQty = (TextView) dialog.findViewById(R.id.dLbQty);

        final LinearLayout llType = (LinearLayout) dialog.findViewById(R.id.llType);

        final EditText dTxtQty = (EditText) dialog.findViewById(R.id.dTxtQty);
        final TextView tvCatalogue = (TextView) dialog.findViewById(R.id.tvCatalogue);
        final Spinner spinner = (Spinner) dialog.findViewById(R.id.lstCatalogue);

        // The current quantity is written with US symbols and at most two decimals, so 2.50 shows
        // as "2.5". selectAll makes the first keystroke replace it.
        dTxtQty.setText(new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(filteredlst.get(holder.ref).getQty()));
        // Decimal products get a decimal point on the keypad. No product gets a minus sign.
        dTxtQty.setInputType(filteredlst.get(holder.ref).getIsDecimal()
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                : InputType.TYPE_CLASS_NUMBER);
        dTxtQty.selectAll();
        dLbQty.setText(cm.GetTranslation(current_context, "Qty"));
        tvCatalogue.setText(cm.GetTranslation(current_context, "Catalogue"));
        dBtCancel.setText(cm.GetTranslation(current_context, "Cancel"));
        dBtOk.setText(cm.GetTranslation(current_context, "OK"));

        // Inventory is captured when the dialog opens, and the OK handler compares the entered
        // value against this snapshot.
        final double curInv = filteredlst.get(holder.ref).getInv();

        if (isCreditScreen) {
            llType.setVisibility(View.VISIBLE);
        } else {
            llType.setVisibility(View.GONE);
        }

        // In the two order-history modes the type panel and the quantity box are disabled. This
        // cast requires the adapter's context to be an Activity whose application is GlobalApp.
        if (((GlobalApp) ((Activity) current_context).getApplication()).getOrderScreenMode().equals("OrderHistoryView")
                || ((GlobalApp) ((Activity) current_context).getApplication()).getOrderScreenMode().equals("OrderHistoryEdit")) {

            llType.setEnabled(false);
            dTxtQty.setEnabled(false);
        }


        dBtOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                long id = filteredlst.get(holder.ref).getProductId();

                try {
                    // Empty or non-numeric text makes Float.valueOf throw. The catch below then
                    // shows the prompt and keeps the dialog open.
                    float enterValue = Float.valueOf(dTxtQty.getText().toString());
                    if (enterValue >= 0) {
                        // Outside the credit screen the entry may not exceed inventory. With
                        // inventory 4, entering 4 is accepted, while entering 5 shows "Low
                        // Inventory", turns the row red and keeps the dialog open.
                        if (isCreditScreen || enterValue <= curInv) {
                            holder.llTop.setBackgroundColor(Color.parseColor("#001D30"));
                            setValue(id, enterValue);
                        } else {
                            cm.msbox(current_context, "DSD", cm.GetTranslation(current_context, "Low Inventory"));
                            holder.llTop.setBackgroundColor(Color.parseColor("#FF3333"));
                            return;
                        }
                    } else {
                        cm.msbox(current_context, "DSD", cm.GetTranslation(current_context, "Please Enter the Qty"));
                        return;
                    }
                } catch (Exception e) {
                    cm.msbox(current_context, "DSD", cm.GetTranslation(current_context, "Please Enter the Qty"));
                    return;
                }

                    // Decimal products show up to two decimals; others use the whole-number
                    // formatter.
                    if (filteredlst.get(holder.ref).getIsDecimal())
                        holder.txtQtyTotal.setText("" + d2formatter.format(filteredlst.get(holder.ref).getQty()));
                    else
                        holder.txtQtyTotal.setText("" + formatter.format(filteredlst.get(holder.ref).getQty()));

                    if (filteredlst.get(holder.ref).getIsIncludeTax() == 2) {
                        holder.txtAmountTotal.setText("" + d2formatter.format(filteredlst.get(holder.ref).getSubTotalAmount()));
                    } else {
                        holder.txtAmountTotal.setText(d2formatter.format(filteredlst.get(holder.ref).getSubTotalAmountGross()));
                    }

                    // calcualteTotal zeroes the totals and sums the full list again, so the
                    // callback's last report after an edit covers every item, including
                    // filtered-out ones.
                    calcualteTotal();

                    dialog.dismiss();

            }
        });


        dBtCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Sets the quantity on every item in the full list with this product id and adds each item's
     * amounts onto the current total fields, which are not cleared here. It reports those sums
     * through the callback before the filtered list is updated, and the OK handler then calls
     * calcualteTotal for a fresh report.
     */
    private void setValue(long productId, float value) {

        for (clsOrderItems ob : lst) {
            if (ob.getProductId() == productId) {
                ob.setQty(value);
            }
            totalAmount += ob.getSubTotalAmountGross();
            totalQty += ob.getQty();
            subTotalAmount += ob.getSubTotalAmount();
            totalTaxAmount += ob.getTotalTaxAmount();
        }

        callback.onGetGridItemsCallback(totalQty, totalAmount, subTotalAmount, totalTaxAmount);

        // In the filtered list only the first item with this product id is updated before the loop
        // stops.
        for (clsOrderItems ob : filteredlst) {
            if (ob.getProductId() == productId) {
                ob.setQty(value);
                break;
            }
        }
    }

    /**
     * Totals cover the full list, not only the visible rows. For example, two items with
     * quantities 2 and 3 report a quantity of 5 even if one of them is filtered out.
     */
    private void calcualteTotal() {

        totalAmount = 0;
        subTotalAmount = 0;
        totalTaxAmount = 0;
        totalQty = 0;

        for (clsOrderItems ob : lst) {

            totalQty += ob.getQty();

            totalAmount += ob.getSubTotalAmountGross();
            subTotalAmount += ob.getSubTotalAmount();
            totalTaxAmount += ob.getTotalTaxAmount();
        }
        callback.onGetGridItemsCallback(totalQty, totalAmount, subTotalAmount, totalTaxAmount);
    }

    /**
     * The parameters come in the order line, category, brand. They are only stored, and the rows
     * change when the filter runs next.
     */
    public void filerBySpinnerItem(long selectLineId, long selectCategoriesId, long selectBrandId) {
        this.selectBrandId = selectBrandId;
        this.selectCategoriesId = selectCategoriesId;
        this.selectLineId = selectLineId;
    }

    /**
     * Returns the adapter's own list, with any quantities edited through the dialog.
     */
    public List<clsOrderItems> get_FullList() {
        return lst;
    }
}
