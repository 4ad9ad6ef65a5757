// Part of the backend's small stand-in for tests (not the real server): the operations for plans.
package com.zentadex.stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import com.zentadex.stubserver.StubServer.Call;
import com.zentadex.stubserver.StubServer.Op;

/**
 * Tour plans (day rows with morning/evening details), the month-wise doctor, chemist, daily work and
 * institute visit plans, the day-wise monthly visit plan, and their approval by a manager above.
 * A plan belongs to a field force and a month; an approved month can no longer be changed.
 */
final class PlanOps {
	/** The app's date form, e.g. "03:07:2025:00:00" (it also sends "3:7:2025:00:00"). */
	private static final String DATE_FORMAT = "MM:dd:yyyy:HH:mm";

	private PlanOps() {
	}

	static void register() {
		StubServer.op("getTourPlans", false, new Op() {
			public ObjectNode handle(Call c) throws Exception {
				return tourPlans(c);
			}
		});
		StubServer.op("manageTourPlans", false, new Op() {
			public ObjectNode handle(Call c) throws Exception {
				return manageTourPlans(c);
			}
		});
		// Sub-markets of the territory the request names (DepotId/AreaId/MarketId), else of the caller's.
		StubServer.op("getSubMarketList", false, new Op() {
			public ObjectNode handle(Call c) {
				boolean named = c.req.path("DepotId").isNumber() || c.req.path("AreaId").isNumber() || c.req.path("MarketId").isNumber();
				ObjectNode reply = StubServer.ok();
				ArrayNode list = reply.putArray("SubMarketList");
				for (ObjectNode row : c.store.within("SubMarkets", named ? c.store.chain(c.req) : c.store.scopeOf(c.person))) {
					list.add(Store.out(row));
				}
				return reply;
			}
		});
		StubServer.op("approveTourPlans", false, new Op() {
			public ObjectNode handle(Call c) {
				return approve(c, "TourPlans", "MemberId", "IsApproved");
			}
		});
		StubServer.op("getMonthWiseTourPlans", false, new Op() {
			public ObjectNode handle(Call c) {
				return monthWise(c, "TourPlans", "MonthlyFFTourPlans");
			}
		});
		StubServer.op("getMonthWiseDoctorVisitPlans", false, new Op() {
			public ObjectNode handle(Call c) {
				return monthWise(c, "DoctorVisitPlans", "MonthlyFFDoctorVisitPlans");
			}
		});
		plans("DoctorVisitPlans", "getDoctorVisitPlans", "createDoctorVisitPlan", "DoctorVisitPlans", "DoctorVisitPlanId", "approveDoctorVisitPlans");
		plans("ChemistVisitPlans", "getChemistVisitPlans", "createChemistVisitPlan", "ChemistVisitPlans", "ChemistVisitPlanId", "approveChemistVisitPlans");
		plans("DailyWorkPlans", "getDailyWorkPlans", "createDailyWorkPlan", "DailyWorkPlans", "DoctorVisitPlanId", "approveDailyWorkPlan");
		plans("InstituteVisitPlans", "getInstituteVisitPlanList", "manageInstituteVisitPlan", "InstituteVisitPlans", "InstituteVisitPlanId", null);
		StubServer.op("getMonthlyVisitPlans", false, new Op() {
			public ObjectNode handle(Call c) {
				return monthlyVisitPlan(c);
			}
		});
		StubServer.op("createMonthlyVisitPlan", false, new Op() {
			public ObjectNode handle(Call c) {
				return saveMonthlyVisitPlan(c);
			}
		});
	}

	/** The list, create and (when approveOp is not null) approve operations of one month-wise plan table. */
	private static void plans(final String table, String listOp, String createOp, final String listKey, final String idKey, String approveOp) {
		StubServer.op(listOp, false, new Op() {
			public ObjectNode handle(Call c) throws Exception {
				return planList(c, table);
			}
		});
		StubServer.op(createOp, false, new Op() {
			public ObjectNode handle(Call c) throws Exception {
				return savePlans(c, table, listKey, idKey);
			}
		});
		if (approveOp != null) {
			StubServer.op(approveOp, false, new Op() {
				public ObjectNode handle(Call c) {
					return approve(c, table, "FieldForceId", "Approved");
				}
			});
		}
	}

