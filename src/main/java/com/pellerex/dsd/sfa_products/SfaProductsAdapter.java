/*
 * Backs the product ListView. It holds the full product list lst and a filtered list filteredlst,
 * and only filteredlst drives getCount and getView. ItemFilter builds filteredlst by matching the
 * search text against name, SKU and barcodes, then applying the line, category and brand ids
 * stored by filerBySpinnerItem and an optional one-shot product id list. Each row shows name, id,
 * SKU and image, and tapping the name or the dollar icon opens a details or price-list dialog for
 * that row's product id.
 */
package com.pellerex.dsd.sfa_products;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.dsd.R;
import com.pellerex.objects.objProducts;

import java.util.ArrayList;
import java.util.List;

public class SfaProductsAdapter extends BaseAdapter implements Filterable {

    private final Context current_context;
    /**
     * Empty until the first publishResults, so getCount is 0 until a filter pass has run.
     */
    private List<clsProduct> filteredlst = new ArrayList<clsProduct>();
    private List<clsProduct> lst = new ArrayList<clsProduct>();
    private ItemFilter mFilter = new ItemFilter();
    /**
     * When non-null, the next filter pass keeps only products whose id is listed; performFiltering
     * sets it back to null, so it applies to one pass only.
     */
    List<objProducts> selectedProductId;
    private boolean isViewOnly = false;
    private LayoutInflater mLayoutInflater;
    private List<Integer> selectGroupId = new ArrayList<Integer>();
    private long selectLineId, selectCategoriesId, selectBrandId;

