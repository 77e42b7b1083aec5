/*
 * Shows contacts as list rows and lets the user call or email a contact by tapping the phone or
 * email text. The constructor points both lst and filteredlst at the same list, and getCount and
 * getView read only filteredlst. ItemFilter searches the full lst on a worker thread, and
 * publishResults swaps filteredlst for the matches and refreshes the list. setSelectId picks which
 * row gets the light highlight, and the labels are translated once when the adapter is built.
 */
package com.pellerex.dsd;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.objects.objContacts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This is the List Adapter for Contacts List Page.
 */
public class ContactsListsAdapter extends BaseAdapter implements Filterable  {
	/**
	 *  Variable Declaration
	 *  Declared variables, constructors
	 *  and functions used in this class
	 */
	private Context current_context;
	private LayoutInflater mLayoutInflater;
	/**
	 * Full contact list, kept unchanged so each new search starts from all contacts rather than
	 * from the previous matches.
	 */
	List<objContacts> lst = Collections.emptyList();
	/**
	 * Rows currently shown; getCount and getView read this list, and only publishResults replaces
	 * it.
	 */
	List<objContacts> filteredlst = Collections.emptyList();
	private CommonFunction cm = new CommonFunction();
	/**
	 * Contact Id drawn highlighted; with the default 0, a contact whose Id is 0 is highlighted
	 * until setSelectId is called.
	 */
	private long selectId = 0;
	private ItemFilter mFilter = new ItemFilter(); // For search
	/**
	 * When non-null, it is attached to the email intent as EXTRA_STREAM.
	 */
	Uri URI = null;
	/**
	 * Translated once in the constructor and copied into every row's label, so getView does no
	 * translation work.
	 */
	private String lbEmail = "";
	private String lbPhone = "";

