/*
 * Shows one stored return and lets the user delete it. The return is picked by the header id that
 * the database marks as selected. onCreate translates the labels and reads HeaderId and the user
 * id. Load_List then fills in the type and date, and Load_Grid binds the detail rows and totals to
 * the grid. Delete reads the return and given totals for that header and passes each row to the
 * route inventory updates. It then removes the header and details and goes Back to the return
 * history. The Delete button is hidden when the returns table reports as synced.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Today_Run_New_Return_Edit extends Activity {
	Context context=this;
	DatabaseHelper dbHelper;
	CommonFunction cm=new CommonFunction();
	TextView txtType,txtDate,txtRTotal,txtGTotal;
	List<String> item = new ArrayList<String>();
	/**
	 * HeaderId keys every grid, total and delete query on this screen. UserId goes with each
	 * inventory update in Delete.
	 */
	int RouteId=0,UserId=0,RecordNo=0,HeaderId=0;
	Button btDelete,btBack;
	/** Handle Back Event **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back runs on the first press only, so repeats are ignored. The key still goes on to the
		// default handling afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Back();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.today_run_new_return_edit);

		// Above API 9 the thread policy is replaced with one that permits everything, so the
		// database calls made here on the UI thread raise no StrictMode violations.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		dbHelper=new DatabaseHelper(this);
		btDelete	= (Button) findViewById(R.id.btDelete);
		btBack 		= (Button) findViewById(R.id.btBack);
		txtType 	= (TextView) findViewById(R.id.txtType);
		txtDate 	= (TextView) findViewById(R.id.txtDate);
		txtRTotal 	= (TextView) findViewById(R.id.txtRTotal);
		txtGTotal 	= (TextView) findViewById(R.id.txtGTotal);

		TextView tvHeader 	= (TextView) findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context, "Return - View & Delete"));
		TextView tvDate 	= (TextView) findViewById(R.id.tvDate);
		tvDate.setText(cm.GetTranslation(context, "Date"));
		TextView tvType 	= (TextView) findViewById(R.id.tvType);
		tvType.setText(cm.GetTranslation(context, "Type"));
		TextView tvS 	= (TextView) findViewById(R.id.tvS);
		tvS.setText(cm.GetTranslation(context, "S"));
		TextView tvProdu 	= (TextView) findViewById(R.id.tvProdu);
		tvProdu.setText(cm.GetTranslation(context, "Produ"));
		TextView tvQtyReturn 	= (TextView) findViewById(R.id.tvQtyReturn);
		tvQtyReturn.setText(cm.GetTranslation(context, "Qty"));
		TextView tvS2= (TextView) findViewById(R.id.tvS2);
		tvS2.setText(cm.GetTranslation(context, "S"));
		TextView tvProdu2 	= (TextView) findViewById(R.id.tvProdu2);
		tvProdu2.setText(cm.GetTranslation(context, "Produ"));
		TextView tvQtyGiven 	= (TextView) findViewById(R.id.tvQtyGiven);
		tvQtyGiven.setText(cm.GetTranslation(context, "Qty"));
		TextView tvTotalReturn 	= (TextView) findViewById(R.id.tvTotalReturn);
		tvTotalReturn.setText(cm.GetTranslation(context, "Total Return"));
		TextView tvTotalGiven 	= (TextView) findViewById(R.id.tvTotalGiven);
		tvTotalGiven.setText(cm.GetTranslation(context, "Total Given"));
		btDelete.setText(cm.GetTranslation(context, "Delete"));
		btBack.setText(cm.GetTranslation(context, "Back"));

		TextView tvReason 	= (TextView) findViewById(R.id.tvReason);
		tvReason.setText(cm.GetTranslation(context, "Reason"));
		// Must be set before Load_Grid runs, since the grid, the totals and Delete all query by
		// it.
		HeaderId	=dbHelper.Returns_GetIsSelectHeaderId();

		/* Grid Setup */
		grid = (GridView) findViewById(R.id.grid);
		// The grid field is assigned just above, before Load_Grid uses it. The same grid view is
		// also fetched here to attach its touch handling.
		ScrollView parentScroll = (ScrollView) findViewById(R.id.parent_scroll);
		GridView childScroll = (GridView) findViewById(R.id.grid);

		// Integer.parseInt throws NumberFormatException if the Routes setting is missing or not
		// numeric, which stops onCreate.
		RouteId=Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		UserId= dbHelper.employees_getLoginUserId();
		// Touching the outer scroll area clears the disallow flag up the grid's parent chain, so
		// the ScrollView can intercept and scroll the page again.
		parentScroll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				findViewById(R.id.grid).getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});
		// Touching the grid asks its ancestors not to intercept this gesture, so the grid scrolls
		// inside the ScrollView instead of the page. Returning false leaves the event to the
		// grid's own handling.
		childScroll.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		Load_List();
		Load_Grid();
		// When Check_TableIsSync returns 1, Delete is hidden, so the return can only be viewed.
		if(dbHelper.Check_TableIsSync("returns")==1){
			btDelete.setVisibility(View.GONE);
		}else{
			btDelete.setVisibility(View.VISIBLE);
		}
		btDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog is not cancelable, so only Yes or No close it, and only Yes runs
				// Delete.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
				alertDialogBuilder.setTitle("DSD");
				alertDialogBuilder.setMessage(cm.GetTranslation(context, "Are you sure?"));
				alertDialogBuilder.setCancelable(false);
				alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Delete();
					}
				});

				alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}
		});
		btBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Back();
			}
		});
	}

	/* Button Back Event*/
	private void Back() {
		// This is where both the Back key and the Back button lead, and it is also the last step
		// of Delete.
		startGraphActivity(Today_Run_History_Return.class);
	}
	/**
	 * The inventory updates must run before Returns_DeleteHeaderandDetailsByHeaderId because they
	 * read this header's details. Deleting first would leave both cursors empty and update no
	 * inventory.
	 */
	private void  Delete(){
		Calendar c = Calendar.getInstance();
		// The time is taken once, so every inventory update in this delete carries the same
		// ModifiedDate, in yyyy-MM-dd HH:mm:ss form.
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String Date= df1.format(c.getTime());
		String ModifiedDate=Date;
		/*Get Product Receieved Details By HeaderId*/
		Cursor cur = dbHelper.returnsdetails_getReturnTotalByType(HeaderId);
		// Each row gives a product id, its Total and a type. A Total that is null or not an
		// integer makes parseInt throw, which stops the delete before the header is removed.
		if (cur.moveToFirst()) {
			do {
				int Total			= Integer.parseInt(cur.getString(cur.getColumnIndex("Total")));
				int IdProductReceived	= Integer.parseInt(cur.getString(cur.getColumnIndex("IdProductReceived")));
				String type	= cur.getString(cur.getColumnIndex("type"));
				//Update Inventory By Product Receieved
				dbHelper.routeinventory_UpdateByReturn(IdProductReceived,Total, UserId,ModifiedDate,type);
			} while (cur.moveToNext());
		}cur.close();

		/*Get Product Given Details By HeaderId*/
		Cursor cur1 = dbHelper.returnsdetails_getGivenTotal(HeaderId);
		// This is the same loop for given products, and these rows carry no type column.
		if (cur1.moveToFirst()) {
			do {
				int Total			= Integer.parseInt(cur1.getString(cur1.getColumnIndex("Total")));
				int IdProductGiven	= Integer.parseInt(cur1.getString(cur1.getColumnIndex("IdProductGiven")));
				//Update Inventory By Product Given
				dbHelper.routeinventory_UpdateByGiven(IdProductGiven,Total, UserId,ModifiedDate);
			} while (cur1.moveToNext());
		}cur1.close();
		dbHelper.Returns_DeleteHeaderandDetailsByHeaderId(HeaderId);
		Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "Deleted"), Toast.LENGTH_LONG).show();
		Back();
	}
	private void Load_List() {

		// Any type other than G, including an empty one, is shown as Bad Return.
		if(dbHelper.Returns_GetIsSelectType().equals("G")){
			txtType.setText("Good Return");
		}else{
			txtType.setText("Bad Return");
		}


		// The stored date is parsed as yyyy-MM-dd and shown as day, full month name and year. The
		// month name comes from the default locale.
		String Date1=dbHelper.Returns_GetIsSelectDate();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
		Date myDate = null;
		try {
			try {
				myDate = dateFormat.parse(Date1);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} catch (android.net.ParseException e) {
			e.printStackTrace();
		}
		Calendar.getInstance();
		SimpleDateFormat df1 = new SimpleDateFormat("dd MMMM yyyy");
		txtDate.setText(df1.format(myDate.getTime()));
	}
	/**
	 * Adds Home_Intent set to Home and starts the target. This activity finishes only when
	 * Config.GetProcessKill returns true; otherwise it stays on the back stack.
	 */
	private void startGraphActivity(	@SuppressWarnings("rawtypes") Class<? extends Activity> activity) {
		Intent intent = new Intent(this, activity);
		intent.putExtra("Home_Intent", "Home");
		startActivity(intent);

		Config cf=new Config();
		if(cf.GetProcessKill())
			finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_inputs:
			get_InputMethod();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Opens the system keyboard picker from the action_inputs menu item.
	 */
	void get_InputMethod() {
		InputMethodManager  imeManager = (InputMethodManager)getApplicationContext().
				getSystemService(Context.INPUT_METHOD_SERVICE);
		imeManager.showInputMethodPicker();
	}
	public  static GridView grid;
	private TextView Gridtv;
	/**
	 * Binds the detail rows of HeaderId to the grid, then shows the return and given sums. An
	 * exception while binding is shown in a dialog, and the totals are still loaded after it.
	 */
	private void Load_Grid() {
		try
		{
			Cursor c=dbHelper.Returnsdetails_getRowByHeaderId(HeaderId);
			startManagingCursor(c);
			// from1 and to1 pair by index, and _id goes into colIsSelected, where getView reads it
			// back. The two arrays must stay the same length and order.
			String[] from1 = { "_id", "R_SKU", "R_Name", "R_Qty"
					, "G_SKU", "G_Name", "G_Qty",
					"Reason"};
			int[] to1 = { R.id.colIsSelected,R.id.colSkuRet, R.id.colProdcReturn,R.id.colQtyReturn,
					R.id.colSkuGiv, R.id.colProdcGiven,R.id.colQtyGiven, R.id.colReason };
			MyCursorAdapter sca = new MyCursorAdapter(this, R.layout.today_run_new_return_row, c, from1, to1,0);
			grid.setAdapter(sca);stopManagingCursor(c);
		}
		catch(Exception ex)
		{
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
		Cursor cur=dbHelper.returnsdetails_getTotalIByHeaderid(HeaderId);
		// If the query yields several rows, each one overwrites both labels, and the last row's
		// sums stay on screen.
		if (cur.moveToFirst()) {
			do {
				txtRTotal.setText(cur.getString(cur.getColumnIndex("SumRecevied")));
				txtGTotal.setText(cur.getString(cur.getColumnIndex("SumGiven")));
			} while (cur.moveToNext());cur.close();
		}
	}
	/**
	 * Adds selection colouring on top of SimpleCursorAdapter's column binding.
	 */
	private class MyCursorAdapter extends SimpleCursorAdapter {
		private Context myContext;

		public MyCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
			super(context, layout, c, from, to,flags);
			myContext = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// super binds the row's columns first, so colIsSelected already holds the row's _id
			// when it is read below.
			View view = super.getView(position, convertView, parent);

			Gridtv = (TextView) view.findViewById(R.id.colIsSelected);
			Gridtv.setTag(new Integer(position));
			// For example, a row with _id 12 shows 12 here and is checked with
			// Returnsdetails_GetIsSelected(12). A value that is not numeric makes parseInt throw.
			int tid= Integer.parseInt(Gridtv.getText().toString());

			// In both branches the id cell's text colour equals its background, which hides the
			// id. Both branches set every coloured cell because grid views are recycled. A skipped
			// cell would keep the colour of the row the view last showed.
			if(dbHelper.Returnsdetails_GetIsSelected(tid)==1){
				Gridtv.setBackgroundColor(getResources().getColor(R.color.drakged));
				Gridtv.setTextColor(getResources().getColor(R.color.drakged));
				TextView tvSkuRet=(TextView) view.findViewById(R.id.colSkuRet);
				tvSkuRet.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				TextView tvProductRet=(TextView) view.findViewById(R.id.colProdcReturn);
				tvProductRet.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				TextView tvQtyRet=(TextView) view.findViewById(R.id.colQtyReturn);
				tvQtyRet.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				TextView tvSkuGiv=(TextView) view.findViewById(R.id.colSkuGiv);
				tvSkuGiv.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				TextView tvProductGiv=(TextView) view.findViewById(R.id.colProdcGiven);
				tvProductGiv.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				TextView tvQtyGiv=(TextView) view.findViewById(R.id.colQtyGiven);
				tvQtyGiv.setBackgroundColor(getResources().getColor(R.color.lightgrey));

			}else{
				Gridtv.setBackgroundColor(getResources().getColor(R.color.grey));
				Gridtv.setTextColor(getResources().getColor(R.color.grey));
				TextView tvSkuRet=(TextView) view.findViewById(R.id.colSkuRet);
				tvSkuRet.setBackgroundColor(getResources().getColor(R.color.grey));
				TextView tvProductRet=(TextView) view.findViewById(R.id.colProdcReturn);
				tvProductRet.setBackgroundColor(getResources().getColor(R.color.grey));
				TextView tvQtyRet=(TextView) view.findViewById(R.id.colQtyReturn);
				tvQtyRet.setBackgroundColor(getResources().getColor(R.color.grey));
				TextView tvSkuGiv=(TextView) view.findViewById(R.id.colSkuGiv);
				tvSkuGiv.setBackgroundColor(getResources().getColor(R.color.grey));
				TextView tvProductGiv=(TextView) view.findViewById(R.id.colProdcGiven);
				tvProductGiv.setBackgroundColor(getResources().getColor(R.color.grey));
				TextView tvQtyGiv=(TextView) view.findViewById(R.id.colQtyGiven);
				tvQtyGiv.setBackgroundColor(getResources().getColor(R.color.grey));
			}
			return view;
		}
	}
}
