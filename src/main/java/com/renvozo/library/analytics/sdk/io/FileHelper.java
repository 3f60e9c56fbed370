/*
 * Wraps one file: it creates the file and its parent directories if missing, offers whole-file
 * byte and character reads and writes, and can report changes made to the file. mLastModified
 * keeps the modification time the helper last knew, and every write path refreshes it once the
 * write ends. Change reports are debounced. FileObserver MODIFY events repost a runnable on the
 * JobEngine scheduler with a 3000 ms delay, and the listener runs only if the file's time still
 * differs from mLastModified.
 */
package com.renvozo.library.analytics.sdk.io;

import android.os.FileObserver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.renvozo.library.analytics.sdk.job.JobEngine;
import com.renvozo.library.analytics.sdk.logging.TeemoLog;
import com.renvozo.library.analytics.sdk.utils.IoUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

@WorkerThread
public class FileHelper {
    private static final String TAG = "FileHelper";

    /**
     * Delay in milliseconds before the listener runs; each new modify event removes and reposts
     * the runnable, so a burst of writes within 3 s gives one callback.
     */
    private static final int WATCH_DELAY = 3000;


    private static final String DEFAULT_CHARSET = "UTF-8";

    public interface OnFileChangedListener {
        void onFileChanged(FileHelper helper);
    }

    private final File mFile;

    private FileObserver mFileObserver;
    private OnFileChangedListener mOnFileChangedListener;

    /**
     * Set in the constructor, after each write or overlay, and just before the listener is called.
     */
    private long mLastModified;

    /**
     * Checks the time again when it runs, because a write through this helper during the delay may
     * already have updated mLastModified. It stores the new time before calling the listener, so
     * the same change is not reported twice.
     */
    private final Runnable mOnFileChangeDelayRunnable = new Runnable() {
        @Override
        public void run() {
            OnFileChangedListener listener = mOnFileChangedListener;
            if (listener != null && (mFile.lastModified() != mLastModified)) {
                mLastModified = mFile.lastModified();
                listener.onFileChanged(FileHelper.this);
            }
        }
    };


    public FileHelper(@NonNull String filePath) {
        this(new File(filePath));
    }

    public FileHelper(@NonNull File parent, @NonNull String filePath) {
        this(new File(parent, filePath));
    }

    /**
     * Creation failures are only logged, so the helper can still exist for a file that was never
     * created; reads on it then throw FileNotFoundException.
     */
    public FileHelper(@NonNull File fPath) {
        mFile = fPath;
        if (!mFile.exists()) {
            File parentFile = mFile.getParentFile();
            if (!parentFile.exists() && !parentFile.mkdirs()) {
                TeemoLog.e(TAG, "Failed mkdirs:" + parentFile.getAbsolutePath());
            }
            try {
                if (!mFile.createNewFile()) {
                    TeemoLog.e(TAG, "Failed createNewFile:" + mFile.getAbsolutePath());
                }
            } catch (IOException e) {
                e.printStackTrace();
                TeemoLog.e(TAG, "Failed createNewFile io error:%s %s", mFile.getAbsolutePath(), e.getMessage());
            }
        }
        mLastModified = mFile.lastModified();
    }

    public String getAbsolutePath() {
        return mFile.getAbsolutePath();
    }

    public long getLastModified() {
        return mLastModified;
    }

    /**
     * Only the first registration takes effect: later calls return early and do not replace the
     * listener. The observer is kept in mFileObserver so a reference to it stays held.
     */
    public void registerWatchChange(OnFileChangedListener listener) {
        if (mFileObserver != null) {
            return;
        }
        mOnFileChangedListener = listener;
        FileObserver fileObserver = new FileObserver(mFile.getAbsolutePath(), FileObserver.MODIFY) {
            @Override
            public void onEvent(int event, @Nullable String path) {
                // Events whose timestamp matches the known value, such as this helper's own
                // finished writes, are ignored.
                if (mLastModified != mFile.lastModified()) {
                    JobEngine.scheduler().remove(mOnFileChangeDelayRunnable);
                    JobEngine.scheduler().post(mOnFileChangeDelayRunnable, WATCH_DELAY);
                }
            }
        };
        fileObserver.startWatching();
        mFileObserver = fileObserver;
    }

    public byte[] readBytes() throws IOException {
        return readAllBytesAndClose(new FileInputStream(mFile));
    }

    /**
     * Replaces the whole file; mLastModified is refreshed in finally, so it is updated even when
     * the write throws.
     */
    public void writeBytes(byte[] bytes) throws IOException {
        OutputStream os = new FileOutputStream(mFile);
        try {
            os.write(bytes);
        } finally {
            IoUtil.close(os);
            mLastModified = mFile.lastModified();
        }
    }

    public String readUtf8() throws IOException {
        return readChars(DEFAULT_CHARSET);
    }

    public String readChars(String charsetName) throws IOException {
        return readAllCharsAndClose(new InputStreamReader(new FileInputStream(mFile), charsetName));
    }

    public void writeUtf8(CharSequence cs) throws IOException {
        writeChars(DEFAULT_CHARSET, cs, /*append:*/ false);
    }

    public void appendUtf8(CharSequence cs) throws IOException {
        writeChars(DEFAULT_CHARSET, cs, /*append:*/ true);
    }

    /**
     * With append false the file is truncated first. The writer is closed before the timestamp is
     * read, so the stored time reflects the flushed data.
     */
    public void writeChars(String charsetName, CharSequence cs, boolean append) throws IOException {
        try {
            writeAllCharsAndClose(new OutputStreamWriter(new FileOutputStream(mFile, append), charsetName), cs);
        } finally {
            mLastModified = mFile.lastModified();
        }
    }

    /**
     * Opens in append mode with auto-flush, and returns null when the stream cannot be opened. The
     * caller owns the writer and must close it. Writes through it do not refresh mLastModified, so
     * a registered listener is told about them.
     */
    @Nullable
    public PrintWriter getPrintWriter() {
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(mFile, true),
                                                            DEFAULT_CHARSET), true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return writer;
    }

    /**
     * Copies the other helper's file over this one. mLastModified is updated only when the copy
     * finishes without an exception.
     */
    public void overlay(FileHelper helper) throws IOException {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(helper.mFile);
            fos = new FileOutputStream(mFile);
            IoUtil.copy(fis, fos);
            mLastModified = mFile.lastModified();
        } finally {
            IoUtil.close(fis, fos);
        }
    }

    /**
     * Reads 4096-char chunks until read returns -1; a read of 0 just appends nothing.
     */
    private String readAllChars(Reader reader) throws IOException {
        final int len = 4096;
        char[] chars = new char[len];
        StringBuilder buffer = new StringBuilder();
        for (int read = reader.read(chars); true; read = reader.read(chars)) {
            if (read == -1) {
                break;
            }
            buffer.append(chars, 0, read);
        }
        return buffer.toString();
    }

    private void writeAllCharsAndClose(Writer writer, CharSequence content) throws IOException {
        try {
            writer.append(content);
        } finally {
            IoUtil.close(writer);
        }
    }

    private String readAllCharsAndClose(Reader reader) throws IOException {
        try {
            return readAllChars(reader);
        } finally {
            IoUtil.close(reader);
        }
    }

    /**
     * Buffers the entire file in memory before returning it.
     */
    private byte[] readAllBytesAndClose(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            IoUtil.copy(in, out);
            return out.toByteArray();
        } finally {
            IoUtil.close(in);
        }
    }
}
