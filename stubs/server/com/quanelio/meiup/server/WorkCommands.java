/*
 * Part of the app server's replacement (see MeiServer): works (services with prices) and their
 * categories, shops and artists by city, the work times that are free or booked, placing an order,
 * the user's saved addresses and the offline service addresses. Booked times are the rows of
 * "appointments"; a seeded row's workdate "+N" means N days after today, so the seed stays current.
 */
package com.quanelio.meiup.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

class WorkCommands {

	/** The times of a working day that can be booked. */
	static final String[] TIMES = {"09:00", "10:00", "11:00", "13:00", "14:00", "15:00", "16:00", "17:00"};
	static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

	private final MeiServer server;

	WorkCommands(MeiServer server) {
		this.server = server;
		server.command("UP_P_CATE_SORT", this::categoriesAndSorts);
		server.command("UP_P_LIST", this::works);
		server.command("UP_P_DETAIL", this::detail);
		server.command("UP_M_LIST_CATE", this::merchantCategories);
		server.command("UP_M_LIST", p -> merchants(p, "shops"));
		server.command("UP_M_LIST_ARTIFER", p -> merchants(p, "artists"));
		server.command("UP_M_LIST_ARTIS", this::freeArtists);
		server.command("UP_M_WORKTIME", this::workTimes);
		server.command("UP_M_WORKDATE", this::workDates);
		server.command("UP_O_SAVE", this::placeOrder);
		server.command("UP_ADDR_LIST", this::addresses);
		server.command("UP_ADDR_SAVE", this::saveAddress);
		server.command("UP_ADDR_DELETE", this::deleteAddress);
		server.command("UP_SRV_ADDR_LIST", this::serviceAddresses);
		server.pageMaker("product/detail.html", this::detailPage);
	}

	static JSONObject reply(Object content) {
		JSONObject reply = MeiServer.ok("成功");
		reply.put("content", content);
		return reply;
	}

	static JSONArray list(Object one) {
		JSONArray list = new JSONArray();
		list.add(one);
		return list;
	}

	static boolean given(String value) {
		return value != null && !value.trim().isEmpty();
	}

	private JSONObject categoriesAndSorts(Map<String, String> params) {
		JSONArray categories = new JSONArray();
		for (Object row : server.table("categories")) {
			JSONObject category = (JSONObject) ((JSONObject) row).clone();
			JSONArray subcates = new JSONArray();
			for (Object sub : server.table("subcates")) {
				if (category.getString("cateid").equals(((JSONObject) sub).getString("cateid"))) {
					subcates.add(sub);
				}
			}
			category.put("subcate", subcates);
			categories.add(category);
		}
		JSONObject content = new JSONObject(true);
		content.put("categories", categories);
		content.put("sorts", server.table("sorts"));
		return reply(content);
	}

	private JSONObject merchantCategories(Map<String, String> params) {
		return reply(server.table("categories"));
	}

	JSONObject shop(Object shopid) {
		return server.find("shops", "merchantid", shopid);
	}

	/** A work as the lists show it, with its shop's name and its category names. */
	private JSONObject brief(JSONObject work) {
		JSONObject brief = (JSONObject) work.clone();
		brief.put("pmerchantid", work.get("shopid"));
		brief.put("shopname", shop(work.get("shopid")).getString("merchantname"));
		brief.put("catename", server.find("categories", "cateid", work.get("cateid")).getString("catename"));
		for (Object row : server.table("subcates")) {
			JSONObject sub = (JSONObject) row;
			if (sub.getString("cateid").equals(work.getString("cateid")) && sub.getString("subcateid").equals(work.getString("subcateid"))) {
				brief.put("subcatename", sub.getString("subcatename"));
			}
		}
		brief.put("serverremark", "可预约");
		return brief;
	}