    SfaProductsAdapter(Context context, List<clsProduct> lst) {
        super();
        this.current_context = context;
        this.lst = lst;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only stores the ids and does not refilter, so callers run getFilter().filter afterwards for
     * the change to show.
     */
    public void filerBySpinnerItem(long lineId, long categoriesId, long brandId) {
        this.selectBrandId = brandId;
        this.selectCategoriesId = categoriesId;
        this.selectLineId = lineId;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates only when there is no recycled row; the holder travels in the view's tag so
        // later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.sfaproductadapter, null);
            holder.txtNameTop = (TextView) convertView.findViewById(R.id.txtNameTop);
            holder.txtProductId = (TextView) convertView.findViewById(R.id.txtProductId);
            holder.txtSkuTop = (TextView) convertView.findViewById(R.id.txtSkuTop);
            holder.ivProduct = (ImageView) convertView.findViewById(R.id.ivProduct);
            holder.ivDollar = (ImageView) convertView.findViewById(R.id.ivDollar);
            holder.ivUom = (ImageView) convertView.findViewById(R.id.ivUom);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A position past the end of filteredlst leaves stringItem null, and the row's text is
        // then not updated.
        String stringItem = null;
        try {
            stringItem = filteredlst.get(position).getName();
        } catch (IndexOutOfBoundsException e) {
        }

        if (stringItem != null) {
            if (holder.txtNameTop != null) {
                try {
                    holder.ref = position;
                    long productId = filteredlst.get(holder.ref).getProductId();
                    String productName = filteredlst.get(position).getName();
                    String productSku = filteredlst.get(position).getSku();
                    Bitmap bitmap=null;
                    // decodeByteArray returns null for bytes it cannot decode, so both a missing
                    // and an undecodable image end up showing the noimage placeholder.
                    if(filteredlst.get(position).getImage1()!=null) {
                        bitmap = BitmapFactory.decodeByteArray(
                                filteredlst.get(position).getImage1(), 0, filteredlst.get(position).getImage1().length);
                    }

                    holder.txtNameTop.setText(productName);
                    holder.txtProductId.setText(String.valueOf(productId));
                    holder.txtSkuTop.setText(productSku);
                    if(bitmap==null){
                        holder.ivProduct.setImageResource(R.drawable.noimage);
                    }else{
                        holder.ivProduct.setImageBitmap(bitmap);
                    }


                } catch (Exception e) {
                    Log.e("DSD", "Top 10 Order Adapter : " + e.getMessage());
                    Toast.makeText(current_context, "Error 004 " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
        final ViewHolder finalHolder = holder;
        // Listeners are attached again on every bind and read the product id from the row's text
        // at click time, so a recycled row opens the dialog for the product it currently shows.
        holder.txtNameTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalHolder.txtProductId != null) {
                    long pId=Long.valueOf(finalHolder.txtProductId.getText().toString());
                    SfaProductDetailsDialog pd=new SfaProductDetailsDialog(current_context,pId);
                    pd.show();
                }
            }
        });
        holder.ivDollar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalHolder.txtProductId != null) {
                    long pId=Long.valueOf(finalHolder.txtProductId.getText().toString());
                    ProductPriceListDialog pd=new ProductPriceListDialog(current_context,pId);
                    pd.show();
                }
            }
        });
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Both getters return the live lists, not copies; filteredlst is replaced on each publish.
     */
    public List<clsProduct> get_currentList() {
        return filteredlst;
    }

    public List<clsProduct> get_FullList() {
        return lst;
    }

    private static class ViewHolder {
        ImageView ivProduct,ivDollar,ivUom;
        TextView txtNameTop, txtSkuTop,txtProductId;
        int ref;
        LinearLayout image_container;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on the Filter's worker thread; the query is lowercased once and compared with
            // lowercased product fields.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            final List<clsProduct> list = lst;
            int count = list.size();
            final ArrayList<clsProduct> nlist = new ArrayList<clsProduct>(count);
            String filterableString;
            String filterableStringSku;
            String filterableStringbar;
            String filterableStringbar2;
            String filterableStringbar3;
            String filterableStringbar4;
            // Text match: name and SKU match on a substring, barcodes only on the whole value, all
            // case-insensitive. Example: query "123" matches SKU "AB1234" but not barcode "1234".
            for (int i = 0; i < count; i++) {
                filterableString = list.get(i).getName();
                filterableStringSku = list.get(i).getSku();
                filterableStringbar = list.get(i).getBarcode();
                filterableStringbar2 = list.get(i).getBarcode2();
                filterableStringbar3 = list.get(i).getBarcode3();
                filterableStringbar4 = list.get(i).getBarcode4();

                 /*add for filter from search text box */
                if (filterableString.toLowerCase().contains(filterString) || filterableStringSku.toLowerCase().contains(filterString)
                        || filterableStringbar.toLowerCase().equals(filterString) || filterableStringbar2.toLowerCase().equals(filterString)
                        || filterableStringbar3.toLowerCase().equals(filterString)
                        || filterableStringbar4.toLowerCase().equals(filterString)) {
                    /*add for filter from spinnner*/
                    if (selectBrandId != lst.get(i).getBrandId() && selectBrandId > 0) {
                        continue;
                    }
                    // Each spinner id, like the brand check just above, drops a product only when
                    // the id is above zero and differs. Example: selectBrandId 3 drops brand 5 and
                    // keeps brand 3, while 0 keeps every brand.
                    if (selectLineId != lst.get(i).getLineId() && selectLineId > 0) {
                        continue;
                    }
                    if (selectCategoriesId != lst.get(i).getCategoriesId() && selectCategoriesId > 0) {
                        continue;
                    }
                    // With a non-null list, only listed ids are kept and an empty list keeps none;
                    // without a list, every product that passed the checks above is added.
                    if (selectedProductId != null) {
                        boolean isPresent = false;
                        if (selectedProductId.size() > 0) {
                            long curId = lst.get(i).getProductId();
                            for (int j = 0; j < selectedProductId.size(); j++) {
                                int id = selectedProductId.get(j).Id;
                                if (curId == id) {
                                    isPresent = true;
                                }

                            }
                        }
                        if (isPresent) {
                            nlist.add(lst.get(i));
                        }
                        continue;
                    }
                    nlist.add(lst.get(i));
                }
            }
            selectedProductId = null;
            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // publishResults runs on the UI thread; it swaps in the new list and redraws the rows.
            filteredlst = (ArrayList<clsProduct>) results.values;
            notifyDataSetChanged();
        }
    }


}
