/*
 * Builds a settlement report from one saved settlement and hands it to the print activity.
 * printTicket loads the settlement by its header id and fills a 9×4 table with a translated label,
 * the actual amount, the amount and the balance for each payment type plus a total row. It then
 * reads the "Header" configuration rows as heading lines and builds six detail lines: branch,
 * route, approver, the current date and time, and the settlement date. Everything is passed as
 * extras to PrintSettlementActivity, which is started for a result, so the context passed in must
 * be an Activity.
 */
package com.pellerex.dsd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.objects.objSettlementsdetails;
import com.integra.integraprint.PrintSettlementActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Sod_Money_New_Print {

	/**
	 * Overwritten on every printTicket call and used only for the translations of the row labels.
	 */
	Context current_context;

	public void printTicket(long headerId,Context context) {
		
		current_context=context;
		final DatabaseHelper dbHelper = new DatabaseHelper(context);
		final CommonFunction cm = new CommonFunction();
		objSettlementsdetails ob = dbHelper.settlements_getSettlementDetails(headerId);
		
		
		// Rows are in a fixed order with row 8 as the total. Column 0 is the label, 1 the actual
		// amount, 2 the amount and 3 the balance; the print activity receives the table under
		// "REPORTROWS".
		String[][] ListAd = new String[9][4];
		
		ListAd[0][0] = cm.GetTranslation(current_context,"Cash");
		ListAd[1][0] = cm.GetTranslation(current_context,"Cheque");
		ListAd[2][0] = cm.GetTranslation(current_context,"Expenses");
		ListAd[3][0] = cm.GetTranslation(current_context,"Transfer");
		ListAd[4][0] = cm.GetTranslation(current_context,"Deposit");
		ListAd[5][0] = cm.GetTranslation(current_context,"Credit");
		ListAd[6][0] = cm.GetTranslation(current_context,"CreditCard");
		ListAd[7][0] = cm.GetTranslation(current_context,"CreditReturn");
		ListAd[8][0] = cm.GetTranslation(current_context,"Total");
		
		// Amounts are passed as their String.valueOf text, with no currency formatting applied
		// here.
		ListAd[0][1] = String.valueOf(ob.CashActualAmount);
		ListAd[1][1] = String.valueOf(ob.ChequesActualAmount);
		ListAd[2][1] = String.valueOf(ob.ExpensesActualAmount);
		ListAd[3][1] = String.valueOf(ob.TransfersActualAmount);
		ListAd[4][1] = String.valueOf(ob.BankingActualAmount);
		ListAd[5][1] = String.valueOf(ob.CreditActualAmount);
		ListAd[6][1] = String.valueOf(ob.CreditCardActualAmount);
		ListAd[7][1] = String.valueOf(ob.CreditReturnActualAmount);
		ListAd[8][1] = String.valueOf(ob.TotalActualAmount);
		
		ListAd[0][2] = String.valueOf(ob.CashAmount);
		ListAd[1][2] = String.valueOf(ob.ChequesAmount);
		ListAd[2][2] = String.valueOf(ob.ExpensesAmount);
		ListAd[3][2] = String.valueOf(ob.TransfersAmount);
		ListAd[4][2] = String.valueOf(ob.BankingAmount);
		ListAd[5][2] = String.valueOf(ob.CreditAmount);
		ListAd[6][2] = String.valueOf(ob.CreditCardAmount);
		ListAd[7][2] = String.valueOf(ob.CreditReturnAmount);
		ListAd[8][2] = String.valueOf(ob.TotalAmount);
		
		ListAd[0][3] = String.valueOf(ob.CashBalanceAmount);
		ListAd[1][3] = String.valueOf(ob.ChequesBalanceAmount);
		ListAd[2][3] = String.valueOf(ob.ExpensesBalanceAmount);
		ListAd[3][3] = String.valueOf(ob.TransfersBalanceAmount);
		ListAd[4][3] = String.valueOf(ob.BankingBalanceAmount);
		ListAd[5][3] = String.valueOf(ob.CreditBalanceAmount);
		ListAd[6][3] = String.valueOf(ob.CreditCardBalanceAmount);
		ListAd[7][3] = String.valueOf(ob.CreditReturnBalanceAmount);
		ListAd[8][3] = String.valueOf(ob.TotalBalanceAmount);
		
		// Column index 1 of each configuration row becomes one heading line. If the cursor is
		// null, lstHeader stays null and the "HEADER" extra carries null.
		Cursor cursor = dbHelper.calls_Configuration("Header");
		String[] lstHeader = null;
		if (cursor != null) {

			// The array is sized from getCount, so each row moved to by moveToNext fills exactly
			// one slot.
			lstHeader = new String[cursor.getCount()];

			int iIndex = 0;
			while (cursor.moveToNext()) {

				lstHeader[iIndex] = cursor.getString(1);
				iIndex++;
			}
			cursor.close();
		}

		String UserPrintText[]=new String[6];

		// Date and time come from the same Calendar instant, so the two printed lines always
		// agree; both use the device's default time zone.
		Calendar c = Calendar.getInstance();
		SimpleDateFormat dfD = new SimpleDateFormat("dd-MM-yyyy");
		SimpleDateFormat dfT = new SimpleDateFormat("HH:mm:ss");
		String Date= dfD.format(c.getTime());
		String Time= dfT.format(c.getTime());

		// The "Branches" setting must hold integer text; otherwise parseInt throws and no print is
		// started.
		int BranchId = Integer.parseInt(dbHelper.Settings_GetValue("Branches"));
		UserPrintText[0] = cm.GetTranslation(context,"Branch") +": "+dbHelper.branches_getNameById(BranchId);
		UserPrintText[1] = cm.GetTranslation(context,"Route") +": "+dbHelper.routes_GetLoginRouteType();

		UserPrintText[2] = cm.GetTranslation(context,"Approved by")+ ": "+dbHelper.settlements_GetAcceptedRepName(headerId);
		UserPrintText[3] = cm.GetTranslation(context,"Print Date")+ ": "+Date;
		UserPrintText[4] = cm.GetTranslation(context,"Print Time")+ ": "+ Time;
		UserPrintText[5] = cm.GetTranslation(context,"Date")+ ": "+ dbHelper.settlements_GetDate(headerId);


		Intent intent = null;
		intent = new Intent(context, PrintSettlementActivity.class);

		Bundle mBundle = new Bundle();

		// A String[][] is Serializable, which is why the table goes into a Bundle rather than a
		// plain array extra.
		mBundle.putSerializable("REPORTROWS", ListAd);
		intent.putExtras(mBundle);
		intent.putExtra("REPORTDETAILS", UserPrintText);
		intent.putExtra("HEADER", lstHeader);
		// The settlement id travels as a long extra, so the print activity can refer back to the
		// same settlement.
		intent.putExtra("SETTLEMENT_ID", headerId);

		((Activity) context).startActivityForResult(intent, 0);
	}

    
}
