/*
 * Lists the received products for the current route in a grid and lets the user mark rows for the
 * view-and-delete screen. Each row's _id is bound to the colIsSelected cell. Tapping a row toggles
 * that id's selection flag in the database, reloads the grid and recolours the tapped cells.
 * Selection is kept in the database, not in the activity, so MyCursorAdapter reads the flag again
 * for each row it draws and the View & Delete button checks the stored count. RouteId and IsSOD
 * are read from settings in onCreate, before the first Load_Grid and before any navigation.
 */
package com.pellerex.dsd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.StrictMode;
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
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;

@SuppressLint("NewApi")
public class Sod_Product_Receival extends Activity {
	Context context = this;
	/**
	 * Static, so all instances share one reference; onCreate points it at the grid of the current
	 * layout.
	 */
	public static GridView grid;
	CommonFunction cm = new CommonFunction();
	DatabaseHelper dbHelper;

	Button btNew, btViewDelete;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press navigates and repeats are ignored; the event still goes to the
		// superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			Back();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sod_product_receival);
		dbHelper = new DatabaseHelper(this);

		// Relaxes StrictMode so the grid's database queries can run on the UI thread.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		grid = (GridView) findViewById(R.id.grid);

		LinearLayout parentScroll = (LinearLayout) findViewById(R.id.parent_scroll);
		GridView childScroll = (GridView) findViewById(R.id.grid);

