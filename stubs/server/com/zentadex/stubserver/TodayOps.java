// Part of the backend's small stand-in for tests (not the real server): the operations of Today's Tasks and the dashboard tiles.
package com.zentadex.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import com.zentadex.stubserver.StubServer.Call;
import com.zentadex.stubserver.StubServer.Op;

/**
 * Today's tasks (read from the plan tables PlanOps fills and the forecasts of SalesForceOps), feedback,
 * profile, selfie attendance, man of the day, outstanding invoices and doctor requisitions.
 */
final class TodayOps {
	private static final String DATE_FORMAT = "MM:dd:yyyy:HH:mm";
	private static final String[] OWNER_KEYS = {"FieldForceId", "_PersonId", "_MemberId", "MemberId", "PersonId"};

	private TodayOps() {
	}

	static void register() {
		StubServer.op("getTodayActivity", false, new Op() {
			public ObjectNode handle(Call c) {
				return todayActivity(c);
			}
		});
		StubServer.op("getTodayChemistActivity", false, new Op() {
			public ObjectNode handle(Call c) {
				ObjectNode reply = StubServer.ok();
				ArrayNode list = reply.putArray("ChemistPlans");
				for (ObjectNode plan : today(c, "ChemistVisitPlans")) {
					String shift = "Evening".equalsIgnoreCase(plan.path("VisitShift").asText()) ? "Eve" : "Mor";
					ObjectNode bean = list.addObject();
					bean.put(shift + "ChemistId", plan.get("ChemistId"));
					bean.put(shift + "ChemistName", plan.path("ChemistName").asText());
				}
				return reply;
			}
		});
		// The month's forecast rows of the doctors planned for today.
		StubServer.op("getTodayForcastViewActivity", false, new Op() {
			public ObjectNode handle(Call c) {
				Set<Long> doctors = new HashSet<Long>();
				for (ObjectNode plan : today(c, "DoctorVisitPlans")) {
					doctors.add(plan.path("DoctorId").asLong());
				}
				Calendar now = Calendar.getInstance();
				ObjectNode reply = StubServer.ok();
				ArrayNode list = reply.putArray("ForcastingList");
				for (ObjectNode row : owned(c.store.rows("Forcastings"), c.person)) {
					if (row.path("XYear").asInt() == now.get(Calendar.YEAR) && row.path("XMonth").asInt() == now.get(Calendar.MONTH) + 1
							&& doctors.contains(row.path("DoctorId").asLong())) {
						list.add(Store.out(row));
					}
				}
				return reply;
			}
		});
		// The doctor visit plans of PersonId (the caller or one of the team) for XDay/XMonth/XYear.
		StubServer.op("getDoctorVisitPlanDetailsInfoList", false, new Op() {
			public ObjectNode handle(Call c) {
				ObjectNode member = SalesForceOps.subject(c, c.req.path("PersonId"));
				if (member == null) {
					return StubServer.fail(StubServer.FAILED, "This field force is not in your team.");
				}
				ObjectNode reply = StubServer.ok();
				ArrayNode list = reply.putArray("DoctorVisitPlanDetailsInfoList");
				for (ObjectNode plan : planned(c.store.rows("DoctorVisitPlans"), member, c.req.path("XYear").asInt(),
						c.req.path("XMonth").asInt(), c.req.path("XDay").asInt())) {
					ObjectNode doctor = c.store.find("Doctors", "DoctorId", plan.path("DoctorId").asLong());
					ObjectNode info = list.addObject();
					info.put("DoctorName", plan.path("DoctorName").asText());
					info.put("DoctorCode", doctor == null ? "" : doctor.path("Code").asText());
					info.put("VisitShift", plan.path("VisitShift").asText());
					info.put("ProductNames", plan.path("ProductName").asText());
					info.put("PromoMaterials", plan.path("PromoMaterials").asText());
				}
				return reply;
			}
		});
		StubServer.op("manageFeedback", false, new Op() {
			public ObjectNode handle(Call c) {
				return feedback(c);
			}
		});
		StubServer.op("getProfileInfo", false, new Op() {
			public ObjectNode handle(Call c) {
				return profile(c);
			}
		});
		StubServer.op("managePersonSelfie", false, new Op() {
			public ObjectNode handle(Call c) {
				if (c.req.path("SelfieData").asText().trim().isEmpty()) {
					return StubServer.fail(StubServer.FAILED, "Please take your Selfie.");
				}
				long id = PlanOps.nextId(c, "PersonSelfies", "PersonSelfieId");
				ObjectNode row = c.store.table("PersonSelfies").addObject();
				row.put("PersonSelfieId", id);
				row.put("PersonId", c.person.get("PersonId"));
				row.put("SelfieExt", c.req.path("SelfieExt").asText());
				row.put("Latitude", c.req.path("Latitude").asDouble());
				row.put("Longitude", c.req.path("Longitude").asDouble());
				row.put("CreatedOn", now());
				row.put("ImageUrl", StubServer.putImage(c.store, "selfie" + id + ".jpg", c.req.get("SelfieData").asText()));
				row.put("_added", c.store.stamp());
				ObjectNode reply = StubServer.ok();
				reply.put("PersonSelfieId", id);
				return reply;
			}
		});
		StubServer.op("getManOfTheDay", false, new Op() {
			public ObjectNode handle(Call c) {
				return manOfTheDay(c);
			}
		});
		StubServer.op("getOutStandingDetailsList", false, new Op() {
			public ObjectNode handle(Call c) {
				return outstanding(c);
			}
		});
		StubServer.op("getRequisitionList", false, new Op() {
			public ObjectNode handle(Call c) {
				int from = SalesForceOps.day(c.req.path("StartDate").asText());
				int to = SalesForceOps.day(c.req.path("EndDate").asText());
				if (from < 0 || to < 0) {
					return StubServer.fail(StubServer.FAILED, "StartDate and EndDate are required.");
				}
				ObjectNode reply = StubServer.ok();
				ArrayNode list = reply.putArray("RequisitionList");
				for (ObjectNode row : c.store.rows("Requisitions")) {
					int needed = SalesForceOps.day(row.path("NeededWithin").asText());
					ObjectNode owner = visible(c, row);
					if (owner != null && needed >= from && needed <= to) {
						ObjectNode out = Store.out(row);
						out.put("FieldForceName", owner.path("FullName").asText());
						out.put("FieldForceCode", owner.path("PersonCode").asText());
						list.add(out);
					}
				}
				return reply;
			}
		});
		StubServer.op("updateRequisitionAgreedStatus", false, new Op() {
			public ObjectNode handle(Call c) {
				ObjectNode row = c.store.find("Requisitions", "RequisitionId", c.req.path("RequisitionId").asLong(-1));
				if (row == null || visible(c, row) == null) {
					return StubServer.fail(StubServer.FAILED, "Unknown requisition.");
				}
				if (row.path("Approved").asBoolean()) {
					return StubServer.fail(StubServer.FAILED, "This requisition is already agreed.");
				}
				String role = c.person.path("UserRole").asText();
				if (role.equals("AM") || role.equals("ASM") || role.equals("ZM")) {
					row.put(role + "Approved", true);
					row.put(role + "ApprovedDate", now());
				}
				row.put("Approved", true);
				row.put("ApprovedDate", now());
				row.put("Remarks", c.req.path("Remarks").asText());
				row.put("_modified", c.store.stamp());
				return StubServer.ok();
			}
		});
	}

