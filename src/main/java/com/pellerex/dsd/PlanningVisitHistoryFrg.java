/*
 * Shows the current customer's visit history in a grid on one tab of the planning screen: the
 * calls with their start date, end date and name. onCreateView translates the column captions and
 * calls Load_Grid. Load_Grid reads the customer id from the ConsumerId setting and binds the call
 * rows through PlanningVisitHistoryFrgAdapter. The grid is held in a static field shared by all
 * instances, which onDestroyView releases.
 */
package com.pellerex.dsd;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.clsCalls;

import java.util.ArrayList;
import java.util.List;

public class PlanningVisitHistoryFrg extends Fragment {
    /**
     * This field is static, so every instance of this fragment shares it, and it outlives the view
     * it came from until onDestroyView clears it.
     */
    public static GridView grid;
    Context context;
    CommonFunction cm = new CommonFunction();
    DatabaseHelper dbHelper;
    ImageButton imageButton;
    EditText txtSearch;
    final ArrayList list = new ArrayList();
    private PlanningVisitHistoryFrgAdapter adapter;
    String IntentValue = "";
    int UserId = 0;
    private int customerId = 0;
    int RouteId = 0;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.planning_visit_history_frg, container, false);

        context = getActivity();
        dbHelper = new DatabaseHelper(context);
        grid = (GridView) view.findViewById(R.id.grid);

        TextView tvHeader = (TextView) view.findViewById(R.id.tvHeader);
        String header = cm.GetTranslation(context, "Visit History");
        tvHeader.setText(header);

        TextView tvStartDate = (TextView) view.findViewById(R.id.tvStartDate);
        String startDate = cm.GetTranslation(context, "Start Date");
        tvStartDate.setText(startDate);

        TextView tvEndDate = (TextView) view.findViewById(R.id.tvEndDate);
        String endDate = cm.GetTranslation(context, "End Date");
        tvEndDate.setText(endDate);

        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        String name = cm.GetTranslation(context, "Name");
        tvName.setText(name);

        Load_Grid();
        return view;
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // The shared field is cleared only while it still points at this fragment's own grid.
        // Destroying an older instance therefore does not drop a grid set by a newer one.
        if (view != null && grid != null && view.findViewById(R.id.grid) == grid) {
            grid = null;
        }
        super.onDestroyView();
    }

    private void Load_Grid() {
        try {
            // An empty or non-numeric setting throws here and is shown by the catch below.
            customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
            List<clsCalls> Callsstr = dbHelper.calls_getRepName(customerId);

            adapter = new PlanningVisitHistoryFrgAdapter(context, Callsstr);

            // The static grid is set in onCreateView just before this call; the check guards a
            // layout without R.id.grid.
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
