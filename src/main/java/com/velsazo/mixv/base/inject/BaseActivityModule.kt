/*
 * Empty, open Dagger module included by BaseComponent, so subclasses can add bindings.
 */
package com.velsazo.mixv.base.inject

import dagger.Module

@Module
open class BaseActivityModule
