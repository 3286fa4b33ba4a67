/*
 * Part of the app server's replacement (see MeiServer): shops' and artists' briefs, favourites,
 * customer comments and the user's coupons. Shops and artists are both merchants, found by
 * merchantid in the tables shops and artists.
 */
package com.quanelio.meiup.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

class ShopCommands {

	/** Comments per page when the client sends no pagesize. */
	static final int COMMENT_PAGE_SIZE = 5;
	static final String[] COUPON_STATES = {"", "未使用", "已使用", "已过期"};

	private final MeiServer server;

	ShopCommands(MeiServer server) {
		this.server = server;
		server.command("UP_M_BRIEF", this::brief);
		server.command("UP_FAV_SAVE", this::saveFavourite);
		server.command("UP_FAV_DELETE", this::deleteFavourite);
		server.command("UP_FAV_LIST", this::favourites);
		server.command("UP_COMMENT_LIST", this::comments);
		server.command("UP_U_COUPONLIST", this::coupons);
		server.command("UP_U_COUPONEXCHANGE", this::exchangeCoupon);
	}

	/** The shop or artist with this merchantid, refused when there is none. */
	JSONObject merchant(String merchantid) {
		JSONObject merchant = server.find("shops", "merchantid", merchantid);
		if (merchant == null) {
			merchant = server.find("artists", "merchantid", merchantid);
		}
		if (merchant == null) {
			throw new MeiServer.Refusal("1002", "商户不存在");
		}
		return merchant;
	}

	private JSONObject favourite(Object userid, String merchantid) {
		for (Object row : server.table("favourites")) {
			JSONObject favourite = (JSONObject) row;
			if (String.valueOf(userid).equals(favourite.getString("userid"))
					&& merchantid.equals(favourite.getString("merchantid"))) {
				return favourite;
			}
		}
		return null;
	}

	private JSONObject brief(Map<String, String> params) {
		String merchantid = MeiServer.required(params, "merchantid");
		JSONObject content = (JSONObject) merchant(merchantid).clone();
		content.put("favorite", favourite(params.get("userid"), merchantid) == null ? 0 : 1);
		JSONObject reply = MeiServer.ok("成功");
		reply.put("content", content);
		return reply;
	}

	private JSONObject saveFavourite(Map<String, String> params) {
		JSONObject user = server.user(params);
		String merchantid = MeiServer.required(params, "merchantid");
		merchant(merchantid);
		if (favourite(user.get("userid"), merchantid) != null) {
			return MeiServer.fail("1002", "已经收藏过了");
		}
		JSONObject favourite = new JSONObject(true);
		favourite.put("favid", server.nextId("favourites", "favid"));
		favourite.put("userid", user.get("userid"));
		favourite.put("favtype", Integer.parseInt(MeiServer.required(params, "favtype")));
		favourite.put("merchantid", Long.parseLong(merchantid));
		server.table("favourites").add(favourite);
		return MeiServer.ok("收藏成功");
	}

	private JSONObject deleteFavourite(Map<String, String> params) {
		JSONObject favourite = favourite(server.user(params).get("userid"), MeiServer.required(params, "merchantid"));
		if (favourite == null) {
			return MeiServer.fail("1002", "没有收藏该商户");
		}
		server.table("favourites").remove(favourite);
		return MeiServer.ok("已取消收藏");
	}

	/** The user's favourites of one type, newest first, a page at a time. */
	private JSONObject favourites(Map<String, String> params) {
		JSONObject user = server.user(params);
		List<JSONObject> rows = new ArrayList<>();
		for (Object row : server.table("favourites")) {
			JSONObject favourite = (JSONObject) row;
			if (user.getString("userid").equals(favourite.getString("userid"))
					&& MeiServer.required(params, "favtype").equals(favourite.getString("favtype"))) {
				JSONObject item = new JSONObject(true);
				item.put("favid", favourite.get("favid"));
				item.put("favtype", favourite.get("favtype"));
				item.put("merchant", merchant(favourite.getString("merchantid")));
				rows.add(0, item);
			}
		}
		JSONObject reply = MeiServer.ok("成功");
		reply.put("content", page(rows, params, 20));
		return reply;
	}

