package com.pellerex.dsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellerex.commonfunction.Utilities;

import org.junit.Test;

/** Orders, credits and deliveries, each from the visit that starts them. */
public class OrderJobsTest extends AppTestBase {

	/** The DSD rep's day started, a visit to a customer started from today's agenda: the visit menu. */
	private Today_Run_Start visit(int callId) {
		Activity home = signIn(DSD_REP, 1);
		db.Settings_UpdateValue("IsSOD", "0");
		home = open(new Intent(app, Home.class));
		click(home, R.id.btRun);
		FragmentActivity agenda = open(next(home));
		Fragment calls = agenda.getSupportFragmentManager().getFragments().get(0);
		ListView list = (ListView) calls.getView().findViewById(R.id.list);
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(R.id.list_call_id)).getText().toString().equals("" + callId))
				list.performItemClick(row, i, i);
		}
		calls.getView().findViewById(R.id.btStartCall).performClick();
		return open(waitForNext(agenda));
	}

	/** Picks a product by its SKU in the order screen's product box and adds a quantity. */
	private void add(Activity order, String sku, String qty) {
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

	@Test
	public void vanSaleOrder() {
		Today_Run_Start visit = visit(1);
		click(visit, R.id.btNewOrde);
		Today_Run_New_Order order = open(next(visit));
		add(order, "P001", "101");
		assertEquals(tr("Qty is higher than Inventory"), lastMessage());
		add(order, "P001", "3");
		add(order, "P002", "2");
		assertEquals("30,19", q("select SubTotalAmount from ordersdetails order by ProductId"));
		assertEquals("56.84/7.84/5.0/97,98", q("select round(TotalAmount,2)||'/'||round(TotalTax,2)||'/'||TotalQty from orders") + "/" + q("select Inventory from routeinventory where ProductId in (1,2) order by ProductId"));
		click(order, R.id.btNext);
		Today_Run_New_Order_Credit credit = open(next(order));
		((Spinner) credit.findViewById(R.id.lstCatalogue)).setSelection(1);
		add(credit, "P003", "1");
		assertEquals("3/1.0/6.96/1", q("select ProductId||'/'||QtyDelivered||'/'||round(TotalAmount,2)||'/'||ReturnReasonCodeId from CreditDetails"));
		assertEquals("6.96", q("select round(TotalAmount,2) from Credits"));
		click(credit, R.id.btNext);
		Today_Run_New_Order_Payment pay = open(next(credit));
		assertEquals(Utilities.converterIntoCurrencyFormat(49.88), text(pay, R.id.txtDue));
		click(pay, R.id.btSave);
		answer(true);
		assertStarts(Today_Run_Start.class, next(pay));
		assertEquals("49.88", q("select round(CashAmount,2) from payments"));
		assertEquals("1,1", q("select IsSave from ordersdetails"));
		assertEquals("97,98", q("select Inventory from routeinventory where ProductId in (1,2) and Type='A' order by ProductId"));
	}
}
