/*
 * Reads the current process's name from /proc/<pid>/cmdline and returns null when the file cannot
 * be read.
 */
package com.velsazo.mixv.app.util;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class ContextUtil {

  /**
   * 获取进程号对应的进程名
   *
   * @return 进程名
   */
  public static String getProcessName() {
    final int pid = android.os.Process.myPid();
    String processName;
    BufferedReader reader = null;
    try {
      reader = new BufferedReader(new InputStreamReader(new FileInputStream(
          "/proc/" + pid + "/cmdline"), "UTF-8"));
      // For an empty file readLine returns null, which skips the trim and is returned as null;
      // trim also strips the trailing NUL bytes in cmdline.
      processName = reader.readLine();
      if (!TextUtils.isEmpty(processName)) {
        processName = processName.trim();
      }
    } catch (Throwable throwable) {
      throwable.printStackTrace();
      // Any failure, including a missing file, yields null.
      processName = null;
    } finally {
      // A failed close is only logged; the name already read is still returned.
      try {
        if (reader != null) {
          reader.close();
        }
      } catch (IOException exception) {
        exception.printStackTrace();
      }
    }

    return processName;
  }
}
