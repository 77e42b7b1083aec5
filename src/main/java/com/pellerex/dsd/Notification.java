package com.pellerex.dsd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;

/**
 * Forwarding screen. It reads the customer id and either opens Today_Run_New with it or closes
 * with a translated message.
 */
public class Notification extends AppCompatActivity
{
	// Declare Variable
	private Context context;
	private CommonFunction cm = new CommonFunction();

	private long preSelectCustomerId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_activity);
		context = this;

		Intent intentCo = getIntent();

		// The launching intent must carry PreSelectCustomerId as a decimal string. A missing extra
		// or non-numeric text makes this line throw.
		preSelectCustomerId = Long.valueOf(intentCo.getExtras().getString("PreSelectCustomerId"));

		// Auto-sync is on while the rep is on the customer or agenda screens; starting a call turns it off
		boolean isStartAutoSync = ((GlobalApp) getApplication()).getIsStartAutoSync();

		// Forwarding is allowed only while no call is under way.
		if (isStartAutoSync) {
			startGraphActivity(Today_Run_New.class);
		}
		else {
			Toast.makeText(context,cm.GetTranslation(context,"Cannot move from current module"), Toast.LENGTH_LONG).show();
			finish();
		}
	}

	// Start an activity
	private void startGraphActivity(Class<? extends Activity> activity)
	{
		Intent intent = new Intent(context, activity);
		intent.putExtra("ComingFrom", "Notification");
		intent.putExtra("PreSelectCustomerId", String.valueOf(preSelectCustomerId));
		startActivity(intent);

		// This screen closes after the launch only when Config asks for it. Otherwise it stays on
		// the back stack.
		boolean isProcessKill = (new Config()).GetProcessKill();

		if (isProcessKill) {
			finish();
		}
	}
}
