// Part of the backend's small stand-in for tests (not the real server): the operations for sales force and forecasting.
package com.zentadex.stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import com.zentadex.stubserver.StubServer.Call;
import com.zentadex.stubserver.StubServer.Op;

/**
 * The team below a manager with each member's activity and targets, and the monthly doctor x
 * product forecasts ("Forcastings") with their approval. Activity is read from the tables the
 * other operations fill: DCRs, orders, prescriptions, doctor visit plans and position reports.
 */
final class SalesForceOps {
	static final String DCRS = "DoctorVisits";
	static final String ORDERS = "Orders";
	static final String PRESCRIPTIONS = "Prescriptions";
	static final String VISIT_PLANS = "DoctorVisitPlans";
	private static final String[] DATE_FORMATS = {"MM:dd:yyyy:HH:mm", "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd", "dd-MM-yyyy"};

	private SalesForceOps() {
	}

	static void register() {
		StubServer.op("getFieldForcesInfo", false, new Op() {
			public ObjectNode handle(Call c) {
				return fieldForces(c);
			}
		});
		StubServer.op("getFieldForceActivitySummary", false, new Op() {
			public ObjectNode handle(Call c) {
				return activitySummary(c);
			}
		});
		StubServer.op("getSalesTargetInfo", false, new Op() {
			public ObjectNode handle(Call c) {
				return salesTargetInfo(c);
			}
		});
		StubServer.op("getSalesTargets", false, new Op() {
			public ObjectNode handle(Call c) {
				ObjectNode member = subject(c, c.req.path("MemberId"));
				if (member == null) {
					return notInTeam();
				}
				ObjectNode target = target(c, member, c.req.path("XYear").asInt(), c.req.path("XMonth").asInt());
				ObjectNode reply = StubServer.ok();
				reply.put("TotTgt", target == null ? "" : target.path("TotTgt").asText());
				return reply;
			}
		});
		StubServer.op("getUniqueDoctorVisitPlanList", false, new Op() {
			public ObjectNode handle(Call c) {
				ObjectNode member = subject(c, c.req.path("FieldForceId"));
				if (member == null) {
					return notInTeam();
				}
				Set<Long> doctors = new LinkedHashSet<Long>();
				for (ObjectNode plan : c.store.rows(VISIT_PLANS)) {
					if (ownedBy(plan, member) && plan.path("ScheduledForMonth").asInt() == c.req.path("PlanForMonth").asInt()
							&& plan.path("ScheduledForYear").asInt() == c.req.path("PlanForYear").asInt()
							&& plan.path("DoctorId").isNumber()) {
						doctors.add(plan.get("DoctorId").asLong());
					}
				}
				ObjectNode reply = StubServer.ok();
				ArrayNode ids = reply.putArray("DoctorIdList");
				for (Long id : doctors) {
					ids.add(id);
				}
				return reply;
			}
		});
		Op forcastList = new Op() {
			public ObjectNode handle(Call c) {
				ObjectNode member = subject(c, c.req.path("FieldForceId"));
				if (member == null) {
					return notInTeam();
				}
				int year = c.req.path("XYear").asInt();
				int month = c.req.path("XMonth").asInt();
				ObjectNode reply = StubServer.ok();
				copy(reply.putArray("ForcastingList"), forcasts(c, member, year, month));
				copy(reply.putArray("PrevForcastingList"),
						forcasts(c, member, month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1));
				return reply;
			}
		};
		StubServer.op("getForcastingList", false, forcastList);
		StubServer.op("getPrevMonthForcastList", false, forcastList);
		StubServer.op("createForcasting", false, new Op() {
			public ObjectNode handle(Call c) {
				return createForcasting(c);
			}
		});
		StubServer.op("updateForcasting", false, new Op() {
			public ObjectNode handle(Call c) {
				return updateForcasting(c);
			}
		});
		StubServer.op("approveForcasting", false, new Op() {
			public ObjectNode handle(Call c) {
				ObjectNode member = subject(c, c.req.path("FieldForceId"));
				if (member == null || member == c.person) {
					return StubServer.fail(StubServer.FAILED, "Only a manager of this field force can approve the forecast.");
				}
				List<ObjectNode> rows = forcasts(c, member, c.req.path("Year").asInt(), c.req.path("Month").asInt());
				if (rows.isEmpty()) {
					return StubServer.fail(StubServer.FAILED, "No forecast found for this month.");
				}
				for (ObjectNode row : rows) {
					row.put("Approved", true);
					row.put("_modified", c.store.stamp());
				}
				ObjectNode reply = StubServer.ok();
				reply.put("DoctorForcastingId", rows.get(0).get("ForcastingId").asLong());
				return reply;
			}
		});
	}

