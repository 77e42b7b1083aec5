/*
 * Exercises the full sync between the app's database and the stub server, and the database
 * triggers that must still fire after the sync truncates and reloads the tables. Tests seed rows
 * straight into SQLite through order and line, or drive the visit screens. They then press Sync,
 * wait for the Synchronous screen to hand back its result, and compare the local tables with the
 * server's. One test stops the server to reach the failure path; one checks the balance, total and
 * stock triggers with worked amounts.
 */
package com.pellerex.dsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The full sync against the stub server, and the database triggers after its truncate-and-reload. */
public class SyncTest extends AppTestBase {

	@Test
	public void anOrderTakenOnThePhoneGoesUpWithTheNextSyncAndStays() {
		Activity home = signIn(DSD_REP, 1);
		// a saved order: Home's sync button first drops headers with no saved lines
		String orderId = order(0);
		line(orderId, 1, 1);
		// UniqueId is not in the insert, so a non-empty value shows the database filled it in.
		String uniqueId = q("select UniqueId from orders where Id=?", orderId);
		assertTrue(uniqueId.length() > 0);
		click(home, R.id.btSync);
		Intent back = waitForNext(open(next(home)));
		assertStarts(Home.class, back);
		assertEquals("SyncSuccess", back.getStringExtra("Value"));
		// After the upload, the order's UniqueId must be among the server's orders.
		assertTrue(server.table("orders").toString().contains(uniqueId));
		// Exactly one row with that UniqueId means the reload after the upload did not duplicate
		// the phone's order.
		assertEquals("1", q("select count(*) from orders where UniqueId=?", uniqueId));
	}

	@Test
	public void whatTheRepDidAtAVisitIsStillThereAfterTheSync() {
		Activity home = signIn(DSD_REP, 1);
		db.Settings_UpdateValue("IsSOD", "0");
		home = open(new Intent(app, Home.class));
		click(home, R.id.btRun);
		Today_Run_Start visit = visit(home, 1);
		click(visit, R.id.btContact);
		click(open(next(visit)), R.id.btAdd);
		Dialog contact = ShadowDialog.getLatestDialog();
		((EditText) contact.findViewById(R.id.txtName)).setText("Owner 20");
		contact.findViewById(R.id.btSave).performClick();
		click(visit, R.id.btAssets);
		Activity assets = open(next(visit));
		click(assets, R.id.btAdd);
		Activity asset = open(next(assets));
		((Spinner) asset.findViewById(R.id.lstType)).setSelection(1);
		((Spinner) asset.findViewById(R.id.lstStaus)).setSelection(1);
		// Idling lets the spinners' selection listeners run before the text fields are filled.
		shadowOf(Looper.getMainLooper()).idle();
		type(asset, R.id.txtSerialNumber, "SN-20");
		type(asset, R.id.txtRegistry, "R-20");
		type(asset, R.id.txtBarCode, "992020");
		click(asset, R.id.btPut);
		click(visit, R.id.btCollection);
		Activity invoices = open(next(visit));
		AbsListView grid = (AbsListView) invoices.findViewById(R.id.grid);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		click(invoices, R.id.btPayment);
		Activity collect = open(next(invoices));
		click(collect, R.id.btPay);
		answer(true);
		// Two partial cash payments are made on the same unpaid order, 30 then 20, each confirmed.
		for (String cash : new String[] { "30.00", "20.00" }) {
			click(visit, R.id.btNewPayment);
			Activity unpaid = open(next(visit));
			grid = (AbsListView) unpaid.findViewById(R.id.grid);
			grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
			click(unpaid, R.id.btMakePayment);
			Activity pay = open(next(unpaid));
			type(pay, R.id.txtCash, cash);
			click(pay, R.id.btSave);
			answer(true);
		}
		// a reason the asset was not scanned, as Assets_NoScanning_Reason saves it
		db.getWritableDatabase().execSQL("insert into noscanningreasonassets (CustomerId,RouteId,RepId,CallId,OptionId,Description,UniqueId,AssetUniqueId,CreatedBy,CreatedDate,IsSync)"
				+ " values (101,1,11,1,1,'label torn','NSA-20','AST-1',11,'2026-12-15 10:00:00',0)");
		click(home, R.id.btSync);
		assertEquals("SyncSuccess", waitForNext(open(next(home))).getStringExtra("Value"));
		assertEquals("AST-1", q("select AssetUniqueId from noscanningreasonassets where UniqueId='NSA-20'"));
		// count(date(CreatedDate)) skips rows whose CreatedDate is not a valid date, so 2 means
		// both payments kept a readable date through the reload.
		assertEquals("2", q("select count(date(CreatedDate)) from payments where OrderId=14001"));
		assertEquals("1", q("select count(*) from contacts where CustomerId=101 and Name='Owner 20'"));
		assertEquals("1", q("select count(*) from assethistory h join assets a on h.AssetUniqueId=a.UniqueId where a.Barcode='992020'"));
		assertEquals(116, Double.parseDouble(q("select Payment from invoices where Id=14001")), 0);
		// The order's payment is the sum of the two cash payments above: 30 + 20 = 50.
		assertEquals(50, Double.parseDouble(q("select Payment from orders where Id=14001")), 0);
		assertTrue(server.table("contacts").toString().contains("Owner 20"));
		assertTrue(server.table("assets").toString().contains("992020"));
	}

