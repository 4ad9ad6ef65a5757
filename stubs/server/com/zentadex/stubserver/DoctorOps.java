// Part of the backend's small stand-in for tests (not the real server): the operations for doctors.
package com.zentadex.stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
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
 * Territory pick lists, doctor updates, DCRs (doctor visits) and their approval, visiting cards,
 * 4P records and special dates. A caller reaches only the doctors of its territory and the DCRs
 * of itself and the team below it.
 */
final class DoctorOps {

	/** A request refused for its content: ResponseValidator shows StatusMsg on every screen. */
	static final int REFUSED = 400;
	private static final List<String> EVENT_TYPES = Arrays.asList("DOCTOR_DATE_OF_BIRTH", "DOCTOR_DATE_OF_MARRIAGE",
			"DOCTOR_SPOUSE_DATE_OF_BIRTH", "DOCTOR_CHILD_DATE_OF_BIRTH", "OTHERS");

	/** DCRs by visit time, newest first; the later-stored first on the same minute. */
	private static final Comparator<ObjectNode> NEWEST_FIRST = new Comparator<ObjectNode>() {
		public int compare(ObjectNode a, ObjectNode b) {
			int byDate = when(b.path("VisitDate").asText()).compareTo(when(a.path("VisitDate").asText()));
			return byDate != 0 ? byDate : Long.signum(b.get("DoctorVisitId").asLong() - a.get("DoctorVisitId").asLong());
		}
	};

	private DoctorOps() {
	}

	static void register() {
		StubServer.op("getAreaList", false, new Op() {
			public ObjectNode handle(Call c) {
				return places(c, "Areas", "AreaList");
			}
		});
		StubServer.op("getMarketList", false, new Op() {
			public ObjectNode handle(Call c) {
				return places(c, "Markets", "MarketList");
			}
		});
		StubServer.op("manageDoctorCreationRequest", false, new Op() {
			public ObjectNode handle(Call c) {
				return doctorRequest(c);
			}
		});
		StubServer.op("assign4PCode", false, new Op() {
			public ObjectNode handle(Call c) {
				return assign4PCode(c);
			}
		});
		StubServer.op("updateDoctor", false, new Op() {
			public ObjectNode handle(Call c) {
				return updateDoctor(c);
			}
		});
		StubServer.op("updateDoctorImageLocation", false, new Op() {
			public ObjectNode handle(Call c) {
				return imageLocation(c);
			}
		});
		StubServer.op("getDoctorVisitingCards", false, new Op() {
			public ObjectNode handle(Call c) {
				return visitingCards(c);
			}
		});
		StubServer.op("uploadDoctorVisitingCard", false, new Op() {
			public ObjectNode handle(Call c) {
				return uploadVisitingCard(c);
			}
		});
		StubServer.op("getP4DoctorVisitInfo", false, new Op() {
			public ObjectNode handle(Call c) {
				return p4Records(c);
			}
		});
		StubServer.op("getDoctorSpecialDates", false, new Op() {
			public ObjectNode handle(Call c) {
				return specialDates(c);
			}
		});
		StubServer.op("manageDoctorEvent", false, new Op() {
			public ObjectNode handle(Call c) {
				return manageEvents(c);
			}
		});
		StubServer.op("createDoctorAppointment", false, new Op() {
			public ObjectNode handle(Call c) {
				return createVisit(c);
			}
		});
		StubServer.op("getPromotedProductListOfDoctor", false, new Op() {
			public ObjectNode handle(Call c) {
				return doctorProducts(c);
			}
		});
		StubServer.op("getDoctorVisitList", false, new Op() {
			public ObjectNode handle(Call c) {
				return visitList(c);
			}
		});
		StubServer.op("getDoctorVisitDetails", false, new Op() {
			public ObjectNode handle(Call c) {
				return visitDetails(c);
			}
		});
		StubServer.op("approveDoctorAppointments", false, new Op() {
			public ObjectNode handle(Call c) {
				return approve(c, c.req.path("AppointmentIdList"), c.req.path("IsApproved").asBoolean());
			}
		});
		StubServer.op("approveDisapproveDoctorVisit", false, new Op() {
			public ObjectNode handle(Call c) {
				return approve(c, c.req.path("DoctorVisitIdList"), c.req.path("Approved").asBoolean());
			}
		});
	}