	/**
	 * The city's works of a category (and sub-category, 0 = all), to home (locationtype 0) or to
	 * shop (1) — a work of locationtype 2 is both —, by sales or by price, a page at a time.
	 */
	private JSONObject works(Map<String, String> params) {
		String cate = params.getOrDefault("cateid", "0");
		String sub = params.get("subcateid");
		String merchant = params.get("merchantid");
		int place = Integer.parseInt(params.getOrDefault("locationtype", "0"));
		List<JSONObject> rows = new ArrayList<>();
		for (Object row : server.table("works")) {
			JSONObject work = (JSONObject) row;
			int type = work.getIntValue("locationtype");
			if (("0".equals(cate) || cate.equals(work.getString("cateid")))
					&& (!given(sub) || "0".equals(sub) || sub.equals(work.getString("subcateid")))
					&& (!given(merchant) || merchant.equals(work.getString("shopid")) || merchant.equals(work.getString("artistid")))
					&& String.valueOf(params.get("citydomainid")).equals(shop(work.get("shopid")).getString("citydomainid"))
					&& (type == 2 || type == place)) {
				rows.add(brief(work));
			}
		}
		Comparator<JSONObject> order = "comp".equals(params.get("sort"))
				? Comparator.comparing((JSONObject w) -> -w.getIntValue("book"))
				: Comparator.comparing((JSONObject w) -> w.getDoubleValue("price"));
		if ("desc".equals(params.get("dir")) && !"comp".equals(params.get("sort"))) {
			order = order.reversed();
		}
		rows.sort(order.thenComparing(w -> w.getLongValue("productid")));
		return reply(ShopCommands.page(rows, params, 20));
	}

	JSONObject work(Map<String, String> params) {
		JSONObject work = server.find("works", "productid", params.get("productid"));
		if (work == null) {
			throw new MeiServer.Refusal("1002", "作品不存在");
		}
		return work;
	}

	/** A work with its pictures, prices, shop, artist (the one asked for, or its own) and the next five days. */
	private JSONObject detail(Map<String, String> params) {
		JSONObject work = work(params);
		JSONObject content = (JSONObject) work.clone();
		JSONObject shop = shop(work.get("shopid"));
		JSONArray images = new JSONArray();
		for (String suffix : new String[] {".png", "-2.png"}) {
			JSONObject url = new JSONObject();
			url.put("url", work.getString("imageurl").replace(".png", suffix));
			images.add(url);
		}
		content.put("images", images);
		JSONObject price = new JSONObject(true);
		price.put("priceid", work.get("priceid"));
		price.put("price", work.get("price"));
		price.put("marketprice", work.get("marketprice"));
		content.put("prices", list(price));
		content.put("description", work.getString("productname") + "，服务" + work.getString("servicetime") + "，" + shop.getString("merchantname") + "出品。");
		content.put("detailurl", server.url() + "product/detail.html?productid=" + work.get("productid"));
		JSONObject store = new JSONObject(true);
		store.put("shopid", shop.get("merchantid"));
		store.put("shopname", shop.get("merchantname"));
		store.put("logo", shop.get("image"));
		store.put("shoplevel", shop.get("intescore"));
		store.put("quality", shop.get("quantity"));
		store.put("avgprice", shop.get("avgprice"));
		store.put("address", shop.get("address"));
		content.put("shop", store);
		String artistid = given(params.get("merchantid")) ? params.get("merchantid") : work.getString("artistid");
		JSONObject artist = server.find("artists", "merchantid", artistid);
		if (artist != null) {
			JSONObject merchant = new JSONObject(true);
			merchant.put("merchantid", artist.get("merchantid"));
			merchant.put("merchantname", artist.get("merchantname"));
			content.put("merchant", merchant);
		}
		JSONObject days = days(artist != null ? artistid : shop.getString("merchantid"), LocalDate.now());
		content.put("workdate", days.get("workdate"));
		content.put("worktime", days.get("worktime"));
		return reply(content);
	}

	private String detailPage(String query) {
		JSONObject work = server.find("works", "productid", MeiServer.parseForm(query == null ? "" : query).get("productid"));
		return work == null ? null : "<html><head><meta charset=\"UTF-8\"><title>" + work.getString("productname")
				+ "</title></head><body><h3>" + work.getString("productname") + "</h3><p>服务" + work.getString("servicetime") + "</p></body></html>";
	}

	/** The day an appointment row names: yyyy-MM-dd, or +N days after today. */
	static String day(String workdate) {
		return workdate.startsWith("+") ? LocalDate.now().plusDays(Long.parseLong(workdate.substring(1))).toString() : workdate;
	}

