/*
 * Uploads one locally created prospect customer, chosen by UniqueId, to the server and stores the
 * customer id the server returns in place of the local one. A caller builds the object with the
 * empty constructor and then calls the SyncProspectCustomers method, which sets the shared fields
 * and starts AsyncSyncProspectCustomers. In the background the row is read into JSON, posted as a
 * form field and answered with an id. On success, onPostExecute also updates prospect evidences
 * before showing a translated toast.
 */
package com.pellerex.services;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.CustomerTable;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.EvidencesTable;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;

public class SyncProspectCustomers {
	Context context;
	DatabaseHelper dbHelper;
	CustomerTable customerTable;
	String uniqueId;
	CommonFunction cm = new CommonFunction();
	public SyncProspectCustomers(){
		
	}

	
	/**
	 * This is a void method, not a constructor, even though it has the class name. The fields it
	 * sets are the only state the background task reads, so they must be assigned before execute.
	 */
	public void SyncProspectCustomers(Context context,String UniqueId){
		
		this.context=context;
		dbHelper = new DatabaseHelper(context);
		customerTable= new CustomerTable(context);
		this.uniqueId = UniqueId;
			
		AsyncSyncProspectCustomers asyncSync = new AsyncSyncProspectCustomers();
		asyncSync.execute();
	}
	
	 private JSONObject getSyncHyperTableContent() {

	        final JSONObject toSend = new JSONObject();

	        try {
	        	
	        	  // Selects the row only while it is still a prospect (IsProspect=1) and not yet
	        	  // marked synced (IsSync NULL or 0). A row that is already synced yields an empty
	        	  // array and therefore Failed. The FROM name "Customers" becomes the JSON key
	        	  // checked later, and the JSONObject lookup is case-sensitive.
	        	  final String [] TableSelectQrys = new String []{"SELECT id, CustomerNumber, Name, Email, InvoiceName, TIN, Address1, Address2, LeftStreet, RightStreet, latitude, longitude, IsActive, StateId, CityId, LocationId, BranchId, CustomerTypeId, CustomerClassificationId, PriceListId, IsCredit, CreditLimit, AccountBalance, IsProspect, UniqueId, DayOffSet, Telephone, Cellphone, DefaultPaymentTypeId, CreatedBy, CreatedDate, ModifiedBy, ModifiedDate, CallDay FROM Customers WHERE IsProspect=1 AND (IsSync IS NULL OR IsSync=0) and UniqueId="+DatabaseUtils.sqlEscapeString(uniqueId)};
	        	 	        	  
	        	  final int icount = TableSelectQrys.length;
	        	 String TableQry,TableName;
	        	 for(int i=0;i<icount;i++){
	        		 Log.e("DSD","["+i+"] Started");
	        		 TableQry = TableSelectQrys[i];
	        		 TableName = tablenamefromQry(TableQry).trim();
	        		 final JSONArray ja = JSONArray_getResults(TableQry);
	        		 toSend.put(TableName, ja);
	        		 Log.e("DSD","["+TableName+"] End");
	        	 }
	        	
	        	
	        } catch (Exception e) {
	        	Log.e("DSD","Error Uploading");
	        }

	        return toSend;
	    }
	 
	
	  /**
	   * Reads the table name that follows the first "from ", case-insensitively, and stops after
	   * the next space. For this query it gives "Customers ", which the caller trims.
	   */
	  private String tablenamefromQry(String Qry) {
			int position = 0;
			final int FromPosition = Qry.toLowerCase().indexOf("from ");
			String charqry = Qry.substring(FromPosition + 5 , FromPosition + 6);
			String Tablename = "";
			try {
				while (!charqry.equals(" ")) {
					charqry = Qry.substring(FromPosition + 5 + position,FromPosition + 6 + position);
					position += 1; 
					Tablename = Tablename + charqry;
				}
			} catch (Exception e) {
					  
			}
			return Tablename;
		}
	  
