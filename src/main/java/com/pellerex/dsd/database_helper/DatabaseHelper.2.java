package com.pellerex.dsd.database_helper;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * This is the SQLite helper for the app's local tables. The triggers make derived totals,
 * balances, stock and linking ids follow row changes inside SQLite. Balances and route money are
 * adjusted by differences, so changing them again from code counts the same change twice.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	
	// Creates the database triggers that keep account balances, route money, order and credit totals,
	// and unique ids in step with the rows they watch.
	public void Tiggers(){

		//Triggers
		SQLiteDatabase db = this.getWritableDatabase();
		// Each CREATE TRIGGER here has no IF NOT EXISTS, and the statements are not wrapped in a
		// transaction. Running this method again on the same database throws at the first trigger
		// that already exists, and the triggers created before the failure stay in place. This
		// trigger takes the payment's net amount (TotalAmount - CreditAmount - CreditReturnAmount)
		// off the customer's AccountBalance. Example: a total of 100 with 30 credit and 10 credit
		// return lowers the balance by 60. Rows inserted with IsSync = 1 leave the balance as it
		// is.
		db.execSQL(" CREATE TRIGGER updateCustomerAccountBalance_InsertPayment AFTER INSERT ON payments for each row WHEN new.IsSync=0 OR new.IsSync IS NULL BEGIN"+
						"\tUPDATE customers "+
						"SET AccountBalance = AccountBalance-(new.TotalAmount-new.CreditAmount-new.CreditReturnAmount) "+
						"where id=new.CustomerId; "+
						"END;");
		// This fires on every payment update, with no IsSync condition. That includes the UPDATEs
		// the payments insert triggers run to fill UniqueId, SubUniqueId and OrderId; those leave
		// the amounts alone, so the difference added is 0. The whole difference goes to
		// new.CustomerId. Example: a net amount changed from 60 to 80 lowers AccountBalance by a
		// further 20.
		db.execSQL(" CREATE TRIGGER updateCustomerAccountBalance_UpdatePayment AFTER UPDATE ON payments BEGIN"+
						"\tUPDATE customers "+
						"SET AccountBalance = AccountBalance+((old.TotalAmount-old.CreditAmount-old.CreditReturnAmount)-(new.TotalAmount-new.CreditAmount-new.CreditReturnAmount)) "+
						"where id=new.CustomerId; "+
						"END;");
		// Adds the deleted payment's net amount back to the customer. There is no IsSync condition
		// here.
		db.execSQL(" CREATE TRIGGER updateCustomerAccountBalance_DeletePayment AFTER DELETE ON  payments BEGIN"+
			            "\tUPDATE customers "+
						"SET AccountBalance = AccountBalance+(old.TotalAmount-old.CreditAmount-old.CreditReturnAmount) "+
						"where id=old.CustomerId; "+
						"END;");
		// Each tender amount of the deleted payment is subtracted from the routemoney row for that
		// route and rep (UserId = RepId). TotalAmount is then recomputed from the seven columns,
		// which overwrites the subtraction done just before. Orders.Payment is summed again from
		// the remaining payments and leaves out CreditAmount. IFNULL gives 0 when no payments
		// remain, since sums over no rows are NULL.
		db.execSQL(" CREATE TRIGGER updateRouteMoney_DeletePayment AFTER DELETE ON payments BEGIN "+
				"\tUPDATE routemoney "+
						"SET CashAmount=CashAmount-old.CashAmount, "+
						"ChequesAmount=ChequesAmount-old.ChequesAmount, "+
						"TransfersAmount=TransfersAmount-old.TransfersAmount, "+
						"BankingAmount=BankingAmount-old.BankingAmount, "+
						"CreditReturnAmount=CreditReturnAmount-old.CreditReturnAmount, "+
						"CreditAmount=CreditAmount-old.CreditAmount, "+
						"CreditCardAmount=CreditCardAmount-old.CreditCardAmount, "+
						"TotalAmount=TotalAmount-old.TotalAmount, "+ 
						"ModifiedDate=datetime('now') "+
						"WHERE RouteId=old.RouteId AND UserId=old.RepId ; "+
						"update routemoney set TotalAmount =CashAmount+ChequesAmount+CreditCardAmount+TransfersAmount+BankingAmount+CreditReturnAmount+creditAmount WHERE RouteId = old.RouteId AND UserId = old.RepId; "+
						"UPDATE Orders "+ 
						"SET Payment = (Select IFNULL((sum(CashAmount)+sum(ChequesAmount)+sum(CreditCardAmount)+sum(TransfersAmount)+sum(BankingAmount)+sum(CreditReturnAmount)),0) from payments where OrderId= old.OrderId), "+		
						"ModifiedDate = datetime('now') "+
						"WHERE Id = old.OrderId; "+
						"END;");
		// Each column moves by old minus new. Example: CashAmount edited from 50 to 30 lowers the
		// routemoney cash by 20. Only the routemoney row for the new RouteId and RepId is
		// adjusted. ModifiedBy and ModifiedDate are copied from the payment, so they change even
		// when no amount does.
		db.execSQL(" CREATE TRIGGER updateRouteMoney_UpdatePayment AFTER UPDATE ON payments BEGIN "+
				"\tUPDATE routemoney "+
						"SET CashAmount=CashAmount-(old.CashAmount-new.CashAmount), "+
						"ChequesAmount=ChequesAmount-(old.ChequesAmount-new.ChequesAmount), "+
						"TransfersAmount=TransfersAmount-(old.TransfersAmount-new.TransfersAmount), "+
						"BankingAmount=BankingAmount-(old.BankingAmount-new.BankingAmount), "+
						"CreditReturnAmount=CreditReturnAmount-(old.CreditReturnAmount-new.CreditReturnAmount), "+
						"CreditAmount=CreditAmount-(old.CreditAmount-new.CreditAmount), "+
						"CreditCardAmount=CreditCardAmount-(old.CreditCardAmount-new.CreditCardAmount), "+
						"TotalAmount=TotalAmount-(old.TotalAmount-new.TotalAmount), "+ 
						"ModifiedBy=new.ModifiedBy, ModifiedDate=new.ModifiedDate "+
						"WHERE RouteId=new.RouteId AND UserId=new.RepId ; "+
						"update routemoney set TotalAmount =CashAmount+ChequesAmount+CreditCardAmount+TransfersAmount+BankingAmount+CreditReturnAmount+creditAmount WHERE RouteId = new.RouteId AND UserId = new.RepId; "+
						"UPDATE Orders "+
						"SET Payment = (Select IFNULL((sum(CashAmount)+sum(ChequesAmount)+sum(CreditCardAmount)+sum(TransfersAmount)+sum(BankingAmount)+sum(CreditReturnAmount)),0) from payments where OrderId= New.OrderId), "+		
						"ModifiedDate = datetime('now') "+
						"WHERE Id = New.OrderId; "+
						"END;");
		// On insert this recomputes Orders.Payment only. The new payment is always among the rows
		// summed.
		db.execSQL(" CREATE TRIGGER updateroutemoney_InsertPayment AFTER INSERT ON payments for each row "+
				      " WHEN new.IsSync=0 OR new.IsSync IS NULL "+
						"BEGIN "+
						"UPDATE Orders SET "+
						"Payment = (Select sum(CashAmount)+sum(ChequesAmount)+sum(CreditCardAmount)+sum(TransfersAmount)+sum(BankingAmount)+sum(CreditReturnAmount) from payments where OrderId= New.OrderId), "+		
						"ModifiedDate = datetime('now') "+
						"WHERE Id = New.OrderId; "+
						"END;");
	    // This fires only for a locally created line (IsSync 0 or NULL) whose order is delivered.
	    // If the order row is missing, the WHEN subquery is NULL and nothing runs. The line is
	    // repriced from the customer's price list, replacing any Price stored with the row.
	    // Without a matching price-list entry every computed field becomes 0. Example: price 12.5,
	    // quantity 4, tax1 16, and tax2 and tax3 at 0 give SubTotalAmount 50, taxes1 8, TotalTaxes
	    // 8 and TotalAmount 58. The line must be priced before the order sum, which reads the
	    // TotalAmount just written. Line and order totals change only when IsSfa = 0, but the
	    // route's Type 'A' inventory drops by QtyDelivered either way.
	    db.execSQL("CREATE TRIGGER updateTable_InsertOrdersDetails AFTER INSERT ON ordersdetails for each row "+
                         " WHEN (select IsDelivered from orders where Id=new.orderId) = 1 AND (new.IsSync=0 OR new.IsSync IS NULL) "+
				"BEGIN "+
						"UPDATE ordersdetails "+ 
						"SET "+
						" Price = COALESCE((SELECT PLD.price "+
						"FROM	ordersdetails AS OD, customers AS C "+
						"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
						"INNER JOIN orders AS O ON O.CustomerId = C.id AND OD.OrderId = O.id "+
						"WHERE OD.id = New.Id),0), "+
						" SubTotalAmount  = COALESCE((SELECT PLD.price*new.QtyDelivered "+
						"FROM	ordersdetails AS OD, customers AS C "+
						"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
						"INNER JOIN orders AS O ON O.CustomerId = C.id AND OD.OrderId = O.id "+
						"WHERE OD.id = New.Id),0), "+
						" taxes1   = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax1/100 "+
						"FROM	ordersdetails AS OD, customers AS C "+
						"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
						"INNER JOIN orders AS O ON O.CustomerId = C.id AND OD.OrderId = O.id "+
						"WHERE OD.id = New.Id),0), "+
						" taxes2   = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax2/100 "+
						"FROM	ordersdetails AS OD, customers AS C "+
						"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
						"INNER JOIN orders AS O ON O.CustomerId = C.id AND OD.OrderId = O.id "+
						"WHERE OD.id = New.Id),0), "+
						" taxes3   = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax3/100 "+
						"FROM	ordersdetails AS OD, customers AS C "+
						"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
						"INNER JOIN orders AS O ON O.CustomerId = C.id AND OD.OrderId = O.id "+
						"WHERE OD.id = New.Id),0), "+
						" TotalTaxes    = COALESCE((SELECT (new.QtyDelivered*PLD.price*PLD.tax1/100)+(new.QtyDelivered*PLD.price*PLD.tax2/100)+(new.QtyDelivered*PLD.price*PLD.tax3/100) "+
						"FROM	ordersdetails AS OD, customers AS C "+
						"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
						"INNER JOIN orders AS O ON O.CustomerId = C.id AND OD.OrderId = O.id "+
						"WHERE OD.id = New.Id),0), "+
						" TotalAmount = COALESCE((SELECT (PLD.price*new.QtyDelivered)+((new.QtyDelivered*PLD.price*PLD.tax1/100)+(new.QtyDelivered*PLD.price*PLD.tax2/100)+(new.QtyDelivered*PLD.price*PLD.tax3/100)) "+
						"FROM	ordersdetails AS OD, customers AS C "+
						"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
						"INNER JOIN orders AS O ON O.CustomerId = C.id AND OD.OrderId = O.id "+
						"WHERE OD.id = New.Id),0) "+
						"where Id=New.Id and New.IsSfa=0; "+
						"Update orders Set TotalAmount = COALESCE((select sum(TotalAmount) from ordersdetails where OrderId = new.OrderId GROUP BY orderId),0), "+ 
						" TotalTax = COALESCE((select sum(TotalTaxes) from ordersdetails where OrderId = new.OrderId GROUP BY orderId),0)," +
						" TotalQty = COALESCE((select sum(QtyDelivered) from ordersdetails where OrderId = new.OrderId GROUP BY orderId),0)," +
						" ModifiedBy=new.ModifiedBy, ModifiedDate=new.ModifiedDate "+
						"where Id=New.OrderId and New.IsSfa=0; "+
						"UPDATE routeinventory SET Inventory=Inventory-new.QtyDelivered, ModifiedBy=new.ModifiedBy, ModifiedDate=new.ModifiedDate "+
						"where  ProductId=new.ProductId AND RouteId=(select RouteId from orders where Id=new.orderId) AND UserId=(select RepId from orders where Id=new.orderId) AND Type='A'; "+
					 "END;");
		// Same pricing and totals as for a delivered order, but route inventory is left untouched
		// until delivery.
		db.execSQL("CREATE TRIGGER updateTable_InsertOrdersDetailsIsDeliveredIsZero AFTER INSERT ON ordersdetails for each row "+
                " WHEN (select IsDelivered from orders where Id=new.orderId) = 0 AND (new.IsSync=0 OR new.IsSync IS NULL) "+
		            "BEGIN "+
				"UPDATE ordersdetails "+ 
				"SET "+
				" Price = COALESCE((SELECT PLD.price "+
				"FROM	ordersdetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN orders AS O ON O.CustomerId = C.id AND OD.OrderId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				" SubTotalAmount  = COALESCE((SELECT PLD.price*new.QtyDelivered "+
				"FROM	ordersdetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN orders AS O ON O.CustomerId = C.id AND OD.OrderId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				" taxes1   = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax1/100 "+
				"FROM	ordersdetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN orders AS O ON O.CustomerId = C.id AND OD.OrderId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				" taxes2   = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax2/100 "+
				"FROM	ordersdetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN orders AS O ON O.CustomerId = C.id AND OD.OrderId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				"taxes3   = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax3/100 "+
				"FROM	ordersdetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN orders AS O ON O.CustomerId = C.id AND OD.OrderId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				"TotalTaxes    = COALESCE((SELECT (new.QtyDelivered*PLD.price*PLD.tax1/100)+(new.QtyDelivered*PLD.price*PLD.tax2/100)+(new.QtyDelivered*PLD.price*PLD.tax3/100) "+
				"FROM	ordersdetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN orders AS O ON O.CustomerId = C.id AND OD.OrderId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				" TotalAmount = COALESCE((SELECT (PLD.price*new.QtyDelivered)+((new.QtyDelivered*PLD.price*PLD.tax1/100)+(new.QtyDelivered*PLD.price*PLD.tax2/100)+(new.QtyDelivered*PLD.price*PLD.tax3/100)) "+
				"FROM	ordersdetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN orders AS O ON O.CustomerId = C.id AND OD.OrderId = O.id "+
				"WHERE OD.id = New.Id),0) "+
				"where Id=New.Id and New.IsSfa=0; "+
				"Update orders Set TotalAmount = COALESCE((select sum(TotalAmount) from ordersdetails where OrderId = new.OrderId GROUP BY orderId),0), "+ 
				" TotalTax = COALESCE((select sum(TotalTaxes) from ordersdetails where OrderId = new.OrderId GROUP BY orderId),0)," +
				" TotalQty = COALESCE((select sum(QtyDelivered) from ordersdetails where OrderId = new.OrderId GROUP BY orderId),0)," +
				" ModifiedBy=new.ModifiedBy, ModifiedDate=new.ModifiedDate "+
				"where Id=New.OrderId and New.IsSfa=0; "+
			 "END;");
	    // Order totals are rebuilt from the remaining lines and become 0 when none are left. The
	    // deleted line's quantity goes back into the route's Type 'A' stock. There is no IsSync or
	    // IsSfa condition here.
	    db.execSQL("CREATE TRIGGER updateTable_DeleteOrdersDetails AFTER DELETE ON  ordersdetails "+
                " WHEN (select IsDelivered from orders where Id=old.orderId) = 1 "+
				"BEGIN "+
				"Update orders Set TotalAmount = COALESCE((select sum(TotalAmount) from ordersdetails where OrderId = old.OrderId GROUP BY orderId),0), "+ 
				" TotalTax = COALESCE((select sum(TotalTaxes) from ordersdetails where OrderId = Old.OrderId GROUP BY orderId),0)," +
				" TotalQty = COALESCE((select sum(QtyDelivered) from ordersdetails where OrderId = old.OrderId GROUP BY orderId),0)," +
				" ModifiedBy=Old.ModifiedBy, ModifiedDate=old.ModifiedDate "+
				"where Id=Old.OrderId; "+
				"UPDATE routeinventory SET Inventory=Inventory+old.QtyDelivered, ModifiedBy=old.ModifiedBy, ModifiedDate=datetime('now') "+
				"where  ProductId=old.ProductId AND RouteId=(select RouteId from orders where Id=old.orderId) AND UserId=(select RepId from orders where Id=old.orderId)  "+ 
				"AND Type='A'; "+
			 "END;");
		// Rebuilds the totals only; the stock of an undelivered order was never taken.
		db.execSQL("CREATE TRIGGER updateTable_DeleteOrdersDetailsIsDeliveredIsZero AFTER DELETE ON  ordersdetails"+
                " WHEN (select IsDelivered from orders where Id=old.orderId) = 0 "+
				"BEGIN "+
				"Update orders Set TotalAmount = COALESCE((select sum(TotalAmount) from ordersdetails where OrderId = old.OrderId GROUP BY orderId),0), "+ 
				" TotalTax = COALESCE((select sum(TotalTaxes) from ordersdetails where OrderId = Old.OrderId GROUP BY orderId),0)," +
				" TotalQty = COALESCE((select sum(QtyDelivered) from ordersdetails where OrderId = old.OrderId GROUP BY orderId),0)," +
				" ModifiedBy=Old.ModifiedBy, ModifiedDate=old.ModifiedDate "+
				"where Id=Old.OrderId; "+
			 "END;");

		// Once an order is delivered, any change to its TotalAmount moves the customer balance by
		// the difference. That includes the recomputation done by the ordersdetails triggers.
		// Example: 200 to 230 raises AccountBalance by 30. Updates that leave TotalAmount
		// unchanged, such as setting UniqueId or Payment, add 0.
		db.execSQL("CREATE TRIGGER updateCustomerAccountBalance_UpdateOrders AFTER UPDATE ON orders "+
				" WHEN old.IsDelivered = 1 AND new.IsDelivered = 1 "+
				"BEGIN "+
				"Update customers "+
				" SET AccountBalance=AccountBalance+(new.TotalAmount-old.TotalAmount) "+
				"Where Id=(Select CustomerId From orders Where Id=new.Id); "+
			 	"END;");
		// The full TotalAmount is charged once, on the change from 0 to 1. Later edits are handled
		// by the trigger above.
		db.execSQL("CREATE TRIGGER updateCustomerAccountBalance_UpdateOrdersAfterDelivered AFTER UPDATE ON orders "+
				" WHEN old.IsDelivered = 0 AND new.IsDelivered = 1 "+
				"BEGIN "+
				"Update customers "+
				" SET AccountBalance=AccountBalance+new.TotalAmount "+
				"Where Id=(Select CustomerId From orders Where Id=new.Id); "+
				"END;");

		// Credit lines are priced the same way as order lines, but with no IsSfa condition and no
		// stock change.
		db.execSQL("CREATE TRIGGER updateTable_InsertCreditDetails AFTER INSERT ON CreditDetails for each row "+
                         " WHEN (select IsDelivered from Credits where Id=new.CreditId) = 1 AND (new.IsSync=0 OR new.IsSync IS NULL) "+
		                 "BEGIN "+
		                 "UPDATE CreditDetails "+
		                 "SET "+
		                 " Price = COALESCE((SELECT PLD.price "+
		                 "FROM	CreditDetails AS OD, customers AS C "+
		                 "INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
		                 "INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
		                 "WHERE OD.id = New.Id),0), "+
		                 " SubTotalAmount  = COALESCE((SELECT PLD.price*new.QtyDelivered "+
		                 "FROM	CreditDetails AS OD, customers AS C "+
		                 "INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
		                 "INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
		                 "WHERE OD.id = New.Id),0), "+
		                 " taxes1   = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax1/100 "+
		                 "FROM	CreditDetails AS OD, customers AS C "+
		                 "INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
		                 "INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
		                 "WHERE OD.id = New.Id),0), "+
		                 " taxes2   = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax2/100 "+
		                 "FROM	CreditDetails AS OD, customers AS C "+
		                 "INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
		                 "INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
		                 "WHERE OD.id = New.Id),0), "+
		                 " taxes3   = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax3/100 "+
		                 "FROM	CreditDetails AS OD, customers AS C "+
		                 "INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
		                 "INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
		                 "WHERE OD.id = New.Id),0), "+
		                 " TotalTaxes    = COALESCE((SELECT (new.QtyDelivered*PLD.price*PLD.tax1/100)+(new.QtyDelivered*PLD.price*PLD.tax2/100)+(new.QtyDelivered*PLD.price*PLD.tax3/100) "+
		                 "FROM	CreditDetails AS OD, customers AS C "+
		                 "INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
		                 "INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
		                 "WHERE OD.id = New.Id),0), "+
		                 " TotalAmount = COALESCE((SELECT (PLD.price*new.QtyDelivered)+((new.QtyDelivered*PLD.price*PLD.tax1/100)+(new.QtyDelivered*PLD.price*PLD.tax2/100)+(new.QtyDelivered*PLD.price*PLD.tax3/100)) "+
		                 "FROM	CreditDetails AS OD, customers AS C "+
		                 "INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
		                 "INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
		                 "WHERE OD.id = New.Id),0) "+
		                 "where Id=New.Id; "+
		                 "Update Credits Set TotalAmount = COALESCE((select sum(TotalAmount) from CreditDetails where CreditId = new.CreditId GROUP BY creditId),0), "+
		                 " TotalTax = COALESCE((select sum(TotalTaxes) from CreditDetails where creditId = new.CreditId GROUP BY creditId),0)," +
		                 " TotalQty = COALESCE((select sum(QtyDelivered) from CreditDetails where creditId = new.CreditId GROUP BY creditId),0)," +
		                 " ModifiedBy=new.ModifiedBy, ModifiedDate=new.ModifiedDate "+
		                 "where Id=New.CreditId; "+
			"END;");
		
		// Same pricing for a credit that is not yet delivered.
		db.execSQL("CREATE TRIGGER updateTable_InsertCreditDetailsIsDeliveredIsZero AFTER INSERT ON CreditDetails for each row "+
                " WHEN (select IsDelivered from Credits where Id=new.CreditId) = 0 AND (new.IsSync=0 OR new.IsSync IS NULL) "+
		        "BEGIN "+
				"UPDATE CreditDetails "+ 
				"SET "+
				" Price = COALESCE((SELECT PLD.price "+
				"FROM	CreditDetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				" SubTotalAmount  = COALESCE((SELECT PLD.price*new.QtyDelivered "+
				"FROM	CreditDetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				" taxes1   = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax1/100 "+
				"FROM	CreditDetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				" taxes2   = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax2/100 "+
				"FROM	CreditDetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				"taxes3   = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax3/100 "+
				"FROM	CreditDetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				"TotalTaxes    = COALESCE((SELECT (new.QtyDelivered*PLD.price*PLD.tax1/100)+(new.QtyDelivered*PLD.price*PLD.tax2/100)+(new.QtyDelivered*PLD.price*PLD.tax3/100) "+
				"FROM	CreditDetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				" TotalAmount = COALESCE((SELECT (PLD.price*new.QtyDelivered)+((new.QtyDelivered*PLD.price*PLD.tax1/100)+(new.QtyDelivered*PLD.price*PLD.tax2/100)+(new.QtyDelivered*PLD.price*PLD.tax3/100)) "+
				"FROM	CreditDetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
				"WHERE OD.id = New.Id),0) "+
				"where Id=New.Id; "+
				"Update Credits Set TotalAmount = COALESCE((select sum(TotalAmount) from CreditDetails where CreditId = new.CreditId GROUP BY creditId),0), "+ 
				" TotalTax = COALESCE((select sum(TotalTaxes) from CreditDetails where creditId = new.CreditId GROUP BY creditId),0)," +
				" TotalQty = COALESCE((select sum(QtyDelivered) from CreditDetails where creditId = new.CreditId GROUP BY creditId),0)," +
				" ModifiedBy=new.ModifiedBy, ModifiedDate=new.ModifiedDate "+
				"where Id=New.CreditId; "+
			 "END;");

		// The four CreditDetails update triggers split on the credit's IsDelivered (1 or 0) and on
		// AutoPrice (0 or 1), so at most one of them matches a given row. AutoPrice is read from
		// the route of type 3 assigned to the employee with IsLogin = 1. When no such route
		// exists, the outer IFNULL makes it 0 and this price-list branch runs. This trigger
		// updates CreditDetails itself, and with SQLite's recursive triggers off by default it
		// does not fire itself again. The UPDATEs run by the CreditDetails insert triggers also
		// fire these update triggers.
		db.execSQL("CREATE TRIGGER updateTable_UpdateCreditDetails AFTER UPDATE ON CreditDetails "+
                 " WHEN (((select IsDelivered from Credits where Id=new.CreditId) = 1) AND "+
                 " ((select IFNULL((SELECT IFNULL(R.AutoPrice, 0) AS AutoPrice FROM employees E INNER JOIN routeuser RU ON RU.UserId = E.Id INNER JOIN routes R ON R.Id = RU.RouteId AND R.RouteTypeId = 3 WHERE E.IsLogin = 1),0) as AutoPrice) = 0)) "+
		        "BEGIN "+
				"UPDATE CreditDetails SET "+
				"Price  = COALESCE((SELECT PLD.price "+
				"FROM	CreditDetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				" SubTotalAmount  = COALESCE((SELECT PLD.price*new.QtyDelivered "+ 
				"FROM	CreditDetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				" taxes1   = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax1/100 "+
				"FROM	CreditDetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				" taxes2   = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax2/100 "+
				"FROM	CreditDetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				" taxes3   = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax3/100 "+
				"FROM	CreditDetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				" TotalTaxes    = COALESCE((SELECT (new.QtyDelivered*PLD.price*PLD.tax1/100)+(new.QtyDelivered*PLD.price*PLD.tax2/100)+(new.QtyDelivered*PLD.price*PLD.tax3/100) "+
				"FROM	CreditDetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				" TotalAmount = COALESCE((SELECT (PLD.price*new.QtyDelivered)+((new.QtyDelivered*PLD.price*PLD.tax1/100)+(new.QtyDelivered*PLD.price*PLD.tax2/100)+(new.QtyDelivered*PLD.price*PLD.tax3/100)) "+
				"FROM	CreditDetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
				"WHERE OD.id = New.Id),0) "+
				"where Id=New.Id; "+
				"Update Credits Set TotalAmount = COALESCE((select sum(TotalAmount) from CreditDetails where creditId = new.CreditId GROUP BY creditId),0), "+ 
				" TotalTax = COALESCE((select sum(TotalTaxes) from CreditDetails where creditId = new.CreditId GROUP BY creditId),0)," +
				" TotalQty = COALESCE((select sum(QtyDelivered) from CreditDetails where creditId = new.CreditId GROUP BY creditId),0)," +
				" ModifiedBy=new.ModifiedBy, ModifiedDate=new.ModifiedDate "+
				"where Id=New.CreditId; "+
				"END;");
	    // With AutoPrice 1 the unit price comes from the line itself, not from the price list.
	    // Price is the stored TotalAmount divided by the quantity before the edit, and it is then
	    // scaled to the new quantity. Every SET expression reads the row as it was before this
	    // UPDATE, so all of them see the same old TotalAmount. Example: TotalAmount 116 over an
	    // old quantity of 2 gives Price 58. A new quantity of 3 then gives SubTotalAmount 174, and
	    // with tax1 16 it gives taxes1 27.84. An old quantity of 0 makes SQLite's division return
	    // NULL, which COALESCE turns into 0. The taxes still need a price-list match, or they
	    // become 0. TotalTaxes and then TotalAmount are rebuilt in the two statements that follow,
	    // because they read the values this statement writes, so keep that order.
	    db.execSQL("CREATE TRIGGER updateTable_UpdateCreditDetailsAutoPrice AFTER UPDATE ON CreditDetails "+
                    " WHEN (((select IsDelivered from Credits where Id=new.CreditId) = 1) AND "+
                    " ((select IFNULL((SELECT IFNULL(R.AutoPrice, 0) AS AutoPrice FROM employees E INNER JOIN routeuser RU ON RU.UserId = E.Id INNER JOIN routes R ON R.Id = RU.RouteId AND R.RouteTypeId = 3 WHERE E.IsLogin = 1),0) as AutoPrice) = 1)) "+
				        "BEGIN "+
				        "UPDATE CreditDetails " +
				        "SET Price = COALESCE((Select (TotalAmount/old.QtyDelivered) as ProductPrice from CreditDetails WHERE Id = New.Id),0), " +
				        "SubTotalAmount = COALESCE((Select (TotalAmount/old.QtyDelivered)*new.QtyDelivered from CreditDetails WHERE Id = New.Id),0), " +
				        "taxes1 = COALESCE((Select (OD.TotalAmount/old.QtyDelivered)*new.QtyDelivered*PLD.tax1 / 100 from CreditDetails as OD,customers AS C " +
				        "INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId " +
				        "INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.CreditId = O.id " +
				        "WHERE OD.id = New.Id),0), " +
				        "taxes2 = COALESCE((Select (OD.TotalAmount/old.QtyDelivered)*new.QtyDelivered*PLD.tax2 / 100 from CreditDetails as OD," +
				        "\tcustomers AS C " +
				        "INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId " +
				        "INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.CreditId = O.id " +
				        "WHERE OD.id = New.Id ),0), " +
				        "taxes3 = COALESCE((Select (OD.TotalAmount/old.QtyDelivered)*new.QtyDelivered*PLD.tax3 / 100 from CreditDetails as OD," +
				        "\tcustomers AS C " +
				        "INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId " +
				        "INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.CreditId = O.id " +
				        "WHERE OD.id = New.Id),0)" +
				        "WHERE	Id = New.Id; " +
				        "Update CreditDetails SET TotalTaxes = taxes1+taxes2+taxes3 " +
				        " WHERE Id = New.Id; " +
				        "Update CreditDetails SET TotalAmount = SubTotalAmount+TotalTaxes " +
				        " WHERE Id = New.Id; "+
						"UPDATE Credits SET "+
						"TotalAmount = COALESCE((SELECT sum(TotalAmount)"+
						"	FROM CreditDetails"+
						"	WHERE"+
						"		CreditId = new.CreditId"+
						"		GROUP BY"+
						"	creditId"+
						"	),0), "+
						"TotalTax = COALESCE("+
						"	(SELECT sum(TotalTaxes) FROM CreditDetails WHERE creditId = new.CreditId GROUP BY creditId"+
						"	),"+
						"\t0), " +
						"TotalQty = COALESCE("+
						"	(SELECT sum(QtyDelivered) FROM "+
						"	CreditDetails WHERE creditId = new.CreditId GROUP BY"+
						"	creditId "+
						"),0), "+
				        "ModifiedBy = new.ModifiedBy, "+
						" ModifiedDate = new.ModifiedDate "+
						"WHERE 	Id = New.CreditId; "+
				        "END;");
		
		// Price-list repricing for an undelivered credit when AutoPrice is 0.
		db.execSQL("CREATE TRIGGER updateTable_UpdateCreditDetailsIsDeliveredIsZero AFTER UPDATE ON CreditDetails "+
                " WHEN (((select IsDelivered from Credits where Id=new.CreditId) = 0) "+
                " AND "+
                " ((select IFNULL((SELECT IFNULL(R.AutoPrice, 0) AS AutoPrice FROM employees E INNER JOIN routeuser RU ON RU.UserId = E.Id INNER JOIN routes R ON R.Id = RU.RouteId AND R.RouteTypeId = 3 WHERE E.IsLogin = 1),0) as AutoPrice) = 0)) "+
		        "BEGIN "+
				"UPDATE CreditDetails SET "+
				"Price  = COALESCE((SELECT PLD.price "+
				"FROM	CreditDetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				" SubTotalAmount  = COALESCE((SELECT PLD.price*new.QtyDelivered "+ 
				"FROM	CreditDetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				" taxes1   = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax1/100 "+
				"FROM	CreditDetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				" taxes2   = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax2/100 "+
				"FROM	CreditDetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				" taxes3   = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax3/100 "+
				"FROM	CreditDetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				" TotalTaxes    = COALESCE((SELECT (new.QtyDelivered*PLD.price*PLD.tax1/100)+(new.QtyDelivered*PLD.price*PLD.tax2/100)+(new.QtyDelivered*PLD.price*PLD.tax3/100) "+
				"FROM	CreditDetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
				"WHERE OD.id = New.Id),0), "+
				" TotalAmount = COALESCE((SELECT (PLD.price*new.QtyDelivered)+((new.QtyDelivered*PLD.price*PLD.tax1/100)+(new.QtyDelivered*PLD.price*PLD.tax2/100)+(new.QtyDelivered*PLD.price*PLD.tax3/100)) "+
				"FROM	CreditDetails AS OD, customers AS C "+
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId "+
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.creditId = O.id "+
				"WHERE OD.id = New.Id),0) "+
				"where Id=New.Id; "+
				"Update Credits Set TotalAmount = COALESCE((select sum(TotalAmount) from CreditDetails where CreditId = new.CreditId GROUP BY creditId),0), "+ 
				" TotalTax = COALESCE((select sum(TotalTaxes) from CreditDetails where CreditId = new.CreditId GROUP BY creditId),0)," +
				" TotalQty = COALESCE((select sum(QtyDelivered) from CreditDetails where CreditId = new.CreditId GROUP BY creditId),0)," +
				" ModifiedBy=new.ModifiedBy, ModifiedDate=new.ModifiedDate "+
				"where Id=New.CreditId; "+
				"END;");

		// Same derivation from the line's own total as for a delivered credit with AutoPrice 1.
		db.execSQL("CREATE TRIGGER updateTable_UpdateCreditDetailsIsDeliveredIsZeroAutoPrice AFTER UPDATE ON CreditDetails "+
				" WHEN (((select IsDelivered from Credits where Id=new.CreditId) = 0) "+
				" AND "+
				" ((select IFNULL((SELECT IFNULL(R.AutoPrice, 0) AS AutoPrice FROM employees E INNER JOIN routeuser RU ON RU.UserId = E.Id INNER JOIN routes R ON R.Id = RU.RouteId AND R.RouteTypeId = 3 WHERE E.IsLogin = 1),0) as AutoPrice) = 1)) "+
				"BEGIN "+
				"UPDATE CreditDetails SET Price = COALESCE((Select (TotalAmount/old.QtyDelivered) as ProductPrice from CreditDetails WHERE Id = New.Id),0), " +
				"SubTotalAmount = COALESCE((Select (TotalAmount/old.QtyDelivered)*new.QtyDelivered from CreditDetails WHERE Id = New.Id),0), " +
				"taxes1 = COALESCE((Select (OD.TotalAmount/old.QtyDelivered)*new.QtyDelivered*PLD.tax1 / 100 from CreditDetails as OD,customers AS C " +
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId " +
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.CreditId = O.id " +
				"WHERE OD.id = New.Id),0), " +
				"taxes2 = COALESCE((Select (OD.TotalAmount/old.QtyDelivered)*new.QtyDelivered*PLD.tax2 / 100 from CreditDetails as OD," +
				"\tcustomers AS C " +
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId " +
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.CreditId = O.id " +
				"WHERE OD.id = New.Id ),0), " +
				"taxes3 = COALESCE((Select (OD.TotalAmount/old.QtyDelivered)*new.QtyDelivered*PLD.tax3 / 100 from CreditDetails as OD," +
				"\tcustomers AS C " +
				"INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId " +
				"INNER JOIN Credits AS O ON O.CustomerId = C.id AND OD.CreditId = O.id " +
				"WHERE OD.id = New.Id),0)" +
				"WHERE	Id = New.Id; " +
				"Update CreditDetails SET TotalTaxes = taxes1+taxes2+taxes3 " +
				" WHERE Id = New.Id; " +
				"Update CreditDetails SET TotalAmount = SubTotalAmount+TotalTaxes " +
				" WHERE Id = New.Id; "+
				"UPDATE Credits SET "+
				"TotalAmount = COALESCE((SELECT sum(TotalAmount)"+
				"	FROM CreditDetails"+
				"	WHERE"+
				"		creditId = new.CreditId"+
				"		GROUP BY"+
				"	creditId"+
				"	),0), "+
				"TotalTax = COALESCE("+
				"	(SELECT sum(TotalTaxes) FROM CreditDetails WHERE creditId = new.CreditId GROUP BY creditId"+
				"	),"+
				"\t0), " +
				"TotalQty = COALESCE("+
				"	(SELECT sum(QtyDelivered) FROM "+
				"	CreditDetails WHERE creditId = new.CreditId GROUP BY"+
				"	creditId "+
				"),0), "+
				"ModifiedBy = new.ModifiedBy, "+
				" ModifiedDate = new.ModifiedDate "+
				"WHERE 	Id = New.CreditId; "+
				"END");
	    // Credit totals come from the remaining lines and are 0 when none are left.
	    db.execSQL("CREATE TRIGGER updateTable_DeleteCreditDetails AFTER DELETE ON  CreditDetails "+
                " WHEN (select IsDelivered from Credits where Id=old.CreditId) = 1 "+
		        "BEGIN "+
		        "Update Credits Set TotalAmount = COALESCE((select sum(TotalAmount) from CreditDetails where creditId = old.CreditId GROUP BY creditId),0), "+ 
		        " TotalTax = COALESCE((select sum(TotalTaxes) from CreditDetails where creditId = Old.CreditId GROUP BY creditId),0)," +
		        " TotalQty = COALESCE((select sum(QtyDelivered) from CreditDetails where creditId = old.CreditId GROUP BY creditId),0)," +
		        " ModifiedBy=Old.ModifiedBy, ModifiedDate=old.ModifiedDate "+
		        "where Id=Old.CreditId; "+
			"END;");
		// Same rebuild for an undelivered credit.
		db.execSQL("CREATE TRIGGER updateTable_DeleteCreditDetailsIsDeliveredIsZero AFTER DELETE ON  CreditDetails"+
                " WHEN (select IsDelivered from Credits where Id=old.CreditId) = 0 "+
		        "BEGIN "+
		        "Update Credits Set TotalAmount = COALESCE((select sum(TotalAmount) from CreditDetails where creditId = old.CreditId GROUP BY creditId),0), "+ 
		        " TotalTax = COALESCE((select sum(TotalTaxes) from CreditDetails where creditId = Old.CreditId GROUP BY creditId),0)," +
		        " TotalQty = COALESCE((select sum(QtyDelivered) from CreditDetails where creditId = old.CreditId GROUP BY creditId),0)," +
		        " ModifiedBy=Old.ModifiedBy, ModifiedDate=old.ModifiedDate "+
		        "where Id=Old.CreditId; "+
			"END;");

		// Credits move the balance the opposite way to orders. Example: a credit total going from
		// 40 to 55 lowers AccountBalance by 15. Credits with OrderId 0 never touch the balance,
		// and a NULL OrderId makes the condition NULL, so the trigger does not fire then either.
		db.execSQL("CREATE TRIGGER updateCustomerAccountBalance_UpdateCredits AFTER UPDATE ON Credits "+
				" WHEN old.IsDelivered = 1 AND new.IsDelivered = 1 AND new.OrderId!=0 "+
		"BEGIN "+
				"Update customers "+
				" SET AccountBalance=AccountBalance-(new.TotalAmount-old.TotalAmount) "+
				"Where Id=(Select CustomerId From Credits Where Id=new.Id); "+
				"END;");
		// Takes the full credit total off the balance once, when the credit becomes delivered,
		// under the same OrderId rule.
		db.execSQL("CREATE TRIGGER updateCustomerAccountBalance_UpdateCreditsAfterDelivered AFTER UPDATE ON Credits "+
				" WHEN old.IsDelivered = 0 AND new.IsDelivered = 1 AND new.OrderId!=0 "+
		"BEGIN "+
				"Update customers "+
				" SET AccountBalance=AccountBalance-new.TotalAmount "+
				"Where Id=(Select CustomerId From Credits Where Id=new.Id); "+
				"END;");

		// A detail takes its header's UniqueId and appends its own id to form SubUniqueId, so the
		// header must have its UniqueId before the details are inserted. A missing header, or one
		// with a NULL UniqueId, leaves both values NULL, because || with NULL yields NULL.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_inventoryauditsdetails AFTER INSERT ON inventoryauditsdetails for each row "+
                " WHEN new.UniqueId IS NULL "+
		        "BEGIN "+
				    "update inventoryauditsdetails set UniqueId= (Select UniqueId from inventoryaudits where id=new.IdInventory),SubUniqueId= (Select UniqueId from inventoryaudits where id=new.IdInventory)||new.id where id=new.id; "+
			"END;");
		// UniqueId is the listed fields joined with no separator. If any of them is NULL, the
		// whole value is NULL and stays that way.
		db.execSQL("CREATE TRIGGER Create_UniqueId_inventoryaudits AFTER INSERT ON inventoryaudits for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update inventoryaudits set UniqueId= new.id||new.AcceptedRepId||new.AcceptedAuditorId||new.CreatedBy||new.CreatedDate where id=new.id; "+
				"END;");
		// Synced details arrive carrying the header's UniqueId, and the local header id is looked
		// up from it. The header must be synced first, or IdInventory becomes NULL.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_inventoryauditsdetails_IsSync AFTER INSERT ON inventoryauditsdetails for each row "+
				" WHEN new.IsSync = 1 "+
				"BEGIN "+
				"update inventoryauditsdetails set IdInventory = (Select Id from inventoryaudits where UniqueId=new.UniqueId) where id=new.id; "+
				"END;");
		// Same header-to-detail id rule for order lines.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_ordersdetails AFTER INSERT ON ordersdetails for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update ordersdetails set UniqueId= (Select UniqueId from orders where id=new.OrderId),SubUniqueId= (Select UniqueId from orders where id=new.OrderId)||new.id where id=new.id; "+
				"END;");
		// An order's UniqueId is also what its payments copy.
		db.execSQL("CREATE TRIGGER Create_UniqueId_orders AFTER INSERT ON orders for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update orders set UniqueId= new.id||new.CustomerId||new.RouteId||new.RepId||new.CreatedBy||new.CreatedDate where id=new.id; "+
				"END;");
		// A synced line's OrderId is resolved from the order's UniqueId and becomes NULL if that
		// order is not present yet.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_ordersdetails_IsSync AFTER INSERT ON ordersdetails for each row "+
				" WHEN new.IsSync = 1 "+
				"BEGIN "+
				"update ordersdetails set OrderId = (Select Id from orders where UniqueId=new.UniqueId) where id=new.id; "+
				"END;");
		// Same header-to-detail id rule for credit lines.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_CreditDetails AFTER INSERT ON CreditDetails for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update CreditDetails set UniqueId= (Select UniqueId from Credits where id=new.CreditId),SubUniqueId= (Select UniqueId from Credits where id=new.CreditId)||new.id where id=new.id; "+
				"END;");
		// Same NULL rule as for orders.
		db.execSQL("CREATE TRIGGER Create_UniqueId_Credits AFTER INSERT ON Credits for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update Credits set UniqueId= new.id||new.CustomerId||new.RouteId||new.RepId||new.CreatedBy||new.CreatedDate where id=new.id; "+
				"END;");
		// A synced credit line's CreditId is resolved from the credit's UniqueId and becomes NULL
		// when no credit matches.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_CreditDetails_IsSync AFTER INSERT ON CreditDetails for each row "+
				" WHEN new.IsSync = 1 "+
				"BEGIN "+
				"update CreditDetails set CreditId = (Select Id from Credits where UniqueId=new.UniqueId) where id=new.id; "+
				"END;");
		// This links to the payment's SubUniqueId rather than its UniqueId, because the payments
		// of one order share UniqueId. The payment must already carry its SubUniqueId.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_deposits_Payment AFTER INSERT ON deposits for each row "+
				" WHEN new.PaymentUniqueId IS NULL AND new.IsPayment=1 "+
				"BEGIN "+
				"update deposits set PaymentUniqueId= (Select SubUniqueId from payments where id=new.PaymentId),SubUniqueId= (Select SubUniqueId from payments where id=new.PaymentId)||new.id where id=new.id; "+
				"END;");
		// The reverse lookup, by SubUniqueId, for synced rows.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_deposits_Payment_IsSync AFTER INSERT ON deposits for each row "+
				" WHEN new.IsSync = 1 AND new.IsPayment=1 "+
				"BEGIN "+
				"update deposits set PaymentId = (Select Id from payments where SubUniqueId=new.PaymentUniqueId) where id=new.id; "+
				"END;");
		// Copies the settlement header's UniqueId, so the settlement must exist first.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_deposits_SettlementsNotEqualToZero AFTER INSERT ON deposits for each row "+
                " WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId>0 "+
                "BEGIN "+
                    "update deposits set SettlementUniqueId= (Select UniqueId from settlements where id=new.SettlementId),SubUniqueId= (Select UniqueId from settlements where id=new.SettlementId)||new.id where id=new.id; "+
                "END;");
		// With SettlementId 0 there is no settlement to copy from. One string built from the row's
		// own fields goes into both SettlementUniqueId and PaymentUniqueId, and SubUniqueId
		// appends the id. Any NULL field makes all three NULL.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_deposits_SettlementsEqualToZero AFTER INSERT ON deposits for each row "+
                " WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId=0 "+
                "BEGIN "+
                    "update deposits set SettlementUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,PaymentUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,SubUniqueId= new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate||new.id "+
                    "where id=new.id; "+
                "END;");
		// Rows with SettlementId 0 keep 0, since their id string points to no settlement row.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_deposits_Settlements_IsSyncNotEqualToZero AFTER INSERT ON deposits for each row "+
				" WHEN new.IsSync = 1 AND new.IsPayment=0 AND new.SettlementId>0 "+
				"BEGIN "+
				"update deposits set SettlementId = (Select Id from settlements where UniqueId=new.SettlementUniqueId) where id=new.id; "+
				"END;");
		// Same rules as for deposits.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_transfers_Payment AFTER INSERT ON transfers for each row "+
				" WHEN new.PaymentUniqueId IS NULL AND new.IsPayment=1 "+
				"BEGIN "+
				"update transfers set PaymentUniqueId= (Select SubUniqueId from payments where id=new.PaymentId),SubUniqueId= (Select SubUniqueId from payments where id=new.PaymentId)||new.id where id=new.id; "+
				"END;");
		// Same lookup by the payment's SubUniqueId.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_transfers_Payment_IsSync AFTER INSERT ON transfers for each row "+
				" WHEN new.IsSync = 1 AND new.IsPayment=1 "+
				"BEGIN "+
				"update transfers set PaymentId = (Select Id from payments where SubUniqueId=new.PaymentUniqueId) where id=new.id; "+
				"END;");
		// Same as for deposits.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_transfers_SettlementsNotEqualToZero AFTER INSERT ON transfers for each row "+
						" WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId>0 "+
						"BEGIN "+
						"update transfers set SettlementUniqueId= (Select UniqueId from settlements where id=new.SettlementId),SubUniqueId= (Select UniqueId from settlements where id=new.SettlementId)||new.id where id=new.id; "+
						"END;");
		// Same self-built id as for deposits.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_transfers_SettlementsEqualToZero AFTER INSERT ON transfers for each row "+
						" WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId=0 "+
						"BEGIN "+
						"update transfers set SettlementUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,PaymentUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,SubUniqueId= new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate||new.id "+
						"where id=new.id; "+
						"END;");
		// Same as for deposits.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_transfers_Settlements_IsSyncNotEqualToZero AFTER INSERT ON transfers for each row "+
				" WHEN new.IsSync = 1 AND new.IsPayment=0 AND new.SettlementId>0 "+
				"BEGIN "+
				"update transfers set SettlementId = (Select Id from settlements where UniqueId=new.SettlementUniqueId) where id=new.id; "+
				"END;");
		// Same rules as for deposits.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_cheques_Payment AFTER INSERT ON cheques for each row "+
				" WHEN new.PaymentUniqueId IS NULL AND new.IsPayment=1 "+
				"BEGIN "+
				"update cheques set PaymentUniqueId= (Select SubUniqueId from payments where id=new.PaymentId),SubUniqueId= (Select SubUniqueId from payments where id=new.PaymentId)||new.id where id=new.id; "+
				"END;");
		// Same lookup by the payment's SubUniqueId.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_cheques_Payment_IsSync AFTER INSERT ON cheques for each row "+
				" WHEN new.IsSync = 1 AND new.IsPayment=1 "+
				"BEGIN "+
				"update cheques set PaymentId = (Select Id from payments where SubUniqueId=new.PaymentUniqueId) where id=new.id; "+
				"END;");
		// Same as for deposits.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_cheques_SettlementsNotEqualToZero AFTER INSERT ON cheques for each row "+
                " WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId>0 "+
                "BEGIN "+
                    "update cheques set SettlementUniqueId= (Select UniqueId from settlements where id=new.SettlementId),SubUniqueId= (Select UniqueId from settlements where id=new.SettlementId)||new.id where id=new.id; "+
                "END;");
		// Same self-built id as for deposits.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_cheques_SettlementsEqualToZero AFTER INSERT ON cheques for each row "+
                " WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId=0 "+
                "BEGIN "+
                    "update cheques set SettlementUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,PaymentUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,SubUniqueId= new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate||new.id "+
                    "where id=new.id; "+
                "END;");
		// Same as for deposits.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_cheques_Settlements_IsSyncNotEqualToZero AFTER INSERT ON cheques for each row "+
				" WHEN new.IsSync = 1 AND new.IsPayment=0 AND new.SettlementId>0 "+
				"BEGIN "+
				"update cheques set SettlementId = (Select Id from settlements where UniqueId=new.SettlementUniqueId) where id=new.id; "+
				"END;");
		// Same rules as for deposits.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_expenses_Payment AFTER INSERT ON expenses for each row "+
				" WHEN new.PaymentUniqueId IS NULL AND new.IsPayment=1 "+
				"BEGIN "+
				"update expenses set PaymentUniqueId= (Select SubUniqueId from payments where id=new.PaymentId),SubUniqueId= (Select SubUniqueId from payments where id=new.PaymentId)||new.id where id=new.id; "+
				"END;");
		// Same lookup by the payment's SubUniqueId.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_expenses_Payment_IsSync AFTER INSERT ON expenses for each row "+
				" WHEN new.IsSync = 1 AND new.IsPayment=1 "+
				"BEGIN "+
				"update expenses set PaymentId = (Select Id from payments where SubUniqueId=new.PaymentUniqueId) where id=new.id; "+
				"END;");
		// Same as for deposits.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_expenses_SettlementsNotEqualToZero AFTER INSERT ON expenses for each row "+
						" WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId>0 "+
						"BEGIN "+
						"update expenses set SettlementUniqueId= (Select UniqueId from settlements where id=new.SettlementId),SubUniqueId= (Select UniqueId from settlements where id=new.SettlementId)||new.id where id=new.id; "+
						"END;");
		// Same self-built id as for deposits, with ExpenseId in place of BankId.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_expenses_SettlementsEqualToZero AFTER INSERT ON expenses for each row "+
						" WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId=0 "+
						"BEGIN "+
						"update expenses set SettlementUniqueId=new.ExpenseId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,PaymentUniqueId=new.ExpenseId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,SubUniqueId= new.ExpenseId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate||new.id "+
						"where id=new.id; "+
						"END;");
		// Same as for deposits.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_expenses_Settlements_IsSyncNotEqualToZero AFTER INSERT ON expenses for each row "+
				" WHEN new.IsSync = 1 AND new.IsPayment=0 AND new.SettlementId>0 "+
				"BEGIN "+
				"update expenses set SettlementId = (Select Id from settlements where UniqueId=new.SettlementUniqueId) where id=new.id; "+
				"END;");
		// Synced calls resolve NoScanningReasonId through this UniqueId.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_noscanningreason AFTER INSERT ON noscanningreason for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update noscanningreason set UniqueId= new.id||new.CustomerId||new.RouteId||new.RepId||new.CreatedBy||new.CreatedDate where id=new.id; "+
				"END;");
		// Same NULL rule as the other generated ids.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_routeMoney AFTER INSERT ON routemoney for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update routemoney set UniqueId= new.id||new.RouteId||new.UserId||new.CreatedBy||new.CreatedDate where id=new.id; "+
				"END;");
		// Same header-to-detail id rule, so the receival header must be inserted first.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_productreceivalsdetails AFTER INSERT ON productreceivalsdetails for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update productreceivalsdetails set UniqueId= (Select UniqueId from productreceivals where id=new.ReceivalId), "+
				"SubUniqueId= (Select UniqueId from productreceivals where id=new.ReceivalId)||new.id where id=new.id; "+
				"END;");
		db.execSQL("CREATE TRIGGER Create_UniqueId_productreceivals AFTER INSERT ON productreceivals for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update productreceivals set UniqueId= new.id||new.BranchId||new.RouteId||new.AcceptedRepId||new.CreatedBy||new.CreatedDate where id=new.id; "+
				"END;");
		// Becomes NULL when no receival with that UniqueId is present.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_productreceivalsdetails_IsSync AFTER INSERT ON productreceivalsdetails for each row "+
				" WHEN new.IsSync = 1 "+
				"BEGIN "+
				"update productreceivalsdetails set ReceivalId = (Select Id from productreceivals where UniqueId=new.UniqueId) where id=new.id; "+
				"END;");
		// Same header-to-detail id rule for return lines.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_returnsdetails AFTER INSERT ON returnsdetails for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update returnsdetails set UniqueId= (Select UniqueId from returns where id=new.ReturnId),SubUniqueId= (Select UniqueId from returns where id=new.ReturnId)||new.id where id=new.id; "+
				"END;");
		db.execSQL("CREATE TRIGGER Create_UniqueId_returns AFTER INSERT ON returns for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update returns set UniqueId= new.id||new.type||new.RepId||new.RouteId||new.CreatedBy||new.CreatedDate where id=new.id; "+
				"END;");
		// Becomes NULL when the return header is absent.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_returnsdetails_IsSync AFTER INSERT ON returnsdetails for each row "+
				" WHEN new.IsSync = 1 "+
				"BEGIN "+
				"update returnsdetails set ReturnId = (Select Id from returns where UniqueId=new.UniqueId) where id=new.id; "+
				"END;");
		// Same header-to-detail id rule for settlement lines.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_settlementsdetails AFTER INSERT ON settlementsdetails for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update settlementsdetails set UniqueId= (Select UniqueId from settlements where id=new.SettlementId),SubUniqueId= (Select UniqueId from settlements where id=new.SettlementId)||new.id where id=new.id; "+
				"END;");
		// Deposits, transfers, cheques and expenses copy this UniqueId.
		db.execSQL("CREATE TRIGGER Create_UniqueId_settlements AFTER INSERT ON settlements for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update settlements set UniqueId= new.id||new.RouteId||new.UserId||new.AcceptedRepId||new.CreatedBy||new.CreatedDate where id=new.id; "+
				"END;");
		// Becomes NULL when the settlement is absent.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_settlementsdetails_IsSync AFTER INSERT ON settlementsdetails for each row "+
				" WHEN new.IsSync = 1 "+
				"BEGIN "+
				"update settlementsdetails set SettlementId = (Select Id from settlements where UniqueId=new.UniqueId) where id=new.id; "+
				"END;");
		// A payment's UniqueId is its order's UniqueId, so every payment of one order shares it.
		// SubUniqueId is built from the payment's own fields, and it is what tells those payments
		// apart and what deposits, transfers, cheques and expenses link to. IFNULL yields 0 only
		// when the order row exists with a NULL UniqueId. When no order matches, the subquery
		// returns no row and UniqueId becomes NULL. Each of the two UPDATEs fires the payments
		// update triggers with the amounts unchanged.
		db.execSQL("CREATE TRIGGER Insert_UniqueId_payments AFTER INSERT ON payments FOR EACH ROW"+
				"	WHEN new.UniqueId IS NULL AND (new.IsSync=0 OR new.IsSync IS NULL)"+
				"	BEGIN"+
				"\tUPDATE payments SET "+
				"UniqueId = (SELECT"+
				"	IFNULL(UniqueId,0) FROM"+
				"	orders"+
				"	WHERE"+
				"	id = new.OrderId)"+
				"	where id=new.id;"+
				"\tUPDATE payments SET "+
				"SubUniqueId = new.id||new.RouteId||new.RepId||new.CustomerId||new.CreatedBy||new.CreatedDate"+
				"	where id=new.id;"+
				"	END;");
		// A synced payment gets its local OrderId from the order with the same UniqueId. The order
		// must already be present, or OrderId becomes NULL.
		db.execSQL("CREATE TRIGGER Insert_OrderId_payments AFTER INSERT ON payments FOR EACH ROW WHEN new.IsSync=1 BEGIN UPDATE payments SET OrderId = (SELECT"+
				"	id FROM"+
				"	orders"+
				"	WHERE"+
				"	UniqueId = new.UniqueId) where id=new.id; END;");
		// Synced calls carry reason UniqueIds, and the local ids are looked up from them. Each id
		// becomes NULL when its reason row is absent, and both UPDATEs run for every synced call.
		db.execSQL("CREATE TRIGGER Insert_NoSaleReasonId_calls AFTER INSERT ON calls FOR EACH ROW WHEN new.IsSync=1 BEGIN UPDATE calls SET NoSaleReasonId = (SELECT"+
				"	id FROM"+
				"\tnosalereason"+
				" WHERE"+
				"	UniqueId = new.NoSaleReasonUniqueId) where id=new.id; UPDATE calls SET NoScanningReasonId = (SELECT"+
				"	id FROM"+
				"\tnoscanningreason"+
				" WHERE"+
				"	UniqueId = new.NoScanningReasonUniqueId) where id=new.id; END;");
	}
}
