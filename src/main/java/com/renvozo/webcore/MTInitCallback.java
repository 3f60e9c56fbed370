/*
 * Listener for core download progress and for the end of web view initialisation.
 */
package com.renvozo.webcore;

public interface MTInitCallback {

  void onCoreDownloading(boolean complete, int progress);

  void onViewInitFinished(boolean ok);
}