	/** A merchant's comments of one level (0 = all), newest first, with the count of each level. */
	private JSONObject comments(Map<String, String> params) {
		String merchantid = MeiServer.required(params, "merchantid");
		String level = params.getOrDefault("commentlev", "0");
		int[] counts = new int[4];
		List<JSONObject> rows = new ArrayList<>();
		for (Object row : server.table("comments")) {
			JSONObject comment = (JSONObject) row;
			if (merchantid.equals(comment.getString("merchantid"))) {
				int lev = comment.getIntValue("commentlev");
				counts[lev >= 1 && lev <= 3 ? lev : 0]++;
				if ("0".equals(level) || level.equals(comment.getString("commentlev"))) {
					rows.add(comment);
				}
			}
		}
		rows.sort(Comparator.comparing((JSONObject c) -> c.getString("createtime"))
				.thenComparing(c -> c.getLongValue("id")).reversed());
		JSONObject content = new JSONObject(true);
		content.put("allcount", counts[0] + counts[1] + counts[2] + counts[3]);
		content.put("lev1count", counts[1]);
		content.put("lev2count", counts[2]);
		content.put("lev3count", counts[3]);
		content.put("content", page(rows, params, COMMENT_PAGE_SIZE));
		JSONObject reply = MeiServer.ok("成功");
		reply.put("content", content);
		return reply;
	}

	/** The user's coupons in one state (0 = all), newest first, a page at a time. */
	private JSONObject coupons(Map<String, String> params) {
		JSONObject user = server.user(params);
		String state = params.getOrDefault("state", "0");
		List<JSONObject> rows = new ArrayList<>();
		for (Object row : server.table("coupons")) {
			JSONObject coupon = (JSONObject) row;
			if (user.getString("userid").equals(coupon.getString("userid"))
					&& ("0".equals(state) || state.equals(coupon.getString("state")))) {
				JSONObject item = (JSONObject) coupon.clone();
				item.put("statename", COUPON_STATES[coupon.getIntValue("state")]);
				item.put("expiretimedesc", "有效期至" + coupon.getString("validatetime").split(" ")[0]);
				rows.add(item);
			}
		}
		rows.sort(Comparator.comparing((JSONObject c) -> c.getString("createtime"))
				.thenComparing(c -> c.getLongValue("id")).reversed());
		int size = Integer.parseInt(params.getOrDefault("pagesize", "20"));
		JSONObject reply = MeiServer.ok("成功");
		reply.put("pageno", Integer.parseInt(params.getOrDefault("currentpage", "1")));
		reply.put("pagesize", size);
		reply.put("totalpages", (rows.size() + size - 1) / size);
		reply.put("data", page(rows, params, size));
		return reply;
	}

	/** A code the server holds becomes a coupon of the user's, once. */
	private JSONObject exchangeCoupon(Map<String, String> params) {
		JSONObject user = server.user(params);
		JSONObject code = server.find("couponcodes", "code", MeiServer.required(params, "couponcode"));
		if (code == null) {
			return MeiServer.fail("1002", "兑换码不存在");
		}
		if (code.get("userid") != null) {
			return MeiServer.fail("1002", "兑换码已被使用");
		}
		code.put("userid", user.get("userid"));
		JSONObject coupon = new JSONObject(true);
		coupon.put("id", server.nextId("coupons", "id"));
		coupon.put("userid", user.get("userid"));
		coupon.put("couponid", code.get("couponid"));
		coupon.put("couponname", code.get("couponname"));
		coupon.put("couponcode", code.get("code"));
		coupon.put("couponamount", code.get("couponamount"));
		coupon.put("state", 1);
		coupon.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		coupon.put("validatetime", code.get("validatetime"));
		server.table("coupons").add(coupon);
		return MeiServer.ok("兑换成功");
	}

	/** Page currentpage (from 1) of the rows, pagesize rows a page, or the default size. */
	static JSONArray page(List<JSONObject> rows, Map<String, String> params, int defaultSize) {
		int size = Integer.parseInt(params.getOrDefault("pagesize", String.valueOf(defaultSize)));
		int from = (Integer.parseInt(params.getOrDefault("currentpage", "1")) - 1) * size;
		JSONArray page = new JSONArray();
		page.addAll(rows.subList(Math.min(Math.max(from, 0), rows.size()), Math.min(Math.max(from + size, 0), rows.size())));
		return page;
	}
}