	/** The caller's team (everyone below, by _ManagerId), or that of the AreaMgrId asked for when it is the caller or below. */
	private static ObjectNode fieldForces(Call c) {
		ObjectNode manager = c.person;
		if (c.req.path("AreaMgrId").isNumber()) {
			manager = subject(c, c.req.get("AreaMgrId"));
			if (manager == null) {
				return notInTeam();
			}
		}
		List<ObjectNode> team = team(c.store, manager);
		int size = c.req.path("RecordsPerPage").asInt(0);
		int page = c.req.path("PageCount").asInt(0);
		if (size > 0) {
			team = team.subList(Math.min(team.size(), page * size), Math.min(team.size(), (page + 1) * size));
		}
		ObjectNode reply = StubServer.ok();
		ArrayNode list = reply.putArray("FieldForces");
		for (ObjectNode p : team) {
			ObjectNode ff = list.addObject();
			ff.put("FieldForceId", p.get("PersonId"));
			ff.put("FullName", p.path("FullName").asText());
			ff.put("EmailAddress", p.path("EmailAddress").asText());
			ff.put("MobileNumber", p.path("MobileNumber").asText());
			JsonNode last = null;
			for (ObjectNode at : owned(c.store.rows("LocationUpdates"), p)) {
				last = at;
			}
			ff.put("Latitude", last == null ? null : last.get("Latitude"));
			ff.put("Longitude", last == null ? null : last.get("Longitude"));
			List<ObjectNode> orders = owned(c.store.rows(ORDERS), p);
			double money = 0;
			for (ObjectNode o : orders) {
				money += o.path("TotalAmount").asDouble();
			}
			ff.put("TotalOrderCount", orders.size());
			ff.put("TotalOrderMoney", money);
			ff.put("TotalAppointmentCount", owned(c.store.rows(DCRS), p).size());
			ff.put("DueAmount", p.path("_DueAmount").asDouble(0));
		}
		return reply;
	}

	/** DCRs, orders and prescription counts of MemberId (the caller when absent) from StartDate to EndDate. */
	private static ObjectNode activitySummary(Call c) {
		ObjectNode member = subject(c, c.req.path("MemberId"));
		if (member == null) {
			return notInTeam();
		}
		int from = day(c.req.path("StartDate").asText());
		int to = day(c.req.path("EndDate").asText());
		if (from < 0 || to < 0) {
			return StubServer.fail(StubServer.FAILED, "StartDate and EndDate are required.");
		}
		ObjectNode reply = StubServer.ok();
		reply.put("Designation", member.path("UserRole").asText());
		reply.put("PersonCode", member.path("PersonCode").asText());
		ArrayNode dcrs = reply.putArray("DoctorVisitList");
		for (ObjectNode v : between(owned(c.store.rows(DCRS), member), from, to, "VisitDate")) {
			ObjectNode doctor = c.store.find("Doctors", "DoctorId", v.path("DoctorId").asLong());
			ObjectNode dcr = dcrs.addObject();
			dcr.put("DCRId", v.get("DoctorVisitId"));
			dcr.put("DoctorId", v.get("DoctorId"));
			dcr.put("DoctorCode", doctor == null ? "" : doctor.path("Code").asText());
			dcr.put("DoctorName", doctor == null ? "" : doctor.path("Name").asText());
			dcr.put("DCRTime", v.path("VisitDate").asText());
		}
		ArrayNode orders = reply.putArray("OrderList");
		for (ObjectNode o : between(owned(c.store.rows(ORDERS), member), from, to, "OrderDate")) {
			ObjectNode out = Store.out(o);
			out.put("FieldForceId", member.get("PersonId"));
			out.put("FieldForceName", member.path("FullName").asText());
			orders.add(out);
		}
		int approved = 0;
		int rejected = 0;
		int pending = 0;
		List<ObjectNode> prescriptions = between(owned(c.store.rows(PRESCRIPTIONS), member), from, to, "PrescriptionDate");
		for (ObjectNode p : prescriptions) {
			if (!p.path("Rejected").isBoolean()) {
				pending++;
			} else if (p.get("Rejected").asBoolean()) {
				rejected++;
			} else {
				approved++;
			}
		}
		ObjectNode counts = reply.putObject("PrescriptionCount");
		counts.put("TotalCount", prescriptions.size());
		counts.put("ApprovedCount", approved);
		counts.put("RejectedCount", rejected);
		counts.put("PendingCount", pending);
		return reply;
	}

