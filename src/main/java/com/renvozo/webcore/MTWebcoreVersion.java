package com.renvozo.webcore;

@SuppressWarnings("WeakerAccess")
public class MTWebcoreVersion {

  public static String getVersion() {
    // Sent as sdk_version in the policy request.
    return "1.0.11";
  }
}
