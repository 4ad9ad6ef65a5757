// Part of the backend's small stand-in for tests (not the real server): the operations for orders.
package com.zentadex.stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import com.zentadex.stubserver.StubServer.Call;
import com.zentadex.stubserver.StubServer.Op;

/**
 * Orders ("Orders": rows as OrderBean reads them, Approved null = pending, IsVerified) and orders placed by
 * chemists ("OrdersByChemist": ChemistId, CreatedOn, Products [{ProductId, TotalUnit}], "_Status" once handled).
 * An order is seen by its field force and the managers above; prices come from the products' TP.
 */
final class OrderOps {
	private static final String SERVER_DATE = "MM:dd:yyyy:HH:mm";

	private OrderOps() {
	}

	static void register() {
		StubServer.op("createOrderV2", false, new Op() {
			public ObjectNode handle(Call c) {
				JsonNode order = c.req.path("Order");
				ObjectNode chemist = c.store.find("Chemists", "ChemistId", order.path("ChemistId").asLong(-1));
				if (chemist == null || !Store.covers(c.store.scopeOf(c.person), c.store.chain(chemist))) {
					return StubServer.fail(StubServer.FAILED, "The chemist is not in your territory.");
				}
				String refused = deliveryRefused(order.path("DeliveryDate").asText());
				if (refused != null) {
					return StubServer.fail(StubServer.FAILED, refused);
				}
				ObjectNode row = newOrder(c, chemist, order.path("PaymentType").asText(), order.path("DeliveryDate").asText(),
						order.path("ProductList"), "Amount");
				if (row == null) {
					return StubServer.fail(StubServer.FAILED, "Every product needs a known product and a quantity above zero.");
				}
				row.put("Latitude", order.get("Latitude"));
				row.put("Longitude", order.get("Longitude"));
				for (String key : new String[] {"MCC", "MNC", "LAC", "CellId", "BatteryCharge"}) {
					row.put("_" + key, c.req.get(key));
				}
				return StubServer.ok();
			}
		});
		StubServer.op("getStockInfo", false, new Op() {
			public ObjectNode handle(Call c) {
				ObjectNode reply = StubServer.ok();
				ArrayNode list = reply.putArray("StockList");
				for (ObjectNode p : Store.matching(c.store.rows("Products"), c.req, "ProductId")) {
					ObjectNode stock = list.addObject();
					stock.put("ProductId", p.get("ProductId"));
					stock.put("Quantity", p.path("Quantity").asInt());
				}
				return reply;
			}
		});
		StubServer.op("getOrderList", false, new Op() {
			public ObjectNode handle(Call c) {
				Set<Long> people = new HashSet<Long>();
				long me = c.person.get("PersonId").asLong();
				boolean pending = c.req.path("PendingOnly").asBoolean();
				if (c.req.path("FieldForceId").isNumber()) {
					long ff = c.req.get("FieldForceId").asLong();
					if (ff != me && !below(c, me, false).contains(ff)) {
						return StubServer.fail(StubServer.FAILED, "This field force is not in your team.");
					}
					people.add(ff);
				} else if (pending) {
					people = below(c, me, true);
				} else {
					people.add(me);
				}
				List<ObjectNode> rows = orders(c, people, pending);
				int size = c.req.path("RecordPerPage").asInt(0);
				int page = c.req.path("PageNumber").asInt(0);
				if (size > 0) {
					rows = rows.subList(Math.min(rows.size(), page * size), Math.min(rows.size(), (page + 1) * size));
				}
				return summaries(StubServer.ok(), rows);
			}
		});
		StubServer.op("getTeamOrderList", false, new Op() {
			public ObjectNode handle(Call c) {
				Set<Long> team = below(c, c.person.get("PersonId").asLong(), false);
				if (c.req.path("FieldForceId").isNumber()) {
					team.retainAll(Collections.singleton(c.req.get("FieldForceId").asLong()));
				}
				List<ObjectNode> rows = orders(c, team, c.req.path("PendingOnly").asBoolean());
				ObjectNode reply = summaries(StubServer.ok(), rows);
				reply.put("TotalOrderCount", rows.size());
				return reply;
			}
		});
		StubServer.op("getUnverifiedOrderList", false, new Op() {
			public ObjectNode handle(Call c) {
				long me = c.person.get("PersonId").asLong();
				Set<Long> people = below(c, me, false);
				people.add(me);
				List<ObjectNode> rows = new ArrayList<ObjectNode>();
				for (ObjectNode row : orders(c, people, false)) {
					if (!row.path("IsVerified").asBoolean()) {
						rows.add(row);
					}
				}
				return summaries(StubServer.ok(), rows);
			}
		});
		StubServer.op("getOrderDetails", false, new Op() {
			public ObjectNode handle(Call c) {
				ObjectNode row = visible(c, c.req.path("OrderId").asLong(-1));
				if (row == null) {
					return StubServer.fail(StubServer.FAILED, "Order not found.");
				}
				ObjectNode reply = StubServer.ok();
				reply.put("Order", Store.out(row));
				return reply;
			}
		});
		StubServer.op("verifyOrder", false, new Op() {
			public ObjectNode handle(Call c) {
				ObjectNode row = visible(c, c.req.path("OrderId").asLong(-1));
				if (row == null) {
					return StubServer.fail(StubServer.FAILED, "Order not found.");
				}
				if (row.path("IsVerified").asBoolean()) {
					return StubServer.fail(StubServer.FAILED, "This order is already verified.");
				}
				row.put("IsVerified", c.req.path("IsVerified").asBoolean());
				row.put("_modified", c.store.stamp());
				return StubServer.ok();
			}
		});
		StubServer.op("approveOrder", false, new Op() {
			public ObjectNode handle(Call c) {
				ObjectNode row = c.store.find("Orders", "OrderId", c.req.path("OrderId").asLong(-1));
				String refused = approvalRefused(c, row);
				if (refused != null) {
					return StubServer.fail(StubServer.FAILED, refused);
				}
				approve(c, row, c.req.path("IsApproved").asBoolean());
				return StubServer.ok();
			}
		});
		StubServer.op("approveDisapproveOrder", false, new Op() {
			public ObjectNode handle(Call c) {
				List<ObjectNode> rows = new ArrayList<ObjectNode>();
				for (JsonNode id : c.req.path("OrderIdList")) {
					ObjectNode row = c.store.find("Orders", "OrderId", id.asLong());
					String refused = approvalRefused(c, row);
					if (refused != null) {
						return StubServer.fail(StubServer.FAILED, refused);
					}
					rows.add(row);
				}
				ObjectNode reply = StubServer.ok();
				ArrayNode done = reply.putArray("AppointmentIdList");
				for (ObjectNode row : rows) {
					approve(c, row, c.req.path("Approved").asBoolean());
					done.add(row.get("OrderId"));
				}
				return reply;
			}
		});
		StubServer.op("getOrderListByChemistForMobile", false, new Op() {
			public ObjectNode handle(Call c) {
				ObjectNode reply = StubServer.ok();
				ArrayNode list = reply.putArray("OrderList");
				for (ObjectNode row : c.store.rows("OrdersByChemist")) {
					if (pendingChemistOrder(c, row)) {
						list.add(chemistOrder(c, row, false));
					}
				}
				return reply;
			}
		});
		StubServer.op("getOrderByChemistDetailsForMobile", false, new Op() {
			public ObjectNode handle(Call c) {
				ObjectNode row = c.store.find("OrdersByChemist", "OrderByChemistId", c.req.path("OrderByChemistId").asLong(-1));
				if (row == null || !Store.covers(c.store.scopeOf(c.person), c.store.chain(chemistOf(c, row)))) {
					return StubServer.fail(StubServer.FAILED, "Order not found.");
				}
				ObjectNode reply = StubServer.ok();
				reply.putAll(chemistOrder(c, row, true));
				return reply;
			}
		});
		StubServer.op("processOrderByChemist", false, new Op() {
			public ObjectNode handle(Call c) {
				ObjectNode row = c.store.find("OrdersByChemist", "OrderByChemistId", c.req.path("OrderByChemistId").asLong(-1));
				if (row == null || !pendingChemistOrder(c, row)) {
					return StubServer.fail(StubServer.FAILED, "This order is not waiting to be processed.");
				}
				String payment = c.req.path("PaymentType").asText();
				String refused = !payment.equals("CASH") && !payment.equals("CREDIT") ? "Please select CASH or CREDIT payment."
						: deliveryRefused(c.req.path("DeliveryDate").asText());
				if (refused != null) {
					return StubServer.fail(StubServer.FAILED, refused);
				}
				ObjectNode order = newOrder(c, chemistOf(c, row), payment, c.req.get("DeliveryDate").asText(),
						row.path("Products"), "TotalUnit");
				row.put("_Status", "PROCESSED");
				row.put("_OrderId", order.get("OrderId"));
				ObjectNode reply = StubServer.ok();
				reply.put("OrderByChemistId", row.get("OrderByChemistId"));
				reply.put("OrderId", order.get("OrderId"));
				return reply;
			}
		});
		StubServer.op("rejectOrderByChemist", false, new Op() {
			public ObjectNode handle(Call c) {
				ObjectNode row = c.store.find("OrdersByChemist", "OrderByChemistId", c.req.path("OrderByChemistId").asLong(-1));
				if (row == null || !pendingChemistOrder(c, row)) {
					return StubServer.fail(StubServer.FAILED, "This order is not waiting to be processed.");
				}
				row.put("_Status", "REJECTED");
				ObjectNode reply = StubServer.ok();
				reply.put("OrderByChemistId", row.get("OrderByChemistId"));
				return reply;
			}
		});
	}

