// Stands in for EasyPermissions' AppSettingsDialog (pub.devrel:easypermissions, support-library
// build): explains a permanently denied permission and opens the app's system settings page.
package pub.devrel.easypermissions;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

public class AppSettingsDialog {

    /** The request code the settings page comes back with. */
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Fragment fragment;
    private final int titleRes;
    private final int rationaleRes;

    private AppSettingsDialog(Fragment fragment, int titleRes, int rationaleRes) {
        this.fragment = fragment;
        this.titleRes = titleRes;
        this.rationaleRes = rationaleRes;
    }

    /**
     * This stub shows the dialog straight from the fragment's activity, unlike the library, which
     * opens it through its own helper activity.
     */
    public void show() {
        if (!EasyPermissions.isActivityAlive(fragment.getActivity())) {
            return;
        }
        new AlertDialog.Builder(fragment.getContext())
                .setTitle(titleRes)
                .setMessage(rationaleRes)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> fragment.startActivityForResult(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.fromParts("package", fragment.getContext().getPackageName(), null)),
                        DEFAULT_SETTINGS_REQ_CODE))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Fragment fragment;
        private int titleRes;
        private int rationaleRes;

        public Builder(@NonNull Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder setTitle(@StringRes int title) {
            this.titleRes = title;
            return this;
        }

        public Builder setRationale(@StringRes int rationale) {
            this.rationaleRes = rationale;
            return this;
        }

        /**
         * An unset title or rationale stays 0 in this stub, while the library fills in its own
         * default strings.
         */
        public AppSettingsDialog build() {
            return new AppSettingsDialog(fragment, titleRes, rationaleRes);
        }
    }
}
