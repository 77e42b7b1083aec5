/*
 * Shows orders from the local database for a chosen date range and lets the user act on one
 * selected order. The start and end dates default to today and are kept in SelectStartDate and
 * SelectEndDate. The Show button either queries the local tables or offers to download that range
 * from the server first. The download runs in an AsyncTask that fetches "orders" and then
 * "ordersdetails" as JSON, empties each table, refills it row by row through reflection-built
 * ContentValues, and then reloads the grid. A selected order can be opened as a PDF ticket or
 * copied into a new order through the application object.
 */
package com.pellerex.dsd.sfa_order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.design.widget.FloatingActionButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.Config;
import com.pellerex.dsd.GlobalApp;
import com.pellerex.dsd.Home;
import com.pellerex.dsd.R;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.OrdersDetailsPromosTable;
import com.pellerex.objects.clsOrderItems;
import com.pellerex.objects.objOrders;
import com.pellerex.objects.objOrdersdetails;
import com.pellerex.pdf.pdf_create;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class SfaOrderRoot extends Activity {

	private CommonFunction cm = new CommonFunction();
	private Button btShow;
	/**
	 * Order id read from the hidden id column of the last tapped row. Both the share action and
	 * the new-order action use it.
	 */
	private long selectId = 0;
	private long lastSelectId = 0;
	/**
	 * Held as "yyyy-MM-dd" strings. Both the local query and the server request parameters use
	 * them, so the two fields must stay in that format.
	 */
	private String SelectStartDate = "";
	private EditText txtEndDate;
	private EditText txtSearch;
	private String SelectEndDate = "";
	/**
	 * Never changed in this class, so every activity started here receives 0 as
	 * PreSelectionProductType.
	 */
	private int preSelectionProductType = 0;
	/**
	 * Created in onPreExecute and dismissed in onPostExecute. onProgressUpdate writes status text
	 * to it in between.
	 */
	private ProgressDialog pdia;
	/**
	 * Replaced in doInBackground by a helper built on the application context; every later call
	 * uses that instance.
	 */
	DatabaseHelper dbHelper;
	private GridView grid;
	private SfaOrderRootAdapter adapter;
	private Context context;
	private boolean isShareButtonEnable = false;

	private EditText txtStartDate;
	/**
	 * Captured when the activity is constructed, so the date picker always opens on that day
	 * rather than on the date already chosen.
	 */
	final Calendar c = Calendar.getInstance();
	private int mYear, mMonth, mDay;

	FloatingActionButton btShare;
	private int routeId;
	/**
	 * Cleared on any failed step and set only after both tables have loaded. onPostExecute picks
	 * its success or failure branch from it.
	 */
	private boolean IsSyncSuccess = false;
	private FloatingActionButton btNewOrder;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The repeat-count check means holding Back opens Home only once. The key is still passed
		// on to the default handling afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			startGraphActivity(Home.class);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sfa_order_root);

		dbHelper = new DatabaseHelper(this);
		grid = (GridView) findViewById(R.id.grid);
		btShow = (Button) findViewById(R.id.btShow);
		btShare = (FloatingActionButton) findViewById(R.id.btShare);
		txtStartDate = (EditText) findViewById(R.id.txtStartDate);
		txtEndDate = (EditText) findViewById(R.id.txtEndDate);
		txtSearch = (EditText) findViewById(R.id.txtSearch);

		context = this;
		// Labels
		TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvHeader.setText(cm.GetTranslation(context,"Order History"));

		TextView tvStartDate = (TextView) findViewById(R.id.tvStartDate);
		tvStartDate.setText(cm.GetTranslation(context, "Start Date"));

		TextView tvEndDate = (TextView) findViewById(R.id.tvEndDate);
		tvEndDate.setText(cm.GetTranslation(context, "End Date"));

		TextView tvDate = (TextView) findViewById(R.id.tvDate);
		tvDate.setText(cm.GetTranslation(context, "Date"));

		TextView tvOrderNo = (TextView) findViewById(R.id.tvOrderNo);
		tvOrderNo.setText(cm.GetTranslation(context, "Order Number"));

		TextView tvAmount = (TextView) findViewById(R.id.tvAmount);
		tvAmount.setText(cm.GetTranslation(context, "Amount"));

		TextView tvStatus = (TextView) findViewById(R.id.tvStatus);
		tvStatus.setText(cm.GetTranslation(context, "Status"));

		TextView tvCustomer = (TextView) findViewById(R.id.tvCustomer);
		tvCustomer.setText(cm.GetTranslation(context, "Customer"));

		Button tvShow = (Button) findViewById(R.id.btShow);
		tvShow.setText(cm.GetTranslation(context, "Show"));
		// Cleared on entry. It is set to "RootHistory" only on the path that rebuilds a history
		// order.
		Constants.tempContantStr = "";
		btNewOrder = (FloatingActionButton) findViewById(R.id.btNewOrder);
		// The "Routes" setting must hold an integer, because parseInt throws otherwise. Only the
		// download request uses the value.
		routeId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		
		ImageButton btnSD = (ImageButton) findViewById(R.id.btnStartDate);
		btnSD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Get_Date(true);
			}
		});

		ImageButton btnED = (ImageButton) findViewById(R.id.btnEndDate);
		btnED.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Get_Date(false);
			}
		});
	
	    // Uses the same "yyyy-MM-dd" pattern that Get_Date produces, so typed-in defaults and
	    // picked dates look alike.
	    Calendar c = Calendar.getInstance(); 
	    SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
	    String today = df1.format(c.getTime());
	    
	    txtStartDate.setText(today);
	    SelectStartDate = today;
	    txtEndDate.setText(today);
	    SelectEndDate  = today;
		
		btShow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Only the end date is compared. A download is offered when no order is stored at
				// all, or when the end date is after the newest stored order date. A start date
				// earlier than the stored history never triggers a download.
				Date lastOrderDate = dbHelper.orders_getLastDate();
				Date endDate = Utilities.convertStringDateToDateFormat(SelectEndDate);
				
				  if (lastOrderDate == null) 
					  startSync();
				  else if (endDate.after(lastOrderDate))
					  startSync();
			      else
				     showGrid();
				
			}
		});

		// Both action buttons start hidden and appear only while the adapter reports a non-empty
		// selection.
		btNewOrder.setVisibility(View.GONE);

		btShare.setVisibility(View.GONE);
		isShareButtonEnable = dbHelper.configuration_GetNumeriValue(
				"OrderSharing").equals("1");
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView colId = (TextView) view.findViewById(R.id.colId);
				// Assumes the id column always holds an integer string. Parsing happens before the
				// adapter is told about the selection.
				selectId = Integer.parseInt(colId.getText().toString());

				TextView colCustomerId = (TextView) view
						.findViewById(R.id.colCustomerId);
				long selectCustomerId = Integer.parseInt(colCustomerId.getText()
						.toString());
				adapter.setSelectId(selectId, selectCustomerId);
				adapter.notifyDataSetChanged();

				// An empty string from the adapter means nothing is selected, which hides both
				// buttons again.
				String selectedId = adapter.getSelectCollectionList();
				if (selectedId.length() > 0) {
					btNewOrder.setVisibility(View.VISIBLE);
					btShare.setVisibility(View.VISIBLE);
				} else {
					btNewOrder.setVisibility(View.GONE);
					btShare.setVisibility(View.GONE);
				}

				adapter.getFilter().filter("");
			}
		});

		btNewOrder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				LoadHistoryOrderDetails();
			}
		});
		
		// The first load reads today's range from local data only and shows no download prompt.
		showGrid();

		btShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The indeterminate dialog is shown on the UI thread while the PDF work runs on a
				// plain thread. Dismissal is posted back with runOnUiThread because dialogs must
				// be touched on the UI thread.
				final ProgressDialog progress = ProgressDialog.show(context, "",cm.GetTranslation(context, "Please Wait...Create and Send Order Ticket"), true);
                
			    new Thread(new Runnable() {
			         @Override
			         public void run() {
			        	 
			    			// Allow file:// URIs to be passed to the PDF viewer on API 24+
			    			if (Build.VERSION.SDK_INT >= 24) {
			    			try{
			    			    Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
			    			    m.invoke(null);
			    			    }catch(Exception e){
			    			        e.printStackTrace();
			    			    }
			    			}
			        	 // selectId is read once, when the thread starts, and the ticket is built
			        	 // for that order.
			        	 long HeaderId = selectId;
			        	 pdf_create pdf=new pdf_create();
			        	 pdf.create_pdf(context,HeaderId);
			        	 
			        	 // The directory is created only if it is missing. The fixed file name
			        	 // means every share opens the same path.
			        	 File sdCard = Environment.getExternalStorageDirectory();    
		    		     File dir = new File (sdCard.getAbsolutePath() + "/DSD/OrderTicket");
		    		     
		    		     if (!dir.isDirectory())
				        	  {
				             dir.mkdirs();
				        	  }
		    		     
		    		     File outputFile = new File(dir, "OrderTicket.pdf"); 
					            
					     startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(outputFile),"application/pdf"));
                     
			            runOnUiThread(new Runnable() {
			                @Override
			                public void run() {
			                   progress.dismiss();       
			                }
			            });
			            
			         }
			       }).start();
			}
		});

		txtSearch.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				// Any edit to the search text clears the selection in the adapter before
				// filtering. An empty query resets the filter.
				adapter.setSelectId(0, 0);
				adapter.notifyDataSetChanged();
				if (s.length() > 0) {
					adapter.getFilter().filter(s.toString());
				} else {
					adapter.getFilter().filter("");
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});
		
	}

	/**
	 * Builds a new adapter on every call, which drops the previous selection and filter, and
	 * scrolls back to the first row.
	 */
	private void showGrid() {
		List<clsOrder> list =  dbHelper.Orders_getRecord(SelectStartDate,SelectEndDate);

		 adapter = new SfaOrderRootAdapter(context,
				list);
		if (grid != null) {
			grid.setAdapter(adapter);
			grid.setSelection(0);
		}
	}
	
	
	/**
	 * IsStartDate decides whether the picked date goes to the start or the end field. It writes
	 * both the visible text and the selection string.
	 */
	private void Get_Date(final boolean IsStartDate) {
	                
	    mYear = c.get(Calendar.YEAR);
	    mMonth = c.get(Calendar.MONTH);
	    mDay = c.get(Calendar.DAY_OF_MONTH);
	    
	    DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
	        @Override
	        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
	            // Date(int, ...) treats the year as an offset from 1900; the "20" prefix restores a four-digit year
	            SimpleDateFormat  sdf = new SimpleDateFormat("20yy-MM-dd");
	            String formatedDate = sdf.format(new Date(year,monthOfYear,dayOfMonth));
	        	
	            if (IsStartDate)
	            {
		            txtStartDate.setText(formatedDate);
		            SelectStartDate = formatedDate; 
	            }
	            else
	            {
	            	txtEndDate.setText(formatedDate);
		            SelectEndDate = formatedDate; 
	            }
	        }
	    }, mYear, mMonth, mDay);
	    dpd.show();
	}
	
	
	/**
	 * Sends PreSelectionProductType as an extra. The current activity is finished only when Config
	 * reports GetProcessKill as true; otherwise it stays on the back stack.
	 */
	private void startGraphActivity(Class<? extends Activity> activity) {
	 	Intent i = new Intent(this, activity);
		i.putExtra("PreSelectionProductType", preSelectionProductType);
		startActivity(i);
		if (new Config().GetProcessKill())
			finish();
	}

	/**
	 * The dialog cannot be dismissed without an answer. "Yes" creates a new task each time,
	 * because an AsyncTask instance can run only once. "No" leaves the grid as it was.
	 */
	private void startSync() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		 
        alertDialogBuilder.setTitle("DSD");
 
      alertDialogBuilder.setMessage(cm.GetTranslation(context,"Do you want to download the history?"));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
            	Download_RouteOrdersDetails routeOrders = new Download_RouteOrdersDetails();
            	routeOrders.execute();
            }
          });
 
        alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                dialog.cancel();
            }
        });
 
        AlertDialog alertDialog = alertDialogBuilder.create();
 
        alertDialog.show();
	}

	/**
	 * Progress updates carry three strings: a row index, the last row index, and a status message.
	 * Only the message, at index 2, is shown.
	 */
	private class Download_RouteOrdersDetails extends
			AsyncTask<Void, String, String> {

		private static final String TAG = "DSD";

		@Override
		protected void onPreExecute() {
			pdia = new ProgressDialog(context);
			pdia.setMessage(cm.GetTranslation(context, "Loading") + "...");
			pdia.show();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			InputStream content = null;
			String name = "";

			// The names are processed in this order and also serve as table names for the inserts.
			// Any error returns at once, so if the second name fails, the first table has already
			// been replaced.
			String[] urlExtensionList = { "orders", "ordersdetails"};
                 
			dbHelper = new DatabaseHelper(getApplicationContext());

			for (String urlExtension : urlExtensionList) {
				name = urlExtension;
				String SERVER_URL = dbHelper.Settings_GetValue("Url");
				// The range and route go in the query string, and the POST has no body. For
				// example, route 12 and name "orders" give
				// "<Url>syncorderdetails.php?route=12&startdate=<start>&enddate=<end>&name=orders".
				SERVER_URL += "syncorderdetails.php?route="+ routeId +"&startdate="+SelectStartDate+ "&enddate=" + SelectEndDate + "&name=" + urlExtension;
			
				try {
					HttpClient httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(SERVER_URL);

					HttpResponse response = httpClient.execute(httpPost);
					StatusLine statusLine = response.getStatusLine();

					// Only status 200 continues. Any other code ends the whole task with a failure
					// message.
					if (statusLine.getStatusCode() == 200) {
						HttpEntity entity = response.getEntity();
						content = entity.getContent();
					} else {
						publishProgress("",
								"",
								"["+urlExtension+"] Server responded with status code");
						IsSyncSuccess = false;
						return null;
					}
				} catch (Exception e) {
					publishProgress(
							"",
							"",
							"["+urlExtension+"] Failed to send HTTP POST request");
					IsSyncSuccess = false;
					return null;
				}
				try {
					Reader reader = new InputStreamReader(content);
					GsonBuilder gsonb = new GsonBuilder();
					// Date fields in the JSON must match this pattern, or Gson throws and the task
					// reports "Failed to parse JSON".
					gsonb.setDateFormat("M/d/yy hh:mm a");
					Gson gson = gsonb.create();
					int i = 0;

					if (name.equalsIgnoreCase("orders")) {
						List<objOrders> posts1 = Arrays.asList(gson.fromJson(
								reader, objOrders[].class));
						publishProgress(
								"",
								"",
								"["+urlExtension+"] Insert " + posts1.size()
										+ " records into table");
						// Sends the last row index, not the count. For 40 records this is "39",
						// while the rows report 0 to 39.
						publishProgress("", String.valueOf(posts1.size() - 1),
								"");
						// The table is emptied before inserting, so the downloaded range replaces
						// the whole local table, not only the rows in that range.
						dbHelper.orders_Truncate();
						SQLiteDatabase db = dbHelper.getWritableDatabase();
						for (objOrders ob : posts1) {
							publishProgress(String.valueOf(i), "", "");
							++i;
							ContentValues cv = getContentValuesFromObject(ob);
							cv.remove("serialVersionUID");
							// insert returns -1 when a row fails. The failure is reported by Id
							// and the loop goes on with the next row.
							long id = db.insert(name, null, cv);
							if (id < 0) {
								publishProgress("", "",
										"["+urlExtension+"] Error Id -: " + ob.Id);
							}
						}
						db.close();
					} else if (name.equalsIgnoreCase("ordersdetails")) {
						List<objOrdersdetails> posts2 = Arrays.asList(gson
								.fromJson(reader, objOrdersdetails[].class));
						publishProgress(
								"",
								"",
								"["+urlExtension+"] Insert " + posts2.size()
										+ " records into table");
						publishProgress("", String.valueOf(posts2.size() - 1),
								"");
						dbHelper.ordersdetails_Truncate();
						SQLiteDatabase db = dbHelper.getWritableDatabase();
						for (objOrdersdetails ob : posts2) {
							publishProgress(String.valueOf(i), "", "");
							++i;
							ContentValues cv = getContentValuesFromObject(ob);
							// The CustomerId field is not written into the ordersdetails table.
							cv.remove("CustomerId");
							long id = db.insert(name, null, cv);
							if (id < 0) {
								publishProgress("", "",
										"["+urlExtension+"] Error Id -: " + ob.Id);
							}
						}
						db.close();
					} 					
					content.close();
					// The "Completed" message is sent only after the stream closes without an
					// exception.
					publishProgress("", "", "Completed - "+urlExtension);
				} catch (Exception e) {
					publishProgress("", "",
							"["+urlExtension+"] Failed to parse JSON");
					IsSyncSuccess = false;
					return null;
				}

			}
			IsSyncSuccess = true;
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (IsSyncSuccess) {
				// Dropping orders and ordersdetails dropped their triggers; they are created again only
				// after both tables were reloaded.
				dbHelper.Tiggers();
				dbHelper.OrderDetailsTrigger();
				Toast.makeText(context,
						cm.GetTranslation(context, "Download successfully"),
						Toast.LENGTH_LONG).show();
				
				showGrid();
			} else {
				Toast.makeText(context,
						cm.GetTranslation(context, "Download failed"),
						Toast.LENGTH_LONG).show();
			}
			// The dialog is dismissed in both branches, after the toast and the grid reload.
			pdia.dismiss();
		}

		@Override
		protected void onProgressUpdate(String... values) {
			// Updates with an empty message only carry row counters, so they leave the dialog text
			// unchanged.
			if (!values[2].equals("")) {
				pdia.setMessage(values[2]);
			}
		}
	}

	/**
	 * Walks the public fields returned by getFields, including inherited ones, and copies each
	 * value under its field name. Only double, float, int, long, String, Integer and Float fields
	 * are copied, and other types are skipped without notice. Access errors on a field are printed
	 * and that field is left out.
	 */
	private ContentValues getContentValuesFromObject(Object object) {
		ContentValues cv = new ContentValues();
		String fieldName = "";
		Class<?> cls = object.getClass();
		Field[] fields = cls.getFields();

		for (Field field : fields) {
			fieldName = field.getName();
			if (!fieldName.equals("serialVersionUID")) {
				try {
					Class<?> type = field.getType();
					if (type == double.class) {
						double value = field.getDouble(object);
						cv.put(fieldName, value);
					} else if (type == float.class) {
						float value = field.getFloat(object);
						cv.put(fieldName, value);
					} else if (type == int.class) {
						int value = field.getInt(object);
						cv.put(fieldName, value);
					} else if (type == long.class) {
						long value = field.getLong(object);
						cv.put(fieldName, value);
					} else if (type == String.class) {
						String value = String.valueOf(field.get(object));
						cv.put(fieldName, value);
					} else if (type == Integer.class) {
						Integer value = null;
						// A null Integer is stored as a null column value instead of being parsed.
						if (!String.valueOf(field.get(object)).equals("null")) {
							value = Integer.valueOf(String.valueOf(field
									.get(object)));
						}
						cv.put(fieldName, value);
					} else if (type == Float.class) {
						Float value = Float.valueOf(String.valueOf(field
								.get(object)));
						cv.put(fieldName, value);
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		return cv;
	}
	
	/**
	 * Rebuilds the selected order as an editable product list for that customer. The customer
	 * becomes the ConsumerId setting, and all of that customer's products are loaded. Each stored
	 * detail line is then matched to its product by id.
	 */
	private void LoadHistoryOrderDetails() {
		
		OrdersDetailsPromosTable ordersDetailsPromosTable = new OrdersDetailsPromosTable(context);
		
		clsOrder ob =dbHelper.Orders_getCustomerIdById(selectId);
		
		long HeaderId = selectId;
		dbHelper.Settings_UpdateValue("ConsumerId", Long.toString(ob.getCustomerId()));
		List<clsOrderItems> productslst =  dbHelper.products_getAllProductsByCustomerId(ob.getCustomerId());
		List<clsOrderHistory> obs =  dbHelper.ordersDetails_getOrderDetails(HeaderId);
		
		int count =0;
		for(clsOrderHistory obj : obs) 
		{   
			// Sequence follows the position of the detail line, starting at 1. For example, a
			// third line with QtyOrderedS 4 on a product priced 2.5 gets Sequence 3 and
			// TotalAmount 10.0.
			count=count+1;
			long productId = obj.getProductId();
			for(clsOrderItems pList : productslst) 
			{
				if (pList.getProductId() == productId)
				{
					pList.setQty(obj.getQtyOrderedS());
					pList.setFreeQty(obj.getQtyOrderedO());
					// TotalQty is set to the paid quantity alone. The free quantity from
					// QtyOrderedO is kept separately.
					pList.setTotalQty(obj.getQtyOrderedS());
					
					pList.setTotalAmount(obj.getQtyOrderedS() * pList.getPrice());

					pList.setSequence(count);
					
					// Promo bonus lines are rebuilt only when the line has a paid quantity and a
					// promo id above zero. They are read from the promos table for this order and
					// promo.
					if (obj.getQtyOrderedS() > 0 && obj.getPromoId() > 0)
					{
						  pList.setSelectedFreePromoId(obj.getPromoId());                       
						  pList.setFreePromoValues(obj.getQtyPromo());
						
						List<clsOrderHistory> obsPromos =  ordersDetailsPromosTable.ordersDetailsPromos_getOrderDetails(HeaderId,obj.getPromoId());
						
						
						List<clsPromoProductsList> listPromo = new ArrayList<clsPromoProductsList>();
						for(clsOrderHistory obPromo : obsPromos) 
						{
							clsPromoProductsList newPromo = new clsPromoProductsList();
							
							newPromo.setPromoName(obPromo.getPromoName());
							newPromo.setPromoType(obPromo.getPromoType());
							newPromo.setPromoProductId(obPromo.getProductId());
							newPromo.setPromoId(obPromo.getPromoId());
							newPromo.setQty(obPromo.getQtyOrderedO());
							listPromo.add(newPromo);
						}
						
						pList.setLstPromosBonus(listPromo);
					}
				}
			}
		}
		
		((GlobalApp) this.getApplication()).setOrderItemsList(productslst);
		((GlobalApp) this.getApplication()).setComingFrom("HistoryOrder");
		((GlobalApp) this.getApplication()).setIsTrigger(false);
		((GlobalApp) this.getApplication()).setSignature(null);
		// The prepared list, the "HistoryOrder" origin, a false trigger flag and a cleared
		// signature are stored on the application object. Only PreSelectionProductType travels in
		// the Intent.
		Constants.tempContantStr = "RootHistory";
		
		startGraphActivity(SfaOrderActivity.class);
		
	}
	
}
