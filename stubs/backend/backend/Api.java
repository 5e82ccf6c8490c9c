// Stands in for the backend's operations: one route per endpoint that the app calls, the two login calls included, answered from the Store.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static backend.Store.intField;
import static backend.Store.longField;
import static backend.Store.stringField;

class Api {
	static final Gson GSON = new GsonBuilder().serializeNulls().create();
	/** First path segments under which the same server answers; the route is the rest of the path. */
	static final Set<String> PREFIXES = new HashSet<String>(Arrays.asList("brush", "brushservice", "brushapp", "brushapi",
			"brushcloud", "app", "api", "appserver", "soocarebrush", "smartbrush"));
	/** Operation -> number of path segments it takes after its name. */
	static final Map<String, Integer> OPS = new HashMap<String, Integer>();

	static {
		for (String op : ("mi/add_customer mi/get_customer api/add_customer api/get_customer feedback/get_token"
				+ " toothbrush/add_device_info toothbrush/get_device_info toothbrush/delete_device toothbrush/update_device_fw"
				+ " toothbrush/get_brushhead_time toothbrush/update_brushhead_time toothbrush/get_brushing_param"
				+ " toothbrush/add_brushing_param toothbrush/add_brush_info toothbrush/get_brush_lastinfo toothbrush/get_day_data"
				+ " toothbrush/get_brush_times toothbrush/get_brush_maxscore gold/get_timearea_brushstrokes gold/get_synchrobrush"
				+ " gold/update_synchrobrush gold/score/get_synchrobrush gold/score/update_synchrobrush gold/add_medal"
				+ " gold/get_medal gold/add_gold gold/get_golds shop/get_products shop/get_product shop/add_order"
				+ " order/get_orders customer/address/select/default customer/address/select customer/address/select_all"
				+ " customer/address/delete customer/address/add customer/address/update").split(" ")) OPS.put(op, 0);
		OPS.put("toothbrush/add_brush_baseinfo", 1);
		OPS.put("share/day", 1);
		for (String op : "device toothbrush/pastrecords/month toothbrush/pastrecords/quarter share/month share/quarter".split(" ")) OPS.put(op, 3);
	}

	final Store store;

	Api(Store store) {
		this.store = store;
	}

	/** The JSON reply to a request for path with merged parameters p, or null when no route takes the path. */
	String route(String origin, String path, Map<String, String> p) {
		String[] seg = path.replaceAll("^/+|/+$", "").split("/+");
		if (seg.length < 2 || !PREFIXES.contains(seg[0])) return null;
		for (int n = seg.length; n > 1; n--) {
			StringBuilder op = new StringBuilder(seg[1]);
			for (int k = 2; k < n; k++) op.append('/').append(seg[k]);
			Integer args = OPS.get(op.toString());
			if (args != null && args == seg.length - n) {
				try {
					synchronized (store) {
						return GSON.toJson(op(op.toString(), Arrays.copyOfRange(seg, n, seg.length), p, origin));
					}
				} catch (RuntimeException e) {
					return GSON.toJson(err("参数错误: " + e));
				}
			}
		}
		return null;
	}

