package com.pellerex.dsd.database_helper;

import android.content.Context;
import com.pellerex.commonfunction.Constants;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;
import com.pellerex.commonfunction.ConstantsDatabaseQry;
import com.pellerex.commonfunction.ReturnTypeSpinnerObject;
import com.pellerex.objects.objRepPositions;
import com.pellerex.objects.objRouteMoneyAdjustments;
import java.util.ArrayList;
import java.util.List;
import java.sql.Date;
import com.pellerex.objects.objProducts;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import com.pellerex.dsd.sfa_order.clsProductDetails;
import com.pellerex.objects.clsPromosbonus;
import com.pellerex.objects.objCustomers;
import com.pellerex.objects.objPromoDeals;
import com.pellerex.objects.objPromos;
import com.pellerex.objects.objPromosPreconditions;
import com.pellerex.dsd.sfa_order.clsPromoProductsList;
import com.pellerex.objects.clsOrderItems;
import com.pellerex.objects.clsPromoQtyBuyAndPromoQty;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import com.pellerex.objects.objProductreceivalsdetails;
import com.pellerex.objects.clsTransactionDetails;
import com.pellerex.objects.objSettlementsdetails;
import com.pellerex.dsd.inventory_v2.clsInventory;
import com.pellerex.objects.objReturnsdetails;
import com.pellerex.objects.objOrders;
import com.pellerex.dsd.sfa_order.clsOrderHistory;
import com.pellerex.objects.objOrdersdetails;
import com.pellerex.dsd.sfa_order.clsOrder;
import com.pellerex.objects.objPayments;
import com.pellerex.commonfunction.Utilities;
import com.pellerex.objects.objOrderAccountBalance;
import com.pellerex.objects.SpinnerObject;
import com.pellerex.objects.clsCalls;
import com.pellerex.objects.objDeliverychangereason;
import com.pellerex.objects.objTop10Details;
import com.pellerex.objects.clsSalesReport;
import com.pellerex.objects.objCustomersPaymentsTypes;
import com.pellerex.objects.objDynamicMenus;
import com.pellerex.objects.objOdometer;
import java.lang.reflect.Field;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 1;
	// The file name; Admin_Setting exports /data/com.pellerex.dsd/databases/dsd.
	static final String dbName = "dsd";

	public DatabaseHelper(Context context) {
		super(context, dbName, null, DATABASE_VERSION);
	}

	@Override
	public void close() {
		SQLiteDatabase db = getWritableDatabase();
		if (db != null)
			db.close();
	}

	// Runs when the database file has no version yet (and from onUpgrade): every TABLE_ statement of
	// ConstantsDatabaseQry, IF NOT EXISTS because onUpgrade drops only some tables, then the
	// triggers and the default settings and language rows.
	@Override
	public void onCreate(SQLiteDatabase db) {
		for (Field f : ConstantsDatabaseQry.class.getFields()) {
			if (!f.getName().startsWith("TABLE_"))
				continue;
			try {
				db.execSQL(((String) f.get(null)).replaceFirst("(?i)^\\s*CREATE TABLE", "CREATE TABLE IF NOT EXISTS"));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		Tiggers(db);
		OrderDetailsTrigger(db);
		// Default settings
		ContentValues cv = new ContentValues();
		// The single ContentValues is reused, and each put replaces the previous label and value,
		// so every insert writes exactly one pair. id is left out, so the INTEGER PRIMARY KEY
		// gives rows 1, 2, 3... in insert order: Url is 1 and Password is 2. value is NOT NULL,
		// which is why unset entries hold an empty string.
		cv.put("label", "Url");
		cv.put("value", "");
		// The second argument of insert is only used when the values are empty, which never
		// happens here, so the names passed have no effect. insert returns -1 on failure rather
		// than throwing, and the result is not checked.
		db.insert("settings", "url", cv);
		cv.put("label", "Password");
		// The default Password setting is stored as this fixed text.
		cv.put("value", "e10adc3949ba59abbe56e057f20f883e");
		db.insert("settings", "Password", cv);
		cv.put("label", "Email");
		cv.put("value", "");
		db.insert("settings", "Email", cv);
		cv.put("label", "ForgotEmailIdPassword");
		cv.put("value", "");
		db.insert("settings", "ForgotEmailIdPassword", cv);
		cv.put("label", "Branches");
		cv.put("value", "0");
		db.insert("settings", "Branches", cv);
		cv.put("label", "Routes");
		cv.put("value", "0");
		db.insert("settings", "Routes", cv);
		cv.put("label", "RouteTypes");
		cv.put("value", "0");
		db.insert("settings", "RouteTypes", cv);
		// The label here is 'IsSOD'. The 'SOD' passed to insert is only the unused null-column
		// argument.
		cv.put("label", "IsSOD");
		cv.put("value", "1");
		db.insert("settings", "SOD", cv);
		cv.put("label", "ConsumerId");
		cv.put("value", "5");
		db.insert("settings", "ConsumerId", cv);
		cv.put("label", "ComeFrom");
		cv.put("value", "AllCustomer");
		db.insert("settings", "ComeFrom", cv);
		cv.put("label", "Calls");
		cv.put("value", "0");
		db.insert("settings", "Calls", cv);
		// 'spanish' is also the name of a column in the language table.
		cv.put("label", "Language");
		cv.put("value", "spanish");
		db.insert("settings", "Language", cv);
		cv.put("label", "EnablePrinter");
		// Every setting is stored as text, so flags and numbers such as 'true', '0' and '2' must
		// be parsed by readers.
		cv.put("value", "true");
		db.insert("settings", "EnablePrinter", cv);
		// Labels from Constants become the keys under which these settings are stored. Renaming a
		// constant leaves rows already written under the old label.
		cv.put("label", Constants.SYNC_TIME);
		cv.put("value", "1");
		db.insert("settings", Constants.SYNC_TIME, cv);
		cv.put("label", Constants.GPS_TIME);
		cv.put("value", "2");
		db.insert("settings", Constants.GPS_TIME, cv);
		cv.put("label", Constants.SYNC_AUTO);
		cv.put("value", "0");
		db.insert("settings", Constants.SYNC_AUTO, cv);
		cv.put("label", Constants.SYNC_DOWNLOAD_ONLY);
		cv.put("value", "false");
		db.insert("settings", Constants.SYNC_DOWNLOAD_ONLY, cv);
		cv.put("label", Constants.DELETE_MYSQL_ROUTEINVENTORY);
		cv.put("value", "false");
		db.insert("settings", Constants.DELETE_MYSQL_ROUTEINVENTORY, cv);

		// The rows use positional VALUES, so the language columns must keep the order id, label,
		// english, spanish. The quoted ids such as '1' are stored as integers because of the
		// column's INTEGER affinity. SQLite accepts backtick-quoted table names.
		db.execSQL(" INSERT INTO `language` VALUES ('1', 'AppName', 'DSD', 'DSD');");
		db.execSQL(" INSERT INTO `language` VALUES ('2', 'Select', '--Select--', '--Seleccione--');");
		db.execSQL(" INSERT INTO `language` VALUES ('3', 'Reception', 'Reception', 'Recepci\u043f\u0457\u0405n~');");
		db.execSQL(" INSERT INTO `language` VALUES ('4', 'Return', 'Return', 'Devoluci\u043f\u0457\u0405n~');");
		db.execSQL(" INSERT INTO `language` VALUES ('5', 'DSD_Login', 'DSD - Login', 'DSD - Login');");
		db.execSQL(" INSERT INTO `language` VALUES ('7', 'Branch', 'Branch', 'CEDIS');");
		db.execSQL(" INSERT INTO `language` VALUES ('8', 'Route', 'Route', 'Ruta');");
		db.execSQL(" INSERT INTO `language` VALUES ('9', 'Type', 'Type', 'Tipo');");
		db.execSQL(" INSERT INTO `language` VALUES ('10', 'User ID', 'User ID', 'Usuario');");
		db.execSQL(" INSERT INTO `language` VALUES ('11', 'Password', 'Password', 'Clave');");
		db.execSQL(" INSERT INTO `language` VALUES ('12', 'Login', 'Login', 'Login');");
		db.execSQL(" INSERT INTO `language` VALUES ('13', 'Device Id', 'Device Id', 'Id Dispositivo');");
		db.execSQL(" INSERT INTO `language` VALUES ('14', 'Bulid', 'Bulid', 'Build');");
		db.execSQL(" INSERT INTO `language` VALUES ('16', 'Welcome', 'Welcome', 'Bienvenido');");
		db.execSQL(" INSERT INTO `language` VALUES ('18', 'Start of Day', 'Start of Day', 'Inicio de D\u043f\u0457\u0405a');");
		db.execSQL(" INSERT INTO `language` VALUES ('19', 'Today Run', 'Today Run', 'Recorrido de Hoy');");
		db.execSQL(" INSERT INTO `language` VALUES ('20', 'End of Day', 'End of Day', 'Fin de D\u043f\u0457\u0405a');");
		db.execSQL(" INSERT INTO `language` VALUES ('21', 'Customers', 'Customers', 'Clientes');");
		db.execSQL(" INSERT INTO `language` VALUES ('30', 'Finish Start of Day', 'Finish Start of Day', 'Finalizar Inicio de D\u043f\u0457\u0405a');");
		db.execSQL(" INSERT INTO `language` VALUES ('23', 'Reports', 'Reports', 'Reportes');");
		db.execSQL(" INSERT INTO `language` VALUES ('24', 'Synchronous', 'Synchronous', 'Sincronizar');");
		db.execSQL(" INSERT INTO `language` VALUES ('25', 'Exit', 'Exit', 'Salir');");
		db.execSQL(" INSERT INTO `language` VALUES ('26', 'DSD-Start of Day', 'DSD - Start of Day', 'DSD - Inicio de D\u043f\u0457\u0405a');");
		db.execSQL(" INSERT INTO `language` VALUES ('27', 'Receive Product', 'Receive Product', 'Recibir Producto');");
		db.execSQL(" INSERT INTO `language` VALUES ('28', 'Money', 'Money', 'Dinero');");
		db.execSQL(" INSERT INTO `language` VALUES ('29', 'Inventory', 'Inventory', 'Inventario');");
		db.execSQL(" INSERT INTO `language` VALUES ('31', 'Product Receival', 'Product Receival', 'Recepci\u043f\u0457\u0405n de Producto');");
		db.execSQL(" INSERT INTO `language` VALUES ('32', 'Date', 'Date', 'Fecha');");
		db.execSQL(" INSERT INTO `language` VALUES ('33', 'Qty', 'Qty', 'Cant');");
		db.execSQL(" INSERT INTO `language` VALUES ('34', 'Con', 'Con', 'Cont');");
		db.execSQL(" INSERT INTO `language` VALUES ('35', 'Warehouse', 'Warehouse', 'CEDIS');");
		db.execSQL(" INSERT INTO `language` VALUES ('36', 'Product', 'Product', 'Producto');");
		db.execSQL(" INSERT INTO `language` VALUES ('37', 'SKU', 'SKU', 'SKU');");
		db.execSQL(" INSERT INTO `language` VALUES ('38', 'Inv', 'Inv', 'Inv');");
		db.execSQL(" INSERT INTO `language` VALUES ('39', 'Units', 'Units', 'Unidades');");
		db.execSQL(" INSERT INTO `language` VALUES ('40', 'Boxs', 'Boxs', 'Cajas');");
		db.execSQL(" INSERT INTO `language` VALUES ('41', 'Total', 'Total', 'Total');");
		db.execSQL(" INSERT INTO `language` VALUES ('42', 'Add', 'Add', 'Agr');");
		db.execSQL(" INSERT INTO `language` VALUES ('43', 'Box', 'Box', 'Caja');");
		db.execSQL(" INSERT INTO `language` VALUES ('44', 'Unit', 'Unit', 'Unidad');");
		db.execSQL(" INSERT INTO `language` VALUES ('45', 'Enter Required Password', 'Enter Required Password', 'Introduzca Clave');");
		db.execSQL(" INSERT INTO `language` VALUES ('46', 'SalesRep Password', 'SalesRep Password', 'Clave Vendedor');");
		db.execSQL(" INSERT INTO `language` VALUES ('47', 'Confirm', 'Confirm', 'Confirmar');");
		db.execSQL(" INSERT INTO `language` VALUES ('48', 'Later', 'Later', 'Despu\u043f\u0457\u0405s');");
		db.execSQL(" INSERT INTO `language` VALUES ('49', 'Accepted By', 'Accepted By', 'Aceptado por');");
		db.execSQL(" INSERT INTO `language` VALUES ('50', 'SalesRep', 'SalesRep', 'Vendedor');");
		db.execSQL(" INSERT INTO `language` VALUES ('51', 'Remove', 'Remove', 'Quitar');");
		db.execSQL(" INSERT INTO `language` VALUES ('52', 'Finish', 'Finish', 'Finalizar');");
		db.execSQL(" INSERT INTO `language` VALUES ('53', 'Delete', 'Delete', 'Eliminar');");
		db.execSQL(" INSERT INTO `language` VALUES ('54', 'Money - Currnet Balance', 'Money - Currnet Balance', 'Dinero - Balance Actual');");
		db.execSQL(" INSERT INTO `language` VALUES ('55', 'Cash', 'Cash', 'Efectivo');");
		db.execSQL(" INSERT INTO `language` VALUES ('56', 'Cheques', 'Cheques', 'Cheque');");
		db.execSQL(" INSERT INTO `language` VALUES ('57', 'Credit', 'Credit', 'Credito');");
		db.execSQL(" INSERT INTO `language` VALUES ('58', 'Credit Card', ' Credit Card', ' Tarjeta de Cr\u043f\u0457\u0405dito');");
		db.execSQL(" INSERT INTO `language` VALUES ('59', 'Transfers', 'Transfers', 'Transferencia');");
		db.execSQL(" INSERT INTO `language` VALUES ('60', 'Banking', 'Banking', 'Dep\u043f\u0457\u0405sitos');");
		db.execSQL(" INSERT INTO `language` VALUES ('61', 'Expenses', 'Expenses', 'Gastos');");
		db.execSQL(" INSERT INTO `language` VALUES ('62', 'New Settlement', 'New Settlement', 'Nueva Liquidaci\u043f\u0457\u0405n');");
		db.execSQL(" INSERT INTO `language` VALUES ('63', 'Settlement History', 'Settlement History', 'Hist\u043f\u0457\u0405rico Liquidaci\u043f\u0457\u0405n');");
		db.execSQL(" INSERT INTO `language` VALUES ('64', 'Money - New Settlement', 'Money - New Settlement', 'Dinero - Nueva Liquidaci\u043f\u0457\u0405n');");
		db.execSQL(" INSERT INTO `language` VALUES ('65', 'Save', 'Save', 'Guardar');");
		db.execSQL(" INSERT INTO `language` VALUES ('66', 'Cancel', 'Cancel', 'Cancelar');");
		db.execSQL(" INSERT INTO `language` VALUES ('67', 'Money - History Settlement', 'Money - History Settlement', 'Dinero - Hist\u043f\u0457\u0405rico Liquidaciones');");
		db.execSQL(" INSERT INTO `language` VALUES ('68', 'Amount', 'Amount', 'Monto');");
		db.execSQL(" INSERT INTO `language` VALUES ('69', 'View & Delete', 'View & Delete', 'Ver y Eliminar');");
		db.execSQL(" INSERT INTO `language` VALUES ('70', 'Money - Settlement Details', 'Money - Settlement Details', 'Dinero - Detalles Liquidaciones');");
		db.execSQL(" INSERT INTO `language` VALUES ('71', 'Confirmed', 'Confirmed', 'Confirmado');");
		db.execSQL(" INSERT INTO `language` VALUES ('72', 'Close', 'Close', 'Cerrar');");
		db.execSQL(" INSERT INTO `language` VALUES ('73', 'Search', 'Search', 'Buscar');");
		db.execSQL(" INSERT INTO `language` VALUES ('74', 'Edit', 'Edit', 'Editar');");
		db.execSQL(" INSERT INTO `language` VALUES ('75', 'Order Qty', 'Order Qty', 'Cant Ped');");
		db.execSQL(" INSERT INTO `language` VALUES ('76', 'Delivered Qty', 'Delivered Qty', 'Cant Entreg');");
		db.execSQL(" INSERT INTO `language` VALUES ('77', 'OK', 'OK', 'OK');");
		db.execSQL(" INSERT INTO `language` VALUES ('78', 'Auditor', 'Auditor', 'Auditor');");
		db.execSQL(" INSERT INTO `language` VALUES ('79', 'New', 'New', 'Nuevo');");
		db.execSQL(" INSERT INTO `language` VALUES ('80', 'Id', 'Id', 'Id');");
		db.execSQL(" INSERT INTO `language` VALUES ('81', 'Customer', 'Customer', 'Cliente');");
		db.execSQL(" INSERT INTO `language` VALUES ('82', 'Order', 'Order', 'Pedido');");
		db.execSQL(" INSERT INTO `language` VALUES ('83', 'Name', 'Name', 'Nombre');");
		db.execSQL(" INSERT INTO `language` VALUES ('84', 'Address 1', 'Address 1', 'Direcci\u043f\u0457\u0405n');");
		db.execSQL(" INSERT INTO `language` VALUES ('85', 'Address 2', 'Address 2', 'Colonia');");
		db.execSQL(" INSERT INTO `language` VALUES ('86', 'Left Street', 'Left Street', 'Calle Izq');");
		db.execSQL(" INSERT INTO `language` VALUES ('87', 'Right Street', 'Right Street', 'Calle Der');");
		db.execSQL(" INSERT INTO `language` VALUES ('88', 'Start Call', 'Start Call ', 'Iniciar Visita');");
		db.execSQL(" INSERT INTO `language` VALUES ('89', 'Call Menu', 'Call Menu', 'Men\u043f\u0457\u0405 Visita');");
		db.execSQL(" INSERT INTO `language` VALUES ('90', 'New Order', 'New Order', 'Nuevo Pedido');");
		db.execSQL(" INSERT INTO `language` VALUES ('91', 'History Order', 'History Order', 'Hist\u043f\u0457\u0405rico Pedidos');");
		db.execSQL(" INSERT INTO `language` VALUES ('92', 'New Payment', 'New Payment', 'Nuevo Pago');");
		db.execSQL(" INSERT INTO `language` VALUES ('93', 'History Payment', 'History Payment', 'Hist\u043f\u0457\u0405rico Pagos');");
		db.execSQL(" INSERT INTO `language` VALUES ('94', 'New Return', 'New Return', 'Nueva Devoluci\u043f\u0457\u0405n');");
		db.execSQL(" INSERT INTO `language` VALUES ('95', 'History Return', 'History Return', 'Hist\u043f\u0457\u0405rico Devoluciones');");
		db.execSQL(" INSERT INTO `language` VALUES ('96', 'Deliveries', 'Deliveries', 'Entregas');");
		db.execSQL(" INSERT INTO `language` VALUES ('97', 'Finish Call', 'Finish Call', 'Finalizar Visita');");
		db.execSQL(" INSERT INTO `language` VALUES ('98', 'Order - New', 'Order New', 'Nuevo Pedido');");
		db.execSQL(" INSERT INTO `language` VALUES ('99', 'Total Qty', 'Total Qty', 'Total Cant');");
		db.execSQL(" INSERT INTO `language` VALUES ('100', 'Total Amount', 'Total Amount', 'Total Monto');");
		db.execSQL(" INSERT INTO `language` VALUES ('101', 'Next', 'Next', 'Siguiente');");
		db.execSQL(" INSERT INTO `language` VALUES ('102', 'Order - Payment', 'Order - Payment', 'Pago Pedido');");
		db.execSQL(" INSERT INTO `language` VALUES ('103', 'Send Order By Email', 'Send Order By Email', 'Enviar Pedido por Email');");
		db.execSQL(" INSERT INTO `language` VALUES ('104', 'Finish Order', 'Finish Order', 'Finalizar Pedido');");
		db.execSQL(" INSERT INTO `language` VALUES ('105', 'History of Order', 'History of Order', 'Hist\u043f\u0457\u0405rico de Pedidos');");
		db.execSQL(" INSERT INTO `language` VALUES ('106', 'Order - View & Delete', 'Order - View & Delete', 'Order - Ver y Borrar');");
		db.execSQL(" INSERT INTO `language` VALUES ('107', 'New Credit Account', 'New Credit Account', 'Nuevo Cr\u043f\u0457\u0405dito');");
		db.execSQL(" INSERT INTO `language` VALUES ('108', 'Credit Amount', 'Credit Amount', 'Monto Cr\u043f\u0457\u0405dito');");
		db.execSQL(" INSERT INTO `language` VALUES ('109', 'History of Payment', 'History of Payment', 'Hist\u043f\u0457\u0405rico de Pagos');");
		db.execSQL(" INSERT INTO `language` VALUES ('110', 'Payment Details', 'Payment Details', 'Detalles de Pago');");
		db.execSQL(" INSERT INTO `language` VALUES ('111', 'Return - New', 'Return - New', 'Devoluci\u043f\u0457\u0405n - Nueva');");
		db.execSQL(" INSERT INTO `language` VALUES ('112', 'Product Return', 'Product Return', 'Producto a Devolver');");
		db.execSQL(" INSERT INTO `language` VALUES ('113', 'Product Given', 'Product Given', 'Producto Entregado');");
		db.execSQL(" INSERT INTO `language` VALUES ('114', 'S', 'S', 'S');");
		db.execSQL(" INSERT INTO `language` VALUES ('115', 'Produ', 'Produ', 'Produ');");
		db.execSQL(" INSERT INTO `language` VALUES ('116', 'Total Return', 'Total Return', 'Total Devoluci\u043f\u0457\u0405n');");
		db.execSQL(" INSERT INTO `language` VALUES ('117', 'Total Given', 'Total Given', 'Total Entregado');");
		db.execSQL(" INSERT INTO `language` VALUES ('118', 'History of Return', 'History of Return', 'Hist\u043f\u0457\u0405rico de Devoluciones');");
		db.execSQL(" INSERT INTO `language` VALUES ('119', 'Return - View & Delete', 'Return - View & Delete', 'Devoluci\u043f\u0457\u0405n - Ver & Borrar');");
		db.execSQL(" INSERT INTO `language` VALUES ('120', 'History 0f Deliveries', 'History 0f Deliveries', 'Hist\u043f\u0457\u0405rico de Entregas');");
		db.execSQL(" INSERT INTO `language` VALUES ('121', 'Delivery - Order', 'Delivery - Order', 'Entrega - Pedido');");
		db.execSQL(" INSERT INTO `language` VALUES ('122', 'OQty', 'OQty', 'CantO');");
		db.execSQL(" INSERT INTO `language` VALUES ('123', 'DQty', 'DQty', 'CantE');");
		db.execSQL(" INSERT INTO `language` VALUES ('124', 'No Sale Reason', 'No Sale Reason', 'Motivo de No Venta');");
		db.execSQL(" INSERT INTO `language` VALUES ('125', 'Description', 'Description', 'Descripci\u043f\u0457\u0405n');");
		db.execSQL(" INSERT INTO `language` VALUES ('126', 'DSD - End of Day', 'DSD - End of Day', 'DSD - Fin de D\u043f\u0457\u0405a');");
		db.execSQL(" INSERT INTO `language` VALUES ('127', 'Finish End of Day', 'Finish End of Day', 'Terminar Fin de D\u043f\u0457\u0405a');");
		db.execSQL(" INSERT INTO `language` VALUES ('128', 'Select Customer', 'Select Customer', 'Seleccione Cliente');");
		db.execSQL(" INSERT INTO `language` VALUES ('129', 'CNo', 'CNo', 'CNo');");
		db.execSQL(" INSERT INTO `language` VALUES ('130', 'AccBal', 'AccBal', 'SaldoCte');");
		db.execSQL(" INSERT INTO `language` VALUES ('131', 'Start Sync', 'Start Sync', 'Iniciar Sincr');");
		db.execSQL(" INSERT INTO `language` VALUES ('132', 'Todays Day', 'Todays Day', 'Hoy es');");
		db.execSQL(" INSERT INTO `language` VALUES ('133', 'Clear', 'Clear', 'Limpiar');");
		db.execSQL(" INSERT INTO `language` VALUES ('134', 'DSD - Admin Panel', 'DSD - Admin Panel', 'DSD - Panel Admin');");
		db.execSQL(" INSERT INTO `language` VALUES ('135', 'Save Url', 'Save Url', 'Guardar URL');");
		db.execSQL(" INSERT INTO `language` VALUES ('136', 'Current Password', 'Current Password', 'Clave Actual');");
		db.execSQL(" INSERT INTO `language` VALUES ('137', 'New Password', 'New Password', 'Nueva Clave');");
		db.execSQL(" INSERT INTO `language` VALUES ('138', 'Conform Password', 'Conform Password', 'Confirmar Clave');");
		db.execSQL(" INSERT INTO `language` VALUES ('139', 'Change Password', 'Change Password', 'Cambiar Clave');");
		db.execSQL(" INSERT INTO `language` VALUES ('140', 'Email Id', 'Email Id', 'Email');");
		db.execSQL(" INSERT INTO `language` VALUES ('141', 'Save Email Details', 'Save Email Details', 'Guardar detalles de Email');");
		db.execSQL(" INSERT INTO `language` VALUES ('142', 'Update Now', 'Update Now', 'Actualizar Ahora');");
		db.execSQL(" INSERT INTO `language` VALUES ('143', 'Sync Now', 'Sync Now', 'Sincr Ahora');");
		db.execSQL(" INSERT INTO `language` VALUES ('144', 'Sign Out', 'Sign Out', 'Salir');");
		db.execSQL(" INSERT INTO `language` VALUES ('145', 'Url', 'Url', 'Url');");
		db.execSQL(" INSERT INTO `language` VALUES ('146', 'New Url Sucessufully Update', 'New Url Sucessufully Update', 'Nueva URL actualizada con \u043f\u0457\u0405xito');");
		// Java's '\\' puts a single backslash in the SQL. SQLite string literals do not treat it
		// as an escape, so the stored text holds one backslash.
		db.execSQL(" INSERT INTO `language` VALUES ('147', 'Put back slash on end of url', 'Put back slash on end of url', 'Ponga \\ al final de la URL');");
		db.execSQL(" INSERT INTO `language` VALUES ('148', 'Put Http', 'Put Http', 'Agregue HTTP');");
		db.execSQL(" INSERT INTO `language` VALUES ('149', 'New Password Change Successfully', 'New Password Change Successfully', 'Nueva Clave cambiada con \u043f\u0457\u0405xito');");
		db.execSQL(" INSERT INTO `language` VALUES ('150', 'New Password and Conform Password not match', 'New Password and Conform Password not match', 'Nueva Clave y Confirmaci\u043f\u0457\u0405n no coinciden');");
		db.execSQL(" INSERT INTO `language` VALUES ('151', 'Old Password Incorrect', 'Old Password Incorrect', 'Clave anterior incorrecta');");
		db.execSQL(" INSERT INTO `language` VALUES ('152', 'Select Record', 'Select Record', 'Seleccione Registro');");
		db.execSQL(" INSERT INTO `language` VALUES ('153', 'Invaild Password', 'Invaild Password', 'Clave Inv\u043f\u0457\u0405lida');");
		db.execSQL(" INSERT INTO `language` VALUES ('154', 'Please enter vaild credentials', 'Please enter vaild credentials', 'Introduzca credenciales v\u043f\u0457\u0405lidas');");
		db.execSQL(" INSERT INTO `language` VALUES ('155', 'Device Not allowed By admin', 'Device Not allowed By admin', 'Dispositivo no permitido por Admin');");
		db.execSQL(" INSERT INTO `language` VALUES ('156', 'Are You Sure You Want To Exit?', 'Are You Sure You Want To Exit?', '\u043f\u0457\u0405Desea salir?');");
		db.execSQL(" INSERT INTO `language` VALUES ('157', 'Incorrect Password', 'Incorrect Password', 'Clave Incorrecta');");
		db.execSQL(" INSERT INTO `language` VALUES ('158', 'You are not assigned to the route', 'You are not assigned to the route', 'No est\u043f\u0457\u0405 asignado a la ruta');");
		db.execSQL(" INSERT INTO `language` VALUES ('159', 'Invalid User Name and Password', 'Invalid User Name and Password', 'Usuario y Clave inv\u043f\u0457\u0405lidos');");
		db.execSQL(" INSERT INTO `language` VALUES ('160', 'Users Record is empty. Contact Administrator', 'Users Record is empty. Contact Administrator', 'Sin registros. Contacte al Admin');");
		db.execSQL(" INSERT INTO `language` VALUES ('161', 'Set Server Address. Contact Administrator', 'Set Server Address. Contact Administrator', 'Defina direcci\u043f\u0457\u0405n de servidor. Contacte al Admin');");
		db.execSQL(" INSERT INTO `language` VALUES ('162', 'Enter UserID and Password', 'Enter UserID and Password', 'Introduzca Usuario y Clave');");
		db.execSQL(" INSERT INTO `language` VALUES ('164', 'Please Select Record', 'Please Select Record', 'Seleccione Registro');");
		db.execSQL(" INSERT INTO `language` VALUES ('165', 'No item Select in grid.', 'No item Select in grid.', 'Sin selecci\u043f\u0457\u0405n en el grid.');");
		db.execSQL(" INSERT INTO `language` VALUES ('166', 'Settlement value is larger then Current value and unsettled amounts', 'Settlement value is larger then Current value and unsettled amounts', 'Valor de liquidaci\u043f\u0457\u0405n es mayor a Valor actual y montos sin liquidar');");
		db.execSQL(" INSERT INTO `language` VALUES ('167', 'No Selection', 'No Selection', 'Sin Selecci\u043f\u0457\u0405n');");
		db.execSQL(" INSERT INTO `language` VALUES ('168', 'Item already exists', 'Item already exists', 'Ya existe');");
		db.execSQL(" INSERT INTO `language` VALUES ('169', 'unconfirmed returns exists for this item. You dont have enough Qty', ' unconfirmed returns exists for this item. You dont have enough Qty', ' existen devoluciones sin confirmar. No tienes suficiente cantidad');");
		db.execSQL(" INSERT INTO `language` VALUES ('170', 'you dont have enough Qty', 'you dont have enough Qty', 'no tienes suficiente cantidad');");
		db.execSQL(" INSERT INTO `language` VALUES ('171', 'Enter Name and Description.', 'Enter Name and Description.', 'Introduzca Nombre y Descripci\u043f\u0457\u0405n');");
		db.execSQL(" INSERT INTO `language` VALUES ('172', 'Select order', 'Select order', 'Seleccione Pedido');");
		db.execSQL(" INSERT INTO `language` VALUES ('173', 'Following products dont have sufficient inventory. ', 'Following products dont have sufficient inventory. ', 'Los siguientes productos no tienen suficiente inventario. ');");
		db.execSQL(" INSERT INTO `language` VALUES ('174', 'Delivered Qty exceeds Order Qty', 'Delivered Qty exceeds Order Qty', 'Cantidad entregada excede Cantidad Pedida');");
		db.execSQL(" INSERT INTO `language` VALUES ('175', 'Delivered Qty exceeds Inventory', 'Delivered Qty exceeds Inventory', 'Cantidad Entregada excede al inventario');");
		db.execSQL(" INSERT INTO `language` VALUES ('176', 'Total and Amount should be same', 'Total and Amount should be same', 'Monto y Total deben ser iguales');");
		db.execSQL(" INSERT INTO `language` VALUES ('177', 'No Records', 'No Records', 'Sin Registros');");
		db.execSQL(" INSERT INTO `language` VALUES ('178', 'Qty is higher than Inventory', 'Qty is higher than Inventory', 'Cantidad es mayor al Inventario');");
		db.execSQL(" INSERT INTO `language` VALUES ('179', 'Insufficient Data', 'Insufficient Data', 'Datos Insuficientes');");
		db.execSQL(" INSERT INTO `language` VALUES ('180', 'Product already Added', 'Product already Added', 'Producto ya Agregado');");
		db.execSQL(" INSERT INTO `language` VALUES ('181', 'Total is larger then CreditAmount', 'Total is larger then CreditAmount', 'Total mayor al Monto de Cr\u043f\u0457\u0405dito');");
		db.execSQL(" INSERT INTO `language` VALUES ('182', 'Total is larger then Amount', 'Total is larger then Amount', 'Total es mayor al Monto');");
		db.execSQL(" INSERT INTO `language` VALUES ('183', 'Given Qty Exceeds Inventory', 'Given Qty Exceeds Inventory', 'Cantidad Entregada excede al Inventario');");
		db.execSQL(" INSERT INTO `language` VALUES ('184', 'Please check your input', 'Please check your input', 'Revisa lo introducido');");
		db.execSQL(" INSERT INTO `language` VALUES ('185', 'Sync Successfully Completed', 'Sync Successfully Completed', 'Sincronizaci\u043f\u0457\u0405n Exitosa');");
		db.execSQL(" INSERT INTO `language` VALUES ('186', 'Update error!', 'Update error!', '\u043f\u0457\u0405Error de Actualizaci\u043f\u0457\u0405n!');");
		db.execSQL(" INSERT INTO `language` VALUES ('187', 'List Deleted', 'List Deleted', 'Lista Eliminada');");
		db.execSQL(" INSERT INTO `language` VALUES ('188', 'Item(s) Deleted', 'Item(s) Deleted', 'Elemento(s) Eliminados');");
		db.execSQL(" INSERT INTO `language` VALUES ('189', 'Deleted', 'Deleted', 'Eliminado');");
		db.execSQL(" INSERT INTO `language` VALUES ('190', 'Saved', 'Saved', 'Guardado');");
		db.execSQL(" INSERT INTO `language` VALUES ('191', 'Discarded', 'Discarded', 'Descartado');");
		db.execSQL(" INSERT INTO `language` VALUES ('192', 'Are you sure you want to Signout?', 'Are you sure you want to Signout?', '\u043f\u0457\u0405Desea Salir?');");
		db.execSQL(" INSERT INTO `language` VALUES ('193', 'Incorrect Bar Code', 'Incorrect Bar Code', 'Incorrect Bar Code');");
		db.execSQL(" INSERT INTO `language` VALUES ('194', 'File Path', 'File Path', 'File Path');");
		db.execSQL(" INSERT INTO `language` VALUES ('195', 'Export DB', 'Export DB', 'Export DB');");
		db.execSQL(" INSERT INTO `language` VALUES ('196', 'English', 'English', 'English');");
		db.execSQL(" INSERT INTO `language` VALUES ('197', 'Spanish', 'Spanish', 'Spanish');");
		db.execSQL(" INSERT INTO `language` VALUES ('198', 'Language', 'Language', 'Language');");
		db.execSQL(" INSERT INTO `language` VALUES ('199', 'Sync Time', 'Sync Time', 'Sync Time');");
		db.execSQL(" INSERT INTO `language` VALUES ('200', 'GPS Time', 'GPS Time', 'GPS Time');");
		db.execSQL(" INSERT INTO `language` VALUES ('201', 'Sync Auto', 'Sync Auto', 'Sync Auto');");
		db.execSQL(" INSERT INTO `language` VALUES ('202', 'Send Log', 'Send Log', 'Env Log');");
		db.execSQL(" INSERT INTO `language` VALUES ('203', 'Printer', 'Printer', 'Printer');");
		db.execSQL(" INSERT INTO `language` VALUES ('204', 'Loading DSD', 'Loading DSD', 'Loading DSD');");
		db.execSQL(" INSERT INTO `language` VALUES ('205', 'Loading SFA', 'Loading SFA', 'Loading SFA');");
		db.execSQL(" INSERT INTO `language` VALUES ('206', 'Start Upload', 'Start Upload', 'Start Upload');");
		// The ids jump to 514 here. Ids are looked up by value, not by position, so the gap
		// changes nothing.
		db.execSQL(" INSERT INTO `language` VALUES ('514', 'SFA_Login', 'SFA - Login', 'SFA - Login');");
		db.execSQL(" INSERT INTO `language` VALUES ('515', 'Start Download', 'Start Download', 'Start Download');");
		db.execSQL(" INSERT INTO `language` VALUES ('516', 'Click button', 'Click button', 'Click button');");
		db.execSQL(" INSERT INTO `language` VALUES ('517', 'WRITE EXTERNAL STORAGE', 'WRITE EXTERNAL STORAGE', 'ESCRIBIR EN ALMACENAMIENTO EXTERNO');");
		db.execSQL(" INSERT INTO `language` VALUES ('518', 'ACCESS FINE LOCATION', 'ACCESS FINE LOCATION', 'ACCESAR TU UBICACI\u0413\u201cN POR MEDIO DE RED DE DATOS');");
		db.execSQL(" INSERT INTO `language` VALUES ('519', 'ACCESS COARSE LOCATION', 'ACCESS COARSE LOCATION', 'ACCESAR TU UBICACI\u0413\u201cN POR MEDIO DE GPS');");
		db.execSQL(" INSERT INTO `language` VALUES ('520', 'Integra-Blue', 'Integra-Blue', 'Integra-Blue');");
		db.execSQL(" INSERT INTO `language` VALUES ('521', 'Integra-Black', 'Integra-Black', 'Integra-Black');");
		// The "all" rows of the brand, line and category filters (ProductBrandsTable, ProductLinesTable,
		// ProductCategoriesTable) read these labels.
		db.execSQL(" INSERT INTO `language` VALUES ('522', '--Brands--', '--Brands--', '--Marcas--');");
		db.execSQL(" INSERT INTO `language` VALUES ('523', '--Lines--', '--Lines--', '--Lineas--');");
		db.execSQL(" INSERT INTO `language` VALUES ('524', '--Categories--', '--Categories--', '--Categorias--');");
	}

	// Creates the triggers that recalculate an order detail's price, taxes and totals after it is updated,
	// then the order's totals and, for delivered orders, the route inventory. Which trigger fires depends
	// on the order's IsDelivered flag and on the AutoPrice setting of the logged-in user's route.
	public void OrderDetailsTrigger() {
		OrderDetailsTrigger(this.getWritableDatabase());
	}

	// Takes the database so that onCreate, which getWritableDatabase cannot re-enter, can call it.
	// IF NOT EXISTS keeps the triggers already there, so a second call only adds the missing ones
	// (those of a table dropped and recreated since).
	public void OrderDetailsTrigger(SQLiteDatabase db) {
		db.execSQL("CREATE TRIGGER IF NOT EXISTS updateTable_UpdateOrdersDetails AFTER UPDATE ON ordersdetails " +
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
		db.execSQL("CREATE TRIGGER IF NOT EXISTS updateTable_UpdateOrdersDetailsAutoPrice AFTER UPDATE ON ordersdetails " +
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
		db.execSQL("CREATE TRIGGER IF NOT EXISTS updateTable_UpdateOrdersDetailsIsDeliveredIsZero AFTER UPDATE ON ordersdetails " +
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
		db.execSQL("CREATE TRIGGER IF NOT EXISTS updateTable_UpdateOrdersDetailsIsDeliveredIsZeroAutoPrice AFTER UPDATE ON ordersdetails " +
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


	/**
	 * This is the SQLite helper for the app's local tables. The triggers make derived totals,
	 * balances, stock and linking ids follow row changes inside SQLite. Balances and route money are
	 * adjusted by differences, so changing them again from code counts the same change twice.
	 */
	
	// Creates the database triggers that keep account balances, route money, order and credit totals,
	// and unique ids in step with the rows they watch.
	public void Tiggers(){
		Tiggers(this.getWritableDatabase());
	}

	// As OrderDetailsTrigger(SQLiteDatabase): IF NOT EXISTS, so running it again after a sync has
	// dropped and recreated tables (which drops their triggers) re-creates just those.
	public void Tiggers(SQLiteDatabase db){

		//Triggers
		// This trigger takes the payment's net amount (TotalAmount - CreditAmount - CreditReturnAmount)
		// off the customer's AccountBalance. Example: a total of 100 with 30 credit and 10 credit
		// return lowers the balance by 60. Rows inserted with IsSync = 1 leave the balance as it
		// is.
		db.execSQL(" CREATE TRIGGER IF NOT EXISTS updateCustomerAccountBalance_InsertPayment AFTER INSERT ON payments for each row WHEN new.IsSync=0 OR new.IsSync IS NULL BEGIN"+
						"\tUPDATE customers "+
						"SET AccountBalance = AccountBalance-(new.TotalAmount-new.CreditAmount-new.CreditReturnAmount) "+
						"where id=new.CustomerId; "+
						"END;");
		// This fires on every payment update, with no IsSync condition. That includes the UPDATEs
		// the payments insert triggers run to fill UniqueId, SubUniqueId and OrderId; those leave
		// the amounts alone, so the difference added is 0. The whole difference goes to
		// new.CustomerId. Example: a net amount changed from 60 to 80 lowers AccountBalance by a
		// further 20.
		db.execSQL(" CREATE TRIGGER IF NOT EXISTS updateCustomerAccountBalance_UpdatePayment AFTER UPDATE ON payments BEGIN"+
						"\tUPDATE customers "+
						"SET AccountBalance = AccountBalance+((old.TotalAmount-old.CreditAmount-old.CreditReturnAmount)-(new.TotalAmount-new.CreditAmount-new.CreditReturnAmount)) "+
						"where id=new.CustomerId; "+
						"END;");
		// Adds the deleted payment's net amount back to the customer. There is no IsSync condition
		// here.
		db.execSQL(" CREATE TRIGGER IF NOT EXISTS updateCustomerAccountBalance_DeletePayment AFTER DELETE ON  payments BEGIN"+
			            "\tUPDATE customers "+
						"SET AccountBalance = AccountBalance+(old.TotalAmount-old.CreditAmount-old.CreditReturnAmount) "+
						"where id=old.CustomerId; "+
						"END;");
		// Each tender amount of the deleted payment is subtracted from the routemoney row for that
		// route and rep (UserId = RepId). TotalAmount is then recomputed from the seven columns,
		// which overwrites the subtraction done just before. Orders.Payment is summed again from
		// the remaining payments and leaves out CreditAmount. IFNULL gives 0 when no payments
		// remain, since sums over no rows are NULL.
		db.execSQL(" CREATE TRIGGER IF NOT EXISTS updateRouteMoney_DeletePayment AFTER DELETE ON payments BEGIN "+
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
		db.execSQL(" CREATE TRIGGER IF NOT EXISTS updateRouteMoney_UpdatePayment AFTER UPDATE ON payments BEGIN "+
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
		db.execSQL(" CREATE TRIGGER IF NOT EXISTS updateroutemoney_InsertPayment AFTER INSERT ON payments for each row "+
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
	    db.execSQL("CREATE TRIGGER IF NOT EXISTS updateTable_InsertOrdersDetails AFTER INSERT ON ordersdetails for each row "+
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
		db.execSQL("CREATE TRIGGER IF NOT EXISTS updateTable_InsertOrdersDetailsIsDeliveredIsZero AFTER INSERT ON ordersdetails for each row "+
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
	    db.execSQL("CREATE TRIGGER IF NOT EXISTS updateTable_DeleteOrdersDetails AFTER DELETE ON  ordersdetails "+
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
		db.execSQL("CREATE TRIGGER IF NOT EXISTS updateTable_DeleteOrdersDetailsIsDeliveredIsZero AFTER DELETE ON  ordersdetails"+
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
		db.execSQL("CREATE TRIGGER IF NOT EXISTS updateCustomerAccountBalance_UpdateOrders AFTER UPDATE ON orders "+
				" WHEN old.IsDelivered = 1 AND new.IsDelivered = 1 "+
				"BEGIN "+
				"Update customers "+
				" SET AccountBalance=AccountBalance+(new.TotalAmount-old.TotalAmount) "+
				"Where Id=(Select CustomerId From orders Where Id=new.Id); "+
			 	"END;");
		// The full TotalAmount is charged once, on the change from 0 to 1. Later edits are handled
		// by the trigger above.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS updateCustomerAccountBalance_UpdateOrdersAfterDelivered AFTER UPDATE ON orders "+
				" WHEN old.IsDelivered = 0 AND new.IsDelivered = 1 "+
				"BEGIN "+
				"Update customers "+
				" SET AccountBalance=AccountBalance+new.TotalAmount "+
				"Where Id=(Select CustomerId From orders Where Id=new.Id); "+
				"END;");

		// Credit lines are priced the same way as order lines, but with no IsSfa condition and no
		// stock change.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS updateTable_InsertCreditDetails AFTER INSERT ON CreditDetails for each row "+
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
		db.execSQL("CREATE TRIGGER IF NOT EXISTS updateTable_InsertCreditDetailsIsDeliveredIsZero AFTER INSERT ON CreditDetails for each row "+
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
		db.execSQL("CREATE TRIGGER IF NOT EXISTS updateTable_UpdateCreditDetails AFTER UPDATE ON CreditDetails "+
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
	    db.execSQL("CREATE TRIGGER IF NOT EXISTS updateTable_UpdateCreditDetailsAutoPrice AFTER UPDATE ON CreditDetails "+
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
		db.execSQL("CREATE TRIGGER IF NOT EXISTS updateTable_UpdateCreditDetailsIsDeliveredIsZero AFTER UPDATE ON CreditDetails "+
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
		db.execSQL("CREATE TRIGGER IF NOT EXISTS updateTable_UpdateCreditDetailsIsDeliveredIsZeroAutoPrice AFTER UPDATE ON CreditDetails "+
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
	    db.execSQL("CREATE TRIGGER IF NOT EXISTS updateTable_DeleteCreditDetails AFTER DELETE ON  CreditDetails "+
                " WHEN (select IsDelivered from Credits where Id=old.CreditId) = 1 "+
		        "BEGIN "+
		        "Update Credits Set TotalAmount = COALESCE((select sum(TotalAmount) from CreditDetails where creditId = old.CreditId GROUP BY creditId),0), "+ 
		        " TotalTax = COALESCE((select sum(TotalTaxes) from CreditDetails where creditId = Old.CreditId GROUP BY creditId),0)," +
		        " TotalQty = COALESCE((select sum(QtyDelivered) from CreditDetails where creditId = old.CreditId GROUP BY creditId),0)," +
		        " ModifiedBy=Old.ModifiedBy, ModifiedDate=old.ModifiedDate "+
		        "where Id=Old.CreditId; "+
			"END;");
		// Same rebuild for an undelivered credit.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS updateTable_DeleteCreditDetailsIsDeliveredIsZero AFTER DELETE ON  CreditDetails"+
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
		db.execSQL("CREATE TRIGGER IF NOT EXISTS updateCustomerAccountBalance_UpdateCredits AFTER UPDATE ON Credits "+
				" WHEN old.IsDelivered = 1 AND new.IsDelivered = 1 AND new.OrderId!=0 "+
		"BEGIN "+
				"Update customers "+
				" SET AccountBalance=AccountBalance-(new.TotalAmount-old.TotalAmount) "+
				"Where Id=(Select CustomerId From Credits Where Id=new.Id); "+
				"END;");
		// Takes the full credit total off the balance once, when the credit becomes delivered,
		// under the same OrderId rule.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS updateCustomerAccountBalance_UpdateCreditsAfterDelivered AFTER UPDATE ON Credits "+
				" WHEN old.IsDelivered = 0 AND new.IsDelivered = 1 AND new.OrderId!=0 "+
		"BEGIN "+
				"Update customers "+
				" SET AccountBalance=AccountBalance-new.TotalAmount "+
				"Where Id=(Select CustomerId From Credits Where Id=new.Id); "+
				"END;");

		// A detail takes its header's UniqueId and appends its own id to form SubUniqueId, so the
		// header must have its UniqueId before the details are inserted. A missing header, or one
		// with a NULL UniqueId, leaves both values NULL, because || with NULL yields NULL.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_inventoryauditsdetails AFTER INSERT ON inventoryauditsdetails for each row "+
                " WHEN new.UniqueId IS NULL "+
		        "BEGIN "+
				    "update inventoryauditsdetails set UniqueId= (Select UniqueId from inventoryaudits where id=new.IdInventory),SubUniqueId= (Select UniqueId from inventoryaudits where id=new.IdInventory)||new.id where id=new.id; "+
			"END;");
		// UniqueId is the listed fields joined with no separator. If any of them is NULL, the
		// whole value is NULL and stays that way.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Create_UniqueId_inventoryaudits AFTER INSERT ON inventoryaudits for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update inventoryaudits set UniqueId= new.id||new.AcceptedRepId||new.AcceptedAuditorId||new.CreatedBy||new.CreatedDate where id=new.id; "+
				"END;");
		// Synced details arrive carrying the header's UniqueId, and the local header id is looked
		// up from it. The header must be synced first, or IdInventory becomes NULL.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_inventoryauditsdetails_IsSync AFTER INSERT ON inventoryauditsdetails for each row "+
				" WHEN new.IsSync = 1 "+
				"BEGIN "+
				"update inventoryauditsdetails set IdInventory = (Select Id from inventoryaudits where UniqueId=new.UniqueId) where id=new.id; "+
				"END;");
		// Same header-to-detail id rule for order lines.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_ordersdetails AFTER INSERT ON ordersdetails for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update ordersdetails set UniqueId= (Select UniqueId from orders where id=new.OrderId),SubUniqueId= (Select UniqueId from orders where id=new.OrderId)||new.id where id=new.id; "+
				"END;");
		// An order's UniqueId is also what its payments copy.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Create_UniqueId_orders AFTER INSERT ON orders for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update orders set UniqueId= new.id||new.CustomerId||new.RouteId||new.RepId||new.CreatedBy||new.CreatedDate where id=new.id; "+
				"END;");
		// A synced line's OrderId is resolved from the order's UniqueId and becomes NULL if that
		// order is not present yet.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_ordersdetails_IsSync AFTER INSERT ON ordersdetails for each row "+
				" WHEN new.IsSync = 1 "+
				"BEGIN "+
				"update ordersdetails set OrderId = (Select Id from orders where UniqueId=new.UniqueId) where id=new.id; "+
				"END;");
		// Same header-to-detail id rule for credit lines.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_CreditDetails AFTER INSERT ON CreditDetails for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update CreditDetails set UniqueId= (Select UniqueId from Credits where id=new.CreditId),SubUniqueId= (Select UniqueId from Credits where id=new.CreditId)||new.id where id=new.id; "+
				"END;");
		// Same NULL rule as for orders.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Create_UniqueId_Credits AFTER INSERT ON Credits for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update Credits set UniqueId= new.id||new.CustomerId||new.RouteId||new.RepId||new.CreatedBy||new.CreatedDate where id=new.id; "+
				"END;");
		// A synced credit line's CreditId is resolved from the credit's UniqueId and becomes NULL
		// when no credit matches.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_CreditDetails_IsSync AFTER INSERT ON CreditDetails for each row "+
				" WHEN new.IsSync = 1 "+
				"BEGIN "+
				"update CreditDetails set CreditId = (Select Id from Credits where UniqueId=new.UniqueId) where id=new.id; "+
				"END;");
		// This links to the payment's SubUniqueId rather than its UniqueId, because the payments
		// of one order share UniqueId. The payment must already carry its SubUniqueId.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_deposits_Payment AFTER INSERT ON deposits for each row "+
				" WHEN new.PaymentUniqueId IS NULL AND new.IsPayment=1 "+
				"BEGIN "+
				"update deposits set PaymentUniqueId= (Select SubUniqueId from payments where id=new.PaymentId),SubUniqueId= (Select SubUniqueId from payments where id=new.PaymentId)||new.id where id=new.id; "+
				"END;");
		// The reverse lookup, by SubUniqueId, for synced rows.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_deposits_Payment_IsSync AFTER INSERT ON deposits for each row "+
				" WHEN new.IsSync = 1 AND new.IsPayment=1 "+
				"BEGIN "+
				"update deposits set PaymentId = (Select Id from payments where SubUniqueId=new.PaymentUniqueId) where id=new.id; "+
				"END;");
		// Copies the settlement header's UniqueId, so the settlement must exist first.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_deposits_SettlementsNotEqualToZero AFTER INSERT ON deposits for each row "+
                " WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId>0 "+
                "BEGIN "+
                    "update deposits set SettlementUniqueId= (Select UniqueId from settlements where id=new.SettlementId),SubUniqueId= (Select UniqueId from settlements where id=new.SettlementId)||new.id where id=new.id; "+
                "END;");
		// With SettlementId 0 there is no settlement to copy from. One string built from the row's
		// own fields goes into both SettlementUniqueId and PaymentUniqueId, and SubUniqueId
		// appends the id. Any NULL field makes all three NULL.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_deposits_SettlementsEqualToZero AFTER INSERT ON deposits for each row "+
                " WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId=0 "+
                "BEGIN "+
                    "update deposits set SettlementUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,PaymentUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,SubUniqueId= new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate||new.id "+
                    "where id=new.id; "+
                "END;");
		// Rows with SettlementId 0 keep 0, since their id string points to no settlement row.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_deposits_Settlements_IsSyncNotEqualToZero AFTER INSERT ON deposits for each row "+
				" WHEN new.IsSync = 1 AND new.IsPayment=0 AND new.SettlementId>0 "+
				"BEGIN "+
				"update deposits set SettlementId = (Select Id from settlements where UniqueId=new.SettlementUniqueId) where id=new.id; "+
				"END;");
		// Same rules as for deposits.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_transfers_Payment AFTER INSERT ON transfers for each row "+
				" WHEN new.PaymentUniqueId IS NULL AND new.IsPayment=1 "+
				"BEGIN "+
				"update transfers set PaymentUniqueId= (Select SubUniqueId from payments where id=new.PaymentId),SubUniqueId= (Select SubUniqueId from payments where id=new.PaymentId)||new.id where id=new.id; "+
				"END;");
		// Same lookup by the payment's SubUniqueId.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_transfers_Payment_IsSync AFTER INSERT ON transfers for each row "+
				" WHEN new.IsSync = 1 AND new.IsPayment=1 "+
				"BEGIN "+
				"update transfers set PaymentId = (Select Id from payments where SubUniqueId=new.PaymentUniqueId) where id=new.id; "+
				"END;");
		// Same as for deposits.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_transfers_SettlementsNotEqualToZero AFTER INSERT ON transfers for each row "+
						" WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId>0 "+
						"BEGIN "+
						"update transfers set SettlementUniqueId= (Select UniqueId from settlements where id=new.SettlementId),SubUniqueId= (Select UniqueId from settlements where id=new.SettlementId)||new.id where id=new.id; "+
						"END;");
		// Same self-built id as for deposits.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_transfers_SettlementsEqualToZero AFTER INSERT ON transfers for each row "+
						" WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId=0 "+
						"BEGIN "+
						"update transfers set SettlementUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,PaymentUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,SubUniqueId= new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate||new.id "+
						"where id=new.id; "+
						"END;");
		// Same as for deposits.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_transfers_Settlements_IsSyncNotEqualToZero AFTER INSERT ON transfers for each row "+
				" WHEN new.IsSync = 1 AND new.IsPayment=0 AND new.SettlementId>0 "+
				"BEGIN "+
				"update transfers set SettlementId = (Select Id from settlements where UniqueId=new.SettlementUniqueId) where id=new.id; "+
				"END;");
		// Same rules as for deposits.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_cheques_Payment AFTER INSERT ON cheques for each row "+
				" WHEN new.PaymentUniqueId IS NULL AND new.IsPayment=1 "+
				"BEGIN "+
				"update cheques set PaymentUniqueId= (Select SubUniqueId from payments where id=new.PaymentId),SubUniqueId= (Select SubUniqueId from payments where id=new.PaymentId)||new.id where id=new.id; "+
				"END;");
		// Same lookup by the payment's SubUniqueId.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_cheques_Payment_IsSync AFTER INSERT ON cheques for each row "+
				" WHEN new.IsSync = 1 AND new.IsPayment=1 "+
				"BEGIN "+
				"update cheques set PaymentId = (Select Id from payments where SubUniqueId=new.PaymentUniqueId) where id=new.id; "+
				"END;");
		// Same as for deposits.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_cheques_SettlementsNotEqualToZero AFTER INSERT ON cheques for each row "+
                " WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId>0 "+
                "BEGIN "+
                    "update cheques set SettlementUniqueId= (Select UniqueId from settlements where id=new.SettlementId),SubUniqueId= (Select UniqueId from settlements where id=new.SettlementId)||new.id where id=new.id; "+
                "END;");
		// Same self-built id as for deposits.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_cheques_SettlementsEqualToZero AFTER INSERT ON cheques for each row "+
                " WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId=0 "+
                "BEGIN "+
                    "update cheques set SettlementUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,PaymentUniqueId=new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,SubUniqueId= new.BankId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate||new.id "+
                    "where id=new.id; "+
                "END;");
		// Same as for deposits.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_cheques_Settlements_IsSyncNotEqualToZero AFTER INSERT ON cheques for each row "+
				" WHEN new.IsSync = 1 AND new.IsPayment=0 AND new.SettlementId>0 "+
				"BEGIN "+
				"update cheques set SettlementId = (Select Id from settlements where UniqueId=new.SettlementUniqueId) where id=new.id; "+
				"END;");
		// Same rules as for deposits.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_expenses_Payment AFTER INSERT ON expenses for each row "+
				" WHEN new.PaymentUniqueId IS NULL AND new.IsPayment=1 "+
				"BEGIN "+
				"update expenses set PaymentUniqueId= (Select SubUniqueId from payments where id=new.PaymentId),SubUniqueId= (Select SubUniqueId from payments where id=new.PaymentId)||new.id where id=new.id; "+
				"END;");
		// Same lookup by the payment's SubUniqueId.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_expenses_Payment_IsSync AFTER INSERT ON expenses for each row "+
				" WHEN new.IsSync = 1 AND new.IsPayment=1 "+
				"BEGIN "+
				"update expenses set PaymentId = (Select Id from payments where SubUniqueId=new.PaymentUniqueId) where id=new.id; "+
				"END;");
		// Same as for deposits.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_expenses_SettlementsNotEqualToZero AFTER INSERT ON expenses for each row "+
						" WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId>0 "+
						"BEGIN "+
						"update expenses set SettlementUniqueId= (Select UniqueId from settlements where id=new.SettlementId),SubUniqueId= (Select UniqueId from settlements where id=new.SettlementId)||new.id where id=new.id; "+
						"END;");
		// Same self-built id as for deposits, with ExpenseId in place of BankId.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_expenses_SettlementsEqualToZero AFTER INSERT ON expenses for each row "+
						" WHEN new.SettlementUniqueId IS NULL AND new.IsPayment=0 AND new.SettlementId=0 "+
						"BEGIN "+
						"update expenses set SettlementUniqueId=new.ExpenseId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,PaymentUniqueId=new.ExpenseId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate,SubUniqueId= new.ExpenseId||new.PaymentId||new.settlementId||new.RouteId||new.CreatedBy||new.CreatedDate||new.id "+
						"where id=new.id; "+
						"END;");
		// Same as for deposits.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_expenses_Settlements_IsSyncNotEqualToZero AFTER INSERT ON expenses for each row "+
				" WHEN new.IsSync = 1 AND new.IsPayment=0 AND new.SettlementId>0 "+
				"BEGIN "+
				"update expenses set SettlementId = (Select Id from settlements where UniqueId=new.SettlementUniqueId) where id=new.id; "+
				"END;");
		// Synced calls resolve NoScanningReasonId through this UniqueId.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_noscanningreason AFTER INSERT ON noscanningreason for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update noscanningreason set UniqueId= new.id||new.CustomerId||new.RouteId||new.RepId||new.CreatedBy||new.CreatedDate where id=new.id; "+
				"END;");
		// Same NULL rule as the other generated ids.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_routeMoney AFTER INSERT ON routemoney for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update routemoney set UniqueId= new.id||new.RouteId||new.UserId||new.CreatedBy||new.CreatedDate where id=new.id; "+
				"END;");
		// Same header-to-detail id rule, so the receival header must be inserted first.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_productreceivalsdetails AFTER INSERT ON productreceivalsdetails for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update productreceivalsdetails set UniqueId= (Select UniqueId from productreceivals where id=new.ReceivalId), "+
				"SubUniqueId= (Select UniqueId from productreceivals where id=new.ReceivalId)||new.id where id=new.id; "+
				"END;");
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Create_UniqueId_productreceivals AFTER INSERT ON productreceivals for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update productreceivals set UniqueId= new.id||new.BranchId||new.RouteId||new.AcceptedRepId||new.CreatedBy||new.CreatedDate where id=new.id; "+
				"END;");
		// Becomes NULL when no receival with that UniqueId is present.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_productreceivalsdetails_IsSync AFTER INSERT ON productreceivalsdetails for each row "+
				" WHEN new.IsSync = 1 "+
				"BEGIN "+
				"update productreceivalsdetails set ReceivalId = (Select Id from productreceivals where UniqueId=new.UniqueId) where id=new.id; "+
				"END;");
		// Same header-to-detail id rule for return lines.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_returnsdetails AFTER INSERT ON returnsdetails for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update returnsdetails set UniqueId= (Select UniqueId from returns where id=new.ReturnId),SubUniqueId= (Select UniqueId from returns where id=new.ReturnId)||new.id where id=new.id; "+
				"END;");
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Create_UniqueId_returns AFTER INSERT ON returns for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update returns set UniqueId= new.id||new.type||new.RepId||new.RouteId||new.CreatedBy||new.CreatedDate where id=new.id; "+
				"END;");
		// Becomes NULL when the return header is absent.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_returnsdetails_IsSync AFTER INSERT ON returnsdetails for each row "+
				" WHEN new.IsSync = 1 "+
				"BEGIN "+
				"update returnsdetails set ReturnId = (Select Id from returns where UniqueId=new.UniqueId) where id=new.id; "+
				"END;");
		// Same header-to-detail id rule for settlement lines.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_settlementsdetails AFTER INSERT ON settlementsdetails for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update settlementsdetails set UniqueId= (Select UniqueId from settlements where id=new.SettlementId),SubUniqueId= (Select UniqueId from settlements where id=new.SettlementId)||new.id where id=new.id; "+
				"END;");
		// Deposits, transfers, cheques and expenses copy this UniqueId.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Create_UniqueId_settlements AFTER INSERT ON settlements for each row "+
				" WHEN new.UniqueId IS NULL "+
				"BEGIN "+
				"update settlements set UniqueId= new.id||new.RouteId||new.UserId||new.AcceptedRepId||new.CreatedBy||new.CreatedDate where id=new.id; "+
				"END;");
		// Becomes NULL when the settlement is absent.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_settlementsdetails_IsSync AFTER INSERT ON settlementsdetails for each row "+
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
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_UniqueId_payments AFTER INSERT ON payments FOR EACH ROW"+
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
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_OrderId_payments AFTER INSERT ON payments FOR EACH ROW WHEN new.IsSync=1 BEGIN UPDATE payments SET OrderId = (SELECT"+
				"	id FROM"+
				"	orders"+
				"	WHERE"+
				"	UniqueId = new.UniqueId) where id=new.id; END;");
		// Synced calls carry reason UniqueIds, and the local ids are looked up from them. Each id
		// becomes NULL when its reason row is absent, and both UPDATEs run for every synced call.
		db.execSQL("CREATE TRIGGER IF NOT EXISTS Insert_NoSaleReasonId_calls AFTER INSERT ON calls FOR EACH ROW WHEN new.IsSync=1 BEGIN UPDATE calls SET NoSaleReasonId = (SELECT"+
				"	id FROM"+
				"\tnosalereason"+
				" WHERE"+
				"	UniqueId = new.NoSaleReasonUniqueId) where id=new.id; UPDATE calls SET NoScanningReasonId = (SELECT"+
				"	id FROM"+
				"\tnoscanningreason"+
				" WHERE"+
				"	UniqueId = new.NoScanningReasonUniqueId) where id=new.id; END;");
	}

	/**
	 * Each method opens the database itself. Most close it before returning. Methods that return a
	 * Cursor leave it open, so the caller owns and closes that cursor.
	 */

	/**
	 * Every listed table is dropped whatever the two version numbers are, then onCreate runs, so
	 * all local rows in them are lost. Tables not named here, such as employees, expenses and
	 * banks, are left in place.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		String Qry = "";
		Qry = " DROP TABLE IF EXISTS [branches]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [calls]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [cities]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [configuration]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [customerclassification]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [customers] ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [customertypes]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [inventoryaudits]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [inventoryauditsdetails] ; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [locations]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [modules]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [nosalereason]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [orders] ; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [ordersdetails]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [payments]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [pricelists]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [pricelistsdetails]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [productbrands]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [productcategories]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [productlines]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [productreceivals]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [productreceivalsdetails]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [products]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [productsubbrands]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [productsubcategories]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [returns]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [returnsdetails]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [roles]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [routeinventory] ; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [routemoney]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [routes]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [routetypes]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [routeuser]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [settlements] ; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [settlementsdetails]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [states]; ";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [settings]";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [language]";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [RepPositions]";
		db.execSQL(Qry);

		Qry = " DROP TABLE IF EXISTS [ordertype]";
		db.execSQL(Qry);

		// on Create
		onCreate(db);
	}

	/**
	 * Returns the email of the last row read with IsLogin=1. With no ORDER BY, that row is
	 * whichever SQLite returns last. Returns "" when no row matches or the query throws.
	 */
	public String employees_GetLastLoginEmail() {
		String UserEmail = "";
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cur = null;

		try {
			String qry = "SELECT Id as _id, email as email From employees Where IsLogin=1";
			cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {
					UserEmail = cur.getString(cur.getColumnIndex("email"));
				} while (cur.moveToNext());
			}
		} catch (Exception ex) {

		} catch (Throwable ex) {

		}

		cur.close();
		db.close();

		return UserEmail;
	}

	/**
	 * Returns the value of the last row with this label. Returns "" when the label is absent or
	 * the query throws.
	 */
	public String Settings_GetValue(String LabelName) {
		String Value = "";
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			String qry = "SELECT Id as _id, value From settings WHERE label=?";
			Cursor cur = db.rawQuery(qry, new String[] { LabelName });

			if (cur.moveToFirst()) {
				do {
					Value = cur.getString(cur.getColumnIndex("value"));
				} while (cur.moveToNext());
			}

		} catch (Exception e) {

		} catch (Throwable e) {

		}
		return Value;
	}

	/**
	 * Inserts a row when the label is absent and updates it otherwise. Any failure is swallowed,
	 * leaving the stored value unchanged.
	 */
	public void Settings_UpdateValue(String LabelName, String Value) {

		int count = 0;
		try {
			SQLiteDatabase db = this.getWritableDatabase();

			String qry = "SELECT Count(*) as Count from settings WHERE label=?";
			Cursor cur = db.rawQuery(qry, new String[] { LabelName });
			if (cur.moveToFirst()) {
				do {
					count = Integer.parseInt(cur.getString(cur
							.getColumnIndex("Count")));
				} while (cur.moveToNext());
			}
			cur.close();
			if (count == 0) {

				ContentValues cv = new ContentValues();
				cv.put("label", LabelName);
				cv.put("value", Value);
				// The second argument to insert only matters for empty ContentValues, and label
				// and value are always put here.
				db.insert("settings", LabelName, cv);
			} else {
				String qry1 = "UPDATE settings SET value = ? WHERE label=?";
				db.execSQL(qry1, new Object[] { Value, LabelName });
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Runs any SQL text. An error is only logged, and the database is closed either way.
	 */
	public void Qry_Execute(String qry) {

		SQLiteDatabase db = this.getWritableDatabase();
		try {

			db.execSQL(qry);

		} catch (Exception e) {
			Log.e("DSD", "exception: " + e.getMessage());

		} finally {
			db.close();
		}
	}

	/**
	 * Returns null when the query fails. The caller must check for null and close the cursor, and
	 * the passed database stays open.
	 */
	public Cursor Qry_ExecuteandReturn(SQLiteDatabase db, String QryString) {

		Cursor cur = null;
		String qry = QryString;
		try {

			cur = db.rawQuery(qry, new String[] {});

		} catch (Exception e) {
			Log.e("DSD", "exception: " + e.getMessage());
		}
		return cur;
	}

	/**
	 * Same contract as Qry_ExecuteandReturn: null on failure, and the caller closes the cursor.
	 */
	public Cursor Qry_ExecuteRaw(SQLiteDatabase db, String QryString) {

		Cursor cur = null;
		String qry = QryString;
		try {
			cur = db.rawQuery(qry, new String[] {});

		} catch (Exception e) {
			Log.e("DSD", "exception: " + e.getMessage());
		}
		return cur;
	}

	/**
	 * "Truncate" drops the table and recreates it from ConstantsDatabaseQry, so the schema string
	 * there decides the new layout.
	 */
	public void repPositions_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS RepPositions");
		String qry = ConstantsDatabaseQry.TABLE_REPPOSITIONS;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Returns the new row id, or -1 when SQLite rejects the insert.
	 */
	public long repPositions_InsertUpdateRow(objRepPositions ob) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = getContentValuesFromObject(ob);
		// Id and serialVersionUID are removed so neither is written as a column, and SQLite
		// assigns Id itself.
		cv.remove("Id");
		cv.remove("serialVersionUID");

		long j = db.insert("RepPositions", null, cv);
		db.close();
		return j;
	}

	public Cursor repPositions_GetAllRows() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select * from RepPositions Order By Id  Desc";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	public void customerrouter_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS customerroute");
		String qry = ConstantsDatabaseQry.TABLE_CUSTOMERROUTE;
		db.execSQL(qry);
		db.close();
	}

	public void banks_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS banks");
		String qry = ConstantsDatabaseQry.TABLE_BANKS;
		db.execSQL(qry);
		db.close();
	}

	public void expensetypes_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS expensetypes");
		String qry = ConstantsDatabaseQry.TABLE_EXPENSETYPES;
		db.execSQL(qry);
		db.close();
	}

	public void returntypes_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS returntypes");
		String qry = ConstantsDatabaseQry.TABLE_RETURNTYPES;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Builds a placeholder row (_id 0, ReturnCode '0', label text from `language`) plus return
	 * type 1. Type 2 is added only when configIsNa is "1", and type 3 only when configIsNs is "1".
	 * Example: ("1","0") yields the placeholder, type 1 and type 2.
	 */
	public List<ReturnTypeSpinnerObject> returntypes_GetAllRows(
			String configIsNa, String configIsNs) {
		List<ReturnTypeSpinnerObject> labels = new ArrayList<ReturnTypeSpinnerObject>();

		String selectQuery = "Select * from("
				+ "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name,'0' as ReturnCode ";
		selectQuery += " UNION ";
		selectQuery += " Select id as _id, Name as Name, ReturnCode as ReturnCode  from returntypes where Id=1 ";

		if (configIsNa.equals("1")) {
			selectQuery += " UNION ";
			selectQuery += " Select id as _id, Name as Name, ReturnCode as ReturnCode  from returntypes where Id=2 ";
		}
		if (configIsNs.equals("1")) {
			selectQuery += " UNION ";
			selectQuery += " Select id as _id, Name as Name, ReturnCode as ReturnCode  from returntypes where Id=3 ";
		}
		// Ordering by Name means the placeholder is not guaranteed to be first. UNION also drops
		// identical rows.
		selectQuery += " ) U order by Name";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {

				// Index 2 is ReturnCode and index 1 is Name, matching the select order above.
				ReturnTypeSpinnerObject obj = new ReturnTypeSpinnerObject(
						cursor.getString(2), cursor.getString(1));
				labels.add(obj);
			} while (cursor.moveToNext());
		}

		// closing connection
		cursor.close();
		db.close();

		// returning labels
		return labels;
	}

	public Cursor expensetypes_GetName() {
		SQLiteDatabase db = this.getReadableDatabase();
		// _id 0 is the placeholder row, so real expense type ids must not be 0.
		String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select Id as _id, Name from expensetypes where IsActive=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	public void expenses_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS expenses");
		String qry = ConstantsDatabaseQry.TABLE_EXPENSES;
		db.execSQL(qry);
		db.close();
	}

	public void expenses_InsertRow(long ExpenseId, long PaymentId,
			long SettlementId, int RouteId, double Amount, String Notes,
			String Date, String Time, int IsPayment, int CreatedBy,
			String CreatedDate) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("ExpenseId", ExpenseId);
		cv.put("PaymentId", PaymentId);
		cv.put("SettlementId", SettlementId);
		cv.put("RouteId", RouteId);
		cv.put("Amount", Amount);
		cv.put("Notes", Notes);
		cv.put("Date", Date);
		cv.put("Time", Time);
		// New rows are always rep expenses and start unsettled, unconfirmed and unreleased.
		cv.put("IsRepExpense", 1);
		cv.put("IsPayment", IsPayment);
		cv.put("IsSettled", 0);
		cv.put("IsCashierConfirmed", 0);
		cv.put("IsReleased", 0);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		db.insert("expenses", CreatedDate, cv);
		db.close();
	}

	public void expenses_RemoveIsSelectFlag() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE expenses SET IsSelect=0 WHERE IsSelect=1";
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Only unsettled rows change, so settled rows keep their IsSelect.
	 */
	public void expenses_CheckAndUnCheckAllItems(int value) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE expenses SET IsSelect = " + value
				+ " WHERE IsSettled=0";
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Every currently selected expense gets this settlement id and uniqueId. IsSync is cleared and
	 * IsSelect stays 1.
	 */
	public void expenses_updateIsSettledValue(long SettlementId,
			String uniqueId) {

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE expenses SET IsSync=0,SettlementId="
				+ SettlementId + " ,IsSettled = 1, SettlementuniqueId=? WHERE IsSelect=1";
		db.execSQL(qry, new Object[] { uniqueId });
		db.close();
	}

	/**
	 * Undoes a settlement: its expenses become unsettled again and are left selected.
	 */
	public void expenses_updateIsSeletedBySettlementId(long SettlementId) {

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE expenses SET SettlementId=0,IsSettled=0 ,IsSelect=1 WHERE SettlementId="
				+ SettlementId;
		db.execSQL(qry);
		db.close();
	}

	public int expenses_IsSelectAllItemInGrid() {
		int IsSelectAll = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// Yields 1 when no unsettled row has IsSelect <> 1, including when there are no unsettled
		// rows at all. A row with IsSelect NULL makes "<> 1" NULL, so it does not count as
		// unselected.
		String qry = "SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect FROM expenses WHERE IsSelect <> 1 AND IsSettled =0 ) THEN '1' ELSE '0'END AS IsSelectAll";
		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {
				IsSelectAll = Integer.parseInt(cur.getString(cur
						.getColumnIndex("IsSelectAll")));
			} while (cur.moveToNext());
		}

		cur.close();
		return IsSelectAll;
	}

	public int expenses_GetIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From expenses WHERE Id="
				+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer.parseInt(cur.getString(cur
						.getColumnIndex("IsSelect")));
			} while (cur.moveToNext());
		}
		cur.close();

		db.close();
		return IsSelected;
	}

	/**
	 * SUM over no selected rows is NULL, and getDouble reads that as 0.
	 */
	public double expenses_TotalAmountByIsSeleted() {
		double TotalAmount = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, sum(Amount) as TotalAmount  From expenses WHERE IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {
				TotalAmount = cur.getDouble(cur.getColumnIndex("TotalAmount"));
			} while (cur.moveToNext());
		}
		cur.close();

		db.close();
		return TotalAmount;
	}

	/**
	 * Toggles IsSelect for one row, treating NULL as 0, and returns the new value. Example: NULL
	 * becomes 1. An unknown id reads as 0, so it returns 1 and the UPDATE touches nothing.
	 */
	public int expenses_UpdateIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From expenses WHERE Id="
				+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer.parseInt(cur.getString(cur
						.getColumnIndex("IsSelect")));
			} while (cur.moveToNext());
		}
		cur.close();

		if (IsSelected == 1) {
			IsSelected = 0;
		} else {
			IsSelected = 1;
		}
		qry = "UPDATE expenses SET IsSelect = " + IsSelected + " WHERE Id="
				+ id;
		db.execSQL(qry);
		db.close();

		return IsSelected;
	}

	public Cursor expenses_FullRecevieProduct(int RouteId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Date is shown as dd/mm/yyyy but sorted on the raw column, then by CreatedDate. The inner
		// join hides expenses whose ExpenseId has no expensetypes row.
		String qry = "SELECT expenses.Id as _id, strftime('%d/%m/%Y', expenses.Date) AS Date, expensetypes.Name as Name, expenses.Notes as Notes, expenses.Amount as Amount, case when (expenses.IsPayment) = 1 then 'Y' else 'N' end as Payment "
				+ "FROM expenses "
				+ "INNER JOIN expensetypes ON expensetypes.Id = expenses.ExpenseId "
				+ "WHERE expenses.IsSettled = 0 AND expenses.RouteId="
				+ RouteId + " Order by expenses.Date,expenses.CreatedDate";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	public void routemoneyadjustments_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS routemoneyadjustments");
		String qry = ConstantsDatabaseQry.TABLE_ROUTEMONEYADJUSTMENTS;
		db.execSQL(qry);
		db.close();
	}

	public void routemoneyadjustments_RemoveIsSelectFlag() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE routemoneyadjustments SET IsSelect=0 WHERE IsSelect=1";
		db.execSQL(qry);
		db.close();
	}

	public long routemoneyadjustments_InsertRow(
			objRouteMoneyAdjustments bo) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("CashAmountOld", bo.CashAmountOld);
		cv.put("Amount", bo.Amount);
		cv.put("Type", bo.Type);
		cv.put("CashAmountNew", bo.CashAmountNew);
		cv.put("Date", bo.Date);
		cv.put("RouteId", bo.RouteId);
		cv.put("UserId", bo.UserId);
		cv.put("AcceptedWarehouseId", bo.AcceptedWarehouseId);
		cv.put("UniqueId", bo.UniqueId);
		cv.put("CreatedBy", bo.CreatedBy);
		cv.put("CreatedDate", bo.CreatedDate);
		cv.put("ModifiedBy", bo.ModifiedBy);
		cv.put("ModifiedDate", bo.ModifiedDate);
		long id = db.insert("routemoneyadjustments", bo.CreatedDate, cv);
		db.close();
		return id;
	}

	public Cursor routeMoneyAdjustment_Grid(int RouteId) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select Id as _id,Date,Amount,Type from routemoneyadjustments where RouteId="
				+ RouteId + " order By Date Desc";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;

	}

	/**
	 * Returns 0 when no adjustment is selected or the query throws.
	 */
	public int routeMoneyAdjustment_GetIsSelectCount() {
		int Count = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur = null;
		try {

			String qry = "select count(*) as Count from routemoneyadjustments where IsSelect=1";
			cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {

					Count = Integer.parseInt(cur.getString(cur
							.getColumnIndex("Count")));

				} while (cur.moveToNext());
			}
		} catch (Exception ex) {

		} catch (Throwable ex) {

		}
		cur.close();
		db.close();
		return Count;
	}

	/**
	 * With rows ordered by Date descending, the fields end up from the last row read, the one with
	 * the oldest Date. When nothing is selected, the returned object keeps its default field
	 * values.
	 */
	public objRouteMoneyAdjustments routeMoneyAdjustment_GetIsSelectRecord(
			int RouteId) {

		SQLiteDatabase db = this.getWritableDatabase();
		objRouteMoneyAdjustments bo = new objRouteMoneyAdjustments();

		Cursor cur = null;
		try {
			String qry = "select Id as _id,Date,CashAmountOld,Amount,Type,CashAmountNew,Date,RouteId,UserId from routemoneyadjustments where RouteId="
					+ RouteId + " and IsSelect=1 order By Date Desc";
			cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {

					bo.Id = cur.getInt(cur.getColumnIndex("_id"));
					bo.CashAmountOld = cur.getDouble(cur
							.getColumnIndex("CashAmountOld"));
					bo.Amount = cur.getDouble(cur.getColumnIndex("Amount"));
					bo.Type = cur.getString(cur.getColumnIndex("Type"));
					bo.CashAmountNew = cur.getDouble(cur
							.getColumnIndex("CashAmountNew"));
					bo.Date = cur.getString(cur.getColumnIndex("Date"));
					bo.RouteId = cur.getInt(cur.getColumnIndex("RouteId"));
					bo.UserId = cur.getInt(cur.getColumnIndex("UserId"));

				} while (cur.moveToNext());
			}
		} catch (Exception ex) {

		} catch (Throwable ex) {

		}
		cur.close();

		db.close();
		return bo;
	}

	/**
	 * Returns 0 for an unknown id, a NULL IsSelect, or a failed query.
	 */
	public int routeMoneyAdjustment_GetIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cur = null;
		try {
			String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From routemoneyadjustments WHERE Id="
					+ id;
			cur = db.rawQuery(qry, new String[] {});

			if (cur.moveToFirst()) {
				do {
					IsSelected = Integer.parseInt(cur.getString(cur
							.getColumnIndex("IsSelect")));
				} while (cur.moveToNext());
			}

		} catch (Exception ex) {

		} catch (Throwable ex) {

		}
		cur.close();
		db.close();
		return IsSelected;
	}


	/**
	 * Each table (cheques, transfers, deposits) has the same set of methods. Every method opens the
	 * writable database, and most close it again before returning.
	 */

    /**
     * Only rows that are currently selected are rewritten, which leaves every row at IsSelect 0.
     */
    public void routeMoneyAdjustment_ClearIsSelected() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String qry = "UPDATE routemoneyadjustments SET IsSelect = 0 where IsSelect=1";
            db.execSQL(qry);
        } catch (Exception ex) {
        } finally {
            db.close();
        }
    }

    /**
     * Flips IsSelect for one route money adjustment, clears it on every other row, and returns the
     * new value. When no row has this id, the value read stays 0, so the method returns 1, updates
     * no row and still clears all others.
     */
    public int routeMoneyAdjustment_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From routemoneyadjustments WHERE Id=" + id;
            Cursor cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {
                    // IFNULL turns a stored NULL into 0, so parseInt never sees a null string. The
                    // loop keeps the last row read, and Id should match at most one row.
                    IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
                } while (cur.moveToNext());
            }
            cur.close();

            // Any value other than 1, including a NULL read as 0, becomes 1.
            if (IsSelected == 1) {
                IsSelected = 0;
            } else {
                IsSelected = 1;
            }
            qry = "UPDATE routemoneyadjustments SET IsSelect = " + IsSelected + " WHERE Id=" + id;
            db.execSQL(qry);

            // only the toggled row may stay selected
            qry = "UPDATE routemoneyadjustments SET IsSelect = 0 WHERE Id!=" + id;
            db.execSQL(qry);
        } catch (Exception ex) {
        } catch (Throwable ex) {
        } finally {
			db.close();
        }

        return IsSelected;
    }

    public void routeMoneyAdjustment_DeleteIsSelectRecord() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM routemoneyadjustments WHERE IsSelect=1");
        db.close();
    }

    /**
     * Drops the table and recreates it from ConstantsDatabaseQry.TABLE_CHEQUES, so all rows are
     * lost and the columns become whatever that constant defines.
     */
    public void cheques_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS cheques");
        String qry = ConstantsDatabaseQry.TABLE_CHEQUES;
        db.execSQL(qry);
        db.close();
    }

    public void cheques_RemoveIsSelectFlag() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE cheques SET IsSelect=0 WHERE IsSelect=1";
        db.execSQL(qry);
        db.close();
    }

    /**
     * Only unsettled rows take the new value. Settled rows keep their IsSelect, so the totals by
     * IsSelect can still include them.
     */
    public void cheques_CheckAndUnCheckAllItems(int value) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE cheques SET IsSelect = " + value + " WHERE IsSettled=0";
        db.execSQL(qry);
        db.close();
    }

    /**
     * Settles every row whose IsSelect is 1, whether or not it was already settled, so the caller
     * must set the selection first. IsSync is reset to 0 on those rows. The uniqueId is bound as a
     * parameter, while SettlementId is written into the SQL text.
     */
    public void cheques_updateIsSettledValue(long SettlementId, String uniqueId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE cheques SET IsSync=0,SettlementId=" + SettlementId + " ,IsSettled = 1, SettlementuniqueId=? WHERE IsSelect=1";
        db.execSQL(qry, new Object[]{uniqueId});
        db.close();
    }

    /**
     * Undoes a settlement. The rows that carry this SettlementId become unsettled and selected
     * again, so a following cheques_updateIsSettledValue settles the same rows. Called with 0, it
     * also matches every row that was inserted with SettlementId 0.
     */
    public void cheques_updateIsSeletedBySettlementId(long SettlementId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE cheques SET SettlementId=0,IsSettled=0 ,IsSelect=1 WHERE SettlementId=" + SettlementId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Returns 1 when every unsettled cheque is selected, otherwise 0.
     */
    public int cheques_IsSelectAllItemInGrid() {
        int IsSelectAll = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // This yields '1' when no unsettled row is unselected, which includes a table with no
        // unsettled rows at all. A NULL IsSelect makes "IsSelect <> 1" NULL rather than true, so
        // such rows count as selected. The IFNULL in the inner select only shapes its output
        // columns and never affects the WHERE.
        String qry = "SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect FROM cheques WHERE IsSelect <> 1 AND IsSettled =0 ) THEN '1' ELSE '0'END AS IsSelectAll";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelectAll = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelectAll")));
            } while (cur.moveToNext());
        }
        cur.close();
        return IsSelectAll;
    }

    public int cheques_GetIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From cheques WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return IsSelected;
    }

    public double cheques_TotalAmountByIsSeleted() {
        double TotalAmount = 0.0;
        SQLiteDatabase db = this.getWritableDatabase();
        // An aggregate without GROUP BY always returns exactly one row, so the loop runs once.
        // With no selected rows, sum() gives NULL. Settled rows that still have IsSelect 1 are
        // counted.
        String qry = "SELECT Id as _id, sum(Amount) as TotalAmount  From cheques WHERE IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                TotalAmount = cur.getDouble(cur.getColumnIndex("TotalAmount"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return TotalAmount;
    }

    /**
     * Flips IsSelect for one cheque and returns the new value. Unlike
     * routeMoneyAdjustment_UpdateIsSelected, it leaves other rows selected. An unknown id returns
     * 1 and changes no row.
     */
    public int cheques_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From cheques WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
            } while (cur.moveToNext());
        }
        cur.close();

        if (IsSelected == 1) {
            IsSelected = 0;
        } else {
            IsSelected = 1;
        }
        qry = "UPDATE cheques SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);
        db.close();
        return IsSelected;
    }

    /**
     * New rows always start unsettled, unconfirmed and unreleased. IsSelect is not set here, so
     * its value comes from the table definition.
     */
    public void cheques_InsertRow(long BankId, long PaymentId, long SettlementId, int RouteId, String AccountName, String Number, double Amount, String Date, String Time,
                                  int IsPayment, int CreatedBy, String CreatedDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("BankId", BankId);
        cv.put("PaymentId", PaymentId);
        cv.put("SettlementId", SettlementId);
        cv.put("RouteId", RouteId);
        cv.put("AccountName", AccountName);
        cv.put("Number", Number);
        cv.put("Amount", Amount);
        cv.put("Date", Date);
        cv.put("Time", Time);
        cv.put("IsPayment", IsPayment);
        cv.put("IsSettled", 0);
        cv.put("IsCashierConfirmed", 0);
        cv.put("IsReleased", 0);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        db.insert("cheques", CreatedDate, cv);
        db.close();
    }

    /**
     * The cursor is returned open and the database is left open so it stays readable; the caller
     * must close it. The _id alias lets it feed a CursorAdapter. The inner join drops cheques
     * whose BankId has no banks row. Rows are ordered by the stored Date, not the dd/mm/yyyy text,
     * and strftime gives NULL for a Date it cannot parse.
     */
    public Cursor cheques_FullRecevieProduct(int RouteId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT cheques.Id as _id, strftime('%d/%m/%Y', cheques.Date) AS Date, banks.Name as Name, cheques.AccountName as AccountName, cheques.Amount as Amount, case when (cheques.IsPayment) = 1 then 'Y' else 'N' end as Payment FROM cheques INNER JOIN banks ON banks.Id = cheques.BankId WHERE cheques.IsSettled = 0 AND cheques.RouteId=" + RouteId + " Order by cheques.Date,cheques.CreatedDate";

        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    /**
     * This finds the cheques through payments.OrderId, so it must run before those payments rows
     * are deleted, or nothing matches.
     */
    public void cheques_DeleteByOrderID(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete from cheques where PaymentId IN (select Id from payments where OrderId=" + OrderId + ")";
        db.execSQL(qry);
        db.close();
    }

    public void cheques_DeleteByPaymentId(long paymentId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete from cheques where PaymentId =" + paymentId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Same drop-and-recreate as cheques_Truncate, using TABLE_TRANSFERS.
     */
    public void transfers_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS transfers");
        String qry = ConstantsDatabaseQry.TABLE_TRANSFERS;
        db.execSQL(qry);
        db.close();
    }

    public void transfers_RemoveIsSelectFlag() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE transfers SET IsSelect=0 WHERE IsSelect=1";
        db.execSQL(qry);
        db.close();
    }

    public void transfers_CheckAndUnCheckAllItems(int value) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE transfers SET IsSelect = " + value + " WHERE IsSettled=0";
        db.execSQL(qry);
        db.close();
    }

    /**
     * Same rule as cheques_updateIsSettledValue: every row with IsSelect 1 is settled.
     */
    public void transfers_updateIsSettledValue(long SettlementId, String uniqueId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE transfers SET IsSync=0,SettlementId=" + SettlementId + " ,IsSettled = 1, SettlementuniqueId=? WHERE IsSelect=1";
        db.execSQL(qry, new Object[]{uniqueId});
        db.close();
    }

    /**
     * Reverses a settlement the same way as cheques_updateIsSeletedBySettlementId.
     */
    public void transfers_updateIsSeletedBySettlementId(long SettlementId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE transfers SET SettlementId=0,IsSettled=0 ,IsSelect=1 WHERE SettlementId=" + SettlementId;
        db.execSQL(qry);
        db.close();
    }

    public int transfers_IsSelectAllItemInGrid() {
        int IsSelectAll = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // Gives '1' for an empty or fully selected unsettled set, with NULL IsSelect counted as
        // selected.
        String qry = "SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect FROM transfers WHERE IsSelect <> 1 AND IsSettled =0 ) THEN '1' ELSE '0'END AS IsSelectAll";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelectAll = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelectAll")));
            } while (cur.moveToNext());
        }
        cur.close();
        return IsSelectAll;
    }

    public int transfers_GetIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From transfers WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return IsSelected;
    }

    public double transfers_TotalAmountByIsSeleted() {
        double TotalAmount = 0.0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, sum(Amount) as TotalAmount  From transfers WHERE IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                TotalAmount = cur.getDouble(cur.getColumnIndex("TotalAmount"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return TotalAmount;
    }

    /**
     * Flips only this row and returns the new value. An unknown id returns 1.
     */
    public int transfers_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From transfers WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
            } while (cur.moveToNext());
        }
        cur.close();

        if (IsSelected == 1) {
            IsSelected = 0;
        } else {
            IsSelected = 1;
        }
        qry = "UPDATE transfers SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);
        db.close();
        return IsSelected;
    }

    /**
     * Transfers store Reference instead of AccountName and Number. The flags start the same way as
     * for cheques.
     */
    public void transfers_InsertRow(long BankId, long PaymentId, long SettlementId, int RouteId, double Amount, String Reference, String Date, String Time,
                                    int IsPayment, int CreatedBy, String CreatedDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("BankId", BankId);
        cv.put("PaymentId", PaymentId);
        cv.put("SettlementId", SettlementId);
        cv.put("RouteId", RouteId);
        cv.put("Amount", Amount);
        cv.put("Reference", Reference);
        cv.put("Date", Date);
        cv.put("Time", Time);
        cv.put("IsPayment", IsPayment);
        cv.put("IsSettled", 0);
        cv.put("IsCashierConfirmed", 0);
        cv.put("IsReleased", 0);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        db.insert("transfers", CreatedDate, cv);
        db.close();
    }

    public Cursor transfers_FullRecevieProduct(int RouteId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Open cursor for a CursorAdapter; the caller closes it. Transfers without a matching bank
        // are left out.
        String qry = "SELECT transfers.Id as _id, strftime('%d/%m/%Y', transfers.Date) AS Date, banks.Name as Name, transfers.Reference as Reference, transfers.Amount as Amount, case when (transfers.IsPayment) = 1 then 'Y' else 'N' end as Payment FROM transfers INNER JOIN banks ON banks.Id = transfers.BankId WHERE transfers.IsSettled = 0 AND transfers.RouteId=" + RouteId + " Order by transfers.Date,transfers.CreatedDate";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    /**
     * Must run before the matching payments rows are deleted.
     */
    public void transfers_DeleteByOrderID(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete from transfers where PaymentId IN (select Id from payments where OrderId=" + OrderId + ")";
        db.execSQL(qry);
        db.close();
    }

    public void transfers_DeleteByPaymentId(long paymentId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete from transfers where PaymentId=" + paymentId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Same drop-and-recreate, using TABLE_DEPOSITS.
     */
    public void deposits_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS deposits");
        String qry = ConstantsDatabaseQry.TABLE_DEPOSITS;
        db.execSQL(qry);
        db.close();
    }

    public void deposits_RemoveIsSelectFlag() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE deposits SET IsSelect=0 WHERE IsSelect=1";
        db.execSQL(qry);
        db.close();
    }

    public void deposits_CheckAndUnCheckAllItems(int value) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE deposits SET IsSelect = " + value + " WHERE IsSettled=0";
        db.execSQL(qry);
        db.close();
    }

    /**
     * Settles every deposit with IsSelect 1, as for cheques.
     */
    public void deposits_updateIsSettledValue(long SettlementId, String uniqueId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE deposits SET IsSync=0,SettlementId=" + SettlementId + " ,IsSettled = 1, SettlementuniqueId=? WHERE IsSelect=1";
        db.execSQL(qry, new Object[]{uniqueId});
        db.close();
    }

    public void deposits_updateIsSeletedBySettlementId(long SettlementId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE deposits SET SettlementId=0,IsSettled=0 ,IsSelect=1 WHERE SettlementId=" + SettlementId;
        db.execSQL(qry);
        db.close();
    }

    public int deposits_IsSelectAllItemInGrid() {
        int IsSelectAll = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // An empty unsettled set still gives '1'.
        String qry = "SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect FROM deposits WHERE IsSelect <> 1 AND IsSettled =0 ) THEN '1' ELSE '0'END AS IsSelectAll";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelectAll = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelectAll")));
            } while (cur.moveToNext());
        }
        cur.close();
        return IsSelectAll;
    }

    public int deposits_GetIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From deposits WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return IsSelected;
    }

    public double deposits_TotalAmountByIsSeleted() {
        double TotalAmount = 0.0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, sum(Amount) as TotalAmount  From deposits WHERE IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                TotalAmount = cur.getDouble(cur.getColumnIndex("TotalAmount"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return TotalAmount;
    }

    /**
     * Flips one deposit's IsSelect and returns the new value. An unknown id returns 1.
     */
    public int deposits_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From deposits WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
            } while (cur.moveToNext());
        }
        cur.close();

        if (IsSelected == 1) {
            IsSelected = 0;
        } else {
            IsSelected = 1;
        }
        qry = "UPDATE deposits SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);
        db.close();
        return IsSelected;
    }

    /**
     * Deposits also store IsRepDeposit. The other flags start as for cheques.
     */
    public void deposits_InsertRow(long BankId, long PaymentId, long SettlementId, int RouteId, double Amount, String Reference, String Date, String Time,
                                   int IsRepDeposit, int IsPayment, int CreatedBy, String CreatedDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("BankId", BankId);
        cv.put("PaymentId", PaymentId);
        cv.put("SettlementId", SettlementId);
        cv.put("RouteId", RouteId);
        cv.put("Amount", Amount);
        cv.put("Reference", Reference);
        cv.put("Date", Date);
        cv.put("Time", Time);
        cv.put("IsRepDeposit", IsRepDeposit);
        cv.put("IsPayment", IsPayment);
        cv.put("IsSettled", 0);
        cv.put("IsCashierConfirmed", 0);
        cv.put("IsReleased", 0);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        db.insert("deposits", CreatedDate, cv);
        db.close();
    }

    public Cursor deposits_FullRecevieProduct(int RouteId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Open cursor that the caller closes. Deposits without a matching bank are omitted.
        String qry = "SELECT deposits.Id as _id, strftime('%d/%m/%Y', deposits.Date) AS Date, banks.Name as Name, deposits.Reference as Reference, deposits.Amount as Amount, case when (deposits.IsPayment) = 1 then 'Y' else 'N' end as Payment FROM deposits INNER JOIN banks ON banks.Id = deposits.BankId WHERE deposits.IsSettled = 0 AND deposits.RouteId=" + RouteId + " Order by deposits.Date,deposits.CreatedDate";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    /**
     * Deletes deposits through payments.OrderId, so it must run before those payments are removed.
     */
    public void delete_DeleteByOrderID(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete from deposits where PaymentId IN (select Id from payments where OrderId=" + OrderId + ")";
        db.execSQL(qry);
        db.close();
    }

    public void deposits_DeleteByPaymentId(long paymentId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete from deposits where PaymentId =" + paymentId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Drops and recreates the language table from TABLE_LANGUAGE, removing all its rows.
     */
    public void lang_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS language");
        String qry = ConstantsDatabaseQry.TABLE_LANGUAGE;
        db.execSQL(qry);
        db.close();
    }


    //region LanguageTable
    public void lang_InsertRow(int id, String label, String English, String Spanish) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("id", id);
        cv.put("label", label);
        cv.put("english", English);
        cv.put("spanish", Spanish);

        // insert() returns -1 instead of throwing when the row is rejected, for example by a
        // constraint, and that result is dropped here.
        db.insert("language", "label", cv);
        db.close();
    }

    public String lang_GetTranslation(String Label, boolean IsEnglish) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        String tmpdata = "";
        try {
            String selectQuery = "SELECT Id as _id, english, spanish "
                    + " From language WHERE label=?";
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Label)});
            // Every matching row is read, so with duplicate labels the last one wins. No match or
            // any error returns "".
            if (cursor.moveToFirst()) {
                do {
                    if (IsEnglish) {
                        tmpdata = cursor
                                .getString(cursor.getColumnIndex("english"));
                    } else {
                        tmpdata = cursor
                                .getString(cursor.getColumnIndex("spanish"));
                        // Fall back to English when no Spanish text is stored
                        if (tmpdata.isEmpty() || tmpdata.equals("")) {
                            tmpdata = cursor
                                    .getString(cursor.getColumnIndex("english"));
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
        } finally {
            cursor.close();
            db.close();
        }
        return tmpdata;
    }
    //endregion

    //region BranchesTable
    public void branches_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        // The table is emptied by dropping and recreating it, so it always takes the schema in
        // ConstantsDatabaseQry. Indexes or triggers not in that definition are lost with it.
        db.execSQL("DROP TABLE IF EXISTS branches");
        String query = ConstantsDatabaseQry.TABLE_BRANCHES;
        db.execSQL(query);
        db.close();
    }

    public Cursor branches_GetAllRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Row 0 is a placeholder whose text is the Spanish 'Select' label, and CursorAdapter needs
        // the "_id" alias. UNION removes duplicate rows, and the ORDER BY sorts the whole result,
        // placeholder included.
        String query = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name "
                + "UNION "
                + "Select id as _id, Name from branches Order By Name";
        // The caller owns the returned cursor and must close it. The database stays open because
        // closing it would invalidate the cursor.
        Cursor cursor = db.rawQuery(query, new String[]{});
        return cursor;
    }

    public Cursor branches_GetAllRowsByRouteId(int rId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name "
                + "UNION "
                + "SELECT B.id as _id, B.Name as Name "
                + "FROM branches AS B "
                + "INNER JOIN routes AS R ON B.id = R.BranchId "
                + " WHERE R.Id=" + rId + " ORDER BY B.Name";
        Cursor cursor = db.rawQuery(query, new String[]{});
        return cursor;
    }

    public Cursor branches_GetWareHouseTypeRows(int BId) {
        SQLiteDatabase db = this.getWritableDatabase();

        String query = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name "
                + "UNION "
                + "SELECT  E.Id as _id, RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as Name "
                + "FROM employees E "
                + "INNER JOIN roles ON roles.Id = E.RoleId "
                + "WHERE E.RoleId AND (roles.RoleName = 'Warehouse' "
                + "OR roles.RoleName = 'Warehouse + Auditor' "
                + "OR roles.RoleName = 'Super Auditor')  "
                + "AND E.BranchId = " + BId
        ;
        Cursor cursor = db.rawQuery(query, new String[]{});
        return cursor;
    }

    public Cursor branches_GetCashierRows(int BId) {
        SQLiteDatabase db = this.getWritableDatabase();

        String query = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name "
                + "UNION "
                + "SELECT  E.Id as _id, RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as Name "
                + "FROM employees E "
                + "INNER JOIN roles ON roles.Id = E.RoleId "
                + "WHERE E.RoleId AND (roles.RoleName = 'Cashier' "
                + "OR roles.RoleName = 'Auditor+ Cashier' "
                + "OR roles.RoleName = 'Super Auditor') "
                + "AND E.BranchId = " + BId
        ;
        Cursor cursor = db.rawQuery(query, new String[]{});
        return cursor;
    }

    public String branches_getNameById(int id) {
        String Name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            // "" is returned when no branch has this id.
            String selectQuery = "Select Id as _id,Name from branches where id=" + id;
            cursor = db.rawQuery(selectQuery, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    Name = cursor
                            .getString(cursor.getColumnIndex("Name"));

                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return Name;
    }
    //endregion

    //region EmployeesTable
    public Cursor employees_GetAuditor() {
        SQLiteDatabase db = this.getWritableDatabase();

        String query = "SELECT 0 as _id, (Select spanish from `language` where label='Select')  as Name "
                + "UNION "
                + "SELECT  E.Id as _id, RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as Name "
                + "FROM employees E "
                + "INNER JOIN roles ON roles.Id = E.RoleId "
                + "WHERE E.RoleId AND (roles.RoleName = 'Auditor' "
                + "OR roles.RoleName = 'Warehouse + Auditor' "
                + "OR roles.RoleName = 'Super Auditor')";
        Cursor cursor = db.rawQuery(query, new String[]{});
        return cursor;
    }
    //endregion

    //region RoutesTable
    public void routes_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS routes");
        String query = ConstantsDatabaseQry.TABLE_ROUTES;
        db.execSQL(query);
        db.close();
    }

    public int RouteUsers_IsUserPresent(int Rid, int Uid) {
        int IsPresent = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String selectQuery = "Select * from routeuser where Routeid=" + Rid + " AND Userid=" + Uid;
            cursor = db.rawQuery(selectQuery, new String[]{});
            // Any matching routeuser row gives 1; 0 means no match or a failed query.
            if (cursor.moveToFirst()) {
                do {
                    IsPresent = 1;

                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return IsPresent;
    }

    /**
     * This overload returns the route's IsDSD flag rather than checking a user. It stays 1 when no
     * route matches or the query fails.
     */
    public int RouteUsers_IsUserPresent(int Rid) {
        int IsDSD = 1;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String selectQuery = "Select Id as _id,IsDSD from routes where id=" + Rid;
            cursor = db.rawQuery(selectQuery, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    IsDSD = (cursor
                            .getInt(cursor.getColumnIndex("IsDSD")));

                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return IsDSD;
    }

    public Cursor routes_GetRowsByBranchId(int Bid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name "
                + "UNION "
                + "Select id as _id, Name from routes "
                + "WHERE BranchId=" + Bid + " "
                + "Order By Name";
        Cursor cursor = db.rawQuery(query, new String[]{});
        return cursor;
    }

    public String routes_getNameById(int id) {
        String Name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String selectQuery = "Select Id as _id,Name from routes where id=" + id;
            cursor = db.rawQuery(selectQuery, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    Name = cursor
                            .getString(cursor.getColumnIndex("Name"));

                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return Name;
    }

    public long routes_getSerialNumberById(int id) {
        long SerialNumber = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String selectQuery = "Select Id as _id,SerialNumber from routes where id=" + id;
            cursor = db.rawQuery(selectQuery, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    // SerialNumber is read as text and parsed, so a NULL or non-numeric value ends
                    // in the catch and 0 is returned.
                    SerialNumber = Long.valueOf(cursor
                            .getString(cursor.getColumnIndex("SerialNumber")));

                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return SerialNumber;
    }

    public void routes_IncreaseSerialNumberById(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The increment happens inside SQLite in one statement, so no value is read into Java and
        // written back. IsSync=0 marks the route as changed since the last sync.
        String query = "UPDATE routes SET SerialNumber=SerialNumber+1, IsSync=0 WHERE Id=" + id;
        db.execSQL(query);
        db.close();
    }

    public void routes_ResetSerialNumberById(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // IsSync is cleared here too, so the reset counts as a change.
        String query = "UPDATE routes SET SerialNumber=0, IsSync=0 WHERE Id=" + id;
        db.execSQL(query);
        db.close();
    }

    public Cursor routes_GetRouteTypeByRouteId(int RId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT "
                + " RT.`id` AS `_id`,"
                + " RT.`Name` AS `Name` "
                + "FROM routetypes AS RT "
                + "INNER JOIN routes AS R ON R.RouteTypeId = RT.Id "
                + "WHERE R.Id = " + RId;
        Cursor cursor = db.rawQuery(query, new String[]{});
        return cursor;
    }

    public String routes_GetLoginRouteType() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        String rId = "";
        try {
            String tmpRouteName = "";
            // S.value holds a route Id. The route's Name, not its Id, is returned, and "" when the
            // setting or the route is absent.
            String Qry = "SELECT R.Id, R.Name "
                    + "FROM settings AS S "
                    + "INNER JOIN routes AS R ON R.Id = S.value "
                    + "WHERE S.label = 'Routes'";
            cursor = db.rawQuery(Qry, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    tmpRouteName = cursor
                            .getString(cursor.getColumnIndex("Name"));
                } while (cursor.moveToNext());
            }
            rId = tmpRouteName;
        } catch (Exception ex) {

        } finally {
            cursor.close();
        }
        return rId;
    }
    //end

    //region RouteTypesTable
    public void routetypes_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS routetypes");
        String query = ConstantsDatabaseQry.TABLE_ROUTETYPES;
        db.execSQL(query);
        db.close();
    }

    public String routetypes_getNameById(int id) {
        String Name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String selectQuery = "Select Id as _id,Name from routetypes where id=" + id;
            cursor = db.rawQuery(selectQuery, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    Name = cursor
                            .getString(cursor.getColumnIndex("Name"));

                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return Name;
    }

    public String routetypes_GetLoginRouteType() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        String Name = "";
        try {
            // This is the same lookup as routes_GetLoginRouteType, run against the 'RouteTypes'
            // setting and the routetypes table.
            String Qry = "SELECT RT.Id, RT.Name "
                    + "FROM settings AS S "
                    + "INNER JOIN routetypes AS RT ON RT.Id = S.value "
                    + "Where S.label='RouteTypes'";
            cursor = db.rawQuery(Qry, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    Name = cursor
                            .getString(cursor.getColumnIndex("Name"));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return Name;
    }
    //endregion

    //region EmployeesTable
    public void employees_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS employees");
        String query = ConstantsDatabaseQry.TABLE_EMPLOYEES;
        db.execSQL(query);
        db.close();
    }

    public int employees_RowsCount() {
        int x = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            String selectQuery = "Select * from employees";
            cursor = db.rawQuery(selectQuery, null);
            // getCount() runs the whole query to count the rows.
            x = cursor.getCount();
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return x;
    }

    /**
     * This uses the caller's database handle and leaves both it and the cursor for the caller to
     * close. The email is bound as an argument.
     */
    public Cursor employees_GetPassword(SQLiteDatabase db, String email) {
        String Qry = "SELECT Id as _id, Email as Email, Password as Password, ResetPassword as ResetPassword "
                + "From employees WHERE Email=?";
        Cursor cur = db.rawQuery(Qry, new String[]{String.valueOf(email)});
        return cur;
    }

    public String employees_GetPasswordByEmployeeId(int id) {
        String password = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String Qry = "SELECT Id as _id, Email as Email, Password as Password, ResetPassword as ResetPassword "
                + "From employees WHERE Id=" + id;
        Cursor cursor = db.rawQuery(Qry, new String[]{});
        if (cursor.moveToFirst()) {
            do {
                password = cursor.getString(cursor.getColumnIndex("Password"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return password;
    }

    public String employees_GetLoginUserPassword() {
        String password = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String Qry = "SELECT Id as _id, Email as Email, Password as Password, ResetPassword as ResetPassword "
                + "From employees WHERE IsLogin=1";
        Cursor cursor = db.rawQuery(Qry, new String[]{});
        if (cursor.moveToFirst()) {
            do {
                password = cursor.getString(cursor.getColumnIndex("Password"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return password;
    }

    public String employees_GetNameById(int id) {
        String Name = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String Qry = "select RTRIM(LTRIM(REPLACE(( COALESCE(LastName1,'') ||'/'|| COALESCE(LastName2,'') ||'/'|| COALESCE(FirstName,'')),'//','/'),'/'),'/') as Name "
                + "from employees where Id=" + id;
        Cursor cursor = db.rawQuery(Qry, new String[]{});
        if (cursor.moveToFirst()) {
            do {
                Name = cursor.getString(cursor.getColumnIndex("Name"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Name;
    }

    public String employees_GetLoginName() {
        String Name = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String Qry = "select RTRIM(LTRIM(REPLACE(( COALESCE(LastName1,'') ||'/'|| COALESCE(LastName2,'') ||'/'|| COALESCE(FirstName,'')),'//','/'),'/'),'/') as Name "
                    + "from employees where IsLogin=1";
            cursor = db.rawQuery(Qry, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    Name = cursor.getString(cursor.getColumnIndex("Name"));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
        }
        return Name;
    }

    public void employees_UpdateIsLogin(int uid) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String qry = "UPDATE employees SET IsLogin = 0";
            db.execSQL(qry);

            // Order matters: clearing every flag first leaves only this user with IsLogin=1. The
            // two statements run separately, so if the second fails nobody is flagged.
            qry = "UPDATE employees SET IsLogin = 1 WHERE id='" + uid + "'";
            db.execSQL(qry);
        } catch (Exception ex) {

        } finally {

            db.close();
        }
    }

    public void employees_ClearIsLogin() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String qry = "UPDATE employees SET IsLogin = 0";
            db.execSQL(qry);
        } catch (Exception ex) {

        } finally {

            db.close();
        }
    }

    public int employees_getLoginUserId() {
        int uid = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;

        try {

            // This returns 0 when no employee is logged in. With several flagged, the last row
            // read wins.
            String qry = "SELECT Id as _id from employees where IsLogin=1";
            cursor = db.rawQuery(qry, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    uid = Integer.parseInt(cursor
                            .getString(cursor.getColumnIndex("_id")));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return uid;
    }

    public int employees_checkLastLogin(int id) {
        int IsLogin = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            // ifnull maps a NULL flag to 0, and an unknown Id also returns 0.
            String qry = "SELECT Id as _id,ifnull(IsLogin,0) as IsLogin from employees where Id=" + id;
            cursor = db.rawQuery(qry, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    IsLogin = Integer.parseInt(cursor
                            .getString(cursor.getColumnIndex("IsLogin")));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return IsLogin;
    }
    //endregion

    //region PackagingMaterials
    public void packagingmaterials_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS packagingmaterials");
        String query = ConstantsDatabaseQry.TABLE_PACKAGINGMATERIALS;
        db.execSQL(query);
        db.close();
    }

    public int packagingmaterials_getMatchMaterialId(int productId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        int PackagingMaterialId = 0;
        try {
            // 0 means the product has no packaging material. With several, the last row read wins.
            String qry = "SELECT PackagingMaterialId from packagingmaterials where ProductId=" + productId;
            cursor = db.rawQuery(qry, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    PackagingMaterialId = Integer.parseInt(cursor
                            .getString(cursor.getColumnIndex("PackagingMaterialId")));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return PackagingMaterialId;
    }

    public float packagingmaterials_calcMaterialQtyByPackagingMaterialId(int PackagingMaterialId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        float QtyByCase = 0;
        try {
            // Per product, the total received on rows with Issave=0 is divided by units per case.
            // When both values are integers SQLite divides as integers, so 25 received at 12 per
            // case gives 2, not 2.08.
            String qry = "select  PM.ProductId,PM.PackagingMaterialId,sum(PRD.QtyReceived)/PM.QtyByCase as Package " +
                    "from productreceivalsdetails PRD INNER JOIN packagingmaterials PM on PM.ProductId=PRD.ProductId " +
                    " where PRD.Issave=0 and PM.PackagingMaterialId=" + PackagingMaterialId + " group by PRD.ProductId;";
            cursor = db.rawQuery(qry, new String[]{});
            if (cursor.moveToFirst()) {
                do {
                    // Package counts from each product row are added here, so 24/12=2 and 10/5=2
                    // give 4. A QtyByCase of 0 makes SQLite return NULL for Package; parsing that
                    // throws, and the sum reached so far is returned.
                    QtyByCase = QtyByCase + (Float.parseFloat(cursor
                            .getString(cursor.getColumnIndex("Package"))));
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
        return QtyByCase;
    }

    public void packagingmaterials_calcMaterialQtyByHeaderId(int HeaderId, int RepId) {
        // Rebuilds the packaging material rows from the unsaved receival details
        productreceivalsdetails_DeleteAllPackageMaterial();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // One timestamp, in the device's default time zone, is shared by every row inserted in
        // this call.
        String Date = df.format(c.getTime());
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            // The inner query gives one package count per product, and the outer one adds them per
            // packaging material. Two products sharing material 7 with 2 packages each produce one
            // row with Qty 4.
            String qry = "select PackagingMaterialId,Sum(Package) as Qty from (select  PM.ProductId,PM.PackagingMaterialId," +
                    "sum(PRD.QtyReceived)/PM.QtyByCase as Package from productreceivalsdetails PRD INNER JOIN packagingmaterials PM " +
                    "on PM.ProductId=PRD.ProductId  where PRD.Issave=0  group by PRD.ProductId)a GROUP BY PackagingMaterialId";
            cursor = db.rawQuery(qry, new String[]{});
            if (cursor.moveToFirst()) {
                float Qty;
                int PackagingMaterialId = 0;
                do {
                    Qty = Float.parseFloat(cursor
                            .getString(cursor.getColumnIndex("Qty")));
                    PackagingMaterialId = Integer.parseInt(cursor
                            .getString(cursor.getColumnIndex("PackagingMaterialId")));
                    productreceivalsdetails_InsertRow(PackagingMaterialId, 0.0F, Qty, HeaderId, RepId, Date, RepId, Date, 0, 0, Qty);
                }
                while (cursor.moveToNext()) ;
            }
        } catch (Exception ex) {

        } finally {
            cursor.close();
            db.close();
        }
    }
    //endregion

    //region ProductsTable
    public void products_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS products");
        String query = ConstantsDatabaseQry.TABLE_PRODUCTS;
        db.execSQL(query);
        db.close();
    }

    public boolean products_updateProductImageById(objProducts ob) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Image1", ob.Image1);
        contentValues.put("Image2", ob.Image2);
        contentValues.put("Image3", ob.Image3);
        // Id is bound as an argument, and true is returned whatever number of rows update()
        // changed.
        db.update("products", contentValues, "Id = ?", new String[]{String.valueOf(ob.Id)});
        return true;
    }
    //endregion


    public void products_deleteProductImages() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Clears the image blobs on every product but keeps the rows and their other columns.
        db.execSQL("Update products set Image1=null,Image2=null,Image3=null");
        db.close();
    }

    public List<objProducts> products_getPriorityProducts(long customerId) {
        SQLiteDatabase db = this.getReadableDatabase();

        List<objProducts> items = new ArrayList<objProducts>();

        // The left join adds no columns, but a product repeats once for each matching
        // promostypebycustomerproduct row. The customer id sits in the join condition, so an
        // unknown customer gives an empty list. Products of type 'M' are excluded.
        String qry = "Select P.id as _id,P.ProductIdSortOrder as ProductIdSortOrder  " +
                "from products P " +
                "Inner Join priceListsDetails PLD On  PLD.ProductId=P.Id " +
                "Inner Join Customers C On  C.PriceListId=PLD.PriceListId  and C.Id= " +customerId+
                " Left Join promostypebycustomerproduct PCP On  PCP.CustomerId=C.Id  AND P.Id=PCP.ProductId "+
                "Where P.ProductType!='M' and P.IsPriority=1 " +
                "Order By P.ProductIdSortOrder ";


        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                objProducts item = new objProducts();
                item.Id = cur.getInt(cur.getColumnIndex("_id"));
                item.ProductIdSortOrder = cur.getInt(cur.getColumnIndex("ProductIdSortOrder"));
                items.add(item);
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return items;
    }

    public clsProductDetails products_getproductDetails(long productId){
        SQLiteDatabase db = this.getReadableDatabase();

        clsProductDetails item= new clsProductDetails();

        // Brand, category and line are inner joins, so a product missing any of them is not found.
        // UOM is a left join and comes back null when DefaultUOM has no match.
        String qry = "  select P.Id as _id,P.Name as Name,P.SKU as SKU,P.Description,B.Name as Brand,C.Name As Category,L.Name as Line,U.Name as UOM,P.Barcode,P.Image1,P.Image2,P.Image3 from products P\n" +
                "    Inner Join productbrands B On B.id=P.BrandId " +
                "    Inner Join productcategories C On C.id=P.CategoryId " +
                "    Inner Join productlines L On L.id=P.LineId " +
                "    Left Join uom U on U.Id=P.DefaultUOM where P.Id="+productId;



        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                item.setId(cur.getLong(cur.getColumnIndex("_id")));
                item.setName(cur.getString(cur.getColumnIndex("Name")));
                item.setSku(cur.getString(cur.getColumnIndex("SKU")));
                item.setDescription(cur.getString(cur.getColumnIndex("Description")));
                item.setBrand(cur.getString(cur.getColumnIndex("Brand")));
                item.setCategory(cur.getString(cur.getColumnIndex("Category")));
                item.setLine(cur.getString(cur.getColumnIndex("Line")));
                item.setUom(cur.getString(cur.getColumnIndex("UOM")));
                item.setBarcode(cur.getString(cur.getColumnIndex("Barcode")));

                item.setImage1(cur.getBlob(cur.getColumnIndex("Image1")));
                item.setImage2(cur.getBlob(cur.getColumnIndex("Image2")));
                item.setImage3(cur.getBlob(cur.getColumnIndex("Image3")));

            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        // When no row matches, the caller gets an empty clsProductDetails rather than null.
        return item;
    }

    public Cursor products_GetAllRows() {
        SQLiteDatabase db = this.getWritableDatabase();
        // The _id alias is the column name Android's CursorAdapter requires. Name joins SKU and
        // ShortName with a space, for example "A1" and "Cola" give "A1 Cola". If either part is
        // NULL, SQLite makes the whole Name NULL.
        String qry = " Select id as _id,( SKU || ' ' || ShortName) as Name from products Where ProductType!='M'";
        Cursor cur = db.rawQuery(qry, new String[]{});
        // The cursor is returned open and the caller must close it.
        return cur;
    }

    public Cursor products_GetAllRowsWithPriceList(long customerId) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Restricts the list to products on the customer's price list. The customer id is in the
        // join, so an unknown id returns no rows.
        String qry = "Select P.id as _id,( P.SKU || ' ' || P.ShortName) as Name from products P " +
                "Inner Join priceListsDetails PLD On  PLD.ProductId=P.Id " +
                "Inner Join Customers C On  C.PriceListId=PLD.PriceListId  and C.Id= " +customerId+
                " Where P.ProductType!='M'";

        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public String  products_GetProductNameById(long pId) {
        String productName="";

        SQLiteDatabase db = this.getReadableDatabase();

        String qry = "Select P.id as _id,( P.SKU || ' ' || P.ShortName) as Name from products P " +
                "where P.Id= " +pId;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                // Returns "" when the id matches no product, and null when SKU or ShortName is
                // NULL.
                productName=cur.getString(cur.getColumnIndex("Name"));
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return productName;
    }

    public int promosPreConditions_getQtyByProductIdAndPromoId (long promoId, long productId){
        int qty =0;
        SQLiteDatabase db = this.getReadableDatabase();

        // A precondition applies to a product if it names the product directly or shares its
        // brand, category or line. When several preconditions match, the loop keeps the Qty of the
        // last row. The method returns 0 when none match.
        String qry = "select PPC.Id,PPC.Qty from promospreconditions PPC\n INNER JOIN products pp ON pp.Id = PPC.ProductId \n" +
                "OR (\n" +
                "\t(PPC.ProductBrandId <> 0 AND PP.BrandId = PPC.ProductBrandId)\n" +
                "\tOR PP.CategoryId = PPC.ProductCategoryId\n" +
                "\tOR PP.LineId = PPC.ProductLineId\n" +
                ")\n" +
                "WHERE\n" +
                "\tPPC.PromoId = "+promoId+" AND PP.Id = "+productId;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                // Qty is read as text and parsed as an int, so a NULL or decimal value such as
                // "2.5" throws NumberFormatException.
                qty = Integer.parseInt(cur.getString(cur.getColumnIndex("Qty")));

            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return qty;
    }

    public List<objPromosPreconditions> promosPreConditions_getPreConditionProductIds(long promoId){

        List<objPromosPreconditions> items = new ArrayList<objPromosPreconditions>();

        SQLiteDatabase db = this.getReadableDatabase();

        // A precondition on a brand, category or line expands to every product in it. With no
        // DISTINCT, a product matched by two preconditions appears twice.
        String qry = "select PPC.Id,PPC.Qty,pp.Id as ProductId,pp.Name from promospreconditions PPC\n " +
                "INNER JOIN products pp ON pp.Id = PPC.ProductId \n" +
                "OR ( " +
                "\t(PPC.ProductBrandId <> 0 AND PP.BrandId = PPC.ProductBrandId)\n" +
                "\tOR PP.CategoryId = PPC.ProductCategoryId\n" +
                "\tOR PP.LineId = PPC.ProductLineId\n" +
                ") WHERE PPC.PromoId = "+promoId;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                objPromosPreconditions item = new objPromosPreconditions();
                item.ProductId = Long.parseLong(cur.getString(cur.getColumnIndex("ProductId")));
                // Qty is parsed as a float here, so "2.5" is accepted. Only ProductId and Qty are
                // filled in.
                item.Qty = Float.parseFloat(cur.getString(cur.getColumnIndex("Qty")));
                items.add(item);

            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return items;
    }

    /**
     * A promo is listed when any one targeting row in promoswhere matches the customer, either by
     * exact customer or by branch, channel, banner, customer type or classification. It also needs
     * at least one precondition that resolves to a product. The OR joins yield one row per
     * matching combination, so DISTINCT reduces the result to one row per promo.
     */
    public List<clsPromosbonus> promos_GetAllPromoByClient(long customerId) {
        List<clsPromosbonus> items = new ArrayList<clsPromosbonus>();

        SQLiteDatabase db = this.getReadableDatabase();

        String qry = "Select DISTINCT P.Id as Id,P.Name as Name,P.InternalReference as InternalReference,P.PromoType as PromoType" +
                "  FROM   promoswhere pw" +

                "  INNER JOIN customers C ON C.Id = pw.CustomerId " +
                "  OR ( " +
                "  pw.BranchId = C.BranchId " +
                "  OR pw.ChannelId = C.ChannelId " +
                "  OR pw.BannerId = C.BannerId " +
                " OR pw.CustomerTypeId = C.CustomerTypeId " +
                "  OR pw.CustomerClassificationId = C.CustomerClassificationId " +
                "  )  INNER JOIN promos P ON pw.PromoId = P.Id " +
                " INNER JOIN promospreconditions PPC ON PPC.PromoId = P.Id" +
                " INNER JOIN products PP ON PP.Id = PPC.ProductId " +
                " OR  " +
                "( " +
                " (PPC.ProductBrandId <> 0 AND PP.BrandId = PPC.ProductBrandId) " +
                " OR PP.CategoryId=PPC.ProductCategoryId " +
                " OR PP.LineId=PPC.ProductLineId " +
                " ) " +

                " WHERE " +
                "  C.Id ="+customerId +
                " and P.IsActive=1 and Date('now') <= Date(p.EndDate)";

        Cursor cur = db.rawQuery(qry, new String[]{});


        if (cur.moveToFirst()) {
            do {

                clsPromosbonus item = new clsPromosbonus();

                item.setPromoId(Integer.parseInt(cur.getString(cur.getColumnIndex("Id"))));
                item.setInternalReference(cur.getString(cur.getColumnIndex("InternalReference")));
                item.setPromoName(cur.getString(cur.getColumnIndex("Name")));
                item.setPromoType(cur.getString(cur.getColumnIndex("PromoType")));

                items.add(item);

            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return items;
    }

    public boolean promos_updatePromosImageById(objPromos ob) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Null image fields in ob are written as NULL, overwriting any stored image.
        contentValues.put("Image1", ob.Image1);
        contentValues.put("Image2", ob.Image2);
        contentValues.put("Image3", ob.Image3);
        db.update("promos", contentValues, "Id = ?", new String[]{String.valueOf(ob.Id)});
        // Returns true whatever update reports, including when no promo has that Id.
        return true;
    }

    public void promos_deletePromosImages() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Clears the image blobs on every promo but keeps the rows.
        db.execSQL("Update promos set Image1=null,Image2=null,Image3=null");
        db.close();
    }

    public List<objPromoDeals> promodealDetails_getRecord(long promoId, String promoType) {
        List<objPromoDeals> obs = new ArrayList<objPromoDeals>();
        String selectQuery = "";

        // The promo type picks the detail table: D discounts, B bonus, C combos, P price. Each
        // query lists that promo's products ordered by SKU.
        if(promoType.equals("D")){
             selectQuery = "SELECT P.Id as _id,P.Name as ProductName ,P.SKU as sku FROM promosdiscounts PT  " +
                     "Inner Join products P On PT.ProductId=P.Id  " +
                     "where PT.PromoId= " + promoId+" Order By P.SKU";
        }else if(promoType.equals("B")){
             selectQuery = "SELECT P.Id as _id,P.Name as ProductName ,P.SKU as sku FROM promosbonus PT  " +
                     "Inner Join products P On PT.ProductId=P.Id  " +
                     "where PT.PromoId= " + promoId+" Order By P.SKU";
        }else if(promoType.equals("C")){
             selectQuery = "SELECT P.Id as _id,P.Name as ProductName ,P.SKU as sku FROM promoscombos PT  " +
                     "Inner Join products P On PT.ProductId=P.Id  " +
                     "where PT.PromoId= " + promoId+" Order By P.SKU";
        }else if(promoType.equals("P")){
            selectQuery = "SELECT P.Id as _id,P.Name as ProductName ,P.SKU as sku FROM promosprice PT  " +
                    "Inner Join products P On PT.ProductId=P.Id  " +
                    "where PT.PromoId= " + promoId+" Order By P.SKU";
        }

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.rawQuery(selectQuery, null);

        if (cur.moveToFirst()) {
            do {

                objPromoDeals ob = new objPromoDeals();
                ob.setId(Integer.parseInt(cur.getString(cur.getColumnIndex("_id"))));
                ob.setProductSku(cur.getString(cur.getColumnIndex("sku")));
                ob.setProductName(cur.getString(cur.getColumnIndex("ProductName")));

                obs.add(ob);

            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return obs;
    }

    public List<objPromoDeals> promodealPreConditionDetails_getRecord(long promoId) {
        List<objPromoDeals> obs = new ArrayList<objPromoDeals>();
        // The first half resolves preconditions through product, brand, category or line. The
        // second half resolves them through product groups. UNION ALL keeps duplicates from both
        // halves, and the outer DISTINCT then collapses rows with the same id, name and SKU.
        String selectQuery = "" +
                "select DISTINCT * from (" +
                "SELECT DISTINCT PP.Id AS _id, PP.Name AS ProductName, PP.SKU AS sku FROM promos P INNER JOIN promospreconditions PPC ON PPC.PromoId = P.Id  INNER JOIN products PP ON (PP.Id = PPC.ProductId  OR ( (PPC.ProductBrandId <> 0 AND PP.BrandId = PPC.ProductBrandId)  OR PP.CategoryId = PPC.ProductCategoryId  OR PP.LineId = PPC.ProductLineId )) AND P.Id = "+promoId+"" +
                " UNION all select DISTINCT P.Id AS _id, P.Name AS ProductName, P.SKU AS sku from promospreconditions PPC  INNER JOIN productgroupsproduct PG on PG.ProductGroupId = PPC.ProductGroupId  INNER JOIN Products P on P.Id = PG.productId and PPC.PromoId ="+promoId+"" +
                " ) ORDER BY SKU";



        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.rawQuery(selectQuery, null);

        if (cur.moveToFirst()) {
            do {

                objPromoDeals ob = new objPromoDeals();
                ob.setId(Integer.parseInt(cur.getString(cur.getColumnIndex("_id"))));
                ob.setProductSku(cur.getString(cur.getColumnIndex("sku")));
                ob.setProductName(cur.getString(cur.getColumnIndex("ProductName")));

                obs.add(ob);

            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return obs;
    }

    public objPromos promo_getImages(long promoId) {
        objPromos ob = new objPromos();

        String selectQuery = "Select * from Promos where Id="+promoId;

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.rawQuery(selectQuery, null);


        if (cur.moveToFirst()) {
            do {
                // If no promo has this id, all three images stay null on the returned object.
                ob.Image1=cur.getBlob(cur.getColumnIndex("Image1"));
                ob.Image2=cur.getBlob(cur.getColumnIndex("Image2"));
                ob.Image3=cur.getBlob(cur.getColumnIndex("Image3"));
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return ob;
    }


    public List<objCustomers> promodealDetailsCustomer_getRecord(long promoId) {
        List<objCustomers> obs = new ArrayList<objCustomers>();
        // A customer is listed if any targeting row of the promo matches it by id or by one of its
        // grouping attributes. DISTINCT removes repeats from rows that match more than once.
        String selectQuery = "SELECT DISTINCT C.CustomerNumber AS CustomerNumber, C.Name as Name FROM promoswhere pw INNER JOIN customers C ON C.Id = pw.CustomerId OR ( pw.BranchId = C.BranchId OR pw.ChannelId = C.ChannelId OR pw.BannerId = C.BannerId OR pw.CustomerTypeId = C.CustomerTypeId OR pw.CustomerClassificationId = C.CustomerClassificationId )" +
                " INNER JOIN promos p ON pw.PromoId = p.Id and p.Id="+promoId;

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.rawQuery(selectQuery, null);

        if (cur.moveToFirst()) {
            do {

                objCustomers ob = new objCustomers();
                ob.CustomerNumber = (cur.getString(cur.getColumnIndex("CustomerNumber")));
                ob.Name = (cur.getString(cur.getColumnIndex("Name")));
                obs.add(ob);

            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return obs;
    }

    public List<objPromoDeals> promodeals_getRecord() {
        List<objPromoDeals> obs = new ArrayList<objPromoDeals>();
        // Lists every promo, with no IsActive or date filter, unlike the customer queries.
        String selectQuery = "Select Id,Name,ExternalReference,StartDate,EndDate,PromoType from promos";

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.rawQuery(selectQuery, null);

        if (cur.moveToFirst()) {
            do {

                objPromoDeals ob = new objPromoDeals();
                // Id is read as text and parsed, so a NULL Id throws NumberFormatException.
                ob.setId(Integer.parseInt(cur.getString(cur.getColumnIndex("Id"))));
                ob.setName(cur.getString(cur.getColumnIndex("Name")));
                ob.setExternalReference(cur.getString(cur.getColumnIndex("ExternalReference")));
                ob.setStartDate(cur.getString(cur.getColumnIndex("StartDate")));
                ob.setEndDate(cur.getString(cur.getColumnIndex("EndDate")));
                ob.setPromoType(cur.getString(cur.getColumnIndex("PromoType")));
                obs.add(ob);

            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return obs;
    }

    public Cursor get_PromoDealsId(long promoId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The cursor is returned open and the caller must close it.
        String qry = "select Id ,Name,ExternalReference,StartDate,EndDate,Description,PromoType  from Promos where Id="+promoId;

        Cursor cur = db.rawQuery(qry, new String[] {});
        return cur;
    }

    public  List<clsPromosbonus> products_getPromoListByCustomerAndProductId(long customerId, long productId, String promoType){

        List<clsPromosbonus> lstPromobonus = new ArrayList<clsPromosbonus>();

        SQLiteDatabase db = this.getReadableDatabase();
        String qry = "";

        // Each branch differs only in the PromoType filter. All of them match the customer as
        // promos_GetAllPromoByClient does. They then keep promos whose preconditions resolve to
        // the given product.
        if(promoType.equals("B")){
            qry = "SELECT DISTINCT p.Id AS promoId, p.Description AS Description, p. NAME, p.PromoType, PPC.ProductId, 0 AS Value " +
                    "FROM promoswhere pw INNER JOIN customers C ON C.Id = pw.CustomerId OR ( pw.BranchId = C.BranchId " +
                    "OR pw.ChannelId = C.ChannelId OR pw.BannerId = C.BannerId OR pw.CustomerTypeId = C.CustomerTypeId OR pw.CustomerClassificationId = C.CustomerClassificationId ) " +
                    "INNER JOIN promos p ON pw.PromoId = p.Id " +
                    "INNER JOIN promospreconditions PPC ON PPC.PromoId = P.Id " +
                    "INNER JOIN products pp ON pp.Id = PPC.ProductId " +
                    "OR (  " +
                    " (PPC.ProductBrandId <> 0 AND PP.BrandId = PPC.ProductBrandId) " +
                    "  OR PP.CategoryId=PPC.ProductCategoryId  " +
                    "OR PP.LineId=PPC.ProductLineId" +
                    " )" +
                    " WHERE  C.Id = " +customerId+
                    " AND PP.Id = "+productId +
                    " and PromoType='B' and P.IsActive=1 and Date('now') <= Date(p.EndDate)";
        }else if(promoType.equals("C")){
            qry = "SELECT DISTINCT p.Id AS promoId, p.Description AS Description, p. NAME, p.PromoType, PPC.ProductId, 0 AS Value " +
                    "FROM promoswhere pw INNER JOIN customers C ON C.Id = pw.CustomerId OR ( pw.BranchId = C.BranchId " +
                    "OR pw.ChannelId = C.ChannelId OR pw.BannerId = C.BannerId OR pw.CustomerTypeId = C.CustomerTypeId OR pw.CustomerClassificationId = C.CustomerClassificationId ) " +
                    "INNER JOIN promos p ON pw.PromoId = p.Id " +
                    "INNER JOIN promospreconditions PPC ON PPC.PromoId = P.Id " +
                    "INNER JOIN products pp ON pp.Id = PPC.ProductId " +
                    "OR (  " +
                    " (PPC.ProductBrandId <> 0 AND PP.BrandId = PPC.ProductBrandId) " +
                    "  OR PP.CategoryId=PPC.ProductCategoryId  " +
                    "OR PP.LineId=PPC.ProductLineId" +
                    " )" +
                    " WHERE  C.Id = " +customerId+
                    " AND PP.Id = "+productId +
                    " and PromoType='C' and P.IsActive=1 and Date('now') <= Date(p.EndDate)";
        }else if(promoType.equals("P")){
            qry = "SELECT DISTINCT p.Id AS promoId, p.Description AS Description, p. NAME, p.PromoType, PPC.ProductId, 0 AS Value " +
                    "FROM promoswhere pw INNER JOIN customers C ON C.Id = pw.CustomerId OR ( pw.BranchId = C.BranchId " +
                    "OR pw.ChannelId = C.ChannelId OR pw.BannerId = C.BannerId OR pw.CustomerTypeId = C.CustomerTypeId OR pw.CustomerClassificationId = C.CustomerClassificationId ) " +
                    "INNER JOIN promos p ON pw.PromoId = p.Id " +
                    "INNER JOIN promospreconditions PPC ON PPC.PromoId = P.Id " +
                    "INNER JOIN products pp ON pp.Id = PPC.ProductId " +
                    "OR (  " +
                    " (PPC.ProductBrandId <> 0 AND PP.BrandId = PPC.ProductBrandId) " +
                    "  OR PP.CategoryId=PPC.ProductCategoryId  " +
                    "OR PP.LineId=PPC.ProductLineId" +
                    " )" +
                    " WHERE  C.Id = " +customerId+
                    " AND PP.Id = "+productId +
                    " and PromoType='P' and P.IsActive=1 and Date('now') <= Date(p.EndDate)";
        } else if(promoType.equals("D")){
            // This branch filters by customer, type and IsActive only. It checks neither productId
            // nor EndDate.
            qry = "SELECT DISTINCT p.Id AS promoId,p.Description AS Description,p.NAME as Name, p.PromoType as PromoType,0 AS Value " +
                    "FROM promoswhere pw INNER JOIN customers C ON C.Id = pw.CustomerId " +
                    "OR ( pw.BranchId = C.BranchId OR pw.ChannelId = C.ChannelId " +
                    "OR pw.BannerId = C.BannerId OR pw.CustomerTypeId = C.CustomerTypeId " +
                    "OR pw.CustomerClassificationId = C.CustomerClassificationId ) " +
                    "INNER JOIN promos p ON pw.PromoId = p.Id " +
                    "INNER JOIN promospreconditions PPC ON PPC.PromoId = p.Id " +
                    "INNER JOIN products pp ON pp.Id = PPC.ProductId " +
                    "OR ((PPC.ProductBrandId <> 0 AND pp.BrandId = PPC.ProductBrandId) OR pp.CategoryId=PPC.ProductCategoryId OR pp.LineId=PPC.ProductLineId) " +
                    "WHERE C.Id = " +customerId+
                    "  And PromoType='D' and p.IsActive=1 ";
        }

        Cursor cur = db.rawQuery(qry, new String[] {});

        if (cur.moveToFirst()) {
            do {

                clsPromosbonus item= new clsPromosbonus();

                item.setPromoId(Integer.parseInt(cur.getString(cur.getColumnIndex("promoId"))));
                item.setPromoDescription(cur.getString(cur.getColumnIndex("Description")));
                item.setPromoName(cur.getString(cur.getColumnIndex("Name")));
                item.setPromoType(cur.getString(cur.getColumnIndex("PromoType")));
                // Value is the literal 0 from every query, so each item gets 0.0 here.
                item.setValue(Float.parseFloat(cur.getString(cur.getColumnIndex("Value"))));

                lstPromobonus.add(item);
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return lstPromobonus;
    }


    // Build the group name of a promosbonus row from its product, brand, line, category and group names.
    private String promoGroupName(long promosbonusId) {

        String qry = "";
        String name = "";
        SQLiteDatabase db = this.getWritableDatabase();

        // IFNULL turns a level with no match into an empty string. Without it, SQLite's || would
        // make the whole Name NULL whenever any single level is missing.
        qry = "select \n" +
                "(IFNULL((select Name from products where Id=ProductId),'') ||\n" +
                "IFNULL((select Name from productbrands where Id=ProductBrandId),'') ||\n" +
                "IFNULL((select Name from productlines where Id= ProductLineId),'') ||\n" +
                "IFNULL((select Name from productcategories where Id= ProductCategoryId),'') ||\n" +
                "IFNULL((select Name from productgroups where Id= ProductGroupId),'')) as Name\n" +
                "from promosbonus where Id="+promosbonusId;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                name = cur.getString(cur.getColumnIndex("Name"));
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return name;
    }

    //Select discount products of a promo
    public HashMap<Long, clsPromoProductsList> promo_getPromoDiscountProductsListByPromoId(long promoId,
                                                                                           String promoType,
                                                                                           float enteredValue,
                                                                                           List<clsPromoProductsList> oldPromoProductList) {

        // Keyed by product id. The instance returned is a LinkedHashMap, so iterating it visits
        // products in ascending group order. Copying it into a plain HashMap loses that order.
        HashMap<Long, clsPromoProductsList> lstPreConditionProductLst;
        lstPreConditionProductLst = new HashMap<Long, clsPromoProductsList>();

        SQLiteDatabase db = this.getReadableDatabase();
        String qry = "";

        // A product matches a detail row through its own id or its brand, line or category. In
        // this first branch it must also have non-zero brand, line and category ids. The second
        // branch adds members of product groups. UNION drops only rows that are identical in every
        // column, and ORDER BY PDId keeps the rows of one detail row together for the grouping
        // below.
        qry =     "Select * from (SELECT P.Id as ProductId,P.ShortName,P.Name, " +
                "                 PD.Discount as Discount,PD.DiscountAppliedTo as DiscountAppliedTo," +
                "PP.Id as PromoId,P.SKU,PP.ResultsLogic, " +
                "                 PD.Id as PDId,PP.Name as PromoName FROM promosdiscounts PD " +
                "                   Inner Join products P On PD.ProductId=P.Id " +
                "                  OR (P.BrandId=PD.ProductBrandId) " +
                "                  OR (P.LineId=PD.ProductLineId) " +
                "                  OR (P.CategoryId=PD.ProductCategoryId) " +
                "                  Inner Join promos PP on PP.Id=PD.PromoId " +
                "                  WHERE PD.promoid= " + promoId+ " and P.BrandId != 0 " +
                "                 and P.LineId != 0  and P.CategoryId != 0 " +
                "                 Union " +
                "                  Select P.Id as ProductId,P.ShortName,P.Name,PD.Discount as Discount " +
                "                 ,PD.DiscountAppliedTo as DiscountAppliedTo, " +
                "                 PD.PromoId,P.SKU,PP.ResultsLogic, " +
                "                 PD.Id as PDId,PP.Name as PromoName from productgroups PG " +
                "                  Inner Join productgroupsproduct PGD On PG.Id=PGD.ProductGroupId " +
                "                 Inner Join products P on PGD.ProductId=P.Id " +
                "                 Inner Join promosdiscounts PD On PD.ProductGroupId=PG.Id " +
                "                  Inner Join promos PP on PP.Id=PD.PromoId " +
                "                  where PD.PromoId= " + promoId+" ) Order By PDId";


        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {

            int count = 0;
            int getPBId = 0;
            String strGroupMSG = "";
            String strGroupName = "";
            do {
                long productId = Integer.parseInt(cur.getString(cur.getColumnIndex("ProductId")));
                clsPromoProductsList item = new clsPromoProductsList();

                item.setPromoProductId(productId);
                item.setShortName(cur.getString(cur.getColumnIndex("ShortName")));
                item.setName(cur.getString(cur.getColumnIndex("Name")));
                item.setSku(cur.getString(cur.getColumnIndex("SKU")));

                item.setPromoName(cur.getString(cur.getColumnIndex("PromoName")));
                item.setPromoId(promoId);

                String strResultLogic = cur.getString(cur.getColumnIndex("ResultsLogic"));
                item.setResultLogin(strResultLogic);

                item.setDiscount(Float.parseFloat(cur.getString(cur.getColumnIndex("Discount"))));
                item.setDiscountAppliedTo(Float.parseFloat(cur.getString(cur.getColumnIndex("DiscountAppliedTo"))));


                // For discounts the total qty is the entered value itself, not a multiple of a
                // per-row quantity.
                float totalQty = enteredValue;
                item.setTotalQty(totalQty);

                // Keep the discount and qty already entered for this product
                if (oldPromoProductList != null) {
                    // An earlier entry for the same product overrides the discount from the
                    // database and records it, with its qty, as the old values. If the old list
                    // holds the product more than once, the last match wins.
                    for (clsPromoProductsList ob : oldPromoProductList) {
                        long oldProductId = ob.getPromoProductId();
                        if (oldProductId == productId) {
                            item.setDiscount(ob.getDiscount());
                            item.setOldDiscount(ob.getDiscount());

                            item.setQty(ob.getQty());
                            item.setOldQty(ob.getQty());
                        }
                    }
                }

                // Start a new group whenever the promo detail row changes
                int getPBIDTemp = Integer.parseInt(cur.getString(cur.getColumnIndex("PDId")));
                // getPBId starts at 0, so the first row opens group 1. This only works because
                // rows arrive sorted by detail id. Without that order, one detail row could be
                // split over several groups.
                if (getPBId != getPBIDTemp) {
                    getPBId = getPBIDTemp;
                    count++;
                    strGroupName = promoGroupName(getPBId);
                    // The message grows by one line per group, and each item stores the text as it
                    // stood when it was read. With two groups, items of group 1 carry one line and
                    // items of group 2 carry both lines. The qty shown is that of the group's
                    // first row, cut to an int.
                    strGroupMSG = strGroupMSG + "Select " + (int) totalQty + " Qty in (" + String.valueOf(count) + ")"
                            + strGroupName + " " + strResultLogic.toUpperCase() + " \r\n";
                }
                item.setGroupId(count);
                item.setGroupMsg(strGroupMSG);
                item.setGroupName(strGroupName);
                item.setIsShow(false);

                // A product matched by several detail rows is kept only once. The row read last
                // replaces the earlier ones, so the product ends up in the group with the highest
                // detail id.
                lstPreConditionProductLst.put(productId, item);
            }
            while (cur.moveToNext());
        }
        cur.close();
        db.close();

        List<Map.Entry<Long, clsPromoProductsList>> list = new LinkedList<>(lstPreConditionProductLst.entrySet());

        // Sorts by group id only. Entries come from a HashMap, so the order of products inside a
        // group is not defined.
        Collections.sort(list, new Comparator<Map.Entry<Long, clsPromoProductsList>>() {
            @Override
            public int compare(Map.Entry<Long, clsPromoProductsList> o1, Map.Entry<Long, clsPromoProductsList> o2) {
                return Integer.valueOf(o1.getValue().getGroupId()).compareTo(Integer.valueOf(o2.getValue().getGroupId()));
            }
        });

        // LinkedHashMap keeps the sorted order. A plain HashMap would scramble the groups again.
        HashMap<Long, clsPromoProductsList> sortedMap = new LinkedHashMap<Long, clsPromoProductsList>();
        for (Map.Entry<Long, clsPromoProductsList> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }

        return sortedMap;
    }

    public HashMap<Long, clsPromoProductsList> promo_getPromoProductsListByPromoId(long promoId,
                                                                                   String promoType,
                                                                                   float enteredValue,
                                                                                   List<clsPromoProductsList> oldPromoProductList) {
        // promoType "B" reads bonus rows and "D" reads discount rows. Each product gets a group
        // id, a group name and the cumulative group message, and is sorted by group.
        HashMap<Long, clsPromoProductsList> lstPreConditionProductLst;
        lstPreConditionProductLst = new HashMap<Long, clsPromoProductsList>();

        SQLiteDatabase db = this.getReadableDatabase();
        String qry = "";

        if (promoType.equals("B")) {

            // Bonus rows match a product through its own id or its brand, line or category. The
            // first branch also requires non-zero brand, line and category ids, and the second
            // adds product group members. Sorting by PBId is what the group counter below relies
            // on.
            qry =     "Select * from (SELECT P.Id as ProductId,P.ShortName,P.Name,PB.QtyBonus as PromoQty,PP.Id as PromoId,P.SKU,PP.ResultsLogic,PB.Id as PBId,PP.Name as PromoName " +
                    " FROM `promosbonus` PB  \n" +
                    " Inner Join products P On PB.ProductId=P.Id\n" +
                    " OR (P.BrandId=PB.ProductBrandId)\n" +
                    " OR (P.LineId=PB.ProductLineId)\n" +
                    " OR (P.CategoryId=PB.ProductCategoryId)\n" +
                    " Inner Join promos PP on PP.Id=PB.PromoId\n" +
                    " WHERE PB.promoid="+promoId+" and P.BrandId != 0 " +
                    "  and P.LineId != 0  and P.CategoryId != 0 " +
                    "  Union \n Select P.Id as ProductId," +
                    "P.ShortName,P.Name,PB.QtyBonus as PromoQty,PB.PromoId,P.SKU," +
                    "PP.ResultsLogic,PB.Id as PBId,PP.Name as PromoName from productgroups PG \n " +
                    "Inner Join productgroupsproduct PGD On PG.Id=PGD.ProductGroupId\n" +
                    " Inner Join products P on PGD.ProductId=P.Id\n " +
                    "Inner Join promosbonus PB On PB.ProductGroupId=PG.Id\n " +
                    "Inner Join promos PP on PP.Id=PB.PromoId\n " +
                    "where PB.PromoId="+ promoId+") Order By PBId";
        }
        else if (promoType.equals("D")) {

            qry =     "Select * from (SELECT P.Id as ProductId,P.ShortName,P.Name, " +
                    "                 PD.Discount as Discount,PD.DiscountAppliedTo as DiscountAppliedTo," +
                    "PP.Id as PromoId,P.SKU,PP.ResultsLogic, " +
                    "                 PD.Id as PDId,PD.Id as PBId,1 as PromoQty,PP.Name as PromoName FROM promosdiscounts PD " +
                    "                   Inner Join products P On PD.ProductId=P.Id " +
                    "                  OR (P.BrandId=PD.ProductBrandId) " +
                    "                  OR (P.LineId=PD.ProductLineId) " +
                    "                  OR (P.CategoryId=PD.ProductCategoryId) " +
                    "                  Inner Join promos PP on PP.Id=PD.PromoId " +
                    "                  WHERE PD.promoid= " + promoId+
                    "                  Union " +
                    "                  Select P.Id as ProductId,P.ShortName,P.Name,PD.Discount as Discount " +
                    "                 ,PD.DiscountAppliedTo as DiscountAppliedTo, " +
                    "                 PD.PromoId,P.SKU,PP.ResultsLogic, " +
                    "                 PD.Id as PDId,PD.Id as PBId,1 as PromoQty,PP.Name as PromoName from productgroups PG " +
                    "                  Inner Join productgroupsproduct PGD On PG.Id=PGD.ProductGroupId " +
                    "                 Inner Join products P on PGD.ProductId=P.Id " +
                    "                 Inner Join promosdiscounts PD On PD.ProductGroupId=PG.Id " +
                    "                  Inner Join promos PP on PP.Id=PD.PromoId " +
                    "                  where PD.PromoId= " + promoId+" ) Order By PDId";
        }

        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {

            int count = 0;
            int getPBId = 0;
            String strGroupMSG = "";
            String strGroupName = "";
            do {
                long productId = Integer.parseInt(cur.getString(cur.getColumnIndex("ProductId")));
                clsPromoProductsList item = new clsPromoProductsList();

                item.setPromoProductId(productId);
                item.setShortName(cur.getString(cur.getColumnIndex("ShortName")));
                item.setName(cur.getString(cur.getColumnIndex("Name")));
                item.setSku(cur.getString(cur.getColumnIndex("SKU")));

                item.setPromoName(cur.getString(cur.getColumnIndex("PromoName")));
                item.setPromoId(promoId);

                String strResultLogic = cur.getString(cur.getColumnIndex("ResultsLogic"));
                item.setResultLogin(strResultLogic);


                // Total free qty is the bonus qty multiplied by the entered value
                float totalQty = Float.parseFloat(cur.getString(cur.getColumnIndex("PromoQty"))) * enteredValue;
                // For example, a QtyBonus of 2 with an entered value of 3 gives a total of 6.
                item.setTotalQty(totalQty);

                // Keep the qty already entered for this product
                if (oldPromoProductList != null) {
                    // Only the qty carries over from the old list for bonus promos. If the product
                    // appears several times there, the last match wins.
                    for (clsPromoProductsList ob : oldPromoProductList) {
                        long oldProductId = ob.getPromoProductId();
                        if (oldProductId == productId) {
                            item.setQty(ob.getQty());
                            item.setOldQty(ob.getQty());
                        }
                    }
                }

                // Start a new group whenever the promo detail row changes
                int getPBIDTemp = Integer.parseInt(cur.getString(cur.getColumnIndex("PBId")));
                if (getPBId != getPBIDTemp) {
                    getPBId = getPBIDTemp;
                    count++;
                    strGroupName = promoGroupName(getPBId);
                    // The total is cut, not rounded, for the message. A total of 7.5 shows as
                    // "Select 7 Qty in (1)".
                    strGroupMSG = strGroupMSG + "Select " + (int) totalQty + " Qty in (" + String.valueOf(count) + ")"
                            + strGroupName + " " + strResultLogic.toUpperCase() + " \r\n";
                }
                item.setGroupId(count);
                item.setGroupMsg(strGroupMSG);
                item.setGroupName(strGroupName);
                item.setIsShow(false);

                // As with discounts, a repeated product keeps only the row read last.
                lstPreConditionProductLst.put(productId, item);
            }
            while (cur.moveToNext());
        }
        cur.close();
        db.close();

        List<Map.Entry<Long, clsPromoProductsList>> list = new LinkedList<>(lstPreConditionProductLst.entrySet());

        Collections.sort(list, new Comparator<Map.Entry<Long, clsPromoProductsList>>() {
            @Override
            public int compare(Map.Entry<Long, clsPromoProductsList> o1, Map.Entry<Long, clsPromoProductsList> o2) {
                return Integer.valueOf(o1.getValue().getGroupId()).compareTo(Integer.valueOf(o2.getValue().getGroupId()));
            }
        });

        HashMap<Long, clsPromoProductsList> sortedMap = new LinkedHashMap<Long, clsPromoProductsList>();
        for (Map.Entry<Long, clsPromoProductsList> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }

        return sortedMap;
    }

    public List<clsPromoQtyBuyAndPromoQty> sfaPromos_getPromoQtyBuyAndQtyBonusByPromoId(long promoId) {

        // Returns one item per pair of precondition row and bonus row of the promo, since both are
        // joined only through the promo. Two preconditions and three bonus rows give six items. A
        // promo with no preconditions or no bonus rows gives an empty list.
        List<clsPromoQtyBuyAndPromoQty> list = new ArrayList<clsPromoQtyBuyAndPromoQty>();

        SQLiteDatabase db = this.getReadableDatabase();
        String qry = "";

        // QtyBuy comes from the precondition and QtyBonus and ProductId from the bonus row.
        // Nothing ties a particular bonus row to a particular precondition.
        qry = "select PPC.Qty as QtyBuy,PB.QtyBonus as QtyBonus,PB.ProductId  from promospreconditions PPC\n" +
                "Inner Join promos P on P.Id=PPC.PromoId \n" +
                "Inner Join promosbonus PB on PB.PromoId=P.Id\n" +
                "where P.Id="+promoId;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                clsPromoQtyBuyAndPromoQty item = new clsPromoQtyBuyAndPromoQty();
                item.setBonusProductId(Integer.parseInt(cur.getString(cur.getColumnIndex("ProductId"))));
                item.setQtyBuy(Float.parseFloat(cur.getString(cur.getColumnIndex("QtyBuy"))));
                item.setQtyBonus(Float.parseFloat(cur.getString(cur.getColumnIndex("QtyBonus"))));

                list.add(item);
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return list;
    }

    public List<clsOrderItems> products_getAllProductsByCustomerId(long customerId) {

        SQLiteDatabase db = this.getReadableDatabase();
        // Lists the products on the customer's price list, one item per product, with all order
        // quantities, amounts and promo prices starting at zero.
        List<clsOrderItems> items = new ArrayList<clsOrderItems>();

        // The customer join keeps only prices from that customer's price list. Type 'M' products
        // are left out. GROUP BY P.Id gives one row per product even when the other joins match
        // several rows. Promo flags, the uom image and taxes come from left joins, so a product
        // without those rows still appears.
        String qry = "Select P.id as _id,P.Name as Name,P.ShortName  as ShortName," +
                "P.ProductType as ProductType ,P.SKU as SKU,P.IsDecimal as IsDecimal," +
                "P.Barcode as Barcode,P.Barcode2 as Barcode2,P.Barcode3 as Barcode3," +
                "P.Barcode4 as Barcode4," +
                "P.Capacity1 as Capacity1,P.Capacity2 as Capacity2,P.Capacity3 as Capacity3,PLD.Cost," +
                "TLD.Tax1,TLD.Tax2,TLD.Tax3,PLD.PriceListId," +
                "( P.SKU || ' ' || P.ShortName) as SearchName, " +
                "0 as Amount, 0 as FreeAmount, 0 as DiscountAmount, 0 as SpecialAmount, 0 as ComboAmount, " +
                "0 as Qty, 0 as FreeQty, 0 as DiscountQty, 0 as SpecialQty, 0 as ComboQty, " +
                "PLD.Price as Price, 0 as FreePrice, 0 as DiscountPrice, 0 as SpecialPrice, 0 as ComboPrice, " +
                "P.LineId as LineId, P.BrandId as BrandId, P.CategoryId as CategoriesId, " +
                "PLL.Name as PriceList, IFNULL(PCP.PromoBonusPresent,0) as IsFreeAvailable, " +
                "IFNULL(PCP.PromoDiscountPresent,0) as IsDiscountAvailable, " +
                "IFNULL(PCP.PromoSpecialPricePresent,0) as IsSpecialAvailable, " +
                "IFNULL(PCP.PromoComboPresent,0) as IsComboAvailable, " +
                "IFNULL(PCP.PromoFlexDiscountPresent,0) as IsFlexDiscountAvailable, U.image as uomImage " +
                " from products P " +
                " Inner Join pricelistsdetails PLD On " +
                " PLD.ProductId=P.Id " +
                " Inner Join pricelists PLL On " +
                " PLL.Id=PLD.PriceListId " +
                " Inner Join customers C On " +
                " C.PriceListId=PLD.PriceListId " +
                " and C.Id= "+ customerId+
                " inner join productlists PL on C.ProductListsId=PL.Id " +
                " INNER JOIN productlistsdetails PRLC ON PRLC.ProductId=PLD.ProductId " +
                " Left Join promostypebycustomerproduct PCP On " +
                " PCP.CustomerId=C.Id " +
                " AND P.Id=PCP.ProductId " +
                " Left Join uom U On " +
                " U.Id=P.DefaultUOM" +
                " Left Join taxListsDetails TLD On " +
                " TLD.TaxListId=C.TaxListID and TLD.ProductId=P.Id " +
                " Where P.ProductType!='M' group by P.Id Order By P.ProductIdSortOrder,P.SKU,P.Name ";


        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                clsOrderItems item = new clsOrderItems();


                long productId = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
                item.setCustomerId(customerId);
                item.setProductId(productId);
                item.setName(cur.getString(cur.getColumnIndex("Name")));
                item.setShortName(cur.getString(cur.getColumnIndex("ShortName")));
                item.setSku(cur.getString(cur.getColumnIndex("SKU")));


                if(productId == 3){
                    item.setTax1(cur.getFloat(cur.getColumnIndex("Tax1")));
                    item.setTax2(cur.getFloat(cur.getColumnIndex("Tax2")));
                    item.setTax3(cur.getFloat(cur.getColumnIndex("Tax3")));
                }

                //Barcode
                item.setBarcode(cur.getString(cur.getColumnIndex("Barcode")));
                item.setBarcode2(cur.getString(cur.getColumnIndex("Barcode2")));
                item.setBarcode3(cur.getString(cur.getColumnIndex("Barcode3")));
                item.setBarcode4(cur.getString(cur.getColumnIndex("Barcode4")));

                //Capacity
                item.setCapacity1(cur.getFloat(cur.getColumnIndex("Capacity1")));
                item.setCapacity2(cur.getFloat(cur.getColumnIndex("Capacity2")));
                item.setCapacity3(cur.getFloat(cur.getColumnIndex("Capacity3")));

                // Only the exact text "1" counts as decimal. Any other stored value reads as
                // false.
                item.setIsDecimal((cur.getString(cur.getColumnIndex("IsDecimal"))).equals("1"));

                //Cost and taxes
                item.setCost(cur.getFloat(cur.getColumnIndex("Cost")));
                item.setTax1(cur.getFloat(cur.getColumnIndex("Tax1")));
                item.setTax2(cur.getFloat(cur.getColumnIndex("Tax2")));
                item.setTax3(cur.getFloat(cur.getColumnIndex("Tax3")));

                item.setPriceListId(cur.getInt(cur.getColumnIndex("PriceListId")));

                // SearchName is the SKU, a space and the short name, so a search can hit either
                // part.
                item.setSearchName(cur.getString(cur.getColumnIndex("SearchName")));
                item.setProductType(cur.getString(cur.getColumnIndex("ProductType")));
                item.setPriceList(cur.getString(cur.getColumnIndex("PriceList")));

                // These columns are constant zeros in the query, so every item starts with no
                // quantity, amount or promo price entered.
                item.setQty(Float.parseFloat(cur.getString(cur.getColumnIndex("Qty"))));
                item.setFreeQty(Float.parseFloat(cur.getString(cur.getColumnIndex("FreeQty"))));
                item.setDiscountQty(Float.parseFloat(cur.getString(cur.getColumnIndex("DiscountQty"))));
                item.setSpecialQty(Float.parseFloat(cur.getString(cur.getColumnIndex("SpecialQty"))));
                item.setComboQty(Float.parseFloat(cur.getString(cur.getColumnIndex("ComboQty"))));

                item.setAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("Amount"))));
                item.setFreeAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("FreeAmount"))));
                item.setDiscountAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("DiscountAmount"))));
                item.setSpecialAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("SpecialAmount"))));
                item.setComboAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("ComboAmount"))));

                item.setPrice(Float.parseFloat(cur.getString(cur.getColumnIndex("Price"))));
                item.setFreePrice(Float.parseFloat(cur.getString(cur.getColumnIndex("FreePrice"))));
                item.setDiscountPrice(Float.parseFloat(cur.getString(cur.getColumnIndex("DiscountPrice"))));
                item.setSpecialPrice(Float.parseFloat(cur.getString(cur.getColumnIndex("SpecialPrice"))));
                item.setComboPrice(Float.parseFloat(cur.getString(cur.getColumnIndex("ComboPrice"))));


                // IFNULL in the query maps a missing promostypebycustomerproduct row to 0. Only a
                // stored value of 1 turns a flag on.
                item.setIsFreeAvailable(Integer.parseInt(cur.getString(cur.getColumnIndex("IsFreeAvailable"))) == 1);
                item.setIsDiscountAvailable(Integer.parseInt(cur.getString(cur.getColumnIndex("IsDiscountAvailable"))) == 1);
                item.setIsSpecialAvailable(Integer.parseInt(cur.getString(cur.getColumnIndex("IsSpecialAvailable"))) == 1);
                item.setIsComboAvailable(Integer.parseInt(cur.getString(cur.getColumnIndex("IsComboAvailable"))) == 1);
                item.setFlexDiscountAvailable(Integer.parseInt(cur.getString(cur.getColumnIndex("IsFlexDiscountAvailable"))) == 1);

                // No free promo is selected yet for a freshly listed product.
                item.setSelectedFreePromoId(0);

                item.setFreePromoValues(0);
                item.setSequence(100);

                item.setpPreSelectProductType(0);
                item.setUomImage(cur.getBlob(cur.getColumnIndex("uomImage")));

                item.setBrandId(cur.getLong(cur.getColumnIndex("BrandId")));
                item.setLineId(cur.getLong(cur.getColumnIndex("LineId")));
                item.setCategoriesId(cur.getLong(cur.getColumnIndex("CategoriesId")));


                items.add(item);
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return items;

    }
    public Cursor products_GetAllRowsByType(String Type) {

        SQLiteDatabase db = getWritableDatabase();

        // Select the products held in route inventory of the given type
        String qry = " Select P.id as _id," +
                "( P.SKU || ' ' || P.ShortName) as Name from products P " +
                "Inner Join routeinventory RI on RI.ProductId = P." +
                "Id and RI.Type=?";
        // String.valueOf turns a null Type into the text "null", which is then matched literally.
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(Type)});
        // Returns the cursor with the rows selected
        return cur;
    }

    public String products_getProductandSKU(String BarCode) {
        String ProductSku = "";
        SQLiteDatabase db = getWritableDatabase();
        // Look the product up by any of its four barcodes
        String barCode = String.valueOf(BarCode);
        String qry = "Select id as _id,( SKU || ' ' || Name) as Name from products" +
                " where Barcode=? OR BarCode2=? OR BarCode3=? OR BarCode4=?";
        Cursor cur = db.rawQuery(qry, new String[]{barCode, barCode, barCode, barCode});
        if (cur.moveToFirst()) {
            do {
                ProductSku = cur.getString(cur.getColumnIndex("Name"));
            } while (cur.moveToNext());
        }
        // Close the cursor
        cur.close();
        // Returns the name of the last matching row
        return ProductSku;
    }

    public String products_getProductNameandSKU(String BarCode) {

        String ProductSku = "";

        SQLiteDatabase db = getWritableDatabase();
        // Look the product up by any of its four barcodes
        String barCode = String.valueOf(BarCode);
        String qry = "Select id as _id,  Name as Name from products" +
                " where Barcode=? OR BarCode2=? OR BarCode3=? OR BarCode4=?";
        Cursor cur = db.rawQuery(qry, new String[]{barCode, barCode, barCode, barCode});

        if (cur.moveToFirst()) {
            do {
                ProductSku = cur.getString(cur.getColumnIndex("Name"));
            } while (cur.moveToNext());
        }
        // Close the cursor
        cur.close();
        // Returns the name of the last matching row
        return ProductSku;
    }

    public int products_getProductId(String SKU) {

        // Stays 0 when no product has this SKU. If the SKU is duplicated, the last row read wins.
        int id = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT Id as _id, SKU from products " +
                "where SKU=?";
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(SKU)});
        if (cur.moveToFirst()) {
            do {
                id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    public int products_getProductIsDecimal(String SKU) {

        // Stays 0 when the SKU is not found, so an unknown product reads as non-decimal.
        int isDecimal = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT Id as _id, IsDecimal from products " +
                "where SKU=?";
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(SKU)});
        if (cur.moveToFirst()) {
            do {
                isDecimal = Integer.parseInt(cur.getString(cur.getColumnIndex("IsDecimal")));
            } while (cur.moveToNext());
        }
        cur.close();
        return isDecimal;
    }

    public int products_getIsAllowDecimal(long id) {

        int isDecimal = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        String qry = "SELECT Id as _id, IsDecimal from products " +
                "where Id='" + id + "'";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                isDecimal = Integer.parseInt(cur.getString(cur.getColumnIndex("IsDecimal")));
            } while (cur.moveToNext());
        }
        cur.close();
        return isDecimal;
    }

    public String products_getProductType(String SKU) {

        // Stays "" when the SKU is not found.
        String value = "";
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT Id as _id, SKU,ProductType from products " +
                "where SKU=?";
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(SKU)});
        if (cur.moveToFirst()) {
            do {

                value = cur.getString(cur.getColumnIndex("ProductType"));

            } while (cur.moveToNext());
        }
        cur.close();
        return value;
    }


    public void productreceivals_InsertRow(String Date, String ReceivedDate, String Type, int IsConfirmed, int BranchId, int RouteId, int AcceptedRepId, int AcceptedWarehouseId, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate) {
        // New receivals always start unselected, so inserting one never disturbs the single
        // selection.
        int IsSelect = 0;
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("Date", Date);
        cv.put("ReceivedDate", ReceivedDate);
        cv.put("Type", Type);
        cv.put("IsConfirmed", IsConfirmed);
        cv.put("BranchId", BranchId);
        cv.put("RouteId", RouteId);
        cv.put("AcceptedRepId", AcceptedRepId);
        cv.put("AcceptedWarehouseId", AcceptedWarehouseId);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsSelect", IsSelect);

        // ModifiedDate is passed as the null-column hack. That argument only matters for an empty
        // ContentValues, which never happens here.
        db.insert("productreceivals", ModifiedDate, cv);
        db.close();
    }

    public void productreceivals_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Drop and recreate the table
        db.execSQL("DROP TABLE IF EXISTS productreceivals");
        String qry = ConstantsDatabaseQry.TABLE_PRODUCTRECEIVALS;
        db.execSQL(qry);
        db.close();
    }

    public int productreceivals_getLastInsertId() {
        // Returns the highest Id, taken as the latest insert, or 0 when the table is empty.
        int id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id from productreceivals order by Id DESC limit 1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    public void productreceivals_UpdateAcceptedWarehouseIdAndRepId(int WarehouseId, int RepId, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE productreceivals SET AcceptedRepId=" + RepId + ", AcceptedWarehouseId = " + WarehouseId + " WHERE Id=" + id;
        db.execSQL(qry);
        db.close();
    }

    public void productreceivals_UpdateIsSync(int id) {

        SQLiteDatabase db = this.getWritableDatabase();

        // The header and all of its detail rows are reset in the same call.
        String qry = "UPDATE productreceivals SET IsSync=0 WHERE Id=" + id;
        db.execSQL(qry);

        qry = "UPDATE productreceivalsdetails SET IsSync=0 WHERE receivalid=" + id;
        db.execSQL(qry);

        db.close();

    }

    public void productreceivals_UpdateIsConfirmed(int id, int IsConfirmed) {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "UPDATE productreceivals SET IsConfirmed = " + IsConfirmed + " WHERE Id=" + id;
        db.execSQL(qry);
        db.close();
    }

    public Cursor productreceivals_GetWareHouseAndType() {

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "SELECT id as _id, BranchId, type,AcceptedRepId,AcceptedWarehouseId FROM productreceivals" +
                " where IsSelect=1";

        Cursor cur = db.rawQuery(qry, new String[]{});

        // Returns the cursor with the rows selected
        return cur;

    }

    /**
     * Returns 0 when nothing is selected. With more than one selected row, the last one read would
     * win.
     */
    public int productreceivals_GetIsSelectHeaderId() {
        int id = 0;
        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "SELECT id as _id, BranchId, type FROM productreceivals" +
                " where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    public int productreceivals_GetIsSelectConfirmed() {
        // Returns 0 both when nothing is selected and when the selected receival is unconfirmed.
        int IsConfirm = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT id as _id, IsConfirmed  FROM productreceivals" +
                " where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsConfirm = Integer.parseInt(cur.getString(cur.getColumnIndex("IsConfirmed")));
            } while (cur.moveToNext());
        }
        cur.close();
        return IsConfirm;
    }

    /**
     * Because selecting a row clears the others, this is normally 0 or 1.
     */
    public int productreceivals_GetIsSelectCount() {

        int Count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;
        try {
            String qry = "select count(*) as Count from productreceivals where IsSelect=1";
            cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
                } while (cur.moveToNext());
            }
        } catch (Exception ex) {

        } catch (Throwable ex) {

        }
        cur.close();
        db.close();
        return Count;

    }

    public int productreceivals_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // IFNULL treats a never-set IsSelect as 0, so the first toggle of such a row selects
            // it.
            String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  " +
                    "From productreceivals WHERE Id=" + id;
            Cursor cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
                } while (cur.moveToNext());
            }
            cur.close();

            // Toggle the selection of this receival
            if (IsSelected == 1) {
                IsSelected = 0;
            } else {
                IsSelected = 1;
            }

            // Only one receival can be selected at a time
            qry = "UPDATE productreceivals SET IsSelect = " + IsSelected + " WHERE Id=" + id;
            db.execSQL(qry);
            // Runs after the toggle so that at most one row keeps IsSelect=1. If id matches no
            // row, IsSelected is still flipped to 1 and returned, while every other selection is
            // cleared.
            qry = "UPDATE productreceivals SET IsSelect = 0 WHERE Id!=" + id;
            db.execSQL(qry);
        } catch (Exception ex) {

        } catch (Throwable ex) {

        }
        db.close();

        return IsSelected;
    }

    public int productreceivals_GetIsSelected(int id) {
        int IsSelected = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = null;

        try {
            String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect " +
                    " From productreceivals WHERE Id=" + id;
            cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
                } while (cur.moveToNext());
            }
        } catch (Exception ex) {

        } catch (Throwable ex) {

        }
        cur.close();
        db.close();
        return IsSelected;
    }

    public float productreceivals_GetUnitsPerBox(int Pid) {
        // Stays 0 when the product id is not found. A null UnitsPerBox would make parseFloat
        // throw.
        float UnitsPerBox = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, UnitsPerBox " +
                " From products WHERE Id=" + Pid;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                UnitsPerBox = Float.parseFloat(cur.getString(cur.getColumnIndex("UnitsPerBox")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return UnitsPerBox;
    }

    public void productreceivalsdetails_InsertRow(int ProductId, float QtyRequested,
                                                  float QtyReceived, int ReceivalId, int CreatedBy,
                                                  String CreatedDate, int ModifiedBy, String ModifiedDate, int IsSelect, int IsSave, float Box) {

        SQLiteDatabase db = getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("ProductId", ProductId);
        cv.put("QtyRequested", QtyRequested);
        cv.put("QtyReceived", QtyReceived);
        cv.put("ReceivalId", ReceivalId);
        // The Box argument is stored in the BoxReceived column.
        cv.put("BoxReceived", Box);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsSelect", IsSelect);
        cv.put("IsSave", IsSave);

        db.insert("productreceivalsdetails", ModifiedDate, cv);
        db.close();


    }

    public void productreceivalsdetails_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Drop and recreate the table
        db.execSQL("DROP TABLE IF EXISTS productreceivalsdetails");
        String qry = ConstantsDatabaseQry.TABLE_PRODUCTRECEIVALSDETAILS;
        db.execSQL(qry);
        db.close();
    }

    /**
     * This applies to detail rows of every receival, not just the selected one.
     */
    public void productreceivalsdetails_SaveIsSaveEqualtoOne() {

        SQLiteDatabase db = this.getWritableDatabase();

        // Mark all unsaved detail rows as saved
        String qry = "UPDATE productreceivalsdetails SET IsSave = 1 WHERE IsSave=0";
        db.execSQL(qry);

        db.close();
    }

    /**
     * This reopens only the detail rows of the given header, so they can be edited and saved
     * again.
     */
    public void productreceivalsdetails_ChangeIsSaveOneToZeroByHeaderID(int HId) {

        SQLiteDatabase db = this.getWritableDatabase();

        //Create and Execute SQL Statement to update the IsSave.
        String qry = "UPDATE productreceivalsdetails SET IsSave = 0 WHERE ReceivalId=" + HId;
        db.execSQL(qry);

        db.close();
    }


    public Cursor recevieproduct(int ReceivalId, String routeInventoryType) {
        SQLiteDatabase db = getWritableDatabase();

        // The WHERE on PRD.ReceivalId drops header rows without details, so only the joins to
        // products and routeinventory are truly optional. Inventory is matched on the receival's
        // route and the given type, and it falls back to 0.
        String qry = "SELECT PRD.Id AS _id, P.SKU, P.Name AS Product, PRD.QtyReceived AS RcvUnit, ifnull(RI.inventory,0) AS Inv, ifnull(PRD.BoxReceived,0) AS RcvBox, PRD.QtyRequested AS ReqUnit, P.IsDecimal FROM productreceivals AS PR " +
                "LEFT JOIN productreceivalsdetails AS PRD ON PRD.ReceivalId = PR.id " +
                "LEFT JOIN products AS P ON P.Id = PRD.ProductId " +
                "LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id AND PR.RouteId = RI.RouteId AND RI.Type=? " +
                "Where PRD.ReceivalId=" + ReceivalId + " order by P.ProductIdSortWarehouse, P.ProductType DESC";

        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(routeInventoryType)});

        return cur;
    }


    public String productreceivals_GetAcceptedRepName(int id) {
        String name = "";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = null;
        try {
            String qry = "SELECT PR.Id as _id, PR.AcceptedRepId, " +
                    " RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as AcceptRep" +
                    " From productreceivals PR Inner Join employees E on E.Id=PR.AcceptedRepId WHERE PR.Id=" + id;
            cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    name = cur.getString(cur.getColumnIndex("AcceptRep"));
                } while (cur.moveToNext());
            }
        } catch (Exception ex) {
        } catch (Throwable ex) {
        }
        cur.close();
        return name;
    }

    public String productreceivals_GetAcceptedWarehouseName(int id) {
        String name = "";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = null;
        try {
            String qry = "SELECT PR.Id as _id, PR.AcceptedWarehouseId, " +
                    " RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as AcceptRep" +
                    " From productreceivals PR Inner Join employees E on E.Id=PR.AcceptedWarehouseId WHERE PR.Id=" + id;

            cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    name = cur.getString(cur.getColumnIndex("AcceptRep"));
                } while (cur.moveToNext());
            }
        } catch (Exception ex) {
        } catch (Throwable ex) {
        }
        cur.close();
        return name;
    }

    public String productreceivals_GetDate(int id) {

        String date = "";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = null;
        try {
            // strftime turns a stored "YYYY-MM-DD..." value into "DD/MM/YYYY". It yields null if
            // ReceivedDate is not in a form SQLite can parse.
            String qry = "SELECT PR.Id as _id, strftime('%d/%m/%Y', PR.ReceivedDate) AS ReceivedDate " +
                    " From productreceivals PR WHERE PR.Id=" + id;

            cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    date = cur.getString(cur.getColumnIndex("ReceivedDate"));
                } while (cur.moveToNext());
            }
        } catch (Exception ex) {
        } catch (Throwable ex) {
        }
        cur.close();
        return date;
    }

    public Cursor productreceivalsdetails_FullRecevieProduct(int RouteId){
        SQLiteDatabase db = getWritableDatabase();

        // The inner join leaves out receivals that have no detail rows. Each remaining receival
        // gives one row with its summed QtyReceived and Con set to 'C' when IsConfirmed is 1,
        // otherwise 'U'.
        String qry = " SELECT PR.Id as _id, strftime('%d/%m/%Y', PR.Date) AS Date, PR.Type as Type, Sum(PRD.QtyReceived) AS Qty, " +
                "CASE WHEN PR.IsConfirmed = 1 THEN\t'C' ELSE 'U' END AS Con " +
                "FROM productreceivals AS PR INNER JOIN productreceivalsdetails AS PRD ON PRD.ReceivalId = PR.Id " +
                "WHERE PR.RouteId = "+RouteId+" "+
                "GROUP BY PR.Id, PR.IsConfirmed, PR.Type, PR.Date ORDER BY PR.Date DESC";



        Cursor cur = db.rawQuery(qry, new String[]{});

        return cur;
    }

    public float productreceivalsdetails_getSumByReceivalId(int ReceivalId)
    {
        float Total = 0;
        SQLiteDatabase db = getWritableDatabase();
        // SUM with no GROUP BY always returns one row, and its Total is null when the receival has
        // no details. The null check below covers that case.
        String qry = "Select Id as _id,Sum(QtyReceived) as Total from productreceivalsdetails " +
                "where ReceivalId=" + ReceivalId;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                String T = cur.getString(cur.getColumnIndex("Total"));
                if (T != null) {
                    Total = Float.parseFloat(cur.getString(cur.getColumnIndex("Total")));
                }

            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    public float Inventory_QtyIn(String type, long productId) {

        float QtyIn = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "";

        // Sum today's incoming quantity of the product for the given inventory type
        if (type.equals("A")) {
            // "A" adds today's receivals of type 'Rec', returns of type 'G' and credits of type
            // 'G'. "Today" is date('now'), which SQLite evaluates in UTC.
            qry = " Select SUM(Qty) as QtyIn from (" +
                    "  Select IFNULL(SUM(PRD.QtyReceived),0) as Qty from productreceivalsdetails PRD " +
                    " Inner Join productreceivals PR ON PR.Id= PRD.ReceivalId " +
                    " WHERE Date(PRD.CreatedDate)=date('now') AND PR.type='Rec' AND PRD.ProductId=" + productId + "" +
                    " UNION ALL  " +
                    " Select IFNULL(SUM(RD.QtyProductReceived),0) as Qty from returnsdetails RD " +
                    " INNER JOIN returns R ON R.Id=RD.ReturnId " +
                    " where Date(RD.CreatedDate)=date('now')  AND R.type='G' AND RD.IdProductReceived=" + productId + "" +

                    " UNION ALL  " +
                    " Select IFNULL(SUM(CD.QtyOrdered),0) as Qty from CreditDetails CD " +
                    " Inner JOIN Credits C ON C.Id=CD.CreditId " +
                    " where Date(CD.CreatedDate)=date('now') AND C.CreditType='G' AND CD.ProductId=" + productId + " )";

        } else if (type.equals("NA")) {
            // "NA" counts only returns and credits of type 'B'. Receivals never add to this type.
            qry = "Select SUM(Qty) as QtyIn from ( " +
                    " Select IFNULL(SUM(RD.QtyProductReceived),0) as Qty from returnsdetails RD  " +
                    " INNER JOIN returns R ON R.Id=RD.ReturnId  " +
                    " where Date(RD.CreatedDate)=date('now')  AND R.type='B' AND RD.IdProductReceived=" + productId + "" +

                    " UNION ALL  " +
                    "  Select IFNULL(SUM(CD.QtyOrdered),0) as Qty from CreditDetails CD  " +
                    " Inner JOIN Credits C ON C.Id=CD.CreditId " +
                    " where Date(CD.CreatedDate)=date('now') AND C.CreditType='B' AND CD.ProductId=" + productId + " )";

        } else if (type.equals("NS")) {
            // "NS" counts the same 'Rec' receivals as "A", plus returns and credits of type 'NS'.
            // A receival is therefore counted under both types.
            qry = "Select SUM(Qty) as QtyIn from ( " +
                    " Select IFNULL(SUM(PRD.QtyReceived),0) as Qty from productreceivalsdetails PRD " +
                    " Inner Join productreceivals PR ON PR.Id= PRD.ReceivalId " +
                    "  WHERE Date(PRD.CreatedDate)=date('now') AND PR.type='Rec' AND PRD.ProductId=" + productId + "" +
                    " UNION ALL  " +
                    "  Select IFNULL(SUM(RD.QtyProductReceived),0) as Qty from returnsdetails RD  " +
                    " INNER JOIN returns R ON R.Id=RD.ReturnId  " +
                    " where Date(RD.CreatedDate)=date('now')  AND R.type='NS' AND RD.IdProductReceived=" + productId + "" +

                    " UNION ALL  " +
                    "  Select IFNULL(SUM(CD.QtyOrdered),0) as Qty from CreditDetails CD " +
                    "  Inner JOIN Credits C ON C.Id=CD.CreditId " +
                    " where Date(CD.CreatedDate)=date('now') AND C.CreditType='NS' AND CD.ProductId=" + productId + " )";

        }

        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                QtyIn = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyIn")));
            } while (cur.moveToNext());
        }
        cur.close();
        return QtyIn;
    }



	
	//*********************************************************************************************
	//********* ProductReceivalsDetails...
	//*********************************************************************************************
	
	// Returns today's outgoing quantity of a product for the given type ("A", "NA" or "NS").
	public int Inventory_QtyOut(String type, long productId) {
		int QtyOut = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "";
		
		// A null type throws here. Any type other than "A", "NA" or "NS" leaves the query empty.
		if(type.equals("A")) {
			// UNION ALL keeps equal branch totals apart. With receivals 5, given returns 5 and
			// orders 3 the result is 13, where UNION would give 8.
			qry = "Select SUM(Qty) as QtyOut from ( "
					+ " Select IFNULL(SUM(PRD.QtyReceived),0) as Qty from productreceivalsdetails PRD "
					+ " Inner Join productreceivals PR ON PR.Id= PRD.ReceivalId "
					+ "  where Date(PRD.CreatedDate)=date('now') "
					+ " AND PR.type='Ret' AND PRD.ProductId=" + productId
					+ " UNION ALL  "
				
					+ " Select IFNULL(SUM(RD.QtyProductGiven),0) as Qty from returnsdetails RD "
					+ " INNER JOIN returns R ON R.Id=RD.ReturnId "
					+ "  where Date(RD.CreatedDate)=date('now') "
					+ " AND R.type='G' AND RD.IdProductReceived=" + productId
					+ " UNION ALL  "
				
					+ " Select IFNULL(SUM(OD.QtyOrdered),0) as Qty from ordersdetails OD "
					+ " where Date(OD.CreatedDate)=date('now')"
					+ " AND OD.ProductId=" + productId + " )";
		} else if(type.equals("NA")) {
			qry = "Select SUM(Qty) as QtyOut from ( "
					+ " Select IFNULL(SUM(PRD.QtyReceived),0) as Qty from productreceivalsdetails PRD "
					+ " Inner Join productreceivals PR ON PR.Id= PRD.ReceivalId "
					+ "  where Date(PRD.CreatedDate)=date('now') "
					+ " AND PR.type='Ret NA' AND PRD.ProductId=" + productId+ " )";
		} else if(type.equals("NS")) {
			qry = "Select SUM(Qty) as QtyOut from ( "
					+ " Select IFNULL(SUM(PRD.QtyReceived),0) as Qty from productreceivalsdetails PRD "
					+ " Inner Join productreceivals PR ON PR.Id= PRD.ReceivalId "
					+ "  where Date(PRD.CreatedDate)=date('now') "
					+ " AND PR.type='Ret NS' AND PRD.ProductId=" + productId+ " )";
		}
		
		// The outer SUM has no GROUP BY, so the query returns exactly one row.
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				QtyOut = (int) Float.parseFloat(cur.getString(cur.getColumnIndex("QtyOut")));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return QtyOut;
	}
	
	// Deletes unsaved detail rows, their headers and any headers left without details.
	public void productreceivalsdetails_DeleteIsSaveEqualtoZero(){
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cur = null;
		try {
			int id = 0;
			// GROUP BY ReceivalId yields one row per header, so each header is deleted once.
			String qry = "SELECT Id as _id, ReceivalId from productreceivalsdetails Where IsSave=0 GROUP BY ReceivalId";
			cur = db.rawQuery(qry, new String[] {});
			// Header ids must be read before the unsaved details go, because once the details are
			// deleted this query can no longer find their headers.
			if (cur.moveToFirst()) {
				do {
					id = Integer.parseInt(cur.getString(cur.getColumnIndex("ReceivalId")));
					qry = "DELETE FROM productreceivals WHERE Id="+id;
					db.execSQL(qry);
				} while (cur.moveToNext());
			}
			cur = null;
			qry = "DELETE FROM productreceivalsdetails WHERE IsSave=0";
			db.execSQL(qry);

			// This catches headers with no detail rows at all, including those emptied by the step
			// above.
			qry = "SELECT Id as _id from productreceivals WHERE id not IN (SELECT DISTINCT PRH.id FROM productreceivals AS PRH INNER JOIN productreceivalsdetails AS PRD ON PRD.ReceivalId = PRH.id)";
			cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {
					id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
					qry = "DELETE FROM productreceivals WHERE Id=" + id;
					db.execSQL(qry);
				} while (cur.moveToNext());
			}
		} catch (Exception ex) {
			
		} finally {
			cur.close();
			db.close();
		}
	}
	
	public void productreceivals_ClearIsSelectFlag() {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			String qry = "UPDATE productreceivals SET IsSelect = 0";
			db.execSQL(qry);
		} catch (Exception ex) {
			
		} finally {
			db.close();
		}
	}
	
	/**
	 * Flips IsSelect on one row, with NULL read as 0. An unknown id reads as 0, so it returns 1
	 * although no row is updated.
	 */
	public int productreceivalsdetails_UpdateIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From productreceivalsdetails WHERE Id="+id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
			} while (cur.moveToNext());
		}
		cur.close();
		
		if(IsSelected == 1) {
			IsSelected = 0;
		} else {
			IsSelected = 1;
		}
		
		qry = "UPDATE productreceivalsdetails SET IsSelect = "+IsSelected+" WHERE Id="+id;
		db.execSQL(qry);
		db.close();
		return IsSelected;
	}
	
	/**
	 * True when at least one row of the header is selected, saved or not.
	 */
	public boolean productreceivalsdetails_IsItemSlectedInGrid(int HeaderId) {
		boolean IsItemSlectedInGrid = false;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IsSave From productreceivalsdetails WHERE ReceivalId="+HeaderId+" AND IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsItemSlectedInGrid = true;
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return IsItemSlectedInGrid;
	}
	
	/**
	 * True when an unsaved, selected row holds a product listed in packagingmaterials.
	 */
	public boolean productreceivalsdetails_IsPackagingmaterials() {
		boolean IsPackagingmaterialsPresent = false;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select * from productreceivalsdetails where IsSave=0 and IsSelect=1 and ProductId In (Select PackagingMaterialId from packagingmaterials)";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsPackagingmaterialsPresent = true;
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return IsPackagingmaterialsPresent;
	}
	
	/**
	 * Adds selected rows from every header to the given list and returns that same list. A
	 * ProductId already in the list is skipped, so the first entry for a product wins.
	 */
	public List<objProductreceivalsdetails> products_getSelectRecordsIdAndQtyRequested(List<objProductreceivalsdetails> obs) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id,ProductId,QtyRequested from productreceivalsdetails WHERE IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				objProductreceivalsdetails ob = new objProductreceivalsdetails();
				ob.ProductId = Integer.parseInt(cur.getString(cur.getColumnIndex("ProductId")));
				ob.QtyRequested = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyRequested")));
				boolean isPresent = false;
				for(int i=0;i<obs.size();i++) {
					if(obs.get(i).ProductId==ob.ProductId) {
						isPresent=true;
					}
				}
				if(isPresent == false) {
					obs.add(ob);
				}
			} while (cur.moveToNext());
		}
		cur.close();
		return obs;
	}
	
	/**
	 * Deletes the selected rows first, then clears the flag on every remaining row of every
	 * header.
	 */
	public void productreceivalsdetails_DeleteSelectedRows() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "DELETE FROM productreceivalsdetails WHERE IsSelect=1";
		db.execSQL(qry);
		
		qry = "UPDATE productreceivalsdetails SET IsSelect=0";
		db.execSQL(qry);
		db.close();
	}
	
	public void productreceivalsdetails_CheckAndUnCheckAllItems(int HId, int value) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE productreceivalsdetails SET IsSelect = "+value+" WHERE ReceivalId="+HId;
		db.execSQL(qry);
		db.close();
	}
	
	/**
	 * Returns the QtyReceived of the last unsaved row read for the product, or 0 if there is none.
	 */
	public float productreceivalsdetails_GetAlreadyExistItemsQty(int PId) {
		float Qty = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select Id as _id, QtyReceived from productreceivalsdetails where IsSave=0 and ProductId=" + PId;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Qty = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyReceived")));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return Qty;
	}
	
	/**
	 * Always returns 0, whatever was deleted.
	 */
	public int productreceivalsdetails_DeleteById(int PId) {
		int Qty = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "Delete FROM productreceivalsdetails WHERE IsSave=0 and ProductId=" + PId;
		db.execSQL(qry);
		db.close();
		return Qty;
	}
	
	public void productreceivalsdetails_DeleteAllPackageMaterial() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "Delete FROM productreceivalsdetails where IsSave=0 and ProductId IN(Select packagingmaterialId from packagingmaterials)";
		db.execSQL(qry);
		db.close();
	}
	
	// Check Items Exist or Not in unsaved productreceivalsdetails Items.
	public boolean productreceivalsdetails_ItemsAlreadyExist(int PId) {
		boolean IsExit = false;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select Id as _id from productreceivalsdetails where IsSave=0 and ProductId=" + PId;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsExit = true;
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return IsExit;
	}
	
	/**
	 * Returns 1 when no row of the header has IsSelect other than 1, which includes a header with
	 * no rows. Rows with NULL IsSelect fail "<> 1" and so do not count as unselected.
	 */
	public int productreceivalsdetails_IsSelectAllItemInGrid(int Rid) {
		int IsSelectAll = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect FROM productreceivalsdetails WHERE IsSelect <> 1 AND ReceivalId ="+Rid +" ) THEN '1' ELSE '0'END AS IsSelectAll";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsSelectAll = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelectAll")));
			} while (cur.moveToNext());
		}
		cur.close();
		return IsSelectAll;
	}
	
	public int productreceivalsdetails_GetIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From productreceivalsdetails WHERE Id="+id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur != null && cur.getCount() > 0) {
			if(cur.moveToFirst()) {
				do {
					IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
				} while (cur.moveToNext());
			}
		}
		cur.close();
		db.close();
		return IsSelected;
	}
	
	
	/**
	 * The cursor is returned open and the caller must close it. ProductType is NULL when no
	 * product matches the id.
	 */
	public Cursor productreceivalsdetails_GetAllRowsIsSaveEqualtoZero() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select id as _id,ProductId,QtyReceived, (Select ProductType from Products where Id=ProductId) as ProductType  from productreceivalsdetails  where IsSave=0";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}
	
	//*********************************************************************************************
	//********* Settlements...
	//*********************************************************************************************
	public long settlements_InsertRow(String SDate, double TotalAmount, int IsConfirmed, int RouteId, int UserId, int RepId, int WareHouseId, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate) {
		// New settlements always start unselected and with Cashier 0.
		int IsSelect = 0;
		int Cashier = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		
		cv.put("TotalAmount", TotalAmount);
		cv.put("Date", SDate);
		cv.put("IsConfirmed", IsConfirmed);
		cv.put("RouteId", RouteId);
		cv.put("Cashier", Cashier);
		cv.put("UserId", UserId);
		cv.put("AcceptedRepId", RepId);
		cv.put("AcceptedWarehouseId", WareHouseId);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("IsSelect", IsSelect);
		// Returns the new row id, or -1 if the insert fails.
		long SettlementId = db.insert("settlements", ModifiedDate, cv);
		db.close();
		return SettlementId;
	}
	
	/**
	 * Drops every settlement and recreates the table from the definition in ConstantsDatabaseQry.
	 */
	public void settlements_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS settlements");
		String qry = ConstantsDatabaseQry.TABLE_SETTLEMENTS;
		db.execSQL(qry);
		db.close();
	}
	
	public void settlements_UpdateByHeaderId(long Id, String SDate, double TotalAmount, int IsConfirmed, int RouteId, int UserId, int RepId, int WareHouseId, int ModifiedBy, String ModifiedDate ) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Only the two date strings are bound as parameters. The numeric values are concatenated
		// into the SQL.
		String qry = "UPDATE settlements SET TotalAmount="+TotalAmount+", Date=?, IsConfirmed="+IsConfirmed+", RouteId="+RouteId+", UserId="+UserId+", AcceptedRepId="+RepId+", AcceptedWarehouseId="+WareHouseId+", ModifiedBy="+ModifiedBy+", ModifiedDate=? WHERE Id="+Id;
		db.execSQL(qry, new Object[] {SDate, ModifiedDate});
		db.close();
	}
	
	public void settlements_DeleteByHeaderId(long Id) {
		SQLiteDatabase db = this.getWritableDatabase();
		//Delete Header Record.
		String qry = "Delete From settlements WHERE Id="+Id;
		db.execSQL(qry);
		db.close();
	}
	
	
	public void settlement_UpdateIsConfirmed(long id, int IsConfirmed) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE settlements SET IsConfirmed = "+IsConfirmed+" WHERE Id="+id;
		db.execSQL(qry);
		db.close();
	}
	
	public Cursor settlementsHeader_getSettlementsRecords() {
		SQLiteDatabase db = this.getWritableDatabase();
		// The shown date comes from CreatedDate as dd/mm/yyyy, not from the Date column. Con is
		// 'C' only when IsConfirmed is 1, and 'U' otherwise, including NULL.
		String qry = "Select Id as _id,  strftime('%d/%m/%Y', CreatedDate) as Date, TotalAmount as Amount, Case WHEN IsConfirmed = 1 THEN 'C' ELSE 'U' END AS Con from settlements";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}
	
	public Cursor settlementsHeader_getUnConfirmTotal(int RId, int UId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// These are aggregates without GROUP BY, so one row always comes back. With no matching
		// settlement, _id is NULL and every total is 0.
		String qry = "SELECT SH.Id as _id, IFNULL(Sum(SD.CashAmount),0) AS Cash, IFNULL(Sum(SD.ChequesAmount),0) AS Cheques, IFNULL(Sum(SD.CreditAmount),0) AS Credit, " +
				"IFNULL(Sum(SD.CreditCardAmount),0) AS CreditCard, IFNULL(Sum(SD.TransfersAmount),0) AS Transfers, IFNULL(Sum(SD.BankingAmount),0) AS Banking, " +
				"IFNULL(Sum(SD.ExpensesAmount),0) AS Expenses, IFNULL(Sum(SD.CreditReturnAmount),0) AS CreditReturn, " +
				"IFNULL(Sum(SD.TotalAmount),0) AS Total " +
				"FROM settlementsdetails AS SD " +
				"INNER JOIN settlements AS SH ON SD.SettlementId = SH.id WHERE SH.RouteId = " + RId +" AND SH.UserId = "+ UId +" AND SH.IsConfirmed = 0 AND SH.IsSelect = 0";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}
	
	/**
	 * Returns "" when no settlement has this id.
	 */
	public String settlementsHeaders_GetUniqueIdById(long Id) {
		String UniqueId = "";
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select UniqueId from settlements where Id="+Id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
			} while (cur.moveToNext());
		}
		cur.close();
		return UniqueId;
	}
	
	
	public int settlementsHeaders_GetIsSelectCount() {
		int Count = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select count(*) as Count from settlements where IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
			} while (cur.moveToNext());
		}
		cur.close();
		return Count;
	}
	
	public int settlementsHeader_GetIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From settlements WHERE Id="+id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return IsSelected;
	}
	
	// Toggles the selection of one settlement and clears it on all others.
	public int settlementsHeader_UpdateIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From settlements WHERE Id="+id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
			} while (cur.moveToNext());
		}
		cur.close();
		
		if(IsSelected == 1) {
			IsSelected = 0;
		} else {
			IsSelected = 1;
		}
		
		qry = "UPDATE settlements SET IsSelect = "+IsSelected+" WHERE Id="+id;
		db.execSQL(qry);
		
		qry = "UPDATE settlements SET IsSelect = 0 WHERE Id!="+id;
		db.execSQL(qry);
		
		db.close();
		return IsSelected;
	}
	
	/**
	 * Returns the id of the last selected row read, or 0 when none is selected.
	 */
	public long settlementsHeader_IsSelectedRowId() {
		long id = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From settlements WHERE IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
			} while (cur.moveToNext());
		}
		cur.close();
		return id;
	}
	
	public int settlementsHeader_GetIsSelectCount() {
		int Count = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select count(*) as Count from settlements where IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
			} while (cur.moveToNext());
		}
		cur.close();
		return Count;
	}
	
	/**
	 * Yields one row per detail line of the selected settlement, and none when nothing is
	 * selected.
	 */
	public Cursor settlementsHeades_GetIsSelectRecord() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT  S.id AS _id, SD.CashAmount AS Cash, SD.ChequesAmount AS Cheques, SD.CreditAmount AS Credit, " +
				"SD.CreditCardAmount AS CreditCard, SD.TransfersAmount AS Transfer, SD.BankingAmount AS Banking, SD.ExpensesAmount AS Expenses, " +
				"SD.CreditReturnAmount AS CreditReturn, SD.TotalAmount AS Total, S.IsConfirmed AS Confirmed, S.CreatedDate AS Date FROM settlements AS S INNER JOIN settlementsdetails AS SD ON SD.SettlementId = S.id Where  S.IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}
	
	
	public void settlementsHeades_ClearIsSelectFlag() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE settlements SET IsSelect = 0";
		db.execSQL(qry);
		db.close();
	}
	

	/**
	 * Each method opens the writable database itself. The caller passes in ids and values and gets
	 * back plain objects, lists, or a raw cursor.
	 */

	/**
	 * Writes one detail row for a settlement in a single insert. The three groups of nine amounts
	 * each (Actual, Amount, Balance) are stored exactly as given. SQLiteDatabase.insert reports
	 * failure only through its -1 return value.
	 */
	public void settlementsdetails_InsertRow(objSettlementsdetails ob) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("SettlementId", ob.SettlementId);

		cv.put("CashActualAmount", ob.CashActualAmount);
		cv.put("ChequesActualAmount", ob.ChequesActualAmount);
		cv.put("CreditActualAmount", ob.CreditActualAmount);
		cv.put("CreditCardActualAmount", ob.CreditCardActualAmount);
		cv.put("TransfersActualAmount", ob.TransfersActualAmount);
		cv.put("BankingActualAmount", ob.BankingActualAmount);
		cv.put("ExpensesActualAmount", ob.ExpensesActualAmount);
		cv.put("CreditReturnActualAmount", ob.CreditReturnActualAmount);
		cv.put("TotalActualAmount", ob.TotalActualAmount);

		cv.put("CashAmount", ob.CashAmount);
		cv.put("ChequesAmount", ob.ChequesAmount);
		cv.put("CreditAmount", ob.CreditAmount);
		cv.put("CreditCardAmount", ob.CreditCardAmount);
		cv.put("TransfersAmount", ob.TransfersAmount);
		cv.put("BankingAmount", ob.BankingAmount);
		cv.put("ExpensesAmount", ob.ExpensesAmount);
		cv.put("CreditReturnAmount", ob.CreditReturnAmount);
		cv.put("TotalAmount", ob.TotalAmount);

		cv.put("CashBalanceAmount", ob.CashBalanceAmount);
		cv.put("ChequesBalanceAmount", ob.ChequesBalanceAmount);
		cv.put("CreditBalanceAmount", ob.CreditBalanceAmount);
		cv.put("CreditCardBalanceAmount", ob.CreditCardBalanceAmount);
		cv.put("TransfersBalanceAmount", ob.TransfersBalanceAmount);
		cv.put("BankingBalanceAmount", ob.BankingBalanceAmount);
		cv.put("ExpensesBalanceAmount", ob.ExpensesBalanceAmount);
		cv.put("CreditReturnBalanceAmount", ob.CreditReturnBalanceAmount);
		cv.put("TotalBalanceAmount", ob.TotalBalanceAmount);

		cv.put("CreatedBy", ob.CreatedBy);
		cv.put("CreatedDate", ob.CreatedDate);
		cv.put("ModifiedBy", ob.ModifiedBy);
		cv.put("ModifiedDate", ob.ModifiedDate);

		db.insert("settlementsdetails", ob.ModifiedDate, cv);
		db.close();
	}

	/**
	 * Rewrites only the plain Amount columns of the settlement's detail rows. The Actual and
	 * Balance columns keep their stored values.
	 */
	public void settlementsdetails_UpdateByHeaderId(long SettlementId, double CashAmount,
			double ChequesAmount, double CreditAmount,
			double CreditCardAmount, double TransfersAmount,double BankingAmount,
			double ExpensesAmount, double CreditReturnAmount, double TotalAmount,
			int ModifiedBy, String ModifiedDate) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Amounts go into the SQL text through Java's double-to-string conversion, so 12.5 becomes
		// "12.5" and 1.0E7 stays in exponent form. SQLite reads both forms. Amounts must be
		// finite, because NaN or Infinity would not parse as a number. Only ModifiedDate is bound
		// as a parameter.
		db.execSQL("UPDATE settlementsdetails SET CashAmount=" + CashAmount
				+ ", ChequesAmount=" + ChequesAmount + ", CreditAmount=" + CreditAmount
				+ ", CreditCardAmount=" + CreditCardAmount
				+ ", TransfersAmount=" + TransfersAmount
				+ ", BankingAmount=" + BankingAmount + ", ExpensesAmount="
				+ ExpensesAmount + ", CreditReturnAmount=" + CreditReturnAmount + ", TotalAmount="
				+ TotalAmount + ", ModifiedBy=" + ModifiedBy +  ", ModifiedDate=?"
				+ " WHERE SettlementId=" + SettlementId, new Object[]{ModifiedDate});
		db.close();
	}

	/**
	 * Returns "" when the settlement is missing, when no employees row matches AcceptedRepId
	 * (because of the inner join), or when any error occurs. If several rows come back, the last
	 * name wins.
	 */
	public String settlements_GetAcceptedRepName(
			long id) {

		String name="";

		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// Name parts are joined as LastName1/LastName2/FirstName. COALESCE turns a null part
			// into '', REPLACE folds the doubled slash this leaves, and LTRIM/RTRIM with '/' strip
			// the slash at either end. For example, null, "Y", "Z" gives "/Y/Z" and then "Y/Z".
			// "X", null, "Z" gives "X//Z" and then "X/Z". All null gives "//", then "/", then "".
			String qry="SELECT S.Id as _id, S.AcceptedRepId,  RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as AcceptRep From settlements S Inner Join employees E on E.Id=S.AcceptedRepId WHERE S.Id="
					+ id;
			Cursor cur = db.rawQuery(qry, new String[]{});
			if (cur.moveToFirst()) {
				do {

					name = cur.getString(cur.getColumnIndex("AcceptRep"));


				} while (cur.moveToNext());
			}
			return name;
		} catch (Exception e) {
			return name;
		} catch (Throwable e) {
			return name;
		}
	}

	/**
	 * Returns the stored Date text unchanged. It returns "" when the id is not found or the query
	 * fails.
	 */
	public String settlements_GetDate(
			long id) {

		String name="";

		SQLiteDatabase db = this.getWritableDatabase();
		try {
			String qry="SELECT S.Id as _id, S.Date  From settlements S WHERE S.Id="
					+ id;
			Cursor cur = db.rawQuery(qry, new String[]{});
			if (cur.moveToFirst()) {
				do {

					name = cur.getString(cur.getColumnIndex("Date"));


				} while (cur.moveToNext());
			}
			return name;
		} catch (Exception e) {
			return name;
		} catch (Throwable e) {
			return name;
		}
	}



	/**
	 * Removes every detail row for the settlement, and does nothing when none exist.
	 */
	public void settlementsdetails_DeleteByHeaderId(long SettlementId) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("Delete From settlementsdetails WHERE SettlementId="+SettlementId);
		db.close();
	}

	public void settlementsdetails_Truncate(){
		SQLiteDatabase db = this.getWritableDatabase();
		// The drop must come before the create so the schema constant runs against a missing
		// table. All detail rows are lost.
		db.execSQL("DROP TABLE IF EXISTS "
				+ "settlementsdetails");

		// The recreated table takes whatever schema this constant currently holds.
		String qry=ConstantsDatabaseQry.TABLE_SETTLEMENTSDETAILS;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Transfers whose BankId has no Banks row are left out by the inner join. The method returns
	 * an empty list, never null, when nothing matches.
	 */
	public List<clsTransactionDetails> transfer_getTransferDetailsBySettlementId(long settlementId) {
		List<clsTransactionDetails> obs = new ArrayList();

		SQLiteDatabase db = this.getWritableDatabase();
		String qry= "select B.Name as BankName,T.Amount,T.Reference,T.Date,T.Time from transfers T Inner Join Banks B on B.id = T.BankId where T.SettlementId="+settlementId;

		Cursor cur = db.rawQuery(qry,new String[]{});

		if (cur != null && cur.getCount() > 0) {
			if (cur.moveToFirst()) {
				do {
					clsTransactionDetails ob = new clsTransactionDetails();
					ob.BankName = cur.getString(cur.getColumnIndex("BankName"));
					ob.Reference = cur.getString(cur.getColumnIndex("Reference"));
					ob.Amount=cur.getDouble(cur.getColumnIndex("Amount"));
					ob.Date = cur.getString(cur.getColumnIndex("Date"));
					ob.Time = cur.getString(cur.getColumnIndex("Time"));
					obs.add(ob);

				} while (cur.moveToNext());
			}
		}
		cur.close();

		return obs;
	}

	/**
	 * Uses the same rules as the transfer list, and adds AccountName and Number from the cheques
	 * table.
	 */
	public List<clsTransactionDetails> cheques_getChequesDetailsBySettlementId(long settlementId) {
		List<clsTransactionDetails> obs = new ArrayList();

		SQLiteDatabase db = this.getWritableDatabase();
		String qry= "select B.Name as BankName,C.AccountName,C.Number,C.Amount,C.Date,C.Time from cheques C Inner Join Banks B on B.id = C.BankId where C.SettlementId="+settlementId;

		Cursor cur = db.rawQuery(qry,new String[]{});

		if (cur != null && cur.getCount() > 0) {
			if (cur.moveToFirst()) {
				do {
					clsTransactionDetails ob = new clsTransactionDetails();
					ob.BankName = cur.getString(cur.getColumnIndex("BankName"));
					ob.AccountName = cur.getString(cur.getColumnIndex("AccountName"));
					ob.Number = cur.getString(cur.getColumnIndex("Number"));
					ob.Amount=cur.getDouble(cur.getColumnIndex("Amount"));
					ob.Date = cur.getString(cur.getColumnIndex("Date"));
					ob.Time = cur.getString(cur.getColumnIndex("Time"));
					obs.add(ob);

				} while (cur.moveToNext());
			}
		}
		cur.close();

		return obs;
	}

	/**
	 * Same shape as the transfer list, read from deposits.
	 */
	public List<clsTransactionDetails> deposit_getDepositDetailsBySettlementId(long settlementId) {
		List<clsTransactionDetails> obs = new ArrayList();

		SQLiteDatabase db = this.getWritableDatabase();
		String qry= "select B.Name as BankName,D.Amount,D.Reference,D.Date,D.Time from deposits D Inner Join Banks B on B.id = D.BankId where D.SettlementId="+settlementId;

		Cursor cur = db.rawQuery(qry,new String[]{});

		if (cur != null && cur.getCount() > 0) {
			if (cur.moveToFirst()) {
				do {
					clsTransactionDetails ob = new clsTransactionDetails();
					ob.BankName = cur.getString(cur.getColumnIndex("BankName"));
					ob.Reference = cur.getString(cur.getColumnIndex("Reference"));
					ob.Amount=cur.getDouble(cur.getColumnIndex("Amount"));
					ob.Date = cur.getString(cur.getColumnIndex("Date"));
					ob.Time = cur.getString(cur.getColumnIndex("Time"));
					obs.add(ob);

				} while (cur.moveToNext());
			}
		}
		cur.close();

		return obs;
	}

	/**
	 * Expenses whose ExpenseId has no expensetypes row are dropped by the inner join. The type
	 * name comes back as ExpenseName instead of BankName.
	 */
	public List<clsTransactionDetails> expenses_getExpensesDetailsBySettlementId(long settlementId) {
		List<clsTransactionDetails> obs = new ArrayList();

		SQLiteDatabase db = this.getWritableDatabase();
		String qry= "select ET.Name as ExpenseName,E.Amount,E.Notes,E.Date,E.Time from expenses E Inner Join expensetypes ET on ET.id = E.ExpenseId where E.SettlementId="+settlementId;

		Cursor cur = db.rawQuery(qry,new String[]{});

		if (cur != null && cur.getCount() > 0) {
			if (cur.moveToFirst()) {
				do {
					clsTransactionDetails ob = new clsTransactionDetails();
					ob.ExpenseName = cur.getString(cur.getColumnIndex("ExpenseName"));
					ob.Amount=cur.getDouble(cur.getColumnIndex("Amount"));
					ob.Date = cur.getString(cur.getColumnIndex("Date"));
					ob.Notes = cur.getString(cur.getColumnIndex("Notes"));
					ob.Time = cur.getString(cur.getColumnIndex("Time"));
					obs.add(ob);

				} while (cur.moveToNext());
			}
		}
		cur.close();

		return obs;
	}

	/**
	 * Returns an object with default field values when the settlement has no detail row. If
	 * several rows match, the values from the last row overwrite earlier ones. Created and
	 * Modified fields are not read back.
	 */
	public objSettlementsdetails settlements_getSettlementDetails(long id) {
		objSettlementsdetails ob = new objSettlementsdetails();

		SQLiteDatabase db = this.getWritableDatabase();
		// The inner join returns nothing unless the settlements row itself still exists.
		String qry= "select SD.*  from settlementsdetails  SD  Inner Join settlements S on S.Id = SD.settlementId  where S.Id="+id;

		Cursor cur = db.rawQuery(qry,new String[]{});
		if (cur != null && cur.getCount() > 0) {
			if (cur.moveToFirst()) {
				do {

					ob.CashActualAmount = cur.getDouble(cur.getColumnIndex("CashActualAmount"));
					ob.ChequesActualAmount = cur.getDouble(cur.getColumnIndex("ChequesActualAmount"));
					ob.ExpensesActualAmount = cur.getDouble(cur.getColumnIndex("ExpensesActualAmount"));
					ob.TransfersActualAmount = cur.getDouble(cur.getColumnIndex("TransfersActualAmount"));
					ob.BankingActualAmount = cur.getDouble(cur.getColumnIndex("BankingActualAmount"));
					ob.CreditActualAmount = cur.getDouble(cur.getColumnIndex("CreditActualAmount"));
					ob.CreditCardActualAmount = cur.getDouble(cur.getColumnIndex("CreditCardActualAmount"));
					ob.CreditReturnActualAmount = cur.getDouble(cur.getColumnIndex("CreditReturnActualAmount"));
					ob.TotalActualAmount = cur.getDouble(cur.getColumnIndex("TotalActualAmount"));

					ob.CashAmount = cur.getDouble(cur.getColumnIndex("CashAmount"));
					ob.ChequesAmount = cur.getDouble(cur.getColumnIndex("ChequesAmount"));
					ob.ExpensesAmount = cur.getDouble(cur.getColumnIndex("ExpensesAmount"));
					ob.TransfersAmount = cur.getDouble(cur.getColumnIndex("TransfersAmount"));
					ob.BankingAmount = cur.getDouble(cur.getColumnIndex("BankingAmount"));
					ob.CreditAmount = cur.getDouble(cur.getColumnIndex("CreditAmount"));
					ob.CreditCardAmount = cur.getDouble(cur.getColumnIndex("CreditCardAmount"));
					ob.CreditReturnAmount = cur.getDouble(cur.getColumnIndex("CreditReturnAmount"));
					ob.TotalAmount = cur.getDouble(cur.getColumnIndex("TotalAmount"));

					ob.ChequesBalanceAmount = cur.getDouble(cur.getColumnIndex("ChequesBalanceAmount"));
					ob.TransfersBalanceAmount = cur.getDouble(cur.getColumnIndex("TransfersBalanceAmount"));
					ob.CashBalanceAmount = cur.getDouble(cur.getColumnIndex("CashBalanceAmount"));
					ob.ExpensesBalanceAmount = cur.getDouble(cur.getColumnIndex("ExpensesBalanceAmount"));
					ob.BankingBalanceAmount = cur.getDouble(cur.getColumnIndex("BankingBalanceAmount"));
					ob.CreditBalanceAmount = cur.getDouble(cur.getColumnIndex("CreditBalanceAmount"));
					ob.CreditCardBalanceAmount = cur.getDouble(cur.getColumnIndex("CreditCardBalanceAmount"));
					ob.CreditReturnBalanceAmount = cur.getDouble(cur.getColumnIndex("CreditReturnBalanceAmount"));
					ob.TotalBalanceAmount = cur.getDouble(cur.getColumnIndex("TotalBalanceAmount"));


				} while (cur.moveToNext());
			}
		}
		cur.close();

		return ob;
	}


	/**
	 * Drops and recreates the table, so every stored row is lost.
	 */
	public void routeuser_Truncate(){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS "
				+ "routeuser");

		String qry=ConstantsDatabaseQry.TABLE_ROUTEUSER;
		db.execSQL(qry);
		db.close();
	}

	public void roles_Truncate(){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS "
				+ "roles");

		String qry=ConstantsDatabaseQry.TABLE_ROLES;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * The caller owns the returned cursor and must close it.
	 */
	public Cursor RouteMoney_GetRecordByUserIdandRouteID(int UID, int RID) {
		SQLiteDatabase db = this.getWritableDatabase();

		String qry = "SELECT * from routemoney where RouteId="+RID+" AND UserId="+UID;

		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}


	/**
	 * True as soon as at least one routemoney row exists for the route and user pair.
	 */
	public boolean routeMoney_IsPresentByRepIdAndRouteId(int UID, int RID) {

		boolean isPresent=false;
		SQLiteDatabase db = this.getWritableDatabase();

		String qry="select *  from routemoney where RouteId="+RID+" AND UserId="+UID;

		Cursor cur = db.rawQuery(qry,new String[]{});
		if (cur.moveToFirst()) {
			do {

				isPresent = true;
			} while (cur.moveToNext());
		}
		cur.close();

		return isPresent;
	}

	public void routemoney_InsertRow(double CashAmount,
									 double ChequesAmount, double ExpensesAmount,
									 double TransfersAmount, double BankingAmount, double CreditAmount,
									 double CreditCardAmount, double CreditReturnAmount, double TotalAmount,
									 int RouteId, int UserId, int CreatedBy, String CreatedDate,
									 int ModifiedBy, String ModifiedDate){
		// The four values are joined with no separator, and a null CreatedDate becomes "null". For
		// example, RouteId 12, UserId 3, CreatedBy 7 and date text D give "1237D".
		String UniqueId=String.valueOf(RouteId)+ String.valueOf(UserId)+String.valueOf(CreatedBy)+ String.valueOf(CreatedDate);
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv=new ContentValues();
		cv.put("CashAmount", CashAmount);
		cv.put("ChequesAmount", ChequesAmount);
		cv.put("ExpensesAmount", ExpensesAmount);
		cv.put("TransfersAmount", TransfersAmount);
		cv.put("BankingAmount", BankingAmount);
		cv.put("CreditAmount", CreditAmount);
		cv.put("CreditCardAmount", CreditCardAmount);
		cv.put("CreditReturnAmount", CreditReturnAmount);
		cv.put("TotalAmount", TotalAmount);
		cv.put("RouteId", RouteId);
		cv.put("UserId", UserId);
		cv.put("UniqueId", UniqueId);

		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);

		db.insert("routemoney",ModifiedDate,cv);
		db.close();
	}

	public void routemoney_Truncate(){
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS "
				+ "routemoney");

		String qry=ConstantsDatabaseQry.TABLE_ROUTEMONEY;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Overwrites every amount and TotalAmount on all rows that match both RouteId and UserId.
	 */
	public void routemoney_UpdateByRouteIdandUserId(double CashAmount,
											 double ChequesAmount, double ExpensesAmount,
											 double TransfersAmount, double BankingAmount, double CreditAmount,
											 double CreditCardAmount, double CreditReturnAmount, double TotalAmount,
											 int RouteId, int UserId, int ModifiedBy, String ModifiedDate) {

		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("UPDATE routemoney SET CashAmount="
				+ CashAmount + ", ChequesAmount=" + ChequesAmount
				+ ", ExpensesAmount=" + ExpensesAmount
				+ ", TransfersAmount=" + TransfersAmount + ", BankingAmount="
				+ BankingAmount + ", CreditAmount=" + CreditAmount
				+ ", CreditCardAmount=" + CreditCardAmount
				+ ", CreditReturnAmount=" + CreditReturnAmount
				+ ", TotalAmount=" + TotalAmount
				+ ", ModifiedBy=" + ModifiedBy
				+ ",ModifiedDate=? WHERE RouteId="+RouteId+ " and UserId="+UserId, new Object[]{ModifiedDate});
		db.close();
	}

	/**
	 * Changes only CashAmount and TotalAmount. The other amounts stay as stored.
	 */
	public void routemoney_UpdateCashByRouteIdandUserId(int RouteId,
												 int UserId, double CashAmount,double TotalAmount,int ModifiedBy, String ModifiedDate) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry= "UPDATE routemoney SET CashAmount="
				+ CashAmount
				+ ", TotalAmount=" + TotalAmount
				+ ", ModifiedBy=" + ModifiedBy
				+ ",ModifiedDate=? WHERE RouteId="+RouteId+ " and UserId="+UserId ;
		db.execSQL(qry, new Object[]{ModifiedDate});
		db.close();
	}

	/**
	 * Changes CashAmount and BankingAmount only. TotalAmount is not touched here.
	 */
	public void routemoney_UpdateCashAndBankingByRouteIdandUserId(int RouteId,
														int UserId, double CashAmount,double BankingAmount,int ModifiedBy, String ModifiedDate) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry= "UPDATE routemoney SET CashAmount="
				+ CashAmount
				+ ", BankingAmount=" + BankingAmount
				+ ", ModifiedBy=" + ModifiedBy
				+ ",ModifiedDate=? WHERE RouteId="+RouteId+ " and UserId="+UserId ;
		db.execSQL(qry, new Object[]{ModifiedDate});
		db.close();
	}

	/**
	 * Changes CashAmount and ExpensesAmount only. TotalAmount is not touched here.
	 */
	public void routemoney_UpdateCashAndExpenseByRouteIdandUserId(int RouteId,
																  int UserId, double CashAmount,double ExpensesAmount,int ModifiedBy, String ModifiedDate) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry= "UPDATE routemoney SET CashAmount="
				+ CashAmount
				+ ", ExpensesAmount=" + ExpensesAmount
				+ ", ModifiedBy=" + ModifiedBy
				+ ",ModifiedDate=? WHERE RouteId="+RouteId+ " and UserId="+UserId ;
		db.execSQL(qry, new Object[]{ModifiedDate});
		db.close();
	}

	/**
	 * Returns 0 when no row matches the route and user. If several rows match, the last one read
	 * wins.
	 */
	public double routemoney_getCashAmountByRouteIdRepId(int RouteId, int UserId) {

		double cashAmount=0;
		SQLiteDatabase db = this.getWritableDatabase();

		String qry="select CashAmount from routemoney where RouteId="+RouteId+" AND UserId="+UserId;

		Cursor cur = db.rawQuery(qry,new String[]{});
		if (cur.moveToFirst()) {
			do {
				// The value is read as text and parsed. A NULL CashAmount makes getString return
				// null, and parseDouble then throws.
				cashAmount = Double.parseDouble(cur.getString(cur.getColumnIndex("CashAmount")));
			} while (cur.moveToNext());
		}
		cur.close();

		return cashAmount;
	}


    //Route Money
    public double routemoney_getTotalAmountByRouteIdRepId(int RouteId,int UserId)
    {
        // Stays 0.0 when no row matches. With several matches the loop keeps the last row's
        // amount.
        double cashAmount = 0.0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select TotalAmount from routemoney where RouteId="+RouteId+" AND UserId="+ UserId;
        Cursor cur = db.rawQuery(qry,new String[]{});
        if (cur.moveToFirst()) {
            do {
                // A NULL TotalAmount reaches parseDouble as null and throws.
                cashAmount = Double.parseDouble(cur.getString((cur.getColumnIndex( "TotalAmount"))));

            } while (cur.moveToNext());
        }
        cur.close();
        return cashAmount;
    };

    //Route Inventory
    public void routeinventory_InsertRow(int ProductId, float Inventory, int RouteId, int UserId, String Type,
                                                int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate)
    {
        // Create Unique Id whit ProductId + RouteId + UserId + CreatedDate
        String UniqueId = String.valueOf(ProductId) + String.valueOf(RouteId)+ String.valueOf(UserId) + CreatedDate;
        // New rows start unselected with no pending edit quantity.
        int IsSelect = 0;
        int EditQty = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("ProductId", ProductId);
        cv.put("Inventory", Inventory);
        cv.put("RouteId", RouteId);
        cv.put("UserId", UserId);
        cv.put("UniqueId", UniqueId);
        cv.put("Type", Type);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsSelect", IsSelect);
        cv.put("EditQty", EditQty);
        // insert reports failure by returning -1 rather than throwing.
        db.insert("routeinventory", ModifiedDate, cv);
        db.close();
    };

    public void routeinventory_UpdateInventoryPlusQtyByRouteIdAndProductId(int RouteId, int ProductId, float Inventory, int ModifiedBy, String ModifiedDate,
    String Type)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // The float is concatenated as text, so a delta of -3.0 yields "Inventory+-3.0", which
        // still subtracts. Rows not matching RouteId, ProductId and Type are untouched, and with
        // no match nothing is inserted.
        String qry = "UPDATE routeinventory SET Inventory=Inventory+"+Inventory+", ModifiedBy="+ModifiedBy+", " +
                "ModifiedDate=? WHERE RouteId="+RouteId+" AND ProductId="+ProductId + " AND Type=?";
        db.execSQL(qry, new Object[]{ModifiedDate, Type});
    };

    public void routeinventory_UpdateInventoryByRouteIdAndProductId(int RouteId, int ProductId, float Inventory, int ModifiedBy, String ModifiedDate,
    String Type)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE routeinventory SET Inventory="+Inventory+", ModifiedBy="+ModifiedBy+", " +
                "ModifiedDate=? WHERE RouteId="+RouteId+" AND ProductId="+ProductId + " AND Type=?";

        db.execSQL(qry, new Object[]{ModifiedDate, Type});
        db.close();
    };

    /**
     * Marks every selected row as edited and stores the same EditQty in all of them.
     */
    public void routeinventory_UpdateEditQtyIsSelect(float Editqty)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE routeinventory SET IsEdit=1, EditQty='"+Editqty +"' WHERE IsSelect=1";
        db.execSQL(qry);
        db.close();
    }

    /**
     * Resets selection and edit state on every row. Any SQL error is swallowed, and the database
     * is closed either way.
     */
    public  void routeinventory_ClearIsSelect()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        try
        {
            String qry = "UPDATE routeinventory SET EditQty=0, IsSelect=0, IsEdit=0 ";
            db.execSQL(qry);
        }catch (Exception e)
        {

        }finally {
            db.close();
        }
    }

    /**
     * routeinventory_UpdateIsSelected leaves at most one row selected, so this normally gives 0 or
     * 1.
     */
    public int routeinventory_CheckProductSelect()
    {
        int Count = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select count(*) as Count from routeinventory where IsSelect=1";
        Cursor cur = db.rawQuery(qry,new String[]{});
        if (cur.moveToFirst()) {
            do {
                Count = Integer.parseInt(cur.getString((cur.getColumnIndex( "Count"))));
            } while (cur.moveToNext());
        }
        cur.close();
        return Count;
    }
;
    public void routeinventory_updateInvById(long Id, float Inv,String ModifiedDate)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Writes an absolute Inventory for one row and discards its pending EditQty.
        String qry = "UPDATE routeinventory SET Inventory="+Inv+", EditQty=0, ModifiedDate=? where Id="+Id;
        db.execSQL(qry, new Object[]{ModifiedDate});
        db.close();
    }
    public void routeinventory_SaveEditQty(int UId,String ModifiedDate)
    {
        SQLiteDatabase db= this.getWritableDatabase();
        // SQLite evaluates every SET expression against the row's old values, so Inventory takes
        // the pending EditQty before EditQty is zeroed. IsEdit stays 1 here;
        // routeinventory_ClearIsSelect resets it.
        String qry = "UPDATE routeinventory SET Inventory=EditQty, EditQty=0, UserId="+UId+",ModifiedBy="+UId+" ,ModifiedDate=? where IsEdit=1";
        db.execSQL(qry, new Object[]{ModifiedDate});
        db.close();
    }

    /**
     * Maps the return code to an inventory Type: G to A, B to NA, NS to NS. Any other code leaves
     * invType empty, which none of the mapped types equals. type must not be null.
     */
    public void routeinventory_UpdateByReturn(int PId, int Qty,int UId,String ModifiedDate,String type)
    {
        String invType = "";
        if(type.equals("G"))
            invType = "A";
        else if(type.equals("B"))
            invType = "NA";
        else if(type.equals("NS"))
            invType = "NS";

        SQLiteDatabase db= this.getWritableDatabase();
       // Not filtered by RouteId, so matching rows on every route are reduced by Qty.
       String qry = "UPDATE routeinventory SET Inventory=Inventory-"+Qty+", UserId="+UId+",ModifiedBy="+UId+" ,ModifiedDate=? where Type=?"
                   +" and ProductId="+PId;

        db.execSQL(qry, new Object[]{ModifiedDate, invType});
        db.close();
    }

    public void routeinventory_UpdateByGiven(int PId, int Qty,int UId, String ModifiedDate)
    {
        SQLiteDatabase db= this.getWritableDatabase();
        // Given products go back into the 'A' stock of every route holding the product.
        String qry = "UPDATE routeinventory SET Inventory=Inventory+"+Qty+", UserId="+UId+",ModifiedBy="+UId+" ,ModifiedDate=? where Type='A' and ProductId="+PId;
        db.execSQL(qry, new Object[]{ModifiedDate});
        db.close();
    }

    public Cursor routeinventory_getAllProductLikes(String productName,int UId,int RId,String sortBy)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // The name prefix is bound as an argument so quotes in it cannot break the query
        String qry = "SELECT RI.id AS _id, P.SKU AS SKU, P.Name AS Product, RI.Inventory AS Inv, RI.EditQty AS Qty " +
                "FROM \trouteinventory AS RI INNER JOIN products AS P ON RI.ProductId = P.Id WHERE \tRI.RouteId =  "+RId+"  and P.Name LIKE ?  Order By " +sortBy;
        // An empty productName turns the pattern into "%", which matches every name. sortBy is
        // inserted verbatim and must be a valid ORDER BY expression. The returned cursor is open
        // and the caller must close it.
        Cursor cur = db.rawQuery(qry, new String[]{productName + "%"});
        return cur;
    }

    public Cursor routeinventory_getEditQtyByIsSelectIsZero()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // ifnull shows NULL inventory or edit quantities as 0.
        String qry = "SELECT RI.id AS _id, P.SKU AS SKU, P.Name AS Name, ifnull(RI.Inventory,0) AS Inv, ifnull(RI.EditQty,0) AS Qty FROM routeinventory AS RI INNER JOIN products AS P ON P.Id = RI.ProductId where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public Cursor routeinventory_GetInventoryByUIDandRID(int UID, int RID)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT RI.id AS _id, P.SKU AS SKU, P.Name AS Product, RI.Inventory AS Inv, RI.EditQty AS Qty FROM routeinventory AS RI " +
                "INNER JOIN products AS P ON RI.ProductId = P.Id WHERE RI.RouteId = "+RID+" ";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public List<clsInventory> routeinventory_GetInventoryByUserIdRouteId(int UID, int RID,String Type,String orderBy)
    {
        List<clsInventory> lstInv = new ArrayList<clsInventory>();

        SQLiteDatabase db = this.getReadableDatabase();
        // Columns are read by position below, so the SELECT order must stay Id, Name, SKU,
        // Barcode, Inventory, ProductId, IsDecimal.
        String qry = "SELECT RI.Id, P.`Name`, P.SKU, P.Barcode, RI.Inventory, P.`Id` as ProductId, P.`IsDecimal` as IsDecimal" +
                " FROM routeinventory RI " +
                "INNER JOIN products P ON P.Id = RI.ProductId WHERE RI.RouteId = "+RID+" AND RI.Type=?  Order By "+ orderBy+" ";

        Cursor cur = db.rawQuery(qry, new String[]{Type});
        if (cur.moveToFirst()) {
            do {
                clsInventory inv = new clsInventory();

                inv.setId(Integer.parseInt(cur.getString((0))));
                inv.setName(cur.getString((1)));
                inv.setSKU(cur.getString((2)));
                inv.setBarcode(cur.getString((3)));
                // A NULL Inventory reaches parseFloat as null and throws, so stored rows need a
                // value here.
                inv.setInventory(Float.parseFloat(cur.getString((4))));
                inv.setProductId(Integer.parseInt(cur.getString((5))));
                inv.setAudit(0);
                inv.setIsDecimal(Integer.parseInt(cur.getString((6))));

                inv.setIsSelect(false);
                lstInv.add(inv);
            } while (cur.moveToNext());
        }
        return  lstInv;
    }

    public Cursor routeinventory_GetCurInventoryByUserIdRouteId(int UID, int RID,String Type,String orderBy)
    {
        List<clsInventory> lstInv = new ArrayList<clsInventory>();

        SQLiteDatabase db = this.getReadableDatabase();
        String qry = "SELECT RI.Id, P.`Name`, P.SKU, P.Barcode, RI.Inventory, P.`Id` as ProductId, P.`IsDecimal` as IsDecimal, P.`ShortName` as ShortName" +
                " FROM routeinventory RI " +
                "INNER JOIN products P ON P.Id = RI.ProductId WHERE RI.RouteId = "+RID+" AND RI.Type=?  Order By "+ orderBy+" ";

        // The returned cursor is open and the caller must close it.
        Cursor cur = db.rawQuery(qry, new String[]{Type});

        return  cur;

    }

    public Cursor routeinventory_GetInventoryByEditQryGreatherZero(int UID, int RID)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT id AS _id, ProductId AS PId, Inventory AS Inv, EditQty AS Qty FROM routeinventory " +
                "WHERE IsEdit=1 AND RouteId = "+RID+" ";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public Cursor routeinventory_GetTotalByUIDandRID(int UID, int RID)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // An aggregate without GROUP BY returns exactly one row even when the route has no rows;
        // ifnull turns those empty sums into 0. Id comes from one of the matched rows, or is NULL
        // when none match.
        String qry = "SELECT Id AS _id, ifnull(sum(Inventory), 0) AS Inv, ifnull(sum(EditQty), 0) AS Qty FROM routeinventory WHERE RouteId = "+RID ;
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public int routeinventory_CheckProductIdAndRouteIdIsPresent(int RouteId, int ProductId,String Type)
    {
        int Count = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select count(*) as Count from routeinventory WHERE RouteId="+RouteId+" AND ProductId="+ProductId +" AND Type=?";
        Cursor cur = db.rawQuery(qry,new String[]{Type});
        if (cur.moveToFirst()) {
            do {
                Count = Integer.parseInt(cur.getString((cur.getColumnIndex( "Count"))));
            } while (cur.moveToNext());
        }
        cur.close();
        return Count;
    }

    public float routeinventory_GetInventoryByProductIdAndRouteId(int RouteId, int ProductId, int UserId, String Type)
    {
        // Stays 0 when no row matches. With several matches the last row's value wins. UserId is
        // not part of the filter.
        float Inventory = (float) 0.0;

        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Select id as _id, ifnull(Inventory,0) as Inventory from routeinventory WHERE RouteId="+RouteId+" AND ProductId="+ProductId+" AND Type=?";
        Cursor cur = db.rawQuery(qry, new String[]{Type});
        if (cur.moveToFirst()) {
            do {
                Inventory = Float.parseFloat(cur.getString((cur.getColumnIndex( "Inventory"))));
            } while (cur.moveToNext());
        }
        cur.close();
        return Inventory;
    }

    public int routeinventory_GetCountByProductIdAndRouteId(int RouteId, int ProductId, int UserId, String Type)
    {
        int Count = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Select Count(*) as Count from routeinventory WHERE RouteId="+RouteId+" AND ProductId="+ProductId+" AND Type=?";
        Cursor cur = db.rawQuery(qry, new String[]{Type});
        if (cur.moveToFirst()) {
            do {
                Count = Integer.parseInt(cur.getString((cur.getColumnIndex( "Count"))));
            } while (cur.moveToNext());
        }
        cur.close();
        return Count;
    }

    public float routeinventory_GetUncomfirmInventoryByProductIdAndRouteId(int RouteId, int ProductId, String Type)
    {
        float Inventory = (float) 0.0;

        SQLiteDatabase db = this.getWritableDatabase();
        // Sums QtyReceived over unconfirmed receivals only. The aggregate always gives one row,
        // and ifnull keeps it from being NULL, so parseFloat gets "0" rather than null when
        // nothing matches.
        String qry = "SELECT ifnull(Sum(PRD.QtyReceived),0) as Inv FROM productreceivals AS PRH INNER JOIN " +
                "productreceivalsdetails AS PRD ON PRD.ReceivalId = PRH.id WHERE PRH.IsConfirmed = 0 and PRH.RouteId="+RouteId+" and  PRD.ProductId="+ProductId+" AND PRH.Type=?";
        Cursor cur = db.rawQuery(qry, new String[]{Type});
        if (cur.moveToFirst()) {
            do {
                Inventory = Float.parseFloat(cur.getString((cur.getColumnIndex( "Inv"))));
            } while (cur.moveToNext());
        }
        cur.close();
        return Inventory;
    }

    /**
     * Drops and recreates the table from ConstantsDatabaseQry.TABLE_ROUTEINVENTORY, so every row
     * is lost.
     */
    public void routeinventory_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS routeinventory");
        String qry = ConstantsDatabaseQry.TABLE_ROUTEINVENTORY;
        db.execSQL(qry);
        db.close();
    }

    public int routeinventory_GetIsSelected(int id)
    {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From routeinventory WHERE Id="+id;
        Cursor cur = db.rawQuery(qry,new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelected = Integer.parseInt(cur.getString((cur.getColumnIndex( "IsSelect"))));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();

        return IsSelected;
    }

    /**
     * Matches on ProductId alone, so the product's rows on every route and Type are reduced.
     */
    public void routeinventory_UpdateInventory(int Pid,int DQty)
    {
        SQLiteDatabase db= this.getWritableDatabase();
        String qry = "UPDATE routeinventory SET Inventory=Inventory-"+DQty+" WHERE ProductId="+Pid;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Subtracts DQty from every row with this ProductId and Type, whatever the route. There is no
     * lower bound, so Inventory can go below zero, and a negative DQty adds stock.
     */
    public void routeinventory_UpdateInventory(long Pid,int DQty,String type) {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "UPDATE routeinventory SET Inventory=Inventory-"+DQty+" WHERE ProductId="+Pid+" and Type=?";
        db.execSQL(qry, new Object[]{String.valueOf(type)});
        db.close();
    }

    /**
     * Matches on ProductId alone, so the product's rows on every route and Type are increased.
     */
    public void routeinventory_UpdateInventoryByCredit(int Pid,int DQty)
    {
        SQLiteDatabase db= this.getWritableDatabase();
        String qry = "UPDATE routeinventory SET Inventory=Inventory+"+DQty+" WHERE ProductId="+Pid;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Flips the row's IsSelect and clears it on every other row, so at most one row stays
     * selected. For an Id with no row, IsSelected reads 0 and 1 is returned, yet only the clearing
     * update changes anything.
     */
    public int routeinventory_UpdateIsSelected(int id)
    {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From routeinventory WHERE Id="+id;
        Cursor cur = db.rawQuery(qry,new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelected = Integer.parseInt(cur.getString((cur.getColumnIndex( "IsSelect"))));
            } while (cur.moveToNext());
        }
        cur.close();

        if(IsSelected ==1)
            IsSelected = 0;
        else
            IsSelected = 1;

        qry = "UPDATE routeinventory SET IsSelect = "+IsSelected+" WHERE Id="+id;
        db.execSQL(qry);

        qry = "UPDATE routeinventory SET IsSelect = 0 WHERE Id!="+id;

        db.execSQL(qry);

        db.close();

        return IsSelected;
    }

    //Returns

    public void Returns_InsertRow(int CustomerId, String Type, int RouteId, int RepId, int CreatedBy,
                                         String CreatedDate, int ModifiedBy, String ModifiedDate,int IsMobileSync)
    {
        int IsSelect = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("CustomerId", CustomerId);
        cv.put("type", Type);
        cv.put("RouteId", RouteId);
        cv.put("RepId", RepId);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsSelect", IsSelect);
        cv.put("IsMobileSync", IsMobileSync);
        db.insert("returns", ModifiedDate, cv);
        db.close();
    };

    /**
     * Drops and recreates returns from ConstantsDatabaseQry.TABLE_RETURNS, losing every header.
     */
    public void Returns_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS returns");
        String qry = ConstantsDatabaseQry.TABLE_RETURNS;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Highest Id in returns, or 0 when the table is empty.
     */
    public int Returns_getLastInsertId()
    {
        int id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id from returns order by Id DESC limit 1";
        Cursor cur = db.rawQuery(qry,new String[]{});
        if (cur.moveToFirst()) {
            do {
                id = Integer.parseInt(cur.getString((cur.getColumnIndex( "_id"))));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    public int Returns_GetIsSelectHeaderId()
    {
        // Stays 0 when no header is selected. With several, the last row in cursor order wins.
        int id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT id as _id, type FROM returns where IsSelect=1";
        Cursor cur = db.rawQuery(qry,new String[]{});
        if (cur.moveToFirst()) {
            do {
                id = Integer.parseInt(cur.getString((cur.getColumnIndex( "_id"))));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    public String Returns_GetIsSelectType()
    {
        // Empty when no header is selected.
        String Type = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT id as _id, type FROM returns where IsSelect=1";
        Cursor cur = db.rawQuery(qry,new String[]{});
        if (cur.moveToFirst()) {
            do {
                Type = cur.getString((cur.getColumnIndex( "type")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Type;
    }

    public String Returns_GetIsSelectDate()
    {
        // Empty when no header is selected.
        String Date = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT id as _id, CreatedDate FROM returns where IsSelect=1";
        Cursor cur = db.rawQuery(qry,new String[]{});
        if (cur.moveToFirst()) {
            do {
                Date = cur.getString((cur.getColumnIndex( "CreatedDate")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Date;
    }

    public int Returns_GetIsSelectCount()
    {
        int Count = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select count(*) as Count from returns where IsSelect=1";
        Cursor cur = db.rawQuery(qry,new String[]{});
        if (cur.moveToFirst()) {
            do {
                Count = Integer.parseInt(cur.getString((cur.getColumnIndex( "Count"))));
            } while (cur.moveToNext());
        }
        cur.close();
        return Count;
    }

    //Calculation
    public double return_getTotalPriceProductGiven()
    {
        double Total=0.0;
        SQLiteDatabase db = this.getWritableDatabase();
        // Prices each given quantity at the customer's own price list, over details with IsSave=0
        // only. For example 3 at 12.50 plus 2 at 4.00 gives 45.50. A product missing from that
        // price list drops out of the inner join and adds nothing.
        String qry = "Select SUM(RD.QtyProductGiven*PLD.Price) as Total from " +
                "returnsdetails RD Inner JOIN returns R ON R.Id=RD.ReturnId " +
                "Inner Join pricelistsdetails PLD ON PLD.ProductId=RD.IdProductGiven INNER JOIN pricelists PL ON PLD.PriceListId = PL.Id INNER JOIN Customers C ON C.PriceListId = PL.Id and C.Id=R.CustomerId " +
                "Where RD.IsSave=0";
        Cursor cur = db.rawQuery(qry,new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = cur.getDouble((cur.getColumnIndex( "Total")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    public double return_getTotalPriceProductReceived()
    {
        double Total=0.0;
        SQLiteDatabase db = this.getWritableDatabase();
        // Same pricing as return_getTotalPriceProductGiven, applied to the received product and
        // quantity.
        String qry = "Select SUM(RD.QtyProductReceived*PLD.Price) as Total from " +
                "returnsdetails RD Inner JOIN returns R ON R.Id=RD.ReturnId " +
                "Inner Join pricelistsdetails PLD ON PLD.ProductId=RD.IdProductReceived INNER JOIN pricelists PL ON PLD.PriceListId = PL.Id INNER JOIN Customers C ON C.PriceListId = PL.Id and C.Id=R.CustomerId " +
                "Where RD.IsSave=0";
        Cursor cur = db.rawQuery(qry,new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = cur.getDouble((cur.getColumnIndex( "Total")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }


	/**
	 * Each method opens the writable database itself. Methods that return a Cursor leave the database
	 * open so the caller can still read the rows, and the caller must close the cursor.
	 */

	public void Returnsdetails_InsertRow(int RetId, int RecPId, float RecQty, int GivPId, float GivQty, int ReturnReasonCodeId, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate, int IsSelect, int IsSave) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("ReturnId", RetId);
		cv.put("IdProductReceived", RecPId);
		cv.put("QtyProductReceived", RecQty);
		cv.put("IdProductGiven", GivPId);
		cv.put("QtyProductGiven", GivQty);
		cv.put("ReturnReasonCodeId", ReturnReasonCodeId);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("IsSelect", IsSelect);
		cv.put("IsSave", IsSave);
		// The nullColumnHack argument only matters for empty ContentValues, which never happens
		// here since twelve values are always put.
		db.insert("returnsdetails", ModifiedDate, cv);
		db.close();
	}

	/**
	 * Drop must precede create so the table comes back empty with the definition from
	 * ConstantsDatabaseQry.
	 */
	public void Returnsdetails_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS returnsdetails");
		String qry = ConstantsDatabaseQry.TABLE_RETURNSDETAILS;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * The _id alias is the column name CursorAdapter expects. Because of the inner joins, rows
	 * whose products or reason code have no match are left out.
	 */
	public Cursor Returnsdetails_getRowByHeaderId(int RId) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT RD.id AS _id, products.SKU"
				+ " as R_SKU, products.Name AS R_Name, RD.QtyProductReceived AS R_Qty, GP."
				+ "SKU AS G_SKU, GP.Name"
				+ " AS G_Name, RD.QtyProductGiven AS G_Qty, RCC.name AS Reason FROM returnsdetails AS RD INNER JOIN products"
				+ " ON RD.IdProductReceived = products.Id INNER JOIN products AS GP ON RD.IdProductGiven = GP.Id INNER JOIN"
				+ " returnCodesCatalogue AS RCC ON RCC.Id = RD.ReturnReasonCodeId WHERE RD.ReturnId = " + RId;
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	public int Returnsdetails_GetIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// IFNULL maps a NULL flag to 0. A missing row also yields 0.
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From returnsdetails WHERE Id=" + id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();

		return IsSelected;
	}

	/**
	 * Any stored value other than 1, including NULL or a missing row, becomes 1. The new value is
	 * returned even when no row matched the UPDATE.
	 */
	public int Returnsdetails_UpdateIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From returnsdetails WHERE Id=" + id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
			} while (cur.moveToNext());
		}
		cur.close();
		if (IsSelected == 1) {
			IsSelected = 0;
		} else {
			IsSelected = 1;
		}
		qry = "UPDATE returnsdetails SET IsSelect = " + IsSelected + " WHERE Id=" + id;
		db.execSQL(qry);

		db.close();

		return IsSelected;
	}

	public int Returnsdetails_IsSelectAllItemInGrid(int Rid) {
		int IsSelectAll = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// Yields 1 when no row of the header has IsSelect <> 1, which includes a header with no
		// rows at all. A row with IsSelect NULL fails the <> test and so counts as selected. The
		// IFNULL in the inner select list does not change that.
		String qry = "SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect FROM "
				+ "returnsdetails WHERE IsSelect <> 1 AND ReturnId ="
				+ Rid + " ) THEN '1' ELSE '0'END AS IsSelectAll";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsSelectAll = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelectAll")));
			} while (cur.moveToNext());
		}
		cur.close();
		return IsSelectAll;
	}

	public void Returnsdetails_CheckAndUnCheckAllItems(int HId, int value) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE returnsdetails SET IsSelect = " + value + " WHERE ReturnId=" + HId;
		db.execSQL(qry);

		db.close();
	}

	/**
	 * Deletes selected rows of every header, not just one. The flag reset must come after the
	 * delete, or the selection would be lost before the delete runs.
	 */
	public void Returnsdetails_DeleteSelectedRows() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "DELETE FROM returnsdetails WHERE IsSelect=1";
		db.execSQL(qry);
		qry = "UPDATE returnsdetails SET IsSelect=0";
		db.execSQL(qry);

		db.close();
	}

	public boolean Returnsdetails_IsItemSlectedInGrid(int HeaderId) {
		boolean IsItemSlectedInGrid = false;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IsSave From returnsdetails WHERE ReturnId=" + HeaderId + " AND IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsItemSlectedInGrid = true;
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return IsItemSlectedInGrid;
	}

	/**
	 * Counts unsaved rows of all headers together.
	 */
	public int Returnsdetails_getCountOrderDetailsIsSaveIsZero() {
		int Total = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select count(Id) as Count  from returnsdetails where IsSave=0";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Total = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
			} while (cur.moveToNext());
		}
		cur.close();
		return Total;
	}

	public void Returnsdetails_DeleteIsSaveEqualtoZero() {
		int id = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, ReturnId from returnsdetails Where IsSave=0 GROUP BY ReturnId";

		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {
				id = Integer.parseInt(cur.getString(cur.getColumnIndex("ReturnId")));
				qry = "DELETE FROM returnsdetails WHERE ReturnId=" + id;
				db.execSQL(qry);
			} while (cur.moveToNext());
		}
		cur.close();
		// Removes every unsaved detail row across all headers.
		qry = "DELETE FROM returnsdetails WHERE IsSave=0";
		db.execSQL(qry);

		// Remove return headers that no longer have any detail rows
		qry = "SELECT Id as _id from returns WHERE id not IN (SELECT DISTINCT RH.id FROM returns AS RH INNER JOIN returnsdetails AS RD ON "
				+ "RD.ReturnId = RH.id)";
		// Afterwards, every header without detail rows is deleted, including headers that had none
		// before this call.
		Cursor cur1 = db.rawQuery(qry, new String[] {});
		if (cur1.moveToFirst()) {
			do {
				id = Integer.parseInt(cur1.getString(cur1.getColumnIndex("_id")));
				qry = "DELETE FROM returns WHERE Id=" + id;
				db.execSQL(qry);
			} while (cur1.moveToNext());
		}
		cur1.close();

		db.close();
	}

	/**
	 * Marks every unsaved row as saved, for all headers at once.
	 */
	public void Returnsdetails_SaveIsSaveEqualtoOne() {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "UPDATE returnsdetails SET IsSave = 1 WHERE IsSave=0";
		db.execSQL(qry);

		db.close();
	}

	/**
	 * True if an unsaved row already has the same received product, given product and reason code.
	 * Saved rows are never matched.
	 */
	public boolean returnsdetails_ItemsAlreadyExist(int RetPId, int GivPId, int ReturnReasonCodeId) {
		boolean IsExit = false;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select Id as _id from returnsdetails where IsSave=0 and IdProductReceived=" + RetPId
				+ " and ReturnReasonCodeId=" + ReturnReasonCodeId + " and IdProductGiven=" + GivPId;

		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsExit = true;
			} while (cur.moveToNext());
		}

		cur.close();

		db.close();
		return IsExit;
	}

	/**
	 * With no match, the object comes back as constructed. With several matches, the last row read
	 * wins.
	 */
	public objReturnsdetails returnsdetails_ExistQty(int RetPId, int GivPId, int ReturnReasonCodeId) {
		objReturnsdetails obj = new objReturnsdetails();
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "select Id as _id,QtyProductReceived,QtyProductGiven from returnsdetails where IsSave=0 and IdProductReceived="
				+ RetPId + " and ReturnReasonCodeId=" + ReturnReasonCodeId + " and IdProductGiven=" + GivPId;

		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				obj.QtyProductReceived = cur
						.getFloat(cur.getColumnIndex("QtyProductReceived"));
				obj.QtyProductGiven = cur.getFloat(cur.getColumnIndex("QtyProductGiven"));
				obj.Id = cur.getInt(cur.getColumnIndex("_id"));
			} while (cur.moveToNext());
		}

		cur.close();

		db.close();
		return obj;
	}

	public void Returns_DeleteOrederDetailsId(int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "Delete from returnsdetails where Id=" + id;

		db.execSQL(qry);

		db.close();
	}

	/**
	 * Type is passed as a bound argument and the ids are concatenated. The database is left open
	 * because this is called while Returnsdetails_UpdateInventory is still reading its cursors.
	 */
	public boolean routeInventroy_CheckInventoryisPresentOrNot(int ProductId, int RepId, int RouteId,String Type) {
		boolean isPresetn = false;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "Select * from routeinventory where UserID=" + RepId + " AND ProductId=" + ProductId
				+ " AND RouteId=" + RouteId + " AND Type=?";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Type) });
		if (cur.moveToFirst()) {
			do {
				isPresetn = true;
			} while (cur.moveToNext());
		}
		cur.close();
		return isPresetn;
	}

	/**
	 * Works only on unsaved rows (IsSave = 0), so it must run before
	 * Returnsdetails_SaveIsSaveEqualtoOne. After that call, the same rows no longer match and no
	 * inventory moves. Given quantities are taken from type 'A'. Received quantities are added to
	 * the type chosen by TypeId.
	 */
	public void Returnsdetails_UpdateInventory(long TypeId,int RouteId, int RepId, String Date) {

		/** Deduct From Inventory **/
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT id as _id, IdProductGiven as PId, Sum(QtyProductGiven) as SumQty FROM returnsdetails"
				+ " WHERE IsSave = 0 GROUP BY IdProductGiven";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				// Deduct
				int pid = Integer.parseInt(cur.getString(cur.getColumnIndex("PId")));
				float qty2 = Float.parseFloat(cur.getString(cur.getColumnIndex("SumQty")));
				if (routeInventroy_CheckInventoryisPresentOrNot(pid, RepId, RouteId,"A")) {
					String qry1 = "update routeinventory SET Inventory = Inventory-" + qty2 + " where ProductId="
							+ pid +" AND Type='A'";
					db.execSQL(qry1);
				} else {
					routeinventory_InsertRow(pid, qty2, RouteId, RepId, "A", RepId, Date, RepId, Date);
					// The insert closes the database, so it is opened again for the rest.
					db = this.getWritableDatabase();
				}
			} while (cur.moveToNext());
		}
		 // TypeId 1 maps to "A", 2 to "NA" and 3 to "NS". Any other value leaves invType as "",
		 // and received stock is then matched and inserted under that Type.
		 String invType = "";
		 if(TypeId == 1)
			 invType= "A";
		 else if(TypeId == 2)
			 invType= "NA";
		 else if(TypeId == 3)
			 invType= "NS";
		 
		 
		// add to inventory
		String qry1 = "SELECT id as _id, IdProductReceived as PId, Sum(QtyProductReceived) as SumQty FROM returnsdetails"
				+ " WHERE IsSave = 0 GROUP BY IdProductReceived";
		Cursor cur1 = db.rawQuery(qry1, new String[] {});
		if (cur1.moveToFirst()) {
			do {
				// update inventory
				int pid1 = Integer.parseInt(cur1.getString(cur1.getColumnIndex("PId")));
				float qty3 = Float.parseFloat(cur1.getString(cur1.getColumnIndex("SumQty")));
				if (routeInventroy_CheckInventoryisPresentOrNot(pid1, RepId, RouteId,invType)) {
					String qry2 = "update routeinventory SET Inventory = Inventory+" + qty3 + " where ProductId="
							+ pid1 +" AND Type='"+invType+"'";
					db.execSQL(qry2);
				} else {
					routeinventory_InsertRow(pid1, qty3, RouteId, RepId, invType, RepId, Date, RepId, Date);
					db = this.getWritableDatabase();
				}
			} while (cur1.moveToNext());
		}
		cur1.close();
	}
	
	public float returnsdetails_getGivenQty(int Pid) {
		float inv = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// An aggregate without GROUP BY always returns one row. ifnull turns the empty sum into 0,
		// so the result is 0 for a product with no unsaved rows.
		String qry = "SELECT id as _id, ifnull(Sum(returnsdetails.QtyProductGiven),0) as s "
				+ " FROM returnsdetails"
				+ " WHERE returnsdetails.IsSave = 0 AND returnsdetails.IdProductGiven ="+Pid;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				 inv = Float.parseFloat(cur
						.getString(cur.getColumnIndex("s")));
			} while (cur.moveToNext());
		}
		return inv;
	}
	
	public float returnsdetails_getReturnQty(int Pid) {
		float inv = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT id as _id, ifnull(Sum(returnsdetails.QtyProductReceived),0) AS s"
				+ " FROM returnsdetails"
				+ " WHERE returnsdetails.IsSave = 0 AND returnsdetails.IdProductReceived ="+Pid;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				 inv = Float.parseFloat(cur
						.getString(cur.getColumnIndex("s")));
			} while (cur.moveToNext());
		}
		return inv;
	}
	
	public Cursor returnsdetails_getTotalIsSaveEqualToZero() {

		SQLiteDatabase db = this.getWritableDatabase();
		// The WHERE clause leaves a single group. When no unsaved rows exist, GROUP BY returns no
		// row at all rather than a row of zeros.
		String qry = "\t SELECT id as _id, ifnull(Sum(QtyProductReceived),0) as SumRecevied, ifnull(Sum(QtyProductGiven),0) as SumGiven FROM returnsdetails"
				+ " WHERE IsSave = 0 GROUP BY IsSave = 0";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;

	}
	public Cursor returnsdetails_getTotalIByHeaderid(int HeaderId) {

		SQLiteDatabase db = this.getWritableDatabase();
		// There is no GROUP BY, so exactly one row comes back. A header with no details gives sums
		// of 0 through ifnull.
		String qry = "\t SELECT id as _id, ifnull(Sum(QtyProductReceived),0) as SumRecevied, ifnull(Sum(QtyProductGiven),0) as SumGiven FROM returnsdetails"
				+ " WHERE ReturnId = "+HeaderId;
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;

	}
	
	public Cursor returnsdetails_FullRecevieProduct(int CustomerId, int RouteId, int RepId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// strftime gives dd/mm/yyyy, or NULL when CreatedDate is not in a date format SQLite
		// reads. There is one row per header, and headers without details are dropped by the inner
		// join.
		String qry = "SELECT R.id AS _id, strftime('%d/%m/%Y', R.CreatedDate) as Date, R.type,"
				+ " Sum(RD.QtyProductReceived) as Total FROM returns AS R INNER JOIN returnsdetails "
				+ "AS RD ON RD.ReturnId = R.id WHERE R.CustomerId="+ CustomerId +" AND R.RouteId="+RouteId+" AND R.RepId="+RepId+" GROUP BY RD.ReturnId";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}
	
	public int returns_GetIsSelected(int id)
	{
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry="SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From returns WHERE Id="+id;
		Cursor cur = db.rawQuery(qry, new String[]{});
		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		
		return IsSelected;
	}
	/**
	 * Toggles this header and clears every other header, so at most one header stays selected.
	 */
	public int returns_UpdateIsSelected(int id){
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry="SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From returns WHERE Id="+id;
		Cursor cur = db.rawQuery(qry, new String[]{});
		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
			} while (cur.moveToNext());
		}
		cur.close();
		if(IsSelected == 1)
		{
			IsSelected = 0;
		}
		else
		{
			IsSelected = 1;
		}
		qry="UPDATE returns SET IsSelect = "+IsSelected+" WHERE Id="+id;
		db.execSQL(qry);
		qry="UPDATE returns SET IsSelect = 0 WHERE Id!="+id;
		db.execSQL(qry);
		db.close();
		
		return IsSelected;
	}
	
	public Cursor returnsdetails_getReturnTotalByType(int HeaderId) {

		SQLiteDatabase db = this.getWritableDatabase();
		// type comes from the single header selected by HeaderId, so it is the same on every
		// grouped row.
		String qry = "SELECT RD.id as _id, R.type, RD.IdProductReceived, SUM(RD.QtyProductReceived) as Total FROM "
				+ "returns AS R INNER JOIN returnsdetails AS RD ON RD.ReturnId = R.id where ReturnId="+HeaderId+" GROUP BY RD.IdProductReceived ";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;

	}
	
	public Cursor returnsdetails_getGivenTotal(int HeaderId) {

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT RD.id AS _id, RD.IdProductGiven, SUM(RD.QtyProductGiven)"
				+" as Total FROM returns AS R INNER JOIN returnsdetails AS RD ON RD.ReturnId"
				+" = R.id where ReturnId="+HeaderId+" GROUP BY RD.IdProductGiven";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;

	}
	
	/**
	 * Clears the selection of every header.
	 */
	public void Returns_ClearIsSelect(){
		/*** Clear the IsSelect ****/	
		SQLiteDatabase db = this.getWritableDatabase();
		String qry="UPDATE returns SET IsSelect = 0 WHERE IsSelect=1";
		db.execSQL(qry);
		db.close();
	}
	// Delete Return Header and details
	public void Returns_DeleteHeaderandDetailsByHeaderId(int HeaderId) {

		SQLiteDatabase db = this.getWritableDatabase();

		String qry = "Delete from returns where Id=" + HeaderId;
		db.execSQL(qry);
		qry = "Delete from returnsdetails where ReturnId=" + HeaderId;
		db.execSQL(qry);

		db.close();
	}
	
	/**
	 * Drops and recreates the table so it comes back empty, as with the other truncate methods.
	 */
	public void credits_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS Credits");
		String qry = ConstantsDatabaseQry.TABLE_CREDITS;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * New credits always start with IsSelect 0. Returns the new row id, or -1 when
	 * SQLiteDatabase.insert fails.
	 */
	public long credits_InsertRow(int CustomerId, int RouteId, int RepId, int CallId, String CreditDate, String DeliveryDate, String DeliveryDateReal,
			double TotalQty, double TotalTax, double TotalAmount, int IsDelivered, int OrderId, String CreditType, String OrderUniqueId, int CreatedBy, String CreatedDate,
			int ModifiedBy, String ModifiedDate, int IsMobileSync) {
		int IsSelect = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		
		cv.put("CustomerId", CustomerId);
		cv.put("RouteId", RouteId);
		cv.put("RepId", RepId);
		cv.put("CallId", CallId);
		cv.put("CreditDate", CreditDate);
		cv.put("DeliveryDate", DeliveryDate);
		cv.put("DeliveryDateReal", DeliveryDateReal);
		cv.put("TotalQty", TotalQty);
		cv.put("TotalTax", TotalTax);
		cv.put("TotalAmount", TotalAmount);
		cv.put("IsDelivered", IsDelivered);
		cv.put("OrderId", OrderId);
		cv.put("CreditType", CreditType);
		cv.put("OrderUniqueId", OrderUniqueId);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("IsSelect", IsSelect);
		cv.put("IsMobileSync", IsMobileSync);
		long newid = db.insert("Credits", ModifiedDate, cv);
		db.close();
		return newid;
	}

	/**
	 * Same drop-then-create reset for CreditDetails.
	 */
	public void creditDetails_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS CreditDetails");
		String qry = ConstantsDatabaseQry.TABLE_CREDITDETAILS;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * Data access for orders, order details and credits. Each method opens the database, runs its
	 * statements, and in most cases closes it again, so a later call reopens it.
	 */


    /**
     * Inserts a credit detail line and returns the new row id, or -1 if SQLite rejects the row.
     * The line starts unselected, unsaved and unsynced.
     */
    public long creditDetails_InsertRow(int CreditId, int ProductId, float QtyOrdered, float QtyDelivered, double Price, double SubTotalAmount, double Taxes1, double Taxes2, double Taxes3, double TotalTaxes, double TotalAmount,int ReturnReasonCodeId,int CreatedBy,String CreatedDate,int ModifiedBy,String ModifiedDate) {
        //Open Connection to write data
        int IsSelect = 0;
        // IsSave starts at 0, so the line stays provisional until a save marks it.
        // Credits_DeleteAllIsSaveOrderDetailsIsSaveIsZero either promotes or deletes such lines.
        int IsSave = 0;
        int IsSync = 0;
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("CreditId", CreditId);
        cv.put("ProductId", ProductId);
        cv.put("QtyOrdered", QtyOrdered);
        cv.put("QtyDelivered", QtyDelivered);
        cv.put("Price", Price);
        cv.put("SubTotalAmount", SubTotalAmount);
        cv.put("Taxes1", Taxes1);
        cv.put("Taxes2", Taxes2);
        cv.put("Taxes3", Taxes3);
        cv.put("TotalTaxes", TotalTaxes);
        cv.put("TotalAmount", TotalAmount);
        cv.put("ReturnReasonCodeId", ReturnReasonCodeId);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsSelect", IsSelect);
        cv.put("IsSave", IsSave);
        cv.put("IsSync", IsSync);
        long newid = db.insert("CreditDetails", ModifiedDate, cv);
        //Close Connection To Prevent Memory Leak
        db.close();
        return newid;
    }


    /**
     * Inserts an order header from separate values and returns the new row id, or -1 on failure.
     * DeliveredRouteId may be null and is stored as NULL.
     */
    public long orders_InsertRow(int CustomerId, int RouteId, int RepId, int CallId,
                                 String OrderDate,String DeliveryDate, String DeliveryDateReal, double TotalQty,
                                 double TotalTax, double TotalAmount, float DiscountPct1, float DiscountPct2, float DiscountPct3,
                                 float DiscountGeneral1, float DiscountGeneral2,  float DiscountGeneral3,
                                 float DiscountOthers1, float DiscountOthers2,  float DiscountOthers3,
                                 int IsDelivered,String OrderType,String Comments,String PurchaseOrderNo,Integer DeliveredRouteId,
                     int CreatedRepId, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate) {
        //Open Connection to write data
        int IsSelect = 0;
        long PriceListId = customers_GetPriceListId(CustomerId);
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("CustomerId", CustomerId);
        cv.put("RouteId", RouteId);
        cv.put("RepId",RepId);
        cv.put("CallId", CallId);
        cv.put("PriceListId", PriceListId);
        cv.put("ContactId", 0);
        cv.put("AddressId", 0);
        cv.put("IsMobileSync", 0);
        cv.put("OrderDate", OrderDate);
        // Payment always starts at 0 here. The payment getters parse this column and would fail on
        // NULL.
        cv.put("Payment", 0);
        cv.put("OrderType", OrderType);
        cv.put("DeliveryDate", DeliveryDate);
        cv.put("DeliveryDateReal", DeliveryDateReal);
        cv.put("TotalQty", TotalQty);
        cv.put("TotalTax", TotalTax);
        cv.put("TotalAmount", TotalAmount);
        cv.put("DiscountPct1", DiscountPct1);
        cv.put("DiscountPct2", DiscountPct2);
        cv.put("DiscountPct3", DiscountPct3);
        cv.put("DiscountGeneral1", DiscountGeneral1);
        cv.put("DiscountGeneral2", DiscountGeneral2);
        cv.put("DiscountGeneral3", DiscountGeneral3);
        cv.put("DiscountOthers1", DiscountOthers1);
        cv.put("DiscountOthers2", DiscountOthers2);
        cv.put("DiscountOthers3", DiscountOthers3);
        cv.put("IsDelivered", IsDelivered);
        cv.put("Comments", Comments);
        cv.put("PurchaseOrderNumber", PurchaseOrderNo);
        cv.put("DeliveredRouteId", DeliveredRouteId);
        cv.put("CreatedRepId", CreatedRepId);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsSelect", IsSelect);
        // The default order status, as SfaOrderConfrim selects it; the histories join orderstatus.
        Cursor st = db.rawQuery("SELECT Id FROM orderstatus WHERE IsDefault=?", new String[]{"1"});
        if (st.moveToLast()) cv.put("StatusId", st.getInt(0));
        st.close();
        long newid = db.insert("orders", ModifiedDate, cv);
        //Close Connection To Prevent Memory Leak
        db.close();
        return newid;
    }


    /**
     * Inserts a full order header, including signature, status and sync flags, and returns the new
     * row id, or -1 on failure.
     */
    public long orders_InsertRow(objOrders ob) {
        //Open Connection to write data
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("CustomerId", ob.CustomerId);
        cv.put("RouteId", ob.RouteId);
        cv.put("RepId", ob.RepId);
        cv.put("CallId", ob.CallId);
        cv.put("PriceListId", ob.PriceListId);
        cv.put("ContactId", ob.ContactId);
        cv.put("OrderNumber", ob.OrderNumber);
        cv.put("OrderDate", ob.OrderDate);
        cv.put("DeliveryDate", ob.DeliveryDate);
        cv.put("DeliveryDateReal", ob.DeliveryDateReal);
        cv.put("TotalQtyS", ob.TotalQtyS);
        cv.put("TotalQty0",ob.TotalQty0);
        cv.put("TotalQty", ob.TotalQty);
        cv.put("SubTotalAmount", ob.SubTotalAmount);
        cv.put("TotalTax", ob.TotalTax);
        cv.put("TotalDiscount", ob.TotalDiscount);
        cv.put("TotalAmount", ob.TotalAmount);
        cv.put("DiscountPct1", ob.DiscountPct1);
        cv.put("DiscountPct2", ob.DiscountPct2);
        cv.put("DiscountPct3", ob.DiscountPct3);
        cv.put("DiscountGeneral1", ob.DiscountGeneral1);
        cv.put("DiscountGeneral2", ob.DiscountGeneral2);
        cv.put("DiscountGeneral3", ob.DiscountGeneral3);
        cv.put("DiscountOthers1", ob.DiscountOthers1);
        cv.put("DiscountOthers2", ob.DiscountOthers2);
        cv.put("DiscountOthers3", ob.DiscountOthers3);
        cv.put("IsDelivered", ob.IsDelivered);

        cv.put("UniqueId", ob.UniqueId);
        cv.put("Payment", ob.Payment);
        cv.put("OrderType", ob.OrderType);
        cv.put("Comments", ob.Comments);
        cv.put("PurchaseOrderNumber", ob.PurchaseOrderNumber);
        cv.put("Signature", ob.Signature);
        cv.put("SignName", ob.SignName);

        cv.put("DeliveredRouteId", ob.DeliveredRouteId);
        cv.put("StatusId", ob.StatusId);
        cv.put("AddressId", ob.AddressId);

        cv.put("CreatedRepId", ob.CreatedRepId);
        cv.put("ContactUniqueId", ob.ContactUniqueId);
        cv.put("CreatedBy", ob.CreatedBy);
        cv.put("CreatedDate", ob.CreatedDate);
        cv.put("ModifiedBy", ob.ModifiedBy);
        cv.put("ModifiedDate", ob.ModifiedDate);

        cv.put("IsSync", ob.IsSync);
        cv.put("IsEdit", ob.IsEdit);
        cv.put("IsMobileSync", ob.IsMobileSync);

        long newid = db.insert("orders", ob.ModifiedDate, cv);
        db.close();
        return newid;
    }



    /**
     * Empties orders by dropping the table and recreating it. The create statement must run after
     * the drop, or later queries on orders find no table.
     */
    public void orders_Truncate() {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "DROP TABLE IF EXISTS orders";
        db.execSQL(qry);
        qry = ConstantsDatabaseQry.TABLE_ORDERS;
        db.execSQL(qry);
        db.close();
    }


    /**
     * Removes one order header together with its rows in ordersdetails, ordersdetailspromos and
     * orderspromos.
     */
    public void orders_DeleteByOrderId(long orderId) {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "Delete from orders where Id=" + orderId;
        db.execSQL(qry);
        qry = "Delete from ordersdetails where OrderId=" + orderId;
        db.execSQL(qry);
        qry="Delete from ordersdetailspromos where OrderId=" + orderId;
        db.execSQL(qry);
        qry="Delete from orderspromos where OrderId=" + orderId;
        db.execSQL(qry);
        db.close();
    }


    /**
     * Removes order headers that have no detail lines. Errors are swallowed, and the connection is
     * still closed. If any ordersdetails.OrderId is NULL, NOT IN matches no header and nothing is
     * deleted.
     */
    public void orders_DeleteAllHeaderWithOutDetailsRecords() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            String qry = "delete from orders where id NOT in(SELECT DISTINCT ordersdetails.OrderId FROM ordersdetails ); ";
            db.execSQL(qry);
        } catch (Exception ex) {
        }finally {
            db.close();
        }
    }


    /**
     * Same cleanup for credits whose id does not appear in creditdetails, with the same NULL rule.
     */
    public void credits_DeleteAllHeaderWithOutDetailsRecords() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            String qry = "delete from credits where id NOT in(SELECT DISTINCT creditdetails.CreditId FROM creditdetails ); ";
            db.execSQL(qry);
        } catch (Exception ex) {
        }finally {
            db.close();
        }
    }


    /**
     * The order of these two statements matters. The UPDATE first keeps unsaved lines of
     * undelivered orders by marking them saved with QtyDelivered set to QtyOrdered. The DELETE
     * then drops only the unsaved lines that remain: those whose order is delivered, has a NULL
     * IsDelivered, or is missing. Reversing the steps would delete every unsaved line.
     */
    public void orders_DeleteAllIsSaveOrderDetailsIsSaveIsZero() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            String qry = "UPDATE ordersdetails SET  QtyDelivered=QtyOrdered, IsSave=1 WHERE IsSave=0 AND OrderId IN (SELECT Id FROM orders WHERE IsDelivered= 0);";
            db.execSQL(qry);
            qry = "Delete from ordersdetails where IsSave=0";
            db.execSQL(qry);
        } catch (Exception ex) {
        }finally {
            db.close();
        }
    }

    /**
     * Credit counterpart of the order cleanup above, with the same required order of update then
     * delete.
     */
    public void Credits_DeleteAllIsSaveOrderDetailsIsSaveIsZero() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            String qry = "UPDATE creditdetails SET  QtyDelivered=QtyOrdered, IsSave=1 WHERE IsSave=0 AND CreditId IN (SELECT Id FROM Credits WHERE IsDelivered= 0);";
            db.execSQL(qry);
            qry = "Delete from creditdetails where IsSave=0";
            db.execSQL(qry);
        } catch (Exception ex) {
        }finally {
            db.close();
        }
    }

    /**
     * Counts a customer's orders modified on the given day. RouteType 2 counts undelivered orders
     * for this call. RouteType 3 counts delivered orders from any call. Any other value counts
     * delivered orders for this call. date() drops the time part, and an unparseable Date matches
     * nothing, giving 0.
     */
    public int orders_getTodayOrdersCount(int CId,String Date,int RouteType,long callId) {
        int OrderCount=0;
        String qry;
        SQLiteDatabase db = getWritableDatabase();
        if(RouteType==2)
            qry = "select count(*) as OrderCount from orders where IsDelivered=0 and date(ModifiedDate) = date(?) and CustomerId=" + CId + " AND CallId="+callId;
        else if(RouteType==3)
            qry = "select count(*) as OrderCount from orders where IsDelivered=1 and date(ModifiedDate) = date(?) and CustomerId=" + CId;
        else
            qry = "select count(*) as OrderCount from orders where IsDelivered=1 and date(ModifiedDate) = date(?) and CustomerId=" + CId+ " AND CallId="+callId;

        // count(*) always returns exactly one row, so the loop runs once.
        Cursor cur = db.rawQuery(qry, new String[] {Date});
        if(cur.moveToFirst()){
            do {
                OrderCount = Integer.parseInt(cur.getString(cur.getColumnIndex("OrderCount")));
            } while (cur.moveToNext());
        }
        cur.close();
        return OrderCount;
    }

    /**
     * Filters on OrderDate, not ModifiedDate as the per-customer count does.
     */
    public int orders_getTodayOrdersCountByRoute(String Date,int RouteId) {
        int OrderCount=0;
        SQLiteDatabase db = getWritableDatabase();
        String qry = "select count(*) as OrderCount from orders where  date(OrderDate) = date(?) and RouteId=" + RouteId;
        Cursor cur = db.rawQuery(qry, new String[] {Date});
        if(cur.moveToFirst()){
            do {
                OrderCount = Integer.parseInt(cur.getString(cur.getColumnIndex("OrderCount")));
            } while (cur.moveToNext());
        }
        cur.close();
        return OrderCount;
    }

    /**
     * IFNULL turns the NULL sum of an empty match into 0, so parseDouble never receives null.
     */
    public double orders_getTotalAmountByDate(String Date,int RouteId) {
        double totalAmount=0;
        SQLiteDatabase db = getWritableDatabase();
        String qry = "select IFNULL(Sum(TotalAmount),0) as TotalAmount from orders where date(OrderDate) = date(?) and RouteId=" + RouteId;
        Cursor cur = db.rawQuery(qry, new String[] {Date});
        if(cur.moveToFirst()){
            do {
                totalAmount = Double.parseDouble(cur.getString(cur.getColumnIndex("TotalAmount")));
            } while (cur.moveToNext());
        }
        cur.close();
        return totalAmount;
    }

    /**
     * Returns 0 when no order has this id.
     */
    public double orders_getOrderPaymentById(int HeaderId) {
        double payment=0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "select Id as _id,Payment from Orders where Id="+HeaderId;
        Cursor cur = db.rawQuery(qry, new String[] { });


        if(cur.moveToFirst()){
            do {
                payment = Double.parseDouble(cur.getString(cur.getColumnIndex("Payment")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return payment;
    }

    /**
     * Returns orders that are unsynced (IsSync NULL or 0) and have a signature. Only UniqueId and
     * Signature are filled in.
     */
    public List<objOrders> orders_getOrderPaymentById() {
        List<objOrders> obs =new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();

        // Signatures of orders that are not synced yet
        String qry = "select UniqueId,Signature from Orders where (IsSync IS NULL OR IsSync=0) AND Signature IS NOT NULL";

        Cursor cur = db.rawQuery(qry, new String[] { });

        if(cur.moveToFirst()){
            do {
                objOrders ob=new objOrders();
                ob.Signature = cur.getBlob(cur.getColumnIndex("Signature"));
                ob.UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return obs;
    }


    /**
     * Never returns null. With no matching row, the object comes back with its fields unset.
     */
    public objOrders orders_getSignatureById(long id) {
        objOrders ob=new objOrders();
        SQLiteDatabase db = getWritableDatabase();

        String qry = "select UniqueId,Signature,SignName from Orders where Id="+id;

        Cursor cur = db.rawQuery(qry, new String[] { });

        if(cur.moveToFirst()){
            do {

                ob.Signature = cur.getBlob(cur.getColumnIndex("Signature"));
                ob.UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
                ob.SignName = cur.getString(cur.getColumnIndex("SignName"));

            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return ob;
    }

    /**
     * Unpaid amount is TotalAmount minus Payment; for example, 150.00 - 40.00 = 110.00. The result
     * is negative if the order is overpaid, and 0 if no order has this id.
     */
    public double orders_getOrderUnpaidAmountById(int HeaderId) {
        double unpaindAmount=0;
        SQLiteDatabase db = getWritableDatabase();

        String qry = "select Id as _id, TotalAmount, Payment from Orders where Id="+HeaderId;
        Cursor cur = db.rawQuery(qry, new String[] { });


        if(cur.moveToFirst()){
            do {
                double payment = Double.parseDouble(cur.getString(cur.getColumnIndex("Payment")));
                unpaindAmount = Double.parseDouble(cur.getString(cur.getColumnIndex("TotalAmount"))) - payment;
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return unpaindAmount;
    }

    /**
     * Resetting IsSync to 0 marks the row unsynced again, so the changed payment is picked up on
     * the next sync.
     */
    public void update_ordersPayment(int orderId,double payment) {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "UPDATE orders SET IsSync=0, Payment = "+ payment + " WHERE Id="+orderId;
        db.execSQL(qry);
        db.close();
    }




    /**
     * Lists a customer's orders for a route and rep, newest OrderDate first, with ties broken by
     * CreatedDate. The inner join drops orders whose StatusId has no orderstatus row. OrderDate
     * comes back as day/month/two-digit year.
     */
    public List<objOrders> orders_getHistoryOrders(long customerId,int routeId,int repId) {
        List<objOrders> obs = new ArrayList<objOrders>();
        SQLiteDatabase db = getWritableDatabase();
        String qry = "select O.Id AS _id\n" +
                ",strftime('%d/%m/', O.OrderDate)|| substr(strftime('%Y', OrderDate),3, 2)  AS OrderDate " +
                ",O.TotalAmount " +
                ",O.TotalQty " +
                "FROM  orders O " +
                "Inner join orderstatus OS on OS.Id=O.StatusId " +
                "WHERE O.RouteId = " + routeId + " AND O.CustomerId=" + customerId +  " AND O.RepId = " + repId +
                " ORDER BY O.OrderDate DESC,O.CreatedDate DESC";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                objOrders ob = new objOrders();
                ob.Id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
                ob.OrderDate = cur.getString(cur.getColumnIndex("OrderDate"));
                ob.TotalAmount = cur.getFloat(cur.getColumnIndex("TotalAmount"));
                ob.TotalQty = cur.getFloat(cur.getColumnIndex("TotalQty"));
                obs.add(ob);
            } while (cur.moveToNext());
        }
        cur.close();
        return obs;
    }





    /**
     * Inserts an order detail line and returns the new row id, or -1 on failure. Like credit
     * lines, it starts with IsSave 0 and depends on the cleanup methods to be promoted or removed.
     */
    public long ordersdetails_InsertRow(int OrderId, int ProductId, float QtyOrdered, float QtyDelivered,
                                 double Price, double SubTotalAmount, double Taxes1, double Taxes2, double Taxes3,
                                 double TotalTaxes, double TotalAmount,int CreatedBy,String CreatedDate,int ModifiedBy,String ModifiedDate) {
        //Open Connection to write data
        int IsSelect = 0;
        int IsSave = 0;
        int IsSync = 0;
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("OrderId", OrderId);
        cv.put("ProductId", ProductId);
        cv.put("QtyOrderedS", QtyOrdered);
        cv.put("QtyOrderedO", 0);
        cv.put("QtyOrdered", QtyOrdered);
        cv.put("QtyDelivered", QtyDelivered);
        cv.put("Price", Price);
        cv.put("SubTotalAmount", SubTotalAmount);
        cv.put("SubTotalAmountGross", SubTotalAmount);
        cv.put("Discount1", 0);
        cv.put("Discount2", 0);
        cv.put("Discount3", 0);
        cv.put("TotalDiscount", 0);
        cv.put("IsSfa", 0);
        cv.put("Taxes1", Taxes1);
        cv.put("Taxes2", Taxes2);
        cv.put("Taxes3", Taxes3);
        cv.put("TotalTaxes", TotalTaxes);
        cv.put("TotalAmount", TotalAmount);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsSelect", IsSelect);
        cv.put("IsSave", IsSave);
        cv.put("IsSync", IsSync);
        long newid = db.insert("ordersdetails", ModifiedDate, cv);
        //Close Connection To Prevent Memory Leak
        db.close();
        return newid;
    }





	/**
	 * Methods returning a Cursor leave the database open for the caller. The rest read the result into
	 * plain values before returning.
	 */

    public long ordersdetails_InsertRow(objOrdersdetails ob)
    {
        // New detail rows always start unselected, saved and unsynced, whatever flags ob carries.
        int IsSelect = 0;
        int IsSave = 1;
        int IsSync = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("OrderId",ob.OrderId);
        cv.put("ProductId",ob.ProductId);
        cv.put("QtyOrderedS",ob.QtyOrderedS);
        cv.put("QtyOrderedO",ob.QtyOrderedO);
        cv.put("QtyOrdered",ob.QtyOrdered);
        cv.put("QtyDelivered",ob.QtyDelivered);
        cv.put("Price",ob.Price);
        cv.put("SubTotalAmount",ob.SubTotalAmount);
        cv.put("Discount1",ob.Discount1);
        cv.put("Discount2",ob.Discount2);
        cv.put("Discount3",ob.Discount3);
        cv.put("Discount1pct",ob.Discount1pct);
        cv.put("Discount2pct",ob.Discount2pct);
        cv.put("Discount3pct",ob.Discount3pct);
        cv.put("Taxes1",ob.Taxes1);
        cv.put("Taxes2",ob.Taxes2);
        cv.put("Taxes3",ob.Taxes3);
        cv.put("TotalDiscount",ob.TotalDiscount);
        cv.put("TotalTaxes",ob.TotalTaxes);
        cv.put("TotalAmount",ob.TotalAmount);
        cv.put("SubTotalAmountGross",ob.SubTotalAmountGross);
        cv.put("UniqueId",ob.UniqueId);
        cv.put("SubUniqueId",ob.SubUniqueId);
        cv.put("CreatedBy",ob.CreatedBy);
        cv.put("CreatedDate",ob.CreatedDate);
        cv.put("ModifiedBy",ob.ModifiedBy);
        cv.put("ModifiedDate",ob.ModifiedDate);
        cv.put("IsSelect",IsSelect);
        cv.put("IsSave",IsSave);
        cv.put("IsSync",IsSync);
        cv.put("IsSfa",ob.IsSfa);
        // The second argument only matters when cv is empty, and cv always holds the three flags.
        // insert returns -1 when the row cannot be written.
        long newid = db.insert("ordersdetails",ob.ModifiedDate, cv);
        db.close();
        return newid;
    }
    public List<objOrdersdetails> ordersdetails_getOrderQtyAmount(long productId,long customerId)
    {
        SQLiteDatabase db = getReadableDatabase();
        List<objOrdersdetails> items = new ArrayList<objOrdersdetails>();
        // The customer filter sits in the join condition, and with an inner join this acts the
        // same as a WHERE filter. Rows come newest first.
        String qry = "select OD.CreatedDate as Date,OD.QtyOrderedS,OD.TotalAmount from ordersdetails OD Inner Join orders O on O.Id=OD.OrderId and O.CustomerId="
                + customerId + "  where OD.ProductId=" + productId + " order by OD.CreatedDate Desc";
        Cursor cur = db.rawQuery(qry, new String[] {});

        if (cur.moveToFirst()) {
            do {
                objOrdersdetails item = new objOrdersdetails();
                item.CreatedDate = cur.getString(cur.getColumnIndex("Date"));
                item.QtyOrderedS = cur.getFloat(cur.getColumnIndex("QtyOrderedS"));
                item.TotalAmount = cur.getFloat(cur.getColumnIndex("TotalAmount"));
                items.add(item);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return items;
    }


    /**
     * Drops the table and recreates it from the stored definition instead of deleting rows, so the
     * schema and any autoincrement counter are reset too.
     */
    public void ordersdetails_Truncate()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "DROP TABLE IF EXISTS ordersdetails";
        db.execSQL(qry);

        qry=ConstantsDatabaseQry.TABLE_ORDERSDETAILS;
        db.execSQL(qry);
        db.close();
    }

    public int orders_getLastInsertId()
    {
        int id = 0;
        SQLiteDatabase db = getWritableDatabase();
        // Gives the highest Id, or 0 when the orders table is empty.
        String qry = "SELECT Id as _id from orders order by Id DESC limit 1";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                id=Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }

        cur.close();
        return id;

    }
    public int orders_GetIsSelected(int id)
    {
        int IsSelected = 0;
        SQLiteDatabase db = getWritableDatabase();
        // IFNULL maps a null flag to 0, and an unknown id also returns 0.
        String qry ="SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From orders WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                IsSelected=Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();
        return IsSelected;
    }
    public int orders_GetIsDelivered(int id)
    {
        int IsDelivered = 0;
        SQLiteDatabase db = getWritableDatabase();
        // A null IsDelivered and an unknown id both return 0.
        String qry ="SELECT Id as _id, IFNULL(IsDelivered,0) as IsDelivered  From orders WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                IsDelivered=Integer.parseInt(cur.getString(cur.getColumnIndex("IsDelivered")));
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();
        return IsDelivered;
    }
    public int orders_UpdateIsSelected(int id)
    {
        int IsSelected = 0;
        SQLiteDatabase db = getWritableDatabase();

        String qry ="SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From orders WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                IsSelected=Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
            } while (cur.moveToNext());
        }

        cur.close();

        if(IsSelected==1)
        {
            IsSelected=0;
        }
        else
        {
            IsSelected=1;
        }
        // The order matters: the current flag is read first, then flipped for this id, then
        // cleared on every other order. So at most one order stays selected. If id matches no row,
        // 1 is still returned, yet every order ends up with IsSelect 0.
        qry = "UPDATE orders SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);

        qry = "UPDATE orders SET IsSelect = 0 WHERE Id!=" + id;
        db.execSQL(qry);
        db.close();

        return IsSelected;
    }

    public int orders_UpdateIsSelectedByOrderId(long id)
    {
        // Always selects this order and clears every other one, so the return value is always 1. A
        // missing id leaves nothing selected.
        int IsSelected = 1;
        SQLiteDatabase db = getWritableDatabase();
        String qry = "UPDATE orders SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);

        String qry2 = "UPDATE orders SET IsSelect = 0 WHERE Id!=" + id;
        db.execSQL(qry2);
        db.close();

        return IsSelected;
    }
    public float order_getKpiQty(long cId)
    {
        float avgQty = 0.0f;
        SQLiteDatabase db = getWritableDatabase();
        // An aggregate with no GROUP BY always yields exactly one row, so the loop runs once.
        // IFNULL turns "no orders for this customer" into 0. For example, TotalQty values 10 and
        // 20 give 15.0.
        String qry = "SELECT Id as _id, IFNULL(avg(TotalQty),0) as avgQty  From orders WHERE CustomerId=" + cId;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                avgQty=Float.parseFloat(cur.getString(cur.getColumnIndex("avgQty")));
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();
        return avgQty;
    }
    public float order_getKpiAmount(long cId)
    {
        float avgAmount = 0.0f;
        SQLiteDatabase db = getWritableDatabase();
        // Same single-row aggregate as the quantity KPI. A customer with no orders returns 0, and
        // amounts 100 and 50 give 75.0.
        String qry = "SELECT Id as _id, IFNULL(avg(TotalAmount),0) as avgAmount  From orders WHERE CustomerId=" + cId;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                avgAmount=Float.parseFloat(cur.getString(cur.getColumnIndex("avgAmount")));
            } while (cur.moveToNext());
        }

        cur.close();
        db.close();
        return avgAmount;
    }

    /**
     * The IsSelect=1 readers rely on the single selection kept by the update methods. If several
     * rows were flagged, the loop keeps the last row the cursor returns. With no selected order
     * this returns 0.
     */
    public int Orders_getHeaderIdByIselectEqualToOne()
    {
        int HId =0;
        SQLiteDatabase db = getWritableDatabase();
        String qry = "select Id as _id from orders where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                HId =Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return HId;
    }
    /**
     * Returns a blank objOrders when no order is selected. A selected order must have a numeric
     * StatusId and Id, because Integer.parseInt throws on null or non-numeric text.
     */
    public objOrders Orders_getOrderInformationByIsSelect()
    {
        objOrders ob = new objOrders();
        SQLiteDatabase db = getWritableDatabase();
        String qry = "select Id as _id,OrderType,StatusId,PurchaseOrderNumber,DeliveryDate,Comments, CreatedDate,OrderNumber,UniqueId,ContactId,Signature,SignName from orders where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                ob.Id =Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
                ob.OrderNumber = cur.getString(cur.getColumnIndex("OrderNumber"));
                ob.OrderType = cur.getString(cur.getColumnIndex("OrderType"));
                ob.StatusId=Integer.parseInt(cur.getString(cur.getColumnIndex("StatusId")));
                ob.PurchaseOrderNumber=cur.getString(cur.getColumnIndex("PurchaseOrderNumber"));
                ob.DeliveryDate=cur.getString(cur.getColumnIndex("DeliveryDate"));
                ob.Comments=cur.getString(cur.getColumnIndex("Comments"));
                ob.CreatedDate=cur.getString(cur.getColumnIndex("CreatedDate"));
                ob.UniqueId=cur.getString(cur.getColumnIndex("UniqueId"));
                ob.ContactId=cur.getInt(cur.getColumnIndex("ContactId"));
                ob.Signature= cur.getBlob(cur.getColumnIndex("Signature"));
                ob.SignName= cur.getString(cur.getColumnIndex("SignName"));

            } while (cur.moveToNext());
        }
        cur.close();
        return ob;
    }

    /**
     * Returns the whole orders row for the selected order. The caller must close the cursor.
     */
    public Cursor Ordersdetails_getDetailsByIsSelect(){
        SQLiteDatabase db = getWritableDatabase();
        String qry = "select * from orders where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[] {});
        return cur;

    }

    public int Orders_getCusutomerIdByIselectEqualToOne()
    {
        int CId =0;
        SQLiteDatabase db = getWritableDatabase();
        String qry = "select CustomerId from orders where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                CId =Integer.parseInt(cur.getString(cur.getColumnIndex("CustomerId")));
            } while (cur.moveToNext());
        }
        cur.close();
        return CId;
    }

    public String Orders_getHeaderDateByIselectEqualToOne()
    {
        String Date ="";
        SQLiteDatabase db = getWritableDatabase();
        // strftime reformats an ISO CreatedDate such as "2023-04-05 10:00:00" to "05/04/2023". A
        // value it cannot parse comes back as null, not "".
        String qry = "select Id as _id,strftime('%d/%m/%Y', CreatedDate) AS Date from orders where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                Date =cur.getString(cur.getColumnIndex("Date"));
            } while (cur.moveToNext());
        }
        cur.close();
        return Date;
    }
// Get the Order details by HeaderId
    public Cursor Orders_getRecordByHeaderId(long HeaderId){

        SQLiteDatabase db = getWritableDatabase();
        // The inner joins drop the order entirely if its customer, route, rep, route type or
        // branch row is missing. City and state are left joins, so they may be null.
        String qry = "SELECT DISTINCT customers.CustomerNumber AS CustomerNumber, customers.`Name` AS CustomerName, customers.Address1 AS CustomerAddress1, customers.Address2 AS CustomerAddress2, routes.`Name` AS RouteName, employees.FirstName AS SalesRepFirstName, employees.LastName1 AS SalesRepLastName1, employees.LastName2 AS SalesRepLastName2, routetypes.`Name` AS RouteType, orders.OrderDate AS OrderDate, orders.DeliveryDate AS DeliveryDate, orders.OrderNumber AS OrderNumber, branches.`Name` AS Branch, orders.Id AS _id, states.`Name` AS States, cities.`Name` AS City FROM orders INNER JOIN customers ON customers.Id = orders.CustomerId INNER JOIN routes ON routes.Id = orders.RouteId INNER JOIN employees ON employees.Id = orders.RepId INNER JOIN routetypes ON routetypes.Id = routes.RouteTypeId INNER JOIN branches ON branches.Id = routes.BranchId Left JOIN cities ON cities.Id = customers.CityId Left JOIN states ON states.Id = customers.StateId WHERE orders.id ="
                + HeaderId;
        Cursor cur = db.rawQuery(qry, new String[] {});
        return cur;
    }
//Get Email Id by HeaderId
    public String order_getEmailIdByHeaderId(int HId)
    {
        String Email ="";
        SQLiteDatabase db = getWritableDatabase();
        // Returns "" when the order or its customer is missing. It returns null when the customer
        // has no email.
        String qry = "SELECT O.Id AS _id, C.Email AS Email FROM orders AS O INNER JOIN customers AS C ON C.Id = O.CustomerId WHERE O.Id ="
                + HId;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                Email =cur.getString(cur.getColumnIndex("Email"));
            } while (cur.moveToNext());
        }
        cur.close();
        return Email;
    }


    public String order_getOrderTypeByHeaderId(int HId)
    {
        String OrderType ="";
        SQLiteDatabase db = getWritableDatabase();
        // Returns "" when no order has this id.
        String qry = "SELECT Id as _id, OrderType from Orders WHERE Id = " + HId;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                OrderType =cur.getString(cur.getColumnIndex("OrderType"));
            } while (cur.moveToNext());
        }
        cur.close();
        return OrderType;
    }

    // Get the ordersdetails by header Id
    public Cursor Ordersdetails_getTicketRecordByHeaderId(long HeaderId){

        SQLiteDatabase db = getWritableDatabase();
        // Lines follow the products' sort order. The caller must close the cursor.
        String qry = "SELECT ordersdetails.id As _id, products.Name AS ProductName, products.Sku AS ProductNumber, ordersdetails.QtyOrdered AS Qty, ordersdetails.price AS UnitPrice, ordersdetails.SubTotalAmount AS Total, ordersdetails.taxes1 AS Tax1, ordersdetails.taxes2 AS Tax2, ordersdetails.taxes3 AS Tax3, ordersdetails.TotalAmount AS TotalAmount, ordersdetails.ProductId AS ProductId, ordersdetails.QtyOrderedS AS QtyOrderedS, ordersdetails.QtyOrderedO AS QtyOrderedO FROM ordersdetails INNER JOIN products ON products.Id = ordersdetails.ProductId WHERE ordersdetails.OrderId = "
                + HeaderId + " Order By products.ProductIdSortOrder";
        Cursor cur = db.rawQuery(qry, new String[] {});
        return cur;
    }


    // Get the Creditsdetails by header Id
    public Cursor Creditsdetails_getTicketRecordByHeaderId(long HeaderId){

        SQLiteDatabase db = getWritableDatabase();
        // Credits are tied to the order through credits.OrderId. ProductNumber here is
        // products.Id, while the order ticket uses Sku.
        String qry = "SELECT creditdetails.id As _id, products.Name AS ProductName, products.Id AS ProductNumber, creditdetails.QtyOrdered AS Qty, creditdetails.price AS UnitPrice, creditdetails.SubTotalAmount AS Total, creditdetails.taxes1 AS Tax1, creditdetails.taxes2 AS Tax2, creditdetails.taxes3 AS Tax3, creditdetails.TotalAmount AS TotalAmount FROM creditdetails INNER JOIN products ON products.Id = creditdetails.ProductId INNER JOIN credits ON credits.Id = creditdetails.creditId WHERE credits.OrderId = "
                + HeaderId + " Order By products.ProductIdSortOrder";
        Cursor cur = db.rawQuery(qry, new String[] {});
        return cur;
    }


// Get the promo lines of type 'B' by header Id
    public Cursor OrderDetailsPromo_getTicketRecordByHeaderId(long HeaderId){

        SQLiteDatabase db = getWritableDatabase();
        // Only promo lines of type 'B' are returned.
        String  qry = "select ProductId,QtyOrdered from ordersdetailspromos where orderid= " + HeaderId
                + " and PromoType='B'";
        Cursor cur = db.rawQuery(qry, new String[] {});
        return cur;
    }
// Get the Order History Details
    public List<clsOrderHistory> ordersDetails_getOrderDetails(long headerId)
    {
        SQLiteDatabase db = getReadableDatabase();
        List<clsOrderHistory> items = new ArrayList<clsOrderHistory>();
        // The left joins yield one row per detail line for each matching promo, so a product can
        // appear more than once. Lines without promos carry null promo columns.
        String qry = "select O.Id,OD.ProductId,OD.QtyOrderedO,OD.QtyOrderedS,OD.Price,ODP.PromoId,ODP.PromoType,OP.QtyPromo from orders O Inner JOIN ordersdetails OD on OD.OrderId=O.Id Left JOIN ordersdetailspromos ODP on ODP.ProductId=OD.ProductId and O.Id=ODP.OrderId Left JOIN orderspromos OP on OP.PromoId=ODP.PromoId and O.Id=OP.OrderId where O.Id="
                + headerId;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                clsOrderHistory item = new clsOrderHistory();
                item.setProductId(cur.getLong(cur.getColumnIndex("ProductId")));
                item.setQtyOrderedO(cur.getFloat(cur.getColumnIndex("QtyOrderedO")));
                item.setQtyOrderedS(cur.getFloat(cur.getColumnIndex("QtyOrderedS")));
                item.setPrice(cur.getFloat(cur.getColumnIndex("Price")));
                item.setPromoId(cur.getLong(cur.getColumnIndex("PromoId")));
                item.setPromoType(cur.getString(cur.getColumnIndex("PromoType")));
                item.setQtyPromo(cur.getInt(cur.getColumnIndex("QtyPromo")));
                items.add(item);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return items;
    }

// OrderHistory according to Date restriction
    public List<clsOrderHistory> ordersDetails_getOrderDetailsEarly(long headerId)
    {
        SQLiteDatabase db = getReadableDatabase();
        List<clsOrderHistory> items = new ArrayList<clsOrderHistory>();
        // QtyOrderedO is forced to '0' unless the line's promo exists and its BuyEndDate is after
        // today. date('now') is the UTC date, and the text comparison only orders correctly when
        // BuyEndDate is stored as YYYY-MM-DD. The PP.Id = 'null' test also treats a literal 'null'
        // text as no promo.
        String qry = "select O.Id,OD.ProductId,CASE WHEN (PP.Id IS NULL OR PP.Id = 'null') THEN\t'0' ELSE\tOD.QtyOrderedO END as QtyOrderedO,OD.QtyOrderedS,OD.Price,PP.Id as PromoId,PP.PromoType,OP.QtyPromo from orders O Inner JOIN ordersdetails OD on OD.OrderId=O.Id Left JOIN ordersdetailspromos ODP on ODP.ProductId=OD.ProductId and O.Id=ODP.OrderId Left JOIN orderspromos OP on OP.PromoId=ODP.PromoId and O.Id=OP.OrderId Left Join  promos PP on PP.Id = ODP.PromoId and PP.BuyEndDate>date('now')where O.Id="
                + headerId;
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                clsOrderHistory item = new clsOrderHistory();
                item.setProductId(cur.getLong(cur.getColumnIndex("ProductId")));
                item.setQtyOrderedO(cur.getFloat(cur.getColumnIndex("QtyOrderedO")));
                item.setQtyOrderedS(cur.getFloat(cur.getColumnIndex("QtyOrderedS")));
                item.setPrice(cur.getFloat(cur.getColumnIndex("Price")));
                item.setPromoId(cur.getLong(cur.getColumnIndex("PromoId")));
                item.setPromoType(cur.getString(cur.getColumnIndex("PromoType")));
                item.setQtyPromo(cur.getInt(cur.getColumnIndex("QtyPromo")));
                items.add(item);
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return items;
    }

    public Date orders_getLastDate()
    {
        Date date =null;
        SQLiteDatabase db = getWritableDatabase();
        String qry = "SELECT orderDate from orders order by orderDate DESC limit 1";
        Cursor cur = db.rawQuery(qry, new String[] {});
        if (cur.moveToFirst()) {
            do {
                // The first 10 characters must form yyyy-mm-dd, or Date.valueOf throws. For
                // example, "2023-04-05 10:00:00" becomes 2023-04-05. Text shorter than 10
                // characters makes substring throw. With no orders the result stays null. The DESC
                // sort is only chronological for that same text form.
                date=Date.valueOf(cur.getString(cur.getColumnIndex("OrderDate")).substring(0,10));
            } while (cur.moveToNext());
        }

        cur.close();
        return date;

    }
    public Cursor Ordersdetails_getRecordByHeaderId(int HeaderId){

        SQLiteDatabase db = getWritableDatabase();
        String qry = "SELECT OD.Id as _id, P.SKU, P.Name, OD.QtyOrdered AS OQty, OD.QtyDelivered AS DQty, OD.TotalAmount AS Total FROM ordersdetails AS OD INNER JOIN products AS P ON OD.ProductId = P.Id where OD.orderId="
                + HeaderId + " Order By P.ProductIdSortOrder";
        Cursor cur = db.rawQuery(qry, new String[] {});
        return cur;
    }

	/**
	 * Helper class to manage database creation and version management.
	 */

    /**
     * Aliased _id so the cursor can back a CursorAdapter. The inner joins drop detail rows whose
     * product or reason code is missing. The caller must close the cursor; the database stays open
     * because the cursor reads from it.
     */
    public Cursor Creditdetails_getRecordByHeaderId(int HeaderId)
//get table Credit Details By HeaderId of credits
    {
        SQLiteDatabase db = getWritableDatabase();

        String qry = "SELECT OD.Id as _id, P.SKU, P.Name, OD.QtyOrdered AS OQty, OD.QtyDelivered AS " +
                "DQty, OD.TotalAmount AS Total, RC.name AS Reason FROM creditdetails AS OD INNER" +
                " JOIN products AS P ON OD.ProductId = P.Id INNER JOIN returnCodesCatalogue AS RC" +
                " ON OD.ReturnReasonCodeId = RC.Id where OD.creditId=" + HeaderId + " Order By P.ProductIdSortOrder";


        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }


    /**
     * Only CustomerId narrows the rows. Newest orders come first, ties broken by CreatedDate. The
     * caller closes the cursor.
     */
    public Cursor Orders_getRecordByRepIdandRouteId(int CustomerId, int RouteId, int RepId)
    {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "\t"
                + " SELECT O.id as _id, strftime('%d/%m/%Y', O.OrderDate) AS Date,"
                + " O.TotalQty as Qty, O.TotalAmount as Amount, OS.Name as Status FROM orders O"
                + " Inner join orderstatus OS on OS.Id=O.StatusId WHERE  O.CustomerId=" + CustomerId + "" + " ORDER BY O.OrderDate DESC,O.CreatedDate DESC";

        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public List<clsOrder> Orders_getRecord(String SelectStartDate, String SelectEndDate) {

        List<clsOrder> obs = new ArrayList<clsOrder>();

        // BETWEEN includes both ends. The bounds are compared as text against date(), so they must
        // be yyyy-mm-dd. A start after the end yields an empty list. The inner joins drop orders
        // whose status or customer row is missing.
        String selectQuery = " SELECT O.id as _id, strftime('%d/%m/%Y', O.OrderDate) AS Date, O.OrderNumber,"
                + " O.TotalAmount as Amount, OS.Name as Status, C.Name as Customer, C.CustomerNumber as CustomerNumber "
                + "FROM orders O Inner join orderstatus OS on OS.Id=O.StatusId Inner join Customers C on C.Id=O.CustomerId where"
                + " Date(O.OrderDate) BETWEEN ? AND ?"
                + " ORDER BY O.OrderDate DESC,O.CreatedDate DESC";

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.rawQuery(selectQuery, new String[]{SelectStartDate, SelectEndDate});

        // looping through all rows and adding to list
        if (cur.moveToFirst()) {
            do {
                //Load data from the cursor
                clsOrder ob = new clsOrder();

                // _id is read as text and parsed; Integer.parseInt throws on NULL or a non-numeric
                // value.
                ob.setId(Integer.parseInt(cur.getString(cur.getColumnIndex("_id"))));
                ob.setOrderDate(cur.getString(cur.getColumnIndex("Date")));
                ob.setOrderNumber(cur.getString(cur.getColumnIndex("OrderNumber")));
                ob.setAmount(cur.getString(cur.getColumnIndex("Amount")));
                ob.setStatus(cur.getString(cur.getColumnIndex("Status")));
                ob.setCustomerName(cur.getString(cur.getColumnIndex("Customer")));
                ob.setCustomerNumber(cur.getString(cur.getColumnIndex("CustomerNumber")));

                //Add the order to this list
                obs.add(ob);
            } while (cur.moveToNext());
        }
        //dispose the cursor
        cur.close();
        //dispose database
        db.close();
        //return the order list
        return obs;
    }

    /**
     * If no order has this id, the returned object is fresh and setCustomerId is never called.
     */
    public clsOrder Orders_getCustomerIdById(long orderId) {
        clsOrder ob = new clsOrder();

        String selectQuery = " SELECT O.id as _id, O.customerId as CustomerId FROM orders O where Id=" + orderId;

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.rawQuery(selectQuery, null);

        // looping through all rows, the last one wins
        if (cur.moveToFirst()) {
            do {
                //Load data from the cursor
                ob.setCustomerId(Long.parseLong(cur.getString(cur.getColumnIndex("CustomerId"))));
            } while (cur.moveToNext());
        }
        //dispose the cursor
        cur.close();
        //dispose database
        db.close();
        //return the order
        return ob;
    }


    public Cursor Orders_getUnpaymentOrder(int CustomerId, int RouteId, int RepId)
    {
        SQLiteDatabase db = getWritableDatabase();
        // yyyy-mm-dd becomes dd/mm/ plus the last two year digits (characters 3 and 4 of the
        // year), giving dd/mm/yy. Pending is TotalAmount - Payment, so only orders still owing
        // appear, oldest first.
        String qry = " SELECT Id AS _id, strftime('%d/%m/', OrderDate)|| substr(strftime('%Y', OrderDate),3, 2)"
                + "  AS OrderDate, TotalAmount, Payment, (TotalAmount-Payment) as Pending FROM orders WHERE"
                + " Payment < TotalAmount AND RouteId = " + RouteId + " AND CustomerId=" + CustomerId + ""
                + " AND RepId = " + RepId + " ORDER BY OrderDate";

        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    /**
     * Undelivered orders of one customer, newest first. The caller closes the cursor.
     */
    public Cursor Orders_getIsDeliveryIsZeroRecords(int Cid)
    {
        SQLiteDatabase db = getReadableDatabase();

        String qry = "\t SELECT id as _id, strftime('%d/%m/%Y', OrderDate) AS Date, " +
                "TotalQty as Qty, TotalAmount as Amount FROM orders WHERE CustomerId = "
                + Cid + " AND IsDelivered=0 ORDER BY OrderDate DESC" ;

        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public Cursor Orders_getCountOfOrderQtyAmountByIsDeliveryIsZeroRecords(int Cid)
    {
        SQLiteDatabase db = getWritableDatabase();
        // An aggregate without GROUP BY always returns one row. With no matching orders, _id is 0
        // and Qty and Amount are NULL.
        String qry = "\t SELECT Count(id) as _id, Sum(TotalQty) as Qty, Sum(TotalAmount) as Amount " +
                "FROM orders WHERE CustomerId = "
                + Cid + " AND IsDelivered=0 ORDER BY OrderDate DESC" ;

        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }


    public Cursor Orders_getRecordByRepIdandRouteIdandIsDeliveredEqualToZero(int RouteId, int RepId)
    {
        SQLiteDatabase db = getWritableDatabase();
        String qry = "\t SELECT id as _id, strftime('%d/%m/%Y', OrderDate) AS Date, " +
                "TotalQty as Qty, TotalAmount as Amount FROM orders WHERE IsDelivered=0 AND RouteId = "
                + RouteId + " AND RepId = " + RepId + " ORDER BY OrderDate DESC" ;

        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public void orders_RemoveIsSelectFlag()
    {
        SQLiteDatabase db = getWritableDatabase();

        String qry = "UPDATE Orders SET IsSelect=0 WHERE IsSelect=1";

        db.execSQL(qry);
        db.close();
    }

    public void credits_RemoveIsSelectFlag()
    {
        SQLiteDatabase db = getWritableDatabase();

        String qry = "UPDATE Credits SET IsSelect=0 WHERE IsSelect=1";

        db.execSQL(qry);
        db.close();
    }

    /**
     * COUNT always yields exactly one row, so the loop runs once.
     */
    public int Orders_getCountOrdersIsSelectEqualtoOne()
    {
        int Total = 0;
        SQLiteDatabase db = getWritableDatabase();
        String qry = "select count(Id) as Count  from orders where IsSelect=1";

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                Total = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));

            } while (cur.moveToNext());
        }

        cur.close();

        return Total ;
    }

    /**
     * Sets QtyDelivered on every selected detail row in the table, whatever order it belongs to.
     */
    public void Orders_UpdateEditQtyIsSelect(final int EditDqty)
    {
        SQLiteDatabase db = getWritableDatabase();

        String qry = "UPDATE ordersdetails SET QtyDelivered=" + EditDqty + " WHERE IsSelect=1";

        db.execSQL(qry);
        db.close();
    }

    /**
     * Fields come from the last selected row when several are selected. With none selected, the
     * returned object is fresh and no field is set here.
     */
    public objOrdersdetails OrderDetails_getSelectOrderDetailsSubUniqueId()
    {
        objOrdersdetails obj = new objOrdersdetails();
        SQLiteDatabase db = getWritableDatabase();
        String qry = "select OD.Id as _id,OD.SubUniqueId,O.CustomerId  from ordersdetails OD Inner join Orders O on O.Id=OD.OrderId where OD.IsSelect=1";

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                obj.SubUniqueId=cur.getString(cur.getColumnIndex("SubUniqueId"));
                obj.Id=Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
                obj.CustomerId=Integer.parseInt(cur.getString(cur.getColumnIndex("CustomerId")));

            } while (cur.moveToNext());
        }
        cur.close();
        return obj;
    }

    /**
     * Rows come from every order whose IsSelect is 1. The filter sits in the join condition, so
     * orders_RemoveIsSelectFlag decides what this returns.
     */
    public List<objOrdersdetails> orderDetails_getPreviousOrderDetails(long customerId)
    {
        SQLiteDatabase db=getReadableDatabase();
        List<objOrdersdetails> Items=new ArrayList<>();
        String qry="select OD.Id as _id,OD.ProductId as ProductId,OD.QtyOrderedS as QtyOrderedS from ordersdetails OD Inner Join orders O on O.Id=OD.OrderId and O.IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                objOrdersdetails item=new objOrdersdetails();
                item.ProductId=cur.getInt(cur.getColumnIndex("ProductId"));
                item.QtyOrderedS=cur.getInt(cur.getColumnIndex("QtyOrderedS"));
                Items.add(item);

            } while (cur.moveToNext());
        }

        cur.close();
        db.close();
        return Items;
    }

    public void Orders_UpdateDeliveryDetails(objOrders ob)
    {
        SQLiteDatabase db = getWritableDatabase();

        // text values are bound so quotes in comments or order numbers cannot break the statement
        String qry = "UPDATE orders SET DeliveryDate=?, Comments=?" +
                ", PurchaseOrderNumber=?, DeliveredRouteId=" + ob.DeliveredRouteId +
                ", CreatedRepId=" + ob.CreatedRepId +" WHERE Id=" + ob.Id;

        db.execSQL(qry, new Object[]{ob.DeliveryDate, ob.Comments, ob.PurchaseOrderNumber});
        db.close();
    }

    public void Orders_UpdateIsDeliveryData(final int OrderId)
    {
        SQLiteDatabase db = getWritableDatabase();
        // datetime('now') is UTC text in the form YYYY-MM-DD HH:MM:SS. No space is needed before
        // WHERE because the previous token ends with ')'.
        final String qry = "UPDATE orders SET IsDelivered=1, DeliveryDateReal=datetime('now')," +
                " ModifiedDate = datetime('now')"
                + "WHERE Id=" + OrderId;

        db.execSQL(qry);
        db.close();
    }

    public void Credits_UpdateIsDeliveryData(final int CreditId)
    {
        SQLiteDatabase db = getWritableDatabase();
        final String qry = "UPDATE credits SET IsDelivered=1, DeliveryDateReal=datetime('now')," +
                " ModifiedDate = datetime('now')"
                + "WHERE Id=" + CreditId;

        db.execSQL(qry);
        db.close();
    }

    public void Orders_UpdateIsDeliveryDataAndIsSyncequaltoZero(final int OrderId, final String ModifiedDate, int RouteId, int RepId)
    {
        SQLiteDatabase db = getWritableDatabase();
        // Clears IsSync and writes RepId to both CreatedRepId and ModifiedBy; DeliveryDateReal
        // gets UTC time while ModifiedDate takes the caller's text.
        final String qry = "UPDATE orders SET IsDelivered=1, DeliveryDateReal=datetime('now'), IsSync=0 , " +
                "ModifiedDate=?, DeliveredRouteId=" + RouteId + ", CreatedRepId=" + RepId + ", ModifiedBy=" + RepId + " WHERE Id=" + OrderId;

        db.execSQL(qry, new Object[]{ModifiedDate});
        db.close();
    }

    public void Credits_UpdateIsDeliveryDataAndIsSyncequaltoZero(final int CreditId, final String ModifiedDate)
    {
        SQLiteDatabase db = getWritableDatabase();
        final String qry = "UPDATE credits SET IsDelivered=1, DeliveryDateReal=datetime('now'), IsSync=0 , " +
                "ModifiedDate=? WHERE Id=" + CreditId;

        db.execSQL(qry, new Object[]{ModifiedDate});
        db.close();
    }

    public void Orders_UpdatepaymentByOrdersId(final int OrderId, double payment)
    {
        SQLiteDatabase db = getWritableDatabase();
        // Replaces the stored payment rather than adding to it. The double is concatenated in Java
        // form, so 10000000.0 is written as 1.0E7, which SQLite still reads as a number.
        final String qry = "UPDATE orders SET  Payment=" + payment + " WHERE Id=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    /**
     * Touches every detail of the order, so call it together with the header update to keep IsSync
     * consistent between them.
     */
    public void Ordersdetails_UpdateIsDeliveryDataAndIsSyncequaltoZero(final int OrderId, final String ModifiedDate)
    {
        SQLiteDatabase db = getWritableDatabase();
        final String qry = "UPDATE ordersdetails SET IsSync=0 , ModifiedDate=? WHERE OrderId=" + OrderId;

        db.execSQL(qry, new Object[]{ModifiedDate});
        db.close();
    }

    public void Creditdetails_UpdateIsDeliveryDataAndIsSyncequaltoZero(final int CreditId, final String ModifiedDate)
    {
        SQLiteDatabase db = getWritableDatabase();
        final String qry = "UPDATE creditdetails SET IsSync=0 , ModifiedDate=? WHERE CreditId=" + CreditId;

        db.execSQL(qry, new Object[]{ModifiedDate});
        db.close();
    }

    public Cursor Orders_GetPaymenyByOrderId(int OrderID)
    {
        SQLiteDatabase db = getWritableDatabase();
        // Always one row. With no payments for the order, _id and every sum are NULL.
        String qry = "SELECT Id as _id, sum(CashAmount) as CashAmount, sum(CreditAmount) as CreditAmount, " +
                "sum(ChequesAmount) as ChequesAmount, sum(CreditCardAmount) as CreditCardAmount, " +
                "sum(TransfersAmount) as TransfersAmount, sum(BankingAmount) as BankingAmount, " +
                "sum(CreditReturnAmount) as CreditReturnAmount, sum(TotalAmount) as TotalAmount from payments where OrderId=" + OrderID;

        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public int Ordersdetails_GetIsSelected(final int id)
    {
        int IsSelected=0;
        SQLiteDatabase db = getWritableDatabase();
        final String qry="SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From ordersdetails WHERE Id=" + id;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst())
        {
            do
            {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

            }while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return IsSelected;
    }

    public int Creditdetails_GetIsSelected(final int id)
    {
        int IsSelected=0;
        SQLiteDatabase db = getWritableDatabase();
        final String qry="SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From creditdetails WHERE Id=" + id;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst())
        {
            do
            {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

            }while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return IsSelected;
    }

    /**
     * Flips IsSelect for one row and returns the new value (0 or 1). Other rows keep their
     * selection, unlike Ordersdetails_UpdateOneIsSelected.
     */
    public int Ordersdetails_UpdateIsSelected(final int id)
    {
        int IsSelected=0;
        SQLiteDatabase db = getWritableDatabase();
        String qry="SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From ordersdetails WHERE Id=" + id;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst())
        {
            do
            {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

            }while (cur.moveToNext());
        }

        cur.close();

        if(IsSelected==1)
            IsSelected=0;
        else
            IsSelected=1;

        qry="UPDATE ordersdetails SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);

        db.close();
        return IsSelected;
    }

    public int Creditdetails_UpdateIsSelected(final int id)
    {
        int IsSelected=0;
        SQLiteDatabase db = getWritableDatabase();
        String qry="SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From creditdetails WHERE Id=" + id;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst())
        {
            do
            {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

            }while (cur.moveToNext());
        }

        cur.close();

        if(IsSelected==1)
            IsSelected=0;
        else
            IsSelected=1;

        qry="UPDATE creditdetails SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);

        db.close();
        return IsSelected;
    }

    /**
     * Clears the selection on every detail row of every order, then writes the toggled value to
     * this row alone. At most one row stays selected table-wide, and if the row was already
     * selected none is.
     */
    public int Ordersdetails_UpdateOneIsSelected(final int id)
    {
        int IsSelected=0;
        SQLiteDatabase db = getWritableDatabase();
        String qry="SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From ordersdetails WHERE Id=" + id;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst())
        {
            do
            {
                // A NULL IsSelect reads as 0 through IFNULL. If no row has this id the loop never
                // runs, so the result becomes 1 and the update below changes nothing.
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

            }while (cur.moveToNext());
        }

        cur.close();

        if(IsSelected==1)
            IsSelected=0;
        else
            IsSelected=1;

        qry="UPDATE ordersdetails SET IsSelect = 0 WHERE IsSelect=1";
        db.execSQL(qry);

        qry="UPDATE ordersdetails SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);

        db.close();
        return IsSelected;
    }


    /**
     * Writes value as-is to IsSelect for every detail row of that order; callers pass 0 or 1.
     */
    public void Ordersdetails_CheckAndUnCheckAllItems(int HId, int value)
    {
        SQLiteDatabase db = getWritableDatabase();
        final String qry ="UPDATE ordersdetails SET IsSelect = " + value + " WHERE OrderId=" + HId;

        db.execSQL(qry);
        db.close();
    }

    public void Creditdetails_CheckAndUnCheckAllItems(int HId, int value)
    {
        SQLiteDatabase db = getWritableDatabase();
        final String qry ="UPDATE creditdetails SET IsSelect = " + value + " WHERE CreditId=" + HId;

        db.execSQL(qry);
        db.close();
    }


    /**
     * True when at least one detail row of the order is selected. The loop only sets the flag.
     */
    public boolean Ordersdetails_IsItemSlectedInGrid(final int HeaderId)
    {
        boolean IsItemSlectedInGrid = false;
        SQLiteDatabase db = getWritableDatabase();
        final String qry="SELECT Id as _id, IsSave From ordersdetails WHERE OrderId=" + HeaderId + " AND IsSelect=1";

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst())
        {
            do
            {
                IsItemSlectedInGrid = true;

            }while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return IsItemSlectedInGrid;
    }

    public boolean Creditdetails_IsItemSlectedInGrid(final int HeaderId)
    {
        boolean IsItemSlectedInGrid = false;
        SQLiteDatabase db = getWritableDatabase();
        final String qry="SELECT Id as _id, IsSave From creditdetails WHERE CreditId=" + HeaderId + " AND IsSelect=1";

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst())
        {
            do
            {
                IsItemSlectedInGrid = true;

            }while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return IsItemSlectedInGrid;
    }


    /**
     * Deletes selected rows of every order, then resets IsSelect on all remaining rows in the
     * table. The order matters: resetting first would leave nothing to delete.
     */
    public void Ordersdetails_DeleteSelectedRows()
    {
        SQLiteDatabase db = getWritableDatabase();
        String qry ="DELETE FROM ordersdetails WHERE IsSelect=1";
        db.execSQL(qry);

        // Unlike Ordersdetails_ClearIsSelect, this also rewrites rows already at 0.
        qry ="UPDATE ordersdetails SET IsSelect=0";
        db.execSQL(qry);

        db.close();
    }

    public void Creditdetails_DeleteSelectedRows()
    {
        SQLiteDatabase db = getWritableDatabase();
        String qry ="DELETE FROM creditdetails WHERE IsSelect=1";
        db.execSQL(qry);

        qry ="UPDATE creditdetails SET IsSelect=0";
        db.execSQL(qry);

        db.close();
    }

    /**
     * Gives 1 when no detail row of the order has IsSelect <> 1, so an order with no details also
     * gives 1. Rows whose IsSelect is NULL fail the <> test and count as selected; the IFNULL in
     * the inner select list does not reach the WHERE.
     */
    public int Ordersdetails_IsSelectAllItemInGrid(int Rid)
    {
        int IsSelectAll = 0;
        SQLiteDatabase db = getWritableDatabase();
        final String qry="SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect " +
                "FROM ordersdetails WHERE IsSelect <> 1 AND OrderId =" + Rid + " ) THEN '1' ELSE '0'END AS IsSelectAll";

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst())
        {
            do
            {
                IsSelectAll = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelectAll")));

            }while (cur.moveToNext());
        }
        cur.close();
        return IsSelectAll;
    }

    public int Creditdetails_IsSelectAllItemInGrid(int Rid)
    {
        int IsSelectAll = 0;
        SQLiteDatabase db = getWritableDatabase();
        final String qry="SELECT CASE WHEN NOT EXISTS(SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect " +
                "FROM creditdetails WHERE IsSelect <> 1 AND CreditId =" + Rid + " ) THEN '1' ELSE '0'END AS IsSelectAll";

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst())
        {
            do
            {
                IsSelectAll = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelectAll")));

            }while (cur.moveToNext());
        }
        cur.close();
        return IsSelectAll;
    }


    /**
     * Resets IsSave on every detail row of the order, selected or not.
     */
    public void Ordersdetails_ChangeIsSaveToZeroByOrderId(final int OrderId)
    {
        SQLiteDatabase db = getWritableDatabase();
        final String qry="UPDATE ordersdetails SET IsSave=0 where OrderId="+ OrderId;

        db.execSQL(qry);
        db.close();
    }


    public void Ordersdetails_ClearIsSelect()
    {
        SQLiteDatabase db = getWritableDatabase();
        String qry ="UPDATE ordersdetails SET IsSelect=0 where IsSelect=1";
        db.execSQL(qry);
        db.close();
    }


    //  Method for Getting order details where IsSelect Is One
    public Cursor OrdersDetails_getEditQtyByIsSelectIsOne() {
        SQLiteDatabase db = this.getWritableDatabase();
        // _id is the column name Android's CursorAdapter requires. The LEFT JOIN keeps products
        // with no available (Type 'A') routeinventory row and shows their Inv as 0.
        String qry = "SELECT OD.id AS _id, P.SKU AS SKU, OD.QtyOrdered AS OQty, OD.QtyDelivered AS DQty, P.Name AS Name, ifnull(RI.Inventory,0) as Inv FROM ordersdetails AS OD INNER JOIN products AS P ON P.Id = OD.ProductId LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id AND RI.Type=? WHERE OD.IsSelect = "
                + 1;
        // The cursor is returned open and the database is left open so the cursor stays readable.
        // The caller must close it.
        Cursor cur = db.rawQuery(qry, new String[]{"A"});
        return cur;
    }

    //  Method for Getting order detail records by OrderId
    public Cursor OrdersDetails_getRecordByOrderId(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT OD.id AS _id, OD.ProductId AS PId, P.SKU AS SKU, OD.QtyOrdered AS OQty, OD.QtyDelivered AS DQty, P.Name AS Name, ifnull(RI.Inventory,0) as Inv FROM ordersdetails AS OD INNER JOIN products AS P ON P.Id = OD.ProductId LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id WHERE OD.OrderId = "
                + OrderId;
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    //  Method for Getting credit detail records by CreditId
    public Cursor CreditDetails_getRecordByOrderId(int CreditId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT OD.id AS _id, OD.ProductId AS PId, P.SKU AS SKU, OD.QtyOrdered AS OQty, OD.QtyDelivered AS DQty, P.Name AS Name, ifnull(RI.Inventory,0) as Inv FROM creditdetails AS OD INNER JOIN products AS P ON P.Id = OD.ProductId LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id WHERE OD.CreditId = "
                + CreditId;
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    //  Method for changing IsSave to One by OrderId
    public void Ordersdetails_ChangeIsSaveToOneByOrderId(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "UPDATE ordersdetails SET IsSave=1 where OrderId=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    //  Method for Changing QtyDelivered to Qty Ordered if Is Delivered == 0
    public void Ordersdetails_ChangeQtyDeliveredToQtyOrderedByIs() {
        SQLiteDatabase db = this.getWritableDatabase();
        // This overwrites any delivered quantity already entered on lines of undelivered orders.
        String qry = "UPDATE ordersdetails SET QtyDelivered=QtyOrdered Where OrderId in (Select Id from orders where IsDelivered=0)";
        db.execSQL(qry);
        db.close();
    }

    //  Method for Getting Total Order Amount where IsSave Is Zero
    public double Ordersdetails_getTotalAmountByIsSaveIsZero() {
        double Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // An aggregate with no GROUP BY always returns exactly one row, so the loop runs once.
        // ifnull turns the NULL sum of no matching rows into 0, so parseDouble always gets a
        // number.
        String qry = "select Id as _id, ifnull(sum(TotalAmount),0) as Total  from ordersdetails where IsSave =0";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = Double.parseDouble(cur.getString(cur.getColumnIndex("Total")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    //  Method for Getting Total Credit Amount where IsSave Is Zero
    public double Creditdetails_getTotalAmountByIsSaveIsZero() {
        double Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Id as _id, ifnull(sum(TotalAmount),0) as Total  from creditdetails where IsSave =0";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = Double.parseDouble(cur.getString(cur.getColumnIndex("Total")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    //  Method for Getting Order Type By OrderId
    public String Orders_getOrderTypeByOrderId(int OrderId) {
        String OrderType = "";
        SQLiteDatabase db = this.getWritableDatabase();
        // The result is "" when no order matches, and null if the row's OrderType is NULL.
        String qry = "select Id as _id, OrderType  from orders where Id =" + OrderId;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                OrderType = cur.getString(cur.getColumnIndex("OrderType"));
            } while (cur.moveToNext());
        }
        cur.close();
        return OrderType;
    }

    //  Method for Getting Total Order Amount By OrderId
    public double Ordersdetails_getTotalAmountByOrderId(int OrderId) {
        double Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Id as _id, ifnull(sum(TotalAmount),0) as Total  from ordersdetails where OrderId =" + OrderId;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = Double.parseDouble(cur.getString(cur.getColumnIndex("Total")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    //  Method for Getting Total Delivered Order Quantity where IsSave Is Zero
    public float Ordersdetails_getTotalQtyByIsSaveIsZero() {
        float Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // This is the same one-row aggregate, read as float. Large totals lose precision beyond
        // float's roughly seven significant digits.
        String qry = "select Id as _id, ifnull(sum(QtyDelivered),0) as Total  from ordersdetails where IsSave =0";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = Float.parseFloat(cur.getString(cur.getColumnIndex("Total")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    //  Method for Getting Total Credit Quantity where IsSave Is Zero
    public float Creditdetails_getTotalQtyByIsSaveIsZero() {
        float Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Id as _id, ifnull(sum(QtyDelivered),0) as Total  from creditdetails where IsSave =0";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = Float.parseFloat(cur.getString(cur.getColumnIndex("Total")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    //  Method for Getting Total Delivered Order Quantity By OrderId
    public float Ordersdetails_getTotalQtyByOrderId(int OrderId) {
        float Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select Id as _id, ifnull(sum(QtyDelivered),0) as Total  from ordersdetails where OrderId =" + OrderId;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = Float.parseFloat(cur.getString(cur.getColumnIndex("Total")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    //  Method for deleting order details by OrderId
    public void Ordersdetails_DeleteByOrderId(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete from ordersdetails  where OrderId=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    //  Method for deleting credits and their details by OrderId
    public void Creditsdetails_DeleteByOrderId(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Details are deleted first because the subquery needs the Credits rows to still exist. If
        // the order were reversed, the subquery would match nothing and the creditdetails rows
        // would stay.
        String qry = "DELETE FROM creditdetails WHERE CreditId in ( SELECT Id FROM Credits Where OrderId=" + OrderId + ")";
        db.execSQL(qry);
        qry = "Delete from Credits where OrderId=" + OrderId;
        db.execSQL(qry);
        db.close();
    }

    //  Method for changing IsSave to One
    public void Ordersdetails_ChangeIsSaveIsOne() {
        SQLiteDatabase db = this.getWritableDatabase();
        // This marks every unsaved line as saved, across all orders, not just one order.
        String qry = "UPDATE ordersdetails  SET IsSave=1 Where IsSave=0";
        db.execSQL(qry);
        db.close();
    }

    //  Method for changing IsSave to One, optionally adding the unsaved credit quantities to the route inventory
    public void Creditdetails_ChangeIsSaveIsOne(boolean isUpdateRouteInventry) {
        SQLiteDatabase db = this.getWritableDatabase();
        if (isUpdateRouteInventry) {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // One timestamp is taken before the loop, so every row in this batch gets the same
            // modified date.
            String Date = df1.format(c.getTime());
            int ProductId = 0;
            float Inventory = 0;
            int RouteId = 0;
            int ModifiedBy = 0;
            String returnType = "";
            // The IsSave=0 test sits in the ON clause, but with an INNER JOIN it filters the same
            // way a WHERE would. Only unsaved credit lines are read.
            String qry = "select CD.ProductId,CD.QtyOrdered as Qty,C.RouteId,C.RepId,C.CreditType from CreditDetails CD INNER JOIN Credits C ON C.Id = CD.CreditId And CD.IsSave=0";
            Cursor cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    RouteId = Integer.parseInt(cur.getString(cur.getColumnIndex("RouteId")));
                    ProductId = Integer.parseInt(cur.getString(cur.getColumnIndex("ProductId")));
                    Inventory = Float.parseFloat(cur.getString(cur.getColumnIndex("Qty")));
                    ModifiedBy = Integer.parseInt(cur.getString(cur.getColumnIndex("RepId")));
                    String Type = cur.getString(cur.getColumnIndex("CreditType"));
                    // Credit types map G to "A", B to "NA" and NS to "NS". returnType is not reset
                    // for each row, so any other type reuses the previous row's value, or "" on
                    // the first row.
                    if (Type.equals("G")) {
                        returnType = "A";
                    } else if (Type.equals("B")) {
                        returnType = "NA";
                    } else if (Type.equals("NS")) {
                        returnType = "NS";
                    }
                    this.routeinventory_UpdateInventoryPlusQtyByRouteIdAndProductId(RouteId, ProductId, Inventory, ModifiedBy, Date, returnType);
                } while (cur.moveToNext());
            }
            cur.close();
        }
        // This must stay after the inventory loop. Once IsSave becomes 1, the select above no
        // longer finds these rows, and the inventory would never be updated for them.
        String qry = "UPDATE creditdetails  SET IsSave=1 Where IsSave=0";
        db.execSQL(qry);
        db.close();
    }

    //  Method for Counting order details where IsSave Is Zero
    public int Ordersdetails_getCountOrderDetailsIsSaveIsZero() {
        int Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // count always yields exactly one row, and it is 0 when nothing is unsaved.
        String qry = "select count(Id) as Count  from ordersdetails where IsSave=0";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    //  Method for Counting credit details where IsSave Is Zero
    public int Creditdetails_getCountOrderDetailsIsSaveIsZero() {
        int Total = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select count(Id) as Count  from creditdetails where IsSave=0";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Total = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Total;
    }

    //  Method for Getting HeaderId where IsSave Is 0 of order details
    public int Ordersdetails_getHeaderIdOfIsSaveIsZero() {
        int HId = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // If unsaved lines belong to several orders, the loop keeps the last OrderId the cursor
        // returns. The result is 0 when there are no unsaved lines.
        String qry = "select distinct OrderId from ordersdetails where IsSave=0";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                HId = Integer.parseInt(cur.getString(cur.getColumnIndex("OrderId")));
            } while (cur.moveToNext());
        }
        cur.close();
        return HId;
    }

    public String Order_getUniqueIdFromOrderId(int orderId) {
        String UniqueId = "";
        SQLiteDatabase db = this.getWritableDatabase();
        // The result is "" when no order matches, and null if the stored UniqueId is NULL.
        String qry = "select UniqueId from Orders where Id=" + orderId;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
            } while (cur.moveToNext());
        }
        cur.close();
        return UniqueId;
    }

    //  Method for Getting HeaderId where IsSave Is 0 of credit details
    public int Creditdetails_getHeaderIdOfIsSaveIsZero() {
        int HId = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // This works like the order version: with several unsaved credits, the last CreditId
        // returned wins, and the result is 0 when there are none.
        String qry = "select distinct CreditId from creditdetails where IsSave=0";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                HId = Integer.parseInt(cur.getString(cur.getColumnIndex("CreditId")));
            } while (cur.moveToNext());
        }
        cur.close();
        return HId;
    }

    //  Method for Counting credit details where IsSave == 0
    public int Creditdetails_getCountByIsSaveIsZero() {
        int Count = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // count(*) counts every row, while count(Id) elsewhere skips rows whose Id is NULL.
        String qry = "select Count(*) as Count from creditdetails where IsSave=0";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Count;
    }

    //  Method for Counting Records By ProductId Where IsSave == 0
    public int Ordersdetails_getRecordByOrderId(int PId) {
        int Count = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select count(*) as Count from ordersdetails where ProductId=" + PId + " and IsSave=0;";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Count;
    }

    //  Method for Counting Records By ProductId and ReturnReasonCodeId Where IsSave == 0
    public int Creditdetails_getRecordByOrderId(int PId, int ReturnReasonCodeId) {
        int Count = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // The trailing semicolon is accepted by rawQuery as the end of a single statement.
        String qry = "select count(*) as Count from creditdetails where ProductId=" + PId + " and ReturnReasonCodeId=" + ReturnReasonCodeId + " and IsSave=0;";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Count;
    }

    //  Method for Get QtyOrdered by ProductId Where IsSave == 0, then deleting those records if Delete is set
    public float Ordersdetails_getAlreadyAddProductQtyByOrderId(int PId, boolean Delete) {
        float Qty = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // With several matching rows, only the last row's QtyOrdered is returned. The result is 0
        // when none match.
        String qry = "select QtyOrdered from ordersdetails where ProductId=" + PId + " and IsSave=0;";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Qty = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyOrdered")));
            } while (cur.moveToNext());
        }
        // The delete removes every unsaved row for the product, whether or not its quantity was
        // read, and it runs even when nothing was found.
        if (Delete) {
            qry = "DELETE FROM ordersdetails WHERE ProductId=" + PId + " and IsSave=0;";
            db.execSQL(qry);
        }
        db.close();
        return Qty;
    }

    //  Method for Get QtyOrdered by ProductId and ReturnReasonCodeId Where IsSave == 0, then deleting those records if Delete is set
    public float Creditdetails_getAlreadyAddProductQtyByOrderId(int PId, int ReturnReasonCodeId, boolean Delete) {
        float Qty = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // With several matching rows, the last one's quantity is returned, and 0 when none match.
        String qry = "select QtyOrdered from creditdetails where ProductId=" + PId + " and ReturnReasonCodeId=" + ReturnReasonCodeId + " and IsSave=0;";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Qty = Float.parseFloat(cur.getString(cur.getColumnIndex("QtyOrdered")));
            } while (cur.moveToNext());
        }
        // All unsaved rows for this product and reason code are removed, including any whose
        // quantity was not returned.
        if (Delete) {
            qry = "DELETE FROM creditdetails WHERE ProductId=" + PId + " and ReturnReasonCodeId=" + ReturnReasonCodeId + " and IsSave=0;";
            db.execSQL(qry);
        }
        db.close();
        return Qty;
    }

    public long payments_InsertRow(int CustomerId, int RouteId, int RepId, double TotalAmount,
                                   double CashAmount, double ChequesAmount, double CreditAmount, double CreditCardAmount,
                                   double TransfersAmount, double BankingAmount, double CreditReturnAmount,
                                   int OrderId, String CallUniqueId, int CreatedBy, String Createddate,
                                   int ModifiedBy, String ModifiedDate) {
        // New payments from this overload start unselected. The objPayments overload sets IsSync
        // instead and leaves IsSelect unset.
        int IsSelect = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("CustomerId", CustomerId);
        cv.put("RouteId", RouteId);
        cv.put("RepId", RepId);
        cv.put("TotalAmount", TotalAmount);
        cv.put("CashAmount", CashAmount);
        cv.put("ChequesAmount", ChequesAmount);
        cv.put("CreditAmount", CreditAmount);
        cv.put("CreditCardAmount", CreditCardAmount);
        cv.put("TransfersAmount", TransfersAmount);
        cv.put("BankingAmount", BankingAmount);
        cv.put("CreditReturnAmount", CreditReturnAmount);
        cv.put("OrderId", OrderId);
        cv.put("CallUniqueId", CallUniqueId);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", Createddate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsSelect", IsSelect);
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
        long paymentid = db.insert("payments", ModifiedDate, cv);
        db.close();
        return paymentid;
    }

    public long payments_InsertRow(objPayments ob) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("CustomerId", ob.CustomerId);
        cv.put("RouteId", ob.RouteId);
        cv.put("RepId", ob.RepId);
        cv.put("TotalAmount", ob.TotalAmount);
        cv.put("CashAmount", ob.CashAmount);
        cv.put("ChequesAmount", ob.ChequesAmount);
        cv.put("CreditAmount", ob.CreditAmount);
        cv.put("CreditCardAmount", ob.CreditCardAmount);
        cv.put("TransfersAmount", ob.TransfersAmount);
        cv.put("BankingAmount", ob.BankingAmount);
        cv.put("CreditReturnAmount", ob.CreditReturnAmount);
        cv.put("OrderId", ob.OrderId);
        cv.put("CallUniqueId", ob.CallUniqueId);
        cv.put("CreatedBy", ob.CreatedBy);
        cv.put("CreatedDate", ob.CreatedDate);
        cv.put("ModifiedBy", ob.ModifiedBy);
        cv.put("ModifiedDate", ob.ModifiedDate);
        cv.put("IsSync", ob.IsSync);

        // The result is the new row id, or -1 on failure.
        long paymentid = db.insert("payments", ob.ModifiedDate, cv);
        db.close();
        return paymentid;
    }

    // Drops and recreates the payments table
    public void payments_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Dropping the table discards every payment row. The table is then rebuilt from the shared
        // schema string, so the schema stays defined in one place.
        db.execSQL("DROP TABLE IF EXISTS payments");
        String qry1 = ConstantsDatabaseQry.TABLE_PAYMENTS;
        db.execSQL(qry1);
        db.close();
    }

    public String payments_GetUniqueId(long id) {
        String UniqueId = "";
        SQLiteDatabase db = this.getWritableDatabase();
        // The result is "" when no payment has this id, and null if SubUniqueId is NULL.
        String qry = "SELECT Id as _id, SubUniqueId  From payments WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                UniqueId = cur.getString(cur.getColumnIndex("SubUniqueId"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return UniqueId;
    }

    public Cursor payments_GetHistory(int CustomerId, int RouteId, int RepId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The date shows as day/month/ plus the last two digits of the year; substr(...,3,2) cuts
        // the four-digit year down to two. It only works if CreatedDate is in a form strftime
        // accepts, such as "yyyy-MM-dd HH:mm:ss"; otherwise Date is NULL. Total is the amount net
        // of credit, e.g. TotalAmount 150 and CreditAmount 50 show 100. Rows come newest first.
        String qry = "Select Id as _id, strftime('%d/%m/', CreatedDate)|| substr(strftime('%Y', CreatedDate),3, 2)  AS Date, TotalAmount-CreditAmount As Total from Payments where CustomerId=" + CustomerId + " AND RouteId=" + RouteId + " and RepId=" + RepId + " ORDER BY CreatedDate DESC";
        // The cursor is returned open and the database is not closed here, so the caller must
        // close the cursor.
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public int payments_GetIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // IFNULL is needed because the objPayments overload of payments_InsertRow never sets
        // IsSelect, so the column can be NULL and would break Integer.parseInt.
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From Payments WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return IsSelected;
    }

    // Toggles the selection of the given payment and clears it on all other payments
    public int payments_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From Payments WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
            } while (cur.moveToNext());
        }
        cur.close();
        // The toggle is based on the stored value: 1 becomes 0, and anything else, including NULL
        // read as 0, becomes 1.
        if (IsSelected == 1) {
            IsSelected = 0;
        } else {
            IsSelected = 1;
        }
        qry = "UPDATE Payments SET IsSelect = " + IsSelected + " WHERE Id=" + id;
        db.execSQL(qry);
        // Clearing every other payment means at most one payment has IsSelect=1 afterwards. If id
        // does not exist, the read gives 0, the toggle gives 1, the first update matches nothing,
        // all rows are cleared, and 1 is still returned.
        qry = "UPDATE Payments SET IsSelect = " + 0 + " WHERE Id!=" + id;
        db.execSQL(qry);
        db.close();
        return IsSelected;
    }


    /**
     * count(*) always yields exactly one row, so the loop runs once, and a table with no selected
     * rows returns 0.
     */
    public int payments_GetIsSelectCount() {
        int Count = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select count(*) as Count from Payments where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Count = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
            } while (cur.moveToNext());
        }
        cur.close();
        return Count;
    }

    public Cursor payments_GetRecordByIsSelect() {
        SQLiteDatabase db = this.getWritableDatabase();

        // _id is the key column name CursorAdapter requires. The LEFT JOIN gives one row per
        // linked invoice payment, or one row with NULL InvoiceId when there is none. The inner
        // join drops payments whose customer row is missing.
        String qry = "SELECT P.Id as _id, P.TotalAmount, P.CashAmount, P.CreditAmount, P.ChequesAmount, " +
                "P.CreditCardAmount, P.TransfersAmount, P.BankingAmount, P.CreditReturnAmount, IP.InvoiceId, IP.Id as invoicesPaymentsId, " +
                "strftime('%d/%m/%Y', P.CreatedDate) AS Date, " +
                "C.Name as Name, C.IsCredit as IsCredit, C.AccountBalance as AccountBalance," +
                "C.CreditLimit as CreditLimit FROM payments AS P " +
                "INNER JOIN customers AS C ON C.id = P.CustomerId " +
                "Left JOIN invoicespayments AS IP ON IP.PaymentId = P.Id " +
                "WHERE P.IsSelect=1";

        // The database stays open because the returned cursor reads from it, and the caller must
        // close the cursor.
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public void payments_DeleteRowByIsSelect() {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete From payments where IsSelect=1";
        db.execSQL(qry);
        db.close();
    }

    public void payments_DeleteByOrderId(int OrderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete from payments  where OrderId=" + OrderId + "";
        db.execSQL(qry);
        db.close();
    }

    public void payments_ClearIsSelectFlag() {
        SQLiteDatabase db = this.getWritableDatabase();
        // This clears the flag on every payment, not only the selected ones.
        String qry = "UPDATE payments SET IsSelect =0 ";
        db.execSQL(qry);
        db.close();
    }

    /**
     * Insert maps every object field through Utilities and returns the new row id, or -1 on
     * failure. Update writes the listed columns matched by Id and returns the number of rows
     * changed, which is 0 when no row has that Id. Id itself is never rewritten.
     */
    public long customers_InsertUpdateRow(objCustomers ob, boolean isInsert) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        long j;
        if (isInsert) {
            cv = Utilities.getContentValuesFromObject(ob);
            j = db.insert("customers", null, cv);
        } else {
            cv.put("CustomerNumber", ob.CustomerNumber);
            cv.put("Name", ob.Name);
            cv.put("Email", ob.Email);
            cv.put("InvoiceName", ob.InvoiceName);
            cv.put("TIN", ob.TIN);
            cv.put("Address1", ob.Address1);
            cv.put("Address2", ob.Address2);
            cv.put("LeftStreet", ob.LeftStreet);
            cv.put("RightStreet", ob.RightStreet);
            cv.put("StateId", ob.StateId);
            cv.put("CityId", ob.CityId);
            cv.put("LocationId", ob.LocationId);
            cv.put("IsPOMandatory", ob.IsPOMandatory);
            cv.put("FlexDiscountId", ob.FlexDiscountId);
            cv.put("DiscountsGeneralId", ob.DiscountsGeneralId);
            cv.put("BranchesProducts", ob.BranchesProducts);
            cv.put("IsPriority", ob.IsPriority);

            cv.put("DiscountListId", ob.DiscountListId);
            cv.put("IsSignatureMandatory", ob.IsSignatureMandatory);
            cv.put("ProductListsId", ob.ProductListsId);
            cv.put("IsContactMandatory", ob.IsContactMandatory);
            cv.put("IsTop10Enabled", ob.IsTop10Enabled);
            cv.put("IsPriorityEnabled", ob.IsPriorityEnabled);
            cv.put("IsEarlyOrderEnabled", ob.IsEarlyOrderEnabled);
            cv.put("IsCreatedOrderEnabled", ob.IsCreatedOrderEnabled);
            cv.put("IsPickingOrderEnabled", ob.IsPickingOrderEnabled);
            cv.put("IsNoSalesEnabled", ob.IsNoSalesEnabled);
            cv.put("IsGeneralOrderEnabled", ob.IsGeneralOrderEnabled);
            cv.put("PoIsNumeric", ob.PoIsNumeric);
            cv.put("ParentCustomerId", ob.ParentCustomerId);
            cv.put("IsMutipleAddresses", ob.IsMutipleAddresses);
            cv.put("Capacity1Min", ob.Capacity1Min);
            cv.put("Capacity1Max", ob.Capacity1Max);
            cv.put("Capacity2Min", ob.Capacity2Min);
            cv.put("Capacity2Max", ob.Capacity2Max);
            cv.put("Capacity3Min", ob.Capacity3Min);
            cv.put("Capacity3Max", ob.Capacity3Max);
            cv.put("CustomerTypeId", ob.CustomerTypeId);
            cv.put("DefaultPaymentTypeId", ob.DefaultPaymentTypeId);
            cv.put("ModifiedBy", ob.ModifiedBy);
            cv.put("ModifiedDate", ob.ModifiedDate);
            cv.put("IsSync", ob.IsSync);
            cv.put("CallDay", ob.CallDay);
            cv.put("DefaultPaymentTypeId", ob.DefaultPaymentTypeId);
            cv.put("Latitude", ob.Latitude);
            cv.put("Longitude", ob.Longitude);
            cv.put("IsActive", ob.IsActive);
            cv.put("BranchId", ob.BranchId);
            cv.put("CustomerClassificationId", ob.CustomerClassificationId);
            cv.put("PriceListId", ob.PriceListId);
            cv.put("IsCredit", ob.IsCredit);
            cv.put("CreditLimit", ob.CreditLimit);
            cv.put("AccountBalance", ob.AccountBalance);
            cv.put("IsProspect", ob.IsProspect);
            cv.put("UniqueId", ob.UniqueId);
            cv.put("CreatedBy", ob.CreatedBy);
            cv.put("CreatedDate", ob.CreatedDate);
            cv.put("DayOffSet", ob.DayOffSet);
            cv.put("Telephone", ob.Telephone);
            cv.put("Cellphone", ob.Cellphone);
            cv.put("ChannelId", ob.ChannelId);
            cv.put("BannerId", ob.BannerId);
            cv.put("Top10Id", ob.Top10Id);
            cv.put("IsServiceCustomer", ob.IsServiceCustomer);
            cv.put("TaxListId", ob.TaxListId);


            j = db.update("customers", cv, "id = ?", new String[]{String.valueOf(ob.Id)});
        }

        db.close();
        return j;
    }

    /**
     * Only the coordinates and the sync and audit columns change. IsSync comes from the caller as
     * is.
     */
    public long customers_UpdateLatLong(objCustomers ob) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("latitude", ob.Latitude);
        cv.put("longitude", ob.Longitude);
        cv.put("ModifiedBy", ob.ModifiedBy);
        cv.put("ModifiedDate", ob.ModifiedDate);
        cv.put("IsSync", ob.IsSync);
        long j = db.update("customers", cv, "id = ?", new String[]{String.valueOf(ob.Id)});
        db.close();
        return j;
    }

    // Get All Prospect Customers

    public Cursor customers_getAllCustomerIsProspect(String date, int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // EndDate counts as not ended when it is NULL, the zero date, empty or the text 'null'.
        // The WHERE tests c.IsActive, so call rows with no matching active prospect drop out.
        // GROUP BY Name collapses prospects that share a name into one row.
        String qry = "select * from (SELECT c.id AS _id, c.CustomerNumber as CustomerNumber, c.Name as Name,  ROUND(c.AccountBalance,2) as AccountBalance, CASE WHEN (cl.EndDate IS NULL" +
                "\tOR cl.EndDate = '0000-00-00 00:00:00'" +
                "\tOR cl.EndDate = '' OR cl.EndDate = 'null') THEN" +
                "\t'0' ELSE" +
                "\t'1' END AS IsEnd, cl.IsScheduled as IsScheduled FROM calls AS cl LEFT JOIN customers AS c ON c.id = cl.CustomerId AND C.IsProspect=1 WHERE (c.IsActive = 1 AND Date(cl.StartDate) = ?) OR (c.IsActive = 1 AND Date(cl.ScheduledDate) = ?)  " +
                "UNION select id as _id,CustomerNumber,Name,ROUND(AccountBalance,2) as AccountBalance,0 as IsEnd,0 as IsScheduled from customers where id  NOT IN " +
                "(SELECT calls.CustomerId FROM calls where Date(ScheduledDate) =? OR Date(EndDate) =?) and IsActive=1 and IsProspect=1 ) as t  GROUP BY Name ORDER BY Name";
        String dateArg = String.valueOf(date);
        // Binding order is StartDate, ScheduledDate, then ScheduledDate and EndDate in the NOT IN
        // subquery. All four take the same date in 'YYYY-MM-DD' form.
        Cursor cur = db.rawQuery(qry, new String[]{dateArg, dateArg, dateArg, dateArg});
        return cur;
    }

    public Cursor customer_getAllCustomerIsProspectLikes(String searchText, String date, int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Name matches anywhere in the text, but CustomerNumber matches only as a prefix. For
        // example, "12" matches "1234" but not "5123". LIKE ignores ASCII case, and % or _ typed
        // in the search act as wildcards.
        String qry = "Select * From (SELECT c.id AS _id, c.CustomerNumber as CustomerNumber, c.Name as Name, ROUND(c.AccountBalance,2) as AccountBalance, CASE WHEN (cl.EndDate IS NULL" +
                "\tOR cl.EndDate = '0000-00-00 00:00:00'" +
                "\tOR cl.EndDate = '' OR cl.EndDate = 'null') THEN" +
                "\t'0' ELSE" +
                "\t'1' END AS IsEnd, cl.IsScheduled as IsScheduled FROM calls AS cl LEFT JOIN customers AS c ON c.id = cl.CustomerId  AND C.IsProspect=1 WHERE (c.IsActive = 1 AND Date(cl.StartDate) = ?) OR (c.IsActive = 1 AND Date(cl.ScheduledDate) = ?) " +
                " UNION select id as _id,CustomerNumber,Name,ROUND(AccountBalance,2) as AccountBalance,0 as IsEnd,0 as IsScheduled from customers where id  NOT IN " +
                "(SELECT calls.CustomerId FROM calls where Date(ScheduledDate) =? OR Date(EndDate) =?) AND IsActive=1 AND IsProspect=1) as t where Name Like '%' || ? || '%' " +
                "OR CustomerNumber Like ? || '%' GROUP BY Name ORDER BY Name";
        String dateArg = String.valueOf(date);
        String searchArg = String.valueOf(searchText);
        // The four date arguments come first, then the search text twice: Name, then
        // CustomerNumber.
        Cursor cur = db.rawQuery(qry, new String[]{dateArg, dateArg, dateArg, dateArg, searchArg, searchArg});
        return cur;
    }

    //Get All Nom-Prosepct Customers
    public Cursor customers_getAllCustomer(String date, int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();

        // tempCall is a connection-level temporary table shared with customer_getAllCustomerLikes.
        // Dropping it first lets CREATE succeed on repeat calls, and each call replaces the rows
        // of the previous one.
        String qry = "Drop table IF EXISTS tempCall;";
        db.execSQL(qry);

        qry = "CREATE TEMPORARY TABLE tempCall(_id INTEGER, CustomerNumber TEXT, Name TEXT, AccountBalance Real,IsEnd INTEGER,IsScheduled INTEGER);";
        db.execSQL(qry);

        // The first branch yields one row per call of an active non-prospect. The second adds
        // active non-prospects with no call scheduled or ended on the date, with IsEnd and
        // IsScheduled fixed at 0. The INTEGER column affinity of tempCall turns the '0'/'1' text
        // from the CASE into numbers.
        qry = "INSERT INTO tempCall (_id, CustomerNumber,Name,AccountBalance,IsEnd,IsScheduled) " +
                " select * from (SELECT c.id AS _id, c.CustomerNumber as CustomerNumber, c.Name as Name,  ROUND(c.AccountBalance,2) as AccountBalance, CASE WHEN (cl.EndDate IS NULL" +
                "\tOR cl.EndDate = '0000-00-00 00:00:00'" +
                "\tOR cl.EndDate = '' OR cl.EndDate = 'null') THEN" +
                "\t'0' ELSE" +
                "\t'1' END AS IsEnd, cl.IsScheduled as IsScheduled FROM calls AS cl LEFT JOIN customers AS c ON c.id = cl.CustomerId AND C.IsProspect=0" +
                " WHERE  c.IsActive = 1 " +
                "UNION ALL  select id as _id,CustomerNumber,Name,ROUND(AccountBalance,2) as AccountBalance,0 as IsEnd,0 as IsScheduled from customers where id  NOT IN " +
                "(SELECT calls.CustomerId FROM calls where Date(ScheduledDate) =? OR Date(EndDate) =?) and IsActive=1 and IsProspect=0 ) as t  ORDER BY Name";

        String dateArg = String.valueOf(date);
        // The two date arguments bind to the ScheduledDate and EndDate tests of the NOT IN
        // subquery. Date() yields 'YYYY-MM-DD', so date must use that form to match. A null date
        // binds as the text "null" and matches no call.
        db.execSQL(qry, new Object[]{dateArg, dateArg});

        // Keep only the last inserted row for each customer
        qry = "delete from tempCall  where rowid  not in ( select  max(rowid) from    tempCall group by _id);";
        db.execSQL(qry);

        qry = "select * from tempCall;";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    //Search customers by name, number or address

    public Cursor customer_getAllCustomerLikes(String searchText, String date, int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String qry = "Drop table IF EXISTS tempCall;";
        db.execSQL(qry);

        qry = "CREATE TEMPORARY TABLE tempCall(_id INTEGER, CustomerNumber TEXT, Name TEXT, AccountBalance Real,IsEnd INTEGER,IsScheduled INTEGER);";
        db.execSQL(qry);

        qry = "INSERT INTO tempCall (_id, CustomerNumber,Name,AccountBalance,IsEnd,IsScheduled) " +
                " select  t._id as _id, t.CustomerNumber AS CustomerNumber, t.Name AS Name, t.AccountBalance AS AccountBalance, t.IsEnd AS IsEnd, t.IsScheduled AS IsScheduled from (SELECT c.id AS _id, c.CustomerNumber as CustomerNumber, c.Name as Name, c.RightStreet AS RightStreet, c.LeftStreet AS LeftStreet, c.Address1 AS Address1, c.Address2 AS Address2,  ROUND(c.AccountBalance,2) as AccountBalance, CASE WHEN (cl.EndDate IS NULL" +
                "\tOR cl.EndDate = '0000-00-00 00:00:00'" +
                "\tOR cl.EndDate = '' OR cl.EndDate = 'null') THEN" +
                "\t'0' ELSE" +
                "\t'1' END AS IsEnd, cl.IsScheduled as IsScheduled FROM calls AS cl LEFT JOIN customers AS c ON c.id = cl.CustomerId AND C.IsProspect=0" +
                " WHERE  c.IsActive = 1 " +
                "UNION ALL  select id as _id,CustomerNumber,Name, RightStreet AS RightStreet, LeftStreet AS LeftStreet, Address1 AS Address1, Address2 AS Address2, ROUND(AccountBalance,2) as AccountBalance,0 as IsEnd,0 as IsScheduled from customers where id  NOT IN " +
                "(SELECT calls.CustomerId FROM calls where Date(ScheduledDate) =? OR Date(EndDate) =?) and IsActive=1 and IsProspect=0 ) as t where   t.[Name] LIKE '%' || ? || '%'  OR CustomerNumber LIKE ? || '%'" +
                "  OR Address1 LIKE '%' || ? || '%'  OR Address2 LIKE '%' || ? || '%'  OR RightStreet LIKE '%' || ? || '%'" +
                "  OR LeftStreet LIKE '%' || ? || '%'  ORDER BY Name";

        String dateArg = String.valueOf(date);
        String searchArg = String.valueOf(searchText);
        // Binding order is two dates, then the search text six times: Name, CustomerNumber,
        // Address1, Address2, RightStreet, LeftStreet. A null search text binds as "null".
        db.execSQL(qry, new Object[]{dateArg, dateArg, searchArg, searchArg, searchArg, searchArg, searchArg, searchArg});

        // Keep only the last inserted row for each customer
        qry = "delete from tempCall  where rowid  not in ( select  max(rowid) from    tempCall group by _id);";
        db.execSQL(qry);

        qry = "select * from tempCall;";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    //Get specific Customer Details
    public Cursor customer_getCustomerDetails(long Id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // BalanceCredit uses the unrounded AccountBalance, and it is NULL if either operand is
        // NULL. For example, a limit of 5000 and a balance of 1200.5 give 3799.5.
        String qry = "select Id as _id,CustomerNumber,Name,Address1,Address2,LeftStreet,RightStreet,ROUND(AccountBalance,2) as AccountBalance,IsSelect,IsPOMandatory,IsSignatureMandatory,IsTop10Enabled,IsPriorityEnabled,IsEarlyOrderEnabled "
                + ",IsSignatureMandatory ,IsContactMandatory ,IsCreatedOrderEnabled ,IsPickingOrderEnabled ,IsGeneralOrderEnabled ,CreditLimit ,IsCredit ,(CreditLimit-AccountBalance)as BalanceCredit  ,PriceListId  " +
                "from customers where Id=" + Id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    //CheckGeneralOrder
    public int customer_GetIsGeneralOrderEnable(long id) {
        int IsGeneralOrderEnabled = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // IFNULL keeps a NULL flag from reaching parseInt. When no customer has the id, the method
        // returns 0.
        String qry = "SELECT Id as _id, IFNULL(IsGeneralOrderEnabled,0) as IsGeneralOrderEnabled  From customers WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsGeneralOrderEnabled = Integer.parseInt(cur.getString(cur.getColumnIndex("IsGeneralOrderEnabled")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return IsGeneralOrderEnabled;
    }

    public int customer_GetIsServiceCustomer(long id) {
        int IsServiceCustomer = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // A NULL flag reads as 0, and a missing customer also returns 0.
        String qry = "SELECT Id as _id, IFNULL(IsServiceCustomer,0) as IsServiceCustomer  From customers WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsServiceCustomer = Integer.parseInt(cur.getString(cur.getColumnIndex("IsServiceCustomer")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return IsServiceCustomer;
    }

    public int customers_getIsMultipleAddress(int id) {
        int IsMultipleAddress = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // A NULL value or a missing row returns 0.
        String qry = "SELECT Id as _id, IFNULL(IsMutipleAddresses,0) as IsMultipleAddress  From customers WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsMultipleAddress = Integer.parseInt(cur.getString(cur.getColumnIndex("IsMultipleAddress")));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return IsMultipleAddress;
    }

    /**
     * Counts open orders and a balance per route type. Type 2 counts undelivered orders and reads
     * the stored customer balance. Type 3 sums TotalAmount of undelivered orders instead. Type 1
     * counts orders paid below their total. Any other value returns the object as constructed.
     */
    public objOrderAccountBalance customer_GetOrderAndAccountBalance(int routeType, int customerId) {
        objOrderAccountBalance ob = new objOrderAccountBalance();
        SQLiteDatabase db = this.getReadableDatabase();
        if (routeType == 2) {
            String qry = "SELECT Count(Id) as Orders FROM Orders WHERE customerId = " + customerId + " AND IsDelivered = 0";
            Cursor cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    ob.Order = Integer.parseInt(cur.getString(cur.getColumnIndex("Orders")));
                } while (cur.moveToNext());
            }
            cur.close();
            String qry1 = "Select ifnull(AccountBalance,0) as AccountBalance from customers where Id=" + customerId;
            Cursor cur1 = db.rawQuery(qry1, new String[]{});
            if (cur1.moveToFirst()) {
                do {
                    ob.AccountBalance = Double.parseDouble(cur1.getString(cur1.getColumnIndex("AccountBalance")));
                } while (cur1.moveToNext());
            }
            cur1.close();
        } else if (routeType == 3) {
            String qry = "SELECT Count(Id) as Orders FROM Orders WHERE customerId = " + customerId + " AND IsDelivered = 0";
            Cursor cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    ob.Order = Integer.parseInt(cur.getString(cur.getColumnIndex("Orders")));
                } while (cur.moveToNext());
            }
            cur.close();
            // SUM over no rows is NULL, so ifnull makes it 0 before parseDouble. For example,
            // undelivered orders of 100 and 250.5 give Order 2 and AccountBalance 350.5.
            qry = "SELECT ifnull(SUM(TotalAmount),0) as AccountBalance FROM Orders WHERE customerId = " + customerId + " AND IsDelivered = 0";

            Cursor cur1 = db.rawQuery(qry, new String[]{});
            if (cur1.moveToFirst()) {
                do {
                    ob.AccountBalance = Double.parseDouble(cur1.getString(cur1.getColumnIndex("AccountBalance")));
                } while (cur1.moveToNext());
            }
            cur1.close();

        } else if (routeType == 1) {
            // Orders whose Payment is NULL are not counted, because the comparison is then NULL.
            String qry = "SELECT Count(Id) as Orders FROM Orders WHERE customerId = " + customerId + " AND Payment<TotalAmount";
            Cursor cur = db.rawQuery(qry, new String[]{});
            if (cur.moveToFirst()) {
                do {
                    ob.Order = Integer.parseInt(cur.getString(cur.getColumnIndex("Orders")));
                } while (cur.moveToNext());
            }
            cur.close();
            String qry1 = "Select ifnull(AccountBalance,0) as AccountBalance from customers where Id=" + customerId;
            Cursor cur1 = db.rawQuery(qry1, new String[]{});
            if (cur1.moveToFirst()) {
                do {
                    ob.AccountBalance = Double.parseDouble(cur1.getString(cur1.getColumnIndex("AccountBalance")));
                } while (cur1.moveToNext());
            }
            cur1.close();
        }
        db.close();
        return ob;
    }

    public Cursor customer_getAllDetails(int Id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select C.* from customers C where C.Id=" + Id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }


	/**
	 * Holds queries for customers, price lists and inventory audits. Methods that return a Cursor
	 * leave the database open for it.
	 */

	public Cursor customer_getLatLogById(long Id) {
		Cursor cur;

		SQLiteDatabase db = this.getWritableDatabase();
		// The _id alias is the column name Android's CursorAdapter requires. The cursor is
		// returned open for the caller to close.
		String qry = "select Id as _id,Name,latitude,longitude from customers where Id="+Id;
		cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	/**
	 * This method is used for Clear Customer Selected Flag.
	 */

	public void customers_ClearIsSelect() {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// Also turns NULL into 0, so afterwards every customer holds an explicit 0. Errors are
			// ignored, and the database is closed in finally either way.
			final String sql = "UPDATE customers SET IsSelect = 0 WHERE IsSelect=1 OR IsSelect is null";
			db.execSQL(sql);
		} catch (Exception e) {
		} finally {
			db.close();
		}

	}

	/**
	 * This method is used for Truncates customers
	 */
	public void customers_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Dropping and recreating from ConstantsDatabaseQry.TABLE_CUSTOMERS removes every row and
		// rebuilds the table as that constant defines it.
		db.execSQL("DROP TABLE IF EXISTS customers");
		String qry = ConstantsDatabaseQry.TABLE_CUSTOMERS;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * This method is used to get Customers IS Selected status.
	 * 
	 * 
	 * @param id :
	 *            Customer Id
	 */
	public int customers_GetIsSelected(int id) {
		int IsSelected = 0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From customers WHERE Id="
				+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		// If several rows share the Id, the last one read wins; with none, 0 is returned.
		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer
						.parseInt(cur.getString(cur
								.getColumnIndex("IsSelect")));

			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return IsSelected;
	}

	/**
	 * This method is used to get Customers IS NO SALES Enabled status.
	 * 
	 * 
	 * @param id :
	 *            Customer Id
	 */
	
	public int customers_GetIsNoSalesEnabled(int id) {
		int IsNoSalesEnabled = 0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsNoSalesEnabled,0) as IsNoSalesEnabled  From customers WHERE Id="
				+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsNoSalesEnabled = Integer
						.parseInt(cur.getString(cur
								.getColumnIndex("IsNoSalesEnabled")));

			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return IsNoSalesEnabled;
	}

	/**
	 * This method is used to get Days Offset from customer id.
	 * 
	 * 
	 * @param id :
	 *            Customer Id
	 */
	
	public int customers_GetDaysOffset(int id) {
		int DayOffSet = 0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(DayOffSet,0) as DayOffSet  From customers WHERE Id="
				+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				DayOffSet = Integer.parseInt(cur.getString(cur
						.getColumnIndex("DayOffSet")));

			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return DayOffSet;
	}

	/**
	 * This method is used to get IsCredit field value from customers.
	 * 
	 * 
	 * @param id :
	 *            Customer Id
	 */
	public int customers_GetIsCredit(int id) {
		int IsCredit = 0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsCredit,0) as IsCredit  From customers WHERE Id="
				+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				IsCredit = Integer
						.parseInt(cur.getString(cur.getColumnIndex("IsCredit")));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return IsCredit;
	}

	/**
	 * This method is used to get new customer id.
	 */
	public int customers_GetNewCustomerId() {
		int newId = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT MAX(Id) as _id from customers";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				// Adds one to MAX(Id), so a highest Id of 41 gives 42. On an empty table MAX is
				// NULL, and Integer.parseInt then throws NumberFormatException.
				newId = (Integer
						.parseInt(cur.getString(cur.getColumnIndex("_id")))) + 1;
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return newId;
	}

	/**
	 * This method is used to fetch CreditLimit field from Customers.
	 * 
	 * 
	 * @param id :
	 *            Customer Id
	 */
	public double customers_GetCreditLimit(int id) {
		double CreditLimit = 0.0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(CreditLimit,0) as CreditLimit  From customers WHERE Id="
				+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				// A NULL limit reads as 0 through IFNULL, and a missing customer returns 0.0.
				CreditLimit = Double.parseDouble(cur.getString(cur
						.getColumnIndex("CreditLimit")));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return CreditLimit;
	}

	/**
	 * This method is used to get AccountBalance field value from customers.
	 * 
	 * 
	 * @param id :
	 *            Customer Id
	 */
	public double customers_GetAccountBalanceById(int id) {
		double AccountBalance = 0.0;
		SQLiteDatabase db = this.getWritableDatabase();
		// ROUND keeps two decimals, so a stored 10.126 reads as 10.13. A NULL balance and a
		// missing customer both return 0.0.
		String qry = "SELECT Id as _id, ROUND(IFNULL(AccountBalance,0.0),2) as AccountBalance  From customers WHERE Id="
				+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				AccountBalance = Double.parseDouble(cur.getString(cur
						.getColumnIndex("AccountBalance")));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return AccountBalance;

	}

	/**
	 * This method is used to update/set onaccount payment for customer.
	 * 
	 * 
	 * @param customerId :
	 *            Customer Id
	 * @param payment :
	 *             payment amount
	 */
	public void customers_SetAccountBalanceById(long customerId, double payment) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Adds payment to the current balance rather than replacing it, so a negative amount
		// lowers it. In SQL, NULL plus a number stays NULL.
		String qry = "UPDATE customers SET AccountBalance = AccountBalance+"
				+ payment + " WHERE Id=" + customerId;
		db.execSQL(qry);
	}

	/**
	 * This method is used to get customer name from customer id
	 * 
	 * 
	 * @param id :
	 *            Customer Id
	 */
	public String customers_GetNameById(int id) {
		String Name = "";
		SQLiteDatabase db = this.getWritableDatabase();
		String Qry = "select Id as _id,Name from customers where Id=" + id;
		Cursor cur = db.rawQuery(Qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Name = cur.getString(cur.getColumnIndex("Name"));
			} while (cur.moveToNext());
		}
		cur.close();
		return Name;
	}

	/**
	 * This method is used to get Customer id from customer number.
	 * 
	 * 
	 * @param Cno :
	 *            Customer Number
	 */
	public int customers_GetEIdFromCNo(String Cno) {
		int CId = 0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id From customers WHERE CustomerNumber= ? ;";
		// The customer number is bound as a parameter. No match gives 0, and duplicates give the
		// last row's Id.
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Cno) });
		if (cur.moveToFirst()) {
			do {

				CId = Integer
						.parseInt(cur.getString(cur.getColumnIndex("_id")));
			} while (cur.moveToNext());
		}
		cur.close();
		return CId;
	}

	/**
	 * This method is used to update/reverse the IS Selected status of
	 * customers.
	 * 
	 * @param id :
	 *            Customer Id
	 */
	public long customers_UpdateIsSelected(long id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From customers WHERE Id="
				+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {
				IsSelected = Integer
						.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

			} while (cur.moveToNext());
		}
		cur.close();

		// A stored 1 becomes 0, while 0, NULL or a missing Id becomes 1. An unknown Id therefore
		// still returns 1, though no row changes.
		if (IsSelected == 1)
			IsSelected = 0;
		else
			IsSelected = 1;

		qry = "UPDATE customers SET IsSelect = " + IsSelected + " WHERE Id="
				+ id;

		db.execSQL(qry);
		// Runs after the toggle and clears every other customer, so at most one customer keeps
		// IsSelect=1. The Id!= condition leaves the row just set untouched.
		qry = "UPDATE customers SET IsSelect = 0 WHERE Id!=" + id;
		db.execSQL(qry);
		db.close();
		return IsSelected;
	}

	/**
	 * This method is used to get/verified the sync status of customer.
	 * 
	 * 
	 * @param id :
	 *            Customer Id
	 */
	public int customers_IsSyncById(long id) {
		int IsSync = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT IsSync From customers WHERE Id=" + id;
		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {
				// IsSync has no IFNULL, so a NULL value makes Integer.parseInt throw
				// NumberFormatException. A missing Id returns 0.
				IsSync = Integer
						.parseInt(cur.getString(cur.getColumnIndex("IsSync")));

			} while (cur.moveToNext());
		}
		cur.close();
		return IsSync;
	}

	/**
	 * This method is used to update/reverse the IS Selected status of customers
	 * in Call_Report Activity.
	 * 
	 * @param id :
	 *            Customer Id
	 */
	public int customers_UpdateIsSelected_Call_report(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From customers WHERE Id="
				+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {

				IsSelected = Integer
						.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));

			} while (cur.moveToNext());
		}
		cur.close();

		// Unlike customers_UpdateIsSelected, other customers keep their flag here, so several
		// customers can be selected at once for todays_CallReport.
		if (IsSelected == 1)
			IsSelected = 0;
		else
			IsSelected = 1;

		qry = "UPDATE customers SET IsSelect = " + IsSelected + " WHERE Id="
				+ id;

		db.execSQL(qry);
		db.close();
		return IsSelected;
	}

	/**
	 * This method is used to get todays call report data of all selected
	 * customers in customers activity .
	 */
	public Cursor todays_CallReport() {

		SQLiteDatabase db = this.getWritableDatabase();
		// Sums QtyOrdered per product across the undelivered orders of every customer with
		// IsSelect=1. For example, two open orders of 3 and 5 for one product give NeedQty 8.
		String qry = "SELECT P.Id as _id,P.SKU,P.Name as Name,sum(OD.QtyOrdered) as NeedQty FROM ordersdetails AS OD "
				+ "INNER JOIN orders O ON OD.OrderId = O.id and IsDelivered=0 "
				+ "INNER JOIN customers C ON C.Id = O.CustomerId AND C.IsSelect=1 "
				+ "INNER JOIN products P ON P.Id = OD.ProductId GROUP BY P.Id ORDER BY Name";
		// The cursor is returned open and the database stays open, because the cursor still reads
		// from it; the caller closes the cursor.
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	/**
	 * This method is used to getPO is Numeric? to the customer.
	 * 
	 * @param id :
	 *            Customer id.
	 */
	
	public String customers_GetPoIsNumeric(int id) {
		String PoIsNumeric = "";
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT Id as _id, IFNULL(PoIsNumeric,0) as PoIsNumeric  From customers WHERE Id="
				+ id;
		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {
				// Returned as text: NULL becomes "0" through IFNULL, and a missing customer gives
				// "".
				PoIsNumeric = cur.getString(cur.getColumnIndex("PoIsNumeric"));

			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return PoIsNumeric;
		
	}

	/**
	 * getCapacityMinAndMax methods is used to fetch maximum min and max stock
	 * capacity of customer.
	 * 
	 * @param customerId :
	 *            Customer Id
	 */
	public objCustomers customer_getCapacityMinAndMax(long customerId) {

		// Stays null when no customer matches. A NULL capacity column makes Float.parseFloat throw
		// NullPointerException.
		objCustomers ob = null;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = " SELECT Capacity1Min,Capacity1Max,Capacity2Min,Capacity2Max,Capacity3Max,Capacity3Min "
				+ " from customers where Id=" + customerId;
		Cursor c = db.rawQuery(qry, new String[] {});
		if (c.moveToFirst()) {
			do {

				// Add all Min and Max Stock Capacity values in object..........
				ob = new objCustomers();
				ob.Capacity1Max = Float.parseFloat((c.getString(c
						.getColumnIndex("Capacity1Max"))));
				ob.Capacity1Min = Float.parseFloat((c.getString(c
						.getColumnIndex("Capacity1Min"))));
				ob.Capacity2Max = Float.parseFloat((c.getString(c
						.getColumnIndex("Capacity2Max"))));
				ob.Capacity2Min = Float.parseFloat((c.getString(c
						.getColumnIndex("Capacity2Min"))));
				ob.Capacity3Max = Float.parseFloat((c.getString(c
						.getColumnIndex("Capacity3Max"))));
				ob.Capacity3Min = Float.parseFloat((c.getString(c
						.getColumnIndex("Capacity3Min"))));

			} while (c.moveToNext());
			c.close();
		}

		return ob;
	}

	/**
	 * This method is used to Trncates pricelists table.
	 * 
	 */
	public void pricelists_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every row and rebuilds the table from ConstantsDatabaseQry.TABLE_PRICELISTS.
		db.execSQL("DROP TABLE IF EXISTS pricelists");
		String qry = ConstantsDatabaseQry.TABLE_PRICELISTS;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * This method is used to get pricelist id from isdefult flag.
	 * 
	 */
	public int get_pricelistsIdByIsDefault() {
		int Value = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		String qry = "select Id as _id,name from pricelists where IsDefault=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		// If several price lists are marked default, the last row read wins; with none, 0 is
		// returned.
		if (cur.moveToFirst()) {
			do {
				Value = cur.getInt(cur.getColumnIndex("_id"));
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return Value;
	}

	/**
	 * This method is used to get product list id from isdefult flag.
	 * 
	 */
	
	public int get_productlistsIdByIsDefault() {
		int Value = 0;

		SQLiteDatabase db = this.getReadableDatabase();
		String qry = "select Id as _id,name from productlists where IsDefault=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Value = cur.getInt(cur.getColumnIndex("_id"));

			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return Value;
	}

	/**
	 * This method is used to get pricelist name by using customer id.
	 * 
	 * @param customerId :
	 *            Customer id.
	 */
	
	public String priceList_getPriceListNameByCustomerId(int customerId) {
		String Name = "";
		SQLiteDatabase db = this.getWritableDatabase();
		// Because of the inner join, a customer without a matching price list yields no row, so ""
		// is returned.
		String Qry = "select C.Id as _id,PL.Name as Name from customers C Inner Join pricelists PL on PL.Id=C.PriceListId where C.Id="
				+ customerId;
		Cursor cur = db.rawQuery(Qry, new String[] {});
		if (cur.moveToFirst()) {
			do {
				Name = cur.getString(cur.getColumnIndex("Name"));
			} while (cur.moveToNext());
		}
		cur.close();
		return Name;
	}

	/**
	 * This method is used to TrunCates PricelistsDetails table.
	 * 
	 */
	public void pricelistsdetails_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every row and rebuilds the table from
		// ConstantsDatabaseQry.TABLE_PRICELISTDETAILS.
		db.execSQL("DROP TABLE IF EXISTS pricelistsdetails");
		String qry = ConstantsDatabaseQry.TABLE_PRICELISTDETAILS;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * This method is used to insert new row in inventoryaudits.
	 * 
	 */
	public void inventoryaudits_InsertRow(int AcceptedRepId, int RouteId,
			int AcceptedAuditorId, int CreatedBy, String CreatedDate,
			int ModifiedBy, String ModifiedDate) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("AcceptedRepId", AcceptedRepId);
		cv.put("RouteId", RouteId);
		cv.put("AcceptedAuditorId", AcceptedAuditorId);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		// New audits start unselected.
		cv.put("IsSelect", 0);
		db.insert("inventoryaudits", ModifiedDate, cv);
		db.close();
	}

	/**
	 * This method is used to get the audits of a rep with the auditor name.
	 * 
	 * @param RepId :
	 *            Employee Id
	 */
	public Cursor inventoryaudits_getAuditByRepId(int RepId) {

		SQLiteDatabase db = this.getWritableDatabase();
		// Joins LastName1/LastName2/FirstName, collapses "//" and trims edge slashes. A missing
		// LastName2 gives "X/Z", and both last names missing gives "Z". strftime yields NULL when
		// CreatedDate is not in a form SQLite date functions accept.
		String qry = "Select IA.Id as _id, strftime('%d/%m/%Y', IA.CreatedDate) AS Date,RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as Name from inventoryaudits IA Inner Join employees E on E.Id= IA.AcceptedAuditorId where IA.AcceptedRepId="
				+ RepId;
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	/**
	 * This method is used to get inventory audits ISselected status.
	 * 
	 * @param id :
	 *            id of audit
	 */
	
	public int inventoryaudits_GetIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cur = null;
		try {

			String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From inventoryaudits WHERE Id="
					+ id;
			cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {
					IsSelected = Integer.parseInt(cur.getString(cur
							.getColumnIndex("IsSelect")));

				} while (cur.moveToNext());
			}
		} catch (Exception e) {
		} catch (Throwable e) {
		}
		cur.close();
		db.close();

		return IsSelected;
	}


	/**
	 * This method is used to Check Any IsSelect=1 exist or not?
	 */
	
	public int inventoryaudits_GetIsSelectRow() {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// Returns 1 when any audit is selected and 0 otherwise.
			String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From inventoryaudits Where IsSelect=1";
			Cursor cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {
					IsSelected = Integer.parseInt(cur.getString(cur
							.getColumnIndex("IsSelect")));
				} while (cur.moveToNext());
			}

		} catch (Exception e) {
		} catch (Throwable e) {
		}

		return IsSelected;
	}


	/**
	 * This method is used to select header details for inventory audits.
	 */
	public Cursor inventoryAudit_GetHeaderDetailsById() {
		SQLiteDatabase db = this.getReadableDatabase();
		// Takes no id: the header is whichever audit has IsSelect=1. The employees table is joined
		// twice, once for the auditor and once for the rep.
		String qry = "Select IA.Id as _id, strftime('%d/%m/%Y', IA.CreatedDate) AS Date,RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as AcceptedAuditor "
				+ " ,RTRIM(LTRIM(REPLACE(( COALESCE(E1.LastName1,'') ||'/'|| COALESCE(E1.LastName2,'') ||'/'|| COALESCE(E1.FirstName,'')),'//','/'),'/'),'/') as AcceptedRep"
				+ " from inventoryaudits IA "
				+ " Inner Join employees E on E.Id= IA.AcceptedAuditorId "
				+ " Inner Join employees E1 on E1.Id= IA.AcceptedRepId"
				+ " where IA.IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	/**
	 * This method is used to select header details for inventory audits detail
	 * item wise for selected id in header.
	 */
	
	public Cursor inventoryAudit_GetSelectedDetails() {
		SQLiteDatabase db = this.getReadableDatabase();
		// Details come from the audit with IsSelect=1, linked through IdInventory, so they match
		// the header returned by inventoryAudit_GetHeaderDetailsById.
		String qry = "Select IAD.Id as _id, P.Name as ProductName, "
				+ " P.SKU as SKU, "
				+ " IAD.Inventory as Inventory, "
				+ " IAD.Qty as Qty, "
				+ " P.IsDecimal as IsDecimal "
				+ " from inventoryauditsdetails IAD "
				+ " Inner Join products P on P.Id= IAD.ProductId "
				+ " Inner Join inventoryaudits IA on IA.Id= IAD.IdInventory "
				+ " where IA.IsSelect=1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;
	}

	/**
	 * This method is used to clear Selected Flag
	 * 
	 */
	public void inventoryaudits_ClearIsSelected() {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// Only rows at 1 are reset. A NULL stays NULL, which the IFNULL reads elsewhere treat
			// as 0.
			final String sql = "UPDATE inventoryaudits SET IsSelect = 0 WHERE IsSelect=1";
			db.execSQL(sql);
		} catch (Exception e) {
		} finally {
			db.close();
		}

	}

	/**
	 * This method is used to update/reverse the IS Selected status of
	 * inventory audits.
	 * 
	 * @param id :
	 *            audit id.
	 */
	
	public int inventoryaudits_UpdateIsSelected(int id) {
		int IsSelected = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// Any exception is ignored, and the value computed so far is returned.
		try {
			String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From inventoryaudits WHERE Id="
					+ id;
			Cursor cur = db.rawQuery(qry, new String[] {});
			if (cur.moveToFirst()) {
				do {

					IsSelected = Integer.parseInt(cur.getString(cur
							.getColumnIndex("IsSelect")));

				} while (cur.moveToNext());
			}
			cur.close();
			// Same exclusive toggle as for customers: a stored 1 becomes 0, anything else becomes
			// 1. After the second update at most one audit is selected.
			if (IsSelected == 1)
				IsSelected = 0;
			else
				IsSelected = 1;
			qry = "UPDATE inventoryaudits SET IsSelect = " + IsSelected
					+ " WHERE Id=" + id;
			db.execSQL(qry);
			qry = "UPDATE inventoryaudits SET IsSelect = 0 WHERE Id!=" + id;
			db.execSQL(qry);
		} catch (Exception e) {
		} catch (Throwable e) {
		}

		db.close();
		return IsSelected;
	}
	
	/**
	 * This method is used to clear IsSelect Flag.
	 * 
	 */
	public void inventoryaudits_ClearIsSelectFlag() {

		SQLiteDatabase db = this.getWritableDatabase();
		try {
			String qry = "update inventoryaudits set IsSelect=0 where IsSelect=1 ";
			db.execSQL(qry);
		} catch (Exception ex) {
		}

	}
	/**
	 * This method is used to get inserted inventory id.
	 * 
	 */
	public int inventoryaudits_getLastInsertId() {
		int id = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// Returns the highest Id, or 0 when the table is empty. Detail rows point to their header
		// through IdInventory.
		String qry = "SELECT Id as _id from inventoryaudits order by Id DESC limit 1";
		Cursor cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {

				id = Integer
						.parseInt(cur.getString(cur.getColumnIndex("_id")));
			} while (cur.moveToNext());
		}
		cur.close();
		return id;
	}	

	/**
	 * This method is used to truncate Inventoryaudits table.
	 * 
	 */
	public void inventoryaudits_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every row and rebuilds the table from
		// ConstantsDatabaseQry.TABLE_INVENTORYAUDITS.
		db.execSQL("DROP TABLE IF EXISTS inventoryaudits");
		String qry = ConstantsDatabaseQry.TABLE_INVENTORYAUDITS;
		db.execSQL(qry);
		db.close();
	}

	/**
	 * This method is used to DeleteAllHeaderWithOutDetailsRecords from
	 * Inventoryaudits table.
	 * 
	 */
	
	public void inventoryaudits_DeleteAllHeaderWithOutDetailsRecords() {

		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// Deletes every header whose Id appears in no detail row's IdInventory.
			final String sql = "delete from inventoryaudits where id NOT in(SELECT DISTINCT inventoryauditsdetails.IdInventory FROM inventoryauditsdetails ); ";
			db.execSQL(sql);
		} catch (Exception e) {
		} finally {
			db.close();
		}

	}

	/**
	 * This method is used to insert new row insideinventoryauditsdetails table.
	 * 
	 * 
	 */
	public void inventoryauditsdetails_InsertRow(int IdInventory,
			long ProductId, float Inventory, float Qty, int CreatedBy,
			String CreatedDate, int ModifiedBy, String ModifiedDate) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("IdInventory", IdInventory);
		cv.put("ProductId", ProductId);
		cv.put("Inventory", Inventory);
		cv.put("Qty", Qty);
		cv.put("CreatedBy", CreatedBy);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		db.insert("inventoryauditsdetails", ModifiedDate, cv);
		db.close();
	}


    public void inventoryauditsdetails_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Drops the table and recreates it from the DDL in ConstantsDatabaseQry, which empties it;
        // the drop must come first or the create would meet the existing table.
        db.execSQL("DROP TABLE IF EXISTS inventoryauditsdetails");
        String qry = ConstantsDatabaseQry.TABLE_INVENTORYAUDITSDETAILS;
        db.execSQL(qry);
        db.close();
    }


    public long nosalereason_InsertRow(int CustomerId, int RouteId, int RepId, int CatalogueId, String Description
            , int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate, String uniqueId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("CustomerId", CustomerId);
        cv.put("RouteId", RouteId);
        cv.put("RepId", RepId);
        cv.put("CatalogueId", CatalogueId);
        cv.put("Description", Description);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("uniqueId", uniqueId);
        // Returns the new row id, or -1 if the insert failed.
        long _id = db.insert("nosalereason", ModifiedDate, cv);
        db.close();
        return _id;
    }

    public String nosalereason_getNoSaleReasonUniqueId(long id) {
        String UniqueId = "";
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns "" when no row has this Id; the loop keeps the last row read, and a lookup by Id
        // yields at most one.
        String qry = "SELECT Id as _id, UniqueId from nosalereason where Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {

                UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));

            } while (cur.moveToNext());
        }
        cur.close();
        return UniqueId;
    }

    public void nosalereason_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS nosalereason");
        String qry = ConstantsDatabaseQry.TABLE_NOSALEREASON;
        db.execSQL(qry);
        db.close();
    }

    /**
     * TableName is placed straight into the SQL, so it must name an existing table with IsSync and
     * IsSelect columns. A NULL IsSync reads as 0. With several IsSelect=1 rows the last one read
     * wins; with none the result is 0.
     */
    public int Check_TableIsSync(String TableName) {
        int IsSync = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "select IFNULL(IsSync,0) as IsSync from " + TableName + " where IsSelect=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                IsSync = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSync")));
            } while (cur.moveToNext());
        }
        cur.close();
        return IsSync;
    }

    public void devices_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS devices");
        String qry = ConstantsDatabaseQry.TABLE_DEVICES;
        db.execSQL(qry);
        db.close();
    }

    public int devices_CheckDeviceIdIsActive(String DeviceId) {
        int Total = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;
        try {
            // Count(*) always yields exactly one row, so the loop runs once.
            String qry = "select Count(*) as Count from devices where DeviceId=? AND IsActive=1";
            cur = db.rawQuery(qry, new String[]{String.valueOf(DeviceId)});
            if (cur.moveToFirst()) {
                do {
                    Total = Integer.parseInt(cur.getString(cur.getColumnIndex("Count")));
                } while (cur.moveToNext());
            }
        } catch (Exception ex) {
        } catch (Throwable ex) {
        }
        cur.close();
        db.close();
        return Total;
    }

    public String getModifiedDateByDeviceId(String DeviceId) {
        String lastSyncDate = "";
        // Returns "" for an unknown device; if several rows share the DeviceId the last one read
        // wins.
        String qry = "SELECT ModifiedDate from devices where DeviceId=?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(DeviceId)});
        if (cur.moveToFirst()) {
            do {
                lastSyncDate = cur.getString(cur.getColumnIndex("ModifiedDate"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return lastSyncDate;
    }

    public void configuration_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS configuration");
        String qry = ConstantsDatabaseQry.TABLE_CONFIGURATION;
        db.execSQL(qry);
        db.close();
    }

    public String configuration_GetValue(String LabelName) {
        String Value = "";
        SQLiteDatabase db = this.getWritableDatabase();

        // Returns "" when no row has this Name; a NULL StringValue comes back as null, not "".
        String qry = "SELECT Id as _id, StringValue From configuration WHERE Name=?";

        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(LabelName)});
        if (cur.moveToFirst()) {
            do {
                Value = cur.getString(cur.getColumnIndex("StringValue"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return Value;
    }


    public String configuration_GetNumeriValue(String LabelName) {
        String Value = "";
        SQLiteDatabase db = this.getWritableDatabase();

        // The numeric column is read back as text; "" when the Name is missing, null when the
        // value is NULL.
        String qry = "SELECT Id as _id, NumericValue From configuration WHERE Name=?";

        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(LabelName)});
        if (cur.moveToFirst()) {
            do {
                Value = cur.getString(cur.getColumnIndex("NumericValue"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return Value;
    }


    public void locations_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS locations");
        String qry = ConstantsDatabaseQry.TABLE_LOCATIONS;
        db.execSQL(qry);
        db.close();
    }


    public List<SpinnerObject> get_AllLocationsByCityId(int cityId) {
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Select All Query
        String selectQuery = "SELECT 0 as _id" + ", (Select spanish"
                + " from `language` where label='Select')  as name UNION " + "select Id" + " as _id,name" + " from locations"
                + " where CityId=" + cityId + " order by name";

        Cursor cur = db.rawQuery(selectQuery, new String[]{});

        // looping through all rows and adding to list
        if (cur.moveToFirst()) {
            do {
                labels.add(new SpinnerObject(cur.getInt(0), cur.getString(1)));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        // return labels
        return labels;
    }

    public void cities_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS cities");
        String qry = ConstantsDatabaseQry.TABLE_CITIES;
        db.execSQL(qry);
        db.close();
    }


    public List<SpinnerObject> get_AllCitiesByStateId(long StateId) {
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Select All Query
        String selectQuery = "SELECT 0 as _id" + ", (Select spanish"
                + " from `language` where label='Select')  as name UNION " + "select Id" + " as _id,name" + " from cities"
                + " where StateId=" + StateId + " order by name";

        Cursor cur = db.rawQuery(selectQuery, new String[]{});

        // looping through all rows and adding to list
        if (cur.moveToFirst()) {
            do {
                labels.add(new SpinnerObject(cur.getInt(0), cur.getString(1)));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        // return labels
        return labels;
    }

    public void customerclassification_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS customerclassification");
        String qry = ConstantsDatabaseQry.TABLE_CUSTOMERCLASSIFICATION;
        db.execSQL(qry);
        db.close();
    }

    public int get_CusotmerClassificationIdByIsDefault() {
        int Value = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns 0 when no row has IsDefault=1; with several the last one read wins.
        String qry = "select Id as _id,name from customerclassification"
                + " where IsDefault=1";
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                Value = cur.getInt(cur.getColumnIndex("_id"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return Value;
    }

    public void customertypes_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS customertypes");
        String qry = ConstantsDatabaseQry.TABLE_CUSTOMERTYPES;
        db.execSQL(qry);
        db.close();
    }


    public List<SpinnerObject> get_AllCustomertypes() {
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Select All Query
        String selectQuery = "SELECT 0 as _id" + ", (Select spanish"
                + " from `language` where label"
                + "='Select')  as name UNION " + "select Id as _id,"
                + "name from customertypes"
                + " order by name";

        Cursor cur = db.rawQuery(selectQuery, new String[]{});

        // looping through all rows and adding to list
        if (cur.moveToFirst()) {
            do {
                labels.add(new SpinnerObject(cur.getInt(0), cur.getString(1)));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        // return labels
        return labels;
    }


    public void states_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS states");
        String qry = ConstantsDatabaseQry.TABLE_STATES;
        db.execSQL(qry);
        db.close();
    }


    public List<SpinnerObject> get_AllStates() {
        List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Select All Query
        String selectQuery = "SELECT 0 as _id" + ", (Select spanish"
                + " from `language` where label"
                + "='Select')  as name UNION " + "select Id as _id,"
                + "name from states order by "
                + "name";

        Cursor cur = db.rawQuery(selectQuery, new String[]{});

        // looping through all rows and adding to list
        if (cur.moveToFirst()) {
            do {
                labels.add(new SpinnerObject(cur.getInt(0), cur.getString(1)));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        // return labels
        return labels;
    }

    public void calls_Truncate() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS calls");
        String qry = ConstantsDatabaseQry.TABLE_CALLS;
        db.execSQL(qry);
        db.close();
    }


    public String calls_GetUniqueId(long id) {
        String UniqueId = "";

        SQLiteDatabase db = this.getWritableDatabase();
        // Returns "" when no call has this Id.
        String qry = "SELECT Id as _id, UniqueId  From calls" +
                " WHERE Id=" + id;
        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return UniqueId;

    }

    public void calls_DeleteById(int callsId) {


        SQLiteDatabase db = this.getWritableDatabase();
        // Removing an Id that does not exist changes nothing.
        String qry = "Delete from calls  where Id=" + callsId;
        db.execSQL(qry);
        db.close();
    }


    public void calls_UpdateEndDate(long id, String EndDate, long nosaleid, String NoSaleReasonUniqueId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // EndDate also becomes ModifiedDate, and IsSync=0 flags the row for the next upload;
        // SQLite table names ignore case, so Calls is the calls table.
        String qry = "UPDATE Calls SET EndDate"
                + " = ?, ModifiedDate=?, "
                + "NoSaleReasonId=" + nosaleid + ",NoSaleReasonUniqueId"
                + "=?, IsSync=0 WHERE id"
                + "='" + id + "'";
        // String.valueOf on a null String yields the four-letter text "null", so a null EndDate is
        // stored as "null", which the IsEnd checks treat as a call still open.
        db.execSQL(qry, new Object[]{String.valueOf(EndDate), String.valueOf(EndDate),
                String.valueOf(NoSaleReasonUniqueId)});
        db.close();
    }

    public void calls_UpdateNoScanningReasonId(int id, long noscanningId, String noscanningunqiueid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // IsSync=0 flags the call for the next upload; a null unique id is stored as the text
        // "null".
        String qry = "UPDATE Calls SET NoScanningReasonId"
                + " = '" + noscanningId + "', NoScanningReasonUniqueId="
                + "?, IsSync=0"
                + " WHERE id='" + id + "'";
        db.execSQL(qry, new Object[]{String.valueOf(noscanningunqiueid)});
        db.close();
    }

    public Cursor calls_getTodaysCallByLikeCustomer(String CUSTOMERNAME, String CallScheduledDate, int RouteId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Lists one row per scheduled call on the given date and route, open calls first (IsEnd
        // '0' sorts before '1'). IsEnd is '0' when EndDate is NULL, empty, the text "null" or the
        // zero timestamp. Orders counts the customer's undelivered orders, 0 when there are none.
        String qry = "select _id,CallId,Number,Name,Address1,Address2,LeftStreet,RightStreet,IsSelect,case " +
                " when orders is null then 0" +
                " else orders end as Orders," +
                "Amount,IsEnd " +
                " from " +
                "(select cs.Id AS _id," +
                "cl.Id AS CallId," +
                " cs.CustomerNumber AS Number, " +
                " cs.Name AS Name, " +
                " cs.Address1 AS Address1, " +
                " cs.Address2 AS Address2, " +
                " cs.LeftStreet AS LeftStreet, " +
                " cs.RightStreet AS RightStreet," +
                " cs.AccountBalance AS Amount," +
                " cs.IsSelect AS IsSelect," +
                " CASE " +
                " WHEN (" +
                " cl.EndDate IS NULL " +
                " OR cl.EndDate = '0000-00-00 00:00:00' " +
                " OR cl.EndDate = ''" +
                "OR cl.EndDate = 'null'" +
                " ) THEN " +
                " '0' " +
                " ELSE " +
                " '1' " +
                " END AS IsEnd " +
                " from calls cl " +
                " INNER JOIN customers cs ON cs.id = cl.CustomerId " +
                "  where ScheduledDate=? and cl.IsScheduled=1 and RouteId =  " + RouteId +
                " ) a" +
                " Left JOIN (select customerId ,Count(customerId) as orders " +
                " from orders where IsDelivered=0 GROUP BY customerId ) as b on " +
                " a._id = b.customerId " +
                " WHERE (" +
                "  a.Name LIKE ?" +
                "  OR Number LIKE ?" +
                "  OR Address1 LIKE ?" +
                "  OR Address2 LIKE ?" +
                "  OR RightStreet LIKE ?" +
                "  OR LeftStreet LIKE ?" +
                "  ) " +
                " Order By IsEnd";
        // Name and Number match anywhere in the text ("%x%"), while the address and street columns
        // match only as a prefix ("x%"); an empty CUSTOMERNAME matches every non-null value.
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(CallScheduledDate),
                "%" + CUSTOMERNAME + "%", "%" + CUSTOMERNAME + "%", CUSTOMERNAME + "%",
                CUSTOMERNAME + "%", CUSTOMERNAME + "%", CUSTOMERNAME + "%"});
        // The cursor is returned open and the database is left open so the cursor can still be
        // read; the caller owns closing the cursor.
        return cur;
    }

    public long calls_getTodaysCallIdByCsutomerId(String CallScheduledDate, int RouteId) {
        long callId = 0;

        SQLiteDatabase db = this.getReadableDatabase();
        // Picks the first open call, by lowest CallId, on the given date and route whose customer
        // has IsSelect=1.
        String qry = "select _id,CallId,Number,Name,Address1,Address2,LeftStreet,RightStreet,IsSelect,case " +
                " when orders is null then 0" +
                " else orders end as Orders," +
                "Amount,IsEnd " +
                " from " +
                "(select cs.Id AS _id," +
                "cl.Id AS CallId," +
                " cs.CustomerNumber AS Number, " +
                " cs.Name AS Name, " +
                " cs.Address1 AS Address1, " +
                " cs.Address2 AS Address2, " +
                " cs.LeftStreet AS LeftStreet, " +
                " cs.RightStreet AS RightStreet," +
                " cs.AccountBalance AS Amount," +
                " cs.IsSelect AS IsSelect," +
                " CASE " +
                " WHEN (" +
                " cl.EndDate IS NULL " +
                " OR cl.EndDate = '0000-00-00 00:00:00' " +
                " OR cl.EndDate = ''" +
                "OR cl.EndDate = 'null'" +
                " ) THEN " +
                " '0' " +
                " ELSE " +
                " '1' " +
                " END AS IsEnd " +
                " from calls cl " +
                " INNER JOIN customers cs ON cs.id = cl.CustomerId " +
                "  where ScheduledDate=? and cl.IsScheduled=1 and RouteId =  " + RouteId +
                " and IsEnd='0') a" +
                " Left JOIN (select customerId ,Count(customerId) as orders " +
                " from orders where IsDelivered=0 GROUP BY customerId ) as b on " +
                " a._id = b.customerId where " +
                "  a.IsSelect=1 " +
                "  Order By IsEnd,CallId Limit 1";


        // Returns 0 when no call qualifies; at most one row comes back because of Limit 1.
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(CallScheduledDate)});
        if (cur.moveToFirst()) {
            do {
                callId = Integer.parseInt(cur.getString(cur.getColumnIndex("CallId")));
            } while (cur.moveToNext());
        }
        cur.close();
        return callId;
    }


    public Cursor calls_getTodaysCallwithlatLong(String CallScheduledDate, int RouteId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String qry = "select _id,Number,Name,case  when orders is null then 0 else orders end as Orders,"
                + "Amount,IsEnd,Address1,Address2,LeftStreet,RightStreet,latitude,longitude"
                + " from ("
                + "select cs.Id AS _id, cs.CustomerNumber AS Number, "
                + " cs.Name AS Name, cs.Address1 AS Address1, "
                + " cs.Address2 AS Address2, cs.LeftStreet AS LeftStreet, "
                + " cs.RightStreet AS RightStreet, cs.latitude AS latitude, cs.longitude AS longitude , "
                + "cs.AccountBalance AS Amount, "
                + "CASE WHEN ( cl.EndDate IS NULL OR cl.EndDate = '0000-00-00 00:00:00' OR cl.EndDate = ''"
                + "OR cl.EndDate = 'null') THEN '0' ELSE '1' "
                + "END AS IsEnd from calls cl INNER JOIN customers cs ON "
                + "cs.id = cl.CustomerId  where ScheduledDate=? and cl.IsScheduled=1 and RouteId =  " + RouteId
                + " GROUP BY _id,Number,Amount) a Left JOIN (select customerId ,Count(customerId) as orders "
                + "from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId Order By IsEnd";

        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(CallScheduledDate)});
        return cur;
    }

    public Cursor calls_getTodaysCallwithlatLongLikeCustomer(String CUSTOMERNAME, String CallScheduledDate, int RouteId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String qry = "select _id,Number,Name,case  when orders is null then 0 else orders end as Orders,"
                + "Amount,IsEnd,Address1,Address2,LeftStreet,RightStreet,latitude,longitude"
                + " from ("
                + "select cs.Id AS _id, cs.CustomerNumber AS Number, "
                + " cs.Name AS Name, cs.Address1 AS Address1, "
                + " cs.Address2 AS Address2, cs.LeftStreet AS LeftStreet, "
                + " cs.RightStreet AS RightStreet, cs.latitude AS latitude, cs.longitude AS longitude , "
                + "cs.AccountBalance AS Amount, "
                + "CASE WHEN ( cl.EndDate IS NULL OR cl.EndDate = '0000-00-00 00:00:00' OR cl.EndDate = ''"
                + "OR cl.EndDate = 'null') THEN '0' ELSE '1' "
                + "END AS IsEnd from calls cl INNER JOIN customers cs ON "
                + "cs.id = cl.CustomerId  where ScheduledDate=? and cl.IsScheduled=1 and RouteId =  " + RouteId
                + " GROUP BY _id,Number,Amount) a Left JOIN (select customerId ,Count(customerId) as orders "
                + "from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId  "
                + "Where  (Name Like ? OR Number Like ?) Order By IsEnd";

        // Name matches anywhere in the text, Number only as a prefix.
        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(CallScheduledDate),
                "%" + CUSTOMERNAME + "%", CUSTOMERNAME + "%"});
        return cur;
    }

    public int calls_getScheduledCall(String CallScheduledDate, int RouteId) {

        SQLiteDatabase db = this.getReadableDatabase();
        // Counts every scheduled call for the date and route, open or ended; a customer with two
        // calls counts twice here.
        String qry = "select _id,Number,Name,case  when orders is null then 0 else orders end as Orders,"
                + "Amount,IsEnd"
                + " from ("
                + "select cs.Id AS _id, cs.CustomerNumber AS Number, "
                + " cs.Name AS Name, "
                + "cs.AccountBalance AS Amount, "
                + "CASE WHEN ( cl.EndDate IS NULL OR cl.EndDate = '0000-00-00 00:00:00' OR cl.EndDate = ''"
                + "OR cl.EndDate = 'null') THEN '0' ELSE '1' "
                + "END AS IsEnd from calls cl INNER JOIN customers cs ON "
                + "cs.id = cl.CustomerId  where ScheduledDate=? and cl.IsScheduled=1 and RouteId =  " + RouteId
                + ") a Left JOIN (select customerId ,Count(customerId) as orders "
                + "from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId "
                + "Order By IsEnd";

        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(CallScheduledDate)});
        return cur.getCount();
    }

    public int calls_getCompletedCall(String CallScheduledDate, int RouteId) {

        SQLiteDatabase db = this.getReadableDatabase();
        // Counts only the ended calls (IsEnd '1') for the date and route.
        String qry = "select _id,Number,Name,case  when orders is null then 0 else orders end as Orders ,"
                + "Amount,IsEnd"
                + " from ("
                + "select cs.Id AS _id, cs.CustomerNumber AS Number, "
                + " cs.Name AS Name, "
                + "cs.AccountBalance AS Amount, "
                + "CASE WHEN ( cl.EndDate IS NULL OR cl.EndDate = '0000-00-00 00:00:00' OR cl.EndDate = ''"
                + "OR cl.EndDate = 'null') THEN '0' ELSE '1' "
                + "END AS IsEnd from calls cl INNER JOIN customers cs ON "
                + "cs.id = cl.CustomerId  where ScheduledDate=? and cl.IsScheduled=1 and RouteId =  " + RouteId
                + " ) a Left JOIN (select customerId ,Count(customerId) as orders "
                + "from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId where IsEnd='1' "
                + "Order By IsEnd";

        Cursor cur = db.rawQuery(qry, new String[]{String.valueOf(CallScheduledDate)});
        return cur.getCount();
    }



    /*
     * CALLS Table
     */

    public Cursor calls_getTodaysCall(String Date, int RouteId){

		SQLiteDatabase db = this.getReadableDatabase();
		// IsEnd is '0' while the call is open, meaning EndDate is NULL, the zero date, empty or
		// the literal text 'null'. Ordering by IsEnd lists open calls first. Orders counts the
		// customer's undelivered orders, and 0 is used when the left join finds none.
		String qry = "select _id,CallId,Number,Name,Address1,Address2,LeftStreet,RightStreet,IsSelect,case  when orders is null then 0 else orders end as Orders,Amount,IsEnd"
				+ "  from"
				+ " (select cs.Id AS _id,"
				+ "cl.Id AS CallId, cs.CustomerNumber AS Number,"
				+ "  cs.Name AS Name,"
				+ "  cs.Address1 AS Address1,"
				+ "  cs.Address2 AS Address2,"
				+ "  cs.LeftStreet AS LeftStreet,"
				+ "  cs.RightStreet AS RightStreet,"
				+ "  cs.AccountBalance AS Amount,"
                + "  cs.IsSelect AS IsSelect,"
				+ "  CASE"
				+ "  WHEN ("
				+ "  cl.EndDate IS NULL"
				+ "  OR cl.EndDate = '0000-00-00 00:00:00'"
				+ "  OR cl.EndDate = ''"
                + " OR cl.EndDate = 'null'"
				+ "  ) THEN"
				+ "  '0'"
				+ "  ELSE"
				+ "  '1'"
				+ "  END AS IsEnd"
				+ "  from calls cl "
				+ " INNER JOIN customers cs ON cs.id = cl.CustomerId "
				+ "  where ScheduledDate="
				+ "? and cl.IsScheduled=1 and RouteId =  " + RouteId + " ) a"
                + " Left JOIN ("
                + "select customerId ,Count(customerId) as orders "
                + " from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId"
				+" Order By IsEnd";

		// The cursor is returned open and the caller must close it. The database is not closed
		// here because the cursor still reads from it.
		Cursor cur = db.rawQuery(qry, new String[]{Date});

		return cur;
	}

    public long calls_getCallIdByCustomerId(String Date, int RouteId, long customerId){
        SQLiteDatabase db = this.getReadableDatabase();
        long callId = 0;

        String qry = "select _id,Number,Name,Address1,Address2,LeftStreet,RightStreet,IsSelect,CallId,case when orders is null then 0 else orders end as Orders,Amount,IsEnd from " +
                "(select cs.Id AS _id, cs.CustomerNumber AS Number,"
                + "  cs.Name AS Name,"
                + "  cs.Address1 AS Address1,"
                + "  cs.Address2 AS Address2,"
                + "  cs.LeftStreet AS LeftStreet,"
                + "  cs.RightStreet AS RightStreet,"
                + "  cs.AccountBalance AS Amount,"
                + "  cs.IsSelect AS IsSelect,"
                + "  cl.Id AS CallId,"
                + "  CASE"
                + "  WHEN ("
                + "  cl.EndDate IS NULL"
                + "  OR cl.EndDate = '0000-00-00 00:00:00'"
                + "  OR cl.EndDate = ''"
                + " OR cl.EndDate = 'null'"
                + "  ) THEN"
                + "  '0'"
                + "  ELSE"
                + "  '1'"
                + "  END AS IsEnd"
                + "  from calls cl "
                + " INNER JOIN customers cs ON cs.id = cl.CustomerId "
                + " where ScheduledDate="
                + "? and cl.IsScheduled=1 and RouteId =  " + RouteId + " and cs.Id="+customerId
                + " GROUP BY _id,Number,Amount) a"
                + " Left JOIN ("
                + "select customerId ,Count(customerId) as orders"
                + " from orders where IsDelivered=0 GROUP BY customerId ) as b on a._id = b.customerId"
                + " Order By IsEnd";
        Cursor cur = db.rawQuery(qry, new String[]{Date});
        if (cur.moveToFirst()) {
            do {
                // If several rows match, the CallId of the last row is kept. 0 is returned when no
                // scheduled call exists for the customer on that date and route.
                callId = Integer.parseInt(cur.getString(cur.getColumnIndex("CallId")));
            } while (cur.moveToNext());
        }
        cur.close();

        return callId;
    }
    public void calls_UpdateScheduleCall(int RepId, String StartDate, String Lat, String Lon, int ModifiedBy, String ModifiedDate, long CallsId) {

        SQLiteDatabase db = this.getWritableDatabase();

        // The numeric values are inlined. The placeholders are bound in the order StartDate,
        // latitude, longitude, ModifiedDate, so the array below must keep that order. IsSync=0
        // marks the row as changed since the last sync.
        String qry = "Update calls set RepId = " + RepId + ", StartDate=? , latitude=?, longitude=? , ModifiedBy=" + ModifiedBy + ", ModifiedDate=? , IsSync=0"
                + " WHERE id=" + CallsId;

        db.execSQL(qry, new Object[]{StartDate, Lat, Lon, ModifiedDate});
        db.close();
    }

    public int Calls_getCallsIdByCustomerIdAndScheduledDate(int CID, String ScheduledDate) {

        int id = 0;
        SQLiteDatabase db = this.getWritableDatabase();

        // If more than one call matches, the id of the last row is returned. 0 means no call
        // exists for that customer and date.
        String qry = "SELECT Id as _id from Calls Where CustomerId=" + CID + " AND ScheduledDate=?";
        Cursor cur = db.rawQuery(qry, new String[]{ScheduledDate});

        if (cur.moveToFirst()) {
            do {
               id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    public Cursor Calls_getAllCustomerLikes(String searchText, String Date, int RouteId) {

        SQLiteDatabase db = this.getWritableDatabase();

        // The search text is bound as a parameter so quotes in it cannot break the query
        String qry = "SELECT DISTINCT cs.Id as _id, cs.CustomerNumber AS Number, cs.Name AS Name, Count(od.id) AS Orders,"
                + " ROUND(cs.AccountBalance,2) AS Amount,"
                + " CASE WHEN (cl.EndDate IS NULL OR cl.EndDate = '0000-00-00 00:00:00' OR cl.EndDate = '' OR  cl.EndDate = 'null')"
                + " THEN '0' ELSE '1' END AS IsEnd FROM calls AS cl INNER JOIN customers AS cs ON cs.id = cl.CustomerId"
                + " LEFT JOIN orders AS od ON od.CustomerId = cl.CustomerId"
                + " AND od.RouteId = cl.RouteId WHERE cl.RouteId=" + RouteId + " AND (cs.Name Like ? OR cs.CustomerNumber Like ?)"
                + " AND  (cl.IsScheduled=1 AND (DATE(cl.ScheduledDate) = ?) OR (Date(cl.StartDate) = ?) AND cl.IsScheduled=1)"
                + " GROUP BY cs.id, cs.CustomerNumber, cs.Name ORDER BY IsEnd";

        // Parameter order must follow the placeholders. Name is matched anywhere in the text,
        // CustomerNumber only as a prefix, and Date fills both date checks.
        Cursor cur = db.rawQuery(qry, new String[]{"%" + searchText + "%", searchText + "%", Date, Date});

        return cur;
    }

    public int calls_getLastInsertId() {

        int id = 0;
        SQLiteDatabase db = this.getWritableDatabase();

        // Returns the highest Id in calls, or 0 when the table is empty.
        String qry = "SELECT Id as _id from calls order by Id DESC limit 1";
        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {
                id = Integer.parseInt(cur.getString(cur.getColumnIndex("_id")));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    public long calls_InsertRow(int RouteId, int RepId, String StartDate, String EndDate, String Latitude, String longitude, long CustomerId,
                          String ScheduledDate, String UniqueId,
                          int CreatedBy, String CreatedDate, int ModifiedBy,
                          String ModifiedDate, int IsMobileSync) {

        SQLiteDatabase db = this.getWritableDatabase();
        long _id = 0;

        ContentValues cv = new ContentValues();
        cv.put("RouteId", RouteId);
        cv.put("RepId", RepId);
        cv.put("StartDate", StartDate);
        cv.put("EndDate", EndDate);
        cv.put("latitude", Latitude);
        cv.put("longitude", longitude);
        cv.put("CustomerId", CustomerId);
        cv.put("NoSaleReasonId", 0);
        cv.put("NoScanningReasonId", 0);
        cv.put("ScheduledDate", ScheduledDate);
        // Calls inserted here are unscheduled, so the IsScheduled=1 queries in this class never
        // return them.
        cv.put("IsScheduled", 0);
        cv.put("UniqueId", UniqueId);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsMobileSync", IsMobileSync);

        // The second argument of insert is only used when cv is empty, which never happens here.
        // insert returns -1 if the row could not be written.
        _id =  db.insert("Calls", CreatedDate, cv);

        db.close();

        return _id;
    }

    public List<clsCalls> calls_getRepName(long customerId) {

        List<clsCalls> obs = new ArrayList<clsCalls>();

        try{

            // Name joins LastName1, LastName2 and FirstName with '/', treating NULL as empty.
            // REPLACE collapses the '//' left by a missing part, and the trims drop a leading or
            // trailing '/'. For example 'A', NULL, 'B' gives 'A//B' and then 'A/B'; NULL, NULL,
            // 'B' gives '//B', then '/B', then 'B'.
            String selectQuery = "Select C.Id,C.StartDate,C.EndDate, RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as Name  from calls C  Inner Join employees E on E.Id=C.RepId WHERE C.customerId="+customerId;
            SQLiteDatabase db = this.getReadableDatabase();
            // Calls whose RepId has no matching employee are left out by the inner join.
            Cursor cur = db.rawQuery(selectQuery, null);
            if (cur.moveToFirst()) {
                do {
                    clsCalls ob = new clsCalls();

                    ob.setStartDate(cur.getString(cur.getColumnIndex("StartDate")));
                    ob.setEndDate(cur.getString(cur.getColumnIndex("EndDate")));
                    ob.setName(cur.getString(cur.getColumnIndex("Name")));
                    obs.add(ob);
                } while (cur.moveToNext());
            }
            cur.close();
            db.close();
        }
        catch(Exception ex)
        {
        }
        return obs;
    }

    /*
     * CATALOGUE Table
     */

    public void catalogue_Truncate() {

        SQLiteDatabase db = this.getWritableDatabase();
        // The table is dropped and then recreated from the stored schema. This removes all rows
        // and resets the schema. The create must come after the drop, or it would meet the
        // existing table.
        db.execSQL("DROP TABLE IF EXISTS catalogue");
        String qry = ConstantsDatabaseQry.TABLE_CATALOGUE;
        db.execSQL(qry);

        db.close();
    }

    public Cursor catalogue_GetAllRows() {

        SQLiteDatabase db = this.getWritableDatabase();

        // ORDER BY applies to the whole UNION, so the id-0 'Select' row is sorted by its text
        // along with the others. It does not always come first. UNION also drops a catalogue row
        // identical to it.
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select id as _id, name as Name from catalogue order by name";

        Cursor cur = db.rawQuery(qry, new String[]{});

        return cur;
    }

    /*
     * Return Codes Catalogue Table
     */

    public void returnCodesCatalogue_Truncate() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS returnCodesCatalogue");
        String qry = ConstantsDatabaseQry.TABLE_RETURNCODESCATALOGUE;
        db.execSQL(qry);

        db.close();
    }

    public Cursor returnCodesCatalogue_GetAllRows() {

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select id as _id, name as Name from returnCodesCatalogue order by name";

        Cursor cur = db.rawQuery(qry, new String[]{});

        return cur;
    }

    /*
     * deliveryChangeReasonOptions table methods :
     */
    public void deliveryChangeReasonOptions_Truncate() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS deliverychangereasonoptions");
        String qry = ConstantsDatabaseQry.TABLE_DELIVERYCHANGEREASONOPTIONS;
        db.execSQL(qry);
        db.close();
    }

    public Cursor deliveryChangeReasonOptions_GetAllRows() {

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select Id as _id, Name as Name from deliverychangereasonoptions order by Name";

        Cursor cur = db.rawQuery(qry, new String[]{});

        return cur;
    }

    /*
     * deliverychangereason Table
     */

    public void deliverychangereason_Truncate() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS deliverychangereason");
        String qry = ConstantsDatabaseQry.TABLE_DELIVERYCHANGEREASON;
        db.execSQL(qry);
        db.close();
    }
    public void deliverychangereason_DeleteIsSaveisZero(){

        SQLiteDatabase db = this.getWritableDatabase();
        // Rows with IsSave=0 are pending reasons. This discards them, while
        // deliverychangereason_UpdateIsSaveisZeroToOne keeps them by setting IsSave to 1.
        String qry = "Delete from deliverychangereason where IsSave=0";
        db.execSQL(qry);
        db.close();
    }

    public void deliverychangereason_UpdateIsSaveisZeroToOne(){

        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Update deliverychangereason set IsSave=1 where IsSave=0";
        db.execSQL(qry);
        db.close();

    }

    /**
     * Removes any earlier reason for this order detail, so inserting afterwards leaves only one
     * reason per detail.
     */
    public void deliverychangereason_DeleteIfAlreadyHaveReason(int OrderDetailId){

        SQLiteDatabase db = this.getWritableDatabase();
        String qry = "Delete from deliverychangereason where OrderDetailId="+OrderDetailId;

        db.execSQL(qry);
        db.close();

    }

    public void deliverychangereason_InsertRow(objDeliverychangereason obj) {

        // UniqueId is rebuilt from these fields on every insert, so any value the caller set is
        // replaced.
        obj.UniqueId = obj.CustomerId + obj.RouteId + obj.RepId + obj.OptionId + obj.OrderDetailId + obj.CreatedBy + obj.CreatedDate ;

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("CustomerId", obj.CustomerId);
            cv.put("RouteId", obj.RouteId);
            cv.put("RepId", obj.RepId);
            cv.put("OptionId", obj.OptionId);
            cv.put("OrderDetailId", obj.OrderDetailId);
            cv.put("Description", obj.Description);
            cv.put("OrderDetailUniqueId", obj.OrderDetailUniqueId);
            cv.put("UniqueId", obj.UniqueId);
            cv.put("CreatedBy", obj.CreatedBy);
            cv.put("CreatedDate", obj.CreatedDate);
            cv.put("ModifiedBy", obj.ModifiedBy);
            cv.put("ModifiedDate", obj.ModifiedDate);
            cv.put("IsSync", obj.IsSync);
            cv.put("IsSelect", obj.IsSelect);
            cv.put("IsSave", obj.IsSave);

            // Insert failures are swallowed, so the caller cannot tell whether the reason was
            // stored. The finally block still closes the database.
            db.insert("deliverychangereason", "CustomerId", cv);
        } catch (Exception pEx) {
        } finally {
            db.close();
        }


    }

    /*
     * top10 db methods
     */
    public void top10_Truncate() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS top10");
        String qry = ConstantsDatabaseQry.TABLE_TOP10;
        db.execSQL(qry);
        db.close();
    }

    public void top10details_Truncate() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS top10details");
        String qry = ConstantsDatabaseQry.TABLE_TOP10DETAILS;
        db.execSQL(qry);
        db.close();
    }
    public List<objTop10Details> top10Details_getTop10ProductssByCustomerId(long customerId) {

        SQLiteDatabase db = this.getReadableDatabase();
        objTop10Details item;
        List<objTop10Details> items = new ArrayList<objTop10Details>();

        String qry = "SELECT TD.ProductId as ProductId,TD.Qty as Qty,TD.Sequence as Sequence"
                + " From top10details TD "
                + " Inner Join top10 T on T.Id=TD.Top10Id "
                + " Inner Join customers C on  C.Top10Id=T.Id and T.IsActive=1 and C.Id="+customerId;

        Cursor cur = db.rawQuery(qry, new String[]{});

        if (cur.moveToFirst()) {
            do {

                item = new objTop10Details();
                item.ProductId = cur.getInt(cur.getColumnIndex("ProductId"));
                item.qty = cur.getInt(cur.getColumnIndex("Qty"));
                item.sequence = cur.getInt(cur.getColumnIndex("Sequence"));
                items.add(item);

            } while (cur.moveToNext());
        }

        cur.close();
        db.close();

        return items;
    }


    public List<clsOrderItems> top10_GetTop10Records(int customerId) {

        List<clsOrderItems> items = new ArrayList<clsOrderItems>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Only Qty comes from the top-10 list. Every price, amount and other quantity starts at 0,
        // free goods are marked unavailable, and discount, special and combo are marked available.
        // Unlike top10Details_getTop10ProductssByCustomerId, this query has no IsActive check.
        String qry = "SELECT P.Id as _id,P.Name as Name,P.SKU as SKU, 0 as Amount, 0 as FreeAmount, 0 as DiscountAmount, "
                + "0 as SpecialAmount, 0 as ComboAmount, TD.Qty as Qty, 0 as FreeQty, 0 as DiscountQty, 0 as SpecialQty, "
                + "0 as ComboQty, 0 as Price, 0 as FreePrice, 0 as DiscountPrice, 0 as SpecialPrice, 0 as ComboPrice, "
                + "0 as IsFreeAvailable, 1 as IsDiscountAvailable, 1 as IsSpecialAvailable, 1 as IsComboAvailable "
                + "FROM `top10details` TD Inner Join top10 T on T.Id=TD.Top10Id Inner Join customers C on T.Id=C.Top10Id Inner Join products P on P.Id=TD.ProductId where C.Id="
                + customerId;

        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {

                clsOrderItems item = new clsOrderItems();
                // Values are read as strings and parsed. The constant 0 and 1 columns come back as
                // "0" and "1".
                item.setProductId(Integer.parseInt(cur.getString(cur.getColumnIndex("_id"))));
                item.setName(cur.getString(cur.getColumnIndex("Name")));
                item.setSku(cur.getString(cur.getColumnIndex("SKU")));
                item.setQty(Float.parseFloat(cur.getString(cur.getColumnIndex("Qty"))));
                item.setFreeQty(Float.parseFloat(cur.getString(cur.getColumnIndex("FreeQty"))));
                item.setDiscountQty(Float.parseFloat(cur.getString(cur.getColumnIndex("DiscountQty"))));
                item.setSpecialQty(Float.parseFloat(cur.getString(cur.getColumnIndex("SpecialQty"))));
                item.setComboQty(Float.parseFloat(cur.getString(cur.getColumnIndex("ComboQty"))));
                item.setAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("Amount"))));
                item.setFreeAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("FreeAmount"))));
                item.setDiscountAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("DiscountAmount"))));
                item.setSpecialAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("SpecialAmount"))));
                item.setComboAmount(Float.parseFloat(cur.getString(cur.getColumnIndex("ComboAmount"))));
                item.setPrice(Float.parseFloat(cur.getString(cur.getColumnIndex("Price"))));
                item.setFreePrice(Float.parseFloat(cur.getString(cur.getColumnIndex("FreePrice"))));
                item.setDiscountPrice(Float.parseFloat(cur.getString(cur.getColumnIndex("DiscountPrice"))));
                item.setSpecialPrice(Float.parseFloat(cur.getString(cur.getColumnIndex("SpecialPrice"))));
                item.setComboPrice(Float.parseFloat(cur.getString(cur.getColumnIndex("ComboPrice"))));
                item.setIsFreeAvailable(Integer.parseInt(cur.getString(cur.getColumnIndex("IsFreeAvailable"))) == 1);
                item.setIsDiscountAvailable(Integer.parseInt(cur.getString(cur.getColumnIndex("IsDiscountAvailable"))) == 1);
                item.setIsSpecialAvailable(Integer.parseInt(cur.getString(cur.getColumnIndex("IsSpecialAvailable"))) == 1);
                item.setIsComboAvailable(Integer.parseInt(cur.getString(cur.getColumnIndex("IsComboAvailable"))) == 1);
                items.add(item);

            } while (cur.moveToNext());

        }

        return items;
    }



    /*
     * methods for noscanningreasonoptions table:
     */
    public void noscanningreasonoptions_Truncate() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS noscanningreasonoptions");
        String qry = ConstantsDatabaseQry.TABLE_NOSCANNINGREASONOPTIONS;
        db.execSQL(qry);
        db.close();
    }

    public Cursor noscanningreasonoptions_GetAllRows() {

        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION Select id as _id, name as Name from noscanningreasonoptions order by name";

        Cursor cur = db.rawQuery(qry, new String[]{});

        return cur;
    }

    /*
     * KPIs Table
     */

    public void kpis_Truncate() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS kpis");
        String qry = ConstantsDatabaseQry.TABLE_KPIS;
        db.execSQL(qry);
        db.close();
    }

    public long kpis_getIdByName(String name){
        long id = 0;
        SQLiteDatabase db = this.getWritableDatabase();

        String qry = "SELECT id as _id from kpis where Name=?";
        Cursor cur = db.rawQuery(qry, new String[]{name});

        // The name is bound as a parameter. If duplicates exist the last id wins, and 0 means no
        // KPI has that name.
        if (cur.moveToFirst()) {
            do {
                id = cur.getLong(cur.getColumnIndex("_id"));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    /*
     * routeday Table
     */

    public void routeday_Truncate() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS routeday");
        String qry = ConstantsDatabaseQry.TABLE_ROUTEDAY;
        db.execSQL(qry);

        db.close();
    }

    public void routeday_InsertRow(String type, String timing, int RouteId, int RepId, String UniqueId) {

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("type", type);
            cv.put("timing", timing);
            cv.put("RouteId", RouteId);
            cv.put("RepId", RepId);
            cv.put("UniqueId", UniqueId);

            // The second argument of insert is only consulted for an empty cv, which never happens
            // here. Failures are swallowed and the database is closed in finally.
            db.insert("routeday", type, cv);
        } catch (Exception pEx) {
        } finally {
            db.close();
        }
    }


	public String getLastRecordByDate(String Date){
		String type="";
		SQLiteDatabase db = this.getWritableDatabase();

		// Picks the highest id for the day, not the latest timing, and returns "" when the day has
		// no SOD/EOD row. Date must be in the year-month-day form that Date() produces, or nothing
		// matches.
		String qry ="SELECT Id as _id, " +
					"type from routeday " +
					"where Date(timing)=? and (type='EOD' or type='SOD' ) order by id desc LIMIT 1";

		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				type = cur.getString(cur.getColumnIndex("type"));
			} while (cur.moveToNext());
		}
		cur.close();

		return type;
	}
	
	public String getLastRecordByDateWithCompareAllState(String Date){
		String type="";
		SQLiteDatabase db = this.getWritableDatabase();

		// Same as getLastRecordByDate, but SO0 and EO0 rows also compete for the latest id.
		String qry ="SELECT Id as _id, type from routeday where Date(timing)=? and (type='EOD' or type='SOD' or type='SO0' or type='EO0' ) order by id desc LIMIT 1";
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				type = cur.getString(cur.getColumnIndex("type"));
			} while (cur.moveToNext());
		}
		cur.close();

		return type;
	}
	
	public void noscanningreason_Truncate() 
    { 
       SQLiteDatabase db = this.getWritableDatabase();
       // Dropping and recreating removes every row. The schema comes only from
       // ConstantsDatabaseQry.TABLE_NOSCANNINGREASON.
       db.execSQL("DROP TABLE IF EXISTS noscanningreason");
       String qry =ConstantsDatabaseQry.TABLE_NOSCANNINGREASON;
       db.execSQL(qry);
       db.close();
    }
	
	public long noscanningreason_InsertRow(int CustomerId, int RouteId, int RepId,int OptionId, String Description, int CreatedBy, String CreatedDate, int ModifiedBy, String ModifiedDate) 
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues(); 
        cv.put("CustomerId", CustomerId); 
        cv.put("RouteId", RouteId); 
        cv.put("RepId", RepId); 
        cv.put("OptionId", OptionId);
        cv.put("Description", Description);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        // SQLiteDatabase.insert returns -1 when the row cannot be inserted, otherwise the new row
        // id.
        long _id = db.insert("noscanningreason", ModifiedDate, cv);
        db.close();
        return _id;
    }
	
	public String noscanningreason_getNoScanningReasonUniqueId(long id)
	{
		String UniqueId="";
		SQLiteDatabase db = this.getWritableDatabase();

		// Returns "" when no row has this id, and null when the row's UniqueId is NULL.
		String qry ="SELECT Id as _id, " +
					"UniqueId from noscanningreason where Id=" + id;

		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) 
		{
			do 
			{
				UniqueId = cur.getString(cur.getColumnIndex("UniqueId"));
			} while (cur.moveToNext());
		}
		cur.close();

		return UniqueId;
	}
	
	public void targets_Truncate() 
    { 
       SQLiteDatabase db = this.getWritableDatabase();

       // Dropping and recreating removes every target row. The schema comes only from
       // ConstantsDatabaseQry.TABLE_TARGETS.
       db.execSQL("DROP TABLE IF EXISTS targets");
       
       String qry =ConstantsDatabaseQry.TABLE_TARGETS;
       db.execSQL(qry);
       db.close();
    }
	
	/**
	 * Returns "Black" when the route has no target row for this KPI name. If several rows match,
	 * the thresholds of the last row read are used.
	 */
	public String target_Color(int RouteId, String KPI, double result)
	{
		String Color = "Black";
		
		double Value1 = 0;
		double Value2 = 0;
		
		SQLiteDatabase db = this.getWritableDatabase();
		String qry ="SELECT K.Name, " +
	        		"IFNULL(T.target,'0.00') AS Target, " +
	        		"IFNULL(T.value1,'0.00') AS Value1, " +
	        		"IFNULL(T.value2,'0.00') AS Value2 " +
				"FROM " +
	        	"kpis AS K INNER JOIN " +
	        	"targets AS T ON T.KpiId = K.Id " +
				"WHERE T.RouteId = " + RouteId + " and K.Name=?";
		
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(KPI)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				Value1 = Double.parseDouble(cur.getString(cur.getColumnIndex("Value1")));
				Value2 = Double.parseDouble(cur.getString(cur.getColumnIndex("Value2")));
			} while (cur.moveToNext());

			// These checks run in order and a later match overwrites an earlier one, so Green wins
			// over Red or Yellow whenever result >= Value2. With Value1 = 50 and Value2 = 80, 40
			// gives Red, 60 gives Yellow and 90 gives Green. Thresholds stored as NULL read as 0,
			// so any result >= 0 is Green.
			if(result<=Value1)
			{
				Color="Red";

			}
			if(result>Value1)
			{
				Color="Yellow";

			}
			if(result>=Value2)
			{
				Color="Green";

			}
		}
		cur.close();
		
		return Color;
	}
	
	/**
	 * Returns 0 when the route has no target for this KPI name. A NULL target also reads as 0.
	 */
	public double target_getTarget(int RouteId, String KPI)
	{
		double target = 0;

		SQLiteDatabase db = this.getWritableDatabase();
		String qry ="SELECT K.Name, " +
	        		"IFNULL(T.target,'0.00') AS Target, " +
	        		"IFNULL(T.value1,'0.00') AS Value1, " +
	        		"IFNULL(T.value2,'0.00') AS Value2 " +
				"FROM " +
	        	"kpis AS K INNER JOIN " +
	        	"targets AS T ON T.KpiId = K.Id " +
				"WHERE T.RouteId = " + RouteId + " and K.Name=?";
		
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(KPI)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				target = Double.parseDouble(cur.getString(cur.getColumnIndex("Target")));
			} while (cur.moveToNext());
		}
		cur.close();
				
		return target;
	}
	
	/**
	 * target, value1 and value2 must hold numeric text here, because this query has no IFNULL and
	 * Double.parseDouble rejects null. When no row matches, the object is returned as constructed.
	 */
	public clsSalesReport target_getValuesByRouteIdAndKpiId(int routeid, long kpiId)
	{
		clsSalesReport ob= new clsSalesReport();
		SQLiteDatabase db = this.getWritableDatabase();

		String qry ="select id as _id ,target,value1,value2 from targets where RouteId="+routeid+" And KpiId="+kpiId;
		
		Cursor cur = db.rawQuery(qry, new String[]{});

		if (cur.moveToFirst()) 
		{
			do 
			{				
				
				ob.Target = Double.parseDouble(cur.getString(cur.getColumnIndex("target")));
				ob.Value1 = Double.parseDouble(cur.getString(cur.getColumnIndex("value1")));
				ob.Value2 = Double.parseDouble(cur.getString(cur.getColumnIndex("value2")));
				
			} while (cur.moveToNext());
		}
		cur.close();

		return ob;
	}
	
	public Cursor banks_GetBanksName() 
	{		
		SQLiteDatabase db = this.getWritableDatabase();
		// Row 0 is a placeholder labelled from the language table's 'Select' entry, so it must not
		// be treated as a bank id. Only active banks follow. The caller owns the returned cursor
		// and must close it.
		String qry ="SELECT 0 as _id, " +
					"(Select spanish from `language` where label='Select') as Name " +
					"UNION " +				
					"Select Id as _id, " +
					"Name from banks where IsActive=1";
		Cursor cur = db.rawQuery(qry, new String[]{});	
		return cur;
	}
	
	public String banks_getBankId(long id)
	{
		String Name="";
		SQLiteDatabase db = this.getWritableDatabase();
		// Returns the bank Name for this id, or "" when none matches.
		String qry ="SELECT Id as _id, " +
					 "Name from banks where Id='"+id+"'";

		Cursor cur = db.rawQuery(qry, new String[]{});

		if (cur.moveToFirst()) 
		{
			do 
			{
				Name = cur.getString(cur.getColumnIndex("Name"));
			} while (cur.moveToNext());
		}
		cur.close();

		return Name;
	}
	
	public double Report_TotalSales(int RouteId, String Date)
	{
		double TotalSales = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// IFNULL turns an empty day into '0.00', because sum() over no rows gives NULL and
		// Double.parseDouble would fail on it. An aggregate always returns exactly one row, so the
		// loop runs once.
		String qry ="SELECT ifnull(sum(TotalAmount),'0.00') as Sales " +
				"FROM " +
				"orders " +
				"WHERE RouteId=" + RouteId +
				" and strftime('%Y-%m-%d',OrderDate)=?";
	
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				TotalSales = Double.parseDouble(cur.getString(cur.getColumnIndex("Sales")));
			} while (cur.moveToNext());
		}
		cur.close();

		return TotalSales;
	}
	
	public double Report_AmountCollected(int RouteId, String Date)
	{
		double AmountCollected = 0;
		SQLiteDatabase db = this.getWritableDatabase();

		// IFNULL makes a day with no payments return 0 instead of failing to parse.
		String qry ="SELECT IFNULL(sum(TotalAmount),'0.00') as AmountCollected " +
				"from payments " +
			    "where RouteId=" + RouteId +
			    " and strftime('%Y-%m-%d',CreatedDate)=?";
	
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				AmountCollected = Double.parseDouble(cur.getString(cur.getColumnIndex("AmountCollected")));
			} while (cur.moveToNext());
		}
		cur.close();

		return AmountCollected;
	}
	
	public double Report_AmountSettled(int RouteId, String Date)
	{
		double AmountSettled=0;
		SQLiteDatabase db = this.getWritableDatabase();
		// IFNULL makes a day with no settlements return 0 instead of failing to parse.
		String qry ="SELECT IFNULL(sum(TotalAmount),'0.00') as AmountSettled " +
		"FROM " +
		"settlements " +
		"WHERE RouteId=" + RouteId +
		" and strftime('%Y-%m-%d',Date)=?";
		
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				AmountSettled = Double.parseDouble(cur.getString(cur.getColumnIndex("AmountSettled")));
			} while (cur.moveToNext());
		}
		cur.close();

		return AmountSettled;
	}
	
	public double Report_NumberofOrders(int RouteId, String Date)
	{
		double NumberofOrders = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// count() always yields one row, so the result is 0, never missing, on a day with no
		// orders.
		String qry ="SELECT count(id) as Orders " +
					"FROM " +
					"orders " +
					"WHERE RouteId=" + RouteId +
					" and strftime('%Y-%m-%d',OrderDate)=?";
	
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				NumberofOrders = Double.parseDouble(cur.getString(cur.getColumnIndex("Orders")));
			} while (cur.moveToNext());
		}
		cur.close();
		return NumberofOrders;
	}
	
	public double Report_CompletedCalls(int RouteId, String Date)
	{
		double CompletedCalls = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// A call is completed only when EndDate is set. The zero timestamp, SQL NULL and the text
		// 'null' all mean it is not set. The day is taken from ScheduledDate, not StartDate.
		String qry ="select count(id) as CompletedCalls " +
					"from calls where RouteId=" + RouteId +
					" AND strftime('%Y-%m-%d',ScheduledDate)=? AND EndDate<>'0000-00-00 00:00:00' AND (EndDate IS NOT NULL AND EndDate <> 'null')";
		
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				CompletedCalls = Double.parseDouble(cur.getString(cur.getColumnIndex("CompletedCalls")));
			} while (cur.moveToNext());
		}
		cur.close();
		return CompletedCalls;
	}
	
	public double Report_CallswithOrders(int RouteId, String Date)
	{
		double CallswithOrders = 0;
		SQLiteDatabase db = this.getWritableDatabase();

		// Distinct CallId counts a call with several orders once. For example, 3 orders spread
		// over 2 calls give 2.
		String qry ="SELECT count(distinct CallId) as Orders " +
					"FROM " +
					"orders " +
					"WHERE RouteId=" + RouteId +
					" and strftime('%Y-%m-%d',OrderDate)=?";	
		
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				CallswithOrders = Double.parseDouble(cur.getString(cur.getColumnIndex("Orders")));
			} while (cur.moveToNext());
		}
		cur.close();
		return CallswithOrders;
	}
	
	public double Report_NoSale(int RouteId, String Date)
	{
		double NoSale=0;
		SQLiteDatabase db = this.getWritableDatabase();
		// The day is taken from StartDate here. Calls whose NoSaleReasonId is 0 or NULL are not
		// counted.
		String qry ="Select count(id) as NoSale " +
					"from calls " +
					"where RouteId=" + RouteId +
					" and strftime('%Y-%m-%d',StartDate)=? and NoSaleReasonId<>0";
		
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});
		
		if(cur.moveToFirst()) 
		{
			do 
			{
				NoSale= Double.parseDouble(cur.getString(cur.getColumnIndex("NoSale")));
			} while (cur.moveToNext());
		}
		cur.close();
		
		return NoSale;
	}
	
	public double Report_ScheduledCalls(int RouteId, String Date)
	{
		double ScheduledCalls = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// Only calls marked IsScheduled=1 with a ScheduledDate on this day are counted.
		String qry ="select count(id) as ScheduledCalls " +
					"from calls " +
					"where RouteId=" + RouteId +
					" and IsScheduled=1 and strftime('%Y-%m-%d',ScheduledDate)=?";
	
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				ScheduledCalls = Double.parseDouble(cur.getString(cur.getColumnIndex("ScheduledCalls")));
			} while (cur.moveToNext());
		}
		cur.close();
		return ScheduledCalls;
	}
	
	public double Report_CompletedScheduledCalls(int RouteId, String Date)
	{
		double CompletedScheduledCalls = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// Same completion rule as Report_CompletedCalls, limited to scheduled calls.
		String qry ="select count(id) as CompletedScheduledCalls " +
					"from calls " +
					"where RouteId=" + RouteId +
					" AND strftime('%Y-%m-%d',ScheduledDate)=? AND EndDate<>'0000-00-00 00:00:00' AND (EndDate IS NOT NULL AND EndDate <> 'null') and IsScheduled=1";
	
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				CompletedScheduledCalls = Double.parseDouble(cur.getString(cur.getColumnIndex("CompletedScheduledCalls")));
			} while (cur.moveToNext());
		}
		cur.close();
		return CompletedScheduledCalls;
	}
	
	public double Report_CompletedNonScheduledCalls(int RouteId, String Date)
	{
		double CompletedNonScheduledCalls = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// Same completion rule as Report_CompletedCalls, limited to calls with IsScheduled=0.
		String qry ="select count(id) as CompletedNonScheduledCalls " +
					"from calls " +
					"where RouteId=" + RouteId +
					" AND strftime('%Y-%m-%d',ScheduledDate)=? AND EndDate<>'0000-00-00 00:00:00' AND (EndDate IS NOT NULL AND EndDate <> 'null') and IsScheduled=0";

		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				CompletedNonScheduledCalls = Double.parseDouble(cur.getString(cur.getColumnIndex("CompletedNonScheduledCalls")));
			} while (cur.moveToNext());
		}
		cur.close();
		return CompletedNonScheduledCalls;
	}

	
	public String Report_StartOfDay(int RouteId, String Date)
	{
		String SOD= null;
		SQLiteDatabase db = this.getWritableDatabase();
		// min() over no rows still returns one row holding NULL, so the method returns null when
		// the route has no SOD that day.
		String qry ="SELECT min(timing) as SOD" +
					" FROM routeday where RouteId=" + RouteId +
					" AND strftime('%Y-%m-%d',timing)=? and type='SOD';";
	
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				SOD= cur.getString(cur.getColumnIndex("SOD"));
			} while (cur.moveToNext());
		}
		cur.close();
		return SOD;
	}
	
	public String Report_EndOfDay(int RouteId, String Date)
	{
		String EOD= null;
		SQLiteDatabase db = this.getWritableDatabase();
		// Returns null when the route has no EOD that day. The latest EOD timing wins.
		String qry ="SELECT max(timing) as EOD" +
					" FROM routeday where RouteId=" + RouteId +
					" AND strftime('%Y-%m-%d',timing)=? and type='EOD';";
	
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				EOD= cur.getString(cur.getColumnIndex("EOD"));
			} while (cur.moveToNext());
		}
		cur.close();
		return EOD;
	}
	
	public String Report_StartFirstCustomer(int RouteId, String Date)
	{
		String FirstCustomer = null;
		SQLiteDatabase db = this.getWritableDatabase();
		// Only calls with a real EndDate count, so a call started but not ended does not set the
		// first customer time.
		String qry ="SELECT min(StartDate) as FirstCustomer" +
					" FROM calls where RouteId=" + RouteId +
					" AND strftime('%Y-%m-%d',StartDate)=? and EndDate<>'0000-00-00 00:00:00' AND (EndDate IS NOT NULL AND EndDate <> 'null');";
	
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				FirstCustomer= cur.getString(cur.getColumnIndex("FirstCustomer"));
			} while (cur.moveToNext());
		}
		cur.close();
		return FirstCustomer;
	}
	
	public String Report_StartLastCustomer(int RouteId, String Date)
	{
		String LastCustomer = null;
		SQLiteDatabase db = this.getWritableDatabase();
		// max(EndDate) is taken over calls that started on this day, so a call that ends after
		// midnight still gives the last customer time for its start day.
		String qry ="SELECT max(EndDate) as LastCustomer" +
					" FROM calls where RouteId=" + RouteId +
					" AND strftime('%Y-%m-%d',StartDate)=? and EndDate<>'0000-00-00 00:00:00' AND (EndDate IS NOT NULL AND EndDate <> 'null');";

		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				LastCustomer= cur.getString(cur.getColumnIndex("LastCustomer"));
			} while (cur.moveToNext());
		}
		cur.close();
		return LastCustomer;
	}
	
	public int Report_ProductsInInventory(int RouteId, String Date)
	{
		int ProductsInInventory = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		// A product counts once if the route holds positive inventory of it, or if it was sold on
		// this route that day. Counting over products keeps a product in both sets from being
		// counted twice.
		String qry ="SELECT DISTINCT "
				+"	Count(Id) AS ProductsInInventory "
				+"FROM"
				+"	products "
				+"WHERE"
				+"	Id IN ("
				+"	SELECT"
				+"		ProductId"
				+"	FROM"
				+"		routeinventory"
				+"	WHERE"
				+"		RouteId = "+RouteId+""
				+"	AND inventory > 0"
				+"	) OR Id IN ("
				+"	SELECT DISTINCT"
				+"		ProductId"
				+"	FROM"
				+"		ordersdetails"
				+"	INNER JOIN orders"
				+"	WHERE"
				+"		OrderId = orders.Id"
				+"	AND strftime('%Y-%m-%d',orders.OrderDate) = ?"
				+"	AND orders.RouteId = "+RouteId+""
				+");";
		
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				ProductsInInventory= cur.getInt(cur.getColumnIndex("ProductsInInventory"));
			} while (cur.moveToNext());
		}
		cur.close();
		return ProductsInInventory;
	}
	
	/**
	 * No RouteId filter, so a product sold on any route that day counts, and it counts once thanks
	 * to distinct.
	 */
	public int Report_ProductsWithSale(String Date)
	{
		int ProductsWithSale = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry ="select count(distinct ProductId) as ProductsWithSale" +
					" from ordersdetails where OrderId in" +
					" (select id from orders where strftime('%Y-%m-%d',OrderDate) =?)";
	
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});

		if (cur.moveToFirst()) 
		{
			do 
			{
				ProductsWithSale= cur.getInt(cur.getColumnIndex("ProductsWithSale"));
			} while (cur.moveToNext());
		}
		cur.close();
		return ProductsWithSale;
	}
	
	/**
	 * Counts the distinct products with stock in routeinventory. "No sale" means no order line on
	 * any route for that day.
	 */
	public int Report_ProductsWithNoSale(String Date)
	{
		int ProductsWithNoSale = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry ="select count(distinct ProductId) as ProductsWithNoSale " +
				    "from routeinventory where Inventory>0 and " +
				    "ProductId Not In " +
				    "(select distinct ProductId from ordersdetails where OrderId in (select id from orders " +
					"where strftime('%Y-%m-%d',OrderDate) =?));";
											   
		Cursor cur = db.rawQuery(qry, new String[] {String.valueOf(Date)});
		
		if (cur.moveToFirst()) 
		{
			do 
			{
				ProductsWithNoSale= cur.getInt(cur.getColumnIndex("ProductsWithNoSale"));
			} while (cur.moveToNext());
		}								   
		cur.close();
		return ProductsWithNoSale;
	}
	
	public Cursor rptProducts(String Date,int RouteId) 
    { 
        SQLiteDatabase db = this.getReadableDatabase();
		// InventorySOD rebuilds the start-of-day stock from current route inventory: it adds back
		// today's deliveries and the product given out in returns, and subtracts product received
		// in returns. For example, 10 on hand, 4 delivered, 1 given and 2 received gives 10 + 4 +
		// 1 - 2 = 13. Sales$SKU and SalesQtySKU have no IFNULL, so they are NULL for a product
		// with no sale that day.
		String qry = "SELECT DISTINCT" +
                "  p1.SKU," +
                "  p1.shortname," +
                "  (" +
                "   SELECT" +
                "    sum(ri1.inventory)" +
                "   FROM" +
                "    routeinventory ri1" +
                "   WHERE" +
                "    ri1.routeid ="+RouteId+"" +
                "   AND ri1.productid = p1.id" +
                "  ) + ifnull(" +
                "   (" +
                "    SELECT" +
                "     sum(od1.qtydelivered)" +
                "    FROM" +
                "     ordersdetails od1" +
                "    INNER JOIN orders o1 ON od1.orderid = o1.id" +
                "    WHERE" +
                "     o1.routeid ="+RouteId+"" +
                "    AND strftime('%Y-%m-%d',o1.orderdate) = ?" +
                "    AND od1.productid = p1.id" +
                "   )," +
                "   0" +
                "  ) + ifnull(" +
                "   (" +
                "    SELECT" +
                "     sum(rd1.qtyproductgiven)" +
                "    FROM" +
                "     returnsdetails rd1" +
                "    INNER JOIN returns r1 ON rd1.returnid = r1.id" +
                "    WHERE" +
                "     r1.routeid ="+RouteId+"" +
                "    AND strftime('%Y-%m-%d',r1.createddate) = ?" +
                "    AND rd1.idproductgiven = p1.id" +
                "   )," +
                "   0" +
                "  ) - ifnull(" +
                "   (" +
                "    SELECT" +
                "     sum(rd1.qtyproductreceived)" +
                "    FROM" +
                "     returnsdetails rd1" +
                "    INNER JOIN returns r1 ON rd1.returnid = r1.id" +
                "    WHERE" +
                "     r1.routeid ="+RouteId+"" +
                "    AND strftime('%Y-%m-%d',r1.createddate) = ?" +
                "    AND rd1.idproductreceived = p1.id" +
                "   )," +
                "   0" +
                "  ) AS InventorySOD," +
                "  (" +
                "   SELECT" +
                "    sum(od1.totalamount)" +
                "   FROM" +
                "    ordersdetails od1" +
                "   INNER JOIN orders o1 ON od1.orderid = o1.id" +
                "   WHERE" +
                "    o1.routeid ="+RouteId+"" +
                "   AND strftime('%Y-%m-%d',o1.orderdate) = ?" +
                "   AND od1.productid = p1.id" +
                "  ) AS Sales$SKU," +
                "  (" +
                "   SELECT" +
                "    sum(od1.qtydelivered)" +
                "   FROM" +
                "    ordersdetails od1" +
                "   INNER JOIN orders o1 ON od1.orderid = o1.id" +
                "   WHERE" +
                "    o1.routeid ="+RouteId+"" +
                "   AND strftime('%Y-%m-%d',o1.orderdate) = ?" +
                "   AND od1.productid = p1.id" +
                "  ) AS SalesQtySKU" +
                " FROM" +
                "  products p1" +
                " WHERE" +
                "  p1.id IN (" +
                "   SELECT" +
                "    ri1.productid" +
                "   FROM" +
                "    routeinventory ri1" +
                "   WHERE" +
                "    ri1.routeid ="+RouteId+"" +
                "  )";
        // The same date is bound to each of the five date placeholders
        String date = String.valueOf(Date);
        // The caller owns the returned cursor and must close it.
        Cursor cur = db.rawQuery(qry, new String[] {date, date, date, date, date});
        return cur;        
    }


	public Cursor rptProductsWithNoSale(String Date, int RouteId) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Products with positive type 'A' inventory on the route, minus those in any order of that
		// route on the given yyyy-MM-dd day.
		String qry = "SELECT DISTINCT    p1.SKU,    p1.shortname "
				+ " FROM    products p1 "
				+ " WHERE    p1.id IN (      SELECT        ri1.productid"
				+ "      FROM        routeinventory ri1      WHERE        ri1.routeid =  "
				+ RouteId
				+ "    AND inventory > 0      AND TYPE = 'A'    )  AND p1.id NOT IN (    SELECT      od1.productid    FROM      ordersdetails od1    INNER JOIN orders o1 ON od1.orderid = o1.id    WHERE      o1.routeid = "
				+ RouteId
				+ "  AND strftime('%Y-%m-%d',o1.orderdate) = ?  )";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
		return cur;
	}

	/*
	 * ***************************************************************
	 * **** ORDER - ORDERCREDITS **** - - Print/Preview Ticket
	 * ***************************************************************
	 */
	/**
	 * Get Ticket Config
	 * @param LabelName configuration name
	 */
	public Cursor Orders_GetTicketConfig(String LabelName) {
		// NumericValue ordering sets the order of the returned configuration values.
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT NumericValue, StringValue From configuration WHERE Name=?"
				+ " order by NumericValue";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(LabelName) });
		return cur;
	}

	/**
	 * Get Ticket Config
	 * @param LabelName configuration name
	 */
	Cursor Credits_GetTicketConfig(String LabelName) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT NumericValue, StringValue From configuration WHERE Name=?"
				+ " order by NumericValue";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(LabelName) });
		return cur;
	}

	/**
	 * Builds the SELECT column list from the "OrderData" rows of configuration, in NumericValue
	 * order. Each StringValue is used as a raw SQL expression, so the cursor's columns follow that
	 * order. At least one row is needed, otherwise the column list is empty.
	 */
	public Cursor Orders_getDataTicketbyHeaderId(long HeaderId) {
		Cursor orderData = Orders_GetTicketConfig("OrderData");

		String Campos = "";
		int count = 0;
		String dato;

		if (orderData.moveToFirst()) {
			do {

				// "FECHA" is not a column; it becomes the current date and time from SQLite's
				// datetime().
				if (orderData.getString(1).equals("FECHA")) {
					dato = " datetime() ";
				} else if (orderData.getString(1).equals("orders.UniqueId")) {
					// Strips spaces, colons and hyphens from the UniqueId, so a value like "A
					// 12:30-1" prints as "A12301".
					dato = " REPLACE(REPLACE(REPLACE(orders.UniqueId,' ',''),':',''),'-','') ";
				} else {
					// "a|b" joins two columns with a space
					if (orderData.getString(1).indexOf("|") > 0) {
						String[] nombre = orderData.getString(1).split("\\|");
						// "customers.FirstName|customers.LastName" becomes customers.FirstName|| '
						// ' ||customers.LastName.
						dato = nombre[0] + "|| ' ' ||" + nombre[1];
					} else {
						dato = orderData.getString(1);
					}
				}
				// count tells the first expression apart, so commas go only between entries.
				if (count == 0) {
					Campos = Campos + dato;
				} else {
					Campos = Campos + "," + dato;
				}
				count++;

			} while (orderData.moveToNext());
		}

		orderData.close();

		SQLiteDatabase db = this.getWritableDatabase();
		// All joins are inner, so an order with no matching customer, route, employee, route type
		// or branch returns no row.
		String qry = "SELECT "
				+ Campos
				+ " FROM orders INNER JOIN customers ON customers.Id = orders.CustomerId INNER JOIN routes ON routes.Id = orders.RouteId INNER JOIN employees ON employees.Id = orders.RepId INNER JOIN routetypes ON routetypes.Id = routes.RouteTypeId INNER JOIN branches ON branches.Id = routes.BranchId WHERE orders.id ="
				+ HeaderId;

		Cursor cur = db.rawQuery(qry, new String[] {});
		return cur;

	}

	public Cursor calls_Configuration(String LabelName) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT NumericValue, StringValue From configuration WHERE Name=?";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(LabelName) });
		return cur;
	}

	/************************************************************************* FOR AUTO UPDATE PURPOSE STARTING*************************************************************************/
	
	/**
	 * Description : This Method is Used to Convert an Object Into ContentValues Which is Suitable to In SQLite Database
	 * @param object Any PoJo  Object or Bean Class Object. Field Name of that Class Should Be Same As DB Column Name
	 */
	public static ContentValues getContentValuesFromObject(Object object) {
		ContentValues cv = new ContentValues();
		Class<?> cls = object.getClass();
		Field fields[] = cls.getFields();
		
		for (Field field : fields) {
			String declared = field.getName();
		
            try {			
	            Class<?> type = field.getType();
				if (type == double.class) {
					double value = field.getDouble(object);
					cv.put(declared, value);
				} else if (type == int.class) {
					int value = field.getInt(object);
					cv.put(declared, value);
				}  else if (type == float.class) {
					float value = field.getFloat(object);
					cv.put(declared, value);
				} else if (type == long.class) {
					long value = field.getLong(object);
					cv.put(declared, value);
				} else if (type == String.class) {
					String value = String.valueOf(field.get(object));
					cv.put(declared, value);
				}
		    } catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}					  
		}
		return cv;
	}
	
	
	/************************************************************************* FOR AUTO UPDATE PURPOSE ENDING *************************************************************************/

	public String rptTimeMovement_TimeSod(int RouteId, String Date) {
		String SOD = "";
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			String qry = "SELECT min(timing) as SOD FROM routeday where RouteId="
					+ RouteId
					+ " AND strftime('%Y-%m-%d',timing)=? and type='SOD';";
			Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });

			// An aggregate query always returns one row. With no matching rows the value is SQL
			// NULL, so null is returned, not "". "" is returned only when an exception is caught.
			if (cur != null && cur.getCount() > 0) {
				if (cur.moveToFirst()) {
					do {
						SOD = cur.getString(cur.getColumnIndex("SOD"));

					} while (cur.moveToNext());

				}
			}
			cur.close();
			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return SOD;
	}

	public String rptTimeMovement_TimeOfFirstCustomer(int RouteId, String Date) {
		String FirstCustomer = "";
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			// Calls whose EndDate is the '0000-00-00 00:00:00' marker or NULL are left out, so
			// only finished calls count.
			String qry = "SELECT min(StartDate) as FirstCustomer FROM calls where RouteId="
					+ RouteId
					+ " AND strftime('%Y-%m-%d',StartDate)=?"
					+ " and EndDate<>'0000-00-00 00:00:00' AND EndDate IS NOT NULL;";
			Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });

			if (cur != null && cur.getCount() > 0) {
				if (cur.moveToFirst()) {
					do {
						FirstCustomer = cur.getString(cur
								.getColumnIndex("FirstCustomer"));

					} while (cur.moveToNext());

				}
			}
			cur.close();
			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return FirstCustomer;
	}

	public String rptTimeMovement_TimeOfLastCustomer(int RouteId, String Date) {
		String LastCustomer = "";
		try {
			SQLiteDatabase db = this.getReadableDatabase();

			// The day filter uses StartDate while the value is the latest EndDate, so a call
			// ending after midnight still counts for the day it started.
			String qry = "SELECT max(EndDate) as LastCustomer FROM calls where RouteId="
					+ RouteId
					+ " AND strftime('%Y-%m-%d',StartDate)=?"
					+ " and EndDate<>'0000-00-00 00:00:00' AND EndDate IS NOT NULL;";
			Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });

			if (cur != null && cur.getCount() > 0) {
				if (cur.moveToFirst()) {
					do {
						LastCustomer = cur.getString(cur
								.getColumnIndex("LastCustomer"));

					} while (cur.moveToNext());

				}
			}
			cur.close();
			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return LastCustomer;
	}

	public String rptTimeMovement_TimeOfFirstDeposit(int RouteId, String Date) {
		String FirstDeposit = "";
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			// Returns only the HH:MM:SS part, unlike the other time-movement methods, which return
			// the stored timestamp.
			String qry = "SELECT min(strftime('%H:%M:%S', CreatedDate)) FirstDeposit FROM deposits WHERE RouteId="
					+ RouteId
					+ " AND strftime('%Y-%m-%d',CreatedDate)=?;";

			Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
			if (cur != null && cur.getCount() > 0) {
				if (cur.moveToFirst()) {
					do {
						FirstDeposit = cur.getString(cur
								.getColumnIndex("FirstDeposit"));

					} while (cur.moveToNext());

				}
			}
			cur.close();
			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();

		}
		return FirstDeposit;
	}

	public String rptTimeMovement_TimeEod(int RouteId, String Date) {
		String EOD = "";
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			String qry = "SELECT max(timing) as EOD FROM routeday where RouteId="
					+ RouteId
					+ " AND strftime('%Y-%m-%d',timing)=?"
					+ " and type='EOD';";
			Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });

			if (cur != null && cur.getCount() > 0) {
				if (cur.moveToFirst()) {
					do {
						EOD = cur.getString(cur.getColumnIndex("EOD"));

					} while (cur.moveToNext());

				}
			}
			cur.close();
			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return EOD;
	}

	public String rptTimeMovement_AverageTimebyCustomer(int RouteId, String Date) {
		String Avg = "";
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			// Average call duration formatted as "minutes : seconds"
			String qry = "SELECT  (   CAST ((AVG(SECONDS) / 60) AS INT) || ' : ' || round((AVG(SECONDS) % 60), 0)  ) AS Avg FROM  (   SELECT    c2.CustomerNumber,    c2.Name,    c1.StartDate,    c1.EndDate,    c1.IsScheduled,    (     (      julianday(c1.EndDate) - julianday(c1.StartDate)     ) * 86400    ) AS SECONDS   FROM    calls c1   INNER JOIN customers c2 ON c1.CustomerId = c2.Id   WHERE    ScheduledDate = ?"
					+ "  ) A";
			Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });

			if (cur != null && cur.getCount() > 0) {
				if (cur.moveToFirst()) {
					do {
						Avg = cur.getString(cur.getColumnIndex("Avg"));

					} while (cur.moveToNext());

				}
			}
			cur.close();
			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return Avg;
	}

	public Cursor rptTimeMovement_Calls(int RouteId, String Date) {
		SQLiteDatabase db = this.getReadableDatabase();
		// '*' marks calls with IsScheduled=0.
		String qry = "SELECT c2.CustomerNumber, c2.Name, strftime('%H:%M:%S',c1.StartDate) as StartTime, strftime('%H:%M:%S',c1.EndDate) as EndTime , CASE WHEN c1.IsScheduled=0 THEN '*' ELSE '' END as Scheduled FROM calls c1  INNER JOIN customers c2 ON c1.CustomerId=c2.Id  WHERE strftime('%Y-%m-%d',c1.StartDate)=?"
				+ " and c1.RouteId =  " + RouteId;
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
		return cur;
	}

	/**
	 * Get Customer with Sale for Daily Summary- Report
	 * 
	 * @param Date
	 * @param RouteId
	 */
	public Cursor rptDailySummary_CustomersWithSale(String Date, int RouteId) {
		SQLiteDatabase db = this.getReadableDatabase();
		String qry = "select cus.CustomerNumber, cus.Name, o.TotalAmount "
				+ "from (calls c "
				+ "INNER JOIN customers cus ON c.CustomerId=cus.Id) "
				+ "INNER JOIN orders o ON o.CustomerId=cus.Id and strftime('%Y-%m-%d',o.OrderDate)=? "
				+ "where strftime('%Y-%m-%d',c.ScheduledDate)=?"
				+ " and c.NoSaleReasonId=0  and c.RouteId="
				+ RouteId
				+ " Order By c.StartDate";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date), String.valueOf(Date) });
		return cur;
	}

	/**
	 * Get customers not called for show into Daily Summary- Report
	 * 
	 * @param Date
	 * @param RouteId
	 */
	public Cursor rptDailySummary_CustomersNotCalled(String Date, int RouteId) {
		SQLiteDatabase db = this.getReadableDatabase();
		String qry = "select cus.CustomerNumber, cus.Name from calls c INNER JOIN customers cus ON c.CustomerId=cus.Id where  strftime('%Y-%m-%d',c.ScheduledDate)=?"
				+ " and c.IsScheduled=1 and c.RouteId="
				+ RouteId
				+ " and c.EndDate ='null' Order By cus.Name;";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
		return cur;
	}

	/**
	 * Get Customers with No Sales Report - Daily Summary
	 * 
	 * @param Date
	 */
	public Cursor rptDailySummary_CustomersWithNoSales(String Date) {
		SQLiteDatabase db = this.getReadableDatabase();
		String qry = "select cus.CustomerNumber, cus.Name, cat.Name as Reason "
				+ "from ((calls c INNER JOIN customers cus ON c.CustomerId=cus.Id) "
				+ "INNER JOIN nosalereason nsr ON c.NoSaleReasonId=nsr.Id) "
				+ "INNER JOIN catalogue cat ON nsr.CatalogueId=cat.Id "
				+ "where strftime('%Y-%m-%d',c.ScheduledDate)=?"
				+ " and c.NoSaleReasonId<>0 Order By c.StartDate";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(Date) });
		return cur;
	}

	/**
	 * rptSalesByCustomers
	 * 
	 * @param startDate
	 * @param endDate
	 */
	public Cursor rptSalesByCustomers(String startDate, String endDate) {
		SQLiteDatabase db = this.getReadableDatabase();
		String qry = "select cus.CustomerNumber, cus.Name,  o.TotalAmount, o.Payment, o.TotalAmount - o.Payment as AmountDue, cus.AccountBalance  "
				+ "from customers cus "
				+ " INNER JOIN orders o ON o.CustomerId=cus.Id"
				
				+ "                 where strftime('%Y-%m-%d',o.orderdate) Between ?  AND ?  Order By o.orderdate";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(startDate), String.valueOf(endDate) });
		return cur;
	}
	
	/************************************************************************* FOR ODOMETER STARTING**************************************************************************/

	/**
	 * Description : This Method is Used to Truncate the odometer Table As well as Delete the Table and Create It Again
	 */
	public void odometer_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS odometer");	
		String qry = ConstantsDatabaseQry.TABLE_ODOMETER;
		db.execSQL(qry);
		db.close();	
	}
	
	/**
	 * Description : This Method is Used to Insert Row Into odometer Table
	 */
	public void odometer_InsertRow(objOdometer bo) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("Type", bo.Type);
		cv.put("Timing", bo.Timing);
		cv.put("RouteId", bo.RouteId);
		cv.put("RepId", bo.RepId);
		cv.put("Kilometer", bo.Kilometer);
		cv.put("Petrol", bo.Petrol);
		// With Type "SOD", RouteId 12 and RepId 7, the key is "SOD127" followed by Timing.
		cv.put("UniqueId", bo.Type + bo.RouteId + bo.RepId
				+ bo.Timing);
		cv.put("CreatedBy", bo.CreatedBy);
		cv.put("CreatedDate", bo.CreatedDate);
		cv.put("ModifiedBy", bo.ModifiedBy);
		cv.put("ModifiedDate", bo.ModifiedDate);
		
		// The null-column argument only takes effect when the values are empty, which never
		// happens here.
		db.insert("odometer", bo.Type, cv);
		
		db.close();
	}
	
	/**
	 * Description : This Method is Used to Get Last SOD / EOD Records as Based on parameters set : SOD or EOD 
	 */
	public objOdometer odometer_getLastSODOrEODRecord(String whereCase) {
		SQLiteDatabase db;
		String qry;
		objOdometer bo = new objOdometer();
		try {
			db = this.getReadableDatabase();
			// With no row, a default objOdometer is returned.
			qry = "SELECT * from odometer where Type=? order by Timing desc, Id desc Limit 1;";
			Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(whereCase) });

			if (cur != null && cur.getCount() > 0) {
				if (cur.moveToFirst()) {
					do {

						bo.Kilometer = cur.getFloat(cur
								.getColumnIndex("Kilometer"));
						bo.Timing = cur.getString(cur
								.getColumnIndex("Timing"));
						

					} while (cur.moveToNext());
				}
			}
			cur.close();
			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bo;
	}
	
	/**
	 * Description : This Method is Get Last Updated SOD OR EOD Record
	 */
	public objOdometer odometer_getLastRecord() {
		SQLiteDatabase db;
		String qry;
		objOdometer bo = new objOdometer();
		try {
			db = this.getReadableDatabase();
			qry = "SELECT * from odometer   order by Timing desc, Id desc Limit 1;";
			Cursor cur = db.rawQuery(qry, new String[] {});

			if (cur != null && cur.getCount() > 0) {
				if (cur.moveToFirst()) {
					do {

						bo.Timing = cur.getString(cur
								.getColumnIndex("Timing"));
						// A NULL Kilometer or Petrol makes parseFloat throw. The exception is
						// caught and bo is returned with Timing already set.
						bo.Kilometer =Float.parseFloat(cur.getString(cur
								.getColumnIndex("Kilometer")));
						bo.Petrol =Float.parseFloat(cur.getString(cur
								.getColumnIndex("Petrol"))) ;
						

					} while (cur.moveToNext());
				}
			}
			cur.close();
			db.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bo;
	}
	
	
	/************************************************************************* FOR ODOMETER ENDING*************************************************************************/
	
	/************************************************************************* FOR PAYMENT TYPES STARTING**************************************************************************/

	/**
	 * Description : This Method is Used to Truncate the PaymentTypes Table As well as Delete the Table and Create It Again
	 */
	public void paymentTypes_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS PaymentTypes");	
		String qry = ConstantsDatabaseQry.TABLE_PAYMENTTYPES;
		db.execSQL(qry);
		db.close();			
	}
	
	/************************************************************************* FOR PAYMENT TYPES  ENDING*************************************************************************/
	
	/************************************************************************* FOR CUSTOMERS PAYMENTS TYPES STARTING**************************************************************************/
	
	/**
	 * Description : This Method is Used to Truncate the customerspaymentstypes Table As well as Delete the Table and Create It Again
	 */
	public void customersPaymentsTypes_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS customerspaymentstypes");	
		String qry = ConstantsDatabaseQry.TABLE_CUSTOMERSPAYMENTSTYPES;
		db.execSQL(qry);
		db.close();			
	}
	
	public List<objCustomersPaymentsTypes> customersPaymentsTypes_getByCustomerId(long customerId) {
		List<objCustomersPaymentsTypes> obs = new ArrayList<objCustomersPaymentsTypes>();
		SQLiteDatabase db = this.getWritableDatabase();
		objCustomersPaymentsTypes ob;
		String qry = "SELECT CPT.Id as _id,CPT.CustomerId ,CPT.PaymentTypeId,PT.PaymentTypeCode as PaymentTypeCode from customerspaymentstypes CPT "
				+ " Inner join  PaymentTypes PT On PT.Id = CPT.PaymentTypeId where CPT.CustomerId=" + customerId;
		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {
				ob = new objCustomersPaymentsTypes();
				// The ids are read as text and parsed, so a NULL value throws here and nothing
				// inside this method catches it.
				ob.CustomerId =Integer.parseInt(cur.getString(cur
						.getColumnIndex("CustomerId")));
				ob.PaymentTypeId =Integer.parseInt(cur.getString(cur
						.getColumnIndex("PaymentTypeId"))) ;
				ob.PaymentTypeCode =cur.getString(cur.getColumnIndex("PaymentTypeCode"));
				obs.add(ob);
			} while (cur.moveToNext());
		}
		cur.close();
		return obs;
	}
	
	/************************************************************************* FOR Customers  STARTING**************************************************************************/
	
	public String customers_getDefaultPaymentTypeByCustomerId(long customerId) {
		String defaultPaymentTypeId="";
		SQLiteDatabase db = this.getWritableDatabase();
		// Returns PaymentTypeCode, not an id. Returns "" when the customer is missing or has no
		// matching payment type.
		String qry = "SELECT C.Id as _id,PT.PaymentTypeCode as PaymentTypeCode from Customers C Inner Join PaymentTypes PT On PT.Id = C.DefaultPaymentTypeId where C.Id=" + customerId;
		Cursor cur = db.rawQuery(qry, new String[] {});

		if (cur.moveToFirst()) {
			do {
				defaultPaymentTypeId =cur.getString(cur.getColumnIndex("PaymentTypeCode"));
			} while (cur.moveToNext());
		}
		cur.close();
		return defaultPaymentTypeId;
	}
	
	/************************************************************************* FOR DynamicMenus STARTING**************************************************************************/
	
	/**
	 * Description : This Method is Used to Truncate the DynamicMenus Table As well as Delete the Table and Create It Again
	 */
	public void dynamicMenus_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS DynamicMenus");	
		String qry = ConstantsDatabaseQry.TABLE_DYNAMICMENUS;
		db.execSQL(qry);
		db.close();			
	}
	
	public List<objDynamicMenus> dynamicMenus_getByType(String parentMenu) {
		List<objDynamicMenus> obs = new ArrayList<objDynamicMenus>();
		SQLiteDatabase db = this.getWritableDatabase();
		objDynamicMenus ob;
		// Rows come back ordered by Sequence, and callers get menus in that order.
		String qry = "select * from DynamicMenus where ParentMenu=? order by Sequence";
		Cursor cur = db.rawQuery(qry, new String[] { String.valueOf(parentMenu) });

		if (cur.moveToFirst()) {
			do {
				ob = new objDynamicMenus();
				ob.TemplateId =Integer.parseInt(cur.getString(cur
						.getColumnIndex("TemplateId")));
				ob.TemplateName =cur.getString(cur.getColumnIndex("TemplateName"));
				ob.ModuleName =cur.getString(cur.getColumnIndex("ModuleName"));
				ob.ModuleCode =cur.getString(cur.getColumnIndex("ModuleCode"));
				ob.Type =cur.getString(cur.getColumnIndex("Type"));
				ob.ParentMenu =cur.getString(cur.getColumnIndex("ParentMenu"));
				ob.Sequence =cur.getString(cur.getColumnIndex("Sequence"));
				obs.add(ob);
			} while (cur.moveToNext());
		}
		cur.close();
		return obs;
	}
	/************************************************************************* FOR DynamicMenus ENDING**************************************************************************/
	
	/************************************************************************* FOR productgroups STARTING**************************************************************************/
	
	/**
	 * Description : This Method is Used to Truncate the productgroups Table As well as Delete the Table and Create It Again
	 */
	public void productgroups_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS productgroups");	
		String qry = ConstantsDatabaseQry.TABLE_PRODUCTGROUPS;
		db.execSQL(qry);
		db.close();			
	}
	
	
	/************************************************************************* FOR productgroups  ENDING*************************************************************************/
	
	public void promoswhere_Truncate() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS promoswhere");	
		String qry = ConstantsDatabaseQry.TABLE_PROMOSWHERE;
		db.execSQL(qry);
		db.close();			
	}
	
	
	// Marks all pending rows as synced once the automatic update has finished
	public void updateIsMobileIsOneAfterUpdateFinishedAuto() {		
		SQLiteDatabase db = this.getWritableDatabase();
		
		// Each update runs on its own, with no transaction, so a failure part way leaves the
		// earlier tables marked as synced.
		db.execSQL("Update calls set IsMobileSync=1 where IsMobileSync=0");
		db.execSQL("Update orders set IsMobileSync=1 where IsMobileSync=0");
		db.execSQL("Update credits set IsMobileSync=1 where IsMobileSync=0");
		db.execSQL("Update returns set IsMobileSync=1 where IsMobileSync=0");
		db.execSQL("Update messages set IsMobileSync=1 where IsMobileSync=0");
		
		db.close();
			
	}
	

	// Used by the other-version screens (Order_V1, Delivery_V1, ProductReceival, vehicle_check, Assets, AllCustomerNewChild)

    public List<ReturnTypeSpinnerObject> returntypes_GetAllRows(String ConfigIsNA, String ConfigIsNS, String CreditRtype) {
        //CreditRtype selects which return types (Id 1, 2, 3) are listed after the "Select" entry
        boolean IsDispalyA = false;
        boolean IsDispalyNA = false;
        boolean IsDispalyNS = false;

        // CreditRtype picks the listed Ids: "1"→1, "2"→2, "3"→3, "4"→1 and 2, "5"→2 and 3, "6"→1
        // and 3. For example, "5" gives three entries: the Select row, Id 2 and Id 3. Any other
        // value lists only the Select row, and a null CreditRtype throws.
        if (CreditRtype.equals("1")) {
            IsDispalyA = true;
        } else if (CreditRtype.equals("2")) {
            IsDispalyNA = true;
        } else if (CreditRtype.equals("3")) {
            IsDispalyNS = true;
        } else if (CreditRtype.equals("4")) {
            IsDispalyA = true;
            IsDispalyNA = true;
        } else if (CreditRtype.equals("5")) {
            IsDispalyNS = true;
            IsDispalyNA = true;
        } else if (CreditRtype.equals("6")) {
            IsDispalyA = true;
            IsDispalyNS = true;
        }


        List<ReturnTypeSpinnerObject> labels = new ArrayList<ReturnTypeSpinnerObject>();
        String selectQuery = "Select * from(SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name,'0' as ReturnCode ";
        if (IsDispalyA) {
            selectQuery = selectQuery + " UNION ";
            selectQuery = selectQuery + " Select id as _id, Name as Name, ReturnCode as ReturnCode  from returntypes where Id=1 ";
        }
        if (IsDispalyNA) {
            selectQuery = selectQuery + " UNION ";
            selectQuery = selectQuery + " Select id as _id, Name as Name, ReturnCode as ReturnCode  from returntypes where Id=2 ";
        }
        if (IsDispalyNS) {
            selectQuery = selectQuery + " UNION ";
            selectQuery = selectQuery + " Select id as _id, Name as Name, ReturnCode as ReturnCode  from returntypes where Id=3 ";
        }

        // UNION drops duplicate rows, and ordering by Name puts the Select row wherever its label
        // sorts, not necessarily first.
        selectQuery = selectQuery + " ) U order by Name";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                // ReturnTypeSpinnerObject takes ReturnCode first and Name second. The Select row
                // carries ReturnCode '0'.
                labels.add(new ReturnTypeSpinnerObject(cursor.getString(2), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return labels;
    }

    public Cursor branches_GetSupervisorTypeRows(int BId){

        SQLiteDatabase db = this.getWritableDatabase();
        // Same shape as the warehouse list, restricted to role code SUP.
        String qry = "SELECT 0 as _id, (Select spanish from `language` where label='Select') as Name UNION "
                + "SELECT  E.Id as _id, RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as Name FROM employees E "
                + "INNER JOIN roles ON roles.Id = E.RoleId WHERE E.RoleId AND "
                + " (roles.RoleCode = 'SUP')  AND E.BranchId = "+BId;

        Cursor cur = db.rawQuery(qry, new String[] { });
        return cur;

    }

    public String employees_GetLoginUserPasswordByEmpId(long empId) {

        String password = "";
        SQLiteDatabase db = this.getWritableDatabase();
        String Qry = "SELECT Id as _id, Email as Email, Password as Password, ResetPassword as ResetPassword From employees WHERE Id="+empId;

        Cursor cur = db.rawQuery(Qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                password = cur.getString(cur.getColumnIndex("Password"));
            } while (cur.moveToNext());
        }
        cur.close();
        return password;
    }

	 public void productreceivals_UpdateEmptiesProductToZero(long id,long productId) {
			SQLiteDatabase db = this.getWritableDatabase();
			String qry;
			// The product's row is kept but its quantities are set to zero.
			qry = "UPDATE productreceivalsdetails SET QtyRequested=0,QtyReceived=0, BoxReceived = 0 WHERE ReceivalId="+ id+" and ProductId="+productId;
			db.execSQL(qry);
			db.close();
	}

    public Cursor recevieEmptiesProduct(long ReceivalId)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        // The WHERE filters on P and PRD, so rows with no detail or product match are dropped even
        // though the joins are LEFT. Inv is 0 when the route has no inventory row for the product.
        // The caller must close the returned cursor.
        String qry = "SELECT PRD.Id AS _id," +
                " P.SKU," +
                " P.Name AS Product," +
                " PRD.QtyReceived AS RcvUnit," +
                " P.Id AS ProductId," +
                " ifnull(RI.inventory,0) AS Inv," + //Inventory data assigned here
                " ifnull(PRD.BoxReceived,0) AS RcvBox," + //Box Received Assigned here
                " PRD.QtyRequested AS ReqUnit," +
                " P.IsDecimal" +
                " FROM productreceivals AS PR" +
                " LEFT JOIN productreceivalsdetails AS PRD ON PRD.ReceivalId = PR.id" +
                " LEFT JOIN products AS P ON P.Id = PRD.ProductId" +
                //Join to get Inventory against this id and this route number
                " LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id AND PR.RouteId = RI.RouteId " +
                " Where  P.ProductType='EM' and" +
                " PRD.ReceivalId=" + ReceivalId +
                " order by P.ProductIdSortWarehouse, P.ProductType DESC";
        Cursor cur = db.rawQuery(qry, new String[] {});
        return cur;
    }

	/**
	 * The RI.Type test sits in WHERE, so order lines with no inventory row of that type are left
	 * out of the result.
	 */
	public Cursor OrdersDetails_getRecordByOrderId(long OrderId, String invType) {
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT OD.id AS _id, OD.ProductId AS PId, P.SKU AS SKU, "
				+ "OD.QtyOrdered AS OQty, OD.QtyDelivered AS DQty, P.Name AS Name, "
				+ "ifnull(RI.Inventory,0) as Inv " + "FROM ordersdetails AS OD "
				+ "INNER JOIN products AS P ON P.Id = OD.ProductId "
				+ "LEFT JOIN routeinventory AS RI ON RI.ProductId = P.Id "
				+ "WHERE OD.OrderId = " + OrderId + " and RI.Type=?  ";

		Cursor cur = db.rawQuery(qry, new String[] { invType });

		return cur;
	}

    /**
     * This uses the same rules as the prospect list, but only for customers whose ParentCustomerId
     * matches and who are not prospects. The result goes into tempCall so that duplicates per
     * customer can be removed before reading.
     */
    public Cursor customers_getAllChildCustomer(String CallDate, int RouteId, long ParentCustomerId) {
        Cursor cursor = null;
        SQLiteDatabase db = this.getReadableDatabase();


        String columnId = "id";
        // tempCall is a temporary table, so it lives only on this connection. It is dropped and
        // rebuilt on every call so that rows from an earlier list never mix in.
        String StringQuery = "Drop table IF EXISTS tempCall;";
        db.execSQL(StringQuery);
        StringQuery = "CREATE TEMPORARY TABLE tempCall(_id INTEGER, CustomerNumber TEXT, Name TEXT, AccountBalance Real,IsEnd INTEGER,IsScheduled INTEGER);";
        db.execSQL(StringQuery);
        // The call branch gives IsEnd as the text '0' or '1', while the second branch gives
        // integer 0. The INTEGER column of tempCall converts both on insert. IsEnd is '0' when
        // EndDate is null, the zero date, empty, or the text 'null'.
        StringQuery = "INSERT INTO tempCall (_id, CustomerNumber,Name,AccountBalance,IsEnd,IsScheduled)  " +
                "select * from (SELECT c.id AS _id, c.CustomerNumber as CustomerNumber, c.Name as Name" +
                ",  ROUND(c.AccountBalance,2) as AccountBalance, CASE WHEN (cl.EndDate IS NULL" +
                "\tOR cl.EndDate = '0000-00-00 00:00:00'\tOR cl.EndDate = '' OR cl.EndDate = 'null') THEN" +
                "\t'0' ELSE\t'1' END AS IsEnd, cl.IsScheduled as IsScheduled " +
                "FROM calls AS cl LEFT JOIN customers AS c ON c.id = cl.CustomerId AND C.IsProspect=0 " +
                "WHERE c.ParentCustomerId=" + ParentCustomerId + " AND ((c.IsActive = 1 AND Date(cl.StartDate) = '" + CallDate + "') " +
                "OR (c.IsActive = 1 AND Date(cl.ScheduledDate) = '" + CallDate + "')) " +
                " UNION " +
                "select "+columnId+" as _id,CustomerNumber,Name,ROUND(AccountBalance,2) as AccountBalance,0 as IsEnd,0 as IsScheduled from customers where " +
                "ParentCustomerId=" + ParentCustomerId + " AND " + "id" + " NOT IN (SELECT calls.CustomerId FROM calls where Date(ScheduledDate) ='" + CallDate + "' OR Date(EndDate) ='" + CallDate + "') and IsActive=1  " + ") as t  " +
                "ORDER BY Name";
        db.execSQL(StringQuery);
        // A customer with several calls on CallDate yields one row per distinct IsEnd/IsScheduled
        // pair. This step keeps only the row with the highest rowid per _id, so which pair
        // survives depends on insert order. For example, customer 7 with one ended and one open
        // call gives two rows, and one of them is deleted.
        StringQuery = "delete from tempCall  where rowid  not in ( select  max(rowid) from    tempCall group by _id);";
        db.execSQL(StringQuery);
        StringQuery = "select * from tempCall;";
        cursor = db.rawQuery(StringQuery, new String[]{});
        return cursor;
    }

    /**
     * The address columns exist in the inner query only so the LIKE filter can test them. The
     * outer select narrows the rows to the six columns of tempCall.
     */
    public Cursor customer_getAllChildCustomerLikes(String searchText, String CallDate,int RouteId,long ParentCustomerId) {
        Cursor cursor = null;
        SQLiteDatabase db = this.getReadableDatabase();

        String columnId = "id";
        String StringQuery = "Drop table IF EXISTS tempCall;";
        db.execSQL(StringQuery);
        StringQuery = "CREATE TEMPORARY TABLE tempCall(_id INTEGER, CustomerNumber TEXT, Name TEXT, AccountBalance Real,IsEnd INTEGER,IsScheduled INTEGER);";
        db.execSQL(StringQuery);
        // The search text is bound as an argument rather than concatenated into the SQL
        StringQuery = "INSERT INTO tempCall (_id, CustomerNumber,Name,AccountBalance,IsEnd,IsScheduled)  " +
                "SELECT t._id as _id, t.CustomerNumber AS CustomerNumber, t.NAME AS NAME, t.AccountBalance AS AccountBalance, t.IsEnd AS IsEnd, t.IsScheduled AS IsScheduled " +
                "FROM ( SELECT c.id AS _id, c.CustomerNumber AS CustomerNumber, c.NAME AS NAME, c.RightStreet AS RightStreet, " +
                "c.LeftStreet AS LeftStreet, c.Address1 AS Address1, c.Address2 AS Address2, ROUND( c.AccountBalance, 2 ) AS AccountBalance, " +
                "CASE WHEN ( cl.EndDate IS NULL OR cl.EndDate = '0000-00-00 00:00:00' OR cl.EndDate = '' OR cl.EndDate = 'null' ) " +
                "THEN '0' ELSE '1'  END AS IsEnd, cl.IsScheduled AS IsScheduled  FROM calls AS cl LEFT JOIN customers AS c ON c.id = cl.CustomerId  " +
                "WHERE C.ParentCustomerId =" + ParentCustomerId + " AND (( c.IsActive = 1 AND Date( cl.StartDate ) = '" + CallDate + "' )  " +
                "OR ( c.IsActive = 1 AND Date( cl.ScheduledDate ) = '" + CallDate + "' )) " +
                "UNION SELECT "+columnId+" AS _id, CustomerNumber, NAME, RightStreet, LeftStreet, Address1, Address2, ROUND( AccountBalance, 2 ) AS AccountBalance, 0 AS IsEnd, 0 AS IsScheduled  FROM customers  WHERE ParentCustomerId =" + ParentCustomerId + " AND  " +
                "id" +
                " NOT IN ( SELECT calls.CustomerId FROM calls WHERE Date( ScheduledDate ) = '" + CallDate + "' OR Date( EndDate ) = '" + CallDate + "' )  " +
                "AND IsActive = 1  ) AS t  " +
                "WHERE t.[NAME] LIKE ?  " +
                "OR CustomerNumber LIKE ?  " +
                "OR Address1 LIKE ?  " +
                "OR Address2 LIKE ?  " +
                "OR RightStreet LIKE ?  " +
                "OR LeftStreet LIKE ?  " +
                "ORDER BY [NAME],CustomerNumber,Address1,Address2,RightStreet,LeftStreet";
        // The array order matches the six placeholders. Name and the address columns use contains,
        // and CustomerNumber uses prefix. For example, "5A" binds as "%5A%" and "5A%".
        String containsText = "%" + searchText + "%";
        db.execSQL(StringQuery, new Object[]{containsText, searchText + "%", containsText, containsText, containsText, containsText});
        // This removes all but one row per customer, as in the unfiltered list.
        StringQuery = "delete from tempCall  where rowid  not in ( select  max(rowid) from    tempCall group by _id);";
        db.execSQL(StringQuery);
        StringQuery = "select * from tempCall;";
        cursor = db.rawQuery(StringQuery, new String[]{});
        return cursor;
    }

	public long customers_GetPriceListId(long id) {
		long priceListId = 0;
		Cursor cur;
		SQLiteDatabase db;
		db = this.getWritableDatabase();

		String qry = "SELECT Id as _id, IFNULL(PriceListId,0) as PriceListId  From customers WHERE Id=" + id;

		cur = db.rawQuery(qry, new String[] {});
		if (cur.moveToFirst()) {
			do {

				priceListId = Integer.parseInt(cur.getString(cur.getColumnIndex("PriceListId")));

			} while (cur.moveToNext());

		}
		cur.close();
		db.close();
		return priceListId;
	}

    public Cursor assets_getAssets(int CustomerId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // strftime gives dd/mm/yyyy, or NULL when CreatedDate is not in a form SQLite can parse.
        // The inner join leaves out assets whose TypeId has no matching type.
        String qry = "Select A.Id as _id,strftime('%d/%m/%Y', A.CreatedDate) AS Date,T.Name as Asset,CASE WHEN A.IsInventory=0 THEN 'No' ELSE 'Yes' END as Inv,SerialNumber from assets A inner join assetTypes T on T.Id=A.TypeId where CustomerId=" + CustomerId + " order by A.CreatedDate Desc";
        Cursor cur = db.rawQuery(qry, new String[]{});
        return cur;
    }

    public List<com.pellerex.objects.objAssetHistory> asset_getAssetHistoryById(long id) {
        List<com.pellerex.objects.objAssetHistory> items = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        String qry;

        // Builds LastName1/LastName2/FirstName with missing parts as ''. One REPLACE pass and the
        // trims drop the extra slashes: LastName1 "A", LastName2 NULL, FirstName "C" gives "A//C",
        // then "A/C"; only FirstName "C" gives "//C", "/C", then "C"; all NULL gives "". Entries
        // without a matching employee or status are left out by the inner joins.
        qry = "SELECT A.Id as _id, S.Name as StatusName, " +
                " RTRIM(LTRIM(REPLACE(( COALESCE(E.LastName1,'') ||'/'|| COALESCE(E.LastName2,'') ||'/'|| COALESCE(E.FirstName,'')),'//','/'),'/'),'/') as CreatedByName, " +
                "A.CreatedDate " +
                " from assethistory A " +
                " inner join employees E on E.Id=A.CreatedBy" +
                " inner join assetstatus S on S.Id=A.StatusId" +
                " where A.AssetId=" + id +
                " order by A.CreatedDate DESC";

        Cursor cur = db.rawQuery(qry, new String[]{});
        if (cur.moveToFirst()) {
            do {
                com.pellerex.objects.objAssetHistory obj = new com.pellerex.objects.objAssetHistory();
                obj.Id = cur.getInt(cur.getColumnIndex("_id"));
                obj.StatusName = cur.getString(cur.getColumnIndex("StatusName"));
                obj.CreatedByName = cur.getString(cur.getColumnIndex("CreatedByName"));
                obj.CreatedDate = cur.getString(cur.getColumnIndex("CreatedDate"));
                items.add(obj);
            } while (cur.moveToNext());
        }
        cur.close();

        return items;
    }

    public int assets_GetIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = null;

        try {
            // IFNULL makes an unset IsSelect read as 0; an Id with no row also gives 0.
            String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From assets WHERE Id=" + id;
            cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {
                    IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        cur.close();
        db.close();
        return IsSelected;
    }

    public int assets_UpdateIsSelected(int id) {
        int IsSelected = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            String qry = "SELECT Id as _id, IFNULL(IsSelect,0) as IsSelect  From assets WHERE Id=" + id;
            Cursor cur = db.rawQuery(qry, new String[]{});

            if (cur.moveToFirst()) {
                do {
                    IsSelected = Integer.parseInt(cur.getString(cur.getColumnIndex("IsSelect")));
                } while (cur.moveToNext());
            }
            cur.close();

            // Toggle the selection of this asset and clear it on all others
            if (IsSelected == 1) {
                IsSelected = 0;
            } else {
                IsSelected = 1;
            }

            qry = "UPDATE assets SET IsSelect = " + IsSelected + " WHERE Id=" + id;
            db.execSQL(qry);

            // This runs after setting the target and excludes it, so at most one asset is left
            // with IsSelect=1.
            qry = "UPDATE assets SET IsSelect = 0 WHERE Id!=" + id;
            db.execSQL(qry);
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        db.close();
        return IsSelected;
    }

	// Clear the selection flag on all selected assets
	public void asset_ClearSelectedRows() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Only flagged rows are updated, so rows already at 0 are left untouched.
		String qry = "UPDATE assets SET IsSelect=0 where IsSelect=1";
		db.execSQL(qry);

		db.close();

	}

	// Insert Row routedays
	public long routeday_InsertRow(String type, String timing, int RouteId, int RepId, String TimeCompletedVehicleCheck,
			int VehicleCheckApprovedBy, String TimeCompletedProductCheck, String TimeCompletedOdometerCheck,
			int IsSync) {
		long id = 0;
		// UniqueId joins the parts with no separator: type "SOD", timing "T", RouteId 12, RepId 7
		// gives "SODT127".
		String UniqueId = type + timing + RouteId + RepId;
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			ContentValues cv = new ContentValues();
			cv.put("type", type);
			cv.put("timing", timing);
			cv.put("RouteId", RouteId);
			cv.put("RepId", RepId);
			cv.put("UniqueId", UniqueId);
			cv.put("TimeCompletedVehicleCheck", TimeCompletedVehicleCheck);
			cv.put("VehicleCheckApprovedBy", VehicleCheckApprovedBy);
			cv.put("TimeCompletedProductCheck", TimeCompletedProductCheck);
			cv.put("TimeCompletedOdometerCheck", TimeCompletedOdometerCheck);
			cv.put("IsSync", 0);
			// insert returns -1 when SQLite rejects the row. An exception thrown before or during
			// the insert is swallowed and leaves id at 0, so callers must treat both values as
			// failure.
			id = db.insert("routeday", type, cv);
		} catch (Exception e) {
		} finally {
			db.close();
		}
		return id;
	}

}
