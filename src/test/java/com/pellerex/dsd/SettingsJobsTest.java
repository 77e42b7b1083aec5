/*
 * Exercises Admin_Setting, sign-in and sign-out, and the background alarms against a server whose
 * tables the tests edit before the phone syncs. serverConfig rewrites configuration rows in place
 * so the next sync delivers them. waitUntil and waitForNotification poll the main looper while the
 * app's background tasks run, and fail the test if their condition does not hold within about 10
 * s. alarms and alarmFor read Robolectric's AlarmManager shadow to find the repeating alarm a
 * receiver owns, and the tests fire its PendingIntent directly. Tests that change the static
 * Constants restore them in finally blocks, since the statics outlive a single test.
 */
package com.pellerex.dsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.commonfunction.Constants;
import com.pellerex.commonfunction.GPSTracker;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.services.GpsAlarmReceiver;
import com.pellerex.services.SfaSyncAlarmReceiver;
import com.pellerex.services.SyncAlarmReceiver;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, sign-in and background work: Admin_Setting and its tools, exit and sign-out, auto-sync, GPS, SFA home. */
public class SettingsJobsTest extends AppTestBase {

	/** A configuration row as the server serves it (the phone gets it with the route's sync). */
	private void serverConfig(String name, String field, String value) {
		// Every row with the given Name gets the field added or overwritten. When no row matches,
		// nothing changes and no error is raised.
		for (JsonElement r : server.table("configuration"))
			if (name.equals(r.getAsJsonObject().get("Name").getAsString()))
				r.getAsJsonObject().addProperty(field, value);
	}

