/*
 * Runs the sales home screen: a navigation drawer whose numbered items open the other workflow
 * screens, plus a header showing the logged-in employee, route and route type read from the local
 * database. onCreate builds the drawer menu and loads RouteId and UserId, and the drawer handlers
 * then depend on both. Every screen change goes through startGraphActivity, which attaches the
 * shared IntentValue and ComingFrom extras and may finish this activity depending on Config. Some
 * items first delete unsaved order, credit or receival rows, so the next screen starts without
 * half-entered records. Sign-out, reached from the back key or the Exit item, is confirmed in a
 * dialog before GPS and sync alarms are stopped.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.database_helper.ProductreceivalTable;
import com.pellerex.dsd.Actions.Actions;
import com.pellerex.dsd.ProductReceival.PR_Type;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Registers itself as the drawer's item listener, so all drawer navigation arrives in
 * onNavigationItemSelected.
 */
public class SFA_Home_Activity extends AppCompatActivity
			implements NavigationView.OnNavigationItemSelectedListener

{

			/**
			 * Holds a reference to this activity as a Context for the database helper,
			 * translations and dialogs.
			 */
			private Context context = SFA_Home_Activity.this;
			private CommonFunction cm = new CommonFunction();
			private DatabaseHelper dbHelper;
			/**
			 * Both stay 0 until onCreate reads them from the database; InsertRouteDay writes them
			 * into each route-day row.
			 */
			private int RouteId = 0, UserId = 0;
			private TextView tvusername, txtRoute, txtType,tvSfaTitle,tvActivitiesForToday,tvCompletedCalls,tvScheduledCalls,tvCallCoverage;
			/**
			 * ComingFrom never changes, but IntentValue does: once item 10 sets it to
			 * "ManualSync", every later launch from this activity carries that value too, because
			 * nothing resets it.
			 */
			private String ComingFrom = "Home", IntentValue = "";

			// Back key asks the user to sign out
			@Override

			public boolean onKeyDown(int keyCode, KeyEvent event)
			{
						// Only the first key-down event reacts, so holding the key does not open a
						// stack of sign-out dialogs; returning true consumes the key.
						if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
						{
									SignOut_dsd();
									return true;
						}
						return super.onKeyDown(keyCode, event);
			}
			

			@Override
			protected void onCreate(Bundle savedInstanceState)
			{
						super.onCreate(savedInstanceState);
						setContentView(R.layout.sfa_home_activity_);

						Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
						setSupportActionBar(toolbar);

						// Must be created before addMenuItemInNavMenuDrawer and the header text
						// below, since later steps read from it.
						dbHelper = new DatabaseHelper(context);
					
						DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
						ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open,
													R.string.navigation_drawer_close);
						drawer.setDrawerListener(toggle);
						// Syncs the toolbar's drawer indicator with the drawer's current open or
						// closed state.
						toggle.syncState();

						NavigationView nV = (NavigationView) findViewById(R.id.nav_view);
						nV.setNavigationItemSelectedListener(this);

						View headervIew = nV.inflateHeaderView(R.layout.sfa_nav_header_home);

			// Adds the twelve items by id; their ids are the numbers that onNavigationItemSelected
			// compares against.
			addMenuItemInNavMenuDrawer();

			tvusername = (TextView)headervIew.findViewById(R.id.tvusername);
			txtRoute = (TextView)headervIew.findViewById(R.id.txtRoute);
			txtType = (TextView)headervIew.findViewById(R.id.txtType);
			tvSfaTitle=(TextView)findViewById(R.id.tvSfaTitle);
			tvActivitiesForToday=(TextView)findViewById(R.id.tvActivitiesForToday);
			tvCompletedCalls=(TextView)findViewById(R.id.tvCompletedCalls);
			tvScheduledCalls=(TextView)findViewById(R.id.tvScheduledCalls);
			tvCallCoverage=(TextView)findViewById(R.id.tvCallCoverage);
					// Translation part
			TextView tvWelcome = (TextView)headervIew.findViewById(R.id.tvWelcome);
			tvWelcome.setText(cm.GetTranslation(context, "Welcome"));

			TextView tvRoute = (TextView)headervIew.findViewById(R.id.tvRoute);
			tvRoute.setText(cm.GetTranslation(context, "Route"));

			TextView tvType = (TextView)headervIew.findViewById(R.id.tvType);
			tvType.setText(cm.GetTranslation(context, "Type"));

			tvSfaTitle.setText(cm.GetTranslation(context, "Welcome to your favorite App!"));
			tvActivitiesForToday.setText(cm.GetTranslation(context, "Activities For Today"));
			tvCompletedCalls.setText(cm.GetTranslation(context, "Completed Calls"));
			tvScheduledCalls.setText(cm.GetTranslation(context, "Scheduled Calls"));
			tvCallCoverage.setText(cm.GetTranslation(context, "Call Coverage"));


			//  end Translation Part

			tvusername.setText(dbHelper.employees_GetLoginName());
			txtRoute.setText(dbHelper.routes_GetLoginRouteType());
			txtType.setText(dbHelper.routetypes_GetLoginRouteType());
			// The Routes setting must hold an integer string; parseInt throws
			// NumberFormatException otherwise and onCreate fails.
			RouteId = Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
			// Kept in a field so InsertRouteDay can record it as the rep id.
			UserId = dbHelper.employees_getLoginUserId();
				
			
		}


			@Override
			public void onBackPressed()
			{
						// With the drawer open, back only closes it; with the drawer closed, the
						// default back handling runs.
						DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
						if (drawer.isDrawerOpen(GravityCompat.START))
						{

									drawer.closeDrawer(GravityCompat.START);
						} else
						{
									super.onBackPressed();
						}
			}
			
			@Override
			public boolean onCreateOptionsMenu(Menu menu)
			{
						// Inflate the menu; this adds items to the action bar if it is present.
						getMenuInflater().inflate(R.menu.main, menu);
						return true;
			}
			
			@Override
			public boolean onOptionsItemSelected(MenuItem item) {
						// Only action_inputs is handled here; any other item falls through to the
						// superclass.
						int id = item.getItemId();
						switch (id) {
									case R.id.action_inputs:
												get_InputMethod();
												return true;
						}
						return super.onOptionsItemSelected(item);
							}

				// Shows the system input method picker
				void get_InputMethod()
				{
							// Asks the system input-method service for the keyboard picker, which
							// lets the user switch keyboards from the options menu.
							InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
							imeManager.showInputMethodPicker();
				}

		
			
		//			Navigation menu item handling
		
			@SuppressWarnings("StatementWithEmptyBody")
			@Override

			public boolean onNavigationItemSelected(MenuItem item)
			{
						int id = item.getItemId();  // Item ids as assigned in addMenuItemInNavMenuDrawer

							if (id == 1) //Start of the Day
							{
								InsertRouteDay("SO0");
								startGraphActivity(Sod_Home.class);
							}
								else if (id == 2)// Agenda
									{
												// Deletes unsaved order and credit rows, then clears
												// customer selection flags, so the agenda opens with
												// no customer preselected.
												clear_IsSaveZeroRecords();
												dbHelper.customers_ClearIsSelect();
												startGraphActivity(Today_Run_New.class);
									}

							else if (id == 3)  // Order
									{}

							else if (id == 4) // Customer
									{
												clear_IsSaveZeroRecords();
												dbHelper.customers_ClearIsSelect();
												startGraphActivity(AllCustomerNew.class);
									}

						else if (id == 5) // Promo & Deals
									{}

						else if (id == 6) //Actions
									{
												startGraphActivity(Actions.class);
									}


						else if (id == 7) // Cash Transactions
									{
													startGraphActivity(Money_Transaction_Home.class);
									}
									// End of Day
						else if (id == 8)
						{
								InsertRouteDay("EO0");
								startGraphActivity(Eod_Home.class);
						}

						else if (id == 9)
						{
										startGraphActivity(Report_Home.class);
						}

					else if (id == 10)
						{
										clear_IsSaveZeroRecords();
										// Setting this before startGraphActivity makes the sync
										// screen receive "ManualSync" in its "Value" extra.
										IntentValue = "ManualSync";
										startGraphActivity(Synchronous.class);
						}
						else if (id == 11)
						{
											SignOut_dsd();
						}                       // product Receival
						else if (id == 12)
						{
startProductReceivals();
						}



						// Runs after every branch, including ids with no action and sign-out, so
						// the drawer always closes after a tap.
						DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
						drawer.closeDrawer(GravityCompat.START);
						return true;
			}
			
			
			


