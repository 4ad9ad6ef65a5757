// Part of the backend's small stand-in for tests (not the real server): the operations for prescriptions and surveys.
package com.zentadex.stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import com.zentadex.stubserver.StubServer.Call;
import com.zentadex.stubserver.StubServer.Op;

/**
 * Prescriptions and surveys live in one table, "Prescriptions": the creator in "_PersonId", the
 * photo in "_Images", Rejected null while pending, false once approved, true once rejected.
 */
final class PrescriptionOps {

	/** The app's date form (Constants.SERVER_DATE_FORMAT), for PrescriptionDate and date ranges. */
	private static final String DATE_FORMAT = "MM:dd:yyyy:HH:mm";
	private static final String TABLE = "Prescriptions";

	private PrescriptionOps() {
	}

	static void register() {
		StubServer.op("createPrescription", false, new Op() {
			public ObjectNode handle(Call c) {
				return create(c, c.req.path("Prescription"), true);
			}
		});
		StubServer.op("createSurvey", false, new Op() {
			public ObjectNode handle(Call c) {
				return create(c, c.req.path("Survey"), false);
			}
		});
		StubServer.op("getPrescriptionCount", false, new Op() {
			public ObjectNode handle(Call c) {
				return counts(c);
			}
		});
		StubServer.op("getTodaysPrescriptionList", false, new Op() {
			public ObjectNode handle(Call c) {
				return personList(c);
			}
		});
		StubServer.op("approvePrescription", false, new Op() {
			public ObjectNode handle(Call c) {
				return decide(c, false);
			}
		});
		StubServer.op("disapprovePrescription", false, new Op() {
			public ObjectNode handle(Call c) {
				return decide(c, true);
			}
		});
		StubServer.op("updateDoctorInPrescription", false, new Op() {
			public ObjectNode handle(Call c) {
				ObjectNode p = c.store.find(TABLE, "PrescriptionId", c.req.path("PrescriptionId").asLong(-1));
				if (p == null || !mayReview(c, p)) {
					return StubServer.fail(StubServer.FAILED, "Prescription not found.");
				}
				if (c.store.find("Doctors", "DoctorId", c.req.path("DoctorId").asLong(-1)) == null) {
					return StubServer.fail(StubServer.FAILED, "Please select a doctor.");
				}
				p.put("DoctorId", c.req.get("DoctorId").asLong());
				p.put("_modified", c.store.stamp());
				return StubServer.ok();
			}
		});
		StubServer.op("getSurveyList", false, new Op() {
			public ObjectNode handle(Call c) {
				return surveyList(c);
			}
		});
		StubServer.op("getSurveyorList", false, new Op() {
			public ObjectNode handle(Call c) {
				List<ObjectNode> rows = new ArrayList<ObjectNode>();
				for (ObjectNode p : team(c, c.person)) {
					if ("SURVEYOR".equals(p.path("UserRole").asText())) {
						ObjectNode s = Store.JSON.createObjectNode();
						s.put("SurveyorId", p.get("PersonId"));
						s.put("SurveyorCode", p.path("PersonCode").asText());
						s.put("SurveyorName", p.path("FullName").asText());
						rows.add(s);
					}
				}
				return paged(c, "SurveyorList", rows);
			}
		});
		StubServer.op("getDepotBasedSurveyorReport", false, new Op() {
			public ObjectNode handle(Call c) {
				return report(c);
			}
		});
	}

	/** Stores a prescription (imageOnly) or a survey of the caller; a surveyor's carries the survey site. */
	private static ObjectNode create(Call c, JsonNode in, boolean imageOnly) {
		if (!in.isObject()) {
			return StubServer.fail(StubServer.FAILED, "Nothing to submit.");
		}
		String image = in.path("ImageData").getTextValue();
		if (image == null || image.trim().isEmpty()) {
			return StubServer.fail(StubServer.FAILED, "Prescription image is required.");
		}
		if (date(in.path("PrescriptionDate").asText()) == null) {
			return StubServer.fail(StubServer.FAILED, "Invalid prescription date.");
		}
		if (in.path("DoctorId").isNumber() && c.store.find("Doctors", "DoctorId", in.get("DoctorId").asLong()) == null) {
			return StubServer.fail(StubServer.FAILED, "Unknown doctor.");
		}
		JsonNode site = in.path("SurveySiteId").isNumber() ? in.get("SurveySiteId") : c.req.path("SurveySiteId");
		boolean surveyor = c.person.path("UserRole").asText().startsWith("SURVEYOR");
		if (surveyor && c.store.find("SurveySites", "SurveySiteId", site.asLong(-1)) == null) {
			return StubServer.fail(StubServer.FAILED, "Survey site is not set.");
		}
		ObjectNode row = c.store.table(TABLE).addObject();
		row.putAll((ObjectNode) in);
		row.remove("ImageData");
		row.remove("SurveySiteId");
		long id = 1;
		for (ObjectNode p : c.store.rows(TABLE)) {
			id = Math.max(id, p.path("PrescriptionId").asLong() + 1);
		}
		row.put("PrescriptionId", id);
		if (surveyor) {
			row.put("SurveySiteId", site.asLong());
		}
		row.put("_PersonId", c.person.get("PersonId"));
		row.put("_IsImageOnly", imageOnly);
		row.putNull("Rejected");
		row.put("_Image", StubServer.putImage(c.store, "rx" + id + ".jpg", image));
		row.put("_added", c.store.stamp());
		return StubServer.ok();
	}

