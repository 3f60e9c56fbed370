/*
 * Routes subtitle and video-title edits from the editor screen into StickerViewModel. Plain
 * subtitles go straight to updateSubtitle for the clip currently selected in
 * VideoSegmentsViewModel. Title stickers first show the activity's loading indicator, then fetch
 * the material's texts and copy the title to storage. Only when the copy succeeds is a converted
 * sticker entity pushed back to the view model. The asynchronous steps are chained through
 * LiveData observers tied to the activity's lifecycle.
 */
package com.velsazo.mixv.editor.controller

import android.arch.lifecycle.Observer
import com.velsazo.mixv.data.vo.Subtitle
import com.velsazo.mixv.editor.EditorActivity
import com.velsazo.mixv.editor.entities.SubtitleEffectEntity
import com.velsazo.mixv.editor.entities.VideoTitleSubtitleEffectEntity
import com.velsazo.mixv.editor.viewmodels.StickerViewModel
import com.velsazo.mixv.editor.viewmodels.VideoSegmentsViewModel
import com.velsazo.mixv.subtitle.entities.VideoTitleSubtitleMaterial

class SubtitleTitleController(private val mActivity: EditorActivity, private val mStickerViewModel: StickerViewModel) {

    fun setSubtitle(text: String, fontId: Int = 0, font: String = "", location: Subtitle.Position) {
        val videoSegmentsViewModel = mActivity.getViewModelOfActivity(VideoSegmentsViewModel::class.java)
        // The selected index is read at call time, so the subtitle goes to whichever segment is
        // selected at that moment.
        mStickerViewModel.updateSubtitle(videoSegmentsViewModel.mCurrentSelectedVideoPosition, Subtitle(text, position = location))
    }

    fun setVideoTitle(title: String) {
        mStickerViewModel.setVideoTitleText(title)
        val curVideoTitleEffectEntity = mStickerViewModel.mCurSelectedStickerEffectEntity
        // If the selected effect is of any other type, or there is none, only the stored title
        // text changes.
        if (curVideoTitleEffectEntity is VideoTitleSubtitleEffectEntity) {
            useVideoTitleSticker(curVideoTitleEffectEntity)
        }
    }

    private fun useVideoSubtitle(subtitleEffectEntity: SubtitleEffectEntity, text: String, position: Int) {
        (subtitleEffectEntity.subtitleMaterial as VideoTitleSubtitleMaterial)
        mActivity.showLoading(true)
        // Loading is hidden once a non-null result arrives; the entity text and the subtitle
        // change only when the copy reports true.
        mStickerViewModel.copyVideoTitleToSDCard(subtitleEffectEntity.subtitleMaterial as VideoTitleSubtitleMaterial, listOf(text)).observe(mActivity, Observer { res ->
            res?.let {
                mActivity.showLoading(false)
                if (it) {
                    subtitleEffectEntity.text = text
                    mStickerViewModel.updateSubtitle(position, mStickerViewModel.convertToSubtitleStickerEntity(subtitleEffectEntity))
                }
            }
        })
    }

    private fun useVideoTitleSticker(videoTitleSubtitleEffectEntity: VideoTitleSubtitleEffectEntity) {
        mActivity.showLoading(true)
        // The two steps run in sequence: the copy starts only after a non-null text list arrives,
        // and loading stays visible until the copy emits a non-null result.
        mStickerViewModel.getTexts(videoTitleSubtitleEffectEntity.subtitleMaterial as VideoTitleSubtitleMaterial).observe(mActivity, Observer { texts ->
            texts?.let {
                // The texts are stored on the entity before the copy, so the entity keeps them
                // whether or not the copy succeeds.
                videoTitleSubtitleEffectEntity.texts = it
                mStickerViewModel.copyVideoTitleToSDCard(videoTitleSubtitleEffectEntity.subtitleMaterial as VideoTitleSubtitleMaterial, it).observe(mActivity, Observer { res ->
                    res?.let {
                        mActivity.showLoading(false)
                        // A false result hides loading but leaves the current sticker as it was.
                        if (it) {
                            mStickerViewModel.updateSticker(mStickerViewModel.convertToVideoTitleStickerEntity(videoTitleSubtitleEffectEntity))
                        }
                    }
                })
            }

        })
    }
}