//      Builds the navigation drawer menu items
private void addMenuItemInNavMenuDrawer()
{
			NavigationView navView =(NavigationView)findViewById(R.id.nav_view);
			Menu m = navView.getMenu();
			Menu submenu = m;

			// All items share group 0 and order 0, so they appear in the order added; ids 1 to 12
			// must stay in step with onNavigationItemSelected.
			submenu.add(0,1,0, cm.GetTranslation(context,"Start of Day")).setIcon(R.drawable.ic_sfa_clock);
			submenu.add(0,2,0, cm.GetTranslation(context,"Agenda")).setIcon(R.drawable.ic_sfa_agenda);
			submenu.add(0,3,0, cm.GetTranslation(context,"Orders")).setIcon(R.drawable.ic_sfa_order);
			submenu.add(0,4,0, cm.GetTranslation(context,"Customers")).setIcon(R.drawable.ic_sfa_customer);
			submenu.add(0,5,0, cm.GetTranslation(context,"Promo & Deals")).setIcon(R.drawable.ic_sfa_promoanddeals);
			submenu.add(0,6,0, cm.GetTranslation(context,"Actions")).setIcon(R.drawable.ic_sfa_action);
			submenu.add(0,7,0, cm.GetTranslation(context,"Cash Transactions")).setIcon(R.drawable.ic_sfa_cashtransaction);
			submenu.add(0,8,0, cm.GetTranslation(context,"End of Day")).setIcon(R.drawable.ic_sfa_endoftheday);
			submenu.add(0,9,0, cm.GetTranslation(context,"Reports")).setIcon(R.drawable.ic_sfa_report);
			submenu.add(0,10,0, cm.GetTranslation(context,"Synchronous")).setIcon(R.drawable.ic_sfa_synchronisze);
			submenu.add(0,11,0, cm.GetTranslation(context,"Exit")).setIcon(R.drawable.ic_sfa_logout);
			// product receival
			submenu.add(0,12,0, cm.GetTranslation(context,"Product Receivals")).setIcon(R.drawable.sod_receive);

			// Redraws the drawer so the items added at runtime appear.
			navView.invalidate();

}



			 // Opens the product receival screen matching the configured flow

					
			private void startProductReceivals() {
				ProductreceivalTable dbproductrecivaltable = new ProductreceivalTable(context);
					
					// The configuration value is compared as the string "1" or "0", not as a
					// number.
					String isProductReceivalsQuickFlow = dbHelper.configuration_GetNumeriValue("ProductReceivalsQuickFlow");
					
					// Deletes unsaved receival detail rows and clears selection flags before
					// branching, so whichever screen opens starts without stale selections.
					dbHelper.productreceivalsdetails_DeleteIsSaveEqualtoZero();
					dbHelper.productreceivals_ClearIsSelectFlag();
					
					
					// With quick flow on and no receival today, the user goes straight to
					// creation: CreateReceiveProuct "0" opens the new-receival form, and any other
					// value opens the type chooser first.
					if(isProductReceivalsQuickFlow.equals("1") && dbproductrecivaltable.getTodayProductReceivalCount()==0) {
							String configCreateReceiveProuct = dbHelper.configuration_GetNumeriValue("CreateReceiveProuct");
							if(configCreateReceiveProuct.equals("0")) {
									startGraphActivity(Sod_Product_Receival_New.class);
							}
							else {
									startGraphActivity(PR_Type.class);
							}
					}
					else if(isProductReceivalsQuickFlow.equals("1") && dbproductrecivaltable.getTodayProductReceivalCountByIsconfirmation()==1) {
							// Marks today's single confirmed receival as selected so the
							// view/delete screen knows which one to show; e.g. quick flow "1", two
							// receivals today, one confirmed, lands here.
							dbproductrecivaltable.setIsSelecteEqualtoOne();
							startGraphActivity(Sod_Product_Receival_View_Delete.class);
					}
					else if(isProductReceivalsQuickFlow.equals("1") && dbproductrecivaltable.getTodayProductReceivalCountByIsconfirmation()>1) {
							// With several confirmed receivals today, the list screen opens so the
							// user can pick one.
							startGraphActivity(Sod_Product_Receival.class);
					}
					else if(isProductReceivalsQuickFlow.equals("0") ) {
							// Quick flow off, and every case not matched above, opens the same
							// list screen.
							startGraphActivity(Sod_Product_Receival.class);
					}
					else {
							startGraphActivity(Sod_Product_Receival.class);;
					}
					
			}
			

			private void InsertRouteDay(String RoutedayType)
			{
						Calendar c = Calendar.getInstance();
						// Local time down to the second; this text is stored as the route-day
						// timing.
						SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

						String Date = df1.format(c.getTime());

						String timing = Date;
						int RepId = UserId;
						// Records the given route-day type code with the route and user loaded in
						// onCreate; the remaining arguments are written as empty strings and
						// zeros.
						dbHelper.routeday_InsertRow(RoutedayType, timing, RouteId, RepId,"",0,"", "",0);
						
			}
			// Common Start Activity
			private  void startGraphActivity(Class<? extends Activity> activity)
			{
						Intent i = new Intent(this, activity);
						i.putExtra("Value", IntentValue);  // "ManualSync" when synchronisation is started manually
						i.putExtra("ComingFrom", ComingFrom);
						startActivity(i);

						// When Config's process-kill flag is true, this activity finishes after
						// starting the next one, so back from there does not return here.
						Config cfg = new Config();
						if (cfg.GetProcessKill())

						{
									finish();
						}


			}

			// Delete Orders, Credits not saved records
			private void clear_IsSaveZeroRecords()
			{
						// Details are deleted before headers, so headers left empty by the first
						// delete are removed by the header-cleanup call that follows; orders and
						// credits are cleaned the same way.
						dbHelper.orders_DeleteAllIsSaveOrderDetailsIsSaveIsZero();
						dbHelper.orders_DeleteAllHeaderWithOutDetailsRecords();
						dbHelper.Credits_DeleteAllIsSaveOrderDetailsIsSaveIsZero();
						dbHelper.credits_DeleteAllHeaderWithOutDetailsRecords();
			}
			
			
			
			
			//Sign Out
			private void SignOut_dsd()
										{
											// Not cancelable, so only Yes or No closes the dialog;
											// the back key or a tap outside does nothing.
											AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                                                 SFA_Home_Activity.this);

              						// set title
              								alertDialogBuilder.setTitle("DSD");

              	// set dialog message
              								alertDialogBuilder
                  								.setMessage(cm.GetTranslation(context,"Are you sure you want to Signout?"))
                  								.setCancelable(false)
           				       								.setPositiveButton("Yes",
                  								new DialogInterface.OnClickListener() {
                        							public void onClick(DialogInterface dialog,int id) {
                           								// Sets the GPS-off flag and cancels the GPS and sync
                           								// alarm services before leaving, so background
                           								// tracking and sync stop at sign-out.
                           								cm.Set_GPSoff(context, true);
                         									 	 cm.cancel_GpsAlarmService(context);
                       									cm.cancel_SyncAlarmService(context);
                           								     // Goes to Login through startGraphActivity, so it
                           								     // carries the same extras and finishes this activity
                           								     // only when Config requests it.
                           								     startGraphActivity(Login.class);
                      								}
                  								  })
        						     							.setNegativeButton("No",new DialogInterface.OnClickListener() {
                  								public void onClick(DialogInterface dialog,int id) {                        
                      
                     								 // Closes the dialog and keeps the user on the home
                     								 // screen.
                     								 dialog.cancel();
                  								}
         									 });

									// create alert dialog
									AlertDialog alertDialog = alertDialogBuilder.create();
							// show it
								alertDialog.show();

							}
}
