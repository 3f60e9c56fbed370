/*
 * Immutable set of parameters for a nearby point-of-interest search: coordinates, keyword, radius
 * in meters, language, and whether to ask for addresses. Instances come only from Builder.build()
 * or from a Parcel. newBuilder() copies every field into a fresh Builder, so a changed copy can be
 * made without touching the original. The radius is clamped once, when build() runs, and the
 * Parcel form writes and reads the fields in one fixed order.
 */
package com.renvozo.library.maps.search.poi;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class PoiQuery implements Cloneable, Parcelable {
	/**
	 * Used both as the builder's starting radius and as the replacement when a radius below
	 * MIN_RADIUS reaches build().
	 */
	public static final int DEFAULT_RADIUS = 1000;
	/**
	 * Upper bound in meters; larger values are lowered to it in build().
	 */
	public static final int MAX_RADIUS = 50000;
	public static final int MIN_RADIUS = 1;
	/**
	 * Required by the Parcelable contract; createFromParcel delegates to the private Parcel
	 * constructor.
	 */
	public static final Creator<PoiQuery> CREATOR = new Creator<PoiQuery>() {
		@Override
		public PoiQuery createFromParcel(Parcel source) {
			return new PoiQuery(source);
		}

		@Override
		public PoiQuery[] newArray(int size) {
			return new PoiQuery[size];
		}
	};
	private final String mKeyword;
	private final double mLatitude;
	private final double mLongitude;
	private final int mRadius;
	private final String mLanguage;
	private final boolean mWithAddress;

	private PoiQuery(Builder builder) {
		mLatitude = builder.mLatitude;
		mLongitude = builder.mLongitude;
		mKeyword = builder.mKeyword;
		// Out-of-range radii are corrected rather than rejected: 0 or -5 become 1000 (the default,
		// not the minimum), 60000 becomes 50000, and 500 stays 500.
		if (builder.mRadius < MIN_RADIUS) {
			mRadius = DEFAULT_RADIUS;
		} else if (builder.mRadius > MAX_RADIUS) {
			mRadius = MAX_RADIUS;
		} else {
			mRadius = builder.mRadius;
		}
		mLanguage = builder.mLanguage;
		mWithAddress = builder.mWithAddress;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them (latitude, longitude, radius,
	 * keyword, language, flag), so changing one side without the other corrupts every field after
	 * the change. The radius is taken as stored, without the clamp.
	 */
	private PoiQuery(Parcel in) {
		mLatitude = in.readDouble();
		mLongitude = in.readDouble();
		mRadius = in.readInt();
		mKeyword = in.readString();
		mLanguage = in.readString();
		// The flag travels as the character code of '1' or '0', so any other byte reads back as
		// false.
		mWithAddress = in.readByte() == '1';
	}

	public String getKeyword() {
		return mKeyword;
	}

	public double getLatitude() {
		return mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}

	public int getRadius() {
		return mRadius;
	}

	public String getLanguage() {
		return mLanguage;
	}

	public boolean isWithAddress() {
		return mWithAddress;
	}

	/**
	 * Starts a builder pre-filled from this query, so calling build() on it without changes yields
	 * an equal query.
	 */
	public Builder newBuilder() {
		return new Builder(this);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(mLatitude);
		dest.writeDouble(mLongitude);
		dest.writeInt(mRadius);
		dest.writeString(mKeyword);
		dest.writeString(mLanguage);
		dest.writeByte((byte) (mWithAddress ? '1' : '0'));
	}

	/**
	 * Compares latitude and longitude with Double.compare, so NaN equals NaN and 0.0 differs from
	 * -0.0. Radius, keyword and language are compared next, with null equal only to null.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		PoiQuery poiQuery = (PoiQuery) o;

		if (Double.compare(poiQuery.mLatitude, mLatitude) != 0)
			return false;
		if (Double.compare(poiQuery.mLongitude, mLongitude) != 0)
			return false;
		if (mRadius != poiQuery.mRadius)
			return false;
		if (mKeyword != null ? !mKeyword.equals(poiQuery.mKeyword) : poiQuery.mKeyword != null)
			return false;
		return mLanguage != null ? mLanguage.equals(poiQuery.mLanguage) : poiQuery.mLanguage == null;

	}

	@Override
	public int hashCode() {
		int result;
		long temp;
		// Each double is hashed through its raw bits, folding the high 32 bits into the low 32,
		// which matches the bitwise comparison used by equals.
		temp = Double.doubleToLongBits(mLatitude);
		result = (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(mLongitude);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		result = 31 * result + mRadius;
		result = 31 * result + (mKeyword != null ? mKeyword.hashCode() : 0);
		result = 31 * result + (mLanguage != null ? mLanguage.hashCode() : 0);
		return result;
	}

	/**
	 * Mutable holder for query fields. Defaults are radius 1000 and address requested; keyword and
	 * language start null and are then left out of the request.
	 */
	public static final class Builder {
		private double mLatitude;
		private double mLongitude;
		private int mRadius = DEFAULT_RADIUS;
		private String mKeyword;
		private String mLanguage;
		private boolean mWithAddress = true;

		public Builder(@FloatRange(from = -90.0, to = 90.0) double latitude,
				@FloatRange(from = -180.0, to = 180.0) double longitude) {
			mLatitude = latitude;
			mLongitude = longitude;
		}

		/**
		 * Used only by newBuilder(); copies fields one to one, including the already clamped
		 * radius.
		 */
		private Builder(@NonNull PoiQuery poiQuery) {
			mLatitude = poiQuery.mLatitude;
			mLongitude = poiQuery.mLongitude;
			mRadius = poiQuery.mRadius;
			mKeyword = poiQuery.mKeyword;
			mLanguage = poiQuery.mLanguage;
			mWithAddress = poiQuery.mWithAddress;
		}

		/**
		 * @param latitude 目标位置纬度 [-90,90]
		 * @return the builder
		 * @see #Builder(double, double) 初始化是这里提供了目标位置纬度设置，可以不用调用本方法。
		 */
		public Builder setLatitude(@FloatRange(from = -90.0, to = 90.0) double latitude) {
			mLatitude = latitude;
			return this;
		}

		/**
		 * @param longitude 目标位置经度 [-180,180]
		 * @return the builder
		 * @see #Builder(double, double) 初始化是这里提供了目标位置经度设置，可以不用调用本方法。
		 */
		public Builder setLongitude(@FloatRange(from = -180.0, to = 180.0) double longitude) {
			mLongitude = longitude;
			return this;
		}

		/**
		 * @param radius 指定搜索半径，单位米，效果为搜索结果会在指定范围内。
		 * @return the builder
		 */
		public Builder setRadius(@IntRange(from = MIN_RADIUS, to = MAX_RADIUS) int radius) {
			// The range annotation is only a lint hint; the value is stored as given and clamped
			// in build().
			mRadius = radius;
			return this;
		}

		/**
		 * set keyword for poi
		 *
		 * @param keyword 搜索关键字
		 * @return the builder
		 */
		public Builder setKeyword(@Nullable String keyword) {
			mKeyword = keyword;
			return this;
		}

		/**
		 * @param language 语言,zh/en
		 */
		public Builder setLanguage(@Nullable String language) {
			mLanguage = language;
			return this;
		}

		/**
		 * @param withAddress 是否请求格式化地址
		 * @return the builder
		 */
		public Builder setWithAddress(boolean withAddress) {
			mWithAddress = withAddress;
			return this;
		}

		/**
		 * @return 新的查询对象
		 */
		@NonNull
		public PoiQuery build() {
			// Each call creates a new query, so one builder can produce several queries, and later
			// changes do not affect earlier ones.
			return new PoiQuery(this);
		}
	}
}
