/*
 * Runs batches of HTTP requests either on the caller's thread or on a fixed thread pool, building
 * each request's body from its params map as plain form fields or as a multipart upload. Each
 * request is registered as an HttpRequestTask before it runs, and realShutdown removes and cancels
 * matching tasks from a separate thread; whichever side removes a task first owns its outcome.
 * Callbacks report connection, upload progress, each response through taskCallback, errors, and
 * the end of the batch. Requests in a batch run one after another, and a failure or a false
 * taskCallback stops the rest.
 */
package com.renvozo.libmtsns.net.impl;

import android.text.TextUtils;

import com.renvozo.grace.http.HttpClient;
import com.renvozo.grace.http.HttpClientParameters;
import com.renvozo.grace.http.HttpRequest;
import com.renvozo.grace.http.HttpResponse;
import com.renvozo.grace.http.impl.request.RequestBodyWithSkinEntity;
import com.renvozo.libmtsns.framwork.util.SNSLog;
import com.renvozo.libmtsns.net.i.HttpHandlerCallBack;
import com.renvozo.libmtsns.net.i.IHttpTool;
import com.renvozo.libmtsns.net.model.HttpRequestParams;
import com.renvozo.libmtsns.net.model.HttpRequestTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests through one shared HttpClient and tracks live ones in httpTasks so shutdown can
 * cancel them.
 */
class HttpToolImpl implements IHttpTool {

    /**
     * Created lazily; volatile makes the double-checked locking in getInstance publish a fully
     * constructed instance to other threads.
     */
    private static volatile HttpToolImpl httpClient;
    private HttpClient mClient;

    /**
     * The outer null check skips locking after the first call, and the inner one stops two threads
     * that both saw null from each building an instance.
     */
    public static HttpToolImpl getInstance() {
        if (httpClient == null) {
            synchronized (HttpToolImpl.class) {
                if (httpClient == null)
                    httpClient = new HttpToolImpl();
            }
        }
        return httpClient;
    }

    /**
     * Static and shared by every caller; adding, removing and iterating happen while synchronized
     * on the list itself, because request runs on pool threads while realShutdown runs on its own
     * thread.
     */
    static ArrayList<HttpRequestTask> httpTasks = new ArrayList<HttpRequestTask>();
    private ExecutorService executorService;

    /**
     * Timeouts are set once on the shared client, and the pool gets one thread per processor, with
     * a minimum of one.
     */
    private HttpToolImpl() {
        mClient = new HttpClient();
        HttpClientParameters parameters = new HttpClientParameters();
        parameters.setSocket_read_time_out(READ_TIMEOUT);
        parameters.setSocket_connect_time_out(CONNECT_TIMEOUT);
        mClient.initializeHttpClientParameters(parameters);
        int cpuNums = Runtime.getRuntime().availableProcessors();
        SNSLog.i("cpuNums:" + cpuNums);
        // 根据CPU数目初始化线程池
        executorService = Executors.newFixedThreadPool(Math.max(cpuNums, 1));
    }

    /**
     * Blocks the calling thread until the batch ends, including the one-second pauses between
     * batch requests.
     */
    @Override
    public void syncRequest(HttpHandlerCallBack callBack, HttpRequestParams... params) {
        request(callBack, params);
    }

    @Override
    public void asyncRequest(final HttpHandlerCallBack callBack, final HttpRequestParams... params) {
        // The whole batch becomes one pool job, so its requests still run in order on a single
        // pool thread, and every callback fires on that thread.
        executorService.execute(new Runnable() {

            @Override
            public void run() {
                request(callBack, params);
            }
        });
    }

    @Override
    public void shutdown(long sessionId) {
        realShutdown(sessionId, null);
    }

    @Override
    public void shutdown(String url) {
        // sessionId 0 here means only the url match cancels tasks, unless a task has sessionID 0.
        realShutdown(0, url);
    }