	private JsonObject op(String op, String[] a, Map<String, String> p, String origin) {
		String cid = p.get("customerId");
		Store.Customer c = store.customer(cid);
		switch (op) {
		case "mi/add_customer":
		case "mi/get_customer": {
			String miId = p.get("miId");
			c = store.customer(miId);
			if (c.mi == null) c.mi = obj("miId", miId, "miNick", "", "miIcon", origin + "/file/avatar.png", "openId", "", "email", "",
					"phone", "", "createTime", String.valueOf(System.currentTimeMillis()), "lastTime", Store.now());
			if (op.equals("mi/add_customer")) {
				for (String k : new String[]{"miNick", "miIcon", "openId", "email", "phone"}) if (!empty(p.get(k))) c.mi.addProperty(k, p.get(k));
				c.mi.addProperty("lastTime", Store.now());
			}
			return ok("用户信息", c.mi);
		}
		case "api/add_customer": {
			JsonObject pr = obj("customerId", cid, "createTime", c.profile != null ? stringField(c.profile, "createTime") : String.valueOf(System.currentTimeMillis()));
			for (String k : new String[]{"sex", "birthday", "isDecayedteeth", "decayedteeth", "whitedegree"}) pr.addProperty(k, p.get(k));
			c.profile = pr;
			return ok("用户信息上传成功", obj("uuid", cid));
		}
		case "api/get_customer":
			return c.profile == null ? err("用户信息不存在") : ok("用户信息", c.profile);
		case "feedback/get_token":
			if (c.token == null) c.token = UUID.randomUUID().toString().replace("-", "");
			return ok("设备token", obj("tokenId", c.token));
		// --- device ---
		case "toothbrush/add_device_info": {
			JsonObject d = JsonParser.parseString(p.get("deviceInfo")).getAsJsonObject();
			String owner = stringField(d, "customerId") != null ? stringField(d, "customerId") : cid;
			for (Map.Entry<String, Store.Customer> o : store.customers.entrySet()) {
				if (!o.getKey().equals(owner) && o.getValue().device != null && stringField(d, "deviceId") != null && stringField(d, "deviceId").equals(stringField(o.getValue().device, "deviceId"))) return err("该设备已被别人绑定");
			}
			store.customer(owner).device = obj("customerId", owner, "deviceId", stringField(d, "deviceId"), "deviceType", stringField(d, "deviceType"),
					"fwVersion", stringField(d, "FWVersion"), "hwVersion", stringField(d, "HWVersion"), "bssid", stringField(d, "bssid"), "mac", stringField(d, "mac"), "ip", "",
					"modelParam", "", "osVersion", "", "state", "", "uuid", "", "warrentyDate", longField(d, "warrentyDate"));
			return ok("绑定成功", new JsonObject());
		}
		case "toothbrush/get_device_info":
			return ok("设备信息", c.device);
		case "toothbrush/delete_device":
			if (c.device == null) return err("没有绑定的设备");
			c.device = null;
			return ok("删除成功！", new JsonObject());
		case "toothbrush/update_device_fw":
			if (c.device == null) return err("没有绑定的设备");
			c.device.addProperty("fwVersion", p.get("fwVersion"));
			return ok("更新成功", new JsonObject());
		case "device": {
			JsonObject newest = null;
			for (JsonObject f : store.firmware) if (newest == null || f.get("fwVersion").getAsFloat() > newest.get("fwVersion").getAsFloat()) newest = f;
			return newest == null ? err("没有固件") : ok("查询结果:", newest);
		}
		case "toothbrush/get_brushhead_time":
			return c.brushHeadTime == null ? err("没有刷头更换时间") : ok("success", obj("brushHeadTime", c.brushHeadTime));
		case "toothbrush/update_brushhead_time": {
			Long t = Store.parseTime(p.get("brushHeadTime"));
			if (t == null) return err("时间格式错误");
			c.brushHeadTime = t;
			return ok("success", obj("brushHeadTime", t));
		}
		case "toothbrush/get_brushing_param":
			return ok("success", obj("brushingModeParam", c.brushingParam));
		case "toothbrush/add_brushing_param":
			if (p.get("brushingModeParam") == null) return err("缺少刷牙参数");
			c.brushingParam = p.get("brushingModeParam");
			return ok("success", new JsonObject());
		// --- records and history ---
		case "toothbrush/add_brush_baseinfo":
			for (JsonElement e : array(p.get("baseDatas"))) store.customer(a[0]).rawRecords.put(longField(e.getAsJsonObject(), "timeStamp"), e.getAsJsonObject());
			return ok("success", new JsonObject());
		case "toothbrush/add_brush_info":
			for (JsonElement e : array(p.get("brushDatas"))) {
				JsonObject r = e.getAsJsonObject();
				store.customer(stringField(r, "customerId") != null ? stringField(r, "customerId") : cid).records.put(longField(r, "brushStartTime"), r);
			}
			return ok("success", new JsonObject());
		case "toothbrush/get_brush_lastinfo": {
			if (c.records.isEmpty()) return err("没有刷牙记录");
			JsonObject last = view(c.records.lastEntry().getValue());
			last.addProperty("lastDate", Store.day(c.records.lastKey()).toString());
			return ok("最后一次刷牙", last);
		}
		case "toothbrush/get_day_data": {
			LocalDate d = LocalDate.parse(p.get("startTime"));
			JsonObject data = new JsonObject();
			for (JsonObject r : Store.between(c, d, d.plusDays(1))) data.add(Store.am(r) ? "am" : "pm", view(r));
			return ok("日数据", data);
		}
		case "toothbrush/pastrecords/month": {
			c = store.customer(a[2]);
			LocalDate from = YearMonth.of(Integer.parseInt(a[0]), Integer.parseInt(a[1])).atDay(1);
			List<Integer> avgs = new ArrayList<Integer>();
			for (LocalDate d = from; d.isBefore(from.plusMonths(1)); d = d.plusDays(1)) avgs.add(Store.avg(Store.between(c, d, d.plusDays(1)), "brushavgScore"));
			return ok("月数据", obj("avgScore", join(avgs)));
		}
		case "toothbrush/pastrecords/quarter": {
			c = store.customer(a[2]);
			LocalDate from = quarterStart(a), to = from.plusMonths(3);
			List<Integer> avgs = new ArrayList<Integer>();
			for (LocalDate d = from; d.isBefore(to); d = d.plusDays(7)) avgs.add(Store.avg(Store.between(c, d, d.plusDays(7).isAfter(to) ? to : d.plusDays(7)), "brushavgScore"));
			return ok("季度数据", obj("totalWeeks", avgs.size(), "avgScore", join(avgs)));
		}
		case "toothbrush/get_brush_times":
			return ok("刷牙天数", obj("brushTimes", Store.days(c.records.values()).size()));
		case "toothbrush/get_brush_maxscore":
			return ok("最高分", obj("brushMaxScore", Store.max(c.records.values(), "brushavgScore")));
		case "gold/get_timearea_brushstrokes": {
			LocalTime b = LocalTime.parse(p.get("beginTime")), e = LocalTime.parse(p.get("endTime"));
			int n = 0;
			for (Long t : c.records.keySet()) {
				LocalTime at = Store.at(t).toLocalTime().truncatedTo(ChronoUnit.MINUTES);
				if (!at.isBefore(b) && !at.isAfter(e)) n++;
			}
			return ok("时间段刷牙次数", obj("number", n));
		}
		// --- streaks, medals, gold ---
		case "gold/get_synchrobrush":
		case "gold/score/get_synchrobrush": {
			JsonObject st = op.startsWith("gold/score") ? c.scoreStreak : c.dayStreak;
			return ok("success", st != null ? st : obj("lastDate", 0, "maxDate", 0));
		}
		case "gold/update_synchrobrush":
		case "gold/score/update_synchrobrush": {
			JsonObject in = JsonParser.parseString(p.get("synchrobrush")).getAsJsonObject();
			Store.Customer owner = store.customer(stringField(in, "customerId") != null ? stringField(in, "customerId") : cid);
			JsonObject st = obj("lastDate", longField(in, "lastDate"), "maxDate", intField(in, "maxDate"));
			if (op.startsWith("gold/score")) owner.scoreStreak = st;
			else owner.dayStreak = st;
			return ok("success", new JsonObject());
		}
		case "gold/add_medal": {
			Long t = Store.parseTime(p.get("obtainTime"));
			if (p.get("medalId") == null || t == null) return err("勋章参数错误");
			if (!c.medals.containsKey(p.get("medalId"))) c.medals.put(p.get("medalId"), t);
			return ok("success", new JsonObject());
		}
		case "gold/get_medal": {
			JsonArray medals = new JsonArray();
			for (Map.Entry<String, Long> m : c.medals.entrySet()) medals.add(obj("medalId", m.getKey(), "obtainTime", m.getValue()));
			return ok("success", obj("medals", medals));
		}
		case "gold/add_gold": {
			String owner = cid;
			for (JsonElement e : array(p.get("goldRecord"))) {
				JsonObject g = e.getAsJsonObject();
				owner = stringField(g, "customerId") != null ? stringField(g, "customerId") : cid;
				store.customer(owner).golds.add(g);
			}
			return ok("success", obj("totalGolds", store.goldTotal(owner)));
		}
		case "gold/get_golds":
			return ok("查询结果", obj("totalGolds", String.valueOf(store.goldTotal(p.get("uuid")))));
		// --- share figures ---
		case "share/day": {
			c = store.customer(a[0]);
			if (c.records.isEmpty()) return err("暂无刷牙数据");
			JsonObject last = c.records.lastEntry().getValue();
			Map.Entry<Long, JsonObject> prev = c.records.lowerEntry(c.records.lastKey());
			int clean = intField(last, "brushCleanScore"), before = prev == null ? clean : intField(prev.getValue(), "brushCleanScore"), good = 0;
			for (int f : Store.flags(last)) good += 1 - f;
			return ok("分享数据", obj("brushScore", intField(last, "brushavgScore"), "protectDay", Store.streak(c), "brushCleanScore", clean,
					"brushClean", String.valueOf(Math.abs(clean - before)), "compareResult", clean > before ? "gt" : clean < before ? "lt" : "eq",
					"brushArea", String.valueOf(good * 100 / 6), "cleanGerms", clean + "%"));
		}
		case "share/month":
		case "share/quarter": {
			c = store.customer(a[2]);
			boolean month = op.equals("share/month");
			LocalDate from = month ? YearMonth.of(Integer.parseInt(a[0]), Integer.parseInt(a[1])).atDay(1) : quarterStart(a);
			LocalDate to = from.plusMonths(month ? 1 : 3);
			Collection<JsonObject> rs = Store.between(c, from, to);
			if (rs.isEmpty()) return err(month ? "本月暂无刷牙数据" : "本季度暂无刷牙数据");
			int[] next = Store.nextMedal(c);
			JsonObject data = obj("shareYear", from.getYear(), "totalGolds", Store.goldBetween(c, from, to),
					"maxBrushScore", Store.max(rs, "brushavgScore"), "avgBrushCleanScore", Store.avg(rs, "brushCleanScore"),
					"avgBrushModelScore", Store.avg(rs, "brushModeScore"), "brushArea", Store.areas(rs), "nextMedalTime", next[1]);
			if (month) {
				Set<LocalDate> forgot = Store.days(rs);
				for (JsonObject r : rs) if (!Store.am(r)) forgot.remove(Store.day(longField(r, "brushStartTime")));
				data.addProperty("shareMonth", from.getMonthValue());
				data.addProperty("avgBrushScore", Store.avg(rs, "brushavgScore"));
				data.addProperty("forgetPMBrush", forgot.size());
				data.addProperty("nextMedalKey", next[0]);
			} else {
				data.addProperty("shareQuarter", Integer.parseInt(a[1]));
				data.addProperty("registerNum", Store.days(rs).size());
				data.addProperty("lastBrushDate", c.records.subMap(Store.start(from), Store.start(to)).lastKey());
				data.addProperty("totalMedals", c.medals.size());
				data.addProperty("nextMedalKey", next[0] == 0 ? "" : String.valueOf(next[0]));
			}
			return ok("分享数据", data);
		}
		// --- shop and orders ---
		case "shop/get_products": {
			int size = empty(p.get("pageSize")) ? Integer.MAX_VALUE : Integer.parseInt(p.get("pageSize"));
			int page = empty(p.get("currentPage")) ? 0 : Integer.parseInt(p.get("currentPage"));
			JsonArray list = new JsonArray();
			for (int k = (int) Math.min((long) page * size, store.products.size()); k < store.products.size() && list.size() < size; k++) {
				JsonObject pr = store.products.get(k);
				JsonObject item = new JsonObject();
				for (String f : "productId productName productPrice productReferprice productCount productThumbnail thumbnailHeight thumbnailWidth".split(" ")) item.addProperty(f, stringField(pr, f));
				list.add(item);
			}
			return ok("所有商品列表", obj("productList", list));
		}
		case "shop/get_product": {
			JsonObject pr = store.product(p.get("productId"));
			return pr == null ? err("商品不存在") : ok("查询结果", pr);
		}
		case "shop/add_order": {
			JsonObject pr = store.product(p.get("productId"));
			if (pr == null) return err("商品不存在");
			int qty = empty(p.get("productQuantity")) ? 1 : Integer.parseInt(p.get("productQuantity"));
			int gold = empty(p.get("productGold")) ? qty * intField(pr, "productPrice") : Integer.parseInt(p.get("productGold"));
			if (qty < 1 || intField(pr, "productCount") < qty) return err("库存不足");
			if (store.goldTotal(cid) < gold) return err("金币不足");
			pr.addProperty("productCount", intField(pr, "productCount") - qty);
			String id = store.newId();
			store.orders.add(obj("orderId", id, "orderStatus", 1, "customerId", cid == null ? "" : cid, "productId", stringField(pr, "productId"),
					"productName", stringField(pr, "productName"), "productGold", String.valueOf(gold), "productQuantity", String.valueOf(qty),
					"imageUrl", empty(p.get("productImgurl")) ? stringField(pr, "productImgurls").split(",")[0] : p.get("productImgurl"),
					"receiverName", p.get("receiverName"), "contactTel", p.get("contactTel"), "receiverAddress", p.get("receiverAddress"),
					"parentId", p.get("parentId"), "createTime", System.currentTimeMillis()));
			return ok("兑换成功", obj("orderId", id));
		}
		case "order/get_orders": {
			JsonArray list = new JsonArray();
			for (int k = store.orders.size() - 1; k >= 0; k--) if (store.orders.get(k).get("customerId").getAsString().equals(cid)) list.add(store.orders.get(k));
			return ok("订单列表", obj("orderList", list));
		}
		// --- addresses ---
		case "customer/address/select/default":
			for (JsonObject ad : store.addresses.values()) if (ad.get("customerId").getAsString().equals(cid) && intField(ad, "isDefault") == 1) return ok("默认地址id", obj("addressId", stringField(ad, "uuid")));
			return err("没有默认地址");
		case "customer/address/select": {
			JsonObject ad = store.addresses.get(p.get("addressId"));
			return ad == null ? err("地址不存在") : ok("当前地址信息", ad);
		}
		case "customer/address/select_all": {
			JsonArray list = new JsonArray();
			for (JsonObject ad : store.addresses.values()) if (ad.get("customerId").getAsString().equals(cid)) list.add(ad);
			return ok("所有地址", obj("addressList", list));
		}
		case "customer/address/delete": {
			JsonObject ad = store.addresses.remove(p.get("addressId"));
			if (ad == null) return err("地址不存在");
			if (intField(ad, "isDefault") == 1) {
				for (JsonObject o : store.addresses.values()) {
					if (o.get("customerId").equals(ad.get("customerId"))) {
						o.addProperty("isDefault", 1);
						break;
					}
				}
			}
			return ok("删除成功", new JsonObject());
		}
		case "customer/address/add":
		case "customer/address/update": {
			boolean add = op.endsWith("add");
			JsonObject ad = add ? obj("uuid", store.newId(), "customerId", cid == null ? "" : cid, "isDefault", 0) : store.addresses.get(p.get("addressId"));
			if (ad == null) return err("地址不存在");
			String[][] fields = {{"receiverName", "receiverName"}, {"contactTel", "contactTel"}, {"province", "province"}, {"city", "downtown"},
					{"county", "county"}, {"detailAddress", "detailAddress"}};
			for (String[] f : fields) if (add || p.get(f[0]) != null) ad.addProperty(f[1], p.get(f[0]));
			if ("1".equals(p.get("isDefault"))) {
				for (JsonObject o : store.addresses.values()) if (o.get("customerId").equals(ad.get("customerId"))) o.addProperty("isDefault", 0);
				ad.addProperty("isDefault", 1);
			}
			store.addresses.put(stringField(ad, "uuid"), ad);
			return ok(add ? "新增地址id" : "修改成功", obj("addressId", stringField(ad, "uuid")));
		}
		default:
			throw new IllegalStateException(op);
		}
	}

