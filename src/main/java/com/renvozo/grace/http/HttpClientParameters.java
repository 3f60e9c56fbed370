/*
 * Holds per-client settings (three timeouts in milliseconds, a DNS resolver and an SSL flag) that
 * HttpClient applies through OkHttpClient.newBuilder, with the public static fields as shared
 * defaults.
 */
package com.renvozo.grace.http;

import okhttp3.Dns;

public final class HttpClientParameters {
	/**
	 * Mutable process-wide defaults: a change affects HttpClient instances and parameter objects
	 * created afterwards, since the instance fields below copy them at construction.
	 */
	public static long SOCKET_CONNECT_TIME_OUT = 60000;
	public static long SOCKET_READ_TIME_OUT = 60000;
	public static long SOCKET_WRITE_TIME_OUT = 60000;

	private long socket_connect_time_out = HttpClientParameters.SOCKET_CONNECT_TIME_OUT;
	private long socket_read_time_out = HttpClientParameters.SOCKET_READ_TIME_OUT;
	private long socket_write_time_out = HttpClientParameters.SOCKET_WRITE_TIME_OUT;
	private boolean isTrustAllSSLCertificate = false;
	/**
	 * Left null, HttpClient uses Dns.SYSTEM when applying these parameters.
	 */
	private Dns dns = null;

	/**
	 * 设置TCP连接超时时间
	 * @param socket_connect_time_out
	 */
	public void setSocket_connect_time_out(long socket_connect_time_out) {
		this.socket_connect_time_out = socket_connect_time_out;
	}
	
	public long getSocket_connect_time_out() {
		return socket_connect_time_out;
	}
	
	/**
	 * 设置TCP读取包超时时间
	 * @param socket_read_time_out
	 */
	public void setSocket_read_time_out(long socket_read_time_out) {
		this.socket_read_time_out = socket_read_time_out;
	}
	
	public long getSocket_read_time_out() {
		return socket_read_time_out;
	}
	
	/**
	 * 设置TCP写包超时时间
	 * @param socket_write_time_out
	 */
	public void setSocket_write_time_out(long socket_write_time_out) {
		this.socket_write_time_out = socket_write_time_out;
	}
	
	public long getSocket_write_time_out() {
		return socket_write_time_out;
	}
	
	/**
	 * 是否按系统默认证书校验重新配置SSL
	 * @param isTrustAllSSLCertificate
	 */
	public void setTrustAllSSLCertificate(boolean isTrustAllSSLCertificate) {
		// When true, HttpClient installs a socket factory using the platform default trust
		// manager; false leaves the existing client's SSL setup as it is.
		this.isTrustAllSSLCertificate = isTrustAllSSLCertificate;
	}
	
	public boolean isTrustAllSSLCertificate() {
		return isTrustAllSSLCertificate;
	}

	/**
	 * 设置Dns
	 * @param dns
	 */
	public void setDns(Dns dns) {
		this.dns = dns;
	}

	public Dns getDns() {
		return dns;
	}
}