	/** The month's targets of MemberId (the caller when absent) against what the stored orders, chemists and prescriptions achieve. */
	private static ObjectNode salesTargetInfo(Call c) {
		ObjectNode member = subject(c, c.req.path("MemberId"));
		if (member == null) {
			return notInTeam();
		}
		int year = c.req.path("Year").asInt();
		int month = c.req.path("Month").asInt();
		ObjectNode target = target(c, member, year, month);
		if (target == null) {
			return StubServer.fail(StubServer.FAILED, "No sales target set for this month.");
		}
		int from = year * 10000 + month * 100;
		int to = from + 31;
		double achieved = 0;
		Set<Long> chemists = new LinkedHashSet<Long>();
		for (ObjectNode o : between(owned(c.store.rows(ORDERS), member), from, to, "OrderDate")) {
			achieved += o.path("TotalAmount").asDouble();
			chemists.add(o.path("ChemistId").asLong());
		}
		int rx = between(owned(c.store.rows(PRESCRIPTIONS), member), from, to, "PrescriptionDate").size();
		double orderTarget = target.path("OrderTargetAmount").asDouble();
		int rxTarget = target.path("RxTarget").asInt();
		int chemistTarget = target.path("ChemistTarget").asInt();
		ObjectNode info = Store.JSON.createObjectNode();
		info.put("PersonCode", member.path("PersonCode").asText());
		info.put("OrderTargetAmount", orderTarget);
		info.put("MonthlyInjTarget", target.path("MonthlyInjTarget").asDouble());
		info.put("OrderAchievedAmount", achieved);
		info.put("OrderPercentage", percent(achieved, orderTarget));
		info.put("RxTarget", rxTarget);
		info.put("RxCaptured", rx);
		info.put("RxAchievement", percent(rx, rxTarget));
		info.put("ChemistTarget", chemistTarget);
		info.put("ChemistAttended", chemists.size());
		info.put("ChemistPercentage", percent(chemists.size(), chemistTarget));
		ObjectNode reply = StubServer.ok();
		reply.put("SalesTargetInfo", info);
		return reply;
	}

	/** Stores each sent row as a new forecast of its field force; a month that already has one is refused. */
	private static ObjectNode createForcasting(Call c) {
		JsonNode sent = c.req.path("Forcasting");
		if (sent.size() == 0) {
			return StubServer.fail(StubServer.FAILED, "The forecast has no doctors.");
		}
		List<ObjectNode> added = new ArrayList<ObjectNode>();
		for (JsonNode row : sent) {
			ObjectNode member = subject(c, row.path("FieldForceId"));
			if (member == null) {
				return notInTeam();
			}
			if (!forcasts(c, member, row.path("XYear").asInt(), row.path("XMonth").asInt()).isEmpty()) {
				return StubServer.fail(StubServer.FAILED, "Forecasting info already exists for this month.");
			}
			ObjectNode stored = Store.out(row);
			stored.put("FieldForceId", member.get("PersonId"));
			stored.put("Approved", false);
			stored.put("_added", c.store.stamp());
			added.add(stored);
		}
		long id = 1;
		for (ObjectNode row : c.store.rows("Forcastings")) {
			id = Math.max(id, row.path("ForcastingId").asLong() + 1);
		}
		for (ObjectNode row : added) {
			row.put("ForcastingId", id++);
			c.store.table("Forcastings").add(row);
		}
		ObjectNode reply = StubServer.ok();
		reply.put("DoctorForcastingId", added.get(0).get("ForcastingId").asLong());
		return reply;
	}

	/** Changes stored rows by ForcastingId; only a manager may change an approved one or the approval itself. */
	private static ObjectNode updateForcasting(Call c) {
		List<ObjectNode> found = new ArrayList<ObjectNode>();
		for (JsonNode row : c.req.path("ForcastingList")) {
			ObjectNode stored = c.store.find("Forcastings", "ForcastingId", row.path("ForcastingId").asLong(-1));
			ObjectNode member = stored == null ? null : subject(c, stored.get("FieldForceId"));
			if (member == null) {
				return StubServer.fail(StubServer.FAILED, "Unknown forecast " + row.path("ForcastingId").asText() + ".");
			}
			if (member == c.person && stored.path("Approved").asBoolean()) {
				return StubServer.fail(StubServer.FAILED, "This Forcast Has Been Approved!");
			}
			found.add(stored);
		}
		ObjectNode reply = StubServer.ok();
		ArrayNode ids = reply.putArray("UpdatedIds");
		int i = 0;
		for (JsonNode row : c.req.path("ForcastingList")) {
			ObjectNode stored = found.get(i++);
			boolean own = stored.get("FieldForceId").asLong() == c.person.get("PersonId").asLong();
			JsonNode approved = stored.get("Approved");
			Iterator<String> names = row.getFieldNames();
			while (names.hasNext()) {
				String n = names.next();
				if (!n.startsWith("_") && !n.equals("ForcastingId") && !n.equals("FieldForceId") && !row.get(n).isNull()) {
					stored.put(n, row.get(n));
				}
			}
			if (own || !row.path("Approved").isBoolean()) {
				stored.put("Approved", approved);
			}
			stored.put("_modified", c.store.stamp());
			ids.add(stored.get("ForcastingId").asLong());
		}
		return reply;
	}

