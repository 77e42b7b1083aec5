package com.pellerex.dsd.ProductReceival;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.database_helper.ProductreceivalTable;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.Eod_Home;
import com.pellerex.dsd.Home;
import com.pellerex.dsd.R;
import com.pellerex.dsd.Sod_Home;
import com.pellerex.dsd.Sod_Product_Receival;
import com.pellerex.dsd.Sod_Product_Receival_Print;
import com.pellerex.dsd.Sod_Product_Receival_View_Delete;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.objProductreceivals;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Screen for choosing the receival type. When a header is already selected it reopens that list
 * read-only; otherwise it starts a new one dated today.
 */
public class PR_Type extends Activity {
	private Context context = this;
	private DatabaseHelper dbHelper;
	private ProductreceivalTable productreceivalTable;
	private TextView txtDate, txtRoute, txtRep, txtAcceptedBy, txtAcceptedDate;
	private CommonFunction cm = new CommonFunction();
	private Button btNext, btCancel, btPrint;
	private Spinner lstWarehouse, lstType;
	private LinearLayout llAcceptedBy, llAcceptedDate;
	
	private String selectedTypeId = "", typeListId = "";
	private int prIsConfirmed = 0;
	private long selectHeaderId;

	/** Handling the back button */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			back();
			// The key is consumed here, so back() alone decides whether the screen closes.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTheme(Utilities.getTheme(context));
		setContentView(R.layout.pr_type);

		dbHelper = new DatabaseHelper(this);
		productreceivalTable = new ProductreceivalTable(context);

		// get a reference to controls
		btNext = (Button) findViewById(R.id.btNext);
		btCancel = (Button) findViewById(R.id.btCancel);
		lstWarehouse = (Spinner) findViewById(R.id.lstWarehouse);
		lstType = (Spinner) findViewById(R.id.lstType);
		txtDate = (TextView) findViewById(R.id.txtDate);
		txtRoute = (TextView) findViewById(R.id.txtRoute);
		txtRep = (TextView) findViewById(R.id.txtRep);
		txtAcceptedBy = (TextView) findViewById(R.id.txtAcceptedBy);
		txtAcceptedDate = (TextView) findViewById(R.id.txtAcceptedDate);
		llAcceptedBy = (LinearLayout) findViewById(R.id.llAcceptedBy);
		llAcceptedDate = (LinearLayout) findViewById(R.id.llAcceptedDate);
		btPrint = (Button) findViewById(R.id.btPrint);

		// manage labels in selected language
		TextView tvReceiveProduct = (TextView) findViewById(R.id.tvReceiveProduct);
		tvReceiveProduct.setText(cm.GetTranslation(context, "Receive Product"));
		TextView tvDate = (TextView) findViewById(R.id.tvDate);
		tvDate.setText(cm.GetTranslation(context, "Date"));
		TextView tvWarehouse = (TextView) findViewById(R.id.tvWarehouse);
		tvWarehouse.setText(cm.GetTranslation(context, "Warehouse"));
		TextView tvType = (TextView) findViewById(R.id.tvType);
		tvType.setText(cm.GetTranslation(context, "Type"));
		btNext.setText(cm.GetTranslation(context, "Next"));
		TextView tvRep = (TextView) findViewById(R.id.tvRep);
		tvRep.setText(cm.GetTranslation(context, "SalesRep"));
		TextView tvRoute = (TextView) findViewById(R.id.tvRoute);
		tvRoute.setText(cm.GetTranslation(context, "Route"));
		TextView tvAcceptedDate = (TextView) findViewById(R.id.tvAcceptedDate);
		tvAcceptedDate.setText(cm.GetTranslation(context, "Accepted Date"));
		TextView tvAcceptedBy = (TextView) findViewById(R.id.tvAcceptedBy);
		tvAcceptedBy.setText(cm.GetTranslation(context, "Accepted By"));

		// Get Selected Header Id to determine if save list stared
		selectHeaderId = dbHelper.productreceivals_GetIsSelectHeaderId();
		txtRoute.setText(dbHelper.routes_GetLoginRouteType());
		txtRep.setText(dbHelper.employees_GetLoginName());
		// Load List Box warehouse and type
		Load_ListBox();

