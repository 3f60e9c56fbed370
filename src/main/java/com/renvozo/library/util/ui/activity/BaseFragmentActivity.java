package com.renvozo.library.util.ui.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Root of the library's fragment activities.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
}
