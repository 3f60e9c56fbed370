/*
 * Wraps one shared OkHttpClient and sends HttpRequest objects through it, either blocking or
 * queued, and hands results to an AbsCallback when one is given. The constructor builds that
 * client with default timeouts and three interceptors. A parameters object either replaces the
 * shared client or derives a client for a single call from it. Before each send,
 * processRequestBindCallback ties the callback to the request and, for resumable file downloads,
 * registers the save path with the range interceptor. After OkHttp creates the Call, it is stored
 * back on the request so the request can cancel itself, while cancelAll and cancelByTag go through
 * the dispatcher.
 */
package com.renvozo.grace.http;

import android.text.TextUtils;

import com.renvozo.grace.http.callback.FileResponseCallback;
import com.renvozo.grace.http.impl.AbsCallback;
import com.renvozo.grace.http.impl.Watcher;
import com.renvozo.grace.http.utils.Interceptor.InterceptorAddress;
import com.renvozo.grace.http.utils.Interceptor.InterceptorResumeRequestRangeModify;
import com.renvozo.grace.http.utils.Interceptor.InterceptorTimeLine;
import com.renvozo.grace.http.utils.LogUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {

	private static final String TAG = "HttpClient";
	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully constructed client
	 * to other threads.
	 */
	private static volatile HttpClient instance = null;
	private OkHttpClient okhttpclient = null;
	/**
	 * The interceptors are kept as fields so setWatcher and processRequestBindCallback can reach
	 * them after the client is built; clients derived through newBuilder carry these same
	 * instances.
	 */
	private InterceptorTimeLine mInterceptorTimeLine;
	private InterceptorResumeRequestRangeModify mInterceptorResumeRequestRangeModify;
	private InterceptorAddress mInterceptorAddress;
	
	/**
	 * Forwards the watcher to the timeline and address interceptors only; the range interceptor
	 * gets none.
	 */
	public void setWatcher(Watcher watcher){
		if (mInterceptorTimeLine != null) {
			mInterceptorTimeLine.setWacher(watcher);
		}
		if (mInterceptorAddress != null) {
			mInterceptorAddress.setWacher(watcher);
		}
	}
	
	/**
	 * 获取Client实例
	 * 
	 * @return
	 */
	public static HttpClient getInstance() {
		// The outer check skips the lock once the instance exists; the inner check stops two
		// threads that both saw null from each creating a client.
		if (instance == null) {
			synchronized (HttpClient.class) {
				if (instance == null) {
					instance = new HttpClient();
				}
			}
		}
		return instance;
	}

	public HttpClient() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		// Timeouts are read from the static defaults in HttpClientParameters as they stand when
		// this constructor runs, in milliseconds, so 60000 gives 60 seconds unless changed before.
		builder.connectTimeout(
				HttpClientParameters.SOCKET_CONNECT_TIME_OUT,
				TimeUnit.MILLISECONDS)
				.readTimeout(HttpClientParameters.SOCKET_READ_TIME_OUT,
						TimeUnit.MILLISECONDS)
				.writeTimeout(HttpClientParameters.SOCKET_WRITE_TIME_OUT,
						TimeUnit.MILLISECONDS)
				.followRedirects(true)
				.followSslRedirects(true)
				.retryOnConnectionFailure(true);

		mInterceptorTimeLine = new InterceptorTimeLine();
		mInterceptorResumeRequestRangeModify = new InterceptorResumeRequestRangeModify();
		mInterceptorAddress = new InterceptorAddress();
		// Application interceptors run once per call in the order added, timeline before range
		// modification; the address interceptor is a network interceptor, so it runs for each
		// network request, including every redirect hop.
		builder.addInterceptor(mInterceptorTimeLine);
		builder.addInterceptor(mInterceptorResumeRequestRangeModify);
		builder.addNetworkInterceptor(mInterceptorAddress);

		okhttpclient = builder.build();
	}

	/**
	 * Replaces the shared client with one derived from it, so later calls without their own
	 * parameters use these timeouts, DNS and SSL settings; both null checks throw before anything
	 * changes.
	 */
	public void initializeHttpClientParameters(HttpClientParameters parameters){
		if (okhttpclient == null) {
			throw new NullPointerException("okhttpclient instance is null.");
		}
		
		if (parameters == null) {
			throw new NullPointerException("parameters is null.");
		}
		
		okhttpclient = reBuildOkHttpClientFromExist(parameters);
	}
	
	private OkHttpClient reBuildOkHttpClientFromExist(HttpClientParameters parameters){
		if (okhttpclient == null) {
			throw new NullPointerException("okhttpclient instance is null.");
		}
		
		// newBuilder keeps the existing interceptors, connection pool and dispatcher, so only the
		// options set below differ and derived clients are still reached by cancelAll and
		// cancelByTag.
		OkHttpClient.Builder builder = okhttpclient.newBuilder();
		// A null DNS falls back to the system resolver, not to whatever resolver the existing
		// client had.
		builder.connectTimeout(parameters.getSocket_connect_time_out(),
                        TimeUnit.MILLISECONDS)
                        .readTimeout(parameters.getSocket_read_time_out(),
                                        TimeUnit.MILLISECONDS)
                        .writeTimeout(
                                        parameters.getSocket_write_time_out(),
                                        TimeUnit.MILLISECONDS)
                        .dns(parameters.getDns() != null?parameters.getDns():Dns.SYSTEM);

		// When the flag is set, TLS uses an SSLContext built around the first X509TrustManager
		// from the default factory; init with a null KeyStore makes that factory use the system's
		// default certificates.
		if (parameters.isTrustAllSSLCertificate()) {
			X509TrustManager defaultTrustManager = null;
			try {
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(
						TrustManagerFactory.getDefaultAlgorithm());
				tmf.init((KeyStore) null);
				for (TrustManager tm : tmf.getTrustManagers()) {
					if (tm instanceof X509TrustManager) {
						defaultTrustManager = (X509TrustManager) tm;
						break;
					}
				}
				
				if (defaultTrustManager != null) {
					SSLContext sc = SSLContext.getInstance("SSL");
					sc.init(null, new TrustManager[] { defaultTrustManager },
							null);
					SSLSocketFactory factory = sc.getSocketFactory();
					if (factory != null) {
						builder.sslSocketFactory(factory, defaultTrustManager);
					}
				}
			} catch (NoSuchAlgorithmException e) {
				// Any failure while setting up SSL is only logged, and the client is still built
				// with the SSL setup it already had.
				LogUtils.doggy.w(e);
			} catch (KeyManagementException e) {
				LogUtils.doggy.w(e);
			} catch (KeyStoreException e) {
				LogUtils.doggy.w(e);
			}
		}
		return builder.build();
	}

	private final Response executeCall(HttpRequest request, OkHttpClient client)
			throws IOException {
		// The Call is stored on the request before execute blocks, so HttpRequest.cancel can stop
		// it from another thread; build errors propagate to the caller.
		Call call = client.newCall(request.build());
		request.setCallAfterNewCall(call);
		return call.execute();
	}

	private final void enqueueCall(HttpRequest request,final AbsCallback callback,OkHttpClient client) {
		Request innerrequest = null;
		try {
			innerrequest = request.build();
		} catch (Exception e) {
			// A build failure becomes an immediate onFailure with a null Call and the message
			// wrapped in an IOException, and nothing is enqueued.
			if (callback == null) {
				LogUtils.doggy.w(TAG, "not set callback . use default callback onFailure " + e.getMessage());
			} else {
				callback.callback().onFailure(null, new IOException(e.getMessage()));
			}
			
			return;
		}
		Call call = client.newCall(innerrequest);
		request.setCallAfterNewCall(call);
		if (callback == null) {
			// Without a callback a default one still handles completion; it closes the response to
			// release the connection back to the pool.
			call.enqueue(new Callback() {

				@Override
				public void onResponse(Call call, Response response)
						throws IOException {
					LogUtils.doggy.d(TAG, "not set callback . use default callback onResponse");
					response.close();
				}

				@Override
				public void onFailure(Call call, IOException e) {
					LogUtils.doggy.w(TAG, "not set callback . use default callback onFailure " + e.getMessage());
				}
			});
		}else {
			call.enqueue(callback.callback());
		}

	}

	/**
	 * Plain blocking form: no callback is bound, so no resume registration happens, and build or
	 * network errors reach the caller.
	 */
	public HttpResponse requestSync(HttpRequest request) throws Exception {
		Response response = executeCall(request, okhttpclient);
		return new HttpResponse(request, response);
	}

	public HttpResponse requestSync(HttpRequest request,
			HttpClientParameters parameters) throws Exception {
		// A non-null parameters object builds a client for this call only; the shared client stays
		// unchanged.
		Response response = executeCall(request, parameters == null ? okhttpclient : reBuildOkHttpClientFromExist(parameters));
		return new HttpResponse(request, response);
	}

	/**
	 * 同步回掉
	 * @param request
	 * @param callback
	 */
	public void requestSync(HttpRequest request, AbsCallback callback) {
		try {
            // Binding first lets the callback know its request; any exception, from building, the
            // network or handleResponse itself, is routed to handleException.
            processRequestBindCallback(request,callback);
			Response response = executeCall(request, okhttpclient);
			callback.handleResponse(new HttpResponse(request, response));
		} catch (Exception e) {
			e.printStackTrace();
			callback.handleException(request,e);
		}
	}

	/**
	 * 同步回掉
	 * @param request
	 * @param callback
	 * @param parameters
	 */
	public void requestSync(HttpRequest request, AbsCallback callback,
							HttpClientParameters parameters) {
		try {
            processRequestBindCallback(request,callback);
			Response response = executeCall(request, parameters == null ? okhttpclient : reBuildOkHttpClientFromExist(parameters));
			callback.handleResponse(new HttpResponse(request, response));
		} catch (Exception e) {
			e.printStackTrace();
			callback.handleException(request,e);
		}
	}

	public void requestAsync(HttpRequest request, AbsCallback callback) {
        // Binding happens before enqueueing because the call can start on a dispatcher thread as
        // soon as it is queued.
        processRequestBindCallback(request,callback);
		enqueueCall(request, callback, okhttpclient);
	}

	public void requestAsync(HttpRequest request, AbsCallback callback,
			HttpClientParameters parameters) {
        processRequestBindCallback(request,callback);
		enqueueCall(request, callback, parameters == null ? okhttpclient : reBuildOkHttpClientFromExist(parameters));
	}

    /**
     * 取消所有请求
     */
    public synchronized void cancelAll() {
    	okhttpclient.dispatcher().cancelAll();
    }

    /**
     * 通过Tag取消指定的请求
     * @param tag
     */
    public synchronized void cancelByTag(Object tag) {
            // Queued calls are cancelled before running ones; tags are matched with equals,
            // untagged requests are skipped, and the tag is the one HttpRequest.addTag put on the
            // OkHttp request.
            for (Call call : okhttpclient.dispatcher().queuedCalls()) {
                    Object reqTag = call.request().tag();
                    if (reqTag != null && reqTag.equals(tag)) {
                        LogUtils.doggy.d(TAG, "cancelByTag in queuedCalls: " + call.request().url().toString());
                        call.cancel();
                    }
                }
            for (Call call : okhttpclient.dispatcher().runningCalls()) {
                    Object reqTag = call.request().tag();
                    if (reqTag != null && reqTag.equals(tag)) {
                        LogUtils.doggy.d(TAG, "cancelByTag in runningCalls: " + call.request().url().toString());
                        call.cancel();
                    }
            }
    }


	private void processRequestBindCallback(final HttpRequest httpRequest,final AbsCallback callback){
		// Does nothing when either argument is null. A request is registered for range resuming
		// only when the callback is a FileResponseCallback, the request carries a context from
		// setRequestSupportFileResumeFromBreakPoint and the save path is non-empty; the path is
		// keyed by the HttpRequest object.
		if (httpRequest == null || callback == null) {
			return;
		} else {
			callback.setRequest(httpRequest);
			if (callback instanceof FileResponseCallback && httpRequest.getRequestFileResumeFromBreakPointContext() != null) {
				FileResponseCallback fileResponseCallback = (FileResponseCallback) callback;
				if (!TextUtils.isEmpty(fileResponseCallback.getFileSavePath()) && mInterceptorAddress != null) {
					this.mInterceptorResumeRequestRangeModify.put(httpRequest, fileResponseCallback.getFileSavePath());
				}
			}
		}
	}

}
