package com.pellerex.dsd.database_helper;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	// Creates the triggers that recalculate an order detail's price, taxes and totals after it is updated,
	// then the order's totals and, for delivered orders, the route inventory. Which trigger fires depends
	// on the order's IsDelivered flag and on the AutoPrice setting of the logged-in user's route.
	public void OrderDetailsTrigger() {
		// CREATE TRIGGER has no IF NOT EXISTS, so a second call on the same database throws
		// SQLiteException once the first trigger exists. That first trigger stays, and the later
		// ones are not created.
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("CREATE TRIGGER updateTable_UpdateOrdersDetails AFTER UPDATE ON ordersdetails " +
				" WHEN (((select IsDelivered from orders where Id=new.orderId) = 1) AND " +
				" ((select IFNULL((SELECT IFNULL(R.AutoPrice, 0) AS AutoPrice FROM employees E INNER JOIN routeuser RU ON RU.UserId = E.Id INNER JOIN routes R ON R.Id = RU.RouteId AND R.RouteTypeId = 3 WHERE E.IsLogin = 1),0) as AutoPrice) = 0)"+
				") BEGIN " +
				"UPDATE ordersdetails SET Price " +
				" = COALESCE((SELECT PLD.price FROM" +
				"\tordersdetails AS OD, " +
				"customers AS C INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId " +
				"INNER JOIN orders AS O ON O.CustomerId = C.id " +
				"AND OD.OrderId = O.id WHERE OD.id = New.Id),0)" +
				",  SubTotalAmount " +
				" = COALESCE((SELECT PLD.price*new.QtyDelivered FROM" +
				"\tordersdetails AS OD, " +
				"customers AS C INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId " +
				"INNER JOIN orders AS O ON O.CustomerId = C.id " +
				"AND OD.OrderId = O.id WHERE OD.id = New.Id),0)" +
				",  taxes1 " +
				"  = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax1/100 FROM" +
				"\tordersdetails AS OD, " +
				"customers AS C INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId " +
				"INNER JOIN orders AS O ON O.CustomerId = C.id " +
				"AND OD.OrderId = O.id WHERE OD.id = New.Id),0)" +
				",  taxes2 " +
				"  = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax2/100 FROM" +
				"\tordersdetails AS OD, " +
				"customers AS C INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId " +
				"INNER JOIN orders AS O ON O.CustomerId = C.id " +
				"AND OD.OrderId = O.id WHERE OD.id = New.Id),0)" +
				",  taxes3 " +
				"  = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax3/100 FROM" +
				"\tordersdetails AS OD, " +
				"customers AS C INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId " +
				"INNER JOIN orders AS O ON O.CustomerId = C.id " +
				"AND OD.OrderId = O.id WHERE OD.id = New.Id),0)" +
				",  TotalTaxes " +
				"   = COALESCE((SELECT (new.QtyDelivered*PLD.price*PLD.tax1/100)+(new.QtyDelivered*PLD.price*PLD.tax2/100)+(new.QtyDelivered*PLD.price*PLD.tax3/100) FROM" +
				"\tordersdetails AS OD, " +
				"customers AS C INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId " +
				"INNER JOIN orders AS O ON O.CustomerId = C.id " +
				"AND OD.OrderId = O.id WHERE OD.id = New.Id),0)" +
				",  TotalAmount "+
				"= COALESCE((SELECT (PLD.price*new.QtyDelivered)+((new.QtyDelivered*PLD.price*PLD.tax1/100)+(new.QtyDelivered*PLD.price*PLD.tax2/100)+(new.QtyDelivered*PLD.price*PLD.tax3/100)) FROM" +
				"\tordersdetails AS OD, " +
				"customers AS C INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId " +
				"INNER JOIN orders AS O ON O.CustomerId = C.id " +
				"AND OD.OrderId = O.id WHERE OD.id = New.Id),0)" +
				" where Id=New.Id; "+
				"Update orders Set "+
				"TotalAmount = COALESCE((select sum(TotalAmount) from ordersdetails where OrderId = new.OrderId GROUP BY orderId),0), " +
				" TotalTax = COALESCE((select sum(TotalTaxes) from ordersdetails where OrderId = new.OrderId GROUP BY orderId),0), " +
				"TotalQty = COALESCE((select sum(QtyDelivered) from ordersdetails where OrderId = new.OrderId GROUP BY orderId),0), " +
				"ModifiedBy=new.ModifiedBy, ModifiedDate=new.ModifiedDate where Id=New.OrderId; "+
				"UPDATE routeinventory SET Inventory=Inventory+old.QtyDelivered-new.QtyDelivered, "+
				"ModifiedBy=new.ModifiedBy, ModifiedDate=new.ModifiedDate where ProductId=new.ProductId AND RouteId=(select RouteId from orders where Id=new.orderId) "+
				" AND UserId=(select RepId from orders where Id=new.orderId) AND Type='A'; END;");


		// Used when the route prices automatically. The unit price is the detail's current
		// TotalAmount divided by old.QtyDelivered. For example, TotalAmount 50 and an old quantity
		// of 5 give a Price of 10, so a new quantity of 3 gives a SubTotalAmount of 30. When
		// old.QtyDelivered is 0, SQLite yields NULL for the division and COALESCE turns the price
		// and every amount into 0. Tax rates still come from the customer's price list, so taxes
		// are 0 when there is no matching price list row. TotalTaxes and then TotalAmount are set
		// in two later statements, in that order, because each reads the column the previous one
		// wrote.
		db.execSQL("CREATE TRIGGER updateTable_UpdateOrdersDetailsAutoPrice AFTER UPDATE ON ordersdetails " +
				" WHEN (((select IsDelivered from orders where Id=new.orderId) = 1) AND " +
				" ((select IFNULL((SELECT IFNULL(R.AutoPrice, 0) AS AutoPrice FROM employees E INNER JOIN routeuser RU ON RU.UserId = E.Id INNER JOIN routes R ON R.Id = RU.RouteId AND R.RouteTypeId = 3 WHERE E.IsLogin = 1),0) as AutoPrice) = 1)"+
				") BEGIN " +

				"UPDATE ordersdetails "+
				"SET Price = COALESCE((Select (TotalAmount/old.QtyDelivered) as ProductPrice from ordersdetails WHERE Id = New.Id),0), " +
				"SubTotalAmount = COALESCE((Select (TotalAmount/old.QtyDelivered)*new.QtyDelivered from ordersdetails WHERE Id = New.Id),0), " +
				"taxes1 = COALESCE((Select (OD.TotalAmount/old.QtyDelivered)*new.QtyDelivered*PLD.tax1 / 100 from ordersdetails as OD," +
				"customers AS C INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId INNER JOIN "+
				"orders AS O ON O.CustomerId = C.id AND OD.OrderId = O.id WHERE OD.id = New.Id),0), "+
				"taxes2 = COALESCE((Select (OD.TotalAmount/old.QtyDelivered)*new.QtyDelivered*PLD.tax2 / 100 from ordersdetails as OD,"+
				"\tcustomers AS C INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId INNER JOIN "+
				"orders AS O ON O.CustomerId = C.id AND OD.OrderId = O.id WHERE OD.id = New.Id ),0), "+
				"taxes3 = COALESCE((Select (OD.TotalAmount/old.QtyDelivered)*new.QtyDelivered*PLD.tax3 / 100 from ordersdetails as OD,"+
				"\tcustomers AS C INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId INNER JOIN "+
				"orders AS O ON O.CustomerId = C.id AND OD.OrderId = O.id WHERE OD.id = New.Id),0)"+
				"WHERE\tId = New.Id; "+

				"Update ordersdetails SET TotalTaxes = taxes1+taxes2+taxes3  WHERE Id = New.Id; " +

				"Update ordersdetails SET TotalAmount = SubTotalAmount+TotalTaxes  WHERE Id = New.Id; "+

				"UPDATE orders "+
				"SET TotalAmount = COALESCE((SELECT sum(TotalAmount)"+
				"\tFROM ordersdetails"+
				"\tWHERE"+
				"\t\tOrderId = new.OrderId"+
				"\t\tGROUP BY"+
				"\torderId"+
				"\t),0), "+
				"TotalTax = COALESCE("+
				"\t(SELECT sum(TotalTaxes) FROM ordersdetails WHERE OrderId = new.OrderId GROUP BY orderId"+
				"\t),"+
				"\t0), "+
				"TotalQty = COALESCE("+
				"\t(SELECT sum(QtyDelivered) FROM "+
				"\tordersdetails WHERE OrderId = new.OrderId GROUP BY"+
				"\torderId ),0), ModifiedBy = new.ModifiedBy,  ModifiedDate = new.ModifiedDate WHERE "+
				"\tId = New.OrderId; "+
				"UPDATE routeinventory SET Inventory=Inventory+old.QtyDelivered-new.QtyDelivered, "+
				"ModifiedBy=new.ModifiedBy, ModifiedDate=new.ModifiedDate where ProductId=new.ProductId AND RouteId=(select RouteId from orders where Id=new.orderId) "+
				" AND UserId=(select RepId from orders where Id=new.orderId) "+
				" AND Type='A'; END;" );

		// Same pricing as the delivered price-list trigger, but it never touches routeinventory.
		// Editing an undelivered order therefore leaves stock unchanged.
		db.execSQL("CREATE TRIGGER updateTable_UpdateOrdersDetailsIsDeliveredIsZero AFTER UPDATE ON ordersdetails " +
				" WHEN (((select IsDelivered from orders where Id=new.orderId) = 0) " +
				" AND " +
				" ((select IFNULL((SELECT IFNULL(R.AutoPrice, 0) AS AutoPrice FROM employees E INNER JOIN routeuser RU ON RU.UserId = E.Id INNER JOIN routes R ON R.Id = RU.RouteId AND R.RouteTypeId = 3 WHERE E.IsLogin = 1),0) as AutoPrice) = 0)"+
				") BEGIN " +
				"UPDATE ordersdetails SET Price " +
				" = COALESCE((SELECT PLD.price FROM" +
				"\tordersdetails AS OD, " +
				"customers AS C INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId " +
				"INNER JOIN orders AS O ON O.CustomerId = C.id " +
				"AND OD.OrderId = O.id WHERE OD.id = New.Id),0)" +
				",  SubTotalAmount " +
				" = COALESCE((SELECT PLD.price*new.QtyDelivered FROM" +
				"\tordersdetails AS OD, " +
				"customers AS C INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId " +
				"INNER JOIN orders AS O ON O.CustomerId = C.id " +
				"AND OD.OrderId = O.id WHERE OD.id = New.Id),0)" +
				",  taxes1 " +
				"  = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax1/100 FROM" +
				"\tordersdetails AS OD, " +
				"customers AS C INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId " +
				"INNER JOIN orders AS O ON O.CustomerId = C.id " +
				"AND OD.OrderId = O.id WHERE OD.id = New.Id),0)" +
				",  taxes2 " +
				"  = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax2/100 FROM" +
				"\tordersdetails AS OD, " +
				"customers AS C INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId " +
				"INNER JOIN orders AS O ON O.CustomerId = C.id " +
				"AND OD.OrderId = O.id WHERE OD.id = New.Id),0)" +
				",  taxes3 " +
				"  = COALESCE((SELECT new.QtyDelivered*PLD.price*PLD.tax3/100 FROM" +
				"\tordersdetails AS OD, " +
				"customers AS C INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId " +
				"INNER JOIN orders AS O ON O.CustomerId = C.id " +
				"AND OD.OrderId = O.id WHERE OD.id = New.Id),0)" +
				",  TotalTaxes " +
				"   = COALESCE((SELECT (new.QtyDelivered*PLD.price*PLD.tax1/100)+(new.QtyDelivered*PLD.price*PLD.tax2/100)+(new.QtyDelivered*PLD.price*PLD.tax3/100) FROM" +
				"\tordersdetails AS OD, " +
				"customers AS C INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId " +
				"INNER JOIN orders AS O ON O.CustomerId = C.id " +
				"AND OD.OrderId = O.id WHERE OD.id = New.Id),0)" +
				",  TotalAmount "+
				"= COALESCE((SELECT (PLD.price*new.QtyDelivered)+((new.QtyDelivered*PLD.price*PLD.tax1/100)+(new.QtyDelivered*PLD.price*PLD.tax2/100)+(new.QtyDelivered*PLD.price*PLD.tax3/100)) FROM" +
				"\tordersdetails AS OD, " +
				"customers AS C INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId " +
				"INNER JOIN orders AS O ON O.CustomerId = C.id " +
				"AND OD.OrderId = O.id WHERE OD.id = New.Id),0)" +
				" where Id=New.Id; "+
				"Update orders Set "+
				"TotalAmount = COALESCE((select sum(TotalAmount) from ordersdetails where OrderId = new.OrderId GROUP BY orderId),0), " +
				" TotalTax = COALESCE((select sum(TotalTaxes) from ordersdetails where OrderId = new.OrderId GROUP BY orderId),0), " +
				"TotalQty = COALESCE((select sum(QtyDelivered) from ordersdetails where OrderId = new.OrderId GROUP BY orderId),0), " +
				"ModifiedBy=new.ModifiedBy, ModifiedDate=new.ModifiedDate where Id=New.OrderId; END;");


		// Same as the delivered auto-price trigger, but without the routeinventory step.
		db.execSQL("CREATE TRIGGER updateTable_UpdateOrdersDetailsIsDeliveredIsZeroAutoPrice AFTER UPDATE ON ordersdetails " +
				" WHEN (((select IsDelivered from orders where Id=new.orderId) = 0)  AND " +
				" ((select IFNULL((SELECT IFNULL(R.AutoPrice, 0) AS AutoPrice FROM employees E INNER JOIN routeuser RU ON RU.UserId = E.Id INNER JOIN routes R ON R.Id = RU.RouteId AND R.RouteTypeId = 3 WHERE E.IsLogin = 1),0) as AutoPrice) = 1)"+
				") BEGIN " +

				"UPDATE ordersdetails "+
				"SET Price = COALESCE((Select (TotalAmount/old.QtyDelivered) as ProductPrice from ordersdetails WHERE Id = New.Id),0), " +
				"SubTotalAmount = COALESCE((Select (TotalAmount/old.QtyDelivered)*new.QtyDelivered from ordersdetails WHERE Id = New.Id),0), " +
				"taxes1 = COALESCE((Select (OD.TotalAmount/old.QtyDelivered)*new.QtyDelivered*PLD.tax1 / 100 from ordersdetails as OD," +
				"customers AS C INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId INNER JOIN "+
				"orders AS O ON O.CustomerId = C.id AND OD.OrderId = O.id WHERE OD.id = New.Id),0), "+
				"taxes2 = COALESCE((Select (OD.TotalAmount/old.QtyDelivered)*new.QtyDelivered*PLD.tax2 / 100 from ordersdetails as OD,"+
				"\tcustomers AS C INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId INNER JOIN "+
				"orders AS O ON O.CustomerId = C.id AND OD.OrderId = O.id WHERE OD.id = New.Id ),0), "+
				"taxes3 = COALESCE((Select (OD.TotalAmount/old.QtyDelivered)*new.QtyDelivered*PLD.tax3 / 100 from ordersdetails as OD,"+
				"\tcustomers AS C INNER JOIN pricelistsdetails AS PLD ON C.PriceListId = PLD.PriceListId AND OD.ProductId = PLD.ProductId INNER JOIN "+
				"orders AS O ON O.CustomerId = C.id AND OD.OrderId = O.id WHERE OD.id = New.Id),0)"+
				"WHERE\tId = New.Id; "+

				"Update ordersdetails SET TotalTaxes = taxes1+taxes2+taxes3  WHERE Id = New.Id; " +

				"Update ordersdetails SET TotalAmount = SubTotalAmount+TotalTaxes  WHERE Id = New.Id; "+

				"UPDATE orders "+
				"SET TotalAmount = COALESCE((SELECT sum(TotalAmount)"+
				"\tFROM ordersdetails"+
				"\tWHERE"+
				"\t\tOrderId = new.OrderId"+
				"\t\tGROUP BY"+
				"\torderId"+
				"\t),0), "+
				"TotalTax = COALESCE("+
				"\t(SELECT sum(TotalTaxes) FROM ordersdetails WHERE OrderId = new.OrderId GROUP BY orderId"+
				"\t),"+
				"\t0), "+
				"TotalQty = COALESCE("+
				"\t(SELECT sum(QtyDelivered) FROM "+
				"\tordersdetails WHERE OrderId = new.OrderId GROUP BY"+
				"\torderId ),0), ModifiedBy = new.ModifiedBy,  ModifiedDate = new.ModifiedDate WHERE "+
				"\tId = New.OrderId; END");

	}

}