	/** Counts per person: the one FieldForceId names, else the caller's team (MPOs only with MPOOnly), pending ones only with PendingOnly. */
	private static ObjectNode counts(Call c) {
		List<ObjectNode> people = new ArrayList<ObjectNode>();
		if (c.req.path("FieldForceId").isNumber()) {
			ObjectNode p = c.store.find("Persons", "PersonId", c.req.get("FieldForceId").asLong());
			if (p == null || p != c.person && !team(c, c.person).contains(p)) {
				return StubServer.fail(StubServer.FAILED, "You can not see this person's prescriptions.");
			}
			people.add(p);
		} else {
			for (ObjectNode p : team(c, c.person)) {
				if (!c.req.path("MPOOnly").asBoolean() || "MPO".equals(p.path("UserRole").asText())) {
					people.add(p);
				}
			}
		}
		boolean pendingOnly = c.req.path("PendingOnly").asBoolean();
		ObjectNode reply = StubServer.ok();
		ArrayNode list = reply.putArray("PrescriptionCountList");
		for (ObjectNode p : people) {
			int n = prescriptionsOf(c, p, pendingOnly).size();
			if (n > 0 || c.req.path("FieldForceId").isNumber()) {
				ObjectNode row = list.addObject();
				row.put("PersonId", p.get("PersonId"));
				row.put("Name", p.path("FullName").asText());
				row.put("Designation", p.path("UserRole").asText());
				row.put("PrescriptionCount", n);
			}
		}
		return reply;
	}

	/** The prescriptions of MemberId, newest first; the caller must be that person or above. */
	private static ObjectNode personList(Call c) {
		ObjectNode p = c.store.find("Persons", "PersonId", c.req.path("MemberId").asLong(-1));
		if (p == null || p != c.person && !team(c, c.person).contains(p)) {
			return StubServer.fail(StubServer.FAILED, "You can not see this person's prescriptions.");
		}
		ObjectNode reply = StubServer.ok();
		ArrayNode list = reply.putArray("PrescriptionList");
		for (ObjectNode row : prescriptionsOf(c, p, c.req.path("PendingOnly").asBoolean())) {
			ObjectNode o = list.addObject();
			o.put("PrescriptionId", row.get("PrescriptionId"));
			o.put("PrescriptionCampaignId", row.get("CampaignId"));
			o.put("PrescriptionCampaignDisplayText", row.get("CampaignDisplayText"));
			o.put("CreatedOn", row.path("PrescriptionDate").asText());
			ObjectNode doctor = c.store.find("Doctors", "DoctorId", row.path("DoctorId").asLong(-1));
			if (doctor != null) {
				o.put("DoctorId", doctor.get("DoctorId"));
				o.put("DoctorCode", doctor.path("Code").asText());
				o.put("DoctorName", doctor.path("Name").asText());
			}
			o.put("ImageUrl", row.path("_Image").getTextValue());
			o.put("Rejected", row.get("Rejected"));
		}
		return reply;
	}

	/** Approval (rejected false) or rejection of a pending prescription by a manager of its creator. */
	private static ObjectNode decide(Call c, boolean rejected) {
		ObjectNode p = c.store.find(TABLE, "PrescriptionId", c.req.path("PrescriptionId").asLong(-1));
		if (p == null || !mayReview(c, p)) {
			return StubServer.fail(StubServer.FAILED, "Prescription not found.");
		}
		if (!p.path("Rejected").isNull()) {
			return StubServer.fail(StubServer.FAILED, "This prescription is already "
					+ (p.get("Rejected").asBoolean() ? "rejected." : "approved."));
		}
		p.put("Rejected", rejected);
		p.put("_modified", c.store.stamp());
		return StubServer.ok();
	}

