/*
 * Builds the start-of-day hub screen. It translates the labels and shows or hides the product,
 * money and inventory buttons by the stored route type. It then re-adds to llView only the buttons
 * named in the "SODMenu" dynamic menu rows, in that order. Opening the screen sets the IsSOD
 * setting to "1". The finish button records a route-day row, offers an evidence photo and sets
 * IsSOD back to "0". All navigation goes through startGraphActivity, which tags each intent and
 * may finish this activity.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.evidences.MyCameraActivity;
import com.pellerex.dsd.inventory_v2.InventoryV2;
import com.pellerex.objects.objDynamicMenus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class Sod_Home extends Activity  {

	DatabaseHelper dbHelper;
	Context context = this;
	CommonFunction cm = new CommonFunction();
	/**
	 * Sent as the "ComingFrom" extra on every navigation this screen starts through
	 * startGraphActivity.
	 */
	String ComingFrom = "SOD";
	int RouteType=0;
	int RouteId=0;
	int UserId=0;
	/**
	 * Stays empty until the finish button runs InsertRouteDay; it is then passed to the camera
	 * screen as the evidence object id.
	 */
	String uniqueId="";
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) opens Home; super still handles the key
        // afterwards, so the default back behaviour also runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
        	startGraphActivity(Home.class);
        }
        return super.onKeyDown(keyCode, event);    
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sod_home);
		
		
		dbHelper = new DatabaseHelper(this);
		
	    // Allowing everything on the UI thread means the synchronous database work in onCreate and
	    // the click handlers is not flagged by StrictMode.
	    if (Build.VERSION.SDK_INT > 9) {
	        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	        StrictMode.setThreadPolicy(policy);
		    
	    }
		
		TextView tvSodHeader = (TextView) findViewById(R.id.tvSodHeader);
		tvSodHeader.setText(cm.GetTranslation(context, "Start of Day"));
		
		TextView tvReceiveProduct = (TextView) findViewById(R.id.tvReceiveProduct);
		tvReceiveProduct.setText(cm.GetTranslation(context, "Receive Product"));
		
		TextView tvMoney = (TextView) findViewById(R.id.tvMoney);
		tvMoney.setText(cm.GetTranslation(context, "Money"));
		
		TextView tvSodInventroy = (TextView) findViewById(R.id.tvSodInventroy);
		tvSodInventroy.setText(cm.GetTranslation(context, "Inventory"));
		
		TextView tvFinish = (TextView) findViewById(R.id.tvFinish);
		tvFinish.setText(cm.GetTranslation(context, "Finish Start of Day"));

		TextView tvOdometer = (TextView) findViewById(R.id.tvOdometer);
		tvOdometer.setText(cm.GetTranslation(context, "Odometer"));
		
		btProdectreceival = (LinearLayout) findViewById(R.id.btReceiveProduct);
		btMoney = (LinearLayout) findViewById(R.id.btMoney);
		btInventroy = (LinearLayout) findViewById(R.id.btInventroy);
		btFinish = (LinearLayout) findViewById(R.id.btFinish);
		btOdometer = (LinearLayout) findViewById(R.id.btOdometer);
		llView = (LinearLayout) findViewById(R.id.llView);
		
		// Both settings must hold integer strings, or parseInt throws NumberFormatException and
		// the screen fails to open.
		RouteType = Integer.parseInt(dbHelper.Settings_GetValue("RouteTypes"));
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		UserId = dbHelper.employees_getLoginUserId();
		
		
		// Marks start of day as in progress; Sod_Money_Adjustment reads this value to decide where
		// back leads.
		dbHelper.Settings_UpdateValue("IsSOD", "1");

		// Route types other than 1, 3 and 4 keep the visibility from the layout; the odometer and
		// finish buttons are never changed here.
		if(RouteType==1)
		{
			btProdectreceival.setVisibility(View.VISIBLE);
			btMoney.setVisibility(View.VISIBLE);
			btInventroy.setVisibility(View.VISIBLE);
			
		}else if(RouteType==4)
		{ 
			btProdectreceival.setVisibility(View.GONE); 
			btMoney.setVisibility(View.VISIBLE);
			btInventroy.setVisibility(View.GONE);
		}
		else if(RouteType==3)
		{
			btProdectreceival.setVisibility(View.VISIBLE); 
			btMoney.setVisibility(View.VISIBLE);
			btInventroy.setVisibility(View.VISIBLE);
			
		}
		
		
		List<objDynamicMenus> lsMenus = dbHelper.dynamicMenus_getByType("SODMenu");
		// Clearing first means a button appears only if a menu row names it; the visibility set
		// above still applies, so a listed button that was set GONE stays hidden.
		llView.removeAllViews();
		// Add the buttons in the order given by the dynamic menu configuration
		for (objDynamicMenus menuItem : lsMenus) 
		{
			String module = menuItem.ModuleCode;
			
			// An unknown module code keeps -1 and matches no case below, so it adds nothing;
			// "Settlement", for example, maps to 0 and adds btMoney.
			int module_position = -1;
			switch (module) {
				case "Settlement":
					module_position = 0;
					break;
				case "ProductRec":
					module_position = 1;
					break;
				case "Inventory":
					module_position = 2;
					break;
				case "Odometer":
					module_position = 3;
					break;
				case "FinishSOD":
					module_position = 4;
					break;
			}
			
			switch (module_position) {
				case 0:
					llView.addView(btMoney);
					break;
				case 1:
					llView.addView(btProdectreceival);
					break;
				case 2:
					llView.addView(btInventroy);
					break;
				case 3:
					llView.addView(btOdometer);
					break;
				case 4:
					llView.addView(btFinish);
					break;
		    }		
		}
		
		btProdectreceival.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Unsaved detail rows and selection flags are cleared before the product receival
				// screen opens.
				dbHelper.productreceivalsdetails_DeleteIsSaveEqualtoZero();
				dbHelper.productreceivals_ClearIsSelectFlag();
				startGraphActivity(Sod_Product_Receival.class);
			}
		});
		
		btMoney.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Records "SOD" as the origin on the shared application object as well as in the
				// intent extra.
				GlobalApp globalApp = (GlobalApp) getApplication();
				globalApp.setComingFrom("SOD");
				startGraphActivity(Sod_Money_Currentbalance.class);
			}
		});
		btInventroy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				dbHelper.routeinventory_ClearIsSelect();
				startGraphActivity(InventoryV2.class);
			}
		});
		btOdometer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				startGraphActivity(Sod_Odometer.class);
			}
		});
		
		btFinish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
								
				// InsertRouteDay must run first because it sets uniqueId, which the camera
				// receives. IsSOD is reset right after the dialog is shown, not after the user
				// answers, because show() does not block.
				InsertRouteDay("SOD");
				showEvidenceScreen(0,uniqueId,"SOD");
				
				dbHelper.Settings_UpdateValue("IsSOD", "0");

			}
		});
		
		GlobalApp appState = ((GlobalApp)getApplication());
		
		// The prompt with type "SO0" appears only while the application-wide trigger flag is
		// false; the flag is then set so later creations skip it.
		if(!appState.getIsTrigger()){
			
			showEvidenceScreen(1,Constants.tempContantStr,"SO0");
			appState.setIsTrigger(true);
		} 


	}

	/**
	 * Builds uniqueId by joining the type, timestamp, route id and user id with no separators; for
	 * example, route 7 and user 15 append "715" after the timestamp.
	 */
	private void InsertRouteDay(String routeDayType)
	{
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String timing;
		timing = df1.format(c.getTime());
		String Type = routeDayType;
		String RepId = String.valueOf(UserId);
		
		uniqueId = Type + timing + RouteId + RepId;
		
		dbHelper.routeday_InsertRow(Type, timing, RouteId, UserId,uniqueId);
	}
	
	/**
	 * Starts the target screen with the "Home_Intent" and "ComingFrom" extras. This screen is
	 * finished only when Config reports process kill; otherwise it stays on the back stack.
	 */
	private void startGraphActivity( Class<? extends Activity> activity ) {
	    Intent intent = new Intent(this, activity);
	    intent.putExtra("Home_Intent", "Home");
	    intent.putExtra("ComingFrom",ComingFrom);
	    startActivity(intent);
	    
	    Config conf = new Config();
	    if(conf.GetProcessKill())
	        this.finish();
	    
	} 

	LinearLayout btProdectreceival;
	LinearLayout btMoney;
	LinearLayout btInventroy;
	LinearLayout btFinish;
	LinearLayout btOdometer;
	LinearLayout llView;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		
		//noinspection SimplifiableIfStatement
		if (id == R.id.action_inputs) {
			get_InputMethod();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	void get_InputMethod() {
	     InputMethodManager imeManager = (InputMethodManager) getApplicationContext()
	                         .getSystemService(INPUT_METHOD_SERVICE);
	     imeManager.showInputMethodPicker();
	}

	/**
	 * A value of 1 for isStart checks the DisplayEvidenceSO0 setting, and 0 checks
	 * DisplayEvidenceSOD. When the prompt is skipped and isStart is 0, the method goes straight to
	 * Home, so the finish path always ends up there.
	 */
	private void showEvidenceScreen(int isStart,String uId,String type)
	{
		int isShowDisplayStart = Integer.valueOf(dbHelper.configuration_GetNumeriValue("DisplayEvidenceSO0"));
		int isShowDisplayEnd = Integer.valueOf(dbHelper.configuration_GetNumeriValue("DisplayEvidenceSOD"));
		
		if(((isShowDisplayStart == 1) && (isStart==1)) || ((isShowDisplayEnd == 1) && (isStart==0)))
		{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
	 
				// set title
				alertDialogBuilder.setTitle("DSD");
	  
				// set dialog message
				alertDialogBuilder
					.setMessage(cm.GetTranslation(context, "Do you want take a picture?"))
					.setCancelable(false)
					.setPositiveButton(cm.GetTranslation(context, "Yes"), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) { 
								// In the finish case Home is started before the camera, so the
								// camera sits above Home and returning from it lands there.
								if(isStart==0)
								{
									startGraphActivity(Home.class);
								}
								
								Intent theIntent =new Intent(context, MyCameraActivity.class);//Go to camera view....
								theIntent.putExtra("objectId", uId);
								theIntent.putExtra("customerId", String.valueOf(0));
								theIntent.putExtra("type", type);
								startActivity(theIntent);			
						}
					  })
					.setNegativeButton(cm.GetTranslation(context, "No"),new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							if(isStart==0)
							{
								startGraphActivity(Home.class);
							}
							dialog.cancel();
						}
					});
	 
					// create alert dialog
	                AlertDialog alertDialog = alertDialogBuilder.create();
	     
	                // show alert
	                alertDialog.show();
		}
		else if(isStart==0)
		{
			startGraphActivity(Home.class);
		}
	}
}
