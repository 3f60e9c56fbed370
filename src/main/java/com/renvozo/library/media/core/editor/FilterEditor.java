/*
 * Editor component that turns filter choices into a Filter record, stores it in the
 * FilterEditInfo, and passes it to the timeline shader only while the component is editable. Every
 * public setter funnels through overloads into the private setFilter(Filter), which records the
 * filter first, so onApplyEditInfo can replay the stored filter later. The Builder creates the
 * editor with a fresh FilterEditInfo and records the configured filter; since the editable flag
 * starts false, nothing reaches a timeline at build time.
 */
package com.renvozo.library.media.core.editor;

import com.renvozo.library.media.model.Filter;
import com.renvozo.library.media.model.FilterInfo;
import com.renvozo.library.media.model.edit.FilterEditInfo;
import com.renvozo.library.media.util.MVELogUtils;

/**
 * 滤镜编辑器，提供滤镜相关的编辑操作
 */

public class FilterEditor extends AbsEditorComponent<FilterEditInfo> {
    private static final String TAG = "FilterEditor";


    protected FilterEditor() {
        this(new FilterEditInfo());
    }


    protected FilterEditor(FilterEditInfo filterEditInfo) {
        super(filterEditInfo);
    }





    /**
     * 设置滤镜效果
     *
     * @param filterInfo 滤镜信息
     */
    public void setFilter(FilterInfo filterInfo) {
        if (filterInfo == null) {
            MVELogUtils.d(TAG, "setFilter filterInfo is null");
            return;
        }
        MVELogUtils.d(TAG, "setFilter id:" + filterInfo.getFilterId());
        setFilterById(filterInfo.getFilterId());
    }

    /**
     * 设置滤镜效果
     *
     * @param filterInfo    滤镜信息
     * @param filterPercent 滤镜强度[0,100]
     */
    public void setFilter(FilterInfo filterInfo, float filterPercent) {
        // No null check is made here; filterInfo must be non-null before getFilterId is called.
        setFilterById(filterInfo.getFilterId(), filterPercent);
    }

    /**
     * 设置指定 id 的滤镜
     *
     * @param filterId 需要设置的滤镜 id
     */
    public void setFilterById(int filterId) {
        // The level defaults to 0, and no percent is set on the Filter.
        setFilterById(filterId, 0);
    }

    /**
     * 设置指定 id 的滤镜
     *
     * @param filterId     设置的滤镜id
     * @param filterLevel  滤镜显示等级
     */
    private void setFilterById(int filterId, int filterLevel) {
        MVELogUtils.d(TAG, "setFilterById:" + filterId + "filterLevel:" + filterLevel);
        Filter filter = new Filter();
        filter.setFilterId(filterId);
        filter.setFilterLevel(filterLevel);
        // Resolves to the private setFilter(Filter) by static type, not to the public FilterInfo
        // overload.
        setFilter(filter);
    }

    /**
     * 设置指定 id 的滤镜
     *
     * @param filterId 设置的滤镜id
     * @param percent  滤镜强度[0,100]
     */
    public void setFilterById(int filterId, float percent) {
        // The level is fixed at 0; the percent is passed through without checking the documented
        // [0,100] range.
        setFilterById(filterId, 0, percent);
    }

    /**
     * 设置指定 id 的滤镜
     *
     * @param filterId    设置的滤镜id
     * @param filterLevel 滤镜显示等级
     * @param percent     滤镜强度[0,100]
     */
    private void setFilterById(int filterId, int filterLevel, float percent) {
        Filter filter = new Filter();
        filter.setFilterId(filterId);
        filter.setFilterLevel(filterLevel);
        filter.setPercent(percent);
        setFilter(filter);
    }


    private void setFilter(Filter filter) {
        MVELogUtils.d(TAG, "setFilter");
        if (filter == null) {
            MVELogUtils.d(TAG, "filter");
            return;
        }
        int filterId = filter.getFilterId();
        int filterLevel = filter.getFilterLevel();
        float filterPercent = filter.getPercent();
        MVELogUtils.d(TAG, "setFilterById:" + filterId + " filterLevel:" + filterLevel + " filterPercent:" + filterPercent);
        // Recorded before the editable check, so a non-editable component still keeps the choice
        // for a later onApplyEditInfo.
        getEditInfo().setFilterShowInfo(filter);
        if (!isEditable()) {
            return;
        }
        // Assumes a timeline is attached whenever the component is editable.
        getTimeLine().setShaderID(filterId, filterLevel, filterPercent);
    }


    @Override
    protected void onApplyEditInfo() {
        super.onApplyEditInfo();
        MVELogUtils.d(TAG, "onApplyEditInfo");
        // If no filter was ever stored, the null result is logged and ignored by setFilter's null
        // check.
        setFilter(getEditInfo().getFilterShowInfo());
    }


    public static class Builder {
        protected Filter mFilter;

        public Builder configFilter(Filter filter) {
            this.mFilter = filter;
            return this;
        }

        public FilterEditor build() {
            FilterEditor mEditor = new FilterEditor();
            // A Builder with no configured filter passes null, which setFilter ignores, leaving
            // the edit info untouched.
            mEditor.setFilter(mFilter);
            return mEditor;
        }
    }

}