	/** Surveys of SurveyorId (else the caller) within StartDate..EndDate when given, newest first. */
	private static ObjectNode surveyList(Call c) {
		ObjectNode surveyor = c.req.path("SurveyorId").isNumber()
				? c.store.find("Persons", "PersonId", c.req.get("SurveyorId").asLong()) : c.person;
		if (surveyor == null || surveyor != c.person && !team(c, c.person).contains(surveyor)) {
			return StubServer.fail(StubServer.FAILED, "You can not see this surveyor's surveys.");
		}
		List<ObjectNode> rows = new ArrayList<ObjectNode>();
		for (ObjectNode row : within(prescriptionsOf(c, surveyor, false), c.req)) {
			ObjectNode o = Store.JSON.createObjectNode();
			o.put("SurveyId", row.get("PrescriptionId"));
			o.put("PrescriptionDate", row.path("PrescriptionDate").asText());
			o.put("PrescriptionType", row.path("SurveyType").getTextValue());
			o.put("TreatmentType", row.path("TreatmentType").getTextValue());
			o.put("ClusterName", row.path("ClusterName").getTextValue());
			ObjectNode doctor = c.store.find("Doctors", "DoctorId", row.path("DoctorId").asLong(-1));
			if (doctor != null) {
				o.put("DoctorId", doctor.get("DoctorId"));
				o.put("DoctorCode", doctor.path("Code").asText());
				o.put("DoctorName", doctor.path("Name").asText());
			}
			o.put("FieldForceId", surveyor.get("PersonId"));
			o.put("FieldForceCode", surveyor.path("PersonCode").asText());
			o.put("FieldForceName", surveyor.path("FullName").asText());
			ObjectNode site = c.store.find("SurveySites", "SurveySiteId", row.path("SurveySiteId").asLong(-1));
			if (site != null) {
				for (String key : new String[] {"SurveySiteId", "SurveySiteCode", "SurveySiteName", "DepotId", "DepotCode", "DepotName"}) {
					o.put(key, site.get(key));
				}
			}
			ObjectNode institute = c.store.find("Institutes", "InstituteId", row.path("InstituteId").asLong(-1));
			if (institute != null) {
				o.put("InstituteId", institute.get("InstituteId"));
				o.put("InstituteCode", institute.path("Code").asText());
				o.put("InstituteName", institute.path("InstituteName").asText());
			}
			o.put("InstituteDepartmentId", row.get("InstituteDepartmentId"));
			o.put("InstituteDepartmentName", row.get("InstituteDepartment"));
			o.put("ImageURL", row.path("_Image").getTextValue());
			o.put("IsImageOnly", row.path("_IsImageOnly").asBoolean());
			o.put("IsRejected", row.path("Rejected").asBoolean());
			rows.add(o);
		}
		return paged(c, "SurveyList", rows);
	}

	/**
	 * Per surveyor of the caller's team (and the caller, if one): surveys, sites and institutes of
	 * StartDate..EndDate ("Unique" counts), and distinct sites and institutes of the year up to EndDate ("Total").
	 */
	private static ObjectNode report(Call c) {
		List<ObjectNode> people = team(c, c.person);
		people.add(0, c.person);
		Date end = date(c.req.path("EndDate").asText());
		Calendar yearStart = Calendar.getInstance();
		yearStart.setTime(end == null ? new Date() : end);
		yearStart.set(yearStart.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0);
		ObjectNode ytdRange = Store.JSON.createObjectNode();
		ytdRange.put("StartDate", new SimpleDateFormat(DATE_FORMAT, Locale.US).format(yearStart.getTime()));
		ytdRange.put("EndDate", c.req.path("EndDate"));
		ObjectNode reply = StubServer.ok();
		ArrayNode list = reply.putArray("Reports");
		for (ObjectNode p : people) {
			if (!p.path("UserRole").asText().startsWith("SURVEYOR")) {
				continue;
			}
			List<ObjectNode> all = prescriptionsOf(c, p, false);
			List<ObjectNode> inRange = within(all, c.req);
			Set<String> sites = names(c, inRange, "SurveySites", "SurveySiteId", "SurveySiteName");
			Set<String> institutes = names(c, inRange, "Institutes", "InstituteId", "InstituteName");
			List<ObjectNode> ytd = within(all, ytdRange);
			ObjectNode depot = c.store.find("Depots", "DepotId", c.store.scopeOf(p)[0]);
			ObjectNode row = list.addObject();
			row.put("SurveyorId", p.get("PersonId"));
			row.put("SurveyorCode", p.path("PersonCode").asText());
			row.put("SurveyorName", p.path("FullName").asText());
			row.put("SurveyorRole", p.path("UserRole").asText());
			row.put("DepotId", depot == null ? null : depot.get("DepotId"));
			row.put("DepotCode", depot == null ? null : depot.path("Code").asText());
			row.put("DepotName", depot == null ? null : depot.path("Name").asText());
			row.put("TotalSurveyCount", inRange.size());
			row.put("UniqueSurveySiteCount", sites.size());
			row.put("TotalSurveySiteCount", names(c, ytd, "SurveySites", "SurveySiteId", "SurveySiteName").size());
			row.put("SurveySiteNames", join(sites));
			row.put("UniqueInstituteCount", institutes.size());
			row.put("TotalInstituteCount", names(c, ytd, "Institutes", "InstituteId", "InstituteName").size());
			row.put("InstituteNames", join(institutes));
		}
		reply.put("TotalCount", list.size());
		reply.put("TotalPageCount", 1);
		return reply;
	}

