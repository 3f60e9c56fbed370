/*
 * Runtime-retained scope annotation limited to functions and property accessors, so it cannot be
 * placed on a class.
 */
package com.velsazo.mixv.base.inject

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
@Target(
        AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER
)
annotation class FragmentScope
