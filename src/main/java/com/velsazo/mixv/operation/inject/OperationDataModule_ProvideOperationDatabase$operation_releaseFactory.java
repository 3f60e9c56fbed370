/*
 * Provides OperationDatabase by passing the Application from its provider to
 * provideOperationDatabase$operation_release on OperationDataModule. get() does no caching of its
 * own, so each call runs the module method again.
 */
package com.velsazo.mixv.operation.inject;

import android.app.Application;

import com.velsazo.mixv.operation.database.OperationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OperationDataModule_ProvideOperationDatabase$operation_releaseFactory
    implements Factory<OperationDatabase> {
  private final OperationDataModule module;

  private final Provider<Application> appProvider;

  public OperationDataModule_ProvideOperationDatabase$operation_releaseFactory(
      OperationDataModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public OperationDatabase get() {
    // A null database from the module makes checkNotNull throw at once, so code asking for the
    // database never receives null.
    return Preconditions.checkNotNull(
        module.provideOperationDatabase$operation_release(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OperationDatabase> create(
      OperationDataModule module, Provider<Application> appProvider) {
    return new OperationDataModule_ProvideOperationDatabase$operation_releaseFactory(
        module, appProvider);
  }
}
