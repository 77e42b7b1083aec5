/*
 * Shows the call menu for one customer visit and routes the user to the order, payment, return,
 * delivery, credit, contact and survey screens. onCreate reads the route, customer and call ids
 * from settings and fills the customer header. It then rebuilds llView from the "CallMenu" dynamic
 * menu rows and wires every button to startGraphActivity. isCompletedActivities is set from survey
 * rows in onCreate and again in onResume. FinishedCall reads it, and it is reached from both the
 * back key and the Finish Call button. FinishedCall ends the visit through a Yes/No dialog that
 * leads either to Back or to the no-sale screen.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.GPSTracker;
import com.pellerex.commonfunction.Session;
import com.pellerex.dsd.Actions.Actions;
import com.pellerex.dsd.Activities.Activities;
import com.pellerex.dsd.Activities.clSActivity;
import com.pellerex.dsd.CustomerAlert.CusAlert;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.MessageWhere;
import com.pellerex.dsd.database_helper.SurveysTable;
import com.pellerex.dsd.sfa_invoice.Invoices;
import com.pellerex.dsd.sfa_order.SfaOrderActivity;
import com.pellerex.objects.clsOrderItems;
import com.pellerex.objects.objDynamicMenus;

import java.io.File;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The numeric fields below stay 0 until onCreate parses them from settings, and the listeners and
 * FinishedCall read them later, so onCreate must run before any of those.
 */
public class Today_Run_Start extends Activity  {

