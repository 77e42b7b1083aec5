/*
 * Starts one forced sync run per alarm broadcast, creating a fresh SfaAutoSyncServices each time
 * so this receiver keeps no state between alarms.
 */
package com.pellerex.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Alarm-driven receiver of the periodic sync that the SYNC_AUTO setting turns on (every SYNC_TIME
 * minutes, set by CommonFunction.start_SyncAlarmService beside GPS tracking). It runs the
 * background sync of SfaAutoSyncServices as a forced upload: device check, upload of the phone's
 * new rows, then download, without first asking the server whether it has pending records.
 */
public class SyncAlarmReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		// The chain's tasks outlive this call, so they get the application context.
		SfaAutoSyncServices sync = new SfaAutoSyncServices();
		// Same call as SfaSyncAlarmReceiver except for this flag, so a change to the chain affects
		// both alarms.
		sync.SfaAutoSyncServices(context.getApplicationContext(), true);
	}

}
