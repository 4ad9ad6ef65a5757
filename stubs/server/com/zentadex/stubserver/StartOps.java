// Part of the backend's small stand-in for tests (not the real server): the operations of the app's start.
package com.zentadex.stubserver;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import com.zentadex.stubserver.StubServer.Call;
import com.zentadex.stubserver.StubServer.Op;

/** Login, device and token operations, and the master-data lists of the first download and partial sync. */
final class StartOps {

	private StartOps() {
	}

	static void register() {
		StubServer.op("login", true, new Op() {
			public ObjectNode handle(Call c) {
				return login(c);
			}
		});
		StubServer.op("getToken", true, new Op() {
			public ObjectNode handle(Call c) {
				ObjectNode person = c.req.path("UserId").isNumber()
						? c.store.find("Persons", "PersonId", c.req.get("UserId").asLong()) : null;
				ObjectNode reply = StubServer.ok();
				reply.put("TokenId", StubServer.issueToken(person == null ? null : person.get("PersonId").asLong()));
				return reply;
			}
		});
		StubServer.op("registerIMEI", false, new Op() {
			public ObjectNode handle(Call c) {
				String imei = c.req.path("IMEINumber").asText().trim();
				if (imei.isEmpty()) {
					return StubServer.fail(StubServer.FAILED, "IMEI number is required.");
				}
				c.person.put("ImeiNumber", imei);
				return StubServer.ok();
			}
		});
		StubServer.op("changeAuthPassword", false, new Op() {
			public ObjectNode handle(Call c) {
				if (!c.person.path("_Password").asText().equals(c.req.path("CurrentPassword").asText())) {
					return StubServer.fail(StubServer.FAILED, "Current password is incorrect.");
				}
				String newPassword = c.req.path("NewPassword").asText();
				if (newPassword.isEmpty()) {
					return StubServer.fail(StubServer.FAILED, "New password is required.");
				}
				c.person.put("_Password", newPassword);
				return StubServer.ok();
			}
		});
		StubServer.op("getCameraProperties", false, new Op() {
			public ObjectNode handle(Call c) {
				// The app sends its stored role name; the caller's own role answers when that names none.
				ObjectNode props = null;
				for (ObjectNode row : c.store.rows("CameraProperties")) {
					String role = row.path("UserRole").asText();
					if (role.equalsIgnoreCase(c.req.path("UserRole").asText())
							|| props == null && role.equals(c.person.path("UserRole").asText())) {
						props = row;
					}
				}
				if (props == null) {
					return StubServer.fail(StubServer.FAILED, "No camera properties for this role.");
				}
				ObjectNode reply = StubServer.ok();
				reply.putAll(Store.out(props));
				reply.remove("UserRole");
				return reply;
			}
		});

		delta("getProducts", "Products", "Products", false);
		delta("getCompetitors", "Competitors", "Competitors", false);
		delta("getSampleProductList", "SampleProducts", "SampleProducts", false);
		delta("getPromotionalProductList", "PromotionalProducts", "PromotionalProducts", false);
		delta("getInstituteDepartments", "InstituteDepartments", "InstituteDepartments", false);
		delta("getDepotList", "Depots", "DepotList", true);
		delta("getChemists", "Chemists", "Chemists", true);
		StubServer.op("getCompetitorProducts", false, new Op() {
			public ObjectNode handle(Call c) {
				List<ObjectNode> rows = c.store.rows("CompetitorProducts");
				if (c.req.path("CompetitorId").isNumber()) {
					ObjectNode filter = Store.JSON.createObjectNode();
					filter.put("PharmacyId", c.req.get("CompetitorId"));
					rows = Store.matching(rows, filter, "PharmacyId");
				}
				return syncReply(c, "CompetitorProducts", rows);
			}
		});
		StubServer.op("getNewSampleProductList", false, new Op() {
			public ObjectNode handle(Call c) {
				ObjectNode filter = Store.JSON.createObjectNode();
				filter.put("_ProductType", c.req.get("ProductType"));
				ObjectNode reply = syncReply(c, "SampleProducts",
						Store.matching(c.store.rows("SamplePPMProducts"), filter, "_ProductType"));
				reply.put("TotalRecords", reply.get("SampleProducts").size());
				return reply;
			}
		});
		StubServer.op("getDoctors", false, new Op() {
			public ObjectNode handle(Call c) throws Exception {
				return doctors(c);
			}
		});
		// The app always replaces its institutes, so this list is always whole.
		StubServer.op("getInstituteList", false, new Op() {
			public ObjectNode handle(Call c) {
				ObjectNode reply = StubServer.ok();
				list(reply, "InstituteList", c.store.rows("Institutes"));
				reply.put("ResetData", true);
				reply.put("LastSyncDate", c.store.stamp());
				return reply;
			}
		});
		StubServer.op("getAccompanyList", false, new Op() {
			public ObjectNode handle(Call c) {
				return accompanyList(c);
			}
		});
		StubServer.op("getPrescriptionCampaignList", false, new Op() {
			public ObjectNode handle(Call c) {
				return list(StubServer.ok(), "PrescriptionCampaignList", c.store.rows("PrescriptionCampaigns"));
			}
		});
		StubServer.op("getProductBrandList", false, new Op() {
			public ObjectNode handle(Call c) {
				return list(StubServer.ok(), "ProductBrandList", c.store.rows("ProductBrands"));
			}
		});
		StubServer.op("getSpecialityBrandMatrixList", false, new Op() {
			public ObjectNode handle(Call c) {
				return list(StubServer.ok(), "ProductBrandSpecialityBrandMatrixList", c.store.rows("SpecialityBrandMatrix"));
			}
		});
		StubServer.op("getSurveySiteList", false, new Op() {
			public ObjectNode handle(Call c) {
				List<ObjectNode> rows = Store.matching(c.store.within("SurveySites", territory(c)), c.req,
						"SurveySiteCode", "IsActive");
				return paged(c, "SurveySiteList", rows);
			}
		});
		StubServer.op("getVisitableInstituteList", false, new Op() {
			public ObjectNode handle(Call c) {
				List<ObjectNode> rows = Store.matching(c.store.within("VisitableInstitutes", territory(c)), c.req,
						"Active", "Approved", "DepartmentType", "MarketDivisionId", "DepartmentId");
				String key = c.req.path("SearchKey").isTextual() ? c.req.get("SearchKey").asText().toLowerCase() : "";
				List<ObjectNode> found = new ArrayList<ObjectNode>();
				for (ObjectNode row : rows) {
					if (row.path("VisitableInstituteName").asText().toLowerCase().contains(key)) {
						found.add(row);
					}
				}
				return paged(c, "VisitableInstituteBeanList", found);
			}
		});
	}