		// If Previously Selected Header Id is Zero
		// It means that save list not started or saved
		if (selectHeaderId == 0) {
			// TypeListId must be numeric because Integer.valueOf throws on anything else. When
			// present it locks the type for a new list.
			if (getIntent().getStringExtra("TypeListId") != null) {
				// If Extra is available
				typeListId = String.valueOf(getIntent().getStringExtra("TypeListId"));
				// Set Selected List box item based on Id
				Utilities.setSpinnerItemById(lstType, Integer.valueOf(typeListId));
				// disable spinner
				lstType.setEnabled(false);
			}

			// Make hidden an option which is not required,
			// since only see the accepted date/worker after header saved
			llAcceptedDate.setVisibility(View.GONE);
			llAcceptedBy.setVisibility(View.GONE);
			// Make btPrint Gone, It will be visible only after saved List Complete
			btPrint.setVisibility(View.GONE);
			
			// Add date with current date
			Calendar c = Calendar.getInstance();
			// The month is spelled out in the device's default locale.
			SimpleDateFormat df1 = new SimpleDateFormat("dd MMMM yyyy");
			txtDate.setText(df1.format(c.getTime()));
		} else {
			// Else List saved or started
			// Get HEADER Selected object of product receival based on header Id
			objProductreceivals ob = productreceivalTable.getProductReceivalByHeaderId(selectHeaderId);
			// Show Date from DB to Date Display
			txtDate.setText(Utilities.changeDbDateToDisplayDate(ob.Date, true, false));
			// Set Selected List box item based on saved list type
			if (ob.Type.equals("Rec")) {
				// These ids must match those added in Load_ListBox. An unrecognised Type leaves
				// the spinner on "Select" while it is disabled, so Next only shows the "Select
				// Type Value" toast.
				Utilities.setSpinnerItemById(lstType, 1);
			} else if (ob.Type.equals("Ret")) {
				Utilities.setSpinnerItemById(lstType, 2);
			}  else if (ob.Type.equals("Ret NA")) {
				Utilities.setSpinnerItemById(lstType, 3);
			} else if (ob.Type.equals("Ret NS")) {
				Utilities.setSpinnerItemById(lstType, 4);
			}
			// disable Spinner
			lstType.setEnabled(false);

			// Retrieve the ProductReceival header IsConfirmed to know the list status
			prIsConfirmed = ob.IsConfirmed;

			// If Saved List is complete
			if (prIsConfirmed == 1) {
				// Set visibility of accepted by and date columns
				llAcceptedBy.setVisibility(View.VISIBLE);
				llAcceptedDate.setVisibility(View.VISIBLE);

				// get clsproductReceival object(name and Received Date) based on Header id
				clsProductReceival obj = productreceivalTable.getAcceptedWarehouseIdByHeaderId(selectHeaderId);
				// If object is not empty
				if (obj.getName() != null) {
					// Set name and received date to acceptedBy and acceptedDate column respectively
					txtAcceptedBy.setText(obj.getName());
					txtAcceptedDate.setText(Utilities.changeDbDateToDisplayDate(obj.getReceivedDate(), false, false));
				}
			} else {
				// If List Not complete then no need to show accepted by and Date options
				llAcceptedDate.setVisibility(View.GONE);
				llAcceptedBy.setVisibility(View.GONE);
			}

			// now check if configuration settings enabled show print button which
			// is for print the ticket
			if (dbHelper.configuration_GetNumeriValue("Print Product Reveival").equals("1")) {
				btPrint.setVisibility(View.VISIBLE);
			}
		}

