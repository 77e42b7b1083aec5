/*
 * Shows six product tables for the logged-in route (initial inventory, first load, sales, current
 * inventory, reloads and returns), each in its own grid inside one scrolling page, and can send
 * the same data to a printer as a text ticket. onCreateView reads the route id from settings,
 * fetches every list from PresettlementTable, binds each list to a PresettlementAdapter and keeps
 * it in a field. The Print button is shown only when the EnablePrinter setting parses as true. It
 * opens a confirm dialog whose yes branch calls print, which formats the stored lists into one
 * string and hands it to PrintReportActivity. Touch listeners decide whether the page or a grid
 * scrolls.
 */
package com.pellerex.dsd.presettlement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.database_helper.PresettlementTable;
import com.pellerex.dsd.R;
import com.pellerex.dsd.inventory_v2.AvailableAdapterCallback;
import com.integra.integraprint.PrintReportActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * The AvailableAdapterCallback methods are implemented with empty bodies, so adapter callbacks
 * cause no action on this screen.
 */
public class FrgPsAvailable extends Fragment implements AvailableAdapterCallback {
	
	private ListView myList;
	private Context context;
	/**
	 * Reused for each section's heading in turn, so after onCreateView it points only at the
	 * Return heading.
	 */
	private TextView tvHeader;
	private Button btPrint;
    
	/**
	 * Each of these is reassigned three times in onCreateView (SKU, name, then value column label)
	 * and serves only as a handle for setting text, ending on the value column label.
	 */
	private TextView tvInitialInventory;
    private TextView tvFirstLoad;
    private TextView tvSales;
    private TextView tvInventory;	
    private TextView tvReload;	
    private TextView tvReturn;
    
	/**
	 * Every visible label and every printed label goes through GetTranslation on this instance.
	 */
	private CommonFunction cm = new CommonFunction();
	
	private DatabaseHelper dbHelper;
	private PresettlementTable presettlementTable;
	
	/**
	 * Filled once in onCreateView and read again by print, so the grids and the printed ticket
	 * come from the same query results; print does not re-query, so later database changes appear
	 * only after the view is recreated.
	 */
	private List<clsPresettlement> lstInitialInv;
	private List<clsPresettlement> lstFirstLoad;
	private List<clsPresettlement> lstSale;
	private List<clsPresettlement> lstCurrentInv;
	private List<clsPresettlement> lstReload;	
	private List<clsPresettlement> lstReturn;
		

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {        	
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.frg_presettle_avalible, container, false);
		context = getActivity();
		dbHelper = new DatabaseHelper(context);
		// The "Routes" setting must hold an integer string, otherwise parseInt throws
		// NumberFormatException and the view is never created; the int is widened to long for
		// PresettlementTable.
		long routeId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		presettlementTable = new PresettlementTable(context,routeId);

        //LOCATE THE HEADINGS
		View vInitialInventory =(View) view.findViewById(R.id.iInitialInventory);
		View vFirstLoad =(View) view.findViewById(R.id.iFirstLoad);
		View vCurrentInventory =(View) view.findViewById(R.id.iCurrentInventory);
		View vReturn =(View) view.findViewById(R.id.iReturn);
		View VReload =(View) view.findViewById(R.id.iReload);
		View vSales =(View) view.findViewById(R.id.iSales);
		
		
		btPrint=(Button) view.findViewById(R.id.btPrint);
		btPrint.setText(cm.GetTranslation(context, "Print"));
		//Enable or Disable PRINT Button
		if(Boolean.parseBoolean(dbHelper.Settings_GetValue("EnablePrinter")))
		{
			btPrint.setVisibility(android.view.View.VISIBLE);
		}
		else {
			btPrint.setVisibility(android.view.View.GONE);
		}
        
		//SET LABEL FOR GRID
        tvHeader = (TextView) vInitialInventory.findViewById(R.id.tvHeading);
        tvHeader.setText(cm.GetTranslation(context,"Initial Inventory"));
        // The same field is overwritten for the name and value labels, so only the last lookup
        // stays in it.
        tvInitialInventory  = (TextView) vInitialInventory.findViewById(R.id.tvSku);
        tvInitialInventory.setText(cm.GetTranslation(context,"SKU"));
        tvInitialInventory = (TextView) vInitialInventory.findViewById(R.id.tvName);
        tvInitialInventory.setText(cm.GetTranslation(context,"Name"));
        tvInitialInventory = (TextView) vInitialInventory.findViewById(R.id.tvInventory);
        tvInitialInventory.setText(cm.GetTranslation(context,"Inventory"));
        final GridView gvInitialInv = (GridView) vInitialInventory.findViewById(R.id.Grid);
        
