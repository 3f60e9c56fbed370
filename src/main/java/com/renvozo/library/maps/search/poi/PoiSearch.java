/*
 * Sends nearby-POI searches to a remote service and delivers the results on the main thread.
 * search() builds a signed GET request whose tag carries the query, the caller's tag and the page
 * number, enqueues it on an OkHttp client, and returns a SearchHandler for cancelling. The shared
 * callback reads the tag back, parses the body with Gson into PoiReturn, and posts either a
 * PoiResult or a failure to the single listener. The base URL is static and shared by every
 * instance, while the app key, secret, client and listener belong to each instance.
 */
package com.renvozo.library.maps.search.poi;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IntRange;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.renvozo.library.maps.search.common.Poi;

import java.io.IOException;
import java.io.Reader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

public class PoiSearch {
	private static final String URL_PLACE_AROUND = "/place/around";

	private static final String SERVER_URL_RELEASE = "https://poi.service.example/location";
	private static final String QA_SERVER_HOST = "qa.location.example";
	private static final String PARAM_NAME_APPKEY = "appkey";
	private static final String PARAM_NAME_KEYWORD = "keyword";
	private static final String PARAM_NAME_LONGITUDE = "lng";
	private static final String PARAM_NAME_LATITUDE = "lat";
	private static final String PARAM_NAME_RADIUS = "radius";
	private static final String PARAM_NAME_LANGUAGE = "language";
	private static final String PARAM_NAME_PAGETOKEN = "pagetoken";
	private static final String PARAM_NAME_WITH_ADDRESS = "with_address";
	private static final String PARAM_NAME_TOKEN = "token";

	private static final long SOCKET_CONNECT_TIME_OUT = 15 * 1000L;
	private static final long SOCKET_READ_TIME_OUT = 15 * 1000L;
	private static final long SOCKET_WRITE_TIME_OUT = 15 * 1000L;

	/**
	 * System property that points the search at another server (a local one in runs and tests);
	 * when set, it wins over the base url the app sets.
	 */
	public static final String SERVER_URL_PROPERTY = "maps.poi.server";

