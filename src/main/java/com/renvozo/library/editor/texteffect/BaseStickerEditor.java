/*
 * Adds, hides and removes text stickers on an MTMVTimeLine through MTTextTemplateEffect, and keeps
 * every sticker it accepted in mAddedTextStickerList. A sticker added while no timeline is known,
 * or while the component is not editable, is only stored. Later, onApplyEditInfo takes the
 * timeline from the MV editor's timeline editor and registers each stored sticker. Registration
 * converts the sticker's raw times into speed-adjusted times and its text contents into LyricsInfo
 * entries. It then saves the returned group ID on the sticker, and the remove and visibility calls
 * use that ID to find the effect.
 */
package com.renvozo.library.editor.texteffect;

import com.renvozo.core.mvtexttemplate.LyricsInfo;
import com.renvozo.core.mvtexttemplate.MTTextTemplateEffect;
import com.renvozo.core.mvtexttemplate.TextTypeEffectInfo;
import com.renvozo.library.media.core.editor.AbsEditorComponent;
import com.renvozo.library.media.core.editor.TimeConverter;
import com.renvozo.library.media.util.MVELogUtils;
import com.renvozo.media.mtmvcore.MTMVTimeLine;

import java.util.LinkedList;
import java.util.List;

public class BaseStickerEditor extends AbsEditorComponent<BaseStickerEditorInfo> {
    private static final String TAG = "BaseStickerEditor";

    /**
     * Null until onApplyEditInfo succeeds; addTextSticker checks it to decide whether to register
     * now or defer.
     */
    private MTMVTimeLine mMTMVTimeLine;
    /**
     * Every sticker accepted by addTextSticker, whether registered or deferred; onApplyEditInfo
     * registers this whole list again.
     */
    private List<TextStickerInfo> mAddedTextStickerList = new LinkedList<>();

    public BaseStickerEditor() {
        super(new BaseStickerEditorInfo());
    }

    public boolean addTextSticker(TextStickerInfo stickerInfo) {
        MVELogUtils.d(TAG, "addTextSticker");
        if (stickerInfo == null) {
            MVELogUtils.e(TAG, "param TextStickerInfo can't be null when addTextSticker");
            return false;
        }

        // A deferred sticker returns true without any check. Empty text or a failed registration
        // only shows later in onApplyEditInfo, where the sticker stays in the list without a group
        // ID.
        if (mMTMVTimeLine == null || !isEditable()) {
            //缓存TextStickerInfo，在apply editor info时统一添加
            mAddedTextStickerList.add(stickerInfo);
            return true;
        }

        // When a sticker is added directly, it is stored only if registration succeeded.
        boolean result = addTextStickerInternal(stickerInfo);
        if (result) {
            mAddedTextStickerList.add(stickerInfo);
        }

        return result;
    }

    private boolean addTextStickerInternal(TextStickerInfo textStickerInfo) {
        MVELogUtils.d(TAG, "addTextStickerInternal");
        List<TextContentInfo> textContentInfoList = textStickerInfo.getTextContentList();
        if (textContentInfoList == null || textContentInfoList.isEmpty()) {
            MVELogUtils.e(TAG, "Empty text data in TextStickerInfo");
            return false;
        }
        TimeConverter timeConverter = getTimeConverter();
        long rawStartTime = textStickerInfo.getRawStartTime();
        // The start is mapped through the converter's speed mapping, and the duration is converted
        // using the raw start as its origin.
        long speedStartTime = timeConverter.getSpeedTime(textStickerInfo.getRawStartTime());
        long speedDuration = timeConverter.getSpeedDuration(rawStartTime,textStickerInfo.getRawDuration());
        LyricsInfo[] lyricsInfoArray = convertToLyricsArray(textContentInfoList);
        TextTypeEffectInfo textTypeEffectInfo = new TextTypeEffectInfo();
        textTypeEffectInfo.setPlistFilePath(textStickerInfo.getPlistPath());
        textTypeEffectInfo.setStartTime(speedStartTime);
        textTypeEffectInfo.setDurationTime(speedDuration);
        textTypeEffectInfo.setLyricsInfoArray(lyricsInfoArray);

        int groupId = MTTextTemplateEffect.addTextEffect(mMTMVTimeLine, textTypeEffectInfo);
        // addTextEffect returns -1 when registration fails; in that case the sticker's group ID is
        // left unchanged.
        if (groupId == -1) {
            MVELogUtils.e(TAG, "addTextStickerInternal: can't register this sticker,check if plist file exits");
            return false;
        }
        textStickerInfo.setGroupId(groupId);
        return true;
    }