	/**
	 * Used as the context for dialogs, toasts and database helpers, so they all hang off this
	 * activity.
	 */
	Context context = this;
	CommonFunction cm = new CommonFunction();
	String currencySymbol = "";
	DatabaseHelper dbHelper;
	TextView txtName, txtAccBalance,txtAdd1, txtId,txtCreditLimit,txtCreditAvailable;
	private MessageWhere messagesWhere;
	/**
	 * Each LinearLayout works as a button; only those whose module code appears in the dynamic
	 * menu end up inside llView.
	 */
	LinearLayout btNewOrder,btNewOrdePresell, btNewPayment, btHistoryOrder, btHistoryPayment, btDeliveries, btNewReturn, btHistoryReturn,btFinishCall = null, btActions= null, btMenuCredits,btContact, btStoreCheck,btCollection,btAssets, btCustomerAlert, btActivities;
	private ImageButton btChatBot;
	LinearLayout llView;
	private String messageCount = "";
	private long RouteId = (long) 0;
	private int UserId = 0;
	/**
	 * 00 is an octal literal equal to 0.
	 */
	int RouteType = 00;
	int CustomerId = 0;
	long callId=0l;
	final Config cf= new Config();
	/**
	 * Starts true and becomes false only when a survey row reports IsComplete 0; every path that
	 * closes the visit checks it.
	 */
	boolean isCompletedActivities = true;
	/**
	 * Set only by the "Activities" menu case, and onResume re-checks surveys only when it is true.
	 */
	boolean isActivitiesButtonPresent = false;
	private TextView txtCount;
	private SurveysTable surveysTable;
	ImageView ivActivities;

	
	/**
	 * A first back press (repeat count 0) skips super.onKeyDown and goes to FinishedCall, which
	 * asks before leaving; held-key repeats and other keys fall through to the default handling.
	 */
	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event) 
	{
		//Check if the keycode was back
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
		{
			// Unlike the Finish Call button, this path does not check isCompletedActivities first;
			// the dialog's Yes handlers check it instead.
			FinishedCall();
			
			return false;
		}

		return super.onKeyDown(keyCode, event);	
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.today_run_start);
		
		// Above API 9 the thread policy permits everything, so the database and file work below
		// can run on the main thread without StrictMode penalties.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);

		}

		
		dbHelper = new DatabaseHelper(this);
		surveysTable= new SurveysTable(context);
		btNewOrder = (LinearLayout) this.findViewById(R.id.btNewOrde);
		btNewOrdePresell= (LinearLayout) this.findViewById(R.id.btNewOrdePresell);
		btHistoryOrder = (LinearLayout) this.findViewById(R.id.btHistory);
		btNewPayment = (LinearLayout) this.findViewById(R.id.btNewPayment);
		btHistoryPayment = (LinearLayout) this.findViewById(R.id.btHistoryPayment);
		btNewReturn = (LinearLayout) this.findViewById(R.id.btNewReturn);
		btHistoryReturn = (LinearLayout) this.findViewById(R.id.btHistoryReturn);	
		btDeliveries = (LinearLayout) this.findViewById(R.id.btDelivery);
		btStoreCheck = (LinearLayout) this.findViewById(R.id.btStoreCheck);
		btAssets = (LinearLayout) this.findViewById(R.id.btAssets);		
		btActions = (LinearLayout) this.findViewById(R.id.btActions);	
		btFinishCall = (LinearLayout) this.findViewById(R.id.btFinishCall);	
		btMenuCredits = (LinearLayout) this.findViewById(R.id.btMenuCredits);
		llView = (LinearLayout) this.findViewById(R.id.llView);
		btCollection = (LinearLayout) this.findViewById(R.id.btCollection);	
		txtId =  (TextView)this.findViewById(R.id.txtId);
		txtName = (TextView) this.findViewById(R.id.txtName);
		txtAccBalance = (TextView) this.findViewById(R.id.txtAccBalance);
		txtAdd1 = (TextView) this.findViewById(R.id.txtAdd1);		
		txtCreditLimit = (TextView) this.findViewById(R.id.txtCreditLimit);
		txtCreditAvailable= (TextView) this.findViewById(R.id.txtCreditAvailable);
		btContact = (LinearLayout) this.findViewById(R.id.btContact);
		btActivities = (LinearLayout) this.findViewById(R.id.btActivities);
		txtCount = (TextView) this.findViewById(R.id.txtCount);
		btChatBot = this.findViewById(R.id.btChatBot);
		ivActivities = this.findViewById(R.id.ivActivities);
		btCustomerAlert = (LinearLayout) this.findViewById(R.id.btCustomerAlert);



		// Each caption is set from GetTranslation with the English text as its key, so these
		// strings must match the translation keys exactly.
		TextView tvHeader = (TextView) this.findViewById(R.id.tvHeader);tvHeader.setText(cm.GetTranslation(context,"Call Menu"));
		TextView tvId = (TextView) this.findViewById(R.id.tvId);  tvId.setText(cm.GetTranslation(context,"Id"));
		TextView tvName = (TextView) this.findViewById(R.id.tvName); tvName.setText(cm.GetTranslation(context,"Name"));
		TextView tvAccBalance = (TextView) this.findViewById(R.id.tvAccBalance);  tvAccBalance.setText(cm.GetTranslation(context,"Account Balance"));
		TextView tvAdd1 = (TextView) this.findViewById(R.id.tvAdd1); tvAdd1.setText(cm.GetTranslation(context,"Address 1"));
		TextView tvNewOrder = (TextView) this.findViewById(R.id.tvNewOrder); tvNewOrder.setText(cm.GetTranslation(context,"New Order"));
		TextView tvNewOrderPresell = (TextView) this.findViewById(R.id.tvNewOrderPresell); tvNewOrderPresell.setText(cm.GetTranslation(context,"New Order Presell"));
		TextView tvHistory = (TextView) this.findViewById(R.id.tvHistory); tvHistory.setText(cm.GetTranslation(context,"History Order"));
		TextView tvNewPayment = (TextView) this.findViewById(R.id.tvNewPayment); tvNewPayment.setText(cm.GetTranslation(context,"New Payment"));
		TextView tvHistoryPayment = (TextView) this.findViewById(R.id.tvHistoryPayment); tvHistoryPayment.setText(cm.GetTranslation(context,"History Payment"));
		TextView tvNewReturn = (TextView) this.findViewById(R.id.tvNewReturn); tvNewReturn.setText(cm.GetTranslation(context,"New Return"));
		TextView tvHistoryReturn = (TextView) this.findViewById(R.id.tvHistoryReturn); tvHistoryReturn.setText(cm.GetTranslation(context,"History Return"));
		TextView tvDelivery = (TextView) this.findViewById(R.id.tvDelivery); tvDelivery.setText(cm.GetTranslation(context,"Deliveries"));
		TextView tvStoreCheck = (TextView) this.findViewById(R.id.tvStoreCheck); tvStoreCheck.setText(cm.GetTranslation(context,"StoreCheck"));	
		TextView tvAssets = (TextView) this.findViewById(R.id.tvAssets); tvAssets.setText(cm.GetTranslation(context,"assets"));	
		TextView tvActions = (TextView) this.findViewById(R.id.tvActions); tvActions.setText(cm.GetTranslation(context,"Actions"));	
		TextView tvFinishCall = (TextView) this.findViewById(R.id.tvFinishCall); tvFinishCall.setText(cm.GetTranslation(context,"Finish Call"));				
		TextView tvMenuCredits = (TextView) this.findViewById(R.id.tvMenuCredits); tvMenuCredits.setText(cm.GetTranslation(context,"Credits"));
		TextView tvColletion = (TextView) this.findViewById(R.id.tvCollection); tvColletion.setText(cm.GetTranslation(context,"Collection"));	
		TextView tvCreditLimit = (TextView) this.findViewById(R.id.tvCreditLimit); tvCreditLimit.setText(cm.GetTranslation(context,"Credit Limit"));
		TextView tvCreditAvailable = (TextView) this.findViewById(R.id.tvCreditAvailable); tvCreditAvailable.setText(cm.GetTranslation(context,"Credit Available"));
		TextView tvContact = (TextView) this.findViewById(R.id.tvContact); tvContact.setText(cm.GetTranslation(context,"Contacts"));
		TextView tvActivities = (TextView) this.findViewById(R.id.tvActivities); tvActivities.setText(cm.GetTranslation(context,"Activities"));
		TextView tvCustomerAlert = (TextView) this.findViewById(R.id.tvCustomerAlert); tvCustomerAlert.setText(cm.GetTranslation(context,"Customer Alert"));

		// The same four cleanup calls run again in the New Order and Credits listeners, so a fresh
		// screen and a fresh order both start from the same state.
		dbHelper.orders_DeleteAllIsSaveOrderDetailsIsSaveIsZero();
		dbHelper.orders_DeleteAllHeaderWithOutDetailsRecords();
		dbHelper.Credits_DeleteAllIsSaveOrderDetailsIsSaveIsZero();
		dbHelper.credits_DeleteAllHeaderWithOutDetailsRecords();
		messagesWhere = new MessageWhere(context);
		// Runs once per creation of the screen, before the settings are read.
		turnGPSOff();
		// Settings values come back as strings; a non-numeric value makes Integer.parseInt throw
		// NumberFormatException and onCreate stops here.
		RouteType = Integer.parseInt(dbHelper.Settings_GetValue("RouteTypes"));
		CustomerId= Integer.parseInt(dbHelper.Settings_GetValue("ConsumerId"));
		RouteId = (long) Integer.parseInt(dbHelper.Settings_GetValue("Routes"));
		UserId = dbHelper.employees_getLoginUserId();
		callId = (long) Integer.parseInt(dbHelper.Settings_GetValue("Calls"));
		// The unread count is filtered by route, user and customer and shown as text in the
		// txtCount badge.
		messageCount = String.valueOf(messagesWhere.messagesWhere_getUnreadMessageCountByRouteId(RouteId, UserId, CustomerId));
		txtCount.setText(messageCount);

		// If several rows come back, the last row's values stay on screen; with no rows the header
		// fields keep whatever the layout set.
		Cursor c = dbHelper.customer_getCustomerDetails(CustomerId);
		String tempValue ="";
		if(c.moveToFirst()) {
			do {
				// Currency format follows the device's default locale, e.g. 1234.5 shows as
				// "$1,234.50" under a US locale.
				NumberFormat format = NumberFormat.getCurrencyInstance();

				txtId.setText(c.getString(c.getColumnIndex("CustomerNumber")));
				txtName.setText(c.getString(c.getColumnIndex("Name")));

				tempValue = String.valueOf(format.format(c.getDouble(c.getColumnIndex("AccountBalance"))));
				txtAccBalance.setText(tempValue);

				txtAdd1.setText(c.getString(c.getColumnIndex("Address1")));

				tempValue = String.valueOf(format.format(c.getDouble(c.getColumnIndex("CreditLimit"))));
				txtCreditLimit.setText(tempValue);

				tempValue = String.valueOf(format.format(c.getDouble(c.getColumnIndex("BalanceCredit"))));
				txtCreditAvailable.setText(tempValue);

				
			} while (c.moveToNext());
			c.close();
		}

		

		// ********* default show hide buttons
		btStoreCheck.setVisibility(View.GONE);
		// Only the exact value "1" shows the Credits button; any other value, including an empty
		// one, hides it.
		tempValue = dbHelper.configuration_GetNumeriValue("IsVisibleMenuCredit");

		if(tempValue.toUpperCase().equals("1")) {
			btMenuCredits.setVisibility(View.VISIBLE);
		}else {
			btMenuCredits.setVisibility(View.GONE);
		}


		// A result of 0 allows both order buttons; any other value hides them and shows a toast,
		// so neither order entry can be reached for that customer.
		if (dbHelper.customer_GetIsServiceCustomer(CustomerId)==0)
		{
			btNewOrder.setVisibility(View.VISIBLE);
			btNewOrdePresell.setVisibility(View.VISIBLE);

		}
		else
		{
			btNewOrder.setVisibility(View.GONE);
			btNewOrdePresell.setVisibility(View.GONE);
			Toast.makeText(context, cm.GetTranslation(context,"Is not possible create an order for this customer"),Toast.LENGTH_LONG).show();
		}
		// Visibility set here carries over to whichever of these buttons the dynamic menu loop
		// adds below.
		btHistoryOrder.setVisibility(View.VISIBLE);
		btNewPayment.setVisibility(View.VISIBLE);
		btHistoryPayment.setVisibility(View.VISIBLE);
		btNewReturn.setVisibility(View.VISIBLE);
		btHistoryReturn.setVisibility(View.VISIBLE);
		btDeliveries.setVisibility(View.VISIBLE);
		btFinishCall.setVisibility(View.VISIBLE);
		btAssets.setVisibility(View.VISIBLE);
		btCollection.setVisibility(View.VISIBLE);
		btActivities.setVisibility(View.VISIBLE);
		btCustomerAlert.setVisibility(View.VISIBLE);



		//Send order ticket /
		Bundle extras = getIntent().getExtras();
		// An extra "SendOrderTicket" equal to "YES" opens DSD/OrderTicket/OrderTicket.pdf from
		// external storage in a PDF viewer as soon as the menu is created.
		if (extras != null) {
			try {

				String comingFrom = extras.getString("SendOrderTicket");
				if (comingFrom != null) {
					if (comingFrom.equals("YES")) {
						File sdCard = Environment.getExternalStorageDirectory();
						File mypath = new File(sdCard.getAbsolutePath() + "/DSD/OrderTicket");
						// The folder is created if missing, but the PDF file itself is not checked
						// before the viewer is started.
						if (!mypath.isDirectory()) {
							mypath.mkdirs();
						}

						// allow file:// uris to be handed to the pdf viewer
						if (Build.VERSION.SDK_INT >= 24) {
							try {
								Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
								m.invoke(null);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						File outputFile = new File(mypath, "OrderTicket.pdf");


						// If no installed app handles "application/pdf", startActivity throws, and
						// the outer catch shows the exception text in a dialog.
						Intent i = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(outputFile), "application/pdf");
															startActivity(i);

					}
				}
			} catch (Exception e){
				Log.e("SFA",e.getMessage());
				AlertDialog.Builder b = new AlertDialog.Builder(this);
				b.setMessage(e.toString());
				b.show();

			}

		}
		// The "CallMenu" rows decide which buttons appear and in what order, because llView is
		// emptied first and refilled in list order.
		List<objDynamicMenus> lsMenus =  dbHelper.dynamicMenus_getByType("CallMenu");
		llView.removeAllViews();

		// Each module code should appear at most once, since adding a view that already has a
		// parent throws IllegalStateException.
		for (objDynamicMenus menuItem :  lsMenus) {


			// Codes are matched exactly and case-sensitively; unknown codes, such as anything
			// meant for btStoreCheck, fall to default and add nothing.
			switch (menuItem.ModuleCode) {
			case "AddOrderVa":
				llView.addView(btNewOrder);
				break;
			case "AddOrderPr":
				llView.addView(btNewOrdePresell);
				break;
			case "OrderHisto":
				llView.addView(btHistoryOrder);
				break;
			case "Payments":
				llView.addView(btNewPayment);
				break;
			case "PaymentsHi":
				llView.addView(btHistoryPayment);
				break;
			case "Returns":
				llView.addView(btNewReturn);
				break;
			case "ReturnsHis":
				llView.addView(btHistoryReturn);
				break;
			case "Delivery":
				llView.addView(btDeliveries);
				break;
			case "Assets":
				llView.addView(btAssets);
				break;
			case "Actions":
				llView.addView(btActions);
				break;
			case "EndCall":
				llView.addView(btFinishCall);
				break;
				case "Credits":
					llView.addView(btMenuCredits);
					break;
				case "Collection":
					llView.addView(btCollection);
					break;
				case "Contacts":
					llView.addView(btContact);
					break;
				case "Activities":
					// Setting the flag here is what turns on the survey checks at the end of
					// onCreate and in onResume.
					isActivitiesButtonPresent = true;
					llView.addView(btActivities);
					break;
				case "CustomerAlert":
					llView.addView(btCustomerAlert);
					break;

				default:
				break;
			}
		}

		// Listeners are attached to every button whether or not the menu loop added it to llView.
		btNewOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				Constants.tempRouteType=0;
				// **** clean order header and details without save flag **************
				dbHelper.orders_DeleteAllIsSaveOrderDetailsIsSaveIsZero();
				dbHelper.orders_DeleteAllHeaderWithOutDetailsRecords();
				dbHelper.Credits_DeleteAllIsSaveOrderDetailsIsSaveIsZero();
				dbHelper.credits_DeleteAllHeaderWithOutDetailsRecords();

				startGraphActivity(Today_Run_New_Order.class);
			}
		});


		btNewOrdePresell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Constants.tempRouteType=2;
				// Presell also clears the orders' select flag before the same four cleanup calls
				// the van order runs.
				dbHelper.orders_RemoveIsSelectFlag();
				// **** clean order header and details without save flag **************
				dbHelper.orders_DeleteAllIsSaveOrderDetailsIsSaveIsZero();
				dbHelper.orders_DeleteAllHeaderWithOutDetailsRecords();
				dbHelper.Credits_DeleteAllIsSaveOrderDetailsIsSaveIsZero();
				dbHelper.credits_DeleteAllHeaderWithOutDetailsRecords();

				// With sessionIsDSD equal to 1, presell uses the same order screen as the van
				// order. Otherwise the app-wide item list is replaced with an empty one, the
				// origin is set to "NewOrder" and the signature and its name are cleared before the order
				// screen opens.
				if (Session.sessionIsDSD == 1) {
					startGraphActivity(Today_Run_New_Order.class);
				} else {

					List<clsOrderItems> list = new ArrayList<clsOrderItems>();
					((GlobalApp) Today_Run_Start.this.getApplication()).setOrderItemsList(list);
					((GlobalApp) Today_Run_Start.this.getApplication()).setComingFrom("NewOrder");
					((GlobalApp) Today_Run_Start.this.getApplication()).setSignature(null);
					((GlobalApp) Today_Run_Start.this.getApplication()).setSignName(null);
					startGraphActivity(SfaOrderActivity.class);
				}

			}
		});

		// ################ open History Order ############/
		btHistoryOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The select flag is cleared before opening, so the history screen does not start
				// with an earlier order still marked.
				dbHelper.orders_RemoveIsSelectFlag();

				startGraphActivity(Today_Run_History_Order.class);
			}
		});
		// ################ open New Payment ############/
		btNewPayment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startGraphActivity(Today_Run_Unpaid_Order.class);
			}
		});

		// ################ open History Payment ############/
		btHistoryPayment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Payment, return and delivery screens each clear their own selection or unsaved
				// rows before they open.
				dbHelper.payments_ClearIsSelectFlag();
				startGraphActivity(Today_Run_History_Payment.class);
			}
		});
		// ################ open New Return############/
		btNewReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dbHelper.Returnsdetails_DeleteIsSaveEqualtoZero();
				startGraphActivity(Today_Run_New_Return.class);
			}
		});
		// ################ open History Return ############/
		btHistoryReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dbHelper.Returns_ClearIsSelect();
				startGraphActivity(Today_Run_History_Return.class);
			}
		});

		// ################ open Deliveries ############/
		btDeliveries.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dbHelper.orders_RemoveIsSelectFlag();
				startGraphActivity(Today_Run_Deliveries.class);
			}
		});
		// ################ open Store Check ############/
		btStoreCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dbHelper.orders_RemoveIsSelectFlag();

				startGraphActivity(Today_Run_Store_Check.class);
			}
		});
		btAssets.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				startGraphActivity(AssetsActivity.class);
			}
		});
		btMenuCredits.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same cleanup as New Order, but tempRouteType is left at whatever value was set
				// last.
				dbHelper.orders_DeleteAllIsSaveOrderDetailsIsSaveIsZero();
				dbHelper.orders_DeleteAllHeaderWithOutDetailsRecords();
				dbHelper.Credits_DeleteAllIsSaveOrderDetailsIsSaveIsZero();
				dbHelper.credits_DeleteAllHeaderWithOutDetailsRecords();

				startGraphActivity(Today_Run_New_Order_Credit.class);
			}
		});

		btActions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				 startGraphActivity(Actions.class );
			}
		});

		btCustomerAlert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startGraphActivity(CusAlert.class );
			}
		});



		// ################ open Finish Call ############/
		btFinishCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag holds the survey state read in onCreate and re-read in onResume.
				if(isCompletedActivities){
					// Completion is checked here and again inside the dialog's Yes handler,
					// because the back key reaches FinishedCall without this check.
					FinishedCall();
				}else {
					Toast.makeText(context, cm.GetTranslation(context,"Activities not completed fully. Pls answer(s) all mandatory question."),Toast.LENGTH_LONG).show();

				}
			}
		});
		btCollection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startGraphActivity(Invoices.class);

			}
		});
		btContact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The Contacts screen gets a fresh empty item list, origin "CallMenu" and a
				// cleared signature; unlike presell, the sign name is left as it was.
				List<clsOrderItems> list = new ArrayList<clsOrderItems>();
				((GlobalApp) Today_Run_Start.this.getApplication()).setOrderItemsList(list);
				((GlobalApp) Today_Run_Start.this.getApplication()).setComingFrom("CallMenu");
				((GlobalApp) Today_Run_Start.this.getApplication()).setSignature(null);
				startGraphActivity(Contacts.class);
			}
		});
		// The chat button is always visible and always opens NotificationMessage, whatever the
		// dynamic menu lists.
		btChatBot.setVisibility(View.VISIBLE);
		 btChatBot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startGraphActivity(NotificationMessage.class);
			}
		});

		btActivities.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startGraphActivity(Activities.class);
			}
		});

		// An incomplete row, e.g. IsComplete values 1, 0, 1, sets the flag false at the second row
		// and stops; the tick icon shows only when rows exist and all are complete.
		if (isActivitiesButtonPresent) {
			List<clSActivity> obActs = surveysTable.getCheckSurveysIsCompleted(CustomerId, callId, RouteId);

			if (obActs.size() > 0) {
				for (clSActivity obAct : obActs) {
					if (obAct.getIsComplete() == 0) {
						isCompletedActivities = false;
						break;
					}

				}


				if (isCompletedActivities) {
					ivActivities.setVisibility(View.VISIBLE);
				} else {
					ivActivities.setVisibility(View.GONE);
				}

			} else {
				isCompletedActivities = true;
				ivActivities.setVisibility(View.GONE);
			}

		} else {
			isCompletedActivities = true;
		}
	}

	
	@Override
	protected void onResume() {
		// Re-reads the surveys each time the screen returns, e.g. from Activities, and resets the
		// flag to true first so that finished surveys lift the block.
		super.onResume();
		if (isActivitiesButtonPresent) {
			isCompletedActivities = true;
			List<clSActivity> obActs = surveysTable.getCheckSurveysIsCompleted(CustomerId, callId, RouteId);
			for (clSActivity obAct : obActs) {
				if (obAct.getIsComplete() == 0) {
					isCompletedActivities = false;
					break;
				}
			}
			// The same rule as in onCreate: the tick shows only when at least one row exists and
			// all rows are complete.
			ivActivities.setVisibility(isCompletedActivities && obActs.size() > 0 ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * The visit closes normally when no-sales checking is off (count stays 1) or when today's
	 * orders for this customer, route type and call number above 0; otherwise the Yes answer leads
	 * to the no-sale screen.
	 */
	private void FinishedCall() {
		final Calendar c = Calendar.getInstance();
		// Orders are counted by calendar day in "yyyy-MM-dd" form, while the end time below uses
		// "yyyy-MM-dd HH:mm:ss".
		SimpleDateFormat df1 =  new SimpleDateFormat("yyyy-MM-dd");
		String Date = df1.format(c.getTime());
		int count =1;
		if (dbHelper.customers_GetIsNoSalesEnabled(CustomerId)==1)
			count = dbHelper.orders_getTodayOrdersCount(CustomerId, Date, RouteType, callId);

		if (count > 0) {

			df1 =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date = df1.format(c.getTime());
			// The end date is written before the dialog appears, so it is stored even when the
			// user then answers No.
			dbHelper.calls_UpdateEndDate(callId, Date, 0L, "");
			
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			// set title
			alertDialogBuilder.setTitle("DSD");

			// set dialog message
			alertDialogBuilder
			.setMessage(cm.GetTranslation(context,"Do you want to close and exit this visit?"))
			.setCancelable(false)
			.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {

					// The flag is read when Yes is clicked, not when the dialog was built.
					if (isCompletedActivities) {
						Back();
					} else {
						Toast.makeText(context, cm.GetTranslation(context, "Activities not completed fully. Pls answer(s) all mandatory question."), Toast.LENGTH_LONG).show();
					}

					}
			})
			.setNegativeButton("No",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					// if this button is clicked, just close
					// the dialog box and do nothing
					dialog.cancel();
				}
			});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
			
		} else {

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			// set title
			alertDialogBuilder.setTitle("DSD");

			// set dialog message
			alertDialogBuilder
			.setMessage(cm.GetTranslation(context,"Do you want to close and exit this visit?"))
			.setCancelable(false)
			.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {

					if (isCompletedActivities) {
						// No end date is written on this path before the no-sale screen opens.
						startGraphActivity(Today_No_Sale.class);
					} else{
						Toast.makeText(context, cm.GetTranslation(context,"Activities not completed fully. Pls answer(s) all mandatory question."),Toast.LENGTH_LONG).show();
					}
					
				}
			})
			.setNegativeButton("No",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					// if this button is clicked, just close
					// the dialog box and do nothing
					dialog.cancel();
				}
			});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		}
	}

	/**
	 * Clears the customers' select flag, then returns to the customer list that the "ComeFrom"
	 * setting names: "AllCustomer" goes to AllCustomerNew, and any other value goes to
	 * Today_Run_New.
	 */
	private void Back() {
		String	comeFrom = "";
		

		dbHelper.customers_ClearIsSelect();

		comeFrom = dbHelper.Settings_GetValue("ComeFrom");
		if(comeFrom.equals("AllCustomer")){
			startGraphActivity(AllCustomerNew.class);
		}else{
			startGraphActivity(Today_Run_New.class);

		}
	}

	/**
	 * Every navigation from this menu passes through here with both extras set to "Home"; when
	 * GetProcessKill returns true this activity finishes, so the next visit to the menu runs
	 * onCreate again.
	 */
	private void startGraphActivity(Class<? extends Activity> activity) {
		Intent intent = new Intent(Today_Run_Start.this, activity);
		intent.putExtra("Home_Intent", "Home");
		intent.putExtra("COME_FROM", "Home");
		startActivity(intent);

		if (new Config().GetProcessKill()) {
			finish();
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		
		return true;
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// Only action_inputs is handled here; other items go to the default handler.
		if (id == R.id.action_inputs) {
			get_InputMethod();
			return true;
		}	
		return super.onOptionsItemSelected(item);
	}
	void get_InputMethod() {
		// "input_method" is the value of Context.INPUT_METHOD_SERVICE, so the cast to
		// InputMethodManager holds.
		InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService("input_method");
		imeManager.showInputMethodPicker();
	}

	/**
	 * On API 19 and above it asks GPSTracker to stop using GPS; below that it sends the
	 * GPS_ENABLED_CHANGE broadcast with enabled set to false.
	 */
	private void turnGPSOff(){
		try{
				if (android.os.Build.VERSION.SDK_INT >= 19) {
					GPSTracker gps = new GPSTracker(this);
					gps.stopUsingGPS();
				} else {
					Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
					intent.putExtra("enabled", false); sendBroadcast(intent);
				}
			} catch(Exception e){
			// Any exception is caught here and its message is passed to msbox, so onCreate carries
			// on.
			cm.msbox(Today_Run_Start.this,"DSD", "exception: "+ e.getMessage());
			}
		
	}
}
