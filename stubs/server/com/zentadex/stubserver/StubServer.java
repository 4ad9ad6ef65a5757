// The backend's small stand-in for tests and local runs (not the real server): HTTP, routing and tokens.
package com.zentadex.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.node.ObjectNode;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers POST /bizws/services/mobile/&lt;op&gt; and /ws/services/mobile/&lt;op&gt; on 127.0.0.1 with JSON,
 * always HTTP 200: StatusCode 0 on success, else non-zero with StatusMsg. Port: the system
 * property stubserver.port, else 8080 (the app's port).
 */
public final class StubServer {

	/** What an operation does with a request; it returns the reply. */
	interface Op {
		ObjectNode handle(Call call) throws Exception;
	}

	/** One request: the parsed body, the store and the person it is made for (null if none). */
	static final class Call {
		final JsonNode req;
		final Store store;
		final ObjectNode person;

		Call(JsonNode req, Store store, ObjectNode person) {
			this.req = req;
			this.store = store;
			this.person = person;
		}
	}

	/** A refused request; the screen shows StatusMsg. */
	static final int FAILED = 1;
	/** The StatusCode ResponseValidator reads as an expired token (it then fetches a new one). */
	static final int TOKEN_EXPIRED = 401;
	/** ResponseValidator reads 5xx as a failure of the server itself. */
	static final int SERVER_ERROR = 500;
	static final String SEED = "stubs/server/seed.json";
	/** JVM-wide key of the HTTP server that holds the port. */
	private static final String RUNNING = "stubserver.running";

	private static final Map<String, Op> OPS = new HashMap<String, Op>();
	/** Operations that need no caller (their handler deals with the token itself). */
	private static final Set<String> OPEN = new HashSet<String>();
	private static final Map<String, Token> TOKENS = new HashMap<String, Token>();
	private static HttpServer server;
	private static Store store;

	static {
		StartOps.register();
		SessionOps.register();
		TodayOps.register();
		DoctorOps.register();
		ChemistOps.register();
		OrderOps.register();
		PrescriptionOps.register();
		PlanOps.register();
		SalesForceOps.register();
		MiscOps.register();
	}

	private static final class Token {
		Long personId;
		final long expires;

		Token(long expires) {
			this.expires = expires;
		}
	}

	private StubServer() {
	}

	static void op(String name, boolean open, Op op) {
		OPS.put(name, op);
		if (open) {
			OPEN.add(name);
		}
	}

	/** Gives a running server the seed's store again and forgets its tokens (a test's fresh start). */
	public static synchronized void reset() throws IOException {
		store = Store.load(new File(SEED));
		TOKENS.clear();
	}

	/** Starts on stubserver.port (default 8080) with a fresh store; does nothing if it already holds the port. */
	public static synchronized void start() throws IOException {
		if (server != null && System.getProperties().get(RUNNING) == server) {
			return;
		}
		store = Store.load(new File(SEED));
		TOKENS.clear();
		// Each Robolectric sandbox loads its own copy of this class: the one starting now takes the port over.
		Object other = System.getProperties().get(RUNNING);
		if (other instanceof HttpServer) {
			((HttpServer) other).stop(0);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
				Integer.getInteger("stubserver.port", 8080)), 0);
		HttpHandler handler = new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		};
		server.createContext("/bizws/services/mobile/", handler);
		server.createContext("/ws/services/mobile/", handler);
		server.createContext("/bizws/images/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serveImage(exchange);
			}
		});
		server.start();
		System.getProperties().put(RUNNING, server);
	}

	/** The lock is let go before the HTTP server stops, since stopping waits for requests that need it. */
	public static void stop() {
		HttpServer running;
		synchronized (StubServer.class) {
			running = server;
			server = null;
			store = null;
		}
		if (running != null) {
			running.stop(0);
		}
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("Stub server on 127.0.0.1:" + server.getAddress().getPort());
	}

	private static void serve(HttpExchange exchange) throws IOException {
		ObjectNode reply;
		try {
			String path = exchange.getRequestURI().getPath();
			String name = path.substring(path.lastIndexOf('/') + 1);
			if (!"POST".equals(exchange.getRequestMethod())) {
				reply = fail(FAILED, "Only POST is served");
			} else if (!OPS.containsKey(name)) {
				reply = fail(FAILED, "Unknown operation " + name);
			} else {
				JsonNode req;
				try {
					req = Store.JSON.readTree(read(exchange.getRequestBody()));
				} catch (JsonProcessingException e) {
					req = null;
				}
				reply = req == null || !req.isObject() ? fail(FAILED, "The request is not a JSON object") : dispatch(name, req);
			}
		} catch (Exception e) {
			reply = fail(SERVER_ERROR, "Server error: " + e);
		}
		byte[] body = Store.JSON.writeValueAsBytes(reply);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static ObjectNode dispatch(String name, JsonNode req) throws Exception {
		synchronized (StubServer.class) {
			if (store == null) {
				return fail(FAILED, "Server stopped");
			}
			ObjectNode person = null;
			if (!OPEN.contains(name)) {
				String tokenId = req.path("TokenId").asText();
				Long personId = null;
				if (!tokenId.isEmpty()) {
					if (!isKnownToken(tokenId)) {
						return fail(TOKEN_EXPIRED, "Session expired. Please log in again.");
					}
					personId = TOKENS.get(tokenId).personId;
				}
				if (personId == null) {
					// No token, or one not yet bound by login: the caller is the UserId (or MemberId) named.
					personId = req.path("UserId").isNumber() ? Long.valueOf(req.get("UserId").asLong())
							: req.path("MemberId").isNumber() ? Long.valueOf(req.get("MemberId").asLong()) : null;
				}
				person = personId == null ? null : store.find("Persons", "PersonId", personId);
				if (person == null) {
					return fail(FAILED, "Unknown user");
				}
			}
			return OPS.get(name).handle(new Call(req, store, person));
		}
	}

	/** False for an unknown or expired token (an expired one is dropped). */
	static boolean isKnownToken(String tokenId) {
		Token t = TOKENS.get(tokenId);
		if (t != null && t.expires < System.currentTimeMillis()) {
			TOKENS.remove(tokenId);
			t = null;
		}
		return t != null;
	}

	/** A new token, bound to personId when it is not null. */
	static String issueToken(Long personId) {
		String id = UUID.randomUUID().toString();
		Token t = new Token(System.currentTimeMillis()
				+ store.data.path("Settings").path("TokenLifetimeMinutes").asLong(720) * 60000L);
		t.personId = personId;
		TOKENS.put(id, t);
		return id;
	}

	/** The running server's store (tests of this package read what was stored). */
	static Store store() {
		return store;
	}

	static void bindToken(String tokenId, Long personId) {
		TOKENS.get(tokenId).personId = personId;
	}

	static ObjectNode ok() {
		ObjectNode o = Store.JSON.createObjectNode();
		o.put("StatusCode", 0);
		o.put("StatusMsg", "Success");
		return o;
	}

	static ObjectNode fail(int code, String msg) {
		ObjectNode o = Store.JSON.createObjectNode();
		o.put("StatusCode", code);
		o.put("StatusMsg", msg);
		return o;
	}

	/** Keeps an uploaded picture (Base64) under name; returns the address it is served from. */
	static String putImage(Store store, String name, String base64) {
		store.data.with("_Images").put(name, base64);
		return "http://server.example:8080/bizws/images/" + name;
	}

	private static void serveImage(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String data;
		synchronized (StubServer.class) {
			data = store == null ? "" : store.data.path("_Images").path(path.substring(path.lastIndexOf('/') + 1)).asText();
		}
		byte[] body = java.util.Base64.getMimeDecoder().decode(data);
		exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
		exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		return buf.toByteArray();
	}
}