	static ObjectNode refuse(String msg) {
		return StubServer.fail(REFUSED, msg);
	}

	/** Rows of a territory table inside both the part the request names and the caller's territory. */
	private static ObjectNode places(Call c, String table, String key) {
		ObjectNode reply = StubServer.ok();
		ArrayNode list = reply.putArray(key);
		long[] mine = c.store.scopeOf(c.person);
		for (ObjectNode row : c.store.within(table, c.store.chain(c.req))) {
			if (Store.covers(mine, c.store.chain(row))) {
				ObjectNode o = list.addObject();
				o.putAll(Store.out(row));
				if ("Markets".equals(table)) {
					o.put("MarketID", row.get("MarketId"));
				}
			}
		}
		return reply;
	}

	/** The doctor of that id inside the caller's territory, else null. */
	private static ObjectNode doctor(Call c, JsonNode id) {
		ObjectNode d = id.isNumber() ? c.store.find("Doctors", "DoctorId", id.asLong()) : null;
		return d != null && Store.covers(c.store.scopeOf(c.person), c.store.chain(d)) ? d : null;
	}

	private static long nextId(Store store, String table, String key, long first) {
		long id = first;
		for (ObjectNode row : store.rows(table)) {
			id = Math.max(id, row.path(key).asLong() + 1);
		}
		return id;
	}

	private static String text(JsonNode node) {
		return node.isTextual() ? node.asText().trim() : "";
	}

	private static String ext(Call c) {
		return c.req.path("ImageExt").isTextual() ? c.req.get("ImageExt").asText().toLowerCase() : "jpeg";
	}

	/** A date of the app's form MM:dd:yyyy:HH:mm as yyyyMMdd, or null. */
	static String day(String date) {
		String when = when(date);
		return when == null ? null : when.substring(0, 8);
	}

	/** A date of the app's form MM:dd:yyyy:HH:mm as yyyyMMddHHmm, or null. */
	static String when(String date) {
		SimpleDateFormat f = new SimpleDateFormat("MM:dd:yyyy:HH:mm");
		f.setLenient(false);
		try {
			return new SimpleDateFormat("yyyyMMddHHmm").format(f.parse(date));
		} catch (ParseException e) {
			return null;
		} catch (NullPointerException e) {
			return null;
		}
	}

	private static ObjectNode doctorRequest(Call c) {
		String name = text(c.req.path("DoctorName"));
		ObjectNode sub = c.req.path("SubMarketId").isNumber()
				? c.store.find("SubMarkets", "SubMarketId", c.req.get("SubMarketId").asLong()) : null;
		if (name.isEmpty() || text(c.req.path("Degree")).isEmpty()) {
			return refuse("Doctor name and degree are required.");
		}
		if (sub == null || !Store.covers(c.store.scopeOf(c.person), c.store.chain(sub))) {
			return refuse("Please select a sub-market of your territory.");
		}
		if (text(c.req.path("PadImage")).isEmpty() || text(c.req.path("CardImage")).isEmpty()) {
			return refuse("The pad and visiting card pictures are required.");
		}
		List<ObjectNode> known = c.store.rows("Doctors");
		known.addAll(c.store.rows("DoctorCreationRequests"));
		for (ObjectNode d : known) {
			if ((d.path("Name").asText() + d.path("DoctorName").asText()).equalsIgnoreCase(name)
					&& d.path("SubMarketId").asLong() == sub.get("SubMarketId").asLong()) {
				return refuse(name + " is already listed or requested in this sub-market.");
			}
		}
		ObjectNode row = c.store.table("DoctorCreationRequests").addObject();
		row.put("DoctorCreationRequestId", nextId(c.store, "DoctorCreationRequests", "DoctorCreationRequestId", 1));
		row.put("DoctorName", name);
		for (String key : new String[] {"Degree", "OfficeAddress", "ChamberAddress", "SubMarketId", "PadImage",
				"PadImageExt", "CardImage", "CardImageExt"}) {
			row.put(key, c.req.get(key));
		}
		row.put("AMApproved", false);
		row.put("_RequestedBy", c.person.get("PersonId"));
		row.put("_added", c.store.stamp());
		return StubServer.ok();
	}