	// ---- tour plans ----

	private static ObjectNode tourPlans(Call c) throws Exception {
		ObjectNode member = subject(c, "MemberId");
		if (member == null) {
			return notInTeam();
		}
		int[] ym = month(c.req, "PlanForMonth", "PlanForYear");
		ObjectNode reply = StubServer.ok();
		ArrayNode list = reply.putArray("TourPlans");
		for (ObjectNode row : ofMonth(c, "TourPlans", member, ym)) {
			if (!c.req.path("PlanForSingleDay").asBoolean() || day(row) == c.req.path("PlanForDay").asInt()) {
				list.add(Store.out(row));
			}
		}
		reply.put("IsApproved", approved(c, "TourPlans", member, ym, "IsApproved"));
		reply.put("PlanForMonth", ym[0]);
		reply.put("PlanForYear", ym[1]);
		return reply;
	}

	/** Replaces the caller's plan for the month of TourDate with the days that carry details. */
	private static ObjectNode manageTourPlans(Call c) throws Exception {
		Calendar first = date(c.req.path("TourDate").asText());
		if (first == null) {
			return StubServer.fail(StubServer.FAILED, "Tour date is required.");
		}
		int[] ym = {first.get(Calendar.MONTH) + 1, first.get(Calendar.YEAR)};
		if (approved(c, "TourPlans", c.person, ym, "IsApproved")) {
			return StubServer.fail(StubServer.FAILED, "The tour plan of this month is already approved.");
		}
		ArrayNode stored = c.store.table("TourPlans");
		List<ObjectNode> old = ofMonth(c, "TourPlans", c.person, ym);
		List<ObjectNode> rows = new ArrayList<ObjectNode>();
		long detailId = nextId(c, "TourPlans", "TourPlanId") * 100;
		for (JsonNode plan : c.req.path("TourPlans")) {
			Calendar day = date(plan.path("TourDate").asText());
			if (day == null || day.get(Calendar.MONTH) + 1 != ym[0] || day.get(Calendar.YEAR) != ym[1]) {
				return StubServer.fail(StubServer.FAILED, "Every tour date must be in the month of the plan.");
			}
			if (plan.path("TourPlanDetails").size() == 0) {
				continue;
			}
			ObjectNode row = Store.JSON.createObjectNode();
			row.put("TourPlanId", plan.path("TourPlanId").isNumber() ? plan.get("TourPlanId").asLong() : 0);
			row.put("_MemberId", id(c.person));
			row.put("TourDate", new SimpleDateFormat(DATE_FORMAT).format(start(day).getTime()));
			row.put("IsApproved", false);
			ArrayNode details = row.putArray("TourPlanDetails");
			for (JsonNode d : plan.get("TourPlanDetails")) {
				ObjectNode detail = details.addObject();
				detail.putAll((ObjectNode) d);
				if (d.path("SubMarketId").isNumber()) {
					ObjectNode subMarket = c.store.find("SubMarkets", "SubMarketId", d.get("SubMarketId").asLong());
					if (subMarket == null) {
						return StubServer.fail(StubServer.FAILED, "Unknown sub-market.");
					}
					detail.put("SubMarketName", subMarket.path("SubMarketName").asText());
				}
				detail.put("TourPlanDetailsId", ++detailId);
			}
			rows.add(row);
		}
		for (Iterator<JsonNode> it = stored.iterator(); it.hasNext();) {
			if (old.contains(it.next())) {
				it.remove();
			}
		}
		String now = c.store.stamp();
		for (ObjectNode row : rows) {
			if (row.get("TourPlanId").asLong() == 0) {
				row.put("TourPlanId", nextId(c, "TourPlans", "TourPlanId"));
			}
			row.put("_added", now);
			stored.add(row);
		}
		return StubServer.ok();
	}

	// ---- month-wise plans ----

