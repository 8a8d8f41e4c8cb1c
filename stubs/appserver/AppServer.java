// Stand-in for the app's web service (http://appserver.example/ajaxserver.php), which cannot be
// had here. A small HTTP server on 127.0.0.1 that answers the actions the screens send, computing
// each reply from catalogue.txt beside it. A reply is one status character ("1" while the
// client's session is logged in, "0" otherwise) followed by <div>item</div> items, the format
// mobi.bradevan.core.WebRequest parses; each record is a marker word and its fields in the order
// the screen reading it expects. The app reaches it through an HTTP proxy setting on its client.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer {

	private final List<String[]> records = new ArrayList<String[]>();
	private final Set<String> sessions = ConcurrentHashMap.newKeySet();
	private final HttpServer server;

	/** Starts the server on 127.0.0.1; port 0 takes any free port. */
	public AppServer(int port) throws IOException {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				AppServer.class.getResourceAsStream("catalogue.txt"), StandardCharsets.UTF_8))) {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				if (!line.isEmpty() && !line.startsWith("#")) {
					records.add(line.split("\\|"));
				}
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/ajaxserver.php", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		for (String pair : (rawQuery == null ? "" : rawQuery).split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		String session = null;
		String cookies = exchange.getRequestHeaders().getFirst("Cookie");
		for (String cookie : (cookies == null ? "" : cookies).split(";")) {
			if (cookie.trim().startsWith("session=")) {
				session = cookie.trim().substring("session=".length());
			}
		}
		List<String> items = new ArrayList<String>();
		String action = String.valueOf(query.get("action"));
		if (action.equals("login")) {
			session = login(query.get("email"), query.get("password"), items);
			if (session != null) {
				exchange.getResponseHeaders().add("Set-Cookie", "session=" + session + "; Path=/");
			}
		} else {
			answer(action, query, items);
		}
		StringBuilder reply = new StringBuilder(session != null && sessions.contains(session) ? "1" : "0");
		for (String item : items) {
			reply.append("<div>").append(encode(item)).append("</div>");
		}
		byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Adds "1" or "0" and a message; returns the new session's id when the pair is known. */
	private String login(String email, String password, List<String> items) {
		for (String[] user : rows("user")) {
			if (user[1].equalsIgnoreCase(String.valueOf(email)) && user[2].equals(password)) {
				String session = UUID.randomUUID().toString();
				sessions.add(session);
				items.add("1");
				items.add("Logged in as " + user[1]);
				return session;
			}
		}
		items.add("0");
		items.add("Wrong e-mail address or password.");
		return null;
	}

	private void answer(String action, Map<String, String> query, List<String> items) {
		if (action.equals("listCategories")) {
			for (String[] category : rows("category")) {
				add(items, "category", category[1], category[2]);
			}
		} else if (action.equals("listShowsByCategory")) {
			for (String[] show : rows("show")) {
				if (show[2].equals(query.get("category"))) {
					add(items, "show", show[1], show[3]);
				}
			}
		} else if (action.equals("listSeasons")) {
			for (String[] season : rows("season")) {
				if (season[2].equals(query.get("show"))) {
					add(items, "season", season[1], season[3]);
				}
			}
		} else if (action.equals("listEpisodes")) {
			for (String[] episode : rows("episode")) {
				if (episode[2].equals(query.get("season"))) {
					addEpisode(items, episode);
				}
			}
		} else if (action.equals("listParts")) {
			for (String[] part : rows("part")) {
				if (part[2].equals(query.get("episode"))) {
					add(items, "part", part[1], part[3], part[4]);
				}
			}
		} else if (action.equals("getEpisodeDetails")) {
			String[] episode = find("episode", query.get("episode"));
			if (episode != null) {
				String[] season = find("season", episode[2]);
				String[] show = find("show", season[2]);
				add(items, "episodedetails", season[3], show[3], episode[4], episode[3], episode[6]);
			}
		} else if (action.equals("listNews")) {
			List<String[]> episodes = rows("episode");
			episodes.sort(Comparator.comparing((String[] episode) -> episode[5]).reversed());
			for (String[] episode : episodes) {
				String[] season = find("season", episode[2]);
				String[] show = find("show", season[2]);
				add(items, "news", episode[5], season[1], show[3], episode[3], episode[4], episode[1], "Season " + season[3]);
			}
		} else if (action.equals("search")) {
			String term = String.valueOf(query.get("term")).toLowerCase();
			for (String[] show : rows("show")) {
				if (show[3].toLowerCase().contains(term)) {
					add(items, "show", show[1], show[3]);
				}
			}
			for (String[] episode : rows("episode")) {
				if (episode[4].toLowerCase().contains(term)) {
					addEpisode(items, episode);
				}
			}
		} else if (action.equals("getCountries")) {
			for (String[] country : rows("country")) {
				add(items, "country", country[1], country[2]);
			}
		}
	}

	/** An episode record: id, number, title, show name, season number. */
	private void addEpisode(List<String> items, String[] episode) {
		String[] season = find("season", episode[2]);
		String[] show = find("show", season[2]);
		add(items, "episode", episode[1], episode[3], episode[4], show[3], season[3]);
	}

	private static void add(List<String> items, String... fields) {
		for (String field : fields) {
			items.add(field);
		}
	}

	private List<String[]> rows(String kind) {
		List<String[]> found = new ArrayList<String[]>();
		for (String[] record : records) {
			if (record[0].equals(kind)) {
				found.add(record);
			}
		}
		return found;
	}

	private String[] find(String kind, String id) {
		for (String[] record : rows(kind)) {
			if (record[1].equals(id)) {
				return record;
			}
		}
		return null;
	}

	/** Writes "&" and the letters that WebRequest decodes as their entities. */
	private static String encode(String text) {
		return text.replace("&", "&amp;")
				.replace("\u00e5", "&aring;").replace("\u00c5", "&Aring;")
				.replace("\u00f6", "&ouml;").replace("\u00d6", "&Ouml;")
				.replace("\u00e4", "&auml;").replace("\u00c4", "&Auml;");
	}
}
