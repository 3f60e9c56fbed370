/*
 * A deprecated initializer whose init does nothing. It still receives an injected Retrofit and
 * declares a Retrofit service and Gson models for a GET to /switchs.
 */
package com.velsazo.mixv.app.init

import android.app.Application

import com.google.gson.annotations.SerializedName
import com.velsazo.mixv.base.init.InitManager

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET

@Deprecated(message = "removed")
class GorgeousAnalyticsInitManager @Inject constructor(private val mRetrofit : Retrofit) : InitManager() {

    override fun init(application: Application, process: String) {
    }

    interface GorgeousSwitchService {
        @GET("/switchs")
        fun getSwitchs() : Call<Switchs>
    }



    /**
     * Gson model of the /switchs response: an integer code, a nullable message and a nullable list
     * of entries, each with an integer status and type.
     */
    class Switchs{
        @SerializedName("code")
        var code : Int = 0
        @SerializedName("message")
        var message : String? = null
        @SerializedName("switchs")
        var switchs : List<Switch>? = null
    }

    class Switch{
        @SerializedName("status")
        var status = 0
        @SerializedName("type")
        var type = 0
    }
}
