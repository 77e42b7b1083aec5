/*
 * Shows, fills and saves the general data of a prospect customer on the add, edit and view
 * customer screen. onCreateView builds the form: it sets translated labels and reads the mode from
 * the host intent's "Value" extra, which decides which spinners load and whether fields can be
 * edited. It reverse-geocodes the current position into the address fields and chains the state,
 * city and location spinners through selection listeners. save_customer checks two required
 * fields, builds an objCustomers with many fixed defaults and writes it through DatabaseHelper. It
 * then clears the form, may move to the customer list, and starts a prospect sync keyed by
 * uniqueId. uniqueId, CreatedDate, Date, the spinner ids and the gps tracker are shared state, set
 * at view creation or by Load_CustomerDetails and read when saving.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.GPSTracker;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.evidences.MyCameraActivity;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.objCallDay;
import com.pellerex.objects.objCustomers;
import com.pellerex.services.SyncProspectCustomers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Fragment meant to sit inside AddUpdateCustomer, since onCreateView casts its activity to that
 * class and reads the activity's coordinates and tracker.
 */
public class FrgGeneralData extends Fragment {
	View view;
	private FloatingActionButton btEvidence;
	private EditText txtCustomerNumber, txtName, txtEmail, txtInvoiceName,
			txtTin, txtAdd1, txtAdd2, txtLeftStreet, txtRightStreet, txtTelephone, txtCellphone;
	private TextView tvCustomerNumber, tvName, tvEmail, tvInvoiceName, tvTin,
			tvAdd1, tvAdd2, tvLeftStreet, tvRightStreet, tvState, tvCity,
			tvLocation, tvCustomerType,tvTelephone, tvCellphone,tvCallDay;

	private Spinner ddlState, ddlCity, ddlLocation, ddlCustomerType,ddlCallDay;
	private Button btSave, btClear;
	private LinearLayout llCallDay;
	
	private AddUpdateCustomer myActivity;
	DatabaseHelper dbHelper;
	Context context;
	/**
	 * Login user and branch, read once per view creation and stamped on the saved row as
	 * CreatedBy, ModifiedBy and BranchId.
	 */
	int UserId = 0;
	int BranchId = 0;
	CommonFunction cm = new CommonFunction();
	/**
	 * Holds "AddMode", "ViewMode" or "EditMode"; any other value leaves the form editable and
	 * loads spinners only through Load_CustomerDetails.
	 */
	String operationMode = "";
	/**
	 * Zero means a new customer; save_customer inserts when it is zero and updates that id
	 * otherwise, and it is reset to zero after a successful save.
	 */
	int selectCustomerId;
	/**
	 * cityId and locationId are cached from the customer row so the delayed runnable in
	 * Load_CustomerDetails can select them again after the spinners reload.
	 */
	int cityId = 0, locationId = 0 , callDayId = 0;
	/**
	 * Names from the geocoder that Load_StateSpinner and Load_CitySpinner use to preselect an item
	 * by its text; gspState stays null until an address is found.
	 */
	String gspState, gspCity = "";
	double latitude, longitude;
	/**
	 * Identifies the customer to the prospect sync and to the evidence camera; it is built in
	 * onCreateView for a new customer and read from the row for an existing one.
	 */
	String uniqueId = "";
	long unixTime = 0;
	/**
	 * Date is the view creation time in "yyyy-MM-dd HH:mm:ss"; CreatedDate keeps the stored
	 * creation time of an existing customer so an update does not overwrite it.
	 */
	String Date = "", CreatedDate = "";	
	GPSTracker gps;
	String isProspectWeekdays = "";

	/**
	 * Constructor that hands the fragment its GPS tracker; the no-argument constructor leaves gps
	 * null until onCreateView takes it from the activity.
	 */
	public FrgGeneralData(GPSTracker gps) {
		this.gps = gps;
	}

	public FrgGeneralData() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater
				.inflate(R.layout.frg_general_data, container, false);
		context = getActivity();

		btSave = (Button) view.findViewById(R.id.btSave);
		btClear = (Button) view.findViewById(R.id.btClear);

