/*
 * Collects everything for one HTTP call (method, URL, query parameters, headers and four kinds of
 * body content) in concurrent maps, then turns it into an OkHttp Request when HttpClient calls
 * build. The body shape follows from which maps are non-empty: a single kind yields a form,
 * multipart or raw body, mixed kinds yield one multipart/form-data body, and each non-empty body
 * is wrapped with the write listener. HttpClient hands back the created Call through
 * setCallAfterNewCall, which cancel and isCanceled then use. The tag, listener and resume context
 * must be set before sending, since they are read at that point.
 */
package com.renvozo.grace.http;

import android.content.Context;

import com.renvozo.grace.http.impl.IRequest;
import com.renvozo.grace.http.impl.request.RequestBodyWithSkinEntity;
import com.renvozo.grace.http.impl.request.RequestBodyWithSkinEntity.RequestBodyOnWriteLinstener;
import com.renvozo.grace.http.utils.LogUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Request.Builder;
import okhttp3.RequestBody;

public class HttpRequest implements IRequest {

	private static final String TAG = "HttpRequest";
	
	/**
	 * Read when the body is built, so it must be set before the request is sent; setting it later
	 * does not reach that body.
	 */
	private RequestBodyOnWriteLinstener requestBodyOnWriteLinstener;
	
	private String method = null;
	private String url = "";
	/**
	 * ConcurrentHashMap rejects null keys and values, so each add method throws
	 * NullPointerException on a null argument; its iteration order, which fixes the order of query
	 * parameters and multipart parts, is not insertion order.
	 */
	private ConcurrentHashMap<String, String> paramUrl = new ConcurrentHashMap<String, String>();
	private ConcurrentHashMap<String, String> paramHeader = new ConcurrentHashMap<String, String>();
	private ConcurrentHashMap<String, String> paramForm = new ConcurrentHashMap<String, String>();
	private ConcurrentHashMap<String, String> paramText = new ConcurrentHashMap<String, String>();
	private ConcurrentHashMap<String, File> paramFile = new ConcurrentHashMap<String, File>();
	private ConcurrentHashMap<String, byte[]> paramBytes = new ConcurrentHashMap<String, byte[]>();
	/**
	 * Null until HttpClient creates the Call; until then cancel does nothing and isCanceled
	 * reports false.
	 */
	private Call call = null;
	private Object tag = null;
	/**
	 * One builder is reused by every build call, so the URL, headers, tag and any body set earlier
	 * stay on it between builds.
	 */
	private Builder builder = new Request.Builder();
    private Context context;
	
	public HttpRequest() {
		
	}

	public HttpRequest(String method) {
		this(method, null);
	}

	public HttpRequest(String method, String url) {
		this(method, url, null);
	}

	public HttpRequest(String method, String url, Map<String, String> headers) {
		this(method, url, headers, null);
	}

	public HttpRequest(String method, String url,
			Map<String, String> headers, Map<String, String> forms) {
		// Only GET or POST, compared trimmed and case-insensitively, are kept; anything else, such
		// as PUT, leaves method null so build chooses from the body instead.
		if (method != null && method.length() > 0
				&& (method.trim().equalsIgnoreCase("GET") || method.trim()
						.equalsIgnoreCase("POST"))) {
			this.method = method;
		}

		// A null or empty URL is skipped, leaving the field as the empty string.
		if (url != null && url.length() > 0) {
			url(url);
		}

		if (headers != null && !headers.isEmpty()) {
			for (Iterator<Entry<String, String>> i = headers.entrySet().iterator(); i
					.hasNext();) {
				Entry<String, String> entry = i.next();
				addHeader(entry.getKey(), entry.getValue());
			}
		}

		if (forms != null && !forms.isEmpty()) {
			for (Iterator<Entry<String, String>> i = forms.entrySet().iterator(); i
					.hasNext();) {
				Entry<String, String> entry = i.next();
				addForm(entry.getKey(), entry.getValue());
			}
		}
	}

