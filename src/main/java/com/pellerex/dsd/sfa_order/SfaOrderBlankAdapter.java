/*
 * Drives the product rows of an order screen. Each row shows a product's name, SKU, list price,
 * total qty and amount, plus icons for the promo kinds open to it, and taps open dialogs that edit
 * quantities, pick promos or set flex discounts. Two lists are shared: lst holds every order item
 * and filteredlst holds the rows shown. ItemFilter builds filteredlst out of the same objects as
 * lst, so a write through a row changes the item in lst. Dialog handlers write quantities and
 * percents onto items, recompute amounts, redraw and pass lst to the callback. Promo flows run
 * picker, then limit check, then group-quantity dialog, then processPromos.
 */
package com.pellerex.dsd.sfa_order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.DiscountFlexDetailsTable;
import com.pellerex.dsd.database_helper.DiscountListDetailsTable;
import com.pellerex.dsd.database_helper.PromosTable;
import com.pellerex.objects.clsOrderItems;
import com.pellerex.objects.clsPromosbonus;
import com.pellerex.objects.objDiscountFlexDetails;
import com.pellerex.objects.objDiscountListDetails;
import com.pellerex.objects.objOrdersdetails;
import com.pellerex.objects.objProducts;
import com.pellerex.objects.objPromos;
import com.pellerex.objects.objPromosPreconditions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Rows come only from filteredlst, which starts empty, so the list shows nothing until
 * getFilter().filter(...) has run once and publishResults has replaced it with a populated list.
 */
public class SfaOrderBlankAdapter extends BaseAdapter implements Filterable {
    /**
     * Caches one row's views so a recycled row can skip findViewById. The dialogs opened from a
     * row look up their item through this holder rather than through a captured position.
     */
    private static class ViewHolder {
        TextView txtNameTop;
        TextView txtProductId;
        TextView txtSkuTop;
        EditText txtQtyTotal;
        EditText txtAmountTotal;
        TextView txtPriceList;
        ImageView ivFree;
        ImageView ivSpecial;
        ImageView ivDiscount;
        ImageView ivCombo;
        ImageView ivUom;
        ImageView ivFlexDiscount;
        LinearLayout llTop;
        /**
         * Rewritten with the current position on every bind. Listeners capture the holder, so a
         * dialog reads whatever position the row showed when it was last bound, and uses that
         * index into filteredlst for all its reads and writes.
         */
        int ref;
    }

