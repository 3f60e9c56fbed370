/*
 * Logger object that builds a message and passes it to whichever LogImp printer it holds. The one-
 * and two-argument overloads of each level supply the instance tag and a null Throwable, then
 * delegate to a three-argument method. That method turns a null message into a placeholder,
 * appends the Throwable's printed stack trace when present, and calls the LogImp method for that
 * level. Messages are dropped while no printer is set, and deciding which levels print is left to
 * the printer.
 */
package com.renvozo.library.optimus.log;

import com.renvozo.library.optimus.log.impl.LogImp;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Doggy {
    /**
     * Tag applied by every overload without a tag argument; setTag overrides it.
     */
    private String mTag = "Meitu";
    /**
     * Null after the no-argument constructor, so all logging does nothing until setLogPrinter
     * provides a printer.
     */
    private LogImp mLogImp = null;

    public Doggy() {
    }

    public Doggy(LogImp logImp) {
        this.setLogPrinter(logImp);
    }

    public void setLogPrinter(LogImp logImp) {
        mLogImp = logImp;
    }

    public void setTag(String mTag) {
        this.mTag = mTag;
    }

    public String getTag() {
        return mTag;
    }

    public void v(String msg) {
        v(mTag, msg);
    }

    public void v(String tag, String msg) {
        v(tag, msg, null);
    }

    public void v(String msg, Throwable tr) {
        v(mTag, msg, tr);
    }

    /**
     * Binds to v(String, Throwable), which treats the tag as the message: with tag T the printer
     * gets tag T and text T, a newline and the stack trace.
     */
    public void v(Throwable tr) {
        v(mTag, tr);
    }

    /**
     * The tag is forwarded as given, even when null; only a null message is substituted.
     */
    public void v(String tag, String msg, Throwable tr) {
        if (msg == null) {
            msg = "noMsg";
        }
        // Copying the field into a local means a concurrent setLogPrinter(null) after the null
        // check cannot make the call below throw NullPointerException.
        LogImp logImp = mLogImp;
        if (logImp != null) {
            if (tr == null) {
                logImp.logV(tag, msg);
            } else {
                // The stack trace string is built before the printer's level check, so it is
                // produced even for messages that the printer then drops.
                logImp.logV(tag, msg + "\n" + getStackTraceString(tr));
            }
        }
    }

    public void i(String msg) {
        i(mTag, msg);
    }

    public void i(String tag, String msg) {
        i(tag, msg, null);
    }

    public void i(String msg, Throwable tr) {
        i(mTag, msg, tr);
    }

    public void i(Throwable tr) {
        i(mTag, tr);
    }

    public void i(String tag, String msg, Throwable tr) {
        if (msg == null) {
            msg = "noMsg";
        }
        LogImp logImp = mLogImp;
        if (logImp != null) {
            if (tr == null) {
                logImp.logI(tag, msg);
            } else {
                logImp.logI(tag, msg + "\n" + getStackTraceString(tr));
            }
        }
    }

    public void d(String msg) {
        d(mTag, msg);
    }

    public void d(String tag, String msg) {
        d(tag, msg, null);
    }

    public void d(String msg, Throwable tr) {
        d(mTag, msg, tr);
    }

    public void d(Throwable tr) {
        d(mTag, tr);
    }

    public void d(String tag, String msg, Throwable tr) {
        if (msg == null) {
            msg = "noMsg";
        }
        LogImp logImp = mLogImp;
        if (logImp != null) {
            if (tr == null) {
                logImp.logD(tag, msg);
            } else {
                logImp.logD(tag, msg + "\n" + getStackTraceString(tr));
            }
        }
    }

    public void w(String msg) {
        w(mTag, msg);
    }

    public void w(String tag, String msg) {
        w(tag, msg, null);
    }

    public void w(String msg, Throwable tr) {
        w(mTag, msg, tr);
    }

    public void w(Throwable tr) {
        w(mTag, tr);
    }

    public void w(String tag, String msg, Throwable tr) {
        if (msg == null) {
            msg = "noMsg";
        }
        LogImp logImp = mLogImp;
        if (logImp != null) {
            if (tr == null) {
                logImp.logW(tag, msg);
            } else {
                logImp.logW(tag, msg + "\n" + getStackTraceString(tr));
            }
        }
    }

    public void e(String msg) {
        e(mTag, msg);
    }

    public void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public void e(String msg, Throwable tr) {
        e(mTag, msg, tr);
    }

    /**
     * As with v(Throwable), the default tag text doubles as the message before the trace.
     */
    public void e(Throwable tr) {
        e(mTag, tr);
    }

    public void e(String tag, String msg, Throwable tr) {
        if (msg == null) {
            msg = "noMsg";
        }
        LogImp logImp = mLogImp;
        if (logImp != null) {
            if (tr == null) {
                logImp.logE(tag, msg);
            } else {
                logImp.logE(tag, msg + "\n" + getStackTraceString(tr));
            }
        }
    }

    public void f(String msg) {
        f(mTag, msg);
    }

    public void f(String tag, String msg) {
        f(tag, msg, null);
    }

    public void f(String msg, Throwable tr) {
        f(mTag, msg, tr);
    }

    public void f(Throwable tr) {
        f(mTag, tr);
    }

    public void f(String tag, String msg, Throwable tr) {
        if (msg == null) {
            msg = "noMsg";
        }
        LogImp logImp = mLogImp;
        if (logImp != null) {
            if (tr == null) {
                logImp.logF(tag, msg);
            } else {
                logImp.logF(tag, msg + "\n" + getStackTraceString(tr));
            }
        }
    }

    /**
     * Handy function to get a loggable stack trace from a Throwable
     *
     * @param tr An exception to log
     */
    private String getStackTraceString(Throwable tr) {
        // Initial capacity of 256 characters; the buffer expands for longer traces.
        StringWriter sw = new StringWriter(256);
        // Created without auto-flush, so the flush below is needed before reading the buffer or
        // trailing output could be lost.
        PrintWriter pw = new PrintWriter(sw, false);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
