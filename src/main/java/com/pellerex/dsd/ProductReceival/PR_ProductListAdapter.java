/*
 * Backs an Android product list for a receiving screen: it draws each clsProductReceival row and
 * lets the user enter a quantity through a dialog. The adapter keeps two lists. lst is the full
 * set, and filteredlst is what the ListView shows; ItemFilter rebuilds filteredlst from lst using
 * the search text, the spinner ids and a quantity-only toggle. Confirming a quantity writes it
 * through setValue. When selectedTypeId is 1, the linked packaging-material and empties rows are
 * then recomputed from database ratios. Totals of units and cases go back to the host through
 * PR_ProductListInterface. filerBySpinnerItem and toggleShowQtyOrdered only set state, so a filter
 * run has to follow before they change the visible rows.
 */
package com.pellerex.dsd.ProductReceival;

import android.annotation.SuppressLint;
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
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.database_helper.EmptiesTable;
import com.pellerex.database_helper.PackagingMaterialsTable;
import com.pellerex.dsd.R;
import com.pellerex.objects.objEmpties;
import com.pellerex.objects.objPackagingMaterials;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PR_ProductListAdapter  extends BaseAdapter implements Filterable {
    private CommonFunction cm;
    private PR_ProductListInterface callback;
    /**
     * Full product list; totals, filtering and getCurrentList all read it, so edits made here
     * reach the caller's list object.
     */
    private List<clsProductReceival> lst;
    /**
     * Rows currently shown, indexed by position in getView, click listeners and the dialog;
     * publishResults replaces it wholesale.
     */
    private List<clsProductReceival> filteredlst;
    private LayoutInflater mLayoutInflater;
    private DatabaseHelper dbHelper;
    private PackagingMaterialsTable packagingMaterialsTable;
    private EmptiesTable emptiesTable;
    private Context context;
    private String langUnits;
    private String langBox;
    private String langInv;
    /**
     * Type 1 turns on packaging/empties recalculation; any value above 1 turns on the inventory
     * cap and the unconfirmed-quantity block.
     */
    private int selectedTypeId;
    private int prIsConform;
    private ItemFilter mFilter = new ItemFilter();

    /**
     * Totals are always summed over lst, never over filteredlst, so rows hidden by the filter
     * still count.
     */
    private double totalUnits;
    private double totalCases;

    /**
     * A value of 0 or below means no restriction on that field; these start at 0 until
     * filerBySpinnerItem sets them.
     */
    private long selectLineId;
    private long selectCategoriesId;
    private long selectBrandId;
    /**
     * When true, the filter ignores search text and spinners and keeps only rows with Qty above 0.
     */
    private boolean isQtyOrderedOnly;
    /**
     * ref holds the position last bound to this row view, so listeners read the current row at
     * click time rather than the one from inflation.
     */
    public static class ViewHolder {
        TextView txtName;
        TextView txtProductId;
        TextView txtSku;
        TextView txtUnit;
        TextView txtInv;
        EditText txtQty;
        TextView tvInv;
        TextView tvBox;
        int ref;
        LinearLayout llMainRow;
    }

    PR_ProductListAdapter(Context c, List<clsProductReceival> lst, int selectedTypeId, int prIsConform, PR_ProductListInterface callBack) {
        this.context = c;
        cm = new CommonFunction();
        dbHelper = new DatabaseHelper(c);
        packagingMaterialsTable = new PackagingMaterialsTable(c);
        emptiesTable = new EmptiesTable(c);
        this.lst = new ArrayList<>();
        this.filteredlst=new ArrayList<>();
        totalUnits = 0;
        totalCases = 0;
        isQtyOrderedOnly = false;
        // The caller's list is stored as is, and filteredlst starts as the same object, so both
        // refer to one list until the first filter publishes.
        this.lst = lst;
        this.filteredlst = this.lst;
        this.selectedTypeId = selectedTypeId;
        this.prIsConform = prIsConform;
        callback = callBack;
        // Labels are translated once here and reused for every row.
        langUnits = cm.GetTranslation(context,"Units");
        langBox = cm.GetTranslation(context,"Box");
        langInv = cm.GetTranslation(context,"Inv");
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return filteredlst.size();
    }

    @Override
    public Object getItem(int i) {
        // Row data is read from filteredlst by position inside this adapter, not through getItem
        // or getItemId.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PR_ProductListAdapter.ViewHolder holder;
        // A new view is inflated only when the ListView has none to recycle; otherwise the holder
        // is recovered from the tag.
        if (view == null) {
            holder = new PR_ProductListAdapter.ViewHolder();
            view = mLayoutInflater.inflate(R.layout.pr_productlist_row, null);
            holder.txtName = (TextView) view.findViewById(R.id.txtName);
            holder.txtProductId = (TextView) view.findViewById(R.id.txtProductId);
            holder.txtSku = (TextView) view.findViewById(R.id.txtSku);
            holder.txtUnit = (TextView) view.findViewById(R.id.txtUnit);
            holder.txtInv = (TextView) view.findViewById(R.id.txtInv);
            holder.txtQty = (EditText) view.findViewById(R.id.txtQty);
            holder.tvInv = (TextView) view.findViewById(R.id.tvInv);
            holder.llMainRow = (LinearLayout) view.findViewById(R.id.llMainRow);

            holder.tvInv.setText(langInv);
            // prIsConform sets only the initial focusability at inflation; getView resets it on
            // every bind below.
            if (prIsConform == 0) {
                holder.txtQty.setFocusable(true);

            } else {
                holder.txtQty.setFocusable(false);
            }
            view.setTag(holder);
        } else {
            holder = (PR_ProductListAdapter.ViewHolder) view.getTag();
        }
        String stringItem = null;
        // A position past the end of filteredlst, e.g. after the list shrank, leaves stringItem
        // null and the row is returned without rebinding.
        try {
            stringItem = filteredlst.get(position).getName();
        } catch (IndexOutOfBoundsException ignored) {
        }

        if (stringItem != null)
            if (holder.txtName != null) {
                // A final copy is needed for the anonymous listeners; ref is updated on every bind
                // so a recycled view's listener targets its new row.
                final ViewHolder holder1 = holder;
                try {
                    holder.ref = position;
                    // Shown as name plus type in brackets, e.g. "Cola [E]".
                    String productNameInfo = filteredlst.get(position).getName()+ " ["+filteredlst.get(position).getProductType()+"]";
                    holder.txtName.setText(productNameInfo);
                    holder.txtSku.setText(filteredlst.get(position).getSKU());
                    // %.0f rounds to a whole number, so 12.6 units show as "13"; Locale.US keeps
                    // digit formatting fixed.
                    holder.txtUnit.setText(String.format(Locale.US, "%.0f", filteredlst.get(position).getUnits()));
                    holder.txtInv.setText(String.format(Locale.US, "%.0f",filteredlst.get(position).getInv()));
                    holder.txtQty.setText(String.format(Locale.US, "%.0f",filteredlst.get(position).getQty()));
                    holder.txtProductId.setText(String.valueOf(filteredlst.get(position).getId()));

                    boolean isAllowEdit = true;

                    // Editing is blocked only when the type is above 1 and the row has unconfirmed
                    // quantity; e.g. unconfirmed 3 blocks the row and a click shows that count
                    // instead.
                    if(selectedTypeId > 1){
                        if(filteredlst.get(position).getUnconfirmQty() > 0){
                            isAllowEdit = false;
                        }
                    }
                    if(isAllowEdit){
                        holder.txtQty.setFocusable(false);
                        holder.txtQty.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // M and EM rows are computed from other rows, so clicks on them
                                // open no dialog.
                                if (!filteredlst.get(holder1.ref).getProductType().equals("M") && !filteredlst.get(holder1.ref).getProductType().equals("EM")){
                                    showQtyDialogBox(holder1,false);
                                }
                            }
                        });
                    }
                    else{
                        holder.txtQty.setFocusable(false);
                        holder.txtQty.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String msg = String.format(Locale.US, "%.0f", filteredlst.get(holder1.ref).getUnconfirmQty());
                                cm.msbox(context, "DSD", msg + cm.GetTranslation(context,"unconfirmed returns exists for this item. You dont have enough Qty"));
                            }
                        });
                    }
                    // Material rows are coloured; the else branch restores theme colours, which is
                    // needed because a recycled view may still carry the material colours.
                    if (filteredlst.get(position).getProductType().equals("M") || filteredlst.get(position).getProductType().equals("EM")){
                        //set material row color (light blue)
                        holder.llMainRow.setBackgroundColor(Color.parseColor("#81BEF7"));
                        holder.tvInv.setTextColor(Color.parseColor("#FFFFFF"));
                        holder.txtName.setTextColor(Color.parseColor("#FFFFFF"));
                        holder.txtQty.setFocusable(false);
                    }
                    else{
                        //set theme row colors
                        holder.llMainRow.setBackgroundColor(Utilities.getAttributeColor(context, R.attr.SecondaryTblBodyBgColor));
                        holder.tvInv.setTextColor(Utilities.getAttributeColor(context, R.attr.PrimaryTblRowTxtColor));
                        holder.txtName.setTextColor(Utilities.getAttributeColor(context, R.attr.PrimaryTblRowTxtColor));
                    }
                } catch (Exception e) {
                    Log.e("DSD", "Active Promo Adapter : " + e.getMessage());
                    Toast.makeText(context, "Error 004 " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        return view;
    }
    /**
     * Sets Qty on every lst row with this id, sums Units and Qty over all of lst, reports them,
     * then sets the first matching filteredlst row. Example: rows with Units 10 and 5 and Qty 2
     * and 3; setting the second to 4 reports 15 units and 6 cases.
     */
    private void setValue(long productId,double value){
        totalUnits = 0;
        totalCases = 0;
        for(clsProductReceival ob : lst){
            if(ob.getId() == productId){
                ob.setQty(value);
            }
            totalUnits += ob.getUnits();
            totalCases += ob.getQty();
        }
        callback.onGetGridItemsCallback(totalUnits,totalCases);

        for(clsProductReceival ob : filteredlst){
            if(ob.getId() == productId){
                ob.setQty(value);
                break;
            }
        }
    }
    /**
     * Recomputes and reports the same totals without changing any row; called after packaging or
     * empties rows were rewritten.
     */
    private void calcualteTotal(){
        totalUnits = 0;
        totalCases = 0;

        for(clsProductReceival ob : lst){
            totalUnits += ob.getUnits();
            totalCases += ob.getQty();
        }
        callback.onGetGridItemsCallback(totalUnits,totalCases);
    }
    @Override
    public Filter getFilter() {
        return mFilter;
    }


    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // The constraint must not be null. An empty constraint matches every name, because
            // contains("") is true.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // The Filter framework runs this on a worker thread and reads lst directly.
            final List<clsProductReceival> list = lst;

            int count = list.size();
            final ArrayList<clsProductReceival> nlist = new ArrayList<clsProductReceival>(count);

            String filterableString;
            String filterableStringSku ;
            String filterableStringbar;
            String filterableStringbar2;
            String filterableStringbar3;
            String filterableStringbar4;

            if (!isQtyOrderedOnly) {
                for (int i = 0; i < count; i++) {
                    filterableString = list.get(i).getName();
                    filterableStringSku =list.get(i).getSKU();
                    filterableStringbar = list.get(i).getBarcode1();
                    filterableStringbar2 = list.get(i).getBarcode2();
                    filterableStringbar3 = list.get(i).getBarcode3();
                    filterableStringbar4 = list.get(i).getBarcode4();

                    // Name and SKU match on substring and the four barcodes only on exact
                    // equality, all lowercased; e.g. "ab" matches the name "Tab Cola" but matches
                    // a barcode only if the barcode is "ab".
                    if (filterableString.toLowerCase().contains(filterString) || filterableStringSku.toLowerCase().contains(filterString) || filterableStringbar.toLowerCase().equals(filterString) || filterableStringbar2.toLowerCase().equals(filterString) || filterableStringbar3.toLowerCase().equals(filterString)|| filterableStringbar4.toLowerCase().equals(filterString)) {
                        if ((selectBrandId == lst.get(i).getBrandId() || selectBrandId <= 0) && (selectLineId == lst.get(i).getLineId() || selectLineId <= 0) && (selectCategoriesId == lst.get(i).getCategoriesId() || selectCategoriesId <= 0 )) {
                            // Zero-quantity M, EM and E rows are kept out of the filtered result.
                            if (lst.get(i).getQty() == 0  &&  (lst.get(i).getProductType().equals("M") || lst.get(i).getProductType().equals("EM") || lst.get(i).getProductType().equals("E"))) {
                             //DO NOT ADD TO THE LIST
                            } else {
                                nlist.add(lst.get(i));
                            }
                        }
                    }
                }
                results.values = nlist;
                results.count = nlist.size();
            }
            else{
                // Quantity-only mode ignores the search text and the spinner ids.
                for (int i = 0; i < count; i++) {
                    if(list.get(i).getQty() > 0){
                        nlist.add(lst.get(i));
                    }
                }
                results.values = nlist;
                results.count = nlist.size();
            }
            return results;
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; only the displayed list is replaced, and lst keeps every row.
            filteredlst = (ArrayList<clsProductReceival>) results.values;
            notifyDataSetChanged();
        }
    }
    /**
     * Sums Units divided by QtyByCase over each product sharing buyProduct's packaging material
     * that has IsPMRequired 1, then writes the sum into the material's own row as both Units and
     * Qty. Example: 24 units at 12 per case plus 6 units at 6 per case gives 3.
     */
    private void calculatePMProduct(long buyProduct){
        double pmQtyReceived = 0;
        double Qty ;
        long pmId = 0;
        double prQtyEntered ;
        objPackagingMaterials pmOb = packagingMaterialsTable.getMatchMaterialAndQtyByCaseById(buyProduct);
        List<objPackagingMaterials> pmList = packagingMaterialsTable.getProductListAndQtyByCaseByPMId(pmOb.PackagingMaterialId);
        for(objPackagingMaterials pmListOb:pmList){
            for(clsProductReceival pOb:lst){
                // Only the first lst row with that product id is counted, because of the break.
                if(pOb.getId() == pmListOb.ProductId && pOb.getIsPMRequired()==1){
                    Qty = pmListOb.QtyByCase ;
                    prQtyEntered = pOb.getUnits();
                    // In double arithmetic a QtyByCase of 0 yields Infinity, or NaN when units are
                    // also 0, rather than an exception.
                    pmQtyReceived += prQtyEntered/Qty;
                    break;
                }
            }
        }
        pmId = pmOb.PackagingMaterialId;
        for(clsProductReceival ob : lst){
            if(ob.getId() == pmId){
                ob.setUnits(pmQtyReceived);
                ob.setQty(pmQtyReceived);
                break;
            }
        }
        // The material row is updated in filteredlst too, so the visible row shows the new value.
        for(clsProductReceival ob : filteredlst){
            if(ob.getId() == pmId){
                ob.setUnits(pmQtyReceived);
                ob.setQty(pmQtyReceived);
                break;
            }
        }
    }
    /**
     * Same calculation as calculatePMProduct, but using the empties tables and IsEMRequired; the
     * result goes into the empties row's Units and Qty.
     */
    private void calculateEMProduct(long buyProduct){
        double eQtyReceived = 0;
        double Qty;
        long emId;
        double prQtyEntered ;

        objEmpties emOb = emptiesTable.getMatchEmptiesAndQtyByCaseById(buyProduct);
        List<objEmpties> pmList = emptiesTable.getProductListAndQtyByCaseByEId(emOb.EmptiesId);
        for (objEmpties emListOb : pmList) {
            for (clsProductReceival pOb : lst) {
                if (pOb.getId() == emListOb.ProductId && pOb.getIsEMRequired() == 1) {
                    Qty = emListOb.QtyByCase;
                    prQtyEntered = pOb.getUnits();
                    eQtyReceived += prQtyEntered/ Qty;
                    break;
                }
            }
        }
        emId = emOb.EmptiesId;

        for(clsProductReceival ob : lst){
            if(ob.getId() == emId){
                ob.setUnits(eQtyReceived);
                ob.setQty(eQtyReceived);
                break;
            }
        }
        for(clsProductReceival ob : filteredlst){
            if(ob.getId() == emId){
                ob.setUnits(eQtyReceived);
                ob.setQty(eQtyReceived);
                break;
            }
        }
    }
    /**
     * Only flips the flag; the caller has to run the filter again to see the change.
     */
    public void toggleShowQtyOrdered(){
        isQtyOrderedOnly = !isQtyOrderedOnly;
    }
    /**
     * Returns the full list with entered quantities, not the filtered view.
     */
    public List<clsProductReceival> getCurrentList(){
        return  this.lst;
    }
    /**
     * Opens a quantity dialog for the row behind holder; iscatalogEnable only shows or hides the
     * llType section.
     */
    private void showQtyDialogBox(ViewHolder holder,boolean iscatalogEnable) {
        final Dialog dialog = new Dialog(new ContextThemeWrapper(context,R.style.AlertDialogCustom));
        dialog.setContentView(R.layout.pr_productlistdialog);
        dialog.setTitle(holder.txtName.getText());
        TextView title = (TextView) dialog.findViewById(android.R.id.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        title.setBackgroundColor(Utilities.getAttributeColor(context, R.attr.SecondaryBgColor));

        Button dBtOk = (Button) dialog.findViewById(R.id.dBtOk);
        Button dBtCancel = (Button) dialog.findViewById(R.id.dBtCancel);
        TextView dLbQty = (TextView) dialog.findViewById(R.id.dLbQty);
        LinearLayout llType = (LinearLayout) dialog.findViewById(R.id.llType);

        final EditText dTxtQty = (EditText) dialog.findViewById(R.id.dTxtQty);
        // Prefilled with the row's displayed quantity and fully selected, so typing replaces it.
        dTxtQty.setText(holder.txtQty.getText());
        // A number class without a decimal flag accepts whole digits, which Double.valueOf then
        // parses.
        dTxtQty.setInputType(InputType.TYPE_CLASS_NUMBER);

        dTxtQty.selectAll();

        dLbQty.setText(cm.GetTranslation(context,"Qty"));
        dBtCancel.setText(cm.GetTranslation(context,"Cancel"));
        dBtOk.setText(cm.GetTranslation(context,"OK"));

        if (iscatalogEnable) {
            llType.setVisibility(View.VISIBLE);
        } else {
            llType.setVisibility(View.GONE);
        }

        final ViewHolder holder1 = holder;
        dBtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is taken at click time from the position the holder currently shows.
                long id = filteredlst.get(holder1.ref).getId();
                double enterValue ;
                // An empty field stores 0.
                if(dTxtQty.getText().toString().length() > 0){
                    enterValue = Double.valueOf(dTxtQty.getText().toString());
                    // The inventory cap applies only to types above 1; e.g. Inv 5 and entry 8
                    // shows a message and stores 0.
                    if((enterValue > filteredlst.get(holder1.ref).getInv()) && selectedTypeId > 1){
                        cm.msbox(context,"DSD",cm.GetTranslation(context,"you dont have enough Qty"));
                        enterValue = 0;
                        holder1.txtQty.setText("0");
                    }
                    setValue(id,enterValue);
                }
                else{
                    enterValue = 0;
                    setValue(id,enterValue);
                }
                boolean isAddEMorM = false;
                // Packaging and empties rows are recomputed only for type 1. setValue has already
                // reported totals before these rows changed, so they are reported again, and the
                // host is asked to refresh the grid because other rows changed.
                if (filteredlst.get(holder1.ref).getIsPMRequired() == 1 && selectedTypeId == 1) {
                    calculatePMProduct(id);
                    isAddEMorM = true;
                }
                if (filteredlst.get(holder1.ref).getIsEMRequired() == 1 && selectedTypeId == 1) {
                    calculateEMProduct(id);
                    isAddEMorM = true;
                }
                if(isAddEMorM){
                    calcualteTotal();
                    callback.onUpdateGridCallback();
                }

                // The row is redrawn from the stored values, so a capped entry shows 0.
                holder1.txtQty.setText(String.format(Locale.US, "%.0f",filteredlst.get(holder1.ref).getQty()));
                holder1.txtUnit.setText(String.format(Locale.US, "%.0f",filteredlst.get(holder1.ref).getUnits()));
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

    /**
     * Stores the spinner ids only; they take effect on the next filter run.
     */
    public void filerBySpinnerItem(long selectLineId, long selectCategoriesId, long selectBrandId) {
        this.selectBrandId = selectBrandId;
        this.selectCategoriesId = selectCategoriesId;
        this.selectLineId = selectLineId;
    }
}
