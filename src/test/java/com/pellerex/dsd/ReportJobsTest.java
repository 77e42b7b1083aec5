package com.pellerex.dsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The reports, opened through Report_Home from the SFA home's drawer or the DSD Home, each computed from the day's data. */
public class ReportJobsTest extends AppTestBase {

	/** The SFA rep's Report_Home, opened from the drawer's Reports entry (9). */
	private Report_Home reports() {
		SfaHomeActivity home = (SfaHomeActivity) signIn(SFA_REP, 2);
		answer(true);
		home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(9));
		return open(next(home));
	}

	/** The DSD rep's Report_Home, opened from Home after a visit to C101 (call 1): its survey answered, a van sale of 3 P001 (34.80), finished. */
	private Report_Home reportsAfterSale() {
		Today_Run_Start visit = visit(1);
		answerSurvey(visit);
		visit = open(next(deliveredOrder(visit, "P001", "3")));
		click(visit, R.id.btFinishCall);
		answer(true);
		Activity home = open(new Intent(app, Home.class));
		click(home, R.id.btReport);
		return open(next(home));
	}

	private Activity report(Report_Home menu, int button) {
		click(menu, button);
		return open(next(menu));
	}

	/** Views the report and returns the page it wrote for its WebView. */
	private String view(Activity a, String file) throws Exception {
		click(a, R.id.btView);
		return read(new File(Environment.getExternalStorageDirectory(), "Notes/" + file));
	}

	/** Prints the report (printer enabled) and returns what the printer stand-in printed. */
	private String print(Activity a) throws Exception {
		db.Settings_UpdateValue("EnablePrinter", "true");
		click(a, R.id.btPrint);
		answer(true);
		open(next(a));
		return read(new File(app.getFilesDir(), "printer.txt"));
	}

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	@Test
	public void reportsMenuShowsTheRoutesReportsAndTheDailySummaryPrints() throws Exception {
		Report_Home menu = reportsAfterSale();
		assertEquals(Integer.parseInt(q("select count(*) from DynamicMenus where ParentMenu='ReportsMen'")), ((LinearLayout) menu.findViewById(R.id.llView)).getChildCount());
		Activity a = report(menu, R.id.btDailySummary);
		String page = view(a, "DailySummary.html");
		assertTrue(page.contains(tr("Customer")));
		// with sale: today's order only, not C101's order of 2024-01-05 (100)
		assertTrue(page, page.contains("<b>" + tr("Amount") + "</b></td></tr><tr><td>C101</td><td>Corner Store</td><td>34.8</td></tr></table>"));
		// not called today: the route's customer whose scheduled call is not made (nor sold to)
		assertTrue(page, page.contains("<tr><td>C102</td><td>Mini Market</td></tr>"));
		String ticket = print(a);
		assertTrue(ticket, ticket.startsWith("Central Branch"));
		assertTrue(ticket, ticket.contains(":DSD Route 1") && ticket.contains(":" + today()));
	}

	@Test
	public void salesKpisPrintTheRoutesTarget() throws Exception {
		Activity a = report(reportsAfterSale(), R.id.btOrderKPIs);
		String page = view(a, "KPIs.html");
		assertTrue(page.contains("Total Sales" + "</b></td><td><b>$5,000.00</b>"));
		// one van sale in one finished call; the stand-in's presell for C102 was taken yesterday
		assertTrue(page, page.contains("Calls With Order Per" + "</b></td><td><b>0%</b></td><td><b><font color=\"Black\">100%</font>"));
		assertTrue(print(a).contains(" | $5000.00 | $34.80"));
	}

	@Test
	public void visitKpisCountTheDaysScheduledCalls() throws Exception {
		Activity a = report(reports(), R.id.btVisitsKPIs);
		String page = view(a, "KPIs.html");
		assertTrue(page.contains("Scheduled Calls" + "</b></td><td><b>2</b></td><td><b><font color=\"Green\">2</font>"));
		// no call made yet, and no sale of today (the stand-in's presell for C202 was taken yesterday)
		assertTrue(page, !page.contains("Infinity") && !page.contains("∞"));
		assertTrue(print(a).contains("Scheduled Calls" + " | 2 | 2\n"));
	}

	@Test
	public void timeMovementProductsAndSalesByCustomerAreShownAndPrinted() throws Exception {
		Report_Home menu = reportsAfterSale();
		Activity time = report(menu, R.id.btTimeMovement);
		assertTrue(view(time, "TimeMovement.html").contains(tr("Customers")));
		assertTrue(print(time).contains(" | " + tr("Customers") + "\n"));
		Activity products = report(menu, R.id.btProducts);
		String page = view(products, "Products.html");
		assertTrue(page.contains("<b>SKU</b>"));
		// no sale today: P002, P003 and P004 (P002's presell was taken yesterday), each once whatever its stock types
		assertTrue(page, page.contains("<b>" + tr("Products with no Sale") + "</b></td><td >3</td>"));
		assertTrue(print(products).contains("\nSKU |"));
		Activity sales = report(menu, R.id.btSalesByCustomer);
		assertTrue(view(sales, "SalesByCustomers.html").contains("<td >" + today() + "</td>"));
		assertTrue(print(sales).contains("Start Date:" + today() + "\nEnd Date:" + today()));
	}

	@Test
	public void productsReportShowsAndPrintsOnASpanishPhone() throws Exception {
		Report_Home menu = reportsAfterSale();
		Locale locale = Locale.getDefault();
		Locale.setDefault(new Locale("es", "ES"));
		try {
			Activity products = report(menu, R.id.btProducts);
			String page = view(products, "Products.html");
			assertTrue(page, page.contains("<tr><td>P001</td>"));
			assertTrue(print(products).contains("\nSKU |"));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void salesTargetGaugesShowEachPeriodsTarget() {
		FragmentActivity a = (FragmentActivity) report(reports(), R.id.btSalesTarget);
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		assertEquals("1,000", ((TextView) ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.txtTarget)).getText().toString());
		pager.setCurrentItem(2);
		next(a);
		View mtd = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView();
		Calendar c = Calendar.getInstance();
		assertEquals("31,000", ((TextView) mtd.findViewById(R.id.txtTarget)).getText().toString());
		assertEquals(String.format(Locale.US, "%,d", Math.round(31000.0 / c.getActualMaximum(Calendar.DATE) * c.get(Calendar.DATE))), ((TextView) mtd.findViewById(R.id.txtTargetDate)).getText().toString());
		assertEquals("$12,000.00", ((TextView) mtd.findViewById(R.id.txtTopCurrentValue)).getText().toString());
		pager.setCurrentItem(4);
		next(a);
		assertEquals("365,000", ((TextView) ((Fragment) pager.getAdapter().instantiateItem(pager, 4)).getView().findViewById(R.id.txtTarget)).getText().toString());
	}

	@Test
	public void salesTargetTurnedKeepsThePeriodOfEachPage() {
		Report_Home menu = reports();
		click(menu, R.id.btSalesTarget);
		ActivityController<ReportSalesTarget> screen = Robolectric.buildActivity(ReportSalesTarget.class, next(menu)).setup();
		((ViewPager) screen.get().findViewById(R.id.pager)).setCurrentItem(2);
		next(screen.get());
		// the phone turned on the MTD page: the system builds the screen and its pages again
		ViewPager pager = (ViewPager) screen.recreate().get().findViewById(R.id.pager);
		View mtd = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView();
		assertEquals(tr("MTD"), ((TextView) mtd.findViewById(R.id.tvYtd)).getText().toString());
		assertEquals("31,000", ((TextView) mtd.findViewById(R.id.txtTarget)).getText().toString());
	}

	@Test
	public void salesTargetOfAZeroTargetWithThresholdsIsShown() {
		// the DSD route's daily target is 0, its thresholds are not
		Activity home = signIn(DSD_REP, 1);
		click(home, R.id.btReport);
		FragmentActivity a = (FragmentActivity) report(open(next(home)), R.id.btSalesTarget);
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		assertEquals("0", ((TextView) ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.txtTarget)).getText().toString());
	}
}
