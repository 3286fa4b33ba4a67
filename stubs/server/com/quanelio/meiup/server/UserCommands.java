/*
 * Part of the app server's replacement (see MeiServer): the user's profile (read and update, with
 * the head photo), and recruitments: the ones a city's users or make-up artists published, the
 * user's own published and signed-up ones, and ending one.
 */
package com.quanelio.meiup.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.Comparator;
import java.util.Map;
import java.util.function.Predicate;

class UserCommands {

	private final MeiServer server;

	UserCommands(MeiServer server) {
		this.server = server;
		server.command("UP_U_INFO", this::info);
		server.command("UP_U_INFOUPDATE", this::updateInfo);
		server.command("UP_RECR_LIST", this::recruits);
		server.command("UP_RECR_MYLIST", this::myRecruits);
		server.command("UP_RECR_FINISH", this::finishRecruit);
		server.pageMaker("recruit/detail.html", this::recruitPage);
	}

	/** Whether any row of the table belongs to the user and passes the test. */
	private boolean any(String table, JSONObject user, Predicate<JSONObject> test) {
		for (Object row : server.table(table)) {
			JSONObject object = (JSONObject) row;
			if (object.getLongValue("userid") == user.getLongValue("userid") && test.test(object)) {
				return true;
			}
		}
		return false;
	}

	/** The choices of a type table, the user's own marked with state 1. */
	private JSONArray types(String table, String chosen) {
		JSONArray types = new JSONArray();
		for (Object row : server.table(table)) {
			JSONObject type = new JSONObject(true);
			type.put("name", ((JSONObject) row).getString("name"));
			type.put("state", type.getString("name").equals(chosen) ? 1 : 0);
			types.add(type);
		}
		return types;
	}

	/** The profile; isnewcoupon when the user has an unused coupon, isneworder when an order waits to be paid. */
	private JSONObject info(Map<String, String> params) {
		JSONObject user = server.user(params);
		JSONObject profile = new JSONObject(true);
		for (String field : new String[] {"userid", "username", "nickname", "realname", "mobile", "headimage", "sex", "birthday"}) {
			profile.put(field, user.get(field));
		}
		profile.put("skintype", types("skintypes", user.getString("skintype")));
		profile.put("favtype", types("favtypes", user.getString("favtype")));
		JSONObject reply = MeiServer.ok("查询成功");
		reply.put("isnewcoupon", any("coupons", user, coupon -> coupon.getIntValue("state") == 1) ? 1 : 0);
		reply.put("isneworder", any("orders", user, order -> order.getIntValue("orderstate") == 1) ? 1 : 0);
		reply.put("user", profile);
		return reply;
	}

	/** Saves the profile; a headimage that is not empty is the new head photo, Base64 encoded. */
	private JSONObject updateInfo(Map<String, String> params) {
		JSONObject user = server.user(params);
		user.put("nickname", MeiServer.required(params, "nickname"));
		for (String field : new String[] {"realname", "sex", "birthday", "skintype", "favtype"}) {
			user.put(field, params.get(field));
		}
		String picture = params.get("headimage");
		if (picture != null && !picture.isEmpty()) {
			user.put("headimage", server.saveImage(Base64.getDecoder().decode(picture)));
		}
		return MeiServer.ok("修改成功");
	}

	/** A recruitment as the app reads it: its pages' addresses and the number signed up added. */
	private JSONObject topic(JSONObject recruit) {
		JSONObject topic = (JSONObject) recruit.clone();
		String page = server.url() + "recruit/detail.html?id=" + recruit.getLongValue("id");
		topic.put("detailurl", page);
		topic.put("shareurl", page);
		topic.put("sharetitle", recruit.getString("topictitle"));
		int count = 0;
		for (Object row : server.table("signups")) {
			count += ((JSONObject) row).getLongValue("recruitid") == recruit.getLongValue("id") ? 1 : 0;
		}
		topic.put("personnum", count);
		return topic;
	}

	/** The recruitments that pass, newest first, one page of currentpage/pagesize. */
	private JSONObject page(Map<String, String> params, Predicate<JSONObject> test) {
		JSONArray all = new JSONArray();
		for (Object row : server.table("recruits")) {
			if (test.test((JSONObject) row)) {
				all.add(topic((JSONObject) row));
			}
		}
		all.sort(Comparator.comparing((Object topic) -> ((JSONObject) topic).getString("createdate") + " "
				+ ((JSONObject) topic).getString("createtime")).reversed());
		int size = Integer.parseInt(params.getOrDefault("pagesize", "20"));
		int from = Math.min(all.size(), (Integer.parseInt(params.getOrDefault("currentpage", "1")) - 1) * size);
		JSONObject reply = MeiServer.ok("查询成功");
		reply.put("content", new JSONArray(all.subList(from, Math.min(all.size(), from + size))));
		return reply;
	}

	/** Published by users (publishertype 1) or make-up artists (2), in the city when one is sent. */
	private JSONObject recruits(Map<String, String> params) {
		String type = MeiServer.required(params, "publishertype");
		String city = params.get("citydomainid");
		return page(params, recruit -> type.equals(recruit.getString("publishertype"))
				&& (city == null || "0".equals(city) || city.equals(recruit.getString("citydomainid"))));
	}

	/** The user's own: recrtype 1 the ones published, 2 the ones signed up for. */
	private JSONObject myRecruits(Map<String, String> params) {
		JSONObject user = server.user(params);
		if ("1".equals(params.get("recrtype"))) {
			return page(params, recruit -> recruit.getLongValue("userid") == user.getLongValue("userid"));
		}
		return page(params, recruit -> any("signups", user, signup -> signup.getLongValue("recruitid") == recruit.getLongValue("id")));
	}

	/** Ends sign-up for one of the user's own open recruitments. */
	private JSONObject finishRecruit(Map<String, String> params) {
		JSONObject user = server.user(params);
		JSONObject recruit = server.find("recruits", "id", MeiServer.required(params, "id"));
		if (recruit == null || recruit.getLongValue("userid") != user.getLongValue("userid")) {
			return MeiServer.fail("1002", "活动不存在");
		}
		if (recruit.getIntValue("recrstate") != 1) {
			return MeiServer.fail("1002", "活动已结束");
		}
		recruit.put("recrstate", 2);
		return MeiServer.ok("活动已结束");
	}

	/** recruit/detail.html?id=: the recruitment's title, time, place and price. */
	private String recruitPage(String query) {
		JSONObject recruit = server.find("recruits", "id", MeiServer.parseForm(query == null ? "" : query).get("id"));
		if (recruit == null) {
			return null;
		}
		return "<html><head><meta charset=\"UTF-8\"><title>" + recruit.getString("topictitle") + "</title></head><body><h3>"
				+ recruit.getString("topictitle") + "</h3><p>" + recruit.getString("recrtime") + " " + recruit.getString("address")
				+ "</p><p>" + recruit.getString("price") + " " + recruit.getString("priceunit") + "</p></body></html>";
	}
}
