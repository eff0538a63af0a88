/*
 * Sends HTTP requests to a base URL fixed at construction and returns each response body as a
 * UTF-8 string. GET puts the parameters in the query string and POST sends them as a form body;
 * both append a method name to the base and read the reply through readBody. The static serverUrl
 * lets a system property replace the base's scheme, host and port while keeping its path. The
 * constructor applies serverUrl once, so changing the property later does not affect a client that
 * already exists.
 */
package com.torsaria.android.utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * Plain HTTP client for the game server: GET with query parameters, POST with form pairs. Both
 * return the response body and throw on a network error or a non-2xx status.
 */
public class RestWebServiceClient {

	/** System property pointing the fixed server addresses at another host ("http://127.0.0.1:PORT"). */
	public static final String KEY_SERVER = "penguinlife.server";

	private static final String CHARSET = "UTF-8";

	/**
	 * Already rewritten by serverUrl; requests append the method name to it without adding a
	 * separator.
	 */
	private String webServiceUrl;

	public RestWebServiceClient(String url) {
		this.webServiceUrl = serverUrl(url);
	}

	/**
	 * When the system property penguinlife.server is set, replaces the scheme://host[:port] of the
	 * given URL with it; otherwise returns the URL unchanged.
	 */
	public static String serverUrl(String fixedUrl) {
		String server = System.getProperty(KEY_SERVER);
		if (server == null || server.length() == 0 || fixedUrl == null) {
			return fixedUrl;
		}
		int hostStart = fixedUrl.indexOf("://");
		if (hostStart < 0) {
			return fixedUrl;
		}
		int pathStart = fixedUrl.indexOf('/', hostStart + 3);
		String rest = pathStart < 0 ? "" : fixedUrl.substring(pathStart);
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		return server + rest;
	}

	public String webGet(String methodName, Map<String, String> params) throws IOException {
		StringBuilder query = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				// The first pair gets "?" and later pairs get "&"; with null or empty params
				// nothing is appended.
				query.append(query.length() == 0 ? "?" : "&");
				query.append(URLEncoder.encode(param.getKey(), CHARSET));
				query.append("=");
				// String.valueOf turns a null value into the text "null" instead of failing.
				query.append(URLEncoder.encode(String.valueOf(param.getValue()), CHARSET));
			}
		}
		HttpURLConnection con = (HttpURLConnection) new URL(webServiceUrl + methodName + query).openConnection();
		try {
			con.setRequestMethod("GET");
			return readBody(con);
		} finally {
			con.disconnect();
		}
	}

	public String webPost(String methodName, List<NameValuePair> params) throws IOException {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (NameValuePair pair : params) {
				if (form.length() > 0) {
					form.append("&");
				}
				form.append(URLEncoder.encode(pair.getName(), CHARSET));
				form.append("=");
				form.append(URLEncoder.encode(String.valueOf(pair.getValue()), CHARSET));
			}
		}
		// Encoding the form first gives its exact byte length, so the body is sent with a fixed
		// Content-Length rather than chunked.
		byte[] body = form.toString().getBytes(CHARSET);
		HttpURLConnection con = (HttpURLConnection) new URL(webServiceUrl + methodName).openConnection();
		try {
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
			con.setFixedLengthStreamingMode(body.length);
			OutputStream out = con.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
			return readBody(con);
		} finally {
			con.disconnect();
		}
	}

	private static String readBody(HttpURLConnection con) throws IOException {
		int code = con.getResponseCode();
		// Any final status outside 200-299 becomes an IOException carrying the code and URL, so
		// callers never receive an error body.
		if (code < 200 || code >= 300) {
			throw new IOException("HTTP " + code + " from " + con.getURL());
		}
		InputStream in = con.getInputStream();
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int n;
			while ((n = in.read(chunk)) != -1) {
				buf.write(chunk, 0, n);
			}
			// Decoding only after every byte is read keeps a multibyte UTF-8 character that is
			// split across 4096-byte chunks intact.
			return buf.toString(CHARSET);
		} finally {
			in.close();
		}
	}
}
