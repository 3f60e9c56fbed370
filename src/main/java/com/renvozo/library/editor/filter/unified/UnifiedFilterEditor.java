/*
 * Adds filter effects to an MTMVTimeLine as shader entries and removes them again. addFilter
 * records a filter's raw span, then either queues it or registers it at once. Registration uses
 * the plist path and ids to get one shader id per layer. Each id is pushed onto the timeline, and
 * the pointer that comes back is stored on the filter for later removal. The timeline reference
 * and the tracked list are shared by all methods. onApplyEditInfo must run before any native add
 * or remove: it is the only place that sets mMTMVTimeLine, and it re-adds every tracked filter.
 */
package com.renvozo.library.editor.filter.unified;

import com.renvozo.core.mvFilterEffect.MvFilterEffectJNI;
import com.renvozo.core.mvFilterEffect.MvFilterParameterJNI;
import com.renvozo.library.media.core.editor.AbsEditorComponent;
import com.renvozo.library.media.util.MVELogUtils;
import com.renvozo.media.mtmvcore.MTMVTimeLine;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>
 *     将滤镜特效加到MTMVTimeLine上，时间线未就绪时添加的滤镜会在onApplyEditInfo()中生效。
 * </p>
 */
public class UnifiedFilterEditor extends AbsEditorComponent<UnifiedFilterEditorInfo> {
    private static final String TAG = "UnifiedFilterEditor";

    /**
     * Stays null until onApplyEditInfo finds a timeline editor. Every path that calls native add
     * or remove checks this first.
     */
    private MTMVTimeLine mMTMVTimeLine;
    /**
     * Holds queued and applied filters alike, in insertion order. Subclasses rewrite their spans
     * before each re-apply.
     */
    protected List<UnifiedFilterInfo> mAddedFilters = new LinkedList<>();

    public UnifiedFilterEditor(){
        super(new UnifiedFilterEditorInfo());
    }

    /**
     *
     * @param rawStartTime 开始生效位置为在原始时间线上的位置
     * @param rawDuration 该特效在原始时间线上的生效时长
     */
    public void addFilter(UnifiedFilterInfo filterInfo, long rawStartTime, long rawDuration){
        MVELogUtils.d(TAG, "addFilter");
        if(filterInfo == null){
            MVELogUtils.e(TAG,"param filterInfo is null when addFilter()");
            return;
        }

        // The span is stored on the info before queuing, so that onApplyEditInfo can re-add the
        // filter with it later.
        filterInfo.setRawStartPos(rawStartTime);
        filterInfo.setRawDuration(rawDuration);

        if(mMTMVTimeLine == null || !isEditable()){
            mAddedFilters.add(filterInfo);
            MVELogUtils.d(TAG, "Filter not applied now, will be applied when timeline ready");
            return;
        }

        // When the timeline is live and registration fails, the filter is not tracked at all, so a
        // later apply will not retry it.
        if(addFilterInternal(filterInfo, rawStartTime, rawDuration)){
            mAddedFilters.add(filterInfo);
        }
    }

    public void removeFilter(UnifiedFilterInfo filterInfo){
        MVELogUtils.d(TAG, "removeFilter");
        // With nothing tracked, this returns before any native call, even if the filter was
        // applied elsewhere.
        if(mAddedFilters.isEmpty()){
            return;
        }

        if(mMTMVTimeLine == null || !isEditable()){
            // While the timeline is not ready, only the list entry is dropped, because nothing
            // native exists yet.
            mAddedFilters.remove(filterInfo);
            return;
        }

        List<Long> shaderPointerList = filterInfo.getShaderPointers();
        // A filter with no shader pointers, whose registration failed, has only its entry removed.
        if(shaderPointerList != null && shaderPointerList.size() > 0){
            for (Long shaderPointer: shaderPointerList) {
                removeFilterByPointer(shaderPointer);
            }
        }
        // UnifiedFilterInfo does not override equals, so this removes the exact instance that was
        // added, not an equal-looking copy.
        mAddedFilters.remove(filterInfo);

        return;
    }

    public void removeLastFilter(){
        MVELogUtils.d(TAG, "removeLastFilter");
        // Removes the most recently added filter. For example, after adding A, B and C, this
        // removes C.
        if(mAddedFilters.size() > 0){
            removeFilter(mAddedFilters.get(mAddedFilters.size() - 1));
        }
    }