	private static ObjectNode planList(Call c, String table) throws Exception {
		ObjectNode member = subject(c, "FieldForceId");
		if (member == null) {
			return notInTeam();
		}
		int[] ym = month(c.req, "PlanForMonth", "PlanForYear");
		Calendar from = date(c.req.path("FromDate").asText());
		Calendar to = date(c.req.path("ToDate").asText());
		ObjectNode reply = StubServer.ok();
		ArrayNode list = reply.putArray("Plans");
		for (ObjectNode row : c.store.rows(table)) {
			if (row.path("FieldForceId").asLong() == id(member) && (from != null && to != null ? within(row, from, to)
					: row.path("ScheduledForMonth").asInt() == ym[0] && row.path("ScheduledForYear").asInt() == ym[1])) {
				list.add(Store.out(row));
			}
		}
		reply.put("Approved", approved(c, table, member, ym, "Approved"));
		reply.put("PlanForMonth", ym[0]);
		reply.put("PlanForYear", ym[1]);
		JsonNode settings = c.store.data.path("PlanSettings");
		for (String key : new String[] {"CategoryMarket", "CategoryMedical", "CategoryDistrict"}) {
			reply.put(key, settings.has(key) ? settings.get(key) : Store.JSON.createArrayNode());
		}
		reply.put("UniqueDoctors", settings.path("UniqueDoctors").asInt(1));
		return reply;
	}

	/**
	 * Stores the sent plans: per field force and month the sent list replaces what was there
	 * (rows keep their id when it is sent back). Names are filled from the master data.
	 */
	private static ObjectNode savePlans(Call c, String table, String listKey, String idKey) throws Exception {
		JsonNode sent = c.req.path(listKey);
		if (!sent.isArray() || sent.size() == 0) {
			return StubServer.fail(StubServer.FAILED, "Please add visit plan.");
		}
		List<ObjectNode> rows = new ArrayList<ObjectNode>();
		for (JsonNode bean : sent) {
			ObjectNode owner = bean.path("FieldForceId").isNumber()
					? c.store.find("Persons", "PersonId", bean.get("FieldForceId").asLong()) : c.person;
			if (owner == null || !id(owner).equals(id(c.person)) && !below(c, c.person, owner)) {
				return notInTeam();
			}
			int[] ym = {num(bean.path("Month"), c.req.path("PlanForMonth")), num(bean.path("Year"), c.req.path("PlanForYear"))};
			if (ym[0] < 1 || ym[0] > 12 || ym[1] < 1) {
				return StubServer.fail(StubServer.FAILED, "Month and year are required.");
			}
			if (approved(c, table, owner, ym, "Approved")) {
				return StubServer.fail(StubServer.FAILED, "The plan of this month is already approved.");
			}
			ObjectNode row = Store.JSON.createObjectNode();
			row.put("Id", bean.path(idKey).isNumber() ? bean.get(idKey).asLong() : 0);
			row.put("FieldForceId", id(owner));
			row.put("ScheduledForMonth", ym[0]);
			row.put("ScheduledForYear", ym[1]);
			row.put("Approved", false);
			row.put("ScheduledVisitDays", bean.path("ScheduledVisitDays").isArray() ? bean.get("ScheduledVisitDays")
					: Store.JSON.createArrayNode());
			for (int d : ints(row.get("ScheduledVisitDays"))) {
				if (d < 1 || d > days(ym)) {
					return StubServer.fail(StubServer.FAILED, "Visit day " + d + " is not in the month.");
				}
			}
			String error = fill(c, row, bean);
			if (error != null) {
				return StubServer.fail(StubServer.FAILED, error);
			}
			rows.add(row);
		}
		ArrayNode stored = c.store.table(table);
		for (ObjectNode row : rows) {
			// Drop what this owner had for the month, except the row being sent back again.
			for (Iterator<JsonNode> it = stored.iterator(); it.hasNext();) {
				JsonNode old = it.next();
				if (old.path("FieldForceId").asLong() == row.get("FieldForceId").asLong()
						&& old.path("ScheduledForMonth").asInt() == row.get("ScheduledForMonth").asInt()
						&& old.path("ScheduledForYear").asInt() == row.get("ScheduledForYear").asInt()
						&& !sentAgain(old, rows)) {
					it.remove();
				}
			}
		}
		String now = c.store.stamp();
		long lastId = 0;
		for (ObjectNode row : rows) {
			ObjectNode old = row.get("Id").asLong() > 0 ? c.store.find(table, "Id", row.get("Id").asLong()) : null;
			if (old != null) {
				old.putAll(row);
				old.put("_modified", now);
			} else {
				row.put("Id", nextId(c, table, "Id"));
				row.put("_added", now);
				stored.add(row);
			}
			lastId = row.get("Id").asLong();
		}
		ObjectNode reply = StubServer.ok();
		reply.put(idKey, lastId);
		return reply;
	}

