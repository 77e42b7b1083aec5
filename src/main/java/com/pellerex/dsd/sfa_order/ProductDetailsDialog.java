/*
 * Shows one product's stored details, up to three of its images and this customer's purchase
 * history from the local database in a dialog with no title bar. On request, it also fetches the
 * product's inventory figures from a server. onCreate sets the translated labels, fills the
 * fields, adds image views to image_container and binds a horizontal history list. The
 * show-inventory button appears only when the configuration value IsShowProductInventoryDetails is
 * "1". Each press toggles the inventory panel and, until one fetch has succeeded, starts
 * getProductInventory, which writes productInv, transitIn and IsSyncSuccess on its background
 * thread; onPostExecute then copies the figures into the inventory views and closes the progress
 * dialog that onPreExecute opened.
 */
package com.pellerex.dsd.sfa_order;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class ProductDetailsDialog extends Dialog {
	private TextView txtName, txtDescription, txtSku, txtBarcode, txtBrand, txtCategory, txtLine, txtUom, txtInventory, txtProductTransit;
	private Button btClose, btShowInventory;
	private Context context;
	private RecyclerView lvHistoryOrders;
	private ProgressDialog pdia;
	DatabaseHelper dbHelper;
	private LinearLayout llInventory;
	/**
	 * Set by the constructor; used both for the local queries and as the pid parameter of the
	 * inventory request.
	 */
	private long productId = 0;
	/**
	 * Read from the "ConsumerId" setting in onCreate with Integer.parseInt; that parse sits
	 * outside the try block, so a non-numeric setting throws out of onCreate.
	 */
	private long customerId = 0;
	private CommonFunction cm;
	String isShowProductInventoryDetails="";
	/**
	 * Flipped on every button press and decides whether the inventory panel is shown or hidden.
	 */
	boolean isShowInventory = false;

	/**
	 * Written by the background task; once true, later presses only toggle the panel and no longer
	 * start a new request.
	 */
	private boolean IsSyncSuccess = false;
	/**
	 * Both hold the values of the last record in the server response, read by onPostExecute on the
	 * UI thread.
	 */
	private double productInv = 0.0;
	private double transitIn = 0.0;

	public ProductDetailsDialog(Context context, long productId) {
		super(context);
		this.context = context;
		this.productId = productId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sfa_product_details_dialog);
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

		lvHistoryOrders = (RecyclerView) findViewById(R.id.lvHistoryOrders);
        // Every image view is added to this container, and all of them share the one layoutParams
        // object created next.
        LinearLayout layout = (LinearLayout) findViewById(R.id.image_container);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        dbHelper = new DatabaseHelper(context);
		cm = new CommonFunction();
		customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
		isShowProductInventoryDetails = dbHelper.configuration_GetNumeriValue("IsShowProductInventoryDetails");

		/* translated labels */
		TextView txtName = (TextView) findViewById(R.id.txtName);
		TextView tvDescription= (TextView) findViewById(R.id.tvDescription);
		TextView tvSku= (TextView) findViewById(R.id.tvSku);
		TextView tvBarcode= (TextView) findViewById(R.id.tvBarcode);
		TextView tvBrand= (TextView) findViewById(R.id.tvBrand);
		TextView tvCategory= (TextView) findViewById(R.id.tvCategory);
		TextView tvLine= (TextView) findViewById(R.id.tvLine);
		TextView tvUom= (TextView) findViewById(R.id.tvUom);
		TextView tvHistory= (TextView) findViewById(R.id.tvHistory);
		TextView tvHeaderDate= (TextView) findViewById(R.id.tvHeaderDate);
		TextView tvHeaderTotals= (TextView) findViewById(R.id.tvHeaderTotals);
		TextView tvHeaderQty= (TextView) findViewById(R.id.tvHeaderQty);
		TextView tvHeaderInventory= (TextView) findViewById(R.id.tvHeaderInventory);
		TextView tvInventory= (TextView) findViewById(R.id.tvInventory);
		TextView tvProductTransit= (TextView) findViewById(R.id.tvProductTransit);

		txtName.setText(cm.GetTranslation(context,"OrderTicket_ProductName"));
		tvSku.setText(cm.GetTranslation(context,"SKU"));
		tvDescription.setText(cm.GetTranslation(context,"Description"));
		tvBarcode.setText(cm.GetTranslation(context,"Bar Code"));
		tvBrand.setText(cm.GetTranslation(context,"Brand"));
		tvCategory.setText(cm.GetTranslation(context,"Category"));
		tvLine.setText(cm.GetTranslation(context,"Line"));
		tvUom.setText(cm.GetTranslation(context,"Uom"));
		tvHistory.setText(cm.GetTranslation(context,"Product Purchase History"));
		tvHeaderDate.setText(cm.GetTranslation(context,"Date"));
		tvHeaderTotals.setText(cm.GetTranslation(context,"Total $"));
		tvHeaderQty.setText(cm.GetTranslation(context,"OrderTicket_Quantity"));
		tvProductTransit.setText(cm.GetTranslation(context,"Product in Transit"));
		tvInventory.setText(cm.GetTranslation(context,"Inventory"));
		tvHeaderInventory.setText(cm.GetTranslation(context,"Inventory"));
		btClose.setText(cm.GetTranslation(context,"Close"));
		btShowInventory.setText(cm.GetTranslation(context,"Show Inventory"));
		// The inventory panel starts hidden and becomes visible only through the toggle below.
		llInventory.setVisibility(View.GONE);

		if(isShowProductInventoryDetails.equals("1")){
			btShowInventory.setVisibility(View.VISIBLE);
		}else {
			btShowInventory.setVisibility(View.GONE);
		}
		btShowInventory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The toggle flips before the fetch check, so the panel opens at once with
				// whatever the inventory views hold; fetched numbers arrive later in
				// onPostExecute.
				isShowInventory = !isShowInventory;
				// A new task starts on every press, hide presses included, until one succeeds;
				// quick presses can run several tasks at once.
				if(IsSyncSuccess == false) {
					new ProductDetailsDialog.getProductInventory().execute();
				}
				if(isShowInventory) {
					llInventory.setVisibility(View.VISIBLE);
					btShowInventory.setText(cm.GetTranslation(context,"Hidden Inventory"));
				}
				else {
					llInventory.setVisibility(View.GONE);
					btShowInventory.setText(cm.GetTranslation(context,"Show Inventory"));
				}
			}
		});

		// Any exception in the lookup, images or history ends this block and leaves the rest
		// unfilled; the close listener below is still attached.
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

			// up to three product images
			for (int i = 0; i < 3; i++) {
			    Bitmap bitmap = null;
			    boolean isImageEmpty = true;
			    
			    if (i == 0) {
			        if (ob.getImage1() != null) {
			            if (ob.getImage1().length != 0) {
			                isImageEmpty = false;
			                bitmap = BitmapFactory.decodeByteArray(ob.getImage1(), 0, ob.getImage1().length);
			            }
			        }
			    }
			    
			    if (i == 1) {
			        if (ob.getImage2() != null) {
			            if (ob.getImage2().length != 0) {
			                isImageEmpty = false;
			                bitmap = BitmapFactory.decodeByteArray(ob.getImage2(), 0, ob.getImage2().length);
			            }
			        }
			    }
			    
			    if (i == 2) {
			        if (ob.getImage3() != null) {
			            if (ob.getImage3().length != 0) {
			                isImageEmpty = false;
			                bitmap = BitmapFactory.decodeByteArray(ob.getImage3(), 0, ob.getImage3().length);
			            }
			        }
			    }
			    
			    if (!isImageEmpty) {
			        // All image views share these params: a 20-pixel margin on each side, centred.
			        layoutParams.setMargins(20, 20, 20, 20);
			        layoutParams.gravity = Gravity.CENTER;
			        
			        ImageView imageView = new ImageView(context);
			        // The decoded bitmap goes through OrderUtilities.resize with 256 by 256 before
			        // display.
			        imageView.setImageBitmap(OrderUtilities.resize(bitmap, 256, 256));
			        imageView.setLayoutParams(layoutParams);
			        layout.addView(imageView);
			    }
			}
			
			// The history rows are the order quantities and amounts for this product and customer,
			// laid out horizontally.
			List<objOrdersdetails> gridData = dbHelper.ordersdetails_getOrderQtyAmount(productId, customerId);
			ProductDetailsAdapter adapter = new ProductDetailsAdapter(gridData, context);
            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            lvHistoryOrders.setLayoutManager(horizontalLayoutManager);
            lvHistoryOrders.setAdapter(adapter);
        } catch (Exception e) {
            // details that fail to load are left empty
        }

		
		btClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	/**
	 * Fetches the warehouse inventory for productId with an HTTP POST and parses the JSON array it
	 * returns; success is reported through IsSyncSuccess rather than the return value, which is
	 * always null.
	 */
	private class getProductInventory extends AsyncTask<Void, String, String> {

		private static final String TAG = "DSD";

		@Override
		protected void onPreExecute() {
			// The pdia field is replaced on each run, so a second overlapping task takes over the
			// dialog reference.
			pdia = new ProgressDialog(context);
			pdia.setMessage(cm.GetTranslation(context,"Loading")+"...");
			pdia.show();

			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			String tableName = "Devices";
			// Appends the script name and query to the stored "Url" setting; for productId 42 the
			// query is table=warehouseinventory&pid=42. tableName is only used as a prefix in
			// progress messages.
			String SERVER_URL = dbHelper.Settings_GetValue("Url") + "syncproductinv.php?table="+ "warehouseinventory" + "&pid=" + productId;

			try {
				HttpClient client = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(SERVER_URL);
				HttpResponse response = client.execute(httpPost);
				StatusLine statusLine = response.getStatusLine();
				int statusCode = statusLine.getStatusCode();
				// Only status 200 is read; any other code logs the status and clears
				// IsSyncSuccess.
				if (statusCode == 200) {
					HttpEntity entity = response.getEntity();
					InputStream content = entity.getContent();
					try {
						Reader reader = new InputStreamReader(content);
						GsonBuilder gsonBuilder = new GsonBuilder();
						// Date fields in the records are parsed with this pattern.
						gsonBuilder.setDateFormat("M/d/yy hh:mm a");
						Gson gson = gsonBuilder.serializeNulls().create();
						// The body must be a JSON array of records; a parse failure falls to the
						// inner catch.
						List<objWarehouseinventory> posts = Arrays.asList(gson.fromJson(reader, objWarehouseinventory[].class));
						String progMess = "";
						progMess=cm.GetTranslation(context,"Fetching data")+"...";

						// onProgressUpdate reads only the third value, so the next call, which
						// carries size minus one in the second slot and an empty message, changes
						// nothing on screen.
						publishProgress("", "", progMess);
                        String progVal = String.valueOf(posts.size() - 1);
						publishProgress("", progVal,"");

						// Each record overwrites the two fields, so with several records only the
						// last one's values remain; an empty array leaves them unchanged, yet the
						// fetch still counts as a success.
						for (objWarehouseinventory ob : posts) {
							productInv = ob.InventoryAvailable;
							transitIn = ob.InventoryTransitIn;
						}

						content.close();
						publishProgress("","" ,cm.GetTranslation(context,"Finished")+"...");
						IsSyncSuccess = true;
					}
					catch (Exception ex) {
						publishProgress("", "", "[" + tableName + "] Failed to parse JSON");
						Log.e(TAG, "Failed to parse JSON due to: " + ex);

					}
				} else {
					publishProgress("", "", "[" + tableName + "] Server responded with status code");
					Log.e(TAG, "Server responded with status code: " + statusCode);
					IsSyncSuccess = false;
				}
			} catch (Exception ex) {
				publishProgress("", "", "[" + tableName + "] Failed to send HTTP POST request");
				Log.e(TAG, "Failed to send HTTP POST request due to: " + ex);
				IsSyncSuccess = false;
			}

			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread after doInBackground, so the fields written there are shown
			// here.
			if(IsSyncSuccess) {
				// String.valueOf on a double always shows a decimal part, for example 12.0.
				txtInventory.setText(String.valueOf(productInv));
				txtProductTransit.setText(String.valueOf(transitIn));
				Toast.makeText(context,cm.GetTranslation(context,"Download successfully"),
						Toast.LENGTH_LONG).show();
			}
			else{
				Toast.makeText(context,cm.GetTranslation(context,"Download failed"),
						Toast.LENGTH_LONG).show();
			}
			pdia.dismiss();
		}

		@Override
		protected void onProgressUpdate(String... values) {
			// Only a non-empty third value replaces the progress message; the first two values are
			// ignored.
			if(!values[2].equals(""))
				pdia.setMessage(values[2]);
		}
	}


}
