/*
 * Shows a list of promo entries in an Android list, one row per entry, with the entry's name, its
 * description and an editable number tied to the entry's value. getView reuses rows through a
 * ViewHolder kept in each view's tag. On each bind it stores the row's position in holder.ref and
 * replaces the row's text watcher, and the watcher and focus listener write parsed input back into
 * the list item at holder.ref. The constructor keeps the caller's list by reference, so edits
 * change the caller's objects, and get_currentList returns that same list. Long-pressing the promo
 * name shows the description in a custom toast at the top of the screen.
 */
package com.pellerex.dsd.sfa_order;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.dsd.R;
import com.pellerex.objects.clsPromosbonus;

import java.util.ArrayList;
import java.util.List;

public class SfaOrderProductPromoAdapter extends BaseAdapter {
	
	private LayoutInflater mLayoutInflater;
	private final Context current_context;
	
	private List<clsPromosbonus> filteredlst = new ArrayList<clsPromosbonus>();
	private List<clsPromosbonus> lst = new ArrayList<clsPromosbonus>();
	
	SfaOrderProductPromoAdapter(Context c, List<clsPromosbonus> l){
		current_context = c;
		lst = l;
		
		// Both fields point to the same list instance; getCount and getView only read filteredlst.
		filteredlst = l;
		
		mLayoutInflater=(LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount(){
		return filteredlst.size();
	}
	
	@Override
	public Object getItem(int id){
		// Returns null for every position; row data is only reachable through get_currentList.
		return null;
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}
	
	
	//use this method to inflate view and populate
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		
		final ViewHolder holder;
		
		// A new row is inflated and its child views are cached in the tag. A recycled row reuses
		// the tag, so its widgets still carry the listeners set for its earlier position.
		if (view == null) {
			
            holder = new ViewHolder();

            view = mLayoutInflater.inflate(R.layout.sfa_order_product_promo_row, null);
		
            holder.colId = (TextView) view.findViewById(R.id.colId);
            holder.colDescription = (TextView) view.findViewById(R.id.colDescription);
            holder.colActivePromo = (TextView) view.findViewById(R.id.colActivePromo);
            holder.colValues = (EditText) view.findViewById(R.id.colValues);
            	
            view.setTag(holder);

        } else {            	
        	holder = (ViewHolder) view.getTag();
        }
		
		String rowname = null;
		// A position past the end of the list leaves rowname null, and so does a null promo name;
		// in both cases binding is skipped and the view comes back with its old content.
		try{
			rowname = filteredlst.get(position).getPromoName();
		}
		catch(IndexOutOfBoundsException e){
			
		}
		
		if(rowname!=null){
			if(holder.colId != null){
	        	try{
	        		
	        		// The listeners below read ref when they fire, so they write to the item this
	        		// view shows now, not the one it showed when the listener was made.
	        		holder.ref = position;
	        		
	        		holder.colId.setText("1");
	        		
	        		holder.colDescription.setText(filteredlst.get(position).getPromoDescription());
	        		
	        		holder.colActivePromo.setText(filteredlst.get(position).getPromoName());
	        		
	        		// The earlier watcher is detached before setText, so watchers don't pile up on
	        		// a reused EditText and the setText below doesn't trigger a write-back.
	        		if (holder.watcher != null) {
	        			holder.colValues.removeTextChangedListener(holder.watcher);
	        		}
	        		
	        		// The value is cast to int for display, so 2.7 shows as "2", while the item
	        		// keeps 2.7 until the user edits the field.
	        		holder.colValues.setText(String.valueOf((int)filteredlst.get(position).getValue()));
	        		
	        		final ViewHolder holder1 = holder;
	        		
	        		holder.watcher = new TextWatcher() {
	        			@Override
	        		    public void onTextChanged(CharSequence s, int start, int before, int count) {

	        		        float value 	= (float) 0.0;
	        				
	        				try{

	        		            // Empty text stores 0 and writes "0" back. That setText runs this
	        		            // watcher again with "0", which parses and stores 0 once more.
	        		            // Text that doesn't parse, such as "abc", lands in the catch and
	        		            // gets the same reset.
	        		            if (s.length() > 0){
	        		            	value = Float.parseFloat(holder1.colValues.getText().toString());
	        		            }
	        		            else{
	        		            	value = 0;
	        		            	holder1.colValues.setText("0");
	        		            }   
	        		            
	        		            filteredlst.get(holder1.ref).setValue(value);
	        				}
	        				catch(Exception e2){	
	        					value = 0;
	        					holder1.colValues.setText("0");
	        					filteredlst.get(holder1.ref).setValue(value);
	        		        }
	        				
	        		    }
	        		    
	        		    public void afterTextChanged(Editable s) {
	        		    }             

	        		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        		    }
	        		};
	        		holder.colValues.addTextChangedListener(holder.watcher);
	        		
	        		
	        		
	        		// When focus leaves the field, text that doesn't parse is reset to "0" and the
	        		// item's value to 0. Each bind replaces this single listener.
	        		holder.colValues.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	        			
	        		    @Override
	        		    public void onFocusChange(View view, boolean hasfocus) {
	        		        if (!hasfocus) {
		        				try{
		        					Float.parseFloat(holder1.colValues.getText().toString());		        					
		        				}
		        				catch(Exception e2){	
		        					holder1.colValues.setText("0");
		        					filteredlst.get(holder1.ref).setValue(0);
		        		        }
	        		        }
	        		    }
	        		});
	        		
					holder.colActivePromo.setOnLongClickListener(new View.OnLongClickListener() {

						@Override
						public boolean onLongClick(View v) {
							
							// The toast message is the description currently shown in this row,
							// read from the view rather than from the list.
							LayoutInflater inflater = (LayoutInflater) current_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							//Layout from custom_toast_layout.xml
							View layout = inflater.inflate(R.layout.custom_toast_layout,(ViewGroup) v.findViewById(R.id.toast_layout_root));
							

							TextView customToastTextView 
							= (TextView) layout.findViewById(R.id.toastTextView);
							
							String message = holder1.colDescription.getText().toString();
							customToastTextView.setText(message);
							
							Toast toast = new Toast(current_context);
							toast.setDuration(Toast.LENGTH_LONG);
							toast.setView(layout);
							toast.setGravity(Gravity.TOP, 0, 0);
							toast.show();
							
							
							return true;
						}
					});
	        		
	        		
	        	}
	        	catch(Exception e){
	        		// Any exception while binding is logged and shown in a toast, and the partly
	        		// bound row is still returned.
	        		Log.e("DSD", "Active Promo Adapter : " + e.getMessage());
	            	Toast.makeText(current_context, "Error 004 "+e.getMessage(), Toast.LENGTH_LONG).show();		        		
	        	}
			}
		}
		
		return view;
		
	}	
	
	//class to hold the view items
    private static class ViewHolder {
        TextView colId;
        TextView colDescription;
        TextView colActivePromo;
        EditText colValues;
        /**
         * Position of the list item this row is bound to; it is updated on every bind.
         */
        int ref;
        /**
         * The watcher attached to colValues, kept so the next bind can remove it.
         */
        TextWatcher watcher;
    }
    
    /**
     * Returns the live list, including values typed into the rows.
     */
    public List<clsPromosbonus> get_currentList(){
    	return filteredlst;
    }

}
