/*
 * Binds credit-order item rows to a list view and lets the user set a credited quantity and a
 * return reason for each product. The adapter keeps the full item list in lst and shows
 * filteredlst, which stays empty until ItemFilter publishes results, so the filter must run once
 * before any row appears. Tapping a row's quantity opens showQtyDialogBox. Its OK handler writes
 * the quantity and reason into the shared clsOrderItems objects through setValue, refreshes that
 * row, and calcualteTotal sends totals for the whole list to the Ov1_OrderItemInterface callback.
 * The ids passed to filerBySpinnerItem and the ordered-only toggle shape the next filter pass.
 */
package com.pellerex.dsd.Order_V1;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.ArrayAdapter;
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
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.database_helper.OrdersTable;
import com.pellerex.dsd.GlobalApp;
import com.pellerex.dsd.R;
import com.pellerex.dsd.sfa_products.SfaProductDetailsDialog;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.clsOrderItems;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Ov1_OrderCreditAdapter extends BaseAdapter implements Filterable {
    private final Context current_context;
    CommonFunction cm = new CommonFunction();
    /**
     * Rows currently shown. getCount is 0 until publishResults replaces this list, and its
     * elements are the same objects the filter took from lst.
     */
    private List<clsOrderItems> filteredlst = new ArrayList<>();
    private OrdersTable oderTable;
    private LayoutInflater mLayoutInflater;
    private String currencySymbol = "";
    private boolean isQtyOrderedOnly = false;
    /**
     * Running sums passed to the callback. getView also overwrites totalAmount with each bound
     * row's amount, and calcualteTotal resets all four before summing.
     */
    private double totalQty;
    private double totalAmount = 0;
    private double subTotalAmount;
    private double totalTaxAmount;
    /**
     * A value of 2 means the row shows the tax-excluded subtotal; any other value shows the gross
     * subtotal.
     */
    private int includeTax = 0;
    private int RouteType = 0;
    private String OrderType = "";
    /**
     * A zero or negative id means the filter does not restrict on that level.
     */
    private long selectBrandId;
    private long selectCategoriesId;
    private long selectLineId;
    private ItemFilter mFilter = new ItemFilter();
    /**
     * Rounds to a whole number, e.g. 1234.6 shows as "1,235", with separators from the default
     * locale.
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");
    DecimalFormat d2formatter = new DecimalFormat("#,###,###.##");
    private Ov1_OrderItemInterface callback;
    private List<clsOrderItems> lst = new ArrayList<clsOrderItems>();
    private DatabaseHelper dbHelper;

    Ov1_OrderCreditAdapter(Context context, List<clsOrderItems> _lst, Ov1_OrderItemInterface callBack) {
        current_context = context;
        lst = _lst;
        callback = callBack;
        dbHelper = new DatabaseHelper(current_context);
        // A nonzero tempRouteType overrides the stored setting. parseInt throws
        // NumberFormatException if the setting is not an integer string, and the constructor then
        // fails.
        if (Constants.tempRouteType == 0) {
            RouteType = Integer.parseInt(dbHelper.Settings_GetValue("RouteTypes")); // 1 = VanSales ; 2 = PreSell
        } else {
            RouteType = Constants.tempRouteType;
        }
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return filteredlst.size();
    }

    @Override
    public Object getItem(int position) {

        // No item or stable id is exposed. getItem returns null and getItemId returns 0 for every
        // position.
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
            convertView = mLayoutInflater.inflate(R.layout.ov1_order_credit_adapter_row, null);
            // The symbol is fetched only when a new row view is inflated; recycled views rely on
            // the value already held in the field.
            currencySymbol = Utilities.getCurrencySymbol();

            holder.txtNameTop = (TextView) convertView.findViewById(R.id.txtNameTop);
            holder.txtProductId = (TextView) convertView.findViewById(R.id.txtProductId);
            holder.txtSkuTop = (TextView) convertView.findViewById(R.id.txtSkuTop);
            holder.txtQtyTotal = (EditText) convertView.findViewById(R.id.txtQtyTotal);
            holder.txtAmountTotal = (EditText) convertView.findViewById(R.id.txtAmountTotal);

            holder.txtInv = (TextView) convertView.findViewById(R.id.txtInv);
            holder.txtPriceList = (TextView) convertView.findViewById(R.id.txtPriceList);
            holder.llTop = (LinearLayout) convertView.findViewById(R.id.llTop);
            holder.llType = (LinearLayout) convertView.findViewById(R.id.llType);
            holder.llInv = (LinearLayout) convertView.findViewById(R.id.llInv);
            holder.tvInv = (TextView) convertView.findViewById(R.id.tvInv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A RouteType other than 1 or 2 leaves llInv as the layout or the previous binding set it.
        if (RouteType == 1) {
            holder.llInv.setVisibility(View.VISIBLE);
            OrderType = "Van Sales";
        } else if (RouteType == 2) {
            holder.llInv.setVisibility(View.GONE);
            OrderType = "PreSell";
        }
        String name = null;
        // If position is past the end of filteredlst, name stays null and the view comes back
        // unbound, so a recycled view keeps its old content.
        try {
            name = filteredlst.get(position).getName();
        } catch (IndexOutOfBoundsException e) {
        }
        if (name == null) return convertView;
        if (holder.txtNameTop == null) return convertView;

        try {
            // Listeners read ref when clicked, so they act on whichever row this holder is bound
            // to at that moment.
            holder.ref = position;
            long productId = filteredlst.get(holder.ref).getProductId();
            // This local shadows the totalQty field, so the running total is not touched here.
            float totalQty = filteredlst.get(holder.ref).getQty();
            // This is a field, so it keeps the value of the last bound row. The OK handler in
            // showQtyDialogBox reads its own row's flag.
            includeTax = filteredlst.get(holder.ref).getIsIncludeTax();
            if (includeTax == 2) // if exclusing tax include tax amount(tax excluded)
                totalAmount = filteredlst.get(holder.ref).getSubTotalAmount();
            else
                // if inclusing tax include tax amount(total gross rate )
                totalAmount = filteredlst.get(holder.ref).getSubTotalAmountGross();
            // With symbol "$" and price 12.5 this gives "$12.50". Locale.US keeps '.' as the
            // decimal point.
            String priceListCost = String.format(Locale.US, currencySymbol + "%.2f", filteredlst.get(holder.ref).getPrice());

            String productName = filteredlst.get(position).getName();
            String productSku = filteredlst.get(position).getSku();
            boolean isDecimal = filteredlst.get(position).getIsDecimal();

            holder.txtNameTop.setText(productName);
            holder.txtProductId.setText(String.valueOf(productId));
            holder.txtSkuTop.setText(productSku);

            holder.txtPriceList.setText(priceListCost);
            // Inventory is rounded to a whole number.
            holder.txtInv.setText(String.format(Locale.US, "%.0f", filteredlst.get(position).getInv()));
            if (isDecimal) {
                // d2formatter keeps up to two fraction digits, e.g. 1234.6 shows as "1,234.6".
                holder.txtQtyTotal.setText(d2formatter.format(totalQty));
            } else {
                holder.txtQtyTotal.setText(formatter.format(totalQty));
            }

            holder.txtAmountTotal.setText(d2formatter.format(totalAmount));

            final ViewHolder boundHolder = holder;
            // The listener is replaced on every bind. Products of type M or EM never open the
            // dialog, and a credit type of "0" shows a toast instead until a type is chosen.
            holder.txtQtyTotal.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!filteredlst.get(boundHolder.ref).getProductType().equals("M") && !filteredlst.get(boundHolder.ref).getProductType().equals("EM")) {
                        if(((GlobalApp) ((Activity) current_context).getApplication()).getCreditType().equals("0")){
                            Toast.makeText(current_context, cm.GetTranslation(current_context,"Please select credit Type"), Toast.LENGTH_LONG).show();
                        }else {
                            showQtyDialogBox(boundHolder, true);
                        }
                    }
                }
            });

            // Rows of type M, EM or E get a grey background with white inventory text; all others
            // use the theme colours.
            if (!filteredlst.get(holder.ref).getProductType().equals("M")
                    && !filteredlst.get(holder.ref).getProductType().equals("EM")
                    && !filteredlst.get(holder.ref).getProductType().equals("E")) {
                holder.llTop.setBackgroundColor(Utilities.getAttributeColor(current_context,
                        R.attr.SecondaryTblBodyBgColor));
                holder.tvInv.setTextColor(Utilities.getAttributeColor(current_context,
                        R.attr.PrimaryTblRowTxtColor));
            } else {
                holder.llTop.setBackgroundColor(Color.parseColor("#888895"));
                holder.tvInv.setTextColor(Color.parseColor("#FFFFFF"));
            }

            // This runs after the check above, so type C rows end up blue.
            if (filteredlst.get(position).getProductType().equals("C")) {
                holder.llTop.setBackgroundColor(Color.parseColor("#6495ED"));
                holder.tvInv.setTextColor(Color.parseColor("#FFFFFF"));
            }

            // The product id is read back from the text set during binding. Returning false leaves
            // the long click unconsumed.
            holder.llTop.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (boundHolder.txtProductId != null) {
                        long pId = Long.valueOf(boundHolder.txtProductId.getText().toString());
                        SfaProductDetailsDialog pd = new SfaProductDetailsDialog(current_context, pId);
                        pd.show();
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            // Any failure while binding is logged and shown as a toast, and the partly bound view
            // is still returned.
            Log.e("DSD", "Top 10 Order Adapter : " + e.getMessage());
            Toast.makeText(current_context, "Error 004 " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return convertView;
    }

    /**
     * Only flips the mode that performFiltering reads, so it takes effect when the filter runs
     * again.
     */
    public void toggleShowQtyOrdered() {
        isQtyOrderedOnly = !isQtyOrderedOnly;
    }

    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Sets the quantity and reason on every lst entry with this product id, duplicates included.
     * Each item's amounts are added onto the current field values, and those sums are reported to
     * the callback.
     */
    private void setValue(long id, float qty, int reasonCode) {
        for (clsOrderItems ob : lst) {
            if (ob.getProductId() == id) {
                ob.setQty(qty);
                ob.setReturnReasonCodeId(reasonCode);
            }
            totalAmount += ob.getSubTotalAmountGross();
            totalQty += ob.getQty();
            subTotalAmount += ob.getSubTotalAmount();
            totalTaxAmount += ob.getTotalTaxAmount();
        }
        callback.onGetGridItemsCallback(totalQty, totalAmount, subTotalAmount, totalTaxAmount);

        // Only the first match is updated. Because filteredlst holds objects taken from lst, this
        // is normally an object already updated above.
        for (clsOrderItems ob : filteredlst) {
            if (ob.getProductId() == id) {
                ob.setQty(qty);
                break;
            }
        }
    }

    /**
     * Starts the four sums from zero, so the result depends only on lst. For example, items with
     * qty 2 and 3 report a totalQty of 5. totalAmount always uses the gross amount, whatever
     * includeTax is.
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


    private void showQtyDialogBox(ViewHolder holder, boolean iscatalogEnable) {

        final Dialog dialog = new Dialog(new ContextThemeWrapper(current_context, R.style.AlertDialogCustom));
        dialog.setContentView(R.layout.pr_productlistdialog);
        dialog.setTitle(holder.txtNameTop.getText());
        // set Title Size
        int titleId = android.R.id.title;
        // This is the Dialog's built-in title view, set here to 14sp.
        TextView title = (TextView) dialog.findViewById(titleId);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        // Opens the keyboard together with the dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Button dBtOk = (Button) dialog.findViewById(R.id.dBtOk);
        Button dBtCancel = (Button) dialog.findViewById(R.id.dBtCancel);
        TextView dLbQty = (TextView) dialog.findViewById(R.id.dLbQty);
        TextView tvCatalogue = (TextView) dialog.findViewById(R.id.tvCatalogue);


        LinearLayout llType = (LinearLayout) dialog.findViewById(R.id.llType);
        final Spinner lstCatalogue = (Spinner) dialog.findViewById(R.id.lstCatalogue);
        final EditText dTxtQty = (EditText) dialog.findViewById(R.id.dTxtQty);

        float dialogQty = filteredlst.get(holder.ref).getQty();
        // Formatting with Locale.US gives '.' as the decimal point, so the text parses back with
        // Float.valueOf on OK. With "0.##", 2.5 shows as "2.5" and 3.0 as "3".
        dTxtQty.setText(new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(dialogQty));
        // Number input allows no sign; the decimal point is allowed only for decimal products. The
        // parse and sign check on OK still guard pasted or empty text.
        boolean dialogDecimal = filteredlst.get(holder.ref).getIsDecimal();
        dTxtQty.setInputType(dialogDecimal ? (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL) : InputType.TYPE_CLASS_NUMBER);
        // Typing replaces the prefilled quantity instead of appending to it.
        dTxtQty.selectAll();
        dLbQty.setText(cm.GetTranslation(current_context,"Qty"));
        tvCatalogue.setText(cm.GetTranslation(current_context,"Catalogue"));
        dBtCancel.setText(cm.GetTranslation(current_context,"Cancel"));
        dBtOk.setText(cm.GetTranslation(current_context,"OK"));

        // A value of "1" makes a reason mandatory. It is read each time the dialog opens.
        final String isCreditReasonMandatory = dbHelper.configuration_GetNumeriValue("CreditReasonMandatory");

        // The spinner must be filled before setSpinnerItemById, which preselects an item from the
        // adapter's entries.
        Load_Catalogue(lstCatalogue);
        if (iscatalogEnable == true) {
            llType.setVisibility(View.VISIBLE);
        } else {
            llType.setVisibility(View.GONE);
        }





        int reasonCodeId = filteredlst.get(holder.ref).getReturnReasonCodeId();

        Utilities.setSpinnerItemById(lstCatalogue, reasonCodeId);

        // In the history view and edit modes both inputs are disabled. OK still runs and writes
        // back the unchanged quantity and reason.
        if(((GlobalApp) ((Activity) current_context).getApplication()).getOrderScreenMode().equals("OrderHistoryView")||((GlobalApp) ((Activity) current_context).getApplication()).getOrderScreenMode().equals("OrderHistoryEdit")){
            lstCatalogue.setEnabled(false);
            dTxtQty.setEnabled(false);
        }

        dBtOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SpinnerObject item = (SpinnerObject) lstCatalogue.getSelectedItem();
                int returnReasonCodeId = item.getId();
                // If a reason is required and none is chosen (id 0), the dialog stays open.
                if(isCreditReasonMandatory.equals("1")&&returnReasonCodeId==0){
                    cm.msbox(current_context, "DSD",cm.GetTranslation(current_context,"Please select Catalogue"));
                }else {
                    // holder.ref is read at click time, so it names the row the holder is bound to
                    // now.
                    long id = filteredlst.get(holder.ref).getProductId();
                    try {
                        // Empty or non-numeric text throws and shows the message, and the dialog
                        // stays open. Zero is accepted and clears the quantity, while "-1" is
                        // rejected.
                        float enterValue =Float.valueOf(dTxtQty.getText().toString());
                        if(enterValue >= 0) {
                            setValue(id, enterValue, returnReasonCodeId);
                        } else{
                            cm.msbox(current_context, "DSD",
                                    cm.GetTranslation(current_context,"Please Enter the Qty"));
                            return;
                        }
                    }catch (Exception e){
                        cm.msbox(current_context, "DSD",
                                cm.GetTranslation(current_context,"Please Enter the Qty"));
                        return;
                    }
                    // Only this row's views are refreshed; the list is not redrawn.
                    holder.txtQtyTotal.setText(filteredlst.get(holder.ref).getIsDecimal()
                            ? d2formatter.format(filteredlst.get(holder.ref).getQty())
                            : formatter.format(filteredlst.get(holder.ref).getQty()));
                    if (filteredlst.get(holder.ref).getIsIncludeTax() == 2) // if exclusing tax include tax amount(tax excluded)
                        holder.txtAmountTotal.setText(d2formatter.format(filteredlst.get(holder.ref).getSubTotalAmount()));
                    else
                        // if inclusing tax include tax amount(total gross rate )
                        holder.txtAmountTotal.setText(d2formatter.format(filteredlst.get(holder.ref).getSubTotalAmountGross()));

                    // This runs after setValue, so the last callback carries sums recomputed from
                    // zero.
                    calcualteTotal();

                    dialog.dismiss();
                }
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
     * Only stores the ids. The parameter order is line, categories, brand, and the filter must run
     * again to apply them.
     */
    public void filerBySpinnerItem(long selectLineId, long selectCategoriesId, long selectBrandId) {
        this.selectBrandId = selectBrandId;
        this.selectCategoriesId = selectCategoriesId;
        this.selectLineId = selectLineId;
    }

    /**
     * Returns the backing list itself, so setValue changes show through it and the caller's
     * changes show in the adapter.
     */
    public List<clsOrderItems> get_FullList() {
        return lst;
    }

    private static class ViewHolder {
        TextView txtNameTop;
        TextView txtSkuTop;
        EditText txtQtyTotal;
        EditText txtAmountTotal;
        TextView txtInv;

        TextView txtPriceList;
        TextView txtProductId;
        LinearLayout llTop;
        LinearLayout llType;
        LinearLayout llInv;
        TextView tvInv;
        /**
         * The position this holder was last bound to; click handlers index filteredlst with it.
         */
        int ref;
    }

    /**
     * Maps the app's credit type to the catalogue code: G becomes A and B becomes NA, while NS and
     * any other value pass through unchanged. On failure an alert shows the exception text and the
     * spinner keeps its previous adapter.
     */
    private void Load_Catalogue(Spinner lstCatalogue) {
        // fill items to Item products
        oderTable = new OrdersTable(current_context);
        String creditType = ((GlobalApp) ((Activity) current_context).getApplication()).getCreditType();

        if (creditType.equals("G"))
            creditType = "A";
        else if (creditType.equals("B"))
            creditType = "NA";
        else if (creditType.equals("NS"))
            creditType = "NS";

        try {
            List<SpinnerObject> location = oderTable.get_returnCodesCatalogueId(creditType);
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(current_context, android.R.layout.simple_spinner_item,
                    location);
            dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            lstCatalogue.setAdapter(dataAdapter);

        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(current_context);
            b.setMessage(ex.toString());
            b.show();
        }
    }

    private class ItemFilter extends Filter {
        /**
         * Filter runs this off the UI thread. It reads lst and the selection fields but does not
         * change them.
         */
        protected FilterResults performFiltering(CharSequence constraint) {
            // Matching ignores case: name and SKU match on a substring, barcodes only on the whole
            // text. An empty constraint matches every name, so only the id checks remain.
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
                    if ((filterableString.toLowerCase().contains(filterString) || filterableStringSku.toLowerCase().contains(filterString) || filterableStringbar.toLowerCase().equals(filterString)
                            || filterableStringbar2.toLowerCase().equals(filterString) || filterableStringbar3.toLowerCase().equals(filterString)
                            || filterableStringbar4.toLowerCase().equals(filterString)) &&
                            (selectBrandId == (lst.get(i).getBrandId()) || selectBrandId <= 0) &&
                            (selectLineId == (lst.get(i).getLineId()) || selectLineId <= 0) &&
                            (selectCategoriesId == (lst.get(i).getCategoriesId()) || selectCategoriesId <= 0)) {
                        nlist.add(lst.get(i));
                    }
                }
                results.values = nlist;
                results.count = nlist.size();

            } else {

                // In ordered-only mode the text and ids are ignored, and only items with a
                // quantity above zero are kept.
                for (int i = 0; i < count; i++) {
                    if (list.get(i).getQty() > 0) // only send selected items
                        nlist.add(lst.get(i));
                }
                results.values = nlist;
                results.count = nlist.size();
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. It replaces the shown list and redraws the rows.
            filteredlst = (ArrayList<clsOrderItems>) results.values;
            notifyDataSetChanged();
        }
    }

}
