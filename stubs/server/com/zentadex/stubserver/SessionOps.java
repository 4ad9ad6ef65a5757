// Part of the backend's small stand-in for tests (not the real server): the operations of the session and start-up, and the dashboard beyond the start (locations, notices).
package com.zentadex.stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import com.zentadex.stubserver.StubServer.Call;
import com.zentadex.stubserver.StubServer.Op;

/** The dashboard's notices and the device's location reports. */
final class SessionOps {

	/** The app's server date form (Constants.SERVER_DATE_FORMAT). */
	private static final String DATE_FORMAT = "MM:dd:yyyy:HH:mm";

	private SessionOps() {
	}

	static void register() {
		// Notices of the caller's territory that are running on StartDate (every one of them without it).
		StubServer.op("getNoticeList", false, new Op() {
			public ObjectNode handle(Call c) throws Exception {
				Date day = c.req.path("StartDate").isTextual() ? date(c.req.get("StartDate").asText()) : null;
				ObjectNode reply = StubServer.ok();
				ArrayNode list = reply.putArray("NoticeBeanList");
				for (ObjectNode notice : c.store.within("Notices", c.store.scopeOf(c.person))) {
					if (day == null || !day.before(date(notice.path("NoticeStartDate").asText()))
							&& !day.after(date(notice.path("NoticeEndDate").asText()))) {
						list.add(Store.out(notice));
					}
				}
				reply.put("TotalCount", list.size());
				return reply;
			}
		});
		// One position report of the caller, kept in LocationUpdates with the device data sent along.
		StubServer.op("updateCurrentLocation", false, new Op() {
			public ObjectNode handle(Call c) {
				if (!c.req.path("Latitude").isNumber() || !c.req.path("Longitude").isNumber()) {
					return StubServer.fail(StubServer.FAILED, "Latitude and longitude are required.");
				}
				ObjectNode row = c.store.table("LocationUpdates").addObject();
				row.put("PersonId", c.person.get("PersonId"));
				for (String key : new String[] {"Latitude", "Longitude", "UpdatedOn", "BatteryCharge", "IMEINumber",
						"MCC", "MNC", "LAC", "CellId"}) {
					if (c.req.has(key)) {
						row.put(key, c.req.get(key));
					}
				}
				row.put("_added", c.store.stamp());
				return StubServer.ok();
			}
		});
	}

	private static Date date(String text) throws ParseException {
		return new SimpleDateFormat(DATE_FORMAT).parse(text);
	}
}
