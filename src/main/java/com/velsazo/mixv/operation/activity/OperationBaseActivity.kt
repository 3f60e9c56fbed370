package com.velsazo.mixv.operation.activity

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View

import com.velsazo.mixv.base.BaseActivity
import com.velsazo.mixv.base.analytics.ShootAnatics
import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.operation.R

import javax.inject.Inject

/**
 * Host of the operation screens: a toolbar, hidden until a page asks for it, over one fragment.
 */
abstract class OperationBaseActivity : BaseActivity(), Injectable {

    @Inject
    lateinit var mShootAnalytics: ShootAnatics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses put their fragment into fl_operation_container from this layout, so they call
        // super first.
        setContentView(R.layout.activity_operation)
    }

    /**
     * Shows the toolbar; its navigation button closes the screen.
     */
    fun setToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_operation)
        // Hidden in the layout until a page calls this.
        toolbar.visibility = View.VISIBLE
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationIcon(R.drawable.operation_ic_close)
        toolbar.setNavigationOnClickListener {
            finish()
            // Runs after finish so the screen slides out downward instead of using the default
            // exit animation.
            overridePendingTransition(R.anim.empty, R.anim.slide_out_bottom)
        }
    }
}
