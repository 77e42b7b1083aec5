/*
 * Robolectric tests that walk a sales rep through start and end of day, odometer readings, product
 * loads and returns, van inventory audits, cash movements and settlements. Each screen is reached
 * by clicking a button and taking the Intent the screen started through next, which is checked
 * with assertStarts and then opened. Prompts are answered with answer, and the results are read
 * back from the app's database through q, which joins the rows of a column with commas. The
 * helpers share the signed-in app, its database and the printer.txt file in the app's files
 * directory. Many tests build on helpers that leave money or loads behind, so the order of calls
 * inside a test matters.
 */
package com.pellerex.dsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellerex.commonfunction.Utilities;
import com.pellerex.dsd.evidences.MyCameraActivity;
import com.pellerex.dsd.inventory_v2.CustomViewPager;
import com.pellerex.dsd.inventory_v2.FrgAvailable;
import com.pellerex.dsd.inventory_v2.FrgNotAvailable;
import com.pellerex.dsd.inventory_v2.FrgNotSellable;
import com.pellerex.dsd.inventory_v2.InventoryV2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Start and end of day, odometer, product load, van inventory audit, settlement and cash. */
public class DayJobsTest extends AppTestBase {

	/** Home's Start of Day on the DSD route: the rep starts the day there. */
	private Sod_Home startOfDay(Home home) {
		// Checks that the started Intent targets Sod_Home before opening it, so a route that
		// starts some other screen fails here rather than at the caller's cast.
		click(home, R.id.btSOD);
		Intent sod = next(home);
		assertStarts(Sod_Home.class, sod);
		return open(sod);
	}