	/** The person an id names when it is the caller or in the caller's team; the caller when the id is absent; else null. */
	static ObjectNode subject(Call c, JsonNode id) {
		if (!id.isNumber() || id.asLong() == c.person.get("PersonId").asLong()) {
			return c.person;
		}
		for (ObjectNode p : team(c.store, c.person)) {
			if (p.get("PersonId").asLong() == id.asLong()) {
				return p;
			}
		}
		return null;
	}

	/** Everyone below the manager, nearest first. */
	static List<ObjectNode> team(Store store, ObjectNode manager) {
		List<ObjectNode> team = new ArrayList<ObjectNode>();
		List<Long> bosses = new ArrayList<Long>();
		bosses.add(manager.get("PersonId").asLong());
		for (int i = 0; i < bosses.size(); i++) {
			for (ObjectNode p : store.rows("Persons")) {
				if (p.path("_ManagerId").asLong(-1) == bosses.get(i) && !team.contains(p)) {
					team.add(p);
					bosses.add(p.get("PersonId").asLong());
				}
			}
		}
		return team;
	}

	private static ObjectNode notInTeam() {
		return StubServer.fail(StubServer.FAILED, "This field force is not in your team.");
	}

	private static boolean ownedBy(JsonNode row, ObjectNode person) {
		long id = person.get("PersonId").asLong();
		return row.path("FieldForceId").asLong(-1) == id || row.path("MemberId").asLong(-1) == id
				|| row.path("PersonId").asLong(-1) == id || row.path("_PersonId").asLong(-1) == id;
	}

	private static List<ObjectNode> owned(List<ObjectNode> rows, ObjectNode person) {
		List<ObjectNode> result = new ArrayList<ObjectNode>();
		for (ObjectNode row : rows) {
			if (ownedBy(row, person)) {
				result.add(row);
			}
		}
		return result;
	}

	/** Rows whose date under key falls from day from to day to (yyyyMMdd numbers). */
	private static List<ObjectNode> between(List<ObjectNode> rows, int from, int to, String key) {
		List<ObjectNode> result = new ArrayList<ObjectNode>();
		for (ObjectNode row : rows) {
			int d = day(row.path(key).asText());
			if (d >= from && d <= to) {
				result.add(row);
			}
		}
		return result;
	}

	/** A date in any of the app's or the store's forms as yyyyMMdd, or -1. */
	static int day(String text) {
		for (String format : DATE_FORMATS) {
			SimpleDateFormat f = new SimpleDateFormat(format);
			f.setLenient(false);
			try {
				return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(f.parse(text.trim())));
			} catch (ParseException e) {
				// try the next form
			}
		}
		return -1;
	}

	/** The member's SalesTargets row for the month, else the member's standing one (no Year/Month). */
	private static ObjectNode target(Call c, ObjectNode member, int year, int month) {
		ObjectNode standing = null;
		for (ObjectNode row : owned(c.store.rows("SalesTargets"), member)) {
			if (row.path("Year").asInt() == year && row.path("Month").asInt() == month) {
				return row;
			}
			if (!row.has("Year")) {
				standing = row;
			}
		}
		return standing;
	}

	private static List<ObjectNode> forcasts(Call c, ObjectNode member, int year, int month) {
		List<ObjectNode> rows = new ArrayList<ObjectNode>();
		for (ObjectNode row : owned(c.store.rows("Forcastings"), member)) {
			if (row.path("XYear").asInt() == year && row.path("XMonth").asInt() == month) {
				rows.add(row);
			}
		}
		return rows;
	}

	private static void copy(ArrayNode list, List<ObjectNode> rows) {
		for (ObjectNode row : rows) {
			list.add(Store.out(row));
		}
	}

	private static double percent(double part, double whole) {
		return whole > 0 ? Math.round(part * 10000 / whole) / 100.0 : 0;
	}
}
