/*
 * Fills the notification tab for one customer with two grids. The unread grid is shown only when
 * the database reports unread messages; the old-message grid is always loaded. Route and rep ids
 * come from the local database and, together with the customer id, select the rows for both grids.
 * Each grid gets its own NotificationAdapter. Only the unread grid's adapter has marking as read
 * turned on, so opening an unread message records it as read.
 */
package com.pellerex.dsd;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.MessageWhere;
import com.pellerex.dsd.sfa_order.clsChatMessages;

import java.util.List;

public class NotificationFrg extends Fragment {
    private MessageWhere messagesWhere;
    private DatabaseHelper dbHelper;

    /**
     * Both loaders overwrite adapter and list. The old-message loader runs last, so afterwards
     * both fields hold its values, while each grid keeps the adapter it was given.
     */
    private NotificationAdapter adapter;

    private CommonFunction cm = new CommonFunction();

    private List<clsChatMessages> list;

    private int RouteId = 0;
    private int repId = 0;

    private GridView UnreadGrid;
    private GridView OldGrid;

    private LinearLayout llUnreadMessage;

    private Context context;

    /**
     * Stays 0 when the no-argument constructor is used and there is no saved state.
     */
    private long customerId = 0;

    public NotificationFrg(long customerId) {
        this.customerId = customerId;
    }

    public NotificationFrg() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved because recreation goes through the no-argument constructor, which would otherwise
        // leave the id at 0.
        outState.putLong("customerId", customerId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //Inflate the layout for this fragment
        View view = inflater.inflate(
                R.layout.frg_notification, container, false);
        // The constructor is not called again when the system recreates the fragment, so the
        // customer id comes back from the saved state.
        if (savedInstanceState != null) {
            customerId = savedInstanceState.getLong("customerId", customerId);
        }

        context = getActivity();

        messagesWhere = new MessageWhere(context);

        dbHelper = new DatabaseHelper(context);

        UnreadGrid = (GridView) view.findViewById(R.id.UnreadGrid);
        OldGrid = (GridView) view.findViewById(R.id.OldGrid);

        llUnreadMessage = (LinearLayout) view.findViewById(R.id.llUnreadMessage);

        TextView tvReadMessage = (TextView) view.findViewById(R.id.tvReadMessage);
        TextView tvUnreadMessage = (TextView) view.findViewById(R.id.tvUnreadMessage);

        //Translation
        tvReadMessage.setText(cm.GetTranslation(context, "Old Message"));
        tvUnreadMessage.setText(cm.GetTranslation(context, "Unread Message"));

        //get Rep Id and Route Id
        RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
        repId = dbHelper.employees_getLoginUserId();

        /*******************************************************************************************/
        //get unread message count
        int unreadMessageCount = messagesWhere.messagesWhere_getUnreadMessageCountByRouteId(RouteId, repId, customerId);

        // With no unread messages, the whole unread section is taken out of the layout and its
        // grid never gets an adapter.
        if (unreadMessageCount > 0) {

            llUnreadMessage.setVisibility(View.VISIBLE);
            LoadUnreadMessageGrid();
        } else {
            llUnreadMessage.setVisibility(View.GONE);
        }

        //load Old Message
        LoadUnreadOldGrid();

        /*******************************************************************************************/

        return view;
    }

    /**
     * Load UnRead Message
     */

    private void LoadUnreadMessageGrid() {

        list = messagesWhere.messagesWhere_getUnreadMessageByRouteId(RouteId, repId, customerId);
        adapter = new NotificationAdapter(context, list, true);

        // The list is queried even when the grid is missing from the layout. The null check only
        // skips attaching it.
        if (UnreadGrid != null) {
            UnreadGrid.setAdapter(adapter);
            UnreadGrid.setSelection(0);
        }
    }

    /**
     * Load Old Message
     */
    private void LoadUnreadOldGrid() {
        list = messagesWhere.messagesWhere_getOldMessageByRouteId(RouteId, repId, customerId);
        adapter = new NotificationAdapter(context, list, false);

        if (OldGrid != null) {
            OldGrid.setAdapter(adapter);
            OldGrid.setSelection(0);
        }
    }
}
