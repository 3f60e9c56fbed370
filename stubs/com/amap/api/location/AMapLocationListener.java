// Stand-in for the AMap location SDK (not served; a device service): receives each fix.
package com.amap.api.location;

public interface AMapLocationListener {
  void onLocationChanged(AMapLocation location);
}