	/** The persons under id: only its direct team when direct, else the whole hierarchy below. */
	private static Set<Long> below(Call c, long id, boolean direct) {
		Set<Long> found = new HashSet<Long>();
		List<Long> todo = new ArrayList<Long>();
		todo.add(id);
		while (!todo.isEmpty()) {
			long boss = todo.remove(0);
			for (ObjectNode p : c.store.rows("Persons")) {
				long pid = p.get("PersonId").asLong();
				if (p.path("_ManagerId").asLong(-1) == boss && found.add(pid) && !direct) {
					todo.add(pid);
				}
			}
		}
		return found;
	}

	/** Orders of these field forces created within the request's StartDate..EndDate (whole days), newest first. */
	private static List<ObjectNode> orders(Call c, Set<Long> people, boolean pendingOnly) {
		String from = day(c.req.path("StartDate").asText());
		String to = day(c.req.path("EndDate").asText());
		List<ObjectNode> rows = new ArrayList<ObjectNode>();
		for (ObjectNode row : Store.matching(c.store.rows("Orders"), c.req, "ChemistId")) {
			String created = day(row.path("CreatedOn").asText());
			if (people.contains(row.path("FieldForceId").asLong()) && (!pendingOnly || row.path("Approved").isNull())
					&& (from == null || created.compareTo(from) >= 0) && (to == null || created.compareTo(to) <= 0)) {
				rows.add(0, row);
			}
		}
		return rows;
	}

