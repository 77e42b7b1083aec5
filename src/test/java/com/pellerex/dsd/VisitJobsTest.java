/*
 * Robolectric tests that drive a rep's field work through real screens: the day's agenda and
 * starting a call, finishing it with or without a sale, reasons for unscanned customers and
 * assets, customers and prospects, and the planning tabs. home() signs in the rep, sets IsSOD to 0
 * and feeds the location shadow a position of 19.5, -99.25, which later assertions read back from
 * call and customer rows. The tap, clickIn and back helpers each idle the main looper, so whatever
 * a click posts has run before the next assertion. waitUntil polls while background tasks replace
 * adapters or sync with the test server. Each test reads its results from the local database
 * through q, the settings through db.Settings_GetValue, and the server's tables through server.
 */
package com.pellerex.dsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.pellerex.commonfunction.Utilities;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

/** The agenda, customers, prospects and visits: from Home to a finished call. */
public class VisitJobsTest extends AppTestBase {

	/** The DSD rep at Home with the day started, the phone at a known position. */
	private Home home() {
		signIn(DSD_REP, 1);
		db.Settings_UpdateValue("IsSOD", "0");
		// This position is what later assertions expect, e.g. "19.5,-99.25" in calls row 1 and in
		// the new prospect's row.
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(19.5);
		l.setLongitude(-99.25);
		// The GPS provider is enabled before the location is simulated, so the simulated position
		// is reported by an enabled provider.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		// Home is opened only after the setting and the position are in place, so it starts with
		// both.
		return open(new Intent(app, Home.class));
	}

	private void config(String name, String value) {
		// The same value goes into both StringValue and NumericValue, so a flag reads alike from
		// either column. A name that matches no row updates nothing and raises no error, so a
		// mistyped name leaves the default behaviour in place.
		db.getWritableDatabase().execSQL("update configuration set StringValue=?, NumericValue=? where Name=?", new Object[] {value, value, name});
	}

	@SuppressWarnings("unchecked")
	private <F extends Fragment> F frag(AppCompatActivity a, Class<F> c) {
		// Returns the first fragment of the requested class that the support fragment manager
		// currently holds. A fragment not in that list is not found, and the AssertionError names
		// the missing class.
		for (Fragment f : a.getSupportFragmentManager().getFragments())
			if (c.isInstance(f)) return (F) f;
		throw new AssertionError(c.getSimpleName() + " not shown");
	}

