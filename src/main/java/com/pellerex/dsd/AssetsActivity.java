/*
 * Lists a customer's assets in a grid. The user can mark one row as selected, then open an editor
 * or a status-history dialog for it. onCreate reads the customer and route ids from settings,
 * clears every stored selection flag and fills the grid through Load_Grid. A tap flips the row's
 * stored flag, reloads the grid and shows or hides the edit and view buttons. Selection is kept in
 * two places: the database flag, which MyCursorAdapter reads per row to choose colours, and
 * selectId, which startGraphActivity passes on and call_dialogbox uses to fetch history.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.FloatingActionButton;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.AssetHistory;
import com.pellerex.dsd.database_helper.Assets;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.objAssetHistory;

import java.text.DecimalFormat;
import java.util.List;

public class AssetsActivity extends Activity {
	
	private Context context = this;
	private  CommonFunction  cm = new CommonFunction();
	/**
	 * selectId holds the _id of the currently selected asset row, or 0 when no row is selected.
	 */
	private int RouteId = 0, RepId = 0,CustomerId=0,selectId=0;
	public static GridView grid;
	private FloatingActionButton btAdd,btEdit,btView;
	private DatabaseHelper dbHelper;
	private Assets assetsTable;
	private AssetHistory assetHistoryTable;
	DecimalFormat formatter = new DecimalFormat("#,###,###");


	/**
	 * Reassigned by every getView call, so it only refers to the id cell of the row bound most
	 * recently.
	 */
	private TextView Gridtv;



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press (repeat count 0) opens Today_Run_Start. The
		// event still reaches super afterwards, so default back handling runs too.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			startGraphActivity(Today_Run_Start.class);

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.assets);
		dbHelper = new DatabaseHelper(this);
		assetHistoryTable=new AssetHistory(context);
		assetsTable=new Assets(context);
		// On API levels above 9 this lifts all StrictMode thread checks, so database reads on the
		// UI thread here and in the adapter raise no StrictMode penalty.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
			
		}
		// parseInt throws NumberFormatException if the stored setting is not a decimal integer,
		// which ends onCreate.
		CustomerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));	
		
		
		grid = (GridView) findViewById(R.id.grid);
		GridView childScroll = (GridView) findViewById(R.id.grid);
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		// Keep the parent from taking over touch events so the grid can scroll
		childScroll.setOnTouchListener(new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        v.getParent().requestDisallowInterceptTouchEvent(true);
		        return false;
		    }
		});

		
		
		btAdd = (FloatingActionButton) findViewById(R.id.btAdd);
		btEdit= (FloatingActionButton) findViewById(R.id.btEdit);
		btView= (FloatingActionButton) findViewById(R.id.btView);
		

		TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context,"assets"));
		
		TextView tvSod_PR_Date = (TextView) findViewById(R.id.tvHeaderDate);
		tvSod_PR_Date.setText(cm.GetTranslation(context,"Date"));
		TextView tvHeaderAsset = (TextView) findViewById(R.id.tvHeaderAsset);
		tvHeaderAsset.setText(cm.GetTranslation(context,"assets"));
		TextView tvHeaderInv = (TextView) findViewById(R.id.tvHeaderInv);
		tvHeaderInv.setText(cm.GetTranslation(context,"Inv"));
		TextView tvHeaderSno = (TextView) findViewById(R.id.tvHeaderSno);
		tvHeaderSno.setText(cm.GetTranslation(context,"SerialNo"));
		
		
		

		RepId = dbHelper.employees_getLoginUserId();
		// Clearing the stored flags first means every row starts unselected. This matches selectId
		// starting at 0 and the edit and view buttons being hidden below.
		assetsTable.asset_ClearSelectedRows();
		Load_Grid();
	
		btAdd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Adding resets selectId so Asset_New receives 0 as its "SelectId" extra. Edit
				// passes the current selection instead.
				selectId=0;
				startGraphActivity(Asset_New.class);
			}
		});		
	
		btEdit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGraphActivity(Asset_New.class);
			}
		});	
		
		btView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				call_dialogbox();
			}
		});
		
		
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			  
		
			@Override
	      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			   
			   TextView tv = (TextView) v.findViewById(R.id.colIsSelected);
			   // The colIsSelected cell carries the row's _id (mapped in Load_Grid), so its text
			   // is parsed to get the asset id.
			   int tid=Integer.parseInt(tv.getText().toString() );	    
			   // The returned value is the row's flag after toggling, and 1 means the tapped row
			   // is now selected.
			   int iselected=assetsTable.assets_UpdateIsSelected(tid);
			   // Reloading rebuilds the adapter, so every visible row's colours are recomputed
			   // from the stored flags.
			   Load_Grid();
			   // When selected, the id cell is grey on grey so the number is hidden, and the data
			   // cells turn light grey. Edit and view are shown because an id is now available to
			   // them.
			   if (iselected==1 )
				 {  
				    selectId=tid;
				   	TextView tv1 = (TextView) v.findViewById(R.id.colIsSelected);
					tv1.setBackgroundColor(getResources().getColor(R.color.grey));
					tv1.setTextColor(getResources().getColor(R.color.grey));
				    
					TextView tvDate= (TextView) v.findViewById(R.id.colDate);
					tvDate.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					TextView tvAsset = (TextView) v.findViewById(R.id.colAsset);
					tvAsset.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					TextView tvInv= (TextView) v.findViewById(R.id.colInv);
					tvInv.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					TextView tvSno = (TextView) v.findViewById(R.id.colSno);
					tvSno.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					
					btEdit.setVisibility(View.VISIBLE);
					btView.setVisibility(View.VISIBLE);
				 }
				    else
				    {
				    	// Deselecting clears selectId, so no stale id is used for history, and
				    	// both buttons are hidden.
				    	selectId=0;
				    	TextView tv1 = (TextView) v.findViewById(R.id.colIsSelected);
						tv1.setBackgroundColor(getResources().getColor(R.color.grey));
						tv1.setTextColor(getResources().getColor(R.color.grey));
					    
						TextView tvDate= (TextView) v.findViewById(R.id.colDate);
						tvDate.setBackgroundColor(getResources().getColor(R.color.grey));
						TextView tvAsset = (TextView) v.findViewById(R.id.colAsset);
						tvAsset.setBackgroundColor(getResources().getColor(R.color.grey));
						TextView tvInv= (TextView) v.findViewById(R.id.colInv);
						tvInv.setBackgroundColor(getResources().getColor(R.color.grey));
						TextView tvSno = (TextView) v.findViewById(R.id.colSno);
						tvSno.setBackgroundColor(getResources().getColor(R.color.grey));
						
						
						btEdit.setVisibility(View.GONE);
						btView.setVisibility(View.GONE);
				    }
				
				 grid.smoothScrollToPosition(position);
			    
			  }
			 });

		
		
		// Both buttons start hidden because the flags were just cleared and no row is selected
		// yet.
		btEdit.setVisibility(View.GONE);
		btView.setVisibility(View.GONE);
		
		
	}

	// Assign gridview data into the adapter
	private void Load_Grid() {
		
		try {

			// The cursor comes back already filtered to CustomerId, so the grid only shows that
			// customer's assets.
			Cursor c = assetsTable.assets_getAssets(CustomerId);
			startManagingCursor(c);

		
			// from and to pair up by index: _id to colIsSelected, Date to colDate, Assets to
			// colAsset, Inv to colInv, SerialNumber to colSno.
			String[] from = new String[] { "_id","Date","Assets","Inv","SerialNumber" };
			int[] to = new int[] { R.id.colIsSelected,R.id.colDate, R.id.colAsset, R.id.colInv,R.id.colSno};
			
			MyCursorAdapter sca = new MyCursorAdapter(this, R.layout.assets_row, c, from, to, 0);
			
	
			
			// The previous adapter's cursor is captured before it is replaced and closed
			// afterwards, but only if it is a different object. Closing c itself would empty the
			// new grid.
			Cursor oldCursor = grid.getAdapter() instanceof MyCursorAdapter ? ((MyCursorAdapter) grid.getAdapter()).getCursor() : null;
			grid.setAdapter(sca);
			if (oldCursor != null && oldCursor != c) {
				oldCursor.close();
			}
			// With management stopped, the activity no longer requeries or closes c. The next
			// Load_Grid call closes it through the oldCursor step instead.
			stopManagingCursor(c);

		} catch (Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}

	}

	// Starts the given activity, passing the selected asset id
	private void startGraphActivity(Class<? extends Activity> activity) {
		
		// The target activity reads the selected asset under the "SelectId" extra, where 0 means
		// none.
		Intent intent = new Intent(this,activity);
		
		intent.putExtra("SelectId", selectId);
		startActivity(intent);
		
	
		// Whether this activity finishes after starting the next one depends on the Config
		// setting, not on the target.
		if(new Config().GetProcessKill()){
		 finish();
		}
	}

	// Menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.action_inputs:
			get_InputMethod();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	void get_InputMethod() {

		// Shows the system chooser for switching keyboards, opened from the action_inputs menu
		// item.
		InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imeManager.showInputMethodPicker();
	}
	
	private void call_dialogbox() {
		// build dialog
			Dialog dialog = new Dialog((new ContextThemeWrapper(context, R.style.AlertDialogCustom)));
		dialog.setContentView(R.layout.asset_view);
		dialog.setTitle(cm.GetTranslation (context,"Status History"));

		Button btClose = (Button) dialog.findViewById(R.id.btClose);
		btClose.setText(cm.GetTranslation(context,"Close"));
 		GridView grid = (GridView) dialog.findViewById(R.id.grid);
 		
 		// Loads history for selectId. This is reached only through btView, which is visible only
 		// while a row is selected.
 		List<objAssetHistory> items =assetHistoryTable.asset_getAssetHistoryById(selectId);		
		
		     
		    // Pass results to the adapter
		    AssetHistoryAdapter adapter =new AssetHistoryAdapter(context,items);
		    // The adapter is attached only if the dialog layout contains a grid view, so a missing
		    // grid leaves the dialog without a list.
		    if (grid != null) 	grid.setAdapter(adapter);     
 		btClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
 		
 		
		dialog.show();
	}
	

	
	/**
	 * Colours each row from its stored selection flag. Rows are recycled, so colours must be reset
	 * on every bind, not only when they are set on tap.
	 */
	private class MyCursorAdapter extends SimpleCursorAdapter {
		private Context myContext;

		public MyCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
			super(context, layout, c, from, to, flags);
			myContext = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			
			Gridtv = (TextView) view.findViewById(R.id.colIsSelected);
			// The row position is stored as the id cell's tag.
			Gridtv.setTag(new Integer(position));
		  
		    // The id cell already holds this row's _id after super.getView binds it, and parsing
		    // it gives the key for the flag lookup.
		    int tid=Integer.parseInt(Gridtv.getText().toString() );	    
			
		    TextView tvSno  = (TextView) view.findViewById(R.id.colSno);
		    tvSno.setText(tvSno.getText().toString());
		   
			// Each bind reads the flag from the database. The colours used match those in the
			// click handler, so a reload shows the same look as the tap did.
			int isSelected=assetsTable.assets_GetIsSelected(tid );		 
			if ( isSelected==1)
				{  				    
			    	 Gridtv.setBackgroundColor(getResources().getColor(R.color.grey));
			    	Gridtv.setTextColor(getResources().getColor(R.color.grey));
				    
					TextView tvDate = (TextView) view.findViewById(R.id.colDate);
					tvDate.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					TextView tvAsset = (TextView) view.findViewById(R.id.colAsset);
					tvAsset.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					TextView tvInv = (TextView) view.findViewById(R.id.colInv);
					tvInv.setBackgroundColor(getResources().getColor(R.color.lightgrey));
					tvSno.setBackgroundColor(getResources().getColor(R.color.lightgrey));							
				 }
				    else
				    {
				    	Gridtv.setBackgroundColor(getResources().getColor(R.color.grey));
				    	Gridtv.setTextColor(getResources().getColor(R.color.grey));
				    		  
						TextView tvDate = (TextView) view.findViewById(R.id.colDate);
						tvDate.setBackgroundColor(getResources().getColor(R.color.grey));
						TextView tvAsset = (TextView) view.findViewById(R.id.colAsset);
						tvAsset.setBackgroundColor(getResources().getColor(R.color.grey));
						
						TextView tvInv= (TextView) view.findViewById(R.id.colInv);
						tvInv.setBackgroundColor(getResources().getColor(R.color.grey));
						
						tvSno.setBackgroundColor(getResources().getColor(R.color.grey));
				    					
				    }	
		   
		   
			return view;
		}

	}
	
}