		txtCustomerNumber = (EditText) view
				.findViewById(R.id.txtCustomerNumber);
		txtName = (EditText) view.findViewById(R.id.txtName);
		txtEmail = (EditText) view.findViewById(R.id.txtEmail);
		txtInvoiceName = (EditText) view.findViewById(R.id.txtInvoiceName);
		txtTin = (EditText) view.findViewById(R.id.txtTin);
		txtAdd1 = (EditText) view.findViewById(R.id.txtAdd1);
		txtAdd2 = (EditText) view.findViewById(R.id.txtAdd2);
		txtLeftStreet = (EditText) view.findViewById(R.id.txtLeftStreet);
		txtRightStreet = (EditText) view.findViewById(R.id.txtRightStreet);
		txtTelephone = (EditText) view.findViewById(R.id.txtTelephone);
		txtCellphone = (EditText) view.findViewById(R.id.txtCellphone);
		btEvidence = (FloatingActionButton) view.findViewById(R.id.btEvidence);
		tvCustomerNumber = (TextView) view.findViewById(R.id.tvCustomerNumber);
		// Each label text comes from GetTranslation, keyed by the English caption.
		tvCustomerNumber.setText(cm.GetTranslation(context,
				"Customer Number"));
		tvName = (TextView) view.findViewById(R.id.tvName);
		tvName.setText(cm.GetTranslation(context, "Name"));
		tvEmail = (TextView) view.findViewById(R.id.tvEmail);
		tvEmail.setText(cm.GetTranslation(context, "Email"));
		tvInvoiceName = (TextView) view.findViewById(R.id.tvInvoiceName);
		tvInvoiceName
				.setText(cm.GetTranslation(context, "Invoice Name"));
		tvTin = (TextView) view.findViewById(R.id.tvTin);
		tvTin.setText(cm.GetTranslation(context, "TIN"));
		tvAdd1 = (TextView) view.findViewById(R.id.tvAdd1);
		tvAdd1.setText(cm.GetTranslation(context, "Address 1"));
		tvAdd2 = (TextView) view.findViewById(R.id.tvAdd2);
		tvAdd2.setText(cm.GetTranslation(context, "Address 2"));
		tvLeftStreet = (TextView) view.findViewById(R.id.tvLeftStreet);
		tvLeftStreet.setText(cm.GetTranslation(context,
				"Left Street"));
		tvRightStreet = (TextView) view.findViewById(R.id.tvRightStreet);
		tvRightStreet.setText(cm.GetTranslation(context,
				"Right Street"));
		tvState = (TextView) view.findViewById(R.id.tvState);
		tvState.setText(cm.GetTranslation(context, "State"));
		tvCity = (TextView) view.findViewById(R.id.tvCity);
		tvCity.setText(cm.GetTranslation(context, "City"));
		tvLocation = (TextView) view.findViewById(R.id.tvLocation);
		tvLocation.setText(cm.GetTranslation(context, "Location"));
		tvCustomerType = (TextView) view.findViewById(R.id.tvCustomerType);
		tvCustomerType.setText(cm.GetTranslation(context,
				"Customer Type"));
		tvCallDay = (TextView) view.findViewById(R.id.tvCallDay);
		tvCallDay.setText(cm.GetTranslation(context, "Call Day"));
		tvTelephone = (TextView) view.findViewById(R.id.tvTelephone);
		tvTelephone.setText(cm.GetTranslation(context, "Telephone"));
		tvCellphone = (TextView) view.findViewById(R.id.tvCellphone);
		tvCellphone.setText(cm.GetTranslation(context, "Cellphone"));

		btSave.setText(cm.GetTranslation(context, "Save"));
		btClear.setText(cm.GetTranslation(context, "Clear"));

		llCallDay = (LinearLayout) view.findViewById(R.id.llCallDay);
		
		ddlState = (Spinner) view.findViewById(R.id.ddlState);
		ddlCity = (Spinner) view.findViewById(R.id.ddlCity);
		ddlLocation = (Spinner) view.findViewById(R.id.ddlLocation);
		ddlCustomerType = (Spinner) view.findViewById(R.id.ddlCustomerType);
		ddlCallDay = (Spinner) view.findViewById(R.id.ddlCallDay);

