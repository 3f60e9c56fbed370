/*
 * Builds, without showing it, a loading dialog that uses the same style and layout as
 * SnsProgressDialog; the caller must call show().
 */
package com.renvozo.libmtsns.framwork.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvozo.libmtsns.R;

public class SnsDialogUtil {

    public static Dialog createRoundDialog(Context context, String message, boolean cancelable) {
        Dialog loadingDialog = new Dialog(context, R.style.sns_progressdialog);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setContentView(R.layout.lib_sns_progress_dialog);
        TextView txt_progress = (TextView) loadingDialog.findViewById(R.id.txt_progress);
        // A null message hides the text view; the layout must contain R.id.txt_progress, since the
        // view is used without a null check.
        if (message != null) {
            txt_progress.setText(message);
            txt_progress.setVisibility(View.VISIBLE);
        } else {
            txt_progress.setVisibility(View.GONE);
        }
        // Outside touches never close it; back does only when cancelable is true.
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;

    }
}
