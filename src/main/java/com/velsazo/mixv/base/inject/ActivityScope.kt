/*
 * Runtime-retained javax.inject scope annotation for Dagger scoped bindings.
 */
package com.velsazo.mixv.base.inject

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