		// Must be set before Load_Grid runs, because the grid query is filtered by this route.
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));

		// Disallow the touch request for parent scroll on touch of child view
		parentScroll.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				findViewById(R.id.grid).getParent()
						.requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});

		childScroll.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		btNew = (Button) findViewById(R.id.btNew);
		btViewDelete = (Button) findViewById(R.id.btViewDelete);

		TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context, "Product Receival"));

		TextView tvSod_PR_Date = (TextView) findViewById(R.id.tvSod_PR_Date);
		tvSod_PR_Date.setText(cm.GetTranslation(context, "Date"));
		TextView tvSod_PR_Type = (TextView) findViewById(R.id.tvSod_PR_Type);
		tvSod_PR_Type.setText(cm.GetTranslation(context, "Type"));
		TextView tvSod_PR_Qty = (TextView) findViewById(R.id.tvSod_PR_Qty);
		tvSod_PR_Qty.setText(cm.GetTranslation(context, "Qty"));
		TextView tvSod_PR_Con = (TextView) findViewById(R.id.tvSod_PR_Con);
		tvSod_PR_Con.setText(cm.GetTranslation(context, "Con"));

		btNew.setText(cm.GetTranslation(context, "New"));
		btViewDelete.setText(cm.GetTranslation(context, "View & Delete"));

		IsSOD = Integer.parseInt(dbHelper.Settings_GetValue("IsSOD"));

		Load_Grid();

		btNew.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Runs the selection-clear helper and the IsSave-zero detail delete helper before
				// the new-receival screen opens.
				dbHelper.productreceivals_ClearIsSelectFlag();
				dbHelper.productreceivalsdetails_DeleteIsSaveEqualtoZero();
				startGraphActivity(Sod_Product_Receival_New.class);
			}
		});

		btViewDelete.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The view-and-delete screen opens only when at least one record has its selection
				// flag set; otherwise a message asks for a selection.
				if (dbHelper.productreceivals_GetIsSelectCount() > 0) {
					startGraphActivity(Sod_Product_Receival_View_Delete.class);
				} else {
					cm.msbox(context,
							"DSD",
							cm.GetTranslation(context,
									"Please Select Record"));
				}
			}
		});

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// The colIsSelected cell holds the row's _id, mapped in Load_Grid, and parseInt
				// fails if its text is not a whole number.
				TextView tv = (TextView) v.findViewById(R.id.colIsSelected);
				int tid = Integer.parseInt(tv.getText().toString());
				// The helper's return value is used as the new flag, with 1 meaning selected, and
				// the colours below follow it.
				int iselected = dbHelper.productreceivals_UpdateIsSelected(tid);

				// Reloading swaps in a new adapter that redraws rows from the database; the tapped
				// view is then recoloured directly.
				Load_Grid();

				if (iselected == 1) {
					TextView tv1 = (TextView) v.findViewById(R.id.colIsSelected);
					// Text and background share the drakged colour so the id is not readable, and
					// the other four cells turn lightgrey.
					tv1.setBackgroundColor(getResources().getColor(
							R.color.drakged));
					tv1.setTextColor(getResources().getColor(
							R.color.drakged));

					TextView tvDate = (TextView) v.findViewById(R.id.colDate);
					tvDate.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));

					TextView tvType = (TextView) v.findViewById(R.id.colType);
					tvType.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));

					TextView tvQty = (TextView) v.findViewById(R.id.colQty);
					tvQty.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));

					TextView tvCon = (TextView) v.findViewById(R.id.colCon);
					tvCon.setBackgroundColor(getResources().getColor(
							R.color.lightgrey));

				} else {
					TextView tv1 = (TextView) v.findViewById(R.id.colIsSelected);
					// For an unselected row, every cell, including the hidden id text, is plain
					// grey.
					tv1.setBackgroundColor(getResources().getColor(
							R.color.grey));
					tv1.setTextColor(getResources().getColor(
							R.color.grey));

					TextView tvDate = (TextView) v.findViewById(R.id.colDate);
					tvDate.setBackgroundColor(getResources().getColor(
							R.color.grey));

					TextView tvType = (TextView) v.findViewById(R.id.colType);
					tvType.setBackgroundColor(getResources().getColor(
							R.color.grey));

					TextView tvQty = (TextView) v.findViewById(R.id.colQty);
					tvQty.setBackgroundColor(getResources().getColor(
							R.color.grey));

					TextView tvCon = (TextView) v.findViewById(R.id.colCon);
					tvCon.setBackgroundColor(getResources().getColor(
							R.color.grey));

				}
				
				// Scrolls back to the tapped position after the reload above.
				grid.smoothScrollToPosition(position);
			}
		});

	}

	/**
	 * 1 sends Back to Sod_Home and any other value to Eod_Home; set in onCreate.
	 */
	int IsSOD = 0;

	private void Back() {
		if (IsSOD == 1) {
			startGraphActivity(Sod_Home.class);
		} else {
			startGraphActivity(Eod_Home.class);
		}
	}

	int RouteId = 0;

	/**
	 * Queries the route's received products, binds five columns and swaps in a fresh adapter. The
	 * previous adapter's cursor is closed only after the new adapter is set and only if it is a
	 * different cursor. Any exception is shown in an alert dialog instead of being thrown.
	 */
	private void Load_Grid() {
		try {
			Cursor c = dbHelper
					.productreceivalsdetails_FullRecevieProduct(RouteId);
			// Together with stopManagingCursor below, the activity ends up not managing this
			// cursor; the next Load_Grid swap closes it.
			startManagingCursor(c);

			// SimpleCursorAdapter needs the _id column; it is bound to colIsSelected, and the
			// click handler and getView later parse it as the record id.
			String from[] = { "_id", "Date", "Type", "Qty", "Con" };
			int to[] = { R.id.colIsSelected, R.id.colDate, R.id.colType,
					R.id.colQty, R.id.colCon, };

			MyCursorAdapter sca = new MyCursorAdapter(this,
					R.layout.sod_product_receival_row, c, from, to, 0);
			Cursor oldCursor = grid.getAdapter() instanceof SimpleCursorAdapter ? ((SimpleCursorAdapter) grid
					.getAdapter()).getCursor() : null;
			grid.setAdapter(sca);
			if (oldCursor != null && oldCursor != c) {
				oldCursor.close();
			}
			stopManagingCursor(c);
		} catch (Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
	}

	/**
	 * Draws each row through SimpleCursorAdapter, then colours it from the selection flag stored
	 * for that row's id.
	 */
	private class MyCursorAdapter extends SimpleCursorAdapter {
		private Context myContext;

		public MyCursorAdapter(Context context, int layout, Cursor c,
				String[] from, int[] to, int flags) {
			super(context, layout, c, from, to, flags);
			myContext = context;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View view = super.getView(position, convertView, parent);

			// Gridtv is a field, so it only holds the last row drawn; the tag records that row's
			// position.
			Gridtv = (TextView) view.findViewById(R.id.colIsSelected);
			Gridtv.setTag(position);

			int tid = Integer.parseInt(Gridtv.getText().toString());
			// Makes one database lookup per drawn row. Both branches set every cell's colour, so a
			// recycled view never keeps the colours of the row it showed before.
			int iselected = dbHelper.productreceivals_GetIsSelected(tid);

			if (iselected == 1) {
				Gridtv.setBackgroundColor(getResources().getColor(
						R.color.drakged));
				Gridtv.setTextColor(getResources().getColor(R.color.drakged));

				TextView tvDate = (TextView) view.findViewById(R.id.colDate);
				tvDate.setBackgroundColor(getResources().getColor(
						R.color.lightgrey));

				TextView tvType = (TextView) view.findViewById(R.id.colType);
				tvType.setBackgroundColor(getResources().getColor(
						R.color.lightgrey));

				TextView tvQty = (TextView) view.findViewById(R.id.colQty);
				tvQty.setBackgroundColor(getResources().getColor(
						R.color.lightgrey));

				TextView tvCon = (TextView) view.findViewById(R.id.colCon);
				tvCon.setBackgroundColor(getResources().getColor(
						R.color.lightgrey));
			} else {
				Gridtv.setBackgroundColor(getResources().getColor(R.color.grey));
				Gridtv.setTextColor(getResources().getColor(R.color.grey));

				TextView tvDate = (TextView) view.findViewById(R.id.colDate);
				tvDate.setBackgroundColor(getResources().getColor(R.color.grey));

				TextView tvType = (TextView) view.findViewById(R.id.colType);
				tvType.setBackgroundColor(getResources().getColor(R.color.grey));

				TextView tvQty = (TextView) view.findViewById(R.id.colQty);
				tvQty.setBackgroundColor(getResources().getColor(R.color.grey));

				TextView tvCon = (TextView) view.findViewById(R.id.colCon);
				tvCon.setBackgroundColor(getResources().getColor(R.color.grey));
			}
			return view;
		}
	}

	/**
	 * Written by MyCursorAdapter.getView each time a row is drawn.
	 */
	private TextView Gridtv;

	/**
	 * Passes Home_Intent=Home to the target and finishes this activity only when
	 * Config.GetProcessKill returns true.
	 */
	private void startGraphActivity(Class<?> class1) {
		Intent intent = new Intent(this, class1);
		intent.putExtra("Home_Intent", "Home");
		startActivity(intent);
		Config app_kill = new Config();
		if (app_kill.GetProcessKill()) {
			finish();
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
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// The action_inputs item opens the system keyboard picker; every other item goes to the
		// default handling.
		if (id == R.id.action_inputs) {
			get_InputMethod();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	void get_InputMethod() {
		InputMethodManager imeManager = (InputMethodManager) getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		imeManager.showInputMethodPicker();
	}
}