    public void setRequestSupportFileResumeFromBreakPoint(Context context){
        // Marks the request with the RFBP header and keeps the context; HttpClient registers a
        // download save path for range resuming only when this context is non-null.
        addHeader("RFBP","enable");
        this.context = context;
    }

    public Context getRequestFileResumeFromBreakPointContext(){
        return this.context;
    }

	protected Request build() {
		builder.url(_buildUrl());
		builder.headers(_buildHeaders());
		// Example: with method null and one form entry, isBodyEmpty is false and a POST form body
		// is built; an explicit GET ignores the body maps, and an explicit POST with no content
		// sends an empty octet-stream body.
		if (method != null) {
			if (method.trim().equalsIgnoreCase("GET")) {
				return _buildRequestGET();
			} else if (method.trim().equalsIgnoreCase("POST")) {
				return _buildRequestPOST();
			}
		}
		if (isBodyEmpty()) {
			return _buildRequestGET();
		} else {
			return _buildRequestPOST();
		}
	}

	private String _buildUrl() {
		// Returns the stored URL unchanged when there are no query parameters or it cannot be
		// parsed; otherwise each entry is appended, encoded, after any query already in the URL.
		if (paramUrl == null || paramUrl.isEmpty()) {
			return url;
		}
		HttpUrl httpUrl = HttpUrl.parse(url);
		if (httpUrl == null) {
			return url;
		}
		HttpUrl.Builder urlbuilder = httpUrl.newBuilder();
		for (Iterator<Entry<String, String>> i = paramUrl.entrySet().iterator(); i
				.hasNext();) {
			Entry<String, String> entry = i.next();
			urlbuilder.addQueryParameter(entry.getKey(), entry.getValue());
		}
		return urlbuilder.build().toString();
	}

	private Headers _buildHeaders() {
		return Headers.of(paramHeader);
	}

	private Request _buildRequestGET() {
		return builder.build();
	}