	/** The caller's tour plan of today and today's doctor visit plans with their promoted products. */
	private static ObjectNode todayActivity(Call c) {
		ObjectNode reply = StubServer.ok();
		ArrayNode tours = reply.putArray("TourPlans");
		int today = SalesForceOps.day(now());
		for (ObjectNode row : owned(c.store.rows("TourPlans"), c.person)) {
			if (SalesForceOps.day(row.path("TourDate").asText()) == today) {
				tours.add(Store.out(row));
			}
		}
		ArrayNode plans = reply.putArray("Plans");
		for (ObjectNode row : today(c, "DoctorVisitPlans")) {
			ObjectNode plan = Store.out(row);
			ArrayNode products = plan.putArray("PromotedProducts");
			for (JsonNode pair : row.path("PromotedProducts")) {
				ObjectNode product = c.store.find("Products", "ProductId", pair.path("Key").asLong());
				if (product != null) {
					ObjectNode p = products.addObject();
					p.put("Key", product.get("ProductId"));
					p.put("Value", Store.out(product));
				}
			}
			plans.add(plan);
		}
		return reply;
	}

	/** The caller's rows of a month-wise plan table scheduled for today. */
	private static List<ObjectNode> today(Call c, String table) {
		Calendar now = Calendar.getInstance();
		return planned(c.store.rows(table), c.person, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
				now.get(Calendar.DAY_OF_MONTH));
	}

