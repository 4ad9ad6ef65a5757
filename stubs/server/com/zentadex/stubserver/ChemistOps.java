// Part of the backend's small stand-in for tests (not the real server): the operations for chemists.
package com.zentadex.stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import com.zentadex.stubserver.StubServer.Call;
import com.zentadex.stubserver.StubServer.Op;

/**
 * Chemist details, a chemist's orders (read from Orders), location and new-chemist requests, and chemist
 * calls (CCR, table ChemistVisits): an MPO records them, the managers above approve or cancel them.
 */
final class ChemistOps {

	/** The app's date form (Constants.SERVER_DATE_FORMAT). */
	private static final String DATE = "MM:dd:yyyy:HH:mm";

	private ChemistOps() {
	}

	static void register() {
		StubServer.op("getChemistDetails", false, new Op() {
			public ObjectNode handle(Call c) {
				return details(c);
			}
		});
		StubServer.op("getOrderListOfChemist", false, new Op() {
			public ObjectNode handle(Call c) {
				if (chemist(c, c.req.path("ChemistId").asLong(-1)) == null) {
					return StubServer.fail(StubServer.FAILED, "Chemist not found.");
				}
				List<ObjectNode> orders = orders(c, c.req.get("ChemistId").asLong());
				int count = c.req.path("OrderCount").asInt(0);
				orders = orders.subList(0, count > 0 ? Math.min(count, orders.size()) : orders.size());
				Collections.reverse(orders);
				ObjectNode reply = StubServer.ok();
				ArrayNode list = reply.putArray("OrderList");
				for (ObjectNode order : orders) {
					ObjectNode summary = copy(list.addObject(), order, "OrderId", "OrderCode", "PaymentType",
							"TotalAmount", "FieldForceId", "FieldForceName", "ChemistId", "ChemistName", "OrderDate", "CreatedOn");
					summary.put("isApproved", order.get("Approved"));
				}
				return reply;
			}
		});
		StubServer.op("getChemistOrderList", false, new Op() {
			public ObjectNode handle(Call c) {
				return chemistOrders(c);
			}
		});
		StubServer.op("getLastOrderTimeForChemists", false, new Op() {
			public ObjectNode handle(Call c) {
				ObjectNode reply = StubServer.ok();
				ObjectNode times = reply.putObject("OrderTimeForChemists");
				for (ObjectNode chemist : c.store.within("Chemists", c.store.scopeOf(c.person))) {
					List<ObjectNode> orders = orders(c, chemist.get("ChemistId").asLong());
					if (!orders.isEmpty()) {
						ArrayNode list = times.putArray(chemist.get("ChemistId").asText());
						for (ObjectNode order : orders.subList(0, Math.min(3, orders.size()))) {
							list.add(order.path("CreatedOn").asText());
						}
					}
				}
				return reply;
			}
		});
		StubServer.op("updateChemistImageLocation", false, new Op() {
			public ObjectNode handle(Call c) {
				ObjectNode chemist = chemist(c, c.req.path("ChemistId").asLong(-1));
				if (chemist == null) {
					return StubServer.fail(StubServer.FAILED, "Chemist not found.");
				}
				if (!c.req.path("Latitude").isNumber() || !c.req.path("Longitude").isNumber()) {
					return StubServer.fail(StubServer.FAILED, "Location is required.");
				}
				chemist.put("Latitude", c.req.get("Latitude").asDouble());
				chemist.put("Longitude", c.req.get("Longitude").asDouble());
				ObjectNode reply = StubServer.ok();
				if (!c.req.path("ImageData").asText().isEmpty()) {
					String path = "http://mobile-api.example:8080/images/chemists/" + chemist.get("ChemistId").asLong() + ".jpg";
					chemist.put("_Image", c.req.get("ImageData").asText());
					chemist.put("ImageUrl", path);
					reply.put("ImagePath", path);
				}
				chemist.put("_modified", c.store.stamp());
				return reply;
			}
		});
		StubServer.op("manageRequestedChemist", false, new Op() {
			public ObjectNode handle(Call c) {
				return requestChemist(c);
			}
		});
		StubServer.op("createChemistAppointment", false, new Op() {
			public ObjectNode handle(Call c) {
				return createVisit(c);
			}
		});
		StubServer.op("getChemistVisitList", false, new Op() {
			public ObjectNode handle(Call c) {
				return visitList(c);
			}
		});
		StubServer.op("getChemistVisitDetails", false, new Op() {
			public ObjectNode handle(Call c) {
				ObjectNode visit = c.store.find("ChemistVisits", "ChemistVisitId", c.req.path("ChemistVisitId").asLong(-1));
				if (visit == null || !canSee(c, visit)) {
					return StubServer.fail(StubServer.FAILED, "CCR not found.");
				}
				ObjectNode d = copy(Store.JSON.createObjectNode(), visit, "IsApproved", "Comments", "VisitShift",
						"AccompanyWith", "OrderValue", "NoOrderReason");
				ArrayNode products = d.putArray("PromotedProducts");
				for (JsonNode p : visit.path("PromotedProducts")) {
					ObjectNode product = copy(products.addObject(), p, "ProductId", "Quantity");
					product.put("ProductName", productName(c.store, p.path("ProductId").asLong()));
				}
				ObjectNode reply = StubServer.ok();
				reply.put("ChemistVisitDetails", d);
				return reply;
			}
		});
		StubServer.op("approveDisapproveChemistVisit", false, new Op() {
			public ObjectNode handle(Call c) {
				return approve(c, c.req.path("ChemistVisitIdList"), c.req.path("Approved").asBoolean());
			}
		});
		StubServer.op("approveChemistAppointments", false, new Op() {
			public ObjectNode handle(Call c) {
				return approve(c, c.req.path("AppointmentIdList"), c.req.path("IsApproved").asBoolean());
			}
		});
	}

