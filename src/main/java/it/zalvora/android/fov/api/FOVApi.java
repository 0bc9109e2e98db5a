/*
 * Client for the mall's JSON server. Each public call builds a path under the base address, with
 * ids URL-encoded, and passes it to request, which GETs or POSTs, reads the whole body and parses
 * it as one JSON object. Reads block the calling thread. subscribe instead sends from a new thread
 * and ignores the answer. Failures are logged and give an empty object instead of throwing.
 */
package it.zalvora.android.fov.api;

import it.zalvora.android.fov.H;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The mall's server. The system property fov.api replaces its address.
 */
public enum FOVApi {
	INSTANCE;

	private static final String BASE_URL = "http://www.mall.example/website/web/app_dev.php/";

	public JSONObject getBrandsInCategory(String categoryId) {
		return request("api/brands?category=" + encode(categoryId), null);
	}

	public JSONObject getBrandById(String brandId) {
		return request("api/brands/" + encode(brandId), null);
	}

	public JSONObject promotions() {
		return request("api/promotions", null);
	}

	public JSONObject getMapEntities() {
		return request("api/map", null);
	}

	/**
	 * Called on the UI thread, so the form is sent from a thread of its own.
	 */
	public void subscribe(String name, String surname, String dob, String street, String city, String zipcode, String state, String nationality, String gender, String email, String phone, String cellphone) {
		// Names and values alternate, so the loop steps by two. For example, name "Anna" followed
		// by a null surname gives "name=Anna&surname=", because encode turns null into an empty
		// string.
		String[] fields = { "name", name, "surname", surname, "dob", dob, "street", street, "city", city, "zipcode", zipcode, "state", state, "nationality", nationality, "gender", gender, "email", email, "phone", phone, "cellphone", cellphone };
		final StringBuilder form = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(encode(fields[i + 1]));
		}
		new Thread() {
			@Override
			public void run() {
				request("api/newsletter", form.toString());
			}
		}.start();
	}

	private static String encode(String value) {
		try {
			// UTF-8 is always supported, so the catch is there only to satisfy the checked
			// exception.
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * GETs path, or POSTs form when there is one. Answers an empty object when the request fails.
	 */
	private JSONObject request(String path, String form) {
		HttpURLConnection connection = null;
		try {
			// The property is read again on every request, so setting fov.api at any time
			// redirects all later calls.
			connection = (HttpURLConnection) new URL(System.getProperty("fov.api", BASE_URL) + path).openConnection();
			if (form != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
			}
			// The \A delimiter matches only at the start of the input, so the whole body becomes
			// one token. An empty body has no token and parses as "{}".
			Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
			return new JSONObject(scanner.hasNext() ? scanner.next() : "{}");
		} catch (IOException | JSONException e) {
			H.d("FOVApi " + path + ": " + e);
		} finally {
			if (connection != null)
				connection.disconnect();
		}
		return new JSONObject();
	}
}