	boolean booked(String merchantid, String date, String time) {
		for (Object row : server.table("appointments")) {
			JSONObject appointment = (JSONObject) row;
			if (merchantid.equals(appointment.getString("merchantid")) && date.equals(day(appointment.getString("workdate")))
					&& time.equals(appointment.getString("time"))) {
				return true;
			}
		}
		return false;
	}

	/** Whether the merchant has no free hand at the time: an artist booked, or a shop whose artists all are. */
	boolean busy(String merchantid, String date, String time) {
		if (booked(merchantid, date, time)) {
			return true;
		}
		boolean hasArtists = false;
		for (Object row : server.table("artists")) {
			JSONObject artist = (JSONObject) row;
			if (merchantid.equals(artist.getString("pmerchantid"))) {
				hasArtists = true;
				if (!booked(artist.getString("merchantid"), date, time)) {
					return false;
				}
			}
		}
		return hasArtists;
	}

	JSONArray times(String merchantid, String date) {
		JSONArray times = new JSONArray();
		for (int i = 0; i < TIMES.length; i++) {
			JSONObject time = new JSONObject(true);
			time.put("id", i + 1);
			time.put("time", TIMES[i]);
			time.put("timeseg", Integer.parseInt(TIMES[i].substring(0, 2)));
			time.put("state", busy(merchantid, date, TIMES[i]) ? 1 : 0);
			times.add(time);
		}
		return times;
	}

	/** Five days from the first one (checked, state 1) and the times of the first. */
	JSONObject days(String merchantid, LocalDate first) {
		JSONArray dates = new JSONArray();
		for (int i = 0; i < 5; i++) {
			LocalDate date = first.plusDays(i);
			JSONObject day = new JSONObject(true);
			day.put("dt", date.toString());
			day.put("week", WEEK[date.getDayOfWeek().ordinal()]);
			day.put("state", i == 0 ? 1 : 0);
			dates.add(day);
		}
		JSONObject days = new JSONObject(true);
		days.put("workdate", dates);
		days.put("worktime", times(merchantid, first.toString()));
		return days;
	}

	private JSONObject workTimes(Map<String, String> params) {
		return reply(times(MeiServer.required(params, "merchantid"), LocalDate.parse(MeiServer.required(params, "workdate")).toString()));
	}

	private JSONObject workDates(Map<String, String> params) {
		return reply(days(MeiServer.required(params, "merchantid"), LocalDate.parse(MeiServer.required(params, "workdate"))));
	}

	/** Kilometres between two points, to two decimals; the coordinate is "lat,lng". */
	static double distance(String coordinate, JSONObject place) {
		String[] at = coordinate == null ? new String[0] : coordinate.split(",");
		if (at.length != 2 || !given(at[0])) {
			return 0;
		}
		double lat1 = Math.toRadians(Double.parseDouble(at[0])), lat2 = Math.toRadians(place.getDoubleValue("latitude"));
		double dLng = Math.toRadians(place.getDoubleValue("longitude") - Double.parseDouble(at[1]));
		double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
		return Math.round(6371 * 2 * Math.asin(Math.sqrt(a)) * 100) / 100.0;
	}

	/** Merchants sorted by rating (compsort 1) or by orders taken (popularsort 1), with their distance. */
	private List<JSONObject> sorted(List<JSONObject> rows, Map<String, String> params) {
		for (JSONObject row : rows) {
			row.put("distance", distance(params.get("coordinate"), row));
		}
		Comparator<JSONObject> order = Comparator.comparing((JSONObject m) -> 0);
		if ("1".equals(params.get("compsort"))) {
			order = Comparator.comparing((JSONObject m) -> -m.getIntValue("intescore")).thenComparing(m -> -m.getDoubleValue("appraisescore"));
		} else if ("1".equals(params.get("popularsort"))) {
			order = Comparator.comparing((JSONObject m) -> -m.getIntValue("quantity"));
		}
		rows.sort(order.thenComparing(m -> m.getLongValue("merchantid")));
		return rows;
	}