		// Throws ClassCastException if the host activity is not an AddUpdateCustomer.
		myActivity = (AddUpdateCustomer) getActivity();
		// A fragment recreated by the system gets no tracker through the constructor and takes
		// the screen's, the one the pager adapter hands over.
		if (gps == null)
			gps = myActivity.gps;

		dbHelper = new DatabaseHelper(context);
		UserId = dbHelper.employees_getLoginUserId();
		// parseInt throws NumberFormatException if the stored branch setting is not a whole
		// number, and the view is then not created.
		BranchId = Integer.parseInt(dbHelper.Settings_GetValue("Branches"));
		// A missing "Value" extra makes the toString call throw a NullPointerException.
		operationMode = getActivity().getIntent().getStringExtra("Value")
				.toString();

		selectCustomerId = Integer.parseInt(dbHelper
				.Settings_GetValue("ConsumerId"));
		
		// The call day row is shown only when this configuration value is exactly "1".
		isProspectWeekdays = dbHelper.configuration_GetNumeriValue(
				"ProspectWeakdays");
		
		if (isProspectWeekdays.equals("1")) {
			llCallDay.setVisibility(View.VISIBLE);
		} else {
			llCallDay.setVisibility(View.GONE);
		}
		

		// A zero latitude from the activity counts as no position, so the tracker's position is
		// used instead; Load_Address runs before the spinners load because they preselect state
		// and city by the names it finds.
		if (myActivity.getMylat() != 0) {
			latitude = myActivity.getMylat();
			longitude = myActivity.getMylong();
			Load_Address(latitude, longitude);
		} else {
			latitude = gps.getLatitude();
			longitude = gps.getLongitude();
			Load_Address(latitude, longitude);
		}
		
		
		// When the cursor has a row, its stored values replace the geocoded address text and set
		// the spinners.
		Load_CustomerDetails();

		// For View Mode Disable All Control With Out Save Button
		if (operationMode.equals("AddMode")) {
			Load_StateSpinner();
			Load_CitySpinner();
			Load_LocationSpinner();
			Load_CutomerTypeSpinner();
			Load_CallDaySpinner();
			unixTime = System.currentTimeMillis() / 1000L;
			txtCustomerNumber.setText("P" + String.valueOf(unixTime));
			txtCustomerNumber.setKeyListener(null);
			
		} else if (operationMode.equals("ViewMode")) {
			btSave.setVisibility(View.GONE);
			btClear.setVisibility(View.GONE);
			txtCustomerNumber.setKeyListener(null);
			txtName.setKeyListener(null);
			txtEmail.setKeyListener(null);
			txtInvoiceName.setKeyListener(null);
			txtTin.setKeyListener(null);
			txtAdd1.setKeyListener(null);
			txtAdd2.setKeyListener(null);
			txtLeftStreet.setKeyListener(null);
			txtRightStreet.setKeyListener(null);
			txtAdd2.setKeyListener(null);
			txtAdd2.setKeyListener(null);
			txtTelephone.setKeyListener(null);
			txtCellphone.setKeyListener(null);
			ddlState.setEnabled(false);
			ddlCity.setEnabled(false);
			ddlLocation.setEnabled(false);
			ddlCustomerType.setEnabled(false);
			ddlCallDay.setEnabled(false);
		} else if (operationMode.equals("EditMode")) {
			Load_CustomerDetails();
			txtCustomerNumber.setKeyListener(null);
		}

		Calendar c = Calendar.getInstance();
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The saved ModifiedDate comes from Date, and so does CreatedDate for a new customer.
		Date = df1.format(c.getTime());
		// For a new customer uniqueId joins the next customer id, "P", the epoch seconds,
		// BranchId, UserId and Date; for example id 15, seconds 1234567890, branch 2 and user 7
		// give "15P123456789027" followed by the Date text.
		if (selectCustomerId == 0) {
			int cId = dbHelper.customers_GetNewCustomerId();
			unixTime = System.currentTimeMillis() / 1000L;
			uniqueId = String.valueOf(cId) + "P" + String.valueOf(unixTime)
					+ BranchId + UserId + Date;
		} else {
			selectCustomerId = selectCustomerId;
		}

		btSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				save_customer();
			}
		});

		// Clear empties the form, then gives a fresh customer number and geocodes the position
		// again so the address fields are refilled.
		btClear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clear();
				unixTime = System.currentTimeMillis() / 1000L;
				txtCustomerNumber.setText("P" + String.valueOf(unixTime));

				if (myActivity.getMylat() != 0) {
					latitude = myActivity.getMylat();
					longitude = myActivity.getMylong();
					Load_Address(latitude, longitude);
				} else {
					latitude = gps.getLatitude();
					longitude = gps.getLongitude();
					Load_Address(latitude, longitude);
				}

			}
		});

		// Changing the state reloads the cities; setting the new city adapter fires the city
		// listener, which reloads the locations, so one state change cascades down two levels.
		ddlState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				Load_CitySpinner();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});

		ddlCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				Load_LocationSpinner();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});

		// The evidence button stays hidden unless this configuration value is "1".
		String isDisplayEvidenceProspect = dbHelper
				.configuration_GetNumeriValue("DisplayEvidenceProspect");
		btEvidence.setVisibility(View.GONE);

		if (isDisplayEvidenceProspect.equals("1")) {
			btEvidence.setVisibility(View.VISIBLE);
		}

		// The camera screen gets uniqueId as objectId, the customer id as text ("0" for a new
		// customer) and the type "prospect".
		btEvidence.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Intent theIntent = new Intent(context,
						MyCameraActivity.class);
				theIntent.putExtra("objectId", uniqueId);
				theIntent.putExtra("customerId",
						String.valueOf(selectCustomerId));
				theIntent.putExtra("type", "prospect");
				startActivity(theIntent);
			}
		});
		txtCustomerNumber.requestFocus();
		return view;
	}

	/**
	 * Fills the form from every row returned for selectCustomerId, so with several rows the last
	 * one wins. The order matters: the state list must be loaded and selected before cities are
	 * loaded for that state, and the cities before the locations.
	 */
	private void Load_CustomerDetails() {
		Cursor c = dbHelper.customer_getAllDetails(selectCustomerId);

		if (c.moveToFirst()) {
			do {
				uniqueId = c
						.getString(c.getColumnIndex("UniqueId"));
				CreatedDate = c.getString(c.getColumnIndex("CreatedDate"));
				txtCustomerNumber.setText(c.getString(c
						.getColumnIndex("CustomerNumber")));
				txtName.setText(c.getString(c.getColumnIndex("Name")));
				txtInvoiceName.setText(c.getString(c
						.getColumnIndex("InvoiceName")));
				txtTin.setText(c.getString(c.getColumnIndex("TIN")));
				txtEmail.setText(c.getString(c.getColumnIndex("Email")));
				txtAdd1.setText(c.getString(c.getColumnIndex("Address1")));
				txtAdd2.setText(c.getString(c.getColumnIndex("Address2")));
				txtLeftStreet.setText(c.getString(c
						.getColumnIndex("LeftStreet")));
				txtRightStreet.setText(c.getString(c
						.getColumnIndex("RightStreet")));
				txtTelephone.setText(c.getString(c.getColumnIndex("Telephone")));
				txtCellphone.setText(c.getString(c.getColumnIndex("Cellphone")));
				Load_StateSpinner();
				Load_CutomerTypeSpinner();
				Utilities.setSpinnerItemById(ddlState, c.getInt(c
						.getColumnIndex("StateId")));				
				Load_CitySpinner();
				cityId = c.getInt(c.getColumnIndex("CityId"));
				Utilities.setSpinnerItemById(ddlCity, cityId);
				Load_LocationSpinner();
				locationId = c.getInt(c.getColumnIndex("LocationId"));
				Utilities.setSpinnerItemById(ddlLocation, locationId);
				
				Utilities.setSpinnerItemById(ddlCustomerType,
						c.getInt(c.getColumnIndex("CustomerTypeId")));
				Load_CallDaySpinner();
				callDayId = c.getInt(c.getColumnIndex("CallDay"));
				// Selecting by position works because Load_CallDaySpinner puts the item with id n
				// at position n, for n from 0 to 7.
				ddlCallDay.setSelection(callDayId);
				
				// Reapply city and location once the dependent spinners have reloaded
				Handler handler = new Handler();
				// Selection callbacks run only after this method returns, and they reload the city
				// and location lists, which drops the selections made above; the runnable sets the
				// cached ids again 2000 ms later on the UI thread.
				handler.postDelayed(new Runnable()
				{
					@Override
					public void run() {		
						Utilities.setSpinnerItemById(ddlCity, cityId);
						Utilities.setSpinnerItemById(ddlLocation, locationId);
					}
				}, 2000);
			} while (c.moveToNext());
			c.close();
		}
	}

	/**
	 * Loads every state from the database and preselects the geocoded state name; any failure is
	 * shown as a dialog with the exception text.
	 */
	private void Load_StateSpinner() {
		dbHelper = new DatabaseHelper(context);
		try {
			List<SpinnerObject> lables = dbHelper.get_AllStates();

			ArrayAdapter<SpinnerObject> dataAdapter;

			dataAdapter = new ArrayAdapter<SpinnerObject>(context,
					android.R.layout.simple_spinner_item, lables);

			dataAdapter
					.setDropDownViewResource(R.layout.spinner_dropdown_item);
			ddlState.setAdapter(dataAdapter);
			Utilities.setSpinnerItemByValue(ddlState, gspState);

		} catch (Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(context);
			b.setMessage(ex.toString());
			b.show();
		}
	}

	/**
	 * Loads cities for the selected state and preselects the geocoded city name; with no state
	 * selected, getSelectedItem returns null and the exception ends up in the error dialog.
	 */
	private void Load_CitySpinner() {

		try {
			long stateId = (((SpinnerObject) ddlState.getSelectedItem())
					.getId());
			List<SpinnerObject> city = dbHelper
					.get_AllCitiesByStateId(stateId);

			ArrayAdapter<SpinnerObject> dataAdapter;

			dataAdapter = new ArrayAdapter<SpinnerObject>(context,
					android.R.layout.simple_spinner_item, city);

			dataAdapter
					.setDropDownViewResource(R.layout.spinner_dropdown_item);
			ddlCity.setAdapter(dataAdapter);
			Utilities.setSpinnerItemByValue(ddlCity, gspCity);

		} catch (Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(context);
			b.setMessage(ex.toString());
			b.show();
		}
	}

	/**
	 * Loads locations for the selected city; unlike the state and city spinners there is no
	 * preselection by name.
	 */
	private void Load_LocationSpinner() {
		dbHelper = new DatabaseHelper(context);
		try {
			int cityId = (((SpinnerObject) ddlCity.getSelectedItem())
					.getId());
			List<SpinnerObject> location = dbHelper
					.get_AllLocationsByCityId(cityId);
			ArrayAdapter<SpinnerObject> dataAdapter;

			dataAdapter = new ArrayAdapter<SpinnerObject>(context,
					android.R.layout.simple_spinner_item, location);

			dataAdapter
					.setDropDownViewResource(R.layout.spinner_dropdown_item);
			ddlLocation.setAdapter(dataAdapter);

		} catch (Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(context);
			b.setMessage(ex.toString());
			b.show();
		}
	}

	private void Load_CutomerTypeSpinner() {
		dbHelper = new DatabaseHelper(context);
		try {
			List<SpinnerObject> location = dbHelper
					.get_AllCustomertypes();
			ArrayAdapter<SpinnerObject> dataAdapter;

			dataAdapter = new ArrayAdapter<SpinnerObject>(context,
					android.R.layout.simple_spinner_item, location);

			dataAdapter
					.setDropDownViewResource(R.layout.spinner_dropdown_item);
			ddlCustomerType.setAdapter(dataAdapter);

		} catch (Exception ex) {
			AlertDialog.Builder b = new AlertDialog.Builder(context);
			b.setMessage(ex.toString());
			b.show();
		}
	}
	
	/**
	 * Builds a fixed list where position n has id n: 0 is the translated "Select", 1 is SUN and so
	 * on up to 7 for SAT; the saved CallDay is this id.
	 */
	private void Load_CallDaySpinner() {
		ArrayList<objCallDay> callDayList = new ArrayList<objCallDay>();
		
		callDayList.add(new objCallDay(0, cm.GetTranslation(context, "Select")));
		callDayList.add(new objCallDay(1, "SUN"));
		callDayList.add(new objCallDay(2, "MON"));
		callDayList.add(new objCallDay(3, "TUE"));
		callDayList.add(new objCallDay(4, "WED"));
		callDayList.add(new objCallDay(5, "THU"));
		callDayList.add(new objCallDay(6, "FRI"));
		callDayList.add(new objCallDay(7, "SAT"));
		
		ArrayAdapter<objCallDay> adapter = new ArrayAdapter<objCallDay>(
				context, android.R.layout.simple_spinner_dropdown_item,
				callDayList);

		ddlCallDay.setAdapter(adapter);
	}

	/**
	 * Collects the names of the missing required fields into one message. With both empty it
	 * builds the header, then "Customer Number,\r\nAddress 1,\r\n", and trimLastCommo cuts that
	 * down to end at "Address 1".
	 */
	private void save_customer() {

		try {
			objCustomers ob = new objCustomers();
			String errorMessage = cm.GetTranslation(context,
					"Following Field(s) are Mandatory..") + "\r\n";
			boolean isSave = true;

			if (txtCustomerNumber.getText().toString().trim().equals("")) {
				errorMessage += cm.GetTranslation(context, "Customer Number")
						+ "," + "\r\n";
				isSave = false;
			}

			if (txtAdd1.getText().toString().trim().equals("")) {
				errorMessage += cm.GetTranslation(context, "Address 1")
						+ "," + "\r\n";
				isSave = false;
			}
			
			// Read before validation; if the spinner has no adapter, Day is null and the later
			// getId call makes the catch block report "Save Failed".
			objCallDay Day = (objCallDay) ddlCallDay.getSelectedItem();

			if (isSave) {

				boolean isInsert = false;
				// A new id is taken from the database only for an insert; isInsert then chooses
				// insert or update and which creation date is stored.
				if (selectCustomerId == 0) {
					ob.Id = dbHelper.customers_GetNewCustomerId();
					isInsert = true;
				} else {
					ob.Id = selectCustomerId;
				}

				if (myActivity.getMylat() != 0) {
					latitude = myActivity.getMylat();
					longitude = myActivity.getMylong();
				}

				ob.CustomerNumber = txtCustomerNumber.getText().toString();
				ob.Name = txtName.getText().toString();
				ob.Email = txtEmail.getText().toString();
				ob.InvoiceName = txtInvoiceName.getText().toString();
				ob.TIN = txtTin.getText().toString();
				ob.Address1 = txtAdd1.getText().toString();
				ob.Address2 = txtAdd2.getText().toString();
				ob.LeftStreet = txtLeftStreet.getText().toString();
				ob.RightStreet = txtRightStreet.getText().toString();
				// The stored coordinates always come from the GPS tracker, whichever source filled
				// the address fields.
				ob.Latitude = Double.toString(gps.getLatitude());
				ob.Longitude = Double.toString(gps.getLongitude());
				ob.IsActive = 1;

				// If any of these spinners has no selected item, the null cast throws and the
				// catch block shows "Save Failed".
				ob.StateId = ((SpinnerObject) ddlState.getSelectedItem()).getId();
				ob.CityId = ((SpinnerObject) ddlCity.getSelectedItem()).getId();
				ob.LocationId = ((SpinnerObject) ddlLocation.getSelectedItem()).getId();

				ob.BranchId = BranchId;
				ob.CustomerTypeId = ((SpinnerObject) ddlCustomerType
						.getSelectedItem()).getId();

				// Classification, price list and product list come from the rows marked default in
				// the database.
				ob.CustomerClassificationId = dbHelper
						.get_CusotmerClassificationIdByIsDefault();
				ob.PriceListId = dbHelper.get_pricelistsIdByIsDefault(); 
				ob.IsCredit = 0;
				ob.CreditLimit = 0.0;
				ob.AccountBalance = 0.0; 
				ob.IsProspect = 1; 
				ob.IsPOMandatory = 0; 
				ob.UniqueId = uniqueId;
				ob.CreatedBy = UserId;
				// An update keeps the stored creation date and only ModifiedDate takes the time of
				// this view's creation.
				ob.CreatedDate = isInsert ? Date : CreatedDate;
				ob.ModifiedBy = UserId;
				ob.ModifiedDate = Date;
				ob.IsSync = 0; 
				ob.IsPriority = 0;
				ob.DiscountListId = 0; 
				ob.IsSignatureMandatory = 0; 
				ob.ProductListsId = dbHelper.get_productlistsIdByIsDefault(); 
				ob.IsContactMandatory = 0; 
				ob.IsTop10Enabled = 0; 
				ob.IsEarlyOrderEnabled = 0; 
				ob.IsPriorityEnabled = 0; 
				ob.IsCreatedOrderEnabled = 0; 
				ob.IsPickingOrderEnabled = 0; 
				ob.IsNoSalesEnabled = 0; 
				ob.IsGeneralOrderEnabled = 0; 
				ob.PoIsNumeric = 0; 
				ob.FlexDiscountId = 0; 
				ob.DiscountsGeneralId = 0; 
				ob.BranchesProducts = ""; 
				ob.ParentCustomerId = 0; 
				ob.Telephone = ""; 
				ob.Cellphone = ""; 
				ob.ChannelId = 0; 
				ob.BannerId = 0; 
				ob.Top10Id = 0; 
				ob.IsServiceCustomer = 0; 
				ob.TaxListId = 0; 
				ob.Capacity1Min = 0; 
				ob.Capacity1Max = 0; 
				ob.Capacity2Min = 0; 
				ob.Capacity2Max = 0; 
				ob.Capacity3Min = 0; 
				ob.Capacity3Max = 0; 
				ob.IsMutipleAddresses = 0; 
				ob.DayOffSet = 7; 

				ob.Telephone = txtTelephone.getText().toString(); 
				ob.Cellphone = txtCellphone.getText().toString(); 
				ob.CallDay = Day.getId(); 
				ob.DefaultPaymentTypeId = 1;

				// A result greater than zero counts as success; any other value shows "Save
				// Failed".
				long id = dbHelper.customers_InsertUpdateRow(ob, isInsert);

				if (id > 0) {
					Toast.makeText(
							context,
							cm.GetTranslation(context,
									"Save Successfully"),
							Toast.LENGTH_SHORT).show();

					// For Clear IsSelected = 1 in customers Table
					dbHelper.customers_ClearIsSelect();

					// Resetting the id means a second save from this same view inserts a new row
					// instead of updating this one.
					selectCustomerId = 0;
					clear();
					if (operationMode.equals("EditMode")
							|| operationMode.equals("AddMode")) {
						// Only in add and edit mode the tracker is stopped and the customer list
						// opens; the sync below still runs afterwards, using uniqueId, which
						// clear() does not reset.
						turnGPSOff();
						startGraphActivity(AllCustomerNew.class);
					}
					Log.e("DSD", "Sync Prospect Customers");
					SyncProspectCustomers sync = new SyncProspectCustomers();
					sync.SyncProspectCustomers(context, uniqueId);
										
				} else {
					cm.msbox(context, "DSD",
							cm.GetTranslation(context, "Save Failed"));
				}

			} else {
				cm.msbox(context, "DSD", trimLastCommo(errorMessage));
			}

		} catch (Exception e) {
			cm.msbox(context, "DSD",
					cm.GetTranslation(context, "Save Failed"));
		}
	}

	/**
	 * Opens the given activity with the extra "Home_Intent" set to "Home", and closes the host
	 * activity when Config reports that processes should be ended.
	 */
	private void startGraphActivity(Class<? extends Activity> activity) {
		Intent intent = new Intent(context, activity);
		intent.putExtra("Home_Intent", "Home");
		startActivity(intent);
		if (new Config().GetProcessKill()) {
			getActivity().finish();
		}
	}

	/**
	 * Removes at most one '\n', then one '\r', then one ',' from the end, in that order; "A,\r\n"
	 * becomes "A", but "A\r\n," only loses the comma and stays "A\r\n".
	 */
	public String trimLastCommo(String str) {
		if (str != null && str.length() > 0 && str.charAt(str.length() - 1) == '\n') {
			str = str.substring(0, str.length()-1);
		}
		if (str != null && str.length() > 0 && str.charAt(str.length() - 1) == '\r') {
			str = str.substring(0, str.length()-1);
		}
		if (str != null && str.length() > 0 && str.charAt(str.length() - 1) == ',') {
			str = str.substring(0, str.length()-1);
		}
		return str;
	}

	/**
	 * Empties the text fields and moves the four data spinners to their first item; the call day
	 * spinner keeps its selection.
	 */
	private void clear() {
		txtCustomerNumber.setText("");
		txtName.setText("");
		txtEmail.setText("");
		txtInvoiceName.setText("");
		txtTin.setText("");
		txtAdd1.setText("");
		txtAdd2.setText("");
		txtLeftStreet.setText("");
		txtRightStreet.setText("");
		txtTelephone.setText("");
		txtCellphone.setText("");
		ddlState.setSelection(0);
		ddlCity.setSelection(0);
		ddlLocation.setSelection(0);
		ddlCustomerType.setSelection(0);
	}

	/**
	 * Works only with spinners whose items are Cursor rows with an "_id" column, and with several
	 * matches it selects the last one.
	 */
	public void setSpinnerItemById(Spinner spinner, long _id) {
		final int spinnerCount = spinner.getCount();
		for (int i = 0; i < spinnerCount; i++) {
			final Cursor value = (Cursor) spinner.getItemAtPosition(i);
			final long id = value.getLong(value.getColumnIndex("_id"));
			if (id == _id) {
				spinner.setSelection(i);
			}
		}
	}
	
	/**
	 * On API 19 and above the tracker is told to stop; below that a GPS_ENABLED_CHANGE broadcast
	 * with enabled false is sent instead. In both cases this fragment then drops its tracker
	 * reference.
	 */
	private void turnGPSOff() {
		try {
			if (Build.VERSION.SDK_INT >= 19) {			
				gps.stopUsingGPS();			
			} else {
				final Intent intent = new Intent(
						"android.location.GPS_ENABLED_CHANGE");
				intent.putExtra("enabled", false);
				getActivity().sendBroadcast(intent);
			}
			
			gps = null;
			
		}catch(Exception ex) {
			cm.msbox(context, "DSD", "exception: " + ex.getMessage());
		}
	}
	
	/**
	 * Uses the first geocoder result. Its first address line is split on commas: part 0 goes to
	 * Address 1, part 1 to Address 2, part 3 to Right Street and part 4 to Left Street, and part 2
	 * is not used. For example, "A, B, C, D, E" gives "A", " B", " D" and " E", with leading
	 * spaces kept.
	 */
	private void Load_Address(double Latitude, double Longitude) {

		Geocoder geocoder = new Geocoder(context, Locale.getDefault());
		try {

			List<Address> addressList = geocoder.getFromLocation(Latitude,
					Longitude, 1); // 1 represents max location result to
									// returned, by documents it recommended
									// 1 to 5

			if (addressList != null && addressList.size() > 0) {
				Address address = addressList.get(0);
				String addre = address.getAddressLine(0);
				// Locality and admin area are kept for the city and state spinners to preselect by
				// name.
				gspCity = address.getLocality(); 			
				gspState = address.getAdminArea(); 			
				address.getPostalCode();

				String[] address1 = addre.split(",");
				if (address1.length > 0) {
					txtAdd1.setText(address1[0]);
				}

				if (address1.length > 1) {
					txtAdd2.setText(address1[1]);
				}

				if (address1.length > 3) {
					txtRightStreet.setText(address1[3]);
				}

				if (address1.length > 4) {
					txtLeftStreet.setText(address1[4]);
				}

			}
		} catch (IOException e) {
			// On an IOException the address fields and the names keep their earlier values.
			e.printStackTrace();
		}
	}
}
