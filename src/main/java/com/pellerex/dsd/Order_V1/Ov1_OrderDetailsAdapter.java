/*
 * Shows order line items in a list row by row and lets the user change an item's quantity through
 * a dialog. The row list (`lst`) is passed in whole, and `ItemFilter` builds the shown subset
 * (`filteredlst`) from it. That subset is filtered by search text, spinner brand/line/category
 * ids, an ordered-only toggle and an inventory-only flag. Nothing is shown until a filter pass has
 * run, because `getCount` reads the subset, which starts empty. Callers set the filter flags and
 * then call `getFilter().filter(...)` to refresh. A confirmed quantity is written to the shared
 * item objects, and the totals are reported through
 * `Ov1_OrderItemInterface.onGetGridItemsCallback`.
 */
package com.pellerex.dsd.Order_V1;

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
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.database_helper.PromoComboTable;
import com.pellerex.dsd.GlobalApp;
import com.pellerex.dsd.R;
import com.pellerex.dsd.sfa_products.SfaProductDetailsDialog;
import com.pellerex.objects.clsOrderItems;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * `Filterable` is needed so that `getFilter()` can rebuild the shown subset after any of the
 * filter flags change.
 */
public class Ov1_OrderDetailsAdapter extends BaseAdapter implements Filterable{

	private final Context current_context;
	/**
	 * The shown subset, replaced as a whole by `publishResults`. Its entries are the same objects
	 * that `performFiltering` took from `lst`, so a quantity set on one is seen through both
	 * lists.
	 */
	private List<clsOrderItems> filteredlst = new ArrayList<clsOrderItems>();
	private LayoutInflater mLayoutInflater;
	private Ov1_OrderItemInterface callback;
	CommonFunction cm         = new CommonFunction();
	private String currencySymbol = "";
	private boolean isQtyOrderedOnly = false;
	private long selectBrandId;
	private long selectCategoriesId;
	private long selectLineId;
	private double totalAmount = 0 ;
	private double totalQty;
	private double subTotalAmount;
    private double totalTaxAmount;
    private int includeTax = 0;
    private ItemFilter mFilter = new ItemFilter();
	/**
	 * No fraction digits, for whole-unit items: 1234.0 becomes "1,234". Both patterns use the
	 * device's default locale symbols.
	 */
	DecimalFormat formatter   = new DecimalFormat("#,###,###");
    /**
     * Keeps up to two fraction digits and drops trailing zeros: 1234.50 becomes "1,234.5".
     */
    DecimalFormat d2formatter   = new DecimalFormat("#,###,###.##");
	/**
	 * The full item list as the caller passed it in, not a copy. `get_FullList` returns this same
	 * reference.
	 */
	private List<clsOrderItems> lst = new ArrayList<clsOrderItems>();
	
	/**
	 * 1 shows the inventory column and checks stock on quantity entry; 2 hides it. Any other value
	 * leaves the column as the recycled row had it.
	 */
	private int RouteType = 0;
	private boolean isShowInvOnly = false;
	private String OrderType="";
	DatabaseHelper dbHelper;

	Ov1_OrderDetailsAdapter(Context context, List<clsOrderItems> list_itmes,
			Ov1_OrderItemInterface callback_interface) {
		current_context = context;
		lst = list_itmes;
		callback = callback_interface;
		dbHelper = new DatabaseHelper(current_context);

		// A nonzero `Constants.tempRouteType` overrides the stored "RouteTypes" setting.
		// `parseInt` throws if that setting is not numeric.
		if(Constants.tempRouteType == 0)
		{
			RouteType =  Integer.parseInt(dbHelper.Settings_GetValue("RouteTypes"));
		}
		else
		{
			RouteType =  Constants.tempRouteType;
		}

		mLayoutInflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		return filteredlst.size();
	}

	@Override
	public Object getItem(int arg0) {

		return null;
	}

	@Override
	public long getItemId(int arg0) {

		return 0;
	}

