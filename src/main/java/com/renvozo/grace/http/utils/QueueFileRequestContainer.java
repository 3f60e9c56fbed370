/*
 * Schedules file downloads through HttpClient with at most maxRequests running at once. Requests
 * wait in readyRequests, and strike moves them into runningRequests and starts each with a
 * FileResponseCallback bound to its saved target path. Finishing or failing removes a request from
 * the running list and calls strike again, so the next waiting request starts, and the subclass
 * hears progress through the onOut hooks. List changes run under the instance monitor. Both stop
 * methods cancel running requests and put them back at the end of the ready list.
 */
package com.renvozo.grace.http.utils;

import android.content.Context;

import com.renvozo.grace.http.HttpClient;
import com.renvozo.grace.http.HttpRequest;
import com.renvozo.grace.http.callback.FileResponseCallback;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public abstract class QueueFileRequestContainer {

    private final static String TAG = QueueFileRequestContainer.class
            .getSimpleName();

    /**
     * A value of zero or below makes strike return at once, so no request ever starts.
     */
    private int maxRequests = 1;

    private LinkedList<HttpRequest> readyRequests  = new LinkedList<HttpRequest>();

    private LinkedList<HttpRequest> runningRequests  = new LinkedList<HttpRequest>();

    /**
     * strike looks up each request's target path here and discards requests whose path is null or
     * empty.
     */
    private LinkedHashMap<HttpRequest, String> reqeustFilePath = new LinkedHashMap<HttpRequest, String>();

    private Context context;

    public QueueFileRequestContainer(Context context, int maxRequests) {

        this.context = context;
        this.maxRequests = maxRequests;
    }

    /**
     * Only queues the request. Nothing starts until start or some other call reaches strike.
     * Adding the same request twice puts it in the ready list twice, and the map keeps the later
     * path.
     */
    public synchronized void add(HttpRequest request, String path) {

        readyRequests.add(request);
        reqeustFilePath.put(request, path);

    }

    /**
     * A running request is cancelled and dropped from both lists for good, then the next ready
     * request may start.
     */
    public synchronized void remove(HttpRequest request) {

        readyRequests.remove(request);
        if (runningRequests.contains(request)) {
            request.cancel();
            runningRequests.remove(request);
        }
        strike();

    }

    /**
     * stop first moves the running requests into the ready list, and then both lists are emptied.
     * strike is not called, so nothing restarts.
     */
    public synchronized void clear() {

        stop();
        readyRequests.clear();
        runningRequests.clear();
    }

    public synchronized void start() {

        strike();
    }

    /**
     * A request that was only waiting is dropped. A running one is cancelled and requeued at the
     * back, and strike may start it again at once. For example, with maxRequests 1 and an empty
     * ready list, it restarts straight away.
     */
    public synchronized void stop(HttpRequest url) {

        if (readyRequests.contains(url)) {

            readyRequests.remove(url);

        }

        if (runningRequests.contains(url)) {

            url.cancel();

            runningRequests.remove(url);

            readyRequests.add(url);
        }

        strike();
    }

    /**
     * Does not call strike, so the requeued requests stay waiting until start or another call
     * reaches strike.
     */
    public synchronized void stop() {

        for (Iterator<HttpRequest> it = runningRequests.iterator(); it
                .hasNext();) {

            HttpRequest request = it.next();

            request.cancel();

            readyRequests.add(request);

            it.remove();

        }

    }

    /**
     *
     * 请求接口调用
     *
     * @param request
     */
    public abstract void onOutWriteStart(HttpRequest request,
            long totalLength, long startPos);

    public abstract void onOutWirte(HttpRequest request, long bindPos,
            long totalLength, long writeLength);

    public abstract void onOutWriteFinish(HttpRequest request,
            long writeLength, long finishLength, long totalLength);

    public abstract void onOutException(HttpRequest request, int id,
            Exception exception);

    private synchronized void strike() {

        // Together with the < test below, at most maxRequests downloads run at once.
        if (runningRequests.size() >= maxRequests) {

            LogUtils.doggy.d(TAG, "strike running list : "
                    + runningRequests.size());

            return;
        }

        if (readyRequests.isEmpty()) {

            LogUtils.doggy.d(TAG, "ready list is empty.");

            return;
        }

        // Walks the whole ready list. For example, with maxRequests 2, one running request and
        // ready [a, b, c], a starts, and b and c stay in order.
        for (Iterator<HttpRequest> it = readyRequests.iterator(); it.hasNext();) {

            final HttpRequest request = it.next();

            final String path = reqeustFilePath.get(request);

            if (path == null || "".equals(path)) {

                it.remove();

                continue;

            }

            if (runningRequests.size() < maxRequests) {
                runningRequests.add(request);
                // The request goes into the running list before the asynchronous call starts, so a
                // callback that arrives early can already find it and remove it.
                excuteHttpRequest(request, path);
                it.remove();
            }

        }

    }

    /**
     * Frees the failed request's slot and starts the next ready request.
     */
    private synchronized void handleHttpRequestException(HttpRequest request,
            int id, Exception exception) {

        runningRequests.remove(request);

        LogUtils.doggy.w(TAG, exception);

        strike();

    }

    private synchronized void handleHttpRequestFinish(HttpRequest request) {

        runningRequests.remove(request);

        strike();

    }

    /**
     * The callbacks use the captured request, not the request argument the callback passes in, so
     * bookkeeping and hooks always refer to the request this download was started for.
     */
    private void excuteHttpRequest(final HttpRequest request, String filePath) {

        FileResponseCallback responseCallback = new FileResponseCallback(
                filePath){

            @Override
            public void onException(HttpRequest exceptionRequest, int id, Exception exception) {

                // The bookkeeping runs before the subclass hook, so the next download may already
                // have started when onOutException runs.
                handleHttpRequestException(request, id, exception);

                onOutException(request, id, exception);

            }

            @Override
            public void onWriteStart(long l_totalLength, long l_startPos) {

                onOutWriteStart(request, l_totalLength, l_startPos);

            }

            @Override
            public void onWirte(long l_bindPos, long l_totalLength,
                                long l_writeLength) {

                onOutWirte(request, l_bindPos, l_totalLength, l_writeLength);

            }

            @Override
            public void onWriteFinish(long l_writeLength, long l_finishLength,
                                      long l_totalLength) {

                // The slot is freed and the next request started before the subclass hears of
                // completion.
                handleHttpRequestFinish(request);

                onOutWriteFinish(request, l_writeLength, l_finishLength,
                        l_totalLength);

            }

        };

        HttpClient.getInstance().requestAsync(request,
                responseCallback);

    }
}
