/*
 * Part of the app server's replacement (see MeiServer): the user's order list by tab, an order's detail, its contact change and
 * track page, the comment labels and saving an order's review. The billing service's payment page
 * (order/payForApp.action) is not rebuilt: a fixed page in seed.json stands in, always unpaid.
 */
package com.quanelio.meiup.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

class OrderCommands {

	/** By orderstate: 1 unpaid, 2 paid and being served, 3 finished, 4 reviewed, 5 canceled. */
	static final String[] STATE_NAMES = {"", "待付款", "服务中", "待评价", "已完成", "已取消"};
	/** The order list's tabs by the orderstate the app sends: 0 completed, 1 unfinished, 2 canceled. */
	static final String[] LIST_STATES = {"34", "12", "5"};
	/** Button types: 1 pay, 2 change contact, 3 service track, 4 review. */
	static final String[][][] BUTTONS = {{},
			{{"1", "去支付", "请尽快完成支付"}, {"2", "修改联系人", ""}},
			{{"2", "修改联系人", ""}, {"3", "服务跟踪", ""}},
			{{"4", "去评价", "评价后可分享给好友"}, {"3", "服务跟踪", ""}},
			{{"3", "服务跟踪", ""}}, {}};

	private final MeiServer server;

	OrderCommands(MeiServer server) {
		this.server = server;
		server.command("UP_O_LIST", this::list);
		server.command("UP_O_DETAIL", this::detail);
		server.command("UP_O_MOBILE_UPDATE", this::updateMobile);
		server.command("UP_LABEL_LIST", this::labels);
		server.command("UP_COMMENT_SAVE", this::saveComment);
		server.pageMaker("order/trackForApp.action", this::trackPage);
	}

	/** The user's own order named by orderid. */
	private JSONObject order(Map<String, String> params, JSONObject user) {
		JSONObject order = server.find("orders", "orderid", params.get("orderid"));
		if (order == null || order.getLongValue("userid") != user.getLongValue("userid")) {
			throw new MeiServer.Refusal("1002", "订单不存在");
		}
		return order;
	}

	/** One page (currentpage/pagesize) of the user's own orders in a tab, newest first; each with its product as prices. */
	private JSONObject list(Map<String, String> params) {
		JSONObject user = server.user(params);
		String states = LIST_STATES[Integer.parseInt(MeiServer.required(params, "orderstate"))];
		JSONArray all = new JSONArray();
		for (Object row : server.table("orders")) {
			JSONObject order = (JSONObject) row;
			if (order.getLongValue("userid") == user.getLongValue("userid") && states.contains(order.getString("orderstate"))) {
				JSONObject brief = new JSONObject(true);
				for (String field : new String[] {"orderid", "ordercode", "createtime", "ordertime", "orderdate", "orderstate"}) {
					brief.put(field, order.get(field));
				}
				brief.put("orderstatename", STATE_NAMES[order.getIntValue("orderstate")]);
				brief.put("account", order.get("netpayamount"));
				JSONObject price = new JSONObject(true);
				JSONObject work = server.find("works", "productid", order.get("productid"));
				price.put("productname", order.getString("productname"));
				price.put("price", order.get("price"));
				price.put("imageurl", work == null ? "" : work.getString("imageurl"));
				brief.put("prices", new JSONArray(java.util.List.of(price)));
				all.add(brief);
			}
		}
		all.sort((a, b) -> ((JSONObject) b).getString("createtime").compareTo(((JSONObject) a).getString("createtime")));
		int size = Integer.parseInt(params.getOrDefault("pagesize", "20"));
		int page = Integer.parseInt(params.getOrDefault("currentpage", "1"));
		int from = Math.min(all.size(), (page - 1) * size);
		JSONObject reply = MeiServer.ok("查询成功");
		reply.put("pageno", page);
		reply.put("pagesize", size);
		reply.put("totalpages", (all.size() + size - 1) / size);
		reply.put("content", new JSONArray(all.subList(from, Math.min(all.size(), from + size))));
		return reply;
	}