	/** A record as the history and last-record replies show it. */
	private static JsonObject view(JsonObject r) {
		return obj("brushArea", stringField(r, "brushArea"), "brushAvgScore", intField(r, "brushavgScore"), "brushCleanScore", intField(r, "brushCleanScore"),
				"brushModeScore", intField(r, "brushModeScore"), "brushTimeScore", intField(r, "brushTimeScore"), "brushStartTime", longField(r, "brushStartTime"),
				"brushEndTime", longField(r, "brushEndTime"), "timeFlag", Store.am(r) ? "am" : "pm");
	}

	private static LocalDate quarterStart(String[] a) {
		int q = Integer.parseInt(a[1]);
		if (q < 1 || q > 4) throw new IllegalArgumentException("quarter " + q);
		return LocalDate.of(Integer.parseInt(a[0]), q * 3 - 2, 1);
	}

	private static JsonArray array(String json) {
		return JsonParser.parseString(json).getAsJsonArray();
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private static String join(List<Integer> values) {
		StringBuilder sb = new StringBuilder();
		for (Integer v : values) sb.append(sb.length() > 0 ? "," : "").append(v);
		return sb.toString();
	}

	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : GSON.toJsonTree(kv[k + 1]));
		return o;
	}

	static JsonObject ok(String message, JsonElement data) {
		return reply(200, message, data);
	}

	static JsonObject err(String message) {
		return reply(500, message, null);
	}

	static JsonObject reply(int code, String message, JsonElement data) {
		return obj("code", code, "message", message, "data", data);
	}
}
