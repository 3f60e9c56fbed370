/*
 * OkHttp interceptor that turns a request marked with the RFBP header into a resumed download by
 * adding a Range header that starts at the bytes already saved. Callers register an HttpRequest
 * and its save path through put; intercept finds the registration by URL, checks the marker and
 * any existing Range, and asks tryModifyRequestRangeHeader for the range, which compares a SQLite
 * record of file size and bytes written with the file's length on disk. A matched registration is
 * removed on every path, so it affects only one request. Map access is synchronized because
 * interceptors can run on several threads.
 */
package com.renvozo.grace.http.utils.Interceptor;

import android.text.TextUtils;

import com.renvozo.grace.http.HttpRequest;
import com.renvozo.grace.http.utils.FileUtils;
import com.renvozo.grace.http.utils.LogUtils;
import com.renvozo.grace.http.utils.PersistenceFileSQLiteHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class InterceptorResumeRequestRangeModify implements Interceptor {

    public static final String HTTP_HEADER_GRACE_RFBP = "RFBP";//request file breakpoint
    public static final String HTTP_HEADER_RANGE = "Range";
    private static final String TAG =
            "InterceptorResumeRequestRangeModify";
    /**
     * Maps the caller's HttpRequest to the local path its download is written to; insertion order
     * decides which entry wins when two registrations share a URL.
     */
    private LinkedHashMap<HttpRequest, String> mModifyMap = new LinkedHashMap<>();

    public synchronized void put(HttpRequest request, String path) {
        mModifyMap.put(request, path);
    }

    private synchronized void romove(HttpRequest request) {
        mModifyMap.remove(request);
    }

    private synchronized HttpRequest getHttpRequest(Request okhttpRequest) {
        HttpRequest httpRequest = null;
        Iterator iterator = mModifyMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<HttpRequest, String> entry =
                    (Map.Entry<HttpRequest, String>) iterator.next();
            HttpRequest req = entry.getKey();
            // Matching is on the full URL string, so the first registered request with that URL is
            // taken even if it is a different HttpRequest.
            if (okhttpRequest.url().toString().equals(req.getUrl())) {
                httpRequest = req;
                break;
            }
        }
        return httpRequest;
    }

    private synchronized String getSavePath(HttpRequest request) {
        String path = mModifyMap.get(request);
        return path;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpRequest httpRequest = getHttpRequest(request);
        // Requests that were never registered pass through untouched.
        if (httpRequest == null) {
            LogUtils.doggy.d(TAG,
                    LogUtils.logThread() + "Chain no task in map: " + request.url());
            return chain.proceed(request);
        }
        // Without the RFBP marker the request is not treated as a resume; the registration is
        // still dropped so it cannot affect a later request to the same URL.
        if (TextUtils.isEmpty(request.header(HTTP_HEADER_GRACE_RFBP))) {
            LogUtils.doggy.d(TAG,
                    LogUtils.logThread() + "Chain arrive a NO-RFBP request : " + request.url());
            romove(httpRequest);
            return chain.proceed(request);
        }
        // A Range the caller already set is kept as it is, not overwritten.
        if (!TextUtils.isEmpty(request.header(HTTP_HEADER_RANGE))) {
            LogUtils.doggy.d(TAG,
                    LogUtils.logThread() + "Chain arrive a RFBP request but Range has value :"
                            + request.url() + "  Range:" + request.header(HTTP_HEADER_RANGE));
            romove(httpRequest);
            return chain.proceed(request);
        }
        String range = tryModifyRequestRangeHeader(httpRequest, getSavePath(httpRequest));
        if (TextUtils.isEmpty(range)) {
            LogUtils.doggy.d(TAG,
                    LogUtils.logThread() + "Chain arrive a RFBP request but Range modify nothing :"
                            + request.url());
            romove(httpRequest);
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder();
        // Only this path strips the RFBP marker; the pass-through branches above forward it
        // unchanged.
        builder.removeHeader(HTTP_HEADER_GRACE_RFBP);
        builder.addHeader(HTTP_HEADER_RANGE, range);
        romove(httpRequest);//Only need once
        LogUtils.doggy.d(TAG,
                LogUtils.logThread() + "Chain a RFBP request success : " + request.url());
        return chain.proceed(builder.build());
    }

    /**
     * Returns "bytes=N-" when the download can resume; otherwise it returns an empty string, after
     * deleting the saved file whenever a registration exists and also deleting the record when one
     * exists but fails the check.
     */
    private String tryModifyRequestRangeHeader(HttpRequest httpRequest, String savePath) {
        if (httpRequest != null && !TextUtils.isEmpty(httpRequest.getUrl())
                && !TextUtils.isEmpty(savePath)) {
            // A new helper is built on each call from the request's resume context.
            PersistenceFileSQLiteHelper helper = new PersistenceFileSQLiteHelper(
                    httpRequest.getRequestFileResumeFromBreakPointContext());
            JSONObject jsonObject = helper.queryFileDownloadInfo(httpRequest.getUrl());
            if (jsonObject != null && jsonObject.has("filesize")
                    && jsonObject.has("write")) {

                long filesize = jsonObject.optLong("filesize", 0);
                long alreadyWrite = jsonObject.optLong("write", 0);
                LogUtils.doggy.d(TAG,
                        LogUtils.logThread() + "tryModifyRequestRangeHeader query in record [FileSize/Write]["
                                + filesize + "/" + alreadyWrite + "]");
                // Resumes only when the record shows an unfinished download and the file holds
                // exactly the recorded bytes: size 1000, written 400 and a 400-byte file give
                // "bytes=400-", while a 450-byte file, or written equal to size, leads to the
                // record and file being deleted.
                if (filesize > alreadyWrite && filesize > 0
                        && FileUtils.length(savePath) == alreadyWrite) {
                    String header = "bytes=" + String.valueOf(alreadyWrite) + "-";
                    LogUtils.doggy.d(TAG,
                            LogUtils.logThread() + "tryModifyRequestRangeHeader url : " + httpRequest
                                    .getUrl() + " the header is : " + header);
                    return header;
                } else {
                    //直接删除SQL
                    helper.deleteFileDownloadInfo(httpRequest.getUrl());
                    //清除文件
                    FileUtils.delete(savePath);
                    LogUtils.doggy.w(TAG,
                            LogUtils.logThread()
                                    + "tryModifyRequestRangeHeader find the record error or file error, delete it : "
                                    + httpRequest.getUrl());
                    return "";
                }
            } else {
                // When no record with both keys exists, the file at savePath is deleted and no
                // Range is returned, so the request asks for the whole resource.
                FileUtils.delete(savePath);
                LogUtils.doggy.d(TAG,
                        LogUtils.logThread()
                                + "tryModifyRequestRangeHeader no record request is not breakpoint resume");
                return "";
            }
        } else {
            LogUtils.doggy.d(TAG,
                    LogUtils.logThread()
                            + "tryModifyRequestRangeHeader no helper request is not breakpoint resume");
            return "";
        }

    }
}