	/** yyyyMMdd of a MM:dd:yyyy:HH:mm date, or null. */
	private static String day(String serverDate) {
		try {
			SimpleDateFormat f = new SimpleDateFormat(SERVER_DATE, Locale.US);
			f.setLenient(false);
			return new SimpleDateFormat("yyyyMMdd", Locale.US).format(f.parse(serverDate));
		} catch (ParseException e) {
			return null;
		}
	}

	private static ObjectNode summaries(ObjectNode reply, List<ObjectNode> rows) {
		ArrayNode list = reply.putArray("OrderList");
		for (ObjectNode row : rows) {
			ObjectNode summary = Store.out(row);
			summary.remove("Products");
			summary.remove("Invoice");
			summary.put("isApproved", row.get("Approved"));
			list.add(summary);
		}
		return reply;
	}

	/** The order when its field force is the caller or below, or its chemist is in the caller's territory. */
	private static ObjectNode visible(Call c, long orderId) {
		ObjectNode row = c.store.find("Orders", "OrderId", orderId);
		if (row == null) {
			return null;
		}
		long me = c.person.get("PersonId").asLong();
		long ff = row.path("FieldForceId").asLong();
		ObjectNode chemist = c.store.find("Chemists", "ChemistId", row.path("ChemistId").asLong(-1));
		return ff == me || below(c, me, false).contains(ff)
				|| chemist != null && Store.covers(c.store.scopeOf(c.person), c.store.chain(chemist)) ? row : null;
	}

	private static String approvalRefused(Call c, ObjectNode row) {
		if (row == null || !below(c, c.person.get("PersonId").asLong(), false).contains(row.path("FieldForceId").asLong())) {
			return "Only a manager of the order's field force can approve it.";
		}
		return row.path("Approved").asBoolean() ? "Order " + row.path("OrderCode").asText() + " is already approved." : null;
	}

	private static void approve(Call c, ObjectNode row, boolean approved) {
		row.put("Approved", approved);
		row.put("ApprovedById", c.person.get("PersonId"));
		row.put("ApprovedByName", c.person.path("FullName").asText());
		row.put("ApprovedOn", new SimpleDateFormat(SERVER_DATE, Locale.US).format(new Date()));
		row.put("_modified", c.store.stamp());
	}