        tvHeader = (TextView) vFirstLoad.findViewById(R.id.tvHeading);
        tvHeader.setText(cm.GetTranslation(context,"FirstLoad"));
        tvFirstLoad = (TextView) vFirstLoad.findViewById(R.id.tvSku);
        tvFirstLoad.setText(cm.GetTranslation(context,"SKU"));
        tvFirstLoad = (TextView) vFirstLoad.findViewById(R.id.tvName);
        tvFirstLoad.setText(cm.GetTranslation(context,"Name"));
        tvFirstLoad = (TextView) vFirstLoad.findViewById(R.id.tvInventory);
        tvFirstLoad.setText(cm.GetTranslation(context,"Inventory"));        
        final GridView gvFirstLoad = (GridView) vFirstLoad.findViewById(R.id.Grid);
        
        tvHeader = (TextView) vSales.findViewById(R.id.tvHeading);
        tvHeader.setText(cm.GetTranslation(context,"Sales"));
        tvSales = (TextView) vSales.findViewById(R.id.tvSku);
        tvSales.setText(cm.GetTranslation(context,"SKU"));
        tvSales = (TextView) vSales.findViewById(R.id.tvName);
        tvSales.setText(cm.GetTranslation(context, "Name"));
        tvSales = (TextView) vSales.findViewById(R.id.tvInventory);
        // The Sales value column is labelled Total Delivered instead of Inventory, and print uses
        // the same label for that section.
        tvSales.setText(cm.GetTranslation(context, "Total Delivered"));
        final GridView gvSales = (GridView) vSales.findViewById(R.id.Grid);
        
        
        tvHeader = (TextView) vCurrentInventory.findViewById(R.id.tvHeading);
        tvHeader.setText(cm.GetTranslation(context, "Current Inventory"));
        tvInventory = (TextView) vCurrentInventory.findViewById(R.id.tvSku);
        tvInventory.setText(cm.GetTranslation(context,"SKU"));
        tvInventory = (TextView) vCurrentInventory.findViewById(R.id.tvName);
        tvInventory.setText(cm.GetTranslation(context,"Name"));
        tvInventory = (TextView) vCurrentInventory.findViewById(R.id.tvInventory);
        tvInventory.setText(cm.GetTranslation(context,"Inventory"));        
        final GridView gvCurrentInv = (GridView) vCurrentInventory.findViewById(R.id.Grid);
        
        
        tvHeader = (TextView) VReload.findViewById(R.id.tvHeading);
        tvHeader.setText(cm.GetTranslation(context,"Reload"));
        tvReload = (TextView) VReload.findViewById(R.id.tvSku);
        tvReload.setText(cm.GetTranslation(context,"SKU"));
        tvReload = (TextView) VReload.findViewById(R.id.tvName);
        tvReload.setText(cm.GetTranslation(context,"Name"));
        tvReload = (TextView) VReload.findViewById(R.id.tvInventory);
        // Reload and Return label their value column Qty, matching the headers print writes for
        // them.
        tvReload.setText(cm.GetTranslation(context,"Qty"));

        final GridView gvReLoad = (GridView) VReload.findViewById(R.id.Grid);
        
        tvHeader = (TextView) vReturn.findViewById(R.id.tvHeading);
        tvHeader.setText(cm.GetTranslation(context,"Return"));
        tvReturn = (TextView) vReturn.findViewById(R.id.tvSku);
        tvReturn.setText(cm.GetTranslation(context,"SKU"));
        tvReturn = (TextView) vReturn.findViewById(R.id.tvName);
        tvReturn.setText(cm.GetTranslation(context,"Name"));
        tvReturn = (TextView) vReturn.findViewById(R.id.tvInventory);
        tvReturn.setText(cm.GetTranslation(context,"Qty"));
        final GridView gvRetrun = (GridView) vReturn.findViewById(R.id.Grid);
        
