/*
 * Checks payments, returns and invoice collection by walking their screens and asserting the
 * stored rows, inventory and balances. Most tests begin with startVisit, which signs in the
 * direct-store rep, picks the customer on today's run and starts the call, and then move between
 * screens by opening the intent each one last started. The helpers openPayment, pay, makeReturn
 * and fillReturn repeat the common form steps. pick, row, text and shownPage read or tap the views
 * of lists and tabbed pages. num parses single-value query results so that amounts can be compared
 * with a tolerance.
 */
package com.pellerex.dsd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellerex.dsd.sfa_invoice.CollectionRoot;
import com.pellerex.dsd.sfa_invoice.Invoices;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Payments of unpaid orders, payment history, returns and their history, and invoice collection. */
public class PaymentJobsTest extends AppTestBase {

	@Test
	public void unpaidOrderIsPaidByCashAndChequeNotOverWhatIsOwed() {
		Activity visit = startVisit(101);
		// The balance before paying is kept so that the change can be checked as exactly 50 later.
		double balance = num("select AccountBalance from customers where Id=101");
		Activity pay = openPayment(visit);
		type(pay, R.id.txtCash, "150.00");
		// 150.00 is more than order 14001 owes. It is refused after the confirm, and no payment
		// row is written.
		click(pay, R.id.btSave);
		answer(true);
		assertEquals("Payment value is larger than the amount due", lastMessage());
		assertEquals(0, num("select count(*) from payments"), 0);
		// 30 cash + 20 cheque = 50, applied to the order, taken from the balance, and stored with
		// a 20 cheque row.
		pay(pay, "30.00", "20.00");
		assertStarts(Today_Run_Start.class, next(pay));
		assertEquals(50, num("select Payment from orders where Id=14001"), 0);
		assertEquals(balance - 50, num("select AccountBalance from customers where Id=101"), 0.001);
		assertEquals(20, num("select Amount from cheques"), 0);
	}

	@Test
	public void unsyncedPaymentIsViewedAndDeletedWithItsCheque() {
		Activity visit = startVisit(101);
		double balance = num("select AccountBalance from customers where Id=101");
		Activity pay = openPayment(visit);
		// A deposit row is added by hand so that the test can show the payment's deletion keeps
		// it. The count stays 1 afterwards.
		db.deposits_InsertRow(1, 0, 0, 1, 10, "rep's own", "2024-01-01", "10:00", 1, 0, 11, "2024-01-01 10:00:00");
		pay(pay, "30.00", "20.00");
		visit = open(next(pay));
		click(visit, R.id.btHistoryPayment);
		Activity history = open(next(visit));
		pick(history, R.id.grid, 0);
		click(history, R.id.btViewDelete);
		Activity view = open(next(history));
		assertEquals("Corner Store", text(view, R.id.txtCustomer));
		// Everything except digits and the dot is stripped from the cheque text before it is
		// parsed, so the currency format does not matter.
		assertEquals(20, Double.parseDouble(text(view, R.id.txtCheques).replaceAll("[^0-9.]", "")), 0);
		click(view, R.id.btDelete);
		answer(true);
		assertStarts(Today_Run_History_Payment.class, next(view));
		assertEquals("0", q("select count(*) from payments"));
		assertEquals("0", q("select count(*) from cheques"));
		assertEquals("1", q("select count(*) from deposits"));
		assertEquals(0, num("select Payment from orders where Id=14001"), 0);
		// Deleting the payment and its cheque sets order 14001 back to 0 paid and restores the
		// balance.
		assertEquals(balance, num("select AccountBalance from customers where Id=101"), 0.001);
		// a van sale paid less its credit return of 6.96: deleting the payment leaves the return standing
		click(visit, R.id.btNewOrde);
		Activity order = open(next(visit));
		add(order, "P001", "3");
		click(order, R.id.btNext);
		Activity credit = open(next(order));
		((Spinner) credit.findViewById(R.id.lstCatalogue)).setSelection(1);
		add(credit, "P003", "1");
		click(credit, R.id.btNext);
		Activity sale = open(next(credit));
		click(sale, R.id.btSave);
		answer(true);
		click(visit, R.id.btHistoryPayment);
		history = open(next(visit));
		pick(history, R.id.grid, 0);
		click(history, R.id.btViewDelete);
		click(open(next(history)), R.id.btDelete);
		answer(true);
		// With the payment gone, the order still shows 6.96 paid, the value of the credit.
		assertEquals("6.96", q("select round(Payment,2) from orders where CustomerId=101 and IsMobileSync=0"));
	}