	private static ObjectNode assign4PCode(Call c) {
		ObjectNode doctor = doctor(c, c.req.path("DoctorId"));
		String code = text(c.req.path("FourPCode"));
		if (doctor == null) {
			return refuse("Unknown doctor.");
		}
		if (code.isEmpty()) {
			return refuse("Please enter the 4P code.");
		}
		for (ObjectNode d : c.store.rows("Doctors")) {
			if (d != doctor && d.path("FourPCode").asText().equalsIgnoreCase(code)) {
				return refuse("4P code " + code + " is already assigned to " + d.path("Name").asText() + ".");
			}
		}
		doctor.put("FourPCode", code);
		doctor.put("_modified", c.store.stamp());
		return StubServer.ok();
	}

	private static ObjectNode updateDoctor(Call c) {
		ObjectNode doctor = doctor(c, c.req.path("DoctorId"));
		double hitRx = c.req.path("HitRxPercent").asDouble();
		String shift = c.req.path("DoctorVisitType").asText();
		if (doctor == null) {
			return refuse("Unknown doctor.");
		}
		if (hitRx <= 0 || hitRx > 100 || c.req.path("NopWeek").asInt() < 1) {
			return refuse("Hit Rx must be 1-100 and NOP at least 1.");
		}
		if (!"Morning".equals(shift) && !"Evening".equals(shift)) {
			return refuse("Please select the visit shift.");
		}
		doctor.put("HitRxPercent", hitRx);
		doctor.put("NopWeek", c.req.get("NopWeek").asInt());
		doctor.put("DoctorVisitType", shift);
		doctor.put("_modified", c.store.stamp());
		return StubServer.ok();
	}

	/** Sets the location (and a new photo) of a chamber, or of the doctor's address when no chamber is named. */
	private static ObjectNode imageLocation(Call c) {
		ObjectNode target = null;
		String name = null;
		if (c.req.path("ChamberId").isNumber()) {
			for (ObjectNode d : c.store.rows("Doctors")) {
				for (JsonNode ch : d.path("Chambers")) {
					if (ch.path("ChamberId").asLong() == c.req.get("ChamberId").asLong() && doctor(c, d.get("DoctorId")) != null) {
						target = (ObjectNode) ch;
						name = "chamber-" + ch.get("ChamberId").asText();
					}
				}
			}
		} else {
			target = doctor(c, c.req.path("DoctorId"));
			name = target == null ? null : "doctor-" + target.get("DoctorId").asText();
		}
		if (target == null) {
			return refuse("Unknown doctor or chamber.");
		}
		if (!c.req.path("Latitude").isNumber() || !c.req.path("Longitude").isNumber()) {
			return refuse("The location is required.");
		}
		target.put("Latitude", c.req.get("Latitude").asDouble());
		target.put("Longitude", c.req.get("Longitude").asDouble());
		String stamp = c.store.stamp();
		ObjectNode reply = StubServer.ok();
		if (!text(c.req.path("ImageData")).isEmpty()) {
			String path = StubServer.putImage(c.store, name + "-" + stamp.replaceAll("\\D", "") + "." + ext(c), c.req.get("ImageData").asText());
			target.put("ImageUrl", path);
			reply.put("ImagePath", path);
		}
		target.put("_modified", stamp);
		return reply;
	}

	private static ObjectNode visitingCards(Call c) {
		ObjectNode doctor = doctor(c, c.req.path("DoctorId"));
		if (doctor == null) {
			return refuse("Unknown doctor.");
		}
		ObjectNode reply = StubServer.ok();
		ArrayNode list = reply.putArray("DoctorVisitingCards");
		for (ObjectNode card : c.store.rows("DoctorVisitingCards")) {
			if (card.path("DoctorId").equals(doctor.get("DoctorId"))) {
				list.add(Store.out(card));
			}
		}
		reply.put("TotalCount", list.size());
		return reply;
	}