        // Let the ScrollView take touch events back from the grids
        ScrollView parentScroll = (ScrollView) view.findViewById(R.id.parent_scroll);
		// Runs for touches the ScrollView itself receives and clears the disallow-intercept flag
		// through each grid's parent chain, so the page can take over scrolling again. Returning
		// false leaves the event unconsumed, so the ScrollView still scrolls normally.
		parentScroll.setOnTouchListener(new android.view.View.OnTouchListener() {
		    @Override
		    public boolean onTouch(android.view.View v, MotionEvent event) {
		        gvInitialInv.getParent().requestDisallowInterceptTouchEvent(false);
		        gvFirstLoad.getParent().requestDisallowInterceptTouchEvent(false);
		        gvReLoad.getParent().requestDisallowInterceptTouchEvent(false);
		        gvRetrun.getParent().requestDisallowInterceptTouchEvent(false);
		        gvSales.getParent().requestDisallowInterceptTouchEvent(false);
		        gvCurrentInv.getParent().requestDisallowInterceptTouchEvent(false);
		        return false;

		    }
		});
        //Attach OnTouchListener For GridView 
		android.view.View.OnTouchListener gridViewOnTouchListener = new android.view.View.OnTouchListener() {		
	        @Override
	        public boolean onTouch(android.view.View v, MotionEvent event) {
	                v.getParent().requestDisallowInterceptTouchEvent(true);
	                return false;
	        }
		};
		gvInitialInv.setOnTouchListener(gridViewOnTouchListener);
		
		//Attach OnTouchListener For gvFirstLoad GridView 
		android.view.View.OnTouchListener gvFirstLoadOnTouchListener = new android.view.View.OnTouchListener() {		
	        @Override
	        public boolean onTouch(android.view.View v, MotionEvent event) {
	                v.getParent().requestDisallowInterceptTouchEvent(true);
	                return false;
	        }
		};
		gvFirstLoad.setOnTouchListener(gvFirstLoadOnTouchListener);
		
		//Attach OnTouchListener For gvReLoad GridView 
		android.view.View.OnTouchListener gvReLoadOnTouchListener = new android.view.View.OnTouchListener() {		
	        @Override
	        public boolean onTouch(android.view.View v, MotionEvent event) {
	                v.getParent().requestDisallowInterceptTouchEvent(true);
	                return false;
	        }
		};
		gvReLoad.setOnTouchListener(gvReLoadOnTouchListener);
		
		//Attach OnTouchListener For gvRetrun GridView 
		android.view.View.OnTouchListener gvRetrunOnTouchListener = new android.view.View.OnTouchListener() {		
	        @Override
	        public boolean onTouch(android.view.View v, MotionEvent event) {
	                v.getParent().requestDisallowInterceptTouchEvent(true);
	                return false;
	        }
		};
		gvRetrun.setOnTouchListener(gvRetrunOnTouchListener);
		
		//Attach OnTouchListener For gvSales GridView 
		android.view.View.OnTouchListener gvSalesOnTouchListener = new android.view.View.OnTouchListener() {		
	        @Override
	        public boolean onTouch(android.view.View v, MotionEvent event) {
	                v.getParent().requestDisallowInterceptTouchEvent(true);
	                return false;
	        }
		};
		gvSales.setOnTouchListener(gvSalesOnTouchListener);
		
	   //Attach OnTouchListener For gvCurrentInv GridView 
		android.view.View.OnTouchListener gvCurrentInvOnTouchListener = new android.view.View.OnTouchListener() {		
	        @Override
	        public boolean onTouch(android.view.View v, MotionEvent event) {
	                v.getParent().requestDisallowInterceptTouchEvent(true);
	                return false;
	        }
		};
		gvCurrentInv.setOnTouchListener(gvCurrentInvOnTouchListener);

        
    	//Bind With Data
		lstInitialInv = presettlementTable.getInitialInventory("A","'P'");
    	PresettlementAdapter adInitialInv = new PresettlementAdapter(context, lstInitialInv);
    	gvInitialInv.setAdapter(adInitialInv);
    	gvInitialInv.setSelection(0);
    	
