/*
 * Shows today's scheduled calls for the route stored in settings as markers on a Google map, built
 * by one of two background loaders: one for the full list, one filtered by the search box. Each
 * marker's title packs eight %-separated customer fields and its snippet holds the row id; the
 * info window adapter and the marker-click handler both split that title. Tapping an eligible
 * marker or scanning a barcode sets selectCustomerId, the shared selection state. The start button
 * or a one-second WaitSplash delay then calls moveToTodayRuns. That method records the call start
 * with the current GPS position, releases GPS and opens the next activity.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.GPSTracker;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FrgMap extends Fragment
{
	Context context;
	DatabaseHelper dbHelper;
	GoogleMap map;
	EditText txtSearch;
	/**
	 * Working coordinates for the loaders, overwritten row by row; they keep 0.0 until a load
	 * runs.
	 */
	double Longitude = 0.0;
	double Latitude = 0.0;
	int RouteId;
	/**
	 * Holds the most recently built marker title, in the same %-separated layout that the marker
	 * click and info window parse.
	 */
	String Name = "";
	private FloatingActionButton btStartCall;
    ImageButton	imageButton;
	String todayDate;
	
	String IntentValue="";
	CommonFunction cm=new CommonFunction();
	/**
	 * True while a LoadGridBySearch task runs; LoadGridBySearch.onPostExecute resets it to false.
	 */
	boolean isStartLoading = false;
	
	/**
	 * Only read in moveToTodayRuns: while true, the start goes straight to Today_Run_Start whether
	 * or not a camera scan happened.
	 */
	boolean isEnableBarcode = true;
	/**
	 * Set true in onActivityResult once a scanned customer's details row is found.
	 */
	boolean isCameraScanned = false;
	
	MapView mapView;
	View v;
	/**
	 * Id of the chosen customer, or 0 for none. It starts from the ConsumerId setting and is
	 * changed by marker taps, map taps, search edits and scans.
	 */
	int selectCustomerId;

    private WaitSplash waitSplash;

    /**
     * Keeps LoadGrid from running more than once from setUserVisibleHint.
     */
    boolean isLoadContent = false;
	
	/**
	 * Location source used by moveToTodayRuns; it is set only by the one-argument constructor and
	 * cleared by turnGPSOff.
	 */
	GPSTracker gps;
	public FrgMap(GPSTracker gs)
	{
	  gps = gs;
	}

	/**
	 * With this constructor gps stays null.
	 */
	public FrgMap() {
	}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first time the page becomes visible, markers for the route are loaded; later
        // visibility changes do not reload them.
        if ( isVisibleToUser ) { // load content
            if(!isLoadContent){isLoadContent = true; new LoadGrid().execute();}
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		v = inflater.inflate(R.layout.frg_map, container, false);
		context=getActivity();
		dbHelper = new DatabaseHelper(context);
		txtSearch = (EditText)v.findViewById(R.id.txtSearch);
		txtSearch.setHint(cm.GetTranslation(context, "Search"));
		btStartCall = (FloatingActionButton)v.findViewById(R.id.btStartCall);
		btStartCall.setVisibility(View.GONE);
		imageButton=(ImageButton)v.findViewById(R.id.btbarcode);
	    try {
	    	    MapsInitializer.initialize(getActivity());
	    } catch (SecurityException e) {
	        Log.e("Address Map", "Could not initialize google play", e);
	    }

        Calendar cf = Calendar.getInstance();
        SimpleDateFormat df1  = new SimpleDateFormat("yyyy-MM-dd");
        todayDate = df1.format(cf.getTime());
        // Both settings are parsed as ints, so a non-numeric stored value throws
        // NumberFormatException here.
        RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		selectCustomerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
		
		// The map is only obtained when Play services report SUCCESS; otherwise a toast names the
		// problem and map stays unset.
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
		
	    if (status != ConnectionResult.SUCCESS) {
	    	switch(status)
	    	{
	    	case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
	    		Toast.makeText(getActivity(),"UPDATE REQUIRED" ,Toast.LENGTH_SHORT).show();
	    		break;
	    	case ConnectionResult.SERVICE_MISSING:
	    		Toast.makeText(getActivity(),"SERVICE MISSING" ,Toast.LENGTH_SHORT).show();
	    		break;
	    	default:
	    		Toast.makeText(getActivity(),GooglePlayServicesUtil
                    .isGooglePlayServicesAvailable(getActivity()) ,Toast.LENGTH_SHORT).show();
	    	}
	    }
	    else{
			mapView = (MapView)v.findViewById(R.id.map);
			// MapView needs its lifecycle forwarded by the host, starting with onCreate before
			// getMap; onResume, onDestroy and onLowMemory below continue that forwarding.
			mapView.onCreate(savedInstanceState);
			if(mapView!=null)
			{
				map = mapView.getMap();
				map.getUiSettings().setMyLocationButtonEnabled(true);
				try{
					map.setMyLocationEnabled(false);
				}catch(SecurityException sec){
				}
				CameraUpdateFactory.newLatLngZoom(new LatLng(Latitude,Longitude), 10);
			  	// Markers get their popup content from InfoWindowAdapterMarker, which reads the
			  	// packed title.
			  	map.setInfoWindowAdapter(new InfoWindowAdapterMarker(context));
		    }
	    }
		
		btStartCall.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
                if(selectCustomerId>0)
				{
					moveToTodayRuns();
				}
				else
				{
					cm.msbox(context, "DSD", cm.GetTranslation(context, "Select Customer"));
				}
			}
		});
		
		imageButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				// Clears earlier IsSelect flags before scanning; request code 0 is what
				// onActivityResult matches on.
				dbHelper.customers_ClearIsSelect();
				// Starts an external barcode scanner by action string; when no installed app
				// handles it, a translated toast is shown instead.
				Intent intent = new Intent("com.google.zxing.client.android.SCAN");
				intent.putExtra("SCAN_MODE", "BAR_CODE");
				try {
					startActivityForResult(intent, 0);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(context, cm.GetTranslation(context, "Barcode scanner not installed"), Toast.LENGTH_LONG).show();
				}
						}
		});
		
        txtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
			@Override
			public void afterTextChanged(Editable s)
			{
				// Only one search task runs at a time. An edit made while one is running starts no
				// new task, and each accepted edit clears the selection and hides the start
				// button.
				if(isStartLoading==false)
				{
					selectCustomerId = 0;
					btStartCall.setVisibility(View.GONE);
					isStartLoading = true;
					new LoadGridBySearch().execute(new String[]{txtSearch.getText().toString()});
				}
			}
		});

		map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				selectCustomerId = 0;
				btStartCall.setVisibility(View.GONE);
			}
		});

		map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) 
			{
			// Index 7 is IsEnd, the last of the eight title fields. For example, "Shop%Main
			// St%%L%R%10%2%1" splits to ["Shop","Main St","","L","R","10","2","1"], so IsStatus is
			// "1" and the customer cannot be selected.
			int IsEndColumnIndex = 7;
			String IsStatus = marker.getTitle().split("%")[IsEndColumnIndex];
			if(Integer.parseInt(IsStatus)==1)
			{
				selectCustomerId = 0;
				btStartCall.setVisibility(View.GONE);
			}
			else
			{
				// The snippet is the row's _id, so a non-numeric snippet would throw here.
				selectCustomerId = Integer.parseInt(marker.getSnippet());
				if(selectCustomerId>0)
				{
					btStartCall.setVisibility(View.VISIBLE);
				}
			}

			// Returning false keeps the map's default marker behaviour, so the info window still
			// opens.
			return false;
			}
		});

		return v;
	}
	/**
	 * The order matters here. Settings are written first, then the scheduled call for today is
	 * updated with the start time and position and its id stored under Calls. Only after that are
	 * GPS turned off and the next screen chosen.
	 */
	private void moveToTodayRuns()
	{
		if(selectCustomerId>0)
		{
			dbHelper.Settings_UpdateValue("ConsumerId", Integer.toString(selectCustomerId));
			dbHelper.Settings_UpdateValue("ComeFrom", "Today_Run");
			int RepId=dbHelper.employees_getLoginUserId();
			// Looks up the call for this customer on todayDate ("yyyy-MM-dd"), the date fixed when
			// the view was created.
			int CallsId=dbHelper.Calls_getCallsIdByCustomerIdAndScheduledDate(selectCustomerId,todayDate);
			Calendar c = Calendar.getInstance();
			// One timestamp serves as both the call date and the modified date.
			SimpleDateFormat df  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String Date = df.format(c.getTime());
			String ModifiedDate=Date;
			// GPS position is read here, before turnGPSOff sets gps to null. A fragment restored by
			// the system has no tracker, and the call then gets empty coordinates.
			String Latitude="", Longitude="";
			try {
				Latitude=Double.toString(gps.getLatitude());
				Longitude=Double.toString(gps.getLongitude());
			} catch (Exception e) {
			}
			// RepId is passed twice, once as the rep and once as the modifier, both from the
			// logged-in user.
			dbHelper.calls_UpdateScheduleCall(RepId, Date,Latitude,
					Longitude, RepId, ModifiedDate, CallsId);
			dbHelper.Settings_UpdateValue("Calls", Integer.toString(CallsId));
			turnGPSOff();

            if (isEnableBarcode == true) {
                startGraphActivity(Today_Run_Start.class);
            } else {
                // Without a camera scan the user is asked for a reason first
                if (isCameraScanned == false) {
                    startGraphActivity(No_Scanning_Reason.class);
                } else {
                    startGraphActivity(Today_Run_Start.class);
                }
            }
		}
		else
		{
			cm.msbox(context, "DSD", cm.GetTranslation(context, "Select Customer"));
		}
	}
	/**
	 * Loads every call for today and the route and redraws all markers, coloured by IsEnd.
	 */
	class LoadGrid extends AsyncTask<Void, Void, Cursor>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}
		@Override
		protected Cursor doInBackground(Void... arg0)
		{
			// The query runs off the UI thread; the cursor is consumed and closed in
			// onPostExecute.
			Cursor c = dbHelper.calls_getTodaysCallwithlatLong(todayDate,RouteId);
			return c;
		}
		@Override
		protected void onPostExecute(Cursor c)
		{
            MarkerOptions marker;
			// Removes all existing markers so repeated loads do not stack duplicates.
			map.clear();
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			if(c.moveToFirst()){
			do {
					try{
                String cId = c.getString(c.getColumnIndex("_id"));
			Latitude = c.getDouble(c.getColumnIndex("latitude"));
			Longitude = c.getDouble(c.getColumnIndex("longitude"));
			// Field order: 0 Name, 1 Address1, 2 Address2, 3 LeftStreet, 4 RightStreet, 5 Amount,
			// 6 Orders, 7 IsEnd.
			Name = c.getString(c.getColumnIndex("Name"))+"%"+
					   c.getString(c.getColumnIndex("Address1"))+"%"+
					   c.getString(c.getColumnIndex("Address2"))+"%"+
					   c.getString(c.getColumnIndex("LeftStreet"))+"%"+
					   c.getString(c.getColumnIndex("RightStreet"))+"%"+
					   c.getString(c.getColumnIndex("Amount"))+"%"+
					   c.getString(c.getColumnIndex("Orders"))+"%"+
					   c.getString(c.getColumnIndex("IsEnd"));

				int IsEndColumnIndex = c.getColumnIndex("IsEnd");

				// Ended calls (IsEnd 1) get green markers; all others get red.
				if(c.getInt(IsEndColumnIndex)==1)
				{
					marker = new MarkerOptions().position(
                            new LatLng(Latitude,Longitude))
										.title(Name)
										.snippet(cId)
										.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
					map.addMarker(marker);
				}
				else
				{
						marker = new MarkerOptions().position(
                            new LatLng(Latitude,Longitude))
										.title(Name)
										.snippet(cId)
										.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
						map.addMarker(marker);
				}
			  // Only rows that were read without error extend the camera bounds.
			  builder.include(new LatLng(Latitude,Longitude));
					} catch (Exception e) {
					  // A failing row is skipped and the working coordinates are reset to 0.0.
					  Latitude = 0.0;
					  Longitude = 0.0;
					}
			  } while (c.moveToNext());
			  c.close();
			  LatLngBounds bounds = builder.build();
		      // Fits the camera to all markers added, with 20 pixels of padding.
		      CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 20);
		      map.animateCamera(cu);
			}
			super.onPostExecute(c);
		}
	}

	@Override
	public void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mapView.onLowMemory();
	}
	/**
	 * Fills the default info window frame with the packed title fields; getInfoWindow returns null
	 * so that the default frame is used.
	 */
	public class InfoWindowAdapterMarker implements GoogleMap.InfoWindowAdapter {
		
		private Context mContext;
		private Marker markerShowingInfoWindow;

		public InfoWindowAdapterMarker(Context context) {
			mContext = context;
		}
		@Override
		public View getInfoContents(Marker marker) {
			
			markerShowingInfoWindow = marker;
			View popUp = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.custom_info_window, null);
			
			TextView popUpTitle = (TextView) popUp.findViewById(R.id.title);
			TextView popUpAddress1 = (TextView) popUp.findViewById(R.id.Address1);
			TextView popUpAddress2 = (TextView) popUp.findViewById(R.id.Address2);
			TextView popLeftStreet = (TextView) popUp.findViewById(R.id.LeftStreet);
			TextView popUpRightStreet = (TextView) popUp.findViewById(R.id.RightStreet);
			TextView popUpOpenOrder = (TextView) popUp.findViewById(R.id.OpenOrder);
			TextView popUpAccountBalance = (TextView) popUp.findViewById(R.id.AccountBalance);
			
			String TitleOri = marker.getTitle();
			
			// Fields 1–4 that are empty have their rows hidden rather than shown blank.
			String[] splitStr = TitleOri.split("%");

			popUpTitle.setText(splitStr[0]);
			if(splitStr[1].length()>0)
			{
				popUpAddress1.setText(splitStr[1]);
			}
			else
			{
				popUpAddress1.setVisibility(View.GONE);
			}
			if(splitStr[2].length()>0)
			{
				popUpAddress2.setText(splitStr[2]);
			}
			else
			{
				popUpAddress2.setVisibility(View.GONE);
			}
			if(splitStr[3].length()>0)
			{
				popLeftStreet.setText(splitStr[3]);
			}
			else
			{
				popLeftStreet.setVisibility(View.GONE);
			}
			if(splitStr[4].length()>0)
			{
				popUpRightStreet.setText(splitStr[4]);
			}
			else
			{
				popUpRightStreet.setVisibility(View.GONE);
			}
			// Fields 5 and 6 are shown with translated labels; the balance gets a "$" prefix.
			popUpOpenOrder.setText(cm.GetTranslation(context, "Open Orders")+" "+splitStr[5]);
			popUpAccountBalance.setText(cm.GetTranslation(context, "Account Balance")+" $ "+splitStr[6]);				
			
			return popUp;
		}
		@Override
		public View getInfoWindow(Marker marker) {
			return null;
		}	
	}
	/**
	 * Redraws markers for the search text: empty text reloads the full day list, any other text
	 * runs the customer-filtered query, and a query failure yields a null cursor.
	 */
	class LoadGridBySearch extends AsyncTask<String, Void, Cursor>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}
		@Override
		protected Cursor doInBackground(String... arg0)
		{
			// The helper field shared with the rest of the fragment is replaced on each search.
			dbHelper = new DatabaseHelper(context);
			Cursor customerList=null;
			try{
				if(arg0[0].isEmpty())
					customerList = dbHelper.calls_getTodaysCallwithlatLong(todayDate,RouteId);
				else
					customerList = dbHelper.calls_getTodaysCallwithlatLongLikeCustomer(arg0[0],todayDate,RouteId);
			}catch(Exception e){
				customerList = null;
			}
        	return customerList;
		}
		@Override
		protected void onPostExecute(Cursor c) {
				MarkerOptions marker;
				map.clear();
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
					if(c.moveToFirst()){
					do {
							try{
		                String cId = c.getString(c.getColumnIndex("_id"));
					Latitude = c.getDouble(c.getColumnIndex("latitude"));
					Longitude = c.getDouble(c.getColumnIndex("longitude"));
					Name = c.getString(c.getColumnIndex("Name"))+"%"+
							   c.getString(c.getColumnIndex("Address1"))+"%"+
							   c.getString(c.getColumnIndex("Address2"))+"%"+
							   c.getString(c.getColumnIndex("LeftStreet"))+"%"+
							   c.getString(c.getColumnIndex("RightStreet"))+"%"+
							   c.getString(c.getColumnIndex("Amount"))+"%"+
							   c.getString(c.getColumnIndex("Orders"))+"%"+
							   c.getString(c.getColumnIndex("IsEnd"));

						int IsEndColumnIndex = c.getColumnIndex("IsEnd");

						if(c.getInt(IsEndColumnIndex)==1)
						{
							marker=new MarkerOptions().position(new LatLng(Latitude,Longitude)).title(Name).snippet(cId).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
							map.addMarker(marker);
						}
						else
						{
								marker=new MarkerOptions().position(new LatLng(Latitude,Longitude)).title(Name).snippet(cId).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
								map.addMarker(marker);
						}
						builder.include(new LatLng(Latitude,Longitude));
								} catch (Exception e) {
                                    Latitude = 0.0;
                                    Longitude = 0.0;
								}
					}while(c.moveToNext());
					c.close();
                    LatLngBounds bounds = builder.build();
					CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 20);
			        map.animateCamera(cu);
					}
					c.close();
					// Lets the next text edit start a new search.
					isStartLoading = false;
					super.onPostExecute(c);
		}
	}

	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	    if (requestCode == 0) {
	    	  if (resultCode == getActivity().RESULT_OK) {
	    		  	String contents = intent.getStringExtra("SCAN_RESULT");
	    	        String format = intent.getStringExtra("SCAN_RESULT_FORMAT");
		    		try
		    		{
		    			 int SelectedConsumerEId = dbHelper.customers_GetEIdFromCNo(contents);
		    			 if(SelectedConsumerEId!=0)
		    			 {
                             // The customer is flagged as selected, becomes the current selection
                             // and the markers are reloaded.
                             dbHelper.customers_UpdateIsSelected(SelectedConsumerEId);
                             selectCustomerId = SelectedConsumerEId;
		    				 new LoadGrid().execute();
                             Cursor c = dbHelper.customer_getCustomerDetails(SelectedConsumerEId);
                             // isCameraScanned is set only when the customer's details row exists.
                             if(c.moveToFirst()){
                                 isCameraScanned = true;
                             }
							 c.close();
                             // A still-pending WaitSplash is cancelled so that rapid scans lead to
                             // one start, not several.
                             if(waitSplash!=null)
                                 if(waitSplash.getStatus() != AsyncTask.Status.FINISHED)
                                     waitSplash.cancel(true);
                             // After about one second, WaitSplash calls moveToTodayRuns on the UI
                             // thread.
                             waitSplash = new WaitSplash();
                             waitSplash.execute();
		    			 }
                         else
		    			 {
                             cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
		    			 }
		    		 }
		    		catch(NumberFormatException ex)
		    		{
                        cm.msbox(context, "DSD", cm.GetTranslation(context, "Incorrect Bar Code"));
		    		}
	    	    
	    	    } 
	    	    else if (resultCode == getActivity().RESULT_CANCELED) {
	    	        Log.i("App", "Scan unsuccessful");
	    	    }
	    }
	}

	  /**
	   * On SDK 19 and above the tracker is stopped; on older versions a GPS-disable broadcast is
	   * sent. gps is then cleared, and any exception is shown in a message box.
	   */
	  private void turnGPSOff()
	  {
			try
			{
		      if (Build.VERSION.SDK_INT >= 19)
		      {
		        gps.stopUsingGPS();
		      }
		      else
		      {
		      Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");

		      intent.putExtra("enabled", false);

		      getActivity().sendBroadcast(intent);
		      }
		      gps=null;
			}
			catch (Exception e)
			{
              cm.msbox(context, "DSD", "exception: " + e.getMessage());
			}
	  }

	/**
	 * Opens the given activity with IntentValue as the "Value" extra, and finishes the host
	 * activity when Config.GetProcessKill returns true.
	 */
	private void startGraphActivity(Class<? extends Activity> activity) {
		Intent intent = new Intent(context, activity);
		intent.putExtra("Value", IntentValue);
		startActivity(intent);
		if(new Config().GetProcessKill()){ getActivity().finish(); } //if config set to true, then finish
	}

    /**
     * One-second delay before starting the call after a scan; doInBackground only sleeps, and the
     * work happens in onPostExecute.
     */
    private class WaitSplash extends AsyncTask<Void, String, String> {
        @Override
        protected String doInBackground(Void... params) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            moveToTodayRuns();
        }
    }
}