	/** Why a yyyy-MM-dd delivery date is refused, or null. */
	private static String deliveryRefused(String date) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		f.setLenient(false);
		try {
			if (date.length() != 10 || f.parse(date).before(f.parse(f.format(new Date())))) {
				return "Delivery date can not be before today.";
			}
		} catch (ParseException e) {
			return "Delivery date must be yyyy-MM-dd.";
		}
		return null;
	}

	/** Stores a pending order of the caller from lines [{ProductId, qtyKey}]; null (nothing stored) on a bad line. */
	private static ObjectNode newOrder(Call c, ObjectNode chemist, String payment, String delivery, JsonNode lines, String qtyKey) {
		long id = 5001;
		for (ObjectNode row : c.store.rows("Orders")) {
			id = Math.max(id, row.get("OrderId").asLong() + 1);
		}
		ArrayNode products = Store.JSON.createArrayNode();
		double total = 0;
		for (JsonNode line : lines) {
			ObjectNode product = c.store.find("Products", "ProductId", line.path("ProductId").asLong(-1));
			double units = line.path(qtyKey).asDouble();
			if (product == null || units <= 0) {
				return null;
			}
			ObjectNode item = products.addObject();
			item.put("OrderDetailsId", id * 100 + products.size());
			item.put("OrderId", id);
			item.put("ProductId", product.get("ProductId"));
			item.put("ProductName", product.path("Name").asText());
			item.put("UnitPrice", product.path("TP").asDouble());
			item.put("TotalUnit", units);
			item.put("TotalAmount", units * product.path("TP").asDouble());
			total += units * product.path("TP").asDouble();
		}
		String now = new SimpleDateFormat(SERVER_DATE, Locale.US).format(new Date());
		ObjectNode row = c.store.table("Orders").addObject();
		row.put("OrderId", id);
		row.put("OrderCode", "ORD-" + id);
		row.put("ChemistId", chemist.get("ChemistId"));
		row.put("ChemistName", chemist.path("Name").asText());
		row.put("FieldForceId", c.person.get("PersonId"));
		row.put("FieldForceName", c.person.path("FullName").asText());
		row.put("PaymentType", payment);
		row.put("DeliveryDate", delivery);
		row.put("TotalAmount", total);
		row.put("CreatedOn", now);
		row.put("OrderDate", now);
		row.putNull("Approved");
		row.put("IsVerified", false);
		row.put("Products", products);
		row.put("_added", c.store.stamp());
		return row;
	}

	private static ObjectNode chemistOf(Call c, ObjectNode chemistOrder) {
		return c.store.find("Chemists", "ChemistId", chemistOrder.path("ChemistId").asLong(-1));
	}

	private static boolean pendingChemistOrder(Call c, ObjectNode row) {
		ObjectNode chemist = chemistOf(c, row);
		return !row.has("_Status") && chemist != null && Store.covers(c.store.scopeOf(c.person), c.store.chain(chemist));
	}

	/** A chemist's order as the app reads it: names and codes of chemist, territory and MPO; with details its products. */
	private static ObjectNode chemistOrder(Call c, ObjectNode row, boolean details) {
		ObjectNode chemist = chemistOf(c, row);
		long[] where = c.store.chain(chemist);
		ObjectNode o = Store.JSON.createObjectNode();
		o.put("OrderByChemistId", row.get("OrderByChemistId"));
		o.put("ChemistName", chemist.path("Name").asText());
		o.put("ChemistCode", chemist.path("Code").asText());
		String[] tables = {"Depots", "Areas", "Markets"};
		String[] keys = {"Depot", "Area", "Market"};
		for (int i = 0; i < tables.length; i++) {
			ObjectNode place = c.store.find(tables[i], keys[i] + "Id", where[i]);
			o.put(keys[i] + "Name", place == null ? "" : place.path("Name").asText());
			o.put(keys[i] + "Code", place == null ? "" : place.path("Code").asText());
		}
		o.put("FieldForceName", "");
		for (ObjectNode p : c.store.rows("Persons")) {
			if ("MPO".equals(p.path("UserRole").asText()) && Store.covers(c.store.scopeOf(p), where)) {
				o.put("FieldForceName", p.path("FullName").asText());
				o.put("FieldForceCode", p.path("PersonCode").asText());
			}
		}
		double discount = row.path("DiscountValue").asDouble();
		double total = -discount;
		ArrayNode products = Store.JSON.createArrayNode();
		for (JsonNode line : row.path("Products")) {
			ObjectNode product = c.store.find("Products", "ProductId", line.path("ProductId").asLong());
			double units = line.path("TotalUnit").asDouble();
			ObjectNode item = products.addObject();
			item.put("OrderByChemistDetailsId", row.get("OrderByChemistId").asLong() * 100 + products.size());
			item.put("OrderByChemistId", row.get("OrderByChemistId"));
			item.put("ProductId", product.get("ProductId"));
			item.put("ProductCode", product.path("Code").asText());
			item.put("ProductName", product.path("Name").asText());
			item.put("UnitPrice", product.path("TP").asDouble());
			item.put("TotalUnit", units);
			item.put("Amount", units * product.path("TP").asDouble());
			total += units * product.path("TP").asDouble();
		}
		o.put("DiscountValue", discount);
		o.put("TotalAmount", total);
		if (details) {
			o.put("CreatedOn", row.path("CreatedOn").asText());
			o.put("ProductList", products);
		}
		return o;
	}
}