	/** Copies what the plan names (doctor, chemist or institute, shift, products, brands) with their names. */
	private static String fill(Call c, ObjectNode row, JsonNode bean) {
		if (bean.has("DoctorId")) {
			ObjectNode doctor = c.store.find("Doctors", "DoctorId", bean.path("DoctorId").asLong());
			if (doctor == null) {
				return "Unknown doctor.";
			}
			row.put("DoctorId", doctor.get("DoctorId"));
			row.put("DoctorName", doctor.path("Name").asText());
			row.put("DoctorDegree", doctor.path("Degree").asText());
			row.put("DoctorSpeciality", doctor.path("Speciality").asText());
			row.put("DoctorSpecialityCode", doctor.path("SpecialityCode").asText());
		} else if (bean.has("ChemistId")) {
			ObjectNode chemist = c.store.find("Chemists", "ChemistId", bean.path("ChemistId").asLong());
			if (chemist == null) {
				return "Unknown chemist.";
			}
			row.put("ChemistId", chemist.get("ChemistId"));
			row.put("ChemistName", chemist.path("Name").asText());
			row.put("ChemistAddress", chemist.path("AddressText").asText());
		} else {
			ObjectNode institute = c.store.find("VisitableInstitutes", "VisitableInstituteId",
					bean.path("VisitableInstituteId").asLong());
			if (institute == null) {
				return "Unknown institute.";
			}
			row.put("VisitableInstituteId", institute.get("VisitableInstituteId"));
			row.put("VisitableInstituteName", institute.path("VisitableInstituteName").asText());
		}
		if (bean.has("VisitShift")) {
			row.put("VisitShift", bean.get("VisitShift"));
		}
		if (bean.has("PromotedProducts")) {
			ArrayNode products = row.putArray("PromotedProducts");
			StringBuilder names = new StringBuilder();
			for (JsonNode productId : bean.path("PromotedProducts")) {
				ObjectNode product = c.store.find("Products", "ProductId", productId.asLong());
				if (product == null) {
					return "Unknown product.";
				}
				ObjectNode pair = products.addObject();
				pair.put("Key", productId.asLong());
				pair.put("Value", product.path("Name").asText());
				names.append(names.length() > 0 ? ", " : "").append(product.path("Name").asText());
			}
			row.put("ProductName", names.toString());
		}
		for (int i = 1; i <= 7; i++) {
			if (bean.has("ProductBrandP" + i)) {
				row.put("ProductBrandP" + i, bean.get("ProductBrandP" + i));
				row.put("ProductBrandP" + i + "Id", bean.path("ProductBrandP" + i + "Id"));
			}
		}
		return null;
	}

	// ---- day-wise monthly visit plan ----

	private static ObjectNode monthlyVisitPlan(Call c) {
		ObjectNode member = subject(c, "MemberId");
		if (member == null) {
			return notInTeam();
		}
		int[] ym = month(c.req, "PlanForMonth", "PlanForYear");
		ObjectNode plan = monthlyRow(c, member, ym);
		ObjectNode reply = StubServer.ok();
		reply.put("DailyVisitPlanList", plan == null ? Store.JSON.createArrayNode() : plan.get("DailyVisitPlanList"));
		reply.putArray("MonthlyVisitPlans");
		reply.put("IsApproved", plan != null && plan.path("IsApproved").asBoolean());
		Calendar now = Calendar.getInstance();
		reply.put("CurrentMonthEnabled", ym[0] == now.get(Calendar.MONTH) + 1 && ym[1] == now.get(Calendar.YEAR));
		reply.put("PlanForMonth", ym[0]);
		reply.put("PlanForYear", ym[1]);
		return reply;
	}

