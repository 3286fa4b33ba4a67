/*
 * Replacement for the app's server, which can't be had: a small working HTTP server for tests and
 * the start. It answers POST /app by the "command" parameter (UP_...) with JSON in the shapes the
 * app's vo classes parse ("1001" in result means success), and serves the few web pages the app
 * opens on that host. State lives in memory, seeded from seed.json beside this file; every reply
 * is computed from the request and that state. SMS codes it "sends" are printed to its log.
 */
package com.quanelio.meiup.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class MeiServer {

	/** One command: reads the request's parameters, returns the reply. */
	public interface Command {
		JSONObject run(Map<String, String> params);
	}

	/** A refusal that becomes {"result": code, "message": message}. */
	public static class Refusal extends RuntimeException {
		final String code;

		public Refusal(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	private final HttpServer httpServer;
	private final Map<String, Command> commands = new HashMap<>();
	final Map<String, String> sentCodes = new HashMap<>();
	private final Map<String, byte[]> images = new HashMap<>();
	private final Map<String, Object[]> brokenCommands = new HashMap<>();
	private final Map<String, Function<String, String>> pageMakers = new HashMap<>();
	private final Map<String, Supplier<byte[]>> fileMakers = new HashMap<>();
	JSONObject data;
	private int requestCount;

	public MeiServer(int port) throws IOException {
		httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		httpServer.createContext("/", this::handle);
		reset();
		new AccountCommands(this);
		new WorkCommands(this);
		new ShopCommands(this);
		new OrderCommands(this);
		new HomeCommands(this);
		new UserCommands(this);
		httpServer.start();
	}

	public static void main(String[] args) throws IOException {
		MeiServer server = new MeiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("MeiServer listening on " + server.url());
	}

	/** The address the app takes as meiup.host. */
	public String url() {
		return "http://127.0.0.1:" + httpServer.getAddress().getPort() + "/";
	}

	public void stop() {
		httpServer.stop(0);
	}

	/** Back to the seed data, whose "{host}" stands for this server's address. */
	public synchronized void reset() {
		try (InputStream in = MeiServer.class.getResourceAsStream("seed.json")) {
			data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{host}", url()));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		sentCodes.clear();
		images.clear();
		brokenCommands.clear();
	}

	/** Until reset, the command gets this HTTP status and body instead, as a failing server or proxy gives. */
	public synchronized void breakCommand(String command, int status, String body) {
		brokenCommands.put(command, new Object[] {status, body});
	}

	/** The last SMS code sent to a mobile, as the phone would receive it. */
	public synchronized String codeSentTo(String mobile) {
		return sentCodes.get(mobile);
	}

	void command(String name, Command command) {
		commands.put(name, command);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		String type = "application/json;charset=UTF-8";
		int status = 200;
		synchronized (this) {
			if (path.equals("/app")) {
				Map<String, String> params = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				Object[] broken = brokenCommands.get(params.get("command"));
				if (broken != null) {
					status = (Integer) broken[0];
					body = ((String) broken[1]).getBytes(StandardCharsets.UTF_8);
				} else {
					body = answer(params).toJSONString().getBytes(StandardCharsets.UTF_8);
				}
			} else if (path.startsWith("/img/")) {
				body = images.containsKey(path) ? images.get(path) : placeholder(path);
				type = "image/png";
			} else if (fileMakers.containsKey(path.substring(1))) {
				body = fileMakers.get(path.substring(1)).get();
				type = "application/octet-stream";
			} else {
				String page = page(path, exchange.getRequestURI().getQuery());
				if (page == null) {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
					return;
				}
				body = page.getBytes(StandardCharsets.UTF_8);
				type = "text/html;charset=UTF-8";
			}
		}
		exchange.getResponseHeaders().add("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** How many requests to /app have come in. */
	public synchronized int requestCount() {
		return requestCount;
	}

	JSONObject answer(Map<String, String> params) {
		requestCount++;
		String sign = params.remove("sign");
		if (sign != null && !sign.equals(sign(params))) {
			return fail("1010", "签名错误");
		}
		Command command = commands.get(params.get("command"));
		if (command == null) {
			return fail("1004", "未知的命令:" + params.get("command"));
		}
		try {
			return command.run(params);
		} catch (Refusal refusal) {
			return fail(refusal.code, refusal.getMessage());
		}
	}

	/** A page computed from the state: its maker gets the query and gives the whole page, or null. */
	void pageMaker(String path, Function<String, String> maker) {
		pageMakers.put(path, maker);
	}

	/** A file computed from the state, such as a download. */
	void fileMaker(String path, Supplier<byte[]> maker) {
		fileMakers.put(path, maker);
	}

	/** The web pages on this host: a title and a line, or the page a maker computes. */
	String page(String path, String query) {
		if (pageMakers.containsKey(path.substring(1))) {
			return pageMakers.get(path.substring(1)).apply(query);
		}
		JSONObject pages = data.getJSONObject("pages");
		String text = pages.getString(path.substring(1));
		if (text == null) {
			return null;
		}
		return "<html><head><meta charset=\"UTF-8\"><title>" + text + "</title></head><body><h3>" + text
				+ "</h3><p>" + (query == null ? "" : query) + "</p></body></html>";
	}

	/** Keeps an uploaded picture and gives its address. */
	String saveImage(byte[] picture) {
		String path = "/img/upload" + (images.size() + 1) + ".jpg";
		images.put(path, picture);
		return url() + path.substring(1);
	}

	/** A seeded picture: a 64x64 PNG of one colour that the path picks. */
	static byte[] placeholder(String path) {
		int rgb = path.hashCode() & 0xffffff;
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < 64; y++) {
			raw.write(0);
			for (int x = 0; x < 64; x++) {
				raw.write(rgb >> 16);
				raw.write(rgb >> 8);
				raw.write(rgb);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		pngChunk(png, "IHDR", new byte[] {0, 0, 0, 64, 0, 0, 0, 64, 8, 2, 0, 0, 0});
		ByteArrayOutputStream deflated = new ByteArrayOutputStream();
		try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
			raw.writeTo(out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		pngChunk(png, "IDAT", deflated.toByteArray());
		pngChunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void pngChunk(ByteArrayOutputStream png, String type, byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(StandardCharsets.US_ASCII));
		crc.update(data);
		png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
		png.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
		png.writeBytes(data);
		png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	static Map<String, String> parseForm(String body) {
		Map<String, String> params = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	/** The app's signature: MD5 of name=value& over the parameters sorted by name. */
	static String sign(Map<String, String> params) {
		StringBuilder content = new StringBuilder();
		for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
			content.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
		}
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(content.toString().getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- helpers for the commands ----

	static JSONObject ok(String message) {
		JSONObject reply = new JSONObject(true);
		reply.put("result", "1001");
		reply.put("message", message);
		return reply;
	}

	static JSONObject fail(String code, String message) {
		JSONObject reply = new JSONObject(true);
		reply.put("result", code);
		reply.put("message", message);
		return reply;
	}

	static String required(Map<String, String> params, String name) {
		String value = params.get(name);
		if (value == null || value.trim().isEmpty()) {
			throw new Refusal("1002", "缺少参数:" + name);
		}
		return value.trim();
	}

	public JSONArray table(String name) {
		JSONArray table = data.getJSONArray(name);
		if (table == null) {
			table = new JSONArray();
			data.put(name, table);
		}
		return table;
	}

	JSONObject find(String table, String field, Object value) {
		for (Object row : table(table)) {
			JSONObject object = (JSONObject) row;
			if (String.valueOf(value).equals(object.getString(field))) {
				return object;
			}
		}
		return null;
	}

	long nextId(String table, String field) {
		long max = 0;
		for (Object row : table(table)) {
			max = Math.max(max, ((JSONObject) row).getLongValue(field));
		}
		return max + 1;
	}

	/** The user that userid and access_token name; refused with ACCESS_TOKEN in the message otherwise. */
	JSONObject user(Map<String, String> params) {
		JSONObject user = find("users", "userid", params.get("userid"));
		String token = params.get("access_token");
		if (user == null || token == null || !token.equals(user.getString("access_token"))) {
			throw new Refusal("1003", "ACCESS_TOKEN无效或已过期,请重新登录");
		}
		return user;
	}
}