	@Test
	public void returnTakesBackAndGivesProductsAndMovesTheInventory() {
		Activity visit = startVisit(101);
		click(visit, R.id.btNewReturn);
		Activity ret = open(next(visit));
		// Giving 500 is more than the 100 of Cola available, so the line is refused and no return
		// detail is written.
		fillReturn(ret, "500");
		assertEquals(tr("Given Qty Exceeds Inventory"), lastMessage());
		assertEquals("0", q("select count(*) from returnsdetails"));
		fillReturn(ret, "3");
		click(ret, R.id.btSave);
		assertStarts(Today_Run_Start.class, next(ret));
		// 3 given out: 100 - 3 = 97 available. The 3 taken back are added to NA's existing 5,
		// giving 8.
		assertEquals(97, num("select Inventory from routeinventory where ProductId=1 and Type='A'"), 0);
		assertEquals(3 + 5, num("select sum(Inventory) from routeinventory where ProductId=1 and Type='NA'"), 0);
		assertEquals("1", q("select IdProductReceived from returnsdetails where IsSave=1 and ReturnReasonCodeId=1"));
		// with Not Sellable and no Not Available returns, a second return (Not Sellable at position 2),
		// its line added twice, 95 more given refused (Inv 97 - 3), saved; a third one left from the visit menu unsaved
		db.getWritableDatabase().execSQL("update configuration set NumericValue=? where Name=?", new Object[] {"0", "InventoryNotAvailable"});
		click(visit, R.id.btNewReturn);
		ret = open(next(visit));
		fillReturn(ret, "3");
		// 95 more would be refused here (Inv 97 - 3 = 94 left after the first 3), while the third
		// call's 3 is taken.
		fillReturn(ret, "95");
		fillReturn(ret, "3");
		// and 1.5 Orange for 1.5 Orange, sold in fractions, which has Not Sellable stock already
		db.getWritableDatabase().execSQL("update products set IsDecimal=1 where Id=2");
		((AutoCompleteTextView) ret.findViewById(R.id.lstProductReturn)).setText("P002 Orange 600ml");
		((AutoCompleteTextView) ret.findViewById(R.id.lstProductGiven)).setText("P002 Orange 600ml");
		type(ret, R.id.txtReturnQty, "1.5");
		type(ret, R.id.txtQtyGiven, "1.5");
		((Spinner) ret.findViewById(R.id.lstCatalogue)).setSelection(1);
		click(ret, R.id.btAdd);
		click(ret, R.id.btSave);
		// Orange: 100 - 1.5 = 98.5 available, and its NS goes from 6 to 7.5.
		assertEquals("98.5/7.5", q("select Inventory from routeinventory where ProductId=2 and Type='A'") + "/" + q("select Inventory from routeinventory where ProductId=2 and Type='NS'"));
		// Cola: 97 - 3 - 3 = 91. Its NA stays at 8, and NS gets 3 + 3 = 6. total() is used so that
		// a missing row sums to 0.0 rather than null.
		assertEquals(91, num("select Inventory from routeinventory where ProductId=1 and Type='A'"), 0);
		assertEquals("8.0/6.0", num("select total(Inventory) from routeinventory where ProductId=1 and Type='NA'") + "/" + num("select total(Inventory) from routeinventory where ProductId=1 and Type='NS'"));
		click(visit, R.id.btNewReturn);
		// The third return is filled but left unsaved by going back to the visit menu, so the
		// counts stay at 3 details and 2 returns.
		fillReturn(open(next(visit)), "3");
		click(visit, R.id.btNewReturn);
		assertEquals("3/2", q("select count(*) from returnsdetails") + "/" + q("select count(*) from returns"));
	}

	@Test
	public void returnIsViewedAndDeletedPuttingTheInventoryBack() {
		Activity visit = startVisit(101);
		// The return's Save intent leads back to the visit, which is opened as the new visit
		// screen.
		visit = open(makeReturn(visit));
		click(visit, R.id.btHistoryReturn);
		Activity history = open(next(visit));
		pick(history, R.id.grid, 0);
		click(history, R.id.btViewDelete);
		Activity edit = open(next(history));
		assertEquals(1, ((AbsListView) edit.findViewById(R.id.grid)).getAdapter().getCount());
		click(edit, R.id.btDelete);
		answer(true);
		// Deleting the return puts Cola back to 100 available and NA back to 5.
		assertEquals(100, num("select Inventory from routeinventory where ProductId=1 and Type='A'"), 0);
		assertEquals(5, num("select sum(Inventory) from routeinventory where ProductId=1 and Type='NA'"), 0);
		assertEquals("0", q("select count(*) from returns"));
	}