	/** The person's plan rows scheduled for that day (month one-based). */
	private static List<ObjectNode> planned(List<ObjectNode> table, ObjectNode person, int year, int month, int day) {
		List<ObjectNode> rows = new ArrayList<ObjectNode>();
		for (ObjectNode row : owned(table, person)) {
			if (row.path("ScheduledForYear").asInt() != year || row.path("ScheduledForMonth").asInt() != month) {
				continue;
			}
			for (JsonNode d : row.path("ScheduledVisitDays")) {
				if (d.asInt() == day) {
					rows.add(row);
					break;
				}
			}
		}
		return rows;
	}

	/** Stores the caller's feedback; at least one text is needed. */
	private static ObjectNode feedback(Call c) {
		String[] keys = {"DoctorComment", "ChemistComment", "CompetitorsActivity"};
		boolean any = false;
		for (String key : keys) {
			any |= !c.req.path(key).asText().trim().isEmpty();
		}
		if (!any) {
			return StubServer.fail(StubServer.FAILED, "Please give at least one feedback.");
		}
		long id = PlanOps.nextId(c, "Feedbacks", "FeedbackId");
		ObjectNode row = c.store.table("Feedbacks").addObject();
		row.put("FeedbackId", id);
		row.put("MemberId", c.person.get("PersonId"));
		row.put("CreatedOn", now());
		row.put("_added", c.store.stamp());
		for (String key : keys) {
			row.put(key, c.req.path(key).asText());
		}
		ObjectNode reply = StubServer.ok();
		reply.put("FeedbackId", id);
		return reply;
	}

	/** Name, code, territory and its doctor/chemist counts, and the outstanding due of MemberId (the caller or the team). */
	private static ObjectNode profile(Call c) {
		ObjectNode member = SalesForceOps.subject(c, c.req.path("MemberId"));
		if (member == null) {
			return StubServer.fail(StubServer.FAILED, "This field force is not in your team.");
		}
		long[] scope = c.store.scopeOf(member);
		ObjectNode reply = StubServer.ok();
		reply.put("FieldForceName", member.path("FullName").asText());
		reply.put("FieldForceCode", member.path("PersonCode").asText());
		reply.put("UserRole", member.path("UserRole").asText());
		reply.put("TotalDoctorCount", c.store.within("Doctors", scope).size());
		reply.put("TotalChemistCount", c.store.within("Chemists", scope).size());
		String[] levels = {"Depot", "Area", "Market"};
		for (int i = 0; i < levels.length; i++) {
			ObjectNode place = c.store.find(levels[i] + "s", levels[i] + "Id", scope[i]);
			reply.put(levels[i] + "Code", place == null ? "" : place.path("Code").asText());
			reply.put(levels[i] + "Name", place == null ? "" : place.path("Name").asText());
		}
		double due = 0;
		for (ObjectNode invoice : invoices(c, member)) {
			due += invoice.path("Outstanding").asDouble();
		}
		reply.put("DueAmount", due);
		return reply;
	}

	/** Outstanding invoices of the field force whose PromCode is sent (the caller when none), with those of its team. */
	private static ObjectNode outstanding(Call c) {
		ObjectNode member = c.person;
		String code = c.req.path("PromCode").asText();
		if (!code.isEmpty() && !code.equals(c.person.path("PersonCode").asText())) {
			member = null;
			for (ObjectNode p : SalesForceOps.team(c.store, c.person)) {
				if (code.equals(p.path("PersonCode").asText())) {
					member = p;
				}
			}
			if (member == null) {
				return StubServer.fail(StubServer.FAILED, "This field force is not in your team.");
			}
		}
		ObjectNode reply = StubServer.ok();
		ArrayNode list = reply.putArray("OutStandingDetailsList");
		for (ObjectNode row : invoices(c, member)) {
			list.add(Store.out(row));
		}
		return reply;
	}

