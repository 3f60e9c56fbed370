/*
 * Holds the settings for one particle effect in the editor: the effect info, a size scale, a
 * rotation, an update mode, a duration, and flags for preview mode, automatic management and user
 * drawing. Every method is a plain getter or setter with no checks, so any value is stored as
 * given, including null, a negative or a zero, and no call order is needed. A fresh instance has a
 * size scale of 1.0f, because the int default 1 widens to float, user drawing set to true and
 * preview mode set to false.
 */
package com.renvozo.library.media.model.edit;

import com.renvozo.library.media.model.ParticleEffectInfo;

public class ParticleEffectsEditorInfo extends AbsEditorComponentEditInfo {

    /*默认倍数*/
    private static final int DEFAULT_PARTICLE_SIZE_SCALE = 1;

    /*是否是预览模式*/
    private boolean mIsPreviewMode = false;

    /**
     * 素材大小倍数
     */
    private float mParticleSizeScale = DEFAULT_PARTICLE_SIZE_SCALE;

    /**
     * 素材的旋转角度
     */
    private float mParticleRotation;

    /*
     *粒子特效信息
     */
    private ParticleEffectInfo mParticleEffectInfo;

    /**
     * 素材逻辑播放模式
     */
    private int mConfigParticleEffectUpdateMode;

    /**
     * 特效播放时长
     */
    private long mConfigParticleEffectDuration;

    /*素材是否由sdk自动管理*/
    private boolean mIsEffectAutoManage;

    /*是否允许用户交互*/
    private boolean mIsEnableUserDraw = true;

    public boolean isPreviewMode() {
        return mIsPreviewMode;
    }

    public void setPreviewMode(boolean previewMode) {
        mIsPreviewMode = previewMode;
    }

    /**
     * The scale is stored as given; nothing limits it to positive values.
     */
    public void setEffectParticleSizeScale(float particleSizeScale) {
        mParticleSizeScale = particleSizeScale;
    }

    public float getEffectParticleSizeScale() {
        return mParticleSizeScale;
    }

    public void setEffectMaterialRotation(float particleRotation) {
        mParticleRotation = particleRotation;
    }

    public float getEffectMaterialRotation() {
        return mParticleRotation;
    }

    public void setEffectInfo(ParticleEffectInfo particleEffectInfo) {
        mParticleEffectInfo = particleEffectInfo;
    }

    public ParticleEffectInfo getEffectInfo() {
        return mParticleEffectInfo;
    }

    public int getConfigParticleEffectUpdateMode() {
        return mConfigParticleEffectUpdateMode;
    }

    /**
     * The int is returned by getConfigParticleEffectUpdateMode unchanged, with no range check, and
     * it is 0 until set.
     */
    public void setConfigParticleEffectUpdateMode(int configParticleEffectupdateModeIsLoop) {
        mConfigParticleEffectUpdateMode = configParticleEffectupdateModeIsLoop;
    }

    public long getConfigParticleEffectDuration() {
        return mConfigParticleEffectDuration;
    }

    /**
     * The duration is a plain long with no unit conversion, and it is 0 until set.
     */
    public void setConfigParticleEffectDuration(long configParticleEffectDuration) {
        mConfigParticleEffectDuration = configParticleEffectDuration;
    }

    public boolean isEffectAutoManage() {
        return mIsEffectAutoManage;
    }

    public void setIsEffectAutoManage(boolean isEffectAutoManage) {
        mIsEffectAutoManage = isEffectAutoManage;
    }

    public boolean isEnableUserDraw() {
        return mIsEnableUserDraw;
    }

    /**
     * Unlike the auto-manage and preview flags, which start false, this flag starts true.
     */
    public void setEnableUserDraw(boolean enableUserDraw) {
        mIsEnableUserDraw = enableUserDraw;
    }
}
