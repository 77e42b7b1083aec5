/*
 * Shows one money adjustment and lets the rep delete it. onCreate loads the selected adjustment
 * for the route and fills in its date, type, amount and the cash before and after, and hides
 * Delete once the routemoneyadjustments table is marked as synced. Delete asks for confirmation,
 * then removes the selected row and takes the adjustment's change back off the current routemoney
 * cash and total. Every way out, whether Close, back or after a delete, returns to
 * Sod_Money_Adjustment.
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
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.objRouteMoneyAdjustments;

import java.text.NumberFormat;

/**
 * Shows the adjustment selected in Sod_Money_Adjustment. Delete, offered while the adjustment is
 * not synced, removes it and takes its change back off the routemoney cash and total.
 */
public class Sod_Money_Adjustment_View_Delete extends Activity {

	Context context = this;
	CommonFunction cm = new CommonFunction();
	DatabaseHelper dbHelper;
	Button btDelete, btClose;
	/**
	 * The adjustment that is marked as selected; Delete's handler uses its old and new cash.
	 */
	objRouteMoneyAdjustments bo;
	int RouteId = 0;
	int UserId = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press goes to the list; the key still reaches the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			startGraphActivity(Sod_Money_Adjustment.class);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sod_money_adjustment_view_delete);
		dbHelper = new DatabaseHelper(this);

		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		btDelete = (Button) findViewById(R.id.btDelete);
		btClose = (Button) findViewById(R.id.btClose);

		TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context, "Money Adjustment"));
		TextView tvDate = (TextView) findViewById(R.id.tvDate);
		tvDate.setText(cm.GetTranslation(context, "Date"));
		TextView tvType = (TextView) findViewById(R.id.tvType);
		tvType.setText(cm.GetTranslation(context, "Type"));
		TextView tvAmount = (TextView) findViewById(R.id.tvAmount);
		tvAmount.setText(cm.GetTranslation(context, "Amount"));
		TextView tvCashOld = (TextView) findViewById(R.id.tvCashOld);
		tvCashOld.setText(cm.GetTranslation(context, "Cash Before"));
		TextView tvCashNew = (TextView) findViewById(R.id.tvCashNew);
		tvCashNew.setText(cm.GetTranslation(context, "Cash After"));
		btDelete.setText(cm.GetTranslation(context, "Delete"));
		btClose.setText(cm.GetTranslation(context, "Close"));

		// Needs the "Routes" setting to hold an integer, otherwise parseInt throws.
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		UserId = dbHelper.employees_getLoginUserId();

		// Assumes an adjustment is selected, because the fields of bo are read right away; a Type
		// of null is shown as empty.
		bo = dbHelper.routeMoneyAdjustment_GetIsSelectRecord(RouteId);
		NumberFormat format = NumberFormat.getCurrencyInstance();
		((TextView) findViewById(R.id.txtDate)).setText(bo.Date);
		((TextView) findViewById(R.id.txtType)).setText(bo.Type == null ? "" : cm.GetTranslation(context, bo.Type));
		((TextView) findViewById(R.id.txtAmount)).setText(format.format(bo.Amount));
		((TextView) findViewById(R.id.txtCashOld)).setText(format.format(bo.CashAmountOld));
		((TextView) findViewById(R.id.txtCashNew)).setText(format.format(bo.CashAmountNew));

		// Synced adjustments can no longer be deleted
		if (dbHelper.Check_TableIsSync("routemoneyadjustments") == 1)
			btDelete.setVisibility(View.GONE);

		btDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Delete();
			}
		});

		btClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGraphActivity(Sod_Money_Adjustment.class);
			}
		});
	}

	private void Delete() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle("DSD");
		alertDialogBuilder.setMessage(cm.GetTranslation(context, "Do you want to delete?"));
		// The dialog can only be closed with Yes or No.
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The adjustment's own change is undone, so route money moved since then stays.
				double change = bo.CashAmountNew - bo.CashAmountOld;
				String Date = Utilities.getStringDateTime();
				// Takes the current values, not the ones stored on the adjustment. Example: if
				// cash is now 300 after other moves, undoing +50 writes 250.
				double Cash = dbHelper.routemoney_getCashAmountByRouteIdRepId(RouteId, UserId);
				double Total = dbHelper.routemoney_getTotalAmountByRouteIdRepId(RouteId, UserId);
				// The delete and the money update run one after the other with no result checked,
				// so the cash changes even when no row was removed.
				dbHelper.routeMoneyAdjustment_DeleteIsSelectRecord();
				dbHelper.routemoney_UpdateCashByRouteIdandUserId(RouteId, UserId, Cash - change, Total - change, UserId, Date);
				Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "Deleted"), Toast.LENGTH_LONG).show();
				startGraphActivity(Sod_Money_Adjustment.class);
			}
		});
		alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Only closes the dialog; nothing has been changed at this point.
				dialog.cancel();
			}
		});
		alertDialogBuilder.create().show();
	}

	/**
	 * Opens the given screen with the Home_Intent extra, and finishes this one only when Config's
	 * GetProcessKill is true.
	 */
	private void startGraphActivity(Class<? extends Activity> activity) {
		Intent intent = new Intent(this, activity);
		intent.putExtra("Home_Intent", "Home");
		startActivity(intent);
		if (new Config().GetProcessKill())
			finish();
	}
}
