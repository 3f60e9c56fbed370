/*
 * Carries one Filter for the editor; the getter returns the same reference the setter stored, and
 * null until it is set.
 */
package com.renvozo.library.media.model.edit;

import com.renvozo.library.media.model.Filter;

public class FilterEditInfo extends AbsEditorComponentEditInfo {

    /**
     * 滤镜
     */
    private Filter mFilter;

    public Filter getFilterShowInfo() {
        return mFilter;
    }

    public void setFilterShowInfo(Filter filter) {
        mFilter = filter;
    }
}