	private JSONObject detail(Map<String, String> params) {
		JSONObject order = order(params, server.user(params));
		int state = order.getIntValue("orderstate");
		JSONObject content = new JSONObject(true);
		JSONObject brief = (JSONObject) order.clone();
		brief.put("orderstatename", STATE_NAMES[state]);
		content.put("order", brief);
		for (String part : new String[] {"items", "shop", "coupons", "tracks"}) {
			content.put(part, brief.remove(part));
		}
		JSONObject merchant = new JSONObject(true);
		merchant.put("merchantid", order.getLongValue("merchantid"));
		merchant.put("merchantname", order.getJSONObject("shop").getString("shopname"));
		content.put("merchant", merchant);
		JSONArray buttons = new JSONArray();
		for (String[] button : BUTTONS[state]) {
			JSONObject one = new JSONObject(true);
			one.put("type", button[0]);
			one.put("name", button[1]);
			one.put("tips", button[2]);
			buttons.add(one);
		}
		content.put("buttons", buttons);
		JSONObject reply = MeiServer.ok("查询成功");
		reply.put("content", content);
		return reply;
	}

	private JSONObject updateMobile(Map<String, String> params) {
		JSONObject order = order(params, server.user(params));
		String linkman = MeiServer.required(params, "linkman");
		String mobile = MeiServer.required(params, "mobile");
		if (!mobile.matches("1[3-9]\\d{9}")) {
			return MeiServer.fail("1002", "手机号码格式不正确");
		}
		order.put("linkman", linkman);
		order.put("mobile", mobile);
		return MeiServer.ok("修改成功");
	}

	private JSONObject labels(Map<String, String> params) {
		JSONArray labels = new JSONArray();
		for (Object row : server.table("labels")) {
			JSONObject label = (JSONObject) row;
			if (params.get("labeltype") == null || params.get("labeltype").equals(label.getString("labeltype"))) {
				labels.add(label);
			}
		}
		JSONObject reply = MeiServer.ok("查询成功");
		reply.put("content", labels);
		return reply;
	}

	/** Stores the review of a finished order (the app sends no token here) and marks it reviewed. */
	private JSONObject saveComment(Map<String, String> params) {
		JSONObject user = server.find("users", "userid", params.get("userid"));
		if (user == null) {
			return MeiServer.fail("1002", "用户不存在");
		}
		JSONObject order = order(params, user);
		if (order.getIntValue("orderstate") != 3) {
			return MeiServer.fail("1002", "该订单不能评价");
		}
		JSONObject comment = new JSONObject(true);
		comment.put("id", server.nextId("comments", "id"));
		comment.put("merchantid", Long.parseLong(MeiServer.required(params, "merchantid")));
		comment.put("orderid", order.getLongValue("orderid"));
		comment.put("userid", user.getLongValue("userid"));
		comment.put("username", user.getString("nickname"));
		comment.put("headimage", user.getString("headimage"));
		comment.put("commentlev", Integer.parseInt(MeiServer.required(params, "commentlev")));
		for (String score : new String[] {"d1", "d2", "d3"}) {
			comment.put(score, Double.parseDouble(MeiServer.required(params, score)));
		}
		comment.put("comment", params.get("comment"));
		comment.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		comment.put("tags", params.getOrDefault("tags", ""));
		JSONArray pictures = new JSONArray();
		for (String picture : params.getOrDefault("imgurls", "").split(",")) {
			if (!picture.isEmpty()) {
				JSONObject url = new JSONObject();
				url.put("url", server.saveImage(Base64.getDecoder().decode(picture)));
				pictures.add(url);
			}
		}
		comment.put("content", pictures);
		server.table("comments").add(comment);
		order.put("orderstate", 4);

		JSONObject share = new JSONObject(true);
		share.put("sharetitle", "我评价了" + order.getJSONObject("shop").getString("shopname"));
		share.put("sharedesc", comment.getString("comment"));
		share.put("shareurl", server.url() + "comment/share.html?id=" + comment.getLongValue("id"));
		share.put("shareimage", pictures.isEmpty() ? "" : pictures.getJSONObject(0).getString("url"));
		JSONObject reply = MeiServer.ok("评价成功");
		reply.put("content", share);
		return reply;
	}

	/** The track page of order/trackForApp.action?orderId=: the order's tracks, oldest first. */
	private String trackPage(String query) {
		JSONObject order = server.find("orders", "orderid", MeiServer.parseForm(query == null ? "" : query).get("orderId"));
		if (order == null) {
			return null;
		}
		StringBuilder page = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>服务跟踪</title></head><body><h3>订单号:")
				.append(order.getString("ordercode")).append("</h3><ul>");
		for (Object row : order.getJSONArray("tracks")) {
			JSONObject track = (JSONObject) row;
			page.append("<li>").append(track.getString("optime")).append(' ').append(track.getString("opmessage")).append("</li>");
		}
		return page.append("</ul></body></html>").toString();
	}
}