	private static ObjectNode uploadVisitingCard(Call c) {
		ObjectNode doctor = doctor(c, c.req.path("DoctorId"));
		if (doctor == null) {
			return refuse("Unknown doctor.");
		}
		if (text(c.req.path("ImageData")).isEmpty()) {
			return refuse("The visiting card picture is required.");
		}
		JsonNode subId = c.req.path("SubMarketId").isNumber() ? c.req.get("SubMarketId") : doctor.path("SubMarketId");
		ObjectNode sub = c.store.find("SubMarkets", "SubMarketId", subId.asLong());
		ObjectNode market = sub == null ? null : c.store.find("Markets", "MarketId", sub.path("MarketId").asLong());
		long id = nextId(c.store, "DoctorVisitingCards", "DoctorVisitingCardId", 1);
		ObjectNode card = c.store.table("DoctorVisitingCards").addObject();
		card.put("DoctorVisitingCardId", id);
		card.put("DoctorId", doctor.get("DoctorId"));
		card.put("SubMarketId", subId);
		card.put("SubMarketName", sub == null ? null : sub.path("SubMarketName").asText());
		card.put("SubMarketCode", sub == null ? null : sub.path("Code").asText());
		card.put("MarketId", market == null ? null : market.get("MarketId"));
		card.put("MarketName", market == null ? null : market.path("Name").asText());
		card.put("MarketCode", market == null ? null : market.path("Code").asText());
		card.put("VisitingCardUrl", StubServer.putImage(c.store, "card-" + id + "." + ext(c), c.req.get("ImageData").asText()));
		card.put("_added", c.store.stamp());
		return StubServer.ok();
	}

	/** 4P survey records of the doctor's 4P code (or of every doctor of the territory), by Year/Month/Quarter of SurveyDate. */
	private static ObjectNode p4Records(Call c) {
		Set<String> codes = new HashSet<String>();
		if (c.req.path("DoctorId").isNumber()) {
			ObjectNode doctor = doctor(c, c.req.get("DoctorId"));
			if (doctor == null) {
				return refuse("Unknown doctor.");
			}
			codes.add(doctor.path("FourPCode").asText().toUpperCase());
		} else {
			for (ObjectNode d : c.store.within("Doctors", c.store.scopeOf(c.person))) {
				codes.add(d.path("FourPCode").asText().toUpperCase());
			}
		}
		codes.remove("");
		List<ObjectNode> rows = new ArrayList<ObjectNode>();
		for (ObjectNode r : c.store.rows("P4DoctorVisits")) {
			String day = day(r.path("SurveyDate").asText());
			if (!codes.contains(r.path("DoctorCode").asText().toUpperCase()) || day == null) {
				continue;
			}
			int month = Integer.parseInt(day.substring(4, 6));
			if (c.req.path("Year").isNumber() && c.req.get("Year").asInt() != Integer.parseInt(day.substring(0, 4))
					|| c.req.path("Month").isNumber() && c.req.get("Month").asInt() != month
					|| c.req.path("Quarter").isNumber() && c.req.get("Quarter").asInt() != (month + 2) / 3) {
				continue;
			}
			rows.add(r);
		}
		return paged(c, "P4DoctorVisitList", rows, "TotalCount");
	}

	/** A doctor's special dates; without a doctor, those of the territory's doctors that fall on today's day and month. */
	private static ObjectNode specialDates(Call c) {
		ObjectNode only = null;
		if (c.req.path("DoctorId").isNumber() && (only = doctor(c, c.req.get("DoctorId"))) == null) {
			return refuse("Unknown doctor.");
		}
		String today = new SimpleDateFormat("MMdd").format(new Date());
		ObjectNode reply = StubServer.ok();
		ArrayNode list = reply.putArray("DoctorSpecialDateBeanList");
		for (ObjectNode e : c.store.rows("DoctorSpecialDates")) {
			ObjectNode d = doctor(c, e.path("DoctorId"));
			String day = day(e.path("DateOfEvent").asText());
			if (d != null && (only != null ? d == only : day != null && day.endsWith(today))) {
				ObjectNode o = Store.out(e);
				o.put("DoctorName", d.path("Name").asText());
				o.put("DoctorCode", d.path("Code").asText());
				list.add(o);
			}
		}
		reply.put("TotalCount", list.size());
		return reply;
	}