    public void removeTextSticker(TextStickerInfo textStickerInfo) {
        MVELogUtils.d(TAG, "removeTextSticker");
        if (textStickerInfo == null) {
            MVELogUtils.e(TAG, "param textStickerInfo can't be null when removeTextSticker");
            return;
        }
        // The sticker leaves the stored list even if it was never registered. A group ID of 0
        // counts as unregistered and skips the timeline call.
        mAddedTextStickerList.remove(textStickerInfo);
        int groupId = textStickerInfo.getGroupId();
        if (groupId != 0) {
            MTTextTemplateEffect.removeTextEffect(mMTMVTimeLine, groupId);
        }
    }

    public void removeAllTextSticker() {
        MVELogUtils.d(TAG, "removeAllTextSticker");
        // Only registered stickers (non-zero group ID) are removed from the timeline, but every
        // stored sticker is dropped from the list.
        for (TextStickerInfo textStickerInfo : mAddedTextStickerList) {
            int groupId = textStickerInfo.getGroupId();
            if (groupId != 0) {
                MTTextTemplateEffect.removeTextEffect(mMTMVTimeLine, groupId);
            }
        }
        mAddedTextStickerList.clear();
    }

    public void updateTextStickerVisibility(TextStickerInfo textStickerInfo, boolean visible) {
        MVELogUtils.d(TAG, "updateTextStickerVisibility");
        if (textStickerInfo == null) {
            MVELogUtils.e(TAG, "param textStickerInfo can't be null when removeTextSticker");
            return;
        }
        int groupId = textStickerInfo.getGroupId();
        // An unregistered sticker is left alone, including its visible flag, so a visibility
        // change made before registration is not recorded.
        if (groupId != 0) {
            textStickerInfo.setVisible(visible);
            MTTextTemplateEffect.setTextEffectVisible(mMTMVTimeLine, groupId, visible);
            MVELogUtils.d(TAG, "set text sticker visible =" + visible + " groupId=" + groupId);
        }
    }

    /**
     * Builds one LyricsInfo per text content in list order. Each gets its text and, when a font
     * path is present, that path as its typeface.
     */
    private LyricsInfo[] convertToLyricsArray(List<TextContentInfo> lyricsInfoList) {

        if (lyricsInfoList == null || lyricsInfoList.isEmpty()) {
            return null;
        }
        LyricsInfo[] lyricsInfoArray = new LyricsInfo[lyricsInfoList.size()];
        for (int i = 0; i < lyricsInfoList.size(); i++) {
            TextContentInfo textContentInfo = lyricsInfoList.get(i);
            LyricsInfo lyricsInfo = new LyricsInfo();
            lyricsInfo.setLyricsString(textContentInfo.getText());
            if (textContentInfo.getFontPath() != null) {
                lyricsInfo.setTypeface(textContentInfo.getFontPath());
            }
            lyricsInfoArray[i] = lyricsInfo;
        }
        return lyricsInfoArray;
    }

    @Override
    protected void onApplyEditInfo() {
        super.onApplyEditInfo();
        // Nothing is registered while the component is not editable; stored stickers wait for a
        // later apply.
        if (!this.isEditable()) {
            MVELogUtils.e(TAG, "onApplyEditInfo: is not editable now");
            return;
        }

        if (getMVEditor().getTimeLineEditor() == null) {
            MVELogUtils.e(TAG, "onApplyEditInfo: can't get timeline editor");
            return;
        }
        // The timeline is read again on every apply, and every stored sticker is registered
        // against it again.
        mMTMVTimeLine = getMVEditor().getTimeLineEditor().getMVTimeLine();
        for (TextStickerInfo textStickerInfo : mAddedTextStickerList) {
            boolean result = addTextStickerInternal(textStickerInfo);
            // A sticker flagged invisible is hidden right after registration, so the new effect
            // matches the stored flag.
            if (result && !textStickerInfo.isVisible()) {
                updateTextStickerVisibility(textStickerInfo, false);
            }
        }
    }
}
