/*
 * Tracks how the app was opened as an OpenType int and lets a group of activities close one
 * another by that value. onCreate takes the type from the launching intent, or from the saved
 * bundle after recreation, and the startActivity overrides write it into every launched intent so
 * it flows down the chain. When isAutoCloseActivity is true, a receiver registered in onCreate and
 * removed in onDestroy finishes this activity whenever autoCloseActivityExceptOpenType broadcasts
 * a type different from its own.
 */
package com.renvozo.library.util.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.renvozo.library.util.ui.OpenType;

/**
 * 标识当前应用打开方式的 Activity，打开方式在 onCreate 时被确定。
 */
public abstract class TypeOpenActivity extends BaseActivity {

    /**
     * These key and action strings match TypeOpenFragmentActivity's, so the type passes between
     * the two kinds and a broadcast from one closes the other.
     */
    private static final String DEFAULT_OPEN_TYPE = "default_open_type";
    private int mOpenType = OpenType.OPEN_TYPE_INVALID;
    private static final String SAVED_OPEN_TYPE = "saved_open_type";
    private static final String AUTO_CLOSE_ACTION = "auto_close_action";
    private static final String EXTRA_EXCEPT_CLOSE_TYPE = "except_close_type";
    private static final String EXTRA_PACKAGE_NAME = "extra_package_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // A start without the extra leaves the type at OPEN_TYPE_INVALID.
            mOpenType = getIntent().getIntExtra(DEFAULT_OPEN_TYPE, OpenType.OPEN_TYPE_INVALID);
        } else {
            mOpenType = savedInstanceState.getInt(SAVED_OPEN_TYPE);
        }
        if (isAutoCloseActivity()) {
            final IntentFilter localIntentFilter = new IntentFilter(AUTO_CLOSE_ACTION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(mBroadcastReceiver, localIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(mBroadcastReceiver, localIntentFilter);
            }
        }
    }

    /**
     * Must return the same value in onCreate and onDestroy, because unregistering a receiver that
     * was never registered throws.
     */
    public abstract boolean isAutoCloseActivity();

    /**
     * Every listening activity of this package whose type differs is finished, this one included;
     * passing OPEN_TYPE_INSIDE finishes camera, third-party and invalid ones and keeps inside
     * ones, while OPEN_TYPE_INVALID closes nothing.
     */
    public void autoCloseActivityExceptOpenType(int exceptOpenType) {
        final Intent intent = new Intent(AUTO_CLOSE_ACTION);
        intent.putExtra(EXTRA_EXCEPT_CLOSE_TYPE, exceptOpenType);
        intent.putExtra(EXTRA_PACKAGE_NAME, getPackageName());
        sendBroadcast(intent);
    }

    private boolean isAutoCloseByType = false;

    public boolean isAutoCloseByType() {
        return isAutoCloseByType;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isAutoCloseActivity()) {
            unregisterReceiver(mBroadcastReceiver);
        }
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            int closeOpenType = intent.getIntExtra(EXTRA_EXCEPT_CLOSE_TYPE, OpenType.OPEN_TYPE_INVALID);
            if (closeOpenType != OpenType.OPEN_TYPE_INVALID) {
                int currentOpenType = getOpenType();
                if (currentOpenType != closeOpenType) {
                    //广播信息中的包名和本应用包名相同时才执行 finish() 操作
                    String packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
                    // The action string is not unique to this app; on API 33+ the receiver is
                    // not exported, below that the package extra is the only check.
                    if (getPackageName().equals(packageName)) {
                        // Set before finish so code run during teardown can tell that this close
                        // came from the broadcast.
                        isAutoCloseByType = true;
                        finish();
                    }
                }
            }
        }
    };

    public int getOpenType() {
        return mOpenType;
    }

    public void setOpenType(int openType) {
        // The new value applies to later launches, the saved state and incoming close broadcasts.
        this.mOpenType = openType;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(SAVED_OPEN_TYPE, mOpenType);
    }

    /**
     * 将当前打开方式传递给被启动的 Activity
     *
     * @param intent intent
     */
    @Override
    public void startActivity(Intent intent) {
        intent.putExtra(DEFAULT_OPEN_TYPE, mOpenType);
        super.startActivity(intent);
    }

    /**
     * 将当前打开方式传递给被启动的 Activity
     *
     * @param intent      intent
     * @param requestCode requestCode
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        intent.putExtra(DEFAULT_OPEN_TYPE, mOpenType);
        super.startActivityForResult(intent, requestCode);
    }
}
