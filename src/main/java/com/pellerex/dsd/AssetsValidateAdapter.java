/*
 * Draws one grid row per asset validation record and holds the selection and verification state
 * that the activity reads back. getView binds each item into a recycled row: it colours selected
 * rows light grey, writes the item id into the colIsSelected column, and gives rows without a
 * barcode a checkbox whose changes are written straight into the list item. setSelectId toggles
 * one row's selection and clears the rest, and get_currentList hands back the same list, so the
 * activity sees these edits.
 */
package com.pellerex.dsd;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.AssetValidationTable;
import com.pellerex.objects.clsAssetsValidation;

import java.util.Collections;
import java.util.List;

public class AssetsValidateAdapter extends BaseAdapter
{
	TextView tv;
	/**
	 * Empty until the constructor replaces it with the caller's list, which is kept by reference
	 * and not copied.
	 */
	List<clsAssetsValidation> list = Collections.emptyList();

	private Context current_context;
	private long selectId = 0;
	private LayoutInflater mLayoutInflater;

	private static class ViewHolder {

		protected TextView colCreatedDate;
		protected TextView colLastValidateDate;
		protected TextView colStatus;
		protected TextView colRegistry;
		protected ImageView colVerify;
		protected TextView colIsSelected;
		protected TextView colBarCode;

		protected TextView colAssetType;
		protected LinearLayout llVerify;
	}

	private AssetValidationTable assetValidationTable;

	public AssetsValidateAdapter(Context context, List<clsAssetsValidation> list) {
		this.current_context = context;
		this.list = list;
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return list.size();

	}

