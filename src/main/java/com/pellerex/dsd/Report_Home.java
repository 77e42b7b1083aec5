/*
 * Shows a report menu whose buttons are chosen by the database. On creation it sets each button
 * label through CommonFunction.GetTranslation, then reads the menu entries of type "ReportsMen"
 * and puts back into llView only the button layouts whose module code matches. Every button, and
 * the back key, opens its target screen through startGraphActivity. That method may also close
 * this screen, depending on Config. The options menu has one handled item, which opens the system
 * keyboard picker.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.objDynamicMenus;

import java.util.List;

public class Report_Home extends Activity {
	Context context = this;
	CommonFunction cm = new CommonFunction();
	private DatabaseHelper dbHelper;
	LinearLayout btOrders;
	LinearLayout btVisits;
	LinearLayout btTimeMovement;
	LinearLayout btDailySummary;
	LinearLayout btProducts;
	LinearLayout btSalesByCustomer;
	LinearLayout btSalesTarget;
	LinearLayout llView;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event, with repeat count 0, opens Home; held-key repeats are
		// ignored. The super call still runs afterwards, so the platform's default back handling
		// continues as well.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			startGraphActivity(Home.class);
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_home);

		dbHelper = new DatabaseHelper(this);
		// permitAll lifts the StrictMode thread checks. The dynamicMenus_getByType query further
		// down runs on this main thread.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		btOrders = (LinearLayout) findViewById(R.id.btOrderKPIs);
		btVisits = (LinearLayout) findViewById(R.id.btVisitsKPIs);
		btTimeMovement = (LinearLayout) findViewById(R.id.btTimeMovement);
		btDailySummary = (LinearLayout) findViewById(R.id.btDailySummary);
		btProducts = (LinearLayout) findViewById(R.id.btProducts);
		btSalesByCustomer = (LinearLayout) findViewById(R.id.btSalesByCustomer);
		btSalesTarget = (LinearLayout) findViewById(R.id.btSalesTarget);
		llView = (LinearLayout) findViewById(R.id.llView);
		
		// Each label comes from a translation key passed verbatim to GetTranslation, so changing a
		// key here changes which translation entry is looked up.
		TextView tvOrderKPIs = (TextView) findViewById(R.id.tvOrderKPIs);
		tvOrderKPIs.setText(cm.GetTranslation(context, "OrderKPIs"));
		
		TextView tvVisitsKPIs = (TextView) findViewById(R.id.tvVisitsKPIs);
		tvVisitsKPIs.setText(cm.GetTranslation(context, "VisitsKPIs"));
		
		TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context, "DSD-Report"));
		
		TextView tvTimeMovement = (TextView) findViewById(R.id.tvTimeMovement);
		tvTimeMovement.setText(cm.GetTranslation(context, "Time & Movement"));
		
		TextView tvDailySummary = (TextView) findViewById(R.id.tvDailySummary);
		tvDailySummary.setText(cm.GetTranslation(context, "Daily Summary"));
		
		TextView tvProducts = (TextView) findViewById(R.id.tvProducts);
		tvProducts.setText(cm.GetTranslation(context, "Products Report"));
		
		TextView tvSalesByCustomer = (TextView) findViewById(R.id.tvSalesByCustomer);
		tvSalesByCustomer.setText(cm.GetTranslation(context, "Sales by Customers"));
		
		TextView tvSalesTarget = (TextView) findViewById(R.id.tvSalesTarget);
		tvSalesTarget.setText(cm.GetTranslation(context, "Sales Target"));
		
		
		
		
		
		// The returned list sets both which buttons appear and their order. For example, entries
		// "ST" then "SalesKPIsR" put Sales Target above Order KPIs.
		List<objDynamicMenus> lsMenus = dbHelper.dynamicMenus_getByType("ReportsMen");
		// Clearing first means a button shows only if its module code is in the list. A code
		// listed twice would add the same view twice, which Android rejects with an
		// IllegalStateException.
		llView.removeAllViews();
		
		for (objDynamicMenus menuItem : lsMenus) 
		{
			String module = menuItem.ModuleCode;
			switch (module) {
			case "SalesKPIsR":
				llView.addView(btOrders);
				break;
			case "VisitsKPIs":
				llView.addView(btVisits);
				break;
			case "TimesAndMo":
				llView.addView(btTimeMovement);
				break;
			case "DailySumma":
				llView.addView(btDailySummary);
				break;
			case "ProductsRe":
				llView.addView(btProducts);
				break;
			case "SalesByCus":
				llView.addView(btSalesByCustomer);
				break;
			case "ST":
				llView.addView(btSalesTarget);
				break;
			

			// Module codes with no matching case leave the layout unchanged.
			default:
				//menu item not exists, do nothing	
				break;
			}
		}

		// Listeners are attached to all seven buttons whether or not they were added above, so
		// hidden buttons keep working handlers.
		btOrders.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGraphActivity(Report_OrderKPIs.class);
			}
		});

		btVisits.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGraphActivity(Report_VisitsKPIs.class);
			}
		});
		
		btTimeMovement.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGraphActivity(Report_Time_Movement.class);
			}
		});

		btDailySummary.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGraphActivity(Report_DailySummary.class);
			}
		});

		btProducts.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGraphActivity(Report_Product.class);
			}
		});

		btSalesByCustomer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGraphActivity(Report_SalesByCustomers.class);
			}
		});

		btSalesTarget.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				startGraphActivity(ReportSalesTarget.class);
			}
		});
	}

	/**
	 * The new screen is started first; afterwards this activity is finished only when
	 * Config.GetProcessKill returns true. In that case, pressing back from a report screen cannot
	 * return here.
	 */
	private void startGraphActivity(Class<? extends Activity> activity) {
		Intent myIntent = new Intent(this, activity);
		startActivity(myIntent);
		// A fresh Config is built on every navigation, so the process-kill setting is read each
		// time rather than cached.
		Config cfg = new Config();
		if (cfg.GetProcessKill())
		{
			this.finish();
		}
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_inputs) {
			this.get_InputMethod();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	void get_InputMethod() 
	{
		// Showing the picker lets the user switch keyboards without leaving the app.
		InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
		imeManager.showInputMethodPicker();
	}
}
