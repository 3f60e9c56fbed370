/*
 * Contributes the editor's ViewModels to a Dagger multibound map keyed by ViewModel class, so a
 * single map lookup can build any of them from its class.
 */
package com.velsazo.mixv.editor.inject

import android.arch.lifecycle.ViewModel
import com.velsazo.mixv.base.inject.ViewModelKey
import com.velsazo.mixv.editor.viewmodels.AdjustViewModel
import com.velsazo.mixv.editor.viewmodels.EditorViewModel
import com.velsazo.mixv.editor.viewmodels.EffectViewModel
import com.velsazo.mixv.editor.viewmodels.MusicViewModel
import com.velsazo.mixv.editor.viewmodels.ShareInfoViewModel
import com.velsazo.mixv.editor.viewmodels.StickerViewModel
import com.velsazo.mixv.editor.viewmodels.ThemeViewModel
import com.velsazo.mixv.editor.viewmodels.VideoSegmentsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class EditorViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(AdjustViewModel::class)
    internal abstract fun bindAdjustViewModel(viewModel: AdjustViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EditorViewModel::class)
    internal abstract fun bindEditorViewModel(viewModel: EditorViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EffectViewModel::class)
    internal abstract fun bindEffectViewModel(viewModel: EffectViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MusicViewModel::class)
    internal abstract fun bindMusicViewModel(viewModel: MusicViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ShareInfoViewModel::class)
    internal abstract fun bindShareInfoViewModel(viewModel: ShareInfoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(StickerViewModel::class)
    internal abstract fun bindStickerViewModel(viewModel: StickerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ThemeViewModel::class)
    internal abstract fun bindThemeViewModel(viewModel: ThemeViewModel): ViewModel

    /**
     * A new ViewModel needs a method like this one; without it, a lookup for that class finds no
     * entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(VideoSegmentsViewModel::class)
    internal abstract fun bindVideoSegmentViewModel(viewModel: VideoSegmentsViewModel): ViewModel

}