	private static ObjectNode login(Call c) {
		String loginId = c.req.path("LoginId").asText().trim();
		ObjectNode person = null;
		for (ObjectNode p : c.store.rows("Persons")) {
			if (p.path("_LoginId").asText().equalsIgnoreCase(loginId)) {
				person = p;
			}
		}
		if (person == null || loginId.isEmpty()
				|| !person.path("_Password").asText().equals(c.req.path("Password").asText())) {
			return StubServer.fail(StubServer.FAILED, "Invalid login id or password.");
		}
		String tokenId = c.req.path("TokenId").asText();
		Long personId = person.get("PersonId").asLong();
		if (tokenId.isEmpty()) {
			tokenId = StubServer.issueToken(personId);
		} else if (StubServer.isKnownToken(tokenId)) {
			StubServer.bindToken(tokenId, personId);
		} else {
			return StubServer.fail(StubServer.TOKEN_EXPIRED, "Session expired. Please log in again.");
		}
		ObjectNode reply = StubServer.ok();
		reply.putAll(Store.out(person));
		reply.put("TokenId", tokenId);
		return reply;
	}

	/** A LastSyncDate list of table, limited to the caller's territory when byTerritory. */
	private static void delta(String op, final String table, final String key, final boolean byTerritory) {
		StubServer.op(op, false, new Op() {
			public ObjectNode handle(Call c) {
				List<ObjectNode> rows = byTerritory ? c.store.within(table, c.store.scopeOf(c.person)) : c.store.rows(table);
				return syncReply(c, key, rows);
			}
		});
	}

	/**
	 * Without a LastSyncDate: every row, ResetData true. With one: only rows added (SyncType 1) or
	 * changed (2) after it, ResetData false. Always a new LastSyncDate.
	 */
	private static ObjectNode syncReply(Call c, String key, List<ObjectNode> rows) {
		String since = Store.since(c.req);
		ObjectNode reply = StubServer.ok();
		ArrayNode list = reply.putArray(key);
		for (ObjectNode row : rows) {
			int syncType = Store.syncType(row, since);
			if (syncType != 0) {
				list.add(Store.out(row, syncType));
			}
		}
		reply.put("ResetData", since == null);
		reply.put("LastSyncDate", c.store.stamp());
		return reply;
	}

