/*
 * Shows the current customer's assets in a grid. The customer id comes from the "ConsumerId"
 * setting, the Assets table returns a cursor for it, and a SimpleCursorAdapter binds each row to
 * assets_row under translated headers. The cursor is kept in a field so onDestroyView can close
 * it, and the static grid is cleared only while it still belongs to this fragment.
 */
package com.pellerex.dsd;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.Assets;
import com.pellerex.dsd.database_helper.DatabaseHelper;

import java.util.ArrayList;

public class AssetFrg extends Fragment {
    CommonFunction cm = new CommonFunction();
    public static GridView grid;
    ImageButton imageButton;
    EditText txtSearch;
    DatabaseHelper dbHelper;
    MyCustomCustomerAdapter adapter;
    final ArrayList list = new ArrayList();
    String IntentValue = "";
    private int customerId = 0;
    int RouteId = 0;
    Context context;
    private Assets assetsTable;
    private Cursor assetsCursor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.asset_frg, container, false);
        context = this.getActivity();
        dbHelper = new DatabaseHelper(context);
        assetsTable = new Assets(context);
        // The setting must hold an integer string; parseInt runs outside any try, so a non-numeric
        // value throws before the view is returned.
        customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));

        grid = (GridView) view.findViewById(R.id.grid);
        TextView tvHeader = (TextView) view.findViewById(R.id.tvHeader);
        tvHeader.setText(cm.GetTranslation(context, "assets"));

        TextView tvHeaderDate = (TextView) view.findViewById(R.id.tvHeaderDate);
        tvHeaderDate.setText(cm.GetTranslation(context, "Date"));

        TextView tvHeaderAsset = (TextView) view.findViewById(R.id.tvHeaderAsset);
        tvHeaderAsset.setText(cm.GetTranslation(context, "Asset"));

        TextView tvHeaderInv = (TextView) view.findViewById(R.id.tvHeaderInv);
        tvHeaderInv.setText(cm.GetTranslation(context, "Inv"));

        TextView tvHeaderSno = (TextView) view.findViewById(R.id.tvHeaderSno);
        tvHeaderSno.setText(cm.GetTranslation(context, "Serial Number"));


        Load_Grid();
        return view;
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // Nulls the static grid only if it is this view's grid, leaving alone one a newer fragment
        // put there.
        if (view != null && grid != null && view.findViewById(R.id.grid) == grid) {
            grid = null;
        }
        super.onDestroyView();
        if (assetsCursor != null) {
            assetsCursor.close();
            assetsCursor = null;
        }
    }

    /******************** GRID ***************************/

    private void Load_Grid() {

        try {
            Cursor c = assetsTable.assets_getAssets(customerId);
            assetsCursor = c;

            this.getActivity().startManagingCursor(c);
            // Columns map to views by position, e.g. "Date" to colDate; "_id" must exist for a
            // cursor adapter. Flag 0 registers no content observer.
            String[] from = new String[]{"_id", "Date", "Assets", "Inv", "SerialNumber"};
            int[] to = new int[]{R.id.colIsSelected, R.id.colDate, R.id.colAsset, R.id.colInv, R.id.colSno};

            SimpleCursorAdapter sca = new SimpleCursorAdapter(context, R.layout.assets_row, c, from, to, 0);
            grid.setAdapter(sca);
            // Stopping management right after starting it leaves closing the cursor to
            // onDestroyView.
            this.getActivity().stopManagingCursor(c);
        } catch (Exception ex) {
            // Any query or binding failure is shown in a dialog with the exception text instead of
            // crashing.
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setMessage(ex.toString());
            b.show();
        }

    }

}