	private static ObjectNode saveMonthlyVisitPlan(Call c) {
		int[] ym = {c.req.path("PlanForMonth").asInt(), c.req.path("PlanForYear").asInt()};
		JsonNode days = c.req.path("DailyVisitPlanList");
		if (ym[0] < 1 || ym[0] > 12 || ym[1] < 1 || !days.isArray() || days.size() != days(ym)) {
			return StubServer.fail(StubServer.FAILED, "The plan must have one entry per day of the month.");
		}
		ObjectNode plan = monthlyRow(c, c.person, ym);
		if (plan != null && plan.path("IsApproved").asBoolean()) {
			return StubServer.fail(StubServer.FAILED, "The tour plan of this month is already approved.");
		}
		if (plan == null) {
			plan = c.store.table("MonthlyVisitPlans").addObject();
			plan.put("_PersonId", id(c.person));
			plan.put("PlanForMonth", ym[0]);
			plan.put("PlanForYear", ym[1]);
			plan.put("_added", c.store.stamp());
		} else {
			plan.put("_modified", c.store.stamp());
		}
		plan.put("IsApproved", false);
		plan.put("DailyVisitPlanList", days);
		return StubServer.ok();
	}

	private static ObjectNode monthlyRow(Call c, ObjectNode member, int[] ym) {
		for (ObjectNode row : c.store.rows("MonthlyVisitPlans")) {
			if (row.path("_PersonId").asLong() == id(member) && row.path("PlanForMonth").asInt() == ym[0]
					&& row.path("PlanForYear").asInt() == ym[1]) {
				return row;
			}
		}
		return null;
	}

	// ---- approval and the manager's month-wise view ----

	/** A manager above the member approves the member's plan of Month/Year. */
	private static ObjectNode approve(Call c, String table, String memberKey, String flag) {
		ObjectNode member = c.req.path(memberKey).isNumber()
				? c.store.find("Persons", "PersonId", c.req.get(memberKey).asLong()) : null;
		if (member == null || !below(c, c.person, member)) {
			return StubServer.fail(StubServer.FAILED, "You can approve only the plans of your team.");
		}
		int[] ym = {c.req.path("Month").asInt(), c.req.path("Year").asInt()};
		List<ObjectNode> rows = ofMonth(c, table, member, ym);
		if (rows.isEmpty()) {
			return StubServer.fail(StubServer.FAILED, "There is no plan to approve for this month.");
		}
		String now = c.store.stamp();
		for (ObjectNode row : rows) {
			row.put(flag, true);
			row.put("_modified", now);
		}
		return StubServer.ok();
	}

	/** Per team member with a plan for Month/Year: name and approval, filtered by ApprovedOnly/PendingOnly. */
	private static ObjectNode monthWise(Call c, String table, String key) {
		boolean tour = "TourPlans".equals(table);
		String flag = tour ? "IsApproved" : "Approved";
		int[] ym = {c.req.path("Month").asInt(), c.req.path("Year").asInt()};
		ObjectNode reply = StubServer.ok();
		ArrayNode list = reply.putArray(key);
		for (ObjectNode p : c.store.rows("Persons")) {
			if (!below(c, c.person, p) || c.req.path("FieldForceId").isNumber() && c.req.get("FieldForceId").asLong() != id(p)
					|| ofMonth(c, table, p, ym).isEmpty()) {
				continue;
			}
			boolean done = approved(c, table, p, ym, flag);
			if (done && c.req.path("PendingOnly").asBoolean() || !done && c.req.path("ApprovedOnly").asBoolean()) {
				continue;
			}
			ObjectNode o = list.addObject();
			o.put("FieldForceId", id(p));
			o.put("FieldForceName", p.path("FullName").asText());
			o.put("IsApproved", done);
			if (tour) {
				o.put("TourPlanForDate", String.format("%02d:01:%04d:00:00", ym[0], ym[1]));
			} else {
				o.put("ScheduledForMonth", ym[0]);
				o.put("ScheduledForYear", ym[1]);
			}
		}
		return reply;
	}

	// ---- helpers ----