    public void removeAllFilter(){
        MVELogUtils.d(TAG, "removeAllFilter");

        if(mMTMVTimeLine == null || !isEditable()){
            mAddedFilters.clear();
            return;
        }

        // Each filter's stored pointers are removed natively before the list is cleared. Filters
        // that failed registration have no pointers and are simply dropped.
        for (UnifiedFilterInfo filterInfo: mAddedFilters) {
            List<Long> shaderPointerList = filterInfo.getShaderPointers();
            if(shaderPointerList != null && shaderPointerList.size() > 0){
                for (Long shaderPointer: shaderPointerList) {
                    removeFilterByPointer(shaderPointer);
                }
            }
        }

        mAddedFilters.clear();
    }

    @Override
    protected void onApplyEditInfo(){
        super.onApplyEditInfo();
        if(!isEditable()){
            return;
        }

        // Without a timeline editor, mMTMVTimeLine keeps its previous value and the filters stay
        // queued.
        if(getMVEditor().getTimeLineEditor() != null){
            mMTMVTimeLine = getMVEditor().getTimeLineEditor().getMVTimeLine();
            // Every tracked filter is re-added, including ones applied on an earlier pass. A
            // failure is only logged: the entry stays tracked and its old pointers are left
            // untouched.
            for (UnifiedFilterInfo filterInfo : mAddedFilters) {
                boolean ret = addFilterInternal(filterInfo, filterInfo.getRawStartPos(), filterInfo.getRawDuration());
                if(!ret){
                    MVELogUtils.e(TAG, "onApplyEditInfo：add filter failed");
                }
            }
        }
    }

    private boolean addFilterInternal(UnifiedFilterInfo filterInfo, long rawStartTime, long rawDuration){
        MVELogUtils.d(TAG, "addFilterInternal");
        // The native parameter object carries the plist file path and directory plus the filter
        // and child ids. It yields the shader ids to push.
        MvFilterParameterJNI mvfp_jni = new MvFilterParameterJNI();
        mvfp_jni.setMvFilterMaterialsPath(filterInfo.getPlistFilePath(), filterInfo.getPlistDir());
        mvfp_jni.setMvFilterFilterID(filterInfo.getFilterId(), filterInfo.getChildId());
        int[] filterRegisters = MvFilterEffectJNI.registerShaderParamWithFilterModel(mvfp_jni);
        // A null or empty result returns false before the filter's pointer list is touched.
        if(filterRegisters != null && filterRegisters.length > 0){
            // 每个注册得到的shader id按层级依次加入timeline
            List<Long> shaderPointerList = filterInfo.getShaderPointers();
            // An existing list is reused and cleared, so pointers from an earlier pass are
            // replaced by the new ones.
            if(shaderPointerList == null){
                shaderPointerList = new ArrayList<>();
            }else{
                shaderPointerList.clear();
            }

            for(int i=0;i<filterRegisters.length;i++){
                // Layers stack upward from the filter's level. For example, level 2 with three
                // shader ids gives layers 2, 3 and 4.
                int filterLayer = filterInfo.getFilterLevel()+i;
                long shaderPtr = addFilterById(filterRegisters[i], filterLayer, rawStartTime, rawDuration, filterInfo.getPercent());
                shaderPointerList.add(shaderPtr);
                MVELogUtils.d(TAG, "add filter to timeline filterId=" + filterRegisters[i]+"--shaderPrt="+shaderPtr+"--filterLevel="+filterLayer);
            }

            // This is needed when the list was newly created above, so that later removal can find
            // it.
            filterInfo.setShaderPointers(shaderPointerList);
        }else{
            MVELogUtils.e(TAG, "can't register shader id,check if the plistDir exists");
            return false;
        }

        return true;
    }

    private long addFilterById(int shaderId, int priority, long filterStartTime, long filterDuration, float percent){
        // Raw positions are converted to speed-adjusted timeline time before pushing. The layer is
        // used as the priority.
        long startTimeOnTimeLine = getTimeConverter().getSpeedTime(filterStartTime);
        long durationOnTimeLine = getTimeConverter().getSpeedDuration(filterStartTime, filterDuration);
        // The returned pointer is the only key that removeFilterByPointer can use to take this
        // shader off the timeline.
        return mMTMVTimeLine.pushShaderApplyList(shaderId, priority, startTimeOnTimeLine, durationOnTimeLine, percent);
    }

    private void removeFilterByPointer(long filterPointer){
        MVELogUtils.d(TAG, "removeFilterByPointer");
        mMTMVTimeLine.removeShaderFromApplyList(filterPointer);
    }
}
