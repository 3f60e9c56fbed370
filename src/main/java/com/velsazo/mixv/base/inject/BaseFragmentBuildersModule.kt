/*
 * Empty Dagger module listed in BaseComponent, contributing no bindings.
 */
package com.velsazo.mixv.base.inject

import dagger.Module

@Module
class BaseFragmentBuildersModule
