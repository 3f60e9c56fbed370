/*
 * Immutable longitude and latitude pair, given to the constructor in that order.
 */
package com.renvozo.library.analytics.sdk.entry;

public class LocationEntity {
    private final double mLongitude;
    private final double mLatitude;

    public LocationEntity(double longitude, double latitude) {
        mLongitude = longitude;
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getLatitude() {
        return mLatitude;
    }
}