	private void tap(AbsListView list, int pos) {
		// populateItems lays out the adapter's rows as children under Robolectric. Without it,
		// getChildAt(pos) would return null. pos is a child index, so only laid-out rows can be
		// tapped.
		shadowOf(list).populateItems();
		// The call passes the row view, its position and the adapter's id, the same values a real
		// touch hands to the list's item-click listener.
		list.performItemClick(list.getChildAt(pos), pos, list.getAdapter().getItemId(pos));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void clickIn(Fragment f, int id) {
		// Throws NullPointerException if the fragment has no view or the id is not in it.
		f.getView().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void back(Activity a) {
		// Only the down event is sent, and it goes straight to the activity's onKeyDown. What the
		// tests see is therefore the activity's own handling of that call.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** From the agenda, the first call (customer 101) started: the screen the call leads to. */
	private Intent startFromAgenda(Home home) {
		// Row 0 is tapped before Start Call. Without a chosen row the agenda only shows the
		// "Select Customer" message, as the first test checks.
		click(home, R.id.btRun);
		Today_Run_New agenda = open(next(home));
		FrgAllCalls calls = frag(agenda, FrgAllCalls.class);
		tap((ListView) calls.getView().findViewById(R.id.list), 0);
		clickIn(calls, R.id.btStartCall);
		// Returns the intent the agenda fired rather than an opened screen. Callers then open it
		// again each time the visit comes back to its menu.
		return next(agenda);
	}

	@Test
	public void agendaShowsTodaysCallsOnListAndMapAndStartsAVisit() {
		Home home = home();
		click(home, R.id.btRun);
		Today_Run_New agenda = open(next(home));
		FrgAllCalls calls = frag(agenda, FrgAllCalls.class);
		ListView list = (ListView) calls.getView().findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		// the search's rows keep the customer numbers (its task fills the list, then sets a new adapter)
		ListAdapter before = list.getAdapter();
		((EditText) calls.getView().findViewById(R.id.txtSearch)).setText("C102");
		// The check is by identity because the search task installs a new adapter rather than
		// changing the old one. Waiting on the count alone could pass before the task had run.
		waitUntil(() -> list.getAdapter() != before);
		assertEquals("1,C102", list.getAdapter().getCount() + "," + ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.list_CustomerNumber)).getText());
		ListAdapter found = list.getAdapter();
		((EditText) calls.getView().findViewById(R.id.txtSearch)).setText("");
		// Clearing the search rebuilds the adapter again. Waiting here keeps that late replacement
		// from landing after the taps below.
		waitUntil(() -> list.getAdapter() != found);
		((TabLayout) agenda.findViewById(R.id.tab_layout)).getTabAt(1).select();
		// The map tab is selected first. frag throws if FrgMap is not yet in the fragment manager.
		GoogleMap map = ((MapView) frag(agenda, FrgMap.class).getView().findViewById(R.id.map)).getMap();
		// The marker count matches the two rows in the list.
		waitUntil(() -> map.getMarkers().size() == 2);
		// With no row chosen yet, Start Call only shows the message. The visit starts after row 0
		// is tapped.
		clickIn(calls, R.id.btStartCall);
		assertEquals(tr("Select Customer"), lastMessage());

		tap(list, 0);
		clickIn(calls, R.id.btStartCall);
		assertStarts(Today_Run_Start.class, next(agenda));
		// ConsumerId holds the chosen customer. The call row gets the simulated position and a
		// start date other than the all-zero placeholder.
		assertEquals("101", db.Settings_GetValue("ConsumerId"));
		assertEquals("19.5,-99.25", q("select Latitude||','||Longitude from calls where Id=1"));
		assertNotEquals("0000-00-00 00:00:00", q("select StartDate from calls where Id=1"));
	}

	@Test
	public void agendaTurnedStillRecordsWhereTheCallStarts() {
		Home home = home();
		click(home, R.id.btRun);
		// setup() runs create, start and resume. recreate() then destroys and rebuilds the
		// activity as a rotation would. The rebuilt instance is the one driven, so the start must
		// still record the position after a rebuild.
		ActivityController<Today_Run_New> screen = Robolectric.buildActivity(Today_Run_New.class, next(home)).setup();
		Today_Run_New agenda = screen.recreate().get();
		FrgAllCalls calls = frag(agenda, FrgAllCalls.class);
		tap((ListView) calls.getView().findViewById(R.id.list), 0);
		clickIn(calls, R.id.btStartCall);
		assertStarts(Today_Run_Start.class, next(agenda));
		assertEquals("19.5,-99.25", q("select Latitude||','||Longitude from calls where Id=1"));
	}

	@Test
	public void todaysRunStartsAgainAfterARowIsTappedOff() {
		home();
		Today_Run run = open(new Intent(app, Today_Run.class));
		GridView grid = (GridView) run.findViewById(R.id.grid);
		waitUntil(() -> grid.getAdapter() != null);
		// the row tapped on, off, and on again
		for (int i = 0; i < 3; i++) {
			ListAdapter shown = grid.getAdapter();
			tap(grid, 0);
			// Each tap installs a new adapter. Waiting for that keeps the next tap from landing on
			// a grid that is still refreshing.
			waitUntil(() -> grid.getAdapter() != shown);
		}
		// Three taps leave the row on, so Start ends enabled.
		assertTrue(run.findViewById(R.id.btStart).isEnabled());
	}

	@Test
	public void visitMenuShowsCreditAndTheCallMenuButtons() {
		Today_Run_Start menu = open(startFromAgenda(home()));
		// Uses the default locale's currency format, so the expected text does not depend on the
		// symbol or separators.
		NumberFormat money = NumberFormat.getCurrencyInstance();
		assertEquals("Corner Store", text(menu, R.id.txtName));
		assertEquals(money.format(0), text(menu, R.id.txtAccBalance));
		assertEquals(money.format(1000), text(menu, R.id.txtCreditLimit));
		assertEquals(money.format(1000), text(menu, R.id.txtCreditAvailable));
		// The menu adds one child per CallMenu row in DynamicMenus. The expected count is
		// therefore read from the database, not fixed in the test.
		assertEquals(Integer.parseInt(q("select count(*) from DynamicMenus where ParentMenu='CallMenu'")),
				((LinearLayout) menu.findViewById(R.id.llView)).getChildCount());
	}

	@Test
	public void finishingWithoutASaleRecordsTheReasonAndItsPhoto() {
		Home home = home();
		// The flag is written after sign-in and before the visit starts.
		config("DisplayEvidenceNoSale", "1");
		Intent visit = startFromAgenda(home);
		Today_Run_Start menu = open(visit);
		// The first Finish gives no next screen and no dialog, because the mandatory survey is
		// still unanswered.
		click(menu, R.id.btFinishCall);
		assertNull(next(menu));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		answerSurvey(menu);
		// Each return to the visit builds a fresh menu activity from the same intent.
		menu = open(visit);
		click(menu, R.id.btFinishCall);
		assertEquals("Do you want to close and exit this visit?", lastMessage());
		answer(true);
		Today_No_Sale noSale = open(next(menu));
		click(noSale, R.id.btFinish);
		// Finish with neither a reason nor a description is refused with this message.
		assertEquals(tr("Enter Name and Description."), lastMessage());

		click(noSale, R.id.btEvidence);
		Intent camera = next(noSale);
		// The camera's objectId extra is the UniqueId the reason row is saved under, as checked
		// below.
		assertEquals("nosale", camera.getStringExtra("type"));
		((Spinner) noSale.findViewById(R.id.lstCatalogue)).setSelection(1);
		type(noSale, R.id.txtdesc, "closed today");
		click(noSale, R.id.btFinish);
		assertStarts(Today_Run_New.class, next(noSale));
		assertEquals("closed today," + camera.getStringExtra("objectId"), q("select Description||','||UniqueId from nosalereason where CustomerId=101"));
		// The call points at the single no-sale row by its id, and its end date is set.
		assertEquals(q("select Id from nosalereason"), q("select NoSaleReasonId from calls where Id=1"));
		assertNotEquals("null", q("select EndDate from calls where Id=1"));
	}

	/** The branch's mandatory customer survey (one yes/no question) answered Yes on its screen, opened from the visit's menu. */
	@Test
	public void finishingAfterASaleClosesTheCall() {
		Intent visit = startFromAgenda(home());
		answerSurvey(open(visit));
		// A delivered order for one unit of P001 lets Finish close the call without the no-sale
		// screen. That is why no nosalereason row is written below.
		deliveredOrder(open(visit), "P001", "1");
		Today_Run_Start menu = open(visit);
		click(menu, R.id.btFinishCall);
		answer(true);
		Today_Run_New agenda = open(next(menu));
		assertNotEquals("null", q("select EndDate from calls where Id=1"));
		assertEquals("0", q("select count(*) from nosalereason"));
		FrgAllCalls calls = frag(agenda, FrgAllCalls.class);
		tap((ListView) calls.getView().findViewById(R.id.list), 1);
		clickIn(calls, R.id.btPlanning);
		// customer 101, its call now done and listed last: the server's past order and the van sale
		assertEquals(2, ((AbsListView) frag(open(next(agenda)), OrderHistoryFrg.class).getView().findViewById(R.id.grid)).getAdapter().getCount());
	}

	@Test
	public void visitKpisGiveTheLastFinishedCallWhileAnotherIsOpen() throws Exception {
		Intent visit = startFromAgenda(home());
		answerSurvey(open(visit));
		deliveredOrder(open(visit), "P001", "1");
		Today_Run_Start menu = open(visit);
		click(menu, R.id.btFinishCall);
		answer(true);
		FrgAllCalls calls = frag(open(next(menu)), FrgAllCalls.class);
		// customer 102's call, now listed first, started and left open
		tap((ListView) calls.getView().findViewById(R.id.list), 0);
		clickIn(calls, R.id.btStartCall);
		// Call 2 is left open, with no end date.
		assertEquals("null", q("select EndDate from calls where Id=2"));
		Activity home = open(new Intent(app, Home.class));
		click(home, R.id.btReport);
		Activity reports = open(next(home));
		click(reports, R.id.btVisitsKPIs);
		Activity kpis = open(next(reports));
		click(kpis, R.id.btView);
		// The KPI view writes its page to Notes/KPIs.html on external storage, and the page is
		// read back as UTF-8. It must show call 1's end date inside a font tag, so the report uses
		// the last closed call and not the open call 2.
		String page = new String(java.nio.file.Files.readAllBytes(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Notes/KPIs.html").toPath()), "UTF-8");
		assertTrue(page, page.contains(">" + q("select EndDate from calls where Id=1") + "</font>"));
	}

	@Test
	public void customersSearchTapOrScanStartAVisitAndGiveDirections() {
		Home home = home();
		click(home, R.id.btCustomers);
		AllCustomerNew customers = open(next(home));
		FrgAllCustomer all = frag(customers, FrgAllCustomer.class);
		ListView list = (ListView) all.getView().findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		((EditText) all.getView().findViewById(R.id.txtSearch)).setText("Mini");
		// The name filter "Mini" leaves one customer, which is then tapped.
		waitUntil(() -> list.getAdapter().getCount() == 1);
		tap(list, 0);
		clickIn(all, R.id.btNavigation);
		// Navigation only fires an intent whose data is a maps URL with a daddr destination.
		// Nothing is opened.
		assertEquals("http://maps.google.com/maps?daddr=19.43102,-99.13102", next(customers).getDataString());
		clickIn(all, R.id.btStartCall);
		assertStarts(Today_Run_Start.class, next(customers));
		// The Calls setting holds the id of the call just created, so the row is found without
		// assuming it is 1.
		assertEquals("102,19.5,-99.25", q("select CustomerId||','||Latitude||','||Longitude from calls where Id=" + db.Settings_GetValue("Calls")));

		// onActivityResult is called directly, as a scanner's result would arrive, with the
		// scanned text in SCAN_RESULT. A code matching no customer gives "Incorrect Bar Code",
		// while "C101" starts a visit for customer 101.
		all.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "nobody"));
		assertEquals(tr("Incorrect Bar Code"), lastMessage());
		all.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "C101"));
		assertStarts(Today_Run_Start.class, waitForNext(customers));
		assertEquals("101", db.Settings_GetValue("ConsumerId"));
	}

	/** Lets the main looper and background loads run until the condition holds. */
	private void waitUntil(BooleanSupplier done) {
		// Polls up to 300 times with a 20 ms sleep, so about 6 seconds plus idling time, then
		// asserts. A condition that never holds fails instead of hanging. The sleep lets
		// background threads progress, and idling runs what they posted to the main looper.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// An interrupt is turned into a failure rather than swallowed.
			try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void barcodeScanningAsksWhyNothingWasScanned() {
		Home home = home();
		// Here the flag is "true", not "1". config writes it as given into both columns.
		config("IsBarcodeScanning", "true");
		No_Scanning_Reason reason = open(startFromAgenda(home));
		// Without a description, Finish shows the message and no next screen starts.
		click(reason, R.id.btFinish);
		assertEquals("Enter Description.", lastMessage());
		assertNull(next(reason));
		((Spinner) reason.findViewById(R.id.lstOption)).setSelection(1);
		type(reason, R.id.txtdesc, "no label");
		click(reason, R.id.btFinish);
		assertStarts(Today_Run_Start.class, next(reason));
		// The call refers to the saved reason row by id.
		assertEquals(q("select Id from noscanningreason"), q("select NoScanningReasonId from calls where Id=1"));
	}

	@Test
	public void assetValidationTicksScannedAssetsAndAsksForTheOthers() {
		Home home = home();
		config("AssetsValidation", "1");
		AssetsValidateActivity check = open(startFromAgenda(home));
		// Back on the validation screen asks whether to exit. Yes leads to the reason screen for
		// the unscanned asset with barcode 990001.
		back(check);
		assertEquals("Do you want to Exit the Activity?", lastMessage());
		answer(true);
		Assets_NoScanning_Reason reason = open(next(check));
		assertEquals("990001", text(reason, R.id.txtBarcode));
		((Spinner) reason.findViewById(R.id.lstOption)).setSelection(1);
		type(reason, R.id.txtdesc, "label torn");
		click(reason, R.id.btFinish);
		assertStarts(Today_Run_Start.class, next(reason));
		assertEquals("AST-1,label torn", q("select AssetUniqueId||','||Description from noscanningreasonassets where CallId=1"));
		// Scanning that barcode afterwards records asset 1 in assetsvalidation for call 1.
		check.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "990001"));
		assertEquals("1", q("select AssetId from assetsvalidation where CallId=1"));
		back(check);
		assertStarts(Today_Run_Start.class, next(check));
	}

	@Test
	public void assetTickedWithoutABarcodeIsValidatedOnceWhateverTheBackPresses() {
		// An extra asset for customer 101 with an empty Barcode is added to the server's table
		// before home() signs in.
		server.table("assets").add(com.google.gson.JsonParser.parseString("{\"Id\":3,\"UniqueId\":\"AST-3\",\"CustomerId\":101,\"StatusId\":1,\"TypeId\":1,\"SerialNumber\":\"SN-003\",\"Registry\":\"R-003\",\"Barcode\":\"\",\"IsSync\":1,\"IsInventory\":1}"));
		Home home = home();
		config("AssetsValidation", "1");
		AssetsValidateActivity check = open(startFromAgenda(home));
		GridView grid = (GridView) check.findViewById(R.id.grid);
		// the asset without a barcode is listed first, with a box to tick
		((CheckBox) ((ViewGroup) grid.getAdapter().getView(0, null, grid).findViewById(R.id.llVerify)).getChildAt(0)).setChecked(true);
		// Two back presses, each answered No, must leave exactly one validation row for asset 3
		// and call 1.
		back(check);
		answer(false);
		back(check);
		answer(false);
		assertEquals("1", q("select count(*) from assetsvalidation where AssetId=3 and CallId=1"));
	}

	/** The phone's geocoder: an address for any position. */
	@Implements(Geocoder.class)
	public static class FoundAddress {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			Address a = new Address(Locale.getDefault());
			a.setAddressLine(0, "9 Found Rd, Town");
			return Arrays.asList(a);
		}
	}

	@Test
	@Config(shadows = FoundAddress.class)
	public void prospectIsAddedSentToTheServerAndVisited() {
		Home home = home();
		click(home, R.id.btCustomers);
		AllCustomerNew customers = open(next(home));
		// The first tab's view must be visible for this rep.
		assertEquals(View.VISIBLE, ((TabLayout) customers.findViewById(R.id.tab_layout)).getChildAt(0).getVisibility());
		FrgProspects prospects = frag(customers, FrgProspects.class);
		clickIn(prospects, R.id.btNewCustomer);
		Intent add = next(customers);
		// The "AddMode" value in the Value extra opens the form for a new customer.
		assertEquals("AddMode", add.getStringExtra("Value"));
		AddUpdateCustomer form = open(add);
		FrgGeneralData general = frag(form, FrgGeneralData.class);
		// the address found for the phone's position is offered; the rep clears it
		((EditText) general.getView().findViewById(R.id.txtAdd1)).setText("");
		// With the address cleared, Save lists the mandatory fields instead of saving.
		clickIn(general, R.id.btSave);
		assertTrue(lastMessage().startsWith("Following Field(s) are Mandatory.."));
		((EditText) general.getView().findViewById(R.id.txtCustomerNumber)).setText("P-1");
		((EditText) general.getView().findViewById(R.id.txtName)).setText("New Kiosk");
		((EditText) general.getView().findViewById(R.id.txtAdd1)).setText("1 New St");
		clickIn(general, R.id.btSave);
		assertStarts(AllCustomerNew.class, next(form));
		// The first wait is for the server to receive the row. The second is for the phone's row
		// id to equal the Id of the server's newest customers row.
		waitUntil(() -> server.table("customers").toString().contains("New Kiosk"));
		waitUntil(() -> q("select Id from customers where CustomerNumber='P-1'").equals(
				server.table("customers").get(server.table("customers").size() - 1).getAsJsonObject().get("Id").getAsString()));
		// the address typed over the one found for the phone's position is the one saved
		assertEquals("1,19.5,-99.25,1 New St", q("select IsProspect||','||Latitude||','||Longitude||','||Address1 from customers where CustomerNumber='P-1'"));

		customers = open(new Intent(app, AllCustomerNew.class));
		prospects = frag(customers, FrgProspects.class);
		ListView list = (ListView) prospects.getView().findViewById(R.id.list);
		// Waits until the prospects list holds as many rows as the database has prospects, so the
		// new one is listed. It is then tapped as the last row.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == Integer.parseInt(q("select count(*) from customers where IsProspect=1")));
		tap(list, list.getAdapter().getCount() - 1);
		clickIn(prospects, R.id.btStartCall);
		assertStarts(Today_Run_Start.class, next(customers));
		assertEquals(q("select Id from customers where CustomerNumber='P-1'"), q("select CustomerId from calls where Id=" + db.Settings_GetValue("Calls")));
	}

	@Test
	public void customerIsShownAndAProspectEditedAndSent() {
		// Index 4 is the server's fifth customers row. Its creation date is set before sign-in so
		// the edit below can be checked to keep it.
		server.table("customers").get(4).getAsJsonObject().addProperty("CreatedDate", "2024-01-02 10:00:00");
		SfaHomeActivity home = (SfaHomeActivity) signIn(SFA_REP, 2);
		answer(true);
		// findItem looks the drawer item up by id 4, not by position.
		home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(4));
		AllCustomerNew customers = open(next(home));
		FrgAllCustomer all = frag(customers, FrgAllCustomer.class);
		tap((ListView) all.getView().findViewById(R.id.list), 0);
		clickIn(all, R.id.btEditCustomer);
		AddUpdateCustomer form = open(next(customers));
		String customer = db.Settings_GetValue("ConsumerId");
		TabLayout tabs = (TabLayout) form.findViewById(R.id.tab_layout);
		assertEquals(3, tabs.getTabCount());
		tabs.getTabAt(1).select();
		shadowOf(Looper.getMainLooper()).idle();
		GoogleMap map = ((MapView) frag(form, FrgGeolocation.class).getView().findViewById(R.id.map)).getMap();
		// The first marker's coordinates, joined as text, must equal the customer's stored
		// latitude and longitude.
		assertEquals(q("select Latitude||','||Longitude from customers where Id=?", customer), map.getMarkers().get(0).getPosition().latitude + "," + map.getMarkers().get(0).getPosition().longitude);
		tabs.getTabAt(0).select();
		FrgGeneralData general = frag(form, FrgGeneralData.class);
		// the Customers tab's Edit only shows the data: no Save, no typing
		EditText name = (EditText) general.getView().findViewById(R.id.txtName);
		assertEquals(q("select Name from customers where Id=?", customer), name.getText().toString());
		assertEquals(View.GONE, general.getView().findViewById(R.id.btSave).getVisibility());
		assertNull(name.getKeyListener());

		FrgProspects prospects = frag(customers, FrgProspects.class);
		tap((ListView) prospects.getView().findViewById(R.id.list), 0);
		clickIn(prospects, R.id.btEditCustomer);
		// the phone turned on the prospect's form: the system builds its pages again
		form = Robolectric.buildActivity(AddUpdateCustomer.class, next(customers)).setup().recreate().get();
		general = frag(form, FrgGeneralData.class);
		name = (EditText) general.getView().findViewById(R.id.txtName);
		assertEquals("New Kiosk", name.getText().toString());
		name.setText("New Kiosk II");
		clickIn(general, R.id.btSave);
		// Save writes straight to row 203.
		assertEquals("New Kiosk II", q("select Name from customers where Id=203"));
		// the creation date is kept, the modified date is the edit's
		assertEquals("2024-01-02 10:00:00," + Utilities.getStringDateDBFormat(), q("select CreatedDate||','||date(ModifiedDate) from customers where Id=203"));
		// sent: the server updates its row of the same UniqueId and the phone's row keeps its id
		waitUntil(() -> q("select IsSync from customers where Id=203").equals("1"));
		// Index 4 is the same server row whose creation date was set at the start.
		assertEquals("New Kiosk II", server.table("customers").get(4).getAsJsonObject().get("Name").getAsString());
	}

	/** The SFA rep's customers screen (prospect 203 "New Kiosk" first on its Prospects tab), as the drawer opens it. */
	private Intent sfaCustomers() {
		// Returns the intent, so each caller can open the screen or build it through a controller.
		SfaHomeActivity home = (SfaHomeActivity) signIn(SFA_REP, 2);
		answer(true);
		home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(4));
		return next(home);
	}

	@Test
	public void customersScreenTurnedStillStartsAProspectsVisit() {
		ActivityController<AllCustomerNew> screen = Robolectric.buildActivity(AllCustomerNew.class, sfaCustomers()).setup();
		// recreate runs on the controller, and get() then returns the rebuilt instance, which is
		// the one driven.
		screen.recreate();
		AllCustomerNew customers = screen.get();
		FrgProspects prospects = frag(customers, FrgProspects.class);
		tap((ListView) prospects.getView().findViewById(R.id.list), 0);
		clickIn(prospects, R.id.btStartCall);
		assertStarts(Today_Run_Start.class, next(customers));
		assertEquals("203", q("select CustomerId from calls where Id=" + db.Settings_GetValue("Calls")));
	}

	@Test
	public void locationSavedBeforeTheFirstFixKeepsTheCustomersPlace() {
		AllCustomerNew customers = open(sfaCustomers());
		FrgProspects prospects = frag(customers, FrgProspects.class);
		tap((ListView) prospects.getView().findViewById(R.id.list), 0);
		clickIn(prospects, R.id.btEditCustomer);
		AddUpdateCustomer form = open(next(customers));
		((TabLayout) form.findViewById(R.id.tab_layout)).getTabAt(1).select();
		shadowOf(Looper.getMainLooper()).idle();
		// the map has reported no position yet
		clickIn(frag(form, FrgGeolocation.class), R.id.btUpdateLocation);
		// The saved position is the customer's stored one, not the phone's 19.5, -99.25.
		assertEquals("19.43203,-99.13203", q("select Latitude||','||Longitude from customers where Id=203"));
	}

	@Test
	public void planningTabsShowTheCustomersRecords() {
		// Sets ExceededAmount 29 on the server's second invoice before sign-in.
		server.table("invoices").get(1).getAsJsonObject().addProperty("ExceededAmount", 29);
		Home home = home();
		click(home, R.id.btCustomers);
		AllCustomerNew customers = open(next(home));
		FrgAllCustomer all = frag(customers, FrgAllCustomer.class);
		tap((ListView) all.getView().findViewById(R.id.list), 0);
		clickIn(all, R.id.btPlanning);
		PlanningCustomer planning = open(next(customers));
		TabLayout tabs = (TabLayout) planning.findViewById(R.id.tab_layout);
		// The classes are in the order of tab positions 0 to 6.
		Class<?>[] frgs = {OrderHistoryFrg.class, PlanningCollectionFrg.class, PlanningVisitHistoryFrg.class, PaymentFrg.class, PlanningActionFrg.class, PlanningNotesFrg.class, AssetFrg.class};
		StringBuilder counts = new StringBuilder();
		for (int i = 0; i < frgs.length; i++) {
			tabs.getTabAt(i).select();
			shadowOf(Looper.getMainLooper()).idle();
			@SuppressWarnings("unchecked")
			Fragment f = frag(planning, (Class<Fragment>) frgs[i]);
			// Some tabs list in R.id.grid and others in R.id.lvDetails. A list with no adapter
			// counts as 0.
			View v = f.getView().findViewById(R.id.grid) != null ? f.getView().findViewById(R.id.grid) : f.getView().findViewById(R.id.lvDetails);
			// Counts are joined with commas and no trailing one.
			counts.append(((AbsListView) v).getAdapter() == null ? 0 : ((AbsListView) v).getAdapter().getCount()).append(i < frgs.length - 1 ? "," : "");
		}
		// orders (the server's past order), collection (the server's invoices), visits, payments, actions, notes, assets
		assertEquals("1,2,1,0,0,0,1", counts.toString());
		// The collection tab is selected again before its grid's row 0 is read.
		tabs.getTabAt(1).select();
		shadowOf(Looper.getMainLooper()).idle();
		GridView invoices = (GridView) frag(planning, PlanningCollectionFrg.class).getView().findViewById(R.id.grid);
		assertEquals("25.00%", ((TextView) invoices.getAdapter().getView(0, null, invoices).findViewById(R.id.colExceededPrecent)).getText().toString());
	}
}