	/** ChemistDetails of the chemist named by ChemistId or ChemistCode, with dues and the credit terms of its sub-market. */
	private static ObjectNode details(Call c) {
		ObjectNode chemist = chemist(c, c.req.path("ChemistId").asLong(-1));
		for (ObjectNode row : c.store.rows("Chemists")) {
			if (chemist == null && row.path("Code").asText().equals(c.req.path("ChemistCode").asText())) {
				chemist = chemist(c, row.get("ChemistId").asLong());
			}
		}
		if (chemist == null) {
			return StubServer.fail(StubServer.FAILED, "Chemist not found.");
		}
		ObjectNode d = copy(Store.JSON.createObjectNode(), chemist, "ChemistId", "IsApproved", "AddressText",
				"DisplayCode", "Serial", "Latitude", "Longitude", "EmailAddress", "PhoneNumber", "MobileNumber");
		d.put("ChemistCode", chemist.path("Code").asText());
		d.put("ChemistName", chemist.path("Name").asText());
		d.put("ChemistType", chemist.path("Type").asText());
		d.put("ImageURL", chemist.get("ImageUrl"));
		d.put("OwnerImageURL", chemist.get("OwnerImageUrl"));
		d.put("IsActive", true);
		double cash = chemist.path("_CashDue").asDouble();
		double credit = chemist.path("_CreditDue").asDouble();
		d.put("DueAmount", cash + credit);
		d.put("CashDueAmount", cash);
		d.put("CreditDueAmount", credit);
		long market = c.store.scopeOf(c.person)[2];
		if (market != -1) {
			d.put("PersonMarketId", market);
		}
		ObjectNode sub = copy(d.putArray("SubMarkets").addObject(), chemist.path("_Credit"), "CreditLimit", "Duration", "Discount");
		long[] chain = c.store.chain(chemist);
		ObjectNode row = c.store.find("SubMarkets", "SubMarketId", chain[3]);
		copy(sub, row, "SubMarketId", "SubMarketName", "DisplayCode", "Serial", "IsActive", "IsApproved");
		sub.put("SubMarketCode", row.path("Code").asText());
		String[] levels = {"Depot", "Area", "Market"};
		for (int i = 0; i < levels.length; i++) {
			ObjectNode level = c.store.find(levels[i] + "s", levels[i] + "Id", chain[i]);
			if (level != null) {
				sub.put(levels[i] + "Id", chain[i]);
				sub.put(levels[i] + "Name", level.path("Name").asText());
				sub.put(levels[i] + "Code", level.path("Code").asText());
			}
		}
		ObjectNode reply = StubServer.ok();
		reply.put("ChemistDetails", d);
		return reply;
	}

