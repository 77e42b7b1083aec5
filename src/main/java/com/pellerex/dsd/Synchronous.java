/*
 * Runs a full two-way sync for the logged-in rep. onCreate reads the caller's Value and the
 * branch, route and user ids, builds the ordered list of tables and starts SyncAll. SyncAll
 * uploads the pending rows, then replaces each table in turn with the server's rows through
 * download, and reports progress to the bar and the status text through onProgressUpdate. The
 * triggers are then created again and the login flag is set. On success it moves on at once; on
 * failure it shows Close, and Close leads to the same screen but without "SyncSuccess".
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.dsd.database_helper.*;
import com.pellerex.objects.*;
import com.pellerex.services.SfaAutoSyncServices;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * The full sync: uploads what is pending (the rows SfaAutoSyncServices uploads, and the unsynced rows of
 * contacts, assets, assethistory and invoices), then replaces each
 * table below with the server's rows for this branch, route and rep, and creates the triggers again.
 * The extra "Value" says who started it: "NewUser" and "ManualSync" go on to Home, "SuperAdmin" back to
 * Admin_Setting, "ForceSuperAdmin" back to Login; with Value "SyncSuccess" when the sync worked, else
 * (the failure shown, Close pressed) without it.
 */
public class Synchronous extends Activity {

	private static final String TAG = "DSD";
	final Context context = this;
	DatabaseHelper dbHelper;
	CommonFunction cm = new CommonFunction();
	TextView tvSyncStatus;
	ProgressBar pbSync;
	Button btSyncClose;
	/**
	 * Value comes from the starting intent and picks the next screen; IntentValue is sent on to
	 * that screen and becomes "SyncSuccess" only when the sync worked.
	 */
	String Value = "", IntentValue = "";
	/**
	 * Sent as the branch, route and rep of every table request.
	 */
	int BranchId = 0, RouteId = 0, UserId = 0;
	/**
	 * Filled by Load_Tables before SyncAll starts, and downloaded in this order.
	 */
	List<SyncTable> tables = new ArrayList<SyncTable>();

	// A table on the server and on the phone, the obj class its rows parse into, and the
	// DatabaseHelper call that drops and recreates it.
	private static class SyncTable {
		/**
		 * Name is used both as the server's table name and as the local table name.
		 */
		String Name;
		/**
		 * The row class Gson parses the JSON array into.
		 */
		Class<?> Type;
		/**
		 * Run after the rows have parsed and before they are inserted, so a table is emptied only
		 * once its download has parsed.
		 */
		Runnable Truncate;

		SyncTable(String name, Class<?> type, Runnable truncate) {
			Name = name;
			Type = type;
			Truncate = truncate;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_synchronous);