	  /**
	   * Every column is read with getString and NULL becomes "", so each row object carries all
	   * selected columns as text. Errors leave the array with whatever rows were already added.
	   */
	  private JSONArray JSONArray_getResults(String Qry) {

			@SuppressWarnings("unused")
			JSONObject resultJSON = new JSONObject();
			final JSONArray resultSet = new JSONArray();

			try {
				final SQLiteDatabase db = dbHelper.getReadableDatabase();
			    final Cursor cursor = dbHelper.Qry_ExecuteRaw(db, Qry);
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					int totalColumn = cursor.getColumnCount();
					final JSONObject rowObject = new JSONObject();

					for (int i = 0; i < totalColumn; i++) {
						if (cursor.getColumnName(i) != null) {
							try {
								if (cursor.getString(i) != null) {
									Log.d("TAG_NAME", cursor.getString(i));
									rowObject.put(cursor.getColumnName(i),cursor.getString(i));
								} else {
									rowObject.put(cursor.getColumnName(i), "");
								}
							} catch (Exception e) {
								Log.d("TAG_NAME", e.getMessage());
							}
						}
					}

					resultSet.put(rowObject);
					cursor.moveToNext();
				}
				cursor.close();
				Log.d("TAG_NAME", resultSet.toString());
			} catch (Exception e) {
				String test = e.toString();
			}

			
			return resultSet;

	}
	  
private class AsyncSyncProspectCustomers extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected String doInBackground(Void... params) {
			
			String Transmitter_result = null;
			try {
																												
				JSONObject toSend = new JSONObject();
				toSend = getSyncHyperTableContent();
				String value;
				// The request is sent only when the query returned at least one row; otherwise the
				// result is Failed without any network call.
				if(toSend.getJSONArray("Customers").length()>0){
				        final String ServerUrl = dbHelper.Settings_GetValue("Url") + "syncprospectcustomer.php"; 
						final HttpClient client = new DefaultHttpClient();
						HttpConnectionParams.setConnectionTimeout(client.getParams(),100000); 
						final HttpPost post = new HttpPost(ServerUrl);
						try {
							 
							// No charset is given here, but URLEncoder output is plain ASCII, so
							// the default charset does not change the bytes sent.
							final StringEntity se = new StringEntity("json=" + URLEncoder.encode(toSend.toString(), "UTF-8"));
							post.addHeader("content-type",
									"application/x-www-form-urlencoded");
							post.setEntity(se);
							
							
							final HttpResponse response = client.execute(post);

							/*Checking response */
							String resFromServer = EntityUtils.toString(response.getEntity());
							final JSONObject jsonResponse = new JSONObject(resFromServer);
							Log.i("Response from server", jsonResponse.getString("msg"));
							Transmitter_result = jsonResponse.getString("msg");
							

						} catch (Exception e) {
							e.printStackTrace();
							return "Failed";
						}
						long customerId;
						// The reply's msg must be a number. For example, "1203" makes 1203 the
						// customer's id for this uniqueId and gives Success, while "0" or a
						// negative number gives Failed and leaves the row unchanged.
						customerId = Long.valueOf(Transmitter_result);
						if(customerId > 0) {
							customerTable.updateIdByUniqueId(uniqueId, customerId);
							value = "Success";
						} else {
							value = "Failed";
						}
				}else{
					value = "Failed";
				}
				return value;
			} catch (Exception e) {
				e.printStackTrace();
				return "Failed";
			}
			
		}

		@Override
		protected void onPostExecute(String value) {
			// On success, the customer id was already replaced in the background. Only after that
			// does the evidences update run here on the UI thread, so it sees the new id.
			if(value.equals("Success")) {
				EvidencesTable ev = new EvidencesTable(context);
				ev.updateCustomerIdByObjectIdForProspectType();
				Toast.makeText(context,cm.GetTranslation(context,"Prospect Customer sync successfully and ready for start call"), Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(context,cm.GetTranslation(context,"Prospect Customer sync failed. You can create the order after sync manually"), Toast.LENGTH_LONG).show();
			}
		}
		}
}