	/** Lets the main looper and the background tasks run until the condition holds (10 s at most). */
	private void waitUntil(BooleanSupplier done) {
		// At most 500 rounds of idle plus 20 ms of sleep, about 10 s, stopping as soon as the
		// condition holds. The assertion after the loop fails if it never does.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
		}
		assertTrue(done.getAsBoolean());
	}

	private void back(Activity a) {
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The idle lets any dialog the key handler posted appear before lastMessage or answer is
		// used.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	private ShadowAlarmManager.ScheduledAlarm alarmFor(Class<?> receiver) {
		// An alarm is matched by the class name of the component in its PendingIntent's saved
		// intent, and the first match wins.
		for (ShadowAlarmManager.ScheduledAlarm a : alarms().getScheduledAlarms())
			if (receiver.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName()))
				return a;
		throw new AssertionError("no alarm for " + receiver.getSimpleName());
	}

	@Test
	public void adminSettingChecksTheUrlAndSavesRouteAndPreferences() {
		Admin_Setting admin = open(login("admin", "123456"));
		String url = serverUrl();
		// Dropping the first seven characters removes the scheme, which trips the "Put Http"
		// check.
		type(admin, R.id.txtAdminUrl, url.substring(7));
		click(admin, R.id.btSaveUrl);
		assertEquals(tr("Put Http"), lastMessage());
		type(admin, R.id.txtAdminUrl, url.substring(0, url.length() - 1));
		click(admin, R.id.btSaveUrl);
		assertEquals(tr("Put back slash on end of url"), lastMessage());
		// Neither rejected URL is stored, so Url stays empty until a valid one is saved.
		assertEquals("", db.Settings_GetValue("Url"));
		type(admin, R.id.txtAdminUrl, url);
		click(admin, R.id.btSaveUrl);
		assertEquals(tr("New Url Sucessufully Update"), lastMessage());
		assertEquals(url, db.Settings_GetValue("Url"));

		click(admin, R.id.btSync);
		admin = open(waitForNext(open(next(admin))));
		admin.setSpinnerItemById(admin.lstBranch, 1);
		// Idling after each spinner choice lets its selection listener run. It fills the route
		// list and then the route type.
		shadowOf(Looper.getMainLooper()).idle();
		admin.setSpinnerItemById(admin.lstRoute, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("PreSell", text(admin, R.id.txtRouteType));
		admin.lstLanguage.setSelection(1);
		admin.swPrinterNoOff.setChecked(true);
		admin.swAutoSync.setChecked(true);
		type(admin, R.id.txtSyncTime, "15");
		type(admin, R.id.txtGpsTime, "7");
		// Leaving with back, after the confirmation, stores every setting chosen above and
		// restarts the app at the splash screen.
		back(admin);
		assertEquals(tr("Are You Sure You Want To Exit?"), lastMessage());
		answer(true);
		Intent splash = next(admin);
		assertStarts(Activity_Splash.class, splash);
		assertEquals("2", db.Settings_GetValue("Routes"));
		assertEquals("2", db.Settings_GetValue("RouteTypes"));
		assertEquals("true", db.Settings_GetValue("EnablePrinter"));
		assertEquals("true", db.Settings_GetValue(Constants.SYNC_AUTO));
		assertEquals("15", db.Settings_GetValue(Constants.SYNC_TIME));
		assertEquals("7", db.Settings_GetValue(Constants.GPS_TIME));

		try {
			Activity_Splash restart = open(splash);
			// Advances the looper by six seconds so the splash's delayed start of Login fires.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
			Login login = open(shadowOf(restart).getNextStartedActivity());
			assertEquals("Central", text(login, R.id.txtBranch));
			assertEquals("SFA Route 2", text(login, R.id.txtRoute));
			assertEquals("PreSell", text(login, R.id.txtRouteType));
			// Language position 1 selected above makes the app run in English.
			assertTrue(Constants.IsEnglish);
			admin = open(Admin_Setting.class);
			assertTrue(admin.swPrinterNoOff.isChecked() && admin.swAutoSync.isChecked());
			assertEquals("7", text(admin, R.id.txtGpsTime));
		} finally {
			// IsEnglish is static, so it is reset here to keep later tests in the default
			// language.
			Constants.IsEnglish = false;
		}
	}

	@Test
	public void adminExportsTheDatabaseToThePickedFolder() {
		installRoute(1);
		Admin_Setting admin = open(login("admin", "123456"));
		click(admin, R.id.btExport);
		answer(true);
		String copy = text(admin, R.id.txtFolderPath);
		// The export is written to external storage under a name that starts with DSD_.
		assertTrue(copy.startsWith(Environment.getExternalStorageDirectory().getPath() + "/DSD_"));
		SQLiteDatabase exported = SQLiteDatabase.openDatabase(copy, null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = exported.rawQuery("select count(*) from customers", null);
		c.moveToFirst();
		// The copy must hold as many customers as the live database.
		assertEquals(q("select count(*) from customers"), c.getString(0));
		c.close();
		exported.close();
	}

	@Test
	public void adminMailsTheLogToSupport() throws Exception {
		Admin_Setting admin = open(login("admin", "123456"));
		// Running an export first puts its ": selected dir " entry into the log that is mailed.
		click(admin, R.id.btExport);
		answer(true);
		click(admin, R.id.btSendLog);
		Intent mail = next(admin);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("support@company.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		File log = new File(((android.net.Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals("dsd.log", log.getName());
		String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
		assertTrue(text.startsWith("Android version: 35\n"));
		assertTrue(text.contains(": selected dir "));
	}

	@Test
	public void adminDownloadsTheUpdateFromTheServer() throws Exception {
		Admin_Setting admin = open(login("admin", "123456"));
		type(admin, R.id.txtAdminUrl, serverUrl());
		click(admin, R.id.btCheckupdate);
		answer(true);
		// The download runs in the background, so the test waits for the install check's message
		// before reading the file.
		waitUntil(() -> lastMessage().startsWith("The downloaded APK"));
		assertEquals("Download complete, Start installing", ShadowToast.getTextOfLatestToast());
		File apk = new File(Environment.getExternalStorageDirectory(), "dsd download/DSD.apk");
		assertEquals("stand-in, not an APK", new String(Files.readAllBytes(apk.toPath()), "US-ASCII"));
		assertEquals("The downloaded APK is not signed with the certificate of this app.", lastMessage());
		// ForceAdminSync reads 1 after the refused install.
		assertEquals("1", db.Settings_GetValue("ForceAdminSync"));
	}

	@Test
	public void exitFromLoginAndSignOutFromHomeAndSfaHome() {
		// With GPS tracking allowed, signing in schedules the alarms that sign-out must cancel.
		serverConfig("AllowGpsTracking", "StringValue", "true");
		Activity home = signIn(DSD_REP, 1);
		assertFalse(alarms().getScheduledAlarms().isEmpty());
		back(home);
		assertEquals(tr("Are you sure you want to Signout?"), lastMessage());
		answer(true);
		assertStarts(Login.class, next(home));
		// Sign-out sets the GPS-off flag and cancels every alarm.
		assertTrue(new CommonFunction().Get_GPSoff(app));
		assertTrue(alarms().getScheduledAlarms().isEmpty());

		// Schedules the GPS alarm again so that leaving from Login has an alarm to cancel.
		new CommonFunction().start_GpsAlarmService(app);
		Login login = open(Login.class);
		back(login);
		assertEquals(tr("Are You Sure You Want To Exit?"), lastMessage());
		answer(true);
		assertTrue(alarms().getScheduledAlarms().isEmpty());

		Activity sfa = signIn(SFA_REP, 2);
		answer(true);
		// Clearing the flag first shows that the SFA home's sign-out sets it again on its own.
		new CommonFunction().Set_GPSoff(app, false);
		back(sfa);
		answer(true);
		assertStarts(Login.class, next(sfa));
		assertTrue(new CommonFunction().Get_GPSoff(app));
	}

	@Test
	public void deviceTurnedOffByTheAdminGetsNeitherTheMenuNorTheAlarmsAtHome() {
		serverConfig("AllowGpsTracking", "StringValue", "true");
		serverConfig("EnableAutoSync", "NumericValue", "1");
		installRoute(1);
		// The device is turned off on the server only after installRoute, so the login screen
		// still lets the rep in.
		server.table("devices").get(0).getAsJsonObject().addProperty("IsActive", 0);
		// Login still knows the device as allowed; the first login's sync brings the change
		Activity home = open(login(DSD_REP, PASSWORD));
		assertEquals(tr("Device Not allowed By admin"), lastMessage());
		assertStarts(Login.class, next(home));
		click(home, R.id.btSOD);
		// With the device refused, the start-of-day button starts nothing.
		assertNull(next(home));
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}

	/** The notification the auto-sync posts at the end of its chain of background tasks. */
	private android.app.Notification waitForNotification() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty());
		android.app.Notification n = shadowOf(nm).getAllNotifications().get(0);
		// Cancelling all notifications means the next wait succeeds only on a newly posted one.
		nm.cancelAll();
		return n;
	}

	/** An order another rep made for route 2 on the server, not yet on the phone. */
	private void serverOrder(int id, int customerId) {
		// An order by rep 99, dated today and flagged IsMobileSync 0, is what the next download
		// should bring to the phone.
		JsonObject o = new JsonObject();
		o.addProperty("Id", id);
		o.addProperty("UniqueId", "ORD-" + id);
		o.addProperty("CustomerId", customerId);
		o.addProperty("RouteId", 2);
		o.addProperty("RepId", 99);
		o.addProperty("CreatedBy", 99);
		o.addProperty("CallId", 0);
		o.addProperty("PriceListId", 1);
		o.addProperty("ContactId", 0);
		o.addProperty("AddressId", 0);
		o.addProperty("OrderDate", Utilities.getStringDateDBFormat());
		o.addProperty("CreatedDate", new CommonFunction().getStringDateTime());
		o.addProperty("IsMobileSync", 0);
		server.table("orders").add(o);
	}

	@Test
	public void autoSyncUploadsDownloadsAndNotifiesNewCalls() throws Exception {
		serverConfig("EnableAutoSync", "NumericValue", "1");
		serverConfig("AllowGpsTracking", "StringValue", "true");
		db.Settings_UpdateValue(Constants.SYNC_AUTO, "true");
		db.Settings_UpdateValue(Constants.SYNC_TIME, "15");
		// the rep's own presell order of 4 + 3 units, taken at a visit
		Today_Run_Start visit = sfaVisit(4);
		Activity grid = blankPresell(visit);
		ListView list = (ListView) grid.findViewById(R.id.list);
		// The grid's first two rows get 4 and 3 units, for 7 in all.
		for (int i = 0; i < 2; i++) {
			list.getAdapter().getView(i, null, list).findViewById(R.id.txtQtyTotal).performClick();
			((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.txtQtyRegular)).setText("" + (4 - i));
			ShadowDialog.getLatestDialog().findViewById(R.id.dBtOk).performClick();
		}
		click(grid, R.id.btnQtyOrdered);
		click(open(next(grid)), R.id.btnFinish);
		String own = q("select UniqueId from orders where IsSync=0");
		String now = new CommonFunction().getStringDateTime();
		// A no-sale reason taken on the phone, which the sync must upload.
		db.nosalereason_InsertRow(201, 2, 12, 0, "closed", 12, now, 12, now, "NSR-10001");
		serverOrder(10001, 201);

		// the customers screen as the end of a visit opens it (Today_No_Sale, AddUpdateCustomer): no ComingFrom extra
		open(new Intent(app, AllCustomerNew.class).putExtra("Home_Intent", "Home"));
		android.app.Notification n = waitForNotification();
		assertEquals("Your have new call(s).", String.valueOf(n.tickerText));
		// The no-sale reason reached the server with its UniqueId.
		assertEquals("NSR-10001", server.table("nosalereason").get(0).getAsJsonObject().get("UniqueId").getAsString());
		assertEquals("1", q("select count(*) from orders where UniqueId='ORD-10001'"));
		// the own order keeps both lines and its total
		assertEquals("2/7.0/79.46", q("select count(*)||'/'||o.TotalQty||'/'||round(o.TotalAmount,2) from orders o join ordersdetails d on d.OrderId=o.Id where o.UniqueId=?", own));
		// The notification's intent leads to a screen that starts Today_Run_New.
		assertStarts(Today_Run_New.class, next(open(shadowOf(n.contentIntent).getSavedIntent())));
		open(next(open(shadowOf(n.contentIntent).getSavedIntent())));
		// Following it through marks customer 201, the customer with the new call, as selected.
		assertEquals("201", q("select Id from customers where IsSelect=1"));

		// the alarms Home set run the same chain: the SFA one asks the server for pending rows first,
		// the SYNC_AUTO one uploads first; both download the new orders
		ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(SfaSyncAlarmReceiver.class);
		// The SFA alarm repeats every 5 minutes, 300000 ms.
		assertEquals(5 * 60000, alarm.interval);
		serverOrder(10002, 202);
		alarm.operation.send();
		waitForNotification();
		assertEquals("1", q("select count(*) from orders where UniqueId='ORD-10002'"));
		alarm = alarmFor(SyncAlarmReceiver.class);
		// The SYNC_AUTO alarm repeats every SYNC_TIME minutes: 15 * 60000 = 900000 ms.
		assertEquals(15 * 60000, alarm.interval);
		serverOrder(10003, 201);
		alarm.operation.send();
		waitForNotification();
		assertEquals("1", q("select count(*) from orders where UniqueId='ORD-10003'"));
	}

	@Test
	public void autoSyncRunsAgainOnceTheServerAllowsTheDeviceAgain() throws Exception {
		serverConfig("EnableAutoSync", "NumericValue", "1");
		signIn(SFA_REP, 2);
		answer(true);
		ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(SfaSyncAlarmReceiver.class);
		JsonObject device = server.table("devices").get(0).getAsJsonObject();
		device.addProperty("IsActive", 0);
		serverOrder(10001, 201);
		// While the device is off, the fired sync downloads nothing.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0", q("select count(*) from orders where UniqueId='ORD-10001'"));
		device.addProperty("IsActive", 1);
		// Once the server allows the device again, the same alarm's next run downloads the waiting
		// order.
		alarm.operation.send();
		waitForNotification();
		assertEquals("1", q("select count(*) from orders where UniqueId='ORD-10001'"));
	}

	@Test
	public void gpsAlarmTakesThePhonesPosition() throws Exception {
		serverConfig("AllowGpsTracking", "StringValue", "true");
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// An enabled GPS provider with a last known fix gives the tracker a position without live
		// updates.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(19.43);
		fix.setLongitude(-99.13);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		signIn(DSD_REP, 1);
		ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(GpsAlarmReceiver.class);
		// The GPS alarm repeats every GPS_TIME minutes, converted to milliseconds.
		assertEquals(Long.parseLong(db.Settings_GetValue(Constants.GPS_TIME)) * 60000, alarm.interval);
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(new CommonFunction().Get_AlarmServiceFlag(app));
		GPSTracker tracker = null;
		// The GPSTracker is found among the listeners registered with the LocationManager shadow.
		for (LocationListener l : shadowOf(lm).getLocationUpdateListeners())
			if (l instanceof GPSTracker)
				tracker = (GPSTracker) l;
		assertTrue(tracker.canGetLocation());
		assertEquals(19.43, tracker.getLatitude(), 1e-9);
		assertEquals(-99.13, tracker.getLongitude(), 1e-9);
	}

	private JsonObject forecast(String time, String main) {
		// Builds one forecast entry: its time in dt_txt, a temperature under main, and a
		// one-element weather array.
		JsonObject w = new JsonObject(), m = new JsonObject(), f = new JsonObject();
		w.addProperty("main", main);
		w.addProperty("description", main.toLowerCase());
		w.addProperty("icon", "01d");
		m.addProperty("temp", 295.5);
		com.google.gson.JsonArray ws = new com.google.gson.JsonArray();
		ws.add(w);
		f.addProperty("dt_txt", time);
		f.add("main", m);
		f.add("weather", ws);
		return f;
	}

	@Test
	public void sfaHomeShowsCallsMessagesWeatherAndAsksForTheDay() {
		serverConfig("DisplayWeather", "NumericValue", "1");
		// Ending call 3 now leaves 1 of 2 scheduled calls completed, which is the 50% coverage
		// checked below.
		for (JsonElement r : server.table("calls"))
			if (r.getAsJsonObject().get("Id").getAsInt() == 3)
				r.getAsJsonObject().addProperty("EndDate", new CommonFunction().getStringDateTime());
		String today = Utilities.getStringDateDBFormat();
		server.table("forecast").add(forecast(today + " 09:00:00", "Clear"));
		// Only today's entry may be stored and shown; the far-future one is filtered out.
		server.table("forecast").add(forecast("2099-01-01 09:00:00", "Rain"));
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(19.43);
		fix.setLongitude(-99.13);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		String weatherUrl = Constants.SYNC_WEATHER_CONDITION;
		// Points the static weather URL at the test server, keeping the {{location}} placeholder.
		// The finally block restores it.
		Constants.SYNC_WEATHER_CONDITION = serverUrl() + "forecast?q={{location}}";
		try {
			Activity sfa = signIn(SFA_REP, 2);
			assertEquals("The last day was not ended. Do you want to start a new day?", lastMessage());
			// Declining the new day leaves IsSOD at 0 and the routeday row typed EO0.
			answer(false);
			assertEquals("0", db.Settings_GetValue("IsSOD"));
			assertEquals("EO0", q("select Type from routeday"));
			assertEquals("1", text(sfa, R.id.txtCompletedCalls));
			assertEquals("2", text(sfa, R.id.txtScheduledCalls));
			assertEquals("50%", text(sfa, R.id.txtCallCoverage));
			assertEquals("1", text(sfa, R.id.txtCount));
			RecyclerView weather = (RecyclerView) sfa.findViewById(R.id.lvWeather);
			waitUntil(() -> weather.getAdapter() != null);
			assertEquals(1, weather.getAdapter().getItemCount());
			assertEquals("Clear", q("select Main from weathers where Date=?", today));

			ShadowAlertDialog.reset();
			open(new Intent(app, SfaHomeActivity.class));
			// Opening the SFA home again must not repeat the new-day question.
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		} finally {
			Constants.SYNC_WEATHER_CONDITION = weatherUrl;
		}
	}
}
