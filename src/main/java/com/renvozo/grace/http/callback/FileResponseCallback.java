/*
 * Downloads a response body into a file, resuming from a byte count stored per URL through
 * PersistenceFileSQLiteHelper. handleResponse rejects non-2xx responses and derives the full file
 * size from Content-Length or Content-Range. It then checks the stored record against that size,
 * truncates and seeks the file to the stored offset, and copies the body in buffer-sized chunks.
 * After each chunk it updates the record and calls onWirte; onWriteStart comes before the loop and
 * onWriteFinish after it. A record is deleted when it is found inconsistent, or when its write
 * count reaches its file size.
 */
package com.renvozo.grace.http.callback;

import android.text.TextUtils;

import com.renvozo.grace.http.HttpRequest;
import com.renvozo.grace.http.HttpResponse;
import com.renvozo.grace.http.impl.AbsCallback;
import com.renvozo.grace.http.utils.FileUtils;
import com.renvozo.grace.http.utils.LogUtils;
import com.renvozo.grace.http.utils.PersistenceFileSQLiteHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 自定义文件回调，当Response目标数据为文件时，实现该类。<br>
 * 支持根据已记录的下载信息断点续传。
 */
public abstract class FileResponseCallback extends AbsCallback {
    private final static String TAG = "FileResponseCallback";

    private String mFileSavePath = "";
    private int mBufferSize = BUFFER_SIZE;
    /**
     * 1024 * 256 = 262144 bytes per read.
     */
    private static final int BUFFER_SIZE = 1024 * 256;
    /**
     * Marks a size that is unknown or unparsable.
     */
    private static final long INVALD_FILE_SIZE = -1L;

    public FileResponseCallback(String fileSavePath) {
        mFileSavePath = fileSavePath;
        LogUtils.doggy.d(TAG, "fileSavePath: " + fileSavePath);
    }

    public String getFileSavePath() {
        return mFileSavePath;
    }

    /**
     * The buffer is allocated at the start of each handleResponse, so a new size applies from the
     * next response on. A negative size makes that allocation throw NegativeArraySizeException.
     */
    public void setBufferSize(int bufferSize) {
        mBufferSize = bufferSize;
    }

    public int getBufferSize() {
        return mBufferSize;
    }

    /**
     * 当接口调用出现异常时回调，例如网络异常、Response解析异常等。
     *
     * @param request current request.
     * @param e the exception message.
     */
    @Override
    public final void handleException(HttpRequest request, Exception e) {
        // -1 as status code, since no response exists here.
        onException(getRequest(), -1, e);
    }