		// If user will select the warehouse then give focus to type spinner
		lstWarehouse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				// Position 0 never moves focus.
				if (position > 0) {
					// Focus type Spinner
					lstType.requestFocus();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});

		// Click event of Button Next
		btNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Get Selected Item Id from type spinner
				selectedTypeId = String.valueOf(((SpinnerObject) lstType.getSelectedItem()).getId());
				// If Id is not Zero then click event will move to next page
				if (!selectedTypeId.equals("0")) {
					// Go to product List Activity screen
					startGraphActivity(PR_ProductList.class);
				} else {
					Toast.makeText(context, cm.GetTranslation(context, "Select Type Value"),
							Toast.LENGTH_LONG).show();
				}
			}
		});

		// Click event of Button Cancel
		btCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Call back() function in which is based on product receival header is confirmed
				back();
			}
		});

		// Click event of button Print which will print the ticket
		btPrint.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Process the print ticket
				PrintTicket();
			}
		});
	}
	
	/** Back Function which will be called when click/touch cancel/back button */
	private void back() {
		// If List not saved after click cancel/back then ask user if user want
		// to delete the save list
		if (prIsConfirmed == 0) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			alertDialogBuilder.setTitle("DSD");
			alertDialogBuilder.setMessage(cm.GetTranslation(context, "Do you want to delete this list?"));
			// Not cancellable, so the user must answer Yes or No. No keeps this screen open.
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setPositiveButton(cm.GetTranslation(context, "Yes"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Delete Unsaved list
					dbHelper.productreceivalsdetails_DeleteIsSaveEqualtoZero();
					Toast.makeText(getApplicationContext(), cm.GetTranslation(context, "List Deleted"), Toast.LENGTH_LONG).show();
					// Contine Back to previous screen
					backToComingFromScreen();
				}
			});

			alertDialogBuilder.setNegativeButton(cm.GetTranslation(context, "No"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Close Dialog box
					dialog.cancel();
				}
			});
			// Create Dialog Box
			AlertDialog alertDialog = alertDialogBuilder.create();
			// Show Dialog
			alertDialog.show();
		} else {
			// Continue back to previous screen
			backToComingFromScreen();
		}
	}

	/** Back functin which will call comming from screen, To continue back */
	private void backToComingFromScreen() {
		// Constants.comingFrom is shared state set by the calling screen. Any value other than
		// these three returns to Sod_Product_Receival.
		if (Constants.comingFrom.equals("Root")) {
			startGraphActivity(Home.class);
		} else if (Constants.comingFrom.equals("SOD")) {
			startGraphActivity(Sod_Home.class);
		} else if (Constants.comingFrom.equals("EOD")) {
			startGraphActivity(Eod_Home.class);
		} else {
			startGraphActivity(Sod_Product_Receival.class);
		}
	}

	/** load list box */
	private void Load_ListBox() {
		// Branch LOGIC Here...
		try {
			// Get Settings Rout Value
			int rId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
			Cursor c = dbHelper.branches_GetAllRowsByRouteId(rId);
			// Management is stopped below, so the activity will not close or requery this cursor
			// while the adapter still reads it.
			startManagingCursor(c);
			String[] from = new String[] { "Name" };
			int[] to = new int[] { android.R.id.text1 };

			// now create an adapter to fill the spinner with data
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, c, from, to);
			adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

			lstWarehouse.setAdapter(adapter);
			// Get Settings Branches Value
			int branchId = Integer.parseInt(dbHelper.Settings_GetValue("Branches"));
			// Select warehouse based on Branch Id
			Sod_Product_Receival_View_Delete.SelectSpinnerItemByValue(lstWarehouse, branchId);
			// Disable spinner
			lstWarehouse.setEnabled(false);
			stopManagingCursor(c);
		} catch (Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage(ex.toString());
			b.show();
		}
		// Type LOGIC
		ArrayList<SpinnerObject> invType = new ArrayList<SpinnerObject>();
		// Id 0 is the placeholder that Next rejects.
		invType.add(new SpinnerObject(0, cm.GetTranslation(context, "Select")));
		invType.add(new SpinnerObject(1, cm.GetTranslation(context, "Reception")));
		invType.add(new SpinnerObject(2, cm.GetTranslation(context, "Return")));
		//Check if configuration allow Not available
		if (dbHelper.configuration_GetNumeriValue("InventoryNotAvailable").equals("1")) {
			// Ids 3 and 4 exist only when their configuration flag is "1". If only NS is enabled,
			// it sits at position 3.
			invType.add(new SpinnerObject(3, cm.GetTranslation(context, "Return NA")));
		}
		//Check if configuration allow Not Sellable
		if (dbHelper.configuration_GetNumeriValue("InventoryNotSellable").equals("1")) {
			invType.add(new SpinnerObject(4, cm.GetTranslation(context, "Return NS")));
		}
		ArrayAdapter<SpinnerObject> adapter = new ArrayAdapter<SpinnerObject>(context, android.R.layout.simple_spinner_dropdown_item, invType);
		lstType.setAdapter(adapter);
	}

	/** Start activity which is based on Passed Activity */
	private void startGraphActivity(Class<? extends Activity> activity) {
		Intent intent = new Intent(this, activity);
		// All extras are passed as strings. selectedTypeId stays empty when leaving through the
		// back paths.
		intent.putExtra("SelectedTypeId", selectedTypeId);
		intent.putExtra("SelectedHeaderId", String.valueOf(selectHeaderId));
		intent.putExtra("PrIsConfirmed", String.valueOf(prIsConfirmed));
		startActivity(intent);
		// If process kill enabled then finish activity
		Config config = new Config();
		if (config.GetProcessKill()) {
			// This finishes only when process kill is enabled. Otherwise this screen stays on the
			// back stack beneath the new one.
			finish();
		}
	}

	/** Process the print ticket here */
	private void PrintTicket() {
		// If Printer enable in settings 
		if (Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter"))) {
			new AlertDialog.Builder(context)
					.setTitle(cm.GetTranslation(context, "Impresion de Ticket"))
					.setMessage(cm.GetTranslation(context, "Deseas Imprimir el Ticket?"))
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Type Variable will have the route inventory type
							String Type = "";
							// For Rec set it to "A"
							if (((SpinnerObject) lstType.getSelectedItem()).getId() == 1) {
								Type = "A";
							}
							// For Ret set it to "A"
							else if (((SpinnerObject) lstType.getSelectedItem()).getId() == 2) {
								Type = "A";
							}
							// For Ret N/A set it to "NA"
							else if (((SpinnerObject) lstType.getSelectedItem()).getId() == 3) {
								Type = "NA";
							}
							// For Ret N/S set it to "NS"
							else if (((SpinnerObject) lstType.getSelectedItem()).getId() == 4) {
								Type = "NS";
							}
							// Print ticket by selected header id and type
							Sod_Product_Receival_Print Print = new Sod_Product_Receival_Print();
							// The translated label of the selected type is passed along with the
							// code. After printing, the user stays on this screen.
							Print.printTicket((int) selectHeaderId, Type, context, lstType.getSelectedItem().toString());
						}
					}).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// If user not want to print ticket then continue back
							// to comming from screen
							backToComingFromScreen();
						}
					}).setIcon(android.R.drawable.ic_dialog_alert).show();
		} else {
			// If printer is not enabled then continue back
			// to comming from screen
			backToComingFromScreen();
		}
	}
}
