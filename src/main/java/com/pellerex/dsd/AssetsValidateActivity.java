/*
 * Lists the asset validation rows for the customer and call held in settings, and records
 * validations as the user works and when they leave. onCreate reads the route, customer, call and
 * rep ids, fills the grid through Load_Grid and wires the buttons. Tapping a row toggles its
 * selection in AssetsValidateAdapter; the chosen id, kept in selectId, goes to the next screen
 * through startGraphActivity or feeds the history dialog. A barcode scan returned to
 * onActivityResult inserts a validation row at once and reloads the grid, while ticked rows
 * without a barcode are inserted by back(). back() then moves on or asks before exiting, depending
 * on whether every barcoded row is verified.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.GPSTracker;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.AssetHistory;
import com.pellerex.dsd.database_helper.AssetValidationTable;
import com.pellerex.dsd.database_helper.Assets;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.clsAssetsValidation;
import com.pellerex.objects.objAssetHistory;
import com.pellerex.objects.objAssetValidation;
import com.pellerex.objects.objAssets;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("deprecation")
public class AssetsValidateActivity extends Activity {
	
	private Context context = this;

	private DatabaseHelper dbHelper;
	
	private CommonFunction cm = new CommonFunction();
	/**
	 * Public and static, so the grid is reachable through the class; Load_Grid checks it for null
	 * before attaching an adapter.
	 */
	public static GridView grid;
	/**
	 * selectId holds the id of the last tapped row and is 0 until a row is tapped; the Add button
	 * resets it to 0, and deselecting a row leaves it unchanged.
	 */
	private int RouteId = 0 , RepId = 0, CustomerId = 0, callid = 0, selectId = 0;

	private List<clsAssetsValidation> list;

	private TextView Gridtv;

	private FloatingActionButton btAdd, btEdit, btView, btBarCode;

	GPSTracker gps;
	private DecimalFormat formatter = new DecimalFormat("#,###,###");
	private AssetValidationTable assetValidationTable;
	private Assets assetsTable;
	
	private AssetHistory assetHistoryTable;
	private AssetsValidateAdapter adapter;

	private String deviceId;

	/**
	 * Asset ids already inserted by back() during this activity's life. back() can run many times
	 * when the user answers No on the exit dialog, and Set.add returning false keeps a ticked row
	 * from being inserted twice.
	 */
	private Set<String> validatedIds = new HashSet<String>();


	/**
	 * Handles only the first back press (repeat count 0) by running back() and skipping super, so
	 * the screen is not closed by the default handling; held-key repeats and other keys go to
	 * super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			back();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.assets_validate);

		// The settings helper and the three table helpers are created before anything reads
		// settings or loads the grid.
		dbHelper			= new DatabaseHelper(this);
		assetHistoryTable = new AssetHistory(context);
		assetsTable 		= new Assets(context);
		assetValidationTable = new AssetValidationTable(context);
		
		// Allows disk and network work on the main thread, where every table read and insert on
		// this screen runs, on API levels above 9.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		// Settings values are parsed as ints; a value that is not integer text throws
		// NumberFormatException, which onCreate does not catch.
		CustomerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
		callid = Integer.parseInt(dbHelper.Settings_GetValue("Calls"));
		grid = (GridView)findViewById(R.id.grid);
		GridView childScroll = (GridView)findViewById(R.id.grid);
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		deviceId 				    = cm.get_MacAddress(context);

		childScroll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Disallow the touch request for parent scroll on touch of child view
				v.getParent().requestDisallowInterceptTouchEvent(true);
				// Returning false leaves the event unconsumed, so the grid still scrolls and item
				// clicks still fire.
				return false;
			}
		});

		btAdd	   		  = (FloatingActionButton) findViewById(R.id.btAdd);
		btEdit	   		  = (FloatingActionButton) findViewById(R.id.btEdit);
		btView	   		  = (FloatingActionButton)findViewById(R.id.btView);
		btBarCode	   		  = (FloatingActionButton) findViewById(R.id.btBarCode);


		TextView tvHeader			 = (TextView) findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context, "assets"));

		TextView tvHeaderBarCode			 = (TextView) findViewById(R.id.tvHeaderBarCode);
		tvHeaderBarCode.setText(cm.GetTranslation(context, "BarCode"));


		TextView tvSod_PR_Date			 = (TextView) findViewById(R.id.tvHeaderCreatedDate);
		tvSod_PR_Date.setText(cm.GetTranslation(context, "Created Date"));
		
		TextView tvHeaderAsset			 = (TextView) findViewById(R.id.tvHeaderLastValidateDate);
		tvHeaderAsset.setText(cm.GetTranslation(context, "Last Validation Date"));
		
		TextView tvHeaderAssetType			 = (TextView) findViewById(R.id.tvHeaderAssetType);
		tvHeaderAssetType.setText(cm.GetTranslation(context, "Asset Type"));
		
      
        TextView tvHeaderInv			 = (TextView) findViewById(R.id.tvHeaderAssetStatus);
        tvHeaderInv.setText(cm.GetTranslation(context, "Status"));
      
        TextView tvHeaderSno			 = (TextView) findViewById(R.id.tvHeaderRegistry);
        tvHeaderSno.setText(cm.GetTranslation(context, "Registry"));
        
        TextView tvHeaderVerify			 = (TextView) findViewById(R.id.tvHeaderVerify);
        tvHeaderVerify.setText(cm.GetTranslation(context, "Verification"));


        // Logged-in employee id, written as CreatedBy on every validation row this screen inserts.
        RepId = dbHelper.employees_getLoginUserId();
		
		assetsTable.asset_ClearSelectedRows();
		
		Load_Grid();


		btAdd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
                // Clears selectId so startGraphActivity passes 0 as SelectId instead of the last
                // tapped row.
                selectId = 0;
                ((GlobalApp) getApplication()).setComingFrom("AssetsValidationActivity");
                startGraphActivity(Asset_New.class);
            }
		});


		btEdit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
                ((GlobalApp) getApplication()).setComingFrom("AssetsValidationActivity");
                // Passes the current selectId; this button is only shown while a row is selected.
                startGraphActivity(Asset_New.class);
			}
		});
		
		btView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				call_dialogbox();
			}
		});
		
		
		btBarCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Scanning is done by an external app through the SCAN intent with request code 0,
				// which onActivityResult checks; when no app answers the intent, a toast is shown
				// instead.
				Intent scan = new Intent("com.google.zxing.client.android.SCAN");
			    scan.putExtra("SCAN_MODE", "BAR_CODE");
			    try {
			        startActivityForResult(scan,0);
			    } catch (ActivityNotFoundException e) {
			        Toast.makeText(context, cm.GetTranslation(context, "Barcode scanner not installed"), Toast.LENGTH_LONG).show();
			    }
			}
		});

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				boolean isSelected = false;
				TextView colId = (TextView)view.findViewById(R.id.colIsSelected);
				// The row id is read from the colIsSelected text, which the adapter fills with the
				// item id, because the adapter's getItemId always returns 0.
				selectId = Integer.parseInt(colId.getText().toString());
	            // setSelectId returns false when the row is now selected, so Edit and View appear;
	            // tapping the same row again unselects it, returns true and hides them.
	            isSelected =  adapter.setSelectId(selectId);
                adapter.notifyDataSetChanged();
                if(!isSelected){
                    btEdit.setVisibility(View.VISIBLE);
                    btView.setVisibility(View.VISIBLE);
                } else {
                    btEdit.setVisibility(View.GONE);
                    btView.setVisibility(View.GONE);
                }
			}
		});

        // Both stay hidden until a row is selected.
        btEdit.setVisibility(View.GONE);
        btView.setVisibility(View.GONE);
		
		
		// Creates the GPS tracker once, or refreshes its location if it already exists; back() and
		// onActivityResult read latitude and longitude from it when writing validation rows.
		try{
			if(gps==null)
				gps = new GPSTracker(context);
			else
				gps.getLocation();

			if(!gps.canGetLocation()){
				Toast.makeText(this, "GPS OFF Condition", Toast.LENGTH_LONG).show();	
			}
			
		}catch(Exception er){
			Toast.makeText(this, "GPS Error-" +er.getMessage().toString(), Toast.LENGTH_LONG).show();	
		}
	}

	private void Load_Grid(){
		
		// Queries rows for the current customer and call and builds a new adapter each time, so a
		// reload replaces the list that back() later reads.
		list = assetValidationTable.getAssetvalidationRecord(CustomerId,callid);
    	
		try{
			adapter = new AssetsValidateAdapter(context, list);
		
			if(grid != null){
				grid.setAdapter(adapter);
				grid.setSelection(0);
			}
		}catch(Exception ex){
			
			// Adapter errors are shown in a plain dialog instead of ending the activity.
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
		
		
	}

	/**
	 * Walks the adapter's live list, which the checkboxes edit in place. A row with no barcode and
	 * verification 1 is inserted, at most once per id. Any barcoded row still at verification 0
	 * sets isScanAllBarcode to false, so the exit dialog is shown; otherwise the run screen opens.
	 * Example: row A (no barcode, ticked) and row B (barcode, verification 0) insert A and then
	 * show the exit dialog.
	 */
	private void back() {
	    boolean isScanAllBarcode = true;
	    objAssetValidation objHis;
	    List<clsAssetsValidation>    listWithData = adapter.get_currentList();
        for (clsAssetsValidation ob : listWithData) {
             // validatedIds.add is evaluated last, so an id is recorded only when the row really
             // qualifies for insertion.
             if (ob.getBareCode().equals("") && ob.getVerification() == 1
                     && validatedIds.add(String.valueOf(ob.getId()))) {
                     objHis = new objAssetValidation();
                     objHis.AssetId = ob.getId();
                     objHis.AssetUniqueId = ob.getAssetUniqueId();
                     objHis.CallId = callid;
                     objHis.CustomerId = CustomerId;
                     objHis.RouteId = RouteId;
                     objHis.Latitude = Double.toString(gps.getLatitude());
                     objHis.Longitude = Double.toString(gps.getLongitude());
                     objHis.DeviceId = deviceId;
                     objHis.CreatedBy = RepId;
                     objHis.CreatedDate = Utilities.getStringDateTime();
                     // The ids are numeric, so Java adds them before appending the date text:
                     // asset 5, call 3 and route 2 contribute their sum rather than the digits 5,
                     // 3 and 2 side by side.
                     objHis.UniqueId = objHis.AssetId + objHis.CallId + objHis.RouteId + Utilities.getStringDateWithoutSpace();
                     objHis.IsSync = 0;
                    assetValidationTable.InsertRow(objHis);

             }
            
            if(!ob.getBareCode().equals("") && ob.getVerification() == 0) {
                    isScanAllBarcode = false;
            }
        }
       if (isScanAllBarcode) {
            startGraphActivity(Today_Run_Start.class);
      } else {
            ExitActivity();
       }
	}

    /**
     * Passes selectId as the SelectId extra to every screen started from here, and finishes this
     * activity only when Config's GetProcessKill returns true; otherwise it stays on the back
     * stack.
     */
    private void startGraphActivity(Class<? extends Activity> activity) {
        Intent intenttodaysrun = new Intent(this, activity);
        intenttodaysrun.putExtra("SelectId", selectId);
        startActivity(intenttodaysrun);
        // Start Activity
        if (new Config().GetProcessKill()) {
            this.finish();
        }
    }

	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		// Opens the system keyboard picker.
		case R.id.action_inputs:
			get_InputMethod();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	void get_InputMethod() {

			InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
			imeManager.showInputMethodPicker();

	}
	
    private void call_dialogbox() {

    	// Shows the history of the asset in selectId in a themed dialog; the local grid and
    	// adapter shadow the fields of the same names and touch only the dialog's views.
    	final Dialog dialog = new Dialog(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
		  dialog.setContentView(R.layout.asset_view);
		  // Set dialog title
		  dialog.setTitle(cm.GetTranslation(context, "Status History"));
			
			Button btClose = (Button)dialog.findViewById(R.id.btClose);
			
			GridView grid     = (GridView)dialog.findViewById(R.id.grid);
			
		    List<objAssetHistory>  list;
			list =assetHistoryTable.asset_getAssetHistoryById(selectId);
	    	AssetHistoryAdapter adapter = new AssetHistoryAdapter(context, list);
			
			if(grid != null){
				grid.setAdapter(adapter);
			}


			btClose.setOnClickListener(new View.OnClickListener() {

         	@Override
         	public void onClick(View v) {
         		dialog.dismiss();
         	}
         });
		
			dialog.show();
				 
			
    }
    
    
    
    
    
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	      // Request code 0 is the one the barcode button uses.
	      if (requestCode == 0) {

		         if (resultCode == RESULT_OK) {
		        	 // handle scan result 

		            String contents = intent.getStringExtra("SCAN_RESULT");
		            intent.getStringExtra("SCAN_RESULT_FORMAT");
		            
					try{
						// Looks up the asset by the scanned code; 0 means no match, and a
						// NumberFormatException raised during the lookup gets the same message.
						long cid	= assetsTable.assets_GetEIdFromCNo(contents);
						if(cid != 0 ){
		    			    objAssets itm = assetsTable.getAssetsById(cid);
                            // Builds the same validation row that back() writes for ticked rows,
                            // then reloads the grid from the table.
                            objAssetValidation objHis = new objAssetValidation();
                            objHis.AssetId = itm.Id;
                            objHis.AssetUniqueId = itm.UniqueId;
                            objHis.CallId = callid;
                            objHis.CustomerId = CustomerId;
                            objHis.RouteId = RouteId;
                            objHis.Latitude = Double.toString(gps.getLatitude());
                            objHis.Longitude = Double.toString(gps.getLongitude());
                            objHis.DeviceId = deviceId;
                            objHis.CreatedBy = RepId;
                            objHis.CreatedDate = Utilities.getStringDateTime();
                            objHis.UniqueId = objHis.AssetId + objHis.CallId + objHis.RouteId + Utilities.getStringDateWithoutSpace();
                            objHis.IsSync = 0;
                            assetValidationTable.InsertRow(objHis);
                            Load_Grid();
						}else{
							cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
						}
							
					}catch(NumberFormatException e){
						cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
					}
					
		         } else if (resultCode == RESULT_CANCELED) {

		         // handle cancel
		         Log.i("App","Scan unsuccessful");
		         } }
	   
	}
    
    /**
     * The dialog cannot be cancelled, so the user must answer. Yes opens the no-scan reason screen
     * with the current selectId; No keeps the user here, so back() can run again.
     */
    private void ExitActivity() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        
        alertDialogBuilder.setTitle("DSD");
 
        alertDialogBuilder.setMessage(cm.GetTranslation(context, "Do you want to Exit the Activity?"));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog,int id) {
              // if this button is clicked, ask for the reason of not scanning
        		startGraphActivity(Assets_NoScanning_Reason.class);
           }
          });
        alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
               // if this button is clicked, just close the dialog box and do nothing
               dialog.cancel();
            }
           });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show alert
        alertDialog.show();
    }
	
}
