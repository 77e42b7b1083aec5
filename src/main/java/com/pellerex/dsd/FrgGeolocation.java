/*
 * Shows one customer's stored location on a Google map and lets the user replace it with the
 * device's current position. On creation it reads the selected customer id from settings and loads
 * that customer's coordinates and name. If Play Services is available, it puts a marker on that
 * spot and zooms to it. A my-location listener keeps the latest device fix in fields, and the
 * floating button hands that fix to update_location, which writes it to the customer row and
 * redraws the marker. Lifecycle callbacks pass through to the MapView only when one was created.
 */
package com.pellerex.dsd;

import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.objCustomers;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FrgGeolocation extends Fragment  {

    Context context;
    DatabaseHelper dbHelper;
    /**
     * Latitude and Longitude hold the customer's stored position set by Load_CustomerDetails,
     * while curLatitude and curLongitude hold the latest device fix from the listener; all start
     * at 0.
     */
    double Longitude = 0, Latitude = 0,curLongitude=0,curLatitude=0;
    /**
     * Guards update_location so the initial 0,0 device coordinates are never saved before the
     * listener has reported a real position.
     */
    boolean hasLocationFix = false;
    MapView mapView;
    GoogleMap map;
    String Name="";
    int selectCustomerId;
    private FloatingActionButton btUpdateLocation;
    CommonFunction cm =new CommonFunction();

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_geolocation, container, false);

        btUpdateLocation=(FloatingActionButton)v.findViewById(R.id.btUpdateLocation);
        context = getActivity();
        dbHelper = new DatabaseHelper(context);
        try {
            MapsInitializer.initialize(getActivity());
        } catch (SecurityException e) {
            Log.e("Address Map", "Could not initialize google play", e);
        }
        // The id must be set before Load_CustomerDetails, which queries with it; parseInt throws
        // if the stored setting is not an integer.
        selectCustomerId=Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
        // Must run before the map block, because the marker and camera below use Latitude,
        // Longitude and Name; if no row is found they stay 0, 0 and an empty name.
        Load_CustomerDetails();

        int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
        switch (isAvailable) {
            case ConnectionResult.SUCCESS:
                this.mapView = (MapView) v.findViewById(R.id.map);
                mapView.onCreate(savedInstanceState);
                if (mapView != null) {
                    map = mapView.getMap();
                    map.getUiSettings().setMyLocationButtonEnabled(true);
                    try {
                        // Any exception here is ignored, leaving the map without the my-location
                        // layer.
                        map.setMyLocationEnabled(true);
                    } catch (Exception e) {
                    }

                    // Zoom level 10 centred on the stored coordinates; with nothing loaded this
                    // centres on 0,0.
                    CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(new LatLng(Latitude,Longitude),
                            10);

                    MarkerOptions m=new MarkerOptions().position(new LatLng(Latitude, Longitude)).title(Name);
                    map.addMarker(m);
                    map.animateCamera(zoom);
                    // Track the device position so it can be saved as the customer's location
                    map.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                        @Override
                        public void onMyLocationChange(Location location) {
                            FrgGeolocation.this.curLatitude= location.getLatitude();
                            FrgGeolocation.this.curLongitude= location.getLongitude();
                            FrgGeolocation.this.hasLocationFix = true;
                        }
                    });
                }
                break;
            case ConnectionResult.SERVICE_MISSING:
                Toast.makeText(getActivity(), "SERVICE MISSING", Toast.LENGTH_SHORT).show();
                break;
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                Toast.makeText(getActivity(), "UPDATE REQUIRED", Toast.LENGTH_SHORT).show();
                break;
            default:
                // Any other status is shown as its raw numeric code.
                Toast.makeText(getActivity(), String.valueOf(GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity())), Toast.LENGTH_SHORT).show();
        }

                btUpdateLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        update_location();
                    }
                });

        return v;
    }

    /**
     * Saves the last position the listener reported; before the first fix nothing is saved.
     */
    private void update_location(){
        long result = -1;
        if (!hasLocationFix) {
            Toast.makeText(context, cm.GetTranslation(context,"Save Failed"), Toast.LENGTH_SHORT).show();
            return;
        }
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Timestamp uses 24-hour local time to the second and is stored as the modification date.
        String Date=df1.format(c.getTime());
        int UserId=dbHelper.employees_getLoginUserId();

        objCustomers ob=new objCustomers();
        ob.Id=selectCustomerId;
        ob.Latitude=String.valueOf(curLatitude);
        ob.Longitude=String.valueOf(curLongitude);
        ob.ModifiedBy=UserId;
        ob.ModifiedDate=Date;
        ob.IsSync=0;
        // A result above 0 counts as success; 0 or a negative value shows the failure message and
        // leaves the map as it was.
        result= dbHelper.customers_UpdateLatLong(ob);
            if (result>0) {
                // Clearing first removes the marker for the old stored position, so only the newly
                // saved position is marked.
                map.clear();
                MarkerOptions m=new MarkerOptions().position(new LatLng(curLatitude, curLongitude)).title(Name);
                map.addMarker(m);
                Toast.makeText(context, cm.GetTranslation(context,"Save Successfully"), Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(context, cm.GetTranslation(context,"Save Failed"), Toast.LENGTH_SHORT).show();
            }

    }
    @Override
    public void onResume() {
        // mapView stays null when Play Services was unavailable, so each lifecycle pass-through
        // checks it first.
        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    private void Load_CustomerDetails() {
        // If several rows come back, the loop keeps the last row's values. A read error resets
        // only the coordinates to 0, so Name keeps any value already read.
        Cursor c = dbHelper.customer_getAllDetails(selectCustomerId);
        if (c.moveToFirst()) {
            do {
                try {
                    // getColumnIndex returns -1 for a missing column, and the read that follows
                    // then throws into the catch below.
                    Latitude = c.getDouble(c.getColumnIndex("latitude"));
                    Longitude = c.getDouble(c.getColumnIndex("longitude"));
                    Name=c.getString(c.getColumnIndex("Name"));
                } catch (Exception ee) {
                    Latitude = 0;
                    Longitude = 0;
                }
            } while (c.moveToNext());
            c.close();
        }
    }
}
