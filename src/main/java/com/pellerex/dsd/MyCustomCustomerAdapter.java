/*
 * Backs a customer list in which each entry is a customer id string. getView looks up that
 * customer's details in the database on every call and fills a recycled row with them. It then
 * shades the row from the database IsSelect flag and from two flag lists read at the same
 * position. The constructor keeps all three lists as given, so they must stay index-aligned with
 * each other. The balance is shown as currency in the default locale.
 */
package com.pellerex.dsd;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.dsd.database_helper.DatabaseHelper;

import java.text.NumberFormat;
import java.util.ArrayList;

public class MyCustomCustomerAdapter extends BaseAdapter{
	private LayoutInflater mLayoutInflater;
	/**
	 * Customer ids as Strings; getCount and getView both index into this list.
	 */
	private ArrayList mListItems;
	/**
	 * Parallel to mListItems: an entry at each position whose toString parses as an int, read as
	 * the "end" flag when colouring the row.
	 */
	private ArrayList mListItemsIsEnd;
	private ArrayList mListItemsIsScheduled;
	Context current_context;
	DatabaseHelper dbHelper;

	public MyCustomCustomerAdapter(Context context, ArrayList listItems, ArrayList listItemsIsEnd, ArrayList listItemsIsScheduled) {
		current_context = context;
		// One database helper per adapter, queried again each time a row is bound.
		dbHelper=new DatabaseHelper(context);

	    mListItems = listItems;
	    mListItemsIsEnd=listItemsIsEnd;
	    mListItemsIsScheduled=listItemsIsScheduled;
	    mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  }

	  @Override
	  public int getCount() {
	    // Only the id list sets the row count, so each flag list must be at least this long.
	    return mListItems.size();
	  }

	  @Override
	  public Object getItem(int position) {
	    // No backing object is returned; row content is rebuilt from the id list inside getView.
	    return null;
	  }

	  @Override
	  public long getItemId(int position) {
	    return 0;
	  }

	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    final ViewHolder holder;
	    // A row is inflated only when there is no view to recycle; the child lookups are cached in
	    // a ViewHolder stored as the view's tag, so recycled rows skip findViewById.
	    if (convertView == null) {
	      holder = new ViewHolder();
	      convertView = mLayoutInflater.inflate(R.layout.frg_customer_list_item, null);
	      holder.list_item_customerName = (TextView) convertView.findViewById(R.id.list_item_customerName);
	      holder.list_address1 = (TextView) convertView.findViewById(R.id.list_address1);
	      holder.list_address2 = (TextView) convertView.findViewById(R.id.list_address2);
	      holder.list_leftStree = (TextView) convertView.findViewById(R.id.list_leftStress);
	      holder.list_rightStree = (TextView) convertView.findViewById(R.id.list_rightStress);
	      holder.list_customer_id = (TextView) convertView.findViewById(R.id.list_customer_id);
	      holder.list_amount = (TextView) convertView.findViewById(R.id.list_amount);
	      holder.llMain = (LinearLayout) convertView.findViewById(R.id.llMain);
	       
	      convertView.setTag(holder);
	    } else {
	      holder = (ViewHolder) convertView.getTag();
	    }

	    String text = null;
	    // An index past the end leaves text null, and the row is then returned without being
	    // filled.
	    try {
	      text = (String) mListItems.get(position);	      
          } catch (IndexOutOfBoundsException e) {
            }

