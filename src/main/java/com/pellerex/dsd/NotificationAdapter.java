/*
 * Shows one message per grid cell, each in its own background and font colours, and opens a dialog
 * with the full message when a cell is tapped. getView fills each row through a ViewHolder and
 * sets a click listener on it. call_dialogbox fills the dialog. When the adapter was built with
 * its flag set, it also writes a read row for the rep and route before the dialog is shown.
 * Dismissing the dialog moves on to another activity, so the context given to the constructor has
 * to be an Activity.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.MessageRead;
import com.pellerex.dsd.database_helper.MessageWhere;
import com.pellerex.dsd.sfa_order.clsChatMessages;
import com.pellerex.objects.objMessageRead;

import java.util.List;

/**
 * 
 * This class used to show list of message
 *
 */
public class NotificationAdapter extends BaseAdapter
{
    private LayoutInflater mLayoutInflater;
    private Context current_context; // Receive Values From Constructor

    private MessageRead messageRead;
    private MessageWhere messagesWhere;

    List<clsChatMessages> list;

    CommonFunction cm = new CommonFunction();

    DatabaseHelper dbHelper; //This Is Used To Get Value From Database

    int RouteId = 0;
    int repId = 0;
    /**
     * Id of the message last opened in the dialog. call_dialogbox overwrites it on every open, and
     * when marking as read is on it also overwrites repId and RouteId.
     */
    long messageId = 0;

    /**
     * Set from the constructor flag. When true, opening a message inserts a read record.
     * NotificationFrg passes true for its unread grid and false for its old-message grid.
     */
    boolean isEnableMarkasRead = false;


    public NotificationAdapter(Context context, List<clsChatMessages> detailsArray, boolean isEnbaleUnReadMessage)
    {
        this.current_context = context;
        this.list = detailsArray;
        isEnableMarkasRead = isEnbaleUnReadMessage;

        mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.messageRead = new MessageRead(current_context);
        this.messagesWhere = new MessageWhere(context);

        dbHelper = new DatabaseHelper(context);
    }


