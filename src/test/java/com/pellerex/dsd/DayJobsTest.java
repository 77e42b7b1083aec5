package com.pellerex.dsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.LinearLayout;

import com.pellerex.dsd.evidences.MyCameraActivity;

import org.junit.Test;

/** Start and end of day, odometer, product load, van inventory audit, settlement and cash. */
public class DayJobsTest extends AppTestBase {

	/** Home's Start of Day on the DSD route: the rep starts the day there. */
	private Sod_Home startOfDay(Home home) {
		click(home, R.id.btSOD);
		Intent sod = next(home);
		assertStarts(Sod_Home.class, sod);
		return open(sod);
	}

	private void config(String name, String value) {
		db.getWritableDatabase().execSQL("update configuration set NumericValue=? where Name=?", new Object[] { value, name });
	}

	@Test
	public void startOfDayFromHomeAsksForThePhotoAndOpensTodaysRun() {
		Home home = (Home) signIn(DSD_REP, 1);
		Sod_Home sod = startOfDay(home);
		assertEquals(5, ((LinearLayout) sod.findViewById(R.id.llView)).getChildCount());
		assertEquals("SO0", q("select type from routeday"));
		config("DisplayEvidenceSOD", "1");
		click(sod, R.id.btFinish);
		assertEquals(tr("Do you want take a picture?"), lastMessage());
		answer(true);
		Intent camera = next(sod);
		assertStarts(MyCameraActivity.class, camera);
		assertStarts(Home.class, next(sod));
		assertEquals("SOD", camera.getStringExtra("type"));
		assertEquals(q("select uniqueid from routeday where type='SOD'"), camera.getStringExtra("objectId"));
		home = open(Home.class);
		assertTrue(home.findViewById(R.id.btRun).isEnabled());
		assertTrue(home.findViewById(R.id.btEOD).isEnabled());
		assertFalse(home.findViewById(R.id.btSOD).isEnabled());
	}

	@Test
	public void sfaDrawerStartsAndEndsTheDay() {
		SfaHomeActivity home = (SfaHomeActivity) signIn(SFA_REP, 2);
		answer(true);
		NavigationView nav = (NavigationView) home.findViewById(R.id.nav_view);
		home.onNavigationItemSelected(nav.getMenu().findItem(1));
		Sod_Home sod = open(next(home));
		click(sod, R.id.btFinish);
		assertNull(next(sod));
		assertEquals("0", db.Settings_GetValue("IsSOD"));
		home.onNavigationItemSelected(nav.getMenu().findItem(8));
		Eod_Home eod = open(next(home));
		assertEquals(5, ((LinearLayout) eod.findViewById(R.id.llView)).getChildCount());
		click(eod, R.id.btFinish);
		assertTrue(q("select type from routeday order by rowid").endsWith("SO0,SOD,EO0,EOD"));
		assertEquals("1", db.Settings_GetValue("IsSOD"));
	}

	@Test
	public void odometerSavesReadingsAndAsksWhenLowerThanTheLast() {
		Home home = (Home) signIn(DSD_REP, 1);
		Sod_Home sod = startOfDay(home);
		click(sod, R.id.btOdometer);
		Sod_Odometer odo = open(next(sod));
		click(odo, R.id.btSave);
		assertEquals(tr("Enter Kilometer"), lastMessage());
		type(odo, R.id.txtKilometer, "1200");
		type(odo, R.id.txtPetrol, "40");
		click(odo, R.id.btSave);
		assertStarts(Sod_Home.class, next(odo));
		assertEquals("SOD 1200.0 40.0", q("select type||' '||kilometer||' '||petrol from odometer"));
		db.Settings_UpdateValue("IsSOD", "0");
		odo = open(new Intent(app, Sod_Odometer.class));
		assertEquals("1200.0", text(odo, R.id.txtLastKilometer));
		type(odo, R.id.txtKilometer, "1100");
		click(odo, R.id.btSave);
		assertEquals(tr("Are you sure to continue, the amount is lower?"), lastMessage());
		answer(false);
		assertEquals("1", q("select count(*) from odometer"));
		click(odo, R.id.btSave);
		answer(true);
		assertStarts(Eod_Home.class, next(odo));
		assertEquals("SOD,EOD", q("select type from odometer order by rowid"));
	}
}
