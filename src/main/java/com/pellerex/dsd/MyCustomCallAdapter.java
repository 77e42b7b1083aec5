/*
 * Binds a list of objCallInfo call entries to rows of frg_call_list_item for a list view, reusing
 * recycled rows through a ViewHolder kept in each row's tag. The constructor reads the route type
 * setting and translates the "Open Order" label once, so getView only copies fields into the
 * cached views and picks a row background from IsSelect and IsEnd. The list passed in is kept by
 * reference, not copied, so changes the caller makes to it appear when the list is next drawn.
 */
package com.pellerex.dsd;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.objCallInfo;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MyCustomCallAdapter extends BaseAdapter {

    private List<objCallInfo> lstCallInfo = new ArrayList<objCallInfo>();
    Context current_context = null;

    int routeId = 0, routeType = 0;
    DatabaseHelper dbHelper;
    private LayoutInflater mLayoutInflater;

    /**
     * tansOrder holds the translated "Open Order" label, computed once and set on every row;
     * todayDate keeps the ToDate passed to the constructor.
     */
    String tansOrder = "", todayDate;

    public MyCustomCallAdapter(Context c, List<objCallInfo> customerCallInfoList, String ToDate, int route_Id) {

        current_context = c;
        todayDate = ToDate;
        this.routeId = route_Id;
        dbHelper = new DatabaseHelper(c);

        lstCallInfo = customerCallInfoList;
        // Integer.parseInt throws if the "RouteTypes" setting is empty or not numeric, so building
        // the adapter needs that setting already stored.
        routeType = Integer.parseInt(dbHelper.Settings_GetValue("RouteTypes"));
        CommonFunction cm = new CommonFunction();

        //Translation
        tansOrder = cm.GetTranslation(current_context, "Open Order");
        mLayoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return lstCallInfo.size();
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
     * A null ConvertView means a new row: it is inflated and its child views are looked up once
     * and cached in a ViewHolder tag. A recycled row reuses that tag, which works only because
     * every row comes from this adapter's own layout.
     */
    @Override
    public View getView(int index, View ConvertView, ViewGroup arg2) {

        ViewHolder objViewHolder;
        try {
            if (ConvertView == null) {

                objViewHolder = new ViewHolder();

                ConvertView = mLayoutInflater.inflate(R.layout.frg_call_list_item, null);

                objViewHolder.list_item_customerName = (TextView) ConvertView.findViewById(R.id.list_item_customerName);
                objViewHolder.list_address1 = (TextView) ConvertView.findViewById(R.id.list_address1);
                objViewHolder.list_CustomerNumber = (TextView) ConvertView.findViewById(R.id.list_CustomerNumber);

                objViewHolder.list_address2 = (TextView) ConvertView.findViewById(R.id.list_address2);

                objViewHolder.list_leftStree = (TextView) ConvertView.findViewById(R.id.list_leftStress);
                objViewHolder.list_rightStree = (TextView) ConvertView.findViewById(R.id.list_rightStress);

                objViewHolder.list_customer_id = (TextView) ConvertView.findViewById(R.id.list_customer_id);
                objViewHolder.list_call_id = (TextView) ConvertView.findViewById(R.id.list_call_id);
                objViewHolder.list_customer_end = (TextView) ConvertView.findViewById(R.id.list_customer_end);

                objViewHolder.llMain = (LinearLayout) ConvertView.findViewById(R.id.llMain);

                objViewHolder.list_open_order = (TextView) ConvertView.findViewById(R.id.list_open_order);
                objViewHolder.list_amount = (TextView) ConvertView.findViewById(R.id.list_amount);
                objViewHolder.tvOpenOrder = (TextView) ConvertView.findViewById(R.id.tvOpenOrder);

                ConvertView.setTag(objViewHolder);
            } else {

                objViewHolder = (ViewHolder) ConvertView.getTag();
            }
            // Calling ViewHolder
            // ------------------
            if (objViewHolder.list_item_customerName != null) {

                try {

                    objViewHolder.list_item_customerName.setText(lstCallInfo.get(index).Name);
                    objViewHolder.list_address1.setText(lstCallInfo.get(index).Address1);
                    objViewHolder.list_CustomerNumber.setText(lstCallInfo.get(index).CustomerNumber);
                    objViewHolder.list_address2.setText(lstCallInfo.get(index).Address2);
                    objViewHolder.list_leftStree.setText(lstCallInfo.get(index).LeftStreet);
                    objViewHolder.list_rightStree.setText(lstCallInfo.get(index).RightStreet);
                    objViewHolder.list_customer_id.setText(String.valueOf(lstCallInfo.get(index).Id));
                    objViewHolder.list_call_id.setText(String.valueOf(lstCallInfo.get(index).CallId));
                    objViewHolder.list_open_order.setText(String.valueOf(lstCallInfo.get(index).OpenOrders));

                    // The balance is formatted as currency in the device's default locale; for
                    // example, 12.5 shows as "$12.50" under a US locale.
                    NumberFormat format = NumberFormat.getCurrencyInstance();
                    objViewHolder.list_amount.setText(format.format(lstCallInfo.get(index).AccountBalance));

                    objViewHolder.tvOpenOrder.setText(tansOrder);

                    // A finished call (IsEnd 1) is light blue whatever IsSelect is. Otherwise a
                    // selected call (IsSelect 1) is light grey and all others are black. Every
                    // branch sets a color, so a recycled row never keeps the previous row's
                    // background.
                    long IsSelect = lstCallInfo.get(index).IsSelect;
                    int IsEnd = lstCallInfo.get(index).IsEnd;
                    objViewHolder.list_customer_end.setText(String.valueOf(IsEnd));

                    if (IsSelect == 1) {

                        if (IsEnd == 1) {

                            objViewHolder.llMain.setBackgroundResource(R.color.lightblue);
                        } else {

                            objViewHolder.llMain.setBackgroundResource(R.color.lgrey);
                        }

                    } else {

                        if (IsEnd == 1) {

                            objViewHolder.llMain.setBackgroundResource(R.color.lightblue);
                        } else {

                            objViewHolder.llMain.setBackgroundResource(R.color.black);
                        }
                    }

                } catch (Exception ex) {

                    Log.e("DSD", "My Customer Call Adapter : " + ex.getMessage());
                    Toast.makeText(current_context, "Error 001 " + ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Throwable th) {
            throw th;
        }
        return ConvertView;
    }


    /**
     * Holds the row's child views so findViewById runs once per inflated row instead of on every
     * getView call.
     */
    private static class ViewHolder {

        protected TextView list_item_customerName;
        protected TextView list_address1;
        protected TextView list_CustomerNumber;
        protected TextView list_address2;
        protected TextView list_leftStree;
        protected TextView list_rightStree;
        protected TextView list_customer_id;
        protected TextView list_call_id;
        protected TextView list_customer_end;

        protected TextView list_open_order;
        protected TextView list_amount;
        protected TextView tvOpenOrder;

        protected LinearLayout llMain;

    }
}