	/**
	 * Items are not exposed through getItem or getItemId; callers read the id from a row's
	 * colIsSelected text instead.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		assetValidationTable = new AssetValidationTable(current_context);
		final TableRow.LayoutParams txtViewLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.WRAP_CONTENT);
		txtViewLayoutParams.setMargins(1, 1, 1, 1);
		// Inflates and caches the child views only for a fresh row; recycled rows reuse the
		// ViewHolder stored in the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.assetsvalidate_row, null);

			viewHolder.colCreatedDate 					 = (TextView) convertView.findViewById(R.id.colCreatedDate);

			viewHolder.colCreatedDate = (TextView) convertView.findViewById(R.id.colCreatedDate);

			viewHolder.colLastValidateDate = (TextView) convertView.findViewById(R.id.colLastValidateDate);

			viewHolder.colStatus= (TextView) convertView.findViewById(R.id.colStatus);

			viewHolder.colRegistry= (TextView) convertView.findViewById(R.id.colRegistry);

			viewHolder.colVerify = (ImageView) convertView.findViewById(R.id.colVerify);
			viewHolder.colIsSelected= (TextView) convertView.findViewById(R.id.colIsSelected);
			viewHolder.colBarCode = (TextView) convertView.findViewById(R.id.colBarCode);
			
			viewHolder.colAssetType = (TextView) convertView.findViewById(R.id.colAssetType);
			viewHolder.llVerify		= (LinearLayout) convertView.findViewById(R.id.llVerify);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// colform stays null when position is outside the list or the item has no created date;
		// the row is then returned unbound and still shows whatever a recycled view held.
		String colform = null;
		try {
			colform = list.get(position).getCreatedDate();
		} catch (
				IndexOutOfBoundsException e) {
		}


		if (colform != null) {
			
			if (viewHolder.colCreatedDate != null) {

				try {
					// Background colours are set on every bind in both branches, so a recycled row
					// never keeps the previous item's highlight.
					if (list.get(position).getIsSelect()) {
						viewHolder.colIsSelected.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
						viewHolder.colCreatedDate.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
						viewHolder.colLastValidateDate.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
						viewHolder.colStatus.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
						viewHolder.colRegistry.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
						viewHolder.colVerify.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
						viewHolder.colBarCode.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
						
						viewHolder.colAssetType.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
						viewHolder.llVerify.setBackgroundColor(current_context.getResources().getColor(R.color.lightgrey));
					} else {
						viewHolder.colIsSelected.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
						viewHolder.colCreatedDate.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
						viewHolder.colLastValidateDate.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
						viewHolder.colStatus.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
						viewHolder.colRegistry.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
						viewHolder.colVerify.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
						viewHolder.colBarCode.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
						viewHolder.colAssetType.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
						viewHolder.llVerify.setBackgroundColor(current_context.getResources().getColor(R.color.grey));
					}


					// The item id is written here as text; the activity's item click handler
					// parses it back to learn which row was tapped.
					viewHolder.colIsSelected.setText(String.valueOf(list.get(position).getId()));
					viewHolder.colCreatedDate.setText(String.valueOf(list.get(position).getCreatedDate()));
					// String.valueOf of a null date gives "null", which is shown as blank.
					if (String.valueOf(list.get(position).getLastverificationDate()).equals("null")) {
						viewHolder.colLastValidateDate.setText("");
					} else {
						viewHolder.colLastValidateDate.setText(String.valueOf(list.get(position).getLastverificationDate()));
					}
					final int currentPosition = position;
					// Rows without a barcode are verified by hand: a new checkbox replaces
					// whatever llVerify held, and the tick image is hidden.
					if (list.get(position).getBareCode().equals("")) {
                        final AppCompatCheckBox ch = new AppCompatCheckBox(current_context);
                        final TableRow.LayoutParams p = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT);
                        p.setMargins(1, 1, 1, 1);
                        ch.setLayoutParams(p);
                        // Not focusable, so the grid still gets row clicks while the checkbox
                        // handles its own taps.
                        ch.setFocusable(false);
                        ch.setFocusableInTouchMode(false);
                        ch.setClickable(true);
                        p.gravity = Gravity.CENTER;
                        ch.setPadding(10, 0, 0, 0);
                        Utilities.setCheckBoxColor(ch);
                        viewHolder.llVerify.removeAllViews();
                        viewHolder.llVerify.addView(ch);
                        viewHolder.colVerify.setVisibility(View.GONE);
                        // The listener is attached before setChecked, so restoring a ticked state
                        // calls it and writes 1 again, leaving the item unchanged; currentPosition
                        // fixes which item this box edits.
                        ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    list.get(currentPosition).setVerification(1);
                                } else {
                                    list.get(currentPosition).setVerification(0);
                                }
                            }
                        });
                        ch.setChecked(list.get(currentPosition).getVerification() == 1?true:false);
                    } else {
                        // Barcoded rows drop any checkbox left over from a recycled view and show
                        // the tick image instead.
                        viewHolder.llVerify.removeAllViews();
                        viewHolder.colVerify.setVisibility(View.VISIBLE);
                    }
					viewHolder.colStatus.setText(String.valueOf(list.get(position).getStatus()));
					viewHolder.colRegistry.setText(String.valueOf(list.get(position).getRegistry()));
					viewHolder.colBarCode.setText(String.valueOf(list.get(position).getBareCode()));
					viewHolder.colAssetType.setText(String.valueOf(list.get(position).getAssetType()));
					// Any verification above 0 shows the tick; 0 or less clears the image.
					int verification = list.get(position).getVerification();
					if(verification > 0){
						viewHolder.colVerify.setImageResource(R.drawable.ic_white_tick);
					} else {
						viewHolder.colVerify.setImageBitmap(null);
					}

				} catch (Exception er) {
					// Binding errors are logged and toasted, and the row is returned partly bound.
					Log.e("DSD", "Top 10 Order Adapter : " + er.getMessage());
					Toast.makeText(current_context, "Error 004 " + er.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		}

		return convertView;
	}

	/**
	 * Toggles the matching row and clears every other row's flag, so at most one row is selected
	 * when ids are unique. Returns true when the matched row ends up unselected, and false when it
	 * ends up selected or no row matches. Example: tapping an unselected row 7 selects it and
	 * returns false; tapping it again returns true.
	 */
	public boolean setSelectId(long id) {

		boolean r = false;

		selectId = id;
		int count = list.size();
		for (int i = 0; i < count; i++) {
			if (list.get(i).getId() == id) {
				list.get(i).setIsSelect(!list.get(i).getIsSelect());
				r = !list.get(i).getIsSelect();
			} else
				list.get(i).setIsSelect(false);
		}
		return r;
	}

    /**
     * Returns the live list, not a copy, so the caller sees checkbox changes and selection flags.
     */
    public List<clsAssetsValidation> get_currentList() {
	    return list;
    }
}
