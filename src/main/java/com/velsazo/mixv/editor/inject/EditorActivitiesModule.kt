/*
 * Registers EditorActivity with Dagger's Android injection and gives its generated subcomponent
 * @ActivityScope, so @ActivityScope bindings exist once per EditorActivity instance.
 */
package com.velsazo.mixv.editor.inject

import com.velsazo.mixv.base.inject.ActivityScope
import com.velsazo.mixv.base.inject.BaseActivityModule
import com.velsazo.mixv.editor.EditorActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class EditorActivitiesModule : BaseActivityModule() {
    @ContributesAndroidInjector
    @ActivityScope
    internal abstract fun contributeEditorActivityInjector(): EditorActivity
}
