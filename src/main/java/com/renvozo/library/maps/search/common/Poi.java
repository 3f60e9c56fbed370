/*
 * A place returned by a map search: an id, a name, coordinates, an ordered list of address
 * components, a distance and a provider tag. Instances come from Gson through the SerializedName
 * fields, from a Parcel, or from Builder. The Parcel and Builder paths always set a non-null,
 * unmodifiable component list, while the Gson path may leave it or other fields null, which the
 * getters tolerate. The trimmed address, the political run, the country and the cities are derived
 * from the component list on first use and cached in volatile fields; those caches are not
 * parcelled and are recomputed after unparcelling. Two instances are equal when their id and
 * provider match.
 */
package com.renvozo.library.maps.search.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringDef;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Poi implements Parcelable {

    /**
     * getProvider falls back to PROVIDER_UNKNOWN when the field is null.
     */
    public static final String PROVIDER_BAIDU = "BAIDU";
    public static final String PROVIDER_GOOGLE = "GOOGLE";
    public static final String PROVIDER_AMAP = "AMAP";
    public static final String PROVIDER_UNKNOWN = "UNKNOWN";

    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("lat")
    private double mLatitude;

    @SerializedName("lng")
    private double mLongitude;

    /**
     * Kept in the source's order; the derived getters depend on that order when they scan from the
     * end.
     */
    @SerializedName("address_components")
    private List<AddressComponent> mAddressComponents;

    /**
     * Lazily computed caches where null means "not yet computed". Two threads may both compute a
     * value, and the later write wins.
     */
    @Expose
    private volatile List<AddressComponent> mRealAddressComponents;
    @Expose
    private volatile List<AddressComponent> mPoliticalAddressComponents;

    @Expose
    private volatile AddressComponent mCountry;
    @Expose
    private volatile List<AddressComponent> mCities;

    @SerializedName("distance")
    private int mDistance = -1;

    @SerializedName("provider")
    @Providers
    @NonNull
    private String mProvider;

    public static final Creator<Poi> CREATOR = new Creator<Poi>() {
        @Override
        public Poi createFromParcel(Parcel in) {
            return new Poi(in);
        }

        @Override
        public Poi[] newArray(int size) {
            return new Poi[size];
        }
    };

    protected Poi() {
    }

    /**
     * The read order must match writeToParcel exactly: id, name, lat, lng, components, distance,
     * provider. Changing one side without the other shifts every later field.
     */
    protected Poi(Parcel in) {
        this.mId = in.readString();
        this.mName = in.readString();
        this.mLatitude = in.readDouble();
        this.mLongitude = in.readDouble();
        final List<AddressComponent> addressComponents = in.createTypedArrayList(AddressComponent.CREATOR);
        // A list written as null comes back null from createTypedArrayList and is replaced here
        // with an empty list.
        this.mAddressComponents = addressComponents != null
                ? Collections.unmodifiableList(addressComponents)
                : Collections.<AddressComponent>emptyList();
        this.mDistance = in.readInt();
        this.mProvider = in.readString();
    }

    /**
     * A null id is stored as "", so a Poi built this way compares by the empty string, not by
     * null.
     */
    void setId(String id) {
        if (id == null) {
            this.mId = "";
        } else {
            this.mId = id;
        }
    }

    void setName(String name) {
        if (name == null) {
            this.mName = "";
        } else {
            this.mName = name;
        }
    }

    @NonNull
    public String getId() {
        // Null-safe because the Gson path and the Builder can leave mId null.
        return mId == null ? "" : mId;
    }

    @NonNull
    public String getName() {
        return mName == null ? "" : mName;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /**
     * Scans from the end for the last component typed political or country and returns the prefix
     * through it, which drops trailing parts. Example: [street_number, route, locality+political,
     * country+political, postal_code] stops at index 3 and keeps the first four. When no such
     * component exists, the whole list is returned uncached, so the scan repeats on each call.
     */
    @NonNull
    public List<AddressComponent> getAddressComponents() {
        final List<AddressComponent> addressComponents = mAddressComponents;
        if (mRealAddressComponents == null) {
            if (addressComponents == null || addressComponents.isEmpty()) {
                mRealAddressComponents = Collections.emptyList();
            } else {
                int i = addressComponents.size() - 1;
                for (; i >= 0; i--) {
                    final AddressComponent component = addressComponents.get(i);
                    if (component.isAnyType(AddressComponent.TYPE_POLITICAL, AddressComponent.TYPE_COUNTRY)) {
                        break;
                    }
                }

                if (i >= 0) {
                    mRealAddressComponents = Collections.unmodifiableList(addressComponents.subList(0, i + 1));
                } else {
                    // No political/country component: returned as is, without caching
                    return addressComponents;
                }
            }
        }

        return mRealAddressComponents;
    }

    @NonNull
    public List<AddressComponent> getPoliticalAddressComponents() {
        // Scanning backwards, start ends as the last political index and end as the first.
        // Example: [route, locality+political, postal_code, country+political] gives end 1 and
        // start 3, so sublist(1, 4) holds locality, postal_code and country; non-political entries
        // between the two ends are kept.
        if (mPoliticalAddressComponents == null) {
            final List<AddressComponent> addressComponents = mAddressComponents != null
                    ? mAddressComponents : Collections.<AddressComponent>emptyList();
            int start = -1;
            int end = -1;
            final int count = addressComponents.size();
            for (int i = count - 1; i >= 0; i--) {
                final AddressComponent component = addressComponents.get(i);
                if (component.isType(AddressComponent.TYPE_POLITICAL)) {
                    if (start == -1) {
                        start = i;
                    }
                    end = i;
                }
            }

            if (start != -1) {
                // mAddressComponents is non-null here because a political match requires at least
                // one element, which only exists when the field is non-null.
                mPoliticalAddressComponents = mAddressComponents.subList(end, start + 1);
            } else {
                mPoliticalAddressComponents = Collections.emptyList();
            }
        }

        return mPoliticalAddressComponents;
    }

    @Nullable
    public AddressComponent getCountry() {
        final List<AddressComponent> addressComponents = mAddressComponents != null
                ? mAddressComponents : Collections.<AddressComponent>emptyList();
        // Takes the last component typed country. When none is found, mCountry stays null and the
        // list is scanned again on the next call.
        if (mCountry == null && !addressComponents.isEmpty()) {
            for (int i = addressComponents.size() - 1; i >= 0; i--) {
                final AddressComponent component = addressComponents.get(i);
                if (component.isType(AddressComponent.TYPE_COUNTRY)) {
                    mCountry = component;
                    break;
                }
            }
        }

        return mCountry;
    }

    @NonNull
    public List<AddressComponent> getCities() {
        if (mCities == null) {
            final List<AddressComponent> addressComponents = mAddressComponents != null
                    ? mAddressComponents : Collections.<AddressComponent>emptyList();
            if (addressComponents.isEmpty()) {
                mCities = Collections.emptyList();
            } else {
                final int size = addressComponents.size();
                // Keeps the original order and includes every locality or
                // administrative_area_level_3 component, so there may be several; the capacity of
                // 3 is only an initial size.
                final List<AddressComponent> cities = new ArrayList<>(3);
                for (int i = 0; i < size; i++) {
                    final AddressComponent component = addressComponents.get(i);
                    if (component.isAnyType(AddressComponent.TYPE_LOCALITY, AddressComponent.TYPE_ADMIN_AREA_LEVEL_3)) {
                        cities.add(component);
                    }
                }
                mCities = Collections.unmodifiableList(cities);
            }
        }

        return mCities;
    }

    @IntRange(from = -1)
    public int getDistance() {
        return mDistance;
    }

    @NonNull
    public String getProvider() {
        return mProvider == null ? PROVIDER_UNKNOWN : mProvider;
    }

    @Override
    public String toString() {
        // Returns the raw field, which may be null, unlike getName.
        return mName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // Only id and provider decide equality; name, coordinates, distance and components are
        // ignored. The same id from two providers is therefore two different places.
        final Poi poi = (Poi) o;
        //noinspection SimplifiableIfStatement
        if (mId != null ? !mId.equals(poi.mId) : poi.mId != null) {
            return false;
        }

        // A null id only equals another null id.
        return mProvider != null ? mProvider.equals(poi.mProvider) : poi.mProvider == null;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, so equal objects hash alike.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mProvider != null ? mProvider.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
        // Each AddressComponent writes itself through its writeToParcel; the cached derived fields
        // are not written.
        dest.writeTypedList(mAddressComponents);
        dest.writeInt(mDistance);
        dest.writeString(mProvider);
    }

    /**
     * One part of an address, with a long name, a short name and a list of type tags such as
     * "locality" or "political"; a component can carry several types.
     */
    public static class AddressComponent implements Parcelable {
        /**
         * indicates a precise street address.
         */
        public static final String TYPE_STREET_ADDRESS = "street_address";

        /**
         * indicates a named route (such as "US 101").
         */
        public static final String TYPE_ROUTE = "route";

        /**
         * indicates a specific room within a building, if known. This type may not be used for names of buildings
         * such as "Empire State Building"
         */
        public static final String TYPE_ROOM = "room";

        /**
         * indicates a specific floor within a building, if known. This type may not be used for names of buildings such
         * as "Empire State Building"
         */
        public static final String TYPE_FLOOR = "floor";

        /**
         * indicates the precise street number.
         */
        public static final String TYPE_STREET_NUMBER = "street_number";

        /**
         * indicates an incorporated city or town political entity.
         */
        public static final String TYPE_LOCALITY = "locality";

        public static final String TYPE_SUBLOCALITY = "sublocality";
        public static final String TYPE_SUBLOCALITY_LEVEL_1 = TYPE_SUBLOCALITY + "_level_1";
        public static final String TYPE_SUBLOCALITY_LEVEL_2 = TYPE_SUBLOCALITY + "_level_2";
        public static final String TYPE_SUBLOCALITY_LEVEL_3 = TYPE_SUBLOCALITY + "_level_3";
        public static final String TYPE_SUBLOCALITY_LEVEL_4 = TYPE_SUBLOCALITY + "_level_4";
        public static final String TYPE_SUBLOCALITY_LEVEL_5 = TYPE_SUBLOCALITY + "_level_5";

        public static final String TYPE_COUNTRY = "country";

        /**
         * indicates a first-order civil entity below the country level. Within the United States, these administrative
         * levels are states. Not all nations exhibit these administrative levels.
         */
        public static final String TYPE_ADMIN_AREA_LEVEL_1 = "administrative_area_level_1";

        /**
         * indicates a second-order civil entity below the country level. Within the United States, these administrative
         * levels are counties. Not all nations exhibit these administrative levels.
         */
        public static final String TYPE_ADMIN_AREA_LEVEL_2 = "administrative_area_level_2";

        public static final String TYPE_ADMIN_AREA_LEVEL_3 = "administrative_area_level_3";
        public static final String TYPE_ADMIN_AREA_LEVEL_4 = "administrative_area_level_4";
        public static final String TYPE_ADMIN_AREA_LEVEL_5 = "administrative_area_level_5";

        public static final String TYPE_POLITICAL = "political";
        public static final String TYPE_POSTAL_CODE = "postal_code";

        @SerializedName("long_name")
        private String mLongName;
        @SerializedName("short_name")
        private String mShortName;
        @SerializedName("types")
        private volatile List<String> mTypes;

        @Nullable
        public String getLongName() {
            return mLongName;
        }

        @Nullable
        public String getShortName() {
            return mShortName;
        }

        @NonNull
        public List<String> getTypes() {
            // Gson can leave mTypes null; it is replaced once by an immutable empty list, so
            // callers never see null.
            if (mTypes == null) {
                mTypes = Collections.emptyList();
            }

            return mTypes;
        }

        public boolean isType(@NonNull String type) {
            final List<String> myTypes = getTypes();
            if (myTypes != null && !myTypes.isEmpty()) {
                return myTypes.contains(type);
            }

            return false;
        }

        /**
         * Returns true as soon as any requested type is present. For example, types [locality,
         * political] with a query for political or country gives true; an empty query gives false.
         */
        public boolean isAnyType(@NonNull String... types) {
            final List<String> myTypes = getTypes();
            if (types != null && types.length > 0 && myTypes != null && !myTypes.isEmpty()) {
                for (String type : types) {
                    if (myTypes.contains(type)) {
                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * A missing name is filled from the other, so one non-null name yields both, and two nulls
         * stay null. Arrays.asList is backed by the passed array, so later writes to that array
         * show through in getTypes.
         */
        public AddressComponent(String longName, String shortName, @Nullable String... types) {
            mLongName = longName;
            mShortName = shortName;
            if (mLongName == null) {
                mLongName = mShortName;
            } else if (mShortName == null) {
                mShortName = mLongName;
            }

            if (types != null) {
                mTypes = Arrays.asList(types);
            } else {
                mTypes = Collections.emptyList();
            }
        }

        public AddressComponent(String commonName, @Nullable String... types) {
            this(commonName, commonName, types);
        }

        /**
         * Read order long name, short name, types mirrors writeToParcel; a null array becomes an
         * empty list.
         */
        protected AddressComponent(Parcel in) {
            mLongName = in.readString();
            mShortName = in.readString();
            final String[] types = in.createStringArray();
            if (types != null) {
                mTypes = Arrays.asList(types);
            } else {
                mTypes = Collections.emptyList();
            }
        }

        public static final Creator<AddressComponent> CREATOR = new Creator<AddressComponent>() {
            @Override
            public AddressComponent createFromParcel(Parcel in) {
                return new AddressComponent(in);
            }

            @Override
            public AddressComponent[] newArray(int size) {
                return new AddressComponent[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return mLongName;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mLongName);
            dest.writeString(mShortName);
            // Null types are written as a null array, which the Parcel constructor reads back as
            // an empty list.
            if (mTypes != null) {
                dest.writeStringArray(mTypes.toArray(new String[mTypes.size()]));
            } else {
                dest.writeStringArray(null);
            }
        }

        /**
         * Lint-only constraint with source retention; nothing checks these values at runtime.
         */
        @StringDef({
                TYPE_COUNTRY, TYPE_FLOOR, TYPE_LOCALITY,
                TYPE_POLITICAL, TYPE_POSTAL_CODE, TYPE_ROOM, TYPE_ROUTE, TYPE_STREET_ADDRESS,
                TYPE_STREET_NUMBER, TYPE_SUBLOCALITY, TYPE_SUBLOCALITY_LEVEL_1, TYPE_SUBLOCALITY_LEVEL_2, TYPE_SUBLOCALITY_LEVEL_3, TYPE_SUBLOCALITY_LEVEL_4, TYPE_SUBLOCALITY_LEVEL_5,
                TYPE_ADMIN_AREA_LEVEL_1, TYPE_ADMIN_AREA_LEVEL_2, TYPE_ADMIN_AREA_LEVEL_3, TYPE_ADMIN_AREA_LEVEL_4,  TYPE_ADMIN_AREA_LEVEL_5
        })
        @Retention(RetentionPolicy.SOURCE)
        public @interface AddressComponentTypes {
        }
    }

    /**
     * Lint-only check on provider strings; setProvider adds its own runtime null check.
     */
    @StringDef({PROVIDER_UNKNOWN, PROVIDER_AMAP, PROVIDER_BAIDU, PROVIDER_GOOGLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Providers {
    }

    /**
     * A new builder starts with distance -1 and provider UNKNOWN; the other fields are null or
     * 0.0.
     */
    public static class Builder {
        private String mId;
        private String mName;
        private double mLatitude;
        private double mLongitude;
        private List<AddressComponent> mAddressComponents;
        private int mDistance = -1;
        @Providers
        @NonNull
        private String mProvider = PROVIDER_UNKNOWN;

        public Builder() {

        }

        /**
         * Copies the raw fields, including the same component list reference, but not the cached
         * derived values, which the built Poi recomputes. A null provider from a Gson-made Poi is
         * carried over, and getProvider on the result still reports UNKNOWN.
         */
        public Builder(@NonNull Poi poi) {
            mId = poi.mId;
            mName = poi.mName;
            mLatitude = poi.mLatitude;
            mLongitude = poi.mLongitude;
            mAddressComponents = poi.mAddressComponents;
            mDistance = poi.mDistance;
            mProvider = poi.mProvider;
        }

        public Builder setId(String id) {
            mId = id;
            return this;
        }

        public Builder setName(String name) {
            mName = name;
            return this;
        }

        public Builder setLatitude(double latitude) {
            mLatitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            mLongitude = longitude;
            return this;
        }

        public Builder setAddressComponents(@NonNull List<AddressComponent> addressComponents) {
            mAddressComponents = addressComponents;
            return this;
        }

        public Builder setDistance(@IntRange(from = -1) int distance) {
            mDistance = distance;
            return this;
        }

        public Builder setProvider(@NonNull @Providers String provider) {
            if (provider == null) {
                throw new IllegalArgumentException("provider must be NOT NULL!");
            }

            mProvider = provider;
            return this;
        }

        public Poi build() {
            final Poi poi = new Poi();
            poi.mId = mId;
            poi.mName = mName;
            poi.mLatitude = mLatitude;
            poi.mLongitude = mLongitude;

            // unmodifiableList is a view, so the list given to setAddressComponents stays shared
            // and later changes to it show through in the built Poi.
            if (mAddressComponents != null) {
                poi.mAddressComponents = Collections.unmodifiableList(mAddressComponents);
            } else {
                poi.mAddressComponents = Collections.emptyList();
            }

            poi.mDistance = mDistance;
            poi.mProvider = mProvider;
            return poi;
        }

        /**
         * Restores the same defaults as a new Builder, so one builder can produce several Poi
         * instances.
         */
        public Builder reset() {
            mId = null;
            mName = null;
            mLatitude = 0.0;
            mLongitude = 0.0;
            mAddressComponents = null;
            mDistance = -1;
            mProvider = PROVIDER_UNKNOWN;
            return this;
        }
    }
}