	/** Rows of a plan table for the member and month (tour plans by TourDate, the others by ScheduledFor*). */
	private static List<ObjectNode> ofMonth(Call c, String table, ObjectNode member, int[] ym) {
		List<ObjectNode> rows = new ArrayList<ObjectNode>();
		for (ObjectNode row : c.store.rows(table)) {
			boolean tour = row.has("TourDate");
			long owner = tour ? row.path("_MemberId").asLong() : row.path("FieldForceId").asLong();
			Calendar d = tour ? date(row.get("TourDate").asText()) : null;
			int m = tour ? d.get(Calendar.MONTH) + 1 : row.path("ScheduledForMonth").asInt();
			int y = tour ? d.get(Calendar.YEAR) : row.path("ScheduledForYear").asInt();
			if (owner == id(member) && m == ym[0] && y == ym[1]) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** True when the member has a plan for the month and all of it is approved. */
	private static boolean approved(Call c, String table, ObjectNode member, int[] ym, String flag) {
		List<ObjectNode> rows = ofMonth(c, table, member, ym);
		for (ObjectNode row : rows) {
			if (!row.path(flag).asBoolean()) {
				return false;
			}
		}
		return !rows.isEmpty();
	}

	/** The person a request is about (key, else the caller), or null when it is not the caller or their team. */
	private static ObjectNode subject(Call c, String key) {
		ObjectNode p = c.req.path(key).isNumber() ? c.store.find("Persons", "PersonId", c.req.get(key).asLong()) : c.person;
		return p != null && (id(p).equals(id(c.person)) || below(c, c.person, p)) ? p : null;
	}

	/** True when boss is a manager somewhere above person. */
	static boolean below(Call c, ObjectNode boss, ObjectNode person) {
		ObjectNode p = person;
		for (int i = 0; i < 10 && p != null && p.path("_ManagerId").isNumber(); i++) {
			if (p.get("_ManagerId").asLong() == id(boss)) {
				return true;
			}
			p = c.store.find("Persons", "PersonId", p.get("_ManagerId").asLong());
		}
		return false;
	}

	private static ObjectNode notInTeam() {
		return StubServer.fail(StubServer.FAILED, "This field force is not in your team.");
	}

	private static Long id(ObjectNode person) {
		return person.get("PersonId").asLong();
	}

	/** Month (1-12) and year the request names, else the current ones. */
	private static int[] month(JsonNode req, String monthKey, String yearKey) {
		Calendar now = Calendar.getInstance();
		return new int[] {req.path(monthKey).isNumber() ? req.get(monthKey).asInt() : now.get(Calendar.MONTH) + 1,
				req.path(yearKey).isNumber() ? req.get(yearKey).asInt() : now.get(Calendar.YEAR)};
	}

	private static int num(JsonNode first, JsonNode second) {
		return first.isNumber() ? first.asInt() : second.asInt();
	}

	private static int days(int[] ym) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(ym[1], ym[0] - 1, 1);
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** The app's date string as a calendar, or null when absent or not a date. */
	static Calendar date(String s) {
		if (s == null || s.isEmpty()) {
			return null;
		}
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(new SimpleDateFormat(DATE_FORMAT).parse(s));
			return cal;
		} catch (ParseException e) {
			return null;
		}
	}

	private static int day(ObjectNode tourPlan) {
		return date(tourPlan.get("TourDate").asText()).get(Calendar.DAY_OF_MONTH);
	}

	/** True when one of the row's visit days falls between from and to (both days included). */
	private static boolean within(ObjectNode row, Calendar from, Calendar to) {
		for (int d : ints(row.path("ScheduledVisitDays"))) {
			Calendar day = Calendar.getInstance();
			day.clear();
			day.set(row.path("ScheduledForYear").asInt(), row.path("ScheduledForMonth").asInt() - 1, d);
			if (!day.before(start(from)) && !day.after(start(to))) {
				return true;
			}
		}
		return false;
	}

	private static Calendar start(Calendar c) {
		Calendar day = Calendar.getInstance();
		day.clear();
		day.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		return day;
	}

	private static List<Integer> ints(JsonNode array) {
		List<Integer> list = new ArrayList<Integer>();
		for (JsonNode n : array) {
			list.add(n.asInt());
		}
		return list;
	}

	private static boolean sentAgain(JsonNode old, List<ObjectNode> rows) {
		for (ObjectNode row : rows) {
			if (row.get("Id").asLong() > 0 && row.get("Id").asLong() == old.path("Id").asLong()) {
				return true;
			}
		}
		return false;
	}

	static long nextId(Call c, String table, String key) {
		long max = 0;
		for (ObjectNode row : c.store.rows(table)) {
			max = Math.max(max, row.path(key).asLong());
		}
		return max + 1;
	}
}
