// Stand-in for the AMap location SDK (not served; a device service): one fix, with an error code
// (0 = fine) and the address when one is known.
package com.amap.api.location;

public class AMapLocation extends android.location.Location {
  public static final int LOCATION_SUCCESS = 0;
  public static final int ERROR_CODE_FAILURE_LOCATION = 12;
  public static final int LOCATION_TYPE_GPS = 1;
  public static final int LOCATION_TYPE_CELL = 6;

  private int errorCode = LOCATION_SUCCESS;
  private String errorInfo = "success";
  private int locationType;
  private String address;
  private String province;
  private String city;
  private String district;

  public AMapLocation(String provider) {
    super(provider);
  }

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public String getErrorInfo() {
    return errorInfo;
  }

  public void setErrorInfo(String errorInfo) {
    this.errorInfo = errorInfo;
  }

  public int getLocationType() {
    return locationType;
  }

  public void setLocationType(int locationType) {
    this.locationType = locationType;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public String getProvince() {
    return province;
  }

  public void setProvince(String province) {
    this.province = province;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getDistrict() {
    return district;
  }

  public void setDistrict(String district) {
    this.district = district;
  }
}