    	lstFirstLoad = presettlementTable.getFirstLoad("Rec","'P'");
    	PresettlementAdapter adFirstLoad = new PresettlementAdapter(context, lstFirstLoad);
    	gvFirstLoad.setAdapter(adFirstLoad);
    	gvFirstLoad.setSelection(0);
    	
    	lstSale = presettlementTable.getSales("'P'");
    	PresettlementAdapter adSale = new PresettlementAdapter(context, lstSale);
    	gvSales.setAdapter(adSale);
    	gvSales.setSelection(0);
    	
    	lstReturn = presettlementTable.getReturnToWarehouse("Ret");
    	PresettlementAdapter adReturn = new PresettlementAdapter(context, lstReturn);
    	gvRetrun.setAdapter(adReturn);
    	gvRetrun.setSelection(0);
    	
    	lstReload = presettlementTable.getReloads("Rec","'P'");
    	PresettlementAdapter adReload = new PresettlementAdapter(context, lstReload);
    	gvReLoad.setAdapter(adReload);
    	gvReLoad.setSelection(0);
    	
    	lstCurrentInv = presettlementTable.getCurrentInventory("A","'P'");
    	PresettlementAdapter adCurrentInv = new PresettlementAdapter(context, lstCurrentInv);
    	gvCurrentInv.setAdapter(adCurrentInv);
    	gvCurrentInv.setSelection(0);
		