	    if (text != null && holder.list_item_customerName != null) {
	    	try
	    	{
	    		try
	    		{
		    		// The id string is parsed as an int; a non-numeric id throws, which the catch
		    		// below logs and shows as a toast.
		    		Cursor cc = dbHelper.customer_getCustomerDetails(Integer.parseInt(text));
		    		if(cc.moveToFirst())
		    		{
		    			// Every returned row writes into the same views, so the values of the last
		    			// row are the ones left on screen.
		    			do 
		    			{
		    				String cncl = cc.getString(cc.getColumnIndex("Name"));	
		    				holder.list_item_customerName.setText(cncl);
		    				String address_1 = cc.getString(cc.getColumnIndex("Address1"));
		    				holder.list_address1.setText(address_1);
		    				String address_2 = cc.getString(cc.getColumnIndex("Address2"));
		    				holder.list_address2.setText(address_2);
		    				String leftStreet = cc.getString(cc.getColumnIndex("LeftStreet"));
		    				holder.list_leftStree.setText(leftStreet);
		    				String rightStreet = cc.getString(cc.getColumnIndex("RightStreet"));
		    				holder.list_rightStree.setText(rightStreet);
		    				String cIndex = cc.getString(cc.getColumnIndex("_id"));
		    				holder.list_customer_id.setText(cIndex);
		    				
		    				// The default locale sets the symbol and decimals; for example, 12.5
		    				// shows as "$12.50" under a US locale.
		    				NumberFormat dm = NumberFormat.getCurrencyInstance();

		    				holder.list_amount.setText(dm.format(cc.getDouble(cc.getColumnIndex("AccountBalance"))));
		    			
		    				int IsSelect = cc.getInt(cc.getColumnIndex("IsSelect"));
		    				// Flags go through toString and then Integer.valueOf, so both "1" and
		    				// 1 give 1.
		    				int IsEnd = Integer.valueOf(mListItemsIsEnd.get(position).toString());
		    				int IsSch = Integer.valueOf(mListItemsIsScheduled.get(position).toString());
			    			// Colours by flag: end 1 with scheduled 0 is lightblue; end 1 with
			    			// scheduled 1 is lightgreen; end 0 is lightgrey when IsSelect is 1 and
			    			// grey otherwise. Any other flag values leave BColor at 0, which
			    			// setBackgroundResource treats as removing the background.
			    			if(IsSelect==1)
			    			{
			    				int BColor=0;
			    				if(IsEnd==1 && IsSch==0)
			    					BColor =  R.color.lightblue;
			    				else if(IsEnd==0 && IsSch==0)
			    					BColor =  R.color.lightgrey;
			    				else if(IsEnd==0 && IsSch==1)
			    					BColor =  R.color.lightgrey;
			    				else if(IsEnd==1 && IsSch==1)
			    					BColor =  R.color.lightgreen;
			    				holder.llMain.setBackgroundResource(BColor);
			    			}
			    			else
			    			{
			    				int BColor=0;
			    				if(IsEnd==1 && IsSch==0)
			    					BColor =  R.color.lightblue;
			    				else if(IsEnd==0 && IsSch==0)
			    					BColor =  R.color.grey;
			    				else if(IsEnd==0 && IsSch==1)
			    					BColor =  R.color.grey;
			    				else if(IsEnd==1 && IsSch==1)
			    					BColor =  R.color.lightgreen;
			    				holder.llMain.setBackgroundResource(BColor);
			    			}
		    			} while(cc.moveToNext());
		    		}
		    		cc.close();
	    		}
	    		catch (Exception ex) 
	    		{
	        	  	// Failures are logged under tag "DSD" and shown as a long toast tagged "Error
	        	  	// 002".
	        	  	Log.e("DSD","My Customer Customer Adapter : " + ex.getMessage());
	          	  	Toast.makeText(current_context, "Error 002 " + ex.getMessage(), Toast.LENGTH_LONG).show();
	        	}
	    	}
	    	finally
	    	{
	    		
	    	}
	    }
	    

	    return convertView;
	  }

	  /**
	   * Holds the row's child views, looked up once per inflated row.
	   */
	  private static class ViewHolder {
		protected TextView list_item_customerName;
		protected TextView list_address1;
		protected TextView list_address2;
		protected TextView list_leftStree;
		protected TextView list_rightStree;
		protected TextView list_customer_id;
		protected TextView list_amount;
		protected LinearLayout llMain;
	  }
}