	/** The chemist's orders (table Orders) from StartDate to EndDate (whole days), with counts and amounts: all, approved, pending. */
	private static ObjectNode chemistOrders(Call c) {
		if (chemist(c, c.req.path("ChemistId").asLong(-1)) == null) {
			return StubServer.fail(StubServer.FAILED, "Chemist not found.");
		}
		String from = day(c.req.path("StartDate").asText());
		String to = day(c.req.path("EndDate").asText());
		ObjectNode reply = StubServer.ok();
		ArrayNode list = reply.putArray("OrderList");
		int approved = 0;
		int pending = 0;
		double total = 0;
		double approvedAmount = 0;
		double pendingAmount = 0;
		for (ObjectNode order : orders(c, c.req.get("ChemistId").asLong())) {
			String d = day(order.path("CreatedOn").asText());
			if ((from == null || d.compareTo(from) >= 0) && (to == null || d.compareTo(to) <= 0)) {
				ObjectNode bean = copy(list.addObject(), order, "OrderId", "OrderCode", "OrderDate",
						"PaymentType", "TotalAmount", "FieldForceId", "FieldForceName", "ChemistId", "ChemistName");
				bean.put("isApproved", order.get("Approved"));
				double amount = order.path("TotalAmount").asDouble();
				total += amount;
				if (order.path("Approved").asBoolean()) {
					approved++;
					approvedAmount += amount;
				} else if (!order.path("Approved").isBoolean()) {
					pending++;
					pendingAmount += amount;
				}
			}
		}
		reply.put("TotalOrderCount", list.size());
		reply.put("TotalOrderAmount", total);
		reply.put("ApprovedOrderCount", approved);
		reply.put("ApprovedOrderAmount", approvedAmount);
		reply.put("PendingOrderCount", pending);
		reply.put("PendingOrderAmount", pendingAmount);
		return reply;
	}

	/** Stores a new-chemist request of the caller (table RequestedChemists); AMApproved stays unset until a manager decides. */
	private static ObjectNode requestChemist(Call c) {
		if (c.req.path("ChemistName").asText().trim().isEmpty()) {
			return StubServer.fail(StubServer.FAILED, "Chemist name is required.");
		}
		ObjectNode sub = c.store.find("SubMarkets", "SubMarketId", c.req.path("SubMarketId").asLong(-1));
		if (sub == null || !Store.covers(c.store.scopeOf(c.person), c.store.chain(sub))) {
			return StubServer.fail(StubServer.FAILED, "Sub-market is not in your territory.");
		}
		if (c.req.path("ShopImage").asText().isEmpty()) {
			return StubServer.fail(StubServer.FAILED, "Shop picture is required.");
		}
		ArrayNode table = c.store.table("RequestedChemists");
		ObjectNode row = table.addObject();
		row.put("RequestedChemistId", nextId(table, "RequestedChemistId", 5001));
		copy(row, c.req, "ChemistName", "Address", "Mobile", "SubMarketId", "Latitude", "Longitude", "ShopImageExt",
				"DrugLicenseImageExt");
		row.put("_ShopImage", c.req.get("ShopImage").asText());
		row.put("_DrugLicenseImage", c.req.path("DrugLicenseImage").asText());
		row.put("_RequestedBy", c.person.get("PersonId").asLong());
		row.put("_added", c.store.stamp());
		return StubServer.ok();
	}