	@Override
	public View getView(int position, View child, ViewGroup parent) {

		ViewHolder holder;
		
		// Rows are recycled. Views are looked up once per inflated row and cached in the tag, so
		// all values and listeners below must be set on every call.
		if (child == null) {
			holder = new ViewHolder();
			child = mLayoutInflater.inflate(R.layout.ov1_order_credit_adapter_row, null);
			currencySymbol = Utilities.getCurrencySymbol();
			holder.txtNameTop = (TextView) child.findViewById(R.id.txtNameTop);
			holder.txtProductId = (TextView) child.findViewById(R.id.txtProductId);
			holder.txtSkuTop = (TextView) child.findViewById(R.id.txtSkuTop);
			holder.txtQtyTotal = (EditText) child.findViewById(R.id.txtQtyTotal);
			holder.txtAmountTotal = (EditText) child.findViewById(R.id.txtAmountTotal);
			holder.txtPriceList = (TextView) child.findViewById(R.id.txtPriceList);
			holder.llTop = (LinearLayout) child.findViewById(R.id.llTop);
			holder.llInv = (LinearLayout) child.findViewById(R.id.llInv);
			holder.txtInv = (TextView) child.findViewById(R.id.txtInv);
			holder.tvInv = (TextView) child.findViewById(R.id.tvInv);
			child.setTag(holder);
		} else {
			holder = (ViewHolder) child.getTag();
		}

		if(RouteType == 1)
		{
			holder.llInv.setVisibility(View.VISIBLE);
			OrderType = "Van Sales";
		}
		else if(RouteType == 2)
		{
			holder.llInv.setVisibility(View.GONE);
			OrderType = "PreSell";
		}

		String label = null;

		// A position beyond the shown subset leaves `label` null, and the row is returned without
		// being bound.
		try {
			label = filteredlst.get(position).getName();
		} catch (IndexOutOfBoundsException e) {
		}

		if (label != null && holder.txtNameTop != null) {

			try {
				String cName;
				String cSKU;
		        float cQty ;
				float cPrice;
				boolean isDecimal;
				// The click listeners read `ref` when they fire, not when they are created.
				// Because a recycled holder gets the new position here, they always act on the
				// item the row currently shows.
				holder.ref =position;
                long cId = filteredlst.get(holder.ref).getProductId();
		        cQty = filteredlst.get(holder.ref).getQty();
                includeTax = filteredlst.get(holder.ref).getIsIncludeTax();


                // The OK handler in the quantity dialog applies the same rule: 2 shows the net
                // subtotal, anything else shows the gross one. The row therefore looks the same
                // before and after an edit.
                if(includeTax == 2 ){
                    totalAmount = filteredlst.get(holder.ref).getSubTotalAmount();

                }else{
                    totalAmount = filteredlst.get(holder.ref).getSubTotalAmountGross();

                }
                cPrice = filteredlst.get(holder.ref).getPrice();
                // The currency symbol is joined into the format pattern itself, so a price of 3.5
                // renders as the symbol followed by "3.50".
                String cPriceStr = String.format(Locale.US,currencySymbol + "%.2f", cPrice);
                cName = filteredlst.get(position).getName();
                cSKU = filteredlst.get(position).getSku();
                isDecimal = filteredlst.get(position).getIsDecimal();

                holder.txtNameTop.setText(cName);
                holder.txtProductId.setText(String.valueOf(cId));
                holder.txtSkuTop.setText(cSKU);
                holder.txtPriceList.setText(cPriceStr);

                // Inventory is rounded to whole units for display, so 12.6 shows as "13".
                String showInv = String.format(Locale.US,"%.0f", filteredlst.get(position).getInv());

                holder.txtInv.setText(showInv);

                if(isDecimal){
                    // This format keeps up to two fraction digits, so a qty of 2.6 is shown as "2.6".
                    holder.txtQtyTotal.setText(d2formatter.format(cQty));
                }else{
                    holder.txtQtyTotal.setText(formatter.format(cQty));
                }

                holder.txtAmountTotal.setText(d2formatter.format(totalAmount));

				final ViewHolder clickHolder = holder;
				holder.txtQtyTotal.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// "M"/"EM" products are only editable when selling NS display is enabled
						if (!filteredlst.get(clickHolder.ref).getProductType().equals("M") &&
								!filteredlst.get(clickHolder.ref).getProductType().equals("EM") ) {

							showQtyDialogBox(clickHolder, false);
						}
						else if(Constants.isDisplaySellingNs) showQtyDialogBox(clickHolder, false);

					}
				});

