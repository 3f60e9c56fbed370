// Stand-in for the AMap location SDK (not served; a device service): the request options.
package com.amap.api.location;

public class AMapLocationClientOption {

  public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

  public enum GeoLanguage { DEFAULT, ZH, EN }

  private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
  private boolean onceLocationLatest;
  private boolean onceLocation;
  private boolean needAddress = true;
  /**
   * The client in these stubs reads only needAddress and geoLanguage; the mode, the once flags and
   * this timeout are kept but change nothing.
   */
  private long httpTimeOut = 30000L;
  private GeoLanguage geoLanguage = GeoLanguage.DEFAULT;

  public AMapLocationMode getLocationMode() {
    return locationMode;
  }

  public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
    this.locationMode = locationMode;
    return this;
  }

  public boolean isOnceLocationLatest() {
    return onceLocationLatest;
  }

  public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
    this.onceLocationLatest = onceLocationLatest;
    return this;
  }

  public boolean isOnceLocation() {
    return onceLocation;
  }

  public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
    this.onceLocation = onceLocation;
    return this;
  }

  public boolean isNeedAddress() {
    return needAddress;
  }

  public AMapLocationClientOption setNeedAddress(boolean needAddress) {
    this.needAddress = needAddress;
    return this;
  }

  public long getHttpTimeOut() {
    return httpTimeOut;
  }

  public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
    this.httpTimeOut = httpTimeOut;
    return this;
  }

  public GeoLanguage getGeoLanguage() {
    return geoLanguage;
  }

  public AMapLocationClientOption setGeoLanguage(GeoLanguage geoLanguage) {
    this.geoLanguage = geoLanguage;
    return this;
  }
}