	private Request _buildRequestPOST() {
		// An empty POST body is not wrapped, so the write listener never sees it.
		if (isBodyEmpty()) {
			builder.post(RequestBody.create(
					MediaType.parse("application/octet-stream"), ""));
		} else if (!paramForm.isEmpty() && paramText.isEmpty()
				&& paramFile.isEmpty() && paramBytes.isEmpty()) {
			FormBody.Builder formbuilder = new FormBody.Builder();
			for (Iterator<Entry<String, String>> i = paramForm.entrySet()
					.iterator(); i.hasNext();) {
				Entry<String, String> entry = i.next();
				formbuilder.add(entry.getKey(), entry.getValue());
			}
			builder.post(_createRequestBodyWithSkinEntity(formbuilder.build()));
		} else if (paramForm.isEmpty() && !paramText.isEmpty()
				&& paramFile.isEmpty() && paramBytes.isEmpty()) {
			// Several text entries become one multipart body with OkHttp's default mixed type, one
			// part per key.
			if (paramText.size() > 1) {
				MultipartBody.Builder multipartbuilder = new MultipartBody.Builder();
				for (Iterator<Entry<String, String>> i = paramText.entrySet()
						.iterator(); i.hasNext();) {
					Entry<String, String> entry = i.next();
					multipartbuilder.addFormDataPart(entry.getKey(),
							entry.getValue());
				}
				builder.post(_createRequestBodyWithSkinEntity(multipartbuilder.build()));
			} else {
				// a single text entry is sent raw, its key used as the media type
				for (Iterator<Entry<String, String>> i = paramText.entrySet()
						.iterator(); i.hasNext();) {
					Entry<String, String> entry = i.next();
					builder.post(_createRequestBodyWithSkinEntity(RequestBody.create(
							MediaType.parse(entry.getKey()), entry.getValue())));
					break;
				}
			}
		} else if (paramForm.isEmpty() && paramText.isEmpty()
				&& !paramFile.isEmpty() && paramBytes.isEmpty()) {
			// Several files become multipart parts named by key, each with the file's own name as
			// filename; a single file is sent as a raw octet-stream body and its key is not used.
			if (paramFile.size() > 1) {
				MultipartBody.Builder multipartbuilder = new MultipartBody.Builder();
				for (Iterator<Entry<String, File>> i = paramFile.entrySet()
						.iterator(); i.hasNext();) {
					Entry<String, File> entry = i.next();
					File file = entry.getValue();
					multipartbuilder.addFormDataPart(entry.getKey(),
							file.getName(), RequestBody.create(
									MediaType.parse("application/octet-stream"),
									file));
				}
				builder.post(_createRequestBodyWithSkinEntity(multipartbuilder.build()));
			} else {
				for (Iterator<Entry<String, File>> i = paramFile.entrySet()
						.iterator(); i.hasNext();) {
					Entry<String, File> entry = i.next();
					builder.post(_createRequestBodyWithSkinEntity(RequestBody.create(
							MediaType.parse("application/octet-stream"),
							entry.getValue())));
					break;
				}
			}
		} else if (paramForm.isEmpty() && paramText.isEmpty()
				&& paramFile.isEmpty() && !paramBytes.isEmpty()) {
			// Byte arrays follow the file rules, except that the key serves as both part name and
			// filename.
			if (paramBytes.size() > 1) {
				MultipartBody.Builder multipartbuilder = new MultipartBody.Builder();
				for (Iterator<Entry<String, byte[]>> i = paramBytes.entrySet()
						.iterator(); i.hasNext();) {
					Entry<String, byte[]> entry = i.next();
					String key = entry.getKey();
					byte[] data = entry.getValue();
					multipartbuilder.addFormDataPart(
							entry.getKey(),
							key,
							RequestBody.create(
									MediaType.parse("application/octet-stream"),
									data));
				}
				builder.post(_createRequestBodyWithSkinEntity(multipartbuilder.build()));
			} else {
				for (Iterator<Entry<String, byte[]>> i = paramBytes.entrySet()
						.iterator(); i.hasNext();) {
					Entry<String, byte[]> entry = i.next();
					builder.post(_createRequestBodyWithSkinEntity(RequestBody.create(
							MediaType.parse("application/octet-stream"),
							entry.getValue())));
					break;
				}
			}
		} else {
			// Mixed kinds, such as a form field plus a file, all go into one multipart/form-data
			// body: form fields packed together as a single unnamed url-encoded part, then text,
			// file and byte parts.
			MultipartBody.Builder multipartbuilder = new MultipartBody.Builder();
			multipartbuilder.setType(MultipartBody.FORM);
			if (!paramForm.isEmpty()) {
				FormBody.Builder formbuilder = new FormBody.Builder();
				for (Iterator<Entry<String, String>> i = paramForm.entrySet()
						.iterator(); i.hasNext();) {
					Entry<String, String> entry = i.next();
					formbuilder.add(entry.getKey(), entry.getValue());
				}
				multipartbuilder.addPart(formbuilder.build());
			}
			if (!paramText.isEmpty()) {
				for (Iterator<Entry<String, String>> i = paramText.entrySet()
						.iterator(); i.hasNext();) {
					Entry<String, String> entry = i.next();
					multipartbuilder.addFormDataPart(entry.getKey(),
							entry.getValue());
				}
			}
			if (!paramFile.isEmpty()) {
				for (Iterator<Entry<String, File>> i = paramFile.entrySet()
						.iterator(); i.hasNext();) {
					Entry<String, File> entry = i.next();
					File file = entry.getValue();
					multipartbuilder.addFormDataPart(entry.getKey(),
							file.getName(), RequestBody.create(
									MediaType.parse("application/octet-stream"),
									file));
				}
			}
			if (!paramBytes.isEmpty()) {
				for (Iterator<Entry<String, byte[]>> i = paramBytes.entrySet()
						.iterator(); i.hasNext();) {
					Entry<String, byte[]> entry = i.next();
					String key = entry.getKey();
					byte[] data = entry.getValue();
					multipartbuilder.addFormDataPart(
							entry.getKey(),
							key,
							RequestBody.create(
									MediaType.parse("application/octet-stream"),
									data));
				}
			}
			builder.post(_createRequestBodyWithSkinEntity(multipartbuilder.build()));
		}
		return builder.build();
	}

