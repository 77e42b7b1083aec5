// Stand-in for the company sync server (the PHP scripts under the app's Url setting), which can't be had.
// Serves on 127.0.0.1 the endpoints the app calls, from tables kept in memory and loaded from a JSON file
// (default stubs/server-data.json: table name -> array of rows with the Gson field names of com.pellerex.objects;
// a text value starting with TODAY gets today's date, yyyy-MM-dd, in its place, one starting with YESTERDAY the day before's).
// Run: java com.pellerex.stubserver.SyncServer [port [datafile]] (port also -Dstubserver.port, default 8080);
// tests: new SyncServer().start(0) ... stop().
package com.pellerex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Requests pass to handle, which picks a branch by the end of the path, so any folder in front of
 * the script name works. Every branch reads and changes the shared tables map, and both handle and
 * table are synchronized on this instance, so a request and a test's table call never interleave.
 */
public class SyncServer {

	// rows whose IsMobileSync is 0 are what "syncrecordcount" reports as waiting for the phone
	private static final String[] PUSHED = {"orders", "calls", "credits", "returns", "messages"};

	/**
	 * Keys are lower-case table names. Rows are JsonObjects that uploads change in place, so the
	 * data file itself is never rewritten.
	 */
	private final Map<String, JsonArray> tables = new HashMap<String, JsonArray>();
	private HttpServer server;

	public SyncServer() throws IOException {
		this(System.getProperty("stubserver.data", "stubs/server-data.json"));
	}

	public SyncServer(String dataFile) throws IOException {
		// The file's top level must be an object whose values are arrays of objects, else
		// getAsJsonObject or getAsJsonArray throws IllegalStateException.
		JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String yesterday = LocalDate.now().minusDays(1).toString();
		for (Map.Entry<String, JsonElement> e : data.entrySet()) {
			// Only the prefix is replaced and the rest is kept: "TODAY 08:30" becomes today's date
			// followed by " 08:30". Numeric primitives are read as their text, so they never
			// match.
			for (JsonElement r : e.getValue().getAsJsonArray())
				for (Map.Entry<String, JsonElement> f : r.getAsJsonObject().entrySet())
					if (f.getValue().isJsonPrimitive() && f.getValue().getAsString().startsWith("TODAY"))
						f.setValue(new JsonPrimitive(today + f.getValue().getAsString().substring(5)));
					else if (f.getValue().isJsonPrimitive() && f.getValue().getAsString().startsWith("YESTERDAY"))
						f.setValue(new JsonPrimitive(yesterday + f.getValue().getAsString().substring(9)));
			// Names that differ only in case fall on one key, and the last one read wins.
			tables.put(e.getKey().toLowerCase(), e.getValue().getAsJsonArray());
		}
	}

	public static void main(String[] args) throws IOException {
		SyncServer s = args.length > 1 ? new SyncServer(args[1]) : new SyncServer();
		int port = s.start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", 8080));
		System.out.println("Sync stand-in on http://127.0.0.1:" + port + "/");
	}

