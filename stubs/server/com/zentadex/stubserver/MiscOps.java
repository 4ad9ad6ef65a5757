// Part of the backend's small stand-in for tests (not the real server): the operations for exams, leave, training, 4P, institutes, samples, sales plan.
package com.zentadex.stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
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
 * Exams ("Exams" with their Questions, the correct choice kept as _CorrectChoiceId; "ExamRecords"
 * with the chosen choices in _Answers), leaves, training contents, 4P sales surveys ("P4Sales"),
 * visitable institute requests, institute visits, sample stock and chemist product targets
 * ("ChemistProductTargets", invoiced units counted from the month's orders). Dates are the app's
 * MM:dd:yyyy:HH:mm.
 */
final class MiscOps {

	private static final String DATE_FORMAT = "MM:dd:yyyy:HH:mm";
	private static final List<String> LEAVE_TYPES = Arrays.asList("CASUAL", "SICK", "ANNUAL", "LEAVE_WITHOUT_PAY");
	private static final String[] LEVELS = {"Depot", "Area", "Market"};

	private MiscOps() {
	}

	static void register() {
		StubServer.op("getExamList", false, new Op() {
			public ObjectNode handle(Call c) {
				String key = text(c.req, "SearchKey").toLowerCase();
				List<ObjectNode> rows = new ArrayList<ObjectNode>();
				for (ObjectNode exam : Store.matching(c.store.rows("Exams"), c.req, "ExamId", "ExamType")) {
					if (record(c, exam) == null && exam.path("ExamName").asText().toLowerCase().contains(key)) {
						rows.add(examInfo(exam));
					}
				}
				ObjectNode reply = paged(c, "ExamList", rows);
				reply.put("CurrentTime", format(new Date()));
				return reply;
			}
		});
		StubServer.op("getExamDetails", false, new Op() {
			public ObjectNode handle(Call c) {
				ObjectNode exam = exam(c);
				String refused = exam == null ? "Unknown exam." : closed(c, exam);
				if (refused != null) {
					return StubServer.fail(StubServer.FAILED, refused);
				}
				ObjectNode reply = StubServer.ok();
				ObjectNode details = reply.putObject("ExamDetails");
				details.put("ExamInformation", examInfo(exam));
				ArrayNode questions = details.putArray("Questions");
				for (JsonNode q : exam.path("Questions")) {
					ObjectNode question = Store.out(q);
					question.put("ExamId", exam.get("ExamId"));
					questions.add(question);
				}
				reply.put("CurrentTime", format(new Date()));
				return reply;
			}
		});
		StubServer.op("submitExam", false, new Op() {
			public ObjectNode handle(Call c) {
				return submitExam(c);
			}
		});
		StubServer.op("getExamRecordList", false, new Op() {
			public ObjectNode handle(Call c) {
				return paged(c, "ExamRecordList", mine(c, c.store.rows("ExamRecords")));
			}
		});
		StubServer.op("getExamRecordDetails", false, new Op() {
			public ObjectNode handle(Call c) {
				return examRecordDetails(c);
			}
		});
		StubServer.op("getLeaveList", false, new Op() {
			public ObjectNode handle(Call c) {
				List<ObjectNode> rows = Store.matching(mine(c, c.store.rows("Leaves")), c.req, "LeaveType");
				Collections.reverse(rows);
				return paged(c, "LeaveList", rows);
			}
		});
		StubServer.op("manageLeave", false, new Op() {
			public ObjectNode handle(Call c) {
				return manageLeave(c);
			}
		});
		StubServer.op("getTrainingContentList", false, new Op() {
			public ObjectNode handle(Call c) {
				String department = c.person.path("DepartmentType").asText();
				List<ObjectNode> rows = new ArrayList<ObjectNode>();
				for (ObjectNode row : Store.matching(c.store.within("TrainingContents", c.store.scopeOf(c.person)), c.req,
						"DepartmentType", "MarketDivisionId", "DepartmentId")) {
					if (text(row, "DepartmentType").isEmpty() || text(row, "DepartmentType").equals(department)) {
						rows.add(row);
					}
				}
				return paged(c, "TrainingContents", rows);
			}
		});
		StubServer.op("getP4SalesInfo", false, new Op() {
			public ObjectNode handle(Call c) {
				return p4Sales(c);
			}
		});
		StubServer.op("manageVisitableInstitute", false, new Op() {
			public ObjectNode handle(Call c) {
				return manageVisitableInstitute(c);
			}
		});
		StubServer.op("manageInstituteVisit", false, new Op() {
			public ObjectNode handle(Call c) {
				return manageInstituteVisit(c);
			}
		});
		StubServer.op("getInstituteDetails", false, new Op() {
			public ObjectNode handle(Call c) {
				for (ObjectNode row : c.store.rows("Institutes")) {
					if (row.path("Code").asText().equalsIgnoreCase(text(c.req, "InstituteCode"))) {
						ObjectNode reply = StubServer.ok();
						reply.put("InstituteDetails", Store.out(row));
						return reply;
					}
				}
				return StubServer.fail(StubServer.FAILED, "Unknown institute.");
			}
		});
		StubServer.op("getSampleStockList", false, new Op() {
			public ObjectNode handle(Call c) {
				return paged(c, "SampleStockList", Store.matching(mine(c, c.store.rows("SampleStocks")), c.req, "ProductId"));
			}
		});
		StubServer.op("getProductWiseSalesPlanList", false, new Op() {
			public ObjectNode handle(Call c) {
				return productWiseSalesPlan(c);
			}
		});
	}

	/** Scores the answers against the correct choices and keeps the attempt as an exam record. */
	private static ObjectNode submitExam(Call c) {
		ObjectNode exam = exam(c);
		String refused = exam == null ? "Unknown exam." : closed(c, exam);
		if (refused != null) {
			return StubServer.fail(StubServer.FAILED, refused);
		}
		ObjectNode record = c.store.table("ExamRecords").addObject();
		ObjectNode answers = record.putObject("_Answers");
		for (JsonNode answer : c.req.path("AnswerList")) {
			if (answer.path("ExamQuestionId").isNumber() && answer.path("ExamQuestionChoicesId").isNumber()) {
				answers.put(answer.get("ExamQuestionId").asText(), answer.get("ExamQuestionChoicesId").asLong());
			}
		}
		int obtained = 0;
		for (JsonNode q : exam.path("Questions")) {
			if (answers.path(q.path("ExamQuestionId").asText()).asLong(-1) == q.path("_CorrectChoiceId").asLong()) {
				obtained += q.path("Marks").asInt();
			}
		}
		record.put("ExamRecordId", nextId(c, "ExamRecords", "ExamRecordId"));
		for (String key : new String[] {"ExamId", "ExamCode", "ExamName", "ExamType", "TotalMarks", "PassMarks"}) {
			record.put(key, exam.get(key));
		}
		record.put("NoOfQuestions", exam.path("Questions").size());
		record.put("ObtainedMarks", obtained);
		record.put("Passed", obtained >= exam.path("PassMarks").asInt());
		record.put("_PersonId", c.person.get("PersonId").asLong());
		record.put("_added", c.store.stamp());
		ObjectNode reply = StubServer.ok();
		reply.put("ObtainedMarks", obtained);
		reply.put("PassMarks", exam.path("PassMarks").asInt());
		reply.put("TotalMarks", exam.path("TotalMarks").asInt());
		return reply;
	}

	/** The caller's record (or a team member's) with each question, its correct and its chosen choice. */
	private static ObjectNode examRecordDetails(Call c) {
		ObjectNode record = c.store.find("ExamRecords", "ExamRecordId", c.req.path("ExamRecordId").asLong(-1));
		if (record == null || !mineOrTeam(c, record.path("_PersonId").asLong())) {
			return StubServer.fail(StubServer.FAILED, "Unknown exam record.");
		}
		ObjectNode bean = Store.out(record);
		ArrayNode list = bean.putArray("QuestionWiseRecordList");
		ObjectNode exam = c.store.find("Exams", "ExamId", record.path("ExamId").asLong());
		for (JsonNode q : exam == null ? Store.JSON.createArrayNode() : exam.path("Questions")) {
			ObjectNode o = Store.out(q);
			o.put("CorrectChoiceId", q.path("_CorrectChoiceId"));
			o.put("SelectedChoiceId", record.path("_Answers").get(q.path("ExamQuestionId").asText()));
			list.add(o);
		}
		ObjectNode reply = StubServer.ok();
		reply.put("ExamRecordDetailsBean", bean);
		return reply;
	}

	/** A new leave application (or a change of the caller's own PersonLeaveId), pending approval. */
	private static ObjectNode manageLeave(Call c) {
		String type = text(c.req, "LeaveType");
		Date start = parse(text(c.req, "StartDate"));
		Date end = parse(text(c.req, "EndDate"));
		String refused = !LEAVE_TYPES.contains(type) ? "Please select a leave type."
				: start == null || end == null ? "Please select the leave dates."
				: end.before(start) ? "The leave cannot end before it starts."
				: text(c.req, "AddressDuringLeave").isEmpty() ? "Please enter your address during leave." : null;
		ObjectNode row = null;
		if (refused == null && c.req.path("PersonLeaveId").isNumber()) {
			row = c.store.find("Leaves", "PersonLeaveId", c.req.get("PersonLeaveId").asLong());
			refused = row == null || mine(c, Collections.singletonList(row)).isEmpty() ? "Unknown leave." : null;
		}
		if (refused != null) {
			return StubServer.fail(StubServer.FAILED, refused);
		}
		if (row == null) {
			row = c.store.table("Leaves").addObject();
			row.put("PersonLeaveId", nextId(c, "Leaves", "PersonLeaveId"));
			row.put("_PersonId", c.person.get("PersonId").asLong());
			row.put("FieldForceCode", c.person.path("PersonCode").asText());
			row.put("FieldForceName", c.person.path("FullName").asText());
			row.put("_added", c.store.stamp());
		}
		row.put("LeaveType", type);
		row.put("StartDate", format(start));
		row.put("EndDate", format(end));
		row.put("AddressDuringLeave", text(c.req, "AddressDuringLeave"));
		row.put("LeaveBalance", c.req.path("LeaveBalance").asBoolean());
		row.putNull("Approved");
		row.put("Status", "PENDING");
		row.put("Remarks", "");
		row.put("_modified", c.store.stamp());
		return StubServer.ok();
	}

	/** 4P surveys of the caller and the team below; Month is 0-based as the app sends it, Quarter the cycle (0 monthly). */
	private static ObjectNode p4Sales(Call c) {
		Set<String> codes = new HashSet<String>();
		codes.add(c.person.path("PersonCode").asText());
		for (ObjectNode p : SalesForceOps.team(c.store, c.person)) {
			codes.add(p.path("PersonCode").asText());
		}
		List<ObjectNode> rows = new ArrayList<ObjectNode>();
		Calendar day = Calendar.getInstance();
		for (ObjectNode row : c.store.rows("P4Sales")) {
			Date date = parse(text(row, "SurveyDate"));
			if (!codes.contains(row.path("MarketPersonCode").asText()) || date == null) {
				continue;
			}
			day.setTime(date);
			String interval = row.path("SurveyInterval").asText();
			int cycle = interval.startsWith("Cycle ") ? Integer.parseInt(interval.substring(6)) : 0;
			if (!(c.req.path("Year").isNumber() && c.req.get("Year").asInt() != day.get(Calendar.YEAR)
					|| c.req.path("Month").isNumber() && c.req.get("Month").asInt() != day.get(Calendar.MONTH)
					|| c.req.path("Quarter").isNumber() && c.req.get("Quarter").asInt() != cycle)) {
				rows.add(row);
			}
		}
		ObjectNode reply = paged(c, "P4SalesInfoList", rows);
		reply.remove("TotalPageCount");
		return reply;
	}

	/** A request for a new visitable institute in the caller's territory; it waits for approval. */
	private static ObjectNode manageVisitableInstitute(Call c) {
		JsonNode bean = c.req.path("VisitableInstituteBean");
		String name = text(bean, "VisitableInstituteName");
		if (name.isEmpty()) {
			return StubServer.fail(StubServer.FAILED, "Please enter the institute name.");
		}
		for (ObjectNode row : c.store.rows("VisitableInstitutes")) {
			if (row.path("VisitableInstituteName").asText().equalsIgnoreCase(name)) {
				return StubServer.fail(StubServer.FAILED, "A visitable institute with this name already exists.");
			}
		}
		long id = nextId(c, "VisitableInstitutes", "VisitableInstituteId");
		ObjectNode row = c.store.table("VisitableInstitutes").addObject();
		if (bean.isObject()) {
			row.putAll((ObjectNode) bean);
		}
		row.put("VisitableInstituteId", id);
		row.put("VisitableInstituteCode", "VI-" + id);
		row.put("VisitableInstituteName", name);
		row.put("DepartmentType", c.person.path("DepartmentType").asText());
		long[] scope = c.store.scopeOf(c.person);
		for (int i = 0; i < LEVELS.length; i++) {
			ObjectNode level = c.store.find(LEVELS[i] + "s", LEVELS[i] + "Id", scope[i]);
			if (level != null) {
				row.put(LEVELS[i] + "Id", scope[i]);
				row.put(LEVELS[i] + "Code", level.path("Code").asText());
				row.put(LEVELS[i] + "Name", level.path("Name").asText());
			}
		}
		row.put("Active", true);
		row.put("Approved", false);
		row.put("Deleted", false);
		row.put("_RequestedBy", c.person.get("PersonId").asLong());
		row.put("_added", c.store.stamp());
		return StubServer.ok();
	}

	/** Keeps a visit report of a visitable institute of the caller's territory; answers its id. */
	private static ObjectNode manageInstituteVisit(Call c) {
		ObjectNode institute = c.store.find("VisitableInstitutes", "VisitableInstituteId", c.req.path("VisitableInstituteId").asLong(-1));
		if (institute == null || !Store.covers(c.store.scopeOf(c.person), c.store.chain(institute))) {
			return StubServer.fail(StubServer.FAILED, "The institute is not in your territory.");
		}
		long id = nextId(c, "InstituteVisits", "DoctorAppointmentId");
		ObjectNode row = c.store.table("InstituteVisits").addObject();
		row.put("DoctorAppointmentId", id);
		for (String key : new String[] {"VisitableInstituteId", "VisitedDate", "Comments", "DoctorVisit", "RxSeen", "FromTime",
				"ToTime", "Latitude", "Longitude", "PromotedProducts", "SampleProducts", "GiftedProducts", "Accompanies"}) {
			row.put(key, c.req.get(key));
		}
		row.put("_PersonId", c.person.get("PersonId").asLong());
		row.put("_added", c.store.stamp());
		ObjectNode reply = StubServer.ok();
		reply.put("DoctorAppointmentId", id);
		return reply;
	}

	/** The field force's monthly targets at the chemist, with the units of that month's orders not disapproved. */
	private static ObjectNode productWiseSalesPlan(Call c) {
		long person = c.req.path("PersonId").asLong(c.person.get("PersonId").asLong());
		if (!mineOrTeam(c, person)) {
			return StubServer.fail(StubServer.FAILED, "This field force is not in your team.");
		}
		long chemistId = c.req.path("ChemistId").asLong(-1);
		ObjectNode chemist = c.store.find("Chemists", "ChemistId", chemistId);
		ObjectNode reply = StubServer.ok();
		ArrayNode list = reply.putArray("ProductWiseSalesPlanList");
		if (chemist == null) {
			return reply;
		}
		Calendar day = Calendar.getInstance();
		for (ObjectNode target : c.store.rows("ChemistProductTargets")) {
			if (target.path("_PersonId").asLong() != person || target.path("ChemistId").asLong() != chemistId) {
				continue;
			}
			long productId = target.path("ProductId").asLong();
			int invoiced = 0;
			for (ObjectNode order : c.store.rows("Orders")) {
				Date date = parse(text(order, "OrderDate"));
				if (date == null || order.path("FieldForceId").asLong() != person || order.path("ChemistId").asLong() != chemistId
						|| order.path("Approved").isBoolean() && !order.get("Approved").asBoolean()) {
					continue;
				}
				day.setTime(date);
				if (day.get(Calendar.YEAR) == c.req.path("XYear").asInt() && day.get(Calendar.MONTH) + 1 == c.req.path("XMonth").asInt()) {
					for (JsonNode p : order.path("Products")) {
						invoiced += p.path("ProductId").asLong() == productId ? p.path("TotalUnit").asInt() : 0;
					}
				}
			}
			ObjectNode product = c.store.find("Products", "ProductId", productId);
			ObjectNode bean = list.addObject();
			bean.put("ProductId", productId);
			bean.put("ProductName", product == null ? "" : product.path("Name").asText());
			bean.put("ProductCode", product == null ? "" : product.path("Code").asText());
			bean.put("ChemistCode", chemist.path("Code").asText());
			bean.put("ChemistName", chemist.path("Name").asText());
			bean.put("ChemistAddress", chemist.path("AddressText").asText());
			bean.put("TargetedUnit", target.path("TargetedUnit").asInt());
			bean.put("InvoiceQuantity", invoiced);
		}
		return reply;
	}

	/** The exam the request names by ExamId, else by ExamCode. */
	private static ObjectNode exam(Call c) {
		for (ObjectNode exam : c.store.rows("Exams")) {
			if (c.req.path("ExamId").isNumber() ? exam.path("ExamId").asLong() == c.req.get("ExamId").asLong()
					: exam.path("ExamCode").asText().equals(text(c.req, "ExamCode"))) {
				return exam;
			}
		}
		return null;
	}

	/** Why the caller may not sit the exam now, or null. */
	private static String closed(Call c, ObjectNode exam) {
		Date now = new Date();
		Date start = parse(text(exam, "StartTime"));
		Date end = parse(text(exam, "EndTime"));
		if (record(c, exam) != null) {
			return "You have already taken this exam.";
		}
		return start == null || now.before(start) ? "The exam has not started yet."
				: end == null || now.after(end) ? "The exam has ended." : null;
	}

	private static ObjectNode record(Call c, ObjectNode exam) {
		for (ObjectNode r : mine(c, c.store.rows("ExamRecords"))) {
			if (r.path("ExamId").asLong() == exam.path("ExamId").asLong()) {
				return r;
			}
		}
		return null;
	}

	private static ObjectNode examInfo(ObjectNode exam) {
		ObjectNode o = Store.out(exam);
		o.remove("Questions");
		return o;
	}

	private static List<ObjectNode> mine(Call c, List<ObjectNode> rows) {
		List<ObjectNode> result = new ArrayList<ObjectNode>();
		for (ObjectNode row : rows) {
			if (row.path("_PersonId").asLong(-1) == c.person.get("PersonId").asLong()) {
				result.add(row);
			}
		}
		return result;
	}

	private static boolean mineOrTeam(Call c, long personId) {
		if (personId == c.person.get("PersonId").asLong()) {
			return true;
		}
		for (ObjectNode p : SalesForceOps.team(c.store, c.person)) {
			if (p.get("PersonId").asLong() == personId) {
				return true;
			}
		}
		return false;
	}

	private static long nextId(Call c, String table, String key) {
		long max = 0;
		for (ObjectNode row : c.store.rows(table)) {
			max = Math.max(max, row.path(key).asLong());
		}
		return max + 1;
	}

	/** A list with TotalCount/TotalPageCount, one page of RecordsPerPage rows from PageCount (0-based) when both are given. */
	private static ObjectNode paged(Call c, String key, List<ObjectNode> rows) {
		int size = c.req.path("RecordsPerPage").asInt(0);
		int page = c.req.path("PageCount").asInt(0);
		ObjectNode reply = StubServer.ok();
		ArrayNode list = reply.putArray(key);
		for (int i = 0; i < rows.size(); i++) {
			if (size <= 0 || i / size == page) {
				list.add(Store.out(rows.get(i)));
			}
		}
		reply.put("TotalCount", rows.size());
		reply.put("TotalPageCount", size > 0 ? (rows.size() + size - 1) / size : 1);
		return reply;
	}

	private static String text(JsonNode node, String key) {
		return node.path(key).isTextual() ? node.get(key).asText().trim() : "";
	}

	private static Date parse(String s) {
		SimpleDateFormat f = new SimpleDateFormat(DATE_FORMAT, Locale.US);
		f.setLenient(false);
		try {
			return f.parse(s);
		} catch (ParseException e) {
			return null;
		}
	}

	private static String format(Date d) {
		return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(d);
	}
}