	/** Doctors of the territory the request names, else of the caller's; a changed doctor carries only its changed chambers, a new one all. */
	private static ObjectNode doctors(Call c) throws Exception {
		String since = Store.since(c.req);
		List<ObjectNode> rows = c.store.within("Doctors", territory(c));
		ObjectNode reply = StubServer.ok();
		ArrayNode list = reply.putArray("Doctors");
		for (ObjectNode row : rows) {
			int syncType = Store.syncType(row, since);
			ArrayNode chambers = Store.JSON.createArrayNode();
			for (JsonNode chamber : row.path("Chambers")) {
				int chamberSync = syncType == 1 ? 1 : Store.syncType(chamber, since);
				if (chamberSync != 0) {
					chambers.add(Store.out(chamber, chamberSync));
				}
			}
			if (syncType == 0 && chambers.size() > 0) {
				syncType = 2;
			}
			if (syncType != 0) {
				ObjectNode doctor = Store.out(row, syncType);
				doctor.put("Chambers", chambers);
				list.add(doctor);
			}
		}
		reply.put("ResetData", since == null);
		reply.put("LastSyncDate", c.store.stamp());
		if (!"COMPRESSED_JSON".equals(c.req.path("RType").asText())) {
			return reply;
		}
		// The compressed form: the same reply as the one entry of a zip archive, in Base64.
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(zipped);
		zip.putNextEntry(new ZipEntry("getDoctors.json"));
		zip.write(Store.JSON.writeValueAsBytes(reply));
		zip.closeEntry();
		zip.close();
		ObjectNode compressed = StubServer.ok();
		compressed.put("CompressedResponse", java.util.Base64.getEncoder().encodeToString(zipped.toByteArray()));
		return compressed;
	}

	/** The persons who may accompany the caller: the managers above and the direct team below. */
	private static ObjectNode accompanyList(Call c) {
		List<ObjectNode> people = new ArrayList<ObjectNode>();
		ObjectNode boss = c.person;
		while (boss.path("_ManagerId").isNumber()
				&& (boss = c.store.find("Persons", "PersonId", boss.get("_ManagerId").asLong())) != null
				&& !people.contains(boss)) {
			people.add(boss);
		}
		for (ObjectNode p : c.store.rows("Persons")) {
			if (p.path("_ManagerId").asLong(-1) == c.person.get("PersonId").asLong()) {
				people.add(p);
			}
		}
		ObjectNode reply = StubServer.ok();
		ArrayNode list = reply.putArray("AccompanyList");
		for (ObjectNode p : people) {
			ObjectNode pair = list.addObject();
			pair.put("Key", p.get("PersonId").asText());
			pair.put("Value", p.path("FullName").asText());
		}
		return reply;
	}

	/** The territory a request names (DepotId/AreaId/MarketId/SubMarketId), else the caller's. */
	private static long[] territory(Call c) {
		long[] asked = c.store.chain(c.req);
		for (long id : asked) {
			if (id != -1) {
				return asked;
			}
		}
		return c.store.scopeOf(c.person);
	}

	private static ObjectNode list(ObjectNode reply, String key, List<ObjectNode> rows) {
		ArrayNode list = reply.putArray(key);
		for (ObjectNode row : rows) {
			list.add(Store.out(row));
		}
		return reply;
	}

	/** A list with TotalCount/TotalPageCount, one page of RecordsPerPage rows from PageCount (0-based) when both are given. */
	private static ObjectNode paged(Call c, String key, List<ObjectNode> rows) {
		int size = c.req.path("RecordsPerPage").asInt(0);
		int page = c.req.path("PageCount").asInt(0);
		List<ObjectNode> shown = rows;
		if (size > 0) {
			shown = rows.subList(Math.min(rows.size(), page * size), Math.min(rows.size(), (page + 1) * size));
		}
		ObjectNode reply = list(StubServer.ok(), key, shown);
		reply.put("TotalCount", rows.size());
		reply.put("TotalPageCount", size > 0 ? (rows.size() + size - 1) / size : 1);
		return reply;
	}
}