	/** The person's prescriptions and surveys, newest first; pending ones only when asked. */
	private static List<ObjectNode> prescriptionsOf(Call c, ObjectNode person, boolean pendingOnly) {
		List<ObjectNode> rows = new ArrayList<ObjectNode>();
		for (ObjectNode row : c.store.rows(TABLE)) {
			if (row.path("_PersonId").asLong() == person.get("PersonId").asLong()
					&& (!pendingOnly || row.path("Rejected").isNull())) {
				rows.add(0, row);
			}
		}
		return rows;
	}

	/** Rows whose PrescriptionDate falls in range's StartDate..EndDate (either may be absent). */
	private static List<ObjectNode> within(List<ObjectNode> rows, JsonNode range) {
		Date start = date(range.path("StartDate").asText());
		Date end = date(range.path("EndDate").asText());
		List<ObjectNode> found = new ArrayList<ObjectNode>();
		for (ObjectNode row : rows) {
			Date d = date(row.path("PrescriptionDate").asText());
			if (d != null && (start == null || !d.before(start)) && (end == null || !d.after(end))) {
				found.add(row);
			}
		}
		return found;
	}

	private static Set<String> names(Call c, List<ObjectNode> rows, String table, String key, String name) {
		Set<String> names = new LinkedHashSet<String>();
		for (ObjectNode row : rows) {
			ObjectNode o = c.store.find(table, key, row.path(key).asLong(-1));
			if (o != null) {
				names.add(o.path(name).asText());
			}
		}
		return names;
	}

	private static String join(Set<String> names) {
		StringBuilder s = new StringBuilder();
		for (String n : names) {
			s.append(s.length() > 0 ? ", " : "").append(n);
		}
		return s.toString();
	}

	private static Date date(String s) {
		try {
			SimpleDateFormat f = new SimpleDateFormat(DATE_FORMAT, Locale.US);
			f.setLenient(false);
			return s.isEmpty() ? null : f.parse(s);
		} catch (ParseException e) {
			return null;
		}
	}

	/** Everyone below the person in the hierarchy. */
	private static List<ObjectNode> team(Call c, ObjectNode boss) {
		List<ObjectNode> team = new ArrayList<ObjectNode>();
		for (ObjectNode p : c.store.rows("Persons")) {
			ObjectNode up = p;
			for (int depth = 0; depth < 10 && up != null && up.path("_ManagerId").isNumber(); depth++) {
				up = c.store.find("Persons", "PersonId", up.get("_ManagerId").asLong());
				if (up == boss) {
					team.add(p);
					break;
				}
			}
		}
		return team;
	}

	/** Only a manager above the creator reviews a prescription. */
	private static boolean mayReview(Call c, ObjectNode prescription) {
		ObjectNode creator = c.store.find("Persons", "PersonId", prescription.path("_PersonId").asLong(-1));
		return creator != null && team(c, c.person).contains(creator);
	}

	private static ObjectNode paged(Call c, String key, List<ObjectNode> rows) {
		int size = c.req.path("RecordsPerPage").asInt(0);
		int page = c.req.path("PageCount").asInt(0);
		List<ObjectNode> shown = size <= 0 ? rows
				: rows.subList(Math.min(rows.size(), page * size), Math.min(rows.size(), (page + 1) * size));
		ObjectNode reply = StubServer.ok();
		ArrayNode list = reply.putArray(key);
		for (ObjectNode row : shown) {
			list.add(row);
		}
		reply.put("TotalCount", rows.size());
		reply.put("TotalPageCount", size > 0 ? (rows.size() + size - 1) / size : 1);
		return reply;
	}
}
