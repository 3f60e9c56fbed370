/*
 * Base type for startup steps that receive the application and its process name.
 */
package com.velsazo.mixv.base.init

import android.app.Application

abstract class InitManager{

    abstract fun init(application: Application, process: String)

}