    /**
     * Replaced with a new helper each time show_Dialog opens; the OK handlers of that dialog read
     * it later to fetch discount-list rows for the entered quantity.
     */
    private DiscountListDetailsTable discountListDetailsTable;
    private final Context current_context;
    /**
     * Rows currently shown. ItemFilter.publishResults replaces the whole reference, and its
     * elements are the same objects held in lst, so setters called on them also change the full
     * list.
     */
    private List<clsOrderItems> filteredlst = new ArrayList<>();
    /**
     * Every order item. The constructor keeps the caller's list reference itself, so changes made
     * by the dialogs are visible to the caller, and the callback is always handed this same list.
     */
    private List<clsOrderItems> lst = new ArrayList<>();
    private SfaOrderBlankAdapterCallback callback;
    /**
     * Used for every translated label and toast text through GetTranslation with the adapter's
     * context.
     */
    CommonFunction cm = new CommonFunction();
    /**
     * One filter instance for the adapter's life; getFilter hands out this object each time.
     */
    private ItemFilter mFilter = new ItemFilter();
    private LayoutInflater mLayoutInflater;
    /**
     * When true the filter ignores the search text, brand, line, category and product selections
     * and keeps only items whose total qty is above zero. Flipped by toggleShowQtyOrdered and
     * forced on by setViewOnlyFlag.
     */
    private boolean isQtyOrderedOnly = false;
    /**
     * Zero or a negative value means no restriction on that field. Set by filerBySpinnerItem,
     * cleared to zero by displaySelectPromoProducts, and read only on the next filter run.
     */
    private long selectBrandId, selectCategoriesId, selectLineId;
    /**
     * When non-null, the next text filter keeps only products whose Id appears in it; a non-null
     * but empty list keeps no rows at all. The filter sets it back to null after that run, so it
     * applies once.
     */
    List<objProducts> selectedProductId;
    /**
     * Promo row selected in the discount promo dialog. It is reset each time that dialog opens.
     */
    long selectId = 0, lastSelectId = 0;
    private PromosTable promosTable;
    /**
     * When true, the promo icons of each bound row are disabled and the regular and discount qty
     * fields of the qty dialog are disabled. Set through setViewOnlyFlag.
     */
    private boolean isViewOnly = false;
    /**
     * Filled when a row view is first inflated and placed in front of the formatted list price of
     * every row.
     */
    String currencySymbol = "";
    /**
     * Groups thousands and drops decimals with rounding, e.g. 1234567.6 is shown as 1,234,568 and
     * 1500 as 1,500. Used for whole-number quantities and for every row's total amount.
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###");;

    /**
     * Stores the context, the caller's list and the callback and fetches the inflater; nothing is
     * filtered here, so getCount returns 0 until a filter run fills filteredlst.
     */
    SfaOrderBlankAdapter(Context context, List<clsOrderItems> lst, SfaOrderBlankAdapterCallback callBack) {
        current_context = context;
        this.lst = lst;
        callback = callBack;
        mLayoutInflater = (LayoutInflater) current_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Counts the shown rows in filteredlst, not all the items in lst.
     */
    @Override
    public int getCount() {
        return filteredlst.size();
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
     * Group ids ticked when the group filter of show_PreConditionProductsListByPromoId was last
     * confirmed with OK; the Cancel button there reads it to put the checkboxes back to that
     * state.
     */
    private List<Integer> selectGroupId = new ArrayList<>();

    /**
     * Binds one row from filteredlst and reattaches the qty-field and icon listeners on every
     * bind, so each listener acts on the holder's current ref rather than on the row it was first
     * created for.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        final ViewHolder holder;

        // Inflates and caches the views only for a new row; a recycled view carries its holder in
        // its tag and is rebound below.
        if (view == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.sfa_order_product_row, null);
            // Refreshed only when a new row is inflated, so recycled rows keep the symbol read
            // when the first views were built.
            currencySymbol=Utilities.getCurrencySymbol();

            holder.txtNameTop = view.findViewById(R.id.txtNameTop);
            holder.txtProductId = view.findViewById(R.id.txtProductId);
            holder.txtSkuTop = view.findViewById(R.id.txtSkuTop);
            holder.txtQtyTotal = view.findViewById(R.id.txtQtyTotal);
            holder.txtAmountTotal = view.findViewById(R.id.txtAmountTotal);
            holder.txtPriceList = view.findViewById(R.id.txtPriceList);
            holder.ivFree = view.findViewById(R.id.ivFreeCharge);
            holder.ivSpecial = view.findViewById(R.id.ivSpecialPrice);
            holder.ivDiscount = view.findViewById(R.id.ivDiscount);
            holder.ivCombo = view.findViewById(R.id.ivCombo);
            holder.ivUom = view.findViewById(R.id.ivUom);
            holder.ivFlexDiscount = view.findViewById(R.id.ivFlexDiscount);
            holder.llTop = view.findViewById(R.id.llTop);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String stringItem = null;

        // If position is past the end of filteredlst the exception is swallowed, stringItem stays
        // null and the view is returned as it was, without rebinding.
        try {
            stringItem = filteredlst.get(position).getName();
        } catch (IndexOutOfBoundsException e) {
        }


        if (stringItem != null) {

            // Assign values if the object is not null
            if (holder.txtNameTop != null) {

                try {

                    // Must be set before the listeners below are attached, because every dialog
                    // reads filteredlst.get(holder.ref) to find the product it edits.
                    holder.ref = position;
                    long productId = filteredlst.get(holder.ref).getProductId();

                        float totalQty = filteredlst.get(holder.ref).getTotalQty();
                        float totalAmount = filteredlst.get(holder.ref).getTotalAmount();
                        // The currency symbol is joined into the format pattern itself, e.g. a
                        // symbol of $ and a price of 3.5 give $3.50, always with US decimal
                        // formatting and two places.
                        String priceListCost = String.format(Locale.US,currencySymbol+"%.2f", filteredlst.get(holder.ref).getPrice());

                        String productName = filteredlst.get(position).getName();
                        String productSku = filteredlst.get(position).getSku();
                        // Chooses between two-place display and the grouped whole-number formatter
                        // for the qty field.
                        boolean isDecimal = filteredlst.get(position).getIsDecimal();

                        boolean isFreeAvailable = filteredlst.get(position).getIsFreeAvailable();
                        boolean isSpecialAvailable = filteredlst.get(position).getIsSpecialAvailable();
                        boolean isDiscountAvailable = filteredlst.get(position).getIsDiscountAvailable();
                        boolean isComboAvailable = filteredlst.get(position).getIsComboAvailable();
                        boolean isFlexDiscountAvailable = filteredlst.get(position).getIsFlexDiscountAvailable();
                        boolean isFreeSelected;
                        boolean isSpecialSelected;
                        boolean isDiscountSelected;
                        boolean isComboSelected;
                        boolean isFlexSelected;
                        // A selected promo id above zero marks that promo kind as chosen for this
                        // item; the five flags below only pick between each icon's plain and
                        // selected background drawables.
                        if (filteredlst.get(position).getSelectedFreePromoId() > 0) {
                            isFreeSelected = true;
                        } else {
                            isFreeSelected = false;
                        }
                        if (filteredlst.get(position).getSelectedSpecialPromoId() > 0) {
                            isSpecialSelected = true;
                        } else {
                            isSpecialSelected = false;
                        }
                        if (filteredlst.get(position).getSelectedDiscountPromoId() > 0) {
                            isDiscountSelected = true;
                        } else {
                            isDiscountSelected = false;
                        }
                        if (filteredlst.get(position).getSelectedComboPromoId() > 0) {
                            isComboSelected = true;
                        } else {
                            isComboSelected = false;
                        }
                        if (filteredlst.get(position).getSelectedFlexDiscountPromoId() > 0) {
                            isFlexSelected = true;
                        } else {
                            isFlexSelected = false;
                        }

                        holder.txtNameTop.setText(productName);
                        holder.txtProductId.setText(String.valueOf(productId));
                        holder.txtSkuTop.setText(productSku);
                        holder.txtPriceList.setText(priceListCost);
                        // Decimal items show two places, e.g. 2.5 shows 2.50; others go through
                        // formatter, which rounds and groups, e.g. 12.0 shows 12 and 1500 shows
                        // 1,500.
                        if (isDecimal) {
                            holder.txtQtyTotal.setText(String.format(Locale.US, "%.2f", totalQty));
                        } else {
                            holder.txtQtyTotal.setText(formatter.format(totalQty));
                        }

                        // The amount is always shown through the whole-number formatter, so cents
                        // are rounded away, e.g. 1234.56 shows 1,235.
                        holder.txtAmountTotal.setText(formatter.format(totalAmount));

                        // Each icon shows only when the item reports that promo kind as available;
                        // hidden icons take no space since GONE is used.
                        holder.ivFree.setVisibility(isFreeAvailable ? View.VISIBLE : View.GONE);
                        holder.ivSpecial.setVisibility(isSpecialAvailable ? View.VISIBLE : View.GONE);
                        holder.ivDiscount.setVisibility(isDiscountAvailable ? View.VISIBLE : View.GONE);
                        holder.ivCombo.setVisibility(isComboAvailable ? View.VISIBLE : View.GONE);
                        holder.ivFlexDiscount.setVisibility(isFlexDiscountAvailable ? View.VISIBLE : View.GONE);


                        // A non-empty byte array is decoded and scaled to 128 by 128 before being
                        // shown; a null array hides the icon.
                        byte[] image = filteredlst.get(holder.ref).getUomImage();
                        if (image != null) {
                            if (image.length > 0) {
                                holder.ivUom.setVisibility(View.VISIBLE);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                                holder.ivUom.setImageBitmap(OrderUtilities.resize(bitmap, 128, 128));
                            }
                        } else {
                            holder.ivUom.setVisibility(View.GONE);
                        }

                        // Pre-selected items get one background color and others another; a
                        // product type of C then replaces whichever was chosen, so it takes
                        // precedence.
                        if (filteredlst.get(holder.ref).getPreSelectProductType() > 0) {
                            holder.llTop.setBackgroundColor(Color.parseColor("#888895"));
                        } else {
                            holder.llTop.setBackgroundColor(Color.parseColor("#001D30"));
                        }

                        if (filteredlst.get(position).getProductType().equals("C")) {
                            holder.llTop.setBackgroundColor(Color.parseColor("#6495ED"));
                        }

                        // Disables the five promo icons so taps on them do nothing in view-only
                        // mode.
                        if (isViewOnly) {
                            holder.ivFree.setEnabled(false);
                            holder.ivSpecial.setEnabled(false);
                            holder.ivDiscount.setEnabled(false);
                            holder.ivCombo.setEnabled(false);
                            holder.ivFlexDiscount.setEnabled(false);
                        }

                        // Selected promo kinds show their select drawable so the user can see
                        // which kinds already carry a chosen promo on this product.
                        if (isFreeSelected) {
                            holder.ivFree.setBackgroundResource(R.drawable.ic_blue_flag_select);
                        } else {
                            holder.ivFree.setBackgroundResource(R.drawable.ic_blue_flag);
                        }
                        if (isSpecialSelected) {
                            holder.ivSpecial.setBackgroundResource(R.drawable.ic_yellow_flag_select);
                        } else {
                            holder.ivSpecial.setBackgroundResource(R.drawable.ic_yellow_flag);
                        }
                        if (isDiscountSelected) {
                            holder.ivDiscount.setBackgroundResource(R.drawable.ic_green_flag_select);
                        } else {
                            holder.ivDiscount.setBackgroundResource(R.drawable.ic_green_flag);
                        }
                        if (isComboSelected) {
                            holder.ivCombo.setBackgroundResource(R.drawable.ic_red_flag_select);
                        } else {
                            holder.ivCombo.setBackgroundResource(R.drawable.ic_combo);
                        }
                        if (isFlexSelected) {
                            holder.ivFlexDiscount.setBackgroundResource(R.drawable.ic_flexdiscount_select);
                        } else {
                            holder.ivFlexDiscount.setBackgroundResource(R.drawable.ic_flexdiscount);
                        }

                        // Tapping the total qty opens the qty editing dialog for this row.
                        holder.txtQtyTotal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show_Dialog(holder);
                            }
                        });

                        // Free, special and combo icons share show_Active_Promo_Dialog with the
                        // type codes B, P and C, while the discount icon uses
                        // showActivePromoDiscountDialog with D and the flex icon its own dialog.
                        holder.ivFree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show_Active_Promo_Dialog(holder, "B");
                            }
                        });

                        holder.ivSpecial.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show_Active_Promo_Dialog(holder, "P");
                            }
                        });

                        holder.ivDiscount.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showActivePromoDiscountDialog(holder, "D");
                            }
                        });

                        holder.ivCombo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show_Active_Promo_Dialog(holder, "C");
                            }
                        });
                        holder.ivFlexDiscount.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show_FlexDiscount_Dialog(holder);
                            }
                        });

                } catch (Exception e) {

                    // Any binding failure is logged and shown as a long toast with an error code;
                    // the row is still returned in whatever state it reached.
                    Log.e("DSD", "Top 10 Order Adapter : " + e.getMessage());
                    Toast.makeText(current_context, "Error 004 " + e.getMessage(), Toast.LENGTH_LONG).show();

                }

            }
        }
        return view;
    }

    /**
     * Returns the single shared filter, whose results replace filteredlst.
     */
    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Returns the live shown list, not a copy, so callers see later filter runs only if they fetch
     * it again.
     */
    public List<clsOrderItems> get_currentList() {
        return filteredlst;
    }

    /**
     * Returns the full item list held by the adapter, the same reference the constructor received.
     */
    public List<clsOrderItems> get_FullList() {
        return lst;
    }

    // Dialog for editing the regular, free, special, discount and combo quantities of a product.
    private void show_Dialog(final ViewHolder holder) {
        // A new table helper per opening; both OK paths query it with the customer id, product id
        // and entered qty.
        discountListDetailsTable = new DiscountListDetailsTable(current_context);

        final Dialog qtyDialog = new Dialog(new ContextThemeWrapper(current_context, R.style.AlertDialogCustom));
        qtyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        qtyDialog.setContentView(R.layout.sfa_order_edit_qty_dialog);
        // Asks for the soft keyboard to be shown as soon as the dialog opens, since the main
        // action is typing a quantity.
        qtyDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Button dBtOk = qtyDialog.findViewById(R.id.dBtOk);
        Button dBtCancel = qtyDialog.findViewById(R.id.dBtCancel);
        TextView txtRegular = qtyDialog.findViewById(R.id.txtRegular);
        TextView txtFree = qtyDialog.findViewById(R.id.txtFree);
        TextView txtSpecialPrice = qtyDialog.findViewById(R.id.txtSpecialPrice);
        TextView txtDiscount = qtyDialog.findViewById(R.id.txtDiscount);
        TextView txtCombo = qtyDialog.findViewById(R.id.txtCombo);
        TextView tvDiscount1 = qtyDialog.findViewById(R.id.tvDiscount1);
        TextView tvDiscount2 = qtyDialog.findViewById(R.id.tvDiscount2);
        TextView tvDiscount3 = qtyDialog.findViewById(R.id.tvDiscount3);
        TextView tvTotalDiscount = qtyDialog.findViewById(R.id.tvTotalDiscount);

        TextView txtDiscount1 = qtyDialog.findViewById(R.id.txtDiscount1);
        TextView txtDiscount2 = qtyDialog.findViewById(R.id.txtDiscount2);
        TextView txtDiscount3 = qtyDialog.findViewById(R.id.txtDiscount3);
        TextView txtPercentDiscount1 = qtyDialog.findViewById(R.id.txtPercentDiscount1);
        TextView txtPercentDiscount2 = qtyDialog.findViewById(R.id.txtPercentDiscount2);
        TextView txtPercentDiscount3 = qtyDialog.findViewById(R.id.txtPercentDiscount3);
        TextView txtTotalDiscount = qtyDialog.findViewById(R.id.txtTotalDiscount);
        TextView txtTotalDiscountPercent = qtyDialog.findViewById(R.id.txtTotalDiscountPercent);


        TextView txtName = qtyDialog.findViewById(R.id.txtName);
        TextView txtSku = qtyDialog.findViewById(R.id.txtSku);

        final EditText txtQtyRegular = qtyDialog.findViewById(R.id.txtQtyRegular);
        final EditText txtAmountRegular = qtyDialog.findViewById(R.id.txtAmountRegular);

        final EditText txtQtyFree = qtyDialog.findViewById(R.id.txtQtyFree);
        final EditText txtAmountFree = qtyDialog.findViewById(R.id.txtAmountFree);

        final EditText txtQtySpecialPrice = qtyDialog.findViewById(R.id.txtQtySpecialPrice);
        final EditText txtAmountSpecialPrice = qtyDialog.findViewById(R.id.txtAmountSpecialPrice);

        final EditText txtQtyDiscount = qtyDialog.findViewById(R.id.txtQtyDiscount);
        final EditText txtAmountDiscount = qtyDialog.findViewById(R.id.txtAmountDiscount);

        final EditText txtQtyCombo = qtyDialog.findViewById(R.id.txtQtyCombo);
        final EditText txtAmountCombo = qtyDialog.findViewById(R.id.txtAmountCombo);

        LinearLayout layout1 = qtyDialog.findViewById(R.id.llRegular);
        LinearLayout llFreeCharge = qtyDialog.findViewById(R.id.llFreeCharge);
        LinearLayout llSpecialPrice = qtyDialog.findViewById(R.id.llSpecialPrice);
        LinearLayout llDiscount = qtyDialog.findViewById(R.id.llDiscount);
        LinearLayout llCombo = qtyDialog.findViewById(R.id.llCombo);
        LinearLayout llDiscountPercent = qtyDialog.findViewById(R.id.llDiscountPercent);
        LinearLayout llDiscount1 = qtyDialog.findViewById(R.id.llDiscount1);
        LinearLayout llDiscount2 = qtyDialog.findViewById(R.id.llDiscount2);
        LinearLayout llDiscount3 = qtyDialog.findViewById(R.id.llDiscount3);
        LinearLayout llTotalDiscount = qtyDialog.findViewById(R.id.llTotalDiscount);

        // Kept so the nested listeners can dismiss this dialog after saving.
        final Dialog qtyDialogRef = qtyDialog;

        txtName.setText(filteredlst.get(holder.ref).getName());
        txtSku.setText(filteredlst.get(holder.ref).getSku());

        // If any of these four ids is non-zero, the regular and discount qty fields are locked
        // below and a touch on the regular field explains why.
        long selectedComboPromoId = filteredlst.get(holder.ref).getSelectedComboPromoId();
        long selectedSpecialPromoId = filteredlst.get(holder.ref).getSelectedSpecialPromoId();
        long selectedDiscountPromoId = filteredlst.get(holder.ref).getSelectedDiscountPromoId();
        long selectedFreePromoId = filteredlst.get(holder.ref).getSelectedFreePromoId();

        // Every optional section starts hidden; each is shown below only when the item has a
        // matching qty above zero or a selected promo of that kind.
        llFreeCharge.setVisibility(View.GONE);
        llSpecialPrice.setVisibility(View.GONE);
        llDiscount.setVisibility(View.GONE);
        llCombo.setVisibility(View.GONE);
        llDiscountPercent.setVisibility(View.GONE);


        // The discount percent breakdown is shown only when the item already has discount qty
        // above zero.
        if (filteredlst.get(holder.ref).getDiscountQty() > 0) {
            llDiscountPercent.setVisibility(View.VISIBLE);
        }

        // Section labels come through the translation table, keyed by their English text.
        txtRegular.setText(cm.GetTranslation(current_context,"Regular"));
        txtFree.setText(cm.GetTranslation(current_context,"Free"));
        txtSpecialPrice.setText(cm.GetTranslation(current_context,"SpecialPrice"));
        txtDiscount.setText(cm.GetTranslation(current_context,"Discount"));
        txtCombo.setText(cm.GetTranslation(current_context,"Combo"));
        tvDiscount1.setText(cm.GetTranslation(current_context,"Discount1"));
        tvDiscount2.setText(cm.GetTranslation(current_context,"Discount2"));
        tvDiscount3.setText(cm.GetTranslation(current_context,"Discount3"));
        tvTotalDiscount.setText(cm.GetTranslation(current_context,"Total Discount"));


        if (filteredlst.get(holder.ref).getFreeQty() > 0) {
            llFreeCharge.setVisibility(View.VISIBLE);
        }

        // Special and combo sections follow the selected promo id, while free and discount
        // sections follow the stored qty.
        if (selectedSpecialPromoId > 0) {

            llSpecialPrice.setVisibility(View.VISIBLE);
        }

        if (filteredlst.get(holder.ref).getDiscountQty() > 0) {
            llDiscount.setVisibility(View.VISIBLE);
        }

        if (selectedComboPromoId > 0) {
            llCombo.setVisibility(View.VISIBLE);
        }
        boolean isDecimal = filteredlst.get(holder.ref).getIsDecimal();


        // Each amount is qty times its unit price, e.g. regular qty 4 at price 2.5 gives 10.00.
        // The discount amount is instead taken as the stored total after discount.
        float regularPrice = filteredlst.get(holder.ref).getPrice();
        float regularQty = filteredlst.get(holder.ref).getQty();
        float regularAmount = regularQty * regularPrice;

        float freeQty = filteredlst.get(holder.ref).getFreeQty();
        float freePrice = filteredlst.get(holder.ref).getFreePrice();
        float freeAmount = freeQty * freePrice;

        float specialQty = filteredlst.get(holder.ref).getSpecialQty();
        float specialPrice = filteredlst.get(holder.ref).getSpecialPrice();
        float specialAmount = specialQty * specialPrice;

        float discountQty = filteredlst.get(holder.ref).getDiscountQty();
        float discountAmount = filteredlst.get(holder.ref).getTotalAmountAfterDiscount();

        float comboQty = filteredlst.get(holder.ref).getComboQty();
        float comboPrice = filteredlst.get(holder.ref).getComboPrice();
        float comboAmount = comboQty * comboPrice;

        // Each discount level row is shown unless its percent is exactly zero, e.g. percents 10,
        // 0, 5 show rows one and three.
        llDiscount1.setVisibility(View.VISIBLE);
        llDiscount2.setVisibility(View.VISIBLE);
        llDiscount3.setVisibility(View.VISIBLE);
        llTotalDiscount.setVisibility(View.VISIBLE);
        if (filteredlst.get(holder.ref).getDiscountPct1() == 0f) {
            llDiscount1.setVisibility(View.GONE);
        }
        if (filteredlst.get(holder.ref).getDiscountPct2() == 0f) {
            llDiscount2.setVisibility(View.GONE);
        }
        if (filteredlst.get(holder.ref).getDiscountPct3() == 0f) {
            llDiscount3.setVisibility(View.GONE);
        }
        if (filteredlst.get(holder.ref).getTotalDiscountPct() == 0f) {
            llTotalDiscount.setVisibility(View.GONE);
        }
        // Level amounts are formatted as currency, while the percents use two places, e.g. 12.5
        // becomes 12.50%.
        txtDiscount1.setText(Utilities.converterIntoCurrencyFormat(filteredlst.get(holder.ref).getDiscountAmount1()));
        txtDiscount2.setText(Utilities.converterIntoCurrencyFormat(filteredlst.get(holder.ref).getDiscountAmount2()));
        txtDiscount3.setText(Utilities.converterIntoCurrencyFormat(filteredlst.get(holder.ref).getDiscountAmount3()));
        txtPercentDiscount1.setText(String.format("%.2f", filteredlst.get(holder.ref).getDiscountPct1()) + "%");
        txtPercentDiscount2.setText(String.format("%.2f", filteredlst.get(holder.ref).getDiscountPct2()) + "%");
        txtPercentDiscount3.setText(String.format("%.2f", filteredlst.get(holder.ref).getDiscountPct3()) + "%");
        txtTotalDiscount.setText(Utilities.converterIntoCurrencyFormat(filteredlst.get(holder.ref).getDiscountAmount()));
        txtTotalDiscountPercent.setText(String.format("%.2f", filteredlst.get(holder.ref).getTotalDiscountPct()) + "%");


        // Amount fields always use US formatting with two decimals, independent of the device
        // locale.
        txtAmountRegular.setText(String.format(Locale.US,"%.2f", regularAmount));
        txtAmountFree.setText(String.format(Locale.US,"%.2f", freeAmount));
        txtAmountSpecialPrice.setText(String.format(Locale.US,"%.2f", specialAmount));
        txtAmountDiscount.setText(String.format(Locale.US,"%.2f", discountAmount));
        txtAmountCombo.setText(String.format(Locale.US,"%.2f", comboAmount));

        // Decimal items show two places and allow a decimal point. Other items show free, special,
        // discount and combo as whole numbers and accept digits only, while the regular qty text
        // is still formatted with two places.
        if (isDecimal) {

            txtQtyRegular.setText(String.format(Locale.US,"%.2f", filteredlst.get(holder.ref).getQty()));
            txtQtyFree.setText(String.format(Locale.US,"%.2f", freeQty));
            txtQtySpecialPrice.setText(String.format(Locale.US,"%.2f", specialQty));
            txtQtyDiscount.setText(String.format(Locale.US,"%.2f", discountQty));
            txtQtyCombo.setText(String.format(Locale.US,"%.2f", comboQty));


            txtQtyRegular.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            txtQtyFree.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            txtQtySpecialPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            txtQtyDiscount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            txtQtyCombo.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        } else {

            txtQtyRegular.setText(String.format(Locale.US,"%.2f", filteredlst.get(holder.ref).getQty()));
            txtQtyFree.setText(String.format(Locale.US,"%.0f", freeQty));
            txtQtySpecialPrice.setText(String.format(Locale.US,"%.0f", specialQty));
            txtQtyDiscount.setText(String.format(Locale.US,"%.0f", discountQty));
            txtQtyCombo.setText(String.format(Locale.US,"%.0f", comboQty));


            txtQtyRegular.setInputType(InputType.TYPE_CLASS_NUMBER);
            txtQtyFree.setInputType(InputType.TYPE_CLASS_NUMBER);
            txtQtySpecialPrice.setInputType(InputType.TYPE_CLASS_NUMBER);
            txtQtyDiscount.setInputType(InputType.TYPE_CLASS_NUMBER);
            txtQtyCombo.setInputType(InputType.TYPE_CLASS_NUMBER);

        }
        dBtCancel.setText(cm.GetTranslation(current_context,"Cancel"));
        dBtOk.setText(cm.GetTranslation(current_context,"OK"));


        // In view-only mode only the regular and discount fields are disabled; the other qty
        // fields keep their layout state.
        if (isViewOnly) {
            txtQtyRegular.setEnabled(false);
            txtQtyDiscount.setEnabled(false);

        } else {

            // With no promo selected exactly one of regular or discount qty is editable: discount
            // when the item already has discount qty, otherwise regular. selectAll lets the first
            // keystroke replace the old value.
            if (selectedComboPromoId == 0 && selectedDiscountPromoId == 0 && selectedSpecialPromoId == 0 && selectedFreePromoId == 0) {
                if (discountQty > 0) {
                    txtQtyRegular.setEnabled(false);
                    txtQtyRegular.setFocusable(false);
                    txtQtyDiscount.setEnabled(true);
                    txtQtyDiscount.setFocusable(true);
                    txtQtyDiscount.selectAll();
                } else {
                    txtQtyDiscount.setEnabled(false);
                    txtQtyDiscount.setFocusable(false);
                    txtQtyRegular.setEnabled(true);
                    txtQtyRegular.setFocusable(true);
                    txtQtyRegular.selectAll();

                }
            } else {
                // Any selected promo locks both quantity fields; the touch listener further down
                // shows a toast naming promotions as the reason.
                txtQtyDiscount.setEnabled(false);
                txtQtyRegular.setEnabled(false);

            }

        }


        final EditText txtQtySpecialPriceRef = txtQtySpecialPrice;
        final EditText txtAmountRegularRef = txtAmountRegular;
        final EditText txtQtyRegularRef = txtQtyRegular;

        final EditText txtQtyFreeRef = txtQtyFree;
        final EditText regularQtyEdit = txtQtyRegular;
        final EditText freeQtyEdit = txtQtyFree;
        final EditText discountQtyEdit = txtQtyDiscount;
        final EditText comboQtyEdit = txtQtyCombo;

        dBtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty fields are filled with 0.00 first so that every Float.parseFloat below
                // receives parsable text instead of throwing on an empty string.
                if (regularQtyEdit.getText().toString().length() == 0)
                {
                    regularQtyEdit.setText("0.00");
                }
                if (freeQtyEdit.getText().toString().length() == 0)
                {
                    freeQtyEdit.setText("0.00");
                }
                if (txtQtySpecialPriceRef.getText().toString().length() == 0)
                {
                    txtQtySpecialPriceRef.setText("0.00");
                }
                if (discountQtyEdit.getText().toString().length() == 0)
                {
                    discountQtyEdit.setText("0.00");
                }
                if (comboQtyEdit.getText().toString().length() == 0)
                {
                    comboQtyEdit.setText("0.00");
                }

                // Discount qty wins when above zero, otherwise regular qty is used, e.g. regular 5
                // with discount 0 gives 5, and regular 0 with discount 3 gives 3.
                float qty;
                float discountQty = Float.parseFloat(discountQtyEdit.getText().toString());
                if (discountQty > 0) {
                    qty = discountQty;
                } else {
                    qty = Float.parseFloat(regularQtyEdit.getText().toString());
                }

                // A zero quantity needs confirmation; No only closes the question, leaving the qty
                // dialog open with the entered values.
                if (qty == 0) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(current_context);
                    alertDialogBuilder.setTitle("DSD");
                    alertDialogBuilder.setMessage(cm.GetTranslation(current_context,"Do you want to make qty zero?"));
                    // set positive button: Yes message
                    final float zeroQty = qty;
                    alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Free, special, discount and combo quantities are copied from the
                            // fields into the item before any discount is worked out.
                            filteredlst.get(holder.ref).setFreeQty(Float.parseFloat(freeQtyEdit.getText().toString()));
                            filteredlst.get(holder.ref).setSpecialQty(Float.parseFloat(txtQtySpecialPriceRef.getText().toString()));
                            filteredlst.get(holder.ref).setDiscountQty(Float.parseFloat(discountQtyEdit.getText().toString()));
                            filteredlst.get(holder.ref).setComboQty(Float.parseFloat(comboQtyEdit.getText().toString()));
                            long cId = filteredlst.get(holder.ref).getCustomerId();
                            long pId = filteredlst.get(holder.ref).getProductId();
                            // Discount-list rows for this customer, product and quantity. A
                            // DiscountAppliedTo of 1, 2 or 3 selects which price-list percent a
                            // row fills; any other value is ignored.
                            List<objDiscountListDetails> lists = discountListDetailsTable.geDiscountListRecords(cId, pId, zeroQty);
                            if (lists.size() > 0) {
                                Toast.makeText(current_context, cm.GetTranslation(current_context,"Discount List applied"), Toast.LENGTH_LONG).show();
                            }
                            // Price-list percents are cleared before the new rows are written, so
                            // a level that no returned row covers ends at zero instead of keeping
                            // an older percent.
                            filteredlst.get(holder.ref).setDiscountPriceListPct1(0f);
                            filteredlst.get(holder.ref).setDiscountPriceListPct2(0f);
                            filteredlst.get(holder.ref).setDiscountPriceListPct3(0f);
                            filteredlst.get(holder.ref).calculateDiscount();
                            for (objDiscountListDetails discountApplied : lists) {
                                if (discountApplied.DiscountAppliedTo == 1) {
                                    filteredlst.get(holder.ref).setDiscountPriceListPct1(discountApplied.Discount);
                                } else if (discountApplied.DiscountAppliedTo == 2) {
                                    filteredlst.get(holder.ref).setDiscountPriceListPct2(discountApplied.Discount);
                                } else if (discountApplied.DiscountAppliedTo == 3) {
                                    filteredlst.get(holder.ref).setDiscountPriceListPct3(discountApplied.Discount);
                                }
                            }
                            // Only this zero-quantity path also clears the three flex percents.
                            filteredlst.get(holder.ref).setDiscountFlexPct1(0f);
                            filteredlst.get(holder.ref).setDiscountFlexPct2(0f);
                            filteredlst.get(holder.ref).setDiscountFlexPct3(0f);
                            float totalDiscountQty = zeroQty;
                            // With no total discount percent the quantity stays regular; otherwise
                            // it is moved into discount qty and regular is set to zero, with a
                            // toast telling the user.
                            if (filteredlst.get(holder.ref).getTotalDiscountPct() == 0) {
                                filteredlst.get(holder.ref).setDiscountQty(0f);
                                filteredlst.get(holder.ref).setQty(totalDiscountQty);
                            } else {
                                filteredlst.get(holder.ref).setDiscountQty(totalDiscountQty);
                                filteredlst.get(holder.ref).setQty(0);
                                regularQtyEdit.setText("0.00");
                                Toast.makeText(current_context, cm.GetTranslation(current_context,"Qty is moved to DiscountQty"), Toast.LENGTH_SHORT).show();
                            }
                            // After the item changes, its row amounts are recomputed, the list
                            // redraws, the full list goes to the callback and the dialog closes.
                            UpdateFilteredItemToMainList();
                            CalculateTotalAmountInListItem(holder.ref);
                            notifyDataSetChanged();
                            callback.onGetGridItemsCallback(lst);
                            qtyDialogRef.dismiss();
                        }
                    });
                    alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                } else {

                    filteredlst.get(holder.ref).setFreeQty(Float.parseFloat(freeQtyEdit.getText().toString()));
                    filteredlst.get(holder.ref).setSpecialQty(Float.parseFloat(txtQtySpecialPriceRef.getText().toString()));
                    filteredlst.get(holder.ref).setDiscountQty(Float.parseFloat(discountQtyEdit.getText().toString()));
                    filteredlst.get(holder.ref).setComboQty(Float.parseFloat(comboQtyEdit.getText().toString()));
                    long cId = filteredlst.get(holder.ref).getCustomerId();
                    long pId = filteredlst.get(holder.ref).getProductId();
                    // Same lookup as the zero path but with the entered quantity, so the returned
                    // rows can depend on how much is ordered.
                    List<objDiscountListDetails> lists = discountListDetailsTable.geDiscountListRecords(cId, pId, qty);
                    if (lists.size() > 0) {
                        Toast.makeText(current_context, cm.GetTranslation(current_context,"Discount List applied"), Toast.LENGTH_SHORT).show();
                    }
                    filteredlst.get(holder.ref).setDiscountPriceListPct1(0f);
                    filteredlst.get(holder.ref).setDiscountPriceListPct2(0f);
                    filteredlst.get(holder.ref).setDiscountPriceListPct3(0f);
                    filteredlst.get(holder.ref).calculateDiscount();
                    for (objDiscountListDetails discountApplied : lists) {
                        if (discountApplied.DiscountAppliedTo == 1) {
                            filteredlst.get(holder.ref).setDiscountPriceListPct1(discountApplied.Discount);
                        } else if (discountApplied.DiscountAppliedTo == 2) {
                            filteredlst.get(holder.ref).setDiscountPriceListPct2(discountApplied.Discount);
                        } else if (discountApplied.DiscountAppliedTo == 3) {
                            filteredlst.get(holder.ref).setDiscountPriceListPct3(discountApplied.Discount);
                        }
                    }
                    // Qty is written as regular first and calculateDiscount runs again after the
                    // new price-list percents are set, before getTotalDiscountPct is read below.
                    float totalDiscountQty = qty;
                    filteredlst.get(holder.ref).setQty(totalDiscountQty);

                    filteredlst.get(holder.ref).calculateDiscount();

                    // The quantity is then placed on one side, e.g. qty 10 with a total discount
                    // percent of 5 ends as discount qty 10 and regular 0, while with 0 percent it
                    // stays regular qty 10.
                    if (filteredlst.get(holder.ref).getTotalDiscountPct() == 0) {
                        filteredlst.get(holder.ref).setQty(totalDiscountQty);
                        filteredlst.get(holder.ref).setDiscountQty(0f);
                    } else {
                        filteredlst.get(holder.ref).setQty(0f);
                        filteredlst.get(holder.ref).setDiscountQty(totalDiscountQty);
                        regularQtyEdit.setText("0.00");
                        Toast.makeText(current_context, cm.GetTranslation(current_context,"Qty is moved to DiscountQty"), Toast.LENGTH_SHORT).show();
                    }
                    UpdateFilteredItemToMainList();
                    CalculateTotalAmountInListItem(holder.ref);
                    notifyDataSetChanged();
                    callback.onGetGridItemsCallback(lst);
                    qtyDialogRef.dismiss();
                }

            }
        });

        final Dialog qtyDialogCancelRef = qtyDialogRef;
        // Cancel closes the dialog without touching the item; all field edits are discarded.
        dBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qtyDialogCancelRef.dismiss();
            }
        });


        // When editing is allowed, leaving the regular field with text that cannot be parsed
        // resets the field and its amount to 0.00.
        if (selectedComboPromoId == 0 && selectedDiscountPromoId == 0 && selectedSpecialPromoId == 0 && selectedFreePromoId == 0) {

            txtQtyRegularRef.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {

                        try {
                            Float.parseFloat(txtQtyRegularRef.getText().toString());

                        } catch (Exception e) {
                            txtAmountRegularRef.setText("0.00");
                            txtQtyRegularRef.setText("0.00");
                        }
                    }
                }
            });

        } else {
            // When a promo is selected, touching the regular field shows why it cannot be edited.
            txtQtyRegularRef.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Toast.makeText(current_context, cm.GetTranslation(current_context,"It cannot be edited since there is Promotions applied with this product"), Toast.LENGTH_SHORT).show();
                    // Returning false lets the touch continue to the view's normal handling after
                    // the toast.
                    return false;
                }
            });
        }


        // Keeps the regular amount in step with typing: qty times the item's price, e.g. 3 at 2.50
        // gives 7.50, and empty text gives 0.00.
        txtQtyRegularRef.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    if (s.length() > 0) {

                        float amount = Float.parseFloat(txtQtyRegularRef.getText().toString()) * filteredlst.get(holder.ref).getPrice();
                        txtAmountRegularRef.setText(String.format(Locale.US,"%.2f", amount));

                    } else {

                        txtAmountRegularRef.setText("0.00");
                    }
                } catch (Exception e) {
                    // Setting 0.00 in the catch fires this watcher again; that text parses
                    // cleanly, so the second call just sets the amount to 0.00 and stops.
                    txtAmountRegularRef.setText("0.00");
                    txtQtyRegularRef.setText("0.00");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Tapping the free qty opens AppliedPromosDialog over the full list for this product with
        // type B.
        txtQtyFreeRef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long selectPId = filteredlst.get(holder.ref).getProductId();

                AppliedPromosDialog dialog = new AppliedPromosDialog(current_context, lst,selectPId, "B");
                dialog.show();
            }
        });
        // The same dialog object as qtyDialog, shown once all listeners are in place.
        qtyDialogCancelRef.show();

    }

    /**
     * Lists active promos of the given type for this item's customer and product. OK checks the
     * picked promo's minimum qty and amount against order-wide totals and opens
     * PromoPerConditionDialog, whose result writes discount quantities and percents onto items in
     * lst. Clear undoes a previously applied promo on this product.
     */
    private void showActivePromoDiscountDialog(final ViewHolder holder, final String type) {

        final Dialog ppDialog = new Dialog(new ContextThemeWrapper(current_context, R.style.AlertDialogCustom));
        ppDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ppDialog.setContentView(R.layout.sfa_order_prodcut_promodiscount);
        ppDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Button dBtOk = (Button) ppDialog.findViewById(R.id.dBtOk);
        Button dBtClear = (Button) ppDialog.findViewById(R.id.dBtClear);
        ListView grid = (ListView) ppDialog.findViewById(R.id.grid);
        TextView txtName = (TextView) ppDialog.findViewById(R.id.txtName);
        TextView txtSku = (TextView) ppDialog.findViewById(R.id.txtSku);

        txtName.setText(filteredlst.get(holder.ref).getName());
        txtSku.setText(filteredlst.get(holder.ref).getSku());
        dBtOk.setText(cm.GetTranslation(current_context, "OK"));
        dBtClear.setText(cm.GetTranslation(current_context, "Clear"));

        TextView tvHeaderActivePromo = (TextView) ppDialog.findViewById(R.id.tvHeaderActivePromo);
        tvHeaderActivePromo.setText(cm.GetTranslation(current_context, "Active Promo"));

        long cId = filteredlst.get(holder.ref).getCustomerId();
        long pId = filteredlst.get(holder.ref).getProductId();
        DatabaseHelper dbHelper = new DatabaseHelper(current_context);
        final PromosTable promosTable = new PromosTable(current_context);

        // Active promos come from the database for this customer, product and type.
        List<clsPromosbonus> activePromos = dbHelper.products_getPromoListByCustomerAndProductId(cId, pId, type);

        // Both are adapter fields shared with the row listeners below, so they are zeroed each
        // time this dialog opens to avoid carrying a previous choice over.
        selectId = 0;
        lastSelectId = 0;
        final SfaOrderProductPromoDiscountAdapter adapter = new SfaOrderProductPromoDiscountAdapter(current_context, activePromos);
        if (grid != null) {
            grid.setAdapter(adapter);
            grid.setSelection(0);
        }

        // Created up front so its result listener can be registered below before OK ever shows it.
        final PromoPerConditionDialog dialogPromoPerCondition = new PromoPerConditionDialog(current_context,lst);


        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Tapping the selected row a second time deselects it (selectId back to 0). selectId
            // and lastSelectId are adapter fields, reset each time this dialog opens.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView txtId = view.findViewById(R.id.colId);
                // The promo id is read back from the row's id text column and parsed as an int.
                selectId = Integer.parseInt(txtId.getText().toString());

                if (lastSelectId != selectId) {
                    lastSelectId = selectId;
                } else {
                    lastSelectId = 0;
                    selectId = 0;
                }
                adapter.setSelectId(selectId);
                adapter.notifyDataSetChanged();
            }
        });

        // A long press shows the row's description in a custom toast at the top of the screen;
        // returning false lets the normal click still follow.
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                LayoutInflater inflater = (LayoutInflater) current_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.custom_toast_layout,
                        (ViewGroup) view.findViewById(R.id.toast_layout_root));
                TextView toastTextView = layout.findViewById(R.id.toastTextView);
                TextView txtDesc = (TextView) view.findViewById(R.id.colDescription);
                String description = txtDesc.getText().toString();
                toastTextView.setText(description);
                Toast toast = new Toast(current_context);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
                return false;
            }
        });


        dBtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // OK needs a selected promo; with none it only shows a toast and the dialog stays
                // open.
                if (selectId > 0) {


                    long promoId=selectId;
                    // Minimum qty and amount come from the promo's limit record and are compared
                    // with totals over every item in lst, not only the rows shown.
                    objPromos limitValue = promosTable.getPromoEnableLimits(promoId);

                    Pair<Float, Float> pair=CalculateTotalQtyAndAmount();
                    float totalQty=pair.first;
                    float totalAmount=pair.second;

                    // Totals add regular and discount qty across all items, e.g. items with qty 2
                    // and 3 plus discount qty 1 total 6, which fails a minimum of 10.
                    if (totalQty < limitValue.Qty) {
                        Toast.makeText(current_context, cm.GetTranslation(current_context, "You are not allowed to apply promo: Reason: Minimum qty is") + " " + limitValue.Qty,
                                Toast.LENGTH_LONG).show();
                        // Returning here keeps the picker open so the user can choose another
                        // promo.
                        return;
                    }
                    if (totalAmount < limitValue.Amount) {
                        Toast.makeText(current_context, cm.GetTranslation(current_context, "You are not allowed to apply promo: reason: Minimum amount is") + " $" + limitValue.Amount,
                                Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The condition dialog gets the chosen id, is shown, and only then is the
                    // picker closed.
                    dialogPromoPerCondition.setSelectId(selectId);
                    dialogPromoPerCondition.show();
                    ppDialog.dismiss();

                } else {
                    Toast.makeText(current_context, cm.GetTranslation(current_context, "Select any one Promo"), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Product id of the row that opened the dialog, captured for the result and Clear
        // handlers.
        final long pIdRef = pId;
        // Receives the chosen precondition quantities and promo-product quantities once the
        // condition dialog finishes.
        dialogPromoPerCondition.setDialogResult(new PromoPerConditionDialog.OnMyDialogResult() {
            @Override
            public void finish(List<objOrdersdetails> selectedPreConditionQtyLst, List<clsPromoProductsList> selectedPromoDiscountQtyLst) {
                List<clsPromoProductsList> promoQtyList = new ArrayList<>();
                // For each promo product, every item in lst with that product id gets the discount
                // qty and three promo percents, and a record of the promo line is built for it.
                for (int i = 0; i < selectedPromoDiscountQtyLst.size(); i++) {
                    long ppId = selectedPromoDiscountQtyLst.get(i).getPromoProductId();
                    float pQty = selectedPromoDiscountQtyLst.get(i).getQty();
                    float discountPct1 = selectedPromoDiscountQtyLst.get(i).getDiscount1pct();
                    float discountPct2 = selectedPromoDiscountQtyLst.get(i).getDiscount2pct();
                    float discountPct3 = selectedPromoDiscountQtyLst.get(i).getDiscount3pct();
                    float discountAppliedTo = selectedPromoDiscountQtyLst.get(i).getDiscountAppliedTo();
                    float price = selectedPromoDiscountQtyLst.get(i).getPrice();
                    float taxes1 = selectedPromoDiscountQtyLst.get(i).getTaxes1();
                    float taxes2 = selectedPromoDiscountQtyLst.get(i).getTaxes2();
                    float taxes3 = selectedPromoDiscountQtyLst.get(i).getTaxes3();
                    String promoType = selectedPromoDiscountQtyLst.get(i).getPromoType();
                    // A product id present in several items adds one record per matching item,
                    // since the inner loop does not stop at the first match.
                    for (clsOrderItems ob : lst) {
                        long mPid = ob.getProductId();
                        if (mPid == ppId) {
                            ob.setDiscountQty(pQty);
                            ob.setDiscountPromoPct1(discountPct1);
                            ob.setDiscountPromoPct2(discountPct2);
                            ob.setDiscountPromoPct3(discountPct3);
                            clsPromoProductsList promoOb = new clsPromoProductsList();
                            promoOb.setQty(pQty);
                            promoOb.setPromoProductId(ppId);
                            promoOb.setPromoId(selectId);
                            promoOb.setDiscount1pct(discountPct1);
                            promoOb.setDiscount2pct(discountPct2);
                            promoOb.setDiscount3pct(discountPct3);
                            promoOb.setPromoType(promoType);
                            promoOb.setDiscountAppliedTo((int) discountAppliedTo);
                            promoOb.setPromoType(promoType);
                            promoOb.setPrice(price);
                            promoOb.setTaxes1(taxes1);
                            promoOb.setTaxes2(taxes2);
                            promoOb.setTaxes3(taxes3);
                            promoQtyList.add(promoOb);
                        }
                    }
                }


                // Every item with the edited product's id stores the selected promo id and the
                // same record list.
                for (clsOrderItems ob : lst) {
                    long mPid = ob.getProductId();
                    if (mPid == pIdRef) {
                        ob.setSelectedDiscountPromoId(selectId);
                        ob.setLstPromosDiscount(promoQtyList);
                    }
                }

                List<clsPromoProductsList> ppcList = new ArrayList<>();
                for (int i = 0; i < selectedPreConditionQtyLst.size(); i++) {
                    long ppId = selectedPreConditionQtyLst.get(i).ProductId;
                    float pQty = selectedPreConditionQtyLst.get(i).QtyOrdered;
                    // Precondition products go to discount qty when they already carry a discount
                    // amount, else to regular qty; these setters replace the old quantity rather
                    // than adding to it.
                    for (clsOrderItems ob : lst) {
                        long mPid = ob.getProductId();
                        if (mPid == ppId) {
                            if (ob.getDiscountAmount() > 0) {
                                ob.setDiscountQty(pQty);
                            } else {
                                ob.setQty(pQty);
                            }

                            clsPromoProductsList ppc = new clsPromoProductsList();
                            ppc.setPromoId(selectId);
                            ppc.setPromoProductId(ppId);
                            ppc.setQty(pQty);
                            ppc.setPromoName("");
                            ppc.setOldQty(0);
                            // Precondition records are typed D and carry no name and no old qty.
                            ppc.setPromoType("D");
                            ppcList.add(ppc);
                        }
                    }
                }

                // The precondition record list is attached to every item with the edited product's
                // id, matching the promo-line list stored above.
                for (clsOrderItems ob : lst) {
                    long mPid = ob.getProductId();
                    if (mPid == pIdRef) {
                        ob.setLstPromosDiscountPreCondition(ppcList);
                    }
                }

                // The full list goes to the callback before the rows redraw.
                callback.onGetGridItemsCallback(lst);
                notifyDataSetChanged();
            }
        });

        // Clear asks for confirmation first; Yes undoes the promo recorded on this product, No
        // closes both the question and the picker.
        dBtClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(current_context);
                alertDialogBuilder.setTitle("DSD");
                alertDialogBuilder.setMessage(cm.GetTranslation(current_context, "Are You Sure You Want To Exit?"));
                // set positive button: Yes message
                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        List<clsPromoProductsList> promoList = new ArrayList<>();
                        List<clsPromoProductsList> ppcList = new ArrayList<>();
                        for (clsOrderItems ob : lst) {
                            long mPid = ob.getProductId();
                            if (mPid == pIdRef) {
                                // The two lists are taken before they are set to null on the item,
                                // so the loop below can still walk them.
                                ppcList = ob.getLstPromosDiscountPreCondition();
                                promoList = ob.getLstPromosDiscount();
                                // The promo id and its lists are reset before the quantities are
                                // taken back. Only the first list item with pIdRef is read.
                                ob.setSelectedDiscountPromoId(0);
                                ob.setLstPromosDiscount(null);
                                ob.setLstPromosDiscountPreCondition(null);
                                break;
                            }
                        }

                        // Each promo record takes its qty back from the first item with that
                        // product, from discount qty if above zero else from regular, e.g.
                        // discount qty 8 with a record of 3 leaves 5. The three promo percents are
                        // zeroed.
                        if (promoList != null) {
                            for (clsPromoProductsList ob : promoList) {
                                long ppId = ob.getPromoProductId();//PID
                                for (clsOrderItems itm : lst) {
                                    if (itm.getProductId() == ppId) {
                                        if (itm.getDiscountQty() > 0) {
                                            itm.setDiscountQty(itm.getDiscountQty() - ob.getQty());//D
                                        } else {
                                            itm.setQty(itm.getQty() - ob.getQty()); //R
                                        }
                                        itm.setDiscountPromoPct1(0f);
                                        itm.setDiscountPromoPct2(0f);
                                        itm.setDiscountPromoPct3(0f);
                                        break;
                                    }
                                }
                            }

                        }
                        // Precondition records take their qty back the same way, but leave the
                        // percents untouched.
                        if (ppcList != null) {
                            for (clsPromoProductsList ob : ppcList) {
                                long ppId = ob.getPromoProductId();
                                for (clsOrderItems itm : lst) {
                                    if (itm.getProductId() == ppId) {
                                        if (itm.getDiscountQty() > 0) {
                                            itm.setDiscountQty(itm.getDiscountQty() - ob.getQty());//D
                                        } else {
                                            itm.setQty(itm.getQty() - ob.getQty()); //R
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        // After undoing, the callback gets the list, the rows redraw and both the
                        // picker and the question close.
                        callback.onGetGridItemsCallback(lst);
                        notifyDataSetChanged();
                        ppDialog.cancel();
                        dialog.dismiss();
                    }
                });
                // No closes the picker as well as the question.
                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ppDialog.cancel();
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });
        ppDialog.getWindow().setSoftInputMode(2);
        ppDialog.show();
    }

    /**
     * Lists active promos of a type with an entry value per row. OK accepts one changed value,
     * checks the promo's limits against order-wide totals and passes the id and value to
     * show_PreConditionProductsListByPromoId.
     */
    private void show_Active_Promo_Dialog(final ViewHolder holder, String type) {

        Dialog dialog = new Dialog(new ContextThemeWrapper(current_context, R.style.AlertDialogCustom));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sfa_order_prodcut_promo);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Button dBtOk = (Button) dialog.findViewById(R.id.dBtOk);
        Button dBtCancel = (Button) dialog.findViewById(R.id.dBtCancel);
        GridView grid = (GridView) dialog.findViewById(R.id.grid);
        TextView txtName = (TextView) dialog.findViewById(R.id.txtName);
        TextView txtSku = (TextView) dialog.findViewById(R.id.txtSku);
        TextView txtTotalQty = (TextView) dialog.findViewById(R.id.txtTotalQty);

        txtName.setText(filteredlst.get(holder.ref).getName());
        txtSku.setText(filteredlst.get(holder.ref).getSku());

        dBtCancel.setText(cm.GetTranslation(current_context, "Cancel"));
        dBtOk.setText(cm.GetTranslation(current_context, "OK"));


        TextView tvHeaderActivePromo = (TextView) dialog.findViewById(R.id.tvHeaderActivePromo);
        TextView tvHeaderValues = (TextView) dialog.findViewById(R.id.tvHeaderValues);

        tvHeaderActivePromo.setText(cm.GetTranslation(current_context, "Active Promo"));
        tvHeaderValues.setText(cm.GetTranslation(current_context, "Value"));

        long cId = filteredlst.get(holder.ref).getCustomerId();
        long pId = filteredlst.get(holder.ref).getProductId();
        DatabaseHelper dbHelper = new DatabaseHelper(current_context);
        final PromosTable promosTable = new PromosTable(current_context);
        // Active promos come from the database for this customer, product and type code.
        List<clsPromosbonus> activePromos = dbHelper.products_getPromoListByCustomerAndProductId(cId, pId, type);

        // The row whose id matches the item's selected free promo id gets the stored value as both
        // old and current value, whatever type was passed in, so a later change to zero can be
        // seen.
        for (int i = 0; i < activePromos.size(); i++) {
            if (activePromos.get(i).getPromoId() == filteredlst.get(holder.ref).getSelectedFreePromoId()) {
                activePromos.get(i).setOldValue(filteredlst.get(holder.ref).getFreePromoValues());
                activePromos.get(i).setValue(filteredlst.get(holder.ref).getFreePromoValues());
            }
        }


        final SfaOrderProductPromoAdapter adapter = new SfaOrderProductPromoAdapter(current_context, activePromos);
        if (grid != null) {
            grid.setAdapter(adapter);
            grid.setSelection(0);
        }

        dBtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                long promoId = 0;
                float enterValues = 0f;
                // Rows with a value above zero count as applied; a row set to zero that had an old
                // value counts as a removal. Each match sets promoId and enterValues, so the last
                // matching row wins.
                List<clsPromosbonus> currentList = adapter.get_currentList();
                int appliedPromoCount = 0;
                int zeroTheOldValue = 0;
                for (clsPromosbonus lst : currentList) {
                    if (lst.getValue() > 0) {
                        appliedPromoCount++;
                        promoId = lst.getPromoId(); //Value Id also same
                        enterValues = lst.getValue();
                    }
                    if (lst.getValue() == 0 && lst.getOldValue() > 0) {
                        zeroTheOldValue++;
                        promoId = lst.getPromoId(); //Value Id also same
                        enterValues = lst.getValue();
                    }
                }

                // Mixing an applied value and a removal is rejected, e.g. entering 2 on one promo
                // while clearing another that held 3.
                if (appliedPromoCount > 0 && zeroTheOldValue > 0) {
                    Toast.makeText(current_context, cm.GetTranslation(current_context, "Never allow edit more than one value at a time"),
                            Toast.LENGTH_LONG).show();
                    return;
                }
                // More than one promo with a positive value is rejected, so only one promo can be
                // applied per save.
                if (appliedPromoCount > 1) {
                    Toast.makeText(current_context, cm.GetTranslation(current_context, "One Promo only allow"),
                            Toast.LENGTH_LONG).show();
                    return;
                }
                //Validate before pass to pre-condition.
                objPromos limitValue = promosTable.getPromoEnableLimits(promoId);

                // Same order-wide totals as the discount flow: regular plus discount qty, and
                // summed total amounts, over all items in lst.
                Pair<Float, Float> pair=CalculateTotalQtyAndAmount();
                float totalQty=pair.first;
                float totalAmount=pair.second;

                if (totalQty < limitValue.Qty) {
                    Toast.makeText(current_context, cm.GetTranslation(current_context, "You are not allowed to apply promo: Reason: Minimum qty is") + " " + limitValue.Qty,
                            Toast.LENGTH_LONG).show();
                    return;
                }
                if (totalAmount < limitValue.Amount) {
                    Toast.makeText(current_context, cm.GetTranslation(current_context, "You are not allowed to apply promo: reason: Minimum amount is") + " $" + limitValue.Amount,
                            Toast.LENGTH_LONG).show();
                    return;
                }
                // The entered value may not exceed the promo's maximum, e.g. a MaxLimit of 2
                // rejects a value of 3. A removal enters 0 and passes this check.
                if (enterValues > limitValue.MaxLimit) {
                    Toast.makeText(current_context, cm.GetTranslation(current_context, "You are not allowed to apply promo: reason: Promo max limit is") + " " + limitValue.MaxLimit,
                            Toast.LENGTH_LONG).show();
                    return;
                }

                //Here create the map value and process the Pre-condition Product List
                show_PreConditionProductsListByPromoId(holder, type, promoId, enterValues);

                // Closed after the next dialog has been handed the promo, even if that dialog
                // auto-applies and never shows.
                dialog.dismiss();
            }
        });

        dBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setSoftInputMode(2);
        dialog.show();

    }


    /**
     * Shows the promo's products grouped with a required qty per group, lets the user filter
     * groups and enter quantities, and checks the totals against the requirement using the promo's
     * AND or OR rule before processPromos applies them.
     */
    private void show_PreConditionProductsListByPromoId(final ViewHolder holder, String type, long promoId, final float enteredValue) {

        // Create custom dialog object
        final Dialog dialog = new Dialog(new ContextThemeWrapper(current_context, R.style.AlertDialogCustom));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sfa_order_promo_product);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Button dBtOk = dialog.findViewById(R.id.dBtOk);
        Button dBtCancel = dialog.findViewById(R.id.dBtCancel);
        GridView grid = dialog.findViewById(R.id.grid);
        ImageView iFilter = dialog.findViewById(R.id.iFilter);
        TextView txtPromoName = dialog.findViewById(R.id.txtPromoName);
        TextView txtMessage = dialog.findViewById(R.id.txtMessage);

        TextView tvHeaderActivePromo = (TextView) dialog.findViewById(R.id.tvHeaderActivePromo);
        TextView tvHeaderValues = (TextView) dialog.findViewById(R.id.tvHeaderValues);

        tvHeaderActivePromo.setText("Product");
        tvHeaderValues.setText("Qty");

        dBtCancel.setText(cm.GetTranslation(current_context, "Cancel"));
        dBtOk.setText(cm.GetTranslation(current_context, "OK"));

        final long cId = filteredlst.get(holder.ref).getCustomerId();
        long pId = filteredlst.get(holder.ref).getProductId();

        DatabaseHelper dbHelper = new DatabaseHelper(current_context);

        boolean isAutoFill = false;
        // The item's stored bonus records are passed to the lookup together with the entered
        // value.
        List<clsPromoProductsList> oldPromoProductList = filteredlst.get(holder.ref).getLstPromosBonus();
        HashMap<Long, clsPromoProductsList> promoProductsListByPromoId = null;

        // B and D use different database lookups for the promo's products.
        if (type.equals("B")) {
            promoProductsListByPromoId = dbHelper.promo_getPromoProductsListByPromoId(promoId, type, enteredValue, oldPromoProductList);
        } else if (type.equals("D")) {
            promoProductsListByPromoId = dbHelper.promo_getPromoDiscountProductsListByPromoId(promoId, type, enteredValue, oldPromoProductList);
        }
        //Group details and required qty per group
        List<clsPromoProductsList> groupDetails = new ArrayList<>();
        // Required total per group id, filled by the loop below.
        Map<Long, Float> requiredBonusQty = new HashMap<>();
        long groupId, lastGroupId = 0;
        float qty = 0f;
        String groupName;
        // Walks entries in map order. When the group id changes, the previous group's qty is
        // stored and a header item for the new group is added. A group's requirement is the
        // TotalQty of its last entry, overwritten rather than summed, e.g. entries with TotalQty 6
        // and 6 record 6.
        for (Map.Entry<Long, clsPromoProductsList> entry : promoProductsListByPromoId.entrySet()) {

            groupId = entry.getValue().getGroupId();
            groupName = "(" + String.valueOf(groupId) + ") " + entry.getValue().getGroupName();
            if (groupId != lastGroupId) {
                // A lastGroupId of 0 means no group has been seen yet, so there is nothing to
                // store.
                if (lastGroupId != 0) {
                    requiredBonusQty.put(lastGroupId, qty);
                }
                lastGroupId = groupId;
                clsPromoProductsList itm = new clsPromoProductsList();
                itm.setGroupId((int) groupId);
                itm.setGroupMsg(groupName);
                groupDetails.add(itm);
            }

            qty = entry.getValue().getTotalQty();
        }
        // Stores the final group's requirement once the loop ends.
        requiredBonusQty.put(lastGroupId, qty);
        //Important - Let's get the Alert Message and Result Logic from the previous result
        int mapLength = promoProductsListByPromoId.size();
        String resultLogic = "";
        if (mapLength != 0) {
            // The last value in map order supplies the message and the result logic. The last
            // connector word with its following space and carriage return is cut from the message,
            // e.g. A OR \r\nB OR \r\n becomes A OR \r\nB \n.
            clsPromoProductsList itm = new ArrayList<>(promoProductsListByPromoId.values()).get(mapLength - 1);
            if (itm != null) {
                String groupMsg = itm.getGroupMsg();
                StringBuffer sb = new StringBuffer(groupMsg);
                resultLogic = itm.getResultLogin().toUpperCase();
                if (resultLogic.equals("OR")) {
                    sb.replace(groupMsg.lastIndexOf("OR \r\n"), groupMsg.lastIndexOf("OR \r\n") + 4, "");
                } else {
                    sb.replace(groupMsg.lastIndexOf("AND \r\n"), groupMsg.lastIndexOf("AND \r\n") + 5, "");
                }
                txtMessage.setText(sb);
                txtPromoName.setText(itm.getPromoName());
            }
        }
        // With a single product there is nothing to choose: its qty is set to the required total
        // and processPromos runs at once, so the dialog is never shown.
        if (mapLength == 1) {
            long key = promoProductsListByPromoId.entrySet().iterator().next().getKey();
            clsPromoProductsList listItem = promoProductsListByPromoId.get(key);
            listItem.setQty(listItem.getTotalQty());
            promoProductsListByPromoId.put(key, listItem);
            processPromos(pId, enteredValue, promoProductsListByPromoId, type);
            dialog.dismiss();
            isAutoFill = true;
        }
        // The adapter holds the map; its getValue later returns the entries with the quantities
        // the user typed.
        final PromoProductsListAdapter adapter = new PromoProductsListAdapter(current_context, promoProductsListByPromoId);
        grid.setAdapter(adapter);

        final PromoProductsListAdapter adapterRef = adapter;
        // Filter Alert Dialog

        AlertDialog.Builder alerBuilder = new AlertDialog.Builder(current_context);
        // One checkbox per group, all ticked at first, with parallel arrays of group names and
        // ids.
        List<clsPromoProductsList> totalGroupList = groupDetails;
        String[] groupNameArr = new String[totalGroupList.size()];
        int[] groupIdArr = new int[totalGroupList.size()];
        boolean[] selectedItems = new boolean[totalGroupList.size()];
        for (int i = 0; i < groupNameArr.length; i++) {
            groupNameArr[i] = totalGroupList.get(i).getGroupMsg();
            groupIdArr[i] = totalGroupList.get(i).getGroupId();
            selectedItems[i] = true;
        }

        // Ticks are written into selectedItems itself, since that array is the one the dialog
        // updates as boxes change; OK and Cancel both read it.
        alerBuilder.setMultiChoiceItems(groupNameArr, selectedItems, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i, boolean b) {
                Log.e("CheckStatus", String.valueOf(b));
            }
        })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int ii) {

                        // OK rebuilds selectGroupId from the ticked boxes and refilters the
                        // product grid with an empty text.
                        selectGroupId = new ArrayList<>();
                        for (int i = 0; i < selectedItems.length; i++) {

                            Log.e("Sizzz", String.valueOf(selectedItems[i]));
                            //only got when checked..!
                            if (selectedItems[i]) {
                                selectGroupId.add(groupIdArr[i]);
                                Log.e("Select Group Id", String.valueOf(groupIdArr[i]));
                            }
                        }
                        adapterRef.selectGroupId(selectGroupId);
                        adapterRef.getFilter().filter("");
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancel puts each checkbox back to whether its group id is in
                        // selectGroupId from the last OK.
                        String[] groupNameArr = new String[totalGroupList.size()];

                        for (int i = 0; i < groupNameArr.length; i++) {
                            if (selectGroupId.contains(totalGroupList.get(i).getGroupId())) {
                                selectedItems[i] = true;
                            } else {
                                selectedItems[i] = false;
                            }

                        }
                        dialog.dismiss();
                    }
                }).setCancelable(false)
                .setTitle("Filter")
                .create();

        // Each tap shows a new dialog built from the builder; the shared selectedItems array
        // carries the ticks between showings.
        iFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alerBuilder.show();
            }
        });

        // enteredValue == 0 clears the applied promo
        final Dialog dialogForOk = dialog;
        final String resultLogicRef = resultLogic;
        final Map<Long, Float> requiredBonusQtyRef = requiredBonusQty;
        dBtOk.setOnClickListener(new View.OnClickListener() {
            // Reset at the start of each validation branch, so an earlier tap's result does not
            // carry over.
            boolean isMatchedRequiredandEnteredQty;

            @Override
            public void onClick(View v) {
                //Post Validation Start
                Map<Long, Float> enterBonusQty = new HashMap<>();
                long groupId, lastGroupId = 0;
                float qty = 0f;
                HashMap<Long, clsPromoProductsList> map = adapter.getValue();
                // Entered quantities are summed per run of equal group ids in map order, e.g.
                // entries group 1 with 2, group 1 with 3 and group 2 with 0 give {1: 5, 2: 0}.
                for (Map.Entry<Long, clsPromoProductsList> entry : map.entrySet()) {

                    // A zero entered value zeroes every row's qty before summing, which turns the
                    // save into a removal of the promo quantities.
                    if (enteredValue == 0)  //Important Clear to make Enter Value to Zero.
                    {
                        entry.getValue().setQty(0f);
                    }
                    groupId = entry.getValue().getGroupId();
                    if (groupId != lastGroupId) {
                        if (lastGroupId != 0) {
                            enterBonusQty.put(lastGroupId, qty);
                            qty = 0f;
                        }
                        lastGroupId = groupId;
                    }
                    qty += entry.getValue().getQty();

                }
                enterBonusQty.put(lastGroupId, qty);
                //Condition Check Required and Available Qty
                if (resultLogicRef.equals("OR")) {
                    //Result Logic is OR
                    int noOfGroupHaveValues = 0;
                    lastGroupId = 0;
                    // Counts groups with a positive entered sum; more than one is rejected, since
                    // OR accepts quantities in a single group.
                    for (Map.Entry<Long, Float> entry : enterBonusQty.entrySet()) {
                        groupId = entry.getKey();
                        if (lastGroupId != groupId) {
                            lastGroupId = groupId;
                            if (entry.getValue() > 0)
                                noOfGroupHaveValues++;
                        }
                    }
                    if (noOfGroupHaveValues > 1) {
                        Toast.makeText(current_context, cm.GetTranslation(current_context, "Please enter qty any one of group"), Toast.LENGTH_LONG).show();
                    } else {
                        isMatchedRequiredandEnteredQty = true;
                        // Group ids 1 up to the number of groups are compared by Float.equals.
                        // Under OR a mismatched group fails only if something was entered there,
                        // e.g. required {1: 5, 2: 4} with entered {1: 5, 2: 0} passes.
                        for (long i = 1; i <= requiredBonusQtyRef.size(); i++) {
                            if (!requiredBonusQtyRef.get(i).equals(enterBonusQty.get(i))) {
                                if (enterBonusQty.get(i) > 0) {
                                    isMatchedRequiredandEnteredQty = false;
                                }
                            }
                        }
                        if (!isMatchedRequiredandEnteredQty) {
                            Toast.makeText(current_context, cm.GetTranslation(current_context, "Enter Qty not meet the Promo Qty"), Toast.LENGTH_LONG).show();
                        } else {
                            processPromos(pId, enteredValue, map, type);
                            dialogForOk.dismiss();
                        }
                    }
                } else {
                    //Result Logic is AND
                    isMatchedRequiredandEnteredQty = true;
                    // Under AND every group must match exactly, e.g. required {1: 5, 2: 4} with
                    // entered {1: 5, 2: 0} fails and a toast explains it.
                    for (long i = 1; i <= requiredBonusQtyRef.size(); i++) {
                        if (!requiredBonusQtyRef.get(i).equals(enterBonusQty.get(i))) {
                            isMatchedRequiredandEnteredQty = false;
                        }
                    }
                    if (!isMatchedRequiredandEnteredQty) {
                        Toast.makeText(current_context, cm.GetTranslation(current_context, "Enter Qty not meet the Promo Qty"), Toast.LENGTH_LONG).show();
                    } else {
                        processPromos(pId, enteredValue, map, type);
                        dialogForOk.dismiss();
                    }
                }
                //Post Validation End

                CalculateTotalAmountInListItem(holder.ref);
            }
        });

        final Dialog dialogForCancel = dialog;

        dBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogForCancel.dismiss();
            }
        });


        // Auto-filled single-product promos skip the dialog entirely. A zero value clears by
        // clicking OK without showing the dialog, which zeroes every row and passes that through
        // processPromos.
        if (!isAutoFill) {
            if(enteredValue==0) //Important Clear to auto process Clear
            {
                dBtOk.performClick();
            }
            else{
                dialogForCancel.getWindow().setSoftInputMode(2);
                dialogForCancel.show();
            }
        }
    }

    /**
     * Applies entered promo-product quantities to items in lst, adding only the change from each
     * old qty. It then moves precondition products' regular qty by the change in entered value and
     * records the promo on the selected product.
     */
    private void processPromos(long selectProductId, float enteredValue, HashMap<Long, clsPromoProductsList> map, String type) {
        //Update to Filtered List and Main Lsit which available qty
        List<clsPromoProductsList> finalPromoList = new ArrayList<>(); // same as map. Just refix the values alone, so created as new object. then main list item assigned.
        long mPromoId = 0;
        // mPromoId ends as the promo id of the last entry visited, which is then used for the
        // precondition lookup.
        for (Map.Entry<Long, clsPromoProductsList> entry : map.entrySet()) {
            mPromoId = entry.getValue().getPromoId();
            long mPromoProductId = entry.getKey();
            float mPromoEnteredQty = entry.getValue().getQty();
            float mPromoOldQty = entry.getValue().getOldQty();
            // Rows with neither an entered nor an old qty are skipped and leave no record.
            if (mPromoEnteredQty > 0 || mPromoOldQty > 0) {
                clsPromoProductsList ob = new clsPromoProductsList();
                ob.setPromoId(mPromoId);
                ob.setPromoProductId(mPromoProductId);
                ob.setQty(mPromoEnteredQty);
                ob.setPromoName(entry.getValue().getPromoName());
                ob.setOldQty(0);       //No need to stroe in local.
                // Only the difference is added, e.g. old 2 and new 5 add 3, while old 2 and new 0
                // subtract 2.
                mPromoEnteredQty = mPromoEnteredQty - mPromoOldQty; //to avoid +duplicate qty.
                //Important for store to local
                ob.setPromoType(type);
                finalPromoList.add(ob);
                for (clsOrderItems mainLstItem : lst) {
                    if (mainLstItem.getProductId() == mPromoProductId) {
                        // Type B moves the change into free qty and type D into discount qty of
                        // every item with that product id.
                        if (type.equals("B")) {
                            float curPromoBonusQty = mainLstItem.getFreeQty();
                            curPromoBonusQty += mPromoEnteredQty;
                            mainLstItem.setFreeQty(curPromoBonusQty);
                        } else if (type.equals("D")) {
                            float curPromoDiscountQty = mainLstItem.getDiscountQty();
                            curPromoDiscountQty += mPromoEnteredQty;
                            mainLstItem.setDiscountQty(curPromoDiscountQty);
                        }
                    }
                }
            }
        }
        DatabaseHelper dbHelper = new DatabaseHelper(current_context);
        List<objPromosPreconditions> preconditionsProducts;
        // Precondition products are looked up for the last promo id seen in the map.
        preconditionsProducts = dbHelper.promosPreConditions_getPreConditionProductIds(mPromoId);
        for (objPromosPreconditions ppcProduct : preconditionsProducts) {
            for (clsOrderItems mainLstItem : lst) {
                if (mainLstItem.getProductId() == ppcProduct.ProductId) {
                    float preConditionQty = ppcProduct.Qty;
                    float oldFreePromoValue = mainLstItem.getFreePromoValues();
                    // Each precondition's Qty is multiplied by the change from the item's stored
                    // FreePromoValues, e.g. Qty 3 with stored 1 and entered 2 adds 3 to regular
                    // qty, and entering 0 after 2 subtracts 6.
                    preConditionQty *= (enteredValue - (oldFreePromoValue));
                    float curRegularQty = mainLstItem.getQty();
                    curRegularQty += preConditionQty;
                    mainLstItem.setQty(curRegularQty);

                    // The selected product gets the promo id, or 0 on clear, and the record list,
                    // but only when it is itself one of the precondition products.
                    if (mainLstItem.getProductId() == selectProductId) {
                        if (enteredValue == 0) {
                            mainLstItem.setSelectedFreePromoId(0);
                        } else {
                            mainLstItem.setSelectedFreePromoId(mPromoId);
                        }
                        mainLstItem.setLstPromosBonus(finalPromoList);
                    }
                    // The entered value is stored so the next change is measured from it; break
                    // stops after the first item with this product id.
                    mainLstItem.setFreePromoValues(enteredValue);
                    CalculateTotalAmountInParticularItem(mainLstItem);
                    break;
                }
            }
        }
        // The full list goes to the callback and the rows redraw once all items are updated.
        callback.onGetGridItemsCallback(lst);
        notifyDataSetChanged();

    }

    /**
     * Recomputes a shown row's amounts: each kind is qty times its own price and the total adds
     * the stored discount amount, which is not recomputed here, e.g. regular 2 at 5 gives 10, free
     * 1 at 0 gives 0, plus discount amount 8 gives 18.
     */
    private void CalculateTotalAmountInListItem(int positionValue) {
        filteredlst.get(positionValue).setAmount(filteredlst.get(positionValue).getQty() *
                filteredlst.get(positionValue).getPrice());

        filteredlst.get(positionValue).setFreeAmount(filteredlst.get(positionValue).getFreeQty() *
                filteredlst.get(positionValue).getFreePrice());

        filteredlst.get(positionValue).setSpecialAmount(filteredlst.get(positionValue).getSpecialQty() *
                filteredlst.get(positionValue).getSpecialPrice());

        filteredlst.get(positionValue).setComboAmount(filteredlst.get(positionValue).getComboQty() *
                filteredlst.get(positionValue).getComboPrice());

        filteredlst.get(positionValue).setTotalAmount(filteredlst.get(positionValue).getAmount() +
                filteredlst.get(positionValue).getFreeAmount() +
                filteredlst.get(positionValue).getSpecialAmount() +
                filteredlst.get(positionValue).getDiscountAmount() +
                filteredlst.get(positionValue).getComboAmount());
    }

    /**
     * Same arithmetic as CalculateTotalAmountInListItem but on an item object, so processPromos
     * can update items in lst that are not in the shown list.
     */
    private void CalculateTotalAmountInParticularItem(clsOrderItems processItem) {
        processItem.setAmount(processItem.getQty() * processItem.getPrice());

        processItem.setFreeAmount(processItem.getFreeQty() * processItem.getFreePrice());

        processItem.setSpecialAmount(processItem.getSpecialQty() * processItem.getSpecialPrice());

        processItem.setComboAmount(processItem.getComboQty() * processItem.getComboPrice());

        processItem.setTotalAmount(processItem.getAmount() +
                processItem.getFreeAmount() +
                processItem.getSpecialAmount() +
                processItem.getDiscountAmount() +
                processItem.getComboAmount());
    }

    /**
     * Flips ordered-only mode; the change shows only on the next filter run.
     */
    public void toggleShowQtyOrdered() {
        isQtyOrderedOnly ^= true;
    }

    /**
     * View-only mode also turns on ordered-only mode, so the next filter run shows only items with
     * total qty above zero.
     */
    public void setViewOnlyFlag(boolean viewOnly) {
        this.isViewOnly = viewOnly;
        isQtyOrderedOnly = true;
    }

    /**
     * Order-wide totals for promo limits: qty adds each item's regular and discount qty, amount
     * adds each stored total amount, e.g. items 2+1 and 3+0 with totals 10 and 15 give (6, 25).
     */
    private Pair<Float, Float> CalculateTotalQtyAndAmount() {
        float totalQty = 0f;
        float totalAmount = 0f;
        for (clsOrderItems mainLstItem : lst) {
            float curRegularQty = mainLstItem.getQty();
            float discountQty = mainLstItem.getDiscountQty();
            totalQty = totalQty + curRegularQty + discountQty;
            float curTotalAmount = mainLstItem.getTotalAmount();
            totalAmount += curTotalAmount;
        }
        return new Pair<>(totalQty, totalAmount);
    }

    //Brief: The Sub / individual item list will be remain in list -> lst
    //          Filtered list will be used to show in grid -> filteredlst;
    private class ItemFilter extends Filter {

        /**
         * Runs on the filter's worker thread and reads lst and the selection fields directly while
         * building the new row list.
         */
        protected Filter.FilterResults performFiltering(CharSequence constraint) {

            // The constraint is lowercased, and an empty string matches every name through
            // contains.
            String filterString = constraint.toString().toLowerCase();
            Filter.FilterResults results = new Filter.FilterResults();

            // We implement here the filter logic
            List<clsOrderItems> list = lst;

            int count = list.size();
            final ArrayList<clsOrderItems> nlist = new ArrayList<>(count);

            //// If the search logic is for show only which qty ordered...
            if (!isQtyOrderedOnly) {
                String filterableString;
                String filterableStringSku; // To filter with sku value
                String filterableStringbar;
                String filterableStringbar2;
                String filterableStringbar3;
                String filterableStringbar4;
                for (int i = 0; i < count; i++) {
                    filterableString = list.get(i).getName();
                    filterableStringSku = list.get(i).getSku();
                    filterableStringbar = list.get(i).getBarcode();
                    filterableStringbar2 = list.get(i).getBarcode2();
                    filterableStringbar3 = list.get(i).getBarcode3();
                    filterableStringbar4 = list.get(i).getBarcode4();

                    // Name and SKU match by substring and the four barcodes only by whole text,
                    // all ignoring case, e.g. ab1 matches name Cab12 but matches a barcode only if
                    // it equals it.
                    if (filterableString.toLowerCase().contains(filterString)||filterableStringSku.toLowerCase().contains(filterString)||filterableStringbar.toLowerCase().equals(filterString)||filterableStringbar2.toLowerCase().equals(filterString)||filterableStringbar3.toLowerCase().equals(filterString)||filterableStringbar4.toLowerCase().equals(filterString)) {
                        // Each of brand, line and category must equal the item's value unless that
                        // selection is zero or below.
                        if ((selectBrandId == lst.get(i).getBrandId() || selectBrandId <= 0) && (selectLineId == lst.get(i).getLineId() || selectLineId <= 0) && (selectCategoriesId == lst.get(i).getCategoriesId() || selectCategoriesId <= 0)) {
                            // Filter the item based on the product id.
                            if (selectedProductId != null) {
                                boolean isPresent = false;
                                if (selectedProductId.size() > 0) {
                                    long curId = lst.get(i).getProductId();
                                    for (int j = 0; j < selectedProductId.size(); j++) {
                                        if (curId == selectedProductId.get(j).Id) {
                                            isPresent = true;
                                        }
                                    }
                                }
                                if (!isPresent) {
                                    continue;
                                }
                            }
                            nlist.add(lst.get(i));
                        }
                    }
                }
                // Cleared after one run so the next search shows all matching products again.
                selectedProductId = null;
                results.values = nlist;
                results.count = nlist.size();
            } else {
                //Implement the other logic - To show only which qty ordered
                for (int i = 0; i < count; i++) {
                    // Ordered-only mode keeps items with total qty above zero regardless of the
                    // text or the selections.
                    if (list.get(i).getTotalQty() > 0) {
                        nlist.add(lst.get(i));
                    }
                }

                results.values = nlist;
                results.count = nlist.size();
            }

            return results;

        }


        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {

            // Runs on the UI thread; the shown list is replaced by the new one and the rows
            // redraw.
            filteredlst = (ArrayList<clsOrderItems>) results.values;
            notifyDataSetChanged();

        }

    }

    /**
     * Stores the three selections only; the caller must run the filter again for them to take
     * effect. Note the parameter order is line, categories, brand.
     */
    public void filerBySpinnerItem(long selectLineId, long selectCategoriesId, long selectBrandId) {
        this.selectBrandId = selectBrandId;
        this.selectCategoriesId = selectCategoriesId;
        this.selectLineId = selectLineId;
    }

    /**
     * Sets a one-time product list and clears brand, category and line, so the next filter run
     * shows only those products.
     */
    public void displaySelectPromoProducts(List<objProducts> selectProductId) {
        selectedProductId = selectProductId;
        this.selectBrandId = 0;
        this.selectCategoriesId = 0;
        this.selectLineId = 0;

    }

    /**
     * Edits up to three flex discount percents for the item. The flex record for the settings
     * customer and this product supplies default percents, switches must be turned on in order 1,
     * 2, 3, and OK writes the percents and moves the item's quantity between regular and discount
     * qty.
     */
    private void show_FlexDiscount_Dialog(final ViewHolder holder) {
        Dialog dialog = new Dialog(new ContextThemeWrapper(current_context, R.style.AlertDialogCustom));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sfa_order_flex_discount_dialog);

        DiscountFlexDetailsTable discountFlexDetailsTable = new DiscountFlexDetailsTable(current_context);
        DatabaseHelper dbHelper = new DatabaseHelper(current_context);

        // The customer id comes from the ConsumerId setting, not from the item, and is parsed as
        // an int.
        long customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Button dBtOk = (Button) dialog.findViewById(R.id.dBtOk);
        Button dBtCancel = (Button) dialog.findViewById(R.id.dBtCancel);

        TextView tvDiscount1 = (TextView) dialog.findViewById(R.id.tvDiscount1);
        TextView tvDiscount2 = (TextView) dialog.findViewById(R.id.tvDiscount2);
        TextView tvDiscount3 = (TextView) dialog.findViewById(R.id.tvDiscount3);
        TextView txtName = (TextView) dialog.findViewById(R.id.txtName);
        TextView txtSku = (TextView) dialog.findViewById(R.id.txtSku);
        TextView tvSwitch = (TextView) dialog.findViewById(R.id.tvSwitch);
        TextView tvDiscount = (TextView) dialog.findViewById(R.id.tvDiscount);
        SwitchCompat swDiscount1 = (SwitchCompat) dialog.findViewById(R.id.SWDiscount1);
        SwitchCompat swDiscount2 = (SwitchCompat) dialog.findViewById(R.id.SWDiscount2);
        SwitchCompat swDiscount3 = (SwitchCompat) dialog.findViewById(R.id.SWDiscount3);
        EditText txtDiscount1 = (EditText) dialog.findViewById(R.id.txtDiscount1);
        EditText txtDiscount2 = (EditText) dialog.findViewById(R.id.txtDiscount2);
        EditText txtDiscount3 = (EditText) dialog.findViewById(R.id.txtDiscount3);
        EditText text = (EditText) dialog.findViewById(R.id.txtQtyDiscount);
        LinearLayout llDiscount = (LinearLayout) dialog.findViewById(R.id.llDiscount);
        LinearLayout llDiscount1 = (LinearLayout) dialog.findViewById(R.id.llDiscount1);
        LinearLayout llDiscount2 = (LinearLayout) dialog.findViewById(R.id.llDiscount2);
        LinearLayout llDiscount3 = (LinearLayout) dialog.findViewById(R.id.llDiscount3);
        final Dialog dialogRef = dialog;
        txtName.setText(filteredlst.get(holder.ref).getName());
        txtSku.setText(filteredlst.get(holder.ref).getSku());

        long pId = filteredlst.get(holder.ref).getProductId();
        float rQty = filteredlst.get(holder.ref).getTotalQty();

        tvDiscount1.setText(cm.GetTranslation(current_context, "Discount1"));
        tvDiscount2.setText(cm.GetTranslation(current_context, "Discount2"));
        tvDiscount3.setText(cm.GetTranslation(current_context, "Discount3"));
        tvSwitch.setText(cm.GetTranslation(current_context, "Switch"));
        tvDiscount.setText(cm.GetTranslation(current_context, "Discount"));

        dBtCancel.setText(cm.GetTranslation(current_context, "Cancel"));
        dBtOk.setText(cm.GetTranslation(current_context, "OK"));

        llDiscount1.setVisibility(View.VISIBLE);
        llDiscount2.setVisibility(View.VISIBLE);
        llDiscount3.setVisibility(View.VISIBLE);
        llDiscount.setVisibility(View.VISIBLE);

        objDiscountFlexDetails objFlex = discountFlexDetailsTable.getFlexDiscountRecords(customerId, pId);

        // Without a flex record for this customer and product, only a toast is shown and the
        // dialog is never opened.
        if (objFlex == null) {
            Toast.makeText(current_context, cm.GetTranslation(current_context, "Flex Discount is not assigned to this product "), Toast.LENGTH_LONG).show();
            return;
        } else {
            txtDiscount1.setText(String.valueOf(objFlex.Discount1));
            txtDiscount2.setText(String.valueOf(objFlex.Discount2));
            txtDiscount3.setText(String.valueOf(objFlex.Discount3));

            // The percent fields are filled from the record and made read-only; only the switches
            // can change.
            txtDiscount1.setEnabled(false);
            txtDiscount2.setEnabled(false);
            txtDiscount3.setEnabled(false);

            // With total qty zero, each discount enabled in the record gets its switch disabled;
            // otherwise those switches are enabled. A level whose flag is not 1 keeps its switch's
            // layout state.
            if (rQty == 0) {

                if (objFlex.EnableDiscount1 == 1) {

                    swDiscount1.setEnabled(false);
                }
                if (objFlex.EnableDiscount2 == 1) {
                    swDiscount2.setEnabled(false);
                }

                if (objFlex.EnableDiscount3 == 1) {
                    swDiscount3.setEnabled(false);
                }

            } else {


                if (objFlex.EnableDiscount1 == 1) {

                    swDiscount1.setEnabled(true);

                }

                if (objFlex.EnableDiscount2 == 1) {
                    swDiscount2.setEnabled(true);
                }

                if (objFlex.EnableDiscount3 == 1) {
                    swDiscount3.setEnabled(true);
                }
            }
            swDiscount1.setChecked(false);
            swDiscount2.setChecked(false);
            swDiscount3.setChecked(false);


            // A flex percent already stored on the item ticks its switch and replaces the record's
            // default value in the field.
            if (filteredlst.get(holder.ref).getDiscountFlexPct1() > 0) {

                swDiscount1.setChecked(true);
                txtDiscount1.setText(String.valueOf(filteredlst.get(holder.ref).getDiscountFlexPct1()));

            }

            if (filteredlst.get(holder.ref).getDiscountFlexPct2() > 0) {

                swDiscount2.setChecked(true);
                txtDiscount2.setText(String.valueOf(filteredlst.get(holder.ref).getDiscountFlexPct2()));

            }

            if (filteredlst.get(holder.ref).getDiscountFlexPct3() > 0) {

                swDiscount3.setChecked(true);
                txtDiscount3.setText(String.valueOf(filteredlst.get(holder.ref).getDiscountFlexPct3()));

            }


            final SwitchCompat switchDiscount2Ref = swDiscount2;
            final SwitchCompat switchDiscount3Ref = swDiscount3;
            // Turning off discount 1 also turns off 2 and 3, keeping the rule that a level needs
            // every lower level.
            swDiscount1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (!isChecked) {
                        switchDiscount2Ref.setChecked(false);
                        switchDiscount3Ref.setChecked(false);
                    }
                }
            });
            final SwitchCompat switchDiscount1Ref = swDiscount1;
            // Discount 2 cannot be turned on without discount 1; turning 2 off also turns off 3.
            // Unticking inside the listener fires it again with false, which only unticks 3.
            swDiscount2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {

                        if (!switchDiscount1Ref.isChecked()) {
                            switchDiscount2Ref.setChecked(false);


                            Toast.makeText(current_context, cm.GetTranslation(current_context, "Please select discount 1"), Toast.LENGTH_LONG).show();


                        }

                    } else {

                        switchDiscount3Ref.setChecked(false);
                    }


                }
            });


            // Discount 3 cannot be turned on without discount 2; it is unticked again with a
            // toast.
            swDiscount3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                    if (isChecked) {

                        if (!switchDiscount2Ref.isChecked()) {

                            switchDiscount3Ref.setChecked(false);
                            Toast.makeText(current_context, cm.GetTranslation(current_context, "Please select discount 2"), Toast.LENGTH_LONG).show();

                        }
                    }
                }
            });

            final SwitchCompat switchDiscount1Copy = swDiscount1;
            final EditText discount3EditRef = txtDiscount3;
            final EditText discount2EditRef = txtDiscount2;
            final SwitchCompat switchDiscount2Copy = swDiscount2;
            final SwitchCompat switchDiscount3Copy = swDiscount3;
            final EditText discount1EditRef = txtDiscount1;
            dBtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    float d1 = 0, d2 = 0, d3 = 0;
                    // The three fields are parsed with Float.valueOf each time OK is tapped.
                    d1 = Float.valueOf(discount1EditRef.getText().toString());
                    d2 = Float.valueOf(discount2EditRef.getText().toString());
                    d3 = Float.valueOf(discount3EditRef.getText().toString());
                    float totalQty=filteredlst.get(holder.ref).getTotalQty();
                    boolean isRequiredData = false;


                    // A ticked switch with a zero percent blocks the save with a toast, and the
                    // dialog stays open.
                    if (switchDiscount1Copy.isChecked() == true && d1 == 0) {

                        isRequiredData = true;
                    }
                    if (switchDiscount2Copy.isChecked() == true && d2 == 0) {
                        isRequiredData = true;
                    }
                    if (switchDiscount3Copy.isChecked() == true && d3 == 0) {
                        isRequiredData = true;
                    }

                    if (isRequiredData) {
                        Toast.makeText(current_context, cm.GetTranslation(current_context, "Selected discount cant be Zero. Please enter the Discount greater than zero"), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Unticked levels are written as zero, so turning a switch off removes that
                    // flex percent.
                    if (switchDiscount1Copy.isChecked()) {
                        filteredlst.get(holder.ref).setDiscountFlexPct1(d1);
                    } else {
                        filteredlst.get(holder.ref).setDiscountFlexPct1(0f);
                    }

                    if (switchDiscount2Copy.isChecked()) {
                        filteredlst.get(holder.ref).setDiscountFlexPct2(d2);
                    } else {
                        filteredlst.get(holder.ref).setDiscountFlexPct2(0f);
                    }

                    if (switchDiscount3Copy.isChecked()) {
                        filteredlst.get(holder.ref).setDiscountFlexPct3(d3);
                    } else {
                        filteredlst.get(holder.ref).setDiscountFlexPct3(0f);
                    }


                    // Any ticked switch moves the item's total qty into discount qty and zeroes
                    // regular, e.g. regular 4 with discount 0 becomes discount 4.
                    if (switchDiscount1Copy.isChecked() || switchDiscount2Copy.isChecked() || switchDiscount3Copy.isChecked()) {
                            filteredlst.get(holder.ref).setDiscountQty(totalQty);
                            filteredlst.get(holder.ref).setQty(0);
                    }


                    // If no flex, price-list or promo percent remains, discount qty goes back to
                    // regular, e.g. discount 4 becomes regular 4; otherwise the discount qty is
                    // kept and regular is zeroed.
                    if (switchDiscount1Copy.isChecked() == false && switchDiscount2Copy.isChecked() == false && switchDiscount3Copy.isChecked() == false
                            && filteredlst.get(holder.ref).getDiscountPriceListPct1()==0
                            && filteredlst.get(holder.ref).getDiscountPriceListPct2()==0
                            &&  filteredlst.get(holder.ref).getDiscountPriceListPct3()==0
                            &&  filteredlst.get(holder.ref).getDiscountPromoPct1()==0
                            &&   filteredlst.get(holder.ref).getDiscountPromoPct2()==0
                            &&   filteredlst.get(holder.ref).getDiscountPromoPct3()==0) {
                        float tQty=filteredlst.get(holder.ref).getDiscountQty();
                        filteredlst.get(holder.ref).setDiscountQty(0);
                        filteredlst.get(holder.ref).setQty(tQty);
                    }
                    else {
                        float tQty=filteredlst.get(holder.ref).getDiscountQty();
                        filteredlst.get(holder.ref).setDiscountQty(tQty);
                        filteredlst.get(holder.ref).setQty(0);
                    }

                    UpdateFilteredItemToMainList();
                    // The callback receives lst, which holds the same item object edited above.
                    callback.onGetGridItemsCallback(lst);
                    dialogRef.dismiss();
                }
            });

            final Dialog dialogCancelRef = dialogRef;
            dBtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialogCancelRef.dismiss();
                }
            });
            dialogCancelRef.show();


        }
    }


    private void UpdateFilteredItemToMainList(){

        long fPId,mPId;
        for(clsOrderItems fObj:filteredlst){
            fPId=fObj.getProductId();
            for(clsOrderItems mObj:lst){
                mPId=mObj.getProductId();

            }
        }
    }

}
