/*
 * Drives the app's first screens under Robolectric and checks both the screens they start and the
 * rows they leave in the database. Each test uses the shared fixture: a stub server, the app's
 * database, and helpers that open the started intent, press buttons and read the last message. The
 * admin path saves the server address and syncs. Each rep path signs in and lands on the home
 * screen its route type uses.
 */
package com.pellerex.dsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Start-up: splash, Login's checks, the admin's screen, and a rep's way to the route's home screen. */
public class StartTest extends AppTestBase {

	@Test
	public void splashOpensLoginOnAFreshInstall() {
		Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
		// The splash starts Login only after a delay, so the main looper's clock is moved six
		// seconds ahead to let the posted start run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertStarts(Login.class, shadowOf(splash).getNextStartedActivity());
		assertEquals("", db.Settings_GetValue("Url"));
	}

	@Test
	public void loginRefusesMissingAndWrongCredentials() {
		Login login = open(Login.class);
		// Three attempts in order: both fields empty, then only the user id, then a wrong
		// password; only the last reaches the password check.
		click(login, R.id.btLogin);
		assertEquals(tr("Enter UserID and Password"), lastMessage());
		type(login, R.id.txtUserid, "admin");
		click(login, R.id.btLogin);
		assertEquals(tr("Enter UserID and Password"), lastMessage());
		type(login, R.id.txtPassword, "wrong");
		click(login, R.id.btLogin);
		assertEquals(tr("Incorrect Password"), lastMessage());
		// None of the refused attempts may start another screen.
		assertNull(next(login));
	}

	@Test
	public void adminPasswordOpensAdminSetting() {
		assertStarts(Admin_Setting.class, login("admin", "123456"));
	}

	@Test
	public void adminSetsUpTheRouteFromAdminSetting() {
		Admin_Setting admin = open(login("admin", "123456"));
		type(admin, R.id.txtAdminUrl, serverUrl());
		click(admin, R.id.btSaveUrl);
		assertEquals(serverUrl(), db.Settings_GetValue("Url"));
		// The sync screen hands back to Admin_Setting with a result, so the test waits for that
		// intent instead of reading it at once.
		click(admin, R.id.btSync);
		Intent back = waitForNext(open(next(admin)));
		assertStarts(Admin_Setting.class, back);
		assertEquals("SyncSuccess", back.getStringExtra("Value"));
		assertEquals("2", q("select count(*) from routes"));
	}

	@Test
	public void dsdRepReachesHomeWithTheRouteMenus() {
		Activity home = signIn(DSD_REP, 1);
		assertTrue(home instanceof Home);
		assertEquals("Test/Dario", text(home, R.id.tvusername));
		LinearLayout menu = (LinearLayout) home.findViewById(R.id.llView);
		// Home builds one child of llView per root entry of DynamicMenus, so the two counts must
		// match.
		assertEquals(Integer.parseInt(q("select count(*) from DynamicMenus where ParentMenu='Root'")), menu.getChildCount());
		assertTrue(Integer.parseInt(q("select count(*) from customers")) > 0);
		assertTrue(Integer.parseInt(q("select count(*) from products")) > 0);
	}

	@Test
	public void sfaRepReachesSfaHomeWithTheRouteMenus() {
		Activity home = signIn(SFA_REP, 2);
		assertTrue(home instanceof SfaHomeActivity);
		// The SFA home first asks to start a new day; answering yes sets IsSOD to 1.
		assertEquals("The last day was not ended. Do you want to start a new day?", lastMessage());
		answer(true);
		assertEquals("1", db.Settings_GetValue("IsSOD"));
		Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
		assertEquals(Integer.parseInt(q("select count(*) from DynamicMenus where ParentMenu='Root'")), menu.size());
		assertTrue(Integer.parseInt(q("select count(*) from calls")) > 0);
	}
}