	/**
	 * ContactsListsAdapter 
	 * 
	 * @param context
	 * @param list
	 *            Constructor for contacts list
	 */
	public ContactsListsAdapter(Context context, List<objContacts> list) {
		current_context = context;
		lst = list;
		filteredlst = lst;
		// Generate layout file from the given context
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		//Translate
		lbPhone = cm.GetTranslation(current_context, "Phone");
		lbEmail = cm.GetTranslation(current_context, "Email");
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
	public View getView(final int position, View v, ViewGroup parentView) {
		ViewHolder holder;

		// A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
		// run only when a row is first inflated.
		if (v == null) {

			holder = new ViewHolder();
			
			/**
			 * Define a layout file here
			 */
			v = mLayoutInflater.inflate(R.layout.contact_list_row, null);

			holder.txtId = (TextView) v.findViewById(R.id.txtId);
			holder.txtName = (TextView) v.findViewById(R.id.txtName);
			holder.txtPhone = (TextView) v.findViewById(R.id.txtPhone);
			holder.txtEmail = (TextView) v.findViewById(R.id.txtEmail);
			holder.llRows = (LinearLayout) v.findViewById(R.id.llRows);
			
			holder.tvPhone = (TextView) v.findViewById(R.id.tvPhone);
			holder.tvEmail = (TextView) v.findViewById(R.id.tvEmail);

			v.setTag(holder);
		} else {

			holder = (ViewHolder) v.getTag();

		}

		String sr = null;
		
		// If position is past the end of filteredlst, for example after a search shrinks it, sr
		// stays null and the row is returned without being refilled.
		try {
			sr = filteredlst.get(position).Name;
		}catch(IndexOutOfBoundsException er) {}

		if (sr != null) {
			if (holder.txtId != null) {
				// Final copy of the holder for the click listeners, which read the row's text at
				// click time; a recycled row therefore dials or emails the contact it shows now.
				final ViewHolder rowHolder = holder;
				try {

					// The selected contact gets lightgrey and every other row gets grey, so a
					// recycled row never keeps an old highlight.
					if(selectId == filteredlst.get(position).Id){
						holder.llRows.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
					}else{
						holder.llRows.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
					}

					holder.txtId.setText(String.valueOf(filteredlst.get(position).Id));
					holder.txtName.setText(String.valueOf(filteredlst.get(position).Name));
					holder.txtPhone.setText(String.valueOf(filteredlst.get(position).Phone));
					holder.txtEmail.setText(String.valueOf(filteredlst.get(position).Email));

					holder.tvPhone.setText(this.lbPhone);
					holder.tvEmail.setText(this.lbEmail);

					holder.txtPhone.setOnClickListener(new View.OnClickListener() {
					    @Override
					    public void onClick(View v) {
					    	try {
					            //Open Phone
					            String phoneNumber = (String) rowHolder.txtPhone.getText();
	
								// ACTION_CALL dials right away and needs call permission; without
								// it startActivity throws SecurityException, which is logged and
								// shown in a toast as "Error 004".
								Intent callIntent = new Intent(Intent.ACTION_CALL);
								callIntent.setData(Uri.parse("tel:" + phoneNumber));
								current_context.startActivity(callIntent);
						                
					    	}catch (SecurityException er){
								Log.e("DSD", "Call Permission" + er.getMessage());
								Toast.makeText(current_context, "Error 004 " + er.getMessage()  ,Toast.LENGTH_LONG).show();
				    		}
					    }
		    		});

				} catch (SecurityException er) {
					Log.e("DSD", "Top 10 Order Adapter : "
							+ er.getMessage());

					Toast.makeText(current_context, "Error 004 " + er.getMessage()  ,Toast.LENGTH_LONG).show();
					
				}

				holder.txtEmail.setOnClickListener(new View.OnClickListener() {
				    @Override
				    public void onClick(View v) {
				    	try {
				            //Open Email
				            
	                        String email = rowHolder.txtEmail.getText().toString();
	                        
	                        // Goes through a chooser, so the user picks the mail app; any failure,
	                        // including no app to handle it, ends in a toast.
	                        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	                        		                          
	                        emailIntent.setType("plain/text");
	                        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
	                        if(URI != null){
	                          emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, URI);
	                        } 
	                         current_context.startActivity(Intent.createChooser(emailIntent, "Sending email..."));
	                		                                   
				    	}catch(Throwable t) {
				            Toast.makeText(current_context,"Request failed try again: " + t.toString(), Toast.LENGTH_LONG).show();
				        }
				    }
	    		});

			}
		}

		return v;
	}

	private static class ViewHolder {
		protected TextView txtId;
		protected TextView txtName;
		protected TextView txtPhone;
		protected TextView txtEmail;
		protected TextView tvPhone; // label
		protected TextView tvEmail; // label
		protected LinearLayout llRows;
	}

	/**
	 * Does not refresh the list, so the new highlight appears only when getView next runs, for
	 * example after notifyDataSetChanged.
	 */
	public void setSelectId(long id){
		selectId = id;
	}

	/**
	 *  ItemFilter
	 *  
	 *  performFiltering this function work when search text box has change
	 *  
	 * */
	@Override
	public Filter getFilter() {
		return mFilter;
	}

	private class ItemFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			// Lowercasing both the query and the names makes the match case-insensitive: "an"
			// matches "Anna" and "Dan". An empty query is contained in every name, so all contacts
			// come back.
			String filterString = constraint.toString().toLowerCase();

			FilterResults results = new FilterResults();

			final List<objContacts> list = lst;

			int count = list.size();
			final ArrayList<objContacts> nlist = new ArrayList<objContacts>(count);

			String tmpItem;
			for (int i = 0; i < count; i++) {
				tmpItem = list.get(i).Name;
				
				if (tmpItem.toLowerCase().contains(filterString)) {
					nlist.add(lst.get(i));
				}
			}

			results.values = nlist;
			results.count = nlist.size();

			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Runs on the UI thread once filtering is done; notifyDataSetChanged makes getCount
			// and getView read the new list.
			filteredlst = (ArrayList<objContacts>) results.values;
			notifyDataSetChanged();
		}

	}
	
	
}