	static boolean named(JSONObject merchant, String query) {
		return !given(query) || merchant.getString("merchantname").contains(query.trim());
	}

	/** The city's shops or artists of a category (0 = all) whose name holds the search text. */
	private JSONObject merchants(Map<String, String> params, String table) {
		String cate = params.getOrDefault("merchantcatetype", "0");
		List<JSONObject> rows = new ArrayList<>();
		for (Object row : server.table(table)) {
			JSONObject merchant = (JSONObject) row;
			if (String.valueOf(params.get("citydomainid")).equals(merchant.getString("citydomainid"))
					&& ("0".equals(cate) || !given(cate) || List.of(merchant.getString("catetypes").split(",")).contains(cate))
					&& named(merchant, params.get("querystr"))) {
				rows.add((JSONObject) merchant.clone());
			}
		}
		return reply(ShopCommands.page(sorted(rows, params), params, 20));
	}

	/** The shop's artists who are free at the service time ("yyyy-MM-dd HH:mm"). */
	private JSONObject freeArtists(Map<String, String> params) {
		String shop = params.get("pmerchantid");
		String[] when = when(params);
		List<JSONObject> rows = new ArrayList<>();
		for (Object row : server.table("artists")) {
			JSONObject artist = (JSONObject) row;
			if ((!given(shop) || shop.equals(artist.getString("pmerchantid"))) && named(artist, params.get("querystr"))
					&& (when.length != 2 || !booked(artist.getString("merchantid"), when[0], when[1]))) {
				rows.add((JSONObject) artist.clone());
			}
		}
		return reply(ShopCommands.page(sorted(rows, params), params, 20));
	}

