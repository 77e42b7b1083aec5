/*
 * Drives the presell screens end to end through the shared test base: a customer visit, the start
 * screen, the product grid and the confirmation screen. Each test then checks both what the screen
 * shows and the rows the local database holds. The promo tests first add rows to the stub server's
 * tables through servePromo, so that the visit's sync brings them onto the device. The private
 * helpers settle the grid's background load before any row is read, which is why row and firstRow
 * call settle first.
 */
package com.pellerex.dsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pellerex.dsd.sfa_order.PreviousOrderDialog;
import com.pellerex.dsd.sfa_order.SfaOrderActivity;
import com.pellerex.dsd.sfa_order.SfaOrderBlank;
import com.pellerex.dsd.sfa_order.SfaOrderConfrim;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Presell preselections, the presell delivery details of a DSD route and reopening an order from its history. */
public class PresellJobsTest extends AppTestBase {

	/** Lets the grid's background load finish. */
	private void settle() {
		// Each pass runs the main looper's queued work and then sleeps 30 ms, so a background load
		// has time to post its result, for about 300 ms in all.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try { Thread.sleep(30); } catch (InterruptedException e) { throw new AssertionError(e); }
		}
		// A last pass runs whatever was posted during the final sleep.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** SKU and quantity of the presell grid's first row. */
	private String firstRow(SfaOrderBlank grid) {
		settle();
		ListView list = (ListView) grid.findViewById(R.id.list);
		// Builds the row from the adapter with no convert view, so the check does not depend on
		// the ListView having laid out any children.
		View row = list.getAdapter().getView(0, null, list);
		return ((TextView) row.findViewById(R.id.txtSkuTop)).getText() + "/" + ((TextView) row.findViewById(R.id.txtQtyTotal)).getText();
	}

	/** Sets the quantity of a product's row through its quantity dialog. */
	private void setQty(SfaOrderBlank grid, String sku, String qty) {
		row(grid, sku).findViewById(R.id.txtQtyTotal).performClick();
		// The click on the quantity cell has just opened this dialog, so the latest dialog is the
		// quantity dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.txtQtyRegular)).setText(qty);
		dialog.findViewById(R.id.dBtOk).performClick();
	}

	/** Goes from the grid to the confirmation screen and saves the order. */
	private SfaOrderConfrim finish(SfaOrderBlank grid) {
		// This button moves the grid on to the confirmation screen, which open(next(grid)) then
		// starts from the grid's outgoing intent.
		click(grid, R.id.btnQtyOrdered);
		SfaOrderConfrim confirm = open(next(grid));
		click(confirm, R.id.btnFinish);
		return confirm;
	}

	@Test
	public void presellPreselectsTheTop10AndAPreviousOrder() {
		// Adds chat bot colour rows to the stub server's configuration table before sfaVisit
		// syncs, so the device receives them with the rest of the data.
		server.table("configuration").add(com.google.gson.JsonParser.parseString("{\"Name\":\"ChatBotFontColor\",\"StringValue\":\"#000000\",\"Id\":9901}"));
		server.table("configuration").add(com.google.gson.JsonParser.parseString("{\"Name\":\"ChatBotBackgroundColor\",\"StringValue\":\"#FFFFFF\",\"Id\":9902}"));
		Today_Run_Start visit = sfaVisit(3);
		// Turns on Top 10 and early ordering for customer 201 so that the start screen's btTop10
		// and btEarlyOrder buttons have lists to work from.
		db.getWritableDatabase().execSQL("update customers set IsTop10Enabled=1, IsEarlyOrderEnabled=1, Top10Id=? where Id=?", new Object[] {13100, 201});
		click(visit, R.id.btNewOrdePresell);
		SfaOrderActivity start = open(next(visit));
		click(start, R.id.btTop10);
		click(start, R.id.btBlankOrder);
		SfaOrderBlank grid = open(next(start));
		// customer 201 is not enabled for picking, and its orders are far below its credit limit
		click(grid, R.id.btChatBot);
		assertEquals("Alert 1 \nOrder will be created but will not be picked since Customer is blocked for picking", text(grid, R.id.tooltip_contenttv));
		// The Top 10 choice preselects P004 with a quantity of 6 as the grid's first row.
		assertEquals("P004/6", firstRow(grid));
		finish(grid);
		// Only the new order's line is unsynced: product 4 at quantity 6.0.
		assertEquals("4/6.0", q("select ProductId||'/'||QtyOrdered from ordersdetails where IsSync=0"));
		click(visit, R.id.btNewOrdePresell);
		start = open(next(visit));
		click(start, R.id.btEarlyOrder);
		PreviousOrderDialog previous = open(next(start));
		click(previous, R.id.btSelect);
		// Pressing Select with no order chosen only shows the prompt and leaves the dialog open.
		assertEquals(tr("Select order"), lastMessage());
		AbsListView orders = (AbsListView) previous.findViewById(R.id.grid);
		orders.performItemClick(orders.getAdapter().getView(0, null, orders), 0, 0);
		click(previous, R.id.btSelect);
		click(start, R.id.btBlankOrder);
		grid = open(next(start));
		// The chosen previous order brings back the same P004/6 row.
		assertEquals("P004/6", firstRow(grid));
		// Once the grid opens, no order is still flagged as selected.
		assertEquals("0", q("select count(*) from orders where IsSelect=1"));
	}

