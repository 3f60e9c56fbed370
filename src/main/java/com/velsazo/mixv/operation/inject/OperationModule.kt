/*
 * Gathers the six operation modules so that including this one module brings in all their
 * injectors, view models, repositories, database and Retrofit bindings.
 */
package com.velsazo.mixv.operation.inject

import dagger.Module

@Module(includes = [
    OperationActivitiesModule::class
    , OperationFragmentsModule::class
    , OperationViewModelModule::class
    , OperationRepositoryModule::class
    , OperationDataModule::class
    , OperationBindsModule::class])
class OperationModule {}
