/*
 * Keeps a count per week: increase it, or read the current week's value.
 */
package com.velsazo.mixv.data.repository

interface CommonDataRepository {
    fun increaseUseTimesPerWeek()
    fun getUseTimesThisWeek(): Int
}