    /**
     * 当接口请求成功并返回数据时回调。
     *
     * @param response 网络请求返回的Response数据。
     */
    @Override
    public final void handleResponse(HttpResponse response) {

        Response okResponse = response.okhttpRespone();
        boolean success = true;

        // Only 2xx responses pass this check. Others are closed and reported with their code, and
        // the stored record is left as it is.
        if (!okResponse.isSuccessful()) {
            close(okResponse);
            onException(getRequest(), okResponse.code(), new Exception("statusCode is : " + okResponse.code()));
            return;
        }
        long httpFileSize = parserFileSize(okResponse);
        // For a ranged request this is only the remaining part of the file, while httpFileSize is
        // the full size.
        long httpContentLength = okResponse.body().contentLength();

        LogUtils.doggy.d(TAG, "[httpFileSize/httpContentLength][" + httpFileSize + "/" + httpContentLength
                + "]");
        PersistenceFileSQLiteHelper helper =
                new PersistenceFileSQLiteHelper(getRequest().getRequestFileResumeFromBreakPointContext());

        // 获取文件下载信息记录
        JSONObject info = helper.queryFileDownloadInfo(response.url());
        long writted = 0; // 回调参数
        long recordOfFileSize = INVALD_FILE_SIZE;
        long recordOfWrite = 0;
        String invalidInfo = null;
        // With no record this counts as a first download: a record with write 0 is inserted, so
        // the file is truncated to 0 below.
        if (info == null) {
            // 没有找到指定url的下载信息记录，证明第一次下载，则插入一条数据
            helper.insertFileDownloadInfo(response.url(), httpFileSize, writted);
        } else {
            recordOfFileSize = info.optLong("filesize", 0);
            recordOfWrite = info.optLong("write", 0);
            LogUtils.doggy.d(TAG, "[recordOfFileSize/recordOfWrite][" + recordOfFileSize + "/" + recordOfWrite + "]");
            // 判断下载信息有效性
            if (recordOfWrite > recordOfFileSize) {
                invalidInfo = "recordOfWrite is Large than recordOfFileSize";
            } else if (recordOfFileSize != httpFileSize) {
                invalidInfo = "recordOfWrite is not equal httpFileSize";
            } else if (recordOfFileSize < 0) {
                invalidInfo = "recordOfFileSize is invalid";
            } else if (httpFileSize < 0) {
                invalidInfo = "httpFileSize is invalid";
            }
        }

        // The rejected record is deleted, so the next attempt for this URL starts again from
        // offset 0.
        if (!TextUtils.isEmpty(invalidInfo)) {
            helper.deleteFileDownloadInfo(response.url());
            helper.closeFileResponseHelper();

            close(okResponse);
            onException(getRequest(), okResponse.code(), new Exception("FileCallBackException[" + invalidInfo
                    + "][httpFileSize/httpContentLength/recordOfFileSize/recordOfWrite][" + httpFileSize + "/"
                    + httpContentLength + "/" + recordOfFileSize + "/" + recordOfWrite + "]"));
            return;
        }

        byte[] buffer = new byte[getBufferSize()];
        RandomAccessFile raf = null;
        try {
            if (!FileUtils.exists(getFileSavePath())) {
                FileUtils.createNewFile(getFileSavePath());
            }

            // setLength drops any bytes past the offset, so data left over from an earlier, longer
            // write cannot remain at the end.
            raf = new RandomAccessFile(new File(getFileSavePath()), "rw");
            // Resumes writing at the recorded offset; this is 0 for a new download. The file is
            // truncated to the offset, so no bytes beyond it remain.
            raf.setLength(recordOfWrite);
            raf.seek(recordOfWrite);

            LogUtils.doggy.d(TAG, "RandomAccessFile Seek to :" + recordOfWrite);

            int len = -1;
            onWriteStart(httpFileSize, httpContentLength);

            // The buffer is never empty, so read returns -1 at end of body and the loop stops
            // there.
            while ((len = okResponse.body().source().read(buffer)) > 0) {
                raf.write(buffer, 0, len);
                writted += len;

                // 更新文件下载信息
                helper.updataFileDownloadInfo(response.url(), httpFileSize, writted + recordOfWrite);
                onWirte(httpFileSize, httpContentLength, writted);
            }
        } catch (FileNotFoundException e) {
            success = false;
            onException(getRequest(), okResponse.code(), e);
        } catch (IOException e) {
            success = false;
            onException(getRequest(), okResponse.code(), e);
        } finally {
            // The response and the file are closed on every path, including after an exception.
            close(okResponse);
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    success = false;
                    onException(getRequest(), okResponse.code(), e);
                }
            }
            // 删除下载完成就的文件下载信息
            JSONObject jsonObject = helper.queryFileDownloadInfo(response.url());
            if (jsonObject != null) {
                long fileSize =
                        jsonObject.optLong("filesize", INVALD_FILE_SIZE);
                long write = jsonObject.optLong("write", -2);
                // A record is removed only once its write count equals its file size. For example,
                // 1000 of 1000 is removed, while 600 of 1000 is kept so a later response can
                // resume at 600.
                if (fileSize == write) {
                    LogUtils.doggy.d(TAG, "File Download Finish : " + response.url());
                    helper.deleteFileDownloadInfo(response.url());
                }
            }
            helper.closeFileResponseHelper();
            // success only means no exception was caught here. It does not check that writted plus
            // the offset reached the file size.
            if (success) {
                onWriteFinish(httpFileSize, httpContentLength, writted);
            }
        }
    }

    /**
     * With no Range header on the request, the size is taken from Content-Length. With one, it is
     * the text after "/" in Content-Range; for example "bytes 400-999/1000" gives 1000. A "*"
     * total or a missing header gives -1. A non-numeric value makes Long.valueOf throw
     * NumberFormatException, which is not caught here.
     */
    private long parserFileSize(Response okResponse) {
        long fileSize = -1;
        String ContentRange = okResponse.request().header("Range");
        if (ContentRange == null) {
            String contentLengthStr = okResponse.header("Content-Length");
            if (contentLengthStr != null) {
                fileSize = Long.valueOf(contentLengthStr);
            }
        } else {
            String contentRangeStr = okResponse.header("Content-Range");
            if (contentRangeStr != null && contentRangeStr.contains("/")) {
                int index = contentRangeStr.indexOf("/");
                contentRangeStr = contentRangeStr.substring(index + 1, contentRangeStr.length());
                if (!"*".equals(contentRangeStr.trim())) {
                    fileSize = Long.valueOf(contentRangeStr);
                }
            }
        }
        return fileSize;
    }

    /**
     * Any exception from closing is dropped.
     */
    private void close(Response response) {
        try {
            if (response != null) {
                response.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 根据请求，开始向目标文件开始写操作。
     * 
     * @param fileSize 从响应头解析出的文件大小，无法解析时为-1。
     * @param contentLength 响应体的长度。
     */
    public abstract void onWriteStart(long fileSize, long contentLength);

    /**
     * 在接口调用成功后，开始将文件写到硬盘的过程中，该方法会被反复回调。
     * 
     * @param fileSize 从响应头解析出的文件大小。
     * @param contentLength 响应体的长度。
     * @param writted 本次已经写入的大小。
     */
    public abstract void onWirte(long fileSize, long contentLength, long writted);

    /**
     * 当接口调用出现异常时回调，例如网络异常、Response解析异常、文件读写异常等.<br>
     * 第二个参数是okhttp的Response的状态码，没有响应时为-1。
     * 
     * @param request current request.
     * @param statusCode 该请求的状态码，没有响应时为-1。
     * @param e the exception message.
     */
    public abstract void onException(HttpRequest request, int statusCode, Exception e);

    /**
     * 当文件写入成功后
     * 
     * @param fileSize 从响应头解析出的文件大小。
     * @param contentLength 响应体的长度。
     * @param writted 本次已经写入的大小。
     */
    public abstract void onWriteFinish(long fileSize, long contentLength, long writted);
}