	@Test
	public void customerInvoiceIsShownPaidByChequeAndItsHistoryShown() {
		Activity visit = startVisit(101);
		// Invoice 14001 is put alone in group 2 and the customer's other invoices in group 3. Tab
		// 1 is then that group's tab.
		db.getWritableDatabase().execSQL("update invoices set GroupNo=case Id when ? then 2 else 3 end where CustomerId=?", new Object[] {"14001", "101"});
		click(visit, R.id.btCollection);
		Activity invoices = open(next(visit));
		assertEquals("Group " + q("select GroupNo from invoices where Id=14001"), ((TabLayout) invoices.findViewById(R.id.tab_layout)).getTabAt(1).getText().toString());
		pick(invoices, R.id.grid, 0);
		click(invoices, R.id.btView);
		Activity lines = open(next(invoices));
		// The first line of the chosen invoice must read Orange 600ml.
		assertEquals("Orange 600ml", text(row(lines, R.id.grid, 0), R.id.colConcept));
		// tabs All / Group 2 / Group 3: the invoice's details opened from Group 2's tab and closed reopen that tab
		((TabLayout) invoices.findViewById(R.id.tab_layout)).getTabAt(1).select();
		// The tapped row and View button are found inside the shown tab's page, not by
		// activity-level lookups.
		View page = shownPage(invoices);
		AbsListView grid = (AbsListView) page.findViewById(R.id.grid);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		page.findViewById(R.id.btView).performClick();
		Activity details = open(next(invoices));
		click(details, R.id.btClose);
		// Closing the details leads back to the invoice list, and its pager must again show page
		// 1, the Group 2 tab.
		assertEquals(1, ((ViewPager) open(next(details)).findViewById(R.id.pager)).getCurrentItem());
		click(invoices, R.id.btPayment);
		Activity pay = open(next(invoices));
		((Spinner) pay.findViewById(R.id.lstPaymentType)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		click(pay, R.id.btPay);
		answer(true);
		assertStarts(Invoices.class, next(pay));
		// The whole 116 is paid by cheque: invoice, payment and cheque row all show 116.
		assertEquals(116, num("select Payment from invoices where Id=14001"), 0);
		assertEquals(116, num("select ChequesAmount from payments where CustomerId=101"), 0);
		assertEquals(116, num("select Amount from cheques"), 0);
		// The invoice list is opened again from a new intent, and its history must show 116 on the
		// first row.
		invoices = open(new Intent(app, Invoices.class));
		pick(invoices, R.id.grid, 0);
		click(invoices, R.id.btCollectionHistory);
		Activity history = open(next(invoices));
		assertEquals(116, Double.parseDouble(text(row(history, R.id.grid, 0), R.id.colAmount).replaceAll("[^0-9.]", "")), 0);
	}

	@Test
	public void collectionByChequeWithoutDetailsTakesAnAmountChangedAfterward() {
		Activity visit = startVisit(101);
		click(visit, R.id.btCollection);
		Activity invoices = open(next(visit));
		pick(invoices, R.id.grid, 0);
		click(invoices, R.id.btPayment);
		Activity pay = open(next(invoices));
		// 50.00 is typed before cheque is picked, then replaced by 116.00. The stored amount must
		// be the later value.
		type(pay, R.id.txtAmount, "50.00");
		((Spinner) pay.findViewById(R.id.lstPaymentType)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		type(pay, R.id.txtAmount, "116.00");
		click(pay, R.id.btPay);
		answer(true);
		assertStarts(Invoices.class, next(pay));
		assertEquals(116, num("select ChequesAmount from payments where CustomerId=101"), 0);
	}

	@Test
	public void customerWithSevenInvoiceGroupsShowsItsLastGroupsTab() {
		// Six extra invoices go into the server's table, F14101 to F14106, in groups 1 to 6. The
		// last tab therefore lists F14106.
		for (int g = 1; g <= 6; g++)
			server.table("invoices").add(com.google.gson.JsonParser.parseString("{\"Id\":" + (14100 + g) + ",\"UniqueId\":\"INV-" + (14100 + g) + "\",\"CustomerId\":101,\"InvoiceNumber\":\"F" + (14100 + g) + "\",\"PurchaseOrderNumber\":\"\",\"InvoiceDate\":\"2024-01-12 00:00:00\",\"DueDate\":\"2024-02-12 00:00:00\",\"Comments\":\"\",\"SubTotalAmount\":10,\"TotalTax\":0,\"TotalDiscount\":0,\"TotalAmount\":10,\"Payment\":0,\"TotalQty\":1,\"ExceededAmount\":0,\"GroupNo\":" + g + ",\"IsSync\":1}"));
		Activity visit = startVisit(101);
		click(visit, R.id.btCollection);
		// The invoice screen is built by Robolectric from the intent the visit started, so that
		// the same controller can recreate it.
		ActivityController<Invoices> turned = Robolectric.buildActivity(Invoices.class, next(visit)).setup();
		TabLayout tabs = (TabLayout) turned.get().findViewById(R.id.tab_layout);
		tabs.getTabAt(tabs.getTabCount() - 1).select();
		// the phone turned on the last tab: the system builds the screen and its pages again
		Activity invoices = turned.recreate().get();
		AbsListView grid = (AbsListView) shownPage(invoices).findViewById(R.id.grid);
		assertEquals("F14106", text(grid.getAdapter().getView(0, null, grid), R.id.colInvoiceNumber));
	}

	/** The page of the tab shown. */
	private View shownPage(Activity a) {
		// Pending work is run first so that the fragments are attached. The first fragment whose
		// user-visible hint is true is returned, or null when none is.
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment f : ((AppCompatActivity) a).getSupportFragmentManager().getFragments())
			if (f.getUserVisibleHint()) return f.getView();
		return null;
	}

	@Test
	public void collectionAssignsTheWholeAmountAndADepositNeedsItsBank() {
		Activity visit = startVisit(101);
		click(visit, R.id.btCollection);
		Activity invoices = open(next(visit));
		pick(invoices, R.id.grid, 0);
		// Both of the customer's invoices are picked, so that one collection covers them together.
		pick(invoices, R.id.grid, 1);
		click(invoices, R.id.btPayment);
		Activity pay = open(next(invoices));
		type(pay, R.id.txtAmount, "200.00");
		click(pay, R.id.btPay);
		answer(true);
		// 200 is more than the picked invoices owe, and the test expects "Pending Assign should be
		// Zero".
		assertEquals("Pending Assign should be Zero", lastMessage());
		type(pay, R.id.txtAmount, "174.00");
		((Spinner) pay.findViewById(R.id.lstPaymentType)).setSelection(4);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog details = ShadowDialog.getLatestDialog();
		details.findViewById(R.id.btSave).performClick();
		assertEquals("Select Bank", lastMessage());
		((Spinner) details.findViewById(R.id.lstBank)).setSelection(2);
		details.findViewById(R.id.btSave).performClick();
		click(pay, R.id.btPay);
		answer(true);
		assertEquals("2", q("select BankId from deposits"));
		assertEquals(174, num("select BankingAmount from payments"), 0);
		assertEquals(116, num("select Payment from invoices where Id=14001"), 0);
		// The full 174 is banked: 116 goes to invoice 14001, and the balance goes to -174.
		assertEquals(-174, num("select AccountBalance from customers where Id=101"), 0.001);
		// the collection over both invoices deleted from the visit's payment history
		click(visit, R.id.btHistoryPayment);
		Activity history = open(next(visit));
		pick(history, R.id.grid, 0);
		click(history, R.id.btViewDelete);
		Activity view = open(next(history));
		click(view, R.id.btDelete);
		answer(true);
		// Deleting the collection from the payment history leaves both invoices at 0 paid and
		// removes every invoice-payment link.
		assertEquals("0,0/0", q("select Payment from invoices where CustomerId=101") + "/" + q("select count(*) from invoicespayments"));
	}

	@Test
	public void routeCollectionPaysAnInvoiceOfTheRouteInCash() {
		Activity home = signIn(SFA_REP, 2);
		answer(true);
		// Invoice 1 is given a total with cents, so the pending amount passed to the payment
		// screen can be checked exactly as "116.35".
		db.getWritableDatabase().execSQL("update invoices set TotalAmount=? where Id=?", new Object[] {"116.35", "1"});
		((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(12, 0);
		// the phone turned on the route's collection: the system builds the screen and its pages again
		Activity root = Robolectric.buildActivity(CollectionRoot.class, next(home)).setup().recreate().get();
		pick(root, R.id.grid, 0);
		click(root, R.id.btPayment);
		Intent payment = next(root);
		assertEquals("116.35", payment.getStringExtra("PendingAmount"));
		Activity pay = open(payment);
		click(pay, R.id.btPay);
		answer(true);
		assertStarts(CollectionRoot.class, next(pay));
		// Paying the pending amount in cash leaves invoice 1 fully paid, with 0.0 remaining, and
		// links the payment to it.
		assertEquals("116.35/0.0", q("select Payment||'/'||(TotalAmount-Payment) from invoices where Id=1"));
		assertEquals(116.35, num("select CashAmount from payments where CustomerId=201"), 0);
		assertEquals("1", q("select InvoiceId from invoicespayments"));
	}

	/** New payment of the customer's unpaid order: the order picked, then Make Payment. */
	private Activity openPayment(Activity visit) {
		// The first row of the unpaid list is tapped before Make Payment, which needs a row
		// selected.
		click(visit, R.id.btNewPayment);
		Activity unpaid = open(next(visit));
		pick(unpaid, R.id.grid, 0);
		click(unpaid, R.id.btMakePayment);
		return open(next(unpaid));
	}

	private void pay(Activity pay, String cash, String cheque) {
		// Cash and cheque are typed in that order, then the save is confirmed.
		type(pay, R.id.txtCash, cash);
		type(pay, R.id.txtCheques, cheque);
		click(pay, R.id.btSave);
		answer(true);
	}

	/** A bad return of 3 Cola for 3 Cola given, reason Damaged, added and saved; the screen it goes back to. */
	private Intent makeReturn(Activity visit) {
		// Save leads back to the screen the return came from, and that screen's intent is returned
		// for the caller to open.
		click(visit, R.id.btNewReturn);
		Activity ret = open(next(visit));
		fillReturn(ret, "3");
		click(ret, R.id.btSave);
		return next(ret);
	}

	/** A bad return of 3 Cola for the given quantity of Cola, reason Damaged, added to the list. */
	private void fillReturn(Activity ret, String given) {
		((Spinner) ret.findViewById(R.id.lstType)).setSelection(2);
		((AutoCompleteTextView) ret.findViewById(R.id.lstProductReturn)).setText("P001 Cola 600ml");
		((AutoCompleteTextView) ret.findViewById(R.id.lstProductGiven)).setText("P001 Cola 600ml");
		// Three Cola are taken back, and `given` says how many are handed out.
		type(ret, R.id.txtReturnQty, "3");
		type(ret, R.id.txtQtyGiven, given);
		((Spinner) ret.findViewById(R.id.lstCatalogue)).setSelection(1);
		// The idle lets the spinner selection listeners run before Add reads the form.
		shadowOf(Looper.getMainLooper()).idle();
		click(ret, R.id.btAdd);
	}

	private double num(String sql) {
		// A non-numeric or null result makes parseDouble throw and fails the test.
		return Double.parseDouble(q(sql));
	}

	/** Home, today's calls, the customer's call picked and started: the visit's menu. */
	private Activity startVisit(int customerId) {
		// The direct-store rep signs in, and today's run list is opened.
		Activity home = signIn(DSD_REP, 1);
		click(home, R.id.btRun);
		Activity run = open(next(home));
		AbsListView list = (AbsListView) run.findViewById(R.id.list);
		// Each row whose customer id text matches is picked. If more than one row matches, the
		// last match stays selected.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (text(list.getAdapter().getView(i, null, list), R.id.list_customer_id).equals("" + customerId))
				pick(run, R.id.list, i);
		click(run, R.id.btStartCall);
		return open(next(run));
	}

	private View row(Activity a, int listId, int i) {
		// The row view comes fresh from the adapter with no view to reuse, so it reflects the
		// adapter's current data.
		AbsListView list = (AbsListView) a.findViewById(listId);
		return list.getAdapter().getView(i, null, list);
	}

	/** Taps row i of a list or grid. */
	private void pick(Activity a, int listId, int i) {
		AbsListView list = (AbsListView) a.findViewById(listId);
		// Both the position and the adapter's item id are passed, matching what a real tap
		// delivers. The idle then runs the listener's follow-up work.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(View v, int id) {
		// The view found must be a TextView. Otherwise the cast throws.
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
