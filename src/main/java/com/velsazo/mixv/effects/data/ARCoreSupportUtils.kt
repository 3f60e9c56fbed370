/*
 * Answers whether the current device may use AR features by matching its reported model name
 * against a fixed list.
 */
package com.velsazo.mixv.effects.data

import android.os.Build

object ARCoreSupportUtils {

    /**
     * Device models (Build.MODEL) treated as ARCore capable.
     */
    val supportArray = arrayOf("MIX 2S",//小米
            "EML-L29",//华为
            "EML-L09",//华为
            "ASUS_A002",//华硕
            "JP_ASUS_A002",//华硕
            "VZW_ASUS_A002A",//华硕
            "ASUS_A002_2",//华硕
            "nash",//Essential Phone
            "Pixel 2 XL",//	Google
            "Pixel 2",//	Google
            "Pixel",//	Google
            "Pixel XL",//	Google
            "ONEPLUS A5000",
            "ONEPLUS A3010",
            "SM-A520F",// Galaxy A5 (2017)
            "SM-A520X",
            "SM-A520F",
            "SM-A520W",
            "SM-A520K",
            "SM-A520L",
            "SM-A520S",
            "SM-A720F",// Galaxy A7 (2017)
            "SM-A720F",
            "SM-A720X",
            "SM-A720S",
            "SM-A530W",// Galaxy A8 (2018)
            "SM-A530X",
            "SM-A530F",
            "SM-A530N",
            "SM-A730F",// Galaxy A8+ (2018)
            "SM-A730X",
            "SM-N9508",// Galaxy Note 8
            "SM-N950F",
            "SM-N950N",
            "SM-N950U",
            "SM-N950W",
            "SM-N950X",
            "SM-SC01K",
            "SM-SCV37",
            "SM-G955F",// Galaxy S8+
            "SM-G955N",
            "SM-G955U",
            "SM-G955W",
            "SM-G955X",
            "SM-SC03J",
            "SM-SCV35",
            "SM-G950U",// Galaxy S8
            "SM-G950N",
            "SM-G950F",
            "SM-G950FD",
            "SM-G950W",
            "SM-G950U1",
            "SM-G930A",// Galaxy S7
            "SM-G930F",
            "SM-G930K",
            "SM-G930L",
            "SM-G930P",
            "SM-G930R",
            "SM-G930S",
            "SM-G930T",
            "SM-G930U",
            "SM-G930V",
            "SM-G930W",
            "SM-G935A",// Galaxy S7 edge
            "SM-G935F",
            "SM-G935K",
            "SM-G935L",
            "SM-G935P",
            "SM-G935R",
            "SM-G935S",
            "SM-G935T",
            "SM-G935U",
            "SM-G935V",
            "SM-G935W",
            "SM-SCV33",
            "SM-SC02H",
            "Moto Z (2)",
            "COL-AL10")

    /**
     * Recomputed on each read as a linear scan using exact, case-sensitive string equality, so a
     * model matches only when Build.MODEL equals an entry in full. For example, "Pixel 2" matches
     * its entry while "Pixel 3" matches none. Repeated entries do not change the result, and any
     * model not in the list is reported as unsupported.
     */
    val isSupportARCore: Boolean
        get() = supportArray.contains(Build.MODEL)
}
