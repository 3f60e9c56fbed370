/*
 * Sends one HTTPS request described by a Request over HttpsURLConnection and returns the response
 * body as one string. execute builds the URL, opens the connection with the proxy, timeouts,
 * method and a hostname verifier, adds headers, writes any form-encoded POST body, connects and
 * reads the body. On failure it logs the error, disconnects and rethrows the same exception. The
 * status code is kept in an instance field read by getResponseCode after execute.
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
import java.net.URLConnection;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HttpsClientImpl extends HttpsClient {
	
	private static final String TAG = "HttpsClient";
	
	/**
	 * Starts at 404 and changes only once a response stream opens, so after a failed execute it
	 * keeps its earlier value.
	 */
	private int mResponseCode = HttpURLConnection.HTTP_NOT_FOUND;
	
	@Override
	public String execute(Request request) throws Exception {
		HttpsURLConnection cnn = null;
		Exception exception = null;
		String result = "";
		try {
			cnn = getConnection(request);
			fillRequestHeaders(cnn, request.headers);
			
			// The POST body is written before connect(), since output cannot be enabled once the
			// connection is open; for GET or a null params map this is skipped.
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
		
		// Rethrown only after the finally block, so disconnect runs before the caller sees the
		// error.
		if (exception != null) {
			throw exception;
		}

		return result;
	}

	@Override
	public int getResponseCode() {
		return mResponseCode;
	}

	private HttpsURLConnection getConnection(Request request) throws Exception  {
		// The cast needs an https URL; another scheme gives a different connection type and a
		// ClassCastException, which execute logs and rethrows.
		HttpsURLConnection cnn = (HttpsURLConnection) new URL(getRequestUrl(request)).openConnection(getHttpProxy(request));
		cnn.setUseCaches(false);
		cnn.setReadTimeout(request.readTimeout);
		cnn.setConnectTimeout(request.connectTimeout);
		cnn.setRequestMethod(request.method);
		cnn.setInstanceFollowRedirects(true);

		// Each check is handed to whatever default hostname verifier HttpsURLConnection holds at
		// that moment.
		cnn.setHostnameVerifier(new HostnameVerifier() { 
		    @Override 
		    public boolean verify(String hostname, SSLSession session) { 
		        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session); 
		    } 
		} );
		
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
	 * Reads the https.proxyHost and https.proxyPort system properties; both must be non-empty, and
	 * a non-numeric port throws NumberFormatException.
	 */
	private Proxy getDefaultProxy() {
		Proxy proxy = null;
		String host = System.getProperty("https.proxyHost", "");
		if (TextUtils.isEmpty(host)) {
			return Proxy.NO_PROXY;
		}
		String portStr = System.getProperty("https.proxyPort", "");
		if (TextUtils.isEmpty(portStr)) {
			return Proxy.NO_PROXY;
		}
		proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, Integer.valueOf(portStr)));
		
		return proxy == null ? Proxy.NO_PROXY : proxy;
	}
	
	private void fillRequestHeaders(URLConnection cnn, Map<String, String> reqHeaders) {
		// Null or empty maps add no headers.
		if (reqHeaders != null && !reqHeaders.isEmpty()) {
			for (Map.Entry<String, String> e : reqHeaders.entrySet()) {
				cnn.addRequestProperty(e.getKey(), e.getValue());
			}
		}
	}
	
	private void fillRequestParams(URLConnection cnn, Request request) throws Exception {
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
				// Keys and values are URL-encoded; {a=1} becomes "a=1&" and the trailing '&' is
				// dropped below.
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
				// Closed even when writing fails; the saved exception is rethrown afterwards.
				out.close();
			}
		}
		
		if (exception != null) {
			throw exception;
		}
	}
	
	private String getRequestUrl(Request request) {
		String url = request.httpUrl;
		if (request.method.equals(Request.METHOD_GET) && request.params != null) {
			String params = url + "?";
			for (Map.Entry<String, String> e : request.params.entrySet()) {
				params += e.getKey() + "=" + e.getValue() + "&";
			}
			// Dropping the last character removes the trailing '&', or with an empty map just the
			// '?', restoring the plain URL.
			url = params.substring(0, params.length() - 1);
		}
		
		return url;
	}
	
	private String readResponse(HttpURLConnection cnn) throws Exception {
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = null;
		Exception exception = null;
		InputStream is;
		try {
			is = cnn.getInputStream();
			// getInputStream throws for error statuses, so the code is recorded only when the body
			// can be read.
			mResponseCode = cnn.getResponseCode();
			reader = new BufferedReader(new InputStreamReader(is));
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine drops line terminators, so lines are joined with no separator.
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
