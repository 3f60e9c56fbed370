/*
 * Dagger module that only pulls in ThemeRepositoryModule's bindings, adding none of its own.
 */
package com.velsazo.mixv.theme.inject

import dagger.Module

@Module(includes = [ThemeRepositoryModule::class])
class ThemeModule{
}