	private static ObjectNode createVisit(Call c) {
		ObjectNode chemist = chemist(c, c.req.path("ChemistId").asLong(-1));
		if (chemist == null) {
			return StubServer.fail(StubServer.FAILED, "Chemist not found.");
		}
		if (parse(c.req.path("VisitedDate").asText()) == null) {
			return StubServer.fail(StubServer.FAILED, "Visit date is required.");
		}
		ArrayNode table = c.store.table("ChemistVisits");
		ObjectNode visit = table.addObject();
		long id = nextId(table, "ChemistVisitId", 9001);
		visit.put("ChemistVisitId", id);
		visit.put("ChemistId", chemist.get("ChemistId").asLong());
		visit.put("FieldForceId", c.person.get("PersonId").asLong());
		visit.put("VisitDate", c.req.get("VisitedDate").asText());
		copy(visit, c.req, "VisitShift", "Comments", "AccompanyWith", "OrderValue", "NoOrderReason", "PadProvided",
				"PenProvided", "PromotedProducts");
		visit.put("_added", c.store.stamp());
		ObjectNode reply = StubServer.ok();
		reply.put("ChemistAppointmentId", id);
		return reply;
	}

	/**
	 * CCRs from StartDate to EndDate (whole days): of FieldForceId when given (the caller or one of
	 * the caller's team), else with PendingOnly those of the team not yet approved or cancelled, else
	 * the caller's own.
	 */
	private static ObjectNode visitList(Call c) {
		Set<Long> who = new HashSet<Long>();
		boolean pendingOnly = c.req.path("PendingOnly").asBoolean();
		if (c.req.path("FieldForceId").isNumber()) {
			long id = c.req.get("FieldForceId").asLong();
			if (id != c.person.get("PersonId").asLong() && !team(c).contains(id)) {
				return StubServer.fail(StubServer.FAILED, "Not a member of your team.");
			}
			who.add(id);
		} else if (pendingOnly) {
			who = team(c);
		} else {
			who.add(c.person.get("PersonId").asLong());
		}
		String from = day(c.req.path("StartDate").asText());
		String to = day(c.req.path("EndDate").asText());
		List<ObjectNode> found = new ArrayList<ObjectNode>();
		for (ObjectNode v : c.store.rows("ChemistVisits")) {
			String d = day(v.path("VisitDate").asText());
			if (who.contains(v.path("FieldForceId").asLong()) && (from == null || d.compareTo(from) >= 0)
					&& (to == null || d.compareTo(to) <= 0) && !(pendingOnly && v.path("IsApproved").isBoolean())) {
				found.add(v);
			}
		}
		int size = c.req.path("RecordsPerPage").asInt(0);
		int page = c.req.path("PageCount").asInt(0);
		if (size > 0) {
			found = found.subList(Math.min(found.size(), page * size), Math.min(found.size(), (page + 1) * size));
		}
		ObjectNode reply = StubServer.ok();
		ArrayNode list = reply.putArray("ChemistVisitList");
		for (ObjectNode v : found) {
			ObjectNode bean = copy(list.addObject(), v, "ChemistVisitId", "ChemistId", "FieldForceId", "VisitDate",
					"VisitShift", "Comments", "IsApproved");
			ObjectNode chemist = c.store.find("Chemists", "ChemistId", v.path("ChemistId").asLong());
			bean.put("ChemistName", chemist.path("Name").asText());
			bean.put("ChemistCode", chemist.path("Code").asText());
			ObjectNode person = c.store.find("Persons", "PersonId", v.path("FieldForceId").asLong());
			bean.put("FieldForceName", person.path("FullName").asText());
			bean.put("PersonCode", person.path("PersonCode").asText());
			bean.put("VisitStatus", "VISITED");
		}
		reply.put("TotalChemistVisitCount", list.size());
		return reply;
	}

