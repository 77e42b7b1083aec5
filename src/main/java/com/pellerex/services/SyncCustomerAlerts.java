/*
 * Uploads the local customeralerts row that matches one UniqueId to the server and stores the id
 * the server returns for it. A caller builds the object with the empty constructor and then calls
 * the SyncCustomerAlerts method, which fills the shared fields and starts AsyncSync. On a
 * background thread the task reads the row into JSON through getSyncHyperTableContent,
 * tablenamefromQry and JSONArray_getResults, posts it and parses the reply. onPostExecute then
 * shows a translated toast for success or failure.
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
import com.pellerex.dsd.database_helper.CustomerAlertsTable;
import com.pellerex.dsd.database_helper.DatabaseHelper;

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

public class SyncCustomerAlerts {
	Context context;
	DatabaseHelper dbHelper;
	CustomerAlertsTable customerAlertsTable;
	String uniqueId;
	CommonFunction cm = new CommonFunction();
	public SyncCustomerAlerts(){
		
	}

	
	/**
	 * This shares the class name but is a void method, not a constructor. It must set every field
	 * before execute, because doInBackground reads those fields on another thread.
	 */
	public void SyncCustomerAlerts(Context context,String UniqueId){
		
		this.context=context;
		dbHelper = new DatabaseHelper(context);
		customerAlertsTable= new CustomerAlertsTable(context);
		this.uniqueId = UniqueId;
			
		AsyncSync asyncSync = new AsyncSync();
		asyncSync.execute();
	}
	
	 /**
	  * Maps each query's table name to its rows, e.g. {"customeralerts":[{...}]}. If an exception
	  * occurs, it returns what was built so far, which may lack the key that doInBackground later
	  * asks for.
	  */
	 private JSONObject getSyncHyperTableContent() {

	        final JSONObject toSend = new JSONObject();

	        try {
	        	
	        	  // sqlEscapeString quotes uniqueId and escapes any quotes inside it, so it stays
	        	  // one string literal. The name after FROM becomes the JSON key read in
	        	  // doInBackground, so both must be spelled the same.
	        	  final String [] TableSelectQrys = new String []{"SELECT Id,Name,Description,Date,Type,CompetitorId,IsReviewed,Comments,CustomerId,ProductId  ,BatchNumber,ExpirationDate,AlertProductType,CategoryId,StartDateEvent,EndDateEvent  ,UserId,UniqueId,ReviewedBy,ReviewedDate,CreatedBy,CreatedDate,ModifiedBy,ModifiedDate FROM customeralerts WHERE  UniqueId="+DatabaseUtils.sqlEscapeString(uniqueId)};
	        	 	        	  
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
	   * Copies the characters after the first "from ", up to and including the next space. For
	   * "... FROM customeralerts WHERE ..." it returns "customeralerts " with a trailing space,
	   * hence the caller's trim. If the name ends the string, substring throws and the partial
	   * name is returned.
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
	   * Turns each cursor row into a JSONObject that maps column name to string value, so numbers
	   * are sent as text. An empty result gives an empty array, and an error partway through
	   * returns the rows gathered before it.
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
	  
private class AsyncSync extends AsyncTask<Void, Void, String> {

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
				// When no row matches, no request is sent and the result is Failed. A missing key
				// throws and reaches the outer catch with the same outcome.
				if(toSend.getJSONArray("customeralerts").length()>0){
				        // The endpoint name is appended directly to the stored Url setting, so
				        // that setting must already end with the path separator.
				        final String ServerUrl = dbHelper.Settings_GetValue("Url") + "synccustomeralert.php"; 
						final HttpClient client = new DefaultHttpClient();
						HttpConnectionParams.setConnectionTimeout(client.getParams(),100000); 
						final HttpPost post = new HttpPost(ServerUrl);
						try {
							 
							final StringEntity se = new StringEntity("json=" + URLEncoder.encode(toSend.toString(), "UTF-8"), "UTF-8");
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
						long insertId;
						// msg is read as the server id. "57" stores 57 against uniqueId and gives
						// Success, "0" gives Failed, and text that is not a number throws
						// NumberFormatException, which the outer catch turns into Failed.
						insertId = Long.valueOf(Transmitter_result);
						if(insertId > 0) {
							customerAlertsTable.updateIdByUniqueId(uniqueId, insertId);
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
			// Runs on the UI thread, so showing a toast is allowed here. value is never null,
			// because every path in doInBackground returns Success or Failed.
			if(value.equals("Success")) {
				Toast.makeText(context,cm.GetTranslation(context,"Customer Alert sync successfully and ready for start call"), Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(context,cm.GetTranslation(context,"Customer Alert sync failed. You can create the order after sync manually"), Toast.LENGTH_LONG).show();
			}
		}
		}
}
