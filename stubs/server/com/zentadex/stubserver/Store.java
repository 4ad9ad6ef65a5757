// Part of the backend's small stand-in for tests (not the real server): the in-memory store seeded from seed.json.
package com.zentadex.stubserver;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Tables are arrays of JSON rows keyed as the app reads them. Keys starting with "_" are the
 * store's own (password, territory, "_added"/"_modified" stamps) and never leave the server.
 */
final class Store {
	static final ObjectMapper JSON = new ObjectMapper();
	/** Stamp of seed rows that carry no "_added". */
	static final String SEED_STAMP = "2024-01-01 00:00:00.000";
	private static final String STAMP_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
	private static final String[] LEVELS = {"DepotId", "AreaId", "MarketId", "SubMarketId"};
	private static final String[] LEVEL_TABLES = {"Depots", "Areas", "Markets", "SubMarkets"};

	final ObjectNode data;
	private long lastStamp;

	Store(ObjectNode data) {
		this.data = data;
	}

	static Store load(File seed) throws IOException {
		return new Store((ObjectNode) JSON.readTree(seed));
	}

	ArrayNode table(String name) {
		JsonNode t = data.get(name);
		return t instanceof ArrayNode ? (ArrayNode) t : data.putArray(name);
	}

	List<ObjectNode> rows(String table) {
		List<ObjectNode> rows = new ArrayList<ObjectNode>();
		for (JsonNode row : table(table)) {
			rows.add((ObjectNode) row);
		}
		return rows;
	}

	ObjectNode find(String table, String key, long id) {
		for (JsonNode row : table(table)) {
			if (row.path(key).isNumber() && row.get(key).asLong() == id) {
				return (ObjectNode) row;
			}
		}
		return null;
	}

	/** A strictly increasing time stamp, so a change always sorts after the LastSyncDate handed out before it. */
	synchronized String stamp() {
		lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
		return new SimpleDateFormat(STAMP_FORMAT).format(new Date(lastStamp));
	}

	/** The request's LastSyncDate in stamp form, or null (full download) when absent or not one of ours. */
	static String since(JsonNode req) {
		String s = req.path("LastSyncDate").getTextValue();
		if (s == null) {
			return null;
		}
		try {
			SimpleDateFormat f = new SimpleDateFormat(STAMP_FORMAT);
			f.setLenient(false);
			return f.format(f.parse(s.trim()));
		} catch (ParseException e) {
			return null;
		}
	}

	static String added(JsonNode row) {
		return row.path("_added").asText().isEmpty() ? SEED_STAMP : row.get("_added").asText();
	}

	static String modified(JsonNode row) {
		return row.path("_modified").asText().isEmpty() ? added(row) : row.get("_modified").asText();
	}

	/** SyncType of a row for a delta after since: 1 new, 2 changed, 0 untouched; always 1 on a full download. */
	static int syncType(JsonNode row, String since) {
		if (since == null || added(row).compareTo(since) > 0) {
			return 1;
		}
		return modified(row).compareTo(since) > 0 ? 2 : 0;
	}

	/** Copy of a row without the store's own keys. */
	static ObjectNode out(JsonNode row) {
		ObjectNode o = JSON.createObjectNode();
		Iterator<String> names = row.getFieldNames();
		while (names.hasNext()) {
			String n = names.next();
			if (!n.startsWith("_")) {
				o.put(n, row.get(n));
			}
		}
		return o;
	}

	static ObjectNode out(JsonNode row, int syncType) {
		ObjectNode o = out(row);
		o.put("SyncType", syncType);
		return o;
	}

	/**
	 * Where a row sits in the territory: [depot, area, market, sub-market] ids, -1 where unknown,
	 * resolved upwards from the most specific id the node names.
	 */
	long[] chain(JsonNode node) {
		long[] c = {-1, -1, -1, -1};
		if (node == null) {
			return c;
		}
		for (int level = LEVELS.length - 1; level >= 0; level--) {
			if (node.path(LEVELS[level]).isNumber()) {
				c[level] = node.get(LEVELS[level]).asLong();
				for (int up = level; up > 0; up--) {
					ObjectNode parent = find(LEVEL_TABLES[up], LEVELS[up], c[up]);
					if (parent == null || !parent.path(LEVELS[up - 1]).isNumber()) {
						break;
					}
					c[up - 1] = parent.get(LEVELS[up - 1]).asLong();
				}
				break;
			}
		}
		return c;
	}

	/** True when every level that scope fixes agrees with target where target knows it. */
	static boolean covers(long[] scope, long[] target) {
		for (int i = 0; i < scope.length; i++) {
			if (scope[i] != -1 && target[i] != -1 && scope[i] != target[i]) {
				return false;
			}
		}
		return true;
	}

	/** The person's territory ("_Territory"); a person without one sees everything. */
	long[] scopeOf(ObjectNode person) {
		return chain(person.get("_Territory"));
	}

	/** Rows of table inside scope, placed by their own territory ids. */
	List<ObjectNode> within(String table, long[] scope) {
		List<ObjectNode> rows = new ArrayList<ObjectNode>();
		for (ObjectNode row : rows(table)) {
			if (covers(scope, chain(row))) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** Rows whose value under each given key equals the request's, for the keys the request fills. */
	static List<ObjectNode> matching(List<ObjectNode> rows, JsonNode req, String... keys) {
		List<ObjectNode> result = new ArrayList<ObjectNode>();
		for (ObjectNode row : rows) {
			boolean ok = true;
			for (String key : keys) {
				JsonNode want = req.path(key);
				if (!want.isMissingNode() && !want.isNull() && !want.equals(row.path(key))
						&& !(want.isNumber() && row.path(key).isNumber() && want.asLong() == row.get(key).asLong())) {
					ok = false;
				}
			}
			if (ok) {
				result.add(row);
			}
		}
		return result;
	}
}
