/*
 * Wraps a native text template manager pointer handed out by MTMVTimeLine.getTextTemplateManager.
 * Each method passes the stored pointer to a native call that takes it as its first argument.
 * release frees the native manager and zeroes the pointer, and finalize throws if release was
 * never called.
 */
package com.renvozo.media.mtmvcore;

public class MTTextTemplateManager {
    protected long swigCPtr;
    protected boolean nativeReleased = false;
    /**
     * Only stores the pointer and makes no native call; callers get instances from
     * MTMVTimeLine.getTextTemplateManager, which skips zero pointers.
     */
    public MTTextTemplateManager(long cPtr) {
        swigCPtr = cPtr;
    }

    private native void native_finalize(long manager);

    public void release() {
        // The native free gets the pointer first, and the field is zeroed afterwards.
        native_finalize(this.swigCPtr);
        this.swigCPtr = 0;
        nativeReleased = true;
    }

    private native void native_cleanup(long manager);

    public void cleanup() {
        native_cleanup(this.swigCPtr);
    }

    /**
     * Gives 0 for a null manager.
     */
    protected static long getCPtr(MTTextTemplateManager obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
    private native void setTextTemplateType(long manager, int templateType, long operate);
    public void setTextTemplateType(int templateType, long operate) {
        setTextTemplateType(swigCPtr, templateType, operate);
    }
    private native void addText(long manager,long cPtr);
    public void addText(MTTextTemplateGroup text){
        addText(swigCPtr, MTTextTemplateGroup.getCPtr(text));
    }

    private native int getTextsNum(long cPtr);
    public int getTextsNum() {
        return getTextsNum(swigCPtr);
    }

    private native long getText(long manager,int index);
    private native boolean removeText(long manager,int index);
    private native void removeAllTexts(long manager);
    private native void updateText(long manager,long cPtr);

    /**
     * When MTTextTemplateGroup.update rebuilt the native group, the new group is added as a text;
     * otherwise native code is told to refresh the existing text.
     */
    public void updateText(MTTextTemplateGroup text, TextTemplateGroupInfo info) {
        boolean addTrack = text.update(info);
        if(addTrack){
            addText(text);
        }else{
            updateText(swigCPtr, MTTextTemplateGroup.getCPtr(text));
        }
    }

    public void removeAllTexts(){
        removeAllTexts(swigCPtr);
    }

    /**
     * Throws unless release was called; exceptions from finalize are ignored by the JVM.
     */
    @Override
    protected void finalize() throws Throwable {
        if (!nativeReleased) {
            throw new RuntimeException("MTTextTemplateManager native res leak, please call func `release` ");
        } else {
            super.finalize();
        }
    }
}
