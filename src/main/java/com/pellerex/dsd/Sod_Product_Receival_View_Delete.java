/*
 * Shows and edits one product receival list (a reception or a return) and lets the user confirm it
 * into route inventory. onCreate reads the selected header's IsConfirm, sync and IsDMSEnabled
 * values, which decide which controls appear and whether the detail rows are reopened for editing.
 * Load_ListBox then fills the spinners and restores the header's warehouse and type, and Load_Grid
 * binds the detail rows and total. Add, Remove and the select-all box change the detail rows; Back
 * keeps or discards them. call_dialogbox either defers the list or checks two passwords, updates
 * route inventory and marks the header confirmed. Every exit goes to Sod_Product_Receival through
 * startGraphActivity.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.objProductreceivalsdetails;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Sod_Product_Receival_View_Delete extends Activity {
	/**
	 * Passed as the Context to the dialogs, the message boxes and CommonFunction.GetTranslation.
	 */
	Context context = this;
	CommonFunction cm = new CommonFunction();
	/**
	 * Static, so after a second instance of this screen is created it points at the newest
	 * instance's grid.
	 */
	public static GridView grid;
	/**
	 * Overwritten on every MyCursorAdapter.getView call, so it holds only the first cell of the
	 * row bound last.
	 */
	private TextView Gridtv;
	DatabaseHelper dbHelper;
	Button btAdd, btRemove, btDelete, btFinish, btPrint,  btBack;
	LinearLayout LProduct, LQty;
	/**
	 * Stays empty in this class and is sent as the "Value" extra by startGraphActivity.
	 */
	String IntentValue = "";
	TextView txtDate, txtTotal, tvQty, tvRcv, txtSalesrep, txtWarehouse;
	Spinner lstWarehouse, lstType;
	EditText txtQty;
	CheckBox cbselectall;
	AutoCompleteTextView lstProduct;
	/**
	 * Product names for the autocomplete box, appended by Load_ListBox.
	 */
	List<String> item = new ArrayList<String>();
	/**
	 * Confirmation state of the selected header, read once in onCreate. btOk writes 1. btLater
	 * writes 0, 2 or 4 depending on IsDMSEnabled. The value controls the visible buttons, the Back
	 * prompt and the Finish path.
	 */
	int IsConfirm;
	/**
	 * 1 blocks row selection in the grid click handler; 0 together with IsConfirm 2 makes Finish
	 * save without showing the password dialog.
	 */
	int IsSync;
	/**
	 * Logged-in employee id. Used as CreatedBy/ModifiedBy on new rows and as the accepting rep on
	 * the header.
	 */
	int RepId;
	/**
	 * Configuration value compared with "1" to pick the status written when the list is deferred.
	 */
	String isDMSEnable = "";
	/**
	 * Filled from the confirmation dialog fields on each Confirm press.
	 */
	String RepPassword = "";
	String WarePassword = "";
	/**
	 * Row id of the selected warehouse-user spinner item; it must be above 0 before passwords are
	 * checked.
	 */
	int WareuserId = 0;
	int insertcount = 0;
	/**
	 * Id of the selected receival header. Every Load_Grid call reloads it, so Add, Remove and
	 * select-all use the value from the most recent grid load.
	 */
	int HeaderId = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event goes through Back(), so the confirm or save logic runs.
		// Held-key repeats fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Back();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Receives the ids and quantities of the selected rows just before Remove deletes them.
	 */
	private List<objProductreceivalsdetails> lsDeleteItem = new ArrayList<objProductreceivalsdetails>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sod_product_receival_view_delete);
		dbHelper=new DatabaseHelper(this);
		ScrollView parrentScroll=(ScrollView) findViewById(R.id.parent_scroll);
		GridView ChildScroll=(GridView) findViewById(R.id.grid);
		// Lifts the thread policy, so the database and other blocking work this screen runs on the
		// UI thread is not reported as a violation.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// An incoming "Sign" extra shows a message box. Exactly "Signed" gives the signed message;
		// any other value gives the cancelled one.
		if(getIntent().hasExtra("Sign"))
		{
			if(getIntent().getStringExtra("Sign").toString().equals("Signed"))
			{
				cm.msbox(context,"Receival Product","Signed");
			}
			else{
				cm.msbox(context,"Receival Product","Sign Cancelled");
			}
			
		}
		btFinish = (Button) findViewById(R.id.btFinish);
		btAdd = (Button) findViewById(R.id.btAdd);
		btRemove = (Button) findViewById(R.id.btRemove);
		btDelete = (Button) findViewById(R.id.btDelete);
		btBack = (Button) findViewById(R.id.btBack);
		btPrint = (Button) findViewById(R.id.btPrint);
		lstWarehouse = (Spinner) findViewById(R.id.lstWarehouse);
		lstType = (Spinner) findViewById(R.id.lstType);
		txtQty = (EditText) findViewById(R.id.txtQty);
		lstProduct = (AutoCompleteTextView) findViewById(R.id.lstProduct);
		txtDate = (TextView) findViewById(R.id.txtDate);
		txtTotal = (TextView) findViewById(R.id.txtTotal);
		cbselectall = (CheckBox) findViewById(R.id.cbselectall);
		tvRcv = (TextView) findViewById(R.id.tvRcv);
		tvQty = (TextView) findViewById(R.id.tvQty);
		grid = (GridView) findViewById(R.id.grid);
		txtSalesrep = (TextView) findViewById(R.id.txtSalesrep);
		txtWarehouse = (TextView) findViewById(R.id.txtWarehouse);
		LProduct = (LinearLayout) findViewById(R.id.Product);
		LQty = (LinearLayout) findViewById(R.id.Qty);
        /////////////////////////////Multilanguage///////////////////////
		TextView tvReceiveProduct = (TextView) findViewById(R.id.tvReceiveProduct);
		// Each label shows the translation of its English key from CommonFunction.GetTranslation.
		tvReceiveProduct.setText(cm.GetTranslation(context, "Receive Product"));
		TextView tvDate = (TextView) findViewById(R.id.tvDate);
		tvDate.setText(cm.GetTranslation(context, "Date"));
		TextView tvWarehouse = (TextView) findViewById(R.id.tvWarehouse);
		tvWarehouse.setText(cm.GetTranslation(context, "Warehouse"));
		TextView tvWarehouseAudit = (TextView) findViewById(R.id.tvWarehouseAudit);
		tvWarehouseAudit.setText(cm.GetTranslation(context, "Warehouse"));
		TextView tvType = (TextView) findViewById(R.id.tvType);
		tvType.setText(cm.GetTranslation(context, "Type"));
		TextView tvProduct = (TextView) findViewById(R.id.tvProduct);
		tvProduct.setText(cm.GetTranslation(context, "Product"));
		tvQty.setText(cm.GetTranslation(context, "Qty"));

		// Looks up the Add button a second time as a TextView, which works because Button extends
		// TextView.
		TextView tvAdd = (TextView) findViewById(R.id.btAdd);
		tvAdd.setText(cm.GetTranslation(context, "Add"));
		TextView tvSku = (TextView) findViewById(R.id.tvSku);
		tvSku.setText(cm.GetTranslation(context, "SKU"));
		TextView tvHProduct = (TextView) findViewById(R.id.tvHProduct);
		tvHProduct.setText(cm.GetTranslation(context, "Product"));
		TextView tvInv = (TextView) findViewById(R.id.tvInv);
		tvInv.setText(cm.GetTranslation(context, "Inv"));
		TextView tvRcv = (TextView) findViewById(R.id.tvRcv);
		tvRcv.setText(cm.GetTranslation(context, "Units"));
		TextView tvRcvBox = (TextView) findViewById(R.id.tvRcvBox);
		tvRcvBox.setText(cm.GetTranslation(context, "Boxs"));

	
		TextView tvAcceptedBy = (TextView) findViewById(R.id.tvAcceptedBy);
		tvAcceptedBy.setText(cm.GetTranslation(context, "Accepted By"));

		TextView tvActExtra3Total = (TextView) findViewById(R.id.tvActExtra3Total);
		tvActExtra3Total.setText(cm.GetTranslation(context, "Total"));

		TextView tvSalesrep = (TextView) findViewById(R.id.tvSalesrep);
		tvSalesrep.setText(cm.GetTranslation(context, "SalesRep"));

		btRemove.setText(cm.GetTranslation(context, "Remove"));
		btFinish.setText(cm.GetTranslation(context, "Finish"));
		btDelete.setText(cm.GetTranslation(context, "Delete"));
		btBack.setText(cm.GetTranslation(context, "Back"));
		btPrint.setText(cm.GetTranslation(context, "Print"));

		// Read once here and used by the IsConfirm 4 branch below and by both deferral paths in
		// call_dialogbox.
		isDMSEnable=dbHelper.configuration_GetNumeriValue("IsDMSEnabled");

		Calendar c = Calendar.getInstance();
		SimpleDateFormat df1 = new SimpleDateFormat("dd MMMM yyyy");
		// Display only. Detail rows get their own timestamp in Add.
		txtDate.setText(df1.format(c.getTime()));

		IsConfirm = dbHelper.productreceivals_GetIsSelectConfirmed();
		IsSync= dbHelper.Check_TableIsSync("productreceivals");
		RepId = dbHelper.employees_getLoginUserId();


		// The type and warehouse spinners are disabled in every branch; Load_ListBox sets their
		// values from the header. State 1 is read-only with only Print. State 0, or state 2 while
		// unsynced, reopens the header's detail rows through ChangeIsSaveOneToZeroByHeaderID so
		// Back or Finish can later delete or keep them.
		if (IsConfirm==1){//confirmed
			btPrint.setVisibility(Button.VISIBLE);
			btDelete.setVisibility(Button.GONE);
			btRemove.setVisibility(Button.GONE);
			btFinish.setVisibility(Button.GONE);
			LProduct.setVisibility(LinearLayout.GONE);
			LQty.setVisibility(LinearLayout.GONE);
			lstType.setEnabled(false);
			lstWarehouse.setEnabled(false);
			grid.setEnabled(false);
		} else if (IsConfirm==0) {//Not Confirmed
			lstType.setEnabled(false);
			lstWarehouse.setEnabled(false);
			HeaderId = dbHelper.productreceivals_GetIsSelectHeaderId();
			dbHelper.productreceivalsdetails_ChangeIsSaveOneToZeroByHeaderID(HeaderId);
			btFinish.setVisibility(Button.VISIBLE);
		}else if(IsConfirm==2 && IsSync==0){
			lstType.setEnabled(false);
			lstWarehouse.setEnabled(false);
			HeaderId = dbHelper.productreceivals_GetIsSelectHeaderId();
			dbHelper.productreceivalsdetails_ChangeIsSaveOneToZeroByHeaderID(HeaderId);
			btFinish.setVisibility(Button.VISIBLE);
		}else {
			btPrint.setVisibility(Button.VISIBLE);
			btDelete.setVisibility(Button.GONE);
			btRemove.setVisibility(Button.GONE);
			btFinish.setVisibility(Button.GONE);
			LProduct.setVisibility(LinearLayout.GONE);
			LQty.setVisibility(LinearLayout.GONE);
			lstType.setEnabled(false);
			lstWarehouse.setEnabled(false);
			grid.setEnabled(true);
			Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "ProductReceivalIsConfirm" +IsConfirm), Toast.LENGTH_LONG).show();

			// With DMS enabled, state 4 reopens the rows and brings Finish back. call_dialogbox
			// then shows the password dialog, and Later keeps the state at 4.
			if(IsConfirm==4 && isDMSEnable.toLowerCase().equals("1") ){
				HeaderId = dbHelper.productreceivals_GetIsSelectHeaderId();
				dbHelper.productreceivalsdetails_ChangeIsSaveOneToZeroByHeaderID(HeaderId);
				btFinish.setVisibility(Button.VISIBLE);
			}
		}
		// Must run before Load_Grid, because Load_Grid chooses its inventory type from the lstType
		// selection that Load_ListBox restores from the header.
		Load_ListBox();
		Load_Grid();
		// A touch on the outer ScrollView lets it intercept touches again. Both listeners return
		// false, so the touch is still handled normally.
		parrentScroll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				findViewById(R.id.grid).getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});
		// A touch on the grid tells the parent not to intercept the gesture, so the grid scrolls
		// inside the ScrollView instead of the page scrolling.
		ChildScroll.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		final String DisplayQty=cm.GetTranslation(context, "Qty");
		final String DisplayUnit=cm.GetTranslation(context, "Unit");

		lstType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

				// ArrayAdapter item ids equal positions. Id 1 (Reception) shows the Qty label and
				// id 2 (Return) shows the Unit label; ids 3 and 4 keep the current text.
				if(lstType.getSelectedItemId()==1)
					tvQty.setText(DisplayQty);
				else if(lstType.getSelectedItemId()==2)
					tvQty.setText(DisplayUnit);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {

			}

		});
		btFinish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// call_dialogbox returns as soon as its dialog is shown, so the button is
				// re-enabled right away; this only blocks taps during dialog setup.
				btFinish.setEnabled(false);
				call_dialogbox();
				btFinish.setEnabled(true);

			}
		});
		btRemove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Remove();
				cbselectall.setChecked(false);

			}
		});
		btDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The Delete button runs the same keep-or-discard flow as Back.
				Back();
			}
		});
		btAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Add();
				// Reloads the grid so the new row and the updated total appear.
				Load_Grid();

			}
		});
		cbselectall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(cbselectall.isChecked()){
					// Writes the selected flag for every row of HeaderId, then Load_Grid repaints
					// all rows from the database.
					dbHelper.productreceivalsdetails_CheckAndUnCheckAllItems(HeaderId,1);
				}else{
					dbHelper.productreceivalsdetails_CheckAndUnCheckAllItems(HeaderId,0);
				}
				Load_Grid();

			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
				// query specific grid Id
				TextView tv = (TextView) v.findViewById(R.id.colIsSelected);
				// colIsSelected is bound to the _id column, so its text is the detail row id. Taps
				// are ignored once the list is confirmed or synced.
				int tid = Integer.parseInt(tv.getText().toString());
				if(IsConfirm==1 || IsSync==1){
					return;
				}
				else {
					// A result of 1 means the row is now selected. The tapped row is repainted in
					// place instead of reloading the grid. The id cell's text colour matches its
					// background, which keeps the id hidden.
					int result = dbHelper.productreceivalsdetails_UpdateIsSelected(tid);
					// set backgroundcolor
					if (result == 1) {
						TextView tv1 = (TextView) v.findViewById(R.id.colIsSelected);
						tv1.setBackgroundColor(getResources().getColor(R.color.drakged));
						tv1.setTextColor(getResources().getColor(R.color.drakged));
						TextView tvSku = (TextView) v.findViewById(R.id.colSku);
						tvSku.setBackgroundColor(getResources().getColor(R.color.lightgrey));
						TextView tvProduct = (TextView) v.findViewById(R.id.colProduct);
						tvProduct.setBackgroundColor(getResources().getColor(R.color.lightgrey));
						TextView tvInv = (TextView) v.findViewById(R.id.colInv);
						tvInv.setBackgroundColor(getResources().getColor(R.color.lightgrey));
						TextView tvRcv = (TextView) v.findViewById(R.id.colRcv);
						tvRcv.setBackgroundColor(getResources().getColor(R.color.lightgrey));
						TextView tvRcvBox = (TextView) v.findViewById(R.id.colRcvBox);
						tvRcvBox.setBackgroundColor(getResources().getColor(R.color.lightgrey));

					} else {
						TextView tv1 = (TextView) v.findViewById(R.id.colIsSelected);
						tv1.setBackgroundColor(getResources().getColor(R.color.grey));
						tv1.setTextColor(getResources().getColor(R.color.grey));
						TextView tvSku = (TextView) v.findViewById(R.id.colSku);
						tvSku.setBackgroundColor(getResources().getColor(R.color.grey));
						TextView tvProduct = (TextView) v.findViewById(R.id.colProduct);
						tvProduct.setBackgroundColor(getResources().getColor(R.color.grey));
						TextView tvInv = (TextView) v.findViewById(R.id.colInv);
						tvInv.setBackgroundColor(getResources().getColor(R.color.grey));
						TextView tvRcv = (TextView) v.findViewById(R.id.colRcv);
						tvRcv.setBackgroundColor(getResources().getColor(R.color.grey));
						TextView tvRcvBox = (TextView) v.findViewById(R.id.colRcvBox);
						tvRcvBox.setBackgroundColor(getResources().getColor(R.color.grey));
					}
					// After each toggle, the select-all box is set to show whether every row of
					// the header is selected.
					int IsSelectAllItemInGrid = dbHelper.productreceivalsdetails_IsSelectAllItemInGrid(HeaderId);
					if (IsSelectAllItemInGrid==1) {
						cbselectall.setChecked(true);
					}
					else
					{
						cbselectall.setChecked(false);
					}
				}
			}// End Onclick
		});
		btBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Back();

			}
		});
		btPrint.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PrintTicket();
			}
		});
	}
	///////////////////////////Back////////////////////////
	private void Back() {
		// For an unconfirmed list, a non-cancelable prompt forces a choice. Yes deletes the
		// unsaved rows and No saves them; both then leave. Any other state saves the rows and
		// leaves without asking.
		if(IsConfirm==0){
			//Ask user for delete
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			alertDialogBuilder.setTitle("DSD");
			alertDialogBuilder.setMessage(cm.GetTranslation(context, "Do you want to delete this list"));
			alertDialogBuilder.setPositiveButton(cm.GetTranslation(context, "Yes"), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dbHelper.productreceivalsdetails_DeleteIsSaveEqualtoZero();//Delete List
							startGraphActivity(Sod_Product_Receival.class);
							Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "List Deleted"), Toast.LENGTH_LONG).show();
						}
					});
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setNegativeButton(cm.GetTranslation(context, "No"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dbHelper.productreceivalsdetails_SaveIsSaveEqualtoOne();//Save List
					startGraphActivity(Sod_Product_Receival.class);
					dialog.cancel();
				}
			});
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		}else if (IsConfirm!=0){
			dbHelper.productreceivalsdetails_SaveIsSaveEqualtoOne();//Save List
			startGraphActivity(Sod_Product_Receival.class);
		}
	}
	///////////////////////////Remove////////////////////////
	private void Remove() {
		// Asks for confirmation only when at least one row of HeaderId is selected; otherwise
		// shows "No Selection".
		boolean IsSalesItemSelectedInGrid=dbHelper. productreceivalsdetails_IsItemSlectedInGrid(HeaderId);
		if (IsSalesItemSelectedInGrid==true)//if any record isSelect=true
		{
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			alertDialogBuilder.setTitle("DSD");
			alertDialogBuilder.setMessage("Do you want delete select Item(s)?");
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// The selected rows' ids and quantities are collected before the
							// delete, because the rows no longer exist afterwards. The grid is
							// then reloaded through LoadDefault.
							lsDeleteItem=dbHelper.products_getSelectRecordsIdAndQtyRequested(lsDeleteItem);
							dbHelper.productreceivalsdetails_DeleteSelectedRows();//Delete
							LoadDefault();
							Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "Item(s) Deleted"), Toast.LENGTH_LONG).show();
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
		else
		{
			cm.msbox(context,"DSD", cm.GetTranslation(context, "No Selection"));
		}
	}
	///////////////////////////LoadDefault////////////////////////
	private void LoadDefault(){
		Load_Grid();
	}
	@SuppressWarnings("deprecation")
	private void call_dialogbox() {
		// IsConfirm 2 while unsynced skips the password dialog. The header is stored with accepted
		// warehouse 0 and the rows are saved. The state stays 2 when IsDMSEnabled is "1" and
		// becomes 0 otherwise, then the screen returns to the list.
		if(IsConfirm==2 && IsSync==0){
			Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "Warehouse First"), Toast.LENGTH_LONG).show();
			dbHelper.productreceivals_UpdateAcceptedWarehouseIdAndRepId(0, RepId, HeaderId);
			dbHelper.productreceivalsdetails_SaveIsSaveEqualtoOne();
			if (isDMSEnable.equals("1")){
				dbHelper.productreceivals_UpdateIsConfirmed(HeaderId, 2);
			}else {
				dbHelper.productreceivals_UpdateIsConfirmed(HeaderId, 0);// 0=Not Confirmed
			}
			startGraphActivity(Sod_Product_Receival.class);
		}else {
		// Otherwise a themed dialog collects the sales-rep password, a warehouse user and that
		// user's password.
		final Dialog dialog = new Dialog(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
		dialog   .setContentView(R.layout.warehouse_confirm);
		dialog.setTitle(cm.GetTranslation(context, "Confirmation"));
		final EditText txtSaleRepPass = (EditText) dialog.findViewById(R.id.txtSalesrepPassword);
		final EditText txtWareUserPass = (EditText) dialog.findViewById(R.id.txtWareHousePassword);
		final Spinner lstWareUser = (Spinner) dialog.findViewById(R.id.lstWareHouseUser);
		final Button btOk = (Button) dialog.findViewById(R.id.btConfirm);
		final Button btLater = (Button) dialog.findViewById(R.id.btLater);
		TextView tvVer=(TextView)dialog.findViewById(R.id.tvVer);
		tvVer.setText(cm.GetTranslation(context, "Enter Required Password"));
		TextView tvSalesRep=(TextView)dialog.findViewById(R.id.tvSalesRep);
		tvSalesRep.setText(cm.GetTranslation(context, "SalesRep Password"));
		TextView tvWareHouseUser=(TextView)dialog.findViewById(R.id.tvWareHouseUser);
		tvWareHouseUser.setText(cm.GetTranslation(context, "Warehouse"));
		TextView tvWareHousePassword=(TextView)dialog.findViewById(R.id.tvWareHousePassword);
		tvWareHousePassword.setText(cm.GetTranslation(context, "Password"));
			txtSaleRepPass.setHint(cm.GetTranslation(context, "Password"));
			txtWareUserPass.setHint(cm.GetTranslation(context, "Password"));
			btOk.setText(cm.GetTranslation(context, "Confirm"));
			btLater.setText(cm.GetTranslation(context, "Later"));
			btOk.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					btOk.setEnabled(false);
					RepPassword = txtSaleRepPass.getText().toString();
					WarePassword = txtWareUserPass.getText().toString();
					// When nothing is selected, getSelectedItemId returns Long.MIN_VALUE, and
					// casting that to int gives 0. The greater-than-zero check therefore also
					// rejects an empty spinner.
					WareuserId = (int) lstWareUser.getSelectedItemId();//Warehouse
					if (WareuserId > 0 && !(WarePassword.isEmpty()) && !(RepPassword.isEmpty())) {
						String p = dbHelper.employees_GetPasswordByEmployeeId(WareuserId);//Warehouse
						String p1 = dbHelper.employees_GetLoginUserPassword();//SalesRep

						// Stored passwords are compared with the lowercase hex MD5 of the typed
						// text, warehouse user first and then sales rep. Either mismatch leaves
						// the dialog open with a message.
						if (p.equals(md5(WarePassword))) {
							if (p1.equals(md5(RepPassword))) {
								// Update_RouteInventory reads rows through
								// GetAllRowsIsSaveEqualtoZero, so it runs before
								// SaveIsSaveEqualtoOne. The header becomes state 1, and
								// PrintTicket then decides whether to print or leave.
								dbHelper.productreceivals_UpdateAcceptedWarehouseIdAndRepId(WareuserId, RepId, HeaderId);
								dbHelper.productreceivals_UpdateIsSync(HeaderId);
								Update_RouteInventory();
								dbHelper.productreceivalsdetails_SaveIsSaveEqualtoOne();
								dbHelper.productreceivals_UpdateIsConfirmed(HeaderId, 1);
								dialog.dismiss();
								PrintTicket();


							} else {
								cm.msbox(context, "DSD", cm.GetTranslation(context, "Invaild Password"));

							}

						} else {
							cm.msbox(context, "DSD", cm.GetTranslation(context, "Invaild Password"));
						}
					}
					else {
						// When a field is missing, this still calls UpdateIsSync and saves the
						// rows before showing the message, and the dialog stays open.
						dbHelper.productreceivals_UpdateIsSync(HeaderId);
						dbHelper.productreceivalsdetails_SaveIsSaveEqualtoOne();
						cm.msbox(context, "DSD", cm.GetTranslation(context, "Please enter vaild credentials"));

					}
					btOk.setEnabled(true);
				}
			});
			// Defers confirmation and records accepted warehouse 0. With IsDMSEnabled "1", a list
			// in state 4 stays 4 and any other becomes 2; without DMS it becomes 0.
			btLater.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					btLater.setEnabled(false);
					dbHelper.productreceivals_UpdateAcceptedWarehouseIdAndRepId(0, RepId, HeaderId);
					dbHelper.productreceivalsdetails_SaveIsSaveEqualtoOne();

					if (isDMSEnable.equals("1")){
						if(IsConfirm==4){
							dbHelper.productreceivals_UpdateIsConfirmed(HeaderId, 4);
						}else{
							dbHelper.productreceivals_UpdateIsConfirmed(HeaderId, 2);
						}
					}else{
						dbHelper.productreceivals_UpdateIsConfirmed(HeaderId, 0);// 0=Not Confirmed
					}
					dialog.dismiss();
					startGraphActivity(Sod_Product_Receival.class);
					btLater.setEnabled(true);
				}
			});
		try {
			// The "Branches" setting must parse as an int. A parse or query failure is shown in an
			// alert, and the dialog still opens with an empty user spinner.
			int BId= Integer.parseInt(dbHelper.Settings_GetValue("Branches"));
			Cursor c = dbHelper.branches_GetWareHouseTypeRows(BId);
			startManagingCursor(c);
			String[] from = new String[]{"Name"};
			int[] to = new int[]{android.R.id.text1};
			// The spinner row ids come from the cursor's _id column, and btOk reads them as
			// WareuserId.
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(
					context, android.R.layout.simple_spinner_item, c,from, to);
			adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
			Spinner lstWareHouserUser = (Spinner) dialog.findViewById(R.id.lstWareHouseUser);
			lstWareHouserUser.setAdapter(adapter);
			// After this call the activity no longer manages the cursor's lifecycle, while the
			// adapter keeps reading from it.
			stopManagingCursor(c);
		} catch (Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(context);
			b.setMessage(ex.toString());
			b.show();
		}
		dialog.show();
		}
	} // End call_dialogbox
	///////////////////////////PrintTicket////////////////////////
	private void PrintTicket(){
		// Printing needs the configuration value to be "1" and the EnablePrinter setting to parse
		// as true. If the configuration value is not "1", the screen leaves at once. If it is "1"
		// but the printer is disabled, this method neither prints nor navigates.
		if(dbHelper.configuration_GetNumeriValue("Print Product Reveival").equals("1")){
			if (Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter"))) {//Local Printer
				new AlertDialog.Builder(context)
						.setTitle(cm.GetTranslation(context, "Impresion de Ticket"))
						.setMessage(cm.GetTranslation(context, "Deseas Imprimir el Ticket?"))
						.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {

								String InventoryType = "";
								// Type ids 1 and 2 both print as "A", 3 as "NA" and 4 as "NS"; no
								// selection passes "". The spinner's displayed text goes along as
								// the type name.
								if (lstType.getSelectedItemId() == 1) {
									InventoryType = "A";
								} else if (lstType.getSelectedItemId() == 2) {

									InventoryType = "A";
								} else if (lstType.getSelectedItemId() == 3) {

									InventoryType = "NA";
								} else if (lstType.getSelectedItemId() == 4) {

									InventoryType = "NS";
								}

								Sod_Product_Receival_Print print = new Sod_Product_Receival_Print();
								print.printTicket(HeaderId, InventoryType, context,lstType.getSelectedItem().toString());
							}
						})
						.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();

								// Declining the print returns to the list screen; accepting prints
								// and stays on this screen.
								startGraphActivity(Sod_Product_Receival.class);
							}
						})
						.setIcon(android.R.drawable.ic_dialog_alert).show();
			}
		}else{
			startGraphActivity(Sod_Product_Receival.class);
		}
	}
	///////////////////////////Update_RouteInventory////////////////////////
	private void Update_RouteInventory() {
		// Applies every unsaved detail row to the route given by the "Routes" setting. A parse
		// failure on that setting is not caught here and propagates to btOk's click.
		int PId;
		float Qty;
		String Type="";
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String Date = df1.format(c.getTime());
		String CreatedDate = Date;
		String ModifiedDate = Date;
		int CreatedBy = RepId;
		int ModifiedBy = CreatedBy;
		int RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		Cursor cur = dbHelper.productreceivalsdetails_GetAllRowsIsSaveEqualtoZero();
		if (cur.moveToFirst()) {
			do {
				PId = Integer.parseInt(cur.getString(cur.getColumnIndex("ProductId")));
				Qty = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyReceived")));

				// Products of type "P" count as "A" stock unless the list is Return NA (id 3) or
				// Return NS (id 4); every other product type counts as "NS".
				if(cur.getString(cur.getColumnIndex("ProductType")).equals("P")){
					Type="A";
					if(lstType.getSelectedItemId()==3)
						Type="NA";
					else if(lstType.getSelectedItemId()==4)
						Type="NS";
				}else{
					Type="NS";
				}

				// With no route inventory row for this route, product and type, a row is inserted
				// holding Qty as received, whatever the list type.
				if (dbHelper.routeinventory_CheckProductIdAndRouteIdIsPresent(RouteId, PId,Type) == 0) {
					dbHelper.routeinventory_InsertRow(PId, Qty, RouteId, CreatedBy,Type, CreatedBy, // Insert new product in route inventory
							CreatedDate, ModifiedBy, ModifiedDate);
				} else { // Update Qty
					// Otherwise a reception adds Qty and every return subtracts it. For example,
					// Inv 10 and Qty 4 gives 14 for a reception and 6 for a return.
					float Inv = dbHelper.routeinventory_GetInventoryByProductIdAndRouteId(RouteId, PId,RepId,Type);
					//lstType
					if(lstType.getSelectedItemId()==1)
						Inv = Inv + Qty;
					else if(lstType.getSelectedItemId()==2)
						Inv = Inv - Qty;
					else if(lstType.getSelectedItemId()==3)
						Inv = Inv - Qty;
					else if(lstType.getSelectedItemId()==4)
						Inv = Inv - Qty;
					dbHelper.routeinventory_UpdateInventoryByRouteIdAndProductId(RouteId, PId, Inv, ModifiedBy,	ModifiedDate,Type);
				}
			}
			while (cur.moveToNext());
		}
	}
	///////////////////////////Add////////////////////////
	private void Add() {
		int ProductId,CreatedBy,ModifiedBy;
		float QtyRequested,QtyReceived,iQty;
		String CreatedDate,ModifiedDate;
		// The first space-separated token of the typed product text is used as the SKU, so "1234
		// Cola 600ml" looks up "1234".
		String ProductName = lstProduct.getText().toString().trim();
		String[] SKU = ProductName.split(" ");
		String Qty = txtQty.getText().toString();
		ProductId=dbHelper.products_getProductId(SKU[0]);
		// For products that do not allow decimals, any quantity text containing a dot, such as
		// "2.5", is rejected before anything else.
		if(dbHelper.products_getIsAllowDecimal(ProductId)==0){
			if(txtQty.getText().toString().trim().contains(".")){
				cm.msbox(context, "DSD", cm.GetTranslation(context, "Decimal point not allow."));
				return;
			}
		}
		// The duplicate check runs before the field check, so a product already in the list is
		// reported even when other fields are empty.
		boolean IsExist=dbHelper.productreceivalsdetails_ItemsAlreadyExist(ProductId);
		if (IsExist==true)
		{
			cm.msbox(context, "DSD",cm.GetTranslation(context, "Item already exists"));
		}
		else if (lstType.getSelectedItemId() > 0 && lstWarehouse.getSelectedItemId() > 0 &&
				ProductName.length() > 0 && Qty.length() > 0 ) {
			Calendar c = Calendar.getInstance();
			SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String Date = df1.format(c.getTime());
			CreatedDate = Date;
			ModifiedDate = Date;
			String Type="";
			int RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
			iQty=Float.parseFloat(Qty);
			float Inv = 0;
			///////////////Check Qty if Type="Return || Return NA || Return NS"////
			if(lstType.getSelectedItemId()==1)//reception
			{

			}else if(lstType.getSelectedItemId()==2)//Return
			{
				// A return may only take what the route holds in that stock type minus returns not
				// yet confirmed. With inventory 10 and 3 unconfirmed, 7 is available, and
				// requesting 8 shows the message prefixed with "3.0".
				Type="Ret";
				Inv = dbHelper.routeinventory_GetInventoryByProductIdAndRouteId(RouteId,ProductId,RepId,"A");
				float UnConfirmInv=dbHelper.routeinventory_GetUncomfirmInventoryByProductIdAndRouteId(RouteId, ProductId, Type);
				Inv = Inv-UnConfirmInv;
				if(iQty>Inv && UnConfirmInv>0){
					cm.msbox(context, "DSD", Float.toString(UnConfirmInv)+cm.GetTranslation(context, "unconfirmed returns exists for this item. You dont have enough Qty"));
					return;
				}else if(iQty>Inv){
					cm.msbox(context, "DSD", cm.GetTranslation(context, "you dont have enough Qty"));
					return;
				}

			}else if(lstType.getSelectedItemId()==3)//Return NA
			{
				Type="Ret NA";
				Inv = dbHelper.routeinventory_GetInventoryByProductIdAndRouteId(RouteId,ProductId,RepId,"NA");
				float UnConfirmInv=dbHelper.routeinventory_GetUncomfirmInventoryByProductIdAndRouteId(RouteId, ProductId, Type);
				Inv = Inv-UnConfirmInv;
				if(iQty>Inv && UnConfirmInv>0){
					cm.msbox(context, "DSD", Float.toString(UnConfirmInv)+cm.GetTranslation(context, "unconfirmed returns exists for this item. You dont have enough Qty"));
					return;
				}else if(iQty>Inv){
					cm.msbox(context, "DSD", cm.GetTranslation(context, "you dont have enough Qty"));
					return;
				}
			}else if(lstType.getSelectedItemId()==4)//Return NS
			{
				Type="Ret NS";
				Inv = dbHelper.routeinventory_GetInventoryByProductIdAndRouteId(RouteId,ProductId,RepId,"NS");
				float UnConfirmInv=dbHelper.routeinventory_GetUncomfirmInventoryByProductIdAndRouteId(RouteId, ProductId, Type);
				Inv = Inv-UnConfirmInv;
				if(iQty>Inv && UnConfirmInv>0){
					cm.msbox(context, "DSD", Float.toString(UnConfirmInv)+cm.GetTranslation(context, "unconfirmed returns exists for this item. You dont have enough Qty"));
					return;
				}else if(iQty>Inv){
					cm.msbox(context, "DSD", cm.GetTranslation(context, "you dont have enough Qty"));
					return;
				}
			}
			//////////////////////product_receival///////////////////
			CreatedBy =RepId;
			ModifiedBy=CreatedBy;
			int IsSave=0;
			int IsSelect=0;

			// A reception is entered in boxes (stored units = boxes * units per box); a return in units
			float UnitsPerBox=dbHelper.productreceivals_GetUnitsPerBox(ProductId);
			// Worked example: a reception of 3 boxes at 12 units per box stores QtyReceived 36 and
			// BoxReceived 3; a return of 5 stores 5 and BoxReceived 0.
			float BoxReceived=lstType.getSelectedItemId()==1 ? iQty : 0;
			QtyReceived=lstType.getSelectedItemId()==1 ? iQty*UnitsPerBox : iQty;
			QtyRequested=QtyReceived;

			int i = (int)lstWarehouse.getSelectedItemId();
			// New rows start unselected and unsaved, so Back can still discard them.
			dbHelper.productreceivalsdetails_InsertRow(ProductId,QtyRequested,QtyReceived,HeaderId,CreatedBy,CreatedDate,ModifiedBy,ModifiedDate,IsSelect, IsSave,BoxReceived);
		}
		// The inputs are cleared after the duplicate message and after a successful insert, but
		// not after the early returns above.
		lstProduct.setText(null);
		txtQty.setText(null);
	} // End Add
	///////////////////////////startGraphActivity////////////////////////
	private void startGraphActivity(Class<? extends Activity> activity) {
		// The "Value" extra is always attached. This activity finishes only when
		// Config.GetProcessKill() is true; otherwise it stays on the back stack.
		Intent intent = new Intent(this, activity);
		intent.putExtra("Value", IntentValue);
		startActivity(intent);
		Config objConfig = new Config();
		if (objConfig.GetProcessKill()) {
			finish();
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	///////////////////////////OptionsItemSelected////////////////////////
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The action_inputs menu item opens the system keyboard picker.
		if (id == R.id.action_inputs) {
			get_InputMethod();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	///////////////////////////get_InputMethod////////////////////////
	void get_InputMethod() {
		InputMethodManager imeManager = (InputMethodManager) getApplicationContext()
				.getSystemService(INPUT_METHOD_SERVICE);
		imeManager.showInputMethodPicker();
	}
	///////////////////////////Load_ListBox////////////////////////
	private void Load_ListBox() {
		try {
			// Warehouse spinner ids are branch _id values, which SelectSpinnerItemByValue later
			// matches against the header's BranchId.
			Cursor c = dbHelper.branches_GetAllRows();
			startManagingCursor(c);
			String[] from = new String[] { "Name" };
			int[] to = new int[] { android.R.id.text1 };
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
					android.R.layout.simple_spinner_item, c, from, to);
			adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
			lstWarehouse.setAdapter(adapter);
			stopManagingCursor(c);
		} catch (Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
		List<String> list = new ArrayList<String>();
		// The order matters: positions 0 to 4 are the item ids that Add, Load_Grid,
		// Update_RouteInventory and PrintTicket test (1 Reception, 2 Return, 3 Return NA, 4 Return
		// NS).
		list.add(cm.GetTranslation(context, "Select"));
		list.add(cm.GetTranslation(context, "Reception"));
		list.add(cm.GetTranslation(context, "Return"));
		list.add(cm.GetTranslation(context, "Return NA"));
		list.add(cm.GetTranslation(context, "Return NS"));
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
		dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		lstType.setAdapter(dataAdapter);
		// Load from Product Table
		try {
			Cursor c = dbHelper.products_GetAllRows();
			if (c.moveToFirst()) {
				do {
					item.add(c.getString(c.getColumnIndex("Name")));
				} while (c.moveToNext());
				if(!c.isClosed())
				{
					c.close();
				}
				}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, item);
			lstProduct.setAdapter(adapter);
			lstProduct.requestFocus();
		} catch (Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
		// Load warehouse and type from productreceivals
		Cursor c = dbHelper.productreceivals_GetWareHouseAndType();
		int WareId;
		String Type;
		int AcceptedRepId = 0;
		int AcceptedWarehouseId = 0;
		if (c.moveToFirst()) {
			do {
				WareId = Integer.parseInt(c.getString(c.getColumnIndex("BranchId")));
				Type = c.getString(c.getColumnIndex("type"));
				AcceptedRepId = Integer.parseInt(c.getString(c.getColumnIndex("AcceptedRepId")));
				AcceptedWarehouseId = Integer.parseInt(c.getString(c.getColumnIndex("AcceptedWarehouseId")));
				SelectSpinnerItemByValue(lstWarehouse,WareId);
				if(Type.equalsIgnoreCase("Ret")) {
					lstType.setSelection(2);
				}else if(Type.equalsIgnoreCase("Ret NA")) {
					lstType.setSelection(3);
				}else if(Type.equalsIgnoreCase("Ret NS")) {
					lstType.setSelection(4);
				}else
				{
					lstType.setSelection(1);
				}
			}
			while (c.moveToNext());
			if(!c.isClosed())
			{
				c.close();
			}
		}
		// With no header row, both ids stay 0 and the name lookups get 0.
		txtSalesrep.setText(dbHelper.employees_GetNameById(AcceptedRepId));
		txtWarehouse.setText(dbHelper.employees_GetNameById(AcceptedWarehouseId));

	}
	private String md5(String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest
					.getInstance("MD5");
			// The bytes come from the platform default charset, so the hash matches the stored
			// value only when that charset agrees with the one used to create it.
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();
			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			// Each digest byte becomes two lowercase hex digits, for example 10 becomes "0a",
			// giving 32 characters for the 16-byte MD5 digest.
			for (int i = 0; i < messageDigest.length; i++)
				hexString.append(String
						.format("%02x", 0xFF & messageDigest[i]).toLowerCase());
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached only when MD5 is unavailable.
		return "";
	}

	//////////////////////////////Load_Grid//////////////////////////////////////
	private void Load_Grid() {

		String InventoryType="";
		// Reception queries with "" and returns query with their stock type. Reception therefore
		// maps differently here than in PrintTicket, where it maps to "A".
		if(lstType.getSelectedItemId()==1)
			InventoryType="";
		else if(lstType.getSelectedItemId()==2)
			InventoryType="A";
		else if(lstType.getSelectedItemId()==3)
			InventoryType="NA";
		else if(lstType.getSelectedItemId()==4)
			InventoryType="NS";
		try {
			// HeaderId is refreshed on every load, so later handlers act on the header currently
			// selected in the database.
			HeaderId = dbHelper.productreceivals_GetIsSelectHeaderId();
			Cursor c = dbHelper.recevieproduct(HeaderId,InventoryType);
			startManagingCursor(c);
			// The _id column fills colIsSelected, and the grid click handler parses that cell back
			// into the row id.
			String[] from = new String[] { "_id", "SKU", "Product", "Inv", "RcvUnit","RcvBox"};
			int[] to = new int[] { R.id.colIsSelected, R.id.colSku,  R.id.colProduct,  R.id.colInv, R.id.colRcv, R.id.colRcvBox};
			// create the adapter using the cursor pointing to the desired data
			// as well as the layout information
			@SuppressWarnings("deprecation")
			MyCursorAdapter sca = new MyCursorAdapter(
					this, R.layout.sod_product_receival_grid_rows, c, from, to, 0);
			grid.setAdapter(sca);
			// The total shown is the header's sum from the database, not a sum over the visible
			// rows.
			float Total = dbHelper.productreceivalsdetails_getSumByReceivalId(HeaderId);
			txtTotal.setText(Float.toString(Total));
			stopManagingCursor(c);
		} catch (Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
	}

	/**
	 * Scans the adapter's row ids and selects the first position whose id equals value. No match
	 * leaves the selection unchanged. The cast requires a SimpleCursorAdapter-backed spinner.
	 */
	public static void SelectSpinnerItemByValue(Spinner spnr, long value) {
		SimpleCursorAdapter adapter = (SimpleCursorAdapter) spnr.getAdapter();
		for (int position = 0; position < adapter.getCount(); position++) {
			if(adapter.getItemId(position) == value) {
				spnr.setSelection(position);
				return;
			}
		}
	}

	@SuppressWarnings("deprecation")
	private class MyCursorAdapter extends SimpleCursorAdapter {
		private Context myContext;

		public MyCursorAdapter(Context context, int layout, Cursor c,
				String[] from, int[] to, int flags) {
			super(context, layout, c, from, to, flags);
			myContext = context;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			Gridtv = (TextView) view.findViewById(R.id.colIsSelected);
			Gridtv.setTag(new Integer(position));

			// The id cell's text is the detail row's _id, which is used to look up the selected
			// flag.
			int tid = Integer.parseInt(Gridtv.getText().toString());

			// A selected row gets the drakged id cell and lightgrey data cells; an unselected row
			// is all grey. Text and background match in the id cell, so the id stays hidden.
			if (dbHelper.productreceivalsdetails_GetIsSelected(tid) == 1) {

				Gridtv.setBackgroundColor(getResources().getColor((R.color.drakged)));
				Gridtv.setTextColor(getResources().getColor(R.color.drakged));
				TextView tvSku = (TextView) view.findViewById(R.id.colSku);
				tvSku.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				TextView tvProduct = (TextView) view.findViewById(R.id.colProduct);
				tvProduct.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				TextView tvInv = (TextView) view.findViewById(R.id.colInv);
				tvInv.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				TextView tvRcv = (TextView) view.findViewById(R.id.colRcv);
				tvRcv.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				TextView tvRcvBox = (TextView) view.findViewById(R.id.colRcvBox);
				tvRcvBox.setBackgroundColor(getResources().getColor(R.color.lightgrey));

			} else {
				Gridtv.setBackgroundColor(getResources().getColor(R.color.grey));
				Gridtv.setTextColor(getResources().getColor(R.color.grey));
				TextView tvSku = (TextView) view.findViewById(R.id.colSku);
				tvSku.setBackgroundColor(getResources().getColor(R.color.grey));
				TextView tvProduct = (TextView) view.findViewById(R.id.colProduct);
				tvProduct.setBackgroundColor(getResources().getColor(R.color.grey));
				TextView tvInv = (TextView) view.findViewById(R.id.colInv);
				tvInv.setBackgroundColor(getResources().getColor(R.color.grey));
				TextView tvRcv = (TextView) view.findViewById(R.id.colRcv);
				tvRcv.setBackgroundColor(getResources().getColor(R.color.grey));
				TextView tvRcvBox = (TextView) view.findViewById(R.id.colRcvBox);
				tvRcvBox.setBackgroundColor(getResources().getColor(R.color.grey));

			}
			return view;
		}
	}
}
