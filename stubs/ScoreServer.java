// Stand-in for the game's score server, which can't be had here: a small HTTP server on
// 127.0.0.1 that answers the two pages the game asks for. Entries are kept in memory.
//   /wapsite/SubmitScore.asp?game=Party&name=N&score=S&series=30  keeps N and S
//   /wapsite/ShowScore.asp?game=Party&series=30&top=10           answers name~~score~~..., highest first
// Start: java stubs/ScoreServer.java [port], 8030 by default (the port in Party_N30.jad).

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

	private final List<Object[]> entries = new ArrayList<Object[]>();

	final HttpServer server;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8030;
		new ScoreServer(port);
		System.out.println("Score server on 127.0.0.1:" + port);
	}

	/** Starts serving on 127.0.0.1 at port, or at a free port for 0. */
	ScoreServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/wapsite/SubmitScore.asp", exchange -> {
			Map<String, String> query = query(exchange);
			try {
				add(query.get("name"), Integer.parseInt(query.get("score")));
				answer(exchange, 200, "OK");
			} catch (RuntimeException e) {
				answer(exchange, 400, "name and score wanted");
			}
		});
		server.createContext("/wapsite/ShowScore.asp", exchange -> {
			String top = query(exchange).get("top");
			answer(exchange, 200, show(top == null ? 10 : Integer.parseInt(top)));
		});
		server.start();
	}

	synchronized void add(String name, int score) {
		if (name == null) {
			throw new IllegalArgumentException("no name");
		}
		int i = 0;
		while (i < entries.size() && (Integer) entries.get(i)[1] >= score) {
			i++;
		}
		entries.add(i, new Object[] {name, score});
	}

	synchronized String show(int top) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < entries.size() && i < top; i++) {
			out.append(i == 0 ? "" : "~~").append(entries.get(i)[0]).append("~~").append(entries.get(i)[1]);
		}
		return out.toString();
	}

	private static Map<String, String> query(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return query;
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] data = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		OutputStream out = exchange.getResponseBody();
		out.write(data);
		out.close();
	}
}