	/** Approves (or cancels) CCRs of the caller's team not yet decided: all of them or, if one is not, none. */
	private static ObjectNode approve(Call c, JsonNode ids, boolean approved) {
		Set<Long> team = team(c);
		List<ObjectNode> visits = new ArrayList<ObjectNode>();
		for (JsonNode id : ids) {
			ObjectNode visit = c.store.find("ChemistVisits", "ChemistVisitId", id.asLong());
			if (visit == null || !team.contains(visit.path("FieldForceId").asLong())) {
				return StubServer.fail(StubServer.FAILED, "CCR " + id.asLong() + " is not of your team.");
			}
			if (visit.path("IsApproved").isBoolean()) {
				return StubServer.fail(StubServer.FAILED, "CCR " + id.asLong() + " is already processed.");
			}
			visits.add(visit);
		}
		ObjectNode reply = StubServer.ok();
		ArrayNode done = reply.putArray("AppointmentIdList");
		for (ObjectNode visit : visits) {
			visit.put("IsApproved", approved);
			visit.put("_ApprovedBy", c.person.get("PersonId").asLong());
			visit.put("_modified", c.store.stamp());
			done.add(visit.get("ChemistVisitId").asLong());
		}
		return reply;
	}

	/** The chemist with this id if it lies in the caller's territory, else null. */
	private static ObjectNode chemist(Call c, long id) {
		ObjectNode chemist = c.store.find("Chemists", "ChemistId", id);
		return chemist != null && Store.covers(c.store.scopeOf(c.person), c.store.chain(chemist)) ? chemist : null;
	}

	/** The chemist's orders, newest first. */
	private static List<ObjectNode> orders(Call c, long chemistId) {
		List<ObjectNode> orders = new ArrayList<ObjectNode>();
		for (ObjectNode order : c.store.rows("Orders")) {
			if (order.path("ChemistId").asLong() == chemistId) {
				orders.add(order);
			}
		}
		Collections.sort(orders, new Comparator<ObjectNode>() {
			public int compare(ObjectNode a, ObjectNode b) {
				return parse(b.path("CreatedOn").asText()).compareTo(parse(a.path("CreatedOn").asText()));
			}
		});
		return orders;
	}

	private static boolean canSee(Call c, ObjectNode visit) {
		long owner = visit.path("FieldForceId").asLong();
		return owner == c.person.get("PersonId").asLong() || team(c).contains(owner);
	}

	/** Everyone below the caller in the hierarchy. */
	private static Set<Long> team(Call c) {
		Set<Long> team = new HashSet<Long>();
		long self = c.person.get("PersonId").asLong();
		team.add(self);
		for (boolean grown = true; grown;) {
			grown = false;
			for (ObjectNode p : c.store.rows("Persons")) {
				if (p.path("_ManagerId").isNumber() && team.contains(p.get("_ManagerId").asLong())
						&& team.add(p.get("PersonId").asLong())) {
					grown = true;
				}
			}
		}
		team.remove(self);
		return team;
	}

	private static String productName(Store store, long id) {
		for (String table : new String[] {"SampleProducts", "Products", "PromotionalProducts"}) {
			ObjectNode p = store.find(table, "ProductId", id);
			if (p != null) {
				return p.path("Name").asText();
			}
		}
		return "";
	}

	private static ObjectNode copy(ObjectNode to, JsonNode from, String... keys) {
		for (String key : keys) {
			if (from != null && from.has(key)) {
				to.put(key, from.get(key));
			}
		}
		return to;
	}

	private static long nextId(ArrayNode table, String key, long first) {
		long id = first;
		for (JsonNode row : table) {
			id = Math.max(id, row.path(key).asLong() + 1);
		}
		return id;
	}

	private static Date parse(String date) {
		try {
			SimpleDateFormat f = new SimpleDateFormat(DATE);
			f.setLenient(false);
			return f.parse(date);
		} catch (ParseException e) {
			return null;
		}
	}

	/** yyyyMMdd of an app date, null when it is not one. */
	private static String day(String date) {
		Date d = parse(date);
		return d == null ? null : new SimpleDateFormat("yyyyMMdd").format(d);
	}
}