				// Types "M", "EM" and "E" get a fixed background with white inventory text; every
				// other type uses the theme colors.
				if(!("M".equals(filteredlst.get(holder.ref).getProductType())) &&
						!("EM".equals(filteredlst.get(holder.ref).getProductType())) &&
						!("E".equals(filteredlst.get(holder.ref).getProductType()))){
					holder.llTop.setBackgroundColor(Utilities.getAttributeColor(current_context, R.attr.SecondaryTblBodyBgColor));
					holder.tvInv.setTextColor(Utilities.getAttributeColor(current_context, R.attr.PrimaryTblRowTxtColor));
				}else{
					holder.llTop.setBackgroundColor(Color.parseColor("#888895"));
					holder.tvInv.setTextColor(Color.parseColor("#FFFFFF"));
				}

				// Combo items ("C") then override that background and hide the inventory column.
				if(filteredlst.get(position).getProductType().equals("C")){
					holder.llTop.setBackgroundColor(Color.parseColor("#6495ED"));
					holder.llInv.setVisibility(View.GONE);
				}


				holder.llTop.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						if(clickHolder.txtProductId!=null){
							// The product id is read back from the row's hidden id label, which
							// was set above from the same item.
							long pId = Long.valueOf(clickHolder.txtProductId.getText().toString());
							SfaProductDetailsDialog pd = new SfaProductDetailsDialog(current_context,pId);
							pd.show();
						}
						// Returning false leaves the long press unconsumed.
						return false;
					}
				});



			} catch (Exception e) {
				Log.e("DSD",
						"Top 10 Order Adapter : " + e.getMessage());
				// Any failure while binding is logged and shown as a toast, and the row is
				// returned with whatever it had before.
				Toast.makeText(current_context, "Error 004 " + e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
		return child;
	}

    public void toggleShowQtyOrdered()
	{
		// Takes effect only on the next filter pass.
		isQtyOrderedOnly = !isQtyOrderedOnly;
	}
	
	public void setIsShowInvOnly(boolean isShowInvOnly)
	{
		this.isShowInvOnly = isShowInvOnly;
	}

	@Override
	public Filter getFilter() {

		return mFilter;
	}
	
	/**
	 * Writes the new quantity to the matching item(s) in `lst`, adds every item's amounts onto the
	 * total fields and reports them. It then sets the same quantity on the first matching shown
	 * item. The OK handler calls `calcualteTotal` straight afterwards, and that re-reports the
	 * totals from zero.
	 */
	private void setValue(long cid,float cvalue)
	{
		for(clsOrderItems ob : lst)
		{
			if(ob.getProductId() == cid)
			{
				ob.setQty(cvalue);
			}
            totalAmount += ob.getSubTotalAmountGross();
            totalQty += ob.getQty();
            subTotalAmount += ob.getSubTotalAmount();
            totalTaxAmount += ob.getTotalTaxAmount();

		}
        callback.onGetGridItemsCallback(totalQty, totalAmount, subTotalAmount,totalTaxAmount);

        for(clsOrderItems ob : filteredlst)
		{
			if(ob.getProductId() == cid)
			{
				ob.setQty(cvalue);
				break;
			}
		}

	}
	/**
	 * Resets all four totals and sums quantity, gross amount, net subtotal and tax over the full
	 * list, not just the shown rows. The result is passed to the callback.
	 */
	private void calcualteTotal()
	{
		totalAmount = 0.00;
        subTotalAmount = 0.00;
        totalTaxAmount = 0.00;
		totalQty = 0;
		for(clsOrderItems ob : lst)
		{
			totalQty += ob.getQty();
			totalAmount += ob.getSubTotalAmountGross();
            subTotalAmount += ob.getSubTotalAmount();
            totalTaxAmount += ob.getTotalTaxAmount();
		}
        callback.onGetGridItemsCallback(totalQty, totalAmount, subTotalAmount,totalTaxAmount);

	}
	
	
	/**
	 * Every caller here passes `isCreditScreen` as false, so the type row stays hidden and the
	 * combo and inventory checks always apply. The context must be an `Activity`, because it is
	 * cast to reach `GlobalApp`.
	 */
	private void showQtyDialogBox(ViewHolder holder, boolean isCreditScreen)
	{
		Dialog dialog = new Dialog(new ContextThemeWrapper(current_context, R.style.AlertDialogCustom));
		dialog.setContentView(R.layout.pr_productlistdialog);
		dialog.setTitle(holder.txtNameTop.getText());
		
		((TextView)dialog.findViewById(android.R.id.title)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        ((TextView) dialog.findViewById(android.R.id.title)).setBackgroundColor(Utilities.getAttributeColor(current_context, R.attr.SecondaryBgColor));
		
		final Button dBtOk = (Button) dialog.findViewById(R.id.dBtOk);
		final Button dBtCancel = (Button) dialog.findViewById(R.id.dBtCancel);
		TextView dLbQty = (TextView) dialog.findViewById(R.id.dLbQty);
		LinearLayout llType = (LinearLayout) dialog.findViewById(R.id.llType);
		final EditText dTxtQty = (EditText) dialog.findViewById(R.id.dTxtQty);


		TextView tvCatalogue = (TextView) dialog.findViewById(R.id.tvCatalogue);
		final Spinner spinner = (Spinner) dialog.findViewById(R.id.lstCatalogue);

		// The value is written with US symbols and no grouping, so `Float.valueOf` on OK can read
		// it back: 2.5 appears as "2.5", not with a locale comma.
		dTxtQty.setText(new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(filteredlst.get(holder.ref).getQty()));
		dTxtQty.setInputType(filteredlst.get(holder.ref).getIsDecimal()
				? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
				: InputType.TYPE_CLASS_NUMBER);
		dTxtQty.selectAll();
		
		dLbQty.setText(cm.GetTranslation(current_context, "Qty"));
		tvCatalogue.setText(cm.GetTranslation(current_context, "Catalogue"));
		dBtCancel.setText(cm.GetTranslation(current_context, "Cancel"));
		dBtOk.setText(cm.GetTranslation(current_context, "OK"));

		// Inventory is taken once when the dialog opens. The van-sales check on OK compares
		// against this value.
		double curInv = filteredlst.get(holder.ref).getInv();

		
		
		
		
		if(isCreditScreen)
		{
			llType.setVisibility(View.VISIBLE);
			
		}
		else
		{
			llType.setVisibility(View.GONE);
		}
		
		// In the two order-history screen modes the quantity field is disabled, so the value
		// already shown is what OK submits.
		if(((GlobalApp)(((Activity)current_context).getApplication())).getOrderScreenMode().equals("OrderHistoryView") 
				||
			((GlobalApp)(((Activity)current_context).getApplication())).getOrderScreenMode().equals("OrderHistoryEdit"))
		{
			llType.setEnabled(false);
			dTxtQty.setEnabled(false);
		}

		
		dBtOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				long id = filteredlst.get(holder.ref).getProductId();
				String pType = filteredlst.get(holder.ref).getProductType();

				try {
					String errorProd ="";
					// Empty or non-numeric text throws here, and the catch below shows the same
					// "Please Enter the Qty" message as a negative value does.
					float enterValue  = Float.valueOf(dTxtQty.getText().toString());
					if(enterValue >= 0)
					{
					 // Combo products need enough inventory for each component
					 if(!isCreditScreen && pType.equals("C"))
						{
							PromoComboTable promoComboTable = new PromoComboTable(current_context);
							List<clsOrderItems> comoboProducts = promoComboTable.getComboProducts(id);
							
							for(clsOrderItems comboOb : comoboProducts)
							{
								
								for(clsOrderItems ob : lst)
								{
									if(ob.getProductId() == comboOb.getProductId())
									{
										if(comboOb.getQty() * enterValue <= ob.getInv()-ob.getQty())
										{
											
										}
										else
										{
											errorProd += ob.getName()+ ", ";
										}
									}
								}
							}
							
							if(errorProd.length()==0)
							{
								setValue(id, enterValue);
								
							}
							else
							{
								// Strips the trailing separator left by the loop, so "A, B, "
								// becomes "A, B".
								errorProd = errorProd.replaceAll(", $", "");

								cm.msbox(current_context, "DSD", cm.GetTranslation(current_context, "Not enough" )+" "+errorProd+" "+ cm.GetTranslation(current_context, "for combo"));
								return;
							}

						}
						else
						{


							if(RouteType == 1)
							{
								// On van-sales routes a quantity above the on-hand inventory is
								// rejected and the dialog stays open.
								if(!isCreditScreen && enterValue > curInv)
								{
									cm.msbox(current_context, "DSD", cm.GetTranslation(current_context, "Low Inventory"));
									return;
								}
								else
								{
									OrderType = "Van Sales";
								}

							}
							else if(RouteType == 2)
							{
								OrderType = "PreSell";
							}
							setValue(id, enterValue);
						}
						// The row text is refreshed directly, with the same formatters and tax
						// rule as `getView`, instead of waiting for a rebind.
						holder.txtQtyTotal.setText((filteredlst.get(holder.ref).getIsDecimal() ? d2formatter : formatter).format(filteredlst.get(holder.ref).getQty()));
        				if(filteredlst.get(holder.ref).getIsIncludeTax() == 2 ){
                            holder.txtAmountTotal.setText(d2formatter.format(filteredlst.get(holder.ref).getSubTotalAmount()));

						}else{
                            holder.txtAmountTotal.setText(d2formatter.format(filteredlst.get(holder.ref).getSubTotalAmountGross()));

                        }
						calcualteTotal();
						dialog.dismiss();
					}
					else
					{
						cm.msbox(current_context, "DSD", cm.GetTranslation(current_context, "Please Enter the Qty"));

					}
				}
				catch(Exception ex)
				{
					cm.msbox(current_context, "DSD", cm.GetTranslation(current_context, "Please Enter the Qty"));
				}

					
				
				return;
			}
		});
		
		dBtCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				dialog.dismiss();
				return;
			}
		});
		
		dialog.show();
		
	}

	private class ItemFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			// The constraint must not be null. Because `contains("")` is true, an empty string
			// matches every item on name.
			String filterString = constraint.toString().toLowerCase();
			FilterResults results = new FilterResults();

			final List<clsOrderItems> list = lst;

			int count = list.size();
			final ArrayList<clsOrderItems> nlist = new ArrayList<clsOrderItems>(
					count);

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

					// Name and SKU match on any substring, while the four barcodes must match the
					// whole string; all comparisons ignore case. Each of these six fields must be
					// non-null.
					if (filterableString.toLowerCase().contains(filterString) ||
							filterableStringSku.toLowerCase().contains(filterString) ||
							filterableStringbar.toLowerCase().equals(filterString) ||
							filterableStringbar2.toLowerCase().equals(filterString) ||
							filterableStringbar3.toLowerCase().equals(filterString) ||
							filterableStringbar4.toLowerCase().equals(filterString)) {

						// A spinner id of zero or less means no restriction on that attribute.
						if ((selectBrandId == lst.get(i).getBrandId() || selectBrandId<=0) &&
								(selectLineId == lst.get(i).getLineId() || selectLineId<=0) &&
								(selectCategoriesId == lst.get(i).getCategoriesId() || selectCategoriesId<=0)) {
							// With the inventory-only flag set, items whose inventory is exactly
							// zero are dropped; negative inventory is kept.
							if(isShowInvOnly == false || lst.get(i).getInv() != 0)
							{
								nlist.add(lst.get(i));
							}
						}
					}
				}
				
				results.values = nlist;
				results.count = nlist.size();
			} else {
				// Ordered-only mode ignores the search text and spinner ids and keeps items with a
				// quantity above zero.
				for (int i = 0; i < count; i++) {

					if (lst.get(i).getQty() > 0) {
						if(isShowInvOnly == false || lst.get(i).getInv() != 0)
						{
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
		protected void publishResults(CharSequence constraint,
				FilterResults results) {

			// Swaps in the new subset and redraws. Rows are bound from this list, so positions
			// held by open dialogs refer to it.
			filteredlst = (ArrayList<clsOrderItems>) results.values;
			notifyDataSetChanged();

		}
	}

	/**
	 * Only stores the ids; `getFilter().filter(...)` must be called afterwards for the list to
	 * change.
	 */
	public void filerBySpinnerItem(long lineid, long categoriesid, long brandid) {
		selectBrandId = brandid;
		selectCategoriesId =  categoriesid;
		selectLineId =  lineid;
	}
	
	public List<clsOrderItems> get_FullList()
	{
		return lst;
		
	}

	private static class ViewHolder {

		TextView txtNameTop;
		TextView txtProductId;
		TextView txtSkuTop;
		TextView txtInv;
		TextView tvInv;
		EditText txtQtyTotal;
		EditText txtAmountTotal;
		TextView txtPriceList;
		LinearLayout llTop;
		LinearLayout llInv;
		/**
		 * The position this row was last bound to, read by its click listeners.
		 */
		int ref;
	}
}
