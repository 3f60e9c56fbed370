/*
 * Gives FragmentActivity subclasses the same open-type tracking and close-by-type broadcast as
 * TypeOpenActivity, with identical key and action strings, so the type passes between the two
 * kinds and a broadcast from one can close the other. The type comes from the launching intent on
 * a fresh start or from the saved bundle on recreation, and startActivity and
 * startActivityForResult copy it into each outgoing intent. When isAutoCloseActivity is true, a
 * receiver lives from onCreate to onDestroy and finishes this activity on a broadcast whose
 * excepted type differs from its own.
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
 * 标识当前应用打开方式的 FragmentActivity，打开方式在 onCreate 时被确定。
 */
public abstract class TypeOpenFragmentActivity extends BaseFragmentActivity {

    private static final String DEFAULT_OPEN_TYPE = "default_open_type";
    private int mOpenType = OpenType.OPEN_TYPE_INVALID;
    private static final String SAVED_OPEN_TYPE = "saved_open_type";
    private static final String AUTO_CLOSE_ACTION = "auto_close_action";
    private static final String EXTRA_EXCEPT_CLOSE_TYPE = "except_close_type";
    private static final String EXTRA_PACKAGE_NAME = "extra_package_name";
    /**
     * Stays false unless the receiver below finished this activity.
     */
    private boolean isAutoCloseByType = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // A missing extra yields OPEN_TYPE_INVALID, which the receiver treats as differing
            // from any real excepted type, so such an activity is always closed.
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
     * Has to answer the same in onCreate and onDestroy; otherwise unregisterReceiver gets a
     * receiver that was never registered and throws.
     */
    public abstract boolean isAutoCloseActivity();

    /**
     * For example, with OPEN_TYPE_CAMERA the third-party, inside and invalid activities finish and
     * camera ones stay; the sender also finishes if its own type differs.
     */
    public void autoCloseActivityExceptOpenType(final int exceptOpenType) {
        final Intent intent = new Intent(AUTO_CLOSE_ACTION);
        intent.putExtra(EXTRA_EXCEPT_CLOSE_TYPE, exceptOpenType);
        intent.putExtra(EXTRA_PACKAGE_NAME, getPackageName());
        sendBroadcast(intent);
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
            // A broadcast lacking the extra, or carrying OPEN_TYPE_INVALID, is ignored.
            if (closeOpenType != OpenType.OPEN_TYPE_INVALID) {
                int currentOpenType = getOpenType();
                if (currentOpenType != closeOpenType) {
                    String packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
                    // On API 33+ the receiver is not exported; below that the package extra is the
                    // only check.
                    if (getPackageName().equals(packageName)) {
                        isAutoCloseByType = true;
                        finish();
                    }
                }
            }
        }
    };

    public boolean isAutoCloseByType() {
        return isAutoCloseByType;
    }

    public int getOpenType() {
        return mOpenType;
    }

    /**
     * Later launches, the saved state and close checks all use the new value.
     */
    public void setOpenType(int openType){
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