    /**
     * Holds a row's child views on the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    public static class ViewHolder
    {
        protected TextView colBody;
        protected TextView colSubject;
        protected TextView txtReceived;
        protected ImageView ivArrow;

        protected LinearLayout llNotification;
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int i)
    {
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return 0;
    }

    @Override
    public View getView(final int position , View view , ViewGroup viewgroup)
    {
        NotificationAdapter.ViewHolder holder;
        // A null view means there is nothing to recycle, so a new row is inflated and its holder
        // stored as the tag. Otherwise the holder is read back from the recycled row's tag.
        if(view == null)
        {
            holder = new NotificationAdapter.ViewHolder();
            view = mLayoutInflater.inflate(R.layout.notification_adapter , null);

            holder.colBody = (TextView) view.findViewById(R.id.colBody);
            holder.colSubject = (TextView) view.findViewById(R.id.colSubject);
            holder.txtReceived = (TextView)view.findViewById(R.id.txtReceived);
            holder.llNotification = (LinearLayout)view.findViewById(R.id.llNotification);
            holder.ivArrow = (ImageView)view.findViewById(R.id.ivArrow);

            view.setTag(holder);
        }
        else
        {
            holder = (NotificationAdapter.ViewHolder) view.getTag();
        }

        String colBobyDB = null;

        try {
            // Reading the id only checks that position is inside the list. If it is not, colBobyDB
            // stays null and the row's text and colours are left as they were, but the click
            // listener below is still set.
            colBobyDB = String.valueOf(list.get(position).getId());
        }

        catch (IndexOutOfBoundsException e) {

        }

        if(colBobyDB != null)
        {
            if(holder.colBody != null)
            {
                try
                {
                    String subject = list.get(position).getTitle() + " " + cm.GetTranslation(current_context,"- By") + " " +  list.get(position).getCreatedBy();
                    holder.colSubject.setText(subject);

                    //set Message
                    holder.colBody.setText(list.get(position).getMessage());

                    //set Received Date
                    holder.txtReceived.setText(list.get(position).getCreatedDate());

                    holder.llNotification.setBackgroundResource(R.drawable.chart_window);
                    holder.colBody.setTextColor(R.drawable.chart_window);


                    // Color Code
                    GradientDrawable drawable = (GradientDrawable)(holder.llNotification.getBackground().mutate());
                    // The background was mutated just above, so setting this row's colour does not
                    // change other views built from the same chart_window drawable.
                    drawable.setColor(Color.parseColor(list.get(position).getBackgroundColor()));

                    holder.colBody.setTextColor(Color.parseColor(list.get(position).getFontColor()));
                    holder.colSubject.setTextColor(Color.parseColor(list.get(position).getFontColor()));

                    holder.ivArrow.setColorFilter(Color.parseColor(list.get(position).getBackgroundColor()));


                    String bodyCharacter = list.get(position).getMessage();

                    // A body of 40 or more characters is cut to its first 40 and given a suffix.
                    // For a 45-character body, characters 0 to 39 are shown, then "... (", the
                    // translated "Click to Read" and ")". A body of exactly 40 characters also
                    // gets the suffix; shorter bodies show in full.
                    if (bodyCharacter.length() >= 40)
                    {
                        // Cut The Character More Than 40
                        bodyCharacter = bodyCharacter.substring(0, 40);
                        holder.colBody.setText(bodyCharacter + "... " + "(" + cm.GetTranslation(current_context,"Click to Read") + ")");
                    } else {
                        holder.colBody.setText(list.get(position).getMessage());
                    }

                }
                catch (Exception e)
                {
                    // Any failure while filling the row skips the rest of its setup and shows a
                    // long toast with the exception message. One example is a colour string that
                    // Color.parseColor cannot read.
                    Log.e("DSD", "Top 10 Order Adapter : " + e.getMessage());
                    Toast.makeText(current_context, "Error 004 " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }

        // The listener is set again on every getView call, so a recycled row always opens the
        // message at its current position.
        holder.llNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call_dialogbox(list.get(position));
            }
        });

        return view;
    }

    /**
     * Builds and shows the full-message dialog for one message, using the same background and font
     * colours as its row.
     */
    private void call_dialogbox(clsChatMessages ob) {


        final Dialog dialog = new Dialog(new ContextThemeWrapper(current_context, R.style.AlertDialogCustom));
        dialog.setContentView(R.layout.notification_viewer);
        // A transparent window background leaves only the layout's own coloured background
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        TextView txtSubject = (TextView) dialog.findViewById(R.id.txtSubject);
        TextView txtBody = (TextView) dialog.findViewById(R.id.txtBody);
        TextView txtDate = (TextView) dialog.findViewById(R.id.txtDate);
        ImageView ivArrow = (ImageView)dialog.findViewById(R.id.ivArrow);

        LinearLayout llNotification = (LinearLayout) dialog.findViewById(R.id.llNotification);


        //--------------------------------------------------------------------------------------------------------------


        GradientDrawable drawable = (GradientDrawable) (llNotification.getBackground());
        drawable.setColor(Color.parseColor(ob.getBackgroundColor()));

        txtBody.setTextColor(Color.parseColor(ob.getFontColor()));
        txtSubject.setTextColor(Color.parseColor(ob.getFontColor()));
        ivArrow.setColorFilter(Color.parseColor(ob.getBackgroundColor()));


        // Setting the values
        String subject = ob.getTitle() + " " + cm.GetTranslation(current_context,"- By") +
                " " +  ob.getCreatedBy();
        txtSubject.setText(subject);
        txtBody.setText(ob.getMessage());
        txtDate.setText(ob.getCreatedDate());


        messageId = ob.getId();

        // Mark As Read
        if (isEnableMarkasRead) {
            //get Rep Id and Route Id
            repId = dbHelper.employees_getLoginUserId();
            // The rep id and route id come from the local database. A Routes setting that is not a
            // whole number makes parseInt throw.
            RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));


            objMessageRead obj = new objMessageRead();
            obj.RepId = repId;
            obj.RouteId = RouteId;
            obj.CreatedBy = repId;
            obj.CreatedDate = Utilities.getStringDateTime();
            obj.MessageId = messageId;

            // The read row is written before the dialog is shown, so the message counts as read
            // even if the dialog is dismissed at once.
            messageRead.messageread_InsertRow(obj);
        }

        // On dismiss, a new NotificationMessage activity is started and the hosting activity is
        // finished. The cast needs current_context to be an Activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                startGraphActivity(NotificationMessage.class);
                ((Activity) current_context).finish();
            }
        });
        dialog.show();
    }


    // Start an activity
    private void startGraphActivity(Class<? extends Activity> activity)
    {
        // Starts the given activity from the adapter's context with a Home_Intent extra of "Home".
        Intent intent = new Intent(current_context, activity);
        intent.putExtra("Home_Intent", "Home");
        current_context.startActivity(intent);
    }



}