	@Test
	public void historyViewReopensAnOrderToEditItsLines() {
		Today_Run_Start visit = sfaVisit(3);
		click(visit, R.id.btNewOrdePresell);
		SfaOrderActivity start = open(next(visit));
		click(start, R.id.btBlankOrder);
		SfaOrderBlank grid = open(next(start));
		setQty(grid, "P001", "4");
		click(grid, R.id.btnQtyOrdered);
		SfaOrderConfrim confirm = open(next(grid));
		// The month argument is zero-based, as in Calendar, so the stored delivery month is one
		// higher than the 11 passed here.
		pickDate(confirm.findViewById(R.id.btDeliveryDate), 2099, 11, 20);
		click(confirm, R.id.btnFinish);
		click(visit, R.id.btHistory);
		Today_Run_History_Order history = open(next(visit));
		click(history, R.id.btViewDelete);
		// With no history row selected, View/Delete only shows the prompt.
		assertEquals(tr("Select order"), lastMessage());
		AbsListView list = (AbsListView) history.findViewById(R.id.grid);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		click(history, R.id.btViewDelete);
		start = open(next(history));
		// A reopened order comes back to the start screen with its blank order button relabelled
		// Next.
		assertEquals(tr("Next"), text(start, R.id.btBlankOrder));
		grid = open(next(start));
		assertEquals("P001/4", firstRow(grid));
		setQty(grid, "P001", "6");
		finish(grid);
		// Still one order for customer 201, whose single unsynced line now reads 6 rather than the
		// first 4, so the edit replaced the line instead of adding one.
		assertEquals("1/1/6.0", q("select count(*) from orders where CustomerId=201") + "/" + q("select ProductId||'/'||QtyOrdered from ordersdetails where IsSync=0"));
		// The edited order keeps its order number and its picked delivery date, and the route's
		// serial number is read alongside them.
		assertEquals("S2000001/2099-12-20/2", q("select OrderNumber||'/'||DeliveryDate from orders where CustomerId=201") + "/" + q("select SerialNumber from routes where Id=2"));
	}

