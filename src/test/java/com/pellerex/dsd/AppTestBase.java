/*
 * Drives the app in Robolectric tests through its real screens. startServer sets the device id,
 * grants permissions, makes AsyncTasks run inline, starts the stub server and opens the database
 * before each test; stopServer ends the server after it. The helpers build on one another:
 * installRoute runs the admin syncs against serverUrl, login goes from splash to Login to
 * Synchronous, signIn joins the two, and visit or sfaVisit walks from a home screen through the
 * agenda into a customer visit. Most UI steps idle the main looper, so posted work finishes before
 * the next check.
 */
package com.pellerex.dsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.sfa_order.SfaOrderBlank;
import com.pellerex.stubserver.SyncServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Shared set-up of the tests: the stub sync server on a free loopback port, the phone's device id
 * (allowed in the server's data), and the ways into the program that its own screens take.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/** the device the stub server's data allows */
	protected static final String DEVICE_ID = "0123456789abcdef";
	/**
	 * visit signs DSD_REP in on route 1 and sfaVisit signs SFA_REP in on route 2, both with
	 * PASSWORD, so the stub server's data must keep these users on those routes.
	 */
	protected static final String DSD_REP = "dsdrep", SFA_REP = "sfarep", PASSWORD = "1234";

	protected Application app;
	protected SyncServer server;
	protected int port;
	protected DatabaseHelper db;

	@Before
	public void startServer() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Written before any screen starts, so every read of ANDROID_ID during the test sees
		// DEVICE_ID.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
		// Granted up front so the screens' runtime permission checks pass.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, "com.google.android.providers.gsf.permission.READ_GSERVICES");
		// Screens fill their lists in AsyncTasks while their spinners and taps already use them: the
		// background work runs at once here, so a screen is ready as on a phone, whatever the load.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		server = new SyncServer();
		// Asking for port 0 lets the server pick a free one; the returned port is what serverUrl
		// builds on.
		port = server.start(0);
		// The helper that q and the settings writes go through.
		db = new DatabaseHelper(app);
	}

	@After
	public void stopServer() {
		// Stopping after every test frees the port and leaves the next test a fresh server.
		server.stop();
	}

	protected String serverUrl() {
		return "http://127.0.0.1:" + port + "/";
	}

	/** Starts the screen an Intent names, as Android would. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T open(Intent intent) {
		try {
			// The class comes from the Intent's component, so the unchecked cast trusts the
			// caller's T and a mismatch fails only where the result is used; setup runs the
			// lifecycle up to a resumed screen with this Intent, so its extras reach the activity.
			Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(c, intent).setup().get();
		} catch (ClassNotFoundException e) {
			// An unknown class name fails the test instead of being declared.
			throw new AssertionError(e);
		}
	}

	protected <T extends Activity> T open(Class<T> c) {
		return Robolectric.buildActivity(c, new Intent(app, c)).setup().get();
	}

	/** Lets the main looper and background work run until the screen starts another one. */
	protected Intent waitForNext(Activity a) {
		// Up to 600 rounds with a 20 ms sleep each, about 12 seconds; the sleeps give real
		// threads, such as the stub server's, time to answer between idles.
		for (int i = 0; i < 600; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(a).getNextStartedActivity();
			if (next != null) return next;
			try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
		}
		fail("no screen started by " + a.getClass().getSimpleName());
		return null;
	}

	/**
	 * Idles once and does not wait, so it returns null when nothing has started yet; use
	 * waitForNext where background work must finish first.
	 */
	protected Intent next(Activity a) {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	protected void assertStarts(Class<?> c, Intent next) {
		assertEquals(c.getName(), next.getComponent().getClassName());
	}

	protected void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks a view that opens a date picker and sets this date (month from 0) in it. */
	protected void pickDate(View v, int year, int month, int day) {
		v.performClick();
		// Assumes the latest dialog is the picker; any other dialog type ends in a
		// ClassCastException.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The message of the last AlertDialog shown. */
	protected String lastMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// With no dialog this returns null; a dialog with no message gives the text "null" through
		// String.valueOf.
		return d == null ? null : String.valueOf(shadowOf(d).getMessage());
	}

	/** A text as the program shows it, in the phone's language. */
	protected String tr(String text) {
		return new CommonFunction().GetTranslation(app, text);
	}

	/** Answers the last AlertDialog shown with its positive or negative button. */
	protected void answer(boolean yes) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** One column of a query, rows joined by ",". */
	protected String q(String sql, String... args) {
		// The args bind to the ? marks in order. Only the first column is read: rows 3 and 5 give
		// "3,5", no rows give an empty string, and an SQL NULL appends "null".
		Cursor c = db.getReadableDatabase().rawQuery(sql, args);
		StringBuilder b = new StringBuilder();
		while (c.moveToNext()) b.append(b.length() > 0 ? "," : "").append(c.getString(0));
		c.close();
		return b.toString();
	}

	/** Takes a photo: the camera app started by the screen writes a small JPEG where it was asked to and answers. */
	protected File takePhoto(Activity camera, int result) throws Exception {
		// FileProvider keeps the roots it read in a static cache; each test has its own external storage
		Field roots = FileProvider.class.getDeclaredField("sCache");
		// sCache is private and static, so reflection opens it and get(null) reads the class's own
		// map.
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();
		click(camera, R.id.btTakePhoto);
		IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// the provider's path "external_files" is the external storage's root
		File photo = new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external_files".length()));
		OutputStream os = new FileOutputStream(photo);
		Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
		os.close();
		// The result carries no data Intent, so the screen must read the photo from the file it
		// named; result is the code passed in, such as Activity.RESULT_OK.
		shadowOf(camera).receiveResult(capture.intent, result, null);
		return photo;
	}

	/** The admin's set-up as Admin_Setting does it: the server's Url, the admin sync, then branch, route and route type. */
	protected void installRoute(int routeId) {
		db.Settings_UpdateValue("Url", serverUrl());
		// This first sync must fill the routes table, since the next lines read BranchId and
		// RouteTypeId from it.
		runSync("SuperAdmin");
		db.Settings_UpdateValue("Branches", q("select BranchId from routes where Id=?", "" + routeId));
		db.Settings_UpdateValue("Routes", "" + routeId);
		db.Settings_UpdateValue("RouteTypes", q("select RouteTypeId from routes where Id=?", "" + routeId));
		// The second, forced sync runs with the chosen branch, route and route type in place.
		runSync("ForceSuperAdmin");
	}

	protected Intent runSync(String value) {
		Synchronous s = open(new Intent(app, Synchronous.class).putExtra("Value", value));
		return waitForNext(s);
	}

	/** A login on the Login screen, opened by the splash as the app starts; the first login runs the sync. Returns the screen it leads to. */
	protected Intent login(String user, String password) {
		Activity_Splash splash = open(Activity_Splash.class);
		// Moves the main looper's clock on six seconds so any delayed posts of the splash run
		// before its next screen is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		Login login = open(shadowOf(splash).getNextStartedActivity());
		type(login, R.id.txtUserid, user);
		type(login, R.id.txtPassword, password);
		click(login, R.id.btLogin);
		Intent next = next(login);
		// Only a login that leads to Synchronous, as the first one does, needs the wait; otherwise
		// the screen after Login is returned, or null if none started.
		if (next != null && Synchronous.class.getName().equals(next.getComponent().getClassName()))
			next = waitForNext(open(next));
		return next;
	}

	/** The rep of a route, set up and logged in: the Home screen (or SfaHomeActivity for an SFA route) is open. */
	protected Activity signIn(String rep, int routeId) {
		installRoute(routeId);
		Activity home = open(login(rep, PASSWORD));
		// Home may start SfaHomeActivity at once; that screen is then opened and returned in its
		// place, else Home itself.
		Intent sfa = next(home);
		return sfa != null && SfaHomeActivity.class.getName().equals(sfa.getComponent().getClassName()) ? open(sfa) : home;
	}

	/** The SFA rep's visit, started from the agenda of SfaHomeActivity's drawer. */
	protected Today_Run_Start sfaVisit(int callId) {
		SfaHomeActivity home = (SfaHomeActivity) signIn(SFA_REP, 2);
		// Confirms the dialog the SFA home screen shows before the drawer is used.
		answer(true);
		home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(2));
		return visit(home, callId);
	}

	/** The DSD rep's day started, a visit to a customer started from today's agenda: the visit menu. */
	protected Today_Run_Start visit(int callId) {
		Activity home = signIn(DSD_REP, 1);
		// Written before Home is opened again below, so the new Home reads the value as it starts.
		db.Settings_UpdateValue("IsSOD", "0");
		home = open(new Intent(app, Home.class));
		click(home, R.id.btRun);
		return visit(home, callId);
	}

	/** Answers the visit's first survey with Yes, as the visit needs before it can end. */
	protected void answerSurvey(Today_Run_Start menu) {
		click(menu, R.id.btActivities);
		Activity surveys = open(next(menu));
		ListView list = (ListView) surveys.findViewById(R.id.lvDetails);
		// getView builds a fresh row, and its button works only because the adapter sets the
		// listener there; row 0 is the first survey.
		list.getAdapter().getView(0, null, list).findViewById(R.id.btOpen).performClick();
		Activity form = open(next(surveys));
		ListView questions = (ListView) form.findViewById(R.id.lvDetails);
		questions.getAdapter().getView(0, null, questions).findViewById(R.id.rbYes).performClick();
		click(form, R.id.btSave);
	}

	/** A van sale of a product at the visit, paid in cash; returns the payment screen. */
	protected Activity deliveredOrder(Today_Run_Start menu, String sku, String qty) {
		click(menu, R.id.btNewOrde);
		Activity order = open(next(menu));
		add(order, sku, qty);
		click(order, R.id.btNext);
		Activity credit = open(next(order));
		click(credit, R.id.btNext);
		Activity pay = open(next(credit));
		click(pay, R.id.btSave);
		// Confirms the dialog raised by the save.
		answer(true);
		return pay;
	}

	/** Picks a product by its SKU in the order screen's product box and adds a quantity. */
	/** Opens a blank presell order's grid from a visit. */
	protected SfaOrderBlank blankPresell(Activity visit) {
		click(visit, R.id.btNewOrdePresell);
		Activity start = open(next(visit));
		click(start, R.id.btBlankOrder);
		return open(next(start));
	}

	/**
	 * Finds the product box's item whose text begins with the SKU and a space, so "A1" matches "A1
	 * X" but not "A10 X". The loop does not stop, so with several matches the last one wins, and
	 * the item listener is called directly with null parent and view, so it can rely only on
	 * position and id.
	 */
	protected void add(Activity order, String sku, String qty) {
		AutoCompleteTextView box = (AutoCompleteTextView) order.findViewById(R.id.lstProduct);
		for (int i = 0; i < box.getAdapter().getCount(); i++) {
			String item = box.getAdapter().getItem(i).toString();
			if (item.startsWith(sku + " ")) {
				box.setText(item);
				box.getOnItemClickListener().onItemClick(null, null, i, i);
			}
		}
		type(order, R.id.txtQty, qty);
		click(order, R.id.btAdd);
	}

	/** The visit of this call, started from the agenda that the home screen opened. */
	protected Today_Run_Start visit(Activity home, int callId) {
		FragmentActivity agenda = open(next(home));
		Fragment calls = agenda.getSupportFragmentManager().getFragments().get(0);
		ListView list = (ListView) calls.getView().findViewById(R.id.list);
		// Rows are built from the adapter, so off-screen calls are found too; if no call id
		// matches, nothing is selected before the start button is pressed.
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(R.id.list_call_id)).getText().toString().equals("" + callId))
				list.performItemClick(row, i, i);
		}
		calls.getView().findViewById(R.id.btStartCall).performClick();
		// Starting a call may run background work, so this waits rather than calling next.
		return open(waitForNext(agenda));
	}
}
