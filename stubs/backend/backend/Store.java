// Stands in for the backend's database: per-customer state in memory, the shop and firmware data of data.json, and the figures the backend derives from them.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Store {
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	/** Streak medals 10008..10014 and the days each needs. */
	static final int[] STREAK_DAYS = {7, 14, 30, 60, 90, 180, 360};

	public static class Customer {
		public JsonObject mi, profile, device, dayStreak, scoreStreak;
		public String brushingParam = "", token;
		public Long brushHeadTime;
		/** Scored records by brushStartTime, raw records by timeStamp: a resent record replaces its twin. */
		public final TreeMap<Long, JsonObject> records = new TreeMap<Long, JsonObject>(), rawRecords = new TreeMap<Long, JsonObject>();
		public final List<JsonObject> golds = new ArrayList<JsonObject>();
		/** medalId -> obtainTime (epoch ms), first grant kept. */
		public final Map<String, Long> medals = new LinkedHashMap<String, Long>();
	}

	public final Map<String, Customer> customers = new HashMap<String, Customer>();
	/** Addresses by their id (field uuid), each naming its customerId. */
	public final Map<String, JsonObject> addresses = new LinkedHashMap<String, JsonObject>();
	public final List<JsonObject> orders = new ArrayList<JsonObject>();
	public final List<JsonObject> products = new ArrayList<JsonObject>(), firmware = new ArrayList<JsonObject>();
	private long lastId = 1000;

	Store(File data) throws IOException {
		JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
		for (JsonElement e : o.getAsJsonArray("products")) products.add(e.getAsJsonObject());
		for (JsonElement e : o.getAsJsonArray("firmware")) firmware.add(e.getAsJsonObject());
	}

	public synchronized Customer customer(String id) {
		String key = id == null ? "" : id;
		Customer c = customers.get(key);
		if (c == null) customers.put(key, c = new Customer());
		return c;
	}

	synchronized String newId() {
		return String.valueOf(++lastId);
	}

	public synchronized JsonObject product(String id) {
		for (JsonObject p : products) if (p.get("productId").getAsString().equals(id)) return p;
		return null;
	}

	/** Gold added less gold spent on orders. */
	public synchronized int goldTotal(String customerId) {
		int total = 0;
		for (JsonObject g : customer(customerId).golds) total += intField(g, "goldCount");
		for (JsonObject o : orders) if (o.get("customerId").getAsString().equals(customerId == null ? "" : customerId)) total -= intField(o, "productGold");
		return total;
	}

	static int goldBetween(Customer c, LocalDate from, LocalDate to) {
		int sum = 0;
		for (JsonObject g : c.golds) if (longField(g, "obtainTime") >= start(from) && longField(g, "obtainTime") < start(to)) sum += intField(g, "goldCount");
		return sum;
	}

	// --- time, in the host's zone (the phone's zone: they run on one host) ---

	static ZoneId zone() {
		return ZoneId.systemDefault();
	}

	static ZonedDateTime at(long ms) {
		return Instant.ofEpochMilli(ms).atZone(zone());
	}

	static LocalDate day(long ms) {
		return at(ms).toLocalDate();
	}

	static long start(LocalDate d) {
		return d.atStartOfDay(zone()).toInstant().toEpochMilli();
	}

	/** "yyyy-MM-dd HH:mm:ss" to epoch ms, or null. */
	static Long parseTime(String s) {
		try {
			return LocalDateTime.parse(s, TIME).atZone(zone()).toInstant().toEpochMilli();
		} catch (RuntimeException e) {
			return null;
		}
	}

	static String now() {
		return LocalDateTime.now().format(TIME);
	}

	// --- figures derived from the scored records ---

	static Collection<JsonObject> between(Customer c, LocalDate from, LocalDate to) {
		return c.records.subMap(start(from), start(to)).values();
	}

	static boolean am(JsonObject r) {
		String flag = stringField(r, "timeFlag");
		return flag != null ? "am".equals(flag) : at(longField(r, "brushStartTime")).getHour() <= 12;
	}

	static int avg(Collection<JsonObject> rs, String field) {
		long sum = 0;
		for (JsonObject r : rs) sum += intField(r, field);
		return rs.isEmpty() ? 0 : (int) Math.round(sum / (double) rs.size());
	}

	static int max(Collection<JsonObject> rs, String field) {
		int m = 0;
		for (JsonObject r : rs) m = Math.max(m, intField(r, field));
		return m;
	}

	static Set<LocalDate> days(Collection<JsonObject> rs) {
		Set<LocalDate> days = new HashSet<LocalDate>();
		for (JsonObject r : rs) days.add(day(longField(r, "brushStartTime")));
		return days;
	}

	/** Consecutive brushing days ending on the day of the latest record. */
	static int streak(Customer c) {
		if (c.records.isEmpty()) return 0;
		Set<LocalDate> days = days(c.records.values());
		int n = 0;
		for (LocalDate d = day(c.records.lastKey()); days.contains(d); d = d.minusDays(1)) n++;
		return n;
	}

	/** The six area flags of a record: 0 = brushed effectively, 1 = not. */
	static int[] flags(JsonObject r) {
		int[] f = {1, 1, 1, 1, 1, 1};
		String s = stringField(r, "brushArea");
		if (s == null) return f;
		String[] parts = s.contains(",") ? s.split(",") : s.split("");
		for (int k = 0; k < 6 && k < parts.length; k++) f[k] = "0".equals(parts[k].trim()) ? 0 : 1;
		return f;
	}

	/** Share flags: 1 where the area was brushed effectively in at least half of the records. */
	static String areas(Collection<JsonObject> rs) {
		int[] good = new int[6];
		for (JsonObject r : rs) {
			int[] f = flags(r);
			for (int k = 0; k < 6; k++) if (f[k] == 0) good[k]++;
		}
		StringBuilder sb = new StringBuilder();
		for (int k = 0; k < 6; k++) sb.append(k > 0 ? "," : "").append(!rs.isEmpty() && good[k] * 2 >= rs.size() ? 1 : 0);
		return sb.toString();
	}

	/** {medal id, days still needed} of the first streak medal not held; {0, 0} when all are held. */
	static int[] nextMedal(Customer c) {
		for (int k = 0; k < STREAK_DAYS.length; k++) {
			if (!c.medals.containsKey(String.valueOf(10008 + k))) return new int[]{10008 + k, Math.max(0, STREAK_DAYS[k] - streak(c))};
		}
		return new int[]{0, 0};
	}

	// --- JSON field access ---

	static String stringField(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	static long longField(JsonObject o, String k) {
		try {
			JsonElement e = o.get(k);
			return e == null || e.isJsonNull() ? 0 : e.getAsLong();
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static int intField(JsonObject o, String k) {
		return (int) longField(o, k);
	}
}
