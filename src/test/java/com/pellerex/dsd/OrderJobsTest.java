/*
 * Drives the order screens end to end and checks their results in the local tables, inventory and
 * printed or shared output. The tests cover van sales with credits and payment, presell orders
 * with signature, address and cancel, order history, and presold deliveries with changed
 * quantities. Each test starts from a visit, walks the screens by clicking buttons and opening the
 * next screen from the last started intent, then asserts query results. The private helpers give
 * the shared steps: building a presell order up to its confirmation, reading the printed text,
 * letting background grid loads finish, and tapping a grid's first row.
 */
package com.pellerex.dsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellerex.commonfunction.Utilities;

import com.pellerex.dsd.sfa_order.SfaOrderActivity;
import com.pellerex.dsd.sfa_order.SfaOrderBlank;
import com.pellerex.dsd.sfa_order.SfaOrderConfrim;
import com.pellerex.dsd.sfa_order.SfaOrderRoot;
import com.pellerex.dsd.sfa_order.SigntuareCapture;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import com.integra.integraprint.PrintActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Orders, credits and deliveries, each from the visit that starts them. */
public class OrderJobsTest extends AppTestBase {

	@Test
	public void vanSaleOrder() {
		// Customer 1's visit starts with 100 of product 1 available, so the first three adds fill
		// to exactly 100 and the third add, of 1 more, is refused.
		Today_Run_Start visit = visit(1);
		click(visit, R.id.btNewOrde);
		Today_Run_New_Order order = open(next(visit));
		add(order, "P001", "60");
		add(order, "P001", "40");
		add(order, "P001", "1");
		// 60 + 40 = 100 ordered and 100 - 100 = 0 left. The refused unit changes neither value.
		assertEquals("100/0", q("select QtyOrdered from ordersdetails where IsSave=0") + "/" + q("select Inventory from routeinventory where ProductId=1 and Type='A'"));
		// Leaving with Back and confirming throws the unsaved order away. The later assert of 97
		// after adding 3 shows that the 100 went back to the van.
		order.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		answer(true);
		click(visit, R.id.btNewOrde);
		order = open(next(visit));
		// An empty quantity is refused first, then 101, which is more than the 100 available.
		add(order, "P001", "");
		assertEquals(tr("Insufficient Data"), lastMessage());
		add(order, "P001", "101");
		assertEquals(tr("Qty is higher than Inventory"), lastMessage());
		add(order, "P001", "3");
		add(order, "P002", "2");
		// The subtotals read 3 units for 30 and 2 units for 19, taken in ProductId order.
		assertEquals("30,19", q("select SubTotalAmount from ordersdetails where IsSync=0 order by ProductId"));
		// The order total is 30 + 19 + 7.84 tax = 56.84, for 3 + 2 = 5 units. Stock drops to 97
		// and 98 as soon as the lines are added, before any save.
		assertEquals("56.84/7.84/5.0/97,98", q("select round(TotalAmount,2)||'/'||round(TotalTax,2)||'/'||TotalQty from orders where CustomerId=101 and IsMobileSync=0") + "/" + q("select Inventory from routeinventory where ProductId in (1,2) and Type='A' order by ProductId"));
		click(order, R.id.btNext);
		Today_Run_New_Order_Credit credit = open(next(order));
		((Spinner) credit.findViewById(R.id.lstCatalogue)).setSelection(1);
		// The catalogue spinner must be set to a real entry before the add. Otherwise the credit
		// line is refused.
		add(credit, "P003", "1");
		// One unit of product 3 is credited for 6.96, with the first return reason.
		assertEquals("3/1.0/6.96/1", q("select ProductId||'/'||QtyDelivered||'/'||round(TotalAmount,2)||'/'||ReturnReasonCodeId from CreditDetails"));
		assertEquals("6.96", q("select round(TotalAmount,2) from Credits"));
		click(credit, R.id.btNext);
		Today_Run_New_Order_Payment pay = open(next(credit));
		// The amount due is the order less its credit: 56.84 - 6.96 = 49.88. It is compared in the
		// app's own currency format.
		assertEquals(Utilities.converterIntoCurrencyFormat(49.88), text(pay, R.id.txtDue));
		click(pay, R.id.btSave);
		answer(true);
		assertStarts(Today_Run_Start.class, next(pay));
		assertEquals("49.88", q("select round(CashAmount,2) from payments"));
		// Saving the payment marks both order lines saved. The stock stays at 97 and 98, so the
		// save does not take the products off a second time.
		assertEquals("1,1", q("select IsSave from ordersdetails where IsSync=0"));
		assertEquals("97,98", q("select Inventory from routeinventory where ProductId in (1,2) and Type='A' order by ProductId"));
		click(visit, R.id.btHistory);
		Today_Run_History_Order history = open(next(visit));
		// Selecting the row in history is seen as the order's IsSelect flag going to 1.
		tapFirstRow(history);
		assertEquals("1", q("select IsSelect from orders where CustomerId=101 and IsMobileSync=0"));
		click(history, R.id.btViewDelete);
		// View/Delete opens an intermediate screen, and that screen in turn starts the presell
		// line grid. This is why next() is called twice.
		assertStarts(SfaOrderBlank.class, next(open(next(history))));
	}

