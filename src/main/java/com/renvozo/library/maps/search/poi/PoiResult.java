/*
 * One page of search results, together with what is needed to fetch the following page: the query,
 * the page number, the server's page token and the PoiSearch that issued it. hasNext() and next()
 * use the token and this search instance to request page mPage + 1 with the same query.
 */
package com.renvozo.library.maps.search.poi;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.renvozo.library.maps.search.common.Poi;

import java.util.List;

public class PoiResult {
	private final List<Poi> mPois;
	private int mPage;
	private Object mTag;
	private PoiQuery mQuery;
	private String mPageToken;
	private PoiSearch mPoiSearch;
	private boolean mInChina;

	PoiResult(@NonNull PoiSearch poiSearch,
			  @NonNull PoiQuery query,
			  int pageNo,
			  @Nullable List<Poi> pois,
			  @Nullable Object tag,
			  @Nullable String pageToken,
			  boolean inChina) {
		mPoiSearch = poiSearch;
		mQuery = query;
		mPage = pageNo;
		mPois = pois;
		mTag = tag;
		mPageToken = pageToken;
		mInChina = inChina;
	}

	@NonNull
	public PoiQuery getQuery() {
		return mQuery;
	}

	@Nullable
	public List<Poi> getPois() {
		return mPois;
	}

	/**
	 * The cast is unchecked, so a wrong type argument fails with ClassCastException where the
	 * caller assigns the result.
	 */
	@SuppressWarnings("unchecked")
	@Nullable
	public <T> T getTag() {
		return (T) mTag;
	}

	public int getPage() {
		return mPage;
	}

	public boolean isInChina() {
		return mInChina;
	}

	/** 当前数据是否有下一页 */
	public boolean hasNext() {
		return !TextUtils.isEmpty(mPageToken);
	}

	/**
	 * 获取下一页数据，如果 {@link #hasNext()} 返回 false 则返回 null
	 *
	 * @see #next(Object)
	 */
	@Nullable
	public PoiSearch.SearchHandler next() {
		return next(null);
	}

	/**
	 * 获取下一页数据，如果 {@link #hasNext()} 返回 false 则本方法无效
	 *
	 * @param tag 与返回数据的关联对象，该对象不会发送服务器，仅本地保留，通过 {@link #getTag()} 获取数据。
	 * @see #next()
	 */
	@Nullable
	public PoiSearch.SearchHandler next(@Nullable Object tag) {
		// A null or empty token marks the last page; no request is then sent and the caller gets
		// null. For example, page 2 with a token asks for page 3.
		if (hasNext()) {
			return mPoiSearch.search(mQuery, tag, mPageToken, mPage + 1);
		}
		return null;
	}

	@Override
	public String toString() {
		return "PoiResult{" +
				"Query=" + mQuery +
				", PoiList=" + mPois +
				", Tag=" + mTag +
				", PageToken='" + mPageToken + '\'' +
				", isInChina=" + mInChina +
				", PageNo=" + mPage +
				'}';
	}
}
