/*
 * Describes one HTTP call as public fields (URL, method, headers, form params, timeouts, optional
 * proxy) and offers a fluent Builder to fill them. buildFullUrl turns GET params into an encoded
 * query string used by HttpClientImpl, and both client implementations read the fields directly.
 */
package com.renvozo.webcore.http;

import android.net.Uri;
import android.text.TextUtils;

import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

public class Request {
	
	public static final String METHOD_GET = "GET";
	public static final String METHOD_POST = "POST";

	public Map<String, String> headers = new HashMap<String, String>();
	public Map<String, String> params = new HashMap<String, String>();
	/**
	 * Milliseconds, handed straight to HttpURLConnection.
	 */
	public int readTimeout = 10000;
	public int connectTimeout = 5000;
	/**
	 * Null makes the clients fall back to proxy system properties.
	 */
	public Proxy proxy = null;
	public String httpUrl;
	public String method;
	
	public String buildFullUrl() {
		String url = httpUrl;
		if (method.equals(METHOD_GET) && params != null) {
			// Keys and values are URL-encoded and joined to a query the URL may already have.
			String ps = url + (url.indexOf('?') < 0 ? "?" : "&");
			for (Map.Entry<String, String> e : params.entrySet()) {
				ps += Uri.encode(e.getKey()) + "=" + Uri.encode(e.getValue()) + "&";
			}
			// With no params this strips only the separator, leaving httpUrl unchanged.
			url = ps.substring(0, ps.length() - 1);
		}
		
		return url;
	}

	static public class Builder {
		private Request mRequest;
		
		public Builder(String url) {
			this(url, METHOD_GET);
		}
		
		public Builder(String url, String method) {
			if (TextUtils.isEmpty(url)) {
				throw new IllegalArgumentException("url must not be empty !");
			}
			
			mRequest = new Request();
			mRequest.httpUrl = url;
			mRequest.method = method;
		}
		
		public Builder appendHeader(String key, String val) {
			mRequest.headers.put(key, val);
			return this;
		}
		
		public Builder appendParams(String key, String val) {
			mRequest.params.put(key, val);
			return this;
		}
		
		public Builder setReadTimeout(int readTimeout) {
			mRequest.readTimeout = readTimeout;
			return this;
		}
		
		public Builder setConnectTimeout(int connectTimeout) {
			mRequest.connectTimeout = connectTimeout;
			return this;
		}
		
		public Builder setProxy(Proxy proxy) {
			mRequest.proxy = proxy;
			return this;
		}
		
		/**
		 * Returns the same instance the Builder keeps editing, so later Builder calls change an
		 * already built Request.
		 */
		public Request build() {
			return mRequest;
		}
		
	}
}
