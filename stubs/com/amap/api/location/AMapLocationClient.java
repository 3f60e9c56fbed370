// Stand-in for the AMap location SDK (not served; a device service): answers startLocation with
// the device's last known fix from android.location.LocationManager, and its address from
// android.location.Geocoder when one is asked for and known.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
  private final Context context;
  private AMapLocationListener listener;
  private AMapLocationClientOption option = new AMapLocationClientOption();

  public AMapLocationClient(Context context) {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  public void setLocationListener(AMapLocationListener listener) {
    this.listener = listener;
  }

  public void setLocationOption(AMapLocationClientOption option) {
    this.option = option;
  }

  /**
   * Reports one fix, the device's last known one, exactly once; the option's mode, once flags and
   * timeout are not used. The AMap SDK takes a fresh fix and, unless once-location is set, keeps
   * reporting until stopped.
   */
  public void startLocation() {
    final AMapLocation result = locate();
    final AMapLocationListener l = listener;
    if (l != null) {
      new Handler(Looper.getMainLooper()).post(() -> l.onLocationChanged(result));
    }
  }

  /**
   * Does nothing, since startLocation has already delivered its only fix and leaves nothing
   * running.
   */
  public void stopLocation() {
  }

  private AMapLocation locate() {
    Location last = null;
    try {
      LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
      for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
        Location l = manager == null ? null : manager.getLastKnownLocation(provider);
        if (l != null && (last == null || l.getTime() > last.getTime())) {
          last = l;
        }
      }
    } catch (SecurityException e) {
      last = null;
    }
    AMapLocation location = new AMapLocation(last == null ? "lbs" : last.getProvider());
    if (last == null) {
      location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
      location.setErrorInfo("no location");
      return location;
    }
    location.setLatitude(last.getLatitude());
    location.setLongitude(last.getLongitude());
    location.setTime(last.getTime());
    location.setLocationType(LocationManager.GPS_PROVIDER.equals(last.getProvider())
        ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_CELL);
    if (option.isNeedAddress() && Geocoder.isPresent()) {
      Locale locale = option.getGeoLanguage() == AMapLocationClientOption.GeoLanguage.ZH
          ? Locale.SIMPLIFIED_CHINESE
          : option.getGeoLanguage() == AMapLocationClientOption.GeoLanguage.EN ? Locale.ENGLISH
              : Locale.getDefault();
      try {
        List<Address> addresses = new Geocoder(context, locale)
            .getFromLocation(last.getLatitude(), last.getLongitude(), 1);
        if (addresses != null && !addresses.isEmpty()) {
          Address a = addresses.get(0);
          location.setAddress(a.getAddressLine(0));
          location.setProvince(a.getAdminArea());
          location.setCity(a.getLocality());
          location.setDistrict(a.getSubLocality());
        }
      } catch (Exception e) {
        location.setAddress(null);
      }
    }
    return location;
  }
}
