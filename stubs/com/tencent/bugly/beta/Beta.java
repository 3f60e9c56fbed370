// Stand-in for Tencent Bugly's upgrade check (Beta), which no registry serves: a plain service
// holding the upgrade dialog settings; it checks for no upgrade.
package com.tencent.bugly.beta;

public final class Beta {
    public static long upgradeCheckPeriod;
    public static int largeIconId;
    public static int smallIconId;
    public static int defaultBannerId;
    public static int upgradeDialogLayoutId;
    public static String strUpgradeDialogContinueBtn;
    public static String strUpgradeDialogCancelBtn;

    private Beta() {
    }

    /**
     * Asks for an upgrade check; there is no upgrade service, so no upgrade is found.
     */
    public static void checkUpgrade() {
        android.util.Log.i("Beta", "upgrade check: no upgrade");
    }
}