	public void setCallAfterNewCall(Call call){
		// Called by HttpClient right after the Call is created; this links cancel and isCanceled
		// to the live call.
		this.call = call;
	}

	private RequestBody _createRequestBodyWithSkinEntity(RequestBody requestBody){
		// Each wrapped body gets the listener held at build time.
		return new RequestBodyWithSkinEntity(requestBody, requestBodyOnWriteLinstener);
	}
	
	private boolean isBodyEmpty() {
		return (paramForm.isEmpty() && paramText.isEmpty()
				&& paramFile.isEmpty() && paramBytes.isEmpty());
	}

	@Override
	public void url(String url) {
		// Normalizes through HttpUrl.parse; a URL OkHttp cannot parse, such as one without an http
		// or https scheme, is stored as the empty string rather than rejected.
		HttpUrl httpUrl = null;
		try {
			httpUrl = HttpUrl.parse(url);
		} catch (Exception e) {
			e.printStackTrace();
			httpUrl = null;
		}
		if (httpUrl == null) {
			this.url = "";
		} else {
			this.url = httpUrl.toString();
		}
	}
	
	public String getUrl(){
		return url;
	}

	@Override
	public void addUrlParam(String key, String value) {
		paramUrl.put(key, value);
	}

	@Override
	public void addHeader(String key, String value) {
		paramHeader.put(key, value);
	}

	@Override
	public void addForm(String key, String value) {
		paramForm.put(key, value);
	}

	@Override
	public void addText(String key, String value) {
		paramText.put(key, value);
	}

	@Override
	public void addFile(String key, File file) {
		paramFile.put(key, file);
	}

	@Override
	public void addBytes(String key, byte[] data) {
		paramBytes.put(key, data);
	}

	/**
	 * These accessors return the live maps, so changes made through them show up in the next
	 * build.
	 */
	public ConcurrentHashMap paramUrl(){
		return paramUrl;
	}
	
	public ConcurrentHashMap paramHeader(){
		return paramHeader;
	}
	
	public ConcurrentHashMap paramForm(){
		return paramForm;
	}
	
	public ConcurrentHashMap paramText(){
		return paramText;
	}
	
	public ConcurrentHashMap paramFile(){
		return paramFile;
	}
	
	public ConcurrentHashMap paramBytes(){
		return paramBytes;
	}

	/**
	 * 添加RequestBody回掉
	 * 
	 * @param requestBodyOnWriteLinstener
	 */
	public void addRequestBodyOutputStreamLinstener(
			RequestBodyOnWriteLinstener requestBodyOnWriteLinstener) {
			this.requestBodyOnWriteLinstener = requestBodyOnWriteLinstener;
	}

	@Override
	public void cancel(){
		// Cancels the stored Call whether it is queued or running; before HttpClient has created
		// one, this does nothing.
		if (call != null){
			LogUtils.doggy.d(TAG, "cancel in httprequest.");
			call.cancel();
		}
	}
	
	/**
	 * 仅用于判断是否请求应该取消
	 * @return
	 */
	public boolean isCanceled(){
		if (call != null){
			return call.isCanceled();
		}return false;
	}
	
	/**
	 * 添加tag
	 * @param tag
	 */
	public void addTag(Object tag){
		this.tag = tag;
        // The tag also goes onto the OkHttp builder, where HttpClient.cancelByTag reads it, so it
        // must be added before the request is sent.
        builder.tag(tag);
	}
	
	/**
	 * 获取tag
	 * @return
	 */
	public Object getTag(){
		return tag;
	}

}