	/**
	 * Read once at class load; a set system property wins here and in setServerBaseUrl, so tests
	 * can redirect every instance.
	 */
	private static String sServerBaseUrl = System.getProperty(SERVER_URL_PROPERTY, SERVER_URL_RELEASE);
	/**
	 * Resolves hostnames through the system resolver. Only for the QA host does a failed lookup
	 * fall back to a fixed address instead of failing the request.
	 */
	private final Dns mDns = new Dns() {
		@Override
		public List<InetAddress> lookup(String hostname) throws UnknownHostException {
			if (hostname == null) {
				throw new UnknownHostException("hostname == null");
			}
			if (QA_SERVER_HOST.equals(hostname)) {
				List<InetAddress> addresses = new ArrayList<>();
				try {
					addresses.addAll(Arrays.asList(InetAddress.getAllByName(hostname)));
				} catch (UnknownHostException ex) {
					//防止上述方法抛出异常，导致请求失败
					addresses.add(Inet4Address.getByAddress(QA_SERVER_HOST, new byte[]{
							(byte) 0xac, (byte) 0x12, (byte) 0x05, (byte) 0xbb // 172.18.5.187
					}));
				}
				return addresses;
			} else {
				return Arrays.asList(InetAddress.getAllByName(hostname));
			}
		}
	};
	private final OkHttpClient.Builder mBuilder = new OkHttpClient.Builder();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * One callback serves every call of this instance; per-call data comes only from the request
	 * tag set in createHttpRequest.
	 */
	private final Callback mCallback = new Callback() {
		private final Gson mGson = new Gson();

		@Override
		public void onFailure(final Call call, final IOException e) {
			final Tuples tuples = (Tuples) call.request().tag();
			final PoiQuery query = (PoiQuery) tuples.first;
			final Object tag = tuples.second;
			// A missing page number is reported as page 0.
			final int pageNo = tuples.third != null ? (int) tuples.third : 0;
			callOnPoiSearchFailed(query, pageNo, tag, e);
		}

		@Override
		public void onResponse(Call call, Response response) throws IOException {
			final Tuples tuples = (Tuples) call.request().tag();
			final PoiQuery query = (PoiQuery) tuples.first;
			final Object tag = tuples.second;
			final int pageNo = tuples.third != null ? (int) tuples.third : 0;

			// Stays null when the body parses but is not a success (null result, non-zero status
			// or no data), so the listener then receives a failure without an exception.
			Exception exp = null;
			try {
				final Reader reader = response.body().charStream();
				final PoiReturn pr = mGson.fromJson(reader, PoiReturn.class);
				if (pr != null) {
					if (pr.status == 0 && pr.data != null) {
						if (mOnPoiSearchListener != null) {
							final List<Poi> poiList = pr.data.list;
							final String nextUrl = pr.data.pageToken;
							final boolean inChina = pr.data.inChina;
							callOnPoiSearched(new PoiResult(PoiSearch.this, query, pageNo,
									poiList, tag, nextUrl, inChina));
						}
						// Returning here still runs the finally block. With no listener set, a
						// success is dropped without any callback.
						return;
					}
				}
			} catch (JsonSyntaxException | JsonIOException e) {
				exp = e;
			} finally {
				// Closes the body on every path, including the early return and parse errors; an
				// IOException from reading still propagates to OkHttp after the close.
				response.body().close();
			}
			callOnPoiSearchFailed(query, pageNo, tag, exp);
		}

		// Listener calls are posted to the main looper so they run on the UI thread, as the
		// listener's @MainThread contract expects; the first check avoids posting when nobody
		// listens.
		private void callOnPoiSearched(final PoiResult poiResult) {
			if (mOnPoiSearchListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// 避免在 Handler 等待期间被取消
						if (mOnPoiSearchListener != null) {
							mOnPoiSearchListener.onPoiSearched(poiResult);
						}
					}
				});
			}
		}

		private void callOnPoiSearchFailed(@NonNull final PoiQuery query,
										   final int pageNo,
										   @Nullable final Object tag,
										   @Nullable final Exception e) {
			if (mOnPoiSearchListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// 避免在 Handler 等待期间被取消
						if (mOnPoiSearchListener != null) {
							mOnPoiSearchListener.onPoiSearchFailed(query, pageNo, tag, e);
						}
					}
				});
			}
		}
	};
	private String mAppKey;
	private String mAppSecret;
	private OnPoiSearchListener mOnPoiSearchListener;
	private OkHttpClient mHttpClient;
	private boolean mDebug = false;
	private HttpLoggingInterceptor mLoggingInterceptor;

	/**
	 * Reads the key from the application manifest meta-data as appKey:appSecret, split at the
	 * first colon: abc:x:y gives key abc and secret x:y.
	 */
	public PoiSearch(@NonNull Context context) {
		try {
			final int flags = PackageManager.GET_META_DATA;
			final ApplicationInfo applicationInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), flags);
			final Bundle bundle = applicationInfo.metaData;
			final String token = bundle.getString("com.renvozo.mapsearch.v1.apikey");
			if (TextUtils.isEmpty(token)) {
				throw new IllegalArgumentException("请确认使用合法的示例定位检索key.");
			}

			final int len = token.length();
			// 跳过首字母，及尾字母
			final int index = token.indexOf(':');
			// 格式有误
			if (index < 1 || index == len - 1) {
				throw new IllegalArgumentException("请使用合法的示例定位检索key，格式为：“appKey:appSecret”.");
			}

			mAppKey = token.substring(0, index);
			mAppSecret = token.substring(index + 1);
		} catch (PackageManager.NameNotFoundException e) {
			// The package looks up its own name, so this case is unexpected; it is rethrown
			// unchecked.
			throw new RuntimeException(e);
		}

		initHttpClient();
	}

	public PoiSearch(@NonNull String appKey, @NonNull String appSecret) {
		mAppKey = appKey;
		mAppSecret = appSecret;

		initHttpClient();
	}

	public static PoiSearch newInstance(@NonNull Context context) {
		return new PoiSearch(context);
	}

	/**
	 * Configures the shared builder and creates the client. Every constructor calls it, and
	 * setDebug relies on the interceptor it creates. The interceptor is added only here, since
	 * setTimeout rebuilds from the same builder and a second add would log each call twice.
	 */
	private void initHttpClient() {
		this.mBuilder.connectTimeout(SOCKET_CONNECT_TIME_OUT, TimeUnit.MILLISECONDS);
		this.mBuilder.readTimeout(SOCKET_READ_TIME_OUT, TimeUnit.MILLISECONDS);
		this.mBuilder.writeTimeout(SOCKET_WRITE_TIME_OUT, TimeUnit.MILLISECONDS);
		this.mBuilder.followRedirects(true);
		this.mBuilder.followSslRedirects(true);
		this.mBuilder.retryOnConnectionFailure(true);
		mLoggingInterceptor = new HttpLoggingInterceptor(
				new HttpLoggingInterceptor.Logger() {
					@Override
					public void log(String message) {
						Timber.d(message);
					}
				});
		// Logging starts off because mDebug is still false at this point; once enabled, bodies go
		// to Timber at debug level.
		mLoggingInterceptor.setLevel(mDebug ? HttpLoggingInterceptor.Level.BODY
				: HttpLoggingInterceptor.Level.NONE);
		this.mBuilder.addInterceptor(mLoggingInterceptor);
		this.mBuilder.dns(mDns);
		this.mHttpClient = mBuilder.build();
	}

	/**
	 * 发起一次POI查询请求
	 *
	 * @param query 查询的相关参数
	 * @return 查询对象，「获得查询结果前可以取消查询。 {@link SearchHandler#cancel()}」
	 */
	public SearchHandler search(@NonNull PoiQuery query) {
		return search(query, null);
	}

	/**
	 * 发起一次POI查询请求，可以关联指定的对象
	 *
	 * @param query 查询的相关参数
	 * @param tag   与返回数据关联的对象
	 * @return 查询对象，「获得查询结果前可以取消查询。 {@link SearchHandler#cancel()}」
	 */
	public SearchHandler search(@NonNull PoiQuery query, @Nullable Object tag) {
		return search(query, tag, null, 0);
	}

	/**
	 * Package-private entry used by PoiResult.next(); the public overloads pass no token and page
	 * 0.
	 */
	SearchHandler search(@NonNull PoiQuery query, @Nullable Object tag, @Nullable String pageToken, int pageNo) {
		final Request request = createHttpRequest(query, tag, pageToken, pageNo);
		final Call call = mHttpClient.newCall(request);
		call.enqueue(mCallback);
		return new SearchHandler(call, query, pageNo, tag);
	}

	@NonNull
	private Request createHttpRequest(@NonNull PoiQuery query, @Nullable Object tag, @Nullable String pageToken, int pageNo) {
		final Request.Builder builder = new Request.Builder();
		// Without a page token the page number is forced to 0, so a first request is always tagged
		// page 0 whatever was passed.
		pageNo = TextUtils.isEmpty(pageToken) ? 0 : pageNo;
		builder.tag(new Tuples(query, tag, pageNo));
		encodeParams(builder, query, pageToken);
		return builder.build();
	}

	private void encodeParams(Request.Builder builder, @NonNull PoiQuery query, @Nullable String pageToken) {
		// A TreeMap keeps the keys sorted, so the token is computed over the parameters in a fixed
		// alphabetical order.
		final TreeMap<String, String> params = new TreeMap<>();
		appendParam(params, PARAM_NAME_APPKEY, mAppKey);
		appendParam(params, PARAM_NAME_KEYWORD, query.getKeyword());
		appendParam(params, PARAM_NAME_LONGITUDE, String.valueOf(query.getLongitude()));
		appendParam(params, PARAM_NAME_LATITUDE, String.valueOf(query.getLatitude()));
		appendParam(params, PARAM_NAME_RADIUS, String.valueOf(query.getRadius()));
		appendParam(params, PARAM_NAME_LANGUAGE, query.getLanguage());
		appendParam(params, PARAM_NAME_PAGETOKEN, pageToken);
		appendParam(params, PARAM_NAME_WITH_ADDRESS, query.isWithAddress() ? "1" : "0");
		// The token is computed from the secret and every other parameter before it is itself
		// added, so it never covers itself. A parameter added after this line would be sent but
		// not included in the token.
		final String token = TokenUtil.buildToken(mAppSecret, params);
		appendParam(params, PARAM_NAME_TOKEN, token);
		// An empty base URL falls back to the release server.
		StringBuilder url = new StringBuilder(TextUtils.isEmpty(sServerBaseUrl)
				? SERVER_URL_RELEASE : sServerBaseUrl);
		// Trailing slashes are stripped before the path is appended, so a base ending in
		// location// becomes location/place/around?....
		int index = url.length() - 1;
		while (url.charAt(index) == '/') {
			url.deleteCharAt(index--);
		}
		url.append(URL_PLACE_AROUND).append('?');
		url.append(TokenUtil.httpBuildQuery(params, false));
		builder.url(url.toString());
	}

	/**
	 * Null or empty values are skipped, so an unset keyword, language or page token is absent from
	 * the URL; with_address is always sent as 1 or 0.
	 */
	private static void appendParam(SortedMap<String, String> params, String key, String value) {
		if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
			params.put(key, value);
		}
	}

	/**
	 * Rebuilds the client from the shared builder. Calls already enqueued keep the client they
	 * were created on; only later searches use the new timeouts.
	 */
	public void setTimeout(@IntRange(from = 1) long connectTimeout,
						   @IntRange(from = 1) long readTimeout,
						   @IntRange(from = 1) long writeTimeout,
						   @NonNull TimeUnit timeUnit) {
		mBuilder.connectTimeout(connectTimeout, timeUnit).
				readTimeout(readTimeout, timeUnit).
				writeTimeout(writeTimeout, timeUnit);
		mHttpClient = mBuilder.build();
	}

	/**
	 * Static, so it changes the URL for every instance. An empty value throws Error, and a set
	 * system property overrides the argument.
	 */
	public static void setServerBaseUrl(@Nullable String serverBaseUrl) {
		if (TextUtils.isEmpty(serverBaseUrl)) {
			throw new Error("请设置正确的服务器BaseUrl.");
		}
		sServerBaseUrl = System.getProperty(SERVER_URL_PROPERTY, serverBaseUrl);
	}

	/**
	 * Cancels queued and running calls; OkHttp reports these through onFailure, so a listener that
	 * is still set receives onPoiSearchFailed for each.
	 */
	public void destroy() {
		this.mHttpClient.dispatcher().cancelAll();
	}

	/**
	 * 设置监听器，默认返回在主线程中执行的回调
	 *
	 * @param l 监听器
	 */
	public void setOnPoiSearchListener(@Nullable OnPoiSearchListener l) {
		// Replacing or clearing the listener also affects callbacks already posted, since they
		// read the field again when they run.
		this.mOnPoiSearchListener = l;
	}

	/**
	 * Changes the level on the interceptor the built client already holds, so no rebuild is
	 * needed.
	 */
	public void setDebug(boolean debug) {
		this.mDebug = debug;
		mLoggingInterceptor.setLevel(mDebug ? HttpLoggingInterceptor.Level.BODY
				: HttpLoggingInterceptor.Level.NONE);
	}

	/**
	 * Both methods are invoked through the main-looper handler. A failure carries the page number
	 * and tag from the request, and its exception is null when the server answered with a
	 * non-success status or the parse gave null.
	 */
	public interface OnPoiSearchListener {
		@MainThread
		void onPoiSearched(@NonNull PoiResult result);

		@MainThread
		void onPoiSearchFailed(@NonNull PoiQuery query,
							   @IntRange(from = 0) int pageNo,
							   @Nullable Object tag,
							   @Nullable final Exception ex);
	}

	/**
	 * Returned by each search; holds the call so the caller can cancel it, plus the query, page
	 * number and tag the search was started with.
	 */
	public static final class SearchHandler {
		private final Call mCall;
		private final PoiQuery mQuery;
		private final int mPageNo;
		private final Object mTag;

		private SearchHandler(@NonNull Call call, @NonNull PoiQuery query, int pageNo,
							  @Nullable Object tag) {
			mCall = call;
			mQuery = query;
			mPageNo = pageNo;
			mTag = tag;
		}

		@NonNull
		public PoiQuery getQuery() {
			return mQuery;
		}

		@IntRange(from = 0)
		public int getPageNo() {
			return mPageNo;
		}

		@SuppressWarnings("unchecked")
		@Nullable
		public <T> T getTag() {
			return (T) mTag;
		}

		/**
		 * Cancelling before a result arrives makes OkHttp call onFailure, so the listener sees a
		 * failure rather than nothing.
		 */
		public void cancel() {
			if (!isCanceled()) {
				mCall.cancel();
			}
		}

		public boolean isCanceled() {
			// This check is false only when the call is null, and the handler then reports not
			// cancelled.
			if (mCall instanceof Call) {
				return mCall.isCanceled();
			}
			return false;
		}
	}
}
