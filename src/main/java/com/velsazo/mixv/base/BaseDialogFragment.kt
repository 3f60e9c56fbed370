package com.velsazo.mixv.base

import android.support.v4.app.DialogFragment

/**
 * Base for the app's dialogs; Injectable ones are injected by their BaseActivity before they
 * attach.
 */
abstract class BaseDialogFragment : DialogFragment()