	/** A presell order of 4 of the first product, taken from the visit up to its confirmation screen. */
	private SfaOrderConfrim presell(Today_Run_Start visit) {
		// The first row's view is built straight from the adapter, and its quantity cell is
		// clicked to raise the quantity dialog. The dialog is then taken as the most recent one
		// shown.
		SfaOrderBlank grid = blankPresell(visit);
		ListView list = (ListView) grid.findViewById(R.id.list);
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.txtQtyTotal).performClick();
		Dialog qty = ShadowDialog.getLatestDialog();
		((EditText) qty.findViewById(R.id.txtQtyRegular)).setText("4");
		// OK stores 4 regular units for that product. The Qty Ordered button then moves on to the
		// confirmation screen, which this method returns.
		qty.findViewById(R.id.dBtOk).performClick();
		click(grid, R.id.btnQtyOrdered);
		return open(next(grid));
	}

	@Test
	public void presellOrder() {
		Today_Run_Start visit = sfaVisit(3);
		SfaOrderConfrim confirm = presell(visit);
		// The purchase order number and the second contact are both read back in the orders row
		// below.
		type(confirm, R.id.txtPoNumber, "PO-77");
		((Spinner) confirm.findViewById(R.id.lstContacts)).setSelection(1);
		click(confirm, R.id.btnSign);
		SigntuareCapture sign = open(next(confirm));
		// The signature view is the pad layout's first child. It is given a 200 by 100 size so
		// that the touch points fall inside it.
		View pad = ((ViewGroup) sign.findViewById(R.id.llSignPad)).getChildAt(0);
		pad.layout(0, 0, 200, 100);
		// The x position is 20 + action * 30. With DOWN = 0, MOVE = 2 and UP = 1, the stroke goes
		// through x = 20, 80 and 50 at y = 50, which leaves a non-empty Signature.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
			pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20 + action * 30, 50, 0));
		click(sign, R.id.btSave);
		// Saving the signature closes its screen.
		assertTrue(sign.isFinishing());
		click(confirm, R.id.btnFinish);
		// The saved row holds the type, the PO number, contact 2, the signer's name, a non-empty
		// signature and a total of 46.4 for the 4 units.
		assertEquals("Presell/PO-77/2/Buyer 201/1/46.4", q("select OrderType||'/'||PurchaseOrderNumber||'/'||ContactId||'/'||SignName||'/'||(length(Signature)>0)||'/'||round(TotalAmount,2) from orders where CustomerId=201"));
		assertEquals("1/4.0", q("select ProductId||'/'||QtyOrdered from ordersdetails where IsSync=0"));
		// Opening the screen that Finish started runs the print, and the output must contain the
		// customer's name.
		open(next(confirm));
		assertTrue(printed().contains("Super Center"));
		// the next order, not signed, is saved without the first signer's name
		click(presell(visit), R.id.btnFinish);
		// The ifnull turns the second order's null SignName into '-', so its rows read the first
		// signer's name and then '-'.
		assertEquals("Buyer 201,-", q("select ifnull(SignName,'-') from orders where CustomerId=201 order by Id"));
	}

	@Test
	public void presellOrderSavesTheIdOfTheChosenAddress() {
		// An extra address row for customer 201 goes into the server's addresses table, and the
		// visit's sync then brings it down to the phone.
		server.table("addresses").add(com.google.gson.JsonParser.parseString("{\"Id\":13900,\"CustomerId\":201,\"AddressName\":\"Back door\",\"Email\":\"\",\"Address1\":\"Calle 1\",\"Address2\":\"\",\"LeftStreet\":\"\",\"RightStreet\":\"\",\"Latitude\":\"0\",\"Longitude\":\"0\",\"IsActive\":1,\"StateId\":0,\"CityId\":0,\"LocationId\":0,\"BranchId\":1}"));
		Today_Run_Start visit = sfaVisit(3);
		// The IsMultipleAddress setting is switched on after the visit has started but before the
		// presell screens open. This makes the address spinner appear on the confirmation screen.
		db.getWritableDatabase().execSQL("update configuration set NumericValue=? where Name=?", new Object[] {"1", "IsMultipleAddress"});
		SfaOrderConfrim confirm = presell(visit);
		((Spinner) confirm.findViewById(R.id.lstAddress)).setSelection(1);
		click(confirm, R.id.btnFinish);
		// The order keeps the chosen address's Id, 13900, and not the spinner's position.
		assertEquals("13900", q("select AddressId from orders where CustomerId=201"));
	}

	@Test
	public void cancelledPresellOrderLeavesWithoutPrinting() {
		Today_Run_Start visit = sfaVisit(3);
		// The printer is switched on so that the test can show that Cancel still returns to the
		// visit and does not start printing.
		db.Settings_UpdateValue("EnablePrinter", "true");
		SfaOrderConfrim confirm = presell(visit);
		click(confirm, R.id.btnCancel);
		answer(true);
		assertStarts(Today_Run_Start.class, next(confirm));
	}

	/** What the printer stand-in has printed so far. */
	private String printed() {
		try {
			// The file is read whole as UTF-8 from the app's files directory. A missing file fails
			// the test.
			return new String(java.nio.file.Files.readAllBytes(new java.io.File(app.getFilesDir(), "printer.txt").toPath()), "UTF-8");
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void orderHistoryReopensPrintsAndSharesAnOrder() throws Exception {
		Today_Run_Start visit = sfaVisit(3);
		SfaOrderConfrim confirm = presell(visit);
		// With no printer setting changed, Finish on a presell order still starts the print
		// screen.
		click(confirm, R.id.btnFinish);
		assertStarts(PrintActivity.class, next(confirm));
		click(visit, R.id.btHistory);
		Today_Run_History_Order history = open(next(visit));
		AbsListView grid = (AbsListView) history.findViewById(R.id.grid);
		// The grid's first row is tapped directly here, without settle(), and the selection shows
		// as IsSelect = 1.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		assertEquals("1", q("select IsSelect from orders where CustomerId=201"));
		click(history, R.id.btPrint);
		open(next(history));
		assertTrue(printed().contains("Super Center"));
		click(history, R.id.btShare);
		// Share is expected to start an ACTION_VIEW intent whose data path is a PDF. Page 1 must
		// list the product code and the total 46.40.
		Intent view = waitForNext(history);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		String pdf = new PdfTextExtractor(new PdfReader(view.getData().getPath())).getTextFromPage(1);
		assertTrue(pdf, pdf.contains("P001") && pdf.contains("46.40"));
		visit = visit(1);
		// A van order of 3 of P001 is then taken at customer 1's visit and opened again from
		// history for editing.
		deliveredOrder(visit, "P001", "3");
		click(visit, R.id.btHistory);
		history = open(next(visit));
		tapFirstRow(history);
		click(history, R.id.btViewDelete);
		// Both the history screen and the screen opened from it start the next screen, so next()
		// and open() are chained twice to reach the line grid.
		SfaOrderBlank lines = open(next(open(next(history))));
		click(lines, R.id.btnQtyOrdered);
		click(open(next(lines)), R.id.btnFinish);
		// The edit ends with one payment joined to a delivered order, 3 delivered, and 100 - 3 =
		// 97 of product 1 left on the van.
		assertEquals("1/1/3/97", q("select count(*)||'/'||o.IsDelivered from orders o join payments p on p.OrderId=o.Id where o.CustomerId=101 and o.IsMobileSync=0") + "/" + q("select QtyDelivered from ordersdetails where IsSync=0") + "/" + q("select Inventory from routeinventory where ProductId=1 and Type='A'"));
	}

	/** Lets the screens' background grid loads finish. */
	private void settle() {
		// Each round runs the main looper's queued work and then sleeps for 30 ms, so that results
		// posted from background threads arrive. The ten rounds wait about 300 ms in all.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try { Thread.sleep(30); } catch (InterruptedException e) { throw new AssertionError(e); }
		}
		// A last idle runs anything posted during the final sleep.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the first row of a screen's grid. */
	private void tapFirstRow(Activity a) {
		// The grid may still be loading, so settle() runs before the adapter is read. It runs
		// again after the tap so that the selection's follow-up work finishes before the caller
		// goes on.
		settle();
		AbsListView grid = (AbsListView) a.findViewById(R.id.grid);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		settle();
	}

	@Test
	public void presoldOrderDeliveredWithAChangedQuantityAndPaid() {
		Today_Run_Start visit = visit(2);
		// 50 of the presell paid before its delivery, through the visit's New Payment
		click(visit, R.id.btNewPayment);
		// The unpaid order list's first row is customer 2's presell order.
		Today_Run_Unpaid_Order unpaid = open(next(visit));
		tapFirstRow(unpaid);
		click(unpaid, R.id.btMakePayment);
		Activity prepay = open(next(unpaid));
		// Paying 50.00 is more than the 44.08 the delivery later comes to, which is why nothing is
		// due at the end.
		type(prepay, R.id.txtCash, "50.00");
		click(prepay, R.id.btSave);
		answer(true);
		// the van holds less of product 2 available (A) than of its other stock (NA 2, NS 6)
		db.getWritableDatabase().execSQL("update routeinventory set Inventory=4 where ProductId=2 and Type='A'");
		click(visit, R.id.btDelivery);
		Today_Run_Deliveries deliveries = open(next(visit));
		tapFirstRow(deliveries);
		click(deliveries, R.id.btViewDelete);
		Today_Run_Delivery_Order order = open(next(deliveries));
		tapFirstRow(order);
		click(order, R.id.btEdit);
		Dialog edit = ShadowDialog.getLatestDialog();
		// The edit dialog shows the available stock, 4, and not the sum over all types.
		assertEquals("4", ((TextView) edit.findViewById(R.id.txtInv)).getText().toString());
		((EditText) edit.findViewById(R.id.txtDeliveredQty)).setText("6");
		edit.findViewById(R.id.btOk).performClick();
		// A quantity of 6 is more than the 4 available and is refused. A quantity of 4 is then
		// accepted.
		assertEquals(tr("Delivered Qty exceeds Inventory"), lastMessage());
		((EditText) edit.findViewById(R.id.txtDeliveredQty)).setText("4");
		edit.findViewById(R.id.btOk).performClick();
		// The change-reason dialog appears only after background work, hence settle() before the
		// latest dialog is taken.
		settle();
		Dialog reason = ShadowDialog.getLatestDialog();
		Spinner reasons = (Spinner) reason.findViewById(R.id.lstReason);
		reason.findViewById(R.id.btOk).performClick();
		// OK without a reason is refused with a toast. The last entry in the list is then chosen,
		// and it is stored as option 1.
		assertEquals("Please select reason", ShadowToast.getTextOfLatestToast());
		reasons.setSelection(reasons.getCount() - 1);
		reason.findViewById(R.id.btOk).performClick();
		assertEquals("1", q("select OptionId from deliverychangereason"));
		click(order, R.id.btNext);
		Today_Run_New_Order_Payment pay = open(next(order));
		// the delivery of 44.08 is paid already
		assertEquals(Utilities.converterIntoCurrencyFormat(0), text(pay, R.id.txtDue));
		click(pay, R.id.btSave);
		answer(true);
		assertStarts(Today_Run_Start.class, next(pay));
		assertEquals("1/44.08/4.0", q("select IsDelivered||'/'||round(o.TotalAmount,2)||'/'||QtyDelivered from orders o join ordersdetails d on d.OrderId=o.Id where o.Id=13001"));
		// Delivering 4 takes the A stock from 4 to 0. The payments sum stays 50, so saving with
		// nothing due adds no cash.
		assertEquals("0/50", q("select Inventory from routeinventory where ProductId=2 and Type='A'") + "/" + q("select round(sum(CashAmount),2) from payments"));
		assertEquals("2,6", q("select Inventory from routeinventory where ProductId=2 and Type!='A' order by Type"));
	}

	/** A product's SKU typed in the box without picking its suggestion is added with its quantity. */
	@Test
	public void vanSaleProductTypedWithoutPickingItsSuggestion() {
		Today_Run_Start visit = visit(1);
		click(visit, R.id.btNewOrde);
		Today_Run_New_Order order = open(next(visit));
		// Only the text is typed into the product box, with no suggestion picked from its
		// dropdown. The add must still find P001.
		type(order, R.id.lstProduct, "P001");
		type(order, R.id.txtQty, "3");
		click(order, R.id.btAdd);
		// 3 ordered and 100 - 3 = 97 left.
		assertEquals("3/97", q("select QtyOrdered from ordersdetails where IsSave=0") + "/" + q("select Inventory from routeinventory where ProductId=1 and Type='A'"));
	}

	/** A delivered line edited again: an emptied quantity is not taken, and Cancel keeps its change reason. */
	@Test
	public void deliveryLineEditCancelledKeepsItsChangeReason() {
		Today_Run_Start visit = visit(2);
		click(visit, R.id.btDelivery);
		Today_Run_Deliveries deliveries = open(next(visit));
		tapFirstRow(deliveries);
		click(deliveries, R.id.btViewDelete);
		Today_Run_Delivery_Order order = open(next(deliveries));
		tapFirstRow(order);
		click(order, R.id.btEdit);
		Dialog edit = ShadowDialog.getLatestDialog();
		((EditText) edit.findViewById(R.id.txtDeliveredQty)).setText("4");
		edit.findViewById(R.id.btOk).performClick();
		settle();
		Dialog reason = ShadowDialog.getLatestDialog();
		Spinner reasons = (Spinner) reason.findViewById(R.id.lstReason);
		reasons.setSelection(reasons.getCount() - 1);
		reason.findViewById(R.id.btOk).performClick();
		click(order, R.id.btEdit);
		edit = ShadowDialog.getLatestDialog();
		((EditText) edit.findViewById(R.id.txtDeliveredQty)).setText("");
		edit.findViewById(R.id.btOk).performClick();
		edit.findViewById(R.id.btCancel).performClick();
		// One reason row is left, and the line still shows 4 delivered.
		assertEquals("1/4", q("select count(*) from deliverychangereason") + "/" + q("select QtyDelivered from ordersdetails where OrderId=13001"));
	}

	@Test
	public void productDetailsShowTheServersStock() {
		Today_Run_Start visit = sfaVisit(3);
		SfaOrderBlank grid = blankPresell(visit);
		ListView list = (ListView) grid.findViewById(R.id.list);
		// A long press on the first product row opens its details dialog.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
		Dialog details = ShadowDialog.getLatestDialog();
		details.findViewById(R.id.btShowInventory).performClick();
		// The stock comes from a server request. The test settles up to 100 times, about 30 s at
		// most, until the download toast appears.
		for (int i = 0; i < 100 && !"Download successfully".equals(ShadowToast.getTextOfLatestToast()); i++)
			settle();
		// The server reports 500 in stock and 24 in transit.
		assertEquals("500.0/24.0", ((TextView) details.findViewById(R.id.txtInventory)).getText() + "/" + ((TextView) details.findViewById(R.id.txtProductTransit)).getText());
	}

	@Test
	public void routeOrdersDownloadedReorderedAndShared() throws Exception {
		// The presell rep signs in, and the first dialog is confirmed.
		SfaHomeActivity home = (SfaHomeActivity) signIn(SFA_REP, 2);
		answer(true);
		android.view.Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
		// a visit to customer 201 first
		home.onNavigationItemSelected(menu.findItem(2));
		// A visit to customer 201 is made before the route orders are opened, so that the later
		// assert can show the reorder keeps the downloaded order's own customer.
		visit(home, 3);
		home.onNavigationItemSelected(menu.findItem(3));
		SfaOrderRoot root = open(next(home));
		// the route's presell was taken yesterday, for delivery today
		for (int day = -1; day <= 1; day += 2) {
			java.util.Calendar date = java.util.Calendar.getInstance();
			date.add(java.util.Calendar.DATE, day);
			pickDate(root.findViewById(day < 0 ? R.id.btnStartDate : R.id.btnEndDate), date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH), date.get(java.util.Calendar.DAY_OF_MONTH));
		}
		click(root, R.id.btShow);
		assertEquals("Do you want to download the history?", lastMessage());
		answer(true);
		// The download runs in the background. The test settles until the only order line reads
		// product 4 with 2 ordered, or gives up after 100 rounds.
		for (int i = 0; i < 100 && !"4/2.0".equals(q("select group_concat(ProductId||'/'||QtyOrdered) from ordersdetails")); i++)
			settle();
		assertEquals("13500", q("select Id from orders"));
		tapFirstRow(root);
		click(root, R.id.btShare);
		Intent view = waitForNext(root);
		String pdf = new PdfTextExtractor(new PdfReader(view.getData().getPath())).getTextFromPage(1);
		assertTrue(pdf, pdf.contains("P004"));
		click(root, R.id.btNewOrder);
		SfaOrderActivity order = open(next(root));
		float qty = 0;
		// The reorder fills the app-wide order item list. The quantity for product 4 must carry
		// over as 2.
		for (com.pellerex.objects.clsOrderItems item : ((GlobalApp) app).getOrderItemsList())
			if (item.getProductId() == 4) qty = item.getQty();
		assertEquals(2f, qty, 0);
		// order 13500 is customer 202's, whatever the last visit
		assertEquals("C202 Family Shop", text(order, R.id.txtCustomerNumber) + " " + text(order, R.id.txtCustomerName));
		// The customer shown on both the order and the confirmation screen must be 202, the owner
		// of order 13500.
		SfaOrderBlank lines = open(next(order));
		click(lines, R.id.btnQtyOrdered);
		SfaOrderConfrim confirm = open(next(lines));
		assertEquals("C202 Family Shop", text(confirm, R.id.txtCustomerNumber) + " " + text(confirm, R.id.txtCustomerName));
	}

	@Test
	public void creditsFromTheVisitMenuNeedAReason() {
		Today_Run_Start visit = visit(1);
		click(visit, R.id.btMenuCredits);
		Today_Run_New_Order_Credit credit = open(next(visit));
		// Adding before a catalogue entry is chosen is refused with "Please select Catalogue".
		add(credit, "P004", "2");
		assertEquals("Please select Catalogue", lastMessage());
		Spinner type = (Spinner) credit.findViewById(R.id.lstType);
		// The type spinner is searched by its label, so the test does not depend on the position
		// of "Bad Return".
		for (int i = 0; i < type.getCount(); i++) if ("Bad Return".equals(type.getItemAtPosition(i).toString())) type.setSelection(i);
		((Spinner) credit.findViewById(R.id.lstCatalogue)).setSelection(2);
		add(credit, "P004", "2");
		((Spinner) credit.findViewById(R.id.lstCatalogue)).setSelection(2);
		add(credit, "P004", "1");
		((Spinner) credit.findViewById(R.id.lstCatalogue)).setSelection(2);
		// The final empty quantity is refused, so the lines stay at 2 + 1.
		add(credit, "P004", "");
		assertEquals(tr("Insufficient Data"), lastMessage());
		click(credit, R.id.btFinish);
		assertStarts(Today_Run_Start.class, next(credit));
		// The two adds of P004 end as a single line of 3.0 units with reason 2, saved by Finish.
		// Its total is 52.2.
		assertEquals("4/3.0/52.2/2/1", q("select ProductId||'/'||QtyDelivered||'/'||round(TotalAmount,2)||'/'||ReturnReasonCodeId||'/'||IsSave from CreditDetails"));
		assertEquals("52.2", q("select round(TotalAmount,2) from Credits"));
		// Product 4 must have A, NA and NS rows in the route inventory after the credit.
		assertEquals("A,NA,NS", q("select Type from routeinventory where ProductId=4 order by Type"));
	}

	@Test
	public void vanSalePreTicketPrintsBeforeTheCreditStep() {
		Today_Run_Start visit = visit(1);
		// With PreTicket on and the printer enabled, Next on the order asks a question first, and
		// confirming it starts printing before the credit step.
		db.getWritableDatabase().execSQL("update configuration set NumericValue=? where Name=?", new Object[] {"1", "PreTicket"});
		db.Settings_UpdateValue("EnablePrinter", "true");
		click(visit, R.id.btNewOrde);
		Today_Run_New_Order order = open(next(visit));
		add(order, "P003", "2");
		click(order, R.id.btNext);
		answer(true);
		Intent print = next(order);
		assertStarts(PrintActivity.class, print);
		open(print);
		// The ticket must name the product ordered.
		assertTrue(printed().contains("Water 1L"));
		// The print screen is made to return RESULT_CANCELED. The order screen must then still go
		// on to the credit screen.
		shadowOf(order).receiveResult(print, Activity.RESULT_CANCELED, null);
		assertStarts(Today_Run_New_Order_Credit.class, next(order));
	}

	@Test
	public void presellGridShowsAnAvailablePromosProducts() {
		Today_Run_Start visit = sfaVisit(3);
		SfaOrderBlank grid = blankPresell(visit);
		// The promo dialog lists exactly one promo, and tapping it limits the product grid to that
		// promo's products.
		click(grid, R.id.btPromo);
		Dialog promos = ShadowDialog.getLatestDialog();
		AbsListView list = (AbsListView) promos.findViewById(R.id.grid);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		ListView products = (ListView) grid.findViewById(R.id.list);
		// The grid is refilled in the background, so settle() runs before its single P003 row is
		// read.
		settle();
		assertEquals(1, products.getAdapter().getCount());
		assertEquals("P003", ((TextView) products.getAdapter().getView(0, null, products).findViewById(R.id.txtSkuTop)).getText().toString());
	}
}
