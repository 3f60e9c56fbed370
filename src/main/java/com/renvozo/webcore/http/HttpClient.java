/*
 * Abstract HTTP client; each newClient call returns a new HttpClientImpl instance.
 */
package com.renvozo.webcore.http;

public abstract class HttpClient {

	public static HttpClient newClient() {
		return new HttpClientImpl();
	}
	
	abstract public String execute(Request request) throws Exception;
	abstract public int getResponseCode();
}
