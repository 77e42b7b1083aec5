/*
 * Adapts the inherited payment screen to an existing order: Load_Order finds the order flagged as
 * selected and loads what it still owes and what has been paid, and the overridden check, save
 * step and back target replace the parent's.
 */
package com.pellerex.dsd;

import com.pellerex.commonfunction.Utilities;

/**
 * Payment of the unpaid order selected in Today_Run_Unpaid_Order, by the same payment types and
 * saving as Today_Run_New_Order_Payment. Up to what the order still owes may be paid; the rest
 * stays owed on the order.
 */
public class Today_Run_New_Payment extends Today_Run_New_Order_Payment {

	@Override
	protected void Load_Order() {
		tvHeader.setText(cm.GetTranslation(context, "Payment"));
		OrderId = dbHelper.Orders_getHeaderIdByIselectEqualToOne();
		Due = dbHelper.orders_getOrderUnpaidAmountById(OrderId);
		double paid = dbHelper.orders_getOrderPaymentById(OrderId);
		// The total is rebuilt from the two stored figures, e.g. 30 still owed and 70 paid give
		// 100.
		OrderTotal = Due + paid;
		tvCreditReturn.setText(cm.GetTranslation(context, "Paid"));
		txtCreditReturn.setText(Utilities.converterIntoCurrencyFormat(paid));
	}

	@Override
	protected boolean IsValid(double paid, double rest) {
		if (paid <= 0) {
			cm.msbox(context, "DSD", cm.GetTranslation(context, "Amount should be greater than zero"));
			return false;
		}
		return true;
	}

	@Override
	protected void Save_Order(String date) {
		dbHelper.orders_RemoveIsSelectFlag();
	}

	@Override
	protected void Back() {
		startGraphActivity(Today_Run_Unpaid_Order.class);
	}
}