	/** Adds the events without a DoctorEventId, replaces those with one; all or none. */
	private static ObjectNode manageEvents(Call c) {
		ObjectNode doctor = doctor(c, c.req.path("DoctorId"));
		if (doctor == null) {
			return refuse("Unknown doctor.");
		}
		JsonNode events = c.req.path("DoctorEvents");
		if (events.size() == 0) {
			return refuse("No special date given.");
		}
		List<ObjectNode> targets = new ArrayList<ObjectNode>();
		for (JsonNode e : events) {
			ObjectNode old = null;
			if (e.path("DoctorEventId").isNumber()) {
				old = c.store.find("DoctorSpecialDates", "DoctorEventId", e.get("DoctorEventId").asLong());
				if (old == null || !old.path("DoctorId").equals(doctor.get("DoctorId"))) {
					return refuse("Unknown special date " + e.get("DoctorEventId").asText() + ".");
				}
			}
			if (!EVENT_TYPES.contains(e.path("DoctorEventType").asText()) || day(e.path("EventDate").asText()) == null
					|| text(e.path("Remarks")).isEmpty()) {
				return refuse("Each special date needs a type, a date and a title.");
			}
			targets.add(old);
		}
		String stamp = c.store.stamp();
		for (int i = 0; i < targets.size(); i++) {
			ObjectNode row = targets.get(i);
			if (row == null) {
				row = c.store.table("DoctorSpecialDates").addObject();
				row.put("DoctorEventId", nextId(c.store, "DoctorSpecialDates", "DoctorEventId", 1));
				row.put("DoctorId", doctor.get("DoctorId"));
				row.put("_added", stamp);
			}
			row.put("DoctorEventType", events.get(i).get("DoctorEventType").asText());
			row.put("DateOfEvent", events.get(i).get("EventDate").asText());
			row.put("Remarks", text(events.get(i).get("Remarks")));
			row.put("_modified", stamp);
		}
		return StubServer.ok();
	}

	/** The person and everyone below, or (withSelf false) only those below. */
	static Set<Long> team(Store store, ObjectNode boss, boolean withSelf) {
		Set<Long> ids = new HashSet<Long>();
		ids.add(boss.get("PersonId").asLong());
		boolean grew = true;
		while (grew) {
			grew = false;
			for (ObjectNode p : store.rows("Persons")) {
				if (p.path("_ManagerId").isNumber() && ids.contains(p.get("_ManagerId").asLong())
						&& ids.add(p.get("PersonId").asLong())) {
					grew = true;
				}
			}
		}
		if (!withSelf) {
			ids.remove(boss.get("PersonId").asLong());
		}
		return ids;
	}

	/** A DCR: the list keys as the app reads them, the request as sent under "_Request". */
	private static ObjectNode createVisit(Call c) {
		ObjectNode doctor = doctor(c, c.req.path("DoctorId"));
		if (doctor == null) {
			return refuse("Unknown doctor.");
		}
		if (day(c.req.path("VisitedDate").asText()) == null) {
			return refuse("The visit date is missing.");
		}
		ObjectNode row = c.store.table("DoctorVisits").addObject();
		row.put("DoctorVisitId", nextId(c.store, "DoctorVisits", "DoctorVisitId", 70001));
		row.put("DoctorId", doctor.get("DoctorId"));
		row.put("DoctorName", doctor.path("Name").asText());
		row.put("FieldForceId", c.person.get("PersonId"));
		row.put("FieldForceName", c.person.path("FullName").asText());
		row.put("VisitDate", c.req.get("VisitedDate").asText());
		row.put("VisitStatus", c.req.path("VisitStatus").isTextual() ? c.req.get("VisitStatus").asText() : "VISITED");
		row.putNull("IsApproved");
		row.put("_Request", c.req);
		row.put("_added", c.store.stamp());
		return StubServer.ok();
	}

