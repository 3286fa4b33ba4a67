/*
 * Part of the app server's replacement (see MeiServer): ads by location (0401 the welcome ad, 0501
 * a city's products, 0601 brands), the cities served, the version check with the newest package's
 * download, and system parameters.
 */
package com.quanelio.meiup.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class HomeCommands {

	private final MeiServer server;

	HomeCommands(MeiServer server) {
		this.server = server;
		server.command("UP_C_AD", this::ads);
		server.command("UP_CITY_LIST", this::cities);
		server.command("UP_V_CHECK", this::checkVersion);
		server.command("UP_S_PARAM", this::parameters);
		server.fileMaker("download/update.apk", this::newestPackage);
	}

	/** The ads of a location, by indexno; rows that belong to a city only for that city when one is sent. */
	private JSONObject ads(Map<String, String> params) {
		String location = MeiServer.required(params, "locationcode");
		String city = params.get("citydomainid");
		JSONArray content = new JSONArray();
		for (Object row : server.table("ads")) {
			JSONObject ad = (JSONObject) row;
			if (location.equals(ad.getString("locationcode"))
					&& (city == null || !ad.containsKey("citydomainid") || city.equals(ad.getString("citydomainid")))) {
				content.add(ad);
			}
		}
		content.sort(Comparator.comparingInt(ad -> ((JSONObject) ad).getIntValue("indexno")));
		JSONObject reply = MeiServer.ok("查询成功");
		reply.put("content", content);
		return reply;
	}

	private JSONObject cities(Map<String, String> params) {
		JSONObject reply = MeiServer.ok("查询成功");
		reply.put("content", server.table("cities"));
		return reply;
	}

	/** The newest version in the table. */
	private JSONObject newest() {
		JSONObject newest = null;
		for (Object row : server.table("versions")) {
			if (newest == null || compare(((JSONObject) row).getString("version"), newest.getString("version")) > 0) {
				newest = (JSONObject) row;
			}
		}
		return newest;
	}

	/** Dotted versions compared part by part as numbers: 2.10 is newer than 2.9. */
	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}

	private JSONObject checkVersion(Map<String, String> params) {
		JSONObject newest = newest();
		if (compare(newest.getString("version"), MeiServer.required(params, "version")) <= 0) {
			return MeiServer.fail("1002", "当前已是最新版本");
		}
		JSONObject reply = MeiServer.ok("发现新版本");
		reply.put("version", newest.getString("version"));
		reply.put("changelog", newest.getString("changelog"));
		return reply;
	}

	/** The newest version's package: a zip whose version.txt names it. */
	private byte[] newestPackage() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write(newest().getString("version").getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	/** The values of the keys asked for, in their order ("" for an unknown key). */
	private JSONObject parameters(Map<String, String> params) {
		JSONArray values = new JSONArray();
		for (String key : MeiServer.required(params, "keys").split(",")) {
			JSONObject parameter = server.find("parameters", "key", key.trim());
			values.add(parameter == null ? "" : parameter.getString("value"));
		}
		JSONObject reply = MeiServer.ok("查询成功");
		reply.put("values", values);
		return reply;
	}
}
