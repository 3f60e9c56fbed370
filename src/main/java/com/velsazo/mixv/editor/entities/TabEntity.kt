/*
 * Holds the title and the selected and unselected icon ids for one tab, and returns them unchanged
 * through the CustomTabEntity getters that the FlycoTabLayout tab bar calls.
 */
package com.velsazo.mixv.editor.entities

import android.support.annotation.DrawableRes

import com.flyco.tablayout.listener.CustomTabEntity

class TabEntity(private val mText: String, @DrawableRes private val mSelectedIcon: Int, @DrawableRes private val mUnSelectIcon: Int) : CustomTabEntity {

    override fun getTabTitle(): String {
        return mText
    }

    override fun getTabSelectedIcon(): Int {
        return mSelectedIcon
    }

    override fun getTabUnselectedIcon(): Int {
        return mUnSelectIcon
    }
}
