/*
 * Base class for HTTP request callbacks: subclasses must implement taskCallback, and the other
 * four hooks are empty defaults that can be overridden as needed.
 */
package com.renvozo.libmtsns.net.i;

public abstract class HttpHandlerCallBack {
	public void onProgress(String url, long sessionID, int progress) {
	};

	/**
	 * @param url
	 * @param response
	 * @return true 才继续执行多任务
	 */
	public abstract boolean taskCallback(String url, long sessionID, String response);

	public void onConnected(String url, long sessionID) {
	}

	public void onComplete() {
	}

	public void onError(String url, long sessionId, int httpStatusCode, Exception e) {
	}
}
