/*
 * Abstract HTTPS client; each newClient call returns a new HttpsClientImpl instance.
 */
package com.renvozo.webcore.http;

public abstract class HttpsClient {

	public static HttpsClient newClient() {
		return new HttpsClientImpl();
	}
	
	abstract public String execute(Request request) throws Exception;
	abstract public int getResponseCode();
}
