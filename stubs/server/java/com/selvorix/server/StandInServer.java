package com.selvorix.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * Stand-in for the app's server, which can't be had: a small working replacement on the JDK's
 * HttpServer, bound to 127.0.0.1 on an ephemeral port. State is kept in memory and seeded from
 * server-data.json beside it. After start it sets the hello-jni.* properties that the hello-jni
 * stand-in hands to the app (base and OAuth URLs, image prefixes, sender id, its RSA public key,
 * the admin token and the token key). RSA fields arrive as hex of RSA/ECB/PKCS1 and are
 * decrypted with its private key; failures answer HTTP 400 with the code in the body.
 */
public class StandInServer {

	private static StandInServer instance;

	private final HttpServer http;
	private final KeyPair keys;
	private final String adminToken = UUID.randomUUID().toString();
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

	private JsonObject data;
	private final Map<String, JsonObject> users = new HashMap<>();
	private final Map<String, String> tokens = new HashMap<>();
	private final List<JsonObject> visits = new ArrayList<>();
	private final List<JsonObject> recharges = new ArrayList<>();
	private final List<String[]> outbox = new ArrayList<>();
	private String breakOff;

	/** Starts the server once per JVM and points the app at it. */
	public static synchronized StandInServer start() throws Exception {
		if (instance == null) {
			instance = new StandInServer();
		}
		return instance;
	}

	private StandInServer() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		keys = generator.generateKeyPair();
		reset();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.start();
		String base = "http://127.0.0.1:" + http.getAddress().getPort();
		System.setProperty("hello-jni.getUrl", base);
		System.setProperty("hello-jni.getOath", base + "/oauth");
		System.setProperty("hello-jni.ngetM", base + "/images/apps/");
		System.setProperty("hello-jni.ngetG", base + "/images/games/");
		System.setProperty("hello-jni.ngetH", base + "/images/history/");
		System.setProperty("hello-jni.ngetA", base + "/images/gifts/");
		System.setProperty("hello-jni.ngetSid", "stand-in-sender");
		System.setProperty("hello-jni.ngetPk", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
		System.setProperty("hello-jni.ngetAat", adminToken);
		byte[] tokenKey = new byte[12];
		new SecureRandom().nextBytes(tokenKey);
		System.setProperty("hello-jni.ngetAt", Base64.getEncoder().encodeToString(tokenKey));
	}