	/**
	 * DCRs of the caller and its team (PendingOnly: the team's unprocessed ones) in StartDate..EndDate
	 * by day, narrowed by field force, doctor and territory when named; newest first.
	 */
	private static ObjectNode visitList(Call c) {
		boolean pendingOnly = c.req.path("PendingOnly").asBoolean();
		Set<Long> team = team(c.store, c.person, !pendingOnly);
		String from = day(c.req.path("StartDate").asText());
		String to = day(c.req.path("EndDate").asText());
		long[] area = c.store.chain(c.req);
		List<ObjectNode> rows = new ArrayList<ObjectNode>();
		for (ObjectNode v : Store.matching(c.store.rows("DoctorVisits"), c.req, "FieldForceId", "DoctorId")) {
			String day = day(v.path("VisitDate").asText());
			ObjectNode doctor = c.store.find("Doctors", "DoctorId", v.path("DoctorId").asLong());
			if (team.contains(v.path("FieldForceId").asLong()) && !(pendingOnly && !v.path("IsApproved").isNull())
					&& (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)
					&& Store.covers(area, c.store.chain(doctor))) {
				rows.add(v);
			}
		}
		Collections.sort(rows, NEWEST_FIRST);
		return paged(c, "DoctorVisitList", rows, null);
	}

	/**
	 * What the doctor was given in the DCRs of the caller and its team, the newest VisitCount of them when
	 * named: per product its units (Count) and the DCRs that name it (VisitCount).
	 */
	private static ObjectNode doctorProducts(Call c) {
		ObjectNode doctor = doctor(c, c.req.path("DoctorId"));
		if (doctor == null) {
			return refuse("Unknown doctor.");
		}
		Set<Long> team = team(c.store, c.person, true);
		List<ObjectNode> visits = new ArrayList<ObjectNode>();
		for (ObjectNode v : Store.matching(c.store.rows("DoctorVisits"), c.req, "DoctorId")) {
			if (team.contains(v.path("FieldForceId").asLong())) {
				visits.add(v);
			}
		}
		Collections.sort(visits, NEWEST_FIRST);
		if (c.req.path("VisitCount").isNumber() && c.req.get("VisitCount").asInt() < visits.size()) {
			visits = visits.subList(0, Math.max(0, c.req.get("VisitCount").asInt()));
		}
		ObjectNode reply = StubServer.ok();
		String[][] keys = {{"PromotedProducts", "PromotedProductList"}, {"SampleProducts", "SampleProductList"},
				{"GiftedProducts", "GiftedProductList"}};
		for (String[] key : keys) {
			ArrayNode list = reply.putArray(key[1]);
			for (ObjectNode v : visits) {
				Set<Long> named = new HashSet<Long>();
				for (JsonNode p : v.path("_Request").path(key[0])) {
					long id = p.path("ProductId").asLong();
					ObjectNode item = null;
					for (JsonNode row : list) {
						item = row.path("ProductId").asLong() == id ? (ObjectNode) row : item;
					}
					if (item == null) {
						item = list.addObject();
						item.put("ProductId", id);
						item.put("ProductName", productName(c.store, id));
						item.put("Count", 0);
						item.put("VisitCount", 0);
					}
					item.put("Count", item.get("Count").asInt() + p.path("Quantity").asInt());
					item.put("VisitCount", item.get("VisitCount").asInt() + (named.add(id) ? 1 : 0));
				}
			}
		}
		return reply;
	}

