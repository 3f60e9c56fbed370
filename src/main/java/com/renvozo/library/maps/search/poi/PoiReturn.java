/*
 * Gson mapping of the search response JSON: status and msg at the top level, and under data the
 * in-China flag, the next page token and the item list. PoiSearch treats status 0 with non-null
 * data as success.
 */
package com.renvozo.library.maps.search.poi;

import com.google.gson.annotations.SerializedName;
import com.renvozo.library.maps.search.common.Poi;

import java.util.List;

final class PoiReturn {
	@SerializedName("msg")
	String message;
	@SerializedName("status")
	int status;
	@SerializedName("data")
	Data data;

	static final class Data {
		@SerializedName("isInChina")
		boolean inChina;
		@SerializedName("next_page_token")
		String pageToken;
		@SerializedName("items")
		List<Poi> list;
	}
}
