package com.velsazo.mixv.camera.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.SwitchCompat
import android.view.View
import com.velsazo.mixv.base.BaseActivity
import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.base.vendor.UpdatePlugin
import com.velsazo.mixv.camera.R
import com.velsazo.mixv.camera.listener.CameraListener
import com.velsazo.mixv.camera.viewmodel.CameraParamsViewModel
import javax.inject.Inject

fun getIntent(context: Context): Intent = Intent(context, SettingActivity::class.java)

/**
 * The camera's settings: anti-shake (shown only where the opened camera supports it, and handed to
 * the camera screen that opened this one), the watermark, and the upgrade check.
 */
class SettingActivity : BaseActivity(), Injectable {

    @Inject
    lateinit var updatePlugin: UpdatePlugin

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        val cameraParamsViewModel = ViewModelProviders.of(this, factory).get(CameraParamsViewModel::class.java)

        findViewById<View>(R.id.btn_setting_back).setOnClickListener { finish() }

        val avoidShakeRow = findViewById<View>(R.id.rl_setting_avoid_shake)
        val avoidShakeSwitch = findViewById<SwitchCompat>(R.id.switch_setting_avoid_shake)
        avoidShakeRow.visibility = View.GONE
        cameraListener?.isSupportAvoidShake()?.observe(this, Observer {
            avoidShakeRow.visibility = if (it == true) View.VISIBLE else View.GONE
        })
        cameraParamsViewModel.isAvoidShake.observe(this, Observer {
            avoidShakeSwitch.isChecked = it == true
        })
        avoidShakeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != cameraParamsViewModel.isAvoidShake.value) {
                cameraListener?.onSwitchAvoidShake(isChecked)
            }
        }

        val watermarkSwitch = findViewById<SwitchCompat>(R.id.switch_setting_watermark)
        cameraParamsViewModel.hasWatermark.observe(this, Observer {
            watermarkSwitch.isChecked = it == true
        })
        watermarkSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != cameraParamsViewModel.hasWatermark.value) {
                cameraParamsViewModel.setHasWatemark(isChecked)
            }
        }

        val upgradeRow = findViewById<View>(R.id.rl_setting_upgrade)
        upgradeRow.visibility = if (updatePlugin.isSupported()) View.VISIBLE else View.GONE
        upgradeRow.setOnClickListener { updatePlugin.checkUpgrade() }
    }

    companion object {
        /**
         * The camera screen that opened the settings; anti-shake changes go to it.
         */
        var cameraListener: CameraListener? = null
    }
}
