package com.renvozo.library.util.ui.activity;

import android.app.Activity;

/**
 * Root of the library's plain activities.
 */
public abstract class BaseActivity extends Activity {
}
