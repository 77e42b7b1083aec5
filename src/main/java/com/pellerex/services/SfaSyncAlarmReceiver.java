/*
 * Starts one sync run per alarm broadcast, creating a fresh SfaAutoSyncServices each time so this
 * receiver keeps no state between alarms.
 */
package com.pellerex.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Alarm-driven receiver of the SFA auto sync (every IsSfaAutoSyncTime minutes, set by
 * CommonFunction.start_SFAAutoSyncAlarmService): runs the SfaAutoSyncServices chain without a
 * forced upload, so it first asks the server whether records are pending.
 */
public class SfaSyncAlarmReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		// The chain's tasks outlive this call, so they get the application context.
		SfaAutoSyncServices sync = new SfaAutoSyncServices();
		// Passing false is the only difference from SyncAlarmReceiver, which passes true.
		sync.SfaAutoSyncServices(context.getApplicationContext(), false);
	}

}
