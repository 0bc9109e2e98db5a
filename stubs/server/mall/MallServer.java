/*
 * Stand-in for the mall's server, which can't be reached here. It answers FOVApi's requests on
 * 127.0.0.1 from the data file mall.json beside it, serves logo.png as the placeholder for every
 * image that its data names, and keeps the newsletter sign-ups that it receives.
 */
package mall;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallServer {
	private static final Path DIR = Path.of("stubs", "server");

	/** The forms that reached api/newsletter, field by field. */
	public final List<Map<String, String>> subscriptions = Collections.synchronizedList(new ArrayList<>());

	private final JSONObject data;
	private final HttpServer server;

	private MallServer() throws IOException, JSONException {
		data = new JSONObject(Files.readString(DIR.resolve("mall.json")));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts a server on a free port of 127.0.0.1. */
	public static MallServer start() throws IOException, JSONException {
		return new MallServer();
	}

	/** What the system property fov.api is to be set to. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
		try {
			if (path.equals("/logo.png"))
				send(exchange, 200, "image/png", Files.readAllBytes(DIR.resolve("logo.png")));
			else if (path.equals("/api/brands"))
				sendJson(exchange, new JSONObject().put("brands", brandsIn(query.get("category"))));
			else if (path.startsWith("/api/brands/"))
				sendJson(exchange, brand(path.substring("/api/brands/".length())));
			else if (path.equals("/api/promotions"))
				sendJson(exchange, new JSONObject().put("promotions", promotions()));
			else if (path.equals("/api/map"))
				sendJson(exchange, new JSONObject().put("entities", entities()));
			else if (path.equals("/api/newsletter") && exchange.getRequestMethod().equals("POST")) {
				subscriptions.add(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
				sendJson(exchange, new JSONObject().put("result", "ok"));
			} else
				send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		} catch (JSONException e) {
			send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private JSONArray brandsIn(String category) throws JSONException {
		JSONArray brands = new JSONArray();
		for (JSONObject brand : list("brands"))
			if (brand.getString("category").equals(category))
				brands.put(new JSONObject().put("name", brand.getString("name")).put("uid", brand.getInt("uid")));
		return brands;
	}

	/** The brand with that uid, or an empty object. */
	private JSONObject brand(String uid) throws JSONException {
		JSONObject brand = find(uid);
		if (brand == null)
			return new JSONObject();
		return new JSONObject().put("category_name", categoryName(brand)).put("brand", new JSONObject()
				.put("name", brand.getString("name"))
				.put("description", brand.getString("description"))
				.put("image", url() + brand.getString("image"))
				.put("url", brand.getString("url")));
	}

	private JSONArray promotions() throws JSONException {
		JSONArray promotions = new JSONArray();
		for (JSONObject promotion : list("promotions"))
			promotions.put(new JSONObject()
					.put("brand_name", find(promotion.getString("brand")).getString("name"))
					.put("image", url() + promotion.getString("image"))
					.put("description", promotion.getString("description")));
		return promotions;
	}

	private JSONArray entities() throws JSONException {
		JSONArray entities = new JSONArray();
		for (JSONObject shop : list("entities")) {
			JSONObject entity = new JSONObject().put("name", shop.getString("name")).put("image_id", shop.getString("image_id"))
					.put("pos_x", shop.getInt("pos_x")).put("pos_y", shop.getInt("pos_y"));
			if (shop.has("brand")) {
				JSONObject brand = find(shop.getString("brand"));
				entity.put("brand", new JSONObject().put("uid", brand.getInt("uid")).put("name", brand.getString("name")).put("category", categoryName(brand)));
			}
			entities.put(entity);
		}
		return entities;
	}

	private JSONObject find(String uid) throws JSONException {
		for (JSONObject brand : list("brands"))
			if (brand.getString("uid").equals(uid))
				return brand;
		return null;
	}

	private String categoryName(JSONObject brand) throws JSONException {
		return data.getJSONArray("categories").getString(brand.getInt("category") - 1);
	}

	private List<JSONObject> list(String name) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		JSONArray array = data.getJSONArray(name);
		for (int i = 0; i < array.length(); i++)
			list.add(array.getJSONObject(i));
		return list;
	}

	private static Map<String, String> form(String encoded) {
		Map<String, String> fields = new HashMap<>();
		if (encoded != null && !encoded.isEmpty())
			for (String pair : encoded.split("&")) {
				String[] field = pair.split("=", 2);
				fields.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "");
			}
		return fields;
	}

	private static void sendJson(HttpExchange exchange, JSONObject json) throws IOException {
		send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
