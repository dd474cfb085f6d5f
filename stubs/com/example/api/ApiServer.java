// Stand-in for the directory web API, which cannot be had here: serves api.php and images/ from
// stubs/api.json and stubs/images/ on 127.0.0.1; runs and tests reach it through the JVM's proxy.
package com.example.api;

import com.example.util.Constant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {
	static final File DIR = new File("stubs");
	/** Each query parameter names its list in api.json and the field that it filters on. */
	static final Map<String, String> FILTERS = Map.of("cat_id", Constant.CATEGORY_CID,
			"sub_cat_id", Constant.DIRECTORYDETAILS_SUBCAT_ID);
	static HttpServer server;

	/** Starts the server once, on a free port, and sends the JVM's HTTP requests through it. */
	public static synchronized void startAsProxy() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", ApiServer::handle);
			server.start();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	static void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		File image = new File(DIR, "images/" + new File(uri.getPath()).getName());
		byte[] body = null;
		try {
			if (uri.getPath().endsWith("/api.php"))
				body = answer(uri.getQuery()).getBytes("UTF-8");
			else if (image.isFile())
				body = Files.readAllBytes(image.toPath());
		} catch (JSONException e) {
			// an unknown parameter: answered as not found
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null)
			exchange.getResponseBody().write(body);
		exchange.close();
	}

	static String answer(String query) throws IOException, JSONException {
		JSONObject data = new JSONObject(new String(
				Files.readAllBytes(new File(DIR, "api.json").toPath()), "UTF-8"));
		JSONArray answer = data.getJSONArray("categories");
		if (query != null) {
			String[] param = query.split("=", 2);
			JSONArray all = data.getJSONArray(param[0]);
			answer = new JSONArray();
			for (int i = 0; i < all.length(); i++) {
				if (all.getJSONObject(i).getString(FILTERS.get(param[0])).equals(param[1]))
					answer.put(all.getJSONObject(i));
			}
		}
		return new JSONObject().put(Constant.CATEGORY_ARRAY_NAME, answer).toString();
	}
}
