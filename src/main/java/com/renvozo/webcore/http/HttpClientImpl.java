/*
 * Sends one HTTP request described by a Request over HttpURLConnection and returns the response
 * body as one string. execute opens the connection with the request's URL, proxy, timeouts and
 * method, then adds headers, writes any form-encoded POST body, connects and reads the body. On
 * failure it logs the error, disconnects and rethrows the same exception. The status code is kept
 * in an instance field, so getResponseCode reports the last execute on this object.
 */
package com.renvozo.webcore.http;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;

public class HttpClientImpl extends HttpClient {

	private static final String TAG = "HttpClient";
	
	/**
	 * Starts at 404 and changes only once a response stream opens, so after a failed execute it
	 * keeps whatever value it had before.
	 */
	private int mResponseCode = HttpURLConnection.HTTP_NOT_FOUND;
	
	@Override
	public String execute(Request request) throws Exception {
		HttpURLConnection cnn = null;
		Exception exception = null;
		String result = "";
		try {
			cnn = getConnection(request);
			fillRequestHeaders(cnn, request.headers);
			
			// Writes the POST body before connect(), since output cannot be enabled once the
			// connection is open; for GET or a null params map this does nothing.
			fillRequestParams(cnn, request);
			
			cnn.connect();
			
			result = readResponse(cnn);
		} catch (Exception e) {
			exception = e;
			Log.e(TAG, "execute fail! " + e.getMessage());
		} finally {
			if (cnn != null) {
				cnn.disconnect();
			}
		}
		
		// The exception is rethrown only after the finally block, so disconnect always runs first.
		if (exception != null) {
			throw exception;
		}

		return result;
	}

	@Override
	public int getResponseCode() {
		return mResponseCode;
	}

	private HttpURLConnection getConnection(Request request) throws Exception {
		// The URL comes from Request.buildFullUrl, so GET params are already in the query string;
		// caching is off and redirects are followed.
		HttpURLConnection cnn = (HttpURLConnection) new URL(getRequestUrl(request)).openConnection(getHttpProxy(request));
		cnn.setUseCaches(false);
		cnn.setReadTimeout(request.readTimeout);
		cnn.setConnectTimeout(request.connectTimeout);
		cnn.setRequestMethod(request.method);
		cnn.setInstanceFollowRedirects(true);
		return cnn;
	}
	
	private Proxy getHttpProxy(Request request) {
		Proxy proxy = request.proxy;
		if (proxy == null) {
			proxy = getDefaultProxy();
		}
		
		return proxy;
	}
	
	/**
	 * A proxy is used only when both the http.proxyHost and http.proxyPort system properties are
	 * non-empty; otherwise the connection goes direct.
	 */
	private Proxy getDefaultProxy() {
		Proxy proxy = null;
		String host = System.getProperty("http.proxyHost", "");
		if (TextUtils.isEmpty(host)) {
			return Proxy.NO_PROXY;
		}
		String portStr = System.getProperty("http.proxyPort", "");
		if (TextUtils.isEmpty(portStr)) {
			return Proxy.NO_PROXY;
		}
		// A non-numeric port makes Integer.valueOf throw NumberFormatException, which surfaces
		// through execute.
		proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, Integer.valueOf(portStr)));
		
		return proxy == null ? Proxy.NO_PROXY : proxy;
	}
	
	private void fillRequestHeaders(HttpURLConnection cnn, Map<String, String> reqHeaders) {
		// Null or empty maps add nothing; addRequestProperty adds to a key rather than replacing
		// its value.
		if (reqHeaders != null && !reqHeaders.isEmpty()) {
			for (Map.Entry<String, String> e : reqHeaders.entrySet()) {
				cnn.addRequestProperty(e.getKey(), e.getValue());
			}
		}
	}
	
	private void fillRequestParams(HttpURLConnection cnn, Request request) throws Exception {
		if (!request.method.equalsIgnoreCase(Request.METHOD_POST) || request.params == null) {
			return;
		}
		
		// getOutputStream below needs output enabled first.
		cnn.setDoOutput(true);
		
		Exception exception = null;
		OutputStream out = null;
		try {
			out = cnn.getOutputStream();
			String params = "";
			for (Map.Entry<String, String> e : request.params.entrySet()) {
				// Keys and values are URL-encoded; {a=1, b=2} becomes "a=1&b=2&" before trimming.
				// Order follows the map's iteration.
				params += Uri.encode(e.getKey()) + "=" + Uri.encode(e.getValue()) + "&";
			}
			// drop the trailing '&'
			if (params.length() > 0) {
				params = params.substring(0, params.length() - 1);
			}
			out.write(params.getBytes());
		} catch (Exception e) {
			exception = e;
		} finally {
			if (out != null) {
				// The stream is closed even when writing fails, and the saved exception is
				// rethrown afterwards.
				out.close();
			}
		}
		
		if (exception != null) {
			throw exception;
		}
	}
	
	private String getRequestUrl(Request request) {
		return request.buildFullUrl();
	}
	
	private String readResponse(HttpURLConnection cnn) throws Exception {
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = null;
		Exception exception = null;
		InputStream is;
		try {
			is = cnn.getInputStream();
			// getInputStream throws for error statuses such as 404 or 500, so the code is recorded
			// only for successful responses.
			mResponseCode = cnn.getResponseCode();
			reader = new BufferedReader(new InputStreamReader(is));
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine strips line terminators, so a body "a\nb" comes back as "ab".
				sb.append(line);
			}
		} catch (Exception e) {
			exception = e;
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
		
		if (exception != null) {
			throw exception;
		}
		
		return sb.toString();
	}

}
