/*
 * Builds the promotion products tab page. onCreateView inflates the promotion_details_frg layout
 * and keeps the host activity as context. It then sets the header and the products, quantity,
 * bonus and discount column labels through CommonFunction.GetTranslation. The other lifecycle
 * overrides only call the base class.
 */
package com.pellerex.dsd;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;

public class PromotionProductsFrg extends Fragment {
    private DatabaseHelper dbHelper;
    private Context context;

    private CommonFunction cm = new CommonFunction();

    View view;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.promotion_details_frg, container, false);
        // context comes from getActivity() once the view is inflated, and GetTranslation needs it
        // for each label below.
        context = getActivity();

        // Each label gets the text the helper returns for its key, so the column headings follow
        // whatever translations exist for that context.
        TextView tvHeader = (TextView) view.findViewById(R.id.tvHeader);
        tvHeader.setText(cm.GetTranslation(context, "promotion_details Products"));
        TextView tvProducts = (TextView) view.findViewById(R.id.tvProducts);
        tvProducts.setText(cm.GetTranslation(context, "Products"));
        TextView tvQty = (TextView) view.findViewById(R.id.tvQty);
        tvQty.setText(cm.GetTranslation(context, "Qty"));
        TextView tvBonus = (TextView) view.findViewById(R.id.tvBonus);
        tvBonus.setText(cm.GetTranslation(context, "Bonus"));
        TextView tvDiscount = (TextView) view.findViewById(R.id.tvDiscount);
        tvDiscount.setText(cm.GetTranslation(context, "Discount"));

        return view;
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