	private static List<ObjectNode> invoices(Call c, ObjectNode member) {
		Set<String> codes = new HashSet<String>();
		codes.add(member.path("PersonCode").asText());
		for (ObjectNode p : SalesForceOps.team(c.store, member)) {
			codes.add(p.path("PersonCode").asText());
		}
		List<ObjectNode> rows = new ArrayList<ObjectNode>();
		for (ObjectNode row : c.store.rows("OutstandingInvoices")) {
			if (codes.contains(row.path("PromCode").asText()) && row.path("Outstanding").asDouble() > 0) {
				rows.add(row);
			}
		}
		return rows;
	}

	/**
	 * For the Date sent: who has the most orders, DCRs and prescriptions of that day, over everyone
	 * and within the caller's depot.
	 */
	private static ObjectNode manOfTheDay(Call c) {
		int day = SalesForceOps.day(c.req.path("Date").asText());
		if (day < 0) {
			return StubServer.fail(StubServer.FAILED, "Date is required.");
		}
		long depot = c.store.scopeOf(c.person)[0];
		ObjectNode reply = StubServer.ok();
		String[][] kinds = {{"Order", "Orders", "OrderDate"}, {"DCR", "DoctorVisits", "VisitDate"},
				{"Prescription", "Prescriptions", "PrescriptionDate"}};
		for (String[] kind : kinds) {
			Map<Long, Integer> counts = new HashMap<Long, Integer>();
			for (ObjectNode row : c.store.rows(kind[1])) {
				Long owner = owner(row);
				if (owner != null && SalesForceOps.day(row.path(kind[2]).asText()) == day) {
					counts.put(owner, counts.containsKey(owner) ? counts.get(owner) + 1 : 1);
				}
			}
			ObjectNode best = null;
			ObjectNode bestInDepot = null;
			for (ObjectNode p : c.store.rows("Persons")) {
				int n = counts.containsKey(p.get("PersonId").asLong()) ? counts.get(p.get("PersonId").asLong()) : 0;
				if (n == 0) {
					continue;
				}
				if (best == null || n > best.get("Count").asInt()) {
					best = winner(c, p, n);
				}
				long own = c.store.scopeOf(p)[0];
				if ((depot == -1 || own == depot) && (bestInDepot == null || n > bestInDepot.get("Count").asInt())) {
					bestInDepot = winner(c, p, n);
				}
			}
			reply.put("Max" + kind[0] + "Person", best);
			reply.put("MaxDepot" + kind[0] + "Person", bestInDepot);
		}
		return reply;
	}

	private static ObjectNode winner(Call c, ObjectNode p, int count) {
		ObjectNode w = Store.JSON.createObjectNode();
		w.put("FieldForceId", p.get("PersonId"));
		w.put("FieldForceCode", p.path("PersonCode").asText());
		w.put("FieldForceName", p.path("FullName").asText());
		ObjectNode depot = c.store.find("Depots", "DepotId", c.store.scopeOf(p)[0]);
		if (depot != null) {
			w.put("DepotId", depot.get("DepotId"));
			w.put("DepotCode", depot.path("Code").asText());
			w.put("DepotName", depot.path("Name").asText());
		}
		w.put("Count", count);
		return w;
	}

	/** The owner of a requisition when it is the caller or in the caller's team, else null. */
	private static ObjectNode visible(Call c, ObjectNode row) {
		return row.path("_FieldForceId").isNumber() ? SalesForceOps.subject(c, row.get("_FieldForceId")) : null;
	}

	private static Long owner(JsonNode row) {
		for (String key : OWNER_KEYS) {
			if (row.path(key).isNumber()) {
				return row.get(key).asLong();
			}
		}
		return null;
	}

	private static List<ObjectNode> owned(List<ObjectNode> rows, ObjectNode person) {
		List<ObjectNode> result = new ArrayList<ObjectNode>();
		for (ObjectNode row : rows) {
			Long owner = owner(row);
			if (owner != null && owner == person.get("PersonId").asLong()) {
				result.add(row);
			}
		}
		return result;
	}

	private static String now() {
		return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
	}
}