    /**
     * Starts a new thread so the caller returns at once, without waiting for the httpTasks lock.
     * Tasks are removed through the iterator, which avoids a ConcurrentModificationException
     * during the loop.
     */
    public void realShutdown(final long sessionID, final String url) {
        new Thread() {
            public void run() {
                if (httpTasks == null) {
                    return;
                }
                // Holding the lock keeps request from adding or removing tasks while this loop
                // walks the list.
                synchronized (httpTasks) {
                    Iterator<HttpRequestTask> it = httpTasks.iterator();
                    while (it.hasNext()) {
                        HttpRequestTask task = (HttpRequestTask) it.next();
                        // A task matches by session id, by exact url, or by the url argument
                        // "ALL", which matches every task.
                        if (task.sessionID == sessionID || !TextUtils.isEmpty(url)
                                && (url.equals(task.url) || "ALL".equals(url))) {

                            // Removing the task before cancel makes request() treat the resulting
                            // failure as already handled and skip onError.
                            it.remove();

                            HttpRequest httpRequestBase = task.httpRequestBase;
                            if (httpRequestBase != null) {
                                httpRequestBase.cancel();
                            } else {
                                SNSLog.w("shutdown " + task.url + " not exist");
                            }
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Each params entry is registered, executed synchronously, then removed by the error branch,
     * the continue branch, the stop branch or realShutdown. Entries with an empty url are skipped
     * but still occupy a slot in the progress split.
     */
    private void request(final HttpHandlerCallBack callBack, final HttpRequestParams... params) {
        int requestCount = params.length;
        if (requestCount <= 0) {
            SNSLog.e("Http Params error!");
            return;
        }
        for (int taskCount = 0; taskCount < requestCount; taskCount++) {
            final HttpRequestParams requestTask = params[taskCount];
            // Number of entries before this one, used as the finished share when computing overall
            // progress.
            final int finishTask = taskCount;
            if (TextUtils.isEmpty(requestTask.url)) {
                SNSLog.e("request url is empty!");
                continue;
            }
            SNSLog.i("request url=" + requestTask.url);
            // The session id is a millisecond timestamp, so two requests started in the same
            // millisecond share an id.
            final long sessionId = System.currentTimeMillis();
            HttpRequest httpGet = new HttpRequest();
            httpGet.url(requestTask.url);
            // Without params, no body, form fields or progress listener are attached to the
            // request.
            if (requestTask.params != null) {
                httpGet.addRequestBodyOutputStreamLinstener(new RequestBodyWithSkinEntity.RequestBodyOnWriteLinstener() {
                    // Each request gets its own listener, so this starts fresh per request; -1
                    // makes the first write, even at 0 percent, always report.
                    int lastProgress = -1;

                    @Override
                    public void onWriteLinstener(long writeBytes, long totalBytes) {
                        // Overall progress splits 100 evenly across requests; e.g. 2nd of 4 at 50%
                        // written gives 25 + 12 = 37.
                        int requestprogress = (int) (writeBytes * 100.0 / totalBytes);
                        int progress = (int) (((1.0 / requestCount) * finishTask * 100) + ((1.0 / requestCount) * requestprogress));
                        // Reports only when the integer percent changes, to avoid flooding the
                        // callback.
                        if (progress != lastProgress) {
                            if (callBack != null) {
                                callBack.onProgress(requestTask.url, sessionId, progress);
                            }
                            lastProgress = progress;
                        }
                    }
                });

                setPostRequest(httpGet, requestTask, callBack);
            }
            // Keeps the HttpRequest so realShutdown can cancel it while it is in flight.
            final HttpRequestTask task = new HttpRequestTask(sessionId, requestTask.url, httpGet);
            if (httpTasks == null) {
                httpTasks = new ArrayList();
            }
            // Calling onConnected under the lock means shutdown cannot remove the task between its
            // registration and that callback.
            synchronized (httpTasks) {
                httpTasks.add(task);
                if (callBack != null) {
                    callBack.onConnected(requestTask.url, sessionId);
                }
            }
            // Blocks this thread until a response arrives or an exception is caught.
            HttpResult result = executeRequestWithTextResponse(httpGet);
            // A non-200 status counts as failure only if the body is also empty; a non-200 with a
            // body goes to taskCallback.
            if (result.statusCode != RESPONSE_STATUS_CODE_OK && TextUtils.isEmpty(result.response)) {
                if (httpTasks != null) {
                    synchronized (httpTasks) {
                        if (httpTasks.contains(task)) {
                            SNSLog.i("httpTasks.contains(task)");
                            httpTasks.remove(task);
                            if (callBack != null) {
                                callBack.onError(requestTask.url, sessionId, result.statusCode, result.exception);
                            }
                        } else {
                            SNSLog.i("httpTasks no contains(task)");
                        }
                    }
                }
                // Any failure ends the whole batch without onComplete.
                return;
            } else if (callBack == null || callBack.taskCallback(requestTask.url, sessionId, result.response)) {
                // Reached when there is no callback or taskCallback returned true, so the batch
                // goes on to the next entry.
                synchronized (httpTasks) {
                    httpTasks.remove(task);
                }
                if (requestCount > 1) {
                    try {
                        // Batches wait one second between requests, and also after the last one.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        SNSLog.e(e.toString());
                    }
                }
            } else {
                // taskCallback returned false: the batch stops here without onError or onComplete.
                synchronized (httpTasks) {
                    httpTasks.remove(task);
                }
                return;
            }
        }
        // Reached only when the loop ran to the end, which includes a batch whose urls were all
        // empty.
        if (callBack != null) {
            callBack.onComplete();
        }

    }

    /**
     * When the request throws, statusCode keeps its default of 0.
     */
    private class HttpResult {
        public int statusCode;
        /**
         * Stays "" when the request throws, so an exception always looks like an empty-body
         * failure.
         */
        public String response = "";
        public Exception exception;
    }

    /**
     * Catches every exception, so network failures come back as a result with the exception set
     * and never propagate into request.
     */
    private HttpResult executeRequestWithTextResponse(HttpRequest httpGet) {
        HttpResult result = new HttpResult();
        try {
            HttpResponse response = mClient.requestSync(httpGet);
            result.statusCode = response.code();
            result.response = response.bodyString();
        } catch (Exception e) {
            result.exception = e;
            SNSLog.e(e.toString());
        }
        return result;
    }

    /**
     * Called only when params is non-null; it picks multipart when any value is a File, otherwise
     * plain form fields.
     */
    private HttpRequest setPostRequest(HttpRequest httpRequest, HttpRequestParams requestTask, HttpHandlerCallBack callBack) {

        if (requestTask.params != null) {
            // With any File present only File and String values are sent; other types are dropped,
            // while the no-file branch sends every value via toString().
            if (hasFile(requestTask.params)) {
                for (String key : requestTask.params.keySet()) {
                    Object object = requestTask.params.get(key);
                    if (object != null) {
                        if (object instanceof File) {
                            httpRequest.addFile(key, (File) object);
                        } else if (object instanceof String) {
                            httpRequest.addForm(key, (String) object);
                        }
                    }
                }
            } else {
                if (requestTask.params != null) {
                    HashMap<String, Object> params = requestTask.params;
                    for (String key : params.keySet()) {
                        httpRequest.addForm(key, params.get(key).toString());
                    }
                }
            }
        }
        return httpRequest;
    }

    /**
     * Stops at the first File value; an empty map gives false, which selects the plain form
     * branch.
     */
    private boolean hasFile(HashMap<String, Object> postData) {
        boolean hasFile = false;
        for (String key : postData.keySet()) {
            if (postData.get(key) instanceof File) {
                hasFile = true;
                break;
            }
        }
        return hasFile;
    }
}