	/** The service time "yyyy-MM-dd HH:mm" as date and time, or nothing when it names no time. */
	static String[] when(Map<String, String> params) {
		String svctime = params.getOrDefault("svctime", "").trim();
		return svctime.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}") ? svctime.split(" ") : new String[0];
	}

	/** An order of the work by an artist at a free time, in the shape OrderCommands reads. */
	private JSONObject placeOrder(Map<String, String> params) {
		JSONObject user = server.user(params);
		JSONObject work = work(params);
		if (!work.getString("priceid").equals(params.get("priceid"))) {
			return MeiServer.fail("1002", "价格已变更,请重新下单");
		}
		JSONObject artist = server.find("artists", "merchantid", params.get("merchantid"));
		if (artist == null) {
			return MeiServer.fail("1002", "请选择美妆师");
		}
		JSONObject shop = shop(work.get("shopid"));
		String[] when = when(params);
		if (when.length == 2 && booked(artist.getString("merchantid"), when[0], when[1])) {
			return MeiServer.fail("1002", "该时间已被预约,请重新选择");
		}
		String address = given(params.get("address")) ? params.get("address") : shop.getString("address");
		long id = server.nextId("orders", "orderid");
		long track = 0;
		for (Object row : server.table("orders")) {
			for (Object one : ((JSONObject) row).getJSONArray("tracks")) {
				track = Math.max(track, ((JSONObject) one).getLongValue("id"));
			}
		}
		Date now = new Date();
		double price = work.getDoubleValue("price");
		JSONObject order = new JSONObject(true);
		order.put("orderid", id);
		order.put("ordercode", new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%04d", id));
		order.put("userid", user.get("userid"));
		order.put("merchantid", artist.get("merchantid"));
		order.put("orderstate", 1);
		order.put("productid", work.get("productid"));
		order.put("productname", work.get("productname"));
		order.put("orderdate", when.length == 2 ? when[0] : "");
		order.put("ordertime", when.length == 2 ? when[1] : "");
		order.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
		order.put("number", 1);
		order.put("price", price);
		order.put("amount", price);
		order.put("voucheramount", 0);
		order.put("netpayamount", price);
		order.put("city", shop.get("city"));
		order.put("cityarea", params.getOrDefault("cityarea", ""));
		order.put("address", address);
		order.put("linkman", params.getOrDefault("linkman", ""));
		order.put("mobile", MeiServer.required(params, "mobile"));
		order.put("srvaddrid", params.get("srvaddrid"));
		JSONObject item = new JSONObject(true);
		item.put("itemid", id);
		item.put("productid", work.get("productid"));
		item.put("productname", work.get("productname"));
		item.put("number", 1);
		item.put("price", price);
		order.put("items", list(item));
		JSONObject brief = new JSONObject(true);
		brief.put("shopid", shop.get("merchantid"));
		brief.put("shopname", shop.get("merchantname"));
		brief.put("address", shop.get("address"));
		order.put("shop", brief);
		order.put("coupons", new JSONArray());
		JSONObject submitted = new JSONObject(true);
		submitted.put("id", track + 1);
		submitted.put("optime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
		submitted.put("opmessage", "订单已提交");
		order.put("tracks", list(submitted));
		server.table("orders").add(order);
		if (when.length == 2) {
			JSONObject appointment = new JSONObject(true);
			appointment.put("merchantid", artist.get("merchantid"));
			appointment.put("workdate", when[0]);
			appointment.put("time", when[1]);
			server.table("appointments").add(appointment);
		}
		JSONObject content = new JSONObject(true);
		content.put("orderid", id);
		content.put("ordercode", order.get("ordercode"));
		return reply(content);
	}

	/** The user's addresses, the default one first. */
	private JSONObject addresses(Map<String, String> params) {
		JSONObject user = server.user(params);
		List<JSONObject> rows = new ArrayList<>();
		for (Object row : server.table("addresses")) {
			if (user.getString("userid").equals(((JSONObject) row).getString("userid"))) {
				rows.add((JSONObject) row);
			}
		}
		rows.sort(Comparator.comparing((JSONObject a) -> -a.getIntValue("isdefault")).thenComparing(a -> a.getLongValue("addressid")));
		return reply(rows);
	}

	private JSONObject address(JSONObject user, String addressid) {
		JSONObject address = server.find("addresses", "addressid", addressid);
		if (address == null || !user.getString("userid").equals(address.getString("userid"))) {
			throw new MeiServer.Refusal("1002", "地址不存在");
		}
		return address;
	}

	/** A new address (no addressid) or a change to one of the user's. */
	private JSONObject saveAddress(Map<String, String> params) {
		JSONObject user = server.user(params);
		String mobile = MeiServer.required(params, "mobile");
		if (!mobile.matches("1[3-9]\\d{9}")) {
			return MeiServer.fail("1002", "手机号码格式不正确");
		}
		JSONObject address;
		if (given(params.get("addressid"))) {
			address = address(user, params.get("addressid"));
		} else {
			address = new JSONObject(true);
			address.put("addressid", server.nextId("addresses", "addressid"));
			address.put("userid", user.get("userid"));
			address.put("latitude", 0);
			address.put("longitude", 0);
			server.table("addresses").add(address);
		}
		address.put("linktag", params.getOrDefault("linktag", ""));
		address.put("linkman", MeiServer.required(params, "linkman"));
		address.put("mobile", mobile);
		address.put("address", MeiServer.required(params, "address"));
		address.put("isdefault", "1".equals(params.get("isdefault")) ? 1 : 0);
		return MeiServer.ok("保存成功");
	}

	private JSONObject deleteAddress(Map<String, String> params) {
		server.table("addresses").remove(address(server.user(params), params.get("addressid")));
		return MeiServer.ok("删除成功");
	}

	/** The city's service points nearest the given place first, a page at a time. */
	private JSONObject serviceAddresses(Map<String, String> params) {
		server.user(params);
		String here = params.get("latitude") + "," + params.get("longitude");
		List<JSONObject> rows = new ArrayList<>();
		for (Object row : server.table("srvaddresses")) {
			JSONObject point = (JSONObject) row;
			if (String.valueOf(params.get("citydomainid")).equals(point.getString("citydomainid"))) {
				JSONObject item = (JSONObject) point.clone();
				item.put("km", distance(here, point));
				item.put("distince", String.format("%.1fkm", item.getDoubleValue("km")));
				rows.add(item);
			}
		}
		rows.sort(Comparator.comparing((JSONObject p) -> p.getDoubleValue("km")).thenComparing(p -> p.getLongValue("addrid")));
		return reply(ShopCommands.page(rows, params, 10));
	}
}
