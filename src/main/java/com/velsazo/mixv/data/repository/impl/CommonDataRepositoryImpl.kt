/*
 * Counts calls to increaseUseTimesPerWeek within the current week and keeps that count, together
 * with the day of the last call, in private SharedPreferences. An increment resets the count to 1
 * when the stored day lies in another week; otherwise it adds one. getUseTimesThisWeek reads the
 * stored count without checking which week it belongs to.
 */
package com.velsazo.mixv.data.repository.impl

import android.content.Context

import com.velsazo.mixv.data.repository.CommonDataRepository

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class CommonDataRepositoryImpl
@Inject constructor(private val context: Context) : CommonDataRepository {

    override fun increaseUseTimesPerWeek() {

        val sp = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
        val editor = sp.edit()
        // Empty only before the first increment; in that case the stored count, normally 0, simply
        // goes up by one.
        val lastUpdateTime = sp.getString(KEY_LAST_UPDATE_TIME, "")
        val useTimesThisWeek = sp.getInt(KEY_USE_TIMES_THIS_WEEK, 0)
        val simpleDateFormat = SimpleDateFormat(FORMAT_PATTERN, Locale.getDefault())
        val currentDate = Date()
        if (lastUpdateTime.isNotEmpty()) {
            val lastUpdateDate = simpleDateFormat.parse(lastUpdateTime)
            if (!isInSameWeek(currentDate, lastUpdateDate)) {
                editor.putInt(KEY_USE_TIMES_THIS_WEEK, 1)
            } else {
                editor.putInt(KEY_USE_TIMES_THIS_WEEK, useTimesThisWeek + 1)
            }
        } else {
            editor.putInt(KEY_USE_TIMES_THIS_WEEK, useTimesThisWeek + 1)
        }
        // Stored at day precision, so parsing it later gives that day's midnight in the default
        // time zone.
        editor.putString(KEY_LAST_UPDATE_TIME, simpleDateFormat.format(currentDate))
        editor.apply()
    }

    override fun getUseTimesThisWeek() = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
            Context.MODE_PRIVATE).getInt(KEY_USE_TIMES_THIS_WEEK, 0)


    /**
     * 判断日期是否在同一周
     */
    private fun isInSameWeek(date1: Date, date2: Date): Boolean {
        // Calendar.getInstance uses the default locale, which decides the first day of the week
        // and so WEEK_OF_YEAR. Dates one year apart can share a week number but differ by far more
        // than 8 days.
        val calendar1 = Calendar.getInstance()
        calendar1.time = date1
        val calendar2 = Calendar.getInstance()
        calendar2.time = date2
        // Equal week numbers only mean the same week when the dates are close together
        return Math.abs(date1.time - date2.time) < TimeUnit.DAYS.toMillis(8) &&
                calendar1.get(Calendar.WEEK_OF_YEAR) == calendar2.get(Calendar.WEEK_OF_YEAR)
    }

    companion object {
        const val KEY_USE_TIMES_THIS_WEEK = "use_times_this_week"
        const val KEY_LAST_UPDATE_TIME = "last_update_time"
        const val SHARED_PREFERENCES_NAME = "user_use_times"

        private const val FORMAT_PATTERN = "yyyy-MM-dd"
    }


}