	/** Loads the seed data again, dropping everything the requests changed. */
	public synchronized void reset() throws IOException {
		try (InputStream in = StandInServer.class.getResourceAsStream("/server-data.json")) {
			data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
		users.clear();
		tokens.clear();
		visits.clear();
		recharges.clear();
		outbox.clear();
		breakOff = null;
		for (JsonElement user : data.getAsJsonArray("users")) {
			users.put(str(user.getAsJsonObject(), "username"), user.getAsJsonObject());
		}
		for (JsonElement recharge : data.getAsJsonArray("recharges")) {
			recharges.add(recharge.getAsJsonObject());
		}
	}

	/** The user as the server holds it (coin, redeemed, password, installs, ...), or null. */
	public synchronized JsonObject user(String username) {
		return users.get(username);
	}

	/** Mails sent by the server, each {address, text}. */
	public synchronized List<String[]> outbox() {
		return new ArrayList<>(outbox);
	}

	public synchronized List<JsonObject> visits() {
		return new ArrayList<>(visits);
	}

	public synchronized List<JsonObject> recharges() {
		return new ArrayList<>(recharges);
	}

	/** The access token that a stored, ciphered token must decipher to, for a user. */
	public synchronized List<String> tokensOf(String username) {
		List<String> result = new ArrayList<>();
		for (Map.Entry<String, String> e : tokens.entrySet()) {
			if (e.getValue().equals(username)) {
				result.add(e.getKey());
			}
		}
		return result;
	}

	/** Sets the lowest version name that the version check still accepts. */
	public synchronized void setMinVersion(String version) {
		data.addProperty("minVersion", version);
	}

	/**
	 * Until the next reset, answers to this path break off: the connection closes before the body
	 * that the headers promise, so the app gets a network error and no response.
	 */
	public synchronized void breakOffAnswersTo(String path) {
		breakOff = path;
	}

	private static class Failure extends Exception {
		final int status;

		Failure(int status, String body) {
			super(body);
			this.status = status;
		}
	}

	private static Failure code(String code) {
		return new Failure(400, "{\"code\": \"" + code + "\"}");
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String body;
		try {
			synchronized (this) {
				if (exchange.getRequestURI().getPath().equals(breakOff)) {
					exchange.sendResponseHeaders(200, 1);
					exchange.close();
					return;
				}
				body = new Gson().toJson(route(exchange));
			}
		} catch (Failure f) {
			status = f.status;
			body = f.getMessage();
		} catch (Exception e) {
			status = 500;
			body = "{\"reason\": \"" + e.getClass().getSimpleName() + "\"}";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private Object route(HttpExchange exchange) throws Exception {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
		String raw = read(exchange.getRequestBody());
		if (path.equals("/oauth/access_token/")) {
			return accessToken(form(raw));
		}
		JsonObject in = raw.isEmpty() ? new JsonObject() : new JsonParser().parse(raw).getAsJsonObject();
		switch (path) {
		case "/register/signup/":
			return signUp(in);
		case "/register/login/":
			return login(in);
		case "/register/forgotUsername/":
			return forgot(in, false);
		case "/register/forgotPassword/":
			return forgot(in, true);
		case "/appVersion/check/":
			return result("status", compareVersions(str(in, "name"), str(data, "minVersion")) >= 0);
		default:
		}
		String username = authorize(exchange);
		switch (path) {
		case "/coins/":
			return objects(data.getAsJsonArray("coins"));
		case "/wallet/":
			return wallet(query.get("user__user__username"));
		case "/gift/":
			return objects(data.getAsJsonArray("gifts"));
		case "/gift/getGift/":
			return redeemGift(in);
		case "/recharge/makeRecharge/":
			return makeRecharge(in);
		case "/recharge/":
			return rechargeHistory(query.get("user__username"));
		case "/installation/list/":
			return offers(data.getAsJsonArray("apps"), str(in, "username"));
		case "/gameInstallation/list/":
			return offers(data.getAsJsonArray("games"), str(in, "username"));
		case "/installation/newEntry/":
			return newInstall(in);
		case "/history/visits/":
			in.addProperty("date", dateFormat.format(new Date()));
			visits.add(in);
			return result("status", true);
		case "/appHistory/":
			return installs(query.get("user__user__username"), "apps", "app");
		case "/gameInstallation/":
			return installs(query.get("user__user__username"), "games", "game");
		case "/event/":
			return events(query.get("game__name"));
		case "/gameScore/dailyScoreForApp/":
			return scores(in, Calendar.DAY_OF_MONTH);
		case "/gameScore/weeklyScoreForApp/":
			return scores(in, Calendar.WEEK_OF_YEAR);
		case "/gameScore/monthlyScoreForApp/":
			return scores(in, Calendar.MONTH);
		case "/gameScore/allTimeScoreForApp/":
			return scores(in, -1);
		case "/entry/":
			return query.containsKey("referBy__username") ? referrals(query.get("referBy__username"))
					: objects(entries(query.get("user__username")));
		case "/entry/update/":
			return updateProfile(in);
		case "/user/changePassword/":
			return changePassword(in, username);
		case "/refer/info/":
			JsonObject bonus = result("success", true);
			bonus.addProperty("coin", data.get("referBonus").getAsInt());
			return bonus;
		default:
			throw new Failure(404, "{\"reason\": \"not found\"}");
		}
	}

	private String authorize(HttpExchange exchange) throws Failure {
		String header = exchange.getRequestHeaders().getFirst("Authorization");
		String prefix = "OAuth ";
		if (header == null || !header.startsWith(prefix) || !tokens.containsKey(header.substring(prefix.length()))) {
			throw new Failure(401, "{\"reason\": \"unauthorized\"}");
		}
		return tokens.get(header.substring(prefix.length()));
	}

	private void checkAdminToken(JsonObject in) throws Exception {
		if (!adminToken.equals(decrypt(str(in, "admin_token")))) {
			throw new Failure(401, "{\"reason\": \"unauthorized\"}");
		}
	}

	private Object signUp(JsonObject in) throws Exception {
		checkAdminToken(in);
		String username = str(in, "username");
		String referBy = str(in, "referUser");
		if (users.containsKey(username)) {
			throw code("000");
		}
		for (JsonObject user : users.values()) {
			if (str(user, "email").equalsIgnoreCase(str(in, "email"))) {
				throw code("001");
			}
			if (str(in, "deviceID") != null && str(in, "deviceID").equals(str(user, "deviceID"))) {
				throw code("002");
			}
		}
		if (referBy != null) {
			if (!users.containsKey(referBy)) {
				throw code("003");
			}
			if (entriesReferredBy(referBy).size() >= data.get("referLimit").getAsInt()) {
				throw code("004");
			}
		}
		JsonObject user = new JsonObject();
		for (String field : new String[] { "username", "email", "first_name", "last_name", "deviceID", "phoneNumber",
				"country", "referUser" }) {
			user.add(field.equals("referUser") ? "referBy" : field, in.get(field));
		}
		user.addProperty("password", decrypt(str(in, "password")));
		user.addProperty("coin", 0);
		user.addProperty("redeemed", 0);
		user.addProperty("joined", dateFormat.format(new Date()));
		user.add("installs", new JsonArray());
		users.put(username, user);
		if (referBy != null) {
			JsonObject referrer = users.get(referBy);
			referrer.addProperty("coin", referrer.get("coin").getAsInt() + data.get("referBonus").getAsInt());
		}
		return result("success", true);
	}

	private Object login(JsonObject in) throws Exception {
		JsonObject user = users.get(decrypt(str(in, "username")));
		if (user != null && user.has("disabled") && user.get("disabled").getAsBoolean()) {
			throw code("000");
		}
		if (user == null || !str(user, "password").equals(decrypt(str(in, "password")))) {
			throw code("001");
		}
		user.add("gcmID", in.get("gcmID"));
		if (!user.has("client_id")) {
			user.addProperty("client_id", UUID.randomUUID().toString());
			user.addProperty("client_secret", UUID.randomUUID().toString());
		}
		JsonObject out = result("success", true);
		out.add("client_id", user.get("client_id"));
		out.add("client_secret", user.get("client_secret"));
		return out;
	}

	private Object accessToken(Map<String, String> form) throws Failure {
		JsonObject user = users.get(form.get("username"));
		if (!"password".equals(form.get("grant_type")) || user == null || !user.has("client_id")
				|| !str(user, "client_id").equals(form.get("client_id"))
				|| !str(user, "client_secret").equals(form.get("client_secret"))
				|| !str(user, "password").equals(form.get("password"))) {
			throw new Failure(400, "{\"error\": \"invalid_grant\"}");
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, str(user, "username"));
		return result("access_token", token);
	}

	private Object forgot(JsonObject in, boolean password) throws Failure {
		JsonObject user = null;
		for (JsonObject candidate : users.values()) {
			if (str(candidate, "email").equalsIgnoreCase(str(in, "email"))) {
				user = candidate;
			}
		}
		if (user == null) {
			throw code("000");
		}
		if (str(user, "deviceID") == null || !str(user, "deviceID").equals(str(in, "deviceID"))) {
			throw code("001");
		}
		String text = str(user, "username");
		if (password) {
			text = UUID.randomUUID().toString().substring(0, 8);
			user.addProperty("password", text);
		}
		outbox.add(new String[] { str(user, "email"), text });
		return result("status", true);
	}

	private Object wallet(String username) throws Failure {
		JsonObject user = existing(username);
		JsonObject wallet = new JsonObject();
		wallet.add("coin", user.get("coin"));
		wallet.add("redeemed", user.get("redeemed"));
		JsonArray list = new JsonArray();
		list.add(wallet);
		return objects(list);
	}

	private static int balance(JsonObject user) {
		return user.get("coin").getAsInt() - user.get("redeemed").getAsInt();
	}

	private static void redeem(JsonObject user, int coins) {
		user.addProperty("redeemed", user.get("redeemed").getAsInt() + coins);
	}

	private Object redeemGift(JsonObject in) throws Failure {
		JsonObject user = existing(str(in, "username"));
		for (JsonElement gift : data.getAsJsonArray("gifts")) {
			if (gift.getAsJsonObject().get("id").getAsInt() == in.get("id").getAsInt()) {
				int coins = gift.getAsJsonObject().get("coin").getAsInt();
				if (balance(user) < coins) {
					throw code("000");
				}
				redeem(user, coins);
				return result("status", true);
			}
		}
		throw new Failure(404, "{\"reason\": \"no such gift\"}");
	}

	private Object makeRecharge(JsonObject in) throws Exception {
		checkAdminToken(in);
		JsonObject user = existing(decrypt(str(in, "username")));
		int amount = Integer.parseInt(decrypt(str(in, "amount")));
		int coins = Integer.parseInt(decrypt(str(in, "coin")));
		String phone = decrypt(str(in, "phoneNumber"));
		if (amount < 10) {
			throw code("000");
		}
		if (balance(user) < coins) {
			throw code("002");
		}
		if (!phone.matches("[0-9]{10}")) {
			throw code("003");
		}
		String today = dateFormat.format(new Date()).substring(0, 10);
		int todays = 0;
		for (JsonObject recharge : recharges) {
			if (str(recharge, "username").equals(str(user, "username")) && str(recharge, "date").startsWith(today)) {
				todays++;
			}
		}
		if (todays >= 2) {
			throw code("008");
		}
		redeem(user, coins);
		JsonObject recharge = new JsonObject();
		recharge.add("username", user.get("username"));
		recharge.addProperty("phoneNumber", phone);
		recharge.addProperty("rupee", amount);
		recharge.addProperty("date", dateFormat.format(new Date()));
		recharge.addProperty("provider", decrypt(str(in, "provider")));
		recharge.addProperty("FAILED", false);
		recharge.addProperty("PENDING", true);
		recharge.addProperty("SUCCESS", false);
		recharges.add(recharge);
		JsonObject out = result("status", true);
		out.addProperty("massage", "004 recharge is pending");
		return out;
	}

	private Object rechargeHistory(String username) {
		JsonArray list = new JsonArray();
		for (JsonObject recharge : recharges) {
			if (str(recharge, "username").equals(username)) {
				list.add(recharge);
			}
		}
		return objects(list);
	}

	private JsonObject installOf(JsonObject user, String packageName) {
		for (JsonElement install : user.getAsJsonArray("installs")) {
			if (str(install.getAsJsonObject(), "package").equals(packageName)) {
				return install.getAsJsonObject();
			}
		}
		return null;
	}

	private Object offers(JsonArray catalog, String username) throws Failure {
		JsonObject user = existing(username);
		JsonArray list = new JsonArray();
		for (JsonElement item : catalog) {
			JsonObject offer = copy(item.getAsJsonObject());
			offer.remove("events");
			JsonObject install = installOf(user, str(offer, "package"));
			offer.addProperty("status", install != null);
			offer.addProperty("installedId", install == null ? 0 : offer.get("id").getAsInt());
			list.add(offer);
		}
		return result("data", list);
	}

	private JsonObject catalogItem(String key, String field, String value) {
		for (JsonElement item : data.getAsJsonArray(key)) {
			if (value != null && value.equals(str(item.getAsJsonObject(), field))) {
				return item.getAsJsonObject();
			}
		}
		return null;
	}

	private Object newInstall(JsonObject in) throws Failure {
		JsonObject user = existing(str(in, "username"));
		String packageName = str(in, "package");
		JsonObject item = catalogItem("apps", "package", packageName);
		if (item == null) {
			item = catalogItem("games", "package", packageName);
		}
		if (item == null || installOf(user, packageName) != null) {
			return result("status", false);
		}
		JsonObject install = new JsonObject();
		install.addProperty("package", packageName);
		install.addProperty("date", dateFormat.format(new Date()));
		user.getAsJsonArray("installs").add(install);
		user.addProperty("coin", user.get("coin").getAsInt() + item.get("price").getAsInt());
		return result("status", true);
	}

	private Object installs(String username, String catalog, String key) throws Failure {
		JsonArray list = new JsonArray();
		for (JsonElement install : existing(username).getAsJsonArray("installs")) {
			JsonObject item = catalogItem(catalog, "package", str(install.getAsJsonObject(), "package"));
			if (item != null) {
				JsonObject entry = new JsonObject();
				entry.add(key, item);
				entry.add("date", install.getAsJsonObject().get("date"));
				list.add(entry);
			}
		}
		return objects(list);
	}

	private Object events(String gameName) {
		JsonArray list = new JsonArray();
		JsonObject game = catalogItem("games", "name", gameName);
		if (game != null) {
			for (JsonElement event : game.getAsJsonArray("events")) {
				JsonObject copy = copy(event.getAsJsonObject());
				copy.addProperty("name", gameName);
				list.add(copy);
			}
		}
		return objects(list);
	}

	/** Best score per user for the package within the period that holds today (-1: all time). */
	private Object scores(JsonObject in, int period) {
		Calendar start = Calendar.getInstance();
		start.set(Calendar.HOUR_OF_DAY, 0);
		start.set(Calendar.MINUTE, 0);
		start.set(Calendar.SECOND, 0);
		start.set(Calendar.MILLISECOND, 0);
		if (period == Calendar.WEEK_OF_YEAR) {
			start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
		} else if (period == Calendar.MONTH) {
			start.set(Calendar.DAY_OF_MONTH, 1);
		}
		Map<String, Integer> best = new HashMap<>();
		for (JsonElement item : data.getAsJsonArray("scores")) {
			JsonObject score = item.getAsJsonObject();
			Calendar when = Calendar.getInstance();
			when.add(Calendar.DAY_OF_MONTH, -score.get("daysAgo").getAsInt());
			if (str(score, "package").equals(str(in, "package")) && (period == -1 || !when.before(start))) {
				best.merge(str(score, "username"), score.get("score").getAsInt(), Math::max);
			}
		}
		List<Map.Entry<String, Integer>> ranked = new ArrayList<>(best.entrySet());
		ranked.sort((a, b) -> b.getValue() - a.getValue());
		JsonArray top = new JsonArray();
		JsonArray mine = new JsonArray();
		for (int i = 0; i < ranked.size(); i++) {
			JsonObject user = users.get(ranked.get(i).getKey());
			JsonObject row = new JsonObject();
			row.addProperty("score", ranked.get(i).getValue());
			row.add("first_name", user.get("first_name"));
			row.add("last_name", user.get("last_name"));
			top.add(row);
			if (ranked.get(i).getKey().equals(str(in, "username"))) {
				JsonObject own = new JsonObject();
				own.addProperty("user_position", i + 1);
				own.addProperty("user_score", ranked.get(i).getValue());
				mine.add(own);
			}
		}
		JsonObject out = new JsonObject();
		out.add("topScore", top);
		out.add("userScore", mine);
		return out;
	}

	private JsonObject entry(JsonObject user) {
		JsonObject profile = new JsonObject();
		for (String field : new String[] { "username", "email", "first_name", "last_name" }) {
			profile.add(field, user.get(field));
		}
		JsonObject entry = new JsonObject();
		entry.add("user", profile);
		entry.add("phoneNumber", user.get("phoneNumber"));
		entry.add("date", user.get("joined"));
		entry.add("referBy", user.get("referBy"));
		return entry;
	}

	private JsonArray entries(String username) {
		JsonArray list = new JsonArray();
		if (users.containsKey(username)) {
			list.add(entry(users.get(username)));
		}
		return list;
	}

	private List<JsonObject> entriesReferredBy(String username) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject user : users.values()) {
			if (username.equals(str(user, "referBy"))) {
				list.add(user);
			}
		}
		list.sort((a, b) -> str(a, "joined").compareTo(str(b, "joined")));
		return list;
	}

	private Object referrals(String username) {
		JsonArray list = new JsonArray();
		for (JsonObject user : entriesReferredBy(username)) {
			list.add(entry(user));
		}
		return objects(list);
	}

	private Object updateProfile(JsonObject in) throws Failure {
		JsonObject user = existing(str(in, "username"));
		for (JsonObject other : users.values()) {
			if (other != user && str(other, "email").equalsIgnoreCase(str(in, "email"))) {
				throw code("001");
			}
		}
		for (String field : new String[] { "email", "first_name", "last_name", "phoneNumber" }) {
			user.add(field, in.get(field));
		}
		return result("success", true);
	}

	private Object changePassword(JsonObject in, String caller) throws Exception {
		JsonObject user = existing(decrypt(str(in, "username")));
		if (!str(user, "username").equals(caller) || !str(user, "password").equals(decrypt(str(in, "oldPassword")))) {
			throw code("000");
		}
		user.addProperty("password", decrypt(str(in, "newPassword")));
		return result("success", true);
	}

	private JsonObject existing(String username) throws Failure {
		if (username == null || !users.containsKey(username)) {
			throw new Failure(404, "{\"reason\": \"no such user\"}");
		}
		return users.get(username);
	}

	private String decrypt(String hex) throws Exception {
		if (hex == null) {
			return null;
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
		return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
	}

	static int compareVersions(String a, String b) {
		String[] x = a == null ? new String[0] : a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return Integer.compare(p, q);
			}
		}
		return 0;
	}

	private static JsonObject copy(JsonObject object) {
		return new JsonParser().parse(object.toString()).getAsJsonObject();
	}

	private static JsonObject objects(JsonArray list) {
		JsonObject out = new JsonObject();
		out.add("objects", list);
		return out;
	}

	private static JsonObject result(String key, Object value) {
		JsonObject out = new JsonObject();
		if (value instanceof Boolean) {
			out.addProperty(key, (Boolean) value);
		} else if (value instanceof JsonElement) {
			out.add(key, (JsonElement) value);
		} else {
			out.addProperty(key, String.valueOf(value));
		}
		return out;
	}

	private static String str(JsonObject object, String key) {
		JsonElement value = object.get(key);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	private static Map<String, String> form(String raw) throws IOException {
		Map<String, String> map = new HashMap<>();
		if (raw != null && !raw.isEmpty()) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
		return map;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toString(StandardCharsets.UTF_8);
	}
}