	@Test
	public void presellOnADsdRouteSavesItsDeliveryDetails() {
		Today_Run_Start visit = visit(1);
		click(visit, R.id.btNewOrdePresell);
		Today_Run_New_Order order = open(next(visit));
		add(order, "P001", "5");
		// Back with a line already entered; answer(true) confirms leaving, and the next assertion
		// shows nothing was saved for customer 101.
		order.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		answer(true);
		assertEquals("0", q("select count(*) from orders where CustomerId=101 and ifnull(IsSync,0)=0"));
		click(visit, R.id.btNewOrdePresell);
		order = open(next(visit));
		add(order, "P001", "120");
		click(order, R.id.btNext);
		Today_Run_New_Order_Credit credit = open(next(order));
		click(credit, R.id.btNext);
		Today_Run_New_Order_Delivery_Details details = open(next(credit));
		click(details, R.id.btFinish);
		// The details screen refuses to finish while Comments is empty and lists the missing field
		// in its message.
		assertEquals("Following Field(s) are Mandatory..\r\nComments", lastMessage());
		type(details, R.id.txtComments, "Back door");
		type(details, R.id.txtPurchaseOrder, "PO-9");
		click(details, R.id.btFinish);
		assertEquals("Deseas Imprimir el Ticket?", lastMessage());
		answer(false);
		// Declining the ticket print returns to the visit screen.
		assertStarts(Today_Run_Start.class, next(details));
		// The expected delivery date is tomorrow, the default the details screen saves when no
		// date is picked.
		java.util.Calendar tomorrow = java.util.Calendar.getInstance();
		tomorrow.add(java.util.Calendar.DATE, 1);
		// The saved line holds quantity 120.0 with IsSave 1, and the type A route inventory of
		// product 1 reads 100.
		assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + "/Back door/PO-9/120.0/1/100",
				q("select DeliveryDate||'/'||Comments||'/'||PurchaseOrderNumber from orders where CustomerId=101 and ifnull(IsSync,0)=0") + "/"
				+ q("select QtyOrdered||'/'||IsSave from ordersdetails where IsSync=0") + "/" + q("select Inventory from routeinventory where ProductId=1 and Type='A'"));
	}

	/** The presell grid's row of a product. */
	private View row(SfaOrderBlank grid, String sku) {
		settle();
		ListView list = (ListView) grid.findViewById(R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(R.id.txtSkuTop)).getText().toString().equals(sku)) return row;
		}
		throw new AssertionError(sku);
	}

	/** Rows the stub server serves to this test's sync only: customer 202's promo, with what its type needs. */
	private void servePromo(String type, String table, String result) {
		// Audit fields shared by every promo row below; all of them carry PromoId 13100.
		String promo = "\"PromoId\":13100,\"IsActive\":1,\"CreatedBy\":1,\"CreatedDate\":\"2024-01-01 00:00:00\",\"ModifiedBy\":1,\"ModifiedDate\":\"2024-01-01 00:00:00\"";
		// The promo header: its Qty of 3 is the minimum that the later toast reports as 3.0, and
		// PromoType selects which result table applies.
		server.table("promos").add(com.google.gson.JsonParser.parseString("{\"Id\":13100,\"Name\":\"Water bonus\",\"Description\":\"Water pack\",\"PromoNumber\":\"PR131\",\"StartDate\":\"2024-01-01\",\"EndDate\":\"2099-12-31\",\"PromoType\":\"" + type + "\",\"ResultsLogic\":\"AND\",\"IsActive\":1,\"Qty\":3,\"Amount\":0,\"MaxLimit\":5}"));
		// Limits the promo to customer 202, with -1 in each of the other targeting columns.
		server.table("promoswhere").add(com.google.gson.JsonParser.parseString("{\"Id\":13100,\"CustomerId\":202,\"ChannelId\":-1,\"BannerId\":-1,\"CustomerTypeId\":-1,\"CustomerClassificationId\":-1," + promo + "}"));
		// The precondition asks for 2 of product 3, the quantity the tests type into the
		// precondition dialog.
		server.table("promospreconditions").add(com.google.gson.JsonParser.parseString("{\"Id\":13100,\"ProductId\":3,\"Qty\":2," + promo + "}"));
		// The type's result row goes into the table the caller names, with the caller's own result
		// fields.
		server.table(table).add(com.google.gson.JsonParser.parseString("{\"Id\":13100," + result + "," + promo + "}"));
	}

	@Test
	public void presellDiscountPromoNeedsItsMinimumAndPrecondition() {
		servePromo("D", "promosdiscounts", "\"ProductId\":3,\"Discount\":5,\"DiscountAppliedTo\":1");
		Today_Run_Start visit = sfaVisit(4);
		SfaOrderBlank grid = blankPresell(visit);
		row(grid, "P003").findViewById(R.id.ivDiscount).performClick();
		Dialog promos = ShadowDialog.getLatestDialog();
		// OK with no promo picked only shows a toast.
		promos.findViewById(R.id.dBtOk).performClick();
		assertEquals("Select any one Promo", ShadowToast.getTextOfLatestToast());
		ListView list = (ListView) promos.findViewById(R.id.grid);
		// the branch's water discount (promo 1) and this customer's
		assertEquals(2, list.getAdapter().getCount());
		// The two promos may come in either order, so the index of promo 13100 is found from the
		// first row's id column.
		int i = "13100".equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.colId)).getText().toString()) ? 0 : 1;
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		promos.findViewById(R.id.dBtOk).performClick();
		// The row holds no quantity yet, below the promo's minimum of 3.
		assertEquals("You are not allowed to apply promo: Reason: Minimum qty is 3.0", ShadowToast.getTextOfLatestToast());
		// A quantity of 4 meets the minimum of 3, so the next attempt moves on to the precondition
		// dialog.
		setQty(grid, "P003", "4");
		row(grid, "P003").findViewById(R.id.ivDiscount).performClick();
		promos = ShadowDialog.getLatestDialog();
		list = (ListView) promos.findViewById(R.id.grid);
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		promos.findViewById(R.id.dBtOk).performClick();
		Dialog precondition = ShadowDialog.getLatestDialog();
		precondition.findViewById(R.id.dBtOk).performClick();
		// An empty precondition quantity is rejected and the dialog stays open.
		assertEquals("Enter Qty not meet the Promo Qty", ShadowToast.getTextOfLatestToast());
		ListView conditions = (ListView) precondition.findViewById(R.id.listview);
		((EditText) conditions.getAdapter().getView(0, null, conditions).findViewById(R.id.colQty)).setText("2");
		precondition.findViewById(R.id.dBtOk).performClick();
		Dialog discount = ShadowDialog.getLatestDialog();
		ListView products = (ListView) discount.findViewById(R.id.listview);
		((EditText) products.getAdapter().getView(0, null, products).findViewById(R.id.colQty)).setText("4");
		discount.findViewById(R.id.dBtOk).performClick();
		click(grid, R.id.btnQtyOrdered);
		SfaOrderConfrim confirm = open(next(grid));
		click(confirm, R.id.btnFinish);
		// The single unsynced line is product 3 at 6.0, with its discount rounded to 1.8.
		assertEquals("3/6.0/1.8", q("select ProductId||'/'||QtyOrdered||'/'||round(Discount1,2) from ordersdetails where IsSync=0"));
		click(visit, R.id.btHistory);
		Today_Run_History_Order history = open(next(visit));
		AbsListView orders = (AbsListView) history.findViewById(R.id.grid);
		orders.performItemClick(orders.getAdapter().getView(0, null, orders), 0, 0);
		click(history, R.id.btViewDelete);
		// Reopens the order from history through the start screen to the grid, then saves it again
		// without changes.
		finish(open(next(open(next(history)))));
		// After this second save the whole 6.0 is on QtyOrderedS and 0.0 on QtyOrderedO.
		assertEquals("6.0/0.0", q("select QtyOrderedS||'/'||QtyOrderedO from ordersdetails where IsSync=0"));
	}

	@Test
	public void presellOrPromoOpensItsDiscountOnceAPreconditionHasAQty() {
		servePromo("D", "promosdiscounts", "\"ProductId\":3,\"Discount\":5,\"DiscountAppliedTo\":1");
		// Changes the header just served to OR logic, before the visit syncs it.
		server.table("promos").get(server.table("promos").size() - 1).getAsJsonObject().addProperty("ResultsLogic", "OR");
		// the precondition also takes the brand's other water, so it lists two rows
		server.table("promospreconditions").get(server.table("promospreconditions").size() - 1).getAsJsonObject().addProperty("ProductBrandId", 2);
		SfaOrderBlank grid = blankPresell(sfaVisit(4));
		setQty(grid, "P003", "4");
		row(grid, "P003").findViewById(R.id.ivDiscount).performClick();
		Dialog promos = ShadowDialog.getLatestDialog();
		ListView list = (ListView) promos.findViewById(R.id.grid);
		int i = "13100".equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.colId)).getText().toString()) ? 0 : 1;
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		promos.findViewById(R.id.dBtOk).performClick();
		Dialog precondition = ShadowDialog.getLatestDialog();
		ListView conditions = (ListView) precondition.findViewById(R.id.listview);
		View first = conditions.getAdapter().getView(0, null, conditions);
		((EditText) first.findViewById(R.id.colQty)).setText("2");
		// scrolled: the row's view now shows the second product, which has no qty
		assertEquals("0.0", ((EditText) conditions.getAdapter().getView(1, first, conditions).findViewById(R.id.colQty)).getText().toString());
		// A fresh view of row 0 shows the 2 typed earlier as 2.0, so the value was kept in the
		// adapter's data and not only in the recycled view.
		EditText qty = (EditText) conditions.getAdapter().getView(0, null, conditions).findViewById(R.id.colQty);
		assertEquals("2.0", qty.getText().toString());
		// Clearing the quantity makes the precondition fail again.
		qty.setText("");
		precondition.findViewById(R.id.dBtOk).performClick();
		assertEquals("Enter Qty not meet the Promo Qty", ShadowToast.getTextOfLatestToast());
		qty.setText("2");
		precondition.findViewById(R.id.dBtOk).performClick();
		// With the precondition met, a different dialog, the discount one, is now open.
		assertNotSame(precondition, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void presellBonusPromoShowsAmongTheAppliedPromos() {
		// A bonus result of 1 free unit of product 3, with 0 in the line, category, brand and
		// group columns.
		servePromo("B", "promosbonus", "\"ProductId\":\"3\",\"QtyBonus\":1,\"ProductLineId\":\"0\",\"ProductCategoryId\":\"0\",\"ProductBrandId\":\"0\",\"ProductGroupId\":\"0\"");
		Today_Run_Start visit = sfaVisit(4);
		SfaOrderBlank grid = blankPresell(visit);
		setQty(grid, "P003", "4");
		row(grid, "P003").findViewById(R.id.ivFreeCharge).performClick();
		Dialog promos = ShadowDialog.getLatestDialog();
		AbsListView list = (AbsListView) promos.findViewById(R.id.grid);
		// Only the one bonus promo is offered for this row.
		assertEquals(1, list.getAdapter().getCount());
		((EditText) list.getAdapter().getView(0, null, list).findViewById(R.id.colValues)).setText("1");
		promos.findViewById(R.id.dBtOk).performClick();
		// Reopens the quantity dialog so that its free quantity shows the promos already applied.
		row(grid, "P003").findViewById(R.id.txtQtyTotal).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.txtQtyFree).performClick();
		AbsListView applied = (AbsListView) ShadowDialog.getLatestDialog().findViewById(R.id.grid);
		assertEquals(1, applied.getAdapter().getCount());
		// The applied list shows the bonus by its promo name.
		assertEquals("Water bonus", ((TextView) applied.getAdapter().getView(0, null, applied).findViewById(R.id.colAppliedPromo)).getText().toString());
	}

	/** Applies promo 1, the branch's water discount, to this many Water 1L. */
	private void applyWaterPromo(SfaOrderBlank grid, String qty) {
		row(grid, "P003").findViewById(R.id.ivDiscount).performClick();
		Dialog promos = ShadowDialog.getLatestDialog();
		ListView list = (ListView) promos.findViewById(R.id.grid);
		// Picks the first row, the branch's promo, since no customer promo is served in the tests
		// that call this.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		promos.findViewById(R.id.dBtOk).performClick();
		// Accepts the precondition dialog as shown, before the discount quantity is entered.
		ShadowDialog.getLatestDialog().findViewById(R.id.dBtOk).performClick();
		Dialog discount = ShadowDialog.getLatestDialog();
		ListView products = (ListView) discount.findViewById(R.id.listview);
		((EditText) products.getAdapter().getView(0, null, products).findViewById(R.id.colQty)).setText(qty);
		discount.findViewById(R.id.dBtOk).performClick();
	}

	@Test
	public void presellDiscountPromoTakesItsPercentOffOnce() {
		SfaOrderBlank grid = blankPresell(sfaVisit(3));
		setQty(grid, "P003", "1");
		applyWaterPromo(grid, "3");
		// Reads the grid's pre-discount total and discount after the promo has been applied to 3
		// units.
		assertEquals("$25.06/$2.40", text(grid, R.id.txtTotalPre) + "/" + text(grid, R.id.txtDiscount));
		finish(grid);
		// The saved order total equals the grid's total shown above, so the save does not take the
		// discount off a second time.
		assertEquals("25.06", q("select round(TotalAmount,2) from orders where IsSync=0"));
	}

	@Test
	public void presellClearedDiscountPromoLeavesTheTotalsAndTheOrder() {
		SfaOrderBlank grid = blankPresell(sfaVisit(3));
		setQty(grid, "P002", "1");
		applyWaterPromo(grid, "3");
		row(grid, "P003").findViewById(R.id.ivDiscount).performClick();
		// Clears the applied promo from the discount dialog; answer(true) confirms the clearing.
		ShadowDialog.getLatestDialog().findViewById(R.id.dBtClear).performClick();
		answer(true);
		// Only the single P002 remains in the totals and the count, so the promo's units are gone.
		assertEquals("$9.50/1", text(grid, R.id.txtTotalAmount) + "/" + text(grid, R.id.txtQty));
		setQty(grid, "P001", "2");
		finish(grid);
		// The saved order carries no promo rows at order level or at line level.
		assertEquals("0/0", q("select count(*) from orderspromos") + "/" + q("select count(*) from ordersdetailspromos"));
	}
}
