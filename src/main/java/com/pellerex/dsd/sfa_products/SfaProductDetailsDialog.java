/*
 * Shows a product's details in a title-less dialog. When configuration enables it, the user can
 * also reveal the product's warehouse inventory and in-transit quantity fetched from the server.
 * onCreate sets translated labels, fills the detail fields and up to three images from the local
 * product record, and wires two buttons. The show-inventory button toggles the inventory panel
 * and, until one fetch has succeeded, starts getProductInventory. That AsyncTask posts to the
 * configured server URL, parses a JSON array, and writes the last entry's figures into the panel.
 * The click handler and the task share state through IsSyncSuccess, productInv, transitIn and
 * pdia.
 */
package com.pellerex.dsd.sfa_products;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.sfa_order.OrderUtilities;
import com.pellerex.dsd.sfa_order.ProductDetailsAdapter;
import com.pellerex.dsd.sfa_order.clsProductDetails;
import com.pellerex.objects.objOrdersdetails;
import com.pellerex.objects.objWarehouseinventory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class SfaProductDetailsDialog extends Dialog {

	private Context context;
	private long productId = 0;
	private long customerId = 0;

	private Button btClose, btShowInventory;
	DatabaseHelper dbHelper;
	/**
	 * Holds the configuration value read in onCreate. Only the exact string "1" makes the
	 * inventory button visible.
	 */
	String isShowProductInventoryDetails = "";
	/**
	 * Toggle state of the inventory panel. false means hidden, matching the GONE set in onCreate.
	 */
	boolean isShowInventory = false;
	private LinearLayout llInventory;

	private CommonFunction cm;

	private TextView txtDescription, txtName, txtSku, txtBarcode, txtBrand,
			txtCategory, txtLine, txtUom, txtInventory, txtProductTransit;

	public SfaProductDetailsDialog(Context context, long productId1) {
		super(context);
		this.context = context;
		productId = productId1;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sfaproduct_details_dialog);

		txtDescription = (TextView) findViewById(R.id.txtDescription);
		txtName = (TextView) findViewById(R.id.txtName);
		txtSku = (TextView) findViewById(R.id.txtSku);
		txtBarcode = (TextView) findViewById(R.id.txtBarcode);
		txtBrand = (TextView) findViewById(R.id.txtBrand);
		txtCategory = (TextView) findViewById(R.id.txtCategory);
		txtLine = (TextView) findViewById(R.id.txtLine);
		txtUom = (TextView) findViewById(R.id.txtUom);
		btClose = (Button) findViewById(R.id.btClose);
		btShowInventory = (Button) findViewById(R.id.btShowInventory);
		txtInventory = (TextView) findViewById(R.id.txtInventory);
		txtProductTransit = (TextView) findViewById(R.id.txtProductTransit);
		llInventory = (LinearLayout) findViewById(R.id.llInventory);
		LinearLayout layout = (LinearLayout) findViewById(R.id.image_container);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		dbHelper = new DatabaseHelper(context);
		cm = new CommonFunction();
		// Integer.parseInt runs outside the try block. A ConsumerId setting that is not a whole
		// number throws NumberFormatException, and onCreate stops before any detail field is
		// filled.
		customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));

		isShowProductInventoryDetails = dbHelper
				.configuration_GetNumeriValue("IsShowProductInventoryDetails");
		TextView txtName = (TextView) findViewById(R.id.txtName);
		TextView tvDescription = (TextView) findViewById(R.id.tvDescription);
		TextView tvSku = (TextView) findViewById(R.id.tvSku);
		TextView tvBarcode = (TextView) findViewById(R.id.tvBarcode);
		TextView tvBrand = (TextView) findViewById(R.id.tvBrand);
		TextView tvCategory = (TextView) findViewById(R.id.tvCategory);
		TextView tvLine = (TextView) findViewById(R.id.tvLine);
		TextView tvUom = (TextView) findViewById(R.id.tvUom);
		TextView tvHeaderInventory = (TextView) findViewById(R.id.tvHeaderInventory);
		TextView tvInventory = (TextView) findViewById(R.id.tvInventory);
		TextView tvProductTransit = (TextView) findViewById(R.id.tvProductTransit);

		txtName.setText(cm.GetTranslation(context, "OrderTicket_ProductName"));
		tvSku.setText(cm.GetTranslation(context, "SKU"));
		tvDescription.setText(cm.GetTranslation(context, "Description"));
		tvBarcode.setText(cm.GetTranslation(context, "Bar Code"));
		tvBrand.setText(cm.GetTranslation(context, "Brand"));
		tvCategory.setText(cm.GetTranslation(context, "Category"));
		tvLine.setText(cm.GetTranslation(context, "Line"));
		tvUom.setText(cm.GetTranslation(context, "Uom"));
		tvProductTransit.setText(cm
				.GetTranslation(context, "Product in Transit"));
		tvInventory.setText(cm.GetTranslation(context, "Inventory"));
		tvHeaderInventory.setText(cm.GetTranslation(context, "Inventory"));
		btClose.setText(cm.GetTranslation(context, "Close"));
		btShowInventory.setText(cm.GetTranslation(context, "Show Inventory"));

		// The panel starts hidden whether or not the button is shown.
		llInventory.setVisibility(View.GONE);

		if (isShowProductInventoryDetails.equals("1")) {
			btShowInventory.setVisibility(View.VISIBLE);
		} else {
			btShowInventory.setVisibility(View.GONE);
		}

		btShowInventory.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag flips before the fetch starts. On the first click, isShowInventory
				// becomes true, a fetch starts, and the panel shows at once with its earlier text
				// until onPostExecute fills in the numbers; the second click hides it. Because the
				// fetch is gated only on IsSyncSuccess, a click after a failed fetch starts a new
				// one even when it is hiding the panel.
				isShowInventory = !isShowInventory;

				if (!IsSyncSuccess) {
					getProductInventory getinv = new getProductInventory();
					getinv.execute();
				}

				if (isShowInventory) {
					llInventory.setVisibility(View.VISIBLE);
					btShowInventory.setText(cm.GetTranslation(context,
							"Hidden Inventory"));
				} else {
					llInventory.setVisibility(View.GONE);
					btShowInventory.setText(cm.GetTranslation(context,
							"Show Inventory"));
				}
			}
		});

		// Everything from the product lookup onward sits in one try block. An exception silently
		// leaves the later fields unset, while the close listener below is still attached.
		try {
			clsProductDetails ob = dbHelper.products_getproductDetails(productId);
			txtDescription.setText(ob.getDescription());
			txtName.setText(ob.getName());
			txtSku.setText(ob.getSku());
			txtBarcode.setText(ob.getBarcode());
			txtBrand.setText(ob.getBrand());
			txtCategory.setText(ob.getCategory());
			txtLine.setText(ob.getLine());
			txtUom.setText(ob.getUom());

			// Images 1 to 3 are handled in order, and null or empty arrays are skipped. Each shown
			// image is resized to 256 by 256 and given the shared 20-pixel margins and centre
			// gravity.
			for (int i = 0; i < 3; i++) {
				boolean isempty = true;
				Bitmap imgWidget = null;
				if (i == 0) {
					if (ob.getImage1() != null && ob.getImage1().length != 0) {
						isempty = false;
						imgWidget = BitmapFactory.decodeByteArray(
								ob.getImage1(), 0, ob.getImage1().length);
					}
				}
				if (i == 1) {
					if (ob.getImage2() != null && ob.getImage2().length != 0) {
						isempty = false;
						imgWidget = BitmapFactory.decodeByteArray(
								ob.getImage2(), 0, ob.getImage2().length);
					}
				}
				if (i == 2) {
					if (ob.getImage3() != null && ob.getImage3().length != 0) {
						isempty = false;
						imgWidget = BitmapFactory.decodeByteArray(
								ob.getImage3(), 0, ob.getImage3().length);
					}
				}
				if (!isempty) {
					layoutParams.setMargins(20, 20, 20, 20);
					layoutParams.gravity = Gravity.CENTER;
					ImageView imageView = new ImageView(context);
					imageView.setImageBitmap(OrderUtilities.resize(imgWidget,
							256, 256));
					imageView.setLayoutParams(layoutParams);
					layout.addView(imageView);
				}
			}

			ProductDetailsAdapter adapter;
			LinearLayoutManager mLayoutManager;

			List<objOrdersdetails> gridData = dbHelper
					.ordersdetails_getOrderQtyAmount(productId, customerId);
			adapter = new ProductDetailsAdapter(gridData, context);
			mLayoutManager = new LinearLayoutManager(context,
					LinearLayoutManager.HORIZONTAL, false);

		} catch (Exception ex) {

		}
		btClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	// ---------------------------------------------------------------------------------------------------------------------
	// Fetches the product's warehouse inventory and in-transit quantity from the server
	// ---------------------------------------------------------------------------------------------------------------------
	private double productInv = 0;
	/**
	 * productInv and transitIn are written by doInBackground on a worker thread and read by
	 * onPostExecute on the UI thread. AsyncTask makes the background writes visible there.
	 */
	private double transitIn = 0;
	private ProgressDialog pdia;
	/**
	 * Set true only after a full successful parse. Once it is true, later clicks only toggle the
	 * panel and show the figures already fetched.
	 */
	private boolean IsSyncSuccess = false;

	private class getProductInventory extends AsyncTask<Void, String, String> {
		private static final String TAG = "DSD";

		@Override
		protected void onPreExecute() {
			// Each run creates a new ProgressDialog and stores it in the shared field that
			// onProgressUpdate and onPostExecute use.
			pdia = new ProgressDialog(context);
			pdia.setMessage(cm.GetTranslation(context, "Loading") + "...");
			pdia.show();
			super.onPreExecute();
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		protected String doInBackground(Void... params) {
			String encData = null;
			HttpClient httpClient;
			HttpPost httpPost;
			String SERVER_URL = "";
			String devezTableName = "Devices";

			// The product id is appended to the query string. For example, productId 42 gives the
			// Url setting followed by "syncproductinv.php?table=warehouseinventory&pid=42".
			SERVER_URL = dbHelper.Settings_GetValue("Url")
					+ "syncproductinv.php?table="
					+ "warehouseinventory&pid="+productId ;

			try {
				httpClient = new DefaultHttpClient();
				httpPost = new HttpPost(SERVER_URL);
				HttpResponse response = httpClient.execute(httpPost);
				StatusLine statusLine = response.getStatusLine();

				if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = response.getEntity();
					InputStream content = entity.getContent();

					try {
						Reader reader = new InputStreamReader(content);

						GsonBuilder gsonBuilder = new GsonBuilder();
						// The date pattern applies to any Date fields Gson maps into
						// objWarehouseinventory. serializeNulls affects only output, not this
						// parse.
						gsonBuilder.setDateFormat("M/d/yy hh:mm a");
						Gson gson = gsonBuilder.serializeNulls().create();
						List<objWarehouseinventory> posts = Arrays.asList(gson
								.fromJson(reader, objWarehouseinventory[].class));

						// Each progress call passes three strings. onProgressUpdate reads only the
						// third and ignores it when empty, so the count sent in the second slot
						// never reaches the dialog.
						publishProgress(
								"",
								"",
								cm.GetTranslation(context, "Fetching data")
										+ "...");
						publishProgress("", String.valueOf(posts.size() - 1), "");

						// Each entry overwrites both figures, so with several entries only the
						// last one's values are shown. An empty array leaves the previous values,
						// which start at 0.
						for (objWarehouseinventory ob : posts) {
							productInv = ob.InventoryAvailable;
							transitIn = ob.InventoryTransitIn;
						}
						content.close();		
						publishProgress("", "",
								cm.GetTranslation(context, "Finished") + "...");

					} catch (Exception ex) {
						publishProgress("", "", "[" + devezTableName
								+ "] Failed to parse JSON");
						Log.e(TAG, "Failed to parse JSON due to: " + ex);
						// A parse failure returns before IsSyncSuccess is assigned, so the flag
						// keeps the value it had, and onPostExecute reports the download as failed
						// unless that value is already true.
						return null;
					}
					IsSyncSuccess = true;
				} else {
					publishProgress("", "", "[" + devezTableName
							+ "] Server responded with status code");
					Log.e(TAG, "Server responded with status code: "
							+ statusLine.getStatusCode());
					encData = null;
					IsSyncSuccess = false;
				}
			} catch (Exception ex) {
				publishProgress("", "", "[" + devezTableName
						+ "] Failed to send HTTP POST request");
				Log.e(TAG, "Failed to send HTTP POST request due to: " + ex);
				encData = null;
				IsSyncSuccess = false;
			}
			// encData is null on every path. onPostExecute decides the outcome from IsSyncSuccess,
			// not from this result.
			return encData;
		}

		@Override
		protected void onPostExecute(String result) {
			if(IsSyncSuccess){
				// String.valueOf on a double always shows a decimal part, so an inventory of 12
				// appears as "12.0".
				txtInventory.setText(String.valueOf(productInv));
				txtProductTransit.setText(String.valueOf(transitIn));
				Toast.makeText(context, cm.GetTranslation(context, "Download successfully"),
						Toast.LENGTH_LONG).show();
			}
			else{
				Toast.makeText(context, cm.GetTranslation(context, "Download failed"),
						Toast.LENGTH_LONG).show();
			}
			pdia.dismiss();
			
		}

		@Override
		protected void onProgressUpdate(String... values) {
			if (!values[2].equals("")) {
				pdia.setMessage(values[2]);
			}
		}
	}
}
