/*
 * Registers EditorActivity for Android injection. The binding places the subcomponent Builder into
 * the map of activity injector factories under the EditorActivity key. The dispatching injector
 * uses that builder to create a subcomponent, which then injects the activity.
 */
package com.velsazo.mixv.editor.inject;

import android.app.Activity;

import com.velsazo.mixv.base.inject.ActivityScope;
import com.velsazo.mixv.editor.EditorActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = EditorActivitiesModule_ContributeEditorActivityInjector$editor_release.EditorActivitySubcomponent.class)
public abstract class EditorActivitiesModule_ContributeEditorActivityInjector$editor_release {
  private EditorActivitiesModule_ContributeEditorActivityInjector$editor_release() {}

  @Binds
  @IntoMap
  @ActivityKey(EditorActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      EditorActivitySubcomponent.Builder builder);

  /**
   * ActivityScope lets scoped bindings in this subcomponent be created once per subcomponent, and
   * a subcomponent is built for each injected activity.
   */
  @ActivityScope
  @Subcomponent
  public interface EditorActivitySubcomponent extends AndroidInjector<EditorActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EditorActivity> {}
  }
}
