/*
 * Products tab of a promo deal's detail screen: it loads the rows for one promoId and promoType
 * from the database into a grid. onCreateView restores those two values from saved state, sets the
 * translated column headers, creates the DatabaseHelper and then calls Load_Grid, which needs
 * dbHelper to be set first. The grid is held in a static field shared by every instance of this
 * class, and onDestroyView clears it only when it still points at this instance's grid.
 */
package com.pellerex.dsd;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.objPromoDeals;

import java.util.List;

public class PromoDDetailProductsFrg extends Fragment {

    /**
     * Static, so the last created view of this class owns it; Load_Grid and onDestroyView both
     * check it for null.
     */
    public static GridView grid;
    private String IntentValue = "";
    private Context context;
    CommonFunction cm = new CommonFunction();
    private DatabaseHelper dbHelper;
    private long promoId = 0;
    private String promoType = "";

    /**
     * Used when the system recreates the fragment; promoId and promoType then stay at 0 and ""
     * until restored from saved state.
     */
    public PromoDDetailProductsFrg() {
    }

    public PromoDDetailProductsFrg(long promoId, String promoType) {
        this.promoId = promoId;
        this.promoType = promoType;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateView.
        outState.putLong("promoId", promoId);
        outState.putString("promoType", promoType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.promod_detail_products_frg, container, false);
        // The system recreates this tab without its constructor's values, so they come back
        // from the saved state.
        if (savedInstanceState != null) {
            // The current value is the default, so a missing key keeps whatever the constructor
            // set.
            promoId = savedInstanceState.getLong("promoId", promoId);
            promoType = savedInstanceState.getString("promoType", promoType);
        }
        //Get Current Context
        context = getActivity();
        //Get GridView
        grid = (GridView) view.findViewById(R.id.grid);

        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        tvName.setText(cm.GetTranslation(context, "Name"));

        TextView tvSKU = (TextView) view.findViewById(R.id.tvSKU);
        tvSKU.setText(cm.GetTranslation(context, "SKU"));

        // Must come before Load_Grid, which queries through dbHelper.
        dbHelper = new DatabaseHelper(context);

        Load_Grid();
        return view;
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // Clears the shared grid only if it is this view's own grid, so a newer instance's grid is
        // not wiped.
        if (view != null && grid != null && view.findViewById(R.id.grid) == grid) {
            grid = null;
        }
        super.onDestroyView();
    }

    private void Load_Grid() {
        try {


            // Any failure in the query or adapter setup is shown in a dialog with the exception
            // text.
            List<objPromoDeals> list = dbHelper.promodealDetails_getRecord(promoId, promoType);
            PromoDDetailProductsAdapter adapter = new PromoDDetailProductsAdapter(context, list);
            //assign adapter to gridview
            if (grid != null) {
                grid.setAdapter(adapter);
                grid.setSelection(0);
            }

        } catch (Exception ex) {
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setMessage(ex.toString());
            b.show();
        }
    }
}
