/*
 * Callback contract taking a success flag and the response body string.
 */
package com.renvozo.webcore.http;

public interface Response {
	
	public void onResponse(boolean isSuccess, String rsp);

}