	/** An order of the DSD route's customer 101 as the phone keeps it; returns its id. */
	private String order(int isDelivered) {
		// The parameter goes into IsDelivered; the header is inserted without lines, which the
		// caller adds with line.
		db.getWritableDatabase().execSQL("insert into orders (CustomerId,RouteId,RepId,CallId,PriceListId,ContactId,AddressId,OrderDate,IsMobileSync,IsSync,IsDelivered,CreatedBy,CreatedDate,ModifiedBy,ModifiedDate)"
				+ " values (101,1,11,0,1,0,0,'2026-12-15 10:00:00',0,0,?,11,'2026-12-15 10:00:00',11,'2026-12-15 10:00:00')", new Object[] { isDelivered });
		// Reads back the highest Id, taken as the row just inserted.
		return q("select max(Id) from orders");
	}

	/** A line of product 1 on an order. */
	private void line(String orderId, int qty, int isSave) {
		// QtyOrdered and QtyDelivered both take qty, and isSave goes into IsSave; price and amount
		// columns start at 0.
		db.getWritableDatabase().execSQL("insert into ordersdetails (OrderId,ProductId,QtyOrderedS,QtyOrderedO,QtyOrdered,QtyDelivered,Price,SubTotalAmount,Discount1,Discount2,Discount3,taxes1,taxes2,taxes3,"
				+ "TotalDiscount,TotalTaxes,TotalAmount,SubTotalAmountGross,IsSave,IsSync,CreatedBy,CreatedDate,ModifiedBy,ModifiedDate) values (?,1,0,0,?,?,0,0,0,0,0,0,0,0,0,0,0,0,?,0,11,'d',11,'d')",
				new Object[] { orderId, qty, qty, isSave });
	}

	@Test
	public void theSyncScreenSaysItFailedWhenTheServerIsDown() {
		Activity home = signIn(DSD_REP, 1);
		// With the server stopped, the sync cannot connect and the screen must end in its failed
		// state.
		server.stop();
		click(home, R.id.btSync);
		Synchronous sync = open(next(home));
		View close = sync.findViewById(R.id.btSyncClose);
		// Waits at most 500 rounds of 20 ms, about ten seconds. It idles the main looper between
		// sleeps so that the sync's work off that thread can post its result and show the Close
		// button.
		for (int i = 0; i < 500 && close.getVisibility() != View.VISIBLE; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
		}
		assertEquals(View.VISIBLE, close.getVisibility());
		assertTrue(text(sync, R.id.tvSyncStatus).contains("Sync Failed"));
	}

	@Test
	public void triggersKeepBalanceTotalsAndStockAfterTheSyncReload() {
		signIn(DSD_REP, 1);
		// a payment of 100 with 30 on credit and 10 of credit return lowers the balance by 60
		db.payments_InsertRow(101, 1, 11, 100, 60, 0, 30, 0, 0, 0, 10, 0, "", 11, "2026-12-15 10:00:00", 11, "2026-12-15 10:00:00");
		// Customer 101 starts at a balance of 0, so the drop of 60 reads back as -60.
		assertEquals(-60.0, Double.parseDouble(q("select AccountBalance from customers where Id=101")), 1e-9);
		// a delivered order line of 5 at 10 plus 16% tax, edited to 3: line, order and route stock follow
		String orderId = order(1);
		// IsSave is 0 here, and QtyDelivered starts at 5.
		line(orderId, 5, 0);
		SQLiteDatabase w = db.getWritableDatabase();
		// The route's stock is read before the edit, so the check needs no fixed starting figure.
		double stock = Double.parseDouble(q("select Inventory from routeinventory where ProductId=1 and Type='A'"));
		w.execSQL("update ordersdetails set QtyDelivered=3, ModifiedBy=11, ModifiedDate='d2' where OrderId=?", new Object[] { orderId });
		// Three delivered at 10 is 30, and 16% tax adds 4.8, giving 34.8 on the order header.
		assertEquals(34.8, Double.parseDouble(q("select TotalAmount from orders where Id=?", orderId)), 1e-9);
		// The 2 units no longer delivered (5 − 3) go back to the route's stock.
		assertEquals(stock + 2, Double.parseDouble(q("select Inventory from routeinventory where ProductId=1 and Type='A'")), 1e-9);
	}
}
