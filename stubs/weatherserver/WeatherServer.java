/*
 * A stand-in for the weather and city server the app's weather part calls (the real one can't be
 * had). Plain Java, on 127.0.0.1 (port 8642 unless given), serving the cities of cities.csv (read
 * from stubs/weatherserver/ under the working folder) and weather computed from them:
 *   GET /search?q=KEYWORD[&country=C][&page=N]  {"cities":[city...],"page":N,"next":bool}
 *   GET /popular  {"cities":[city...]}         GET /countries  {"countries":[...]}
 *   GET /locate?lat=X&lon=Y  the nearest city   GET /weather?city=ID  current and 5 days
 * A city is {"id","name","state","country","timezone","label"}. Unknown city: 404, bad request: 400.
 * Run: java stubs/weatherserver/WeatherServer.java [port]
 */
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

public final class WeatherServer {
	// csv columns: 0 id, 1 name, 2 state, 3 country, 4 timezone, 5 lat, 6 lon, 7 popular,
	// 8 january mean, 9 july mean, 10 wet days of 10
	private final List<String[]> cities = new ArrayList<>();
	private final HttpServer http;

	private WeatherServer(int port) throws IOException {
		for (String line : Files.readAllLines(Paths.get("stubs/weatherserver/cities.csv"), StandardCharsets.UTF_8)) {
			if (!line.startsWith("#") && !line.trim().isEmpty()) {
				cities.add(line.split(","));
			}
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public static WeatherServer start(int port) {
		try {
			return new WeatherServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
		start(port);
		System.out.println("weather server on http://127.0.0.1:" + port);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> q = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		int status = 200;
		String body;
		try {
			body = answer(exchange.getRequestURI().getPath(), q);
			if (body == null) {
				status = 404;
				body = "{\"error\":\"not found\"}";
			}
		} catch (IllegalArgumentException e) {
			status = 400;
			body = "{\"error\":\"bad request\"}";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The JSON answer, or null for an unknown path or city. */
	private String answer(String path, Map<String, String> q) {
		List<String[]> hits = new ArrayList<>();
		switch (path) {
		case "/search":
			String key = q.getOrDefault("q", "").toLowerCase(Locale.ROOT), country = q.get("country");
			int page = Integer.parseInt(q.getOrDefault("page", "1"));
			if (page < 1) {
				throw new IllegalArgumentException();
			}
			for (String[] c : cities) {
				if (c[1].toLowerCase(Locale.ROOT).contains(key) && (country == null || country.equalsIgnoreCase(c[3]))) {
					hits.add(c);
				}
			}
			int from = Math.min((page - 1) * 10, hits.size()), to = Math.min(from + 10, hits.size());
			return "{\"cities\":" + list(hits.subList(from, to)) + ",\"page\":" + page + ",\"next\":" + (to < hits.size()) + "}";
		case "/popular":
			for (String[] c : cities) {
				if ("1".equals(c[7])) {
					hits.add(c);
				}
			}
			return "{\"cities\":" + list(hits) + "}";
		case "/countries":
			TreeSet<String> names = new TreeSet<>();
			for (String[] c : cities) {
				names.add(quote(c[3]));
			}
			return "{\"countries\":[" + String.join(",", names) + "]}";
		case "/locate":
			double lat = Math.toRadians(number(q, "lat")), lon = Math.toRadians(number(q, "lon"));
			String[] near = null;
			double best = Double.MAX_VALUE;
			for (String[] c : cities) {
				double la = Math.toRadians(Double.parseDouble(c[5])), lo = Math.toRadians(Double.parseDouble(c[6]));
				// angle between the two points on the sphere
				double d = Math.acos(Math.min(1, Math.sin(lat) * Math.sin(la) + Math.cos(lat) * Math.cos(la) * Math.cos(lon - lo)));
				if (d < best) {
					best = d;
					near = c;
				}
			}
			return city(near);
		case "/weather":
			String id = q.get("city");
			if (id == null || id.isEmpty()) {
				throw new IllegalArgumentException();
			}
			for (String[] c : cities) {
				if (c[0].equals(id)) {
					return weather(c);
				}
			}
			return null;
		default:
			return null;
		}
	}

	/**
	 * Today's weather and 5 days from today in the city's time zone. A day's mean follows the
	 * year between the January and July means (coldest mid-January and warmest mid-July in the
	 * north; the file's means turn that round in the south), plus a variation of up to 4 degrees
	 * fixed by city id and date. Type codes as WeatherView draws them: 1 sunny, 3 cloudy,
	 * 4 overcast, 6 fog, 7 rain, 8 thunderstorm; wet days of 10 give the chance of 7 or 8.
	 */
	private static String weather(String[] c) {
		ZonedDateTime now = ZonedDateTime.now(ZoneId.of(c[4]));
		double jan = Double.parseDouble(c[8]), jul = Double.parseDouble(c[9]), wet = Double.parseDouble(c[10]) / 10;
		StringBuilder daily = new StringBuilder();
		String current = null;
		for (int i = 0; i < 5; i++) {
			LocalDate date = now.toLocalDate().plusDays(i);
			Random random = new Random((c[0].hashCode() * 100003L + date.toEpochDay()) * 0x9E3779B97F4A7C15L);
			double v = random.nextDouble() * 2 - 1, sky = random.nextDouble();
			double mean = (jan + jul) / 2 - (jul - jan) / 2 * Math.cos(2 * Math.PI * (date.getDayOfYear() - 15) / 365.25) + 4 * v;
			double high = mean + 4 - 2 * wet, low = mean - 4 + 2 * wet;
			int code = sky < wet ? (mean > 20 && v > 0.3 ? 8 : 7) : sky < wet + 0.15 ? 4 : sky < wet + 0.35 ? 3 : v < -0.8 ? 6 : 1;
			String day = "\"code\":" + code + ",\"high\":" + num(high) + ",\"low\":" + num(low);
			if (i == 0) {
				// warmest at 15:00, coldest at 03:00
				double temp = (high + low) / 2 + (high - low) / 2 * Math.cos(2 * Math.PI * (now.getHour() - 15) / 24);
				current = "{\"code\":" + code + ",\"temp\":" + num(temp) + ",\"high\":" + num(high) + ",\"low\":" + num(low) + "}";
			}
			daily.append(i > 0 ? "," : "").append("{\"week\":")
					.append(quote(date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH))).append(",").append(day).append("}");
		}
		return "{\"id\":" + quote(c[0]) + ",\"name\":" + quote(c[1]) + ",\"current\":" + current + ",\"daily\":[" + daily + "]}";
	}

	private static double number(Map<String, String> q, String name) {
		String value = q.get(name);
		if (value == null) {
			throw new IllegalArgumentException();
		}
		return Double.parseDouble(value);
	}

	private static String list(List<String[]> list) {
		StringBuilder json = new StringBuilder("[");
		for (String[] c : list) {
			json.append(json.length() > 1 ? "," : "").append(city(c));
		}
		return json.append("]").toString();
	}

	private static String city(String[] c) {
		return "{\"id\":" + quote(c[0]) + ",\"name\":" + quote(c[1]) + ",\"state\":" + quote(c[2]) + ",\"country\":" + quote(c[3])
				+ ",\"timezone\":" + quote(c[4]) + ",\"label\":" + quote(c[1] + ", " + c[2] + ", " + c[3]) + "}";
	}

	private static String num(double value) {
		return String.format(Locale.ROOT, "%.1f", value);
	}

	private static String quote(String s) {
		StringBuilder json = new StringBuilder("\"");
		for (char ch : s.toCharArray()) {
			if (ch == '"' || ch == '\\') {
				json.append('\\').append(ch);
			} else if (ch < 0x20) {
				json.append(String.format("\\u%04x", (int) ch));
			} else {
				json.append(ch);
			}
		}
		return json.append('"').toString();
	}
}