	/**
	 * Reads the whole of printer.txt from the app's files directory with the platform default
	 * charset. An IOException becomes an AssertionError, so a missing ticket fails the test and
	 * callers need no throws clause.
	 */
	private String printed() {
		try {
			return new String(java.nio.file.Files.readAllBytes(new java.io.File(app.getFilesDir(), "printer.txt").toPath()));
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Writes NumericValue for the configuration row named name. The value is bound as a parameter,
	 * and a name that matches no row changes nothing without any error.
	 */
	private void config(String name, String value) {
		db.getWritableDatabase().execSQL("update configuration set NumericValue=? where Name=?", new Object[] { value, name });
	}

	@Test
	public void startOfDayFromHomeAsksForThePhotoAndOpensTodaysRun() {
		Home home = (Home) signIn(DSD_REP, 1);
		Sod_Home sod = startOfDay(home);
		// The Start of Day screen builds five children in llView for the DSD rep.
		assertEquals(5, ((LinearLayout) sod.findViewById(R.id.llView)).getChildCount());
		// Opening Start of Day already leaves one routeday row of type SO0 before Finish is
		// pressed.
		assertEquals("SO0", q("select type from routeday"));
		// The flag is set after the screen opened and before Finish, so the photo prompt is
		// decided when Finish is pressed, not when the screen opens.
		config("DisplayEvidenceSOD", "1");
		click(sod, R.id.btFinish);
		assertEquals("Do you want take a picture?", lastMessage());
		answer(true);
		// Accepting the prompt starts two screens in order: the camera first, then Home.
		Intent camera = next(sod);
		assertStarts(MyCameraActivity.class, camera);
		assertStarts(Home.class, next(sod));
		assertEquals("SOD", camera.getStringExtra("type"));
		// The camera's objectId is the uniqueid of the SOD routeday row written by Finish, which
		// ties the photo to that start of day.
		assertEquals(q("select uniqueid from routeday where type='SOD'"), camera.getStringExtra("objectId"));
		open(camera);
		home = open(Home.class);
		// Once the day has started, Run and End of Day are enabled and Start of Day is not.
		assertTrue(home.findViewById(R.id.btRun).isEnabled());
		assertTrue(home.findViewById(R.id.btEOD).isEnabled());
		assertFalse(home.findViewById(R.id.btSOD).isEnabled());
	}

	@Test
	public void sfaDrawerStartsAndEndsTheDayAndOpensTheMoneyScreens() throws Exception {
		SfaHomeActivity home = (SfaHomeActivity) signIn(SFA_REP, 2);
		// Accepts the prompt that follows the SFA sign-in before the rep signs in again.
		answer(true);
		// signed in again, Start of Day stays open as the prompt left it
		home = open(next(open(login(SFA_REP, PASSWORD))));
		NavigationView nav = (NavigationView) home.findViewById(R.id.nav_view);
		// In this drawer, item id 1 leads to Sod_Home, 8 to Eod_Home, 7 to a screen with five
		// llView children, and 13 to Sod_Money_Currentbalance.
		assertTrue(nav.getMenu().findItem(1).isEnabled());
		home.onNavigationItemSelected(nav.getMenu().findItem(1));
		Sod_Home sod = open(next(home));
		click(sod, R.id.btFinish);
		assertStarts(Home.class, next(sod));
		// IsSOD reads "0" once Start of Day is finished and "1" after End of Day, as checked
		// further down.
		assertEquals("0", db.Settings_GetValue("IsSOD"));
		home.onNavigationItemSelected(nav.getMenu().findItem(8));
		Eod_Home eod = open(next(home));
		assertEquals(5, ((LinearLayout) eod.findViewById(R.id.llView)).getChildCount());
		// The same DisplayEvidenceSOD flag governs the photo prompt on End of Day's Finish.
		config("DisplayEvidenceSOD", "1");
		click(eod, R.id.btFinish);
		answer(true);
		MyCameraActivity camera = open(next(eod));
		assertStarts(Home.class, next(eod));
		Spinner classification = (Spinner) camera.findViewById(R.id.ddlClassification);
		// In this flow, position 1 of the camera's classification list is "Van unloaded".
		assertEquals("Van unloaded", classification.getItemAtPosition(1).toString());
		classification.setSelection(1);
		takePhoto(camera, Activity.RESULT_OK);
		assertEquals(1, ((GridView) camera.findViewById(R.id.gridPhotos)).getAdapter().getCount());
		// routeday keeps its rows in insert order, and one start and one end of day add the four
		// types SO0, SOD, EO0 and EOD.
		assertTrue(q("select type from routeday order by rowid").endsWith("SO0,SOD,EO0,EOD"));
		assertEquals("1", db.Settings_GetValue("IsSOD"));
		home.onNavigationItemSelected(nav.getMenu().findItem(7));
		assertEquals(5, ((LinearLayout) open(next(home)).findViewById(R.id.llView)).getChildCount());
		home.onNavigationItemSelected(nav.getMenu().findItem(13));
		Sod_Money_Currentbalance balance = open(next(home));
		click(balance, R.id.btNew);
		assertStarts(Sod_Money_New.class, next(balance));
		// signed in again the next day, Start of Day is open as End of Day left it
		db.getWritableDatabase().execSQL("update routeday set timing=datetime(timing, '-1 day')");
		nav = (NavigationView) open(next(open(login(SFA_REP, PASSWORD)))).findViewById(R.id.nav_view);
		// After routeday is moved back a day, a fresh sign-in enables Start of Day and disables
		// End of Day.
		assertTrue(nav.getMenu().findItem(1).isEnabled() && !nav.getMenu().findItem(8).isEnabled());
	}

	@Test
	public void endOfDayFinishedWithoutThePhotoPromptGoesHome() {
		Home home = (Home) signIn(DSD_REP, 1);
		click(startOfDay(home), R.id.btFinish);
		home = open(Home.class);
		click(home, R.id.btEOD);
		Eod_Home eod = open(next(home));
		// DisplayEvidenceSOD is left as configured, so Finish raises no photo prompt and goes
		// straight to Home.
		click(eod, R.id.btFinish);
		assertStarts(Home.class, next(eod));
		assertTrue(eod.isFinishing());
	}

	@Test
	public void odometerSavesReadingsAndAsksWhenLowerThanTheLast() {
		Home home = (Home) signIn(DSD_REP, 1);
		Sod_Home sod = startOfDay(home);
		click(sod, R.id.btOdometer);
		Sod_Odometer odo = open(next(sod));
		// Saving with no kilometer shows a message and saves nothing.
		click(odo, R.id.btSave);
		assertEquals("Enter Kilometer", lastMessage());
		type(odo, R.id.txtKilometer, "1200");
		type(odo, R.id.txtPetrol, "40");
		click(odo, R.id.btSave);
		assertStarts(Sod_Home.class, next(odo));
		// Readings are stored as reals under the type of the screen that opened the odometer: here
		// SOD with 1200.0 km and 40.0 petrol.
		assertEquals("SOD 1200.0 40.0", q("select type||' '||kilometer||' '||petrol from odometer"));
		click(sod, R.id.btFinish);
		home = open(Home.class);
		click(home, R.id.btEOD);
		Eod_Home eod = open(next(home));
		click(eod, R.id.btOdometer);
		odo = open(next(eod));
		// The End of Day odometer shows the last stored reading as txtLastKilometer.
		assertEquals("1200.0", text(odo, R.id.txtLastKilometer));
		type(odo, R.id.txtKilometer, "1100");
		click(odo, R.id.btSave);
		// 1100 is below the last reading of 1200, so saving asks for confirmation first.
		assertEquals("Are you sure to continue, the amount is lower?", lastMessage());
		answer(false);
		// Declining the confirmation leaves the single SOD reading.
		assertEquals("1", q("select count(*) from odometer"));
		// The second save, once accepted, inserts the EOD reading and returns to Eod_Home.
		click(odo, R.id.btSave);
		answer(true);
		assertStarts(Eod_Home.class, next(odo));
		assertEquals("SOD,EOD", q("select type from odometer order by rowid"));
		click(eod, R.id.btOdometer);
		// The last kilometer now shows 1100.0, the latest reading, even though it is lower than
		// 1200.
		assertEquals("1100.0", text(open(next(eod)), R.id.txtLastKilometer));
	}

	/** The product load: two products added on Sod_Product_Receival_New. */
	private Sod_Product_Receival_New newLoad(Sod_Home sod) {
		click(sod, R.id.btReceiveProduct);
		Sod_Product_Receival list = open(next(sod));
		click(list, R.id.btNew);
		Sod_Product_Receival_New load = open(next(list));
		((Spinner) load.findViewById(R.id.lstWarehouse)).setSelection(1);
		((Spinner) load.findViewById(R.id.lstType)).setSelection(1);
		// Spinner selections deliver their callbacks through the main looper. Idling it runs them
		// before the product adapter is read.
		shadowOf(Looper.getMainLooper()).idle();
		AutoCompleteTextView product = (AutoCompleteTextView) load.findViewById(R.id.lstProduct);
		for (int i = 0; i < 2; i++) {
			// Takes adapter positions 0 and 1 with quantities 2 and 3: i=0 types "2", i=1 types
			// "3". The test below shows these stored as 24 and 36.
			product.setText(product.getAdapter().getItem(i).toString());
			type(load, R.id.txtQty, "" + (i + 2));
			click(load, R.id.btAdd);
		}
		return load;
	}

	private Dialog confirm(Activity load, String password) {
		// Each call clicks Finish again and fills the newest dialog, so calling it twice on one
		// load retries the confirmation.
		click(load, R.id.btFinish);
		Dialog d = ShadowDialog.getLatestDialog();
		((Spinner) d.findViewById(R.id.lstWareHouseUser)).setSelection(1);
		((EditText) d.findViewById(R.id.txtSalesrepPassword)).setText(PASSWORD);
		((EditText) d.findViewById(R.id.txtWareHousePassword)).setText(password);
		d.findViewById(R.id.btConfirm).performClick();
		// Idles the looper so the confirm click's posted work, messages and prompts included, has
		// run before the caller checks them.
		shadowOf(Looper.getMainLooper()).idle();
		return d;
	}

	@Test
	public void productLoadConfirmedByTheWarehouseRaisesTheInventoryAndPrints() {
		Sod_Home sod = startOfDay((Home) signIn(DSD_REP, 1));
		Sod_Product_Receival_New load = newLoad(sod);
		assertEquals("2", q("select count(*) from productreceivalsdetails"));
		// A warehouse password of 9999 is refused.
		confirm(load, "9999");
		assertEquals(tr("Invaild Password"), lastMessage());
		// After the refused password, the available inventory of products 1 and 2 stays at 100.
		assertEquals("100,100", q("select Inventory from routeinventory where Type='A' and ProductId in (1,2) order by ProductId"));
		confirm(load, PASSWORD);
		// The correct password confirms the load and then asks whether to print the ticket.
		assertEquals("Deseas Imprimir el Ticket?", lastMessage());
		answer(true);
		open(next(load));
		assertTrue(printed().contains(q("select ShortName from products where Id=2")));
		assertEquals("21", q("select AcceptedWarehouseId from productreceivals"));
		// Both lines raised 100 by their received quantity: 100+24=124 and 100+36=136, from the 2
		// and 3 typed in newLoad. The join keeps only rows where inventory equals 100 plus the
		// received quantity.
		assertEquals("124,136", q("select r.Inventory from routeinventory r join productreceivalsdetails d on d.ProductId=r.ProductId"
				+ " where r.Inventory=100+d.QtyReceived order by r.ProductId"));

		config("InventoryNotAvailable", "0");
		// List type 3 is a return. P002 is added three times, with 1, 1 and 5.
		load = returnLoad(sod, 3, "P002", "1", "1", "5");
		assertEquals(tr("you dont have enough Qty") + "/2", lastMessage() + "/" + q("select d.QtyReceived from productreceivalsdetails d join productreceivals h on h.Id=d.ReceivalId where h.Type!='Rec'"));
		confirm(load, PASSWORD);
		// Confirming the return leaves product 2 with 2 in NA and 4 in NS.
		assertEquals("2,4", q("select Inventory from routeinventory where Type in ('NA','NS') and ProductId=2 order by Type"));
	}

	@Test
	public void productLoadKeepsItsPackagingWhenAnItemIsRemoved() {
		Sod_Product_Receival_New load = newLoad(startOfDay((Home) signIn(DSD_REP, 1)));
		// the stand-in packs P003 by 24 in packaging material P004: a box of 12 brings half of one
		add(load, "P003", "1");
		// The box of P003 adds a packaging line of 0.5 for product 4.
		assertEquals("0.5", q("select QtyReceived from productreceivalsdetails where ProductId=4"));
		tapRow(load, 0);
		click(load, R.id.btRemove);
		answer(true);
		// Removing row 0 drops product 1's 24. Product 2's 36, product 3's 12 and the packaging
		// line of 0.5 all remain.
		assertEquals("2 36.0,3 12.0,4 0.5", q("select ProductId||' '||QtyReceived from productreceivalsdetails order by ProductId"));
	}

	/** A return load on Sod_Product_Receival_New: the type at list position type, one product added once per quantity. */
	private Sod_Product_Receival_New returnLoad(Sod_Home sod, int type, String sku, String... qtys) {
		click(sod, R.id.btReceiveProduct);
		Sod_Product_Receival list = open(next(sod));
		click(list, R.id.btNew);
		Sod_Product_Receival_New load = open(next(list));
		((Spinner) load.findViewById(R.id.lstWarehouse)).setSelection(1);
		((Spinner) load.findViewById(R.id.lstType)).setSelection(type);
		shadowOf(Looper.getMainLooper()).idle();
		// Each quantity is a separate add of the same SKU, so one product can be added several
		// times.
		for (String qty : qtys) add(load, sku, qty);
		return load;
	}

	/** A click on row i of a screen's grid, as the user taps it. */
	private void tapRow(Activity a, int i) {
		GridView grid = (GridView) a.findViewById(R.id.grid);
		// Builds a fresh row view for position i from the adapter and clicks it with that row's
		// id, then idles the looper so the grid's listener has run.
		grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, grid.getAdapter().getItemId(i));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the unconfirmed load of the receival list on Sod_Product_Receival_View_Delete. */
	private Sod_Product_Receival_View_Delete viewLoad(Intent receivals) {
		Sod_Product_Receival list = open(receivals);
		GridView grid = (GridView) list.findViewById(R.id.grid);
		int row = 0;
		while (!"U".equals(((android.database.Cursor) grid.getAdapter().getItem(row)).getString(4))) row++;
		tapRow(list, row);
		click(list, R.id.btViewDelete);
		return open(next(list));
	}

	@Test
	public void productLoadLeftForLaterIsEditedAndConfirmedOrDeleted() {
		Sod_Home sod = startOfDay((Home) signIn(DSD_REP, 1));
		Sod_Product_Receival_New load = newLoad(sod);
		click(load, R.id.btFinish);
		// Later saves the load without confirming it. The prompt that follows is declined, so the
		// load stays with IsConfirmed 0.
		ShadowDialog.getLatestDialog().findViewById(R.id.btLater).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		answer(false);
		assertEquals("0", q("select IsConfirmed from productreceivals"));
		// next(load) is the receival list screen that the load returns to.
		Sod_Product_Receival_View_Delete edit = viewLoad(next(load));
		tapRow(edit, 0);
		// Removes product 1's line from the saved load before it is confirmed.
		click(edit, R.id.btRemove);
		answer(true);
		click(edit, R.id.btFinish);
		Dialog d = ShadowDialog.getLatestDialog();
		((Spinner) d.findViewById(R.id.lstWareHouseUser)).setSelection(1);
		((EditText) d.findViewById(R.id.txtSalesrepPassword)).setText(PASSWORD);
		((EditText) d.findViewById(R.id.txtWareHousePassword)).setText(PASSWORD);
		d.findViewById(R.id.btConfirm).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Only product 2's 36 reaches the inventory. Product 1 stays at 100 because its line was
		// removed.
		assertEquals("100,136", q("select Inventory from routeinventory where Type='A' and ProductId in (1,2) order by ProductId"));

		load = newLoad(sod);
		click(load, R.id.btFinish);
		ShadowDialog.getLatestDialog().findViewById(R.id.btLater).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		answer(false);
		Sod_Product_Receival_View_Delete delete = viewLoad(next(load));
		click(delete, R.id.btDelete);
		assertEquals("Do you want to delete this list", lastMessage());
		answer(true);
		// Deleting the second unconfirmed load removes its two lines, leaving only the confirmed
		// load's line, and the inventory is untouched.
		assertEquals("1", q("select count(*) from productreceivalsdetails"));
		assertEquals("100,136", q("select Inventory from routeinventory where Type='A' and ProductId in (1,2) order by ProductId"));

		load = returnLoad(sod, 3, "P001", "2");
		click(load, R.id.btFinish);
		ShadowDialog.getLatestDialog().findViewById(R.id.btLater).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		answer(false);
		edit = viewLoad(next(load));
		// The saved load reopens with its type, "Return NA", still selected.
		assertEquals(tr("Return NA"), ((Spinner) edit.findViewById(R.id.lstType)).getSelectedItem());
		((AutoCompleteTextView) edit.findViewById(R.id.lstProduct)).setText("P002 " + q("select ShortName from products where Id=2"));
		type(edit, R.id.txtQty, "2");
		click(edit, R.id.btAdd);
		// The added line is stored as the typed 2.
		assertEquals("2", q("select QtyReceived from productreceivalsdetails where ProductId=2 order by Id desc limit 1"));
		confirm(edit, PASSWORD);
		assertEquals("3,0", q("select Inventory from routeinventory where Type='NA' and ProductId in (1,2) order by ProductId"));
	}

	/** Types an amount (in cents, as the field takes digits) in the deposit or expense dialog of Money_Transaction_Home and saves it. */
	private void saveMoney(Money_Transaction_Home money, int button, int list, String amount) {
		click(money, button);
		Dialog d = ShadowDialog.getLatestDialog();
		((Spinner) d.findViewById(list)).setSelection(1);
		((EditText) d.findViewById(R.id.txtAmount)).setText(amount);
		d.findViewById(R.id.btSave).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		answer(true);
	}

	private String routeMoney() {
		return q("select CashAmount||' '||BankingAmount||' '||ExpensesAmount from routemoney");
	}

	@Test
	public void cashDepositsExpensesAndAdjustmentsChangeRouteMoney() {
		Home home = (Home) signIn(DSD_REP, 1);
		click(home, R.id.btMoneyTransaction);
		Money_Transaction_Home money = open(next(home));
		// The money transaction screen shows five children in llView.
		assertEquals(5, ((LinearLayout) money.findViewById(R.id.llView)).getChildCount());
		click(money, R.id.btMoneyAdjustment);
		Sod_Money_Adjustment adjustments = open(next(money));
		click(adjustments, R.id.btNew);
		Sod_Money_Adjustment_New adjust = open(next(adjustments));
		type(adjust, R.id.txtAmount, "500");
		click(adjust, R.id.btSave);
		// An adjustment of 500 raises only cash: 500 cash, 0 bank and 0 expenses.
		assertEquals("500.0 0.0 0.0", routeMoney());

		money = open(new Intent(app, Money_Transaction_Home.class));
		// "100000" is 1000.00 when read in cents, more than the 500 of cash, so the deposit is
		// refused.
		saveMoney(money, R.id.btDeposits, R.id.lstBank, "100000");
		assertEquals("Deposit amount never exist route cash.", lastMessage());
		saveMoney(money, R.id.btDeposits, R.id.lstBank, "10000");
		// A deposit of 10000, or 100.00, moves money from cash to bank: 500-100=400 cash and 100
		// bank.
		assertEquals("400.0 100.0 0.0", routeMoney());
		money = open(next(money));
		saveMoney(money, R.id.btExpenses, R.id.lstExpenseType, "5000");
		// An expense of 5000, or 50.00, takes 50 from cash (400-50=350) and adds 50 to expenses.
		assertEquals("350.0 100.0 50.0", routeMoney());
		money = open(next(money));
		click(money, R.id.btExpenses);
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.txtTime).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// 12:57 on the time picker shows as "12 : 57 PM" in the expense dialog.
		picker.updateTime(12, 57);
		picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
		assertEquals("12 : 57 PM", ((EditText) d.findViewById(R.id.txtTime)).getText().toString());
		((EditText) d.findViewById(R.id.txtAmount)).setText("1000");
		d.findViewById(R.id.btSave).performClick();
		answer(true);
		// Saving with no expense type selected is refused, so the history below shows only the
		// first expense.
		assertEquals(tr("Select Type"), lastMessage());
		click(money, R.id.btHistoryOfDeposits);
		assertEquals(1, ((GridView) open(next(money)).findViewById(R.id.grid)).getAdapter().getCount());
		click(money, R.id.btHistoryOfExpenses);
		assertEquals(1, ((GridView) open(next(money)).findViewById(R.id.grid)).getAdapter().getCount());

		// next(adjust) is the adjustment list started when the adjustment was saved.
		adjustments = open(next(adjust));
		assertEquals(1, ((GridView) adjustments.findViewById(R.id.grid)).getAdapter().getCount());
		tapRow(adjustments, 0);
		click(adjustments, R.id.btViewDelete);
		Sod_Money_Adjustment_View_Delete delete = open(next(adjustments));
		click(delete, R.id.btDelete);
		answer(true);
		assertEquals("0", q("select count(*) from routemoneyadjustments"));
		// Deleting the 500 adjustment takes it back from cash, so 350-500 gives -150. Cash can go
		// negative, and bank and expenses are unchanged.
		assertEquals("-150.0 100.0 50.0", routeMoney());
	}

	/** Raises the route's cash with a money adjustment, from Home's Money Transaction. */
	private void addCash(Home home, String amount) {
		click(home, R.id.btMoneyTransaction);
		Money_Transaction_Home money = open(next(home));
		click(money, R.id.btMoneyAdjustment);
		Sod_Money_Adjustment adjustments = open(next(money));
		click(adjustments, R.id.btNew);
		Sod_Money_Adjustment_New adjust = open(next(adjustments));
		type(adjust, R.id.txtAmount, amount);
		click(adjust, R.id.btSave);
	}

	@Test
	public void settlementApprovedByTheCashierRecordsTheMoneyAndPrints() {
		Home home = (Home) signIn(DSD_REP, 1);
		addCash(home, "500");
		Sod_Home sod = startOfDay(home);
		click(sod, R.id.btMoney);
		Sod_Money_Currentbalance balance = open(next(sod));
		click(balance, R.id.btNew);
		Sod_Money_New settle = open(next(balance));
		// 60000 is 600.00, more than the 500 of cash, so the field is cut back to 500.
		type(settle, R.id.txtCashSettlement, "60000");
		assertEquals(Utilities.converterIntoEditCurrencyFormat(500), text(settle, R.id.txtCashSettlement));
		// 20000 settles 200.00 in cash.
		type(settle, R.id.txtCashSettlement, "20000");
		click(settle, R.id.btSave);
		assertEquals("Do you want to save the settlement?", lastMessage());
		answer(true);
		Dialog d = ShadowDialog.getLatestDialog();
		((Spinner) d.findViewById(R.id.lstWareHouseUser)).setSelection(1);
		((EditText) d.findViewById(R.id.txtSalesrepPassword)).setText(PASSWORD);
		((EditText) d.findViewById(R.id.txtWareHousePassword)).setText("9999");
		d.findViewById(R.id.btConfirm).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(tr("Invaild Password"), lastMessage());
		// The refused warehouse password stores no settlement.
		assertEquals("0", q("select count(*) from settlements"));
		((EditText) d.findViewById(R.id.txtWareHousePassword)).setText(PASSWORD);
		d.findViewById(R.id.btConfirm).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Accepts the print prompt that follows the confirmed settlement.
		answer(true);
		open(next(settle));
		assertTrue(printed().length() > 0);
		assertEquals("1 22", q("select IsConfirmed||' '||AcceptedWarehouseId from settlements"));
		// The detail keeps the 200 settled and the 300 left: 500-200=300.
		assertEquals("200.0 300.0", q("select CashAmount||' '||CashBalanceAmount from settlementsdetails"));
		assertEquals("300", q("select CashAmount from routemoney"));

		// Gives the settlement a fixed creation date so the date text on the view screen can be
		// checked exactly.
		db.getWritableDatabase().execSQL("update settlements set CreatedDate='2026-01-15 10:00:00'");
		click(balance, R.id.btHistory);
		Sod_Money_History history = open(next(balance));
		tapRow(history, 0);
		click(history, R.id.btViewDelete);
		Intent view = next(history);
		assertStarts(Sod_Money_Settlement_View_Delete.class, view);
		assertEquals("15 January 2026", text(open(view), R.id.txtDate));
	}

	/** The tab's fragment of InventoryV2, once its list has loaded. */
	@SuppressWarnings("unchecked")
	private <T extends Fragment> T tab(InventoryV2 inv, Class<T> c) throws InterruptedException {
		// Polls up to 300 times, sleeping 20 ms each time (about 6 s at most). Each pass idles the
		// main looper so posted work runs, and the sleep gives other threads time to fill the
		// list.
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Fragment f : inv.getSupportFragmentManager().getFragments()) {
				// A fragment counts only once its view exists and its list adapter has at least
				// one row. The first matching fragment of class c is returned.
				if (c.isInstance(f) && f.getView() != null) {
					ListView list = (ListView) f.getView().findViewById(R.id.list);
					if (list.getAdapter() != null && list.getAdapter().getCount() > 0) return (T) f;
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no list in " + c.getSimpleName());
	}

	/** The first settlement of the history, opened to view, edit or delete. */
	private Sod_Money_New fromHistory(Sod_Money_Currentbalance balance) {
		click(balance, R.id.btHistory);
		Sod_Money_History history = open(next(balance));
		// Opens history row 0. With two settlements in the history, the row order decides which
		// one is opened.
		tapRow(history, 0);
		click(history, R.id.btViewDelete);
		return open(next(history));
	}

	/** Leaves the save's dialog for later under the rep's password. */
	private void later() {
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.txtSalesrepPassword)).setText(PASSWORD);
		d.findViewById(R.id.btLater).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Confirms the dialog of a save with the user at position 1 of its list and the given password. */
	private void approve(Dialog d, String password) {
		((Spinner) d.findViewById(R.id.lstWareHouseUser)).setSelection(1);
		((EditText) d.findViewById(R.id.txtSalesrepPassword)).setText(PASSWORD);
		((EditText) d.findViewById(R.id.txtWareHousePassword)).setText(password);
		d.findViewById(R.id.btConfirm).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void inventoryAuditSavedUnderTheAuditorsPasswordAndPrinted() throws Exception {
		Home home = (Home) signIn(DSD_REP, 1);
		click(home, R.id.btInventory);
		InventoryV2 inv = open(next(home));
		View available = tab(inv, FrgAvailable.class).getView();
		ListView list = (ListView) available.findViewById(R.id.list);
		// P002 (row 1) is in the stand-in's presell for C102, taken yesterday and not delivered: nothing left the van today
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		assertEquals("P002 0", ((TextView) available.findViewById(R.id.txtSku)).getText() + " " + ((TextView) available.findViewById(R.id.txtQtyOut)).getText());
		// Starts a new audit and accepts its prompt. Rows without a typed count keep the inventory
		// copied into them.
		available.findViewById(R.id.btNewAudit).performClick();
		answer(true);
		((EditText) list.getAdapter().getView(0, null, list).findViewById(R.id.lst_txtAud)).setText("90");
		// a search shows Water 1L and 5L only: the save still takes every row
		((EditText) available.findViewById(R.id.txtSearch)).setText("Wat");
		((EditText) list.getAdapter().getView(0, null, list).findViewById(R.id.lst_txtAud)).setText("7");
		available.findViewById(R.id.btSave).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// The refused password leaves the dialog open, so the same dialog is approved again with
		// the right password.
		approve(d, "9999");
		assertEquals(tr("Invaild Password"), lastMessage());
		approve(d, PASSWORD);
		assertEquals("23", q("select AcceptedAuditorId from inventoryaudits"));
		// The saved audit holds all four products, the ones hidden by the search included.
		// Untouched rows keep 100.
		assertEquals("90,100,7,100", q("select Qty from inventoryauditsdetails order by ProductId"));
		// The counted figures become the available inventory.
		assertEquals("90,100,7,100", q("select Inventory from routeinventory where Type='A' order by ProductId"));
		assertEquals("Deseas Imprimir el Ticket?", lastMessage());
		answer(true);
		open(next(inv));
		assertTrue(printed().length() > 0);

		// Deletes the ticket file so that the reprint must write it again.
		new java.io.File(app.getFilesDir(), "printer.txt").delete();
		available.findViewById(R.id.btPrinter).performClick();
		Dialog option = ShadowDialog.getLatestDialog();
		((Spinner) option.findViewById(R.id.lsPrintOption)).setSelection(2);
		option.findViewById(R.id.btPrint).performClick();
		Print_Audit reprint = open(next(inv));
		click(reprint, R.id.btPrint);
		// Printing with no row selected only warns.
		assertEquals(tr("Please Select Record"), lastMessage());
		tapRow(reprint, 0);
		click(reprint, R.id.btPrint);
		answer(true);
		open(next(reprint));
		assertTrue(printed().length() > 0);
	}

	@Test
	public void inventoryAuditTakesALoneDecimalPoint() throws Exception {
		Home home = (Home) signIn(DSD_REP, 1);
		click(home, R.id.btInventory);
		InventoryV2 inv = open(next(home));
		View available = tab(inv, FrgAvailable.class).getView();
		available.findViewById(R.id.btNewAudit).performClick();
		answer(true);
		ListView list = (ListView) available.findViewById(R.id.list);
		View row = list.getAdapter().getView(0, null, list);
		// the count begun with its decimal point: the row keeps its copied count, no difference
		((EditText) row.findViewById(R.id.lst_txtAud)).setText(".");
		// The difference field stays empty, and the screen stays open.
		assertEquals("", ((TextView) row.findViewById(R.id.lst_txtDif)).getText().toString());
		assertFalse(inv.isFinishing());
	}

	@Test
	public void inventoryShowsTodaysReturnLoadAsGoneOut() throws Exception {
		Home home = (Home) signIn(DSD_REP, 1);
		// Makes product 2 decimal so that a quantity of 2.5 can be returned.
		db.getWritableDatabase().execSQL("update products set IsDecimal=1 where Id=2");
		// 2.5 went back today; the Out figure is kept in whole units
		confirm(returnLoad(startOfDay(home), 2, "P002", "2.5"), PASSWORD);
		click(home, R.id.btInventory);
		View available = tab(open(next(home)), FrgAvailable.class).getView();
		ListView list = (ListView) available.findViewById(R.id.list);
		// Row 1 of the available list is P002.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		assertEquals("P002 2", ((TextView) available.findViewById(R.id.txtSku)).getText() + " " + ((TextView) available.findViewById(R.id.txtQtyOut)).getText());
	}

	/** Picks the first row on a settlement's detail screen, opened by a tap on field, and comes back. */
	private Sod_Money_New pick(Sod_Money_New settle, int field) {
		click(settle, field);
		Activity details = open(next(settle));
		tapRow(details, 0);
		// Close returns to the settlement. next(details) is the settlement screen that Close
		// started.
		click(details, R.id.btClose);
		return open(next(details));
	}

	@Test
	public void settlementIsCutToTheMoneyLeftBesideTheUnconfirmedOnes() {
		Home home = (Home) signIn(DSD_REP, 1);
		addCash(home, "500");
		Sod_Money_Currentbalance balance = balanceAfterACashSettlement(home);
		click(balance, R.id.btNew);
		Sod_Money_New settle = open(next(balance));
		type(settle, R.id.txtCashSettlement, "50000");
		// 50000 is 500.00, but the earlier unconfirmed settlement holds 100, so the field is cut
		// to 500-100=400.
		assertEquals(Utilities.converterIntoEditCurrencyFormat(400), text(settle, R.id.txtCashSettlement));
	}

	@Test
	public void settlementTakesTheSelectedDepositsAndExpenses() {
		Home home = (Home) signIn(DSD_REP, 1);
		addCash(home, "500");
		Money_Transaction_Home money = open(new Intent(app, Money_Transaction_Home.class));
		// A deposit of 100.00 and an expense of 50.00 leave 350 in cash.
		saveMoney(money, R.id.btDeposits, R.id.lstBank, "10000");
		money = open(next(money));
		saveMoney(money, R.id.btExpenses, R.id.lstExpenseType, "5000");
		Sod_Money_Currentbalance balance = balanceAfterACashSettlement(home);
		click(balance, R.id.btNew);
		Sod_Money_New settle = pick(open(next(balance)), R.id.txtBankingSettlement);
		// Picking the first deposit fills the banking field with its 100.
		assertEquals(Utilities.converterIntoEditCurrencyFormat(100), text(settle, R.id.txtBankingSettlement));
		settle = pick(settle, R.id.txtExpensesSettlement);
		assertEquals(Utilities.converterIntoEditCurrencyFormat(50), text(settle, R.id.txtExpensesSettlement));
		click(settle, R.id.btSave);
		answer(true);
		approve(ShadowDialog.getLatestDialog(), PASSWORD);
		// max(Id) is this newer settlement, because the earlier one was left for later and was
		// saved first.
		String id = q("select max(Id) from settlements");
		assertEquals(id, q("select SettlementId from deposits where IsSettled=1"));
		assertEquals(id, q("select SettlementId from expenses where IsSettled=1"));
		assertEquals("100.0 50.0", q("select BankingAmount||' '||ExpensesAmount from settlementsdetails where SettlementId=?", id));
		// Once the settlement is confirmed, the route's banking and expenses drop to zero.
		assertEquals("0.0 0.0", q("select BankingAmount||' '||ExpensesAmount from routemoney"));

		// the earlier one, confirmed from the history, keeps to its own cash
		Sod_Money_New edit = fromHistory(balance);
		click(edit, R.id.btSave);
		answer(true);
		approve(ShadowDialog.getLatestDialog(), PASSWORD);
		// Confirming the earlier settlement leaves the deposit and the expense tied to the newer
		// one.
		assertEquals(id + " " + id, q("select d.SettlementId||' '||e.SettlementId from deposits d, expenses e"));
		// The earlier settlement takes only its 100 of cash: 350-100=250.
		assertEquals("250", q("select CashAmount from routemoney"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void notAvailableAndNotSellableCountsAreRecorded() throws Exception {
		Home home = (Home) signIn(DSD_REP, 1);
		click(home, R.id.btInventory);
		// the phone turned on the second tab: the system builds the screen and its three pages again
		ActivityController<InventoryV2> turned = Robolectric.buildActivity(InventoryV2.class, next(home)).setup();
		((CustomViewPager) turned.get().findViewById(R.id.pager)).setCurrentItem(1);
		InventoryV2 inv = turned.recreate().get();
		CustomViewPager pager = (CustomViewPager) inv.findViewById(R.id.pager);
		// Pages 1 and 2 of the pager hold the not-available and not-sellable lists.
		Class<?>[] tabs = { FrgNotAvailable.class, FrgNotSellable.class };
		for (int i = 0; i < 2; i++) {
			pager.setCurrentItem(i + 1);
			View page = tab(inv, (Class<Fragment>) tabs[i]).getView();
			page.findViewById(R.id.btNewAudit).performClick();
			// Declines the prompt that comes with a new audit on these tabs.
			answer(false);
			ListView list = (ListView) page.findViewById(R.id.list);
			((EditText) list.getAdapter().getView(0, null, list).findViewById(R.id.lst_txtAud)).setText("2");
			// the search hides a row; the save still takes it
			((EditText) page.findViewById(R.id.txtSearch)).setText("Orange");
			page.findViewById(R.id.btSave).performClick();
			approve(ShadowDialog.getLatestDialog(), PASSWORD);
			// Declines the prompt that follows the approved save.
			answer(false);
		}
		// In NA the first product counts 2 and the second 0. In NS the first counts 0 and the
		// second 2.
		assertEquals("NA 2.0,NA 0.0,NS 0.0,NS 2.0", q("select Type||' '||Inventory from routeinventory where Type!='A' order by Type, Id"));
		// Each audit detail keeps the inventory before the count beside the counted quantity, and
		// untouched rows count 0.
		assertEquals("5.0 2.0,2.0 0.0,6.0 2.0,3.0 0.0", q("select Inventory||' '||Qty from inventoryauditsdetails order by Id"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void refusedAuditPasswordKeepsTheAuditOpenAndAuditRecordOpensTheAudits() throws Exception {
		Home home = (Home) signIn(DSD_REP, 1);
		click(home, R.id.btInventory);
		InventoryV2 inv = open(next(home));
		CustomViewPager pager = (CustomViewPager) inv.findViewById(R.id.pager);
		Class<?>[] tabs = { FrgAvailable.class, FrgNotAvailable.class, FrgNotSellable.class };
		for (int i = 0; i < 3; i++) {
			pager.setCurrentItem(i);
			View page = tab(inv, (Class<Fragment>) tabs[i]).getView();
			page.findViewById(R.id.btNewAudit).performClick();
			answer(false);
			page.findViewById(R.id.btSave).performClick();
			// Each tab refuses the password 9999 in the same way.
			approve(ShadowDialog.getLatestDialog(), "9999");
			assertEquals(tr("Invaild Password"), lastMessage());
			// the count is still open: back asks to cancel it
			inv.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertEquals(tr("Cancel Audit?"), lastMessage());
			answer(true);
			// With the audit cancelled, the printer button still works, and print option 2 opens
			// Print_Audit.
			page.findViewById(R.id.btPrinter).performClick();
			Dialog option = ShadowDialog.getLatestDialog();
			((Spinner) option.findViewById(R.id.lsPrintOption)).setSelection(2);
			option.findViewById(R.id.btPrint).performClick();
			assertStarts(Print_Audit.class, next(inv));
		}
	}

	@Test
	public void settlementLeftForLaterIsDeletedFromTheHistory() {
		Home home = (Home) signIn(DSD_REP, 1);
		addCash(home, "500");
		payChequeAndTransfer(home);
		Sod_Home sod = startOfDay(open(Home.class));
		click(sod, R.id.btMoney);
		Sod_Money_Currentbalance balance = open(next(sod));
		click(balance, R.id.btNew);
		// Picks the first cheque, the 20.00 paid in payChequeAndTransfer.
		Sod_Money_New settle = pick(open(next(balance)), R.id.txtChequesSettlement);
		type(settle, R.id.txtCashSettlement, "20000");
		click(settle, R.id.btSave);
		answer(true);
		later();
		assertEquals("0 200.0 20.0", q("select s.IsConfirmed||' '||d.CashAmount||' '||d.ChequesAmount from settlements s join settlementsdetails d on d.SettlementId=s.Id"));
		// A settlement left for later keeps its 200 cash and 20 cheque in its own rows, and the
		// route's cash stays at 500.
		assertEquals("500", q("select CashAmount from routemoney"));

		balance = open(next(settle));
		Sod_Money_New edit = fromHistory(balance);
		click(edit, R.id.btDelete);
		answer(true);
		assertEquals("0", q("select count(*) from settlements"));
		assertEquals("500", q("select CashAmount from routemoney"));
		// the deleted settlement's cheque is unsettled and offered to the next one
		assertEquals("0 0", q("select IsSettled||' '||SettlementId from cheques"));
		balance = open(next(edit));
		click(balance, R.id.btNew);
		// The released cheque's 20 is offered again on the next settlement.
		assertEquals(Utilities.converterIntoEditCurrencyFormat(20), text(pick(open(next(balance)), R.id.txtChequesSettlement), R.id.txtChequesSettlement));
	}

	@Test
	public void transferPageClosedUntouchedGivesBackTheTotalItShows() {
		Home home = (Home) signIn(DSD_REP, 1);
		addCash(home, "500");
		payChequeAndTransfer(home);
		// Starts from an earlier 100.00 cash settlement that is left unconfirmed.
		Sod_Money_Currentbalance balance = balanceAfterACashSettlement(open(Home.class));
		// a new settlement takes the transfer and is left with the back key: the transfer stays ticked
		click(balance, R.id.btNew);
		Sod_Money_New settle = pick(open(next(balance)), R.id.txtTransferSettlement);
		// The back key leaves the new settlement. The history then opens row 0 through
		// fromHistory.
		settle.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Sod_Money_New edit = fromHistory(open(next(settle)));
		assertEquals(Utilities.converterIntoEditCurrencyFormat(0), text(edit, R.id.txtTransferSettlement));
		// the earlier one's transfer page shows it ticked; closed untouched, the settlement takes what it showed
		click(edit, R.id.txtTransferSettlement);
		Activity transfers = open(next(edit));
		click(transfers, R.id.btClose);
		assertEquals(Utilities.converterIntoEditCurrencyFormat(10), text(open(next(transfers)), R.id.txtTransferSettlement));
	}

	@Test
	public void chequeDepositAndExpensePagesClosedUntouchedGiveBackTheTotalsTheyShow() {
		Home home = (Home) signIn(DSD_REP, 1);
		addCash(home, "500");
		payChequeAndTransfer(home);
		Money_Transaction_Home money = open(new Intent(app, Money_Transaction_Home.class));
		saveMoney(money, R.id.btDeposits, R.id.lstBank, "10000");
		money = open(next(money));
		saveMoney(money, R.id.btExpenses, R.id.lstExpenseType, "5000");
		Sod_Money_Currentbalance balance = balanceAfterACashSettlement(open(Home.class));
		// a new settlement ticks the cheque, the deposit and the expense and is left with the back key
		click(balance, R.id.btNew);
		int[] fields = { R.id.txtChequesSettlement, R.id.txtBankingSettlement, R.id.txtExpensesSettlement };
		Sod_Money_New settle = open(next(balance));
		for (int field : fields) settle = pick(settle, field);
		settle.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// the earlier one's pages show them ticked; closed untouched, the settlement takes what they showed
		Sod_Money_New edit = fromHistory(open(next(settle)));
		// Totals follow the field order: the 20.00 cheque, the 10000 deposit (100.00) and the 5000
		// expense (50.00).
		int[] totals = { 20, 100, 50 };
		for (int i = 0; i < 3; i++) {
			click(edit, fields[i]);
			Activity page = open(next(edit));
			click(page, R.id.btClose);
			edit = open(next(page));
			assertEquals(Utilities.converterIntoEditCurrencyFormat(totals[i]), text(edit, fields[i]));
		}
	}

	/** Start of Day's money balance after an earlier settlement of 100.00 cash, left for later. */
	private Sod_Money_Currentbalance balanceAfterACashSettlement(Home home) {
		Sod_Home sod = startOfDay(home);
		click(sod, R.id.btMoney);
		Sod_Money_Currentbalance balance = open(next(sod));
		click(balance, R.id.btNew);
		Sod_Money_New earlier = open(next(balance));
		// 10000 is 100.00 in cash.
		type(earlier, R.id.txtCashSettlement, "10000");
		click(earlier, R.id.btSave);
		answer(true);
		later();
		// Returns the balance screen opened before the earlier settlement, so callers start their
		// new settlement from it.
		return balance;
	}

	/** Details of a cheque or transfer the payment screen asks for on save: the first bank. */
	private void payDetails(Activity pay) {
		// Save is accepted and then asks for the payment's bank details, where position 1 of the
		// bank list is picked.
		click(pay, R.id.btSave);
		answer(true);
		Dialog d = ShadowDialog.getLatestDialog();
		((Spinner) d.findViewById(R.id.lstBank)).setSelection(1);
		d.findViewById(R.id.btSave).performClick();
	}

	/** The first call pays its first invoice with a 20.00 cheque and a 10.00 transfer, their details asked for. */
	private void payChequeAndTransfer(Home home) {
		// Sets both detail flags as strings, so the payment screen asks for bank details for the
		// cheque and again for the transfer.
		db.getWritableDatabase().execSQL("update configuration set StringValue='true' where Name in ('IsChequesDetailRequired','IsTransfersDetailRequired')");
		click(home, R.id.btRun);
		Activity run = open(next(home));
		ListView calls = (ListView) run.findViewById(R.id.list);
		// Taps the first call on the run list.
		calls.performItemClick(calls.getAdapter().getView(0, null, calls), 0, calls.getAdapter().getItemId(0));
		click(run, R.id.btStartCall);
		Activity visit = open(next(run));
		click(visit, R.id.btNewPayment);
		Activity unpaid = open(next(visit));
		tapRow(unpaid, 0);
		click(unpaid, R.id.btMakePayment);
		Activity pay = open(next(unpaid));
		// Cash is 0.00, so the invoice is paid only by the 20.00 cheque and the 10.00 transfer.
		type(pay, R.id.txtCash, "0.00");
		type(pay, R.id.txtCheques, "20.00");
		type(pay, R.id.txtTransfers, "10.00");
		// Two calls, one for the cheque's details and one for the transfer's.
		payDetails(pay);
		payDetails(pay);
		// A last save, once accepted, records the payment.
		click(pay, R.id.btSave);
		answer(true);
	}

	@Test
	public void settlementTakesTheSelectedChequeAndTransferAndPrintsItsTicket() {
		payChequeAndTransfer((Home) signIn(DSD_REP, 1));
		// The payment puts 20 in the route's cheques and 10 in its transfers.
		assertEquals("20.0 10.0", q("select ChequesAmount||' '||TransfersAmount from routemoney"));

		Sod_Home sod = startOfDay(open(Home.class));
		click(sod, R.id.btMoney);
		Sod_Money_Currentbalance balance = open(next(sod));
		click(balance, R.id.btNew);
		Sod_Money_New settle = pick(open(next(balance)), R.id.txtChequesSettlement);
		assertEquals(Utilities.converterIntoEditCurrencyFormat(20), text(settle, R.id.txtChequesSettlement));
		settle = pick(settle, R.id.txtTransferSettlement);
		assertEquals(Utilities.converterIntoEditCurrencyFormat(10), text(settle, R.id.txtTransferSettlement));
		click(settle, R.id.btSave);
		answer(true);
		approve(ShadowDialog.getLatestDialog(), PASSWORD);
		// The only settlement row is the one confirmed here.
		String id = q("select Id from settlements");
		assertEquals(id, q("select SettlementId from cheques where IsSettled=1"));
		assertEquals(id, q("select SettlementId from transfers where IsSettled=1"));
		assertEquals("20.0 10.0", q("select ChequesAmount||' '||TransfersAmount from settlementsdetails"));
		// Settling both empties the route's cheques and transfers.
		assertEquals("0.0 0.0", q("select ChequesAmount||' '||TransfersAmount from routemoney"));
		// Accepts the print prompt and opens the printer screen.
		answer(true);
		Activity printer = open(next(settle));
		// The ticket is the first child of the first child of the content view.
		View ticket = ((android.view.ViewGroup) ((android.view.ViewGroup) printer.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		String shown = ((android.widget.TextView) ticket).getText().toString();
		assertTrue(shown.contains("#" + id));
		// The file holds exactly the ticket shown on the printer screen, followed by a newline.
		assertEquals(printed(), shown + "\n");
	}
}