		dbHelper = new DatabaseHelper(this);
		tvSyncStatus = (TextView) findViewById(R.id.tvSyncStatus);
		pbSync = (ProgressBar) findViewById(R.id.pbSync);
		btSyncClose = (Button) findViewById(R.id.btSyncClose);
		((TextView) findViewById(R.id.tvSyncHeader)).setText(cm.GetTranslation(context, "Synchronous"));
		btSyncClose.setText(cm.GetTranslation(context, "Close"));
		btSyncClose.setVisibility(View.GONE);
		btSyncClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goOn();
			}
		});

		// Without the extra, Value stays "" and goOn goes to Home.
		if (getIntent().hasExtra("Value"))
			Value = getIntent().getStringExtra("Value");
		// Both settings must hold integers, otherwise parseInt throws before any sync starts.
		BranchId = Integer.parseInt(dbHelper.Settings_GetValue("Branches"));
		RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		UserId = dbHelper.employees_getLoginUserId();

		// Has to run before execute, because SyncAll walks tables from a background thread.
		Load_Tables();
		new SyncAll().execute();
	}

	private void Load_Tables() {
		final DatabaseHelper h = dbHelper;
		// Each method reference is bound to this helper, and each "new X(context)::m" creates its
		// table object now, when the list is built, not when the truncate runs.
		add("branches", objBranches.class, h::branches_Truncate);
		add("routetypes", objRoutetypes.class, h::routetypes_Truncate);
		add("routes", objRoutes.class, h::routes_Truncate);
		add("routeuser", objRouteuser.class, h::routeuser_Truncate);
		add("roles", objRoles.class, h::roles_Truncate);
		add("employees", objEmployees.class, h::employees_Truncate);
		add("devices", objDevices.class, h::devices_Truncate);
		add("configuration", objConfiguration.class, h::configuration_Truncate);
		add("DynamicMenus", objDynamicMenus.class, h::dynamicMenus_Truncate);
		add("language", objLanguage.class, h::lang_Truncate);
		// These three tables have no DatabaseHelper truncate, so recreate drops and creates them
		// with the stored create query.
		add("productlines", objProductlines.class, () -> recreate("productlines", ConstantsDatabaseQry.TABLE_PRODUCTLINES));
		add("productcategories", objProductcategories.class, () -> recreate("productcategories", ConstantsDatabaseQry.TABLE_PRODUCTCATEGORIES));
		add("productbrands", objProductbrands.class, () -> recreate("productbrands", ConstantsDatabaseQry.TABLE_PRODUCTBRANDS));
		add("products", objProducts.class, h::products_Truncate);
		add("uom", clsUom.class, new UomTable(context)::uom_Truncate);
		add("packagingmaterials", objPackagingMaterials.class, h::packagingmaterials_Truncate);
		add("pricelists", objPricelists.class, h::pricelists_Truncate);
		add("pricelistsdetails", objPricelistsdetails.class, h::pricelistsdetails_Truncate);
		add("taxLists", objTaxLists.class, new TaxListsTable(context)::Truncate);
		add("taxListsDetails", objTaxListsDetails.class, new TaxListsDetailsTable(context)::Truncate);
		add("states", objStates.class, h::states_Truncate);
		add("cities", objCities.class, h::cities_Truncate);
		add("locations", objLocations.class, h::locations_Truncate);
		add("customertypes", objCustomertypes.class, h::customertypes_Truncate);
		add("customerclassification", objCustomerclassification.class, h::customerclassification_Truncate);
		add("customers", objCustomers.class, h::customers_Truncate);
		add("contacts", objContacts.class, new ContactsTable(context)::contacts_Truncate);
		add("addresses", objAddress.class, new AdderssesTable(context)::addresses_Truncate);
		add("calls", objCalls.class, h::calls_Truncate);
		add("catalogue", objCatalogue.class, h::catalogue_Truncate);
		add("returnCodesCatalogue", objReturnCodesCatalogue.class, h::returnCodesCatalogue_Truncate);
		add("returntypes", objReturnTypes.class, h::returntypes_Truncate);
		add("deliverychangereasonoptions", objDeliverychangereasonoptions.class, h::deliveryChangeReasonOptions_Truncate);
		add("noscanningreasonoptions", objNoscanningreasonoptions.class, h::noscanningreasonoptions_Truncate);
		add("noscanningassetsoptions", objNoscanningassetsoptions.class, new NoScanningAssetsOptionTable(context)::Truncate);
		add("PaymentTypes", objPaymentTypes.class, h::paymentTypes_Truncate);
		add("customerspaymentstypes", objCustomersPaymentsTypes.class, h::customersPaymentsTypes_Truncate);
		add("expensetypes", objExpenseTypes.class, h::expensetypes_Truncate);
		add("banks", objBanks.class, h::banks_Truncate);
		add("kpis", objKpis.class, h::kpis_Truncate);
		add("targets", objTargets.class, h::targets_Truncate);
		add("salestargets", objSalesTargets.class, new SalesTargets(context)::truncate);
		add("top10", objTop10.class, h::top10_Truncate);
		add("top10details", objTop10Details.class, h::top10details_Truncate);
		add("productgroups", objProductGroups.class, h::productgroups_Truncate);
		add("productgroupsproduct", objProductGroupsProduct.class, new ProductGroupsProductTable(context)::productgroupsproduct_Truncate);
		add("productlists", objProductLists.class, new ProductLists_Table(context)::productLists_Truncate);
		add("productlistsdetails", objProductListsDetails.class, new ProductListsDetails_Table(context)::productListsDetails_Truncate);
		add("promos", objPromos.class, new PromosTable(context)::Truncate);
		add("promoswhere", objPromosWhere.class, h::promoswhere_Truncate);
		add("promospreconditions", objPromosPreconditions.class, new PromosPreconditionsTable(context)::promospreconditions_Truncate);
		add("promosbonus", objPromosBonus.class, new PromosBonusTable(context)::promosbonus_Truncate);
		add("promoscombos", objPromosCombos.class, new PromosCombosTable(context)::promoscombos_Truncate);
		add("promosprice", objPromosPrice.class, new PromosPriceTable(context)::promosprice_Truncate);
		add("promosdiscounts", objPromosDiscount.class, new PromosDiscountTable(context)::promosdiscounts_Truncate);
		add("promostypebycustomerproduct", clsPromostypebycustomerproduct.class, new PromostypebyCustomersproductTable(context)::promostypebycustomerproduct_Truncate);
		add("discountlists", objDiscountLists.class, new DiscountListsTable(context)::Truncate);
		add("discountlistdetails", objDiscountListDetails.class, new DiscountListDetailsTable(context)::Truncate);
		add("discountflex", objDiscountFlex.class, new DiscountFlexTable(context)::Truncate);
		add("discountflexdetails", objDiscountFlexDetails.class, new DiscountFlexDetailsTable(context)::Truncate);
		add("discountsgeneral", objDiscountsGeneral.class, new DiscountsGeneralTable(context)::Truncate);
		add("messages", objMessages.class, new Messages(context)::messages_Truncate);
		add("messagewhere", objMessageWhere.class, new MessageWhere(context)::messagewhere_Truncate);
		add("surveys", objSurveys.class, new SurveysTable(context)::Truncate);
		add("surveyswhere", objSurveysWhere.class, new SurveyswhereTable(context)::Truncate);
		add("surveyquestions", objSurveyQuestions.class, new SurveyQuestionsTable(context)::Truncate);
		add("surveyproducts", objSurveyProducts.class, new SurveyProductsTable(context)::Truncate);
		add("surveyassets", objSurveyAssets.class, new SurveyAssetsTable(context)::Truncate);
		add("invoices", clsInvoices.class, new InvoicesTable(context)::invoices_Truncate);
		add("invoicedetails", clsInvoiceDetails.class, new InvoiceDetails(context)::invoiceDetails_Truncate);
		add("assettypes", objAssetTypes.class, new AssetTypes(context)::assetTypes_Truncate);
		add("assetstatus", objAssetStatus.class, new AssetStatus(context)::assetStatus_Truncate);
		add("assets", objAssets.class, new com.pellerex.dsd.database_helper.Assets(context)::assets_Truncate);
		add("assethistory", objAssetHistory.class, new AssetHistory(context)::assetHistory_Truncate);
		add("ordertype", objOrderType.class, new OrderTypes(context)::ordertype_Truncate);
		add("orderstatus", objOrderStatus.class, new OrderStatus(context)::orderStatus_Truncate);
		add("evidencesclassification", objEvidencesClassification.class, new EvidencesClassificationTable(context)::Truncate);
		add("documents", objDocuments.class, new DocumentsTable(context)::Truncate);
		add("competitor", objCompetitor.class, new CompetitorTable(context)::Truncate);
		add("actiontypes", objActionTypes.class, () -> recreate("actiontypes", ConstantsDatabaseQry.TABLE_ACTION_TYPES));
		add("actionstatus", objActionStatus.class, () -> recreate("actionstatus", ConstantsDatabaseQry.TABLE_ACTION_STATUS));
		add("loginimages", objLoginImages.class, new LoginImage(context)::loginimage_Truncate);
		// The rows the upload sends come back as the server holds them.
		add("orders", objOrders.class, h::orders_Truncate);
		add("ordersdetails", objOrdersdetails.class, h::ordersdetails_Truncate);
		add("Credits", objCredits.class, h::credits_Truncate);
		add("CreditDetails", objCreditdetails.class, h::creditDetails_Truncate);
		add("returns", objReturns.class, h::Returns_Truncate);
		add("returnsdetails", objReturnsdetails.class, h::Returnsdetails_Truncate);
		add("payments", objPayments.class, h::payments_Truncate);
		add("nosalereason", objNosalereason.class, h::nosalereason_Truncate);
		add("noscanningreasonassets", objNoscanningreasonassets.class, new NoScanningReasonAssetsTable(context)::Truncate);
		add("routemoney", objRoutemoney.class, h::routemoney_Truncate);
		add("routeinventory", objRouteinventory.class, h::routeinventory_Truncate);
	}

	/**
	 * Adds to the end of tables, so the order of the add calls is the download order.
	 */
	private void add(String name, Class<?> type, Runnable truncate) {
		tables.add(new SyncTable(name, type, truncate));
	}

	// For the tables DatabaseHelper has no _Truncate for: the same drop and create.
	private void recreate(String name, String createQry) {
		// Runs the create query right after the drop, so afterwards the table exists but is empty.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS " + name);
		db.execSQL(createQry);
	}

	/**
	 * Sends the JSON as a url-encoded form field named "json" and returns the "msg" field of the
	 * JSON reply; a reply that is not JSON or has no msg throws.
	 */
	private String post(String url, String json) throws Exception {
		HttpClient httpClient = new DefaultHttpClient();
		// 100000 ms, that is 100 seconds, to connect; no read timeout is set.
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 100000);
		HttpPost httpPost = new HttpPost(url);
		StringEntity se = new StringEntity("json=" + URLEncoder.encode(json, "UTF-8"), "UTF-8");
		httpPost.addHeader("content-type", "application/x-www-form-urlencoded");
		httpPost.setEntity(se);
		HttpResponse response = httpClient.execute(httpPost);
		return new JSONObject(EntityUtils.toString(response.getEntity())).getString("msg");
	}

	/**
	 * Upload, then every table in order. The first table that fails stops the sync; the tables
	 * before it keep the server's rows. The triggers are created again at the end either way.
	 */
	private class SyncAll extends AsyncTask<Void, String, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			// Every upload and table address is built from this base.
			String Url = dbHelper.Settings_GetValue("Url");

			// Arguments are always (row index, last index, message); "" means leave that part as
			// it is.
			publishProgress("", "", cm.GetTranslation(context, "Start Upload"));
			try {
				SfaAutoSyncServices upload = new SfaAutoSyncServices();
				upload.dbHelper = dbHelper;
				// The content comes from SfaAutoSyncServices, with this screen's helper placed on
				// it first.
				JSONObject toSend = upload.getSyncHyperTableContent();
				// and the phone's own rows of the tables replaced below that the list above leaves out
				for (String name : new String[] { "contacts", "assets", "assethistory", "invoices" })
					toSend.put(name, upload.JSONArray_getResults("SELECT * FROM " + name + " WHERE IsSync IS NULL OR IsSync=0"));
				// Any msg other than "upload_success" stops the sync before a single table is
				// replaced.
				if (!post(Url + "uploadhyper.php", toSend.toString()).equals("upload_success")) {
					publishProgress("", "", "Error During tables upload.");
					return false;
				}
			} catch (Exception ex) {
				publishProgress("", "", "Error During tables upload.");
				Log.e(TAG, "Upload failed due to: " + ex);
				return false;
			}

			publishProgress("", "", cm.GetTranslation(context, "Start Download"));
			// Becomes false at the first failed table, and the loop then stops.
			boolean ok = true;
			for (SyncTable table : tables) {
				if (!download(Url, table)) {
					ok = false;
					break;
				}
			}
			// a dropped table took its triggers with it
			dbHelper.Tiggers();
			// The order-details triggers are created apart from the others.
			dbHelper.OrderDetailsTrigger();
			// employees came down again: the rep who logged in stays logged in
			if (UserId > 0)
				dbHelper.employees_UpdateIsLogin(UserId);
			return ok;
		}

		private boolean download(String Url, SyncTable table) {
			String tableName = table.Name;
			// Each table is requested on its own, with the name and the branch, route and rep ids
			// in the query string.
			String SERVER_URL = Url + "autosynchyper.php?action=table&name=" + tableName + "&branch=" + BranchId + "&route=" + RouteId + "&rep=" + UserId;
			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse response = httpclient.execute(new HttpPost(SERVER_URL));
				// Any status other than 200 fails the table before it is truncated.
				if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					publishProgress("", "", "[" + tableName + "] Server responded with status code");
					Log.e(TAG, "Server responded with status code: " + response.getStatusLine().getStatusCode());
					return false;
				}
				try {
					// Date fields in the JSON are parsed with this pattern.
					Gson gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a").create();
					// Array.newInstance(type, 0).getClass() yields the array class, for example
					// objBranches[], so Gson builds typed row objects that can be cast to
					// Object[].
					Object[] posts = (Object[]) gson.fromJson(new InputStreamReader(response.getEntity().getContent()),
							Array.newInstance(table.Type, 0).getClass());
					publishProgress("", "", "[" + tableName + "] Insert " + posts.length + " records into table");
					// Sends the last index; with 120 rows that is "119". With no rows it is -1,
					// which makes the maximum 0.
					publishProgress("", posts.length - 1 + "", "");

					// Any exception from here to the commit, including one from the truncate or
					// the insert, is reported as "Failed to parse JSON".
					table.Truncate.run();
					SQLiteDatabase db = dbHelper.getWritableDatabase();
					// A limit of "0" returns no rows but keeps the column names, which are used to
					// filter the fields.
					Cursor cur = db.query(tableName, null, null, null, null, null, null, "0");
					List<String> columns = new ArrayList<String>();
					for (String column : cur.getColumnNames())
						columns.add(column.toLowerCase());
					cur.close();

					// All rows of one table go in within one transaction.
					db.beginTransaction();
					try {
						int icnt = 0;
						for (Object ob : posts) {
							publishProgress(String.valueOf(icnt), "", "");
							icnt++;
							ContentValues cvalues = SfaAutoSyncServices.getContentValuesFromObject(ob);
							// obj fields the table has no column for (e.g. ordersdetails.CustomerId)
							for (String key : new ArrayList<String>(cvalues.keySet()))
								if (!columns.contains(key.toLowerCase()))
									cvalues.remove(key);
							// A row that fails to insert is only reported; the table still counts
							// as done.
							if (db.insert(tableName, null, cvalues) < 0)
								publishProgress("", "", "[" + tableName + "] Error Id -: " + cvalues.getAsString("Id"));
						}
						// Marked successful even when some inserts failed, so every row that did
						// insert is kept.
						db.setTransactionSuccessful();
					} finally {
						db.endTransaction();
					}
					publishProgress("", "", "Completed - " + tableName);
					return true;
				} catch (Exception ex) {
					publishProgress("", "", "[" + tableName + "] Failed to parse JSON");
					Log.e(TAG, "Failed to parse JSON due to: " + ex);
					return false;
				}
			} catch (Exception ex) {
				publishProgress("", "", "[" + tableName + "] Failed to send HTTP POST request");
				Log.e(TAG, "Failed to send HTTP POST request due to: " + ex);
				return false;
			}
		}

		// values: index of the row being written, last index of the table, a message line
		@Override
		protected void onProgressUpdate(String... values) {
			// Example: a last index of "119" sets the maximum to 120, and row index 119 moves the
			// bar to 120, that is full.
			if (!values[1].equals(""))
				pbSync.setMax(Integer.parseInt(values[1]) + 1);
			if (!values[0].equals(""))
				pbSync.setProgress(Integer.parseInt(values[0]) + 1);
			if (!values[2].equals(""))
				tvSyncStatus.append(values[2] + "\n");
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				// Clears the ForceAdminSync setting only after a forced admin sync that worked.
				if (Value.equals("ForceSuperAdmin"))
					dbHelper.Settings_UpdateValue("ForceAdminSync", "0");
				IntentValue = "SyncSuccess";
				goOn();
			} else {
				// The screen stays open with Close shown, and IntentValue stays "".
				tvSyncStatus.append("Sync Failed\n");
				btSyncClose.setVisibility(View.VISIBLE);
			}
		}
	}

	// Back to where the sync was asked for: the admin to Admin_Setting, a forced admin sync to
	// Login, a rep to Home (which opens SfaHomeActivity for an SFA route).
	private void goOn() {
		// Any Value other than the two admin ones, "" included, goes to Home.
		if (Value.equals("SuperAdmin"))
			startGraphActivity(Admin_Setting.class);
		else if (Value.equals("ForceSuperAdmin"))
			startGraphActivity(Login.class);
		else
			startGraphActivity(Home.class);
	}

	private void startGraphActivity(Class<? extends Activity> activity) {
		Intent intent = new Intent(this, activity);
		// Carries "SyncSuccess" only after a successful sync, otherwise "".
		intent.putExtra("Value", IntentValue);
		startActivity(intent);
		if (new Config().GetProcessKill()) {
			this.finish();
		}
	}
}
