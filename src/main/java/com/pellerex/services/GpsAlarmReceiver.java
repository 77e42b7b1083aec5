package com.pellerex.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.GPSTracker;
import com.pellerex.dsd.database_helper.DatabaseHelper;

/**
 * Alarm-driven receiver that starts or stops GPS tracking on each broadcast, depending on the
 * GPS-off setting.
 */
public class GpsAlarmReceiver extends BroadcastReceiver{

	Context context;
	DatabaseHelper dbHelper;
	static GPSTracker gps;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context=context;
		dbHelper= new DatabaseHelper(context);

		CommonFunction cm = new CommonFunction();
		cm.Set_AlarmServiceFlag(context, true);
//		Settings: GPS off Disable / Enable
	    if (!cm.Get_GPSoff(context))
	    	turnGPSOn();
	    else
	    	turnGPSOff();
	    
	}

	void turnGPSOn(){
		try {
				// The first call creates the tracker; later calls reuse it and only refresh
				// the location.
				if (gps == null) {
					 // Init GPS tracker
					 gps = new GPSTracker(context.getApplicationContext());
				}
				 else{
					 // Get latitude and longitude
					 gps.getLocation();
				}

				// Check if GPS enabled
				gps.canGetLocation();

		} catch (Exception e) {
			Toast.makeText(context, "GPS Error-"+e.getMessage().toString(), Toast.LENGTH_LONG).show();
		}
	}

	private void turnGPSOff() {
	    
		try {
			// From API 19 only the tracker is stopped; older builds send the enable-change
			// broadcast instead.
			if (Build.VERSION.SDK_INT >= 19) { // For New Version
			    if (gps != null)
			        gps.stopUsingGPS();
			} else { // For Old Version
			    Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
			    intent.putExtra("enabled", false);
			    context.sendBroadcast(intent);
			}
		} catch (Exception e) {
			
		}
	}

}
