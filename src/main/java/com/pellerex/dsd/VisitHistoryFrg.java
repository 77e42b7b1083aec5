/*
 * Fragment that inflates the visit history layout and wires its floating button to open the
 * start-of-run screen. The customer id is read from settings when the view is created.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;

import java.util.ArrayList;

public class VisitHistoryFrg extends Fragment {
	
	Context context;
	DatabaseHelper dbHelper ;
	CommonFunction cm = new CommonFunction();
	final ArrayList list = new ArrayList();
	MyCustomCustomerAdapter adapter;
	EditText txtSearch;
	ImageButton imageButton;
	
	String IntentValue = "";
	int UserId = 0;
	private FloatingActionButton btStartCall;
	private int customerId = 0;
	int RouteId = 0;
	
	 @Override 
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
         View vw = inflater.inflate(R.layout.visit_history_frg, container, false);
         // The context is only set here, so the helper and startGraphActivity rely on onCreateView
         // having run.
         context = getActivity();
         dbHelper = new DatabaseHelper(context);
         btStartCall = (FloatingActionButton) vw.findViewById(R.id.btStartCall);
         
         // parseInt throws NumberFormatException if the stored setting is not a number.
         customerId = Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
         
         btStartCall.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View view) {
 				
 	 			startGraphActivity(Today_Run_Start.class); 				
         		  		
 			}
 		});       
        return vw;
    } 
	 /**
	  * Starts the activity from the fragment and finishes the host activity only when Config
	  * reports process kill as true.
	  */
	 private void startGraphActivity(Class<? extends Activity> activity) {
		    Intent intent = new Intent(context, activity);                           
		    startActivity(intent);
		    if(new Config().GetProcessKill() == true){
		    	getActivity().finish();
		    }
		}


}