		// Only reachable when EnablePrinter made the button visible; the click always goes through
		// the confirmation in PrintReport before anything is printed.
		btPrint.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) 
            {
            	PrintReport();
            }
		});
		
        return view;
    }	
    
    /**
     * Required by AvailableAdapterCallback; no action is taken here or in the two callbacks below.
     */
    @Override
    public void onMethodCallback(int value) {    	
    }
    
	@Override
	public void onSetPositionCallback() {
	}
	
	@Override	
	public void onMethodIsEdit() 
	{		
	}
	
	private void PrintReport()
	{
		// Builds the dialog on the hosting activity's context. Only the positive button calls
		// print, and the negative button just dismisses, so declining sends nothing to the
		// printer.
		new AlertDialog.Builder(context)
		.setTitle(cm.GetTranslation(context,"Impresion de Ticket"))
		.setMessage(cm.GetTranslation(context, "Deseas Imprimir el Ticket?"))
		.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			print();
		}}).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) { 
			dialog.dismiss();
		}}).setIcon(android.R.drawable.ic_dialog_alert).show();
	}


	private void print()
	{
		// The timestamp is taken at the moment of printing, not when the data was loaded, and is
		// formatted as day-month-year plus 24-hour time using the device's default time zone.
		final Calendar c = Calendar.getInstance();
		SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		String Date = df1.format(c.getTime());
		
		//LABLE		
		String lbPrintDate = cm.GetTranslation(context,"Print Date");
		String lbReportName = cm.GetTranslation(context,"Report Name"); 
		String lbReportType = cm.GetTranslation(context,"Report Type");
		String lbAvailable = cm.GetTranslation(context,"Available"); 
		String lbInitialInventory = cm.GetTranslation(context,"Initial Inventory");
		String lbFirstLoad = cm.GetTranslation(context, "FirstLoad");
		String lbReload = cm.GetTranslation(context, "Reload");
		String lbReturn = cm.GetTranslation(context, "Return");
		String lbSales = cm.GetTranslation(context, "Sales");
		String lbCurrentInventory = cm.GetTranslation(context, "Current Inventory");
		String lbSku = cm.GetTranslation(context, "SKU");
		String lbName = cm.GetTranslation(context, "Name");
		String lbInventory = cm.GetTranslation(context, "Inventory");
		String lbQty = cm.GetTranslation(context, "Qty");	
		String lbTotalDelivered=cm.GetTranslation(context, "Total Delivered");
				
		String newLine = "\n";
		
		String msg = "";
		//Add Header
		Cursor cou = dbHelper.calls_Configuration("Header");				  
		if(cou!=null) 
		{	
			while (cou.moveToNext())
			{		
				msg+=cou.getString(1)+newLine;																			
			}                            
			cou.close();                    
		}
		msg+=newLine;
		
		// Route type and logged-in employee name come from dbHelper at print time.
		msg+=cm.GetTranslation(context, "Route")+":"+dbHelper.routes_GetLoginRouteType()+newLine;
		msg+=cm.GetTranslation(context, "Sales Rep")+":"+dbHelper.employees_GetLoginName()+newLine;
		msg+=lbPrintDate+":"+Date+newLine;
		msg+=lbReportType+":"+lbAvailable+newLine;
		msg+=newLine;
		msg+=lbReportName+":"+lbInitialInventory+newLine;
		msg+="------------------------- \n";
		// Each header puts SKU and name on one line and the value column label on the next, and
		// every row uses the same two-line layout; for example, SKU 100, name Cola and value 12
		// print as "100 | Cola |" followed by "12".
		msg+=lbSku+" | "+lbName+" |\n"+lbInventory+newLine;
		msg+="------------------------- \n";		
				
		// An empty list prints just the header between the dashed separators; each row is appended
		// in list order.
		for (clsPresettlement ob : lstInitialInv) {                                                    
			
			msg+=ob.getSKU()+" | "+ob.getName()+" |\n"+ob.getValue()+newLine;
            
        } 
		
		// A dashed line plus two blank lines closes every section before the next one starts.
		msg+="------------------------- \n"+newLine+newLine;
		// The printed order is initial inventory, first load, reload, return, sales and current
		// inventory, which differs from the order the lists were fetched in onCreateView.
		msg+=lbReportName+":"+lbFirstLoad+newLine;
		msg+="------------------------- \n";
		msg+=lbSku+" | "+lbName+" |\n"+lbInventory+newLine;	
		msg+="------------------------- \n";	
				
		for (clsPresettlement ob : lstFirstLoad) {                                                    
			
			msg+=ob.getSKU()+" | "+ob.getName()+" |\n"+ob.getValue()+newLine;
           
        }
		
		msg+="------------------------- \n"+newLine+newLine;
		msg+=lbReportName+":"+lbReload+newLine;
		msg+="------------------------- \n";
		msg+=lbSku+" | "+lbName+" |\n"+lbQty+newLine;	
		msg+="------------------------- \n";	
				
		for (clsPresettlement ob : lstReload) {                                                    
			
			msg+=ob.getSKU()+" | "+ob.getName()+" |\n"+ob.getValue()+newLine;
           
        }
		
		msg+="------------------------- \n"+newLine+newLine;
		msg+=lbReportName+":"+lbReturn+newLine;
		msg+="------------------------- \n";
		msg+=lbSku+" | "+lbName+" |\n"+lbQty+newLine;	
		msg+="------------------------- \n";	
				
		for (clsPresettlement ob : lstReturn) {                                                    
			
			msg+=ob.getSKU()+" | "+ob.getName()+" |\n"+ob.getValue()+newLine;
           
        }
		
		msg+="------------------------- \n"+newLine+newLine;
		msg+=lbReportName+":"+lbSales+newLine;
		msg+="------------------------- \n";
		// Sales rows are headed Total Delivered, the same label the Sales grid shows.
		msg+=lbSku+" | "+lbName+" |\n"+lbTotalDelivered+newLine;	
		msg+="------------------------- \n";	
				
		for (clsPresettlement ob : lstSale) {                                                    
			
			msg+=ob.getSKU()+" | "+ob.getName()+" |\n"+ob.getValue()+newLine;
           
        }
		
		msg+="------------------------- \n"+newLine+newLine;
		msg+=lbReportName+":"+lbCurrentInventory+newLine;
		msg+="------------------------- \n";
		msg+=lbSku+" | "+lbName+" |\n"+lbInventory+newLine;
		msg+="------------------------- \n";
				
		for (clsPresettlement ob : lstCurrentInv) {                                                    
			
			msg+=ob.getSKU()+" | "+ob.getName()+" |\n"+ob.getValue()+newLine;
           
        } 
		// Closes the last section the same way as the others, so the ticket ends with two blank
		// lines after the final separator.
		msg+="------------------------- \n"+newLine+newLine;
		
		// The whole ticket travels as one string in the MESSAGE extra. The cast holds because
		// context was set from getActivity(), and because Activity.startActivityForResult is used
		// with request code 0, any result returns to the hosting activity rather than to this
		// fragment.
		Intent	print = new Intent(context, PrintReportActivity.class);
		print.putExtra("MESSAGE", msg);
		((Activity) context).startActivityForResult(print,0);
		
	}
}