	private static ObjectNode visitDetails(Call c) {
		ObjectNode v = c.req.path("DoctorVisitId").isNumber()
				? c.store.find("DoctorVisits", "DoctorVisitId", c.req.get("DoctorVisitId").asLong()) : null;
		if (v == null || !team(c.store, c.person, true).contains(v.path("FieldForceId").asLong())) {
			return refuse("DCR not found.");
		}
		JsonNode req = v.get("_Request");
		ObjectNode reply = StubServer.ok();
		ObjectNode details = reply.putObject("DoctorVisitDetails");
		for (String key : new String[] {"PromotedProducts", "SampleProducts", "GiftedProducts", "ProductsRemainder",
				"PrescriptionSeenProducts"}) {
			ArrayNode list = details.putArray("ProductsRemainder".equals(key) ? "ProductsReminder" : key);
			for (JsonNode p : req.path(key)) {
				list.addObject().put("ProductName", productName(c.store, p.path("ProductId").asLong()));
			}
		}
		for (String key : new String[] {"NewSampleProducts", "PPMProducts"}) {
			ArrayNode list = details.putArray(key);
			for (JsonNode p : req.path(key)) {
				ObjectNode item = list.addObject();
				ObjectNode product = c.store.find("SamplePPMProducts", "SamplePPMId", p.path("ProductId").asLong());
				item.put("SamplePPMId", p.get("ProductId"));
				item.put("ProductName", product == null ? null : product.path("Name").asText());
				item.put("Quantity", p.get("Quantity"));
			}
		}
		ArrayNode accompanies = details.putArray("Accompanies");
		for (JsonNode id : req.path("Accompanies")) {
			ObjectNode p = c.store.find("Persons", "PersonId", id.asLong(-1));
			ObjectNode pair = accompanies.addObject();
			pair.put("Key", id.asText());
			pair.put("Value", p == null ? null : p.path("FullName").asText());
		}
		details.put("IsApproved", v.get("IsApproved"));
		details.put("DoctorRequirements", req.get("DoctorRequirement"));
		for (String key : new String[] {"Comments", "RxSeenStar", "RxSeenOthers", "WorkStatus", "MarketStatus"}) {
			details.put(key, req.get(key));
		}
		return reply;
	}

	private static String productName(Store store, long id) {
		for (String table : new String[] {"SampleProducts", "Products", "PromotionalProducts"}) {
			ObjectNode p = store.find(table, "ProductId", id);
			if (p != null) {
				return p.path("Name").asText();
			}
		}
		return null;
	}

	/** Approves or cancels unprocessed DCRs of the caller's team below it; all or none. */
	private static ObjectNode approve(Call c, JsonNode ids, boolean approved) {
		Set<Long> team = team(c.store, c.person, false);
		List<ObjectNode> visits = new ArrayList<ObjectNode>();
		for (JsonNode id : ids) {
			ObjectNode v = c.store.find("DoctorVisits", "DoctorVisitId", id.asLong(-1));
			if (v == null || !team.contains(v.path("FieldForceId").asLong())) {
				return refuse("DCR " + id.asText() + " is not one of your team's.");
			}
			if (!v.path("IsApproved").isNull()) {
				return refuse("DCR " + id.asText() + " has already been processed.");
			}
			visits.add(v);
		}
		if (visits.isEmpty()) {
			return refuse("No DCR selected.");
		}
		String stamp = c.store.stamp();
		ObjectNode reply = StubServer.ok();
		ArrayNode done = reply.putArray("AppointmentIdList");
		for (ObjectNode v : visits) {
			v.put("IsApproved", approved);
			v.put("_ApprovedBy", c.person.get("PersonId"));
			v.put("_modified", stamp);
			done.add(v.get("DoctorVisitId"));
		}
		return reply;
	}

	/** One page (RecordsPerPage rows from PageCount, 0-based) when both are given; the whole count under countKey. */
	private static ObjectNode paged(Call c, String key, List<ObjectNode> rows, String countKey) {
		int size = c.req.path("RecordsPerPage").asInt(0);
		int page = c.req.path("PageCount").asInt(0);
		List<ObjectNode> shown = size <= 0 ? rows
				: rows.subList(Math.min(rows.size(), page * size), Math.min(rows.size(), (page + 1) * size));
		ObjectNode reply = StubServer.ok();
		ArrayNode list = reply.putArray(key);
		for (ObjectNode row : shown) {
			list.add(Store.out(row));
		}
		if (countKey != null) {
			reply.put(countKey, rows.size());
		}
		return reply;
	}
}