	/** Starts on the loopback address; port 0 takes a free port. Returns the port. */
	public int start(int port) throws IOException {
		// Bound to loopback only, so other hosts can't reach it; a backlog of 0 leaves the queue
		// length to the system.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
		// Port 0 binds a free port, and this returns the port actually taken.
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The server's rows of a table, uploads included. */
	public synchronized JsonArray table(String name) {
		// An unknown name gets a new empty array that is stored, so later uploads to that table
		// land in it. The live array is returned, not a copy.
		JsonArray rows = tables.get(name.toLowerCase());
		if (rows == null)
			tables.put(name.toLowerCase(), rows = new JsonArray());
		return rows;
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		// The body is read whatever the path, so the request stream is always drained.
		byte[] in = readAll(ex.getRequestBody());
		JsonElement out;
		if (path.endsWith("download/DSD.apk")) {
			send(ex, "application/vnd.android.package-archive", "stand-in, not an APK".getBytes(StandardCharsets.US_ASCII));
			return;
		} else if (path.endsWith("forecast")) {
			// stands in for the weather service's 5-day forecast: the rows of the table "forecast"
			JsonObject f = new JsonObject();
			f.addProperty("cod", "200");
			f.add("list", table("forecast"));
			out = f;
		} else if (path.endsWith("autosynchyper.php") && "syncrecordcount".equals(q.get("name"))) {
			// Rows that have no IsMobileSync field read as 0 through num, so they count as
			// waiting. The reply is a one-row array, [{"Count":n}].
			int count = 0;
			for (String t : PUSHED)
				for (JsonElement r : filter(t, q))
					if (num(r, "IsMobileSync") == 0)
						count++;
			out = rows(count);
		} else if (path.endsWith("autosynchyper.php")) {
			// With no name parameter, filter returns an empty array.
			out = filter(q.get("name"), q);
		} else if (path.endsWith("devicevalidation.php")) {
			out = match("devices", "DeviceId", q.get("device"));
		} else if (path.endsWith("syncproductinv.php")) {
			out = match(q.get("table"), "ProductId", q.get("pid"));
		} else if (path.endsWith("syncorderdetails.php")) {
			out = orderHistory(q);
		} else if (path.endsWith("uploadhyper.php")) {
			// The body maps table names to arrays of rows; each row is normalized and then merged
			// or appended by upsert.
			JsonObject up = body(in);
			for (Map.Entry<String, JsonElement> e : up.entrySet())
				for (JsonElement r : e.getValue().getAsJsonArray())
					upsert(e.getKey(), normalize(r.getAsJsonObject()));
			// each order's Payment is the sum of the payments held for it, as the phone's trigger
			// updateroutemoney_InsertPayment sums them (CreditAmount left out)
			for (JsonElement o : table("orders")) {
				// Payment is recomputed for every order on each upload, not just for the ones
				// sent. It stays null, and Payment is left alone, when the order has no payments.
				// Example: CashAmount 10 and ChequesAmount 5.5 give Payment 15.5.
				Double paid = null;
				for (JsonElement p : table("payments"))
					if (num(p, "OrderId") == num(o, "Id"))
						paid = (paid == null ? 0 : paid) + amount(p, "CashAmount") + amount(p, "ChequesAmount") + amount(p, "CreditCardAmount")
								+ amount(p, "TransfersAmount") + amount(p, "BankingAmount") + amount(p, "CreditReturnAmount");
				if (paid != null)
					o.getAsJsonObject().addProperty("Payment", paid);
			}
			out = msg("upload_success");
		} else if (path.endsWith("servicesetismobilesync.php")) {
			JsonObject up = body(in);
			for (Map.Entry<String, JsonElement> e : up.entrySet())
				for (JsonElement r : e.getValue().getAsJsonArray()) {
					// Rows are found by the same key rule as uploads. Setting IsMobileSync to 1
					// takes them out of the syncrecordcount total.
					JsonObject row = find(e.getKey(), normalize(r.getAsJsonObject()));
					if (row != null)
						row.addProperty("IsMobileSync", 1);
				}
			out = msg("upload_success");
		} else if (path.endsWith("syncprospectcustomer.php") || path.endsWith("synccustomeralert.php")) {
			// Only the first table in the body is used; an empty object makes next() throw
			// NoSuchElementException.
			Map.Entry<String, JsonElement> e = body(in).entrySet().iterator().next();
			long id = 0;
			for (JsonElement r : e.getValue().getAsJsonArray()) {
				JsonObject row = normalize(r.getAsJsonObject());
				// Without Id, upsert matches only by UniqueId or SubUniqueId, and a new row gets
				// max Id + 1. The reply carries the Id of the last row, or 0 for an empty array.
				row.remove("Id");
				id = upsert(e.getKey(), row);
			}
			out = msg(String.valueOf(id));
		} else {
			// A length of -1 sends the 404 with no body.
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		// Characters above 127 are escaped first, so encoding as US-ASCII loses nothing, and ASCII
		// is also valid UTF-8.
		send(ex, "application/json; charset=utf-8", ascii(out.toString()).getBytes(StandardCharsets.US_ASCII));
	}

	// Rows of a table for this branch, route and rep: BranchId, RouteId and TemplateId (the route's
	// UserTemplateId; 0 = every route) are matched where the table has them, RepId/UserId only where
	// it has no RouteId, customers by customerroute. A parameter that is absent or 0 matches every
	// row (the admin's first sync).
	private JsonArray filter(String name, Map<String, String> q) {
		JsonArray res = new JsonArray();
		if (name == null)
			return res;
		// Text that is not a number reads as 0 through num, so that parameter matches every row.
		long branch = num(q.get("branch")), route = num(q.get("route")), rep = num(q.get("rep")), template = 0;
		// If no route has that Id, template stays 0 and the template check is skipped.
		for (JsonElement r : table("routes"))
			if (route != 0 && num(r, "Id") == route)
				template = num(r, "UserTemplateId");
		for (JsonElement e : table(name)) {
			JsonObject r = e.getAsJsonObject();
			if (branch != 0 && r.has("BranchId") && num(r, "BranchId") != branch)
				continue;
			if (route != 0 && r.has("RouteId") && num(r, "RouteId") != route)
				continue;
			// A row whose TemplateId is 0 passes for every template.
			if (template != 0 && r.has("TemplateId") && num(r, "TemplateId") != 0 && num(r, "TemplateId") != template)
				continue;
			// && binds tighter than ||, so either mismatch skips the row. Example: with rep=7, a
			// row with RepId 7 but UserId 3 is skipped.
			if (rep != 0 && !r.has("RouteId") && (r.has("RepId") && num(r, "RepId") != rep || r.has("UserId") && num(r, "UserId") != rep))
				continue;
			if (route != 0 && name.equalsIgnoreCase("customers") && !onRoute(num(r, "Id"), route))
				continue;
			res.add(r);
		}
		return res;
	}

	// the server's customerroute rows give each route its customers; a customer in none (a new
	// prospect) goes to every route
	private boolean onRoute(long customer, long route) {
		// Example: with customer 5 listed for routes 2 and 3, route 4 gives false; a customer with
		// no rows gives true.
		boolean listed = false;
		for (JsonElement r : table("customerroute"))
			if (num(r, "CustomerId") == customer) {
				if (num(r, "RouteId") == route)
					return true;
				listed = true;
			}
		return !listed;
	}

	private JsonArray match(String name, String field, String value) {
		JsonArray res = new JsonArray();
		// A null name reads the "" table, which table() creates empty. A field holding an object
		// or array makes getAsString throw.
		for (JsonElement r : table(name == null ? "" : name))
			if (r.getAsJsonObject().has(field) && r.getAsJsonObject().get(field).getAsString().equals(value))
				res.add(r);
		return res;
	}

	// orders of the route dated startdate..enddate, or their details
	private JsonArray orderHistory(Map<String, String> q) {
		JsonArray orders = new JsonArray(), details = new JsonArray();
		for (JsonElement r : table("orders")) {
			String date = r.getAsJsonObject().has("OrderDate") ? r.getAsJsonObject().get("OrderDate").getAsString() : "";
			// Dates are compared as text by their first ten characters, which keeps order for
			// yyyy-MM-dd.
			date = date.length() >= 10 ? date.substring(0, 10) : date;
			// A missing route reads as 0, so only orders with RouteId 0 or none match. A missing
			// startdate becomes the text "null", which every date starting with a digit sorts
			// below, so no order passes.
			if (num(r, "RouteId") == num(q.get("route")) && date.compareTo(String.valueOf(q.get("startdate"))) >= 0
					&& date.compareTo(String.valueOf(q.get("enddate"))) <= 0)
				orders.add(r);
		}
		for (JsonElement d : table("ordersdetails"))
			for (JsonElement o : orders)
				if (num(d, "OrderId") == num(o, "Id"))
					details.add(d);
		// Both lists are always built; the name parameter only picks which one is returned.
		return "ordersdetails".equals(q.get("name")) ? details : orders;
	}

	// Stores an uploaded row over the one with its SubUniqueId (details and payments share their header's
	// UniqueId), else its UniqueId (or Id); a row without an Id gets the next one.
	private long upsert(String table, JsonObject row) {
		// A matching row is merged field by field, so fields the upload leaves out keep their old
		// values.
		JsonObject old = find(table, row);
		if (old != null) {
			for (Map.Entry<String, JsonElement> e : row.entrySet())
				old.add(e.getKey(), e.getValue());
			return num(old, "Id");
		}
		if (!row.has("Id")) {
			// Example: existing Ids 3 and 9 give the new row Id 10; an empty table gives 1.
			long max = 0;
			for (JsonElement r : table(table))
				max = Math.max(max, num(r, "Id"));
			row.addProperty("Id", max + 1);
		}
		table(table).add(row);
		return num(row, "Id");
	}

	private JsonObject find(String table, JsonObject row) {
		// Key preference is SubUniqueId, then UniqueId, then Id; a JSON null counts as absent.
		String key = row.has("UniqueId") && !row.get("UniqueId").isJsonNull() ? "UniqueId" : "Id";
		if (row.has("SubUniqueId") && !row.get("SubUniqueId").isJsonNull())
			key = "SubUniqueId";
		// A row that has none of the keys is never matched, so upsert appends it.
		if (!row.has(key))
			return null;
		// JsonElement.equals tells text from numbers, so an uploaded "5" does not match a number 5
		// loaded from the data file.
		for (JsonElement r : table(table))
			if (r.getAsJsonObject().has(key) && r.getAsJsonObject().get(key).equals(row.get(key)))
				return r.getAsJsonObject();
		return null;
	}

	// The phone sends every value as text under its column name (id, latitude, taxes1...): keys take the
	// Gson field names (Id, Latitude, Taxes1), "" becomes null (Gson can't read "" as a number), and the
	// row counts as synced and saved (details without IsSave=1 are deleted by the app's clean-up).
	private JsonObject normalize(JsonObject in) {
		JsonObject row = new JsonObject();
		for (Map.Entry<String, JsonElement> e : in.entrySet()) {
			// Only the first character is upper-cased, so taxes1 becomes Taxes1; an empty key
			// would make charAt throw.
			String k = e.getKey().equals("id") ? "Id" : Character.toUpperCase(e.getKey().charAt(0)) + e.getKey().substring(1);
			JsonElement v = e.getValue();
			row.add(k, v.isJsonPrimitive() && v.getAsString().isEmpty() ? JsonNull.INSTANCE : v);
		}
		// These are set after the copy, so they replace whatever IsSync and IsSave the phone sent.
		row.addProperty("IsSync", 1);
		row.addProperty("IsSave", 1);
		return row;
	}

	// body: json=<object>, Latin-1, not URL-encoded (the app's StringEntity); URL-encoded UTF-8 also taken
	private JsonObject body(byte[] in) {
		// Latin-1 maps each byte to one char, so decoding never fails.
		String s = new String(in, StandardCharsets.ISO_8859_1);
		s = s.startsWith("json=") ? s.substring(5) : s;
		try {
			return JsonParser.parseString(s).getAsJsonObject();
		} catch (RuntimeException e) {
			try {
				// The URL-decoded retry throws its own error if it fails too; the first parse
				// error is rethrown only if UTF-8 is not supported.
				return JsonParser.parseString(URLDecoder.decode(s, "UTF-8")).getAsJsonObject();
			} catch (IOException e2) {
				throw e;
			}
		}
	}

	private static JsonArray rows(int count) {
		JsonObject c = new JsonObject();
		c.addProperty("Count", count);
		JsonArray a = new JsonArray();
		a.add(c);
		return a;
	}

	private static JsonObject msg(String m) {
		JsonObject o = new JsonObject();
		o.addProperty("msg", m);
		return o;
	}

	private static long num(JsonElement row, String field) {
		JsonElement v = row.getAsJsonObject().get(field);
		// Numbers and text are both read through their string form, so "12.9" gives 12.
		return v == null || v.isJsonNull() ? 0 : num(v.getAsString());
	}

	private static double amount(JsonElement row, String field) {
		JsonElement v = row.getAsJsonObject().get(field);
		// Unlike num, text that is not a number throws NumberFormatException here instead of
		// giving 0.
		return v == null || v.isJsonNull() ? 0 : Double.parseDouble(v.getAsString());
	}

	private static long num(String s) {
		try {
			// The cast truncates toward zero: "3.7" gives 3 and "-2.5" gives -2.
			return s == null ? 0 : (long) Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null)
			for (String p : raw.split("&")) {
				int i = p.indexOf('=');
				// Parts with no '=' or an empty name are skipped. A repeated name keeps its last
				// value, and names themselves are not decoded.
				if (i > 0)
					q.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
			}
		return q;
	}

	private static String ascii(String s) {
		StringBuilder b = new StringBuilder();
		for (char c : s.toCharArray())
			b.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
		return b.toString();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		// The loop ends when read returns -1 at the end of the stream, or 0.
		for (int n; (n = in.read(buf)) > 0; )
			b.write(buf, 0, n);
		return b.toByteArray();
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		// The length is known, so the response is fixed-length; closing the body stream ends the
		// exchange.
		ex.sendResponseHeaders(200, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}
}
