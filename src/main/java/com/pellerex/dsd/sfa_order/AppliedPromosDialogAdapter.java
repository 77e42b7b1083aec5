/*
 * Supplies the rows of the applied-promos grid, one row per promo entry for the selected product.
 * The constructor computes the row list once with OrderUtilities.getPromoQtyGreaterZero, and
 * getCount and getView read only that list. Changes made later to the order lines show up only if
 * a new adapter is built. Row views are reused by keeping a ViewHolder in each view's tag.
 */
package com.pellerex.dsd.sfa_order;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.dsd.R;
import com.pellerex.objects.clsOrderItems;

import java.text.NumberFormat;
import java.util.List;

public class AppliedPromosDialogAdapter  extends BaseAdapter {



  private List<clsOrderItems> lst;
  private long selectProductId;
  private List<clsPromoProductsList> filterList;
  private Context current_context;
  private LayoutInflater mLayoutInflater = null;


  public AppliedPromosDialogAdapter(Context context, List<clsOrderItems> lst, long selectProductId)
  {
    super();
    this.current_context = context;
    this.lst = lst;
    this.selectProductId = selectProductId;
    // The list is fixed at construction and is not recomputed when the grid redraws.
    filterList = OrderUtilities.getPromoQtyGreaterZero(lst, selectProductId);
    mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public int getCount()
  {
    return filterList.size();
  }

  @Override
  public Object getItem(int position)
  {
    // Callers get no row object or id from getItem or getItemId; getView reads filterList directly
    // instead.
    return null;
  }

  @Override
  public long getItemId(int position)
  {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    final ViewHolder holder;
    // The value column is formatted as currency in the device's default locale; for example, 12.5
    // shows as $12.50 under a US locale.
    NumberFormat format = NumberFormat.getCurrencyInstance();
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = mLayoutInflater.inflate(R.layout.sfa_applied_promos_dialog_row, null);

      holder.colAppliedPromo = (TextView) convertView.findViewById(R.id.colAppliedPromo);
      holder.colValues = (TextView) convertView.findViewById(R.id.colValues);

      // Storing the holder in the tag lets a recycled view skip the findViewById lookups.
      convertView.setTag(holder);

    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    String id = null;
    // A position outside the list leaves id null, so the row's text is not set and the view keeps
    // whatever it showed before.
    try {
      id = String.valueOf(filterList.get(position).getPromoId());
    } catch (IndexOutOfBoundsException e) {
      //Do nothing
    }


    if (id != null && holder.colAppliedPromo != null) {
      holder.ref = position;
      try {

        holder.colAppliedPromo.setText(filterList.get(position).getPromoName());
        holder.colValues.setText(format.format(filterList.get(position).getQty()));

      } catch (Exception ee) {
        // A failure while filling a row is logged and shown to the user as a long toast tagged
        // "Error 004", and the view is still returned.
        Log.e("DSD", "Available Adapter : " + ee.getMessage());
        Toast.makeText(current_context, "Error 004 " + ee.getMessage(), Toast.LENGTH_LONG).show();
      }

    }

    return convertView;
  }

  private static class ViewHolder
  {
    protected TextView colAppliedPromo, colValues;
    /**
     * ref holds the position this holder was last bound to.
     */
    long ref;
  }
}
