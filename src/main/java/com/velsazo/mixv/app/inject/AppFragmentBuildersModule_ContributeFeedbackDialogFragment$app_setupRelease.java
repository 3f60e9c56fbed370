/*
 * Registers member injection for FeedbackDialogFragment with Dagger Android. The module declares a
 * subcomponent for the fragment and binds that subcomponent's builder into the fragment-injector
 * map under the fragment's class key. The map lookup by class then yields the factory that injects
 * each new fragment.
 */
package com.velsazo.mixv.app.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.home.fragment.FeedbackDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {AppFragmentBuildersModule_ContributeFeedbackDialogFragment$app_setupRelease.FeedbackDialogFragmentSubcomponent.class})
public abstract class AppFragmentBuildersModule_ContributeFeedbackDialogFragment$app_setupRelease {
  private AppFragmentBuildersModule_ContributeFeedbackDialogFragment$app_setupRelease() {}

  // The Builder extends AndroidInjector.Builder, which implements AndroidInjector.Factory, so
  // @Binds can expose it as this map entry's value.
  @Binds
  @IntoMap
  @FragmentKey(FeedbackDialogFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FeedbackDialogFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface FeedbackDialogFragmentSubcomponent extends AndroidInjector<FeedbackDialogFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FeedbackDialogFragment> {}
  }
}
