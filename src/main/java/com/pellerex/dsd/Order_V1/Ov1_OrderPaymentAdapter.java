/*
 * Shows order items as list rows, lets the user change an item's quantity and pick a catalogue
 * entry in a dialog, and reports order totals back through a callback. Rows come from filteredlst,
 * which starts empty, so nothing shows until the ItemFilter runs and publishResults replaces it
 * with a subset of lst. getView binds each row and assigns dbHelper, which the quantity dialog
 * later reads to load the catalogue spinner. The dialog's OK handler writes the quantity and
 * reason id into lst through setValue, refreshes the row, then recomputes totals through
 * calcualteTotal, which calls onGetGridItemsCallback.
 */
package com.pellerex.dsd.Order_V1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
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
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.R;
import com.pellerex.objects.clsOrderItems;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Ov1_OrderPaymentAdapter extends BaseAdapter implements Filterable {

	private final Context current_context;
	private static class ViewHolder {
		TextView txtProductId;
		TextView txtNameTop;
		TextView txtSkuTop;
		EditText txtAmountTotal;
		EditText txtQtyTotal;
		TextView txtPriceList;
		int ref;
		LinearLayout llTop;
		LinearLayout llType;

	}
	/**
	 * Filled only by publishResults; it holds the same item objects as lst, so a change made
	 * through either list shows in both.
	 */
	private List<clsOrderItems> filteredlst = new ArrayList<clsOrderItems>();
	private LayoutInflater mLayoutInflater;
	CommonFunction cm = new CommonFunction();
	private Ov1_OrderItemInterface callback;
	/**
	 * Fetched only when a row view is inflated, then reused by every later bind, including bound
	 * rows from recycled views.
	 */
	private String currencySymbol = "";
	private boolean isQtyOrderedOnly = false;
	/**
	 * Shared by getView, which overwrites it per row for display, and by the totals code, which
	 * adds into it.
	 */
	private double totalAmount = 0;
	private double totalQty, subTotalAmount, totalTaxAmount;
	private int includeTax = 0;
	private ItemFilter mFilter = new ItemFilter();
	/**
	 * Set by filerBySpinnerItem; a value of zero or less means "any" in the filter.
	 */
	private long selectLineId, selectCategoriesId, selectBrandId;
	/**
	 * No decimal places, so 1234.56 shows as "1,235" and a quantity of 2.0 as "2".
	 */
	DecimalFormat formatter = new DecimalFormat("#,###,###");
	private List<clsOrderItems> lst = new ArrayList<clsOrderItems>();
	DatabaseHelper dbHelper;

	/**
	 * Keeps the caller's list itself as lst, so quantity edits are visible to whoever holds that
	 * list.
	 */
	Ov1_OrderPaymentAdapter(Context context, List<clsOrderItems> items, Ov1_OrderItemInterface callBack) {
		this.current_context = context;
		this.lst = items;
		this.callback = callBack;
		this.mLayoutInflater = (LayoutInflater) this.current_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Counts the filtered rows, not lst; before the first filter run this is 0.
		return this.filteredlst.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View v, ViewGroup arg2) {
		// Must run before any dialog opens, since Load_Catalogue reads dbHelper.
		dbHelper = new DatabaseHelper(current_context);

		ViewHolder viewHolder;
		if (v == null) {
			viewHolder = new ViewHolder();
			v = this.mLayoutInflater.inflate(R.layout.ov1_order_payment_adapter_row, null);
			currencySymbol = Utilities.getCurrencySymbol();
			viewHolder.txtNameTop = (TextView) v.findViewById(R.id.txtNameTop);
			viewHolder.txtProductId = (TextView) v.findViewById(R.id.txtProductId);
			viewHolder.txtSkuTop = (TextView) v.findViewById(R.id.txtSkuTop);
			viewHolder.txtQtyTotal = (EditText) v.findViewById(R.id.txtQtyTotal);
			viewHolder.txtAmountTotal = (EditText) v.findViewById(R.id.txtAmountTotal);
			viewHolder.txtPriceList = (TextView) v.findViewById(R.id.txtPriceList);
			viewHolder.llTop = (LinearLayout) v.findViewById(R.id.llTop);
			viewHolder.llType = (LinearLayout) v.findViewById(R.id.llType);
			v.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) v.getTag();
		}

		// Stays null when position is past the filtered list, and then the row is returned
		// unbound.
		String strName = null;
		try {
			strName = filteredlst.get(position).getName();
		} catch (IndexOutOfBoundsException ignored) {

		}

		if (strName != null) {
			if (viewHolder.txtNameTop != null) {

				try {
					// The click listener reads ref at click time, so a recycled view acts on the
					// position it was last bound to.
					viewHolder.ref = position;
					long prdId = filteredlst.get(viewHolder.ref).getProductId();
					float qty = filteredlst.get(viewHolder.ref).getQty();
					// includeTax is one field for the whole adapter, so it holds the last bound
					// row's value; the dialog OK handler reads its own row's flag.
					includeTax = filteredlst.get(viewHolder.ref).getIsIncludeTax();
					// A flag value of 2 shows the subtotal; any other value shows the gross
					// subtotal.
					if (includeTax == 2) {
						totalAmount = filteredlst.get(viewHolder.ref).getSubTotalAmount();
					} else
						totalAmount = filteredlst.get(viewHolder.ref).getSubTotalAmountGross();
					// The symbol is joined into the format string, so a price of 3.5 shows as the
					// symbol followed by "3.50".
					final String price = String.format(Locale.US, currencySymbol + "%.2f", filteredlst.get(viewHolder.ref).getPrice());
					final String name = filteredlst.get(position).getName();
					final String sku = filteredlst.get(position).getSku();
					final boolean isDecimal = filteredlst.get(position).getIsDecimal();
					viewHolder.txtNameTop.setText(name);
					viewHolder.txtProductId.setText(String.valueOf(prdId));
					viewHolder.txtSkuTop.setText(sku);
					viewHolder.txtPriceList.setText(price);
					// Decimal items show the raw float, so 2.5 shows as "2.5"; others go through
					// formatter.
					if (isDecimal) {
						viewHolder.txtQtyTotal.setText(String.valueOf(qty));
					} else {
						viewHolder.txtQtyTotal.setText(formatter.format(qty));
					}

					viewHolder.txtAmountTotal.setText(formatter.format(totalAmount));

					final ViewHolder holder1 = viewHolder;
					viewHolder.txtQtyTotal.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Items of type M or EM ignore taps, so their quantity cannot be
							// edited here.
							if (filteredlst.get(holder1.ref).getProductType().equals("M") || (filteredlst.get(holder1.ref).getProductType().equals("EM")))
								return;
							showQtyDialogBox(holder1, true);
						}
					});

					// Types M, EM and E share one background and all others get a second; type C
					// then overrides it with a third.
					if ((filteredlst.get(viewHolder.ref).getProductType().equals("M") || (filteredlst.get(viewHolder.ref).getProductType().equals("EM"))) || (filteredlst.get(viewHolder.ref).getProductType().equals("E"))) {
						viewHolder.llTop.setBackgroundColor(Color.parseColor("#888895"));

					} else
						viewHolder.llTop.setBackgroundColor(Color.parseColor("#001D30"));

					if (filteredlst.get(position).getProductType().equals("C")) {
						viewHolder.llTop.setBackgroundColor(Color.parseColor("#6495ED"));


					}
				} catch (Exception e) {
					// Any binding failure leaves the row partly filled and is reported both in the
					// log and as a toast.
					Log.e("DSD", "Top 10 Order Adapter : " + e.getMessage());
					Toast.makeText(current_context, "Error 004 " + e.getMessage(), Toast.LENGTH_LONG).show();
				}
			}

		}
		return v;
	}


	/**
	 * Only changes which branch the next filter run takes; the shown rows stay as they are until
	 * the filter runs again.
	 */
	public void toggleShowQtyOrdered() {
		isQtyOrderedOnly = !isQtyOrderedOnly;
	}

	@Override
	public Filter getFilter() {
		return mFilter;
	}

	/**
	 * Updates every lst item with a matching product id, then adds each lst item's amounts into
	 * the totals as they stand before calling back. Only the first matching filtered item gets the
	 * new quantity.
	 */
	private void setValue(long productId, float qty, int reasonId) {
		for (clsOrderItems ob : lst) {
			if (ob.getProductId() == productId) {
				ob.setQty(qty);
				ob.setReturnReasonCodeId(reasonId);
			}
			totalAmount = totalAmount + ob.getSubTotalAmountGross();
			totalQty = totalQty + ob.getQty();
			subTotalAmount = subTotalAmount + ob.getSubTotalAmount();
			totalTaxAmount = totalTaxAmount + ob.getTotalTaxAmount();
		}
		callback.onGetGridItemsCallback(totalQty, totalAmount, subTotalAmount, totalTaxAmount);
		for (clsOrderItems ob : filteredlst) {
			if (ob.getProductId() == productId) {
				ob.setQty(qty);
				break;
			}
		}
	}

	/**
	 * Zeroes all four totals and re-sums them over the whole lst, ignoring the filter. The OK
	 * handler calls this after setValue, so this callback's totals are the last the listener
	 * receives.
	 */
	private void calcualteTotal() {
		totalAmount = 0;
		totalQty = 0;
		subTotalAmount = 0;
		totalTaxAmount = 0;
		for (clsOrderItems ob : lst) {
			totalQty = totalQty + ob.getQty();
			totalAmount = totalAmount + ob.getSubTotalAmountGross();
			subTotalAmount = subTotalAmount + ob.getSubTotalAmount();
			totalTaxAmount = totalTaxAmount + ob.getTotalTaxAmount();
		}
		callback.onGetGridItemsCallback(totalQty, totalAmount, subTotalAmount, totalTaxAmount);
	}


	/**
	 * The only shown caller passes true, so the catalogue row is shown.
	 */
	private void showQtyDialogBox(ViewHolder holder, boolean iscatalogEnable) {
		final Dialog dialog = new Dialog(new ContextThemeWrapper(current_context, R.style.AlertDialogCustom));
		dialog.setContentView(R.layout.pr_productlistdialog);
		dialog.setTitle(holder.txtNameTop.getText());
		((TextView) dialog.findViewById(android.R.id.title)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		Button dBtOk = (Button) dialog.findViewById(R.id.dBtOk);
		Button dBtCancel = (Button) dialog.findViewById(R.id.dBtCancel);
		TextView dLbQty = (TextView) dialog.findViewById(R.id.dLbQty);
		TextView tvCatalogue = (TextView) dialog.findViewById(R.id.tvCatalogue);
		LinearLayout llType = (LinearLayout) dialog.findViewById(R.id.llType);
		final Spinner lstCatalogue = (Spinner) dialog.findViewById(R.id.lstCatalogue);
		final EditText dTxtQty = (EditText) dialog.findViewById(R.id.dTxtQty);
		// US symbols keep a dot as the decimal mark so Float.valueOf can parse it back; 3.0 shows
		// as "3" and 2.5 as "2.5".
		dTxtQty.setText(new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(filteredlst.get(holder.ref).getQty()));
		// A number-only keyboard gives no minus sign, and a decimal point only for a decimal item.
		if (filteredlst.get(holder.ref).getIsDecimal())
			dTxtQty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		else
			dTxtQty.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Selected text is replaced by the first keystroke.
		dTxtQty.selectAll();
		dLbQty.setText(cm.GetTranslation(current_context, "Qty"));
		tvCatalogue.setText(cm.GetTranslation(current_context, "Catalogue"));
		dBtCancel.setText(cm.GetTranslation(current_context, "Cancel"));
		dBtOk.setText(cm.GetTranslation(current_context, "OK"));
		// Uses dbHelper from the last getView call.
		Load_Catalogue(lstCatalogue);

		if (iscatalogEnable) {
			llType.setVisibility(View.VISIBLE);
		} else {
			llType.setVisibility(View.GONE);
		}
		dBtOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				float enterValue;
				// With no selection the spinner gives Long.MIN_VALUE, which casts to int 0, so an
				// empty catalogue stops here just like an entry whose id is 0.
				int returnReasonCodeId = (int) lstCatalogue.getSelectedItemId();
				if (returnReasonCodeId == 0) {
					cm.msbox(current_context, "DSD", cm.GetTranslation(current_context, "Please select Catalogue"));
					return;
				}
				long prdId = filteredlst.get(holder.ref).getProductId();
				try {
					// Empty or non-numeric text throws here and lands in the catch with the same
					// message.
					enterValue = Float.valueOf(dTxtQty.getText().toString());
					// Written as a negated test so NaN, which fails every comparison, is rejected
					// along with negative values.
					if (!(enterValue >= 0)) {
						cm.msbox(current_context, "DSD", cm.GetTranslation(current_context, "Please Enter the Qty"));
						return;
					}
					setValue(prdId, enterValue, returnReasonCodeId);
				} catch (Exception e) {
					cm.msbox(current_context, "DSD", cm.GetTranslation(current_context, "Please Enter the Qty"));
					return;
				}

				// Redraws only this row from the updated item, using the same display rules as
				// getView.
				if (filteredlst.get(holder.ref).getIsDecimal())
					holder.txtQtyTotal.setText(String.valueOf(filteredlst.get(holder.ref).getQty()));
				else
					holder.txtQtyTotal.setText(formatter.format(filteredlst.get(holder.ref).getQty()));
				if (filteredlst.get(holder.ref).getIsIncludeTax() == 2)
					holder.txtAmountTotal.setText(formatter.format(filteredlst.get(holder.ref).getSubTotalAmount()));
				else
					holder.txtAmountTotal.setText(formatter.format(filteredlst.get(holder.ref).getSubTotalAmountGross()));

				calcualteTotal();
				dialog.dismiss();
			}
		});

		dBtCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				dialog.dismiss();
			}
		});

		dialog.show();
	}

	private class ItemFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			// The text is lower-cased once here, and each field is lower-cased before comparing. A
			// name or SKU matches on a substring, so "abc" matches "Abc Soap"; a barcode must
			// match in full.
			String filterString = constraint.toString().toLowerCase();
			FilterResults results = new FilterResults();

			List<clsOrderItems> list = lst;
			int count = list.size();
			ArrayList<clsOrderItems> nlist = new ArrayList<clsOrderItems>(count);
			String filterableString;
			String filterableStringSku;
			String filterableStringbar;
			String filterableStringbar2;
			String filterableStringbar3;
			String filterableStringbar4;
			// Text mode applies the text match and then the brand, line and category selectors;
			// qty mode ignores both and keeps only items whose quantity is above zero.
			if (!isQtyOrderedOnly) {
				for (int i = 0; i < count; i++) {
					filterableString = list.get(i).getName();
					filterableStringSku = list.get(i).getSku();
					filterableStringbar = list.get(i).getBarcode();
					filterableStringbar2 = list.get(i).getBarcode2();
					filterableStringbar3 = list.get(i).getBarcode3();
					filterableStringbar4 = list.get(i).getBarcode4();

					if (filterableString.toLowerCase().contains(filterString) || filterableStringSku.toLowerCase().contains(filterString) || filterableStringbar.toLowerCase().equals(filterString) || filterableStringbar2.toLowerCase().equals(filterString) || filterableStringbar3.toLowerCase().equals(filterString) || filterableStringbar4.toLowerCase().equals(filterString)) {
						// Each selector passes when it equals the item's id or is zero or less, so
						// with all three at 0 only the text test decides.
						if ((selectBrandId == lst.get(i).getBrandId() || selectBrandId <= 0) && (selectLineId == lst.get(i).getLineId() || selectLineId <= 0) && (selectCategoriesId == lst.get(i).getCategoriesId() || selectCategoriesId <= 0))
							nlist.add(lst.get(i));
					}
				}
				results.values = nlist;
				results.count = nlist.size();
			} else {
				for (int i = 0; i < count; i++) {

					if (list.get(i).getQty() > 0)
						nlist.add(lst.get(i));
				}

				results.values = nlist;
				results.count = nlist.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {

			// Replaces the shown list and redraws; getCount follows the new size.
			filteredlst = (ArrayList<clsOrderItems>) results.values;
			notifyDataSetChanged();
		}
	}

	/**
	 * Stores the selectors only; rows change on the next filter run.
	 */
	public void filerBySpinnerItem(long lineId, long categoriesId, long brandId) {
		selectBrandId = brandId;
		selectCategoriesId = categoriesId;
		selectLineId = lineId;
	}

	/**
	 * The same list object the constructor received, including quantity and reason id edits.
	 */
	public List<clsOrderItems> get_FullList() {
		return lst;
	}

	/**
	 * Fills the spinner with the "Name" column of the catalogue rows; a row's id becomes the
	 * spinner's selected item id, which the OK handler reads as the reason code.
	 */
	private void Load_Catalogue(final Spinner spnReasonCode_temp){
		try {
			final Cursor c = dbHelper.returnCodesCatalogue_GetAllRows();
			((Activity) current_context).startManagingCursor(c);

			String[] from = new String[]{"Name"};
			int[] to = new int[]{android.R.id.text1};
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(current_context, android.R.layout.simple_spinner_item, c, from, to);
			adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
			spnReasonCode_temp.setAdapter(adapter);
			((Activity) current_context).stopManagingCursor(c);
		} catch (Exception ex) {
			// Any failure while loading is shown to the user as the exception text in a dialog.
			AlertDialog.Builder b = new AlertDialog.Builder(current_context);
			b.setMessage(ex.toString());
			b.show();
		}
	}
}
