/*
 * Wraps a native text-info object that is reached through a long handle. The constructor obtains
 * the handle, and each setter passes that handle and one string to a matching native method, so
 * the constructor must finish before any setter is used. The public province and city fields are
 * separate from those native values, and no setter writes them.
 */
package com.renvozo.core.mvtexttemplate;

public class TextInfo extends NativeBaseClass {
    private long instanceTextInfo;

    public String province;
    public String city;

    public String province_en;
    public String city_en;

    /**
     * The handle is assigned inside the Runnable given to trySyncRunNativeMethod, and it stays 0
     * until that Runnable runs.
     */
    public TextInfo() {
        trySyncRunNativeMethod(new Runnable() {
            @Override
            public void run() {
                instanceTextInfo = nCreateTextInfo();
            }
        });
    }

    public long getInstanceTextInfo() {
        return instanceTextInfo;
    }

    public void setCityString(String city) {
        nCity(instanceTextInfo, city);
    }

    public void setCity_enString(String city_en) {
        nCityEn(instanceTextInfo, city_en);
    }

    public void setprovinceString(String province) {
        nProvince(instanceTextInfo, province);
    }

    public void setprovince_enString(String province_en) {
        nProvinceEn(instanceTextInfo, province_en);
    }

    /**
     * Country has no Java field, so the value only goes to native code.
     */
    public void setcountryString(String country) {
        nCountry(instanceTextInfo, country);
    }

    public void setcountry_enString(String country_en) {
        nCountryEn(instanceTextInfo, country_en);
    }

    private native long nCreateTextInfo();

    private native void nCity(long instance_TextInfo, String str);

    private native void nCityEn(long instance_TextInfo, String str);

    private native void nProvince(long instance_TextInfo, String str);

    private native void nProvinceEn(long instance_TextInfo, String str);

    private native void nCountry(long instance_TextInfo, String str);

    private native void nCountryEn(long instance_TextInfo, String str);

}
