/*
 * Registers the editor screen's fragments with Dagger's Android injection, so each listed fragment
 * can be field-injected at runtime. For every annotated method, Dagger generates a subcomponent
 * for the return type and puts a factory for it into the injector map, keyed by that fragment
 * class. A fragment left out of this list cannot be injected this way, so a new editor fragment
 * needs a matching method here. The annotations pass no modules and no scope, so each fragment
 * subcomponent is unscoped and sees only the bindings of the component that installs this module.
 */
package com.velsazo.mixv.editor.inject

import com.velsazo.mixv.editor.fragments.AdjustFragment
import com.velsazo.mixv.editor.fragments.EditPanelFragment
import com.velsazo.mixv.editor.fragments.EffectFragment
import com.velsazo.mixv.editor.fragments.LocalMusicFragment
import com.velsazo.mixv.editor.fragments.LocationFragment
import com.velsazo.mixv.editor.fragments.MusicEditFragment
import com.velsazo.mixv.editor.fragments.MusicFragmentNew
import com.velsazo.mixv.editor.fragments.MusicListFragment
import com.velsazo.mixv.editor.fragments.MusicSelectFragment
import com.velsazo.mixv.editor.fragments.MusicViewPagerListFragment
import com.velsazo.mixv.editor.fragments.ShareFragment
import com.velsazo.mixv.editor.fragments.StickerEditFragment
import com.velsazo.mixv.editor.fragments.StickerFragment
import com.velsazo.mixv.editor.fragments.StickerViewPagerListFragment
import com.velsazo.mixv.editor.fragments.ThemeFragment
import com.velsazo.mixv.editor.fragments.ThemeViewPagerListFragment
import com.velsazo.mixv.editor.fragments.clips.ClipFragment
import com.velsazo.mixv.editor.fragments.clips.FilterFragment
import com.velsazo.mixv.editor.fragments.clips.TransitionEffectFragment
import com.velsazo.mixv.editor.fragments.clips.VideoSegmentsFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Abstract because Dagger only reads the method signatures; with no concrete members, no instance
 * of this module is ever created.
 */
@Module
abstract class EditorFragmentModule {

    /**
     * The empty parentheses mean no extra modules. Dagger ignores the method name and uses only
     * the return type, so two methods returning the same fragment would clash at compile time.
     */
    @ContributesAndroidInjector()
    internal abstract fun contributeAdjustFragmentInjector(): AdjustFragment

    @ContributesAndroidInjector()
    internal abstract fun contributeClipFragmentInjector(): ClipFragment

    @ContributesAndroidInjector()
    internal abstract fun contributeEditPanelFragmentInjector(): EditPanelFragment

    @ContributesAndroidInjector()
    internal abstract fun contributeEffectFragmentInjector(): EffectFragment

    @ContributesAndroidInjector()
    internal abstract fun contributeFilterFragmentInjector(): FilterFragment

    @ContributesAndroidInjector()
    internal abstract fun contributeLocalMusicFragmentInjector(): LocalMusicFragment

    @ContributesAndroidInjector()
    internal abstract fun contributeLocationFragmentInjector(): LocationFragment

    @ContributesAndroidInjector()
    internal abstract fun contributeMusicEditFragmentInjector(): MusicEditFragment

    @ContributesAndroidInjector()
    internal abstract fun contributeMusicFragmentNewInjector(): MusicFragmentNew

    @ContributesAndroidInjector()
    internal abstract fun contributeMusicListFragmentInjector(): MusicListFragment

    @ContributesAndroidInjector()
    internal abstract fun contributeMusicSelectFragmentInjector(): MusicSelectFragment

    @ContributesAndroidInjector()
    internal abstract fun contributeMusicViewPagerListFragmentInjector(): MusicViewPagerListFragment

    @ContributesAndroidInjector()
    internal abstract fun contributeShareFragmentInjector(): ShareFragment

    @ContributesAndroidInjector()
    internal abstract fun contributeStickerEditFragmentInjector(): StickerEditFragment

    @ContributesAndroidInjector()
    internal abstract fun contributeStickerFragmentInjector(): StickerFragment

    @ContributesAndroidInjector()
    internal abstract fun contributeStickerViewPagerListFragmentInjector(): StickerViewPagerListFragment

    @ContributesAndroidInjector()
    internal abstract fun contributeThemeFragmentInjector(): ThemeFragment

    @ContributesAndroidInjector()
    internal abstract fun contributeThemeViewPagerListFragmentInjector(): ThemeViewPagerListFragment

    @ContributesAndroidInjector()
    internal abstract fun contributeTransitionEffectFragmentInjector(): TransitionEffectFragment

    /**
     * Fragments in the clips package are registered the same way; the package a fragment lives in
     * makes no difference to the generated binding.
     */
    @ContributesAndroidInjector()
    internal abstract fun contributeVideoSegmentsFragmentInjector(): VideoSegmentsFragment

}
