/*
 * Shows the current customer's number and name and opens a pair of chained dialogs for store check
 * details. onCreate reads the RouteTypes and ConsumerId settings and looks the customer up by that
 * id. Tapping the execution assets area opens an Exhibition dialog, whose four spinners each fill
 * a paired serial field. Closing that dialog opens a Competitors dialog. Back returns to
 * Today_Run_Start.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class Today_Run_Store_Check extends Activity {
	Context context=this;
	DatabaseHelper dbHelper;
	LinearLayout btExecutionAssets;
	CommonFunction cm=new CommonFunction();
	TextView txtId,txtName;
	/**
	 * Both values are parsed from settings in onCreate. A missing or non-numeric setting makes
	 * parseInt throw.
	 */
	int RouteType=0,CustomerId=0;
	final Config cf = new Config();
	/** Handle Back Event **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back runs on the first press only, and the key still goes on to the default handling
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Back();
		}
		return super.onKeyDown(keyCode, event);
	}
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.today_run_store_checker);

		// Above API 9 the thread policy permits everything, so the database reads below on the UI
		// thread raise no StrictMode violations.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build(); StrictMode.setThreadPolicy(policy);
		}
		dbHelper=new DatabaseHelper(this);
		btExecutionAssets 	= (LinearLayout) findViewById(R.id.btExecutionAssets);
		txtId 			= (TextView) findViewById(R.id.txtId);
		txtName 			= (TextView) findViewById(R.id.txtName);

		TextView tvId 	= (TextView) findViewById(R.id.tvId);
		tvId.setText(cm.GetTranslation(context, "Id"));
		TextView tvName 	= (TextView) findViewById(R.id.tvName);
		tvName.setText(cm.GetTranslation(context, "Name"));
		RouteType=Integer.parseInt(dbHelper.Settings_GetValue("RouteTypes"));
		CustomerId=Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
		// Each row overwrites both labels, so the last row's values are shown. With no rows the
		// labels keep their layout text.
		Cursor c=dbHelper.customer_getCustomerDetails(CustomerId);
		if (c.moveToFirst()) {
			do {
				txtId.setText(c.getString(c.getColumnIndex("CustomerNumber")));
				txtName.setText(c.getString(c.getColumnIndex("Name")));
			} while (c.moveToNext());
			c.close();
		}

		//Call Execution Assets
		btExecutionAssets.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				call_dialogbox();

			}
		});
	}
	/* Button Back Event*/
	private void Back() {
		startGraphActivity(Today_Run_Start.class);
	}
	//  start graph  activity from  another activity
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
	void get_InputMethod() {
		InputMethodManager  imeManager = (InputMethodManager)getApplicationContext().
				getSystemService(Context.INPUT_METHOD_SERVICE);
		imeManager.showInputMethodPicker();
	}
	/**
	 * The dialog is built fresh on each tap, so selections from an earlier opening are not kept.
	 */
	private void call_dialogbox() {
		final Dialog dialog = new Dialog(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
		dialog.setContentView(R.layout.dummyscreen1);
		dialog.setTitle("Exhibition");

		final EditText txtSerial1=(EditText)dialog.findViewById(R.id.txtserial1);
		final EditText txtSerial2=(EditText)dialog.findViewById(R.id.txtserial2);
		final EditText txtSerial3=(EditText)dialog.findViewById(R.id.txtserial3);
		final EditText txtSerial4=(EditText)dialog.findViewById(R.id.txtserial4);
		final Spinner s1= (Spinner) dialog.findViewById(R.id.lstType1);
		final Spinner s2= (Spinner) dialog.findViewById(R.id.lstType2);
		final Spinner s3= (Spinner) dialog.findViewById(R.id.lstType3);
		final Spinner s4= (Spinner) dialog.findViewById(R.id.lstType4);

		// Position 0 is the translated Select prompt, and the spinner listeners treat it as no
		// choice.
		List<String> list = new ArrayList<String>();

		list.add(cm.GetTranslation(context, "Select"));
		list.add("MRP09");
		list.add("DQ13");
		list.add("Mercurio13");
		list.add("PDQ");
		list.add("Tira");

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, list);
		dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

		// All four spinners share one adapter, but each keeps its own selection.
		s1.setAdapter(dataAdapter);
		s2.setAdapter(dataAdapter);
		s3.setAdapter(dataAdapter);
		s4.setAdapter(dataAdapter);
		// Copies the chosen label into the paired serial field, or clears the field at position 0.
		// Spinners also report their initial selection, so each field starts empty.
		s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,View selectedItemView, int position, long id) {
				if(s1.getSelectedItemPosition()>0){
					txtSerial1.setText(s1.getSelectedItem().toString());
				}else{
					txtSerial1.setText("");
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parentView) {

			}

		});
		// Spinners 2, 3 and 4 repeat this pairing with serial fields 2, 3 and 4.
		s2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,View selectedItemView, int position, long id) {
				if(s2.getSelectedItemPosition()>0){
					txtSerial2.setText(s2.getSelectedItem().toString());
				}else{
					txtSerial2.setText("");
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parentView) {

			}

		});
		s3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,View selectedItemView, int position, long id) {
				if(s3.getSelectedItemPosition()>0){
					txtSerial3.setText(s3.getSelectedItem().toString());
				}else{
					txtSerial3.setText("");
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parentView) {

			}

		});
		s4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,View selectedItemView, int position, long id) {
				if(s4.getSelectedItemPosition()>0){
					txtSerial4.setText(s4.getSelectedItem().toString());
				}else{
					txtSerial4.setText("");
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parentView) {

			}

		});
		// Close reads none of the fields. It dismisses this dialog and then opens the Competitors
		// dialog, so the two always appear in this order.
		Button btClose=(Button)dialog.findViewById(R.id.btClose);
		btClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				call_dialogbox1();
			}
		});
		dialog.show();
	}
	private void call_dialogbox1() {
		final Dialog dialog = new Dialog(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
		dialog.setContentView(R.layout.dummyscreen2);
		dialog.setTitle("Competitors");
		Button btClose=(Button)dialog.findViewById(R.id.btClose);
		// This Close only dismisses the dialog, and nothing opens after it.
		btClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
